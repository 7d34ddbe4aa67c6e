package org.selvevel.hermes.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.selvevel.hermes.CarrierStandIn;

/** A B2C order as the shipment window sends it gives the label PDF, named after order and sold item. */
public class LabelCreatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void standIn() throws Exception {
		CarrierStandIn.start();
	}

	@Test
	public void orderSavesLabelWithTheOrderData() throws Exception {
		File dir = tmp.newFolder();
		// The sender fields are all empty. The 1250 after the true flag appears as "Nachnahme
		// 12,50", "REF-77" as "Referenz REF-77", and the trailing 2 as "Druckposition 2".
		assertTrue(new LabelCreator().createLabel("PS", null, "M", true, 1250, false, "PRIVATE", false, false, "REF-77",
				"", "", "", "", "", "", "", "", "", "", "", "1234_5678",
				"Erika", "Mustermann", "", "Heidestra\u00dfe", "17", "51147", "K\u00f6ln", "DEU", "+49", "2203 4711", "erika@example.com",
				0, "REF-77", 0, "SAVE_AS_PDF", "PDF", dir.getPath(), 2));
		File[] labels = dir.listFiles();
		assertEquals(1, labels.length);
		// A name such as B2C7_1234_5678.pdf matches.
		assertTrue(labels[0].getName(), labels[0].getName().matches("B2C\\d+_1234_5678\\.pdf"));
		String text = CarrierStandIn.pdfText(labels[0]);
		for (String s : new String[] {"Erika Mustermann", "Heidestra\u00dfe 17", "51147 K\u00f6ln", "Paketklasse M", "Druckposition 2", "Nachnahme 12,50", "Referenz REF-77"}) {
			assertTrue(s + " in\n" + text, text.contains(s));
		}
	}
}
