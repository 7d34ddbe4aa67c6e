package org.selvevel.sales;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import org.selvevel.support.AppFrame;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;

public class SoldItemsPanel extends JPanel implements ActionListener 
{		

	private JPanel contentPanel = new JPanel();
	ArrayList entries = new ArrayList<>();
	private JLabel label;
	protected static boolean updating;
	protected int count = 0;
	protected Object[] values;
    private JMenu menu;
	protected static ArrayList columnNames;
	private JButton exportButton;
	private JButton importButton;
	private JButton printButton;
	public static Connection connection = null;
	private boolean connected = false;
	boolean emailPending = false;
	static int lastSelectedRow2 = -1;
	
	private static ResultSet resultSet;
	private static Statement statement;
	
	private static String invoicePropertiesPath;
	private static String labelTemplatePath = System.getProperty("user.dir")+System.getProperty("file.separator")+"template"+System.getProperty("file.separator")+"label";
	
	private static String fileNamePrefix = "";
	
	static private String actionMode = "";
	private static String dateFilter = "";
	
	static protected String currentProfile;
	
	private static Properties systemProperties = new Properties();
	private static Properties dbProperties = new Properties();
	private static Properties invoiceProperties = new Properties();
	
	private static ArrayList<String> itemIds;
	private static ArrayList<String> transactionIds;
	
	private static JMenuItem menuItem;
	private static JMenuItem cancelItem;
	
	private static boolean busy = false;
	
	private static JPanel cardsPanel = new JPanel();
	private static JPanel detailsPanel = new JPanel();
	
	private static String currentImportType;
	
	private static int sortIndex = 0;
	private static boolean dirty = false;
	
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
					ProfileManager.copyButton.setEnabled(false);
				    ProfileManager.backButton3.setEnabled(false);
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
				if (ProfileManager.templateNames.indexOf(ProfileManager.getProfileName())<=-1) 
				{
					ProfileManager.templateNames.add(ProfileManager.getProfileName());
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
		ArrayList itemIds = new ArrayList(sellingExporter.exportDisputes());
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
		FeedbackImporter2 feedbackImporter2 = new FeedbackImporter2();
		ArrayList feedbacks = new ArrayList(feedbackImporter2.importFeedbacks(date));
		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"script"+System.getProperty("file.separator")+"FeedbackList.txt"});
	}
	    
	private Timestamp invoiceTimestamp;
	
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

}
