package org.selvevel.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

import stubs.licence.LicenceServer;

/** The licence check stays in force: a refusing licence server leaves the program unlicensed. */
public class LicenseManagerTest {

	@Test
	public void refusedRegistrationLeavesTheProgramUnlicensed() throws Exception {
		LicenceServer server = new LicenceServer(0);
		server.start();
		Path dir = Files.createTempDirectory("licence");
		Files.createDirectories(dir.resolve("properties"));
		String registration = new String(Files.readAllBytes(Paths.get("home/properties/registration.properties")), "UTF-8");
		Files.write(dir.resolve("properties/registration.properties"), registration.replaceAll("UrlRegisterLink=.*",
				"UrlRegisterLink=http://127.0.0.1:" + server.getPort() + "/licence/register?email=").getBytes("UTF-8"));
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.toString());
		try {
			LicenseManager licence = new LicenseManager();
			assertFalse(LicenseManager.isLicenseValid());
			assertEquals(0, licence.getAllowedSerialEmails());
			// the registered e-mail and then the trial marker were both asked for and refused
			assertEquals(2, server.getRefused());
		} finally {
			System.setProperty("user.dir", userDir);
			server.stop();
		}
	}
}
