// Hytale server stand-in.
package com.hypixel.hytale.server.core.plugin;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hypixel.hytale.builtin.crafting.component.BenchBlock;
import com.hypixel.hytale.builtin.crafting.component.ProcessingBenchBlock;
import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.asset.type.item.config.CraftingRecipe;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.universe.world.storage.ChunkStore;
import com.obvalio.foodsinfurnaces.FoodsInFurnacesPlugin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HytaleServer {

    public static void main(final String[] args) throws IOException {
        run(args).forEach(System.out::println);
    }

    /**
     * Unlike the real server, run loads recipes from the source resources folder and calls setup
     * itself. After each added item it ticks every registered system once on a one-entity chunk
     * and records the chosen recipe; args[0] names the bench, and the rest fill the slots.
     */
    public static List<String> run(final String... args) throws IOException {
        final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        for (final File file : new File("src/main/resources/Server/Item/Recipes").listFiles()) {
            final CraftingRecipe recipe = gson.fromJson(Files.readString(file.toPath()), CraftingRecipe.class);
            recipe.setId(file.getName().replace(".json", ""));
            CraftingRecipe.LOADED.put(recipe.getId(), recipe);
        }
        final JavaPlugin plugin = new FoodsInFurnacesPlugin(new JavaPluginInit());
        plugin.setup();
        final ItemContainer input = new ItemContainer(args.length - 1);
        final ProcessingBenchBlock processing = new ProcessingBenchBlock(new ProcessingBenchBlock.Bench(args[0]), input);
        final ArchetypeChunk<ChunkStore> chunk = new ArchetypeChunk<>();
        chunk.add(Map.of(ProcessingBenchBlock.getComponentType(), processing, BenchBlock.getComponentType(), new BenchBlock()));
        final List<String> lines = new ArrayList<>();
        for (short slot = 1; slot < args.length; slot++) {
            input.setItemStack((short) (slot - 1), new ItemStack(args[slot]));
            plugin.getChunkStoreRegistry().systems.forEach(system -> system.tick(1F, 0, chunk, new Store<>(), new CommandBuffer<>()));
            final CraftingRecipe recipe = processing.getRecipe();
            lines.add(args[slot] + " -> " + (recipe == null ? "no recipe" : recipe.getId()));
        }
        return lines;
    }
}
