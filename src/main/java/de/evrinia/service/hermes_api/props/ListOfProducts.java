/**
 * ListOfProducts.java
 *
 * Bean of the carrier's props schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.props;

public class ListOfProducts  implements java.io.Serializable {
    private java.util.Calendar dated;

    private String labelAcceptanceTermsAndConditions;

    private String urlTermsAndConditions;

    private String labelAcceptanceLiabilityLimit;

    private String vatInfo;

    private String urlLiabilityInformations;

    private String urlPackagingGuidelines;

    private String urlPortalB2C;

    private String settlementType;

    private Integer netPriceCashOnDeliveryEurocent;

    private int numberOfProducts;

    private ProductWithPrice[] products;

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
     * Gets the vatInfo value for this ListOfProducts.
     * 
     * @return vatInfo
     */
    public String getVatInfo() {
        return vatInfo;
    }


    /**
     * Sets the vatInfo value for this ListOfProducts.
     * 
     * @param vatInfo
     */
    public void setVatInfo(String vatInfo) {
        this.vatInfo = vatInfo;
    }

    /**
     * Gets the urlLiabilityInformations value for this ListOfProducts.
     * 
     * @return urlLiabilityInformations
     */
    public String getUrlLiabilityInformations() {
        return urlLiabilityInformations;
    }


    /**
     * Sets the urlLiabilityInformations value for this ListOfProducts.
     * 
     * @param urlLiabilityInformations
     */
    public void setUrlLiabilityInformations(String urlLiabilityInformations) {
        this.urlLiabilityInformations = urlLiabilityInformations;
    }

    /**
     * Gets the urlPackagingGuidelines value for this ListOfProducts.
     * 
     * @return urlPackagingGuidelines
     */
    public String getUrlPackagingGuidelines() {
        return urlPackagingGuidelines;
    }


    /**
     * Sets the urlPackagingGuidelines value for this ListOfProducts.
     * 
     * @param urlPackagingGuidelines
     */
    public void setUrlPackagingGuidelines(String urlPackagingGuidelines) {
        this.urlPackagingGuidelines = urlPackagingGuidelines;
    }

    /**
     * Gets the urlPortalB2C value for this ListOfProducts.
     * 
     * @return urlPortalB2C
     */
    public String getUrlPortalB2C() {
        return urlPortalB2C;
    }


    /**
     * Sets the urlPortalB2C value for this ListOfProducts.
     * 
     * @param urlPortalB2C
     */
    public void setUrlPortalB2C(String urlPortalB2C) {
        this.urlPortalB2C = urlPortalB2C;
    }

    /**
     * Gets the settlementType value for this ListOfProducts.
     * 
     * @return settlementType
     */
    public String getSettlementType() {
        return settlementType;
    }


    /**
     * Sets the settlementType value for this ListOfProducts.
     * 
     * @param settlementType
     */
    public void setSettlementType(String settlementType) {
        this.settlementType = settlementType;
    }

    /**
     * Gets the netPriceCashOnDeliveryEurocent value for this ListOfProducts.
     * 
     * @return netPriceCashOnDeliveryEurocent
     */
    public Integer getNetPriceCashOnDeliveryEurocent() {
        return netPriceCashOnDeliveryEurocent;
    }


    /**
     * Sets the netPriceCashOnDeliveryEurocent value for this ListOfProducts.
     * 
     * @param netPriceCashOnDeliveryEurocent
     */
    public void setNetPriceCashOnDeliveryEurocent(Integer netPriceCashOnDeliveryEurocent) {
        this.netPriceCashOnDeliveryEurocent = netPriceCashOnDeliveryEurocent;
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
    public ProductWithPrice[] getProducts() {
        return products;
    }


    /**
     * Sets the products value for this ListOfProducts.
     * 
     * @param products
     */
    public void setProducts(ProductWithPrice[] products) {
        this.products = products;
    }

}
