/*
 * Supplies one shared lore component: reading turns missing lore into an empty list, and writing
 * sets the meta's lore to the record's lines.
 */
package com.welvilia.axplayerwarps.libs.axapi.items.component;

import com.welvilia.axplayerwarps.libs.axapi.items.component.type.ItemLore;

import java.util.List;

public class DataComponents {
    private static final DataComponent<ItemLore> LORE = new DataComponent<>(
            meta -> new ItemLore(meta.lore() == null ? List.of() : meta.lore()),
            (meta, lore) -> meta.lore(lore.lines())
    );

    public static DataComponent<ItemLore> lore() {
        return LORE;
    }
}
