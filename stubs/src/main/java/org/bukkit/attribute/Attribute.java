package org.bukkit.attribute;

/**
 * Stand-in for the Bukkit API: the attributes that forged armour changes.
 */
public enum Attribute {
	GENERIC_ARMOR,
	GENERIC_ARMOR_TOUGHNESS
}
