/*
 * Writes the seller's sold transactions, fetched page by page with GetMyeBaySellingCall, as
 * pipe-delimited lines to CustomerList.csv in the profile's data/app folder. exportSoldItems opens
 * the shared csvWriter and empties system.log and the companion CustomerList.xml that
 * LogRedirectFrame receives. It then hands each transaction, with its order or null, to
 * writeTransactionRow. That method assembles one line in rowBuffer and writes it to csvWriter, so
 * it must only run while exportSoldItems holds the writer open. A failure resets
 * SoldItemsPanel2.pageCount to 0 and makes the export return null.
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

public class SoldOrderExporter
{
  org.selvevel.support.ErrorDialog helper = new org.selvevel.support.ErrorDialog();
  /**
   * Order of the sold-list entry being written; it is replaced for each entry that carries an
   * order and is passed along with each of its transactions.
   */
  private OrderType currentOrder;
  /**
   * Base name shared by the .csv output and the .xml file that exportSoldItems empties and hands
   * to LogRedirectFrame.
   */
  private String fileBaseName = "CustomerList";
  /**
   * Opened with append false by exportSoldItems, written once per transaction by
   * writeTransactionRow, and closed before exportSoldItems returns.
   */
  private FileWriter csvWriter;
  /**
   * Collects one row across the field appends in writeTransactionRow. It is cleared before each
   * row is built and after that row has been written.
   */
  private String rowBuffer = "";

  /**
   * Runs one export on its own and prints whatever the returned list holds; nothing is printed
   * when the export returns null.
   */
  public static void main(String[] args)
  {
    SoldOrderExporter mylisting = new SoldOrderExporter();
    ArrayList l = new ArrayList();

    l = mylisting.exportSoldItems();
    if (l != null)
      for (int i = 0; i < l.size(); i++)
        System.out.println(l.get(i));
  }

  private ApiContext apiContext = new ApiContext();

  /**
   * Returns null when the CSV cannot be opened or when any later step throws. Otherwise it returns
   * after all pages have been written and the CSV is closed.
   */
  public ArrayList exportSoldItems()
  {
    ArrayList list = new ArrayList();
    LogRedirectFrame logFrame = null;
    try
    {
      try
      {
        // If this open fails, the error dialog is shown and the export stops.
        this.csvWriter = new FileWriter(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + this.fileBaseName + ".csv", false);
      }
      catch (IOException eio)
      {
        // The export stops before anything is fetched. Neither system.log nor the .xml file is
        // touched on this path.
        new org.selvevel.support.ErrorDialog(null, eio, "GSI132A1", 1);
        SoldItemsPanel2.pageCount = 0;
        return null;
      }

      // truncate the system log
      FileWriter fileWriter = new FileWriter(System.getProperty("user.dir") + System.getProperty("file.separator") + "system.log", false);
      // Opening with append false and closing at once leaves system.log empty.
      fileWriter.close();

      // Same folder and base name as the CSV, with the .xml extension.
      String file = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + this.fileBaseName + ".xml";
      // Writing an empty string through a non-appending writer leaves the file empty before
      // LogRedirectFrame is given its path.
      fileWriter = new FileWriter(file, false);
      BufferedWriter writer = new BufferedWriter(fileWriter);
      writer.write("");
      writer.close();

      // Created only after both files are reset. It is finished on the normal path after the CSV
      // closes, or in the catch block if it exists by then.
      logFrame = new LogRedirectFrame(file, true, false);

      // The call's context comes from EbayApiConfig.getApiContext(), not from the apiContext field
      // of this class.
      GetMyeBaySellingCall mySellingCall = new GetMyeBaySellingCall(EbayApiConfig.getApiContext());

      mySellingCall.setDetailLevel(new DetailLevelCodeType[] { DetailLevelCodeType.RETURN_ALL });

      ItemListCustomizationType lc = new ItemListCustomizationType();
      // Sorting by item ID keeps the page order stable while the page number advances.
      lc.setSort(ItemSortTypeCodeType.ITEM_ID);
      mySellingCall.setSoldList(lc);

      // The sold list is read page by page, up to the total number of pages that the answer
      // gives.
      int pageNumber = 1;
      PaginatedOrderTransactionArrayType soldList;
      // Each round requests pageNumber, writes that page, then advances. With a TotalNumberOfPages
      // of 3, pages 1, 2 and 3 are read and the loop ends when pageNumber reaches 4. The loop also
      // stops after a round whose sold list, or its pagination result, is null.
      do
      {
        PaginationType pg = new PaginationType();
        pg.setPageNumber(new Integer(pageNumber));
        // Only the page number changes between rounds; the sort set above and the detail level
        // stay the same for every page.
        lc.setPagination(pg);
        mySellingCall.getMyeBaySelling();
        soldList = mySellingCall.getReturnedSoldList();
        if (soldList != null)
        {
          OrderTransactionType[] oListArray = soldList.getOrderTransactionArray().getOrderTransaction();
          TransactionType[] o = null;
          for (int i = 0; i < oListArray.length; i++)
          {
            // An entry with an order can hold several transactions, and each is written with that
            // order, so the order ID, subtotal and total columns are filled. An entry without an
            // order is written with a null order, which leaves those first three columns empty.
            if (oListArray[i].getOrder() != null)
            {
              this.currentOrder = oListArray[i].getOrder();
              o = this.currentOrder.getTransactionArray().getTransaction();
              for (int y = 0; y < o.length; y++)
              {
                writeTransactionRow(o[y], this.currentOrder);
              }
            }
            else
            {
              writeTransactionRow(oListArray[i].getTransaction(), null);
            }
          }
        }
        pageNumber++;
      } while ((soldList != null) && (soldList.getPaginationResult() != null)
          && (pageNumber <= soldList.getPaginationResult().getTotalNumberOfPages().intValue()));
      // On an exception, the CSV is closed in the finally block instead.
      this.csvWriter.close();

      // Finishing the log frame comes after the CSV is closed, so both are done before the method
      // returns.
      logFrame.finish();
      return list;
    } catch (Exception e) {
      // Reached by any exception after the CSV was opened, including a runtime exception that
      // writeTransactionRow lets escape. The error goes to ExceptionReporter with its code, and
      // the method then falls through to return null.
      SoldItemsPanel2.pageCount = 0;
      new ExceptionReporter(e, "GSI221A1");
      if (logFrame != null)
        logFrame.finish();
    } finally {
      // Runs on every exit from the outer try, including the normal return, so the CSV is closed
      // on every path. An IOException while closing is ignored.
      if (this.csvWriter != null) {
        try {
          this.csvWriter.close();
        } catch (IOException eio) {
        }
      }
    }return null;
  }

  /**
   * Fetches one page of 25 feedback entries and reads its fields, then calls itself for the next
   * page while more entries remain. With a grand total of 60, page 1 (25 < 60) and page 2 (50 <
   * 60) each recurse, and page 3 (75 >= 60) stops, so the recursion depth equals the page count.
   */
  public void writeFeedbackPages(GetFeedbackCall call, int pageNumber)
  {
    int entriesPerPage = 25;
    PaginationType pg = new PaginationType();
    pg.setEntriesPerPage(new Integer(entriesPerPage));
    pg.setPageNumber(new Integer(pageNumber));
    call.setPagination(pg);
    try {
      // An exception from this fetch, or from reading a field, is reported with its code and ends
      // the paging at this page.
      FeedbackDetailType[] dTypes = call.getFeedback();
      for (FeedbackDetailType fbD : dTypes) {
        fbD.getItemID().toString();
        fbD.getCommentType().toString();
        fbD.getCommentText().toString();
        // Only the transaction ID is checked for null; the fields read above it are used directly.
        if (null != fbD.getTransactionID())
          fbD.getTransactionID().toString();
      }
      if (entriesPerPage * pageNumber < call.getGrandTotal())
      {
        pageNumber++;
        writeFeedbackPages(call, pageNumber);
      }
    }
    catch (Exception e)
    {
      new ExceptionReporter(e, "GSI262A1");
    }
  }

  /**
   * Builds one line with a fixed 49 columns: 3 order columns, a group of 22 buyer, item and
   * transaction columns, then a second group of 24. The second group repeats the first and adds
   * the default shipping cost and the total price. A null value still emits its delimiter, so
   * column positions never shift. The str wrapper is empty, so values are written unquoted.
   */
  private void writeTransactionRow(TransactionType transaction, OrderType order)
  {
    String listingtype = "";
    // This line runs before the try block. If the transaction has no item or no listing type, the
    // exception reaches exportSoldItems and ends the whole export rather than just this row.
    listingtype = transaction.getItem().getListingType().toString();
    String str = "";
    String field_delim = "|";
    try {
      this.rowBuffer = "";
      // The first field has no leading delimiter and every later field starts with "|". Each
      // string value has "|" replaced by "/", so a title such as "A|B" is written as "A/B" and
      // cannot split the row.
      if ((order != null) && (order.getOrderID() != null))
        this.rowBuffer += str + order.getOrderID().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += str + str;
      }
      // Amounts come from getValue() and are appended by string conversion, with no delimiter
      // replacement.
      if ((order != null) && (order.getSubtotal() != null))
        this.rowBuffer += field_delim + str + order.getSubtotal().getValue() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if ((order != null) && (order.getTotal() != null))
        this.rowBuffer += field_delim + str + order.getTotal().getValue() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      // The buyer, buyer info and shipping address are used without null checks. If any of them is
      // missing, the exception is caught below, the error dialog is shown, and this row is not
      // written.
      if (transaction.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode() != null)
        this.rowBuffer += field_delim + str + transaction.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getBuyer().getEmail() != null)
        this.rowBuffer += field_delim + str + transaction.getBuyer().getEmail().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getBuyer().getUserID() != null)
        this.rowBuffer += field_delim + str + transaction.getBuyer().getUserID().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      // Dates are formatted with SoldItemsPanel2.getDateFormat() applied to the Calendar's Date,
      // so the CSV uses whatever pattern that format defines.
      if (transaction.getCreatedDate() != null)
        this.rowBuffer += field_delim + str + SoldItemsPanel2.getDateFormat().format(transaction.getCreatedDate().getTime()) + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      // Only the comment type of the feedback is written, not the text.
      if (transaction.getFeedbackLeft() != null)
        this.rowBuffer += field_delim + str + transaction.getFeedbackLeft().getCommentType() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getFeedbackReceived() != null)
        this.rowBuffer += field_delim + str + transaction.getFeedbackReceived().getCommentType() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getBuyItNowPrice() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getBuyItNowPrice().getValue() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getItemID() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getItemID().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getListingDetails().getEndTime() != null)
        this.rowBuffer += field_delim + str + SoldItemsPanel2.getDateFormat().format(transaction.getItem().getListingDetails().getEndTime().getTime()) + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getListingDetails().getStartTime() != null)
        this.rowBuffer += field_delim + str + SoldItemsPanel2.getDateFormat().format(transaction.getItem().getListingDetails().getStartTime().getTime()) + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getListingType() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getListingType() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getPictureDetails().getGalleryURL() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getPictureDetails().getGalleryURL().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getSellingStatus().getCurrentPrice() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getSellingStatus().getCurrentPrice().getValue() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getTitle() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getTitle().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getWatchCount() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getWatchCount() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getPaidTime() != null)
        this.rowBuffer += field_delim + str + SoldItemsPanel2.getDateFormat().format(transaction.getPaidTime().getTime()) + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getQuantityPurchased() != null)
        this.rowBuffer += field_delim + str + transaction.getQuantityPurchased() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getSellerPaidStatus() != null)
        this.rowBuffer += field_delim + str + transaction.getSellerPaidStatus().toString().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getShippedTime() != null)
        this.rowBuffer += field_delim + str + SoldItemsPanel2.getDateFormat().format(transaction.getShippedTime().getTime()) + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getStatus() != null)
        this.rowBuffer += field_delim + str + transaction.getStatus() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getTransactionID() != null)
        this.rowBuffer += field_delim + str + transaction.getTransactionID().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getPlatform() != null)
        this.rowBuffer += field_delim + str + transaction.getPlatform() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      // The second column group starts here. Its order matches the first group except for the two
      // columns it adds.
      if (transaction.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode() != null)
        this.rowBuffer += field_delim + str + transaction.getBuyer().getBuyerInfo().getShippingAddress().getPostalCode().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getBuyer().getEmail() != null)
        this.rowBuffer += field_delim + str + transaction.getBuyer().getEmail().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getBuyer().getUserID() != null)
        this.rowBuffer += field_delim + str + transaction.getBuyer().getUserID().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getCreatedDate() != null)
        this.rowBuffer += field_delim + str + SoldItemsPanel2.getDateFormat().format(transaction.getCreatedDate().getTime()) + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getFeedbackLeft() != null)
        this.rowBuffer += field_delim + str + transaction.getFeedbackLeft().getCommentType() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getFeedbackReceived() != null)
        this.rowBuffer += field_delim + str + transaction.getFeedbackReceived().getCommentType() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getBuyItNowPrice() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getBuyItNowPrice().getValue() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getItemID() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getItemID().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getListingDetails().getEndTime() != null)
        this.rowBuffer += field_delim + str + SoldItemsPanel2.getDateFormat().format(transaction.getItem().getListingDetails().getEndTime().getTime()) + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getListingDetails().getStartTime() != null)
        this.rowBuffer += field_delim + str + SoldItemsPanel2.getDateFormat().format(transaction.getItem().getListingDetails().getStartTime().getTime()) + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getListingType() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getListingType() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getPictureDetails().getGalleryURL() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getPictureDetails().getGalleryURL().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getSellingStatus().getCurrentPrice() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getSellingStatus().getCurrentPrice().getValue() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      // The shipping details are the only nested item part checked for null, so an item without
      // shipping details just gets an empty column.
      if ((transaction.getItem().getShippingDetails() != null) && (transaction.getItem().getShippingDetails().getDefaultShippingCost() != null))
        this.rowBuffer += field_delim + str + transaction.getItem().getShippingDetails().getDefaultShippingCost().getValue() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getTitle() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getTitle().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getItem().getWatchCount() != null)
        this.rowBuffer += field_delim + str + transaction.getItem().getWatchCount() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getPaidTime() != null)
        this.rowBuffer += field_delim + str + SoldItemsPanel2.getDateFormat().format(transaction.getPaidTime().getTime()) + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getQuantityPurchased() != null)
        this.rowBuffer += field_delim + str + transaction.getQuantityPurchased() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      // Unlike the first group, this sellerPaidStatus value is appended without replacing "|".
      if (transaction.getSellerPaidStatus() != null)
        this.rowBuffer += field_delim + str + transaction.getSellerPaidStatus() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getShippedTime() != null)
        this.rowBuffer += field_delim + str + SoldItemsPanel2.getDateFormat().format(transaction.getShippedTime().getTime()) + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getStatus() != null)
        this.rowBuffer += field_delim + str + transaction.getStatus() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      // The transaction's total price appears only in this second group.
      if (transaction.getTotalPrice() != null)
        this.rowBuffer += field_delim + str + transaction.getTotalPrice().getValue() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getTransactionID() != null)
        this.rowBuffer += field_delim + str + transaction.getTransactionID().replace(field_delim, "/") + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      if (transaction.getPlatform() != null)
        this.rowBuffer += field_delim + str + transaction.getPlatform() + str;
      else {
        this.rowBuffer += field_delim + str + str;
      }
      // The line separator comes from the platform, so line endings in the CSV depend on the
      // operating system that runs the export.
      this.csvWriter.write(this.rowBuffer + System.getProperty("line.separator"));

      this.rowBuffer = "";
    }
    catch (IOException eio) {
      // A failed write shows the GSI330A1 dialog, and any other exception from building the row
      // shows GSI332A1. In both cases this row is dropped and the caller continues with the next
      // transaction.
      new org.selvevel.support.ErrorDialog(null, eio, "GSI330A1", 1);
    } catch (Exception e) {
      new org.selvevel.support.ErrorDialog(null, e, "GSI332A1", 1);
    }
  }
}
