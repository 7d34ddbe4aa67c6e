/**
 * Receiver.java
 *
 * Bean of the carrier's prips schema (WSDL2Java style: one property per element).
 */

package de.evrinia.service.hermes_api.prips;

public class Receiver  implements java.io.Serializable {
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

    private int paketShopId;

    public Receiver() {
    }


    /**
     * Gets the firstname value for this Receiver.
     * 
     * @return firstname
     */
    public String getFirstname() {
        return firstname;
    }


    /**
     * Sets the firstname value for this Receiver.
     * 
     * @param firstname
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    /**
     * Gets the lastname value for this Receiver.
     * 
     * @return lastname
     */
    public String getLastname() {
        return lastname;
    }


    /**
     * Sets the lastname value for this Receiver.
     * 
     * @param lastname
     */
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * Gets the addressAdd value for this Receiver.
     * 
     * @return addressAdd
     */
    public String getAddressAdd() {
        return addressAdd;
    }


    /**
     * Sets the addressAdd value for this Receiver.
     * 
     * @param addressAdd
     */
    public void setAddressAdd(String addressAdd) {
        this.addressAdd = addressAdd;
    }

    /**
     * Gets the street value for this Receiver.
     * 
     * @return street
     */
    public String getStreet() {
        return street;
    }


    /**
     * Sets the street value for this Receiver.
     * 
     * @param street
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Gets the houseNumber value for this Receiver.
     * 
     * @return houseNumber
     */
    public String getHouseNumber() {
        return houseNumber;
    }


    /**
     * Sets the houseNumber value for this Receiver.
     * 
     * @param houseNumber
     */
    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    /**
     * Gets the postcode value for this Receiver.
     * 
     * @return postcode
     */
    public String getPostcode() {
        return postcode;
    }


    /**
     * Sets the postcode value for this Receiver.
     * 
     * @param postcode
     */
    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    /**
     * Gets the city value for this Receiver.
     * 
     * @return city
     */
    public String getCity() {
        return city;
    }


    /**
     * Sets the city value for this Receiver.
     * 
     * @param city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Gets the countryCode value for this Receiver.
     * 
     * @return countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }


    /**
     * Sets the countryCode value for this Receiver.
     * 
     * @param countryCode
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Gets the telephonePrefix value for this Receiver.
     * 
     * @return telephonePrefix
     */
    public String getTelephonePrefix() {
        return telephonePrefix;
    }


    /**
     * Sets the telephonePrefix value for this Receiver.
     * 
     * @param telephonePrefix
     */
    public void setTelephonePrefix(String telephonePrefix) {
        this.telephonePrefix = telephonePrefix;
    }

    /**
     * Gets the telephoneNumber value for this Receiver.
     * 
     * @return telephoneNumber
     */
    public String getTelephoneNumber() {
        return telephoneNumber;
    }


    /**
     * Sets the telephoneNumber value for this Receiver.
     * 
     * @param telephoneNumber
     */
    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    /**
     * Gets the email value for this Receiver.
     * 
     * @return email
     */
    public String getEmail() {
        return email;
    }


    /**
     * Sets the email value for this Receiver.
     * 
     * @param email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Gets the paketShopId value for this Receiver.
     * 
     * @return paketShopId
     */
    public int getPaketShopId() {
        return paketShopId;
    }


    /**
     * Sets the paketShopId value for this Receiver.
     * 
     * @param paketShopId
     */
    public void setPaketShopId(int paketShopId) {
        this.paketShopId = paketShopId;
    }

}
