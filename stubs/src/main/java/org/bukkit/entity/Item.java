package org.bukkit.entity;

/**
 * Stand-in for the Bukkit API: an item lying on the ground.
 */
public interface Item {
}
