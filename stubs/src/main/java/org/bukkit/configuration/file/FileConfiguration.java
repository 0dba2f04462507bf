package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.MemorySection;

/**
 * Stand-in for the Bukkit API: a configuration kept in a file.
 */
public abstract class FileConfiguration extends MemorySection implements Configuration {

	/**
	 * Values this configuration does not hold are read from these.
	 */
	public void setDefaults(Configuration defaults) {
		// Null is taken here, unlike Bukkit, which rejects it.
		this.defaults = defaults;
	}

	/**
	 * Writes the configuration to the file, making its folder if needed.
	 */
	public void save(File file) throws IOException {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			writer.write(saveToString());
		}
	}

	public abstract String saveToString();
}
