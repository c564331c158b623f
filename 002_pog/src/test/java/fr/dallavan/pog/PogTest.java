package fr.dallavan.pog;

import static org.bukkit.Material.*;
import static org.bukkit.enchantments.Enchantment.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.*;
import org.bukkit.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;

class PogTest {
	Pog pog;
	Player p = new Player();
	World w = new World();

	@BeforeEach
	void enable() throws Exception {
		new File("plugins/POG/config.yml").delete();
		pog = (Pog) Server.load();
		p.getInventory().setItemInMainHand(pog.getPOG());
	}

	ItemStack pogItem() {
		return p.getInventory().getItemInMainHand();
	}

	void mark(Enchantment e, int lvl) {
		pog.changeCapacity(p, pogItem(), pogItem().getItemMeta(), e, lvl);
	}

	<E extends Event> E call(E e) throws Exception {
		Bukkit.getServer().getPluginManager().callEvent(e);
		return e;
	}

	String mine(int y, Material m) throws Exception {
		w.getBlockAt(0, y, 0).setType(m);
		w.drops.clear();
		call(new BlockBreakEvent(w.getBlockAt(0, y, 0), p));
		return w.drops.get(0).getType() + " x" + w.drops.get(0).getAmount();
	}

	Material ingredient(String recipe, char c) {
		return ((ShapedRecipe) Bukkit.getRecipe(new NamespacedKey(pog, recipe))).getIngredientMap().get(c);
	}

	@Test
	void recipesWithGoldBefore116() throws Exception {
		for (String name : "pog bighole1 bighole2 furnacetool silktouchtool fortunetool aog sog".split(" "))
			assertEquals(name.equals("pog"), pog.isItPog(Bukkit.getRecipe(new NamespacedKey(pog, name)).getResult()));
		assertEquals(NETHERITE_PICKAXE, ingredient("bighole2", 'C'));
		System.setProperty("bukkit.version", "1.15.2");
		try {
			enable();
		} finally {
			System.clearProperty("bukkit.version");
		}
		assertEquals(GOLDEN_PICKAXE, ingredient("pog", 'B'));
		assertEquals(GOLDEN_PICKAXE, ingredient("bighole2", 'C'));
	}

	@Test
	void miningGivesXpAndLevels() throws Exception {
		assertEquals("COBBLESTONE x1", mine(0, STONE));
		var meta = pogItem().getItemMeta();
		assertEquals(List.of("§r§fLevel 1", "§r§fXP : 1/100 xp", "§r§7Sneak + Right Click to open menu"), meta.getLore());
		meta.setCustomModelData(1000099);
		pogItem().setItemMeta(meta);
		mine(0, STONE);
		meta = pogItem().getItemMeta();
		assertEquals(2000000, meta.getCustomModelData());
		assertEquals("§r§fLevel 2", meta.getLore().get(0));
		assertEquals(1, meta.getEnchantLevel(DIG_SPEED));
		meta.setCustomModelData(20000000);
		pogItem().setItemMeta(meta);
		mine(0, STONE);
		assertEquals(20000000, pogItem().getItemMeta().getCustomModelData());
	}

	@Test
	void furnaceFortuneAndSilkTouchDrops() throws Exception {
		mark(PROTECTION_EXPLOSIONS, 11);
		assertEquals("IRON_INGOT x1", mine(0, IRON_ORE));
		p.permissions.put("pog.use.furnace", false);
		assertEquals("RAW_IRON x1", mine(0, IRON_ORE));
		mark(PROTECTION_FALL, 11);
		assertEquals("DIAMOND x2", mine(0, DIAMOND_ORE));
		mark(PROTECTION_EXPLOSIONS, 21);
		assertEquals("STONE x1", mine(0, STONE));
	}

	@Test
	void bigHoleBreaksTheSquareAcrossTheLook() throws Exception {
		w.getBlockAt(1, -1, 0).setType(SAND);
		w.getBlockAt(0, 0, 1).setType(SAND);
		mark(PROTECTION_PROJECTILE, 11);
		mine(0, SAND);
		assertEquals(AIR, w.getBlockAt(1, -1, 0).getType());
		assertEquals(2, w.drops.size());
		mark(PROTECTION_PROJECTILE, 21);
		p.location = new Location(w, 0, 0, 0, 0, 90);
		w.getBlockAt(2, 0, -2).setType(SAND);
		mine(0, SAND);
		assertEquals(3, w.drops.size());
	}

	boolean instaBreaks(Material m) throws Exception {
		w.getBlockAt(0, 0, 0).setType(m);
		return call(new BlockDamageEvent(w.getBlockAt(0, 0, 0), pogItem())).getInstaBreak();
	}

	@Test
	void toolsOfTheGodsBreakAtOnce() throws Exception {
		assertFalse(instaBreaks(OAK_LOG));
		mark(PROTECTION_ENVIRONMENTAL, 11);
		assertTrue(instaBreaks(OAK_LOG));
		assertFalse(instaBreaks(SAND));
		mark(PROTECTION_FIRE, 11);
		assertTrue(instaBreaks(SAND));
		assertFalse(instaBreaks(STONE));
	}

	@Test
	void menuAppliesACapacityOnce() throws Exception {
		assertFalse(call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR)).isCancelled());
		p.sneaking = true;
		assertTrue(call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK)).isCancelled());
		Inventory menu = p.view.getTopInventory();
		assertEquals(GRAY_STAINED_GLASS_PANE, menu.getItem(2).getType());
		p.cursor = pog.getCapacityTool(3);
		p.cursor.setAmount(2);
		call(new InventoryClickEvent(p.view));
		assertEquals(11, pogItem().getItemMeta().getEnchantLevel(PROTECTION_EXPLOSIONS));
		assertEquals(ENDER_PEARL, menu.getItem(2).getType());
		assertTrue(call(new InventoryClickEvent(p.view)).isCancelled());
		assertEquals(1, p.cursor.getAmount());
		assertEquals(1, p.messages.size());
	}

	@Test
	void giveCommand() {
		List<String> console = new ArrayList<>();
		p.getInventory().setItemInMainHand(null);
		pog.getCommand("pog").execute(p, "pog", new String[] {"give"});
		pog.getCommand("pog").execute(console::add, "pog", new String[] {"give"});
		pog.getCommand("pog").execute(console::add, "pog", new String[0]);
		assertTrue(pog.isItPog(pogItem()));
		assertEquals(List.of("§cOnly a player can receive the POG !", "/pog give"), console);
	}
}
