// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

public final class Bukkit {
	/**
	 * Each new Server replaces this; Bukkit refuses a second setServer.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}
}
