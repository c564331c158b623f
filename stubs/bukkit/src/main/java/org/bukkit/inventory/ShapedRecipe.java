// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.*;

public class ShapedRecipe extends Recipe {
	private String shape;
	private final Map<Character, Material> ingredients = new HashMap<>();

	public ShapedRecipe(NamespacedKey key, ItemStack result) { super(key, result); }
	/**
	 * Joined without Bukkit's checks on row count and width.
	 */
	public void shape(String... rows) { shape = String.join("", rows); }
	public Map<Character, Material> getIngredientMap() { return ingredients; }

	public void setIngredient(char symbol, Material material) {
		if (shape.indexOf(symbol) < 0)
			throw new IllegalArgumentException("Symbol not in the shape: " + symbol);
		ingredients.put(symbol, material);
	}
}
