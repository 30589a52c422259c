/*
 * Stand-in for the telnoTo middleware, which cannot be had here: the container that registers a
 * bundle as a module of the middleware.
 */
package org.telnoTo.middleware.container.osgi;

import org.telnoTo.middleware.container.ModuleContext;

public class uAALBundleContainer {

	public static final uAALBundleContainer THE_CONTAINER = new uAALBundleContainer();

	public ModuleContext registerModule(Object[] owner) {
		return new ModuleContext();
	}
}
