package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.ScrollPaneConstants;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import com.ebay.soap.eBLBaseComponents.ShippingServiceCodeType;
import org.apache.derby.drda.NetworkServerControl;
import org.apache.derby.impl.drda.NetworkServerControlImpl;
import org.selvevel.D.printlabel.LabelPreview;
import org.selvevel.calendar.CalendarPanel;
import org.selvevel.hermes.shipping.HermesShipmentWindow;
import org.selvevel.support.AppFrame;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ComponentUtils;
import org.selvevel.support.DualListPanel;
import org.selvevel.support.EmailSender;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.FileReplacer;
import org.selvevel.support.HtmlViewer;
import org.selvevel.support.IconLoader;
import org.selvevel.support.LicenseCipher;
import org.selvevel.support.LicenseManager2;
import org.selvevel.support.MailSettings;
import org.selvevel.support.Messages;
import org.selvevel.support.MultiEditor;
import org.selvevel.support.NumberFormats;
import org.selvevel.support.OptionDialog2;
import org.selvevel.support.OptionDialog;
import org.selvevel.support.ProfileTemplate;
import org.selvevel.support.ProgressWindow;
import org.selvevel.support.PropertiesEditor;
import org.selvevel.table.EditableTablePanel;
import org.selvevel.table.SoldItemRecordForm;

/**
 * Panel for the sold items of one profile, with import, export, search and filter buttons. Most
 * fields are static, so a second instance replaces the connection, statement, buttons and column
 * settings used by the first.
 * <p>
 * Nearly all state is static, so every instance shares the table, panels, queries, connection and
 * filter text, and these outlive any single instance.
 * <p>
 * Panel showing the sold-items table with a period filter, a status filter, a toolbar and optional
 * turnover panels. Most fields are static, so all instances share them and they survive the
 * complete rebuild that actionPerformed does for every event it receives.
 * <p>
 * Panel for sold items. It prints invoices, combines a buyer's unpaid items into one invoice,
 * sends email and imports sold items. Most of its state is static and shared by every instance.
 * <p>
 * Panel of sold items. Its static methods build shipping labels from selected table rows and print
 * invoices. They share state through static fields, so one call's values stay until the next call
 * replaces them.
 * <p>
 * Panel that turns the period combo, the status combo and the filter dialogs into one SQL where
 * clause. The filter state is static, so all instances share the same conditions and combos.
 * <p>
 * Panel that lists sold items from SOLDITEMS joined with DISPUTELIST. It draws six status flags as
 * coloured cells and saves the chosen sort in the settings file.
 * <p>
 * Panel for sold items. Query state, properties, paths and the current invoice's fields are static
 * and shared by every call, so values from one call stay visible to the next.
 */
public class SoldItemsPanel extends JPanel implements ActionListener
{
	private int rowCursor;
	
	/**
	 * Bounds both the column search and the label and field arrays built for the details panel.
	 */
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
	private ResultSetTableModel groupedTableModel;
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
	/**
	 * Order matters: position j here matches filterCombos[j] and columnNames2[j].
	 */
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
	 * Combo box that can report a re-selection of the item already selected. It works together
	 * with the popup listeners registered in actionPerformed.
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
	private JPanel invoicePanel;
	private JPanel centerPanel;
	public static JTabbedPane tabbedPane2;

	private static ResultSet resultSet2;
	public static int columnCount3;
	private static int selectedTab;
	private JButton cancelButton3;
	private JMenuItem createInvoiceItem;
	private String filterText2="";
    /**
     * Holds JDBC type names that saveRow compares with INTEGER, DECIMAL and TIMESTAMP to pick
     * quoting and defaults.
     */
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
	private JButton markAsPaidButton;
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
	 * Last selected row; set to -2 after an import.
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
	 * The template directories are resolved once, at class load, under the working directory, so
	 * changing "user.dir" later does not move them.
	 */
	private static String emailTemplateDir=System.getProperty("user.dir") + System.getProperty("file.separator") +
	"template" + System.getProperty("file.separator") + "email";
	
	private static String invoiceTemplateDir=System.getProperty("user.dir") + System.getProperty("file.separator") +
	"template" + System.getProperty("file.separator") + "invoice";
	/**
	 * Resolves to <user.dir>/template/label with the platform's separator, fixed once when the
	 * class loads.
	 * Resolves to working directory/template/label with the platform separator.
	 * The label template folder is template/label under the working directory.
	 */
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
	 * Same as PeriodListener, for the status combo box; it also runs before the rebuild.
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
	 * Reacts to the period combo box. Swing notifies action listeners from the last registered to
	 * the first, so this runs before the panel's own rebuild listener, which was added earlier.
	 * Both combo listeners clear the remembered row on a real selection and reapply their filter
	 * on every event.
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
	private JButton filterButton;
	public static JButton refreshButton2;
	private String[] fieldNames2;
	private static int currentRow;
	private JPanel contentPanel = new JPanel();
	private String currentTableName;
	protected int editMode = 0;
	protected static ArrayList rowList;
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
				ProfileManager.customersButton.doClick();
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
			final JSplitPane customerPanel = soldItemsPanel2.initialize(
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

				// The target file is whatever the text field holds at the moment OK is pressed;
				// the editor below opens that file.
				this.exportFilePath = fileNameTextField.getText();
				try {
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
				// Yes opens the exported file in a new editor window. No and closing the question do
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
	/**
	 * Slots 0 to 20 match the group indices passed to placeField. The array starts with null
	 * entries, so each slot must hold a GridBagConstraints before addField runs.
	 */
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
	/**
	 * Static, so every instance shares this single tabbed pane, and addFileTab adds tabs to it.
	 */
	private static JTabbedPane tabbedPane = new JTabbedPane();
	private static int sortIndex = 0;
	private static String filterText;
	static int importTimeout;
    /**
     * This progress window is optional. Every use is guarded, so labels can be made without one.
     */
    public static ProgressWindow formatter;
	private static boolean dirty;
	public static ArrayList<String> cancelReasonCombo;
	private static ArrayList<String> fieldList;
	private static String lastTransactionId;
	private static String lastSalesRecordNumber;
	private static String itemId;
	/**
	 * Backs setActive/isActive; on by default.
	 */
	private static boolean autoRefresh = true;
	static ArrayList<String> pendingItems;
	private static ArrayList<String> selectedItems;
	private static String[][] tableData;
	private static boolean loading = false;

	private static String lastError;

	private static JPanel dialogPanel = new JPanel();
	private static String statusCondition = "";
	private String sqlString;
	private static boolean useFilter;
	protected static boolean editing;
	private JButton applyButton;
	private static String labelTemplateDirectory = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "label";
	static boolean lastDetailsVisible;
	private static String lastFilterTimeLabelText;
	private static int lastFilterTimeComboBoxSelectedIndex;
	private static int lastFilterStatusComboBoxSelectedIndex;
	private static int lastPositionFromVisible;
	private static int lastTableSelectedRow;
	private static FileInputStream settingsInputStream;
	private static String filterStatusLabelText = "";
	protected static String lastSavedSqlWhereTimeStatement;
	protected static String lastSavedSqlWhereStatement;
	protected static String lastSavedSqlWhereStatusStatement;
	static boolean detailsVisible;
	protected static int collapsedScrollPosition;
	protected static int columnWidth;
	protected static int tableSelectedRow;
	private static boolean lastShowTurnoverOverview;
	private static String lastTurnOverSelectionButton;
	private static String lastItemId;

	/**
	 * Loads the global files from user.dir/properties and the profile files from
	 * user.dir/profile/<profile>/properties. store.properties is read last because applyProperties
	 * reads settings. A file that cannot be opened or read is skipped and the others are still
	 * loaded; applyProperties runs once store.properties has loaded.
	 */
	static void loadProperties() {
		FileInputStream inputStream;
		try {
			inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "app.properties");
			appProperties.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
		}
		try {
			inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "system.properties");
			systemProperties.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
		}
		try {
			inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "db.properties");
			dbProperties.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
		}
		try {
			// This folder name comes from InvoiceProfileReader rather than straight from
			// ProfileManager.getProfileName(), unlike the other profile files.
			inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty("file.separator"), ProfileManager.getProfileName()) + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "invoice.properties");
			invoiceProperties.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
		}
		try {
			inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "handling.properties");
			handlingProperties.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
		}
		try {
			inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "email.properties");
			emailProperties.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
		}
		try {
			inputStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "ebay.properties");
			ebayProperties.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
		}
		try {
			// Kept in a field because saveSettings writes back to this same file.
			configFilePath = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "store.properties";
			settingsInputStream = new FileInputStream(configFilePath);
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
		currencyCode = settings.getProperty("FilterTimeLabelText");
		filterTimeFrom = settings.getProperty("FilterTimeFrom");
		filterTimeTo = settings.getProperty("FilterTimeTo");
		filterStatusLabelText = settings.getProperty("FilterStatusLabelText");
		if (settings.getProperty("TimeComboBoxSelectedIndex") != null) {
			periodIndex = Integer.valueOf(settings.getProperty("TimeComboBoxSelectedIndex")).intValue();
		}
		if (settings.getProperty("StatusComboBoxSelectedIndex") != null) {
			exportCount = Integer.valueOf(settings.getProperty("StatusComboBoxSelectedIndex")).intValue();
		}
		dateCondition = settings.getProperty("SqlWhereTimeStatement");
		statusCondition = settings.getProperty("SqlWhereStatusStatement");
		savedSqlWhereStatement = settings.getProperty("SqlWhereStatement");
		// DetailsVisibility comes from ProfileManager.settings, not from store.properties, and
		// saveSettings never writes it.
		detailsVisible = Boolean.parseBoolean(ProfileManager.settings.getProperty("DetailsVisibility"));
		collapsedScrollPosition = Integer.valueOf(settings.getProperty("LastPositionFromVisible")).intValue();
		columnWidth = Integer.valueOf(settings.getProperty("LastPositionFromInVisible")).intValue();
		tableSelectedRow = Integer.parseInt(settings.getProperty("TableSelectedRow"));
		editing = Boolean.parseBoolean(settings.getProperty("ShowTurnoverOverview"));
		activeButton = settings.getProperty("TurnOverSelectionButton");
		lastSavedSqlWhereTimeStatement = dateCondition;
		lastSavedSqlWhereStatusStatement = statusCondition;
		lastSavedSqlWhereStatement = savedSqlWhereStatement;
		lastFilterTimeLabelText = currencyCode;
		lastFilterTimeFrom = filterTimeFrom;
		lastFilterTimeTo = filterTimeTo;
		lastFilterStatusLabelText = filterStatusLabelText;
		lastFilterTimeComboBoxSelectedIndex = periodIndex;
		lastFilterStatusComboBoxSelectedIndex = exportCount;
		lastShowTurnoverOverview = editing;
		lastTurnOverSelectionButton = activeButton;
		lastDetailsVisible = detailsVisible;
		lastPositionFromVisible = collapsedScrollPosition;
		lastInvisiblePosition = columnWidth;
		lastTableSelectedRow = tableSelectedRow;
		// The selection is restored only when getTable() returns a table, since settings can be
		// applied before the table exists.
		if (getTable() != null)
			getTable().changeSelection(tableSelectedRow, 0, false, false);
		// the first rebuild makes a new table and selects selectedRow in it
		selectedRow = tableSelectedRow;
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
					lastSalesRecordNumber = getTable().getValueAt(getTable().getSelectedRow(), findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString();
				}
				if (getTable().getValueAt(getTable().getSelectedRow(), findColumn("Transaction_TransactionID")) != null) {
					lastTransactionId = getTable().getValueAt(getTable().getSelectedRow(), findColumn("Transaction_TransactionID")).toString();
				}
				if (getTable().getValueAt(getTable().getSelectedRow(), findColumn("OrderTransaction_Transaction_Item_ItemID")) != null) {
					lastItemId = getTable().getValueAt(getTable().getSelectedRow(), findColumn("OrderTransaction_Transaction_Item_ItemID")).toString();
				}
			}
		}
		// Without a scroll pane both positions are stored as 0.
		if (tableScrollPane != null && tableScrollPane.getVerticalScrollBar().getValue() > -1) {
			collapsedScrollPosition = tableScrollPane.getVerticalScrollBar().getValue();
			columnWidth = tableScrollPane.getVerticalScrollBar().getValue();
		} else {
			collapsedScrollPosition = 0;
			columnWidth = 0;
		}
		if (periodBox != null) {
			periodIndex = periodBox.getSelectedIndex();
		}
		if (secondaryCombo != null) {
			exportCount = secondaryCombo.getSelectedIndex();
		}
		// Status index 4 is never persisted; it is saved and compared as 0.
		if (exportCount == 4) {
			exportCount = 0;
		}

		// Only write the settings file when something changed since the last save
		if (lastSavedSqlWhereTimeStatement != dateCondition || lastSavedSqlWhereStatusStatement != statusCondition || lastSavedSqlWhereStatement != savedSqlWhereStatement || lastFilterTimeLabelText != currencyCode || lastFilterStatusLabelText != filterStatusLabelText || lastFilterTimeComboBoxSelectedIndex != periodIndex || lastFilterStatusComboBoxSelectedIndex != exportCount
				|| lastPositionFromVisible != collapsedScrollPosition || lastInvisiblePosition != columnWidth || lastTableSelectedRow != tableSelectedRow || lastShowTurnoverOverview != editing || lastTurnOverSelectionButton != activeButton) {
			settings.setProperty("FilterTimeLabelText", currencyCode);
			settings.setProperty("FilterTimeFrom", filterTimeFrom);
			settings.setProperty("FilterTimeTo", filterTimeTo);
			settings.setProperty("FilterStatusLabelText", filterStatusLabelText);
			settings.setProperty("TimeComboBoxSelectedIndex", Integer.toString(periodIndex));
			settings.setProperty("StatusComboBoxSelectedIndex", Integer.toString(exportCount));
			settings.setProperty("SqlWhereStatement", pendingWhere);
			settings.setProperty("SqlWhereTimeStatement", dateCondition);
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
			settings.setProperty("ShowTurnoverOverview", new Boolean(editing).toString());
			settings.setProperty("TurnOverSelectionButton", activeButton);
			try {
				// The whole settings object is stored, so keys read from store.properties and not
				// set here are written back unchanged.
				FileOutputStream outputStream = new FileOutputStream(configFilePath);
				try {
					settings.store(outputStream, "Properties");
				} finally {
					outputStream.close();
				}
			} catch (FileNotFoundException e) {
				new org.selvevel.support.ErrorDialog(null, e, "SI1399A1", 1);
			} catch (IOException e) {
				new org.selvevel.support.ErrorDialog(null, e, "SI1401A1", 1);
			}

			// The snapshot is refreshed even when the write above failed, so the file is written
			// again only after another tracked value changes.
			lastSavedSqlWhereTimeStatement = dateCondition;
			lastSavedSqlWhereStatusStatement = statusCondition;
			lastSavedSqlWhereStatement = savedSqlWhereStatement;
			lastFilterTimeLabelText = currencyCode;
			lastFilterTimeFrom = filterTimeFrom;
			lastFilterTimeTo = filterTimeTo;
			lastFilterStatusLabelText = filterStatusLabelText;
			lastFilterTimeComboBoxSelectedIndex = periodIndex;
			lastFilterStatusComboBoxSelectedIndex = exportCount;
			lastPositionFromVisible = collapsedScrollPosition;
			lastInvisiblePosition = columnWidth;
			lastTableSelectedRow = tableSelectedRow;
			lastShowTurnoverOverview = editing;
			lastTurnOverSelectionButton = activeButton;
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
	 * distinct values of that column from SOLDITEMS under pendingWhere, after an [All] entry.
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
			buildWhereClause();
			try {
				sqlString = "select " + tempItems[j].toString();
				sqlString += " " + "from SOLDITEMS";
				sqlString += " " + pendingWhere;
				// group by gives one row per distinct value, and order by lists them sorted.
				sqlString += " " + "group by " + tempItems[j].toString();
				sqlString += " " + "order by " + tempItems[j].toString();
				sqlString = CaseInsensitiveMap.normalizeKey(sqlString);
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
	 * Builds statusCondition from every combo not set to [All], joining conditions with "
	 * and ". Single quotes are doubled inside the literals. filterStatusLabelText is not cleared
	 * here, so new entries are appended to whatever it already holds, and it must not be null.
	 */
	private void applyComboFilters() {
		statusCondition = "";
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
					if (statusCondition.trim().equals("")) {
						statusCondition = "lower(" + columnName + ") like " + "'" + filterText.replace("'", "''") + "'";
					} else {
						statusCondition = statusCondition + " and lower(" + columnName + ") like " + "'" + filterText.replace("'", "''") + "'";
					}
				} else if (statusCondition.trim().equals("")) {
					statusCondition = "lower(" + columnName + ") = " + "'" + filterText.replace("'", "''") + "'";
				} else {
					statusCondition = statusCondition + " and lower(" + columnName + ") = " + "'" + filterText.replace("'", "''") + "'";
				}
				// The whole clause is lowercased, values included, so it matches against
				// lower(column). For example, O'Brien* on column X gives lower(x) like
				// 'o''brien%'.
				statusCondition = statusCondition.toLowerCase();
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
		// no column filtered yet: every combo of the filter pane starts at [All], as after Reset All
		columnNames2 = new String[items.size()];
		Arrays.fill(columnNames2, Messages.getMessage("SoldItems.[All]"));
	}
    static JPanel bottomPanel = new JPanel();
    private JScrollPane buyerScroll;
    private JScrollPane buyerScrollPane;
    private JScrollPane historyScroll;
    private static String filterString = "";
    private String filterName;
    // static like tabbedPane2, the detail pane it belongs to: a panel opened on an empty profile
    // disables the pane and this toolbar that an earlier panel built
    private static JToolBar toolBar2;
    private JMenu optionsMenu;
    public static JDialog infoDialog;
    public static org.selvevel.support.OptionDialog2 optionDialog;
    private static JMenuItem invoiceMenuItem;
    private static JMenuItem feedbackMenuItem;
    private static JMenuItem markPaidItem;
    private static JMenuItem deleteMenuItem;
    private static JMenuItem cancelItem;
    private static JMenuItem combineItem;
    private static JPanel sidePanel = new JPanel();
    private static JPanel footerPanel = new JPanel();
    private static JPanel extraPanel = new JPanel();
    private static JPanel statusPanel = new JPanel();

	/**
	 * Rebuilt by processSelectedRows and then filled by processRow with one entry per row, in
	 * selection order.
	 */
	private static ArrayList<String> itemIds;
    private static ArrayList<String> transactionIds;
    static ArrayList<String> selectedIds;

    /**
     * Tears down and rebuilds the whole panel: combo boxes, table, toolbars, listeners and split
     * pane. The panel registers itself on several of the combo boxes and buttons it creates, so
     * each of those events ends in a fresh rebuild. Components from an earlier rebuild are dropped
     * rather than reused, except the static panels and the search field and button held in fields.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        String componentName = "";
        if (e.getSource() instanceof JComboBox) {
            componentName = ((JComboBox) e.getSource()).getName();
        }
        System.out.println("Activation source name: " + componentName);
        e.getSource();
        e.getSource();
        // The static split pane is emptied here and replaced by a new one near the end.
        mainSplitPane.removeAll();
        mainSplitPane.setLayout(new BorderLayout());
        GridBagConstraints c = new GridBagConstraints();
        if (tableScrollPane != null) {
            remove(tableScrollPane);
            ProfileManager.tableReplaced = true;
        }
        if (buyerScroll != null) {
            remove(buyerScroll);
        }
        if (detailScrollPane != null) {
            remove(detailScrollPane);
        }
        if (feedbackScrollPane != null) {
            remove(feedbackScrollPane);
        }
        if (buyerScrollPane != null) {
            remove(buyerScrollPane);
        }
        if (historyScroll != null) {
            remove(historyScroll);
        }
        if (getTable() != null) {
            remove(getTable());
        }
        // setup combo box models
        periodBox = new FilterComboBox();
        // The order of these addItem calls defines what periodIndex and exportCount mean. The
        // stored indexes must stay within 0..5 and 0..4, because setSelectedIndex throws
        // IllegalArgumentException for anything outside -1..size-1.
        periodBox.addItem(Messages.getMessage("SoldItems.All"));
        periodBox.addItem(Messages.getMessage("SoldItems.CurrentDay"));
        periodBox.addItem(Messages.getMessage("SoldItems.CurrentWeek"));
        periodBox.addItem(Messages.getMessage("SoldItems.CurrentMonth"));
        periodBox.addItem(Messages.getMessage("SoldItems.CurrentYear"));
        periodBox.addItem(Messages.getMessage("SoldItems.InputTimeInterval"));
        secondaryCombo = new FilterComboBox();
        secondaryCombo.addItem(Messages.getMessage("SoldItems.All"));
        secondaryCombo.addItem(Messages.getMessage("SoldItems.NotPaid"));
        secondaryCombo.addItem(Messages.getMessage("SoldItems.PaidButNotShipped"));
        secondaryCombo.addItem(Messages.getMessage("SoldItems.PaidAndShipped"));
        secondaryCombo.addItem(Messages.getMessage("SoldItems.Extended"));
        // These selections are made before any listener is attached, so they neither start a
        // rebuild nor run the filter listeners.
        periodBox.setSelectedIndex(periodIndex);
        secondaryCombo.setSelectedIndex(exportCount);
        // execute the previously stored filter selection
        if (this.applyFilterOnLoad) {
            periodBox.setSelectedItem(periodBox.getItemAt(periodIndex));
            dateCondition.equals("");
            secondaryCombo.setSelectedItem(secondaryCombo.getItemAt(exportCount));
            // No listener is attached yet, so the stored status filter is run directly.
            applyStatusFilter();
        }

        // This name is what actionPerformed prints as the activation source.
        periodBox.setName("FilterTimeComboBox");
        // Registration order matters. The rebuild listener is added before PeriodListener, and
        // Swing notifies last to first, so the filter is applied before the rebuild.
        periodBox.addActionListener(this);
        periodListener = new PeriodListener();
        periodBox.addActionListener(periodListener);
        // re-fire the selection when the same item is chosen again from the popup
        periodBox.addPopupMenuListener(new PopupMenuListener() {
            // Set by popupMenuCanceled, which arrives before popupMenuWillBecomeInvisible when the
            // popup is dismissed without a choice. A cancelled popup therefore never re-fires.
            private boolean cancelled = false;
            private Object previousSelection = null;

            public void popupMenuCanceled(PopupMenuEvent e) {
                this.cancelled = true;
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                JComboBox c = (JComboBox) e.getSource();
                // Identity comparison: the selected item is the same object when the user picks
                // the entry that was already selected.
                if (!cancelled && c.getSelectedItem() == this.previousSelection) {
                    // On a FilterComboBox this clears the remembered selection and fires an action
                    // event, so the filter listener and the rebuild run again for the unchanged
                    // choice.
                    c.contentsChanged(new ListDataEvent(e.getSource(), 0, 0, 0));
                }
                // Reset so the next opening starts out uncancelled.
                this.cancelled = false;
            }

            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                JComboBox comboBox = (JComboBox) e.getSource();
                this.previousSelection = comboBox.getSelectedItem();
            }
        });
        secondaryCombo.setName("FilterStatusComboBox");
        secondaryCombo.addActionListener(this);
        statusListener = new SecondaryComboListener();
        secondaryCombo.addActionListener(statusListener);
        // Same re-fire handling as for the period combo box.
        secondaryCombo.addPopupMenuListener(new PopupMenuListener() {
            private boolean cancelled = false;
            private Object previousSelection = null;

            public void popupMenuCanceled(PopupMenuEvent e) {
                this.cancelled = true;
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                JComboBox c = (JComboBox) e.getSource();
                if (!cancelled && c.getSelectedItem() == this.previousSelection) {
                    c.contentsChanged(new ListDataEvent(e.getSource(), 0, 0, 0));
                }
                this.cancelled = false;
            }

            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                JComboBox comboBox = (JComboBox) e.getSource();
                this.previousSelection = comboBox.getSelectedItem();
            }
        });
        tableScrollPane = loadSoldItems();
        // a new table: its selected row gets its own details, even at the index the last one had
        lastSelectedRow2 = -1;
        updateUI();
        createPopupMenu(); // depends on table already existing
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        getTable().getTableHeader().setReorderingAllowed(true);
        getTable().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getTable().setColumnSelectionAllowed(false);
        getTable().setRowSelectionAllowed(true);
        RowSorter sorter = getTable().getRowSorter();
        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
        // Any sort order other than "ASC" or "DESC" leaves the sort column unsorted.
        if (this.getSortOrder().equals("ASC")) {
            sortKeys.add(new RowSorter.SortKey(findColumn(this.getSortColumn()), SortOrder.ASCENDING));
        } else if (this.getSortOrder().equals("DESC")) {
            sortKeys.add(new RowSorter.SortKey(findColumn(this.getSortColumn()), SortOrder.DESCENDING));
        } else {
            sortKeys.add(new RowSorter.SortKey(findColumn(this.getSortColumn()), SortOrder.UNSORTED));
        }
        sorter.setSortKeys(sortKeys);
        // find the previously selected row again
        int rowCount = getTable().getRowCount();
        // Restores by id only when a filter listener has cleared selectedRow and a table was built
        // before (lastRowCount starts at -1). A row matches only if transaction id, sales record
        // number and item id all equal the remembered values.
        if (selectedRow == -1 && lastRowCount > -1 && rowCount > 0) {
            for (int i = 0; i < rowCount; i++) {
                String transId = getTable().getValueAt(i, findColumn("Transaction_TransactionID")).toString();
                String caseN = getTable().getValueAt(i, findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString();
                String listI = getTable().getValueAt(i, findColumn("OrderTransaction_Transaction_Item_ItemID")).toString();
                if (transId.equals(lastTransactionId) && caseN.equals(lastSalesRecordNumber) && listI.equals(lastItemId)) {
                    selectedRow = i;
                    getTable().changeSelection(selectedRow, 0, false, false);
                    buildDetailPanel();
                    // Setting i to the row count ends the loop after the first match.
                    i = getTable().getRowCount();
                }
            }
            // When no row matches, fall back to the last row. The selection itself is applied by
            // changeSelection at the end of the rebuild.
            if (selectedRow == -1) {
                selectedRow = rowCount - 1;
            }
        } else if (selectedRow == -1 || selectedRow > getTable().getRowCount() - 1 && getTable().getRowCount() > 0) {
            // Reached when selectedRow is -1, or, since && binds tighter than ||, when it points
            // past the end of a non-empty table. With 10 rows and selectedRow 12 it becomes 9;
            // with an empty table and selectedRow -1 it stays -1.
            selectedRow = getTable().getRowCount() - 1;
            getTable().changeSelection(selectedRow, 0, false, false);
            // we don't have an event, so build the detail panel manually
            buildDetailPanel();
        }
        // Records that a table has been built, which enables the id-based restore on later
        // rebuilds.
        lastRowCount = getTable().getRowCount();
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
        JPanel topLeftPanel = new JPanel();
        FlowLayout flow = new FlowLayout();
        topLeftPanel.setLayout(flow);
        flow.setAlignment(FlowLayout.LEADING);
        JPanel bottomLeftPanel = new JPanel();
        JPanel controlPanel = new JPanel();
        refreshButton = IconLoader.createToolbarButton("SoldItems.ImportSoldItems", "Import.png");
        closeButton = IconLoader.createToolbarButton("SoldItems.ExportSoldItems", "Export.png");
        // The button names the action the next click performs: show the turnover view while it is
        // hidden, hide it while editing is true.
        if (!editing) {
            actionButton2 = IconLoader.createToolbarButton("SoldItems.TurnOverView", "Statistic.png");
        } else {
            actionButton2 = IconLoader.createToolbarButton("SoldItems.HideTurnOverView", "HideStatistic.png");
        }
        JToolBar actionsToolBar = new JToolBar();
        actionsToolBar.setFloatable(false);
        // customerButton must already be set, because adding null to a container throws
        // NullPointerException. The same holds for filterButton and addArticleButton below.
        actionsToolBar.add(customerButton);
        actionsToolBar.addSeparator();
        actionsToolBar.add(refreshButton);
        actionsToolBar.add(closeButton);
        actionsToolBar.add(actionButton2);
        topLeftPanel.add(actionsToolBar);
        topLeftPanel.add(periodBox);
        topLeftPanel.add(secondaryCombo);
        topLeftPanel.add(new JLabel(""));
        // Normalised to empty so that the trim() calls below cannot throw on null.
        if (currencyCode == null) {
            currencyCode = "";
        }
        if (filterTimeTo == null) {
            filterTimeTo = "";
        }
        if (filterTimeFrom == null) {
            filterTimeFrom = "";
        }
        if (filterStatusLabelText == null) {
            filterStatusLabelText = "";
        }
        // The html wrapper makes JLabel render the text as HTML.
        countLabel = new JLabel("<html>" + currencyCode.trim() + "</html>");
        statusLabel = new JLabel("<html>" + filterStatusLabelText.trim() + "</html>");
        leftPanel.add(topLeftPanel);
        // The lower area is added only when at least one of the two texts is non-blank. The first
        // text goes to the top of the shared BorderLayout and the second to the bottom.
        if (!currencyCode.trim().equals("") || !filterStatusLabelText.trim().equals("")) {
            if (!currencyCode.trim().equals("")) {
                bottomLeftPanel.setLayout(new BorderLayout());
                bottomLeftPanel.add(countLabel, BorderLayout.NORTH);
            }
            if (!filterStatusLabelText.trim().equals("")) {
                bottomLeftPanel.setLayout(new BorderLayout());
                bottomLeftPanel.add(statusLabel, BorderLayout.SOUTH);
            }
            leftPanel.add(bottomLeftPanel);
        }
        JPanel northPanel2 = null;
        // contentPanel is shown when there is text above or the turnover view is open.
        if (!currencyCode.trim().equals("") || !filterStatusLabelText.trim().equals("") || editing) {
            northPanel2 = new JPanel();
            northPanel2.setLayout(new BorderLayout());
            northPanel2.add(contentPanel);
            leftPanel.add(northPanel2);
        }
        buildWhereClause();
        detailLeftPanel = createSoldItemsTable();
        detailPanel = createSummaryPanel();
        controlPanel.setLayout(new BorderLayout());
        // The turnover panels are part of the layout only while editing is true. The toggle
        // listener below adds and removes them later without a rebuild.
        if (!editing) {
            controlPanel.remove(detailLeftPanel);
            controlPanel.remove(detailPanel);
        } else {
            controlPanel.add(detailLeftPanel, BorderLayout.CENTER);
            controlPanel.add(detailPanel, BorderLayout.PAGE_END);
        }
        // activeButton must not be null here. Any value other than "InvoiceButton"
        // selects the selling date. Both buttons are set explicitly, so exactly one is selected
        // after the rebuild.
        if (activeButton.equals("InvoiceButton")) {
            sellingDateButton.setSelected(false);
            invoiceDateButton.setSelected(true);
        } else {
            sellingDateButton.setSelected(true);
            invoiceDateButton.setSelected(false);
        }
        // filterPanel and bottomPanel are static and reused, so their old content is cleared
        // before it is added again.
        filterPanel.removeAll();
        bottomPanel.removeAll();
        filterPanel.setLayout(new GridBagLayout());
        GridBagConstraints c2 = new GridBagConstraints();
        filterPanel.setBorder(BorderFactory.createTitledBorder(""));
        bottomPanel.setLayout(new GridBagLayout());
        GridBagConstraints c3 = new GridBagConstraints();
        searchField.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
                // Typing in the search field resets counter to 0.
                counter = 0;
            }

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
            }
        });
        JPanel searchPanel = new JPanel();
        searchPanel.setLayout(new GridBagLayout());
        GridBagConstraints d = new GridBagConstraints();
        JToolBar searchToolBar = new JToolBar();
        searchToolBar.setFloatable(false);
        d.ipady = 0;
        d.fill = c2.HORIZONTAL;
        d.weightx = 1.0;
        d.weighty = 1.0;
        d.gridwidth = 1;
        d.gridheight = 1;
        d.gridx = 0;
        d.gridy = 0;
        // The field in column 0 takes all spare width. The toolbar in column 1 has weightx 0 and
        // keeps its preferred size.
        searchPanel.add(searchField, d);
        searchToolBar.add(searchButton);
        searchToolBar.add(filterButton);
        d.fill = c2.NONE;
        d.weightx = 0;
        d.weighty = 1.0;
        d.gridwidth = 1;
        d.gridheight = 1;
        d.gridx = 1;
        d.gridy = 0;
        searchPanel.add(searchToolBar, d);

        // Filter panel rows: 0 is the search bar (weighty 0, so it gets no extra height), 1 is the
        // left panel, and 2 is the control panel spanning two columns. Rows 1 and 2 share the
        // spare height.
        c2.ipady = 0;
        c2.fill = GridBagConstraints.BOTH;
        c2.weightx = 1.0;
        c2.weighty = 0.0;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.gridx = 0;
        c2.gridy = 0;
        filterPanel.add(searchPanel, c2);
        c2.ipady = 0;
        c2.fill = GridBagConstraints.BOTH;
        c2.weightx = 1.0;
        c2.weighty = 1.0;
        c2.gridwidth = 1;
        c2.gridx = 0;
        c2.gridy = 1;
        filterPanel.add(leftPanel, c2);
        c2.ipadx = 0;
        c2.fill = GridBagConstraints.BOTH;
        c2.weighty = 1.0;
        c2.weightx = 1.0;
        c2.gridwidth = 2;
        c2.gridx = 0;
        c2.gridy = 2;
        filterPanel.add(controlPanel, c2);

        c.ipady = 0;
        c.ipadx = 0;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        refreshButton.setName("ImportButton2");
        // AbstractButton notifies action listeners last to first, so importSoldItems runs before
        // this rebuild.
        refreshButton.addActionListener(this);
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                importSoldItems();
            }
        });
        closeButton.setName("ExportButton2");
        // Same order here: the export runs before the rebuild.
        closeButton.addActionListener(this);
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exportSoldItems();
            }
        });

        // shows or hides the turnover panels
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!editing) {
                    editing = true;
                    // controlPanel is the one captured from this rebuild, so toggling changes the
                    // panel currently displayed.
                    controlPanel.add(detailLeftPanel, BorderLayout.CENTER);
                    controlPanel.add(detailPanel, BorderLayout.PAGE_END);
                } else {
                    editing = false;
                    controlPanel.remove(detailLeftPanel);
                    controlPanel.remove(detailPanel);
                }
                controlPanel.updateUI();
                // change the button description accordingly
                if (!editing) {
                    actionButton2 = IconLoader.createToolbarButton("SoldItems.TurnOverView", "Statistic.png");
                } else {
                    actionButton2 = IconLoader.createToolbarButton("SoldItems.HideTurnOverView", "HideStatistic.png");
                }
                actionButton2.addActionListener(actionListener);
                actionButton2.paint(actionButton2.getGraphics());
            }
        };
        actionButton2.setName("ViewTurnoverButton");
        // The toggle listener added next runs first and flips editing. The rebuild then reads the
        // new value for the button icon and the panel layout.
        actionButton2.addActionListener(this);
        actionButton2.addActionListener(actionListener);
        if (tableScrollPane != null) {
            tableScrollPane.setBorder(BorderFactory.createTitledBorder(""));
        }
        c.ipady = 0;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.gridx = 0;
        c.gridy = 1;
        c3.fill = GridBagConstraints.BOTH;
        c3.ipady = 0;
        c3.weightx = 1.0;
        c3.weighty = 1.0;
        c3.gridwidth = 1;
        c3.gridheight = 1;
        c3.gridx = 0;
        c3.gridy = 0;
        // The table takes row 0 and all spare height. The toolbar below it uses row 1 with weighty
        // 0.
        bottomPanel.add(tableScrollPane, c3);
        try {
            toolBar = new JToolBar();
            toolBar.setFloatable(false);
            JButton multiactionButton = IconLoader.createToolbarButton("SoldItems.Multiaction", "Multiaction.png");
            copyButton = IconLoader.createToolbarButton("SoldItems.ReprintInvoice", "Print.png");
            feedbackButton = IconLoader.createToolbarButton("SoldItems.LeaveFeedback", "LeaveFeedback.png");
            markAsPaidButton = IconLoader.createToolbarButton("SoldItems.MarkAsPaid", "MarkAsPaid.png");
            markShippedButton = IconLoader.createToolbarButton("SoldItems.MarkAsShipped", "MarkAsShipped.png");
            createInvoiceButton = IconLoader.createToolbarButton("SoldItems.CreateInvoice", "CreateInvoice.png");
            cancelButton = IconLoader.createToolbarButton("SoldItems.CombineItems", "CombineItems.png");
            cancelButton2 = IconLoader.createToolbarButton("SoldItems.CancelTheTransaction", "Problem.png");
            actionButton = IconLoader.createToolbarButton("SoldItems.SendEmail", "Email.png");
            cancelButton3 = new JButton();
            printLabelButton = IconLoader.createToolbarButton("SoldItems.PrintLabel", "Label.png");

            // Restores the vertical scroll position saved for the current details state:
            // columnWidth while details are shown, collapsedScrollPosition otherwise.
            if (detailsVisible) {
                cancelButton3 = IconLoader.createToolbarButton("SoldItems.HideDetails", "HideDetails.png");
                tableScrollPane.getVerticalScrollBar().setValue(columnWidth);
            } else {
                cancelButton3 = IconLoader.createToolbarButton("SoldItems.ShowDetails", "ShowDetails.png");
                tableScrollPane.getVerticalScrollBar().setValue(collapsedScrollPosition);
            }
            // Toolbar buttons and their listeners are wired only for the "SOLDITEMS" table. For
            // other names the toolbar is still added, but empty.
            if (tableName.equals("SOLDITEMS")) {
                cancelButton3.setName("DetailsVisibilityButton");
                cancelButton3.addActionListener(this);
                toolBar.add(multiactionButton);
                c.ipady = 0;
                c.fill = GridBagConstraints.BOTH;
                c.weightx = 1.0;
                c.weighty = 0.0;
                c.gridwidth = 1;
                c.gridheight = 0;
                c.gridx = 0;
                c.gridy = 2;
                multiactionButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        String myString = searchField.getText();
                        if (myString != null && !myString.trim().equals("")) {
                            // clear any previous filters
                            searchField.setText("");
                        }
                        startBatch("*NEW");
                    }
                });
                cancelButton3.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        toggleDetails();
                    }
                });
                setPrevButton(new JButton());
                getPrevButton().addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The wait cursor is put on the main frame, when one exists, and restored
                        // after the preview.
                        if (AppFrame.getFrame() != null) {
                            AppFrame.getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        }
                        processRows("*TEST");
                        printInvoice("*PREVIEW_DUMMY", null);
                        if (AppFrame.getFrame() != null) {
                            AppFrame.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        }
                    }
                });
                setNextButton(new JButton());
                getNextButton().addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (AppFrame.getFrame() != null) {
                            AppFrame.getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        }
                        // Labels are created for every selected row, not just the lead row.
                        createLabels(getTable().getSelectedRows(), null);
                        printLabels("*PREVIEW", null);
                        if (AppFrame.getFrame() != null) {
                            AppFrame.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        }
                    }
                });
                deleteButton = IconLoader.createToolbarButton("SoldItems.DeleteRecord", "Remove.png");
                deleteButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteRecord();
                    }
                });
                toolBar.add(copyButton);
                toolBar.add(actionButton);
                toolBar.add(printLabelButton);
                toolBar.add(cancelButton3);
                toolBar.add(markAsPaidButton);
                toolBar.add(markShippedButton);
                toolBar.add(createInvoiceButton);
                toolBar.add(feedbackButton);
                toolBar.add(cancelButton2);
                toolBar.add(cancelButton);
                toolBar.addSeparator();
                toolBar.add(addArticleButton);
                toolBar.add(deleteButton);
                c.ipady = 0;
                c.fill = GridBagConstraints.BOTH;
                c.weightx = 1.0;
                c.weighty = 0.0;
                c.gridwidth = 1;
                c.gridheight = 0;
                c.gridx = 0;
                c.gridy = 2;
                c3.fill = c3.HORIZONTAL;
                c3.ipady = 0;
                c3.weightx = 1.0;
                c3.weighty = 0.0;
                c3.gridwidth = 1;
                c3.gridheight = 1;
                c3.gridx = 0;
                c3.gridy = 1;
                bottomPanel.add(toolBar, c3);
                copyButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        printSelectedInvoices();
                    }
                });
                cancelButton2.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The dialog is shown again until a reason is confirmed or Cancel is
                        // chosen. The content pane is created once, so the user's choices survive
                        // each re-prompt.
                        boolean go = true;
                        String[] options2 = {Messages.getMessage("SoldItems.OK"), Messages.getMessage("SoldItems.Cancel")};
                        JScrollPane scrollPane = new JScrollPane(ProfileManager.createPanel());
                        while (go) {
                            optionDialog = new org.selvevel.support.OptionDialog2();
                            optionDialog.setModal(true);
                            int response = ((Integer) optionDialog.showIndexDialog(Messages.getMessage("SoldItems.CancelTheTransaction"), options2, scrollPane)).intValue();
                            boolean makeOffer = false;
                            String buyerReason = "";
                            String buyerExplanation = "";
                            switch (response) {
                                case 0:
                                    // OK
                                    if (ProfileManager.cancelReasonBox.isSelected() && ProfileManager.feedbackCombo.getSelectedIndex() > 0) {
                                        buyerReason = ProfileManager.cancelReasonBox.getName();
                                        buyerExplanation = ProfileManager.itemList.get(ProfileManager.feedbackCombo.getSelectedIndex());
                                        makeOffer = true;
                                    }
                                    // Checked after the first option, so if both qualify the
                                    // mutual-cancel values replace the others. Index 0 of either
                                    // reason list counts as no reason.
                                    if (ProfileManager.mutualCancelRadio.isSelected() && ProfileManager.mutualReasonCombo.getSelectedIndex() > 0) {
                                        buyerReason = ProfileManager.mutualCancelRadio.getName();
                                        buyerExplanation = ProfileManager.entries.get(ProfileManager.mutualReasonCombo.getSelectedIndex());
                                        makeOffer = true;
                                    }
                                    if (makeOffer) {
                                        Cursor cn = new Cursor(Cursor.WAIT_CURSOR);
                                        setCursor(cn);
                                        try {
                                            itemIds = new ArrayList<String>();
                                            transactionIds = new ArrayList<String>();
                                            // process the selected rows
                                            int[] rows = getTable().getSelectedRows();
                                            // Opens one dispute per selected row. An exception
                                            // ends the loop, skips the reload and is reported, and
                                            // rows after the failing one are not processed.
                                            for (int i = 0; i < rows.length; ++i) {
                                                transactionId = (String) getTable().getValueAt(rows[i], findColumn("Transaction_TransactionID"));
                                                itemId = (String) getTable().getValueAt(rows[i], findColumn("OrderTransaction_Transaction_Item_ItemID"));
                                                new DisputeService();
                                                DisputeService.openDispute(transactionId, itemId, buyerReason, buyerExplanation);
                                                transactionIds.add(transactionId);
                                                itemIds.add(itemId);
                                            }
                                            // Reloads the transactions once, after all disputes
                                            // are opened.
                                            importTransactions("ITEM_TRANSACTION_LIST");
                                        } catch (Exception e2) {
                                            new org.selvevel.support.ErrorDialog(null, e2, "SI2265M1", 1);
                                        }
                                        // set cursor back into normal state
                                        Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
                                        setCursor(c);
                                        go = false;
                                    } else {
                                        JOptionPane.showMessageDialog(null, Messages.getMessage("Handling.SelectAReasonForWantingToCancelTheTransaction"));
                                        go = true;
                                    }
                                    break;
                                case 1:
                                    go = false;
                                    break;
                                // Any other response leaves go true, so the dialog is shown again.
                                default:
                                    JOptionPane.showMessageDialog(null, "Unexpected response " + response);
                            }
                        }
                    }
                });
                // action listener for the "combine" button
                cancelButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        combineSelectedItems();
                    }
                });
                feedbackButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        String[] options2 = {Messages.getMessage("SoldItems.OK"), Messages.getMessage("SoldItems.Cancel")};
                        JPanel infoPanel = ProfileManager.createFeedbackPanel();
                        optionDialog = new org.selvevel.support.OptionDialog2();
                        optionDialog.setModal(true);
                        int response = ((Integer) optionDialog.showIndexDialog(Messages.getMessage("SoldItems.LeaveFeedback"), options2, infoPanel)).intValue();
                        switch (response) {
                            case 0:
                                // OK
                                showBusy(ProfileManager.mainFrame);
                                // Leaves feedback for every selected row, then reloads the
                                // transactions while the main frame shows busy.
                                processSelectedRows("*FEEDBACK");
                                importTransactions("ITEM_TRANSACTION_LIST");
                                hideBusy(ProfileManager.mainFrame);
                                break;
                            case 1:
                                break;
                            default:
                                JOptionPane.showMessageDialog(null, "Unexpected response " + response);
                                break;
                        }
                    }
                });
                markAsPaidButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        Object[] options2 = {Messages.getMessage("SoldItems.Yes"), Messages.getMessage("SoldItems.No")};
                        int response = JOptionPane.showOptionDialog(ProfileManager.mainFrame, Messages.getMessage("SoldItems.MarkAsPaidQuestion"), Messages.getMessage("SoldItems.MarkAsPaid"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options2, options2[0]);
                        // showOptionDialog returns the chosen option's index, or -1 when the
                        // dialog is closed. Only Yes (0) acts.
                        switch (response) {
                            case 0:
                                showBusy(ProfileManager.mainFrame);
                                processSelectedRows("*MARKASPAID");
                                importTransactions("ITEM_TRANSACTION_LIST");
                                hideBusy(ProfileManager.mainFrame);
                                break;
                            default:
                                break;
                        }
                    }
                });
                markShippedButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        Object[] options2 = {Messages.getMessage("SoldItems.Yes"), Messages.getMessage("SoldItems.No")};
                        int response = JOptionPane.showOptionDialog(ProfileManager.mainFrame, Messages.getMessage("SoldItems.MarkAsShippedQuestion"), Messages.getMessage("SoldItems.MarkAsShipped"),
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null, options2, options2[0]);
                        // As with mark-as-paid, only Yes acts; No and closing the dialog do
                        // nothing.
                        switch (response) {
                            case 0:
                                showBusy(ProfileManager.mainFrame);
                                processSelectedRows("*MARKASSHIPPED");
                                importTransactions("ITEM_TRANSACTION_LIST");
                                hideBusy(ProfileManager.mainFrame);
                                break;
                            default:
                                break;
                        }
                    }
                });
                createInvoiceButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showInvoiceDialog();
                    }
                });
                actionButton.addMouseListener(new MouseAdapter() {

                    public void mouseReleased(MouseEvent e) {
                        // ensure that we have no more than the allowed number of items to process
                        int[] rows = getTable().getSelectedRows();
                        // Reaching the limit exactly is allowed: with a limit of 50, 50 selected
                        // rows are mailed and 51 are refused. The limit value replaces its marker
                        // in the message.
                        if (rows.length > ProfileManager.maxSerialEmails) {
                            String message = Messages.getMessage("SoldItems.AllowedAmountOfSerialEMailsExceeded").replace(ProfileManager.allowedEmailsMarker, String.valueOf(ProfileManager.maxSerialEmails));
                                new org.selvevel.support.ErrorDialog(message, null, "", 1);
                        } else {    
                        sendSelectedEmail();
                        }
                    }
                });
                printLabelButton.addMouseListener(new MouseAdapter() {

                    public void mouseReleased(MouseEvent e) {
                        JPopupMenu menu2 = new JPopupMenu();
                        // A JMenu has a single parent, so adding it here takes it out of any
                        // earlier popup.
                        menu2.add(exportMenu);
                        // show the context menu
                        menu2.show(e.getComponent(), e.getX(), e.getY());
                    }
                });
            }
            toolBar.setBorder(BorderFactory.createTitledBorder(""));
            c.ipady = 0;
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 0.0;
            c.gridwidth = 1;
            c.gridheight = 0;
            c.gridx = 0;
            c.gridy = 2;
            c3.fill = c3.HORIZONTAL;
            c3.ipady = 0;
            c3.weightx = 1.0;
            c3.weighty = 0.0;
            c3.gridwidth = 1;
            c3.gridheight = 1;
            c3.gridx = 0;
            c3.gridy = 1;
            bottomPanel.add(toolBar, c3);
            // The listener goes on the selection model of the table built in this rebuild.
            selectionModel = getTable().getSelectionModel();
            selectionListener = new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // With a selected row, build the details and enable the toolbars, then refine
                    // the per-button states. Without one, clear and disable the tab pane and the
                    // toolbars.
                    if (getTable().getRowCount() > 0 && getTable().getSelectedRow() != -1) {
                        buildDetailPanel();
                        ComponentUtils.setComponentsEnabled(toolBar, true);
                        ComponentUtils.setComponentsEnabled(toolBar2, true);
                        if (tabbedPane2 != null) {
                            tabbedPane2.setEnabled(true);
                        }
                        updateButtonStates();
                    } else {
                        lastSelectedRow2 = -1;
                        if (tabbedPane2 != null) {
                            tabbedPane2.setSelectedIndex(-1);
                            tabbedPane2.updateUI();
                            tabbedPane2.setEnabled(false);
                            ComponentUtils.setComponentsEnabled(toolBar2, false);
                        }
                        ComponentUtils.setComponentsEnabled(toolBar, false);
                    }
                    // These two stay enabled whatever the selection.
                    addArticleButton.setEnabled(true);
                    customerButton.setEnabled(true);

                }
            };
            selectionModel.addListSelectionListener(selectionListener);
            getTable().addMouseListener(new MouseAdapter() {
                // The popup trigger comes with the press on some platforms (X11), with the release on others.
                public void mousePressed(MouseEvent e) {
                    mouseReleased(e);
                }

                public void mouseReleased(MouseEvent e) {
                    if (e.isPopupTrigger()) {
                        Point p = e.getPoint();
                        selectedRow = getTable().rowAtPoint(p);
                        int[] selectedRows = getTable().getSelectedRows();
                        // default the menu items
                        invoiceMenuItem.setVisible(false);
                        feedbackMenuItem.setVisible(true);
                        markPaidItem.setVisible(true);
                        deleteMenuItem.setVisible(true);
                        cancelItem.setVisible(true);
                        combineItem.setVisible(true);
                        menuItem.setVisible(true);
                        // With zero or several selected rows, every item except invoice printing
                        // stays visible. For exactly one row, the row-specific items are hidden
                        // and then shown again according to that row's values; a column counts as
                        // empty when it is null or blank after trim.
                        if (selectedRows.length == 1) {
                            feedbackMenuItem.setVisible(false);
                            markPaidItem.setVisible(false);
                            deleteMenuItem.setVisible(false);
                            cancelItem.setVisible(false);
                            combineItem.setVisible(false);
                            // The right-clicked row becomes the selection, and its values are the
                            // ones checked below.
                            getTable().changeSelection(selectedRow, 0, false, false);
                            // create bottom detail panels
                            buildDetailPanel();
                            if (getTable().getValueAt(selectedRow, findColumn("CustomerInvoiceNumber")) != null && !getTable().getValueAt(selectedRow, findColumn("CustomerInvoiceNumber")).toString().trim().equals("")) {
                                // allow invoice printing
                                invoiceMenuItem.setVisible(true);
                            }
                            if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_PaidTime")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_PaidTime")).toString().trim().equals("")) {
                                markPaidItem.setVisible(true);
                            }
                            if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_ShippedTime")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_ShippedTime")).toString().trim().equals("")) {
                                deleteMenuItem.setVisible(true);
                            }
                            if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Feedbackleft_Commenttype")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Feedbackleft_Commenttype")).toString().trim().equals("")) {
                                feedbackMenuItem.setVisible(true);
                            }
                            if (getTable().getValueAt(selectedRow, findColumn("Transaction_TransactionID")) != null || getTable().getValueAt(selectedRow, findColumn("Transaction_TransactionID")).toString().trim().equals("")) {
                                cancelItem.setVisible(true);
                            }
                            // allow combining only if the transaction is not paid yet
                            if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_PaidTime")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_PaidTime")).toString().trim().equals("")) {
                                combineItem.setVisible(true);
                            }
                        }
                        // this one is always allowed
                        menuItem.setVisible(true);
                        popupMenu.show(e.getComponent(), e.getX(), e.getY());
                    }
                }
            });
            // A new split pane replaces the static one, with the filter area on top and the table
            // and toolbar below.
            mainSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, filterPanel, bottomPanel);
            mainSplitPane.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.SoldItems")));
            mainSplitPane.setDividerSize(5);
            mainSplitPane.setContinuousLayout(true);
            // The divider sits 20 pixels below the filter area's preferred height, or 40 while the
            // turnover view is open. A preferred height of 300 gives 320 or 340.
            mainSplitPane.setDividerLocation(filterPanel.getPreferredSize().height + 20);
            mainSplitPane.updateUI();
            if (editing) {
                mainSplitPane.setDividerLocation(filterPanel.getPreferredSize().height + 40);
            }
            controlPanel.updateUI();

            // After the rebuild the panel holds only the split pane.
            removeAll();
            add(mainSplitPane);
            doLayout();
            // Applies the row chosen above, whether it was restored by id or clamped.
            getTable().changeSelection(selectedRow, 0, false, false);
        } catch (Exception ex) {
            new org.selvevel.support.ErrorDialog(null, ex, "SI2397A1", 1);
        }
        // Apply this for all buttons again
        updateButtonStates();
    }
	private JPanel mainPanel;
	private String currentValue;
	protected static ArrayList entryList;
	private SoldItemRecordForm combinePanel;
	private JButton actionButton3;
	/**
	 * Example: user.dir "/app" gives "/app/template/label" on a system with "/" as separator.
	 */
	private static String labelTemplateDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "label";
	private static JMenuItem showDetailsItem;
	private static String storedText;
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
	
				ComponentUtils.setComponentsEnabled(combinePanel.registrationPanel, false);
	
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
	
					Object result =	optionDialog.getResult();
	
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
						if (combinePanel.applyRecord() == false)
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
				HistoryLog.logItemsCombined(transactionIds.get(i), itemIds.get(i), "Article", "Items", formatted, "", tempForItemIds, "");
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
  ArrayList entries = new ArrayList<>();
  private String text;
  protected Object[] values;
  protected static ArrayList dataList;
  private JButton toolButton;
  private static FileInputStream inputStream;
  private static String infoText;


  /**
   * Performs an import of the sold article list. Scripts for import and feedbacks for the received articles are created.
   * @param importType "SELLER_TRANSACTION_LIST" or "ITEM_TRANSACTION_LIST"
   */
  protected static void importTransactions(final String importType) {

    // Check whether we need to handle some settings
    String handlingPropertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator")
      + "properties" + System.getProperty("file.separator") + "handling.properties";

    try {
      // A fresh object is used so settings loaded earlier for another profile do not carry over.
      // If the file is missing, it stays empty and both settings read as null.
      handlingProperties = new Properties();
      handlingProperties.load(new FileInputStream(handlingPropertiesPath));
    }
    catch (FileNotFoundException e) {
      new ErrorDialog(null, e, "GTL153M1", 1);
    }
    catch (IOException e) {
      new ErrorDialog(null, e, "GTL155M1", 1);
    }

    // Retrieve import mode
    String importFeedbacksMethode = handlingProperties.getProperty("ImportFeedbacksFromEbayMethode");
    
    // If no auth key is stored, run the wizard
    if (!ProfileManager.hasEbayAuthorization()) {
      // Resets the cursor so the modal question is not shown under a wait cursor.
      ProfileManager.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      
      int result = JOptionPane.showConfirmDialog(ProfileManager.mainFrame, Messages.getMessage("Start.AuthorizationForEbayNeeded"), Messages.getMessage("Start.Authorization"), JOptionPane.YES_NO_OPTION);

      if (result != JOptionPane.YES_OPTION) {
        return;
      }
      ProfileWizard.runWizard(ProfileManager.getProfileName());
      // The wizard can end without an authorization, so the key is checked again.
      if (!ProfileManager.hasEbayAuthorization()) {
        return;
      } else if (!AccountNamePanel.nonEbayCheckBox.isSelected()) {
        // After a new eBay authorization, only the profile is synced and no import runs here.
        UserProfileSync syncSeller = new UserProfileSync();
        syncSeller.syncRegistrationProfile();
        ProfileManager.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return;
      }
    }
    
    // Begin the threads
    // Ebay list import
    class ImportTransactionsThread extends Thread {
    	public void run() {
    		if (importType.equals("SELLER_TRANSACTION_LIST")) {
    			createTransactionScripts();
    		} else if (importType.equals("ITEM_TRANSACTION_LIST")) {
    			createFilteredScripts();
    		}
    	}
    }
    // Local thread classes capture importType and importFeedbacksMethode, so both must stay
    // effectively final.
    Thread transactionsThread = new ImportTransactionsThread();
    
    // Scripts for disputes
    class ImportDisputesThread extends Thread {
    	public void run() {
    		createDisputeListScript();
    	}
    }
    Thread disputesThread = new ImportDisputesThread();

    // Scripts for feedbacks
    class ImportFeedbacksThread extends Thread {
    	/**
    	 * Uses the same conditions as the start check further down. ImportAllFeedbacks with an
    	 * item list import still takes the createFeedbackScript branch.
    	 */
    	public void run() {
    		if (importType.equals("SELLER_TRANSACTION_LIST") && importFeedbacksMethode != null && importFeedbacksMethode.equals("ImportAllFeedbacks")) {
    			createFilteredFeedbackScript("*PROPERTIES_CONTROLLED");
    		} else if (importType.equals("SELLER_TRANSACTION_LIST") && importFeedbacksMethode != null && importFeedbacksMethode.equals("ImportOnlyFeedbacksOfImportedItems")) {
    			createFeedbackScript(importType);
    		} else if (importType.equals("ITEM_TRANSACTION_LIST")) {
    			createFeedbackScript(importType);
    		}
    	}
    }
    Thread feedbacksThread = new ImportFeedbacksThread();

    String importDisputesMethode = handlingProperties.getProperty("ImportDisputesFromEbayMethode");
    
    transactionsThread.start();
    
    if (importType.equals("SELLER_TRANSACTION_LIST")) {
    	if (importDisputesMethode != null && importDisputesMethode.equals("ImportAllDisputes")) {
    		disputesThread.start();
    	}
    	} else if (importType.equals("ITEM_TRANSACTION_LIST")) {
    		// An item list import always fetches disputes.
    		disputesThread.start();
    	}
    // An item list import always starts the feedback thread. A seller list import starts it only
    // for ImportAllFeedbacks or ImportOnlyFeedbacksOfImportedItems, so a missing setting skips
    // feedbacks.
    if ((importFeedbacksMethode != null && importFeedbacksMethode.equals("ImportAllFeedbacks")) || importType.equals("ITEM_TRANSACTION_LIST")) {
    	feedbacksThread.start();
    }  else if (importType.equals("SELLER_TRANSACTION_LIST") && importFeedbacksMethode != null && importFeedbacksMethode.equals("ImportOnlyFeedbacksOfImportedItems")) {
    	feedbacksThread.start();
    }

    // Wait for the threads, asking the user after the timeout
    importTimeout = 180000;
    
    long t1 = System.currentTimeMillis();
    // Waits until all three threads have ended. Threads that were never started count as ended.
    // Each join waits at most one second, so one pass takes up to about three seconds.
    while (transactionsThread.isAlive() || disputesThread.isAlive() || feedbacksThread.isAlive()) {
        try {
        	if (transactionsThread.isAlive()) {
        		System.out.println(System.currentTimeMillis() + " " + "Thread2" + " -> " + "Still waiting...");
        		transactionsThread.join(1000);
        	} else {
        		System.out.println(System.currentTimeMillis() + " " + "Thread2" + "-> " + "End!");
        	}
        	if (disputesThread.isAlive()) {
        		System.out.println(System.currentTimeMillis() + " " + "Thread3" + " -> " + "Still waiting...");
        		disputesThread.join(1000);
        	} else {
        		System.out.println(System.currentTimeMillis() + " " + "Thread3" + "-> " + "End!");
        	}
        	if (feedbacksThread.isAlive()) {
        		System.out.println(System.currentTimeMillis() + " " + "Thread4" + " -> " + "Still waiting...");
        		feedbacksThread.join(1000);
        	} else {
        		System.out.println(System.currentTimeMillis() + " " + "Thread4" + "-> " + "End!");
        	}
        } catch (InterruptedException e) {}
        // importTimeout is 180000 ms, so the user is first asked after about three minutes of
        // waiting.
        if (System.currentTimeMillis() - t1 > importTimeout && (transactionsThread.isAlive() || disputesThread.isAlive() || feedbacksThread.isAlive())) {
      		 System.out.println(System.currentTimeMillis() + " " + "All Threads" + " -> " + "Tired of waiting?");
      		 Cursor cursor = new Cursor(Cursor.WAIT_CURSOR);
             int result = JOptionPane.showConfirmDialog(null, Messages.getMessage("SoldItems.ServerDoesNotAnswer"), Messages.getMessage("SoldItems.Import"), JOptionPane.YES_NO_OPTION);
             switch (result) {
				case 0: {
					// Yes only signals the threads; the loop keeps polling until each one has
					// ended. t1 is not reset, so the question can come back on a later pass.
					transactionsThread.interrupt();
					disputesThread.interrupt();
					feedbacksThread.interrupt();
					break;
				} case 1:
					// Keep waiting with the wait cursor
					ProfileManager.mainFrame.setCursor(cursor);
					// Any answer other than yes restarts the three-minute wait.
					t1 = System.currentTimeMillis();
				default:
					ProfileManager.mainFrame.setCursor(cursor);
					t1 = System.currentTimeMillis();
             }
        }    
    }
    if (!transactionsThread.isAlive() && !disputesThread.isAlive() && !feedbacksThread.isAlive()) {
   		System.out.println(System.currentTimeMillis() + " " + "All Threads" + " -> " + "End!");
	    if (importType.equals("ITEM_TRANSACTION_LIST")) {
	      createItemListScript();
	    }
	    else {
	      createSoldItemsScript();
	    }
	    // -2 marks for the table that an import has just finished.
	    lastSelectedRow2 = -2;
	    if (importType.equals("ITEM_TRANSACTION_LIST")) {
	      // Only an item list import triggers a refresh.
	      refreshButton2.doClick();
	    }
	        }
  }

  /**
   * Maintains the state of the buttons depending on products selected in the table.
   */
  protected void updateButtonStates() {
    // Kept in a static field shared by all panels.
    selectedRow = getTable().getSelectedRow();

    // With no selection, the row-based buttons keep their previous state.
    if (selectedRow > -1 && getTable().getRowCount() > 0) {

      // Null and whitespace-only values count as missing in each of these checks.
      if (getTable().getValueAt(selectedRow, findColumn("CustomerInvoiceNumber")) == null || getTable().getValueAt(selectedRow, findColumn("CustomerInvoiceNumber")).toString().trim().equals("")) {
        copyButton.setEnabled(false);
      }
      else {
        copyButton.setEnabled(true);
      }
      if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Feedbackleft_Commenttype")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Feedbackleft_Commenttype")).toString().trim().equals("")) {
        feedbackButton.setEnabled(true);
      }
      else {
        feedbackButton.setEnabled(false);
      }
      if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_PaidTime")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_PaidTime")).toString().trim().equals("")) {
        markAsPaidButton.setEnabled(true);
        cancelButton.setEnabled(true);
      }
      else {
        markAsPaidButton.setEnabled(false);
        cancelButton.setEnabled(false);
      }
      // Must follow the paid-time check: a row without a buyer gets Cancel disabled even when
      // unpaid.
      if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Buyer_UserID")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Buyer_UserID")).toString().trim().equals("")) {
        cancelButton.setEnabled(false);
      }
      if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_ShippedTime")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_ShippedTime")).toString().trim().equals("")) {
        markShippedButton.setEnabled(true);
      }
      else {
        markShippedButton.setEnabled(false);
      }
    }

    if (getTable().getRowCount() > 0 || toolBar == null) {
    }
    else {
      // Disables everything on an empty table, then enables only Add Article again; reversing
      // these two steps would leave it disabled.
      ComponentUtils.setComponentsEnabled(toolBar, false);
      addArticleButton.setEnabled(true);
    }
  }
    private static String[][] cellValues;
	
	/**
	 * Builds one label per selected row. labelFile names a template in ProfileManager.labelDir;
	 * null uses the LabelFile key of handling.properties.
	 */
	protected static void createLabels(int[] selectedRows, String labelFile) {		
    	if (labelFile != null) {
    		SoldItemsPanel.labelFile = labelFile;
    	}
    	else if (labelFile == null) {
			// This fallback reads handlingProperties, which holds keys only after printInvoice or
			// getPrintShippingCost has loaded handling.properties. Before that, getProperty
			// returns null here.
			SoldItemsPanel.labelFile = handlingProperties.getProperty("LabelFile");
		}
    	// There is one row per selected table row, with 15 columns to match the Hermes layout.
    	// Rows for other templates stay null.
    	cellValues = new String[selectedRows.length][15];
    	String labelTemplatePath = ProfileManager.labelDir+System.getProperty("file.separator")+SoldItemsPanel.labelFile;
    	// This list is reset on each call. It holds one loaded preview per non-Hermes row, in
    	// selection order.
    	SoldItemsPanel.columnNames = new ArrayList<>();
    	JEditorPane pane = new JEditorPane();
        
        fieldList = new ArrayList<String>();
        for (int i = 0; i < selectedRows.length; i++) {
        	// This read has no fallback. Every selected row must hold a non-null transaction ID,
        	// or the method stops with an exception before any label is made.
        	String idRead = getTable().getValueAt(selectedRows[i], findColumn("Transaction_TransactionID")).toString().trim();
        	// One progress entry per selected row, with [LABEL_STRING] replaced by the row's
        	// transaction ID.
        	fieldList.add(Messages.getMessage("MultiAction.MakingLabelPanel").replace("[LABEL_STRING]", idRead));
		}
        if (formatter != null) formatter.replacePartialItems(fieldList);
    	
        if (formatter != null) formatter.updatePartialProgress(0, 0, Messages.getMessage("All4Bay.MakingLabelPanel"), fieldList);
        for (int i = 0; i < selectedRows.length; i++) {
        // The percentage uses integer division. With 3 rows, for example, the steps report 0, 33
        // and 66.
        if (formatter != null) formatter.updatePartialProgress(i, (i*100/selectedRows.length), Messages.getMessage("MultiAction.MakingLabelPanel"), fieldList);
        
    	String itemId = "";
    	// Each cell is read trimmed. A null cell throws inside the try and becomes "", and the
    	// text "null" in any letter case also becomes "". Every field read this way ends as a
    	// non-null string.
    	try {
			itemId = getTable().getValueAt(selectedRows[i], findColumn("Transaction_TransactionID")).toString().trim();
		}
		catch (Exception ex) {
			itemId = "";
		}
		if (itemId == null || itemId.toLowerCase().equals("null")) {
			itemId = "";
		}
		
    	itemId = "";
    	try {
			itemId = getTable().getValueAt(selectedRows[i], findColumn("Transaction_TransactionID")).toString().trim();
		}
		catch (Exception ex) {
			itemId = "";
		}
		if (itemId == null || itemId.toLowerCase().equals("null")) {
			itemId = "";
		}
		// The static fields set here and below keep the last row's values after the loop ends.
		transactionId = itemId.toString();
		
    	String orderId = "";
    	try {
			orderId = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Order_OrderID")).toString().trim();
		}
		catch (Exception ex) {
			orderId = "";
		}
		if (orderId == null || orderId.toLowerCase().equals("null")) {
			orderId = "";
		}
		orderId = orderId.toString();
		
		String buyerInfoName = "";
		try {
			buyerInfoName = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_Name")).toString().trim();
		}
		catch (Exception ex) {
			buyerInfoName = "";
		}
		if (buyerInfoName == null || buyerInfoName.toLowerCase().equals("null")) {
			buyerInfoName = "";
		}
		buyerInfoName = buyerInfoName.toString();
		
		String name = "";
		try {
			name = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_Name")).toString().trim();
		}
		catch (Exception ex) {
			name = "";
		}
		if (name == null || name.toLowerCase().equals("null")) {
			name = "";
		}
		name = name.toString();
		
		String buyerId = "";
    	try {
			buyerId = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_Buyer_UserID")).toString().trim();
		}
		catch (Exception ex) {
			buyerId = "";
		}
		if (buyerId == null || buyerId.toLowerCase().equals("null")) {
			buyerId = "";
		}
		buyerUserId = buyerId.toString();
		
		String buyerMail = "";
    	try {
			buyerMail = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_Buyer_Email")).toString().trim();
		}
		catch (Exception ex) {
			buyerMail = "";
		}
		if (buyerMail == null || buyerMail.toLowerCase().equals("null")) {
			buyerMail = "";
		}
		buyerMail = buyerMail.toString().trim();
		
		String invoiceId = "";
    	if (getTable().getValueAt(selectedRows[i], findColumn("CustomerInvoiceNumber")) != null) {
		    try {
				invoiceId = getTable().getValueAt(selectedRows[i], findColumn("CustomerInvoiceNumber")).toString().trim();
			}
			catch (Exception ex) {
				invoiceId = "";
			}
			if (invoiceId == null || invoiceId.toLowerCase().equals("null")) {
				invoiceId = "";
			}
		}
		invoiceNumber = invoiceId.toString();
		
		String invoiceDate = "";
		if (getTable().getValueAt(selectedRows[i], findColumn("CustomerInvoiceDate")) != null) {
		    try {
				invoiceDate = getTable().getValueAt(selectedRows[i], findColumn("CustomerInvoiceDate")).toString().trim();
			}
			catch (Exception ex) {
				invoiceDate = "";
			}
			if (invoiceDate == null || invoiceDate.toLowerCase().equals("null")) {
				invoiceDate = "";
			}
		}
		invoiceDate = invoiceDate.toString();

		String item = "";
    	try {
			item = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_Item_Title")).toString().trim();
		}
		catch (Exception ex) {
			item = "";
		}
		if (item == null || item.toLowerCase().equals("null")) {
			item = "";
		}
		item = item.toString();
		
		String itemTitle = "";
    	try {
			itemTitle = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_Item_Title")).toString().trim();
		}
		catch (Exception ex) {
			itemTitle = "";
		}
		if (itemTitle == null || itemTitle.toLowerCase().equals("null")) {
			itemTitle = "";
		}
		itemTitle = itemTitle.toString().trim();
		
		String quantityPurchased = "";
    	try {
			quantityPurchased = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_QuantityPurchased")).toString().trim();
		}
		catch (Exception ex) {
			quantityPurchased = "";
		}
		if (quantityPurchased == null || quantityPurchased.toLowerCase().equals("null")) {
			quantityPurchased = "";
		}
		quantityPurchased = quantityPurchased.toString();
		
		String transactionPrice = "0";
		// Only a null cell keeps the default "0". A failed read or the text "null" gives "".
		if (getTable().getValueAt(selectedRows[i], findColumn("Transaction_TransactionPrice")) != null) {
		    try {
				transactionPrice = getTable().getValueAt(selectedRows[i], findColumn("Transaction_TransactionPrice")).toString().trim();
			}
			catch (Exception ex) {
				transactionPrice = "";
			}
			if (transactionPrice == null || transactionPrice.toLowerCase().equals("null")) {
				transactionPrice = "";
			}
		}
		transactionPrice = transactionPrice.toString();
		
		String shippingCost = "";
    	try {
			shippingCost = getTable().getValueAt(selectedRows[i], findColumn("Transaction_ShippingServiceSelected_ShippingServiceCost")).toString().trim();
		}
		catch (Exception ex) {
			shippingCost = "";
		}
		if (shippingCost == null || shippingCost.toLowerCase().equals("null")) {
			shippingCost = "";
		}
		shippingCost = shippingCost.toString();
		
		String salesTax = "";
    	try {
			salesTax = getTable().getValueAt(selectedRows[i], findColumn("Transaction_ShippingDetails_SalesTax_SalesTaxPercent")).toString().trim();
		}
		catch (Exception ex) {
			salesTax = "";
		}
		if (salesTax == null || salesTax.toLowerCase().equals("null")) {
			salesTax = "";
		}
		salesTax = salesTax.toString();
		
		String totalPrice = "";
    	try {
			totalPrice = getTable().getValueAt(selectedRows[i], findColumn("CustomerTotalPrice")).toString().trim();
		}
		catch (Exception ex) {
			totalPrice = "";
		}
		if (totalPrice == null || totalPrice.toLowerCase().equals("null")) {
			totalPrice = "";
		}
		totalPrice = totalPrice.toString();
		
		String orderTransactionItem = "";
    	try {
			orderTransactionItem = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_Item_ItemID")).toString().trim();
		}
		catch (Exception ex) {
			orderTransactionItem = "";
		}
		if (orderTransactionItem == null || orderTransactionItem.toLowerCase().equals("null")) {
			orderTransactionItem = "";
		}
		itemId2 = orderTransactionItem.toString();
		
		String dateOfSale = "";
    	try {
			dateOfSale = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_CreatedDate")).toString().trim();
		}
		catch (Exception ex) {
			dateOfSale = "";
		}
		if (dateOfSale == null || dateOfSale.toLowerCase().equals("null")) {
			dateOfSale = "";
		}
		dateOfSale = dateOfSale.toString();
		
		String cityName = "";
		try {
			cityName = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_CityName")).toString().trim();
		}
		catch (Exception ex) {
			cityName = "";
		}
		if (cityName == null || cityName.toLowerCase().equals("null")) {
			cityName = "";
		}
		cityName = cityName.toString();
		
		// This cast has no try, so the cell must hold a String or null. Null becomes "", and any
		// other type stops the method with a ClassCastException.
		String stateOrProvince = (String) getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_StateOrProvince"));
		if (stateOrProvince != null) {
			stateOrProvince = stateOrProvince.trim();
		}
		else {
			stateOrProvince = "";
		}
		stateOrProvince = stateOrProvince.toString();
		
		String shippingCityName = "";
		try {
			shippingCityName = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_CityName")).toString().trim();
		}
		catch (Exception ex) {
			shippingCityName = "";
		}
		if (shippingCityName == null || shippingCityName.toLowerCase().equals("null")) {
			shippingCityName = "";
		}
		shippingCityName = shippingCityName.toString();
		
		String shippingStateOrProvince = (String) getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince"));
		if (shippingStateOrProvince != null) {
			shippingStateOrProvince = shippingStateOrProvince.trim();
		}
		else {
			shippingStateOrProvince = "";
		}
		shippingStateOrProvince = shippingStateOrProvince.toString();
		
		String countryName = "";
		try {
			countryName = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_CountryName")).toString().trim();
		}
		catch (Exception ex) {
			countryName = "";
		}
		if (countryName == null || countryName.toLowerCase().equals("null")) {
			countryName = "";
		}
		countryName = countryName.toString();
		
		String shippingCountryName = "";
		try {
		    shippingCountryName = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName")).toString().trim();
		}
		catch (Exception ex) {
			shippingCountryName = "";
		}
		if (shippingCountryName == null || shippingCountryName.toLowerCase().equals("null")) {
			shippingCountryName = "";
		}
		shippingCountryName = shippingCountryName.toString();
		
		String postalCode = "";
		try {
			postalCode = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_PostalCode")).toString().trim();
		}
		catch (Exception ex) {
			postalCode = "";
		}
		if (postalCode == null || postalCode.toLowerCase().equals("null")) {
			postalCode = "";
		}
		postalCode = postalCode.toString();
		
		String shippingPostalCode = "";
		try {
		    shippingPostalCode = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode")).toString().trim();
		}
		catch (Exception ex) {
			shippingPostalCode = "";
		}
		if (shippingPostalCode == null || shippingPostalCode.toLowerCase().equals("null")) {
			shippingPostalCode = "";
		}
		shippingPostalCode = shippingPostalCode.toString();
		
		String street1 = "";
		try {
			street1 = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_Street1")).toString().trim();
		}
		catch (Exception ex) {
			street1 = "";
		}
		if (street1 == null || street1.toLowerCase().equals("null")) {
			street1 = "";
		}
		street1 = street1.toString();
		
		String shippingStreet1 = "";
		try {
		    shippingStreet1 = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_Street1")).toString().trim();
		}
		catch (Exception ex) {
			shippingStreet1 = "";
		}
		if (shippingStreet1 == null || shippingStreet1.toLowerCase().equals("null")) {
			shippingStreet1 = "";
		}
		shippingStreet1 = shippingStreet1.toString();
		
		String street2 = "";
		if (getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_Street2")) != null) {
		    try {
				street2 = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_Street2")).toString().trim();
			}
			catch (Exception ex) {
				street2 = "";
			}
			if (street2 == null || street2.toLowerCase().equals("null")) {
				street2 = "";
			}
			street2 = street2.toString();
		}
		
	    String shippingStreet2 = "";
		if (getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_Street2")) != null) {
		    try {
			    shippingStreet2 = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_Street2")).toString().trim();
		    }
			catch (Exception ex) {
				shippingStreet2 = "";
			}
			if (shippingStreet2 == null || shippingStreet2.toLowerCase().equals("null")) {
				shippingStreet2 = "";
			}
			shippingStreet2 = shippingStreet2.toString();
		}
		
		String userId = "";
    	try {
			userId = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_Buyer_UserID")).toString().trim();
		}
		catch (Exception ex) {
			userId = "";
		}
		if (userId == null || userId.toLowerCase().equals("null")) {
			userId = "";
		}
		buyerUserId = userId.toString();
		
		String fone = "";
		try {
			fone = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Buyerinfo_Shippingaddress_Phone")).toString().trim();
		}
		catch (Exception ex) {
			fone = "";
		}
		if (fone == null || fone.toLowerCase().equals("null")) {
			fone = "";
		}
		fone = fone.toString();
			
		File labelTemplateFile1 = new File(labelTemplatePath);
		String labelFileName = labelTemplateFile1.getName();
	    // Making a File from the bare name and calling getName again returns the same name. The
	    // check below therefore matches the template's file name exactly, with no extension.
	    File secondFile = new File(labelFileName);
	    String secondFileName = secondFile.getName();
	    // Hermes labels are collected as field rows; other templates are filled line by line into a temp file
	    if (secondFileName.equals("Hermes_DEU")) {
	    	// Hermes rows keep a fixed 15-column layout, and columns 0, 4 and 8 stay empty. This
	    	// branch writes no file, adds no preview and logs nothing.
	    	cellValues[i][0] = "";
	    	cellValues[i][1] = name;
	    	cellValues[i][2] = shippingStreet2;
	    	cellValues[i][3] = shippingStreet1;
	    	cellValues[i][4] = "";
	    	cellValues[i][5] = shippingPostalCode;
	    	cellValues[i][6] = shippingCityName;
	    	cellValues[i][7] = shippingCountryName;
	    	cellValues[i][8] = "";
	    	cellValues[i][9] = fone;
	    	cellValues[i][10] = buyerMail;
	    	// The reference joins item ID and transaction ID. For example, item 123 and
	    	// transaction 456 give "123_456".
	    	cellValues[i][11] = itemId2+"_"+transactionId;
	    	cellValues[i][12] = itemTitle;
	    	cellValues[i][13] = transactionId;
	    	cellValues[i][14] = itemId2;
	    }
	    else {
			    String s = null;
			    try {
			    	BufferedReader in1 = new BufferedReader(new FileReader(labelTemplatePath));
			        // Every row writes to the same temp path, temp/<labelFile>, so the file holds
			        // only the current row's label. It is closed and passed to loadRichPane below
			        // before the next row overwrites it.
			        String f1 = System.getProperty("user.dir")+System.getProperty("file.separator")+"temp"+System.getProperty("file.separator")+SoldItemsPanel.labelFile;
			    	FileWriter out = new FileWriter(f1);
				    try {
				    	while ((s = in1.readLine()) != null) {
				    		s = s.replace("[NAME]", name);
							s = s.replace("[NA]", name);
							s = s.replace("[ADDRESS_1]", shippingStreet1);
							s = s.replace("[AD1]", shippingStreet1);
							s = s.replace("[ADDRESS_2]", shippingStreet2);
							s = s.replace("[AD2]", shippingStreet2);
							s = s.replace("[ZIP_CODE]", shippingPostalCode);
							s = s.replace("[ZC]", shippingPostalCode);
							s = s.replace("[CITY]", shippingCityName);
							s = s.replace("[STATE]", shippingCityName);
							s = s.replace("[CI]", shippingCityName);
							s = s.replace("[COUNTRY]", shippingCountryName);
							s = s.replace("[CO]", shippingCountryName);
							s = s.replace("[INVOICE_NUMBER]", invoiceNumber);
							s = s.replace("[IN]", invoiceNumber);
							s = s.replace("[INVOICE_DATE]", invoiceDate);
							s = s.replace("[ID]", invoiceDate);
							s = s.replace("[DATE_OF_SALE]", dateOfSale);
							s = s.replace("[DOS]", dateOfSale);
				    		// After the row's own tokens are replaced, tokens still left in the
				    		// line are filled from registration.properties and then from the
				    		// profile's ebay.properties. A token already replaced with row data is
				    		// no longer there for these templates to fill.
				    		String f2 = System.getProperty("user.dir")+System.getProperty("file.separator")+"properties"+System.getProperty("file.separator")+"registration.properties";
					    	ProfileTemplate t2 = new ProfileTemplate(f2, s);
					    	s = t2.fillTemplate();
				    		String f3 = System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"properties"+System.getProperty("file.separator")+"ebay.properties";
					    	ProfileTemplate t3 = new ProfileTemplate(f3, s);
					    	s = t3.fillTemplate();
				    		// readLine strips the line ending, so it is added back before the last
				    		// filling pass and the write.
				    		out.write(org.selvevel.support.TemplateFiller.fillTemplate(s+System.getProperty("line.separator")));
				    	}
					} catch (IOException e) {
						// A read or write failure partway through the template shows the dialog
						// but does not end the row. The streams are still closed, and the partial
						// label is loaded and logged.
						ErrorDialog eD = new ErrorDialog(null, e, "SI2565A1", 1);
					}
	
					// Closing the writer flushes its buffer, so this must happen before the temp
					// file is loaded into the preview.
					in1.close();
					out.close();
					pane.setName(transactionId);
				    columnNames.add(LabelPreview.loadRichPane(f1));
				    GregorianCalendar c = new GregorianCalendar();
				    // The stamp has one-second resolution, so the name below reads
				    // <transactionId>.<yyyyMMdd_HHmmss>_<template name>.
				    SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				    String timestamp = sf.format(c.getTime());
				    labelTemplateFile1 = new File(labelTemplatePath);
			    	labelFileName = labelTemplateFile1.getName();
			    	String labelFile2 = transactionId+"."+timestamp+"_"+labelFileName;
			        System.out.println(labelFile2);
					String localDir = System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty("file.separator"), ProfileManager.getProfileName())+System.getProperty("file.separator")+"data"+System.getProperty("file.separator")+"app"+System.getProperty("file.separator")+"label"+System.getProperty("file.separator")+"labels"+System.getProperty("file.separator");
					// Only rows filled through a template are logged, once per row, with the
					// time-stamped name in the label path.
					HistoryLog.logLabelCreated(transactionId, itemId2, "Article", "Label", timestamp, labelFileName, localDir+System.getProperty("file.separator")+labelFile2, "");
				    
			    }
			    catch (IOException io) {
				    ErrorDialog eD = new ErrorDialog(null, io, "SI2574A1", 1);
			    }	    	
	    }
        }
        
        // When a progress window is set, selectedRows must not be empty, because this percentage
        // divides by its length. fieldList has one entry per row, so this call reports 100.
        if (formatter != null) formatter.updatePartialProgress(fieldList.size(), (fieldList.size()*100/selectedRows.length), Messages.getMessage("All4Bay.MultiProgressInvoice"), fieldList);
	}

	/**
	 * Prints the pending entries using the invoice layout named by invoiceFile, or else by
	 * handling.properties. It does nothing when pendingList is empty, and pendingList must not be
	 * null.
	 */
	protected static void printInvoice(String pref, String invoiceFile) {
		if (pendingList.size() > 0) {
			// The path is <user.dir>/profile/<profile name>/properties/handling.properties.
			String handlingProps = new StringBuilder(String.valueOf(
					new StringBuilder(String.valueOf(System.getProperty("user.dir")))
							.append(System.getProperty("file.separator"))
							.append("profile")
							.append(System.getProperty("file.separator"))
							.append(ProfileManager.getProfileName())
							.append(System.getProperty("file.separator"))
							.append("properties")
							.append(System.getProperty("file.separator"))
							.append("handling.properties").toString())
			).toString();
			try {
				// A fresh Properties is made before each load, so keys from an earlier profile's
				// file do not remain when this one lacks them.
				handlingProperties = new Properties();
		        handlingProperties.load(new FileInputStream(handlingProps));
		    }
		    catch (FileNotFoundException fnfe) {
		    	ErrorDialog fnfeD = new ErrorDialog(null, fnfe, "SI2593A1", 1);
		    }
		    catch (IOException ioe) {
		    	ErrorDialog ioeD = new ErrorDialog(null, ioe, "SI2595A1", 1);
		    }
		    // An explicit invoiceFile wins over the InvoiceFile key. If handling.properties failed
		    // to load and invoiceFile is null, companyName is null and the settings path below
		    // ends in "null.properties".
		    if (invoiceFile != null) {
		    	companyName = invoiceFile;
		    }
		    else if (invoiceFile == null) {
		    	companyName = handlingProperties.getProperty("InvoiceFile");
		    }
		    
		    String fetchableInvoiceDefaultsPropertiesDir = System.getProperty("user.dir")+System.getProperty("file.separator")+"template"+System.getProperty("file.separator")+"invoice"+System.getProperty("file.separator")+"settings"+System.getProperty("file.separator");
			String fetchableInvoiceDefaultsProperties = fetchableInvoiceDefaultsPropertiesDir+companyName+".properties";
			LabelPreview labelOrganizer = new LabelPreview(companyName, pendingList, pref, fetchableInvoiceDefaultsProperties, "*SINGLEPAGE");

			// pref must not be null. Only "*PRINT" prints; any other value just builds the
			// LabelPreview.
			if (pref.equals("*PRINT")) {
				labelOrganizer.print();
			}
		}
	}
	
	/**
	 * Reads PrintShippingCost from the invoice settings named by the current profile's
	 * InvoiceFile. A missing key is written back as "0", so the file holds it from then on. Any
	 * load failure shows a dialog and returns "0". The call also replaces companyName and
	 * handlingProperties.
	 */
	public static String getPrintShippingCost () {
        String handlingProps = new StringBuilder(String.valueOf(
                           new StringBuilder(String.valueOf(System.getProperty("user.dir")))
                                           .append(System.getProperty("file.separator"))
           								   .append("profile")
           								   .append(System.getProperty("file.separator"))
                                           .append(ProfileManager.getProfileName())
 								           .append(System.getProperty("file.separator"))
				                           .append("properties")
                                           .append(System.getProperty("file.separator"))
                                           .append("handling.properties").toString())
        ).toString();
        try {
			handlingProperties = new Properties();
	        handlingProperties.load(new FileInputStream(handlingProps));
	    }
	    catch (FileNotFoundException fnfe) {
	    	ErrorDialog fnfeD = new ErrorDialog(null, fnfe, "SI2593A1", 1);
	    }
	    catch (IOException ioe) {
	    	ErrorDialog ioeD = new ErrorDialog(null, ioe, "SI2595A1", 1);
	    }
		companyName = handlingProperties.getProperty("InvoiceFile");
	    String fetchableInvoiceDefaultsPropertiesDir = System.getProperty("user.dir")+System.getProperty("file.separator")+"template"+System.getProperty("file.separator")+"invoice"+System.getProperty("file.separator")+"settings"+System.getProperty("file.separator");
		String fetchableInvoiceDefaultsProperties = fetchableInvoiceDefaultsPropertiesDir+companyName+".properties";
		try {
		    invoiceProperties.load(new FileInputStream(fetchableInvoiceDefaultsProperties));
		    String printShippingCost = invoiceProperties.getProperty("PrintShippingCost");
		    if (printShippingCost == null) {
			    printShippingCost = "0";
				invoiceProperties.setProperty("PrintShippingCost", printShippingCost);
				// store rewrites the whole file from the loaded keys, adding a "Properties"
				// comment and a timestamp header.
				invoiceProperties.store(new FileOutputStream(fetchableInvoiceDefaultsProperties), "Properties");
		    }
		    return printShippingCost;
		}
		catch (FileNotFoundException fnfe) {
		    ErrorDialog fnfeD = new ErrorDialog(null, fnfe, "IM137A1", 1);
		}
		catch (IOException ioe) {
		    ErrorDialog ioeD = new ErrorDialog(null, ioe, "IM139A1", 1);
		}
		return "0";
	}
    private JLabel infoLabel;
    private JButton optionButton;
    private ActionListener buttonListener;
    private static JMenuItem copyMenuItem;
    private static JMenuItem hideDetailsItem;
    private static JMenuItem redoMenuItem;
    private static JPanel upperPanel = new JPanel();
    private static JPanel lowerPanel = new JPanel();
    private static int panelState = 0;
  
    /**
     * Creates the labels with the given label file and prints them when the
     * action is *PRINT.
     * @param action *PRINT prints the labels.
     * @param labelFileName properties file of label, or null for the one in
     * the handling properties.
     */
    protected static void printLabels(String action, String labelFileName) {
        String filePath = System.getProperty("user.dir")+
            System.getProperty("file.separator")+"profile"+
            System.getProperty("file.separator")+ProfileManager.getProfileName()+
                System.getProperty("file.separator")+"properties"+
                System.getProperty("file.separator")+"handling.properties";
        try {
                // handling.properties is reloaded from the current profile on every call. When
                // loading fails, an error dialog is shown and the method goes on with an empty set
                // of properties.
                handlingProperties = new Properties();
                handlingProperties.load(new FileInputStream(filePath));
            } catch (FileNotFoundException fnfe) {
                new ErrorDialog(null, fnfe, "SI2593A1", 1);
            } catch (IOException ioe) {
                new ErrorDialog(null, ioe, "SI2595A1", 1);
            } 
            // An explicit label file name takes precedence over the "LabelFile" property and is
            // kept in the shared labelFile field.
            if( labelFileName != null ) {
                labelFile = labelFileName;
            } else {
                labelFile = handlingProperties.getProperty("LabelFile");
            }
            String settingsDir = System.getProperty("user.dir")+
                System.getProperty("file.separator")+"template"+
                System.getProperty("file.separator")+"label"+
                System.getProperty("file.separator")+ "settings" + 
                    System.getProperty("file.separator");
            String settingsFilePath = 
                settingsDir+labelFile+".properties";
          LabelPreview lp = new LabelPreview(labelFile, columnNames, action, 
              settingsFilePath, "*MULTILABEL" );
          // Only "*PRINT" sends the labels to the printer; any other action only builds the
          // preview.
          if( action.equals("*PRINT") ) {
              lp.print();
          }
    }
    
  /**
   * Makes a search looking for the next row containing the given text.
   */
  protected void findNext() {
    boolean found = false;
    String searchFor = searchField.getText();
        if (searchFor != null && !(searchFor.trim().equals(""))) {
            for ( int row = counter; row < getTable().getRowCount(); row++ ) {
                // Only the search text is lowercased here, so headers must already hold lowercase
                // row text for matches to ignore case. headers needs at least as many entries as
                // the table has rows. It is in the query's order, the rows in the sorted view's.
                if ( headers[getTable().convertRowIndexToModel(row)].indexOf(searchFor.toLowerCase()) > -1 ) {
                    selectedRow = row;
                    getTable().changeSelection(selectedRow, 0, false, false);
                    buildDetailPanel();
                    // The next search resumes on the row after this match; setting row to the row
                    // count ends the loop after the first hit.
                    counter = row + 1;
                    found = true;
                    row = getTable().getRowCount();
                }
            }
        }
        // Resets to the first row when nothing was found or the last match was the final row, so
        // the next search starts again from the top.
        if( ( !found ) || counter >= getTable().getRowCount() ) {
            counter = 0;
          }
      }
    
    /**
     * Turns On/Off showing all the orders or just showing the orders that
     * contains the text submitted for filtering.
     */
    protected void toggleFilter() {
        
        // The button name holds the current mode: "ALL" while every row is shown and "FILTER"
        // while the filter is applied. Each switch builds a new button with the opposite name.
        if ( filterButton.getName().toString().equals("FILTER") ) {
            filterButton = IconLoader.createToolbarButton(
                "SoldItems.Filter", "Filter.png");
            filterButton.setName("ALL");
            filterButton.repaint();
            filterButton.addActionListener(this);
            filterButton.addActionListener
              (new ActionListener() { 
                public void actionPerformed(ActionEvent e) 
                {toggleFilter();}}
              );
            searchButton.setEnabled(true);
            searchField.setEnabled(true);
            extraCondition = "";
            extraCondition = "";
        } else {
            filterButton = IconLoader.createToolbarButton(
                "SoldItems.All", "RemoveFilter.png");
            filterButton.setName("FILTER");
            filterButton.repaint();
            filterButton.addActionListener(this);
            filterButton.addActionListener
              (new ActionListener() { 
                public void actionPerformed(ActionEvent e) {toggleFilter();}}
              );
            // Search is disabled while the filter is on, so the text that built the condition
            // cannot change until the filter is removed.
            searchButton.setEnabled(false);
            searchField.setEnabled(false);
            
            String sales = "";
            String trans = "";
            String item = "";

            String searchFor = searchField.getText();
            if (searchFor != null && !(searchFor.trim().equals(""))) {
                for ( int i = 0; i < getTable().getRowCount(); i++ ) {
                    if ( headers[getTable().convertRowIndexToModel(i)].indexOf(
                        searchFor.toLowerCase()) > -1 ) {
                        
                      if(getTable().getValueAt(i, findColumn(
                      "Transaction_ShippingDetails_"+
                      "SellingManagerSalesRecordNumber")) != null) {
                    
                          if(sales.equals("")) {
                        
                                sales += toSqlLiteral(
                              getTable().getValueAt(i, findColumn(
                              "Transaction_ShippingDetails_"+
                              "SellingManagerSalesRecordNumber")));
                          } else {
                                sales += ", "+toSqlLiteral(
                              getTable().getValueAt(i, findColumn(
                              "Transaction_ShippingDetails_"+
                              "SellingManagerSalesRecordNumber")));
                          }
                        }
                      
                      if(getTable().getValueAt(i, findColumn(
                      "Transaction_TransactionID")) != null) {
                    
                          if(trans.equals("")) {
                            trans += toSqlLiteral(
                          getTable().getValueAt(i, findColumn(
                          "Transaction_TransactionID")));
                          } else {
                            trans += ", "+toSqlLiteral(
                  getTable().getValueAt(i, findColumn(
                  "Transaction_TransactionID")));
                          }
                      }
                      
                      if(getTable().getValueAt(i, findColumn(
                      "OrderTransaction_Transaction_Item_ItemID")) != null) {
                      
                          if(item.equals("")) {
                            item += toSqlLiteral(
                  getTable().getValueAt(i, findColumn(
                      "OrderTransaction_Transaction_Item_ItemID")));
                          } else {
                            item += ", "+toSqlLiteral(
                  getTable().getValueAt(i, findColumn(
                      "OrderTransaction_Transaction_Item_ItemID")));
                          }
                      }
               }
                }
                
                // All three lists must be non-empty; if every matched row had a null in any one of
                // these columns, the placeholder condition below is used instead.
                if( (!sales.equals("")) && (!trans.equals("")) &&
                    (!item.equals(""))) {
                    // The three lists are tested separately, so a row passes when each of its
                    // three values appears somewhere among the matched rows, not necessarily all
                    // from the same matched row.
                    extraCondition = "Transaction_ShippingDetails_"+
                    "SellingManagerSalesRecordNumber in ("+sales+")"+
                    " and "+"Transaction_TransactionID in "+"("+trans+")"+
                    " and "+"OrderTransaction_Transaction_Item_ItemID in "+
                    "("+item+")";
                } else {
                    // When nothing matched, a condition on a fixed placeholder value is used
                    // rather than an empty one, because the empty condition is what the "ALL"
                    // branch sets to show every row.
                    extraCondition = "Transaction_ShippingDetails_"+
                    "SellingManagerSalesRecordNumber in ('XXXXX') "+
                    "and Transaction_TransactionID in ('XXXXX') "+
                    "and OrderTransaction_Transaction_Item_ItemID in ('XXXXX')";
                }
            } else {
                extraCondition = "Transaction_ShippingDetails_"+
                "SellingManagerSalesRecordNumber in ('XXXXX') "+
                "and Transaction_TransactionID in ('XXXXX') "+
                "and OrderTransaction_Transaction_Item_ItemID in ('XXXXX')";
              } 
        }
        // Runs in both modes, so the query is rebuilt with either the new condition or the empty
        // one.
        buildWhereClause();
        return;
      }

    /**
     * Returns the trimmed text of the given value as a quoted SQL string
     * literal.
     */
    private static String toSqlLiteral(Object value) {
        // Trims the text and doubles each single quote so the value cannot end the literal early;
        // for example O'Brien becomes 'O''Brien'. The value must not be null; callers check that
        // before calling.
        return "'" + value.toString().trim().replace("'", "''") + "'";
    }
    
    /**
     * Loads into the variable rowTexts the text of all the orders from the
     * database, in lower case.
     */
    void loadRows() {
        String query = "";
        
        try {
            int rownumber = 0;

              query = "SELECT count(*) FROM SOLDITEMS";
              query = CaseInsensitiveMap.normalizeKey(query);
            ResultSet num = statement.executeQuery(query);
      
              while (num.next()) {
                  rownumber = num.getInt(1);
              }

              // The count taken above sizes rowTexts, so this select must not return more rows
              // than were counted. The transaction and order ids break ties in the chosen sort, so
              // equal sort values always come back in the same order.
              query = "SELECT "+selectColumns+" FROM SOLDITEMS "+
                  "order by "+getSortColumn()+" "+getSortOrder()+
                  ", Transaction_TransactionID ASC"+
                  ", OrderTransaction_Order_OrderID ASC";
              query = CaseInsensitiveMap.normalizeKey(query);
              ResultSet result = statement.executeQuery(query);
              ResultSetMetaData metaData = result.getMetaData();
              int count = result.getMetaData().getColumnCount();
              String cellContent;
              rowTexts = new String[rownumber];
              // This local counter hides the search position field, which is left unchanged here.
              int counter = 0;
              
              // Each non-null cell is prefixed with a space and the whole row is lowercased; for
              // example cells "A12", null, "Paid" give " a12 paid".
              while ( result.next() ) {
                  rowTexts[counter]="";
                  for ( int i = 0; i < count; i++ ) {
                      cellContent = result.getString(
                          metaData.getColumnLabel(i + 1));
                          
                          if( cellContent != null ) {
                              rowTexts[counter]=
                                  rowTexts[counter]+" "+cellContent;
                          } else {
                              rowTexts[counter]=rowTexts[counter];
                          }
                  }
                  rowTexts[counter] = rowTexts[counter].toLowerCase();
                  counter++;
              }
              
              num.close();
        }  catch(Exception e) {
            new ErrorDialog(null, e, "SI2808A1", 1);
        }
    }
    
    /**
     * Gets the header of the column selected for sorting.
     * @return The header of the column that will be used to sort the orders.
     */
    private static String getSortColumn() {
        // A missing or blank sort column falls back to the sales record number and is written back
        // to the config file. The default is returned even when saving fails. The value is placed
        // straight into the ORDER BY text of the query.
        String retValue = settings.getProperty("SoldItemsSort");
        if( retValue == null || retValue.trim().equals("") ) {
            try {
              retValue = "Transaction_ShippingDetails_"+
                  "SellingManagerSalesRecordNumber";
              settings.setProperty("SoldItemsSort", retValue);
              try (FileOutputStream settingsOut = new FileOutputStream(configFilePath)) {
                settings.store(settingsOut, "Properties");
              }
            } catch (FileNotFoundException fnfe) {
                new ErrorDialog(null, fnfe, "SI3368M1", 1);
            } catch (IOException ioe) {
                new ErrorDialog(null, ioe, "SI3368M1", 1);
              }
        }
        return retValue;
      }
    
    /**
     * Gets the kind of sorting that would be done for the orders when sorted
     * (Ascending or Descending).
     * @return What kind of sorting that would be done for the orders when sorted
     * (Ascending or Descending).
     */
    private static String getSortOrder() {
        // A missing or blank sort order defaults to "ASC" and is saved the same way as the sort
        // column.
        String retValue = settings.getProperty("SoldItemsSortType");
        if( retValue == null || retValue.trim().equals("") ) {
            try {
                retValue = "ASC";
                settings.setProperty("SoldItemsSortType", retValue);
                try (FileOutputStream settingsOut = new FileOutputStream(configFilePath)) {
                    settings.store(settingsOut, "Properties");
                }
            } catch (FileNotFoundException fnfe) {
                new ErrorDialog(null, fnfe, "SI3368M1", 1);
            } catch (IOException ioe) {
                new ErrorDialog(null, ioe, "SI3368M1", 1);
              }
        }
        return retValue;
    }
    
    /**
     * Creates the popup menu of the sold items.
     */
    public void createPopupMenu() {
        popupMenu = new JPopupMenu();
        copyMenuItem = new JMenuItem(
            Messages.getMessage("SoldItems.Delete"));
        createInvoiceItem = new JMenuItem(
            Messages.getMessage("SoldItems.CreateInvoice2"));
        invoiceMenuItem = new JMenuItem(
            Messages.getMessage("SoldItems.ReprintInvoice"));
        showDetailsItem = new JMenuItem(
            Messages.getMessage("SoldItems.ShowDetails"));
        hideDetailsItem = new JMenuItem(
            Messages.getMessage("SoldItems.HideDetails"));
        redoMenuItem = createEmailMenu(
            Messages.getMessage("SoldItems.SendEmail"));
        menuItem = createLabelMenu(
            Messages.getMessage("SoldItems.PrintLabel"));
        feedbackMenuItem = new JMenuItem(
            Messages.getMessage("SoldItems.LeaveFeedback"));
        markPaidItem = new JMenuItem(
            Messages.getMessage("SoldItems.MarkAsPaid"));
        deleteMenuItem = new JMenuItem(
            Messages.getMessage("SoldItems.MarkAsShipped"));
        cancelItem = new JMenuItem(
            Messages.getMessage("SoldItems.CancelTheTransaction"));
        combineItem = new JMenuItem(
            Messages.getMessage("SoldItems.CombineItems"));
        // Visibility is set only when the menu is built, so these two items reflect detailsVisible
        // as it was at that moment.
        if( detailsVisible ) {
            showDetailsItem.setVisible(false);
            hideDetailsItem.setVisible(true);
        } else {
            showDetailsItem.setVisible(true);
            hideDetailsItem.setVisible(false);
        }
        copyMenuItem.addActionListener
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {deleteRecord();}});
        // These items call doClick on toolbar buttons so the popup runs the same handlers as the
        // toolbar; those buttons must exist before the popup is used.
        createInvoiceItem.addActionListener
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {createInvoiceButton.doClick();}});
        invoiceMenuItem.addActionListener
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {printSelectedInvoices();}});   
        showDetailsItem.addActionListener(new ActionListener() 
          { public void actionPerformed(ActionEvent e) {toggleDetails();}}); 
        hideDetailsItem.addActionListener(new ActionListener() 
          { public void actionPerformed(ActionEvent e) {toggleDetails();}}); 
        feedbackMenuItem.addActionListener 
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {feedbackButton.doClick();}});  
        markPaidItem.addActionListener
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {markAsPaidButton.doClick();}});  
        deleteMenuItem.addActionListener
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {markShippedButton.doClick();}}); 
        cancelItem.addActionListener 
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {cancelButton2.doClick();}}); 
        combineItem.addActionListener 
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {cancelButton.doClick();}}); 
        popupMenu.add(copyMenuItem);
      popupMenu.add(createInvoiceItem);
        popupMenu.add(showDetailsItem);    
        popupMenu.add(hideDetailsItem);    
        popupMenu.add(invoiceMenuItem);
        popupMenu.add(redoMenuItem);
        popupMenu.add(menuItem);
        popupMenu.add(feedbackMenuItem);
        popupMenu.add(markPaidItem);
        popupMenu.add(deleteMenuItem);
        popupMenu.add(cancelItem);
      popupMenu.add(combineItem);
     
      popupMenu.setLightWeightPopupEnabled(true);
    }
    
    /**
     * Creates the menu of the e-mail templates, one item per template file.
     * @param title The display name of the menu.
     * @return The send email menu.
     */
    public JMenu createEmailMenu(String title) {
          FileFilter filter = new FileFilter() {
              public boolean accept(File file) {
                  return !(file.isDirectory());}};
      // Two menus with the same items are built because a Swing component can belong to only one
      // parent. Only emailMenu is returned; editMenu stays in its field.
      emailMenu = new JMenu(title);
      editMenu = new JMenu(title);

        // listFiles returns null when the directory is missing or unreadable, which leaves the
        // menu empty.
        final File[] files = new File(emailTemplateDir).listFiles(filter);
        if( files != null ) {
            for( int i = 0; i < files.length; i++ ) {
                // Files named "[INVOICE_DOCUMENT]" are skipped and never get a menu item.
                if( !files[i].getName().equals("[INVOICE_DOCUMENT]") ) {
                    JMenuItem submitEMenuItem = new JMenuItem(
                        files[i].getName());
                    JMenuItem submitMenuItem = new JMenuItem(
                        files[i].getName());
                    emailMenu.add(submitEMenuItem);
                    editMenu.add(submitMenuItem);
                    // The loop index is copied to a final local so the listener can use it.
                    final int index = i;
                    submitEMenuItem.addActionListener
                        (new ActionListener() {
                           public void actionPerformed(ActionEvent e) {
                               sendDocumentEmail(files[index], false, true,
                             "*REALEMAIL");
                                }});
                    submitMenuItem.addActionListener
                        (new ActionListener() {
                           public void actionPerformed(ActionEvent e) {
                          sendDocumentEmail(files[index], false, true,
                              "*REALEMAIL");
                                }});
                }
            }
        }
      return emailMenu;
    }
    
    /**
     * Creates the menu of the invoice templates, used to preview the invoices
     * of the selected rows.
     * @param title The display name of the menu.
     * @return The print invoice menu.
     */
    public JMenu createInvoiceMenu( String title ) {
          FileFilter filter = new FileFilter() {
              public boolean accept(File file) {
                  return !(file.isDirectory());}};
      invoiceMenu = new JMenu(title);
      invoiceMenuCopy = new JMenu(title);

        final File[] files = new File(invoiceTemplateDir).listFiles(filter);
        if( files != null ) {
            for( int i = 0; i < files.length; i++ ) {
                if( !files[i].getName().equals("[INVOICE_DOCUMENT]") ) {
                    JMenuItem submitEMenuItem = new JMenuItem(
                        files[i].getName());
                    JMenuItem submitMenuItem = new JMenuItem(
                        files[i].getName());
                    invoiceMenu.add(submitEMenuItem);
                    invoiceMenuCopy.add(submitMenuItem);
                    final int index = i;
                    
                    // One listener serves both menu copies, so the two items behave the same way.
                    ActionListener actionListener = 
                  new ActionListener() {
                           public void actionPerformed(ActionEvent e) {
                               if( AppFrame.getInstance() != null ) {
                                  AppFrame.getInstance().setCursor(
                              new Cursor(Cursor.WAIT_CURSOR));    
                                }                      		
                                // The pending list is reset on every click, so only the rows
                                // selected now are handled.
                                pendingList = new ArrayList();
                                
                                int[] selectedRows = getTable().getSelectedRows();
                                if( selectedRows.length > 0 ) {
                                    for ( int i = 0; i < selectedRows.length; i++ ) {
                                      // The invoice path is the "InvoiceDirectory" property, the
                                      // separator, the trimmed invoice number and fileExtension;
                                      // for example directory inv, number 1042 and extension .pdf
                                      // give inv/1042.pdf.
                                      String fileName = 
                                        invoiceProperties.getProperty(
                                          "InvoiceDirectory")+
                                          System.getProperty("file.separator")+
                                          getTable().getValueAt(
                                              selectedRows[i], 
                                  findColumn("CustomerInvoiceNumber")).toString().
                                  trim()+fileExtension;
                                      
                                        File invoiceFile = new File(fileName);
                                        try {
                                          // If the canonical path cannot be resolved, an error
                                          // dialog is shown and the path built above is used
                                          // unchanged.
                                          fileName = invoiceFile.getCanonicalPath();
                                        } catch (IOException e2) {
                                          new ErrorDialog(null, e2, "SI2165M1", 1);
                                        }
                                        
                                        addFileTab(
                                            "*PRINT", fileName, false);
                                    }
                                }
                                
                                // The preview opens even when no rows are selected.
                                printInvoice( "*PREVIEW", null );
                                if( AppFrame.getInstance() != null ) {
                                  AppFrame.getInstance().setCursor(
                              new Cursor(Cursor.DEFAULT_CURSOR));    
                                }                      		
                            }
                        };
                    

                    submitEMenuItem.addActionListener(actionListener);
                    
                    submitMenuItem.addActionListener(actionListener); 
                        
                }
            }
        }
      return invoiceMenu;
    }
  
    /**
     * Creates the menu of the label templates and of the shipping APIs.
     * @param title The display name of the menu.
     * @return The print label menu.
     */
    public JMenu createLabelMenu( String title ) {
          FileFilter filter = new FileFilter() {
              public boolean accept(File file) {
                  return !(file.isDirectory());}};
                  
      menu = new JMenu(title);
      exportMenu = new JMenu(title);
      
      final File[] labelFiles = new File(labelTemplatePath).listFiles(
          filter);
        // labelIndex stays -1 when there are no label templates. Otherwise it ends as the array
        // index of the last template that got an item, and it is then raised by one for each
        // shipping API; for example templates at indices 0 to 2 and two APIs give 2, then 4.
        labelIndex = -1;
        if( labelFiles != null ) {
            for( int i = 0; i < labelFiles.length; i++ ) {
                if( !labelFiles[i].getName().equals("[INVOICE_DOCUMENT]") ) {
                    JMenuItem submitEMenuItem = new JMenuItem(
                        labelFiles[i].getName());
                    JMenuItem submitMenuItem = new JMenuItem(
                        labelFiles[i].getName());
                    menu.add(submitEMenuItem);
                    exportMenu.add(submitMenuItem);
                    final int index = i;
                    labelIndex = index;
                    submitEMenuItem.addActionListener
                        (new ActionListener() {
                           public void actionPerformed(ActionEvent e) {
                           createLabels(getTable().getSelectedRows(), 
                                labelFiles[index].getName());
                            printLabels("*PREVIEW", labelFiles[index].getName());
                                }});
                    submitMenuItem.addActionListener
                        (new ActionListener() {
                           public void actionPerformed(ActionEvent e) {
                               createLabels(getTable().getSelectedRows(), 
                                labelFiles[index].getName());
                            printLabels("*PREVIEW", labelFiles[index].getName());
                                }});                        
                }
                
            }
        }

        String shipApiPath = System.getProperty("user.dir")+
            System.getProperty("file.separator")+"properties"+
            System.getProperty("file.separator")+"shipping_apis";
        // This listing has no filter, so directories under shipping_apis also get menu items.
        final File[] shippingFiles = new File(shipApiPath).listFiles();
        if( shippingFiles != null ) {
            for( int i = 0; i < shippingFiles.length; i++ ) {
                final int index = i;
                labelIndex++;
                // Only the name of the last listed API remains in this field.
                shippingApiName = shippingFiles[i].getName();
                JMenuItem submitEMenuItem = new JMenuItem(
                    shippingFiles[i].getName());
                JMenuItem submitMenuItem = new JMenuItem(
                    shippingFiles[i].getName());
                menu.add(submitEMenuItem);
                exportMenu.add(submitMenuItem);
                submitEMenuItem.addActionListener
                    (new ActionListener() {
                       public void actionPerformed(ActionEvent e) {
                           createLabels(getTable().getSelectedRows(), 
                            shippingFiles[index].getName());
                        // The file name is also used as the message key for the API name in
                        // openShippingApi.
                        openShippingApi(shippingFiles[index].getName());
                            }});
                submitMenuItem.addActionListener
                    (new ActionListener() {
                       public void actionPerformed(ActionEvent e) {
                           createLabels(getTable().getSelectedRows(), 
                            shippingFiles[index].getName());
                        openShippingApi(shippingFiles[index].getName());
                            }});                    
            }
            
        }
      return menu;
    }
  
    /**
     * Opens the shipment window of the given shipping API with the cell values
     * of the selected rows.
     */
    protected void openShippingApi(String api) {
       // The window is created even when the license has not been accepted; orders are loaded only
       // after acceptance.
       HermesShipmentWindow hsw = new HermesShipmentWindow(false);

       if( HermesShipmentWindow.licenseAccepted ) {
            hsw.setOrderViewEnabled(true);
            hsw.getMainPanel();
            
            // cellValues is static and must already hold the selected rows' values before this
            // runs.
            hsw.openOrders(Messages.getMessage(api), cellValues);
        }
    }

	private static final String ACTION_NEW	= "*NEW";
	private static final String ACTION_TEST	= "*TEST";
	private static final String ACTION_REPEAT	= "*REPEAT";
	protected int actionCounter = 0;
	private JMenu actionMenu;
	private JButton menuButton;
	private JButton extraButton;
	JButton defaultButton;
	private static JPanel tabPanel = new JPanel();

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
		// processSelectedItems reads it after the run: only an error of this run counts
		ErrorDialog.errorShown = false;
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
			// the editor scrolls inside a window that fits the screen, its buttons in sight
			Dimension editorSize = handlingPanel.getPreferredSize();
			handlingPanel.setPreferredSize(new Dimension(editorSize.width + 20, Math.min(editorSize.height, screenSize.height * 2 / 3)));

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
		busy2 = false;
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

	protected static String lastDateSqlWhereStatement;

	protected static String lastStatusSqlWhereStatement;

	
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
					applyComboFilters();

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
					buildWhereClause();
					

	}
	
	/**
	 * Joins the non-blank date, status and extra conditions with " and " after "where ". A
	 * condition of only spaces counts as blank, and all blank gives "". For example, date "A",
	 * status " " and extra "B" give "where A and B".
	 */
	private void buildWhereClause() {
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

					applyComboFilters();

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
		
					buildWhereClause();

	}
	private JPanel detailBottomPanel;
	protected static String currentProfile;
	private static JPanel fieldGroup1 = new JPanel(), 
						fieldGroup2 = new JPanel(), 
						fieldGroup3 = new JPanel(), 
						fieldGroup4 = new JPanel(), 
						fieldGroup5 = new JPanel(), 
						fieldGroup6 = new JPanel(), 
						fieldGroup7 = new JPanel(), 
						fieldGroup8 = new JPanel(), 
						fieldGroup9 = new JPanel(), 
						fieldGroup10 = new JPanel(), 
						fieldGroup11 = new JPanel(), 
						fieldGroup12 = new JPanel(), 
						fieldGroup13 = new JPanel(), 
						fieldGroup14 = new JPanel(), 
						fieldGroup15 = new JPanel(), 
						fieldGroup16 = new JPanel(), 
						fieldGroup17 = new JPanel(), 
						fieldGroup18 = new JPanel(), 
						fieldGroup19 = new JPanel(), 
						fieldGroup20 = new JPanel(), 
						fieldGroup21 = new JPanel();

	/**
	 * Doubles single quotes so the value fits inside a quoted SQL literal, e.g. it's becomes
	 * it''s. value must not be null.
	 */
	private static String escapeSql(String value){
		return value.replace("'", "''");
	}

	/**
	 * Accepts anything BigDecimal parses after trimming: "12.50" and "-3" are true, while "" and
	 * "1,5" are false. value must not be null.
	 */
	private static boolean isNumber(String value){
		try{
			new java.math.BigDecimal(value.trim());
			return true;
		}catch(NumberFormatException e){
			return false;
		}
	}
	
	public JPanel buildDetailPanel(){
		// Selecting the same row again returns the panel already built. Setting lastSelectedRow2
		// to -1 forces a rebuild.
		if (getTable().getSelectedRow()== lastSelectedRow2){
			return contentPanel2;
		}
		lastSelectedRow2 = getTable().getSelectedRow();

		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			saveSettings();
			hasTransaction = true;
			try{
				// A missing or non-numeric TabbedPanelNumber setting falls back to the first tab.
				selectedTab = Integer.valueOf(settings.getProperty("TabbedPanelNumber"));
			}catch(Exception e){
				selectedTab = 0;
			}
			
			// Keeps the name of the previous tab set so the tab index can be remapped after the
			// new set is built.
			if (tabbedPane2!=null)lastSearch = tabbedPane2.getName();
			// With no row selected, the tab selection is cleared and the existing panel is
			// returned unchanged.
			if(getTable().getSelectedRow()==-1){
				saveTabbedPanelNumber();
				tabbedPane2.setSelectedIndex(-1);
				tabbedPane2.updateUI();
				return contentPanel2;
			}	
			
	
			metaData = null;
			columnTypes = new ArrayList();
			try{
				// A row without a sales record number gets an error label and blank fields instead
				// of the detail tabs. Any exception here, including from findColumn, gets the
				// second error label.
				if (getTable().getValueAt(
						getTable().getSelectedRow(), 
						findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))==null){
					if (buyerScroll!=null)remove(buyerScroll);
					if (detailScrollPane!=null)remove(detailScrollPane);
					if (feedbackScrollPane!=null)remove(feedbackScrollPane);
					if (buyerScrollPane!=null)remove(buyerScrollPane);
					if (historyScroll!=null)remove(historyScroll);
					contentPanel2.removeAll();
					contentPanel2.add(new JLabel(Messages.getMessage("SoldItems.DataError1")));
					contentPanel2.revalidate();
					buildBlankFields();
					return contentPanel2;
				}
			}catch(Exception e){
				contentPanel2.removeAll();
				contentPanel2.add(new JLabel(Messages.getMessage("SoldItems.DataError2")));
				contentPanel2.revalidate();
				buildBlankFields();
				return contentPanel2;
			}

				
			if (getTable().getValueAt(
					getTable().getSelectedRow(), 
					findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))!=null
			 && getTable().getValueAt(
					getTable().getSelectedRow(), findColumn("Transaction_TransactionID"))!=null

			 && getTable().getValueAt(
					getTable().getSelectedRow(), 
					findColumn("OrderTransaction_Transaction_Item_ItemID"))!=null){

				// The sales record number, transaction id and item id together select the row.
				// Each value is trimmed and quote-escaped. The trailing transaction and order id
				// sort keys fix the order when the user's sort column ties.
				String query2 = "SELECT * FROM " +tableName+" as t1 "
				+" WHERE " 
				+"Transaction_ShippingDetails_SellingManagerSalesRecordNumber = "	
				+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
						findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString().trim())+"'"
						
						+" and "
						+"Transaction_TransactionID = "	
						+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
								findColumn("Transaction_TransactionID")).toString().trim())+"'"
						
						+" and "
						+"OrderTransaction_Transaction_Item_ItemID = "	
						+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
								findColumn("OrderTransaction_Transaction_Item_ItemID")).toString().trim())+"'"


				+" order by "+getSortColumn()+" "+ getSortOrder() 
				
				+", Transaction_TransactionID ASC"
				+", OrderTransaction_Order_OrderID ASC";
				try{
					// The whole query is normalized with normalizeKey, the same treatment given to
					// key values when saving, so stored and compared keys agree.
					query2 = CaseInsensitiveMap.normalizeKey(query2);
					resultSet2 = statement.executeQuery(query2);
					
					metaData = resultSet2.getMetaData();	
					columnCount3 = metaData.getColumnCount();	
	
				}catch (SQLException e) {
					new ErrorDialog(null, e, "SI4062A1",2);
				}
								
				// The save and clear loops run to lastColumnIndex exclusive, so the last result
				// column is never written or cleared. With 40 columns, indices 0 to 38 are
				// covered.
				lastColumnIndex = columnCount3-1;
			}
		JPanel detailPanel = new JPanel();
		if (buyerScroll!=null)remove(buyerScroll);
		if (detailScrollPane!=null)remove(detailScrollPane);
		if (feedbackScrollPane!=null)remove(feedbackScrollPane);
		if (buyerScrollPane!=null)remove(buyerScrollPane);
		if (historyScroll!=null)remove(historyScroll);
		labels = new JLabel[columnCount3];
		fields = new JTextField[columnCount3];
		tabbedPane2 = new JTabbedPane();
		leftPanel = new JPanel();
		centerPanel2 = new JPanel();
		detailBottomPanel = new JPanel();
		invoicePanel = new JPanel();
		centerPanel = new JPanel();

		GridBagConstraints c = new GridBagConstraints();
		GridBagConstraints c2 = new GridBagConstraints();
		GridBagConstraints c3 = new GridBagConstraints();
		leftPanel.setLayout(new GridBagLayout());
		centerPanel2.setLayout(new GridBagLayout());
		detailBottomPanel.setLayout(new GridBagLayout());
		tabbedPane2.setLayout(new BorderLayout());
		
		tabbedPane2.removeAll();
		centerPanel2.removeAll();
		leftPanel.removeAll();
		detailBottomPanel.removeAll();
		invoicePanel.removeAll();
		centerPanel.removeAll();
		
		tabbedPane2.updateUI();
		if (tabbedPane2!=null)remove(tabbedPane2);
		
		// Field groups are recreated on every build so components from the previously shown row do
		// not carry over.
		fieldGroup1 = new JPanel(); 
		fieldGroup2 = new JPanel(); 
		fieldGroup3 = new JPanel(); 
		fieldGroup4 = new JPanel(); 
		fieldGroup5 = new JPanel(); 
		fieldGroup6 = new JPanel(); 
		fieldGroup7 = new JPanel(); 
		fieldGroup8 = new JPanel(); 
		fieldGroup9 = new JPanel(); 
		fieldGroup10 = new JPanel(); 
		fieldGroup11 = new JPanel(); 
		fieldGroup12 = new JPanel(); 
		fieldGroup13 = new JPanel(); 
		fieldGroup14 = new JPanel(); 
		fieldGroup15 = new JPanel(); 
		fieldGroup16 = new JPanel(); 
		fieldGroup17 = new JPanel(); 
		fieldGroup18 = new JPanel(); 
		fieldGroup19 = new JPanel(); 
		fieldGroup20 = new JPanel(); 
		fieldGroup21 = new JPanel(); 

		// One width and one constraint object per field group, 21 in all, reset before fields are
		// distributed.
		for (int i = 0; i<gridConstraints.length; i++){
			columnWidths[i]=0; 
			gridConstraints[i] = new GridBagConstraints(); 
			gridConstraints[i].insets = new Insets(1,1,1,1); 
		}

		fieldGroup1.setLayout(new GridBagLayout());
		fieldGroup2.setLayout(new GridBagLayout());
		fieldGroup3.setLayout(new GridBagLayout());
		fieldGroup4.setLayout(new GridBagLayout());
		fieldGroup5.setLayout(new GridBagLayout());
		fieldGroup6.setLayout(new GridBagLayout());
		fieldGroup7.setLayout(new GridBagLayout());
		fieldGroup8.setLayout(new GridBagLayout());
		fieldGroup9.setLayout(new GridBagLayout());
		fieldGroup10.setLayout(new GridBagLayout());
		fieldGroup11.setLayout(new GridBagLayout());
		fieldGroup12.setLayout(new GridBagLayout());
		fieldGroup13.setLayout(new GridBagLayout());
		fieldGroup14.setLayout(new GridBagLayout());
		fieldGroup15.setLayout(new GridBagLayout());
		fieldGroup16.setLayout(new GridBagLayout());
		fieldGroup17.setLayout(new GridBagLayout());
		fieldGroup18.setLayout(new GridBagLayout());
		fieldGroup19.setLayout(new GridBagLayout());
		fieldGroup20.setLayout(new GridBagLayout());
		fieldGroup21.setLayout(new GridBagLayout());

		fieldGroup1.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel1")));
		fieldGroup2.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel2")));
		fieldGroup3.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel3")));
		fieldGroup4.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel4")));
		fieldGroup5.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel5")));
		fieldGroup6.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel6")));
		fieldGroup7.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel7")));
		fieldGroup8.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel8")));
		fieldGroup9.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel9")));
		fieldGroup10.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel10")));
		fieldGroup11.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel11")));
		fieldGroup12.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel12")));
		fieldGroup13.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel13")));
		fieldGroup14.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel14")));
		fieldGroup15.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel15")));
		fieldGroup16.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel16")));
		fieldGroup17.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel17")));
		fieldGroup18.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel18")));
		fieldGroup19.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel19")));
		fieldGroup20.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel20")));
		fieldGroup21.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel21")));


		// Set to true before reading rows. If it is false by line 818, the record-form layout is
		// used instead of the field tabs.
		allowInsert = true;
		
		try {
			
			resultList = new ArrayList();
			while(resultSet2!=null && resultSet2.next()){
				columnIndex = -1;

				buildFields();
				resultList.add(fields);
			}
			if (resultSet2!=null)resultSet2.close();
			
			
			
			if (allowInsert){
	
				int rowNo = 0; 

				
				c.fill = GridBagConstraints.BOTH;
				c.gridx = 0;
				c.gridy = rowNo;
				c.weightx = 1;
				c.weighty = 1;
				c.gridwidth = 2;
				c.gridheight = 1;
				
				
				
				c.fill = GridBagConstraints.HORIZONTAL;
				c.anchor = GridBagConstraints.FIRST_LINE_START;
				c.gridx = 0;
				c.gridwidth = 2;
				// Only groups that received components are placed, and each placed group takes the
				// next row. Empty groups leave no gap.
				if (fieldGroup18.getComponents().length>0){
					c.gridy = rowNo++;
					centerPanel2.add(fieldGroup18, c);
				}

				if (fieldGroup3.getComponents().length>0){
					c.gridy = rowNo++;
					centerPanel2.add(fieldGroup3, c);
				}
				if (fieldGroup5.getComponents().length>0){
					c.gridy = rowNo++;
					centerPanel2.add(fieldGroup5, c);
				}
				
				
				c.fill = GridBagConstraints.HORIZONTAL;
				c.anchor = GridBagConstraints.FIRST_LINE_START;
				c.gridx = 0;
				c.gridwidth = 1;
				if (fieldGroup4.getComponents().length>0){
					// Groups 4 and 2 share one row: group 4 takes column 0 without advancing
					// rowNo, and group 2 takes column 1 and advances it.
					c.gridy = rowNo;
					centerPanel2.add(fieldGroup4, c);
				}

				c.fill = GridBagConstraints.HORIZONTAL;
				c.anchor = GridBagConstraints.FIRST_LINE_START;
				c.gridx = 1;
				c.gridwidth = 1;
				if (fieldGroup2.getComponents().length>0){
					c.gridy = rowNo++;
					centerPanel2.add(fieldGroup2, c);
				}
				
				rowNo = 0;

				c2.fill = GridBagConstraints.BOTH;
				c2.anchor = GridBagConstraints.LINE_START;
				c2.gridx = 0;
				c2.gridy = rowNo++;
				c2.weightx = 1;
				c2.weighty = 1;
				c2.gridwidth = 1;
				c2.gridheight = 1;

				if (hasTransaction){
					c2.gridwidth = 1;
					c2.gridx = 0;
					c2.anchor = GridBagConstraints.FIRST_LINE_START;

					if (fieldGroup12.getComponents().length>0){
						// Groups 12 and 13 share one row the same way, in columns 0 and 1.
						c2.gridy = rowNo;
						leftPanel.add(fieldGroup12, c2);
					}
					
					c2.fill = GridBagConstraints.HORIZONTAL;
					c2.anchor = GridBagConstraints.FIRST_LINE_START;
					c2.gridx = 1;
					c2.gridwidth = 1;
					if (fieldGroup13.getComponents().length>0){
						c2.gridy = rowNo++;
						leftPanel.add(fieldGroup13, c2);
					}
				}else{
					c2.gridwidth = 2;
					c2.gridx = 0;
					c2.anchor = GridBagConstraints.FIRST_LINE_START;
					if (fieldGroup12.getComponents().length>0){
						c2.gridy = rowNo++;
						leftPanel.add(fieldGroup12, c2);
					}

				}
				
				c2.gridwidth = 2;
				c2.gridx = 0;
				c2.anchor = GridBagConstraints.LINE_START;
				if (fieldGroup20.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup20, c2);
				}

				if (fieldGroup10.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup10, c2);
				}

				if (fieldGroup1.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup1, c2);
				}

				if (fieldGroup6.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup6, c2);
				}

				if (fieldGroup7.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup7, c2);
				}

				if (fieldGroup9.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup9, c2);
				}

				if (fieldGroup11.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup11, c2);
				}

				if (fieldGroup14.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup14, c2);
				}

				if (fieldGroup15.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup15, c2);
				}

				if (fieldGroup16.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup16, c2);
				}

				if (fieldGroup17.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup17, c2);
				}

				if (fieldGroup21.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup21, c2);
				}



				rowNo = 0;

				
				c3.fill = GridBagConstraints.BOTH;
				c3.anchor = GridBagConstraints.LINE_START;
				c3.gridx = 0;
				c3.gridy = rowNo++;
				c3.weightx = 1;
				c3.weighty = 1;
				c3.gridwidth = 1;
				c3.gridheight = 1;



				c3.gridwidth = 2;
				c3.gridx = 0;
				c3.fill = GridBagConstraints.HORIZONTAL;
				c3.anchor = GridBagConstraints.FIRST_LINE_START;

				if (fieldGroup8.getComponents().length>0){
					c3.gridy = rowNo++;
					detailBottomPanel.add(fieldGroup8, c3);
				}
				
				if (fieldGroup19.getComponents().length>0){
					c3.gridy = rowNo++;
					detailBottomPanel.add(fieldGroup19, c3);
				}


				
			}

			// The history tab falls back to an empty panel on any exception, e.g. a missing key
			// value in the row.
			try{
				centerPanel = HistoryLog.buildHistoryPanel(getTable().getValueAt(
										getTable().getSelectedRow(), 
				findColumn("Transaction_TransactionID")).toString(),
								getTable().getValueAt(
										getTable().getSelectedRow(), 
				findColumn("OrderTransaction_Transaction_Item_ItemID")).toString(),true);
			}catch (Exception e) {
				centerPanel = new JPanel();
			}

		}catch (SQLException x) {
			new ErrorDialog(null, x, "SI4409A1",1);
		}


		toolBar2 = new JToolBar();
		toolBar2.setFloatable(false);	

		JButton copyButton = IconLoader.createToolbarButton("Start.Copy", "Copy.png");
		toolBar2.add(copyButton);
		copyButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				saveRow(-1, false);
		}});
		
		JButton modifyButton = IconLoader.createToolbarButton("SoldItems.Modify", "Save.png");
		toolBar2.add(modifyButton);
		modifyButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				String columnNames2 = "";
				String columnValues = "";
				String setValues = "";
				int recordCount = getTable().getSelectedRow()+1;
				String transactionId2 = "XXXXX";
				String lastTransactionId = "XXXXX";
				String itemId = "XXXXX";
								

				allowInsert = true;
				// Scans the edited fields for the platform marker and the three key values. The
				// keys are normalized the same way as the query text.
				for (int i = 0; i < lastColumnIndex; i++) {
					String text = fields[i].getText();
					
					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("Transaction_Platform"))
						&& text!=null && text.trim().equals("MANUALLY_CREATED_RECORD")){
						allowInsert = false; // manually created records are saved through the record form
					}
					
					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))){
						transactionId2 = CaseInsensitiveMap.normalizeKey(text);
					}

					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("Transaction_TransactionID"))){
						lastTransactionId = CaseInsensitiveMap.normalizeKey(text);
					}

					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ItemID"))){
						itemId = CaseInsensitiveMap.normalizeKey(text);
					}
				}

				// Manually created records are saved row by row from the record form. Each item
				// row is copied into fields and passed to saveRow with its row index, then the
				// table is refreshed.
				if (!allowInsert){
					int row=0;
					
					if (combinePanel==null){
						combinePanel = new SoldItemRecordForm();
						EditableTablePanel.addButton.setVisible(true);
						combinePanel.getScrollPane(true, "CHANGE_ITEM");
					}
					
					combinePanel.applyRecord();
					

					
					JTextField[][] getItemFields = combinePanel.getItemFields();
					
					for (int m = 0; m < getItemFields.length; m++) {
						
						for (int n = 0; n < getItemFields[m].length; n++) {
							// Fields are copied by position, so the record form's item columns
							// must be in the same order as labels.
							fields[n] = getItemFields[m][n];
						}
	
						saveRow(m, true);
					}
					refreshButton2.doClick();
					return;
				}
				
				int recordCount2 = 
					countMatchingRows(transactionId2, lastTransactionId, itemId); 

				
				// Reject only when the key differs from the one loaded for this row and another
				// row already has the new key, so saving the row under its own key never counts as
				// a duplicate. The locals lastTransactionId and itemId hide the static fields of
				// the same name, so the loaded key is read through SoldItemsPanel.
				if (!(lastTransactionId.equals(SoldItemsPanel.lastTransactionId)
						&&transactionId2.equals(SoldItemsPanel.lastSalesRecordNumber)
								&&itemId.equals(SoldItemsPanel.lastItemId))
						&& recordCount2>0){
					JOptionPane.showMessageDialog(null, Messages.getMessage("SoldItems.NotUniqueKey"),
					Messages.getMessage("SoldItems.NewRecord"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				for (int i = 0; i < lastColumnIndex; i++) {
					String text = fields[i].getText();
					
					// Numeric fields are parsed in the default locale and written back in plain
					// form. Under a comma-decimal locale, "1.234,5" becomes "1234.5". A parse
					// failure shows an error and stores 0.0.
					if (indexOf(numericFieldNames, labels[i].getName())>-1){
						if (!text.equals("")){
							java.text.NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
							float grade = 0;
							try {
								grade = formatter.parse(text).floatValue();
							} catch (ParseException pe) {
								new ErrorDialog(null, pe, "SI4518A1",1);
							}
							text = String.valueOf(grade);
						}
					}
					
					
					// description holds the quote wrapped around the value: none for INTEGER and
					// DECIMAL, a single quote for everything else. Empty or null text becomes an
					// unquoted SQL null.
					if (text != null) {
					 if (columnTypes.get(i).equals("INTEGER")) {
							description = "";
						} else if (columnTypes.get(i).equals("DECIMAL")) {
							description = "";
						} else if (columnTypes.get(i).equals("TIMESTAMP")) {
							description = "'";
						} else
							description = "'";
					}
					if (text == null || text.trim().equals("")){
						text = "null";
						description = "";
					}
					
					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))){
						text = CaseInsensitiveMap.normalizeKey(text);
					}
					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("Transaction_TransactionID"))){
						text = CaseInsensitiveMap.normalizeKey(text);
					}
					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ItemID"))){
						text = CaseInsensitiveMap.normalizeKey(text);
					}

					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("ordertransaction_order_orderid"))){
						text = CaseInsensitiveMap.normalizeKey(text);
					}

					// A value that is not a number is quoted even in an INTEGER or DECIMAL column
					// so the statement stays well formed, e.g. abc becomes 'abc'. The literal null
					// stays unquoted.
					if (description.equals("") && !text.equals("null") && !isNumber(text)){
						description = "'";
					}
					// Only quoted values are escaped; unquoted ones are numbers or null.
					if (description.equals("'")){
						text = escapeSql(text);
					}

					if (i == 0) {	
						columnNames2 = labels[i].getName();
						setValues = labels[i].getName()
									+ " = "
									+ description+ text + description;
					}
					if (i!=0) {
						columnNames2 += ", " + labels[i].getName();
						setValues += ", " + labels[i].getName()
								+ " = " + description 
								+ text 
								+ description;
					}
				}
				
				
				String order = "";
				
				if (tableName.equals("XXX_SOLDITEMS")) order = " ORDER BY "+"Transaction_TransactionID ASC";
					
				 
					
				// The WHERE clause takes the three key values from the table row as loaded, not
				// from the edited fields, so a changed key updates the existing row instead of
				// matching nothing.
				String query="update "
									+ tableName+" set "
									+ setValues 
									+ " WHERE " 
				+"Transaction_ShippingDetails_SellingManagerSalesRecordNumber = "	
				+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
						findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString().trim())+"'"
						
						+" and "
						+"Transaction_TransactionID = "	
						+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
								findColumn("Transaction_TransactionID")).toString().trim())+"'"
						
						+" and "
						+"OrderTransaction_Transaction_Item_ItemID = "	
						+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
								findColumn("OrderTransaction_Transaction_Item_ItemID")).toString().trim())+"'"
								
									+ "";
				
				executeSql(query);
				
				// Forces the refresh to rebuild this panel; otherwise the check at the top returns
				// the cached one for the same row.
				SoldItemsPanel.lastSelectedRow2 = -1;
				
				refreshButton2.doClick();
		}});
		
		JButton clearButton = IconLoader.createToolbarButton("SoldItems.DeleteContent", "RemoveContent.png");
		toolBar2.add(clearButton);
		clearButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				int retVal = -1;
				// a closed dialog (-1) asks again
				while (true){
					if (retVal!=-1)break;
				String[] options = 
					{Messages.getMessage("SoldItems.Yes"),
					 Messages.getMessage("SoldItems.Cancel") };
				retVal = JOptionPane.showOptionDialog(ProfileManager.mainFrame, 
						Messages.getMessage("SoldItems.DeleteAllRecordContentReally"),
						Messages.getMessage("SoldItems.Filter"),
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE,
						null, options, options[0]);
				switch (retVal) {
				case 0:
					// Clearing starts at index 1, so the first column keeps its value.
					for (int i = 0; i < lastColumnIndex; i++) {
						if (i!=0){
							fields[i].setText("");
						}
					}					
					break;
				case 1:
					break;
				default:
					JOptionPane.showMessageDialog(null, Messages.getMessage("SoldItems.ChooseAValidOption"));
					break;
				}
				}
		}});


		deleteButton = IconLoader.createToolbarButton("SoldItems.DeleteRecord", "Remove.png");
		deleteButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				deleteRecord();
		}});



	
		invoicePanel = new JPanel(); 
		// The invoice tab shows the document only when filterText2 names an existing file.
		// filterText2 is then reset, so the next row starts without one.
		if(!filterText2.equals("") && new File(filterText2).exists()){
			invoicePanel = createHtmlPanel(filterText2);
		}else{
			GridBagLayout gl = new GridBagLayout(); 
			GridBagConstraints gc = new GridBagConstraints(); 
			invoicePanel = new JPanel(gl);
			JLabel textFiledOut = new JLabel(Messages.getMessage("SoldItems.NoInvoiceDocument"));
			gc.anchor = GridBagConstraints.CENTER; 
			gl.setConstraints(textFiledOut, gc);
			invoicePanel.add(textFiledOut);
		}
		
		filterText2 = "";

		
		detailScrollPane = new JScrollPane(leftPanel);
		buyerScroll = new JScrollPane(centerPanel2);
		feedbackScrollPane = new JScrollPane(detailBottomPanel);
		historyScroll = new JScrollPane(centerPanel);
		
		// Each newly built scroll pane starts at the top.
		JScrollBar verticalScrollBar = detailScrollPane.getVerticalScrollBar();
		verticalScrollBar.getModel().setValue(0);
		verticalScrollBar = buyerScroll.getVerticalScrollBar();
		verticalScrollBar.getModel().setValue(0);
		verticalScrollBar = feedbackScrollPane.getVerticalScrollBar();
		verticalScrollBar.getModel().setValue(0);
		verticalScrollBar = historyScroll.getVerticalScrollBar();
		verticalScrollBar.getModel().setValue(0);
		
		if (!allowInsert){
			
	    
			try {
				// For a manually created record, every row sharing the sales record number is
				// reloaded in key order, so list holds all of its items. allowInsert is reset to
				// true after loading.
				String query2 = 
					CaseInsensitiveMap.normalizeKey("SELECT * FROM "+tableName+" as t1 "
					+" WHERE " 
					+"Transaction_ShippingDetails_SellingManagerSalesRecordNumber = "	
					+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
							findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString().trim())+"'"
					+ " order by "
					+"Transaction_ShippingDetails_SellingManagerSalesRecordNumber, Transaction_TransactionID, OrderTransaction_Transaction_Item_ItemID");
					resultSet2 = statement.executeQuery(query2);
					metaData = resultSet2.getMetaData();
					columnCount3 = metaData.getColumnCount();
					allowInsert = true;
					resultList = new ArrayList();
					while(resultSet2!=null && resultSet2.next()){
						columnIndex = -1;

						buildFields();
						resultList.add(fields);
					}
					resultSet2.close();
							
			} catch (SQLException e) {
				new ErrorDialog(null, e, "SI6560M1",2);
			}
			
			copyButton.setVisible(false);
			clearButton.setVisible(false);
			combinePanel = new SoldItemRecordForm();
			EditableTablePanel.addButton.setVisible(true);
			JScrollPane recordPane = combinePanel.getScrollPane(true, "CHANGE_ITEM");
			// The manual record layout has three tabs; the other has five. The tab pane name
			// records which set is shown, so the next build can remap the saved tab index.
			tabbedPane2.add(recordPane, Messages.getMessage("SoldItems.Transaction"), 0);
			tabbedPane2.add(invoicePanel, Messages.getMessage("SoldItems.Invoice"), 1);
			tabbedPane2.add(historyScroll, Messages.getMessage("SoldItems.History"), 2);
			tabbedPane2.setName("MANUALLY_CREATED_RECORD");
		}else{
			copyButton.setVisible(true);
			clearButton.setVisible(true);
			tabbedPane2.add(detailScrollPane, Messages.getMessage("SoldItems.Transaction"), 0);
			tabbedPane2.add(buyerScroll, Messages.getMessage("SoldItems.Buyer"), 1);
			tabbedPane2.add(feedbackScrollPane, Messages.getMessage("SoldItems.Order"), 2);
			tabbedPane2.add(invoicePanel, Messages.getMessage("SoldItems.Invoice"), 3);
			tabbedPane2.add(historyScroll, Messages.getMessage("SoldItems.History"), 4);	
			tabbedPane2.setName("E_BAY");
		}
		// The saved tab index belongs to the previous tab set, so it is remapped when the set
		// changes. Three-tab indices 0, 1, 2 (Transaction, Invoice, History) become 0, 3, 4 in the
		// five-tab set. Five-tab Buyer and Order (1, 2) have no counterpart and fall back to 0,
		// while 3 and 4 become 1 and 2.
		try{
		if (tabbedPane2!=null){
			String selectedOption2 = tabbedPane2.getName();
			if (lastSearch.equals("MANUALLY_CREATED_RECORD") && !lastSearch.equals(selectedOption2)){
					switch (selectedTab) {
					case 0:
						selectedTab = 0;
						break;
					case 1:
						selectedTab = 3;
						break;
					case 2:
						selectedTab = 4;
						break;
					default:
						break;
					}
			}else if (lastSearch.equals("E_BAY") && !lastSearch.equals(selectedOption2)){
				switch (selectedTab) {
				case 0:
					selectedTab = 0;
					break;
				case 1:
					selectedTab = 0;
					break;
				case 2:
					selectedTab = 0;
					break;
				case 3:
					selectedTab = 1;
					break;
				case 4:
					selectedTab = 2;
					break;
				default:
					break;
				}
			}else{
				// Same tab set: clamp an out-of-range index to 0, e.g. index 4 with only 3 tabs.
				if (selectedTab+1>tabbedPane2.getComponentCount())selectedTab = 0;
			}
		

		tabbedPane2.setSelectedIndex(selectedTab);
		saveTabbedPanelNumber();
		}
		}catch (Exception f) {
			if (selectedTab+1>tabbedPane2.getComponentCount())selectedTab = 0;
			tabbedPane2.setSelectedIndex(selectedTab);
		}		
		// Add a ChangeListener to the JTabbedPane.
		tabbedPane2.addChangeListener(
		new ChangeListener() { // Anonymous inner-class listener
			public void stateChanged(javax.swing.event.ChangeEvent e) {
				selectedTab = tabbedPane2.getSelectedIndex();
				if (tabbedPane2.getSelectedIndex() != -1){
					saveTabbedPanelNumber();
				}
			}
		});

		
		contentPanel2.removeAll();
		contentPanel2.setLayout(new BoxLayout(contentPanel2, BoxLayout.Y_AXIS));
		contentPanel2.setLayout(new GridBagLayout());

		GridBagConstraints c4 = new GridBagConstraints();
		c4.ipady = 0;
		c4.fill = GridBagConstraints.BOTH;
		c4.weightx = 1.0;
		c4.weighty = 1.0;
		c4.gridwidth = 1;
		c4.gridx = 0;
		c4.gridy = 0;
		// The tab pane takes all extra space, and the toolbar below it keeps its natural height
		// because its weighty is 0.
		contentPanel2.add(tabbedPane2, c4);
		c4.weighty = 0;
		c4.gridy = 1;
		contentPanel2.add(toolBar2, c4);

		toolBar2.setBorder(BorderFactory.createTitledBorder(""));
		contentPanel2.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.Details")));

		// The detail width is what the split pane leaves beside its left component and divider.
		// For example, 1200 - 5 - 400 = 795. Height is left to the layout.
		int detailPanelWidth = ProfileManager.leftSplitPane.getWidth() - ProfileManager.leftSplitPane.getDividerSize() - ProfileManager.leftSplitPane.getLeftComponent().getWidth();
		contentPanel2.setSize(detailPanelWidth, 0);
		tableScrollPane.revalidate();
		
		
		return contentPanel2;

	}

    /**
     * Fills labels and fields from the current row of resultSet2. While doing so it records the
     * shipping service, the manual record flag and the invoice file path.
     */
    private void buildFields() {
        fields = new JTextField[columnCount3];
        labels = new JLabel[columnCount3];
        columnTypes = new ArrayList();

        try {
            for (int columnIndex2 = 1; columnIndex2 <= columnCount3;
                    columnIndex2++) {
                columnIndex++;
                columnTypes.add(columnIndex,
                    resultSet2.getMetaData().getColumnTypeName(columnIndex2));

                String columnLabel = metaData.getColumnLabel(columnIndex2);
                String columnText = Messages.getMessage(columnLabel);
                String columnValue = resultSet2.getString(columnLabel);

                if ((columnLabel != null) && (columnIndex < labels.length)) {
                    String labelText = Messages.getMessage(columnLabel);

                    labels[columnIndex] = new JLabel();
                    labels[columnIndex].setName(columnLabel);
                    labels[columnIndex].setText(splitCamelCase(labelText));
                    fields[columnIndex] = new JTextField();
                    fields[columnIndex].setName(columnLabel + "_value");

                    String formattedValue = formatValue(columnLabel,
                            columnValue);

                    if (columnLabel.equals(
                                "ORDERTRANSACTION_ORDER_ORDERID") &&
                            (formattedValue != null)) {
                        formattedValue.equals("");
                    }

                    if (CaseInsensitiveMap.normalizeKey(columnLabel).trim()
                               .equals(CaseInsensitiveMap.normalizeKey(
                                  "TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICE"))) {
                        shippingService = formattedValue;
                    }

                    hasTransaction = true;
                    fields[columnIndex].setText(formattedValue);

                    if (CaseInsensitiveMap.normalizeKey(columnLabel).trim()
                               .equals(CaseInsensitiveMap.normalizeKey(
                                  "Transaction_Platform")) &&
                            (formattedValue != null)) {
                        // A manually created record turns off allowInsert, matching the check in
                        // saveRow.
                        if (formattedValue.trim()
                                              .equals("MANUALLY_CREATED_RECORD")) {
                            allowInsert = false;
                        }
                    }

                    if (CaseInsensitiveMap.normalizeKey(columnLabel).trim()
                               .equals(CaseInsensitiveMap.normalizeKey(
                                  "CustomerInvoiceNumber"))) {
                        // Cleared for each invoice number column, so a row without an invoice
                        // number leaves no path from an earlier row.
                        filterText2 = "";

                        if ((formattedValue != null) &&
                                !formattedValue.trim().equals("") &&
                                (handlingProperties.getProperty("InvoiceFile") != null) &&
                                !handlingProperties.getProperty("InvoiceFile")
                                                       .trim().equals("")) {
                            String templateFilePath = System.getProperty(
                                    "user.dir") +
                                System.getProperty("file.separator") + "template" +
                                System.getProperty("file.separator") + "invoice" +
                                System.getProperty("file.separator") +
                                handlingProperties.getProperty("InvoiceFile");
                            String contentType = FileReplacer.getContentType(new File(
                                        templateFilePath));

                            // The invoice file extension follows the template: an HTML template
                            // gives .html, and any other type gives .txt.
                            if (contentType.equals("text/html")) {
                                fileExtension = ".html";
                            } else {
                                fileExtension = ".txt";
                            }

                            // An InvoiceDirectory of /inv, invoice number 1001 and an HTML
                            // template give /inv/1001.html.
                            filterText2 = invoiceProperties.getProperty(
                                    "InvoiceDirectory") +
                                System.getProperty("file.separator") +
                                formattedValue.trim() + fileExtension;

                            File invoiceFile = new File(filterText2);

                            // If the canonical path cannot be resolved, the joined path is kept
                            // after the error dialog.
                            try {
                                filterText2 = invoiceFile.getCanonicalPath();
                            } catch (IOException e) {
                                ErrorDialog errorDialog = new ErrorDialog(null,
                                        e, "SI4282A1", 1);
                            }
                        }
                    }

                    addField(columnIndex, columnLabel, columnText,
                        formattedValue);
                }
            }
        } catch (SQLException e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI6748M1", 1);
        }
    }

    protected void buildBlankFields() {
        ResultSetMetaData metaData2 = null;
        columnTypes = new ArrayList();
        // The placeholder keys are used only to get the column metadata. No row of the result is
        // read.
        String selectQuery = "SELECT * FROM " + tableName + " as t1 " +
            " WHERE " + "Transaction_ShippingDetails_SellingManagerSalesRecordNumber = " +
            "'XXXXXX'" + " and " +
            "Transaction_TransactionID = " +
            "'XXXXXX'" + " and " +
            "OrderTransaction_Transaction_Item_ItemID = " +
            "'XXXXXX'";

        try {
            String normalizedQuery = CaseInsensitiveMap.normalizeKey(selectQuery);
            resultSet2 = statement.executeQuery(normalizedQuery);
            metaData2 = resultSet2.getMetaData();
            columnCount3 = metaData2.getColumnCount();
        } catch (SQLException e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI4062A1", 2);
        }

        // saveRow stops its insert loop at this index.
        lastColumnIndex = columnCount3 - 1;
        labels = new JLabel[columnCount3];
        fields = new JTextField[columnCount3];
        // labelIndex starts at -1, so it runs 0-based, one behind the 1-based JDBC column index.
        int labelIndex = -1;

        try {
            for (int columnIndex2 = 1; columnIndex2 <= columnCount3;
                    columnIndex2++) {
                labelIndex++;

                String columnLabel = metaData2.getColumnLabel(columnIndex2);
                String columnText = Messages.getMessage(columnLabel);

                if ((columnLabel != null) && (labelIndex < labels.length)) {
                    String labelText = Messages.getMessage(columnLabel);
                    labels[labelIndex] = new JLabel();
                    labels[labelIndex].setName(columnLabel);
                    labels[labelIndex].setText(splitCamelCase(labelText));
                    fields[labelIndex] = new JTextField();
                    fields[labelIndex].setName(columnLabel + "_value");
                    fields[labelIndex].setText("");
                }
            }
        } catch (SQLException e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI4409A1", 1);
        }
    }

    /**
     * Writes the whole settings object to configFilePath, replacing the file, not only the tab
     * number.
     */
    protected void saveTabbedPanelNumber() {
        try {
            settings.setProperty("TabbedPanelNumber",
                String.valueOf(selectedTab));
            settings.store(new FileOutputStream(configFilePath), "Properties");
        } catch (FileNotFoundException e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI4690A1", 1);
        } catch (IOException e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI4692A1", 1);
        }
    }

    protected void addNewRecord() {
        String newSalesRecordNumber = "1";

        try {
            query = "select max(" +
                "Transaction_ShippingDetails_SellingManagerSalesRecordNumber" +
                ") from SOLDITEMS";
            query = CaseInsensitiveMap.normalizeKey(query);

            ResultSet rs = statement.executeQuery(query);

            while (rs.next()) {
                newSalesRecordNumber = rs.getString(1);

                // max() yields null on an empty table, so numbering starts at 1.
                if (newSalesRecordNumber == null) {
                    newSalesRecordNumber = "1";
                } else {
                    // Derives the next number from the largest stored one. "123A" has its first
                    // non-digit at 3, so "123" gives 124. "456" has no non-digit, so all digits
                    // are kept and it gives 457. "A12B3" has a non-digit at 0, so the digits "123"
                    // are joined and it gives 124.
                    String nonDigit = "";
                    int intNonDigit = 0;
                    Pattern p = Pattern.compile("\\D");
                    Matcher m = p.matcher(newSalesRecordNumber);

                    if (m.find()) {
                        intNonDigit = m.start();
                    }

                    if (intNonDigit > 0) {
                        nonDigit = newSalesRecordNumber.substring(0,
                                intNonDigit);
                    } else {
                        p = Pattern.compile("\\d");
                        m = p.matcher(newSalesRecordNumber);

                        while (m.find()) {
                            nonDigit += m.group();
                        }
                    }

                    // An empty or over-long digit string makes Integer.valueOf throw, and the
                    // catch below then shows an error dialog.
                    int orderInt = Integer.valueOf(nonDigit);
                    orderInt++;
                    newSalesRecordNumber = String.valueOf(orderInt);
                }
            }
        } catch (Exception e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI1498A1", 1);
        }

        combinePanel = new SoldItemRecordForm();
        EditableTablePanel.addButton.setVisible(true);

        combinePanel.showAddDialog(newSalesRecordNumber);

        setActive(true);

        boolean saved = false;

        if (combinePanel.isEditing()) {
            JTextField[][] itemFields = combinePanel.getItemFields();

            // Each item's fields are copied into the shared fields array, which saveRow reads by
            // index against labels. saved keeps only the result of the last item.
            for (int selectedItemIndex = 0;
                    selectedItemIndex < itemFields.length;
                    selectedItemIndex++) {
                for (int i = 0; i < itemFields[selectedItemIndex].length;
                        i++) {
                    fields[i] = itemFields[selectedItemIndex][i];
                }

                saved = saveRow(selectedItemIndex, true);
            }
        }

        buildDetailPanel();
        showBusy(ProfileManager.mainFrame);

        if (combinePanel.isEditing() && saved &&
                combinePanel.getCreateInvoiceButton().isSelected()) {
            showInvoiceDialog();
        } else {
            hideBusy(ProfileManager.mainFrame);
        }
    }

    /**
     * The wait cursor shows over the whole frame only while the glass pane is visible. hideBusy
     * undoes both steps on the same frame.
     */
    public static void showBusy(JFrame mainFrame) {
        Component glassPane = mainFrame.getGlassPane();
        glassPane.setVisible(true);
        glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public static void hideBusy(JFrame mainFrame) {
        Component glassPane = mainFrame.getGlassPane();
        glassPane.setVisible(false);
        glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    protected void showAddItemDialog(JLabel[] labels) {
        int returnCode = -1;

        // The switch never leaves returnCode at -1, so the dialog is shown once.
        while (returnCode == -1) {
            JTabbedPane comp = tabbedPane2;
            JPanel myPanel = new JPanel();
            myPanel.setLayout(new BorderLayout());
            myPanel.add(new JScrollPane(comp));

            if (tabbedPane2 != null) {
                myPanel.setPreferredSize(tabbedPane2.getSize());
            } else {
                // Without a tabbed pane, the dialog takes two thirds of the main frame. A 1200 x
                // 900 frame gives 800 x 600.
                myPanel.setPreferredSize(new Dimension((ProfileManager.mainFrame.getWidth() * 2) / 3,
                        (ProfileManager.mainFrame.getHeight() * 2) / 3));
            }

            String okText = Messages.getMessage("SoldItems.OK");
            String cancelText = Messages.getMessage("SoldItems.Cancel");
            String[] options = { okText, cancelText };

            int n = JOptionPane.showOptionDialog(null, myPanel,
                    Messages.getMessage("SoldItems.AddNewArticleItem"),
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null,
                    options, options[0]);

            // 0 and 1 are the indexes of the OK and Cancel options
            switch (n) {
            case 0:
            case 1:
                returnCode = n;

                break;
            // Any other result, such as closing the window, counts as Cancel.
            default:
                returnCode = 1;
            }
        }

        buildDetailPanel();
    }

    public boolean saveRow(int rowNumber, boolean saveNewRecord) {
        Component glassPane = ProfileManager.mainFrame.getGlassPane();
        glassPane.setVisible(true);
        glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        boolean success = false;
        // These placeholders stay in the lookup if a key column is not among the fields.
        String originalRecordNumber = "XXXXX";
        String originalTransactionId = "XXXXX";
        String originalItemId = "XXXXX";
        // Reset on every save. Only a platform field holding MANUALLY_CREATED_RECORD turns it off.
        allowInsert = true;

        for (int i = 0; i < fields.length; i++) {
            String fieldValue = fields[i].getText();

            if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
                        CaseInsensitiveMap.normalizeKey("Transaction_Platform")) &&
                    (fieldValue != null)) {
                if (fieldValue.trim().equals("MANUALLY_CREATED_RECORD")) {
                    allowInsert = false;
                }
            }

            if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey(
                        "Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))) {
                originalRecordNumber = fieldValue;
                originalRecordNumber = CaseInsensitiveMap.normalizeKey(originalRecordNumber);
            }

            if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey(
                        "Transaction_TransactionID"))) {
                originalTransactionId = fieldValue;
                originalTransactionId = CaseInsensitiveMap.normalizeKey(originalTransactionId);
            }

            if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey(
                        "OrderTransaction_Transaction_Item_ItemID"))) {
                originalItemId = fieldValue;
                originalItemId = CaseInsensitiveMap.normalizeKey(originalItemId);
            }
        }

        int rowsFound = countMatchingRows(originalRecordNumber,
                originalTransactionId, originalItemId);

        // The unique key check applies only when the row is not a manually created record. A
        // manually created record is replaced further down instead.
        if (allowInsert && (rowsFound > 0)) {
            JOptionPane.showMessageDialog(null,
                Messages.getMessage("SoldItems.NotUniqueKey"),
                Messages.getMessage("SoldItems.NewRecord"),
                JOptionPane.ERROR_MESSAGE);
        } else {
            // save current row
            String sqlString = "insert into " + tableName;
            String columnsString = "";

            String valuesString = "";
            String condition = "XXXXX";
            String condition2 = "XXXXX";
            String condition3 = "XXXXX";

            // The bound is lastColumnIndex, which is columnCount3 - 1, so the last column is never
            // written. With 10 columns, indexes 0 to 8 go into the insert.
            for (int i = 0; i < lastColumnIndex; i++) {
                String label = labels[i].getName();
                String field = fields[i].getText();
                Boolean isBoolean = fields[i].getText().toString().toLowerCase()
                                             .trim()
                                             .equals("false") ||
                    fields[i].getText().toString().toLowerCase().trim()
                             .equals("true");

                if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))) {
                    field = CaseInsensitiveMap.normalizeKey(field);
                }

                if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("Transaction_TransactionID"))) {
                    field = CaseInsensitiveMap.normalizeKey(field);
                }

                if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ItemID"))) {
                    field = CaseInsensitiveMap.normalizeKey(field);
                }

                if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("ordertransaction_order_orderid"))) {
                    field = CaseInsensitiveMap.normalizeKey(field);
                }

                if (field != null) {
                    // Numeric fields are parsed in the default locale and rewritten in plain form.
                    // In a German locale, "1.234,5" becomes "1234.5". parse reads only the leading
                    // number, so "12abc" gives 12. On failure the value becomes 0.0 after the
                    // dialog.
                    if ((indexOf(numericFieldNames, label) > -1) &&
                            !field.equals("")) {
                        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                        float originalNumber = (float) 0.0;

                        try {
                            originalNumber = numberFormat.parse(field)
                                                         .floatValue();
                        } catch (ParseException e) {
                            ErrorDialog errorDialog = new ErrorDialog(null, 
                                    e, "SI4449A1", 1);
                        }

                        // A float keeps about seven significant digits, so 1234567.89 is written
                        // as 1234567.9.
                        Float d = originalNumber;
                        field = String.valueOf(d);
                    }

                    // description is the quote character put around the value: none for INTEGER
                    // and DECIMAL, a single quote for everything else.
                    if (columnTypes.get(i).equals("INTEGER")) {
                        description = "";
                    } else if (columnTypes.get(i).equals("DECIMAL")) {
                        description = "";
                    } else if (columnTypes.get(i).equals("TIMESTAMP")) {
                        description = "'";
                    } else {
                        description = "'";
                    }
                }

                // Empty values in a new record get type defaults. INTEGER becomes 0, DECIMAL
                // becomes 0.0, text becomes '', and TIMESTAMP becomes SQL null.
                if ((field == null) || field.trim().equals("")) {
                    if (saveNewRecord == true) {
                        if (columnTypes.get(i).equals("INTEGER")) {
                            field = "0";
                            description = "";
                        } else if (columnTypes.get(i).equals("DECIMAL")) {
                            field = "0.0";
                            description = "";
                        } else if (columnTypes.get(i).equals("TIMESTAMP")) {
                            // unquotedLiteral hands null back, and string concatenation then
                            // writes the word null into the statement.
                            field = null;
                            description = "";
                        } else {
                            field = "";
                            description = "'";
                        }

                        // The creation date columns take the database's CURRENT_TIMESTAMP, written
                        // without quotes so it is not stored as text.
                        if (CaseInsensitiveMap.normalizeKey(label).equals(CaseInsensitiveMap.normalizeKey("ordertransaction_transaction_createddate"))) {
                            field = "CURRENT_TIMESTAMP";
                            description = "";
                        }

                        if (CaseInsensitiveMap.normalizeKey(label).equals(CaseInsensitiveMap.normalizeKey("ordertransaction_order_transactionarray_transaction_createddate"))) {
                            field = "CURRENT_TIMESTAMP";
                            description = "";
                        }
                    } else {
                        // When an existing row is saved, an emptied field is stored as SQL null
                        // and not as a type default.
                        field = "null";
                        description = "";
                    }
                }

                // Key values pass through normalizeKey, like originalRecordNumber and the other
                // keys read above. This keeps the stored keys and the lookup after the save in the
                // same form.
                if (CaseInsensitiveMap.normalizeKey(label).equals(CaseInsensitiveMap.normalizeKey("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")) ||
                        CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("Transaction_TransactionID")) ||
                        CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey(
                            "OrderTransaction_Transaction_Item_ItemID"))) {
                    field = CaseInsensitiveMap.normalizeKey(field);
                }

                if (CaseInsensitiveMap.normalizeKey(label).equals(CaseInsensitiveMap.normalizeKey("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))) {
                    condition = CaseInsensitiveMap.normalizeKey(field);
                }

                if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("Transaction_TransactionID"))) {
                    condition2 = CaseInsensitiveMap.normalizeKey(field);
                }

                if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ItemID"))) {
                    condition3 = CaseInsensitiveMap.normalizeKey(field);
                }

                // New records always get this platform value, so a later save of the same row sets
                // allowInsert to false and replaces it instead of stopping at the duplicate key
                // check.
                if (saveNewRecord &&
                        CaseInsensitiveMap.normalizeKey(label).equals(CaseInsensitiveMap.normalizeKey(
                            "Transaction_Platform"))) {
                    field = "MANUALLY_CREATED_RECORD";
                }

                // double single quotes so a value cannot end its SQL literal
                String sqlValue = field;

                if ("'".equals(description) && (field != null)) {
                    sqlValue = field.replace("'", "''");
                } else if ("".equals(description)) {
                    sqlValue = unquotedLiteral(field);
                }

                // The first column opens both lists. Later columns are appended after a comma, so
                // the column and value lists stay in the same order.
                if (i == 0) {
                    columnsString = "(" + label;
                    valuesString = "VALUES (" + description + sqlValue +
                        description;
                }

                if (i != 0) {
                    columnsString = columnsString + ", " + label;
                    valuesString = valuesString + ", " + description + sqlValue +
                        description;
                }
            }

            columnsString = columnsString + ")";
            valuesString = valuesString + ")";
            sqlString = sqlString + " " + columnsString + " " + valuesString;

            // With the platform column at MANUALLY_CREATED_RECORD, the row is replaced rather than
            // refused: every row with this sales record number is deleted before the insert. The
            // delete runs only for rowNumber 0, so when addNewRecord saves several items, it
            // clears the old rows once and later items are added next to the first.
            if (!allowInsert && (rowNumber == 0)) {
                executeSql("delete FROM " + tableName + " WHERE " +
                    "Transaction_ShippingDetails_SellingManagerSalesRecordNumber = " +
                    "'" + String.valueOf((Object) condition).replace("'", "''") + "'");
            }

            executeSql(sqlString);

            // Clearing the tree selection first makes the second call a real change, so the
            // profile is loaded again even when its row was already selected.
            if (getTable().getRowCount() == 0) {
                ProfileManager.profileTree.setSelectionRow(-1);
                ProfileManager.profileTree.setSelectionRow(ProfileManager.findSelectedProfileRow());
            } else {
                lastSelectedRow2 = -2;
                refreshButton2.doClick();
            }

            // Finds the saved row by its three key values and selects it again. Setting i2 to the
            // row count ends the loop at the first match.
            for (int i2 = 0; i2 < getTable().getRowCount(); i2++) {
                String recordNumberInGrid = getTable().getValueAt(i2,
                        findColumn(
                            "Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString();
                String transactionIdInGrid = getTable().getValueAt(i2,
                        findColumn("Transaction_TransactionID")).toString();
                String itemIdInGrid = getTable().getValueAt(i2,
                        findColumn(
                            "OrderTransaction_Transaction_Item_ItemID"))
                                          .toString();

                if (transactionIdInGrid.equals(originalTransactionId) &&
                        recordNumberInGrid.equals(originalRecordNumber) &&
                        itemIdInGrid.equals(originalItemId)) {
                    selectedRow = i2;
                    getTable().changeSelection(selectedRow, 0, false, false);
                    buildDetailPanel();
                    i2 = getTable().getRowCount();
                }
            }

            success = true;
        }

        glassPane.setVisible(true);
        glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return success;
    }

    /**
     * Counts rows holding this sales record number, transaction ID and item ID. Each value is
     * trimmed and has its single quotes doubled before it goes into the literal.
     */
    protected int countMatchingRows(String saleRecord, String transactionId,
        String itemId) {
        String countQuery = "SELECT count(*) FROM SOLDITEMS as t1  WHERE " +
            "Transaction_ShippingDetails_SellingManagerSalesRecordNumber = " +
            "'" + saleRecord.trim().replace("'", "''") + "'" + " and " +
            "Transaction_TransactionID = " +
            "'" + transactionId.trim().replace("'", "''") + "'" + " and " +
            "OrderTransaction_Transaction_Item_ItemID = " +
            "'" + itemId.trim().replace("'", "''") + "'";

        try {
            String normalizedQuery = CaseInsensitiveMap.normalizeKey(countQuery);
            resultSet = statement.executeQuery(normalizedQuery);

            ResultSetMetaData metaData = resultSet.getMetaData();
            recordCount = 0;

            // count(*) returns one row, read by its column label.
            while (resultSet.next()) {
                recordCount = resultSet.getInt(metaData.getColumnLabel(1));
            }
        } catch (SQLException e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI5772M1", 1);
        }

        return recordCount;
    }

    /**
     * Builds an unquoted value. null, the word "null" and CURRENT_TIMESTAMP pass through as
     * keywords. Text that BigDecimal accepts is trimmed and left bare, so " 12.5" becomes 12.5.
     * Anything else is quoted with its quotes doubled, so O'Neil becomes 'O''Neil'.
     */
    private static String unquotedLiteral(String value) {
        if ((value == null) || value.equals("null") ||
                value.equals("CURRENT_TIMESTAMP")) {
            return value;
        }

        try {
            new BigDecimal(value.trim());

            return value.trim();
        } catch (NumberFormatException e) {
            return "'" + value.replace("'", "''") + "'";
        }
    }

    /**
     * Formats a database value for display. Numeric fields go through decimalFormat, and date
     * fields are parsed and formatted again with getDateFormat(). A null value is returned as
     * null.
     */
    private String formatValue(String columnLabel, String label2) {
        String label3 = label2;

        try {
            if ((label2 != null) &&
                    (indexOf(numericFieldNames, columnLabel) > -1)) {
                String originalLabel = label2.trim();
                BigDecimal originalNumber = new BigDecimal(originalLabel);
                String formattedNumber = decimalFormat.format(originalNumber.floatValue());
                label3 = formattedNumber;
            }
        } catch (Exception e) {
            // a value that is not a number is shown as it is
        }

        try {
            if (label3 != null) {
                Arrays.sort(dateFieldNames);

                if (indexOf(dateFieldNames, columnLabel) > -1) {
                    String originalLabel = label3.trim();
                    // The stored text must already parse with getDateFormat(). If it does not, the
                    // error is logged (ErrorDialog level 2, no dialog) and the value kept unchanged.
                    Date originalDate = getDateFormat().parse(originalLabel);
                    String labelContent = getDateFormat().format(originalDate)
                                                         .toString();
                    label3 = labelContent;
                }
            }
        } catch (Exception e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI4788A1", 2);
        }

        return label3;
    }
	private JPanel createHtmlPanel(String path) {
		JPanel panel = new JPanel();
		GridBagConstraints c;
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.weightx = 10;
		c.weighty = 10;
		c.gridx = 0;
		c.gridy = 0;
		
		panel.setLayout(new GridBagLayout());
		JScrollPane htmlScrollPane = null;
		try {
			 File pathFile = new File(path);
			 // If setPage fails, the error dialog is shown and the returned panel has no scroll
			 // pane.
			 URL pathURL = pathFile.toURL();
			
			if (pathURL != null) {
				JEditorPane editorPane = new JEditorPane();
				editorPane.setPage(pathURL);
				editorPane.setEditable(false);

				//Put the editor pane in a scroll pane.
				htmlScrollPane = new JScrollPane();
				htmlScrollPane.getViewport().add(editorPane);
				
				panel.add(htmlScrollPane,c);
				 
				// The button goes into toolBar2, not into the returned panel, so toolBar2 must be
				// set before this method runs.
				JButton showInBrowserButton=IconLoader.createToolbarButton("SoldItems.ShowInBrowser","ShowInBrowser.png");
				showInBrowserButton.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent actionEvent) {
								Desktop desktop = null;
								// Without desktop support the button does nothing.
								if (Desktop.isDesktopSupported()) {
								    desktop = Desktop.getDesktop();
								    File file = new File(path);
								    try {
										desktop.browse(file.toURI());
									} catch (IOException e) {
										new ErrorDialog(null, e,  "SI4840A1", 1); 
									}
								}
     					}
				});				
				
			
				c.ipady=0;
				c.fill = GridBagConstraints.VERTICAL;
				c.anchor = GridBagConstraints.FIRST_LINE_START;
				c.weightx = 0;
				c.weighty = 0;
				c.gridx = 0;
				c.gridy = 1;
				toolBar2.add(showInBrowserButton);
				 
			}
		} catch (MalformedURLException e) {
			new ErrorDialog(null, e,  "SI4869A1", 1); 
		} catch (IOException e) {
			new ErrorDialog(null, e,  "SI4871A1", 1); 
			
		} 
		
	
		return panel;
	}
 
	
	public static int findColumn(String columnName) {
		int i = 0;
		// Both the argument and each header go through the same normalizeKey, so the match ignores
		// whatever that normalization removes; -1 means no column matched.
		columnName= CaseInsensitiveMap.normalizeKey(columnName);
		// Only the first columnCount columns are searched.
		for (i = 0; i < columnCount; i++){
			if (columnName.equals(CaseInsensitiveMap.normalizeKey(getTable().getColumnName(i).toString()))) {
				return i;
			}
		}
		return -1;
	}
		
	
	protected void deleteRecord() {
		Component glassPane = ProfileManager.mainFrame.getGlassPane();
		glassPane.setVisible(true);
		glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		int selectedRow = getTable().getSelectedRow() + 1;
		String itemToDelete = "";

		int deleteYesNoCancel = -1;

		// Repeats while showOptionDialog returns -1, which it does when the dialog is closed
		// without a choice, so closing the window asks again instead of cancelling.
		while (deleteYesNoCancel == -1) {
			String[] options = { Messages.getMessage("SoldItems.Yes"),
					Messages.getMessage("SoldItems.Cancel") };
			deleteYesNoCancel = JOptionPane.showOptionDialog(ProfileManager.mainFrame,
					Messages.getMessage("SoldItems.DeleteRecordReally"),
					Messages.getMessage("SoldItems.DeleteRecord"), JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
			String where1,where2,where3;
			Object value1 = getTable().getValueAt(
					getTable().getSelectedRow(), findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"));
			if (value1 != null) {
				// Single quotes are doubled so the value stays one SQL string literal, e.g. it's
				// becomes 'it''s'.
				where2 = "Transaction_ShippingDetails_SellingManagerSalesRecordNumber" + " = '"+value1.toString().replace("'", "''")+"'" ;
			} else {
			    // A null cell becomes "is null", because "= null" matches no row in SQL.
			    where2 = "Transaction_ShippingDetails_SellingManagerSalesRecordNumber" + " is null";	
			}
			
			Object value2 = getTable().getValueAt(
					getTable().getSelectedRow(), findColumn("Transaction_TransactionID"));
			if (value2 != null) {
				where1 = "Transaction_TransactionID"+ " = '"+value2.toString().replace("'", "''")+"'" ;
			} else {
				where1 = "Transaction_TransactionID"+ " is null";
			}
			
			Object value3 = getTable().getValueAt(getTable().getSelectedRow(), findColumn("OrderTransaction_Transaction_Item_ItemID"))
			;
			if (value3 != null) {
				where3 = "OrderTransaction_Transaction_Item_ItemID"+" = '"+value3.toString().replace("'", "''")+"'";
			} else {
			    where3 = "OrderTransaction_Transaction_Item_ItemID"+" is null";	
			}
			// The result is the index into options: 0 is Yes and deletes, 1 is Cancel; anything
			// else shows a message and leaves the loop.
			switch (deleteYesNoCancel) {
			case 0:
				// All three conditions are joined with and, so only rows matching record number,
				// transaction ID and item ID together are deleted.
				executeSql("delete FROM " + tableName + " WHERE " + where2
						+ " and " + where1 + " and " + where3);
				// Set before refreshButton2.doClick() so the refresh already sees the cleared
				// value.
				lastSelectedRow2 = -1; // reset the lastSelectedRow
				refreshButton2.doClick();
				break;
			case 1:

				break;
			default:
				JOptionPane.showMessageDialog(null, Messages
						.getMessage("SoldItems.ChooseAValidOption"));
				break;
			}
		}
		glassPane.setVisible(true);
		glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Rebuilds the details panel when no row of the table is selected.
	 */
	public JPanel updateDetailsPanel() {		
		JPanel emptyPanel = new JPanel();	
		if (getTable().getSelectedRow() > -1) {
			return emptyPanel;
		}
	
		if (buyerScroll != null) {
			this.remove(buyerScroll);
			
		}
		if (detailScrollPane!=null) {
			this.remove(detailScrollPane);	
			
		}
		if (feedbackScrollPane!=null) {
			this.remove(feedbackScrollPane);	
			
		}
		JLabel[] jLabels = new JLabel[columnCount];
		JFormattedTextField jTextFields[] = new JFormattedTextField[columnCount];
		
		JPanel detailsPanel = new JPanel();
		detailsPanel.setLayout(new BoxLayout(detailsPanel, BoxLayout.Y_AXIS));

		detailsPanel.removeAll();
		detailsPanel.updateUI();	
		this.remove(detailsPanel);	
		contentPanel2.removeAll();
		contentPanel2.setLayout(new BoxLayout(contentPanel2, BoxLayout.Y_AXIS));

		Toolkit.getDefaultToolkit().getScreenSize();
		
		contentPanel2.setLayout(new BorderLayout());
		contentPanel2.add(detailsPanel,BorderLayout.PAGE_START);

		contentPanel2.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.Details")));
		 
		Toolkit.getDefaultToolkit().getScreenSize();
		// Width to the right of the divider, e.g. 1000 wide pane, 5 px divider, 300 px left
		// component gives 695.
		int w = ProfileManager.leftSplitPane.getWidth() - ProfileManager.leftSplitPane.getDividerSize() - ProfileManager.leftSplitPane.getLeftComponent().getWidth();
		int h = 0;
		
		contentPanel2.setSize(w, h);
		tableScrollPane.revalidate();
		contentPanel2.revalidate();
		doLayout();		
		return contentPanel2;
	
		
	}
	/**
	 Copy file 
	 */
	private static void copyFile(String fromFileName, String toFileName) {
		try {
			File fromFile = new File(fromFileName);
			File toFile = new File(toFileName);
 
			InputStream in = new FileInputStream(fromFile);
			OutputStream out = new FileOutputStream(toFile);
 
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of file, so the loop stops there; each pass copies at most
			// 1024 bytes.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
		} catch (FileNotFoundException ex) {
		
		} catch (IOException e) {
			new ErrorDialog(null, e,  "SI5059A1", 1); 
		}
	}
	
	/**
	 * Runs an update statement on the connection.
	 */
	public void executeSql(String sql) {
		try {
			System.err.println(sql);
			// Every statement is first printed to standard error; the SQL text is run as given.
			Statement stmt = connection.createStatement(
               ResultSet.TYPE_SCROLL_INSENSITIVE,
               ResultSet.CONCUR_UPDATABLE);
			stmt.executeUpdate(sql);
		} catch (SQLException e) {
			new ErrorDialog(null, e,  "SI5076A1", 1); 
		}}
  private static JPanel buttonPanel3 = new JPanel();
  private static JPanel buttonPanel = new JPanel();

  /**
   * Builds the query, puts a new model, table and scroll pane in place and returns the scroll
   * pane. If the query fails, the scroll pane from an earlier load is returned.
   */
  public JScrollPane loadSoldItems() {
    ErrorDialog ed;
    try {

      if (applyFilterOnLoad) {
        tableName = (String) periodComboBox.getSelectedItem();
      } else {
        tableName = (String) periodComboBox.getSelectedItem();
      }

      tableName = "SOLDITEMS";
      
      // The previous result sets are closed before the shared statement runs a new query.
      if (resultSet != null) {
        resultSet.close();
      }
      if (resultSet2 != null) {
        resultSet2.close();
      }

      String orderBy;
      if (tableName.equals("XXX_SOLDITEMS")) {
        orderBy = "ORDER BY Transaction_TransactionID ASC";
      }
      String selectParams = "*";
      String disputeInfo = 	" CASE WHEN ORDERTRANSACTION_TRANSACTION_PAIDTIME is NOT null AND trim(ORDERTRANSACTION_TRANSACTION_PAIDTIME) <> '' THEN UPPER('P') ELSE ' ' END, "+
      				"CASE WHEN ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME is NOT null AND trim(ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME) <> '' THEN UPPER('S') ELSE ' ' END, "+
      				"CASE WHEN CUSTOMERINVOICENUMBER is NOT null AND trim(CUSTOMERINVOICENUMBER) <> '' THEN UPPER('I') ELSE ' ' END, "+
      				"CASE WHEN ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE is NOT null AND trim(ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE) <> '' THEN UPPER('F') ELSE ' ' END, "+
      				"CASE WHEN ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE is NOT null AND trim(ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE) <> '' THEN LOWER('f') ELSE ' ' END, "+
      				"CASE WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('Transaction_Mutually_Canceled') AND lower(trim(DISPUTESTATE)) = lower('Closed') THEN UPPER('D') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('Transaction_Mutually_Canceled') AND lower(DISPUTESTATUS) = lower('Closed_No_FVF_Credit_No_Strike') THEN UPPER('X') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('Buyer_Has_Not_Paid') AND lower(DISPUTESTATUS) = lower('Closed_FVF_Credit_No_Strike') THEN UPPER('D') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('Buyer_Has_Not_Paid') AND lower(DISPUTESTATUS) = lower('Closed_No_FVF_Credit_No_Strike') THEN UPPER('X') WHEN DISPUTEREASON is NOT null AND trim(DISPUTEREASON) <> '' AND lower(trim(DISPUTESTATE)) <> lower('Closed') THEN LOWER('d') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('TransactionMutuallyCanceled') AND lower(trim(DISPUTESTATE)) = lower('Closed') THEN UPPER('D') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('TransactionMutuallyCanceled') AND lower(DISPUTESTATUS) = lower('ClosedNoFVFCreditNoStrike') THEN UPPER('X') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('BuyerHasNotPaid') AND lower(DISPUTESTATUS) = lower('ClosedFVFCreditNoStrike') THEN UPPER('D') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('BuyerHasNotPaid') AND lower(DISPUTESTATUS) = lower('ClosedNoFVFCreditNoStrike') THEN UPPER('X') ELSE ' ' END, ";

      if (tableName.equals("SOLDITEMS")) {
        selectParams = selectColumns;
      }

      // Must run before selectStatement is built, because pendingWhere is appended there verbatim
      // after the join. It has to be empty or a complete clause.
      buildWhereClause();
      
      // These dispute columns follow the item columns. The renderer reads them by name for its
      // tooltips.
      String disputeColumn = ", t2.DisputeReason, t2.DisputeExplanation, t2.DisputeCreatedTime, t2.DisputeState, t2.DisputeStatus ";
      // A LEFT JOIN keeps items without a dispute. Their dispute columns are null, so flag 6 is
      // blank for them.
      String joinClause = " LEFT JOIN DISPUTELIST as t2 ON (t1.TRANSACTION_TRANSACTIONID = t2.TransactionID and t1.OrderTransaction_Transaction_Item_ItemID = t2.Item)";
      String whereClause2 = " and (lower(DisputeReason) = lower('Buyer_Has_Not_Paid') or lower(DisputeReason) = lower('Transaction_Mutually_Canceled')";
                
      // Rows are ordered by the saved sort, then by transaction id and order id, so rows with
      // equal keys keep a fixed order.
      String selectStatement = "SELECT "+disputeInfo+selectParams+disputeColumn+" FROM " + tableName+" as t1 "+ joinClause + pendingWhere+
                             " order by "+getSortColumn()+" "+getSortOrder()+", Transaction_TransactionID ASC, OrderTransaction_Order_OrderID ASC";
    
      // Cleared once used, so a later load adds no filter unless one is set again.
      pendingWhere = "";

      selectStatement = CaseInsensitiveMap.normalizeKey(selectStatement);
      resultSet = statement.executeQuery(selectStatement);
      // The count includes the six flags and the dispute columns. It sizes the width array and the
      // per-row text below.
      columnCount = resultSet.getMetaData().getColumnCount();

      // Only this branch sets the model on the existing table. Both branches then get a new
      // JTable.
      if (reportLoaded) {
        leftTable = new ResultSetTableModel2(resultSet);
        
        getTable().setModel(leftTable);
      } else {
        leftTable = new ResultSetTableModel3(resultSet);
        
      }
      
      setTable(new JTable(leftTable));


      tableScrollPane = new JScrollPane(getTable());
      tableScrollPane.setVerticalScrollBarPolicy(
                     JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      
      TableRowSorter sorter = new TableRowSorter(leftTable);

      getTable().setRowSorter(sorter);
 
      // Remember the primary sort column and direction in the settings file
      getTable().getRowSorter().addRowSorterListener(
            new RowSorterListener() {
				public void sorterChanged(RowSorterEvent e) {
					
					 // Only the first sort key is saved. For example, a descending sort on a
					 // column stores its header name under SoldItemsSort and DESC under
					 // SoldItemsSortType. An unsorted state stores an empty type.
					 if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
						 List<? extends RowSorter.SortKey> list = e.getSource().getSortKeys(); 
						 int i = 0;
						
						 for (RowSorter.SortKey key : list) { 
							 System.out.println("Column: "+key.getColumn()+", Name: "+getTable().getColumnName(key.getColumn())+", Order: "+key.getSortOrder());
							 if (i == 0) {
								 
								 try {
									 String sortOrder = "";
									 String orderStr = key.getSortOrder().toString().toUpperCase();
									 if (orderStr.equals("ASCENDING")) {
										 sortOrder = "ASC";
									 } else if (orderStr.equals("DESCENDING")) {
										 sortOrder = "DESC";
									 }
									 String column = getTable().getColumnName(key.getColumn()); 
									 settings.setProperty("SoldItemsSort", column);
									 settings.setProperty("SoldItemsSortType", sortOrder);
									 // Every sort change rewrites the whole settings file at
									 // configFilePath.
									 try (FileOutputStream settingsOut = new FileOutputStream(configFilePath)) {
									   settings.store(settingsOut, "Properties");
									 }
								 } catch (FileNotFoundException e3) {
									 new ErrorDialog(null, e3, "SI6055M1", 1);
								 } catch (IOException e4) {
									 new ErrorDialog(null, e4, "SI6057M1", 1);
								 }
							 }
							 i++;
						 }
						  
					}	
				}
            }
      );
      getTable().scrollRectToVisible(getTable().getCellRect(
          getTable().getRowCount()-1, 0, true));


      int columnNum;
      int temp1;
      String stringBuffer;
      columnNum = 0;
      temp1 = 0;
      rowCursor=0;
      stringBuffer="";

      // One lower-cased text line per row, built from all its cells
      headers = new String[getTable().getRowCount()];
      for (int j=0; j<getTable().getRowCount(); j++){
        for (int i=0; i<columnCount; i++){
          if (getTable().getValueAt(j,i) == null) { 
            stringBuffer = stringBuffer+" ";
          } else {
            stringBuffer = stringBuffer+" "+getTable().getValueAt(j,i).toString().toLowerCase();
          }
        }
        headers[j] = stringBuffer;
        stringBuffer="";
      }

      // An unmodified profile starts every width at zero. Column labels from the metadata are
      // 1-based, while table columns are 0-based.
      if (!ProfileManager.isModified()) {
        ProfileManager.columnWidths = new int[columnCount];
        for (int i=0; i<columnCount; i++) {
          ProfileManager.columnWidths[i] = 0;
          String columnName = Messages.getMessage(resultSet.getMetaData().getColumnLabel(i+1));
          setColumnHeader(soldItemsTable, i, columnName);
        }
      } else {
        for (int i = 0; i<columnCount; i++) {
          selectedValue = getTable().getColumnModel().getColumn(i);
          // Widths are counted in characters, capped at 64, and set as 6 pixels each. For example,
          // 20 characters give 120 px and the cap gives 384 px. columnWidths must hold at least
          // columnCount entries here.
          if (ProfileManager.columnWidths[i] > 64) ProfileManager.columnWidths[i] = 64;
          ((TableColumn)selectedValue).setMinWidth(ProfileManager.columnWidths[i]*6);
          String columnName = Messages.getMessage(resultSet.getMetaData().getColumnLabel(i+1));
          setColumnHeader(soldItemsTable, i, columnName);
        }
      }

      String mysqlRichString = "";
      selectStatement = CaseInsensitiveMap.normalizeKey(selectStatement);
      resultSet = statement.executeQuery(selectStatement);
      getTable().setColumnSelectionAllowed(true);
      getTable().setRowSelectionAllowed(false);
      getTable().getTableHeader().setBackground(Color.lightGray);
      // The original default renderer is kept for every column not handled below.
      final TableCellRenderer headerRenderer =
         getTable().getDefaultRenderer(Object.class);
      getTable().setDefaultRenderer(Object.class, new TableCellRenderer() {
        // One text field is reused for every flag and amount cell. Background, colours and tooltip
        // carry over from the previous cell unless a branch sets them.
        private JTextField label1 = new JTextField() {
          {
            setBackground(Color.lightGray);
            setHorizontalAlignment(JTextField.CENTER);
            setBorder(null);
          }
        };

        public Component getTableCellRendererComponent(JTable table, Object object,
                 boolean isSelected, boolean hasFocus, int row, int column) {

          label1.setEnabled(isEnabled());
          String str = table.getColumnName(column);                         
          // Column widths grow while cells are drawn, to the longest trimmed value seen, still
          // capped at 64 characters.
          if (ProfileManager.isModified() && object != null) {
            if (object.toString().trim().length() > ProfileManager.columnWidths[column] ) {
              ProfileManager.columnWidths[column] = object.toString().trim().length();
              if (ProfileManager.columnWidths[column] > 64) ProfileManager.columnWidths[column] = 64;
            }   
            table.getColumnModel().getColumn(column).setMinWidth(ProfileManager.columnWidths[column]*6);
          }
          
          // A blank flag is ' ', not "", so it still takes this branch and gets the table
          // background. The max width equal to the row height keeps flag columns narrow.
          if ((object != null) && (!object.equals("")) && (str.equals("1"))) {
        	  table.getColumnModel().getColumn(column).setMaxWidth(table.getRowHeight());
        	  label1.setForeground(table.getSelectionForeground());   
        	  label1.setOpaque(true);  
        	  if (table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_PAIDTIME")) != null && !table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_PAIDTIME")).toString().trim().equals(""))
	            {
	                label1.setBackground(Color.green);
                    label1.setHorizontalAlignment(JTextField.CENTER);
	            } else {
	                label1.setBackground(table.getBackground());
                    label1.setToolTipText(null);
	            }
              String text = object.toString();
              label1.setText(text);
              return label1;             	
	          }
          if ((object != null) && (!object.equals("")) && (str.equals("2"))) {
        	  table.getColumnModel().getColumn(column).setMaxWidth(table.getRowHeight());
        	  label1.setForeground(table.getSelectionForeground());   
        	  label1.setOpaque(true);  
        	  if (table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME")) != null && !table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME")).toString().trim().equals(""))
	            {
	                label1.setBackground(Color.orange);
                    label1.setHorizontalAlignment(JTextField.CENTER);
                    label1.setToolTipText(Messages.getMessage("SoldItems.Sent")+", "+table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME")));
	            } else {
	                label1.setBackground(table.getBackground());
                    label1.setToolTipText(null);
	            } 
              String text = object.toString();
              label1.setText(text);
              return label1;             	
	          }
          if ((object != null) && (!object.equals("")) && (str.equals("3"))) {
        	  table.getColumnModel().getColumn(column).setMaxWidth(table.getRowHeight());
        	  label1.setForeground(table.getSelectionForeground());   
        	  label1.setOpaque(true);  
	          if (table.getValueAt(row, findColumn("CUSTOMERINVOICENUMBER")) != null && !table.getValueAt(row, findColumn("CUSTOMERINVOICENUMBER")).toString().trim().equals("")) {
	                label1.setBackground(Color.blue);
                    label1.setForeground(Color.cyan);
                    label1.setHorizontalAlignment(JTextField.CENTER);
                    label1.setToolTipText(Messages.getMessage("SoldItems.InvoiceCreated")+": "+table.getValueAt(row, findColumn("CUSTOMERINVOICENUMBER"))+", "+table.getValueAt(row, findColumn("CUSTOMERINVOICEDATE")));
	            } else {
	                label1.setBackground(table.getBackground());
                    label1.setToolTipText(null);
	            } 
              String text = object.toString();
              label1.setText(text);
              return label1;             	
	          }
          if ((object != null) && (!object.equals("")) && (str.equals("4"))) {
        	  table.getColumnModel().getColumn(column).setMaxWidth(table.getRowHeight());
        	  label1.setForeground(table.getSelectionForeground());    
        	  label1.setOpaque(true); 
	          if (table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE")) != null && !table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE")).toString().trim().equals(""))
	            {
	                label1.setBackground(Color.pink);
                    label1.setHorizontalAlignment(JTextField.CENTER);
                    label1.setToolTipText(Messages.getMessage("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE")+": "+table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE")));
	            } else {
                    label1.setBackground(table.getBackground());
                }
              String text = object.toString();
              label1.setText(text);
              return label1;             	
	          }
          if ((object != null) && (!object.equals("")) && (str.equals("5"))) {
        	  table.getColumnModel().getColumn(column).setMaxWidth(table.getRowHeight());
        	  label1.setForeground(table.getSelectionForeground());     
        	  label1.setOpaque(true);
	          if (table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE")) != null && !table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE")).toString().trim().equals(""))
	            {
	                label1.setBackground(Color.cyan);
                    label1.setHorizontalAlignment(JTextField.CENTER);
                    label1.setToolTipText(Messages.getMessage("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE")+": "+table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE")));
	            } else {
	                label1.setBackground(table.getBackground());
                    label1.setToolTipText(null);
	            } 
              String text = object.toString();
              label1.setText(text);
              return label1;             	
	          }
          if ((object != null) && (!object.equals("")) && (str.equals("6"))) {
        	  table.getColumnModel().getColumn(column).setMaxWidth(table.getRowHeight());
        	  label1.setForeground(table.getSelectionForeground());  
        	  label1.setOpaque(true);
	          // D gets red and the full dispute details in the tooltip. X keeps the table
	          // background and shows only the status. d gets gray.
	          if (( table.getValueAt(row, findColumn("6")) != null) && (table.getValueAt(row, findColumn("6")).toString().trim().equals("D") || table.getValueAt(row, findColumn("6")).toString().trim().equals("X") )) {
	                if (table.getValueAt(row, findColumn("6")).toString().trim().equals("D")){ 
	                	label1.setBackground(Color.red);
	                	label1.setToolTipText(Messages.getMessage("SoldItems.TransactionCancelled")+": "+table.getValueAt(row, findColumn("DISPUTEREASON"))+", "+table.getValueAt(row, findColumn("DISPUTEEXPLANATION"))+", "+table.getValueAt(row, findColumn("DISPUTECREATEDTIME"))+", "+table.getValueAt(row, findColumn("DISPUTESTATUS")));
	                } else {
	                	label1.setBackground(table.getBackground());
	                	label1.setToolTipText(Messages.getMessage("SoldItems.ResolutionProcess")+": "+table.getValueAt(row, findColumn("DISPUTESTATUS")));
	                } 
	            	label1.setHorizontalAlignment(JTextField.CENTER);
	            } else if (( table.getValueAt(row, findColumn("6")) != null) && (table.getValueAt(row, findColumn("6")).toString().trim().equals("d") || table.getValueAt(row, findColumn("6")).toString().trim().equals("X") )) {
	                if (table.getValueAt(row, findColumn("6")).toString().trim().equals("d")){ 
	                	label1.setBackground(Color.gray);
	                    label1.setHorizontalAlignment(JTextField.CENTER);
	                    label1.setToolTipText(Messages.getMessage("SoldItems.ResolutionProcess")+": "+table.getValueAt(row, findColumn("DISPUTEREASON"))+", "+table.getValueAt(row, findColumn("DISPUTEEXPLANATION"))+", "+table.getValueAt(row, findColumn("DISPUTECREATEDTIME"))+", "+table.getValueAt(row, findColumn("DISPUTESTATUS")));
	                } else {
	                     label1.setToolTipText(Messages.getMessage("SoldItems.ResolutionProcess")+": "+table.getValueAt(row, findColumn("DISPUTESTATUS")));
	                } 
	            } else {
	                label1.setBackground(table.getBackground());
                    label1.setToolTipText(null);
	            } 
              String text = object.toString();
              label1.setText(text);
              return label1;             	
	          }
          
          // Amount and percent columns are matched by upper-case name. Their values must be
          // BigDecimal or the cast fails. Formatting goes through float, which keeps about seven
          // significant digits.
          if ((object != null) && (!object.equals("")) && ((str.equals("Transaction_TransactionPrice"
           				.toUpperCase())|| str.equals("OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost"
           				.toUpperCase())|| str.equals("Transaction_ShippingServiceSelected_ShippingServiceCost"
           				.toUpperCase())|| str.equals("Transaction_ShippingDetails_SalesTax_SalesTaxPercent"
           				.toUpperCase())|| str.equals("OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice"
           				.toUpperCase())|| str.equals("CustomerTotalPrice".toUpperCase())))) {
            
        	label1.setHorizontalAlignment(JTextField.RIGHT);
            BigDecimal bd = (BigDecimal) object;
            String text = decimalFormat.format(bd.floatValue());

            label1.setText(text);
            if (isSelected) {
              label1.setForeground(table.getSelectionForeground());
              label1.setBackground(table.getSelectionBackground());
              label1.setOpaque(true);
            } else {
              label1.setForeground(table.getForeground());
              label1.setBackground(table.getBackground());
              label1.setOpaque(true);
            }
            return label1;
          } else {
            // Any other column, and any null or empty cell, uses the original renderer.
            return headerRenderer.getTableCellRendererComponent(table, object,
                isSelected, hasFocus, row, column);
          }
        }
      });
    } catch (SQLException e) {
      System.out.println("SQLState: " + e.getSQLState());
      e.printStackTrace();
      // On this SQL state, run the profile's table scripts once and load again
      if (!disputeRetried && e.getSQLState().toUpperCase().equals("42X04")) {
        disputeRetried = true;              
        String[] scriptArgs  = new String[2];
        scriptArgs[0] = ProfileManager.getProfileName();
        scriptArgs[1] = System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+
          System.getProperty("file.separator")+ProfileManager.getProfileName()+
          System.getProperty("file.separator")+"script"+
          System.getProperty("file.separator")+"TransactionList.txt";
        ScriptRunner.runScript(scriptArgs);
        
        scriptArgs = new String[2];
        scriptArgs[0] = ProfileManager.getProfileName();        
        scriptArgs[1] = System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+
          System.getProperty("file.separator")+ProfileManager.getProfileName()+
          System.getProperty("file.separator")+"script"+
          System.getProperty("file.separator")+"SoldItems.txt"; 
        ScriptRunner.runScript(scriptArgs);
        loadSoldItems();
      }
      // disputeRetried is only ever set to true, so after one retry this panel opens no dialog for
      // later SQL errors.
      if (!disputeRetried) {
        ed = new ErrorDialog(null, e, "SI5514A1", 1);
        }
    }

    // This also runs after a failed query, using whatever table is then set. With no rows, the
    // toolbar is disabled except for the add-article button.
    if (getTable().getRowCount() > 0) {
      contentPanel2.setVisible(true);
    } else {
      if (toolBar != null) {
        ComponentUtils.setComponentsEnabled(toolBar, false);
        addArticleButton.setEnabled(true);
      }
      contentPanel2.setVisible(false);
    }
    // The first load is the only one made with applyFilterOnLoad set.
    applyFilterOnLoad = false;
    return tableScrollPane;
  }
	private JLabel label;
	protected static boolean updating;
	protected int count = 0;
	private JButton exportButton;
	private JButton importButton;
	
	private static JPanel cardsPanel = new JPanel();
	private static JPanel detailsPanel = new JPanel();
	
	private static String combinePaths(String basePath, String separator, String childPath) 
	{
		return null;
	}

	private static String escapeSqlLiteral(String value) 
	{
		return value.replace("'", "''");
	}

	public static Connection connect(String currentProfile) 
	{
		currentProfile = CaseInsensitiveMap.normalizeKey(currentProfile);
		String systemPropertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "system.properties";
		String dbPropertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + currentProfile + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "db.properties";
		
        try 
        {
        	FileInputStream in = new FileInputStream(systemPropertiesPath);
        	systemProperties.load(in);
        	in.close();
        	
        	in = new FileInputStream(dbPropertiesPath);
        	dbProperties.load(in);
        	in.close();
        } 
        catch (FileNotFoundException e) 
        {
            new ErrorDialog(null, e, "SI5557A1",1);
            setBusy(true);
        } 
        catch (IOException e) 
        {
        	new ErrorDialog(null, e, "SI5560A1",1);
        	setBusy(true);
        }
        
        if (!SoldItemsPanel.isBusy())
        {
            String dbServerPort = systemProperties.getProperty("DbServerPort");
    		String dbServerHost = systemProperties.getProperty("DbServerHost");    	
    		String jdbcDriver = dbProperties.getProperty("JdbcDriverMask");
    		jdbcDriver = jdbcDriver.replace("[HOST]",dbServerHost);
    		jdbcDriver = jdbcDriver.replace("[PORT]",dbServerPort);
    		
    		dbProperties.setProperty("JdbcDriver",jdbcDriver);
    		
    		try 
            {
        	    FileOutputStream out = new FileOutputStream(dbPropertiesPath);
                dbProperties.store(out,"Properties");
                out.close();
            } 
            catch (FileNotFoundException e) 
            {
            	new ErrorDialog(null, e, "SI5577A1",1);
            } 
            catch (IOException e) 
            {
            	new ErrorDialog(null, e, "SI5579A1",1);
            }
        	
            /*
             * Create database if it does not exist else connect to it
             * The URL has ";create=true" which triggers database creation if not present.
             */
        	
        	String jdbcDriver_noCreate = jdbcDriver;
        	jdbcDriver = jdbcDriver + ";create=true";
        	
        	int repeats = 1;
			try 
			{
				
				// create an instance
				Class.forName(dbProperties.getProperty("JdbcBridgeDriver")).newInstance();
				
				// create a connection using DriverManager
				connection = DriverManager.getConnection(jdbcDriver);
			} 
			catch (InstantiationException e) 
			{
				new ErrorDialog(null, e, "SI6168M1",1);
				setBusy(true);
			} 
			catch (IllegalAccessException e) 
			{
				setBusy(true);
				new ErrorDialog(null, e, "SI6172M1",1);
			} 
			catch (ClassNotFoundException e) 
			{
				setBusy(true);
				new ErrorDialog(null, e, "SI6175M1",1);
			} 
			catch (SQLException e) 
			{
				setBusy(true);
				new ErrorDialog(null, e, "SI6178M1",1);
			}
			
			
			if (isBusy()) 
			{
				dirty = false;
								
				Object[] options = {Messages.getMessage("SoldItems.Yes"), Messages.getMessage("SoldItems.No")};
				int result = JOptionPane.showOptionDialog(null, new WrappedTextArea(Messages.getMessage("SoldItems.DatabaseCouldNotBeStartetQuestion"), 80, Locale.getDefault()), Messages.getMessage("Start.Database"),
				        JOptionPane.YES_NO_OPTION,
				        JOptionPane.QUESTION_MESSAGE,
				        null,
				        options,
				        options[0]);

				switch (result) 
				{
					case 0:
						if (org.selvevel.support.BackupManager.confirmAction()) 
						{
							restoreDatabase(jdbcDriver_noCreate);
						}
						break;
					case 1:
				
				}
				if (!dirty) 
				{
					ProfileManager.storeProperties.setProperty("LastRoot","");
					ProfileManager.storeProperties.setProperty("Profile","");
					reloadDetailsVisibility();
					ProfileManager.createProfileButton.setEnabled(false);
				    ProfileManager.backButton.setEnabled(false);
				    ProfileManager.closeButton.setEnabled(false);
				    ProfileManager.connectButton.setEnabled(false);
				    ProfileManager.closeProfileButton.setEnabled(false);
				    ProfileManager.nextButton.setEnabled(false);
				    ProfileManager.emptyLabel.setText(Messages.getMessage("SoldItems.DatabaseCouldNotBeStartet"));
				   
				}
				return null;
			} 
			else 
			{
				ProfileManager.emptyLabel = new JLabel(Messages.getMessage("Start.NoDataPressImportButtonToImportFromEBay"));
				if (ProfileManager.openedProfiles.indexOf(ProfileManager.getProfileName())<=-1) 
				{
					ProfileManager.openedProfiles.add(ProfileManager.getProfileName());
					DatabaseBackupThread databaseBackupThread = new DatabaseBackupThread(ProfileManager.getProfileName(),connection);
					databaseBackupThread.setDaemon(true);
					databaseBackupThread.start();
					
				}
			}
        }

		return connection;
	}
		
	private static void restoreDatabase(String jdbcDriver_noCreate) 
	{
		
		Frame aFrame = AppFrame.getFrame();
		Cursor hourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
		Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		if (aFrame != null) 
		{
			aFrame.setCursor(hourglassCursor);
		}
		String restoreFrom = System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"data"+System.getProperty("file.separator")+"dbbackups";
		
		try 
		{
			DriverManager.getConnection(jdbcDriver_noCreate + ";restoreFrom=" +restoreFrom + System.getProperty("file.separator")+"All4Bay");
			setBusy(false);
			SoldItemsPanel.connect(ProfileManager.getProfileName());
			dirty = true;
			
		} 
		catch (SQLException s) 
		{
			dirty = false;
			s.printStackTrace();
			new ErrorDialog(null, s, "SI6215M1",1);
		}
		if (aFrame != null) 
		{
			aFrame.setCursor(normalCursor);
		}
	}
	
	public static void shutdownDatabase(String jdbcDriver_noCreate) 
	{
		try 
		{
			String dbServerPort = systemProperties.getProperty("DbServerPort");
    		String dbServerHost = systemProperties.getProperty("DbServerHost");    	
    		String jdbcDriver = dbProperties.getProperty("JdbcDriver");
    		jdbcDriver = jdbcDriver.replace("[HOST]",dbServerHost);
    		jdbcDriver = jdbcDriver.replace("[PORT]",dbServerPort);
    		
			connection.close();
			DriverManager.getConnection(jdbcDriver + ";shutdown=true");
		} 
		catch (SQLException se) 
		{
			System.out.println("Sql Error Code: " + se.getErrorCode());
			System.out.println("Sql State Code: " + se.getSQLState());
			if (( (se.getErrorCode() == 50000)
					 && ("XJ015".equals(se.getSQLState()) )) ) {
				// we got the expected exception
			}
		
			if(se.getErrorCode() == 45000)
			{
				// we got the expected exception for shutting
				// down a single database
				if("08006".equals(se.getSQLState()))
				{
					// no errors to display if this is the case
				}
			}
			boolean gotSQLExc = false;
			if (se.getErrorCode() == -1) 
			{
				if ("08006".equals(se.getSQLState())) 
				{
					gotSQLExc = true;
				}

			}
			if (!gotSQLExc) 
			{
				System.err.println("Derby did not shut down normally");
				printSqlExceptions(se);
			}
			
		}
	}
	
	public static void printSqlExceptions(SQLException s) 
	{
		while (s != null) 
		{                                    
			System.err.println(System.getProperty("line.separator") + "----- SQLException -----");
			System.err.println("  SQL State:  " + s.getSQLState());
			System.err.println("  Error Code: " + s.getErrorCode());
			System.err.println("  Message:    " + s.getMessage());
			s = s.getNextException();
		}
	
	}
	
	public static void createAllScripts()
	{
		SoldItemsPanel.connect(ProfileManager.getProfileName());

        ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"TransactionList.txt"});
        ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"SellingList.txt"});
        ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"SellingList.txt"});
		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"SoldItems.txt"});
        ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"DisputeList.txt"});
        ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"FeedbackList.txt"});
        ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"Customer.txt"});
	}
	
	public static void createTransactionScripts() 
	{
		TransactionExporter2 transactionExporter = new TransactionExporter2();
		ArrayList transactions = new ArrayList(transactionExporter.exportTransactions());
		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"TransactionList.txt"});
		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"SellingList.txt"});
	}
	
	public static void createFilteredScripts() 
	{
		TransactionExporter transactionExporter = new TransactionExporter();
		ArrayList transactions = new ArrayList(transactionExporter.fetchTransactions(itemIds, transactionIds));
		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"TransactionList.txt"});
		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"SellingList.txt"});
		
	}
	
	public static void createSellingListScript() 
	{
		SellingExporter sellingExporter = new SellingExporter();
		ArrayList itemIds = new ArrayList(sellingExporter.exportSellingList());
		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"SellingList.txt"});
	}
	
	public static void createSoldItemsScript() 
	{
		ScriptRunner scriptRunner = new ScriptRunner();
		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"SoldItems.txt"});
	}
	
	public static void createItemListScript() 
	{
		ScriptRunner scriptRunner = new ScriptRunner();
		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"ItemList.txt"});
	}
	
	
	public static void createDisputeListScript() 
	{
		DisputeExporter sellingExporter = new DisputeExporter();
		ArrayList disputes = sellingExporter.exportDisputes();
		// A failed call returns null; the script is not run, so the stored disputes stay.
		if (disputes == null)
		{
			return;
		}
		ArrayList itemIds = new ArrayList(disputes);
		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"DisputeList.txt"});
	}
	
	public static void createFeedbackScript(String date) 
	{
		FeedbackImporter feedbackImporter = new FeedbackImporter();
		ArrayList feedbacks = new ArrayList(feedbackImporter.fetchFeedbacks(date, itemIds, transactionIds));
		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"FeedbackList.txt"});
	}
	
	public static void createFilteredFeedbackScript(String date) 
	{
		FeedbackImporter feedbackImporter2 = new FeedbackImporter();
		ArrayList feedbacks = new ArrayList(feedbackImporter2.importFeedbacks(date));
		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"FeedbackList.txt"});
	}
	
	public void saveInvoice(String type) 
	{
		String date = invoiceProperties.getProperty("InvoiceDateFormat");
		date = date.replace("m","M");
		date = date.replace("D","d");
		date = date.replace("Y","y");
		Date now = new Date();
		
		invoiceTimestamp = new Timestamp(now.getTime());
		dateFilter = new SimpleDateFormat(date).format(now);
		new SimpleDateFormat("dd");
		new SimpleDateFormat("MM");
		new SimpleDateFormat("yy");
		InvoiceNumberGenerator invoiceNumberGenerator = new InvoiceNumberGenerator();
		
		invoicePropertiesPath = System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"),System.getProperty("file.separator"), ProfileManager.getProfileName())+System.getProperty("file.separator")+"properties"+System.getProperty("file.separator")+"invoice.properties";
		
		if (type.equals("*NEW")) 
		{
			fileNamePrefix = invoiceNumberGenerator.nextInvoiceNumber(invoicePropertiesPath,"*NEW");
		} 
		else 
		{
			fileNamePrefix = invoiceNumberGenerator.nextInvoiceNumber(invoicePropertiesPath,"*TEST");
		}
		
		int invoiceCount = 0;
		// check for exisiting invoice number
		try 
		{
			String sql = "SELECT * FROM SOLDITEMS WHERE CustomerInvoiceNumber = '"+escapeSqlLiteral(fileNamePrefix.trim())+"'"+" order by "+getSortColumn()+" "+getSortOrder()+", Transaction_TransactionID ASC, OrderTransaction_Order_OrderID ASC";

			date = "";
			String format0 = "";
			String format1 = "";
			
			sql = CaseInsensitiveMap.normalizeKey(sql);
			
			resultSet = statement.executeQuery(sql);
			while (resultSet.next()) 
			{
				invoiceCount++;
				String recordNumber = resultSet.getString(1);	
				if (!recordNumber.equals("")) 
				{
					format0 = recordNumber.substring(1,3);
					format1 = recordNumber.substring(3,5);
				}
	 			
			}
		} 
		catch (Exception e) 
		{
			new ErrorDialog(null, e, "SI5802A1",1);
		}
		String message = Messages.getMessage("SoldItems.InvoiceNumberExistsAlready");				
		message = message.replace("[EXISTING_INVOICE_NUMBER]",fileNamePrefix.trim());
		if ((invoiceCount <= 0) || (invoiceCount > 0 && (JOptionPane.showConfirmDialog(ProfileManager.mainFrame, message, Messages.getMessage("SoldItems.Warning"),JOptionPane.YES_NO_OPTION)==0))) 
		{
			String orderId = "";
			String itemId = "";
			String transactionId = "";
			String salesRecordNumber = "";
			
			if (type.equals("*NEW"))
			{
				String sql="";
				if (getTable().getValueAt(getTable().getSelectedRow(),findColumn("OrderTransaction_Order_OrderID")) == null)
				{
					sql = "update SOLDITEMS set CustomerInvoiceNumber = '"+escapeSqlLiteral(fileNamePrefix.trim())+"'"+","+"CustomerInvoiceDate = "+"CURRENT_TIMESTAMP"+" WHERE "+"Transaction_ShippingDetails_SellingManagerSalesRecordNumber = "+"'"+escapeSqlLiteral(getTable().getValueAt(getTable().getSelectedRow(),findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString().trim())+"'"+" and "+"Transaction_TransactionID = "+"'"+escapeSqlLiteral(getTable().getValueAt(getTable().getSelectedRow(),findColumn("Transaction_TransactionID")).toString().trim())+"'"+" and "+"OrderTransaction_Transaction_Item_ItemID = "+"'"+escapeSqlLiteral(getTable().getValueAt(getTable().getSelectedRow(),findColumn("OrderTransaction_Transaction_Item_ItemID")).toString().trim())+"'";
				}	
				else if (getTable().getValueAt(getTable().getSelectedRow(),findColumn("OrderTransaction_Order_OrderID")).toString().trim().equals(""))
				{
					sql = "update SOLDITEMS set CustomerInvoiceNumber = '"+escapeSqlLiteral(fileNamePrefix.trim())+"'"+","+"CustomerInvoiceDate = "+"CURRENT_TIMESTAMP"+" WHERE "+"Transaction_ShippingDetails_SellingManagerSalesRecordNumber = "+"'"+escapeSqlLiteral(getTable().getValueAt(getTable().getSelectedRow(),findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString().trim())+"'"+" and "+"Transaction_TransactionID = "+"'"+escapeSqlLiteral(getTable().getValueAt(getTable().getSelectedRow(),findColumn("Transaction_TransactionID")).toString().trim())+"'"+" and "+"OrderTransaction_Transaction_Item_ItemID = "+"'"+escapeSqlLiteral(getTable().getValueAt(getTable().getSelectedRow(),findColumn("OrderTransaction_Transaction_Item_ItemID")).toString().trim())+"'";
				}
				else
				{
					sql = "update SOLDITEMS set CustomerInvoiceNumber = '"+escapeSqlLiteral(fileNamePrefix.trim())+"'"+","+"CustomerInvoiceDate = "+"CURRENT_TIMESTAMP"+" WHERE "+"OrderTransaction_Order_OrderID = "+"'"+escapeSqlLiteral(getTable().getValueAt(getTable().getSelectedRow(),findColumn("OrderTransaction_Order_OrderID")).toString().trim())+"'";
				}
				executeSql(sql);
			}
			
			
			
			if (getTable().getValueAt(getTable().getSelectedRow(),findColumn("OrderTransaction_Order_OrderID")) != null) 
			{
				orderId = getTable().getValueAt(getTable().getSelectedRow(),findColumn("OrderTransaction_Order_OrderID")).toString();
			}	
				
			actionMode="*NEW";
			transactionId = getTable().getValueAt(getTable().getSelectedRow(),findColumn("Transaction_TransactionID")).toString();
			salesRecordNumber = getTable().getValueAt(getTable().getSelectedRow(),findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString();
			itemId = getTable().getValueAt(getTable().getSelectedRow(),findColumn("OrderTransaction_Transaction_Item_ItemID")).toString();
			
			sendOrderInvoices(transactionId, salesRecordNumber, itemId, orderId,"*INVOICE",type);
			
			if (connected || emailPending)
				sendInvoiceEmail(transactionId, salesRecordNumber, itemId, orderId);
			
		}
		
		lastSelectedRow2 = -1;
		buildDetailPanel();
	}

  static JPanel placeholderPanel = new JPanel();

  private JButton actionButton1;
  private static String sellerUserId;
  protected static String emailTemplateFile;

  /**
   * Builds one invoice from the SOLDITEMS rows of a seller order, or of a single line when
   * in_sellerOrder is blank. It passes the invoice to InvoiceGenerator line by line: one per row,
   * an adjustment line when the adjustment is non-zero, then a shipping line. The result is then
   * saved, copied, shown or mailed according to the handling properties. Flags are compared as
   * literal strings such as "*TEST", "*NEW", "*REALEMAIL" and "*SENDEMAIL".
   */
  public static void sendOrderInvoices(String in_tid, String in_srn, String in_itemId, String in_sellerOrder, String sendEmail, String testMode)
  {
    String columnName;
    String value;
    int numberOfColumns = 0;
    String unitPayPall = "";
    String netPrice = "";
    String netTotal = "";
    int documentNumber = 0;
    String sellOrBid = "";
    String selectString = "";
    String selectString2 = "";
    String selectString3 = "";
    String correctionText = "";
    String taxvat = "";

    int vatRecNumber = 0;

    InvoiceGenerator ig = new InvoiceGenerator();
    new InvoiceGenerator();

    // vatRecNumber counts the lines handed to generateInvoice. It gets one extra when
    // getPrintShippingCost() returns "0", one per selected row, and one more before the adjustment
    // line. Three rows, a "0" and an adjustment give 5, but the row lines are generated before
    // that last increment and receive 4.
    filterText = getPrintShippingCost();
    if (filterText.equals("0")) ++vatRecNumber;

    String buyerName = "";
    String buyerAddress = "";
    String address2 = "";
    String buyerPostCodeState = "";
    String buyerPostCityState = "";
    String buyerStateState = "";
    String buyerCountryState = "";
    invoiceNumber = "";
    String invoiceDate = "";
    String transactionDate = "";
    String autionTitle = "";
    String totalPriceState = "";
    String quantityState = "";
    String shippingTotalState = "";
    String adjustmentAmountState = "";
    String DB_AddressName = "";
    String itemTitle = "";
    double netItemPrices = 0;
    double netShippments = 0;
    double netAdjustment = 0;

    // Clear the arrayLists:
    InvoiceGenerator.vatPercents.clear();
    InvoiceGenerator.vatAmounts.clear();
    InvoiceGenerator.netTotal = 0.0;

    String maxTax = "0.00";
    String selectString1 = "";
    
    try
    {
      // quotes in the keys are doubled so they stay inside the SQL literals
      if (in_sellerOrder.trim().equals("")) 
      {
        selectString1 = "SELECT " + selectColumns + " FROM SOLDITEMS as t1 " + " WHERE " + "Transaction_ShippingDetails_SellingManagerSalesRecordNumber" + " = " + "'" + in_srn.trim().replace("'", "''") + "'" 
                                                                                               + " and " 
                                                                                               + "Transaction_TransactionID" + " = " + "'" + in_tid.trim().replace("'", "''") + "'" 
                                                                                               + " and " 
                                                                                               + "OrderTransaction_Transaction_Item_ItemID" + " = " + "'" + in_itemId.trim().replace("'", "''") + "'"
                                                                                               + " order by " + getSortColumn() + " " + getSortOrder() + ", " + "Transaction_TransactionID ASC, " + "OrderTransaction_Order_OrderID" + " ASC";
        selectString3 = "SELECT count(*) FROM SOLDITEMS as t1  WHERE " + "Transaction_ShippingDetails_SellingManagerSalesRecordNumber" + " = " + "'" + in_srn.trim().replace("'", "''") + "'" 
                                                                                            + " and " 
                                                                                            + "Transaction_TransactionID" + " = " + "'" + in_tid.trim().replace("'", "''") + "'" 
                                                                                            + " and " 
                                                                                            + "OrderTransaction_Transaction_Item_ItemID" + " = " + "'" + in_itemId.trim().replace("'", "''") + "'";
      }
      else
      {
        selectString1 = "SELECT " + selectColumns + " FROM SOLDITEMS as t1 " + " WHERE " + "OrderTransaction_Order_OrderID" + " = " + "'" + in_sellerOrder.trim().replace("'", "''") + "'" + " order by " 
                                                                                            + getSortColumn() + " " + getSortOrder() + ", " 
                                                                                            + "Transaction_TransactionID ASC, " + "OrderTransaction_Order_OrderID" + " ASC";
        selectString3 = "SELECT count(*) FROM SOLDITEMS as t1  WHERE " + "OrderTransaction_Order_OrderID" + " = " + "'" + in_sellerOrder.trim().replace("'", "''") + "'";
      }
           
      String key = CaseInsensitiveMap.normalizeKey(selectString3); 
      resultSet = statement.executeQuery(key);
      ResultSetMetaData metaData = resultSet.getMetaData();
        
      recordCount = 0;
      // count(*) yields a single row, which this loop reads. recordCount stays 0 when nothing is
      // returned.
      while (resultSet.next())
      {
        recordCount = resultSet.getInt(metaData.getColumnLabel(1));
      }
          
      vatRecNumber = vatRecNumber + recordCount;
          
      key = CaseInsensitiveMap.normalizeKey(selectString1);
      resultSet = statement.executeQuery(key);
      metaData = resultSet.getMetaData();
      numberOfColumns = resultSet.getMetaData().getColumnCount();
        
      while (resultSet.next())
      {
        for (int i2=0;i2<numberOfColumns;i2++)
        {
          // The label and every name compared below go through the same normalizeKey, so both
          // sides of each comparison are normalized alike.
          columnName = CaseInsensitiveMap.normalizeKey(metaData.getColumnLabel(i2+1));
          value = resultSet.getString(columnName);
          // Null columns and the literal text "null" are skipped. A field then keeps the value it
          // had from the previous row of the same order, because all of these locals are declared
          // outside the row loop.
          if (((value != null) && (!value.trim().equals("null"))))
          {
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_TransactionID")))
            {
              transactionId = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Order_OrderID")))
            {
              orderId = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_Name")))
            {
              buyerName = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Buyer_UserID")))
            {
              buyerUserId = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Buyer_Email")))
            {
              DB_AddressName = value.toString().trim();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("CustomerInvoiceNumber")))
            {
              invoiceNumber = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("CustomerInvoiceDate")))
            {
              invoiceDate = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_Title")))
            {
              autionTitle = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_Title")))
            {
              itemTitle = value.toString().trim();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_QuantityPurchased")))
            {
              quantityState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_TransactionPrice")))
            {
              totalPriceState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_ShippingServiceSelected_ShippingServiceCost")))
            {
              shippingTotalState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_ADJUSTMENTAMOUNT")))
            {
              adjustmentAmountState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_ShippingDetails_SalesTax_SalesTaxPercent")))
            {
              taxvat = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("CustomerTotalPrice")))
            {
              value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ItemID")))
            {
              itemId2 = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_CreatedDate")))
            {
              transactionDate = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ListingType")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice"))
                && columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_PaidTime")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_SellerPaidStatus")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_ShippedTime")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_TransactionID")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_AddressID")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_AddressOwner")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_CityName")))
            {
              buyerPostCityState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_StateOrProvince")))
            {
              buyerStateState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_CountryName")))
            {
              buyerCountryState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_PostalCode")))
            {
              buyerPostCodeState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_Street1")))
            {
              buyerAddress = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_Street2")))
            {
              address2 = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Buyer_UserID")))
            {
              buyerUserId = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Item_Currency")))
            {
              currency = value.toString();
            }
          }
        }
            
        if (!totalPriceState.equals(""))
        {
          // The row amount is quantity times unit price, added to the running sum; for example 2 ×
          // 4.50 adds 9.0. A value that is not a number throws NumberFormatException. The
          // SQLException handler below does not catch it, so it leaves this method.
          netItemPrices = netItemPrices + (Double.valueOf(quantityState.trim()) * Double.valueOf(totalPriceState.trim()));
        }

        if (!shippingTotalState.equals(""))
        {
          // Shipping goes into two sums: the running total given to each line, and the separate
          // shipping sum used for the final shipping line. With 9.0 of goods and 2.5 shipping,
          // netItemPrices becomes 11.5 and netShippments 2.5.
          netItemPrices = netItemPrices + Double.valueOf(shippingTotalState.trim());
          netShippments = netShippments + Double.valueOf(shippingTotalState.trim());
        }

        if (!adjustmentAmountState.equals(""))
        {
          // The adjustment is assigned, not added. With several rows, only the last non-empty
          // adjustment is used.
          netAdjustment = Double.valueOf(adjustmentAmountState.trim());
        }

        if (!taxvat.equals(""))
        {
          // This keeps the highest tax percentage across rows; for example 7 and 19 give 19. It is
          // passed as the tax for the adjustment and shipping lines.
          if (Double.valueOf(taxvat.trim()) > Double.valueOf(maxTax.trim()))
          {
            maxTax = taxvat;
          }
        }

        // In *NEW mode the invoice number and date come from fileNamePrefix and dateFilter.
        // Otherwise the stored invoice number becomes fileNamePrefix, which names the output file
        // below.
        if (actionMode.equals("*NEW"))
        {
          invoiceNumber = fileNamePrefix;
          invoiceDate = dateFilter;
        }
            
        if (!actionMode.equals("*NEW"))
        {
          fileNamePrefix = invoiceNumber;
          // The configured format is mapped to SimpleDateFormat letters: m becomes M, D becomes d
          // and Y becomes y, so "DD.mm.YYYY" turns into "dd.MM.yyyy".
          String dateFormatPattern = invoiceProperties.getProperty("InvoiceDateFormat").replace("m","M").replace("D","d").replace("Y","y");
                
          // The stored date is reformatted only when no email is being sent and a date is present;
          // otherwise it passes through unchanged.
          if (sendEmail.equals("*SENDEMAIL") || invoiceDate == null || invoiceDate.trim().equals(""))
          {
          }
          else
          {
            Date parsedDate = null;
                              
            try
            {
              parsedDate = getDateFormat().parse(invoiceDate);
            }
            catch (ParseException e)
            {
              new ErrorDialog(null, e, "SI6217A1", 1);
            }
                
            Timestamp t = new Timestamp(parsedDate.getTime());
            invoiceDate = new SimpleDateFormat(dateFormatPattern).format(t);
          }
        }
        
        // Without an invoice number, the line gets the placeholder "!NoRecordNbr!" and the date in
        // dateFilter.
        if (invoiceNumber.trim().equals("")) 
        {
          invoiceNumber = "!NoRecordNbr!";
          invoiceDate = dateFilter;
        }
              
        // Each line receives the running total up to and including its row, not the row's own
        // amount.
        netTotal = Double.toString(netItemPrices);
        // documentNumber numbers the lines in the order they reach generateInvoice: the rows
        // first, then the adjustment, then shipping.
        ++documentNumber;
            
        GregorianCalendar r2 = new GregorianCalendar();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String dateString = formatter.format(r2.getTime());
        // The name follows the pattern "<tid>.yyyyMMdd_HHmmss_<EmailFile>", with the timestamp
        // taken to the second.
        String tempEmailFile = in_tid + "." + dateString + "_" + handlingProperties.getProperty("EmailFile");
              
        emailTemplateFile = emailTemplateDir + System.getProperty("file.separator") + handlingProperties.getProperty("EmailFile");
        // lastError holds the path of the email file in the profile's data/app/email/emails
        // folder; it is later passed to fillInvoice.
        lastError = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty("file.separator"), ProfileManager.getProfileName()) + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "email" + System.getProperty("file.separator") + "emails" + System.getProperty("file.separator") + handlingProperties.getProperty("EmailFile");
        attachmentPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty("file.separator"), ProfileManager.getProfileName()) + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "email" + System.getProperty("file.separator") + "emails" + System.getProperty("file.separator") + tempEmailFile;
              
        // When sending email, the email template path takes the place of the invoice number passed
        // to generateInvoice.
        if (sendEmail.equals("*SENDEMAIL"))
        {
          invoiceNumber = emailTemplateFile;
        }
              
        if (!handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE"))
        {
          if (sendEmail.equals("*SENDEMAIL"))
          {
          }
        }
              
        // Lines are generated only in *TEST or *NEW mode, when sending email, or while busy2 is
        // set. Otherwise the rows are only summed.
        if (testMode.equals("*TEST") || testMode.equals("*NEW") || sendEmail.equals("*SENDEMAIL") || busy2)
        {
          ig.generateInvoice(transactionId, itemId2, testMode, documentNumber, vatRecNumber, buyerName, buyerAddress, address2, buyerPostCodeState, buyerPostCityState, buyerStateState, buyerCountryState, invoiceNumber, invoiceDate, transactionDate, autionTitle, totalPriceState, taxvat, quantityState, netTotal, shippingTotalState, currency, sendEmail);
        }
              
        if (!shippingTotalState.trim().equals(""))
        {
          String shippingCost = shippingTotalState;
          quantityState = netTotal;
        }
        else
        {
          String shippingCost = "0.00";
          quantityState = netTotal;
        }
      }
    }
    catch (SQLException e)
    {
      new ErrorDialog(null, e, "SI6257A1", 1);
    }

    if (netAdjustment != 0)
    {
      ++vatRecNumber;
      selectString = Messages.getMessage("TRANSACTION_ADJUSTMENTAMOUNT");
      selectString2 = Double.toString(netAdjustment);

      unitPayPall = "1";
      // The adjustment line is given the total before the adjustment, and the total includes it
      // afterwards. With 11.5 and -1.0, the line gets "11.5" and the total becomes 10.5.
      selectString3 = Double.toString(netItemPrices);

      correctionText = selectString2;
      netItemPrices = netItemPrices + Double.valueOf(correctionText.trim());

      ++documentNumber;

      if (sendEmail.equals("*SENDEMAIL"))
      {
        invoiceNumber = emailTemplateFile;
      }

      if (!handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE"))
      {
        if (sendEmail.equals("*SENDEMAIL"))
        {
        }
      }

      if (testMode.equals("*TEST") || testMode.equals("*NEW") || sendEmail.equals("*SENDEMAIL") || busy2)
      {
        ig.generateInvoice(transactionId, itemId2, testMode, documentNumber, vatRecNumber, buyerName, buyerAddress, address2, buyerPostCodeState, buyerPostCityState, buyerStateState, buyerCountryState, invoiceNumber, invoiceDate, transactionDate, selectString, selectString2, maxTax, unitPayPall, selectString3, correctionText, currency, sendEmail);
      }
    }

    // The shipping line is always built, with quantity "1", the summed shipping cost as its
    // amount, the highest tax rate, and the running total including any adjustment.
    netPrice = Messages.getMessage("SoldItems.PackAndShippmentCosts");

    sellOrBid = Double.toString(netShippments);
    unitPayPall = "1";

    taxvat = maxTax;

    selectString3 = Double.toString(netItemPrices);

    correctionText = sellOrBid;

    ++documentNumber;

    emailTemplateFile = emailTemplateDir + System.getProperty("file.separator") + handlingProperties.getProperty("EmailFile");
    String emailFileName = new File(emailTemplateFile).getName();
    lastError = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty("file.separator"), ProfileManager.getProfileName()) + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "email" + System.getProperty("file.separator") + "emails" + System.getProperty("file.separator") + handlingProperties.getProperty("EmailFile");
    attachmentPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty("file.separator"), ProfileManager.getProfileName()) + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "email" + System.getProperty("file.separator") + "emails" + System.getProperty("file.separator") + emailFileName;
        
    if (sendEmail.equals("*SENDEMAIL"))
    {
      invoiceNumber = emailTemplateFile;
    }
          
    if (!handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE"))
    {
      if (sendEmail.equals("*SENDEMAIL"))
      {
      }
    }
          
    if (testMode.equals("*TEST") || testMode.equals("*NEW") || sendEmail.equals("*SENDEMAIL") || busy2)
    {
      ig.generateInvoice(transactionId, itemId2, testMode, documentNumber, vatRecNumber, buyerName, buyerAddress, address2, buyerPostCodeState, buyerPostCityState, buyerStateState, buyerCountryState, invoiceNumber, invoiceDate, transactionDate, netPrice, sellOrBid, taxvat, unitPayPall, selectString3, correctionText, currency, sendEmail);
    }
        
    // The mode is reset so the next call does not take the *NEW branch again.
    actionMode = "";
        
    String tempInvoiceFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "invoice" + System.getProperty("file.separator") + handlingProperties.getProperty("InvoiceFile");
    File tempInvoiceFile2 = new File(tempInvoiceFile);
          
    // The output file extension follows the content type of the invoice template: .html for
    // text/html, .txt otherwise.
    if (FileReplacer.getContentType(tempInvoiceFile2).equals("text/html"))
    {
      fileExtension = ".html";
    }
    else
    {
      fileExtension = ".txt";
    }
          
    try
    {
      if (testMode.equals("*TEST"))
      {
        // Test invoices go to the temp folder and are deleted when the JVM exits.
        String testInvoiceFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + fileNamePrefix.trim() + fileExtension;
        String testInvoicePath = new File(testInvoiceFile).getCanonicalPath();
        if (!sendEmail.equals("*SENDEMAIL"))
        {
          addFileTab("*TEST", testInvoicePath, false);
        }                                        
        new File(testInvoicePath).deleteOnExit();
      }
      else
      {
        String invoicePath = invoiceProperties.getProperty("InvoiceDirectory") + System.getProperty("file.separator") + fileNamePrefix.trim() + fileExtension;
              
        // If canonicalization fails, the path is kept as built.
        try
        {
          invoicePath = new File(invoicePath).getCanonicalPath();
          new File(invoicePath);
        }
        catch (Exception e)
        {
        }

        String copyDirectory = invoiceProperties.getProperty("InvoiceTargetDirectoryForCopy");
            
        if (!sendEmail.equals("*SENDEMAIL"))
        {
          // Copying happens only when a copy directory is configured and no email is being sent.
          if (copyDirectory == null || copyDirectory.trim().equals(""))
          {
          }
          else
          {
            copyFile(invoicePath, copyDirectory + System.getProperty("file.separator") + fileNamePrefix.trim() + fileExtension);
          }
        }
            
        try
        {
          String handlingPropertiesFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "handling.properties";
          // The handling properties are reloaded from the profile so the checks below see the file
          // as it is now. If loading fails, the new object stays empty, the
          // getProperty(...).trim() calls below throw, and the outer handler reports SI6795A1.
          handlingProperties = new Properties();
          handlingProperties.load(new FileInputStream(handlingPropertiesFile));
        }
        catch (FileNotFoundException e)
        {
          new ErrorDialog(null, e, "SI6362A1", 1);
        }
        catch (IOException e)
        {
          new ErrorDialog(null, e, "SI6364A1", 1);
        }
            
        // The printable document is shown when CreateInvoice or SendDocumentWithEmail is TRUE,
        // unless emailing.
        if (handlingProperties.getProperty("CreateInvoice").trim().toUpperCase().equals("TRUE") || handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE"))
        {
          if (!sendEmail.equals("*SENDEMAIL"))
          {
            addFileTab("*PRINT", invoicePath, false);
          }
        }
          
        if (handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE") || sendEmail.equals("*SENDEMAIL"))
        {
          // While busy2 is set, email preparation, the table refresh and postage printing are all
          // skipped.
          if (!busy2)
          {
            emailProperties.getProperty("EmailAccountOutgoingMailServer").toString();
            emailProperties.getProperty("EmailAccountOutgoingMailPort").toString();
            emailProperties.getProperty("EmailAccountUseEmailAuthentication").toString();
            emailProperties.getProperty("EmailAccountConnectionSecurity");
            String blindCarbonCopyAddress = emailProperties.getProperty("EmailDocumentEmailBlindCarbonCopyAddress").toString();
            emailProperties.getProperty("EmailAccountFromEmailAddress").toString();
            emailProperties.getProperty("EmailAccountFromEmailAddressName").toString();
            String emailSubject = itemTitle.trim();
                
            sellerUserId = ebayProperties.getProperty("UserID");
                
            File tempEmailFile2 = new File(emailTemplateFile);
            String attachmentFileName = tempEmailFile2.getName();
                
            String templatePropertyFile = emailTemplateDir + System.getProperty("file.separator") + "settings" + System.getProperty("file.separator") + attachmentFileName + ".properties";
            TemplateFiller templateFiller = new TemplateFiller();
            String to;
                
            // In *REALEMAIL mode the invoice and email templates are always filled; in other
            // modes, only when sending email.
            if (testMode.equals("*REALEMAIL"))
            {
              to = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + System.getProperty("file.separator") + tempEmailFile2.getName();
              String emailPropertiesFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + attachmentFileName + ".properties";
                  
              templateFiller.fillInvoice(sellerUserId, buyerName, buyerAddress, address2, buyerPostCodeState, buyerPostCityState, buyerStateState, buyerCountryState, invoiceNumber, invoiceDate, transactionDate, netPrice, sellOrBid, taxvat, unitPayPall, selectString3, correctionText, copyDirectory, invoicePath, transactionId, itemId2, buyerUserId, lastError, to);
              templateFiller.fillEmail(DB_AddressName, "", blindCarbonCopyAddress, emailSubject, "", transactionId, itemId2, buyerUserId, templatePropertyFile, emailPropertiesFile);
            }
            else
            {
              to = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + tempEmailFile2.getName();
              String emailPropertiesFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + attachmentFileName + ".properties";
              if (sendEmail.equals("*SENDEMAIL"))
              {
                templateFiller.fillInvoice(sellerUserId, buyerName, buyerAddress, address2, buyerPostCodeState, buyerPostCityState, buyerStateState, buyerCountryState, invoiceNumber, invoiceDate, transactionDate, netPrice, sellOrBid, taxvat, unitPayPall, selectString3, correctionText, copyDirectory, invoicePath, transactionId, itemId2, buyerUserId, lastError, to);
                templateFiller.fillEmail(DB_AddressName, "", blindCarbonCopyAddress, emailSubject, "", transactionId, itemId2, buyerUserId, templatePropertyFile, emailPropertiesFile);
              }
            }
                
            if (sendEmail.equals("*SENDEMAIL"))
            {
              int selectedRows[] = getTable().getSelectedRows();
                  
              if ("A".equals("B"))
              {
                for (int j=0;j<selectedRows.length;j++)
                {
                  if (blindCarbonCopyAddress.equals(""))
                  {
                    blindCarbonCopyAddress = (String)getTable().getValueAt(selectedRows[j], findColumn("OrderTransaction_Transaction_Buyer_Email"));
                  }
                  else
                  {
                    blindCarbonCopyAddress = blindCarbonCopyAddress + ";" + (String)getTable().getValueAt(selectedRows[j], findColumn("OrderTransaction_Transaction_Buyer_Email"));
                  }
                }
              }

              String emailText = "";
                    
              try
              {
                BufferedReader reader = new BufferedReader(new FileReader(to));
                String lineSeparator = System.getProperty("line.separator");
                String line_file;
                    
                while ((line_file = reader.readLine()) != null)
                {
                  emailText = emailText + line_file + lineSeparator;
                }
                    
                reader.close();
              }
              catch(IOException e)
              {
                new ErrorDialog(null, e, "SI6503A1", 1);
              }
            }
          }
        }

        if (!sendEmail.equals("*SENDEMAIL"))
        {
          if (!busy2)
          {
            // The table is refreshed after a normal run, but not while emailing or while busy2 is
            // set.
            processRow("*ALL");
          }
        }
             
        if ((handlingProperties.getProperty("InvoiceDocumentLaunchInBrowser").toString().toUpperCase().equals("TRUE")) && (!sendEmail.equals("*SENDEMAIL")))
        {
          Desktop desktop = null;
              
          if (Desktop.isDesktopSupported())
          {
            desktop = Desktop.getDesktop();
            File htmlFile = new File(invoicePath);
            String path = htmlFile.getCanonicalPath();
            desktop.browse(new File(path).toURI());
          }
          else
          {
            System.out.println(Messages.getMessage("HtmlViewer.BrowserNotSuppoerted") + System.getProperty("line.separator") + desktop.isSupported(Desktop.Action.MAIL));
          }
        }
              
        if ((handlingProperties.getProperty("OnEbayPlatformPrintPostage").toString().toUpperCase().equals("TRUE")) && (!sendEmail.equals("*SENDEMAIL")) && (!busy2))
        {
          // Postage printing runs only for UserType "Real" or when no UserType is set.
          if ((ebayProperties.getProperty("UserType") == null) || (ebayProperties.getProperty("UserType").equals("Real")))
          {
            String printPostageUrl = ebayProperties.getProperty("PrintPostageUrl").toString();
            // The placeholders are filled from the table row at selectedRow, not from the rows
            // read above; for example "[ITEMID]" becomes that row's item id.
            itemId2 = (String)getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Item_ItemID"));
            transactionId = (String)getTable().getValueAt(selectedRow, findColumn("Transaction_TransactionID"));
            sellerUserId = ebayProperties.getProperty("UserID");
            buyerUserId = (String)getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Buyer_UserID"));
            printPostageUrl = printPostageUrl.replace("[ITEMID]", itemId2).replace("[TRANSACTIONID]", transactionId).replace("[MY_EBAY_USER_ID]", sellerUserId).replace("[EBAY_USER_ID]", buyerUserId);
            Desktop desktop = Desktop.getDesktop();

            try
            {
              desktop.browse(new URI(printPostageUrl));
            }
            catch (IOException e)
            {
              new ErrorDialog(null, e, "SI6783A1", 1);
            }
            catch (URISyntaxException e)
            {
              new ErrorDialog(null, e, "SI6786A1", 1);
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any exception from writing, copying, mailing or opening the browser ends here with
      // SI6795A1.
      new ErrorDialog(null, e, "SI6795A1", 1);
    }
  }

	static JPanel spacerPanel = new JPanel();
	private JButton button;
	private static String testFileDir = "";
	private static int feedbackCount = 0;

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
		finalResult = org.selvevel.support.TemplateFiller.fillTemplate(finalResult);

		return finalResult;
	}

	private static void processSelectedRows(String mode) {
		// The feedback settings were just chosen in the dialog, which saved them to the file.
		try {
			handlingProperties = new Properties();
			handlingProperties.load(new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "handling.properties"));
		} catch (IOException e) {
			new ErrorDialog(null, e, "SI9881A1", 1);
		}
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
			// handles, so feedbackText stays null. Types 3 and 4 need no file.
			if (feedbackTextType > 2) {
			} else if ((feedbackTextType == 1 || feedbackTextType == 2)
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
				ResultSet rs = statement.executeQuery(defaultQuery);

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
				SoldItemsPanel.this.buildWhereClause();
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
				ResultSet rs = statement.executeQuery(currentQuery);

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
				ResultSet rs = statement.executeQuery(currentQuery);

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
	public void setColumnHeader(JTable table, int index, String headerName){
		table.getColumnModel().getColumn(index).setHeaderValue(headerName);
	}
	/**
	 * Counts every row of tableName with no filter. Returns 0 while busy or when the query fails.
	 */
	public static int countRows() {
		int rowsCount=0;
		String statementString = "SELECT count(*) AS rowcountWithoutWhereStatement FROM "+tableName+" as t1 ";
		if (!SoldItemsPanel.isBusy()) {
			try {
				statementString=CaseInsensitiveMap.normalizeKey(statementString);
				ResultSet resultSet=statement.executeQuery(statementString);
				resultSet.next();
				rowsCount=resultSet.getInt("rowcountWithoutWhereStatement");
				resultSet.close();
			} catch (SQLException sqle) {
				return(0);
			}
		}
		return rowsCount;
	}
	public static void setBusy(boolean setter) {
		busy = setter;
	}
	public static boolean isBusy() {
		return busy;
	}
	private static boolean busy;
	public static void setTable(JTable table) {
		soldItemsTable = table;
	}
	
	public static JTable getTable() {
	return(SoldItemsPanel.soldItemsTable);
	}

	/**
	 * Sorts every group array alphabetically in place, which fixes the row order used by
	 * placeField.
	 */
	public static void sortFieldGroups () {
		Arrays.sort(customColumns);
		Arrays.sort(shippingAddressColumns);
		Arrays.sort(feedbackColumns);
		Arrays.sort(registrationAddressColumns);
		Arrays.sort(buyerStatusColumns);
		Arrays.sort(miscColumns);
		Arrays.sort(extraColumns);				
		Arrays.sort(itemColumns);		
		Arrays.sort(filterNames);		
		Arrays.sort(shippingFieldNames);
		Arrays.sort(statusFieldNames);
		Arrays.sort(salesRecordFieldNames);
		Arrays.sort(orderFieldNames);
		Arrays.sort(extraFieldNames);
		Arrays.sort(group14Fields);
		Arrays.sort(group15Fields);
		Arrays.sort(group16Fields);
		Arrays.sort(buyerFieldNames);
		Arrays.sort(group18Fields);
		Arrays.sort(paymentFieldNames);
		Arrays.sort(group20Fields);
	}		
	public static void addField(int tablePanelIndex, String fieldName, String fieldValue, String extraName) {
		int labelPosition = -1;

		// The label text comes from fieldValue, not from the field's own text.
		JLabel label = new JLabel(fieldValue);
		JCheckBox checkBox=new JCheckBox(fieldValue);
		JComponent field;		
		// "true"/"false" values are shown as a disabled check box, everything else as a text field
		if (!(fields[tablePanelIndex].getText().toString().toLowerCase().trim().equals("false")
				|| fields[tablePanelIndex].getText().toString().toLowerCase().trim().equals("true"))) {
			// The literal text "null" is shown as an empty field.
			if (fields[tablePanelIndex]==null || fields[tablePanelIndex].getText().trim().equals("null")) {
				fields[tablePanelIndex].setText("");				
			} 
			field=(JComponent) fields[tablePanelIndex];						
			((JTextField)field).setMargin(new Insets(2, 5, 2, 5));
		} else {
			java.lang.Boolean xBool=Boolean.parseBoolean(fields[tablePanelIndex].getText().toString());
			checkBox= new JCheckBox("",xBool);
			// Disabled so the boolean is shown read-only.
			checkBox.setEnabled(false);
			field = (JComponent) checkBox;

		}

		// A field is placed in every group whose array lists its name, so a name listed in two
		// groups is added twice. A name in no group is not shown.
		if (SoldItemsPanel.indexOf(customColumns, fieldName)>-1) {
			placeField(0, customColumns, fieldGroup1, fieldName, label, field);				
		}
		if (SoldItemsPanel.indexOf(shippingAddressColumns, fieldName)>-1) {
			placeField(1, shippingAddressColumns, fieldGroup2, fieldName, label, field);				
		}
		if (SoldItemsPanel.indexOf(feedbackColumns, fieldName)>-1) {
			placeField(2, feedbackColumns, fieldGroup3, fieldName, label, field);				
		}


		if (SoldItemsPanel.indexOf(registrationAddressColumns, fieldName)>-1) {
			placeField(3, registrationAddressColumns, fieldGroup4, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf(buyerStatusColumns, fieldName)>-1) {
			placeField(4, buyerStatusColumns, fieldGroup5, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf(miscColumns, fieldName)>-1) {
			placeField(5, miscColumns, fieldGroup6, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf(extraColumns, fieldName)>-1) {
			placeField(6, extraColumns, fieldGroup7, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf(itemColumns, fieldName)>-1) {
			placeField(7, itemColumns, fieldGroup8, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf(filterNames, fieldName)>-1) {
			placeField(8, filterNames, fieldGroup9, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf(shippingFieldNames, fieldName)>-1) {
			placeField(9, shippingFieldNames, fieldGroup10, fieldName, label, field);
		}		

		if (SoldItemsPanel.indexOf(statusFieldNames, fieldName)>-1) {
			placeField(10, statusFieldNames, fieldGroup11, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf(salesRecordFieldNames, fieldName)>-1) {
			placeField(11, salesRecordFieldNames, fieldGroup12, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf(orderFieldNames, fieldName)>-1) {
			// The cast expects a text field here; a true/false value would arrive as a check box.
			placeField(12, orderFieldNames, fieldGroup13, fieldName, label, field);
			((JTextField)field).setEditable(false);
		}
		if (SoldItemsPanel.indexOf(extraFieldNames, fieldName)>-1) {
			placeField(13, extraFieldNames, fieldGroup14, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf(group14Fields, fieldName)>-1) {
			placeField(14, group14Fields, fieldGroup15, fieldName, label, field);
		}	
		if (SoldItemsPanel.indexOf(group15Fields, fieldName)>-1) {
			placeField(15, group15Fields, fieldGroup16, fieldName, label, field);
		}		
		if (SoldItemsPanel.indexOf(group16Fields, fieldName)>-1) {
			placeField(16, group16Fields, fieldGroup17, fieldName, label, field);
		}				
		if (SoldItemsPanel.indexOf(buyerFieldNames, fieldName)>-1) {
			placeField(17, buyerFieldNames, fieldGroup18, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf(group18Fields, fieldName)>-1) {
			placeField(18, group18Fields, fieldGroup19, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf(paymentFieldNames, fieldName)>-1) {
			placeField(19, paymentFieldNames, fieldGroup20, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf(group20Fields, fieldName)>-1) {
			placeField(20, group20Fields, fieldGroup21, fieldName, label, field);
		}						
	}
	public static void placeField(int tablePanelIndex, String FieldNameGroup[], JPanel fieldGroupElem, String fieldName, JLabel label, JComponent field) {

		// Counts fields placed per group.
		columnWidths[tablePanelIndex]++;
		gridConstraints[tablePanelIndex].fill = GridBagConstraints.BOTH;
		gridConstraints[tablePanelIndex].gridx=0;
		// Row position is the name's index in its group array, so rows follow the order in which
		// the arrays list their names (name, street, postal code, city ... for an address).
		// Nothing calls sortFieldGroups, which would put them in alphabetical order instead.
		gridConstraints[tablePanelIndex].gridy = SoldItemsPanel.indexOf(FieldNameGroup, fieldName);
		gridConstraints[tablePanelIndex].weightx=1.0;
		gridConstraints[tablePanelIndex].weighty=0;
		gridConstraints[tablePanelIndex].gridwidth=1;
		gridConstraints[tablePanelIndex].gridheight=1;			
		// The label goes in column 0 and the value in column 1 of the same row. One constraints
		// object per group is reused for both adds.
		fieldGroupElem.add(label, gridConstraints[tablePanelIndex]);
		gridConstraints[tablePanelIndex].gridx=1;
		fieldGroupElem.add(field, gridConstraints[tablePanelIndex]);		
	}

	/**
	 * Exact, case-sensitive match; returns the first index, or -1 when absent or when the array is
	 * empty.
	 */
	public static int indexOf(String[] FieldNameGroup, String xString) {
		for (int iu = 0; iu < FieldNameGroup.length; iu++) {
			if ((FieldNameGroup[iu].equals(xString))) {
				return(iu);
			}
		}
		return(-1);
	}
	public void exportCsv(JTable datatable, String columnNames[], String csvSeparator, File exportACsvFile) throws IOException {
		TableModel model=datatable.getModel();
		FileWriter fileWriter;
		fileWriter = new FileWriter(exportACsvFile);
		// "[TAB]" and "[EMPTY]" are tokens for a tab and for no separator.
		if (csvSeparator.equals("[TAB]")) {
			csvSeparator="\t";
		}
		if (csvSeparator.equals("[EMPTY]")) {
			csvSeparator="";
		}
		boolean exportedFirstColumn=true;
		if (exportHeaderCheckBox.isSelected()) {
			String valueParam=null;	
			// Output column order follows columnNames, not the table model. Names with no matching
			// model column are skipped.
			for (int i1=0; i1 < columnNames.length; i1++) {
				for (int i=0; i < model.getColumnCount(); i++) {
					if (columnNames[i1].equals(model.getColumnName(i))) {
						if (model.getColumnName(i)==null) {
							valueParam="null";
						} else {
							valueParam=model.getColumnName(i).toString();
						}
						if (exportedFirstColumn) {
							fileWriter.write(valueParam);
							exportedFirstColumn=false;
						} else{
							fileWriter.write(csvSeparator+valueParam);	
						}
					}
				}
			}
			// Rows end with the platform line separator.
			fileWriter.write(System.getProperty("line.separator"));
		}
		for (int i2=0; i2 < model.getRowCount(); i2++) {
			boolean exportedThisLine=true;
			for (int i1=0; i1 < columnNames.length; i1++) {
				for (int i=0; i < model.getColumnCount(); i++) {
					if (columnNames[i1].equals(model.getColumnName(i))) {
						String value=null;
						// Null cells are written as the text "null" before formatValue is applied.
						if (model.getValueAt(i2, i)==null) {
							value="null";
						} else {
							value=model.getValueAt(i2, i).toString();
						}				
						value=formatValue(model.getColumnName(i), value);
						if (exportedThisLine) {
							fileWriter.write(value);
							exportedThisLine=false;
						} else{					
							fileWriter.write(csvSeparator+value);	
						}
					}
				}
			}
			fileWriter.write(System.getProperty("line.separator"));
		}
		fileWriter.close();
	}
	public static void setDateFormat(DateFormat dateFormat1) {
		SoldItemsPanel.dateFormat = dateFormat1;
	}
	public static DateFormat getDateFormat() {
		return(dateFormat);
	}
	public static void setPrevButton(JButton backButton1) {
		SoldItemsPanel.prevButton = backButton1;
	}
	public static JButton getPrevButton() {
		return(prevButton);
	}
	public static void setNextButton(JButton nextButton1) {
		SoldItemsPanel.backButton = nextButton1;
	}
	public static JButton getNextButton() {
		return(backButton);
	}
	public static void loadTableColumns() {
		try {
			String columnTypeName;	

			String columnLabel0;
			// The query is run only to read column metadata; no row data is kept.
			String statementString = "SELECT * FROM " + tableName;		
			statementString = CaseInsensitiveMap.normalizeKey(statementString);  
			resultSet2 = statement.executeQuery(statementString);
			ResultSetMetaData metaData = resultSet2.getMetaData();

			columnTypes=new ArrayList();
			int n2 = metaData.getColumnCount();
			// With no columns this is -1.
			lastColumnIndex=n2-1;
			labels=new JLabel [n2];
			fields=new JTextField[n2];
			recordCount = 0;
			// JDBC columns are numbered from 1 and the arrays from 0, hence i1-1 throughout.
			for (int i1 = 1; i1 <= n2; i1++) {
				columnLabel0 = metaData.getColumnLabel(i1);
				columnTypeName = resultSet2.getMetaData().getColumnTypeName(i1);
				columnTypes.add(i1-1,columnTypeName);
				String columnLabel1;
				columnLabel1 = Messages.getMessage(columnLabel0);
				labels[i1-1]=new JLabel();
				// The component name keeps the raw column label for lookup. The visible text is
				// translated and camel-case split.
				labels[i1-1].setName(columnLabel0);
				labels[i1-1].setText(splitCamelCase(columnLabel1));
				fields[i1-1]=new JTextField();
				// Value fields are named after the column with a "_value" suffix.
				fields[i1-1].setName(columnLabel0+"_value");
				fields[i1-1].setText("");
			}
			resultSet2.close();
		}
		catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}
	public static void setActive(boolean autoRefresh1) {
		SoldItemsPanel.autoRefresh = autoRefresh1;
	}
	public static boolean isActive() {
		return(autoRefresh);
	}
}
