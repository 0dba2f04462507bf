package org.bukkit.configuration;

/**
 * Stand-in for the Bukkit API: a whole configuration, the root of its sections.
 */
public interface Configuration extends ConfigurationSection {
}
