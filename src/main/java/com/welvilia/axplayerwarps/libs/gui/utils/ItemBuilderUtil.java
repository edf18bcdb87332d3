/*
 * Builds a menu item lazily from a YAML section: each call of the supplier makes a new ItemStack
 * whose name and lore are formatted for the player.
 */
package com.welvilia.axplayerwarps.libs.gui.utils;

import com.welvilia.axplayerwarps.libs.axapi.libs.boostedyaml.block.implementation.Section;
import com.welvilia.axplayerwarps.libs.axapi.placeholders.PlaceholderHandler;
import com.welvilia.axplayerwarps.libs.axapi.placeholders.PlaceholderParameters;
import com.welvilia.axplayerwarps.libs.axapi.utils.StringUtils;
import com.welvilia.axplayerwarps.libs.gui.replacements.Replacements;
import net.kyori.adventure.text.Component;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class ItemBuilderUtil {

    // Builds one menu item from its section: material or type, name and lore
    public static Supplier<ItemStack> newBuilder(Player player, Section section, Replacements replacements, PlaceholderParameters parameters) {
        return () -> {
            // Each text gets the item's replacements, then placeholders with the player added to a
            // copy, then MiniMessage; the copy keeps the caller's parameters from growing.
            Function<String, Component> format = text -> StringUtils.format(
                    PlaceholderHandler.parse(replacements.apply(text), parameters.copy().withParameter(player)));
            // "material" wins over "type"; if neither is set or the value is no Material constant,
            // valueOf throws.
            ItemStack item = new ItemStack(Material.valueOf(section.getString("material", section.getString("type"))));
            ItemMeta meta = item.getItemMeta();
            String name = section.getString("name");
            if (name != null) meta.displayName(format.apply(name));
            List<String> lore = section.getStringList("lore");
            if (!lore.isEmpty()) meta.lore(lore.stream().map(format).toList());
            // The meta is a copy, so it must be stored back or the name and lore are lost.
            item.setItemMeta(meta);
            return item;
        };
    }
}
