/*
 * Bukkit event that carries a player, an EnchantedGem and a block, all fixed when it is built; the
 * constructor takes the player first, unlike OreDropEnchantedGemEvent.
 */
package com.quanoNex.gemenchanting.event;

import com.quanoNex.gemenchanting.EnchantedGem;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AddEnchantedGemEvent extends Event {
	/**
	 * Shared by all instances; Bukkit needs the static getHandlerList to register listeners.
	 */
	private static final HandlerList handlers = new HandlerList();
	private final EnchantedGem gem;
	private final Block block;
	private final Player player;

	public AddEnchantedGemEvent(Player player, EnchantedGem gem, Block block) {
		this.gem = gem;
		this.block = block;
		this.player = player;
	}

	public EnchantedGem getGem() {
		return gem;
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
