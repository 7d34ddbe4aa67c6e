/*
 * Checks the backup rules against a throwaway working folder: the class setup fills a temporary
 * folder with a profile file and properties files and points user.dir at it. Each test rewrites
 * backup.properties through configure before building the object under test. The second test seeds
 * two old jars and their state lines, calls flush twice, and then checks the counter, which jars
 * remain and what the new jar holds.
 */
package org.selvevel.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.jar.JarFile;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.selvevel.sales.ProfileManager;

/**
 * The rules of the backups: when backup.properties makes one due, what the automatic backup counts,
 * and how many backups are kept.
 */
public class BackupManagerTest {

	private static File work;
	private static File backups;

	@BeforeClass
	public static void workingFolder() throws IOException {
		// The whole class is skipped on a headless JVM.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		work = Files.createTempDirectory("backups").toFile();
		// not user.dir/backup: the state file is the one in BackupDirectory
		backups = new File(work, "saves");
		backups.mkdirs();
		new File(work, "properties").mkdirs();
		new File(work, "profile/shop").mkdirs();
		write("profile/shop/notes.txt", "notes");
		write("properties/update.properties", "Version=1.4.0\n");
		write("properties/store.properties", "");
		// This is set last, so code that reads user.dir resolves properties/ and profile/ against
		// the folder just filled.
		System.setProperty("user.dir", work.getPath());
	}

	private static void write(String file, String text) throws IOException {
		Files.write(new File(work, file).toPath(), text.getBytes("UTF-8"));
	}

	/**
	 * Each call overwrites backup.properties, so a BackupManager built afterwards sees only the
	 * latest interval; kept becomes AmountOfMaximalBackupFiles.
	 */
	private static void configure(int interval, int kept) throws IOException {
		write("properties/backup.properties", "BackupDirectory=" + backups.getPath() + "\nBackupInterval=" + interval
				+ "\nSaveProfiles=true\nSaveProgrammConfiguration=false\nAmountOfMaximalBackupFiles=" + kept + "\n");
	}

	/**
	 * The names are sorted by text, and the second test relies on that order: the older kept
	 * backup comes first and the new one second.
	 */
	private static String[] jars() {
		String[] names = backups.list((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(names);
		return names;
	}

	@Test
	public void intervalSaysAtWhichEndTheBackupIsDue() throws IOException {
		// These are expected outcomes only: interval 1 is not due at 100, interval 2 is due at 1,
		// interval 3 is due at 2 but not at 1, and interval 10 is due at 50 but not at 49.
		configure(1, 5);
		assertFalse(new BackupManager().isBackupDue(100));
		configure(2, 5);
		assertTrue(new BackupManager().isBackupDue(1));
		configure(3, 5);
		assertFalse(new BackupManager().isBackupDue(1));
		assertTrue(new BackupManager().isBackupDue(2));
		configure(10, 5);
		assertFalse(new BackupManager().isBackupDue(49));
		assertTrue(new BackupManager().isBackupDue(50));
	}

	@Test
	public void everySecondEndWritesTheBackupAndTheOldestGoBeyondTheMaximum() throws Exception {
		configure(3, 2);
		// This empties the folder, the state file included, so jars left by earlier runs cannot
		// count.
		for (File jar : backups.listFiles()) {
			jar.delete();
		}
		// two older backups, each with its state lines
		for (int i = 1; i <= 2; i++) {
			File old = new File(backups, "backup_2020-01-0" + i + " 10-00-00.jar");
			Files.write(old.toPath(), new byte[0]);
			// The modification times are one day (86400000 ms) apart, so the second seed is newer
			// by time as well as by name.
			old.setLastModified(1577869200000L + i * 86400000L);
		}
		write("saves/backupfiles.properties", "BACKUP_2020_01_01_10_00_00_IsRestored=\nBACKUP_2020_01_02_10_00_00_IsRestored=\n");

		ProfileManager.Backup backup = new ProfileManager.Backup();
		backup.flush();
		// With interval 3, the first flush only counts: BackupCounter becomes 1 and no jar is
		// added.
		assertEquals("1", ProfileManager.storeProperties.getProperty("BackupCounter"));
		assertEquals(2, jars().length);
		backup.flush();
		// The second flush writes a jar and resets the counter; with a maximum of two, the oldest
		// seed must go.
		assertEquals("0", ProfileManager.storeProperties.getProperty("BackupCounter"));

		// the new one and the newer old one are kept
		String[] kept = jars();
		assertEquals(2, kept.length);
		assertEquals("backup_2020-01-02 10-00-00.jar", kept[0]);
		String state = new String(Files.readAllBytes(new File(backups, "backupfiles.properties").toPath()), "UTF-8");
		assertFalse(state, state.contains("BACKUP_2020_01_01"));
		assertTrue(state, state.contains("BACKUP_2020_01_02"));
		try (JarFile jar = new JarFile(new File(backups, kept[1]))) {
			assertEquals("1.0", jar.getManifest().getMainAttributes().getValue("Manifest-Version"));
			assertArrayEquals("notes".getBytes("UTF-8"), jar.getInputStream(jar.getEntry("profile/shop/notes.txt")).readAllBytes());
		}
	}
}
