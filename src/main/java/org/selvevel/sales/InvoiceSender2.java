/*
 * Builds a seller-created eBay order from transactions gathered beforehand and submits it through
 * the SDK's AddOrderCall, keeping the order ID that comes back. Callers add each transaction and
 * item pair with addTransaction first, then call sendInvoice once with the buyer's address,
 * currency and amounts as strings. The pending transactions live in the instance. The order ID
 * sits in a static field that every instance shares and that the static getOrderId reads.
 * sendInvoice reports the outcome as a boolean and turns any exception from parsing or the remote
 * call into false.
 */
package org.selvevel.sales;

import com.ebay.sdk.ApiContext;
import com.ebay.sdk.call.AddOrderCall;
import com.ebay.soap.eBLBaseComponents.AddressType;
import com.ebay.soap.eBLBaseComponents.AmountType;
import com.ebay.soap.eBLBaseComponents.BuyerPaymentMethodCodeType;
import com.ebay.soap.eBLBaseComponents.CountryCodeType;
import com.ebay.soap.eBLBaseComponents.CurrencyCodeType;
import com.ebay.soap.eBLBaseComponents.DetailLevelCodeType;
import com.ebay.soap.eBLBaseComponents.ItemType;
import com.ebay.soap.eBLBaseComponents.OrderType;
import com.ebay.soap.eBLBaseComponents.ShippingDetailsType;
import com.ebay.soap.eBLBaseComponents.ShippingServiceCodeType;
import com.ebay.soap.eBLBaseComponents.ShippingServiceOptionsType;
import com.ebay.soap.eBLBaseComponents.TradingRoleCodeType;
import com.ebay.soap.eBLBaseComponents.TransactionArrayType;
import com.ebay.soap.eBLBaseComponents.TransactionType;

import java.util.ArrayList;

public class InvoiceSender2 {
	/**
	 * addTransaction fills this list and each order copies all of it. Nothing removes entries, so
	 * a second sendInvoice on the same instance sends the same transactions again.
	 */
	private ArrayList<TransactionType> transactions = new ArrayList<TransactionType>();
	/**
	 * Static, so the ID from the most recent successful send by any instance overwrites earlier
	 * ones.
	 */
	private static String orderId;

	boolean sendInvoice(String shippingService, String buyerName, String firstName, String lastName, String street, String street1, String postalCode, String cityName, String stateOrProvince, String country, String countryName, String currencyId, String total, String subtotal, String shipmentHandlingCost, String amountSaved) {
		try {
			OrderType order = new OrderType();
			
			BuyerPaymentMethodCodeType[] paymentMethods = null;
			
			CurrencyCodeType currencyCodeType = null;
			
			try {
				// An unknown or null currency code does not stop the send: the catch leaves the
				// type null and the amounts go out without a currency ID. The code is trimmed and
				// uppercased first, so " eur" becomes EUR.
				currencyCodeType = CurrencyCodeType.valueOf( currencyId.trim().toUpperCase() );
			} catch (Exception e) {
				currencyCodeType = null;
			}
			
			order.setCreatingUserRole( TradingRoleCodeType.SELLER );

			// write transactions into array
			TransactionType[] transactionArray = new TransactionType[transactions.size()];

			// An empty list gives a zero-length array, and the order is still submitted.
			for (int i = 0; i < transactions.size(); i++) {
				transactionArray[i] = transactions.get(i);

			}

			// set order details
			TransactionArrayType transactionArrayType = new TransactionArrayType();

			transactionArrayType.setTransaction( transactionArray );
			order.setTransactionArray(transactionArrayType);

			AmountType totalAmountType = new AmountType();
			// Each amount string must parse as a double, so "77.10" becomes 77.1. A null or
			// non-numeric value throws, and the outer catch returns false before anything is sent.
			totalAmountType.setValue( Double.parseDouble(total) );
			
			if( currencyCodeType != null) {
				totalAmountType.setCurrencyID( currencyCodeType );
			}
			order.setTotal(totalAmountType);

			AmountType subTotalAmountType = new AmountType();
			subTotalAmountType.setValue( Double.parseDouble(subtotal) );
			
			if( currencyCodeType != null) {
				subTotalAmountType.setCurrencyID( currencyCodeType );
			}
			order.setSubtotal(subTotalAmountType);
			
			AmountType amountSavedType = new AmountType();
			amountSavedType.setValue( Double.parseDouble(amountSaved) );

			if( currencyCodeType != null) {
				amountSavedType.setCurrencyID( currencyCodeType );
			}
			// amountSaved is sent as the order's adjustment amount.
			order.setAdjustmentAmount(amountSavedType);

			ShippingServiceOptionsType shippingServiceOptionsType = new ShippingServiceOptionsType();
			
			AmountType shipmentHandlingCostType = new AmountType();
			shipmentHandlingCostType.setValue( Double.parseDouble(shipmentHandlingCost) );

			if( currencyCodeType != null) {
				shipmentHandlingCostType.setCurrencyID( currencyCodeType );
			}			
			shippingServiceOptionsType.setShippingServiceCost( shipmentHandlingCostType );
			
			// This is the only shipping option, so it gets priority 1, and its cost is the
			// shipmentHandlingCost amount.
			shippingServiceOptionsType.setShippingServicePriority( new Integer(1) );
			
			shippingServiceOptionsType.setShippingService( shippingService );

			ShippingServiceOptionsType[] shippingServiceOptionsArray = { shippingServiceOptionsType };

			ShippingDetailsType shippingDetails = new ShippingDetailsType();
			shippingDetails.setShippingServiceOptions( shippingServiceOptionsArray );
			
			order.setShippingDetails( shippingDetails );

			// set shipping address
			AddressType addressType = new AddressType();
			addressType.setName( buyerName );
			addressType.setFirstName( firstName );
			addressType.setCountryName( countryName );

			addressType.setCityName( cityName );
			addressType.setLastName( lastName );
			addressType.setPostalCode( postalCode );

			country = country.trim();
			
			// Unlike the currency, a country that names no CountryCodeType constant is not caught
			// here: valueOf throws and the whole send returns false. "de " is accepted as DE.
			addressType.setCountry( CountryCodeType.valueOf( country.toUpperCase() ) );
	
			addressType.setStreet( street );
			addressType.setStreet1( street1 );
			addressType.setStateOrProvince( stateOrProvince );

			order.setShippingAddress(addressType);
			
			paymentMethods = new BuyerPaymentMethodCodeType[1];
			paymentMethods[0] = BuyerPaymentMethodCodeType.PAYMENT_SEE_DESCRIPTION ;
			order.setPaymentMethods( paymentMethods );
			
			// create the API call
			ApiContext apicontext = EbayApiConfig.getApiContext();

			AddOrderCall addOrderCall = new AddOrderCall( apicontext );

			DetailLevelCodeType[] detailLevels = { DetailLevelCodeType.RETURN_ALL, DetailLevelCodeType.ITEM_RETURN_ATTRIBUTES, DetailLevelCodeType.ITEM_RETURN_DESCRIPTION };

			addOrderCall.setDetailLevel(detailLevels);
			addOrderCall.setOrder(order);
			// addOrder makes the remote request, and the ID is stored only after it returns, so a
			// failed call leaves the previous ID in place.
			setOrderId(addOrderCall.addOrder().getOrderID());

			String statusMessage = "The invoice has been sent successfully! OrderID: " + getOrderId();
			System.out.println(statusMessage);
			
			if( null != getOrderId() && getOrderId().length() > 0 ) {
				return true;
			}
			// Reaching this point means addOrder returned without throwing, and the result is true
			// whether or not the ID is empty.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			ExceptionReporter exceptionReporter = new ExceptionReporter( e, "LF78A1" );
			return false;
		}		
	}
	
	/**
	 * Wraps the two IDs in a TransactionType that holds an ItemType. Pairs are not checked for
	 * duplicates, so adding one twice puts it in the order twice.
	 */
	void addTransaction(String transactionId, String itemId) {
		TransactionType transactionType = new TransactionType();
		
		transactionType.setTransactionID(transactionId);
		
		ItemType item = new ItemType();

		item.setItemID(itemId);
		transactionType.setItem(item);
		
		transactions.add( transactionType );
	}	
	
	public static void main(String[] args) {
		ProfileManager.setProfile( "testuser_sample" );
		InvoiceSender2 invoiceSender = new InvoiceSender2();
		invoiceSender.addTransaction( "26687329001", "110093281279" );
		invoiceSender.addTransaction( "26687330001", "110093281280" );
		// The amounts agree: subtotal 59.70 plus shipping 17.40 equals the total 77.10, with 0.00
		// saved. The shipping service goes in as the enum's string value, and DE and EUR both
		// resolve to constants.
		invoiceSender.sendInvoice(ShippingServiceCodeType.valueOf("AU_EXPRESS").value(), "Jane", "Jane", "Doe", "Sample Street 1", "", "12345", "Sampletown", "", "DE", "Deutschland", "EUR", "77.10", "59.70", "17.40", "0.00");
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	static public String getOrderId() {
		return orderId;
	}
}
