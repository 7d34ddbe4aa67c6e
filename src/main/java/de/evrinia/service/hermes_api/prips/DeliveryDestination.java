/**
 * DeliveryDestination.java
 *
 * Bean of the carrier's prips schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.prips;

public class DeliveryDestination  implements java.io.Serializable {
    private String countryCode;

    private String exclusions;

    private java.math.BigDecimal parcelAmountEur;

    private String parcelAmountLabel;

    private java.math.BigDecimal grossAmountEur;

    private String grossAmountLabel;

    private Surcharge[] surcharges;

    public DeliveryDestination() {
    }


    /**
     * Gets the countryCode value for this DeliveryDestination.
     * 
     * @return countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }


    /**
     * Sets the countryCode value for this DeliveryDestination.
     * 
     * @param countryCode
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Gets the exclusions value for this DeliveryDestination.
     * 
     * @return exclusions
     */
    public String getExclusions() {
        return exclusions;
    }


    /**
     * Sets the exclusions value for this DeliveryDestination.
     * 
     * @param exclusions
     */
    public void setExclusions(String exclusions) {
        this.exclusions = exclusions;
    }

    /**
     * Gets the parcelAmountEur value for this DeliveryDestination.
     * 
     * @return parcelAmountEur
     */
    public java.math.BigDecimal getParcelAmountEur() {
        return parcelAmountEur;
    }


    /**
     * Sets the parcelAmountEur value for this DeliveryDestination.
     * 
     * @param parcelAmountEur
     */
    public void setParcelAmountEur(java.math.BigDecimal parcelAmountEur) {
        this.parcelAmountEur = parcelAmountEur;
    }

    /**
     * Gets the parcelAmountLabel value for this DeliveryDestination.
     * 
     * @return parcelAmountLabel
     */
    public String getParcelAmountLabel() {
        return parcelAmountLabel;
    }


    /**
     * Sets the parcelAmountLabel value for this DeliveryDestination.
     * 
     * @param parcelAmountLabel
     */
    public void setParcelAmountLabel(String parcelAmountLabel) {
        this.parcelAmountLabel = parcelAmountLabel;
    }

    /**
     * Gets the grossAmountEur value for this DeliveryDestination.
     * 
     * @return grossAmountEur
     */
    public java.math.BigDecimal getGrossAmountEur() {
        return grossAmountEur;
    }


    /**
     * Sets the grossAmountEur value for this DeliveryDestination.
     * 
     * @param grossAmountEur
     */
    public void setGrossAmountEur(java.math.BigDecimal grossAmountEur) {
        this.grossAmountEur = grossAmountEur;
    }

    /**
     * Gets the grossAmountLabel value for this DeliveryDestination.
     * 
     * @return grossAmountLabel
     */
    public String getGrossAmountLabel() {
        return grossAmountLabel;
    }


    /**
     * Sets the grossAmountLabel value for this DeliveryDestination.
     * 
     * @param grossAmountLabel
     */
    public void setGrossAmountLabel(String grossAmountLabel) {
        this.grossAmountLabel = grossAmountLabel;
    }

    /**
     * Gets the surcharges value for this DeliveryDestination.
     * 
     * @return surcharges
     */
    public Surcharge[] getSurcharges() {
        return surcharges;
    }


    /**
     * Sets the surcharges value for this DeliveryDestination.
     * 
     * @param surcharges
     */
    public void setSurcharges(Surcharge[] surcharges) {
        this.surcharges = surcharges;
    }

}
