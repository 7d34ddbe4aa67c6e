package org.selvevel.sales;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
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
import javax.swing.event.ListSelectionListener;

import org.selvevel.support.ErrorDialog;
import org.selvevel.support.IconLoader;
import org.selvevel.support.NumberFormats;
import org.selvevel.support.OptionDialog;
import org.selvevel.support.OptionDialog2;
import org.selvevel.support.ProgressWindow;

/**
 * Split pane for the sold-items view that is also the action listener for its table combo and
 * toolbar buttons. Most of its state is static, so every instance shares the same table,
 * statement, result panel and settings, and a later initialize call replaces what an earlier one
 * set.
 */
public class SoldItemsPanel2 extends JSplitPane implements ActionListener {
    private int currentRow;

    /**
     * Static, so the column count is shared by all instances of this panel.
     */
    private static int columnCount2;
    private static JTable soldItemsTable;
    // Splits a CamelCase name into words separated by spaces
    public static String splitCamelCase(String name) {
      java.lang.Character temp = null;
    	String temp2 = name;
      int start = 0;
      boolean push = false;
      // Characters before the first capital are dropped, so "soldItems" gives "Items". A name with
      // no capitals, including an empty one, is returned unchanged, and a null name throws
      // NullPointerException.
      for(int pos=0;pos<name.length();pos++) {
    	temp = (java.lang.Character)name.charAt(pos);
    	if(Character.isUpperCase(temp)) {
    	   temp = new java.lang.Character((char)(temp));
    	   if(!push)
    		temp2 = "";
    	   // The segment from the previous capital up to this one is appended only once a capital
    	   // has been seen, so the first capital only clears the result.
    	   if(push) {
    	    temp2 = temp2 + " " + name.substring(start,pos);
    	   }
    	   push = true;
    	   start = pos;
    	}
      }
      // The last word runs to the end of the name and is not closed by another capital, so it is
      // appended here. The trim removes the space added before the first word.
      if(push) {
    	temp2 = temp2 + " " +  name.substring(start,name.length());
    	temp2 = temp2.trim();
      }	
      return temp2;
    }
 	static JPanel customerPanel2 = new JPanel();
    static JScrollPane detailScroll;
    static JSplitPane mainSplitPane = new JSplitPane();
    static JPanel filterPanel = new JPanel();
    static JPanel listPanel = new JPanel();
	private JScrollPane leftScrollPane;
	private JScrollPane detailsScroll;
	private JScrollPane financeScroll;
	private JScrollPane otherScroll;
	private ResultSetTableModel tableModel;
	private ResultSetTableModel secondTableModel;
	private JComboBox tableCombo;
	private static ResultSet resultSet;
	private static Statement statement;
	private JTextField searchField = new JTextField("");
	private JButton searchButton = IconLoader.createToolbarButton("SoldItems.Search","Search.png");
	private JButton filterAllButton;
	private JButton filterOpenButton;
	private JButton exportButton;
	private JButton refreshButton = new JButton();
	private static String queryPrefix = "";
    private static String tableName = "";
    public static JPanel resultPanel = new JPanel();
    private boolean firstLoad = true;
    private static boolean useCachedModel = false;
	private static Properties appProperties = new Properties();
	private static Properties settings = new Properties();
	private static Properties dbProperties = new Properties();
	private static Properties invoiceProperties = new Properties();
	private static Properties emailProperties = new Properties();
	private static Properties handlingProperties = new Properties();
	private static Properties customerSettings = new Properties();
	private static Properties configProperties = new Properties();
	private String[] filterValues;
	ArrayList columnNames = new ArrayList();
    static ArrayList rowList = new ArrayList();
    private Timestamp lastTimestamp;
    private static String itemNames;
    private static String whereClause = "";
    private static String orderBy = "";
    private static String rowCountText = "";
    private static String filterCondition = "";
    private static String filterClause = "";
    private static String filterPrefix = "";
    private static String sortText = "";
    private JComboBox[] filterCombos;
    public JSpinner pageSpinner;
	public int selectedWeek;
	private String lastQuery;
	private String weekEndDate;
	/**
	 * This path is fixed once, when the class is initialised, from user.dir and the profile name
	 * at that moment. A profile set later with ProfileManager.setProfile does not change it. For
	 * example, user.dir /home/u and profile p give /home/u/profile/p/properties/ with a trailing
	 * separator.
	 */
	private static String propertiesDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator");
	private String sqlQuery;
	private Object column;
    private static boolean editable;
    private static int currentRow2;
    private JPanel detailsPanel;
    private JPanel shippingPanel;
    private JPanel financePanel;
    private JPanel othersPanel;
    public static JTabbedPane tabbedPane2;
    private static int selectedTab;

    private JMenuItem createInvoiceItem;
    static ArrayList pendingRows = new ArrayList();
    protected String currentTable;

    private static String columnPrefix = "";
    private static String fileExtension;
	private String[] rowTexts;
	protected int searchPosition = 0;
	protected int rowLimit;
	protected int columnIndex;
	private String[] rowTexts2;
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
    private int lastRowCount = -1;
    JButton editButton;
    private JButton deleteButton;
    private JToolBar toolBar2;
	private ListSelectionModel selectionModel;
	private ListSelectionListener selectionListener;
	private Connection connection;
	private OptionDialog responseDialog;
	private boolean inputComplete;
	private boolean twoColumnLayout;
	private int rowIndex;
	private ResultSetMetaData columnMetaData;
    private boolean dirty;
    private boolean modified;
    private JButton hideDetailsButton;
    private JButton showDetailsButton;
    private static int fieldCount;
    public static JLabel[] fieldLabels;
    protected static boolean cacheLoaded = false;
    public static JDialog dialogWindow;
    public static OptionDialog2 optionDialog;
    /**
     * Unlike propertiesDir, the three template paths have no trailing separator, so a file name
     * needs a separator added before it.
     */
    private static String emailTemplateDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "email";
    private static String invoiceDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "invoice";
    private static String labelTemplateDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "label";
    public static JTextArea[] valueAreas;
    
	protected static String sortColumnName;
	protected static String ebayTokenValue;
	private static String cachedText;
	private static String mailUser;
	private static String mailPassword;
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
	static boolean showResults = true;
	protected static int savedScrollPosition;
	protected static int pageNumber;
	protected static int selectedRow;
	private static String datePattern;
	private int activeRow;
	private static JPopupMenu popupMenu;
	private static JMenuItem deleteItem;
	private static JMenuItem exportMenuItem;
	private static JMenuItem menuItem;
	private static JMenuItem sendEmailItem;
	private static JMenuItem printLabelItem;
	private static boolean editingEnabled;
	private static String exportPrefix;
	private static boolean locked;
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
	Font labelFont = new JLabel().getFont();
	private JButton printButton;
	private JSplitPane mainSplit;
	private int retryCount;
	/**
	 * These names are in mixed case, while the key arrays below use upper-case column names.
	 */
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
	  	  
	  private static String[] customerColumns = {
			    "CustomerNumber",
			    "Name",
			    "Street1",
			    "PostalCode",
			    "City",
			    "Currency"
	    };
	  
	  private static String[] customerKeys = {
				"CUSTOMERNUMBER",
				"CUSTOMERSUBNUMBER",
				"STATUS",
				"CREATIONDATE",
				"MODIFICATIONDATE"
				};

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

    private static String[] customerNumberKeys = {"CUSTOMERNUMBER",
	 "CUSTOMERSUBNUMBER"
	};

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
 
private static String[] bankKeys = {
		  "BANKNAME",
		  "BANKACCOUNTOWNER",
		  "BANKACCOUNTNUMBER",
		  "BANKCODENUMBER",
		  "BANKIBANNUMBER",
		  "BANKBIC_SWIFT"
		};


private static String[] noticeKeys = {"NOTICE"};

   private static String[] orderFields = {
		"ORDERTRANSACTION_TRANSACTION_BUYER_USERID", 
		"ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL", 
		"ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE", 
		"ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE", 
     };

	private static String[] vatFieldNames = {
		    "VATNUMBER",
		    "VATIDNUMBER"};
  
	private static String[] section19Keys = {
	};

	private static String[] dateKeys = {
         "CREATIONDATE",
         "MODIFICATIONDATE",
         "STATUS"
		};

	/**
	 * Both arrays hold 21 slots, and code indexing them must stay within 0 to 20.
	 */
	private static GridBagConstraints[] constraintsCache = new GridBagConstraints[21];
    private static int[] gridUsage = new int[21];
	private static DecimalFormat currencyFormat;
	private static DateFormat dateFormat;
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
    public static ProgressWindow progressListener;
	public static ArrayList<String> selectedNames;
	private static ArrayList<String> selectedKeys;
 
  
  /**
   * Keeps the connection, loads settings, builds the toolbar controls, fills the table combo from
   * the database metadata and returns a new horizontal split. That split has this pane on the left
   * and the shared resultPanel on the right.
   */
  public JSplitPane initialize(String profile, Connection connection) throws ClassNotFoundException {
	    this.connection = connection;
		currencyFormat = NumberFormats.getDecimalFormat();
		setTable(new javax.swing.JTable());
	    loadProperties();
	    filterAllButton = IconLoader.createToolbarButton("SoldItems.All","Filter.png");
		filterAllButton.setName("ALL");
	    // This sorts the shared static array in place, so after the first call the order written
	    // in the declaration is lost.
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
		// This builds a comma-separated list of the column names. For example, ["A","B","C"] gives
		// "A, B, C". With no columns, itemNames keeps whatever value it held before, because it is
		// static.
		Object[] columnNamesObject =  columnNames.toArray();
		filterValues = new String[columnNamesObject.length];
		for(int i = 0; i < columnNamesObject.length; i++ ) {
		    // Every column starts with the same "[initialize]" marker, one entry per column name.
		    filterValues[i] = "[initialize]";
		    if(i == 0)
		    	itemNames = columnNamesObject[i].toString();
		    if(i > 0)
		    	itemNames = itemNames + ", " + columnNamesObject[i].toString();
		    if(i == columnNamesObject.length)
		    	itemNames = itemNames;
		 }
		// Only a missing TimeFormat is written back. The default pattern is then stored, together
		// with every other entry in customerSettings, into settingsFile, and an existing value is
		// used as it is without writing. A pattern that SimpleDateFormat cannot parse throws
		// IllegalArgumentException.
		if(customerSettings.getProperty("TimeFormat") != null)
             setDateFormat(new SimpleDateFormat(customerSettings.getProperty("TimeFormat")));
		  else {
			  setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
			  try {
		  			customerSettings.setProperty("TimeFormat",String.valueOf("yyyy-MM-dd HH:mm:ss"));
					customerSettings.store(new FileOutputStream(settingsFile),"Properties");
			  } catch (FileNotFoundException fnf) {
						new ErrorDialog(null, fnf,"C838A1",1);
			  } catch (IOException io) {
					new ErrorDialog(null, io,"C840A1",1);
			  }
		  }
		if(!isLocked()) {
		    tableCombo = new JComboBox();
		    // The listener is registered before the combo is filled, so each addItem and
		    // setSelectedIndex in the table loop below can already reach actionPerformed.
		    tableCombo.addActionListener(this);
		    tableCombo.setVisible(false);
		    // The combo is still empty here, and a non-editable JComboBox ignores an item it does
		    // not hold. The CUSTOMER entry is selected in the table loop instead.
		    tableCombo.setSelectedItem("CUSTOMER"); //default to the customer table
		    searchField.setVisible(true);
		    searchButton.setVisible(true);
		    refreshButton.setVisible(false);
	
		    // This replaces the split pane's own layout, so the children added to this pane are
		    // stacked vertically instead of being split.
		    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS)); //stack components vertically
		    try {
		    if(!isLocked()) {
				// The statement is static, so it is shared by every instance. The cached mode asks
				// for a scrollable, read-only cursor, and otherwise the driver's default
				// forward-only statement is used.
				if(useCachedModel)
				  statement = this.connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			    else
					statement = this.connection.createStatement();
		    	// Column 3 of the JDBC getTables result is TABLE_NAME. The match against CUSTOMER
		    	// is exact and case-sensitive, and i tracks the combo position so setSelectedIndex
		    	// points at the row just added.
		    	ResultSet rs = this.connection.getMetaData().getTables(null, null, null, new String[] {"TABLE"});
			    int i = 0;
			    while (rs.next()) {
			    	tableCombo.addItem((String) rs.getString(3));
			    	if(rs.getString(3).equals("CUSTOMER"))
			    	  tableCombo.setSelectedIndex(i);
			        i++;
			    }
			    if(i <= 0) {
			    while (rs.next()) {
			    	tableCombo.addItem((String) rs.getString(3));
			    	if(rs.getString(3).equals("CUSTOMER"))
			    	  tableCombo.setSelectedIndex(i);
			        i++;
			    	}
			    } 
	    
		    // Each button gets two listeners, this panel and an inner class, and both run on every
		    // click. Swing does not promise the order in which they run.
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
		    	// Any SQLException in the block lands here after the error dialog, and initialize
		    	// carries on. If the metadata query fails, the filter, search and refresh buttons
		    	// never get their listeners.
		    	new ErrorDialog(null, se,"C971A1",2);	
		    }
		} 
		// resultPanel is static, and a Swing component has only one parent. Building a second
		// split here moves the panel out of the split returned by an earlier call.
		mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,this,resultPanel);
		mainSplit.setDividerSize(8);
		return mainSplit;
  }

}
