package org.telnoto.training.igd.test.area.lighting.server;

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
import org.telnoto.training.igd.test.ont.devicetypes.LightSource;

/**
 * Wraps all services that a device manager can perform
 *
 */
public class LightServiceCalleeWrapper {

	/**
	 * Keyed by the URI of each light's telnoTo representation; a second light with the same URI
	 * replaces the first.
	 */
	private Hashtable<String, VirtualLight> lights;
	
	public LightServiceCalleeWrapper(ModuleContext context) {
		lights = new Hashtable<String, VirtualLight>();
		
	    // Define manager type
	    DeviceTypeManager<LightSource> uaalLightManager = DeviceTypeManager.getDeviceManager(LightSource.class);
	    
	    // Create service callee
		DeviceServiceCallee<LightSource> callee = uaalLightManager.createServiceCallee(context, "LightManager");
	
	    // Add a runnable that will execute the control service
	    callee.addControlService(new DeviceRunnableControled<LightSource>(callee) {
			@Override
			public List<LightSource> getDevices() {
				// Builds a fresh list from the lights registered at call time; it is empty when
				// none are registered.
				ArrayList<LightSource> output = new ArrayList<LightSource>();
				
				Iterator<VirtualLight> i = lights.values().iterator();
				
				while (i.hasNext()) {
					output.add(i.next().getUAALRepresentation());
				}
				
				return output;
			}
	    });
	    
	    // Add a runnable for set property service
	    callee.addSetPropertyService(LightSource.PROP_SOURCE_BRIGHTNESS, new DeviceRunnableSetProperty<LightSource>(callee) {
			@Override
			public boolean setValue(LightSource device, Object value) {
				// Lookup is by URI only, so the LightSource passed in just has to carry a
				// registered URI.
				VirtualLight light = lights.get(device.getURI());
				
				if (light != null) {
					// The value must be an Integer; any other type throws ClassCastException.
					light.setBrightness((Integer) value);
					return true;
				} else {
					// An unregistered URI is reported as a failed set, not an exception.
					return false;
				}
			}
		});
	    
	    // Add a runnable for get property service
	    callee.addGetPropertyService(LightSource.PROP_SOURCE_BRIGHTNESS, new DeviceRunnableGetProperty<LightSource>(callee) {
			@Override
			public Object getValue(LightSource device) {
				VirtualLight light = lights.get(device.getURI());
	            
				if (light != null) {
					return light.getBrightness();
				} else {
					// -1 is returned for a URI with no registered light.
					return -1;
				}
			}
		});
	}
	
    /**
     * Register all instance of virtual lights that should be controlled
     * through the telnoTo service
     * 
     * @param light
     */
    public void registerLight(VirtualLight light) {
    	// Hashtable rejects null keys, so a representation without a URI throws
    	// NullPointerException.
    	lights.put(light.getUAALRepresentation().getURI(),light);
    }
    
    public void unregisterAllLights() {
    	// Only empties the table; the callee stays active, lists no devices and fails every set.
    	lights.clear();
    }

}
