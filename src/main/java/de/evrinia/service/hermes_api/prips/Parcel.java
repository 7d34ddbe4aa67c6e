/**
 * Parcel.java
 *
 * Bean of the carrier's prips schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.prips;

public class Parcel  implements java.io.Serializable {
    private java.math.BigDecimal weightKgMin;

    private java.math.BigDecimal weightKgMax;

    private Integer shortestPlusLongestEdgeCmMin;

    private Integer shortestPlusLongestEdgeCmMax;

    private Integer thirdEdgeCmMax;

    public Parcel() {
    }


    /**
     * Gets the weightKgMin value for this Parcel.
     * 
     * @return weightKgMin
     */
    public java.math.BigDecimal getWeightKgMin() {
        return weightKgMin;
    }


    /**
     * Sets the weightKgMin value for this Parcel.
     * 
     * @param weightKgMin
     */
    public void setWeightKgMin(java.math.BigDecimal weightKgMin) {
        this.weightKgMin = weightKgMin;
    }

    /**
     * Gets the weightKgMax value for this Parcel.
     * 
     * @return weightKgMax
     */
    public java.math.BigDecimal getWeightKgMax() {
        return weightKgMax;
    }


    /**
     * Sets the weightKgMax value for this Parcel.
     * 
     * @param weightKgMax
     */
    public void setWeightKgMax(java.math.BigDecimal weightKgMax) {
        this.weightKgMax = weightKgMax;
    }

    /**
     * Gets the shortestPlusLongestEdgeCmMin value for this Parcel.
     * 
     * @return shortestPlusLongestEdgeCmMin
     */
    public Integer getShortestPlusLongestEdgeCmMin() {
        return shortestPlusLongestEdgeCmMin;
    }


    /**
     * Sets the shortestPlusLongestEdgeCmMin value for this Parcel.
     * 
     * @param shortestPlusLongestEdgeCmMin
     */
    public void setShortestPlusLongestEdgeCmMin(Integer shortestPlusLongestEdgeCmMin) {
        this.shortestPlusLongestEdgeCmMin = shortestPlusLongestEdgeCmMin;
    }

    /**
     * Gets the shortestPlusLongestEdgeCmMax value for this Parcel.
     * 
     * @return shortestPlusLongestEdgeCmMax
     */
    public Integer getShortestPlusLongestEdgeCmMax() {
        return shortestPlusLongestEdgeCmMax;
    }


    /**
     * Sets the shortestPlusLongestEdgeCmMax value for this Parcel.
     * 
     * @param shortestPlusLongestEdgeCmMax
     */
    public void setShortestPlusLongestEdgeCmMax(Integer shortestPlusLongestEdgeCmMax) {
        this.shortestPlusLongestEdgeCmMax = shortestPlusLongestEdgeCmMax;
    }

    /**
     * Gets the thirdEdgeCmMax value for this Parcel.
     * 
     * @return thirdEdgeCmMax
     */
    public Integer getThirdEdgeCmMax() {
        return thirdEdgeCmMax;
    }


    /**
     * Sets the thirdEdgeCmMax value for this Parcel.
     * 
     * @param thirdEdgeCmMax
     */
    public void setThirdEdgeCmMax(Integer thirdEdgeCmMax) {
        this.thirdEdgeCmMax = thirdEdgeCmMax;
    }

}
