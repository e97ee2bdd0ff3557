/*
 * Checks that the WorldPrefix plug-in cancels chat and broadcasts it with a coloured world letter.
 * chat loads the plug-in on a fresh server, joins Alice in the given world and returns what her
 * message printed.
 */
package com.gmail.birchyboy.s.WorldPrefix;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class WorldPrefixTest {
	String chat(String world) throws Exception {
		Server server = new Server(null);
		server.load(getClass().getClassLoader());
		server.run("join Alice " + world + " 0 64 0");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Only the chat line is captured, and the console stream is put back afterwards.
		System.setOut(new PrintStream(out, true));
		server.run("chat Alice hi there");
		System.setOut(console);
		return out.toString();
	}

	@Test
	public void chatIsCancelledAndBroadcastWithPrefix() throws Exception {
		assertEquals("\u00a77[\u00a71N\u00a77] \u00a7eAlice: \u00a7fhi there\n", chat("world_nether"));
	}

	@Test
	public void letterAfterSecondUnderscoreElseFirstElseFirstLetter() throws Exception {
		// survival has no underscore, so it gives S. my_Hub gives H, from after its only
		// underscore. a_b_zone gives Z, from after the second underscore, upper-cased.
		assertTrue(chat("survival").startsWith("\u00a77[\u00a78S\u00a77]"));
		assertTrue(chat("my_Hub").startsWith("\u00a77[\u00a7eH\u00a77]"));
		assertTrue(chat("a_b_zone").startsWith("\u00a77[\u00a7kZ\u00a77]"));
		assertTrue(chat("world_1").startsWith("[1] "));
	}
}
