package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API: what an item's tooltip hides.
 */
public enum ItemFlag {
	HIDE_ATTRIBUTES
}
