package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;

/**
 * Stand-in for the Bukkit API: a player on the server.
 */
public interface Player extends HumanEntity, OfflinePlayer {

	void playSound(Location location, Sound sound, float volume, float pitch);

	Spigot spigot();

	/**
	 * The chat components a player is sent. The host overrides what it supports.
	 */
	class Spigot {

		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
