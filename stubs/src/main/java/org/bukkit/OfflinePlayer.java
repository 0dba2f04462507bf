package org.bukkit;

import java.util.UUID;

/**
 * Stand-in for the Bukkit API: a player known by name and UUID, online or not.
 */
public interface OfflinePlayer {

	UUID getUniqueId();
}
