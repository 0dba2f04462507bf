package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API: the inventory a player carries.
 */
public interface PlayerInventory extends Inventory {
}
