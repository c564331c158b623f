// Bukkit stand-in; the name, flags and unbreakable state are not kept.
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
	private List<String> lore;
	private Integer customModelData;
	private final Map<Enchantment, Integer> enchants = new HashMap<>();

	public void setDisplayName(String name) {}
	public void setUnbreakable(boolean unbreakable) {}
	public void addItemFlags(ItemFlag... flags) {}
	public List<String> getLore() { return lore; }
	public void setLore(List<String> lore) { this.lore = List.copyOf(lore); }
	public boolean hasCustomModelData() { return customModelData != null; }
	public int getCustomModelData() { return customModelData; }
	public void setCustomModelData(Integer data) { customModelData = data; }
	public int getEnchantLevel(Enchantment enchantment) { return enchants.getOrDefault(enchantment, 0); }

	// Below level 1 only when the restriction is ignored
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreRestriction) {
		// Only the lower bound is checked; Bukkit also refuses levels above the enchantment's
		// maximum unless the restriction is ignored.
		if (level < 1 && !ignoreRestriction)
			return false;
		enchants.put(enchantment, level);
		return true;
	}

	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.lore = lore;
		copy.customModelData = customModelData;
		copy.enchants.putAll(enchants);
		return copy;
	}
}
