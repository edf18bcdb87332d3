package com.welvilia.axplayerwarps.libs.axapi.items.component;

import org.bukkit.inventory.meta.ItemMeta;

import java.util.function.BiConsumer;
import java.util.function.Function;

// How one component is read from and written to an item's meta
public record DataComponent<T>(Function<ItemMeta, T> reader, BiConsumer<ItemMeta, T> writer) {
}
