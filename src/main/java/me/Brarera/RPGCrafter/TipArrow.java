/*
 * Builds tipped-arrow items from the config section "fletching.<key>". Each configured effect
 * becomes a custom potion effect, a color name sets the tint, and the name and lore lines have
 * their '&' color codes translated. makeArrow returns the plain item. makeGUIArrow adds a list of
 * requirements, and a warning line when the player's stored fletch level is below the configured
 * level. Both static methods read the static plugin field, so a TipArrow must be constructed
 * before either is called.
 */
package me.Brarera.RPGCrafter;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TipArrow {
	/**
	 * Shared by both static methods. It stays null until the constructor runs, and each new
	 * instance replaces it.
	 */
	private static Main plugin;
	
	public TipArrow(Main plugin) {
		TipArrow.plugin = plugin;
	}
	
	public static ItemStack makeArrow(String key) {
		List<String> lore = new ArrayList<String>();
		ItemStack arrow = new ItemStack(Material.TIPPED_ARROW);
		PotionMeta arrowmeta = (PotionMeta) arrow.getItemMeta();
		
		// Reads only the direct children of effects, since getKeys(false) is not recursive. If the
		// effects section is absent, getConfigurationSection returns null and this call throws.
		plugin.getConfig().getConfigurationSection("fletching." + key + ".effects").getKeys(false).forEach(subkey ->{
			// The duration is the config value times 20 times 8 ticks, so a duration of 5 gives
			// 800 ticks. The amplifier is shifted down by one, so a config value of 2 becomes
			// amplifier 1.
			PotionEffect effect = new PotionEffect(PotionEffectType.getByName(plugin.getConfig().getString("fletching." + key + ".effects." + subkey + ".type")),
					plugin.getConfig().getInt("fletching." + key + ".effects." + subkey + ".duration") * 20 * 8,
					plugin.getConfig().getInt("fletching." + key + ".effects." + subkey + ".amplifier") - 1);
			// The tint is set again on every effect iteration, always from the same key, so the
			// result is one color. Names that don't match fall to FUCHSIA. A missing color key
			// yields null, and a switch on null throws.
			switch(plugin.getConfig().getString("fletching." + key + ".color")) {
			case "AQUA":
				arrowmeta.setColor(Color.AQUA);
				break;
			case "BLACK":
				arrowmeta.setColor(Color.BLACK);
				break;
			case "BLUE":
				arrowmeta.setColor(Color.BLUE);
				break;
			case "FUCHSIA":
				arrowmeta.setColor(Color.FUCHSIA);
				break;
			case "GRAY":
				arrowmeta.setColor(Color.GRAY);
				break;
			case "GREEN":
				arrowmeta.setColor(Color.GREEN);
				break;
			case "LIME":
				arrowmeta.setColor(Color.LIME);
				break;
			case "MAROON":
				arrowmeta.setColor(Color.MAROON);
				break;
			case "NAVY":
				arrowmeta.setColor(Color.NAVY);
				break;
			case "OLIVE":
				arrowmeta.setColor(Color.OLIVE);
				break;
			case "ORANGE":
				arrowmeta.setColor(Color.ORANGE);
				break;
			case "PURPLE":
				arrowmeta.setColor(Color.PURPLE);
				break;
			case "RED":
				arrowmeta.setColor(Color.RED);
				break;
			case "SILVER":
				arrowmeta.setColor(Color.SILVER);
				break;
			case "TEAL":
				arrowmeta.setColor(Color.TEAL);
				break;
			case "WHITE":
				arrowmeta.setColor(Color.WHITE);
				break;
			case "YELLOW":
				arrowmeta.setColor(Color.YELLOW);
				break;
			default:
				arrowmeta.setColor(Color.FUCHSIA);
				break;
			}
			// Passing true replaces an effect of the same type that is already present, so two
			// subkeys with the same type leave only the later one.
			arrowmeta.addCustomEffect(effect, true);
			
		});
		
		// '&' followed by a code character becomes a section-sign color code, so "&aBolt" shows
		// "Bolt" in green.
		arrowmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("fletching." + key + ".name")));
		lore.clear();
		for(String i : (plugin.getConfig().getStringList("fletching." + key + ".lore"))) {
			lore.add(ChatColor.translateAlternateColorCodes('&', i));
		}
		arrowmeta.setLore(lore);	
		
		arrow.setItemMeta(arrowmeta);
		return arrow;
	}
	
	public static ItemStack makeGUIArrow(String key, Player p) {
		List<String> lore = new ArrayList<String>();
		ItemStack arrow = new ItemStack(Material.TIPPED_ARROW);
		PotionMeta arrowmeta = (PotionMeta) arrow.getItemMeta();
		// Effect and color handling matches makeArrow, so a change to one should be mirrored in
		// the other.
		plugin.getConfig().getConfigurationSection("fletching." + key + ".effects").getKeys(false).forEach(subkey ->{
			PotionEffect effect = new PotionEffect(PotionEffectType.getByName(plugin.getConfig().getString("fletching." + key + ".effects." + subkey + ".type")),
					plugin.getConfig().getInt("fletching." + key + ".effects." + subkey + ".duration") * 20 * 8,
					plugin.getConfig().getInt("fletching." + key + ".effects." + subkey + ".amplifier") - 1);
			switch(plugin.getConfig().getString("fletching." + key + ".color")) {
			case "AQUA":
				arrowmeta.setColor(Color.AQUA);
				break;
			case "BLACK":
				arrowmeta.setColor(Color.BLACK);
				break;
			case "BLUE":
				arrowmeta.setColor(Color.BLUE);
				break;
			case "FUCHSIA":
				arrowmeta.setColor(Color.FUCHSIA);
				break;
			case "GRAY":
				arrowmeta.setColor(Color.GRAY);
				break;
			case "GREEN":
				arrowmeta.setColor(Color.GREEN);
				break;
			case "LIME":
				arrowmeta.setColor(Color.LIME);
				break;
			case "MAROON":
				arrowmeta.setColor(Color.MAROON);
				break;
			case "NAVY":
				arrowmeta.setColor(Color.NAVY);
				break;
			case "OLIVE":
				arrowmeta.setColor(Color.OLIVE);
				break;
			case "ORANGE":
				arrowmeta.setColor(Color.ORANGE);
				break;
			case "PURPLE":
				arrowmeta.setColor(Color.PURPLE);
				break;
			case "RED":
				arrowmeta.setColor(Color.RED);
				break;
			case "SILVER":
				arrowmeta.setColor(Color.SILVER);
				break;
			case "TEAL":
				arrowmeta.setColor(Color.TEAL);
				break;
			case "WHITE":
				arrowmeta.setColor(Color.WHITE);
				break;
			case "YELLOW":
				arrowmeta.setColor(Color.YELLOW);
				break;
			default:
				arrowmeta.setColor(Color.FUCHSIA);
				break;
			}
			arrowmeta.addCustomEffect(effect, true);
			
		});
		
		arrowmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("fletching." + key + ".name")));
		lore.clear();
		for(String i : (plugin.getConfig().getStringList("fletching." + key + ".lore"))) {
			lore.add(ChatColor.translateAlternateColorCodes('&', i));
		}
		// The blank line separates the configured lore from the requirement block.
		lore.add(" ");
		lore.add(ChatColor.WHITE + "Requires:");
		// Each requirement shows its amount, then its type with underscores turned into spaces.
		// For example, amount 3 and type IRON_INGOT render as a red arrow followed by "3 IRON
		// INGOT" in white.
		plugin.getConfig().getConfigurationSection("fletching." + key + ".requirements").getKeys(false)
		.forEach(subkey ->
		lore.add(ChatColor.translateAlternateColorCodes('&',
				"&c\u27a4 &f " +
				plugin.getConfig().getString("fletching." + key + ".requirements." + subkey + ".amount")
				+ " " +
				plugin.getConfig().getString("fletching." + key + ".requirements." + subkey + ".type").replace("_", " "))));
		
		// The player's level is looked up by UUID in Main.data. A player with no entry reads as 0,
		// so they see the warning whenever required-level is above 0.
		if(Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level") < plugin.getConfig().getInt("fletching." + key + ".required-level"))
			lore.add(ChatColor.RED.toString() + ChatColor.BOLD + "Requires Fletching Level " + 
					plugin.getConfig().getString("fletching." + key + ".required-level"));
		
		arrowmeta.setLore(lore);	
		
		// Edits to the meta only reach the item once it is set back here.
		arrow.setItemMeta(arrowmeta);
		return arrow;
	}
}
