package org.bukkit.inventory.meta;

/**
 * Stand-in for the Bukkit API: the meta of a player head.
 */
public interface SkullMeta extends ItemMeta {

	@Deprecated
	boolean setOwner(String owner);
}
