package org.telnoto.training.igd.test.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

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

	/** Sets 50 and 49 and reads them back; the picture turns at 50. */
	private static void turnsAtFifty(String typeURI, Device device, String onPicture, String offPicture)
			throws Exception {
		assertEquals(Boolean.TRUE, Area.set(typeURI, device, 50));
		assertEquals(50, Area.get(typeURI, device));
		assertEquals(onPicture, Area.picture(device.getURI()));
		assertEquals(Boolean.TRUE, Area.set(typeURI, device, 49));
		assertEquals(49, Area.get(typeURI, device));
		assertEquals(offPicture, Area.picture(device.getURI()));
	}

	@Test
	public void lights() throws Exception {
		LightSource kitchen = listed(LightSource.MY_URI, LightSource.MY_URI + 2, 3);
		turnsAtFifty(LightSource.MY_URI, kitchen, "lightOn.jpg", "lightOff.jpg");
		LightSource unknown = new LightSource("urn:unknown:light", null);
		assertEquals(Boolean.FALSE, Area.set(LightSource.MY_URI, unknown, 80));
		assertEquals(-1, Area.get(LightSource.MY_URI, unknown));
	}

	@Test
	public void stereoSet() throws Exception {
		Stereoset stereo = listed(Stereoset.MY_URI, Stereoset.MY_URI + 0, 1);
		assertEquals(Boolean.TRUE, Area.set(Stereoset.MY_URI, stereo, true));
		assertEquals(true, Area.get(Stereoset.MY_URI, stereo));
		assertEquals("StereoOn.jpg", Area.picture(stereo.getURI()));
		assertEquals(Boolean.TRUE, Area.set(Stereoset.MY_URI, stereo, false));
		assertEquals(false, Area.get(Stereoset.MY_URI, stereo));
		assertEquals("StereoOff.jpg", Area.picture(stereo.getURI()));
		assertEquals(Boolean.FALSE, Area.set(Stereoset.MY_URI, new Stereoset("urn:unknown:stereo"), true));
	}

	@Test
	public void tv() throws Exception {
		TV tv = listed(TV.MY_URI, TV.MY_URI + 0, 1);
		assertEquals(Boolean.TRUE, Area.set(TV.MY_URI, tv, true));
		assertEquals(true, Area.get(TV.MY_URI, tv));
		assertEquals(Boolean.TRUE, Area.set(TV.MY_URI, tv, false));
		assertEquals(false, Area.get(TV.MY_URI, tv));
		assertEquals("TVSet.jpg", Area.picture(tv.getURI()));
		assertEquals(Boolean.FALSE, Area.set(TV.MY_URI, new TV("urn:unknown:tv"), true));
	}

	@Test
	public void window() throws Exception {
		WindowActuator window = listed(WindowActuator.MY_URI, WindowActuator.MY_URI + 0, 1);
		turnsAtFifty(WindowActuator.MY_URI, window, "windowOpen.png", "windowClosed.png");
		WindowActuator unknown = new WindowActuator("urn:unknown:window", null);
		assertEquals(Boolean.FALSE, Area.set(WindowActuator.MY_URI, unknown, 80));
		assertEquals(-1, Area.get(WindowActuator.MY_URI, unknown));
	}

	@Test
	public void blind() throws Exception {
		Blind blind = listed(Blind.MY_URI, Blind.MY_URI + 0, 1);
		turnsAtFifty(Blind.MY_URI, blind, "blindOpen.png", "blindClosed.png");
		Blind unknown = new Blind("urn:unknown:blind", null);
		assertEquals(Boolean.FALSE, Area.set(Blind.MY_URI, unknown, 80));
		assertEquals(-1, Area.get(Blind.MY_URI, unknown));
	}

	@Test
	public void powersocket() throws Exception {
		Powersocket socket = listed(Powersocket.MY_URI, Powersocket.MY_URI + 0, 1);
		turnsAtFifty(Powersocket.MY_URI, socket, "socketOn.png", "socketOff.png");
		Powersocket unknown = new Powersocket("urn:unknown:socket", null);
		assertEquals(Boolean.FALSE, Area.set(Powersocket.MY_URI, unknown, 80));
		assertEquals(false, Area.get(Powersocket.MY_URI, unknown));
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
