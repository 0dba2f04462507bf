/*
 * Checks that enabling the plug-in writes config.yml and data.yml, and that a restart over edited
 * copies leaves both as they are.
 */
package me.Brarera.RPGCrafter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class EnableTest extends HostedPlugin {

	@Test
	void enableWritesTheDefaultFilesOnceAndKeepsEditedOnes() throws Exception {
		assertTrue(new String(Files.readAllBytes(file("config.yml").toPath()), StandardCharsets.UTF_8).contains("max-level: 50"));
		assertTrue(file("data.yml").isFile());

		edit("config.yml", "The config files were reloaded.", "Edited on disk.");
		Files.write(file("data.yml").toPath(), "player-data:\n  someone:\n    smith-level: 4\n".getBytes(StandardCharsets.UTF_8));
		start();

		// Byte for byte the same, so enabling neither rewrote nor saved data.yml.
		assertEquals("player-data:\n  someone:\n    smith-level: 4\n", new String(Files.readAllBytes(file("data.yml").toPath()), StandardCharsets.UTF_8));
		// The edited message shows config.yml was kept too.
		assertTrue(run("console rpgcrafter reload").contains("Edited on disk."));
	}
}
