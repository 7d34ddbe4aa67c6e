/**
 * Feature.java
 *
 * Bean of the carrier's prips schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.prips;

public class Feature  implements java.io.Serializable {
    private String id;

    private String name;

    private String label;

    private String description;

    private String optional;

    private String availability;

    private java.math.BigDecimal maximumAmountEur;

    private String[] inconsistentId;

    public Feature() {
    }


    /**
     * Gets the id value for this Feature.
     * 
     * @return id
     */
    public String getId() {
        return id;
    }


    /**
     * Sets the id value for this Feature.
     * 
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the name value for this Feature.
     * 
     * @return name
     */
    public String getName() {
        return name;
    }


    /**
     * Sets the name value for this Feature.
     * 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the label value for this Feature.
     * 
     * @return label
     */
    public String getLabel() {
        return label;
    }


    /**
     * Sets the label value for this Feature.
     * 
     * @param label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Gets the description value for this Feature.
     * 
     * @return description
     */
    public String getDescription() {
        return description;
    }


    /**
     * Sets the description value for this Feature.
     * 
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets the optional value for this Feature.
     * 
     * @return optional
     */
    public String getOptional() {
        return optional;
    }


    /**
     * Sets the optional value for this Feature.
     * 
     * @param optional
     */
    public void setOptional(String optional) {
        this.optional = optional;
    }

    /**
     * Gets the availability value for this Feature.
     * 
     * @return availability
     */
    public String getAvailability() {
        return availability;
    }


    /**
     * Sets the availability value for this Feature.
     * 
     * @param availability
     */
    public void setAvailability(String availability) {
        this.availability = availability;
    }

    /**
     * Gets the maximumAmountEur value for this Feature.
     * 
     * @return maximumAmountEur
     */
    public java.math.BigDecimal getMaximumAmountEur() {
        return maximumAmountEur;
    }


    /**
     * Sets the maximumAmountEur value for this Feature.
     * 
     * @param maximumAmountEur
     */
    public void setMaximumAmountEur(java.math.BigDecimal maximumAmountEur) {
        this.maximumAmountEur = maximumAmountEur;
    }

    /**
     * Gets the inconsistentId value for this Feature.
     * 
     * @return inconsistentId
     */
    public String[] getInconsistentId() {
        return inconsistentId;
    }


    /**
     * Sets the inconsistentId value for this Feature.
     * 
     * @param inconsistentId
     */
    public void setInconsistentId(String[] inconsistentId) {
        this.inconsistentId = inconsistentId;
    }

}
