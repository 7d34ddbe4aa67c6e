package org.selvevel.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.selvevel.start.ProgramCopy.all;
import static org.selvevel.start.ProgramCopy.edt;
import static org.selvevel.start.ProgramCopy.findText;
import static org.selvevel.start.ProgramCopy.openProfile;
import static org.selvevel.start.ProgramCopy.runChild;
import static org.selvevel.start.ProgramCopy.texts;
import static org.selvevel.start.ProgramCopy.window;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Test;
import org.selvevel.calendar.CalendarPanel;
import org.selvevel.start.ProgramCopy;
import org.selvevel.start.Start;
import org.selvevel.support.Messages;
import org.selvevel.table.EditableTablePanel;

/**
 * The jobs of the sold-items screen, each from the program's start on a copy of home/ whose demo
 * profile holds the eight sold items of its data/app CSVs. The program runs in a child process
 * (its working folder is the copy); the child opens the profile from the tree, drives the
 * screen's own buttons, combos and dialogs, and prints what it saw as "RESULT job: ..." lines,
 * which the tests read. One child runs the list jobs, one the record jobs, and two in turn keep
 * and restore the view state.
 */
public class SoldItemsJobsTest {

	private static final Map<String, String> outputs = new HashMap<String, String>();
	private static final Map<String, ProgramCopy> copies = new HashMap<String, ProgramCopy>();
	private static final String SRN = "TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER";

	// ---------------------------------------------------------------- child side

	public static void main(String[] args) {
		runChild(() -> {
			Start.showStartupWindow();
			if (!args[0].equals("restore")) {
				openProfile("SoldItems.SoldItems", "demo");
			}
			awaitRows();
			if (args[0].equals("list")) {
				listJobs();
			} else if (args[0].equals("records")) {
				recordJobs();
			} else if (args[0].equals("keep")) {
				keepState();
			} else {
				result("restore", "period=" + combo("FilterTimeComboBox").getSelectedIndex() + " status="
						+ combo("FilterStatusComboBox").getSelectedIndex() + " rows=" + rows() + " selected=" + selected()
						+ " labels=" + labels() + " turnover=" + turnoverRows());
			}
		});
	}

	private static void awaitRows() throws Exception {
		for (int i = 0; i < 300 && edt(() -> !(ProfileManager.listPanel instanceof SoldItemsPanel)
				|| SoldItemsPanel.getTable().getRowCount() == 0); i++) {
			Thread.sleep(100);
		}
		idle();
	}

	private static void listJobs() throws Exception {
		result("open", "rows=" + rows() + " flags=" + flags());
		// the transaction ID as the profile's SoldItems script leaves it
		result("key", query("select COLUMNDATATYPE from SYS.SYSCOLUMNS c, SYS.SYSTABLES t where c.REFERENCEID = t.TABLEID "
				+ "and t.TABLENAME = 'SOLDITEMS' and c.COLUMNNAME = 'TRANSACTION_TRANSACTIONID'"));

		// sort: a click on the item title header, then back to the sales record number
		clickHeader("ORDERTRANSACTION_TRANSACTION_ITEM_TITLE");
		// the search walks the sorted list
		edt(() -> {
			typeSearch("jazz");
			named(ProfileManager.mainFrame, AbstractButton.class, "SearchButton").doClick();
			return null;
		});
		idle();
		result("sort", "rows=" + rows() + " key=" + SoldItemsPanel.settings.getProperty("SoldItemsSort") + " "
				+ SoldItemsPanel.settings.getProperty("SoldItemsSortType") + " found=" + selected());
		clickHeader(SRN);

		// period: the calendar range of October
		later(() -> combo("FilterTimeComboBox").setSelectedIndex(5));
		Window range = window(Messages.getMessage("SoldItems.InputTimeInterval"));
		edt(() -> {
			List<CalendarPanel> calendars = all(range, CalendarPanel.class);
			calendars.get(0).selectedDate = "2026.10.01";
			calendars.get(1).selectedDate = "2026.10.31";
			return null;
		});
		press(range, Messages.getMessage("SoldItems.OK"));
		idle();
		result("period", "rows=" + rows() + " label=" + labels());
		later(() -> combo("FilterTimeComboBox").setSelectedIndex(0));
		idle();

		// status: not paid, then paid and shipped
		later(() -> combo("FilterStatusComboBox").setSelectedIndex(1));
		idle();
		String notPaid = rows();
		// the details follow the row the filtered list selects, here at the index of the last one
		select("1003");
		later(() -> combo("FilterStatusComboBox").setSelectedIndex(2));
		idle();
		String paidNotShipped = rows() + " selected=" + selected() + " details=" + field(SRN);
		later(() -> combo("FilterStatusComboBox").setSelectedIndex(3));
		idle();
		result("status", "notPaid=" + notPaid + " paidNotShipped=" + paidNotShipped + " paidAndShipped=" + rows());

		// per-column filter: the buyer's user id in the extended filter's combos
		later(() -> combo("FilterStatusComboBox").setSelectedIndex(4));
		Window filter = window(Messages.getMessage("SoldItems.Filter"));
		edt(() -> {
			for (JComboBox box : all(filter, JComboBox.class)) {
				if ("ORDERTRANSACTION_TRANSACTION_BUYER_USERID".equals(box.getName())) {
					box.setSelectedItem("emil_r");
				}
			}
			return null;
		});
		press(filter, Messages.getMessage("SoldItems.OK"));
		idle();
		result("columns", "rows=" + rows() + " label=" + labels());
		later(() -> combo("FilterStatusComboBox").setSelectedIndex(0));
		idle();

		// search: the next hit, then the list restricted to the hits
		edt(() -> {
			typeSearch("Porzellan");
			return null;
		});
		edt(() -> {
			named(ProfileManager.mainFrame, AbstractButton.class, "SearchButton").doClick();
			return null;
		});
		idle();
		String first = selected();
		edt(() -> {
			named(ProfileManager.mainFrame, AbstractButton.class, "SearchButton").doClick();
			return null;
		});
		idle();
		String second = selected();
		edt(() -> {
			filterButton().doClick();
			return null;
		});
		idle();
		String hits = rows();
		edt(() -> {
			named(ProfileManager.mainFrame, AbstractButton.class, "FILTER").doClick();
			return null;
		});
		idle();
		result("search", "first=" + first + " second=" + second + " hits=" + hits + " all=" + rows());

		// export: two columns, ',' and a header
		File export = new File("export.csv").getAbsoluteFile();
		later(() -> named(ProfileManager.mainFrame, AbstractButton.class, "ExportButton2").doClick());
		Window exportDialog = window(Messages.getMessage("SoldItems.FileExport"));
		edt(() -> {
			JList left = all(exportDialog, JList.class).get(0);

			List<Integer> chosen = new ArrayList<Integer>();
			for (int i = 0; i < left.getModel().getSize(); i++) {
				// the list shows the columns' texts
				if (left.getModel().getElementAt(i).equals(Messages.getMessage(SRN))
						|| left.getModel().getElementAt(i).equals(Messages.getMessage("ORDERTRANSACTION_TRANSACTION_BUYER_USERID"))) {
					chosen.add(i);
				}
			}
			left.setSelectedIndices(new int[] { chosen.get(0), chosen.get(1) });
			named(exportDialog, AbstractButton.class, "DualListPanel.AddItem").doClick();
			all(exportDialog, JComboBox.class).get(0).setSelectedItem(",");
			for (JTextField field : all(exportDialog, JTextField.class)) {
				if (field.getColumns() == 32) {
					field.setText(export.getPath());
				}
			}
			return null;
		});
		press(exportDialog, Messages.getMessage("SoldItems.OK"));
		// Yes opens the file just written in an editor window
		press(window(Messages.getMessage("SoldItems.FileExport")), Messages.getMessage("SoldItems.Yes"));
		Window opened = window(export.getPath());
		String shown = edt(() -> texts(opened));
		later(opened::dispose);
		idle();
		result("export", String.join("/", Files.readAllLines(export.toPath())) + " opened=" + shown.contains("1008,anna.keller"));

		// turnover by selling date, then by invoice date (after an invoice was entered on 1004)
		edt(() -> {
			SoldItemsPanel.connection.createStatement().executeUpdate("update SOLDITEMS set CustomerInvoiceNumber = 'R-1', "
					+ "CustomerInvoiceDate = '2026-11-20 10:00:00' where Transaction_ShippingDetails_SellingManagerSalesRecordNumber = '1004'");
			return null;
		});
		later(() -> named(ProfileManager.mainFrame, AbstractButton.class, "ViewTurnoverButton").doClick());
		idle();
		String selling = turnoverRows();
		edt(() -> {
			named(ProfileManager.mainFrame, AbstractButton.class, "TurnOverSelectionButtonInvoiceDate").doClick();
			return null;
		});
		idle();
		result("turnover", "selling=" + selling + " invoice=" + turnoverRows());

		// the rules: how the filters' conditions join, and which date column the period takes
		String where = edt(() -> {
			SoldItemsPanel panel = (SoldItemsPanel) ProfileManager.listPanel;
			String seen = "";
			for (String[] state : new String[][] { { "INVOICE_OR_SELLING_DATE >= '2026-10-01'", " ", "", "SellingButton" },
					{ "", "S = 1", "E = 2", "SellingButton" }, { "INVOICE_OR_SELLING_DATE >= '2026-10-01'", "S = 1", "E = 2", "InvoiceButton" },
					{ "INVOICE_OR_SELLING_DATE >= '2026-10-01'", "", "", "SellingButton" }, { " ", " ", "", "SellingButton" } }) {
				set("dateCondition", state[0]);
				set("statusCondition", state[1]);
				set("extraCondition", state[2]);
				SoldItemsPanel.activeButton = state[3];
				java.lang.reflect.Method build = SoldItemsPanel.class.getDeclaredMethod("buildWhereClause");
				build.setAccessible(true);
				build.invoke(panel);
				String query = (String) get("defaultQuery");
				seen += get("pendingWhere") + " | " + query.substring(0, query.indexOf(',')) + " || ";
			}
			set("dateCondition", " ");
			set("statusCondition", " ");
			set("extraCondition", "");
			return seen;
		});
		result("where", where);

		// the search: case does not matter, it goes on from the last hit and starts again at the top;
		// restricting to the hits of a text no row holds leaves an empty list
		edt(() -> {
			typeSearch("ANNA");
			return null;
		});
		String hits2 = "";
		for (int i = 0; i < 3; i++) {
			edt(() -> {
				named(ProfileManager.mainFrame, AbstractButton.class, "SearchButton").doClick();
				return null;
			});
			idle();
			hits2 += selected() + ",";
		}
		edt(() -> {
			typeSearch("zzz");
			filterButton().doClick();
			return null;
		});
		idle();
		result("searchrule", "hits=" + hits2 + " none=[" + rows() + "]");
		edt(() -> {
			named(ProfileManager.mainFrame, AbstractButton.class, "FILTER").doClick();
			return null;
		});
		idle();

		// a '*' in a column filter combo stands for any text
		later(() -> combo("FilterStatusComboBox").setSelectedIndex(4));
		Window wildcard = window(Messages.getMessage("SoldItems.Filter"));
		edt(() -> {
			for (JComboBox box : all(wildcard, JComboBox.class)) {
				if ("ORDERTRANSACTION_TRANSACTION_ITEM_TITLE".equals(box.getName())) {
					box.setSelectedItem("*tasse*");
				}
			}
			return null;
		});
		press(wildcard, Messages.getMessage("SoldItems.OK"));
		idle();
		result("wildcard", "rows=" + rows());
	}

	private static void set(String field, Object value) throws Exception {
		java.lang.reflect.Field f = SoldItemsPanel.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	private static Object get(String field) throws Exception {
		java.lang.reflect.Field f = SoldItemsPanel.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}

	private static void recordJobs() throws Exception {
		// details: the tabs of row 1001 and its history
		select("1001");
		JTabbedPane tabs = SoldItemsPanel.tabbedPane2;
		String titles = edt(() -> {
			String t = "";
			for (int i = 0; i < tabs.getTabCount(); i++) {
				t += tabs.getTitleAt(i) + ",";
			}
			return t;
		});
		String history = edt(() -> texts((Container) tabs.getComponentAt(tabs.getTabCount() - 1)));
		String value = field("TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME");
		AbstractButton details = named(ProfileManager.mainFrame, AbstractButton.class, "DetailsVisibilityButton");
		edt(() -> {
			details.doClick();
			return null;
		});
		idle();
		boolean hidden = edt(() -> ProfileManager.leftSplitPane.getRightComponent() == null);
		edt(() -> {
			named(ProfileManager.mainFrame, AbstractButton.class, "DetailsVisibilityButton").doClick();
			return null;
		});
		idle();
		boolean shown = edt(() -> ProfileManager.leftSplitPane.getRightComponent() == ProfileManager.detailPanel);
		result("details", "tabs=" + titles + " name=" + value + " feedbackInHistory=" + history.contains("Schnelle Zahlung")
				+ " hidden=" + hidden + " shown=" + shown);

		// edit and save: the buyer's e-mail address of 1002 and an invoice number and date
		select("1002");
		setField("ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL", "bernd@example.net");
		setField("CUSTOMERINVOICENUMBER", "R-7");
		setField("CUSTOMERINVOICEDATE", "2026-11-20 10:00:00");
		edt(() -> {
			named(SoldItemsPanel.contentPanel2, AbstractButton.class, "SoldItems.Modify").doClick();
			return null;
		});
		idle();
		result("edit", "db=" + query("select ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL, CUSTOMERINVOICENUMBER, CUSTOMERINVOICEDATE "
				+ "from SOLDITEMS where TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER = '1002'") + " rows=" + rows()
				+ " flags=" + flags().replaceAll(".*(1002:[A-Za-z]*).*", "$1"));

		// save as copy: 1002 under the sales record number 2002
		select("1002");
		setField(SRN, "2002");
		edt(() -> {
			named(SoldItemsPanel.contentPanel2, AbstractButton.class, "Start.Copy").doClick();
			return null;
		});
		idle();
		result("copy", "rows=" + rows() + " db=" + query("select ORDERTRANSACTION_TRANSACTION_ITEM_TITLE from SOLDITEMS where "
				+ "TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER = '2002'"));

		// clear: every field but the first
		select("1003");
		later(() -> named(SoldItemsPanel.contentPanel2, AbstractButton.class, "SoldItems.DeleteContent").doClick());
		press(window(Messages.getMessage("SoldItems.Filter")), Messages.getMessage("SoldItems.Yes"));
		idle();
		result("clear", "title=[" + field("ORDERTRANSACTION_TRANSACTION_ITEM_TITLE") + "] name=["
				+ field("TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME") + "]");

		// add a record: the address from the address search, one item in the item table
		select("1008");
		later(() -> named(ProfileManager.mainFrame, AbstractButton.class, "SoldItems.AddNewArticleItem").doClick());
		Window form = window(Messages.getMessage("SoldItems.AddNewArticleItem"));
		later(() -> findText(form, Messages.getMessage("NewRecord.AddressSearch")).doClick());
		Window search = window(Messages.getMessage("NewRecord.AddressSearch"));
		edt(() -> {
			JTable addresses = all(search, JTable.class).get(0);
			for (int row = 0; row < addresses.getRowCount(); row++) {
				if ("Dieter Weber".equals(addresses.getValueAt(row, 0))) {
					addresses.changeSelection(row, 0, false, false);
				}
			}
			return null;
		});
		press(search, Messages.getMessage("SoldItems.OK"));
		idle();
		edt(() -> {
			EditableTablePanel.addButton.doClick();
			return null;
		});
		idle();
		edt(() -> {
			JTable items = EditableTablePanel.table;
			for (int column = 0; column < items.getColumnCount(); column++) {
				String name = items.getColumnName(column);
				Object cell = items.getValueAt(0, column);
				if (cell instanceof Number) {
					items.setValueAt(name.toUpperCase().contains("QUANTITY") ? (Object) 2 : (Object) 7.5, 0, column);
				} else if (items.isCellEditable(0, column)) {
					items.setValueAt("Handarbeit " + column, 0, column);
				}
			}
			return null;
		});
		edt(() -> {
			findText(form, Messages.getMessage("NewRecord.AddOnlyArticleItem")).doClick();
			// the form checks its input when a key is let go in it
			JTable items = EditableTablePanel.table;
			items.dispatchEvent(new KeyEvent(items, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_TAB,
					KeyEvent.CHAR_UNDEFINED));
			return null;
		});
		press(form, Messages.getMessage("SoldItems.OK"));
		idle();
		result("add", "rows=" + rows() + " db=" + query("select TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME, "
				+ "TRANSACTION_PLATFORM, ORDERTRANSACTION_TRANSACTION_QUANTITYPURCHASED from SOLDITEMS where "
				+ "TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER like '2003%'"));

		// its details: the record form with its item
		select("2003 ne");
		result("manual", "tabs=" + edt(() -> SoldItemsPanel.tabbedPane2.getTabCount() + " " + SoldItemsPanel.tabbedPane2.getName())
				+ " items=" + edt(() -> EditableTablePanel.table.getRowCount() + " " + EditableTablePanel.table.getValueAt(0, 1)));

		// delete: the new record
		later(() -> named(ProfileManager.mainFrame, AbstractButton.class, "SoldItems.DeleteRecord").doClick());
		press(window(Messages.getMessage("SoldItems.DeleteRecord")), Messages.getMessage("SoldItems.Yes"));
		idle();
		result("delete", "rows=" + rows() + " db=" + query("select count(*) from SOLDITEMS where "
				+ "TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER like '2003%'"));
	}

	/** Leaves a view state (period, status, turnover view, selected row) and ends the program. */
	private static void keepState() throws Exception {
		later(() -> combo("FilterTimeComboBox").setSelectedIndex(5));
		Window range = window(Messages.getMessage("SoldItems.InputTimeInterval"));
		edt(() -> {
			List<CalendarPanel> calendars = all(range, CalendarPanel.class);
			calendars.get(0).selectedDate = "2026.09.01";
			calendars.get(1).selectedDate = "2026.12.31";
			return null;
		});
		press(range, Messages.getMessage("SoldItems.OK"));
		later(() -> combo("FilterStatusComboBox").setSelectedIndex(1));
		idle();
		later(() -> named(ProfileManager.mainFrame, AbstractButton.class, "ViewTurnoverButton").doClick());
		idle();
		select("1005");
		result("keep", "rows=" + rows() + " selected=" + selected());
		later(() -> ProfileManager.closeButton.doClick());
		Thread.sleep(20000);
	}

	// ---------------------------------------------------------------- child helpers

	private static void result(String job, String text) {
		System.out.println("RESULT " + job + ": " + text);
	}

	private static void later(Runnable runnable) {
		SwingUtilities.invokeLater(runnable);
	}

	/** Lets the event queue run empty, twice, with a pause for the database between. */
	private static void idle() throws Exception {
		for (int i = 0; i < 3; i++) {
			Thread.sleep(400);
			edt(() -> null);
		}
	}

	/** Types the text into the search field; typing starts the search at the top again. */
	private static void typeSearch(String text) {
		JTextField field = all(ProfileManager.listPanel, JTextField.class).get(0);
		field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, 'x'));
		field.setText(text);
	}

	private static JComboBox combo(String name) {
		return named(ProfileManager.mainFrame, JComboBox.class, name);
	}

	private static void press(Container dialog, String text) throws Exception {
		AbstractButton button = edt(() -> findText(dialog, text));
		later(() -> button.doClick());
		idle();
	}

	private static <T extends Component> T named(Container container, Class<T> type, String name) {
		for (T component : all(container, type)) {
			if (name.equals(component.getName()) && component.isShowing()) {
				return component;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " " + name);
	}

	/** The button that restricts the list to the search hits: named FilterButton, ALL after it was used. */
	private static AbstractButton filterButton() {
		for (AbstractButton button : all(ProfileManager.mainFrame, AbstractButton.class)) {
			if (("FilterButton".equals(button.getName()) || "ALL".equals(button.getName())) && button.isShowing()) {
				return button;
			}
		}
		throw new AssertionError("no filter button");
	}

	/** The sales record numbers of the list, top to bottom. */
	private static String rows() throws Exception {
		return edt(() -> {
			JTable table = SoldItemsPanel.getTable();
			List<String> numbers = new ArrayList<String>();
			for (int row = 0; row < table.getRowCount(); row++) {
				numbers.add(String.valueOf(table.getValueAt(row, SoldItemsPanel.findColumn(SRN))).trim());
			}
			return String.join(",", numbers);
		});
	}

	/** Each row's sales record number with its six flag columns. */
	private static String flags() throws Exception {
		return edt(() -> {
			JTable table = SoldItemsPanel.getTable();
			List<String> list = new ArrayList<String>();
			for (int row = 0; row < table.getRowCount(); row++) {
				String flags = "";
				for (int column = 0; column < 6; column++) {
					flags += String.valueOf(table.getValueAt(row, column)).trim();
				}
				list.add(table.getValueAt(row, SoldItemsPanel.findColumn(SRN)) + ":" + flags);
			}
			return String.join(",", list);
		});
	}

	/** The filter texts shown above the list. */
	private static String labels() throws Exception {
		return edt(() -> {
			String texts = "";
			for (javax.swing.JLabel label : all(ProfileManager.listPanel, javax.swing.JLabel.class)) {
				if (label.isShowing() && label.getText() != null && label.getText().startsWith("<html>")) {
					texts += label.getText().replaceAll("<[^>]*>", " ").trim() + ";";
				}
			}
			return texts;
		});
	}

	private static String selected() throws Exception {
		return edt(() -> String.valueOf(SoldItemsPanel.getTable().getValueAt(SoldItemsPanel.getTable().getSelectedRow(),
				SoldItemsPanel.findColumn(SRN))));
	}

	/** A click on a row of the list, by its sales record number. */
	private static void select(String number) throws Exception {
		edt(() -> {
			JTable table = SoldItemsPanel.getTable();
			for (int row = 0; row < table.getRowCount(); row++) {
				if (number.equals(String.valueOf(table.getValueAt(row, SoldItemsPanel.findColumn(SRN))).trim())) {
					table.changeSelection(row, 0, false, false);
				}
			}
			return null;
		});
		idle();
	}

	private static void clickHeader(String column) throws Exception {
		edt(() -> {
			JTable table = SoldItemsPanel.getTable();
			JTableHeader header = table.getTableHeader();
			Rectangle cell = header.getHeaderRect(table.convertColumnIndexToView(SoldItemsPanel.findColumn(column)));
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				header.dispatchEvent(new MouseEvent(header, id, System.currentTimeMillis(), 0, cell.x + cell.width / 2,
						cell.y + cell.height / 2, 1, false, MouseEvent.BUTTON1));
			}
			return null;
		});
		idle();
	}

	private static String field(String column) throws Exception {
		return edt(() -> {
			for (JTextField field : SoldItemsPanel.fields) {
				if ((column + "_value").equals(field.getName())) {
					return field.getText();
				}
			}
			return null;
		});
	}

	private static void setField(String column, String value) throws Exception {
		edt(() -> {
			for (JTextField field : SoldItemsPanel.fields) {
				if ((column + "_value").equals(field.getName())) {
					field.setText(value);
				}
			}
			return null;
		});
	}

	/** The turnover table's rows as year-month:quantity:total. */
	private static String turnoverRows() throws Exception {
		return edt(() -> {
			List<String> list = new ArrayList<String>();
			for (JTable table : all(ProfileManager.mainFrame.getContentPane(), JTable.class)) {
				if (table.isShowing() && table.getColumnCount() == 7 && Messages.getMessage("SoldItems.Year").equals(table.getColumnModel().getColumn(0).getHeaderValue())) {
					for (int row = 0; row < table.getRowCount(); row++) {
						list.add(table.getValueAt(row, 0) + "-" + table.getValueAt(row, 1) + ":" + table.getValueAt(row, 2) + ":"
								+ table.getValueAt(row, 5));
					}
				}
			}
			return String.join(",", list);
		});
	}

	private static String query(String sql) throws Exception {
		return edt(() -> {
			ResultSet result = SoldItemsPanel.connection.createStatement().executeQuery(sql);
			List<String> values = new ArrayList<String>();
			while (result.next()) {
				String row = result.getString(1);
				for (int column = 2; column <= result.getMetaData().getColumnCount(); column++) {
					row += "/" + result.getString(column);
				}
				values.add(row);
			}
			return String.join(",", values);
		});
	}

	// ---------------------------------------------------------------- the jobs

	private static final String ALL_ROWS = "1001,1002,1003,1004,1005,1006,1007,1008";

	/** A fresh profile's first opening runs its scripts, which load the CSVs; the list shows the flags. */
	@Test
	public void openListsTheRowsWithTheirFlags() throws Exception {
		assertEquals("rows=" + ALL_ROWS + " flags=1001:PSFf,1002:P,1003:d,1004:PSf,1005:D,1006:PSF,1007:PSF,1008:",
				seen("list", "open"));
		assertEquals("VARCHAR(255) NOT NULL", seen("list", "key"));
	}

	@Test
	public void aHeaderClickSortsAndIsKept() throws Exception {
		assertEquals("rows=1005,1004,1006,1002,1003,1008,1007,1001 key=ORDERTRANSACTION_TRANSACTION_ITEM_TITLE ASC found=1008",
				seen("list", "sort"));
	}

	@Test
	public void periodFilterTakesTheCalendarRange() throws Exception {
		String period = seen("list", "period");
		assertTrue(period, period.startsWith("rows=1004,1005 label="));
		assertTrue(period, period.contains("2026-10-01") && period.contains("2026-10-31"));
	}

	@Test
	public void statusFilter() throws Exception {
		assertEquals("notPaid=1003,1005,1008 paidNotShipped=1002 selected=1002 details=1002 paidAndShipped=1001,1004,1006,1007", seen("list", "status"));
	}

	@Test
	public void columnFilterCombos() throws Exception {
		assertEquals("rows=1006,1007 label=ORDERTRANSACTION_TRANSACTION_BUYER_USERID = emil_r;", seen("list", "columns"));
	}

	@Test
	public void searchFindsTheNextHitAndRestrictsTheListToTheHits() throws Exception {
		assertEquals("first=1006 second=1007 hits=1006,1007 all=" + ALL_ROWS, seen("list", "search"));
	}

	@Test
	public void exportWritesTheChosenColumnsWithSeparatorAndHeader() throws Exception {
		assertEquals(SRN + ",ORDERTRANSACTION_TRANSACTION_BUYER_USERID/1001,anna.keller/1002,bernd_m/1003,carla.s/1004,dieter.w"
				+ "/1005,frieda.h/1006,emil_r/1007,emil_r/1008,anna.keller opened=true", seen("list", "export"));
	}

	/** Per month: quantity and total (price times quantity plus shipping). */
	@Test
	public void turnoverBySellingDateAndByInvoiceDate() throws Exception {
		String turnover = seen("list", "turnover");
		assertTrue(turnover, turnover.startsWith("selling=2026-7:1:49.90,2026-8:2:28.90,2026-9:1:35.98,2026-10:2:102.40,"
				+ "2026-11:8:44.90,2026-12:1:22.50 invoice=2026-11:1:39.90,"));
	}

	@Test
	public void detailsShowTheTabsAndTheHistoryAndHide() throws Exception {
		assertEquals("tabs=Transaction,Buyer,Order,Invoice,History, name=Anna Keller feedbackInHistory=true hidden=true shown=true",
				seen("records", "details"));
	}

	@Test
	public void anEditedRowIsSaved() throws Exception {
		assertEquals("db=bernd@example.net/R-7/2026-11-20 10:00:00.0 rows=" + ALL_ROWS + " flags=1002:PI", seen("records", "edit"));
	}

	@Test
	public void aRowIsSavedAsACopy() throws Exception {
		assertEquals("rows=" + ALL_ROWS + ",2002 db=Lederguertel braun", seen("records", "copy"));
	}

	@Test
	public void clearEmptiesTheFields() throws Exception {
		assertEquals("title=[] name=[]", seen("records", "clear"));
	}

	/** The next sales record number with the form's suffix; the address from the search, the item from the table. */
	@Test
	public void aRecordIsAddedByHandAndDeleted() throws Exception {
		assertEquals("rows=" + ALL_ROWS + ",2002,2003 ne db=Dieter Weber/MANUALLY_CREATED_RECORD/2", seen("records", "add"));
		assertEquals("tabs=3 MANUALLY_CREATED_RECORD items=1 Handarbeit 1", seen("records", "manual"));
		assertEquals("rows=" + ALL_ROWS + ",2002 db=0", seen("records", "delete"));
	}

	@Test
	public void theViewStateIsKeptAcrossARestart() throws Exception {
		assertEquals("rows=1003,1005,1008 selected=1005", seen("keep", "keep"));
		String restored = seen("restore", "restore");
		assertTrue(restored, restored.startsWith("period=5 status=1 rows=1003,1005,1008 selected=1005 labels="));
		assertTrue(restored, restored.contains("2026-09-01") && restored.endsWith("turnover=2026-9:1:35.98,2026-10:1:62.50,2026-12:1:22.50"));
	}

	// ---------------------------------------------------------------- the rules they rest on

	/** Date, status and search conditions join with "and"; the radio buttons choose the date column. */
	@Test
	public void whereClauseJoinsTheConditionsAndTakesTheChosenDate() throws Exception {
		String[] states = seen("list", "where").split(" \\|\\| ");
		assertEquals("where OrderTransaction_Transaction_CreatedDate >= '2026-10-01' | select YEAR(OrderTransaction_Transaction_CreatedDate)",
				states[0]);
		assertEquals("where S = 1 and E = 2 | select YEAR(OrderTransaction_Transaction_CreatedDate)", states[1]);
		assertEquals("where CustomerInvoiceDate >= '2026-10-01' and S = 1 and E = 2 | select YEAR(CustomerInvoiceDate)", states[2]);
		// back from the invoice date to the selling date
		assertEquals("where OrderTransaction_Transaction_CreatedDate >= '2026-10-01' | select YEAR(OrderTransaction_Transaction_CreatedDate)",
				states[3]);
		assertEquals(" | select YEAR(OrderTransaction_Transaction_CreatedDate)", states[4]);
	}

	/** Case does not matter, the search goes on from the last hit and wraps; no hit restricts to nothing. */
	@Test
	public void searchIgnoresCaseWrapsAndFiltersToNothingWithoutHits() throws Exception {
		assertEquals("hits=1001,1008,1001, none=[]", seen("list", "searchrule"));
	}

	@Test
	public void aStarInAColumnFilterStandsForAnyText() throws Exception {
		assertEquals("rows=1006,1007", seen("list", "wildcard"));
	}

	// ---------------------------------------------------------------- test side

	/** Runs the child with the scenario in a copy of home/ (a fresh one when null). */
	private static synchronized String run(String scenario, ProgramCopy copy) throws Exception {
		if (outputs.containsKey(scenario)) {
			return outputs.get(scenario);
		}
		if (copy == null) {
			copy = new ProgramCopy("solditems");
			copies.put(scenario, copy);
		}
		outputs.put(scenario, copy.run(240, SoldItemsJobsTest.class, scenario));
		return outputs.get(scenario);
	}

	private static String seen(String scenario, String job) throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// the restore runs in the copy that the keep left
		String out = scenario.equals("restore") ? run(scenario, copy("keep")) : run(scenario, null);
		Matcher m = Pattern.compile("RESULT " + job + ": (.*)").matcher(out);
		assertTrue(out, m.find());
		return m.group(1);
	}

	/** The copy the scenario ran in (running it first). */
	private static ProgramCopy copy(String scenario) throws Exception {
		run(scenario, null);
		return copies.get(scenario);
	}

	@AfterClass
	public static void removeCopies() {
		for (ProgramCopy copy : copies.values()) {
			copy.close();
		}
	}
}
