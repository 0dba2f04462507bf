package org.bukkit.inventory.meta;

import org.bukkit.Color;
import org.bukkit.potion.PotionEffect;

/**
 * Stand-in for the Bukkit API: the meta of a potion or tipped arrow.
 */
public interface PotionMeta extends ItemMeta {

	/**
	 * Adds the effect. One of the same type is replaced when overwrite is true, else kept.
	 */
	boolean addCustomEffect(PotionEffect effect, boolean overwrite);

	void setColor(Color color);
}
