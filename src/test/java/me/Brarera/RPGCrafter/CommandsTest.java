/*
 * Drives the /rpgcrafter command as the player Steve and as the console, each line typed through
 * HostedPlugin.run, which returns all printed text. Every test starts on a fresh folder, so Steve
 * is at level 1 in each skill and is not an operator until an "op" line runs. Checks read the
 * slots of the screen Steve has open and the values in data.yml on disk.
 */
package me.Brarera.RPGCrafter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class CommandsTest extends HostedPlugin {

	/**
	 * Only the start of the usage line, so contains() matches it whatever list of forms follows;
	 * asserting its absence shows a command was handled rather than answered with usage.
	 */
	static final String USAGE = "/rpgcrafter [help|reload|";

	@Test
	void menuShowsTheHeadAndTheFourSkills() {
		run("/rpgcrafter");

		assertEquals(27, screen().getSize());
		assertTrue(item(screen(), 4).startsWith("PLAYER_HEAD x1\n    name: &c&lRPG Crafter Menu\n    lore: &fSmithing Level: &a1"));
		assertTrue(item(screen(), 4).contains("lore: &fProvisioning Level: &a1"));
		// At 0 of the 100 XP level 1 needs, every one of the twenty bar marks is grey (&7).
		assertEquals("IRON_SWORD x1\n    name: &c&lSmithing\n    lore: &fLevel: &a1\n    lore:  \n    lore: &f[&7||||||||||||||||||||&f]\n"
				+ "    lore: &fNext Level: &a100 XP\n    flags: [HIDE_ATTRIBUTES]", item(screen(), 10));
		assertTrue(item(screen(), 12).startsWith("IRON_CHESTPLATE x1\n    name: &c&lForging"));
		assertTrue(item(screen(), 14).startsWith("BOW x1\n    name: &c&lFletching"));
		assertTrue(item(screen(), 16).startsWith("SUSPICIOUS_STEW x1\n    name: &c&lProvisioning"));
	}

	@Test
	void helpListsTheCommands() {
		String printed = run("/rpgcrafter help");

		assertTrue(printed.contains("&c/rpgcrafter reload &f- Reloads the config files"));
		assertTrue(printed.contains("&c/rpgcrafter <smithing/forging/fletching/provisioning> <player> set <level> &f- Sets the player's skill level."));
		assertFalse(printed.contains(USAGE));
	}

	@Test
	void reloadReadsBothFilesFromDisk() throws Exception {
		// Opening the menu first makes the plug-in read data.yml before the edit, so level 7 later
		// can only come from reload reading the file again.
		run("/rpgcrafter");
		edit("config.yml", "The config files were reloaded.", "Reloaded from disk.");
		edit("data.yml", "smith-level: 1", "smith-level: 7");

		String printed = run("op", "/rpgcrafter reload", "/rpgcrafter");

		assertTrue(printed.contains("[to Steve] &8[&cRPG&6Crafter&8] &r&aReloaded from disk."));
		assertTrue(item(screen(), 4).contains("lore: &fSmithing Level: &a7"));
	}

	@Test
	void setStoresTheLevelForTheNamesUuidAndResetsItsXp() {
		String alex = "player-data." + UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes()) + ".";
		// Set only in memory, so the 0 read from disk below shows that set both cleared the XP and
		// saved the file.
		Main.data.getConfig().set(alex + "forge-xp-amount", 90);

		String printed = run("console rpgcrafter forging Alex set 7");

		assertTrue(printed.contains("[to console] &8[&cRPG&6Crafter&8] &fSet the &e&lForging &fLevel of &bAlex &fto &a&l7"));
		assertFalse(printed.contains(USAGE));
		assertEquals("7", saved(alex + "forge-level"));
		assertEquals("0", saved(alex + "forge-xp-amount"));
	}

	@Test
	void setCapsTheLevelAtMaxLevel() {
		// 80 exceeds the default max-level of 50, so the message and the stored level both show
		// 50.
		assertTrue(run("console rpgcrafter provisioning Steve set 80").contains("Level of &bSteve &fto &a&l50"));
		assertEquals("50", steve("provision-level"));
	}

	@Test
	void consoleCannotOpenTheMenu() {
		assertTrue(run("console rpgcrafter").contains("[to console] Only players can execute this command!"));
	}

	@Test
	void playerWhoIsNotOpIsRefusedTheAdminCommands() {
		String printed = run("/rpgcrafter reload", "/rpgcrafter smithing Steve set 5", "/rpgcrafter smithing");

		assertEquals(3, count(printed, "You do not have permission to do that."));
		assertFalse(printed.contains(USAGE));
		// No key on disk: the refused set wrote nothing for Steve.
		assertNull(steve("smith-level"));
	}

	@Test
	void partialSetFormsAnswerWithTheHintAndOtherFormsWithTheUsage() {
		String hint = "[to console] &8[&cRPG&6Crafter&8] &c/rpgcrafter fletching <player> set <level>";

		// One to three words after the skill name each give the hint; a wrong fourth word gives
		// the general usage.
		assertEquals(3, count(run("console rpgcrafter fletching", "console rpgcrafter fletching Steve", "console rpgcrafter fletching Steve set"), hint));
		assertTrue(run("console rpgcrafter fletching Steve add").contains("[to console] " + USAGE));
	}
}
