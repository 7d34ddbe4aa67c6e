/**
 * RequestedOrders.java
 *
 * Bean of the carrier's props schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.props;

public class RequestedOrders  implements java.io.Serializable {
    // the client reads no element of this type

    public RequestedOrders() {
    }


}
