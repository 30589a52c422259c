/*
 * Publishes registered virtual windows through a WindowActuator service callee, with handlers that
 * list them and write or read their opening status as an integer percentage. The handlers resolve
 * windows from one shared URI-keyed map when they run, so registerWindow must be called before a
 * window can be found.
 */
package org.telnoto.training.igd.test.area.window.server;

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
import org.telnoto.training.igd.test.ont.devicetypes.WindowActuator;

/**
 * Wrapper class that hides all Service Callee stuff from spin off classes.
 */
public class WindowServiceCalleeWrapper {

	/**
	 * Keyed by each WindowActuator's URI; a window registered under an existing URI replaces the
	 * earlier one.
	 */
	private Hashtable<String, VirtualWindow> windows = new Hashtable<String, VirtualWindow>();
	
	public WindowServiceCalleeWrapper(ModuleContext context) {
		DeviceTypeManager<WindowActuator> uaalWindowManager = DeviceTypeManager.getDeviceManager(WindowActuator.class);
		DeviceServiceCallee<WindowActuator> callee = uaalWindowManager.createServiceCallee(context,
				"WindowManager");
		
		callee.addControlService(new DeviceRunnableControled<WindowActuator>(callee) {
			
			@Override
			public List<WindowActuator> getDevices() {
				ArrayList<WindowActuator> output = new ArrayList<>();
				Iterator<VirtualWindow> i = windows.values().iterator();
				while (i.hasNext()) {
					output.add(i.next().getUAALRepresentation());
				}
				return output;
			}
		});
		
		callee.addSetPropertyService(
				WindowActuator.PROP_WINDOW_STATUS, new DeviceRunnableSetProperty<WindowActuator>(
						callee) {
					
					public boolean setValue(WindowActuator device,
							Object value) {
						VirtualWindow window = windows.get(device.getURI());
						if (window != null) {
							// The value must be a non-null Integer; for example 30 is stored and
							// shows the closed image, while 50 or more shows the open one.
							window.setStatus(((Integer) value).intValue());
							return true;
						}
						// False tells the caller the URI was never registered; no status is
						// stored.
						return false;
					}
				});
		
		callee.addGetPropertyService(
				WindowActuator.PROP_WINDOW_STATUS, new DeviceRunnableGetProperty<WindowActuator>(
						callee) {

					@Override
					public Object getValue(WindowActuator device) {
						VirtualWindow window = windows.get(device.getURI());
						if (window != null) {
							return window.getStatus();
						}
						// -1 is returned for an unregistered URI in place of a status.
						return -1;
					}
		});
	}
	
	public void registerWindow(VirtualWindow window) {
		this.windows.put(window.getUAALRepresentation().getURI(), window);
	}
	
	public void unregisterAllWindows() {
		// Only the map entries are dropped; the callee and its handlers stay attached, so lookups
		// find nothing until windows are registered again.
		this.windows.clear();
	}
}
