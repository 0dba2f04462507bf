package org.bukkit.configuration;

import java.util.Set;

/**
 * Stand-in for the Bukkit API: a section of a configuration, holding values under keys.
 */
public interface ConfigurationSection {

	/**
	 * The section's own keys in file order; with deep, the paths below them too.
	 */
	Set<String> getKeys(boolean deep);
}
