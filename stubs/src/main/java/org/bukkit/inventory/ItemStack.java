// Stand-in API: an amount of one material.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private final int amount;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	/**
	 * Prints amount then type, unlike Bukkit's ItemStack{...} form.
	 */
	public String toString() {
		return amount + " " + type;
	}
}
