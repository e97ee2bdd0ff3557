// Stand-in API: the block and item types in use.
package org.bukkit;

public enum Material {
	AIR, STONE, GLOWSTONE, TNT, REDSTONE_BLOCK, DIAMOND, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS,
	DIAMOND_BOOTS, DIAMOND_SWORD, BOW;

	public static Material getMaterial(String name) {
		for (Material material : values())
			if (material.name().equals(name))
				return material;
		return null;
	}
}
