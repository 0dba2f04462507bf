/*
 * Builds a single player-head item whose skull owner is set by player name; the forge screen uses
 * it for its header.
 */
package me.Brarera.RPGCrafter;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class GetSkull {
	
	private Main plugin;

	public GetSkull(Main plugin) {
		this.plugin = plugin;
	}
	
	public static ItemStack getSkull(String playerName) {
		ItemStack guihead = new ItemStack(Material.PLAYER_HEAD, 1);
		SkullMeta guiheadmeta = (SkullMeta) guihead.getItemMeta();
		guiheadmeta.setOwner(playerName);
		guihead.setItemMeta(guiheadmeta);
		return guihead;
	}
	
}
