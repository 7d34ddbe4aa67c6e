/*
 * Imports seller feedback through the eBay SDK's GetFeedback call into a pipe-separated
 * FeedbackList.csv under the current profile's data/app folder. fetchFeedbacks reads
 * handling.properties and ebay.properties, which sets the static userId. For the seller
 * transaction list it can first rebuild the item and transaction ID pairs from
 * GetSellerTransactions in loadSoldItems. Each pair then gets its own paged GetFeedback run in
 * fetchFeedbackPages, whose records writeFeedbackRow appends to the shared csvWriter.
 * importFeedbacks runs the same path once without ID filters. Errors are reported on short-lived
 * executor threads rather than thrown, and the returned list is never filled.
 */
package org.selvevel.sales;

import com.ebay.soap.eBLBaseComponents.FeedbackDetailType;
import com.ebay.soap.eBLBaseComponents.OrderType;
import com.ebay.soap.eBLBaseComponents.PaginationType;
import com.ebay.soap.eBLBaseComponents.TradingRoleCodeType;

import java.text.ParseException;

import javax.swing.JTextField;

/**
 * Class:		FeedbackImporter
 *
 * Description:	This class fetches all feedback information from eBay
 * 				via the eBay API.
 *
 */

public class FeedbackImporter{

	// variables...

	ProfileFrame settings = new ProfileFrame();
	
	/**
	 * Entries per page for both the GetSellerTransactions and the GetFeedback requests.
	 */
	private static final Integer PAGE_SIZE = 200;
	private OrderType order;
	private String fileBaseName = "FeedbackList";
	private java.io.FileWriter csvWriter;
	/**
	 * Holds one row while writeFeedbackRow builds it; it is cleared after every row, including
	 * failed ones.
	 */
	private String rowBuffer = "";
	private com.ebay.sdk.call.GetFeedbackCall feedbackCall;
	private static String itemsPerPage;
	private static String startingPage;
	/**
	 * Static and filled from UserID by loadEbayProperties; if ebay.properties is absent, it keeps
	 * whatever an earlier import set, or null.
	 */
	private static String userId;
	private java.util.Properties handlingProps;
	/**
	 * Parallel lists: the entries at index n of itemIds and transactionIds form one GetFeedback
	 * filter pair, so they must keep the same length and order.
	 */
	private java.util.ArrayList<String> itemIds;
	private java.util.ArrayList<String> transactionIds;
	private String feedbackImportMethod;
	private String soldItemsImportMethod;
	/**
	 * parseDate needs both the date and the time in this pattern; a value without the time part
	 * fails to parse.
	 */
	private java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
	private com.ebay.sdk.TimeFilter timeFilter;
	private com.ebay.soap.eBLBaseComponents.TransactionType[] transactions;
	/**
	 * One array per requested GetSellerTransactions page, flattened into itemIds and
	 * transactionIds after the last page.
	 */
	private java.util.ArrayList<com.ebay.soap.eBLBaseComponents.TransactionType[]> transactionPages;
	private com.ebay.sdk.ApiContext apiContext;
	

	
	/**
	 * Main application entry point.
	 */
	public static void main(String[] args) {

		// Runs a seller-transaction import for the demoshop profile with null ID lists, so the
		// pairs come from loadSoldItems when handling.properties selects
		// ImportOnlyFeedbacksOfImportedItems. It then passes the profile name and the profile's
		// script/FeedbackList.txt path to ScriptRunner.runScript.
		org.selvevel.sales.ProfileManager.setProfile("demoshop");
		org.selvevel.sales.FeedbackImporter feedbackImporter = new org.selvevel.sales.FeedbackImporter();
		java.util.ArrayList<com.ebay.soap.eBLBaseComponents.FeedbackDetailType> feedbackDetails = new java.util.ArrayList<com.ebay.soap.eBLBaseComponents.FeedbackDetailType>(feedbackImporter.fetchFeedbacks("SELLER_TRANSACTION_LIST", null, null));
		String[] params = new String[2];
		params[0] = org.selvevel.sales.ProfileManager.getProfileName();
		params[1] = System.getProperty("user.dir") +
					System.getProperty("file.separator") +
					"profile" +
					System.getProperty("file.separator") +
					org.selvevel.sales.ProfileManager.getProfileName() +
					System.getProperty("file.separator") +
					"script" +
					System.getProperty("file.separator") +
					"FeedbackList.txt";
		org.selvevel.sales.ScriptRunner.runScript(params);
	}

	
	/**
	 * Fetches the feedback of the given items and transactions and writes it to the CSV file.
	 * 
	 * @param activeList the list the import was started from
	 * @param itemIdList item IDs to fetch feedback for
	 * @param transactionIdList transaction IDs matching the item IDs
	 * @return an empty list
	 */
	public java.util.ArrayList fetchFeedbacks(String activeList, java.util.ArrayList<String> itemIdList, java.util.ArrayList<String> transactionIdList) {

		// The caller's lists are kept as they are; loadSoldItems may replace both below.
		itemIds = itemIdList;
		transactionIds = transactionIdList;
		java.util.ArrayList<com.ebay.soap.eBLBaseComponents.FeedbackDetailType> feedbackDetails = new java.util.ArrayList<com.ebay.soap.eBLBaseComponents.FeedbackDetailType>();
		String vaildImportItemsPath = System.getProperty("user.dir") +
									  System.getProperty("file.separator") +
									  "profile" +
									  System.getProperty("file.separator") +
									  org.selvevel.sales.ProfileManager.getProfileName() +
									  System.getProperty("file.separator") +
									  "properties" +
									  System.getProperty("file.separator") +
									  "handling.properties";
		try {
			// Created before the file is opened, so when handling.properties is missing the
			// lookups below return null instead of failing.
			handlingProps = new java.util.Properties();
			java.io.FileInputStream handlingIn = new java.io.FileInputStream(vaildImportItemsPath);
			try {
				handlingProps.load(handlingIn);
			} finally {
				handlingIn.close();
			}
		} catch (java.io.FileNotFoundException e) {
			new org.selvevel.support.ErrorDialog(null, e, "GTL153M1", 1);
		} catch (java.io.IOException e) {
			new org.selvevel.support.ErrorDialog(null, e, "GTL155M1", 1);
		}
		// Both keys are read as spelled in handling.properties, with the "Methode" suffix; a
		// missing feedback key gives null, which skips loadSoldItems.
		feedbackImportMethod = handlingProps.getProperty("ImportFeedbacksFromEbayMethode");
		soldItemsImportMethod = handlingProps.getProperty("ImportSoldItemsFromEbayMethode");
		// get application properties
		loadEbayProperties();

		// Only here, with ImportOnlyFeedbacksOfImportedItems, are the caller's ID lists discarded
		// and rebuilt from recent sold items; any other list name or method uses the lists as
		// passed.
		if (activeList.equals("SELLER_TRANSACTION_LIST")) {
			if (feedbackImportMethod != null && feedbackImportMethod.equals("ImportOnlyFeedbacksOfImportedItems")) { 
				loadSoldItems();
			}			
		}

		try{

			// initialize output CSV file
			try {
				// append is false, so each run starts the CSV from scratch; if it cannot be
				// opened, the error is reported and the method returns before any eBay call.
				csvWriter = new java.io.FileWriter(System.getProperty("user.dir") +
									  			   System.getProperty("file.separator") +
									  			   "profile" +
									  			   System.getProperty("file.separator") +
									  			   org.selvevel.sales.ProfileManager.getProfileName() +
									  			   System.getProperty("file.separator") +
									  			   "data" +
									  			   System.getProperty("file.separator") +
									  			   "app" +
									  			   System.getProperty("file.separator") +
									  			   fileBaseName + ".csv", false);
			} catch (java.io.IOException e) {
				logError(null, e, "GFb78M1", 1);
				return feedbackDetails;
			}
	
			// clear the logfile
			new java.io.FileWriter(System.getProperty("user.dir") +
				   				   System.getProperty("file.separator") +
				   				   "system.log", false).close();

			String feedbackUrl = System.getProperty("user.dir") +
				    			 System.getProperty("file.separator") +
				    			 "profile" +
				    			 System.getProperty("file.separator") +
				    			 org.selvevel.sales.ProfileManager.getProfileName() +
				    			 System.getProperty("file.separator") +
				    			 "data" +
				    			 System.getProperty("file.separator") +
				    			 "app" +
				    			 System.getProperty("file.separator") +
				    			 fileBaseName + ".xml";
			// FeedbackList.xml is emptied on every run; its path is the one handed to the
			// LogRedirectFrame below.
			java.io.FileWriter messageFile = new java.io.FileWriter(feedbackUrl, false);
			java.io.BufferedWriter outputFile = new java.io.BufferedWriter(messageFile);
			outputFile.write("");
			outputFile.close();
			
			org.selvevel.sales.LogRedirectFrame colFrame = new org.selvevel.sales.LogRedirectFrame(feedbackUrl, true, false);

			// get the eBay API context and GetFeedback call
			feedbackCall = new com.ebay.sdk.call.GetFeedbackCall(org.selvevel.sales.EbayApiConfig.getApiContext());
			// RETURN_ALL asks GetFeedback for the full detail of each record, which
			// writeFeedbackRow reads field by field.
			com.ebay.soap.eBLBaseComponents.DetailLevelCodeType[] code = {com.ebay.soap.eBLBaseComponents.DetailLevelCodeType.RETURN_ALL};
			feedbackCall.setDetailLevel(code);
	
	
			// Example: importFeedbacks passes one-element lists holding null, so count is 1 and a
			// single unfiltered run happens; three sold pairs give three runs. A transactionIds
			// list shorter than itemIds makes get(n) throw, which ends the loop in the catch
			// below.
			int count = itemIds.size();
			for (int n=0; n < count; n++) {
				// set feedbackcall parameters
				feedbackCall.setItemID(itemIds.get(n));
				feedbackCall.setTransactionID(transactionIds.get(n));
				// A null type leaves the call's feedback type untouched.
				fetchFeedbackPages(null);
			}

			// The log frame is finished only when no exception occurred earlier; the CSV is
			// closed, and so flushed, in every case.
			csvWriter.flush();
			csvWriter.close();
			colFrame.finish();
			
		} catch (Exception e) {
			// The report runs on its own thread; shutdown lets that single task finish and then
			// lets the thread end, so the method returns without waiting.
			java.util.concurrent.ExecutorService reportExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
			reportExecutor.execute(new Runnable() {
		 		@Override
				public void run() {
					String exMessage = e.getClass().getName()+" : "+e.getMessage();
					System.out.println("Exception-Msg: " + exMessage);
					System.out.println("Exception: ");
					e.printStackTrace();
					new org.selvevel.sales.ExceptionReporter(e, "GFB131M1");
		 		}
			});
			reportExecutor.shutdown();
		} finally {
			// Closing a writer that was already closed above has no effect; this close matters
			// when an exception skipped that one.
			if (csvWriter != null) {
				try {
					csvWriter.close();
				} catch (java.io.IOException e) {
					e.printStackTrace();
				}
			}
		}
		return feedbackDetails;
	}

	
	/**
	 * Fetches all feedback of the seller, not only that of the given items, and writes it to the
	 * CSV file: one GetFeedback run without ItemID and TransactionID.
	 * 
	 * @param mode *ALL (feedback panel) or *PROPERTIES_CONTROLLED (import with ImportAllFeedbacks)
	 * @return an empty list
	 */
	public java.util.ArrayList importFeedbacks(String mode) {
		// A single null entry makes fetchFeedbacks loop once with null item and transaction IDs;
		// an empty list would skip GetFeedback entirely. The same list serves as both arguments
		// because it is only read.
		java.util.ArrayList<String> noFilter = new java.util.ArrayList<String>();
		noFilter.add(null);
		return fetchFeedbacks(mode, noFilter, noFilter);
	}


	/**
	 * Fetch all sold items in a list.
	 * 
	 * @param None
	 * @return None
	 */
	private void loadSoldItems() {

		// Fresh lists replace any the caller passed; if a call fails midway, fetchFeedbacks goes
		// on with whatever pairs were collected, possibly none.
		transactionIds = new java.util.ArrayList<String>();
		itemIds = new java.util.ArrayList<String>();

		try
		{
	        PaginationType pagination;
			
			// A null method or UseNumberOfDays selects the day-count branch; UseDateRange uses the
			// stored range; any other value falls back to the last 30 days.
			String importMethod = handlingProps.getProperty("ImportSoldItemsFromEbayMethode");
			boolean moreTransactions=true;
	        int pageNumber=1;
		
			apiContext = org.selvevel.sales.EbayApiConfig.getApiContext();
			com.ebay.sdk.call.GetSellerTransactionsCall getSellerTransactionsCall = new com.ebay.sdk.call.GetSellerTransactionsCall(apiContext);
			com.ebay.soap.eBLBaseComponents.DetailLevelCodeType[] levels = {com.ebay.soap.eBLBaseComponents.DetailLevelCodeType.RETURN_HEADERS};
			getSellerTransactionsCall.setDetailLevel(levels);
			getSellerTransactionsCall.setIncludeContainingOrder(Boolean.TRUE);
	
			JTextField preferredDateField = new javax.swing.JTextField();
			pagination = new com.ebay.soap.eBLBaseComponents.PaginationType();
	        pagination.setEntriesPerPage(PAGE_SIZE);
	        transactionPages = new java.util.ArrayList<com.ebay.soap.eBLBaseComponents.TransactionType[]>();
	
	        // The filters are rebuilt on every page, so a day-based range is recalculated from the
	        // current time for each request; paging stops when getHasMoreTransactions reports no
	        // more.
	        while(moreTransactions){
	        	
	            pagination.setPageNumber(pageNumber);
	            getSellerTransactionsCall.setPagination(pagination);
	            if(importMethod!=null && !importMethod.equals("UseNumberOfDays")){
	            	if(importMethod!=null && importMethod.equals("UseDateRange")){
		            	String from = handlingProps.getProperty("ImportDataRangeFromValue");
		            	String to = handlingProps.getProperty("ImportDataRangeToValue");
		            	// Both bounds must be non-blank values in the yyyy-MM-dd HH:mm:ss pattern;
		            	// otherwise the last 30 days are used. A value that does not parse throws
		            	// ParseException and ends the whole collection in the catch below.
		            	if(from != null && !from.trim().equals("") && to != null && !to.trim().equals("")){
		        	            java.util.Calendar calFrom = parseDate(from);
		        	            java.util.Calendar calTo = parseDate(to);
		                		System.out.println("Time from  - to (Programm selected): " + calFrom + " - " + calTo);
		        	            timeFilter = new com.ebay.sdk.TimeFilter(calFrom, calTo);
		        	            getSellerTransactionsCall.setTimeFilter(timeFilter);
		        	            getSellerTransactionsCall.setModifiedTimeFilter(timeFilter);
		            	}else{
		                	getSellerTransactionsCall.setTimeFilter(createTimeFilter(30));
		            		getSellerTransactionsCall.setModifiedTimeFilter(createTimeFilter(30));
		            	}
	            	}else{
	            		getSellerTransactionsCall.setNumberOfDays(30);
	                	getSellerTransactionsCall.setTimeFilter(createTimeFilter(30));
	            		getSellerTransactionsCall.setModifiedTimeFilter(createTimeFilter(30));
	            	}
	            }else{
	            	// A blank or missing ImportUseNumberOfDaysValue means 30 days; a non-numeric
	            	// value throws NumberFormatException into the catch below.
	            	String days = handlingProps.getProperty("ImportUseNumberOfDaysValue");
	            	if(days == null || days.trim().equals("")){
	            		days = "30"; 
	            	}
	        		getSellerTransactionsCall.setNumberOfDays(Integer.valueOf(days));
	            	getSellerTransactionsCall.setTimeFilter(createTimeFilter(Integer.valueOf(days)));
	            	getSellerTransactionsCall.setModifiedTimeFilter(createTimeFilter(Integer.valueOf(days)));
	            }	            	
	            // Each page's array is kept whole and IDs are extracted only after all pages are
	            // fetched, so a failure on a later page leaves both lists empty.
	            transactions = getSellerTransactionsCall.getSellerTransactions();
	    		transactionPages.add(transactions);
	            moreTransactions = getSellerTransactionsCall.getHasMoreTransactions();
	            pageNumber++;
	        }
	        
	        // import all items to a valid import items list
	        for(int p=0; p<transactionPages.size(); p++){
	        	com.ebay.soap.eBLBaseComponents.TransactionType transaction = null;
	    		transactions = transactionPages.get(p);
		    	if(transactions != null){
		            for(int n=0; n<transactions.length; n++){
		            	transaction = transactions[n];
						if( transaction.getTransactionID()!=null && !transaction.getTransactionID().toString().trim().equals("") &&
							transaction.getItem().getItemID()!=null && !transaction.getItem().getItemID().toString().trim().equals("")){
							transactionIds.add(transaction.getTransactionID().toString());
							itemIds.add(transaction.getItem().getItemID().toString());
						}
		            }
		    	}
	        }
	        
		}	catch (Exception e) {
	 		org.selvevel.sales.SoldItemsPanel.importTimeout = 0;
			java.util.concurrent.ExecutorService reportExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
			reportExecutor.execute(new Runnable() {
		 		@Override
				public void run() {
					String exMessage = e.getClass().getName()+" : "+e.getMessage();
					System.out.println("Exception-Msg: " + exMessage);
					System.out.println("Exception: ");
					e.printStackTrace();
					new org.selvevel.sales.ExceptionReporter(e, "GTL192M1");
		 		}
			});
			reportExecutor.shutdown();
		}
	}


	/**
	 * Fetch all feedback pages.
	 * 
	 * @param FeedbackTypeCodeType feedbackType
	 * @return None
	 */
	private void fetchFeedbackPages(com.ebay.soap.eBLBaseComponents.FeedbackTypeCodeType feedbackType){

		// Pages are requested from 1 upward with PAGE_SIZE entries each. Example: 450 records at
		// 200 per page give 3 pages; after page 3 (50 records) pageNumber equals pages and the
		// loop ends.
		try{

			PaginationType pagination;
			FeedbackDetailType[] feedbackDetails;
	
			pagination = new com.ebay.soap.eBLBaseComponents.PaginationType();
			
			// set maximum page size
		    pagination.setEntriesPerPage(PAGE_SIZE);
	
			// userId is the static value from loadEbayProperties, so fetchFeedbacks loads it
			// before any run reaches here.
			feedbackCall.setUserID(userId);
	
			if (feedbackType != null) {
				feedbackCall.setFeedbackType(feedbackType);
			}
			
	        boolean moreFeedback=true;
	        int pageNumber=1;
	
			while(moreFeedback){
	
				// set the required page number
	            pagination.setPageNumber(pageNumber);
	            feedbackCall.setPagination(pagination);
	            
				// get the feedback details for the page
				feedbackDetails = feedbackCall.getFeedback();
	            
	    		// An empty or null page ends paging even if the reported total says more pages
	    		// exist.
	    		if (feedbackDetails != null && feedbackDetails.length > 0 ) {
		            
	    			// get the number of pages
				    int pages = feedbackCall.getReturnedPaginationResult().getTotalNumberOfPages();
			    
				    System.out.println("Retrieving FEEDBACK: Page " + pageNumber + " of " + pages);
		    
				    // parse the feedback records on this page
				    for (int i = 0; i < feedbackDetails.length; i++){
				    	writeFeedbackRow(feedbackDetails[i]);  
				    }
				    
				    if (pageNumber < pages) {
				    	pageNumber++;	
				    } else {
				        moreFeedback = false;
				    }
			    
	    		} else {
	            	moreFeedback = false; 
	            }
			}
		}	catch (Exception e) {
			java.util.concurrent.ExecutorService reportExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
			reportExecutor.execute(new Runnable() {
		 		@Override
				public void run() {
					String exMessage = e.getClass().getName()+" : "+e.getMessage();
					System.out.println("Exception-Msg: " + exMessage);
					System.out.println("Exception: ");
					e.printStackTrace();
					new org.selvevel.sales.ExceptionReporter(e, "GFB187M1");
		 		}
			});
			reportExecutor.shutdown();
		}

	}

	
	/**
	 * Write feedback details of the current record as a row to the CSV file.
	 * 
	 * @param feedbackDetail
	 * @return None
	 */
	private void writeFeedbackRow(com.ebay.soap.eBLBaseComponents.FeedbackDetailType feedbackDetail) {

		// get the feedback role
		String feedback = "";
		// A null role throws here and reaches the generic catch below, so no row is written for
		// that record.
		if (feedbackDetail.getRole().equals(TradingRoleCodeType.BUYER)) {
			feedback = "FEEDBACK_LEFT";
		} else if (feedbackDetail.getRole().equals(TradingRoleCodeType.SELLER)) {
			feedback = "FEEDBACK_RECEIVED";
		} else if (feedbackDetail.getRole().equals(TradingRoleCodeType.CUSTOM_CODE)) {
			feedback = "CUSTOM_CODE";
		} else {
			feedback = "*UNKNOWN";
		}
		
		// Columns are separated by "|" and not quoted, so free-text fields replace "|" with "/" to
		// keep the column count; for example, a title "Lamp|Red" is written as "Lamp/Red".
		String QT = "";
		String ST = "|";

		try {

		    java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

			// Each row has 21 columns: the role label, 18 feedback fields, and blank placeholders
			// at positions 17 and 21. A null field still writes an empty column, so every row
			// keeps the same positions.
			rowBuffer +=  QT + 	feedback + QT;

			if (feedbackDetail.getCommentingUser() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.getCommentingUser().replace(ST, "/") + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.getCommentingUserScore() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.getCommentingUserScore() + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.isCommentReplaced() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.isCommentReplaced() + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.getCommentText() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.getCommentText().replace(ST, "/") + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.getCommentTime().getTime() != null) {
				rowBuffer +=  ST + QT + formatter.format(feedbackDetail.getCommentTime().getTime()) + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.getCommentType() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.getCommentType() + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.isCountable() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.isCountable() + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.getFeedbackID() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.getFeedbackID().replace(ST, "/") + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.getFeedbackResponse() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.getFeedbackResponse().replace(ST, "/") + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.isFeedbackRevised() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.isFeedbackRevised() + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.getFollowup() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.getFollowup().replace(ST, "/") + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.isFollowUpReplaced() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.isFollowUpReplaced() + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.getItemID() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.getItemID().replace(ST, "/") + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.getItemPrice() != null) {
				// Only the numeric amount is written; the price's currency is not.
				rowBuffer +=  ST + QT + feedbackDetail.getItemPrice().getValue() + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.getItemTitle() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.getItemTitle().replace(ST, "/") + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			rowBuffer +=  ST + QT + QT;

			if (feedbackDetail.isResponseReplaced() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.isResponseReplaced() + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.getRole() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.getRole() + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			if (feedbackDetail.getTransactionID() != null) {
				rowBuffer +=  ST + QT + feedbackDetail.getTransactionID().replace(ST, "/") + QT;
			} else {
				rowBuffer +=  ST + QT + QT;
			}

			rowBuffer +=  ST + QT + QT;

			// save to  CSV file
			csvWriter.write(rowBuffer + java.lang.System.getProperty("line.separator"));
			rowBuffer = "";

		} catch (java.io.IOException e) {
			logError(null, e, "GFb235M1", 1);
		} catch (Exception e) {
			java.util.concurrent.ExecutorService reportExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
			reportExecutor.execute(new Runnable() {
		 		@Override
				public void run() {
					String exMessage = e.getClass().getName()+" : "+e.getMessage();
					System.out.println("Exception-Msg: " + exMessage);
					System.out.println("Exception: ");
					e.printStackTrace();
					new org.selvevel.sales.ExceptionReporter(e, "GFb238M1");
		 		}
			});
			reportExecutor.shutdown();
		} finally {
			// Clearing here as well keeps a partly built row from a failed record out of the next
			// one.
			rowBuffer = "";
		}
	}

	
	/**
	 * Load eBay properties
	 * 
	 * @param None
	 * @return None
	 */
	private static void loadEbayProperties() {

		// Static because it only touches static fields. When ebay.properties does not exist,
		// nothing is read or written and userId keeps its previous value.
		String ebayPropertiesPath = System.getProperty("user.dir") + 
									System.getProperty("file.separator") +
									"profile" +
									System.getProperty("file.separator") +
									org.selvevel.sales.ProfileManager.getProfileName() +
									System.getProperty("file.separator") +
									"properties" +
									System.getProperty("file.separator") +
									"ebay.properties";

		java.io.File ebayProperties = new java.io.File(ebayPropertiesPath);

		if( ebayProperties.exists()) {

			// load saved ebay properties
			java.util.Properties properties = new java.util.Properties();
			try {
				java.io.FileInputStream ebayIn = new java.io.FileInputStream(ebayPropertiesPath);
				try {
					properties.load(ebayIn);
				} finally {
					ebayIn.close();
				}
			} catch (java.io.FileNotFoundException e) {
				logError(null, e, "GFb147M1", 1);
			} catch (java.io.IOException e) {
				logError(null, e, "GFb149M1", 1);
			}

			// Check if ebay properties file has FeedbackItemsPerPage value.
	 		if (properties.getProperty("FeedbackItemsPerPage") == null) {
	 			// default item per page value = 200
	 			itemsPerPage = "200";
	 			// The default is put back into the properties so the rewrite below adds the key to
	 			// the file.
	 			properties.setProperty("FeedbackItemsPerPage", itemsPerPage);
	 		} else {
	 			itemsPerPage = properties.getProperty("FeedbackItemsPerPage");
	 		}

			// Check if ebay properties file has FeedbackStartingPage value.
	 		if (properties.getProperty("FeedbackStartingPage") == null) {
	 			// default starting page value = 1
	 			startingPage = "1";
	 			properties.setProperty("FeedbackStartingPage", startingPage);
	 		} else {
	 			startingPage = properties.getProperty("FeedbackStartingPage");
	 		}

			// Set eBay User 
	 		userId = properties.getProperty("UserID");

	 		try {
				// store rewrites the whole file, so comments and key order from the original file
				// are not kept. The other import threads read the file for their API context
				// meanwhile, so the rewrite must not be seen half done.
				synchronized (org.selvevel.sales.EbayApiConfig.class) {
					java.io.FileOutputStream out = new java.io.FileOutputStream(ebayPropertiesPath);
					properties.store(out, null);
					out.close();
				}
			} catch (java.io.FileNotFoundException e) {
				logError(null, e, "GFb170M1", 1);
			} catch (java.io.IOException e) {
				logError(null, e, "GFb172M1", 1);
			}
		}
	}

	
	/**
	 * Reports an import error asynchronously.
	 */
	private static void logError(final Object cls, final Exception e, final String msgId, final int mode) {
		// Each error gets a new single-thread executor, and shutdown lets the report finish
		// without blocking the caller. The dialog text always names GetTransactionList in place of
		// [CLASSNAME].
		java.util.concurrent.ExecutorService reportExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
		reportExecutor.execute(new Runnable() {
	 		@Override
			public void run() {
			e.printStackTrace();
			new org.selvevel.support.ErrorDialog(e.toString()+java.lang.System.getProperty("line.separator")+org.selvevel.support.Messages.getMessage("SoldItems.ImportError").replace("[CLASSNAME]", "GetTransactionList"), null, msgId, mode);
	 		}
		});
		reportExecutor.shutdown();
	}

	
	/**
	 * Create an importing date range from the given number of days ago until today.
	 * @return the time filter, or null if it could not be created
	 */
	private com.ebay.sdk.TimeFilter createTimeFilter(final int daysAgo) {
		// Example: daysAgo 30 gives a range from now minus 30 days to now; adding 0 days leaves
		// calTo unchanged. Returns null only if building the filter throws.
		com.ebay.sdk.TimeFilter calFromTo = null;

		try{
			// get current time
	        java.util.Calendar calFrom = java.util.Calendar.getInstance();
	        java.util.Calendar calTo = java.util.Calendar.getInstance();

	        // set default importing date range
	        calFrom.add(java.util.Calendar.DATE, -daysAgo);
	        calTo.add(java.util.Calendar.DATE, 0);
	        
	        // create default importing date range
	        calFromTo = new com.ebay.sdk.TimeFilter(calFrom, calTo);

    		System.out.println("Time from  - to (Programm calculated): " + calFrom + " - " + calTo);

		} catch (Exception e) {
			// On failure the method still returns, with null, and the caller sets that null as its
			// filter.
			org.selvevel.sales.SoldItemsPanel.importTimeout = 0;
			java.util.concurrent.ExecutorService reportExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
			reportExecutor.execute(new Runnable() {
		 		@Override
				public void run() {
					String exMessage = e.getClass().getName()+" : "+e.getMessage();
					System.out.println("Exception-Msg: " + exMessage);
					System.out.println("Exception: ");
					e.printStackTrace();
					new org.selvevel.sales.ExceptionReporter(e, "GTL192M1");
		 		}
			});
			reportExecutor.shutdown();
		}
		return calFromTo;
	}

	
	/**
	 * Uses the shared dateFormat field; a ParseException is passed to the caller, which in
	 * loadSoldItems ends the whole collection.
	 */
	public java.util.Calendar parseDate(String dateToParse) throws ParseException{
        
		java.util.Calendar date = java.util.Calendar.getInstance();        
        
        date.setTime(dateFormat.parse(dateToParse));
        
        return date;
        
    }


}
