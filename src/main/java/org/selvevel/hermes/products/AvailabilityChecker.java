package org.selvevel.hermes.products;

import de.evrinia.service.common.exception.ExceptionItem;
import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.ProPS;
import de.evrinia.service.hermes_api.ProPSServiceLocator;

import java.rmi.RemoteException;

import javax.swing.JOptionPane;
import javax.xml.rpc.Stub;

import org.selvevel.hermes.shipping.HermesConfig;
import org.selvevel.support.Messages;
import org.selvevel.support.ErrorDialog;

/**
 * Checks the availability of the Hermes API
 *
 */

public class AvailabilityChecker
{
	/**
	 * Replaced on every check; a configured endpoint URL is applied, otherwise the stub's default
	 * is remembered for later calls.
	 */
	private static ProPS proPsService = null;
	private static String endpointUrl = HermesConfig.getProPsUrl();

	/**
	 * Queries the ProPS availability and shows the result in a dialog.
	 */
	public static void checkAvailability() {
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

			// The service's answer is appended to the localized prefix and shown both on standard
			// output and in an information dialog.
			String ergebnis = proPsService.propsCheckAvailability();
			String msg = Messages.getMessage("HermesApi.CheckB2CServiceAvailability");

			msg += ergebnis;
			System.out.println(msg);
        	JOptionPane.showMessageDialog(null, msg, Messages.getMessage("HermesApi.CheckB2CParcelServiceAvailability"), JOptionPane.INFORMATION_MESSAGE);
		
		} catch (ServiceException e)
		{
			// exception nach diesem format auswerten
			ExceptionItem[] ei = e.getExceptionItems();
			// Items become code, type and message lines shown in one error dialog; without items
			// the exception itself is shown.
			if (ei != null)
        {
        	String msg = "";
        	for (int i = 0; i < ei.length; i++)
        	{
        		ExceptionItem exceptionItem = ei[i];
				msg += System.getProperty("line.separator") + 
					   Messages.getMessage("HermesApi.ErrorCode") + exceptionItem.getErrorCode() + 
					   System.getProperty("line.separator") + 
					   Messages.getMessage("HermesApi.ErrorType") + exceptionItem.getErrorType() + 
					   System.getProperty("line.separator") + 
					   Messages.getMessage("HermesApi.ErrorMessage") + exceptionItem.getErrorMessage() + 
					   System.getProperty("line.separator");
        	}
        	new ErrorDialog(msg, null, "CAPro62M1", 1);
        	return;
        }
			new ErrorDialog(null, e, "CAPro62M1", 1);
		} catch (RemoteException e)
		{
			// Transport and lookup errors are printed and shown in an error dialog.
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), Messages.getMessage("HermesApi.CheckB2CParcelServiceAvailability"), JOptionPane.ERROR_MESSAGE);
		} catch (javax.xml.rpc.ServiceException e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), Messages.getMessage("HermesApi.CheckB2CParcelServiceAvailability"), JOptionPane.ERROR_MESSAGE);
		}
	}
	

	public static void main(String[] args)
	{
		AvailabilityChecker.checkAvailability();
	}

}
