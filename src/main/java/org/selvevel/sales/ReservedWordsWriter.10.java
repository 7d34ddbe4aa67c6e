package org.selvevel.sales;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * This class holds the generator for the per-profile ItemList.txt update scripts. It copies values
 * from TEMP_SellingList, TEMP_TransactionList and FeedbackList into solditems, then adjusts the
 * total price and the item id.
 */
public class ReservedWordsWriter {

    /**
     * Both fields are read once when the class is initialised. user.dir is the working directory
     * the JVM was started in. The fields are public and not final, so other code can reassign them
     * after that point.
     */
    public static String fileSeparator = System.getProperty("file.separator");
    /**
     * This value roots the profile directory listing at the start of writeUpdateScripts.
     */
    public static String userDir = System.getProperty("user.dir");

    /**
     * This writes one update script per entry under user.dir/profile, at
     * user.dir/profile/<entry>/script/ItemList.txt. For example, with user.dir C:\app and an entry
     * Shop1, the file is C:\app\profile\Shop1\script\ItemList.txt. The script text is the same for
     * every profile apart from the replacements applied to non-default profiles.
     */
    private static void writeUpdateScripts() {

    	// Profil Verzeichnisse ermitteln
		String prfFileName = ReservedWordsWriter.userDir + ReservedWordsWriter.fileSeparator + "profile" + ReservedWordsWriter.fileSeparator;
		// The path ends in a separator. File normalises that trailing separator away, so listing
		// it gives the entries of the profile directory itself.
		File prfDirectory = new File(prfFileName);
		// File.list() returns null when the profile directory does not exist or cannot be read,
		// and the loop below then throws on prfDirectories.length. The directory must exist before
		// this method runs. An empty directory gives a zero-length array and nothing is written.
		String[] prfDirectories = prfDirectory.list();

		// und jetzt die Script-Dateien je Profil schreiben
		for (int i=0; i < prfDirectories.length; i++){

			// Filename setzen Userdir/profile/*Profile*/script/ItemList.txt
			String fileName = System.getProperty("user.dir")
			+ ReservedWordsWriter.fileSeparator
			+ "profile"
			+ ReservedWordsWriter.fileSeparator
			+ prfDirectories[i]
			+ ReservedWordsWriter.fileSeparator
			+ "script"
			+ ReservedWordsWriter.fileSeparator
			+ "ItemList.txt";

			// The text is rebuilt on every pass of the loop, so the profile-name replacements
			// below always start from the unmodified script. A replacement made for one profile
			// never carries over into the file of the next.
			String contents = "";

			// Inhalt des Update-Scripts
			contents =
				System.getProperty("line.separator")
				+ "/*"
				+ System.getProperty("line.separator")

				+ "Diese Updates wurden (von der unterren L\ufffdcke) rausgenommen, damit die manuelle \ufffdnderungen im Programm nicht \ufffdberscheieben werden"
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_Email\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_Email from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Buyer_Email\t= (select\tOrderTransaction_Transaction_Buyer_Email from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_BuyItNowPrice\t= (select\tOrderTransaction_Transaction_Item_BuyItNowPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ItemID\t= (select\tOrderTransaction_Transaction_Item_ItemID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ListingDetails_EndTime\t= (select\tOrderTransaction_Transaction_Item_ListingDetails_EndTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ListingDetails_StartTime\t= (select\tOrderTransaction_Transaction_Item_ListingDetails_StartTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ListingType\t= (select\tOrderTransaction_Transaction_Item_ListingType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_PictureDetails_GalleryURL\t= (select\tOrderTransaction_Transaction_Item_PictureDetails_GalleryURL from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice\t= (select\tOrderTransaction_Transaction_Item_SellingStatus_CurrentPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost\t= (select\tOrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_Title\t= (select\tOrderTransaction_Transaction_Item_Title from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_WatchCount\t= (select\tOrderTransaction_Transaction_Item_WatchCount from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "*/"
				+ System.getProperty("line.separator")

				+ " "
				+ System.getProperty("line.separator")
				+ "/* Die Werte von TEMP_SellingList \ufffdbernehmen und die Datei updaten */"
				+ System.getProperty("line.separator")

				+ "Sql->[ "
				+ System.getProperty("line.separator")
				+ "update solditems set "
				+ System.getProperty("line.separator")

				+ "solditems.OrderTransaction_Order_OrderID\t= (select\tOrderTransaction_Order_OrderID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_Subtotal\t= (select\tOrderTransaction_Order_Subtotal from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_Total\t= (select\tOrderTransaction_Order_Total from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_CreatedDate\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_CreatedDate from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ItemID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ItemID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_Title\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_Title from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_PaidTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_PaidTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_ShippedTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_ShippedTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_TransactionID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_TransactionID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tOrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Buyer_UserID\t= (select\tOrderTransaction_Transaction_Buyer_UserID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_CreatedDate\t= (select\tOrderTransaction_Transaction_CreatedDate from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType\t= (select\tOrderTransaction_Transaction_FeedbackLeft_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType\t= (select\tOrderTransaction_Transaction_FeedbackReceived_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_PaidTime\t= (select\tOrderTransaction_Transaction_PaidTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_QuantityPurchased\t= (select\tOrderTransaction_Transaction_QuantityPurchased from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_SellerPaidStatus\t= (select\tOrderTransaction_Transaction_SellerPaidStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_ShippedTime\t= (select\tOrderTransaction_Transaction_ShippedTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Status_PaymentHoldStatus\t= (select\tOrderTransaction_Transaction_Status_PaymentHoldStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_TotalPrice\t= (select\tOrderTransaction_Transaction_TotalPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_TransactionID\t= (select\tOrderTransaction_Transaction_TransactionID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_TransactionPlatform\t= (select\tOrderTransaction_Transaction_TransactionPlatform from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID) "

				+ System.getProperty("line.separator")
				+ " where exists ("
				+ System.getProperty("line.separator")
				+ "select 'hit' from TEMP_SellingList  where "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ItemID  = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID "
				+ System.getProperty("line.separator")
				+ ") "
				+ System.getProperty("line.separator")
				+ "]<-Sql "
				+ System.getProperty("line.separator")

				+ " "
				+ System.getProperty("line.separator")
				+ " "

				+ System.getProperty("line.separator")
				+ "/*"
				+ System.getProperty("line.separator")
				+ "Diese Updates wurden (von der unterren L\ufffdcke) rausgenommen, damit die manuelle \ufffdnderungen im Programm nicht \ufffdberscheieben werden"
				+ System.getProperty("line.separator")

				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_AddressID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_CityName\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_CityName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Country\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Country\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_CountryName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Name\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Name\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Phone\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Street1\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Street1\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Street2\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Street2\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_AutoPay\t= (select\tTransaction_Item_AutoPay\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_BuyItNowPrice\t= (select\tTransaction_Item_BuyItNowPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_BuyerProtection\t= (select\tTransaction_Item_BuyerProtection\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_Currency\t= (select\tTransaction_Item_Currency\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_ItemID\t= (select\tTransaction_Item_ItemID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_ListingDetails_EndTime\t= (select\tTransaction_Item_ListingDetails_EndTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_ListingDetails_ExpressListing\t= (select\tTransaction_Item_ListingDetails_ExpressListing\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_ListingDetails_RelistedItemID\t= (select\tTransaction_Item_ListingDetails_RelistedItemID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_ListingDetails_StartTime\t= (select\tTransaction_Item_ListingDetails_StartTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_ListingType\t= (select\tTransaction_Item_ListingType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_PaymentMethods\t= (select\tTransaction_Item_PaymentMethods\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_PrimaryCategory_CategoryID\t= (select\tTransaction_Item_PrimaryCategory_CategoryID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_PrivateListing\t= (select\tTransaction_Item_PrivateListing\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_Quantity\t= (select\tTransaction_Item_Quantity\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_SecondaryCategory_CategoryID\t= (select\tTransaction_Item_SecondaryCategory_CategoryID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_SellingStatus_CurrentPrice\t= (select\tTransaction_Item_SellingStatus_CurrentPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_SellingStatus_ListingStatus\t= (select\tTransaction_Item_SellingStatus_ListingStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_SellingStatus_QuantitySold\t= (select\tTransaction_Item_SellingStatus_QuantitySold\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_Site\t= (select\tTransaction_Item_Site\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_StartPrice\t= (select\tTransaction_Item_StartPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_Title\t= (select\tTransaction_Item_Title\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "*/"
				+ System.getProperty("line.separator")

				+ " "
				+ System.getProperty("line.separator")
				+ "/* Die Werte von TEMP_SellingList \ufffdbernehmen und die Datei updaten */"
				+ System.getProperty("line.separator")

				+ "Sql->[ "
				+ System.getProperty("line.separator")
				+ "update solditems set "
				+ System.getProperty("line.separator")

				+ "solditems.Transaction_AdjustmentAmount\t= (select\tTransaction_AdjustmentAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_AmountPaid\t= (select\tTransaction_AmountPaid\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_BestOfferSale\t= (select\tTransaction_BestOfferSale\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_BuyerGuaranteePrice\t= (select\tTransaction_BuyerGuaranteePrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_AboutMePage\t= (select\tTransaction_Buyer_AboutMePage\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_EIASToken\t= (select\tTransaction_Buyer_EIASToken\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_Email\t= (select\tTransaction_Buyer_Email\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_FeedbackPrivate\t= (select\tTransaction_Buyer_FeedbackPrivate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_FeedbackRatingStar\t= (select\tTransaction_Buyer_FeedbackRatingStar\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_FeedbackScore\t= (select\tTransaction_Buyer_FeedbackScore\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_IDVerified\t= (select\tTransaction_Buyer_IDVerified\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_NewUser\t= (select\tTransaction_Buyer_NewUser\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_PositiveFeedbackPercent\t= (select\tTransaction_Buyer_PositiveFeedbackPercent\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_CityName\t= (select\tTransaction_Buyer_RegistrationAddress_CityName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_Country\t= (select\tTransaction_Buyer_RegistrationAddress_Country\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_CountryName\t= (select\tTransaction_Buyer_RegistrationAddress_CountryName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_Name\t= (select\tTransaction_Buyer_RegistrationAddress_Name\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_Phone\t= (select\tTransaction_Buyer_RegistrationAddress_Phone\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_PostalCode\t= (select\tTransaction_Buyer_RegistrationAddress_PostalCode\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_Street\t= (select\tTransaction_Buyer_RegistrationAddress_Street\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_Street1\t= (select\tTransaction_Buyer_RegistrationAddress_Street1\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_Street2\t= (select\tTransaction_Buyer_RegistrationAddress_Street2\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationDate\t= (select\tTransaction_Buyer_RegistrationDate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_Site\t= (select\tTransaction_Buyer_Site\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_Status\t= (select\tTransaction_Buyer_Status\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_UserAnonymized\t= (select\tTransaction_Buyer_UserAnonymized\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_UserID\t= (select\tTransaction_Buyer_UserID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_UserIDChanged\t= (select\tTransaction_Buyer_UserIDChanged\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_UserIDLastChanged\t= (select\tTransaction_Buyer_UserIDLastChanged\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_VATStatus\t= (select\tTransaction_Buyer_VATStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_eBayGoodStanding\t= (select\tTransaction_Buyer_eBayGoodStanding\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ConvertedAdjustmentAmount\t= (select\tTransaction_ConvertedAdjustmentAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ConvertedAmountPaid\t= (select\tTransaction_ConvertedAmountPaid\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ConvertedTransactionPrice\t= (select\tTransaction_ConvertedTransactionPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_CreatedDate\t= (select\tTransaction_CreatedDate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_DepositType\t= (select\tTransaction_DepositType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ExternalTransaction_ExternalTransactionID\t= (select\tTransaction_ExternalTransaction_ExternalTransactionID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ExternalTransaction_ExternalTransactionTime\t= (select\tTransaction_ExternalTransaction_ExternalTransactionTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ExternalTransaction_FeeOrCreditAmount\t= (select\tTransaction_ExternalTransaction_FeeOrCreditAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ExternalTransaction_PaymentOrRefundAmount\t= (select\tTransaction_ExternalTransaction_PaymentOrRefundAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_IntangibleItem\t= (select\tTransaction_IntangibleItem\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")

				+ "solditems.Transaction_PaidTime\t= (select\tTransaction_PaidTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Platform\t= (select\tTransaction_Platform\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "solditems.Transaction_QuantityPurchased\t= (select\tTransaction_QuantityPurchased\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippedTime\t= (select\tTransaction_ShippedTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_ChangePaymentInstructions\t= (select\tTransaction_ShippingDetails_ChangePaymentInstructions\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_InsuranceFee\t= (select\tTransaction_ShippingDetails_InsuranceFee\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_InsuranceOption\t= (select\tTransaction_ShippingDetails_InsuranceOption\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_InsuranceWanted\t= (select\tTransaction_ShippingDetails_InsuranceWanted\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_PaymentEdited\t= (select\tTransaction_ShippingDetails_PaymentEdited\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_SalesTax_SalesTaxAmount\t= (select\tTransaction_ShippingDetails_SalesTax_SalesTaxAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_SalesTax_SalesTaxPercent\t= (select\tTransaction_ShippingDetails_SalesTax_SalesTaxPercent\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax\t= (select\tTransaction_ShippingDetails_SalesTax_ShippingIncludedInTax\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_SellingManagerSalesRecordNumber\t= (select\tTransaction_ShippingDetails_SellingManagerSalesRecordNumber\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_ShippingType\t= (select\tTransaction_ShippingDetails_ShippingType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_ThirdPartyCheckout\t= (select\tTransaction_ShippingDetails_ThirdPartyCheckout\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingServiceSelected_ShippingInsuranceCost\t= (select\tTransaction_ShippingServiceSelected_ShippingInsuranceCost\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingServiceSelected_ShippingService\t= (select\tTransaction_ShippingServiceSelected_ShippingService\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingServiceSelected_ShippingServiceCost\t= (select\tTransaction_ShippingServiceSelected_ShippingServiceCost\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_BuyerSelectedShipping\t= (select\tTransaction_Status_BuyerSelectedShipping\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_CheckoutStatus\t= (select\tTransaction_Status_CheckoutStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_CompleteStatus\t= (select\tTransaction_Status_CompleteStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_LastTimeModified\t= (select\tTransaction_Status_LastTimeModified\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_PaymentHoldStatus\t= (select\tTransaction_Status_PaymentHoldStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_PaymentMethodUsed\t= (select\tTransaction_Status_PaymentMethodUsed\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_eBayPaymentStatus\t= (select\tTransaction_Status_eBayPaymentStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_TransactionPrice\t= (select\tTransaction_TransactionPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_TransactionSiteID\t= (select\tTransaction_TransactionSiteID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince = (select Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "solditems.Transaction_Buyer_RegistrationAddress_StateOrProvince = (select Transaction_Buyer_RegistrationAddress_StateOrProvince from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2 = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2 from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneLocalNumber = (select Transaction_Buyer_RegistrationAddress_PhoneLocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode = (select Transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneCountryCode = (select Transaction_Buyer_RegistrationAddress_PhoneCountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneCountryPrefix = (select Transaction_Buyer_RegistrationAddress_PhoneCountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "    "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2 = (select Transaction_Buyer_RegistrationAddress_Phone2 from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2LocalNumber = (select Transaction_Buyer_RegistrationAddress_Phone2LocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode = (select Transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2CountryCode = (select Transaction_Buyer_RegistrationAddress_Phone2CountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2CountryPrefix = (select Transaction_Buyer_RegistrationAddress_Phone2CountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID) "

				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")

				+ " where exists ("
				+ System.getProperty("line.separator")
				+ "select 'hit' from TEMP_TransactionList  where "
				+ System.getProperty("line.separator")
				+ " solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ItemID  = TEMP_TransactionList.Transaction_Item_ItemID "
				+ System.getProperty("line.separator")
				+ ")  "
				+ System.getProperty("line.separator")
				+ "]<-Sql "
				+ System.getProperty("line.separator")

				+ " "
				+ System.getProperty("line.separator")
				+ " "
				+ System.getProperty("line.separator")
				+ "/* Totalpreis anpassen */"
				+ System.getProperty("line.separator")
				+ "Sql->[ "
				+ System.getProperty("line.separator")
				+ "update SoldItems as t1 "
				+ System.getProperty("line.separator")
				+ "set "
				+ System.getProperty("line.separator")
				+ "CustomerTotalPrice = "
				+ System.getProperty("line.separator")
				+ "(OrderTransaction_Transaction_QuantityPurchased*Transaction_TransactionPrice) + Transaction_ShippingServiceSelected_ShippingServiceCost "
				+ System.getProperty("line.separator")

				+ " where "
				+ System.getProperty("line.separator")
				+ " (CustomerInvoiceNumber is null or CustomerInvoiceNumber = '') and "
				+ System.getProperty("line.separator")
				+ "(CustomerTotalPrice is null or CustomerTotalPrice = 0) "
				+ System.getProperty("line.separator")
				+ "]<-Sql "

				+ System.getProperty("line.separator")
				+ " "
				+ System.getProperty("line.separator")
				+ "/* Item Id anpassen */"
				+ System.getProperty("line.separator")
				+ "Sql->[ "
				+ System.getProperty("line.separator")
				+ "update SoldItems as t1 "
				+ System.getProperty("line.separator")
				+ "set "
				+ System.getProperty("line.separator")
				+ "OrderTransaction_Transaction_Item_ItemID = '' "
				+ System.getProperty("line.separator")
				+ " where OrderTransaction_Transaction_Item_ItemID is null"
				+ System.getProperty("line.separator")
				+ "]<-Sql "

				+ System.getProperty("line.separator")
				+ " "

				+ System.getProperty("line.separator")
				+ "/* Die Werte \"FEEDBACK_LEFT\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */"
				+ System.getProperty("line.separator")
				+ "Sql->[ "
				+ System.getProperty("line.separator")
				+ "update solditems set "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' "
				+ "    and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' "
				+ "    and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) "

				+ System.getProperty("line.separator")
				+ " where exists ("
				+ System.getProperty("line.separator")
				+ "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) "
				+ System.getProperty("line.separator")
				+ "]<-Sql "
				+ System.getProperty("line.separator")
				+ " "

				+ System.getProperty("line.separator")
				+ "/* Die Werte \"FEEDBACK_RECEIVED\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */"
				+ System.getProperty("line.separator")
				+ "Sql->[ "
				+ System.getProperty("line.separator")
				+ "update solditems set "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) "
				+ System.getProperty("line.separator")
				+ " where exists ("
				+ System.getProperty("line.separator")
				+ "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) "
				+ System.getProperty("line.separator")
				+ "]<-Sql "
				+ System.getProperty("line.separator");

			// sFile is the same full path built above. It names the single file written for this
			// profile.
			String sFile = fileName;

			// Profilnamen entsprechend ersetzen
			if (!prfDirectories[i].toLowerCase().equals("_default")){

				// String.replace treats both target and replacement literally, not as regular
				// expressions. The brackets in "[USER_DIR]" and any backslashes in a Windows
				// user.dir therefore need no escaping. Switching to replaceAll would change that.
				contents = contents.replace("[USER_DIR]",
						System.getProperty("user.dir").toString()
						);

				// Like the line above, this step only runs for profiles other than _default. The
				// default profile's file is written with the script text unchanged.
				contents = contents.replace("[FILE_SEPARATOR]",
						System.getProperty("file.separator")
						);

				// String.replace is case-sensitive, so only the upper-case "_DEFAULT" is
				// substituted. The skip test above, by contrast, ignores case. Every occurrence is
				// replaced, including one inside a longer table or column name. Any identifier
				// added to the script that contains "_DEFAULT" would be rewritten with the profile
				// name too.
				contents = contents.replace("_DEFAULT".toUpperCase(),
					prfDirectories[i]
					);
			}

			// An IOException, for example from a missing script directory or a non-directory
			// entry, is caught and ignored. The loop then goes on with the next entry, and no
			// error reaches the caller.
			try {
				// FileWriter creates the file if it is absent and truncates it if it exists. Every
				// run replaces ItemList.txt completely rather than appending to it. The script
				// directory is not created here, so it must already exist for each profile.
				BufferedWriter out = new BufferedWriter(new FileWriter(sFile));
				out.write(contents);
				out.close();
			} catch (IOException e) {
			}

		}

    }

}
