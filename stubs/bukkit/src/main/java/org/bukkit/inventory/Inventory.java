// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	final ItemStack[] items;
	final String title;

	public Inventory(int size, String title) { items = new ItemStack[size]; this.title = title; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	/**
	 * Takes the first empty slot; Bukkit merges stacks first.
	 */
	public void addItem(ItemStack item) { items[Arrays.asList(items).indexOf(null)] = item; }
}
