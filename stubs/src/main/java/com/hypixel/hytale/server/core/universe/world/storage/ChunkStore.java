// Hytale server stand-in.
package com.hypixel.hytale.server.core.universe.world.storage;

public final class ChunkStore {
}
