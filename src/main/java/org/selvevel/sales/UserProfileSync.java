/*
 * Fetches the account's user record through the eBay SDK's GetUserCall and copies its registration
 * address into two properties files: the current profile's ebay.properties and the shared
 * registration.properties. Both files are loaded first, so a key the response leaves null keeps
 * its stored value and a present value overwrites it. The profile file is rewritten on each fetch
 * that returns an address, and the registration file only while its Email is missing or empty. The
 * profile must be set through ProfileManager before syncRegistrationProfile runs. Load and save
 * failures go to ErrorDialog with their own codes, and other exceptions in the fetch block go to
 * ExceptionReporter.
 */
package org.selvevel.sales;

import com.ebay.sdk.ApiContext;
import com.ebay.sdk.call.GetUserCall;
import com.ebay.soap.eBLBaseComponents.AddressOwnerCodeType;
import com.ebay.soap.eBLBaseComponents.AddressRecordTypeCodeType;
import com.ebay.soap.eBLBaseComponents.AddressStatusCodeType;
import com.ebay.soap.eBLBaseComponents.AddressType;
import com.ebay.soap.eBLBaseComponents.CountryCodeType;
import com.ebay.soap.eBLBaseComponents.DetailLevelCodeType;
import com.ebay.soap.eBLBaseComponents.SiteCodeType;
import com.ebay.soap.eBLBaseComponents.UserStatusCodeType;
import com.ebay.soap.eBLBaseComponents.UserType;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.selvevel.support.ErrorDialog;

public class UserProfileSync {
	
	/**
	 * Static, so all instances share one profile set and path, and each sync replaces both.
	 */
	static private Properties profileProperties;
	static private String profilePath;
	
	/**
	 * An instance field, recreated and reloaded on every sync.
	 */
	private Properties registrationProperties;
	private String registrationPath;
	
	/**
	 * Each sync sets these fields again from the new address, null values included. firstName and
	 * lastName are the exception: they are never read from the address and come only from
	 * splitting name.
	 */
	private String addressId;
	private AddressOwnerCodeType addressOwner;
	private AddressRecordTypeCodeType addressRecordType;
	private AddressStatusCodeType addressStatus;
	private String cityName;
	private String companyName;
	private CountryCodeType country;
	private String countryName;
	private String county;
	private String email;
	private String externalAddressId;
	private String firstName;
	private String internationalName;
	private String internationalStateAndCity;
	private String internationalStreet;
	private String lastName;
	private String name;
	private String phone;
	private String phone2;
	private String phone2AreaOrCityCode;
	private CountryCodeType phone2CountryCode;
	private String phone2CountryPrefix;
	private String phone2LocalNumber;
	private String phoneAreaOrCityCode;
	private CountryCodeType phoneCountryCode;
	private String phoneCountryPrefix;
	private String phoneLocalNumber;
	private String postalCode;
	private String stateOrProvince;
	private String street;
	private String street1;
	private String street2;
	private String status;
	private SiteCodeType site;
	
	public void syncRegistrationProfile() {
        profileProperties = new Properties();
        
        // For profile "shop" under /app this is /app/profile/shop/properties/ebay.properties.
        profilePath = new StringBuilder( System.getProperty( "user.dir" ) ).append( System.getProperty("file.separator") ).append( "profile" ).append( System.getProperty("file.separator") ).append( ProfileManager.getProfileName() ).append( System.getProperty("file.separator") ).append( "properties" ).append( System.getProperty("file.separator") ).append( "ebay.properties" ).toString();

        registrationProperties = new Properties();
        
        // Not kept per profile: every profile reads and fills the same
        // /app/properties/registration.properties.
        registrationPath = new StringBuilder( System.getProperty( "user.dir" ) ).append( System.getProperty("file.separator") ).append( "properties" ).append( System.getProperty("file.separator") ).append( "registration.properties" ).toString();
        
        // Each load has its own try. A missing file leaves only its own Properties empty, and
        // the method carries on.
        try {
        	loadProperties( profileProperties, profilePath );
        }
        catch(FileNotFoundException fnfe) {
            // Both loads use the same dialog codes, so the code alone does not show which file
            // failed.
            new ErrorDialog(null, fnfe, "GSAD76A1", 1);
        }
        catch(IOException io) {
            new ErrorDialog(null, io, "GSAD79A1", 1);
        }
        try {
        	loadProperties( registrationProperties, registrationPath );
        }
        catch(FileNotFoundException fnfe) {
            new ErrorDialog(null, fnfe, "GSAD76A1", 1);
        }
        catch(IOException io) {
            new ErrorDialog(null, io, "GSAD79A1", 1);
        }
        // Everything from the fetch to the last write sits in this try. A failing call or an
        // unchecked exception skips the remaining steps and goes to ExceptionReporter with
        // GSAD179A1.
        try {
        	ApiContext apiContext = EbayApiConfig.getApiContext();
            GetUserCall call = new GetUserCall(apiContext);
            // Asks for the full detail level of the user record.
            call.addDetailLevel(DetailLevelCodeType.RETURN_ALL);
            
            UserType user = call.getUser();
            
            // With no user, or no registration address, neither file is written.
            if( user != null ) {
            	email = user.getEmail();
            	site = user.getSite();
            	AddressType address = user.getRegistrationAddress();
            	
            	if( address != null ) {
            		addressId = address.getAddressID();
            		addressOwner = address.getAddressOwner();
            		addressRecordType = address.getAddressRecordType();
            		addressStatus = address.getAddressStatus();
            		cityName = address.getCityName();
            		companyName = address.getCompanyName();
            		country = address.getCountry();
            		countryName = address.getCountryName();
            		county = address.getCounty();
            		externalAddressId = address.getExternalAddressID();
            		
            		internationalName = address.getInternationalName();
            		internationalStateAndCity = address.getInternationalStateAndCity();
            		internationalStreet = address.getInternationalStreet();
            		name = address.getName();
            		phone = address.getPhone();
            		phone2 = address.getPhone2();
            		phone2AreaOrCityCode = address.getPhone2AreaOrCityCode();
            		phone2CountryCode = address.getPhone2CountryCode();
            		phone2CountryPrefix = address.getPhone2CountryPrefix();
            		phone2LocalNumber = address.getPhone2LocalNumber();
            		phoneAreaOrCityCode = address.getPhoneAreaOrCityCode();
            		phoneCountryCode = address.getPhoneCountryCode();
            		phoneCountryPrefix = address.getPhoneCountryPrefix();
            		phoneLocalNumber = address.getPhoneLocalNumber();
            		postalCode = address.getPostalCode();
            		stateOrProvince = address.getStateOrProvince();
            		street = address.getStreet();
            		street1 = address.getStreet1();
            		street2 = address.getStreet2();
            		
            		// derive first and last name from the full name
            		if( (firstName == null) && (lastName == null) ) {
            			if( name != null ) {
                			// Splits on runs of whitespace: "Jane Ann Doe" gives Jane / Doe, and
                			// "Jane" leaves lastName null.
                			String[] pName = name.trim().split("\\s+");
            				firstName = pName[0];
            				if( pName.length > 1 ) {
            					lastName = pName[pName.length - 1];
            				}
            			}
            		}
            		
            		// status is kept only in the field and written to neither file. A null status
            		// makes toString throw, and the outer catch then skips both writes.
            		UserStatusCodeType userStatus = user.getStatus();
            		status = userStatus.toString();
            		
            		// A key is set only for a non-null value. A value the response drops keeps its
            		// loaded entry and is not removed.
            		try {
            			if( email != null ) {
            				profileProperties.setProperty("Email", email);
            			}
            			if( site != null ) {
            				profileProperties.setProperty("Site", site.toString());
            			}
            			if( addressId != null ) {
                			profileProperties.setProperty("AddressID", addressId);
            			}
            			if( addressOwner != null ) {
                			profileProperties.setProperty("AddressOwner", addressOwner.toString());
            			}
            			if( addressRecordType != null ) {
                			profileProperties.setProperty("AddressRecordType", addressRecordType.toString());
            			}
            			if( addressStatus != null ) {
                			profileProperties.setProperty("AddressStatus", addressStatus.toString());
            			}
            			if( cityName != null ) {
                			profileProperties.setProperty("CityName", cityName);
            			}
            			if( companyName != null ) {
                			profileProperties.setProperty("CompanyName", companyName);
            			}
            			if( country != null ) {
                			profileProperties.setProperty("Country", country.toString());
            			}
            			if( countryName != null ) {
                			profileProperties.setProperty("CountryName", countryName);
            			}
            			if( county != null ) {
                			profileProperties.setProperty("County", county);
            			}
            			if( externalAddressId != null ) {
                			profileProperties.setProperty("ExternalAddressID", externalAddressId);
            			}
            			if( firstName != null ) {
                			profileProperties.setProperty("FirstName", firstName);
            			}
            			if( internationalName != null ) {
                			profileProperties.setProperty("InternationalName", internationalName);
            			}
            			if( internationalStateAndCity != null ) {
                			profileProperties.setProperty("InternationalStateAndCity", internationalStateAndCity);
            			}
            			if( internationalStreet != null ) {
                			profileProperties.setProperty("InternationalStreet", internationalStreet);
            			}
            			if( lastName != null ) {
                			profileProperties.setProperty("LastName", lastName);
            			}
            			if( name != null ) {
                			profileProperties.setProperty("Name", name);
            			}
            			if( phone != null ) {
                			profileProperties.setProperty("Phone", phone);
            			}
            			if( phone2 != null ) {
                			profileProperties.setProperty("Phone2", phone2);
            			}
            			if( phone2AreaOrCityCode != null ) {
                			profileProperties.setProperty("Phone2AreaOrCityCode", phone2AreaOrCityCode);
            			}
            			if( phone2CountryCode != null ) {
                			profileProperties.setProperty("Phone2CountryCode", phone2CountryCode.toString());
            			}
            			if( phone2CountryPrefix != null ) {
                			profileProperties.setProperty("Phone2CountryPrefix", phone2CountryPrefix);
            			}
            			if( phone2LocalNumber != null ) {
                			profileProperties.setProperty("Phone2LocalNumber", phone2LocalNumber);
            			}
            			if( phoneAreaOrCityCode != null ) {
                			profileProperties.setProperty("PhoneAreaOrCityCode", phoneAreaOrCityCode);
            			}
            			if( phoneCountryCode != null ) {
                			profileProperties.setProperty("PhoneCountryCode", phoneCountryCode.toString());
            			}
            			if( phoneCountryPrefix != null ) {
                			profileProperties.setProperty("PhoneCountryPrefix", phoneCountryPrefix);
            			}
            			if( phoneLocalNumber != null ) {
                			profileProperties.setProperty("PhoneLocalNumber", phoneLocalNumber);
            			}
            			if( postalCode != null ) {
                			profileProperties.setProperty("PostalCode", postalCode);
            			}
            			if( stateOrProvince != null ) {
                			profileProperties.setProperty("StateOrProvince", stateOrProvince);
            			}
            			if( street != null ) {
                			profileProperties.setProperty("Street", street);
            			}
            			if( street1 != null ) {
                			profileProperties.setProperty("Street1", street1);
            			}
            			if( street2 != null ) {
                			profileProperties.setProperty("Street2", street2);
            			}
            			// store rewrites the whole file from the merged set, including keys this
            			// method never touches. Properties.store also writes the "Properties"
            			// comment and a timestamp line.
            			storeProperties( profileProperties, profilePath );
            		}
            		catch(FileNotFoundException fnfe) {
                        new ErrorDialog(null, fnfe, "GSAD170A1", 1);
                    }
                    catch(IOException io) {
                        new ErrorDialog(null, io, "GSAD172A1", 1);
                    }
            		
            		// Once a non-empty Email is stored, later syncs leave registration.properties
            		// alone. This file uses its own key names: CityName becomes City, PostalCode
            		// becomes ZipCode and companyName becomes OrganizationName.
            		if( (registrationProperties.getProperty("Email") == null) || (registrationProperties.getProperty("Email").equals("")) ) {
            			try {
            				if( email != null ) {
            					registrationProperties.setProperty("Email", email);
            				}
            				if( cityName != null ) {
            					registrationProperties.setProperty("City", cityName);
            				}
            				if( companyName != null ) {
                    			registrationProperties.setProperty("OrganizationName", companyName);
                			}
            				// Country is first set from the code and then overwritten by
            				// countryName when that is present. Code DE with name "Deutschland"
            				// stores Deutschland, and the code stays only when the name is null.
            				if( country != null ) {
                    			registrationProperties.setProperty("Country", country.toString());
                			}
            				if( countryName != null ) {
            					registrationProperties.setProperty("Country", countryName);
            				}
            				if( stateOrProvince != null ) {
            					registrationProperties.setProperty("State", stateOrProvince);
            				}
            				if( firstName != null ) {
                    			registrationProperties.setProperty("FirstName", firstName);
                			}
            				if( lastName != null ) {
                    			registrationProperties.setProperty("LastName", lastName);
                			}
            				if( phone != null ) {
                    			registrationProperties.setProperty("Phone", phone);
                			}
            				if( postalCode != null ) {
                            	registrationProperties.setProperty("ZipCode", postalCode);
            				}
            				if( street != null ) {
            					registrationProperties.setProperty("Address1", street);
            				}
            				// A second street equal to the first is not repeated: if street and
            				// street1 are both "Main Street 5", only Address1 is written.
            				if( (street1 != null) && (!street1.equals( street )) ) {
            					registrationProperties.setProperty("Address2", street1);
            				}
            				if( street2 != null ) {
            					registrationProperties.setProperty("Address3", street2);
            				}
            				// The file is rewritten even when no value was set, so the loaded
            				// content goes back with a new timestamp.
            				storeProperties( registrationProperties, registrationPath );
                		}
                		catch(FileNotFoundException fnfe) {
                            new ErrorDialog(null, fnfe, "GSAD187M1", 1);
                        }
                        catch(IOException io) {
                            new ErrorDialog(null, io, "GSAD189M1", 1);
                        }
            		}
            	}
            }
        } catch(Exception e){
            new ExceptionReporter(e, "GSAD179A1");
        }		
	}

	/**
	 * Merges the file into the given set: keys already there stay unless the file has them too.
	 * The stream is closed even when load fails. A missing file throws FileNotFoundException, a
	 * subclass of IOException, which callers catch first so they can report a separate code.
	 */
	private static void loadProperties(Properties properties, String path) throws IOException {
		FileInputStream in = new FileInputStream(path);
		try {
			properties.load(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Opening the stream creates or truncates the file. If the directory does not exist,
	 * FileNotFoundException is thrown before anything is written.
	 */
	private static void storeProperties(Properties properties, String path) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			properties.store(out, "Properties");
		} finally {
			out.close();
		}
	}

	/**
	 * The profile is set before the sync because the ebay.properties path is built from
	 * ProfileManager.getProfileName().
	 */
	public static void main(String[] args) throws Exception {
		UserProfileSync userProfileSync = new UserProfileSync();
		
		ProfileManager.setProfile("demo_profile");
		userProfileSync.syncRegistrationProfile();
	}
}
