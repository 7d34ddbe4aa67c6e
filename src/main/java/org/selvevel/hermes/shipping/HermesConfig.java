package org.selvevel.hermes.shipping;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.selvevel.support.LicenseCipher;

/**
 * Static fields concerning the Hermes Web service
 */
public class HermesConfig
{
    /** ProPS webservice endpoint url */
    private static String proPsUrl = "https://hermesapi2.evrinia.de/Hermes_API_Web/1_3/services/ProPS";
    /** PriPS webservice endpoint url */
    private static String priPsUrl = "https://hermesapi2.evrinia.de/Hermes_API_Web/1_3/services/PriPS";
    /**
     * All settings are static, so one value is shared by every caller in the JVM; a setter
     * replaces it for everyone.
     */
    private static String proPsLoginKey;
    private static String proPsAccessKey;
    /**
     * Not set by the static block; stays null until setProPsSecret is called.
     */
    private static String proPsSecret;
    private static String priPsAccessKey;
    private static String priPsSecretKey;
    /**
     * These stay null until their setters are called; no default is provided.
     */
    private static String partnerId;
    private static String clientId;
    private static String token;
    private static String userName;
    private static String password;
    private static String sessionToken;

    static {
    	
    	// The endpoints may be pointed elsewhere (e.g. at a local stand-in) with the keys
    	// HermesApiProPSUrl / HermesApiPriPSUrl in properties/system.properties; without them
    	// the service's own addresses above stay.
    	Properties systemProperties = new Properties();
    	try (FileInputStream in = new FileInputStream(System.getProperty("user.dir")
    				+ System.getProperty("file.separator") + "properties"
    				+ System.getProperty("file.separator") + "system.properties")) {
    		systemProperties.load(in);
    	} catch (IOException e) {
    	}
    	proPsUrl = systemProperties.getProperty("HermesApiProPSUrl", proPsUrl);
    	priPsUrl = systemProperties.getProperty("HermesApiPriPSUrl", priPsUrl);

    	// Runs once when the class is loaded; each key is decrypted with its own LicenseCipher
    	// instance. An exception thrown here fails class initialization, and the class cannot be
    	// used afterwards.
    	LicenseCipher cip = new LicenseCipher();
    	proPsLoginKey = cip.crypt(LicenseCipher.decryptMode(), "IEjYXyAQNgV5klWheMG-Cw__");
    	
    	cip = new LicenseCipher();
    	proPsAccessKey = cip.crypt(LicenseCipher.decryptMode(), "jw~~b58pIVHg~orS6enZfX8VLlfHrMVi5YN7ArA2Wh2F~JEqRGWRwDMBF1KX4Apt");

    	cip = new LicenseCipher();
    	priPsAccessKey = cip.crypt(LicenseCipher.decryptMode(), "8cXUuMlFhdAmxUCXCT09pA__");

        cip = new LicenseCipher();
    	priPsSecretKey = cip.crypt(LicenseCipher.decryptMode(), "mDSWCEvawx~WEeNDcVlODH8VLlfHrMVi5YN7ArA2Wh2F~JEqRGWRwDMBF1KX4Apt");

    }
    
    /**
     * Returns the ProPS endpoint URL
     */
    public static String getProPsUrl()
    {
        return proPsUrl;
    }

    /**
     * Returns the PriPS endpoint URL
     */
    public static String getPriPsUrl()
    {
        return priPsUrl;
    }

    /**
     * Returns the login key
     */
	public static String getProPsLoginKey() {
		return proPsLoginKey;
	}

    /**
     * Returns the access key
     */
    public static String getProPsAccessKey() {
    	return proPsAccessKey;
    }
    
    /**
     * Returns the PriPS access key
     */
    public static String getPriPsAccessKey() {
    	return priPsAccessKey;
    }
    
    /**
     * Returns the PriPS secret key
     */
    public static String getPriPsSecretKey() {
    	return priPsSecretKey;
    }
    
    /**
     * Sets the partner id
     * @param partnerId
     */
    public static void setPartnerId(final String partnerId) {
    	HermesConfig.partnerId = partnerId;
    }

    /**
     * Returns the partner id
     */
    public static String getPartnerId() {
    	return HermesConfig.partnerId;
    }

	public static void setProPsSecret(String proPsSecret) {
		HermesConfig.proPsSecret = proPsSecret;
	}

	public static String getProPsSecret() {
		return proPsSecret;
	}

	public static void setPassword(String password) {
		HermesConfig.password = password;
	}

	public static void setSessionToken(String sessionToken) {
		HermesConfig.sessionToken = sessionToken;
	}

	public static void setUserName(String userName) {
		HermesConfig.userName = userName;
	}

	public static void setToken(String token) {
		HermesConfig.token = token;
	}

	public static String getToken() {
		return token;
	}

	public static String getUserName() {
		return userName;
	}

	public static String getPassword() {
		return password;
	}
	
	public static String getSessionToken() {
		return sessionToken;
	}

	public static void setClientId(String clientId) {
		HermesConfig.clientId = clientId;
	}

	public static String getClientId() {
		return clientId;
	}
}
