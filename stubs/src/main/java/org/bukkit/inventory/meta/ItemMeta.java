// Stand-in for the server API: an item's name and lore, as Paper gives them.
package org.bukkit.inventory.meta;

import net.kyori.adventure.text.Component;

import java.util.List;

public class ItemMeta implements Cloneable {
    private Component displayName;
    private List<Component> lore;

    public Component displayName() {
        return displayName;
    }

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    // Null when the item has no lore
    public List<Component> lore() {
        return lore;
    }

    public void lore(List<Component> lore) {
        this.lore = lore;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }
}
