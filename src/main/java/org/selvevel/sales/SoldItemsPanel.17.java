package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Random;
import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;
import org.selvevel.D.printlabel.LabelPreview;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.FileReplacer;
import org.selvevel.support.HtmlViewer;
import org.selvevel.support.LicenseCipher;
import org.selvevel.support.Messages;
import org.selvevel.support.ProfileTemplate;
import org.selvevel.support.TemplateFiller;

public class SoldItemsPanel extends JPanel implements ActionListener {

	static JPanel spacerPanel = new JPanel();
	private ResultSetTableModel leftTable;
	private ResultSetTableModel groupedTableModel;
	private static Statement statementTF;
	private JButton button;
	private static String fileNamePrefix = "";
	private static String testFileDir = "";
	private static boolean reportLoaded = false;
	private static Properties handlingProperties = new Properties();
	public static Properties settings = new Properties();
	static ArrayList feedbackTexts = new ArrayList<>();
	public JSpinner spinner;

	private static String defaultQuery = SoldItemsPanel.soldItemsQuery;
	private String currentQuery = summaryQuery;
	private static int recordCount;
	private static String itemId2;
	private static String buyerUserId;
	private static String transactionId;
	private static String orderId;
	protected static String activeButton;
	private JPanel contentPanel = new JPanel();
	private static String fileExtension;
	private ButtonGroup dateTypeGroup = new ButtonGroup();
	private JRadioButton sellingDateButton = new JRadioButton(Messages.getMessage("SoldItems.SellingDate"));
	private JRadioButton invoiceDateButton = new JRadioButton(Messages.getMessage("SoldItems.InvoiceDate"));
	private ActionListener actionListener;
	protected static ArrayList pendingList;
	protected static ArrayList columnNames;
	private JButton printButton;
	private JButton actionButton;
	private static String labelTemplatePath = System.getProperty("user.dir") + System.getProperty("file.separator")
			+ "template" + System.getProperty("file.separator") + "label";
	private static String exportFileName;
	private static String emailSubject;
	public static String configFilePath;
	protected static int selectedRow;
	private static JMenuItem showDetailsItem;
	private static JMenuItem menuItem;
	private static int feedbackCount = 0;
	private static JPanel buttonPanel = new JPanel();
	private static DecimalFormat decimalFormat;
	/**
	 * Static, so every instance shares this single tabbed pane, and addFileTab adds tabs to it.
	 */
	private static JTabbedPane tabbedPane = new JTabbedPane();
	private static int sortIndex = 0;

	private static JPanel addFileTab(String testMode, String fullName, boolean excelFileExists) {
		// The counter only grows, so every *TEST copy gets its own "(n)" suffix. With prefix
		// "inv", n = 3 and extension ".pdf", the copy is temp/inv(3).pdf.
		sortIndex++;
		HtmlViewer cpDoc = null;
		try {
			File f = new File(fullName);
			String newFile = f.getCanonicalPath();
			File newFileDir = new File(newFile);
			URL url = newFileDir.toURL();
			String title = "";
			// testMode must not be null. Any value other than "*TEST" shows the file in place
			// under its canonical path.
			if (testMode.equals("*TEST")) {
				title = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp"
						+ System.getProperty("file.separator") + fileNamePrefix.trim() + "(" + sortIndex + ")"
						+ fileExtension;
				copyFile2(newFile, title);
			} else {
				File file2 = new File(fullName);
				title = file2.getCanonicalPath();
			}
			if (url == null) {
				return cpDoc;
			}
			String type = FileReplacer.getContentType(new File(newFile));
			cpDoc = new HtmlViewer(title, type, title, false);
			// When excelFileExists is true, no tab is added and pendingList is left as it was, but
			// the viewer is still returned.
			if (!excelFileExists) {
				String fileName = new File(title).getName();
				tabbedPane.add(cpDoc, fileName);
				if (new File(title).exists()) {
					// pendingList must be assigned before this call. The content is loaded before
					// both files are deleted, so the deletes must stay after this line.
					pendingList.add(LabelPreview.loadRichPane(title));
					if (testMode.equals("*TEST")) {
						// In *TEST mode both the source file and its temp copy are removed, so the
						// input is consumed.
						f.delete();
						new File(title).delete();
					}
				}
			}
		} catch (MalformedURLException e) {
			new ErrorDialog(null, e, "SI6331A1", 1);
		} catch (IOException e) {
			new ErrorDialog(null, e, "SI6333A1", 1);
		}
		return cpDoc;
	}

	/**
	 * This overwrites newPath rather than appending. On any I/O error it prints the stack trace
	 * and returns without telling the caller, so callers cannot tell whether the copy exists.
	 */
	public static void copyFile2(String oldPath, String newPath) {
		File file1 = new File(oldPath);
		File file2 = new File(newPath);
		try {
			InputStream is = new FileInputStream(file1);
			OutputStream os = new FileOutputStream(file2, false);
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) > 0) {
				os.write(buf, 0, len);
			}
			is.close();
			os.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This is a two-step lookup. The value found for propertyName in registration.properties is
	 * used as the key into the active profile's ebay.properties. Any placeholders left in that
	 * result are then filled by TemplateFiller.
	 */
	private static String loadEbayProperty(String propertyName) {
		String registrationFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "properties"
				+ System.getProperty("file.separator") + "registration.properties";
		ProfileTemplate registrationTemplate = new ProfileTemplate(registrationFile, propertyName);
		String registrationResult = registrationTemplate.fillTemplate();

		String ebayTranslationFileName = System.getProperty("user.dir") + System.getProperty("file.separator")
				+ "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName()
				+ System.getProperty("file.separator") + "properties" + System.getProperty("file.separator")
				+ "ebay.properties";
		ProfileTemplate ebayTranslationTemplate = new ProfileTemplate(ebayTranslationFileName, registrationResult);
		String finalResult = ebayTranslationTemplate.fillTemplate();
		finalResult = TemplateFiller.fillTemplate(finalResult);

		return finalResult;
	}

	private static void processSelectedRows(String mode) {
		int[] selectedRows = getTable().getSelectedRows();
		// The selection is read into an array first because changeSelection below replaces the
		// selection with one row each pass. Reading getSelectedRows inside the loop would see only
		// that row.
		itemIds = new ArrayList<String>();
		transactionIds = new ArrayList<String>();
		for (int row = 0; row < selectedRows.length; row++) {
			Integer integer = Integer.valueOf(selectedRows[row]);
			selectedRow = integer.intValue();
			// With toggle and extend both false, only this row stays selected, so processRow's
			// reads through selectedRow match the table's selection. The indices are view indices,
			// taken after any sorting.
			getTable().changeSelection(selectedRow, 0, false, false);
			processRow(mode);
		}
	}

	/**
	 * Rebuilt by processSelectedRows and then filled by processRow with one entry per row, in
	 * selection order.
	 */
	private static ArrayList<String> itemIds;
	private static ArrayList<String> transactionIds;

	// Collects the requested eBay actions for the selected row and passes them on
	private static void processRow(String mode) {
		String feedbackType = null;
		String feedbackText = null;
		String itemId = null;
		// This local shadows the static field of the same name, which is why the static one is
		// reached through the class name below.
		String transactionId = null;
		Boolean markAsPaid = null;
		Boolean markAsShipped = null;
		// In *ALL mode the row fields are not read, so the order, transaction, buyer and item
		// values carry over from the previous call.
		if (!mode.equals("*ALL")) {
			int orderCol = findColumn("OrderTransaction_Order_OrderID");
			orderId = (String) getTable().getValueAt(selectedRow, orderCol);
			int transactionCol = findColumn("Transaction_TransactionID");
			SoldItemsPanel.transactionId = (String) getTable().getValueAt(selectedRow, transactionCol);
			int userCol = findColumn("OrderTransaction_Transaction_Buyer_UserID");
			buyerUserId = (String) getTable().getValueAt(selectedRow, userCol);
			int itemCol = findColumn("OrderTransaction_Transaction_Item_ItemID");
			itemId2 = (String) getTable().getValueAt(selectedRow, itemCol);
		}

		if (mode.equals("*ALL") || mode.equals("*FEEDBACK")) {
			int feedbackTextType = 1;
			try {
				// A missing or non-numeric FeedbackTextType throws here and is ignored, which
				// keeps the default of 1.
				feedbackTextType = Integer.valueOf(handlingProperties.getProperty("FeedbackTextType"));
			} catch (Exception e) {
			}
			int newIndex = 0;
			String feedbackDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "template"
					+ System.getProperty("file.separator") + "feedback";
			String feedbackFilePath = feedbackDir + System.getProperty("file.separator")
					+ handlingProperties.getProperty("FeedbackFile");
			// A feedback file is read only for types 1 and 2, and only when FeedbackFile names
			// one. When it is missing or cannot be read, the type becomes 0, which no case below
			// handles, so feedbackText stays null.
			if ((feedbackTextType == 1 || feedbackTextType == 2)
					&& handlingProperties.getProperty("FeedbackFile") != null
					&& !handlingProperties.getProperty("FeedbackFile").equals("")) {
				try {
					BufferedReader in = new BufferedReader(new FileReader(feedbackFilePath));
					String str;

					feedbackCount = 0;

					while ((str = in.readLine()) != null) {
						feedbackCount++;
						feedbackTexts.add(str);
					}
				} catch (FileNotFoundException e1) {
					feedbackTextType = 0;
					new ErrorDialog(null, e1, "SI6868A1", 1);
				} catch (IOException e) {
					feedbackTextType = 0;
					new ErrorDialog(null, e, "SI6870A1", 1);
				}
			} else {
				feedbackTextType = 0;
			}
			switch (feedbackTextType) {
			case 1:
				Random r = new Random();
				// An empty feedback file leaves feedbackCount at 0, and Random.nextInt(0) throws
				// IllegalArgumentException.
				newIndex = r.nextInt(feedbackCount);
				// Index 0 is moved to 1, so the first stored line is never picked. With a count of
				// 3, the draws 0 and 1 both give the entry at index 1.
				if (newIndex == 0) {
					newIndex = 1;
				}
				feedbackText = feedbackTexts.get(newIndex).toString();
				break;
			case 2:
				feedbackText = handlingProperties.getProperty("OnEbayPlatformLeaveFeedbackText");
				break;
			case 3:
				feedbackText = handlingProperties.getProperty("FeedbackText");
				break;
			case 4:
				feedbackText = null;
				break;
			}
		}

		if (mode.equals("*ALL") || mode.equals("*FEEDBACK")) {
			feedbackType = handlingProperties.getProperty("FeedbackType");
		}

		String currentOrderId = orderId;
		itemId = itemId2;
		transactionId = SoldItemsPanel.transactionId;
		if (itemIds == null && transactionIds == null) {
			itemIds = new ArrayList<String>();
			transactionIds = new ArrayList<String>();
		}
		itemIds.add(itemId2);
		transactionIds.add(SoldItemsPanel.transactionId);
		String userId = buyerUserId;

		if (mode.equals("*ALL")) {
			// Boolean.parseBoolean gives false for a missing property, so in *ALL mode markAsPaid
			// and markAsShipped are never null.
			markAsPaid = Boolean.parseBoolean(handlingProperties.getProperty("OnEbayPlatformMarkAsPaid"));
		}
		if (mode.equals("*MARKASPAID")) {
			markAsPaid = true;
		}

		if (mode.equals("*ALL")) {
			markAsShipped = Boolean.parseBoolean(handlingProperties.getProperty("OnEbayPlatformMarkAsShipped"));

		}
		if (mode.equals("*MARKASSHIPPED")) {
			markAsShipped = true;
		}
		// SaleCompleter is created only when at least one value is set. In *ALL mode markAsPaid is
		// always set, so this always runs.
		if (!(currentOrderId == null && itemId == null && feedbackType == null && feedbackText == null
				&& transactionId == null && userId == null && markAsPaid == null && markAsShipped == null)) {
			new SaleCompleter(currentOrderId, itemId, feedbackType, feedbackText, transactionId, userId, markAsPaid,
					markAsShipped);
		}
	}

	// Supplies the mail account, decrypting the stored password
	static class MailAuthenticator extends Authenticator {

		@Override
		public PasswordAuthentication getPasswordAuthentication() {
			// The user name is exportFileName, and the password is emailSubject passed through
			// LicenseCipher in decrypt mode. Both must be assigned before the mail session asks
			// for credentials.
			return new PasswordAuthentication(SoldItemsPanel.exportFileName,
					LicenseCipher.crypt(LicenseCipher.decryptMode(), SoldItemsPanel.emailSubject));
		}
	}

	public void initialize() {
	}

	public JPanel createSoldItemsTable() {
		JPanel topPanel = new JPanel(new BorderLayout());
		JTable table = null;
		JScrollPane scrollPane = null;
		if (defaultQuery != null) {
			try {
				String[] columnHeaders = { Messages.getMessage("SoldItems.Column1"),
						Messages.getMessage("SoldItems.Column2"), Messages.getMessage("SoldItems.Column3") };
				// The query is normalized in place, so later calls work on the normalized text.
				defaultQuery = CaseInsensitiveMap.normalizeKey(defaultQuery);
				System.out.println(defaultQuery);
				ResultSet rs = statementTF.executeQuery(defaultQuery);

				ResultSetMetaData metaData = null;
				metaData = rs.getMetaData();
				int numberOfColumns = 0;
				numberOfColumns = metaData.getColumnCount();
				metaData = rs.getMetaData();
				numberOfColumns = metaData.getColumnCount();
				if (reportLoaded) {
					leftTable = new ResultSetTableModel2(rs);
					table.setModel(leftTable);
				} else {
					leftTable = new ResultSetTableModel3(rs);
				}
				table = new JTable(leftTable);
				int rowsNumber = table.getRowCount();
				scrollPane = new JScrollPane(table);
				topPanel.add(scrollPane);
				scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

				TableRowSorter<ResultSetTableModel> sorter = new TableRowSorter<ResultSetTableModel>(leftTable);
				table.setRowSorter(sorter);
				// For a row index one past the last, JTable.getCellRect returns a rectangle at the
				// table's bottom edge, so this scrolls to the end.
				table.scrollRectToVisible(table.getCellRect(table.getRowCount(), 0, true));
				table.setRowSelectionAllowed(false);
				table.setColumnSelectionAllowed(false);
				table.setOpaque(true);
				JTableHeader header = table.getTableHeader();
				((JLabel) table.getDefaultRenderer(String.class)).setHorizontalAlignment(SwingConstants.RIGHT);
				((JLabel) header.getDefaultRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);
				header.setBackground(Color.lightGray);

				setColumnHeader(table, 0, Messages.getMessage("SoldItems.Year"));
				setColumnHeader(table, 1, Messages.getMessage("SoldItems.Month"));
				setColumnHeader(table, 2, Messages.getMessage("SoldItems.Quantity"));
				setColumnHeader(table, 3, Messages.getMessage("SoldItems.Price"));
				setColumnHeader(table, 4, Messages.getMessage("SoldItems.Cost"));
				setColumnHeader(table, 5, Messages.getMessage("SoldItems.TotalPrice"));
				setColumnHeader(table, 6, Messages.getMessage("SoldItems.Tax"));
				final TableCellRenderer paintRenderer = table
						.getDefaultRenderer(Object.class);
				table.setDefaultRenderer(Object.class,
						new TableCellRenderer() {
							private JTextArea	cellArea	= new JTextArea() {
																{
																	setComponentOrientation(
																			ComponentOrientation.RIGHT_TO_LEFT);
																	setBackground(
																			Color.lightGray);
																}
															};

							@Override
							public Component getTableCellRendererComponent(
									JTable tbl, Object obj, boolean isSelect,
									boolean hasFocus, int row, int col) {

								cellArea.setEnabled(SoldItemsPanel.this.isEnabled());
								// JTable.getColumnName asks the model, not the column's header
								// value, so matching on "1" to "7" does not depend on the header
								// texts set above.
								String name = tbl.getColumnName(col);
								if (name.equals("4".toUpperCase())
										|| name.equals("5".toUpperCase())
										|| name.equals("6".toUpperCase())
										|| name.equals("7".toUpperCase())) {
									if (obj == null) {
										cellArea.setText("");
									} else {
										// Values in columns "4" to "7" must be BigDecimal or null,
										// otherwise this cast throws. decimalFormat must be
										// assigned before the first paint.
										BigDecimal bd = ((BigDecimal) obj);
										// Formatting goes through float, which keeps only about
										// seven significant digits.
										String s = SoldItemsPanel.decimalFormat
												.format(bd.floatValue());
										cellArea.setText(s);
									}
									// A single text area is reused for every cell, so the text is
									// set on every call and stale content is not carried over.
									cellArea.setOpaque(false);
									return cellArea;
								} else if (name.equals("1".toUpperCase())
										|| name.equals("2".toUpperCase())
										|| name.equals("3".toUpperCase())) {
									if (obj != null)
										cellArea.setText(obj.toString());
									else
										cellArea.setText("");
									cellArea.setOpaque(false);
									return cellArea;
								}

								return paintRenderer
										.getTableCellRendererComponent(tbl, obj,
												isSelect, hasFocus, row, col);
							}
						});
			} catch (SQLException exception) {
				new ErrorDialog(null, exception, "SI7103A1", 1);
			}
			if (table != null) {
				// The height fits all rows and the width is half the header's width. For example,
				// 12 rows of 16 px give 192 px, and a 700 px header gives 350 px.
				Dimension tablePref = table.getPreferredSize();
				Dimension headerPref = table.getTableHeader().getPreferredSize();
				tablePref.height = table.getRowCount() * table.getRowHeight();
				tablePref.width = headerPref.width / 2;
				table.setShowHorizontalLines(false);
				scrollPane.getViewport().add(table);
				scrollPane.getViewport().setPreferredSize(tablePref);
				scrollPane.setMaximumSize(new Dimension(tablePref));
			}
		}
		return topPanel;
	}

	public JPanel createTurnOverSelectionPanel() {
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		ActionListener invoiceActionListener = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (SoldItemsPanel.this.sellingDateButton.isSelected()) {
					SoldItemsPanel.settings.setProperty("TurnOverSelectionButton", "SellingButton");
					SoldItemsPanel.activeButton = "SellingButton";
				} else if (SoldItemsPanel.this.invoiceDateButton.isSelected()) {
					// If neither button is selected, activeButton keeps its earlier value. That
					// value must not be null, because Properties rejects null values in
					// setProperty.
					SoldItemsPanel.activeButton = "InvoiceButton";
				}
				SoldItemsPanel.this.buildWhereClause2();
				SoldItemsPanel.settings.setProperty("TurnOverSelectionButton", SoldItemsPanel.activeButton);
				try {
					// The choice is written to configFilePath after every click, so it is saved
					// even if the application does not exit normally.
					SoldItemsPanel.settings.store(new FileOutputStream(SoldItemsPanel.configFilePath), "Properties");
				} catch (FileNotFoundException e1) {
					new ErrorDialog(null, e1, "SI7143A1", 1);
				} catch (IOException e1) {
					new ErrorDialog(null, e1, "SI7145A1", 1);
				}

			}
		};
		invoiceDateButton.setName("TurnOverSelectionButtonInvoiceDate");
		sellingDateButton.setName("TurnOverSelectionButtonSellingDate");
		invoiceDateButton.addActionListener(this);
		sellingDateButton.addActionListener(this);
		invoiceDateButton.addActionListener(invoiceActionListener);
		sellingDateButton.addActionListener(invoiceActionListener);
		dateTypeGroup.add(sellingDateButton);
		dateTypeGroup.add(invoiceDateButton);
		topPanel.add(new JLabel(Messages.getMessage("SoldItems.GroupBy")));
		topPanel.add(invoiceDateButton);
		topPanel.add(sellingDateButton);
		return topPanel;
	}

	public JPanel createInvoiceTable() {
		JPanel panel = new JPanel(new BorderLayout());
		JTable table = null;
		JScrollPane scrollPane = null;
		if (defaultQuery != null) {
			try {
				String[] columnHeaders = { Messages.getMessage("SoldItems.Column1"),
						Messages.getMessage("SoldItems.Column2"), Messages.getMessage("SoldItems.Column3") };
				currentQuery = CaseInsensitiveMap.normalizeKey(currentQuery);
				ResultSet rs = statementTF.executeQuery(currentQuery);

				ResultSetMetaData metaData = null;
				metaData = rs.getMetaData();
				int numberOfColumns = 0;
				numberOfColumns = metaData.getColumnCount();
				metaData = rs.getMetaData();
				numberOfColumns = metaData.getColumnCount();
				if (reportLoaded) {
					leftTable = new ResultSetTableModel2(rs);
					table.setModel(leftTable);
				} else {
					leftTable = new ResultSetTableModel3(rs);
				}
				table = new JTable(leftTable);
				int rowsNumber = table.getRowCount();
				scrollPane = new JScrollPane(table);
				panel.add(scrollPane, BorderLayout.CENTER);
				scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				// Only the scroll pane is disabled. The table inside still paints and uses its own
				// enabled state.
				scrollPane.setEnabled(false);

				TableRowSorter<ResultSetTableModel> sorter = new TableRowSorter<ResultSetTableModel>(leftTable);
				table.setRowSorter(sorter);

				table.scrollRectToVisible(table.getCellRect(table.getRowCount(), 0, true));
				table.setRowSelectionAllowed(false);
				table.setColumnSelectionAllowed(false);
				table.setOpaque(true);
				JTableHeader header = table.getTableHeader();
				((JLabel) table.getDefaultRenderer(String.class)).setHorizontalAlignment(SwingConstants.RIGHT);
				((JLabel) header.getDefaultRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);
				header.setBackground(Color.lightGray);

				setColumnHeader(table, 0, "");
				setColumnHeader(table, 1, "");
				setColumnHeader(table, 2, "");
				setColumnHeader(table, 3, "");
				setColumnHeader(table, 4, "");
				setColumnHeader(table, 5, "");
				setColumnHeader(table, 6, "");
				final TableCellRenderer paintRenderer = table
						.getDefaultRenderer(Object.class);
				table.setDefaultRenderer(Object.class,
						new TableCellRenderer() {
							private JTextArea	cellArea	= new JTextArea() {
																{
																	setComponentOrientation(
																			ComponentOrientation.RIGHT_TO_LEFT);
																	setBackground(
																			Color.lightGray);
																}
															};

							@Override
							public Component getTableCellRendererComponent(
									JTable tbl, Object obj, boolean isSelect,
									boolean hasFocus, int row, int col) {

								cellArea.setEnabled(SoldItemsPanel.this.isEnabled());
								String name = tbl.getColumnName(col);
								if (name.equals("4".toUpperCase())
										|| name.equals("5".toUpperCase())
										|| name.equals("6".toUpperCase())
										|| name.equals("7".toUpperCase())) {
									if (obj == null) {
										cellArea.setText("");
									} else {
										BigDecimal bd = ((BigDecimal) obj);
										String s = SoldItemsPanel.decimalFormat
												.format(bd.floatValue());
										cellArea.setText(s);
									}
									cellArea.setOpaque(false);
									return cellArea;
								} else if (name.equals("1".toUpperCase())
										|| name.equals("2".toUpperCase())
										|| name.equals("3".toUpperCase())) {
									if (obj != null)
										cellArea.setText(obj.toString());
									else
										cellArea.setText("");
									cellArea.setOpaque(false);
									return cellArea;
								}

								return paintRenderer
										.getTableCellRendererComponent(tbl, obj,
												isSelect, hasFocus, row, col);
							}
						});
			} catch (SQLException exception) {
				new ErrorDialog(null, exception, "SI7309A1", 1);
			}
			if (table != null) {
				Dimension tablePref = table.getPreferredSize();
				Dimension headerPref = table.getTableHeader().getPreferredSize();
				tablePref.height = table.getRowCount() * table.getRowHeight();
				tablePref.width = headerPref.width / 2;
				table.setShowHorizontalLines(false);
				scrollPane.getViewport().add(table);
				scrollPane.getViewport().setPreferredSize(tablePref);
				scrollPane.setMaximumSize(new Dimension(tablePref));
			}
		}
		return panel;
	}

	public JPanel createSummaryPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		JPanel bottomPanel = new JPanel(new BorderLayout());

		JTable table = null;
		if (currentQuery != null) {
			try {
				currentQuery = CaseInsensitiveMap.normalizeKey(currentQuery);
				ResultSet rs = statementTF.executeQuery(currentQuery);

				rs.getMetaData();
				if (reportLoaded) {
					groupedTableModel = new ResultSetTableModel2(rs);
					table.setModel(groupedTableModel);
				} else {
					groupedTableModel = new ResultSetTableModel3(rs);
				}
				table = new JTable(groupedTableModel);
				int rowsNumber = table.getRowCount();

				// The table goes straight into a panel and not into a JScrollPane, so Swing does
				// not attach its header and no header row appears.
				bottomPanel.add(table, BorderLayout.NORTH);

				panel.add(bottomPanel, BorderLayout.SOUTH);

				TableRowSorter<ResultSetTableModel> sorter = new TableRowSorter<ResultSetTableModel>(groupedTableModel);
				table.setRowSorter(sorter);
				table.scrollRectToVisible(table.getCellRect(table.getRowCount(), 0, true));
				table.setRowSelectionAllowed(false);
				table.setColumnSelectionAllowed(false);
				table.setOpaque(true);
				JTableHeader header = table.getTableHeader();
				((JLabel) table.getDefaultRenderer(String.class)).setHorizontalAlignment(SwingConstants.RIGHT);
				((JLabel) header.getDefaultRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);
				header.setBackground(Color.lightGray);

				setColumnHeader(table, 0, "------");
				setColumnHeader(table, 1, "------");
				setColumnHeader(table, 2, "------");
				setColumnHeader(table, 3, "------");
				final TableCellRenderer paintRenderer = table
						.getDefaultRenderer(Object.class);
				table.setDefaultRenderer(Object.class,
						new TableCellRenderer() {
							private JTextArea	cellArea	= new JTextArea() {
																{
																	setComponentOrientation(
																			ComponentOrientation.RIGHT_TO_LEFT);
																	setBackground(
																			Color.lightGray);
																}
															};

							@Override
							public Component getTableCellRendererComponent(
									JTable tbl, Object obj, boolean isSelect,
									boolean hasFocus, int row, int col) {
								cellArea.setEnabled(SoldItemsPanel.this.isEnabled());
								String name = tbl.getColumnName(col);
								if (name.equals("4".toUpperCase())
										|| name.equals("5".toUpperCase())
										|| name.equals("6".toUpperCase())
										|| name.equals("7".toUpperCase())) {
									if (obj != null) {
										BigDecimal bd = ((BigDecimal) obj);
										String s = SoldItemsPanel.decimalFormat
												.format(bd.floatValue());
										cellArea.setText(s);
										cellArea.setOpaque(false);
									}
									return cellArea;
								} else if (name.equals("1".toUpperCase())
										|| name.equals("2".toUpperCase())
										|| name.equals("3".toUpperCase())) {
									if (obj != null)
										cellArea.setText(obj.toString());
									else
										cellArea.setText("");
									cellArea.setOpaque(false);
									return cellArea;
								}

								return paintRenderer
										.getTableCellRendererComponent(tbl, obj,
												isSelect, hasFocus, row, col);
							}
						});
			} catch (SQLException exception) {
				new ErrorDialog(null, exception, "SI7457A1", 1);
			}
			if (table != null) {
				table.setShowGrid(false);
			}
		}
		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;
	}
}
