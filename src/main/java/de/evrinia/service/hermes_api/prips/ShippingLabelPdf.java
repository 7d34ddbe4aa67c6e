/**
 * ShippingLabelPdf.java
 *
 * Bean of the carrier's prips schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.prips;

public class ShippingLabelPdf  implements java.io.Serializable {
    private String orderNo;

    private String[] shippingId;

    private byte[] pdfData;

    public ShippingLabelPdf() {
    }


    /**
     * Gets the orderNo value for this ShippingLabelPdf.
     * 
     * @return orderNo
     */
    public String getOrderNo() {
        return orderNo;
    }


    /**
     * Sets the orderNo value for this ShippingLabelPdf.
     * 
     * @param orderNo
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Gets the shippingId value for this ShippingLabelPdf.
     * 
     * @return shippingId
     */
    public String[] getShippingId() {
        return shippingId;
    }


    /**
     * Sets the shippingId value for this ShippingLabelPdf.
     * 
     * @param shippingId
     */
    public void setShippingId(String[] shippingId) {
        this.shippingId = shippingId;
    }

    /**
     * Gets the pdfData value for this ShippingLabelPdf.
     * 
     * @return pdfData
     */
    public byte[] getPdfData() {
        return pdfData;
    }


    /**
     * Sets the pdfData value for this ShippingLabelPdf.
     * 
     * @param pdfData
     */
    public void setPdfData(byte[] pdfData) {
        this.pdfData = pdfData;
    }

}
