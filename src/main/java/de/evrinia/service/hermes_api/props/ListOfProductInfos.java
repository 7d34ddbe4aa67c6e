/**
 * ListOfProductInfos.java
 *
 * Bean of the carrier's props schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.props;

public class ListOfProductInfos  implements java.io.Serializable {
    private java.util.Calendar dated;

    private String urlTermsAndConditions;

    private String urlLiabilityInformations;

    private String urlPackagingGuidelines;

    private String urlPortalB2C;

    private ProductInfo[] productInfoList;

    public ListOfProductInfos() {
    }


    /**
     * Gets the dated value for this ListOfProductInfos.
     * 
     * @return dated
     */
    public java.util.Calendar getDated() {
        return dated;
    }


    /**
     * Sets the dated value for this ListOfProductInfos.
     * 
     * @param dated
     */
    public void setDated(java.util.Calendar dated) {
        this.dated = dated;
    }

    /**
     * Gets the urlTermsAndConditions value for this ListOfProductInfos.
     * 
     * @return urlTermsAndConditions
     */
    public String getUrlTermsAndConditions() {
        return urlTermsAndConditions;
    }


    /**
     * Sets the urlTermsAndConditions value for this ListOfProductInfos.
     * 
     * @param urlTermsAndConditions
     */
    public void setUrlTermsAndConditions(String urlTermsAndConditions) {
        this.urlTermsAndConditions = urlTermsAndConditions;
    }

    /**
     * Gets the urlLiabilityInformations value for this ListOfProductInfos.
     * 
     * @return urlLiabilityInformations
     */
    public String getUrlLiabilityInformations() {
        return urlLiabilityInformations;
    }


    /**
     * Sets the urlLiabilityInformations value for this ListOfProductInfos.
     * 
     * @param urlLiabilityInformations
     */
    public void setUrlLiabilityInformations(String urlLiabilityInformations) {
        this.urlLiabilityInformations = urlLiabilityInformations;
    }

    /**
     * Gets the urlPackagingGuidelines value for this ListOfProductInfos.
     * 
     * @return urlPackagingGuidelines
     */
    public String getUrlPackagingGuidelines() {
        return urlPackagingGuidelines;
    }


    /**
     * Sets the urlPackagingGuidelines value for this ListOfProductInfos.
     * 
     * @param urlPackagingGuidelines
     */
    public void setUrlPackagingGuidelines(String urlPackagingGuidelines) {
        this.urlPackagingGuidelines = urlPackagingGuidelines;
    }

    /**
     * Gets the urlPortalB2C value for this ListOfProductInfos.
     * 
     * @return urlPortalB2C
     */
    public String getUrlPortalB2C() {
        return urlPortalB2C;
    }


    /**
     * Sets the urlPortalB2C value for this ListOfProductInfos.
     * 
     * @param urlPortalB2C
     */
    public void setUrlPortalB2C(String urlPortalB2C) {
        this.urlPortalB2C = urlPortalB2C;
    }

    /**
     * Gets the productInfoList value for this ListOfProductInfos.
     * 
     * @return productInfoList
     */
    public ProductInfo[] getProductInfoList() {
        return productInfoList;
    }


    /**
     * Sets the productInfoList value for this ListOfProductInfos.
     * 
     * @param productInfoList
     */
    public void setProductInfoList(ProductInfo[] productInfoList) {
        this.productInfoList = productInfoList;
    }

}
