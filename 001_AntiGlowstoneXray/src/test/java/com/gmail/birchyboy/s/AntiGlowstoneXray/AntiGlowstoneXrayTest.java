/*
 * Drives the AntiGlowstoneXray plug-in through the test server in org.bukkit and checks each
 * player's printed state. start may write a config.yml into a temporary folder, makes a fresh
 * server there and loads the plug-in from the test class loader. run then feeds console lines in
 * order. The tests check which players under which blocks get blinded or killed on a scheduled
 * tick, and that the others stay untouched.
 */
package com.gmail.birchyboy.s.AntiGlowstoneXray;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AntiGlowstoneXrayTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;

	/**
	 * With null nothing is written first, so the final assertion shows that enabling the plug-in
	 * created config.yml by itself.
	 */
	void start(String config) throws Exception {
		File file = new File(folder.getRoot(), "plugins/AntiGlowstoneXray/config.yml");
		if (config != null) {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), config);
		}
		server = new Server(folder.getRoot());
		server.load(getClass().getClassLoader());
		assertTrue(file.exists());
	}

	void run(String... lines) {
		for (String line : lines)
			server.run(line);
	}

	@Test
	public void enableWritesConfigAndChecksEveryTicks() throws Exception {
		start(null);
		// With the default config, nothing happens through the first 20 ticks. On the 21st tick
		// the player is blinded at amplifier 2 for 21 ticks.
		run("join Alice w 0 64 0", "tick", "block w 0 65 0 GLOWSTONE", "tick 19");
		assertFalse(server.entity("Alice").toString().contains("BLINDNESS"));
		run("tick");
		assertTrue(server.entity("Alice").toString().contains("BLINDNESS amplifier 2 for 21"));
	}

	@Test
	public void blindsOnlyUnderTheThreeBlocks() throws Exception {
		start("ticks: 5\npunishment: BLIND\n");
		// A, B and C stand under glowstone, TNT and a redstone block, and D stands under stone. E
		// has glowstone at its own feet height, so only the block at y+1 counts.
		run("join A w 0 64 0", "block w 0 65 0 GLOWSTONE", "join B w 2 64 0", "block w 2 65 0 TNT", "join C w 4 64 0",
				"block w 4 65 0 REDSTONE_BLOCK", "join D w 6 64 0", "block w 6 65 0 STONE", "join E w 8 64 0",
				"block w 8 64 0 GLOWSTONE", "tick");
		for (String name : new String[] { "A", "B", "C" })
			assertTrue(server.entity(name).toString().contains("BLINDNESS amplifier 2 for 6"));
		assertTrue(server.entity("D").toString().contains("effects []"));
		assertTrue(server.entity("E").toString().contains("effects []"));
	}

	@Test
	public void otherPunishmentKills() throws Exception {
		// Any punishment other than BLIND, here kill, drops health to 0. Bob has nothing above him
		// and stays at full health with no effects.
		start("ticks: 5\npunishment: kill\n");
		run("join Alice w 0 64 0", "block w 0 65 0 TNT", "join Bob w 2 64 0", "tick");
		assertTrue(server.entity("Alice").toString().contains("health 0.0"));
		assertTrue(server.entity("Bob").toString().contains("health 20.0/20.0 at w 2.0 64.0 0.0 effects []"));
	}
}
