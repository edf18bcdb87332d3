/*
 * Keeps one shared map from each player to the time their cooldown ends, in epoch milliseconds.
 */
package com.welvilia.axplayerwarps.libs.gui.utils;

import org.bukkit.entity.Player;

import java.util.HashMap;

public class CooldownManager {
    private static final CooldownManager cooldown = new CooldownManager();
    private final HashMap<Player, Long> endTimes = new HashMap<>();

    public static CooldownManager getCooldown() {
        return cooldown;
    }

    // Set by the plug-in; the library only reads it
    public void addCooldown(Player player, long millis) {
        // A new call replaces the end time, even with a shorter one; 60000 means one minute from
        // now.
        endTimes.put(player, System.currentTimeMillis() + millis);
    }

    public boolean hasCooldown(Player player) {
        Long endTime = endTimes.get(player);
        return endTime != null && endTime > System.currentTimeMillis();
    }
}
