/*
 * Builds six service callee wrappers and one AreaGUI when constructed, all sharing the given
 * module context. Each add method creates a virtual device of its type and registers it with the
 * matching wrapper. It then places the device on the GUI at the given pixel position and returns
 * it. Motion sensors bypass the wrappers and take the module context from Activator instead. The
 * static getMainManager hands out the instance Activator keeps.
 */
package org.telnoto.training.igd.test.area;

import org.telnoTo.middleware.container.ModuleContext;
import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.area.blind.server.BlindServiceCalleeWrapper;
import org.telnoto.training.igd.test.area.blind.server.VirtualBlind;
import org.telnoto.training.igd.test.area.gui.AreaGUI;
import org.telnoto.training.igd.test.area.lighting.server.LightServiceCalleeWrapper;
import org.telnoto.training.igd.test.area.lighting.server.VirtualLight;
import org.telnoto.training.igd.test.area.motionsensor.VirtualMotionSensor;
import org.telnoto.training.igd.test.area.powersocket.server.PowersocketServiceCalleeWrapper;
import org.telnoto.training.igd.test.area.powersocket.server.VirtualPowersocket;
import org.telnoto.training.igd.test.area.stereoset.server.StereoSetServiceCalleeWrapper;
import org.telnoto.training.igd.test.area.stereoset.server.VirtualStereoSet;
import org.telnoto.training.igd.test.area.tv.server.TVServiceCalleeWrapper;
import org.telnoto.training.igd.test.area.tv.server.VirtualTV;
import org.telnoto.training.igd.test.area.window.server.VirtualWindow;
import org.telnoto.training.igd.test.area.window.server.WindowServiceCalleeWrapper;

public class VirtualDeviceManager {

	/**
	 * Created in the constructor and shared by every add method; Activator also uses it to set the
	 * background image and to destroy the window on stop.
	 */
	private AreaGUI gui;
	private LightServiceCalleeWrapper lightWrapper;
	private StereoSetServiceCalleeWrapper stereoWrapper;
	private TVServiceCalleeWrapper tvWrapper;
	private PowersocketServiceCalleeWrapper socketWrapper;
	private WindowServiceCalleeWrapper windowWrapper;
	private BlindServiceCalleeWrapper blindWrapper;
	
	/**
	 * Package-private, so only code in this package, here Activator.initDeviceManager, can
	 * construct it; each wrapper receives the same module context.
	 */
	VirtualDeviceManager(ModuleContext moduleContext) {
		lightWrapper = new LightServiceCalleeWrapper(moduleContext);
		stereoWrapper = new StereoSetServiceCalleeWrapper(moduleContext);
		tvWrapper = new TVServiceCalleeWrapper(moduleContext);
		socketWrapper = new PowersocketServiceCalleeWrapper(moduleContext);
		windowWrapper = new WindowServiceCalleeWrapper(moduleContext);
		blindWrapper = new BlindServiceCalleeWrapper(moduleContext);
		
		gui = new AreaGUI();
	}
	
	/**
	 * Registration with the wrapper happens before GUI placement; px and py are pixel coordinates,
	 * for example 450 and 350 for the living room light Activator adds.
	 */
	public VirtualLight addLight(String uri, Location location, int px, int py) {
		VirtualLight virtualLight = new VirtualLight(uri, location);
		lightWrapper.registerLight(virtualLight);
		gui.addDevice(virtualLight, px, py);
		return virtualLight;
	}
	
	public VirtualStereoSet addStereoset(String uri, Location location, int px, int py) {
		VirtualStereoSet virtualStereo = new VirtualStereoSet(uri, location);
		stereoWrapper.registerStereo(virtualStereo);
		gui.addDevice(virtualStereo, px, py);
		return virtualStereo;
	}
	
	public VirtualTV addTV(String uri, Location location, int px, int py) {
		VirtualTV virtualTV = new VirtualTV(uri, location);
		tvWrapper.registerTV(virtualTV);
		gui.addDevice(virtualTV, px, py);
		return virtualTV;
	}
	
	public VirtualPowersocket addPowersocket(String uri, Location location, int px, int py) {
		VirtualPowersocket socketVirtual = new VirtualPowersocket(uri, location);
		socketWrapper.registerPowersocket(socketVirtual);
		gui.addDevice(socketVirtual, px, py);
		return socketVirtual;
	}
	
	public VirtualWindow addWindow(String uri, Location location, int px, int py) {
		VirtualWindow windowVirtual = new VirtualWindow(uri, location);
		windowWrapper.registerWindow(windowVirtual);
		gui.addDevice(windowVirtual, px, py);
		return windowVirtual;
	}
	
	public VirtualBlind addBlind(String uri, Location location, int px, int py) {
		VirtualBlind blindVirtual = new VirtualBlind(uri, location);
		blindWrapper.registerBlind(blindVirtual);
		gui.addDevice(blindVirtual, px, py);
		return blindVirtual;
	}
	
	/**
	 * No callee wrapper is involved here; the sensor gets the module context from
	 * Activator.getContext, which is null before start registers the module.
	 */
	public VirtualMotionSensor addMotionSensor(String sensorId, Location location, int px, int py) {
		VirtualMotionSensor sensor = new VirtualMotionSensor(
				sensorId, location, Activator.getContext());
		gui.addDevice(sensor, px, py);
		return sensor;
	}	
	
	/**
	 * Returns the instance Activator built, or null before initDeviceManager has run.
	 */
	public static VirtualDeviceManager getMainManager() {
		return Activator.mainDeviceManager;
	}
	
	public AreaGUI getGui() {
		return gui;
	}
}
