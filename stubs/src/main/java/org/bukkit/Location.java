// Stand-in API: a place in a world, with a look direction.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	public double x, y, z;
	public float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Location add(double dx, double dy, double dz) {
		x += dx;
		y += dy;
		z += dz;
		return this;
	}

	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public Location clone() {
		Location copy = new Location(world, x, y, z);
		copy.yaw = yaw;
		copy.pitch = pitch;
		return copy;
	}

	/**
	 * Prints the world name and coordinates, unlike Bukkit's Location{world=...} form.
	 */
	public String toString() {
		return world.getName() + " " + x + " " + y + " " + z;
	}
}
