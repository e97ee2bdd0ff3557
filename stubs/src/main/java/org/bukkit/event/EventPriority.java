// Stand-in API: handlers run in this order.
package org.bukkit.event;

public enum EventPriority {
	LOW, NORMAL, HIGH, HIGHEST
}
