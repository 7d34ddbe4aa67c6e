/**
 * HermesLogin.java
 *
 * Bean of the carrier's validate schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.validate;

public class HermesLogin  implements java.io.Serializable {
    private String benutzername;

    private String kennwort;

    public HermesLogin() {
    }


    /**
     * Gets the benutzername value for this HermesLogin.
     * 
     * @return benutzername
     */
    public String getBenutzername() {
        return benutzername;
    }


    /**
     * Sets the benutzername value for this HermesLogin.
     * 
     * @param benutzername
     */
    public void setBenutzername(String benutzername) {
        this.benutzername = benutzername;
    }

    /**
     * Gets the kennwort value for this HermesLogin.
     * 
     * @return kennwort
     */
    public String getKennwort() {
        return kennwort;
    }


    /**
     * Sets the kennwort value for this HermesLogin.
     * 
     * @param kennwort
     */
    public void setKennwort(String kennwort) {
        this.kennwort = kennwort;
    }

}
