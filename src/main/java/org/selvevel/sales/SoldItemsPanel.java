package org.selvevel.sales;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.derby.drda.NetworkServerControl;
import org.apache.derby.impl.drda.NetworkServerControlImpl;
import org.selvevel.support.IconLoader;
import org.selvevel.support.LicenseManager2;
import org.selvevel.support.Messages;
import org.selvevel.support.OptionDialog2;
import org.selvevel.table.SoldItemRecordForm;

/**
 * Nearly all state is static, so every instance shares the table, panels, queries, connection and
 * filter text, and these outlive any single instance.
 */
public class SoldItemsPanel extends JPanel implements ActionListener
{
	private int rowCursor;
	private static int columnCount;
	private static JTable soldItemsTable;

	// Splits a camel-case name into words; text before the first capital is dropped
	public static String splitCamelCase(String s)
	{
		Character ch = null;

		// A string with no capital letter is returned unchanged and an empty string stays empty;
		// null throws at s.length().
		String result = s;
		int pos1 = 0;
		boolean active = false;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (Character.isUpperCase(c))
			{
				ch = new Character(c);
				// The first capital discards everything collected so far, which is how a
				// lower-case prefix is dropped.
				if (!active)
					result = "";
				// Each later capital closes the word that began at pos1. This leaves a leading
				// space before the first word, which the final trim removes.
				if (active)
					result = result + " " + s.substring(pos1, i);
				active = true;
				pos1 = i;
			}
		}

		// Appends the last word, which no later capital closes. For example "fooBarBaz" gives "Bar
		// Baz", and consecutive capitals split singly, so "ABC" gives "A B C".
		if (active)
			result = (result + " " + s.substring(pos1, s.length())).trim();

		return result;
	}

	/**
	 * Created when the class loads and shared by all instances. A Swing component has only one
	 * parent, so adding one of these to a second panel removes it from the first.
	 */
	static JPanel headerPanel = new JPanel();
	static JScrollPane tableScrollPane;
	static JSplitPane mainSplitPane = new JSplitPane();
	static JPanel filterPanel = new JPanel();
	static JPanel rightPanel = new JPanel();
	private JScrollPane mainScrollPane;
	private JScrollPane detailScrollPane;
	private JScrollPane feedbackScrollPane;
	private JScrollPane feedbackScroll;
	private JScrollPane feedbackScroll2;
	private ResultSetTableModel leftTable;
	private ResultSetTableModel contentPanel;
	private JComboBox periodComboBox;
	/**
	 * A JDBC Statement keeps at most one open ResultSet by default; executing another query on
	 * statement closes the result set it produced earlier.
	 */
	private static ResultSet resultSet;
	public static Connection connection;
	private static Statement statement;
	private JTextField searchField = new JTextField("");
	private JButton searchButton = IconLoader.createToolbarButton(
			"SoldItems.Search", "Search.png");
	private JButton toolbarButton;
	public static JButton mainButton;

	private static String fileNamePrefix = "";
	private static String actionMode = "";
	private static String dateFilter = "";
	private static String tableName = "";
	private Container parentContainer;

	public static JPanel contentPanel2 = new JPanel();
	private boolean applyFilterOnLoad = true;
	private static boolean reportLoaded = false;

	private static Properties appProperties = new Properties();
	private static Properties systemProperties = new Properties();
	private static Properties dbProperties = new Properties();
	private static Properties invoiceProperties = new Properties();
	private static Properties emailProperties = new Properties();
	private static Properties handlingProperties = new Properties();
	public static Properties settings = new Properties();
	private static Properties ebayProperties = new Properties();

	private String[] columnNames2;
	ArrayList items = new ArrayList();
	static ArrayList feedbackTexts = new ArrayList();
	private Timestamp invoiceTimestamp;

	private static String selectColumns;

	private static String pendingWhere = "";
	private static String dateCondition = "";
	private static String savedSqlWhereStatement = "";
	private static String fileName = "";
	private static String extraCondition = "";
	private static String filterTimeFrom = "";
	private static String filterTimeTo = "";
	private static String lastFilterTimeFrom = "";
	private static String lastFilterTimeTo = "";
	private JComboBox[] filterCombos;
	private static FilterComboBox periodBox;
	private static FilterComboBox secondaryCombo;

	/**
	 * An inner class, not static, so it can only be created through an enclosing SoldItemsPanel.
	 */
	public class FilterComboBox extends JComboBox implements Serializable
	{
		public FilterComboBox(ComboBoxModel model)
		{
			super(model);
		}

		public FilterComboBox(Object[] s)
		{
			super(s);
		}

		public FilterComboBox(Vector s)
		{
			super(s);
		}

		public FilterComboBox()
		{
		}

		// Forget the previous selection so a model change fires a new action event
		@Override
		public void contentsChanged(ListDataEvent e)
		{
			// With the reminder null, the base contentsChanged treats the selection as changed
			// even when the same item is set again, so ActionListeners run again. No DESELECTED
			// item event is sent, since the previous item is no longer known.
			selectedItemReminder = null;
			super.contentsChanged(e);
		}
	}

	public JSpinner spinner;
	public int weekOfYear;

	private String startDate;
	private String endDate;

	/**
	 * Evaluated once when the class loads, so a profile chosen afterwards is not picked up unless
	 * this is reassigned. It ends with a separator, so a file name can be appended directly.
	 */
	private static String profileDir = System.getProperty("user.dir")
			+ ProfileManager.fileSeparator + "profile"
			+ ProfileManager.fileSeparator + ProfileManager.getProfileName()
			+ ProfileManager.fileSeparator + "properties"
			+ ProfileManager.fileSeparator;

	private String query;

	// WHERE_STATEMENT is replaced by the current filter condition
	private static String soldItemsQuery = "select YEAR(INVOICE_OR_SELLING_DATE), MONTH(INVOICE_OR_SELLING_DATE), sum(OrderTransaction_Transaction_QuantityPurchased), sum(OrderTransaction_Transaction_QuantityPurchased*Transaction_TransactionPrice), sum(Transaction_ShippingServiceSelected_ShippingServiceCost), sum(( OrderTransaction_Transaction_QuantityPurchased*Transaction_TransactionPrice) + Transaction_ShippingServiceSelected_ShippingServiceCost), sum(((OrderTransaction_Transaction_QuantityPurchased*Transaction_TransactionPrice) + Transaction_ShippingServiceSelected_ShippingServiceCost)*(Transaction_ShippingDetails_SalesTax_SalesTaxPercent/(100+Transaction_ShippingDetails_SalesTax_SalesTaxPercent))) from SOLDITEMS  WHERE_STATEMENT group by YEAR(INVOICE_OR_SELLING_DATE), MONTH(INVOICE_OR_SELLING_DATE) order by YEAR(INVOICE_OR_SELLING_DATE), MONTH(INVOICE_OR_SELLING_DATE) ";

	/**
	 * Holds the same template text; String replacement returns a new String, so this keeps the
	 * placeholder as long as the field itself is not reassigned.
	 */
	private static String defaultQuery = soldItemsQuery;
	/**
	 * Same sums as soldItemsQuery without grouping, so it always yields exactly one row, with null
	 * sums when no rows match. The two empty literals fill the year and month positions so the row
	 * has the same seven columns as the grouped result. It has no WHERE_STATEMENT token, so
	 * replacing that token leaves this text unchanged.
	 */
	private String summaryQuery = "select '', '', sum(OrderTransaction_Transaction_QuantityPurchased), sum(OrderTransaction_Transaction_QuantityPurchased*Transaction_TransactionPrice), sum(Transaction_ShippingServiceSelected_ShippingServiceCost), sum(( OrderTransaction_Transaction_QuantityPurchased*Transaction_TransactionPrice) + Transaction_ShippingServiceSelected_ShippingServiceCost), sum(((OrderTransaction_Transaction_QuantityPurchased*Transaction_TransactionPrice) + Transaction_ShippingServiceSelected_ShippingServiceCost)*(Transaction_ShippingDetails_SalesTax_SalesTaxPercent/(100+Transaction_ShippingDetails_SalesTax_SalesTaxPercent))) from SOLDITEMS ";

	private String currentQuery = summaryQuery;
	private JLabel countLabel;
	private JLabel statusLabel;
	private Object selectedValue;
	private String filterKey;
	private String[] rowTexts;
	protected int counter = 0;
	private static boolean isSearching;
	protected int rowCount;
	protected int columnCount2;
	private static int recordCount;
	private String[] headers;
	protected Object[] rowData;
	private ButtonGroup dateTypeGroup = new ButtonGroup();
	private JRadioButton sellingDateButton = new JRadioButton(Messages
			.getMessage("SoldItems.SellingDate"));
	private JRadioButton invoiceDateButton = new JRadioButton(Messages
			.getMessage("SoldItems.InvoiceDate"));
	private JPanel leftPanel;
	private JPanel centerPanel2;
	private JPanel bottomPanel;
	private JPanel invoicePanel;
	private JPanel centerPanel;
	public static JTabbedPane tabbedPane2;

	private static ResultSet resultSet2;
	public static int columnCount3;
	private static int selectedTab;
	private JButton cancelButton3;
	private JMenuItem createInvoiceItem;
	private String filterText2="";
	
	static ArrayList columnTypes = new ArrayList();

	private JToolBar mainToolBar;
	private JMenu emailMenu;
	private JMenu editMenu;
	private JMenu invoiceMenu;
	private JMenu invoiceMenuCopy;
	private JMenu menu;
	private JOptionPane messagePane;
	private JButton actionButton2;
	private ActionListener actionListener;
	protected static ArrayList pendingList;
	protected static ArrayList columnNames;
	protected static String companyName;
	protected static String labelFile;
	private String exportFilePath;
	protected File exportFile;
	private JCheckBox exportHeaderCheckBox;
	protected String description;
	private static String itemId2;
	private static String buyerUserId;
	private static String currency = "";
	private static String transactionId;
	private boolean hasChanges;
	private static String orderId;
	private boolean overrideAnswer;
	private JButton copyButton;
	protected static boolean protectedFlag;
	protected static String activeButton;
	private JPanel contentPanel3 = new JPanel();
	protected JPanel detailLeftPanel;
	protected JPanel detailPanel;
	private static String fileExtension;
	private JButton refreshButton;
	private JButton closeButton;
	private String invoiceNumber2;
	private LicenseManager2 changeHandler;
	private static NetworkServerControl networkServer;
	private static NetworkServerControlImpl networkServerImpl;
	private JButton feedbackButton;
	private JButton cancelButton2;
	private JButton cancelButton;
	private JMenu exportMenu;
	private boolean isReadOnly;
	private JButton printButton;
	private JButton markShippedButton;
	private JButton createInvoiceButton;
	protected int maxRows;

	private Window ownerWindow;

	private JFrame handlingFrame;
	/**
	 * Starts at -1, which no real row count equals, so the first comparison with an actual count
	 * sees a change.
	 */
	private int lastRowCount=-1;

	static JButton addArticleButton;

	JButton customerButton;
	private JButton deleteButton;
	private JToolBar toolBar;
	private ListSelectionModel selectionModel;
	private ListSelectionListener selectionListener;
	private SoldItemRecordForm buyerProtectionLabel;
	private JButton actionButton;
	private JButton printLabelButton;
	private SecondaryComboListener statusListener;
	private PeriodListener periodListener;
	/**
	 * Starts at -1, below any valid row index.
	 */
	static int lastSelectedRow2=-1; 
	private boolean disputeRetried=false;
	private int labelIndex;
	private String shippingApiName;
	private int columnIndex;
	private ResultSetMetaData metaData;
	private boolean hasTransaction;
	private boolean allowInsert;
	private boolean isEmailing;
	private String lastSearch="";
	private String shippingService;
	private boolean connected =false;
	boolean emailPending=false;
	public static ArrayList<Component> componentList;
	public static JFrame emailFrame;
	private static int lastColumnIndex;
	public static JLabel [] labels;
	protected static boolean busy2=false;
	private static String invoicePropertiesPath;
	public static JDialog dialog;
	public static OptionDialog2 dataModel;
	/**
	 * Unlike profileDir, the template paths end without a separator, so one must be added before a
	 * file name.
	 */
	private static String emailTemplateDir=System.getProperty("user.dir") + System.getProperty("file.separator") +
	"template" + System.getProperty("file.separator") + "email";
	
	private static String invoiceTemplateDir=System.getProperty("user.dir") + System.getProperty("file.separator") +
	"template" + System.getProperty("file.separator") + "invoice";
	private static String labelTemplatePath=System.getProperty("user.dir") + System.getProperty("file.separator") +
	"template" + System.getProperty("file.separator") + "label";
	public static ArrayList resultList;
	public static JTextField[] fields;
	protected static String attachmentPath;
	protected static String dbUser;
	protected static String dbPassword;
	
	private static String invoiceNumber;
	private static String exportFileName;
	private static String emailSubject;
	public static String configFilePath;
	private static String emailRecipient;
	static boolean debugEnabled;
	private static String emailSender;
	private static String lastFilterStatusLabelText;
	private static int fontSize;
	private static int lastStatusIndex;
	private static int lastVisiblePosition;
	private static int lastInvisiblePosition;
	private static int lastSelectedRow;
	private static FileInputStream storeStream;
	private static FileInputStream propertiesStream;
	private static String currencyCode="";
	private static String dateFormatPattern="";
	private static int periodIndex=0;
	private static int exportCount=0;
	protected static String emailTemplate;
	protected static String invoiceTemplate;
	protected static String labelTemplate;
	static boolean initialized;
	protected static int startRow;
	protected static int endRow;
	protected static int selectedRow;
	private static JPopupMenu popupMenu;
	private static JMenuItem popupInvoiceItem;
	private static JMenuItem popupEmailItem;
	private static JMenuItem popupLabelItem;
	private static JMenuItem popupPaidItem;
	private static JMenuItem popupShippedItem;
	private static JMenuItem popupFeedbackItem;
	private static JMenuItem popupEditItem;
	private static JMenuItem popupCopyItem;
	private static JMenuItem popupDeleteItem;
	private static JMenuItem popupExportItem;
	private static JMenuItem popupPrintItem;
	private static int popupRow = 0;
	private static boolean popupShown;
	private static String lastCommand;
	private static boolean sortAscending;
	private static JPanel overviewTabPanel = new JPanel();
	private static JPanel buyerTabPanel = new JPanel();
	private static JPanel shippingTabPanel = new JPanel();
	private static JPanel feedbackTabPanel = new JPanel();
	private static JPanel registrationTabPanel = new JPanel();
	private static JPanel buyerStatusTabPanel = new JPanel();
	private static JPanel paymentTabPanel = new JPanel();
	private static JPanel transactionTabPanel = new JPanel();
	private static JPanel itemTabPanel = new JPanel();
	private static JPanel invoiceTabPanel = new JPanel();
	private static JPanel emailTabPanel = new JPanel();
	private static JPanel labelTabPanel = new JPanel();
	private static JPanel notesTabPanel = new JPanel();
	private static JPanel historyTabPanel = new JPanel();
	private static JPanel summaryTabPanel = new JPanel();
	private static JPanel optionsTabPanel = new JPanel();
	private static JPanel searchTabPanel = new JPanel();
	private static JPanel statusTabPanel = new JPanel();
	private static JPanel buttonTabPanel = new JPanel();
	private static JPanel toolsTabPanel = new JPanel();
	private static JPanel footerTabPanel = new JPanel();
	private static String[] overviewColumns = {"TRANSACTION_ITEM_ITEMID", "TRANSACTION_ITEM_TITLE",
			"TRANSACTION_ITEM_PRIMARYCATEGORY_CATEGORYID", "TRANSACTION_ITEM_SECONDARYCATEGORY_CATEGORYID",
			"TRANSACTION_ITEM_LISTINGTYPE", "ORDERTRANSACTION_TRANSACTION_ITEM_BUYITNOWPRICE",
			"TRANSACTION_ITEM_LISTINGDETAILS_STARTTIME", "TRANSACTION_ITEM_LISTINGDETAILS_ENDTIME",
			"TRANSACTION_ITEM_BUYITNOWPRICE", "TRANSACTION_ITEM_STARTPRICE",
			"TRANSACTION_ITEM_SELLINGSTATUS_CURRENTPRICE", "TRANSACTION_ITEM_SELLINGSTATUS_LISTINGSTATUS",
			"TRANSACTION_ITEM_QUANTITY", "TRANSACTION_ITEM_SELLINGSTATUS_QUANTITYSOLD",
			"TRANSACTION_ITEM_BUYERPROTECTION", "TRANSACTION_ITEM_CURRENCY",
			"TRANSACTION_ITEM_LISTINGDETAILS_EXPRESSLISTING", "TRANSACTION_ITEM_LISTINGDETAILS_RELISTEDITEMID",
			"TRANSACTION_ITEM_PAYMENTMETHODS", "TRANSACTION_ITEM_PRIVATELISTING", "TRANSACTION_ITEM_SITE",
			"ORDERTRANSACTION_TRANSACTION_ITEM_SHIPPINGDETAILS_SHIPPINGSERVICEOPTIONS_SHIPPINGSERVICECOST",
			"TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME", "TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1",
			"TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2", "TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE",
			"TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME", "TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE",
			"TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME", "TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY",
			"TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE", "TRANSACTION_BUYER_REGISTRATIONDATE",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME", "TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY", "TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE",
			"TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER", "TRANSACTION_TRANSACTIONID",
			"TRANSACTION_TRANSACTIONPRICE", "ORDERTRANSACTION_ORDER_TRANSACTIONARRAY_TRANSACTION_CREATEDDATE",
			"ORDERTRANSACTION_TRANSACTION_PAIDTIME", "ORDERTRANSACTION_TRANSACTION_QUANTITYPURCHASED",
			"ORDERTRANSACTION_TRANSACTION_TOTALPRICE", "TRANSACTION_ITEM_CURRENCY",
			"TRANSACTION_SHIPPINGDETAILS_SALESTAX_SALESTAXPERCENT", "TRANSACTION_BESTOFFERSALE", "TRANSACTION_PLATFORM"};
	/**
	 * Empty arrays rather than null, so a loop over them runs zero times.
	 */
	private static String[] customColumns = new String[0];
	private static String[] shippingAddressColumns = {"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME",
			"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY", "TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE"};
	private static String[] feedbackColumns = {"TRANSACTION_BUYER_FEEDBACKPRIVATE", "TRANSACTION_BUYER_FEEDBACKSCORE",
			"TRANSACTION_BUYER_POSITIVEFEEDBACKPERCENT"};
	private static String[] registrationAddressColumns = {"TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME",
			"TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1", "TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2",
			"TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE", "TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME",
			"TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE",
			"TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME", "TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY",
			"TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE", "TRANSACTION_BUYER_REGISTRATIONDATE"};
	private static String[] buyerStatusColumns = {"TRANSACTION_BUYER_IDVERIFIED", "TRANSACTION_BUYER_NEWUSER",
			"TRANSACTION_BUYER_USERIDCHANGED", "TRANSACTION_BUYER_USERIDLASTCHANGED", "TRANSACTION_BUYER_SITE",
			"TRANSACTION_BUYER_STATUS", "TRANSACTION_BUYER_USERANONYMIZED", "TRANSACTION_BUYER_EBAYGOODSTANDING"};
	private static String[] miscColumns = new String[0];
	private static String[] extraColumns = new String[0];
	private static String[] itemColumns = {"TRANSACTION_ITEM_ITEMID", "TRANSACTION_ITEM_TITLE",
			"TRANSACTION_ITEM_PRIMARYCATEGORY_CATEGORYID", "TRANSACTION_ITEM_SECONDARYCATEGORY_CATEGORYID",
			"TRANSACTION_ITEM_LISTINGTYPE", "ORDERTRANSACTION_TRANSACTION_ITEM_BUYITNOWPRICE",
			"TRANSACTION_ITEM_LISTINGDETAILS_STARTTIME", "TRANSACTION_ITEM_LISTINGDETAILS_ENDTIME",
			"TRANSACTION_ITEM_BUYITNOWPRICE", "TRANSACTION_ITEM_STARTPRICE",
			"TRANSACTION_ITEM_SELLINGSTATUS_CURRENTPRICE", "TRANSACTION_ITEM_SELLINGSTATUS_LISTINGSTATUS",
			"TRANSACTION_ITEM_QUANTITY", "TRANSACTION_ITEM_SELLINGSTATUS_QUANTITYSOLD",
			"TRANSACTION_ITEM_BUYERPROTECTION", "TRANSACTION_ITEM_CURRENCY",
			"TRANSACTION_ITEM_LISTINGDETAILS_EXPRESSLISTING", "TRANSACTION_ITEM_LISTINGDETAILS_RELISTEDITEMID",
			"TRANSACTION_ITEM_PAYMENTMETHODS", "TRANSACTION_ITEM_PRIVATELISTING", "TRANSACTION_ITEM_SITE",
			"ORDERTRANSACTION_TRANSACTION_ITEM_SHIPPINGDETAILS_SHIPPINGSERVICEOPTIONS_SHIPPINGSERVICECOST",
			"ORDERTRANSACTION_TRANSACTION_ITEM_WATCHCOUNT",
			"ORDERTRANSACTION_TRANSACTION_ITEM_PICTUREDETAILS_GALLERYURL", "TRANSACTION_PLATFORM"};

	/**
	 * Reads the static secondaryCombo rather than the event source, so it acts on whichever box
	 * was last assigned to that field.
	 */
	private class SecondaryComboListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent event)
		{

			// Index -1 means no entry is selected. Only a real selection clears the remembered
			// row, but the filter is reapplied in both cases.
			if (secondaryCombo.getSelectedIndex() > -1)
			{
				selectedRow = -1;
			}
			applyStatusFilter();
		}
	}

	/**
	 * Like SecondaryComboListener, this reads the static periodBox, not the event source.
	 */
	private class PeriodListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent event)
		{

			// A real selection resets selectedRow to -1; the period filter runs even when the
			// selection is empty.
			if (periodBox.getSelectedIndex() > -1)
			{
				selectedRow = -1;
			}
			applyPeriodFilter();
		}
	}
}
