package org.telnoto.training.igd.test.area.powersocket.server;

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
import org.telnoto.training.igd.test.ont.devicetypes.Powersocket;

/**
 * Wraps all services that a device manager can perform
 * 
 * 
 */
public class PowersocketServiceCalleeWrapper {

	/**
	 * Keyed by the URI of each socket's telnoTo representation; a second socket with the same
	 * URI replaces the first.
	 */
	private Hashtable<String, VirtualPowersocket> powersockets;
	
	public PowersocketServiceCalleeWrapper(ModuleContext context) {
		powersockets = new Hashtable<String, VirtualPowersocket>();
		
	    // Define manager type
	    DeviceTypeManager<Powersocket> uaalSocketManager = DeviceTypeManager.getDeviceManager(Powersocket.class);
	    
	    // Create service callee
		DeviceServiceCallee<Powersocket> callee = uaalSocketManager.createServiceCallee(context, "PowersocketManager");
	
	    // Add a runnable that will execute the control service
	    callee.addControlService(new DeviceRunnableControled<Powersocket>(callee) {
			@Override
			public List<Powersocket> getDevices() {
				// Builds a fresh list from the sockets registered at call time; it is empty when
				// none are registered.
				ArrayList<Powersocket> output = new ArrayList<Powersocket>();
				
				Iterator<VirtualPowersocket> i = powersockets.values().iterator();
				
				while (i.hasNext()) {
					output.add(i.next().getUAALRepresentation());
				}
				return output;
			}
	    });
	    
	    
	    // Add a runnable for set property service
	    callee.addSetPropertyService(Powersocket.PROP_SOCKET_VALUE, new DeviceRunnableSetProperty<Powersocket>(callee) {
			@Override
			public boolean setValue(Powersocket device, Object value) {
				// Lookup is by URI only; an unregistered URI makes the set report failure instead
				// of throwing.
				VirtualPowersocket socket = powersockets.get(device.getURI());
		        if (socket == null) {
		        	return false;
		        } else {
		        	// The value must be an Integer; any other type throws ClassCastException.
		        	socket.setValue((Integer) value);
		        	return true;
		        }
			}
		});
	    
	    // Add a runnable for get property service
	    callee.addGetPropertyService(Powersocket.PROP_SOCKET_VALUE, new DeviceRunnableGetProperty<Powersocket>(callee) {
			@Override
			public Object getValue(Powersocket device) {
				// Lookup is by URI only, so the Powersocket passed in just has to carry a
				// registered URI.
				VirtualPowersocket socket = powersockets.get(device.getURI());
	            
				if (socket != null) {
					return socket.getValue();
				} else {
					return false;
				}
			}
		});
	}
	
    /**
     * Register all instance of virtual powersockets that should be controlled
     * through the telnoTo service
     * 
     * @param socket
     */
    public void registerPowersocket(VirtualPowersocket socket) {
    	// Hashtable rejects null keys, so a representation without a URI throws
    	// NullPointerException.
    	powersockets.put(socket.getUAALRepresentation().getURI(),socket);
    }
    
    public void unregisterAllSockets() {
    	// Only empties the table; the callee stays active, lists no devices and fails every set.
    	powersockets.clear();
    }

}
