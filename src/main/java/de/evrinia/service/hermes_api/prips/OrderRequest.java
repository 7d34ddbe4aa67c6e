/**
 * OrderRequest.java
 *
 * Bean of the carrier's prips schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.prips;

public class OrderRequest  implements java.io.Serializable {
    private Shipper shipper;

    private Receiver receiver;

    private OrderDetails orderDetails;

    public OrderRequest() {
    }


    /**
     * Gets the shipper value for this OrderRequest.
     * 
     * @return shipper
     */
    public Shipper getShipper() {
        return shipper;
    }


    /**
     * Sets the shipper value for this OrderRequest.
     * 
     * @param shipper
     */
    public void setShipper(Shipper shipper) {
        this.shipper = shipper;
    }

    /**
     * Gets the receiver value for this OrderRequest.
     * 
     * @return receiver
     */
    public Receiver getReceiver() {
        return receiver;
    }


    /**
     * Sets the receiver value for this OrderRequest.
     * 
     * @param receiver
     */
    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Gets the orderDetails value for this OrderRequest.
     * 
     * @return orderDetails
     */
    public OrderDetails getOrderDetails() {
        return orderDetails;
    }


    /**
     * Sets the orderDetails value for this OrderRequest.
     * 
     * @param orderDetails
     */
    public void setOrderDetails(OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

}
