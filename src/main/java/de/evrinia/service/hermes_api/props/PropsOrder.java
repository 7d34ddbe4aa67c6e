/**
 * PropsOrder.java
 *
 * Bean of the carrier's props schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.props;

public class PropsOrder  implements java.io.Serializable {
    private String orderNo;

    private de.evrinia.service.hermes_api.common.Address receiver;

    private boolean includeCashOnDelivery;

    private int amountCashOnDeliveryEurocent;

    private String parcelClass;

    private String clientReferenceNumber;

    public PropsOrder() {
    }


    /**
     * Gets the orderNo value for this PropsOrder.
     * 
     * @return orderNo
     */
    public String getOrderNo() {
        return orderNo;
    }


    /**
     * Sets the orderNo value for this PropsOrder.
     * 
     * @param orderNo
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Gets the receiver value for this PropsOrder.
     * 
     * @return receiver
     */
    public de.evrinia.service.hermes_api.common.Address getReceiver() {
        return receiver;
    }


    /**
     * Sets the receiver value for this PropsOrder.
     * 
     * @param receiver
     */
    public void setReceiver(de.evrinia.service.hermes_api.common.Address receiver) {
        this.receiver = receiver;
    }

    /**
     * Gets the includeCashOnDelivery value for this PropsOrder.
     * 
     * @return includeCashOnDelivery
     */
    public boolean isIncludeCashOnDelivery() {
        return includeCashOnDelivery;
    }


    /**
     * Sets the includeCashOnDelivery value for this PropsOrder.
     * 
     * @param includeCashOnDelivery
     */
    public void setIncludeCashOnDelivery(boolean includeCashOnDelivery) {
        this.includeCashOnDelivery = includeCashOnDelivery;
    }

    /**
     * Gets the amountCashOnDeliveryEurocent value for this PropsOrder.
     * 
     * @return amountCashOnDeliveryEurocent
     */
    public int getAmountCashOnDeliveryEurocent() {
        return amountCashOnDeliveryEurocent;
    }


    /**
     * Sets the amountCashOnDeliveryEurocent value for this PropsOrder.
     * 
     * @param amountCashOnDeliveryEurocent
     */
    public void setAmountCashOnDeliveryEurocent(int amountCashOnDeliveryEurocent) {
        this.amountCashOnDeliveryEurocent = amountCashOnDeliveryEurocent;
    }

    /**
     * Gets the parcelClass value for this PropsOrder.
     * 
     * @return parcelClass
     */
    public String getParcelClass() {
        return parcelClass;
    }


    /**
     * Sets the parcelClass value for this PropsOrder.
     * 
     * @param parcelClass
     */
    public void setParcelClass(String parcelClass) {
        this.parcelClass = parcelClass;
    }

    /**
     * Gets the clientReferenceNumber value for this PropsOrder.
     * 
     * @return clientReferenceNumber
     */
    public String getClientReferenceNumber() {
        return clientReferenceNumber;
    }


    /**
     * Sets the clientReferenceNumber value for this PropsOrder.
     * 
     * @param clientReferenceNumber
     */
    public void setClientReferenceNumber(String clientReferenceNumber) {
        this.clientReferenceNumber = clientReferenceNumber;
    }

}
