package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Bukkit API: an enchantment, found by the name Bukkit 1.16 gives it.
 */
public class Enchantment {

	private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

	static {
		String names = "PROTECTION_ENVIRONMENTAL PROTECTION_FIRE PROTECTION_FALL PROTECTION_EXPLOSIONS"
				+ " PROTECTION_PROJECTILE OXYGEN WATER_WORKER THORNS DEPTH_STRIDER FROST_WALKER BINDING_CURSE"
				+ " DAMAGE_ALL DAMAGE_UNDEAD DAMAGE_ARTHROPODS KNOCKBACK FIRE_ASPECT LOOT_BONUS_MOBS SWEEPING_EDGE"
				+ " DIG_SPEED SILK_TOUCH DURABILITY LOOT_BONUS_BLOCKS ARROW_DAMAGE ARROW_KNOCKBACK ARROW_FIRE"
				+ " ARROW_INFINITE LUCK LURE LOYALTY IMPALING RIPTIDE CHANNELING MULTISHOT QUICK_CHARGE PIERCING"
				+ " MENDING VANISHING_CURSE SOUL_SPEED";
		for (String name : names.split(" ")) {
			BY_NAME.put(name, new Enchantment(name));
		}
	}

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	@Deprecated
	public String getName() {
		return name;
	}

	/**
	 * Returns null for a name that is no enchantment.
	 */
	@Deprecated
	public static Enchantment getByName(String name) {
		return name == null ? null : BY_NAME.get(name);
	}
}
