package org.selvevel.sales;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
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
import javax.swing.SortOrder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.selvevel.D.printlabel.LabelPreview;
import org.selvevel.support.AppFrame;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ComponentUtils;
import org.selvevel.support.DualListPanel;
import org.selvevel.support.EmailSender;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.FileReplacer;
import org.selvevel.support.IconLoader;
import org.selvevel.support.LengthLimitedDocument;
import org.selvevel.support.LicenseCipher;
import org.selvevel.support.Messages;
import org.selvevel.support.MultiEditor;
import org.selvevel.support.NumberFormats;
import org.selvevel.support.OptionDialog;
import org.selvevel.support.OptionDialog2;
import org.selvevel.support.ProfileTemplate;
import org.selvevel.support.ProgressWindow;

/**
 * Serves as the left side of the split that initialize returns and as the ActionListener of its
 * own table combo and of the search, filter and refresh buttons. actionPerformed ignores the event
 * source, so any of them rebuilds the whole list side. Nearly all fields are static, so a second
 * instance shares the table, statement, form arrays and where-clause parts with the first.
 */
@SuppressWarnings({ "unchecked", "rawtypes", "serial" })
public class SoldItemsPanel2 extends JSplitPane implements ActionListener {

    private int currentRow;

    // Column count of the list query's result, set by loadTable. findColumnIndex scans only this
    // many columns, so before the first load every lookup returns -1.
    private static int columnCount2;
    // The one list table, reached through getTable and setTable so that static code such as
    // generateLabels and findColumnIndex can read it. loadTable replaces it with a new JTable on
    // every reload, so listeners attached to an earlier table stay with that old object.
    private static JTable soldItemsTable;
    // Splits a CamelCase name into words separated by spaces
    public static String splitCamelCase(String name) {
      java.lang.Character temp = null;
    	String temp2 = name;
      int start = 0;
      boolean push = false;
      // Each capital starts a new word, and every letter up to the next capital belongs to it. For
      // example, CustomerSubNumber gives Customer Sub Number, and VATNumber gives V A T Number,
      // because each capital of a run is its own word.
      for(int pos=0;pos<name.length();pos++) {
    	temp = (java.lang.Character)name.charAt(pos);
    	if(Character.isUpperCase(temp)) {
    	   temp = new java.lang.Character((char)(temp));
    	   if(!push)
    		temp2 = "";
    	   if(push) {
    	    temp2 = temp2 + " " + name.substring(start,pos);
    	   }
    	   push = true;
    	   start = pos;
    	}
      }
      // Without any capital, push stays false and the input is returned unchanged, so city stays
      // city. Otherwise the last word is appended and the leading space is trimmed away.
      if(push) {
    	temp2 = temp2 + " " +  name.substring(start,name.length());
    	temp2 = temp2.trim();
      }	
      return temp2;
    }
 	static JPanel customerPanel2 = new JPanel();
    // Scroll pane around the list table, returned by loadTable; toggleDetails reads its vertical
    // scroll position.
    static JScrollPane detailScroll;
    static JSplitPane mainSplitPane = new JSplitPane();
    // filterPanel holds the search bar and top toolbar, and listPanel holds the list and record
    // toolbar. actionPerformed empties and refills both on every rebuild and stacks them in
    // mainSplitPane.
    static JPanel filterPanel = new JPanel();
    static JPanel listPanel = new JPanel();
	private JScrollPane leftScrollPane;
	private JScrollPane detailsScroll;
	private JScrollPane financeScroll;
	private JScrollPane otherScroll;
	// Model built by loadTable from the list result set; the row sorter and the new table both
	// wrap it.
	private ResultSetTableModel tableModel;
	private ResultSetTableModel secondTableModel;
	private JComboBox tableCombo;
	// Result set of the list query. loadTable closes the previous one before querying and, at the
	// end, runs the same query again into this field.
	private static ResultSet resultSet;
	// Created once in initialize and used by every SELECT here: list, detail, key counts, next
	// number, filter values and row counts. Under JDBC, running a query on a Statement closes the
	// result set its previous query returned, so each result set here is usable only until the
	// next query on this statement. Updates run on statements of their own in executeUpdate.
	private static Statement statement;
	private JTextField searchField = new JTextField("");
	private JButton searchButton = IconLoader.createToolbarButton("SoldItems.Search","Search.png");
	private JButton filterAllButton;
	private JButton filterOpenButton;
	private JButton exportButton;
	private JButton refreshButton = new JButton();
	private static String queryPrefix = "";
    // Table that every detail, insert, update, delete and count statement names. It is empty until
    // loadTable sets it to CUSTOMER, so countRows before the first load fails and returns 0.
    private static String tableName = "";
    // Right side of mainSplit, emptied and refilled by buildDetailPanel; loadTable and
    // toggleDetails show or hide it.
    public static JPanel resultPanel = new JPanel();
    private boolean firstLoad = true;
    // When set, initialize creates a scrollable read-only statement and loadTable uses
    // ResultSetTableModel2. Otherwise a default statement and ResultSetTableModel3 are used.
    private static boolean useCachedModel = false;
	private static Properties appProperties = new Properties();
	private static Properties settings = new Properties();
	private static Properties dbProperties = new Properties();
	private static Properties invoiceProperties = new Properties();
	private static Properties emailProperties = new Properties();
	private static Properties handlingProperties = new Properties();
	// The profile's store.properties as loaded by loadProperties. Sort, time format and export
	// choices are read from it, and every change is written back to settingsFile with store, which
	// rewrites the whole file.
	private static Properties customerSettings = new Properties();
	private static Properties configProperties = new Properties();
	// Last chosen value of each filter combo, parallel to columnNames. initialize fills every
	// entry with [initialize], so createFilterPane preselects no ordinary value at first.
	private String[] filterValues;
	// Upper-cased CUSTOMER column names from initColumnNames, in display order; they become
	// itemNames and the rows of the filter pane.
	ArrayList columnNames = new ArrayList();
    static ArrayList rowList = new ArrayList();
    private Timestamp lastTimestamp;
    // Comma-separated select list built in initialize, e.g. CUSTOMERNUMBER, CUSTOMERSUBNUMBER,
    // STATUS, used by loadTable and loadRows.
    private static String itemNames;
    // WHERE text built by buildWhereClause from searchCondition, filterCondition and filterClause.
    // loadTable uses it and then resets it to empty, while the three parts stay for the next
    // build.
    private static String whereClause = "";
    private static String orderBy = "";
    private static String rowCountText = "";
    // Condition from the filter combos, lowercased as a whole, set by buildWhereClause2.
    private static String filterCondition = "";
    // CustomerNumber in (...) list that toggleFilter sets while the filter is on and empties when
    // it is switched off.
    private static String filterClause = "";
    private static String filterPrefix = "";
    private static String sortText = "";
    // One editable combo per entry of columnNames, named after its column, created by
    // createFilterPane and read by buildWhereClause2.
    private JComboBox[] filterCombos;
    public JSpinner pageSpinner;
	// setWeek stores the week here, and the week's first and last day as yyyy-MM-dd text in
	// lastQuery and weekEndDate.
	public int selectedWeek;
	private String lastQuery;
	private String weekEndDate;
	private static String propertiesDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator");
	private String sqlQuery;
	private Object column;
    private static boolean editable;
    private static int currentRow2;
    private JPanel detailsPanel;
    private JPanel shippingPanel;
    private JPanel financePanel;
    private JPanel othersPanel;
    // The detail tabs. It stays null until buildDetailPanel first runs, and both buildDetailPanel
    // and the table's selection listener use that null to tell whether a form exists yet. Each
    // build replaces it with a new pane.
    public static JTabbedPane tabbedPane2;
    // Tab index recorded by the tabs' change listener. buildDetailPanel resets it to 0 before
    // selecting it, so every rebuild opens the first tab.
    private static int selectedTab;

    private JMenuItem createInvoiceItem;
    static ArrayList pendingRows = new ArrayList();
    protected String currentTable;

    private static String columnPrefix = "";
    private static String fileExtension;
	// One lowercased string per model row, made of the row's values joined with spaces. search and
	// toggleFilter index it through convertRowIndexToModel; loadTable and loadRows both rebuild
	// it.
	private String[] rowTexts;
	// View row where the next search starts. Typing in the search field resets it to 0, and search
	// wraps it back to 0 after the last match.
	protected int searchPosition = 0;
	protected int rowLimit;
	protected int columnIndex;
	protected Object[] rowData;
	private static ResultSet resultSet2;
	public static int columnCount;
	private String filterText = "";
	private JToolBar toolBar;
	private JMenu emailMenu2;
	private JMenu emailMenu;
	private JMenu printMenu;
    private JMenu invoiceMenu;
	private JMenu labelMenu;
	private JOptionPane optionPane; 
	private JButton printLabelButton;
	private ActionListener actionListener;
	// Items that printInvoices previews; its size is read there, so it must be set before that
	// call.
	protected static ArrayList selectedItems;
	protected static ArrayList extraColumns;
	protected static String invoiceFileName;
	protected static String labelFileName;
	private String exportFilePath;
	protected File exportFile;
	private JCheckBox headerCheckBox;
	private JMenu contextMenu;
	private JButton createInvoiceButton;
	protected int itemCount; 
    // Row count after the previous rebuild. It stays -1 until the first actionPerformed, which is
    // how that method tells its first run.
    private int lastRowCount = -1;
    JButton editButton;
    private JButton deleteButton;
    private JToolBar toolBar2;
	private ListSelectionModel selectionModel;
	private ListSelectionListener selectionListener;
	private Connection connection;
	private OptionDialog responseDialog;
	// Result of the required-field check. Callers set it to true, and markFieldIfEmpty sets it to
	// false for each empty required field.
	private boolean inputComplete;
	private boolean twoColumnLayout;
	// Running position in fieldLabels, valueAreas and columnTypes. buildDetailPanel resets it to
	// -1, and populateFields advances it once per column.
	private int rowIndex;
	private ResultSetMetaData columnMetaData;
    // Set by checkRequiredFields after each named text area. markTabInvalid colours a tab only
    // while it is set and clears it after colouring.
    private boolean dirty;
    private boolean modified;
    private JButton hideDetailsButton;
    private JButton showDetailsButton;
    // Last valid index of fieldLabels and valueAreas, i.e. columnCount - 1; the save loops run
    // from 0 up to and including it.
    private static int fieldCount;
    // One label per detail column, named with the column label. Together with valueAreas at the
    // same index, it ties a text area to its column.
    public static JLabel[] fieldLabels;
    protected static boolean cacheLoaded = false;
    public static JDialog dialogWindow;
    public static OptionDialog2 optionDialog;
    // Template folders under user.dir/template. createEmailMenu lists the email folder and
    // createLabelMenu the label folder, and each file becomes a menu item.
    private static String emailTemplateDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "email";
    private static String invoiceDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "invoice";
    private static String labelTemplateDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "label";
    // Text area per detail column, named <column label>_value, so a column labelled CUSTOMERNUMBER
    // gets CUSTOMERNUMBER_value. copyFieldValues, setValueByName and the required-field checks
    // find areas by that name.
    public static JTextArea[] valueAreas;
    
	protected static String sortColumnName;
	protected static String ebayTokenValue;
	private static String cachedText;
	// Account name and encrypted password that MailAuthenticator hands to the mail session.
	private static String mailUser;
	private static String mailPassword;
	// Path of the current profile's store.properties, set by loadProperties even when the file
	// cannot be read. Every write of customerSettings goes here, so loadProperties must have run
	// first.
	private static String settingsFile;
	private static String storeConfigPath;
	static boolean autoRefresh;
	private static String backupPath;
    private static String dbName;
	private static int pageSize;
	private static int pageOffset;
	private static int pageIndex;
	private static int pendingRow;
	private static int rowOffset;
	private static FileInputStream storePropertiesStream;
	private static FileInputStream storeConfigStream;
	private static String lastFilterText = "";
	private static String filterDescription = "";
	private static int lastPage = 0;
	private static int counter = 0;
	protected static String sortDirection;
	protected static String sortOrder;
	protected static String sortKey;
	// Whether the detail panel is shown. toggleDetails flips it, createPopupMenu picks the visible
	// details item from it, and loadTable shows resultPanel only while it is true.
	static boolean showResults = true;
	// Vertical scroll position of the list, saved by toggleDetails when the details are hidden.
	protected static int savedScrollPosition;
	protected static int pageNumber;
	// View row kept selected across rebuilds. Right-clicks, searches, saves and toggleDetails
	// write it, and actionPerformed moves it to the last row when it points past the end.
	// validateSameStatus also overwrites it with the last row it checks.
	protected static int selectedRow;
	private static String datePattern;
	// Row of a record just saved from newRecord. -1 means none, and then newRecord reselects the
	// row that was selected before.
	private int activeRow;
	// Table popup, rebuilt by createPopupMenu on each actionPerformed and shown on a popup trigger
	// over the table.
	private static JPopupMenu popupMenu;
	private static JMenuItem deleteItem;
	private static JMenuItem exportMenuItem;
	private static JMenuItem menuItem;
	private static JMenuItem sendEmailItem;
	private static JMenuItem printLabelItem;
	private static boolean editingEnabled;
	private static String exportPrefix;
	// While true, initialize creates no table combo, statement or button listeners, and countRows
	// returns 0. initialize sets it to false before testing it.
	private static boolean locked;
	// customerPanel and the fieldPanel, buttonPanel, customerNumberPanel, contactPanel, bankPanel
	// and datePanel fields below are the 21 field groups, numbered 0 to 20 in addFieldRow.
	// buildDetailPanel recreates each of them on every build and places those that received fields
	// on one of the tabs.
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
	// Base font for styleComponent. The bold toggle is derived from this font, not from the
	// label's current one.
	Font labelFont = new JLabel().getFont();
	private JButton soldItemsButton;
	private JSplitPane mainSplit;
	// Counts loadTable's retries after an SQLException. At most five are made, and the count is
	// never reset, so the limit covers the panel's whole life.
	private int retryCount;
	private static String[] customerFields = {"CustomerNumber",
		"CustomerSubNumber",
		"CustomerType",
		"Salutation",
		"Title",
		"Name",
		"Lastname",
		"FirmName",
		"Department",
		"Contact",
		"Street1",
		"Street2",
		"Street3",
		"PostalCode",
		"City",
		"State",
	    "Countryname",
	    "Country",
	    "TelephoneNumber1",
	    "TelephoneNumber2",
	    "MobilePhone",
	    "FaxNumber",
	    "EMail",
	    "WebSite",
	    "InvoiceAddressSameAsShippingAddress",
	    "ShippingTitle",
		"ShippingName",
		"ShippingLastname",
		"ShippingFirmName",
		"ShippingStreet1",
		"ShippingStreet2",
		"ShippingStreet3",
		"ShippingPostalCode",
		"ShippingCity",
		"ShippingState",
	    "ShippingCountryname",
	    "ShippingCountry",
	    "ShippingTelephoneNumber1",
	    "ShippingTelephoneNumber2",
	    "ShippingMobilePhone",
	    "ShippingFaxNumber",
	    "ShippingEMail",
	    "ShippingWebSite",
	    "Language",
	    "Currency",
	    "BirthDay",
	    "PayPalEmail",
	    "CreditLimit",
	    "Payment",
	    "Discount",
	    "BankName",
	    "BankAccountOwner",
	    "BankAccountNumber",
	    "BankCodeNumber",
	    "BankIBANNumber",
	    "BankBIC_SWIFT",
	    "VATNumber",
	    "VATIdNumber",
	    "Notice",
	    "CreationDate",
	    "ModificationDate",
	    "Status",
	    "Info01",
	    "Info02",
	    "Info03",
	    "Info04",
	    "Info05",
	    "Info06",
	    "Info07",
	    "Info08",
	    "Info09",
	    "Info10",
	    "Info11",
	    "Info12",
	    "Info13",
	    "Info14",
	    "Info15",
	    "Info16 "
	    };
	  	  
	  // The six columns a record must have. markFieldIfEmpty checks, and styleComponent marks,
	  // only the areas and labels whose names match these after normalizeKey.
	  private static String[] customerColumns = {
			    "CustomerNumber",
			    "Name",
			    "Street1",
			    "PostalCode",
			    "City",
			    "Currency"
	    };
	  
	  // Field group arrays. addFieldRow puts a column into a group's panel when the column label
	  // equals an entry exactly, case included, and the entry's position in the array becomes its
	  // grid row, so reordering an array reorders its group. customerKeys feeds customerPanel,
	  // group 0.
	  private static String[] customerKeys = {
				"CUSTOMERNUMBER",
				"CUSTOMERSUBNUMBER",
				"STATUS",
				"CREATIONDATE",
				"MODIFICATIONDATE"
				};

// Shipping address columns for fieldPanel2, group 1, shown on the Shipping tab.
private static String[] shippingFields = {
	    "SHIPPINGTITLE",
		"SHIPPINGNAME",
		"SHIPPINGLASTNAME",
		"SHIPPINGFIRMNAME",
		"SHIPPINGSTREET1",
		"SHIPPINGSTREET2",
		"SHIPPINGSTREET3",
		"SHIPPINGPOSTALCODE",
		"SHIPPINGCITY",
		"SHIPPINGSTATE",
	    "SHIPPINGCOUNTRYNAME",
	    "SHIPPINGCOUNTRY",
	    "SHIPPINGTELEPHONENUMBER1",
	    "SHIPPINGTELEPHONENUMBER2",
	    "SHIPPINGMOBILEPHONE",
	    "SHIPPINGFAXNUMBER",
	    "SHIPPINGEMAIL",
	    "SHIPPINGWEBSITE"};

	  // This empty array and the empty ones below match no column, so their groups stay empty and
	  // buildDetailPanel never places them.
	  private static String[] section2Keys = {
	  };
		
private static String[] section3Keys = {
};

private static String[] buyerFields = {
	 	   "TRANSACTION_BUYER_IDVERIFIED",
		  "TRANSACTION_BUYER_NEWUSER",
	     "TRANSACTION_BUYER_USERIDCHANGED",
	     "TRANSACTION_BUYER_USERIDLASTCHANGED",
	     "TRANSACTION_BUYER_SITE",
	     "TRANSACTION_BUYER_STATUS",
	     "TRANSACTION_BUYER_USERANONYMIZED",
	     "TRANSACTION_BUYER_EBAYGOODSTANDING"};

private static String[] section4Keys = {
};

private static String[] section6Keys = {
	    };

	// Group 7, shown in buttonPanel on the Finance tab.
	private static String[] paypalKeys = {
				"PAYPALEMAIL",
				"CREDITLIMIT",
				"PAYMENT",
				"DISCOUNT"
				};
	  
	private static String[] section8Keys = {
    };

private static String[] section9Keys = {
    };

    // Group 10, customerNumberPanel, at the top of the Details tab. Both keys also appear in
    // customerKeys, and this later group is where they end up.
    private static String[] customerNumberKeys = {"CUSTOMERNUMBER",
	 "CUSTOMERSUBNUMBER"
	};

   // Group 11, fieldPanel12, on the Details tab beside contactPanel. Its last seven entries also
   // appear in contactKeys, which takes them.
   private static String[] contactFields = {
		"SALUTATION",
		"TITLE",
		"NAME",
		"FIRSTNAME",
		"LASTNAME",
		"FIRMNAME",
		"DEPARTMENT",
		"CONTACT",
		"STREET1",
		"STREET2",
		"STREET3",
		"POSTALCODE",
		"CITY",
		"STATE",
	    "COUNTRYNAME",
	    "COUNTRY",
	    "TELEPHONENUMBER1",
	    "TELEPHONENUMBER2",
	    "MOBILEPHONE",
	    "FAXNUMBER",
	    "EMAIL",
	    "WEBSITE",
	    "LANGUAGE"
    };

   // Group 12, contactPanel, the right-hand column of the Details tab's shared row.
   private static String[] contactKeys = {
		    "TELEPHONENUMBER1",
		    "TELEPHONENUMBER2",
		    "MOBILEPHONE",
		    "FAXNUMBER",
		    "EMAIL",
		    "WEBSITE",
		    "LANGUAGE",
		    "CURRENCY"
			};
  
private static String[] section13Keys = {};

private static String[] section14Keys = {};
 
// Group 15, bankPanel, on the Finance tab.
private static String[] bankKeys = {
		  "BANKNAME",
		  "BANKACCOUNTOWNER",
		  "BANKACCOUNTNUMBER",
		  "BANKCODENUMBER",
		  "BANKIBANNUMBER",
		  "BANKBIC_SWIFT"
		};


// Group 16, fieldPanel17, on the Others tab, where it gets a weighty of 1.
private static String[] noticeKeys = {"NOTICE"};

   // Group 17, fieldPanel18, at the top of the Shipping tab.
   private static String[] orderFields = {
		"ORDERTRANSACTION_TRANSACTION_BUYER_USERID", 
		"ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL", 
		"ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE", 
		"ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE", 
     };

	// Group 18, fieldPanel19, on the Finance tab.
	private static String[] vatFieldNames = {
		    "VATNUMBER",
		    "VATIDNUMBER"};
  
	private static String[] section19Keys = {
	};

	// Group 20, datePanel, at the top of the Others tab; all three entries also appear in
	// customerKeys and end up here.
	private static String[] dateKeys = {
         "CREATIONDATE",
         "MODIFICATIONDATE",
         "STATUS"
		};

	// Per-group constraints and add counters, indexed by the group number that addFieldRow passes;
	// buildDetailPanel renews both before each form.
	private static GridBagConstraints[] constraintsCache = new GridBagConstraints[21];
    private static int[] gridUsage = new int[21];
	// Number format from NumberFormats, set in initialize and used for decimal fields in the form,
	// the export and the list renderer.
	private static DecimalFormat currencyFormat;
	// Date pattern from the TimeFormat setting, with yyyy-MM-dd HH:mm:ss as the default;
	// formatValue parses and reformats date fields with it.
	private static DateFormat dateFormat;
    // Columns treated as decimal numbers. formatValue shows them through currencyFormat, and the
    // save paths parse them with the default locale's number format before writing. indexOf scans
    // linearly, so the sort in initialize changes only their positions.
    private static String[] decimalFields = { 
	     "TRANSACTION_BUYER_POSITIVEFEEDBACKPERCENT",
	     "ORDERTRANSACTION_TRANSACTION_ITEM_BUYITNOWPRICE",
	     "TRANSACTION_ITEM_BUYITNOWPRICE",
	     "TRANSACTION_ITEM_STARTPRICE",
	     "TRANSACTION_ITEM_SELLINGSTATUS_CURRENTPRICE",
	     "ORDERTRANSACTION_TRANSACTION_ITEM_SHIPPINGDETAILS_SHIPPINGSERVICEOPTIONS_SHIPPINGSERVICECOST",
	     "TRANSACTION_SHIPPINGDETAILS_INSURANCEFEE",
	     "TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGINSURANCECOST",
	     "TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST",
	     "TRANSACTION_TRANSACTIONPRICE",
	     "ORDERTRANSACTION_ORDER_SUBTOTAL",
	     "ORDERTRANSACTION_ORDER_TOTAL",
	     "ORDERTRANSACTION_TRANSACTION_TOTALPRICE",
	     "TRANSACTION_SHIPPINGDETAILS_SALESTAX_SALESTAXPERCENT",
	     "CUSTOMERTOTALPRICE"		     
		};
    
    // Columns that formatValue re-parses and reformats with dateFormat.
    private static String[] dateFields = {
	     "TRANSACTION_BUYER_REGISTRATIONDATE",
	     "TRANSACTION_BUYER_USERIDLASTCHANGED",		     
	     "TRANSACTION_ITEM_LISTINGDETAILS_STARTTIME",		     
	     "TRANSACTION_ITEM_LISTINGDETAILS_ENDTIME",		     
	     "TRANSACTION_SHIPPEDTIME",		     
	     "ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME",		     
	     "ORDERTRANSACTION_ORDER_TRANSACTIONARRAY_TRANSACTION_SHIPPEDTIME",		     
	     "ORDERTRANSACTION_ORDER_TRANSACTIONARRAY_TRANSACTION_CREATEDDATE",		     
	     "ORDERTRANSACTION_TRANSACTION_PAIDTIME",		     
	     "CUSTOMERINVOICEDATE"
		};
    
	private static JTabbedPane tabbedPane = new JTabbedPane();
	private static int pageCounter = 0;
	static int pageCount;
    // Optional progress window; generateLabels reports to it only when it is set.
    public static ProgressWindow progressListener;
	public static ArrayList<String> selectedNames;
	private static ArrayList<String> selectedKeys;
 
  
  // Prepares the panel and returns the outer split, with this panel on the left and resultPanel on
  // the right. Order matters: loadProperties runs before the time format is read so that
  // customerSettings and settingsFile are set, and initColumnNames runs before itemNames is joined
  // from columnNames. Unless locked, each database table name is added to the hidden tableCombo,
  // whose listener is this. Selecting the first name added and then CUSTOMER therefore runs
  // actionPerformed and builds the list while initialize is still running.
  public JSplitPane initialize(String profile, Connection connection) throws ClassNotFoundException {
	    this.connection = connection;
		currencyFormat = NumberFormats.getNumberFormat();
		setTable(new javax.swing.JTable());
	    loadProperties();
	    filterAllButton = IconLoader.createToolbarButton("SoldItems.All","Filter.png");
		filterAllButton.setName("ALL");
	    Arrays.sort(decimalFields);
	    setLocked(false);
	    ProfileManager.setProfile(profile);
		setTable(new javax.swing.JTable());
	    initColumnNames();
	    editButton = IconLoader.createToolbarButton("Customer.NewRecord","Add.png");
	    editButton.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	            newRecord();
	        }  
	    });
		Object[] columnNamesObject =  columnNames.toArray();
		filterValues = new String[columnNamesObject.length];
		for(int i = 0; i < columnNamesObject.length; i++ ) {
		    filterValues[i] = "[initialize]";
		    if(i == 0)
		    	itemNames = columnNamesObject[i].toString();
		    if(i > 0)
		    	itemNames = itemNames + ", " + columnNamesObject[i].toString();
		    if(i == columnNamesObject.length)
		    	itemNames = itemNames;
		 }
		// TimeFormat in store.properties sets the pattern used to parse and show date fields. When
		// it is missing, the default pattern is used and written back, so the file holds it from
		// then on; the write goes to settingsFile, which loadProperties has set even if the file
		// could not be read.
		if(customerSettings.getProperty("TimeFormat") != null)
             setDateFormat(new SimpleDateFormat(customerSettings.getProperty("TimeFormat")));
		  else {
			  setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
			  try {
		  			customerSettings.setProperty("TimeFormat",String.valueOf("yyyy-MM-dd HH:mm:ss"));
					try (FileOutputStream settingsOut = new FileOutputStream(settingsFile)) {
						customerSettings.store(settingsOut, "Properties");
					}
			  } catch (FileNotFoundException fnf) {
						new ErrorDialog(null, fnf,"C838A1",1);
			  } catch (IOException io) {
					new ErrorDialog(null, io,"C840A1",1);
			  }
		  }
		if(!isLocked()) {
		    tableCombo = new JComboBox();
		    tableCombo.addActionListener(this);
		    tableCombo.setVisible(false);
		    tableCombo.setSelectedItem("CUSTOMER"); //default to the customer table
		    searchField.setVisible(true);
		    searchButton.setVisible(true);
		    refreshButton.setVisible(false);
	
		    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS)); //stack components vertically
		    try {
		    if(!isLocked()) {
				// The statement type is fixed here for the panel's life, and every later query
				// inherits it.
				if(useCachedModel)
				  statement = this.connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			    else
					statement = this.connection.createStatement();
		    	// getTables with type TABLE lists the tables, and column 3 of that result is
		    	// TABLE_NAME; i counts them so that the CUSTOMER entry's index can be selected.
		    	ResultSet rs = this.connection.getMetaData().getTables(null, null, null, new String[] {"TABLE"});
			    int i = 0;
			    while (rs.next()) {
			    	tableCombo.addItem(rs.getString(3));
			    	if(rs.getString(3).equals("CUSTOMER"))
			    	  tableCombo.setSelectedIndex(i);
			        i++;
			    }
			    if(i <= 0) {
			    while (rs.next()) {
			    	tableCombo.addItem(rs.getString(3));
			    	if(rs.getString(3).equals("CUSTOMER"))
			    	  tableCombo.setSelectedIndex(i);
			        i++;
			    	}
			    } 
	    
		    // Each of the three buttons gets this and its own listener, so a click both rebuilds
		    // the list through actionPerformed and runs toggleFilter or search.
		    filterAllButton.addActionListener(this);
		    filterAllButton.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent e) {
		            toggleFilter();
		        }  
		    });
		    searchButton.addActionListener(this);
		    searchButton.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent e) {
		            search();
		        }  
		    });
		    refreshButton.addActionListener(this);
		    refreshButton.addActionListener(new ActionListener() {
		        public void actionPerformed(ActionEvent e) {
		            search();
		        }  
		    });
		    } 
		    } catch(SQLException se) {
		    	new ErrorDialog(null, se,"C971A1",2);	
		    }
		} 
		// mainSplit is kept in a field because toggleDetails and buildDetailPanel move its divider
		// back to half its width.
		mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,this,resultPanel);
		mainSplit.setDividerSize(8);
		return mainSplit;
  }

	private static Properties storeProperties = new Properties();

	protected static String currentValue;
	protected static int currentIndex;
	private static JPanel sharedPanel = new JPanel();
	

	// Asks for columns, separator, header flag and target file, stores the choices in
	// customerSettings, writes store.properties, and then exports soldItemsTable with exportTable.
	// Defaults apply when a setting is unset: the header is on, the separator is ;, and the file
	// is <profile>_export.csv in the user's home directory.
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
		// A field rather than a local because exportTable reads it to decide on the header line,
		// so exportTable needs this dialog to have run.
		headerCheckBox = new JCheckBox();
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

		// The box is editable, so any typed text becomes the separator, not only the listed
		// choices; only [TAB] and [EMPTY] are translated by exportTable.
		separatorBox.setEditable(true);

		exportFilePath = customerSettings.getProperty("ExportFile");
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
		// The stored selection is a ; list: NAME;CITY gives {NAME, CITY}, which preselects those
		// columns on the right of the dual list. A blank or missing value preselects none.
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

		// Every branch of the switch leaves option at 0, 1 or 5, never -1, so the dialog is shown
		// once. The -1 returned when the dialog is closed goes to the default branch.
		while (option == -1) {

			String[] exportOptions = { Messages.getMessage("SoldItems.OK"), Messages.getMessage("SoldItems.Cancel") };
			option = JOptionPane.showOptionDialog(ProfileManager.mainFrame, panel, Messages.getMessage("SoldItems.FileExport"),
					JOptionPane.OK_CANCEL_OPTION, -1, null, exportOptions, exportOptions[0]);

			switch (option) {
			case 0: {

				// The right-hand list gives the columns and their order: NAME and CITY give {NAME,
				// CITY} and the stored string NAME;CITY. With nothing chosen, the array is empty,
				// the stored value is "", and the file gets only line breaks, one for the header
				// if chosen plus one per row.
				String selectedColumns[] = new String[dualListPanel.getRightModel().getSize()];
				for (int i = 0; i < dualListPanel.getRightModel().getSize(); i++) {
					selectedColumns[i] = (String) dualListPanel.getRightValues().get(i);
					if ((selectedColumnsString == null) || (selectedColumnsString.equals(""))) {
						selectedColumnsString = (String) dualListPanel.getRightValues().get(i);
					} else {
						selectedColumnsString += ";" + dualListPanel.getRightValues().get(i);
					}
				}

				customerSettings.setProperty("ExportFileFieldSeparator", (String) separatorBox.getSelectedItem());
				// exportFile holds the last file picked with Browse, in this or an earlier dialog.
				// A path only typed into the field is exported to but not stored as ExportFile.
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

				try {
					FileOutputStream out = new FileOutputStream(settingsFile);
					customerSettings.store(out, "Properties");
					out.close();
				} catch (FileNotFoundException ex) {
					new ErrorDialog(null, ex, "C1131A1", 1);
				} catch (IOException ex) {
					new ErrorDialog(null, ex, "C1133A1", 1);
				}

				// the editor below opens the file that is written here
				exportFilePath = fileNameField.getText();
				try {
					exportTable(soldItemsTable, selectedColumns, (String) separatorBox.getSelectedItem(), new File(fileNameField.getText()));
				} catch (IOException ex) {
					new ErrorDialog(null, ex, "C1140A1", 1);
				}

				// Yes opens the written file in a MultiEditor inside a new frame centred on
				// screen; No or closing only ends the dialog.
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
	
	// Opens an open-file dialog over the application frame, starting in defaultReportDir and
	// preselecting filePath when it is not null; only files can be chosen. Returns the chosen File
	// on approval, and null on cancel or close.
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

	// Counts occurrences of one character, e.g. countChar("A;B;C", ';') is 2; an empty string
	// gives 0.
	public static int countChar(String checkString, char searchChar) {
		int count = 0;
		for (int i = 0; i < checkString.length(); i++) {
			if (checkString.charAt(i) == searchChar)
				count++;
		}
		return count;
	}
	
	// Each file is loaded on its own: one that fails to open or read is skipped, and its
	// properties are left as they were, which is empty on a first call. settingsFile is assigned
	// even when earlier files fail.
	static void loadProperties() {
		
		// app.properties and system.properties come from user.dir/properties. db, handling and
		// email properties come from the current profile's properties folder, and
		// invoice.properties from the profile that InvoiceProfileReader names for the current one.
		try {
			FileInputStream in = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties"
					+ System.getProperty("file.separator") + "app.properties");
			// Properties.load adds or replaces entries but removes none, so calling loadProperties
			// again keeps keys that have since disappeared from a file.
			appProperties.load(in);
			in.close();
		} catch (IOException ex) {
			// a file that cannot be read is skipped silently
		}
		try {

			FileInputStream systemIn = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties"
					+ System.getProperty("file.separator") + "system.properties");
			settings.load(systemIn);
			systemIn.close();
		} catch (IOException ex) {
			// a file that cannot be read is skipped silently
		}
		try {

			FileInputStream dbIn = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile"
					+ System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties"
					+ System.getProperty("file.separator") + "db.properties");
			dbProperties.load(dbIn);
			dbIn.close();
		} catch (IOException ex) {
			// a file that cannot be read is skipped silently
		}
		try {

			FileInputStream invoiceIn = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System
					.getProperty("file.separator") + InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty(
					"file.separator"), ProfileManager.getProfileName()) + System.getProperty("file.separator") + "properties" + System.getProperty(
					"file.separator") + "invoice.properties");
			invoiceProperties.load(invoiceIn);
			invoiceIn.close();
		} catch (IOException ex) {
			// a file that cannot be read is skipped silently
		}
		try {

			FileInputStream handlingIn = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System
					.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties"
					+ System.getProperty("file.separator") + "handling.properties");
			handlingProperties.load(handlingIn);
			handlingIn.close();
		} catch (IOException ex) {
			// a file that cannot be read is skipped silently
		}
		try {

			FileInputStream emailIn = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System
					.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties"
					+ System.getProperty("file.separator") + "email.properties");
			emailProperties.load(emailIn);
			emailIn.close();
		} catch (IOException ex) {
			// a file that cannot be read is skipped silently
		}
		try {

			//start load store properties
			settingsFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator")
					+ ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator")
					+ "store.properties";
			storePropertiesStream = new FileInputStream(settingsFile);
			customerSettings.load(storePropertiesStream);
			storePropertiesStream.close();
		} catch (IOException ex) {
			// a file that cannot be read is skipped silently
		}
		try {

			// A second store.properties, from user.dir/properties rather than the profile, goes
			// into storeProperties and is kept apart from customerSettings.
			storeConfigPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "properties"	+ System
					.getProperty("file.separator") + "store.properties";
			storeConfigStream = new FileInputStream(storeConfigPath);
			storeProperties.load(storeConfigStream);
			storeConfigStream.close();
			//end load store properties
		} catch (IOException ex) {
			// a file that cannot be read is skipped silently
		}
	}

	// Builds a scrollable grid with one row per entry of columnNames: a translated label and an
	// editable combo. The combo's first item is the [All] message and its other items are the
	// column's distinct values from CUSTOMER under the current whereClause. A value equal to the
	// column's filterValues entry is preselected. A failed query for one column shows an error
	// dialog and leaves that combo with the items it had received so far.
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

			try {
				// Example for CITY with no where clause: select CITY from CUSTOMER  group by CITY
				// order by CITY. index counts the rows read, so the preselection skips the [All]
				// item at position 0.
				sqlQuery = "select " + fields[i].toString() + " " + "from CUSTOMER" + " " + whereClause + " " + "group by "
						+ fields[i].toString() + " " + "order by " + fields[i].toString();
				sqlQuery = CaseInsensitiveMap.normalizeKey(sqlQuery);
				ResultSet rs = statement.executeQuery(sqlQuery);
				filterCombos[i].addItem(Messages.getMessage("Customer.[All]"));
				int index = 0;
				while (rs.next()) {
					index++;
					filterCombos[i].addItem(rs.getString(1));
					if (filterValues[i].equals(rs.getString(1))) {
						filterCombos[i].setSelectedIndex(index);
					}
				}
				filterCombos[i].addActionListener(new ComboFilterListener(i));
			} catch (Exception ex) {
				new ErrorDialog(null, ex, "C1498A1", 1);
			}
		}

		JScrollPane scrollPane = new JScrollPane(panel);
		// The pane's preferred size is half the main frame's preferred width and half its
		// preferred height.
		scrollPane.setPreferredSize(new Dimension(ProfileManager.mainFrame.getPreferredSize().width / 2,
				ProfileManager.mainFrame.getPreferredSize().height / 2));
		return scrollPane;
	}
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

	// Reads every filter combo into filterValues and builds filterCondition from one term per
	// combo that is not on the [all] entry, joined with and. It also appends key = value lines,
	// separated by <br>, to filterDescription, which this method does not empty first.
	private void buildWhereClause2() {

		filterCondition = "";
		Object[] fields = columnNames.toArray();

		for (int i = 0; i < fields.length; i++) {
			String key = filterCombos[i].getName();
			String value = filterCombos[i].getSelectedItem().toString();
			String oldValue = value;
			filterValues[i] = value;
			if (!value.toLowerCase().equals(Messages.getMessage("Customer.[all]"))) {

				// A * anywhere turns into % and the test into like, so Ber* becomes lower(CITY)
				// like 'Ber%'; a value without * is compared with =.
				if (value.indexOf("*") > -1) {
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
				// Lowercasing the whole condition makes both the column and the literal lowercase,
				// so lower(city) like 'ber%' matches the stored text in any case.
				filterCondition = filterCondition.toLowerCase();

				if (filterDescription.trim().equals("")) {
					filterDescription = key + " = " + value;
				} else {
					filterDescription += "<br>" + key + " = " + value;
				}
			}
		}

		
	}

    private JButton importButton;
    private static Properties defaultSettings = new Properties();
    private static String sortType;
    
    // Fills columnNames with 38 upper-cased CUSTOMER columns. This order is the select list and
    // therefore the list's column order, while lookups go by name through findColumnIndex. A
    // second call would append the names again.
    private void initColumnNames() {
        this.columnNames.add("CustomerNumber".toUpperCase());
        this.columnNames.add("CustomerSubNumber".toUpperCase());
        this.columnNames.add("Status".toUpperCase());
        this.columnNames.add("CreationDate".toUpperCase());
        this.columnNames.add("ModificationDate".toUpperCase());
        this.columnNames.add("Title".toUpperCase());
        this.columnNames.add("Name".toUpperCase());
        this.columnNames.add("Lastname".toUpperCase());
        this.columnNames.add("FirmName".toUpperCase());
        this.columnNames.add("Street1".toUpperCase());
        this.columnNames.add("Street2".toUpperCase());
        this.columnNames.add("Street3".toUpperCase());
        this.columnNames.add("PostalCode".toUpperCase());
        this.columnNames.add("City".toUpperCase());
        this.columnNames.add("State".toUpperCase());
        this.columnNames.add("CountryName".toUpperCase());
        this.columnNames.add("Country".toUpperCase());
        this.columnNames.add("TelephoneNumber1".toUpperCase());
        this.columnNames.add("TelephoneNumber2".toUpperCase());
        this.columnNames.add("MobilePhone".toUpperCase());
        this.columnNames.add("FaxNumber".toUpperCase());
        this.columnNames.add("EMail".toUpperCase());
        this.columnNames.add("ShippingTitle".toUpperCase());
        this.columnNames.add("ShippingName".toUpperCase());
        this.columnNames.add("ShippingLastname".toUpperCase());
        this.columnNames.add("ShippingFirmName".toUpperCase());
        this.columnNames.add("ShippingStreet1".toUpperCase());
        this.columnNames.add("ShippingStreet2".toUpperCase());
        this.columnNames.add("ShippingStreet3".toUpperCase());
        this.columnNames.add("ShippingPostalCode".toUpperCase());
        this.columnNames.add("ShippingCity".toUpperCase());
        this.columnNames.add("ShippingState".toUpperCase());
        this.columnNames.add("ShippingCountryName".toUpperCase());
        this.columnNames.add("ShippingCountry".toUpperCase());
        this.columnNames.add("ShippingTelephoneNumber1".toUpperCase());
        this.columnNames.add("ShippingTelephoneNumber2".toUpperCase());
        this.columnNames.add("ShippingMobilePhone".toUpperCase());
        this.columnNames.add("ShippingFaxNumber".toUpperCase());
    }
    
    // Rebuilds the whole left side for any event it receives. loadTable replaces the table and its
    // model, the popup is rebuilt, the stored sort is applied and a row is selected. The search
    // bar, top toolbar, list, record toolbar and the selection and mouse listeners then go into a
    // new vertical split that becomes this panel's only child. Because the table object is new
    // after loadTable, every listener is attached again here, and any exception in the toolbar and
    // list part ends in an error dialog.
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        
        evt.getSource();
        evt.getSource();
        mainSplitPane.removeAll();
        mainSplitPane.setLayout(new BorderLayout());
        
        GridBagConstraints constraints = new GridBagConstraints();
        
        if (detailScroll != null) {
            this.remove(detailScroll);
            ProfileManager.confirmed = true;
        }
        
        if (this.leftScrollPane != null) {
            this.remove(leftScrollPane);
        }
        
        if (this.detailsScroll != null) {
            this.remove(detailsScroll);
        }
        
        if (this.financeScroll != null) {
            this.remove(financeScroll);
        }
        
        if (this.othersScroll != null) {
            this.remove(othersScroll);
        }
        
        if (getTable() != null) {
            this.remove(getTable());
        }
        
        // From here on getTable() is the new table that loadTable created.
        detailScroll = loadTable();
        
        this.updateUI();
        
        // Rebuilding the popup also lists the email and label template folders again, so template
        // files added since the last rebuild appear in the menus.
        createPopupMenu();
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        getTable().getTableHeader().setReorderingAllowed(true);
        getTable().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // The second mode set is the one that counts: several separate rows can be selected, which
        // the label menus pass to generateLabels.
        getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getTable().setColumnSelectionAllowed(false);
        getTable().setRowSelectionAllowed(true);
        // The stored CustomerSortType maps ASC to ascending, DESC to descending and anything else
        // to unsorted on the stored CustomerSort column. Setting keys on the fresh sorter reports
        // a sort-order change, so the listener added in loadTable writes the column and direction
        // straight back to store.properties. An unsorted key is written back with an empty type,
        // which getSortType later replaces with ASC.
        RowSorter sorter = getTable().getRowSorter();
        
        List sortKeys = new ArrayList();
        
        if (getSortType().equals("ASC")) {
            sortKeys.add(new RowSorter.SortKey(findColumnIndex(getSortColumn()),
                    SortOrder.ASCENDING));
        } else if (getSortType().equals("DESC")) {
            sortKeys.add(new RowSorter.SortKey(findColumnIndex(getSortColumn()),
                    SortOrder.DESCENDING));
        } else {
            sortKeys.add(new RowSorter.SortKey(findColumnIndex(getSortColumn()),
                    SortOrder.UNSORTED));
        }
        
        sorter.setSortKeys(sortKeys);
        
        int currentRowCount = getTable().getRowCount();
        
        // Select the last row on first load or when the stored row lies beyond the table
        if (((selectedRow != -1) || !(lastRowCount > -1) || !(currentRowCount > -1))
                && ((selectedRow == -1) || (selectedRow > (getTable().getRowCount() - 1) && (getTable().getRowCount() > 0)))) {
            // Worked case: with 10 rows, a stored row of 12 becomes 9. A stored -1 is moved only
            // while lastRowCount is still -1, that is, on the first rebuild.
            selectedRow = getTable().getRowCount() - 1;
            getTable().changeSelection(selectedRow, 0, false, false);
            buildDetailPanel();
        }
        
        // lastRowCount stays -1 only until the first rebuild reaches this line.
        lastRowCount = getTable().getRowCount();
        
        JPanel newPanel = new JPanel();
        newPanel.setLayout(new BoxLayout(newPanel, BoxLayout.Y_AXIS));
        
        JPanel tb = new JPanel();
        FlowLayout tbl = new FlowLayout();
        tb.setLayout(tbl);
        tbl.setAlignment(FlowLayout.LEADING);
        soldItemsButton = IconLoader.createToolbarButton("SoldItems.SoldItems", "SoldItems.png");
        importButton = IconLoader.createToolbarButton("Customer.ImportCustomer", "Import.png");
        exportButton = IconLoader.createToolbarButton("SoldItems.ExportSoldItems", "Export.png");
        
        soldItemsButton.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                // Clicks the main window's sold-items button so the application switches to that
                // screen.
                ProfileManager.soldItemsButton.doClick();
            }
        });
        
        importButton.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                // After the import dialog, refreshButton.doClick runs actionPerformed and search,
                // so the list reloads with the imported rows.
                ImportPanel importPanel = new ImportPanel();
                importPanel.buildImportPanel(Messages.getMessage("Customer.ImportCustomer"),
                        "Customer");
                refreshButton.doClick();
            }
        });
        
        JToolBar tb1 = new JToolBar();
        tb1.setFloatable(false);
        
        tb1.add(soldItemsButton);
        tb1.addSeparator();
        tb1.add(importButton);
        tb1.add(exportButton);
        
        tb.add(tb1);
        tb.add(new JLabel(""));
        newPanel.add(tb);
        
        buildWhereClause();
        
        filterPanel.removeAll();
        listPanel.removeAll();
        filterPanel.setLayout(new GridBagLayout());
        
        GridBagConstraints b = new GridBagConstraints();
        
        filterPanel.setBorder(BorderFactory.createTitledBorder(""));
        listPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // searchField outlives rebuilds, so each rebuild adds another key listener. All of them
        // only reset searchPosition, so typing restarts the next search at the top row.
        searchField.addKeyListener(new KeyListener() {
            
            public void keyTyped(KeyEvent evt) {
                searchPosition = 0;
            }
            
            public void keyPressed(KeyEvent evt) {
            }
            
            public void keyReleased(KeyEvent evt) {
            }
        });
        
        JPanel searchPanel = new JPanel();
        searchPanel.setLayout(new GridBagLayout());
        GridBagConstraints sp = new GridBagConstraints();
        
        JToolBar searchToolBar = new JToolBar();
        searchToolBar.setFloatable(false);
        
        // The search field takes all spare width (weightx 1), while the button toolbar in column 1
        // keeps its own size.
        sp.ipady = 0;
        sp.fill = GridBagConstraints.HORIZONTAL;
        sp.weightx = 1.0d;
        sp.weighty = 1.0d;
        sp.gridwidth = 1;
        sp.gridheight = 1;
        sp.gridx = 0;
        sp.gridy = 0;
        searchPanel.add(searchField, sp);
        searchToolBar.add(searchButton);
        searchToolBar.add(filterAllButton);
        
        sp.fill = GridBagConstraints.NONE;
        sp.weightx = 0.0d;
        sp.weighty = 1.0d;
        sp.gridwidth = 1;
        sp.gridheight = 1;
        sp.gridx = 1;
        sp.gridy = 0;
        searchPanel.add(searchToolBar, sp);
        
        b.ipady = 0;
        b.fill = GridBagConstraints.HORIZONTAL;
        b.weightx = 1.0d;
        b.weighty = 0.0d;
        b.gridwidth = 1;
        b.gridheight = 1;
        b.gridx = 0;
        b.gridy = 0;
        // filterPanel has the search bar in row 0 and the top toolbar in row 1; both fill
        // horizontally but take no spare height.
        filterPanel.add(searchPanel, b);
        
        b.ipady = 0;
        b.fill = GridBagConstraints.HORIZONTAL;
        b.weightx = 1.0d;
        b.weighty = 0.0d;
        b.gridwidth = 1;
        b.gridheight = 1;
        b.gridx = 0;
        b.gridy = 1;
        
        filterPanel.add(newPanel, b);
        
        if (detailScroll != null) {
            detailScroll.setBorder(BorderFactory.createTitledBorder(""));
        }
        
        constraints.ipady = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0d;
        constraints.weighty = 1.0d;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.gridx = 0;
        constraints.gridy = 1;
        
        c.fill = GridBagConstraints.BOTH;
        c.ipady = 0;
        c.weightx = 1.0d;
        c.weighty = 1.0d;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.gridx = 0;
        c.gridy = 0;
        // The table's scroll pane fills listPanel row 0 in both directions, and the record toolbar
        // goes into row 1 below it.
        listPanel.add(detailScroll, c);
        
        try {
            
            toolBar2 = new JToolBar();
            toolBar2.setFloatable(false);
            createInvoiceButton = IconLoader.createToolbarButton("SoldItems.CreateInvoice",
                    "CreateInvoice.png");
            
            JButton emailButton = IconLoader.createToolbarButton("SoldItems.SendEmail", "Email.png");
            JButton printLabelButton = IconLoader.createToolbarButton("SoldItems.PrintLabel",
                    "Label.png");
            hideDetailsButton = IconLoader.createToolbarButton("SoldItems.HideDetails",
                    "HideDetails.png");
            showDetailsButton = IconLoader.createToolbarButton("SoldItems.ShowDetails",
                    "ShowDetails.png");
            
            // loadTable sets tableName to CUSTOMER before it queries, so this branch builds the
            // record toolbar on each rebuild.
            if (tableName.equals("CUSTOMER")) {
                
                constraints.ipady = 0;
                constraints.fill = GridBagConstraints.BOTH;
                constraints.weightx = 1.0d;
                constraints.weighty = 0.0d;
                constraints.gridwidth = 1;
                constraints.gridheight = 0;
                constraints.gridx = 0;
                constraints.gridy = 2;
                
                hideDetailsButton.addActionListener(new ActionListener() {
                    
                    public void actionPerformed(ActionEvent e) {
                        toggleDetails();
                    }
                });
                
                showDetailsButton.addActionListener(new ActionListener() {
                    
                    public void actionPerformed(ActionEvent e) {
                        toggleDetails();
                    }
                });
                
                deleteButton = IconLoader.createToolbarButton("SoldItems.DeleteRecord", "Remove.png");
                deleteButton.addActionListener(new ActionListener() {
                    
                    public void actionPerformed(ActionEvent e) {
                        deleteRecord();
                    }
                });
                toolBar2.addSeparator();
                toolBar2.add(emailButton);
                toolBar2.add(printLabelButton);
                toolBar2.add(hideDetailsButton);
                toolBar2.add(showDetailsButton);
                toolBar2.add(createInvoiceButton);
                toolBar2.addSeparator();
                // editButton is created once in initialize. Adding it to this new toolbar takes it
                // out of the previous rebuild's toolbar, because a Swing component has only one
                // parent.
                toolBar2.add(editButton);
                toolBar2.add(deleteButton);
                
                hideDetailsButton.setVisible(true);
                showDetailsButton.setVisible(false);
                
                constraints.ipady = 0;
                constraints.fill = GridBagConstraints.BOTH;
                constraints.weightx = 1.0d;
                constraints.weighty = 0.0d;
                constraints.gridwidth = 1;
                constraints.gridheight = 0;
                constraints.gridx = 0;
                constraints.gridy = 2;
                
                c.fill = GridBagConstraints.HORIZONTAL;
                c.ipady = 0;
                c.weightx = 1.0d;
                c.weighty = 0.0d;
                c.gridwidth = 1;
                c.gridheight = 1;
                c.gridx = 0;
                c.gridy = 1;
                listPanel.add(toolBar2, c);
                
                createInvoiceButton.addActionListener(new ActionListener() {
                    
                    public void actionPerformed(ActionEvent e) {
                        
                        // The record form and its invoice belong to the sold-items screen, which
                        // takes the place of this one first: its list then shows the new item.
                        ProfileManager.soldItemsButton.doClick();
                        // When SoldItemsPanel.labels is null, a SoldItemsPanel is constructed and
                        // loadTableColumns is called first, and the copy loop then runs over the
                        // labels these leave. copyFieldValues copies from this panel's valueAreas,
                        // so a detail form must have been built.
                        if (SoldItemsPanel.labels != null) {
                            
                            for (int p = 0; p < SoldItemsPanel.labels.length; p++) {
                                String labelName = SoldItemsPanel.labels[p].getName();
                                copyFieldValues(labelName, p);
                            }
                        } else {
                            
                            try {
                                new SoldItemsPanel(ProfileManager.getProfileName());
                                SoldItemsPanel.loadTableColumns();
                                
                                for (int p = 0; p < SoldItemsPanel.labels.length; p++) {
                                    String labelName = SoldItemsPanel.labels[p].getName();
                                    copyFieldValues(labelName, p);
                                }
                            } catch (ClassNotFoundException ee) {
                                ee.printStackTrace();
                            }
                        }
                        
                        SoldItemsPanel.setActive(false);
                        SoldItemsPanel.addArticleButton.doClick();
                    }
                });
                
                // createEmailMenu builds two identical menus. Since a Swing component sits in one
                // container at a time, emailMenu serves this button while the returned emailMenu2
                // goes into the table popup; contextMenu and labelMenu are split the same way.
                emailButton.addMouseListener(new MouseAdapter() {
                    
                    public void mouseReleased(MouseEvent e) {
                        JPopupMenu contextMenu = new JPopupMenu();
                        contextMenu.add(emailMenu);
                        contextMenu.show(e.getComponent(), e.getX(), e.getY());
                    }
                });
                
                // exportButton is created anew on every rebuild, so this listener goes on the
                // button that is now in the toolbar.
                exportButton.addActionListener(new ActionListener() {
                    
                    public void actionPerformed(ActionEvent e) {
                        showExportDialog();
                    }
                });
                
                printLabelButton.addMouseListener(new MouseAdapter() {
                    
                    public void mouseReleased(MouseEvent e) {
                        JPopupMenu menu = new JPopupMenu();
                        menu.add(contextMenu);
                        menu.show(e.getComponent(), e.getX(), e.getY());
                    }
                });
            }
            
            toolBar2
                    .setBorder(BorderFactory.createTitledBorder(""));
            
            constraints.ipady = 0;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.weightx = 1.0d;
            constraints.weighty = 0.0d;
            constraints.gridwidth = 1;
            constraints.gridheight = 0;
            constraints.gridx = 0;
            constraints.gridy = 2;
            
            c.fill = GridBagConstraints.HORIZONTAL;
            c.ipady = 0;
            c.weightx = 1.0d;
            c.weighty = 0.0d;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.gridx = 0;
            c.gridy = 1;
            listPanel.add(toolBar2, c);
            
            // A non-empty selection rebuilds the form and enables both toolbars; an empty one
            // clears the tab selection and disables them. toolBar comes from buildDetailPanel,
            // which has already run when a row is selected, and its disabling sits under the
            // tabbedPane2 check because both come from that method. editButton is re-enabled in
            // every case, so a new record can be added with nothing selected.
            selectionModel = getTable().getSelectionModel();
            
            selectionListener = new ListSelectionListener() {
                
                public void valueChanged(ListSelectionEvent e) {
                    
                    if (getTable().getRowCount() > 0 && getTable().getSelectedRow() != -1) {
                        buildDetailPanel();
                        ComponentUtils.setComponentsEnabled(toolBar2, true);
                        ComponentUtils.setComponentsEnabled(toolBar, true);
                        
                        if (tabbedPane2 != null) {
                            tabbedPane2.setEnabled(true);
                        }
                    } else {
                        
                        if (tabbedPane2 != null) {
                            tabbedPane2.setSelectedIndex(-1);
                            tabbedPane2.updateUI();
                            ComponentUtils.setComponentsEnabled(toolBar, false);
                        }
                        
                        ComponentUtils.setComponentsEnabled(toolBar2, false);
                    }
                    
                    editButton.setEnabled(true);
                }
            };
            
            selectionModel.addListSelectionListener(selectionListener);
            
            getTable().addMouseListener(new MouseAdapter() {
                
                public void mousePressed(MouseEvent e) {
                    mouseReleased(e);
                }
                
                public void mouseReleased(MouseEvent e) {
                    
                    // The popup trigger is checked on press and on release: some platforms (X11)
                    // report it with the press, others with the release.
                    // Right-clicking moves the selection only when a single row is selected, so a
                    // multi-row selection is kept for the popup's actions. The clicked row is
                    // stored even when several rows are selected, and is -1 outside any row.
                    if (e.isPopupTrigger()) {
                        // rowAtPoint gives -1 below the last row; the popup is shown in that case
                        // too.
                        Point p = e.getPoint();
                        selectedRow = getTable().rowAtPoint(p);
                        
                        if (getTable().getSelectedRows().length == 1) {
                            getTable().changeSelection(selectedRow, 0, false, false);
                            buildDetailPanel();
                        }
                        
                        popupMenu.show(e.getComponent(), e.getX(), e.getY());
                    }
                }
            });
            
            // New vertical split with the filter panel on top and the list below; the divider sits
            // 20 pixels under the filter panel's preferred height.
            mainSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, filterPanel,
                    listPanel);
            mainSplitPane
                    .setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.Customer")));
            mainSplitPane.setDividerSize(5);
            mainSplitPane.setContinuousLayout(true);
            mainSplitPane.setDividerLocation(filterPanel.getPreferredSize().height + 20);
            mainSplitPane.updateUI();
            removeAll();
            this.add(mainSplitPane);
            this.doLayout();
            
            // Reselects the stored row on the new table; a change of selection reaches the
            // listener added above and rebuilds the form.
            getTable().changeSelection(selectedRow, 0, false, false);
        } catch (Exception e) {
            new ErrorDialog(null, e, "C2397A1", 1);
        }
    }
    
    // Starts a blank email to the selected row's EMAIL value. The recipient is first saved through
    // EmailSender.saveEmailTemplate with *SMTP, then the mail dialog opens in *FREE mode with the
    // temp folder as target, the profile name E-Mail, plain text and no selected rows. A row must
    // be selected and its email cell must not be null, since both are read without a check.
    protected void sendEmail() {
        String recipient = getTable().getValueAt(getTable().getSelectedRow(),
                findColumnIndex("Email")).toString().trim();
        EmailSender.saveEmailTemplate("*SMTP", recipient, null);
        
        String userProfile = "E-Mail";
        String target = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp";
        String type = "text/plain";
        String path = System.getProperty("user.dir") +
                System.getProperty("file.separator") + "temp" +
                System.getProperty("file.separator") + "settings";
        
        String cls = path + System.getProperty("file.separator") +
                userProfile + ".properties";
        String printSettings = System.getProperty("user.dir") + System.getProperty("file.separator") +
                "temp" + System.getProperty("file.separator") + userProfile;
        
        int[] selectedRow = new int[0];
        EmailSender.showMailDialog("*FREE", new JFrame(), target, userProfile, type, printSettings, "",
                "", selectedRow, true, false, false);
    }

	protected static ArrayList labelPaths;
	
	private static String fileTo;
	
	private static ArrayList<String> labelStrings;
	
	/**
	 * Builds an invoice preview for selectedItems and does nothing when that list is empty. Only
	 * the printer value "*PRINT" sends it to print; any other value just builds the preview.
	 */
	protected static void printInvoices(String printer, String imageName) {
		// An empty selectedItems makes the call do nothing.
		if(selectedItems.size() > 0) {
			
			String handlingPropertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") +
			"profile" +	System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") +
					"properties" + System.getProperty("file.separator") + "handling.properties";
			
			try {
				// handling.properties is read into a new Properties on each call, replacing the
				// one loadProperties filled. If reading fails, the new object stays empty, so
				// InvoiceFile is null unless imageName is given.
				handlingProperties = new Properties();
				handlingProperties.load(new FileInputStream(handlingPropertiesPath));
			} 
			catch (FileNotFoundException fnf) {
				new ErrorDialog(null, fnf, "C2593A1", 1);
			}
			catch(IOException ex) {
				new ErrorDialog(null, ex, "C2595A1", 1);				
			}
			
			if(imageName != null) {
				invoiceFileName = imageName;
			}
			else {
				invoiceFileName = handlingProperties.getProperty("InvoiceFile");
			}
			
			String settingsTemplateFolder = System.getProperty("user.dir") + System.getProperty("file.separator") +
			"template" + System.getProperty("file.separator") + "invoice" + System.getProperty("file.separator") +
			"settings" + System.getProperty("file.separator");
			
			// The preview's settings come from template/invoice/settings/<invoice
			// file>.properties, so invoice file A uses A.properties in that folder.
			String settingsTemplate = settingsTemplateFolder + invoiceFileName + ".properties";
			
			LabelPreview preview = new LabelPreview(invoiceFileName, selectedItems, printer, settingsTemplate, "*SINGLEPAGE");
			if(printer.equals("*PRINT"))
				preview.print();
		}
	}

	// Previews the label panes that generateLabels left in labelPaths, and prints them for the
	// printer value *PRINT, so generateLabels must run first. The label file is imageName or else
	// LabelFile from handling.properties, which is re-read here as in printInvoices, and its
	// settings file is template/label/settings/<label file>.properties.
	protected static void printMultiLabels(String printer, String imageName) {
		
		String handlingPropertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") +
							"profile" +	System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") +
							"properties" + System.getProperty("file.separator") + "handling.properties";
		try {
			handlingProperties = new Properties();
			handlingProperties.load(new FileInputStream(handlingPropertiesPath));
		} 
		catch (FileNotFoundException fnf) {
			new ErrorDialog(null, fnf, "C2593A1", 1);
		}
		catch(IOException ex) {
			new ErrorDialog(null, ex, "C2595A1", 1);				
		}
 	
		if(imageName != null) {
			labelFileName = imageName;
		}
		else {
			labelFileName = handlingProperties.getProperty("LabelFile");
		}
		
		String settingsTemplateFolder = System.getProperty("user.dir") + System.getProperty("file.separator") +
					"template" + System.getProperty("file.separator") + "label" + System.getProperty("file.separator") +
					"settings" + System.getProperty("file.separator");
		
		String settingsTemplate = settingsTemplateFolder + labelFileName + ".properties";
			
		LabelPreview preview = new LabelPreview(labelFileName, labelPaths, printer, settingsTemplate, "*MULTILABEL");
		if(printer.equals("*PRINT"))
			preview.print();
 	
	}
	
	// Fills the label template once per selected view row and collects one rich pane per row in
	// labelPaths for printMultiLabels. The template is read from ProfileManager.labelDir and
	// written, row by row, to the same temp/<label file> path, which is read back before the next
	// row overwrites it.
	protected static void generateLabels(int[] selectedRows, String labelFile) {	
 	
		if(labelFile != null) {
			labelFileName = labelFile;
		}
		else {
			// Without a labelFile argument, LabelFile comes from handlingProperties as last loaded
			// by loadProperties or by one of the print methods.
			labelFileName = handlingProperties.getProperty("LabelFile");	
		}
			
		String labelTemplatePath = ProfileManager.labelDir + System.getProperty("file.separator") + labelFileName;		
				
		labelPaths = new ArrayList();

		String labelName;
		String toName, toCity, toCountry, toZip, street1, street2, emailAddress;
		
		JEditorPane pane = new JEditorPane();
		
		labelStrings = new ArrayList();
		  
		for(int j=0; j < selectedRows.length; j++){
			// Each progress item is the MakingLabelPanel message with [LABEL_STRING] replaced by
			// the row's customer number.
			String labelString = getTable().getValueAt(selectedRows[j], findColumnIndex("CustomerNumber")).toString().trim();
			labelStrings.add(Messages.getMessage("MultiAction.MakingLabelPanel").replace("[LABEL_STRING]", labelString));
		}
		
		if(progressListener != null) {
			progressListener.replacePartialItems(labelStrings);
		} 
		
		if(progressListener != null) {
			progressListener.updatePartialProgress(0, 0, Messages.getMessage("All4Bay.MakingLabelPanel"), labelStrings);
		}		
		
		for(int j=0; j < selectedRows.length; j++) {
			
			if(progressListener != null) {
				// Percent before row j: 4 rows give 0, 25, 50 and 75, and the closing call after
				// the loop reports 100.
				int partialPercent = j*100/selectedRows.length;
				progressListener.updatePartialProgress(j, partialPercent, Messages.getMessage("MultiAction.MakingLabelPanel"), labelStrings);
			}			
			
			labelName = "";
			
			// String.valueOf turns a null cell into "null", which the check maps to "", so empty
			// cells fill their placeholders with nothing. A value whose text is null in any letter
			// case is blanked too.
			Object labelNameObject = (Object)String.valueOf(getTable().getValueAt(selectedRows[j], findColumnIndex("Name"))).trim();
			if(labelNameObject == null || labelNameObject.toString().toLowerCase().equals("null")) {
				labelNameObject = "";
			}	
			labelName = labelNameObject.toString();
			

			Object toNameObject = (Object)String.valueOf(getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingName"))).trim();
			if(toNameObject == null || toNameObject.toString().toLowerCase().equals("null")) {
				toNameObject = "";
			}
			toName = toNameObject.toString();
			
			emailAddress = "";

			Object emailObject = (Object)String.valueOf(getTable().getValueAt(selectedRows[j], findColumnIndex("Email"))).trim();
			if(emailObject == null || emailObject.toString().toLowerCase().equals("null")) {
				emailObject = "";
			}
			emailAddress = emailObject.toString().trim(); 
			
			toCity = "";

			Object toCityObject = (Object)String.valueOf(getTable().getValueAt(selectedRows[j], findColumnIndex("City"))).trim();
			if(toCityObject == null || toCityObject.toString().toLowerCase().equals("null")) {
				toCityObject = "";
			}
			toCity = toCityObject.toString();
			
			String toShippingCity = "";

			Object shippingCityObject = (Object)String.valueOf(getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingCity"))).trim();
			if(shippingCityObject == null || shippingCityObject.toString().toLowerCase().equals("null")) {
				shippingCityObject = "";
			}
			toShippingCity = shippingCityObject.toString();

			
			toCountry = "";
			
			Object toCountryObject = (Object)String.valueOf(getTable().getValueAt(selectedRows[j], findColumnIndex("CountryName"))).trim();
			if(toCountryObject == null || toCountryObject.toString().toLowerCase().equals("null")) {
				toCountryObject = "";
			}
			toCountry = toCountryObject.toString();

			String toShippingCountry = "";
			
			Object toShippingCountryObject = (Object)String.valueOf(getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingCountryName"))).trim();
			if(toShippingCountryObject == null || toShippingCountryObject.toString().toLowerCase().equals("null")) {
				toShippingCountryObject = "";
			}
			toShippingCountry = toShippingCountryObject.toString();
			
			
			toZip = "";

			Object toZipObject = (Object)String.valueOf(getTable().getValueAt(selectedRows[j], findColumnIndex("PostalCode"))).trim();
			if(toZipObject == null || toZipObject.toString().toLowerCase().equals("null")) {
				toZipObject = "";
			}
			toZip = toZipObject.toString();
			
			String toShippingZip = "";

			Object shippingZipObject = (Object)String.valueOf(getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingPostalCode"))).trim();
			if(shippingZipObject == null || shippingZipObject.toString().toLowerCase().equals("null")) {
				shippingZipObject = "";
			}
			toShippingZip = shippingZipObject.toString();
			
			
			street1 = "";
			
			Object street1Object = (Object)String.valueOf(getTable().getValueAt(selectedRows[j], findColumnIndex("Street1"))).trim();
			if(street1Object == null || street1Object.toString().toLowerCase().equals("null")) {
				street1Object = "";
			}
			street1 = street1Object.toString();

			
			String toAddress1 = "";
			
			Object toAddress1Object = (Object)String.valueOf(getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingStreet1"))).trim();
			if(toAddress1Object == null || toAddress1Object.toString().toLowerCase().equals("null")) {
				toAddress1Object = "";
			}
			toAddress1 = toAddress1Object.toString();
			
			
			street2 = "";
			if (getTable().getValueAt(selectedRows[j], findColumnIndex("Street2")) != null){
  
				Object street2Object = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("Street2")).toString().trim();
				if(street2Object == null || street2Object.toString().toLowerCase().equals("null")) {
					street2Object = "";
				}
				street2Object.toString();
			}

			String toAddress2 = "";
			if (getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingStreet2")) != null){
  
				Object toAddress2Object = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingStreet2")).toString().trim();
				if(toAddress2Object == null || toAddress2Object.toString().toLowerCase().equals("null")) {
					toAddress2Object = "";
				}
				toAddress2 = toAddress2Object.toString();
			}
			
			try {
				BufferedReader inputReader = new BufferedReader(new FileReader(labelTemplatePath));
				
				String labelOutputPath = System.getProperty("user.dir") +
				System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + labelFileName;
				
				FileWriter outputReader = new FileWriter(labelOutputPath);
				
				try{
					
					String inputReaderLineString;
					
					while((inputReaderLineString = inputReader.readLine()) != null) {
						
						// Placeholders are filled from the shipping columns: [NAME] and [NA] from
						// ShippingName, [ADDRESS_1] and [AD1] from ShippingStreet1, [ADDRESS_2]
						// and [AD2] from ShippingStreet2, [ZIP_CODE] and [ZC] from
						// ShippingPostalCode, [COUNTRY] and [CO] from ShippingCountryName, and
						// [CITY] from ShippingCity. The long and short forms do not overlap, so
						// their order does not matter.
						inputReaderLineString = inputReaderLineString.replace("[NAME]", toName);
						inputReaderLineString = inputReaderLineString.replace("[NA]", toName);

						inputReaderLineString = inputReaderLineString.replace("[ADDRESS_1]", toAddress1);
						inputReaderLineString = inputReaderLineString.replace("[AD1]", toAddress1);
						
						inputReaderLineString = inputReaderLineString.replace("[ADDRESS_2]", toAddress2);
						inputReaderLineString = inputReaderLineString.replace("[AD2]", toAddress2);

						inputReaderLineString = inputReaderLineString.replace("[ZIP_CODE]", toShippingZip);
						inputReaderLineString = inputReaderLineString.replace("[ZC]", toShippingZip);

						inputReaderLineString = inputReaderLineString.replace("[COUNTRY]", toShippingCountry);
						inputReaderLineString = inputReaderLineString.replace("[CO]", toShippingCountry);

						inputReaderLineString = inputReaderLineString.replace("[CITY]", toShippingCity);
						
									
						//Folder path to get user info to fill in source info
						String registrationPath = System.getProperty("user.dir") 
							+ System.getProperty("file.separator") 
							+ "properties"
							+ System.getProperty("file.separator")
							+ "registration.properties";
						
						//fill in the source info from the registration properties
						
						ProfileTemplate pt = new ProfileTemplate(registrationPath, inputReaderLineString);
						// The second ProfileTemplate pass, with the profile's ebay.properties,
						// works on the text this first pass produced.
						inputReaderLineString = pt.fillTemplate();
						
						
						String ebayPropertiesPath = System.getProperty("user.dir") 
							+ System.getProperty("file.separator") 
							+ "profile"
							+ System.getProperty("file.separator")
							+ ProfileManager.getProfileName()
							+ System.getProperty("file.separator")
							+ "properties"
							+ System.getProperty("file.separator")
							+ "ebay.properties";

						//fill in the ebay information of the profile

						ProfileTemplate pt2 = new ProfileTemplate(ebayPropertiesPath, inputReaderLineString);
						inputReaderLineString = pt2.fillTemplate();
						
						outputReader.write(inputReaderLineString + System.getProperty("line.separator"));
						
					}
				}
				catch(IOException ex) {
					new ErrorDialog(null, ex, "C2565A1", 1);				
				}
				
				// Both files are closed before loadRichPane reads the output, so the pane gets the
				// complete written file.
				inputReader.close();
				outputReader.close();
				
				
				pane.setName(labelName);
				labelPaths.add(LabelPreview.loadRichPane(labelOutputPath));
				
			}
			catch(IOException ex) {
				new ErrorDialog(null, ex, "C2574A1", 1);
			}			
			
		} 
		
		// The closing update reports labelStrings.size()*100 / rows, which is 100 because there is
		// one string per row.
		if(progressListener != null) {
			progressListener.updatePartialProgress(labelStrings.size(), labelStrings.size()*100/selectedRows.length, Messages.getMessage("All4Bay.MultiProgressInvoice"), labelStrings);
		}		

	}

	/**
	 * Copies the text of every value area mapped to the given field into
	 * SoldItemsPanel.fields[treatedRow]. Both names are compared after normalizeKey, so case does
	 * not matter. Each field takes the customer's value of the same meaning: the country name goes
	 * to the ...COUNTRYNAME field, the country code to ...COUNTRY.
	 */
	protected void copyFieldValues(String name, int treatedRow) {
		// Runs once per value area. The registration address fields take the billing columns, the
		// buyer shipping address fields the Shipping columns, the address id CustomerNumber, the
		// buyer email EMail and the item currency Currency. valueAreas must exist, so
		// buildDetailPanel must have run.
		for(int i=0; i < valueAreas.length; i++) {
			String fieldName = CaseInsensitiveMap.normalizeKey(name);
			String valueAreaName = CaseInsensitiveMap.normalizeKey(valueAreas[i].getName());
			
			if( (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_ADDRESSID")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("CustomerNumber_value"))) ||
				(fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("Name_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("Street1_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("Street2_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("PostalCode_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("City_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("State_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("Countryname_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("Country_value"))) || 
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("TelephoneNumber1_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("EMail_value")))||

				(fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingName_value"))) ||
				(fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingStreet1_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingStreet2_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingPostalCode_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingCity_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingState_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingCountryname_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingCountry_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingTelephoneNumber1_value"))) ||
				(fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_ITEM_CURRENCY")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("Currency_value")))) {

					String theValue = valueAreas[i].getText();
					SoldItemsPanel.fields[treatedRow].setText(theValue);
				}
		}
	}

	// Starts its own thread from the constructor. run prints a countdown from 5 to 1 in one-second
	// steps and then an exit line, or an interrupted line if a sleep is interrupted.
	class CountdownThread implements Runnable {
		  String name; // name of thread
		  Thread th;
		  
		  CountdownThread(String tname) {
		    th = new Thread(this, tname);
		    name = tname;
		    System.out.println("New thread: " + th);
		    th.start(); // Start the thread
		  }
		  
		  // This is the entry point for thread.
		  @Override
		  public void run() {
		    try {
		      for(int i = 5; i > 0; i--) {
		        System.out.println(name + ": " + i);
		        Thread.sleep(1000);
		      }
		    } catch (InterruptedException e) {
		      System.out.println(name + " interrupted.");
		    }
		    System.out.println(name + " exiting.");		  
		  }
		}

	/**
	 * Finds the next row whose rowTexts entry contains the search text, starting at
	 * searchPosition. rowTexts needs an entry for every table row.
	 */
	protected void search() {
    	
    	String text = searchField.getText();
    	boolean found = false;
    	
    	if (text != null && !text.trim().equals("")) {

    		// Example with matches on view rows 2 and 7 of 10: the first call selects 2 and sets
    		// the start to 3, and the second selects 7 and sets 8. The third finds nothing and
    		// resets the start to 0 without changing the selection, and the fourth selects 2
    		// again.
    		for(int row = searchPosition; row < this.getTable().getRowCount(); row++) {
    			// The query is lowercased but the row text is not, so rowTexts must already hold
    			// lowercase text for matches to occur.
    			if(rowTexts[this.getTable().convertRowIndexToModel(row)].indexOf(text.toLowerCase()) > -1) {
    			selectedRow = row;
    			this.getTable().changeSelection(selectedRow, 0, false, false);
    			this.buildDetailPanel();
				searchPosition = row+1;
				found=true;
				row = this.getTable().getRowCount();
    			}
    		}
    	}
    	
    	// A blank query leaves found false, so it only resets the start to 0.
    	if(!found || searchPosition >= this.getTable().getRowCount())
			searchPosition = 0;    		
	}

	// Switches between the filtered and unfiltered list, keeping the state in filterAllButton's
	// name: FILTER means a filter is on. Each switch replaces the field with a new button carrying
	// the other icon and name and the same two listeners. actionPerformed, which the click also
	// reaches, puts the current filterAllButton into the search toolbar. Turning the filter off
	// empties filterClause, and turning it on builds it from the search text.
	protected void toggleFilter() {
    	if(filterAllButton.getName().toString().equals("FILTER")) {
    		filterAllButton = IconLoader.createToolbarButton("SoldItems.Filter", "Filter.png");
    		filterAllButton.setName("ALL");
    		filterAllButton.repaint();		
    		filterAllButton.addActionListener(this);
    		
    		filterAllButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg8) {
		    		toggleFilter();
				}  			
    		});
	    		
    		searchButton.setEnabled(true);
    		searchField.setEnabled(true);
    		
    		filterClause = "";
    		filterClause = "";
    	}
    	else {
    		filterAllButton = IconLoader.createToolbarButton("SoldItems.All", "RemoveFilter.png");
    		filterAllButton.setName("FILTER");
    		filterAllButton.repaint();
			filterAllButton.addActionListener(this);
    		
			filterAllButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg8) {
		    		toggleFilter();
				}  			
    		});
	    		
    		// Search is disabled while filtered because rowTexts and searchPosition refer to the
    		// unfiltered rows.
    		searchButton.setEnabled(false);
    		searchField.setEnabled(false);
    		
			String oid = "";
	    	String text = searchField.getText();
	    	
	    	// Example: search text ber matching the rows whose customer numbers are 100 and O'X
	    	// gives CustomerNumber in ('100', 'O''X'). No match, or blank text, gives in
	    	// ('XXXXX'), which lists only a customer numbered XXXXX.
	    	if (text != null && !text.trim().equals("")) {

	    		for(int row = 0; row < this.getTable().getRowCount(); row++) {
	    			if(rowTexts[this.getTable().convertRowIndexToModel(row)].indexOf(text.toLowerCase()) > -1 && this.getTable().getValueAt(row, findColumnIndex("CustomerNumber")) != null) {

	    				// quotes are doubled so the value stays inside its SQL literal
	    				if(oid.equals("")) {
	    					oid += "'"+this.getTable().getValueAt(row, findColumnIndex("CustomerNumber")).toString().trim().replace("'", "''")+"'";
	    				}
	    				else {
	    					oid += ", " + "'"+this.getTable().getValueAt(row, findColumnIndex("CustomerNumber")).toString().trim().replace("'", "''")+"'";
	    				}
	    				
	    			}
	    		}
	    		
	    		if(!oid.equals("")) {
	    			filterClause = "CustomerNumber in (" + oid + ")";    			
	    		}
	    		else {
	    			filterClause = "CustomerNumber in ('XXXXX')";
	    		}
	    	}
	    	else {
	    		filterClause = "CustomerNumber in ('XXXXX')";
			}
    	}
    	
		// buildWhereClause folds the new filterClause into whereClause; loadTable calls it again
		// before its own query.
		buildWhereClause();
	}



	private static String searchCondition = "";

	private static String extraCondition = "";

	private static String storedValue;

	private JButton toolButton;


	// Rebuilds rowTexts from the database rather than the table. The row count sizes the array,
	// then the list columns are read in the stored sort order, each row's non-null values joined
	// with a leading space and lowercased, so 100, null, Berlin gives " 100 berlin". loadTable
	// builds the same texts from the table but adds a space for a null, giving " 100  berlin".
	void loadRows() {
		String query = "";
		try {
			query = CaseInsensitiveMap.normalizeKey("SELECT count(*) FROM CUSTOMER");
			ResultSet rs = statement.executeQuery(query);
			int rowCount = 0;
			while (rs.next())
				rowCount = rs.getInt(1);
			query = CaseInsensitiveMap.normalizeKey("SELECT " + itemNames + " FROM CUSTOMER " + "order by " + SoldItemsPanel2.getSortColumn() + " "
					+ SoldItemsPanel2.getSortType());
			rs = statement.executeQuery(query);
			ResultSetMetaData metadata = rs.getMetaData();
			int columnCount = rs.getMetaData().getColumnCount();
			rowTexts = new String[rowCount];
			int counter = 0;
			while (rs.next()) {
				rowTexts[counter] = "";
				for (int j = 0; j < columnCount; j++) {
					String element = rs.getString(metadata.getColumnLabel(j + 1));
					if (element != null)
						rowTexts[counter] = rowTexts[counter] + " " + element;
					else
						rowTexts[counter] = rowTexts[counter];
				}
				rowTexts[counter] = rowTexts[counter].toLowerCase();
				counter++;
			}
		} catch (Exception ex) {
			new ErrorDialog(null, ex, "C2808A1", 1);
		}
	}

	// Returns the CustomerSort setting. When it is missing or blank, CustomerNumber is stored,
	// store.properties is written, and CustomerNumber is returned; a failed write shows an error
	// dialog, but the default is still returned.
	private static String getSortColumn() {
		String columnName = customerSettings.getProperty("CustomerSort");
		if (columnName == null || columnName.trim().equals(""))
			try {
				columnName = "CustomerNumber";
				customerSettings.setProperty("CustomerSort", String.valueOf(columnName));
				try (FileOutputStream settingsOut = new FileOutputStream(settingsFile)) {
					customerSettings.store(settingsOut, "Properties");
				}
			} catch (FileNotFoundException ex) {
				new ErrorDialog(null, ex, "C3368M1", 1);
			} catch (IOException ex) {
				new ErrorDialog(null, ex, "C3368M1", 1);
			}
		return columnName;
	}

	// Returns the CustomerSortType setting. When it is missing or blank, ASC is stored and written
	// to store.properties and then returned, even if the write fails.
	private static String getSortType() {
		String sortType = customerSettings.getProperty("CustomerSortType");
		if (sortType == null || sortType.trim().equals(""))
			try {
				sortType = "ASC";
				customerSettings.setProperty("CustomerSortType", String.valueOf(sortType));
				try (FileOutputStream settingsOut = new FileOutputStream(settingsFile)) {
					customerSettings.store(settingsOut, "Properties");
				}
			} catch (FileNotFoundException ex) {
				new ErrorDialog(null, ex, "C3368M1", 1);
			} catch (IOException ex) {
				new ErrorDialog(null, ex, "C3368M1", 1);
			}
		return sortType;
	}

	// Rebuilds the table popup: delete, create invoice, show details, hide details, the email
	// template menu and the label template menu. Of the two details items, only the one that flips
	// the current showResults state is visible. The create-invoice item reads createInvoiceButton
	// when clicked, so it uses the button that actionPerformed creates later in the same rebuild.
	public void createPopupMenu() {
		popupMenu = new JPopupMenu();
		deleteItem = new JMenuItem(Messages.getMessage("SoldItems.Delete"));
		createInvoiceItem = new JMenuItem(Messages.getMessage("SoldItems.CreateInvoice2"));
		exportMenuItem = new JMenuItem(Messages.getMessage("SoldItems.ShowDetails"));
		menuItem = new JMenuItem(Messages.getMessage("SoldItems.HideDetails"));
		sendEmailItem = createEmailMenu(Messages.getMessage("SoldItems.SendEmail"));
		printLabelItem = createLabelMenu(Messages.getMessage("SoldItems.PrintLabel"));
		if (SoldItemsPanel2.showResults) {
			exportMenuItem.setVisible(false);
			menuItem.setVisible(true);
		} else {
			exportMenuItem.setVisible(true);
			menuItem.setVisible(false);
		}
		deleteItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SoldItemsPanel2.this.deleteRecord();
			}
		});
		createInvoiceItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SoldItemsPanel2.this.createInvoiceButton.doClick();
			}
		});
		exportMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SoldItemsPanel2.this.toggleDetails();
			}
		});
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SoldItemsPanel2.this.toggleDetails();
			}
		});
		popupMenu.add(deleteItem);
		popupMenu.add(createInvoiceItem);
		popupMenu.add(exportMenuItem);
		popupMenu.add(menuItem);
		popupMenu.add(sendEmailItem);
		popupMenu.add(printLabelItem);
		popupMenu.setLightWeightPopupEnabled(true);
	}

	// Builds two identical menus from the files in the email template folder, each starting with a
	// free-email item that calls sendEmail, and returns emailMenu2. If the folder cannot be
	// listed, both menus stay empty. A file named [INVOICE_DOCUMENT] gets no item, and any other
	// template is sent only when checkTemplate reports no non-customer reserved words. listFiles
	// gives no fixed order, so the item order can vary.
	public JMenu createEmailMenu(String menuTitle) {
		FileFilter imageFilter = new FileFilter() {
			public boolean accept(File f) {
				return (!f.isDirectory());
			}
		};
		emailMenu2 = new JMenu(menuTitle);
		emailMenu = new JMenu(menuTitle);
		File[] templateFiles = new File(emailTemplateDir).listFiles(imageFilter);
		if (templateFiles != null) {
			JMenuItem menuItem2 = new JMenuItem("* FREE EMAIL *");
			JMenuItem menuItem1 = new JMenuItem("* FREE EMAIL *");
			emailMenu2.add(menuItem2);
			emailMenu.add(menuItem1);
			menuItem1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SoldItemsPanel2.this.sendEmail();
				}
			});
			menuItem2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SoldItemsPanel2.this.sendEmail();
				}
			});
			for (int i = 0; i < templateFiles.length; i++) {
				if (templateFiles[i].getName().equals("[INVOICE_DOCUMENT]"))
					continue;
				JMenuItem menuItem = new JMenuItem(templateFiles[i].getName());
				JMenuItem menuItem3 = new JMenuItem(templateFiles[i].getName());
				emailMenu2.add(menuItem);
				emailMenu.add(menuItem3);
				final int index = i;
				final int index1 = 0;
				final int index2 = 1;
				menuItem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (!SoldItemsPanel2.this.checkTemplate("*TEMPLATE", templateFiles[index]))
							SoldItemsPanel.sendDocumentEmail(templateFiles[index], false, true, "*REALEMAIL");
					}
				});
				menuItem3.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (!SoldItemsPanel2.this.checkTemplate("*TEMPLATE", templateFiles[index]))
							SoldItemsPanel.sendDocumentEmail(templateFiles[index], false, true, "*REALEMAIL");
					}
				});
			}
		}
		return emailMenu2;
	}

	// Returns true when the template, or its settings file, uses reserved words that are not customer fields.
	protected boolean checkTemplate(String As, File file) {
		// reservedWords.txt lists one word per non-blank line. A template line fails when it
		// contains any listed word other than a word containing [CU_ or the three email address
		// words, and the first failure shows a message and returns true. After the template
		// itself, the same test runs on <folder>/settings/<name>.properties, with *SETTINGS
		// marking that second pass and stopping the recursion. A missing or unreadable file opens
		// an error dialog and counts as passing, and so does a missing word list, since no word
		// can then fail.
		ArrayList reservedWords = new ArrayList();
		ArrayList reservedWordsLabeled = new ArrayList();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties"
					+ System.getProperty("file.separator") + "reservedWords.txt"));
			int counter = 0;
			try {
				String reservedWord;
				while ((reservedWord = reader.readLine()) != null)
					if (!reservedWord.trim().equals("")) {
						reservedWords.add(reservedWord);
						reservedWordsLabeled.add(String.valueOf(reservedWord) + " (" + Messages.getMessage("ReservedWords." + reservedWord.trim()) + ")");
						counter++;
					}
				reader.close();
			} catch (IOException e) {
				new ErrorDialog(null, e, "RW81A1", 1);
			}
		} catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "RW84A1", 1);
		}
		String reservedWord2 = "";
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			while ((reservedWord2 = reader.readLine()) != null) {
				String line = reservedWord2;
				String reservedWordsInTemplate = "";
				for (int i = 0; i < reservedWords.size(); i++) {
					String reservedWord = (String) reservedWords.get(i);
					reservedWord = reservedWord.trim();
					if (reservedWord == null || reservedWord.trim().equals("") || reservedWord.indexOf("[CU_") != -1 || line.indexOf(reservedWord) <= -1
							|| reservedWord.equals("[BUYER_EMAIL_ADDRESS]") || reservedWord.equals("[EMAIL_COPY_CC]") || reservedWord.equals("[EMAIL_COPY_BCC]"))
						continue;
					String message = Messages.getMessage("Customer.TemplateContainsNonCustomerFields");
					new ErrorDialog(message, null, "C2756M1", 1);
					reader.close();
					return true;
				}
			}
			reader.close();
		} catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "C2731M1", 1);
		} catch (IOException e) {
			new ErrorDialog(null, e, "C2731M1", 1);
		}
		if (As.equals("*SETTINGS"))
			return false;
		String parent = file.getParent();
		String settingsFileName = parent + System.getProperty("file.separator") + "settings" + System.getProperty("file.separator") + file.getName() + ".properties";
		return checkTemplate("*SETTINGS", new File(settingsFileName));
	}

	// Builds two identical menus with one item per file in the label template folder, except
	// [INVOICE_DOCUMENT]. An item generates labels for the table's currently selected rows with
	// that template and opens the preview. labelMenu is returned for the popup, and contextMenu is
	// kept for the label toolbar button. A folder that cannot be listed leaves both menus empty.
	public JMenu createLabelMenu(String menuTitle) {
		FileFilter imageFilter = new FileFilter() {
			public boolean accept(File f) {
				return (!f.isDirectory());
			}
		};
		labelMenu = new JMenu(menuTitle);
		contextMenu = new JMenu(menuTitle);
		final File[] templateFiles = new File(labelTemplateDir).listFiles(imageFilter);
		if (templateFiles != null)
			for (int i = 0; i < templateFiles.length; i++) {
				if (templateFiles[i].getName().equals("[INVOICE_DOCUMENT]"))
					continue;
				JMenuItem menuItem = new JMenuItem(templateFiles[i].getName());
				JMenuItem menuItem3 = new JMenuItem(templateFiles[i].getName());
				labelMenu.add(menuItem);
				contextMenu.add(menuItem3);
				final int index = i;
				final int index1 = 0;
				final int index2 = 1;
				menuItem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						SoldItemsPanel2.generateLabels(SoldItemsPanel2.getTable().getSelectedRows(), templateFiles[index].getName());
						SoldItemsPanel2.printMultiLabels("*PREVIEW", templateFiles[index].getName());
					}
				});
				menuItem3.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						SoldItemsPanel2.generateLabels(SoldItemsPanel2.getTable().getSelectedRows(), templateFiles[index].getName());
						SoldItemsPanel2.printMultiLabels("*PREVIEW", templateFiles[index].getName());
					}
				});
			}
		return labelMenu;
	}

	// Hides or shows resultPanel and swaps the matching menu items and toolbar buttons. Hiding
	// records the list's vertical scroll position, and showing puts mainSplit's divider back in
	// the middle. The selected row is read first and reselected at the end, so the selection
	// survives the switch.
	protected void toggleDetails() {
		selectedRow = getTable().getSelectedRow();
		if (SoldItemsPanel2.showResults) {
			SoldItemsPanel2.showResults = false;
			SoldItemsPanel2.savedScrollPosition = SoldItemsPanel2.detailScroll.getVerticalScrollBar().getValue();
			resultPanel.setVisible(false);
			exportMenuItem.setVisible(true);
			menuItem.setVisible(false);
			hideDetailsButton.setVisible(false);
			showDetailsButton.setVisible(true);
		} else {
			SoldItemsPanel2.showResults = true;
			resultPanel.setVisible(true);
			exportMenuItem.setVisible(false);
			menuItem.setVisible(true);
			hideDetailsButton.setVisible(true);
			showDetailsButton.setVisible(false);
			resultPanel.updateUI();
			mainSplit.setDividerLocation(mainSplit.getSize().width / 2);
		}
		// createInvoiceButton keeps the toolbar button, which the popup's create-invoice item
		// clicks.
		IconLoader.createToolbarButton("SoldItems.CreateInvoice", "CreateInvoice.png");
		IconLoader.createToolbarButton("SoldItems.SendEmail", "Email.png");
		IconLoader.createToolbarButton("SoldItems.PrintLabel", "Label.png");
		exportButton = IconLoader.createToolbarButton("SoldItems.ExportSoldItems", "Export.png");
		getTable().changeSelection(selectedRow, 0, false, false);
		toolBar2.updateUI();
		popupMenu.revalidate();
	}

	// Checks that all given rows agree on having a customer invoice number. One invoiced and two
	// uninvoiced rows give an error message and false, three rows of one kind give true, and an
	// empty array gives true. Each checked row is written into selectedRow, so it ends on the last
	// one.
	private boolean validateSameStatus(int[] selectedRows) {
		int present = 0;
		int notPresent = 0;
		for (int i = 0; i < selectedRows.length; i++) {
			selectedRow = selectedRows[i];
			if (getTable().getValueAt(selectedRow, findColumnIndex("CustomerInvoiceNumber")) != null
					&& !getTable().getValueAt(selectedRow, findColumnIndex("CustomerInvoiceNumber")).toString().trim().equals(""))
				present++;
			else
				notPresent++;
		}
		if (present > 0 && notPresent > 0) {
			new ErrorDialog(Messages.getMessage("Start.BatchWorkAllowedOnylForArticleWithSameStatus"), null, "C3427M1", 1);
			return false;
		}
		return true;
	}

	public class SafeComboBox extends JComboBox implements Serializable {
		public SafeComboBox(ComboBoxModel aModel) {
			super(aModel);
		}

		public SafeComboBox(Object[] items) {
			super(items);
		}

		public SafeComboBox(Vector items) {
			super(items);
		}

		public SafeComboBox() {
		}

		/**
		 * JComboBox compares the model's selection with selectedItemReminder when its contents
		 * change and reports a selection change only if they differ. Clearing the reminder first
		 * makes every content change with a selected item report one, even when the same item
		 * stays selected.
		 */
		public void contentsChanged(ListDataEvent e) {
			this.selectedItemReminder = null;
			super.contentsChanged(e);
		}
	}

	class SelectionTracker implements ActionListener {
		Object previousSelection;

		public void actionPerformed(ActionEvent e) {
			Object currentSelection = ((JComboBox) e.getSource()).getSelectedItem();
			boolean sameSelection = currentSelection.equals(this.previousSelection);
			this.previousSelection = currentSelection;
			if (!"comboBoxEdited".equals(e.getActionCommand()))
				sameSelection = "comboBoxChanged".equals(e.getActionCommand());
		}
	}

	private class NullActionListener implements ActionListener {
		public void actionPerformed(ActionEvent actionevent) {
		}
	}

	// The numbers are Calendar field ids: 1 is YEAR, 3 is WEEK_OF_YEAR and 5 is DAY_OF_MONTH.
	// After clear, setting the current year and the week puts the calendar on that week's first
	// day for the default locale, and adding 6 days gives its last day.
	public void setWeek(int week) {
		this.selectedWeek = week;
		GregorianCalendar cal = new GregorianCalendar();
		int year = cal.get(1);
		cal.clear();
		cal.set(1, year);
		cal.set(3, week);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		this.lastQuery = df.format(cal.getTime());
		cal.add(5, 6);
		this.weekEndDate = df.format(cal.getTime());
	}

	private void buildWhereClause() {
		if (!searchCondition.trim().equals("") && !filterCondition.trim().equals("") && !filterClause.trim().equals(""))
			whereClause = "where " + searchCondition + " and " + filterCondition + " and " + filterClause;
		else if (!searchCondition.trim().equals("") && filterCondition.trim().equals("") && !filterClause.trim().equals(""))
			whereClause = "where " + searchCondition + " and " + filterClause;
		else if (searchCondition.trim().equals("") && !filterCondition.trim().equals("") && !filterClause.trim().equals(""))
			whereClause = "where " + filterCondition + " and " + filterClause;
		else if (!searchCondition.trim().equals("") && !filterCondition.trim().equals("") && filterClause.trim().equals(""))
			whereClause = "where " + searchCondition + " and " + filterCondition;
		else if (searchCondition.trim().equals("") && !filterCondition.trim().equals("") && filterClause.trim().equals(""))
			whereClause = "where " + filterCondition;
		else if (!searchCondition.trim().equals("") && filterCondition.trim().equals("") && filterClause.trim().equals(""))
			whereClause = "where " + searchCondition;
		else if (searchCondition.trim().equals("") && filterCondition.trim().equals("") && !filterClause.trim().equals(""))
			whereClause = "where " + filterClause;
		else if (searchCondition.trim().equals("") && filterCondition.trim().equals("") && filterClause.trim().equals(""))
			whereClause = "";
		else
			whereClause = "";
	}


	/**
	 * Builds the detail panel for the selected row: four tabs of field panels
	 * (details, shipping address, finance, others) and a toolbar below them.
	 */
	public JPanel buildDetailPanel()
	{
		// reset to the default cursor
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

		twoColumnLayout = true;
		selectedTab = 0;

		// With no selected row and an existing tab pane, the tab selection is cleared and the
		// existing resultPanel is returned without running a query. Without a tab pane the panel
		// is built, so a first record can be entered.
		if (getTable().getSelectedRow() == -1 && tabbedPane2 != null) {
			tabbedPane2.setSelectedIndex(-1);
			tabbedPane2.updateUI();
			return resultPanel;
		}
		columnMetaData = null;
		// first find out what types the columns are
		columnTypes = new ArrayList();
		try {
			// check for nulls
			if (getTable().getValueAt(getTable().getSelectedRow(), findColumnIndex("CustomerNumber")) == null) {
				if (leftScrollPane != null) {
					remove(leftScrollPane);
				}
				if (detailsScroll != null) {
					remove(detailsScroll);
				}
				if (financeScroll != null) {
					remove(financeScroll);
				}
				if (othersScroll != null) {
					remove(othersScroll);
				}
				resultPanel.removeAll();
				resultPanel.add(new JLabel(Messages.getMessage("SoldItems.DataError")));
				resultPanel.revalidate();
				return resultPanel;
			}
		} catch (Exception ex) {
			resultPanel.removeAll();
			resultPanel.add(new JLabel(Messages.getMessage("SoldItems.DataError")));
			resultPanel.revalidate();
		}

		String theQuery;
		if (getTable().getRowCount() > 0) {
			final Object invoiceNumber = getTable().getValueAt(getTable().getSelectedRow(), findColumnIndex("CustomerNumber"));
			final Object seqNumber = getTable().getValueAt(getTable().getSelectedRow(), findColumnIndex("CustomerSubNumber"));

			if (invoiceNumber == null || seqNumber == null) {
				resultPanel.removeAll();
				resultPanel.add(new JLabel(Messages.getMessage("SoldItems.DataError")));
				resultPanel.revalidate();
				return resultPanel;
			}

			theQuery = new StringBuilder("SELECT * FROM ").append(tableName).append(" as t1 ").append(" WHERE ").append("CustomerNumber").append(
				" = ").append("'").append(escapeLiteral(getTable().getValueAt(getTable().getSelectedRow(), findColumnIndex("CustomerNumber"))
				.toString().trim())).append("'").append(" and ").append("CustomerSubNumber").append(" = ").append("'").append(escapeLiteral(getTable().
				getValueAt(
					getTable()
					.getSelectedRow(), findColumnIndex("CustomerSubNumber")).toString().trim())).append("'").append(" order by ").append(
						getSortColumn()).append(" ").append(getSortType()).toString();
		} else {
			theQuery = new StringBuilder("SELECT * FROM ").append(tableName).toString();
		}

		try {
			// check for case insensitive
			theQuery = CaseInsensitiveMap.normalizeKey(theQuery);
			resultSet2 = statement.executeQuery(theQuery);
			columnMetaData = resultSet2.getMetaData();
			columnCount = columnMetaData.getColumnCount();
		} catch (SQLException e) {
			new ErrorDialog(null, e, "C4062A1", 2);
		}

		// fieldCount is the last field index, and the modify loop runs up to and including it.
		// With 12 columns it writes fields 0 to 11.
		fieldCount = columnCount - 1;

		JPanel fieldPanel = new JPanel();

		if (leftScrollPane != null) {
			remove(leftScrollPane);
		}
		if (detailsScroll != null) {
			remove(detailsScroll);
		}
		if (financeScroll != null) {
			remove(financeScroll);
		}
		if (othersScroll != null) {
			remove(othersScroll);
		}
		fieldLabels = new JLabel[columnCount];
		valueAreas = new JTextArea[columnCount];

		tabbedPane2 = new JTabbedPane();

		shippingPanel = new JPanel();
		detailsPanel = new JPanel();
		financePanel = new JPanel();
		othersPanel = new JPanel();

		GridBagConstraints shippingConstraints = new GridBagConstraints();
		GridBagConstraints detailsConstraints = new GridBagConstraints();
		GridBagConstraints financeConstraints = new GridBagConstraints();
		GridBagConstraints othersConstraints = new GridBagConstraints();

		detailsPanel.setLayout(new GridBagLayout());
		shippingPanel.setLayout(new GridBagLayout());
		financePanel.setLayout(new GridBagLayout());
		othersPanel.setLayout(new GridBagLayout());
		tabbedPane2.setLayout(new BorderLayout());
		tabbedPane2.removeAll();
		shippingPanel.removeAll();
		detailsPanel.removeAll();
		financePanel.removeAll();
		othersPanel.removeAll();

		tabbedPane2.updateUI();

		if (tabbedPane2 != null) {
			remove(tabbedPane2);
		}

		customerPanel = new JPanel();
		fieldPanel2 = new JPanel();
		fieldPanel3 = new JPanel();
		fieldPanel4 = new JPanel();
		fieldPanel5 = new JPanel();
		fieldPanel6 = new JPanel();
		fieldPanel7 = new JPanel();
		buttonPanel = new JPanel();
		fieldPanel9 = new JPanel();
		fieldPanel10 = new JPanel();
		customerNumberPanel = new JPanel();
		fieldPanel12 = new JPanel();
		contactPanel = new JPanel();
		fieldPanel14 = new JPanel();
		fieldPanel15 = new JPanel();
		bankPanel = new JPanel();
		fieldPanel17 = new JPanel();
		fieldPanel18 = new JPanel();
		fieldPanel19 = new JPanel();
		fieldPanel20 = new JPanel();
		datePanel = new JPanel();
		for (int i = 0; i < constraintsCache.length; i++) {
			gridUsage[i] = 0;
			constraintsCache[i] = new GridBagConstraints();
			constraintsCache[i].insets = new Insets(1, 1, 1, 1);
		}

		customerPanel.setLayout(new GridBagLayout());
		fieldPanel2.setLayout(new GridBagLayout());
		fieldPanel3.setLayout(new GridBagLayout());
		fieldPanel4.setLayout(new GridBagLayout());
		fieldPanel5.setLayout(new GridBagLayout());
		fieldPanel6.setLayout(new GridBagLayout());
		fieldPanel7.setLayout(new GridBagLayout());
		buttonPanel.setLayout(new GridBagLayout());
		fieldPanel9.setLayout(new GridBagLayout());
		fieldPanel10.setLayout(new GridBagLayout());
		customerNumberPanel.setLayout(new GridBagLayout());
		fieldPanel12.setLayout(new GridBagLayout());
		contactPanel.setLayout(new GridBagLayout());
		fieldPanel14.setLayout(new GridBagLayout());
		fieldPanel15.setLayout(new GridBagLayout());
		bankPanel.setLayout(new GridBagLayout());
		fieldPanel17.setLayout(new GridBagLayout());
		fieldPanel18.setLayout(new GridBagLayout());
		fieldPanel19.setLayout(new GridBagLayout());
		fieldPanel20.setLayout(new GridBagLayout());
		datePanel.setLayout(new GridBagLayout());

		customerPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel1")));
		fieldPanel2.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel2")));
		fieldPanel3.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel3")));
		fieldPanel4.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel4")));
		fieldPanel5.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel5")));
		fieldPanel6.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel6")));
		fieldPanel7.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel7")));
		buttonPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel8")));
		fieldPanel9.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel9")));
		fieldPanel10.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel10")));
		customerNumberPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel11")));
		fieldPanel12.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel12")));
		contactPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel13")));
		fieldPanel14.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel14")));
		fieldPanel15.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel15")));
		bankPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel16")));
		fieldPanel17.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel17")));
		fieldPanel18.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel18")));
		fieldPanel19.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel19")));
		fieldPanel20.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel20")));

		datePanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel21")));

		rowIndex = -1;
		int resultsRowCount = 0;
		try {
			while (resultSet2 != null && resultSet2.next()) {
				resultsRowCount++;
				populateFields(false);
			}

			if (resultsRowCount == 0) {
				populateFields(true);
			}

			int shippingGridPos = 0;
			int detailsGridPos = 0;
			int financeGridPos = 0;
			int othersGridPos = 0;

			shippingConstraints.fill = GridBagConstraints.BOTH;
			shippingConstraints.insets = new Insets(5, 5, 5, 5);
			shippingConstraints.anchor = GridBagConstraints.LINE_START;
			shippingConstraints.gridx = 0; // column0 or column 1
			shippingConstraints.gridy = detailsGridPos++; // row
			shippingConstraints.weightx = 1.0;
			shippingConstraints.weighty = 0.0;
			shippingConstraints.gridwidth = 2;
			shippingConstraints.gridheight = 1;

			if (customerNumberPanel.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(customerNumberPanel, shippingConstraints);
			}

			shippingConstraints.fill = GridBagConstraints.BOTH;
			shippingConstraints.insets = new Insets(5, 5, 5, 5);
			shippingConstraints.anchor = GridBagConstraints.LINE_START;
			shippingConstraints.gridx = 0; // column0 or column 1
			shippingConstraints.gridy = detailsGridPos++; // row
			shippingConstraints.weightx = 1.0;
			shippingConstraints.weighty = 0.0;
			shippingConstraints.gridwidth = 1;
			shippingConstraints.gridheight = 1;
			if (twoColumnLayout) {
				shippingConstraints.gridwidth = 1;
				shippingConstraints.gridx = 0;
				shippingConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
				if (fieldPanel12.getComponents().length > 0) {
					// In two-column mode fieldPanel12 and contactPanel share one row. The left one
					// leaves the counter as it is, and only the right one advances it.
					shippingConstraints.gridy = detailsGridPos; // row
					detailsPanel.add(fieldPanel12, shippingConstraints);
				}

				shippingConstraints.fill = GridBagConstraints.HORIZONTAL;
				shippingConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
				shippingConstraints.gridx = 1;
				shippingConstraints.gridwidth = 1;
				if (contactPanel.getComponents().length > 0) {
					shippingConstraints.gridy = detailsGridPos++; // row
					detailsPanel.add(contactPanel, shippingConstraints);
				}
			} else {
				shippingConstraints.gridwidth = 2;
				shippingConstraints.gridx = 0;
				shippingConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
				if (fieldPanel12.getComponents().length > 0) {
					shippingConstraints.gridy = detailsGridPos++; // row
					detailsPanel.add(fieldPanel12, shippingConstraints);
				}
			}
			shippingConstraints.gridwidth = 2;
			shippingConstraints.gridx = 0;
			shippingConstraints.anchor = GridBagConstraints.LINE_START;
			if (fieldPanel20.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel20, shippingConstraints);
			}
			if (fieldPanel10.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel10, shippingConstraints);
			}
			if (customerPanel.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(customerPanel, shippingConstraints);
			}
			if (fieldPanel6.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel6, shippingConstraints);
			}

			if (fieldPanel7.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel7, shippingConstraints);
			}

			if (fieldPanel9.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel9, shippingConstraints);
			}
			if (fieldPanel14.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel14, shippingConstraints);
			}

			if (fieldPanel15.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel15, shippingConstraints);
			}

			final int shippingCount = fieldPanel17.getComponents().length;

			// used to fill vertical space with the following empty panel:
			shippingConstraints.weighty = 2.00;
			shippingConstraints.fill = GridBagConstraints.BOTH;
			shippingConstraints.insets = new Insets(5, 5, 5, 5);
			shippingConstraints.gridy = detailsGridPos++; // row
			detailsPanel.add(new JPanel(), shippingConstraints);

			// shipping panel
			detailsConstraints.fill = GridBagConstraints.BOTH;
			detailsConstraints.insets = new Insets(5, 5, 5, 5);
			detailsConstraints.gridx = 0; // column0 or column 1
			detailsConstraints.gridy = shippingGridPos; // row
			detailsConstraints.weightx = 1.0;
			detailsConstraints.weighty = 1.0;
			detailsConstraints.gridwidth = 2;
			detailsConstraints.gridheight = 1;

			// shipping
			detailsConstraints.fill = GridBagConstraints.HORIZONTAL;
			detailsConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
			detailsConstraints.gridx = 0; // column0 or column 1
			detailsConstraints.gridwidth = 2;
			if (fieldPanel18.getComponents().length > 0) {
				detailsConstraints.gridy = shippingGridPos++; // row
				shippingPanel.add(fieldPanel18, detailsConstraints);
			}
			if (fieldPanel3.getComponents().length > 0) {
				detailsConstraints.gridy = shippingGridPos++; // row
				shippingPanel.add(fieldPanel3, detailsConstraints);
			}
			if (fieldPanel5.getComponents().length > 0) {
				detailsConstraints.gridy = shippingGridPos++; // row
				shippingPanel.add(fieldPanel5, detailsConstraints);
			}

			detailsConstraints.fill = GridBagConstraints.HORIZONTAL;
			detailsConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
			detailsConstraints.gridx = 0; // column0 or column 1
			detailsConstraints.gridwidth = 1;
			detailsConstraints.weightx = 1.0;
			detailsConstraints.weighty = 0.0;
			if (fieldPanel4.getComponents().length > 0) {
				detailsConstraints.gridy = shippingGridPos++; // row
				shippingPanel.add(fieldPanel4, detailsConstraints);
			}

			detailsConstraints.fill = GridBagConstraints.HORIZONTAL;
			detailsConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
			detailsConstraints.gridx = 0; // column0 or column 1
			detailsConstraints.gridwidth = 1;
			if (fieldPanel2.getComponents().length > 0) {
				detailsConstraints.gridy = shippingGridPos++; // row
				shippingPanel.add(fieldPanel2, detailsConstraints);
			}

			// used to fill vertical space with the following empty panel:
			detailsConstraints.weighty = 2.0;
			detailsConstraints.fill = GridBagConstraints.BOTH;
			detailsConstraints.insets = new Insets(5, 5, 5, 5);
			detailsConstraints.gridy = shippingGridPos++; // row
			shippingPanel.add(new JPanel(), detailsConstraints);

			// finance
			financeConstraints.fill = GridBagConstraints.HORIZONTAL;
			financeConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
			financeConstraints.insets = new Insets(5, 5, 5, 5);
			financeConstraints.gridx = 0; // column0 or column 1
			financeConstraints.gridwidth = 1;
			financeConstraints.weightx = 1.0;
			financeConstraints.weighty = 0.0;
			financeConstraints.gridheight = 1;
			if (buttonPanel.getComponents().length > 0) {
				financeConstraints.gridy = financeGridPos++; // row
				financePanel.add(buttonPanel, financeConstraints);
			}
			if (bankPanel.getComponents().length > 0) {
				financeConstraints.gridy = financeGridPos++; // row
				financePanel.add(bankPanel, financeConstraints);
			}
			if (fieldPanel19.getComponents().length > 0) {
				financeConstraints.gridy = financeGridPos++; // row
				financePanel.add(fieldPanel19, financeConstraints);
			}

			// used to fill vertical space with the following empty panel:
			financeConstraints.weighty = 2.0;
			financeConstraints.fill = GridBagConstraints.BOTH;
			financeConstraints.insets = new Insets(5, 5, 5, 5);
			financeConstraints.gridy = financeGridPos++; // row
			financePanel.add(new JPanel(), financeConstraints);

			// others
			othersConstraints.fill = GridBagConstraints.BOTH;
			othersConstraints.insets = new Insets(5, 5, 5, 5);
			othersConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
			othersConstraints.gridx = 0; // column0 or column 1
			othersConstraints.gridy = othersGridPos++; // row
			othersConstraints.weightx = 1.0;
			othersConstraints.weighty = 0.0;
			othersConstraints.gridwidth = 1;
			othersConstraints.gridheight = 1;

			if (datePanel.getComponents().length > 0) {
				othersConstraints.gridy = othersGridPos++; // row
				othersPanel.add(datePanel, othersConstraints);
			}

			othersConstraints.weighty = 1.0;
			if (fieldPanel17.getComponents().length > 0) {
				othersConstraints.gridy = othersGridPos++; // row
				othersPanel.add(fieldPanel17, othersConstraints);
			}
			// used to fill vertical space with the following empty panel:
			othersConstraints.weighty = 2.0;
			othersConstraints.fill = GridBagConstraints.BOTH;
			othersConstraints.insets = new Insets(5, 5, 5, 5);
			othersConstraints.gridy = othersGridPos++; // row
			othersPanel.add(new JPanel(), othersConstraints);

		} catch (SQLException e) {
			new ErrorDialog(null, e, "C4409A1", 1);
		}

		toolBar = new JToolBar();
		toolBar.setFloatable(false);
		JButton toolbarButton = IconLoader.createToolbarButton("Start.Copy", "Copy.png");

		toolBar.add(toolbarButton);

		ActionListener copyListener =
			new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent) {
				saveNewRecord(false);
			}
		};

		toolbarButton.addActionListener(copyListener);

		toolbarButton = IconLoader.createToolbarButton("SoldItems.Modify", "Save.png");
		toolBar.add(toolbarButton);

		ActionListener modifyListener =
			new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent) {
				inputComplete = true;

				if (checkRequiredFields(tabbedPane2) == true) {
					String qs = "";
					String q1 = "";
					String q2 = "";
					final int counter = getTable().getSelectedRow() + 1;
					String l = "XXXXX";
					String m = "XXXXX";

					for (int x = 0; x <= fieldCount; x++) {
						String s = valueAreas[x].getText();
						if (CaseInsensitiveMap.normalizeKey(fieldLabels[x].getName()).equals(CaseInsensitiveMap.normalizeKey("CustomerNumber"))) {
							l = CaseInsensitiveMap.normalizeKey(s);
						}
						if (CaseInsensitiveMap.normalizeKey(fieldLabels[x].getName()).equals(CaseInsensitiveMap.normalizeKey(
							 "CustomerSubNumber"))) {
							m = CaseInsensitiveMap.normalizeKey(s);
						}
					}

					// A count above zero stops the update with a not-unique message, unless l
					// equals datePattern or the keys are those of the selected row.
					final int rc = countCustomers(l, m);
					final boolean sameKey = l.trim().equals(CaseInsensitiveMap.normalizeKey(getTable().getValueAt(getTable().getSelectedRow(),
						findColumnIndex("CustomerNumber")).toString().trim())) && m.trim().equals(CaseInsensitiveMap.normalizeKey(getTable()
						.getValueAt(getTable().getSelectedRow(), findColumnIndex("CustomerSubNumber")).toString().trim()));
					if (! (l.equals(datePattern))) {
						if (rc > 0 && !sameKey) {
							JOptionPane.showMessageDialog(null, Messages.getMessage("SoldItems.NotUniqueKey"),
														  Messages.getMessage("Customer.NewRecord"), JOptionPane.ERROR_MESSAGE);
							return;
						}
					}

					for (int x = 0; x <= fieldCount; x++) {
						String s = valueAreas[x].getText();
						if (indexOf(decimalFields, fieldLabels[x].getName()) > -1 && !s.equals("")) {
							NumberFormat curren = NumberFormat.getNumberInstance(Locale.getDefault());
							float floatNumber = 0;
							try {
								floatNumber = curren.parse(s).floatValue();
							} catch (ParseException ex) {
								new ErrorDialog(null, ex, "C4518A1", 1);
							}
							s = String.valueOf(floatNumber);
						}

						if (s != null) {
							if (columnTypes.get(x).equals("INTEGER")) {
								sqlQuote = isNumericLiteral(s) ? "" : "'";
							} else if (columnTypes.get(x).equals("DECIMAL")) {
								sqlQuote = isNumericLiteral(s) ? "" : "'";
							} else if (columnTypes.get(x).equals("TIMESTAMP")) {
								sqlQuote = "'";
							} else {
								sqlQuote = "'";
							}
						}

						// check for null
						if (s == null || s.trim().equals("")) {
							s = "";
							sqlQuote = "'";
						}

						if (CaseInsensitiveMap.normalizeKey(fieldLabels[x].getName()).equals(CaseInsensitiveMap.normalizeKey("CustomerNumber"))) {
							s = CaseInsensitiveMap.normalizeKey(s);
						}
						if (CaseInsensitiveMap.normalizeKey(fieldLabels[x].getName()).equals(CaseInsensitiveMap.normalizeKey(
							 "ModificationDate"))) {
							s = "CURRENT_TIMESTAMP";
							sqlQuote = "";
						}

						final String literal = sqlQuote.length() > 0 ? escapeLiteral(s) : s;

						if (x == 0) {
							q1 = fieldLabels[x].getName();
							q2 = fieldLabels[x].getName() + " = " + sqlQuote + literal + sqlQuote;
						}

						if (x == 0) {
							continue;
						}

						q1 = q1 + ", " + fieldLabels[x].getName();
						q2 = q2 + ", " + fieldLabels[x].getName() + " = " + sqlQuote + literal + sqlQuote;
					}

					String sql = "";

					String sort = "";
					if (tableName.equals("XXX_CUSTOMER")) {
						sort = "ORDER BY CustomerNumber ASC";
					}

					sql = "update " + tableName + " set " + q2 +
						  " WHERE " + "CustomerNumber" + " = " + "'" + escapeLiteral(getTable().getValueAt(getTable().getSelectedRow(),
						findColumnIndex(
							"CustomerNumber")).toString().trim()) + "'" + " and " + "CustomerSubNumber" + " = " + "'" + escapeLiteral(getTable().
						getValueAt(getTable().
								   getSelectedRow(), findColumnIndex("CustomerSubNumber")).toString().trim()) + "'";

					executeUpdate(sql);

					refreshButton.doClick();
				} else { // compulsory field empty
					showIncompleteMessage();
				}
			}
		};

		toolbarButton.addActionListener(modifyListener);

		toolbarButton = IconLoader.createToolbarButton("SoldItems.DeleteContent", "RemoveContent.png");
		toolBar.add(toolbarButton);
		ActionListener deleteContentListener =
			new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent) {
				clearAllFields();
			}

		};

		toolbarButton.addActionListener(deleteContentListener);

		deleteButton = IconLoader.createToolbarButton("SoldItems.DeleteRecord", "Remove.png");

		ActionListener deleteListener =
			new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent) {
				deleteRecord();
			}

		};

		deleteButton.addActionListener(deleteListener);
		detailsScroll = new JScrollPane(detailsPanel);
		leftScrollPane = new JScrollPane(shippingPanel);
		financeScroll = new JScrollPane(financePanel);
		othersScroll = new JScrollPane(othersPanel);

		detailsScroll.getVerticalScrollBar().getModel().setValue(0);
		leftScrollPane.getVerticalScrollBar().getModel().setValue(0);
		financeScroll.getVerticalScrollBar().getModel().setValue(0);
		othersScroll.getVerticalScrollBar().getModel().setValue(0);

		tabbedPane2.add(detailsScroll, Messages.getMessage("Customer.Details"), 0);
		tabbedPane2.add(leftScrollPane, Messages.getMessage("Customer.ShippingAddress"), 1);
		tabbedPane2.add(financeScroll, Messages.getMessage("Customer.Finance"), 2);
		tabbedPane2.add(othersScroll, Messages.getMessage("Customer.Others"), 3);

		tabbedPane2.setSelectedIndex(selectedTab);

		tabbedPane2.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				selectedTab = tabbedPane2.getSelectedIndex();
				tabbedPane2.getSelectedIndex();
			}
		});

		resultPanel.removeAll();
		resultPanel.setLayout(new BoxLayout(resultPanel, BoxLayout.Y_AXIS));

		resultPanel.setLayout(new GridBagLayout());
		GridBagConstraints resultConstraints = new GridBagConstraints();
		resultConstraints.fill = GridBagConstraints.BOTH;
		resultConstraints.weightx = 1.0;
		resultConstraints.weighty = 1.0;
		resultConstraints.gridwidth = 1;
		resultConstraints.gridx = 0;
		resultConstraints.gridy = 0;
		resultPanel.add(tabbedPane2, resultConstraints);
		resultConstraints.weighty = 0;
		resultConstraints.gridy = 1;
		resultPanel.add(toolBar, resultConstraints);

		tabbedPane2.setPreferredSize(new Dimension(resultPanel.getSize().width - (10), resultPanel.getSize().height));
		toolBar.setBorder(BorderFactory.createTitledBorder(""));

		resultPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.Details")));

		final int panelWidth = ProfileManager.leftSplitPane.getWidth() - ProfileManager.leftSplitPane.getDividerSize() -
			ProfileManager.leftSplitPane.getLeftComponent().getWidth();

		resultPanel.setSize(
			panelWidth,
			0);
		detailScroll.revalidate();
		if (mainSplit != null) {
			mainSplit.setDividerLocation(mainSplit.getSize().width / 2);
		}
		return resultPanel;
	}

	private static boolean isNumericLiteral(String value) {
		try {
			new BigDecimal(value.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static String escapeLiteral(String value) {
		return value.replace("'", "''");
	}

	static ArrayList columnTypes = new ArrayList<>();
	protected String sqlQuote;

	private static String lastValue;
	private static int selectionCount = 0;
	private JScrollPane othersScroll;

	private static ResultSet r1 = null;
	private String sql;
	private boolean tabHighlighted;
	private static String fileContent;

	private static DateFormat df;

	private void populateFields(boolean clearFields) {

		for (int i = 1; i <= columnCount; i++) { 
			try {
				rowIndex++;
				columnTypes.add(rowIndex, resultSet2.getMetaData().getColumnTypeName(i));
				String key = columnMetaData.getColumnLabel(i);
				Messages.getMessage(key);
				String value;
				if (clearFields)
					value = "";
				else
					value = resultSet2.getString(key);
				int width = columnMetaData.getColumnDisplaySize(i);
				if (key != null && rowIndex < fieldLabels.length) {
					String viewLabelKey = Messages.getMessage(key);
					 
					fieldLabels[rowIndex] = new JLabel();
					fieldLabels[rowIndex].setName(key);
					fieldLabels[rowIndex].setText(splitCamelCase(viewLabelKey));

					valueAreas[rowIndex] = new JTextArea();
					valueAreas[rowIndex].setName(key + "_value");
					valueAreas[rowIndex].setLineWrap(true);
					valueAreas[rowIndex].setWrapStyleWord(true);
					valueAreas[rowIndex].setDocument(new LengthLimitedDocument(
							width));

					value = formatValue(key, value);

					if (key.equals("ORDERTRANSACTION_ORDER_ORDERID") && value != null) {
						if (!value.equals("")); 
					}

					twoColumnLayout = true;
					valueAreas[rowIndex].setText(value);

					// Determine the path of the invoice file for this invoice number
					if (CaseInsensitiveMap.normalizeKey(key).trim()
							.equals(CaseInsensitiveMap.normalizeKey("CustomerInvoiceNumber"))
							&& value != null && !value.trim().equals("")) {

						String invoiceFilePath = System.getProperty("user.dir")
								+ System.getProperty("file.separator");
						invoiceFilePath = invoiceFilePath + "template"
								+ System.getProperty("file.separator");
						invoiceFilePath = invoiceFilePath + "invoice"
								+ System.getProperty("file.separator");
						invoiceFilePath = invoiceFilePath
								+ handlingProperties.getProperty("InvoiceFile");
						File invoiceFile = new File(invoiceFilePath);
						if (FileReplacer.getContentType(invoiceFile)
								.equals("text/html")) {
							fileExtension = ".html";
						} else {
							fileExtension = ".txt";
						}
						/** The place where the invoice files are kept **/
						filterText = invoiceProperties
								.getProperty("InvoiceDirectory")
								+ System.getProperty("file.separator")
								+ value.trim() + fileExtension;
						File file = new File(filterText);
						try {
							filterText = file.getCanonicalPath();
						} catch (IOException e) {
							new ErrorDialog(null, e, "C4282A1", 1);
						}
					}

					addFieldRow(rowIndex, key, viewLabelKey, value);
				}
			} catch (SQLException e) {
				new ErrorDialog(null, e, "C3813M1", 1);
			}
		}
	}

	protected void clearAllFields() {
		int n = -1;
		while (n == -1) {
			String[] options = { Messages.getMessage("SoldItems.Yes"),
					Messages.getMessage("SoldItems.Cancel") };
			n = JOptionPane
					.showOptionDialog(
							ProfileManager.mainFrame,
							Messages.getMessage("SoldItems.DeleteAllRecordContentReally"),
							Messages.getMessage("SoldItems.Filter"), JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.PLAIN_MESSAGE, null, options,
							options[0]);

			switch (n) {
			case JOptionPane.YES_OPTION: {
				for (int j = 0; j <= fieldCount; j++) {
					if (j > 1) {
						valueAreas[j].setText("");
					}
				}
				break;
			}
			case JOptionPane.NO_OPTION: {
				break;
			}
			default: {
				JOptionPane.showMessageDialog(null, Messages.getMessage("SoldItems.ChooseAValidOption"));
				break;
			}
			}
		}
	}

	protected void newRecord() {
		activeRow = -1;

		int j = -1;
		if (getTable() != null && getTable().getRowCount() > -1)
			j = getTable().getSelectedRow();
		buildDetailPanel();
		JTabbedPane topPane = tabbedPane2;
		if (toolBar != null)
			topPane.remove(toolBar);
		if (topPane != null) {
			topPane.setSelectedIndex(0);
			resetFields(topPane);
			setValueByName(topPane, "CustomerNumber_value", nextCustomerNumber());
		}
		int x = 1;
		String[] options = { Messages.getMessage("SoldItems.OK"), Messages.getMessage("SoldItems.Cancel") };
		Integer response;
		responseDialog = new OptionDialog();
		responseDialog.setModal(true);
		responseDialog.setSize(new Dimension(382, 360));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int screenHeight = (int) (screenSize.height * .75);
		int screenWidth = (int) (screenSize.width * .75);
		responseDialog.setPreferredSize(new Dimension(screenWidth, screenHeight));
		JScrollPane scrollPane = new JScrollPane(topPane);
		while (x == 1) {
			responseDialog.configure(Messages.getMessage("Customer.NewRecord"), options, scrollPane, true);
			responseDialog.display();
			Object result = responseDialog.getResult();
			response = 1;
			if (result != null)
				response = (Integer) result;
			switch (response) {
			case 0: {
				inputComplete = true;
				if (!checkRequiredFields(tabbedPane2)) {
					x = 1;
					showIncompleteMessage();
				} else {
					saveNewRecord(true);
					x = 0;
				}
				break;
			}
			case 1: {
				buildDetailPanel();
				x = 0;
				break;
			}
			default: {
				JOptionPane.showMessageDialog(null,
						"Unexpected response " + response);
			}
			}
		}
		if (j > -1 && activeRow == -1) {
			getTable().changeSelection(-1, 0, false, false);
			getTable().changeSelection(j, 0, false, false);
		}
		toolBar.setVisible(true);
	}

	private void showIncompleteMessage() {
		Toolkit.getDefaultToolkit().beep();
		JOptionPane.showMessageDialog(null,
			Messages.getMessage("BuildTable.InputFieldsAreNotCompleted"),
			Messages.getMessage("BuildTable.InputError"),
			JOptionPane.ERROR_MESSAGE);
	}

	private String nextCustomerNumber() {
		String max = "1";
		String cndecimal = "1";
		try {
			int decimalposition = 0;
			sql = "select CUSTOMERNUMBER from CUSTOMER";
			sql = CaseInsensitiveMap.normalizeKey(sql);
			ResultSet rs = statement.executeQuery(sql);
			int cnmax = 1;
			while (rs.next()) {
				cndecimal = rs.getString(1);
				if (cndecimal == null) {
					cndecimal = "1";
				}
				else {
					String cn1 = "";
					decimalposition = 0;
					Matcher m = Pattern.compile("\\D").matcher(cndecimal);
					if (m.find()) {
						decimalposition = m.start();
					}
					if (decimalposition > 0)
						cn1 = cndecimal.substring(0, decimalposition);
					else {
						m = Pattern.compile("\\d").matcher(cndecimal);
						while (m.find()) {
							cn1 = cn1 + m.group();
						}
					}
					int cnint = Integer.valueOf(cn1).intValue();
					cnint++;
					if (cnint > cnmax)
						cnmax = cnint;
				}
			}
			return String.valueOf(cnmax);
		} catch (Exception e) {
			new ErrorDialog(null, e, "C1498A1", 1);
		}
		return cndecimal;
	}

	private void resetFields(Container container) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (((Container) components[i]).getComponents().length > -1)
				resetFields((Container) components[i]);
			if (components[i] instanceof JTextArea
					|| components[i] instanceof JTextField) {
				((JTextArea) components[i]).setText("");
				((JTextArea) components[i])
						.setMargin(new java.awt.Insets(2, 5, 2, 5));
				((JTextArea) components[i]).setBorder(BorderFactory
						.createTitledBorder(""));
			}
			if (components[i] instanceof JLabel) {
				styleComponent((JLabel) components[i], Color.black);
			}
		}
	}

	private void styleComponent(Component x, Color color) {
		for (int j = 0; j < customerColumns.length; j++) {
			String name = x.getName();
			if ((x instanceof JTextArea || x instanceof JTextField)
					&& CaseInsensitiveMap.normalizeKey(name).equals(
							CaseInsensitiveMap.normalizeKey(customerColumns[j] + "_value"))) {
				((JTextArea) x).setBorder(new LineBorder(color));
			}
			if (name != null && x instanceof JLabel
					&& CaseInsensitiveMap.normalizeKey(name).equals(
							CaseInsensitiveMap.normalizeKey(customerColumns[j]))) {
				((JLabel) x).setFont(labelFont.deriveFont(labelFont.getStyle()
						^ Font.BOLD));
			}
		}
	}

	private void setValueByName(Container x, String key, String value) {
		Component[] components = x.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (((Container) components[i]).getComponents().length > -1)
				setValueByName((Container) components[i], key, value);
			if ((components[i] instanceof JTextArea || components[i] instanceof JTextField)
					&& CaseInsensitiveMap.normalizeKey(((JTextArea)components[i]).getName()).equals(CaseInsensitiveMap.normalizeKey(key))) {
				((JTextArea) components[i]).setText(value);				
			}
		}
	}

	private boolean checkRequiredFields(Container container) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (((Container) components[i]).getComponents().length > -1)
				checkRequiredFields((Container) components[i]);
			if (components[i] instanceof JTextArea) {
				if (((JTextArea) components[i]).getName() != null) {
					String text = ((JTextArea) components[i]).getText();
					markFieldIfEmpty(components[i], Color.red);
					dirty = true;
				}
			}
		}
		return this.inputComplete;
	}

	private void markTabInvalid(Component x, String name) {
		if (!dirty)
			return;
		if (x instanceof JScrollPane && x.getParent() != null
				&& x.getParent() instanceof JTabbedPane) {
			tabHighlighted = false;
			int i = ((JTabbedPane) x.getParent()).getComponentZOrder(x);
			((JTabbedPane) x.getParent()).setBackgroundAt(i, Color.red);
			dirty = false;
		} else {
			if (dirty) {
				if (x.getParent() != null)
					markTabInvalid(x.getParent(), name);
			}
		}
	}

	private void markFieldIfEmpty(Component x, Color color) {
		for (int j = 0; j < customerColumns.length; j++) {
			String name = x.getName();
			if ((x instanceof JTextArea || x instanceof JTextField)
					&& CaseInsensitiveMap.normalizeKey(name).equals(
							CaseInsensitiveMap.normalizeKey(customerColumns[j] + "_value"))) {
				if (((JTextArea) x).getText() != null
						&& !((JTextArea) x).getText().equals("")) {
					((JTextArea) x).setBorder(new JTextArea().getBorder());
					((JTextArea) x).setBorder(new LineBorder(Color.black));
				} else {
					this.inputComplete = false;
					((JTextArea) x).setBorder(new LineBorder(Color.red));
					markTabInvalid((JTextArea) x, name);
				}
			}
		}
	}

	public boolean saveNewRecord(boolean defaultsUsed) {
		String cn = "XXXXX";
		String cscn = "XXXXX";
		for (int i = 0; i < valueAreas.length; i++) {
			String value = valueAreas[i].getText();
			if(CaseInsensitiveMap.normalizeKey(fieldLabels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("CustomerNumber"))){
				cn = CaseInsensitiveMap.normalizeKey(value);
			}
			if(CaseInsensitiveMap.normalizeKey(fieldLabels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("CustomerSubNumber"))){
				cscn = CaseInsensitiveMap.normalizeKey(value);
			}
		}
		// is the primary key of the new record unique, or is the same
		// combination already used in another record?
		int amount = countCustomers(cn, cscn);
		if (amount > 0) {
			JOptionPane.showMessageDialog(null, Messages.getMessage("SoldItems.NotUniqueKey"), Messages.getMessage("Customer.NewRecord"),
			JOptionPane.ERROR_MESSAGE);
		} else {

			/* The query start for a new record */
			String qu = "insert into " + tableName;
			String s1 = "";
			String s2 = "";
			for (int i = 0; i <= fieldCount; i++) {
				String column = fieldLabels[i].getName();
				String value = valueAreas[i].getText();
				if(CaseInsensitiveMap.normalizeKey(fieldLabels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("CustomerNumber"))){
					value = CaseInsensitiveMap.normalizeKey(value);
				}				
				if (value != null) {
					if (indexOf(decimalFields, column) > -1
							&& !value.equals("")) {
						NumberFormat f = NumberFormat.getNumberInstance(Locale
								.getDefault());
						float fl = 0;
						try {
							fl = f.parse(value).floatValue();
						} catch (ParseException e) {
							new ErrorDialog(null, e, "C4449A1", 1);
						}
						value = String.valueOf(fl);
					}
					if (columnTypes.get(i).equals("INTEGER")) {
						sqlQuote = "";
					} else if (columnTypes.get(i).equals("DECIMAL")) {
						sqlQuote = "";
					} else if (columnTypes.get(i).equals("TIMESTAMP")) {
						sqlQuote = "'";
					} else {
						sqlQuote = "'";
					}
				}
				if (value == null || value.trim().equals("")) {
					if (defaultsUsed) {
						if (columnTypes.get(i).equals("INTEGER")) {
							value = "0";
							sqlQuote = "";
						} else if (columnTypes.get(i).equals("DECIMAL")) {
							value = "0.0";
							sqlQuote = "";
						} else if (columnTypes.get(i).equals("TIMESTAMP")) {
							value = null;
							sqlQuote = "";
						} else {
							value = "";
							sqlQuote = "'";
						}
						if (CaseInsensitiveMap.normalizeKey(column).equals(
								CaseInsensitiveMap.normalizeKey("CreationDate"))) {
							value = "CURRENT_TIMESTAMP";
							sqlQuote = "";
						}
					} else {
						value = "";
						sqlQuote = "'";
					}
				}
				if(CaseInsensitiveMap.normalizeKey(column).equals(CaseInsensitiveMap.normalizeKey("CustomerNumber"))){
					value = CaseInsensitiveMap.normalizeKey(value);
				}				
				// Quotes inside a quoted literal are doubled
				if (value != null && "'".equals(sqlQuote)) {
					value = value.replace("'", "''");
				}
				// Unquoted values must be numeric literals
				if (value != null && "".equals(sqlQuote)
						&& !"CURRENT_TIMESTAMP".equals(value)
						&& !isNumericLiteral(value)) {
					value = "'" + value.replace("'", "''") + "'";
				}
				if (i == 0) {
					s1 = "(" + column;
					s2 = "VALUES (" + sqlQuote + value + sqlQuote;
				}
				if (i != 0) {
					s1 = s1 + ", " + column;
					s2 = s2 + ", " + sqlQuote + value + sqlQuote;
				}
			}
			s1 = s1 + ")";
			s2 = s2 + ")";
			executeUpdate(qu + " " + s1 + " " + s2);

			refreshButton.doClick();

			buildDetailPanel();
			for (int i = 0; i < getTable().getRowCount(); i++) {
				if (getTable().getValueAt(i,
						findColumnIndex("CustomerNumber")).toString().equals(cn)) {
					activeRow = i;
					SoldItemsPanel2.selectedRow = activeRow;
					getTable().changeSelection(SoldItemsPanel2.selectedRow, 0,
							false, false);
					buildDetailPanel();
					i = getTable().getRowCount();
				}
			}
			return true;
		}
		return false;
	}

	protected int countCustomers(String cn, String cscn) {
		String qu = "SELECT count(*) FROM CUSTOMER as t1 ";
		qu = qu + " WHERE ";
		qu = qu + "CustomerNumber" + " = ";
		qu = qu + "'" + cn.trim().replace("'", "''") + "'";
		qu = qu + " and ";
		qu = qu + "CustomerSubNumber" + " = ";
		qu = qu + "'" + cscn.trim().replace("'", "''") + "'";
		try {
			qu = CaseInsensitiveMap.normalizeKey(qu);
			r1 = statement.executeQuery(qu);
			ResultSetMetaData metaData = r1.getMetaData();
			currentRow2 = 0;
			while (r1.next()) {
				currentRow2 = r1.getInt(metaData.getColumnLabel(1));
			}
		} catch (SQLException e) {
			new ErrorDialog(null, e, "C5772M1", 1);
		}
		return currentRow2;
	}

	/**
	 * Numeric values are reformatted through float with currencyFormat, and a parse error leaves the value
	 * unchanged. Date values are parsed and reformatted with the same date format, and a failure
	 * opens an error dialog.
	 */
	private String formatValue(String key, String value) {
		try {
			if (value != null && indexOf(decimalFields, key) > -1) {
				value = value.trim();
				BigDecimal bdec = new BigDecimal(value);
				value = currencyFormat.format(bdec.floatValue());
			}
		} catch (Exception e) {

		}

		try {
			if (value != null) {
				Arrays.sort(dateFields);
				if (indexOf(dateFields, key) > -1) {
					value = value.trim();
					value = getDateFormat().format(getDateFormat().parse(value))
							.toString();
				}
			}
		} catch (Exception e) {
			new ErrorDialog(null, e, "C4788A1", 2);
		}
		return value;
	}

	public static int findColumnIndex(String columnName) {
		columnName = CaseInsensitiveMap.normalizeKey(columnName);
		for (int i = 0; i < columnCount2; i++) {
			if (columnName.equals(CaseInsensitiveMap
					.normalizeKey(getTable().getColumnName(i).toString()))) {
				return i;
			}
		}
		return -1;
	}

	protected void deleteRecord() {
		int row = getTable().getSelectedRow() + 1;
		String cn = "";
		int n = -1;
		while (n == -1) {
			String[] options = { Messages.getMessage("SoldItems.Yes"),
					Messages.getMessage("SoldItems.Cancel") };
			n = JOptionPane
					.showOptionDialog(
							null,
							Messages.getMessage("SoldItems.DeleteRecordReally"),
							Messages.getMessage("SoldItems.DeleteRecord"), JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.PLAIN_MESSAGE, null, options,
							options[0]);

			Object valueColumn1;
			Object valueColumn2;
			String where;
			// Is this really a table with an unique or primary key?
			valueColumn1 = getTable().getValueAt(getTable().getSelectedRow(),
					SoldItemsPanel2.findColumnIndex("CustomerNumber"));
			valueColumn2 = getTable().getValueAt(getTable().getSelectedRow(),
					SoldItemsPanel2.findColumnIndex("CustomerSubNumber"));
			if (valueColumn1 != null && valueColumn2 != null)
				where = "CustomerNumber" + " = " + "'" + valueColumn1.toString().replace("'", "''") + "'"
						+ " and " + "CustomerSubNumber" + " = "
						+ "'" + valueColumn2.toString().replace("'", "''") + "'";
			else if (valueColumn1 != null && valueColumn2 == null)
				where = "CustomerNumber" + " = " + "'" + valueColumn1.toString().replace("'", "''") + "'"
						+ " and " + "CustomerSubNumber" + " is null";
			else if (valueColumn1 == null && valueColumn2 == null)
				where = "CustomerNumber" + " is null" + " and "
						+ "CustomerSubNumber" + " is null";
			else
				where = "CustomerNumber" + " is null" + " and " + "CustomerSubNumber" + " = ?";
			switch (n) {
			case JOptionPane.YES_OPTION: {
				if (valueColumn1 == null && valueColumn2 != null)
					executeUpdate("delete FROM " + tableName + " WHERE " + where, valueColumn2.toString());
				else
					executeUpdate("delete FROM " + tableName + " WHERE " + where);
				refreshButton.doClick();
				break;
			}
			case JOptionPane.NO_OPTION: {
				break;
			}
			default: {
				JOptionPane.showMessageDialog(null, Messages.getMessage("SoldItems.ChooseAValidOption"));
				break;
			}
			}
		}

	}

	private static int lastTabIndex = 0;

	public void executeUpdate(String sql) {
		try {
			System.err.println(sql);
			Statement updateStatement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
			try {
				updateStatement.executeUpdate(sql);
			} finally {
				updateStatement.close();
			}
		} catch (SQLException sqlexception) {
			new ErrorDialog(null, sqlexception, "C5076A1", 1);
		}
	}

	/**
	 * Runs the SQL with its one ? set to the value, as executeUpdate(String) does.
	 */
	public void executeUpdate(String sql, String value) {
		try {
			System.err.println(sql);
			PreparedStatement updateStatement = connection.prepareStatement(sql);
			try {
				updateStatement.setString(1, value);
				updateStatement.executeUpdate();
			} finally {
				updateStatement.close();
			}
		} catch (SQLException sqlexception) {
			new ErrorDialog(null, sqlexception, "C5076A1", 1);
		}
	}

	public JScrollPane loadTable() {
		try {
			ResultSetMetaData metaData;
			if (firstLoad) {
			  tableName = (String) tableCombo.getSelectedItem();
			} else {
		      tableName = (String) tableCombo.getSelectedItem();
			}		
			// The query always targets CUSTOMER whatever the selector holds, so columns below
			// always comes from itemNames.
			tableName = "CUSTOMER";
			if (resultSet != null) {
			  resultSet.close();
			}
			if (resultSet2 != null) {
              resultSet2.close();
			}
			String orderBy = "";
			if (tableName.equals("XXX_CUSTOMER")) {
			  orderBy = "ORDER BY CustomerNumber ASC";
			}
			String columns = "*";
			String query = null;
			query = "";
			if (tableName.equals("CUSTOMER")) {
			  columns = itemNames;
			} else {
			  columns = "*";
			}

			buildWhereClause();
			query = "SELECT " + columns + " FROM " + tableName + " as t1 " + whereClause +
					" order by " + getSortColumn() + " " + getSortType();

			whereClause = "";

			String caseInsensitiveQuery = CaseInsensitiveMap.normalizeKey(query);

		    resultSet = statement.executeQuery(caseInsensitiveQuery);

			metaData = resultSet.getMetaData();
			columnCount2 = metaData.getColumnCount();
			if (useCachedModel) {
			  tableModel = new ResultSetTableModel2(resultSet);
			  getTable().setModel(tableModel);
			} else {
			  tableModel = new ResultSetTableModel3(resultSet);
			}
            setTable(new JTable(tableModel));

			detailScroll = new JScrollPane(getTable());
			detailScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(tableModel);
			getTable().setRowSorter(sorter);
			getTable().getRowSorter().addRowSorterListener(
				new RowSorterListener() {
					public void sorterChanged(RowSorterEvent e) {
						if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
							List<? extends RowSorter.SortKey> list = e.getSource().getSortKeys();
							int i = 0;
							String sortType = "";
							String sortColumn = "";

							// only the primary sort key is persisted
							for (RowSorter.SortKey item : list) {
								if (i == 0) {
									try {
                                      sortType = "";
											if (item.getSortOrder().toString().toUpperCase().equals("ASCENDING")) {
												sortType = "ASC";
											}
											if (item.getSortOrder().toString().toUpperCase().equals("DESCENDING")) {
												sortType = "DESC";
											}
									  sortColumn = getTable().getColumnName(item.getColumn());
				                      customerSettings.setProperty("CustomerSort", sortColumn);
				                      customerSettings.setProperty("CustomerSortType", sortType);
				                      try (FileOutputStream settingsOut = new FileOutputStream(settingsFile)) {
				                        customerSettings.store(settingsOut, "Properties");
				                      }
								   } catch (FileNotFoundException fnfe) {
				            			new ErrorDialog(
				            				null, fnfe, "C6055M1", 1
				            			);
								   } catch (IOException ioe) {
				            			new ErrorDialog(
				            				null, ioe, "C6057M1", 1
				            			);
								   }
								}
							  	i++;
							}
						}
					}
				}
			);

					  
			getTable().scrollRectToVisible(getTable().getCellRect(getTable().getRowCount() - 1, 0, true));      

			currentRow = 0;
			int dims = 0;
			String buffer = "";
			rowTexts = new String[getTable().getRowCount()];
			for (int row = 0; row<getTable().getRowCount(); row++) {
	            for (int col = 0; col<columnCount2; col++) {
	                if (getTable().getValueAt(row,col) == null) {
					   if ((buffer == null) || buffer.toLowerCase().equals("null")) {
						 buffer = "";
					   }
					   buffer += " ";
	                } else {
					   if ((buffer == null) || buffer.toLowerCase().equals("null")) {
						 buffer = "";
					   }
	                   buffer += " " + getTable().getValueAt(row, col).toString().toLowerCase();
					}
	            }
				rowTexts[row] = buffer;
				buffer = "";
			}
			
	        if (!ProfileManager.isReadOnly()) {
			  ProfileManager.dimensions = new int[columnCount2];
		      for (int col = 0; col<columnCount2; col++) {
	              ProfileManager.dimensions[col] = 0;
	              String newLabel = Messages.getMessage(metaData.getColumnLabel(col + 1));
	              setColumnHeader(soldItemsTable, col, newLabel);
		      }
		   } else {
             for (int col = 0; col<columnCount2; col++) {
 	              column = getTable().getColumnModel().getColumn(col);
	              if (ProfileManager.dimensions[col] > 64) {
	            	ProfileManager.dimensions[col] = 64;
	              }
  	              ((TableColumn)column).setMinWidth(ProfileManager.dimensions[col] * 6);
                  String newLabel = Messages.getMessage(metaData.getColumnLabel(col + 1));
                  setColumnHeader(soldItemsTable, col, newLabel);
             }
		   }

	       String dummyQuery = "";
		   dummyQuery = CaseInsensitiveMap.normalizeKey(caseInsensitiveQuery);
		   resultSet = statement.executeQuery(dummyQuery);
		   
		   getTable().setColumnSelectionAllowed(true);
		   getTable().setRowSelectionAllowed(false);

		   getTable().getTableHeader().setBackground(Color.lightGray);

		   final TableCellRenderer cellRenderer = getTable().getDefaultRenderer(Object.class);
		   getTable().setDefaultRenderer (
		      Object.class, new TableCellRenderer() {
			  private JTextField cellField = new JTextField() {
				  {
				      setBackground(Color.lightGray);
					  setHorizontalAlignment(JTextField.CENTER);
					  setBorder(null);
				  }
			  };

			  public Component getTableCellRendererComponent(JTable table,
					Object value,
					boolean isSelected, 
					boolean isFocused,
					int row, int col) 
			  {
				String colId = table.getColumnName(col);
				if (ProfileManager.isReadOnly()) {
				  if ((value != null)) {
					if (value.toString().trim().length() > ProfileManager.dimensions[col]) {					
					   ProfileManager.dimensions[col] = value.toString().trim().length();
		               if (ProfileManager.dimensions[col] > 64) {
		            	 ProfileManager.dimensions[col] = 64;
		               }
					}
  	                table.getColumnModel().getColumn(col).setMinWidth(ProfileManager.dimensions[col] * 6);
				  }
		        }			  
				if ((value != null) && !value.equals("") && colId.equals("1")) {
					table.getColumnModel().getColumn(col).setMaxWidth(table.getRowHeight());
					cellField.setForeground(table.getSelectionForeground());
    				cellField.setOpaque(true);
                    if ((table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_PAIDTIME")) != null) && !table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_PAIDTIME")).toString().trim().equals("")) {
    	   				cellField.setBackground(Color.green);
    	   				cellField.setHorizontalAlignment(JTextField.CENTER);
                    } else {
    	   				cellField.setBackground(table.getBackground());
                        cellField.setToolTipText(null);
                    }
	   				cellField.setText(value.toString());
	   				return cellField;				
				}
				if ((value != null) && !value.equals("") && colId.equals("2")) {
					table.getColumnModel().getColumn(col).setMaxWidth(table.getRowHeight());
					cellField.setForeground(table.getSelectionForeground());
    				cellField.setOpaque(true);
                    if ((table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME")) != null) && !table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME")).toString().trim().equals("")) {
		   				cellField.setBackground(Color.orange);
		   				cellField.setHorizontalAlignment(JTextField.CENTER);
        		        cellField.setToolTipText(
      			          Messages.getMessage("SoldItems.Sent") + ", " + table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME"))
        		        );
                    } else {
		   				cellField.setBackground(table.getBackground());
	  				    cellField.setToolTipText(null);
                    }
	   				cellField.setText(value.toString());
	   				return cellField;
				}
				if ((value != null) && !value.equals("") && colId.equals("3")) {
					table.getColumnModel().getColumn(col).setMaxWidth(table.getRowHeight());
					cellField.setForeground(table.getSelectionForeground());
    				cellField.setOpaque(true);
                    if ((table.getValueAt(row, findColumnIndex("CUSTOMERINVOICENUMBER")) != null) && !table.getValueAt(row, findColumnIndex("CUSTOMERINVOICENUMBER")).toString().trim().equals("")) {
		   				cellField.setBackground(Color.blue);
		   				cellField.setForeground(Color.cyan);
		   				cellField.setHorizontalAlignment(JTextField.CENTER);
        		        cellField.setToolTipText(
      			          Messages.getMessage("SoldItems.InvoiceCreated") + ": " + table.getValueAt(row, findColumnIndex("CUSTOMERINVOICENUMBER")) + 
      			          ", " + table.getValueAt(row, findColumnIndex("CUSTOMERINVOICEDATE"))
        		        );
                    } else {
		   				cellField.setBackground(table.getBackground());
	  				    cellField.setToolTipText(null);
                    }
	   				cellField.setText(value.toString());
	   				return cellField;
				}
				if ((value != null) && !value.equals("") && colId.equals("4")) {
					table.getColumnModel().getColumn(col).setMaxWidth(table.getRowHeight());
					cellField.setForeground(table.getSelectionForeground());
    				cellField.setOpaque(true);
                    if ((table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE")) != null) && !table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE")).toString().trim().equals("")) {
		   				cellField.setBackground(Color.pink);
		   				cellField.setHorizontalAlignment(JTextField.CENTER);
        		        cellField.setToolTipText(
         			      Messages.getMessage("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE") + ": " + table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE"))
        		        );
                    } else {
		   				cellField.setBackground(table.getBackground());
                    }
	   				cellField.setText(value.toString());
	   				return cellField;
				}
				if ((value != null) && !value.equals("") && colId.equals("5")) {
					table.getColumnModel().getColumn(col).setMaxWidth(table.getRowHeight());
					cellField.setForeground(table.getSelectionForeground());
    				cellField.setOpaque(true);
                    if ((table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE")) != null) && !table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE")).toString().trim().equals("")) {
		   				cellField.setBackground(Color.cyan);
		   				cellField.setHorizontalAlignment(JTextField.CENTER);
        		        cellField.setToolTipText(
      			          Messages.getMessage("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE") + ": " + table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE"))
        		        );
                    } else {
		   				cellField.setBackground(table.getBackground());
  				        cellField.setToolTipText(null);
                    }
	   				cellField.setText(value.toString());
	   				return cellField;
				}
				if ((value != null) && !value.equals("") && colId.equals("6")) {
					table.getColumnModel().getColumn(col).setMaxWidth(table.getRowHeight());
					cellField.setForeground(table.getSelectionForeground());
    				cellField.setOpaque(true);
                    if ((table.getValueAt(row, findColumnIndex("6")) != null) && ((table.getValueAt(row, findColumnIndex("6")).toString().trim().equals("D")) ||
                      (table.getValueAt(row, findColumnIndex("6")).toString().trim().equals("X")))) {
                    	if (table.getValueAt(row, findColumnIndex("6")).toString().trim().equals("D")) {
  		   				  cellField.setBackground(Color.red);
  	        		      cellField.setToolTipText(Messages.getMessage("SoldItems.TransactionCancelled") + ": " + 
  		   				                table.getValueAt(row, findColumnIndex("DISPUTEREASON")) + ", " + 
  		   				                table.getValueAt(row, findColumnIndex("DISPUTEEXPLANATION")) + ", " + 
  		   				                table.getValueAt(row, findColumnIndex("DISPUTECREATEDTIME")) + ", " + 
  		   				                table.getValueAt(row, findColumnIndex("DISPUTESTATUS")));
                    	} else {
    		   			  cellField.setBackground(table.getBackground());
    	        		  cellField.setToolTipText(Messages.getMessage("SoldItems.ResolutionProcess")  + ": " + 
    		   			    		  table.getValueAt(row, findColumnIndex("DISPUTESTATUS")));  	        		  
                    	}
		   				cellField.setHorizontalAlignment(JTextField.CENTER);
                    } else {
                    	if ((table.getValueAt(row, findColumnIndex("6")) != null) && ((table.getValueAt(row, findColumnIndex("6")).toString().trim().equals("d")) ||
                    		(table.getValueAt(row, findColumnIndex("6")).toString().trim().equals("X")))) {
                           if (table.getValueAt(row, findColumnIndex("6")).toString().trim().equals("d")) {
		   				     cellField.setBackground(Color.gray);
		   				     cellField.setHorizontalAlignment(JTextField.CENTER);
		   				     cellField.setToolTipText(Messages.getMessage("SoldItems.ResolutionProcess") + ": " + 
		   				    		                table.getValueAt(row, findColumnIndex("DISPUTEREASON")) + ", " + 
					                                    table.getValueAt(row, findColumnIndex("DISPUTEEXPLANATION")) + ", " + 
					                                    table.getValueAt(row, findColumnIndex("DISPUTECREATEDTIME")) + ", " + 
					                                    table.getValueAt(row, findColumnIndex("DISPUTESTATUS")));
                           } else {
			        		  cellField.setToolTipText(Messages.getMessage("SoldItems.ResolutionProcess")  + ": " + 
				        			    table.getValueAt(row, findColumnIndex("DISPUTESTATUS")));
                           }
                    	} else {
    		   			  cellField.setBackground(table.getBackground());
    	        		  cellField.setToolTipText(null);
                    	}
                    }
	   				cellField.setText(value.toString());
	   				return cellField;
				}
				if ((value != null) && !value.equals("") && (
				   (colId.equals("Transaction_TransactionPrice".toUpperCase()) ||  
					colId.equals("OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost".toUpperCase()) ||
	   			    colId.equals("Transaction_ShippingServiceSelected_ShippingServiceCost".toUpperCase()) ||
	                colId.equals("Transaction_ShippingDetails_SalesTax_SalesTaxPercent".toUpperCase()) ||
	                colId.equals("OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice".toUpperCase()) ||
	                colId.equals("CustomerTotalPrice".toUpperCase())))) {
		   		cellField.setHorizontalAlignment(JTextField.RIGHT);
		   		BigDecimal number6 = (BigDecimal) value;
		   		String formattedNumber = "";		
			    formattedNumber = currencyFormat.format(number6.floatValue());
			    cellField.setText(formattedNumber);
		   		if (isSelected) {
           		  cellField.setForeground(table.getSelectionForeground());
       		      cellField.setBackground(table.getSelectionBackground());
    		      cellField.setOpaque(true);
		   		} else {
           		  cellField.setForeground(table.getForeground());
        		  cellField.setBackground(table.getBackground());
    		      cellField.setOpaque(true);		   			
		   		}					
				return cellField;				
			  }				
			  
			  return cellRenderer.getTableCellRendererComponent(table, value, isSelected, isFocused, row, col);
		   }
		});
		} catch (SQLException sqlexception) {
		 retryCount++;
		 if (retryCount <= 5) {
		   // missing table: create it from the profile's script and retry
		   if (sqlexception.getSQLState().toUpperCase().equals("42X05")
			|| sqlexception.getSQLState().toUpperCase().equals("42704"))
		   {
		     runCustomerScript();
		     loadTable();
		   } else {
			 new ErrorDialog(
				null, sqlexception, "C5514A1", 1
			 );
		   }
		 } else {
			new ErrorDialog(
				null, sqlexception, "C5514A1", 1
		    );
		 }
		}
	    if (getTable().getRowCount() > 0) {
	        if (showResults) {
	           resultPanel.setVisible(true);
	        }
		} else {
		  if (toolBar2 != null) {
		    ComponentUtils.setComponentsEnabled(toolBar2, false);
			editButton.setEnabled(true);
		  }
		  resultPanel.setVisible(false);
		}
		firstLoad = false;
		return detailScroll;
	}

	public static void runCustomerScript() {

		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir") + 
				                             System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + 
			                                 ProfileManager.getProfileName() + System.getProperty("file.separator") + "script" + 
				                             System.getProperty("file.separator") + "Customer.txt" });
	}

	private static String lookupValue(String key, String sectionName, String defaultValue) {
	  return null;
    }

	  public static void printSqlException(SQLException ex)
	  {
	    for (; ex != null; ex = ex.getNextException()) {
	        System.err.println(System.getProperty("line.separator") + 
	                           "----- SQLException -----");
	        System.err.println("  SQL State:  " + ex.getSQLState());
	        System.err.println("  Error Code: " + ex.getErrorCode());
	        System.err.println("  Message:    " + ex.getMessage());
	    }
	  }

	private static Properties cachedSettings = new Properties();
	private static String[] section5Keys = new String[]{};

	/**
	 * Looks up the key in registration.properties and returns the value stored
	 * under the resulting key in the current profile's ebay.properties.
	 */
	private static String getEbaySetting(String key) {
		String registrationFile = System.getProperty("user.dir") + System.getProperty("file.separator")
			+ "properties" + System.getProperty("file.separator") + "registration.properties";
		String ebayKey = new ProfileTemplate(registrationFile, key).fillTemplate();
		String ebayFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile"
			+ System.getProperty("file.separator") + ProfileManager.getProfileName()
			+ System.getProperty("file.separator") + "properties" + System.getProperty("file.separator")
			+ "ebay.properties";
		return new ProfileTemplate(ebayFile, ebayKey).fillTemplate();
	}

	static class MailAuthenticator extends Authenticator {
		@Override
		public PasswordAuthentication getPasswordAuthentication() {
			return new PasswordAuthentication(SoldItemsPanel2.mailUser,
				LicenseCipher.crypt(LicenseCipher.decryptMode(), SoldItemsPanel2.mailPassword));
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
		String sql = "SELECT count(*) AS rowcountWithoutWhereStatement FROM " + tableName + " as t1 ";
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
		Arrays.sort(shippingFields);
		Arrays.sort(section2Keys);
		Arrays.sort(section3Keys);
		Arrays.sort(section4Keys);
		Arrays.sort(section5Keys);
		Arrays.sort(section6Keys);
		Arrays.sort(paypalKeys);
		Arrays.sort(section8Keys);
		Arrays.sort(section9Keys);
		Arrays.sort(customerNumberKeys);
		Arrays.sort(contactFields);
		Arrays.sort(contactKeys);
		Arrays.sort(section13Keys);
		Arrays.sort(section14Keys);
		Arrays.sort(bankKeys);
		Arrays.sort(noticeKeys);
		Arrays.sort(orderFields);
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

		if (valueAreas[currentRecord].getText().toString().toLowerCase().trim().equals("false")
			|| valueAreas[currentRecord].getText().toString().toLowerCase().trim().equals("true")) {
			tempValue = new JCheckBox("", Boolean.parseBoolean(valueAreas[currentRecord].getText().toString()));
			tempValue.setEnabled(true);
			fieldComponent = tempValue;
		} else {
			if (valueAreas[currentRecord] == null || valueAreas[currentRecord].getText().trim().equals("null")) {
				valueAreas[currentRecord].setText("");
			}
			fieldComponent = valueAreas[currentRecord];
			valueAreas[currentRecord].setMargin(new Insets(2, 5, 2, 5));
			valueAreas[currentRecord].setBorder(BorderFactory.createTitledBorder(""));
		}

		if (indexOf(customerKeys, colName) > -1) {
			addToPanel(0, customerKeys, customerPanel, colName, titleLabel, fieldComponent);
		}
		if (indexOf(shippingFields, colName) > -1) {
			addToPanel(1, shippingFields, fieldPanel2, colName, titleLabel, fieldComponent);
		}
		if (indexOf(section2Keys, colName) > -1) {
			addToPanel(2, section2Keys, fieldPanel3, colName, titleLabel, fieldComponent);
		}
		if (indexOf(section3Keys, colName) > -1) {
			addToPanel(3, section3Keys, fieldPanel4, colName, titleLabel, fieldComponent);
		}
		if (indexOf(section4Keys, colName) > -1) {
			addToPanel(4, section4Keys, fieldPanel5, colName, titleLabel, fieldComponent);
		}
		if (indexOf(section5Keys, colName) > -1) {
			addToPanel(5, section5Keys, fieldPanel6, colName, titleLabel, fieldComponent);
		}
		if (indexOf(section6Keys, colName) > -1) {
			addToPanel(6, section6Keys, fieldPanel7, colName, titleLabel, fieldComponent);
		}
		if (indexOf(paypalKeys, colName) > -1) {
			addToPanel(7, paypalKeys, buttonPanel, colName, titleLabel, fieldComponent);
		}
		if (indexOf(section8Keys, colName) > -1) {
			addToPanel(8, section8Keys, fieldPanel9, colName, titleLabel, fieldComponent);
		}
		if (indexOf(section9Keys, colName) > -1) {
			addToPanel(9, section9Keys, fieldPanel10, colName, titleLabel, fieldComponent);
		}
		if (indexOf(customerNumberKeys, colName) > -1) {
			addToPanel(10, customerNumberKeys, customerNumberPanel, colName, titleLabel, fieldComponent);
		}
		if (indexOf(contactFields, colName) > -1) {
			addToPanel(11, contactFields, fieldPanel12, colName, titleLabel, fieldComponent);
		}
		if (indexOf(contactKeys, colName) > -1) {
			addToPanel(12, contactKeys, contactPanel, colName, titleLabel, fieldComponent);
		}
		if (indexOf(section13Keys, colName) > -1) {
			addToPanel(13, section13Keys, fieldPanel14, colName, titleLabel, fieldComponent);
		}
		if (indexOf(section14Keys, colName) > -1) {
			addToPanel(14, section14Keys, fieldPanel15, colName, titleLabel, fieldComponent);
		}
		if (indexOf(bankKeys, colName) > -1) {
			addToPanel(15, bankKeys, bankPanel, colName, titleLabel, fieldComponent);
		}
		if (indexOf(noticeKeys, colName) > -1) {
			addToPanel(16, noticeKeys, fieldPanel17, colName, titleLabel, fieldComponent);
		}
		if (indexOf(orderFields, colName) > -1) {
			addToPanel(17, orderFields, fieldPanel18, colName, titleLabel, fieldComponent);
		}
		if (indexOf(vatFieldNames, colName) > -1) {
			addToPanel(18, vatFieldNames, fieldPanel19, colName, titleLabel, fieldComponent);
		}
		if (indexOf(section19Keys, colName) > -1) {
			addToPanel(19, section19Keys, fieldPanel20, colName, titleLabel, fieldComponent);
		}
		if (indexOf(dateKeys, colName) > -1) {
			addToPanel(20, dateKeys, datePanel, colName, titleLabel, fieldComponent);
		}
	}

	public static void addToPanel(int panelNumber, String[] keyArray, JPanel fieldPanel, String colName,
		JLabel titleLabel, JComponent fieldComponent) {
		gridUsage[panelNumber]++;
		constraintsCache[panelNumber].anchor = GridBagConstraints.FIRST_LINE_START;
		constraintsCache[panelNumber].fill = GridBagConstraints.NONE;
		constraintsCache[panelNumber].gridx = 0;
		constraintsCache[panelNumber].gridy = indexOf(keyArray, colName);
		constraintsCache[panelNumber].weightx = 0;
		constraintsCache[panelNumber].weighty = 0;
		constraintsCache[panelNumber].gridwidth = 1;
		constraintsCache[panelNumber].gridheight = 1;
		constraintsCache[panelNumber].insets = new Insets(5, 5, 2, 5);
		fieldPanel.add(titleLabel, constraintsCache[panelNumber]);

		constraintsCache[panelNumber].anchor = GridBagConstraints.WEST;
		constraintsCache[panelNumber].fill = GridBagConstraints.BOTH;
		constraintsCache[panelNumber].gridy = indexOf(keyArray, colName);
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
	public static int indexOf(String[] keyArray, String key) {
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
		if (separator.equals("[TAB]")) {
			separator = "\t";
		}
		if (separator.equals("[EMPTY]")) {
			separator = "";
		}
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
			firstColumn = true;
			for (int columnNumber = 0; columnNumber < columns.length; columnNumber++) {
				for (int modelColumnNumber = 0; modelColumnNumber < model.getColumnCount(); modelColumnNumber++) {
					if (columns[columnNumber].equals(model.getColumnName(modelColumnNumber))) {
						String value;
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
		String sql = "SELECT * FROM " + tableName;
		try {
			sql = CaseInsensitiveMap.normalizeKey(sql);
			resultSet2 = statement.executeQuery(sql);
			ResultSetMetaData metaData = resultSet2.getMetaData();
			columnTypes = new ArrayList();
			int colNumber = metaData.getColumnCount();
			fieldCount = colNumber - 1;
			fieldLabels = new JLabel[colNumber];
			valueAreas = new JTextArea[colNumber];
			currentRow2 = 0;
			for (int i = 1; i <= colNumber; i++) {
				String colName = metaData.getColumnLabel(i);
				String colType = resultSet2.getMetaData().getColumnTypeName(i);
				columnTypes.add(i - 1, colType);
				String colLabel = Messages.getMessage(colName);
				fieldLabels[i - 1] = new JLabel();
				fieldLabels[i - 1].setName(colName);
				fieldLabels[i - 1].setText(splitCamelCase(colLabel));
				valueAreas[i - 1] = new JTextArea();
				valueAreas[i - 1].setName(colName + "_value");
				valueAreas[i - 1].setText("");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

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
