// Hytale server stand-in.
package com.hypixel.hytale.builtin.crafting.component;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.ChunkStore;

public final class BenchBlock {
    private static final ComponentType<ChunkStore, BenchBlock> TYPE = new ComponentType<>();
    private int tierLevel;

    public static ComponentType<ChunkStore, BenchBlock> getComponentType() {
        return TYPE;
    }

    public int getTierLevel() {
        return this.tierLevel;
    }

    public void setTierLevel(final int tierLevel) {
        this.tierLevel = tierLevel;
    }
}
