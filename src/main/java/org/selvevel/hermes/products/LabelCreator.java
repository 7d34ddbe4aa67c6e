/*
 * Orders one shipping label from the ProPS web service and stores the returned PDF locally.
 * createLabel gets a stub from the service locator and points it at the configured endpoint. It
 * builds a receiver Address and a PropsOrder from some of its parameters, calls
 * propsOrderSaveAndPrintLabelPdf, and writes the PDF bytes to a file named after the returned
 * order number. Each checked failure is caught and reported through ErrorDialog, so the caller
 * sees only the boolean result.
 */
package org.selvevel.hermes.products;

import de.evrinia.service.common.exception.ExceptionItem;
import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.ProPS;
import de.evrinia.service.hermes_api.ProPSServiceLocator;
import de.evrinia.service.hermes_api.common.Address;
import de.evrinia.service.hermes_api.prips.OrderRequest;
import de.evrinia.service.hermes_api.props.PropsOrder;
import de.evrinia.service.hermes_api.props.ShippingLabelPdf;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Calendar;

import javax.xml.rpc.Stub;

import org.selvevel.hermes.shipping.HermesConfig;
import org.selvevel.support.Messages;
import org.selvevel.support.ErrorDialog;

public class LabelCreator
{
	/**
	 * Static, so it is shared by all instances and holds the stub from the latest call.
	 */
	private static ProPS proPsService = null;
	/**
	 * Read once at class load from HermesConfig. When it is null, the first call stores the stub's
	 * default address here, and later calls then set that address explicitly.
	 */
	private static String endpointUrl = HermesConfig.getProPsUrl();

	/**
	 * Orders a shipping label at the ProPS service, saves the returned PDF
	 * into the directory given by url and opens it if requested.
	 *
	 * @return true if the label PDF was saved
	 */
    public boolean createLabel(final String recipientParam,
	         				   final Calendar shippingDateParam,
	         				   final String productNoParam,
	         				   final boolean insuredParam,
	         				   final int amountCashOnDeliveryEurocentParam,
	         				   final boolean serviceStanddardParam,
	         				   final String reducedWeightParam,
	         				   final boolean orderNoParam,
	         				   final boolean withTypeDeliveryParam,
	         				   final String printerTypeParam,
	         				   final String orderNoExtParam,
	         				   final String senderParam,
	         				   final String deliveryInstructionParam,
	         				   final String additionalParcelInfoParam,
	         				   final String deliveryDaysHandlingParam,
	         				   final String contentTypeParam,
	         				   final String orderDateParam,
	         				   final String labelFormatParam,
	         				   final String barcodeMappingParam,
	         				   final String customTextParam,
	         				   final String customCommentParam,
	         				   final String labelfilenameParam,
	    			           final String prename,
	    			           final String surname,
	    			           final String addr1,
	    			           final String street,
	    			           final String number,
	    			           final String zip,
	    			           final String city,
	    			           final String countryCode,
	    			           final String countryPhoneCode,
	    			           final String phone,
	    			           final String email,
	    			           final int weightKg,
	    			           final String country,
	    			           final int quantity,
	    			           final String upWindows,
	    			           final String options,
	    			           final String url,
	    			           final int printFormat) {

    	// Becomes true only after the PDF has been written. A failed or skipped open afterwards
    	// still returns true, and any earlier failure returns false.
    	boolean created = false;
    	
        try
        {
            // getting the service and setting the online system url
            proPsService = new ProPSServiceLocator().getProPS();
            // if a service was found...
            if (proPsService != null)
            {
                // and an other url is configured save the services default system url ...
                if (endpointUrl != null)
                {
                    ((Stub) proPsService)._setProperty( 	   
               		    Stub.ENDPOINT_ADDRESS_PROPERTY,
               		    endpointUrl);
                }
                else
                {
                	endpointUrl = (String) ((Stub) proPsService)._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY);
                }
            }
            // preparing the request for the paket scheine
            OrderRequest request = null;
            request = new OrderRequest();
            // creating the receiver data for the paket scheine
			Address receiver = new Address();
			// Each receiver field is copied unchanged from the matching address parameter, with no
			// trimming or null checks.
			receiver.setFirstname(prename);
			receiver.setLastname(surname);
			receiver.setAddressAdd(addr1);
			receiver.setStreet(street);
			receiver.setHouseNumber(number);
			receiver.setPostcode(zip);
			receiver.setCity(city);
			receiver.setCountryCode(countryCode);
			receiver.setTelephonePrefix(countryPhoneCode);
			receiver.setTelephoneNumber(phone);
			receiver.setEmail(email);
			// PropsOrder holding all data for the paket scheine
            PropsOrder myOrder = new PropsOrder();
            // No order number is sent; the number used in the file name is the one read back from
            // the response.
            myOrder.setOrderNo(null);
            myOrder.setReceiver(receiver);
            
            myOrder.setIncludeCashOnDelivery(insuredParam);
            myOrder.setAmountCashOnDeliveryEurocent(amountCashOnDeliveryEurocentParam);
            // ANY, like null, leaves the parcel class unset; any other value is passed through as
            // the parcel class.
            if (productNoParam != null && !productNoParam.equals("ANY"))
            	myOrder.setParcelClass(productNoParam);
            myOrder.setClientReferenceNumber(printerTypeParam);
            // creating the paket scheine
            ShippingLabelPdf shippingLabelPDF = proPsService.propsOrderSaveAndPrintLabelPdf(myOrder, (short)printFormat);
			String backingOrdernumber = shippingLabelPDF.getOrderNo();
			System.out.println("Auftragsnummer: " + backingOrdernumber);
			/* save the label as pdf file */
			String localPdfLabelFileName = url + System.getProperty("file.separator") + backingOrdernumber + "_" + labelfilenameParam + ".pdf";
			// For url /data/labels, order number 123 and labelfilenameParam A, the file is
			// /data/labels/123_A.pdf where the separator is /. An existing file of that name is
			// replaced.
			FileOutputStream out = new FileOutputStream(localPdfLabelFileName);
			// The finally block closes the stream even when write fails; that error then reaches
			// the IOException handler below.
			try {
				out.write(shippingLabelPDF.getPdfData());
			} finally {
				out.close();
			}
			System.out.println("Paketschein steht unter: " + localPdfLabelFileName);
			// true as indicator that the process creating the label was successful
			created = true;
			/* open up the label if requested */
			if ((upWindows.equals("SAVE_OPEN_AS_PDF") || upWindows.equals("OPEN_AS_PDF")) && Desktop.isDesktopSupported())
			{
				// Opening is tried only for the two open modes and only where Desktop is
				// supported. Its IOException is handled here, so it is reported without leaving
				// the try block and the method still returns true.
				try
				{
					File fl = new File(localPdfLabelFileName);
					Desktop.getDesktop().open(fl);
				}
				catch (IOException e)
				{
					new ErrorDialog(null, e, "OPLPro155M1", 1);
				}
			}
        } catch (ServiceException ex)
        {
            // standard service exception

            ExceptionItem[] ei = ex.getExceptionItems();
            // Each ExceptionItem adds its code, type and message on separate lines to one text
            // shown in a single dialog; with no items, the exception itself is passed instead.
            if (ei != null)
            {
            	String msg = "";
            	for (int i = 0; i < ei.length; i++) {
        			ExceptionItem exceptionItem = ei[i];
        			msg += System.getProperty("line.separator") + 
        				   Messages.getMessage("HermesApi.ErrorCode") + exceptionItem.getErrorCode() + 
        				   System.getProperty("line.separator") + 
        				   Messages.getMessage("HermesApi.ErrorType") + exceptionItem.getErrorType() + 
        				   System.getProperty("line.separator") + 
        				   Messages.getMessage("HermesApi.ErrorMessage") + exceptionItem.getErrorMessage() + 
        				   System.getProperty("line.separator");
        		}
            	new ErrorDialog(msg, null, "OPLPro173M1", 1);
            	// Returning here skips the stack trace printed in the no-item branch.
            	return created;
            }
            else
            {
            	new ErrorDialog(null, ex, "OPLPro173M1", 1);
            	ex.printStackTrace();
            }
        } catch (RemoteException ex)
        {
        	// Remote call failures are reported with their own dialog code and printed.
        	new ErrorDialog(null, ex, "OPLPro178M1", 1);
            ex.printStackTrace();
        } catch (javax.xml.rpc.ServiceException ex)
        {
        	// This is a different type from the ServiceException caught above, which is imported
        	// from the service's exception package.
        	new ErrorDialog(null, ex, "OPLPro181M1", 1);
            ex.printStackTrace();
        } catch (FileNotFoundException e) {
        	// This handler must come before the IOException handler, because FileNotFoundException
        	// is a subclass and Java rejects a catch block that an earlier one already covers. It
        	// handles failures to create or open the output file.
        	new ErrorDialog(null, e, "OPLPro183M1", 1);
            e.printStackTrace();
		} catch (IOException e) {
			new ErrorDialog(null, e, "OPLPro186M1", 1);
			e.printStackTrace();
		}
        // Reached after success or after any handled failure; the result is false unless the PDF
        // write completed.
        return created;
    }

    /**
     * Empty entry point; running the class does nothing.
     */
    public static void main(String[] args)
    {
    }
}
