package org.selvevel.sales;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.LicenseCipher;
import org.selvevel.support.Messages;
import org.selvevel.support.ProfileTemplate;

public class SoldItemsPanel2 extends JSplitPane implements ActionListener {

	private static JTable soldItemsTable;
	private static Statement statement;
	private static String tableName = "";
	public static JPanel resultPanel = new JPanel();
	private static Properties settings = new Properties();
	private static Properties cachedSettings = new Properties();
	private static String currentProfile = "";
	private static int currentRow2;
	private JPanel detailsPanel;
	static ArrayList columnTypes = new ArrayList();
	private static ResultSet resultSet2;
	private JCheckBox headerCheckBox;
	private static int fieldCount;
	public static JLabel[] fieldLabels;
	public static JTextArea[] valueAreas;
	private static String cachedText;
	private static String mailUser;
	private static String mailPassword;
	private static int counter = 0;

	protected static String sortKey;
	private static String datePattern;
	private static JMenuItem exportMenuItem;
	private static boolean locked;
	private static String[] customerKeys = {"CUSTOMERNUMBER", "CUSTOMERSUBNUMBER", "STATUS", "CREATIONDATE",
		"MODIFICATIONDATE"};
	private static String[] section2Keys = new String[]{};
	private static String[] section3Keys = new String[]{};
	private static String[] section5Keys = new String[]{};
	private static String[] section6Keys = new String[]{};
	private static String[] paypalKeys = {"PAYPALEMAIL", "CREDITLIMIT", "PAYMENT", "DISCOUNT"};
	private static String[] section8Keys = new String[]{};
	private static String[] section9Keys = new String[]{};
	private static String[] customerNumberKeys = {"CUSTOMERNUMBER", "CUSTOMERSUBNUMBER"};
	private static String[] contactKeys = {"TELEPHONENUMBER1", "TELEPHONENUMBER2", "MOBILEPHONE", "FAXNUMBER",
		"EMAIL", "WEBSITE", "LANGUAGE", "CURRENCY"};
	private static String[] section13Keys = new String[]{};
	private static String[] section14Keys = new String[]{};
	private static String[] bankKeys = {"BANKNAME", "BANKACCOUNTOWNER", "BANKACCOUNTNUMBER", "BANKCODENUMBER",
		"BANKIBANNUMBER", "BANKBIC_SWIFT"};
	private static String[] noticeKeys = {"NOTICE"};
	private static String[] vatFieldNames = {"VATNUMBER", "VATIDNUMBER"};
	private static String[] section19Keys = new String[]{};
	private static String[] dateKeys = {"CREATIONDATE", "MODIFICATIONDATE", "STATUS"};

	private static JPanel customerPanel = new JPanel();
	private static JPanel fieldPanel2 = new JPanel();
	private static JPanel fieldPanel3 = new JPanel();
	private static JPanel fieldPanel4 = new JPanel();
	private static JPanel fieldPanel5 = new JPanel();
	private static JPanel fieldPanel6 = new JPanel();
	private static JPanel fieldPanel7 = new JPanel();
	private static JPanel buttonPanel = new JPanel();
	private static JPanel fieldPanel9 = new JPanel();
	private static JPanel fieldPanel10 = new JPanel();
	private static JPanel customerNumberPanel = new JPanel();
	private static JPanel fieldPanel12 = new JPanel();
	private static JPanel contactPanel = new JPanel();
	private static JPanel fieldPanel14 = new JPanel();
	private static JPanel fieldPanel15 = new JPanel();
	private static JPanel bankPanel = new JPanel();
	private static JPanel fieldPanel17 = new JPanel();
	private static JPanel fieldPanel18 = new JPanel();
	private static JPanel fieldPanel19 = new JPanel();
	private static JPanel fieldPanel20 = new JPanel();

	private static JPanel datePanel = new JPanel();

	private static GridBagConstraints[] constraintsCache = new GridBagConstraints[21];
	private static int[] gridUsage = new int[21];
	private static DateFormat dateFormat;

	private static JTabbedPane tabbedPane = new JTabbedPane();

	/**
	 * Looks up the key in registration.properties and returns the value stored
	 * under the resulting key in the current profile's ebay.properties.
	 */
	private static String getEbaySetting(String key) {
		// Two-step lookup: registration.properties under the working directory maps key to a
		// second key. That key is then read from ebay.properties of the active profile.
		String registrationFile = System.getProperty("user.dir") + System.getProperty("file.separator")
			+ "properties" + System.getProperty("file.separator") + "registration.properties";
		String ebayKey = new ProfileTemplate(registrationFile, key).getValue();
		String ebayFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile"
			+ System.getProperty("file.separator") + ProfileManager.getProfileName()
			+ System.getProperty("file.separator") + "properties" + System.getProperty("file.separator")
			+ "ebay.properties";
		return new ProfileTemplate(ebayFile, ebayKey).getValue();
	}

	/**
	 * Supplies the mail login. mailPassword is kept encrypted and is decrypted with LicenseCipher
	 * on each authentication request.
	 */
	static class MailAuthenticator extends Authenticator {
		@Override
		public PasswordAuthentication getPasswordAuthentication() {
			return new PasswordAuthentication(SoldItemsPanel2.mailUser,
				LicenseCipher.decrypt(LicenseCipher.getKey(), SoldItemsPanel2.mailPassword));
		}
	}

	public void refresh() {
	}

	public void setColumnHeader(JTable table, int columnIndex, String headerText) {
		table.getColumnModel().getColumn(columnIndex).setHeaderValue(headerText);
	}

	/**
	 * Returns the number of rows of the current table.
	 * 
	 * @return the rowcount, or 0 if locked or if an error occurs.
	 */
	public static int countRows() {
		// The count is read back by its alias, so the alias here and in getInt must stay the same.
		String sql = "SELECT count(*) AS rowcountWithoutWhereStatement FROM " + tableName + " as t1 ";
		// Returns 0 both when locked and when the query fails, so callers cannot tell an empty
		// table from an error.
		if (!isLocked()) {
			try {
				sql = CaseInsensitiveMap.normalizeKey(sql);
				ResultSet rs = statement.executeQuery(sql);
				rs.next();
				int rowCount = rs.getInt("rowcountWithoutWhereStatement");
				rs.close();
				return rowCount;
			} catch (SQLException e) {
				return 0;
			}
		} else {
			return 0;
		}
	}

	public static void setLocked(boolean locked) {
		SoldItemsPanel2.locked = locked;
	}

	public static boolean isLocked() {
		return locked;
	}

	public static void setTable(JTable table) {
		SoldItemsPanel2.soldItemsTable = table;
	}

	public static JTable getTable() {
		return soldItemsTable;
	}

	public static void sortKeys() {
		Arrays.sort(customerKeys);
		Arrays.sort(section1Keys);
		Arrays.sort(section2Keys);
		Arrays.sort(section3Keys);
		Arrays.sort(section4Keys);
		Arrays.sort(section5Keys);
		Arrays.sort(section6Keys);
		Arrays.sort(paypalKeys);
		Arrays.sort(section8Keys);
		Arrays.sort(section9Keys);
		Arrays.sort(customerNumberKeys);
		Arrays.sort(section11Keys);
		Arrays.sort(contactKeys);
		Arrays.sort(section13Keys);
		Arrays.sort(section14Keys);
		Arrays.sort(bankKeys);
		Arrays.sort(noticeKeys);
		Arrays.sort(section18Keys);
		Arrays.sort(vatFieldNames);
		Arrays.sort(section19Keys);
		Arrays.sort(dateKeys);
	}

	public static void addFieldRow(int currentRecord, String colName, String colLabel, String colType) {
		int panelNumber = -1;
		JLabel titleLabel = new JLabel(colLabel);
		titleLabel.setName(colName);
		JCheckBox tempValue = new JCheckBox(colLabel);
		JComponent fieldComponent;

		// Text that reads "true" or "false" (any case, surrounding blanks ignored) is shown as a
		// checkbox instead of the text area.
		if (valueAreas[currentRecord].getText().toString().toLowerCase().trim().equals("false")
			|| valueAreas[currentRecord].getText().toString().toLowerCase().trim().equals("true")) {
			tempValue = new JCheckBox("", Boolean.parseBoolean(valueAreas[currentRecord].getText().toString()));
			tempValue.setEnabled(true);
			fieldComponent = tempValue;
		} else {
			// A literal "null" text is blanked before display.
			if (valueAreas[currentRecord] == null || valueAreas[currentRecord].getText().trim().equals("null")) {
				valueAreas[currentRecord].setText("");
			}
			fieldComponent = valueAreas[currentRecord];
			valueAreas[currentRecord].setMargin(new Insets(2, 5, 2, 5));
			valueAreas[currentRecord].setBorder(BorderFactory.createTitledBorder(""));
		}

		// A column can match several key arrays (CUSTOMERNUMBER is in customerKeys and
		// customerNumberKeys, STATUS in customerKeys and dateKeys). The same component is added to
		// each match, and a Swing component has one parent, so the last matching panel in this
		// order ends up holding it.
		if (indexOf3(customerKeys, colName) > -1) {
			addToPanel(0, customerKeys, customerPanel, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(section1Keys, colName) > -1) {
			addToPanel(1, section1Keys, fieldPanel2, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(section2Keys, colName) > -1) {
			addToPanel(2, section2Keys, fieldPanel3, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(section3Keys, colName) > -1) {
			addToPanel(3, section3Keys, fieldPanel4, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(section4Keys, colName) > -1) {
			addToPanel(4, section4Keys, fieldPanel5, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(section5Keys, colName) > -1) {
			addToPanel(5, section5Keys, fieldPanel6, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(section6Keys, colName) > -1) {
			addToPanel(6, section6Keys, fieldPanel7, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(paypalKeys, colName) > -1) {
			addToPanel(7, paypalKeys, buttonPanel, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(section8Keys, colName) > -1) {
			addToPanel(8, section8Keys, fieldPanel9, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(section9Keys, colName) > -1) {
			addToPanel(9, section9Keys, fieldPanel10, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(customerNumberKeys, colName) > -1) {
			addToPanel(10, customerNumberKeys, customerNumberPanel, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(section11Keys, colName) > -1) {
			addToPanel(11, section11Keys, fieldPanel12, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(contactKeys, colName) > -1) {
			addToPanel(12, contactKeys, contactPanel, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(section13Keys, colName) > -1) {
			addToPanel(13, section13Keys, fieldPanel14, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(section14Keys, colName) > -1) {
			addToPanel(14, section14Keys, fieldPanel15, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(bankKeys, colName) > -1) {
			addToPanel(15, bankKeys, bankPanel, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(noticeKeys, colName) > -1) {
			addToPanel(16, noticeKeys, fieldPanel17, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(section18Keys, colName) > -1) {
			addToPanel(17, section18Keys, fieldPanel18, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(vatFieldNames, colName) > -1) {
			addToPanel(18, vatFieldNames, fieldPanel19, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(section19Keys, colName) > -1) {
			addToPanel(19, section19Keys, fieldPanel20, colName, titleLabel, fieldComponent);
		}
		if (indexOf3(dateKeys, colName) > -1) {
			addToPanel(20, dateKeys, datePanel, colName, titleLabel, fieldComponent);
		}
	}

	/**
	 * Places one label/value pair in a two-column GridBag: label in column 0, value in column 1,
	 * both on the row given by the key's index in keyArray. panelNumber must be 0..20 to fit the
	 * 21-slot arrays, and constraintsCache[panelNumber] must already be set. One constraints
	 * object per panel is reused for both adds; GridBagLayout copies the constraints on add, so
	 * the later changes do not move the label.
	 */
	public static void addToPanel(int panelNumber, String[] keyArray, JPanel fieldPanel, String colName,
		JLabel titleLabel, JComponent fieldComponent) {
		// Counts every component pair added to this panel.
		gridUsage[panelNumber]++;
		constraintsCache[panelNumber].anchor = GridBagConstraints.FIRST_LINE_START;
		constraintsCache[panelNumber].fill = GridBagConstraints.NONE;
		constraintsCache[panelNumber].gridx = 0;
		// Row follows array order, so sortKeys() before layout gives alphabetical rows. For
		// example, sorted contactKeys puts EMAIL on row 0 and WEBSITE on row 7.
		constraintsCache[panelNumber].gridy = indexOf3(keyArray, colName);
		constraintsCache[panelNumber].weightx = 0;
		constraintsCache[panelNumber].weighty = 0;
		constraintsCache[panelNumber].gridwidth = 1;
		constraintsCache[panelNumber].gridheight = 1;
		constraintsCache[panelNumber].insets = new Insets(5, 5, 2, 5);
		fieldPanel.add(titleLabel, constraintsCache[panelNumber]);

		// Only anchor, fill, weights, gridx and insets change for the value cell; gridy is the
		// same so it shares the label's row.
		constraintsCache[panelNumber].anchor = GridBagConstraints.WEST;
		constraintsCache[panelNumber].fill = GridBagConstraints.BOTH;
		constraintsCache[panelNumber].gridy = indexOf3(keyArray, colName);
		constraintsCache[panelNumber].weightx = 2;
		constraintsCache[panelNumber].weighty = 1;

		constraintsCache[panelNumber].gridwidth = 1;
		constraintsCache[panelNumber].gridheight = 1;

		constraintsCache[panelNumber].gridx = 1;
		constraintsCache[panelNumber].insets = new Insets(0, 5, 2, 5);
		fieldPanel.add(fieldComponent, constraintsCache[panelNumber]);
	}

	/**
	 * Returns the index of the key in the array starting with 0
	 * 
	 * @param keyArray
	 * @param key
	 * @return index or -1, if the key does not occur in the array
	 */
	public static int indexOf3(String[] keyArray, String key) {
		// Linear scan with exact, case-sensitive match; the first occurrence wins.
		for (int keyNumber = 0; keyNumber < keyArray.length; keyNumber++) {
			if (keyArray[keyNumber].equals(key)) {
				return keyNumber;
			}
		}
		return -1;
	}

	/**
	 * exports a JTable model into a file
	 * 
	 * @param table
	 * @param columns
	 * @param separator
	 * @param bestand
	 * @throws IOException
	 */
	public void exportTable(JTable table, String[] columns, String separator, File bestand) throws IOException {
		boolean firstColumn = true;
		TableModel model = table.getModel();
		FileWriter out = new FileWriter(bestand);
		// "[TAB]" and "[EMPTY]" are placeholders for a tab and for no separator.
		if (separator.equals("[TAB]")) {
			separator = "\t";
		}
		if (separator.equals("[EMPTY]")) {
			separator = "";
		}
		// The header row is written only when the header checkbox is selected. firstColumn starts
		// true, so the header needs no reset.
		if (headerCheckBox.isSelected()) {
			// Kopfzeile
			for (int columnNumber = 0; columnNumber < columns.length; columnNumber++) {
				for (int modelColumnNumber = 0; modelColumnNumber < model.getColumnCount(); modelColumnNumber++) {
					if (columns[columnNumber].equals(model.getColumnName(modelColumnNumber))) {
						String value;
						if (model.getColumnName(modelColumnNumber) == null) {
							value = "null";
						} else {
							value = model.getColumnName(modelColumnNumber).toString();
						}
						if (firstColumn) {
							out.write(value);
							firstColumn = false;
						} else {
							out.write(separator + value);
						}
					}
				}
			}
			out.write(System.getProperty("line.separator"));
		}
		// Daten
		for (int rowNumber = 0; rowNumber < model.getRowCount(); rowNumber++) {
			// Reset for each row so no row starts with a separator.
			firstColumn = true;
			for (int columnNumber = 0; columnNumber < columns.length; columnNumber++) {
				for (int modelColumnNumber = 0; modelColumnNumber < model.getColumnCount(); modelColumnNumber++) {
					if (columns[columnNumber].equals(model.getColumnName(modelColumnNumber))) {
						String value;
						// Null cells are written as the text "null" and then passed through
						// formatValue like any other value.
						if (model.getValueAt(rowNumber, modelColumnNumber) == null) {
							value = "null";
						} else {
							value = model.getValueAt(rowNumber, modelColumnNumber).toString();
						}
						value = formatValue(model.getColumnName(modelColumnNumber), value);
						if (firstColumn) {
							out.write(value);
							firstColumn = false;
						} else {
							out.write(separator + value);
						}
					}
				}
			}
			out.write(System.getProperty("line.separator"));
		}
		out.close();
	}

	/**
	 * @param dateFormat
	 *            the dateFormat to set
	 */
	public static void setDateFormat(DateFormat dateFormat) {
		SoldItemsPanel2.dateFormat = dateFormat;
	}

	/**
	 * @return the dateFormat
	 */
	public static DateFormat getDateFormat() {
		return dateFormat;
	}

	/**
	 * Loads the columns of the current table into labels and value areas
	 */
	public static void loadColumns() {
		// Keeps resultSet2 open after building the arrays, with currentRow2 reset to 0.
		String sql = "SELECT * FROM " + tableName;
		try {
			sql = CaseInsensitiveMap.normalizeKey(sql);
			resultSet2 = statement.executeQuery(sql);
			ResultSetMetaData metaData = resultSet2.getMetaData();
			columnTypes = new ArrayList();
			int colNumber = metaData.getColumnCount();
			// fieldCount is the last 0-based column index; 5 columns give 4.
			fieldCount = colNumber - 1;
			fieldLabels = new JLabel[colNumber];
			valueAreas = new JTextArea[colNumber];
			currentRow2 = 0;
			for (int i = 1; i <= colNumber; i++) {
				String colName = metaData.getColumnLabel(i);
				String colType = resultSet2.getMetaData().getColumnTypeName(i);
				// JDBC columns are 1-based, the arrays 0-based. Column i lands at index i - 1 in
				// columnTypes, fieldLabels and valueAreas.
				columnTypes.add(i - 1, colType);
				String colLabel = Messages.getMessage(colName);
				fieldLabels[i - 1] = new JLabel();
				fieldLabels[i - 1].setName(colName);
				// The label text is the localized message for the column name, split at camel-case
				// boundaries.
				fieldLabels[i - 1].setText(splitCamelCase(colLabel));
				valueAreas[i - 1] = new JTextArea();
				valueAreas[i - 1].setName(colName + "_value");
				valueAreas[i - 1].setText("");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Standalone start: sets a profile, connects, and shows the panel in its own frame. Closing
	 * the frame disposes only that frame.
	 */
	public static void main(String[] args) {
		ProfileManager.setProfile("testuser_all4bay");
		SoldItemsPanel2 soldItemsPanel2;
		try {
			soldItemsPanel2 = new SoldItemsPanel2();
			JSplitPane panel = soldItemsPanel2
				.initialize(ProfileManager.getProfileName(), SoldItemsPanel.connect(ProfileManager
					.getProfileName()));
			JFrame jFrame = new JFrame();
			jFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			jFrame.add(panel);
			jFrame.pack();
			jFrame.setVisible(true);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
