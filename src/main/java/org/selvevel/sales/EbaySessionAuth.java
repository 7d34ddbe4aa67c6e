package org.selvevel.sales;

import com.ebay.sdk.ApiCall;
import com.ebay.sdk.ApiContext;
import com.ebay.sdk.ApiCredential;
import com.ebay.sdk.call.FetchTokenCall;
import com.ebay.sdk.call.GetSessionIDCall;
import com.ebay.soap.eBLBaseComponents.GetSessionIDResponseType;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.selvevel.G.ui.BrowserLauncher;

/**
 * This class retrieves a SessionID from the ebay API and displays it in a
 * browser window in order that the user can log into ebay and get an auth token.
 *
 */

public class EbaySessionAuth extends ApiCall {

  String sessionUuid;

  private static ApiCredential 		credential 				= new ApiCredential();
  private static Logger				logger					= Logger.getLogger(EbaySessionAuth.class);

  /**
   * Static, so it is shared by all instances. It is replaced in place by its URL-encoded form once
   * the sign-in URL is built.
   */
  private static String				sessionId;
  public static String				statusMessage			= "";
  /**
   * Stays null until a fetchAuthToken call succeeds. It is then overwritten on every successful
   * fetch.
   */
  public static String				eBayToken				= null;

  static Properties					configProperties;

  GetSessionIDResponseType sessionIdResponse;

  // our API context
  private ApiContext apiContext;

  /**
   * ebayapi constructor
   * 
   * @param context
   *            ApiContext
   */
  public EbaySessionAuth(ApiContext context) {
    apiContext = context;
  }

  /**
   * Runs both sign-in steps against the _default profile's ebay.properties, with a fixed pause in
   * between for the user to sign in.
   */
  public static void authenticateFromProfile(String[] args) {

  	String fileSeparator=System.getProperty("file.separator");

  	String profpath=
  	    System.getProperty("user.dir")+fileSeparator+
		"profile"+fileSeparator+
		"_default"+fileSeparator+
  	    "properties"+fileSeparator+
  	    "ebay.properties"
  	    ;

  	ApiContext apiContext = EbayApiConfig.getApiContext();

   	EbaySessionAuth sessionAuth = new EbaySessionAuth(apiContext);

   	boolean status = sessionAuth.requestSessionAndSignIn(profpath);

   	try {
   		// Gives the user 30 s in the browser. The token fetch follows whether or not sign-in has
   		// finished by then.
   		Thread.sleep(30000);
	} catch (Exception e) {
        new org.selvevel.support.ErrorDialog(null, e,"GUT54A1", 1);
	}

   	status = sessionAuth.fetchAuthToken(profpath);

  }

  public static String getConfigValue(String key) {
    return configProperties.getProperty(key);
  }

  /**
   * GetSessionID() This call is the first of two necessary calls for user to
   * logon to eBay's site with the application, where the user agrees to allow
   * the application to submit calls on their behalf. The second call is the
   * FetchToken call.
   *
   * The GetSessionID call retrieves a valid SessionID from the eBay API, stores
   * it as ApiUUID in the given properties file and passes the SessionID value
   * to a browser which then goes to the eBay User Sign-in page.
   */

  public boolean requestSessionAndSignIn(String profpath) {

    // Every exit of this method below resets the cursor to the default.
    if (org.selvevel.support.AppFrame.getInstance()!=null) org.selvevel.support.AppFrame.getInstance().setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));

    Properties eBayProps=new Properties();

    try {
    	// If loading fails, eBayProps stays empty, so UserType is null and the production key is
    	// chosen below.
    	FileInputStream in = new FileInputStream(profpath);
    	try {
    		eBayProps.load(in);
    	} finally {
    		in.close();
    	}
	} catch (FileNotFoundException e) {
        new org.selvevel.support.ErrorDialog(null, e,"GUT73A1", 1);
	} catch (IOException e) {
        new org.selvevel.support.ErrorDialog(null, e,"GUT75A1", 1);
	}

    String usertype    = eBayProps.getProperty("UserType");
    String ruName=null;

    try {
    	// Only the exact value "Sandbox" selects the sandbox key. Any other value, including null,
    	// selects production.
    	if (usertype!=null && usertype.equals("Sandbox")) {
    		ruName=EbayApiConfig.sandboxCredentialKey;
    	} else {
    		ruName=EbayApiConfig.productionCredentialKey;
    	}

		GetSessionIDCall sessionCall = null;

		try {
		  sessionCall = new GetSessionIDCall(apiContext);
		  sessionCall.setRuName(ruName);
		  sessionId = sessionCall.getSessionID();

		  // store session uuid for later use
		  sessionUuid = sessionId;

		  // Persisted so fetchAuthToken can read the session ID back from the same file later.
		  // store rewrites the whole file.
		  eBayProps.setProperty("ApiUUID", sessionUuid);

		  try {
			  FileOutputStream out = new FileOutputStream(profpath);
			  try {
				  eBayProps.store(out, null);
			  } finally {
				  out.close();
			  }
		  } catch (FileNotFoundException e) {
		       new org.selvevel.support.ErrorDialog(null, e,"GUT81A1", 1);
		       if (org.selvevel.support.AppFrame.getInstance()!=null) org.selvevel.support.AppFrame.getInstance().setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		       return false;
		  } catch (IOException e) {
		       new org.selvevel.support.ErrorDialog(null, e,"GUT83A1", 1);
		       if (org.selvevel.support.AppFrame.getInstance()!=null) org.selvevel.support.AppFrame.getInstance().setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		       return false;
		  }

		} catch (Exception ex) {
		    if (org.selvevel.support.AppFrame.getInstance()!=null) org.selvevel.support.AppFrame.getInstance().setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		    new ExceptionReporter(ex,"GUT108M1");
			return false;
		}

		String baseSignInUrl = null;
		String url = null;

		try {
		  // Encoding happens after the raw ID has been stored, so the file keeps the unencoded ID
		  // and only the URL gets the encoded one.
		  sessionId = URLEncoder.encode(sessionId, "UTF-8");
		  baseSignInUrl = apiContext.getSignInUrl();
		  // The parameters are appended with '&', so the base sign-in URL must already contain a
		  // query part. A base X gives "X&RuName=R&SessID=S".
		  url = MessageFormat.format("{0}&RuName={1}&SessID={2}", baseSignInUrl, ruName, sessionId);

		  try {
			  BrowserLauncher.openInBrowser(url);
	      	} catch (Exception ex) {
	          // A browser launch failure returns false without a report.
	          if (org.selvevel.support.AppFrame.getInstance()!=null) org.selvevel.support.AppFrame.getInstance().setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	          return false;
	        }
		} catch (Exception ex) {
		  if (org.selvevel.support.AppFrame.getInstance()!=null) org.selvevel.support.AppFrame.getInstance().setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		  new ExceptionReporter(ex, "GUT138M1");
		  return false;
		}
  	} catch (Exception ex) {
	  if (org.selvevel.support.AppFrame.getInstance()!=null) org.selvevel.support.AppFrame.getInstance().setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	  new ExceptionReporter(ex, "GUT146M1");
	  return false;
    }

    if (org.selvevel.support.AppFrame.getInstance()!=null) org.selvevel.support.AppFrame.getInstance().setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

    return true;
  }

  /**
   * fetchToken() This call is the second of two necessary calls for user to
   * logon to eBay's site with the application, where the user agrees to allow
   * the application to submit calls on their behalf. Here we pass the SessionID
   * (which the user just approved) and get back a valid token.
   */
  public boolean fetchAuthToken(String profpath) {

	// Second step: exchanges the session ID stored as ApiUUID for a token in eBayToken.
	if (org.selvevel.support.AppFrame.getInstance()!=null) org.selvevel.support.AppFrame.getInstance().setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));

	Properties eBayProps=new Properties();
	try {
		FileInputStream in = new FileInputStream(profpath);
		try {
			eBayProps.load(in);
		} finally {
			in.close();
		}

	    // The session ID written by requestSessionAndSignIn. It must be the value the user
	    // approved in the browser.
	    sessionUuid  = eBayProps.getProperty("ApiUUID");

	    FetchTokenCall tokenCall = null;

	    try {
	        tokenCall = new FetchTokenCall(apiContext);
	        tokenCall.setSessionID(sessionUuid);
	        eBayToken = tokenCall.fetchToken();
	      } catch (Exception ex) {
		    // The text ServerConnectPanel shows after a failed fetch.
		    statusMessage = org.selvevel.support.Messages.getMessage("AddNewProfilePanel3Descriptor.AnErrorHasOccurred");
		    if (org.selvevel.support.AppFrame.getInstance()!=null) org.selvevel.support.AppFrame.getInstance().setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
			new ExceptionReporter(ex, "GUT176M1");
			return false;
		  }

	} catch (FileNotFoundException e) {
        new org.selvevel.support.ErrorDialog(null, e,"GUT181M1", 1);
        if (org.selvevel.support.AppFrame.getInstance()!=null) org.selvevel.support.AppFrame.getInstance().setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        return false;
	} catch (IOException e) {
        new org.selvevel.support.ErrorDialog(null, e,"GUT184M1", 1);
        if (org.selvevel.support.AppFrame.getInstance()!=null) org.selvevel.support.AppFrame.getInstance().setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        return false;
	}

    if (org.selvevel.support.AppFrame.getInstance()!=null) org.selvevel.support.AppFrame.getInstance().setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    return true;
  }
}
