/**
 * Shipper.java
 *
 * Bean of the carrier's prips schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.prips;

public class Shipper  implements java.io.Serializable {
    private String shipperType;

    private String firstname;

    private String lastname;

    private String addressAdd;

    private String street;

    private String houseNumber;

    private String postcode;

    private String city;

    private String countryCode;

    private String telephonePrefix;

    private String telephoneNumber;

    private String email;

    public Shipper() {
    }


    /**
     * Gets the shipperType value for this Shipper.
     * 
     * @return shipperType
     */
    public String getShipperType() {
        return shipperType;
    }


    /**
     * Sets the shipperType value for this Shipper.
     * 
     * @param shipperType
     */
    public void setShipperType(String shipperType) {
        this.shipperType = shipperType;
    }

    /**
     * Gets the firstname value for this Shipper.
     * 
     * @return firstname
     */
    public String getFirstname() {
        return firstname;
    }


    /**
     * Sets the firstname value for this Shipper.
     * 
     * @param firstname
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    /**
     * Gets the lastname value for this Shipper.
     * 
     * @return lastname
     */
    public String getLastname() {
        return lastname;
    }


    /**
     * Sets the lastname value for this Shipper.
     * 
     * @param lastname
     */
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * Gets the addressAdd value for this Shipper.
     * 
     * @return addressAdd
     */
    public String getAddressAdd() {
        return addressAdd;
    }


    /**
     * Sets the addressAdd value for this Shipper.
     * 
     * @param addressAdd
     */
    public void setAddressAdd(String addressAdd) {
        this.addressAdd = addressAdd;
    }

    /**
     * Gets the street value for this Shipper.
     * 
     * @return street
     */
    public String getStreet() {
        return street;
    }


    /**
     * Sets the street value for this Shipper.
     * 
     * @param street
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Gets the houseNumber value for this Shipper.
     * 
     * @return houseNumber
     */
    public String getHouseNumber() {
        return houseNumber;
    }


    /**
     * Sets the houseNumber value for this Shipper.
     * 
     * @param houseNumber
     */
    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    /**
     * Gets the postcode value for this Shipper.
     * 
     * @return postcode
     */
    public String getPostcode() {
        return postcode;
    }


    /**
     * Sets the postcode value for this Shipper.
     * 
     * @param postcode
     */
    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    /**
     * Gets the city value for this Shipper.
     * 
     * @return city
     */
    public String getCity() {
        return city;
    }


    /**
     * Sets the city value for this Shipper.
     * 
     * @param city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Gets the countryCode value for this Shipper.
     * 
     * @return countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }


    /**
     * Sets the countryCode value for this Shipper.
     * 
     * @param countryCode
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Gets the telephonePrefix value for this Shipper.
     * 
     * @return telephonePrefix
     */
    public String getTelephonePrefix() {
        return telephonePrefix;
    }


    /**
     * Sets the telephonePrefix value for this Shipper.
     * 
     * @param telephonePrefix
     */
    public void setTelephonePrefix(String telephonePrefix) {
        this.telephonePrefix = telephonePrefix;
    }

    /**
     * Gets the telephoneNumber value for this Shipper.
     * 
     * @return telephoneNumber
     */
    public String getTelephoneNumber() {
        return telephoneNumber;
    }


    /**
     * Sets the telephoneNumber value for this Shipper.
     * 
     * @param telephoneNumber
     */
    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    /**
     * Gets the email value for this Shipper.
     * 
     * @return email
     */
    public String getEmail() {
        return email;
    }


    /**
     * Sets the email value for this Shipper.
     * 
     * @param email
     */
    public void setEmail(String email) {
        this.email = email;
    }

}
