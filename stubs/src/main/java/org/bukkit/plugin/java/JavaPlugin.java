package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Bukkit API: the base of a plug-in's main class, with its data folder, its
 * config.yml and the files packed in its jar.
 */
public abstract class JavaPlugin implements Plugin {

	private Server server;
	private String name;
	private File dataFolder;
	private File configFile;
	private FileConfiguration newConfig;

	/**
	 * Empty here; Bukkit's throws unless its plug-in class loader loaded the class.
	 */
	public JavaPlugin() {
	}

	/**
	 * Stand-in hook: the host calls this once, before onEnable, as a server does through its
	 * plug-in class loader.
	 */
	public final void init(Server server, String name, File dataFolder) {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
		this.configFile = new File(dataFolder, "config.yml");
	}

	@Override
	public final String getName() {
		return name;
	}

	public final Server getServer() {
		return server;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	/**
	 * Bukkit instead keeps one PluginLogger that prefixes messages with the plug-in name.
	 */
	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/**
	 * The data folder's config.yml, read on first use, with the jar's config.yml as its defaults.
	 */
	public FileConfiguration getConfig() {
		if (newConfig == null) {
			reloadConfig();
		}
		return newConfig;
	}

	public void reloadConfig() {
		newConfig = YamlConfiguration.loadConfiguration(configFile);
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			newConfig.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
		}
	}

	/**
	 * Writes the jar's config.yml into the data folder unless one is there.
	 */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			saveResource("config.yml", false);
		}
	}

	/**
	 * Copies a file packed in the jar into the data folder; one already there is kept unless
	 * replace is true.
	 */
	public void saveResource(String resourcePath, boolean replace) {
		InputStream in = getResource(resourcePath);
		if (in == null) {
			throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
		}
		File outFile = new File(dataFolder, resourcePath);
		if (outFile.exists() && !replace) {
			getLogger().warning("Could not save " + outFile.getName() + " to " + outFile + " because it already exists.");
			return;
		}
		outFile.getParentFile().mkdirs();
		try (InputStream source = in; OutputStream out = new FileOutputStream(outFile)) {
			byte[] buffer = new byte[4096];
			for (int read; (read = source.read(buffer)) > 0;) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			getLogger().severe("Could not save " + outFile.getName() + " to " + outFile + ": " + e);
		}
	}

	/**
	 * A file packed in the plug-in's jar, or null.
	 */
	public InputStream getResource(String filename) {
		try {
			URL url = getClass().getClassLoader().getResource(filename);
			if (url == null) {
				return null;
			}
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			return connection.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}
}
