/*
 * Builds and manages a levelling pickaxe for a Bukkit server, together with ender-pearl "capacity"
 * items and their config-driven crafting recipes. The pickaxe's custom model data holds both its
 * level and its XP: level × 1,000,000 + XP. getLVL, getAdvancement, getLevelUp and setUpdateLVL
 * all decode and rewrite that one number. Special abilities are stored as enchantments with
 * unusual levels, which getCookedVersion and setFortune read back as switches when drops are
 * processed. onEnable adjusts the config for older servers before loadRecipe registers every
 * recipe.
 */
package fr.dallavan.pog;

import fr.dallavan.pog.command.Command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Pog extends JavaPlugin {
	@Override
	public void onEnable() { 
		saveDefaultConfig();
		System.out.println("POG is a successful start !");
		// The listener and the command executor both receive this plugin instance, so they share
		// its config and helper methods.
		getServer().getPluginManager().registerEvents(new PogListerner(this), this);
		getCommand("pog").setExecutor(new Command(this));
		// On versions rejected by supportVersion, the netherite ingredients are swapped for golden
		// pickaxes in memory. This must happen before loadRecipe, which reads those keys, and its
		// saveConfig also writes the swap to disk.
		if(!supportVersion()) {
			if(getConfig().getString("pickaxe.ingredients.B")!=null) {
				if("NETHERITE_PICKAXE".equals(getConfig().getString("pickaxe.ingredients.B")))
					getConfig().set("pickaxe.ingredients.B", "GOLDEN_PICKAXE");
			}
			if(getConfig().getString("capacity.big-hole.big-hole-2.ingredients.C")!=null) {
				if("NETHERITE_PICKAXE".equals(getConfig().getString("capacity.big-hole.big-hole-2.ingredients.C")))
					getConfig().set("capacity.big-hole.big-hole-2.ingredients.C", "GOLDEN_PICKAXE");
			}
		}
		loadRecipe();
	}
	@Override
	public void onDisable() { 
		System.out.println("POG is to stop !");
	}
	//Vérification de version
	public Boolean supportVersion() {
		// Returns false for version strings starting with 1.5 through 1.15, and true for any other
		// string, including 1.16 and later.
		if(Bukkit.getBukkitVersion().startsWith("1.5")) return false;
		else if(Bukkit.getBukkitVersion().startsWith("1.6")) return false;
		else if(Bukkit.getBukkitVersion().startsWith("1.7")) return false;
		else if(Bukkit.getBukkitVersion().startsWith("1.8")) return false;
		else if(Bukkit.getBukkitVersion().startsWith("1.9")) return false;
		else if(Bukkit.getBukkitVersion().startsWith("1.10")) return false;
		else if(Bukkit.getBukkitVersion().startsWith("1.11")) return false;
		else if(Bukkit.getBukkitVersion().startsWith("1.12")) return false;
		else if(Bukkit.getBukkitVersion().startsWith("1.13")) return false;
		else if(Bukkit.getBukkitVersion().startsWith("1.14")) return false;
		else if(Bukkit.getBukkitVersion().startsWith("1.15")) return false;
		else
			return true;
	}
	//Ajout des reccettes de Fabrication itemstack
	public void loadRecipe() {
		FileConfiguration config = this.getConfig();
		// Copying defaults and then saving adds any keys missing from the file using the bundled
		// default config.
		config.options().copyDefaults(true);
		this.saveConfig();
		//POG
		createRecipe(getPOG(), "pickaxe.recipe", "pickaxe.ingredients", "pog");
		
		//Gros Trou 1
		if (getConfig().getInt("capacity.big-hole.max", 0) >= 1)
			createRecipe(getCapacityTool(1), "capacity.big-hole.big-hole-1.recipe", "capacity.big-hole.big-hole-1.ingredients", "bighole1");
		//Gros Trou 2
		if (getConfig().getInt("capacity.big-hole.max", 0) == 2)
			createRecipe(getCapacityTool(2), "capacity.big-hole.big-hole-2.recipe", "capacity.big-hole.big-hole-2.ingredients", "bighole2");
		//Butin
		if (getConfig().getBoolean("capacity.loot.active", false)) {	
			// The loot tools use model data 3, 4 and 5, matching the cases in getCapacityTool.
			createRecipe(getCapacityTool(3), "capacity.loot.furnace.recipe", "capacity.loot.furnace.ingredients", "furnacetool");
			createRecipe(getCapacityTool(4), "capacity.loot.silk-touch.recipe", "capacity.loot.silk-touch.ingredients", "silktouchtool");
			createRecipe(getCapacityTool(5), "capacity.loot.fortune.recipe", "capacity.loot.fortune.ingredients", "fortunetool");
		}
		//Outils des dieux
		if (getConfig().getBoolean("capacity.tools-of-the-gods.active", false)) {
			createRecipe(getCapacityTool(6), "capacity.tools-of-the-gods.axe.recipe", "capacity.tools-of-the-gods.axe.ingredients", "aog");
			createRecipe(getCapacityTool(7), "capacity.tools-of-the-gods.shovel.recipe", "capacity.tools-of-the-gods.shovel.ingredients", "sog");
		}
	}
	public void createRecipe(ItemStack it, String t, String i, String name) {
		//Récupération du Table de la recette recipe
		List<String> table = getConfig().getStringList(t);
		//Stockage des ingredient dans une MAP
		Map<Character, Material> ingre = new HashMap<>();
		//Récup des ingredients
		ConfigurationSection ingredients = getConfig().getConfigurationSection(i);
		//Puis on recup les key
		for (String key : ingredients.getKeys(false)) {
			// Material.valueOf needs an exact enum constant name, and an unknown name throws
			// IllegalArgumentException out of loadRecipe. Only the first character of each key is
			// used, so a key "AB" maps to 'A'.
			Material material = Material.valueOf(ingredients.getString(key));
			//tout est stoké dans une MAP
			ingre.put(key.charAt(0), material);
		}
		// The key is namespaced to this plugin by the given name, so each createRecipe call needs
		// a distinct name.
		NamespacedKey key = new NamespacedKey(this, name);
		ShapedRecipe recipe = new ShapedRecipe(key, it);
		// The shape rows must be set before the ingredients, because each ingredient character has
		// to appear in the shape.
		recipe.shape(table.toArray(new String[0]));
		//On met ensuite à recette les ingredients un par un
		for (Map.Entry<Character, Material> entry : ingre.entrySet())
			recipe.setIngredient(entry.getKey(), entry.getValue());
		getServer().addRecipe(recipe);
	}
	//Met le level et l'XP du POG à jour 
	public void setUpdateLVL(ItemStack pog) {
		//Récup des métas
		ItemMeta meta = pog.getItemMeta();
		//Récupération de sa puissance
		int customModelData = meta.getCustomModelData();
		//Récupération du lvl
		int lvl = getLVL(customModelData);
		//Set du lore
		List<String> lore = new ArrayList<>();
		// Example: model data 3,000,450 gives "Level 3" and, below the max level, "XP : 450/N xp",
		// where N is level.3-to-4 or 1000 if that key is missing.
		lore.add("§r§fLevel "+lvl);
		//Si le lvl est différent de la limite alors affiche l'XP SINON n'affiche
		if(!(lvl==getConfig().getInt("level.max-level", 20)))
			lore.add("§r§fXP : "+getAdvancement(customModelData)+"/"+getRequired(lvl)+" xp");
		lore.add("§r§7Sneak + Right Click to open menu");
		// The old lore is replaced entirely, not appended to.
		meta.setLore(lore);
		//Update de la vitesse de minage
		meta.addEnchant(Enchantment.DIG_SPEED, getDigSpeed(lvl), true);
		//Update de l'enchantement Mending au niveau du POG
		meta.addEnchant(Enchantment.MENDING, lvl, true);
		//Les enchants invisibles
		meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS); 
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		// Changes reach the item only here, because getItemMeta hands back a copy.
		pog.setItemMeta(meta);
	}
	
	//Retourne le a l'etat de base du POG
	public ItemStack getPOG() {
		//On met une pioche en pierre
		ItemStack pog = new ItemStack(Material.STONE_PICKAXE, 1);
		ItemMeta meta = pog.getItemMeta();
		//Set du nom
		meta.setDisplayName(getConfig().getString("pickaxe.name").replace("&", "§"));
		//Set du lore
		List<String> lore = new ArrayList<>();
		lore.add("§r§fLevel 1");
		// This matches the XP line setUpdateLVL builds for level 1 with 0 XP.
		lore.add("§r§fXP : "+0+"/"+getRequired(1)+" xp");
		lore.add("§r§7Sneak + Right Click to open menu");
		meta.setLore(lore);
		//Set du Custom Model Data à 1M
		meta.setCustomModelData(1000000);
		// The model data of 1,000,000 set just above encodes level 1 with 0 XP in the scheme used
		// by getLVL and getAdvancement.
		meta.setUnbreakable(true);
		// The third argument lifts the level restriction while the plugin is enabled, which lets
		// level 0 be stored.
		meta.addEnchant(Enchantment.DIG_SPEED, 0, isEnabled());
		meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS); 
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		pog.setItemMeta(meta);
		//Retourne le POG
		return pog;
	}
	/**
	 * Numbers 1–7 match the recipes created in loadRecipe; any other value returns null.
	 */
	public ItemStack getCapacityTool(int customModelData) {
		if (customModelData == 1)
			return createCapactityTool("§r§b§lBig Hole I", "§r§fAbility to break",
							"§r§finto §a3x3", 1);
		
		else if (customModelData == 2) 
			return createCapactityTool("§r§b§lBig Hole II", "§r§fAbility to break",
								"§r§finto §a5x5", 2);
			
		else if (customModelData == 3) 
			return createCapactityTool("§r§b§lFurnace Tool", "§r§fCook the",
								"§r§fbroken blocks", 3);
			
		else if (customModelData == 4) 
			return createCapactityTool("§r§b§lSilk Touch Tool", "§r§fKeep blocks",
								"§r§funtransformed", 4);
			
		else if (customModelData == 5) 
			return createCapactityTool("§r§b§lFortune", "§r§fMultiplies",
								"§r§floot", 5);
			
		else if (customModelData == 6) 
			return createCapactityTool("§r§b§lAxe of the Gods", "§r§fBreak the",
								"§r§fwood", 6);
			
		else if (customModelData == 7) 
			return createCapactityTool("§r§b§lShovel of the Gods", "§r§fBreak the dirt",
								"§r§fand sand", 7);
			
		else return null;
	}
	public ItemStack createCapactityTool(String name, String lore1, String lore2, int customModelData) {
		// Every capacity tool is an ender pearl told apart only by its model data, so isItPog,
		// which requires a stone pickaxe, never accepts one.
		ItemStack it = new ItemStack(Material.ENDER_PEARL, 1);
		ItemMeta m = it.getItemMeta();
		m.setDisplayName(name);
		List<String> lore = new ArrayList<>();
		lore.add(lore1);
		lore.add(lore2);
		m.setLore(lore);
		m.setCustomModelData(customModelData);
		it.setItemMeta(m);
		return it;
	}
	/**
	 * Generic item builder: a null name, lore line or flag is skipped, and the lore is always set,
	 * possibly as an empty list.
	 */
	public ItemStack getItem(Material material, String name, String lore1, String lore2, ItemFlag itemflag) {
		//création de l'itemstack
		ItemStack it = new ItemStack(material, 1);
		ItemMeta meta = it.getItemMeta();
		//Set le nom si il est différent de null
		if(name!=null) meta.setDisplayName(name); 
		//Set du lore
		List<String> lore = new ArrayList<>();
		if(lore1!=null) lore.add(lore1);
		if(lore2!=null) lore.add(lore2);
		meta.setLore(lore);
		//Ajout du flag de l'itemstack
		if(itemflag!=null) meta.addItemFlags(itemflag);
		//Place les metas dans l'itemstack
		it.setItemMeta(meta);
		return it;
	}
	//Renvoi si l'item donné est le POG ou non
	public Boolean isItPog(ItemStack it) {
		if(it!=null && it.getType()==Material.STONE_PICKAXE) {
			ItemMeta m = it.getItemMeta();
			// Model data of at least 1,000,000 means level 1 or higher under the level encoding.
			if(m!=null && m.hasCustomModelData() && m.getCustomModelData()>=1000000) 
				return true;
		} return false;
	}
	public void changeCapacity(Player p, ItemStack pog, ItemMeta m, Enchantment e, int lvl) {
		// Ignoring the level restriction allows values such as 11 or 31, which getCookedVersion
		// and setFortune treat as switches.
		m.addEnchant(e, lvl, true);
		pog.setItemMeta(m);
		// The modified pickaxe replaces whatever is currently in the main hand.
		p.getInventory().setItemInMainHand(pog);
		p.updateInventory();
	}
	//Récupérer le niveau à partir du custom model data
	public int getLVL(int customModelData) {
		// Integer division drops the XP part, and the result is capped at level.max-level (default
		// 20). Example: 3,000,450 / 1,000,000 = 3.
		return Math.min(customModelData/1000000, getConfig().getInt("level.max-level", 20));
	}
	public int getRequired(int lvlActual) {
		// Reads a key such as level.3-to-4, falling back to 1000 when it is absent.
		return getConfig().getInt("level."+lvlActual+"-to-"+(lvlActual+1), 1000);
	}
	public int getDigSpeed(int lvlActual) {
		// Reads a key such as dig-speed.level-3; there is no explicit default, so a missing key
		// yields 0.
		return getConfig().getInt("dig-speed."+"level-"+lvlActual);
	}
	//Renvoi l'expérience mit par le joueur
	public int getAdvancement(int customModelData) {
		// Example: 3,000,450 − 3 × 1,000,000 = 450. When the level is capped, the remainder also
		// keeps the millions above the cap.
		return customModelData-(getLVL(customModelData)*1000000);
	}
	//Gestion niveau supérieur
	public void getLevelUp(ItemStack pog) {
		ItemMeta meta = pog.getItemMeta();
		int customModelData = meta.getCustomModelData();
		int lvl = getLVL(customModelData);
		// Example with 1000 required: 2,001,200 − 1,200 + 1,000,000 = 3,000,000. The level rises
		// by one and XP resets to 0, discarding the 200 excess. The lore is not refreshed here.
		if(getRequired(lvl)<=getAdvancement(customModelData)) {
			int cmd = customModelData-getAdvancement(customModelData)+1000000;
			meta.setCustomModelData(cmd);
			pog.setItemMeta(meta);
		}
	}
	public ItemStack getCookedVersion(ItemStack item, ItemStack pog, Player player) {
		// Blast protection at level 11 or 31 serves as the furnace switch.
		int lvl = pog.getItemMeta().getEnchantLevel(Enchantment.PROTECTION_EXPLOSIONS);
		if (lvl == 11 || lvl == 31) {
			if (player.hasPermission("pog.use.furnace") && item != null && item.getType() != Material.AIR) {
				// Scans every registered recipe; the first furnace recipe whose input type matches
				// wins. With no match, the item is returned unchanged.
				for (Iterator<Recipe> iterator = Bukkit.recipeIterator(); iterator.hasNext();) {
					Recipe recipe = iterator.next();
					if (recipe instanceof FurnaceRecipe) {
						FurnaceRecipe furnaceRecipe = (FurnaceRecipe) recipe;
						if (furnaceRecipe.getInput().getType() == item.getType()) {
							// Cloning keeps the registered recipe's result untouched, and copying
							// the amount makes a stack of 3 yield 3 cooked items.
							ItemStack result = furnaceRecipe.getResult().clone();
							result.setAmount(item.getAmount());
							return result;
						}
					}
				}
			}
		}
		return item;
	}
	public ItemStack setFortune(ItemStack item, ItemStack pog, Player player) {
		// Only feather falling at exactly level 11 enables fortune.
		int lvl = pog.getItemMeta().getEnchantLevel(Enchantment.PROTECTION_FALL);
		if (lvl != 11)
			return item;
		if (player.hasPermission("pog.use.fortune") && item != null && item.getType() != Material.AIR) {
			// Block items pass through unchanged; others have their amount doubled in place on the
			// passed stack, for example 4 becomes 8.
			if (!item.getType().isBlock())
				item.setAmount(item.getAmount() * 2);
		}
		return item;
	}
}
