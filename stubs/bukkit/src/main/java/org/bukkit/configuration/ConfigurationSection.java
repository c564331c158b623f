// Bukkit stand-in, over SnakeYAML maps, with defaults.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
	public final Map<String, Object> map;
	public final ConfigurationSection defaults;

	public ConfigurationSection(Map<String, Object> map, ConfigurationSection defaults) { this.map = map; this.defaults = defaults; }
	public String getString(String path) { return Objects.toString(get(path), null); }
	public int getInt(String path) { return getInt(path, 0); }
	public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }
	public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }
	public List<String> getStringList(String path) { return (List<String>) get(path); }
	public ConfigurationSection getConfigurationSection(String path) { return new ConfigurationSection((Map) get(path), null); }
	/**
	 * deep is ignored and only this level's keys come back; Bukkit also lists nested paths when
	 * deep is true.
	 */
	public Set<String> getKeys(boolean deep) { return map.keySet(); }

	Object get(String path) {
		Object value = map;
		for (String key : path.split("\\."))
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		section.put(keys[keys.length - 1], value);
	}
}
