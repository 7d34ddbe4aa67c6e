/*
 * Exports the seller's eBay sales from the last 30 days into two pipe-separated files in the
 * profile's data/app folder, a wide transaction list and a narrower selling list, and returns the
 * transaction rows. exportTransactions truncates and opens the files and fetches transactions
 * through the eBay SDK. For each transaction it sets the current-order fields, then calls
 * writeTransactionRow, whose row comes back in rowText, and then writeSellingRow. Selling rows
 * carry per-order marker text that checkOrderTotals later hands to FileReplacer along with totals
 * from one GetOrders call, so both writers are closed before it runs. Errors go to reportError,
 * which builds an ErrorDialog on a background thread.
 */
package org.selvevel.sales;

import com.ebay.sdk.ApiContext;
import com.ebay.sdk.ApiException;
import com.ebay.sdk.SdkException;
import com.ebay.sdk.TimeFilter;
import com.ebay.sdk.call.GetOrdersCall;
import com.ebay.sdk.call.GetSellerTransactionsCall;
import com.ebay.sdk.helper.ui.GuiUtil;
import com.ebay.soap.eBLBaseComponents.CompleteStatusCodeType;
import com.ebay.soap.eBLBaseComponents.DetailLevelCodeType;
import com.ebay.soap.eBLBaseComponents.OrderIDArrayType;
import com.ebay.soap.eBLBaseComponents.OrderType;
import com.ebay.soap.eBLBaseComponents.PaginationType;
import com.ebay.soap.eBLBaseComponents.ShippingServiceOptionsType;
import com.ebay.soap.eBLBaseComponents.TransactionType;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.selvevel.support.ErrorDialog;
import org.selvevel.support.FileReplacer;
import org.selvevel.support.Messages;

/**
 * Keeps each run's working state in instance fields rather than passing it between methods.
 * exportTransactions sets the order fields, the API context and the selling list path, and the row
 * writers and checkOrderTotals read them afterwards, so one instance drives one export at a time.
 * orderIds is only ever appended to, so a second export on the same instance also sends the ids
 * from the first run to GetOrders.
 */
public class TransactionListExporter {
	
	private ProfileFrame profileFrame = new org.selvevel.sales.ProfileFrame();
	/**
	 * Joined with .csv for the row file and with .xml for the file handed to LogRedirectFrame,
	 * both in the same profile folder.
	 */
	private String transactionFileBase = "TransactionList"; // Base name of the transaction list file
	/**
	 * Opened fresh by each export with append off and written one line per transaction by
	 * writeTransactionRow. It is closed before checkOrderTotals runs, or by closeQuietly on
	 * failure.
	 */
	private FileWriter transactionWriter = null;
	/**
	 * Last row built by writeTransactionRow, without a line separator. It is set to null when
	 * building or writing the row fails, which tells exportTransactions to leave that transaction
	 * out of the returned list.
	 */
	private String rowText;
	private String sellingListBase = "SellingList"; // Base name of the selling list file
	/**
	 * Written one line per transaction by writeSellingRow and closed before checkOrderTotals works
	 * on the same file through sellingListPath.
	 */
	private FileWriter sellingWriter = null;
	/**
	 * Holds one selling row while it is built. writeSellingRow clears it at the start of each call
	 * and again after a successful write.
	 */
	private String sellingRowText = "";
	/**
	 * Order ids gathered while rows are written, both in exportTransactions and in
	 * writeSellingRow. checkOrderTotals sends them as one array to GetOrders; an empty list makes
	 * it return without any API call.
	 */
	private List<String> orderIds = new ArrayList<String>();
	/**
	 * Set by exportTransactions from EbayApiConfig before the first API call and reused by
	 * checkOrderTotals, so checkOrderTotals needs an export to have run first on this instance.
	 */
	private ApiContext apiContext;
	/**
	 * Full path of SellingList.csv. It is kept because checkOrderTotals edits that file after
	 * sellingWriter is closed and has no other way to find it.
	 */
	private String sellingListPath;
	/**
	 * Order id of the transaction being written, or the empty string when it has none.
	 * exportTransactions sets it before each pair of row calls, and writeSellingRow reads it for
	 * the marker cells.
	 */
	private String currentOrderId;
	/**
	 * True only when the current transaction came with a containing order that has a non-null id.
	 * writeSellingRow uses it to choose between order cells and empty ones.
	 */
	private boolean hasCurrentOrder;

	/**
	 * Runs one export and prints each returned transaction row to standard output, one per line.
	 */
	public static void main(String[] args) {
		TransactionListExporter tle = new TransactionListExporter();
		List<String> transactionListRow = new ArrayList<>();
		transactionListRow = tle.exportTransactions();
		for (int row = 0; row < transactionListRow.size(); row++) {
			System.out.println(transactionListRow.get(row));
		}
	}

	/**
	 * Runs the whole export and returns the transaction rows in the order the API returned the
	 * transactions. It returns null if the transaction file cannot be opened or if any exception
	 * reaches the outer catch. Each run truncates both CSV files, the XML file and system.log, so
	 * they hold only this run's output. The raw ArrayList holds only Strings.
	 */
	public ArrayList exportTransactions() {
		JTable transactionResultsTable = new JTable();
		ArrayList<String> transactionListData = new ArrayList<>();
		LogRedirectFrame outputFile = null;
		// Everything below, including checkOrderTotals, runs inside this try. An unchecked
		// exception from any step, such as a null listing type in writeSellingRow's first line or
		// a null order total, ends the run through the catch below and returns null.
		try
		{
		   try {
			   // With append set to false, TransactionList.csv is truncated on open, so rows from
			   // an earlier run are discarded. The path is the working directory, then profile,
			   // the profile name, data, app and the file name. A failure to open is reported and
			   // the method returns null.
			   transactionWriter = new FileWriter(new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")).append("profile").append(System.getProperty("file.separator")).append(ProfileManager.getProfileName()).append(System.getProperty("file.separator")).append("data").append(System.getProperty("file.separator")).append("app").append(System.getProperty("file.separator")).append(transactionFileBase).append(".csv").toString(), false);
		   } catch ( IOException ioex) {
			   // Returns before the selling file is opened or the API is called, so a failed open
			   // leaves the other files as they were.
			   reportError(null, ioex, "GTL51M1", 1);
			   return null;
		   }
		   try {
			   // Uses the same folder layout as the transaction file, working
			   // directory/profile/<profile name>/data/app, ending in SellingList.csv. The path is
			   // kept in a field for checkOrderTotals.
			   sellingListPath = new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")).append("profile").append(System.getProperty("file.separator")).append(ProfileManager.getProfileName()).append(System.getProperty("file.separator")).append("data").append(System.getProperty("file.separator")).append("app").append(System.getProperty("file.separator")).append(sellingListBase).append(".csv").toString();
			 sellingWriter = new FileWriter(sellingListPath, false);
		   } catch ( IOException ioex) {
			   // Unlike the transaction file, a failed open here is only reported, and the export
			   // goes on to call the API.
			   reportError(null, ioex, "GTL132A1", 1);
		   }
			String fromTime = SoldItemsPanel.getDateFormat().format(new Date());
			// Both calendars start at the current instant; the lines below move the start back and
			// leave the end where it is.
			Calendar fromDate = Calendar.getInstance();
			Calendar toDate = Calendar.getInstance();
			// Look back over the last 30 days
			fromDate.add(Calendar.DATE, -30);
			// Adding zero days leaves toDate at the current instant, so the window ends now and
			// starts at the same time of day 30 days earlier.
			toDate.add(Calendar.DATE, 0);
			// Opening with append off truncates system.log in the working directory to zero
			// length. The writer serves only that purpose and is closed right away.
			FileWriter fw1 = new FileWriter(new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")).append("system.log").toString(), false);
			fw1.close();
			// Path of TransactionList.xml, beside the CSV files. It is emptied below and then
			// handed to LogRedirectFrame.
			String logFile = new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")).append("profile").append(System.getProperty("file.separator")).append(ProfileManager.getProfileName()).append(System.getProperty("file.separator")).append("data").append(System.getProperty("file.separator")).append("app").append(System.getProperty("file.separator")).append(transactionFileBase).append(".xml").toString();
			// Truncates the XML file and writes nothing into it, so the file is empty when
			// LogRedirectFrame is constructed over it.
			FileWriter fw2 = new FileWriter(logFile, false);
			BufferedWriter bw = new BufferedWriter(fw2);
			bw.write("");
			bw.close();
			// Created only after the XML file is emptied. finish is called at the end of a good
			// run and again from the catch, where the null check covers failures that happen
			// before this line.
			outputFile = new LogRedirectFrame(logFile, true, false);
			// Stored in the field because checkOrderTotals builds its GetOrders call from the same
			// context after the rows are written.
			apiContext = EbayApiConfig.getApiContext();

			// contact eBay to get the seller transactions
			GetSellerTransactionsCall call = new GetSellerTransactionsCall(apiContext);
			// RETURN_ALL asks for full transaction detail. The row writers read buyer, item,
			// shipping and status objects, and several of these are dereferenced without checks,
			// so any left out of the response would throw inside the row methods.
			call.setDetailLevel(new DetailLevelCodeType[] {DetailLevelCodeType.RETURN_ALL});
			// Asks the API to include each transaction's containing order. That is the only source
			// of the order ids used for the selling row markers and for checkOrderTotals.
			call.setIncludeContainingOrder(true);

			// The window bounds go through the shared SoldItemsPanel date format as text and are
			// parsed back by GuiUtil into a TimeFilter. Any part of the time that the format
			// leaves out is lost from the filter.
			TimeFilter timefilterFromFields = GuiUtil.getTimeFilterFromFields(new JTextField(SoldItemsPanel.getDateFormat().format(fromDate.getTime())),
					new JTextField(SoldItemsPanel.getDateFormat().format(toDate.getTime())));
			JTextField pageNumber = new JTextField();
			JTextField entriesPerPage = new JTextField();
			JTextField transactionCountReturned = new JTextField();
			if( pageNumber.getText().length() > 0 && entriesPerPage.getText().length() > 0)
			{
				PaginationType ptpage = new PaginationType();
				ptpage.setPageNumber(new Integer(pageNumber.getText()));
				ptpage.setEntriesPerPage(new Integer(entriesPerPage.getText()));
				call.setPagination(ptpage);
			}
			// get all transactions within the time filter
			TransactionType[] transactions = call.getSellerTransactions(timefilterFromFields);
			int row = 0;
			// When transactions is null the loop is skipped and no rows are written. The empty
			// files are still closed, and checkOrderTotals returns at once because no ids were
			// collected.
			if (transactions != null)
				for (row = 0; row < transactions.length; row++)
				{
					TransactionType txTemp = transactions[row];
					// A transaction counts as part of an order only when the response includes a
					// containing order with a non-null id. The id is recorded here for the
					// GetOrders call.
					if (txTemp.getContainingOrder() != null && (txTemp.getContainingOrder().getOrderID() != null))
					{
						this.currentOrderId = txTemp.getContainingOrder().getOrderID();
						this.hasCurrentOrder = true;
						orderIds.add(this.currentOrderId);
					}
					else
					{
						// Reset for every transaction without an order, so writeSellingRow never
						// reuses the previous transaction's order id or markers.
						this.currentOrderId = "";
						this.hasCurrentOrder = false;
					}
					// Order matters here. The order fields above must be set before
					// writeSellingRow, and rowText is read right after writeTransactionRow because
					// the next transaction's call overwrites it.
					writeTransactionRow(txTemp);
					// A null rowText means the row failed and was already reported. The
					// transaction is left out of the returned list, but writeSellingRow still runs
					// for it and the loop goes on.
					if (rowText != null)
						transactionListData.add(rowText);
					writeSellingRow(txTemp);
				}	
			// Both writers are closed before checkOrderTotals so the selling rows are flushed to
			// disk; the marker replacement works on the file, not on the writer.
			transactionWriter.close();
			sellingWriter.close();
			checkOrderTotals();
			transactionCountReturned.setText(new Integer(call.getReturnedTransactionCountActual()).toString());
			fw1.close();
			// Calls finish on the LogRedirectFrame on this success path; the catch below does the
			// same for failures.
			outputFile.finish();
		}
		catch ( Exception  ex)
		{
			// Reached by any exception from the block, such as a failed API call or an unchecked
			// exception from writeSellingRow's first line or from checkOrderTotals. It resets the
			// shared SoldItemsPanel.importTimeout to 0 before cleanup.
			SoldItemsPanel.importTimeout = 0;
			// closeQuietly lets the second writer close even if closing the first throws, and it
			// skips a writer that is null.
			closeQuietly(transactionWriter);
			closeQuietly(sellingWriter);
			// finish gets its own try, so an error from it is printed and does not stop the report
			// below or the null return.
			try {
				if (outputFile != null)
					outputFile.finish();
			} catch (Exception fex) {
				fex.printStackTrace();
			}
			final Exception  e = ex;
			// The report runs on a new single-thread executor. This method returns null at once,
			// while the background thread prints the trace and builds the ExceptionReporter with
			// the code GTL252A1.
			Executors.newSingleThreadExecutor().execute(new Runnable() {
				public void run() {
	    	   String trace =(new StringBuilder(String.valueOf(e.getClass().getName()))).append(" : ").append(e.getMessage()).toString();
	    	   System.out.println("Exception-Msg: "+trace);
			   System.out.println("Exception: ");
			   e.printStackTrace();
			   new ExceptionReporter(e, "GTL252A1");
					}
				});
				return null;
		}
		// Rows come back without line separators, in the same order as in TransactionList.csv,
		// minus any that failed.
		return transactionListData;
	}

	/**
	 * Builds one pipe-separated line for the transaction list by appending cells in a fixed order,
	 * writes it with a line separator and leaves it in rowText for exportTransactions. Every field
	 * follows one pattern: a present value is appended after a '|', and a null value gives an
	 * empty cell, so each column keeps its position whatever is missing. Any exception is caught
	 * here, printed and reported, and rowText is set to null. The line is written only at the very
	 * end, so a transaction that fails adds nothing to the file.
	 */
	private void writeTransactionRow(TransactionType txTemp)
	{
		// Both delimiters are local. quote is empty, so values are written without surrounding
		// quotes, and tab is the '|' column separator, not a tab character.
		String quote = "";
		String tab = "|";
		// Cleared first, so text from the previous transaction, or the null left by its failure,
		// is never carried into this row.
		rowText = "";
		try
		{
			// The first cell has no leading separator; every later cell starts with '|'. Example:
			// an adjustment amount of null and an amount paid of 12.5 give a row that begins
			// '|12.5|'.
			if(txTemp.getAdjustmentAmount() != null)
			{
				// Amounts are doubles appended through StringBuilder, so a whole amount prints
				// with one decimal place: 20 becomes '20.0'.
				rowText = new StringBuilder(String.valueOf(rowText)).append(quote).append(txTemp.getAdjustmentAmount().getValue()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(quote).append(quote).toString();
			}
			
			if(txTemp.getAmountPaid() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getAmountPaid().getValue()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			// Boolean fields print as 'true' or 'false'. A null Boolean gets the empty cell rather
			// than the text 'null'.
			if(txTemp.isBestOfferSale() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.isBestOfferSale()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			// Appends an always-empty cell, which keeps a column slot that no field fills.
			rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			// From here on, the buyer, its BuyerInfo and the shipping address are dereferenced
			// without their own null checks. If any of them is null, the NullPointerException
			// lands in the generic catch, and the row is reported and dropped with nothing written
			// for it.
			if(txTemp.getBuyer().isAboutMePage() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().isAboutMePage()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getAddressID() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getAddressID()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getAddressOwner() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getAddressOwner()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getCityName() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getCityName()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getCountry() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getCountry()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getCountryName() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getCountryName()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getExternalAddressID() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getExternalAddressID()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getName() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getName()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhone() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhone()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getStreet1() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getStreet1()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getStreet2() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getStreet2()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getEIASToken() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getEIASToken()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getEmail() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getEmail()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
						
			if(txTemp.getBuyer().isFeedbackPrivate() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().isFeedbackPrivate()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			// Enum-typed values such as the feedback star, buyer status and VAT status are
			// appended through their toString, so the cell holds the SDK's string form of the
			// constant.
			if(txTemp.getBuyer().getFeedbackRatingStar() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getFeedbackRatingStar()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getFeedbackScore() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getFeedbackScore()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().isIDVerified() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().isIDVerified()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().isNewUser() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().isNewUser()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			// The percent is a Float appended as is: 99.5 prints as '99.5' and 100 as '100.0'.
			if(txTemp.getBuyer().getPositiveFeedbackPercent() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getPositiveFeedbackPercent()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			// Chooses which address fills the next nine cells: the buyer's registration address
			// when present, otherwise the shipping address. Both branches append the same nine
			// fields in the same order (city, country, country name, name, phone, postal code,
			// street, street 1 and street 2), so later columns line up either way.
			if(txTemp.getBuyer().getRegistrationAddress() != null)
			{
				if(txTemp.getBuyer().getRegistrationAddress() != null)
				{
					// Inside this branch, a null field of a present address is not turned into an
					// empty cell, because StringBuilder.append writes a null object as the text
					// 'null'.
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getCityName()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getRegistrationAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getCountry()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getRegistrationAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getCountryName()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getRegistrationAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getName()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getRegistrationAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getPhone()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getRegistrationAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getPostalCode()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getRegistrationAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getStreet()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getRegistrationAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getStreet1()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getRegistrationAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getStreet2()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
			}
			else
			{
				if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getCityName()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getCountry()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getCountryName()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getName()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhone()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getStreet()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getStreet1()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
				if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null)
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getStreet2()).append(quote).toString();
				}
				else
				{
					rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				}
			}
			// A fixed empty cell between the address block and the buyer's site.
			rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getBuyer().getSite() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getSite()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getStatus() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getStatus()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().isUserAnonymized() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().isUserAnonymized()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getUserID() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getUserID()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().isUserIDChanged() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().isUserIDChanged()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			// Dates arrive as Calendar values. getTime gives the Date, and the shared
			// SoldItemsPanel format turns it into text, so the date layout in the file follows
			// that format.
			if(txTemp.getBuyer().getUserIDLastChanged() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getBuyer().getUserIDLastChanged().getTime())).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().getVATStatus() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getVATStatus()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getBuyer().isEBayGoodStanding() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().isEBayGoodStanding()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			// The converted amounts, like the other amounts, write only the numeric value; no
			// currency is written beside them.
			if(txTemp.getConvertedAdjustmentAmount() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getConvertedAdjustmentAmount().getValue()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getConvertedAmountPaid() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getConvertedAmountPaid().getValue()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getConvertedTransactionPrice() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getConvertedTransactionPrice().getValue()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getCreatedDate() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getCreatedDate().getTime())).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getDepositType() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getDepositType()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			// Five always-empty cells in a row, keeping column slots that no field fills; removing
			// one would shift every later column.
			rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			// Item fields start here. getItem is dereferenced without a check, and so are
			// getListingDetails, getPrimaryCategory, getSecondaryCategory and getSellingStatus
			// below, so a null one ends the row through the generic catch.
			if(txTemp.getItem().isAutoPay() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().isAutoPay()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getItem().getBuyItNowPrice() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getBuyItNowPrice().getValue()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getItem().getBuyerProtection() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getBuyerProtection()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getItem().getCurrency() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getCurrency()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getItem().getItemID() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getItemID()).append(quote).toString();
			}
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getItem().getListingDetails().getEndTime() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getItem().getListingDetails().getEndTime().getTime())).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			// A fixed empty cell between the listing end time and the relisted item id.
			rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();

			if(txTemp.getItem().getListingDetails().getRelistedItemID() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getListingDetails().getRelistedItemID()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getItem().getListingDetails().getStartTime() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getItem().getListingDetails().getStartTime().getTime())).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getItem().getListingType() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getListingType()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();

			// Builds one cell from the item's payment methods. Example: methods X, Y, X give 'X,
			// Y'. An empty array gives an empty cell, the same as a null one.
			if(txTemp.getItem().getPaymentMethods() != null)
			{
				// Comma-separated list of distinct payment methods
				String listStr = "";
				for (int i = 0; i < txTemp.getItem().getPaymentMethods().length; i++)
				{
					if (listStr.equals("")) 
						listStr = txTemp.getItem().getPaymentMethods()[i].toString();
					else
					{
						// Distinctness is a substring test on the text built so far, not an exact
						// match, so a method whose name appears inside the joined text is also
						// left out.
						if (listStr.indexOf(txTemp.getItem().getPaymentMethods()[i].toString()) <= -1)
							listStr = new StringBuilder(String.valueOf(listStr)).append(", ").append(txTemp.getItem().getPaymentMethods()[i].toString()).toString();
					}
				}
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(listStr).append(quote).toString();
			}
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getItem().getPrimaryCategory().getCategoryID() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getPrimaryCategory().getCategoryID()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if (txTemp.getItem().isPrivateListing() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().isPrivateListing()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			// Quantity is an Integer and prints as plain digits.
			if(txTemp.getItem().getQuantity() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getQuantity()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
						
			if(txTemp.getItem().getSecondaryCategory().getCategoryID() != null)
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getSecondaryCategory().getCategoryID()).append(quote).toString();
			}
			else
			{
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			}
			
			if(txTemp.getItem().getSellingStatus().getCurrentPrice() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getSellingStatus().getCurrentPrice().getValue()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getItem().getSellingStatus().getListingStatus() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getSellingStatus().getListingStatus()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getItem().getSellingStatus().getQuantitySold() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getSellingStatus().getQuantitySold()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getItem().getSite() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getSite()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getItem().getStartPrice() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getStartPrice().getValue()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getItem().getTitle() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getItem().getTitle()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			// The paid, shipped and last-modified times below use the same shared date format as
			// the created date.
			if(txTemp.getPaidTime() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getPaidTime().getTime())).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getPlatform() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getPlatform()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
						
			if(txTemp.getQuantityPurchased() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getQuantityPurchased()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getShippedTime() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getShippedTime().getTime())).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getShippingDetails().isChangePaymentInstructions() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingDetails().isChangePaymentInstructions()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getShippingDetails().getInsuranceFee() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingDetails().getInsuranceFee().getValue()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getShippingDetails().getInsuranceOption() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingDetails().getInsuranceOption()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getShippingDetails().isInsuranceWanted() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingDetails().isInsuranceWanted()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getShippingDetails().isPaymentEdited() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingDetails().isPaymentEdited()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getShippingDetails().getSalesTax().getSalesTaxAmount() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingDetails().getSalesTax().getSalesTaxAmount().getValue()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			// The percent is a Float widened with doubleValue before it is appended, which shows
			// the float rounding: 8.1f is written as 8.100000381469727, while 7.25f, which is
			// exact in binary, stays 7.25.
			if(txTemp.getShippingDetails().getSalesTax().getSalesTaxPercent() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingDetails().getSalesTax().getSalesTaxPercent().doubleValue()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getShippingDetails().getSalesTax().isShippingIncludedInTax() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingDetails().getSalesTax().isShippingIncludedInTax()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();

			txTemp.getShippingDetails().getSellingManagerSalesRecordNumber();
			// The sales record number is an Integer, so a present value prints as plain digits.
			if(txTemp.getShippingDetails().getSellingManagerSalesRecordNumber() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingDetails().getSellingManagerSalesRecordNumber()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getShippingDetails().getShippingType() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingDetails().getShippingType()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getShippingDetails().isThirdPartyCheckout() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingDetails().isThirdPartyCheckout()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			// The selected shipping service is dereferenced without a check. Its insurance and
			// service costs print as doubles, and the service as its string form.
			if(txTemp.getShippingServiceSelected().getShippingInsuranceCost() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingServiceSelected().getShippingInsuranceCost().getValue()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getShippingServiceSelected().getShippingService() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingServiceSelected().getShippingService()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getShippingServiceSelected().getShippingServiceCost() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getShippingServiceSelected().getShippingServiceCost().getValue()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			// getStatus is not null-checked in this block, so a missing status object ends the row
			// through the generic catch.
			if(txTemp.getStatus().isBuyerSelectedShipping() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getStatus().isBuyerSelectedShipping()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getStatus().getCheckoutStatus() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getStatus().getCheckoutStatus()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getStatus().getCompleteStatus() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getStatus().getCompleteStatus()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getStatus().getLastTimeModified() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getStatus().getLastTimeModified().getTime())).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			// A fixed empty cell between the last modified time and the payment method used.
			rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getStatus().getPaymentMethodUsed() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getStatus().getPaymentMethodUsed()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getStatus().getEBayPaymentStatus() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getStatus().getEBayPaymentStatus()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getTransactionID() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getTransactionID()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getTransactionPrice() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getTransactionPrice().getValue()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			// A fixed empty cell before the two state columns.
			rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			// The first state column always comes from the shipping address.
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getStateOrProvince() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getStateOrProvince()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			// The second state column prefers the registration address. Example: with a
			// registration state A and a shipping state B, the cells are 'B|A'; with no
			// registration address, they are 'B|B'. A registration address whose state is null
			// writes the text 'null'.
			if(txTemp.getBuyer().getRegistrationAddress() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getStateOrProvince()).append(quote).toString();
			else if (txTemp.getBuyer().getBuyerInfo().getShippingAddress().getStateOrProvince() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getStateOrProvince()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
				
			// Shipping phone parts: each cell is filled only when the address and that part are
			// both present; otherwise it is empty.
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null && txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhoneLocalNumber() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhoneLocalNumber()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null && txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhoneAreaOrCityCode() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhoneAreaOrCityCode()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
					
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null && txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhoneCountryCode() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhoneCountryCode()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null && txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhoneCountryPrefix() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhoneCountryPrefix()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
					
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null && txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhone2() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhone2()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
						
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null && txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhone2LocalNumber() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhone2LocalNumber()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
					
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null && txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhone2AreaOrCityCode() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhone2AreaOrCityCode()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
					
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null && txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhone2CountryCode() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhone2CountryCode()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
					
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress() != null && txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhone2CountryPrefix() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPhone2CountryPrefix()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
								
			// Registration phone parts come last and use the same guard, so a buyer without a
			// registration address ends the row with nine empty cells.
			if(txTemp.getBuyer().getRegistrationAddress()!= null && txTemp.getBuyer().getRegistrationAddress().getPhoneLocalNumber() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getPhoneLocalNumber()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getBuyer().getRegistrationAddress() != null &&  txTemp.getBuyer().getRegistrationAddress().getPhoneAreaOrCityCode() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getPhoneAreaOrCityCode()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
					
			if(txTemp.getBuyer().getRegistrationAddress() != null && txTemp.getBuyer().getRegistrationAddress().getPhoneCountryCode() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getPhoneCountryCode()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
			
			if(txTemp.getBuyer().getRegistrationAddress() != null &&  txTemp.getBuyer().getRegistrationAddress().getPhoneCountryPrefix() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getPhoneCountryPrefix()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
							
			if(txTemp.getBuyer().getRegistrationAddress() != null && txTemp.getBuyer().getRegistrationAddress().getPhone2() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getPhone2()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
	
			if(txTemp.getBuyer().getRegistrationAddress() != null && txTemp.getBuyer().getRegistrationAddress().getPhone2LocalNumber() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getPhone2LocalNumber()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
					
			if(txTemp.getBuyer().getRegistrationAddress() != null && txTemp.getBuyer().getRegistrationAddress().getPhone2AreaOrCityCode() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getPhone2AreaOrCityCode()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
					
			if(txTemp.getBuyer().getRegistrationAddress() != null && txTemp.getBuyer().getRegistrationAddress().getPhone2CountryCode() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getPhone2CountryCode()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();
					
			if(txTemp.getBuyer().getRegistrationAddress() != null && txTemp.getBuyer().getRegistrationAddress().getPhone2CountryPrefix() != null)
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(txTemp.getBuyer().getRegistrationAddress().getPhone2CountryPrefix()).append(quote).toString();
			else
				rowText = new StringBuilder(String.valueOf(rowText)).append(tab).append(quote).append(quote).toString();

			// This is the only write for the row. The line separator comes from the system
			// property, so line endings follow the platform. Anything thrown before this point
			// leaves the file without the row.
			transactionWriter.write(new StringBuilder(String.valueOf(rowText)).append(System.getProperty("line.separator")).toString());
		}
		catch(IOException ioex)
		{
			ioex.printStackTrace();
			// Null tells exportTransactions to skip this transaction in its returned list. The
			// error goes to reportError with its own code, separate from the code used for other
			// exceptions below.
			rowText = null;
			reportError(null, ioex, "GTL712M1", 1);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Any other exception takes the same path with a different code. The export carries on
			// with writeSellingRow for this transaction and then the next one.
			rowText = null;
			reportError(null, ex, "GTL716M1", 1);
		}
	}
	
	/**
	 * Builds and writes one pipe-separated line for the selling list. The first three cells come
	 * from the order state set by exportTransactions: the order id, then the marker texts
	 * '<id>_SUBTOTAL' and '<id>_TOTAL', which checkOrderTotals replaces after the file is closed.
	 * A transaction without an order gets three empty cells. Buyer, item, feedback, date, quantity
	 * and payment cells follow, with the same empty-cell rule as the transaction row. Errors
	 * inside the try are reported and the transaction's line is skipped.
	 */
	private void writeSellingRow(TransactionType txTemp)
	{
		// This is evaluated before the try, so a null item or listing type is not caught here. The
		// exception goes up to exportTransactions, whose catch ends the whole export with null.
		String listingType = txTemp.getItem().getListingType().toString();
		String quote = "";
		String tab = "|";
		try
		{
			sellingRowText = "";
			// The order id cell is read again from the transaction's containing order.
			// hasCurrentOrder guarantees that the order is present and that its id equals
			// currentOrderId.
			if (this.hasCurrentOrder)
			{
				orderIds.add(this.currentOrderId);
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(quote).append(txTemp.getContainingOrder().getOrderID()).append(quote).toString();
			}
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(quote).append(quote).toString();

			// Placeholders replaced with the order totals later
			if (this.hasCurrentOrder)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(this.currentOrderId).append("_SUBTOTAL").append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();

			// Example: an order id of 110-220 gives the cells
			// '110-220|110-220_SUBTOTAL|110-220_TOTAL', and checkOrderTotals later swaps the last
			// two for the order's subtotal and total.
			if (this.hasCurrentOrder)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(this.currentOrderId).append("_TOTAL").append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			
			// The buyer cells reach through the buyer, BuyerInfo and shipping address without
			// checks, so a null at any level skips the line through the generic catch.
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getBuyer().getEmail() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getBuyer().getEmail()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getBuyer().getUserID() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getBuyer().getUserID()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getCreatedDate() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getCreatedDate().getTime())).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			// The feedback cells hold only the comment type of the feedback left and received, not
			// its text.
			if(txTemp.getFeedbackLeft() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getFeedbackLeft().getCommentType()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getFeedbackReceived()!= null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getFeedbackReceived().getCommentType()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getBuyItNowPrice() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getBuyItNowPrice().getValue()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getItemID() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getItemID()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getListingDetails().getEndTime() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getItem().getListingDetails().getEndTime().getTime())).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getListingDetails().getStartTime() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getItem().getListingDetails().getStartTime().getTime())).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getListingType() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getListingType()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			// The gallery URL cell needs both the picture details and the URL; if either is
			// missing, the cell is empty.
			if((txTemp.getItem().getPictureDetails()) != null && txTemp.getItem().getPictureDetails().getGalleryURL() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getPictureDetails().getGalleryURL()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getSellingStatus().getCurrentPrice() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getSellingStatus().getCurrentPrice().getValue()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getTitle() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getTitle()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getWatchCount() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getWatchCount()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getPaidTime() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getPaidTime().getTime())).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getQuantityPurchased() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getQuantityPurchased()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			// The seller paid status is written through toString here; appending the object
			// directly, as done later in the row, gives the same text.
			if(txTemp.getSellerPaidStatus() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getSellerPaidStatus().toString()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getShippedTime() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getShippedTime().getTime())).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			// Appends the whole status object, so the cell holds that object's string form rather
			// than a single status field.
			if(txTemp.getStatus() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getStatus()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getTransactionID() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getTransactionID()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getPlatform() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getPlatform()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();

			// The next cells run again from postal code to platform in the same order as above.
			// Default shipping cost is added after the current price, and complete status plus
			// amount paid take the place of the whole status object, so a column change in one run
			// needs matching care in the other.
			if(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getBuyer().getEmail() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getBuyer().getEmail()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getBuyer().getUserID() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getBuyer().getUserID()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getCreatedDate() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getCreatedDate().getTime())).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getFeedbackLeft() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getFeedbackLeft().getCommentType()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getFeedbackReceived()!= null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getFeedbackReceived().getCommentType()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getBuyItNowPrice() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getBuyItNowPrice().getValue()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getItemID() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getItemID()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getListingDetails().getEndTime() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getItem().getListingDetails().getEndTime().getTime())).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getListingDetails().getStartTime() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getItem().getListingDetails().getStartTime().getTime())).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getListingType() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getListingType()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if((txTemp.getItem().getPictureDetails()) != null && txTemp.getItem().getPictureDetails().getGalleryURL() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getPictureDetails().getGalleryURL()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getSellingStatus().getCurrentPrice() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getSellingStatus().getCurrentPrice().getValue()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			// The default shipping cost needs both the item's shipping details and the cost; if
			// either is missing, the cell is empty.
			if(txTemp.getItem().getShippingDetails() != null && txTemp.getItem().getShippingDetails().getDefaultShippingCost() != null)	
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getShippingDetails().getDefaultShippingCost().getValue()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getTitle() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getTitle()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getItem().getWatchCount() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getItem().getWatchCount()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getPaidTime() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getPaidTime().getTime())).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getQuantityPurchased() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getQuantityPurchased()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getSellerPaidStatus() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getSellerPaidStatus()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getShippedTime() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(SoldItemsPanel.getDateFormat().format(txTemp.getShippedTime().getTime())).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			// Unlike the earlier status cell, this dereferences getStatus without a check, so a
			// null status ends the line in the generic catch.
			if(txTemp.getStatus().getCompleteStatus() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getStatus().getCompleteStatus()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getAmountPaid() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getAmountPaid().getValue()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getTransactionID() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getTransactionID()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();
			if(txTemp.getPlatform() != null)
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(txTemp.getPlatform()).append(quote).toString();
			else
				sellingRowText = new StringBuilder(String.valueOf(sellingRowText)).append(tab).append(quote).append(quote).toString();

			// Written only after every cell is built, so a failure partway adds no line to the
			// selling list.
			sellingWriter.write(new StringBuilder(String.valueOf(sellingRowText)).append(System.getProperty("line.separator")).toString());
			// Each call also clears this field first, so a row that failed partway is not carried
			// over; this line is reached only when the row was written.
			sellingRowText = "";
		}
		catch(IOException ioex)
		{
			// A write failure is reported with its own code, and sellingRowText keeps the
			// unwritten row until the next call clears it.
			reportError(null, ioex, "GTL330A1", 1);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Other exceptions are printed and reported, and exportTransactions then moves on to
			// the next transaction.
			reportError(null, ex, "GTL332A1", 1);
		}
	}
	

	/**
	 * Fetches every recorded order in one GetOrders call and hands each order's total and subtotal
	 * to FileReplacer against the matching markers in SellingList.csv. It relies on
	 * exportTransactions having set apiContext and sellingListPath and closed sellingWriter. API
	 * failures are reported and leave the markers in the file. An unchecked exception inside the
	 * loop, such as a null total, propagates to exportTransactions and fails the export.
	 */
	void checkOrderTotals()
	{
		// With no order ids there is no GetOrders call, so an export whose transactions had no
		// orders makes only the one API request.
		if (this.orderIds.isEmpty())
			return;
		GetOrdersCall getOrders = new GetOrdersCall(this.apiContext); 
		OrderIDArrayType orderArr = new OrderIDArrayType();
		// Copies the collected ids into a String array sized to the list for the request.
		orderArr.setOrderID(orderIds.toArray(new String[orderIds.size()]));
		getOrders.setOrderIDArray(orderArr); 
		OrderType[] orders = null;
		try {
			orders = getOrders.getOrders();
		} catch (ApiException e) {
	    	   // Each failure kind gets its own error code. orders stays null after any of them,
	    	   // so the check below returns with the markers still in the file.
	    	   reportError(null, e, "GTL1079M1", 1);
		} catch (SdkException ee) {
	    	   reportError(null, ee, "GTL1081M1", 1);
		} catch (Exception ex) {
			reportError(null, ex, "GTL1083M1", 1);
		}
		if (orders == null)
			return;
		// Orders are tied to rows only through the marker text, so an order the API does not
		// return leaves its markers in place.
		for (OrderType order : orders) 
		{ 
			ShippingServiceOptionsType orderShip = null;
			if (order.getShippingServiceSelected() != null)
				orderShip = order.getShippingServiceSelected();
			else 
			{
				if (order.getCheckoutStatus().getStatus() == CompleteStatusCodeType.COMPLETE)
					orderShip = order.getShippingDetails().getShippingServiceOptions(0);
				else
					orderShip = new ShippingServiceOptionsType(); 
			}
			
			// Replace the order placeholders in the selling list with the real totals
			String orderTotalMarker = new StringBuilder(String.valueOf(order.getOrderID())).append("_TOTAL").toString();
			// The total is a double turned into text with String.valueOf: 24.5 becomes '24.5', 30
			// becomes '30.0', and 10000000 becomes '1.0E7'. A null total throws out of this
			// method.
			String orderTotal = String.valueOf(order.getTotal().getValue());
			// The selling list path is given as both source and target. The returned flag is only
			// printed to standard output and changes nothing else.
			boolean changed = FileReplacer.replaceInFile(orderTotalMarker, orderTotal, sellingListPath, sellingListPath); 
			System.out.println(new StringBuilder("Changed? : ").append(changed).toString());
			
			String orderSubtotalMarker = new StringBuilder(String.valueOf(order.getOrderID())).append("_SUBTOTAL").toString();
			// The subtotal follows the same steps, so n returned orders mean 2n FileReplacer calls
			// on the file.
			String orderSubtotal = String.valueOf(order.getSubtotal().getValue());
			changed = FileReplacer.replaceInFile(orderSubtotalMarker, orderSubtotal, sellingListPath, sellingListPath); 
			System.out.println(new StringBuilder("Changed? : ").append(changed).toString());
			
		}
	}
	
	/**
	 * Closes a writer during failure cleanup without throwing. A null writer is skipped and an
	 * IOException is only printed, so the caller can go on to close the next one.
	 */
	private void closeQuietly(Writer writer)
	{
		if (writer == null)
			return;
		try {
			writer.close();
		} catch (IOException ioex) {
			ioex.printStackTrace();
		}
	}

	/**
	 * Reports an error asynchronously. A new single-thread executor prints the trace and builds an
	 * ErrorDialog with the composed message, the given code and the message type, while the
	 * calling method continues at once.
	 */
	private void reportError(Object object, final Exception e, final String string, final int messageType)
	{
		ExecutorService reporter = Executors.newSingleThreadExecutor();
		reporter.execute(new Runnable() {
			public void run() {
			e.printStackTrace();
			// The message is the exception's toString, a line separator, and then the
			// SoldItems.ImportError message with its [CLASSNAME] token replaced by
			// GetTransactionList.
			java.lang.String message =  new StringBuilder(String.valueOf(e))
				.append(System.getProperty("line.separator")).append(Messages.getMessage("SoldItems.ImportError").replace("[CLASSNAME]", "GetTransactionList")).toString();
    	    ErrorDialog errorDialog = new ErrorDialog(message, null, string, messageType);
			}
		});
		// shutdown lets the submitted task finish but accepts no more tasks, so the executor's
		// thread ends after the dialog task instead of staying alive.
		reporter.shutdown();
	}
}
