package org.selvevel.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The version gate of applyUpdates: a step runs when passed > step && step >= LastUpdateVersion,
 * and the passed version is written back as LastUpdateVersion. Uses the 1.3.2, 1.3.5 and 1.4.0
 * steps, which show no dialog and ask for no restart.
 */
public class ReservedWordsWriterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String oldUserDir;
	private File home;

	@Before
	public void setUp() throws IOException {
		oldUserDir = System.getProperty("user.dir");
		home = tmp.getRoot();
		System.setProperty("user.dir", home.getPath());
		ReservedWordsWriter.userDir = home.getPath();
		ReservedWordsWriter.propertiesDir = home.getPath() + File.separator + "properties" + File.separator;
		new File(home, "properties").mkdirs();
		new File(home, "profile/shop1/script").mkdirs();
		new File(home, "profile/shop1/properties").mkdirs();
		store("properties/update.properties", "Version", "1.4.1", "LastUpdateVersion", "1.3.2");
		store("profile/shop1/properties/email.properties", "EmailAccountConnectionSecurity", "SSL");
	}

	@After
	public void tearDown() {
		System.setProperty("user.dir", oldUserDir);
	}

	@Test
	public void runsOnlyTheDueStepsAndRecordsTheVersion() throws IOException {
		File itemList = new File(home, "profile/shop1/script/ItemList.txt");
		File hermes = new File(home, "properties/shipping_apis/Hermes_DEU");

		// 1.3.2 is due (equal to the recorded version), 1.3.5 is not above the passed version
		assertTrue(new ReservedWordsWriter().applyUpdates("1.3.5"));
		assertTrue(itemList.exists());
		assertEquals("SSL", load("profile/shop1/properties/email.properties").getProperty("EmailAccountConnectionSecurity"));
		assertFalse(hermes.exists());
		assertEquals("1.3.5", load("properties/update.properties").getProperty("LastUpdateVersion"));

		// 1.3.2 now lies below the record; 1.3.5 equals it and runs again; 1.4.0 is new
		itemList.delete();
		assertTrue(new ReservedWordsWriter().applyUpdates("1.4.1"));
		assertFalse(itemList.exists());
		assertEquals("", load("profile/shop1/properties/email.properties").getProperty("EmailAccountConnectionSecurity"));
		assertTrue(hermes.isDirectory());
		Properties update = load("properties/update.properties");
		assertEquals("1.4.1", update.getProperty("LastUpdateVersion"));
		assertEquals("1.4.1", update.getProperty("Version"));

		// nothing is due any more for the same version
		assertFalse(new ReservedWordsWriter().applyUpdates("1.4.1"));
	}

	private void store(String path, String... keyValues) throws IOException {
		Properties p = new Properties();
		for (int i = 0; i < keyValues.length; i += 2) {
			p.setProperty(keyValues[i], keyValues[i + 1]);
		}
		try (FileOutputStream out = new FileOutputStream(new File(home, path))) {
			p.store(out, null);
		}
	}

	private Properties load(String path) throws IOException {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(new File(home, path))) {
			p.load(in);
		}
		return p;
	}
}
