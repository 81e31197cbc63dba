// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event.block;

/**
 * Only this action; Bukkit also has right-click ones.
 */
public enum Action {
	LEFT_CLICK_BLOCK
}
