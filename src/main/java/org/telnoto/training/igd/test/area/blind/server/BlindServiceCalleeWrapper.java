package org.telnoto.training.igd.test.area.blind.server;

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
import org.telnoto.training.igd.test.ont.devicetypes.Blind;

/**
 * Wraps all services that a device manager can perform
 *
 */
public class BlindServiceCalleeWrapper {
	/**
	 * Keyed by the URI of each blind's telnoTo representation, so registering a second blind
	 * with the same URI replaces the first.
	 */
	private Hashtable<String, VirtualBlind> blinds;
	
	public BlindServiceCalleeWrapper(ModuleContext context) {
		blinds = new Hashtable<String, VirtualBlind>();
		
	    // Define manager type
	    DeviceTypeManager<Blind> uaalBlindManager = DeviceTypeManager.getDeviceManager(Blind.class);
	    
	    // Create service callee
		DeviceServiceCallee<Blind> callee = uaalBlindManager.createServiceCallee(context, "BlindManager");
	
	    // Add a runnable that will execute the control service
	    callee.addControlService(new DeviceRunnableControled<Blind>(callee) {
			@Override
			public List<Blind> getDevices() {
				// Builds a fresh list from the blinds registered at call time; it is empty when
				// none are registered.
				ArrayList<Blind> output = new ArrayList<Blind>();
				
				Iterator<VirtualBlind> i = blinds.values().iterator();
				
				while (i.hasNext()) {
					output.add(i.next().getUAALRepresentation());
				}
				
				return output;
			}
	    });
	    
	    // Add a runnable for set property service
	    callee.addSetPropertyService(Blind.PROP_BLIND_STATUS, new DeviceRunnableSetProperty<Blind>(callee) {
			@Override
			public boolean setValue(Blind device, Object value) {
				// Lookup is by URI only, so a Blind object from the bus matches any registered
				// blind with the same URI.
				VirtualBlind blind = blinds.get(device.getURI());
				
				if (blind != null) {
					// The value must be an Integer; any other type throws ClassCastException.
					blind.setStatus((Integer) value);
					return true;
				} else {
					// An unregistered URI is reported as a failed set, not an exception.
					return false;
				}
			}
		});
	    
	    // Add a runnable for get property service
	    callee.addGetPropertyService(Blind.PROP_BLIND_STATUS, new DeviceRunnableGetProperty<Blind>(callee) {
			@Override
			public Object getValue(Blind device) {
				VirtualBlind blind = blinds.get(device.getURI());
	            
				if (blind != null) {
					return blind.getStatus();
				} else {
					// -1 is returned for a URI with no registered blind.
					return -1;
				}
			}
		});
	}
	
    /**
     * Register all instance of virtual blinds that should be controlled
     * through the telnoTo service
     * 
     * @param blind
     */
    public void registerBlind(VirtualBlind blind) {
    	// Hashtable rejects null keys, so a representation without a URI throws
    	// NullPointerException.
    	blinds.put(blind.getUAALRepresentation().getURI(),blind);
    }
    
    public void unregisterAllBlinds() {
    	// Only empties the table; the callee keeps running, reports no devices and answers every
    	// set with false.
    	blinds.clear();
    }
}
