/**
 * ProductInfo.java
 *
 * Bean of the carrier's props schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.props;

public class ProductInfo  implements java.io.Serializable {
    private ParcelFormat parcelFormat;

    private ProductTypeDesc typeDesc;

    private DeliveryDestination[] deliveryDestinations;

    public ProductInfo() {
    }


    /**
     * Gets the parcelFormat value for this ProductInfo.
     * 
     * @return parcelFormat
     */
    public ParcelFormat getParcelFormat() {
        return parcelFormat;
    }


    /**
     * Sets the parcelFormat value for this ProductInfo.
     * 
     * @param parcelFormat
     */
    public void setParcelFormat(ParcelFormat parcelFormat) {
        this.parcelFormat = parcelFormat;
    }

    /**
     * Gets the typeDesc value for this ProductInfo.
     * 
     * @return typeDesc
     */
    public ProductTypeDesc getTypeDesc() {
        return typeDesc;
    }


    /**
     * Sets the typeDesc value for this ProductInfo.
     * 
     * @param typeDesc
     */
    public void setTypeDesc(ProductTypeDesc typeDesc) {
        this.typeDesc = typeDesc;
    }

    /**
     * Gets the deliveryDestinations value for this ProductInfo.
     * 
     * @return deliveryDestinations
     */
    public DeliveryDestination[] getDeliveryDestinations() {
        return deliveryDestinations;
    }


    /**
     * Sets the deliveryDestinations value for this ProductInfo.
     * 
     * @param deliveryDestinations
     */
    public void setDeliveryDestinations(DeliveryDestination[] deliveryDestinations) {
        this.deliveryDestinations = deliveryDestinations;
    }

}
