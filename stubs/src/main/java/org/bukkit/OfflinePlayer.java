// Stand-in for the server API: only the members this project calls.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
