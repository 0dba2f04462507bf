package host;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server: it loads one plug-in as a server does, runs its commands with
 * the permissions its plugin.yml declares, and hands events to its listeners. Its players stay
 * online once they have joined.
 */
public class StandInServer implements Server, PluginManager {

	final PrintStream out;
	private final File folder;
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private StandInPlayer player;
	private final List<Consumer<Event>> handlers = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private JavaPlugin plugin;

	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println("[to console] " + ConsoleHost.shown(message));
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	/**
	 * A server running in folder, whose plug-ins keep their files in folder/plugins.
	 */
	public StandInServer(File folder, String playerName, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
		join(playerName);
	}

	/**
	 * The player the typed lines act for.
	 */
	public StandInPlayer getPlayer() {
		return player;
	}

	/**
	 * Makes the player of that name, who joins if not yet online, the one the typed lines act for.
	 * Returns whether the player is new.
	 */
	public boolean join(String name) {
		StandInPlayer known = players.get(name.toLowerCase(Locale.ENGLISH));
		player = known != null ? known : new StandInPlayer(this, name);
		players.put(name.toLowerCase(Locale.ENGLISH), player);
		return known == null;
	}

	public CommandSender getConsole() {
		return console;
	}

	/**
	 * Loads the plug-in from its jar (or a folder of its classes): reads its plugin.yml, creates its
	 * main class and gives it plugins/<name>/ as its data folder.
	 */
	public JavaPlugin load(File file) throws ReflectiveOperationException, IOException {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		URL descriptionFile = loader.findResource("plugin.yml");
		if (descriptionFile == null) {
			throw new IllegalArgumentException(file + " holds no plugin.yml");
		}
		Map<?, ?> description;
		try (Reader reader = new InputStreamReader(descriptionFile.openStream(), StandardCharsets.UTF_8)) {
			description = new Yaml().load(reader);
		}
		String name = String.valueOf(description.get("name"));
		plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(folder, "plugins" + File.separator + name));
		for (Map.Entry<?, ?> command : map(description.get("commands")).entrySet()) {
			String label = String.valueOf(command.getKey());
			Map<?, ?> declared = map(command.getValue());
			commands.put(label.toLowerCase(Locale.ENGLISH), new Command(label, (String) declared.get("description"), (String) declared.get("usage"), Collections.<String>emptyList()) {
			});
		}
		for (Map.Entry<?, ?> permission : map(description.get("permissions")).entrySet()) {
			permissionDefaults.put(String.valueOf(permission.getKey()), String.valueOf(map(permission.getValue()).get("default")));
		}
		out.println("[server] Loaded " + name + " v" + description.get("version"));
		return plugin;
	}

	private static Map<?, ?> map(Object value) {
		return value instanceof Map ? (Map<?, ?>) value : Collections.emptyMap();
	}

	public void enable() {
		out.println("[server] Enabling " + plugin.getName());
		plugin.onEnable();
	}

	public void disable() {
		out.println("[server] Disabling " + plugin.getName());
		plugin.onDisable();
	}

	/**
	 * What plugin.yml says a player has: true and false as they stand, "not op" for players who
	 * are not operators, and op, like a permission it does not declare, for operators.
	 */
	boolean permits(String permission, boolean op) {
		String given = String.valueOf(permissionDefaults.get(permission)).toLowerCase(Locale.ENGLISH);
		// Only true and false are read as such here. Bukkit also reads always and never as true
		// and false, but here they fall through to op.
		if (given.equals("true") || given.equals("false")) {
			return given.equals("true");
		}
		return given.startsWith("not") || given.startsWith("!") ? !op : op;
	}

	/**
	 * Runs a command line (without its slash) for the sender. When the plug-in returns false, the
	 * sender gets the command's usage from plugin.yml.
	 */
	public void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		String label = words[0].toLowerCase(Locale.ENGLISH);
		Command command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			// A command's permission from plugin.yml is not tested here. Bukkit refuses the sender
			// before the plug-in runs.
			if (!plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length)) && command.getUsage() != null) {
				for (String line : command.getUsage().replace("<command>", label).split("\n")) {
					sender.sendMessage(line);
				}
			}
		} catch (RuntimeException e) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			out.println("[server] Unhandled exception executing command '" + label + "' in plugin " + plugin.getName());
			e.printStackTrace(out);
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, Plugin owner) {
		// Only public methods are found here. Bukkit also registers the non-public handlers that
		// the listener class declares.
		for (Method method : listener.getClass().getMethods()) {
			Class<?>[] parameters = method.getParameterTypes();
			if (method.isAnnotationPresent(EventHandler.class) && parameters.length == 1 && Event.class.isAssignableFrom(parameters[0])) {
				handlers.add(event -> {
					if (parameters[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (InvocationTargetException e) {
							out.println("[server] Could not pass event " + event.getClass().getSimpleName() + " to " + owner.getName());
							e.getCause().printStackTrace(out);
						} catch (IllegalAccessException e) {
							throw new IllegalStateException(e);
						}
					}
				});
			}
		}
	}

	@Override
	public void callEvent(Event event) {
		for (Consumer<Event> handler : handlers) {
			handler.accept(event);
		}
	}

	/**
	 * The online player of that name, or a player who is not online, known by the UUID a server in
	 * offline mode gives the name.
	 */
	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		if (players.containsKey(name.toLowerCase(Locale.ENGLISH))) {
			return players.get(name.toLowerCase(Locale.ENGLISH));
		}
		UUID uuid = StandInPlayer.offlineUUID(name);
		return () -> uuid;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// Any size is taken here. Bukkit rejects a size that is not a multiple of 9.
		return new StandInInventory(size, title);
	}
}
