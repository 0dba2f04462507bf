/*
 * Builds and runs a 54-slot forging screen driven by the "forging" config section. createForge
 * fills the shared inventory with the viewer's head (slot 4) showing forge level and XP, a barrier
 * back button (slot 8), and one display item per recipe key from slot 9 on. onForgeClick maps a
 * clicked raw slot back to its recipe by walking the same keys with the same counter, so both
 * methods must see the keys in the same order. A successful click takes the required materials,
 * builds the result item, grants forge XP through Levels and reopens a rebuilt screen.
 */
package me.Brarera.RPGCrafter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ForgeGUI implements Listener {
	
	/**
	 * Static so the static createForge can read the config; it is only set by the constructor, so
	 * an instance must exist before createForge runs.
	 */
	private static Main plugin;

	public ForgeGUI(Main plugin) {
		ForgeGUI.plugin = plugin;
		// Registration makes onForgeClick receive every inventory click on the server, which is
		// why it filters by view title first.
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * Only one inventory for all players. Every createForge call replaces it, so the click handler
	 * knows a forge by its title, which every player's forge keeps.
	 */
	public static Inventory forge;
	
	@EventHandler
	public void onForgeClick(InventoryClickEvent forgeclick) {
		// Clicks on any other screen are ignored. Clicks on empty slots are cancelled too, so
		// nothing can be put into the GUI, and then return.
		if (forgeclick.getView().getTitle().equals(ChatColor.RED + "" + ChatColor.BOLD + "Forging")) {
			forgeclick.setCancelled(true);
			if (forgeclick.getCurrentItem() == null) {
				return;
			}
			Player p = (Player) forgeclick.getWhoClicked();
			// Slot 8 holds the barrier placed by createForge. Handling continues after this
			// branch, but the recipe loop only matches slots 9 and up. Raw slots past 53 are the
			// player's own inventory, so they match no button or recipe.
			if (forgeclick.getRawSlot() == 8) {
				p.closeInventory();
				MenuGUI.createMenu(p);
				p.openInventory(MenuGUI.menu);
			}
			// One list is reused for the crafted item's lore and cleared before it is filled.
			List<String> lore = new ArrayList<String>();
			// A one-element array lets the lambda change the counter. It advances once per key, so
			// the nth key maps to raw slot 9 + n: for example, the third key (position 2) matches
			// slot 11.
			final int[] position = {0};
			// getKeys(false) yields only the direct recipe keys, the same set createForge lays
			// out.
			plugin.getConfig().getConfigurationSection("forging").getKeys(false).forEach(key -> { 
				if (forgeclick.getRawSlot() == 9 + (position[0])) {
					// The flag starts at 1, and each requirement can only keep it or drop it to 0.
					// Because the test also needs craftable == 1, one failure sticks: with A
					// present, B missing and C present, it goes 1, 0, 0.
					final int[] craftable = {1};
					plugin.getConfig().getConfigurationSection("forging." + key + ".requirements").getKeys(false).forEach(subkey -> {
						ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("forging." + key + ".requirements." + subkey + ".type")));
						item.setAmount(plugin.getConfig().getInt("forging." + key + ".requirements." + subkey + ".amount"));
						// containsAtLeast compares with item as the template, so any stack with
						// matching type and meta counts toward the amount.
						if (p.getInventory().containsAtLeast(item, (plugin.getConfig().getInt("forging." + key + ".requirements." + subkey + ".amount"))) && craftable[0] == 1) {
							craftable[0] = 1;
						} else {
							craftable[0] = 0;
						}
					});
					/* 
					 * Crafting (remove item stacks from inventory, add item stack) happens here on click;
					 * level requirements and updated lore are shown in createForge 
					 */
					if (craftable[0] == 1 && (Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level")) >= plugin.getConfig().getInt("forging." + key + ".required-level")) { 
						// Each requirement is removed at its configured amount. The check above
						// found that much of every requirement in the inventory.
						plugin.getConfig().getConfigurationSection("forging." + key + ".requirements").getKeys(false).forEach(subkey -> {
							ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("forging." + key + ".requirements." + subkey + ".type")));
							item.setAmount(plugin.getConfig().getInt("forging." + key + ".requirements." + subkey + ".amount"));
							p.getInventory().removeItem(item);
						});
						// The result is built from the same keys as its display copy in
						// createForge, but without the "Requires" lines, so only the configured
						// lore ends up on the crafted item.
						ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("forging." + key + ".item"))); 
						ItemMeta itemmeta = item.getItemMeta();
						itemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("forging." + key + ".name")));
						lore.clear();
						for (String i : plugin.getConfig().getStringList("forging." + key + ".lore")) {
							lore.add(ChatColor.translateAlternateColorCodes('&', i));
						} // convert color codes
						if (plugin.getConfig().getBoolean("forging." + key + ".attributes")) {
							String slot = null;
							// Maps the material name to an armor slot. Any name not listed falls
							// to HEAD, so a sword with attributes set to true gets its armor
							// modifiers on the head slot.
							switch (plugin.getConfig().getString("forging." + key + ".item")) {
							case "IRON_HELMET": slot = "HEAD"; break;
							case "IRON_CHESTPLATE": slot = "CHEST"; break;
							case "IRON_LEGGINGS": slot = "LEGS"; break;
							case "IRON_BOOTS": slot = "FEET"; break;
							case "DIAMOND_HELMET": slot = "HEAD"; break;
							case "DIAMOND_CHESTPLATE": slot = "CHEST"; break;
							case "DIAMOND_LEGGINGS": slot = "LEGS"; break;
							case "DIAMOND_BOOTS": slot = "FEET"; break;
							case "NETHERITE_HELMET": slot = "HEAD"; break;
							case "NETHERITE_CHESTPLATE": slot = "CHEST"; break;
							case "NETHERITE_LEGGINGS": slot = "LEGS"; break;
							case "NETHERITE_BOOTS": slot = "FEET"; break;
							case "CHAINMAIL_HELMET": slot = "HEAD"; break;
							case "CHAINMAIL_CHESTPLATE": slot = "CHEST"; break;
							case "CHAINMAIL_LEGGINGS": slot = "LEGS"; break;
							case "CHAINMAIL_BOOTS": slot = "FEET"; break;
							case "LEATHER_HELMET": slot = "HEAD"; break;
							case "LEATHER_CHESTPLATE": slot = "CHEST"; break;
							case "LEATHER_LEGGINGS": slot = "LEGS"; break;
							case "LEATHER_BOOTS": slot = "FEET"; break;
							case "GOLDEN_HELMET": slot = "HEAD"; break;
							case "GOLDEN_CHESTPLATE": slot = "CHEST"; break;
							case "GOLDEN_LEGGINGS": slot = "LEGS"; break;
							case "GOLDEN_BOOTS": slot = "FEET"; break;
							case "TURTLE_HELMET": slot = "HEAD"; break;
							case "ELYTRA": slot = "CHEST"; break;
							case "CARVED_PUMPKIN": slot = "HEAD"; break;
							default: slot = "HEAD"; break;
							}
							// Each modifier gets a fresh random UUID. ADD_NUMBER adds the
							// configured value flat, and it applies only while the item is worn in
							// that slot.
							AttributeModifier armormod = new AttributeModifier(UUID.randomUUID(), "armor", 
									plugin.getConfig().getDouble("forging." + key + ".armor"), 
									AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.valueOf(slot));
							AttributeModifier armortoughmod = new AttributeModifier(UUID.randomUUID(), "armorToughness", 
									plugin.getConfig().getDouble("forging." + key + ".armor-toughness"), 
									AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.valueOf(slot));
							itemmeta.addAttributeModifier(Attribute.GENERIC_ARMOR, armormod);
							itemmeta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, armortoughmod);
						} // Add armor and armor toughness attributes
						itemmeta.setLore(lore);
						// Passing true to addEnchant ignores the enchantment's normal level cap,
						// so a configured level such as 10 is kept.
						if (plugin.getConfig().getBoolean("forging." + key + ".enchanted")) {
							plugin.getConfig().getConfigurationSection("forging." + key + ".enchantments").getKeys(false).forEach(subkey -> {
								itemmeta.addEnchant(Enchantment.getByName(plugin.getConfig().getString("forging." + key + ".enchantments." + subkey + ".type")), plugin.getConfig().getInt("forging." + key + ".enchantments." + subkey + ".level"), true);
							});
						} // Add enchantments
						item.setItemMeta(itemmeta);
						// When there is no empty slot, the item is dropped at the player's feet
						// instead of being added.
						if (p.getInventory().firstEmpty() == -1) {
							p.getWorld().dropItemNaturally(p.getLocation(), item);
						} else {
							p.getInventory().addItem(item);
						} // drop the item if there is no open slot
						p.playSound(p.getLocation(), Sound.BLOCK_LAVA_EXTINGUISH, 1, 1);
						// XP is added before the screen is rebuilt, so the head in the new view
						// shows the updated level and bar.
						Levels.addForgeXP(plugin.getConfig().getInt("forging." + key + ".xp-reward"), p); // add xp
						p.closeInventory(); // rebuild the gui with updated level and lore
						// Rebuilding reassigns the static forge, so the reopened view shows the
						// new level.
						createForge(p);
						p.openInventory(forge);
					// Level requirements and amount requirements
					} else if (Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level") < plugin.getConfig().getInt("forging." + key + ".required-level")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + plugin.getConfig().getString("no-level-msg")));
					} else {
						// This is reached only when the level is enough but a material is short.
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + plugin.getConfig().getString("no-materials-msg")));
					}
				}
				// The counter moves for every key, matched or not, so later keys keep lining up
				// with their slots.
				position[0]++;
			});
		}
	}
	
	public static void createForge(Player p) {
		// A new inventory is made on every call and replaces the shared field. Its title must
		// match, character for character, the title that onForgeClick checks.
		forge = Bukkit.createInventory(null, 54, ChatColor.RED + "" + ChatColor.BOLD + "Forging"); // creates a new gui named Forging
		// The head belongs to the player the screen is built for.
		ItemStack forgehead = GetSkull.getSkull(p.getName());
		ItemMeta forgeheadmeta = forgehead.getItemMeta();
		forgeheadmeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Forging");
		List<String> lore = new ArrayList<String>();	
		lore.clear();
		// The lore is the level line, a blank line, then the bar and XP text from LevelUI, all
		// with '&' codes turned into colors.
		lore.add(ChatColor.translateAlternateColorCodes('&', "&fLevel: &a" + LevelUI.getForgeLev(p)));
		lore.add(" ");
		lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getForgeBar(p)));
		lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getForgeXP(p)));
		forgeheadmeta.setLore(lore);
		forgehead.setItemMeta(forgeheadmeta);
		forge.setItem(4, forgehead);
		
		ItemStack forgeback = new ItemStack(Material.BARRIER);
		ItemMeta forgebackmeta = forgeback.getItemMeta();
		forgebackmeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Back to Menu");
		lore.clear();
		forgeback.setItemMeta(forgebackmeta);
		forge.setItem(8, forgeback);
		
		// This uses the same key walk and counter as onForgeClick, so each recipe's slot here is
		// the slot that click handling expects.
		final int[] position = {0};
		plugin.getConfig().getConfigurationSection("forging").getKeys(false).forEach(key -> { 
			ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("forging." + key + ".item"))); 
			ItemMeta itemmeta = item.getItemMeta();
			itemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("forging." + key + ".name")));
			lore.clear();
			for (String i : plugin.getConfig().getStringList("forging." + key + ".lore")) {
				lore.add(ChatColor.translateAlternateColorCodes('&', i));
			}
			if (plugin.getConfig().getBoolean("forging." + key + ".attributes")) {
				String slot = null;
				switch (plugin.getConfig().getString("forging." + key + ".item")) {
				case "IRON_HELMET": slot = "HEAD"; break;
				case "IRON_CHESTPLATE": slot = "CHEST"; break;
				case "IRON_LEGGINGS": slot = "LEGS"; break;
				case "IRON_BOOTS": slot = "FEET"; break;
				case "DIAMOND_HELMET": slot = "HEAD"; break;
				case "DIAMOND_CHESTPLATE": slot = "CHEST"; break;
				case "DIAMOND_LEGGINGS": slot = "LEGS"; break;
				case "DIAMOND_BOOTS": slot = "FEET"; break;
				case "NETHERITE_HELMET": slot = "HEAD"; break;
				case "NETHERITE_CHESTPLATE": slot = "CHEST"; break;
				case "NETHERITE_LEGGINGS": slot = "LEGS"; break;
				case "NETHERITE_BOOTS": slot = "FEET"; break;
				case "CHAINMAIL_HELMET": slot = "HEAD"; break;
				case "CHAINMAIL_CHESTPLATE": slot = "CHEST"; break;
				case "CHAINMAIL_LEGGINGS": slot = "LEGS"; break;
				case "CHAINMAIL_BOOTS": slot = "FEET"; break;
				case "LEATHER_HELMET": slot = "HEAD"; break;
				case "LEATHER_CHESTPLATE": slot = "CHEST"; break;
				case "LEATHER_LEGGINGS": slot = "LEGS"; break;
				case "LEATHER_BOOTS": slot = "FEET"; break;
				case "GOLDEN_HELMET": slot = "HEAD"; break;
				case "GOLDEN_CHESTPLATE": slot = "CHEST"; break;
				case "GOLDEN_LEGGINGS": slot = "LEGS"; break;
				case "GOLDEN_BOOTS": slot = "FEET"; break;
				case "TURTLE_HELMET": slot = "HEAD"; break;
				case "ELYTRA": slot = "CHEST"; break;
				case "CARVED_PUMPKIN": slot = "HEAD"; break;
				default: slot = "HEAD"; break;
				}
				AttributeModifier armormod = new AttributeModifier(UUID.randomUUID(), "armor", 
						plugin.getConfig().getDouble("forging." + key + ".armor"), 
						AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.valueOf(slot));
				AttributeModifier armortoughmod = new AttributeModifier(UUID.randomUUID(), "armorToughness", 
						plugin.getConfig().getDouble("forging." + key + ".armor-toughness"), 
						AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.valueOf(slot));
				itemmeta.addAttributeModifier(Attribute.GENERIC_ARMOR, armormod);
				itemmeta.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, armortoughmod);
			}
			// The requirement list follows the configured lore. For example, amount 5 of
			// IRON_INGOT is shown as "➤ 5 IRON INGOT", with every underscore turned into a space.
			lore.add(" ");
			lore.add(ChatColor.WHITE + "Requires:");
			plugin.getConfig().getConfigurationSection("forging." + key + ".requirements").getKeys(false).forEach(subkey -> {
				lore.add(ChatColor.translateAlternateColorCodes('&', "&c\u27a4 &f " + plugin.getConfig().getString("forging." + key + ".requirements." + subkey + ".amount") + " " + plugin.getConfig().getString("forging." + key + ".requirements." + subkey + ".type").replace("_"," ")));
			});
			// The red level line is added only while the player's forge level is below
			// required-level, so it disappears once the level is reached.
			if (Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".forge-level") < plugin.getConfig().getInt("forging." + key + ".required-level")) {
				lore.add(ChatColor.RED + "" + ChatColor.BOLD + "Requires Forging Level " + plugin.getConfig().getString("forging." + key + ".required-level"));
			}
			itemmeta.setLore(lore);
			if (plugin.getConfig().getBoolean("forging." + key + ".enchanted")) {
				plugin.getConfig().getConfigurationSection("forging." + key + ".enchantments").getKeys(false).forEach(subkey -> {
					itemmeta.addEnchant(Enchantment.getByName(plugin.getConfig().getString("forging." + key + ".enchantments." + subkey + ".type")), plugin.getConfig().getInt("forging." + key + ".enchantments." + subkey + ".level"), true);
				});
			}
			item.setItemMeta(itemmeta);
			// Slots 9 through 53 leave room for 45 recipe items.
			forge.setItem(9 + (position[0]), item); // Adds items to consecutive slots starting at slot 9. 
			position[0]++;
		});
	}

}
