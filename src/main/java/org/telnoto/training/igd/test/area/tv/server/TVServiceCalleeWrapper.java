/*
 * Publishes registered virtual TVs through a TV service callee from the device type manager, with
 * handlers that list them and write or read their on/off property. Every handler looks TVs up in
 * one shared URI-keyed map when it runs, so registerTV calls made after construction take effect.
 */
package org.telnoto.training.igd.test.area.tv.server;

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
import org.telnoto.training.igd.test.ont.devicetypes.TV;

/**
 * Wrapper class that hides all Service Callee stuff from spin off classes.
 */
public class TVServiceCalleeWrapper {

	/**
	 * A TV registered under an existing URI replaces the earlier entry.
	 */
	private Hashtable<String, VirtualTV> tvs = new Hashtable<String, VirtualTV>();
	
	public TVServiceCalleeWrapper(ModuleContext context) {
		DeviceTypeManager<TV> uaalTVManager = DeviceTypeManager.getDeviceManager(TV.class);
		DeviceServiceCallee<TV> callee = uaalTVManager.createServiceCallee(context,
				"TVManager");
		
		callee.addControlService(new DeviceRunnableControled<TV>(callee) {
			
			@Override
			public List<TV> getDevices() {
				ArrayList<TV> output = new ArrayList<>();
				Iterator<VirtualTV> i = tvs.values().iterator();
				while (i.hasNext()) {
					output.add(i.next().getUAALRepresentation());
				}
				return output;
			}
		});
		
		callee.addSetPropertyService(
				TV.PROP_IS_ON_PROG, new DeviceRunnableSetProperty<TV>(
						callee) {
					
					public boolean setValue(TV device,
							Object value) {
						VirtualTV tv = tvs.get(device.getURI());
						if (tv == null) {
							return false;
						}
						// The value must be a non-null Boolean; turnOnOff maps true to STATE_TV_ON
						// and false to STATE_TV_OFF.
						boolean on = ((Boolean) value).booleanValue();
						tv.turnOnOff(on);
						
						return true;
					}
				});
		
		callee.addGetPropertyService(
				TV.PROP_IS_ON_PROG, new DeviceRunnableGetProperty<TV>(
						callee) {

					@Override
					public Object getValue(TV device) {
						VirtualTV tv = tvs.get(device.getURI());
						if (tv != null) {
							// isOn compares the stored state with STATE_TV_ON, so the reply is a
							// Boolean.
							return tv.isOn();
						}
						// An unregistered URI reads as false, the same answer as a TV that is off.
						return false;
					}
		});
	}
	
	public void registerTV(VirtualTV tv) {
		this.tvs.put(tv.getUAALRepresentation().getURI(), tv);
	}
	
	public void unregisterAllTVs() {
		this.tvs.clear();
	}
}
