package org.selvevel.sales;

import com.ebay.soap.eBLBaseComponents.ShippingServiceCodeType;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Properties;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import org.selvevel.support.AppFrame;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ComponentUtils;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;
import org.selvevel.support.OptionDialog;
import org.selvevel.support.PanelHelper;
import org.selvevel.support.column.Column;
import org.selvevel.table.EditableTablePanel;
import org.selvevel.table.SoldItemRecordForm;

/**
 * Panel for sold items. It prints invoices, combines a buyer's unpaid items into one invoice,
 * sends email and imports sold items. Most of its state is static and shared by every instance.
 */
public class SoldItemsPanel extends JPanel implements ActionListener
{
	private static ResultSet resultSet;
	private static Statement statement;
	public static JButton refreshButton2;
	private static String tableName = "";
	private static Properties invoiceProperties = new Properties();
	private static Properties handlingProperties = new Properties();
	public JSpinner spinner;
	private JPanel mainPanel;

	private JPanel contentPanel = new JPanel();
	private static String fileExtension;
	private JButton refreshButton;
	private String currentValue;
	protected int counter = 0;

	private static ResultSet resultSet2;
	public static int columnCount3;

	private JButton actionButton2;
	protected static ArrayList pendingList;
	protected static ArrayList entryList;
	private JButton actionButton;
	private JToolBar toolBar;
	private SoldItemRecordForm combinePanel;
	private JButton actionButton3;
	static int lastSelectedRow2 = -1;
	private int columnIndex;
	private ResultSetMetaData metaData;
	private boolean allowInsert;
	private String shippingService;

	boolean emailPending = false;
	public static ArrayList<Component> componentList;
	public static JFrame emailFrame;
	public static JLabel[] labels;
	protected static boolean busy2 = false;
	public static PanelHelper panelHelper;
	/**
	 * Example: user.dir "/app" gives "/app/template/label" on a system with "/" as separator.
	 */
	private static String labelTemplateDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "label";
	public static ArrayList resultList;
	public static JTextField[] fields;
	static boolean detailsVisible;
	protected static int selectedRow;
	private static JMenuItem showDetailsItem;
	private static String storedText;
	private static JPanel sidePanel = new JPanel();
	private static DecimalFormat decimalFormat;
	private static boolean exporting = false;

	protected void printSelectedInvoices()
	{
		// Starts empty on every call.
		pendingList = new ArrayList<String>();

		int[] selectedRows = getTable().getSelectedRows();

		if (selectedRows.length > 0)
		{
			// Files are queued only when all selected rows share one invoice status. The preview
			// below runs for any non-empty selection.
			if (sameInvoiceStatus(selectedRows))
			{
				if (AppFrame.getFrame() != null)
				{
					AppFrame.getFrame().setCursor(
							new Cursor(Cursor.WAIT_CURSOR));
				}

				if (selectedRows.length > 0)
				{
					for (int i = 0; i < selectedRows.length; i++)
					{
						// Example: directory "inv", invoice number " 1001 " and extension e give
						// "inv", the separator, then "1001" followed by e. The number is trimmed.
						String filename = invoiceProperties.getProperty("InvoiceDirectory") + System.getProperty("file.separator") + getTable().getValueAt(selectedRows[i], findColumn("CustomerInvoiceNumber")).toString().trim() + fileExtension;
						
						File file = new File(filename);
						try
						{
							// If the canonical path cannot be resolved, the error is shown and the
							// name as built is still queued.
							filename = file.getCanonicalPath();
						}
						catch (IOException e)
						{
							new ErrorDialog(null, e, "SI2165M1", 1);
						}
						
						addFileTab("*PRINT", filename, false);
					}

				}
			}

			printInvoice("*PREVIEW", null);
		}

		// Runs for an empty selection too, so the cursor is reset on every call.
		if (AppFrame.getFrame() != null)
		{
			AppFrame.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	protected void combineSelectedItems()
	{
		if (ProfileManager.mainFrame != null)
		{
			ProfileManager.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		}

		try
		{
			if (resultSet != null)
			{
				resultSet.close();
			}

			if (resultSet2 != null)
			{
				resultSet2.close();
			}

			// the buyer id is quoted into the statement, so single quotes are doubled
			String sql = CaseInsensitiveMap.normalizeKey(
					"SELECT * FROM " + tableName + " as t1 " +
					" WHERE " +
					"OrderTransaction_Transaction_Buyer_UserID = " + "'" + getTable().getValueAt(getTable().getSelectedRow(), findColumn("OrderTransaction_Transaction_Buyer_UserID")).toString().trim().replace("'", "''") + "'" +
					" and " +
					"(ordertransaction_transaction_paidtime is null or trim(ordertransaction_transaction_paidtime) = '') " +
					" order by " +
					"Transaction_ShippingServiceSelected_ShippingServiceCost, Transaction_ShippingDetails_SellingManagerSalesRecordNumber, Transaction_TransactionID, OrderTransaction_Transaction_Item_ItemID");

			// Selects the unpaid rows (paid time null or blank) of the buyer in the selected row.
			// They are ordered by shipping cost, then sales record number, transaction id and item
			// id.
			resultSet2 = statement.executeQuery(sql);

			metaData = resultSet2.getMetaData();

			columnCount3 = metaData.getColumnCount();

			allowInsert = true;

			resultList = new ArrayList<JTextField[]>();

			// Cleared before the rows are read, so a value from an earlier combine does not carry
			// over to saveCombinedItems.
			shippingService = "";

			while (resultSet2 != null && resultSet2.next())
			{
				columnIndex = -1;

				buildFields();
				resultList.add(fields);
			}

			if (resultSet != null)
			{
				resultSet.close();
			}

			if (resultSet2 != null)
			{
				resultSet2.close();
			}

			// With no unpaid rows for the buyer, no dialog is shown.
			if (resultList.size() > 0)
			{
				combinePanel = new SoldItemRecordForm();

				EditableTablePanel.addButton.setVisible(false);
				
				JScrollPane tablePane = combinePanel.getScrollPane(true, "COMBINE_ITEMS");
	
				Column.setPanelEnabled(combinePanel.registrationPanel, false);
	
				combinePanel.shippingSearchButton.setVisible(false);
				combinePanel.registrationSearchButton.setVisible(false);
	
				boolean requery = true;
				String[] buttonLabels = { Messages.getMessage("SoldItems.OK"),
						Messages.getMessage("SoldItems.Cancel") };
	
				Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	
				// Example: a 1920 x 1080 screen gives a 1440 x 1026 dialog.
				int height = (int) (d.height * 0.95);
				int width = (int) (d.width * 0.75);
	
				OptionDialog optionDialog = new OptionDialog();
				optionDialog.setModal(true);
	
				optionDialog.setPreferredSize(new Dimension(width, height));
				optionDialog.pack();
	
				// The dialog is shown again while requery stays true. That happens after an OK
				// whose changes fail to apply, and after any response other than OK or Cancel.
				while (requery == true)
				{
					optionDialog.configure(Messages.getMessage("SoldItems.CombineItems"), buttonLabels, tablePane, true);
					optionDialog.display();
	
					Object result =	optionDialog.getValue();
	
					if (ProfileManager.mainFrame != null)
					{
						ProfileManager.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					}
	
					// A null value, as after closing the dialog without a button, is treated like
					// Cancel (index 1).
					Integer decision = 1;
	
					if (result != null)
					{
						decision = (Integer) result;
					}
	
					switch (decision)
					{
					case 0:
						if (ProfileManager.mainFrame != null)
						{
							ProfileManager.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
						}
	
						// When the edits do not apply, the OK button is disabled and the dialog
						// reopens. Only a successful apply saves the combined items.
						if (combinePanel.applyChanges() == false)
						{
							OptionDialog.setButtonEnabled(0, 0, optionDialog, false);
							requery = true;
						}
						else
						{
							OptionDialog.setButtonEnabled(0, 0, optionDialog, true);
							requery = false;
							saveCombinedItems(combinePanel, shippingService);
						}
						break;
	
					case 1:
						requery = false;
						break;
	
					default:
						JOptionPane.showMessageDialog(null, "Unexpected response " + decision);
						break;
					}
	
					if (ProfileManager.mainFrame != null)
					{
						ProfileManager.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				}
	
				// Reached only once the loop ends, i.e. after Cancel or a successful save.
				optionDialog.setVisible(false);
				optionDialog.dispose();
			}
		}
		catch (SQLException e)
		{
			new ErrorDialog(null, e, "SI3036M1", 2);
		}

		// Reset here as well, so the cursor also returns after an SQLException.
		if (ProfileManager.mainFrame != null)
		{
			ProfileManager.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private static ArrayList<String> itemIds;
	private static ArrayList<String> transactionIds;

	private void saveCombinedItems(SoldItemRecordForm combinePanel, String shippingService)
	{
		InvoiceSender2 invoiceSender = new InvoiceSender2();

		String amountPaid = "0.0";
		String amountSaved = "0.0";
		String itemId = "";
		String memo = "";
		String total = "0.0";
		String transactionId = "";
		String expectedShippingDate = "";

		try
		{
			// If the text names a ShippingServiceCodeType constant, its API value is sent instead.
			// Any other text, including empty, makes valueOf throw and is passed on unchanged.
			this.shippingService = ShippingServiceCodeType.valueOf(shippingService).value();
		}
		catch (Exception e)
		{
			this.shippingService = shippingService;
		}

		String countryCode = "";

		String city = "";
		String country = "";
		String email = "";
		String name = "";
		String phone = "";
		String postalCode = "";
		String region = "";
		String street1 = "";
		String street2 = "";
		String subtotal = "";
		String currency = "";

		itemIds = new ArrayList<String>();
		transactionIds = new ArrayList<String>();

		for (int i = 0; i < combinePanel.itemFields.length; i++)
		{
			for (int j = 0; j < combinePanel.itemFields[i].length; j++)
			{
				JTextField textField = combinePanel.itemFields[i][j];

				// labels[j] names column j, so every row of itemFields must follow the labels
				// column order for the ids to be found.
				String fieldName = CaseInsensitiveMap.normalizeKey(labels[j].getName());

				if (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_TRANSACTIONID")))
				{
					transactionId = textField.getText();
				}

				if (fieldName.equals(CaseInsensitiveMap.normalizeKey("ORDERTRANSACTION_TRANSACTION_ITEM_ITEMID")))
				{
					itemId = textField.getText();
				}
			}

			invoiceSender.addTransaction(transactionId, itemId);

			itemIds.add(itemId);
			transactionIds.add(transactionId);
		}

		String expectedDelivery = "";

		name = combinePanel.shippingNameField.getText();
		street1 = combinePanel.shippingStreet1Field.getText();
		street2 = combinePanel.shippingStreet2Field.getText();
		postalCode = combinePanel.shippingPostalCodeField.getText();
		city = combinePanel.shippingCityField.getText();
		region = combinePanel.shippingStateField.getText();
		country = combinePanel.shippingCountryNameField.getText();
		countryCode = combinePanel.shippingCountryField.getText();
		currency = combinePanel.currencyField.getText();
		subtotal = String.valueOf(combinePanel.subtotal);
		total = String.valueOf(combinePanel.grandTotal);
		amountPaid = String.valueOf(combinePanel.shippingTotal);
		amountSaved = "0.0";

		if (invoiceSender.sendInvoice(this.shippingService, name, email, phone, street1, street2, postalCode, city, region, countryCode, country, currency, total, subtotal, amountPaid, amountSaved))
		{
			// exporting is set before the refresh so that importSoldItems, if it runs, imports
			// without its dialog. importSoldItems clears the flag at its end.
			exporting = true;

			refreshButton.doClick();

			GregorianCalendar date = new GregorianCalendar();
			String formatted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date.getTime());

			String tempForItemIds = "";

			// Builds one comma-separated list of all combined item ids, e.g. ids 11, 22 and 33
			// give "11, 22, 33". Each transaction's history entry carries the whole list.
			for (int i = 0; i < itemIds.size(); i++)
			{
				if (tempForItemIds.length() == 0)
				{
					tempForItemIds = itemIds.get(i);
				}
				else
				{
					tempForItemIds = tempForItemIds + ", " + itemIds.get(i);
				}
			}

			// itemIds and transactionIds are filled together, one entry per row, so index i pairs
			// a transaction with its item.
			for (int i = 0; i < transactionIds.size(); i++)
			{
				HistoryLog.logItemsCombined(transactionIds.get(i), itemIds.get(i), "Article", "Items", formatted, tempForItemIds, "", "");
			}
		}

		// Runs whether or not sendInvoice succeeded, so the list is refreshed in both cases.
		lastSelectedRow2 = -3;

		refreshButton2.doClick();
	}

	protected void sendSelectedEmail()
	{
		if (sameInvoiceStatus(getTable().getSelectedRows()))
		{
			showBusy(ProfileManager.mainFrame);
			
			// Every component of the main frame is disabled while the email window is open.
			// Closing the window or Cancel enables them again.
			componentList = ComponentUtils.collectComponents(ProfileManager.mainFrame, true);

			for (int i = 0; i < componentList.size(); i++)
			{
				componentList.get(i).setEnabled(false);
			}
			
			emailFrame = new JFrame(Messages.getMessage("Start.E-Mail"));
			
			emailFrame.addWindowListener(new WindowAdapter()
			{
		        public void windowClosing(WindowEvent e)
		        {
					for (int i = 0; i < componentList.size(); i++)
					{
						componentList.get(i).setEnabled(true);
					}
					
					emailFrame.dispose();
		        }
		    });
			
			JPanel contentPanel = new JPanel();
			contentPanel.setLayout(new javax.swing.BoxLayout(contentPanel, javax.swing.BoxLayout.Y_AXIS));

			JPanel emailPanel = ProfileManager.createEmailPanel();
			
			JPanel buttonPanel = new JPanel();
			FlowLayout flowLayout = new FlowLayout();
			buttonPanel.setLayout(flowLayout);
			flowLayout.setAlignment(FlowLayout.CENTER);

			JButton okCpmmandButton = new JButton(Messages.getMessage("SoldItems.OK"));
			JButton cancelCommandButton = new JButton(Messages.getMessage("SoldItems.Cancel"));
			buttonPanel.add(okCpmmandButton);
			buttonPanel.add(cancelCommandButton);
			
			okCpmmandButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent evt)
				{
					// emailPending is true only while sendRealEmail runs.
					emailPending = true;
					emailFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					
					sendRealEmail(false, true);
					
					emailFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					emailFrame.dispose();
					emailPending = false;
				}
			});

			cancelCommandButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent evt)
				{
					for (int i = 0; i < componentList.size(); i++)
					{
						componentList.get(i).setEnabled(true);
					}
					
					emailFrame.dispose();
				}
			});

			contentPanel.add(emailPanel);
			contentPanel.add(buttonPanel);
			
	        Dimension screenSize = getToolkit().getScreenSize();

	        emailFrame.add(contentPanel);

			// The busy indicator is removed before the window appears. The frame is not modal, so
			// setVisible returns at once.
			hideBusy(ProfileManager.mainFrame);
			
	        emailFrame.pack();
	        emailFrame.setLocationRelativeTo(null);

	        emailFrame.setVisible(true);
		}
	}
	
	protected static void sendRealEmail(boolean immediate, boolean sendDirectly)
	{
		// Example: user.dir "/app" and selected template "a.txt" give "/app/template/email/a.txt"
		// on a system with "/" as separator.
		String dir = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "email";

		String selectedString = ProfileManager.emailFileCombo.getSelectedItem().toString();
		
		File selectedFile = new File(dir + System.getProperty("file.separator") + selectedString);
		
		sendDocumentEmail(selectedFile, immediate, sendDirectly, "*REALEMAIL");
	}

	protected void showInvoiceDialog()
	{
		if (sameInvoiceStatus(getTable().getSelectedRows()))
		{
			showBusy(ProfileManager.mainFrame);
			
			// These stay disabled until OK, Cancel or closing the window enables them again.
			ArrayList components = ComponentUtils.collectComponents(ProfileManager.mainFrame, true);

			for (int i = 0; i < components.size(); i++)
			{
				((Component) components.get(i)).setEnabled(false);
			}
			
			
			final JFrame myFrame = new JFrame(Messages.getMessage("Start.Invoice"));
			
			myFrame.addWindowListener(new WindowAdapter()
			{
		        public void windowClosing(WindowEvent e)
		        {
					for (int i = 0; i < components.size(); i++)
					{
						((Component) components.get(i)).setEnabled(true);
					}
					
					myFrame.dispose();
		        }
		    });
			
			JPanel contentPanel = new JPanel();
			contentPanel.setLayout(new javax.swing.BoxLayout(contentPanel, javax.swing.BoxLayout.Y_AXIS));

			JPanel historyPanel = ProfileManager.createInvoicePanel("SoldItems");
			
			JPanel buttonPanel = new JPanel();
			FlowLayout flowLayout = new FlowLayout();
			buttonPanel.setLayout(flowLayout);
			flowLayout.setAlignment(FlowLayout.CENTER);

			JButton okCpmmandButton = new JButton(Messages.getMessage("SoldItems.OK"));
			JButton cancelCommandButton = new JButton(Messages.getMessage("SoldItems.Cancel"));
			buttonPanel.add(okCpmmandButton);
			buttonPanel.add(cancelCommandButton);
			
			okCpmmandButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent evt)
				{
					myFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

					busy2 = true;

					// *NEW when the create-invoice box is ticked, otherwise *REPEAT.
					String createReference = "*REPEAT";
					
					if (ProfileManager.createInvoiceBox.isSelected() == true)
					{
						createReference = "*NEW";
					}
					
					processRows(createReference);
					
					// Printing follows processRows and runs only when the backup box is ticked.
					if (ProfileManager.backupCheckBox.isSelected() == true)
					{
						printInvoice("*PRINT", null);
					}
					
					for (int i = 0; i < components.size(); i++)
					{
						((Component) components.get(i)).setEnabled(true);
					}
					
					myFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					myFrame.dispose();
				}
			});

			cancelCommandButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent evt)
				{
					for (int i = 0; i < components.size(); i++)
					{
						((Component) components.get(i)).setEnabled(true);
					}
					
					myFrame.dispose();
				}
			});

			contentPanel.add(historyPanel);
			contentPanel.add(buttonPanel);
			
	        Dimension screenSize = getToolkit().getScreenSize();

	        myFrame.add(contentPanel);

			hideBusy(ProfileManager.mainFrame);
			
	        myFrame.pack();
	        myFrame.setLocationRelativeTo(null);

	        myFrame.setVisible(true);
		}
	}

	/**
	 * Starts its own thread on construction. It prints a countdown from 5 to 1 one second apart,
	 * about five seconds in all. An interrupt ends it early, and the exit line is still printed.
	 */
	class CountdownThread implements Runnable
	{
		String threadName;

		Thread worker;

		CountdownThread(String threadName)
		{
			this.threadName = threadName;

			this.worker = new Thread(this, this.threadName);
			System.out.println("New thread: " + worker);
			worker.start();
		}

		public void run()
		{
			try
			{
				for (int i = 5; i > 0; i--)
				{
					System.out.println(this.threadName + ": " + i);
					Thread.sleep(1000);
				}
			}
			catch (InterruptedException e)
			{
				System.out.println(this.threadName + " interrupted.");
			}

			System.out.println(this.threadName + " exiting.");
		}
	}

	protected static void importSoldItems()
	{
		boolean initialImport = false;

		if (getTable().getRowCount() == 0)
		{
			initialImport = true;
		}
		
		if (!ProfileManager.isAuthorized())
		{
			ProfileManager.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			int selected = JOptionPane.showConfirmDialog(ProfileManager.mainFrame, Messages.getMessage("Start.AuthorizationForEbayNeeded"), Messages.getMessage("Start.Authorization"), JOptionPane.YES_NO_OPTION);

			// Only Yes (0) runs the wizard. No or closing the prompt returns without importing.
			switch (selected)
			{
			case 0:
				ProfileWizard.runWizard(ProfileManager.getProfileName());
				
				if (ProfileManager.isAuthorized() == false)
				{
					return;
				}
				else
				{
					// After the wizard authorizes the profile, the import goes on only when the
					// non-eBay box is ticked. Otherwise the registration profile is synced and the
					// method returns.
					if (AccountNamePanel.nonEbayCheckBox.isSelected() == false)
					{
						new UserProfileSync().syncRegistrationProfile();
						ProfileManager.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						
						return;
					}
				}
				
				break;

			default:
				return;
			}
		}

		int[] selectedRows = getTable().getSelectedRows();

		// Example: user.dir "/app" and profile "p" give
		// "/app/profile/p/properties/handling.properties".
		final String handlingPropertyFileName = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "handling.properties";
		
		try
		{
			// A fresh Properties is made before loading, so a failed load leaves it empty rather
			// than holding keys from an earlier call.
			handlingProperties = new Properties();
			handlingProperties.load(new FileInputStream(handlingPropertyFileName));
		}
		catch (FileNotFoundException e)
		{
			new ErrorDialog(null, e, "SI3132M1", 1);
		}
		catch (IOException e)
		{
			new ErrorDialog(null, e, "SI3134M1", 1);
		}
		
		String importState = handlingProperties.getProperty("ImportWindowDoNotShow");

		String soldItemsImportMethode = handlingProperties.getProperty("ImportSoldItemsFromEbayMethode");
		String feedbackItemsImportMethode = handlingProperties.getProperty("ImportFeedbacksFromEbayMethode");
		String disputeItemsImportMethode = handlingProperties.getProperty("ImportDisputesFromEbayMethode");
		
		// The import dialog is skipped while exporting is set, or when ImportWindowDoNotShow holds
		// any value other than "false". A missing key or a failed properties load leaves it null,
		// so the dialog is shown.
		if (exporting == true || (importState != null && !importState.equals("false")))
		{
			ProfileManager.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Components are disabled only for the length of the direct import.
			ArrayList components = ComponentUtils.collectComponents(ProfileManager.mainFrame, true);

			for (int i = 0; i < components.size(); i++)
			{
				((Component) components.get(i)).setEnabled(false);
			}

			importTransactions("SELLER_TRANSACTION_LIST");

			for (int i = 0; i < components.size(); i++)
			{
				((Component) components.get(i)).setEnabled(true);
			}

			ProfileManager.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else
		{
			// The dialog is modal, so setVisible below blocks until OK, Cancel or closing disposes
			// it. The code after it runs only then.
			final OptionDialog dialog = new OptionDialog();
			dialog.setTitle(Messages.getMessage("Start.Import"));
			dialog.setModal(true);

	        dialog.addWindowListener(new WindowAdapter() {
	            public void windowClosing(WindowEvent e) {
	                dialog.dispose();
	            }
	        });

			JPanel contentPanel = new JPanel();
			contentPanel.setLayout(new javax.swing.BoxLayout(contentPanel, javax.swing.BoxLayout.Y_AXIS));

			JPanel importPanel2 = ProfileManager.createImportPanel(true, true);
			
			JPanel buttonPanel = new JPanel();
			FlowLayout flowLayout = new FlowLayout();
			buttonPanel.setLayout(flowLayout);
			flowLayout.setAlignment(FlowLayout.CENTER);

			JButton okCpmmandButton = new JButton(Messages.getMessage("SoldItems.OK"));
			JButton cancelCommandButton = new JButton(Messages.getMessage("SoldItems.Cancel"));
			buttonPanel.add(okCpmmandButton);
			buttonPanel.add(cancelCommandButton);
			
			okCpmmandButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent evt)
				{
					ProfileManager.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

					importTransactions("SELLER_TRANSACTION_LIST");

					dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					ProfileManager.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

					dialog.dispose();
				}
			});

			cancelCommandButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent evt)
				{
					// Cancel writes handlingProperties back to the file and imports nothing.
					try
					{
						handlingProperties.store(new FileOutputStream(handlingPropertyFileName), "Properties");
					}
					catch (FileNotFoundException e)
					{
						new ErrorDialog(null, e, "SI3132M1", 1);
					}
					catch (IOException e)
					{
						new ErrorDialog(null, e, "SI3134M1", 1);
					}
					
					dialog.dispose();
				}
			});

			contentPanel.add(importPanel2);
			contentPanel.add(buttonPanel);
			
			
			dialog.add(contentPanel);

			hideBusy(ProfileManager.mainFrame);

			dialog.pack();
			
			dialog.setLocationRelativeTo(null);
			dialog.setVisible(true);
		}

		lastSelectedRow2 = -1;

		// If details are on but the split pane has lost its right side, the list and detail panels
		// are put back.
		if (SoldItemsPanel.detailsVisible && ProfileManager.leftSplitPane.getRightComponent() == null)
		{
			ProfileManager.leftSplitPane.setLeftComponent(ProfileManager.listPanel);
			ProfileManager.leftSplitPane.setRightComponent(ProfileManager.detailPanel);
		}

		getTable().changeSelection(selectedRow, 0, false, false);

		// Cleared at the end so only an import started while exporting skips the dialog.
		exporting = false;
	}
	
	static ArrayList<String> columnNameList;
}
