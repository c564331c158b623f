// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	public final Map<String, Boolean> permissions = new HashMap<>();
	public final List<String> messages = new ArrayList<>();
	public Location location = new Location(null, 0, 0, 0, 0, 0);
	public boolean sneaking;
	public ItemStack cursor;
	public InventoryView view;

	public PlayerInventory getInventory() { return inventory; }
	/**
	 * Does nothing here; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {}
	public void sendMessage(String message) { messages.add(message); }
	public Location getLocation() { return location; }
	public boolean isSneaking() { return sneaking; }
	public void openInventory(Inventory inventory) { view = new InventoryView(this, inventory); }

	// Every permission unless taken away
	public boolean hasPermission(String name) { return permissions.getOrDefault(name, true); }
}
