package org.selvevel.sales;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the SQL script that rebuilds the TEMP_TransactionList table for each profile folder under
 * the working directory.
 */
public class ReservedWordsWriter {
    /**
     * Public and not final, so any class can reassign it after the static block has run.
     */
    public static String fileSeparator;
    /**
     * Public and not final. The profile directory lookup uses this field, while the script path
     * below reads the user.dir property itself.
     */
    public static String userDir;
    static {
        // Read once when the class is loaded. Later changes to the system properties do not reach
        // these fields, but the method below also reads user.dir, file.separator and
        // line.separator directly.
        fileSeparator = System.getProperty("file.separator");
        userDir = System.getProperty("user.dir");
    }

    /**
     * Walks every entry in <user.dir>/profile. For each profile that has
     * script/TransactionList.txt, it overwrites that file with the drop/create/import script for
     * TEMP_TransactionList.
     */
    private static void writeTransactionScripts() {
        File profileDirectory = null;
        String[] profileFolderName = null;
        // Overwritten for every profile before it is used, so the empty initial value is never
        // written to.
        String scriptFileName = "";
        // The same writer variable is reused for every profile. Each writer is closed before the
        // next profile is handled.
        BufferedWriter bw = null;

        // The trailing separator does not change which directory File refers to.
        profileDirectory = new File(userDir + fileSeparator + "profile" + fileSeparator);
        // list() returns the names of every entry, plain files included, in no guaranteed order. A
        // name that is not a profile folder gets a script path that does not exist, so the exists
        // check below passes over it.
        profileFolderName = profileDirectory.list();
        // Each name is handled on its own. One profile's outcome does not affect the others,
        // except that an exception thrown outside the try block ends the loop.
        for (int i = 0; i < profileFolderName.length; i++) {
            // Reads user.dir again instead of the public userDir field. The script path therefore
            // follows the system property even if the field has been reassigned. With user.dir
            // /home/u and profile "shop" this gives
            // /home/u/profile/shop/script/TransactionList.txt.
            scriptFileName = System.getProperty("user.dir") + fileSeparator + "profile" +
                fileSeparator + profileFolderName[i] + fileSeparator +
                "script" + fileSeparator + "TransactionList.txt";
            File file = new File(scriptFileName);
            // Only profiles that already have a TransactionList.txt script are rewritten. No
            // script file is created where none exists.
            if (file.exists()) {
                // Builds a script of three Sql->[ ... ]<-Sql blocks, in this order: drop
                // TEMP_TransactionList, create it again, then bulk-load it. The drop comes first
                // so that running the script again starts from an empty table instead of failing
                // because the table already exists. Every line ends with line.separator, so the
                // script uses the platform's line endings. The blank separators inside the column
                // list only add empty lines. The last column has no trailing comma because ")"
                // follows it. Amount columns are decimal (10,2), which holds at most 8 digits
                // before the point, for example 12345678.99. Most other fields are varchar (255)
                // with a single space as default.
                String data = "/* Temporaray Verkaufsdatei Datei löschen */" + System.getProperty("line.separator")
                    + "Sql->[" + System.getProperty("line.separator") + "drop table TEMP_TransactionList" +
                    System.getProperty("line.separator") + "]<-Sql " + System.getProperty("line.separator") +
                    System.getProperty("line.separator") + "Sql->[" + System.getProperty("line.separator") +

                    "create table TEMP_TransactionList ( " + System.getProperty("line.separator") +
                    "Transaction_AdjustmentAmount decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator") +
                    "Transaction_AmountPaid decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator") +
                    "Transaction_BestOfferSale varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_BuyerGuaranteePrice varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_AboutMePage varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_CityName varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Country varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Name varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Street1 varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Street2 varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_EIASToken varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_Email varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_FeedbackPrivate varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_FeedbackRatingStar varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_FeedbackScore varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_IDVerified varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_NewUser varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_PositiveFeedbackPercent varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_CityName varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Country varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_CountryName varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Name varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Phone varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_PostalCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Street varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Street1 varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Street2 varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationDate varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_Site varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_Status varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_UserAnonymized varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_UserID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_UserIDChanged varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_UserIDLastChanged varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_VATStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_eBayGoodStanding varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +

                    "Transaction_ConvertedAdjustmentAmount varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ConvertedAmountPaid varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_ConvertedTransactionPrice varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_CreatedDate varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_DepositType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_ExternalTransaction_ExternalTransactionID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ExternalTransaction_ExternalTransactionTime varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ExternalTransaction_FeeOrCreditAmount varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ExternalTransaction_PaymentOrRefundAmount varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_IntangibleItem varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_AutoPay varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_BuyItNowPrice decimal (10,2) DEFAULT 0.0," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_BuyerProtection varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_Currency varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_ItemID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_ListingDetails_EndTime varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_ListingDetails_ExpressListing varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_ListingDetails_RelistedItemID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_ListingDetails_StartTime varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_ListingType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_PaymentMethods varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_PrimaryCategory_CategoryID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_PrivateListing varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_Quantity varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_SecondaryCategory_CategoryID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_SellingStatus_CurrentPrice varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_SellingStatus_ListingStatus varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_SellingStatus_QuantitySold varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_Site varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_StartPrice decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator") +
                    "Transaction_Item_Title varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_PaidTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Platform varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_QuantityPurchased integer DEFAULT 0 NOT NULL ," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippedTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_ChangePaymentInstructions varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_InsuranceFee decimal (10,2) DEFAULT 0.0," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_InsuranceOption varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_InsuranceWanted varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_PaymentEdited varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_SalesTax_SalesTaxAmount varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_SalesTax_SalesTaxPercent decimal (10,2) DEFAULT 0.0," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_SellingManagerSalesRecordNumber varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_ShippingType varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_ThirdPartyCheckout varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingServiceSelected_ShippingInsuranceCost decimal (10,2) DEFAULT 0.0," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingServiceSelected_ShippingService varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingServiceSelected_ShippingServiceCost decimal (10,2) DEFAULT 0.0," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_BuyerSelectedShipping varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_CheckoutStatus varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_CompleteStatus varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_LastTimeModified varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_PaymentHoldStatus varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_PaymentMethodUsed varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_eBayPaymentStatus varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_TransactionID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_TransactionPrice decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator") +
                    "Transaction_TransactionSiteID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +

                    System.getProperty("line.separator") +

                    "Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_StateOrProvince varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2 varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_PhoneLocalNumber varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_PhoneCountryCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_PhoneCountryPrefix varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Phone2 varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Phone2LocalNumber varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Phone2CountryCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Phone2CountryPrefix varchar (255)  DEFAULT ' '" +
                    System.getProperty("line.separator") +

                    ")" + System.getProperty("line.separator") + "]<-Sql " + System.getProperty("line.separator") +
                    System.getProperty("line.separator") + "Sql->[" + System.getProperty("line.separator") +
                    "CALL SYSCS_UTIL.SYSCS_IMPORT_TABLE_LOBS_FROM_EXTFILE(null,'TEMP_TRANSACTIONLIST','[USER_DIR][FILE_SEPARATOR]profile[FILE_SEPARATOR]_DEFAULT[FILE_SEPARATOR]data[FILE_SEPARATOR]app[FILE_SEPARATOR]TransactionList.csv','|',null,null,1)" +
                    System.getProperty("line.separator") + "]<-Sql ";

                // For profiles other than _default, resolve the placeholders and point the import at this profile
                if (!profileFolderName[i].toLowerCase().equals("_default")) {
                    // Only runs for non-default profiles, so the path placeholders are filled with
                    // this machine's working directory and separator. A folder named "_default" in
                    // any letter case keeps the literal [USER_DIR], [FILE_SEPARATOR] and _DEFAULT
                    // text exactly as written above.
                    data = data.replace("[USER_DIR]", System.getProperty("user.dir").toString());
                    // Must run after [USER_DIR] has been replaced, so that every placeholder
                    // between the path segments, including those following the working directory,
                    // becomes the platform separator.
                    data = data.replace("[FILE_SEPARATOR]", System.getProperty("file.separator"));
                    // This is a case-sensitive replace of every "_DEFAULT", which here only
                    // matches the folder segment of the import path. The column defaults are
                    // written "  DEFAULT" with a leading space, so they never match. For a profile
                    // named "shop" the path ends in profile/shop/data/app/TransactionList.csv.
                    data = data.replace("_DEFAULT".toUpperCase(), profileFolderName[i]);
                }

                // Creating the writer, writing and closing are all inside one try block. If any of
                // them throws, the remaining steps for this profile are skipped and the loop goes
                // on with the next profile.
                try {
                    // FileWriter without the append flag truncates the file, so the whole script
                    // is replaced rather than extended. Text is encoded with the platform default
                    // charset, which includes the non-ASCII letter in the leading SQL comment.
                    bw = new BufferedWriter(new FileWriter(scriptFileName));
                    // The whole script is written in one call, so the file holds either nothing
                    // new or the full text, unless the write itself fails partway.
                    bw.write(data);
                    // Closing flushes the buffered text to disk. Without it, part or all of the
                    // script can stay in the buffer and never reach the file.
                    bw.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
