// Stand-in for the server API: an inventory was opened.
package org.bukkit.event.inventory;

public class InventoryOpenEvent {
}
