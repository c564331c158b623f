/*
 * Runs the POG plug-in through the stub server: before each test the config file is deleted, the
 * plug-in is reloaded and a new POG is put in the player's main hand. Events go through the
 * plug-in manager, and results are read from the world's drops, the held item's meta, the menu
 * slots and the player's messages.
 */
package fr.dallavan.pog;

import static org.bukkit.Material.*;
import static org.bukkit.enchantments.Enchantment.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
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
	Block b = w.getBlockAt(0, 0, 0);

	@BeforeEach
	void enable() throws Exception {
		new File("plugins/POG/config.yml").delete();
		pog = (Pog) Server.load();
		p.getInventory().setItemInMainHand(pog.getPOG());
	}

	ItemStack pogItem() {
		return p.getInventory().getItemInMainHand();
	}

	<E extends Event> E call(E e) throws Exception {
		Bukkit.getServer().getPluginManager().callEvent(e);
		return e;
	}

	// Sneak + right click, then the tool on the menu
	boolean apply(int capacity) throws Exception {
		p.sneaking = true;
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
		p.cursor = pog.getCapacityTool(capacity);
		return call(new InventoryClickEvent(p.view)).isCancelled();
	}

	String mine(Material m) throws Exception {
		b.setType(m);
		w.drops.clear();
		call(new BlockBreakEvent(b, p));
		return w.drops.get(0).getType() + " x" + w.drops.get(0).getAmount();
	}

	// Each shaped recipe's result model data, with its pickaxes
	String recipes() {
		String recipes = "";
		// Recipes come back in insertion order, as the stub server keeps them in a LinkedHashMap.
		for (Iterator<Recipe> it = Bukkit.recipeIterator(); it.hasNext();)
			if (it.next() instanceof ShapedRecipe r)
				recipes += r.getResult().getItemMeta().getCustomModelData() + "" + r.getIngredientMap().values().stream().filter(m -> m.name().endsWith("PICKAXE")).toList();
		return recipes;
	}

	@Test
	void recipesWithGoldBefore116() throws Exception {
		String recipes = "1000000[NETHERITE_PICKAXE]1[]2[NETHERITE_PICKAXE]3[]4[]5[]6[]7[]";
		assertEquals(recipes, recipes());
		// A 1.15.2 version makes enable() rebuild the recipes with golden pickaxes, and the
		// property is cleared at once.
		System.setProperty("bukkit.version", "1.15.2");
		enable();
		System.clearProperty("bukkit.version");
		assertEquals(recipes.replace("NETHERITE", "GOLDEN"), recipes());
	}

	@Test
	void miningGivesXpAndLevels() throws Exception {
		assertEquals("COBBLESTONE x1", mine(STONE));
		var meta = pogItem().getItemMeta();
		assertEquals(List.of("§r§fLevel 1", "§r§fXP : 1/1000 xp", "§r§7Sneak + Right Click to open menu"), meta.getLore());
		// 1000999 plus one block gives 1001000, a full 1000 XP at level 1, so a level-up to
		// 2000000 with DIG_SPEED 1 is expected.
		meta.setCustomModelData(1000999);
		pogItem().setItemMeta(meta);
		mine(STONE);
		meta = pogItem().getItemMeta();
		assertEquals(2000000, meta.getCustomModelData());
		assertEquals(1, meta.getEnchantLevel(DIG_SPEED));
		meta.setCustomModelData(20000000);
		pogItem().setItemMeta(meta);
		mine(STONE);
		assertEquals(20000000, pogItem().getItemMeta().getCustomModelData());
	}

	@Test
	void furnaceFortuneAndSilkTouchDrops() throws Exception {
		// The stub drops RAW_IRON for IRON_ORE, and the furnace capacity cooks it through the
		// server's furnace recipe.
		apply(3);
		assertEquals("IRON_INGOT x1", mine(IRON_ORE));
		p.permissions.put("pog.use.furnace", false);
		assertEquals("RAW_IRON x1", mine(IRON_ORE));
		apply(5);
		assertEquals("DIAMOND x2", mine(DIAMOND_ORE));
		p.permissions.clear();
		apply(4);
		// Silk touch joining furnace is stored as 31, so slot 2 still shows the furnace tool.
		assertEquals(31, pogItem().getItemMeta().getEnchantLevel(PROTECTION_EXPLOSIONS));
		assertEquals(ENDER_PEARL, p.view.getTopInventory().getItem(2).getType());
		// SAND drops as itself and is cooked to GLASS, while IRON_ORE stays ore because the stub
		// has no furnace recipe for it.
		assertEquals("GLASS x1", mine(SAND));
		assertEquals("IRON_ORE x1", mine(IRON_ORE));
	}

	@Test
	void bigHoleBreaksTheSquareAcrossTheLook() throws Exception {
		w.getBlockAt(1, -1, 0).setType(SAND);
		w.getBlockAt(0, 0, 1).setType(SAND);
		// Yaw 0 and pitch 0 give direction (0, 0, 1); z is largest, so the 3x3 square lies in x
		// and y: (1, -1, 0) breaks, and (0, 0, 1) on the line of sight does not, making 2 drops.
		apply(1);
		mine(SAND);
		assertEquals(AIR, w.getBlockAt(1, -1, 0).getType());
		assertEquals(2, w.drops.size());
		apply(2);
		// Pitch 90 gives direction about (0, -1, 0), so the 5x5 square of level 21 lies in x and z
		// and takes (2, 0, -2), the earlier (0, 0, 1) and the centre: 3 drops.
		p.location = new Location(w, 0, 0, 0, 0, 90);
		w.getBlockAt(2, 0, -2).setType(SAND);
		mine(SAND);
		assertEquals(3, w.drops.size());
	}

	boolean instaBreaks(Material m) throws Exception {
		b.setType(m);
		return call(new BlockDamageEvent(b, pogItem())).getInstaBreak();
	}

	@Test
	void toolsOfTheGodsBreakAtOnce() throws Exception {
		assertFalse(instaBreaks(OAK_LOG));
		apply(6);
		assertTrue(instaBreaks(OAK_LOG));
		assertFalse(instaBreaks(SAND));
		apply(7);
		assertTrue(instaBreaks(SAND));
		assertFalse(instaBreaks(STONE));
	}

	@Test
	void menuAppliesACapacityOnce() throws Exception {
		assertFalse(call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR)).isCancelled());
		p.sneaking = true;
		assertTrue(call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK)).isCancelled());
		assertEquals(GRAY_STAINED_GLASS_PANE, p.view.getTopInventory().getItem(2).getType());
		assertTrue(apply(3));
		assertEquals(0, p.cursor.getAmount());
		apply(3);
		assertEquals(1, p.cursor.getAmount());
		assertEquals(1, p.messages.size());
	}

	@Test
	void giveCommand() {
		List<String> console = new ArrayList<>();
		// With slot 0 empty, addItem fills it, and slot 0 is the stub's main hand.
		p.getInventory().setItemInMainHand(null);
		pog.getCommand("pog").execute(p, "pog", new String[] {"give"});
		// console::add serves as a CommandSender, a one-method interface; with no argument the
		// executor returns false and the usage line is sent.
		pog.getCommand("pog").execute(console::add, "pog", new String[] {"give"});
		pog.getCommand("pog").execute(console::add, "pog", new String[0]);
		assertTrue(pog.isItPog(pogItem()));
		assertEquals(List.of("§cOnly a player can receive the POG !", "/pog give"), console);
	}
}
