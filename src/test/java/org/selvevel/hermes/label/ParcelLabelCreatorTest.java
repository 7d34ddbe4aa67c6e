package org.selvevel.hermes.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.selvevel.hermes.CarrierStandIn;

/** C2C orders as the shipment window sends them: a label PDF, or the service's error items. */
public class ParcelLabelCreatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void standIn() throws Exception {
		CarrierStandIn.start();
	}

	/**
	 * The boolean is createLabel's result, and dir.getPath() names the folder the label is written
	 * into.
	 */
	private boolean order(File dir, boolean terms, String receiverPostcode) {
		return new ParcelLabelCreator().createLabel("PS", null, "S", false, 0, false, "PRIVATE", true, terms, "",
				"Max", "Verkauf", "", "Lindenweg", "3", "10115", "Berlin", "DEU", "+49", "30 1234", "max@example.com", "1234_5678",
				"Erika", "Mustermann", "Hinterhaus", "Heidestra\u00dfe", "17", receiverPostcode, "K\u00f6ln", "DEU", "+49", "2203", "erika@example.com",
				0, "", 0, "SAVE_AS_PDF", "PDF", dir.getPath());
	}

	@Test
	public void orderSavesLabelWithSenderReceiverAndParcel() throws Exception {
		File dir = tmp.newFolder();
		assertTrue(order(dir, true, "51147"));
		File[] labels = dir.listFiles();
		assertEquals(1, labels.length);
		// A name such as C2C42_1234_5678.pdf matches: the prefix, digits, then the "1234_5678"
		// argument.
		assertTrue(labels[0].getName(), labels[0].getName().matches("C2C\\d+_1234_5678\\.pdf"));
		String text = CarrierStandIn.pdfText(labels[0]);
		for (String s : new String[] {"Max Verkauf", "Lindenweg 3", "10115 Berlin", "Erika Mustermann", "Hinterhaus", "51147 K\u00f6ln", "Paketklasse S / \u00dcbergabe PS"}) {
			assertTrue(s + " in\n" + text, text.contains(s));
		}
	}

	@Test
	public void refusedOrderShowsEachErrorItem() throws Exception {
		File dir = tmp.newFolder();
		Object[] created = new Object[1];
		String shown = CarrierStandIn.closeDialogOf(() -> order(dir, false, "5114"), created);
		assertEquals(Boolean.FALSE, created[0]);
		assertTrue(shown, shown.contains("e0311") && shown.contains("e0201"));
		assertEquals(0, dir.listFiles().length);
	}
}
