package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit API: the server that the plug-in reaches through Bukkit and getServer().
 */
public interface Server {

	PluginManager getPluginManager();

	@Deprecated
	OfflinePlayer getOfflinePlayer(String name);

	Inventory createInventory(InventoryHolder owner, int size, String title);
}
