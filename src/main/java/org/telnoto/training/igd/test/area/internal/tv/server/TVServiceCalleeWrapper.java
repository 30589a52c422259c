package org.telnoto.training.igd.test.area.internal.tv.server;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.telnoTo.middleware.container.ModuleContext;
import org.telnoto.support.uaal.device.connector.external.device.DeviceRunnableControled;
import org.telnoto.support.uaal.device.connector.external.device.DeviceRunnableGetProperty;
import org.telnoto.support.uaal.device.connector.external.device.DeviceRunnableSetProperty;
import org.telnoto.support.uaal.device.connector.external.device.DeviceServiceCallee;
import org.telnoto.support.uaal.device.connector.external.device.DeviceTypeManager;
import org.telnoto.training.igd.test.ont.devicetypes.TV;

/**
 * TVServiceCalleeWrapper provides the features needed for the TV services:
 *  - creates an uAAL {@link DeviceServiceCallee} for the server-side
 *  - register three uaal services at the uAAL DeviceServiceCallee which will be called
 * 		from the corresponding services on the client-side:
 *			- list of registered devices (controled-service)
 *			- get property of TV (get-property-service)
 *  		- set property of TV (set-property-service)
 *
 */
public class TVServiceCalleeWrapper  {
		
	/**
	 * Keyed by the URI of each TV's uAAL representation. The set and get services find their TV by
	 * that URI only.
	 */
	private Hashtable<String, VirtualTV> tvs;
	
	/**
	 * Creates an uAAL {@link DeviceServiceCallee} for the server-side and registers
	 * three services in the device manager for the TV.
	 *
	 * @param mc {@link ModuleContext} used to register the {@link DeviceServiceCallee}
	 *
	 */
	public TVServiceCalleeWrapper(ModuleContext mc){
		super();
		tvs = new Hashtable<String, VirtualTV>();
		
		DeviceTypeManager<TV> uaalTVManager = DeviceTypeManager.getDeviceManager(TV.class);
		// One callee, named "TVManager", carries the list, set and get services registered below.
		DeviceServiceCallee<TV> callee = uaalTVManager.createServiceCallee(mc,"TVManager");
		
		// add the controled-service at the DeviceServiceCallee
		callee.addControlService(new DeviceRunnableControled<TV>(callee) {
			// Builds a new list from the TVs registered at the time of the call. The list is empty
			// when none are registered.
			public List<TV> getDevices() {
				ArrayList<TV> output = new ArrayList<TV>();
				Iterator<VirtualTV> i = tvs.values().iterator();
				while (i.hasNext()) {
					output.add(i.next().getUAALRepresentation());
				}
				return output;
			}
		});
		// add set-property-service isOnProg at the DeviceServiceCallee
		callee.addSetPropertyService(TV.PROP_IS_ON_PROG, new DeviceRunnableSetProperty<TV>(callee) {
			// Returns false for an unregistered URI. The value must be a Boolean, because it is
			// cast and unboxed without a check.
			public boolean setValue(TV device, Object value) {
				VirtualTV tv = tvs.get(device.getURI());
				if (tv == null) return false;
				
				tv.turnOnOff(((Boolean) value).booleanValue());
				
				return true;
			}
		});
		// add get-property-service isOnProg at the DeviceServiceCallee 
		callee.addGetPropertyService(TV.PROP_IS_ON_PROG, new DeviceRunnableGetProperty<TV>(callee) {
			// An unregistered URI reports false, the same answer as a registered TV that is off.
			public Object getValue(TV device) {
				VirtualTV tv = tvs.get(device.getURI());
				if (tv != null) {
					return tv.isOn();
				}
				return false;
			}
		});
	}

	/**
	 * Adds the {@link VirtualTV} to a hastable
	 * in order to be able to get the matching {@link VirtualTV}
	 * for a uaal service-call on the server-side implementation (the area-simulator)
	 *
	 * @param tv the {@link VirtualTV} which has to be controled on the server-side
	 *
	 */
	public void registerTV(VirtualTV tv) {
		// A second TV with the same URI replaces the first one in the lookup.
		tvs.put(tv.getUAALRepresentation().getURI(), tv);
	}

	/**
	 * Removes all registered {@link VirtualTV}
	 */
	public void unregisterAllTVs() {
		// Only the lookup is emptied. The removed TVs keep their state and any running player.
		tvs.clear();
	}
}
