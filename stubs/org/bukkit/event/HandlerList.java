// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The handlers registered for one event class. */
public class HandlerList {
	private static final List<HandlerList> ALL = new ArrayList<HandlerList>();
	private final List<Consumer<Event>> handlers = new ArrayList<Consumer<Event>>();

	public HandlerList() {
		ALL.add(this);
	}

	/** Unregisters every handler of every event class. */
	public static void unregisterAll() {
		for (HandlerList list : ALL) {
			list.handlers.clear();
		}
	}

	public void register(Consumer<Event> handler) {
		handlers.add(handler);
	}

	public void call(Event event) {
		for (Consumer<Event> handler : handlers) {
			handler.accept(event);
		}
	}
}
