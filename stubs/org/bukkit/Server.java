// Stand-in for a Minecraft server (CraftBukkit), which no registry here serves. It does a server's part for one
// plug-in: loads the one whose plugin.yml is on the classpath, enables it, keeps one player in one world, and turns
// each line typed on standard input into what a server would do with it. Run: mvn -q compile exec:java
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	public final World world = new World("world");
	public final JavaPlugin plugin;
	public final Player player;

	/** Loads and enables the plug-in; listeners of an earlier server in this JVM are gone. */
	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		HandlerList.unregisterAll();
		String main = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main).newInstance();
		PluginDescriptionFile description = plugin.getDescription();
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			PluginCommand command = new PluginCommand((String) entry.getValue().get("usage"));
			commands.put(entry.getKey(), command);
			// A single-string alias, which Bukkit accepts, fails this cast.
			for (Object alias : (List<?>) entry.getValue().getOrDefault("aliases", Arrays.asList())) {
				commands.put(String.valueOf(alias), command);
			}
		}
		player = new Player("Steve", description.getPermissions());
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The command of that name or alias. */
	public PluginCommand getPluginCommand(String name) {
		// Keys keep plugin.yml's case, so a command declared with capitals is never found.
		return commands.get(name.toLowerCase());
	}

	/** Does what one typed line says, then shows the item in hand. */
	public void perform(String line) {
		System.out.println("> " + line);
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].startsWith("/")) {
				String label = words[0].substring(1);
				PluginCommand command = getPluginCommand(label);
				if (command == null) {
					player.sendMessage("Unknown command.");
				} else {
					command.execute(player, label, Arrays.copyOfRange(words, 1, words.length));
				}
			} else if (words[0].equals("console")) {
				// The server's console types a command: a sender with no inventory.
				String label = words[1].substring(1);
				getPluginCommand(label).execute(message -> System.out.println("  to console: " + ChatColor.stripColor(message)),
						label, Arrays.copyOfRange(words, 2, words.length));
			} else if (words[0].equals("hold")) {
				player.setItemInHand(new ItemStack(material(words[1])));
			} else if (words[0].equals("rename")) {
				ItemMeta meta = player.getItemInHand().getItemMeta();
				meta.setDisplayName(line.trim().substring("rename".length()).trim());
				player.getItemInHand().setItemMeta(meta);
			} else if (words[0].equals("break")) {
				// Nothing follows the event: the block's own drops are never made, unlike a real
				// server.
				pluginManager.callEvent(new BlockBreakEvent(new Block(world, 0, 12, 0, material(words[1])), player));
			} else if (words[0].equals("click")) {
				Block block = new Block(world, 0, 64, 0, material(words[1]));
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, block));
			} else if (words[0].equals("open")) {
				InventoryOpenEvent event = new InventoryOpenEvent(
						new Inventory(InventoryType.valueOf(words[1].toUpperCase())));
				pluginManager.callEvent(event);
				System.out.println("  " + (event.isCancelled() ? "cancelled: " : "opened: ") + words[1]);
			} else if (words[0].equals("gamemode")) {
				player.setGameMode(GameMode.valueOf(words[1].toUpperCase()));
			} else if (words[0].equals("op") || words[0].equals("deop")) {
				player.setOp(words[0].equals("op"));
			} else {
				System.out.println("  unknown action; try /<command>, console /<command>, hold, rename, break, click, open, gamemode, op, deop");
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
			System.out.println("  can't do (unknown or missing name, or nothing in hand): " + line);
		}
		System.out.println("  in hand: " + player.getItemInHand());
	}

	private static Material material(String name) {
		return Material.valueOf(name.toUpperCase());
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				server.perform(line);
			}
		}
		server.plugin.onDisable();
	}
}
