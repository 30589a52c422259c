/*
 * Publishes registered virtual stereo sets through a Stereoset service callee: the constructor
 * gets a callee from the device type manager and attaches three handlers, one listing devices and
 * one each for writing and reading the on/off property. Each handler reads the shared URI-keyed
 * map when it runs, so stereos registered after construction are found.
 */
package org.telnoto.training.igd.test.area.stereoset.server;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.telnoTo.middleware.container.ModuleContext;
import org.telnoto.training.igd.test.connector.external.device.DeviceRunnableControled;
import org.telnoto.training.igd.test.connector.external.device.DeviceRunnableGetProperty;
import org.telnoto.training.igd.test.connector.external.device.DeviceRunnableSetProperty;
import org.telnoto.training.igd.test.connector.external.device.DeviceServiceCallee;
import org.telnoto.training.igd.test.connector.external.device.DeviceTypeManager;
import org.telnoto.training.igd.test.ont.devicetypes.Stereoset;

/**
 * Wrapper class that hides all Service Callee stuff from spin off classes.
 */
public class StereoSetServiceCalleeWrapper {

	/**
	 * Keyed by the URI of each stereo's Stereoset representation; registering a second stereo with
	 * the same URI replaces the first.
	 */
	private Hashtable<String, VirtualStereoSet> stereos = new Hashtable<String, VirtualStereoSet>();
	
	public StereoSetServiceCalleeWrapper(ModuleContext context) {
		DeviceTypeManager<Stereoset> uaalStereoManager = DeviceTypeManager.getDeviceManager(Stereoset.class);
		DeviceServiceCallee<Stereoset> callee = uaalStereoManager.createServiceCallee(context,
				"StereosetManager");
		
		callee.addControlService(new DeviceRunnableControled<Stereoset>(callee) {
			
			@Override
			public List<Stereoset> getDevices() {
				ArrayList<Stereoset> output = new ArrayList<>();
				Iterator<VirtualStereoSet> i = stereos.values().iterator();
				while (i.hasNext()) {
					output.add(i.next().getUAALRepresentation());
				}
				return output;
			}
		});
		
		callee.addSetPropertyService(
				Stereoset.PROP_IS_ON_PROG, new DeviceRunnableSetProperty<Stereoset>(
						callee) {
					
					public boolean setValue(Stereoset device,
							Object value) {
						// A device whose URI was never registered is refused with false, and no
						// state changes.
						VirtualStereoSet stereo = stereos.get(device.getURI());
						if (stereo == null) {
							return false;
						}
						// The value must be a non-null Boolean; true calls turnOn, which closes
						// any running player and starts playback again even if the stereo is
						// already on.
						boolean on = ((Boolean) value).booleanValue();
						if (on) {
							stereo.turnOn();
						} else {
							stereo.turnOff();
						}
						return true;
					}
				});
		
		callee.addGetPropertyService(
				Stereoset.PROP_IS_ON_PROG, new DeviceRunnableGetProperty<Stereoset>(
						callee) {

					@Override
					public Object getValue(Stereoset device) {
						VirtualStereoSet stereo = stereos.get(device.getURI());
						if (stereo != null) {
							if (stereo.getState() == VirtualStereoSet.STATE_STEREO_ON)
								return true;
							else
								return false;
						}
						// An unregistered URI also reports false, so callers cannot tell it apart
						// from a stereo that is off.
						return false;
					}
		});
	}
	
	public void registerStereo(VirtualStereoSet stereo) {
		this.stereos.put(stereo.getUAALRepresentation().getURI(), stereo);
	}
	
	public void unregisterAllStereos() {
		this.stereos.clear();
	}
}
