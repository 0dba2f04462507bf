/*
 * Shows a 54-slot Provisioning screen with the player's head in slot 4, a back barrier in slot 8,
 * and one recipe per key under the config section "provisioning", placed from slot 9 in key order.
 * The click handler walks the same keys with the same counter to find the clicked recipe. It
 * checks the player's materials and their provision level in Main.data, takes the materials, gives
 * the item (stew items come from SusStew), awards XP, and rebuilds the screen. Both methods must
 * walk the keys in the same order and count every key, or slots and recipes stop lining up. The
 * static plugin field is set by the constructor, which must run before createProvision.
 */
package me.Brarera.RPGCrafter;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ProvisionGUI implements Listener {

    /**
     * This field is static so that the static createProvision can read the config; it stays null
     * until an instance is constructed.
     */
    private static Main plugin;

    public ProvisionGUI(Main plugin) {
        ProvisionGUI.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Shared by all players and rebuilt by createProvision, so clicks are matched by the screen's
     * title, which every player's screen keeps.
     */
    public static Inventory provision;

    @EventHandler
    public void onProvisionClick(InventoryClickEvent provisionclick) {
        // This title must match the one given in createProvision.
        if (!provisionclick.getView().getTitle().equals(ChatColor.RED+""+ChatColor.BOLD+"Provisioning")) {
            return;
        }
        provisionclick.setCancelled(true);
        if (provisionclick.getCurrentItem() == null) {
            return;
        }
        Player p = (Player) provisionclick.getWhoClicked();

        // The barrier in slot 8 returns to the menu. Because there is no return here, the recipe
        // loop below still runs, but no recipe slot is 8, so it matches nothing. Raw slots past 53
        // are the player's own inventory, so they match no button or recipe.
        if (provisionclick.getRawSlot() == 8) {
            p.closeInventory();
            MenuGUI.createMenu(p);
            p.openInventory(MenuGUI.menu);
        }

        // This list is reused for the lore of each crafted non-stew item.
        List<String> lore = new ArrayList<>();

        // Recipes fill the slots from 9 on, in config order
        final int[] position = {0};
        // position is a one-element array so the lambda can change it. It counts keys exactly as
        // createProvision does, so the third key (position 2) is the one in slot 9 + 2 = 11.
        plugin.getConfig().getConfigurationSection("provisioning").getKeys(false).forEach(key -> {
                if (provisionclick.getRawSlot() == 9 + position[0]) {


                    // Stays 1 only while the player holds every required material
                    final int[] craftable = {1};
                    // Once a requirement fails, the && craftable[0] == 1 test keeps craftable at
                    // 0. For example, if A is met, B is missing and C is met, the steps give 1, 0,
                    // 0.
                    plugin.getConfig().getConfigurationSection("provisioning." + key + ".requirements").getKeys(false).forEach(subkey -> {
                        ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("provisioning." + key + ".requirements." + subkey + ".type")));
                            item.setAmount(plugin.getConfig().getInt("provisioning." + key + ".requirements." + subkey + ".amount"));

                            // containsAtLeast counts the total across stacks, so a need of 3 can
                            // be met by stacks of 2 and 1.
                            if (p.getInventory().containsAtLeast(item, plugin.getConfig().getInt("provisioning." + key + ".requirements." + subkey + ".amount")) && craftable[0] == 1) {
                                craftable[0] = 1;
                            } else {
                                craftable[0] = 0;
                            }
                    });
                    // getInt gives 0 for a missing path, so a player with no saved level counts as
                    // level 0, and a recipe without required-level needs no level.
                    if (craftable[0] == 1 && Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level") >= plugin.getConfig().getInt("provisioning." + key + ".required-level")) {
                        // Materials are removed only after every requirement has passed, so a
                        // failed craft takes nothing.
                        plugin.getConfig().getConfigurationSection("provisioning." + key + ".requirements").getKeys(false).forEach(subkey -> {
                            ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("provisioning." + key + ".requirements." + subkey + ".type")));
                            item.setAmount(plugin.getConfig().getInt("provisioning." + key + ".requirements." + subkey + ".amount"));
                            p.getInventory().removeItem(item);
                        });


                        if (!(plugin.getConfig().getString("provisioning." + key + ".item").equalsIgnoreCase("SUSPICIOUS_STEW"))) {
                            ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("provisioning." + key + ".item")));
                            ItemMeta itemmeta = item.getItemMeta();
                            itemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("provisioning."+key+".name")));
                            lore.clear();
                            for (String i : plugin.getConfig().getStringList("provisioning."+key+".lore")) {
                                lore.add(ChatColor.translateAlternateColorCodes('&', i));
                            }
                            itemmeta.setLore(lore);
                            item.setItemMeta(itemmeta);
                            // firstEmpty is -1 when no slot is empty; the item is then dropped at
                            // the player's feet instead.
                            if (p.getInventory().firstEmpty() == -1) {
                                p.getWorld().dropItemNaturally(p.getLocation(), item);
                            } else {
                                p.getInventory().addItem(item);
                            }
                        }
                        else {
                            ItemStack item = SusStew.makeStew(key);
                            // addItem returns whatever didn't fit, and each of those stacks is
                            // dropped at the player.
                            p.getInventory().addItem(item).values().forEach(left -> p.getWorld().dropItemNaturally(p.getLocation(), left));
                        }
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_SPLASH, 1, 1);
                        Levels.addProvisionXP(plugin.getConfig().getInt("provisioning." + key + ".xp-reward"), p);
                        // The screen is rebuilt so the level, XP bar and level-requirement lines
                        // show the new XP and inventory.
                        p.closeInventory();
                        ProvisionGUI.createProvision(p);
                        p.openInventory(ProvisionGUI.provision);

                    } else if (Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level") < plugin.getConfig().getInt("provisioning." + key + ".required-level")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r"+plugin.getConfig().getString("no-level-msg")));
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r"+plugin.getConfig().getString("no-materials-msg")));
                    }
                }
                // This runs for every key, clicked or not, so the count stays in step with the
                // slot layout.
                position[0]++;
        });
    }

    public static void createProvision(Player p) {
        // Six rows of nine leave slots 9 to 53 for recipes, which is room for 45 of them.
        provision = Bukkit.createInventory(null, 54, ChatColor.RED+""+ChatColor.BOLD+"Provisioning");

        ItemStack provisionhead = GetSkull.getSkull(p.getName());
        ItemMeta provisionheadmeta = provisionhead.getItemMeta();
        provisionheadmeta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"Provision");
        List<String> lore = new ArrayList<>();
        lore.clear();
        lore.add(ChatColor.translateAlternateColorCodes('&', "&fLevel: &a" + LevelUI.getProvisionLev(p)));
        lore.add(" ");
        lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getProvisionBar(p)));
        lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getProvisionXP(p)));
        provisionheadmeta.setLore(lore);
        provisionhead.setItemMeta(provisionheadmeta);
        provision.setItem(4, provisionhead);

        ItemStack provisionback = new ItemStack(Material.BARRIER);
        ItemMeta provisionbackmeta = provisionback.getItemMeta();
        provisionbackmeta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"Back to Menu");
        lore.clear();
        provisionback.setItemMeta(provisionbackmeta);
        provision.setItem(8, provisionback);


        final int[] position = {0};
        plugin.getConfig().getConfigurationSection("provisioning").getKeys(false).forEach(key -> {
            // A non-stew icon's lore is built from the config lore, then a blank line, then a
            // "Requires:" list.
            if (!(plugin.getConfig().getString("provisioning." + key + ".item").equalsIgnoreCase("SUSPICIOUS_STEW"))) {
                ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("provisioning." + key + ".item")));
                ItemMeta itemmeta = item.getItemMeta();
                itemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("provisioning." + key + ".name")));
                lore.clear();
                for (String i : plugin.getConfig().getStringList("provisioning." + key + ".lore")) {
                    lore.add(ChatColor.translateAlternateColorCodes('&', i));
                }
                lore.add(" ");
                lore.add(ChatColor.WHITE + "Requires:");
                plugin.getConfig().getConfigurationSection("provisioning." + key + ".requirements").getKeys(false).forEach(subkey -> {
                    // Amounts and types are read as strings, and underscores in the type become
                    // spaces, so 2 of COOKED_BEEF shows as "2 COOKED BEEF".
                    lore.add(ChatColor.translateAlternateColorCodes('&',
                            "&c\u27a4 &f " + plugin.getConfig().getString("provisioning." + key + ".requirements." + subkey + ".amount") + " " + plugin.getConfig().getString("provisioning." + key + ".requirements." + subkey + ".type").replace("_", " ")));
                });
                // This line appears only while the player's level is below the requirement, so it
                // drops off on the next rebuild once that level is reached.
                if (Main.data.getConfig().getInt("player-data." + p.getUniqueId().toString() + ".provision-level") < plugin.getConfig().getInt("provisioning." + key + ".required-level"))
                    lore.add(ChatColor.RED + "" + ChatColor.BOLD + "Requires Provisioning Level " + plugin.getConfig().getString("provisioning." + key + ".required-level"));
                itemmeta.setLore(lore);
                item.setItemMeta(itemmeta);

                provision.setItem(9 + position[0], item);
            }
            else {
                // Stew icons are built by SusStew from the recipe key and the player.
                ItemStack item = SusStew.makeGUIStew(key, p);

                provision.setItem(9 + position[0], item);
            }
            // The counter goes up in both branches, matching the click handler's count.
            position[0]++;
        });
    }
}
