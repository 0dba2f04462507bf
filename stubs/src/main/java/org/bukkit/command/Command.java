package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for the Bukkit API: a command as plugin.yml declares it.
 */
public abstract class Command {

	private final String usageMessage;

	protected Command(String name, String description, String usageMessage, List<String> aliases) {
		// A null usage stays null here. Bukkit uses "/" plus the name.
		this.usageMessage = usageMessage;
	}

	public String getUsage() {
		return usageMessage;
	}
}
