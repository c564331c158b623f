// Bukkit stand-in.
package org.bukkit;

import java.util.Iterator;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	/**
	 * Read from the bukkit.version property, not a running server.
	 */
	public static String getBukkitVersion() { return System.getProperty("bukkit.version", "1.20.1-R0.1-SNAPSHOT"); }
	public static Iterator<Recipe> recipeIterator() { return server.recipes.values().iterator(); }
	public static Inventory createInventory(Player owner, int size, String title) { return new Inventory(size, title); }
}
