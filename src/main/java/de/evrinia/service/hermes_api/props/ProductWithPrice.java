/**
 * ProductWithPrice.java
 *
 * Bean of the carrier's props schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.props;

public class ProductWithPrice  implements java.io.Serializable {
    private ProductInfo productInfo;

    private Integer netPriceEurcent;

    private java.util.Calendar validAt;

    public ProductWithPrice() {
    }


    /**
     * Gets the productInfo value for this ProductWithPrice.
     * 
     * @return productInfo
     */
    public ProductInfo getProductInfo() {
        return productInfo;
    }


    /**
     * Sets the productInfo value for this ProductWithPrice.
     * 
     * @param productInfo
     */
    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Gets the netPriceEurcent value for this ProductWithPrice.
     * 
     * @return netPriceEurcent
     */
    public Integer getNetPriceEurcent() {
        return netPriceEurcent;
    }


    /**
     * Sets the netPriceEurcent value for this ProductWithPrice.
     * 
     * @param netPriceEurcent
     */
    public void setNetPriceEurcent(Integer netPriceEurcent) {
        this.netPriceEurcent = netPriceEurcent;
    }

    /**
     * Gets the validAt value for this ProductWithPrice.
     * 
     * @return validAt
     */
    public java.util.Calendar getValidAt() {
        return validAt;
    }


    /**
     * Sets the validAt value for this ProductWithPrice.
     * 
     * @param validAt
     */
    public void setValidAt(java.util.Calendar validAt) {
        this.validAt = validAt;
    }

}
