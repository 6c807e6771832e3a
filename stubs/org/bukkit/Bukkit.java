// Stand-in of the Bukkit API's entry point and of the server: loads the plug-in, then takes joins and commands.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static Bukkit server;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<Method, Listener> handlers = new HashMap<>();
	public final PrintStream out;

	public Bukkit(PrintStream out) {
		this.out = out;
		server = this;
	}

	public static void main(String[] args) throws Exception {
		new Bukkit(System.out).run(Path.of("plugins"), new InputStreamReader(System.in));
	}

	public static Bukkit getServer() {
		return server;
	}

	public static Bukkit getPluginManager() {
		return server;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	public void run(Path plugins, Reader input) throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.setDataFolder(Files.createDirectories(plugins.resolve((String) description.get("name"))));
		plugin.onEnable();
		CommandSender console = message -> out.println("[console] " + message);
		BufferedReader in = new BufferedReader(input);
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.split(" ");
			CommandSender sender = Objects.requireNonNullElse(players.get(words[0]), console);
			try {
				String label = words[1].substring(1);
				if (words[0].equals("join")) {
					Player player = new Player(words[1], List.of(words).subList(2, words.length));
					players.put(words[1], player);
					sender = player;
					PlayerJoinEvent event = new PlayerJoinEvent(player);
					for (Method handler : handlers.keySet()) {
						// Every @EventHandler method gets the join event, whatever event type it
						// takes, unlike Bukkit, which calls a handler only for its own event type.
						handler.invoke(handlers.get(handler), event);
					}
				} else if (((Map<?, ?>) description.get("commands")).containsKey(label)) {
					plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 2, words.length));
				} else {
					sender.sendMessage("Unknown command.");
				}
			} catch (Exception e) {
				sender.sendMessage("An internal error occurred: " + Objects.requireNonNullElse(e.getCause(), e));
			}
		}
	}
}
