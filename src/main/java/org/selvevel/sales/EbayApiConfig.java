package org.selvevel.sales;

import com.ebay.sdk.ApiAccount;
import com.ebay.sdk.ApiContext;
import com.ebay.soap.eBLBaseComponents.SiteCodeType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.selvevel.support.ErrorDialog;

/**
 * Builds the eBay API context for the current profile. A fresh context is returned on every call,
 * because the imports run on several threads at once and the token changes while the program runs.
 *
 * What belongs to the profile comes from profile/&lt;name&gt;/properties/ebay.properties
 * (ApiAuthorisationsToken, Site, UserType). The API access itself is global and comes from
 * properties/system.properties under the keys the profiles held before 1.1.19: ApiServerUrl,
 * ApiSignInUrl, ApiDeveloperID, ApiApplicationID, ApiCertificationID, ApiRuName, and the same keys
 * prefixed with Sandbox for UserType=Sandbox. The eBay gateways are used when no URL is set.
 */
public class EbayApiConfig {

	/** RuName for sandbox users (SandboxApiRuName). */
	public static String sandboxCredentialKey;
	/** RuName for all other users (ApiRuName). */
	public static String productionCredentialKey;

	private static final int TIMEOUT = 120000;

	public EbayApiConfig() {
	}

	/** Synchronized with the writers of ebay.properties that run beside the imports (FeedbackImporter). */
	public static synchronized ApiContext getApiContext() {
		String fileSeparator = System.getProperty("file.separator");
		String baseDir = System.getProperty("user.dir") + fileSeparator;
		Properties system = load(baseDir + "properties" + fileSeparator + "system.properties");
		Properties ebay = load(baseDir + "profile" + fileSeparator + ProfileManager.getProfileName() + fileSeparator
				+ "properties" + fileSeparator + "ebay.properties");

		sandboxCredentialKey = system.getProperty("SandboxApiRuName");
		productionCredentialKey = system.getProperty("ApiRuName");

		boolean sandbox = "Sandbox".equals(ebay.getProperty("UserType"));
		String prefix = sandbox ? "Sandbox" : "";

		ApiContext apiContext = new ApiContext();
		apiContext.setApiServerUrl(system.getProperty(prefix + "ApiServerUrl",
				sandbox ? "https://api.sandbox.ebay.com/wsapi" : "https://api.ebay.com/wsapi"));
		apiContext.setSignInUrl(system.getProperty(prefix + "ApiSignInUrl",
				sandbox ? "https://signin.sandbox.ebay.com/ws/eBayISAPI.dll?SignIn" : "https://signin.ebay.com/ws/eBayISAPI.dll?SignIn"));
		apiContext.setRuName(sandbox ? sandboxCredentialKey : productionCredentialKey);
		apiContext.setTimeout(TIMEOUT);

		ApiAccount account = new ApiAccount();
		account.setDeveloper(system.getProperty(prefix + "ApiDeveloperID"));
		account.setApplication(system.getProperty(prefix + "ApiApplicationID"));
		account.setCertificate(system.getProperty(prefix + "ApiCertificationID"));
		apiContext.getApiCredential().setApiAccount(account);

		String token = ebay.getProperty("ApiAuthorisationsToken");
		if (token != null && !token.trim().equals("")) {
			apiContext.getApiCredential().seteBayToken(token.trim());
		}

		String site = ebay.getProperty("Site");
		if (site != null && !site.trim().equals("")) {
			try {
				apiContext.setSite(SiteCodeType.valueOf(site.trim().toUpperCase()));
			} catch (IllegalArgumentException e) {
				new ErrorDialog(null, e, "EAC70M1", 1);
			}
		}
		return apiContext;
	}

	private static Properties load(String path) {
		Properties properties = new Properties();
		if (new File(path).exists()) {
			try (FileInputStream in = new FileInputStream(path)) {
				properties.load(in);
			} catch (IOException e) {
				new ErrorDialog(null, e, "EAC80M1", 1);
			}
		}
		return properties;
	}
}
