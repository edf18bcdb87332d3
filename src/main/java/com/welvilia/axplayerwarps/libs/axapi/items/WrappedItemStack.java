/*
 * Reads and writes parts of an item's meta through the reader and writer that each DataComponent
 * carries.
 */
package com.welvilia.axplayerwarps.libs.axapi.items;

import com.welvilia.axplayerwarps.libs.axapi.items.component.DataComponent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import java.util.function.Function;

public class WrappedItemStack {
    private final ItemStack itemStack;

    public WrappedItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    // Changes the given ItemStack itself
    public static void edit(ItemStack itemStack, Function<WrappedItemStack, WrappedItemStack> function) {
        function.apply(new WrappedItemStack(itemStack));
    }

    public <T> T get(DataComponent<T> type) {
        return type.reader().apply(itemStack.getItemMeta());
    }

    /**
     * Edits a copy of the meta and stores it back, since getItemMeta returns a copy and changes to
     * it alone would be lost.
     */
    public <T> void set(DataComponent<T> type, T value) {
        ItemMeta meta = itemStack.getItemMeta();
        type.writer().accept(meta, value);
        itemStack.setItemMeta(meta);
    }
}
