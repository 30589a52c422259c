/*
 * Exposes registered virtual power sockets to the middleware as Powersocket devices and passes
 * remote reads and writes of their value on to them. The constructor creates one callee with three
 * handlers: a device list, a value setter and a value getter. All three read the shared URI-keyed
 * table, which registerPowersocket fills and unregisterAllSockets empties, so a socket is visible
 * and controllable only while it is registered.
 */
package org.telnoto.training.igd.test.area.internal.powersocket.server;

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
import org.telnoto.training.igd.test.ont.devicetypes.Powersocket;

public class PowersocketServiceCalleeWrapper {

    /**
     * Keyed by the URI of each socket's Powersocket representation; registering a second socket
     * with the same URI replaces the first.
     */
    private Hashtable<String, VirtualPowersocket> powersockets = new Hashtable<String, VirtualPowersocket>();

    public PowersocketServiceCalleeWrapper(ModuleContext context) {
	DeviceTypeManager<Powersocket> uaalSocketManager = DeviceTypeManager.getDeviceManager(Powersocket.class);
	DeviceServiceCallee<Powersocket> callee = uaalSocketManager.createServiceCallee(context, "PowersocketManager");

	callee.addControlService(new DeviceRunnableControled<Powersocket>(callee) {

	    @Override
	    public List<Powersocket> getDevices() {
		// A new list is built on every call, so once the table is cleared the callee reports no
		// devices.
		ArrayList<Powersocket> output = new ArrayList<Powersocket>();
		Iterator<VirtualPowersocket> i = powersockets.values().iterator();
		while (i.hasNext()) {
		    output.add(i.next().getUAALRepresentation());
		}
		return output;
	    }

	});

	callee.addSetPropertyService(Powersocket.PROP_SOCKET_VALUE, new DeviceRunnableSetProperty<Powersocket>(callee) {

	    @Override
	    public boolean setValue(Powersocket device, Object value) {
		VirtualPowersocket socket = powersockets.get(device.getURI());
		// An unknown or cleared URI is rejected before the cast, so the value is not inspected.
		if (socket == null) {
		    return false;
		}
		// The value must be an Integer; any other type fails the cast with ClassCastException.
		socket.setValue((Integer) value);
		return true;
	    }
	});

	callee.addGetPropertyService(Powersocket.PROP_SOCKET_VALUE, new DeviceRunnableGetProperty<Powersocket>(callee) {

	    @Override
	    public Object getValue(Powersocket device) {
		VirtualPowersocket socket = powersockets.get(device.getURI());
		if (socket != null) {
		    return socket.getValue();
		}
		// An unknown or cleared URI yields false rather than a number.
		return false;
	    }

	});
    }

    public void registerPowersocket(VirtualPowersocket socket) {
	this.powersockets.put(socket.getUAALRepresentation().getURI(), socket);
    }

    public void unregisterAllSockets() {
	this.powersockets.clear();
    }

}
