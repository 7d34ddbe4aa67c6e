/**
 * AnyDesc.java
 *
 * Bean of the carrier's props schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.props;

public class AnyDesc  implements java.io.Serializable {
    private String name;

    private String type;

    public AnyDesc() {
    }


    /**
     * Gets the name value for this AnyDesc.
     * 
     * @return name
     */
    public String getName() {
        return name;
    }


    /**
     * Sets the name value for this AnyDesc.
     * 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the type value for this AnyDesc.
     * 
     * @return type
     */
    public String getType() {
        return type;
    }


    /**
     * Sets the type value for this AnyDesc.
     * 
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }

}
