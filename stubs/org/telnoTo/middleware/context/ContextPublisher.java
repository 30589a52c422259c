/*
 * Stand-in for the telnoTo middleware, which cannot be had here: the side of the in-process
 * context bus that publishes events.
 */
package org.telnoTo.middleware.context;

import org.telnoTo.middleware.container.ModuleContext;
import org.telnoTo.ontology.location.Location;

public class ContextPublisher {

	public ContextPublisher(ModuleContext context) {
	}

	/**
	 * Prints the event in one line and hands it to every subscriber.
	 */
	public void publish(ContextEvent event) {
		Location location = event.getSubject().getLocation();
		Object value = event.getValue();
		System.out.println("Context event: " + event.getSubject().getURI() + " at "
				+ (location == null ? null : location.getURI()) + " reports "
				+ (value instanceof Location ? ((Location) value).getURI() : value));
		for (ContextSubscriber subscriber : ContextSubscriber.SUBSCRIBERS) {
			subscriber.handleContextEvent(event);
		}
	}
}
