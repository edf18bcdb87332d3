/*
 * Holds an item's lore as an ordered list of text components.
 */
package com.welvilia.axplayerwarps.libs.axapi.items.component.type;

import net.kyori.adventure.text.Component;

import java.util.List;

public record ItemLore(List<Component> lines) {
}
