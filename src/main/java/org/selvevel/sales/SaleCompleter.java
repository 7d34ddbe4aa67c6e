/*
 * Completes one sale in its constructor through the SDK's CompleteSaleCall. It may attach feedback
 * built from templates and set the shipped and paid flags, and it sends the call only if at least
 * one of these was set. The feedback code chooses the comment type. The comment text is filled
 * first with registration.properties, then with the current profile's ebay.properties, then by
 * TemplateFiller. Any exception is shown in an error dialog rather than thrown to the caller.
 */
package org.selvevel.sales;

import com.ebay.sdk.ApiException;
import com.ebay.sdk.SdkSoapException;
import com.ebay.sdk.call.CompleteSaleCall;
import com.ebay.soap.eBLBaseComponents.CommentTypeCodeType;
import com.ebay.soap.eBLBaseComponents.ErrorType;
import com.ebay.soap.eBLBaseComponents.FeedbackInfoType;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.selvevel.support.ProfileTemplate;
import org.selvevel.support.TemplateFiller;

public class SaleCompleter
{

    /**
     * Each argument may be null, and a null one is not sent. feedBackCode "1", "2" and "3" select
     * Positive, Neutral and Negative. Any other code keeps the model's default selection, its
     * first item, Positive.
     */
    public SaleCompleter(String orderID, String itemID, String feedBackCode, String feedbackTemplate, String transactionID, String targetUser, Boolean paid, Boolean shipped)
    {
        // The combo box is never shown. It only maps the code to a NamedValue that holds a
        // CommentTypeCodeType.
        JComboBox                   cfeedBackTyp = new JComboBox();
        Object fbTypeList[] =
    	{
    			new org.selvevel.support.NamedValue("Positive",CommentTypeCodeType.POSITIVE),
    			new org.selvevel.support.NamedValue("Neutral",CommentTypeCodeType.NEUTRAL),
    			new org.selvevel.support.NamedValue("Negative",CommentTypeCodeType.NEGATIVE)
    	};
            cfeedBackTyp.setModel(new DefaultComboBoxModel(fbTypeList));
//            set current selected value
            if (feedBackCode != null && feedBackCode.equals("1")) {
                cfeedBackTyp.setSelectedIndex(0);
            }
            if (feedBackCode != null && feedBackCode.equals("2")) {
                cfeedBackTyp.setSelectedIndex(1);
            }
            if (feedBackCode != null && feedBackCode.equals("3")) {
                cfeedBackTyp.setSelectedIndex(2);
            }

            org.selvevel.support.NamedValue selItem = (org.selvevel.support.NamedValue)cfeedBackTyp.getSelectedItem();
            FeedbackInfoType feedbackInfo = new FeedbackInfoType();
            CompleteSaleCall completeSaleCall = new CompleteSaleCall(EbayApiConfig.getApiContext());
            try
            {
            	// Records whether feedback, shipped or paid was set. Order, item and transaction
            	// IDs alone do not cause a call.
            	Boolean completeCall = false;
            	// OrderID
            	if (orderID != null)
            		completeSaleCall.setOrderID(orderID);
            	// ItemID
            	if (itemID != null)
            		completeSaleCall.setItemID(itemID);
                // Set feedback comment text
                if (selItem != null && feedbackTemplate != null)
                {
                    // get registration email template
                    String regProperties = System.getProperty("user.dir") +
                            System.getProperty("file.separator") + "properties" +
                            System.getProperty("file.separator") + "registration.properties";

                    // Two ProfileTemplate passes run in order. The first uses
                    // registration.properties and the text named by feedbackTemplate. The second
                    // uses the profile's ebay.properties and the first pass's result.
                    ProfileTemplate regPropertiesTemplate = new ProfileTemplate(regProperties, feedbackTemplate);
                    String emailBody = regPropertiesTemplate.fillTemplate();
                    // fill in the current profile's ebay properties
                    String ebayProperties = System.getProperty("user.dir") +
                            System.getProperty("file.separator") + "profile" +
                            System.getProperty("file.separator") + ProfileManager.getProfileName() +
                            System.getProperty("file.separator") + "properties" +
                            System.getProperty("file.separator") + "ebay.properties";
                    ProfileTemplate template = new ProfileTemplate(ebayProperties, emailBody);
                    String filledTemplate = template.fillTemplate();
                    System.out.println("Feedback: "+filledTemplate);
                    // check for data binds and format particular replacements
                    feedbackInfo.setCommentText(TemplateFiller.fillTemplate(filledTemplate));
                    // defined targetUser
                    if (targetUser != null)
                        feedbackInfo.setTargetUser(targetUser);
                    // defined feedback type
                    if ((CommentTypeCodeType)selItem.value != null)
                    	feedbackInfo.setCommentType((CommentTypeCodeType)selItem.value);
                    // Feedback is attached only when a template was given, so a feedback code
                    // without a template sends no feedback.
                    completeSaleCall.setFeedbackInfo(feedbackInfo);
                    completeCall = true;
                }
                // Transaction
                if (transactionID != null)
                	completeSaleCall.setTransactionID(transactionID);
                // if it has been shipped - set it.
                if (shipped != null && shipped != false)
                {
                	// Only true flags are sent. false and null both leave the field unset.
                	completeSaleCall.setShipped(shipped);
                	completeCall = true;
                }
                // if it has been paid - set it.
                if (paid != null && paid != false)
                {
                	completeSaleCall.setPaid(paid);
                	completeCall = true;
                }
                // don't submit the call if no work was done
                if (completeCall)
                	completeSaleCall.completeSale();
            }

            catch (Exception ex) {
            	// The same formatting as ExceptionReporter, but each branch reports under its own
            	// fixed code instead of a request ID supplied by the caller.
            	if (ex instanceof SdkSoapException)
                {
                    // get details of SdkSoapException
                    SdkSoapException soapEx = (SdkSoapException)ex;
                    ErrorType errorType = soapEx.getErrorType();
                    String errorMessage = errorType.getShortMessage() + " " +
                            "SdkErrorCode:" + errorType.getErrorCode();
                    // print or report error
                    System.out.println("LASI980M1: " + errorMessage);
                    // Unlike ExceptionReporter, the dialog receives both the built message and the
                    // exception.
                    new org.selvevel.support.ErrorDialog(errorMessage, soapEx, "LASI980M1", 1);
                }
                // Generic ApiException
                else if (ex instanceof ApiException)
                {
                    // get details of ApiException
                    ApiException apiEx = (ApiException)ex;
                    ErrorType[] errorTypes = apiEx.getErrors();
                    String errorMessage = "";
                    for (int i = 0; i < errorTypes.length; i++) {
                        errorMessage += errorTypes[i].getShortMessage()
                                + " ApiErrorCode:" + errorTypes[i].getErrorCode() + System.getProperty("line.separator");
                    }
                    // print or report error
                    System.out.println("LASI108M1: " + errorMessage);
                    new org.selvevel.support.ErrorDialog(errorMessage, apiEx, "LASI108M1", 1);
                }
                else
                {
                    System.err.println(ex);
                    new org.selvevel.support.ErrorDialog(null, ex, "LASI111M1", 1);
                }
            }
    }
}
