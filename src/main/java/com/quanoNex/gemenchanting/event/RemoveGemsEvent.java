package com.quanoNex.gemenchanting.event;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RemoveGemsEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final Block block;

	public RemoveGemsEvent(Player player, Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
