/*
 * Declares the remote operations of the PriPS SOAP port; the client side is the
 * PriPSSoapBindingStub that PriPSServiceLocator returns as a PriPS. Each operation declares
 * RemoteException, which every java.rmi.Remote method uses for transport failures, and the
 * project's common ServiceException, which is not the javax.xml.rpc.ServiceException thrown by the
 * locator.
 */
package de.evrinia.service.hermes_api;

import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.prips.ListOfProducts;
import de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel;
import de.evrinia.service.hermes_api.prips.OrderRequest;
import de.evrinia.service.hermes_api.prips.OrderRequestNonparcel;
import de.evrinia.service.hermes_api.prips.ShippingLabelPdf;
import de.evrinia.service.hermes_api.prips.ShippingStatus;
import de.evrinia.service.hermes_api.validate.HermesLogin;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface PriPS extends Remote {
    /**
     * The bulky-luggage and bicycle orders take both zip codes as ints alongside the order data,
     * while pripsOrderForLuggage takes only zipCodeTo.
     */
    public OrderConfirmationNonparcel pripsOrderForBulkyLuggage(OrderRequestNonparcel orderData, int zipCodeFrom, int zipCodeTo) throws RemoteException, ServiceException;
    public ShippingLabelPdf pripsOrderPrintLabelPdf(OrderRequest orderData) throws RemoteException, ServiceException;
    public OrderConfirmationNonparcel pripsOrderForLuggage(OrderRequestNonparcel orderData, int zipCodeTo) throws RemoteException, ServiceException;
    public ShippingStatus pripsReadShipmentStatus(String shipmentId) throws RemoteException, ServiceException;
    public String pripsCheckAvailability() throws RemoteException, ServiceException;
    public OrderConfirmationNonparcel pripsOrderForBicycles(OrderRequestNonparcel orderData, int zipCodeFrom, int zipCodeTo) throws RemoteException, ServiceException;
    public ListOfProducts pripsListOfProductsExDeu() throws RemoteException, ServiceException;
    public String pripsUserLogin(HermesLogin hermesCredentials) throws RemoteException, ServiceException;
}
