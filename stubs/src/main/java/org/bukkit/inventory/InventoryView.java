// Stand-in for the server API: what a player looks at.
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory topInventory;

    public InventoryView(Inventory topInventory) {
        this.topInventory = topInventory;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }
}
