// Bukkit stand-in: block types by place, and the items dropped.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	public final Map<List<Integer>, Material> blocks = new HashMap<>();
	public final List<ItemStack> drops = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
	/**
	 * The item is only recorded here, not spawned as in Bukkit.
	 */
	public void dropItemNaturally(Location location, ItemStack item) { drops.add(item); }
}
