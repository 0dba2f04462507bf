package me.Brarera.RPGCrafter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import host.ConsoleHost;
import host.StandInMeta;
import host.StandInServer;

/**
 * Starts the plug-in on the stand-in server in a fresh folder, as the console host does, and runs
 * typed lines through the console host.
 */
abstract class HostedPlugin {

	/**
	 * A new folder for each test, so every test starts from the default files.
	 */
	@TempDir
	File folder;
	StandInServer server;
	private ByteArrayOutputStream output;

	@BeforeEach
	void start() throws Exception {
		output = new ByteArrayOutputStream();
		server = new StandInServer(folder, "Steve", new PrintStream(output, true, "UTF-8"));
		server.load(new File("target/classes"));
		server.enable();
	}

	/**
	 * What the lines printed, each carried out as if typed into the console host.
	 */
	String run(String... lines) {
		// Cleared first, so each run returns only what its own lines printed.
		output.reset();
		for (String line : lines) {
			ConsoleHost.handle(server, line);
		}
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	File file(String name) {
		return new File(folder, "plugins/RPGCrafter/" + name);
	}

	void edit(String name, String from, String to) throws IOException {
		String text = new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
		Files.write(file(name).toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * A value the data file on disk holds.
	 */
	String saved(String path) {
		// Read from disk, not from the plug-in's memory, so an assertion on it also checks that
		// the value was saved.
		return YamlConfiguration.loadConfiguration(file("data.yml")).getString(path);
	}

	String steve(String key) {
		return saved("player-data." + server.getPlayer().getUniqueId() + "." + key);
	}

	static int count(String text, String part) {
		// The -1 limit keeps trailing empty parts, so a match at the very end is counted: "a,b,"
		// split on "," gives 3 parts, so 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	Inventory screen() {
		return server.getPlayer().getOpenInventory().getTopInventory();
	}

	/**
	 * The item in the slot as the console host prints it, colour codes as & codes.
	 */
	static String item(Inventory inventory, int slot) {
		ItemStack item = inventory.getItem(slot);
		return item == null ? "empty" : String.join("\n", StandInMeta.describe(item));
	}

	/**
	 * The first stack of the material the player carries, as item() gives it.
	 */
	String held(Material material) {
		// The 36 storage and hotbar slots.
		for (int slot = 0; slot < 36; slot++) {
			String item = item(server.getPlayer().getInventory(), slot);
			// The space after the name keeps a material from matching a longer one that begins
			// with it.
			if (item.startsWith(material + " ")) {
				return item;
			}
		}
		return "none";
	}

	int carried(Material material) {
		int amount = 0;
		for (int slot = 0; slot < 36; slot++) {
			ItemStack item = server.getPlayer().getInventory().getItem(slot);
			amount += item != null && item.getType() == material ? item.getAmount() : 0;
		}
		return amount;
	}
}
