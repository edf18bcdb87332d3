// Stand-in for the server API: a handful of item types.
package org.bukkit;

public enum Material {
    STONE, DIAMOND, PAPER, BARRIER, BLACK_STAINED_GLASS_PANE, PLAYER_HEAD
}
