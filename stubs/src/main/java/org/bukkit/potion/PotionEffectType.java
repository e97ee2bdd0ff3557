// Stand-in API: the potion effects in use.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, INCREASE_DAMAGE, JUMP, DAMAGE_RESISTANCE, BLINDNESS
}
