package org.selvevel.sales;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import org.selvevel.support.AppFrame;
import org.selvevel.support.EmailSender;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.FileReplacer;
import org.selvevel.support.LicenseManager2;
import org.selvevel.support.Messages;
import org.selvevel.support.MailSettings;
import org.selvevel.support.ProgressWindow;
import org.selvevel.support.PropertiesEditor;

public class SoldItemsPanel extends JPanel implements ActionListener	{
	static JScrollPane tableScrollPane;
	public static JButton refreshButton;

	private static final String ACTION_NEW	= "*NEW";
	private static final String ACTION_TEST	= "*TEST";
	private static String actionMode = "";
	private static final String ACTION_REPEAT	= "*REPEAT";

	private static Properties invoiceProperties = new Properties();
	private static Properties handlingProperties = new Properties();
	public JSpinner spinner;
	private static String profileDir = System.getProperty("user.dir") + ProfileManager.fileSeparator
			+ "profile" + ProfileManager.fileSeparator + ProfileManager.getProfileName() + ProfileManager.fileSeparator
			+ "properties" + ProfileManager.fileSeparator;
	private JButton cancelButton3;
	private static String itemId2;
	private static String transactionId;
	private JPanel mainPanel = new JPanel();
	private String invoiceNumber2;
	private LicenseManager2 changeHandler;
	protected int actionCounter = 0;
	private JMenu actionMenu;
	private JButton toolButton;
	protected static ArrayList pendingList;
	protected static ArrayList resultList;
	protected static String labelFile;
	private boolean hasChanges;
	private boolean overrideAnswer;
	private JButton menuButton;
	private JButton optionButton;
	private boolean isReadOnly;
	private JButton extraButton;
	protected int maxRows;
	private Window ownerWindow;
	private JFrame handlingFrame;
	JButton defaultButton;
	private JToolBar toolBar;
	private JButton actionButton;
	private boolean connected = false;
	protected static boolean busy = false;
	private static String emailTemplateDir = System.getProperty("user.dir") + System.getProperty("file.separator")
			+ "template" + System.getProperty("file.separator") + "email";
	private static String labelTemplateDir = System.getProperty("user.dir") + System.getProperty("file.separator")
			+ "template" + System.getProperty("file.separator") + "label";
	private static String invoiceNumber;
	static boolean detailsVisible;
	protected static int collapsedScrollPosition;
	protected static int columnWidth;
	protected static int selectedRow;
	private static JPopupMenu popupMenu;
	private static JMenuItem showDetailsItem;
	private static JMenuItem hideDetailsItem;
	private static JPanel tabPanel = new JPanel();
	private static JTabbedPane tabbedPane = new JTabbedPane();
	private static int sortIndex = 0;
	public static ProgressWindow formatter;
	public static ArrayList<String> cancelReasonCombo;
	private static ArrayList<String> fieldList;
	private static ArrayList<String> itemIds;
	private static ArrayList<String> transactionIds;

	protected static void sendDocumentEmail(File mailTemplateFile, boolean ignoreSelection, boolean provideDefault, String mailMode)	{
		// actionMode is marked as a test run before the mail dialog opens.
		actionMode = ACTION_TEST;

		String itemId = "", salesRecordNumber = "", attachmentFilename = "", mimeType = "";
		String orderId = "", transactionId = "", copyDirectory = "";
		int[] selectedRows = null;
		// Row data is gathered only when a row is selected; otherwise a plain-text mail without an
		// attachment is offered.
		if (getTable().getSelectedRow() != -1)	{
			transactionId = getTable().getValueAt(getTable().getSelectedRow(),
					SoldItemsPanel.findColumn("Transaction_TransactionID")).toString();
			salesRecordNumber = getTable().getValueAt(getTable().getSelectedRow(),
					SoldItemsPanel.findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString();
			itemId = getTable().getValueAt(getTable().getSelectedRow(),
					SoldItemsPanel.findColumn("OrderTransaction_Transaction_Item_ItemID")).toString();
			// OrderID may be empty for a row; the other three columns read above are used
			// unguarded.
			if (getTable().getValueAt(getTable().getSelectedRow(),	SoldItemsPanel.findColumn("OrderTransaction_Order_OrderID")) != null)	{
				orderId = getTable().getValueAt(getTable().getSelectedRow(),
						SoldItemsPanel.findColumn("OrderTransaction_Order_OrderID")).toString();
			}
			String path = SoldItemsPanel.emailTemplateDir + System.getProperty("file.separator")
					+ "settings" + System.getProperty("file.separator") + mailTemplateFile.getName()
					+ ".properties";
			String tmpPath = System.getProperty("user.dir") + System.getProperty("file.separator")	+ "temp"
			+ System.getProperty("file.separator") + mailTemplateFile.getName() + ".properties";
			// From here on, the template refers to the copy under temp with the same name, which
			// is also used as the attachment.
			mailTemplateFile = new File(System.getProperty("user.dir") + System.getProperty("file.separator")
					+ "temp" + System.getProperty("file.separator") + mailTemplateFile.getName());
			sendOrderInvoices(transactionId, salesRecordNumber, itemId, orderId, "*SENDEMAIL", mailMode);
			attachmentFilename = mailTemplateFile.toString();
			mimeType = FileReplacer.getContentType(new File(attachmentFilename));
			copyDirectory = invoiceProperties.getProperty("InvoiceTargetDirectoryForCopy");
			selectedRows = getTable().getSelectedRows();
			// ignoreSelection drops the rows and invoice number, so the dialog below takes the
			// branch that uses the template under template/email.
			if (ignoreSelection)	{
				selectedRows = null;
				invoiceNumber = "";
			}
		}
		else	{
			attachmentFilename = "";
			mimeType = "text/plain";
			copyDirectory = "";
		}
		// Only a single selected row is attached as a per-order document.
		if (selectedRows != null && selectedRows.length == 1 && ! ignoreSelection)	{
			ProfileManager.mainFrame.setName("Start.mainFrame");
		EmailSender.showMailDialog("*TEMPLATE",
				ProfileManager.mainFrame,
				SoldItemsPanel.emailTemplateDir,
				mailTemplateFile.getName(),
				mimeType,
				attachmentFilename,
				copyDirectory,
				SoldItemsPanel.invoiceNumber,
				selectedRows,
				provideDefault,
				true,
				false);
		}
		else	{
			String attachmentFile = System.getProperty("user.dir") + System.getProperty("file.separator")
					+ "template" + System.getProperty("file.separator")	+ "email"
					+ System.getProperty("file.separator") + mailTemplateFile.getName();
			ProfileManager.mainFrame.setName("Start.mainFrame");

			EmailSender.showMailDialog("*TEMPLATE",
					ProfileManager.mainFrame,
					SoldItemsPanel.emailTemplateDir,
					mailTemplateFile.getName(),
					mimeType,
					attachmentFile,
					copyDirectory,
					SoldItemsPanel.invoiceNumber,
					selectedRows,
					provideDefault,
					false,
					false);
		}
	}

	protected void toggleDetails()	{
		selectedRow = SoldItemsPanel.getTable().getSelectedRow();
		if (detailsVisible)	{
			detailsVisible = false;
			cancelButton3.setText(Messages.getMessage("SoldItems.ShowDetails"));
			// Each view keeps its own scroll position. The list-only position is saved when
			// details are hidden, and columnWidth holds the position used while details show.
			SoldItemsPanel.collapsedScrollPosition = SoldItemsPanel.tableScrollPane.getVerticalScrollBar().getValue();
			SoldItemsPanel.tableScrollPane.getVerticalScrollBar().setValue(SoldItemsPanel.columnWidth);
			ProfileManager.leftSplitPane.remove(ProfileManager.detailPanel);
			SoldItemsPanel.showDetailsItem.setVisible(true);
			SoldItemsPanel.hideDetailsItem.setVisible(false);
		}
		else	{
			detailsVisible = true;
			cancelButton3.setText(Messages.getMessage("SoldItems.HideDetails"));
			SoldItemsPanel.columnWidth = SoldItemsPanel.tableScrollPane.getVerticalScrollBar().getValue();
			SoldItemsPanel.tableScrollPane.getVerticalScrollBar().setValue(SoldItemsPanel.collapsedScrollPosition);
			ProfileManager.leftSplitPane.setLeftComponent(ProfileManager.listPanel);
			ProfileManager.leftSplitPane.setRightComponent(ProfileManager.detailPanel);
			SoldItemsPanel.showDetailsItem.setVisible(false);
			SoldItemsPanel.hideDetailsItem.setVisible(true);
		}
		// The row selected before the toggle is selected again after the split pane changes.
		SoldItemsPanel.getTable().changeSelection(selectedRow, 0, false, false);
		// This is stored as "true" or "false" so the view can be restored later.
		ProfileManager.storeProperties.setProperty("DetailsVisibility", Boolean.toString(detailsVisible));
		SoldItemsPanel.popupMenu.revalidate();
	}

	protected void startBatch(String mode)	{
		ownerWindow = AppFrame.getActiveWindow();
		// The owner window stays disabled until a path below re-enables it: a rejected selection,
		// closing or cancelling the handling frame, or the end of processSelectedItems.
		ownerWindow.setEnabled(false);
		int[] selectedRows = getTable().getSelectedRows();

		if (selectedRows.length  > 0)	{
			if (! sameInvoiceStatus(selectedRows))	{
				ownerWindow.setEnabled(true);
				ownerWindow.setVisible(true);
				return;
			}

			if (mode.equals(ACTION_REPEAT))	{
			}
			else if  (mode.equals(ACTION_NEW))	{
			}
		}

		profileDir = System.getProperty("user.dir") + ProfileManager.fileSeparator
				+ "profile" + ProfileManager.fileSeparator + ProfileManager.getProfileName() + ProfileManager.fileSeparator + "properties"
				+ ProfileManager.fileSeparator;
		String rememberSettings = handlingProperties.getProperty("RememberThisParametersAndDoNotAskEveryTime");
		invoiceNumber2 = handlingProperties.getProperty("SyncronizeSoldItemsData");

		// The remembered-settings flag is trimmed and compared case-insensitively; when it is set,
		// the handling dialog is skipped.
		if (rememberSettings.trim().toUpperCase().equals("TRUE"))	{
			processSelectedItems(selectedRows, mode);
		}
		else	{
			handlingFrame = new JFrame(Messages.getMessage("Start.Handling"));
			BufferedImage iconImage = null;
			try {
					iconImage = ImageIO.read(getClass().getResource("/org/selvevel/icons/" + "Multiaction" + ".png"));
			}
			catch (IOException e1) {
				e1.printStackTrace();
			}
			handlingFrame.setIconImage(iconImage);
			handlingFrame.addWindowListener(new WindowAdapter()	{

				@Override
				public void windowClosing(WindowEvent e)	{
					handlingFrame.dispose();
					ownerWindow.setEnabled(true);
					ownerWindow.setVisible(true);
				}

			});
			// Create and set up the content pane.
			JPanel contentPanel = new JPanel();
			contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
			new JScrollPane();
			new PropertiesEditor();
			JScrollPane handlingPanel = ProfileManager.createHandlingPanel(Messages.getMessage("Start.Handling"), "SoldItems");

			JPanel buttonPanel = new JPanel();

			FlowLayout flowLayout = new FlowLayout();
			buttonPanel.setLayout(flowLayout);
			flowLayout.setAlignment(FlowLayout.CENTER);

			JButton okButton = new JButton(Messages.getMessage("SoldItems.OK"));
			JButton cancelButton = new JButton(Messages.getMessage("SoldItems.Cancel"));
			buttonPanel.add(okButton);
			buttonPanel.add(cancelButton);

			okButton.addActionListener(new ActionListener()	{
				@Override
				public void actionPerformed(ActionEvent e)	{
					// This captures the selection made when the dialog opened, so later clicks in
					// the table do not change the batch.
					processSelectedItems(selectedRows, mode);
				}

			});

			cancelButton.addActionListener(new ActionListener()	{
				@Override
				public void actionPerformed(ActionEvent e)	{
					handlingFrame.dispose();
					ownerWindow.setEnabled(true);
					ownerWindow.setVisible(true);
				}

			});

			contentPanel.add(handlingPanel);
			contentPanel.add(buttonPanel);
			
			Toolkit toolkit = getToolkit();
			Dimension screenSize = toolkit.getScreenSize();

			handlingFrame.add(contentPanel);
			handlingFrame.pack();
			handlingFrame.setLocationRelativeTo(null);
			handlingFrame.setVisible(true);
		}
	}

	protected void processSelectedItems(int[] selectedRows, String mode)	{
		String userDir = System.getProperty("user.dir");

		connected = true;

		String saveTo = userDir + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "handling.properties";
		try {
			handlingProperties = new Properties();
			// handling.properties is reloaded from disk so values just edited in the handling
			// panel take effect.
			handlingProperties.load(new FileInputStream(saveTo));
		}
		catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "SI2593A1", 1);
		}
		catch (IOException e) {
			new ErrorDialog(null, e, "SI2595A1", 1);
		}

		cancelReasonCombo = new ArrayList<String>();
		// This leading null keeps stage labels from index 1 onward, which the percent formulas
		// below depend on.
		cancelReasonCombo.add(null);
		// maxRows counts completed stages here, not table rows; -1 makes the first stage report
		// index 0.
		maxRows = -1;
		if (handlingProperties.getProperty("CreateInvoice").trim().toUpperCase().equals("TRUE")
				|| handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE")
				|| handlingProperties.getProperty("OnEbayPlatformMarkAsShipped").trim().toUpperCase().equals("TRUE")
				|| handlingProperties.getProperty("OnEbayPlatformMarkAsPaid").trim().toUpperCase().equals("TRUE")
				|| ! handlingProperties.getProperty("FeedbackType").trim().toUpperCase().equals("4"))	{
			cancelReasonCombo.add(Messages.getMessage("MultiAction.RunningProcesses"));
		}
		if (handlingProperties.getProperty("ReprintInvoice").trim().toUpperCase().equals("TRUE"))	{
			cancelReasonCombo.add(Messages.getMessage("MultiAction.PrintingInvoices"));
		}
		if (handlingProperties.getProperty("PrintLabel").trim().toUpperCase().equals("TRUE"))	{
			cancelReasonCombo.add(Messages.getMessage("MultiAction.PrintingLabels"));
		}
		// invoiceNumber2 holds the SyncronizeSoldItemsData flag that startBatch read, so
		// startBatch must run before this method.
		if (invoiceNumber2.trim().toUpperCase().equals("TRUE"))	{
			cancelReasonCombo.add(Messages.getMessage("MultiAction.ImportingDataFromEbay"));
		}

		fieldList = new ArrayList<String>();
		if (formatter != null)	{
			formatter.removeAll();
		}
		boolean memorizeSelection = false;
		formatter = new ProgressWindow(Messages.getMessage("SoldItems.Multiaction"), cancelReasonCombo, fieldList, memorizeSelection);

		boolean proceed = true;
		if (handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE"))	{
			proceed = MailSettings.verifyMailServer(true);
		}

		if (proceed)	{
			Cursor cursor = new Cursor(Cursor.WAIT_CURSOR);
			ProfileManager.mainFrame.setCursor(cursor);
			AppFrame.getMainWindow().setCursor(cursor);

			// Per-row work runs only in row-selection mode.
			if (! getTable().getColumnSelectionAllowed() && getTable().getRowSelectionAllowed())	{
				fieldList = new ArrayList<String>();
				for (int r = 0; r < selectedRows.length; r++) {
					String transactionId = getTable().getValueAt(selectedRows[r], SoldItemsPanel.findColumn("Transaction_TransactionID")).toString().trim();
					if (handlingProperties.getProperty("CreateInvoice").trim().toUpperCase().equals("TRUE")
							|| handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE")
							|| handlingProperties.getProperty("OnEbayPlatformMarkAsShipped").trim().toUpperCase().equals("TRUE")
							|| handlingProperties.getProperty("OnEbayPlatformMarkAsPaid").trim().toUpperCase().equals("TRUE")
							|| ! handlingProperties.getProperty("FeedbackType").trim().toUpperCase().equals("4"))	{
						fieldList.add(Messages.getMessage("MultiAction.RunningProcess").replace("[LABEL_STRING]", transactionId));
					}
				}

				if (handlingProperties.getProperty("CreateInvoice").trim().toUpperCase().equals("TRUE")
						|| handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE"))	{
					formatter.replacePartialItems(fieldList);
					maxRows = maxRows + 1;
					// Progress across stages: cancelReasonCombo starts with a null entry, so
					// size() - 1 is the number of stage labels. maxRows starts at -1 and each
					// stage adds one before reporting. With four labels, the stages report 0, 25,
					// 50 and 75 percent, and the final call reports 100.
					formatter.updateTotalProgress(maxRows, maxRows * 100 / (cancelReasonCombo.size() - 1), null, new ArrayList<String>());
				}
				processRows(mode);
			}

			if (handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE"))	{
				// The mail server is checked a second time after the invoices are created.
				boolean ok = MailSettings.verifyMailServer(true);
			}

			if (handlingProperties.getProperty("ReprintInvoice").trim().toUpperCase().equals("TRUE"))	{
				fieldList = new ArrayList<String>();
				for (int r = 0; r < selectedRows.length; r++) {
					String transactionId = getTable().getValueAt(selectedRows[r], SoldItemsPanel.findColumn("Transaction_TransactionID")).toString().trim();
					fieldList.add(Messages.getMessage("MultiAction.ReprintingInvoice").replace("[LABEL_STRING]", transactionId));
				}
				formatter.replacePartialItems(fieldList);
				maxRows = maxRows + 1;
				formatter.updateTotalProgress(maxRows, maxRows * 100 / (cancelReasonCombo.size() - 1), null, new ArrayList<String>());
				printInvoice("*PRINT", null);
			}

			if (handlingProperties.getProperty("PrintLabel").trim().toUpperCase().equals("TRUE"))	{
				fieldList = new ArrayList<String>();
				for (int r = 0; r < selectedRows.length; r++) {
					String transactionId = getTable().getValueAt(selectedRows[r], SoldItemsPanel.findColumn("Transaction_TransactionID")).toString().trim();
					fieldList.add(Messages.getMessage("MultiAction.PrintingLabel").replace("[LABEL_STRING]", transactionId));
				}
				formatter.replacePartialItems(fieldList);
				maxRows = maxRows + 1;
				formatter.updateTotalProgress(maxRows, maxRows * 100 / (cancelReasonCombo.size() - 1), null, new ArrayList<String>());

				createLabels(selectedRows, null);
				labelFile = handlingProperties.getProperty("LabelFile");

				// The label file "Hermes_DEU" goes to the shipping interface instead of the
				// printer.
				if (labelFile.equals("Hermes_DEU"))	{
					openShippingApi(labelFile);
				}
				else	{
					printLabels("*PRINT", null);
				}
			}

			itemIds = new ArrayList<String>();
			transactionIds = new ArrayList<String>();
			for (int u = 0; u < selectedRows.length; u++)	{
				// These shared fields end up holding the last row's IDs; the two lists hold every
				// row in selection order.
				transactionId = (String) getTable().getValueAt(selectedRows[u], SoldItemsPanel.findColumn("Transaction_TransactionID"));
				itemId2 = (String) getTable().getValueAt(selectedRows[u], SoldItemsPanel.findColumn("OrderTransaction_Transaction_Item_ItemID"));
				transactionIds.add(transactionId);
				itemIds.add(itemId2);
			}
			formatter.replacePartialItems(new ArrayList<String>());
			maxRows = maxRows + 1;
			formatter.updateTotalProgress(maxRows, maxRows * 100 / (cancelReasonCombo.size() - 1), null, new ArrayList<String>());
			importTransactions("ITEM_TRANSACTION_LIST");

			cursor = new Cursor(Cursor.DEFAULT_CURSOR);
			ProfileManager.mainFrame.setCursor(cursor);
			if (handlingFrame != null)	{
				handlingFrame.setCursor(cursor);
			}

			// After an error dialog, the handling frame stays open and the owner window stays
			// disabled here.
			if (! ErrorDialog.errorShown)	{
				if (handlingFrame != null)	{
					handlingFrame.dispose();
				}
				ownerWindow.setEnabled(true);
				ownerWindow.setVisible(true);
			}
		}

		// This runs even when the mail check failed, so the progress window always finishes.
		formatter.updateTotalProgress(100, 100, null, new ArrayList<String>());
		formatter.finish();
		connected = false;
	}

	private boolean sameInvoiceStatus(int[] selectedRows) {

		int isInvoiced, isNotInvoiced;
		isInvoiced = isNotInvoiced = 0;
		boolean sameInvoiceStatus = false;
		for (int a = 0; a < selectedRows.length; a++)	{
			// This overwrites the shared selectedRow, which ends as the last selected row.
			selectedRow = selectedRows[a];
			// A row counts as invoiced when CustomerInvoiceNumber is non-null and not blank.
			if (getTable().getValueAt(selectedRow, SoldItemsPanel.findColumn("CustomerInvoiceNumber")) != null
					&& ! getTable().getValueAt(selectedRow, SoldItemsPanel.findColumn("CustomerInvoiceNumber")).toString().trim().equals(""))	{
				isInvoiced++;
			}
			else	{
				isNotInvoiced++;
			}
		}
		// Only a mix is rejected; an all-invoiced, all-uninvoiced or empty selection passes.
		if (isInvoiced > 0 && isNotInvoiced > 0)	{
			new ErrorDialog(Messages.getMessage("Start.BatchWorkAllowedOnylForArticleWithSameStatus"), null, "SI3427M1", 1);
			if (ProfileManager.mainFrame != null)	{
				ProfileManager.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
		else	{
			sameInvoiceStatus = true;
		}
		return sameInvoiceStatus;
	}

	protected void processRows(String mode)	{
		try {
			final String fileSeparator = System.getProperty("file.separator");
			String saveTo = System.getProperty("user.dir") + fileSeparator + "profile" + fileSeparator + ProfileManager.getProfileName() + fileSeparator + "properties" + fileSeparator + "handling.properties";
			handlingProperties = new Properties();
			handlingProperties.load(new FileInputStream(saveTo));
		}
		catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "SI3299A1", 1);
		}
		catch (IOException e) {
			new ErrorDialog(null, e, "SI3301A1", 1);
		}
		// Outside test mode, CreateInvoice set to FALSE turns every row into a reprint
		// (ACTION_REPEAT). That row goes through canReprint instead of the overwrite prompt.
		if (! mode.equals(SoldItemsPanel.ACTION_TEST) && handlingProperties.getProperty("CreateInvoice").trim().toUpperCase().equals("FALSE"))	{
			mode = ACTION_REPEAT;
		}
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		if (mode.equals(SoldItemsPanel.ACTION_NEW))	{
		}
		// Rows come from the current table selection, not from the array processSelectedItems was
		// given.
		int[] selectedRows = getTable().getSelectedRows();

		// Per-batch state is reset here, including the yes-to-all and no-to-all memory, so an
		// answer from one batch never applies to the next.
		tabbedPane = new JTabbedPane();
		pendingList = new ArrayList<String>();
		sortIndex = 0;

		overrideAnswer = false;
		hasChanges = false;
		if (formatter != null)	{
			formatter.updatePartialProgress(0, 0, Messages.getMessage("All4Bay.MultiProgressInvoices"), fieldList);
		}

		for (int r = 0; r < selectedRows.length; r++)	{
			if (formatter != null)	{
				formatter.updatePartialProgress(r, r * 100 / selectedRows.length, Messages.getMessage("All4Bay.MultiProgressInvoice"), fieldList);
			}
			selectedRow = selectedRows[r];
			// Each row becomes the table selection in turn, and selectedRow is what
			// confirmOverwriteInvoice and canReprint read.
			getTable().changeSelection(selectedRow, 0, false, false);

			isReadOnly = false;
			if (mode.equals(SoldItemsPanel.ACTION_NEW))	{
				boolean isConfirmed = confirmOverwriteInvoice();
				if (isConfirmed)	{
					changeHandler = new LicenseManager2("*CHANGE");
					if (LicenseManager2.isLicensed())	{
						if (LicenseManager2.isLicensed())	{
							LicenseManager2.saveLicenseState();
							handleAction(mode);
						}
						else	{
							// Setting r to the row count ends the loop, so the remaining rows are
							// skipped.
							r = selectedRows.length;
						}
					}
					else	{
						r = selectedRows.length;
					}

				}
				else if (isReadOnly)	{
					// cancel for all selected rows
					r = selectedRows.length;
				}
				else	{
					// If the user declines to overwrite, the existing invoice is handled as a
					// repeat for this row instead.
					handleAction(ACTION_REPEAT);
					mode = ACTION_NEW;
				}
			}
			else if (mode.equals(ACTION_TEST))	{
				handleAction(mode);
			}
			else	{
				boolean printable = canReprint();
				if (printable)	{
					handleAction(mode);
				}
			}
		}
		if (formatter != null)	{
			// The final partial step uses fieldList's size, which only matches the row count when
			// each row added one entry.
			formatter.updatePartialProgress(fieldList.size(), fieldList.size() * 100 / selectedRows.length, Messages.getMessage("All4Bay.MultiProgressInvoice"), fieldList);
		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		// Test mode leaves the table as it is; every other mode reloads it.
		if (! mode.equals(SoldItemsPanel.ACTION_TEST))	{
			refreshButton.doClick();
		}
		busy = false;
	}

	private boolean confirmOverwriteInvoice() {

		int selection = -1;
		if (getTable().getValueAt(selectedRow, SoldItemsPanel.findColumn("CustomerInvoiceNumber")) != null
				&& ! getTable().getValueAt(selectedRow, SoldItemsPanel.findColumn("CustomerInvoiceNumber")).toString().trim().equals(""))	{
			boolean proceed = true;
			// A stored "to all" answer (hasChanges true) is applied to the remaining rows without
			// asking.
			if (hasChanges)	{
				proceed = overrideAnswer;
			}
			else	{
				// The dialog repeats until it gets a known answer; closing the window returns -1
				// and asks again.
				while (selection == -1) {
					String[] options = {Messages.getMessage("SoldItems.Yes"), Messages.getMessage("SoldItems.YesToAll"),
							Messages.getMessage("SoldItems.No"), Messages.getMessage("SoldItems.NoToAll"),
							Messages.getMessage("SoldItems.Cancel")};
					// Options map to 0 Yes, 1 Yes to all, 2 No, 3 No to all, 4 Cancel, and No is
					// the default button.
					selection = JOptionPane.showOptionDialog(ProfileManager.mainFrame
							, Messages.getMessage("Solditems.InvoiceOverriding")
							, Messages.getMessage("SoldItems.CreateInvoice")
							, JOptionPane.YES_NO_CANCEL_OPTION
							, JOptionPane.PLAIN_MESSAGE
							, null
							, options
							, options[2]);
					switch(selection) {
						case 0 :
							proceed = true;
							break;
						case 1 :
							overrideAnswer = true;
							hasChanges = true;
							proceed = overrideAnswer;
							break;
						case 2 :
							proceed = false;
							break;
						case 3 :
							overrideAnswer = false;
							hasChanges = true;
							proceed = overrideAnswer;
							break;
						case 4 :
							overrideAnswer = false;
							hasChanges = false;
							proceed = overrideAnswer;
							isReadOnly = true;
							break;
						default :
							JOptionPane.showMessageDialog(null, "Unexpected response " + selection);
							selection = -1;
							break;
					}
				}
			}
			return proceed;
		}
		else	{
			// Rows without an invoice number never need confirmation.
			return true;
		}
	}

	private boolean canReprint() {

		boolean printable = true;
		if (getTable().getValueAt(selectedRow, SoldItemsPanel.findColumn("CustomerInvoiceNumber")) != null
				&& ! getTable().getValueAt(selectedRow, SoldItemsPanel.findColumn("CustomerInvoiceNumber")).toString().trim().equals(""))	{
			// NOP
		}
		else	{
			// A row without an invoice may only be handled when the backup check box exists and is
			// unchecked. Otherwise the user sees an error and the row is skipped.
			if (ProfileManager.backupCheckBox != null && ! ProfileManager.backupCheckBox.isSelected())	{
				printable = true;
			}
			else	{
				// error - no invoice to be reprinted
				JOptionPane.showMessageDialog(ProfileManager.mainFrame
						, Messages.getMessage("Solditems.NoInvoiceForReprinting")
						, Messages.getMessage("SoldItems.ReprintInvoice")
						, JOptionPane.ERROR_MESSAGE);
				printable = false;
			}
		}
		return printable;
	}
}
