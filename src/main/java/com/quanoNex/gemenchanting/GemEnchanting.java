/*
 * Plugin entry point: on enable it writes the default config, registers the gem listener and binds
 * three command names to the gem command executor. It also holds a static map from blocks to
 * per-enchantment levels, which getEnchantmentLevel reads clamped to each enchantment's maximum.
 */
package com.quanoNex.gemenchanting;

import com.quanoNex.gemenchanting.listener.GemEnchantingListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class GemEnchanting extends JavaPlugin {
	private Logger log = Logger.getLogger("Minecraft");
	public PluginDescriptionFile description = this.getDescription();
	public FileConfiguration config = this.getConfig();
	/**
	 * Shared through the class rather than the instance; nothing in this class fills it.
	 */
	public static final Map<Block, Map<Enchantment, Integer>> ENCHANTMENT_TABLES = new HashMap<Block, Map<Enchantment, Integer>>();
	private final GemEnchantingListener gel = new GemEnchantingListener(this);

	@Override
	public void onDisable() {
		log.info("[" + description.getName() + "] v"
				+ description.getVersion() + " disabled!");
	}

	@Override
	public void onEnable() {
		// Copies the defaults bundled in the jar into the loaded config, and saveConfig writes the
		// result to the data folder.
		config.options().copyDefaults(true);
		saveConfig();
		Bukkit.getServer()
				.getPluginManager()
				.registerEvents(
						new GemEnchantingListener(this),
						this);
		// getPluginCommand returns null for a name the plugin does not declare, so each of these
		// names must be declared or enabling fails.
		Bukkit.getServer().getPluginCommand("gemenchanting")
				.setExecutor(new GemEnchantingCommand());
		Bukkit.getServer().getPluginCommand("ge")
				.setExecutor(new GemEnchantingCommand());
		Bukkit.getServer().getPluginCommand("gem")
				.setExecutor(new GemEnchantingCommand());
		log.info("[" + description.getName() + "] v"
				+ description.getVersion() + " enabled!");
	}

	public static int getEnchantmentLevel(Block block, Enchantment ench) {
		// Example: a stored 7 for an enchantment whose maximum is 5 gives 5. A block with no
		// entry, or no entry for ench, throws NullPointerException.
		return Math.min(ENCHANTMENT_TABLES.get(block).get(ench), ench.getMaxLevel());
	}

	public static void displayRandomEffect(Location loc) {
		Random rand = new Random();
		// Picks uniformly among every Effect constant and plays it with data 0.
		int dice = rand.nextInt(Effect.values().length);
		loc.getWorld().playEffect(loc, Effect.values()[dice], 0);
	}
}
