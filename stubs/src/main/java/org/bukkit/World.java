package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API: the world a player stands in.
 */
public interface World {

	Item dropItemNaturally(Location location, ItemStack item);
}
