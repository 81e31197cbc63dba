// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Handlers run in registration order, ignoring EventHandler priority and ignoreCancelled, and
 * inherited public handler methods are skipped, unlike Bukkit.
 */
public class PluginManager {
	/** Registers each @EventHandler method of the listener with its event class's HandlerList. */
	public void registerEvents(final Listener listener, final JavaPlugin plugin) {
		for (final Method method : listener.getClass().getDeclaredMethods()) {
			if (!method.isAnnotationPresent(EventHandler.class)) {
				continue;
			}
			method.setAccessible(true);
			try {
				HandlerList handlers = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
				handlers.register(event -> {
					try {
						method.invoke(listener, event);
					} catch (Exception e) {
						Throwable cause = e.getCause() == null ? e : e.getCause();
						System.out.println("  could not pass " + event.getClass().getSimpleName() + " to "
								+ plugin.getDescription().getName() + ": " + cause);
					}
				});
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(method + " handles no event with a static getHandlerList()", e);
			}
		}
	}

	public void callEvent(Event event) {
		event.getHandlers().call(event);
	}
}
