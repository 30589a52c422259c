/*
 * Exposes registered virtual blinds to the middleware as Blind devices and passes remote reads and
 * writes of their status on to them. The constructor creates one callee with three handlers: a
 * device list, a status setter and a status getter. All three read the shared URI-keyed table,
 * which registerBlind fills and unregisterAllBlinds empties, so a blind is visible and
 * controllable only while it is registered.
 */
package org.telnoto.training.igd.test.area.internal.blind.server;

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
import org.telnoto.training.igd.test.ont.devicetypes.Blind;

public class BlindServiceCalleeWrapper {

    /**
     * Keyed by the URI of each blind's Blind representation; registering a second blind with the
     * same URI replaces the first.
     */
    private Hashtable<String, VirtualBlind> blinds = new Hashtable<String, VirtualBlind>();

    public BlindServiceCalleeWrapper(ModuleContext context) {
	DeviceTypeManager<Blind> uaalBlindManager = DeviceTypeManager.getDeviceManager(Blind.class);
	DeviceServiceCallee<Blind> callee = uaalBlindManager.createServiceCallee(context, "BlindManager");

	callee.addControlService(new DeviceRunnableControled<Blind>(callee) {

	    @Override
	    public List<Blind> getDevices() {
		// A new list is built on every call, so an empty table yields an empty list.
		ArrayList<Blind> output = new ArrayList<Blind>();
		Iterator<VirtualBlind> i = blinds.values().iterator();
		while (i.hasNext()) {
		    output.add(i.next().getUAALRepresentation());
		}
		return output;
	    }

	});

	callee.addSetPropertyService(Blind.PROP_BLIND_STATUS, new DeviceRunnableSetProperty<Blind>(callee) {

	    @Override
	    public boolean setValue(Blind device, Object value) {
		VirtualBlind blind = blinds.get(device.getURI());
		if (blind != null) {
		    // The value must be an Integer; any other type fails the cast with ClassCastException.
		    blind.setStatus((Integer) value);
		    return true;
		}
		return false;
	    }

	});
	callee.addGetPropertyService(Blind.PROP_BLIND_STATUS, new DeviceRunnableGetProperty<Blind>(callee) {

	    @Override
	    public Object getValue(Blind device) {
		VirtualBlind blind = blinds.get(device.getURI());
		if (blind != null) {
		    return blind.getStatus();
		}
		// -1 answers for a URI that was never registered or has been cleared.
		return -1;
	    }

	});

    }

    public void registerBlind(VirtualBlind blind) {
	this.blinds.put(blind.getUAALRepresentation().getURI(), blind);
    }

    public void unregisterAllBlinds() {
	this.blinds.clear();
    }

}
