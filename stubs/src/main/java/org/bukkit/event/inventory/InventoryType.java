package org.bukkit.event.inventory;

/**
 * Stand-in for the Bukkit API: kinds of inventory; here only the kinds of slot a click can hit.
 */
public enum InventoryType {
	CHEST;

	public enum SlotType {
		CONTAINER
	}
}
