package org.selvevel.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.selvevel.start.ProgramCopy.all;
import static org.selvevel.start.ProgramCopy.button;
import static org.selvevel.start.ProgramCopy.click;
import static org.selvevel.start.ProgramCopy.edt;
import static org.selvevel.start.ProgramCopy.find;
import static org.selvevel.start.ProgramCopy.findText;
import static org.selvevel.start.ProgramCopy.openProfile;
import static org.selvevel.start.ProgramCopy.runChild;
import static org.selvevel.start.ProgramCopy.texts;
import static org.selvevel.start.ProgramCopy.watchDialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.selvevel.start.ProgramCopy;
import org.selvevel.start.Start;
import org.selvevel.support.Messages;

import com.ebay.soap.eBLBaseComponents.DisputeType;
import com.ebay.soap.eBLBaseComponents.FeedbackDetailType;

import stubs.ebay.SalesStore;
import stubs.ebay.TradingApiStandIn;

/**
 * The jobs that reach the marketplace, from the program's start: the program runs from a copy of
 * home/ in a child process together with the Trading API stand-in (the demo seller's data file), the
 * sold-items screen of the profile demo is opened from the tree and its real buttons are pressed;
 * dialogs are answered as a user would. The child writes what each job gave in the program and on
 * the stand-in's side to jobs.txt, one line per check. Then the rules of the sold-items import,
 * through the exporters against the stand-in (StandInFixture).
 */
public class EbayJobsTest {

	// ---- the child process ------------------------------------------------------------------------

	/** Answers for the next dialogs, in order; dialogs nobody expects are reported and closed. */
	private static final BlockingQueue<Answer> answers = new LinkedBlockingQueue<Answer>();

	interface Answer {
		void accept(JDialog dialog) throws Exception;
	}
	private static TradingApiStandIn standIn;

	public static void main(String[] args) {
		runChild(() -> {
			try {
				runJobs();
			} catch (Throwable t) {
				report("failed", String.valueOf(t));
				throw t;
			}
		});
	}

	private static void runJobs() throws Exception {
		standIn = new TradingApiStandIn(0, "standin.properties");
		Path system = new File("properties/system.properties").toPath();
		Files.write(system, new String(Files.readAllBytes(system), "UTF-8").replace("127.0.0.1:8088", "127.0.0.1:" + standIn.getPort())
				.getBytes("UTF-8"));
		watchDialogs(200, w -> {
			Answer answer = answers.poll();
			if (answer != null) {
				new Thread(() -> {
					try {
						answer.accept(w);
					} catch (Exception e) {
						dialogs.add(String.valueOf(e));
						e.printStackTrace();
					}
				}).start();
			} else {
				dialogs.add(labels(w));
				try {
					report("dialog", labels(w));
				} catch (IOException e) {
				}
				w.dispose();
			}
			return true;
		});
		Start.showStartupWindow();
		openProfile("SoldItems.SoldItems", "demo");
		report("open", "rows=" + table().getRowCount());

		// link: the import asks for the authorization, the wizard gets a session, the seller signs
		// in on the stand-in's sign-in page, the wizard fetches the token; then the profile sync
		answers.add(d -> press(d, "Yes"));
		answers.add(d -> {
			type(AccountNamePanel.accountNameField, "demo_seller");
			pressEnabled(d, Messages.getMessage("AddNewProfile.Next"));
			signIn();
			edt(() -> all(all(d, AgreementPanel.class).get(0), JCheckBox.class).get(0).doClick());
			pressEnabled(d, Messages.getMessage("AddNewProfile.Next"));
			pressEnabled(d, Messages.getMessage("AddNewProfile.Finish"));
		});
		click("ImportButton2");
		Properties ebay = load("profile/demo/properties/ebay.properties");
		Properties registration = load("properties/registration.properties");
		report("link", "token issued=" + standIn.store.tokens.contains(ebay.getProperty("ApiAuthorisationsToken")) + " calls="
				+ standIn.calls);
		report("sync", "site=" + ebay.getProperty("Site") + " name=" + ebay.getProperty("LastName") + " city="
				+ ebay.getProperty("CityName") + " registration=" + registration.getProperty("Email") + "/"
				+ registration.getProperty("City") + "/" + registration.getProperty("Address1"));

		// import: the dialog's OK imports the sold items, disputes and the feedback of the items
		standIn.calls.clear();
		answers.add(d -> press(d, Messages.getMessage("SoldItems.OK")));
		click("ImportButton2");
		report("import", rows());
		report("import", "calls=" + new java.util.TreeSet<String>(standIn.calls));

		// a second import brings what changed on the marketplace meanwhile
		synchronized (standIn.store) {
			SalesStore.Sale shipped = standIn.store.findSale("110005", "5005");
			shipped.shipped = SalesStore.now();
			shipped.modified = SalesStore.now();
			SalesStore.Sale sale = new SalesStore.Sale();
			sale.itemId = "110007";
			sale.transactionId = "5007";
			sale.title = "Teedose";
			sale.buyer = "cora_c";
			sale.price = 9;
			sale.quantity = 1;
			sale.currency = "EUR";
			sale.shippingService = "DE_DHLPaket";
			sale.created = SalesStore.now();
			sale.modified = SalesStore.now();
			standIn.store.sales.add(sale);
		}
		answers.add(d -> press(d, Messages.getMessage("SoldItems.OK")));
		click("ImportButton2");
		report("reimport", rows());

		// all feedback: chosen in the import dialog, and from the feedback window's own button
		answers.add(d -> {
			press(d, "ImportAllFeedbacks");
			press(d, Messages.getMessage("SoldItems.OK"));
		});
		click("ImportButton2");
		report("allfeedback", "csv=" + new String(Files.readAllBytes(new File("profile/demo/data/app/FeedbackList.csv").toPath()), "UTF-8")
				.contains("Versand langsam"));
		JTable feedback = showFeedbackPanel("Start.FeedbackReceived");
		report("feedbackpanel", "texts=" + column(feedback, feedback.getColumnModel().getColumnIndex(Messages.getMessage("COMMENTTEXT"))));

		// combine anna's two items into one order
		select("5001", "5002");
		answers.add(d -> press(d, Messages.getMessage("SoldItems.OK")));
		click("SoldItems.CombineItems");
		String orderId = cell("5001", "OrderTransaction_Order_OrderID");
		SalesStore.Order order = standIn.store.orders.get(orderId);
		report("combine", "orders=" + orderId + "/" + cell("5002", "OrderTransaction_Order_OrderID") + " server=" + (order == null ? null
				: order.total + "/" + standIn.store.salesOfOrder(orderId).size()));
		report("combine", "history=" + Files.readAllLines(new File("profile/demo/data/app/history/5001_110001.txt").toPath()));
		// the combine dialog closed by its title bar combines nothing
		standIn.calls.clear();
		select("5001", "5002");
		answers.add(d -> edt(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING))));
		click("SoldItems.CombineItems");
		report("combineclosed", "calls=" + standIn.calls);

		// mark as paid, mark as shipped, leave feedback
		select("5003");
		answers.add(d -> press(d, Messages.getMessage("SoldItems.Yes")));
		click("SoldItems.MarkAsPaid");
		report("paid", "flag=" + cell("5003", "1") + " server=" + (standIn.store.findSale("110003", "5003").paid != null));
		answers.add(d -> press(d, Messages.getMessage("SoldItems.Yes")));
		click("SoldItems.MarkAsShipped");
		report("shipped", "flag=" + cell("5003", "2") + " server=" + (standIn.store.findSale("110003", "5003").shipped != null));
		answers.add(d -> {
			edt(() -> {
				for (JComboBox<?> combo : all(d, JComboBox.class)) {
					if (combo.getItemCount() > 3 && "Negative".equals(combo.getItemAt(3))) {
						combo.setSelectedIndex(3);
					}
				}
			});
			press(d, Messages.getMessage("SoldItems.OK"));
		});
		select("5003", "5005");
		click("SoldItems.LeaveFeedback");
		String left = null;
		for (FeedbackDetailType f : standIn.store.feedback) {
			if ("demo_seller".equals(f.getCommentingUser()) && "5003".equals(f.getTransactionID())) {
				left = f.getCommentType() + ":" + f.getCommentText();
			}
		}
		report("feedback", "column=" + cell("5003", "OrderTransaction_Transaction_FeedbackLeft_CommentType") + " server=" + left);
		// the feedback dialog closed by its title bar leaves none
		select("5007");
		standIn.calls.clear();
		answers.add(d -> edt(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING))));
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(ProfileManager.leftSplitPane, "SoldItems.LeaveFeedback")).doClick());
		Thread.sleep(3000);
		report("feedbackclosed", "calls=" + standIn.calls);
		// imported again: the feedback left on both rows in its window, and each sale's own record number
		answers.add(d -> press(d, Messages.getMessage("SoldItems.OK")));
		click("ImportButton2");
		JTable feedbackLeft = showFeedbackPanel("Start.FeedbackLeft");
		report("feedbackleft", "rows=" + column(feedbackLeft, feedbackLeft.getColumnModel().getColumnIndex(Messages.getMessage("TRANSACTIONID")),
				feedbackLeft.getColumnModel().getColumnIndex(Messages.getMessage("COMMENTTEXT"))));
		// the received feedback's window imports again and keeps its rows to itself
		edt(() -> findText(SwingUtilities.getWindowAncestor(feedback), Messages.getMessage("SoldItems.ImportFeedbacks")).doClick());
		report("feedbackleft", "again rows=" + column(feedbackLeft, feedbackLeft.getColumnModel().getColumnIndex(Messages.getMessage("TRANSACTIONID")),
				feedbackLeft.getColumnModel().getColumnIndex(Messages.getMessage("COMMENTTEXT"))));
		List<String> records = new ArrayList<String>();
		for (String transactionId : new String[] { "5001", "5002", "5003", "5004", "5005", "5006" }) {
			records.add(cell(transactionId, "Transaction_ShippingDetails_SellingManagerSalesRecordNumber"));
		}
		report("records", String.valueOf(records));

		// cancel a transaction: mutually cancelled, the buyer no longer wants the item
		select("5004");
		answers.add(d -> {
			press(d, "TransactionMutuallyCanceled");
			edt(() -> ProfileManager.mutualReasonCombo.setSelectedIndex(1));
			press(d, Messages.getMessage("SoldItems.OK"));
		});
		click("SoldItems.CancelTheTransaction");
		String dispute = null;
		for (DisputeType d : standIn.store.disputes) {
			if ("5004".equals(d.getTransactionID())) {
				dispute = d.getDisputeReason().value() + "/" + d.getDisputeExplanation().value();
			}
		}
		report("cancel", "flag=" + cell("5004", "6") + " server=" + dispute);

		// an error from the marketplace: the token has been revoked meanwhile
		synchronized (standIn.store) {
			standIn.store.tokens.clear();
		}
		select("5006");
		dialogs.clear();
		answers.add(d -> press(d, Messages.getMessage("SoldItems.Yes")));
		click("SoldItems.MarkAsPaid");
		report("error", "first=" + (dialogs.isEmpty() ? null : dialogs.get(0)));
	}

	private static final List<String> dialogs = Collections.synchronizedList(new ArrayList<String>());

	private static void report(String job, String text) throws IOException {
		try (Writer out = new FileWriter("jobs.txt", true)) {
			out.write(job + ": " + text + "\n");
		}
	}

	private static void signIn() throws Exception {
		String session = null;
		for (int i = 0; i < 300 && (session == null || session.isEmpty()); i++) {
			Thread.sleep(100);
			session = load("profile/demo/properties/ebay.properties").getProperty("ApiUUID");
		}
		HttpURLConnection signIn = (HttpURLConnection) new URL("http://127.0.0.1:" + standIn.getPort() + "/signin").openConnection();
		signIn.setDoOutput(true);
		try (OutputStream out = signIn.getOutputStream()) {
			out.write(("SessID=" + session + "&UserID=demo_seller").getBytes("UTF-8"));
		}
		signIn.getResponseCode();
	}

	/** The received or left feedback's window from the main window's feedback menu; its import button pressed. */
	private static JTable showFeedbackPanel(String key) throws Exception {
		JFrame[] frame = new JFrame[1];
		edt(() -> {
			for (int i = 0; i < ProfileManager.mainFrame.getJMenuBar().getMenuCount(); i++) {
				for (Component item : ProfileManager.mainFrame.getJMenuBar().getMenu(i).getMenuComponents()) {
					if (key.equals(item.getName())) {
						((AbstractButton) item).doClick();
					}
				}
			}
			for (Window w : Window.getWindows()) {
				if (w instanceof JFrame && w.isShowing() && Messages.getMessage(key).equals(((JFrame) w).getTitle())) {
					frame[0] = (JFrame) w;
				}
			}
		});
		edt(() -> findText(frame[0], Messages.getMessage("SoldItems.ImportFeedbacks")).doClick());
		return all(frame[0], JTable.class).get(0);
	}

	private static Properties load(String path) throws IOException {
		return StandInFixture.load(new File(path));
	}

	private static JTable table() {
		return SoldItemsPanel.getTable();
	}

	/** Presses the button of the dialog with this name or text. */
	private static void press(Container c, String nameOrText) throws Exception {
		SwingUtilities.invokeLater(() -> {
			AbstractButton b = button(c, nameOrText);
			if (b == null) {
				dialogs.add("no button " + nameOrText + " in " + labels(c));
				try {
					report("missing", nameOrText + " in " + labels(c));
				} catch (IOException e) {
				}
			} else {
				b.doClick();
			}
		});
		Thread.sleep(300);
	}

	/** Presses the button with this text once it is shown and enabled. */
	private static void pressEnabled(Container c, String text) throws Exception {
		for (int i = 0; i < 600 && !enabled(c, text); i++) {
			Thread.sleep(100);
		}
		press(c, text);
	}

	private static boolean enabled(Container c, String text) throws Exception {
		boolean[] result = new boolean[1];
		edt(() -> {
			Component b = findText(c, text);
			result[0] = b != null && b.isEnabled();
		});
		return result[0];
	}

	/** Types the text into the field: the field reacts to the release of the last key. */
	private static void type(JTextComponent field, String text) throws Exception {
		edt(() -> {
			field.setText(text);
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_R, 'r'));
		});
	}

	private static int row(String transactionId) {
		for (int row = 0; row < table().getRowCount(); row++) {
			if (transactionId.equals(String.valueOf(table().getValueAt(row, SoldItemsPanel.findColumn("Transaction_TransactionID"))).trim())) {
				return row;
			}
		}
		return -1;
	}

	private static String cell(String transactionId, String column) throws Exception {
		String[] value = new String[1];
		edt(() -> {
			int row = row(transactionId);
			value[0] = row < 0 ? "(no row)" : String.valueOf(table().getValueAt(row, SoldItemsPanel.findColumn(column))).trim();
		});
		return value[0];
	}

	/**
	 * Each row of the stand-in's sales (the demo profile ships its own rows beside them) as
	 * transaction/order/flags (paid, shipped, feedback left, received, dispute; - for none).
	 */
	private static String rows() throws Exception {
		List<String> rows = new ArrayList<String>();
		edt(() -> {
			for (int row = 0; row < table().getRowCount(); row++) {
				if (!String.valueOf(table().getValueAt(row, SoldItemsPanel.findColumn("Transaction_TransactionID"))).trim().startsWith("500")) {
					continue;
				}
				StringBuilder b = new StringBuilder(String.valueOf(table().getValueAt(row, SoldItemsPanel.findColumn("Transaction_TransactionID"))).trim());
				Object order = table().getValueAt(row, SoldItemsPanel.findColumn("OrderTransaction_Order_OrderID"));
				b.append('/').append(order == null || order.toString().trim().isEmpty() ? "-" : order.toString().trim()).append('/');
				for (String flag : new String[] { "1", "2", "4", "5", "6" }) {
					Object value = table().getValueAt(row, SoldItemsPanel.findColumn(flag));
					b.append(value == null || value.toString().trim().isEmpty() ? "-" : value.toString().trim());
				}
				rows.add(b.toString());
			}
		});
		Collections.sort(rows);
		return "rows=" + rows;
	}

	/** The rows' values of these columns (joined by ':'), sorted. */
	private static String column(JTable table, int... columns) throws Exception {
		List<String> values = new ArrayList<String>();
		edt(() -> {
			for (int row = 0; row < table.getRowCount(); row++) {
				List<String> cells = new ArrayList<String>();
				for (int column : columns) {
					cells.add(String.valueOf(table.getValueAt(row, column)));
				}
				values.add(String.join(":", cells));
			}
		});
		Collections.sort(values);
		return values.toString();
	}

	/** Selects the rows of these transactions as clicks on them do. */
	private static void select(String... transactionIds) throws Exception {
		edt(() -> {
			for (int i = 0; i < transactionIds.length; i++) {
				try {
					table().changeSelection(row(transactionIds[i]), 0, i > 0, false);
				} catch (RuntimeException e) {
					// thrown by the detail panel's listener, as on a click: the selection stands
					report("select", String.valueOf(e));
				}
			}
		});
	}

	private static String labels(Container c) {
		return texts(c).replace('\n', ' ');
	}

	// ---- the jobs from the program's start --------------------------------------------------------

	private static String out = "";

	@BeforeClass
	public static void runProgram() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		ProgramCopy copy = new ProgramCopy("all4bay-ebay");
		Files.copy(new File("stubs/data/demo-sales.properties").toPath(), copy.folder.resolve("standin.properties"));
		// a fresh registration: the profile sync fills it
		copy.set("properties/registration.properties", "Email", "");
		copy.run(300, EbayJobsTest.class);
		File jobs = copy.folder.resolve("jobs.txt").toFile();
		out = jobs.exists() ? new String(Files.readAllBytes(jobs.toPath()), "UTF-8") : "no jobs.txt";
		copy.close();
	}

	private static void assertLine(String line) {
		assertTrue(line + "\n---\n" + out, out.contains(line + "\n"));
	}

	@Test
	public void linksTheProfileAndSyncsTheSeller() {
		assertLine("open: rows=8");
		assertLine("link: token issued=true calls=[GetSessionID, FetchToken, GetUser]");
		assertLine("sync: site=GERMANY name=Muster city=Berlin registration=demo_seller@example.invalid/Berlin/Hauptstr. 1");
	}

	@Test
	public void importsTheSoldItemsWithDisputesAndFeedback() {
		assertLine("import: rows=[5001/-/-----, 5002/-/-----, 5003/9001/-----, 5004/9001/-----, 5005/-/P--f-, 5006/-/----d]");
		assertLine("import: calls=[GetFeedback, GetOrders, GetSellerTransactions, GetUserDisputes]");
	}

	@Test
	public void secondImportBringsTheChanges() {
		assertLine("reimport: rows=[5001/-/-----, 5002/-/-----, 5003/9001/-----, 5004/9001/-----, 5005/-/PS-f-, 5006/-/----d, 5007/-/-----]");
	}

	@Test
	public void importsAllFeedback() {
		assertLine("allfeedback: csv=true");
		// after the demo profile's own feedback
		assertTrue(out, out.contains(", Schnell geliefert, gerne wieder, Ware ok, Versand langsam]\n"));
	}

	@Test
	public void combinesABuyersItemsIntoOneOrder() {
		assertTrue(out, out.matches("(?s).*combine: orders=(\\d+-\\d+)/\\1 server=28\\.3/2\n.*"));
		assertTrue(out, out.matches("(?s).*combine: history=\\[.*\\[HISTORY\\.ITEMSARECOMBINED\\];\\[ITEMS\\]: 110001, 110002;.*"));
		assertLine("combineclosed: calls=[]");
	}

	@Test
	public void marksPaidAndShippedAndLeavesFeedback() {
		assertLine("paid: flag=P server=true");
		assertLine("shipped: flag=S server=true");
		assertLine("feedback: column=NEGATIVE server=NEGATIVE:Quick payment, thank you.");
		// beside the demo profile's own
		assertLine("feedbackleft: rows=[2001000001:Schnelle Zahlung, gerne wieder!, 2001000006:Schnelle Zahlung, gerne wieder!, "
				+ "2001000007:Schnelle Zahlung, gerne wieder!, 5003:Quick payment, thank you., 5005:Quick payment, thank you.]");
		assertLine("records: [1009, 1010, 1011, 1012, 1013, 1014]");
		assertLine("feedbackclosed: calls=[]");
		String left = out.substring(out.indexOf("feedbackleft: rows=")).split("\n")[0];
		assertLine(left.replace("rows=", "again rows="));
	}

	@Test
	public void cancelsATransaction() {
		assertLine("cancel: flag=d server=TransactionMutuallyCanceled/BuyerNoLongerWantsItem");
	}

	@Test
	public void anErrorOfTheMarketplaceShowsTheErrorDialog() {
		assertTrue(out, out.contains("error: first=") && out.substring(out.indexOf("error: first=")).split("\n")[0].contains("Auth token is invalid"));
	}

	// ---- the rules of the import ------------------------------------------------------------------

	/** Columns of TEMP_TransactionList and TEMP_SellingList, which the import scripts load by position. */
	private static final int TRANSACTION_COLUMNS = 121;
	private static final int SELLING_COLUMNS = 49;
	/** SellingList.csv: OrderID, order Total, TransactionID. */
	private static final int ORDER_ID = 0, TOTAL = 2, TRANSACTION_ID = 23;

	private StandInFixture fixture;

	private void start(String data) throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		fixture = new StandInFixture(data, StandInFixture.TOKEN);
		// the sold-items screen sets it when it is built: the exporters write their dates with it
		SoldItemsPanel.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
	}

	@After
	public void tearDown() {
		if (fixture != null) {
			fixture.close();
		}
	}

	private String[] sellingRow(String transactionId) throws Exception {
		for (String[] row : fixture.rows("SellingList.csv")) {
			if (row[TRANSACTION_ID].equals(transactionId)) {
				return row;
			}
		}
		return null;
	}

	@Test
	public void importWritesTheListsTheScriptsLoad() throws Exception {
		start(StandInFixture.sampleData());
		assertNotNull(new TransactionExporter2().exportTransactions());

		List<String[]> transactions = fixture.rows("TransactionList.csv");
		assertEquals(3, transactions.size());
		for (String[] row : transactions) {
			assertEquals(TRANSACTION_COLUMNS, row.length);
		}
		assertEquals(3, fixture.rows("SellingList.csv").size());
		for (String[] row : fixture.rows("SellingList.csv")) {
			assertEquals(SELLING_COLUMNS, row.length);
		}
		// the order's placeholders carry its total after GetOrders: 2 x 3.00 + 2.00
		assertEquals("9001", sellingRow("5003")[ORDER_ID]);
		assertEquals("8.0", sellingRow("5003")[TOTAL]);
		assertEquals(Arrays.asList("GetSellerTransactions", "GetOrders"), fixture.standIn.calls);
	}

	@Test
	public void importPagesThroughAllSales() throws Exception {
		StringBuilder data = new StringBuilder("seller.UserID=shop1\nseller.Token=" + StandInFixture.TOKEN + "\n");
		for (int i = 1; i <= 205; i++) {
			data.append("sale." + i + ".ItemID=" + (200000 + i) + "\nsale." + i + ".TransactionID=" + (700000 + i) + "\nsale." + i
					+ ".Buyer=anna\nsale." + i + ".Price=1\nsale." + i + ".Created=-" + (1 + i % 20) + "d\n");
		}
		start(data.toString());
		new TransactionExporter2().exportTransactions();

		assertEquals(205, fixture.rows("TransactionList.csv").size());
		assertEquals(Collections.nCopies(2, "GetSellerTransactions"), fixture.standIn.calls);
	}

	@Test
	public void importTakesTheChosenWindowOfChanges() throws Exception {
		start(StandInFixture.sampleData() + "sale.4.ItemID=110004\nsale.4.TransactionID=5004\nsale.4.Buyer=anna\n"
				+ "sale.4.Created=2020-03-01 10:00:00\nsale.4.Modified=2020-03-02 10:00:00\n");
		new TransactionExporter2().exportTransactions();
		assertEquals(3, fixture.rows("SellingList.csv").size());
		assertEquals(null, sellingRow("5004"));

		StandInFixture.write(fixture.file("properties/handling.properties"), "ImportSoldItemsFromEbayMethode=UseDateRange\n"
				+ "ImportDataRangeFromValue=2020-03-01 00:00:00\nImportDataRangeToValue=2020-03-31 00:00:00\n");
		new TransactionExporter2().exportTransactions();
		assertEquals(1, fixture.rows("SellingList.csv").size());
		assertNotNull(sellingRow("5004"));
	}
}
