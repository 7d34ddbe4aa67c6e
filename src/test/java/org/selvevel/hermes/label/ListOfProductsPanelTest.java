package org.selvevel.hermes.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.selvevel.hermes.CarrierStandIn;

/** The C2C product list is fetched at most once a day: a cache file of today is kept, an older one refreshed. */
public class ListOfProductsPanelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void standIn() throws Exception {
		CarrierStandIn.start();
	}

	/** Writes a cache file of that date, then opens the details as the shipment window does. */
	private static void openDetails(File file, String dateOfCreation) throws Exception {
		Properties p = new Properties();
		p.setProperty("DateOfCreation", dateOfCreation);
		try (OutputStream out = new FileOutputStream(file)) {
			p.store(out, null);
		}
		SwingUtilities.invokeAndWait(() -> new ListOfProductsPanel(file.getParent()).createDetailsPanel("S_NAT_ONL_PS", "DEU"));
	}

	private static Properties load(File file) throws Exception {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
		}
		return p;
	}

	@Test
	public void productListIsCachedForTheDay() throws Exception {
		File file = new File(tmp.newFolder(), "hermesApiListofproducts_prips.properties");
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		openDetails(file, today);
		assertNull(load(file).getProperty("ProductID_0"));
		openDetails(file, "2000-01-01");
		Properties fetched = load(file);
		assertEquals(today, fetched.getProperty("DateOfCreation"));
		assertEquals("S_NAT_ONL_PS", fetched.getProperty("ProductID_0"));
		assertEquals("DEU", fetched.getProperty("S_NAT_ONL_PS_CountryCode_0"));
	}
}
