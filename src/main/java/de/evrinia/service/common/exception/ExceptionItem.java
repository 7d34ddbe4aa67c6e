/**
 * ExceptionItem.java
 *
 * Bean of the carrier's exception schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.common.exception;

public class ExceptionItem  implements java.io.Serializable {
    private String errorCode;

    private String errorType;

    private String errorMessage;

    public ExceptionItem() {
    }


    /**
     * Gets the errorCode value for this ExceptionItem.
     * 
     * @return errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }


    /**
     * Sets the errorCode value for this ExceptionItem.
     * 
     * @param errorCode
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Gets the errorType value for this ExceptionItem.
     * 
     * @return errorType
     */
    public String getErrorType() {
        return errorType;
    }


    /**
     * Sets the errorType value for this ExceptionItem.
     * 
     * @param errorType
     */
    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    /**
     * Gets the errorMessage value for this ExceptionItem.
     * 
     * @return errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }


    /**
     * Sets the errorMessage value for this ExceptionItem.
     * 
     * @param errorMessage
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
