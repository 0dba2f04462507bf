package org.bukkit.event.inventory;

/**
 * Stand-in for the Bukkit API: how a slot was clicked.
 */
public enum ClickType {
	LEFT
}
