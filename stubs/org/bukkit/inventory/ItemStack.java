// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount = 1;
	private String displayName;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** A copy of the item's meta, or null for air, which has none. */
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : new ItemMeta(displayName);
	}

	public void setItemMeta(ItemMeta meta) {
		displayName = meta.getDisplayName();
	}

	/** Only a level the game gives; addUnsafeEnchantment takes any. */
	public void addEnchantment(Enchantment ench, int level) {
		if (level < 1 || level > ench.getMaxLevel()) {
			throw new IllegalArgumentException(ench + " has no level " + level + "; levels go from 1 to " + ench.getMaxLevel());
		}
		enchantments.put(ench, level);
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		enchantments.put(ench, level);
	}

	/**
	 * The live map; Bukkit returns an unmodifiable copy.
	 */
	public Map<Enchantment, Integer> getEnchantments() {
		return enchantments;
	}

	/** Equal but for the amount: such items stack. */
	public boolean isSimilar(ItemStack other) {
		// A null other throws here; Bukkit returns false.
		return other.type == type && Objects.equals(other.displayName, displayName)
				&& other.enchantments.equals(enchantments);
	}

	@Override
	public String toString() {
		return type + " x" + amount + (displayName == null ? "" : " \"" + ChatColor.stripColor(displayName) + "\"")
				+ (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
