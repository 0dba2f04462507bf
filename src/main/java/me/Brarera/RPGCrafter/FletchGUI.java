/*
 * Builds and handles a 54-slot crafting screen whose recipes come from the "fletching" config
 * section. createFletch fills a shared static inventory with the player's head in slot 4, a back
 * button in slot 8 and one icon per recipe from slot 9 on. The click handler walks the same keys
 * in the same order, so raw slot 9+n is the nth recipe. A craft checks every requirement and the
 * stored fletch level, removes the materials, gives the item, grants XP, then rebuilds and reopens
 * the screen so the level display refreshes.
 */
package me.Brarera.RPGCrafter;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FletchGUI implements Listener {

	/**
	 * Set by the constructor; the static createFletch reads config through it, so an instance must
	 * be constructed before any screen is built.
	 */
	private static Main plugin;
	
	public FletchGUI(Main plugin) {
    	FletchGUI.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this,plugin);
    }
	
	/**
	 * Holds only the most recently built screen, so callers open it right after calling
	 * createFletch.
	 */
	public static Inventory fletch;
	
	@EventHandler
	public void onFletchClick(InventoryClickEvent fletchclick) {
		// Only clicks on a fletching screen are handled. Each call to createFletch replaces the
		// static field, so the screen is known by its title, which every player's screen keeps.
		if (!fletchclick.getView().getTitle().equals(ChatColor.RED + "" + ChatColor.BOLD + "Fletching")) return;
		// Cancelling stops items being moved into or out of the screen, including clicks on the
		// player's own inventory below it.
		fletchclick.setCancelled(true);
		// Clicks on empty slots do nothing further.
		if (fletchclick.getCurrentItem() == null) return;
		Player p = (Player)fletchclick.getWhoClicked();
		// Slot 8 is the barrier button placed by createFletch. Raw slots past 53 are the player's
		// own inventory, so they match no button or recipe.
		if (fletchclick.getRawSlot() == 8) {
			p.closeInventory();
			// The menu is built for this player first and then opened from MenuGUI's static field.
			MenuGUI.createMenu(p);
			p.openInventory(MenuGUI.menu);
		}
		// Reused for each crafted item's lore and cleared before filling.
		List<String> lore = new ArrayList<String>();
		// A one-element array lets the lambda keep a counter, since captured locals must be
		// effectively final; for the third key, position is 2, which matches slot 11.
		final int[] position = new int[1];
		plugin.getConfig().getConfigurationSection("fletching").getKeys(false).forEach((key) -> {
			// Only the recipe whose slot was clicked runs; the loop still visits the later keys
			// but none of them match.
			if (fletchclick.getRawSlot() == 9 + position[0]) {
				final int[] craftable = new int[1];
				// Starts at 1 and drops to 0 on the first missing requirement; the && keeps it at
				// 0 after that. A recipe with no requirements stays craftable.
				craftable[0] = 1;
				plugin.getConfig().getConfigurationSection("fletching." + key + ".requirements").getKeys(false).forEach((subkey) -> {
					ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("fletching." + key + ".requirements." + subkey + ".type")));
					item.setAmount(plugin.getConfig().getInt("fletching." + key + ".requirements." + subkey + ".amount"));
					if (p.getInventory().containsAtLeast(item, plugin.getConfig().getInt("fletching." + key + ".requirements." + subkey + ".amount")) && craftable[0] == 1) {
						craftable[0] = 1;
					} else {
						craftable[0] = 0;
					}
				});
				// Both checks must pass: all materials held and the stored fletch level at or
				// above the recipe's required level.
				if (craftable[0] == 1 && Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level") >= plugin.getConfig().getInt("fletching." + key + ".required-level")) {
					plugin.getConfig().getConfigurationSection("fletching." + key + ".requirements").getKeys(false).forEach((subkey) -> {
						ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("fletching." + key + ".requirements." + subkey + ".type")));
						item.setAmount(plugin.getConfig().getInt("fletching." + key + ".requirements." + subkey + ".amount"));
						// Removal uses the same type and amount as the check, so each requirement
						// takes exactly what was tested.
						p.getInventory().removeItem(item);
					});
					if (!plugin.getConfig().getString("fletching." + key + ".item").equalsIgnoreCase("TIPPED_ARROW")) {
						ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("fletching." + key + ".item")));
						ItemMeta itemmeta = item.getItemMeta();
						itemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("fletching." + key + ".name")));
						lore.clear();
						for (String i : plugin.getConfig().getStringList("fletching." + key + ".lore")) {
							lore.add(ChatColor.translateAlternateColorCodes('&', i));
						}
						itemmeta.setLore(lore);
						if (plugin.getConfig().getBoolean("fletching." + key + ".enchanted")) {
							plugin.getConfig().getConfigurationSection("fletching." + key + ".enchantments").getKeys(false).forEach((subkey) -> {
								itemmeta.addEnchant(Enchantment.getByName(plugin.getConfig().getString("fletching." + key + ".enchantments." + subkey + ".type")), plugin.getConfig().getInt("fletching." + key + ".enchantments." + subkey + ".level"), true);
							});
						}
						item.setItemMeta(itemmeta);
						// firstEmpty returns -1 only when no slot is empty; then the item is
						// dropped at the player's feet, even if an existing stack could have taken
						// it.
						if (p.getInventory().firstEmpty() == -1) {
							p.getWorld().dropItemNaturally(p.getLocation(), item);
						} else {
							p.getInventory().addItem(item);
						}
					} else {
						ItemStack item = TipArrow.makeArrow(key);
						// addItem returns whatever did not fit, and each leftover stack is dropped
						// at the player's feet.
						p.getInventory().addItem(item).values().forEach((left) -> p.getWorld().dropItemNaturally(p.getLocation(), left));
					}
					p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_WORK_FLETCHER, 1.0f, 1.0f);
					Levels.addFletchXP(plugin.getConfig().getInt("fletching." + key + ".xp-reward"), p);
					// Rebuilding after the XP award lets the head's level and bar and the recipes'
					// level notes show the new values.
					p.closeInventory();
					createFletch(p);
					p.openInventory(FletchGUI.fletch);
				} else if (Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level") < plugin.getConfig().getInt("fletching." + key + ".required-level")) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + plugin.getConfig().getString("no-level-msg")));
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + plugin.getConfig().getString("no-materials-msg")));
				}
			}
			// Counts every key, matched or not, so the position stays in step with the slots.
			position[0] += 1;
		});
	}
	
	public static void createFletch(Player p) {
		// This title is the one onFletchClick compares against, so the two must stay identical.
		fletch = Bukkit.createInventory(null, 54, ChatColor.RED + "" + ChatColor.BOLD + "Fletching");
		ItemStack fletchhead = GetSkull.getSkull(p.getName());
    	ItemMeta fletchheadmeta = fletchhead.getItemMeta();
    	fletchheadmeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Fletching");
    	List<String> lore = new ArrayList<String>();
    	lore.clear();
    	lore.add(ChatColor.translateAlternateColorCodes('&', "&fLevel: &a" + LevelUI.getFletchLev(p)));
    	lore.add(" ");
    	lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getFletchBar(p)));
    	lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getFletchXP(p)));
    	fletchheadmeta.setLore(lore);
    	fletchhead.setItemMeta(fletchheadmeta);
    	// The player's head shows the current fletch level, progress bar and XP text.
    	fletch.setItem(4, fletchhead);
    	
    	ItemStack fletchback = new ItemStack(Material.BARRIER);
    	ItemMeta fletchbackmeta = fletchback.getItemMeta();
    	fletchbackmeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Back to Menu");
    	lore.clear();
    	fletchback.setItemMeta(fletchbackmeta);
    	fletch.setItem(8, fletchback);
		
		// Mirrors the counter in onFletchClick; both iterate getKeys(false) in the same order,
		// which keeps slots and recipes aligned.
		final int[] position = new int[1];
		plugin.getConfig().getConfigurationSection("fletching").getKeys(false).forEach((key) -> {
			if (!plugin.getConfig().getString("fletching." + key + ".item").equalsIgnoreCase("TIPPED_ARROW")) {
				ItemStack item = new ItemStack(Material.matchMaterial((plugin.getConfig().getString("fletching." + key + ".item"))));
				ItemMeta itemmeta = item.getItemMeta();
				itemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("fletching." + key + ".name")));
				lore.clear();
				for (String i : plugin.getConfig().getStringList("fletching." + key + ".lore")) {
					lore.add(ChatColor.translateAlternateColorCodes('&', i));
				}
				lore.add(" ");
				lore.add(ChatColor.WHITE + "Requires:");
				plugin.getConfig().getConfigurationSection("fletching." + key + ".requirements").getKeys(false).forEach((subkey) -> {
					// Underscores become spaces, so amount 3 of type OAK_PLANKS reads as a red
					// arrow followed by "3 OAK PLANKS".
					lore.add(ChatColor.translateAlternateColorCodes('&',"&c\u27a4 &f "+plugin.getConfig().getString("fletching." + key + ".requirements." + subkey + ".amount")+" "+plugin.getConfig().getString("fletching." + key + ".requirements." + subkey + ".type").replace("_", " ")));
				});
				
				// The red level line is added only while the player is below the recipe's required
				// level.
				if (Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".fletch-level") < plugin.getConfig().getInt("fletching." + key + ".required-level")) {
					lore.add(ChatColor.RED + "" + ChatColor.BOLD + "Requires Fletching Level " + plugin.getConfig().getString("fletching." + key + ".required-level"));
				}
				
				itemmeta.setLore(lore);
				if (plugin.getConfig().getBoolean("fletching." + key + ".enchanted")) {
					plugin.getConfig().getConfigurationSection("fletching." + key + ".enchantments").getKeys(false).forEach((subkey) -> {
						itemmeta.addEnchant(Enchantment.getByName(plugin.getConfig().getString("fletching." + key + ".enchantments." + subkey + ".type")), plugin.getConfig().getInt("fletching." + key + ".enchantments." + subkey + ".level"), true);
					});
				}
				item.setItemMeta(itemmeta);
				fletch.setItem(9 + position[0], item);
			} else {
				// Tipped arrow icons come from TipArrow, which is given the player as well as the
				// key.
				ItemStack item = TipArrow.makeGUIArrow(key, p);
				fletch.setItem(9 + position[0], item);
			}
			position[0] += 1;
		});
	}

}
