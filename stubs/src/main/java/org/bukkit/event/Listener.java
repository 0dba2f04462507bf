package org.bukkit.event;

/**
 * Stand-in for the Bukkit API: a class whose @EventHandler methods receive events.
 */
public interface Listener {
}
