/*
 * Drives the program's sold-items screen end to end and checks what its document jobs produce:
 * invoice files, printed PDFs and received mails. The class setup starts an SMTP server, writes
 * its port into the copied profile, notes the PDFs already present, then runs Child in a separate
 * process with the job names in a fixed order. Child seeds three rows into the program's database,
 * performs each job through the Swing components and prints marker lines, which the parent filters
 * into out. The tests then read out, the copy's files, the server's mailbox and the new PDFs, so
 * each test depends on the state left by the jobs before it.
 */
package org.selvevel.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.selvevel.start.ProgramCopy.all;
import static org.selvevel.start.ProgramCopy.window;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.selvevel.start.ProgramCopy;
import org.selvevel.start.Start;
import org.selvevel.support.Messages;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

/**
 * The document jobs of the sold-items screen, from the program's start: invoices (new, preview,
 * repeat, reprint and print), address labels printed, e-mails with the invoice attached (one row,
 * several rows edited in the editor), the mail account check and the multi-action run. The program
 * runs in a child process from a copy of home/ (its working folder is the process's); the test
 * holds the licence stand-in and the SMTP server (GreenMail), and the CUPS queue PDF (README) takes
 * the printed pages as PDF files in ~/PDF.
 */
public class DocumentJobsTest {

	/**
	 * The program copy that owns the working folder, the child run and the licence server whose
	 * refusals are counted.
	 */
	private static ProgramCopy copy;
	/**
	 * Root of the copied program folder; read and properties resolve their relative paths against
	 * it.
	 */
	private static Path work;
	private static GreenMail mail;
	/**
	 * Folder where the print queue drops its PDFs; printed only looks at files that were not in it
	 * before the run.
	 */
	private static File pdfDir = new File(System.getProperty("user.home"), "PDF");
	/**
	 * Snapshot of pdfDir taken before the child starts, so PDFs from earlier runs never satisfy
	 * printed.
	 */
	private static List<String> pdfsBefore = new ArrayList<String>();
	/**
	 * Filtered child output: only the marker lines and lines mentioning an exception. It also
	 * serves as the failure message of most assertions.
	 */
	private static String out = "";

	/** The child process: the program started as Start does, then the jobs named as arguments. */
	public static class Child {

		/**
		 * Field layout of each row array: transaction id, item id, sales record number, name,
		 * street, postal code, city, e-mail, user id, title, quantity, price, shipping cost and
		 * stored invoice number. Null means the row has no invoice yet, which is why only ROW1 can
		 * be the target of newInvoice.
		 */
		private static final String[] ROW1 = { "9100000001", "9200000001", "9001", "Anna Sommer", "Lindenweg 1", "10115", "Berlin",
				"anna.sommer@example.org", "anna.s", "Kaffeemuehle", "1", "18.00", "4.50", null };
		private static final String[] ROW2 = { "9100000002", "9200000002", "9002", "Bernd Winter", "Hafenstr. 7", "20095", "Hamburg",
				"bernd.winter@example.org", "bernd.w", "Teekanne", "2", "12.50", "3.90", "2026-00042" };
		private static final String[] ROW3 = { "9100000003", "9200000003", "9003", "Clara Berg", "Bergweg 3", "80331", "Muenchen",
				"clara.berg@example.org", "clara.b", "Wanduhr", "1", "30.00", "5.00", "2026-00043" };


		/**
		 * Runs the named jobs one after another on this thread, not on the event thread. Because
		 * the loop sits inside the try, the first job that throws (for example, an assertNotNull
		 * on a missing button) skips every later job. The parent then sees the stack trace and
		 * still reads DONE.
		 */
		public static void main(String[] args) throws Exception {
			// Exceptions on other threads, such as the event thread, would otherwise go to stderr.
			// They are printed as UNCAUGHT lines so the parent's filter keeps them.
			Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.out.println("UNCAUGHT " + e + " at " + firstFrame(e)));
			try {
				Start.showStartupWindow();
				watchDialogs();
				openProfile();
				for (String step : args) {
					System.out.println("STEP " + step);
					// Each argument must name a static no-argument method of Child.
					// getDeclaredMethod also finds the package-private job methods.
					Child.class.getDeclaredMethod(step).invoke(null);
				}
			} catch (Throwable t) {
				t.printStackTrace(System.out);
			}
			System.out.println("DONE");
			// Needed because the program's Swing windows keep non-daemon threads alive, so the
			// process would not end after the last job.
			System.exit(0);
		}

		private static void openProfile() throws Exception {
			ProgramCopy.openProfile("SoldItems.SoldItems", "demo");
			// Polls for up to 60 s until the panel has its database connection and table. The
			// inserts below need both.
			until(() -> SoldItemsPanel.connection != null && SoldItemsPanel.getTable() != null, 60);
			String columns = "Transaction_TransactionID, OrderTransaction_Transaction_TransactionID, OrderTransaction_Transaction_Item_ItemID,"
					+ " Transaction_ShippingDetails_SellingManagerSalesRecordNumber, OrderTransaction_Order_OrderID,"
					+ " Transaction_Buyer_RegistrationAddress_Name, Transaction_Buyer_BuyerInfo_ShippingAddress_Name,"
					+ " Transaction_Buyer_RegistrationAddress_Street1, Transaction_Buyer_BuyerInfo_ShippingAddress_Street1,"
					+ " Transaction_Buyer_RegistrationAddress_PostalCode, Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode,"
					+ " Transaction_Buyer_RegistrationAddress_CityName, Transaction_Buyer_BuyerInfo_ShippingAddress_CityName,"
					+ " Transaction_Buyer_RegistrationAddress_CountryName, Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName,"
					+ " OrderTransaction_Transaction_Buyer_Email, OrderTransaction_Transaction_Buyer_UserID, OrderTransaction_Transaction_Item_Title,"
					+ " OrderTransaction_Transaction_QuantityPurchased, Transaction_TransactionPrice, Transaction_ShippingServiceSelected_ShippingServiceCost,"
					+ " Transaction_AdjustmentAmount, Transaction_ShippingDetails_SalesTax_SalesTaxPercent, Transaction_Item_Currency,"
					+ " OrderTransaction_Transaction_CreatedDate, CustomerInvoiceNumber, CustomerInvoiceDate,"
				// the screen shows these as dates: no value rather than the column's blank default
				+ " Transaction_Buyer_RegistrationDate, Transaction_Buyer_UserIDLastChanged, Transaction_Item_ListingDetails_StartTime,"
				+ " Transaction_Item_ListingDetails_EndTime, Transaction_ShippedTime, OrderTransaction_Transaction_ShippedTime,"
				+ " OrderTransaction_Order_TransactionArray_Transaction_ShippedTime, OrderTransaction_Order_TransactionArray_Transaction_CreatedDate,"
				+ " OrderTransaction_Transaction_PaidTime";
			// Twenty placeholders that match the twenty values below. The order ID is blank, both
			// countries are fixed, the adjustment is 0, sales tax is 19 %, and the currency and
			// creation date are fixed. A 19 % tax is what makes the tests expect net 24.29 and VAT
			// 4.61 on a total of 28.90 (28.90 / 1.19 = 24.29).
			String sql = "insert into SOLDITEMS (" + columns + ") values (?, ?, ?, ?, '', ?, ?, ?, ?, ?, ?, ?, ?, 'Deutschland', 'Deutschland',"
					+ " ?, ?, ?, ?, ?, ?, 0, 19, 'EUR', '2026-11-02 10:00:00', ?, ?, null, null, null, null, null, null, null, null, null)";
			for (String[] r : new String[][] { ROW1, ROW2, ROW3 }) {
				try (PreparedStatement insert = SoldItemsPanel.connection.prepareStatement(sql)) {
					// Name, street, postal code and city each fill both the registration and the
					// shipping column, so either address yields the same text. The invoice date is
					// set only when the row carries an invoice number.
					Object[] values = { r[0], r[0], r[1], r[2], r[3], r[3], r[4], r[4], r[5], r[5], r[6], r[6], r[7], r[8], r[9],
							Integer.valueOf(r[10]), new java.math.BigDecimal(r[11]), new java.math.BigDecimal(r[12]), r[13],
							r[13] == null ? null : new java.sql.Timestamp(System.currentTimeMillis()) };
					for (int i = 0; i < values.length; i++) {
						insert.setObject(i + 1, values[i]);
					}
					insert.executeUpdate();
				}
			}
			// The refresh runs on the event thread and is waited for, so the new rows are loaded
			// before row() searches the table.
			SwingUtilities.invokeAndWait(() -> SoldItemsPanel.refreshButton2.doClick());
			// ROW3 is inserted last, so once it appears, all three seeded rows are loaded.
			until(() -> row(ROW3) >= 0, 30);
		}

		/** A new invoice for a row without one: the licence check decides. */
		static void newInvoice() throws Exception {
			select(ROW1);
			click(toolbarButton("SoldItems.CreateInvoice"));
			Window frame = window(Messages.getMessage("Start.Invoice"));
			click(button(frame, "SoldItems.OK"));
			// A fixed wait, because after the OK the frame may stay open or close depending on the
			// licence answer. Neither outcome can be polled for here.
			Thread.sleep(5000);
			System.out.println("RESULT newInvoice " + invoiceNumber(ROW1));
			// When the licence check refuses, the frame can still be open. Closing it keeps it
			// from covering the next job's windows.
			if (frame.isShowing()) {
				click(button(frame, "SoldItems.Cancel"));
			}
		}

		/** The preview of the row's invoice (a test invoice, not numbered). */
		static void previewInvoice() throws Exception {
			select(ROW1);
			click(toolbarButton("SoldItems.CreateInvoice"));
			Window frame = window(Messages.getMessage("Start.Invoice"));
			click(SoldItemsPanel.getPrevButton());
			Window preview = window(Messages.getMessage("PrintLabel.Preview"));
			// The preview's pages are read from the panel's pending list, each taken as a
			// container whose text components and labels texts collects.
			for (Object pane : SoldItemsPanel.pendingList) {
				System.out.println("RESULT preview " + texts((Container) pane).replace('\n', ' '));
			}
			click(button(preview, "PrintLabel.Cancel"));
			click(button(frame, "SoldItems.Cancel"));
		}

		/** The invoices of rows that have one, written again from the template (box "create" off). */
		static void repeatInvoice() throws Exception {
			select(ROW2, ROW3);
			click(toolbarButton("SoldItems.CreateInvoice"));
			Window frame = window(Messages.getMessage("Start.Invoice"));
			// With the create box cleared, OK writes the invoices again under the numbers already
			// stored in ROW2 and ROW3 instead of taking new numbers from the counter.
			SwingUtilities.invokeAndWait(() -> ProfileManager.createInvoiceBox.setSelected(false));
			click(button(frame, "SoldItems.OK"));
			until(() -> !frame.isShowing(), 60);
			select(ROW2);
			// Gives the screen time to show the selected row's invoice tab before its text is
			// checked for the number stored in ROW2.
			Thread.sleep(2000);
			System.out.println("RESULT invoiceTab " + texts(ProfileManager.mainFrame).contains("Invoice 2026-00042"));
		}

		/** Reprint: the invoice in the print preview, then printed. */
		static void reprintInvoice() throws Exception {
			select(ROW2);
			click(toolbarButton("SoldItems.ReprintInvoice"));
			Window preview = window(Messages.getMessage("PrintLabel.Preview"));
			click(button(preview, "PrintLabel.Print"));
			Thread.sleep(3000);
		}

		/** Address labels from template/label/label.html, previewed and printed. */
		static void printLabels() throws Exception {
			select(ROW1, ROW3);
			click(popupItem("label.html"));
			Window preview = window(Messages.getMessage("PrintLabel.Preview"));
			click(button(preview, "PrintLabel.Print"));
			Thread.sleep(3000);
		}

		/** One row's e-mail from template/email/invoice.txt, sent as the dialog shows it. */
		static void mailOneRow() throws Exception {
			select(ROW2);
			rightClick(ROW2);
			// Shows whether the synthetic right click opened the panel's popup menu; the mail test
			// checks this line.
			System.out.println("RESULT popup " + popupMenu().isShowing());
			click(popupItem("invoice.txt"));
			Window dialog = window("invoice.txt");
			click(button(dialog, "Mail.Send"));
			until(() -> !dialog.isShowing(), 60);
		}

		/** Several rows: the template edited (find/replace, a placeholder from the picker), then sent. */
		static void mailSeveralRows() throws Exception {
			select(ROW2, ROW3);
			click(popupItem("invoice.txt"));
			Window dialog = window("invoice.txt");
			JTextPane body = find(dialog, JTextPane.class, null);
			// Find/replace is started with the caret at the start, so it runs over the whole text.
			SwingUtilities.invokeAndWait(() -> body.setCaretPosition(0));
			click(find(dialog, JMenuItem.class, Messages.getMessage("MultiEdit.FindReplace")));
			Window replace = window(Messages.getMessage("FindReplaceText.FindReplace"));
			List<JTextField> fields = all(replace, JTextField.class);
			type(fields.get(0), "Your seller");
			type(fields.get(1), "Your shop team");
			click(button(replace, "FindReplaceText.ReplaceAll"));
			click(button(replace, "FindReplaceText.Close"));
			// The caret is moved to the end so that the picked placeholder goes after the replaced
			// closing line. The test expects "Your shop team [EBAY_USER_ID]".
			SwingUtilities.invokeAndWait(() -> body.setCaretPosition(body.getDocument().getLength()));
			click(find(dialog, JMenuItem.class, Messages.getMessage("MultiEdit.ReservedWords")));
			Window picker = window(Messages.getMessage("MultiEdit.ReservedWords"));
			JList<?> words = find(picker, JList.class, null);
			// Selection runs on the event thread. If several entries start with the placeholder,
			// the last one ends up selected.
			SwingUtilities.invokeAndWait(() -> {
				for (int i = 0; i < words.getModel().getSize(); i++) {
					if (words.getModel().getElementAt(i).toString().startsWith("[EBAY_USER_ID]")) {
						words.setSelectedIndex(i);
					}
				}
			});
			click(button(picker, "ReservedWords.OK"));
			// Gives the picker time to insert its word before the body text is printed.
			Thread.sleep(1000);
			System.out.println("RESULT edited " + body.getText().replace('\n', ' '));
			click(button(dialog, "Mail.Send"));
			until(() -> !dialog.isShowing(), 90);
		}

		/** The mail account check of the e-mail settings (menu Settings, MailSettings). */
		static void verifyMailAccount() throws Exception {
			JMenuItem settings = find(ProfileManager.mainFrame, JMenuItem.class, Messages.getMessage("Start.E-Mail"));
			click(settings);
			Window editor = window(Messages.getMessage("Start.E-Mail"));
			click(find(editor, AbstractButton.class, Messages.getMessage("Mail.VerifyMailServer")));
			Window result = window(Messages.getMessage("Mail.VerifyMailServer"));
			System.out.println("RESULT verify " + texts(result).replace('\n', ' '));
			// The option pane's OK label comes from UIManager, so it matches the button text in
			// the current locale.
			click(find(result, AbstractButton.class, UIManager.getString("OptionPane.okButtonText")));
			click(find(window(Messages.getMessage("Start.E-Mail")), AbstractButton.class, Messages.getMessage("Mail.OKButton")));
		}

		/** The multi-action run: invoices again and printed, e-mail, labels, as handling.properties says. */
		static void multiAction() throws Exception {
			// This path is relative, so it resolves against the child's working folder, which is
			// the copied program folder the tests read.
			File handling = new File("profile/demo/properties/handling.properties");
			Properties p = new Properties();
			try (FileInputStream in = new FileInputStream(handling)) {
				p.load(in);
			}
			// Invoices are not made again but reprinted, mailed and labelled. Combined with the
			// earlier jobs, this gives the totals of three mails for ROW2 and two for ROW3 that
			// multiActionPrintsMailsAndLabels expects.
			p.setProperty("CreateInvoice", "false");
			p.setProperty("ReprintInvoice", "true");
			p.setProperty("SendDocumentWithEmail", "true");
			p.setProperty("PrintLabel", "true");
			// no feedback to the marketplace in this run (feedback text type 4: none)
			p.setProperty("FeedbackTextType", "4");
			try (FileOutputStream o = new FileOutputStream(handling)) {
				// Properties.store rewrites the file in its own format, without the original
				// comments or order.
				p.store(o, null);
			}
			select(ROW2, ROW3);
			click(toolbarButton("SoldItems.Multiaction"));
			click(button(window(Messages.getMessage("Start.Handling")), "SoldItems.OK"));
			// Waits for up to 120 s until the run's formatter window has been created and closed
			// again.
			until(() -> SoldItemsPanel.formatter != null && !SoldItemsPanel.formatter.isShowing(), 120);
			Thread.sleep(2000);
			// The test expects the main frame to be enabled again after the run.
			System.out.println("RESULT ownerEnabled " + ProfileManager.mainFrame.isEnabled());
		}

		// ------------------------------------------------------------------ helpers of the child

		private static void watchDialogs() {
			// The callback is polled every 200 ms with each open window. Returning true marks the
			// window as handled.
			ProgramCopy.watchDialogs(200, w -> {
				String title = String.valueOf(w.getTitle());
				// Drops everything from the first '[' on, leaving the fixed lead-in of the
				// sent-count message, so it can match whatever counts were filled in.
				String summary = Messages.getMessage("Mail.EmailAmountSentMessage").replaceAll("\\[.*", "");
				// && binds tighter than ||: a window is logged and disposed either when its title
				// has the prefix, or when it has the e-mail title and shows the sent-count text.
				if (title.startsWith("All4Bay") || title.equals(Messages.getMessage("Mail.TitleEmail")) && texts(w).contains(summary)) {
					System.out.println("DIALOG " + title + ": " + texts(w).replace('\n', ' '));
					w.dispose();
					return true;
				} else if (title.equals(Messages.getMessage("Start.Authorization"))) {
					// The authorization question is always answered No. When the button is not
					// found, the window is left for the next poll.
					AbstractButton no = find(w, AbstractButton.class, UIManager.getString("OptionPane.noButtonText"));
					if (no != null) {
						no.doClick();
						return true;
					}
				}
				return false;
			});
		}

		private static void until(BooleanSupplier condition, int seconds) throws InterruptedException {
			// Gives up silently after seconds * 5 polls of 200 ms, for example 300 polls for 60 s.
			// Callers then go on as if the condition held, and the later assertions catch the
			// failure.
			for (int i = 0; i < seconds * 5 && !condition.getAsBoolean(); i++) {
				Thread.sleep(200);
			}
		}

		/**
		 * Matches on the transaction id only, trimmed because the table may pad values. Returns -1
		 * when the row is not loaded.
		 */
		private static int row(String[] data) {
			JTable table = SoldItemsPanel.getTable();
			int column = SoldItemsPanel.findColumn("Transaction_TransactionID");
			for (int r = 0; r < table.getRowCount(); r++) {
				if (data[0].equals(String.valueOf(table.getValueAt(r, column)).trim())) {
					return r;
				}
			}
			return -1;
		}

		/**
		 * The first row replaces the selection and the rest are added to it, so a job never acts
		 * on rows left selected by an earlier job. Each row must already be in the table.
		 */
		private static void select(String[]... rows) throws Exception {
			SwingUtilities.invokeAndWait(() -> {
				JTable table = SoldItemsPanel.getTable();
				for (int i = 0; i < rows.length; i++) {
					int r = row(rows[i]);
					if (i == 0) {
						table.setRowSelectionInterval(r, r);
					} else {
						table.addRowSelectionInterval(r, r);
					}
				}
			});
			// Lets the panel's selection listeners finish before the job clicks a command.
			Thread.sleep(500);
		}

		/** A right click on the row as X11 reports it: the press is the popup trigger, the release is not. */
		private static void rightClick(String[] data) throws Exception {
			SwingUtilities.invokeAndWait(() -> {
				JTable table = SoldItemsPanel.getTable();
				// The press lands 5 pixels inside the row's first cell, so the table maps the
				// point back to that row.
				java.awt.Rectangle cell = table.getCellRect(row(data), 0, true);
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
					table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
							cell.x + 5, cell.y + 5, 1, id == MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3));
				}
			});
			Thread.sleep(500);
		}

		/**
		 * Returns the text "null" when the row has no number; the licence test looks for "RESULT
		 * newInvoice null". Returns "(no row)" when the id is absent.
		 */
		private static String invoiceNumber(String[] data) throws Exception {
			try (PreparedStatement query = SoldItemsPanel.connection
					.prepareStatement("select CustomerInvoiceNumber from SOLDITEMS where Transaction_TransactionID = ?")) {
				query.setString(1, data[0]);
				java.sql.ResultSet result = query.executeQuery();
				return result.next() ? result.getString(1) : "(no row)";
			}
		}

		private static void click(AbstractButton button) throws Exception {
			// A missing button fails here, as an error that stops the remaining jobs.
			assertNotNull(button);
			// invokeLater rather than invokeAndWait: a modal dialog opened by the click would
			// block the event-thread call until it closed, and the test thread has to find and
			// operate that dialog. The one-second sleep gives the dialog time to appear.
			SwingUtilities.invokeLater(button::doClick);
			Thread.sleep(1000);
		}

		private static void type(JTextField field, String text) throws Exception {
			// as typed: the find/replace dialog enables its buttons on the keys of its query field
			SwingUtilities.invokeAndWait(() -> {
				field.setText(text);
				// Listeners are called directly rather than through a dispatched event. Only
				// keyReleased is sent, with a made-up 'a' key, after the full text has been set.
				for (java.awt.event.KeyListener listener : field.getKeyListeners()) {
					listener.keyReleased(new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_RELEASED,
							System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_A, 'a'));
				}
			});
		}

		private static AbstractButton button(Container in, String messageKey) {
			return find(in, AbstractButton.class, Messages.getMessage(messageKey));
		}

		private static AbstractButton toolbarButton(String messageKey) {
			for (AbstractButton b : all(ProfileManager.mainFrame, AbstractButton.class)) {
				// Matched by tool tip, and only when showing, so that a component with the same
				// tool tip that is not on screen is skipped.
				if (Messages.getMessage(messageKey).equals(b.getToolTipText()) && b.isShowing()) {
					return b;
				}
			}
			return null;
		}

		private static JPopupMenu popupMenu() throws Exception {
			// The menu is a private static field of the panel, read by reflection. field.get(null)
			// works only because the field is static.
			java.lang.reflect.Field field = SoldItemsPanel.class.getDeclaredField("popupMenu");
			field.setAccessible(true);
			return (JPopupMenu) field.get(null);
		}

		private static AbstractButton popupItem(String text) throws Exception {
			return find(popupMenu(), AbstractButton.class, text);
		}

		/** The first component of the type (with the text or tool tip, when given), menus included. */
		private static <T extends Component> T find(Container in, Class<T> type, String text) {
			// A non-null text only matches buttons and menu items, by label or tool tip. For other
			// types such as JTextPane or JList, callers pass null and get the first one found.
			for (T c : all(in, type)) {
				if (text == null || c instanceof AbstractButton && (text.equals(((AbstractButton) c).getText())
						|| text.equals(((AbstractButton) c).getToolTipText()))) {
					return c;
				}
			}
			return null;
		}

		private static String texts(Container in) {
			StringBuilder text = new StringBuilder();
			List<JTextComponent> panes = all(in, JTextComponent.class);
			// A text component passed in is read itself, ahead of the text components found inside
			// it.
			if (in instanceof JTextComponent) {
				panes.add(0, (JTextComponent) in);
			}
			for (JTextComponent c : panes) {
				try {
					// Reads the whole document rather than getText, so styled panes give their
					// plain text. A failed read appends the exception, so the output still shows
					// something.
					text.append(c.getDocument().getText(0, c.getDocument().getLength())).append('\n');
				} catch (Exception e) {
					text.append(e).append('\n');
				}
			}
			for (javax.swing.JLabel c : all(in, javax.swing.JLabel.class)) {
				text.append(c.getText()).append('\n');
			}
			return text.toString();
		}

		private static String firstFrame(Throwable e) {
			for (StackTraceElement frame : e.getStackTrace()) {
				// Reports the first frame in the program's own packages, which is more telling
				// than the library frame on top. Returns an empty string when there is none.
				if (frame.getClassName().startsWith("org.selvevel")) {
					return frame.toString();
				}
			}
			return "";
		}
	}

	// ------------------------------------------------------------------ the tests

	@BeforeClass
	public static void runTheProgram() throws Exception {
		// Without a display the whole class is skipped rather than failed.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		copy = new ProgramCopy("documents");
		work = copy.folder;
		// Port 0 with dynamicPort lets the server choose a free port. Authentication is disabled,
		// so whatever account the profile holds is accepted.
		mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort())
				.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		mail.start();
		// Written before the child starts, so the program's outgoing mail goes to this server.
		copy.set("profile/demo/properties/email.properties", "EmailAccountOutgoingMailPort", String.valueOf(mail.getSmtp().getPort()));
		if (pdfDir.list() != null) {
			pdfsBefore.addAll(Arrays.asList(pdfDir.list()));
		}
		// The job order matters: repeatInvoice writes the invoice files that the mails attach and
		// the reprint prints, and the mail counts add up across mailOneRow, mailSeveralRows and
		// multiAction. The child run is allowed up to 600 s.
		for (String line : copy.run(600, Child.class, "newInvoice", "previewInvoice", "repeatInvoice", "reprintInvoice",
				"printLabels", "mailOneRow", "mailSeveralRows", "verifyMailAccount", "multiAction").split("\n")) {
			// Only the marker lines and exception traces are kept. The program's other output
			// would bury them in assertion messages.
			if (line.startsWith("RESULT") || line.startsWith("STEP") || line.startsWith("DIALOG") || line.startsWith("UNCAUGHT")
					|| line.startsWith("DONE") || line.contains("Exception")) {
				out += line + "\n";
			}
		}
	}

	@AfterClass
	public static void stopServers() {
		if (mail != null) {
			mail.stop();
		}
		if (copy != null) {
			copy.close();
		}
	}

	@Test
	public void newInvoiceIsRefusedByTheLicenceCheck() throws Exception {
		// the licence server refuses: the row gets no number and the counter stays as it was
		assertTrue(out, out.contains("RESULT newInvoice null"));
		// The invoice counter in the copied profile stays at "0" because no number was issued.
		assertEquals("0", properties("profile/demo/properties/invoice.properties").getProperty("CurrentValueCounter"));
		assertTrue(copy.licence.getRefused() >= 4);
	}

	@Test
	public void invoicePreviewShowsTheRowsInvoice() {
		String preview = line("RESULT preview");
		// 22.50 is ROW1's price of 18.00 plus its shipping cost of 4.50.
		assertTrue(preview, preview.contains("Anna Sommer") && preview.contains("Kaffeemuehle") && preview.contains("Total: 22.50"));
	}

	@Test
	public void invoiceIsWrittenFromTheTemplate() throws Exception {
		String invoice = read("profile/demo/data/app/invoice/invoices/2026-00042.html");
		// For ROW2, 2 x 12.50 gives 25.00, plus 3.90 shipping gives a total of 28.90. At 19 %
		// included tax, the net amount is 28.90 / 1.19 = 24.29 and the VAT is 4.61.
		for (String part : new String[] { "Bernd Winter", "Hafenstr. 7", "20095 Hamburg", "Invoice 2026-00042", "Teekanne",
				"<td>2</td>", "12.50 EUR", "25.00 EUR", "3.90 EUR", "Net amount: 24.29", "VAT 19.00 %: 4.61", "Total: 28.90" }) {
			assertTrue(part + " in " + invoice, invoice.contains(part));
		}
		assertTrue(new File(work.toFile(), "profile/demo/data/app/invoice/invoices/2026-00043.html").exists());
		assertTrue(out, out.contains("RESULT invoiceTab true"));
	}

	@Test
	public void reprintedInvoiceIsPrinted() throws Exception {
		// Parts are written without spaces because printed strips all whitespace from the PDF
		// text.
		assertTrue(printed("BerndWinter", "Invoice", "Total:28.90"));
	}

	@Test
	public void addressLabelsArePrinted() throws Exception {
		assertTrue(printed("AnnaSommer", "Lindenweg1", "10115Berlin", "ClaraBerg", "80331Muenchen"));
	}

	@Test
	public void mailOfOneRowCarriesItsInvoice() throws Exception {
		// the row's menu opened by a right click
		assertTrue(out, out.contains("RESULT popup true"));
		// The first mail to ROW2's address is the one sent by mailOneRow.
		MimeMessage m = mails("bernd.winter@example.org").get(0);
		assertEquals("Your invoice: Teekanne", m.getSubject());
		Multipart parts = (Multipart) m.getContent();
		assertTrue(GreenMailUtil.getBody(parts.getBodyPart(0)).contains("Hello Bernd Winter"));
		assertEquals("2026-00042.html", parts.getBodyPart(1).getFileName());
		assertTrue(GreenMailUtil.getBody(parts.getBodyPart(1)).contains("Total: 28.90"));
	}

	@Test
	public void mailsOfSeveralRowsCarryTheEditedText() throws Exception {
		assertTrue(out, line("RESULT edited").contains("Your shop team [EBAY_USER_ID]"));
		// Index 1 is taken as ROW2's second mail, the one sent after the editing. Mail bodies use
		// CRLF line ends, hence the \r\n between the closing line and the user id.
		MimeMessage bernd = mails("bernd.winter@example.org").get(1);
		MimeMessage clara = mails("clara.berg@example.org").get(0);
		assertTrue(GreenMailUtil.getBody(((Multipart) bernd.getContent()).getBodyPart(0)).contains("Your shop team\r\nbernd.w"));
		Multipart parts = (Multipart) clara.getContent();
		assertTrue(GreenMailUtil.getBody(parts.getBodyPart(0)).contains("Hello Clara Berg"));
		assertTrue(GreenMailUtil.getBody(parts.getBodyPart(0)).contains("Your shop team\r\nclara.b"));
		assertEquals("2026-00043.html", parts.getBodyPart(1).getFileName());
	}

	@Test
	public void mailAccountIsVerified() {
		assertTrue(out, line("RESULT verify").contains(Messages.getMessage("Mail.MailServerVerificationOK")));
	}

	@Test
	public void multiActionPrintsMailsAndLabels() throws Exception {
		assertEquals(3, mails("bernd.winter@example.org").size());
		assertEquals(2, mails("clara.berg@example.org").size());
		// 35.00 is ROW3's price of 30.00 plus its shipping cost of 5.00, from the invoice
		// reprinted in the multi-action run.
		assertTrue(printed("ClaraBerg", "Invoice", "Total:35.00"));
		assertTrue(printed("BerndWinter", "Hafenstr.7", "ClaraBerg", "Bergweg3"));
		assertTrue(out, out.contains("RESULT ownerEnabled true"));
	}

	// ------------------------------------------------------------------ helpers of the tests

	private static String line(String prefix) {
		// Returns the first matching line. When there is none, it returns the whole log, which
		// then shows up in the failed assertion's message.
		for (String l : out.split("\n")) {
			if (l.startsWith(prefix)) {
				return l;
			}
		}
		return out;
	}

	private static List<MimeMessage> mails(String to) throws Exception {
		List<MimeMessage> found = new ArrayList<MimeMessage>();
		for (MimeMessage m : mail.getReceivedMessages()) {
			// Matches by substring of the printed recipient list, so the address only has to
			// appear among the recipients.
			if (Arrays.toString(m.getAllRecipients()).contains(to)) {
				found.add(m);
			}
		}
		return found;
	}

	/** Whether a PDF that the CUPS queue wrote since the start holds all the parts (spaces dropped). */
	private static boolean printed(String... parts) throws Exception {
		// Polls for up to about 60 s, since the print queue writes its PDFs after the child has
		// moved on. Each round converts every new PDF again.
		for (int wait = 0; wait < 60; wait++) {
			String[] names = pdfDir.list();
			for (String name : names == null ? new String[0] : names) {
				if (pdfsBefore.contains(name) || !name.endsWith(".pdf")) {
					continue;
				}
				// pdftotext writes to standard output ("-"). Errors are merged in, so a failed
				// conversion simply matches no parts.
				Process p = new ProcessBuilder("pdftotext", new File(pdfDir, name).getPath(), "-").redirectErrorStream(true).start();
				// The output is read to the end before waitFor, so a full pipe cannot block the
				// process. All whitespace is removed so layout line breaks do not split the parts.
				String text = new String(p.getInputStream().readAllBytes(), "UTF-8").replaceAll("\\s", "");
				p.waitFor();
				// All parts must appear in one PDF; parts spread over different files do not
				// count.
				if (Arrays.stream(parts).allMatch(text::contains)) {
					return true;
				}
			}
			Thread.sleep(1000);
		}
		return false;
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(work.resolve(path)), "UTF-8");
	}

	private static Properties properties(String path) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(work.resolve(path).toFile())) {
			p.load(in);
		}
		return p;
	}
}
