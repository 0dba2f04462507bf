package org.bukkit.potion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Bukkit API: a potion effect, found by the name Bukkit 1.16 gives it.
 */
public class PotionEffectType {

	private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();

	static {
		String names = "SPEED SLOW FAST_DIGGING SLOW_DIGGING INCREASE_DAMAGE HEAL HARM JUMP CONFUSION"
				+ " REGENERATION DAMAGE_RESISTANCE FIRE_RESISTANCE WATER_BREATHING INVISIBILITY BLINDNESS"
				+ " NIGHT_VISION HUNGER WEAKNESS POISON WITHER HEALTH_BOOST ABSORPTION SATURATION GLOWING"
				+ " LEVITATION LUCK UNLUCK SLOW_FALLING CONDUIT_POWER DOLPHINS_GRACE BAD_OMEN HERO_OF_THE_VILLAGE";
		for (String name : names.split(" ")) {
			BY_NAME.put(name, new PotionEffectType(name));
		}
	}

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Ignores case. Returns null for a name that is no effect.
	 */
	public static PotionEffectType getByName(String name) {
		// Null gives null here; Bukkit throws on a null name.
		return name == null ? null : BY_NAME.get(name.toUpperCase(Locale.ENGLISH));
	}
}
