package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionEffect;

/**
 * Stand-in for the Bukkit API: the meta of a suspicious stew.
 */
public interface SuspiciousStewMeta extends ItemMeta {

	/**
	 * Adds the effect. One of the same type is replaced when overwrite is true, else kept.
	 */
	boolean addCustomEffect(PotionEffect effect, boolean overwrite);
}
