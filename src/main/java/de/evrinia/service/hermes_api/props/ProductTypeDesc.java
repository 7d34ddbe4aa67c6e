/**
 * ProductTypeDesc.java
 *
 * Bean of the carrier's props schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.props;

public class ProductTypeDesc  implements java.io.Serializable {
    private AnyDesc anyDesc;

    public ProductTypeDesc() {
    }


    /**
     * Gets the anyDesc value for this ProductTypeDesc.
     * 
     * @return anyDesc
     */
    public AnyDesc getAnyDesc() {
        return anyDesc;
    }


    /**
     * Sets the anyDesc value for this ProductTypeDesc.
     * 
     * @param anyDesc
     */
    public void setAnyDesc(AnyDesc anyDesc) {
        this.anyDesc = anyDesc;
    }

}
