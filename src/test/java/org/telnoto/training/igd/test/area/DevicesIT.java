package org.telnoto.training.igd.test.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.telnoTo.ontology.phThing.Device;
import org.telnoto.support.uaal.device.connector.external.device.DeviceServiceCallee;
import org.telnoto.training.igd.test.ont.devicetypes.Blind;
import org.telnoto.training.igd.test.ont.devicetypes.LightSource;
import org.telnoto.training.igd.test.ont.devicetypes.Powersocket;
import org.telnoto.training.igd.test.ont.devicetypes.Stereoset;
import org.telnoto.training.igd.test.ont.devicetypes.TV;
import org.telnoto.training.igd.test.ont.devicetypes.WindowActuator;

/**
 * Each device type, reached over the service bus through its property name onOffProp.
 */
public class DevicesIT {

	/** The device with that URI from the type's device list. */
	private static <T extends Device> T listed(String typeURI, String uri, int count) throws Exception {
		List<T> devices = Area.devices(typeURI);
		assertEquals(count, devices.size());
		for (T device : devices) {
			if (device.getURI().equals(uri))
				return device;
		}
		throw new AssertionError(uri + " not listed");
	}

	/**
	 * Lists the device, sets 50 and 49 and reads them back, with the picture turning at 50; an
	 * unknown device is answered with false, and read as unknownValue.
	 */
	private static void turnsAtFifty(String typeURI, String uri, int count, String onPicture, String offPicture,
			Device unknown, Object unknownValue) throws Exception {
		Device device = listed(typeURI, uri, count);
		assertEquals(Boolean.TRUE, Area.set(typeURI, device, 50));
		assertEquals(50, Area.get(typeURI, device));
		assertEquals(onPicture, Area.picture(uri));
		assertEquals(Boolean.TRUE, Area.set(typeURI, device, 49));
		assertEquals(49, Area.get(typeURI, device));
		assertEquals(offPicture, Area.picture(uri));
		assertEquals(Boolean.FALSE, Area.set(typeURI, unknown, 80));
		assertEquals(unknownValue, Area.get(typeURI, unknown));
	}

	@Test
	public void lights() throws Exception {
		turnsAtFifty(LightSource.MY_URI, LightSource.MY_URI + 2, 3, "lightOn.jpg", "lightOff.jpg",
				new LightSource("urn:unknown:light", null), -1);
	}

	/**
	 * Lists the device, switches it on and off and reads that back, with its picture; an unknown
	 * device is answered with false.
	 */
	private static void switchesOnAndOff(String typeURI, String onPicture, String offPicture, Device unknown)
			throws Exception {
		Device device = listed(typeURI, typeURI + 0, 1);
		assertEquals(Boolean.TRUE, Area.set(typeURI, device, true));
		assertEquals(true, Area.get(typeURI, device));
		assertEquals(onPicture, Area.picture(device.getURI()));
		assertEquals(Boolean.TRUE, Area.set(typeURI, device, false));
		assertEquals(false, Area.get(typeURI, device));
		assertEquals(offPicture, Area.picture(device.getURI()));
		assertEquals(Boolean.FALSE, Area.set(typeURI, unknown, true));
		assertEquals(false, Area.get(typeURI, unknown));
	}

	@Test
	public void stereoSet() throws Exception {
		switchesOnAndOff(Stereoset.MY_URI, "StereoOn.jpg", "StereoOff.jpg", new Stereoset("urn:unknown:stereo"));
	}

	/**
	 * A second turn-on closes the first player (JMF's own class, reached through the bundle's
	 * class loader), and a second turn-off does not touch the closed player again.
	 */
	@Test(timeout = 30000)
	public void stereoSetTurnedOnOrOffTwice() throws Exception {
		Stereoset stereo = listed(Stereoset.MY_URI, Stereoset.MY_URI + 0, 1);
		Object virtual = Area.device(stereo.getURI());
		Field player = virtual.getClass().getDeclaredField("player");
		player.setAccessible(true);
		assertEquals(Boolean.TRUE, Area.set(Stereoset.MY_URI, stereo, true));
		Object first = player.get(virtual);
		ClassLoader jmf = first.getClass().getClassLoader();
		Class<?> listener = jmf.loadClass("javax.media.ControllerListener");
		CountDownLatch closed = new CountDownLatch(1);
		jmf.loadClass("javax.media.Controller").getMethod("addControllerListener", listener).invoke(first,
				Proxy.newProxyInstance(jmf, new Class<?>[] { listener }, (proxy, method, args) -> {
					if (args[0].getClass().getSimpleName().equals("ControllerClosedEvent"))
						closed.countDown();
					return null;
				}));
		assertEquals(Boolean.TRUE, Area.set(Stereoset.MY_URI, stereo, true));
		assertTrue("the first player is still open", closed.await(10, TimeUnit.SECONDS));

		assertEquals(Boolean.TRUE, Area.set(Stereoset.MY_URI, stereo, false));
		assertEquals(Boolean.TRUE, Area.set(Stereoset.MY_URI, stereo, false));
		assertEquals(false, Area.get(Stereoset.MY_URI, stereo));
	}

	/** JMF's all-Java edition plays no MPEG-1 video, so the TV keeps its picture. */
	@Test
	public void tv() throws Exception {
		switchesOnAndOff(TV.MY_URI, "TVSet.jpg", "TVSet.jpg", new TV("urn:unknown:tv"));
	}

	@Test
	public void window() throws Exception {
		turnsAtFifty(WindowActuator.MY_URI, WindowActuator.MY_URI + 0, 1, "windowOpen.png", "windowClosed.png",
				new WindowActuator("urn:unknown:window", null), -1);
	}

	@Test
	public void blind() throws Exception {
		turnsAtFifty(Blind.MY_URI, Blind.MY_URI + 0, 1, "blindOpen.png", "blindClosed.png",
				new Blind("urn:unknown:blind", null), -1);
	}

	@Test
	public void powersocket() throws Exception {
		turnsAtFifty(Powersocket.MY_URI, Powersocket.MY_URI + 0, 1, "socketOn.png", "socketOff.png",
				new Powersocket("urn:unknown:socket", null), false);
	}

	@Test
	public void theConnectorRefusesWhatItDoesNotKnowAndRunsNothing() throws Exception {
		LightSource light = listed(LightSource.MY_URI, LightSource.MY_URI + 0, 3);
		assertEquals(Boolean.TRUE, Area.set(LightSource.MY_URI, light, 70));

		// a value of another class than the property's
		assertEquals(Boolean.FALSE, Area.set(LightSource.MY_URI, light, "10"));
		// an unknown property
		assertEquals(Boolean.FALSE, Area.call(LightSource.MY_URI, DeviceServiceCallee.OPERATION_SET_PROPERTY,
				light, "brightness", 10));
		assertNull(Area.call(LightSource.MY_URI, DeviceServiceCallee.OPERATION_GET_PROPERTY, light, "brightness",
				null));
		// a device of another type
		Blind blind = listed(Blind.MY_URI, Blind.MY_URI + 0, 1);
		assertEquals(Boolean.FALSE, Area.set(LightSource.MY_URI, blind, 10));
		assertNull(Area.get(LightSource.MY_URI, blind));

		assertEquals(70, Area.get(LightSource.MY_URI, light));
		assertEquals("lightOn.jpg", Area.picture(light.getURI()));
	}
}
