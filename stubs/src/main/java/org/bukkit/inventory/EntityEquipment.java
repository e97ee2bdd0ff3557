// Stand-in API: what a creature holds and wears.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

public class EntityEquipment {
	/**
	 * Setters only, last one wins. Bukkit also offers getters.
	 */
	private final Map<String, ItemStack> slots = new LinkedHashMap<>();

	public void setItemInHand(ItemStack item) {
		slots.put("hand", item);
	}

	public void setHelmet(ItemStack item) {
		slots.put("helmet", item);
	}

	public void setChestplate(ItemStack item) {
		slots.put("chestplate", item);
	}

	public void setLeggings(ItemStack item) {
		slots.put("leggings", item);
	}

	public void setBoots(ItemStack item) {
		slots.put("boots", item);
	}

	public String toString() {
		return slots.toString();
	}
}
