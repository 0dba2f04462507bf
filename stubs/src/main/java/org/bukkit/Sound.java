package org.bukkit;

/**
 * Stand-in for the Bukkit API: the sounds that RPGCrafter plays.
 */
public enum Sound {
	BLOCK_ANVIL_USE,
	BLOCK_LAVA_EXTINGUISH,
	ENTITY_PLAYER_LEVELUP,
	ENTITY_PLAYER_SPLASH,
	ENTITY_VILLAGER_WORK_FLETCHER
}
