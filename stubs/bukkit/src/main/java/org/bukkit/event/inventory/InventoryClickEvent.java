// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {
	private final InventoryView view;

	public InventoryClickEvent(InventoryView view) { this.view = view; }
	public InventoryView getView() { return view; }
	public Player getWhoClicked() { return view.getPlayer(); }
	public ItemStack getCursor() { return view.getPlayer().cursor; }
	public Inventory getInventory() { return view.getTopInventory(); }
}
