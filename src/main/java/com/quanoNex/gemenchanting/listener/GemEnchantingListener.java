/*
 * A Bukkit listener that runs a gem-based enchanting system. Breaking diamond or emerald ore with
 * an iron or diamond pickaxe can raise an OreDropEnchantedGemEvent, whose handler here drops a
 * random gem at the block. Left-clicking an enchanting table raises one of three custom events
 * depending on the held item, and the handlers for those events read and change
 * GemEnchanting.ENCHANTMENT_TABLES, a static map shared across the plugin that maps each table
 * block to a count of stored gems per enchantment. Adding a gem raises a count, enchanting an item
 * uses up the matching counts, and clicking with an empty hand drops the stored gems back out.
 */
package com.quanoNex.gemenchanting.listener;

import com.quanoNex.gemenchanting.EnchantedGem;
import com.quanoNex.gemenchanting.GemEnchanting;
import com.quanoNex.gemenchanting.event.AddEnchantedGemEvent;
import com.quanoNex.gemenchanting.event.GemEnchantItemEvent;
import com.quanoNex.gemenchanting.event.OreDropEnchantedGemEvent;
import com.quanoNex.gemenchanting.event.RemoveGemsEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class GemEnchantingListener implements Listener 
{
	/**
	 * Only used to read configuration values: the two drop chances and the flag that blocks the
	 * vanilla enchanting screen.
	 */
	private GemEnchanting plugin;
	
	public GemEnchantingListener(GemEnchanting instance)
	{
		this.plugin = instance;
	}
	
	@EventHandler
	private void onMineOre(BlockBreakEvent event)
	{
		// Creative-mode players never get gem drops, even with the permission.
		if (event.getPlayer().hasPermission("gemenchanting.mine") && event.getPlayer().getGameMode() != GameMode.CREATIVE)
		{
			int dchance = plugin.config.getInt("diamond-drop-gem-chance");
			int echance = plugin.config.getInt("emerald-drop-gem-chance");
			// Generate a random gem
			Random grand = new Random();
			// The gem type is picked uniformly from all EnchantedGem constants before we know
			// whether anything drops, so every type is equally likely.
			int gdice = grand.nextInt(EnchantedGem.values().length);
			
			EnchantedGem gem = EnchantedGem.values()[gdice];
			
			// Generate a random # to see if they should find a gem this time around
			Random rand = new Random();
			// dice is in 0..99, so the configured chances act as percentages: with
			// diamond-drop-gem-chance 5, a drop happens only when dice is 0 to 4, which is 5 times
			// in 100. A value of 0 never drops and 100 or more always drops.
			int dice = rand.nextInt(100);
			
			// Only iron and diamond pickaxes can produce gems, whichever ore is mined.
			if (event.getPlayer().getItemInHand().getType() == Material.IRON_PICKAXE 
					|| event.getPlayer().getItemInHand().getType() == Material.DIAMOND_PICKAXE)
			{
				if (event.getBlock().getType() == Material.DIAMOND_ORE)
				{
					if (dice < dchance && event.getPlayer().hasPermission("gemenchanting.mine"))
					{
						// Dropping is left to a separate event so that other listeners can see or
						// cancel it before onOreDropEnchantedGem spawns the item.
						Bukkit.getServer().getPluginManager().callEvent(new OreDropEnchantedGemEvent(gem, event.getPlayer(), event.getBlock()));
					}	
				}
				else if (event.getBlock().getType() == Material.EMERALD_ORE)
				{
					if (dice < echance && event.getPlayer().hasPermission("gemenchanting.mine"))
					{
						Bukkit.getServer().getPluginManager().callEvent(new OreDropEnchantedGemEvent(gem, event.getPlayer(), event.getBlock()));
					}
				}	
			}
		}
	}
	
	@EventHandler
	private void onOreDropEnchantedGem(OreDropEnchantedGemEvent event)
	{
		// The gem is dropped in addition to the ore's normal drops, because the break event itself
		// is never cancelled.
		event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), event.getGem().toItemStack());
	}
	
	@EventHandler
	private void onOpenEnchantingTable(InventoryOpenEvent event)
	{
		if (event.getInventory().getType() == InventoryType.ENCHANTING)
		{
			// When this config flag is true, every enchanting-table inventory is cancelled, which
			// leaves the left-click gem flow in onPlayerInteract as the only way to enchant.
			if (plugin.config.getBoolean("disable-normal-enchanting-gui"))
			{
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	private void onPlayerInteract(PlayerInteractEvent event)
	{
		if(event.getAction() == Action.LEFT_CLICK_BLOCK)
		{
			if (event.getClickedBlock().getType() == Material.ENCHANTMENT_TABLE)
			{
				// Makes sure the clicked table has an entry in ENCHANTMENT_TABLES before any
				// custom event reads it. Any exception while reading the block's table sends
				// control to the outer catch, which stores a fresh empty map for the block.
				for (Enchantment ench : Enchantment.values())
				{
					try
					{
						GemEnchanting.ENCHANTMENT_TABLES.get(event.getClickedBlock());
						
						try
						{
							GemEnchanting.ENCHANTMENT_TABLES.get(event.getClickedBlock()).get(ench);
						}
						catch (Exception e)
						{
							GemEnchanting.ENCHANTMENT_TABLES.get(event.getClickedBlock()).put(ench, 0);
						}
					}
					catch(Exception e)
					{
						Map<Enchantment,Integer> enchs = new HashMap<Enchantment,Integer>();
						
						GemEnchanting.ENCHANTMENT_TABLES.put(event.getClickedBlock(), enchs);
					}
				}
				
				// The held item chooses the action: a gem adds to the table, any other non-air
				// item gets enchanted, and an empty hand takes the stored gems back.
				if (EnchantedGem.isEnchantedGem(event.getPlayer().getItemInHand()))
				{
					if (event.getPlayer().hasPermission("gemenchanting.use"))
					{
						// callEvent runs the handlers synchronously, so the table count has
						// already been raised before the held gem is taken away below.
						Bukkit.getServer().getPluginManager().callEvent(new AddEnchantedGemEvent(event.getPlayer(), EnchantedGem.toEnchantedGem(event.getPlayer().getItemInHand()), event.getClickedBlock()));
						int amount = event.getPlayer().getItemInHand().getAmount();
						// Takes one gem from the held stack: a stack of 1 becomes air, and a stack
						// of 5 becomes 4.
						if (amount == 1)
						{
							event.getPlayer().setItemInHand(new ItemStack(Material.AIR));
						}
						else if (amount > 1)
						{
							event.getPlayer().getItemInHand().setAmount(amount - 1);
						}
					}
				}
				else if (event.getPlayer().getItemInHand().getType() != Material.AIR)
				{
					if (event.getPlayer().hasPermission("gemenchanting.use"))
					{
						// The held ItemStack itself is passed, so onEnchantItem changes the item
						// in the player's hand in place.
						Bukkit.getServer().getPluginManager().callEvent(new GemEnchantItemEvent(event.getPlayer().getItemInHand(), event.getClickedBlock(), event.getPlayer()));
					}
				}
				else if (event.getPlayer().getItemInHand().getType() == Material.AIR)
				{
					if (event.getPlayer().hasPermission("gemenchanting.use"))
					{
						Bukkit.getServer().getPluginManager().callEvent(new RemoveGemsEvent(event.getPlayer(), event.getClickedBlock()));
					}
				}

			}
		}
	}
	
	@EventHandler
	private void onAddEnchantedGem(AddEnchantedGemEvent event)
	{
		Map<Enchantment,Integer> enchantments = new HashMap<Enchantment,Integer>();
		try
		{
			// If the block has no table yet, the outer catch stores the still-empty map for it.
			enchantments = GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock());
			
			try
			{
				// Map.get gives null for an enchantment that has no count yet, and unboxing that
				// null throws, so the catch starts the count at 1. An existing count of 2 becomes
				// 3.
				enchantments.put(event.getGem().getEnchantment(), enchantments.get(event.getGem().getEnchantment()) + 1);
			}
			catch(Exception e)
			{
				enchantments.put(event.getGem().getEnchantment(), 1);
			}
		}
		catch(Exception e)
		{
			GemEnchanting.ENCHANTMENT_TABLES.put(event.getBlock(), enchantments);
		}
		
		event.getBlock().getWorld().playEffect(event.getBlock().getLocation(), Effect.STEP_SOUND, 90);
		event.getBlock().getWorld().playSound(event.getBlock().getLocation(), Sound.ENDERMAN_TELEPORT, 1, 0);
	}
	
	@EventHandler
	private void onEnchantItem(GemEnchantItemEvent event)
	{
		Material type = event.getItem().getType();
		// Copy of the keys, since applied enchantments are removed from the table while iterating
		Set<Enchantment> enchs = new HashSet<Enchantment>(GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).keySet());
		
		// Each block below checks the item type and applies only the stored enchantments that fit
		// that type. Enchantments that don't fit stay in the table for a later item.
		if (type == Material.LEATHER_BOOTS || type == Material.LEATHER_CHESTPLATE
				|| type == Material.LEATHER_HELMET || type == Material.LEATHER_LEGGINGS
				|| type == Material.CHAINMAIL_BOOTS || type == Material.CHAINMAIL_CHESTPLATE
				|| type == Material.CHAINMAIL_HELMET || type == Material.CHAINMAIL_LEGGINGS
				|| type == Material.GOLD_BOOTS || type == Material.GOLD_CHESTPLATE
				|| type == Material.GOLD_HELMET || type == Material.GOLD_LEGGINGS
				|| type == Material.IRON_BOOTS || type == Material.IRON_CHESTPLATE
				|| type == Material.IRON_HELMET || type == Material.IRON_LEGGINGS
				|| type == Material.DIAMOND_BOOTS || type == Material.DIAMOND_CHESTPLATE
				|| type == Material.DIAMOND_HELMET || type == Material.DIAMOND_LEGGINGS)
		{
			for (Enchantment ench : enchs)
			{
				if (ench == Enchantment.PROTECTION_ENVIRONMENTAL || ench == Enchantment.PROTECTION_EXPLOSIONS
						|| ench == Enchantment.PROTECTION_FIRE || ench == Enchantment.PROTECTION_PROJECTILE
						|| ench == Enchantment.THORNS || ench == Enchantment.DURABILITY)
				{
					// The level is read before remove, because removing the entry first would lose
					// the gem count that getEnchantmentLevel works from. Each applied enchantment
					// uses up all of its gems on this table.
					event.getItem().addEnchantment(ench, GemEnchanting.getEnchantmentLevel(event.getBlock(), ench));
					GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).remove(ench);
					GemEnchanting.displayRandomEffect(event.getBlock().getLocation());
				}
			}
		}
		
		// Boots also matched the armor block above. The two lists share no enchantment, so nothing
		// is applied twice. The same holds for helmets below.
		if (type == Material.LEATHER_BOOTS || type == Material.CHAINMAIL_BOOTS
				|| type == Material.GOLD_BOOTS || type == Material.IRON_BOOTS
				|| type == Material.DIAMOND_BOOTS)
		{
			for (Enchantment ench : enchs)
			{
				if (ench == Enchantment.PROTECTION_FALL)
				{
					event.getItem().addEnchantment(ench, GemEnchanting.getEnchantmentLevel(event.getBlock(), ench));
					GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).remove(ench);
					GemEnchanting.displayRandomEffect(event.getBlock().getLocation());
				}
			}
		}
		
		if (type == Material.LEATHER_HELMET || type == Material.CHAINMAIL_HELMET
				|| type == Material.GOLD_HELMET || type == Material.IRON_HELMET
				|| type == Material.DIAMOND_HELMET)
		{
			for (Enchantment ench : enchs)
			{
				if (ench == Enchantment.OXYGEN || ench == Enchantment.WATER_WORKER)
				{
					event.getItem().addEnchantment(ench, GemEnchanting.getEnchantmentLevel(event.getBlock(), ench));
					GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).remove(ench);
					GemEnchanting.displayRandomEffect(event.getBlock().getLocation());
				}
			}
		}
		

		// Axes are handled here for the mining enchantments and again in the axe block below for
		// the damage ones. Those two lists share no enchantment either.
		if (type == Material.WOOD_PICKAXE || type == Material.STONE_PICKAXE
				|| type == Material.GOLD_PICKAXE || type == Material.IRON_PICKAXE
				|| type == Material.DIAMOND_PICKAXE || type == Material.WOOD_SPADE
				|| type == Material.STONE_SPADE || type == Material.GOLD_SPADE
				|| type == Material.IRON_SPADE || type == Material.DIAMOND_SPADE
				|| type == Material.WOOD_AXE || type == Material.STONE_AXE
				|| type == Material.GOLD_AXE || type == Material.IRON_AXE
				|| type == Material.DIAMOND_AXE)
		{
			for (Enchantment ench : enchs)
			{
				if (ench == Enchantment.DIG_SPEED || ench == Enchantment.SILK_TOUCH
						|| ench == Enchantment.LOOT_BONUS_BLOCKS || ench == Enchantment.DURABILITY)
				{
					event.getItem().addEnchantment(ench, GemEnchanting.getEnchantmentLevel(event.getBlock(), ench));
					GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).remove(ench);
					GemEnchanting.displayRandomEffect(event.getBlock().getLocation());
				}
			}
		}

		if (type == Material.SHEARS)
		{
			for (Enchantment ench : enchs)
			{
				if (ench == Enchantment.DURABILITY || ench == Enchantment.DIG_SPEED
						|| ench == Enchantment.SILK_TOUCH)
				{
					event.getItem().addEnchantment(ench, GemEnchanting.getEnchantmentLevel(event.getBlock(), ench));
					GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).remove(ench);
					GemEnchanting.displayRandomEffect(event.getBlock().getLocation());
				}
			}
		}

		if (type == Material.WOOD_HOE || type == Material.STONE_HOE
				|| type == Material.GOLD_HOE || type == Material.IRON_HOE
				|| type == Material.DIAMOND_HOE || type == Material.FLINT_AND_STEEL
				|| type == Material.CARROT_STICK)
		{
			for (Enchantment ench : enchs)
			{
				if (ench == Enchantment.DURABILITY)
				{
					event.getItem().addEnchantment(ench, GemEnchanting.getEnchantmentLevel(event.getBlock(), ench));
					GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).remove(ench);
					GemEnchanting.displayRandomEffect(event.getBlock().getLocation());
				}
			}
		}
		
		if (type == Material.WOOD_SWORD || type == Material.STONE_SWORD
				|| type == Material.GOLD_SWORD || type == Material.IRON_SWORD
				|| type == Material.DIAMOND_SWORD)
		{
			for (Enchantment ench : enchs)
			{
				if (ench == Enchantment.DAMAGE_ALL || ench == Enchantment.DAMAGE_UNDEAD
						|| ench == Enchantment.DAMAGE_ARTHROPODS || ench == Enchantment.KNOCKBACK
						|| ench == Enchantment.FIRE_ASPECT || ench == Enchantment.LOOT_BONUS_MOBS
						|| ench == Enchantment.DURABILITY)
				{
					event.getItem().addEnchantment(ench, GemEnchanting.getEnchantmentLevel(event.getBlock(), ench));
					GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).remove(ench);
					GemEnchanting.displayRandomEffect(event.getBlock().getLocation());
				}
			}
		}
		
		// Because enchs is a snapshot taken before any removals, this loop still sees every key,
		// and it acts only on the three damage enchantments.
		if (type == Material.WOOD_AXE || type == Material.STONE_AXE
				|| type == Material.GOLD_AXE || type == Material.IRON_AXE
				|| type == Material.DIAMOND_AXE)
		{
			for (Enchantment ench : enchs)
			{
				if (ench == Enchantment.DAMAGE_ALL || ench == Enchantment.DAMAGE_UNDEAD
						|| ench == Enchantment.DAMAGE_ARTHROPODS)
				{
					event.getItem().addEnchantment(ench, GemEnchanting.getEnchantmentLevel(event.getBlock(), ench));
					GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).remove(ench);
					GemEnchanting.displayRandomEffect(event.getBlock().getLocation());
				}
			}
		}

		if (type == Material.BOW)
		{
			for (Enchantment ench : enchs)
			{
				if (ench == Enchantment.DURABILITY || ench == Enchantment.ARROW_KNOCKBACK
						|| ench == Enchantment.ARROW_DAMAGE || ench == Enchantment.ARROW_FIRE
						|| ench == Enchantment.ARROW_INFINITE)
				{
					event.getItem().addEnchantment(ench, GemEnchanting.getEnchantmentLevel(event.getBlock(), ench));
					GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).remove(ench);
					GemEnchanting.displayRandomEffect(event.getBlock().getLocation());
				}
			}
		}
		
		if (type == Material.FISHING_ROD)
		{
			for (Enchantment ench : enchs)
			{
				if (ench == Enchantment.DURABILITY || ench == Enchantment.LURE
						|| ench == Enchantment.LUCK)
				{
					event.getItem().addEnchantment(ench, GemEnchanting.getEnchantmentLevel(event.getBlock(), ench));
					GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).remove(ench);
					GemEnchanting.displayRandomEffect(event.getBlock().getLocation());
				}
			}
		}
	}
	
	@EventHandler
	private void onRemoveGems(RemoveGemsEvent event)
	{
		// Iterates over a copy of the keys, since each entry is removed inside the loop.
		for (Enchantment ench : new HashSet<Enchantment>(GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).keySet()))
		{
			// Each stored enchantment turns back into one stack of its matching gem, and the stack
			// size is the stored count, so 3 stored Sharpness gems drop as a single stack of 3.
			ItemStack gems = EnchantedGem.getGem(ench).toItemStack();
			gems.setAmount(GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).get(ench));
			event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), gems);
			// Removing each entry after its drop leaves the block's table empty but still
			// registered, so gems added later are counted from 1 again.
			GemEnchanting.ENCHANTMENT_TABLES.get(event.getBlock()).remove(ench);
		}
	}
}
