package org.selvevel.sales;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the SoldItems.txt script for profiles that already have one. The script builds SoldItems
 * from the join of TEMP_SellingList and TEMP_TransactionList and adds pairs not yet present. It
 * then refreshes pairs already present and finally sets totals and feedback values.
 */
public class ReservedWordsWriter {
	
	/**
	 * Both values are read once, when the class is initialised. They are public and not final, so
	 * any code can reassign them.
	 */
	public static String fileSeparator = System.getProperty("file.separator");
	public static String userDir = System.getProperty("user.dir");
	
	// Regenerates the SoldItems.txt script of every profile that already has one
	private static void writeSoldItemsScripts() {
		
		// Every entry under <user.dir>/profile counts as a profile. An entry without
		// script/SoldItems.txt is passed over, and no new file is ever created.
		File f = new File(userDir + fileSeparator + "profile" + fileSeparator);
		String[] children = f.list();
		
    	String scriptPath;
    	String script;
		
        // File.list gives no particular order, so profiles are rewritten in no fixed sequence.
        // Each file is written on its own.
        for (int i = 0; i < children.length; i++) {
			
			// With profile shop1 the path is <user.dir>/profile/shop1/script/SoldItems.txt.
			// user.dir is read again here, while the listing above uses the value cached in
			// userDir when the class was loaded.
			scriptPath = System.getProperty("user.dir") + fileSeparator + "profile"+ fileSeparator + children[i] + fileSeparator + "script"+ fileSeparator + "SoldItems.txt";
			File fileScript = new File(scriptPath);
			
			if (fileScript.exists()) {
			
				script  = "/* Temporary Verkaufsdatei Datei l\ufffdschen */" + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				script += "/* " + System.getProperty("line.separator");
				script += "Sql->[" + System.getProperty("line.separator");
				script += "drop table SoldItems" + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += "*/" + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				script += "Sql->[" + System.getProperty("line.separator");
				script += "CREATE TABLE SoldItems AS " + System.getProperty("line.separator");
				// SoldItems takes its columns from t1.* followed by t2.*, so its layout is the
				// joined layout of both temp tables. The two temp tables must not share a column
				// name, or the CREATE fails on a duplicate column.
				script += "SELECT t1.*, t2.*" + System.getProperty("line.separator");
				script += "FROM " + System.getProperty("line.separator");
				script += "TEMP_SellingList as t1, " + System.getProperty("line.separator");
				script += "TEMP_TransactionList as t2 " + System.getProperty("line.separator");
				script += " WHERE " + System.getProperty("line.separator");
				script += "t1.OrderTransaction_Transaction_TransactionID = t2.Transaction_TransactionID and " + System.getProperty("line.separator");
				script += "t1.OrderTransaction_Transaction_Item_ItemID = t2.Transaction_Item_ItemID" + System.getProperty("line.separator");
				// WITH NO DATA copies only the column definitions. Rows come from the insert
				// further down.
				script += "WITH NO DATA " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				script += "Sql->[" + System.getProperty("line.separator");
				// A primary key column may not hold NULL, so Transaction_TransactionID is made NOT
				// NULL before the key below includes it.
				script += "ALTER TABLE SoldItems ALTER COLUMN Transaction_TransactionID NOT NULL " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
		
				script += " " + System.getProperty("line.separator");
				script += "Sql->[" + System.getProperty("line.separator");
				// The key pairs t2's transaction id with t1's item id. Every later statement
				// matches rows by this same transaction and item pair.
				script += "ALTER TABLE SoldItems ADD PRIMARY KEY (Transaction_TransactionID, OrderTransaction_Transaction_Item_ItemID ) " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");

				script += "Sql->[" + System.getProperty("line.separator");
				// The three customer columns are added after the copied ones, so they come after
				// all t1 and t2 columns in SoldItems. The insert fills only CustomerInvoiceNumber.
				// CustomerInvoiceDate starts as NULL and CustomerTotalPrice as 0.0 until the total
				// price update sets it.
				script += "ALTER TABLE SoldItems ADD COLUMN CustomerInvoiceNumber VARCHAR(255) " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				script += "Sql->[" + System.getProperty("line.separator");
				script += "ALTER TABLE SoldItems ADD COLUMN CustomerInvoiceDate TIMESTAMP DEFAULT NULL" + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");

				script += "Sql->[" + System.getProperty("line.separator");
				script += "ALTER TABLE SoldItems ADD COLUMN CustomerTotalPrice decimal (10,2) DEFAULT 0.0" + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");

				script += " " + System.getProperty("line.separator");
				script += "Sql->[" + System.getProperty("line.separator");
				// NULL order ids become '' in the temp table before the insert, so newly copied
				// rows carry '' there instead of NULL.
				script += "update TEMP_SellingList set OrderTransaction_Order_OrderID = '' where OrderTransaction_Order_OrderID is null" + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");

				script += "Sql->[" + System.getProperty("line.separator");
				// This does the same for the sales record number in TEMP_TransactionList.
				script += "update TEMP_TransactionList set Transaction_ShippingDetails_SellingManagerSalesRecordNumber = '' where Transaction_ShippingDetails_SellingManagerSalesRecordNumber is null" + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");

			
				script += " " + System.getProperty("line.separator");
				script += "/* Wenn nicht vorhanden hinzuf\ufffdgen */" + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
	
				script += "Sql->[" + System.getProperty("line.separator");
				// Values are matched to these names by position, not by name, because the select
				// below supplies t1.*, then t2.*, then ''. The first group of 49 names must follow
				// TEMP_SellingList's column order, and the second group of 101 names must follow
				// TEMP_TransactionList's. CustomerInvoiceNumber comes last, so 49 + 101 + 1 = 151
				// values in all. If a temp table gains, loses or reorders a column, every later
				// value shifts into another target column or the insert fails.
				script += "insert into SoldItems" + System.getProperty("line.separator");
				script += "(" + System.getProperty("line.separator");
				script += "OrderTransaction_Order_OrderID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_Subtotal, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_Total, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Buyer_Email, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_CreatedDate, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ItemID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingType, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_Title, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_PaidTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_ShippedTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_TransactionID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Buyer_Email, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Buyer_UserID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_CreatedDate, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_FeedbackLeft_CommentType, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_FeedbackReceived_CommentType, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_BuyItNowPrice, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_ItemID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_ListingDetails_EndTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_ListingDetails_StartTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_ListingType, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_PictureDetails_GalleryURL, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_Title, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_WatchCount, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_PaidTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_QuantityPurchased, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_SellerPaidStatus, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_ShippedTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Status_PaymentHoldStatus, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_TotalPrice, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_TransactionID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_TransactionPlatform, " + System.getProperty("line.separator");
	
				script += " " + System.getProperty("line.separator");
				script += "Transaction_AdjustmentAmount, " + System.getProperty("line.separator");
				script += "Transaction_AmountPaid, " + System.getProperty("line.separator");
				script += "Transaction_BestOfferSale, " + System.getProperty("line.separator");
				script += "Transaction_BuyerGuaranteePrice, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_AboutMePage, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_CityName, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Country, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Name, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Street1, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Street2, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_EIASToken, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_Email, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_FeedbackPrivate, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_FeedbackRatingStar, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_FeedbackScore, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_IDVerified, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_NewUser, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_PositiveFeedbackPercent, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_CityName, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_Country, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_CountryName, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_Name, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_Phone, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_PostalCode, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_Street, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_Street1, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_Street2, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationDate, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_Site, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_Status, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_UserAnonymized, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_UserID, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_UserIDChanged, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_UserIDLastChanged, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_VATStatus, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_eBayGoodStanding, " + System.getProperty("line.separator");
				script += "Transaction_ConvertedAdjustmentAmount, " + System.getProperty("line.separator");
				script += "Transaction_ConvertedAmountPaid, " + System.getProperty("line.separator");
				script += "Transaction_ConvertedTransactionPrice, " + System.getProperty("line.separator");
				script += "Transaction_CreatedDate, " + System.getProperty("line.separator");
				script += "Transaction_DepositType, " + System.getProperty("line.separator");
				script += "Transaction_ExternalTransaction_ExternalTransactionID, " + System.getProperty("line.separator");
				script += "Transaction_ExternalTransaction_ExternalTransactionTime, " + System.getProperty("line.separator");
				script += "Transaction_ExternalTransaction_FeeOrCreditAmount, " + System.getProperty("line.separator");
				script += "Transaction_ExternalTransaction_PaymentOrRefundAmount, " + System.getProperty("line.separator");
				script += "Transaction_IntangibleItem, " + System.getProperty("line.separator");
				script += "Transaction_Item_AutoPay, " + System.getProperty("line.separator");
				script += "Transaction_Item_BuyItNowPrice, " + System.getProperty("line.separator");
				script += "Transaction_Item_BuyerProtection, " + System.getProperty("line.separator");
				script += "Transaction_Item_Currency, " + System.getProperty("line.separator");
				script += "Transaction_Item_ItemID, " + System.getProperty("line.separator");
				script += "Transaction_Item_ListingDetails_EndTime, " + System.getProperty("line.separator");
				script += "Transaction_Item_ListingDetails_ExpressListing, " + System.getProperty("line.separator");
				script += "Transaction_Item_ListingDetails_RelistedItemID, " + System.getProperty("line.separator");
				script += "Transaction_Item_ListingDetails_StartTime, " + System.getProperty("line.separator");
				script += "Transaction_Item_ListingType, " + System.getProperty("line.separator");
				script += "Transaction_Item_PaymentMethods, " + System.getProperty("line.separator");
				script += "Transaction_Item_PrimaryCategory_CategoryID, " + System.getProperty("line.separator");
				script += "Transaction_Item_PrivateListing, " + System.getProperty("line.separator");
				script += "Transaction_Item_Quantity, " + System.getProperty("line.separator");
				script += "Transaction_Item_SecondaryCategory_CategoryID, " + System.getProperty("line.separator");
				script += "Transaction_Item_SellingStatus_CurrentPrice, " + System.getProperty("line.separator");
				script += "Transaction_Item_SellingStatus_ListingStatus, " + System.getProperty("line.separator");
				script += "Transaction_Item_SellingStatus_QuantitySold, " + System.getProperty("line.separator");
				script += "Transaction_Item_Site, " + System.getProperty("line.separator");
				script += "Transaction_Item_StartPrice, " + System.getProperty("line.separator");
				script += "Transaction_Item_Title, " + System.getProperty("line.separator");
				script += "Transaction_PaidTime, " + System.getProperty("line.separator");
				script += "Transaction_Platform, " + System.getProperty("line.separator");
				script += "Transaction_QuantityPurchased, " + System.getProperty("line.separator");
				script += "Transaction_ShippedTime, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_ChangePaymentInstructions, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_InsuranceFee, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_InsuranceOption, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_InsuranceWanted, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_PaymentEdited, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_SalesTax_SalesTaxAmount, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_SalesTax_SalesTaxPercent, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_SellingManagerSalesRecordNumber, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_ShippingType, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_ThirdPartyCheckout, " + System.getProperty("line.separator");
				script += "Transaction_ShippingServiceSelected_ShippingInsuranceCost, " + System.getProperty("line.separator");
				script += "Transaction_ShippingServiceSelected_ShippingService, " + System.getProperty("line.separator");
				script += "Transaction_ShippingServiceSelected_ShippingServiceCost, " + System.getProperty("line.separator");
				script += "Transaction_Status_BuyerSelectedShipping, " + System.getProperty("line.separator");
				script += "Transaction_Status_CheckoutStatus, " + System.getProperty("line.separator");
				script += "Transaction_Status_CompleteStatus, " + System.getProperty("line.separator");
				script += "Transaction_Status_LastTimeModified, " + System.getProperty("line.separator");
				script += "Transaction_Status_PaymentHoldStatus, " + System.getProperty("line.separator");
				script += "Transaction_Status_PaymentMethodUsed, " + System.getProperty("line.separator");
				script += "Transaction_Status_eBayPaymentStatus, " + System.getProperty("line.separator");
				script += "Transaction_TransactionID, " + System.getProperty("line.separator");
				script += "Transaction_TransactionPrice, " + System.getProperty("line.separator");
				script += "Transaction_TransactionSiteID, " + System.getProperty("line.separator");

				script += " " + System.getProperty("line.separator");
				
				script += "CustomerInvoiceNumber" + System.getProperty("line.separator");
				script += ") " + System.getProperty("line.separator");


				script += "select " + System.getProperty("line.separator");
				script += "t1.*, " + System.getProperty("line.separator");
				script += "t2.*, " + System.getProperty("line.separator");
				// This '' fills CustomerInvoiceNumber. The total price update treats '' like NULL,
				// so new rows count as not yet invoiced.
				script += "''" + System.getProperty("line.separator");
				// Only pairs present in both temp tables are copied. If a pair appears twice in
				// the join, this single statement inserts it twice and fails on the primary key.
				script += "from TEMP_SellingList as t1, TEMP_TransactionList as t2 where " + System.getProperty("line.separator");
				script += " t1.OrderTransaction_Transaction_TransactionID = t2.Transaction_TransactionID and " + System.getProperty("line.separator");
				script += "t1.OrderTransaction_Transaction_Item_ItemID  = t2.Transaction_Item_ItemID and " + System.getProperty("line.separator");
				// A row is copied only when its transaction and item pair is not yet in SoldItems.
				// Each side compares the pair as one concatenated string; transaction "12" and
				// item "345" give "12345". The subquery takes both parts from primary key columns,
				// so it never yields NULL. On the temp side, a NULL in either part makes the whole
				// string NULL, and that row is not inserted.
				script += "t1.OrderTransaction_Transaction_TransactionID || t1.OrderTransaction_Transaction_Item_ItemID not in (select t4.Transaction_TransactionID || t4.OrderTransaction_Transaction_Item_ItemID from SoldItems as t4) " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += "" + System.getProperty("line.separator");
				

				/* Evtl. vorhande SoldItems Zeilen updaten */
				script += "" + System.getProperty("line.separator");
				script += "/*" + System.getProperty("line.separator");
				script += "Diese Updates wurden (von der unterren L\ufffdcke) rausgenommen, damit die manuelle \ufffdnderungen im Programm nicht \ufffdberscheieben werden" + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_Email\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_Email from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Buyer_Email\t= (select\tOrderTransaction_Transaction_Buyer_Email from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "*/" + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");

				script += "/* Die Werte von TEMP_SellingList \ufffdbernehmen und die Datei updaten */" + System.getProperty("line.separator");
				script += "Sql->[ " + System.getProperty("line.separator");
				// This statement refreshes rows already in SoldItems from TEMP_SellingList,
				// matched by transaction and item pair. The where exists clause limits it to rows
				// that have a match; unmatched rows keep their values instead of getting NULL from
				// empty subqueries. Each subquery must find at most one TEMP_SellingList row per
				// pair, or the update fails. The unquoted names solditems and SoldItems refer to
				// the same table.
				script += "update solditems set " + System.getProperty("line.separator");
				// The buyer email columns are absent from this list, so once a row is inserted
				// this script never changes its email values.
				script += "solditems.OrderTransaction_Order_OrderID\t= (select\tOrderTransaction_Order_OrderID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_Subtotal\t= (select\tOrderTransaction_Order_Subtotal from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_Total\t= (select\tOrderTransaction_Order_Total from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_CreatedDate\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_CreatedDate from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ItemID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ItemID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_Title\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_Title from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_PaidTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_PaidTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_ShippedTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_ShippedTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_TransactionID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_TransactionID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tOrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Buyer_UserID\t= (select\tOrderTransaction_Transaction_Buyer_UserID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_CreatedDate\t= (select\tOrderTransaction_Transaction_CreatedDate from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType\t= (select\tOrderTransaction_Transaction_FeedbackLeft_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType\t= (select\tOrderTransaction_Transaction_FeedbackReceived_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_BuyItNowPrice\t= (select\tOrderTransaction_Transaction_Item_BuyItNowPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ItemID\t= (select\tOrderTransaction_Transaction_Item_ItemID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ListingDetails_EndTime\t= (select\tOrderTransaction_Transaction_Item_ListingDetails_EndTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ListingDetails_StartTime\t= (select\tOrderTransaction_Transaction_Item_ListingDetails_StartTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ListingType\t= (select\tOrderTransaction_Transaction_Item_ListingType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_PictureDetails_GalleryURL\t= (select\tOrderTransaction_Transaction_Item_PictureDetails_GalleryURL from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice\t= (select\tOrderTransaction_Transaction_Item_SellingStatus_CurrentPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost\t= (select\tOrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_Title\t= (select\tOrderTransaction_Transaction_Item_Title from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_WatchCount\t= (select\tOrderTransaction_Transaction_Item_WatchCount from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_PaidTime\t= (select\tOrderTransaction_Transaction_PaidTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_QuantityPurchased\t= (select\tOrderTransaction_Transaction_QuantityPurchased from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_SellerPaidStatus\t= (select\tOrderTransaction_Transaction_SellerPaidStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_ShippedTime\t= (select\tOrderTransaction_Transaction_ShippedTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Status_PaymentHoldStatus\t= (select\tOrderTransaction_Transaction_Status_PaymentHoldStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_TotalPrice\t= (select\tOrderTransaction_Transaction_TotalPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				// The matching column is set to the value it was matched on, so it stays the same.
				script += "solditems.OrderTransaction_Transaction_TransactionID\t= (select\tOrderTransaction_Transaction_TransactionID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_TransactionPlatform\t= (select\tOrderTransaction_Transaction_TransactionPlatform from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID) " + System.getProperty("line.separator");
				script += " where exists (" + System.getProperty("line.separator");
				script += "select 'hit' from TEMP_SellingList  where " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ItemID  = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID " + System.getProperty("line.separator");
				script += ") " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				
				/* Evtl. vorhande SoldItems Zeilen updaten */
				script += " " + System.getProperty("line.separator");
				// Like the block above, this text lists the buyer shipping address columns that
				// the update below leaves out. Existing rows therefore keep the shipping address
				// values from their first insert.
				script += "/*" + System.getProperty("line.separator");
				script += "Diese Updates wurden (von der unterren L\ufffdcke) rausgenommen, damit die manuelle \ufffdnderungen im Programm nicht \ufffdberscheieben werden" + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_AddressID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_CityName\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_CityName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Country\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Country\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_CountryName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Name\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Name\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Phone\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Street1\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Street1\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Street2\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Street2\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "*/" + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				script += "/* Die Werte von TEMP_SellingList \ufffdbernehmen und die Datei updaten */" + System.getProperty("line.separator");
				script += "Sql->[ " + System.getProperty("line.separator");
				// This update reads TEMP_TransactionList. It matches the OrderTransaction_
				// transaction and item ids in SoldItems against the Transaction_ ids of the temp
				// table. The same rules apply as above: where exists keeps unmatched rows
				// untouched, and more than one temp row per pair makes the update fail.
				script += "update solditems set " + System.getProperty("line.separator");
				script += "solditems.Transaction_AdjustmentAmount\t= (select\tTransaction_AdjustmentAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_AmountPaid\t= (select\tTransaction_AmountPaid\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_BestOfferSale\t= (select\tTransaction_BestOfferSale\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_BuyerGuaranteePrice\t= (select\tTransaction_BuyerGuaranteePrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_AboutMePage\t= (select\tTransaction_Buyer_AboutMePage\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_EIASToken\t= (select\tTransaction_Buyer_EIASToken\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_Email\t= (select\tTransaction_Buyer_Email\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_FeedbackPrivate\t= (select\tTransaction_Buyer_FeedbackPrivate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_FeedbackRatingStar\t= (select\tTransaction_Buyer_FeedbackRatingStar\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_FeedbackScore\t= (select\tTransaction_Buyer_FeedbackScore\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_IDVerified\t= (select\tTransaction_Buyer_IDVerified\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_NewUser\t= (select\tTransaction_Buyer_NewUser\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_PositiveFeedbackPercent\t= (select\tTransaction_Buyer_PositiveFeedbackPercent\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_CityName\t= (select\tTransaction_Buyer_RegistrationAddress_CityName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_Country\t= (select\tTransaction_Buyer_RegistrationAddress_Country\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_CountryName\t= (select\tTransaction_Buyer_RegistrationAddress_CountryName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_Name\t= (select\tTransaction_Buyer_RegistrationAddress_Name\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_Phone\t= (select\tTransaction_Buyer_RegistrationAddress_Phone\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_PostalCode\t= (select\tTransaction_Buyer_RegistrationAddress_PostalCode\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_Street\t= (select\tTransaction_Buyer_RegistrationAddress_Street\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_Street1\t= (select\tTransaction_Buyer_RegistrationAddress_Street1\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_Street2\t= (select\tTransaction_Buyer_RegistrationAddress_Street2\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationDate\t= (select\tTransaction_Buyer_RegistrationDate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_Site\t= (select\tTransaction_Buyer_Site\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_Status\t= (select\tTransaction_Buyer_Status\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_UserAnonymized\t= (select\tTransaction_Buyer_UserAnonymized\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_UserID\t= (select\tTransaction_Buyer_UserID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_UserIDChanged\t= (select\tTransaction_Buyer_UserIDChanged\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_UserIDLastChanged\t= (select\tTransaction_Buyer_UserIDLastChanged\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_VATStatus\t= (select\tTransaction_Buyer_VATStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_eBayGoodStanding\t= (select\tTransaction_Buyer_eBayGoodStanding\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ConvertedAdjustmentAmount\t= (select\tTransaction_ConvertedAdjustmentAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ConvertedAmountPaid\t= (select\tTransaction_ConvertedAmountPaid\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ConvertedTransactionPrice\t= (select\tTransaction_ConvertedTransactionPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_CreatedDate\t= (select\tTransaction_CreatedDate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_DepositType\t= (select\tTransaction_DepositType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ExternalTransaction_ExternalTransactionID\t= (select\tTransaction_ExternalTransaction_ExternalTransactionID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ExternalTransaction_ExternalTransactionTime\t= (select\tTransaction_ExternalTransaction_ExternalTransactionTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ExternalTransaction_FeeOrCreditAmount\t= (select\tTransaction_ExternalTransaction_FeeOrCreditAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ExternalTransaction_PaymentOrRefundAmount\t= (select\tTransaction_ExternalTransaction_PaymentOrRefundAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_IntangibleItem\t= (select\tTransaction_IntangibleItem\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_AutoPay\t= (select\tTransaction_Item_AutoPay\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_BuyItNowPrice\t= (select\tTransaction_Item_BuyItNowPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_BuyerProtection\t= (select\tTransaction_Item_BuyerProtection\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_Currency\t= (select\tTransaction_Item_Currency\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_ItemID\t= (select\tTransaction_Item_ItemID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_ListingDetails_EndTime\t= (select\tTransaction_Item_ListingDetails_EndTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_ListingDetails_ExpressListing\t= (select\tTransaction_Item_ListingDetails_ExpressListing\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_ListingDetails_RelistedItemID\t= (select\tTransaction_Item_ListingDetails_RelistedItemID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_ListingDetails_StartTime\t= (select\tTransaction_Item_ListingDetails_StartTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_ListingType\t= (select\tTransaction_Item_ListingType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_PaymentMethods\t= (select\tTransaction_Item_PaymentMethods\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_PrimaryCategory_CategoryID\t= (select\tTransaction_Item_PrimaryCategory_CategoryID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_PrivateListing\t= (select\tTransaction_Item_PrivateListing\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_Quantity\t= (select\tTransaction_Item_Quantity\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_SecondaryCategory_CategoryID\t= (select\tTransaction_Item_SecondaryCategory_CategoryID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_SellingStatus_CurrentPrice\t= (select\tTransaction_Item_SellingStatus_CurrentPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_SellingStatus_ListingStatus\t= (select\tTransaction_Item_SellingStatus_ListingStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_SellingStatus_QuantitySold\t= (select\tTransaction_Item_SellingStatus_QuantitySold\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_Site\t= (select\tTransaction_Item_Site\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_StartPrice\t= (select\tTransaction_Item_StartPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_Title\t= (select\tTransaction_Item_Title\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_PaidTime\t= (select\tTransaction_PaidTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Platform\t= (select\tTransaction_Platform\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_QuantityPurchased\t= (select\tTransaction_QuantityPurchased\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippedTime\t= (select\tTransaction_ShippedTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_ChangePaymentInstructions\t= (select\tTransaction_ShippingDetails_ChangePaymentInstructions\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_InsuranceFee\t= (select\tTransaction_ShippingDetails_InsuranceFee\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_InsuranceOption\t= (select\tTransaction_ShippingDetails_InsuranceOption\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_InsuranceWanted\t= (select\tTransaction_ShippingDetails_InsuranceWanted\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_PaymentEdited\t= (select\tTransaction_ShippingDetails_PaymentEdited\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_SalesTax_SalesTaxAmount\t= (select\tTransaction_ShippingDetails_SalesTax_SalesTaxAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_SalesTax_SalesTaxPercent\t= (select\tTransaction_ShippingDetails_SalesTax_SalesTaxPercent\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax\t= (select\tTransaction_ShippingDetails_SalesTax_ShippingIncludedInTax\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_SellingManagerSalesRecordNumber\t= (select\tTransaction_ShippingDetails_SellingManagerSalesRecordNumber\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_ShippingType\t= (select\tTransaction_ShippingDetails_ShippingType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_ThirdPartyCheckout\t= (select\tTransaction_ShippingDetails_ThirdPartyCheckout\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingServiceSelected_ShippingInsuranceCost\t= (select\tTransaction_ShippingServiceSelected_ShippingInsuranceCost\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingServiceSelected_ShippingService\t= (select\tTransaction_ShippingServiceSelected_ShippingService\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingServiceSelected_ShippingServiceCost\t= (select\tTransaction_ShippingServiceSelected_ShippingServiceCost\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_BuyerSelectedShipping\t= (select\tTransaction_Status_BuyerSelectedShipping\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_CheckoutStatus\t= (select\tTransaction_Status_CheckoutStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_CompleteStatus\t= (select\tTransaction_Status_CompleteStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_LastTimeModified\t= (select\tTransaction_Status_LastTimeModified\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_PaymentHoldStatus\t= (select\tTransaction_Status_PaymentHoldStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_PaymentMethodUsed\t= (select\tTransaction_Status_PaymentMethodUsed\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_eBayPaymentStatus\t= (select\tTransaction_Status_eBayPaymentStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_TransactionID\t= (select\tTransaction_TransactionID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_TransactionPrice\t= (select\tTransaction_TransactionPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_TransactionSiteID\t= (select\tTransaction_TransactionSiteID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID) " + System.getProperty("line.separator");
				script += " where exists (" + System.getProperty("line.separator");
				script += "select 'hit' from TEMP_TransactionList  where " + System.getProperty("line.separator");
				script += " solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ItemID  = TEMP_TransactionList.Transaction_Item_ItemID " + System.getProperty("line.separator");
				script += ") " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				/* Nachbehandlung */
				script += "/* Totalpreis anpassen */" + System.getProperty("line.separator");
				// This runs after both refresh updates, so it uses the latest quantity, price and
				// shipping cost. Quantity 2, price 9.50 and shipping 4.90 give 2 * 9.50 + 4.90 =
				// 23.90. Only rows with no invoice number (NULL or '') and a total of NULL or 0
				// are changed, so a total that is already set is kept. If any operand is NULL the
				// result is NULL, and the row qualifies again on the next run.
				script += "Sql->[ " + System.getProperty("line.separator");
				script += "update SoldItems as t1 " + System.getProperty("line.separator");
				script += "set " + System.getProperty("line.separator");
				script += "CustomerTotalPrice = " + System.getProperty("line.separator");
				script += "(OrderTransaction_Transaction_QuantityPurchased*Transaction_TransactionPrice) + Transaction_ShippingServiceSelected_ShippingServiceCost " + System.getProperty("line.separator");
				script += " where " + System.getProperty("line.separator");
				script += " (CustomerInvoiceNumber is null or CustomerInvoiceNumber = '') and " + System.getProperty("line.separator");
				script += "(CustomerTotalPrice is null or CustomerTotalPrice = 0) " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				script += "/* Item Id anpassen */" + System.getProperty("line.separator");
				script += "Sql->[ " + System.getProperty("line.separator");
				script += "update SoldItems as t1 " + System.getProperty("line.separator");
				script += "set " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_ItemID = '' " + System.getProperty("line.separator");
				script += " where OrderTransaction_Transaction_Item_ItemID is null" + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				
				/* Wert Feedback left */
				script += "/* Die Werte \"FEEDBACK_LEFT\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */" + System.getProperty("line.separator");
				// This runs after the TEMP_SellingList refresh, which also writes both
				// FeedbackLeft columns. Placed before it, the feedback values would be
				// overwritten. FeedbackList may hold at most one FEEDBACK_LEFT row per transaction
				// and item pair, or the subqueries fail. Rows without such feedback keep their
				// values because of the where exists clause.
				script += "Sql->[ " + System.getProperty("line.separator");
				script += "update solditems set " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT'     and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT'     and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator");
				script += " where exists (" + System.getProperty("line.separator");
				script += "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
	
				/* Wert Feedback received */
				script += "/* Die Werte \"FEEDBACK_RECEIVED\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */" + System.getProperty("line.separator");
				// This is the same as the FEEDBACK_LEFT update, for FEEDBACK_RECEIVED into both
				// FeedbackReceived columns, with the same one-row-per-pair rule.
				script += "Sql->[ " + System.getProperty("line.separator");
				script += "update solditems set " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator");
				script += " where exists (" + System.getProperty("line.separator");
				script += "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				
				// The profile named _default, in any letter case, gets the script unchanged. All
				// other profiles go through the replacements below.
				if (!children[i].toLowerCase().equals("_default")) {
					
					script = script.replace("[USER_DIR]", System.getProperty("user.dir").toString());
					script = script.replace("[FILE_SEPARATOR]", System.getProperty("file.separator"));
					script = script.replace("_DEFAULT".toUpperCase(),children[i]);
					
				}
				
				try {
				
					// FileWriter replaces the whole file and encodes with the platform default
					// charset, so the bytes written can differ between systems.
					BufferedWriter out = new BufferedWriter(new FileWriter(scriptPath));
					out.write(script);
					out.close();	
					
				} catch (IOException e) {
					
				}
				
			
			}
        }
    }
	
}
