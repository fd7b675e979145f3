// Hytale server stand-in.
package com.hypixel.hytale.server.core.inventory;

/**
 * Holds only an item id and no quantity, unlike Hytale's stacks.
 */
public final class ItemStack {
    private final String itemId;

    public ItemStack(final String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return this.itemId;
    }
}
