package org.selvevel.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.selvevel.sales.AgreementPanel;
import org.selvevel.sales.ProfileWizard;
import org.selvevel.sales.StandInFixture;

/** Links a profile to the marketplace through the account wizard: GetSessionID, sign-in, FetchToken. */
public class ProfileWizardTest {

	private StandInFixture fixture;

	@Before
	public void setUp() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		fixture = new StandInFixture(StandInFixture.sampleData(), null);
	}

	@After
	public void tearDown() {
		if (fixture != null) {
			fixture.close();
		}
	}

	@Test(timeout = 120000)
	public void wizardStoresTheFetchedToken() throws Exception {
		final AtomicBoolean result = new AtomicBoolean();
		Thread wizard = new Thread(() -> result.set(ProfileWizard.runWizard(null)));
		wizard.start();
		while (!(WizardStep.getNavigator() instanceof WizardNavigator)
				|| !((WizardNavigator) WizardStep.getNavigator()).getFrame().isShowing()) {
			assertTrue("the wizard ended before it was shown", wizard.isAlive());
			Thread.sleep(100);
		}
		final WizardNavigator navigator = (WizardNavigator) WizardStep.getNavigator();

		// account name (from ebay.properties) -> Next: GetSessionID and the sign-in page's address
		SwingUtilities.invokeAndWait(() -> navigator.nextButton.doClick());
		String session = fixture.ebayProperties().getProperty("ApiUUID");
		HttpURLConnection signIn = (HttpURLConnection) new URL("http://127.0.0.1:" + fixture.standIn.getPort()
				+ "/signin").openConnection();
		signIn.setDoOutput(true);
		try (OutputStream out = signIn.getOutputStream()) {
			out.write(("SessID=" + session + "&UserID=shop1").getBytes("UTF-8"));
		}
		assertEquals(200, signIn.getResponseCode());

		// accept the agreement -> Next: FetchToken
		SwingUtilities.invokeAndWait(() -> {
			find(find(navigator.getPanel(), AgreementPanel.class), JCheckBox.class).doClick();
			navigator.nextButton.doClick();
		});
		for (int i = 0; i < 600 && !navigator.nextButton.isEnabled(); i++) {
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(() -> navigator.nextButton.doClick());
		wizard.join(20000);

		assertTrue(result.get());
		String token = fixture.ebayProperties().getProperty("ApiAuthorisationsToken");
		assertTrue(token, fixture.standIn.store.tokens.contains(token));
		assertEquals("[GetSessionID, FetchToken]", fixture.standIn.calls.toString());
	}

	/** The first component of type below root, depth first. */
	private static <T> T find(Container root, Class<T> type) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
