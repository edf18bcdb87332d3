// Stand-in for the server API: a fixed number of item slots.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;

    public Inventory(int size) {
        items = new ItemStack[size];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }

    public int getSize() {
        return items.length;
    }
}
