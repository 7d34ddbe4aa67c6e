/*
 * Keeps one history text file per transaction and item, named transactionId_itemId.txt in the
 * profile's history folder, with one semicolon-separated line per event. The public log methods
 * write one event from their arguments, then call the three sync methods, which copy feedback,
 * disputes and sale milestones for the same transaction from the database into the same file.
 * Every write calls replaceLineInFile with a key made of the line's first three fields; only when
 * no line starts with that key is the full line given to FileLogger. The static fields are shared
 * state: transactionId, itemId and historyDir must be set before a sync method runs, because they
 * choose both the rows read and the file written. buildHistoryPanel reads the file back, replaces
 * the bracketed codes with Messages text, sorts the lines and lays them out in a grid.
 */
package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.FileLogger;
import org.selvevel.support.Messages;

public class HistoryLog {
	
	/**
	 * Shared by every method: the log methods fill these from their arguments, and the sync
	 * methods overwrite eventTime, eventType, eventDetail and eventParty row by row, so after a
	 * log call they hold the last synced row's values.
	 */
	private static String transactionId;
	private static String eventUser;
	private static String eventRef;
	private static String eventTime;
	private static String eventType;
	private static String eventDetail;
	private static String eventParty;

	/**
	 * Folder of the history files, set by initialize, each log method and buildHistoryPanel; the
	 * sync methods only read it when they build the file path.
	 */
	private static String historyDir;

	/**
	 * With transactionId, picks both the file name and the sold-item row that logSoldItems
	 * queries.
	 */
	private static String itemId;


	/**
	 * Refreshes the history file of one transaction and item without adding an event of its own:
	 * it sets the keys and the folder, then syncs left feedback, received feedback, disputes and
	 * sale milestones in that order.
	 */
	public static void initialize(String transactionId, String itemId) {
		HistoryLog.transactionId = transactionId;
		HistoryLog.itemId = itemId;
		// Resolves to user.dir/profile/<profile name>/data/app/history with the platform
		// separator; mkdirs also creates any missing parent folders.
		historyDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "history";
		if (!new File(historyDir).exists())
			new File(historyDir).mkdirs();
		
		logFeedback("Feedback_Left");
		logFeedback("Feedback_Received");
		logDisputes();
		logSoldItems();
		
		
		
		
	}

	/**
	 * Records one sent email as user;time;ref;[HISTORY.EMAILWASSENT];[EMAIL]: subject;recipient,
	 * then refreshes the lines taken from the database. The type field is always the fixed code,
	 * whatever eventTypeCode holds.
	 */
	public static void logEmailSent(String transactionId, String itemId, String eventUser, String eventRef, String eventTime, String eventTypeCode, String emailSubject, String toUsername) {

		HistoryLog.transactionId = transactionId;
		HistoryLog.itemId = itemId;
		HistoryLog.eventUser = eventUser;
		HistoryLog.eventRef = eventRef;
		HistoryLog.eventTime = eventTime;
		HistoryLog.eventType = "[HISTORY.EMAILWASSENT]";
		HistoryLog.eventDetail = "[EMAIL]: " + emailSubject;
		HistoryLog.eventParty = toUsername;


		
		historyDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "history";
		if (!new File(historyDir).exists())
			new File(historyDir).mkdirs();

		
		
		
		
		String fileName = historyDir + System.getProperty("file.separator") + transactionId + "_" + itemId + ".txt";
		String logLine = HistoryLog.eventUser + ";" + HistoryLog.eventTime + ";" + HistoryLog.eventRef + ";" + HistoryLog.eventType + ";" + HistoryLog.eventDetail + ";" + HistoryLog.eventParty; 

		
			// The key is user;time;ref, so logging the same user, time and ref again overwrites
			// that line with the new type, detail and party instead of adding a line.
			String oldString = HistoryLog.eventUser + ";" + HistoryLog.eventTime + ";" + HistoryLog.eventRef;
			String newString = HistoryLog.eventUser + ";" + HistoryLog.eventTime + ";" + HistoryLog.eventRef + ";" + HistoryLog.eventType + ";" + HistoryLog.eventDetail + ";" + HistoryLog.eventParty;
			String nameFromAndTo = fileName;
			boolean hasReplaced = replaceLineInFile(oldString, newString, nameFromAndTo, nameFromAndTo);
			if (!hasReplaced)
				new FileLogger(fileName, logLine);
			
		
		// Each event log also refreshes the database lines, so one call keeps the whole file
		// current for this transaction and item.
		logFeedback("Feedback_Left");
		logFeedback("Feedback_Received");
		logDisputes();
		logSoldItems();
		
	}

	/**
	 * Same flow as logEmailSent, with [HISTORY.LABELWASCREATED] as the type and [LABEL]: plus the
	 * label order id as the detail.
	 */
	public static void logLabelCreated(String transactionId, String itemId, String eventUser, String eventRef, String eventTime, String eventTypeCode, String labelOrderId, String toUserName) {


		HistoryLog.transactionId = transactionId;
		HistoryLog.itemId = itemId;
		HistoryLog.eventUser = eventUser;
		HistoryLog.eventRef = eventRef;
		HistoryLog.eventTime = eventTime;
		HistoryLog.eventType = "[HISTORY.LABELWASCREATED]";
		HistoryLog.eventDetail = "[LABEL]: " + labelOrderId;
		HistoryLog.eventParty = toUserName;

		historyDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "history";
		if (!new File(historyDir).exists())
			new File(historyDir).mkdirs();

		String fileName = historyDir + System.getProperty("file.separator") + transactionId + "_" + itemId + ".txt";
		String logLine = HistoryLog.eventUser + ";" + HistoryLog.eventTime + ";" + HistoryLog.eventRef + ";" + HistoryLog.eventType + ";" + HistoryLog.eventDetail + ";" + HistoryLog.eventParty; 


		
		
		String oldString = HistoryLog.eventUser + ";" + HistoryLog.eventTime + ";" + HistoryLog.eventRef;
		String newString = HistoryLog.eventUser + ";" + HistoryLog.eventTime + ";" + HistoryLog.eventRef + ";" + HistoryLog.eventType + ";" + HistoryLog.eventDetail + ";" + HistoryLog.eventParty;
		String nameFromAndTo = fileName;
		boolean hasReplaced = replaceLineInFile(oldString, newString, nameFromAndTo, nameFromAndTo);
		if (!hasReplaced)
			new FileLogger(fileName, logLine);
		
		
		
		
		
		logFeedback("Feedback_Left");
		logFeedback("Feedback_Received");
		logDisputes();
		logSoldItems();
		
		
	}

	/**
	 * Same flow as logEmailSent for an invoice. This line is keyed by user;time;ref, apart from
	 * the Article;date;Invoice line logSoldItems writes from the database, so the file can hold
	 * both.
	 */
	public static void logInvoiceCreated(String transactionId, String itemId, String eventUser, String eventRef, String eventTime, String eventTypeCode, String invoiceNumber, String toUsername) {

		HistoryLog.transactionId = transactionId;
		HistoryLog.itemId = itemId;
		HistoryLog.eventUser = eventUser;
		HistoryLog.eventRef = eventRef;
		HistoryLog.eventTime = eventTime;
		HistoryLog.eventType = "[HISTORY.INVOICEWASCREATED]";
		HistoryLog.eventDetail = "[INVOICE]: " + invoiceNumber;
		HistoryLog.eventParty = toUsername;

		historyDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "history";
		if (!new File(historyDir).exists())
			new File(historyDir).mkdirs();

		String fileName = historyDir + System.getProperty("file.separator") + transactionId + "_" + itemId + ".txt";
		String logLine = HistoryLog.eventUser + ";" + HistoryLog.eventTime + ";" + HistoryLog.eventRef + ";" + HistoryLog.eventType + ";" + HistoryLog.eventDetail + ";" + HistoryLog.eventParty; 
		
		

		
		
		String oldString = HistoryLog.eventUser + ";" + HistoryLog.eventTime + ";" + HistoryLog.eventRef;
		String newString = HistoryLog.eventUser + ";" + HistoryLog.eventTime + ";" + HistoryLog.eventRef + ";" + HistoryLog.eventType + ";" + HistoryLog.eventDetail + ";" + HistoryLog.eventParty;
		String nameFromAndTo = fileName;
		boolean hasReplaced = replaceLineInFile(oldString, newString, nameFromAndTo, nameFromAndTo);
		if (!hasReplaced)
			new FileLogger(fileName, logLine);
		
		
		
		
		logFeedback("Feedback_Left");
		logFeedback("Feedback_Received");
		logDisputes();
		logSoldItems();
		
		
	}

	/**
	 * Same flow as logEmailSent, with [HISTORY.ITEMSARECOMBINED] as the type and the involved
	 * items after [ITEMS]: as the detail.
	 */
	public static void logItemsCombined(String transactionId, String itemId, String eventUser, String eventRef, String eventTime, String eventTypeCode, String itemsInvolved, String toUsername) {

		HistoryLog.transactionId = transactionId;
		HistoryLog.itemId = itemId;
		HistoryLog.eventUser = eventUser;
		HistoryLog.eventRef = eventRef;
		HistoryLog.eventTime = eventTime;
		HistoryLog.eventType = "[HISTORY.ITEMSARECOMBINED]";
		HistoryLog.eventDetail = "[ITEMS]: " + itemsInvolved;
		HistoryLog.eventParty = toUsername;

		historyDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "history";
		if (!new File(historyDir).exists())
			new File(historyDir).mkdirs();

		String fileName = historyDir + System.getProperty("file.separator") + transactionId + "_" + itemId + ".txt";
		String logLine = HistoryLog.eventUser + ";" + HistoryLog.eventTime + ";" + HistoryLog.eventRef + ";" + HistoryLog.eventType + ";" + HistoryLog.eventDetail + ";" + HistoryLog.eventParty; 

		
		
		
		
		String oldString = HistoryLog.eventUser + ";" + HistoryLog.eventTime + ";" + HistoryLog.eventRef;
		String newString = HistoryLog.eventUser + ";" + HistoryLog.eventTime + ";" + HistoryLog.eventRef + ";" + HistoryLog.eventType + ";" + HistoryLog.eventDetail + ";" + HistoryLog.eventParty;
		String nameFromAndTo = fileName;
		boolean hasReplaced = replaceLineInFile(oldString, newString, nameFromAndTo, nameFromAndTo);
		if (!hasReplaced)
			new FileLogger(fileName, logLine);
		
		
		
		
		logFeedback("Feedback_Left");
		logFeedback("Feedback_Received");
		logDisputes();
		logSoldItems();
		
		
	}

		
		
		
		

	/**
	 * Copies the feedback rows of the current transactionId for one direction into the history
	 * file. The query sends feedbackType trimmed and upper-cased, so Feedback_Left is matched as
	 * FEEDBACK_LEFT, while the type code and the key use it exactly as given.
	 */
	private static void logFeedback(String feedbackType) {

		// connect also makes the new connection the shared SoldItemsPanel.connection; the one
		// before is put back when this connection is closed.
		Connection shared = SoldItemsPanel.connection;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = SoldItemsPanel.connect(ProfileManager.getProfileName());
			String sqlStatement = "select COMMENTINGUSER, COMMENTINGUSERSCORE, COMMENTTEXT, COMMENTTIME, COMMENTTYPE, FEEDBACKID from feedbacklist where TransactionID = ? " + "and FeedbackType = ? ";
			System.out.println("sqlStatement: " + sqlStatement);

			stmt = con.prepareStatement(sqlStatement);
			stmt.setString(1, transactionId);
			stmt.setString(2, feedbackType.trim().toUpperCase());
			ResultSet rsFeedback = stmt.executeQuery();
			 ResultSetMetaData rsmd = rsFeedback.getMetaData();
			 int columnCount = rsmd.getColumnCount();
			
			 String feedbackTypeCode = "";
			 // Any other feedbackType leaves the code empty, so the line's fourth field is blank.
			 if (feedbackType.equals("Feedback_Left"))
				 feedbackTypeCode = "[HISTORY.FEEDBACKWASLEFT]";
			 if (feedbackType.equals("Feedback_Received"))
				 feedbackTypeCode = "[HISTORY.FEEDBACKWASRECEIVED]";
			 
			 while (rsFeedback.next()) {
				 // Columns are read by select-list position: 4 is COMMENTTIME, 5 COMMENTTYPE, 3
				 // COMMENTTEXT and 1 COMMENTINGUSER; columns 2 and 6 are not written.
				 eventTime = rsFeedback.getString(4);
				 eventType = "[COMMENTTYPE]: " + rsFeedback.getString(5);
				 eventDetail = "[COMMENTTEXT]: " + rsFeedback.getString(3);
				 // Left feedback gets an empty party, so the line ends in a bare separator, which
				 // the tokenizer in buildHistoryPanel ignores.
				 if (feedbackType.equals("Feedback_Left"))
					 eventParty = "";
				 else
					 eventParty = "[COMMENTINGUSER]: " + rsFeedback.getString(1);
				 
				 
				 String fileName = historyDir + System.getProperty("file.separator") + transactionId + "_" + itemId + ".txt";
			 	
				 String logLine = "Article" + ";" + eventTime + ";" + feedbackType + ";" + feedbackTypeCode + ";" + eventType + ";" + eventDetail + ";" + eventParty; 
					
				 // Keyed by Article;time;type, so running the sync again rewrites each row's
				 // existing line rather than appending another.
				 String oldString = "Article" + ";" + eventTime + ";" + feedbackType;
				String newString = "Article" + ";" + eventTime + ";" + feedbackType + ";" + feedbackTypeCode + ";" + eventType + ";" + eventDetail + ";" + eventParty;
				String nameFromAndTo = fileName;
				boolean hasReplaced = replaceLineInFile(oldString, newString, nameFromAndTo, nameFromAndTo);
				if (!hasReplaced)
					new FileLogger(fileName, logLine);
				 
				 
				 
			 }

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeAll(stmt, con);
			// Set back explicitly as well, so the shared field ends as it began even when connect
			// threw before con existed and closeAll had nothing to close.
			SoldItemsPanel.connection = shared;
		}

	}

	/**
	 * Copies every dispute of the current transactionId into the history file, each keyed by
	 * Article;created time;Dispute and tagged [HISTORY.DISPUTEWASOPENED]; itemId only names the
	 * file.
	 */
	private static void logDisputes() {

		Connection shared = SoldItemsPanel.connection;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = SoldItemsPanel.connect(ProfileManager.getProfileName());
			String sqlStatement = "select OTHERPARTYNAME, DISPUTESTATE, DISPUTEEXPLANATION, DISPUTECREATEDTIME, DISPUTEREASON, DISPUTEID from disputelist where TransactionID = ?"; 

			sqlStatement = CaseInsensitiveMap.normalizeKey(sqlStatement);
			stmt = con.prepareStatement(sqlStatement);
			stmt.setString(1, transactionId);
			ResultSet rsDisputes = stmt.executeQuery();
			 ResultSetMetaData rsmd = rsDisputes.getMetaData();
			 int columnCount = rsmd.getColumnCount();
			
			 while (rsDisputes.next()) {
				 // Columns by position: 1 other party, 3 explanation, 4 created time, 5 reason;
				 // state and id are selected but not written.
				 eventParty = "[OTHERPARTYNAME]: " + rsDisputes.getString(1);
				 eventDetail = "[DISPUTEEXPLANATION]: " + rsDisputes.getString(3);
				 eventTime = rsDisputes.getString(4);
				 eventType = "[DISPUTEREASON]: " + rsDisputes.getString(5);
				
				 String feedbackType = "Dispute";
				 String feedbackTypeCode0 = "[HISTORY.DISPUTEWASOPENED]";
				 
				 String fileName = historyDir + System.getProperty("file.separator") + transactionId + "_" + itemId + ".txt";
				 
				 
				 String logLine = "Article" + ";" + eventTime + ";" + feedbackType + ";" + feedbackTypeCode0 + ";" + eventType + ";" + eventDetail + ";" + eventParty; 
				 
				 
				 
				String oldString = "Article" + ";" + eventTime + ";" + feedbackType;
			 	String newString = "Article" + ";" + eventTime + ";" + feedbackType + ";" + feedbackTypeCode0 + ";" + eventType + ";" + eventDetail + ";" + eventParty;
			 	String nameFromAndTo = fileName;
			 	boolean hasReplaced = replaceLineInFile(oldString, newString, nameFromAndTo, nameFromAndTo);
			 	if (!hasReplaced)
			 		new FileLogger(fileName, logLine);
				 
				 
			 }

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeAll(stmt, con);
			SoldItemsPanel.connection = shared;
		}

	}

	/**
	 * Turns the sold-item row for the current transaction and item into up to four dated lines,
	 * keyed Article;time;Transaction, Payment, Shipping or Invoice, each written only when its
	 * time column holds a value.
	 */
	private static void logSoldItems() {

		Connection shared = SoldItemsPanel.connection;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = SoldItemsPanel.connect(ProfileManager.getProfileName());
			String sqlStatement = "select ORDERTRANSACTION_TRANSACTION_CREATEDDATE, ORDERTRANSACTION_TRANSACTION_PAIDTIME, ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME, CUSTOMERINVOICENUMBER, CUSTOMERINVOICEDATE, TRANSACTION_STATUS_PAYMENTMETHODUSED, ORDERTRANSACTION_TRANSACTION_BUYER_USERID, TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME from solditems where TRANSACTION_TRANSACTIONID = ? " + "and ORDERTRANSACTION_TRANSACTION_ITEM_ITEMID = ?";
			System.out.println("sqlStatement: " + sqlStatement);

			stmt = con.prepareStatement(CaseInsensitiveMap.normalizeKey(sqlStatement));
			stmt.setString(1, transactionId);
			stmt.setString(2, itemId);
			ResultSet rsSoldItems = stmt.executeQuery();
			ResultSetMetaData rsmd = rsSoldItems.getMetaData();
			int columnCount = rsmd.getColumnCount();

			while (rsSoldItems.next()) {
				String createdTime = rsSoldItems.getString(1);
				String paidTime = rsSoldItems.getString(2);
				String shippedTime = rsSoldItems.getString(3);
				String invoiceNumber = rsSoldItems.getString(4);
				String invoiceDate = rsSoldItems.getString(5);
				String paymentMethodUsed = "[TRANSACTION_STATUS_PAYMENTMETHODUSED]" + ": " + rsSoldItems.getString(6);
				String customerUserId = "[ORDERTRANSACTION_TRANSACTION_BUYER_USERID]" + ": " + rsSoldItems.getString(7);
				String customerName = "[TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME]" + ": " + rsSoldItems.getString(8);

				String fileName = historyDir + System.getProperty("file.separator") + transactionId + "_" + itemId + ".txt";
				String oldString;
				String logLine;
				boolean hasReplaced;

				// A time counts as set only if it is not null, not the text null in any case and
				// not blank; for example "NULL" or "   " skips the line.
				if (createdTime != null && !createdTime.toLowerCase().equals("null") && createdTime.trim().equals("") == false) {
					logLine = "Article" + ";" + createdTime + ";" + "Transaction" + ";" + "[HISTORY.ITEMWASSOLD]" + ";" + customerUserId + ";" + customerName + ";";
					oldString = "Article" + ";" + createdTime + ";" + "Transaction";
					hasReplaced = replaceLineInFile(oldString, logLine, fileName, fileName);
					if (!hasReplaced)
						new FileLogger(fileName, logLine);
				}

				if (paidTime != null && !paidTime.toLowerCase().equals("null") && paidTime.trim().equals("") == false) {
					logLine = "Article" + ";" + paidTime + ";" + "Payment" + ";" + "[HISTORY.ITEMWASPAID]" + ";" + paymentMethodUsed + ";";
					oldString = "Article" + ";" + paidTime + ";" + "Payment";
					hasReplaced = replaceLineInFile(oldString, logLine, fileName, fileName);
					if (!hasReplaced)
						new FileLogger(fileName, logLine);
				}

				if (shippedTime != null && !shippedTime.toLowerCase().equals("null") && shippedTime.trim().equals("") == false) {
					// The shipped line has no detail, so it ends in two separators; the tokenizer
					// drops both, leaving four tokens.
					logLine = "Article" + ";" + shippedTime + ";" + "Shipping" + ";" + "[HISTORY.ITEMWASSHIPPED]" + ";" + ";";
					oldString = "Article" + ";" + shippedTime + ";" + "Shipping";
					hasReplaced = replaceLineInFile(oldString, logLine, fileName, fileName);
					if (!hasReplaced)
						new FileLogger(fileName, logLine);
				}

				if (invoiceDate != null && !invoiceDate.toLowerCase().equals("null") && invoiceDate.trim().equals("") == false) {
					// Longer invoice dates are cut to their first 19 characters for both key and
					// time field, so a 23-character value becomes 19; shorter ones stay whole.
					if (invoiceDate.length() >= 19)
						invoiceDate = invoiceDate.substring(0, 19);
					logLine = "Article" + ";" + invoiceDate + ";" + "Invoice" + ";" + "[HISTORY.INVOICEWASCREATED]" + ";" + "[CUSTOMERINVOICENUMBER]" + ": " + invoiceNumber + ";";
					oldString = "Article" + ";" + invoiceDate + ";" + "Invoice";
					hasReplaced = replaceLineInFile(oldString, logLine, fileName, fileName);
					if (!hasReplaced)
						new FileLogger(fileName, logLine);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeAll(stmt, con);
			SoldItemsPanel.connection = shared;
		}

	}

	/**
	 * Each close has its own try, so a failure closing the statement is printed and the connection
	 * is still closed.
	 */
	private static void closeAll(PreparedStatement stmt, Connection con) {
		try {
			if (stmt != null)
				stmt.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (con != null)
				con.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies nameFrom to nameTo with every line that begins with oldString swapped for newString,
	 * and returns whether any line matched. If nameFrom does not exist nothing is written and
	 * false is returned; an IOException is printed and the flag reached so far is returned.
	 */
	private static boolean replaceLineInFile(String oldString, String newString, String nameFrom, String nameTo) {
		boolean hasReplaced = false;

		try {
			String line;
			File fileNameFrom = new File(nameFrom);
			if (fileNameFrom.exists()) {
				BufferedReader br = new BufferedReader(new FileReader(fileNameFrom));
				String buf2 = "";

				int lineCounter = 0;
				String content2 = "";

				while ((line = br.readLine()) != null) {
					lineCounter++;
					String outLine = "";
					// Matching is by prefix at index 0, so the key Article;T;Payment replaces
					// Article;T;Payment;[HISTORY.ITEMWASPAID];... but not a line that only holds
					// it further in.
					if (line.indexOf(oldString) == 0) {
						hasReplaced = true;
						outLine = newString;
					} else
						outLine = line;

					// Lines are rejoined with the platform separator, so the rewritten file ends
					// with one after its last line even if the read file did not.
					content2 += outLine + System.getProperty("line.separator");
				}
				br.close();
				br = null;
				// The file is read whole and the reader closed before this writer opens, which
				// matters because callers pass the same name twice and opening the writer
				// truncates the file.
				FileWriter fileWriter = new FileWriter(nameTo);
				fileWriter.write(content2);
				fileWriter.flush();
				fileWriter.close();

			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return hasReplaced;
	}

	/**
	 * Builds a panel listing one transaction and item's history, refreshing the file from the
	 * database first when refreshFiles is true. If the file is absent or reading fails, the
	 * returned panel is empty; otherwise listPanel sits at its top.
	 */
	static JPanel buildHistoryPanel(String transactionId, String itemId, boolean refreshFiles) {

		// Set even without a refresh, so historyDir follows the current profile for any later
		// sync.
		historyDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "history";
		if (refreshFiles) {
			initialize(transactionId, itemId);
		}
		
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		JPanel listPanel = new JPanel();
		listPanel.setLayout(new GridBagLayout());
		
		
		BufferedReader br = null;
		String FilePath = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "history" + System.getProperty("file.separator") + transactionId + "_" + itemId + ".txt";
		File f = new File(FilePath);
		if (f.exists()) {
			try {
				br = new BufferedReader(new FileReader(FilePath));
				String line = null;
				String eventUser = "";
				String labelTexts = "";
				int counter = 0;
				ArrayList lines = new ArrayList();
				while ((line = br.readLine()) != null) {
					lines.add(line);
				}
				String[] values;
				values = new String[lines.size()];
				for (int i = 0; i < lines.size(); i++) {
					values[i] = (String) lines.get(i);
					// The file stores codes; this loop turns them into display text, so a new code
					// written by a log method needs a matching replace here or it is shown as
					// written.
					values[i] = values[i].replace("[INVOICE]", Messages.getMessage("INVOICE"));
					values[i] = values[i].replace("[EMAIL]", Messages.getMessage("EMAIL"));
					values[i] = values[i].replace("[LABEL]", Messages.getMessage("LABEL"));
					values[i] = values[i].replace("[ITEMS]", Messages.getMessage("ITEMS"));
					values[i] = values[i].replace("[COMMENTTYPE]", Messages.getMessage("COMMENTTYPE"));
					values[i] = values[i].replace("[COMMENTTEXT]", Messages.getMessage("COMMENTTEXT"));
					values[i] = values[i].replace("[COMMENTINGUSER]", Messages.getMessage("COMMENTINGUSER"));
					values[i] = values[i].replace("[OTHERPARTYNAME]", Messages.getMessage("OTHERPARTYNAME"));
					values[i] = values[i].replace("[DISPUTEEXPLANATION]", Messages.getMessage("DISPUTEEXPLANATION"));
					values[i] = values[i].replace("[DISPUTEREASON]", Messages.getMessage("DISPUTEREASON"));
					values[i] = values[i].replace("[TRANSACTION_STATUS_PAYMENTMETHODUSED]", Messages.getMessage("TRANSACTION_STATUS_PAYMENTMETHODUSED"));
					values[i] = values[i].replace("[CUSTOMERINVOICENUMBER]", Messages.getMessage("CUSTOMERINVOICENUMBER"));
					values[i] = values[i].replace("[HISTORY.FEEDBACKWASLEFT]", Messages.getMessage("History.FeedbackWasLeft"));
					values[i] = values[i].replace("[HISTORY.FEEDBACKWASRECEIVED]", Messages.getMessage("History.FeedbackWasReceived"));
					values[i] = values[i].replace("[HISTORY.DISPUTEWASOPENED]", Messages.getMessage("History.DisputeWasOpened"));
					values[i] = values[i].replace("[HISTORY.ITEMWASSOLD]", Messages.getMessage("History.ItemWasSold"));
					values[i] = values[i].replace("[HISTORY.ITEMWASPAID]", Messages.getMessage("History.ItemWasPaid"));
					values[i] = values[i].replace("[HISTORY.ITEMWASSHIPPED]", Messages.getMessage("History.ItemWasShipped"));
					values[i] = values[i].replace("[HISTORY.INVOICEWASCREATED]", Messages.getMessage("History.InvoiceWasCreated"));
					values[i] = values[i].replace("[HISTORY.EMAILWASSENT]", Messages.getMessage("History.EMailWasSent"));
					values[i] = values[i].replace("[ORDERTRANSACTION_TRANSACTION_BUYER_USERID]", Messages.getMessage("ORDERTRANSACTION_TRANSACTION_BUYER_USERID"));
					values[i] = values[i].replace("[TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME]", Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME"));
					values[i] = values[i].replace("[HISTORY.LABELWASCREATED]", Messages.getMessage("History.LabelWasCreated"));
					values[i] = values[i].replace("[HISTORY.ITEMSARECOMBINED]", Messages.getMessage("History.ItemsAreCombined"));
					
					
				}
				// Sorted as whole strings after translation, so lines group by first field and,
				// within a group, by the time text's character order; times sort by date only when
				// they share one fixed-width format.
				Arrays.sort(values);

				// The opening separator takes row 1, and the first event starts on row 2.
				gbc.anchor = GridBagConstraints.FIRST_LINE_START;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.insets = new Insets(5, 5, 5, 5);
				gbc.weightx = 1;
				gbc.weighty = 0;
				gbc.gridx = 0;
				counter++;
				gbc.gridy = counter;
				gbc.gridwidth = 2;
				gbc.gridheight = 1;
				listPanel.add(new JSeparator(SwingConstants.HORIZONTAL), gbc);
				counter++;
				int tabCounter = 0;
				// Per line, token 1 (the time) goes in column 0 and each token from 3 up gets its
				// own row in column 1; tokens 0 and 2 are not shown. StringTokenizer skips empty
				// fields, so an empty field shifts the positions after it.
				for (int i = 0; i < lines.size(); i++) {
					StringTokenizer st = new StringTokenizer(values[i], ";");
					tabCounter = 0;
					int columnCounter = 0;
					while (st.hasMoreTokens()) {
						String tokenValue = st.nextToken();
						
						if (columnCounter == 1) {  // Time
							gbc.weightx = 0;
							gbc.anchor = GridBagConstraints.WEST;
							gbc.insets = new Insets(5, 5, 5, 5);
							gbc.weighty = 0;
							gbc.gridx = tabCounter;
							gbc.gridy = counter;
							gbc.gridwidth = 1;
							gbc.gridheight = 1;
							listPanel.add(new JLabel(tokenValue), gbc);							
						}
						
						// Example: Article;T;Payment;[code];pm; has five tokens, so T sits at
						// (0,r) beside the code at (1,r), pm goes to (1,r+1), and counter ends at
						// r+2.
						if (columnCounter > 2) {  // detail lines 
							tabCounter = 1;
							gbc.weightx = 1;
							gbc.anchor = GridBagConstraints.FIRST_LINE_START;
							gbc.insets = new Insets(5, 5, 5, 5);
							gbc.weighty = 0;
							gbc.gridx = tabCounter;
							gbc.gridy = counter;
							gbc.gridwidth = 1;
							gbc.gridheight = 1;
							listPanel.add(new JLabel(tokenValue), gbc);
							counter++;
						}
					columnCounter++;
					}
					gbc.anchor = GridBagConstraints.FIRST_LINE_START;
					gbc.fill = GridBagConstraints.HORIZONTAL;
					gbc.insets = new Insets(5, 5, 5, 5);
					gbc.weightx = 1;
					gbc.weighty = 0;
					gbc.gridx = 0;
					// Counter moves once more before the separator, leaving one empty row per
					// event; the separator spans as many columns as the line had tokens, five in
					// that example.
					counter++;
					gbc.gridy = counter;
					gbc.gridwidth = columnCounter;
					gbc.gridheight = 1;
					listPanel.add(new JSeparator(SwingConstants.HORIZONTAL), gbc);
					counter++;
				}

				br.close();
				panel.add(listPanel, BorderLayout.PAGE_START);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return panel;
	}

	
	
	/**
	 * Shows the panel for a demo profile and fixed ids without calling initialize, so it only
	 * displays an existing history file; closing the frame disposes it.
	 */
	public static void main(String[] args) {
		ProfileManager.setProfile("demo_profile");
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.add(HistoryLog.buildHistoryPanel("0", "110091624553-0", false));
		frame.pack();
		frame.setVisible(true);
	}

}
