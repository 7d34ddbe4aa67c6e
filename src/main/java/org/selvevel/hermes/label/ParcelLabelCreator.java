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

/**
 * Legt ueber die Dienstmethode "pripsOrderPrintLabelPdf" einen Auftrag an.
 * 
 * Alle notwendigen Parameter werden uebergeben und mittels Setter-Methoden
 * in ein Objekt des Typs "OrderRequest" eingetragen.
 * 
 * Die Klasse erzeugt eine PDF-Datei und gibt den Speicherort und
 * Dateinamen aus.
 */
public class ParcelLabelCreator {

    /**
     * Shared by all instances and replaced on every createLabel call, so concurrent calls
     * overwrite each other's stub.
     */
    private static PriPS service = null;
    /**
     * Read once when the class loads. If the config yields null, the first call stores the stub's
     * default address here, and later calls then set that address explicitly.
     */
    private static String endpointUrl = HermesConfig.getPriPsUrl();

    public static void main(String[] args) {
    }

    /**
     * Createlabel.
     * 
     * @param handOverMode
     *            the hand over mode
     * @param collectionDesiredDate
     *            the collection desired date
     * @param parcelClass
     *            the parcel class
     * @param declareValue
     *            not used
     * @param value
     *            not used
     * @param bulkgoods
     *            whether the parcel is bulk goods
     * @param shipperType
     *            the shipper type
     * @param acceptanceLiabilityLimit
     *            the acceptance liability limit
     * @param acceptanceTermsAndConditions
     *            the acceptance terms and conditions
     * @param shipperTitle
     *            not used
     * @param shipperFirstname
     *            the shipper firstname
     * @param shipperLastname
     *            the shipper lastname
     * @param shipperAddressAdd
     *            the shipper address add
     * @param shipperStreet
     *            the shipper street
     * @param shipperHouseNumber
     *            the shipper house number
     * @param shipperPostcode
     *            the shipper postcode
     * @param shipperCity
     *            the shipper city
     * @param shipperCountryCode
     *            the shipper country code
     * @param shipperTelephonePrefix
     *            the shipper telephone prefix
     * @param shipperTelephoneNumber
     *            the shipper telephone number
     * @param shipperEmail
     *            the shipper email
     * @param shippingid
     *            the shipping id, part of the PDF file name
     * @param receiverFirstname
     *            the receiver firstname
     * @param receiverLastname
     *            the receiver lastname
     * @param receiverAddressAdd
     *            the receiver address add
     * @param receiverStreet
     *            the receiver street
     * @param receiverHouseNumber
     *            the receiver house number
     * @param receiverPostcode
     *            the receiver postcode
     * @param receiverCity
     *            the receiver city
     * @param receiverCountryCode
     *            the receiver country code
     * @param receiverTelephonePrefix
     *            the receiver telephone prefix
     * @param receiverTelephoneNumber
     *            the receiver telephone number
     * @param receiverEmail
     *            the receiver email
     * @param paketShopId
     *            the paket shop id
     * @param paketShopNativeId
     *            not used
     * @param cashOnDeliveryAmount
     *            not used
     * @param action
     *            "SAVE_OPEN_AS_PDF" or "OPEN_AS_PDF" opens the PDF file
     * @param saveLabelPath
     *            not used
     * @param labelPath
     *            the directory of the PDF file
     * 
     * @return true, if successful
     */
    public boolean createLabel(String handOverMode,
	    Calendar collectionDesiredDate, String parcelClass,
	    boolean declareValue, int value, boolean bulkgoods,
	    String shipperType, boolean acceptanceLiabilityLimit,
	    boolean acceptanceTermsAndConditions, String shipperTitle,
	    String shipperFirstname, String shipperLastname,
	    String shipperAddressAdd, String shipperStreet,
	    String shipperHouseNumber, String shipperPostcode,
	    String shipperCity, String shipperCountryCode,
	    String shipperTelephonePrefix, String shipperTelephoneNumber,
	    String shipperEmail, String shippingid,
	    String receiverFirstname, String receiverLastname,
	    String receiverAddressAdd, String receiverStreet,
	    String receiverHouseNumber, String receiverPostcode,
	    String receiverCity, String receiverCountryCode,
	    String receiverTelephonePrefix, String receiverTelephoneNumber,
	    String receiverEmail, int paketShopId, String paketShopNativeId,
	    int cashOnDeliveryAmount, String action, String saveLabelPath, String labelPath) {

	boolean result = false;
	try {
	    // A fresh stub is fetched on each call, so the endpoint has to be applied again every
	    // time.
	    service = new PriPSServiceLocator().getPriPS();
	    if (service != null) {
		if (endpointUrl != null) {
		    ((Stub) service)._setProperty(
			    "javax.xml.rpc.service.endpoint.address",
			    endpointUrl);
		} else {
		    // Caches the stub's own address so that later calls take the setter branch above.
		    endpointUrl = (String) ((Stub) service)
			    ._getProperty("javax.xml.rpc.service.endpoint.address");
		}
	    }

	    // Einen Absender erzeugen
	    Shipper shipper = new Shipper();
		shipper.setShipperType(shipperType);
	    shipper.setFirstname(shipperFirstname);
	    shipper.setLastname(shipperLastname);
	    shipper.setAddressAdd(shipperAddressAdd);
	    shipper.setStreet(shipperStreet);
	    shipper.setHouseNumber(shipperHouseNumber);
	    shipper.setPostcode(shipperPostcode);
	    shipper.setCity(shipperCity);
	    shipper.setCountryCode(shipperCountryCode);
	    shipper.setTelephonePrefix(shipperTelephonePrefix);
	    shipper.setTelephoneNumber(shipperTelephoneNumber);
	    shipper.setEmail(shipperEmail);

	    // Einen Empfaenger erzeugen
	    Receiver receiver = new Receiver();
	    receiver.setFirstname(receiverFirstname);
	    receiver.setLastname(receiverLastname);
	    receiver.setAddressAdd(receiverAddressAdd);
	    receiver.setStreet(receiverStreet);
	    receiver.setHouseNumber(receiverHouseNumber);
	    receiver.setPostcode(receiverPostcode);
	    receiver.setCity(receiverCity);
	    receiver.setCountryCode(receiverCountryCode);
	    receiver.setTelephonePrefix(receiverTelephonePrefix);
	    receiver.setTelephoneNumber(receiverTelephoneNumber);
	    receiver.setEmail(receiverEmail);
	    receiver.setPaketShopId(paketShopId);

	    // Einen Auftrag erzeugen
	    OrderRequest orderRequest = new OrderRequest();
	    // Absender hinzufuegen
	    orderRequest.setShipper(shipper);
	    // Empfaenger hinzufuegen
	    orderRequest.setReceiver(receiver);

	    // DEFINITIONEN FUER DEN AUFTRAG

	    // Auftragsdetails erzeugen
	    OrderDetails orderDetails = new OrderDetails();
	    // Einverstaendnis mit der Haftungsgrenze
	    if (acceptanceLiabilityLimit) {
	    	// The service takes the flag as the string YES or NO, not as a boolean.
	    	orderDetails.setAcceptanceLiabilityLimit("YES");
	    } else {
	    	orderDetails.setAcceptanceLiabilityLimit("NO");
	    }
	    // Einverstaendnis mit den AGB
	    if (acceptanceTermsAndConditions) {
	    	orderDetails.setAcceptanceTermsAndConditions("YES");
	    } else {
	    	orderDetails.setAcceptanceTermsAndConditions("NO");
	    }
	    orderDetails.setHandOverMode(handOverMode);
	    // The order always holds exactly one parcel, so the bulk goods and parcel class arrays
	    // below each carry one element for that parcel.
	    orderDetails.setCollectionDesiredDate(collectionDesiredDate);
	    // Anzahl der Pakete
	    orderDetails.setNumberOfParcels(new Integer(1));
	    // Sperrgut
	    orderDetails.setBulkgoods(new boolean[] {bulkgoods});
	    // Paketklasse
	    orderDetails.setParcelClass(new String[] {parcelClass});

	    // Auftragsdetails hinzufuegen
	    orderRequest.setOrderDetails(orderDetails);

	    // Paketschein anfordern
	    ShippingLabelPdf shippingLabelPdf = service
		    .pripsOrderPrintLabelPdf(orderRequest);

	    // Auftragsnummer ausgeben
	    String newOrderNo = shippingLabelPdf.getOrderNo();
	    // The order number goes into the file name below, so it has to be read before the PDF is
	    // written.
	    System.out.println("Auftragsnummer: " + newOrderNo);

	    // PDF in Datei schreiben
	    String fileName = labelPath	+ System.getProperty("file.separator")
			+ newOrderNo + "_" + shippingid + ".pdf";
	    // Builds labelPath + separator + orderNo_shippingid.pdf, for example "labels", "123" and
	    // "A1" give "labels/123_A1.pdf" on Unix. A null shippingid becomes the text "null". An
	    // existing file of that name is overwritten.
	    FileOutputStream fos = new FileOutputStream(fileName);
	    try {
		// The whole label arrives as one byte array and is written in a single call.
		fos.write(shippingLabelPdf.getPdfData());
	    } finally {
		fos.close();
	    }
	    System.out.println("Paketschein steht unter: " + fileName);

	    // Success is fixed once the file is written. A viewer that cannot be opened afterwards is
	    // reported but does not change the return value.
	    result = true;

	    // action must not be null: a NullPointerException here is not caught by any handler below.
	    // Any other value only saves the file.
	    if (action.equals("SAVE_OPEN_AS_PDF")
		    || action.equals("OPEN_AS_PDF")) {
		// PDF oeffnen, sofern das auf dem System moeglich ist:
		if (Desktop.isDesktopSupported()) {
		    // Open failures are only reported, so the saved file and the true result stay in
		    // place.
		    try {
			File myFile = new File(fileName);
			Desktop.getDesktop().open(myFile);
		    } catch (IOException ex) {
			// Fehler melden, wenn die PDF-Datei nicht geoeffnet
			// werden kann
			new ErrorDialog(null, ex, "OPLPri179M1", 1);
		    }
		}
	    }

	} catch (ServiceException e) {
	    // Each service error item adds three lines (code, type, message) with localized labels, so
	    // several items form one report.
	    ExceptionItem[] exceptionItem = e.getExceptionItems();
	    if (exceptionItem != null) {
		String fCode = "";
		for (int i = 0; i < exceptionItem.length; i++) {
		    ExceptionItem eItem = exceptionItem[i];
		    fCode = fCode
			    + System.getProperty("line.separator")
			    + Messages.getMessage("HermesApi.ErrorCode")
			    + eItem.getErrorCode()
			    + System.getProperty("line.separator")
			    + Messages.getMessage("HermesApi.ErrorType")
			    + eItem.getErrorType()
			    + System.getProperty("line.separator")
			    + Messages.getMessage("HermesApi.ErrorMessage")
			    + eItem.getErrorMessage()
			    + System.getProperty("line.separator");
		}
		new ErrorDialog(
			fCode, null, "OPLPro161M1", 1);
		// Still false, because result is set only after the PDF file is written.
		return result;
	    } else {
		e.printStackTrace();
		new ErrorDialog(null, e, "OPLPro161M1", 1);
	    }

	} catch (RemoteException e) {
	    e.printStackTrace();
	    new ErrorDialog(null, e, "OPLPri205M1", 1);
	} catch (javax.xml.rpc.ServiceException e) {
	    e.printStackTrace();
	    new ErrorDialog(null, e, "OPLPri208M1", 1);
	} catch (FileNotFoundException e) {
	    // Must stay before the IOException handler: it is a subclass, so in the reverse order this
	    // handler could never be reached and the code would not compile.
	    e.printStackTrace();
	    new ErrorDialog(null, e, "OPLPri211M1", 1);
	} catch (IOException e) {
	    e.printStackTrace();
	    new ErrorDialog(null, e, "OPLPri214M1", 1);
	}
	// False whenever one of the handlers above ran.
	return result;
    }
}
