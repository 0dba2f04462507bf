package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * Stand-in for the Bukkit API: a screen a player has open.
 */
public abstract class InventoryView {

	public abstract Inventory getTopInventory();

	public abstract HumanEntity getPlayer();
}
