/*
 * Stand-in for the telnoTo middleware, which cannot be had here: the side of the in-process
 * service bus that answers calls. A callee is on the bus under its service URI from its
 * construction on; a later callee for the same URI replaces the earlier one.
 */
package org.telnoTo.middleware.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.telnoTo.middleware.container.ModuleContext;

public abstract class ServiceCallee {

	static final Map<String, ServiceCallee> BUS = new ConcurrentHashMap<String, ServiceCallee>();

	protected ServiceCallee(ModuleContext context, String serviceURI) {
		BUS.put(serviceURI, this);
	}

	public abstract Object handleCall(ServiceCall call);
}
