package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * Stand-in for the Bukkit API: a screen a player has open, the opened inventory on top and the
 * player's own below it. Raw slots number the whole screen: the top's slots first, then the
 * player's storage slots 9 to 35, then the hotbar slots 0 to 8.
 */
public abstract class InventoryView {

	public abstract Inventory getTopInventory();

	public abstract Inventory getBottomInventory();

	public abstract HumanEntity getPlayer();

	public abstract String getTitle();

	/**
	 * The item in the raw slot.
	 */
	public ItemStack getItem(int rawSlot) {
		int slot = rawSlot - getTopInventory().getSize();
		// Bukkit gives null for raw slot -999 or -1. Here they go to the top inventory.
		if (slot < 0) {
			return getTopInventory().getItem(rawSlot);
		}
		return getBottomInventory().getItem(slot < 27 ? slot + 9 : slot - 27);
	}
}
