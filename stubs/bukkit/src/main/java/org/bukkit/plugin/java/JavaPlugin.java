// Bukkit stand-in: config.yml lives in plugins/<name>/.
package org.bukkit.plugin.java;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Callable;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Server server;
	private Path file;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public void enable(Server server) {
		this.server = server;
		file = Path.of("plugins", getName(), "config.yml");
		((Map<String, Map<String, String>>) server.description.get("commands")).forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
		onEnable();
	}

	public void onEnable() {}
	public void onDisable() {}
	public Server getServer() { return server; }
	public String getName() { return (String) server.description.get("name"); }
	public boolean isEnabled() { return server != null; }
	public PluginCommand getCommand(String name) { return commands.get(name); }
	public void saveConfig() { write(config.map); }

	public void saveDefaultConfig() {
		if (!Files.exists(file))
			write(defaults());
	}

	public FileConfiguration getConfig() {
		if (config == null)
			config = new FileConfiguration(Files.exists(file) ? io(() -> new Yaml().load(Files.readString(file))) : new LinkedHashMap<>(), new ConfigurationSection(defaults(), null));
		return config;
	}

	private Map<String, Object> defaults() { return new Yaml().load(getClass().getResourceAsStream("/config.yml")); }

	private void write(Map<String, Object> values) {
		io(() -> {
			Files.createDirectories(file.getParent());
			return Files.writeString(file, new Yaml().dump(values));
		});
	}

	private static <T> T io(Callable<T> task) {
		try {
			return task.call();
		} catch (Exception e) {
			// Errors throw here, whereas Bukkit logs failed config loads and saves.
			throw new IllegalStateException(e);
		}
	}
}
