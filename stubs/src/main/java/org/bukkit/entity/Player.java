// Stand-in API: a player; the name is the display name too; operators hold every permission.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
	public boolean op;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		setCustomName(name);
	}

	public String getName() {
		return getCustomName();
	}

	public String getDisplayName() {
		return getCustomName();
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + getName() + "] " + message);
	}

	/** The first non-AIR block along the look direction from eye height, else the block distance away. */
	public Block getTargetBlock(HashSet<Byte> transparent, int distance) {
		Location eye = getLocation().add(0, 1.62, 0);
		double yaw = Math.toRadians(eye.yaw), pitch = Math.toRadians(eye.pitch);
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		Block block = null;
		for (int step = 0; step <= distance * 20; step++) {
			block = eye.clone().add(dx * step / 20, dy * step / 20, dz * step / 20).getBlock();
			if (block.getType() != Material.AIR)
				break;
		}
		return block;
	}
}
