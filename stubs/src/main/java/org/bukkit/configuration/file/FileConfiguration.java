// Stand-in API: a plug-in's config.yml; a missing key gives null, 0 or false.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	public String getString(String key) {
		Object value = values.get(key);
		return value == null ? null : value.toString();
	}

	private Number number(String key) {
		Object value = values.get(key);
		// A missing key gives 0 here, with no fallback to the bundled config.yml defaults that
		// Bukkit adds.
		return value instanceof Number ? (Number) value : 0;
	}

	public int getInt(String key) {
		return number(key).intValue();
	}

	public long getLong(String key) {
		return number(key).longValue();
	}

	public double getDouble(String key) {
		return number(key).doubleValue();
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(values.get(key));
	}
}
