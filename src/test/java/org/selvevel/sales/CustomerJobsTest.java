/*
 * Runs the program copy's customer screen in a child process and checks what it printed.
 * runProgram starts the child with this class, and runJobs opens the screen, presses its buttons
 * job by job and prints one "JOB name: text" line after each. Dialogs are answered from the
 * answers queue, each answer queued before the click that opens its dialog. The tests then look
 * for whole lines in out.
 */
package org.selvevel.sales;

import static org.junit.Assert.assertTrue;
import static org.selvevel.start.ProgramCopy.all;
import static org.selvevel.start.ProgramCopy.click;
import static org.selvevel.start.ProgramCopy.edt;
import static org.selvevel.start.ProgramCopy.find;
import static org.selvevel.start.ProgramCopy.findText;
import static org.selvevel.start.ProgramCopy.openProfile;
import static org.selvevel.start.ProgramCopy.press;
import static org.selvevel.start.ProgramCopy.runChild;
import static org.selvevel.start.ProgramCopy.texts;
import static org.selvevel.start.ProgramCopy.watchDialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.selvevel.start.ProgramCopy;
import org.selvevel.start.Start;
import org.selvevel.support.Messages;

/**
 * The jobs of the customer screen, from the program's start: the program runs from a copy of home/
 * in a child process (its working folder is the process's), the customer screen of the profile demo
 * is opened from the tree and its real buttons are pressed; dialogs are answered as a user would.
 * The child reports what each job gave, one line per job.
 */
public class CustomerJobsTest {

	/**
	 * Holds the child's whole standard output as copy.run returns it; every test searches this
	 * text.
	 */
	private static String out = "";

	// ---- the child process ------------------------------------------------------------------------

	/**
	 * Answers for the next dialogs, in order, each for a dialog that holds a component of the given
	 * name or button text; other dialogs (error messages) are reported and closed.
	 */
	private static final BlockingQueue<Object[]> answers = new LinkedBlockingQueue<Object[]>();

	/**
	 * Only the queue's head is tried against a new dialog, so a dialog that does not match it is
	 * reported and closed even if a later answer would fit.
	 */
	private static void answer(String key, Consumer<JDialog> answer) {
		answers.add(new Object[] { key, answer });
	}

	/**
	 * copy.run starts this class in the child process, and main hands runJobs to runChild.
	 */
	public static void main(String[] args) {
		runChild(CustomerJobsTest::runJobs);
	}

	private static void runJobs() throws Exception {
		// A matched answer is removed and run on a new thread, so the callback returns at once
		// while the reply fills fields and presses buttons. An unmatched dialog, such as an error
		// message, becomes one DIALOG line and is disposed.
		watchDialogs(200, w -> {
			Object[] answer = answers.peek();
			if (answer != null && (find(w, (String) answer[0]) != null || findText(w, (String) answer[0]) != null)) {
				answers.remove();
				@SuppressWarnings("unchecked")
				Consumer<JDialog> reply = (Consumer<JDialog>) answer[1];
				new Thread(() -> reply.accept(w)).start();
			} else {
				System.out.println("DIALOG " + texts(w).replace('\n', ' '));
				w.dispose();
			}
			return true;
		});
		Start.showStartupWindow();
		openProfile("Customer.Customer", "demo");
		// The expected line shows the screen marker *CUSTOMER and an empty list.
		report("open", "version=" + ProfileManager.shownScreen + " rows=" + table().getRowCount());

		// add two customers: the form proposes the next customer number
		for (String[] customer : new String[][] { { "Anna Kauf", "Weg 2", "20095", "Hamburg" },
				{ "Bert Bieter", "Allee 5", "53111", "Bonn" } }) {
			// The proposed number is read before any field is set; the test expects 1 for the
			// first customer and 2 for the second.
			answer("CustomerNumber_value", d -> {
				report("add", "proposed=" + text(d, "CustomerNumber_value"));
				setText(d, "Name_value", customer[0]);
				setText(d, "Street1_value", customer[1]);
				setText(d, "PostalCode_value", customer[2]);
				setText(d, "City_value", customer[3]);
				setText(d, "Currency_value", "EUR");
				press(d, Messages.getMessage("SoldItems.OK"));
			});
			click("Customer.NewRecord");
		}
		report("add", "rows=" + table().getRowCount() + " names=" + column("Name"));

		// search selects the hit and shows its details; the filter restricts the list to the hits
		edt(() -> searchField().setText("hamburg"));
		click("SoldItems.Search");
		report("search", "selected=" + selected("Name") + " details=" + text(SoldItemsPanel2.resultPanel, "Name_value"));
		// Per the expected lines, ALL leaves only the one hit and FILTER brings both rows back.
		click("ALL");
		report("filter", "rows=" + table().getRowCount() + " names=" + column("Name"));
		click("FILTER");
		report("unfilter", "rows=" + table().getRowCount());

		// edit and save, then copy under another number, then clear the copy's fields
		select("Name", "Anna Kauf");
		setText(SoldItemsPanel2.resultPanel, "Name_value", "Anna Kaufmann");
		click("SoldItems.Modify");
		report("edit", "names=" + column("Name") + " details=" + text(SoldItemsPanel2.resultPanel, "Name_value"));
		// The copy's number is typed as 1500-B but is expected in the list as 1500-b, placed
		// between 1 and 2.
		setText(SoldItemsPanel2.resultPanel, "CustomerNumber_value", "1500-B");
		click("Start.Copy");
		report("copy", "rows=" + table().getRowCount() + " numbers=" + column("CustomerNumber") + " selected="
				+ selected("CustomerNumber") + "/" + selected("Name"));
		// The confirmation for clearing is answered Yes; the number is expected to stay, and the
		// name and city to be empty.
		answer(Messages.getMessage("SoldItems.Yes"), d -> press(d, Messages.getMessage("SoldItems.Yes")));
		click("SoldItems.DeleteContent");
		report("clear", "number=" + text(SoldItemsPanel2.resultPanel, "CustomerNumber_value") + " name=["
				+ text(SoldItemsPanel2.resultPanel, "Name_value") + "] city=[" + text(SoldItemsPanel2.resultPanel, "City_value") + "]");

		// import the demo profile's sample file through the import panel
		String sample = new File("profile/demo/data/app/sample/Customer.csv").getAbsolutePath();
		// The path goes into the dialog's first text field, then OK is pressed.
		answer(Messages.getMessage("SoldItems.Browse"), d -> {
			SwingUtilities.invokeLater(() -> all(d, JTextField.class).get(0).setText(sample));
			press(d, Messages.getMessage("SoldItems.OK"));
		});
		click("Customer.ImportCustomer");
		report("import", "rows=" + table().getRowCount() + " names=" + column("Name"));

		// the next customer number: one more than the highest numeric start of any number
		answer("CustomerNumber_value", d -> {
			report("number", "proposed=" + text(d, "CustomerNumber_value"));
			press(d, Messages.getMessage("SoldItems.Cancel"));
		});
		// Cancel adds nothing, so the delete job finds five rows once the copy is gone.
		click("Customer.NewRecord");

		// delete the copy
		select("CustomerNumber", "1500-b");
		answer(Messages.getMessage("SoldItems.Yes"), d -> press(d, Messages.getMessage("SoldItems.Yes")));
		click("SoldItems.DeleteRecord");
		report("delete", "rows=" + table().getRowCount() + " numbers=" + column("CustomerNumber"));

		// export every column of the list
		File export = new File("customers.csv").getAbsoluteFile();
		answer("DualListPanel.AddAllItems", d -> {
			press(d, "DualListPanel.AddAllItems");
			SwingUtilities.invokeLater(() -> {
				for (JTextField field : all(d, JTextField.class)) {
					if (field.getText().endsWith("_export.csv")) {
						field.setText(export.getPath());
					}
				}
			});
			press(d, Messages.getMessage("SoldItems.OK"));
		});
		// The export then shows one more dialog with a No button, which is answered No.
		answer(Messages.getMessage("SoldItems.No"), d -> press(d, Messages.getMessage("SoldItems.No")));
		click("SoldItems.ExportSoldItems");
		// Lines are joined with the two characters backslash and n, so the whole file fits on one
		// JOB line; the export test searches for those two characters.
		report("export", export.exists() ? String.join("\\n", Files.readAllLines(export.toPath())) : "no file");

		// create invoice: the sold-items record form opens with the customer's address
		select("CustomerNumber", "1003");
		answer("TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME", d -> {
			report("invoice", "name=" + text(d, "TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME") + " street="
					+ text(d, "TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1") + " city="
					+ text(d, "TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME") + " country="
					+ text(d, "TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME") + " code="
					+ text(d, "TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY") + " shipping="
					+ text(d, "TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1") + " "
					+ text(d, "TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME") + " currency="
					+ text(d, "TRANSACTION_ITEM_CURRENCY"));
			press(d, Messages.getMessage("SoldItems.Cancel"));
		});
		click("SoldItems.CreateInvoice");
		// After Cancel, the sold-items screen is expected to be the one shown.
		report("invoice", "version=" + ProfileManager.shownScreen);

		// the main window's customers button opens the screen, its sold-items button goes back
		edt(() -> ProfileManager.customersButton.doClick());
		report("back", "customers=" + ProfileManager.shownScreen + "/" + table().getRowCount());
		click("SoldItems.SoldItems");
		report("back", "solditems=" + ProfileManager.shownScreen + "/" + (ProfileManager.listPanel instanceof SoldItemsPanel));
	}

	private static void report(String job, String text) {
		System.out.println("JOB " + job + ": " + text);
	}

	private static JTable table() {
		return SoldItemsPanel2.getTable();
	}

	private static String text(Container c, String name) {
		Component field = find(c, name);
		return field == null ? "(none)" : ((JTextComponent) field).getText();
	}

	private static void setText(Container c, String name, String text) {
		SwingUtilities.invokeLater(() -> ((JTextComponent) find(c, name)).setText(text));
	}

	/** The search field stands beside the search button. */
	private static JTextField searchField() {
		return all(find(ProfileManager.leftSplitPane, "SoldItems.Search").getParent().getParent(), JTextField.class).get(0);
	}

	/**
	 * Read on the Swing thread; values are joined by commas, such as "Anna Kauf,Bert Bieter", and
	 * an empty list gives an empty string.
	 */
	private static String column(String name) throws Exception {
		StringBuilder b = new StringBuilder();
		edt(() -> {
			for (int row = 0; row < table().getRowCount(); row++) {
				b.append(row == 0 ? "" : ",").append(table().getValueAt(row, SoldItemsPanel2.findColumnIndex(name)));
			}
		});
		return b.toString();
	}

	private static String selected(String name) {
		int row = table().getSelectedRow();
		return row < 0 ? "(none)" : String.valueOf(table().getValueAt(row, SoldItemsPanel2.findColumnIndex(name)));
	}

	/** Selects the row as a click on it does. */
	private static void select(String column, String value) throws Exception {
		// Neither toggle nor extend is set, so each match replaces the selection and the last
		// matching row ends up selected.
		edt(() -> {
			for (int row = 0; row < table().getRowCount(); row++) {
				if (value.equals(String.valueOf(table().getValueAt(row, SoldItemsPanel2.findColumnIndex(column))))) {
					table().changeSelection(row, 0, false, false);
				}
			}
		});
	}

	// ---- the tests ------------------------------------------------------------------------------------

	@BeforeClass
	public static void runProgram() throws Exception {
		// Without a display, every test is skipped.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		ProgramCopy copy = new ProgramCopy("all4bay-customers");
		// Runs this class's main in the copy and keeps what it printed.
		out = copy.run(240, CustomerJobsTest.class);
		copy.close();
	}

	/**
	 * The trailing newline makes the expected text end the line, so "add: proposed=1" does not
	 * match a line ending in proposed=10.
	 */
	private static void assertLine(String line) {
		assertTrue(line + "\n---\n" + out, out.contains("JOB " + line + "\n"));
	}

	@Test
	public void addsCustomersUnderTheNextNumber() {
		assertLine("open: version=*CUSTOMER rows=0");
		assertLine("add: proposed=1");
		assertLine("add: proposed=2");
		assertLine("add: rows=2 names=Anna Kauf,Bert Bieter");
	}

	@Test
	public void searchSelectsTheHitAndFilterRestrictsToHits() {
		assertLine("search: selected=Anna Kauf details=Anna Kauf");
		assertLine("filter: rows=1 names=Anna Kauf");
		assertLine("unfilter: rows=2");
	}

	@Test
	public void editedDetailsAreSaved() {
		assertLine("edit: names=Anna Kaufmann,Bert Bieter details=Anna Kaufmann");
	}

	@Test
	public void copySavesTheDetailsAsNewCustomer() {
		assertLine("copy: rows=3 numbers=1,1500-b,2 selected=1500-b/Anna Kaufmann");
	}

	@Test
	public void clearEmptiesAllButTheNumbers() {
		assertLine("clear: number=1500-b name=[] city=[]");
	}

	@Test
	public void nextCustomerNumberFollowsTheHighestNumericStart() {
		// 1, 2, 1001..1003 and "1500-b": the digits before the first other character count
		assertLine("number: proposed=1501");
	}

	@Test
	public void deleteRemovesTheCustomer() {
		// The list is expected in text order of the numbers, where 2 follows 1003.
		assertLine("delete: rows=5 numbers=1,1001,1002,1003,2");
	}

	@Test
	public void importBringsTheRowsOfTheChosenFile() {
		// The file's three rows join the three kept ones; Anna Kaufmann appears under 1 and again
		// under the 1500-b copy.
		assertLine("import: rows=6 names=Anna Kaufmann,Clara Sommer,David Winter,Eva Herbst,Anna Kaufmann,Bert Bieter");
	}

	@Test
	public void exportWritesTheListAsCsv() {
		assertTrue(out, out.contains("JOB export: CUSTOMERNUMBER;CUSTOMERSUBNUMBER;STATUS;"));
		assertTrue(out, out.contains("\\n1003;;;2024-03-05 09:15:00;;;Eva Herbst;Herbst;;Seestrasse 12;;;8002;Zuerich;"));
		// The doubled backslash in the pattern matches the literal backslash-n joiner, so Bert
		// Bieter's row, starting 2;;;, must follow another row in the same JOB export line.
		assertTrue(out, out.matches("(?s).*JOB export: [^\n]*\\\\n2;;;[^\n]*Bert Bieter[^\n]*\n.*"));
	}

	@Test
	public void createInvoiceHandsTheAddressToTheRecordForm() {
		assertLine("invoice: name=Eva Herbst street=Seestrasse 12 city=Zuerich country=Schweiz code=CH shipping=Postfach 44 Schweiz currency=CHF");
		assertLine("invoice: version=*SOLDITEMS");
	}

	@Test
	public void mainWindowOpensTheScreenAndItsSoldItemsButtonGoesBack() {
		assertLine("back: customers=*CUSTOMER/5");
		assertLine("back: solditems=*SOLDITEMS/true");
	}
}
