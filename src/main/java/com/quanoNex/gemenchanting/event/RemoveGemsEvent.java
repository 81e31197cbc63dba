/*
 * Bukkit event carrying only a player and a block, both fixed at construction, player first.
 */
package com.quanoNex.gemenchanting.event;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RemoveGemsEvent extends Event {
	/**
	 * Shared by all instances; getHandlers and getHandlerList return it, as Bukkit requires.
	 */
	private static final HandlerList handlers = new HandlerList();
	private final Block block;
	private final Player player;

	public RemoveGemsEvent(Player player, Block block) {
		this.block = block;
		this.player = player;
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
