package org.selvevel.sales;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.LineBorder;

import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.FileReplacer;
import org.selvevel.support.LengthLimitedDocument;
import org.selvevel.support.Messages;
import org.selvevel.support.OptionDialog;

/**
 * The gui for the customer panel. It works on the database table customer
 * and is able to enter and delete customer records.
 * 
 */
public class SoldItemsPanel2 extends JSplitPane implements ActionListener {

	private static int columnCount2 = 0;
	private static ResultSet r1 = null;
	private static Statement stmt;

	private JButton refreshButton = new JButton();

	private static String tableName = "";
	private static Properties settings = new Properties();
	private static Properties invoiceSettings = new Properties();
	private static Properties messageSettings = new Properties();
	private String sql;
	private Object column;
	private static int currentRow2 = 0;
	public static JTabbedPane tabbedPane2;
	/** The type names of the columns **/
	static ArrayList columnTypes = new ArrayList();
	protected String sqlQuote;
	private static String fileExtension;
	private static ResultSet r2 = null;
	/** The number of columns within the table customer */
	public static int columnCount = 0;
	private String filterText = "";
	private JToolBar toolBar;
	private JMenu contextMenu;
	/** Dialog for entering a new record **/
	private org.selvevel.support.OptionDialog responseDialog;
	private boolean inputComplete;
	private boolean twoColumnLayout = false;
	private int rowIndex;
	private ResultSetMetaData md;
	private boolean dirty;
	private boolean tabHighlighted;
	private static int fieldCount;
	public static JLabel[] fieldLabels;
	private static String invoiceDir = System.getProperty("user.dir")
			+ System.getProperty("file.separator") + "template"
			+ System.getProperty("file.separator") + "invoice";
	public static JTextArea[] valueAreas;
	private static String fileContent;
	private static int counter = 0;
	protected static String sortKey;
	protected static int selectedRow;
	private static String datePattern;
	private int activeRow;
	private static JMenuItem menuItem;

	Font labelFont = new JLabel().getFont();

	/**
	 * Columns that must be filled in **
	 */
	private static String[] customerColumns = { "CustomerNumber", "Name",
			"Street1", "PostalCode", "City", "Currency" };

	private static DecimalFormat cf;
	private static DateFormat df;

	private void populateFields(boolean clearFields) {

		// rowIndex is incremented before use, so the first column lands one past its value on
		// entry. columnTypes.add inserts at that index, which must not exceed the list size.
		for (int i = 1; i <= columnCount; i++) { 
			try {
				rowIndex++;
				columnTypes.add(rowIndex, r2.getMetaData().getColumnTypeName(i));
				String key = md.getColumnLabel(i);
				Messages.getMessage(key);
				String value;
				if (clearFields)
					value = "";
				else
					value = r2.getString(key);
				int width = md.getColumnDisplaySize(i);
				// Labels and areas are created only while rowIndex is inside fieldLabels. Later
				// columns still add a type entry.
				if (key != null && rowIndex < fieldLabels.length) {
					String viewLabelKey = Messages.getMessage(key);
					 
					fieldLabels[rowIndex] = new JLabel();
					fieldLabels[rowIndex].setName(key);
					fieldLabels[rowIndex].setText(splitCamelCase(viewLabelKey));

					valueAreas[rowIndex] = new JTextArea();
					valueAreas[rowIndex].setName(key + "_value");
					valueAreas[rowIndex].setLineWrap(true);
					valueAreas[rowIndex].setWrapStyleWord(true);
					// Input length is capped at the column display size reported by the driver.
					valueAreas[rowIndex].setDocument(new LengthLimitedDocument(
							width));

					value = formatValue(key, value);

					if (key.equals("ORDERTRANSACTION_ORDER_ORDERID") && value != null) {
						if (!value.equals("")); 
					}

					twoColumnLayout = true;
					valueAreas[rowIndex].setText(value);

					// Determine the path of the invoice file for this invoice number
					if (CaseInsensitiveMap.normalizeKey(key).trim()
							.equals(CaseInsensitiveMap.normalizeKey("CustomerInvoiceNumber"))
							&& value != null && !value.trim().equals("")) {

						String invoiceFilePath = System.getProperty("user.dir")
								+ System.getProperty("file.separator");
						invoiceFilePath = invoiceFilePath + "template"
								+ System.getProperty("file.separator");
						invoiceFilePath = invoiceFilePath + "invoice"
								+ System.getProperty("file.separator");
						invoiceFilePath = invoiceFilePath
								+ messageSettings.getProperty("InvoiceFile");
						File invoiceFile = new File(invoiceFilePath);
						if (FileReplacer.getContentType(invoiceFile)
								.equals("text/html")) {
							fileExtension = ".html";
						} else {
							fileExtension = ".txt";
						}
						/** The place where the invoice files are kept **/
						filterText = invoiceSettings
								.getProperty("InvoiceDirectory")
								+ System.getProperty("file.separator")
								+ value.trim() + fileExtension;
						File file = new File(filterText);
						try {
							filterText = file.getCanonicalPath();
						} catch (IOException e) {
							new ErrorDialog(null, e, "C4282A1", 1);
						}
					}

					addFieldRow(rowIndex, key, viewLabelKey, value);
				}
			} catch (SQLException e) {
				new ErrorDialog(null, e, "C3813M1", 1);
			}
		}
	}

	protected void clearAllFields() {
		int n = -1;
		while (n == -1) {
			String[] options = { Messages.getMessage("SoldItems.Yes"),
					Messages.getMessage("SoldItems.Cancel") };
			// The options array makes Yes return 0 and Cancel return 1. Closing the dialog returns
			// -1, and the question is asked again.
			n = JOptionPane
					.showOptionDialog(
							ProfileManager.mainFrame,
							Messages.getMessage("SoldItems.DeleteAllRecordContentReally"),
							Messages.getMessage("SoldItems.Filter"), JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.PLAIN_MESSAGE, null, options,
							options[0]);

			switch (n) {
			case JOptionPane.YES_OPTION: {
				for (int j = 0; j < fieldCount; j++) {
					// The first two fields, indices 0 and 1, keep their contents.
					if (j > 1) {
						valueAreas[j].setText("");
					}
				}
				break;
			}
			case JOptionPane.NO_OPTION: {
				break;
			}
			default: {
				JOptionPane.showMessageDialog(null, Messages.getMessage("SoldItems.ChooseAValidOption"));
				break;
			}
			}
		}
	}

	protected void newRecord() {
		activeRow = -1;

		int j = -1;
		if (getTable() != null && getTable().getRowCount() > -1)
			j = getTable().getSelectedRow();
		buildDetailPanel();
		JTabbedPane topPane = tabbedPane2;
		if (toolBar != null)
			topPane.remove(toolBar);
		if (topPane != null) {
			topPane.setSelectedIndex(0);
			resetFields(topPane);
			setValueByName(topPane, "CustomerNumber_value", nextCustomerNumber());
		}
		int x = 1;
		String[] options = { Messages.getMessage("SoldItems.OK"), Messages.getMessage("SoldItems.Cancel") };
		Integer response;
		responseDialog = new OptionDialog();
		responseDialog.setModal(true);
		responseDialog.setSize(new Dimension(382, 360));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The preferred size is three quarters of the screen. A 1920x1080 screen gives 1440x810.
		int screenHeight = (int) (screenSize.height * .75);
		int screenWidth = (int) (screenSize.width * .75);
		responseDialog.setPreferredSize(new Dimension(screenWidth, screenHeight));
		JScrollPane scrollPane = new JScrollPane(topPane);
		// The dialog repeats until OK with all required fields filled, or Cancel.
		while (x == 1) {
			responseDialog.configure(Messages.getMessage("Customer.NewRecord"), options, scrollPane, true);
			responseDialog.display();
			Object result = responseDialog.getResult();
			// A closed dialog yields a null result and is treated as Cancel.
			response = 1;
			if (result != null)
				response = (Integer) result;
			switch (response) {
			case 0: {
				inputComplete = true;
				// inputComplete must be true before this call. checkRequiredFields only clears it
				// through markFieldIfEmpty, so the flag holds for this pass only.
				if (!checkRequiredFields(tabbedPane2)) {
					x = 1;
					showIncompleteMessage();
				} else {
					saveNewRecord(true);
					x = 0;
				}
				break;
			}
			case 1: {
				buildDetailPanel();
				x = 0;
				break;
			}
			default: {
				JOptionPane.showMessageDialog(null,
						"Unexpected response " + response);
			}
			}
		}
		// Clearing and then restoring the selection makes the table report a change, so the detail
		// view shows the previously selected row again.
		if (j > -1 && activeRow == -1) {
			getTable().changeSelection(-1, 0, false, false);
			getTable().changeSelection(j, 0, false, false);
		}
		toolBar.setVisible(true);
	}

	private void showIncompleteMessage() {
		Toolkit.getDefaultToolkit().beep();
		JOptionPane.showMessageDialog(null,
			Messages.getMessage("BuildTable.InputFieldsAreNotCompleted"),
			Messages.getMessage("BuildTable.InputError"),
			JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Computes the next customer number as one more than the highest numeric prefix in CUSTOMER.
	 * When a value has no leading digits, all of its digits are joined instead. For example,
	 * "1042-A" gives 1043 and "A17B3" gives 174. With no rows the result is "1". If any step
	 * throws, the last raw value read is returned.
	 */
	private String nextCustomerNumber() {
		String max = "1";
		String cndecimal = "1";
		try {
			int decimalposition = 0;
			sql = "select CUSTOMERNUMBER from CUSTOMER";
			sql = CaseInsensitiveMap.normalizeKey(sql);
			ResultSet rs = stmt.executeQuery(sql);
			int cnmax = 1;
			while (rs.next()) {
				cndecimal = rs.getString(1);
				if (cndecimal == null) {
					cndecimal = "1";
				}
				else {
					String cn1 = "";
					decimalposition = 0;
					Matcher m = Pattern.compile("\\D").matcher(cndecimal);
					if (m.find()) {
						decimalposition = m.start();
					}
					// A position of 0 covers two cases: no non-digit was found, or the first
					// character is a non-digit. Both fall through to collecting every digit.
					if (decimalposition > 0)
						cn1 = cndecimal.substring(0, decimalposition);
					else {
						m = Pattern.compile("\\d").matcher(cndecimal);
						while (m.find()) {
							cn1 = cn1 + m.group();
						}
					}
					int cnint = Integer.valueOf(cn1).intValue();
					cnint++;
					if (cnint > cnmax)
						cnmax = cnint;
				}
			}
			return String.valueOf(cnmax);
		} catch (Exception e) {
			new ErrorDialog(null, e, "C1498A1", 1);
		}
		return cndecimal;
	}

	/**
	 * Recurses into every child before handling the component itself. Text fields are emptied and
	 * labels restyled.
	 */
	private void resetFields(Container container) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (((Container) components[i]).getComponents().length > -1)
				resetFields((Container) components[i]);
			if (components[i] instanceof JTextArea
					|| components[i] instanceof JTextField) {
				((JTextArea) components[i]).setText("");
				((JTextArea) components[i])
						.setMargin(new java.awt.Insets(2, 5, 2, 5));
				((JTextArea) components[i]).setBorder(BorderFactory
						.createTitledBorder(""));
			}
			if (components[i] instanceof JLabel) {
				styleComponent((JLabel) components[i], Color.black);
			}
		}
	}

	private void styleComponent(Component x, Color color) {
		for (int j = 0; j < customerColumns.length; j++) {
			String name = x.getName();
			if ((x instanceof JTextArea || x instanceof JTextField)
					&& CaseInsensitiveMap.normalizeKey(name).equals(
							CaseInsensitiveMap.normalizeKey(customerColumns[j] + "_value"))) {
				((JTextArea) x).setBorder(new LineBorder(color));
			}
			if (name != null && x instanceof JLabel
					&& CaseInsensitiveMap.normalizeKey(name).equals(
							CaseInsensitiveMap.normalizeKey(customerColumns[j]))) {
				((JLabel) x).setFont(labelFont.deriveFont(labelFont.getStyle()
						^ Font.BOLD));
			}
		}
	}

	private void setValueByName(Container x, String key, String value) {
		Component[] components = x.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (((Container) components[i]).getComponents().length > -1)
				setValueByName((Container) components[i], key, value);
			if ((components[i] instanceof JTextArea || components[i] instanceof JTextField)
					&& CaseInsensitiveMap.normalizeKey(((JTextArea)components[i]).getName()).equals(CaseInsensitiveMap.normalizeKey(key))) {
				((JTextArea) components[i]).setText(value);				
			}
		}
	}

	private boolean checkRequiredFields(Container container) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (((Container) components[i]).getComponents().length > -1)
				checkRequiredFields((Container) components[i]);
			if (components[i] instanceof JTextArea) {
				if (((JTextArea) components[i]).getName() != null) {
					String text = ((JTextArea) components[i]).getText();
					markFieldIfEmpty((Component) components[i], Color.red);
					dirty = true;
				}
			}
		}
		return this.inputComplete;
	}

	/**
	 * Walks up the parents to the scroll pane held directly by a tabbed pane and colours that tab
	 * red. It acts only while dirty is set and clears dirty after colouring one tab.
	 */
	private void markTabInvalid(Component x, String name) {
		if (!dirty)
			return;
		if (x instanceof JScrollPane && x.getParent() != null
				&& x.getParent() instanceof JTabbedPane) {
			tabHighlighted = false;
			int i = ((JTabbedPane) x.getParent()).getComponentZOrder(x);
			((JTabbedPane) x.getParent()).setBackgroundAt(i, Color.red);
			dirty = false;
		} else {
			if (dirty) {
				if (x.getParent() != null)
					markTabInvalid(x.getParent(), name);
			}
		}
	}

	/**
	 * Only fields named after customerColumns with the suffix _value are checked. An empty one
	 * turns red, clears inputComplete and marks its tab. A filled one gets a black line border.
	 */
	private void markFieldIfEmpty(Component x, Color color) {
		for (int j = 0; j < customerColumns.length; j++) {
			String name = x.getName();
			if ((x instanceof JTextArea || x instanceof JTextField)
					&& CaseInsensitiveMap.normalizeKey(name).equals(
							CaseInsensitiveMap.normalizeKey(customerColumns[j] + "_value"))) {
				if (((JTextArea) x).getText() != null
						&& !((JTextArea) x).getText().equals("")) {
					((JTextArea) x).setBorder(new JTextArea().getBorder());
					((JTextArea) x).setBorder(new LineBorder(Color.black));
				} else {
					this.inputComplete = false;
					((JTextArea) x).setBorder(new LineBorder(Color.red));
					markTabInvalid((JTextArea) x, name);
				}
			}
		}
	}

	public boolean saveNewRecord(boolean defaultsUsed) {
		// The placeholders are used in the duplicate check when no CustomerNumber or
		// CustomerSubNumber field exists.
		String cn = "XXXXX";
		String cscn = "XXXXX";
		for (int i = 0; i < valueAreas.length; i++) {
			String value = valueAreas[i].getText();
			if(CaseInsensitiveMap.normalizeKey(fieldLabels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("CustomerNumber"))){
				cn = CaseInsensitiveMap.normalizeKey(value);
			}
			if(CaseInsensitiveMap.normalizeKey(fieldLabels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("CustomerSubNumber"))){
				cscn = CaseInsensitiveMap.normalizeKey(value);
			}
		}
		// is the primary key of the new record unique, or is the same
		// combination already used in another record?
		int amount = countCustomers(cn, cscn);
		// Any existing row with the same number pair blocks the insert, and false is returned.
		if (amount > 0) {
			JOptionPane.showMessageDialog(null, Messages.getMessage("SoldItems.NotUniqueKey"), Messages.getMessage("Customer.NewRecord"),
			JOptionPane.ERROR_MESSAGE);
		} else {

			/* The query start for a new record */
			String qu = "insert into " + tableName;
			String s1 = "";
			String s2 = "";
			for (int i = 0; i < fieldCount; i++) {
				String column = fieldLabels[i].getName();
				String value = valueAreas[i].getText();
				if(CaseInsensitiveMap.normalizeKey(fieldLabels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("CustomerNumber"))){
					value = CaseInsensitiveMap.normalizeKey(value);
				}				
				if (value != null) {
					// Numeric columns are parsed in the default locale and written back with a
					// dot. With a German locale, "1.234,5" becomes "1234.5". A parse failure
					// leaves 0.
					if (indexOf3(numericColumns, column) > -1
							&& !value.equals("")) {
						NumberFormat f = NumberFormat.getNumberInstance(Locale
								.getDefault());
						float fl = 0;
						try {
							fl = f.parse(value).floatValue();
						} catch (ParseException e) {
							new ErrorDialog(null, e, "C4449A1", 1);
						}
						value = String.valueOf(fl);
					}
					if (columnTypes.get(i).equals("INTEGER")) {
						sqlQuote = "";
					} else if (columnTypes.get(i).equals("DECIMAL")) {
						sqlQuote = "";
					} else if (columnTypes.get(i).equals("TIMESTAMP")) {
						sqlQuote = "'";
					} else {
						sqlQuote = "'";
					}
				}
				// Empty fields get type defaults only when defaultsUsed is true. These are 0, 0.0,
				// NULL or an empty string, and CreationDate gets CURRENT_TIMESTAMP. Otherwise an
				// empty quoted string is written.
				if (value == null || value.trim().equals("")) {
					if (defaultsUsed) {
						if (columnTypes.get(i).equals("INTEGER")) {
							value = "0";
							sqlQuote = "";
						} else if (columnTypes.get(i).equals("DECIMAL")) {
							value = "0.0";
							sqlQuote = "";
						} else if (columnTypes.get(i).equals("TIMESTAMP")) {
							value = null;
							sqlQuote = "";
						} else {
							value = "";
							sqlQuote = "'";
						}
						if (CaseInsensitiveMap.normalizeKey(column).equals(
								CaseInsensitiveMap.normalizeKey("CreationDate"))) {
							value = "CURRENT_TIMESTAMP";
							sqlQuote = "";
						}
					} else {
						value = "";
						sqlQuote = "'";
					}
				}
				if(CaseInsensitiveMap.normalizeKey(column).equals(CaseInsensitiveMap.normalizeKey("CustomerNumber"))){
					value = CaseInsensitiveMap.normalizeKey(value);
				}				
				// Quotes inside a quoted literal are doubled
				if (value != null && "'".equals(sqlQuote)) {
					value = value.replace("'", "''");
				}
				// Unquoted values must be numeric literals
				if (value != null && "".equals(sqlQuote)
						&& !"CURRENT_TIMESTAMP".equals(value)
						&& !isNumericLiteral(value)) {
					// A non-numeric value in an unquoted column such as INTEGER is quoted here.
					// For example, 12a becomes '12a'.
					value = "'" + value.replace("'", "''") + "'";
				}
				if (i == 0) {
					s1 = "(" + column;
					s2 = "VALUES (" + sqlQuote + value + sqlQuote;
				}
				if (i != 0) {
					s1 = s1 + ", " + column;
					s2 = s2 + ", " + sqlQuote + value + sqlQuote;
				}
			}
			s1 = s1 + ")";
			s2 = s2 + ")";
			runUpdate(qu + " " + s1 + " " + s2);

			// The refresh must run before the search below so that the new row is in the table.
			// The matching row is then selected, and setting i to the row count ends the loop at
			// the first match.
			refreshButton.doClick();

			buildDetailPanel();
			for (int i = 0; i < getTable().getRowCount(); i++) {
				if (getTable().getValueAt(i,
						findColumnIndex("CustomerNumber")).toString().equals(cn)) {
					activeRow = i;
					SoldItemsPanel2.selectedRow = activeRow;
					getTable().changeSelection(SoldItemsPanel2.selectedRow, 0,
							false, false);
					buildDetailPanel();
					i = getTable().getRowCount();
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * BigDecimal accepts forms like "12", "-3.5" and "1E3", and rejects "" and "12a".
	 */
	private static boolean isNumericLiteral(String value) {
		try {
			new BigDecimal(value.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	protected int countCustomers(String cn, String cscn) {
		String qu = "SELECT count(*) FROM CUSTOMER as t1 ";
		qu = qu + " WHERE ";
		qu = qu + "CustomerNumber" + " = ";
		qu = qu + "'" + cn.trim().replace("'", "''") + "'";
		qu = qu + " and ";
		qu = qu + "CustomerSubNumber" + " = ";
		qu = qu + "'" + cscn.trim().replace("'", "''") + "'";
		try {
			// The whole statement, literals included, goes through normalizeKey, which matches the
			// normalized cn stored on insert.
			qu = CaseInsensitiveMap.normalizeKey(qu);
			r1 = stmt.executeQuery(qu);
			ResultSetMetaData metaData = r1.getMetaData();
			// The count is kept in the static currentRow2, and 0 is returned when no row is read.
			currentRow2 = 0;
			while (r1.next()) {
				currentRow2 = r1.getInt(metaData.getColumnLabel(1));
			}
		} catch (SQLException e) {
			new ErrorDialog(null, e, "C5772M1", 1);
		}
		return currentRow2;
	}

	/**
	 * Numeric values are reformatted through float with cf, and a parse error leaves the value
	 * unchanged. Date values are parsed and reformatted with the same date format, and a failure
	 * opens an error dialog.
	 */
	private String formatValue(String key, String value) {
		try {
			if (value != null && indexOf3(numericColumns, key) > -1) {
				value = value.trim();
				BigDecimal bdec = new BigDecimal(value);
				value = cf.format(bdec.floatValue());
			}
		} catch (Exception e) {

		}

		try {
			if (value != null) {
				Arrays.sort(dateColumns);
				if (indexOf3(dateColumns, key) > -1) {
					value = value.trim();
					value = getDateFormat().format(getDateFormat().parse(value))
							.toString();
				}
			}
		} catch (Exception e) {
			new ErrorDialog(null, e, "C4788A1", 2);
		}
		return value;
	}

	/**
	 * Only the first columnCount2 columns are searched, and -1 means no match.
	 */
	public static int findColumnIndex(String columnName) {
		columnName = CaseInsensitiveMap.normalizeKey(columnName);
		for (int i = 0; i < columnCount2; i++) {
			if (columnName.equals(CaseInsensitiveMap
					.normalizeKey(getTable().getColumnName(i).toString()))) {
				return i;
			}
		}
		return -1;
	}

	protected void deleteRecord() {
		int row = getTable().getSelectedRow() + 1;
		String cn = "";
		int n = -1;
		while (n == -1) {
			String[] options = { Messages.getMessage("SoldItems.Yes"),
					Messages.getMessage("SoldItems.Cancel") };
			n = JOptionPane
					.showOptionDialog(
							null,
							Messages.getMessage("SoldItems.DeleteRecordReally"),
							Messages.getMessage("SoldItems.DeleteRecord"), JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.PLAIN_MESSAGE, null, options,
							options[0]);

			Object valueColumn1;
			Object valueColumn2;
			String where;
			// Is this really a table with an unique or primary key?
			valueColumn1 = getTable().getValueAt(getTable().getSelectedRow(),
					SoldItemsPanel2.findColumnIndex("CustomerNumber"));
			valueColumn2 = getTable().getValueAt(getTable().getSelectedRow(),
					SoldItemsPanel2.findColumnIndex("CustomerSubNumber"));
			// The WHERE clause uses "is null" where a key value is null, so rows with missing keys
			// can still be matched.
			if (valueColumn1 != null && valueColumn2 != null)
				where = "CustomerNumber" + " = " + "'" + valueColumn1.toString().replace("'", "''") + "'"
						+ " and " + "CustomerSubNumber" + " = "
						+ "'" + valueColumn2.toString().replace("'", "''") + "'";
			else if (valueColumn1 != null && valueColumn2 == null)
				where = "CustomerNumber" + " = " + "'" + valueColumn1.toString().replace("'", "''") + "'"
						+ " and " + "CustomerSubNumber" + " is null";
			else if (valueColumn1 == null && valueColumn2 == null)
				where = "CustomerNumber" + " is null" + " and "
						+ "CustomerSubNumber" + " is null";
			else
				where = "CustomerNumber" + " is null";
			switch (n) {
			case JOptionPane.YES_OPTION: {
				runUpdate("delete FROM " + tableName + " WHERE " + where);
				refreshButton.doClick();
				break;
			}
			case JOptionPane.NO_OPTION: {
				break;
			}
			default: {
				JOptionPane.showMessageDialog(null, Messages.getMessage("SoldItems.ChooseAValidOption"));
				break;
			}
			}
		}

	}

}
