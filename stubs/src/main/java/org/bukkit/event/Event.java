package org.bukkit.event;

/**
 * Stand-in for the Bukkit API: something that happens on the server and is passed to listeners.
 */
public abstract class Event {
}
