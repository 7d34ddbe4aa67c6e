/*
 * Tests label layout against a copy of the shipped label settings file, which each test edits
 * before building a LabelPreview on the event thread. The copy sits in a temporary folder that
 * also becomes user.dir, so files opened relative to the working directory land there. The tests
 * check the page count of a 2 x 2 grid, that printing leaves the stored resolution keys as set,
 * and that an unknown print service raises a PL642A1 dialog.
 */
package org.selvevel.D.printlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.selvevel.start.ProgramCopy.edt;

import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JEditorPane;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The label layout of the shipped label settings (template/label/settings) with other sizes, as
 * the label jobs lay out and print it: the labels a page holds, and the print job on the README's
 * CUPS queue PDF.
 */
public class LabelPreviewTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Read when the test object is built, before copyLayout changes user.dir, so restore can put
	 * the real value back.
	 */
	private final String oldUserDir = System.getProperty("user.dir");
	private File layout;

	@Before
	public void copyLayout() throws Exception {
		// ErrorDialog shows nothing when headless, so the dialog test could not pass; all tests
		// are skipped there instead.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		layout = new File(tmp.getRoot(), "label.html.properties");
		// The source path is resolved against the real working directory, so the copy must happen
		// before user.dir is switched.
		Files.copy(new File(oldUserDir, "home/template/label/settings/label.html.properties").toPath(), layout.toPath());
		System.setProperty("user.dir", tmp.getRoot().getPath());
	}

	@After
	public void restore() {
		System.setProperty("user.dir", oldUserDir);
	}

	@Test
	public void labelsFillTheAreaBetweenTheMargins() throws Exception {
		// 190 x 277 mm between 10 mm margins take 2 x 2 labels of 95 x 138 mm
		set("EdgeFromLeftMM", "10", "EdgeFromRightMM", "10", "EdgeFromTopMM", "10", "EdgeFromBottomMM", "10", "LabelWidthMM", "95",
				"LabelHeightMM", "138", "AmountX", "2", "AmountY", "2");
		LabelPreview preview = edt(() -> new LabelPreview("label.html", labels(4), "*PRINT", layout.getPath(), "*MULTILABEL"));
		// one full page, the next one opened
		assertEquals(1, preview.pageCount);
	}

	@Test
	public void printingKeepsTheLayoutsResolution() throws Exception {
		// laid out at 300 dpi
		set("PageResolutionX", "300", "PageResolutionY", "300");
		edt(() -> new LabelPreview("label.html", labels(2), "*PRINT", layout.getPath(), "*MULTILABEL").print());
		Properties stored = new Properties();
		try (FileInputStream in = new FileInputStream(layout)) {
			stored.load(in);
		}
		assertEquals("300", stored.getProperty("PageResolutionX"));
		assertEquals("300", stored.getProperty("PageResolutionY"));
	}

	@Test
	public void aMissingPrintServiceIsNamed() throws Exception {
		set("SelectedPrintServiceName", "NoSuchPrinter");
		LabelPreview preview = edt(() -> new LabelPreview("label.html", labels(1), "*PRINT", layout.getPath(), "*MULTILABEL"));
		// Printing runs on its own thread because ErrorDialog waits in invokeAndWait until its
		// dialog is closed, which would block the test thread.
		Thread printing = new Thread(preview::print);
		printing.start();
		Window shown = null;
		// 100 polls of 100 ms give the dialog about ten seconds to appear.
		for (int wait = 0; wait < 100 && shown == null; wait++) {
			Thread.sleep(100);
			shown = edt(() -> {
				for (Window w : Window.getWindows()) {
					// ErrorDialog ends the title with the error code, so the suffix identifies the
					// dialog.
					if (w.isShowing() && w instanceof Dialog && ((Dialog) w).getTitle().endsWith("PL642A1")) {
						return w;
					}
				}
				return null;
			});
		}
		assertTrue("no error dialog", shown != null);
		Window dialog = shown;
		edt(() -> dialog.dispose());
		printing.join(10000);
	}

	private void set(String... keyValues) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(layout)) {
			p.load(in);
		}
		// Arguments alternate key and value; an odd count throws at keyValues[i + 1].
		for (int i = 0; i < keyValues.length; i += 2) {
			p.setProperty(keyValues[i], keyValues[i + 1]);
		}
		try (FileOutputStream out = new FileOutputStream(layout)) {
			p.store(out, null);
		}
	}

	private static ArrayList<JEditorPane> labels(int count) {
		ArrayList<JEditorPane> panes = new ArrayList<JEditorPane>();
		for (int i = 1; i <= count; i++) {
			panes.add(new JEditorPane("text/html", "<p>Label " + i + "</p>"));
		}
		return panes;
	}
}
