// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.*;

public class FurnaceRecipe extends Recipe {
	private final Material input;

	public FurnaceRecipe(NamespacedKey key, ItemStack result, Material input) { super(key, result); this.input = input; }
	public ItemStack getInput() { return new ItemStack(input, 1); }
}
