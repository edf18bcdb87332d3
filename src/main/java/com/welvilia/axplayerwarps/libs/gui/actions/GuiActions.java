/*
 * Runs a menu item's configured click actions in list order for the clicking player.
 */
package com.welvilia.axplayerwarps.libs.gui.actions;

import com.welvilia.axplayerwarps.libs.gui.GuiFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

import java.util.List;

public class GuiActions {

    // Each action is written "[id] argument"; an unknown id is skipped
    public static void run(Player player, GuiFrame frame, InventoryClickEvent event, List<String> actions) {
        for (String action : actions) {
            int end = action.indexOf(']');
            // Entries not starting with '[' or lacking ']' are skipped; "[message] Hi %player%"
            // sends the frame's parseText of "Hi %player%".
            if (!action.startsWith("[") || end == -1) continue;
            String argument = action.substring(end + 1).trim();
            switch (action.substring(1, end)) {
                case "message" -> player.sendMessage(frame.parseText(argument));
                case "close" -> frame.getGui().close(player);
            }
        }
    }
}
