/*
 * Builds colored text for four crafting skills (smith, forge, fletch and provision): a level
 * number, a 20-segment progress bar and a line showing the XP still needed. Each player's level
 * and XP are read from the shared player-data config under "player-data.<uuid>.<skill>-level" and
 * "<skill>-xp-amount". The XP needed for the current level comes from the plugin's "base-xp",
 * "xp-per-levelup" and "max-level" settings. The four skills use identical logic, so a change to
 * one skill's method should be copied to the other three. The level and XP-text methods write and
 * save default values when a key is unset; the bar methods only read.
 */
package me.Brarera.RPGCrafter;

import static me.Brarera.RPGCrafter.Main.data;

import org.bukkit.entity.Player;

/**
 * Every public method is static and reads the static plugin reference, so a LevelUI instance must
 * be constructed once before any getter is called.
 */
public class LevelUI {
	
	/**
	 * Shared by all static getters for the XP settings; it is overwritten each time the
	 * constructor runs.
	 */
	private static Main plugin;

	public LevelUI(Main pl) {
		plugin = pl;
	}
	
	/**
	 * Returns the smith bar with '&' color codes left unconverted. Each "|" is green (&a) when
	 * earned and gray (&7) otherwise, inside white brackets. It reads the stored values as they
	 * are, so call getSmithLev and getSmithXP first if the defaults need to exist; an unset key
	 * reads as 0 through getInt's default.
	 */
	public static String getSmithBar(Player p) {
		
		int currentxp = data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-xp-amount");
		// XP needed at the current level grows linearly: base-xp + xp-per-levelup * (level - 1).
		// For example, base 100, step 50 and level 3 give 100 + 50 * 2 = 200.
		int reqxp = plugin.getConfig().getInt("base-xp") + (plugin.getConfig().getInt("xp-per-levelup") * (data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-level") - 1));
		// Turns progress into whole segments out of 20 using integer division at each step. With
		// 130 of 200 XP: 100 * 130 / 200 = 65, 65 * 20 = 1300, 1300 / 100 = 13, so the bar shows
		// 13 green bars and 7 gray ones. Because the percentage is truncated first, the segment
		// count only steps up once a full 5% is reached.
		int segments = (((100 * currentxp / reqxp) * 20) / 100);
		String bar = null;
		// The segment count is used only below max-level. At or above max-level the bar is always
		// drawn full, whatever the stored XP is.
		if(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-level") < plugin.getConfig().getInt("max-level")) {
			// Case n draws n green bars followed by 20 - n gray ones, so every bar is 20
			// characters long between the brackets.
			switch(segments) {
			case 0:
				bar = "&f[&7||||||||||||||||||||&f]";
				break;
			case 1:
				bar = "&f[&a|&7|||||||||||||||||||&f]";
				break;
			case 2:
				bar = "&f[&a||&7||||||||||||||||||&f]";
				break;
			case 3:
				bar = "&f[&a|||&7|||||||||||||||||&f]";
				break;
			case 4:
				bar = "&f[&a||||&7||||||||||||||||&f]";
				break;
			case 5:
				bar = "&f[&a|||||&7|||||||||||||||&f]";
				break;
			case 6:
				bar = "&f[&a||||||&7||||||||||||||&f]";
				break;
			case 7:
				bar = "&f[&a|||||||&7|||||||||||||&f]";
				break;
			case 8:
				bar = "&f[&a||||||||&7||||||||||||&f]";
				break;
			case 9:
				bar = "&f[&a|||||||||&7|||||||||||&f]";
				break;
			case 10:
				bar = "&f[&a||||||||||&7||||||||||&f]";
				break;
			case 11:
				bar = "&f[&a|||||||||||&7|||||||||&f]";
				break;
			case 12:
				bar = "&f[&a||||||||||||&7||||||||&f]";
				break;
			case 13:
				bar = "&f[&a|||||||||||||&7|||||||&f]";
				break;
			case 14:
				bar = "&f[&a||||||||||||||&7||||||&f]";
				break;
			case 15:
				bar = "&f[&a|||||||||||||||&7|||||&f]";
				break;
			case 16:
				bar = "&f[&a||||||||||||||||&7||||&f]";
				break;
			case 17:
				bar = "&f[&a|||||||||||||||||&7|||&f]";
				break;
			case 18:
				bar = "&f[&a||||||||||||||||||&7||&f]";
				break;
			case 19:
				bar = "&f[&a|||||||||||||||||||&7|&f]";
				break;
			case 20:
				bar = "&f[&a||||||||||||||||||||&f]";
				break;
			// Any value outside 0 to 20 falls back to an empty gray bar. This happens when XP is
			// above the requirement (more than 20 segments) or when XP is negative.
			default:
				bar = "&f[&7||||||||||||||||||||&f]";
				break;
			}
		} else if(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-level") >= plugin.getConfig().getInt("max-level")) {
			bar = "&f[&a||||||||||||||||||||&f]";
		}
		
		
		return bar;
	}
	
	/**
	 * Returns "Next Level: N XP", where N is the requirement minus the current smith XP, or "MAX
	 * LEVEL" once the level reaches max-level. If the XP key is unset, it first stores 0 and saves
	 * the data file.
	 */
	public static String getSmithXP(Player p) {
		
		if(!data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".smith-xp-amount")) {
			data.getConfig().set("player-data." + p.getUniqueId().toString() + ".smith-xp-amount", 0);
			data.saveConfig();
		}
		
		int reqxp = plugin.getConfig().getInt("base-xp") + (plugin.getConfig().getInt("xp-per-levelup") * (data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-level") - 1));
		// Continuing the example: 200 - 130 gives "Next Level: 70 XP". If stored XP is above the
		// requirement, the result goes negative, since nothing here clamps it.
		reqxp = reqxp - data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-xp-amount");
		String strxp = "&fNext Level: &a" + reqxp + " XP";
		// The max-level text replaces the computed string, so the remaining-XP number is never
		// shown at the cap.
		if(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-level") >= plugin.getConfig().getInt("max-level")) {
			strxp = "&a&lMAX LEVEL";
		}
		return strxp;
	}
	
	/**
	 * Returns the smith level as text. The first lookup for a player stores level 1 and saves it,
	 * which is why level formulas elsewhere subtract 1: a new player's requirement is exactly
	 * base-xp.
	 */
	public static String getSmithLev(Player p) {
		
		if(!data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".smith-level")) {
			data.getConfig().set("player-data." + p.getUniqueId().toString() + ".smith-level", 1);
			data.saveConfig();
		}
		
		return String.valueOf(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".smith-level"));
	}
	
	/**
	 * Forge version of the smith bar, with the same formula, segment table and max-level rule,
	 * applied to the "forge-xp-amount" and "forge-level" keys.
	 */
	public static String getForgeBar(Player p) {
		
		int currentxp = data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-xp-amount");
		int reqxp = plugin.getConfig().getInt("base-xp") + (plugin.getConfig().getInt("xp-per-levelup") * (data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level") - 1));
		int segments = (((100 * currentxp / reqxp) * 20) / 100);
		String bar = null;
		if(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level") < plugin.getConfig().getInt("max-level")) {
			switch(segments) {
			case 0:
				bar = "&f[&7||||||||||||||||||||&f]";
				break;
			case 1:
				bar = "&f[&a|&7|||||||||||||||||||&f]";
				break;
			case 2:
				bar = "&f[&a||&7||||||||||||||||||&f]";
				break;
			case 3:
				bar = "&f[&a|||&7|||||||||||||||||&f]";
				break;
			case 4:
				bar = "&f[&a||||&7||||||||||||||||&f]";
				break;
			case 5:
				bar = "&f[&a|||||&7|||||||||||||||&f]";
				break;
			case 6:
				bar = "&f[&a||||||&7||||||||||||||&f]";
				break;
			case 7:
				bar = "&f[&a|||||||&7|||||||||||||&f]";
				break;
			case 8:
				bar = "&f[&a||||||||&7||||||||||||&f]";
				break;
			case 9:
				bar = "&f[&a|||||||||&7|||||||||||&f]";
				break;
			case 10:
				bar = "&f[&a||||||||||&7||||||||||&f]";
				break;
			case 11:
				bar = "&f[&a|||||||||||&7|||||||||&f]";
				break;
			case 12:
				bar = "&f[&a||||||||||||&7||||||||&f]";
				break;
			case 13:
				bar = "&f[&a|||||||||||||&7|||||||&f]";
				break;
			case 14:
				bar = "&f[&a||||||||||||||&7||||||&f]";
				break;
			case 15:
				bar = "&f[&a|||||||||||||||&7|||||&f]";
				break;
			case 16:
				bar = "&f[&a||||||||||||||||&7||||&f]";
				break;
			case 17:
				bar = "&f[&a|||||||||||||||||&7|||&f]";
				break;
			case 18:
				bar = "&f[&a||||||||||||||||||&7||&f]";
				break;
			case 19:
				bar = "&f[&a|||||||||||||||||||&7|&f]";
				break;
			case 20:
				bar = "&f[&a||||||||||||||||||||&f]";
				break;
			default:
				bar = "&f[&7||||||||||||||||||||&f]";
				break;
			}
		} else if(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level") >= plugin.getConfig().getInt("max-level")) {
			bar = "&f[&a||||||||||||||||||||&f]";
		}
		
		
		return bar;
	}
	
	/**
	 * Forge remaining-XP text. It sets forge XP to 0 and saves when the key is unset, then
	 * subtracts the stored XP from the level requirement, or shows MAX LEVEL at the cap.
	 */
	public static String getForgeXP(Player p) {
		
		if(!data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".forge-xp-amount")) {
			data.getConfig().set("player-data." + p.getUniqueId().toString() + ".forge-xp-amount", 0);
			data.saveConfig();
		}
		
		int reqxp = plugin.getConfig().getInt("base-xp") + (plugin.getConfig().getInt("xp-per-levelup") * (data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level") - 1));
		reqxp = reqxp - data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-xp-amount");
		String strxp = "&fNext Level: &a" + reqxp + " XP";
		if(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level") >= plugin.getConfig().getInt("max-level")) {
			strxp = "&a&lMAX LEVEL";
		}
		return strxp;
	}
	
	/**
	 * Forge level as text, with level 1 stored and saved on first lookup.
	 */
	public static String getForgeLev(Player p) {
		
		if(!data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".forge-level")) {
			data.getConfig().set("player-data." + p.getUniqueId().toString() + ".forge-level", 1);
			data.saveConfig();
		}
		
		return String.valueOf(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level"));
	}
	
	/**
	 * Fletch version of the progress bar, driven by "fletch-xp-amount" and "fletch-level". Values
	 * outside 0 to 20 segments show an empty bar, and max-level shows a full one.
	 */
	public static String getFletchBar(Player p) {
		
		int currentxp = data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-xp-amount");
		int reqxp = plugin.getConfig().getInt("base-xp") + (plugin.getConfig().getInt("xp-per-levelup") * (data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level") - 1));
		int segments = (((100 * currentxp / reqxp) * 20) / 100);
		String bar = null;
		if(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level") < plugin.getConfig().getInt("max-level")) {
			switch(segments) {
			case 0:
				bar = "&f[&7||||||||||||||||||||&f]";
				break;
			case 1:
				bar = "&f[&a|&7|||||||||||||||||||&f]";
				break;
			case 2:
				bar = "&f[&a||&7||||||||||||||||||&f]";
				break;
			case 3:
				bar = "&f[&a|||&7|||||||||||||||||&f]";
				break;
			case 4:
				bar = "&f[&a||||&7||||||||||||||||&f]";
				break;
			case 5:
				bar = "&f[&a|||||&7|||||||||||||||&f]";
				break;
			case 6:
				bar = "&f[&a||||||&7||||||||||||||&f]";
				break;
			case 7:
				bar = "&f[&a|||||||&7|||||||||||||&f]";
				break;
			case 8:
				bar = "&f[&a||||||||&7||||||||||||&f]";
				break;
			case 9:
				bar = "&f[&a|||||||||&7|||||||||||&f]";
				break;
			case 10:
				bar = "&f[&a||||||||||&7||||||||||&f]";
				break;
			case 11:
				bar = "&f[&a|||||||||||&7|||||||||&f]";
				break;
			case 12:
				bar = "&f[&a||||||||||||&7||||||||&f]";
				break;
			case 13:
				bar = "&f[&a|||||||||||||&7|||||||&f]";
				break;
			case 14:
				bar = "&f[&a||||||||||||||&7||||||&f]";
				break;
			case 15:
				bar = "&f[&a|||||||||||||||&7|||||&f]";
				break;
			case 16:
				bar = "&f[&a||||||||||||||||&7||||&f]";
				break;
			case 17:
				bar = "&f[&a|||||||||||||||||&7|||&f]";
				break;
			case 18:
				bar = "&f[&a||||||||||||||||||&7||&f]";
				break;
			case 19:
				bar = "&f[&a|||||||||||||||||||&7|&f]";
				break;
			case 20:
				bar = "&f[&a||||||||||||||||||||&f]";
				break;
			default:
				bar = "&f[&7||||||||||||||||||||&f]";
				break;
			}
		} else if(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level") >= plugin.getConfig().getInt("max-level")) {
			bar = "&f[&a||||||||||||||||||||&f]";
		}
		
		
		return bar;
	}
	
	/**
	 * Fletch remaining-XP text. It initializes fletch XP to 0 when unset, so a new player at level
	 * 1 sees the full base-xp as the amount still needed.
	 */
	public static String getFletchXP(Player p) {
		
		if(!data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".fletch-xp-amount")) {
			data.getConfig().set("player-data." + p.getUniqueId().toString() + ".fletch-xp-amount", 0);
			data.saveConfig();
		}
		
		int reqxp = plugin.getConfig().getInt("base-xp") + (plugin.getConfig().getInt("xp-per-levelup") * (data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level") - 1));
		reqxp = reqxp - data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-xp-amount");
		String strxp = "&fNext Level: &a" + reqxp + " XP";
		if(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level") >= plugin.getConfig().getInt("max-level")) {
			strxp = "&a&lMAX LEVEL";
		}
		return strxp;
	}
	
	/**
	 * Fletch level as text, stored as 1 and saved the first time it is missing.
	 */
	public static String getFletchLev(Player p) {
		
		if(!data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".fletch-level")) {
			data.getConfig().set("player-data." + p.getUniqueId().toString() + ".fletch-level", 1);
			data.saveConfig();
		}
		
		return String.valueOf(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level"));
	}
	
	/**
	 * Provision version of the progress bar, using "provision-xp-amount" and "provision-level"
	 * with the same 20-segment integer rounding.
	 */
	public static String getProvisionBar(Player p) {
		
		int currentxp = data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-xp-amount");
		int reqxp = plugin.getConfig().getInt("base-xp") + (plugin.getConfig().getInt("xp-per-levelup") * (data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level") - 1));
		int segments = (((100 * currentxp / reqxp) * 20) / 100);
		String bar = null;
		if(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level") < plugin.getConfig().getInt("max-level")) {
			switch(segments) {
			case 0:
				bar = "&f[&7||||||||||||||||||||&f]";
				break;
			case 1:
				bar = "&f[&a|&7|||||||||||||||||||&f]";
				break;
			case 2:
				bar = "&f[&a||&7||||||||||||||||||&f]";
				break;
			case 3:
				bar = "&f[&a|||&7|||||||||||||||||&f]";
				break;
			case 4:
				bar = "&f[&a||||&7||||||||||||||||&f]";
				break;
			case 5:
				bar = "&f[&a|||||&7|||||||||||||||&f]";
				break;
			case 6:
				bar = "&f[&a||||||&7||||||||||||||&f]";
				break;
			case 7:
				bar = "&f[&a|||||||&7|||||||||||||&f]";
				break;
			case 8:
				bar = "&f[&a||||||||&7||||||||||||&f]";
				break;
			case 9:
				bar = "&f[&a|||||||||&7|||||||||||&f]";
				break;
			case 10:
				bar = "&f[&a||||||||||&7||||||||||&f]";
				break;
			case 11:
				bar = "&f[&a|||||||||||&7|||||||||&f]";
				break;
			case 12:
				bar = "&f[&a||||||||||||&7||||||||&f]";
				break;
			case 13:
				bar = "&f[&a|||||||||||||&7|||||||&f]";
				break;
			case 14:
				bar = "&f[&a||||||||||||||&7||||||&f]";
				break;
			case 15:
				bar = "&f[&a|||||||||||||||&7|||||&f]";
				break;
			case 16:
				bar = "&f[&a||||||||||||||||&7||||&f]";
				break;
			case 17:
				bar = "&f[&a|||||||||||||||||&7|||&f]";
				break;
			case 18:
				bar = "&f[&a||||||||||||||||||&7||&f]";
				break;
			case 19:
				bar = "&f[&a|||||||||||||||||||&7|&f]";
				break;
			case 20:
				bar = "&f[&a||||||||||||||||||||&f]";
				break;
			default:
				bar = "&f[&7||||||||||||||||||||&f]";
				break;
			}
		} else if(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level") >= plugin.getConfig().getInt("max-level")) {
			bar = "&f[&a||||||||||||||||||||&f]";
		}
		
		
		return bar;
	}
	
	/**
	 * Provision remaining-XP text. It stores 0 XP when unset, then reports requirement minus
	 * current XP, or MAX LEVEL at the cap.
	 */
	public static String getProvisionXP(Player p) {
		
		if(!data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".provision-xp-amount")) {
			data.getConfig().set("player-data." + p.getUniqueId().toString() + ".provision-xp-amount", 0);
			data.saveConfig();
		}
		
		int reqxp = plugin.getConfig().getInt("base-xp") + (plugin.getConfig().getInt("xp-per-levelup") * (data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level") - 1));
		reqxp = reqxp - data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-xp-amount");
		String strxp = "&fNext Level: &a" + reqxp + " XP";
		if(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level") >= plugin.getConfig().getInt("max-level")) {
			strxp = "&a&lMAX LEVEL";
		}
		return strxp;
	}
	
	/**
	 * Provision level as text. A missing value is written as 1 and saved before it is read back.
	 */
	public static String getProvisionLev(Player p) {
		
		if(!data.getConfig().isSet("player-data." + p.getUniqueId().toString() + ".provision-level")) {
			data.getConfig().set("player-data." + p.getUniqueId().toString() + ".provision-level", 1);
			data.saveConfig();
		}
		
		return String.valueOf(data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level"));
	}
	
}
