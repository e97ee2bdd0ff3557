// Stand-in API: a world of blocks (AIR where unset); its effects are printed.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
	}

	public Entity spawnEntity(Location location, EntityType type) {
		LivingEntity entity = new LivingEntity(type, location);
		Bukkit.server.add(entity);
		System.out.println("Spawned #" + entity.id + " " + type + " at " + location);
		// The event comes after the creature is added and cannot be cancelled, unlike Bukkit,
		// where cancelling it stops the spawn.
		Bukkit.server.fire(new CreatureSpawnEvent(entity));
		return entity;
	}

	public void createExplosion(Location location, float power) {
		System.out.println("Explosion of power " + power + " at " + location);
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("Effect " + effect + " at " + location);
	}

	public void dropItem(Location location, ItemStack item) {
		System.out.println("Dropped " + item + " at " + location);
	}

	public void strikeLightning(Location location) {
		System.out.println("Lightning at " + location);
	}
}
