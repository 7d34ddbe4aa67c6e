/**
 * OrderConfirmationNonparcel.java
 *
 * Bean of the carrier's prips schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.prips;

public class OrderConfirmationNonparcel  implements java.io.Serializable {
    // the client reads no element of this type

    public OrderConfirmationNonparcel() {
    }


}
