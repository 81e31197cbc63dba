/*
 * Bukkit event that carries an ItemStack, a block and a player, all fixed when it is built, with
 * the item as the first constructor argument.
 */
package com.quanoNex.gemenchanting.event;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class GemEnchantItemEvent extends Event {
	/**
	 * Shared by all instances; Bukkit needs the static getHandlerList to register listeners.
	 */
	private static final HandlerList handlers = new HandlerList();
	private final ItemStack item;
	private final Block block;
	private final Player player;

	public GemEnchantItemEvent(ItemStack item, Block block, Player player) {
		this.item = item;
		this.block = block;
		this.player = player;
	}

	public ItemStack getItem() {
		return item;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
