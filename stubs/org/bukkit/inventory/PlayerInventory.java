// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.inventory;

import org.bukkit.Material;

/** A player's slots; slot 0 is the one held in hand. An empty slot holds an air stack. */
public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public PlayerInventory() {
		for (int i = 0; i < slots.length; i++) {
			slots[i] = new ItemStack(Material.AIR);
		}
	}

	public ItemStack getItemInHand() {
		return slots[0];
	}

	public void setItemInHand(ItemStack item) {
		slots[0] = item;
	}

	/** Stacks each item onto an equal one, else puts it in the first empty slot, the held one first. */
	public void addItem(ItemStack... items) {
		// Stacks grow past 64 and leftovers vanish, unlike Bukkit's addItem.
		for (ItemStack item : items) {
			int slot = first(item);
			if (slot >= 0) {
				slots[slot].setAmount(slots[slot].getAmount() + item.getAmount());
			} else if ((slot = first(new ItemStack(Material.AIR))) >= 0) {
				slots[slot] = item;
			}
		}
	}

	private int first(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i].isSimilar(item)) {
				return i;
			}
		}
		return -1;
	}
}
