/*
 * Opens and lists eBay disputes through the eBay SDK. openDispute turns reason and explanation
 * strings into SDK code values, puts them and the item and transaction IDs on an AddDisputeCall,
 * and sends it. fetchDisputes asks for all closed disputes the user is involved in, oldest first,
 * and printDisputes writes each one's fields to standard output. openDispute and fetchDisputes
 * each build their own ApiContext from a new EbayApiConfig.
 */
package org.selvevel.sales;

import com.ebay.sdk.ApiCall;
import com.ebay.sdk.ApiContext;
import com.ebay.sdk.ApiException;
import com.ebay.sdk.call.AddDisputeCall;
import com.ebay.sdk.call.GetUserDisputesCall;
import com.ebay.soap.eBLBaseComponents.DisputeExplanationCodeType;
import com.ebay.soap.eBLBaseComponents.DisputeFilterTypeCodeType;
import com.ebay.soap.eBLBaseComponents.DisputeReasonCodeType;
import com.ebay.soap.eBLBaseComponents.DisputeSortTypeCodeType;
import com.ebay.soap.eBLBaseComponents.DisputeType;
import com.ebay.soap.eBLBaseComponents.GetUserDisputesResponseType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.axis.types.Token;

public class DisputeService extends ApiCall {

	/**
	 * The text of each reason token matches one of the strings openDispute compares when choosing
	 * a DisputeReasonCodeType.
	 */
	public final static Token REASON_BUYER_HAS_NOT_PAID					= new Token("BuyerHasNotPaid");
	public final static Token REASON_TRANSACTION_MUTUALLY_CANCELED		= new Token("TransactionMutuallyCanceled");
	public final static Token REASON_ITEM_NOT_RECEIVED					= new Token("ItemNotReceived");
	public final static Token REASON_SIGNIFICANTLY_NOT_AS_DESCRIBED		= new Token("SignificantlyNotAsDescribed");
	public final static Token REASON_NO_REFUND							= new Token("NoRefund");
	public final static Token REASON_RETURN_POLICY_UNPAID_ITEM			= new Token("ReturnPolicyUnpaidItem");

	/**
	 * The explanation tokens are spelled like the explanation strings that openDispute compares.
	 */
	public final static Token EXPLANATION_BUYER_HAS_NOT_RESPONDED		= new Token("BuyerHasNotResponded");
	public final static Token EXPLANATION_BUYER_REFUSED_TO_PAY			= new Token("BuyerRefusedToPay");
	public final static Token EXPLANATION_BUYER_NOT_CLEARED_TO_PAY		= new Token("BuyerNotClearedToPay");
	public final static Token EXPLANATION_BUYER_RETURNED_ITEM_FOR_REFUND= new Token("BuyerReturnedItemForRefund");
	public final static Token EXPLANATION_UNABLE_TO_RESOLVE_TERMS		= new Token("UnableToResolveTerms");
	public final static Token EXPLANATION_BUYER_NO_LONGER_WANTS_ITEM	= new Token("BuyerNoLongerWantsItem");
	public final static Token EXPLANATION_BUYER_PURCHASING_MISTAKE		= new Token("BuyerPurchasingMistake");
	public final static Token EXPLANATION_SHIP_COUNTRY_NOT_SUPPORTED	= new Token("ShipCountryNotSupported");
	public final static Token EXPLANATION_SHIPPING_ADDRESS_NOT_CONFIRMED= new Token("ShippingAddressNotConfirmed");
	public final static Token EXPLANATION_PAYMENT_METHOD_NOT_SUPPORTED	= new Token("PaymentMethodNotSupported");
	public final static Token EXPLANATION_BUYER_NO_LONGER_REGISTERED	= new Token("BuyerNoLongerRegistered");
	public final static Token EXPLANATION_OTHER_EXPLANATION				= new Token("OtherExplanation");
	public final static Token EXPLANATION_UNSPECIFIED					= new Token("Unspecified");
	public final static Token EXPLANATION_CUSTOM_CODE					= new Token("CustomCode");

	/**
	 * Each string is compared case-sensitively with equals, so "ItemNotReceived" sets
	 * ITEM_NOT_RECEIVED while "itemnotreceived" sets nothing. A value matching none of the listed
	 * codes leaves that field unset on the call. A null reason or explanation throws
	 * NullPointerException at the first comparison.
	 */
	public static void openDispute(String transnr, String itemid, String reason, String explanation) throws Exception {
		EbayApiConfig apiConfig = new EbayApiConfig();
		ApiContext apiContext = apiConfig.getApiContext();

		AddDisputeCall api = new AddDisputeCall(apiContext);

		// The checks are separate ifs rather than else-if, but the compared strings are distinct,
		// so at most one matches.
		if (reason.equals("BuyerHasNotPaid")) {
			api.setDisputeReason(DisputeReasonCodeType.BUYER_HAS_NOT_PAID);
		}
		if (reason.equals("TransactionMutuallyCanceled")) {
			api.setDisputeReason(DisputeReasonCodeType.TRANSACTION_MUTUALLY_CANCELED);
		}
		if (reason.equals("ItemNotReceived")) {
			api.setDisputeReason(DisputeReasonCodeType.ITEM_NOT_RECEIVED);
		}
		if (reason.equals("SignificantlyNotAsDescribed")) {
			api.setDisputeReason(DisputeReasonCodeType.SIGNIFICANTLY_NOT_AS_DESCRIBED);
		}
		if (reason.equals("NoRefund")) {
			api.setDisputeReason(DisputeReasonCodeType.NO_REFUND);
		}
		if (reason.equals("ReturnPolicyUnpaidItem")) {
			api.setDisputeReason(DisputeReasonCodeType.RETURN_POLICY_UNPAID_ITEM);
		}

		if (explanation.equals("BuyerHasNotResponded")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.BUYER_HAS_NOT_RESPONDED);
		}
		if (explanation.equals("BuyerRefusedToPay")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.BUYER_REFUSED_TO_PAY);
		}
		if (explanation.equals("BuyerNotClearedToPay")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.BUYER_NOT_CLEARED_TO_PAY);
		}
		if (explanation.equals("BuyerReturnedItemForRefund")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.BUYER_RETURNED_ITEM_FOR_REFUND);
		}
		if (explanation.equals("UnableToResolveTerms")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.UNABLE_TO_RESOLVE_TERMS);
		}
		if (explanation.equals("BuyerNoLongerWantsItem")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.BUYER_NO_LONGER_WANTS_ITEM);
		}
		if (explanation.equals("BuyerPurchasingMistake")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.BUYER_PURCHASING_MISTAKE);
		}
		if (explanation.equals("ShipCountryNotSupported")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.SHIP_COUNTRY_NOT_SUPPORTED);
		}
		if (explanation.equals("ShippingAddressNotConfirmed")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.SHIPPING_ADDRESS_NOT_CONFIRMED);
		}
		if (explanation.equals("PaymentMethodNotSupported")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.PAYMENT_METHOD_NOT_SUPPORTED);
		}
		if (explanation.equals("BuyerNoLongerRegistered")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.BUYER_NO_LONGER_REGISTERED);
		}
		if (explanation.equals("OtherExplanation")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.OTHER_EXPLANATION);
		}
		if (explanation.equals("Unspecified")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.UNSPECIFIED);
		}
		if (explanation.equals("CustomCode")) {
			api.setDisputeExplanation(DisputeExplanationCodeType.CUSTOM_CODE);
		}

		api.setItemID(itemid);
		api.setTransactionID(transnr);

		// Only ApiException is caught, and it is handed to ExceptionReporter with its code. Any
		// other exception, including one from building the config above, reaches the caller
		// through throws Exception.
		try {
			api.addDispute();
		} catch (ApiException e) {
			ApiException error = e;
			new ExceptionReporter(e, "DH107A1");
		}

	}

	/**
	 * The trailing [] is the older Java syntax for an array return type, so this returns
	 * DisputeType[]. The numbered, timestamped lines it prints show how far the request got.
	 */
	DisputeType fetchDisputes()[] {
		EbayApiConfig apiConfig = new EbayApiConfig();
		ApiContext apiContext = apiConfig.getApiContext();

	    DisputeType[] 					listCall = null;

		System.out.println("1. "+new java.util.Date());

	    DisputeFilterTypeCodeType	filter = DisputeFilterTypeCodeType.ALL_INVOLVED_CLOSED_DISPUTES;
	    System.out.println("2. "+new java.util.Date());
	    DisputeSortTypeCodeType		sort   = DisputeSortTypeCodeType.DISPUTE_CREATED_TIME_ASCENDING;
	    System.out.println("3. "+new java.util.Date());
	    GetUserDisputesCall apiCall = new GetUserDisputesCall(apiContext);
	    System.out.println("4. "+new java.util.Date());

	    apiCall.setDisputeFilterType(filter);
	    System.out.println("5. "+new java.util.Date());
	    apiCall.setDisputeSortType(sort);
	    System.out.println("6. "+new java.util.Date());

		GetUserDisputesResponseType response = null;
		System.out.println("7. "+new java.util.Date());

		try {
			// Any exception here is printed and reported. That leaves response null, so the method
			// returns null instead of throwing.
			response = apiCall.getUserDisputes();
			System.out.println("8. "+new java.util.Date());
	    } catch (Exception e) {
	      e.printStackTrace();
	      new ExceptionReporter(e, "DH155A1");
		}

		System.out.println("9. "+new java.util.Date());
		if (response != null && response.getDisputeArray() != null) {
			// Unwraps the array from the response's container. The null checks above keep a
			// response without a container from throwing.
			listCall = response.getDisputeArray().getDispute();
		}
		System.out.println("10. "+new java.util.Date());

	    return listCall;
	}

	/**
	 * Selects the profile "X5" through ProfileManager before fetching. It then prints numbered
	 * fields for each dispute, followed by a dashed separator. A null result prints nothing.
	 */
	public static void printDisputes(String args[]) {
		DisputeService s = new DisputeService();

		DisputeType[] disputes = null;

		ProfileManager.setProfile("X5");

		try {
			disputes = s.fetchDisputes();

			if (disputes != null) {

				for (int i=0;i<disputes.length;i++) {

					DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

					System.out.println("1. "+disputes[i].getBuyerUserID());
					// The created time comes back as a Calendar, so getTime turns it into a Date
					// for the formatter.
					System.out.println("2. "+df.format(disputes[i].getDisputeCreatedTime().getTime()) );
					System.out.println("3. "+disputes[i].getDisputeCreditEligibility());
					System.out.println("4. "+disputes[i].getDisputeExplanation() );
					System.out.println("5. "+disputes[i].getDisputeID() );
					System.out.println("6. "+disputes[i].getDisputeMessage() );
					// The modified time is printed with Date's default toString rather than
					// through df.
					System.out.println("7. "+disputes[i].getDisputeModifiedTime().getTime());
					System.out.println("8. "+disputes[i].getDisputeReason() );
					System.out.println("9. "+disputes[i].getDisputeRecordType() );
					System.out.println("10. "+disputes[i].getDisputeResolution() );
					System.out.println("11. "+disputes[i].getDisputeState());
					System.out.println("12. "+disputes[i].getDisputeStatus() );
					System.out.println("13. "+disputes[i].isEscalation() );
					// A dispute without an item throws NullPointerException here. The outer catch
					// turns that into an error dialog, and the remaining disputes are not printed.
					System.out.println("14.1 "+disputes[i].getItem().getItemID() );
					System.out.println("14.2 "+disputes[i].getItem().getDescription() );
					System.out.println("15. "+disputes[i].getOtherPartyName() );
					System.out.println("16. "+disputes[i].getOtherPartyRole() );
					System.out.println("17. "+disputes[i].isPurchaseProtection() );
					System.out.println("18. "+disputes[i].getSellerUserID() );
					System.out.println("19. "+disputes[i].getTransactionID() );
					System.out.println("20. "+disputes[i].getUserRole() );
					System.out.println("------------------------------------");

				}

			}

		} catch (Exception e) {
		    // Any exception from fetching or printing ends the loop and shows an ErrorDialog with
		    // code "DH212A1".
		    new org.selvevel.support.ErrorDialog(null, e,"DH212A1", 1);
		}

	}

}
