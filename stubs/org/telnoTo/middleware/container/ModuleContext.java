/*
 * Stand-in for the telnoTo middleware, which cannot be had here: a module's handle on the
 * middleware, given by uAALBundleContainer.registerModule and handed to the buses.
 */
package org.telnoTo.middleware.container;

public class ModuleContext {
}
