package org.telnoto.training.igd.test.area.internal.stereoset.server;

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
import org.telnoto.training.igd.test.ont.devicetypes.Stereoset;

/**
 * StereoSetServiceCalleeWrapper provides the features needed for the StereoSet service:
 *
 * - creates an uAAL {@link DeviceServiceCallee} for the server-side of a virtual device on the Area simulator.
 * - registers three uaal services at the uAAL DeviceServiceCallee which will be called
 * 		from the corresponding services on the client-side:
 * 			- list of registered devices (controled-service)
 * 			- get property of StereoSet (get-property-service)
 *  		- set property of StereoSet (set-property-service)
 */
public class StereoSetServiceCalleeWrapper {

	/**
	 * Keyed by the URI of each stereo's uAAL representation. Every service callback below finds
	 * its stereo by that URI, so a stereo that is not registered here is unknown to all three
	 * services.
	 */
	private Hashtable<String, VirtualStereoSet> stereos;

	/**
	 * Creates an uAAL {@link DeviceServiceCallee} for the server-side
	 * and registers three services in the device manager for StereoSet.
	 *
	 * @param mc {@link ModuleContext} used to register the {@link DeviceServiceCallee}
	 *
	 */
	public StereoSetServiceCalleeWrapper(ModuleContext mc){
		super();
		stereos = new Hashtable<String, VirtualStereoSet>();
		
		DeviceTypeManager<Stereoset> uaalStereoManager = DeviceTypeManager.getDeviceManager(Stereoset.class);
		// One callee, named "StereosetManager", carries the list, set and get services registered
		// below.
		DeviceServiceCallee<Stereoset> callee = uaalStereoManager.createServiceCallee(mc,"StereosetManager");
		// add the controled-service at the DeviceServiceCallee
		callee.addControlService(new DeviceRunnableControled<Stereoset>(callee) {
			// Builds a new list from the stereos registered at the time of the call. The list is
			// empty when none are registered, and its order follows Hashtable iteration rather
			// than registration order.
			public List<Stereoset> getDevices() {
				ArrayList<Stereoset> output = new ArrayList<Stereoset>();
				Iterator<VirtualStereoSet> i = stereos.values().iterator();
				while (i.hasNext()) {
					output.add(i.next().getUAALRepresentation());
				}
				return output;
			}
		});
		// add set-property-service isOnProg at the DeviceServiceCallee
		callee.addSetPropertyService(Stereoset.PROP_IS_ON_PROG, new DeviceRunnableSetProperty<Stereoset>(callee) {
			// Returns false for an unregistered URI and leaves every stereo untouched. The value
			// must be a Boolean, because it is cast and unboxed without a check.
			public boolean setValue(Stereoset device, Object value) {
				VirtualStereoSet stereo = stereos.get(device.getURI());
				if (stereo == null) return false;
				
				boolean on = ((Boolean) value).booleanValue();
				if (on)
					stereo.turnOn();
				else
					stereo.turnOff();
				
				return true;
			}
		});
		// add get-property-service isOnProg at the DeviceServiceCallee
		callee.addGetPropertyService(Stereoset.PROP_IS_ON_PROG, new DeviceRunnableGetProperty<Stereoset>(callee) {
			// An unregistered URI reports false, the same answer as a registered stereo that is
			// off.
			public Object getValue(Stereoset device) {
				VirtualStereoSet stereo = stereos.get(device.getURI());
				if (stereo != null) {
					if (stereo.getState() == VirtualStereoSet.STATE_STEREO_ON)
						return true;
					else
						return false;
				}
				return false;
			}
		});
	}

	/**
	 * Adds the {@link VirtualStereoSet} to a hastable
	 * in order to be able to get the matching {@link VirtualStereoSet}
	 * for a uaal service-call on the server-side implementation (the area-simulator)
	 *
	 * @param stereo the {@link VirtualStereoSet} which has to be controled on the server-side
	 *
	 */
	public void registerStereo(VirtualStereoSet stereo) {
		// A second stereo with the same URI replaces the first one in the lookup.
		stereos.put(stereo.getUAALRepresentation().getURI(), stereo);
	}

	/**
	 * Removes all registered {@link VirtualStereoSet}
	 */
	public void unregisterAllStereos() {
		// From here on the control service lists no stereos and every set call returns false.
		stereos.clear();
	}
}
