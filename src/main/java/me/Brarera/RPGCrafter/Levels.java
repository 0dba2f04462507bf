/*
 * Tracks per-player experience and levels for four crafting skills (smithing, forging, fletching
 * and provisioning) in the shared Main.data configuration under "player-data.<uuid>." keys. Each
 * add method adds the gained amount to the skill's stored XP, runs the matching check method,
 * shows the gain in the action bar and saves. Each check method spends the stored XP on level-ups
 * for as long as it covers the current cost and the level is below "max-level". That limit is read
 * from the plugin configuration together with "base-xp" and "xp-per-levelup". The four skill pairs
 * follow the same steps and differ only in their key prefix and message text.
 */
package me.Brarera.RPGCrafter;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Levels {

	/**
	 * Static so the static methods can read the plugin configuration. It is only assigned by the
	 * constructor, so a Levels instance must be built before any check method runs, or
	 * plugin.getConfig() throws a NullPointerException.
	 */
	private static Main plugin;

	public Levels(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Missing XP counts as 0, so a first gain of 25 stores 25. The check runs before the action
	 * bar message, so level-up chat messages appear first. saveConfig runs once more here even
	 * when the check already saved.
	 */
	public static void addSmithXP(int xp, Player p) {
		int initial = 0;
		if(Main.data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".smith-xp-amount")) {
			initial = Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-xp-amount");
		}
		Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".smith-xp-amount", initial + xp);
		checkSmithLevelUp(xp, p);
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', "&a+"+xp+" Smithing XP")));
		Main.data.saveConfig();
	}

	/**
	 * The cost to leave level L is base-xp + xp-per-levelup * (L - 1), and each level-up subtracts
	 * that cost, so leftover XP carries into the next level. With base-xp 100 and xp-per-levelup
	 * 50, a level-1 player holding 280 XP pays 100 to reach level 2 with 180 left. It then pays
	 * 150 to reach level 3 with 30 left, and stops because 30 is below the level-3 cost of 200.
	 */
	public static void checkSmithLevelUp(int xp, Player p) {
		int curlev = 0;
		int curxp = 0;
		int newxp = 0;
		// Seeding level 1 makes the first cost exactly base-xp; a missing level would read as 0
		// and give a cost of base-xp minus xp-per-levelup.
		if(!Main.data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".smith-level")) {
			Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".smith-level", 1);
		}
		// Once the level reaches max-level the loop stops, so XP keeps accumulating unspent and no
		// further level-up happens. Level and XP are reread from the configuration on every pass.
		while((Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-xp-amount") >= 
				plugin.getConfig().getInt("base-xp") + 
				(plugin.getConfig().getInt("xp-per-levelup") * 
						(Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-level") - 1)))
				&& Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-level") < plugin.getConfig().getInt("max-level")) {
			curlev = Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-level");
			curxp = Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-xp-amount");
			// Remainder after paying the current level's cost; it is at least zero because the
			// loop condition just compared the same values.
			newxp = curxp - 
					(plugin.getConfig().getInt("base-xp") + 
							(plugin.getConfig().getInt("xp-per-levelup") * 
									(Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-level") - 1))
							);
			Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".smith-xp-amount", newxp);
			Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".smith-level", curlev + 1);
			// Saving inside the loop writes each level-up to disk as it happens, before the
			// message is sent.
			Main.data.saveConfig();
			// The level is read back after the increment, so the message shows the new level, for
			// example 2 after leaving level 1.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &e&lSmithing &f&lLevel increased to &a&l" + Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-level")));
			p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
		}
	}
	
	/**
	 * Same flow as addSmithXP over the "forge-xp-amount" key. A negative xp lowers the stored
	 * amount, but the check only ever raises a level.
	 */
	public static void addForgeXP(int xp, Player p) {
		int initial = 0;
		if(Main.data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".forge-xp-amount")) {
			initial = Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-xp-amount");
		}
		Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".forge-xp-amount", initial + xp);
		checkForgeLevelUp(xp, p);
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', "&a+"+xp+" Forging XP")));
		Main.data.saveConfig();
	}

	/**
	 * Same cost rule and carry-over as the smithing check, applied to "forge-level" and
	 * "forge-xp-amount". All skills share the same base-xp, xp-per-levelup and max-level settings,
	 * so changing one shifts every skill's curve.
	 */
	public static void checkForgeLevelUp(int xp, Player p) {
		int curlev = 0;
		int curxp = 0;
		int newxp = 0;
		if(!Main.data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".forge-level")) {
			Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".forge-level", 1);
		}
		while((Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-xp-amount") >= 
				plugin.getConfig().getInt("base-xp") + 
				(plugin.getConfig().getInt("xp-per-levelup") * 
						(Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level") - 1)))
				&& Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level") < plugin.getConfig().getInt("max-level")) {
			curlev = Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level");
			curxp = Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-xp-amount");
			newxp = curxp - 
					(plugin.getConfig().getInt("base-xp") + 
							(plugin.getConfig().getInt("xp-per-levelup") * 
									(Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level") - 1))
							);
			Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".forge-xp-amount", newxp);
			Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".forge-level", curlev + 1);
			Main.data.saveConfig();
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &e&lForging &f&lLevel increased to &a&l" + Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level")));
			p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
		}
	}
	
	/**
	 * Fletching counterpart of the add methods, using "fletch-xp-amount" and the "Fletching XP"
	 * action bar text.
	 */
	public static void addFletchXP(int xp, Player p) {
		int initial = 0;
		if(Main.data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".fletch-xp-amount")) {
			initial = Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-xp-amount");
		}
		Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".fletch-xp-amount", initial + xp);
		checkFletchLevelUp(xp, p);
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', "&a+"+xp+" Fletching XP")));
		Main.data.saveConfig();
	}

	/**
	 * Fletching check. With max-level set to 1 the loop body never runs, so the seeded level stays
	 * 1 and XP only grows.
	 */
	public static void checkFletchLevelUp(int xp, Player p) {
		int curlev = 0;
		int curxp = 0;
		int newxp = 0;
		if(!Main.data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".fletch-level")) {
			Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".fletch-level", 1);
		}
		while((Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-xp-amount") >= 
				plugin.getConfig().getInt("base-xp") + 
				(plugin.getConfig().getInt("xp-per-levelup") * 
						(Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level") - 1)))
				&& Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level") < plugin.getConfig().getInt("max-level")) {
			curlev = Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level");
			curxp = Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-xp-amount");
			newxp = curxp - 
					(plugin.getConfig().getInt("base-xp") + 
							(plugin.getConfig().getInt("xp-per-levelup") * 
									(Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level") - 1))
							);
			Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".fletch-xp-amount", newxp);
			Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".fletch-level", curlev + 1);
			Main.data.saveConfig();
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &e&lFletching &f&lLevel increased to &a&l" + Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level")));
			p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
		}
	}
	
	/**
	 * Provisioning counterpart over "provision-xp-amount"; as with the other skills, the stored
	 * total is updated before the check reads it.
	 */
	public static void addProvisionXP(int xp, Player p) {
		int initial = 0;
		if(Main.data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".provision-xp-amount")) {
			initial = Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-xp-amount");
		}
		Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".provision-xp-amount", initial + xp);
		checkProvisionLevelUp(xp, p);
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', "&a+"+xp+" Provisioning XP")));
		Main.data.saveConfig();
	}

	/**
	 * Provisioning check. One call can grant several levels, each with its own save, chat message
	 * and level-up sound.
	 */
	public static void checkProvisionLevelUp(int xp, Player p) {
		int curlev = 0;
		int curxp = 0;
		int newxp = 0;
		if(!Main.data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".provision-level")) {
			Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".provision-level", 1);
		}
		while((Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-xp-amount") >= 
				plugin.getConfig().getInt("base-xp") + 
				(plugin.getConfig().getInt("xp-per-levelup") * 
						(Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level") - 1)))
				&& Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level") < plugin.getConfig().getInt("max-level")) {
			curlev = Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level");
			curxp = Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-xp-amount");
			newxp = curxp - 
					(plugin.getConfig().getInt("base-xp") + 
							(plugin.getConfig().getInt("xp-per-levelup") * 
									(Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level") - 1))
							);
			Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".provision-xp-amount", newxp);
			Main.data.getConfig().set("player-data." + p.getUniqueId().toString() + ".provision-level", curlev + 1);
			Main.data.saveConfig();
			// Played at the player's own location with volume 1 and pitch 1, once per level
			// gained.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &e&lProvisioning &f&lLevel increased to &a&l" + Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level")));
			p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
		}
	}

}
