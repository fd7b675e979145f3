// Hytale server stand-in.
package com.hypixel.hytale.component.system.tick;

import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.dependency.Dependency;
import com.hypixel.hytale.component.query.Query;

import java.util.Set;

public abstract class EntityTickingSystem<T> {

    public abstract Query<T> getQuery();

    public abstract Set<Dependency<T>> getDependencies();

    public abstract boolean isParallel(int archetypeChunkSize, int taskCount);

    public abstract void tick(float deltaTime, int index, ArchetypeChunk<T> chunk, Store<T> store, CommandBuffer<T> buffer);
}
