package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API: the armour slots an attribute modifier can apply to.
 */
public enum EquipmentSlot {
	HEAD,
	CHEST,
	LEGS,
	FEET
}
