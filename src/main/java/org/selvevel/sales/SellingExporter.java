/*
 * Exports the seller's sold list from eBay into a pipe-delimited file under the active profile's
 * data/app folder, one line per sale transaction. exportSellingList empties the output files,
 * opens the shared csvWriter, pages through GetMyeBaySelling results and hands each transaction,
 * with its enclosing order when there is one, to appendTransactionRow, which writes through that
 * writer; the writer must be open while rows are appended and is closed before returning. Success
 * returns an empty list and failure returns null after resetting SoldItemsPanel.importTimeout.
 * exportFeedbackPages separately walks GetFeedback results 25 entries per page by recursion.
 */
package org.selvevel.sales;

import com.ebay.sdk.ApiContext;
import com.ebay.sdk.call.GetFeedbackCall;
import com.ebay.sdk.call.GetMyeBaySellingCall;
import com.ebay.soap.eBLBaseComponents.DetailLevelCodeType;
import com.ebay.soap.eBLBaseComponents.FeedbackDetailType;
import com.ebay.soap.eBLBaseComponents.ItemListCustomizationType;
import com.ebay.soap.eBLBaseComponents.ItemSortTypeCodeType;
import com.ebay.soap.eBLBaseComponents.OrderTransactionType;
import com.ebay.soap.eBLBaseComponents.OrderType;
import com.ebay.soap.eBLBaseComponents.PaginatedOrderTransactionArrayType;
import com.ebay.soap.eBLBaseComponents.PaginationType;
import com.ebay.soap.eBLBaseComponents.TransactionType;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.selvevel.support.ErrorDialog;

public class SellingExporter {
	ProfileFrame helper = new ProfileFrame();
	

	/**
	 * Most recent order-based entry seen while paging; it is overwritten for each such entry and
	 * passed explicitly to appendTransactionRow, which reads its parameter, not this field.
	 */
	private OrderType order;

	/**
	 * Base name shared by the .csv export and the .xml log file, both under the profile's data/app
	 * folder.
	 */
	private String sellingListName = "SellingList";

	/**
	 * Opened by exportSellingList and written by appendTransactionRow for every row; it is closed
	 * on both the success and the failure path, so rows can only be appended during a run.
	 */
	private FileWriter csvWriter;

	/**
	 * Row accumulator emptied at the start of each row and again after it is written.
	 */
	private String csvLine = "";

	/**
	 * Runs one export and prints each returned entry; the null check in the loop condition covers
	 * the null that a failed export returns.
	 */
	public static void main(String[] args) {

		SellingExporter exporter = new SellingExporter();
		ArrayList orderList = new ArrayList();
		orderList = exporter.exportSellingList();

		for (int idx = 0; orderList != null && idx < orderList.size(); idx = idx + 1) {
			System.out.println(orderList.get(idx));
		}

	}

	private ApiContext apiContext = new ApiContext();

	/**
	 * Steps run in a fixed order: open the CSV, empty system.log and the XML file, open the log
	 * frame, then page the sold list; an exception anywhere after the CSV opens lands in the outer
	 * catch.
	 */
	public ArrayList exportSellingList() {

		ArrayList orderList = new ArrayList();
		LogRedirectFrame logFile = null;

		try {

			try {
				// Opening with append set to false truncates the previous export on every run. If
				// opening fails, an error dialog is shown and null is returned.
				csvWriter = new FileWriter(System.getProperty("user.dir") +
						System.getProperty("file.separator") + "profile" +
						System.getProperty("file.separator") +
						ProfileManager.getProfileName() +
						System.getProperty("file.separator") +
						"data" + System.getProperty("file.separator") +
						"app" + System.getProperty("file.separator") +
						sellingListName + ".csv", false);
			} catch (IOException e) {
				new ErrorDialog(null, e, "GSI132A1", 1);
				SoldItemsPanel.importTimeout = 0;
				return null;
			}

			// Opening system.log in the working directory with append off and closing it at once
			// empties it before the run.
			FileWriter logWriter = new FileWriter(System.getProperty("user.dir") + System.getProperty("file.separator") + "system.log", false);
			logWriter.close();

			// The XML file is emptied the same way just below, before LogRedirectFrame is opened
			// on it.
			String logFileName = System.getProperty("user.dir") +
					System.getProperty("file.separator") + "profile" +
					System.getProperty("file.separator") +
					ProfileManager.getProfileName() +
					System.getProperty("file.separator") +
					"data" + System.getProperty("file.separator") +
					"app" + System.getProperty("file.separator") +
					sellingListName + ".xml";

			
			/* create an output stream to the file */
			FileWriter fw2 = new FileWriter(logFileName, false);
			BufferedWriter bw2 = new BufferedWriter(fw2);
			bw2.write("");

			/* close the file */
			bw2.close();

			// Declared outside the try so the catch can reach it; it is finished on the success
			// path and, when it was created, in the catch.
			logFile = new LogRedirectFrame(logFileName, true, false);

			GetMyeBaySellingCall sellingCall = new GetMyeBaySellingCall(
					EbayApiConfig.getApiContext());

			// Set what detail level we wish to see
			sellingCall.setDetailLevel(new DetailLevelCodeType[] { DetailLevelCodeType.RETURN_ALL });

			ItemListCustomizationType listCustomization = new ItemListCustomizationType();
			// Sold entries come back ordered by item ID.
			listCustomization.setSort(ItemSortTypeCodeType.ITEM_ID);

			sellingCall.setSoldList(listCustomization);

			// Retrieve eBay selling list, page by page up to the total number of pages that the
			// answer gives.
			PaginatedOrderTransactionArrayType sellingList = null;
			// The do-while always requests page 1 first; a null sold list or a missing pagination
			// result stops after that page. With 3 total pages, requests use pages 1, 2 and 3,
			// then pageNumber becomes 4 and 4 <= 3 ends the loop.
			int pageNumber = 1;
			do {
				PaginationType pagination = new PaginationType();
				pagination.setPageNumber(new Integer(pageNumber));
				// A fresh PaginationType is placed on the same customization object handed to
				// setSoldList before the loop, and the call is then issued again.
				listCustomization.setPagination(pagination);
				sellingCall.getMyeBaySelling();
				sellingList = sellingCall.getReturnedSoldList();

				if (sellingList != null) {
					OrderTransactionType[] orderTransaction = sellingList
							.getOrderTransactionArray().getOrderTransaction();

					Object transaction = null;
					for (int idx0 = 0; idx0 < orderTransaction.length; idx0 = idx0 + 1) {
						// An entry with an order yields one row per transaction in that order,
						// each carrying the order's ID and amounts; an entry without an order
						// yields one row whose three order columns stay empty.
						if (orderTransaction[idx0].getOrder() != null) {
						// order-based sale
							order = orderTransaction[idx0].getOrder();
							TransactionType transactionLine[] = order.getTransactionArray().getTransaction();
							for (int idx1 = 0; idx1 < transactionLine.length; idx1 = idx1 + 1) {
								this.appendTransactionRow(transactionLine[idx1], order);
							}						
						}
						else {
							this.appendTransactionRow(orderTransaction[idx0].getTransaction(), null);
						}
					}
				}
				pageNumber++;
			} while ((sellingList != null) && (sellingList.getPaginationResult() != null)
					&& (pageNumber <= sellingList.getPaginationResult().getTotalNumberOfPages().intValue()));

			// Closing the writer flushes the rows written so far; it happens before the log frame
			// is finished.
			csvWriter.close();

			logFile.finish();

			return orderList;
		} catch (Exception e) {
			// Like the CSV open failure, this path resets importTimeout to zero before reporting
			// the error.
			SoldItemsPanel.importTimeout = 0;
			new ExceptionReporter(e, "GSI221A1");
			// Each cleanup sits in its own try and drops its own exception, so a failed close
			// neither skips finishing the log nor stops the method from returning null.
			try {
				if (csvWriter != null) {
					csvWriter.close();
				}
			} catch (Exception closeEx) {
			}
			try {
				if (logFile != null) {
					logFile.finish();
				}
			} catch (Exception finishEx) {
			}
			return null;
		}
	}

	/**
	 * Requests one page of feedback, 25 entries per page, on the caller's GetFeedbackCall and
	 * reads each entry's item, comment type, comment text and transaction ID. Any exception is
	 * reported under its own code and ends the paging without being rethrown.
	 */
	public void exportFeedbackPages(GetFeedbackCall getFeedbackCall,
			int pageNumber) {

		int absoluteRecordNumber = 0;
		int recordsPerPage = 25;
		int pageCount = 0;

		// define pagination control object
		PaginationType pagination = new PaginationType();
		pagination.setEntriesPerPage(new Integer(recordsPerPage));
		pagination.setPageNumber(new Integer(pageNumber));

		// set pagination control object
		getFeedbackCall.setPagination(pagination);

		// invoke the API call
		FeedbackDetailType[] feedbackDetailTypeArray;
		try {
			feedbackDetailTypeArray = getFeedbackCall.getFeedback();
			int arrayLength = feedbackDetailTypeArray.length;

			for (FeedbackDetailType feedbackDetailType : feedbackDetailTypeArray) {
				// Item ID, comment type and comment text are dereferenced without a null check, so
				// an entry lacking any of them throws into the catch and no further pages are
				// requested.
				String itemID = feedbackDetailType.getItemID().toString();
				String commentType = feedbackDetailType.getCommentType()
						.toString();
				String commentText = feedbackDetailType.getCommentText()
						.toString();
				String transactionID;
				if (feedbackDetailType.getTransactionID() != null) {
					transactionID = feedbackDetailType.getTransactionID()
							.toString();
				}

			}
			// Recurses with the next page on the same call while 25 × pageNumber is below the
			// grand total, so recursion depth equals the page count. With a grand total of 60,
			// pages 1 and 2 recurse (25 < 60, 50 < 60) and page 3 stops (75 < 60 is false); a
			// total of exactly 50 stops after page 2.
			if (recordsPerPage * pageNumber < getFeedbackCall.getGrandTotal()) {
				pageNumber = pageNumber + 1;
				this.exportFeedbackPages(getFeedbackCall, pageNumber);
			}
		} catch (Exception e) {
			new ExceptionReporter(e, "GSI262A1");
		}

	}

	/**
	 * Builds one pipe-delimited line of 49 fields for a transaction and writes it to csvWriter.
	 * Each field is its value or nothing, so column positions stay fixed whatever is null: 3 order
	 * fields (ID, subtotal, total), 22 transaction and item fields, then 24 more that repeat most
	 * of those and add default shipping cost and total price. strDelimiter is empty, so values are
	 * written unquoted.
	 */
	private void appendTransactionRow(TransactionType currentTransaction, OrderType currentOrder) {
		
		// Evaluated before the try, so an item or listing type that is null throws to
		// exportSellingList, whose catch ends the whole export instead of skipping this row.
		String inventoryCountStr = currentTransaction.getItem().getListingType().toString();

		String delimiter = "|";
		String strDelimiter = "";
		csvLine = "";

		try {
			// The first field has no leading delimiter, so each line starts with the order ID, or
			// with the first pipe when there is no order.
			if ((currentOrder != null) && (currentOrder.getOrderID() != null)) {
				csvLine += strDelimiter + currentOrder.getOrderID() + strDelimiter;
			}
			else {
				csvLine += strDelimiter + strDelimiter;
			}
			
			if ((currentOrder != null) && (currentOrder.getSubtotal() != null)) {
				csvLine += delimiter + strDelimiter + currentOrder.getSubtotal().getValue() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if ((currentOrder != null) && (currentOrder.getTotal() != null)) {
				csvLine += delimiter + strDelimiter + currentOrder.getTotal().getValue() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			// Only the last getter in each chain is null-checked; a null buyer, buyer info or
			// shipping address throws into the generic catch below, which shows a dialog and skips
			// this row while the export continues.
			if (currentTransaction.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getBuyer().getEmail() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getBuyer().getEmail() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getBuyer().getUserID() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getBuyer().getUserID() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			// Dates are rendered with SoldItemsPanel's shared date format, applied to the
			// Calendar's Date.
			if (currentTransaction.getCreatedDate() != null) {
				csvLine += delimiter + strDelimiter + SoldItemsPanel.getDateFormat().format(currentTransaction.getCreatedDate().getTime()) + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getFeedbackLeft() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getFeedbackLeft().getCommentType() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getFeedbackReceived() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getFeedbackReceived().getCommentType() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getBuyItNowPrice() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getBuyItNowPrice().getValue() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getItemID() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getItemID() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			// A null listing details object, and likewise picture details or selling status below,
			// throws into the generic catch and drops the row.
			if (currentTransaction.getItem().getListingDetails().getEndTime() != null) {
				csvLine += delimiter + strDelimiter + SoldItemsPanel.getDateFormat().format(currentTransaction.getItem().getListingDetails().getEndTime().getTime()) + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getListingDetails().getStartTime() != null) {
				csvLine += delimiter + strDelimiter + SoldItemsPanel.getDateFormat().format(currentTransaction.getItem().getListingDetails().getStartTime().getTime()) + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getListingType() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getListingType() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getPictureDetails().getGalleryURL() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getPictureDetails().getGalleryURL() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getSellingStatus().getCurrentPrice() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getSellingStatus().getCurrentPrice().getValue() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getTitle() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getTitle() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getWatchCount() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getWatchCount() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getPaidTime() != null) {
				csvLine += delimiter + strDelimiter + SoldItemsPanel.getDateFormat().format(currentTransaction.getPaidTime().getTime()) + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getQuantityPurchased() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getQuantityPurchased() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getSellerPaidStatus() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getSellerPaidStatus().toString() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getShippedTime() != null) {
				csvLine += delimiter + strDelimiter + SoldItemsPanel.getDateFormat().format(currentTransaction.getShippedTime().getTime()) + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getStatus() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getStatus() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getTransactionID() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getTransactionID() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getPlatform() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getPlatform() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			// The second run of columns starts here and repeats the buyer, item and status fields
			// with the same null handling.
			if (currentTransaction.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getBuyer().getEmail() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getBuyer().getEmail() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getBuyer().getUserID() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getBuyer().getUserID() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getCreatedDate() != null) {
				csvLine += delimiter + strDelimiter + SoldItemsPanel.getDateFormat().format(currentTransaction.getCreatedDate().getTime()) + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getFeedbackLeft() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getFeedbackLeft().getCommentType() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getFeedbackReceived() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getFeedbackReceived().getCommentType() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getBuyItNowPrice() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getBuyItNowPrice().getValue() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getItemID() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getItemID() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getListingDetails().getEndTime() != null) {
				csvLine += delimiter + strDelimiter + SoldItemsPanel.getDateFormat().format(currentTransaction.getItem().getListingDetails().getEndTime().getTime()) + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getListingDetails().getStartTime() != null) {
				csvLine += delimiter + strDelimiter + SoldItemsPanel.getDateFormat().format(currentTransaction.getItem().getListingDetails().getStartTime().getTime()) + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getListingType() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getListingType() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getPictureDetails().getGalleryURL() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getPictureDetails().getGalleryURL() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getSellingStatus().getCurrentPrice() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getSellingStatus().getCurrentPrice().getValue() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			// Shipping details are the one intermediate object checked, so a missing one gives an
			// empty shipping cost instead of dropping the row.
			if ((currentTransaction.getItem().getShippingDetails() != null) && (currentTransaction.getItem().getShippingDetails().getDefaultShippingCost() != null)) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getShippingDetails().getDefaultShippingCost().getValue() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getTitle() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getTitle() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getItem().getWatchCount() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getItem().getWatchCount() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getPaidTime() != null) {
				csvLine += delimiter + strDelimiter + SoldItemsPanel.getDateFormat().format(currentTransaction.getPaidTime().getTime()) + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getQuantityPurchased() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getQuantityPurchased() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			// String concatenation gives the same text as the explicit toString() in the first
			// run.
			if (currentTransaction.getSellerPaidStatus() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getSellerPaidStatus() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getShippedTime() != null) {
				csvLine += delimiter + strDelimiter + SoldItemsPanel.getDateFormat().format(currentTransaction.getShippedTime().getTime()) + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getStatus() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getStatus() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getTotalPrice() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getTotalPrice().getValue() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getTransactionID() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getTransactionID() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}
			
			if (currentTransaction.getPlatform() != null) {
				csvLine += delimiter + strDelimiter + currentTransaction.getPlatform() + strDelimiter;
			}
			else {
				csvLine += delimiter + strDelimiter + strDelimiter;
			}

			// The line is written only after every field is built, ending in the platform line
			// separator; a failure in any field writes nothing for this transaction.
			csvWriter.write(csvLine + System.getProperty("line.separator"));
			csvLine = "";
		} catch (IOException e) {
			// Write failures and other exceptions get distinct codes; neither is rethrown, so
			// exportSellingList moves on to the next transaction.
			new ErrorDialog(null, e, "GSI330A1", 1);
		} catch (Exception ex) {
			new ErrorDialog(null, ex, "GSI332A1", 1);
		}
	}
}
