package fr.dallavan.pog;

import static org.bukkit.enchantments.Enchantment.*;

import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class PogListerner implements Listener {
	private static final String MENU = "§8§lPOG Capacities";
	//Enchantement et niveau qui marquent les capacités 1 à 7 sur le POG
	private static final Enchantment[] MARKS = {PROTECTION_PROJECTILE, PROTECTION_PROJECTILE, PROTECTION_EXPLOSIONS, PROTECTION_EXPLOSIONS, PROTECTION_FALL, PROTECTION_ENVIRONMENTAL, PROTECTION_FIRE};
	/**
	 * Capacity n reads MARKS[n-1] at LEVELS[n-1]. Capacities 1 and 2 share one enchant at 11 and
	 * 21, and 3 and 4 share another, which becomes 31 when both are held.
	 */
	private static final int[] LEVELS = {11, 21, 11, 21, 11, 11, 11};
	private Pog pog;

	public PogListerner(Pog pog) {
		this.pog = pog;
	}
	//Le POG a t-il la capacité ? Gros Trou II comprend Gros Trou I, 31 marque Four et Toucher de soie
	private boolean hasCapacity(ItemStack pogItem, int capacity) {
		// capacity must be 1 to 7, or the arrays are indexed out of range.
		int lvl = pogItem.getItemMeta().getEnchantLevel(MARKS[capacity-1]);
		return lvl==LEVELS[capacity-1] || (capacity==1 && lvl==21) || ((capacity==3 || capacity==4) && lvl==31);
	}
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		ItemStack it = p.getInventory().getItemInMainHand();
		if(!pog.isItPog(it)) return;
		//Un XP par bloc tant que le niveau max n'est pas atteint
		ItemMeta meta = it.getItemMeta();
		// XP is kept in the custom model data and stops rising at level.max-level, default 20.
		if(pog.getLVL(meta.getCustomModelData()) < pog.getConfig().getInt("level.max-level", 20)) {
			meta.setCustomModelData(meta.getCustomModelData()+1);
			it.setItemMeta(meta);
		}
		pog.getLevelUp(it);
		pog.setUpdateLVL(it);
		//Les drops du POG remplacent ceux du bloc
		e.setDropItems(false);
		List<Block> blocks = new ArrayList<>();
		blocks.add(e.getBlock());
		//Gros Trou : le carré 3x3 ou 5x5 en travers du regard
		int reach = it.getItemMeta().getEnchantLevel(PROTECTION_PROJECTILE)/10;
		Vector v = p.getLocation().getDirection();
		double x = Math.abs(v.getX()), y = Math.abs(v.getY()), z = Math.abs(v.getZ());
		for(int i = -reach; i <= reach; i++)
			for(int j = -reach; j <= reach; j++) {
				// The square lies across the largest look axis; ties go to x, then y.
				Block b = x>=y && x>=z ? e.getBlock().getRelative(0, i, j) : y>=z ? e.getBlock().getRelative(i, 0, j) : e.getBlock().getRelative(i, j, 0);
				// The centre block is already in the list, and air is skipped.
				if((i!=0 || j!=0) && b.getType()!=Material.AIR) blocks.add(b);
			}
		for(Block b : blocks) {
			//Toucher de soie : le bloc lui-même
			Collection<ItemStack> drops = hasCapacity(it, 4) ? List.of(new ItemStack(b.getType(), 1)) : b.getDrops(it);
			for(ItemStack drop : drops)
				b.getWorld().dropItemNaturally(b.getLocation(), pog.setFortune(pog.getCookedVersion(drop, it, p), it, p));
			// The broken block is left to the event; the other blocks are cleared here.
			if(b!=e.getBlock()) b.setType(Material.AIR);
		}
	}
	@EventHandler
	public void onDamage(BlockDamageEvent e) {
		ItemStack it = e.getItemInHand();
		String name = e.getBlock().getType().name();
		if(!pog.isItPog(it)) return;
		//Hache des dieux sur le bois, Pelle des dieux sur la terre et le sable
		if((hasCapacity(it, 6) && (name.endsWith("_LOG") || name.endsWith("_WOOD")))
				|| (hasCapacity(it, 7) && (name.endsWith("DIRT") || name.endsWith("SAND") || name.equals("GRASS_BLOCK") || name.equals("GRAVEL"))))
			e.setInstaBreak(true);
	}
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack it = p.getInventory().getItemInMainHand();
		if(p.isSneaking() && (e.getAction()==Action.RIGHT_CLICK_AIR || e.getAction()==Action.RIGHT_CLICK_BLOCK) && pog.isItPog(it)) {
			// Cancelled so the right click does nothing else while the menu opens.
			e.setCancelled(true);
			Inventory menu = Bukkit.createInventory(p, 9, MENU);
			showCapacities(menu, it);
			p.openInventory(menu);
		}
	}
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		if(!MENU.equals(e.getView().getTitle())) return;
		// Cancelled first, so no item moves in the menu even when nothing is applied.
		e.setCancelled(true);
		Player p = (Player) e.getWhoClicked();
		ItemStack it = p.getInventory().getItemInMainHand();
		ItemStack tool = e.getCursor();
		// The tool is an ender pearl on the cursor, and its model data is the capacity number.
		if(!pog.isItPog(it) || tool==null || tool.getType()!=Material.ENDER_PEARL || !tool.getItemMeta().hasCustomModelData()) return;
		int capacity = tool.getItemMeta().getCustomModelData();
		if(capacity<1 || capacity>7) return;
		if(hasCapacity(it, capacity)) {
			p.sendMessage("§cYour POG already has this capacity !");
			return;
		}
		//Four et Toucher de soie ensemble : 31
		int lvl = (capacity==3 || capacity==4) && hasCapacity(it, capacity==3 ? 4 : 3) ? 31 : LEVELS[capacity-1];
		pog.changeCapacity(p, it, it.getItemMeta(), MARKS[capacity-1], lvl);
		tool.setAmount(tool.getAmount()-1);
		showCapacities(e.getInventory(), it);
	}
	//Une case par capacité : l'outil si le POG l'a, sinon une vitre
	private void showCapacities(Inventory menu, ItemStack it) {
		// Slots 0 to 6 of the 9-slot menu; slots 7 and 8 stay empty.
		for(int i = 1; i <= 7; i++)
			menu.setItem(i-1, hasCapacity(it, i) ? pog.getCapacityTool(i)
					: pog.getItem(Material.GRAY_STAINED_GLASS_PANE, "§7???", "§r§fCapacity "+i, "§r§fnot unlocked", null));
	}
}
