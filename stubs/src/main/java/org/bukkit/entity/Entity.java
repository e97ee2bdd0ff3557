// Stand-in API: an entity with an id, a type, a place and a passenger.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	public int id;
	private final EntityType type;
	private Location location;
	protected Entity passenger;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
	}

	public EntityType getType() {
		return type;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	public boolean setPassenger(Entity passenger) {
		this.passenger = passenger;
		return true;
	}
}
