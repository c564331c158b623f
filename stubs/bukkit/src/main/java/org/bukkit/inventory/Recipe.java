// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.NamespacedKey;

public abstract class Recipe {
	private final NamespacedKey key;
	private final ItemStack result;

	Recipe(NamespacedKey key, ItemStack result) { this.key = key; this.result = result; }
	public NamespacedKey getKey() { return key; }
	public ItemStack getResult() { return result.clone(); }
}
