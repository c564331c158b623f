// Bukkit stand-in, with a few vanilla drops.
package org.bukkit.block;

import static org.bukkit.Material.*;

import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.ItemStack;

public record Block(World getWorld, int x, int y, int z) {
	public Material getType() { return getWorld.blocks.getOrDefault(List.of(x, y, z), AIR); }
	public void setType(Material type) { getWorld.blocks.put(List.of(x, y, z), type); }
	public Block getRelative(int dx, int dy, int dz) { return new Block(getWorld, x + dx, y + dy, z + dz); }
	public Location getLocation() { return new Location(getWorld, x, y, z, 0, 0); }

	public Collection<ItemStack> getDrops(ItemStack tool) {
		Material type = getType();
		// Ignores the tool; beyond these three, each block drops itself, unlike vanilla loot.
		return type == AIR ? List.of() : List.of(new ItemStack(Map.of(STONE, COBBLESTONE, IRON_ORE, RAW_IRON, DIAMOND_ORE, DIAMOND).getOrDefault(type, type), 1));
	}
}
