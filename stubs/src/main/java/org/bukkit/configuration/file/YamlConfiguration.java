package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Stand-in for the Bukkit API: a configuration read from and written as YAML, through snakeyaml.
 */
public class YamlConfiguration extends FileConfiguration {

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setIndent(2);
		String dump = new Yaml(options).dump(toMap());
		return dump.equals("{}\n") ? "" : dump;
	}

	/**
	 * Reads the file. A missing file gives an empty configuration; one that can't be read is
	 * logged and gives an empty one too.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			config.read(reader);
		} catch (FileNotFoundException e) {
			// A file not yet written holds nothing.
		} catch (IOException | YAMLException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.read(reader);
		} catch (YAMLException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load configuration from stream", e);
		}
		return config;
	}

	private void read(Reader reader) {
		Object values = new Yaml().load(reader);
		// A top-level scalar or list gives an empty configuration with nothing logged. Bukkit logs
		// it as not a map.
		if (values instanceof Map) {
			load((Map<?, ?>) values);
		}
	}
}
