// Stand-in for the server API: a player that keeps the messages it receives and the inventory it has open.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

import java.util.ArrayList;
import java.util.List;

public class Player implements OfflinePlayer {
    private final String name;
    private final List<String> messages = new ArrayList<>();
    private final Inventory ownInventory = new Inventory(36);
    private Inventory openInventory = null;

    public Player(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Prints the text to standard output and keeps it for getMessages; Bukkit instead sends it to
     * the player's client.
     */
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public InventoryView getOpenInventory() {
        return new InventoryView(openInventory == null ? ownInventory : openInventory);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    public void closeInventory() {
        openInventory = null;
    }
}
