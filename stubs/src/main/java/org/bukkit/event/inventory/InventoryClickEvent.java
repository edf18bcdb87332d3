// Stand-in for the server API: a click on one slot of the top inventory.
package org.bukkit.event.inventory;

public class InventoryClickEvent {
    private final int slot;

    public InventoryClickEvent(int slot) {
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }
}
