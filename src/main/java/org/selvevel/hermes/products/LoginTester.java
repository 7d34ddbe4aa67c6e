package org.selvevel.hermes.products;

import de.evrinia.service.common.exception.ExceptionItem;
import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.ProPS;
import de.evrinia.service.hermes_api.ProPSServiceLocator;
import de.evrinia.service.hermes_api.validate.HermesLogin;

import java.rmi.RemoteException;

import javax.xml.rpc.Stub;

import org.selvevel.hermes.shipping.HermesConfig;
import org.selvevel.support.Messages;
import org.selvevel.support.ErrorDialog;

/**
 * Logs in to the ProPS service and keeps the returned session code.
 */
public class LoginTester
{
	private static ProPS proPsService = null;
	private static String endpointUrl = HermesConfig.getProPsUrl();
	/**
	 * Overwritten by every login, with null after a failed one.
	 */
	private static String sessionCode;
	
	
	/**
	 * Prints the session code, or null, for the credentials given here.
	 */
	public static void main(String[] args)
	{
		// for testing purpose
		System.out.println("code: " + LoginTester.login("YOUR_USERNAME", "YOUR_PASSWORD"));
	}
	
	/**
	 * Login to the service on the ProPs system
	 * @param username is the server username
	 * @param password is the server password
	 * @return the session code upon successful login
	 */
	public static String login(final String username, final String password)
	{
		String result = null;
		sessionCode = LoginTester.userLogin(username, password);
		result = sessionCode;
		return result;
	}

	/**
	 * Methode um den Anwender einzuloggen
	 */
	protected static String userLogin(String userName, String kennwort)
	{
		// Every failure returns null; the cause appears only in a dialog or a stack trace.
		String result = null;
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
                	// With no configured URL, the stub's default address is kept for later calls.
                	endpointUrl = (String) ((Stub) proPsService)._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY);
                }
            }
			// logging in to the ProPs system
			HermesLogin login = new HermesLogin();
			login.setBenutzername(userName);
			login.setKennwort(kennwort);
			result = proPsService.propsUserLogin(login);
		} catch (ServiceException e)
		{
			// exception nach diesem format auswerten
			e.printStackTrace();
			String msg = "";
			ExceptionItem[] ei = e.getExceptionItems();
			// A dialog appears only when the exception carries items; otherwise only the stack
			// trace is printed.
			if (ei != null)
            {
				for (int i = 0; i < ei.length; i++)
				{
					ExceptionItem exceptionItem = ei[i];
					msg += System.getProperty("line.separator") + 
						   Messages.getMessage("HermesApi.ErrorCode") + exceptionItem.getErrorCode() + 
						   System.getProperty("line.separator") + 
						   Messages.getMessage("HermesApi.ErrorType") + exceptionItem.getErrorType() + 
						   System.getProperty("line.separator") + 
						   Messages.getMessage("HermesApi.ErrorMessage") + exceptionItem.getErrorMessage();
				}
            	new ErrorDialog(msg, null, "GUTPro65M1", 1);
            }
			result = null;
		} catch (RemoteException e)
		{
			e.printStackTrace();
			new ErrorDialog(null, e, "GUTPro70M1", 1);
			result = null;
		} catch (javax.xml.rpc.ServiceException e)
		{
			e.printStackTrace();
			new ErrorDialog(null, e, "GUTPro74M1", 1);
			result = null;
		}

		return result;
	}
}
