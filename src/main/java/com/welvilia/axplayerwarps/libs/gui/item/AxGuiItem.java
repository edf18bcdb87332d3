/*
 * A gui item pairing an ItemStack with its click action, adding nothing to its parent class.
 */
package com.welvilia.axplayerwarps.libs.gui.item;

import com.welvilia.axplayerwarps.libs.gui.libs.gui.guis.GuiItem;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import java.util.function.Consumer;

public class AxGuiItem extends GuiItem {

    public AxGuiItem(ItemStack itemStack, Consumer<InventoryClickEvent> action) {
        super(itemStack, action);
    }
}
