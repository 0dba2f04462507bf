/*
 * Builds suspicious stew items from entries under "provisioning" in the plugin config, each
 * carrying the configured potion effects, name and lore. makeStew produces the stew as handed to
 * the player. makeGUIStew produces the same stew for display in a menu, adding a Requires list
 * and, when the player's provision-level in Main.data is below required-level, a red level line.
 * Both read the static plugin field, so a SusStew must be constructed before either is called.
 */
package me.Brarera.RPGCrafter;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SuspiciousStewMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SusStew {
    /**
     * Assigned in the constructor; the static methods read it.
     */
    private static Main plugin;
    // Constructor
    public SusStew(Main plugin) {
        this.plugin = plugin;
    }

    public static ItemStack makeStew(String key) {
        List<String> lore = new ArrayList<>();
        //Sus Stew Creator
        ItemStack stew = new ItemStack(Material.SUSPICIOUS_STEW);
        SuspiciousStewMeta stewmeta = (SuspiciousStewMeta) stew.getItemMeta();
        plugin.getConfig().getConfigurationSection("provisioning."+key+".effects").getKeys(false).forEach((subkey) -> {
            // The configured duration is in seconds and multiplied by 20 to get ticks, so 8
            // becomes 160; amplifier 0 gives effect level I.
            PotionEffect effect = new PotionEffect(PotionEffectType.getByName(plugin.getConfig().getString("provisioning." + key + ".effects."+subkey+".type")), plugin.getConfig().getInt("provisioning." + key + ".effects."+subkey+".duration")*20, 0);
            // The true flag replaces any existing custom effect of the same type.
            stewmeta.addCustomEffect(effect, true);
        });
        //Setting Name
        stewmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("provisioning." + key + ".name")));
        //Setting Lore
        lore.clear();
        // Lore lines may use & colour codes, which are translated here.
        for (String i : plugin.getConfig().getStringList("provisioning." + key + ".lore")){
            lore.add(ChatColor.translateAlternateColorCodes('&', i));
        }
        stewmeta.setLore(lore);
        stew.setItemMeta(stewmeta);
        return stew;
    }

    public static ItemStack makeGUIStew(String key, Player p) {
        List<String> lore = new ArrayList<>();
        //Sus Stew Creator
        ItemStack stew = new ItemStack(Material.SUSPICIOUS_STEW);
        SuspiciousStewMeta stewmeta = (SuspiciousStewMeta) stew.getItemMeta();
        plugin.getConfig().getConfigurationSection("provisioning."+key+".effects").getKeys(false).forEach((subkey) -> {
            // Effects are built exactly as in makeStew, so the displayed stew shows the same
            // effects the real one carries.
            PotionEffect effect = new PotionEffect(PotionEffectType.getByName(plugin.getConfig().getString("provisioning." + key + ".effects."+subkey+".type")), plugin.getConfig().getInt("provisioning." + key + ".effects."+subkey+".duration")*20, 0);
            stewmeta.addCustomEffect(effect, true);
        });
        //Setting Name
        stewmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("provisioning." + key + ".name")));
        //Setting Lore
        lore.clear();
        for (String i : plugin.getConfig().getStringList("provisioning." + key + ".lore")){
            lore.add(ChatColor.translateAlternateColorCodes('&', i));
        }

        // Adding Requirements Lore
        lore.add(" ");
        lore.add(ChatColor.WHITE + "Requires:");
        plugin.getConfig().getConfigurationSection("provisioning."+key+".requirements").getKeys(false).forEach((subkey) -> {
            // Each line shows the amount as text and the type with underscores turned into spaces,
            // such as "2 RED MUSHROOM".
            lore.add(ChatColor.translateAlternateColorCodes('&', "&c➤ &f " + plugin.getConfig().getString("provisioning." + key + ".requirements."+subkey+".amount") + " " + plugin.getConfig().getString("provisioning." + key + ".requirements."+subkey+".type").replace("_", " ")));
        });

        // Check level requirement and add lore if lower
        if (Main.data.getConfig().getInt("player-data."+p.getUniqueId().toString()+".provision-level") < plugin.getConfig().getInt("provisioning."+key+".required-level")){
            lore.add(ChatColor.RED + "" + ChatColor.BOLD + "Requires Provisioning Level " + plugin.getConfig().getString("provisioning."+key+".required-level"));
        }

        stewmeta.setLore(lore);
        stew.setItemMeta(stewmeta);
        return stew;
    }
}
