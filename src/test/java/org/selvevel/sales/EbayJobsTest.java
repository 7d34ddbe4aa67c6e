package org.selvevel.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

import stubs.ebay.SalesStore;

/**
 * The jobs that reach the marketplace, each through the program's own classes against the Trading
 * API stand-in, and the rules of the sold-items import. The exporters build frames, so a display
 * is needed.
 */
public class EbayJobsTest {

	/** Columns of TEMP_TransactionList and TEMP_SellingList, which the import scripts load by position. */
	private static final int TRANSACTION_COLUMNS = 121;
	private static final int SELLING_COLUMNS = 49;
	/** SellingList.csv: OrderID, order Total, FeedbackLeft, PaidTime, SellerPaidStatus, ShippedTime, TransactionID. */
	private static final int ORDER_ID = 0, TOTAL = 2, FEEDBACK_LEFT = 7, PAID_TIME = 18, PAID_STATUS = 20, SHIPPED_TIME = 21,
			TRANSACTION_ID = 23;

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
	public void profileSyncWritesTheSellerAddress() throws Exception {
		start(StandInFixture.sampleData());
		new UserProfileSync().syncRegistrationProfile();

		Properties ebay = fixture.ebayProperties();
		assertEquals("GERMANY", ebay.getProperty("Site"));
		assertEquals("shop1@example.invalid", ebay.getProperty("Email"));
		assertEquals("Muster", ebay.getProperty("LastName"));
		Properties registration = StandInFixture.load(new File(fixture.work, "properties/registration.properties"));
		assertEquals("Berlin", registration.getProperty("City"));
		assertEquals("Hauptstr. 1", registration.getProperty("Address1"));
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

	@Test
	public void completedSaleIsSeenByTheRefresh() throws Exception {
		start(StandInFixture.sampleData());
		new SaleCompleter(null, "110002", "3", "Leider nicht bezahlt", "5002", "bert", true, true);
		new TransactionExporter().fetchTransactions(new ArrayList<String>(Arrays.asList("110002")),
				new ArrayList<String>(Arrays.asList("5002")));

		String[] row = sellingRow("5002");
		assertEquals("NEGATIVE", row[FEEDBACK_LEFT]);
		assertEquals("MARKED_AS_PAID", row[PAID_STATUS]);
		assertFalse(row[PAID_TIME].isEmpty());
		assertFalse(row[SHIPPED_TIME].isEmpty());
		assertTrue(fixture.dialogs.isEmpty());
	}

	@Test
	public void cancelOpensADisputeThatTheImportBrings() throws Exception {
		start(StandInFixture.sampleData());
		DisputeService.openDispute("5002", "110002", "TransactionMutuallyCanceled", "BuyerNoLongerWantsItem");
		new DisputeExporter().exportDisputes();

		List<String[]> disputes = fixture.rows("DisputeList.csv");
		assertEquals(1, disputes.size());
		List<String> row = Arrays.asList(disputes.get(0));
		assertTrue(row.toString(), row.contains("TRANSACTION_MUTUALLY_CANCELED"));
		assertTrue(row.contains("BUYER_NO_LONGER_WANTS_ITEM"));
		assertTrue(row.contains("5002"));
	}

	@Test
	public void combinedItemsBecomeOneOrder() throws Exception {
		start(StandInFixture.sampleData() + "sale.4.ItemID=110004\nsale.4.TransactionID=5004\nsale.4.Buyer=anna\n"
				+ "sale.4.Price=7.50\nsale.4.Created=-1d\n");
		InvoiceSender2 sender = new InvoiceSender2();
		sender.addTransaction("5001", "110001");
		sender.addTransaction("5004", "110004");
		assertTrue(sender.sendInvoice("DE_Paket", "Anna Kauf", "", "", "Weg 2", "Weg 2", "20095", "Hamburg", "", "DE",
				"Deutschland", "EUR", "24.90", "20.00", "4.90", "0"));

		SalesStore.Order order = fixture.standIn.store.orders.get(InvoiceSender2.getOrderId());
		assertEquals(24.90, order.total, 0.001);
		new TransactionExporter2().exportTransactions();
		assertEquals(InvoiceSender2.getOrderId(), sellingRow("5004")[ORDER_ID]);
		assertEquals("24.9", sellingRow("5001")[TOTAL]);
	}

	@Test
	public void allFeedbackIsImported() throws Exception {
		start(StandInFixture.sampleData() + "feedback.2.CommentingUser=bert\nfeedback.2.CommentType=Neutral\n"
				+ "feedback.2.CommentText=Geht so\nfeedback.2.CommentTime=-1h\n");
		new FeedbackImporter().importFeedbacks("*ALL");

		List<String[]> feedback = fixture.rows("FeedbackList.csv");
		assertEquals(2, feedback.size());
		assertEquals(21, feedback.get(0).length);
		assertTrue(Arrays.asList(feedback.get(1)).contains("Geht so"));
	}

	@Test
	public void serverErrorShowsTheErrorDialog() throws Exception {
		start(StandInFixture.sampleData());
		new SaleCompleter(null, "999999", null, null, "1", "anna", true, false);
		fixture.awaitDialogs(1);

		assertEquals(1, fixture.dialogs.size());
		assertTrue(fixture.dialogs.get(0), fixture.dialogs.get(0).contains("was not found"));
	}
}
