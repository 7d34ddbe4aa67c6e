/**
 * Surcharge.java
 *
 * Bean of the carrier's prips schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.prips;

public class Surcharge  implements java.io.Serializable {
    private String surchargeLabel;

    private java.math.BigDecimal surchargeAmountEur;

    public Surcharge() {
    }


    /**
     * Gets the surchargeLabel value for this Surcharge.
     * 
     * @return surchargeLabel
     */
    public String getSurchargeLabel() {
        return surchargeLabel;
    }


    /**
     * Sets the surchargeLabel value for this Surcharge.
     * 
     * @param surchargeLabel
     */
    public void setSurchargeLabel(String surchargeLabel) {
        this.surchargeLabel = surchargeLabel;
    }

    /**
     * Gets the surchargeAmountEur value for this Surcharge.
     * 
     * @return surchargeAmountEur
     */
    public java.math.BigDecimal getSurchargeAmountEur() {
        return surchargeAmountEur;
    }


    /**
     * Sets the surchargeAmountEur value for this Surcharge.
     * 
     * @param surchargeAmountEur
     */
    public void setSurchargeAmountEur(java.math.BigDecimal surchargeAmountEur) {
        this.surchargeAmountEur = surchargeAmountEur;
    }

}
