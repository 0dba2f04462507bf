/*
 * Builds a shared 27-slot menu that shows the player's head with their four craft levels and four
 * craft icons, and handles clicks on it. The click handler picks out this menu by its title,
 * cancels the click, and sends slots 10, 12, 14 and 16 to the Smithing, Forging, Fletching and
 * Provisioning screens. For each of those it builds the screen first and then opens it. The static
 * menu field holds only the last screen built, so createMenu must run right before the menu is
 * opened for a player.
 */
package me.Brarera.RPGCrafter;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MenuGUI implements Listener {

    private Main plugin;

    /**
     * Registering in the constructor means that creating one instance is enough for menu clicks to
     * be handled.
     */
    public MenuGUI (Main plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * One inventory shared by all players. It is rebuilt by createMenu each time, so clicks are
     * matched by the menu's title, which every player's menu keeps.
     */
    public static Inventory menu;

    @EventHandler
    public void onMenuClick (InventoryClickEvent menuclick) {
        // Any other screen is left alone.
        if (!menuclick.getView().getTitle().equals(ChatColor.RED+""+ChatColor.BOLD+"RPG Crafter Menu")) { return; }
        // Cancelling stops the player from taking the display icons out of the menu, or putting
        // items into its empty slots.
        menuclick.setCancelled(true);
        // The click is already cancelled at this point, so returning here on an empty slot still
        // blocks items from being placed.
        if (menuclick.getCurrentItem() == null) { return; }
        // This cast assumes the clicker is a player.
        Player p = (Player) menuclick.getWhoClicked();

        // These slot numbers must match the slots that createMenu places the icons in (10, 12, 14
        // and 16). Raw slots past 26 are the player's own inventory, so they match no icon.
        if (menuclick.getRawSlot() == 10) {
            // Each craft screen is shared and rebuilt per player, so it is created for this player
            // just before it is opened; opening it without creating it first would show whoever's
            // screen was built last.
            p.closeInventory();
            SmithingGUI.createSmith(p);
            p.openInventory(SmithingGUI.smith);
        }
        else if (menuclick.getRawSlot() == 12) {
            p.closeInventory();
            ForgeGUI.createForge(p);
            p.openInventory(ForgeGUI.forge);
        }
        else if (menuclick.getRawSlot() == 14) {
            p.closeInventory();
            FletchGUI.createFletch(p);
            p.openInventory(FletchGUI.fletch);
        }
        else if (menuclick.getRawSlot() == 16) {
            p.closeInventory();
            ProvisionGUI.createProvision(p);
            p.openInventory(ProvisionGUI.provision);
        }
    }

    public static void createMenu (Player p) {

        // This title must equal the string checked in onMenuClick, or clicks stop being routed. 27
        // slots make three rows of nine, so slot 4 is the top middle and slots 10 to 16 sit across
        // the middle row.
        menu = Bukkit.createInventory(null, 27, ChatColor.RED+""+ChatColor.BOLD+"RPG Crafter Menu");

        // The head item carries a four-line lore, one line per craft level, read from LevelUI for
        // this player.
        ItemStack main = GetSkull.getSkull(p.getName());
        ItemMeta mainmeta = main.getItemMeta();
        mainmeta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"RPG Crafter Menu");
        // This one list is reused for every icon and cleared before each icon's lines are added.
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.translateAlternateColorCodes('&', "&fSmithing Level: &a" + LevelUI.getSmithLev(p)));
        lore.add(ChatColor.translateAlternateColorCodes('&', "&fForging Level: &a" + LevelUI.getForgeLev(p)));
        lore.add(ChatColor.translateAlternateColorCodes('&', "&fFletching Level: &a" + LevelUI.getFletchLev(p)));
        lore.add(ChatColor.translateAlternateColorCodes('&', "&fProvisioning Level: &a" + LevelUI.getProvisionLev(p)));
        mainmeta.setLore(lore);
        main.setItemMeta(mainmeta);
        menu.setItem(4, main);

        ItemStack mainsmith = new ItemStack(Material.IRON_SWORD);
        ItemMeta mainsmithmeta = mainsmith.getItemMeta();
        mainsmithmeta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"Smithing");
        lore.clear();
        lore.add(ChatColor.translateAlternateColorCodes('&', "&fLevel: &a" + LevelUI.getSmithLev(p)));
        lore.add(" ");
        lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getSmithBar(p)));
        lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getSmithXP(p)));
        mainsmithmeta.setLore(lore);
        // HIDE_ATTRIBUTES keeps the sword's stats out of its tooltip, and the chestplate below
        // does the same; the bow and stew icons don't set this flag.
        mainsmithmeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        mainsmith.setItemMeta(mainsmithmeta);
        menu.setItem(10, mainsmith);

        ItemStack mainforge = new ItemStack(Material.IRON_CHESTPLATE);
        ItemMeta mainforgemeta = mainforge.getItemMeta();
        mainforgemeta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"Forging");
        lore.clear();
        lore.add(ChatColor.translateAlternateColorCodes('&', "&fLevel: &a" + LevelUI.getForgeLev(p)));
        lore.add(" ");
        lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getForgeBar(p)));
        lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getForgeXP(p)));
        mainforgemeta.setLore(lore);
        mainforgemeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        mainforge.setItemMeta(mainforgemeta);
        menu.setItem(12, mainforge);

        ItemStack mainfletch = new ItemStack(Material.BOW);
        ItemMeta mainfletchmeta = mainfletch.getItemMeta();
        mainfletchmeta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"Fletching");
        lore.clear();
        lore.add(ChatColor.translateAlternateColorCodes('&', "&fLevel: &a" + LevelUI.getFletchLev(p)));
        lore.add(" ");
        lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getFletchBar(p)));
        lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getFletchXP(p)));
        mainfletchmeta.setLore(lore);
        mainfletch.setItemMeta(mainfletchmeta);
        menu.setItem(14, mainfletch);

        ItemStack mainprovision = new ItemStack(Material.SUSPICIOUS_STEW);
        ItemMeta mainprovisionmeta = mainprovision.getItemMeta();
        mainprovisionmeta.setDisplayName(ChatColor.RED+""+ChatColor.BOLD+"Provisioning");
        lore.clear();
        lore.add(ChatColor.translateAlternateColorCodes('&', "&fLevel: &a" + LevelUI.getProvisionLev(p)));
        lore.add(" ");
        lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getProvisionBar(p)));
        lore.add(ChatColor.translateAlternateColorCodes('&', LevelUI.getProvisionXP(p)));
        mainprovisionmeta.setLore(lore);
        mainprovision.setItemMeta(mainprovisionmeta);
        menu.setItem(16, mainprovision);

    }
}
