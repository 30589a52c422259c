/*
 * Keeps a single instance whose construction creates one device type manager per simulated device
 * type: blind, stereo set, light, TV, power socket and window. It binds each type's status
 * property, typed Integer or Boolean, to the shared onOffProp key. The managers are not stored in
 * fields; the constructor's only work is these createManager and addProperty calls.
 */
package org.telnoto.training.igd.test.area;

import org.telnoTo.middleware.container.ModuleContext;
import org.telnoto.training.igd.test.connector.external.device.DeviceTypeManager;
import org.telnoto.training.igd.test.ont.devicetypes.Blind;
import org.telnoto.training.igd.test.ont.devicetypes.LightSource;
import org.telnoto.training.igd.test.ont.devicetypes.Powersocket;
import org.telnoto.training.igd.test.ont.devicetypes.Stereoset;
import org.telnoto.training.igd.test.ont.devicetypes.TV;
import org.telnoto.training.igd.test.ont.devicetypes.WindowActuator;

public class MyDeviceManager {
	
	private static MyDeviceManager singleton_instance = null;
	
	/**
	 * The common key that each type's status property is mapped to in the constructor.
	 */
	public static final String onOffProp = "onOffProp";
	
	/**
	 * Only the first call constructs; later calls return the existing instance and ignore their
	 * argument.
	 */
	public static MyDeviceManager createMyDeviceManager(ModuleContext moduleCtxt) {
		if (singleton_instance == null) {
			singleton_instance = new MyDeviceManager(moduleCtxt);
		}
		return singleton_instance;
	}
	
	/**
	 * Returns null until createMyDeviceManager has been called, which Activator.start does.
	 */
	public static MyDeviceManager getMyDeviceManager() {
		return singleton_instance;
	}	
	
	private MyDeviceManager(ModuleContext moduleCtxt) {
		DeviceTypeManager<Blind> blindMngr = DeviceTypeManager.createManager(moduleCtxt, Blind.class, Blind.MY_URI);
		// Blind status is Integer-valued; stereo set and TV on/off are Boolean, and the rest are
		// Integer.
		blindMngr.addProperty(Blind.PROP_BLIND_STATUS, Integer.class, onOffProp);
		
		DeviceTypeManager<Stereoset> stereoMngr = DeviceTypeManager.createManager(moduleCtxt, Stereoset.class, Stereoset.MY_URI);
		stereoMngr.addProperty(Stereoset.PROP_IS_ON_PROG, Boolean.class, onOffProp);
		
		DeviceTypeManager<LightSource> lightMngr = DeviceTypeManager.createManager(moduleCtxt, LightSource.class, LightSource.MY_URI);
		lightMngr.addProperty(LightSource.PROP_SOURCE_BRIGHTNESS, Integer.class, onOffProp);
		
		DeviceTypeManager<TV> tvMngr = DeviceTypeManager.createManager(moduleCtxt, TV.class, TV.MY_URI);
		tvMngr.addProperty(TV.PROP_IS_ON_PROG, Boolean.class, onOffProp);
		
		DeviceTypeManager<Powersocket> powsockMngr = DeviceTypeManager.createManager(moduleCtxt, Powersocket.class, Powersocket.MY_URI);
		powsockMngr.addProperty(Powersocket.PROP_SOCKET_VALUE, Integer.class, onOffProp);
		
		DeviceTypeManager<WindowActuator> winMngr = DeviceTypeManager.createManager(moduleCtxt, WindowActuator.class, WindowActuator.MY_URI);
		winMngr.addProperty(WindowActuator.PROP_WINDOW_STATUS, Integer.class, onOffProp);
	}

}
