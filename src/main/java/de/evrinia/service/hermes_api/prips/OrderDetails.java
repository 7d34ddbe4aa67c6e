/**
 * OrderDetails.java
 *
 * Bean of the carrier's prips schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.prips;

public class OrderDetails  implements java.io.Serializable {
    private String acceptanceLiabilityLimit;

    private String acceptanceTermsAndConditions;

    private String handOverMode;

    private java.util.Calendar collectionDesiredDate;

    private Integer numberOfParcels;

    private boolean[] bulkgoods;

    private String[] parcelClass;

    public OrderDetails() {
    }


    /**
     * Gets the acceptanceLiabilityLimit value for this OrderDetails.
     * 
     * @return acceptanceLiabilityLimit
     */
    public String getAcceptanceLiabilityLimit() {
        return acceptanceLiabilityLimit;
    }


    /**
     * Sets the acceptanceLiabilityLimit value for this OrderDetails.
     * 
     * @param acceptanceLiabilityLimit
     */
    public void setAcceptanceLiabilityLimit(String acceptanceLiabilityLimit) {
        this.acceptanceLiabilityLimit = acceptanceLiabilityLimit;
    }

    /**
     * Gets the acceptanceTermsAndConditions value for this OrderDetails.
     * 
     * @return acceptanceTermsAndConditions
     */
    public String getAcceptanceTermsAndConditions() {
        return acceptanceTermsAndConditions;
    }


    /**
     * Sets the acceptanceTermsAndConditions value for this OrderDetails.
     * 
     * @param acceptanceTermsAndConditions
     */
    public void setAcceptanceTermsAndConditions(String acceptanceTermsAndConditions) {
        this.acceptanceTermsAndConditions = acceptanceTermsAndConditions;
    }

    /**
     * Gets the handOverMode value for this OrderDetails.
     * 
     * @return handOverMode
     */
    public String getHandOverMode() {
        return handOverMode;
    }


    /**
     * Sets the handOverMode value for this OrderDetails.
     * 
     * @param handOverMode
     */
    public void setHandOverMode(String handOverMode) {
        this.handOverMode = handOverMode;
    }

    /**
     * Gets the collectionDesiredDate value for this OrderDetails.
     * 
     * @return collectionDesiredDate
     */
    public java.util.Calendar getCollectionDesiredDate() {
        return collectionDesiredDate;
    }


    /**
     * Sets the collectionDesiredDate value for this OrderDetails.
     * 
     * @param collectionDesiredDate
     */
    public void setCollectionDesiredDate(java.util.Calendar collectionDesiredDate) {
        this.collectionDesiredDate = collectionDesiredDate;
    }

    /**
     * Gets the numberOfParcels value for this OrderDetails.
     * 
     * @return numberOfParcels
     */
    public Integer getNumberOfParcels() {
        return numberOfParcels;
    }


    /**
     * Sets the numberOfParcels value for this OrderDetails.
     * 
     * @param numberOfParcels
     */
    public void setNumberOfParcels(Integer numberOfParcels) {
        this.numberOfParcels = numberOfParcels;
    }

    /**
     * Gets the bulkgoods value for this OrderDetails.
     * 
     * @return bulkgoods
     */
    public boolean[] getBulkgoods() {
        return bulkgoods;
    }


    /**
     * Sets the bulkgoods value for this OrderDetails.
     * 
     * @param bulkgoods
     */
    public void setBulkgoods(boolean[] bulkgoods) {
        this.bulkgoods = bulkgoods;
    }

    /**
     * Gets the parcelClass value for this OrderDetails.
     * 
     * @return parcelClass
     */
    public String[] getParcelClass() {
        return parcelClass;
    }


    /**
     * Sets the parcelClass value for this OrderDetails.
     * 
     * @param parcelClass
     */
    public void setParcelClass(String[] parcelClass) {
        this.parcelClass = parcelClass;
    }

}
