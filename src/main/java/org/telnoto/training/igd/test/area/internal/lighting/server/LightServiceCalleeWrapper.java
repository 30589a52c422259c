/*
 * Exposes registered virtual lights to the middleware as LightSource devices and passes remote
 * reads and writes of their brightness on to them. The constructor creates one callee with three
 * handlers: a device list, a brightness setter and a brightness getter. All three read the shared
 * URI-keyed table, which registerLight fills and unregisterAllLights empties, so a light is
 * visible and controllable only while it is registered.
 */
package org.telnoto.training.igd.test.area.internal.lighting.server;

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
import org.telnoto.training.igd.test.ont.devicetypes.LightSource;

public class LightServiceCalleeWrapper {

    /**
     * Keyed by the URI of each light's LightSource representation; registering a second light with
     * the same URI replaces the first.
     */
    private Hashtable<String, VirtualLight> lights = new Hashtable<String, VirtualLight>();

    public LightServiceCalleeWrapper(ModuleContext context) {
	DeviceTypeManager<LightSource> uaalLightManager = DeviceTypeManager.getDeviceManager(LightSource.class);
	DeviceServiceCallee<LightSource> callee = uaalLightManager.createServiceCallee(context, "LightManager");

	callee.addControlService(new DeviceRunnableControled<LightSource>(callee) {

	    @Override
	    public List<LightSource> getDevices() {
		// A new list is built on every call, so once the table is cleared the callee reports no
		// devices.
		ArrayList<LightSource> output = new ArrayList<LightSource>();
		Iterator<VirtualLight> i = lights.values().iterator();
		while (i.hasNext()) {
		    output.add(i.next().getUAALRepresentation());
		}
		return output;
	    }

	});

	callee.addSetPropertyService(LightSource.PROP_SOURCE_BRIGHTNESS, new DeviceRunnableSetProperty<LightSource>(callee) {

	    @Override
	    public boolean setValue(LightSource device, Object value) {
		VirtualLight light = lights.get(device.getURI());
		if (light != null) {
		    // The value must be an Integer; any other type fails the cast with ClassCastException,
		    // and a null value fails on unboxing.
		    light.setBrightness((Integer) value);
		    return true;
		}
		return false;
	    }

	});
	callee.addGetPropertyService(LightSource.PROP_SOURCE_BRIGHTNESS, new DeviceRunnableGetProperty<LightSource>(callee) {

	    @Override
	    public Object getValue(LightSource device) {
		VirtualLight light = lights.get(device.getURI());
		if (light != null) {
		    return light.getBrightness();
		}
		// -1 answers for a URI that was never registered or has been cleared.
		return -1;
	    }

	});

    }

    public void registerLight(VirtualLight light) {
	this.lights.put(light.getUAALRepresentation().getURI(), light);
    }

    public void unregisterAllLights() {
	this.lights.clear();
    }

}
