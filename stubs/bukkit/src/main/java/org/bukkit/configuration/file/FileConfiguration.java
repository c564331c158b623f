// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection {
	public FileConfiguration(Map<String, Object> map, ConfigurationSection defaults) { super(map, defaults); }
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) {
		if (copy)
			copy(defaults.map, map);
	}

	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		for (var entry : from.entrySet())
			if (to.putIfAbsent(entry.getKey(), entry.getValue()) instanceof Map section && entry.getValue() instanceof Map defaults)
				copy(defaults, section);
	}
}
