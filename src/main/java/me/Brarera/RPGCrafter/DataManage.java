package me.Brarera.RPGCrafter;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The player data file, data.yml in the plugin's data folder. Levels and XP live under
 * player-data.<uuid> in it, apart from the settings in config.yml.
 */
public class DataManage {
	
	/**
	 * The data file is kept apart from config.yml, so a reload of settings never reads or writes
	 * player levels.
	 */
	private Main plugin;
	private File configFile;
	private FileConfiguration dataConfig = null;
	
	public DataManage(Main plugin) {
		this.plugin = plugin;
		this.configFile = new File(plugin.getDataFolder(), "data.yml");
	}
	
	/**
	 * Reads the file again from disk. Changes that were not saved are dropped.
	 */
	public void reloadConfig() {
		dataConfig = YamlConfiguration.loadConfiguration(configFile);
	}
	
	/**
	 * The data, read from the file the first time it is asked for.
	 */
	public FileConfiguration getConfig() {
		// Read on first use only. saveConfig goes through here too, so saving before any read
		// writes back what the file held.
		if (dataConfig == null) {
			reloadConfig();
		}
		return dataConfig;
	}
	
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// A failed save only logs; the values stay in memory and the next save tries again.
			plugin.getLogger().log(Level.SEVERE, "Could not save the data to " + configFile, e);
		}
	}
	
	/**
	 * Writes the data.yml packed in the jar into the data folder, only when the file is absent.
	 */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			// With false an existing file is kept, so levels edited on disk survive a restart.
			plugin.saveResource("data.yml", false);
		}
	}
	
}
