// Stand-in for the game server: loads plug-ins, keeps worlds, players and creatures, fires events, runs ticks and
// reads console lines (see README.md).
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private record Handler(EventPriority priority, Listener listener, Method method) {
	}

	final Map<String, World> worlds = new HashMap<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<Integer, Entity> entities = new TreeMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private final List<long[]> taskTimes = new ArrayList<>(); // next tick, period
	private final File folder;
	private long now;
	private int lastId;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		for (File jar : jars)
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
	}

	public static Map<String, Object> yaml(File file) {
		try (Reader in = new FileReader(file)) {
			Map<String, Object> values = new Yaml().load(in);
			return values == null ? new HashMap<>() : values;
		} catch (IOException e) {
			return new HashMap<>();
		}
	}

	/** Reads the plugin.yml that the class loader holds, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor()
				.newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + name);
		((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of()))
				.forEach((command, keys) -> commands.put(command, new Command(command, keys.get("usage"), plugin)));
		plugin.onEnable();
		System.out.println("Enabled " + name + " " + description.get("version"));
		return plugin;
	}

	/**
	 * Returns the server itself here, unlike Bukkit, where the plugin manager and the scheduler
	 * are separate objects.
	 */
	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null)
				handlers.add(new Handler(handler.priority(), listener, method));
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	/** Runs the handlers that take this event, by priority; an error in one is printed. */
	public <T> T fire(T event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (ReflectiveOperationException e) {
					System.out.println("Error in " + handler.method().getName() + ": " + e.getCause());
				}
			}
		}
		return event;
	}

	/** The task runs delay ticks from now, then every period ticks (every tick for 0). */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		taskTimes.add(new long[] { now + delay, Math.max(period, 1) });
		return tasks.size();
	}

	void add(Entity entity) {
		entity.id = ++lastId;
		entities.put(entity.id, entity);
	}

	public void remove(Entity entity) {
		if (!(entity instanceof Player))
			entities.remove(entity.id);
	}

	public Entity entity(String name) {
		Entity entity = name.startsWith("#") ? entities.get(Integer.parseInt(name.substring(1))) : players.get(name);
		return Objects.requireNonNull(entity, "no entity " + name);
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	private Location at(String[] words, int index) {
		return new Location(world(words[index]), Double.parseDouble(words[index + 1]),
				Double.parseDouble(words[index + 2]), Double.parseDouble(words[index + 3]));
	}

	/**
	 * join, op, block, spawn, hit, shoot, chat, as, tick and list drive the test world. Any other
	 * word runs as a command from the console, which holds every permission.
	 */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "" -> {
		}
		case "join" -> {
			Location location = at(words, 2);
			// Yaw and pitch are read only when both follow the coordinates.
			if (words.length > 7) {
				location.yaw = Float.parseFloat(words[6]);
				location.pitch = Float.parseFloat(words[7]);
			}
			Player player = new Player(words[1], location);
			players.put(words[1], player);
			add(player);
			System.out.println(words[1] + " joined as #" + player.id + " at " + location);
		}
		case "op" -> ((Player) entity(words[1])).op = true;
		case "block" -> world(words[1]).getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]),
				Integer.parseInt(words[4])).setType(Material.valueOf(words[5].toUpperCase()));
		case "spawn" -> world(words[2]).spawnEntity(at(words, 2), EntityType.valueOf(words[1].toUpperCase()));
		case "hit" -> damage(entity(words[1]), entity(words[2]), words[3]);
		// The arrow is never added to the entity table and keeps id 0. It reaches the target with
		// no flight.
		case "shoot" -> damage(new Arrow((LivingEntity) entity(words[1]), entity(words[1]).getLocation()),
				entity(words[2]), words[3]);
		case "chat" -> {
			String message = line.trim().split("\\s+", 3)[2];
			AsyncPlayerChatEvent event = fire(new AsyncPlayerChatEvent((Player) entity(words[1]), message));
			if (!event.isCancelled())
				Bukkit.broadcastMessage("<" + words[1] + "> " + message);
		}
		case "as" -> dispatch((Player) entity(words[1]), Arrays.copyOfRange(words, 2, words.length));
		case "tick" -> {
			for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--)
				tick();
		}
		case "list" -> entities.values().forEach(System.out::println);
		default -> dispatch(console, words);
		}
	}

	/**
	 * Unlike Bukkit's event, this one has no damage amount and cannot be cancelled. Health drops
	 * by the amount whatever the handlers do.
	 */
	private void damage(Entity damager, Entity target, String amount) {
		fire(new EntityDamageByEntityEvent(damager, target));
		LivingEntity living = (LivingEntity) target;
		living.setHealth(living.getHealth() - Double.parseDouble(amount));
	}

	/** When the plug-in returns false the sender gets the usage. */
	private void dispatch(CommandSender sender, String[] words) {
		Command command = commands.get(words[0].toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command");
		else if (!command.plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(command.usage.replace("<command>", words[0]));
	}

	private void tick() {
		// Tasks run in the order they were scheduled, each when due, so a delay of 0 runs on the
		// first tick.
		for (int i = 0; i < tasks.size(); i++) {
			long[] times = taskTimes.get(i);
			if (times[0] <= now) {
				times[0] = now + times[1];
				tasks.get(i).run();
			}
		}
		now++;
	}
}
