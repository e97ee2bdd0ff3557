// Stand-in API: the entity types in use.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ARROW, SKELETON, ZOMBIE, HORSE
}
