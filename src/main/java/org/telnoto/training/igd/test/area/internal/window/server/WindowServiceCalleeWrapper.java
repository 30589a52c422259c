package org.telnoto.training.igd.test.area.internal.window.server;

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
import org.telnoto.training.igd.test.ont.devicetypes.WindowActuator;

/**
 * Provides the server-side implementation of Windows.
 * 
 */
public class WindowServiceCalleeWrapper {
	
	/**
	 * Keyed by the URI of each window's uAAL representation. The set and get services find their
	 * window by that URI only.
	 */
	private Hashtable<String, VirtualWindow> windows; 
	
	/**
	 * Creates one callee, named "WindowManager", and registers the list service plus set and get
	 * services for the window status.
	 */
	public WindowServiceCalleeWrapper(ModuleContext mc) {
		super();
		windows = new Hashtable<String, VirtualWindow>();
		
		DeviceTypeManager<WindowActuator> uaalWindowManager = DeviceTypeManager.getDeviceManager(WindowActuator.class);
		DeviceServiceCallee<WindowActuator> callee = uaalWindowManager.createServiceCallee(mc,"WindowManager");

		// add the controled-service at the DeviceServiceCallee
		callee.addControlService(new DeviceRunnableControled<WindowActuator>(callee) {
			// Builds a new list from the windows registered at the time of the call. The list is
			// empty when none are registered.
			public List<WindowActuator> getDevices() {
				ArrayList<WindowActuator> output = new ArrayList<WindowActuator>();
				Iterator<VirtualWindow> i = windows.values().iterator();
				while (i.hasNext()) {
					output.add(i.next().getUAALRepresentation());
				}
				return output;
			}
		});
		// add set-property-service window status at the DeviceServiceCallee
		callee.addSetPropertyService(WindowActuator.PROP_WINDOW_STATUS, new DeviceRunnableSetProperty<WindowActuator>(callee) {
			// Returns false for an unregistered URI. The value must be an Integer, because it is
			// cast and unboxed without a check.
			public boolean setValue(WindowActuator device, Object value) {
				VirtualWindow window = windows.get(device.getURI());
				if (window != null) {
					window.setStatus(((Integer) value).intValue());
					return true;
				}
				return false;
			}
		});
		// add get-property-service window status at the DeviceServiceCallee
		callee.addGetPropertyService(WindowActuator.PROP_WINDOW_STATUS, new DeviceRunnableGetProperty<WindowActuator>(callee) {
			public Object getValue(WindowActuator device) {
				VirtualWindow window = windows.get(device.getURI());
				if (window != null) {
					return window.getStatus();
				}
				// -1 marks an unregistered URI and lies outside the documented range of 0 to 100.
				return -1;
			}
		});
	}

	/**
	 * Adds the {@link VirtualWindow} to a hastable
	 * in order to be able to get the matching {@link VirtualWindow}
	 * on the server-side implementation (the area-simulator)
	 *
	 * @param window the {@link VirtualWindow} which has to be controled on the server-side
	 */
	public void registerWindow(VirtualWindow window) {
		// A second window with the same URI replaces the first one in the lookup.
		windows.put(window.getUAALRepresentation().getURI(), window);
	}

	/**
	 * Removes all registered {@link VirtualWindow}
	 */
	public void unregisterAllWindows() {
		// From here on the control service lists no windows, set calls return false and get calls
		// return -1.
		windows.clear();
	}

}
