/*
 * Handles the gemenchanting, ge and gem commands, whose only subcommand, give, puts one enchanted
 * gem into the sending player's inventory. The second argument is matched case-insensitively
 * against fixed underscore names. These follow the enchantment names rather than the gem labels or
 * enum constants, and each branch builds its gem through EnchantedGem.toItemStack. Returning false
 * lets Bukkit print the command's usage text.
 */
package com.quanoNex.gemenchanting;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GemEnchantingCommand implements CommandExecutor {
	public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders get an error and true, so no usage text follows.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can be given gems!");
			return true;
		}
		Player player = (Player) sender;
		// Only these three labels are handled; any other label falls through to the final false.
		if (label.equalsIgnoreCase("gemenchanting") || label.equalsIgnoreCase("ge") || label.equalsIgnoreCase("gem")) {
			if (args.length > 0 && args[0].equalsIgnoreCase("give")) {
				// Without gemenchanting.command.give the player gets the error below, and the
				// method still ends at the final false, so the usage text is shown as well.
				if (player.hasPermission("gemenchanting.command.give")) {
					// no gem name given
					if (args.length < 2) {
						return false;
					}
					// Example: give FIRE_ASPECT matches fire_aspect and yields the SWORD_FIRE gem,
					// labelled Fire; blast_protection and luck_of_the_sea likewise map to
					// PROTECTION_EXLPLOSION and LOOT_FISHING.
					if (args[1].equalsIgnoreCase("aqua_affinity")) {
						player.getInventory().addItem(EnchantedGem.AQUA_AFFINITY.toItemStack());
					} else if (args[1].equalsIgnoreCase("blast_protection")) {
						player.getInventory().addItem(EnchantedGem.PROTECTION_EXLPLOSION.toItemStack());
					} else if (args[1].equalsIgnoreCase("efficiency")) {
						player.getInventory().addItem(EnchantedGem.EFFICIENCY.toItemStack());
					} else if (args[1].equalsIgnoreCase("feather_falling")) {
						player.getInventory().addItem(EnchantedGem.PROTECTION_FALL.toItemStack());
					} else if (args[1].equalsIgnoreCase("fire_aspect")) {
						player.getInventory().addItem(EnchantedGem.SWORD_FIRE.toItemStack());
					} else if (args[1].equalsIgnoreCase("fire_protection")) {
						player.getInventory().addItem(EnchantedGem.PROTECTION_FIRE.toItemStack());
					} else if (args[1].equalsIgnoreCase("flame")) {
						player.getInventory().addItem(EnchantedGem.BOW_FIRE.toItemStack());
					} else if (args[1].equalsIgnoreCase("fortune")) {
						player.getInventory().addItem(EnchantedGem.LOOT_BLOCKS.toItemStack());
					} else if (args[1].equalsIgnoreCase("infinity")) {
						player.getInventory().addItem(EnchantedGem.BOW_INFINITY.toItemStack());
					} else if (args[1].equalsIgnoreCase("knockback")) {
						player.getInventory().addItem(EnchantedGem.SWORD_KNOCKBACK.toItemStack());
					} else if (args[1].equalsIgnoreCase("looting")) {
						player.getInventory().addItem(EnchantedGem.LOOT_MOBS.toItemStack());
					} else if (args[1].equalsIgnoreCase("power")) {
						player.getInventory().addItem(EnchantedGem.BOW_DAMAGE.toItemStack());
					} else if (args[1].equalsIgnoreCase("projectile_protection")) {
						player.getInventory().addItem(EnchantedGem.PROTECTION_ARROW.toItemStack());
					} else if (args[1].equalsIgnoreCase("protection")) {
						player.getInventory().addItem(EnchantedGem.PROTECTION.toItemStack());
					} else if (args[1].equalsIgnoreCase("punch")) {
						player.getInventory().addItem(EnchantedGem.BOW_KNOCKBACK.toItemStack());
					} else if (args[1].equalsIgnoreCase("respiration")) {
						player.getInventory().addItem(EnchantedGem.RESPIRATION.toItemStack());
					} else if (args[1].equalsIgnoreCase("sharpness")) {
						player.getInventory().addItem(EnchantedGem.SWORD_DAMAGE.toItemStack());
					} else if (args[1].equalsIgnoreCase("silk_touch")) {
						player.getInventory().addItem(EnchantedGem.SILK_TOUCH.toItemStack());
					} else if (args[1].equalsIgnoreCase("smite")) {
						player.getInventory().addItem(EnchantedGem.UNDEAD_DAMAGE.toItemStack());
					} else if (args[1].equalsIgnoreCase("bane_of_arthropods")) {
						player.getInventory().addItem(EnchantedGem.ARTHROPODS_DAMAGE.toItemStack());
					} else if (args[1].equalsIgnoreCase("thorns")) {
						player.getInventory().addItem(EnchantedGem.THORNS.toItemStack());
					} else if (args[1].equalsIgnoreCase("unbreaking")) {
						player.getInventory().addItem(EnchantedGem.UNBREAKING.toItemStack());
					} else if (args[1].equalsIgnoreCase("luck_of_the_sea")) {
						player.getInventory().addItem(EnchantedGem.LOOT_FISHING.toItemStack());
					} else if (args[1].equalsIgnoreCase("lure")) {
						player.getInventory().addItem(EnchantedGem.LURE.toItemStack());
					} else {
						// An unknown gem name returns false without any message of its own.
						return false;
					}
					// Reached only after a gem was added.
					return true;
				}else {
					player.sendMessage(ChatColor.RED + "You do not have permission!");
				}
			}
		}
		// Reached for a missing or non-give subcommand and after a denied permission.
		return false;
	}
}
