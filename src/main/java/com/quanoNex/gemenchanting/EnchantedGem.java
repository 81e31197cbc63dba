/*
 * Maps each supported vanilla enchantment to a colored label, turns it into a gem item, and turns
 * such an item back into a constant. toItemStack builds an emerald whose display name wraps the
 * label and which carries that enchantment at level 1. toEnchantedGem and isEnchantedGem strip
 * that wrapper from an item's name and pass the bare label to getGem(String); isEnchantedGem then
 * rebuilds the gem to compare it with the item. getGem(Enchantment) gives the reverse lookup from
 * an enchantment.
 */
package com.quanoNex.gemenchanting;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum EnchantedGem {
	/* sword enchantments */
	SWORD_DAMAGE(Enchantment.DAMAGE_ALL, ChatColor.BLUE + "Sharpness"), SWORD_KNOCKBACK(
			Enchantment.KNOCKBACK, ChatColor.YELLOW + "Knockback"), SWORD_FIRE(
			Enchantment.FIRE_ASPECT, ChatColor.RED + "Fire"), ARTHROPODS_DAMAGE(
			Enchantment.DAMAGE_ARTHROPODS, ChatColor.DARK_GREEN + "Bane of Arthropods"), UNDEAD_DAMAGE(
			Enchantment.DAMAGE_UNDEAD, ChatColor.DARK_PURPLE + "Smite"), LOOT_MOBS(
			Enchantment.LOOT_BONUS_MOBS, ChatColor.GOLD + "Looting"),
	/* tool enchantments */
	SILK_TOUCH(Enchantment.SILK_TOUCH, ChatColor.AQUA + "Silk Touch"), UNBREAKING(
			Enchantment.DURABILITY, ChatColor.DARK_AQUA + "Unbreaking"), EFFICIENCY(
			Enchantment.DIG_SPEED, ChatColor.YELLOW + "Efficiency"), LOOT_BLOCKS(
			Enchantment.LOOT_BONUS_BLOCKS, ChatColor.AQUA + "Fortune"),
	/* bow enchantments */
	BOW_DAMAGE(Enchantment.ARROW_DAMAGE, ChatColor.BLUE + "Power"), BOW_KNOCKBACK(
			Enchantment.ARROW_KNOCKBACK, ChatColor.YELLOW + "Punch"), BOW_FIRE(
			Enchantment.ARROW_FIRE, ChatColor.RED + "Flame"), BOW_INFINITY(
			Enchantment.ARROW_INFINITE, ChatColor.GREEN + "Infinity"),
	/* armor enchantments */
	PROTECTION(Enchantment.PROTECTION_ENVIRONMENTAL, ChatColor.BLUE
			+ "Protection"), PROTECTION_FIRE(Enchantment.PROTECTION_FIRE,
			ChatColor.RED + "Fire Protection"), PROTECTION_EXLPLOSION(
			Enchantment.PROTECTION_EXPLOSIONS, ChatColor.DARK_GRAY
					+ "Blast Protection"), PROTECTION_ARROW(
			Enchantment.PROTECTION_PROJECTILE, ChatColor.BLUE
					+ "Projectile Protection"), PROTECTION_FALL(
			Enchantment.PROTECTION_FALL, ChatColor.AQUA + "Feather Falling"), AQUA_AFFINITY(
			Enchantment.WATER_WORKER, ChatColor.BLUE + "Aqua Affinity"), RESPIRATION(
			Enchantment.OXYGEN, ChatColor.BLUE + "Respiration"), THORNS(
			Enchantment.THORNS, ChatColor.GREEN + "Thorns"),
	/* fishing rod enchantments */
	LURE(Enchantment.LURE, ChatColor.AQUA + "Lure"), LOOT_FISHING(
			Enchantment.LUCK, ChatColor.AQUA + "Luck of the Sea");

	/**
	 * The enchantment a gem stands for; no two constants share one, so getGem(Enchantment) can
	 * find at most one match.
	 */
	private final Enchantment ench;
	/**
	 * Label with a leading color code; lookups compare it only after stripColor, so the color
	 * never has to match.
	 */
	private final String name;

	EnchantedGem(Enchantment ench, String name) {
		this.ench = ench;
		this.name = name;
	}

	public Enchantment getEnchantment() {
		return ench;
	}

	public String getName() {
		return name;
	}

	public ItemStack toItemStack() {
		ItemStack item = new ItemStack(Material.EMERALD);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.RESET + "Enchanted Gem (" + name
				+ ChatColor.RESET + ")");
		item.setItemMeta(meta);
		// The unsafe add is needed because an emerald cannot normally hold these enchantments; the
		// level is always 1, so a gem carries no level of its own.
		item.addUnsafeEnchantment(ench, 1);
		return item;
	}

	public static EnchantedGem toEnchantedGem(ItemStack item) {
		// Example: for the name built above, RESET + "Enchanted Gem (" + BLUE + "Sharpness" +
		// RESET + ")", dropping the prefix and both parentheses leaves only color codes around
		// Sharpness, and stripColor then yields Sharpness.
		String name = ChatColor.stripColor(item.getItemMeta().getDisplayName()
				.replaceAll("Enchanted Gem ", "").replaceAll("[()]", "").trim());
		return getGem(name);
	}

	public static EnchantedGem getGem(String name) {
		EnchantedGem gem = null;
		// Case-insensitive, whitespace-trimmed match against each color-stripped label; the loop
		// keeps scanning, but the labels are distinct, so at most one can match, and null comes
		// back when none does.
		for (EnchantedGem grabbedGem : values()) {
			if (name.trim().equalsIgnoreCase(
					ChatColor.stripColor(grabbedGem.getName()).trim())) {
				gem = grabbedGem;
			}
		}
		return gem;
	}

	public static EnchantedGem getGem(Enchantment ench) {
		EnchantedGem gem = null;
		for (EnchantedGem grabbedGem : values()) {
			if (grabbedGem.getEnchantment() == ench) {
				gem = grabbedGem;
			}
		}
		return gem;
	}

	@Override
	public String toString() {
		return "({EnchantedGem} name=" + ChatColor.stripColor(name)
				+ ", enchantment=" + ench.toString() + ")";
	}

	public static boolean isEnchantedGem(ItemStack item) {
		try {
			String name = ChatColor.stripColor(item.getItemMeta()
					.getDisplayName().replaceAll("Enchanted Gem ", "")
					.replaceAll("[()]", "").trim());
			EnchantedGem gem = getGem(name);
			// A matching label alone is not enough: the item must equal a freshly built gem apart
			// from stack size, so a renamed plain emerald without the enchantment fails.
			return gem != null && gem.toItemStack().isSimilar(item);
		} catch (NullPointerException e) {
			return false;
		}
	}
}
