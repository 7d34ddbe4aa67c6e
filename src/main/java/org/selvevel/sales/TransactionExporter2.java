/*
 * Pulls the seller's sold transactions from the eBay Trading API for a configured time window and
 * writes them as "|"-separated rows into two per-profile files, TransactionList.csv and
 * SellingList.csv. exportTransactions reads handling.properties and opens both writers. It fetches
 * every GetSellerTransactions page first, then walks the stored pages and passes each transaction
 * to writeTransactionRow and then writeOrderRow, which both read the currentOrderId and hasOrderId
 * fields set just before them. Where a transaction belongs to an order, the writers put order keys
 * such as <orderId>_TOTAL in place of amounts. syncChangedOrders then fetches those orders with
 * GetOrders and rewrites the keys in both files with the order's values. Failures are reported
 * through ErrorDialog or ExceptionReporter on separate threads, and the run returns null if the
 * export or the order sync fails.
 */
package org.selvevel.sales;

import com.ebay.sdk.ApiContext;
import com.ebay.sdk.TimeFilter;
import com.ebay.sdk.call.GetOrdersCall;
import com.ebay.sdk.call.GetSellerTransactionsCall;
import com.ebay.soap.eBLBaseComponents.CompleteStatusCodeType;
import com.ebay.soap.eBLBaseComponents.DetailLevelCodeType;
import com.ebay.soap.eBLBaseComponents.OrderIDArrayType;
import com.ebay.soap.eBLBaseComponents.OrderType;
import com.ebay.soap.eBLBaseComponents.PaginationType;
import com.ebay.soap.eBLBaseComponents.ShippingServiceOptionsType;
import com.ebay.soap.eBLBaseComponents.TransactionType;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * Imports the seller's transactions from eBay into the profile's
 * TransactionList and SellingList CSV files.
 */
public class TransactionExporter2 {
	private ProfileFrame textEscaper =  new ProfileFrame();

	/**
	 * Base name shared by TransactionList.csv, the transaction rows, and TransactionList.xml,
	 * which is emptied before the fetch starts.
	 */
	private String transactionFileBase = "TransactionList";
	/**
	 * Opened in exportTransactions with a non-appending FileWriter, so each run replaces the
	 * file's contents. It is closed before syncChangedOrders rewrites order keys in the same file.
	 */
	private BufferedWriter transactionWriter;
	/**
	 * Holds the single TransactionList row being built. writeTransactionRow resets it for each
	 * transaction and writes it once at the end, so a row that throws part way leaves nothing in
	 * the file.
	 */
	private String rowBuffer;

	/**
	 * Base name shared by SellingList.csv and SellingList.xml, which syncChangedOrders empties
	 * before the order lookup.
	 */
	private String sellingFileBase = "SellingList";
	/**
	 * Stays open through syncChangedOrders. That method closes it, or the catch in
	 * exportTransactions does when the export fails.
	 */
	private BufferedWriter sellingWriter;
	/**
	 * Holds the SellingList row being built; writeOrderRow clears it before and after each write.
	 */
	private String orderRowBuffer ="";

	/**
	 * Collects the order IDs of every transaction that has a containing order. syncChangedOrders
	 * sends them all in one GetOrders request. Nothing in this class clears the list, so it grows
	 * for the life of the instance.
	 */
	private List<String> orderIds = new ArrayList<String>();
	/**
	 * Set by exportTransactions before the first call and reused by syncChangedOrders, so
	 * syncChangedOrders must run after exportTransactions has set it.
	 */
	private ApiContext apiContext;
	/**
	 * Path of SellingList.csv. FileReplacer uses it as both the input and the output when order
	 * keys are replaced.
	 */
	private String sellingCsvPath;
	/**
	 * Order ID of the transaction being written, or "" when it has none. The main loop sets it
	 * just before calling the two row writers.
	 */
	private String currentOrderId;
	/**
	 * True when currentOrderId holds a real order ID. Both row writers branch on it to choose
	 * between order keys and the transaction's own values.
	 */
	private boolean hasOrderId;

	/**
	 * Page size used for both GetSellerTransactions and GetOrders.
	 */
	int entriesPerPage = 200;

	/**
	 * Loaded from handling.properties. It is assigned before the file is opened, so it is an empty
	 * Properties object rather than null when loading fails.
	 */
	private Properties properties;
	/**
	 * Pattern the date-range properties must follow. parseDate uses this instance, so it is not
	 * meant for use from several threads at once.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Holds the filter built most recently, either by createTimeFilter or from a parsed date
	 * range.
	 */
	private TimeFilter timeFilter;

	/**
	 * Page currently being handled; it is reused first while fetching and then while writing.
	 */
	private TransactionType[] pageTransactions;
	/**
	 * Keeps every fetched page, so writing starts only after the last API call has returned.
	 */
	private ArrayList<TransactionType[]> allPageTransactions;

	/**
	 * Despite its name, this holds the TransactionList.csv path. syncChangedOrders rewrites the
	 * shipping and adjustment keys in this file.
	 */
	private String handlingCsvPath;
	/**
	 * Order keys that have already received their shipping-cost key in TransactionList. Later
	 * transactions of the same order get "0.0", so the cost appears once per order in that file.
	 */
	private ArrayList<String> seenCostKeys;

	/**
	 * Runs one export outside the panel and prints each entry of the returned list.
	 */
	public static void main(String[] args){
		TransactionExporter2 te = new TransactionExporter2();

		ArrayList textindex = new java.util.ArrayList();

		textindex = te.exportTransactions();

		for (int i = 0; i < textindex.size(); i++)
			System.out.println(textindex.get(i));
	}

	/**
	 * Returns the local columnNameList when the export and order sync succeed, and null when
	 * either fails. Nothing in the method adds to that list, so a successful run returns it empty;
	 * item IDs go to SoldItemsPanel.columnNameList instead.
	 */
	public ArrayList exportTransactions()
	{
		JTable jTable = new JTable();
		java.util.ArrayList columnNameList =  new java.util.ArrayList();

		// Reset on every run so that keys seen in an earlier run on this instance do not turn this
		// run's first order rows into "0.0".
		seenCostKeys = new ArrayList<String>();
		// The two static lists are replaced before writing starts. writeOrderRow fills
		// columnNameList with item IDs, and writeTransactionRow fills pendingItems with
		// transaction IDs.
		SoldItemsPanel.columnNameList = new ArrayList();
		SoldItemsPanel.pendingItems = new ArrayList();

		// Resolves to <user.dir>/profile/<profile name>/properties/handling.properties, using the
		// platform file separator.
		String handlingFilePath=""+System.getProperty("user.dir")+System.getProperty("file.separator")+
			"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+
			"properties"+System.getProperty("file.separator")+"handling.properties";
		// A missing or unreadable file only shows an error dialog. The run continues with an empty
		// Properties object, which sends the fetch to the 30-day default below.
		try {
			properties = new Properties();
			try (InputStream is = new FileInputStream(handlingFilePath)) {
				properties.load(is);
			}
		} catch (FileNotFoundException ex) {
			ErrorDialog errD = new ErrorDialog(null,ex,"GTL153M1",1);
		} catch (IOException ex) {
			ErrorDialog errD = new ErrorDialog(null,ex,"GTL155M1",1);
		}
		// Selects the time window: "UseNumberOfDays", "UseDateRange", another value, or null when
		// the key is missing.
		String exportMethode = properties.getProperty("ImportSoldItemsFromEbayMethode");
		// The API numbers pages from 1. The loop stops once the response reports no more
		// transactions.
		boolean hasMoreItems = true;
		int page = 1;
		// Stays null until the log frame exists, so the catch below finishes it only when it was
		// created.
		LogRedirectFrame logFrame = null;
		try {
					try {
						// Builds <user.dir>/profile/<profile>/data/app/TransactionList.csv.
						handlingCsvPath   = ""+System.getProperty("user.dir")+System.getProperty("file.separator")+
										"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+
										"data"+System.getProperty("file.separator")+"app"+System.getProperty("file.separator")+
										transactionFileBase+".csv";
						transactionWriter = new BufferedWriter(new FileWriter(handlingCsvPath));
					} catch (IOException ex) {
						// Failing to open the transaction file ends the run before the selling
						// file or the API are touched. Setting importTimeout to 0 is also what the
						// other failure paths do.
						showError(null ,ex, "GTL51M1", 1);
						SoldItemsPanel.importTimeout = 0;
						return null;
					}
					try {
                // Builds <user.dir>/profile/<profile>/data/app/SellingList.csv.
                sellingCsvPath   = ""+System.getProperty("user.dir")+System.getProperty("file.separator")+
                        "profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+
                        "data"+System.getProperty("file.separator")+"app"+System.getProperty("file.separator")+
                        sellingFileBase+".csv";
						sellingWriter = new BufferedWriter(new FileWriter(sellingCsvPath));
					} catch (IOException ex) {
						// Here only an error is shown and the run goes on. If sellingWriter was
						// never set, writeOrderRow fails on each row, and the first flush after a
						// page throws into the outer catch.
						showError(null ,ex, "GTL132A1", 1);
					}
                String timeStampe = SoldItemsPanel.getDateFormat().format(new Date());
                // Opening system.log without append and closing it at once leaves that file empty.
                FileWriter fw = new FileWriter( ""+System.getProperty("user.dir")+System.getProperty("file.separator")+"system.log", false);
				fw.close();
                // TransactionList.xml is emptied before LogRedirectFrame is created on it; the
                // frame is finished after the rows are written or in the catch.
                String logFile = ""+System.getProperty("user.dir")+System.getProperty("file.separator")+
                            "profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+
                            "data"+System.getProperty("file.separator")+"app"+System.getProperty("file.separator")+
                            transactionFileBase+".xml";
                FileWriter fileWriter      = new FileWriter(logFile, false);
                BufferedWriter buffWriter = new BufferedWriter(fileWriter);
                buffWriter.write("");
                buffWriter.close();
                logFrame = new LogRedirectFrame(logFile, true,false);


				
			// RETURN_ALL asks for full detail. IncludeContainingOrder makes the response carry
			// each transaction's ContainingOrder, which the write loop reads to tell order members
			// from single sales.
			apiContext = EbayApiConfig.getApiContext();
			GetSellerTransactionsCall call = new GetSellerTransactionsCall(apiContext);
			DetailLevelCodeType[] detailLevels = new DetailLevelCodeType[] { DetailLevelCodeType.RETURN_ALL };
			call.setDetailLevel(detailLevels);
			call.setIncludeContainingOrder(true);
			
			JTextField returnedGSTC = new JTextField();

			// One pagination object is reused. Only the page number changes between requests.
			PaginationType pagination = new PaginationType();
			pagination.setEntriesPerPage(entriesPerPage);

			allPageTransactions = new ArrayList<TransactionType[]>();
			// The time filters are rebuilt on every page, and createTimeFilter reads the current
			// clock each time it is called.
			while (hasMoreItems){
				pagination.setPageNumber(page);
				call.setPagination(pagination);
				// Cases: UseDateRange with both bounds filled uses those bounds. UseDateRange with
				// a blank bound, or any other non-null value except UseNumberOfDays, uses the last
				// 30 days. UseNumberOfDays or a missing key uses ImportUseNumberOfDaysValue days,
				// with 30 as the default.
				if(exportMethode != null && !exportMethode.equals("UseNumberOfDays")){
							if(exportMethode != null && exportMethode.equals("UseDateRange")){
								String fromDate = properties.getProperty("ImportDataRangeFromValue");
								String toDate   = properties.getProperty("ImportDataRangeToValue");
								// A bound that is null or only whitespace counts as missing, and
								// the request falls back to a 30-day window.
								if(fromDate == null || fromDate.trim().equals("") 
												|| toDate == null || toDate.trim().equals("")){
												call.setTimeFilter(this.createTimeFilter(30));
												call.setModifiedTimeFilter(this.createTimeFilter(30));
								}	else{
									// Both bounds must match yyyy-MM-dd HH:mm:ss. A ParseException
									// leaves this method through the outer catch, which returns
									// null.
									Calendar timeFrom =parseDate(""+fromDate);
									Calendar timeTo =parseDate(""+toDate);
									System.out.println("Time from  - to (Programm selected): "+timeFrom+" - "+timeTo);
									// The created-time filter and the modified-time filter share
									// the same window.
									timeFilter = new TimeFilter(timeFrom, timeTo);
									call.setTimeFilter(timeFilter);
									call.setModifiedTimeFilter(timeFilter);
								}
							}else{
								// A method value that is not recognised gets a 30-day count and
								// 30-day filters.
								call.setNumberOfDays(30);
								call.setTimeFilter(this.createTimeFilter(30));
								call.setModifiedTimeFilter(this.createTimeFilter(30));
							}
					} else{
							// Example: a value of "7" sets NumberOfDays to 7 and both filters to a
							// window from seven days ago to now. A non-numeric value throws
							// NumberFormatException, which the outer catch turns into a null
							// result.
							String dayNumberValue = properties.getProperty("ImportUseNumberOfDaysValue");
						if(dayNumberValue != null && !dayNumberValue.trim().equals("") ){
								call.setNumberOfDays(new Integer(dayNumberValue));
						}else{
										dayNumberValue = "30";
							call.setNumberOfDays(new Integer(dayNumberValue));
						}
										call.setTimeFilter(this.createTimeFilter(new Integer(dayNumberValue)));
										call.setModifiedTimeFilter(this.createTimeFilter(new Integer(dayNumberValue)));
		        	
		  			}
				// Each page is stored, including a null one. The write loop below skips null
				// pages.
				pageTransactions = call.getSellerTransactions();
				allPageTransactions.add(pageTransactions);
				System.out.println("Retrieving SellerTransactions: " + "Page "+page+" of "+
					call.getPaginationResult().getTotalNumberOfPages());
				returnedGSTC.setText(new Integer(call.getReturnedTransactionCountActual()).toString());
				// Is there more data
				if(call.getHasMoreTransactions()){
					page++;
				} else {
					hasMoreItems = false;
				}
			}
			// Second pass: rows are written only after all pages are fetched, so a failed fetch
			// writes no rows at all.
			for(int i=0; i < allPageTransactions.size();i++){
				pageTransactions = allPageTransactions.get(i);
				if(pageTransactions != null){
					for (int j = 0; j < pageTransactions.length; j++){
						TransactionType trans = pageTransactions[j];
						// A transaction counts as part of an order only when both ContainingOrder
						// and its OrderID are present.
						if( trans.getContainingOrder() != null &&
								trans.getContainingOrder().getOrderID() != null ){
								// These fields must be set before the two writer calls, because
								// both writers read them rather than taking them as arguments.
								currentOrderId = trans.getContainingOrder().getOrderID();
								hasOrderId = true;
								orderIds.add(currentOrderId);
						}else{
								// Resetting the ID to "" keeps a previous transaction's order from
								// leaking into this one's rows.
								currentOrderId = "";
								hasOrderId = false;
						}
						// Transaction row first, then order row. The first transaction of an order
						// reached in page order is the one whose TransactionList row gets the
						// shipping-cost key.
						writeTransactionRow(trans);
						writeOrderRow(trans);
					}
				}
				// Flushing after each page puts the finished rows on disk before syncChangedOrders
				// reads and rewrites SellingList.csv.
				sellingWriter.flush();
				transactionWriter.flush();
			}
            // The transaction log frame is finished before the order sync, which creates its own
            // frame on SellingList.xml.
            logFrame.finish();
            logFrame = null;

			// The transaction file is closed here, before the sync, so FileReplacer reads a
			// complete TransactionList.csv.
			transactionWriter.flush();
			transactionWriter.close();
			// A false result means the order lookup failed and its error has already been
			// reported, so the run returns null.
			if(!this.syncChangedOrders()){
				return null;
			}
			return columnNameList;

		}
		catch(Exception ex){
                // Both writers are closed if they are open; closeWriter ignores a null writer and
                // only prints a close failure.
                closeWriter(transactionWriter);
                closeWriter(sellingWriter);
                if (logFrame != null) logFrame.finish();
                // importTimeout is set to 0 on every failure path in this class.
                SoldItemsPanel.importTimeout = 0;            
			// The exception is reported on a new thread, so this method returns null without
			// waiting for the report to finish.
			Executors.newSingleThreadExecutor().execute(new Runnable() {
               public void run() {
                String errorMessage = ex.getClass().getName()+" : "+ex.getMessage();
                System.out.println("Exception-Msg: "+ errorMessage);
                System.out.println("Exception: ");
								ex.printStackTrace();
                
				ExceptionReporter expR = new ExceptionReporter(ex, "GTL192M1");
               }
				});

                return null;
        }
	}

	/**
	 * Returns a window from numberOfDays days before now up to now. Example: 30 gives a start 30
	 * calendar days back at the current time of day. It also stores the filter in timeFilter, and
	 * returns null if building it fails.
	 */
	private TimeFilter createTimeFilter(int numberOfDays) {
		try{
			Calendar sdate = Calendar.getInstance();
			Calendar edate = Calendar.getInstance();

			// Calendar.DATE arithmetic rolls across month and year ends, so 30 days back from
			// early March lands in late January or early February.
			sdate.add(Calendar.DATE, -(numberOfDays));
			edate.add(Calendar.DATE, 0);
			timeFilter = new TimeFilter(sdate, edate);
			System.out.println("Time from  - to (Programm calculated): "+sdate+" - "+edate);
		}catch(Exception ex){
		                SoldItemsPanel.importTimeout = 0;
			Executors.newSingleThreadExecutor().execute(new Runnable() {
               public void run() {
                String errorMessage = ex.getClass().getName()+" : "+ex.getMessage();
                System.out.println("Exception-Msg: "+ errorMessage);
                System.out.println("Exception: ");
								ex.printStackTrace();
                
				ExceptionReporter expR = new ExceptionReporter(ex, "GTL192M1");
               }
				});
            // A null return reaches the API call as an empty filter; only this path yields null.
            return null;

		}
		return timeFilter;
	}

	/**
	 * Parses text in the yyyy-MM-dd HH:mm:ss pattern into a Calendar in the default time zone.
	 * SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll over
	 * rather than fail.
	 */
	public Calendar parseDate(String date) throws ParseException {
		Calendar c = Calendar.getInstance();
		c.setTime(dateFormat.parse(date));
		return c;
	}

	/**
	 * Builds one TransactionList line from a transaction. A field that is present is written and a
	 * missing one leaves an empty column, so each line keeps the same column positions. String
	 * values have "|" replaced by "/" so they cannot split a column; enum, number and boolean
	 * values are appended as their toString text. Any exception, such as a null buyer, item,
	 * listing details, shipping details, sales tax, status or selected shipping service, is
	 * caught. The row is then not written and the next transaction follows.
	 */
	private void writeTransactionRow(TransactionType trans) {
		// Every field is wrapped as sep+value+sep. With sep empty, fields are unquoted, and
		// changing sep would wrap every field in it.
		String sep = "";
		String seperator = "|";
		
		rowBuffer = "";
		try{
				// The first column is the adjustment amount. For order members it holds the key
				// <orderId>_ADJUSTMENTAMOUNT, which syncChangedOrders later replaces with the
				// order's adjustment; otherwise it holds the transaction's own value or "0.0".
				if(hasOrderId){
					rowBuffer += sep+currentOrderId+"_ADJUSTMENTAMOUNT"+sep;
				}else{
					if (trans.getAdjustmentAmount() != null){
						rowBuffer += sep+trans.getAdjustmentAmount().getValue()+sep;
					}else{
						rowBuffer += sep+"0.0"+sep;
					}
				}
				if (trans.getAmountPaid() != null)
					rowBuffer += seperator+sep+trans.getAmountPaid().getValue()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.isBestOfferSale() != null)
					rowBuffer += seperator+sep+trans.isBestOfferSale()+sep;
				else
					rowBuffer += seperator+sep+sep;
				rowBuffer += seperator+sep+sep; // empty column
				// getBuyer() is dereferenced without a check, so a transaction without a buyer
				// ends up in the catch and writes no row.
				if (trans.getBuyer().isAboutMePage() != null)
					rowBuffer += seperator+sep+trans.getBuyer().isAboutMePage()+sep;
				else
					rowBuffer += seperator+sep+sep;

				// getBuyerInfo() is assumed non-null; only the shipping address may be absent, and
				// then all of its columns stay empty.
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getAddressID() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getAddressID().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getAddressOwner() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getAddressOwner()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getCityName() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getCityName().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getCountry() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getCountry()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getCountryName() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getCountryName().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getExternalAddressID() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getExternalAddressID().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getName() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getName().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getStreet1() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getStreet1().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getStreet2() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getStreet2().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				// Buyer identity and feedback columns follow; each is written only when its value
				// is present.
				if (trans.getBuyer().getEIASToken() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getEIASToken().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getEmail() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getEmail().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().isFeedbackPrivate() != null)
					rowBuffer += seperator+sep+trans.getBuyer().isFeedbackPrivate()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getFeedbackRatingStar() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getFeedbackRatingStar()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getFeedbackScore() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getFeedbackScore()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().isIDVerified() != null)
					rowBuffer += seperator+sep+trans.getBuyer().isIDVerified()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().isNewUser() != null)
					rowBuffer += seperator+sep+trans.getBuyer().isNewUser()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getPositiveFeedbackPercent() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getPositiveFeedbackPercent()+sep;
				else
					rowBuffer += seperator+sep+sep;
				// Both branches write nine address columns in the same order: city, country,
				// country name, name, phone, postal code, street, street1, street2. They come from
				// the registration address when there is one, otherwise from the shipping address.
				// Inside this branch a missing field leaves its column empty; country is written
				// unchecked.
				if (trans.getBuyer().getRegistrationAddress() != null){
					if (trans.getBuyer().getRegistrationAddress().getCityName() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getCityName().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getRegistrationAddress() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getCountry()+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getRegistrationAddress().getCountryName() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getCountryName().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getRegistrationAddress().getName() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getName().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getRegistrationAddress().getPhone() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getPhone().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getRegistrationAddress().getPostalCode() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getPostalCode().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getRegistrationAddress().getStreet() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getStreet().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getRegistrationAddress().getStreet1() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getStreet1().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getRegistrationAddress().getStreet2() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getStreet2().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
				}else{
					if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                            && trans.getBuyer().getBuyerInfo().getShippingAddress().getCityName() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getCityName().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                            && trans.getBuyer().getBuyerInfo().getShippingAddress().getCountry() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getCountry()+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                            && trans.getBuyer().getBuyerInfo().getShippingAddress().getCountryName() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getCountryName().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                            && trans.getBuyer().getBuyerInfo().getShippingAddress().getName() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getName().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                            && trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                            && trans.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                            && trans.getBuyer().getBuyerInfo().getShippingAddress().getStreet() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getStreet().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                            && trans.getBuyer().getBuyerInfo().getShippingAddress().getStreet1() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getStreet1().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
					if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                            && trans.getBuyer().getBuyerInfo().getShippingAddress().getStreet2() != null)
						rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getStreet2().replace(seperator, "/")+sep;
					else
						rowBuffer += seperator+sep+sep;
				}
				
				rowBuffer += seperator+sep+sep;  // empty column
				
				if (trans.getBuyer().getSite() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getSite()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getStatus() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getStatus()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().isUserAnonymized() != null)
					rowBuffer += seperator+sep+trans.getBuyer().isUserAnonymized()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getUserID() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getUserID().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().isUserIDChanged() != null)
					rowBuffer += seperator+sep+trans.getBuyer().isUserIDChanged()+sep;
				else
					rowBuffer += seperator+sep+sep;
				// Dates in this row are formatted with SoldItemsPanel's shared date format, so a
				// change to that format changes how this file is written.
				if (trans.getBuyer().getUserIDLastChanged() != null)
					rowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getBuyer().getUserIDLastChanged().getTime())+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getVATStatus() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getVATStatus()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().isEBayGoodStanding() != null)
					rowBuffer += seperator+sep+trans.getBuyer().isEBayGoodStanding()+sep;
				else
					rowBuffer += seperator+sep+sep;
				// The converted amounts are written as raw double values, for example 12.5 rather
				// than a currency-formatted string.
				if (trans.getConvertedAdjustmentAmount() != null)
					rowBuffer += seperator+sep+trans.getConvertedAdjustmentAmount().getValue()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getConvertedAmountPaid() != null)
					rowBuffer += seperator+sep+trans.getConvertedAmountPaid().getValue()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getConvertedTransactionPrice() != null)
					rowBuffer += seperator+sep+trans.getConvertedTransactionPrice().getValue()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getCreatedDate() != null)
					rowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getCreatedDate().getTime())+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getDepositType() != null)
					rowBuffer += seperator+sep+trans.getDepositType()+sep;
				else
					rowBuffer += seperator+sep+sep;
				
				rowBuffer += seperator+sep+sep;  // empty column
				rowBuffer += seperator+sep+sep;  // empty column
				rowBuffer += seperator+sep+sep;  // empty column
				rowBuffer += seperator+sep+sep;  // empty column
				rowBuffer += seperator+sep+sep;  // empty column
				
				// getItem() is dereferenced without a check. A transaction without an item fails
				// here, in the catch, with no row written.
				if (trans.getItem().isAutoPay() != null)
					rowBuffer += seperator+sep+trans.getItem().isAutoPay()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getItem().getBuyItNowPrice() != null)
					rowBuffer += seperator+sep+trans.getItem().getBuyItNowPrice().getValue()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getItem().getBuyerProtection() != null)
					rowBuffer += seperator+sep+trans.getItem().getBuyerProtection()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getItem().getCurrency() != null)
					rowBuffer += seperator+sep+trans.getItem().getCurrency()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getItem().getItemID() != null)
					rowBuffer += seperator+sep+trans.getItem().getItemID().replace(seperator, "/")+sep; // ITEM_ID
				else
					rowBuffer += seperator+sep+sep;
				// getListingDetails() must be non-null; only its end time, relisted ID and start
				// time are checked.
				if (trans.getItem().getListingDetails().getEndTime() != null)
					rowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getItem().getListingDetails().getEndTime().getTime())+sep;
				else
					rowBuffer += seperator+sep+sep;
				
				rowBuffer += seperator+sep+sep; // empty column
				
				if (trans.getItem().getListingDetails().getRelistedItemID() != null)
					rowBuffer += seperator+sep+trans.getItem().getListingDetails().getRelistedItemID().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				
				if (trans.getItem().getListingDetails().getStartTime() != null)
					rowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getItem().getListingDetails().getStartTime().getTime())+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getItem().getListingType() != null)
					rowBuffer += seperator+sep+trans.getItem().getListingType()+sep;
				else
					rowBuffer += seperator+sep+sep;
				
                // Methods are joined with ", " and repeats are skipped. The skip test compares
                // whole entries of the joined text. Example: [A, B, A] gives "A, B".
                if (trans.getItem().getPaymentMethods() != null){
                	// An empty payment-method array leaves this as "", so the column is empty
                	// rather than absent.
                	String paymentMethods ="";
                	for(int in=0; in < trans.getItem().getPaymentMethods().length;in++){
                		if(paymentMethods.equals("")){
                			paymentMethods = trans.getItem().getPaymentMethods()[in].toString();
                		}else if((", "+paymentMethods+", ").indexOf(", "+trans.getItem().getPaymentMethods()[in].toString()+", ") <= -1){
                			// only add methods not yet listed
                			paymentMethods = paymentMethods+", "+trans.getItem().getPaymentMethods()[in].toString(); 
                		}
                	}
					rowBuffer += seperator+sep+paymentMethods+sep;
				}else{
					rowBuffer += seperator+sep+sep;
				}
				
				// The primary and secondary category objects must exist; only their IDs are
				// null-checked.
				if (trans.getItem().getPrimaryCategory().getCategoryID() != null)
					rowBuffer += seperator+sep+trans.getItem().getPrimaryCategory().getCategoryID().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getItem().isPrivateListing() != null)
					rowBuffer += seperator+sep+trans.getItem().isPrivateListing()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getItem().getQuantity() != null)
					rowBuffer += seperator+sep+trans.getItem().getQuantity()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getItem().getSecondaryCategory().getCategoryID() != null)
					rowBuffer += seperator+sep+trans.getItem().getSecondaryCategory().getCategoryID().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				// getSellingStatus() must be non-null; only its price, status and quantity-sold
				// fields are checked.
				if (trans.getItem().getSellingStatus().getCurrentPrice() != null)
					rowBuffer += seperator+sep+trans.getItem().getSellingStatus().getCurrentPrice().getValue()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getItem().getSellingStatus().getListingStatus() != null)
					rowBuffer += seperator+sep+trans.getItem().getSellingStatus().getListingStatus()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getItem().getSellingStatus().getQuantitySold() != null)
					rowBuffer += seperator+sep+trans.getItem().getSellingStatus().getQuantitySold()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getItem().getSite() != null)
					rowBuffer += seperator+sep+trans.getItem().getSite()+sep;
				else
					rowBuffer += seperator+sep+sep;
				
				if (trans.getItem().getStartPrice() != null)
					rowBuffer += seperator+sep+trans.getItem().getStartPrice().getValue()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getItem().getTitle() != null)
					rowBuffer += seperator+sep+trans.getItem().getTitle().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				
				if (trans.getPaidTime() != null)
					rowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getPaidTime().getTime())+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getPlatform() != null)
					rowBuffer += seperator+sep+trans.getPlatform()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getQuantityPurchased() != null)
					rowBuffer += seperator+sep+trans.getQuantityPurchased()+sep;
				else
					rowBuffer += seperator+sep+sep;
				
				if (trans.getShippedTime() != null)
					rowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getShippedTime().getTime())+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getShippingDetails().isChangePaymentInstructions() != null)
					rowBuffer += seperator+sep+trans.getShippingDetails().isChangePaymentInstructions()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getShippingDetails().getInsuranceFee() != null)
					rowBuffer += seperator+sep+trans.getShippingDetails().getInsuranceFee().getValue()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getShippingDetails().getInsuranceOption() != null)
					rowBuffer += seperator+sep+trans.getShippingDetails().getInsuranceOption()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getShippingDetails().isInsuranceWanted() != null)
					rowBuffer += seperator+sep+trans.getShippingDetails().isInsuranceWanted()+sep;
				else
					rowBuffer += seperator+sep+sep;
				
				if (trans.getShippingDetails().isPaymentEdited() != null)
					rowBuffer += seperator+sep+trans.getShippingDetails().isPaymentEdited()+sep;
				else
					rowBuffer += seperator+sep+sep;
				// getSalesTax() is dereferenced without a check, so shipping details without a
				// sales-tax block send the row to the catch.
				if (trans.getShippingDetails().getSalesTax().getSalesTaxAmount() != null)
					rowBuffer += seperator+sep+trans.getShippingDetails().getSalesTax().getSalesTaxAmount().getValue()+sep;
				else
					rowBuffer += seperator+sep+sep;
				// The percent is written via doubleValue(), for example 19.0 for a value of 19.
				if (trans.getShippingDetails().getSalesTax().getSalesTaxPercent() != null)
					rowBuffer += seperator+sep+trans.getShippingDetails().getSalesTax().getSalesTaxPercent().doubleValue()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getShippingDetails().getSalesTax().isShippingIncludedInTax() != null)
					rowBuffer += seperator+sep+trans.getShippingDetails().getSalesTax().isShippingIncludedInTax()+sep;
				else
					rowBuffer += seperator+sep+sep;
				trans.getShippingDetails().getSellingManagerSalesRecordNumber();
				if (trans.getShippingDetails().getSellingManagerSalesRecordNumber() != null)
					rowBuffer += seperator+sep+trans.getShippingDetails().getSellingManagerSalesRecordNumber()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getShippingDetails().getShippingType() != null)
					rowBuffer += seperator+sep+trans.getShippingDetails().getShippingType()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getShippingDetails().isThirdPartyCheckout() != null)
					rowBuffer += seperator+sep+trans.getShippingDetails().isThirdPartyCheckout()+sep;
				else
					rowBuffer += seperator+sep+sep;
				
				// getShippingServiceSelected() must be non-null for this and the next two columns.
				if (trans.getShippingServiceSelected().getShippingInsuranceCost() != null)
					rowBuffer += seperator+sep+trans.getShippingServiceSelected().getShippingInsuranceCost().getValue()+sep;
				else
					rowBuffer += seperator+sep+sep;
				// Order members get the key <orderId>_SHIPPINGSERVICE, which syncChangedOrders
				// later replaces with the order's selected shipping service name.
				if(hasOrderId){
					rowBuffer += seperator+sep+currentOrderId+"_SHIPPINGSERVICE"+sep;
				}else if (trans.getShippingServiceSelected().getShippingService() != null){
					rowBuffer += seperator+sep+trans.getShippingServiceSelected().getShippingService().replace(seperator, "/")+sep;
				}else{
					rowBuffer += seperator+sep+sep;
				}
				if(hasOrderId){
					// the order's shipping cost is only counted on its first transaction
					String reffKey = currentOrderId+"_SHIPPINGSERVICECOST";
					// Example: order 123 with transactions A then B. A writes
					// 123_SHIPPINGSERVICECOST and records the key, and B finds it and writes
					// "0.0". After the sync, only A's column holds the order's cost, so summing
					// the column counts it once.
					if(seenCostKeys.indexOf(reffKey) > -1){
							rowBuffer += seperator+sep+"0.0"+sep;
					}else{
							seenCostKeys.add(reffKey);
							rowBuffer += seperator+sep+reffKey+sep;
					}
				}else if (trans.getShippingServiceSelected().getShippingServiceCost() != null){
					rowBuffer += seperator+sep+trans.getShippingServiceSelected().getShippingServiceCost().getValue()+sep;
				}else{
					rowBuffer += seperator+sep+sep;
				}

				// getStatus() is dereferenced without a check for the status columns.
				if (trans.getStatus().isBuyerSelectedShipping() != null)
					rowBuffer += seperator+sep+trans.getStatus().isBuyerSelectedShipping()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getStatus().getCheckoutStatus() != null)
					rowBuffer += seperator+sep+trans.getStatus().getCheckoutStatus()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getStatus().getCompleteStatus() != null)
					rowBuffer += seperator+sep+trans.getStatus().getCompleteStatus()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getStatus().getLastTimeModified() != null)
					rowBuffer += seperator+sep+ SoldItemsPanel.getDateFormat().format(trans.getStatus().getLastTimeModified().getTime())+sep;
				else
					rowBuffer += seperator+sep+sep;
				
				rowBuffer += seperator+sep+sep;	// empty column
				
				if (trans.getStatus().getPaymentMethodUsed() != null)
					rowBuffer += seperator+sep+trans.getStatus().getPaymentMethodUsed()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getStatus().getEBayPaymentStatus() != null)
					rowBuffer += seperator+sep+trans.getStatus().getEBayPaymentStatus()+sep;
				else
					rowBuffer += seperator+sep+sep;
				// A transaction ID is added to pendingItems as soon as this column is reached,
				// before the row is written. An exception in a later column still leaves the ID in
				// that list.
				if (trans.getTransactionID() != null){
					rowBuffer += seperator+sep+trans.getTransactionID()+sep;
          SoldItemsPanel.pendingItems.add(trans.getTransactionID());
        }else
					rowBuffer += seperator+sep+sep;
				
				if (trans.getTransactionPrice() != null){
					rowBuffer += seperator+sep+trans.getTransactionPrice().getValue()+sep;
				}else
					rowBuffer += seperator+sep+sep;
				
				rowBuffer += seperator+sep+sep; // empty column
				
				// The first state column always comes from the shipping address.
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getStateOrProvince() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getStateOrProvince().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				// The second state column prefers the registration address and falls back to the
				// shipping address, the same rule as the nine address columns above.
				if (trans.getBuyer().getRegistrationAddress() != null
                                    && trans.getBuyer().getRegistrationAddress().getStateOrProvince() != null){
					rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getStateOrProvince().replace(seperator, "/")+sep;
				}else if(trans.getBuyer().getBuyerInfo().getShippingAddress() != null
							&& trans.getBuyer().getBuyerInfo().getShippingAddress().getStateOrProvince() != null){
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getStateOrProvince().replace(seperator, "/")+sep;
				}else{
					rowBuffer += seperator+sep+sep;
				}
				// Shipping-address phone parts follow; country codes are appended as their
				// toString text without "|" replacement.
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getPhoneLocalNumber() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPhoneLocalNumber().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getPhoneAreaOrCityCode() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPhoneAreaOrCityCode().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getPhoneCountryCode() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPhoneCountryCode()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getPhoneCountryPrefix() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPhoneCountryPrefix().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone2() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone2().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone2LocalNumber() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone2LocalNumber().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone2AreaOrCityCode() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone2AreaOrCityCode().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone2CountryCode() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone2CountryCode()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                                    && trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone2CountryPrefix() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPhone2CountryPrefix().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				
				// Registration-address phone parts follow; each column is empty when there is no
				// registration address.
				if (trans.getBuyer().getRegistrationAddress() != null
                                    && trans.getBuyer().getRegistrationAddress().getPhoneLocalNumber() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getPhoneLocalNumber().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getRegistrationAddress() != null
                                    && trans.getBuyer().getRegistrationAddress().getPhoneAreaOrCityCode() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getPhoneAreaOrCityCode().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getRegistrationAddress() != null
                                    && trans.getBuyer().getRegistrationAddress().getPhoneCountryCode() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getPhoneCountryCode()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getRegistrationAddress() != null
                                    && trans.getBuyer().getRegistrationAddress().getPhoneCountryPrefix() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getPhoneCountryPrefix().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getRegistrationAddress() != null
                                    && trans.getBuyer().getRegistrationAddress().getPhone2() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getPhone2().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getRegistrationAddress() != null
                                    && trans.getBuyer().getRegistrationAddress().getPhone2LocalNumber() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getPhone2LocalNumber().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getRegistrationAddress() != null
                                    && trans.getBuyer().getRegistrationAddress().getPhone2AreaOrCityCode() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getPhone2AreaOrCityCode().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getRegistrationAddress() != null
                                    && trans.getBuyer().getRegistrationAddress().getPhone2CountryCode() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getPhone2CountryCode()+sep;
				else
					rowBuffer += seperator+sep+sep;
				if (trans.getBuyer().getRegistrationAddress() != null
                                    && trans.getBuyer().getRegistrationAddress().getPhone2CountryPrefix() != null)
					rowBuffer += seperator+sep+trans.getBuyer().getRegistrationAddress().getPhone2CountryPrefix().replace(seperator, "/")+sep;
				else
					rowBuffer += seperator+sep+sep;
				
            // The whole row goes out in one write with the platform line separator, so rows are
            // complete or missing, never partial.
            transactionWriter.write(rowBuffer+System.getProperty("line.separator"));
				
		}
		catch (IOException ex) {
			ex.printStackTrace();
			showError(null ,ex, "GTL712M1", 1);
		} catch (Exception ex) {
			ex.printStackTrace();
			showError(null ,ex, "GTL716M1", 1);
		}
	}
	/**
	 * Builds one SellingList line for a transaction, with the same null-to-empty column rule, "|"
	 * replacement and single final write as writeTransactionRow. For order members, the subtotal,
	 * total and shipping-cost columns hold order keys that syncChangedOrders later replaces. Every
	 * transaction of an order carries these keys, so after the sync each of those rows shows the
	 * whole order's totals.
	 */
	private void writeOrderRow(TransactionType trans) {
        if (trans.getItem().getListingType() != null) trans.getItem().getListingType().toString();
		
        String sep     = "";
        String seperator = "|";
        orderRowBuffer = "";
        try{
            if(hasOrderId){
							orderIds.add(currentOrderId);
            	// The order ID is read again from ContainingOrder; hasOrderId guarantees that it
            	// exists.
            	orderRowBuffer += sep+trans.getContainingOrder().getOrderID().replace(seperator,"/")+sep;
            }else{
            	orderRowBuffer += sep+sep;
            }
            // Subtotal and total keys go into the second and third columns. Example: order 123
            // gives 123_SUBTOTAL and 123_TOTAL, later replaced by the order's subtotal and total
            // values.
            if(hasOrderId){
            	orderRowBuffer += seperator+sep+currentOrderId+"_SUBTOTAL"+sep;
            }else{
            	orderRowBuffer += seperator+sep+sep;
            }
            if(hasOrderId){
            	orderRowBuffer += seperator+sep+currentOrderId+"_TOTAL"+sep;
            }else{
            	orderRowBuffer += seperator+sep+sep;
            }
            // getBuyer().getBuyerInfo() must be non-null here; only the shipping address and
            // postal code are checked.
            if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                            && trans.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode() != null){
                orderRowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode().replace(seperator, "/")+sep;
            }else{
            	orderRowBuffer += seperator+sep+sep;
            }
            if (trans.getBuyer().getEmail() != null){
                orderRowBuffer += seperator+sep+trans.getBuyer().getEmail().replace(seperator, "/")+sep;
            }else{
            	orderRowBuffer += seperator+sep+sep;
            }
            if (trans.getBuyer().getUserID() != null){
                orderRowBuffer += seperator+sep+trans.getBuyer().getUserID().replace(seperator, "/")+sep;
            }else{
            	orderRowBuffer += seperator+sep+sep;
            }
            if (trans.getCreatedDate() != null){
                orderRowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getCreatedDate().getTime())+sep;
            }else{
            	orderRowBuffer += seperator+sep+sep;
            }
            // Feedback columns hold only the comment type of the feedback left and received.
            if(trans.getFeedbackLeft() != null){
                orderRowBuffer += seperator+sep+trans.getFeedbackLeft().getCommentType()+sep;
            }else{
                orderRowBuffer += seperator+sep+sep;            	
            }
            if(trans.getFeedbackReceived() != null){
                orderRowBuffer += seperator+sep+trans.getFeedbackReceived().getCommentType()+sep;
            }else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem().getBuyItNowPrice() != null){
				orderRowBuffer += seperator+sep+trans.getItem().getBuyItNowPrice().getValue()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
            // Each item ID written here is also added to SoldItemsPanel.columnNameList, so an item
            // sold in several transactions appears there more than once.
            if(trans.getItem().getItemID() != null){
                orderRowBuffer += seperator+sep+trans.getItem().getItemID().replace(seperator, "/")+sep;// ITEM_ID
                SoldItemsPanel.columnNameList.add(trans.getItem().getItemID());
            }else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			// getListingDetails() must be non-null for both listing-time columns.
			if(trans.getItem().getListingDetails().getEndTime() != null){
                orderRowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getItem().getListingDetails().getEndTime().getTime())+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if(trans.getItem().getListingDetails().getStartTime() != null){
                orderRowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getItem().getListingDetails().getStartTime().getTime())+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem().getListingType() != null){
				orderRowBuffer += seperator+sep+trans.getItem().getListingType()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem().getPictureDetails() != null
							&& trans.getItem().getPictureDetails().getGalleryURL() != null){
				orderRowBuffer += seperator+sep+trans.getItem().getPictureDetails().getGalleryURL().replace(seperator, "/")+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem().getSellingStatus().getCurrentPrice() != null){
				orderRowBuffer += seperator+sep+trans.getItem().getSellingStatus().getCurrentPrice().getValue()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem().getTitle() != null){
				orderRowBuffer += seperator+sep+trans.getItem().getTitle().replace(seperator, "/")+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem().getWatchCount() != null){
				orderRowBuffer += seperator+sep+trans.getItem().getWatchCount()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getPaidTime() != null){
				orderRowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getPaidTime().getTime())+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getQuantityPurchased() != null){
				orderRowBuffer += seperator+sep+trans.getQuantityPurchased()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getSellerPaidStatus() != null){
				orderRowBuffer += seperator+sep+trans.getSellerPaidStatus().toString().replace(seperator, "/")+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getShippedTime() != null){
				orderRowBuffer += seperator+sep+ SoldItemsPanel.getDateFormat().format(trans.getShippedTime().getTime())+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getStatus() != null
								&& trans.getStatus().getLastTimeModified() != null){
				// Unlike the other dates, this one is written with Date.toString() and not
				// SoldItemsPanel's date format, so its text follows the JVM default form.
				orderRowBuffer += seperator+sep+trans.getStatus().getLastTimeModified().getTime()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getTransactionID() != null){
				orderRowBuffer += seperator+sep+trans.getTransactionID().replace(seperator, "/")+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getPlatform() != null){
				orderRowBuffer += seperator+sep+trans.getPlatform()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			// From here the row repeats postal code, email, user ID, created date, feedback, item
			// and listing columns in a second block. That block also adds the shipping cost,
			// complete status and amount paid.
			if (trans.getBuyer().getBuyerInfo().getShippingAddress() != null
                            && trans.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode() != null){
                orderRowBuffer += seperator+sep+trans.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode().replace(seperator, "/")+sep;
            }else{
                orderRowBuffer += seperator+sep+sep;
            }
			if (trans.getBuyer() != null
							&& trans.getBuyer().getEmail() != null){
				orderRowBuffer += seperator+sep+trans.getBuyer().getEmail().replace(seperator, "/")+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getBuyer() != null
							&& trans.getBuyer().getUserID() != null){
				orderRowBuffer += seperator+sep+trans.getBuyer().getUserID().replace(seperator, "/")+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getCreatedDate() != null){
				orderRowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getCreatedDate().getTime())+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if(trans.getFeedbackLeft() != null){
				orderRowBuffer += seperator+sep+trans.getFeedbackLeft().getCommentType()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if(trans.getFeedbackReceived() != null){
				orderRowBuffer += seperator+sep+trans.getFeedbackReceived().getCommentType()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem().getBuyItNowPrice() != null){
				orderRowBuffer += seperator+sep+trans.getItem().getBuyItNowPrice().getValue()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem() != null
							&& trans.getItem().getItemID() != null){
				orderRowBuffer += seperator+sep+trans.getItem().getItemID().replace(seperator, "/")+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem().getListingDetails().getEndTime() != null){
				orderRowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getItem().getListingDetails().getEndTime().getTime())+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem().getListingDetails().getStartTime() != null){
				orderRowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getItem().getListingDetails().getStartTime().getTime())+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem().getListingType() != null){
				orderRowBuffer += seperator+sep+trans.getItem().getListingType()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem() != null
							&& trans.getItem().getPictureDetails() != null
							&& trans.getItem().getPictureDetails().getGalleryURL() != null){
				orderRowBuffer += seperator+sep+trans.getItem().getPictureDetails().getGalleryURL().replace(seperator, "/")+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem().getSellingStatus().getCurrentPrice() != null){
				orderRowBuffer += seperator+sep+trans.getItem().getSellingStatus().getCurrentPrice().getValue()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			// Order members get the shipping-cost key in every row here. Other transactions use
			// the item's default shipping cost, or an empty column when shipping details or that
			// cost are missing.
			if(hasOrderId){
            	orderRowBuffer += seperator+sep+currentOrderId+"_SHIPPINGSERVICECOST"+sep;
			}else if (trans.getItem().getShippingDetails() != null){
				orderRowBuffer += seperator+sep+(trans.getItem().getShippingDetails().getDefaultShippingCost() == null ? "" : trans.getItem().getShippingDetails().getDefaultShippingCost().getValue())+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem() != null
							&& trans.getItem().getTitle() != null){
				orderRowBuffer += seperator+sep+trans.getItem().getTitle().replace(seperator, "/")+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getItem().getWatchCount() != null){
				orderRowBuffer += seperator+sep+trans.getItem().getWatchCount()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getPaidTime() != null){
				orderRowBuffer += seperator+sep+SoldItemsPanel.getDateFormat().format(trans.getPaidTime().getTime())+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getQuantityPurchased() != null){
				orderRowBuffer += seperator+sep+trans.getQuantityPurchased()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getSellerPaidStatus() != null){
				orderRowBuffer += seperator+sep+trans.getSellerPaidStatus()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getShippedTime() != null){
				orderRowBuffer += seperator+sep+ SoldItemsPanel.getDateFormat().format(trans.getShippedTime().getTime())+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			// getStatus() is dereferenced without a check, unlike the checked last-modified column
			// above.
			if (trans.getStatus().getCompleteStatus() != null){
				orderRowBuffer += seperator+sep+trans.getStatus().getCompleteStatus()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getAmountPaid() != null){
				orderRowBuffer += seperator+sep+trans.getAmountPaid().getValue()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getTransactionID() != null){
				orderRowBuffer += seperator+sep+trans.getTransactionID().replace(seperator, "/")+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			if (trans.getPlatform() != null){
				orderRowBuffer += seperator+sep+trans.getPlatform()+sep;
			}else{
                orderRowBuffer += seperator+sep+sep;            	
            }
			// Written in one call; the buffer is cleared afterwards as well as at the start.
			sellingWriter.write(orderRowBuffer+System.getProperty("line.separator"));
            orderRowBuffer = "";
        }catch (IOException ex) {
          showError(null ,ex, "GTL330A1", 1);
        } catch (Exception ex) {
          ex.printStackTrace();
          showError(null ,ex, "GTL332A1", 1);
        }
	}
	
	/**
	 * Looks up every collected order and replaces its keys in SellingList.csv and
	 * TransactionList.csv with the order's values. It relies on exportTransactions having set
	 * apiContext, both paths, sellingWriter and orderIds, and on the transaction writer already
	 * being closed. It returns true when there are no orders or every page was processed, and
	 * false after any exception.
	 */
	boolean syncChangedOrders(){
		int page = 1;
		boolean hasMoreOrders = true;

		// With no order members there is nothing to replace, so only the selling writer is closed.
		if(orderIds.isEmpty()){
			closeWriter(sellingWriter);
			return true;
		}
		try{
      // Empties system.log again, then empties SellingList.xml before a new log frame is created
      // on it.
      FileWriter fw = new FileWriter( ""+System.getProperty("user.dir")+System.getProperty("file.separator")+"system.log", false);
		fw.close();
      String logFile = ""+System.getProperty("user.dir")+System.getProperty("file.separator")+
                    "profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+
                    "data"+System.getProperty("file.separator")+"app"+System.getProperty("file.separator")+
                    sellingFileBase+".xml";
      FileWriter fileWriter      = new FileWriter(logFile, false);
      BufferedWriter buffWriter = new BufferedWriter(fileWriter);
      buffWriter.write("");
      buffWriter.close();
      LogRedirectFrame logFrame = new LogRedirectFrame(logFile, true,false);

			GetOrdersCall call = new GetOrdersCall(apiContext);
			OrderIDArrayType orderIdArrayType = new OrderIDArrayType();
			// All IDs go out in one request; paging below splits only the response.
			orderIdArrayType.setOrderID(orderIds.toArray(new String[orderIds.size()]));
			call.setOrderIDArray(orderIdArrayType);
			OrderType[] orders = null;
			PaginationType pagination = new PaginationType();
			pagination.setEntriesPerPage(entriesPerPage);
			
			while (hasMoreOrders){
				pagination.setPageNumber(page);
				call.setPagination(pagination);
				// A request failure throws into the catch, so keys left unreplaced stay in both
				// files as text.
				orders = call.getOrders();
				System.out.println("Retrieving Orders: " + "Page "+page+" of "+
					call.getReturnedPaginationResult().getTotalNumberOfPages());

				for(OrderType order: orders){
					// With no selected service, a COMPLETE order uses its first shipping option.
					// Otherwise it gets an empty options object, whose null cost becomes "" below
					// and whose null service name becomes the text null.
					if(order.getShippingServiceSelected() == null){
						if(order.getCheckoutStatus().getStatus() == CompleteStatusCodeType.COMPLETE && order.getShippingDetails() != null && order.getShippingDetails().getShippingServiceOptions() != null && order.getShippingDetails().getShippingServiceOptions().length > 0){
							order.setShippingServiceSelected(order.getShippingDetails().getShippingServiceOptions(0));
						}else{
							order.setShippingServiceSelected(new ShippingServiceOptionsType());
						}
					}
					// replace the order placeholders written by the row writers with the order's values
					String searchString1 =  order.getOrderID()+"_TOTAL";;
						// String.valueOf on the double gives text such as 45.9. A null total or
						// subtotal throws, and the method returns false.
						String lineWhithNewTotal = String.valueOf(order.getTotal().getValue()) ;
					// Input and output are the same path, so the file is rewritten in place. The
					// printed result is only logged.
					System.out.println("Changed? : "+FileReplacer.replaceInFile(searchString1,lineWhithNewTotal,sellingCsvPath,sellingCsvPath));
				 String searchString2 =  order.getOrderID()+"_SUBTOTAL";;
						String lineWhithNewSubToatal = String.valueOf(order.getSubtotal().getValue()) ;
					System.out.println("Changed? : "+FileReplacer.replaceInFile(searchString2,lineWhithNewSubToatal,sellingCsvPath,sellingCsvPath));
						String searchString4 = order.getOrderID()+"_SHIPPINGSERVICECOST";
						// A missing cost turns into "", so the key is replaced with an empty
						// column.
						String linewithShippingAmount = String.valueOf(order.getShippingServiceSelected().getShippingServiceCost() == null ? "" : order.getShippingServiceSelected().getShippingServiceCost().getValue()) ;
					System.out.println("Changed? : "+FileReplacer.replaceInFile(searchString4,linewithShippingAmount,sellingCsvPath,sellingCsvPath));
					
					searchString4 = order.getOrderID()+"_SHIPPINGSERVICECOST";
					linewithShippingAmount = String.valueOf(order.getShippingServiceSelected().getShippingServiceCost() == null ? "" : order.getShippingServiceSelected().getShippingServiceCost().getValue()) ;
				// The same cost key is replaced in TransactionList.csv, where only the first
				// transaction of the order carries it.
				System.out.println("Changed? : "+FileReplacer.replaceInFile(searchString4,linewithShippingAmount,handlingCsvPath,handlingCsvPath));
				
				// <orderId>_SHIPPINGSERVICE is a prefix of <orderId>_SHIPPINGSERVICECOST. The cost
				// key is replaced in this file first, so keep that order when adding keys.
				String searchString5 = order.getOrderID()+"_SHIPPINGSERVICE";
				String linewithShippingService = String.valueOf(order.getShippingServiceSelected().getShippingService()) ;
			System.out.println("Changed? : "+FileReplacer.replaceInFile(searchString5,linewithShippingService,handlingCsvPath,handlingCsvPath));

					// A null adjustment amount throws here and ends the sync with false.
					String searchString6 = order.getOrderID()+"_ADJUSTMENTAMOUNT";
					String linewithAdjustmentAmount = String.valueOf(order.getAdjustmentAmount().getValue()) ;
				System.out.println("Changed? : "+FileReplacer.replaceInFile(searchString6,linewithAdjustmentAmount,sellingCsvPath,sellingCsvPath));

				searchString6 = order.getOrderID()+"_ADJUSTMENTAMOUNT";
				linewithAdjustmentAmount = String.valueOf(order.getAdjustmentAmount().getValue()) ;
			// The transaction file's first column gets the order adjustment that
			// writeTransactionRow left as a key.
			System.out.println("Changed? : "+FileReplacer.replaceInFile(searchString6,linewithAdjustmentAmount,handlingCsvPath,handlingCsvPath));

				}
				// Only the response's more-orders flag advances the page.
				if( call.getReturnedHasMoreOrders()){
					page++;
				} else {
					hasMoreOrders = false;
				}
			}
			// The selling writer is closed only after every replacement has run.
			sellingWriter.flush();
        sellingWriter.close();
        logFrame.finish();

			return true;
		}catch(Exception ex){
			// Failure path: importTimeout is set to 0 and the report runs on its own thread. The
			// false result makes exportTransactions return null.
			SoldItemsPanel.importTimeout = 0;
                        
			Executors.newSingleThreadExecutor().execute(new Runnable() {
            public void run() {
                String errorMessage = ex.getClass().getName()+" : "+ex.getMessage();
                System.out.println("Exception-Msg: "+ errorMessage);
                System.out.println("Exception: ");
								ex.printStackTrace();
                
				ExceptionReporter expR = new ExceptionReporter(ex, "GTL1310M1");
            }
			});
            return false;
		}
	}

  /**
   * Closes a writer that may be null, printing rather than rethrowing a close failure, so cleanup
   * in a catch cannot throw a second exception.
   */
  private void closeWriter(BufferedWriter writer) {
    if (writer == null) {
      return;
    }
    try {
      writer.close();
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Shows an import error dialog from a single-thread executor. The message is the exception text,
   * a line break, and the SoldItems.ImportError text with [CLASSNAME] replaced by
   * GetTransactionList.
   */
  private void showError(Object parentFrame ,Exception e, String errorID, int errorType) {
    final Exception ex = e;
    final int       et = errorType;
    final String    mid = errorID;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.execute(new Runnable() {
               public void run() {
                  ex.printStackTrace();
                  String errorMessage = ex+System.getProperty("line.separator")+
                      Messages.getMessage("SoldItems.ImportError").replace("[CLASSNAME]", "GetTransactionList");
                  ErrorDialog errD = new ErrorDialog(errorMessage, null, mid, et);
               }
		});
    // shutdown lets the queued dialog task finish, then lets the executor's thread end.
    executor.shutdown();
	}
}
