/**
 * Product.java
 *
 * Bean of the carrier's prips schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.prips;

public class Product  implements java.io.Serializable {
    private String id;

    private String name;

    private String displayName;

    private String displayDescription;

    private String imageUrl;

    private String kind;

    private String url;

    private java.util.Calendar validFrom;

    private java.util.Calendar validTo;

    private Parcel parcel;

    private DeliveryDestination[] deliveryDestination;

    private Feature[] feature;

    public Product() {
    }


    /**
     * Gets the id value for this Product.
     * 
     * @return id
     */
    public String getId() {
        return id;
    }


    /**
     * Sets the id value for this Product.
     * 
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the name value for this Product.
     * 
     * @return name
     */
    public String getName() {
        return name;
    }


    /**
     * Sets the name value for this Product.
     * 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the displayName value for this Product.
     * 
     * @return displayName
     */
    public String getDisplayName() {
        return displayName;
    }


    /**
     * Sets the displayName value for this Product.
     * 
     * @param displayName
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Gets the displayDescription value for this Product.
     * 
     * @return displayDescription
     */
    public String getDisplayDescription() {
        return displayDescription;
    }


    /**
     * Sets the displayDescription value for this Product.
     * 
     * @param displayDescription
     */
    public void setDisplayDescription(String displayDescription) {
        this.displayDescription = displayDescription;
    }

    /**
     * Gets the imageUrl value for this Product.
     * 
     * @return imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }


    /**
     * Sets the imageUrl value for this Product.
     * 
     * @param imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Gets the kind value for this Product.
     * 
     * @return kind
     */
    public String getKind() {
        return kind;
    }


    /**
     * Sets the kind value for this Product.
     * 
     * @param kind
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * Gets the url value for this Product.
     * 
     * @return url
     */
    public String getUrl() {
        return url;
    }


    /**
     * Sets the url value for this Product.
     * 
     * @param url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Gets the validFrom value for this Product.
     * 
     * @return validFrom
     */
    public java.util.Calendar getValidFrom() {
        return validFrom;
    }


    /**
     * Sets the validFrom value for this Product.
     * 
     * @param validFrom
     */
    public void setValidFrom(java.util.Calendar validFrom) {
        this.validFrom = validFrom;
    }

    /**
     * Gets the validTo value for this Product.
     * 
     * @return validTo
     */
    public java.util.Calendar getValidTo() {
        return validTo;
    }


    /**
     * Sets the validTo value for this Product.
     * 
     * @param validTo
     */
    public void setValidTo(java.util.Calendar validTo) {
        this.validTo = validTo;
    }

    /**
     * Gets the parcel value for this Product.
     * 
     * @return parcel
     */
    public Parcel getParcel() {
        return parcel;
    }


    /**
     * Sets the parcel value for this Product.
     * 
     * @param parcel
     */
    public void setParcel(Parcel parcel) {
        this.parcel = parcel;
    }

    /**
     * Gets the deliveryDestination value for this Product.
     * 
     * @return deliveryDestination
     */
    public DeliveryDestination[] getDeliveryDestination() {
        return deliveryDestination;
    }


    /**
     * Sets the deliveryDestination value for this Product.
     * 
     * @param deliveryDestination
     */
    public void setDeliveryDestination(DeliveryDestination[] deliveryDestination) {
        this.deliveryDestination = deliveryDestination;
    }

    /**
     * Gets the feature value for this Product.
     * 
     * @return feature
     */
    public Feature[] getFeature() {
        return feature;
    }


    /**
     * Sets the feature value for this Product.
     * 
     * @param feature
     */
    public void setFeature(Feature[] feature) {
        this.feature = feature;
    }

}
