// Hytale server stand-in.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.component.system.tick.EntityTickingSystem;
import com.hypixel.hytale.server.core.universe.world.storage.ChunkStore;

import java.util.ArrayList;
import java.util.List;

public abstract class JavaPlugin {
    private final ChunkStoreRegistry chunkStoreRegistry = new ChunkStoreRegistry();

    protected JavaPlugin(final JavaPluginInit init) {
    }

    protected abstract void setup();

    public ChunkStoreRegistry getChunkStoreRegistry() {
        return this.chunkStoreRegistry;
    }

    public static final class ChunkStoreRegistry {
        final List<EntityTickingSystem<ChunkStore>> systems = new ArrayList<>();

        /**
         * Just appends to a list, unlike Hytale, which registers the system with the chunk store.
         */
        public void registerSystem(final EntityTickingSystem<ChunkStore> system) {
            this.systems.add(system);
        }
    }
}
