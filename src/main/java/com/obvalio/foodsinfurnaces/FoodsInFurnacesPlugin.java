/*
 * Adds a chunk-store ticking system that, for each furnace processing bench, watches the input
 * slots and bench tier and, when either changes, lets a recipe whose id starts with
 * "FoodsInFurnaces_" and that has more input entries replace the recipe the bench picked. The
 * system runs before the built-in processing bench tick and keeps a per-bench snapshot in a
 * synchronized weak map, so benches whose state is unchanged are skipped. Matching is done through
 * reflection on the bench's private updateRecipe method and fields, first on a scratch bench, and
 * the result is applied to the live bench only when the candidate wins. Setup forces the
 * reflective lookups so a mismatch fails when the plugin loads.
 */
package com.obvalio.foodsinfurnaces;

import com.hypixel.hytale.builtin.crafting.component.BenchBlock;
import com.hypixel.hytale.builtin.crafting.component.ProcessingBenchBlock;
import com.hypixel.hytale.builtin.crafting.system.BenchSystems;
import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.dependency.Dependency;
import com.hypixel.hytale.component.dependency.Order;
import com.hypixel.hytale.component.dependency.SystemDependency;
import com.hypixel.hytale.component.query.Query;
import com.hypixel.hytale.component.system.tick.EntityTickingSystem;
import com.hypixel.hytale.server.core.asset.type.item.config.CraftingRecipe;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.plugin.JavaPluginInit;
import com.hypixel.hytale.server.core.universe.world.storage.ChunkStore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.Nonnull;

public final class FoodsInFurnacesPlugin extends JavaPlugin {

    public FoodsInFurnacesPlugin(@Nonnull final JavaPluginInit init) {
        super(init);
    }

    @Override
    protected void setup() {
        // Calling this empty static method initializes RecipeRefresh, so a missing reflected
        // member throws ExceptionInInitializerError here during setup rather than on the first
        // tick.
        RecipeRefresh.verifyCompatibility();
        this.getChunkStoreRegistry().registerSystem(new FurnaceRecipeSystem());
    }

    public static final class FurnaceRecipeSystem extends EntityTickingSystem<ChunkStore> {
        private final ComponentType<ChunkStore, ProcessingBenchBlock> processingType =
                ProcessingBenchBlock.getComponentType();
        private final ComponentType<ChunkStore, BenchBlock> benchType = BenchBlock.getComponentType();
        private final Query<ChunkStore> query = Query.and(this.processingType, this.benchType);
        /**
         * Keys are the bench components themselves. Weak keys let an entry disappear once its
         * bench is no longer referenced elsewhere.
         */
        private final Map<ProcessingBenchBlock, Snapshot> snapshots =
                Collections.synchronizedMap(new WeakHashMap<>());

        @Nonnull
        @Override
        public Query<ChunkStore> getQuery() {
            return this.query;
        }

        @Nonnull
        @Override
        public Set<Dependency<ChunkStore>> getDependencies() {
            // Running before ProcessingBenchTick means a swapped recipe is already in place when
            // that tick processes the bench.
            return Set.of(new SystemDependency<>(Order.BEFORE, BenchSystems.ProcessingBenchTick.class));
        }

        @Override
        public boolean isParallel(int archetypeChunkSize, int taskCount) {
            // Ticking serially keeps the snapshot check-then-put and the reflective recipe swap
            // for one bench from interleaving with another's.
            return false;
        }

        @Override
        public void tick(
                final float deltaTime,
                final int index,
                @Nonnull final ArchetypeChunk<ChunkStore> chunk,
                @Nonnull final Store<ChunkStore> store,
                @Nonnull final CommandBuffer<ChunkStore> buffer
        ) {
            final ProcessingBenchBlock processing = chunk.getComponent(index, this.processingType);
            final BenchBlock bench = chunk.getComponent(index, this.benchType);
            this.refreshIfChanged(processing, bench);
        }

        /**
         * Returns true only when the live recipe was replaced. It returns false for a non-furnace
         * bench, a missing input container or an unchanged state.
         */
        public boolean refreshIfChanged(final ProcessingBenchBlock processing, final BenchBlock bench) {
            if (processing == null || bench == null || processing.getBench() == null || !"Furnace".equals(processing.getBench().getId())) {
                return false;
            }
            final ItemContainer input = processing.getInputContainer();
            if (input == null) {
                return false;
            }
            final ItemStack[] items = new ItemStack[input.getCapacity()];
            for (short slot = 0; slot < items.length; slot++) {
                // Empty slots are stored as null, and the snapshot holds whatever references
                // getItemStack returns.
                items[slot] = input.getItemStack(slot);
            }
            final Snapshot previous = this.snapshots.get(processing);
            // Arrays.equals compares slot by slot with ItemStack.equals and treats two nulls as
            // equal. With the same tier and equal stacks in every slot, the reflective resolution
            // is skipped.
            if (previous != null && previous.tier == bench.getTierLevel() && Arrays.equals(previous.items, items)) {
                return false;
            }
            // The snapshot is stored before the refresh, so a state that produced no swap is not
            // resolved again on the next tick.
            this.snapshots.put(processing, new Snapshot(bench.getTierLevel(), items));
            return RecipeRefresh.preferCompleteFoodRecipe(processing, bench);
        }

    }

    /**
     * Holds the tier and input slot stacks last seen for one bench.
     */
    private static final class Snapshot {
        private final int tier;
        private final ItemStack[] items;

        private Snapshot(final int tier, final ItemStack[] items) {
            this.tier = tier;
            this.items = items;
        }
    }

    public static final class RecipeRefresh {
        private static final Method UPDATE;
        private static final Field RECIPE_ID;
        private static final Field BENCH;
        private static final Field INPUT;

        static {
            try {
                UPDATE = ProcessingBenchBlock.class.getDeclaredMethod("updateRecipe", BenchBlock.class);
                RECIPE_ID = ProcessingBenchBlock.class.getDeclaredField("recipeId");
                BENCH = ProcessingBenchBlock.class.getDeclaredField("bench");
                INPUT = ProcessingBenchBlock.class.getDeclaredField("inputContainer");
                UPDATE.setAccessible(true);
                RECIPE_ID.setAccessible(true);
                BENCH.setAccessible(true);
                INPUT.setAccessible(true);
            } catch (final ReflectiveOperationException exception) {
                throw new ExceptionInInitializerError(exception);
            }
        }

        public static void verifyCompatibility() {
            // The reflected fields above are the runtime compatibility gate for Hytale 0.7.2.
        }

        public static boolean preferCompleteFoodRecipe(final ProcessingBenchBlock processing, final BenchBlock bench) {
            try {
                // Resolve the recipe on a scratch copy so the live bench is untouched unless it changes.
                final ProcessingBenchBlock scratch = new ProcessingBenchBlock();
                // The scratch bench shares the live bench definition and input container. Only the
                // tier is copied into a fresh BenchBlock, so updateRecipe sees the same inputs and
                // tier.
                BENCH.set(scratch, processing.getBench());
                INPUT.set(scratch, processing.getInputContainer());
                final BenchBlock scratchBench = new BenchBlock();
                scratchBench.setTierLevel(bench.getTierLevel());
                UPDATE.invoke(scratch, scratchBench);

                final CraftingRecipe matched = scratch.getRecipe();
                final CraftingRecipe current = processing.getRecipe();
                // Only recipes with the plugin's id prefix are candidates. If the scratch match is
                // any other recipe, the live bench keeps what it had.
                if (matched == null || !matched.getId().startsWith("FoodsInFurnaces_")) {
                    return false;
                }
                // A candidate wins only when there is no current recipe, or when its id differs
                // and it lists strictly more input entries. For example, 3 inputs against 2
                // replaces the current recipe, while 2 against 2 keeps it.
                if (current != null && (Objects.equals(current.getId(), matched.getId()) || matched.getInput().length <= current.getInput().length)) {
                    return false;
                }
                // The live bench's stored recipe id is cleared, then updateRecipe is run on it
                // again with the real bench component.
                RECIPE_ID.set(processing, null);
                UPDATE.invoke(processing, bench);
                return true;
            } catch (final ReflectiveOperationException exception) {
                // Reflection failures at call time, including exceptions thrown inside
                // updateRecipe, surface as an unchecked IllegalStateException.
                throw new IllegalStateException("Unable to refresh FoodsInFurnaces recipes on Hytale 0.7.2", exception);
            }
        }
    }
}
