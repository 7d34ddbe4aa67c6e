/**
 * ServiceException.java
 *
 * Fault of the carrier's service (WSDL2Java style): its detail carries the exception items.
 */

package de.evrinia.service.common.exception;

public class ServiceException  extends org.apache.axis.AxisFault  implements java.io.Serializable {
    private de.evrinia.service.common.exception.ExceptionItem[] exceptionItems;

    public ServiceException() {
    }

    public ServiceException(
           de.evrinia.service.common.exception.ExceptionItem[] exceptionItems) {
        this.exceptionItems = exceptionItems;
    }


    /**
     * Gets the exceptionItems value for this ServiceException.
     * 
     * @return exceptionItems
     */
    public de.evrinia.service.common.exception.ExceptionItem[] getExceptionItems() {
        return exceptionItems;
    }


    /**
     * Sets the exceptionItems value for this ServiceException.
     * 
     * @param exceptionItems
     */
    public void setExceptionItems(de.evrinia.service.common.exception.ExceptionItem[] exceptionItems) {
        this.exceptionItems = exceptionItems;
    }


    /**
     * Writes the exception data to the faultDetails
     */
    public void writeDetails(javax.xml.namespace.QName qname, org.apache.axis.encoding.SerializationContext context) throws java.io.IOException {
        context.serialize(qname, null, this);
    }
}
