/**
 * ShippingLabelPdf.java
 *
 * Bean of the carrier's props schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.props;

public class ShippingLabelPdf  implements java.io.Serializable {
    private String orderNo;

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
