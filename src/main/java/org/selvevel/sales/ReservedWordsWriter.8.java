package org.selvevel.sales;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Holds the fixed list of bracketed reserved words and writes it into an existing file below the
 * working directory. The order of the entries and the empty lines between groups are part of the
 * file's layout.
 */
public class ReservedWordsWriter {
	
	/**
	 * The value is read once, when the class loads. The field is public and not final, so any code
	 * that reassigns it changes the path built in writeReservedWords2 for every later call.
	 */
	public static String fileSeparator = System
			.getProperty("file.separator");
	
	/**
	 * Rewrites properties/reservedWords.txt with the fixed list: one token per line, groups
	 * divided by empty lines, and an empty line at the end. If the file is absent, nothing
	 * happens. Either way the method returns no result and throws no checked exception.
	 */
	void writeReservedWords2() {
		// The path is resolved against user.dir, the directory the JVM was started in, so the
		// target moves with the start location. Started in /opt/app on Unix, this is
		// "/opt/app/properties/reservedWords.txt". Started anywhere else, the file is looked for
		// there instead.
		String fullFileName = System.getProperty("user.dir") + fileSeparator
				+ "properties" + fileSeparator + "reservedWords.txt";
		File file = new File(fullFileName);
		// The list is written only when the file already exists. A missing file is never created,
		// so this method does nothing until properties/reservedWords.txt is already in place under
		// the working directory. If that path names a directory, exists() is still true, the
		// FileWriter below throws, and the catch drops it.
		if (file.exists()) {
			// The builder starts with the first token rather than with a separator, so the file
			// has no leading empty line. Any new first entry belongs here, not before it.
			StringBuilder sb = new StringBuilder("[NAME]");
			// Every token is followed by the platform line separator, so the file holds one token
			// per line. That is "\n" on Unix and "\r\n" on Windows. On Unix the content begins
			// "[NAME]\n[MY_EBAY_USER_ID]\n[EBAY_USER_ID]\n". A file written on one platform and
			// split on the other's separator shows a stray "\r" at the end of each token, or a
			// single long line.
			sb.append(System.getProperty("line.separator"));
			sb.append("[MY_EBAY_USER_ID]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[EBAY_USER_ID]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[ADDRESS_1]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[ADDRESS_2]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[ZIP_CODE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CITY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[STATE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[COUNTRY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[EMAIL]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[INVOICE_NUMBER]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[INVOICE_DATE]");
			sb.append(System.getProperty("line.separator"));
			
			// A separator with no token in front of it leaves an empty line, which divides the
			// groups. On Unix this reads "[INVOICE_DATE]\n\n[BUYER_EMAIL_ADDRESS]". A reader of
			// this file must skip empty lines rather than take them as tokens.
			sb.append(System.getProperty("line.separator"));
			sb.append("[BUYER_EMAIL_ADDRESS]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[EMAIL_COPY_CC]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[EMAIL_COPY_BCC]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[ARTICLE_TITLE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[TRANSACTIONID]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[INVOICE_DOCUMENT]");
			sb.append(System.getProperty("line.separator"));
			
			sb.append(System.getProperty("line.separator"));
			// From here on, each long token is mostly followed on the next line by a shorter one,
			// for example "[POSITION]" and then "[PO]". When adding entries, keep each pair
			// adjacent and in this order, so the pairing can still be read from the file by
			// position.
			sb.append("[POSITION]");
			sb.append(System.getProperty("line.separator"));
			// The closing bracket keeps a shorter token from appearing inside a longer one. "[PO]"
			// is not a substring of "[POSITION]", and "[SI_TSS]" is not a substring of
			// "[SI_TSSS]". A new token needs the same brackets and must differ from every existing
			// one.
			sb.append("[PO]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[DESCRIPTION]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[DE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[QUANTITY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[QU]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[VAT_PERCENT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[VP]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[VAT_AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[VA]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[UNIT_PRICE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[UP]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[UNIT_NET_PRICE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[UNP]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			// From "[AM] " on, this entry, "[SC_AM] " and every SI_ and CU_ entry end with a space
			// before the line break. The file line is then "[AM] " rather than "[AM]". A reader
			// that compares whole lines must trim them to match the bracketed token. The entries
			// above this one carry no trailing space.
			sb.append("[AM] ");
			sb.append(System.getProperty("line.separator"));

			// The SC_ group mirrors the unprefixed group above pair for pair and in the same
			// order, down to the trailing space on "[SC_AM] ". A token added to one group has a
			// counterpart slot in the other.
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_POSITION]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_PO]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_DESCRIPTION]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_DE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_QUANTITY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_QU]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_VAT_PERCENT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_VP]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_VAT_AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_VA]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_UNIT_PRICE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_UP]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_UNIT_NET_PRICE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_UNP]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_AM] ");
			sb.append(System.getProperty("line.separator"));
			
			sb.append(System.getProperty("line.separator"));
			sb.append("[NET_TOTAL_AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[VAT_TOTAL_PERCENT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[VAT_TOTAL_AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[INVOICE_TOTAL_AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			
			// The two separators here leave two empty lines before the R_ block. This is the only
			// double gap in the file. Everywhere else a group is preceded by at most one empty
			// line.
			sb.append(System.getProperty("line.separator"));
			sb.append(System.getProperty("line.separator")); 
			sb.append("[R_ORGANIZATIONNAME]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_FIRSTNAME]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_LASTNAME]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ADDRESS1]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ADDRESS2]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ADDRESS3]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ZIPCODE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_CITY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_STATE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_COUNTRY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_PHONE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_FAX]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_EMAIL]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INTERNET]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO1]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO2]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO3]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO4]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO5]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO6]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO7]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO8]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO9]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO10]");
			sb.append(System.getProperty("line.separator"));
			

			// The short R_ tokens come as a separate block after all the long R_ tokens instead of
			// alternating with them. The n-th short token pairs with the n-th long one only by
			// position, as the trailing comments record. Both blocks must keep the same order and
			// the same length.
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ON]"); // R_ORGANIZATIONNAME
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_FN]"); // R_FIRSTNAME
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_LN]"); // R_LASTNAME
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_A1]"); // R_ADDRESS1
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_A2]"); // R_ADDRESS2
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_A3]"); // R_ADDRESS3
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ZC]"); // R_ZIPCODE
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_CI]"); // R_CITY
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ST]"); // R_STATE
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_CO]"); // R_COUNTRY
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_PO]"); // R_PHONE
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_FA]"); // R_FAX
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_EM]"); // R_EMAIL
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_IN]"); // R_INTERNET
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I1]"); // R_INFO1
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I2]"); // R_INFO2
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I3]"); // R_INFO3
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I4]"); // R_INFO4
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I5]"); // R_INFO5
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I6]"); // R_INFO6
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I7]"); // R_INFO7
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I8]"); // R_INFO8
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I9]"); // R_INFO9
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I10]"); // R_INFO10
			sb.append(System.getProperty("line.separator"));

			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ORGANIZATIONNAME]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_FIRSTNAME]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_LASTNAME]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ADDRESS1]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ADDRESS2]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ADDRESS3]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ZIPCODE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_CITY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_STATE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_COUNTRY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_PHONE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_FAX]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_EMAIL]");
			sb.append(System.getProperty("line.separator"));

			// Unlike the R_ blocks, the long and short E_ tokens have no empty line between them,
			// so "[E_EMAIL]" is followed directly by "[E_ON]". A reader that splits the file into
			// groups at empty lines gets both E_ blocks as one group.
			sb.append("[E_ON]"); // E_ORGANIZATIONNAME
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_FN]"); // E_FIRSTNAME
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_LN]"); // E_LASTNAME
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_A1]"); // E_ADDRESS1
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_A2]"); // E_ADDRESS2
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_A3]"); // E_ADDRESS3
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ZC]"); // E_ZIPCODE
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_CI]"); // E_CITY
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ST]"); // E_STATE
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_CO]"); // E_COUNTRY
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_PO]"); // E_PHONE
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_FA]"); // E_FAX
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_EM]"); // E_EMAIL
			sb.append(System.getProperty("line.separator"));

			// The currency pair forms a group of its own. The separator here and the one after
			// "[CUR]" place it between two empty lines.
			sb.append(System.getProperty("line.separator"));
			sb.append("[CURRENCY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CUR]");
			sb.append(System.getProperty("line.separator"));
			
			sb.append(System.getProperty("line.separator"));

			// The SI_ tokens run on with no empty lines between their sub-groups, even where the
			// source shows gaps. The only gap that reaches the file is the one after "[SI_TIT] ".
			// Each long SI_ token is followed at once by its short partner.
			sb.append("[SI_ORDERTRANSACTION_ORDER_TRANSACTIONARRAY_TRANSACTION_CREATEDDATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OOTTC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_TRANSACTIONID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_TRANSACTIONPRICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TTR] ");
			sb.append(System.getProperty("line.separator"));

			sb.append("[SI_ORDERTRANSACTION_ORDER_ORDERID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OOO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_ORDER_SUBTOTAL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OOS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_ORDER_TOTAL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OOT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_PAIDTIME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_QUANTITYPURCHASED] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTQ] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_TOTALPRICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTT] ");
			sb.append(System.getProperty("line.separator"));



			sb.append("[SI_TRANSACTION_ITEM_CURRENCY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGDETAILS_SALESTAX_SALESTAXPERCENT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSSS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGDETAILS_INSURANCEFEE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSI] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGDETAILS_INSURANCEOPTION] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSIN] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGINSURANCECOST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSSH] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSSHI] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSSHIP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_STATUS_CHECKOUTSTATUS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_STATUS_COMPLETESTATUS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSCO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_STATUS_PAYMENTMETHODUSED] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_STATUS_EBAYPAYMENTSTATUS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_CUSTOMERINVOICENUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_C] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_CUSTOMERINVOICEDATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_CU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTBE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_BUYER_USERID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTBU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTFC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTFCO] ");
			sb.append(System.getProperty("line.separator"));

			sb.append("[SI_TRANSACTION_BUYER_FEEDBACKSCORE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBF] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_POSITIVEFEEDBACKPERCENT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_SITE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_STATUS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_USERIDLASTCHANGED] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBU] ");
			sb.append(System.getProperty("line.separator"));

			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRCO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRCOU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRN] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRPO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONDATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBR] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRSTA] ");
			sb.append(System.getProperty("line.separator"));

		
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSCO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSCOU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSN] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSPO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSSTA] ");
			sb.append(System.getProperty("line.separator"));
			
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_BUYITNOWPRICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTIB] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_PICTUREDETAILS_GALLERYURL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTIPG] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_SHIPPINGDETAILS_SHIPPINGSERVICEOPTIONS_SHIPPINGSERVICECOST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTISSS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_WATCHCOUNT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTIW] ");
			sb.append(System.getProperty("line.separator"));

			sb.append("[SI_TRANSACTION_ITEM_BUYITNOWPRICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIB] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_BUYERPROTECTION] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIBU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_ITEMID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TII] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_ENDTIME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TILE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_EXPRESSLISTING] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TILEX] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_RELISTEDITEMID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TILR] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_STARTTIME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TILS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_LISTINGTYPE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_PAYMENTMETHODS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_PRIMARYCATEGORY_CATEGORYID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIPC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_QUANTITY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIQ] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_SECONDARYCATEGORY_CATEGORYID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TISC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_SELLINGSTATUS_CURRENTPRICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TISCU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_SELLINGSTATUS_LISTINGSTATUS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TISL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_SELLINGSTATUS_QUANTITYSOLD] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TISQ] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_SITE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_STARTPRICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_TITLE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIT] ");
			sb.append(System.getProperty("line.separator"));
			// This second separator ends the SI_ block with an empty line before the CU_ tokens
			// begin.
			sb.append(System.getProperty("line.separator"));

			// Several short CU_ tokens share a stem and differ only by a trailing number, for
			// example "[CU_CU]" and "[CU_CU2]", or "[CU_ST]", "[CU_ST2]", "[CU_ST3]" and
			// "[CU_ST4]". A new short token must therefore be checked against the whole list, not
			// just built from its long name.
			sb.append("[CU_CUSTOMERNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_C] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CUSTOMERSUBNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SALUTATION] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_S] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_TITLE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_T] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_NAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_N] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_FIRSTNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_F] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_LASTNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_L] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_FIRMNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_FI] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_DEPARTMENT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_D] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CONTACT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_STREET1] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_ST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_STREET2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_ST2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_STREET3] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_ST3] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_POSTALCODE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_P] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CITY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CI] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_STATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_ST327] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_COUNTRYNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CO2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_COUNTRY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CO3] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_TELEPHONENUMBER1] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_TE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_TELEPHONENUMBER2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_TE2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_MOBILEPHONE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_M] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_FAXNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_FA] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_EMAIL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_E] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_WEBSITE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_W] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_LANGUAGE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_LA] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CURRENCY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CU2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGTITLE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGLASTNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH3] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGFIRMNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH4] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGSTREET1] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH5] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGSTREET2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH6] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGSTREET3] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH7] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGPOSTALCODE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH8] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGCITY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH9] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGSTATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH10] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGCOUNTRYNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH11] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGCOUNTRY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH12] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGTELEPHONENUMBER1] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH13] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGTELEPHONENUMBER2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH14] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGMOBILEPHONE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH15] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGFAXNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH1531] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGEMAIL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH1133] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGWEBSITE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH1335] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_PAYPALEMAIL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_PA] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CREDITLIMIT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CR] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_PAYMENT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_PA2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_DISCOUNT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_DI] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BANKNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_B] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BANKACCOUNTOWNER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BA] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BANKACCOUNTNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BA2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BANKCODENUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BA3] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BANKIBANNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BA4] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BANKBIC_SWIFT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_VATNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_V] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_VATIDNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_VA] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CREATIONDATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CR2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_MODIFICATIONDATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_MO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_STATUS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_ST4] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_NOTICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_NO] ");
			sb.append(System.getProperty("line.separator"));
			
			// The final separator follows the newline after "[CU_NO] ", so the file ends with one
			// empty line.
			sb.append(System.getProperty("line.separator"));
			
			// The whole text is built before the file is opened. The truncation done by FileWriter
			// therefore happens only once the complete content is ready, and no slow work runs
			// between emptying the file and writing it.
			String content = sb.toString();
			// Any IOException is dropped. The method returns normally whether the text was written
			// fully, partly or not at all, so the caller cannot tell these cases apart.
			try {
				// Opened this way, FileWriter truncates the file. The whole list replaces whatever
				// was there, and nothing from the old contents survives, including lines added by
				// hand. It writes in the platform default charset. That makes no difference only
				// while every token is plain ASCII, as all of them are now. A token with other
				// characters could come out as different bytes on different machines.
				BufferedWriter bw = new BufferedWriter(new FileWriter(
						fullFileName));
				// close() flushes the buffered text to the file and releases it. Without the
				// close, part or all of the content could stay in the buffer and never reach the
				// file.
				bw.write(content);
				bw.close();
			} catch (IOException ioe) {
				// ignore
			}
		}
	}

}
