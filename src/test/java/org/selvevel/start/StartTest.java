package org.selvevel.start;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.tree.TreePath;

import org.apache.derby.drda.NetworkServerControl;
import org.junit.Test;
import org.selvevel.sales.ProfileManager;

/**
 * The start job: the program starts from a copy of home/ (in its own process, as the working
 * folder is the process's), shows the start window up to 100 %, then the main window with the
 * profile tree, and its Derby server answers on 127.0.0.1.
 */
public class StartTest {

	/** The child process: starts the program as Start.main does and reports what it built. */
	public static void main(String[] args) {
		ProgramCopy.runChild(args.length == 0 ? StartTest::report : StartTest::restart);
	}

	/**
	 * A restart with a backup due, whose launch fails (no java under java.home; the error RA53M1 is
	 * suppressed): the backup that is there then was written before the launch.
	 */
	private static void restart() throws Exception {
		Start.showStartupWindow();
		// the backup takes the program's jar along
		new FileOutputStream("All4Bay.jar").close();
		System.setProperty("java.home", new File("no-java").getAbsolutePath());
		System.out.println("RESTARTED " + Start.restartNow(new File("All4Bay.jar").getAbsolutePath()));
		System.out.println("BACKUPS " + Arrays.toString(new File("backup").list()));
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
		ProgramCopy copy = new ProgramCopy("all4bay");
		// a dialog that waits for an answer would keep the program from ending
		String out = copy.run(150, StartTest.class);
		copy.close();

		assertTrue(out, out.contains(" / 100/"));
		assertTrue(out, out.contains("MAINFRAME true"));
		// both roots (sold items, customers) list the profile demo; the template _default is left out
		assertTrue(out, out.indexOf("ROW 3 demo") != out.lastIndexOf("ROW 3 demo"));
		assertTrue(out, !out.contains("_default"));
		assertTrue(out, out.contains("DATABASE ANSWERS"));
		// the licence server refused: no serial e-mails
		assertTrue(out, out.contains("SERIALEMAILS 0"));
	}

	@Test
	public void restartWritesTheDueBackupBeforeTheNewProgramStarts() throws Exception {
		ProgramCopy copy = new ProgramCopy("restart");
		copy.set("properties/backup.properties", "BackupInterval", "2");
		Files.write(copy.folder.resolve("properties/suppressedErrors.properties"), "RA53M1=0;launch\n".getBytes());
		String out = copy.run(150, StartTest.class, "restart");
		copy.close();
		assertTrue(out, out.contains("RESTARTED false"));
		assertTrue(out, out.matches("(?s).*BACKUPS \\[.*backup_.*"));
	}
}
