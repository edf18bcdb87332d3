// Small working replacement for the gui toolkit: a chest inventory of rows x 9 slots holding gui items.
package com.welvilia.axplayerwarps.libs.gui.libs.gui.guis;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class BaseGui {
    private final int rows;
    private final Inventory inventory;
    private final Map<Integer, GuiItem> guiItems = new HashMap<>();
    private Consumer<InventoryOpenEvent> openGuiAction = event -> {};
    private Consumer<InventoryCloseEvent> closeGuiAction = event -> {};

    public BaseGui(int rows) {
        this.rows = rows;
        this.inventory = new Inventory(rows * 9);
    }

    public int getRows() {
        return rows;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void setItem(List<Integer> slots, GuiItem item) {
        for (int slot : slots) {
            guiItems.put(slot, item);
            inventory.setItem(slot, item.getItemStack());
        }
    }

    public void clearItems() {
        guiItems.clear();
        inventory.clear();
    }

    public void setOpenGuiAction(Consumer<InventoryOpenEvent> openGuiAction) {
        this.openGuiAction = openGuiAction;
    }

    public void setCloseGuiAction(Consumer<InventoryCloseEvent> closeGuiAction) {
        this.closeGuiAction = closeGuiAction;
    }

    /**
     * Open and close run their actions here with empty events; on a server, Bukkit fires
     * InventoryOpenEvent and InventoryCloseEvent to listeners when an inventory opens or closes.
     */
    public void open(Player player) {
        player.openInventory(inventory);
        openGuiAction.accept(new InventoryOpenEvent());
    }

    public void close(Player player) {
        player.closeInventory();
        closeGuiAction.accept(new InventoryCloseEvent());
    }

    // What the server's click listener does: runs the action of the item in the clicked slot
    public void handleClick(InventoryClickEvent event) {
        GuiItem item = guiItems.get(event.getSlot());
        if (item != null && item.getAction() != null) item.getAction().accept(event);
    }
}
