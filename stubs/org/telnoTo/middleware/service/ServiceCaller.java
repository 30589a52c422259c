/*
 * Stand-in for the telnoTo middleware, which cannot be had here: the side of the in-process
 * service bus that makes calls.
 */
package org.telnoTo.middleware.service;

import org.telnoTo.middleware.container.ModuleContext;

public class ServiceCaller {

	public ServiceCaller(ModuleContext context) {
	}

	/**
	 * Returns the answer of the callee on the bus under the call's service URI, or null when there
	 * is none.
	 */
	public Object call(ServiceCall call) {
		ServiceCallee callee = ServiceCallee.BUS.get(call.getServiceURI());
		return callee == null ? null : callee.handleCall(call);
	}
}
