/*
 * Checks the invoice jobs against a fresh copy of home/ for each test, with user.dir moved into it
 * and the demo profile set, so that relative paths resolve inside the copy. The number tests edit
 * invoice.properties between calls to InvoiceNumberGenerator and check what it returns and stores.
 * The template tests clear InvoiceGenerator's static VAT and net sums, pass one invoice line per
 * call, and read the HTML the last call leaves under temp.
 */
package org.selvevel.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.selvevel.start.ProgramCopy;

/**
 * The rules the invoice jobs rest on: the numbering from invoice.properties, the filling of the
 * shipped invoice template and the invoice's totals (net, VAT per rate, total), each through the
 * program's classes on a copy of home/.
 */
public class InvoiceRulesTest {

	/**
	 * Kept so that restore can put user.dir back for the later tests in the same JVM.
	 */
	private final String oldUserDir = System.getProperty("user.dir");
	private Path work;
	private String invoiceProperties;

	@Before
	public void copyHome() throws Exception {
		work = ProgramCopy.copyHome("invoice-rules");
		invoiceProperties = work.resolve("profile/demo/properties/invoice.properties").toString();
		// the template parts are written to the working folder's temp (a path the program takes
		// relative to its working folder)
		edit(invoiceProperties, "InvoiceTemporaryWorkingDirectory", work.resolve("temp").toString());
		// Set after the temp path is written, because the program takes its paths relative to
		// user.dir; restore runs even when a test fails.
		System.setProperty("user.dir", work.toString());
		ProfileManager.setProfile("demo");
	}

	@After
	public void restore() throws Exception {
		System.setProperty("user.dir", oldUserDir);
		ProgramCopy.delete(work);
	}

	@Test
	public void newNumbersCountOnAndTestNumbersDoNot() throws Exception {
		String year = new SimpleDateFormat("yyyy").format(new Date());
		InvoiceNumberGenerator generator = new InvoiceNumberGenerator();
		// The first two calls both give 00001, so a *TEST call gives the next number without
		// storing it, while *NEW stores it; the stored counter 00002 confirms that only the two
		// *NEW calls counted.
		assertEquals(year + "-00001", generator.nextInvoiceNumber(invoiceProperties, "*TEST"));
		assertEquals(year + "-00001", generator.nextInvoiceNumber(invoiceProperties, "*NEW"));
		assertEquals(year + "-00002", generator.nextInvoiceNumber(invoiceProperties, "*TEST"));
		assertEquals(year + "-00002", generator.nextInvoiceNumber(invoiceProperties, "*NEW"));
		Properties stored = load(invoiceProperties);
		assertEquals("00002", stored.getProperty("CurrentValueCounter"));
		assertEquals(year + "-00002", stored.getProperty("CurrentInvoiceNumber"));
	}

	@Test
	public void counterStartsAgainInANewYearWhenSetSo() throws Exception {
		String year = new SimpleDateFormat("yyyy").format(new Date());
		edit(invoiceProperties, "CurrentValueCounter", "41");
		edit(invoiceProperties, "CurrentValueYearYYYY", "1999");
		// The last number was given in 1999 and the counter was 41. Without a yearly reset it goes
		// on to 00042; once CounterInitializeYearly is true, the change of year starts it again at
		// 00001.
		assertEquals(year + "-00042", new InvoiceNumberGenerator().nextInvoiceNumber(invoiceProperties, "*TEST"));
		edit(invoiceProperties, "CounterInitializeYearly", "true");
		assertEquals(year + "-00001", new InvoiceNumberGenerator().nextInvoiceNumber(invoiceProperties, "*TEST"));
	}

	@Test
	public void counterStartsAgainInTheSameMonthOfANewYearWhenSetMonthly() throws Exception {
		// the last number was given in this month of an older year: a new month for the counter
		String year = new SimpleDateFormat("yyyy").format(new Date());
		edit(invoiceProperties, "CurrentValueCounter", "41");
		edit(invoiceProperties, "CurrentValueMonth", new SimpleDateFormat("MM").format(new Date()));
		edit(invoiceProperties, "CurrentValueYearYYYY", "1999");
		edit(invoiceProperties, "CounterInitializeYearly", "false");
		edit(invoiceProperties, "CounterInitializeDaily", "false");
		assertEquals(year + "-00042", new InvoiceNumberGenerator().nextInvoiceNumber(invoiceProperties, "*TEST"));
		edit(invoiceProperties, "CounterInitializeMontly", "true");
		// The month matches today's but the year is 1999, so the monthly reset still counts this
		// as a new month and gives 00001.
		assertEquals(year + "-00001", new InvoiceNumberGenerator().nextInvoiceNumber(invoiceProperties, "*TEST"));
	}

	@Test
	public void aYearPlaceholderWithinTheOtherOneIsFilledAfterIt() throws Exception {
		String year = new SimpleDateFormat("yyyy").format(new Date());
		edit(invoiceProperties, "InvoiceFormat", "RE-YYYY/YY-[COUNTER]");
		edit(invoiceProperties, "InvoiceFormatInformYear4Digits", "YYYY");
		edit(invoiceProperties, "InvoiceFormatInformYear2Digits", "YY");
		// YY is part of YYYY, so the 4-digit one must be filled first. For 2026 this gives
		// RE-2026/26-00001, not a 2-digit year followed by leftover letters.
		assertEquals("RE-" + year + "/" + year.substring(2) + "-00001",
				new InvoiceNumberGenerator().nextInvoiceNumber(invoiceProperties, "*TEST"));
	}

	@Test
	public void invoiceTemplateIsFilledWithTheBuyerItemsAndTotals() throws Exception {
		// as SoldItemsPanel.sendOrderInvoices hands them on: the item lines with the running
		// total, then the shipping line with the invoice total
		startInvoice();
		InvoiceGenerator generator = new InvoiceGenerator();
		generator.generateInvoice("9100000002", "9200000002", "*TEST", 1, 2, "Bernd Winter", "Hafenstr. 7", "", "20095",
				"Hamburg", "", "Deutschland", "2026-00042", "2026-12-01", "2026-11-02", "Teekanne", "12.50", "19.00", "2", "28.9",
				"3.90", "EUR", "*INVOICE");
		generator.generateInvoice("9100000002", "9200000002", "*TEST", 2, 2, "Bernd Winter", "Hafenstr. 7", "", "20095",
				"Hamburg", "", "Deutschland", "2026-00042", "2026-12-01", "2026-11-02", "Packing and shipping", "3.9", "19.00", "1",
				"28.9", "3.9", "EUR", "*INVOICE");
		String invoice = read("temp/2026-00042.html");
		for (String part : new String[] { "<p>Bernd Winter<br>Hafenstr. 7<br><br>20095 Hamburg<br>Deutschland</p>",
				"<h2>Invoice 2026-00042</h2>", "Invoice date: 2026-12-01<br>Date of sale: 2026-11-02",
				"<td>1</td><td>Teekanne</td><td>2</td><td>12.50 EUR</td><td>19.00</td><td>25.00 EUR</td>",
				"<td>2</td><td>Packing and shipping</td><td>1</td><td>3.90 EUR</td><td>19.00</td><td>3.90 EUR</td>",
				"Net amount: 24.29 EUR", "VAT 19.00 %: 4.61 EUR", "Total: 28.90 EUR" }) {
			assertTrue(part + " in " + invoice, invoice.contains(part));
		}
		// With no bracket left, every placeholder of the template was filled.
		assertFalse(invoice, invoice.contains("["));
	}

	@Test
	public void vatIsSummedPerRate() throws Exception {
		startInvoice();
		InvoiceGenerator generator = new InvoiceGenerator();
		// Each price is gross: 10.70 / 1.07 = 10.00 net with 0.70 VAT, and 11.90 / 1.19 = 10.00
		// net with 1.90 VAT. The zero shipping line adds nothing, giving a net of 20.00 and a
		// total of 22.60.
		String[][] lines = { { "Buch", "10.70", "7.00" }, { "Lampe", "11.90", "19.00" }, { "Packing and shipping", "0.0", "19.00" } };
		for (int i = 0; i < lines.length; i++) {
			generator.generateInvoice("1", "2", "*TEST", i + 1, 3, "Anna Sommer", "Lindenweg 1", "", "10115", "Berlin", "",
					"Deutschland", "2026-00007", "2026-12-01", "2026-11-02", lines[i][0], lines[i][1], lines[i][2], "1", "22.6", "0",
					"EUR", "*INVOICE");
		}
		String invoice = read("temp/2026-00007.html");
		assertTrue(invoice, invoice.contains("Net amount: 20.00 EUR"));
		assertTrue(invoice, invoice.contains("VAT 7.00 %: 0.70 EUR"));
		assertTrue(invoice, invoice.contains("VAT 19.00 %: 1.90 EUR"));
		assertTrue(invoice, invoice.contains("Total: 22.60 EUR"));
	}

	/** What sendOrderInvoices does before the first line of an invoice. */
	private static void startInvoice() {
		// These sums are static and carry over from call to call, so without clearing them an
		// earlier invoice's rates and net would be added to this one.
		InvoiceGenerator.vatPercents.clear();
		InvoiceGenerator.vatAmounts.clear();
		InvoiceGenerator.netTotal = 0.0;
	}

	private String read(String path) throws Exception {
		return new String(Files.readAllBytes(work.resolve(path)), "UTF-8");
	}

	private static Properties load(String path) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(path)) {
			p.load(in);
		}
		return p;
	}

	/**
	 * Reads the whole file, sets one key and writes it all back, so the next generator call sees
	 * the change on disk.
	 */
	private static void edit(String path, String key, String value) throws Exception {
		Properties p = load(path);
		p.setProperty(key, value);
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(path)) {
			p.store(out, null);
		}
	}
}
