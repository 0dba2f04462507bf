package org.bukkit.event.inventory;

/**
 * Stand-in for the Bukkit API: what a click does to the slot.
 */
public enum InventoryAction {
	PICKUP_ALL
}
