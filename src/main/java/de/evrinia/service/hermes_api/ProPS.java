/*
 * Declares the remote operations of the ProPS SOAP port, which ProPSServiceLocator returns as
 * ProPSSoapBindingStub instances. They cover saving, searching, deleting and importing orders,
 * printing labels as PDF or JPEG, collection requests and cancellation, product lists, shipment
 * status, availability and login. Each operation declares RemoteException, as every
 * java.rmi.Remote method must, and the project's common ServiceException, not the JAX-RPC one.
 */
package de.evrinia.service.hermes_api;

import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.props.ImportResult;
import de.evrinia.service.hermes_api.props.ListOfProductInfos;
import de.evrinia.service.hermes_api.props.ListOfProducts;
import de.evrinia.service.hermes_api.props.ListOfPropsCollectionOrders;
import de.evrinia.service.hermes_api.props.ListOfPropsOrders;
import de.evrinia.service.hermes_api.props.MultipleShippingLabelsPdf;
import de.evrinia.service.hermes_api.props.PropsCollectionOrder;
import de.evrinia.service.hermes_api.props.PropsOrder;
import de.evrinia.service.hermes_api.props.PropsOrderLong;
import de.evrinia.service.hermes_api.props.PropsOrderSearchCriteria;
import de.evrinia.service.hermes_api.props.RequestedOrderNumbers;
import de.evrinia.service.hermes_api.props.RequestedOrders;
import de.evrinia.service.hermes_api.props.ShippingLabelJpeg;
import de.evrinia.service.hermes_api.props.ShippingLabelPdf;
import de.evrinia.service.hermes_api.props.ShippingStatus;
import de.evrinia.service.hermes_api.validate.HermesLogin;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

public interface ProPS extends Remote {

    /**
     * Reports the outcome as a boolean rather than by returning data.
     */
    public boolean propsOrderDelete(String orderNumber) throws RemoteException, ServiceException;
    public String propsCollectionRequest(PropsCollectionOrder collectionOrder) throws RemoteException, ServiceException;
    public ListOfProductInfos propsProductlnformation() throws RemoteException, ServiceException;
    /**
     * Saving alone returns a String, while the save-and-print variants return a label object
     * instead.
     */
    public String propsOrderSave(PropsOrder orderData) throws RemoteException, ServiceException;
    public ListOfPropsOrders propsGetPropsOrders(PropsOrderSearchCriteria searchCriteria) throws RemoteException, ServiceException;
    /**
     * The PDF label calls take a short quantity; the JPEG variants take no quantity.
     */
    public ShippingLabelPdf propsOrderPrintLabelPdf(String trackingNumber, short quantity) throws RemoteException, ServiceException;
    public ShippingLabelJpeg propsOrderSaveAndPrintLabelJpeg(PropsOrder orderData) throws RemoteException, ServiceException;
    public String propsCheckAvailability() throws RemoteException, ServiceException;
    /**
     * Looks up an order by two identifiers and returns the long form, PropsOrderLong, not the
     * PropsOrder used for saving.
     */
    public PropsOrderLong propsGetPropsOrder(String amzNumber, String orderNumber) throws RemoteException, ServiceException;
    public ShippingLabelJpeg propsOrderPrintLabelJpeg(String trackingNumber) throws RemoteException, ServiceException;
    public ListOfProducts propsListOfProductsATG() throws RemoteException, ServiceException;
    /**
     * Collection orders are searched over a Calendar range with a complete flag, while
     * propsCollectionCancel identifies a collection only by one Calendar date.
     */
    public ListOfPropsCollectionOrders propsGetCollectionOrders(Calendar fromDate, Calendar toDate, boolean complete) throws RemoteException, ServiceException;
    public ShippingStatus propsReadShipmentStatus(String shipmentId) throws RemoteException, ServiceException;
    public boolean propsCollectionCancel(Calendar date) throws RemoteException, ServiceException;
    public ShippingLabelPdf propsOrderSaveAndPrintLabelPdf(PropsOrder orderData, short quantity) throws RemoteException, ServiceException;
    /**
     * Batch printing takes a RequestedOrderNumbers wrapper and returns every label in one
     * MultipleShippingLabelsPdf.
     */
    public MultipleShippingLabelsPdf propsOrdersPrintLabelsPdf(RequestedOrderNumbers orderNumbers) throws RemoteException, ServiceException;
    /**
     * Bulk import takes a RequestedOrders wrapper and reports one ImportResult for the whole
     * batch.
     */
    public ImportResult propsImportOrders(RequestedOrders orders) throws RemoteException, ServiceException;
    public String propsUserLogin(HermesLogin hermesCredentials) throws RemoteException, ServiceException;
}
