/*
 * Drives the running program's Swing screens from JUnit, all against one program started once per
 * class on a copy of the program folder, with a local SMTP server receiving the order mail. Each
 * test opens a screen through menu, waits for its window with window, which polls every showing
 * window but the main frame, and reaches components with the recursive find. Clicks that may open
 * a modal dialog are queued with invokeLater so the test thread stays free, while reads and setup
 * go through edt or invokeAndWait. Results are checked in the files the program writes, read by
 * load, and waitFor polls such a check the way window polls for windows. The static fields are
 * shared by every test, so each test works in the state the others leave.
 */
package org.selvevel.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.selvevel.start.ProgramCopy.edt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.selvevel.start.ProgramCopy;
import org.selvevel.start.Start;
import org.selvevel.support.AppMetalTheme;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.MultiEditor;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * The screens that the main window opens from its menus, each from the program's start (a copy of
 * home/ as user.dir) and through the real menu items and buttons: help, colours, fonts, the
 * settings editors, backups, the error console, the feedback texts and list, the order form and
 * the restart countdown.
 */
public class ScreensTest {

	/**
	 * The copy's folder, which also becomes user.dir and derby.system.home; load and the tests
	 * resolve every path against it.
	 */
	private static Path home;
	private static ProgramCopy copy;
	/**
	 * The SMTP server that the demo profile's outgoing port points at, so the order test can read
	 * the message it received.
	 */
	private static GreenMail mail;

	@BeforeClass
	public static void startProgram() throws Exception {
		// Without a display no window can open, so every test is skipped instead of failing; copy
		// then stays null, which stop checks.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		copy = new ProgramCopy("screens");
		home = copy.folder;
		// Port 0 with dynamicPort lets the server take a free port, which is read back after start
		// for the e-mail settings.
		mail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
		// With authentication disabled, the profile's mail account needs no matching user on this
		// server.
		mail.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		mail.start();
		// the program's jar, which a backup holds
		Files.write(home.resolve("All4Bay.jar"), new byte[] { 'P', 'K' });
		// the countdown must not end the test's JVM
		copy.set("properties/system.properties", "RestartSeconds", "600");
		// relative paths follow the process's folder, not user.dir
		copy.set("properties/backup.properties", "BackupDirectory", home.resolve("backup").toString());
		// The port is known only after mail.start(), so it is written here, before the program
		// starts.
		copy.set("profile/demo/properties/email.properties", "EmailAccountOutgoingMailPort", String.valueOf(mail.getSmtp().getPort()));
		// the help and the colours' read-me are shipped in en_US
		Locale.setDefault(Locale.US);
		// Set after the copy is prepared and before the start, so the program finds its files in
		// the copy.
		System.setProperty("user.dir", home.toString());
		// the database server finds the profiles' databases there, as in the program's folder
		System.setProperty("derby.system.home", home.toString());
		// Starts the program in this JVM; every test then works through the main window it opens,
		// ProfileManager.mainFrame.
		Start.showStartupWindow();
	}

	@AfterClass
	public static void stop() {
		// When the assumption skipped the class, neither the copy nor the server was started, so
		// both are stopped only here.
		if (copy != null) {
			copy.close();
			mail.stop();
		}
	}

	/**
	 * Reads the file anew on each call, so a check polled by waitFor sees the program's later
	 * writes.
	 */
	private static Properties load(String file) throws IOException {
		Properties properties = new Properties();
		try (java.io.InputStream in = Files.newInputStream(home.resolve(file))) {
			properties.load(in);
		}
		return properties;
	}

	/* driving the program */

	/** Clicks the menu item of the main window's menu bar, later: it may open a modal dialog. */
	private static void menu(String key) throws Exception {
		// The item is matched by component name, not text, among each menu's direct components, so
		// an item in a nested submenu is not reached; null reaches assertNotNull, which reports
		// the key.
		JMenuItem item = edt(() -> {
			for (int i = 0; i < ProfileManager.mainFrame.getJMenuBar().getMenuCount(); i++) {
				JMenu menu = ProfileManager.mainFrame.getJMenuBar().getMenu(i);
				for (Component c : menu.getMenuComponents()) {
					if (key.equals(c.getName())) {
						return (JMenuItem) c;
					}
				}
			}
			return null;
		});
		assertNotNull(key, item);
		assertTrue(key, item.isEnabled());
		// A modal dialog opened by the click would keep invokeAndWait from returning, so the click
		// is only queued.
		SwingUtilities.invokeLater(item::doClick);
	}

	/** The newest showing window that holds a component matching the test, waited for. */
	private static Window window(Predicate<Component> test) throws Exception {
		// 300 tries 100 ms apart give about 30 seconds before "no window".
		for (int i = 0; i < 300; i++) {
			Window window = edt(() -> {
				Window newest = null;
				for (Window w : Window.getWindows()) {
					// The main frame is skipped so that its own components never match; of several
					// matching windows the last one in Window.getWindows() is kept.
					if (w.isShowing() && w != ProfileManager.mainFrame && find(w, test) != null) {
						newest = w;
					}
				}
				return newest;
			});
			if (window != null) {
				return window;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window");
	}

	/**
	 * Depth-first, returning the first match, c itself included; the cast is unchecked, so a wrong
	 * T fails only at the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Component> T find(Component c, Predicate<Component> test) {
		if (test.test(c)) {
			return (T) c;
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Predicate<Component> button(String text) {
		// isShowing keeps a button with the same text in a hidden window from matching.
		return c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()) && c.isShowing();
	}

	/** Clicks the button with this text in the window that shows it. */
	private static void click(String text) throws Exception {
		// window first waits until the button is up; the button is then taken from that window and
		// its click queued.
		Window window = window(button(text));
		AbstractButton button = find(window, button(text));
		SwingUtilities.invokeLater(button::doClick);
	}

	private static void close(Window window) throws Exception {
		// WINDOW_CLOSING is what the title bar's close sends, so the window's own close handling
		// runs.
		SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}

	/** The countdown's label at that many seconds. */
	private static Predicate<Component> countdown(int seconds) {
		// The message with [SECONDS] replaced; 600 gives the label at the countdown's start, 599
		// the label one second later.
		String text = org.selvevel.support.Messages.getMessage("Start.ProgramStartetInNSesonds").replace("[SECONDS]", String.valueOf(seconds));
		return c -> c instanceof JLabel && text.equals(((JLabel) c).getText());
	}

	/** Selects the demo profile's sold items in the tree, which opens its screen. */
	private static void openProfile() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Selecting only when nothing is selected keeps an earlier test's selection; row 1 is
			// the first row under the tree's root.
			if (ProfileManager.profileTree.getSelectionPath() == null) {
				ProfileManager.profileTree.setSelectionRow(1);
			}
		});
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 300 checks 100 ms apart; the final assertTrue calls the condition once more, so a
		// failure reflects the last state.
		for (int i = 0; i < 300 && !condition.call(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.call());
	}

	/* the jobs */

	@Test
	public void helpSearchFindsThePage() throws Exception {
		menu("Help.Help");
		Window help = window(c -> c instanceof JTree);
		JTextField search = find(help, c -> c instanceof JTextField);
		JTree topics = find(help, c -> c instanceof JTree);
		SwingUtilities.invokeAndWait(() -> {
			search.setText("restore");
			// setText fires no key event, so a KEY_RELEASED is sent after it, as a typed 'e'
			// ending the word would.
			search.dispatchEvent(new KeyEvent(search, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_E, 'e'));
		});
		assertEquals("Backup", edt(() -> topics.getSelectionPath().getLastPathComponent().toString()));
		// the next page after it
		SwingUtilities.invokeAndWait(() -> {
			// Row 0 is the "Help" page, so page forward must move the selection away from it.
			topics.setSelectionRow(0);
			((AbstractButton) find(help, c -> "PageForwardButton".equals(c.getName()))).doClick();
		});
		assertFalse("Help".equals(edt(() -> topics.getSelectionPath().getLastPathComponent().toString())));
		close(help);
		// Not displayable means the window was disposed, not only hidden.
		assertFalse(help.isDisplayable());
		assertTrue(ProfileManager.mainFrame.isShowing());
	}

	@Test
	public void colourIsAppliedAndKeptInTheThemeFile() throws Exception {
		menu("ColorChooser.TitleColorChooser");
		Window colours = window(c -> c instanceof JColorChooser);
		JColorChooser chooser = find(colours, c -> c instanceof JColorChooser);
		Color colour = new Color(204, 255, 102);
		SwingUtilities.invokeAndWait(() -> {
			((AbstractButton) find(colours, c -> "Secondary3".equals(c.getName()))).doClick();
			chooser.setColor(colour);
		});
		// applied at once: the Metal theme's window background
		assertEquals(colour.getRGB(), MetalLookAndFeel.getCurrentTheme().getControl().getRGB());
		// The content pane's background is updated later than the theme, so it is polled.
		waitFor(() -> edt(() -> colour.equals(ProfileManager.mainFrame.getContentPane().getBackground())));
		// kept: the next start reads metal.theme into the theme
		Properties theme = load("properties/themes/metal.theme");
		assertEquals(String.valueOf(colour.getRGB()), theme.getProperty("Secondary3"));
		// The file just written replaces the loaded theme, so a new AppMetalTheme is built as the
		// next start would build it.
		ProfileManager.themeProperties = theme;
		assertEquals(colour.getRGB(), new AppMetalTheme().getControl().getRGB());
		close(colours);
	}

	@Test
	public void fontIsAppliedAndKept() throws Exception {
		menu("FontChooser.TitleFontChooser");
		Window fonts = window(c -> c instanceof JLabel && "Tree.font".equals(((JLabel) c).getText()));
		// the rows are sorted by key: Tree.font is the last one with a size box
		List<JComboBox<?>> sizes = new ArrayList<JComboBox<?>>();
		// Used as a walker: the test always returns false, so every component is visited and the
		// combos whose first item is an Integer, the size boxes, are collected.
		find(fonts, c -> {
			if (c instanceof JComboBox && ((JComboBox<?>) c).getItemAt(0) instanceof Integer) {
				sizes.add((JComboBox<?>) c);
			}
			return false;
		});
		SwingUtilities.invokeAndWait(() -> sizes.get(sizes.size() - 1).setSelectedItem(Integer.valueOf(18)));
		assertEquals(18, UIManager.getFont("Tree.font").getSize());
		waitFor(() -> edt(() -> ProfileManager.profileTree.getFont().getSize() == 18));
		// The font is stored as name|size|..., so "Dialog|18|" checks family and size at once.
		assertTrue(load("properties/font.properties").getProperty("Tree.font").startsWith("Dialog|18|"));
		close(fonts);
		assertTrue(ProfileManager.mainFrame.isShowing());
	}

	@Test
	public void processingSettingsKeepAChange() throws Exception {
		openProfile();
		menu("Start.Handling");
		// The settings window is recognised by the text field that holds the demo profile's
		// current feedback text.
		Predicate<Component> feedbackText = c -> c instanceof JTextComponent && "Quick payment, thank you.".equals(((JTextComponent) c).getText());
		Window settings = window(feedbackText);
		JTextComponent text = find(settings, feedbackText);
		SwingUtilities.invokeAndWait(() -> text.setText("Fast and friendly"));
		click("OK");
		// The save may come after the dialog closes, so the file is polled instead of read once.
		waitFor(() -> "Fast and friendly".equals(load("profile/demo/properties/handling.properties").getProperty("FeedbackText")));
	}

	@Test
	public void backupIsWrittenAndRestored() throws Exception {
		File backups = home.resolve("backup").toFile();
		menu("Start.CreateBackup");
		// the state line comes after the archive is complete
		waitFor(() -> backups.list((dir, name) -> name.endsWith(".jar")).length == 1 && new File(backups, "backupfiles.properties").length() > 0);
		Path changed = home.resolve("properties/app.properties");
		// Kept to compare with the file after the restore has written it back.
		byte[] saved = Files.readAllBytes(changed);
		Files.write(changed, "changed after the backup".getBytes());

		menu("Backup.TitleBackupRestore");
		Window backup = window(c -> c instanceof JTable);
		JTable table = find(backup, c -> c instanceof JTable);
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		// Restore first asks for confirmation, hence the second click on OK.
		click(org.selvevel.support.Messages.getMessage("Backup.MenueItemRestore"));
		click(org.selvevel.support.Messages.getMessage("Backup.OK"));
		// restored, and the countdown to the restart is shown: cancelled here
		Window countdown = window(countdown(600));
		assertTrue(java.util.Arrays.equals(saved, Files.readAllBytes(changed)));
		String state = new String(Files.readAllBytes(new File(backups, "backupfiles.properties").toPath()));
		assertTrue(state, state.contains("_IsRestored=true"));
		click(org.selvevel.support.Messages.getMessage("Start.Cancel"));
		waitFor(() -> !countdown.isDisplayable());
		close(backup);
		assertTrue(ProfileManager.mainFrame.isShowing());
	}

	@Test
	public void suppressedErrorIsListedAndDeleted() throws Exception {
		// the user ticks "do not show again" in an error dialog
		new Thread(() -> new ErrorDialog(null, new IOException("disk full"), "ST999A1", 1)).start();
		Window error = window(button(org.selvevel.support.Messages.getMessage("Bug.DoNotShowAgain")));
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(error, button(org.selvevel.support.Messages.getMessage("Bug.DoNotShowAgain")))).doClick());
		click("OK");
		waitFor(() -> load("properties/suppressedErrors.properties").getProperty("ST999A1") != null);

		menu("Bug.TitleBugConsole");
		// Waiting for a table with rows waits until the console has loaded the suppressed error.
		Window console = window(c -> c instanceof JTable && ((JTable) c).getRowCount() > 0);
		JTable table = find(console, c -> c instanceof JTable);
		assertEquals("ST999A1", edt(() -> table.getValueAt(0, 1)));
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		click(org.selvevel.support.Messages.getMessage("Bug.MenueItemDelete"));
		click(org.selvevel.support.Messages.getMessage("Bug.OK"));
		waitFor(() -> load("properties/suppressedErrors.properties").getProperty("ST999A1") == null);
		close(console);
		assertTrue(ProfileManager.mainFrame.isShowing());
	}

	@Test
	public void feedbackTextIsAddedAndListOpens() throws Exception {
		openProfile();
		menu("Feedback.TitleFeedback");
		Window texts = window(button(org.selvevel.support.Messages.getMessage("Feedback.Add")));
		JTextField input = find(texts, c -> c instanceof JTextField);
		SwingUtilities.invokeAndWait(() -> input.setText("Fast and friendly, thank you."));
		click(org.selvevel.support.Messages.getMessage("Feedback.Add"));
		waitFor(() -> new String(Files.readAllBytes(home.resolve("template/feedback/feedback.txt"))).contains("Fast and friendly, thank you."));
		close(texts);
		assertTrue(ProfileManager.mainFrame.isShowing());

		// a received feedback without comment type among the listed ones
		waitFor(() -> SoldItemsPanel.connection != null);
		// Inserted straight through the panel's connection: a received feedback whose type column
		// is left empty.
		SoldItemsPanel.connection.createStatement().executeUpdate("insert into FEEDBACKLIST (FEEDBACKTYPE, FEEDBACKID, "
				+ "COMMENTTEXT) values ('FEEDBACK_RECEIVED', 'untyped', 'no type')");
		menu("Start.FeedbackReceived");
		Window list = window(button(org.selvevel.support.Messages.getMessage("SoldItems.ImportFeedbacks")));
		JTable table = find(list, c -> c instanceof JTable);
		assertEquals("COMMENTINGUSER", edt(() -> table.getColumnName(0)));
		// every row is painted
		edt(() -> {
			// Painting into an image makes each row's renderers run, the inserted row among them.
			Graphics g = new BufferedImage(table.getWidth(), table.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics();
			g.setClip(0, 0, table.getWidth(), table.getHeight());
			table.paint(g);
			return null;
		});
		close(list);
	}

	@Test
	public void orderIsMailedAndGrantsNoLicence() throws Exception {
		openProfile();
		for (String[] entry : new String[][] { { "Tariff", "Basic" }, { "PaymentMethode", "Invoice" }, { "FirstName", "Max" },
				{ "LastName", "Muster" }, { "Address1", "Hauptstr. 1" }, { "ZipCode", "10115" }, { "City", "Berlin" }, { "Country", "DE" } }) {
			// Written before the order form opens, so it shows a complete customer and tariff.
			copy.set("properties/registration.properties", entry[0], entry[1]);
		}
		menu("Start.Order");
		Window order = window(button(org.selvevel.support.Messages.getMessage("OrderForm.SendMailButtonSubmit")));
		Properties before = load("properties/registration.properties");
		click(org.selvevel.support.Messages.getMessage("OrderForm.SendMailButtonSubmit"));
		// the tariff is confirmed, then the summary closed
		click(UIManager.getString("OptionPane.yesButtonText"));
		click("OK");
		waitFor(() -> mail.getReceivedMessages().length == 1);
		assertEquals("order@localhost", mail.getReceivedMessages()[0].getAllRecipients()[0].toString());
		// nothing of the licence changed
		Properties after = load("properties/registration.properties");
		// Only the LicenseCode keys present before the order are compared; a key that the order
		// added would not be checked.
		for (String key : before.stringPropertyNames()) {
			if (key.startsWith("LicenseCode")) {
				assertEquals(before.getProperty(key), after.getProperty(key));
			}
		}
		close(order);
		assertFalse(order.isDisplayable());
	}

	@Test
	public void restartCountdownCounts() throws Exception {
		// Queued so the test thread can look for the countdown's window while it opens.
		SwingUtilities.invokeLater(() -> Start.restartApplication("All4Bay", "restart needed", "All4Bay.jar"));
		Window countdown = window(c -> c instanceof JLabel && "restart needed".equals(((JLabel) c).getText()));
		assertNotNull(find(countdown, countdown(600)));
		// Reaching 599 shows that the countdown ticked at least once.
		waitFor(() -> edt(() -> find(countdown, countdown(599)) != null));
		click(org.selvevel.support.Messages.getMessage("Start.Cancel"));
		waitFor(() -> !countdown.isDisplayable());
	}

	@Test
	public void restartCountdownStopsWhenItsWindowIsClosed() throws Exception {
		SwingUtilities.invokeLater(() -> Start.restartApplication("All4Bay", "restart after closing", "All4Bay.jar"));
		Window countdown = window(c -> c instanceof JLabel && "restart after closing".equals(((JLabel) c).getText()));
		waitFor(() -> edt(() -> find(countdown, countdown(599)) != null));
		JLabel label = find(countdown, countdown(599));
		// closed by its title bar instead of Cancel
		close(countdown);
		String left = edt(label::getText);
		// Two readings 2.5 seconds apart: a countdown still running after the close would have
		// changed its label in between.
		Thread.sleep(2500);
		String later = edt(label::getText);
		// a countdown that ran on is ended by its Cancel, so no restart follows
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(countdown, c -> c instanceof AbstractButton
				&& org.selvevel.support.Messages.getMessage("Start.Cancel").equals(((AbstractButton) c).getText()))).doClick());
		assertEquals(left, later);
	}

	@Test
	public void replaceAllBackwardEnds() throws Exception {
		Path file = home.resolve("fruit.txt");
		Files.write(file, "apple Apple apple".getBytes());
		// the editor in its own frame, as the export opens the file it wrote
		JFrame frame = edt(() -> {
			JFrame f = new JFrame(file.toString());
			f.add(new MultiEditor(file.toString(), "*FRAMEEDIT").getMainPanel());
			f.pack();
			f.setVisible(true);
			return f;
		});
		JTextPane pane = find(frame, c -> c instanceof JTextPane);
		JMenuItem findReplace = edt(() -> ProgramCopy.all(frame, JMenuItem.class).stream()
				.filter(i -> org.selvevel.support.Messages.getMessage("MultiEdit.FindReplace").equals(i.getText())).findFirst().get());
		// With the caret at the end, the backward search starts from the last word.
		SwingUtilities.invokeAndWait(() -> pane.setCaretPosition(pane.getDocument().getLength()));
		SwingUtilities.invokeLater(findReplace::doClick);
		Window dialog = window(c -> "ReplaceAllButton".equals(c.getName()));
		List<JTextField> fields = ProgramCopy.all(dialog, JTextField.class);
		AbstractButton matchCase = find(dialog, c -> "caseSensitivCheckBox".equals(c.getName()));
		SwingUtilities.invokeAndWait(() -> {
			fields.get(0).setText("apple");
			// As in the help search, the field reacts to a released key, not to setText.
			fields.get(0).dispatchEvent(new KeyEvent(fields.get(0), KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_E, 'e'));
			fields.get(1).setText("Apple");
			((AbstractButton) find(dialog, c -> "backwardSearchRadioButton".equals(c.getName()))).setSelected(true);
		});
		// Queued, because replace all may keep the Swing thread busy and invokeAndWait would then
		// never return.
		SwingUtilities.invokeLater(((AbstractButton) find(dialog, c -> "ReplaceAllButton".equals(c.getName())))::doClick);
		// Queued behind the replace, this reads the text only once replace all has returned; the
		// timed get tells a finished replace from one that keeps running.
		FutureTask<String> text = new FutureTask<String>(pane::getText);
		SwingUtilities.invokeLater(text);
		String replaced;
		try {
			replaced = text.get(10, TimeUnit.SECONDS);
		} catch (TimeoutException e) {
			// replace all runs on and holds the Swing thread: with Match case it runs out of matches
			matchCase.setSelected(true);
			replaced = "still replacing after 10 s: " + text.get(10, TimeUnit.SECONDS);
		}
		SwingUtilities.invokeAndWait(() -> {
			((AbstractButton) find(dialog, c -> "CloseButton".equals(c.getName()))).doClick();
			frame.dispose();
		});
		// "apple Apple apple" with every match turned into "Apple", each word counted once.
		assertEquals("Apple Apple Apple", replaced);
	}
}
