// Stand-in of the Bukkit API's plug-in base: its YAML config, the defaults from its own config.yml always copied.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Path configFile;
	private Config config;

	public static class Config {
		private final Map<String, Object> values = new LinkedHashMap<>();

		public Config options() {
			return this;
		}

		public void copyDefaults(boolean copyDefaults) {
		}

		public String getString(String key) {
			return Objects.toString(values.get(key), null);
		}
	}

	public void setDataFolder(Path dataFolder) {
		configFile = dataFolder.resolve("config.yml");
		reloadConfig();
	}

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);

	public Config getConfig() {
		return config;
	}

	public void reloadConfig() {
		config = new Config();
		config.values.putAll(new Yaml().<Map<String, Object>>load(getClass().getResourceAsStream("/config.yml")));
		try {
			if (Files.exists(configFile)) {
				config.values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(configFile)));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			// Defaults are saved whatever copyDefaults got, unlike Bukkit, which writes them only
			// after copyDefaults(true).
			Files.writeString(configFile, new Yaml().dumpAsMap(config.values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
