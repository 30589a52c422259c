/*
 * Central registry of the simulated devices. It owns one service callee wrapper per actuator type
 * and the area GUI, and each typed add method builds a virtual device, registers it with its
 * wrapper and places it on the GUI at the given position. Activator creates one instance, fills it
 * with the starting devices and registers it as the IVirtualDeviceManager service, through which
 * other bundles add devices and change their pictures.
 */
package org.telnoto.training.igd.test.area.internal;

import java.util.ArrayList;

import org.telnoTo.middleware.container.ModuleContext;
import org.telnoTo.ontology.location.Location;
import org.telnoTo.ontology.phThing.Device;
import org.telnoto.training.igd.test.area.external.IVirtualDeviceManager;
import org.telnoto.training.igd.test.area.external.VirtualDevice;
import org.telnoto.training.igd.test.area.internal.blind.server.BlindServiceCalleeWrapper;
import org.telnoto.training.igd.test.area.internal.blind.server.VirtualBlind;
import org.telnoto.training.igd.test.area.internal.gui.AreaGUI;
import org.telnoto.training.igd.test.area.internal.lighting.server.LightServiceCalleeWrapper;
import org.telnoto.training.igd.test.area.internal.lighting.server.VirtualLight;
import org.telnoto.training.igd.test.area.internal.motionsensor.VirtualMotionSensor;
import org.telnoto.training.igd.test.area.internal.powersocket.server.PowersocketServiceCalleeWrapper;
import org.telnoto.training.igd.test.area.internal.powersocket.server.VirtualPowersocket;
import org.telnoto.training.igd.test.area.internal.stereoset.server.StereoSetServiceCalleeWrapper;
import org.telnoto.training.igd.test.area.internal.stereoset.server.VirtualStereoSet;
import org.telnoto.training.igd.test.area.internal.tv.server.TVServiceCalleeWrapper;
import org.telnoto.training.igd.test.area.internal.tv.server.VirtualTV;
import org.telnoto.training.igd.test.area.internal.window.server.VirtualWindow;
import org.telnoto.training.igd.test.area.internal.window.server.WindowServiceCalleeWrapper;

public class VirtualDeviceManager implements IVirtualDeviceManager{

	private AreaGUI gui;
	private LightServiceCalleeWrapper lightWrapper;
	private StereoSetServiceCalleeWrapper stereoWrapper;
	private TVServiceCalleeWrapper tvWrapper;
	private PowersocketServiceCalleeWrapper socketWrapper;
	private WindowServiceCalleeWrapper windowWrapper;
	private BlindServiceCalleeWrapper blindWrapper;

	/**
	 * Filled only by addDevice; devices created by the typed add methods are never stored here, so
	 * changeDevicePicture returns false for them.
	 */
	private ArrayList<VirtualDevice<? extends Device>> virtualDevices = new ArrayList<VirtualDevice<? extends Device>>();

	/**
	 * Package-private, so only classes in this package, such as Activator, can create a manager.
	 */
	VirtualDeviceManager(ModuleContext context) {
		this.lightWrapper = new LightServiceCalleeWrapper(context);
		this.stereoWrapper = new StereoSetServiceCalleeWrapper(context);
		this.tvWrapper = new TVServiceCalleeWrapper(context);
		this.socketWrapper = new PowersocketServiceCalleeWrapper(context);
		this.windowWrapper= new WindowServiceCalleeWrapper(context);
		this.blindWrapper= new BlindServiceCalleeWrapper(context);

		// The GUI is built in the constructor, so it exists before any add method calls
		// gui.addDevice.
		this.gui = new AreaGUI();
	}
	
	/**
	 * Creates the virtual LightSource. The add methods are used in
	 * addInitialDevices and always work the same way:
	 * 1.Create Device, 2.Register Service, 3.Add Device to GUI
	 */
	public VirtualLight addLight(String uri, Location location, int x, int y) {
		VirtualLight light = new VirtualLight(uri, location);
		lightWrapper.registerLight(light);
		gui.addDevice(light, x, y);
		// Each typed method returns the created device so the caller can keep a handle to it.
		return light;
	}
	
	public VirtualStereoSet addStereoset(String uri, Location location, int x, int y) {
		VirtualStereoSet stereo = new VirtualStereoSet(uri, location);
		stereoWrapper.registerStereo(stereo);
		gui.addDevice(stereo, x, y);
		return stereo;
	}
	
	public VirtualTV addTV(String uri, Location location, int x, int y) {
		VirtualTV tv = new VirtualTV(uri, location);
		tvWrapper.registerTV(tv);
		gui.addDevice(tv, x, y);
		return tv;
	}
	
	public VirtualPowersocket addPowersocket(String uri, Location location, int x, int y) {
		VirtualPowersocket socket = new VirtualPowersocket(uri, location);
		socketWrapper.registerPowersocket(socket);
		gui.addDevice(socket, x, y);
		return socket;
	}
	
	public VirtualWindow addWindow(String uri, Location location, int x, int y) {
		VirtualWindow window = new VirtualWindow(uri, location);
		windowWrapper.registerWindow(window);
		gui.addDevice(window, x, y);
		return window;
	}

	public VirtualBlind addBlind(String uri, Location location, int x, int y) {
		VirtualBlind blind = new VirtualBlind(uri, location);
		blindWrapper.registerBlind(blind);
		gui.addDevice(blind, x, y);
		return blind;
	}

	public VirtualMotionSensor addMotionSensor(String uri, String name,
			Location location, int x, int y) {
		// Motion sensors have no callee wrapper; they get the module context from
		// Activator.getContext, which is null unless Activator.start has run.
		VirtualMotionSensor sensor = new VirtualMotionSensor(uri, name, location,
				Activator.getContext());
		gui.addDevice(sensor, x, y);
		return sensor;
	}

	public static VirtualDeviceManager getMainManager() {
		// Returns the instance Activator created in initDeviceManager, or null before that.
		return Activator.mainDeviceManager;
	}

	public AreaGUI getGui() {
		return gui;
	}

	@Override
	public void addDevice(VirtualDevice<? extends Device> d, int posX,
			int posY) {
		// The device is recorded before it is placed, so changeDevicePicture accepts it from then
		// on; adding the same device twice stores it twice.
		virtualDevices.add(d);
		gui.addDevice(d, posX, posY);
	}

	@Override
	public boolean changeDevicePicture(VirtualDevice<? extends Device> d,
			String pathToResource, ClassLoader cle) {
		// The check uses equals, so the device must match one passed to addDevice; otherwise no
		// image is loaded and the method returns false.
		if (!virtualDevices.contains(d))
			return false;

		// false here means the image could not be loaded, and the old picture stays.
		return d.setImage(pathToResource, cle);
	}
	
	@Override
	public boolean changeDevicePicture(VirtualDevice<? extends Device> d,
			String path) {
		// Same check, but the picture is read from a file path rather than a class-loader
		// resource.
		if (!virtualDevices.contains(d))
			return false;

		return d.setImage(path);
	}
}
