/*
 * Crafts through the menus as the player Steve: /rpgcrafter opens the 27-slot menu, whose icons in
 * slots 10, 12, 14 and 16 open the 54-slot screens of the four skills, where recipes start at slot
 * 9 and slot 8 goes back. Each test checks what the player carries afterwards, the XP and levels
 * saved in data.yml, and the printout, where a line about an uncancelled click would mean the
 * plug-in let an item leave a screen.
 */
package me.Brarera.RPGCrafter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class CraftingTest extends HostedPlugin {

	@Test
	void skillIconsOpenTheirScreensAndTheBarrierGoesBack() {
		String[] titles = { "Smithing", "Forging", "Fletching", "Provisioning" };
		run("/rpgcrafter");
		for (int i = 0; i < 4; i++) {
			// Icon slots run 10, 12, 14, 16 for i from 0 to 3, in the same order as the titles.
			assertTrue(run("click " + (10 + 2 * i)).contains("[Steve opens] &c&l" + titles[i] + " (54 slots):"));
			assertTrue(item(screen(), 4).startsWith("PLAYER_HEAD x1"));
			assertTrue(item(screen(), 8).startsWith("BARRIER x1\n    name: &c&lBack to Menu"));
			assertTrue(item(screen(), 9).contains("lore: &fRequires:") && item(screen(), 10).contains("lore: &fRequires:"));
			run("click 4");
			assertTrue(item(screen(), 4).startsWith("PLAYER_HEAD x1"));
			assertTrue(run("click 8").contains("[Steve opens] &c&lRPG Crafter Menu (27 slots):"));
		}
		// No head reached the inventory, so every click on the head was cancelled.
		assertEquals(0, carried(Material.PLAYER_HEAD));
	}

	@Test
	void clicksInThePlayersOwnInventoryOpenAndCraftNothing() {
		// 704 sticks are eleven full stacks, so the player's slots that the later clicks reach
		// hold items rather than being empty.
		run("give STICK 704", "give IRON_INGOT 5", "give FLINT 1", "give FEATHER 1", "give WHEAT 3", "/rpgcrafter");
		// Raw slot 28 lies past the 27 menu slots, in the player's own inventory.
		assertFalse(run("click 28").contains("opens"));
		for (int i = 0; i < 4; i++) {
			run("click " + (10 + 2 * i));
			// Raw slots 54 and 89 are the first and last of the 36 player slots that follow a
			// 54-slot screen.
			assertFalse(run("click 54", "click 89").contains("opens"));
			run("click 8");
		}
		assertEquals(5, carried(Material.IRON_INGOT));
		assertEquals(3, carried(Material.WHEAT));
	}

	@Test
	void eachPlayersScreenStaysAMenuWhenAnotherPlayerOpensOne() {
		run("/rpgcrafter", "player Alex", "/rpgcrafter");
		for (int i = 0; i < 4; i++) {
			String printed = run("player Steve", "click " + (10 + 2 * i), "player Alex", "click " + (10 + 2 * i),
					"player Steve", "click 9", "click 8", "player Alex", "click 8");

			// Had either player's screen stopped counting as a menu after the other opened one, a
			// click would go uncancelled and the printout would say so.
			assertFalse(printed.contains("not cancelled"));
			assertEquals(2, count(printed, "opens] &c&lRPG Crafter Menu"));
		}
	}

	@Test
	void smithingTakesTheMaterialsAndGivesTheEnchantedSword() {
		String printed = run("give IRON_INGOT 3", "give STICK 1", "/rpgcrafter", "click 10", "click 9");

		assertEquals("IRON_SWORD x1\n    name: &fTempered Iron Sword\n    lore: &7Hammered on the anvil.\n    enchantment: DAMAGE_ALL 1",
				held(Material.IRON_SWORD));
		// Three ingots less the two the sword takes leave one.
		assertEquals(1, carried(Material.IRON_INGOT));
		assertEquals(0, carried(Material.STICK));
		assertTrue(printed.contains("[sound to Steve] BLOCK_ANVIL_USE\n[action bar of Steve] +60 Smithing XP"));
		assertEquals("60", steve("smith-xp-amount"));
		// 60 of the 100 XP level 1 needs leaves 40.
		assertTrue(item(screen(), 4).contains("lore: &fNext Level: &a40 XP"));
	}

	@Test
	void forgingGivesArmourWithModifiersForItsSlot() {
		run("give IRON_INGOT 5", "/rpgcrafter", "click 12", "click 9");

		assertEquals("IRON_HELMET x1\n    name: &fRiveted Iron Helmet\n    lore: &7Sturdier than it looks.\n"
				+ "    attribute: GENERIC_ARMOR +2.5 HEAD\n    attribute: GENERIC_ARMOR_TOUGHNESS +0.5 HEAD", held(Material.IRON_HELMET));
		assertEquals(0, carried(Material.IRON_INGOT));
		assertEquals("75", steve("forge-xp-amount"));
	}

	@Test
	void fletchingGivesTheArrow() {
		String printed = run("give FLINT 1", "give STICK 1", "give FEATHER 1", "/rpgcrafter", "click 14", "click 9");

		assertEquals("ARROW x1\n    name: &fFletched Arrow\n    lore: &7Straight and true.", held(Material.ARROW));
		assertTrue(printed.contains("[sound to Steve] ENTITY_VILLAGER_WORK_FLETCHER"));
		assertEquals("20", steve("fletch-xp-amount"));
	}

	@Test
	void provisioningGivesTheBread() {
		run("give WHEAT 3", "/rpgcrafter", "click 16", "click 9");

		assertEquals("BREAD x1\n    name: &6Farmhouse Bread\n    lore: &7Still warm.", held(Material.BREAD));
		assertEquals(0, carried(Material.WHEAT));
		assertEquals("25", steve("provision-xp-amount"));
	}

	@Test
	void missingMaterialsTakeNothing() {
		String printed = run("give IRON_INGOT 1", "give STICK 1", "/rpgcrafter", "click 10", "click 9");

		assertTrue(printed.contains("You do not have the materials to craft that."));
		assertEquals(1, carried(Material.IRON_INGOT));
		assertEquals(1, carried(Material.STICK));
		assertEquals(0, carried(Material.IRON_SWORD));
		assertEquals("0", steve("smith-xp-amount"));
	}

	@Test
	void levelTooLowRefusesAndTheRecipeSaysSo() {
		run("/rpgcrafter", "click 10");
		assertTrue(item(screen(), 10).contains("lore: &c&lRequires Smithing Level 5"));

		// The diamonds are given while the screen is open, so the refusal comes from the level
		// check even with the materials carried.
		String printed = run("give DIAMOND 2", "give STICK 1", "click 10");

		assertTrue(printed.contains("Your level is too low to craft that."));
		assertEquals(2, carried(Material.DIAMOND));
		assertEquals(0, carried(Material.DIAMOND_SWORD));
	}

	@Test
	void oneLargeGainRaisesSeveralLevelsUpToMaxLevelAndIsSaved() throws Exception {
		edit("config.yml", "xp-reward: 25", "xp-reward: 400");
		// Reload picks up the new reward before the bread is crafted.
		run("console rpgcrafter reload");

		String printed = run("give WHEAT 3", "/rpgcrafter", "click 16", "click 9");

		assertTrue(printed.contains("Provisioning &f&lLevel increased to &a&l2"));
		assertTrue(printed.contains("Provisioning &f&lLevel increased to &a&l3"));
		assertEquals("3", steve("provision-level"));
		// From level 1, 400 XP pays 100 for level 2 and 150 for level 3, leaving 150.
		assertEquals("150", steve("provision-xp-amount"));

		edit("config.yml", "max-level: 50", "max-level: 4");
		// Restarts the plug-in over the same folder, so the lower cap is read while data.yml keeps
		// level 3 with 150 XP.
		start();
		printed = run("give WHEAT 6", "/rpgcrafter", "click 16", "click 9", "click 9");

		assertEquals(1, count(printed, "Level increased to"));
		// Six wheat make two breads: 150 + 400 = 550, less 200 for level 4 leaves 350, and the
		// second 400 gives 750 with no further level at the cap.
		assertEquals("4", steve("provision-level"));
		assertEquals("750", steve("provision-xp-amount"));
		assertTrue(item(screen(), 4).contains("lore: &f[&a||||||||||||||||||||&f]\n    lore: &a&lMAX LEVEL"));
	}

	@Test
	void fullInventoryDropsTheItemOnce() {
		run("console rpgcrafter provisioning Steve set 5", "give WHEAT 67", "give BOWL 2", "give RED_MUSHROOM 2", "give BROWN_MUSHROOM 2",
				"/rpgcrafter", "click 16", "click 9", "give STICK 2112");
		assertEquals(-1, server.getPlayer().getInventory().firstEmpty());

		String printed = run("click 9", "click 10");

		assertEquals(1, count(printed, "[dropped at Steve's feet] BREAD x1\n    name: &6Farmhouse Bread"));
		assertEquals(1, count(printed, "[dropped at Steve's feet] SUSPICIOUS_STEW x1\n    name: &dHealing Stew"));
		assertEquals(1, carried(Material.BREAD));
		// 67 − 3 − 3: both breads took wheat, though the second was dropped.
		assertEquals(61, carried(Material.WHEAT));
	}

	@Test
	void tippedArrowAndStewCarryTheirEffects() {
		// The set lines raise Steve's levels so the slot-10 recipes of Fletching and Provisioning
		// can be crafted.
		run("console rpgcrafter fletching Steve set 3", "console rpgcrafter provisioning Steve set 5",
				"give ARROW 1", "give SPIDER_EYE 1", "give BOWL 1", "give RED_MUSHROOM 1", "give BROWN_MUSHROOM 1",
				"/rpgcrafter", "click 14", "click 10", "click 8", "click 16", "click 10");

		assertEquals("TIPPED_ARROW x1\n    name: &2Venom Arrow\n    lore: &7Its tip drips with poison.\n"
				+ "    effect: POISON, 800 ticks, amplifier 0\n    colour: #008000", held(Material.TIPPED_ARROW));
		assertEquals("SUSPICIOUS_STEW x1\n    name: &dHealing Stew\n    lore: &7Mends body and mind.\n"
				+ "    effect: REGENERATION, 160 ticks, amplifier 0\n    effect: SATURATION, 20 ticks, amplifier 0", held(Material.SUSPICIOUS_STEW));
		// The spider eye was used up in the arrow.
		assertFalse(run("inv").contains("SPIDER_EYE"));
	}
}
