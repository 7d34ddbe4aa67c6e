/**
 * ListOfProducts.java
 *
 * Bean of the carrier's prips schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.prips;

public class ListOfProducts  implements java.io.Serializable {
    private java.util.Calendar dated;

    private String labelAcceptanceTermsAndConditions;

    private String urlTermsAndConditions;

    private String labelAcceptanceLiabilityLimit;

    private String labelAcceptanceIslandSurcharge;

    private int numberOfProducts;

    private Product[] products;

    public ListOfProducts() {
    }


    /**
     * Gets the dated value for this ListOfProducts.
     * 
     * @return dated
     */
    public java.util.Calendar getDated() {
        return dated;
    }


    /**
     * Sets the dated value for this ListOfProducts.
     * 
     * @param dated
     */
    public void setDated(java.util.Calendar dated) {
        this.dated = dated;
    }

    /**
     * Gets the labelAcceptanceTermsAndConditions value for this ListOfProducts.
     * 
     * @return labelAcceptanceTermsAndConditions
     */
    public String getLabelAcceptanceTermsAndConditions() {
        return labelAcceptanceTermsAndConditions;
    }


    /**
     * Sets the labelAcceptanceTermsAndConditions value for this ListOfProducts.
     * 
     * @param labelAcceptanceTermsAndConditions
     */
    public void setLabelAcceptanceTermsAndConditions(String labelAcceptanceTermsAndConditions) {
        this.labelAcceptanceTermsAndConditions = labelAcceptanceTermsAndConditions;
    }

    /**
     * Gets the urlTermsAndConditions value for this ListOfProducts.
     * 
     * @return urlTermsAndConditions
     */
    public String getUrlTermsAndConditions() {
        return urlTermsAndConditions;
    }


    /**
     * Sets the urlTermsAndConditions value for this ListOfProducts.
     * 
     * @param urlTermsAndConditions
     */
    public void setUrlTermsAndConditions(String urlTermsAndConditions) {
        this.urlTermsAndConditions = urlTermsAndConditions;
    }

    /**
     * Gets the labelAcceptanceLiabilityLimit value for this ListOfProducts.
     * 
     * @return labelAcceptanceLiabilityLimit
     */
    public String getLabelAcceptanceLiabilityLimit() {
        return labelAcceptanceLiabilityLimit;
    }


    /**
     * Sets the labelAcceptanceLiabilityLimit value for this ListOfProducts.
     * 
     * @param labelAcceptanceLiabilityLimit
     */
    public void setLabelAcceptanceLiabilityLimit(String labelAcceptanceLiabilityLimit) {
        this.labelAcceptanceLiabilityLimit = labelAcceptanceLiabilityLimit;
    }

    /**
     * Gets the labelAcceptanceIslandSurcharge value for this ListOfProducts.
     * 
     * @return labelAcceptanceIslandSurcharge
     */
    public String getLabelAcceptanceIslandSurcharge() {
        return labelAcceptanceIslandSurcharge;
    }


    /**
     * Sets the labelAcceptanceIslandSurcharge value for this ListOfProducts.
     * 
     * @param labelAcceptanceIslandSurcharge
     */
    public void setLabelAcceptanceIslandSurcharge(String labelAcceptanceIslandSurcharge) {
        this.labelAcceptanceIslandSurcharge = labelAcceptanceIslandSurcharge;
    }

    /**
     * Gets the numberOfProducts value for this ListOfProducts.
     * 
     * @return numberOfProducts
     */
    public int getNumberOfProducts() {
        return numberOfProducts;
    }


    /**
     * Sets the numberOfProducts value for this ListOfProducts.
     * 
     * @param numberOfProducts
     */
    public void setNumberOfProducts(int numberOfProducts) {
        this.numberOfProducts = numberOfProducts;
    }

    /**
     * Gets the products value for this ListOfProducts.
     * 
     * @return products
     */
    public Product[] getProducts() {
        return products;
    }


    /**
     * Sets the products value for this ListOfProducts.
     * 
     * @param products
     */
    public void setProducts(Product[] products) {
        this.products = products;
    }

}
