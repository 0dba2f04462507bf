package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit API: the static entry point, handing each call on to the running server.
 */
public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	/**
	 * A real server sets this once. The stand-in host sets it again for each server it starts.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	@Deprecated
	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.getOfflinePlayer(name);
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return server.createInventory(owner, size, title);
	}
}
