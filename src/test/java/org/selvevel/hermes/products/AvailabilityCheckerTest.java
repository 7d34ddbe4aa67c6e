package org.selvevel.hermes.products;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.selvevel.hermes.CarrierStandIn;

/** The shipment window's two availability buttons show the service's answer (needs a display). */
public class AvailabilityCheckerTest {

	@BeforeClass
	public static void standIn() throws Exception {
		CarrierStandIn.start();
	}

	@Test
	public void businessServiceAnswerIsShown() throws Exception {
		String shown = CarrierStandIn.closeDialogOf(() -> { AvailabilityChecker.checkAvailability(); return null; }, new Object[1]);
		assertTrue(shown, shown.contains("ProPS (Stand-in) ist verf\u00fcgbar"));
	}

	@Test
	public void privateServiceAnswerIsShown() throws Exception {
		// This is fully qualified because the label package's class has the same simple name; that
		// class answers for the private service.
		String shown = CarrierStandIn.closeDialogOf(() -> { org.selvevel.hermes.label.AvailabilityChecker.checkAvailability(); return null; }, new Object[1]);
		assertTrue(shown, shown.contains("PriPS (Stand-in) ist verf\u00fcgbar"));
	}
}
