// Hytale server stand-in.
package com.hypixel.hytale.builtin.crafting.system;

public final class BenchSystems {

    public static final class ProcessingBenchTick {
    }
}
