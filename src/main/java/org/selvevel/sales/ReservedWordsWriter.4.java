package org.selvevel.sales;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Holds the working-directory and separator values used to find each profile's script folder, and
 * the method that writes the SoldItems script into those folders. All members are static; no
 * instance state is used.
 */
public class ReservedWordsWriter {

    /**
     * Read once when the class loads. Public and not final, so other code can replace the value;
     * the per-profile path below does not use this field.
     */
    public static String fileSeparator  = System.getProperty("file.separator");
    /**
     * Also read once at class load. Only the listing of profile folders uses it.
     */
    public static String userDir        = System.getProperty("user.dir");

    /**
     * Writes the sold-items SQL script into every profile folder that already has a SoldItems.txt script.
     */
    private static void writeSoldItemsScripts2() {

        // The trailing separator does not change which folder this File names. The profile folder
        // must exist and be readable. File.list returns null otherwise, and reading its length
        // then throws a NullPointerException before any profile is written.
        File f = new File(userDir + fileSeparator + "profile" + fileSeparator);
        // File.list returns bare names, both files and folders, in no guaranteed order. A plain
        // file here produces a path that does not exist, so the check below skips it. An empty
        // profile folder gives an empty array, and the method writes nothing.
        String[] profileName = f.list();

        // Declared outside the loop but set again on every pass. After the existence check it is
        // also the path of the file that gets overwritten.
        String searchPath = "";
        // Runs once per entry in the profile folder, including _default, in the order File.list
        // returned them.
        for (int i = 0; i < profileName.length; i++) {
            // This path reads user.dir again instead of using userDir. userDir is public and not
            // final. If other code reassigns it, the change affects which folders are listed, but
            // not where SoldItems.txt is checked and written. The path is
            // profile/<name>/script/SoldItems.txt below the working directory. For example, with a
            // working directory of /opt/app and a profile shop1, it is
            // /opt/app/profile/shop1/script/SoldItems.txt.
            searchPath = System.getProperty("user.dir") + fileSeparator + "profile" + fileSeparator + profileName[i] + fileSeparator + "script" + fileSeparator + "SoldItems.txt";

            // Only profiles that already have script/SoldItems.txt are touched. The method never
            // creates the script folder or the file, so a profile without one is passed over. The
            // file found here is the file that is overwritten.
            if(new File(searchPath).exists() == true) {
                // The script is rebuilt for every profile because the replacements below change
                // it. Building it once before the loop would carry the first profile's
                // substitutions into every later profile.
                String script = "";
                script += "/* Temporary Verkaufsdatei Datei l\ufffdschen */" + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                          "/* " + System.getProperty("line.separator") +
                          "Sql->[" + System.getProperty("line.separator") +
                          "drop table SoldItems" + System.getProperty("line.separator") +
                          "]<-Sql " + System.getProperty("line.separator")
                          + "*/" + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                          "Sql->[" + System.getProperty("line.separator") +
                          "CREATE TABLE SoldItems" + System.getProperty("line.separator") +
                          "(" + System.getProperty("line.separator");
                // The 49 OrderTransaction_ columns, from here to
                // OrderTransaction_Transaction_TransactionPlatform, are listed again as the first
                // block of the insert's target list, which is filled from t1.*. Their count and
                // order must match the columns of TEMP_SellingList exactly. A DEFAULT applies only
                // when an insert leaves a column out. The insert names every one of these columns,
                // so a NULL in TEMP_SellingList is stored as NULL, not as ' '.
                // OrderTransaction_Order_OrderID is the exception: the step before the insert
                // turns its NULLs into ''.
                script += "OrderTransaction_Order_OrderID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Subtotal and Total are stored as text, so any arithmetic or numeric ordering on
                // them needs a cast.
                script += "OrderTransaction_Order_Subtotal varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_Total varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // This buyer e-mail column is left out of the TEMP_SellingList refresh update. It
                // keeps the value from the first insert, or any later change made to it in
                // SoldItems.
                script += "OrderTransaction_Order_TransactionArray_Transaction_Buyer_Email varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_CreatedDate varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Both FeedbackLeft columns are first set from TEMP_SellingList and then, where
                // FeedbackList has a FEEDBACK_LEFT row for the pair, overwritten with its
                // CommentType in the same run.
                script += "OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Handled like FeedbackLeft, but with the FEEDBACK_RECEIVED rows of FeedbackList.
                script += "OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // decimal (10,2) holds ten digits, two of them after the point, so the largest
                // value is 99999999.99. A price such as 12.345 cannot be kept with its third
                // decimal place. The same range applies to every decimal (10,2) column in this
                // table.
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice decimal (10,2) DEFAULT 0.0 ," + System.getProperty("line.separator");
                // This is the array copy of the item id. Keys and matches use
                // OrderTransaction_Transaction_Item_ItemID instead, so a difference between the
                // two does not affect which row an update reaches.
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ItemID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Numeric on this side, while Transaction_Item_SellingStatus_CurrentPrice in the
                // Transaction_ group is varchar. Each column keeps its own type when copied, so
                // the two cannot be compared as numbers without a cast.
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice decimal (10,2) DEFAULT 0.0 ," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_Title varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_PaidTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased integer DEFAULT 0," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_ShippedTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // The array copy of the transaction id. Like the item id above it, it is copied
                // and refreshed but never used to match rows.
                script += "OrderTransaction_Order_TransactionArray_Transaction_TransactionID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // From here, the OrderTransaction_Transaction_ columns repeat most of the array
                // fields above and add ShippingServiceCost and TotalPrice, which have no array
                // copy. Both sets come from TEMP_SellingList, but only this second set provides
                // the key used by the join, the updates and the primary key.
                script += "OrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Left out of the refresh update for the same reason as the array e-mail column,
                // so later runs never overwrite it.
                script += "OrderTransaction_Transaction_Buyer_Email varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Buyer_UserID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_CreatedDate varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Receives the same FeedbackList value as the array column above in one update, so
                // the two stay equal after each run.
                script += "OrderTransaction_Transaction_FeedbackLeft_CommentType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Paired with the array FeedbackReceived column in the same way.
                script += "OrderTransaction_Transaction_FeedbackReceived_CommentType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_BuyItNowPrice decimal (10,2) DEFAULT 0.0 ," + System.getProperty("line.separator");
                // OrderTransaction_Transaction_Item_ItemID is the second part of the primary key
                // and of every match. NULL values here are turned into '' later in the script, to
                // keep the insert's duplicate test working.
                script += "OrderTransaction_Transaction_Item_ItemID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_ListingDetails_EndTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_ListingDetails_StartTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_ListingType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_PictureDetails_GalleryURL varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice decimal (10,2) DEFAULT 0.0 ," + System.getProperty("line.separator");
                // This shipping cost is text and does not feed the customer total. The total uses
                // Transaction_ShippingServiceSelected_ShippingServiceCost, a decimal column.
                script += "OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_Title varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_WatchCount varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_PaidTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // This integer is the multiplier in the customer total. For example, a quantity of
                // 2 at a price of 7.50 with 3.00 shipping gives 18.00.
                script += "OrderTransaction_Transaction_QuantityPurchased integer DEFAULT 0," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_SellerPaidStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_ShippedTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Status_PaymentHoldStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // OrderTransaction_Transaction_TotalPrice is copied from TEMP_SellingList and
                // refreshed on every run. The script derives CustomerTotalPrice on its own and
                // never reads this column.
                script += "OrderTransaction_Transaction_TotalPrice decimal (10,2) DEFAULT 0.0 ," + System.getProperty("line.separator");
                // OrderTransaction_Transaction_TransactionID, together with
                // OrderTransaction_Transaction_Item_ItemID, is the match key of every update and
                // of the insert's join. The OrderTransaction_Order_TransactionArray_ copies of
                // these ids play no part in matching.
                script += "OrderTransaction_Transaction_TransactionID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // The last OrderTransaction_ column has no trailing comma; the separate comma
                // appended next joins the two column groups.
                script += "OrderTransaction_Transaction_TransactionPlatform varchar (255)  DEFAULT ' '" + System.getProperty("line.separator");

                // The last OrderTransaction_ column is written without a trailing comma, and this
                // lone comma joins it to the Transaction_ group. The last Transaction_ column
                // likewise has none, because the closing parenthesis follows it. Adding a column
                // at the end of either group means moving the comma, or the CREATE TABLE gets a
                // doubled or missing separator.
                script += System.getProperty("line.separator") + "," + System.getProperty("line.separator") + System.getProperty("line.separator");

                // The 101 Transaction_ columns, from here to Transaction_TransactionSiteID, are
                // filled from t2.*. TEMP_TransactionList must hold them in this order, followed
                // directly by the 20 state and phone columns and nothing else. Otherwise the count
                // of the select no longer matches the insert list, or values land one column off.
                script += "Transaction_AdjustmentAmount decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_AmountPaid decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_BestOfferSale varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_BuyerGuaranteePrice varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_AboutMePage varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_CityName varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Country varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Name varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Street1 varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Street2 varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_EIASToken varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Unlike the two OrderTransaction_ e-mail columns, Transaction_Buyer_Email is in
                // the live update and is overwritten on every run where TEMP_TransactionList has
                // the pair.
                script += "Transaction_Buyer_Email varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_FeedbackPrivate varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_FeedbackRatingStar varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_FeedbackScore varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_IDVerified varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_NewUser varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_PositiveFeedbackPercent varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_CityName varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_Country varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_CountryName varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_Name varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_Phone varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_PostalCode varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_Street varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_Street1 varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_Street2 varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationDate varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_Site varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_Status varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_UserAnonymized varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_UserID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_UserIDChanged varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_UserIDLastChanged varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_VATStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_eBayGoodStanding varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // The converted amounts are varchar, so any value is stored as text.
                script += "Transaction_ConvertedAdjustmentAmount varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ConvertedAmountPaid varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ConvertedTransactionPrice varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_CreatedDate varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_DepositType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ExternalTransaction_ExternalTransactionID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ExternalTransaction_ExternalTransactionTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ExternalTransaction_FeeOrCreditAmount varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ExternalTransaction_PaymentOrRefundAmount varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_IntangibleItem varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_AutoPay varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_BuyItNowPrice decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_Item_BuyerProtection varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_Currency varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_ItemID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_ListingDetails_EndTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_ListingDetails_ExpressListing varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_ListingDetails_RelistedItemID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_ListingDetails_StartTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_ListingType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_PaymentMethods varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_PrimaryCategory_CategoryID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_PrivateListing varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_Quantity varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_SecondaryCategory_CategoryID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_SellingStatus_CurrentPrice varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_SellingStatus_ListingStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_SellingStatus_QuantitySold varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_Site varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_StartPrice decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_Item_Title varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_PaidTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Platform varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Transaction_QuantityPurchased is the only column here declared NOT NULL. The
                // insert names it and copies it from t2.*, so DEFAULT 0 never steps in. A single
                // NULL in TEMP_TransactionList rejects that row, and with it the whole insert
                // statement.
                script += "Transaction_QuantityPurchased integer DEFAULT 0 NOT NULL ," + System.getProperty("line.separator");
                script += "Transaction_ShippedTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_ChangePaymentInstructions varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_InsuranceFee decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_InsuranceOption varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_InsuranceWanted varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_PaymentEdited varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_SalesTax_SalesTaxAmount varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // A percentage such as 19 is stored as 19.00. The tax amount column before it is
                // varchar, not a number.
                script += "Transaction_ShippingDetails_SalesTax_SalesTaxPercent decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Before the insert, NULLs in this column of TEMP_TransactionList are set to '',
                // so new SoldItems rows hold '' here rather than NULL.
                script += "Transaction_ShippingDetails_SellingManagerSalesRecordNumber varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_ShippingType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_ThirdPartyCheckout varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingServiceSelected_ShippingInsuranceCost decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_ShippingServiceSelected_ShippingService varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // The shipping term of the customer total. A NULL here makes the total NULL, and
                // the row is tried again on the next run.
                script += "Transaction_ShippingServiceSelected_ShippingServiceCost decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_Status_BuyerSelectedShipping varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Status_CheckoutStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Status_CompleteStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Status_LastTimeModified varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Status_PaymentHoldStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Status_PaymentMethodUsed varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Status_eBayPaymentStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Transaction_TransactionID is the first part of the primary key, while both
                // refresh updates match on OrderTransaction_Transaction_TransactionID. The insert
                // only joins rows where the two are equal, so a row inserted by this script
                // carries the same value in both. A row changed by other means must keep them
                // equal, or the key and the refresh updates refer to different transactions.
                script += "Transaction_TransactionID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // The unit price of the customer total, multiplied by
                // OrderTransaction_Transaction_QuantityPurchased.
                script += "Transaction_TransactionPrice decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                // The last Transaction_ column has no trailing comma because the closing
                // parenthesis of CREATE TABLE follows. A column appended after it needs one added
                // here.
                script += "Transaction_TransactionSiteID varchar (255)  DEFAULT ' '" + System.getProperty("line.separator");

                // The ALTER statements each sit in their own Sql->[ ... ]<-Sql block after the
                // CREATE TABLE block. The // lines inside this expression are Java comments placed
                // between concatenated parts and never appear in the written script. The primary
                // key pairs Transaction_TransactionID from one column group with
                // OrderTransaction_Transaction_Item_ItemID from the other. The insert only joins
                // rows where t1's transaction id equals t2's Transaction_TransactionID, so on
                // inserted rows the key column holds the same id the updates match on.
                // CustomerInvoiceNumber has no DEFAULT, so the insert writes '' for it explicitly,
                // and the total-price step treats NULL and '' alike as not invoiced.
                // CustomerInvoiceDate defaults to NULL and CustomerTotalPrice to 0.0. The insert
                // leaves both out, so a new row starts with no date and a total of 0.0, which the
                // total-price step then fills.
                script += ")" + System.getProperty("line.separator") +
                        "]<-Sql "+ System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "Sql->["+ System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN Transaction_TransactionID NOT NULL "+ System.getProperty("line.separator") +
                        "]<-Sql "+ System.getProperty("line.separator") + " " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "Sql->["+ System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD PRIMARY KEY (Transaction_TransactionID, OrderTransaction_Transaction_Item_ItemID ) "+ System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator")
                        // Rechnungsnummer des Kunden
                        + "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN CustomerInvoiceNumber VARCHAR(255) " + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator")
                        // Rechnungsdatum
                        + "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN CustomerInvoiceDate TIMESTAMP DEFAULT NULL" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator")
                        // Preis für den Kunden
                        + "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN CustomerTotalPrice decimal (10,2) DEFAULT 0.0" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator");


                // The state and phone columns are added with ALTER TABLE after the Customer
                // columns, not in CREATE TABLE. The insert names its targets, so this physical
                // order has no effect on it. Most of these are spelled with a lower-case
                // transaction_ prefix, while the insert and update use Transaction_. They refer to
                // the same columns only because unquoted SQL identifiers are case-insensitive;
                // quoting either spelling would split them apart. The same holds for solditems and
                // SoldItems in the updates. A column added with DEFAULT ' ' gets ' ' on rows that
                // omit it. The insert names CustomerNumber and CustomerSubNumber and writes '', so
                // rows added by the insert hold '' there, not a single space.
                script += System.getProperty("line.separator") + "/* 06.06.2011 hinzugefügt - Start */ " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN Transaction_Buyer_RegistrationAddress_StateOrProvince  varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_Phone2 varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_PhoneLocalNumber varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_PhoneCountryCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_PhoneCountryPrefix varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        System.getProperty("line.separator") + "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_Phone2 varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_Phone2LocalNumber varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_Phone2CountryCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_Phone2CountryPrefix varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN CustomerNumber varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN CustomerSubNumber varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator");

                // This one statement appends every data step of the script, and their order
                // matters. First, NULL order ids in TEMP_SellingList and NULL sales record numbers
                // in TEMP_TransactionList are set to '', so the insert copies an empty string into
                // SoldItems rather than NULL. Next, the insert adds only the transaction and item
                // pairs that SoldItems does not hold yet. Then two updates refresh rows that
                // already exist, one from each TEMP list. Only after that is CustomerTotalPrice
                // derived, so it uses the quantity, price and shipping cost just copied in. Rows
                // inserted in this same run start with the 0.0 default and get their total at
                // once. The two feedback updates come last. A comment type found in FeedbackList
                // therefore replaces the value the TEMP_SellingList update has just written into
                // the same columns. Running them earlier would let the temporary list overwrite
                // the feedback values.
                script += "/* 06.06.2011 hinzugefügt - End */ " + System.getProperty("line.separator") + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "update TEMP_SellingList set OrderTransaction_Order_OrderID = '' where OrderTransaction_Order_OrderID is null" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "update TEMP_TransactionList set Transaction_ShippingDetails_SellingManagerSalesRecordNumber = '' where Transaction_ShippingDetails_SellingManagerSalesRecordNumber is null" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "/* Wenn nicht vorhanden hinzuf\ufffdgen */" + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "insert into SoldItems" + System.getProperty("line.separator") +
                        "(" + System.getProperty("line.separator") +
                        "OrderTransaction_Order_OrderID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_Subtotal, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_Total, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Buyer_Email, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_CreatedDate, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_ItemID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingType, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_Title, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_PaidTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_ShippedTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_TransactionID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Buyer_Email, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Buyer_UserID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_CreatedDate, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_FeedbackLeft_CommentType, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_FeedbackReceived_CommentType, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_BuyItNowPrice, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_ItemID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_ListingDetails_EndTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_ListingDetails_StartTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_ListingType, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_PictureDetails_GalleryURL, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_Title, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_WatchCount, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_PaidTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_QuantityPurchased, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_SellerPaidStatus, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_ShippedTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Status_PaymentHoldStatus, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_TotalPrice, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_TransactionID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_TransactionPlatform, " + System.getProperty("line.separator") +
                        " " + System.getProperty("line.separator") +

                        "Transaction_AdjustmentAmount, " + System.getProperty("line.separator") +
                        "Transaction_AmountPaid, " + System.getProperty("line.separator") +
                        "Transaction_BestOfferSale, " + System.getProperty("line.separator") +
                        "Transaction_BuyerGuaranteePrice, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_AboutMePage, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_CityName, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Country, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Name, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Street1, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Street2, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_EIASToken, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_Email, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_FeedbackPrivate, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_FeedbackRatingStar, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_FeedbackScore, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_IDVerified, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_NewUser, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_PositiveFeedbackPercent, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_CityName, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Country, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_CountryName, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Name, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Phone, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_PostalCode, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Street, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Street1, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Street2, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationDate, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_Site, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_Status, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_UserAnonymized, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_UserID, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_UserIDChanged, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_UserIDLastChanged, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_VATStatus, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_eBayGoodStanding, " + System.getProperty("line.separator") +
                        "Transaction_ConvertedAdjustmentAmount, " + System.getProperty("line.separator") +
                        "Transaction_ConvertedAmountPaid, " + System.getProperty("line.separator") +
                        "Transaction_ConvertedTransactionPrice, " + System.getProperty("line.separator") +
                        "Transaction_CreatedDate, " + System.getProperty("line.separator") +
                        "Transaction_DepositType, " + System.getProperty("line.separator") +
                        "Transaction_ExternalTransaction_ExternalTransactionID, " + System.getProperty("line.separator") +
                        "Transaction_ExternalTransaction_ExternalTransactionTime, " + System.getProperty("line.separator") +
                        "Transaction_ExternalTransaction_FeeOrCreditAmount, " + System.getProperty("line.separator") +
                        "Transaction_ExternalTransaction_PaymentOrRefundAmount, " + System.getProperty("line.separator") +
                        "Transaction_IntangibleItem, " + System.getProperty("line.separator") +
                        "Transaction_Item_AutoPay, " + System.getProperty("line.separator") +
                        "Transaction_Item_BuyItNowPrice, " + System.getProperty("line.separator") +
                        "Transaction_Item_BuyerProtection, " + System.getProperty("line.separator") +
                        "Transaction_Item_Currency, " + System.getProperty("line.separator") +
                        "Transaction_Item_ItemID, " + System.getProperty("line.separator") +
                        "Transaction_Item_ListingDetails_EndTime, " + System.getProperty("line.separator") +
                        "Transaction_Item_ListingDetails_ExpressListing, " + System.getProperty("line.separator") +
                        "Transaction_Item_ListingDetails_RelistedItemID, " + System.getProperty("line.separator") +
                        "Transaction_Item_ListingDetails_StartTime, " + System.getProperty("line.separator") +
                        "Transaction_Item_ListingType, " + System.getProperty("line.separator") +
                        "Transaction_Item_PaymentMethods, " + System.getProperty("line.separator") +
                        "Transaction_Item_PrimaryCategory_CategoryID, " + System.getProperty("line.separator") +
                        "Transaction_Item_PrivateListing, " + System.getProperty("line.separator") +
                        "Transaction_Item_Quantity, " + System.getProperty("line.separator") +
                        "Transaction_Item_SecondaryCategory_CategoryID, " + System.getProperty("line.separator") +
                        "Transaction_Item_SellingStatus_CurrentPrice, " + System.getProperty("line.separator") +
                        "Transaction_Item_SellingStatus_ListingStatus, " + System.getProperty("line.separator") +
                        "Transaction_Item_SellingStatus_QuantitySold, " + System.getProperty("line.separator") +
                        "Transaction_Item_Site, " + System.getProperty("line.separator") +
                        "Transaction_Item_StartPrice, " + System.getProperty("line.separator") +
                        "Transaction_Item_Title, " + System.getProperty("line.separator") +
                        "Transaction_PaidTime, " + System.getProperty("line.separator") +
                        "Transaction_Platform, " + System.getProperty("line.separator") +
                        "Transaction_QuantityPurchased, " + System.getProperty("line.separator") +
                        "Transaction_ShippedTime, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_ChangePaymentInstructions, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_InsuranceFee, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_InsuranceOption, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_InsuranceWanted, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_PaymentEdited, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_SalesTax_SalesTaxAmount, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_SalesTax_SalesTaxPercent, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_SellingManagerSalesRecordNumber, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_ShippingType, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_ThirdPartyCheckout, " + System.getProperty("line.separator") +
                        "Transaction_ShippingServiceSelected_ShippingInsuranceCost, " + System.getProperty("line.separator") +
                        "Transaction_ShippingServiceSelected_ShippingService, " + System.getProperty("line.separator") +
                        "Transaction_ShippingServiceSelected_ShippingServiceCost, " + System.getProperty("line.separator") +
                        "Transaction_Status_BuyerSelectedShipping, " + System.getProperty("line.separator") +
                        "Transaction_Status_CheckoutStatus, " + System.getProperty("line.separator") +
                        "Transaction_Status_CompleteStatus, " + System.getProperty("line.separator") +
                        "Transaction_Status_LastTimeModified, " + System.getProperty("line.separator") +
                        "Transaction_Status_PaymentHoldStatus, " + System.getProperty("line.separator") +
                        "Transaction_Status_PaymentMethodUsed, " + System.getProperty("line.separator") +
                        "Transaction_Status_eBayPaymentStatus, " + System.getProperty("line.separator") +
                        "Transaction_TransactionID, " + System.getProperty("line.separator") +
                        "Transaction_TransactionPrice, " + System.getProperty("line.separator") +
                        "Transaction_TransactionSiteID, " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        // Folgende Felder wurden hinzugefügt
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_StateOrProvince," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_PhoneLocalNumber," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_PhoneCountryCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_PhoneCountryPrefix," + System.getProperty("line.separator") + System.getProperty("line.separator") +

                        "Transaction_Buyer_RegistrationAddress_Phone2," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Phone2LocalNumber," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Phone2CountryCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Phone2CountryPrefix," + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "CustomerInvoiceNumber," + System.getProperty("line.separator") +
                        "CustomerNumber," + System.getProperty("line.separator") +
                        "CustomerSubNumber"+ System.getProperty("line.separator") +
                        System.getProperty("line.separator") + ") "+ System.getProperty("line.separator") +
                        "select "+ System.getProperty("line.separator") +
                        "t1.*,"+ System.getProperty("line.separator") +
                        "t2.*,"+ System.getProperty("line.separator") +
                        "'',"+ System.getProperty("line.separator") +
                        "'',"+ System.getProperty("line.separator") +
                        "''"+ System.getProperty("line.separator") +
                        "from TEMP_SellingList as t1, TEMP_TransactionList as t2 where "+ System.getProperty("line.separator") +
                        " t1.OrderTransaction_Transaction_TransactionID = t2.Transaction_TransactionID and "+ System.getProperty("line.separator") +
                        "t1.OrderTransaction_Transaction_Item_ItemID  = t2.Transaction_Item_ItemID and "+ System.getProperty("line.separator") +
                        "t1.OrderTransaction_Transaction_TransactionID || t1.OrderTransaction_Transaction_Item_ItemID not in (select t4.Transaction_TransactionID || t4.OrderTransaction_Transaction_Item_ItemID from SoldItems as t4) "+ System.getProperty("line.separator") +
                        "]<-Sql "+ System.getProperty("line.separator") + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "/*" + System.getProperty("line.separator") +
                        "Diese Updates wurden (von der unterren L\ufffdcke) rausgenommen, damit die manuelle \ufffdnderungen im Programm nicht \ufffdberscheieben werden" + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_Email\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_Email from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Buyer_Email\t= (select\tOrderTransaction_Transaction_Buyer_Email from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "*/" + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "/* Die Werte von TEMP_SellingList \ufffdbernehmen und die Datei updaten */" + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "update solditems set " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_OrderID\t= (select\tOrderTransaction_Order_OrderID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_Subtotal\t= (select\tOrderTransaction_Order_Subtotal from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_Total\t= (select\tOrderTransaction_Order_Total from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_CreatedDate\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_CreatedDate from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ItemID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ItemID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_Title\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_Title from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_PaidTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_PaidTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_ShippedTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_ShippedTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_TransactionID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_TransactionID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tOrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Buyer_UserID\t= (select\tOrderTransaction_Transaction_Buyer_UserID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_CreatedDate\t= (select\tOrderTransaction_Transaction_CreatedDate from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType\t= (select\tOrderTransaction_Transaction_FeedbackLeft_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType\t= (select\tOrderTransaction_Transaction_FeedbackReceived_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_BuyItNowPrice\t= (select\tOrderTransaction_Transaction_Item_BuyItNowPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ItemID\t= (select\tOrderTransaction_Transaction_Item_ItemID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ListingDetails_EndTime\t= (select\tOrderTransaction_Transaction_Item_ListingDetails_EndTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ListingDetails_StartTime\t= (select\tOrderTransaction_Transaction_Item_ListingDetails_StartTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ListingType\t= (select\tOrderTransaction_Transaction_Item_ListingType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_PictureDetails_GalleryURL\t= (select\tOrderTransaction_Transaction_Item_PictureDetails_GalleryURL from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice\t= (select\tOrderTransaction_Transaction_Item_SellingStatus_CurrentPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost\t= (select\tOrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_Title\t= (select\tOrderTransaction_Transaction_Item_Title from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_WatchCount\t= (select\tOrderTransaction_Transaction_Item_WatchCount from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_PaidTime\t= (select\tOrderTransaction_Transaction_PaidTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_QuantityPurchased\t= (select\tOrderTransaction_Transaction_QuantityPurchased from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_SellerPaidStatus\t= (select\tOrderTransaction_Transaction_SellerPaidStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_ShippedTime\t= (select\tOrderTransaction_Transaction_ShippedTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Status_PaymentHoldStatus\t= (select\tOrderTransaction_Transaction_Status_PaymentHoldStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_TotalPrice\t= (select\tOrderTransaction_Transaction_TotalPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_TransactionID\t= (select\tOrderTransaction_Transaction_TransactionID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_TransactionPlatform\t= (select\tOrderTransaction_Transaction_TransactionPlatform from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID) " + System.getProperty("line.separator") +
                        " where exists (" + System.getProperty("line.separator") +
                        "select 'hit' from TEMP_SellingList  where "+ System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and "+ System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ItemID  = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID "+ System.getProperty("line.separator") +
                        ") "+ System.getProperty("line.separator") +
                        "]<-Sql "+ System.getProperty("line.separator") + " "+System.getProperty("line.separator") + " "+ System.getProperty("line.separator") +
                        "/*" + System.getProperty("line.separator") +
                        "Diese Updates wurden (von der unterren L\ufffdcke) rausgenommen, damit die manuelle \ufffdnderungen im Programm nicht \ufffdberscheieben werden" + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_AddressID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_CityName\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_CityName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Country\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Country\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_CountryName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Name\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Name\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Phone\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Street1\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Street1\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Street2\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Street2\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "*/" + System.getProperty("line.separator") + " "+System.getProperty("line.separator") +
                        "/* Die Werte von TEMP_SellingList \ufffdbernehmen und die Datei updaten */" + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "update solditems set " + System.getProperty("line.separator") +
                        "solditems.Transaction_AdjustmentAmount\t= (select\tTransaction_AdjustmentAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_AmountPaid\t= (select\tTransaction_AmountPaid\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_BestOfferSale\t= (select\tTransaction_BestOfferSale\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_BuyerGuaranteePrice\t= (select\tTransaction_BuyerGuaranteePrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_AboutMePage\t= (select\tTransaction_Buyer_AboutMePage\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_EIASToken\t= (select\tTransaction_Buyer_EIASToken\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_Email\t= (select\tTransaction_Buyer_Email\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_FeedbackPrivate\t= (select\tTransaction_Buyer_FeedbackPrivate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_FeedbackRatingStar\t= (select\tTransaction_Buyer_FeedbackRatingStar\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_FeedbackScore\t= (select\tTransaction_Buyer_FeedbackScore\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_IDVerified\t= (select\tTransaction_Buyer_IDVerified\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_NewUser\t= (select\tTransaction_Buyer_NewUser\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_PositiveFeedbackPercent\t= (select\tTransaction_Buyer_PositiveFeedbackPercent\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_CityName\t= (select\tTransaction_Buyer_RegistrationAddress_CityName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_Country\t= (select\tTransaction_Buyer_RegistrationAddress_Country\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_CountryName\t= (select\tTransaction_Buyer_RegistrationAddress_CountryName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_Name\t= (select\tTransaction_Buyer_RegistrationAddress_Name\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_Phone\t= (select\tTransaction_Buyer_RegistrationAddress_Phone\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_PostalCode\t= (select\tTransaction_Buyer_RegistrationAddress_PostalCode\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_Street\t= (select\tTransaction_Buyer_RegistrationAddress_Street\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_Street1\t= (select\tTransaction_Buyer_RegistrationAddress_Street1\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_Street2\t= (select\tTransaction_Buyer_RegistrationAddress_Street2\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationDate\t= (select\tTransaction_Buyer_RegistrationDate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_Site\t= (select\tTransaction_Buyer_Site\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_Status\t= (select\tTransaction_Buyer_Status\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_UserAnonymized\t= (select\tTransaction_Buyer_UserAnonymized\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_UserID\t= (select\tTransaction_Buyer_UserID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_UserIDChanged\t= (select\tTransaction_Buyer_UserIDChanged\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_UserIDLastChanged\t= (select\tTransaction_Buyer_UserIDLastChanged\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_VATStatus\t= (select\tTransaction_Buyer_VATStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_eBayGoodStanding\t= (select\tTransaction_Buyer_eBayGoodStanding\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ConvertedAdjustmentAmount\t= (select\tTransaction_ConvertedAdjustmentAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ConvertedAmountPaid\t= (select\tTransaction_ConvertedAmountPaid\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ConvertedTransactionPrice\t= (select\tTransaction_ConvertedTransactionPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_CreatedDate\t= (select\tTransaction_CreatedDate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_DepositType\t= (select\tTransaction_DepositType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ExternalTransaction_ExternalTransactionID\t= (select\tTransaction_ExternalTransaction_ExternalTransactionID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ExternalTransaction_ExternalTransactionTime\t= (select\tTransaction_ExternalTransaction_ExternalTransactionTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ExternalTransaction_FeeOrCreditAmount\t= (select\tTransaction_ExternalTransaction_FeeOrCreditAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ExternalTransaction_PaymentOrRefundAmount\t= (select\tTransaction_ExternalTransaction_PaymentOrRefundAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_IntangibleItem\t= (select\tTransaction_IntangibleItem\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_AutoPay\t= (select\tTransaction_Item_AutoPay\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_BuyItNowPrice\t= (select\tTransaction_Item_BuyItNowPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_BuyerProtection\t= (select\tTransaction_Item_BuyerProtection\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_Currency\t= (select\tTransaction_Item_Currency\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_ItemID\t= (select\tTransaction_Item_ItemID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_ListingDetails_EndTime\t= (select\tTransaction_Item_ListingDetails_EndTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_ListingDetails_ExpressListing\t= (select\tTransaction_Item_ListingDetails_ExpressListing\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_ListingDetails_RelistedItemID\t= (select\tTransaction_Item_ListingDetails_RelistedItemID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_ListingDetails_StartTime\t= (select\tTransaction_Item_ListingDetails_StartTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_ListingType\t= (select\tTransaction_Item_ListingType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_PaymentMethods\t= (select\tTransaction_Item_PaymentMethods\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_PrimaryCategory_CategoryID\t= (select\tTransaction_Item_PrimaryCategory_CategoryID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_PrivateListing\t= (select\tTransaction_Item_PrivateListing\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_Quantity\t= (select\tTransaction_Item_Quantity\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_SecondaryCategory_CategoryID\t= (select\tTransaction_Item_SecondaryCategory_CategoryID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_SellingStatus_CurrentPrice\t= (select\tTransaction_Item_SellingStatus_CurrentPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_SellingStatus_ListingStatus\t= (select\tTransaction_Item_SellingStatus_ListingStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_SellingStatus_QuantitySold\t= (select\tTransaction_Item_SellingStatus_QuantitySold\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_Site\t= (select\tTransaction_Item_Site\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_StartPrice\t= (select\tTransaction_Item_StartPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_Title\t= (select\tTransaction_Item_Title\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_PaidTime\t= (select\tTransaction_PaidTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Platform\t= (select\tTransaction_Platform\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_QuantityPurchased\t= (select\tTransaction_QuantityPurchased\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippedTime\t= (select\tTransaction_ShippedTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_ChangePaymentInstructions\t= (select\tTransaction_ShippingDetails_ChangePaymentInstructions\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_InsuranceFee\t= (select\tTransaction_ShippingDetails_InsuranceFee\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_InsuranceOption\t= (select\tTransaction_ShippingDetails_InsuranceOption\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_InsuranceWanted\t= (select\tTransaction_ShippingDetails_InsuranceWanted\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_PaymentEdited\t= (select\tTransaction_ShippingDetails_PaymentEdited\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_SalesTax_SalesTaxAmount\t= (select\tTransaction_ShippingDetails_SalesTax_SalesTaxAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_SalesTax_SalesTaxPercent\t= (select\tTransaction_ShippingDetails_SalesTax_SalesTaxPercent\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax\t= (select\tTransaction_ShippingDetails_SalesTax_ShippingIncludedInTax\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_SellingManagerSalesRecordNumber\t= (select\tTransaction_ShippingDetails_SellingManagerSalesRecordNumber\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_ShippingType\t= (select\tTransaction_ShippingDetails_ShippingType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_ThirdPartyCheckout\t= (select\tTransaction_ShippingDetails_ThirdPartyCheckout\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingServiceSelected_ShippingInsuranceCost\t= (select\tTransaction_ShippingServiceSelected_ShippingInsuranceCost\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingServiceSelected_ShippingService\t= (select\tTransaction_ShippingServiceSelected_ShippingService\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingServiceSelected_ShippingServiceCost\t= (select\tTransaction_ShippingServiceSelected_ShippingServiceCost\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_BuyerSelectedShipping\t= (select\tTransaction_Status_BuyerSelectedShipping\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_CheckoutStatus\t= (select\tTransaction_Status_CheckoutStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_CompleteStatus\t= (select\tTransaction_Status_CompleteStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_LastTimeModified\t= (select\tTransaction_Status_LastTimeModified\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_PaymentHoldStatus\t= (select\tTransaction_Status_PaymentHoldStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_PaymentMethodUsed\t= (select\tTransaction_Status_PaymentMethodUsed\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_eBayPaymentStatus\t= (select\tTransaction_Status_eBayPaymentStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "solditems.Transaction_TransactionPrice\t= (select\tTransaction_TransactionPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_TransactionSiteID\t= (select\tTransaction_TransactionSiteID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        // Folgende Felder wurden hinzugefügt
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince = (select Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_StateOrProvince = (select Transaction_Buyer_RegistrationAddress_StateOrProvince from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        System.getProperty("line.separator") + // PhoneDetails
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        System.getProperty("line.separator") + // Phone2Details
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2 = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2 from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        System.getProperty("line.separator") + // RegistrationAddress
                        "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneLocalNumber = (select Transaction_Buyer_RegistrationAddress_PhoneLocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode = (select Transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneCountryCode = (select Transaction_Buyer_RegistrationAddress_PhoneCountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneCountryPrefix = (select Transaction_Buyer_RegistrationAddress_PhoneCountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "    " + System.getProperty("line.separator") + // RegistrationAddress 2
                        "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2 = (select Transaction_Buyer_RegistrationAddress_Phone2 from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2LocalNumber = (select Transaction_Buyer_RegistrationAddress_Phone2LocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode = (select Transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2CountryCode = (select Transaction_Buyer_RegistrationAddress_Phone2CountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2CountryPrefix = (select Transaction_Buyer_RegistrationAddress_Phone2CountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID) " + System.getProperty("line.separator") +
                        System.getProperty("line.separator") +
                        " where exists (" + System.getProperty("line.separator") +
                        "select 'hit' from TEMP_TransactionList  where "+ System.getProperty("line.separator") +
                        " solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and "+ System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ItemID  = TEMP_TransactionList.Transaction_Item_ItemID "+ System.getProperty("line.separator") +
                        ")  "+ System.getProperty("line.separator") +
                        "]<-Sql "+ System.getProperty("line.separator") + " "+System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "/* Totalpreis anpassen */" + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "update SoldItems as t1 " + System.getProperty("line.separator") +
                        "set " + System.getProperty("line.separator") +
                        "CustomerTotalPrice = " + System.getProperty("line.separator") +
                        "(OrderTransaction_Transaction_QuantityPurchased*Transaction_TransactionPrice) + Transaction_ShippingServiceSelected_ShippingServiceCost " + System.getProperty("line.separator") +
                        " where " + System.getProperty("line.separator") +
                        " (CustomerInvoiceNumber is null or CustomerInvoiceNumber = '') and " + System.getProperty("line.separator") +
                        "(CustomerTotalPrice is null or CustomerTotalPrice = 0) " + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "/* Item Id anpassen */" + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "update SoldItems as t1 " + System.getProperty("line.separator") +
                        "set " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_ItemID = '' " + System.getProperty("line.separator") +
                        " where OrderTransaction_Transaction_Item_ItemID is null"+ System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        // Update die Solditems Tabelle mit Werten aus der FeedBack Liste "FEEDBACK_LEFT"
                        "/* Die Werte \"FEEDBACK_LEFT\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */" + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "update solditems set " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT'     and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT'     and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator") +
                        " where exists (" +System.getProperty("line.separator") +
                        "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        // Update die Solditems Tabelle mit Werten aus der FeedBack Liste "FEEDBACK_RECEIVED"
                        "/* Die Werte \"FEEDBACK_RECEIVED\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */" + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "update solditems set " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator") +
                        " where exists (" + System.getProperty("line.separator") +
                        "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator");

                    // Profiles named _default in any letter case keep the script exactly as built;
                    // every other profile gets the substitutions below. Comparing the lower-cased
                    // name makes _DEFAULT, _Default and _default all count as the default profile.
                    // The last replacement is case-sensitive: "_DEFAULT".toUpperCase() is plain
                    // _DEFAULT, so only that upper-case text is replaced by the profile name as
                    // listed. It runs after the user directory has been inserted, so a _DEFAULT
                    // inside that path would be replaced too.
                    if(profileName[i].toLowerCase().equals("_default") == false) {
                        // String.replace swaps every occurrence of the literal text, brackets
                        // included, and returns the string unchanged when the text does not occur.
                        // The directory is taken from user.dir as it is at this moment, with the
                        // platform's own separators inside it.
                        script = script.replace("[USER_DIR]", System.getProperty("user.dir").toString());
                        // The same rule applies to the separator marker. It runs after the
                        // directory has been inserted, so any occurrence of this marker within
                        // that path is replaced as well.
                        script = script.replace("[FILE_SEPARATOR]", System.getProperty("file.separator"));
                        // _DEFAULT mit dem Profilnamen ersetzen
                        script = script.replace("_DEFAULT".toUpperCase(), profileName[i]);
                    }
                    // An IOException while writing one profile's file is caught inside the loop.
                    // The remaining profiles are still processed, and the method returns normally.
                    try {
                        // FileWriter with only a path truncates the existing file and replaces its
                        // whole content; it does not append. It writes in the platform default
                        // charset, so the non-ASCII characters in the script are encoded however
                        // the running machine is set up. BufferedWriter keeps the text in memory
                        // until it is flushed or closed.
                        BufferedWriter out = new BufferedWriter(new FileWriter(searchPath));
                        // The whole script for this profile is written in one call, after all
                        // substitutions have been applied.
                        out.write(script);
                        // close flushes the buffer into the file and releases it. The text is
                        // complete on disk only after this call returns.
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

}
