// Hytale server stand-in.
package com.hypixel.hytale.server.core.inventory.container;

import com.hypixel.hytale.server.core.inventory.ItemStack;

import java.util.Arrays;

public final class ItemContainer {
    private final ItemStack[] slots;

    public ItemContainer(final int capacity) {
        this.slots = new ItemStack[capacity];
    }

    public int getCapacity() {
        return this.slots.length;
    }

    public ItemStack getItemStack(final short slot) {
        return this.slots[slot];
    }

    public void setItemStack(final short slot, final ItemStack stack) {
        this.slots[slot] = stack;
    }

    public boolean holds(final String itemId) {
        return Arrays.stream(this.slots).anyMatch(stack -> stack != null && stack.getItemId().equals(itemId));
    }
}
