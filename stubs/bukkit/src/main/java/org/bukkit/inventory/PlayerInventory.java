// Bukkit stand-in.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	public PlayerInventory() { super(36, null); }
	/**
	 * Always slot 0; Bukkit uses the selected hotbar slot.
	 */
	public ItemStack getItemInMainHand() { return items[0]; }
	public void setItemInMainHand(ItemStack item) { items[0] = item; }
}
