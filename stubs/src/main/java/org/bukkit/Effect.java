// Stand-in API: world effects.
package org.bukkit;

public enum Effect {
	SMOKE
}
