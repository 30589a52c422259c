/*
 * Stand-in for the telnoTo middleware, which cannot be had here: a call on the service bus, made
 * of the URI of the service it asks for and its named inputs.
 */
package org.telnoTo.middleware.service;

import java.util.HashMap;
import java.util.Map;

public class ServiceCall {

	private final String serviceURI;
	private final Map<String, Object> inputs = new HashMap<String, Object>();

	public ServiceCall(String serviceURI) {
		this.serviceURI = serviceURI;
	}

	public String getServiceURI() {
		return serviceURI;
	}

	public void addInput(String name, Object value) {
		inputs.put(name, value);
	}

	public Object getInput(String name) {
		return inputs.get(name);
	}
}
