package org.selvevel.hermes.products;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.selvevel.hermes.CarrierStandIn;

import stubs.hermes.StandInData;

/** The B2C login of the shipment window ("get user token") against the stand-in carrier. */
public class LoginTesterTest {

	@BeforeClass
	public static void standIn() throws Exception {
		CarrierStandIn.start();
	}

	@Test
	public void loginGivesUserToken() {
		assertNotNull(LoginTester.login(StandInData.USER, StandInData.PASSWORD));
	}

	@Test
	public void refusedLoginShowsTheServiceErrorAndGivesNoToken() throws Exception {
		// Seeded with a non-null value, so the null assert shows that the failed login's result
		// really was stored.
		Object[] token = {"unset"};
		String shown = CarrierStandIn.closeDialogOf(() -> LoginTester.login(StandInData.USER, "falsch"), token);
		assertNull(token[0]);
		assertTrue(shown, shown.contains("e0101"));
	}
}
