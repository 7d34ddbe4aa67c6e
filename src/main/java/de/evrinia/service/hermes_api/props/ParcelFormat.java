/**
 * ParcelFormat.java
 *
 * Bean of the carrier's props schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.props;

public class ParcelFormat  implements java.io.Serializable {
    private String parcelClass;

    private java.math.BigDecimal weightMinKg;

    private java.math.BigDecimal weigthMaxKg;

    private Integer shortestPlusLongestEdgeCmMin;

    private Integer shortestPlusLongestEdgeCmMax;

    private Integer thridEdgeCmMax;

    public ParcelFormat() {
    }


    /**
     * Gets the parcelClass value for this ParcelFormat.
     * 
     * @return parcelClass
     */
    public String getParcelClass() {
        return parcelClass;
    }


    /**
     * Sets the parcelClass value for this ParcelFormat.
     * 
     * @param parcelClass
     */
    public void setParcelClass(String parcelClass) {
        this.parcelClass = parcelClass;
    }

    /**
     * Gets the weightMinKg value for this ParcelFormat.
     * 
     * @return weightMinKg
     */
    public java.math.BigDecimal getWeightMinKg() {
        return weightMinKg;
    }


    /**
     * Sets the weightMinKg value for this ParcelFormat.
     * 
     * @param weightMinKg
     */
    public void setWeightMinKg(java.math.BigDecimal weightMinKg) {
        this.weightMinKg = weightMinKg;
    }

    /**
     * Gets the weigthMaxKg value for this ParcelFormat.
     * 
     * @return weigthMaxKg
     */
    public java.math.BigDecimal getWeigthMaxKg() {
        return weigthMaxKg;
    }


    /**
     * Sets the weigthMaxKg value for this ParcelFormat.
     * 
     * @param weigthMaxKg
     */
    public void setWeigthMaxKg(java.math.BigDecimal weigthMaxKg) {
        this.weigthMaxKg = weigthMaxKg;
    }

    /**
     * Gets the shortestPlusLongestEdgeCmMin value for this ParcelFormat.
     * 
     * @return shortestPlusLongestEdgeCmMin
     */
    public Integer getShortestPlusLongestEdgeCmMin() {
        return shortestPlusLongestEdgeCmMin;
    }


    /**
     * Sets the shortestPlusLongestEdgeCmMin value for this ParcelFormat.
     * 
     * @param shortestPlusLongestEdgeCmMin
     */
    public void setShortestPlusLongestEdgeCmMin(Integer shortestPlusLongestEdgeCmMin) {
        this.shortestPlusLongestEdgeCmMin = shortestPlusLongestEdgeCmMin;
    }

    /**
     * Gets the shortestPlusLongestEdgeCmMax value for this ParcelFormat.
     * 
     * @return shortestPlusLongestEdgeCmMax
     */
    public Integer getShortestPlusLongestEdgeCmMax() {
        return shortestPlusLongestEdgeCmMax;
    }


    /**
     * Sets the shortestPlusLongestEdgeCmMax value for this ParcelFormat.
     * 
     * @param shortestPlusLongestEdgeCmMax
     */
    public void setShortestPlusLongestEdgeCmMax(Integer shortestPlusLongestEdgeCmMax) {
        this.shortestPlusLongestEdgeCmMax = shortestPlusLongestEdgeCmMax;
    }

    /**
     * Gets the thridEdgeCmMax value for this ParcelFormat.
     * 
     * @return thridEdgeCmMax
     */
    public Integer getThridEdgeCmMax() {
        return thridEdgeCmMax;
    }


    /**
     * Sets the thridEdgeCmMax value for this ParcelFormat.
     * 
     * @param thridEdgeCmMax
     */
    public void setThridEdgeCmMax(Integer thridEdgeCmMax) {
        this.thridEdgeCmMax = thridEdgeCmMax;
    }

}
