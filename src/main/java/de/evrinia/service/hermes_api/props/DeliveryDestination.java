/**
 * DeliveryDestination.java
 *
 * Bean of the carrier's props schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.props;

public class DeliveryDestination  implements java.io.Serializable {
    private String countryCode;

    private String exclusions;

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

}
