package org.selvevel.hermes.label;

import de.evrinia.service.common.exception.ExceptionItem;
import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.PriPS;
import de.evrinia.service.hermes_api.PriPSServiceLocator;

import java.rmi.RemoteException;

import javax.swing.JOptionPane;
import javax.xml.rpc.Stub;

import org.selvevel.hermes.shipping.HermesConfig;
import org.selvevel.support.Messages;
import org.selvevel.support.ErrorDialog;

/**
 * Codebeispiel fuer PriPS
 * 
 * Beispielklasse, die das Abfragen der Verfuegbarkeit des C2C-Paketdienstes
 * demonstriert.
 */
public class AvailabilityChecker {

    /**
     * Replaced on every checkAvailability call.
     */
    private static PriPS service = null;
    /**
     * Read once at class load. If it is null, the first call stores the stub's default address
     * here.
     */
    private static String endpointUrl = HermesConfig.getPriPsUrl();

    /**
     * Main program.
     * 
     * @param args the args
     */
    public static void main(String[] args) {
	// call check availability method.
	checkAvailability();
    }

    /**
     * <p>
     * Ruft die technische Verfuegbarkeit des Paketdienstes ab und zeigt sie
     * in einem Dialog an.
     * </p>
     */
    public static void checkAvailability() {
	// Shows a Swing dialog, so a display is required. In a headless JVM the dialog call throws
	// HeadlessException, which is not caught here.
	try {
	    service = new PriPSServiceLocator().getPriPS();
	    if (service != null) {
		if (endpointUrl != null) {
		    // uebergeben / setzen
		    ((Stub) service)._setProperty(
			    "javax.xml.rpc.service.endpoint.address",
			    endpointUrl);
		} else {
		    // Property auslesen
		    endpointUrl = (String) ((Stub) service)
			    ._getProperty("javax.xml.rpc.service.endpoint.address");
		}
	    }
	    // Verfuegbarkeit aufrufen
	    String availability = service.pripsCheckAvailability();
	    // The service answer is appended unchanged after a localized prefix.
	    String msg = Messages.getMessage("HermesApi.CheckC2CServiceAvailability")
		    + availability;
	    System.out.println(msg);
	    JOptionPane.showMessageDialog(null,
		    msg,
		    Messages.getMessage("HermesApi.CheckC2CParcelServiceAvailability"),
		    JOptionPane.INFORMATION_MESSAGE);

	} catch (ServiceException e) {
	    // Each item adds three lines with localized labels. Without items, the exception itself
	    // is shown.
	    ExceptionItem[] exceptionItem = e.getExceptionItems();
	    if (exceptionItem != null) {
		String fCode = ""; //$NON-NLS-1$
		for (int i = 0; i < exceptionItem.length; i++) {
		    ExceptionItem eItem = exceptionItem[i];
		    fCode = fCode + System.getProperty("line.separator") //$NON-NLS-1$
			    + Messages.getMessage("HermesApi.ErrorCode") //$NON-NLS-1$
			    + eItem.getErrorCode()
			    + System.getProperty("line.separator") //$NON-NLS-1$
			    + Messages.getMessage("HermesApi.ErrorType") //$NON-NLS-1$
			    + eItem.getErrorType()
			    + System.getProperty("line.separator") //$NON-NLS-1$
			    + Messages.getMessage("HermesApi.ErrorMessage") //$NON-NLS-1$
			    + eItem.getErrorMessage()
			    + System.getProperty("line.separator"); //$NON-NLS-1$
		}
		new ErrorDialog(
			fCode, null, "CAPri62M1", 1);
	    } else {
		new ErrorDialog(null, e, "CAPri62M1", 1);
	    }
	} catch (RemoteException e) {
	    // Connection and locator failures are printed to the console and shown in an error
	    // dialog.
	    e.printStackTrace();
	    JOptionPane.showMessageDialog(null,
		    e.toString(),
		    Messages.getMessage("HermesApi.CheckC2CParcelServiceAvailability"),
		    JOptionPane.ERROR_MESSAGE);
	} catch (javax.xml.rpc.ServiceException e) {
	    e.printStackTrace();
	    JOptionPane.showMessageDialog(null,
		    e.toString(),
		    Messages.getMessage("HermesApi.CheckC2CParcelServiceAvailability"),
		    JOptionPane.ERROR_MESSAGE);
	}
    }
}
