/*
 * Runs the SkeletonBoss plug-in on the test server and captures standard output to check what the
 * server and plug-in print. start writes the given config plus fixed values for probability,
 * health, mount, drop, numofdrops and exp. It then loads the plug-in and joins Alice, who looks 30
 * degrees down along +z. run clears the capture, feeds lines and returns what they printed. Tests
 * cover making a spawned skeleton the king, its death rewards, weapon switching, lightning arrows
 * and the spawnboss, spawnboss2 and killboss commands.
 */
package com.gmail.birchyboy.s.SkeletonBoss;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SkeletonBossTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	/**
	 * With null the file stays absent, so the plug-in copies its default. Otherwise the fixed keys
	 * follow the given text. System.out is redirected only after load, so the Enabled line is not
	 * captured.
	 */
	File start(String config) throws Exception {
		File file = new File(folder.getRoot(), "plugins/SkeletonBoss/config.yml");
		file.getParentFile().mkdirs();
		if (config != null)
			Files.writeString(file.toPath(), config + "\nprobability: 1\nhealth: 100\nmount: HORSE\ndrop: BOW\nnumofdrops: 3\nexp: 7");
		server = new Server(folder.getRoot());
		server.load(getClass().getClassLoader());
		System.setOut(new PrintStream(out, true));
		run("join Alice w 0 64 0 0 30");
		return file;
	}

	String run(String... lines) {
		out.reset();
		for (String line : lines)
			server.run(line);
		return out.toString();
	}

	/**
	 * Alice is #1, so the first creature spawned gets #2.
	 */
	String king() {
		return server.entity("#2").toString();
	}

	@Test
	public void enableWritesDefaultConfig() throws Exception {
		String config = Files.readString(start(null).toPath());
		assertTrue(config.contains("world: all\nprobability: 50\nhealth: 100\nmount: HORSE\n"));
	}

	@Test
	public void skeletonSpawnInConfiguredWorldBecomesKing() throws Exception {
		start("world: W");
		// The skeleton spawned at 5 64 5 ends at Alice's spot, 0 64 0, as a passenger of the horse
		// #3. Alice gets resistance at amplifier 3 for 300 ticks.
		assertTrue(run("spawn SKELETON w 5 64 5").contains("straight for Alice!\nSpawned #3 HORSE at w 0.0 64.0 0.0"));
		assertTrue(king().matches("#2 SKELETON \"Skeleton King\" health 100.0/100.0 at w 0.0 64.0 0.0 .*JUMP.*DIAMOND_BOOTS.*"));
		assertTrue(server.entity("#3").toString().endsWith("passenger #2"));
		assertTrue(server.entity("Alice").toString().contains("DAMAGE_RESISTANCE amplifier 3 for 300"));
		run("spawn SKELETON w 5 64 5", "spawn SKELETON other 5 64 5", "spawn ZOMBIE w 5 64 5");
		// None of the next three creatures, #4 to #6, is named King.
		assertFalse((server.entity("#4") + "" + server.entity("#5") + server.entity("#6")).contains("King"));
	}

	@Test
	public void kingsDeathDropsRewardsAndAllowsANewKing() throws Exception {
		start("");
		run("spawn SKELETON w 5 64 5");
		// The death prints a power-0 explosion two blocks above the king, smoke, 3 bows and exp 7,
		// all from the config. The next skeleton is #4, because the horse took #3.
		assertEquals("Explosion of power 0.0 at w 0.0 66.0 0.0\nEffect SMOKE at w 0.0 64.0 0.0\n"
				+ "Dropped 3 BOW at w 0.0 64.0 0.0\n#2 SKELETON died, dropped exp 7\n", run("hit Alice #2 100"));
		run("spawn SKELETON w 5 64 5");
		assertTrue(server.entity("#4").toString().contains("King"));
	}

	@Test
	public void kingTakesBowAgainstArrowsAndSwordAgainstPlayers() throws Exception {
		start("world: all");
		// An arrow from Alice makes the king hold a bow, and a hit from Alice gives it a sword.
		// The king's own arrow prints nothing, since the lightning key is absent.
		run("spawn SKELETON w 5 64 5", "shoot Alice #2 1");
		assertTrue(king().contains("hand=1 BOW"));
		run("hit Alice #2 90");
		assertTrue(king().contains("hand=1 DIAMOND_SWORD"));
		assertEquals("", run("shoot #2 Alice 1"));
	}

	@Test
	public void kingsArrowsStrikeLightningFromHalfHealth() throws Exception {
		start("lightning: true");
		// At 100 health, 49 damage leaves 51, so its arrow brings no lightning. One more point
		// leaves exactly 50, half, and lightning strikes at Alice.
		run("spawnboss2 5 64 5 w", "hit Alice #2 49");
		assertEquals("", run("shoot #2 Alice 1"));
		assertEquals("Lightning at w 0.0 64.0 0.0\n", run("hit Alice #2 1", "shoot #2 Alice 1"));
	}

	@Test
	public void spawnbossAtTargetBlockForOperatorsWhileNoKingLives() throws Exception {
		start("");
		// Alice's eye is at y 65.62, looking 30 degrees down, so her sight meets this stone first.
		// Without op she only gets the usage line.
		run("block w 0 64 2 STONE");
		assertTrue(run("as Alice spawnboss").startsWith("[to Alice] /spawnboss\n"));
		assertTrue(run("op Alice", "as Alice spawnboss").startsWith("Spawned #2 SKELETON at w 0.0 64.0 2.0"));
		assertTrue(king().contains("hand=1 BOW"));
		// While a king lives the command refuses, then returns false, so the usage follows.
		assertEquals("[to Alice] The skeleton king is alive, you cannot summon it\n[to Alice] /spawnboss\n",
				run("as Alice spawnboss"));
	}

	@Test
	public void spawnboss2FromConsoleOrPermittedPlayer() throws Exception {
		start("");
		// Too few arguments gives a message plus usage, and a non-numeric x throws out of run. An
		// unknown world is reported before the usage.
		assertEquals("Incorrect amount of arguments\n/spawnboss2 <x> <y> <z> <world>\n", run("spawnboss2 10 64"));
		assertTrue(run("as Alice spawnboss2 10 64 10 w").startsWith("[to Alice] /spawnboss2"));
		assertThrows(NumberFormatException.class, () -> run("spawnboss2 x 64 1 w"));
		assertTrue(run("spawnboss2 1 64 1 nowhere", "spawnboss2 10 64 10 w")
				.startsWith("Unknown world nowhere\n/spawnboss2 <x> <y> <z> <world>\nSpawned #2 SKELETON at w 10.0 64.0 10.0"));
		assertTrue(run("op Alice", "as Alice spawnboss2 1 64 1 w").contains("king is alive"));
	}

	@Test
	public void killbossKillsTheKingAndAllowsANewOne() throws Exception {
		start("");
		run("spawnboss2 1 64 1 w");
		// Alice without op gets only the usage. The console kill frees the slot for a new king.
		assertTrue(run("as Alice killboss").startsWith("[to Alice] /killboss"));
		assertTrue(run("killboss").endsWith("#2 SKELETON died, dropped exp 7\n"));
		assertTrue(run("spawnboss2 1 64 1 w").startsWith("Spawned"));
	}
}
