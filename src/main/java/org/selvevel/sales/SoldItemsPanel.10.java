package org.selvevel.sales;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.ListDataEvent;
import org.selvevel.calendar.CalendarPanel;
import org.selvevel.support.EmailSender;
import org.selvevel.support.Messages;

/**
 * Panel that turns the period combo, the status combo and the filter dialogs into one SQL where
 * clause. The filter state is static, so all instances share the same conditions and combos.
 */
public class SoldItemsPanel extends JPanel implements ActionListener {

	private JTextField searchField = new JTextField("");

	public static JPanel contentPanel2 = new JPanel();
	private boolean applyFilterOnLoad = true;
	private static Properties handlingProperties = new Properties();
	private String[] columnNames2;
	ArrayList items = new ArrayList();
	private static String pendingWhere = "";
	private static String dateCondition = "";
	private static String statusCondition = "";
	private static String extraCondition = "";
	private static String filterTimeFrom = "";
	private static String filterTimeTo = "";
	private static String lastFilterTimeFrom = "";
	private static String lastFilterTimeTo = "";
	private static FilterComboBox periodBox;
	private static FilterComboBox secondaryCombo;
	public int weekOfYear;
	private String startDate;
	private String endDate;
	private static String defaultQuery = soldItemsQuery;
	private String currentQuery = summaryQuery;
	private JLabel countLabel;
	protected static String activeButton;

	private JPanel contentPanel = new JPanel();

	protected int counter = 0;

	private ActionListener actionListener;

	protected static ArrayList columnNames;

	private JToolBar toolBar;

	private JButton actionButton;
	private SecondaryComboListener statusListener;
	private PeriodListener periodListener;

	private boolean connected = false;

	boolean emailPending = false;

	private static String labelTemplatePath = System.getProperty("user.dir")
			+ System.getProperty("file.separator") + "template"
			+ System.getProperty("file.separator") + "label";

	private static String lastFilterStatusLabelText;

	private String filterKey;

	public class FilterComboBox extends JComboBox implements Serializable {

		public FilterComboBox(ComboBoxModel aModel) {
			super(aModel);
		}

		public FilterComboBox(Object[] items) {
			super(items);
		}

		public FilterComboBox(Vector items) {
			super(items);
		}

		public FilterComboBox() {
		}

		// Forget the remembered selection so a change of the list contents always fires a selection event.
		@Override
		public void contentsChanged(ListDataEvent e) {
			selectedItemReminder = null;
			super.contentsChanged(e);
		}

	}

	private static String currencyCode = "";

	private static String filterStatusLabelText = "";


	private static int periodIndex = 0;

	private static int exportCount = 0;

	protected static String lastDateSqlWhereStatement;

	protected static String lastStatusSqlWhereStatement;
	protected static int selectedRow;

	
	/**
	 * "*NEW" and "*TEST" save an invoice, and "*REPEAT" resends documents for the selected row;
	 * any other action does nothing. For "*REPEAT" a row must be selected, and its transaction,
	 * sales record and item cells must be non-null, since toString is called on them.
	 */
	protected void handleAction(String action) {
		
		String transactionId = null;
		String salesRecordNumber = null;
		String itemId = null;
		String orderId = null;
		

		if (action.equals("*NEW") || action.equals("*TEST")) {
				

			
			saveInvoice(action);
			
		} else {
			
			if (action.equals("*REPEAT")) {
				
			
				transactionId = getTable().getValueAt(
						getTable().getSelectedRow(),
						findColumn("Transaction_TransactionID"))
						.toString();
				
				salesRecordNumber = getTable().getValueAt(
						getTable().getSelectedRow(),
						findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))
						.toString();
				
				itemId = getTable().getValueAt(
						getTable().getSelectedRow(),
						findColumn("OrderTransaction_Transaction_Item_ItemID"))
						.toString();
				
				// An empty order cell becomes "", so the email falls back to the transaction ID.
				if (getTable().getValueAt(getTable().getSelectedRow(),findColumn("OrderTransaction_Order_OrderID")) != null) {
				orderId = getTable().getValueAt(
						getTable().getSelectedRow(),
						findColumn("OrderTransaction_Order_OrderID"))
						.toString();
				} else {
					orderId = "";
				}
				
				sendOrderInvoices(transactionId, salesRecordNumber,
						itemId, orderId, "*INVOICE", action);
				// The email step runs only when connected or when an email is pending.
				if (connected || emailPending)  {
					sendInvoiceEmail(transactionId, salesRecordNumber, itemId, orderId);				
				}
				

				
				
			}
		}
	}
	
	/**
	 * Runs only when SendDocumentWithEmail is "true", ignoring case and surrounding spaces. The
	 * property must exist, since it is trimmed without a null check.
	 */
	private void sendInvoiceEmail(String transactionId,String salesRecordNumber,String itemId,String orderId) {
		
		if (handlingProperties
				.getProperty("SendDocumentWithEmail").trim().toUpperCase()
				.equals("TRUE")) {

			sendOrderInvoices(transactionId,
					salesRecordNumber, itemId ,orderId, "*SENDEMAIL",
					"*REALEMAIL");
			String emailFile = handlingProperties.getProperty("EmailFile");
			String emailTemplate = "*TEMPLATE";
			String emailTo = "";
			String emailCopyCc = "";
			String emailBlindCopyBcc = "";
			String emailSubject = "";
			// Recipients and subject come from temp/<EmailFile>.properties under the working
			// directory. The attachment is the file of the same name without that suffix.
			String printPath = System.getProperty("user.dir")
					+ System.getProperty("file.separator") + "temp"
					+ System.getProperty("file.separator") + emailFile
					+ ".properties";

			Properties p = new Properties();
			try {
				p.load(new FileInputStream(printPath));
				emailTo = p.getProperty("EmailTo");
				emailCopyCc = p.getProperty("EmailCopyCc");
				emailBlindCopyBcc = p.getProperty("EmailBlindCopyBcc");
				emailSubject = p.getProperty("EmailSubject");
				String emailAttachment = System.getProperty("user.dir")
						+ System.getProperty("file.separator") + "temp"
						+ System.getProperty("file.separator") + emailFile;
				// The invoice attachment comes first, then the other attachments, separated by the
				// platform line separator. A missing key appears as the text "null".
				String emailAttachmentList = p
						.getProperty("EmailInvoiceAttachment")
						+ System.getProperty("line.separator")
						+ p.getProperty("EmailAttachment");
				String emailNumber ="";
				
				// The reference number is the order ID when it is non-blank, otherwise the
				// transaction ID.
				if (orderId == null || orderId.trim().equals("")) {
					emailNumber = transactionId;
				} else {
					emailNumber = orderId;
				}
				
				EmailSender es = new EmailSender(emailFile, emailTemplate,
						"TAKE_FROM_PROPERTIES", emailAttachment, emailSubject,
						emailAttachmentList, emailTo, emailCopyCc,
						emailBlindCopyBcc,emailNumber);
			} catch (FileNotFoundException e1) {
			
				e1.printStackTrace();
			} catch (IOException e1) {
		
				e1.printStackTrace();
			}

		}
	
	}

	/**
	 * Both combo listeners clear the remembered row on a real selection and reapply their filter
	 * on every event.
	 */
	private class PeriodListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (periodBox.getSelectedIndex() > -1) {
				selectedRow = -1;
			}
			
			applyPeriodFilter();
		}
	}
	private class SecondaryComboListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			
			if (secondaryCombo.getSelectedIndex() > -1) {
				selectedRow = -1;
			}

			applyStatusFilter();

		}

	}
	/**
	 * Sets startDate and endDate to the seven days of week w, as yyyy-MM-dd. clear() zeroes the
	 * time and leaves the day of week unset, so the start resolves to the locale's first day of
	 * that week. The end is the start plus 6, so a Monday start gives Monday to Sunday.
	 */
	public void setWeek(int w) {
		
		weekOfYear = w;
		GregorianCalendar g = new GregorianCalendar();
		int year = g.get(Calendar.YEAR);
		g.clear();
		// The year always comes from today, so a week number that belongs to the neighbouring year
		// is still placed in this year.
		g.set(Calendar.YEAR, year);
		g.set(Calendar.WEEK_OF_YEAR, weekOfYear);
		DateFormat dfm = new SimpleDateFormat("yyyy-MM-dd");
		startDate = dfm.format(g.getTime());
		g.add(Calendar.DATE, 6);
		endDate = dfm.format(g.getTime());

	}

	/**
	 * Index meaning: 0 all, 1 today, 2 this week, 3 this month, 4 this year, 5 custom range
	 * dialog, 6 free filter dialog.
	 */
	public void applyPeriodFilter() {

		contentPanel2.setVisible(true);
		periodIndex = periodBox.getSelectedIndex();

		GregorianCalendar gsd = new GregorianCalendar();
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] weekdays = dfs.getWeekdays();
		String[] months = dfs.getMonths();
		int year = gsd.get(Calendar.YEAR);
		int month = gsd.get(Calendar.MONTH);
		int day = gsd.get(Calendar.DAY_OF_WEEK);
		// Called for every index, so startDate and endDate always hold the current week.
		setWeek(gsd.get(Calendar.WEEK_OF_YEAR));
		int maxDayOfWeek = gsd.getActualMaximum(Calendar.DAY_OF_WEEK);
		int firstDayOfWeek = gsd.getFirstDayOfWeek();

		// Leaving the custom range drops its dates, so the next custom range starts at today
		// again.
		if (!(periodBox.getSelectedIndex() == 5)) {
			dateCondition = " ";
			currencyCode = "";
			countLabel = new JLabel("<html>" + currencyCode.trim() + "</html>");

			filterTimeFrom = "";
			filterTimeTo = "";

		}

		if (periodBox.getSelectedIndex() == 0) {
			dateCondition = " ";
			searchField.setText(dateCondition);
			currencyCode = "";

			filterTimeFrom = "";
			filterTimeTo = "";

		}

		if (periodBox.getSelectedIndex() == 1) {
			DateFormat dfmy = new SimpleDateFormat("yyyy");
			DateFormat dfmm = new SimpleDateFormat("MM");
			DateFormat dfmd = new SimpleDateFormat("dd");
			String years = dfmy.format(gsd.getTime());
			String months2 = dfmm.format(gsd.getTime());
			String days = dfmd.format(gsd.getTime());
			// MM and dd keep leading zeros, so a month is written like 03, which still compares as
			// 3 as an unquoted SQL number.
			dateCondition = "year(INVOICE_OR_SELLING_DATE) = " + years
					+ " and " + "month(INVOICE_OR_SELLING_DATE) = " + months2
					+ " and " + "day(INVOICE_OR_SELLING_DATE) = " + days;
			// DAY_OF_WEEK is 1 for Sunday, and getWeekdays() is indexed the same way with an empty
			// entry at 0. MONTH is 0-based, like getMonths().
			currencyCode = (String) periodBox.getSelectedItem() + " : "
					+ years + "/" + months2 + "/" + days + " (" + weekdays[day]
					+ ")";

		}
		if (periodBox.getSelectedIndex() == 2) {
			DateFormat dfs1 = new SimpleDateFormat("yyyy-MM-dd");
			String week = dfs1.format(gsd.getTime());
			// The range runs from .001 after midnight on startDate to .999 before midnight at the
			// end of endDate.
			dateCondition = "INVOICE_OR_SELLING_DATE >= " + "'"
					+ startDate+" 00:00:00.001" + "'" + " and "
					+ "INVOICE_OR_SELLING_DATE <= " + "'" + endDate+" 23:59:59.999" + "'";
			currencyCode = (String) periodBox.getSelectedItem() + " : "
					+ " von " + startDate + " bis " + endDate;

		}

		if (periodBox.getSelectedIndex() == 3) {
			DateFormat dfmy = new SimpleDateFormat("yyyy");
			DateFormat dfmm = new SimpleDateFormat("MM");
			String years = dfmy.format(gsd.getTime());
			String months2 = dfmm.format(gsd.getTime());
			dateCondition = "year(INVOICE_OR_SELLING_DATE) = " + years
					+ " and " + "month(INVOICE_OR_SELLING_DATE) = " + months2;
			currencyCode = (String) periodBox.getSelectedItem() + " : "
					+ years + "/" + months2 + " (" + months[month] + ")";

		}

		if (periodBox.getSelectedIndex() == 4) {
			DateFormat dfmy = new SimpleDateFormat("yyyy");
			DateFormat dfmm = new SimpleDateFormat("MM");
			String years = dfmy.format(gsd.getTime());
			dateCondition = "year(INVOICE_OR_SELLING_DATE) = " + years;
			currencyCode = (String) periodBox.getSelectedItem() + " : " + years;

		}

		if (periodBox.getSelectedIndex() == 5) {
			String lastCurrencyCode2 = currencyCode;
			String lastFilterTimeFrom2 = filterTimeFrom;
			String lastFilterTimeTo2 = filterTimeTo;

			// A range left from the previous custom choice is shown again; otherwise both
			// calendars start at today.
			if (filterTimeFrom == null || filterTimeFrom.equals("")) {
				SimpleDateFormat dfsd = new SimpleDateFormat("yyyy-MM-dd");
				filterTimeFrom = dfsd.format(gsd.getTime());
			}

			if (filterTimeTo == null || filterTimeTo.equals("")) {
				SimpleDateFormat dfsd = new SimpleDateFormat("yyyy-MM-dd");
				filterTimeTo = dfsd.format(gsd.getTime());
			}

			CalendarPanel cp1 = new CalendarPanel(2, filterTimeFrom);
			CalendarPanel cp2 = new CalendarPanel(2, filterTimeTo);
			cp1.setBorder(BorderFactory.createTitledBorder(Messages
					.getMessage("SoldItems.From")));
			cp2.setBorder(BorderFactory.createTitledBorder(Messages
					.getMessage("SoldItems.To")));

			JPanel panel = new JPanel();
			panel.add(cp1);
			panel.add(new JLabel());
			panel.add(cp2);
			int dialogResult = -1;
			// The dialog reopens only when it was closed while a date was missing. OK or Cancel
			// with a missing date keeps the previous range and ends the loop.
			while (dialogResult == -1) {
				final String[] options = { Messages.getMessage("SoldItems.OK"),
						Messages.getMessage("SoldItems.Cancel") };

				dialogResult = JOptionPane.showOptionDialog(
						ProfileManager.mainFrame, panel,
						Messages.getMessage("SoldItems.InputTimeInterval"),
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE, null, options,
						options[JOptionPane.OK_OPTION]);
				SimpleDateFormat dfsd = new SimpleDateFormat("yyyy-MM-dd");
				Date d1 = cp1.getDate();
				Date d2 = cp2.getDate();
				String dateFrom = null;
				String dateTo = null;
				if (!(d1 == null) && !(d2 == null)) {
					switch (dialogResult) {
					case JOptionPane.OK_OPTION:
						dateFrom = dfsd
								.format(Long.valueOf((cp1.getDate().getTime())));
						dateTo = dfsd.format(Long.valueOf((cp2.getDate()
								.getTime())));
						dateCondition = "INVOICE_OR_SELLING_DATE >= " + "'"
								+ dateFrom+" 00:00:00.001" + "'" + " and "
								+ "INVOICE_OR_SELLING_DATE <= " + "'" + dateTo + " 23:59:59.999"
								+ "'";
						filterTimeFrom = dateFrom;
						filterTimeTo = dateTo;
						currencyCode = periodBox.getSelectedItem().toString()
								+ " : " + " "
								+ Messages.getMessage("SoldItems.From2") + " "
								+ dateFrom + " "
								+ Messages.getMessage("SoldItems.To2") + " "
								+ dateTo;

						System.out.println("whereTimeStatement: "
								+ dateCondition);
						break;
					// Cancel restores the range and label from before the dialog.
					case 1:

						currencyCode = lastCurrencyCode2;
						filterTimeFrom = lastFilterTimeFrom2;
						filterTimeTo = lastFilterTimeTo2;

						dateFrom = lastFilterTimeFrom2;
						dateTo = lastFilterTimeTo2;
						break;
					default:

						currencyCode = lastCurrencyCode2;
						filterTimeFrom = lastFilterTimeFrom2;
						filterTimeTo = lastFilterTimeTo2;

						dateFrom = lastFilterTimeFrom2;
						dateTo = lastFilterTimeTo2;
						// Leave the loop also when the dialog was closed.
						dialogResult = 5;
					}
				} else {

					currencyCode = lastCurrencyCode2;
					filterTimeFrom = lastFilterTimeFrom2;
					filterTimeTo = lastFilterTimeTo2;

					dateFrom = lastFilterTimeFrom2;
					dateTo = lastFilterTimeTo2;
				}
			}
		}

		// The current date state is saved first so that Cancel can restore it. The dialog returns
		// after every Reset All (result 2).
		if (periodBox.getSelectedIndex() == 6) {
			lastDateSqlWhereStatement = dateCondition;
			lastFilterTimeFrom = filterTimeFrom;
			lastFilterTimeTo = filterTimeTo;
			final String[] options = { Messages.getMessage("SoldItems.OK"),
					Messages.getMessage("SoldItems.Cancel"),
					Messages.getMessage("SoldItems.ResetAll") };
			int dialogResult = 2;

			while (dialogResult == 2) {

				dialogResult = JOptionPane.showOptionDialog(
						ProfileManager.mainFrame, buildFilterPane(),
						Messages.getMessage("SoldItems.Filter"),
						JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
						null, options, options[JOptionPane.OK_OPTION]);

				switch (dialogResult) {
				case JOptionPane.OK_OPTION:
					buildWhereClause();

					break;
				case 3:

					break;
				case -1:

					break;

				case 1:
					dateCondition = lastDateSqlWhereStatement;
					filterTimeFrom = lastFilterTimeFrom;
					filterTimeTo = lastFilterTimeTo;

					if (applyFilterOnLoad) {
					
						// The listeners are detached while both combos go back to index 0, because
						// otherwise setSelectedIndex would fire them and each filter would run a
						// second time. They are attached again before returning.
						periodBox.removeActionListener(this.periodListener);
						periodBox.setSelectedIndex(0);
						periodBox.setSelectedItem(periodBox.getItemAt(0));
						applyPeriodFilter();
						
						secondaryCombo.removeActionListener(this.statusListener);
						secondaryCombo.setSelectedIndex(0);
						secondaryCombo.setSelectedItem(secondaryCombo.getItemAt(0));
						applyStatusFilter();
						
						periodBox.addActionListener(this.periodListener);
						secondaryCombo.addActionListener(this.statusListener);
						
						// Returns early, because both filter calls above have already rebuilt the
						// where clause.
						return;
					} else {
						break;
					}

				case 2:
					dateCondition = "";
					filterTimeFrom = "";
					filterTimeTo = "";
					// Reset All marks one entry per item as "[All]" and clears the date part
					// before the dialog reopens.
					Object[] rows = items.toArray();
				    columnNames2 = new String[rows.length];
				    for (int i = 0; i < rows.length; i++) {
							columnNames2[i] = Messages.getMessage("SoldItems.[All]");
				    }
				    
					break;
				default:
					JOptionPane.showMessageDialog(null, "Unexpected response "
							+ dialogResult);

				}
			}
		}
		
					// Always runs, so the combined clause reflects every branch above, including
					// one that changed nothing.
					buildWhereClause2();
					

	}
	
	/**
	 * Joins the non-blank date, status and extra conditions with " and " after "where ". A
	 * condition of only spaces counts as blank, and all blank gives "". For example, date "A",
	 * status " " and extra "B" give "where A and B".
	 */
	private void buildWhereClause2() {
		if ((!dateCondition.trim().equals(""))
				&& (!statusCondition.trim().equals(""))
				&& (!extraCondition.trim().equals(""))) {
			pendingWhere = "where " + dateCondition + " and "
					+ statusCondition + " and " + extraCondition;
		} else if ((!dateCondition.trim().equals(""))
				&& (statusCondition.trim().equals(""))
				&& (!extraCondition.trim().equals(""))) {
			pendingWhere = "where " +  dateCondition + " and " + extraCondition;
		} else if ((dateCondition.trim().equals(""))
				&& (!statusCondition.trim().equals(""))
				&& (!extraCondition.trim().equals(""))) {
			pendingWhere = "where " + statusCondition + " and " + extraCondition;
		} else if ((!dateCondition.trim().equals(""))
				&& (!statusCondition.trim().equals(""))
				&& (extraCondition.trim().equals(""))) {
			pendingWhere = "where " + dateCondition + " and " + statusCondition;
		} else if ((dateCondition.trim().equals(""))
				&& (!statusCondition.trim().equals(""))
				&& (extraCondition.trim().equals(""))) {
			pendingWhere = "where " + statusCondition;
		} else if ((!dateCondition.trim().equals(""))
				&& (statusCondition.trim().equals(""))
				&& (extraCondition.trim().equals(""))) {
			pendingWhere = "where " + dateCondition;
		} else if ((dateCondition.trim().equals(""))
				&& (statusCondition.trim().equals(""))
				&& (!extraCondition.trim().equals(""))) {
			pendingWhere = "where " + extraCondition;
		} else if ((dateCondition.trim().equals(""))
				&& (statusCondition.trim().equals(""))
				&& (extraCondition.trim().equals(""))) {
			pendingWhere = "";
		} else {
			pendingWhere = "";
		}
		
		// activeButton must be non-null here. The invoice view filters on CustomerInvoiceDate and
		// every other view on OrderTransaction_Transaction_CreatedDate. Because soldItemsQuery is
		// rewritten in place, the first replacement in each branch swaps back a column name left
		// by the other branch.
		if (activeButton.equals("InvoiceButton")) {
			
			soldItemsQuery = soldItemsQuery.replaceAll("OrderTransaction_Transaction_CreatedDate", "CustomerInvoiceDate");
			pendingWhere = pendingWhere.replaceAll("OrderTransaction_Transaction_CreatedDate", "CustomerInvoiceDate");
			soldItemsQuery = soldItemsQuery.replaceAll("INVOICE_OR_SELLING_DATE", "CustomerInvoiceDate");
			pendingWhere = pendingWhere.replaceAll("INVOICE_OR_SELLING_DATE", "CustomerInvoiceDate");
		
		} else {
			soldItemsQuery = soldItemsQuery.replaceAll("CustomerInvoiceDate", "OrderTransaction_Transaction_CreatedDate");
			pendingWhere = pendingWhere.replaceAll("CustomerInvoiceDate", "OrderTransaction_Transaction_CreatedDate");
			soldItemsQuery = soldItemsQuery.replaceAll("INVOICE_OR_SELLING_DATE", "OrderTransaction_Transaction_CreatedDate");
			pendingWhere = pendingWhere.replaceAll("INVOICE_OR_SELLING_DATE", "OrderTransaction_Transaction_CreatedDate");
		}
		
		// replaceAll reads its second argument as a replacement pattern, so a '$' or '\' inside
		// pendingWhere would be taken as a group reference or an escape. soldItemsQuery keeps its
		// WHERE_STATEMENT marker, so the next rebuild can substitute again.
		defaultQuery = soldItemsQuery.replaceAll("WHERE_STATEMENT",
				pendingWhere);
		// The summary query gets the same where clause appended.
		this.currentQuery = summaryQuery + " " + pendingWhere;
		
	}

	/**
	 * Remembers the item selected at the previous event.
	 */
	class SelectionTracker implements ActionListener {
		Object previousSelection;

		@Override
		public void actionPerformed(ActionEvent e) {
			JComboBox cb = (JComboBox) e.getSource();
			Object selection = cb.getSelectedItem();
			boolean changed = !selection.equals(previousSelection);

			previousSelection = selection;

			if ("comboBoxEdited".equals(e.getActionCommand())) {

			} else if ("comboBoxChanged".equals(e.getActionCommand())) {

			}
		}
	}

	/**
	 * Index meaning: 0 all, 1 unpaid, 2 paid but not shipped, 3 paid and shipped, 4 free filter
	 * dialog.
	 */
	public void applyStatusFilter() {

		contentPanel2.setVisible(true);
		// Times before this date count as not set.
		String nullStatement = "1900.01.01 00:00:00";
		exportCount = secondaryCombo.getSelectedIndex();
		// Starts blank, so index 0 and any unlisted index add no status condition.
		statusCondition = " ";
		filterStatusLabelText = " ";

		if (secondaryCombo.getSelectedIndex() == 0) {
			statusCondition = " ";
		}
		if (secondaryCombo.getSelectedIndex() == 1) {
			statusCondition = "(OrderTransaction_Transaction_PaidTime is NULL OR OrderTransaction_Transaction_PaidTime < '"
					+ nullStatement + "'" + ")";
		}
		if (secondaryCombo.getSelectedIndex() == 2) {
			statusCondition = "(OrderTransaction_Transaction_PaidTime > '"
					+ nullStatement + "'" + ")" + " and " + "("
					+ "OrderTransaction_Transaction_ShippedTime is NULL OR OrderTransaction_Transaction_ShippedTime < "
					+ "'" + nullStatement + "'" + ")";
		}
		if (secondaryCombo.getSelectedIndex() == 3) {
			statusCondition = "(OrderTransaction_Transaction_ShippedTime > '"
					+ nullStatement + "'" + " and "
					+ "OrderTransaction_Transaction_PaidTime > " + "'"
					+ nullStatement + "'" + ")";
		}

		if (secondaryCombo.getSelectedIndex() == 4) {

			int x = 0;

			lastStatusSqlWhereStatement = statusCondition;
			final String[] options = { Messages.getMessage("SoldItems.OK"),
					Messages.getMessage("SoldItems.Cancel"),
					Messages.getMessage("SoldItems.ResetAll") };
			int dialogResult = 2;
			while (dialogResult == 2) {
				dialogResult = JOptionPane.showOptionDialog(
						ProfileManager.mainFrame, buildFilterPane(),
						Messages.getMessage("SoldItems.Filter"),
						JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
						null, options, options[JOptionPane.OK_OPTION]);

				switch (dialogResult) {
				case JOptionPane.OK_OPTION:

					buildWhereClause();

					// After a Reset All followed by OK, the combo returns to index 0 and the
					// filter runs again with no status condition.
					if (x == 1) {

						secondaryCombo.setSelectedIndex(0);
						secondaryCombo.setSelectedItem(secondaryCombo.getItemAt(0));
						applyStatusFilter();
					}

					break;
				case 3:

					break;
				case -1:

					break;
				case 1:
					statusCondition = lastStatusSqlWhereStatement;
					filterStatusLabelText = lastFilterStatusLabelText;

					if (applyFilterOnLoad) {
						
						secondaryCombo.setSelectedIndex(0);
						secondaryCombo.setSelectedItem(secondaryCombo.getItemAt(0));
						applyStatusFilter();
						
						return;
					} else {
						break;
					}

				case 2:
					x = 1;
					statusCondition = "";
					filterStatusLabelText = "";
					Object[] rows = items.toArray();
				    columnNames2 = new String[rows.length];
				    for (int z = 0; z < rows.length; z++) {
							columnNames2[z] = Messages.getMessage("SoldItems.[All]");
				    }
					break;
				default:
					JOptionPane.showMessageDialog(null, "Unexpected response "
							+ dialogResult);

				}
			}
		}
		
					buildWhereClause2();

	}

	
}
