// Hytale server stand-in.
package com.hypixel.hytale.server.core.asset.type.item.config;

import com.hypixel.hytale.server.core.inventory.ItemStack;

import java.util.HashMap;
import java.util.Map;

public final class CraftingRecipe {
    public static final Map<String, CraftingRecipe> LOADED = new HashMap<>();
    private String id;
    private ItemStack[] input;

    public String getId() {
        return this.id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public ItemStack[] getInput() {
        return this.input;
    }
}
