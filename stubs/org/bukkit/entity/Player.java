// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Starts as an operator, and a permission default of not op is never granted, whereas Bukkit
 * grants it to non-operators.
 */
public class Player implements CommandSender {
	private final String name;
	private final Map<String, Object> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op = true;
	private GameMode gameMode = GameMode.SURVIVAL;

	/** permissions: plugin.yml's, each with its default (true, op or false). */
	public Player(String name, Map<String, Object> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public boolean hasPermission(String permission) {
		Object declared = permissions.get(permission);
		String value = declared == null ? "op" : String.valueOf(((Map<?, ?>) declared).get("default"));
		return value.equals("true") || value.equals("op") && op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("  to " + name + ": " + ChatColor.stripColor(message));
	}
}
