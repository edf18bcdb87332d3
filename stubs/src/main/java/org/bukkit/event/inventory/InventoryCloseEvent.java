// Stand-in for the server API: an inventory was closed.
package org.bukkit.event.inventory;

public class InventoryCloseEvent {
}
