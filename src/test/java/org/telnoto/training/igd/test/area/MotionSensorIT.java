/*
 * Checks that pressing a motion button publishes exactly one context event whose value is that
 * room's Location and whose subject stands in the same room. A subscriber that collects every
 * event into a list is created after the bundle has started.
 */
package org.telnoto.training.igd.test.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;

import org.junit.Test;
import org.telnoTo.middleware.container.ModuleContext;
import org.telnoTo.middleware.context.ContextEvent;
import org.telnoTo.middleware.context.ContextSubscriber;
import org.telnoTo.ontology.location.Location;
import org.telnoto.training.igd.test.ont.AppRooms;

public class MotionSensorIT {

	/**
	 * A thread-safe list, since events are added by the subscriber while the test thread reads the
	 * list.
	 */
	private final List<ContextEvent> events = new CopyOnWriteArrayList<ContextEvent>();

	private void press(String name) throws Exception {
		for (Component component : Area.frame().getContentPane().getComponents()) {
			if (component instanceof JButton && name.equals(((JButton) component).getText()))
				((JButton) component).doClick();
		}
	}

	private void assertReported(Location room) {
		assertEquals(1, events.size());
		assertSame(room, events.get(0).getValue());
		assertEquals(room.getURI(), events.get(0).getSubject().getLocation().getURI());
		// Cleared after each check, so the next press is counted from zero and checked alone.
		events.clear();
	}

	@Test
	public void aPressedSensorPublishesItsOwnRoom() throws Exception {
		Area.bundle();
		new ContextSubscriber(new ModuleContext()) {
			@Override
			public void handleContextEvent(ContextEvent event) {
				events.add(event);
			}
		};
		press("KitchenMotion");
		assertReported(AppRooms.IGD_HOME_LAB_KITCHEN);
		press("SleepingMotion");
		assertReported(AppRooms.IGD_HOME_LAB_SLEEPING_ROOM);
	}
}
