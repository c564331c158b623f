// Bukkit stand-in; copies defaults by top-level key.
package org.bukkit.configuration.file;

import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection {
	public FileConfiguration(Map<String, Object> map, ConfigurationSection defaults) { super(map, defaults); }
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) {
		if (copy)
			defaults.map.forEach(map::putIfAbsent);
	}
}
