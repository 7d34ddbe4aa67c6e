/*
 * Turns an SDK exception into a console line and an error dialog, both tagged with the caller's
 * request ID. A SdkSoapException is checked first and reports its single error's short message and
 * code. An ApiException reports one line per error it carries. Any other exception is printed to
 * standard error and passed to the dialog as it is.
 */
package org.selvevel.sales;

import com.ebay.sdk.ApiException;
import com.ebay.sdk.SdkSoapException;
import com.ebay.soap.eBLBaseComponents.ErrorType;

public class ExceptionReporter
{
    /**
     * All the work happens in the constructor, and the object keeps no state, so creating it is
     * the whole call.
     */
    public ExceptionReporter(Exception sdkExc, String RequestID)
    {
            if (sdkExc instanceof SdkSoapException)
            {
                // get details of SdkSoapException
                SdkSoapException soapEx = (SdkSoapException)sdkExc;
                ErrorType errorType = soapEx.getErrorType();
                // The message has the form "<short message> SdkErrorCode:<code>".
                String errorMessage = errorType.getShortMessage() + " " +
                        "SdkErrorCode:" + errorType.getErrorCode();
                // print or report error
                System.out.println(RequestID + ": " + errorMessage);
                if (soapEx == null || soapEx.equals("")) {
                    new org.selvevel.support.ErrorDialog(errorMessage,null, RequestID, 1);
                }
                else
                    new org.selvevel.support.ErrorDialog(null, soapEx, RequestID, 1);
            }
            // Generic ApiException
            else if (sdkExc instanceof ApiException)
            {
                // get details of ApiException
                ApiException apiEx = (ApiException)sdkExc;
                // Each error adds "<short message> ApiErrorCode:<code>" plus a line separator, so
                // two errors give two lines. An empty array leaves the message empty.
                ErrorType[] errorTypes = apiEx.getErrors();
                String errorMessage = "";
                for (int i = 0; i < errorTypes.length; i++) {
                    errorMessage += errorTypes[i].getShortMessage()
                            + " ApiErrorCode:" + errorTypes[i].getErrorCode() + System.getProperty("line.separator");
                }
                // print or report error
                System.out.println(RequestID + ": " + errorMessage);
                if (apiEx == null || apiEx.equals("")) {
                    new org.selvevel.support.ErrorDialog(errorMessage, null, RequestID, 1);
                }
                else
                    new org.selvevel.support.ErrorDialog(null, apiEx, RequestID, 1);
            }
            else
            {
                System.err.println(sdkExc);
                new org.selvevel.support.ErrorDialog(null, sdkExc, RequestID, 1);
            }
    }
}
