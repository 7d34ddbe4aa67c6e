package org.selvevel.hermes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.selvevel.start.ProgramCopy.all;
import static org.selvevel.start.ProgramCopy.edt;
import static org.selvevel.start.ProgramCopy.find;
import static org.selvevel.start.ProgramCopy.findText;
import static org.selvevel.start.ProgramCopy.openProfile;
import static org.selvevel.start.ProgramCopy.press;
import static org.selvevel.start.ProgramCopy.runChild;
import static org.selvevel.start.ProgramCopy.watchDialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.selvevel.sales.ProfileManager;
import org.selvevel.sales.SoldItemsPanel;
import org.selvevel.start.ProgramCopy;
import org.selvevel.start.Start;
import org.selvevel.support.Messages;

import stubs.hermes.StandInServer;

/**
 * The carrier jobs from the program's start: the program runs from a copy of home/ in a child
 * process against the carrier stand-in; in the sold-items screen of the profile demo two rows are
 * selected and "Hermes_DEU" is chosen from the print-label menu of the toolbar; the shipment window
 * opens once per row and its buttons are pressed as a user would. The child reports one line per job.
 */
public class HermesJobsTest {

	private static String out = "";
	private static ProgramCopy copy;
	private static StandInServer carrier;

	// ---- the child process ------------------------------------------------------------------------

	/** Dialogs the script waits for, handed over in the order they appear; others are closed. */
	private static final BlockingQueue<JDialog> dialogs = new LinkedBlockingQueue<JDialog>();
	private static final AtomicInteger expected = new AtomicInteger();

	public static void main(String[] args) {
		runChild(HermesJobsTest::runJobs);
	}

	private static void runJobs() throws Exception {
		watchDialogs(100, w -> {
			if (expected.getAndUpdate(n -> Math.max(n - 1, 0)) > 0) {
				dialogs.add(w);
			} else {
				System.out.println("DIALOG " + texts(w).replace("\n", " | "));
				w.dispose();
			}
			return true;
		});
		Start.showStartupWindow();
		openProfile("SoldItems.SoldItems", "demo");
		select("2001000001", "2001000002");

		// print label (toolbar) -> Hermes_DEU: first the carrier's terms, then one window per row
		expect();
		chooseCarrier();
		JDialog terms = dialog();
		report("terms", ((JTextComponent) all(terms, JTextComponent.class).get(0)).getText().split("\\n")[0]);
		expect();
		press(terms, Messages.getMessage("Start.LicenseAgreementAccept"));

		// row 1, a private parcel (the window opens on the private service)
		JDialog window = dialog();
		JTextField shipperStreet = field(window, "Hauptstr. 1");
		JTextField receiverStreet = field(window, "Lindenstr. 12");
		report("window", window.getTitle() + " / sender " + row(shipperStreet) + " / receiver " + row(receiverStreet));
		report("details", details(window));
		expect();
		press(window, Messages.getMessage("HermesApi.CheckC2CParcelServiceAvailability"));
		report("availability", closeMessage(dialog()));
		expect();
		press(window, Messages.getMessage("HermesApi.CheckB2CParcelServiceAvailability"));
		report("availability", closeMessage(dialog()));
		acceptTerms(window);
		expect();
		press(window, Messages.getMessage("HermesApi.OrderRequest"));
		JDialog refusal = dialog();
		expect();
		report("refused", closeMessage(refusal));
		window = dialog();
		report("reopened", row(receiverStreet) + " / boxes " + all(window, JCheckBox.class).stream()
				.filter(b -> ((JCheckBox) b).getText().isEmpty() && ((JCheckBox) b).isSelected()).count());
		houseNumber(shipperStreet, "1");
		houseNumber(receiverStreet, "12");
		expect();
		press(window, Messages.getMessage("HermesApi.OrderRequest"));

		// row 2, the next window: again a private parcel
		window = dialog();
		report("window", window.getTitle() + " / receiver " + row(field(window, "Hauptstr. 5")));
		houseNumber(field(window, "Hauptstr. 1"), "1");
		houseNumber(field(window, "Hauptstr. 5"), "5");
		acceptTerms(window);
		press(window, Messages.getMessage("HermesApi.OrderRequest"));
		Thread.sleep(3000);

		// a business parcel: log in, then order
		select("2001000004");
		expect();
		chooseCarrier();
		window = dialog();
		JDialog b2c = window;
		edt(() -> ((AbstractButton) findText(b2c, Messages.getMessage("HermesApi.PaketServiceTypeB2C"))).doClick());
		List<JTextField> login = all(titled(window, Messages.getMessage("HermesApi.B2CLoginPanel")), JTextField.class);
		type(login.get(0), "shop_NN_4711");
		type(login.get(1), "paket12");
		expect();
		press(window, "HermesApi.B2CGetNewUserToken");
		report("login", closeMessage(dialog()));
		type(login.get(1), "paket123");
		press(window, "HermesApi.B2CGetNewUserToken");
		Properties settings = new Properties();
		for (int i = 0; i < 300 && settings.getProperty("HermesApiB2CUserToken", "").isEmpty(); i++) {
			Thread.sleep(100);
			try (FileInputStream in = new FileInputStream("properties/shipping_apis/Hermes_DEU/hermesApi.properties")) {
				settings.load(in);
			}
		}
		// the token thread then has the window rebuilt for the business service
		Thread.sleep(3000);
		List<Object> countries = new ArrayList<Object>();
		edt(() -> {
			for (Component c : all(b2c, JComboBox.class)) {
				JComboBox<?> combo = (JComboBox<?>) c;
				if (combo.getItemCount() > 0 && "Deutschland".equals(combo.getItemAt(0))) {
					for (int i = 0; i < combo.getItemCount(); i++) {
						countries.add(combo.getItemAt(i));
					}
				}
			}
		});
		report("token", "stored=" + !settings.getProperty("HermesApiB2CUserToken", "").isEmpty() + " countries=" + countries);
		report("details", details(window));
		houseNumber(field(window, "Gartenweg 8"), "8");
		edt(() -> {
			beside((JComponent) findLabel(b2c, Messages.getMessage("HermesApi.ClientReferenceNumber"))).setText("R-1004");
			AbstractButton cashOnDelivery = (AbstractButton) findText(b2c, Messages.getMessage("HermesApi.IncludeCashOnDelivery"));
			cashOnDelivery.doClick();
			beside((JComponent) cashOnDelivery).setText("12.50");
			saveOnly(b2c);
		});
		press(window, Messages.getMessage("HermesApi.OrderRequest"));
		Thread.sleep(3000);

		// the multi-action run with PrintLabel=true and LabelFile=Hermes_DEU in handling.properties
		select("2001000003");
		expect();
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(ProfileManager.leftSplitPane, "SoldItems.Multiaction")).doClick());
		window = dialog();
		// the run's other steps may ask first (e.g. about an invoice to reprint)
		for (int i = 0; i < 8 && !window.getTitle().startsWith(Messages.getMessage("HermesApi.ShippingModul")); i++) {
			expect();
			System.out.println("MULTIACTION " + texts(window).replace("\n", " | "));
			JDialog other = window;
			SwingUtilities.invokeLater(() -> other.dispose());
			window = dialog();
		}
		JTextField street = field(window, "Am Markt 3");
		report("multiaction", window.getTitle() + " / receiver " + (street == null ? texts(window) : row(street)));
		// ordered with the house numbers in the streets: refused, and the window shown again is
		// closed by its title bar
		acceptTerms(window);
		expect();
		press(window, Messages.getMessage("HermesApi.OrderRequest"));
		report("refused", closeMessage(dialog()));
		expect();
		JDialog again = dialog();
		edt(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
		Thread.sleep(3000);
	}

	private static void report(String job, String text) {
		System.out.println("JOB " + job + ": " + text.replace("\n", " | "));
	}

	/** The next dialog the script waits for. */
	private static JDialog dialog() throws Exception {
		JDialog d = dialogs.poll(90, TimeUnit.SECONDS);
		if (d == null) {
			throw new IllegalStateException("no dialog came up");
		}
		return d;
	}

	/** Print label (toolbar) -> Hermes_DEU. */
	private static void chooseCarrier() throws Exception {
		edt(() -> {
			Component button = find(ProfileManager.leftSplitPane, "SoldItems.PrintLabel");
			button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false));
		});
		JMenu labelMenu = (JMenu) popupMenu().getComponent(0);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < labelMenu.getItemCount(); i++) {
			items.add(labelMenu.getItem(i).getText());
		}
		report("menu", labelMenu.getText() + ": " + items);
		SwingUtilities.invokeLater(() -> {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			labelMenu.getItem(items.indexOf("Hermes_DEU")).doClick();
		});
	}

	/** Ticks the liability and terms boxes and sets the label to be saved only. */
	private static void acceptTerms(JDialog window) throws Exception {
		edt(() -> {
			for (Component box : all(window, JCheckBox.class)) {
				if (((JCheckBox) box).getText().isEmpty()) {
					((JCheckBox) box).doClick();
				}
			}
			saveOnly(window);
		});
	}

	/** Moves the house number from the street field into its own field. */
	private static void houseNumber(JTextField street, String number) throws Exception {
		edt(() -> {
			street.setText(street.getText().replace(" " + number, ""));
			beside(street).setText(number);
		});
	}

	/** The next dialog that comes up goes to the script. */
	private static void expect() {
		expected.incrementAndGet();
	}

	/** The message of a message dialog, which is then closed with its OK button. */
	private static String closeMessage(JDialog d) throws Exception {
		String text = texts(d);
		SwingUtilities.invokeLater(() -> findText(d, "OK").doClick());
		return text.trim();
	}

	/** Types the text into the field as a user does: the key listeners see the last key. */
	private static void type(JTextField field, String text) throws Exception {
		edt(() -> {
			field.setText(text.substring(0, text.length() - 1));
			field.setCaretPosition(field.getText().length());
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED,
					text.charAt(text.length() - 1)));
		});
	}

	private static void saveOnly(Container window) {
		for (Component c : all(window, JComboBox.class)) {
			JComboBox<?> combo = (JComboBox<?>) c;
			for (int i = 0; i < combo.getItemCount(); i++) {
				if (Messages.getMessage("HermesApi.PrintLabelSaveOnly").equals(combo.getItemAt(i))) {
					combo.setSelectedIndex(i);
				}
			}
		}
	}

	/** The sold-items rows of these transactions, selected as ctrl-clicks do. */
	private static void select(String... transactionIds) throws Exception {
		JTable table = SoldItemsPanel.getTable();
		quietly(() -> table.clearSelection());
		for (String id : transactionIds) {
			for (int row = 0; row < table.getRowCount(); row++) {
				if (id.equals(String.valueOf(table.getValueAt(row, SoldItemsPanel.findColumn("Transaction_TransactionID"))).trim())) {
					int r = row;
					quietly(() -> table.changeSelection(r, 0, true, false));
				}
			}
		}
	}

	/** Runs it on the Swing thread; a fault of the screen's own listeners is reported, not thrown. */
	private static void quietly(Runnable r) throws Exception {
		edt(() -> {
			try {
				r.run();
			} catch (RuntimeException e) {
				System.out.println("EDT " + e);
			}
		});
	}

	private static JPopupMenu popupMenu() throws Exception {
		JPopupMenu[] menu = new JPopupMenu[1];
		edt(() -> {
			for (Window w : Window.getWindows()) {
				for (Component c : all(w, JPopupMenu.class)) {
					if (c.isShowing()) {
						menu[0] = (JPopupMenu) c;
					}
				}
			}
		});
		return menu[0];
	}

	/** The text field showing this text. */
	private static JTextField field(Container c, String text) {
		for (Component f : all(c, JTextField.class)) {
			if (text.equals(((JTextField) f).getText())) {
				return (JTextField) f;
			}
		}
		return null;
	}

	/** The other text field in the component's row (street / house number, postcode / city). */
	private static JTextField beside(JComponent field) {
		for (Component f : field.getParent().getComponents()) {
			if (f instanceof JTextField && f != field) {
				return (JTextField) f;
			}
		}
		return null;
	}

	/** The address block the field belongs to, one text per row. */
	private static String row(JTextField field) {
		StringBuilder b = new StringBuilder();
		for (Component f : all(field.getParent().getParent(), JTextField.class)) {
			if (((JTextField) f).isEditable() && !((JTextField) f).getText().isEmpty()) {
				b.append(b.length() == 0 ? "" : ", ").append(((JTextField) f).getText());
			}
		}
		return b.toString();
	}

	/** The product details, the right side of the window. */
	private static String details(Container window) {
		JSplitPane split = (JSplitPane) all(window, JSplitPane.class).get(0);
		return texts((Container) split.getRightComponent()).replaceAll("\\s+", " ").trim();
	}

	private static Container titled(Container c, String title) {
		for (Component p : all(c, JComponent.class)) {
			if (((JComponent) p).getBorder() instanceof TitledBorder && title.equals(((TitledBorder) ((JComponent) p).getBorder()).getTitle())) {
				return (Container) p;
			}
		}
		return null;
	}

	private static Component findLabel(Container c, String text) {
		for (Component child : all(c, JLabel.class)) {
			if (text.equals(((JLabel) child).getText())) {
				return child;
			}
		}
		return null;
	}

	/** The labels, texts and titles shown in the container. */
	private static String texts(Container c) {
		StringBuilder b = new StringBuilder();
		for (Component child : all(c, JComponent.class)) {
			if (((JComponent) child).getBorder() instanceof TitledBorder) {
				b.append(((TitledBorder) ((JComponent) child).getBorder()).getTitle()).append('\n');
			}
			if (child instanceof JLabel && ((JLabel) child).getText() != null) {
				b.append(((JLabel) child).getText()).append('\n');
			} else if (child instanceof JTextComponent && !(child instanceof JTextField)) {
				b.append(((JTextComponent) child).getText()).append('\n');
			}
		}
		return b.toString();
	}

	// ---- the tests ------------------------------------------------------------------------------------

	@BeforeClass
	public static void runProgram() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		copy = new ProgramCopy("all4bay-hermes");
		carrier = StandInServer.start(0);
		copy.set("properties/system.properties", "HermesApiPriPSUrl", carrier.getUrl("PriPS"));
		copy.set("properties/system.properties", "HermesApiProPSUrl", carrier.getUrl("ProPS"));
		// the multi-action run only prints labels, through the carrier
		String handling = "profile/demo/properties/handling.properties";
		copy.set(handling, "PrintLabel", "true");
		copy.set(handling, "LabelFile", "Hermes_DEU");
		copy.set(handling, "CreateInvoice", "false");
		copy.set(handling, "FeedbackType", "4");
		copy.set(handling, "RememberThisParametersAndDoNotAskEveryTime", "true");
		copy.options.addAll(Arrays.asList("-Duser.language=en", "-Duser.country=US"));
		out = copy.run(300, HermesJobsTest.class);
	}

	@AfterClass
	public static void stopCarrier() {
		if (carrier != null) {
			carrier.stop();
		}
		if (copy != null) {
			copy.close();
		}
	}

	private static String line(String job, int n) {
		String[] lines = out.split("\n");
		for (String line : lines) {
			if (line.startsWith("JOB " + job + ": ") && n-- == 0) {
				return line.substring(job.length() + 6);
			}
		}
		throw new AssertionError("no line " + job + "\n---\n" + out);
	}

	/** The text of the sold item's label, in the folder the window saves to (orderNo_itemId_transactionId.pdf). */
	private static String label(String itemAndTransaction) throws Exception {
		File[] labels = copy.folder.resolve("profile/demo/data/app/label/Hermes_DEU").toFile()
				.listFiles((dir, name) -> name.endsWith("_" + itemAndTransaction + ".pdf"));
		assertTrue(out, labels != null && labels.length == 1);
		return CarrierStandIn.pdfText(labels[0]);
	}

	private static void assertContains(String text, String... parts) {
		for (String part : parts) {
			assertTrue(part + " in\n" + text, text.contains(part));
		}
	}

	@Test
	public void labelMenuOpensTheShipmentWindowForEachSelectedRow() throws Exception {
		assertEquals("Print label: [label.html, Hermes_DEU]", line("menu", 0));
		assertEquals("Terms of use of the parcel shipping module (Hermes)", line("terms", 0));
		assertEquals("Parcel shipping / 110000000101_2001000001 (Vintage Kamera Objektiv 50mm) / sender Max, Muster, DEU, "
				+ "seller@example.com, 110000000101_2001000001, Hauptstr. 1, 10115, Berlin, 030 123456 / receiver Anna Keller, "
				+ "anna.keller@example.org, Lindenstr. 12, 10115, Berlin, 030 1234567", line("window", 0));
		assertEquals("Parcel shipping / 110000000102_2001000002 (Lederguertel braun) / receiver Bernd Mueller, "
				+ "bernd.mueller@example.org, Hauptstr. 5, 80331, Muenchen, 089 7654321", line("window", 1));
		assertContains(label("110000000102_2001000002"), "Bernd Mueller\nHauptstr. 5\n80331 Muenchen");
	}

	@Test
	public void availabilityOfBothServices() {
		assertContains(line("availability", 0), "Private parcel service available: PriPS (Stand-in) ist verf\u00fcgbar");
		assertContains(line("availability", 1), "Business parcel service available: ProPS (Stand-in) ist verf\u00fcgbar");
	}

	@Test
	public void refusedOrderShowsTheErrorAndKeepsTheOrder() {
		assertContains(line("refused", 0), "e0200", "shipper.houseNumber fehlt", "receiver.houseNumber fehlt");
		assertEquals("Anna Keller, anna.keller@example.org, Lindenstr. 12, 10115, Berlin, 030 1234567 / boxes 2", line("reopened", 0));
	}

	@Test
	public void privateParcelOrderSavesTheLabel() throws Exception {
		assertContains(line("details", 0), "S-Paket national", "Paketpreis", "4.30 EUR");
		assertContains(label("110000000101_2001000001"), "Max Muster\nHauptstr. 1\n10115 Berlin",
				"Anna Keller\nLindenstr. 12\n10115 Berlin", "Paketklasse S / \u00dcbergabe PS");
	}

	@Test
	public void refusedLoginShowsTheError() {
		assertContains(line("login", 0), "e0101", "Benutzername oder Kennwort ung\u00fcltig");
	}

	@Test
	public void businessLoginGivesTheTokenAndTheProductDetails() {
		assertEquals("stored=true countries=[Deutschland, \u00d6sterreich, Belgien, Frankreich, Niederlande, D\u00e4nemark]",
				line("token", 0));
		assertContains(line("details", 1), "Hermes XS-Paket national", "2.90 EUR");
	}

	@Test
	public void businessParcelOrderSavesTheLabel() throws Exception {
		assertContains(label("110000000104_2001000004"), "Dieter Weber\nGartenweg 8\n50667 Koeln", "Paketklasse XS",
				"Nachnahme 12,50", "Referenz R-1004");
	}

	@Test
	public void multiActionOpensTheShipmentWindow() {
		assertContains(line("multiaction", 0), "110000000103_2001000003", "receiver Carla Schmidt, carla.schmidt@example.org, "
				+ "Am Markt 3, 20095, Hamburg");
		// refused there, and the window shown again, closed by its title bar, orders nothing more
		assertContains(line("refused", 1), "houseNumber fehlt");
		assertFalse(out, out.matches("(?s).*DIALOG [^\\n]*houseNumber fehlt.*"));
	}
}
