package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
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
import org.selvevel.support.IconLoader;
import org.selvevel.support.Messages;
import org.selvevel.support.MultiEditor;
import org.selvevel.support.NumberFormats;
import org.selvevel.support.OptionDialog;
import org.selvevel.support.ProgressWindow;

/**
 * Panel for the sold items of one profile, with import, export, search and filter buttons. Most
 * fields are static, so a second instance replaces the connection, statement, buttons and column
 * settings used by the first.
 */
public class SoldItemsPanel extends JPanel implements ActionListener {
	private static JTable soldItemsTable;
	private JComboBox periodComboBox;
	public static Connection connection;
	private static Statement statement;
	private JTextField searchField = new JTextField("");
	private JButton searchButton = IconLoader.createToolbarButton(
			"SoldItems.Search", "Search.png");
	private JButton filterButton;
	public static JButton refreshButton2;
	private static boolean reportLoaded = false;
	private static Properties invoiceProperties = new Properties();
	public static Properties settings = new Properties();
	private String[] fieldNames2;
	ArrayList items = new ArrayList();
	private static String selectColumns;
	private static int currentRow;
	private JPanel contentPanel = new JPanel();
	private String currentTableName;
	protected int editMode = 0;
	private JMenu menu;
	private JButton printButton;
	protected static ArrayList rowList;
	private String exportFilePath;
	protected File exportFile;
	private JCheckBox exportHeaderCheckBox;
	private JButton deleteButton;
	private JButton refreshButton;
	static JButton addArticleButton;
	JButton customerButton;
	/**
	 * Resolves to <user.dir>/template/label with the platform's separator, fixed once when the
	 * class loads.
	 */
	private static String labelTemplatePath = System.getProperty("user.dir")
			+ System.getProperty("file.separator") + "template"
			+ System.getProperty("file.separator") + "label";
	public static String configFilePath;
	static ArrayList<String> columnNames;
	private static JMenuItem menuItem;
	
	public SoldItemsPanel(String profileName) throws ClassNotFoundException {
	
		// refreshButton2 is static, so each new panel replaces the button every earlier instance
		// pointed to.
		this.refreshButton2 = new JButton();
		this.refreshButton2.setName("ActivationButton");
		decimalFormat = NumberFormats.getNumberFormat();
		setTable(new JTable());

		SoldItemsPanel.loadProperties();

		this.filterButton = IconLoader.createToolbarButton("SoldItems.All",
				"Filter.png");
		this.filterButton.setName("ALL");

		// Sorts the shared static array in place, so after the first instance its order is
		// alphabetical rather than the order of the declaration.
		Arrays.sort(numericFieldNames);

		setBusy(false);
		// The profile is set before the connection below is opened with the same name.
		ProfileManager.setProfile(profileName);

		setTable(new JTable());

		addColumnNames();
		this.addArticleButton = IconLoader.createToolbarButton(
				"SoldItems.AddNewArticleItem", "Add.png");
		this.addArticleButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addNewRecord();
			}
		});

		this.customerButton = IconLoader.createToolbarButton(
				"Customer.Customer", "Customer.png");
		this.customerButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ProfileManager.importButton.doClick();
			}
		});

		// Joins the names in items into one comma list, e.g. [A, B, C] gives "A, B, C". With no
		// items the loop does not run and selectColumns keeps its earlier value.
		final Object[] items2 = this.items.toArray();
		this.fieldNames2 = new String[items2.length];
		for (int i = 0; i < items2.length; i++) {

			this.fieldNames2[i] = "[initialize]";

			if (i == 0) {
				selectColumns = items2[i].toString();
			}

			if (i > 0) {
				selectColumns += ", " + items2[i].toString();
			}

			if (i == items2.length) {
				selectColumns = selectColumns;
			}

		}

		// A TimeFormat already in the settings wins. Otherwise the default pattern is used and
		// written back to configFilePath so later starts read the same pattern.
		if (SoldItemsPanel.settings.getProperty("TimeFormat") != null)
			setDateFormat(new SimpleDateFormat(SoldItemsPanel.settings
					.getProperty("TimeFormat")));
		else {
			setDateFormat(new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss"));

			// If the write fails, an error dialog is shown, but the default pattern stays in use
			// for this session.
			try {
				SoldItemsPanel.settings.setProperty("TimeFormat",
						"yyyy-MM-dd HH:mm:ss");
				SoldItemsPanel.settings.store(
						new FileOutputStream(SoldItemsPanel.configFilePath),
						"Properties");
			} catch (final FileNotFoundException e1) {
				new ErrorDialog(null, e1, "SI838A1", 1);
			} catch (final IOException e2) {
				new ErrorDialog(null, e2, "SI840A1", 1);
			}
		}
		if (!SoldItemsPanel.isBusy()) {

			contentPanel = createTurnOverSelectionPanel();

			// The combo starts hidden and is filled from the database tables further down.
			periodComboBox = new JComboBox();
			periodComboBox.setName("TableNames");
			periodComboBox.addActionListener(this);
			periodComboBox.setVisible(false);
			periodComboBox.setSelectedItem("SOLDITEMS");
			this.searchField.setVisible(true);
			this.searchButton.setVisible(true);
			this.refreshButton2.setVisible(false);

			final JButton importButton = IconLoader.createToolbarButton(
					"Start.ImportSoldItems", "Import.png");
			final JButton exportButton = IconLoader.createToolbarButton(
					"Start.ExportSoldItems", "Export.png");

			importButton.setName("ImportButton");
			exportButton.setName("ExportButton");

			// Each button gets two listeners, this panel's actionPerformed and the specific
			// action, and both run on every click.
			importButton.addActionListener(this);
			exportButton.addActionListener(this);

			importButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					importSoldItems();
				}
			});

			exportButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					exportSoldItems();
				}
			});

			this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

			try {
				connect(profileName);
				if (!SoldItemsPanel.isBusy()) {
					// With a loaded report the shared statement is scrollable and read-only;
					// otherwise it is the driver's default forward-only statement.
					if (reportLoaded)
						SoldItemsPanel.statement = SoldItemsPanel.connection
								.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
										ResultSet.CONCUR_READ_ONLY);
					else
						SoldItemsPanel.statement = SoldItemsPanel.connection
								.createStatement();
					// Column 3 of the getTables result is TABLE_NAME. Only plain tables are
					// listed, not views.
					final ResultSet rs = SoldItemsPanel.connection.getMetaData()
							.getTables(null, null, null, new String[] { "TABLE" });
					int i = 0;
					while (rs.next()) {
						// The listener is detached while adding, because adding the first item to
						// an empty JComboBox selects it and fires an action event.
						periodComboBox.removeActionListener(this);
						periodComboBox.addItem(rs.getString(3));
						periodComboBox.addActionListener(this);

						// The match is case-sensitive on the name as the driver reports it.
						// setSelectedIndex runs with the listener attached, so choosing SOLDITEMS
						// fires this panel's actionPerformed.
						if (rs.getString(3).equals("SOLDITEMS"))
							periodComboBox.setSelectedIndex(i);
						i++;
					}
					if (i <= 0)
						while (rs.next()) {
							periodComboBox.removeActionListener(this);
							periodComboBox.addItem(rs.getString(3));
							periodComboBox.addActionListener(this);
							if (rs.getString(3).equals("SOLDITEMS"))
								periodComboBox.setSelectedIndex(i);
							i++;
						}

					// The filter, search and refresh wiring is only set up when the connection and
					// statement were created without an SQLException.
					this.filterButton.setName("FilterButton");
					this.filterButton.addActionListener(this);
					this.filterButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent actionEvent) {
							toggleFilter();
						}
					});

					this.searchButton.setName("SearchButton");
					this.searchButton.addActionListener(this);
					this.searchButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent actionEvent) {
							findNext();
						}
					});

					this.refreshButton2.addActionListener(this);
					this.refreshButton2.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent actionEvent) {
							findNext();
						}
					});

				}
			} catch (final SQLException e) {
				// On a database error the panel keeps the widgets made so far, but none are wired
				// to search or filter.
				new ErrorDialog(null, e, "SI971A1", 2);
			}
		}
	}
	
	/**
	 * Opens a second connection for the current profile and shows the customer view in a modal
	 * dialog.
	 */
	protected void showCustomerDetails() {
		try {
			final SoldItemsPanel2 soldItemsPanel2 = new SoldItemsPanel2();
			final JSplitPane customerPanel = soldItemsPanel2.formatValue(
					ProfileManager.getProfileName(), SoldItemsPanel
							.connect(ProfileManager.getProfileName()));
			final String[] customerOptions = { Messages.getMessage("Start.Back") };
			final OptionDialog customerDialog = new OptionDialog();
			customerDialog.setModal(true);
			final Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			// The dialog is at least three quarters of the screen. On 1920x1080 that is 1440x810.
			final int heightInt = (int) (d.height * 0.75);
			final int widthInt = (int) (d.width * 0.75);
			customerDialog.setMinimumSize(new Dimension(widthInt, heightInt));
			final JScrollPane scrollPane = new JScrollPane(customerPanel);
			customerDialog.configure(Messages.getMessage("Customer.Customer"),
					customerOptions, scrollPane, true);
			customerDialog.pack();
			// Modal, so this call blocks until the user closes the dialog. Only then is the dialog
			// disposed.
			customerDialog.display();
			customerDialog.dispose();
		} catch (final ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	protected void exportSoldItems() {
		String[] fieldNames = null;
		String[] selectedFieldNames = null;
		final JPanel exportPanel = new JPanel(new BorderLayout());
		final JPanel optionsPanel = new JPanel();
		optionsPanel.setLayout(new GridBagLayout());
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		int x = 0;
		int y = 0;
		final JTextField fileNameTextField = new JTextField(32);
		final JButton browseButton = new JButton(
				Messages.getMessage("SoldItems.Browse"));
		final String[] separators = new String[] { ";", ",", ":", "[TAB]",
				"[EMPTY]" };
		final JComboBox fieldSeparatorComboBox = new JComboBox();
		this.exportHeaderCheckBox = new JCheckBox();
		String fileWithHeader = SoldItemsPanel.settings
				.getProperty("ExportFileWithHeader");
		// A missing setting means a header is written. Any stored value other than "true" turns it
		// off.
		if (fileWithHeader == null)
			this.exportHeaderCheckBox.setSelected(true);
		else if (fileWithHeader.equals("true"))
			this.exportHeaderCheckBox.setSelected(true);
		else
			this.exportHeaderCheckBox.setSelected(false);
		String fieldSeparator = SoldItemsPanel.settings
				.getProperty("ExportFileFieldSeparator");
		if (fieldSeparator == null)
			fieldSeparator = ";";
		// Editable, so the user may type a separator not in the list. That value is what gets
		// stored and passed to exportCsv.
		fieldSeparatorComboBox.setEditable(true);
		this.exportFilePath = SoldItemsPanel.settings
				.getProperty("ExportFile");
		// Default target is <user.home>/<profile>_export.csv.
		if (this.exportFilePath == null)
			this.exportFilePath = System.getProperty("user.home")
					+ System.getProperty("file.separator")
					+ ProfileManager.getProfileName() + "_export.csv";
		fileNameTextField.setText(this.exportFilePath);
		for (int i = 0; i < separators.length; i++)
			fieldSeparatorComboBox.addItem(separators[i]);
		fieldSeparatorComboBox.setSelectedItem(fieldSeparator);

		browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				// Browse only updates the path and the text field. A cancelled chooser leaves both
				// unchanged.
				SoldItemsPanel.this.exportFile = SoldItemsPanel.this.chooseFile(
						SoldItemsPanel.this.exportFilePath,
						SoldItemsPanel.this.exportFilePath);
				// the chooser returns null when it was cancelled
				if (SoldItemsPanel.this.exportFile == null)
					return;
				try {
					SoldItemsPanel.this.exportFilePath = SoldItemsPanel.this.exportFile
							.getCanonicalPath();
					fileNameTextField
							.setText(SoldItemsPanel.this.exportFilePath);
				} catch (final IOException e) {
					new ErrorDialog(null, e, "SI1030A1", 1);
				}
			}
		});

		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipady = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		// Grid: separator on row 1, header checkbox on row 2, file name on row 3. Labels are in
		// column 0, inputs in column 1 and the browse button in column 2.
		gridBagConstraints.gridx = x;
		gridBagConstraints.gridy = ++y;
		optionsPanel.add(new JLabel(
				Messages.getMessage("SoldItems.FieldSeparator")),
				gridBagConstraints);
		gridBagConstraints.gridx = ++x;
		gridBagConstraints.gridy = y;
		optionsPanel.add(fieldSeparatorComboBox, gridBagConstraints);
		gridBagConstraints.gridx = --x;
		gridBagConstraints.gridy = ++y;
		optionsPanel.add(new JLabel(Messages
				.getMessage("SoldItems.ExportFileWithHeader")),
				gridBagConstraints);
		gridBagConstraints.gridx = ++x;
		gridBagConstraints.gridy = y;
		optionsPanel.add(this.exportHeaderCheckBox, gridBagConstraints);
		gridBagConstraints.gridx = --x;
		gridBagConstraints.gridy = ++y;
		optionsPanel
				.add(new JLabel(Messages.getMessage("SoldItems.FileName")),
						gridBagConstraints);
		gridBagConstraints.gridx = ++x;
		gridBagConstraints.gridy = y;
		optionsPanel.add(fileNameTextField, gridBagConstraints);
		gridBagConstraints.gridx = ++x;
		gridBagConstraints.gridy = y;
		optionsPanel.add(browseButton, gridBagConstraints);

		// Every column of the table model is offered, in model order.
		fieldNames = new String[this.getTable().getModel().getColumnCount()];

		for (int i = 0; i < this.getTable().getModel().getColumnCount(); i++)
			fieldNames[i] = this.getTable().getModel().getColumnName(i);
		final String fieldsLabel = Messages
				.getMessage("SoldItems.Columns");
		final String selectedFieldLabel = Messages
				.getMessage("SoldItems.SelectedColumn");

		final String selectedFieldNamesString = SoldItemsPanel.settings
				.getProperty("ExportFileSelectedColumns");

		if ((selectedFieldNamesString != null)
				&& (!selectedFieldNamesString.trim().equals(""))) {
			selectedFieldNames = new String[countChar(selectedFieldNamesString,
					';')];
			// Stored selections are ";"-joined. split drops trailing empty parts, so "A;B;" yields
			// [A, B].
			selectedFieldNames = selectedFieldNamesString.split(";");
		} else
			selectedFieldNames = null;
		String selectedFieldNamesStr = null;
		final DualListPanel select = new DualListPanel(fieldNames, fieldsLabel,
				selectedFieldNames, selectedFieldLabel);
		final JPanel contain = (JPanel) select.getContainer();
		contain.setBorder(BorderFactory.createTitledBorder(""));
		optionsPanel.setBorder(BorderFactory.createTitledBorder(""));
		exportPanel.add(contain, BorderLayout.NORTH);
		exportPanel.add(optionsPanel, BorderLayout.SOUTH);
		exportPanel.setBorder(BorderFactory.createTitledBorder(""));
		final String[] responseOptions = { Messages.getMessage("SoldItems.OK"),
				Messages.getMessage("SoldItems.Cancel") };
		int response = -1;
		// response starts at -1 and every branch moves it off -1. Closing the window (-1) is
		// mapped to 5 in default. So the dialog is shown once and the loop ends after one pass.
		while (true) {
			if (response != -1)
				break;
			response = JOptionPane.showOptionDialog(ProfileManager.mainFrame,
					exportPanel, Messages
							.getMessage("SoldItems.FileExport"),
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null,
					responseOptions, responseOptions[0]);
			switch (response) {
			case 0:
				// Exported columns come from the right-hand list in its displayed order.
				final String[] columns = new String[select.getRightModel()
						.getSize()];

				for (int i = 0; i < select.getRightModel().getSize(); i++) {
					columns[i] = (String) select.getRightValues().get(i);
					if ((selectedFieldNamesStr == null)
							|| (selectedFieldNamesStr.equals("")))
						selectedFieldNamesStr = (String) select.getRightValues()
								.get(i);
					else
						selectedFieldNamesStr += ";"
								+ select.getRightValues().get(i);
				}
				SoldItemsPanel.settings.setProperty("ExportFileFieldSeparator",
						(String) fieldSeparatorComboBox.getSelectedItem());
				// Only a path picked with Browse is remembered. A path typed into the field is
				// used for this export but not stored.
				if (this.exportFile != null)
					try {
						SoldItemsPanel.settings.setProperty("ExportFile",
								this.exportFile.getCanonicalPath());
					} catch (final IOException e) {
						new ErrorDialog(null, e, "SI1110A1", 1);
					}
				if (this.exportHeaderCheckBox.isSelected())
					SoldItemsPanel.settings.setProperty(
							"ExportFileWithHeader", "true");
				else
					SoldItemsPanel.settings.setProperty(
							"ExportFileWithHeader", "false");
				// With no columns selected, an empty string is stored. Next time that reads as no
				// saved selection.
				if (selectedFieldNamesStr != null)
					SoldItemsPanel.settings.setProperty(
							"ExportFileSelectedColumns", selectedFieldNamesStr);
				else
					SoldItemsPanel.settings.setProperty(
							"ExportFileSelectedColumns", "");
				FileOutputStream fileOutputStream;
				// Settings are written before the export, so they are kept even if writing the CSV
				// fails.
				try {
					fileOutputStream = new FileOutputStream(
							SoldItemsPanel.configFilePath);
					SoldItemsPanel.settings.store(fileOutputStream, "Properties");
					fileOutputStream.close();
				} catch (final FileNotFoundException e1) {
					new ErrorDialog(null, e1, "SI1131A1", 1);
				} catch (final IOException e1) {
					new ErrorDialog(null, e1, "SI1133A1", 1);
				}

				try {
					// The target file is whatever the text field holds at the moment OK is
					// pressed.
					exportCsv(soldItemsTable, columns, (String) fieldSeparatorComboBox
							.getSelectedItem(), new File(fileNameTextField
							.getText()));
				} catch (final IOException e) {
					new ErrorDialog(null, e, "SI1140A1", 1);
				}
				final Object[] exportedFileOptions = {
						Messages.getMessage("SoldItems.Yes"),
						Messages.getMessage("SoldItems.No") };
				final int response2 = JOptionPane.showOptionDialog(
						ProfileManager.mainFrame, Messages
								.getMessage("SoldItems.ExportFileIsCompleted"),
						Messages.getMessage("SoldItems.FileExport"),
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
						null, exportedFileOptions, exportedFileOptions[0]);
				// Yes opens exportFilePath in a new editor window. No and closing the question do
				// nothing more.
				switch (response2) {
				case 0:
					final MultiEditor multiEditor = new MultiEditor(
							this.exportFilePath, "*FRAMEEDIT");
					final JFrame frame = new JFrame();
					frame.setTitle(this.exportFilePath);
					frame.add(multiEditor.getMainPanel());
					frame.pack();
					frame.setLocationRelativeTo(null);
					frame.setVisible(true);
					break;
				case 1:
					break;
				default:

				}
				break;
			case 1:
				break;
			default:
				response = 5;
			}
		}
	}

	/**
	 * Returns the approved file, or null when the chooser is cancelled or closed. Only files can
	 * be chosen, not directories.
	 */
	public File chooseFile(final String startFile, final String selectedFile) {
		File file = new File(startFile);
		final JFileChooser chooser = new JFileChooser(file);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (selectedFile != null)
			chooser.setSelectedFile(new File(selectedFile));
		final int ret = chooser.showOpenDialog(AppFrame.getFrame());
		if (ret == JFileChooser.APPROVE_OPTION) {
			file = chooser.getSelectedFile();
			return file;
		}
		return null;
	}

	/**
	 * Counts occurrences of one char. For example, "a;b;c" with ';' gives 2, one less than the
	 * number of fields, and empty text gives 0.
	 */
	public static int countChar(String text, char character) {
		int count = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == character) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Column-name groups. The empty arrays contribute no columns.
	 */
	private static String[] filterNames = new String[] {};
	private static String[] shippingFieldNames = { "ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME",
			"TRANSACTION_SHIPPINGDETAILS_CHANGEPAYMENTINSTRUCTIONS",
			"TRANSACTION_SHIPPINGDETAILS_INSURANCEOPTION",
			"TRANSACTION_SHIPPINGDETAILS_INSURANCEWANTED",
			"TRANSACTION_SHIPPINGDETAILS_INSURANCEFEE",
			"TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGINSURANCECOST",
			"TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICE",
			"TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST",
			"TRANSACTION_SHIPPINGDETAILS_PAYMENTEDITED"
	};

	private static String[] statusFieldNames = {
			"TRANSACTION_STATUS_BUYERSELECTEDSHIPPING",
			"TRANSACTION_STATUS_CHECKOUTSTATUS",
			"TRANSACTION_STATUS_COMPLETESTATUS",
			"TRANSACTION_STATUS_PAYMENTMETHODUSED",
			"TRANSACTION_STATUS_EBAYPAYMENTSTATUS"
	};

	private static String[] salesRecordFieldNames = {
			"TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER",
			"TRANSACTION_TRANSACTIONID",
			"TRANSACTION_TRANSACTIONPRICE",
			"ORDERTRANSACTION_ORDER_TRANSACTIONARRAY_TRANSACTION_CREATEDDATE",
	};

	private static String[] orderFieldNames = {
			"ORDERTRANSACTION_ORDER_ORDERID",
			"ORDERTRANSACTION_ORDER_SUBTOTAL",

			"ORDERTRANSACTION_TRANSACTION_ITEM_SHIPPINGDETAILS_SHIPPINGSERVICEOPTIONS_SHIPPINGSERVICECOST",
			"TRANSACTION_ADJUSTMENTAMOUNT",

			"ORDERTRANSACTION_ORDER_TOTAL"
	};

	private static String[] extraFieldNames = {};

	private static String[] group14Fields = {};

	private static String[] group15Fields = {};

	private static String[] group16Fields = {};

	private static String[] buyerFieldNames = {
			"ORDERTRANSACTION_TRANSACTION_BUYER_USERID",
			"ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL",
			"ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE",
			"ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE",
	};

	private static String[] group18Fields = {};

	private static String[] paymentFieldNames = {
			"ORDERTRANSACTION_TRANSACTION_PAIDTIME",
			"ORDERTRANSACTION_TRANSACTION_QUANTITYPURCHASED", "ORDERTRANSACTION_TRANSACTION_TOTALPRICE",
			"TRANSACTION_ITEM_CURRENCY", "TRANSACTION_SHIPPINGDETAILS_SALESTAX_SALESTAXPERCENT",
			"TRANSACTION_BESTOFFERSALE"
	};

	private static String[] group20Fields = {
			"CUSTOMERINVOICENUMBER", "CUSTOMERINVOICEDATE" };
	
	private static GridBagConstraints gridConstraints[] = new GridBagConstraints[21];
	private static int columnWidths[] = new int[21];
	private static DecimalFormat decimalFormat;
	private static DateFormat dateFormat;
	/**
	 * Column names treated as numbers. This array is re-sorted by every constructor call.
	 */
	public static String[] numericFieldNames = { "TRANSACTION_BUYER_POSITIVEFEEDBACKPERCENT",
			"ORDERTRANSACTION_TRANSACTION_ITEM_BUYITNOWPRICE", "TRANSACTION_ITEM_BUYITNOWPRICE",
			"TRANSACTION_ITEM_STARTPRICE", "TRANSACTION_ITEM_SELLINGSTATUS_CURRENTPRICE",
			"ORDERTRANSACTION_TRANSACTION_ITEM_SHIPPINGDETAILS_SHIPPINGSERVICEOPTIONS_SHIPPINGSERVICECOST",
			"TRANSACTION_SHIPPINGDETAILS_INSURANCEFEE", "TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGINSURANCECOST",
			"TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST", "TRANSACTION_TRANSACTIONPRICE",
			"ORDERTRANSACTION_ORDER_SUBTOTAL", "ORDERTRANSACTION_ORDER_TOTAL",
			"ORDERTRANSACTION_TRANSACTION_TOTALPRICE", "TRANSACTION_SHIPPINGDETAILS_SALESTAX_SALESTAXPERCENT",
			"CUSTOMERTOTALPRICE", "TRANSACTION_ADJUSTMENTAMOUNT" };
	/**
	 * Column names treated as dates, shown with the panel's dateFormat.
	 */
	private static String[] dateFieldNames = { "TRANSACTION_BUYER_REGISTRATIONDATE",
			"TRANSACTION_BUYER_USERIDLASTCHANGED",
			"TRANSACTION_ITEM_LISTINGDETAILS_STARTTIME", "TRANSACTION_ITEM_LISTINGDETAILS_ENDTIME",
			"TRANSACTION_SHIPPEDTIME", "ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME",
			"ORDERTRANSACTION_ORDER_TRANSACTIONARRAY_TRANSACTION_SHIPPEDTIME",
			"ORDERTRANSACTION_ORDER_TRANSACTIONARRAY_TRANSACTION_CREATEDDATE",
			"ORDERTRANSACTION_TRANSACTION_PAIDTIME",
			"CUSTOMERINVOICEDATE" };
	private static JButton prevButton;
	private static JButton backButton;
	private static String currentImportType;
	private static JTabbedPane tabbedPane = new JTabbedPane();
	private static int sortIndex = 0;
	private static String filterText;
	static int importTimeout;
	public static ProgressWindow formatter;
	private static boolean dirty;
	public static ArrayList<String> cancelReasonCombo;
	private static ArrayList<String> fieldList;
	private static String lastTransactionId;
	private static String lastSalesRecordNumber;
	private static String itemId;
	private static boolean autoRefresh = true;
	private static ArrayList<String> pendingItems;
	private static ArrayList<String> selectedItems;
	static ArrayList<String> columnTypes;
	private static String[][] tableData;
	private static boolean loading = false;

	private static String lastError;

	private static JPanel dialogPanel = new JPanel();

}
