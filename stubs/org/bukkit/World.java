// Stand-in for the Bukkit API, which no registry here serves.
// The world shows what lands in it and what is played there, in place of the game's renderer.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		System.out.println("  dropped " + item + " at " + location);
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("  effect " + effect + " (" + data + ") at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("  sound " + sound + " at " + location);
	}

	@Override
	public String toString() {
		return name;
	}
}
