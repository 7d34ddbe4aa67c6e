package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.selvevel.support.AppFrame;
import org.selvevel.support.DualListPanel;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;
import org.selvevel.support.MultiEditor;
import org.selvevel.support.SqlDialect;

/**
 * Split pane that implements ActionListener. It loads per-profile property files, builds filter
 * combos over CUSTOMER columns and runs the CSV-style export dialog. Raw Swing and collection
 * types are used throughout, hence the suppressed warnings.
 */
@SuppressWarnings({ "unchecked", "rawtypes", "serial" })
public class SoldItemsPanel2 extends JSplitPane implements ActionListener {

	private static Properties appProperties = new Properties();
	private static Properties settings = new Properties();
	private static Properties dbProperties = new Properties();
	private static Properties invoiceProperties = new Properties();
	private static Properties emailProperties = new Properties();
	private static Properties handlingProperties = new Properties();
	private static Properties customerSettings = new Properties();
	private static Properties storeProperties = new Properties();

	private static Statement statement;

	ArrayList columnNames = new ArrayList();

	private static JTable soldItemsTable;
	private JComboBox[] filterCombos;
	private String sqlQuery;

	private JPanel detailsPanel;
	private String exportFilePath;
	protected File exportFile;
	private JCheckBox headerCheckBox;

	private boolean dirty;
	public static JLabel[] fieldLabels;
	
	private static String settingsFile;
	
	private static String storeConfigPath;
	private static FileInputStream storePropertiesStream;
	private static FileInputStream storeConfigStream;

	protected static String currentValue;
	protected static int currentIndex;

	private static JMenuItem exportMenuItem;
	private static JPanel sharedPanel = new JPanel();
	private static JTabbedPane tabbedPane = new JTabbedPane();
	

	protected void showExportDialog() {

		JPanel panel = new JPanel(new BorderLayout());
		JPanel optionsPanel = new JPanel();
		optionsPanel.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		int x = 0;
		int y = 0;

		JTextField fileNameField = new JTextField(32);
		JButton browseButton = new JButton(Messages.getMessage("SoldItems.Browse"));
		String[] separators = new String[] { ";", ",", ":", "[TAB]", "[EMPTY]" };
		JComboBox separatorBox = new JComboBox();
		headerCheckBox = new JCheckBox();
		// A missing ExportFileWithHeader turns the header on. Any stored value other than exactly
		// "true" turns it off.
		String exportHeader = customerSettings.getProperty("ExportFileWithHeader");
		if (exportHeader == null) {
			headerCheckBox.setSelected(true);
		} else {
			if (exportHeader.equals("true")) {
				headerCheckBox.setSelected(true);
			} else {
				headerCheckBox.setSelected(false);
			}
		}

		String exportSeparator = customerSettings.getProperty("ExportFileFieldSeparator");
		if (exportSeparator == null) {
			exportSeparator = ";";
		}

		separatorBox.setEditable(true);

		exportFilePath = customerSettings.getProperty("ExportFile");
		// Default when no path is stored, e.g. <home>/<profile>_export.csv, built with the
		// platform file separator.
		if (exportFilePath == null) {
			exportFilePath = System.getProperty("user.home") + System.getProperty("file.separator") + ProfileManager.getProfileName()
					+ "_export.csv";
		}
		fileNameField.setText(exportFilePath);

		for (int i = 0; i < separators.length; i++) {
			separatorBox.addItem(separators[i]);
		}

		separatorBox.setSelectedItem(exportSeparator);

		browseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				exportFile = chooseFile(exportFilePath, exportFilePath);
				// the chooser returns null when the dialog is cancelled
				if (exportFile != null) {
					try {
						exportFilePath = exportFile.getCanonicalPath();
						fileNameField.setText(exportFilePath);
					} catch (IOException ex) {
						new ErrorDialog(null, ex, "C1030A1", 1);
					}
				}
			}
		});

		c.ipadx = 0;
		c.ipady = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.CENTER;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = x;
		y++;
		c.gridy = y;
		optionsPanel.add(new JLabel(Messages.getMessage("SoldItems.FieldSeparator")), c);
		x++;
		c.gridx = x;
		c.gridy = y;
		optionsPanel.add(separatorBox, c);

		x--;
		c.gridx = x;
		y++;
		c.gridy = y;
		optionsPanel.add(new JLabel(Messages.getMessage("SoldItems.ExportFileWithHeader")), c);
		x++;
		c.gridx = x;
		c.gridy = y;
		optionsPanel.add(headerCheckBox, c);

		x--;
		c.gridx = x;
		y++;
		c.gridy = y;
		optionsPanel.add(new JLabel(Messages.getMessage("SoldItems.FileName")), c);
		x++;
		c.gridx = x;
		c.gridy = y;
		optionsPanel.add(fileNameField, c);
		x++;
		c.gridx = x;
		c.gridy = y;
		optionsPanel.add(browseButton, c);

		// ----- BEGIN field selection
		String availableColumnNames[] = new String[getTable().getModel().getColumnCount()];
		for (int i = 0; i < getTable().getModel().getColumnCount(); i++) {
			availableColumnNames[i] = getTable().getModel().getColumnName(i);
		}

		String availableColumnsText = Messages.getMessage("SoldItems.Columns");
		String selectedColumnText = Messages.getMessage("SoldItems.SelectedColumn");

		String initialSelectedColumns[] = null;
		String selectedColumnList = customerSettings.getProperty("ExportFileSelectedColumns");
		// A blank or missing column list leaves initialSelectedColumns null, so the dual list
		// starts with nothing selected.
		if ((selectedColumnList != null) && (!selectedColumnList.trim().equals(""))) {
			String tmpArr[] = new String[countChar(selectedColumnList, ';')];

			initialSelectedColumns = selectedColumnList.split(";");
		}

		String selectedColumnsString = null;

		DualListPanel dualListPanel = new DualListPanel(availableColumnNames, availableColumnsText, initialSelectedColumns,
				selectedColumnText);
		JPanel multiSelectListPanel = (JPanel) dualListPanel.getContainer();
		multiSelectListPanel.setBorder(BorderFactory.createTitledBorder(""));
		optionsPanel.setBorder(BorderFactory.createTitledBorder(""));
		panel.add(multiSelectListPanel, BorderLayout.NORTH);
		panel.add(optionsPanel, BorderLayout.SOUTH);
		panel.setBorder(BorderFactory.createTitledBorder(""));
		// ----- END field selection

		int option = -1;

		// JOptionPane returns CLOSED_OPTION (-1) when the window is closed with its title-bar
		// button, so that reopens the dialog. Only OK (0), Cancel (1) or another index sets option
		// to a value that ends the loop.
		while (option == -1) {

			String[] exportOptions = { Messages.getMessage("SoldItems.OK"), Messages.getMessage("SoldItems.Cancel") };
			option = JOptionPane.showOptionDialog(ProfileManager.mainFrame, panel, Messages.getMessage("SoldItems.FileExport"),
					JOptionPane.OK_CANCEL_OPTION, -1, null, exportOptions, exportOptions[0]);

			switch (option) {
			case 0: {

				String selectedColumns[] = new String[dualListPanel.getRightModel().getSize()];
				for (int i = 0; i < dualListPanel.getRightModel().getSize(); i++) {
					selectedColumns[i] = (String) dualListPanel.getRightValues().get(i);
					// Joins the right-hand list with ';' in list order, e.g. Name, City, Currency
					// gives "Name;City;Currency". An empty right list leaves this null, which is
					// stored as "".
					if ((selectedColumnsString == null) || (selectedColumnsString.equals(""))) {
						selectedColumnsString = (String) dualListPanel.getRightValues().get(i);
					} else {
						selectedColumnsString += ";" + dualListPanel.getRightValues().get(i);
					}
				}

				// The separator combo is editable, so any typed text is stored and used as the
				// separator, not just the listed choices.
				customerSettings.setProperty("ExportFileFieldSeparator", (String) separatorBox.getSelectedItem());
				// exportFile is set only by the Browse button, so ExportFile is stored only for a
				// path picked there. The export itself uses whatever text is in the file field.
				if (exportFile != null) {
					try {
						customerSettings.setProperty("ExportFile", exportFile.getCanonicalPath());
					} catch (IOException ex) {
						new ErrorDialog(null, ex, "C1110A1", 1);
					}
				}

				if (headerCheckBox.isSelected()) {
					customerSettings.setProperty("ExportFileWithHeader", "true");
				} else {
					customerSettings.setProperty("ExportFileWithHeader", "false");
				}

				if (selectedColumnsString != null) {
					customerSettings.setProperty("ExportFileSelectedColumns", selectedColumnsString);
				} else {
					customerSettings.setProperty("ExportFileSelectedColumns", "");
				}

				// Settings are written before the export runs, so the chosen separator, header
				// flag and columns are kept even if writing the export file fails.
				try {
					FileOutputStream out = new FileOutputStream(settingsFile);
					customerSettings.store(out, "Properties");
					out.close();
				} catch (FileNotFoundException ex) {
					new ErrorDialog(null, ex, "C1131A1", 1);
				} catch (IOException ex) {
					new ErrorDialog(null, ex, "C1133A1", 1);
				}

				try {
					exportTable(soldItemsTable, selectedColumns, (String) separatorBox.getSelectedItem(), new File(fileNameField.getText()));
				} catch (IOException ex) {
					new ErrorDialog(null, ex, "C1140A1", 1);
				}

				Object[] exportCompleteOptions = { Messages.getMessage("SoldItems.Yes"), Messages.getMessage("SoldItems.No") };
				int exportCompleatedOption = -1;
				exportCompleatedOption = JOptionPane.showOptionDialog(ProfileManager.mainFrame, Messages.getMessage("SoldItems.ExportFileIsCompleted"),
						Messages.getMessage("SoldItems.FileExport"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
						exportCompleteOptions, exportCompleteOptions[0]);
				switch (exportCompleatedOption) {
				case JOptionPane.YES_OPTION:
					// open the exported file in an editor window
					MultiEditor multied = new MultiEditor(exportFilePath, "*FRAMEEDIT");

					JFrame frame = new JFrame();
					frame.setTitle(exportFilePath);
					frame.add(multied.getMainPanel());
					frame.pack();
					frame.setLocationRelativeTo(null);
					frame.setVisible(true);

					// option is still 0 here, so this continue ends the loop after the editor
					// window opens.
					continue;
				default:
					option = 1;
					continue;
				}
			}
			case 1:
				continue;
			default:
				option = 5;
				continue;
			}
		}
	}
	
	// Returns the chosen file only when the user approves. Cancel or close gives null. Only files,
	// not directories, can be selected.
	public File chooseFile(String defaultReportDir, String filePath) {
		File directory = new File(defaultReportDir);
		JFileChooser fc = new JFileChooser(directory);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (filePath != null)
			fc.setSelectedFile(new File(filePath));
		int result = fc.showOpenDialog(AppFrame.getFrame());
		if (result == JFileChooser.APPROVE_OPTION) {
			return fc.getSelectedFile();
		} else {
			return null;
		}
	}

	// Counts exact matches of searchChar. An empty string gives 0, and null throws.
	public static int countChar(String checkString, char searchChar) {
		int count = 0;
		for (int i = 0; i < checkString.length(); i++) {
			if (checkString.charAt(i) == searchChar)
				count++;
		}
		return count;
	}
	
	// Order matters: the first file that fails to open or read ends loading. Properties later in
	// the sequence are left as they were, which is empty on a first call. settingsFile is assigned
	// only after the six earlier files have loaded.
	static void loadProperties() {
		
		try {
			FileInputStream in = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties"
					+ System.getProperty("file.separator") + "app.properties");
			appProperties.load(in);
			in.close();

			FileInputStream systemIn = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties"
					+ System.getProperty("file.separator") + "system.properties");
			settings.load(systemIn);
			systemIn.close();

			FileInputStream dbIn = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile"
					+ System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties"
					+ System.getProperty("file.separator") + "db.properties");
			dbProperties.load(dbIn);
			dbIn.close();

			FileInputStream invoiceIn = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System
					.getProperty("file.separator") + InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty(
					"file.separator"), ProfileManager.getProfileName()) + System.getProperty("file.separator") + "properties" + System.getProperty(
					"file.separator") + "invoice.properties");
			invoiceProperties.load(invoiceIn);
			invoiceIn.close();

			FileInputStream handlingIn = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System
					.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties"
					+ System.getProperty("file.separator") + "handling.properties");
			handlingProperties.load(handlingIn);
			handlingIn.close();

			FileInputStream emailIn = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System
					.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties"
					+ System.getProperty("file.separator") + "email.properties");
			emailProperties.load(emailIn);
			emailIn.close();

			//start load store properties
			settingsFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator")
					+ ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator")
					+ "store.properties";
			storePropertiesStream = new FileInputStream(settingsFile);
			customerSettings.load(storePropertiesStream);
			storePropertiesStream.close();

			storeConfigPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "properties"	+ System
					.getProperty("file.separator") + "store.properties";
			storeConfigStream = new FileInputStream(storeConfigPath);
			storeProperties.load(storeConfigStream);
			storeConfigStream.close();
			//end load store properties
		} catch (IOException ex) {
			// loading stops silently at the first file that cannot be read
		}
	}

	private JScrollPane createFilterPane() {
		JPanel panel = new JPanel();
		new JScrollPane();
		panel.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		int x = 0;
		int y = 0;

		JLabel label = new JLabel();
		label.setText(Messages.getMessage("Customer.SelectTheFileringCombination"));

		c.ipadx = 0;
		c.ipady = 10;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.insets = new Insets(5, 5, 5, 5);
		c.gridx = x;
		y++;
		c.gridy = y;
		panel.add(label, c);

		Object[] fields = columnNames.toArray();
		filterCombos = new JComboBox[fields.length];
		JLabel[] labels = new JLabel[fields.length];

		// Each column name gets its own row, with a label in column 0 and its combo in column 1.
		// filterValues must have at least as many entries as columnNames.
		for (int i = 0; i < fields.length; i++) {
			int column = 0;
			filterCombos[i] = new JComboBox();
			filterCombos[i].setName(fields[i].toString());
			labels[i] = new JLabel();
			labels[i].setText(Messages.getMessage(fields[i].toString()));
			filterCombos[i].setEditable(true);

			c.ipadx = 0;
			c.ipady = 0;
			c.fill = GridBagConstraints.NONE;
			c.anchor = GridBagConstraints.WEST;
			c.weightx = 1.0;
			c.weighty = 1.0;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.insets = new Insets(5, 5, 5, 5);
			c.gridx = column;
			y++;
			c.gridy = y;
			panel.add(labels[i], c);

			c.ipadx = 0;
			c.ipady = 0;
			c.fill = GridBagConstraints.NONE;
			c.anchor = GridBagConstraints.WEST;
			c.weightx = 1.0;
			c.weighty = 1.0;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.insets = new Insets(5, 5, 5, 5);
			column++;
			c.gridx = column;
			c.gridy = y;
			panel.add(filterCombos[i], c);

			connectDatabase();
			try {
				// group by yields each distinct value of the column once, sorted, limited by the
				// current whereClause.
				sqlQuery = "select " + fields[i].toString() + " " + "from CUSTOMER" + " " + whereClause + " " + "group by "
						+ fields[i].toString() + " " + "order by " + fields[i].toString();
				sqlQuery = SqlDialect.convert(sqlQuery);
				ResultSet rs = statement.executeQuery(sqlQuery);
				// The "[All]" entry takes index 0, so the n-th result row sits at index n. That is
				// why index is incremented before addItem.
				filterCombos[i].addItem(Messages.getMessage("Customer.[All]"));
				int index = 0;
				while (rs.next()) {
					index++;
					filterCombos[i].addItem(rs.getString(1));
					// Reselects the value this filter had when whereClause was last built.
					if (filterValues[i].equals(rs.getString(1))) {
						filterCombos[i].setSelectedIndex(index);
					}
				}
				// The listener is attached after filling so that addItem and setSelectedIndex do
				// not fire it while the combo is being populated.
				filterCombos[i].addActionListener(new ComboFilterListener(i));
			} catch (Exception ex) {
				new ErrorDialog(null, ex, "C1498A1", 1);
			}
		}

		JScrollPane scrollPane = new JScrollPane(panel);
		// The filter pane's preferred size is half the main frame's preferred width and height.
		scrollPane.setPreferredSize(new Dimension(ProfileManager.mainFrame.getPreferredSize().width / 2,
				ProfileManager.mainFrame.getPreferredSize().height / 2));
		return scrollPane;
	}


	private static String filterDescription = "";
	private static int counter = 0;
	private String[] filterValues;

	private static String[] customerColumns = new String[] { "CustomerNumber", "Name", "Street1", "PostalCode", "City", "Currency" };

	private static String whereClause = "";
	private static String filterCondition = "";
	private static String currentProfile = "";

	private class ComboFilterListener implements ActionListener {

		int index = 0;
		private String label;

		public ComboFilterListener(int i) {
			index = i;

		}

		@Override
		public void actionPerformed(ActionEvent event) {
		}
	}

	// Rebuilds filterCondition from every combo. Combos left on the all entry add no condition,
	// and the rest are joined with " and ".
	private void buildWhereClause2() {

		filterCondition = "";
		Object[] fields = columnNames.toArray();

		for (int i = 0; i < fields.length; i++) {
			String key = filterCombos[i].getName();
			String value = filterCombos[i].getSelectedItem().toString();
			String oldValue = value;
			// The raw selected text is kept before any conversion so createFilterPane can reselect
			// it.
			filterValues[i] = value;
			if (!value.toLowerCase().equals(Messages.getMessage("Customer.[all]"))) {

				if (value.indexOf("*") > -1) {
					// '*' typed by the user becomes the SQL wildcard '%', and the comparison
					// switches from = to like.
					value = value.replaceAll("\\*", "\\%");
					// quotes are doubled so the value stays inside the SQL literal
					String escaped = value.replace("'", "''");

					if (filterCondition.trim().equals("")) {
						filterCondition = "lower(" + key + ") like " + "'" + escaped + "'";
					} else {
						filterCondition += " and lower(" + key + ") like " + "'" + escaped + "'";
					}

				} else {
					String escaped = value.replace("'", "''");
					if (filterCondition.trim().equals("")) {
						filterCondition = "lower(" + key + ") = " + "'" + escaped + "'";
					} else {
						filterCondition += " and lower(" + key + ") = " + "'" + escaped + "'";
					}
				}
				// The whole condition, column names and values alike, is lowercased to match
				// lower(column). For example, "Sm*th" on Name becomes lower(name) like 'sm%th'.
				filterCondition = filterCondition.toLowerCase();

				// Description lines are joined with <br> and show the value after '*' has become
				// '%' but before quotes are doubled.
				if (filterDescription.trim().equals("")) {
					filterDescription = key + " = " + value;
				} else {
					filterDescription += "<br>" + key + " = " + value;
				}
			}
		}

		
	}
}
