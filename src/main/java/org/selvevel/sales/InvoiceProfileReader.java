/*
 * Works out which profile's invoice settings apply to a given profile. It reads
 * InvoiceConnectedWithProfile from that profile's properties/invoice.properties. It falls back to
 * the profile's own name when the file is absent or unreadable, or when the key is missing or
 * blank.
 */
package org.selvevel.sales;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class InvoiceProfileReader {
	public static String getInvoiceProfile(String pathAndFileSeparator, String fileSeparator, String currentProfileName) {
		String requestedInvoiceProfile = null;

  		// pathAndFileSeparator must already end with a separator. For example, "/app/" and profile
  		// "shop" give "/app/profile/shop/properties/invoice.properties".
  		String invoicePropertiesFile = 
  			pathAndFileSeparator+
  			"profile"+fileSeparator+
  			currentProfileName+fileSeparator+
  			"properties"+fileSeparator+
  			"invoice.properties";
		
		String invoiceProfileSource = pathAndFileSeparator+
			"profile"+fileSeparator+
			currentProfileName+fileSeparator+
			"properties"+fileSeparator+
			"invoice.properties";
  		
  		/*
  		 * the invoice profile is read from profile/<profile>/properties/invoice.properties
  		 */
  		
  		File profileDir = new File(invoiceProfileSource);
  		
		Properties profProps = null;
		
		FileInputStream profPinfile = null;
		
		/*
		 * default profile
		 */
		requestedInvoiceProfile = currentProfileName;
		
		// This is set before the file is read, so a missing file or an IOException during loading
		// still returns the current profile name.
		if (!profileDir.exists()) {
			requestedInvoiceProfile = currentProfileName;
		} else {
		
			try {
			  profProps = new Properties();
			  profPinfile = new FileInputStream(invoicePropertiesFile);
			  profProps.load(profPinfile);
			  profPinfile.close();
			  
			  requestedInvoiceProfile = profProps.getProperty("InvoiceConnectedWithProfile");
			  
			  // Whitespace-only values count as blank, but a non-blank value is returned
			  // untrimmed.
			  if (requestedInvoiceProfile == null || requestedInvoiceProfile.trim().equals("")) {
			  	requestedInvoiceProfile = currentProfileName;
			  }
			  
			} catch (IOException e) {
			    new org.selvevel.support.ErrorDialog(null, e,"GIC38A1", 1);
			} finally {
			    if (profPinfile != null) {
			        try {
			            profPinfile.close();
			        } catch (IOException closeError) {
			        }
			    }
			}
		}
		
		return requestedInvoiceProfile;
	}
}
