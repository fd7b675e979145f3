// Hytale server stand-in.
package com.hypixel.hytale.builtin.crafting.component;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.asset.type.item.config.CraftingRecipe;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.universe.world.storage.ChunkStore;

import java.util.Arrays;
import java.util.Comparator;

public final class ProcessingBenchBlock {
    private static final ComponentType<ChunkStore, ProcessingBenchBlock> TYPE = new ComponentType<>();
    private Bench bench;
    private ItemContainer inputContainer;
    private String recipeId;
    private CraftingRecipe recipe;

    public ProcessingBenchBlock() {
    }

    public ProcessingBenchBlock(final Bench bench, final ItemContainer inputContainer) {
        this.bench = bench;
        this.inputContainer = inputContainer;
    }

    public static ComponentType<ChunkStore, ProcessingBenchBlock> getComponentType() {
        return TYPE;
    }

    public Bench getBench() {
        return this.bench;
    }

    public ItemContainer getInputContainer() {
        return this.inputContainer;
    }

    public CraftingRecipe getRecipe() {
        return this.recipe;
    }

    // Takes the loaded recipe with the most inputs, all held in the input container, or none.
    private void updateRecipe(final BenchBlock benchBlock) {
        this.recipe = CraftingRecipe.LOADED.values().stream()
                .filter(candidate -> Arrays.stream(candidate.getInput()).allMatch(item -> this.inputContainer.holds(item.getItemId())))
                .max(Comparator.comparingInt(candidate -> candidate.getInput().length))
                .orElse(null);
        this.recipeId = this.recipe == null ? null : this.recipe.getId();
    }

    public static final class Bench {
        private final String id;

        public Bench(final String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }
    }
}
