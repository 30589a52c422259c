/*
 * Stand-in for the telnoTo middleware, which cannot be had here: a listener on the in-process
 * context bus, subscribed from its construction on.
 */
package org.telnoTo.middleware.context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.telnoTo.middleware.container.ModuleContext;

public abstract class ContextSubscriber {

	static final List<ContextSubscriber> SUBSCRIBERS = new CopyOnWriteArrayList<ContextSubscriber>();

	protected ContextSubscriber(ModuleContext context) {
		SUBSCRIBERS.add(this);
	}

	public abstract void handleContextEvent(ContextEvent event);
}
