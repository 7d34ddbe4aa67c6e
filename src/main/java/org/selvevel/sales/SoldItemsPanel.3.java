package org.selvevel.sales;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import org.selvevel.support.Messages;

public class SoldItemsPanel extends JPanel implements ActionListener {
	static JScrollPane scrollPane;
	private static Statement statement;
	private static Properties appProperties = new Properties();
	private static Properties systemProperties = new Properties();
	private static Properties dbProperties = new Properties();
	private static Properties invoiceProperties = new Properties();
	private static Properties emailProperties = new Properties();
	private static Properties handlingProperties = new Properties();
	public static Properties settings = new Properties();
	private static Properties ebayProperties = new Properties();
	private String[] columnNames2;
	/**
	 * Order matters: position j here matches filterCombos[j] and columnNames2[j].
	 */
	ArrayList items = new ArrayList();
	private static String sqlWhereStatement = "";
	private static String sqlWhereTimeStatement = "";
	private static String storedSqlWhereStatement = "";
	private static String sqlWhereStatusStatement = "";
	private static String filterTimeFrom = "";
	private static String filterTimeTo = "";
	private static String lastFilterTimeFrom = "";
	private static String lastFilterTimeTo = "";
	private JComboBox[] filterCombos;
	private static IndexComboBox filterTimeComboBox;
	private static IndexComboBox filterStatusComboBox;
	private String sqlString;
	private static boolean useFilter;
	protected static boolean showTurnoverOverview;
	protected static String turnOverSelectionButton;
	private JPanel contentPanel = new JPanel();
	private String filterKey;
	private JOptionPane messagePane;
	private ActionListener actionListener;
	protected static ArrayList rowList;
	private JButton applyButton;
	private JButton cancelButton;
	private JToolBar toolBar;
	private static String labelTemplateDirectory = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "label";
	public static String configPath;
	static boolean lastDetailsVisible;
	private static String lastFilterTimeLabelText;
	private static String lastFilterStatusLabelText;
	private static int lastFilterTimeComboBoxSelectedIndex;
	private static int lastFilterStatusComboBoxSelectedIndex;
	private static int lastPositionFromVisible;
	private static int lastInvisiblePosition;
	private static int lastTableSelectedRow;
	private static FileInputStream settingsInputStream;
	private static String filterTimeLabelText = "";
	private static String filterStatusLabelText = "";
	private static int filterTimeComboBoxSelectedIndex = 0;
	private static int filterStatusComboBoxSelectedIndex = 0;
	protected static String lastSavedSqlWhereTimeStatement;
	protected static String lastSavedSqlWhereStatement;
	protected static String lastSavedSqlWhereStatusStatement;
	static boolean detailsVisible;
	protected static int collapsedScrollPosition;
	protected static int columnWidth;
	protected static int tableSelectedRow;
	private static boolean lastShowTurnoverOverview;
	private static String lastTurnOverSelectionButton;
	private static boolean initialized;
	private static JTabbedPane tabbedPane = new JTabbedPane();
	private static String primaryInvoiceKey;
	private static String secondaryInvoiceKey;
	private static String itemId;

	/**
	 * Loads the global files from user.dir/properties and the profile files from
	 * user.dir/profile/<profile>/properties. store.properties is read last because applyProperties
	 * reads settings. If any file cannot be opened or read, the remaining files are not loaded and
	 * applyProperties is not run.
	 */
	static void loadProperties() {
		try {
			FileInputStream inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "app.properties");
			appProperties.load(inputStream);
			inputStream.close();
			inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "system.properties");
			systemProperties.load(inputStream);
			inputStream.close();
			inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "db.properties");
			dbProperties.load(inputStream);
			inputStream.close();
			// This folder name comes from ProfileResolver rather than straight from
			// ProfileManager.getProfileName(), unlike the other profile files.
			inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileResolver.resolveProfileName(System.getProperty("user.dir"), System.getProperty("file.separator"), ProfileManager.getProfileName()) + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "invoice.properties");
			invoiceProperties.load(inputStream);
			inputStream.close();
			inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "handling.properties");
			handlingProperties.load(inputStream);
			inputStream.close();
			inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "email.properties");
			emailProperties.load(inputStream);
			inputStream.close();
			inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "ebay.properties");
			ebayProperties.load(inputStream);
			inputStream.close();
			// Kept in a field because saveSettings writes back to this same file.
			configPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "store.properties";
			settingsInputStream = new FileInputStream(configPath);
			settings.load(settingsInputStream);
			settingsInputStream.close();
			applyProperties();

		} catch (IOException e) {
		}
	}

	/**
	 * Copies the loaded settings into the filter, scroll and selection state. It then snapshots
	 * them into the last* fields, so saveSettings finds nothing changed until the user changes
	 * something. Missing combo index keys keep their current values. LastPositionFromVisible,
	 * LastPositionFromInVisible and TableSelectedRow must be present and numeric, or Integer
	 * parsing throws NumberFormatException.
	 */
	public static void applyProperties() {
		useFilter = true;
		filterTimeLabelText = settings.getProperty("FilterTimeLabelText");
		filterTimeFrom = settings.getProperty("FilterTimeFrom");
		filterTimeTo = settings.getProperty("FilterTimeTo");
		filterStatusLabelText = settings.getProperty("FilterStatusLabelText");
		if (settings.getProperty("TimeComboBoxSelectedIndex") != null) {
			filterTimeComboBoxSelectedIndex = Integer.valueOf(settings.getProperty("TimeComboBoxSelectedIndex")).intValue();
		}
		if (settings.getProperty("StatusComboBoxSelectedIndex") != null) {
			filterStatusComboBoxSelectedIndex = Integer.valueOf(settings.getProperty("StatusComboBoxSelectedIndex")).intValue();
		}
		sqlWhereTimeStatement = settings.getProperty("SqlWhereTimeStatement");
		sqlWhereStatusStatement = settings.getProperty("SqlWhereStatusStatement");
		storedSqlWhereStatement = settings.getProperty("SqlWhereStatement");
		// DetailsVisibility comes from ProfileManager.settings, not from store.properties, and
		// saveSettings never writes it.
		detailsVisible = Boolean.parseBoolean(ProfileManager.settings.getProperty("DetailsVisibility"));
		collapsedScrollPosition = Integer.valueOf(settings.getProperty("LastPositionFromVisible")).intValue();
		columnWidth = Integer.valueOf(settings.getProperty("LastPositionFromInVisible")).intValue();
		tableSelectedRow = Integer.parseInt(settings.getProperty("TableSelectedRow"));
		showTurnoverOverview = Boolean.parseBoolean(settings.getProperty("ShowTurnoverOverview"));
		turnOverSelectionButton = settings.getProperty("TurnOverSelectionButton");
		lastSavedSqlWhereTimeStatement = sqlWhereTimeStatement;
		lastSavedSqlWhereStatusStatement = sqlWhereStatusStatement;
		lastSavedSqlWhereStatement = storedSqlWhereStatement;
		lastFilterTimeLabelText = filterTimeLabelText;
		lastFilterTimeFrom = filterTimeFrom;
		lastFilterTimeTo = filterTimeTo;
		lastFilterStatusLabelText = filterStatusLabelText;
		lastFilterTimeComboBoxSelectedIndex = filterTimeComboBoxSelectedIndex;
		lastFilterStatusComboBoxSelectedIndex = filterStatusComboBoxSelectedIndex;
		lastShowTurnoverOverview = showTurnoverOverview;
		lastTurnOverSelectionButton = turnOverSelectionButton;
		lastDetailsVisible = detailsVisible;
		lastPositionFromVisible = collapsedScrollPosition;
		lastInvisiblePosition = columnWidth;
		lastTableSelectedRow = tableSelectedRow;
		// The selection is restored only when getTable() returns a table, since settings can be
		// applied before the table exists.
		if (getTable() != null)
			getTable().changeSelection(tableSelectedRow, 0, false, false);
	}

	/**
	 * Captures the current selection, scroll position and combo indexes. store.properties is
	 * rewritten only when a tracked value differs from the last snapshot. getTable() is called
	 * without a null check, so the table must exist.
	 */
	public static void saveSettings() {
		// -1 means no row is selected. tableSelectedRow and the three keys then keep their
		// previous values.
		if (getTable().getSelectedRow() != -1) {
			tableSelectedRow = getTable().getSelectedRow();
			if (getTable().getRowCount() > 0) {
				// A null cell leaves the previously stored key unchanged.
				if (getTable().getValueAt(getTable().getSelectedRow(), findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")) != null) {
					secondaryInvoiceKey = getTable().getValueAt(getTable().getSelectedRow(), findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString();
				}
				if (getTable().getValueAt(getTable().getSelectedRow(), findColumn("Transaction_TransactionID")) != null) {
					primaryInvoiceKey = getTable().getValueAt(getTable().getSelectedRow(), findColumn("Transaction_TransactionID")).toString();
				}
				if (getTable().getValueAt(getTable().getSelectedRow(), findColumn("OrderTransaction_Transaction_Item_ItemID")) != null) {
					itemId = getTable().getValueAt(getTable().getSelectedRow(), findColumn("OrderTransaction_Transaction_Item_ItemID")).toString();
				}
			}
		}
		// Without a scroll pane both positions are stored as 0.
		if (scrollPane != null && scrollPane.getVerticalScrollBar().getValue() > -1) {
			collapsedScrollPosition = scrollPane.getVerticalScrollBar().getValue();
			columnWidth = scrollPane.getVerticalScrollBar().getValue();
		} else {
			collapsedScrollPosition = 0;
			columnWidth = 0;
		}
		if (filterTimeComboBox != null) {
			filterTimeComboBoxSelectedIndex = filterTimeComboBox.getSelectedIndex();
		}
		if (filterStatusComboBox != null) {
			filterStatusComboBoxSelectedIndex = filterStatusComboBox.getSelectedIndex();
		}
		// Status index 4 is never persisted; it is saved and compared as 0.
		if (filterStatusComboBoxSelectedIndex == 4) {
			filterStatusComboBoxSelectedIndex = 0;
		}

		// Only write the settings file when something changed since the last save
		if (lastSavedSqlWhereTimeStatement != sqlWhereTimeStatement || lastSavedSqlWhereStatusStatement != sqlWhereStatusStatement || lastSavedSqlWhereStatement != storedSqlWhereStatement || lastFilterTimeLabelText != filterTimeLabelText || lastFilterStatusLabelText != filterStatusLabelText || lastFilterTimeComboBoxSelectedIndex != filterTimeComboBoxSelectedIndex || lastFilterStatusComboBoxSelectedIndex != filterStatusComboBoxSelectedIndex
				|| lastPositionFromVisible != collapsedScrollPosition || lastInvisiblePosition != columnWidth || lastTableSelectedRow != tableSelectedRow || lastShowTurnoverOverview != showTurnoverOverview || lastTurnOverSelectionButton != turnOverSelectionButton) {
			settings.setProperty("FilterTimeLabelText", filterTimeLabelText);
			settings.setProperty("FilterTimeFrom", filterTimeFrom);
			settings.setProperty("FilterTimeTo", filterTimeTo);
			settings.setProperty("FilterStatusLabelText", filterStatusLabelText);
			settings.setProperty("TimeComboBoxSelectedIndex", Integer.toString(filterTimeComboBoxSelectedIndex));
			settings.setProperty("StatusComboBoxSelectedIndex", Integer.toString(filterStatusComboBoxSelectedIndex));
			settings.setProperty("SqlWhereStatement", sqlWhereStatement);
			settings.setProperty("SqlWhereTimeStatement", sqlWhereTimeStatement);
			if (filterTimeFrom != null) {
				settings.setProperty("FilterTimeFrom", filterTimeFrom);
			} else {
				settings.setProperty("FilterTimeFrom", "");
			}
			if (filterTimeTo != null) {
				settings.setProperty("FilterTimeTo", filterTimeTo);
			} else {
				settings.setProperty("FilterTimeTo", "");
			}
			settings.setProperty("LastPositionFromVisible", Integer.toString(collapsedScrollPosition).toString());
			settings.setProperty("LastPositionFromInVisible", Integer.toString(columnWidth).toString());
			settings.setProperty("TableSelectedRow", Integer.toString(tableSelectedRow));
			settings.setProperty("ShowTurnoverOverview", new Boolean(showTurnoverOverview).toString());
			settings.setProperty("TurnOverSelectionButton", turnOverSelectionButton);
			try {
				// The whole settings object is stored, so keys read from store.properties and not
				// set here are written back unchanged.
				FileOutputStream outputStream = new FileOutputStream(configPath);
				settings.store(outputStream, "Properties");
				outputStream.close();
			} catch (FileNotFoundException e) {
				new org.selvevel.support.ErrorDialog(null, e, "SI1399A1", 1);
			} catch (IOException e) {
				new org.selvevel.support.ErrorDialog(null, e, "SI1401A1", 1);
			}

			// The snapshot is refreshed even when the write above failed, so the file is written
			// again only after another tracked value changes.
			lastSavedSqlWhereTimeStatement = sqlWhereTimeStatement;
			lastSavedSqlWhereStatusStatement = sqlWhereStatusStatement;
			lastSavedSqlWhereStatement = storedSqlWhereStatement;
			lastFilterTimeLabelText = filterTimeLabelText;
			lastFilterTimeFrom = filterTimeFrom;
			lastFilterTimeTo = filterTimeTo;
			lastFilterStatusLabelText = filterStatusLabelText;
			lastFilterTimeComboBoxSelectedIndex = filterTimeComboBoxSelectedIndex;
			lastFilterStatusComboBoxSelectedIndex = filterStatusComboBoxSelectedIndex;
			lastPositionFromVisible = collapsedScrollPosition;
			lastInvisiblePosition = columnWidth;
			lastTableSelectedRow = tableSelectedRow;
			lastShowTurnoverOverview = showTurnoverOverview;
			lastTurnOverSelectionButton = turnOverSelectionButton;
		}
	}

	/**
	 * Rereads only the details flag and moves its snapshot too, so the reload alone does not count
	 * as a change.
	 */
	public static void reloadDetailsVisibility() {
		detailsVisible = Boolean.parseBoolean(ProfileManager.settings.getProperty("DetailsVisibility"));
		lastDetailsVisible = detailsVisible;
	}

	/**
	 * Builds one label and one editable combo per column in items. Each combo is filled with the
	 * distinct values of that column from SOLDITEMS under sqlWhereStatement, after an [All] entry.
	 * Row 1 holds the heading and column j uses row j + 2, with the label at x 0 and the combo at
	 * x 1. statement must be set before this runs.
	 */
	private JScrollPane buildFilterPane() {
		JPanel panel = new javax.swing.JPanel();
		JScrollPane upperPanel = new javax.swing.JScrollPane();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		int line = 0;
		int rowNumber = 0;
		JLabel filterLabel = new JLabel();
		filterLabel.setText(Messages.getMessage("SoldItems.SelectTheFileringCombination"));
		constraints.ipadx = 0;
		constraints.ipady = 10;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.insets = new java.awt.Insets(5, 5, 5, 5);
		constraints.gridx = line;
		constraints.gridy = ++rowNumber;
		panel.add(filterLabel, constraints);
		Object[] tempItems = items.toArray();

		filterCombos = new JComboBox[tempItems.length];
		JLabel[] columnLabels = new JLabel[tempItems.length];

		for (int j = 0; j < tempItems.length; j++) {
			line = 0;
			filterCombos[j] = new JComboBox();
			filterCombos[j].setName(tempItems[j].toString());
			columnLabels[j] = new JLabel();
			columnLabels[j].setText(Messages.getMessage(tempItems[j].toString()));
			filterCombos[j].setEditable(true);

			constraints.ipadx = 0;
			constraints.ipady = 0;
			constraints.fill = GridBagConstraints.NONE;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.insets = new java.awt.Insets(5, 5, 5, 5);
			constraints.gridx = line;
			constraints.gridy = ++rowNumber;
			panel.add(columnLabels[j], constraints);

			constraints.ipadx = 0;
			constraints.ipady = 0;
			constraints.fill = GridBagConstraints.NONE;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.insets = new java.awt.Insets(5, 5, 5, 5);
			constraints.gridx = ++line;
			constraints.gridy = rowNumber;
			panel.add(filterCombos[j], constraints);
			buildWhereClause2();
			try {
				sqlString = "select " + tempItems[j].toString();
				sqlString += " " + "from SOLDITEMS";
				sqlString += " " + sqlWhereStatement;
				// group by gives one row per distinct value, and order by lists them sorted.
				sqlString += " " + "group by " + tempItems[j].toString();
				sqlString += " " + "order by " + tempItems[j].toString();
				sqlString = org.selvevel.support.CaseInsensitveMap.normalizeKey(sqlString);
				ResultSet resultSet = statement.executeQuery(sqlString);
				// Counts from 1 because slot 0 holds the [All] entry, so the third result row is
				// selected with index 3.
				int index = 0;
				filterCombos[j].addItem(Messages.getMessage("SoldItems.[All]"));
				while (resultSet.next()) {
					index++;
					filterCombos[j].addItem(resultSet.getString(1));
					// columnNames2[j] holds the text chosen for this column by applyComboFilters,
					// so rebuilding the pane preselects the earlier choice. It must be at least as
					// long as items.
					if (columnNames2[j].equals(resultSet.getString(1))) {
						filterCombos[j].setSelectedIndex(index);
					}
				}
				// The listener is added only after the combo is filled, because addItem and
				// setSelectedIndex fire action events, and an earlier listener would react to the
				// initial fill.
				filterCombos[j].addActionListener(new ComboItemListener(j));
				resultSet.close();

			} catch (Exception e) {
				new org.selvevel.support.ErrorDialog(null, e, "SI1498A1", 1);
			}
		}

		upperPanel = new JScrollPane(panel);
		// The pane asks for half the main frame's preferred width and height.
		upperPanel.setPreferredSize(new Dimension(ProfileManager.mainFrame.getPreferredSize().width / 2, ProfileManager.mainFrame.getPreferredSize().height / 2));
		return upperPanel;
	}

	/**
	 * Keeps the index of the combo it is attached to, matching the positions in items and
	 * filterCombos.
	 */
	private class ComboItemListener implements ActionListener {
		int i = 0;
		private String selectedItem;

		public ComboItemListener(int i) {
			this.i = i;
		}

		@Override
		public void actionPerformed(ActionEvent e) {

		}
	}

	/**
	 * Builds sqlWhereStatusStatement from every combo not set to [All], joining conditions with "
	 * and ". Single quotes are doubled inside the literals. filterStatusLabelText is not cleared
	 * here, so new entries are appended to whatever it already holds, and it must not be null.
	 */
	private void applyComboFilters() {
		sqlWhereStatusStatement = "";
		Object[] tempItems = items.toArray();
		for (int j = 0; j < tempItems.length; j++) {
			String columnName = filterCombos[j].getName();
			String selectedText = filterCombos[j].getSelectedItem().toString();
			String filterText = selectedText;
			columnNames2[j] = selectedText;
			if (!selectedText.toLowerCase().equals(Messages.getMessage("SoldItems.[all]"))) {
				if (selectedText.indexOf("*") > -1) {
					// "*" in the combo text acts as an SQL wildcard
					filterText = selectedText.replaceAll("\\*", "\\%");
					if (sqlWhereStatusStatement.trim().equals("")) {
						sqlWhereStatusStatement = "lower(" + columnName + ") like " + "'" + filterText.replace("'", "''") + "'";
					} else {
						sqlWhereStatusStatement = sqlWhereStatusStatement + " and lower(" + columnName + ") like " + "'" + filterText.replace("'", "''") + "'";
					}
				} else if (sqlWhereStatusStatement.trim().equals("")) {
					sqlWhereStatusStatement = "lower(" + columnName + ") = " + "'" + filterText.replace("'", "''") + "'";
				} else {
					sqlWhereStatusStatement = sqlWhereStatusStatement + " and lower(" + columnName + ") = " + "'" + filterText.replace("'", "''") + "'";
				}
				// The whole clause is lowercased, values included, so it matches against
				// lower(column). For example, O'Brien* on column X gives lower(x) like
				// 'o''brien%'.
				sqlWhereStatusStatement = sqlWhereStatusStatement.toLowerCase();
				if (filterStatusLabelText.trim().equals("")) {
					filterStatusLabelText = columnName + " = " + filterText;
				} else {
					filterStatusLabelText = filterStatusLabelText + "<br>" + columnName + " = " + filterText;
				}
			}
		}
	}

	/**
	 * The upper-cased names serve both as SQL column names and as message keys for the labels.
	 * Their order fixes the row order and the index j used for filterCombos and columnNames2.
	 */
	private void addColumnNames() {
		items.add("Transaction_ShippingDetails_SellingManagerSalesRecordNumber".toUpperCase());
		items.add("Transaction_TransactionID".toUpperCase());
		items.add("OrderTransaction_Order_OrderID".toUpperCase());
		items.add("OrderTransaction_Transaction_Item_Title".toUpperCase());
		items.add("OrderTransaction_Transaction_Buyer_UserID".toUpperCase());
		items.add("OrderTransaction_Transaction_Buyer_Email".toUpperCase());
		items.add("Transaction_Buyer_Registrationaddress_Name".toUpperCase());
		items.add("OrderTransaction_Transaction_QuantityPurchased".toUpperCase());
		items.add("Transaction_TransactionPrice".toUpperCase());
		items.add("Transaction_ShippingServiceSelected_ShippingServiceCost".toUpperCase());
		items.add("TRANSACTION_ADJUSTMENTAMOUNT".toUpperCase());
		items.add("CustomerTotalPrice".toUpperCase());
		items.add("Transaction_Item_Currency".toUpperCase());
		items.add("Transaction_ShippingDetails_SalesTax_SalesTaxPercent".toUpperCase());
		items.add("OrderTransaction_Transaction_Item_ItemID".toUpperCase());
		items.add("OrderTransaction_Transaction_CreatedDate".toUpperCase());
		items.add("OrderTransaction_Transaction_Item_ListingType".toUpperCase());
		items.add("OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice".toUpperCase());
		items.add("OrderTransaction_Transaction_PaidTime".toUpperCase());
		items.add("OrderTransaction_Transaction_ShippedTime".toUpperCase());
		items.add("OrderTransaction_Transaction_Feedbackleft_Commenttype".toUpperCase());
		items.add("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE".toUpperCase());
		items.add("OrderTransaction_Transaction_TransactionID".toUpperCase());
		items.add("Transaction_Buyer_Registrationaddress_Name".toUpperCase());
		items.add("Transaction_Buyer_Registrationaddress_CityName".toUpperCase());
		items.add("Transaction_Buyer_Registrationaddress_StateOrProvince".toUpperCase());
		items.add("Transaction_Buyer_Registrationaddress_CountryName".toUpperCase());
		items.add("Transaction_Buyer_Registrationaddress_PostalCode".toUpperCase());
		items.add("Transaction_Buyer_Registrationaddress_Street1".toUpperCase());
		items.add("Transaction_Buyer_Registrationaddress_Street2".toUpperCase());
		items.add("Transaction_Buyer_BuyerInfo_ShippingAddress_Name".toUpperCase());
		items.add("Transaction_Buyer_BuyerInfo_ShippingAddress_CityName".toUpperCase());
		items.add("Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince".toUpperCase());
		items.add("Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName".toUpperCase());
		items.add("Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode".toUpperCase());
		items.add("Transaction_Buyer_BuyerInfo_ShippingAddress_Street1".toUpperCase());
		items.add("Transaction_Buyer_BuyerInfo_ShippingAddress_Street2".toUpperCase());
		items.add("Transaction_Buyer_Buyerinfo_Shippingaddress_Phone".toUpperCase());
		items.add("CustomerInvoiceNumber".toUpperCase());
		items.add("CustomerInvoiceDate".toUpperCase());
	}
}
