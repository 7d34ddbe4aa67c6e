/*
 * Logs a user into the PriPS web service and returns the service's answer string, or null when one
 * of the caught exceptions occurs. login gets a stub from the locator and points it at the
 * configured endpoint, builds a HermesLogin from the credentials and calls pripsUserLogin. Each
 * failure kind is printed and shown in an ErrorDialog under its own code.
 */
package org.selvevel.hermes.label;

import de.evrinia.service.common.exception.ExceptionItem;
import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.PriPS;
import de.evrinia.service.hermes_api.PriPSServiceLocator;
import de.evrinia.service.hermes_api.validate.HermesLogin;

import java.rmi.RemoteException;

import javax.xml.rpc.Stub;

import org.selvevel.hermes.shipping.HermesConfig;
import org.selvevel.support.ErrorDialog;

/**
 * Codebeispiel fuer PriPS: Anmeldung eines Benutzers.
 */
public class HermesLoginCheck {

	private static PriPS service = null;
	private static String endpointUrl = HermesConfig.getPriPsUrl();

	public static void main(String[] args) {
		// Benutzername und Passwort fuer die Anmeldung
	    System.out.println("code: " + login("PRIPS_USER", "PRIPS_PASSWORD"));
	}

	public static String login(String userName, String passWord) {
		String result = null;
		try {
			service = new PriPSServiceLocator().getPriPS();
			if (service != null) {
				// endpointUrl is a static shared by every call: once the stub's default address is
				// read back into it, later calls take the set branch instead.
				if (endpointUrl!=null) {
					// uebergeben / setzen
					((Stub) service)._setProperty("javax.xml.rpc.service.endpoint.address",endpointUrl);
				} else {
					// Property auslesen
					endpointUrl = (String) ((Stub) service)._getProperty("javax.xml.rpc.service.endpoint.address");									
				}
			} 
			
			HermesLogin login = new HermesLogin();
			login.setBenutzername(userName);
			login.setKennwort(passWord);
			result = service.pripsUserLogin(login);
			
		} catch (ServiceException e) {
			e.printStackTrace();
	        ExceptionItem[] exceptionItem = e.getExceptionItems();
	        if (exceptionItem!=null) {
	            String fCode = "";
	            for (int i=0; i<exceptionItem.length; i++) {
	                ExceptionItem eItem=exceptionItem[i];
	                // A separator goes before every item but the first, so the text starts without
	                // an empty line; each item adds three labelled lines.
	                fCode += (i>0 ? System.getProperty("line.separator") : "") +
	                        "Fehlercode: " + eItem.getErrorCode()+System.getProperty("line.separator")+
	                        "Fehlertyp: " + eItem.getErrorType()+System.getProperty("line.separator")+
	                        "Fehlermeldung: " + eItem.getErrorMessage();
	            }
	            // The dialog is shown only when items exist; otherwise only the stack trace is
	            // printed.
	            new ErrorDialog(fCode, null, "GUTPri65M1", 1);
	        }
		} catch (RemoteException e) {
			e.printStackTrace();
			new ErrorDialog(null, e, "GUTPri70M1", 1);
		} catch (javax.xml.rpc.ServiceException e) {
			e.printStackTrace();
			new ErrorDialog(null, e, "GUTPri74M1", 1);
		}
		return result;
	}

}
