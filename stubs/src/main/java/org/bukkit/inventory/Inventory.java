package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Stand-in for the Bukkit API: numbered slots that hold item stacks.
 */
public interface Inventory {

	int getSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	/**
	 * Fills stacks of the same item up to their stack size, then empty slots. Returns what did
	 * not fit, by the index of the argument it came from.
	 */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	/**
	 * Takes each item's amount across the stacks that hold it. Returns what could not be taken.
	 */
	HashMap<Integer, ItemStack> removeItem(ItemStack... items);

	/**
	 * Whether the stacks of this item add up to at least amount.
	 */
	boolean containsAtLeast(ItemStack item, int amount);

	/**
	 * The first empty slot, or -1 when every slot holds something.
	 */
	int firstEmpty();
}
