/*
 * Keeps license data in static fields that every instance shares, filled from a license server.
 * Building an instance rewrites registration.properties under <user.dir>/properties/. It stores
 * the enciphered email under key licenseCode()+"0" and the enciphered MAC text under
 * licenseCode()+"1". Then verifyStoredLicense reads key "0" back and requests the URL from
 * property UrlRegisterLink with that value appended. The deciphered response lines fill the limit,
 * price and class fields through the static setters, which other code reads through the getters.
 * registrationProps is null until one of the store methods has run, so verification must come
 * after them.
 */
package org.selvevel.support;

import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Properties;
import java.util.StringTokenizer;

public class LicenseManager {

    public static String fileSeparator = System.getProperty("file.separator");    // "UNIX" or "DOS/Windows" syntax
    /**
     * Replaced by a freshly loaded Properties on each store call; verifyStoredLicense and
     * fetchLicenseFromServer read whatever the last store left here.
     */
    private static Properties registrationProps;
    /**
     * Set by both store methods to <user.dir>/properties/ with a trailing separator, so file names
     * are appended directly.
     */
    public static String propertiesDir;
    private static Double licensePrice;
    private static String licenseClass;
    private static int gratisInvoiceAmount;
    private static int allowedSerialEmails;
    private static int maxInvoiceAmount;
    /**
     * True only after a fetch that got HTTP 200; the constructor forces it back to false when the
     * fallback registration is used.
     */
    private static boolean licenseValid;
    private static Double extraInvoicePrice;
    private static String exceededInvoicesEmail;
    private static String licenseKey;
    private static String settedFreeYearsAndMonths;
    private static String email;
    /**
     * Filled only from the server's MacAddress= line, not from getMacAddress().
     */
    private static String macAddress;
        
	/**
	 * Order matters: store the email (null reuses the plain Email property), store the local MAC,
	 * then verify. If that fails, both keys are overwritten with a fixed placeholder and verified
	 * again. licenseValid is then forced to false whatever the server said, while class, price and
	 * limits keep the values from that second fetch.
	 */
	public LicenseManager() {
		
        // getMacAddress() scans the interfaces again on the next call, so the printed value and
        // the stored one come from separate scans.
        System.out.println("MAC-Direct: " + getMacAddress().toString());

		storeEmailRegistration(null);
		storeMacRegistration(getMacAddress().toString());
		verifyStoredLicense();

		if (!isLicenseValid()) {
			// try to register with dummy
			storeEmailRegistration("TR-IA-LV-ER-SI-ON");
			storeMacRegistration("TR-IA-LV-ER-SI-ON");
			verifyStoredLicense();
			setLicenseValid(false);
		}	
		
	}

    /**
     * Resolves the local host, then its network interface, and formats the hardware bytes as
     * upper-case hex pairs joined by "-". For example, bytes 0x00, 0x1A, 0xFF give "00-1A-FF".
     * Each failure is handed to ErrorDialog and the method carries on.
     */
    private StringBuffer readHostMacAddress() {
        InetAddress adress = null;
        try {
            adress = InetAddress.getLocalHost();
        } catch (UnknownHostException ex) {
            new ErrorDialog(null, ex, "CR50A1", 1);            
        }
        NetworkInterface ni = null;
        try {
            ni = NetworkInterface.getByInetAddress(adress);
        } catch (SocketException ex) {
            new ErrorDialog(null, ex, "CR57A1", 1);            
        }
        byte[] mac = (byte[])null;
        try {
            mac = ni.getHardwareAddress();
        } catch (SocketException e) {
            // Resets the cursor of AppFrame's frame to the default before reporting.
            AppFrame.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            new ErrorDialog(null, e, "CR64A1", 1);
        } catch(Exception e) {
            AppFrame.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            new ErrorDialog(null, e, "CR67A1", 1);
        }
        String mac_string = "";
        StringBuffer mac_buffer = new StringBuffer();
        for (int i = 0; i < mac.length; i++) {
            mac_buffer.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
        }
        return mac_buffer;
    }

    /**
     * Walks the interfaces in enumeration order and appends each non-null hardware address. The
     * loop stops at the first non-loopback interface once the buffer holds text. The buffer is not
     * cleared between interfaces, so text from an earlier loopback interface that has an address
     * stays in front. The result is empty if no interface reports an address; on an exception, the
     * stack trace is printed and the partial buffer is returned.
     */
    public static StringBuffer getMacAddress() {
        StringBuffer macAddress = new StringBuffer();

        try {
            for(NetworkInterface ni : Collections.list(NetworkInterface
                    .getNetworkInterfaces())) {
                byte[] hardwareAddress = ni.getHardwareAddress();
                if(hardwareAddress != null) {
                    for(int i = 0; i < hardwareAddress.length; i++) {
                        macAddress.append(String.format("%02X%s", hardwareAddress[i],
                                (i < hardwareAddress.length - 1) ? "-" : ""));
                    }
                    if(macAddress.length() > 0 && !ni.isLoopback()) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }
	
	private void storeEmailRegistration(String email) {
	
		// A fresh Properties drops earlier in-memory values, so the file is the only source for
		// the keys written back below.
		setRegistrationProperties(new Properties());
		
		// Read from Registration.properties
		LicenseManager.propertiesDir = System.getProperty("user.dir") + LicenseManager.fileSeparator + "properties" + LicenseManager.fileSeparator;
		try {
			FileInputStream p = new FileInputStream(LicenseManager.propertiesDir
														+ "registration.properties");
			// If the file is missing or unreadable, the set stays empty and the store step below
			// still runs. The rewritten file then holds only the new key.
			getRegistrationProperties().load(p);
		} catch (FileNotFoundException ex) {
			new ErrorDialog(null, ex, "CR95A1", 1);
			
		} catch (IOException e) {
			new ErrorDialog(null, e, "CR97A1", 1);
			
		}
		
		// Fall back to the email stored in registration.properties
		if (email == null) {
			// With a null argument the plain Email property is reused. If that is absent too, null
			// reaches the cipher call.
			email = getRegistrationProperties().getProperty("Email");
		}
		// Persist (save) key
		String encryptedEmail = LicenseCipher.crypt(LicenseCipher.encryptMode(), email);
		// Key suffix "0" is the one verifyStoredLicense reads; the MAC uses suffix "1".
		getRegistrationProperties().setProperty(
				LicenseCipher.licenseCode() + "0",
				encryptedEmail);
		
		// Write email back to Registration Properties File
		try {
			FileOutputStream emailPropsFile = new FileOutputStream(LicenseManager.propertiesDir + "registration.properties");
	        // store writes every loaded key back, so properties such as UrlRegisterLink survive
	        // the rewrite; the null comment leaves only the timestamp header.
	        getRegistrationProperties().store(emailPropsFile, null);
			emailPropsFile.close();
		} catch (FileNotFoundException ex) {
			new ErrorDialog(null, ex, "CR107A1", 1);
			
		} catch (IOException e) {
			new ErrorDialog(null, e, "CR109A1", 1);
			
		}
	}
	
	/**
	 * Same load, set and rewrite sequence as storeEmailRegistration, but the value is the MAC text
	 * under key suffix "1". There is no fallback for null.
	 */
	private void storeMacRegistration(String macAddress) {
		
		setRegistrationProperties(new Properties());
		
		// Read from Registration.properties
		LicenseManager.propertiesDir = System.getProperty("user.dir") + LicenseManager.fileSeparator + "properties" + LicenseManager.fileSeparator;
		try {
			FileInputStream p = new FileInputStream(LicenseManager.propertiesDir
														+ "registration.properties");
			getRegistrationProperties().load(p);
		} catch (FileNotFoundException ex) {
			new ErrorDialog(null, ex, "CR95A1", 1);
			
		} catch (IOException e) {
			new ErrorDialog(null, e, "CR97A1", 1);
			
		}
		
		// Persist (save) key
		String encryptedEmail = LicenseCipher.crypt(LicenseCipher.encryptMode(), macAddress);
		getRegistrationProperties().setProperty(
				LicenseCipher.licenseCode() + "1",
				encryptedEmail);
		
		// Write mac address back to Registration Properties File
		try {
			FileOutputStream emailPropsFile = new FileOutputStream(LicenseManager.propertiesDir + "registration.properties");
	        getRegistrationProperties().store(emailPropsFile, null);
			emailPropsFile.close();
		} catch (FileNotFoundException ex) {
			new ErrorDialog(null, ex, "CR107A1", 1);
			
		} catch (IOException e) {
			new ErrorDialog(null, e, "CR109A1", 1);
			
		}
	}

	/**
	 * Runs the full constructor sequence, including both file rewrites and the network request.
	 */
	public static void runSelfTest(String[] args) throws Exception {
		new LicenseManager();
	} // end runSelfTest()

	/**
	 * Verifies if email address is registered on server.
	 */
	private static void verifyStoredLicense() {
		String email = getRegistrationProperties().getProperty(
				LicenseCipher.licenseCode() + "0").toString();
		setLicenseKey(LicenseCipher.crypt(LicenseCipher.decryptMode(), email));		
		fetchLicenseFromServer(email);
	} // end verifyStoredLicense()

	/**
	 * Fetches license information from server
	 * 
	 * @param eMail
	 */
	private static void fetchLicenseFromServer(String eMail) {

		long contentLength = 0;
		String serverOk = "Y";
		// Send data
		String urlStr = getRegistrationProperties().getProperty("UrlRegisterLink");
		URL url;
		// Construct request URL
		String data = urlStr + eMail;
		try {
			// do not follow redirects
			HttpURLConnection.setFollowRedirects(false);
			url = new URL(data);
			URLConnection conn = url.openConnection();
			// getResponseCode sends the request. Any status other than 200 clears valid, class,
			// max amount and price, while the other fields keep their earlier values.
			if (((HttpURLConnection) conn).getResponseCode() != HttpURLConnection.HTTP_OK){
				serverOk = "X";
				setLicenseValid(false);
				setLicenseClass("");
				setMaxInvoiceAmount(0);
				setLicensePrice(0.0);
			} else {
				serverOk = "Y";
				setLicenseValid(true);
			}
			if (serverOk.equals("Y")) {
				// Get the response
		        try {
		        	InputStreamReader isr = new InputStreamReader(conn.getInputStream());
		    		BufferedReader in = new BufferedReader(isr);
					String inputLine;
			        try {
			            contentLength = conn.getContentLength();
						while ((inputLine = in.readLine()) != null) {
						     // Each physical line is deciphered on its own and trimmed; the
						     // deciphered text may itself contain several lines.
						     inputLine = LicenseCipher.crypt(
						          		LicenseCipher.decryptMode(), inputLine).trim();
						     // Split response string in multiple lines
						     StringTokenizer lines = new StringTokenizer(inputLine, System.getProperty("line.separator"));

						     while (lines.hasMoreTokens()) {
						          String line = lines.nextToken();

						          // Extract email from response
						          int start = line.indexOf("EMail=");
						          // The value is the rest of the token after the key, so each
						          // token carries one value. For example, "MaxInvoiceAmount=250"
						          // yields 250.
						          if (start > -1) {
						        	  setEmail(line.substring(start+"EMail=".length(), line.length()));
						          }

						          // Extract mac address from response            
						          start = line.indexOf("MacAddress=");
						          if (start > -1) {
						        	  setMacAddress(line.substring(start+"MacAddress=".length(), line.length()));
						          }

						          // Extract users max invoice amount from response
						          start = line.indexOf("MaxInvoiceAmount=");
						          if (start > -1) {
						        	  // A non-numeric value throws NumberFormatException, which
						        	  // only the outer catch handles, so the remaining tokens are
						        	  // skipped.
						        	  setMaxInvoiceAmount(Integer.valueOf(line.substring(start+"MaxInvoiceAmount=".length(), line.length())).intValue());
						          }

						          // Matched with indexOf anywhere in the token, so any token
						          // containing "Class=" sets the license class.
						          start = line.indexOf("Class=");
						          if (start > -1) {
						        	  setLicenseClass(line.substring(start+"Class=".length(), line.length()));
						          }

						          start = line.indexOf("LicensePrice=");
						          if (start > -1) {
						        	  setLicensePrice(Double.valueOf(line.substring(start+"LicensePrice=".length(), line.length())));
						          }

                                  start = line.indexOf("ExtraInvoicePrice=");
						          if (start > -1) {
                                      setExtraInvoicePrice(Double.valueOf(line.substring(start+"ExtraInvoicePrice=".length(), line.length())));
						          }

						          start = line.indexOf("EmailForExceededInvoices=");
						          if (start > -1) {
                                      setExceededInvoicesEmail(line.substring(start+"EmailForExceededInvoices=".length(), line.length()));
						          }
                                  
                                  start = line.indexOf("GratisInvoiceAmount=");
                                  if (start > -1) {
                                      setGratisInvoiceAmount(Integer.valueOf(line.substring(start+"GratisInvoiceAmount=".length(), line.length())).intValue());
                                  }

                                  start = line.indexOf("SettedFreeYearsAndMonths=");
                                  if (start > -1) {
                                      setSettedFreeYearsAndMonths(line.substring(start+"SettedFreeYearsAndMonths=".length(), line.length()));
                                  }

                                  start = line.indexOf("AllowedAmountOfSerialEMailsToSend=");
                                  // The else branch runs for every token without this key, so a
                                  // later token resets the limit to Integer.MAX_VALUE. A number
                                  // set here stands only if its token is the last one processed.
                                  if (start > -1) {
                                      String allowedAmountOfSerialEMailsToSend = line.substring(start+"AllowedAmountOfSerialEMailsToSend=".length(), line.length());
                                      try {
                                      setAllowedSerialEmails(Integer.valueOf(allowedAmountOfSerialEMailsToSend).intValue());
                                      } catch(Exception ex2) {
                                          // Unlike the other numeric keys, an unparseable value
                                          // here falls back to Integer.MAX_VALUE instead of
                                          // aborting the parse.
                                          setAllowedSerialEmails(Integer.MAX_VALUE);
                                      }
                                  } else {
                                      setAllowedSerialEmails(Integer.MAX_VALUE);
                                  }
						     }
						}
			        } catch (FileNotFoundException ex) {
						new ErrorDialog(null, ex, "CR221A1", 1);
			        } catch (IOException e) {
						new ErrorDialog(null, e, "CR223A1", 1);
			        }
		        } catch (IOException e) {
					new ErrorDialog(null, e, "CR226A1", 1);
		        }
			}
		} catch(Exception e) {
			// Catches a malformed URL, connection failures and the number parsing errors from the
			// loop above; fields already set stay set.
			new ErrorDialog(null, e, "CR238A1", 1);
		}
		
	} // end fetchLicenseFromServer()

	/**
	 * Sets the registration properties in memory
	 * 
	 * @param propsName
	 */
	public static void setRegistrationProperties(Properties propsName) {
		LicenseManager.registrationProps = propsName;
	} // end setRegistrationProperties()

	/**
	 * Gets the registration properties from memory
	 * 
	 * @return props
	 */
	public static Properties getRegistrationProperties() {
		return LicenseManager.registrationProps;
	} // end getRegistrationProperties()

	/**
	 * @param maxInvoiceAmount
	 *            the maxInvoiceAmount to set
	 */
	public static void setMaxInvoiceAmount(int maxInvoiceAmount) {
		LicenseManager.maxInvoiceAmount = maxInvoiceAmount;
	} // End setMaxInvoiceAmount

    /**
     * @return the maxInvoiceAmount
     */
    public int getMaxInvoiceAmount() {
        return LicenseManager.maxInvoiceAmount;
    } // End getMaxInvoiceAmount

    /**
     * @param gratisInvoiceAmount
     *            the gratisInvoiceAmount to set
     */
    public static void setGratisInvoiceAmount(int gratisInvoiceAmount) {
        LicenseManager.gratisInvoiceAmount = gratisInvoiceAmount;
    } // End setGratisInvoiceAmount()

    /**
     * @return the gratisInvoiceAmount
     */
    public static int getGratisInvoiceAmount() {
        return LicenseManager.gratisInvoiceAmount;
    } // End getGratisInvoiceAmount()

	/**
	 * @param licenseValid
	 *            the licenseValid to set
	 */
	public static void setLicenseValid(boolean valid) {
		LicenseManager.licenseValid = valid;
	} // End setlicenseValid

	/**
	 * @return true or false
	 */
	public static boolean isLicenseValid() {
		return LicenseManager.licenseValid;
	} // End isLicenseValid

	/**
	 * 
	 * @param invoicePrice
	 */
	public static void setExtraInvoicePrice(Double invoicePrice) {
	    LicenseManager.extraInvoicePrice = invoicePrice;
	} // end setExtraInvoicePrice()

	/**
	 * 
	 * @return invoicePrice
	 */
	public static Double getExtraInvoicePrice() {
	    return LicenseManager.extraInvoicePrice;
	} // end getExtraInvoicePrice()

	/**
	 * 
	 * @param email
	 */
	public static void setExceededInvoicesEmail(String email) {
	    LicenseManager.exceededInvoicesEmail = email;
	} // end setExceededInvoicesEmail()

	/**
	 * 
	 * @return exceededInvoicesEmail
	 */
	public static String getExceededInvoicesEmail() {
	    return LicenseManager.exceededInvoicesEmail;
	} // end getExceededInvoicesEmail()

	/**
	 * 
	 * @param email
	 */
	public static void setEmail(String email) {
		LicenseManager.email = email;
	} // end setEmail()
	
	/**
	 * 
	 * @param macAddress
	 */
	public static void setMacAddress(String macAddress) {
		LicenseManager.macAddress = macAddress;
	} // end setMacAddress()
	
    /**
     * 
     * @param licenseClass
     */
    public static void setLicenseClass(String licenseClass) {
        LicenseManager.licenseClass = licenseClass;
    } // end setLicenseClass()

    /**
     * Returns the license class
     * 
     * @return
     */
    public static String getLicenseClass() {
        return LicenseManager.licenseClass;
    } // getLicenseClass()

	/**
	 * 
	 * @param licensePrice
	 */
	public static void setLicensePrice(Double licensePrice) {
		LicenseManager.licensePrice = licensePrice;
	} // end setLicensePrice()
	
	/**
	 * 
	 * @return licensePrice
	 */
	public static Double getLicensePrice() {
		return LicenseManager.licensePrice;
	} // end getLicensePrice()

	/**
	 * 
	 * @param licenseKey
	 */
	public static void setLicenseKey(String licenseKey) {
		LicenseManager.licenseKey = licenseKey;
	} // end setLicenseKey()

	/**
	 * 
	 * @return licenseKey
	 */
	public static String getLicenseKey() {
		return LicenseManager.licenseKey;
	} // end getLicenseKey()

    /**
     * 
     * @param settedFreeYearsAndMonths
     */
    private static void setSettedFreeYearsAndMonths(String settedFreeYearsAndMonths) {
        LicenseManager.settedFreeYearsAndMonths = settedFreeYearsAndMonths;
    } // end setSettedFreeYearsAndMonths()

    /**
     * 
     * @return settedFreeYearsAndMonths
     */
    public String getSettedFreeYearsAndMonths() {
        return LicenseManager.settedFreeYearsAndMonths;
    } // end getSettedFreeYearsAndMonths()

    /**
     * 
     * @param allowedSerialEmails
     */
    private static void setAllowedSerialEmails(int allowedSerialEmails) {
        LicenseManager.allowedSerialEmails = allowedSerialEmails;
    } // end setAllowedSerialEmails()

    /**
     * 
     * @return allowedSerialEmails
     */
    public int getAllowedSerialEmails() {
        return LicenseManager.allowedSerialEmails;
    } // end getAllowedSerialEmails()

}
