/*
 * Builds a 54-slot chest screen of smithing recipes from the plugin config and turns a clicked
 * recipe into a finished item when the player qualifies. createSmith fills a shared static
 * inventory with the player's head at slot 4, a back button at slot 8, and one recipe per key
 * under "smithing" starting at slot 9, in key order. onSmithClick recognises the screen by its
 * title and maps the clicked raw slot back to a recipe key by walking the same keys in the same
 * order. It then checks the player's materials and the smith-level stored in Main.data; on success
 * it takes the materials, gives the item, awards XP, and rebuilds and reopens the screen. Both
 * methods read the static plugin field, so a SmithingGUI must be constructed before createSmith is
 * called.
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

public class SmithingGUI implements Listener{
    /**
     * Set by the constructor and read by the static createSmith and by the click handler; it stays
     * null until a SmithingGUI has been created.
     */
    private static Main plugin;
    /**
     * One inventory shared by all players; each createSmith call replaces it with one built for
     * the given player, and callers open it straight after.
     */
    public static Inventory smith;

    // Constructor
    public SmithingGUI(Main plugin) {
        this.plugin = plugin;
        // Registering here makes onSmithClick active as soon as this object is created.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    // Smithing Menu Click Event Code
    @EventHandler
    public void onSmithClick(InventoryClickEvent smithclick){
        // Check if player clicks on Smithing Inv
        // It is known by its title, since each call to createSmith replaces the shared inventory.
        if (!smithclick.getView().getTitle().equals(ChatColor.RED + "" + ChatColor.BOLD + "Smithing")){return;}
        else {
            // Every click on this screen gets cancelled, so items can't be taken out or put in.
            // Clicks on empty slots are ignored after that.
            smithclick.setCancelled(true);
            if (smithclick.getCurrentItem() == null){return;}
            else {
                Player p = (Player)smithclick.getWhoClicked();
                // Slot 8 holds the back button. After it reopens the main menu, the loop below
                // still runs, but no recipe sits at slot 8, so nothing matches. Raw slots past 53
                // are the player's own inventory, so they match no button or recipe.
                if (smithclick.getRawSlot() == 8){
                    p.closeInventory();
                    MenuGUI.createMenu(p);
                    p.openInventory(MenuGUI.menu);
                }
                List<String> lore = new ArrayList<>();
                // A one-element array is used because lambdas can only capture effectively final
                // locals. It counts keys so that key n corresponds to raw slot 9+n, the layout
                // createSmith used; for example, raw slot 11 matches the third key.
                int[] position = new int[1];
                plugin.getConfig().getConfigurationSection("smithing").getKeys(false).forEach((key) -> {
                    if (smithclick.getRawSlot() == 9+position[0]){
                        // Starts at 1 and drops to 0 at the first requirement the inventory lacks,
                        // and the craftable[0] == 1 test keeps it at 0 afterwards. For example,
                        // with 5 of 3 iron needed and 1 of 4 coal needed, it ends at 0.
                        int[] craftable = new int[1];
                        craftable[0] = 1;
                        plugin.getConfig().getConfigurationSection("smithing."+key+".requirements").getKeys(false).forEach((subkey) -> {
                            // If slot clicked, check materials
                            ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("smithing." + key + ".requirements."+subkey+".type")));
                            item.setAmount(plugin.getConfig().getInt("smithing." + key + ".requirements."+subkey+".amount"));
                            if (p.getInventory().containsAtLeast(item, plugin.getConfig().getInt("smithing." + key + ".requirements."+subkey+".amount")) && craftable[0] == 1){
                                craftable[0] = 1;
                            }else{
                                craftable[0] = 0;
                            }
                        });
                        // Check level requirements
                        if (craftable[0] == 1 && Main.data.getConfig().getInt("player-data."+p.getUniqueId().toString()+".smith-level") >= plugin.getConfig().getInt("smithing."+key+".required-level")){
                            plugin.getConfig().getConfigurationSection("smithing."+key+".requirements").getKeys(false).forEach((subkey) -> {
                                ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("smithing." + key + ".requirements."+subkey+".type")));
                                item.setAmount(plugin.getConfig().getInt("smithing." + key + ".requirements."+subkey+".amount"));
                                // Removes the configured amount of each requirement type.
                                p.getInventory().removeItem(item);
                            });
                            // Built the same way as the display item in createSmith, but without
                            // the Requires lines or the level warning.
                            ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("smithing." + key + ".item")));
                            ItemMeta itemmeta = item.getItemMeta();
                            itemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("smithing." + key + ".name")));
                            lore.clear();
                            for (String i : plugin.getConfig().getStringList("smithing." + key + ".lore")){
                                lore.add(ChatColor.translateAlternateColorCodes('&', i));
                            }
                            itemmeta.setLore(lore);
                            // The true argument to addEnchant lets levels above an enchantment's
                            // normal maximum apply.
                            if (plugin.getConfig().getBoolean("smithing." + key + ".enchanted")){
                            plugin.getConfig().getConfigurationSection("smithing."+key+".enchantments").getKeys(false).forEach((subkey) -> {
                                itemmeta.addEnchant(Enchantment.getByName(plugin.getConfig().getString("smithing." + key + ".enchantments."+subkey+".type")), plugin.getConfig().getInt("smithing." + key + ".enchantments."+subkey+".level"), true);
                                });}
                            item.setItemMeta(itemmeta);
                            // With a full inventory, the item is dropped at the player's feet
                            // instead of being added.
                            if (p.getInventory().firstEmpty() == -1){
                                p.getWorld().dropItemNaturally(p.getLocation(), item);
                            }else{
                                p.getInventory().addItem(item);
                            }
                            p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_USE, 1.0f, 1.0f );
                            Levels.addSmithXP(plugin.getConfig().getInt("smithing." + key + ".xp-reward"), p);
                            p.closeInventory();
                            // Rebuilding and reopening refreshes the head's level lore and each
                            // recipe's level-requirement line for this player.
                            createSmith(p);
                            p.openInventory(SmithingGUI.smith);
                        }else if (Main.data.getConfig().getInt("player-data."+p.getUniqueId().toString()+".smith-level") < plugin.getConfig().getInt("smithing."+key+".required-level")){
                            // WARN: NOT ENOUGH SMITHING LEVEL
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + plugin.getConfig().getString("no-level-msg")));
                        }else{
                            // WARN: NOT ENOUGH MATERIALS
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + plugin.getConfig().getString("no-materials-msg")));
                        }
                    }
                    position[0] = position[0]+1;
                });
            }
        }
    }

    // Smithing Menu GUI Code
    public static void createSmith(Player p){
        // The title must equal the string onSmithClick compares against, or clicks on this screen
        // are not handled.
        smith = Bukkit.createInventory(null, 54, ChatColor.RED + "" + ChatColor.BOLD + "Smithing");

        // Player Head Code
        ItemStack smithhead = GetSkull.getSkull(p.getName());
        ItemMeta smithheadmeta = smithhead.getItemMeta();
        smithheadmeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Smithing");
        List<String> lore = new ArrayList<>();
        lore.clear();
        // Head lore is the level, a blank line, then the progress bar and XP text from LevelUI.
        lore.add(ChatColor.translateAlternateColorCodes('&', "&fLevel: &a" + LevelUI.getSmithLev(p)));
        lore.add(" ");
        lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getSmithBar(p)));
        lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getSmithXP(p)));
        smithheadmeta.setLore(lore);
        smithhead.setItemMeta(smithheadmeta);
        smith.setItem(4, smithhead);

        // Back Button Code
        ItemStack smithback = new ItemStack(Material.BARRIER);
        ItemMeta smithbackmeta = smithback.getItemMeta();
        smithbackmeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Back to Menu");
        lore.clear();
        smithback.setItemMeta(smithbackmeta);
        smith.setItem(8, smithback);

        // Menu Positions Code
        int[] position = new int[1];

        // Searching for items within smithing config
        plugin.getConfig().getConfigurationSection("smithing").getKeys(false).forEach((key) -> {

            ItemStack item = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("smithing." + key + ".item")));
            ItemMeta itemmeta = item.getItemMeta();
            itemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("smithing." + key + ".name")));
            // The one lore list is reused for every key and emptied at the start of each.
            lore.clear();
            for (String i : plugin.getConfig().getStringList("smithing." + key + ".lore")){
                lore.add(ChatColor.translateAlternateColorCodes('&', i));
            }
            lore.add(" ");
            lore.add(ChatColor.WHITE + "Requires:");
            plugin.getConfig().getConfigurationSection("smithing."+key+".requirements").getKeys(false).forEach((subkey) -> {
                // The amount is read as text and the type's underscores become spaces; for
                // example, amount 3 with IRON_INGOT shows "3 IRON INGOT".
                lore.add(ChatColor.translateAlternateColorCodes('&', "&c➤ &f " + plugin.getConfig().getString("smithing." + key + ".requirements."+subkey+".amount") + " " + plugin.getConfig().getString("smithing." + key + ".requirements."+subkey+".type").replace("_", " ")));
            });

            // Check level requirement and add lore if lower
            if (Main.data.getConfig().getInt("player-data."+p.getUniqueId().toString()+".smith-level") < plugin.getConfig().getInt("smithing."+key+".required-level")){
                lore.add(ChatColor.RED + "" + ChatColor.BOLD + "Requires Smithing Level " + plugin.getConfig().getString("smithing."+key+".required-level"));
            }

            itemmeta.setLore(lore);

            // Adding enchants if they are there
            if (plugin.getConfig().getBoolean("smithing." + key + ".enchanted")){
                plugin.getConfig().getConfigurationSection("smithing."+key+".enchantments").getKeys(false).forEach((subkey) -> {
                    itemmeta.addEnchant(Enchantment.getByName(plugin.getConfig().getString("smithing." + key + ".enchantments."+subkey+".type")), plugin.getConfig().getInt("smithing." + key + ".enchantments."+subkey+".level"), true);
                });
            }

            item.setItemMeta(itemmeta);
            smith.setItem(9+position[0], item);
            position[0] = position[0]+1;
        });
    }
}
