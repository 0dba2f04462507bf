package org.bukkit;

import java.util.Locale;

/**
 * Stand-in for the Bukkit API: the materials that RPGCrafter and its shipped config.yml name, with
 * the stack size each has on a server.
 */
public enum Material {
	ARROW(64),
	BARRIER(64),
	BOW(1),
	BOWL(64),
	BREAD(64),
	BROWN_MUSHROOM(64),
	DIAMOND(64),
	DIAMOND_CHESTPLATE(1),
	DIAMOND_SWORD(1),
	FEATHER(64),
	FLINT(64),
	IRON_CHESTPLATE(1),
	IRON_HELMET(1),
	IRON_INGOT(64),
	IRON_SWORD(1),
	PLAYER_HEAD(64),
	RED_MUSHROOM(64),
	SPIDER_EYE(64),
	STICK(64),
	SUSPICIOUS_STEW(1),
	TIPPED_ARROW(64),
	WHEAT(64);

	private final int maxStackSize;

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	/**
	 * Finds a material by name, ignoring case, a "minecraft:" prefix and spaces for underscores.
	 * Returns null for a name that is no material.
	 */
	public static Material matchMaterial(String name) {
		// Bukkit also drops non-word characters, so "diamond!" finds DIAMOND there but gives null
		// here.
		String filtered = name.toUpperCase(Locale.ENGLISH).trim().replaceAll("\\s+", "_");
		if (filtered.startsWith("MINECRAFT:")) {
			filtered = filtered.substring("MINECRAFT:".length());
		}
		for (Material material : values()) {
			if (material.name().equals(filtered)) {
				return material;
			}
		}
		return null;
	}
}
