/*
 * Builds and sends an eBay SendInvoice request from string fields, then reports the result through
 * dialogs. sendInvoice identifies the sale either by order ID or by item ID plus transaction ID.
 * It adds the checkout, insurance and PayPal fields only when they are non-empty, and always
 * attaches one shipping option. Any exception raised while building or sending is passed to
 * ExceptionReporter and does not propagate. main runs one call against a fixed profile.
 */
package org.selvevel.sales;

import com.ebay.sdk.call.SendInvoiceCall;
import com.ebay.soap.eBLBaseComponents.AmountType;
import com.ebay.soap.eBLBaseComponents.SendInvoiceRequestType;
import com.ebay.soap.eBLBaseComponents.ShippingServiceCodeType;
import com.ebay.soap.eBLBaseComponents.ShippingServiceOptionsType;

import org.selvevel.support.ErrorDialog;

public class InvoiceSender {
    /**
     * Every argument is a string. Empty means "not supplied" for the optional fields, and the
     * numeric fields are parsed with Double.parseDouble.
     */
    void sendInvoice(String orderID,
                     String itemID,
                     String transactionId,
                     String checkoutInstructions, 
                     String insuranceFee,
                     String payPalEmailAddress,
                     String emailCopyToSeller,
                     String shippingServiceCost) {
        try{
            SendInvoiceCall sendInvoiceCall = new SendInvoiceCall(EbayApiConfig.getApiContext());
            
            SendInvoiceRequestType sendInvoiceRequest = new SendInvoiceRequestType();
            sendInvoiceCall.setSendInvoiceRequest(sendInvoiceRequest);


            // An order ID takes precedence, so item and transaction IDs are ignored whenever it is
            // present. If neither form of identification is given, the user is told and nothing is
            // sent.
            if(orderID.length()>0){
                sendInvoiceRequest.setOrderID(orderID);
            }else if(itemID.length() > 0 && transactionId.length()>0){
                sendInvoiceRequest.setItemID(itemID);
                sendInvoiceRequest.setTransactionID(transactionId);
            }else{
                ErrorDialog den =
                        new ErrorDialog("Please enter either order ID or item ID and transaction ID.", 
                                        null, "SEI42M1", 1);
                return;
            }
            if(checkoutInstructions.length()>0){
                sendInvoiceRequest.setCheckoutInstructions(checkoutInstructions);
            }
            if(insuranceFee.length()>0){
                AmountType invoiceInsuranceFee = new AmountType();                
                invoiceInsuranceFee.setValue(Double.parseDouble(insuranceFee));
                sendInvoiceRequest.setInsuranceFee(invoiceInsuranceFee);
            }
            if(payPalEmailAddress.length()>0){
                sendInvoiceRequest.setPayPalEmailAddress(payPalEmailAddress);
            }
            // Boolean(String) yields true only for "true" in any letter case, so any other text,
            // including an empty string, turns the seller copy off.
            sendInvoiceRequest.setEmailCopyToSeller(new Boolean(emailCopyToSeller));
            AmountType ate = new AmountType();
            AmountType shippingService = new AmountType ();
            // Unlike the optional fields, the shipping cost is always parsed. An empty or
            // non-numeric value throws NumberFormatException, which the catch below reports, and
            // no invoice is sent.
            shippingService.setValue(Double.parseDouble(shippingServiceCost));
            ShippingServiceOptionsType sst = new ShippingServiceOptionsType();
            // The request carries exactly one shipping option with the AU_OTHER service code and
            // the parsed cost; for example, "55.55" gives 55.55.
            sst.setShippingService(ShippingServiceCodeType.AU_OTHER.value());
            sst.setShippingServiceCost(shippingService);
            ShippingServiceOptionsType[] ssta = new ShippingServiceOptionsType[1];
            ssta[0] = sst;
            sendInvoiceRequest.setShippingServiceOptions(ssta);
            
            sendInvoiceCall.sendInvoice();
            
            ErrorDialog den =
                    new ErrorDialog("The invoice has been sent successfully!", 
                                    null, "SEI42M1", 1);
            }catch (Exception e){
                    ExceptionReporter den = new ExceptionReporter(e, "LF78A1");
            }
    }
    
    public static void main(String[] args){
        ProfileManager.setProfile("testuser_sampleshop");
        // The order ID here is non-empty, so the item and transaction IDs passed alongside it are
        // ignored.
        new InvoiceSender().sendInvoice("231320010", 
                                        "110093281279", 
                                        "26687329001", 
                                        "", 
                                        "", 
                                        "", 
                                        "temp@shop.example",
                                        "55.55");
    }
}
