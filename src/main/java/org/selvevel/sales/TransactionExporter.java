/*
 * Exports sold-item transactions for a list of item and transaction ID pairs into two
 * pipe-separated CSV files under the current profile's data/app folder, then fills in order
 * amounts. fetchTransactions pages through GetItemTransactionsCall results for each pair and hands
 * every transaction to writeTransactionRow, which writes one wide row to TransactionList.csv, and
 * then to writeSellingRow, which writes a shorter row to SellingList.csv with per-order
 * placeholders. The order IDs gathered along the way go to syncOrders, which fetches those orders
 * in one GetOrdersCall and replaces the placeholders with each order's total and subtotal. Both
 * row writers read the current order and item from fields set just before they run, so for each
 * transaction those fields must be set first. Failures inside the export are reported through
 * ErrorDialog or ExceptionReporter on background threads rather than thrown to the caller.
 */
package org.selvevel.sales;

import com.ebay.sdk.ApiContext;
import com.ebay.sdk.TimeFilter;
import com.ebay.sdk.call.GetItemTransactionsCall;
import com.ebay.sdk.call.GetOrdersCall;
import com.ebay.soap.eBLBaseComponents.CompleteStatusCodeType;
import com.ebay.soap.eBLBaseComponents.DetailLevelCodeType;
import com.ebay.soap.eBLBaseComponents.ItemType;
import com.ebay.soap.eBLBaseComponents.OrderIDArrayType;
import com.ebay.soap.eBLBaseComponents.OrderType;
import com.ebay.soap.eBLBaseComponents.PaginationType;
import com.ebay.soap.eBLBaseComponents.ShippingServiceOptionsType;
import com.ebay.soap.eBLBaseComponents.TransactionType;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.selvevel.support.ErrorDialog;
import org.selvevel.support.FileReplacer;
import org.selvevel.support.Messages;

/**
 * Holds the state of one export run in fields: the two open writers, the order IDs gathered so
 * far, and the order and item of the transaction being written. A run reassigns all of these, so
 * one instance must not run two exports at the same time.
 */
public class TransactionExporter {
	
	private ProfileFrame frame = new ProfileFrame();
	/**
	 * Base name shared by TransactionList.csv, which receives the rows, and TransactionList.xml,
	 * the file handed to LogRedirectFrame during the fetch.
	 */
	private String transactionFileBase = "TransactionList";
	/**
	 * Opened with append false, so each run replaces the file; fetchTransactions closes it once
	 * every item is done, before syncOrders runs.
	 */
	private FileWriter transactionWriter;
	/**
	 * Row being built by writeTransactionRow; it is a field, so it is reset at the start of each
	 * row and written as a single line.
	 */
	private String rowBuffer;
	/**
	 * Base name for SellingList.csv and for SellingList.xml, which syncOrders hands to its own
	 * LogRedirectFrame.
	 */
	private String sellingFileBase = "SellingList";
	/**
	 * Unlike the transaction writer, this stays open after the fetch loop, because syncOrders
	 * still has to flush it. syncOrders closes it in both of its branches, and closeQuietly closes
	 * it on failure.
	 */
	private FileWriter sellingWriter;
	/**
	 * Row being built by writeSellingRow, cleared before each row and again after a successful
	 * write.
	 */
	private String orderRowBuffer="";
	/**
	 * Order IDs passed in one batch to GetOrders. For the same transaction an ID is added once in
	 * fetchTransactions and again in writeSellingRow, so the list can hold repeats. Nothing clears
	 * it, so it keeps growing if one instance runs more than one export.
	 */
	private List<String> orderIdList= new ArrayList<String>();
	private ApiContext apiContext;
	/**
	 * Full path of SellingList.csv, kept so that syncOrders can rewrite the same file in place
	 * through FileReplacer.
	 */
	private String sellingFilePath;
	/**
	 * Order ID of the transaction being written, or an empty string when it has none; set by
	 * fetchTransactions before each pair of row writes.
	 */
	private String currentOrderId;
	/**
	 * True only while currentOrderId holds a real order ID; writeSellingRow uses it to choose
	 * between the ID with its placeholders and three empty columns.
	 */
	private boolean hasOrder;
	/**
	 * Page size used for both the transaction requests and the order requests.
	 */
	int entriesPerPage = 200;
	private Properties prop;
	/**
	 * The pattern used by parseDate. Dates written to the files use SoldItemsPanel.getDateFormat()
	 * instead.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Last window built by createTimeFilter; each call overwrites it.
	 */
	private TimeFilter timeFilter;
	/**
	 * Item IDs for the current run; the entry at index i pairs with the entry at index i in
	 * transactionIds.
	 */
	private ArrayList<String> itemIds;
	private ArrayList<String> transactionIds;
	/**
	 * Item ID of the pair being fetched. Both row writers put this requested ID in their item
	 * column instead of reading it from the transaction.
	 */
	private String currentItemId;
	
	
	/**
	 * Runs one export with an empty list passed as both arguments, so the item loop never runs.
	 * The files are still truncated, syncOrders only closes SellingList.csv, and the returned list
	 * is empty, so nothing is printed.
	 */
	public static void main(String[] args) {
		TransactionExporter tl = new TransactionExporter();
		ArrayList<String> items = new ArrayList<String>();
		
		ArrayList test = tl.fetchTransactions(items, items);
		for (int i = 0; i< test.size();i++){
			System.out.println(test.get(i));
		}

	}

	/**
	 * Runs the whole export for the given ID pairs. Precondition: transactionIds must have at
	 * least as many entries as itemIds, because both are read at the same index; a shorter list
	 * throws IndexOutOfBoundsException, which ends in the catch below. On success it returns a
	 * list that nothing in this method fills. If an exception reaches the catch, it closes both
	 * writers and returns null.
	 */
	public ArrayList fetchTransactions(ArrayList<String> itemIds, ArrayList<String> transactionIds) {
		this.itemIds = itemIds;
		this.transactionIds = transactionIds;
		final JTable selTransTable = new JTable();
		
		ArrayList list = new ArrayList();
		LogRedirectFrame lrf = null;
		
		try {
			try {
				// Opening with append false truncates the CSV. If this fails, the error is shown
				// and the run goes on without a usable writer; the flush after the first page, or
				// after the loop when there are no items, then throws into the outer catch.
				transactionWriter = new FileWriter(System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"data"+System.getProperty("file.separator")+"app"+System.getProperty("file.separator")+transactionFileBase+".csv",false);
			} catch (IOException e) {
				reportError(null, e, "GITL51M1", 1);
			}
			
			try { 
				// The path is kept in a field because syncOrders later patches this same file.
				sellingFilePath = System.getProperty("user.dir")
				+ System.getProperty("file.separator") + "profile"
				+ System.getProperty("file.separator")
				+ ProfileManager.getProfileName()
				+ System.getProperty("file.separator") + "data"
				+ System.getProperty("file.separator") + "app"
				+ System.getProperty("file.separator") + sellingFileBase
				+ ".csv";

			sellingWriter = new FileWriter(sellingFilePath, false);
			}catch(IOException e) {
				reportError(null, e, "GITL132A1", 1);
			}
			
			//******** Erzeuge leeres system.log File ************* //
			FileWriter addressWriter = null;
			// Opening system.log in the working directory with append false and closing it at once
			// leaves the file empty.
			addressWriter = new FileWriter(
					System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ "system.log", false);
			addressWriter.flush();
			addressWriter.close();
			
			//******** Erzeuge leeres Transaction File ************* //
			String datFile = System.getProperty("user.dir")
					+ System.getProperty("file.separator") + "profile"
					+ System.getProperty("file.separator")
					+ ProfileManager.getProfileName()
					+ System.getProperty("file.separator") + "data"
					+ System.getProperty("file.separator") + "app"
					+ System.getProperty("file.separator") + transactionFileBase
					+ ".xml";

			// This local variable shadows the transactionWriter field. It only truncates
			// TransactionList.xml; the code below reaches the CSV writer through
			// this.transactionWriter.
			FileWriter transactionWriter = new FileWriter(
					datFile, false);

			BufferedWriter erzeugeAddressWriter = new BufferedWriter(
					transactionWriter);
			// Writing an empty string and closing leaves TransactionList.xml empty before
			// LogRedirectFrame receives its path.
			erzeugeAddressWriter.write("");
			erzeugeAddressWriter.flush();
			erzeugeAddressWriter.close();
			
			// Erzeuge log-Umleitung ab hier
			lrf = new LogRedirectFrame(datFile,true,false);
			
			
			
			boolean moreTransactions;
			
			
			// Fetched once; every call in this run and the GetOrdersCall in syncOrders use it.
			apiContext= EbayApiConfig.getApiContext();
			// Each pair gets its own request sequence, and all pages of one pair are read before
			// moving on to the next index.
			for(int tl=0;tl<itemIds.size();tl++){
				
				
						
			// Dienste aufrufen, Prepare call
			GetItemTransactionsCall getTransactionCall = new GetItemTransactionsCall(
					apiContext);
			// RETURN_ALL together with setIncludeContainingOrder asks for the full transaction
			// plus its containing order, which the order check below reads.
			getTransactionCall
					.setDetailLevel(new DetailLevelCodeType[] { DetailLevelCodeType.RETURN_ALL });
			getTransactionCall.setIncludeContainingOrder(true);
			getTransactionCall.setItemID(itemIds.get(tl));
			getTransactionCall.setTransactionID(transactionIds.get(tl));
			// Set before any row is written, because both row writers read it.
			currentItemId = itemIds.get(tl);
			
			JTextField countField = new JTextField();
			
			// One pagination object is reused; only the page number changes between requests.
			PaginationType pagination = new PaginationType();
			pagination.setEntriesPerPage(entriesPerPage);
			moreTransactions = true;
			// Paging restarts at page 1 for each pair.
			int pageNumber = 1;
			while (moreTransactions) {
				pagination.setPageNumber(pageNumber);
				getTransactionCall.setPagination(pagination);
				// The loop body ends in break, so only the first entry is ever used. With the
				// single entry 30, the request covers 30 days, both as NumberOfDays and as the
				// modified-time window from createTimeFilter(30).
				String[] arrayVals = { "30" };
				String currentDays;
				
				for (int i = 0; i < arrayVals.length; i++) {
					currentDays = arrayVals[i];
					getTransactionCall.setNumberOfDays(Integer
							.valueOf(currentDays));
					getTransactionCall
							.setModifiedTimeFilter(createTimeFilter(Integer
									.valueOf(currentDays)));
					
					break;
				}

				// Sends the request; the pagination result, the returned count and the has-more
				// flag read below all come from this response.
				TransactionType[] transactions = getTransactionCall
						.getItemTransactions();

				System.out.println("Retrieving SellerTransactions: Page "
						+ pageNumber
						+ " of "
						+ getTransactionCall.getPaginationResult()
								.getTotalNumberOfPages());

				
				TransactionType t=null;
				// A page without transactions writes nothing but still goes through the paging
				// check.
				if (transactions != null) {
					for (int i = 0; i < transactions.length; i++) {					
						t = transactions[i];
						// The order state is set for every transaction, including the empty reset,
						// so a transaction without an order never inherits the previous
						// transaction's ID.
						if(t.getContainingOrder()!=null&&t.getContainingOrder().getOrderID()!=null){
							this.currentOrderId = t.getContainingOrder().getOrderID();
							this.hasOrder = true;
							orderIdList.add(currentOrderId);
						}else{
							this.currentOrderId = "";
							this.hasOrder = false;
						}
						// writeTransactionRow runs first, then writeSellingRow. Each catches its
						// own exceptions, so a bad transaction loses its row and the loop moves on
						// to the next one.
						writeTransactionRow(t);
						writeSellingRow(t);
					}
				}
				// Stores the count actually returned for this page, for example 200 for a full
				// page.
				countField.setText(new Integer(getTransactionCall
						.getReturnedTransactionCountActual()).toString());
				// Paging stops when the response reports no more transactions. With 450 matches
				// and 200 per page, the loop requests pages 1, 2 and 3.
				if (getTransactionCall.getHasMoreTransactions())
					pageNumber++;
				else
					moreTransactions = false;
				
				// Flushing after each page puts the finished pages on disk even if a later request
				// fails.
				this.transactionWriter.flush();
			}
			}
			// The transaction CSV is flushed and closed here. The selling writer stays open
			// because syncOrders still uses it.
			this.transactionWriter.flush();
			this.transactionWriter.close();
			// Beende log-Umleitung
			lrf.finish();
			
			// This runs only after all rows are written, because it patches placeholders inside
			// SellingList.csv. Its boolean result does not affect what this method returns.
			this.syncOrders();
			return list;
		} catch (final Exception ex) {
			// Closes both writers. A FileWriter that was already closed on the success path
			// ignores the second close.
			closeQuietly(this.transactionWriter);
			closeQuietly(this.sellingWriter);
			try {
				if (lrf != null) {
					lrf.finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sets SoldItemsPanel.importTimeout to 0 on failure; createTimeFilter and syncOrders
			// do the same in their catch blocks.
			SoldItemsPanel.importTimeout = 0;
			// The report runs on its own single-thread executor, so this method returns null right
			// away without waiting for it.
			Executors.newSingleThreadExecutor().execute(new Runnable(){

				@Override
				public void run() {
					String exceptionMsg = ex.getClass().getName() + " : "
							+ ex.getMessage();
					System.out.println("Exception-Msg: " + exceptionMsg);
					System.out.println("Exception: ");
					ex.printStackTrace();
					// Constructing ExceptionReporter with the exception and an error ID is the
					// whole report; the instance is not kept.
					ExceptionReporter er = new ExceptionReporter(ex, "GITL192M1");
				}
				
			});
			return null;
		}
	}

	/**
	 * Builds a window that runs from the current time minus the given number of days up to the
	 * current time, reading the clock at the moment of the call. Example: days 30 gives a start 30
	 * days before the current instant and an end at the current instant, since adding 0 days
	 * leaves calEnd unchanged. The result is stored in timeFilter and returned. If an exception
	 * occurs, it is reported in the background and the method returns null, which the caller then
	 * passes on to setModifiedTimeFilter.
	 */
	private TimeFilter createTimeFilter(int days) {
		try {
			Calendar calStart = Calendar.getInstance();
			Calendar calEnd = Calendar.getInstance();
			calStart.add(Calendar.DATE, -days);
			calEnd.add(Calendar.DATE, 0);

			timeFilter = new TimeFilter(calStart, calEnd);

			// Calendar.toString prints a full dump of the calendar's fields, not a formatted date.
			System.out.println("Time from  - to (Programm calculated): "
					+ calStart + " - " + calEnd);
		} catch (final Exception ex) {
			SoldItemsPanel.importTimeout = 0;
			Executors.newSingleThreadExecutor().execute(new Runnable(){

				@Override
				public void run() {
					String exceptionMsg = ex.getClass().getName() + " : "
							+ ex.getMessage();
					System.out.println("Exception-Msg: " + exceptionMsg);
					System.out.println("Exception: ");
					ex.printStackTrace();
					ExceptionReporter er = new ExceptionReporter(ex, "GITL192M1");
				}
				
			});
			return null;
		}

		return timeFilter;
	}
	
	/**
	 * Parses text in the yyyy-MM-dd HH:mm:ss pattern into a Calendar in the default time zone.
	 * SimpleDateFormat.parse throws ParseException when the start of the text does not match, and
	 * it ignores any text after a match. The format is lenient by default, so a month of 13 rolls
	 * over into January of the next year. The format object is a shared field and SimpleDateFormat
	 * is not thread-safe, so concurrent calls on one instance need outside locking.
	 */
	public Calendar parseDate(String dateString) throws ParseException {
		Calendar cal = Calendar.getInstance();
		cal.setTime(dateFormat.parse(dateString));
		return cal;
	}

	/**
	 * Builds one pipe-separated row from a transaction and writes it followed by the platform line
	 * separator. Each block appends exactly one column, either a value or an empty field, so every
	 * row has the same columns in the same order whatever is null. sep1 is empty, so a column
	 * holds the bare value. In free-text strings any pipe is replaced by a slash so it cannot
	 * split the row, while enums, Booleans, numbers and amounts are appended as their toString
	 * value. Example: with the adjustment amount null and 12.5 paid, the row starts with |12.5.
	 */
	private void writeTransactionRow(TransactionType t) {

		String sep1 = "";
		String sep = "|";

		// The buffer is a field, so it must be reset before building each row.
		this.rowBuffer = "";
		
		try {
		// The first column has no leading separator; every later column starts with sep.
		if(t.getAdjustmentAmount()!=null){
			this.rowBuffer += sep1+t.getAdjustmentAmount().getValue()+sep1;
		}else{
			this.rowBuffer += sep1+sep1;
		}
		
		if(t.getAmountPaid()!=null){
			this.rowBuffer +=sep+sep1+t.getAmountPaid().getValue()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.isBestOfferSale()!=null){
			this.rowBuffer += sep+sep1+t.isBestOfferSale()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}

		// A fixed empty column that keeps the later columns in place; every other bare
		// sep+sep1+sep1 line in this method does the same. Adding or removing one shifts every
		// later column.
		this.rowBuffer += sep+sep1+sep1;
		
		// getBuyer() and getBuyerInfo() are dereferenced here and below without a null check. If
		// either is null, the exception is reported by the catch at the end, and no row is written
		// for this transaction.
		if(t.getBuyer().isAboutMePage()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().isAboutMePage()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		// Each shipping-address column checks the address for null on its own, so a missing
		// address gives empty columns instead of an exception.
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getAddressID()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getBuyerInfo().getShippingAddress().getAddressID().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getAddressOwner()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getAddressOwner()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getCityName()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getCityName().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getCountry()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getCountry()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getCountryName()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getCountryName().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getExternalAddressID()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getExternalAddressID().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getName()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getName().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPhone()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getPhone().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode()!=null){
			this.rowBuffer += sep+sep1+ t.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getStreet1()!=null){
			this.rowBuffer += sep+sep1+ t.getBuyer().getBuyerInfo().getShippingAddress().getStreet1().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getStreet2()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getStreet2().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getEIASToken()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getEIASToken().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getEmail()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getEmail().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}

		if(t.getBuyer().isFeedbackPrivate()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().isFeedbackPrivate()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getFeedbackRatingStar()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getFeedbackRatingStar()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getFeedbackScore()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getFeedbackScore()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}

		if(t.getBuyer().isIDVerified()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().isIDVerified()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().isNewUser()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().isNewUser()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}

		
		if(t.getBuyer().getPositiveFeedbackPercent()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getPositiveFeedbackPercent()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		// The address columns come from the registration address when the buyer has one, and from
		// the shipping address otherwise. Both branches append the same nine columns (city,
		// country, country name, name, phone, postal code, street, street 1, street 2), so the
		// layout does not change.
		if(t.getBuyer().getRegistrationAddress()!=null){
			// RegistrationAddress ist aufgefüllt -> Daten übernehmen
			
			if(t.getBuyer().getRegistrationAddress().getCityName()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getRegistrationAddress().getCityName().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getRegistrationAddress().getCountry()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getRegistrationAddress().getCountry()+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getRegistrationAddress().getCountryName()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getRegistrationAddress().getCountryName().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getRegistrationAddress().getName()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getRegistrationAddress().getName().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getRegistrationAddress().getPhone()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getRegistrationAddress().getPhone().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getRegistrationAddress().getPostalCode()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getRegistrationAddress().getPostalCode().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getRegistrationAddress().getStreet()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getRegistrationAddress().getStreet().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getRegistrationAddress().getStreet1()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getRegistrationAddress().getStreet1().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getRegistrationAddress().getStreet2()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getRegistrationAddress().getStreet2().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
		}else{
			
			// Falls back to the shipping address, with the same per-field null checks as the
			// shipping columns above.
			if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getCityName()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getCityName().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getCountry()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getCountry()+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getCountryName()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getCountryName().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getName()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getName().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPhone()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getPhone().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getStreet()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getStreet().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getStreet1()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getStreet1().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
			if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getStreet2()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getStreet2().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
			
		}
		this.rowBuffer +=sep+sep1+sep1;
		if(t.getBuyer().getSite()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getSite()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getStatus()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getStatus()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().isUserAnonymized()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().isUserAnonymized()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getUserID()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getUserID().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}

		if(t.getBuyer().isUserIDChanged()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().isUserIDChanged()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getUserIDLastChanged()!=null){
			this.rowBuffer += sep+sep1+ SoldItemsPanel.getDateFormat().format(t.getBuyer().getUserIDLastChanged().getTime())+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getVATStatus()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getVATStatus()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().isEBayGoodStanding()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().isEBayGoodStanding()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}

		
		// Converted amounts follow the same rule as the plain ones: only the numeric value is
		// written, without the currency.
		if(t.getConvertedAdjustmentAmount()!=null){
			this.rowBuffer += sep+sep1+t.getConvertedAdjustmentAmount().getValue()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getConvertedAmountPaid()!=null){
			this.rowBuffer += sep+sep1+t.getConvertedAmountPaid().getValue()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getConvertedTransactionPrice()!=null){
			this.rowBuffer += sep+sep1+t.getConvertedTransactionPrice().getValue()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getCreatedDate()!=null){
			this.rowBuffer += sep+sep1+ SoldItemsPanel.getDateFormat().format(t.getCreatedDate().getTime())+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}


		if(t.getDepositType()!=null){
			this.rowBuffer += sep+sep1+t.getDepositType()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		// Five placeholder columns in a row, kept so that the item columns after them stay at
		// fixed positions.
		this.rowBuffer += sep+sep1+sep1;
		this.rowBuffer += sep+sep1+sep1;
		this.rowBuffer += sep+sep1+sep1;
		this.rowBuffer += sep+sep1+sep1;
		this.rowBuffer += sep+sep1+sep1;

		// The item columns test t.getItem() for null, but nested objects such as
		// getListingDetails(), getPrimaryCategory(), getSecondaryCategory() and getSellingStatus()
		// are dereferenced directly. If one of those is null, the row is dropped through the
		// catch.
		if(t.getItem()!=null&&t.getItem().isAutoPay()!=null){
			this.rowBuffer += sep+sep1+t.getItem().isAutoPay()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getItem()!=null&&t.getItem().getBuyItNowPrice()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getBuyItNowPrice().getValue()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getItem()!=null&&t.getItem().getBuyerProtection()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getBuyerProtection()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getItem()!=null&&t.getItem().getCurrency()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getCurrency()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		// The item column comes from currentItemId, the requested ID, and is written even when the
		// response carries no item.
		this.rowBuffer += sep+sep1+this.currentItemId.replace(sep, "/")+sep1;
		
		
		if(t.getItem()!=null&&t.getItem().getListingDetails().getEndTime()!=null){
			this.rowBuffer += sep+sep1+ SoldItemsPanel.getDateFormat().format(t.getItem().getListingDetails().getEndTime().getTime())+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		this.rowBuffer += sep+sep1+sep1;
		
		
		if(t.getItem()!=null&&t.getItem().getListingDetails().getRelistedItemID()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getListingDetails().getRelistedItemID().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getItem()!=null&&t.getItem().getListingDetails().getStartTime()!=null){
			this.rowBuffer += sep+sep1+ SoldItemsPanel.getDateFormat().format(t.getItem().getListingDetails().getStartTime().getTime())+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getItem()!=null&&t.getItem().getListingType()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getListingType()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		// Zahlungsarten ohne Duplikate, durch Komma getrennt
		if(t.getItem()!=null&&t.getItem().getPaymentMethods()!=null){
			// Joins the payment methods with a comma and a space, and skips any value whose text
			// already occurs in the joined string. Example: A, B, A gives A, B. The check is a
			// substring test, so a value that is part of an earlier, longer value is skipped too.
			// An empty array gives an empty column.
			String pms="";
			for(int i =0;i<t.getItem().getPaymentMethods().length;i++){
				if(pms.equals("")){
					pms=t.getItem().getPaymentMethods()[i].toString();
				}else{
					if(pms.indexOf(t.getItem().getPaymentMethods()[i].toString())<=-1){
						pms = pms+", "+t.getItem().getPaymentMethods()[i].toString();
					}
				}
			}
			
			this.rowBuffer += sep+sep1+pms+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getItem()!=null&&t.getItem().getPrimaryCategory().getCategoryID()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getPrimaryCategory().getCategoryID().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getItem()!=null&&t.getItem().isPrivateListing()!=null){
			this.rowBuffer += sep+sep1+t.getItem().isPrivateListing()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getItem()!=null&&t.getItem().getQuantity()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getQuantity()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getItem()!=null&&t.getItem().getSecondaryCategory().getCategoryID()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getSecondaryCategory().getCategoryID().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getItem()!=null&&t.getItem().getSellingStatus().getCurrentPrice()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getSellingStatus().getCurrentPrice().getValue()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getItem()!=null&&t.getItem().getSellingStatus().getListingStatus()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getSellingStatus().getListingStatus()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getItem()!=null&&t.getItem().getSellingStatus().getQuantitySold()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getSellingStatus().getQuantitySold()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getItem()!=null&&t.getItem().getSite()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getSite()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getItem()!=null&&t.getItem().getStartPrice()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getStartPrice().getValue()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getItem()!=null&&t.getItem().getTitle()!=null){
			this.rowBuffer += sep+sep1+t.getItem().getTitle().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}		
		
		
		
		if(t.getPaidTime()!=null){
			this.rowBuffer += sep+sep1+ SoldItemsPanel.getDateFormat().format(t.getPaidTime().getTime())+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getPlatform()!=null){
			this.rowBuffer += sep+sep1+t.getPlatform()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getQuantityPurchased()!=null){
			this.rowBuffer += sep+sep1+t.getQuantityPurchased()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}

		
		if(t.getShippedTime()!=null){
			this.rowBuffer += sep+sep1+ SoldItemsPanel.getDateFormat().format(t.getShippedTime().getTime())+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		
		// getShippingDetails() and its getSalesTax(), like getShippingServiceSelected() and
		// getStatus() further on, are used without a null check; if any of them is null, the catch
		// drops the row.
		if(t.getShippingDetails().isChangePaymentInstructions()!=null){
			this.rowBuffer += sep+sep1+t.getShippingDetails().isChangePaymentInstructions()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}

		if(t.getShippingDetails().getInsuranceFee()!=null){
			this.rowBuffer += sep+sep1+t.getShippingDetails().getInsuranceFee().getValue()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getShippingDetails().getInsuranceOption()!=null){
			this.rowBuffer += sep+sep1+t.getShippingDetails().getInsuranceOption()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getShippingDetails().isInsuranceWanted()!=null){
			this.rowBuffer += sep+sep1+t.getShippingDetails().isInsuranceWanted()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getShippingDetails().isPaymentEdited()!=null){
			this.rowBuffer += sep+sep1+t.getShippingDetails().isPaymentEdited()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getShippingDetails().getSalesTax().getSalesTaxAmount()!=null){
			this.rowBuffer += sep+sep1+t.getShippingDetails().getSalesTax().getSalesTaxAmount().getValue()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getShippingDetails().getSalesTax().getSalesTaxPercent()!=null){
			// The percent is appended as a double, so a percent of 19 is written as 19.0.
			this.rowBuffer += sep+sep1+t.getShippingDetails().getSalesTax().getSalesTaxPercent().doubleValue()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getShippingDetails().getSalesTax().isShippingIncludedInTax()!=null){
			this.rowBuffer += sep+sep1+t.getShippingDetails().getSalesTax().isShippingIncludedInTax()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		t.getShippingDetails().getSellingManagerSalesRecordNumber();
		if(t.getShippingDetails().getSellingManagerSalesRecordNumber()!=null){
			this.rowBuffer += sep+sep1+t.getShippingDetails().getSellingManagerSalesRecordNumber()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getShippingDetails().getShippingType()!=null){
			this.rowBuffer += sep+sep1+t.getShippingDetails().getShippingType()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getShippingDetails().isThirdPartyCheckout()!=null){
			this.rowBuffer += sep+sep1+t.getShippingDetails().isThirdPartyCheckout()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getShippingServiceSelected().getShippingInsuranceCost()!=null){
			this.rowBuffer += sep+sep1+t.getShippingServiceSelected().getShippingInsuranceCost().getValue()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getShippingServiceSelected().getShippingService()!=null){
			this.rowBuffer += sep+sep1+t.getShippingServiceSelected().getShippingService().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		

		if(t.getShippingServiceSelected().getShippingServiceCost()!=null){
			this.rowBuffer += sep+sep1+t.getShippingServiceSelected().getShippingServiceCost().getValue()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		

		if(t.getStatus().isBuyerSelectedShipping()!=null){
			this.rowBuffer += sep+sep1+t.getStatus().isBuyerSelectedShipping()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		

		if(t.getStatus().getCheckoutStatus()!=null){
			this.rowBuffer += sep+sep1+t.getStatus().getCheckoutStatus()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		

		if(t.getStatus().getCompleteStatus()!=null){
			this.rowBuffer += sep+sep1+t.getStatus().getCompleteStatus()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		

		if(t.getStatus().getLastTimeModified()!=null){
			this.rowBuffer += sep+sep1+ SoldItemsPanel.getDateFormat().format(t.getStatus().getLastTimeModified().getTime())+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}

		this.rowBuffer +=sep+sep1+sep1;
		
		if(t.getStatus().getPaymentMethodUsed()!=null){
			this.rowBuffer += sep+sep1+t.getStatus().getPaymentMethodUsed()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		

		if(t.getStatus().getEBayPaymentStatus()!=null){
			this.rowBuffer += sep+sep1+t.getStatus().getEBayPaymentStatus()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		

		if(t.getTransactionID()!=null){
			this.rowBuffer += sep+sep1+t.getTransactionID()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		

		if(t.getTransactionPrice()!=null){
			this.rowBuffer += sep+sep1+t.getTransactionPrice().getValue()+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		this.rowBuffer += sep+sep1+sep1;
		// State or province is written twice: first from the shipping address, then from the
		// registration address, with the shipping address as the fallback.
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getStateOrProvince()!=null){
			this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getStateOrProvince().replace(sep, "/")+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getRegistrationAddress()!=null&&t.getBuyer().getRegistrationAddress().getStateOrProvince()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getRegistrationAddress().getStateOrProvince().replace(sep, "/")
			+sep1;
		}else{
			if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getStateOrProvince()!=null){
				this.rowBuffer += sep+sep1+t.getBuyer().getBuyerInfo().getShippingAddress().getStateOrProvince().replace(sep, "/")+sep1;
			}else{
				this.rowBuffer += sep+sep1+sep1;
			}
		}
		

		
		// The split phone parts of the shipping address, first for phone and then for phone 2. The
		// country codes are appended without the pipe replacement.
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPhoneLocalNumber()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getBuyerInfo().getShippingAddress().getPhoneLocalNumber().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPhoneAreaOrCityCode()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getBuyerInfo().getShippingAddress().getPhoneAreaOrCityCode().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPhoneCountryCode()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getBuyerInfo().getShippingAddress().getPhoneCountryCode()
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPhoneCountryPrefix()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getBuyerInfo().getShippingAddress().getPhoneCountryPrefix().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPhone2()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getBuyerInfo().getShippingAddress().getPhone2().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPhone2LocalNumber()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getBuyerInfo().getShippingAddress().getPhone2LocalNumber().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPhone2AreaOrCityCode()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getBuyerInfo().getShippingAddress().getPhone2AreaOrCityCode().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPhone2CountryCode()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getBuyerInfo().getShippingAddress().getPhone2CountryCode()
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		
		if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPhone2CountryPrefix()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getBuyerInfo().getShippingAddress().getPhone2CountryPrefix().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		// The nine registration-address phone columns have no shipping fallback; without a
		// registration address all nine stay empty.
		if(t.getBuyer().getRegistrationAddress()!=null&&t.getBuyer().getRegistrationAddress().getPhoneLocalNumber()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getRegistrationAddress().getPhoneLocalNumber().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}

		if(t.getBuyer().getRegistrationAddress()!=null&&t.getBuyer().getRegistrationAddress().getPhoneAreaOrCityCode()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getRegistrationAddress().getPhoneAreaOrCityCode().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getRegistrationAddress()!=null&&t.getBuyer().getRegistrationAddress().getPhoneCountryCode()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getRegistrationAddress().getPhoneCountryCode()
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getRegistrationAddress()!=null&&t.getBuyer().getRegistrationAddress().getPhoneCountryPrefix()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getRegistrationAddress().getPhoneCountryPrefix().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getRegistrationAddress()!=null&&t.getBuyer().getRegistrationAddress().getPhone2()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getRegistrationAddress().getPhone2().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getRegistrationAddress()!=null&&t.getBuyer().getRegistrationAddress().getPhone2LocalNumber()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getRegistrationAddress().getPhone2LocalNumber().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getRegistrationAddress()!=null&&t.getBuyer().getRegistrationAddress().getPhone2AreaOrCityCode()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getRegistrationAddress().getPhone2AreaOrCityCode().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getRegistrationAddress()!=null&&t.getBuyer().getRegistrationAddress().getPhone2CountryCode()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getRegistrationAddress().getPhone2CountryCode()
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		if(t.getBuyer().getRegistrationAddress()!=null&&t.getBuyer().getRegistrationAddress().getPhone2CountryPrefix()!=null){
			this.rowBuffer +=sep+sep1
			+t.getBuyer().getRegistrationAddress().getPhone2CountryPrefix().replace(sep, "/")
			+sep1;
		}else{
			this.rowBuffer += sep+sep1+sep1;
		}
		
		// The whole row goes out in a single write; the FileWriter may hold it in its buffer until
		// the per-page flush in fetchTransactions.
		this.transactionWriter.write(this.rowBuffer
				+ System.getProperty("line.separator"));
		
		}catch(IOException e){
			// An IOException from the write and any other exception, such as a null dereference
			// above, are reported under separate error IDs. Neither is rethrown, so the fetch loop
			// continues.
			e.printStackTrace();
			reportError(null, e, "GITL712M1", 1);
		}catch(Exception e) {
			e.printStackTrace();
			reportError(null,e,"GITL716M1",1);
		}
	}
	
	/**
	 * Builds the 49-column SellingList.csv row for one transaction. When hasOrder is set, the
	 * first three columns hold the order ID, <orderId>_SUBTOTAL and <orderId>_TOTAL; otherwise
	 * they are empty. syncOrders later replaces the two placeholders with the order's amounts.
	 * Example: order 123 starts the row with 123|123_SUBTOTAL|123_TOTAL, which becomes
	 * 123|41.5|45.0 for a subtotal of 41.5 and a total of 45.0. Columns four to twenty-five are
	 * repeated from column twenty-six on, with the default shipping cost added after the current
	 * price, and the complete status and amount paid in place of the payment hold status.
	 */
	private void writeSellingRow(TransactionType t){

		// Read once; the item may be null, and each item column tests it before use.
		ItemType item = t.getItem();
		String sep1 ="";
		String sep = "|";

		this.orderRowBuffer="";
		try {
			if(this.hasOrder) {
				// This adds the order ID again for the same transaction; fetchTransactions has
				// already added it.
				this.orderIdList.add(this.currentOrderId);
				// The first column has pipes replaced, but the placeholder columns use
				// currentOrderId as it is, matching the text that syncOrders searches for.
				this.orderRowBuffer +=sep1+t.getContainingOrder().getOrderID().replace(sep, "/")+sep1;
			} else {
				this.orderRowBuffer +=sep1+sep1;
			}
			
			if(this.hasOrder){
				this.orderRowBuffer += sep+sep1+this.currentOrderId+"_SUBTOTAL"+sep1;
			}
			else{
				this.orderRowBuffer += sep+sep1+sep1;
			}

			if(this.hasOrder) {
				this.orderRowBuffer += sep + sep1 + this.currentOrderId + "_TOTAL" + sep1;
			} else {
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			
			// getBuyer() and getBuyerInfo() are dereferenced without a null check. If either is
			// null, the catch drops the row after the order ID has already been added to
			// orderIdList.
			if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode()!=null) {
				this.orderRowBuffer +=sep+sep1
					+t.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode().replace(sep, "/")
					+sep1;
			} else {
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			
			if(t.getBuyer().getEmail()!=null) {
				this.orderRowBuffer += sep+sep1+t.getBuyer().getEmail().replace(sep, "/")+sep1;
			} else {
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			
			if(t.getBuyer().getUserID()!=null) {
				this.orderRowBuffer += sep+sep1+t.getBuyer().getUserID().replace(sep, "/")+sep1;
			} else {
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			
			if(t.getCreatedDate()!=null){
				this.orderRowBuffer += sep+sep1+ SoldItemsPanel.getDateFormat().format(t.getCreatedDate().getTime())+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}
// Bewertung abgegeben
			if(t.getFeedbackLeft()!=null){
				// Only the comment type of the feedback left and received is written, not its
				// text.
				this.orderRowBuffer += sep+sep1+t.getFeedbackLeft().getCommentType()+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}
// Bewertung erhalten
			if(t.getFeedbackReceived()!=null){
				this.orderRowBuffer += sep+sep1+t.getFeedbackReceived().getCommentType()+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}		
			if(item!=null&&item!=null&&item.getBuyItNowPrice()!=null){
				this.orderRowBuffer += sep+sep1+ item.getBuyItNowPrice().getValue()+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			
			// The requested item ID, as in the transaction file.
			this.orderRowBuffer += sep+sep1+this.currentItemId.replace(sep, "/")+sep1;
			
			// Once item is non-null, getListingDetails() and getSellingStatus() are dereferenced
			// without a null check.
			if(item!=null&&item.getListingDetails().getEndTime()!=null){
				this.orderRowBuffer += sep+sep1+SoldItemsPanel.getDateFormat().format(item.getListingDetails().getEndTime().getTime())+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			
			if(item!=null&&item.getListingDetails().getStartTime()!=null){
				this.orderRowBuffer += sep+sep1+SoldItemsPanel.getDateFormat().format(item.getListingDetails().getStartTime().getTime())+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}

			if(item!=null&&item.getListingType()!=null){
				this.orderRowBuffer += sep+sep1+item.getListingType()+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}

			// The gallery URL needs both the picture details and the URL itself; if either is
			// missing, the column is empty.
			if(item!=null&&item!=null){
				if(item.getPictureDetails()!=null&&item.getPictureDetails().getGalleryURL()!=null){
					this.orderRowBuffer += sep+sep1+item.getPictureDetails().getGalleryURL().replace(sep, "/")+sep1;
				}else{
					this.orderRowBuffer += sep+sep1+sep1;
				}
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}

			if(item!=null&&item.getSellingStatus().getCurrentPrice()!=null) {
				this.orderRowBuffer += sep+sep1+item.getSellingStatus().getCurrentPrice().getValue()+sep1;
			} else {
				this.orderRowBuffer += sep+sep1+sep1;
			}
			
			if(item!=null&&item!=null&&item.getTitle()!=null){
				this.orderRowBuffer += sep+sep1+item.getTitle().replace(sep, "/")+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			
			if(item!=null&&item.getWatchCount()!=null){
				this.orderRowBuffer += sep+sep1+item.getWatchCount()+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			
			if(t.getPaidTime()!=null){
				this.orderRowBuffer += sep+sep1+ SoldItemsPanel.getDateFormat().format(t.getPaidTime().getTime())+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			
			if(t.getQuantityPurchased()!=null){
				this.orderRowBuffer += sep+sep1+t.getQuantityPurchased()+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			
			// In this block the seller paid status has pipes replaced; the copy in the second
			// block is appended unchanged.
			if(t.getSellerPaidStatus()!=null){
				this.orderRowBuffer += sep+sep1+t.getSellerPaidStatus().toString().replace(sep, "/")+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			
			if(t.getShippedTime()!=null){
				this.orderRowBuffer += sep+sep1+ SoldItemsPanel.getDateFormat().format(t.getShippedTime().getTime())+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			
			// Only this status column checks getStatus() for null. The complete-status column in
			// the second block does not, so a null status still drops the row there.
			if(t.getStatus()!=null && t.getStatus().getPaymentHoldStatus()!=null){
				this.orderRowBuffer += sep+sep1+t.getStatus().getPaymentHoldStatus()+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			
			
			if(t.getTransactionID()!=null){
				this.orderRowBuffer+=sep+sep1
				+t.getTransactionID().replace(sep, "/")
				+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}

			
			if(t.getPlatform()!=null){
				this.orderRowBuffer += sep+sep1+t.getPlatform()+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}

			// The second block starts here and repeats the buyer and item columns from the postal
			// code on.
			if(t.getBuyer().getBuyerInfo().getShippingAddress()!=null&&t.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode()!=null) {
				this.orderRowBuffer +=sep+sep1
					+t.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode().replace(sep, "/")
					+sep1;
			} else {
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			
			if(t.getBuyer()!=null&&t.getBuyer().getEmail()!=null) {
				this.orderRowBuffer += sep+sep1+t.getBuyer().getEmail().replace(sep, "/")+sep1;
			} else {
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			
			if(t.getBuyer()!=null&&t.getBuyer().getUserID()!=null) {
				this.orderRowBuffer += sep+sep1+t.getBuyer().getUserID().replace(sep, "/")+sep1;
			} else {
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			
			if(t.getCreatedDate()!=null){
				this.orderRowBuffer += sep+sep1+ SoldItemsPanel.getDateFormat().format(t.getCreatedDate().getTime())+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}
// Bewertung abgegeben
			if(t.getFeedbackLeft()!=null){
				this.orderRowBuffer += sep+sep1+t.getFeedbackLeft().getCommentType()+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}
// Bewertung erhalten
			if(t.getFeedbackReceived()!=null){
				this.orderRowBuffer += sep+sep1+t.getFeedbackReceived().getCommentType()+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}		
			if(item!=null&&item.getBuyItNowPrice()!=null){
				this.orderRowBuffer += sep+sep1+ item.getBuyItNowPrice().getValue()+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			
			this.orderRowBuffer += sep+sep1+this.currentItemId.replace(sep, "/")+sep1;
			
			if(item!=null&&item.getListingDetails().getEndTime()!=null){
				this.orderRowBuffer += sep+sep1+SoldItemsPanel.getDateFormat().format(item.getListingDetails().getEndTime().getTime())+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			if(item!=null&&item.getListingDetails().getStartTime()!=null){
				this.orderRowBuffer += sep+sep1+SoldItemsPanel.getDateFormat().format(item.getListingDetails().getStartTime().getTime())+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			if(item!=null&&item.getListingType()!=null){
				this.orderRowBuffer += sep+sep1+item.getListingType()+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			if(item!=null&&item!=null){
				if(item.getPictureDetails()!=null&&item.getPictureDetails().getGalleryURL()!=null){
					this.orderRowBuffer += sep+sep1+item.getPictureDetails().getGalleryURL().replace(sep, "/")+sep1;
				}else{
					this.orderRowBuffer += sep+sep1+sep1;
				}
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			if(item!=null&&item.getSellingStatus().getCurrentPrice()!=null) {
				this.orderRowBuffer += sep+sep1+item.getSellingStatus().getCurrentPrice().getValue()+sep1;
			} else {
				this.orderRowBuffer += sep+sep1+sep1;
			}
			// The default shipping cost appears only in this block; a null cost inside present
			// shipping details gives an empty column.
			if(item!=null&&item.getShippingDetails()!=null){
				this.orderRowBuffer += sep+sep1+(item.getShippingDetails().getDefaultShippingCost() == null ? "" : item.getShippingDetails().getDefaultShippingCost().getValue())+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			if(item!=null&&item!=null&&item.getTitle()!=null){
				this.orderRowBuffer += sep+sep1+item.getTitle().replace(sep, "/")+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			if(item!=null&&item.getWatchCount()!=null){
				this.orderRowBuffer += sep+sep1+item.getWatchCount()+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			if(t.getPaidTime()!=null){
				this.orderRowBuffer += sep+sep1+ SoldItemsPanel.getDateFormat().format(t.getPaidTime().getTime())+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			if(t.getQuantityPurchased()!=null){
				this.orderRowBuffer += sep+sep1+t.getQuantityPurchased()+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			if(t.getSellerPaidStatus()!=null){
				this.orderRowBuffer += sep+sep1+t.getSellerPaidStatus()+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			if(t.getShippedTime()!=null){
				this.orderRowBuffer += sep+sep1+ SoldItemsPanel.getDateFormat().format(t.getShippedTime().getTime())+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}
							
			
			if(t.getStatus().getCompleteStatus()!=null){
				this.orderRowBuffer+=sep+sep1
				+t.getStatus().getCompleteStatus()
				+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
					
			if(t.getAmountPaid()!=null){
				this.orderRowBuffer += sep+sep1+t.getAmountPaid().getValue()+sep1;
			}else{
				this.orderRowBuffer +=sep+sep1+sep1;
			}
			
			if(t.getTransactionID()!=null){
				this.orderRowBuffer+=sep+sep1
				+t.getTransactionID().replace(sep, "/")
				+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			if(t.getPlatform()!=null){
				this.orderRowBuffer += sep+sep1+t.getPlatform()+sep1;
			}else{
				this.orderRowBuffer += sep+sep1+sep1;
			}
			
			// The row is written without a flush; it reaches the file when syncOrders flushes or
			// closes the writer.
			this.sellingWriter.write(this.orderRowBuffer
					+ System.getProperty("line.separator"));
			// The buffer is cleared after a successful write and before each new row.
			this.orderRowBuffer="";
		} catch (IOException e) {
			reportError(null, e, "GITL330A1", 1);
		} catch (Exception e) {
			e.printStackTrace();
			reportError(null, e, "GITL332A1", 1);
		}
	}

	/**
	 * Looks up every collected order ID in one GetOrders request, paged like the transaction
	 * calls, and patches the total and subtotal placeholders in SellingList.csv. With no order IDs
	 * it only closes SellingList.csv and returns true. It returns false when any step throws.
	 */
	boolean syncOrders(){
		boolean moreOrders = true;
		int pageNumber = 1;
		// With order IDs, the writer is closed after the placeholders are replaced, or in the
		// catch if any step fails.
		if(!this.orderIdList.isEmpty()){
			LogRedirectFrame lrf = null;
			try {
				//******** Erzeuge leeres system.log File ************* //
				FileWriter addressWriter = null;
				// Empties system.log again, as fetchTransactions did, before the order requests.
				addressWriter = new FileWriter(
						System.getProperty("user.dir")
								+ System.getProperty("file.separator")
								+ "system.log", false);
				addressWriter.flush();
				addressWriter.close();
				
				//******** Erzeuge leeres File ************* //
				String datFile = System.getProperty("user.dir")
						+ System.getProperty("file.separator") + "profile"
						+ System.getProperty("file.separator")
						+ ProfileManager.getProfileName()
						+ System.getProperty("file.separator") + "data"
						+ System.getProperty("file.separator") + "app"
						+ System.getProperty("file.separator") + sellingFileBase
						+ ".xml";

				// Empties SellingList.xml and then hands its path to a new LogRedirectFrame for
				// the order requests.
				FileWriter addressWriter2 = new FileWriter(
						datFile, false);

				BufferedWriter erzeugeAddressWriter2 = new BufferedWriter(
						addressWriter2);
				erzeugeAddressWriter2.write("");
				erzeugeAddressWriter2.flush();
				erzeugeAddressWriter2.close();
				
				// Erzeuge log-Umleitung ab hier
				lrf = new LogRedirectFrame(datFile,true,false);
				// Reuses the ApiContext set by fetchTransactions, so this method must run after a
				// fetch.
				GetOrdersCall call = new GetOrdersCall(apiContext);
				
				
				OrderIDArrayType oaType = new OrderIDArrayType();
				// All gathered IDs, repeats included, go into one request; pagination splits the
				// returned orders into pages of entriesPerPage.
				oaType.setOrderID(this.orderIdList.toArray(new String[this.orderIdList.size()]));
				
				call.setOrderIDArray(oaType);
				OrderType[] orders = null;
			
				PaginationType pagination = new PaginationType();
				pagination.setEntriesPerPage(entriesPerPage);
				
				while (moreOrders) {
					pagination.setPageNumber(pageNumber);
					call.setPagination(pagination);
					// Each page is a new request with the same ID list and the next page number.
					orders = call.getOrders();

					System.out.println("Retrieving Orders: Page " + pageNumber
							+ " of "
							+ call.getReturnedPaginationResult().getTotalNumberOfPages());

					// Each order is patched as soon as it is read, so patches from earlier pages
					// stay in the file if a later page fails.
					for (OrderType o : orders) {
						if(o.getShippingServiceSelected()==null){
							if(o.getCheckoutStatus().getStatus() == CompleteStatusCodeType.COMPLETE && o.getShippingDetails()!=null && o.getShippingDetails().getShippingServiceOptions()!=null && o.getShippingDetails().getShippingServiceOptions().length>0){
								o.getShippingDetails().getShippingServiceOptions(0);
							} else{
								new ShippingServiceOptionsType();
							}
						}
						// Flushing before each replacement puts every buffered row on disk, so
						// FileReplacer finds the placeholders in the file it rewrites.
						sellingWriter.flush();
						
						// Platzhalter <OrderID>_TOTAL und <OrderID>_SUBTOTAL in der Datei durch die Beträge ersetzen
						String old = o.getOrderID()+"_TOTAL";
						// getTotal() and getSubtotal() are used without a null check; a null
						// throws into the catch, and the method returns false. String.valueOf on
						// the double value writes a total of 45 as 45.0.
						String update = String.valueOf(o.getTotal().getValue());
						// Source and target are the same path, so the file is rewritten in place;
						// the printed value is whatever replaceInFile returns.
						System.out.println("Changed? : "+FileReplacer.replaceInFile(old, update, sellingFilePath, sellingFilePath));
						
						String old2 = o.getOrderID()+"_SUBTOTAL";
						String update2 = String.valueOf(o.getSubtotal().getValue());
						System.out.println("Changed? : "+FileReplacer.replaceInFile(old2, update2, sellingFilePath, sellingFilePath));
						
					}
					
					// Same paging rule as the transaction loop: stop when the response reports no
					// more orders.
					if (call.getReturnedHasMoreOrders())
						pageNumber++;
					else
						moreOrders = false;
				}
				
				// The redirect is finished before the writer is closed; the catch does both as
				// well.
				lrf.finish();
				
				this.sellingWriter.flush();
				this.sellingWriter.close();
			} catch (final Exception ex) {
				// Closing here means a false return does not leave SellingList.csv open. The log
				// redirect is finished only if it was started.
				closeQuietly(this.sellingWriter);
				try {
					if (lrf != null) {
						lrf.finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The same reset and background report as in fetchTransactions, with this method's
				// own error ID.
				SoldItemsPanel.importTimeout = 0;
				Executors.newSingleThreadExecutor().execute(new Runnable(){

					@Override
					public void run() {
						String exceptionMsg = ex.getClass().getName() + " : "
						+ ex.getMessage();
						System.out.println("Exception-Msg: " + exceptionMsg);
						System.out.println("Exception: ");
						ex.printStackTrace();
						ExceptionReporter er = new ExceptionReporter(ex, "GITL1310M1");

					}
					
				});
				return false;
			}
		} else {
			// Without orders nothing else writes the buffered selling rows to disk.
			try {
				// If closing fails, the error is shown and the method still returns true.
				this.sellingWriter.close();
			} catch (IOException e) {
				reportError(null, e, "GITL1320M1", 1);
			}
		}
		return true;
	}
	/**
	 * Shows an ErrorDialog from a new single-thread executor, so callers never wait for it. The
	 * message is the exception text, a line separator, and the localized SoldItems.ImportError
	 * text with [CLASSNAME] replaced by GetTransactionList. shutdown lets the queued task finish
	 * and then ends the thread.
	 */
	private void reportError(final Object source, final Exception exception,
			final String errorID, final int mode) {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				exception.printStackTrace();
				String additionalInfo = exception + System.getProperty("line.separator")
						+ Messages.getMessage("SoldItems.ImportError").replace("[CLASSNAME]", "GetTransactionList");
				new ErrorDialog(additionalInfo, null, errorID, mode);
			}
		});
		executor.shutdown();
	}

	/**
	 * Closes the writer if there is one. An IOException is printed, not thrown, so cleanup inside
	 * a catch block cannot raise a second exception. A FileWriter that is already closed ignores
	 * another close, so callers may close the same writer twice.
	 */
	private void closeQuietly(FileWriter writer) {
		if (writer != null) {
			try {
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
