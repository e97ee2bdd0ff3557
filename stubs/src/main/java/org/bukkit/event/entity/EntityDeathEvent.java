// Stand-in API: a creature died.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

/**
 * Has no list of item drops, unlike Bukkit's event.
 */
public class EntityDeathEvent {
	private final LivingEntity entity;
	private int droppedExp;

	public EntityDeathEvent(LivingEntity entity) {
		this.entity = entity;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public int getDroppedExp() {
		return droppedExp;
	}

	public void setDroppedExp(int exp) {
		droppedExp = exp;
	}
}
