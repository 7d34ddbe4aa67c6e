/*
 * Writes a suppressedErrors.properties line for one error code into a temporary user.dir, then
 * builds an ErrorDialog for that code on its own thread. The test checks that the thread ends
 * within five seconds and that no window is showing.
 */
package org.selvevel.support;

import static org.junit.Assert.assertFalse;

import java.awt.Window;
import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An error code listed in properties/suppressedErrors.properties (as the BugConsole lists it:
 * code=time;exception) opens no dialog, so the caller goes on at once.
 */
public class ErrorDialogTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void suppressedCodeShowsNoDialog() throws Exception {
		System.setProperty("user.dir", home.getRoot().getPath());
		FileWriter writer = new FileWriter(new File(home.newFolder("properties"), "suppressedErrors.properties"));
		writer.write("MW245A1=2024-05-02 10\\:15\\:00;java.io.FileNotFoundException\\: mail.properties\n");
		writer.close();
		// errorShown is static, so it is reset here; otherwise a dialog from an earlier test would
		// count.
		ErrorDialog.errorShown = false;

		// A separate thread keeps a blocking dialog from hanging the test; join waits at most five
		// seconds.
		Thread caller = new Thread(new Runnable() {
			public void run() {
				new ErrorDialog(null, new java.io.FileNotFoundException("mail.properties"), "MW245A1", 1);
			}
		});
		caller.start();
		caller.join(5000);

		assertFalse("the caller waits for a dialog", caller.isAlive());
		assertFalse(ErrorDialog.errorShown);
		for (Window window : Window.getWindows()) {
			assertFalse(window.isShowing());
		}
	}
}
