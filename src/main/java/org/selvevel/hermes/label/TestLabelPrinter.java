/*
 * Places one fixed test order through pripsOrderPrintLabelPdf and saves the returned label as a
 * PDF. main gets a stub from the locator, sets or reads its endpoint address, then fills a
 * Shipper, a Receiver and OrderDetails into an OrderRequest and sends it. From the
 * ShippingLabelPdf answer it prints the order number and each shipping id, then writes the PDF
 * bytes to a fixed file. Every failure is only written to the console; nothing is returned or
 * shown in a dialog.
 */
package org.selvevel.hermes.label;

import de.evrinia.service.common.exception.ExceptionItem;
import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.PriPS;
import de.evrinia.service.hermes_api.PriPSServiceLocator;
import de.evrinia.service.hermes_api.prips.OrderDetails;
import de.evrinia.service.hermes_api.prips.OrderRequest;
import de.evrinia.service.hermes_api.prips.Receiver;
import de.evrinia.service.hermes_api.prips.Shipper;
import de.evrinia.service.hermes_api.prips.ShippingLabelPdf;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;

import javax.xml.rpc.Stub;

import org.selvevel.hermes.shipping.HermesConfig;

/**
 * Codebeispiel fuer PriPS
 * 
 * Beispielklasse, die das Anlegen eines Testauftrags ueber die Dienstmethode
 * "pripsOrderPrintLabelPdf" demonstriert: Absender vom Typ PRIVATE, 1 Paket
 * der Klasse S.
 * 
 * Die Klasse erzeugt eine PDF-Datei c:/paketschein.pdf und gibt die
 * Auftragsnummer und die Barcodes aus.
 */
public class TestLabelPrinter {

	private static PriPS service = null;
	private static String endpointUrl = HermesConfig.getPriPsUrl();

	public static void main(String[] args) {

		try {
			service = new PriPSServiceLocator().getPriPS();
			if (service != null) {
				// A configured URL is set on the stub; without one, the stub's own address is
				// stored in the static field.
				if (endpointUrl!=null) {
					// uebergeben / setzen
					((Stub) service)._setProperty("javax.xml.rpc.service.endpoint.address",endpointUrl);
				} else {
					// Property auslesen
					endpointUrl = (String) ((Stub) service)._getProperty("javax.xml.rpc.service.endpoint.address");									
				}
			} 
			
			// Den Auftragsobjekt erzeugen
			OrderRequest orderRequest = new OrderRequest();

			// Absenderobjekt anlegen
			Shipper shipper = new Shipper();
			// Only the fields the test needs are set; first name, address addition, phone and
			// email stay unset.
			shipper.setShipperType("PRIVATE");
			shipper.setLastname("TestAbsender");
			shipper.setStreet("Essener Strasse");
			shipper.setHouseNumber("89");
			shipper.setPostcode("22419");
			shipper.setCity("Hamburg");
			shipper.setCountryCode("DEU");

			// Absender hinzufuegen
			orderRequest.setShipper(shipper);

			// Empfaengerobjekt anlegen
			Receiver receiver = new Receiver();
			receiver.setLastname("TestEmpfänger");
			receiver.setStreet("Essener Strasse");
			receiver.setHouseNumber("4");
			receiver.setPostcode("22419");
			receiver.setCity("Hamburg");
			receiver.setCountryCode("DEU");

			// Empfaenger hinzufuegen
			orderRequest.setReceiver(receiver);

			// DEFINITIONEN FUER DEN AUFTRAG

			// Auftragsdetails erzeugen
			OrderDetails orderDetails = new OrderDetails();
			// Einverstaendnis mit der Haftungsgrenze
			orderDetails.setAcceptanceLiabilityLimit("YES");
			// Einverstaendnis mit den AGB
			orderDetails.setAcceptanceTermsAndConditions("YES");
			// The order declares one parcel, and the class is given as a one-element array to
			// match that count.
			orderDetails.setHandOverMode("PS");
			orderDetails.setNumberOfParcels(new Integer(1));
			orderDetails.setParcelClass(new String[] { "S" });

			// Auftragsdetails hinzufuegen
			orderRequest.setOrderDetails(orderDetails);

			// Paketschein anfordern
			ShippingLabelPdf shippingLabelPdf = service.pripsOrderPrintLabelPdf(orderRequest);

			// Auftragsnummer ausgeben
			System.out.println("Auftragsnummer: " + shippingLabelPdf.getOrderNo());
			// The ids are printed as barcodes; the null check skips printing when the answer
			// carries none.
			String[] shippingIds = shippingLabelPdf.getShippingId();
			if (shippingIds!=null) {
				for (int i=0; i<shippingIds.length; i++) {
					System.out.println("Barcode: " + shippingIds[i]);
				}
			}

			// PDF in Datei schreiben
			String fileName = "c:/paketschein.pdf";
			// The path is fixed, so each run overwrites the label of the previous run.
			FileOutputStream fos = new FileOutputStream(fileName);
			fos.write(shippingLabelPdf.getPdfData());
			fos.close();
			System.out.println("Paketschein steht unter " + fileName);

		} catch (ServiceException e) {
			// Each item prints three console lines; an exception without items prints nothing at
			// all.
			ExceptionItem[] exceptionItem = e.getExceptionItems();
			if (exceptionItem!=null) {
				for (int i=0; i<exceptionItem.length; i++) {
					ExceptionItem eItem=exceptionItem[i];
					System.out.println("Fehlercode: " + eItem.getErrorCode());
					System.out.println("Fehlertyp: " + eItem.getErrorType());
					System.out.println("Fehlermeldung: " + eItem.getErrorMessage());
				}
			}
		} catch (RemoteException e) {
			// Connection and locator failures leave no file written, since they are thrown before
			// the PDF step.
			e.printStackTrace();
		} catch (javax.xml.rpc.ServiceException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
