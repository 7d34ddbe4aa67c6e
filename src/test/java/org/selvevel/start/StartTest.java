package org.selvevel.start;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.tree.TreePath;

import org.apache.derby.drda.NetworkServerControl;
import org.junit.Test;
import org.selvevel.sales.ProfileManager;

import stubs.licence.LicenceServer;

/**
 * The start job: the program starts from a copy of home/ (in its own process, as the working
 * folder is the process's), shows the start window up to 100 %, then the main window with the
 * profile tree, and its Derby server answers on 127.0.0.1.
 */
public class StartTest {

	/** The child process: starts the program as Start.main does and reports what it built. */
	public static void main(String[] args) throws Exception {
		try {
			report();
		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}
		System.exit(0);
	}

	private static void report() throws Exception {
		Start.showStartupWindow();
		System.out.println("MAINFRAME " + ProfileManager.mainFrame.isShowing());
		for (int row = 0; row < ProfileManager.profileTree.getRowCount(); row++) {
			TreePath path = ProfileManager.profileTree.getPathForRow(row);
			System.out.println("ROW " + path.getPathCount() + " " + path.getLastPathComponent());
		}
		Properties system = new Properties();
		system.load(new FileInputStream("properties/system.properties"));
		new NetworkServerControl(InetAddress.getByName("127.0.0.1"),
				Integer.parseInt(system.getProperty("DbServerPort"))).ping();
		System.out.println("DATABASE ANSWERS");
		System.out.println("SERIALEMAILS " + ProfileManager.maxSerialEmails);
	}

	@Test
	public void startShowsMainWindowWithProfileTreeAndDatabaseServer() throws Exception {
		Path home = Files.createTempDirectory("all4bay");
		copy(new File("home").toPath(), home);
		LicenceServer licence = new LicenceServer(0);
		licence.start();
		Path registration = home.resolve("properties/registration.properties");
		String text = new String(Files.readAllBytes(registration), "UTF-8");
		Files.write(registration, text.replaceAll("UrlRegisterLink=.*",
				"UrlRegisterLink=http://127.0.0.1:" + licence.getPort() + "/licence/register?email=").getBytes("UTF-8"));

		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), StartTest.class.getName())
				.directory(home.toFile()).redirectErrorStream(true).start();
		final StringBuffer output = new StringBuffer();
		final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
		Thread collector = new Thread() {
			public void run() {
				try {
					String line;
					while ((line = reader.readLine()) != null) {
						output.append(line).append('\n');
					}
				} catch (IOException e) {
					output.append(e).append('\n');
				}
			}
		};
		collector.start();
		// a dialog that waits for an answer would keep the program from ending
		if (!process.waitFor(150, TimeUnit.SECONDS)) {
			process.destroyForcibly();
		}
		collector.join(5000);
		licence.stop();
		String out = output.toString();

		assertTrue(out, out.contains(" / 100/"));
		assertTrue(out, out.contains("MAINFRAME true"));
		// both roots (sold items, customers) list the profile demo; the template _default is left out
		assertTrue(out, out.indexOf("ROW 3 demo") != out.lastIndexOf("ROW 3 demo"));
		assertTrue(out, !out.contains("_default"));
		assertTrue(out, out.contains("DATABASE ANSWERS"));
		// the licence server refused: no serial e-mails
		assertTrue(out, out.contains("SERIALEMAILS 0"));
	}

	private static void copy(Path from, Path to) throws IOException {
		try (Stream<Path> files = Files.walk(from)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path target = to.resolve(from.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(target);
				} else {
					Files.copy(file, target);
				}
			}
		}
	}
}
