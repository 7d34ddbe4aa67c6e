package org.selvevel.hermes;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.selvevel.hermes.shipping.HermesConfig;
import org.selvevel.start.ProgramCopy;

import stubs.hermes.StandInServer;

/**
 * Test fixture: one stand-in carrier service per test JVM, with HermesConfig pointed at it through
 * the HermesApiPriPSUrl/HermesApiProPSUrl keys of a system.properties (the callers copy the URL
 * once when they are loaded).
 */
public final class CarrierStandIn {

	private static StandInServer server;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		server = StandInServer.start(0);
		File home = Files.createTempDirectory("carrier").toFile();
		new File(home, "properties").mkdirs();
		Properties p = new Properties();
		p.setProperty("HermesApiPriPSUrl", server.getUrl("PriPS"));
		p.setProperty("HermesApiProPSUrl", server.getUrl("ProPS"));
		try (OutputStream out = new FileOutputStream(new File(home, "properties/system.properties"))) {
			p.store(out, null);
		}
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", home.getPath());
		try {
			HermesConfig.getProPsUrl();
		} finally {
			System.setProperty("user.dir", userDir);
		}
	}

	/** The text of a label PDF. */
	public static String pdfText(File pdf) throws Exception {
		try (PDDocument doc = PDDocument.load(pdf)) {
			return new PDFTextStripper().getText(doc);
		}
	}

	/**
	 * Runs the job and closes the message dialog it shows (the project's ErrorDialog waits for it).
	 * Returns the dialog's text, or null when no dialog came up; the job's result goes to result[0].
	 */
	public static String closeDialogOf(Callable<Object> job, Object[] result) throws Exception {
		ExecutorService exec = Executors.newSingleThreadExecutor();
		Future<Object> f = exec.submit(job);
		String text = null;
		while (!f.isDone() && text == null) {
			Thread.sleep(100);
			text = closeDialog();
		}
		result[0] = f.get(60, TimeUnit.SECONDS);
		exec.shutdown();
		return text;
	}

	private static String closeDialog() throws Exception {
		final String[] text = new String[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						List<JOptionPane> panes = ProgramCopy.all(w, JOptionPane.class);
						if (!panes.isEmpty()) {
							Object m = panes.get(0).getMessage();
							text[0] = String.valueOf(m instanceof Object[] ? ((Object[]) m)[0] : m);
							w.dispose();
						}
					}
				}
			}
		});
		return text[0];
	}
}
