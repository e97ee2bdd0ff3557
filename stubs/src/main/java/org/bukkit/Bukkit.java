// Stand-in API: static access to the stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Player[] getOnlinePlayers() {
		return server.players.values().toArray(new Player[0]);
	}

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}

	public static void broadcastMessage(String message) {
		// Prints to standard output instead of sending to players.
		System.out.println(message);
	}
}
