// Bukkit stand-in: enables the plug-in of plugin.yml, then runs console commands until "stop".
package org.bukkit;

import java.util.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() { return pluginManager; }

	public boolean addRecipe(Recipe recipe) {
		if (recipes.putIfAbsent(recipe.getKey(), recipe) != null)
			throw new IllegalStateException("Duplicate recipe " + recipe.getKey());
		return true;
	}

	private void smelt(Material input, Material result) {
		addRecipe(new FurnaceRecipe(new NamespacedKey("minecraft", result.name().toLowerCase()), new ItemStack(result, 1), input));
	}

	public static JavaPlugin load() throws Exception {
		Server server = Bukkit.server = new Server();
		// Only these three smelting recipes exist here, far fewer than the vanilla set a Bukkit
		// server holds.
		server.smelt(Material.RAW_IRON, Material.IRON_INGOT);
		server.smelt(Material.COBBLESTONE, Material.STONE);
		server.smelt(Material.SAND, Material.GLASS);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) server.description.get("main")).getConstructor().newInstance();
		plugin.enable(server);
		return plugin;
	}

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = load();
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
			String[] words = line.split(" +");
			PluginCommand command = plugin.getCommand(words[0]);
			if (command == null)
				System.out.println("Unknown command.");
			else
				command.execute(System.out::println, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		plugin.onDisable();
	}
}
