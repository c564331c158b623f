// Bukkit stand-in.
package org.bukkit;

public record NamespacedKey(String namespace, String key) {
	/**
	 * Keys are not checked here, unlike Bukkit, which rejects invalid characters.
	 */
	public NamespacedKey(org.bukkit.plugin.java.JavaPlugin plugin, String key) { this(plugin.getName().toLowerCase(), key); }
}
