/*
 * Stand-in for the telnoTo middleware, which cannot be had here: an event on the context bus, a
 * value that a device reports.
 */
package org.telnoTo.middleware.context;

import org.telnoTo.ontology.phThing.Device;

public class ContextEvent {

	private final Device subject;
	private final Object value;

	public ContextEvent(Device subject, Object value) {
		this.subject = subject;
		this.value = value;
	}

	public Device getSubject() {
		return subject;
	}

	public Object getValue() {
		return value;
	}
}
