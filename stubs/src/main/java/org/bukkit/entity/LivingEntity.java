// Stand-in API: a creature with health, a name, potion effects and equipment.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private final EntityEquipment equipment = new EntityEquipment();
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private double health = 20, maxHealth = 20;
	private String customName;
	private boolean dead;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void setMaxHealth(double health) {
		maxHealth = health;
	}

	public double getHealth() {
		return health;
	}

	/** Health at or below zero kills it once. */
	public void setHealth(double health) {
		// Bukkit throws for health below zero or above the maximum. Here any value is stored, and
		// the first value at or below zero fires the death event, prints it and removes the
		// creature.
		this.health = health;
		if (health <= 0 && !dead) {
			dead = true;
			EntityDeathEvent event = Bukkit.getServer().fire(new EntityDeathEvent(this));
			System.out.println("#" + id + " " + getType() + " died, dropped exp " + event.getDroppedExp());
			Bukkit.getServer().remove(this);
		}
	}

	/**
	 * Does nothing here, while Bukkit records whether the creature may despawn.
	 */
	public void setRemoveWhenFarAway(boolean remove) {
	}

	public String toString() {
		return "#" + id + " " + getType() + " " + (customName == null ? "-" : '"' + customName + '"') + " health " + health
				+ "/" + maxHealth + " at " + getLocation() + " effects " + effects.values() + " equipment " + equipment
				+ " passenger " + (passenger == null ? "-" : "#" + passenger.id);
	}
}
