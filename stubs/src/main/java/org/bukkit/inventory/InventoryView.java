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
	 * The inventory that the raw slot lies in.
	 */
	public Inventory getInventory(int rawSlot) {
		return rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
	}

	/**
	 * The raw slot as a slot of the inventory that it lies in.
	 */
	public int convertSlot(int rawSlot) {
		int slot = rawSlot - getTopInventory().getSize();
		if (slot < 0) {
			return rawSlot;
		}
		return slot < 27 ? slot + 9 : slot - 27;
	}

	public ItemStack getItem(int rawSlot) {
		return getInventory(rawSlot).getItem(convertSlot(rawSlot));
	}
}
