package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API: what owns an inventory. RPGCrafter's screens have no owner.
 */
public interface InventoryHolder {
}
