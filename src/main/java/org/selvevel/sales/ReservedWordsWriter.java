package org.selvevel.sales;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.FileLogger;
import org.selvevel.support.FileReplacer;
import org.selvevel.support.Messages;

// Version-based update steps that adjust profile files, scripts and settings when the program starts.
public class ReservedWordsWriter {

	public static String fileSeparator = System.getProperty("file.separator");

	public static String propertiesDir = System.getProperty("user.dir") + fileSeparator  + "properties" + fileSeparator;

	public static String userDir = System.getProperty("user.dir");

	public boolean applyUpdates(String oldVersionString) {
		boolean updateMade = false,
				needRestart = false;

		// Adapt ebay properties script

		String lastVersionString = "1.0.10";

		// A step runs only when versionToNumber of the passed version is above the step's version,
		// and the step's version is at or above the recorded last update version. This method
		// writes the recorded version only at its end. Because equality passes, a step whose
		// version equals the recorded one runs again. For example, a recorded 1.1.17 with a passed
		// 1.1.19 repeats both 1.1.17 steps.
		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			updateEbayProperties();
			updateMade = true;
			System.out.println(versionToNumber(oldVersionString));
		}

		// Adapt SoldItems script

		lastVersionString = "1.1.8";

		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			checkSoldItems();
			updateMade = true;
			System.out.println(versionToNumber(oldVersionString));
		}

		lastVersionString = "1.1.9";

		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			checkSoldItemsQuery();
			updateMade = true;
			System.out.println(versionToNumber(oldVersionString));
		}

		lastVersionString = "1.1.13";

		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			updateSoldItemsColumns();
			updateMade = true;
			System.out.println(versionToNumber(oldVersionString));
		}

		lastVersionString = "1.1.14";

		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			writeFeedbackScripts();
			updateMade = true;
			System.out.println(versionToNumber(oldVersionString));
		}

		lastVersionString = "1.1.17";

		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			writeSoldItemsScripts();
			updateMade = true;
			System.out.println(versionToNumber(oldVersionString));
		}

		// This has the same threshold as the step above, so both always run together, with the
		// scripts written first.
		lastVersionString = "1.1.17";

		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			replaceCurrencyPlaceholders();
			updateMade = true;
			System.out.println(versionToNumber(oldVersionString));
		}

		lastVersionString = "1.1.19";

		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			stripApiKeys();
			updateMade = true;
			System.out.println(versionToNumber(oldVersionString));
		}

		lastVersionString = "1.1.21";

		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			// This step, 1.2.2 and 1.3.1 set needRestart. The restart is requested once after all
			// steps, not after each one.
			setTextCharSet();
			markSystemLanguage();
			setDownloadUrl();
			updateMade = true;
			needRestart = true;
			System.out.println(versionToNumber(oldVersionString));
		}

		lastVersionString = "1.2.2";

		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			writeReservedWords();
			writeReservedWords2();
			updateMade = true;
			needRestart = true;
			System.out.println(versionToNumber(oldVersionString));
		}

		lastVersionString = "1.3.1";

		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			String[] options = new String[] {
				Messages.getMessage("Update.IHaveAlreadyMadeABackup"),
				Messages.getMessage("Update.FinishTheProgramm")
			};

			String message = Messages.getMessage("Update.DatabaseUpdateWarning");
			message = message.replace("[LINE_SEPARATOR]", System.getProperty("line.separator"));

			int value = JOptionPane.showOptionDialog(
				null,
				new WrappedTextArea(message, 80, Locale.getDefault()),
				Messages.getMessage("Start.Update"),
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE,
				null,
				options,
				options[1]);

			// Only the first option continues. Choosing the second or closing the dialog exits
			// before writeLastUpdateVersion. The same prompt then returns on the next start, and
			// the steps that already ran in this call run again.
			switch (value) {
				case 0: {
					writeCustomerScripts();
					writeSoldItemsScripts2();
					writeTransactionScripts();

					// Open profile folder and take each profile

					File profileFolder = new File (userDir + fileSeparator + "profile" + fileSeparator );
					// list() returns null when the profile folder is missing, so this folder must
					// exist. Its entries are not filtered to directories.
					String[] profiles = profileFolder.list();
					int i = 0,
						ii = profiles.length;

					for (; i < ii; i++) {
						// The "_default" profile is skipped in any letter case. Other names are
						// lowercased both as the database name and inside the script path.
						if (!(profiles[i].toLowerCase().equals("_default"))) {
							String[] args1 = new String[] {
								profiles[i].toLowerCase(),
								System.getProperty("user.dir") +
									System.getProperty("file.separator") + "profile" +
									System.getProperty("file.separator") +
									profiles[i].toLowerCase() +
									System.getProperty("file.separator") + "script" +
									System.getProperty("file.separator") + "TransactionList.txt"
							};
							// For each profile the TransactionList script runs before the
							// SoldItems script.
							connectDatabase(profiles[i].toLowerCase(), args1);

							String[] args2 = new String[] {
								profiles[i].toLowerCase(),
								System.getProperty("user.dir") +
									System.getProperty("file.separator") + "profile" +
									System.getProperty("file.separator") +
									profiles[i].toLowerCase() +
									System.getProperty("file.separator") + "script" +
									System.getProperty("file.separator") + "SoldItems.txt"
							};
							connectDatabase(profiles[i].toLowerCase(), args2);
						}
					}
					updateMade = true;
					needRestart = true;
					System.out.println(versionToNumber(oldVersionString));
					break;
				} default: {
					System.exit(0);
					return false;
				}
			}
		}

		lastVersionString = "1.3.2";

		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			prepareVersion132Update();
			writeUpdateScripts();
			updateMade = true;
			System.out.println(versionToNumber(oldVersionString));
		}

		lastVersionString = "1.3.5";

		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			clearEmailConnectionSecurity();
			writeEmailSortOrder();
			addEmailSecurityKeyType();
			writeEmailSecurityValues();
			updateMade = true;
			System.out.println(versionToNumber(oldVersionString));
		}

		lastVersionString = "1.4.0";

		if ((versionToNumber(oldVersionString) > versionToNumber(lastVersionString)) &&
			(versionToNumber(lastVersionString) >= versionToNumber(readLastUpdateVersion())))
		{
			String path = System.getProperty("user.dir") + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "shipping_apis" + System.getProperty("file.separator") + "Hermes_DEU";
			File hermesFolder = new File(path);
			// mkdirs also creates missing parent folders. The step counts as made even if creation
			// fails.
			if (!hermesFolder.exists()) {
				hermesFolder.mkdirs();
			}

			updateMade = true;
			System.out.println(versionToNumber(oldVersionString));
		}




		if (needRestart) {
			ProfileManager.restart( "All4Bay", Messages.getMessage("Update.SystemParameterWasChanged"), System.getProperty("user.dir") + System.getProperty("file.separator") + "All4Bay.jar");
		}

		if (updateMade) {
			// The passed version is stored only if some step ran. On later starts, steps whose
			// version is below it are skipped.
			writeLastUpdateVersion(oldVersionString);
		}

		return updateMade;
	}




	/**
	 * Write new key type in keytypes.properties file
	 */
	private void addEmailSecurityKeyType() {

		String path = System.getProperty("user.dir") + fileSeparator + "properties" + fileSeparator + "keytypes.properties";

		if (new File(path).exists()) {

			// The leading line separator keeps the new key from joining the last line of the file.
			String text = System.getProperty("line.separator") + "email_properties_EmailAccountConnectionSecurity=ComboBox";

			new FileLogger(path, text);
		}
	}


	/**
	 * Write combobox values in values folder
	 */
	private void writeEmailSecurityValues() {

		// Unlike the sort file, this file is written even when it is missing, replacing any
		// existing content. The values folder must already exist, and write errors are dropped
		// without notice.
		String path = System.getProperty("user.dir") + fileSeparator + "properties" + fileSeparator + "values" + fileSeparator + "email_properties_EmailAccountConnectionSecurity";

		// One value per line in this order, with no separator after the last.
		String content = "-" + System.getProperty("line.separator") +
			"STARTTLS" + System.getProperty("line.separator") +
			"SSL/TLS" + System.getProperty("line.separator") +
			"TLS" + System.getProperty("line.separator") +
			"SSL";


		try {
			BufferedWriter out = new BufferedWriter(new FileWriter(path));

			out.write(content);
			out.close();

		} catch (IOException e) {
		}
	}


	/**
	 * Write property keys in email.properties of sorts folder
	 */
	private void writeEmailSortOrder() {

		String path = System.getProperty("user.dir") + fileSeparator + "properties" + fileSeparator + "sorts" + fileSeparator + "email.properties";

		// The file is rewritten only if it already exists, and its whole content is replaced with
		// this key order.
		if (new File(path).exists()) {

			String content = "EmailAccountFromEmailAddress" + System.getProperty("line.separator") +
				"EmailAccountFromEmailAddressName" + System.getProperty("line.separator") +
				"<line>" + System.getProperty("line.separator") +
				"EmailProtocol" + System.getProperty("line.separator") +
				"<line>" + System.getProperty("line.separator") +
				"EmailAccountUseEmailAuthentication" + System.getProperty("line.separator") +
				"EmailAccountUserName" + System.getProperty("line.separator") +
				"EmailAccountPassword" + System.getProperty("line.separator") +
				"EmailAccountOutgoingMailServer" + System.getProperty("line.separator") +
				"EmailAccountOutgoingMailPort" + System.getProperty("line.separator") +
				"EmailAccountConnectionSecurity" + System.getProperty("line.separator") +
				"<line>" + System.getProperty("line.separator") +
				"EmailDocumentEmailBlindCarbonCopyAddress" + System.getProperty("line.separator") +
				"EmailStyle" + System.getProperty("line.separator") +
				"EmailContentType" + System.getProperty("line.separator") +
				"EmailDocumentEmailAdditionalAttachmentFile" + System.getProperty("line.separator");


			try {
				BufferedWriter out = new BufferedWriter(new FileWriter(path));

				out.write(content);
				out.close();

			} catch (IOException e) {
			}
		}
	}


	private void clearEmailConnectionSecurity() {

		File profileFolder;
		String[] profiles;
		int i, ii;

		profileFolder = new File (userDir + fileSeparator + "profile" + fileSeparator );
		profiles = profileFolder.list();
		for (i = 0, ii = profiles.length; i < ii; i++) {

			// Open property files of email.properties

			String path = System.getProperty("user.dir") + fileSeparator + "profile" + fileSeparator + profiles[i] + fileSeparator + "properties" + fileSeparator + "email.properties";

			if (new File(path).exists()) {

				Properties properties = new Properties();
				try {
					properties.load(new FileInputStream(path));
				} catch (FileNotFoundException e) {
					new ErrorDialog(null, e, "UNS72M1", 1);
				} catch (IOException e) {
					new ErrorDialog(null, e, "UNS74M1", 1);
				}

				// The key is kept with an empty value rather than removed.
				properties.setProperty("EmailAccountConnectionSecurity", "");

				// Save PropertyFile

				try {
					// store rewrites the file from the loaded keys, so the file's previous
					// comments and line order are not kept.
					properties.store(new FileOutputStream(path), null);
				} catch (FileNotFoundException e) {
					new ErrorDialog(null, e, "UNS254M1", 1);
				} catch (IOException e) {
					new ErrorDialog(null, e, "UNS83M1", 1);
				}
			}
		}
	}


	/**
	 * Correct ebay sign-in urls and the site value
	 *
	 */
	private static void updateEbayProperties() {

		File profileFolder;
		String[] profiles;
		int i, ii;
		String site = "";

		profileFolder = new File (userDir + fileSeparator + "profile" + fileSeparator );
		profiles = profileFolder.list();
		for (i = 0, ii = profiles.length; i < ii; i++) {

			// Öffne property files

			String path = System.getProperty("user.dir") + fileSeparator + "profile" + fileSeparator + profiles[i] + fileSeparator + "properties" + fileSeparator + "ebay.properties";

			if (new File(path).exists()) {

				Properties properties = new Properties();
				try {
					properties.load(new FileInputStream(path));
				} catch (FileNotFoundException e) {
					new ErrorDialog(null, e, "UNS72M1", 1);
				} catch (IOException e) {
					new ErrorDialog(null, e, "UNS74M1", 1);
				}

				properties.setProperty("ApiSignInUrl", "https://signin.ebay.com/ws/eBayISAPI.dll?SignIn");
				properties.setProperty("SandboxApiSignInUrl", "https://signin.sandbox.ebay.com/ws/eBayISAPI.dll?SignIn");

				site = properties.getProperty("Site");
				// A missing or empty Site is left as it is, and any other value is uppercased. The
				// sign-in URLs are set in every profile regardless.
				if (site != null && !(site.equals(""))) {
					properties.setProperty("Site", site.toUpperCase());
				}

				// Save PropertyFile

				try {
					properties.store(new FileOutputStream(path), null);
				} catch (FileNotFoundException e) {
					new ErrorDialog(null, e, "UNS81M1", 1);
				} catch (IOException e) {
					new ErrorDialog(null, e, "UNS83M1", 1);
				}
			}
		}
	}


	private static void checkSoldItems() {
		File profileFolder;
		String[] profiles;
		int i, ii;

		profileFolder = new File (userDir + fileSeparator + "profile" + fileSeparator );
		profiles = profileFolder.list();
		for (i = 0, ii = profiles.length; i < ii; i++)
		{
			String script = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + profiles[i] + System.getProperty("file.separator") + "script" + System.getProperty("file.separator") + "SoldItems.txt";

			if (new File(script).exists()) {
				// The script is read and written in place. The match text, trailing space
				// included, must equal the script text character for character. The printed result
				// is the only record of whether it changed.
				System.out.println("Changed? : " + FileReplacer.replaceInFile(
					"t1.OrderTransaction_Transaction_TransactionID not in (select t4.Transaction_TransactionID from SoldItems as t4) ",
					"t1.OrderTransaction_Transaction_TransactionID || t1.OrderTransaction_Transaction_Item_ItemID not in (select t4.Transaction_TransactionID || t4.Transaction_Item_ItemID from SoldItems as t4) ",
					script,
					script));
			}
		}
	}


	private static void checkSoldItemsQuery() {
		File profileFolder;
		String[] profiles;
		int i, ii;

		profileFolder = new File (userDir + fileSeparator + "profile" + fileSeparator );
		profiles = profileFolder.list();
		for (i = 0, ii = profiles.length; i < ii; i++)
		{
			String script = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + profiles[i] + System.getProperty("file.separator") + "script" + System.getProperty("file.separator") + "SoldItems.txt";

			if (new File(script).exists()) {
				// This pattern is exactly the replacement text written by checkSoldItems. So this
				// step changes only scripts that the 1.1.8 step already rewrote or that already
				// held that text, and the two steps must keep this order.
				System.out.println("Changed? : " + FileReplacer.replaceInFile(
						"t1.OrderTransaction_Transaction_TransactionID || t1.OrderTransaction_Transaction_Item_ItemID not in (select t4.Transaction_TransactionID || t4.Transaction_Item_ItemID from SoldItems as t4) ",
						"t1.OrderTransaction_Transaction_TransactionID || t1.OrderTransaction_Transaction_Item_ItemID not in (select t4.Transaction_TransactionID || t4.OrderTransaction_Transaction_Item_ItemID from SoldItems as t4) ",
						script,
						script));
			}
		}
	}



	private static void updateSoldItemsColumns() {
		File profileFolder;
		String[] profiles;
		int i, ii;


		profileFolder = new File (userDir + fileSeparator + "profile" + fileSeparator );
		profiles = profileFolder.list();
		for (i = 0, ii = profiles.length; i < ii; i++)
		{
			String script = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + profiles[i] + System.getProperty("file.separator") + "script" + System.getProperty("file.separator") + "SoldItems.txt";

			// Profiles without a SoldItems script are skipped.
			if (new File(script).exists()) {

				// Insert OrderTransaction_Order_OrderID before OrderTransaction_Order_Subtotal

				String pattern = "solditems.OrderTransaction_Order_Subtotal\t= (select\tOrderTransaction_Order_Subtotal from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID),";

				String value = "solditems.OrderTransaction_Order_OrderID\t= (select\tOrderTransaction_Order_OrderID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID),";

				value += System.getProperty("line.separator");

				value += "solditems.OrderTransaction_Order_Subtotal\t= (select\tOrderTransaction_Order_Subtotal from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID),";

				System.out.println("Changed? : " + FileReplacer.replaceInFile(pattern, value, script, script));
			}
		}
	}


	/**
	 * Strips eBay keys in all eBay account property files.
	 */
    void stripApiKeys() {
		String[] profileList = null;
		{
			File profile = new File(ReservedWordsWriter.userDir + ReservedWordsWriter.fileSeparator + "profile" + ReservedWordsWriter.fileSeparator);
			profileList = profile.list();
		}

		// Each name under the profile directory is visited, but only those with
		// properties/ebay.properties are changed.
		for (int i=0; i<profileList.length; i++) {
			String profilePath = System.getProperty("user.dir") + fileSeparator + "profile" + fileSeparator + profileList[i] + fileSeparator + "properties" + fileSeparator + "ebay.properties";
	    	File path = new File(profilePath);
			Properties property;

		    // Read the properties file 
			if (path.exists()) {
		    	property = new Properties();
		    	try {
				    property.load(new FileInputStream(profilePath));
				} catch (FileNotFoundException e) {
	                new ErrorDialog(null, e, "UNS72M1", 1);
				} catch (IOException e) {
	                new ErrorDialog(null, e, "UNS74M1", 1);
				}
				
				// Removing a key that is absent does nothing. The store below rewrites the file,
				// keeping the remaining keys but dropping any comments it held.
				property.remove("ApiEpsServerUrl");
				property.remove("ApiServerUrl");
				property.remove("ApiDeveloperID");
				property.remove("ApiCertificationID");
				property.remove("ApiApplicationID");
				property.remove("ApiRuName");
				property.remove("ApiSignInUrl");
				
				property.remove("SandboxApiServerUrl");
				property.remove("SandboxApiDeveloperID");
				property.remove("SandboxApiCertificationID");
				property.remove("SandboxApiApplicationID");
				property.remove("SandboxApiRuName");
				property.remove("SandboxApiSignInUrl");
				
				try {
				    property.store(new FileOutputStream(profilePath), null);
				} catch (FileNotFoundException e) {
	                new ErrorDialog(null, e, "UNS81M1", 1);
				} catch (IOException e) {
	                new ErrorDialog(null, e, "UNS83M1", 1);
				}
			}
		}
    }
    
    
	/**
	 * Set proper text file character set.
	 */
    void setTextCharSet() {
		String storePropertiesPath = System.getProperty("user.dir") + fileSeparator + "properties" + fileSeparator + "store.properties";
    	File storeProperties = new File(storePropertiesPath);
		Properties property;

	    // Read the properties file 
		if (storeProperties.exists()) {
	    	property = new Properties();
	    	try {
			    property.load(new FileInputStream(storePropertiesPath));
			} catch (FileNotFoundException e) {
	            new ErrorDialog(null, e, "UNS949M1", 1);
			} catch (IOException e) {
	            new ErrorDialog(null, e, "UNS951M1", 1);
			}

	    	// Only this key changes; the rest of store.properties is loaded first so the rewrite
	    	// keeps it.
	    	property.setProperty("TextFileCharSet", "UTF-8");
			try {
			    property.store(new FileOutputStream(storePropertiesPath), null);
			} catch (FileNotFoundException e) {
	            new ErrorDialog(null, e, "UNS957M1", 1);
			} catch (IOException e) {
	            new ErrorDialog(null, e, "UNS959M1", 1);
			}
		}
    }

	/**
	 * Marks Turkish (tr_TR) as the system language in the language properties.
	 */
    void markSystemLanguage() {
		String storePropertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "languages" + System.getProperty("file.separator") + "messages" + System.getProperty("file.separator") + "language.properties";
    	File storeProperties = new File(storePropertiesPath);
		Properties property;

	    // Read the properties file 
		if (storeProperties.exists()) {
	    	property = new Properties();
	    	try {
			    property.load(new FileInputStream(storePropertiesPath));
			} catch (FileNotFoundException e) {
	            new ErrorDialog(null, e, "UNS949M1", 1);
			} catch (IOException e) {
	            new ErrorDialog(null, e, "UNS951M1", 1);
			}

	    	// The whole file is rewritten with this one key added or replaced; nothing happens if
	    	// the file does not exist.
	    	property.setProperty("tr_TR_isSystemLanguage", "true");
			try {
			    property.store(new FileOutputStream(storePropertiesPath), null);
			} catch (FileNotFoundException e) {
	            new ErrorDialog(null, e, "UNS982M1", 1);
			} catch (IOException e) {
	            new ErrorDialog(null, e, "UNS984M1", 1);
			}
		}
    }
    
	/**
	 * Change update server name
	 */
    void setDownloadUrl() {
		String storePropertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "system.properties";
    	File storeProperties = new File(storePropertiesPath);
		Properties property;

	    // Read the properties file 
		if (storeProperties.exists()) {
	    	property = new Properties();
	    	try {
			    property.load(new FileInputStream(storePropertiesPath));
			} catch (FileNotFoundException e) {
	            new ErrorDialog(null, e, "UNS1009M1", 1);
			} catch (IOException e) {
	            new ErrorDialog(null, e, "UNS1009M1", 1);
			}

	    	// Other keys in system.properties survive the rewrite because the file is loaded
	    	// before the store.
	    	property.setProperty("UrlDownloadLink", "http://www.vendor.example/app/download/");
			try {
			    property.store(new FileOutputStream(storePropertiesPath), null);
			} catch (FileNotFoundException e) {
	            new ErrorDialog(null, e, "UNS1018M1", 1);
			} catch (IOException e) {
	            new ErrorDialog(null, e, "UNS1018M1", 1);
			}
		}
    }
    
	/**
	 * Returns a number for a given version string.
	 * 
	 * @param	version  string containing version number in format "x.x.x"
	 * @return  number (leading zeros added if needed)
	 */
	private static int versionToNumber(String version) {
		int firstStartDelimiter = 0;
		// The version needs at least two dots. With fewer, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		int firstEndDelimiter = version.indexOf(".", firstStartDelimiter);
		int secondEndDelimiter = version.indexOf(".", firstEndDelimiter+1);
		
		DecimalFormat decimalFormat = new DecimalFormat("0000");

	    // Each part is zero-padded to four digits and the three are joined, so numbers compare in
	    // version order: "1.1.10" gives "0001"+"0001"+"0010", which is 100010010, above "1.1.9" at
	    // 100010009. A part above 9999 breaks that order, and a first part of 22 or more exceeds
	    // int range, so Integer.valueOf throws NumberFormatException.
	    return Integer.valueOf(decimalFormat.format(Integer.valueOf(version.substring(firstStartDelimiter,firstEndDelimiter))) +
	    		                               decimalFormat.format(Integer.valueOf(version.substring(firstEndDelimiter+1,secondEndDelimiter))) +
                                               decimalFormat.format(Integer.valueOf(version.substring(secondEndDelimiter+1,version.length()))));
	}
	
	private static String readLastUpdateVersion() {
		String propertiesFilePath = System.getProperty("user.dir") + fileSeparator + "properties" + fileSeparator+ "update.properties";
		Properties update = new Properties(); 
        try {
			update.load(new FileInputStream(propertiesFilePath));
		} catch (FileNotFoundException e) {
            new ErrorDialog(null, e, "UNS40M1", 1);
		} catch (IOException e) {
            new ErrorDialog(null, e, "UNS42M1", 1);
		}

        String version = update.getProperty("LastUpdateVersion");
        if (version == null) {
        	// A missing key counts as "0.0.0", which maps to 0 and so ranks below any real
        	// version.
        	version = "0.0.0";
        }
        return version;
	}
    
	private static void writeLastUpdateVersion(String version) {
		String propertiesFilePath = System.getProperty("user.dir") + fileSeparator + "properties" + fileSeparator+ "update.properties";
		Properties update = new Properties(); 
        try {
			// The existing file is loaded first because store rewrites the whole file, and only
			// this keeps the other keys.
			update.load(new FileInputStream(propertiesFilePath));
		} catch (FileNotFoundException e) {
            new ErrorDialog(null, e, "UNS40M1", 1);
		} catch (IOException e) {
            new ErrorDialog(null, e, "UNS42M1", 1);
		}

		try {
			update.setProperty("LastUpdateVersion", version);
		    update.store(new FileOutputStream(propertiesFilePath), null);
		} catch (FileNotFoundException e) {
            new ErrorDialog(null, e, "UNS49M1", 1);
		} catch (IOException e) {
            new ErrorDialog(null, e, "UNS52M1", 1);
		}
	}

	 /**
	 * Rebuilds the profile's JDBC URL from the database host and port in the system properties,
	 * connects to the database and passes the given arguments to the script runner.
	 * 
	 * @param profileName name of profile to connect
	 * @param args arguments for the script runner
	 */
	public static void connectDatabase(String profileName, String[] args) {
		Connection connection = null;

    	// The name is normalized before it becomes part of the profile directory path.
    	profileName = CaseInsensitiveMap.normalizeKey(profileName);

    	String systemPropertiesPath =  System.getProperty("user.dir") + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "system.properties";
		String dbPropertiesDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + profileName + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator");
		String dbPropertiesPath = dbPropertiesDir + "db.properties";

		try {
	    	Properties system = new Properties();
	    	FileInputStream systemFis = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "system.properties"); 
	    	system.load(systemFis);
	    	systemFis.close();

			Properties dbProperties = new Properties();
			FileInputStream dbPropertiesFileIn = new FileInputStream(dbPropertiesDir + "db.properties"); 
			dbProperties.load(dbPropertiesFileIn);
			dbPropertiesFileIn.close();

			FileInputStream systemPropertiesFileIn; 
			systemPropertiesFileIn = new FileInputStream(systemPropertiesPath);
			system.load(systemPropertiesFileIn);
			systemPropertiesFileIn.close();
			
			FileInputStream dbPropertiesFile = new FileInputStream(dbPropertiesPath);
			dbProperties.load(dbPropertiesFile);
			dbPropertiesFile.close();

			boolean databaseUseOutdated = true;

			// Read database server location
    		String port = system.getProperty("DbServerPort");
    		String host = system.getProperty("DbServerHost");
   			if (databaseUseOutdated) {
			    String jdbcDriver = dbProperties.getProperty("JdbcDriverMask");
			    // The mask's [HOST] and [PORT] placeholders take the server values. DbServerHost
			    // and DbServerPort must be set, since String.replace throws NullPointerException
			    // on a null replacement.
			    jdbcDriver = jdbcDriver.replace("[HOST]", host);
			    jdbcDriver = jdbcDriver.replace("[PORT]", port);
			    dbProperties.setProperty("JdbcDriver", jdbcDriver);
				// The resolved URL is written before connecting, so it stays in db.properties even
				// if the connection fails.
				FileOutputStream dbPropertiesFileOut = new FileOutputStream(dbPropertiesPath);
				dbProperties.store(dbPropertiesFileOut, "Properties");
				dbPropertiesFileOut.close();

				// Try to connect to database
	    		String driverClassName = dbProperties.getProperty("JdbcBridgeDriver");
	    		// The URL is built after the store, so ";create=false" applies to this connection
	    		// only and is never saved in JdbcDriver.
	    		String driverUrl = jdbcDriver;
	    		driverUrl += ";create=false";
				try {
					// Loading and instantiating the driver class registers it with DriverManager
					// for drivers that do not register themselves.
					Class.forName(driverClassName).newInstance();
					connection = DriverManager.getConnection(driverUrl);
				} catch (InstantiationException e) {
					new ErrorDialog(null, e, "UNS6168M1", 1);
				} catch (IllegalAccessException e) {
					new ErrorDialog(null, e, "UNS6172M1", 1);
				} catch (ClassNotFoundException e) {
					new ErrorDialog(null, e, "UNS6175M1", 1); 
				} catch (SQLException e) {
					new ErrorDialog(null, e, "UNS6178M1", 1); 
				}
   			}
			
            // The script runs whether or not a connection was made, and the connection stays open
            // until it returns.
            ScriptRunner.runScript(args);		            	

        	if (connection != null) {
        		connection.close();
        	}
		} catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "UNS5577A1", 1);
		} catch (IOException e) {
			new ErrorDialog(null, e, "UNS5579A1", 1);
		} catch (SQLException e) {
            new ErrorDialog(null, e, "UNS366M1", 1);
		}
	 }
	 
	public static void main(String[] args) {
        ReservedWordsWriter ug = new ReservedWordsWriter();
        ug.applyUpdates("1.1.10");
	}


	/**
	 * For each entry under user.dir/profile that has script/SoldItems.txt, this strips four
	 * TEMP_SellingList assignments from that script, hands feedback update statements for it to
	 * FileLogger, and rewrites script/FeedbackList.txt. A profile without SoldItems.txt gets no
	 * FeedbackList.txt, since the write sits inside the exists check.
	 */
	private static void writeFeedbackScripts(){

		String profileDir       = userDir + fileSeparator + "profile" + fileSeparator;
		File   profile          = new File(profileDir);
		// File.list returns null when the profile directory is missing or is not a directory, and
		// the loop needs an array. The entries are bare names in no guaranteed order, and plain
		// files are included. Such files are passed over because no script/SoldItems.txt exists
		// under them.
		String[] profileFolders = profile.list(); // Profilordner

		// Alle Profile durchgehen und die im Profile enthaltenen Dateien ersetzen.
		for (int i=0;i < profileFolders.length; i++){
			// This reads user.dir again rather than userDir, so assigning userDir only affects
			// profileDir.
			String filename = System.getProperty("user.dir") + fileSeparator + "profile" + fileSeparator + profileFolders[i] + fileSeparator + "script" + fileSeparator + "SoldItems.txt";
			File   f        = new File(filename);
			//
			// Wenn die Datei vorhanden ist, dann in der Datei die Werte ersetzen.
			//
			if (f.exists() == true){
			   // The four calls remove the assignments that copy comment types from
			   // TEMP_SellingList, with the same file as source and target. Each fragment includes
			   // its trailing comma, so the update stays well formed only if another assignment
			   // follows it in the script. The search text has a tab after the column name and
			   // after "select". The statements appended below read FeedbackList instead, so their
			   // text differs from these search strings.
			   System.out.println("Changed1? : " +
			     FileReplacer.replaceInFile(
			     "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType\t" + "= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType from TEMP_SellingList" +
                             " where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID" +
			     " and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID)," ,
        		     "",
   			     filename,filename));



			   System.out.println("Changed2? : " +
			     FileReplacer.replaceInFile(
			     "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType\t" + "= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType from TEMP_SellingList" +
                             " where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID" +
			     " and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID),"  ,
   			     "",
   			     filename,filename));


			   // Calls 3 and 4 target the Transaction columns and calls 1 and 2 the
			   // Order_TransactionArray columns; the appended SQL sets both pairs again.
			   System.out.println("Changed3? : " +
			     FileReplacer.replaceInFile(
			     "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType\t" + "= (select\tOrderTransaction_Transaction_FeedbackLeft_CommentType from TEMP_SellingList" +
                             " where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID" +
			     " and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID)," ,
        		     "",
   			     filename,filename));


			   System.out.println("Changed4? : " +
			     FileReplacer.replaceInFile(
			     "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType\t" + "= (select\tOrderTransaction_Transaction_FeedbackReceived_CommentType from TEMP_SellingList" +
                             " where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID" +
			     " and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID)," ,
   			     "",
   			     filename,filename));


			   // Each block sets both the Transaction and the Order_TransactionArray comment type
			   // column from FeedbackList. Without the where exists clause, the correlated
			   // subqueries would yield NULL for sold items that have no matching feedback row and
			   // overwrite their values. With it, those rows stay unchanged. Each subquery must
			   // find at most one FeedbackList row per type, TransactionID and ItemID.
			   String str = System.getProperty("line.separator") +
				        "/* Die Werte \"FEEDBACK_LEFT\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */" + System.getProperty("line.separator") +
				        "Sql->[ " + System.getProperty("line.separator") +
				        "update solditems set " + System.getProperty("line.separator") +
			                "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' " +
					"    and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID)," + System.getProperty("line.separator") +
			                "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' " +
					"    and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator") +
			                " where exists (" + System.getProperty("line.separator") +
			                "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' " +
					"and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID)" + System.getProperty("line.separator") +
					"]<-Sql " + System.getProperty("line.separator") +
					System.getProperty("line.separator") +
			                "/* Die Werte \"FEEDBACK_RECEIVED\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */" + System.getProperty("line.separator") +
			                "Sql->[ " + System.getProperty("line.separator") +
			                "update solditems set " + System.getProperty("line.separator") +
			                "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' " +
					"and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID)," + System.getProperty("line.separator") +
			                "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' " +
					"and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator") +
			                " where exists ("  + System.getProperty("line.separator") +
			                "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' " +
			                "and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID)" + System.getProperty("line.separator") +
			                "]<-Sql " + System.getProperty("line.separator");
			   new FileLogger(filename,str);

			// The generated script drops and refills TEMP_FeedbackList on every run. The drop of
			// FeedbackList sits inside a block comment, so FeedbackList keeps its rows between
			// runs. The insert copies t1.* by position, so its column list must keep the order of
			// the create table statement. It adds only rows whose FeedbackType || FeedbackID is
			// not yet in FeedbackList. The update after it refreshes existing rows by FeedbackID
			// alone, so each FeedbackID may occur only once in the CSV; otherwise the scalar
			// subqueries return more than one row and the statement fails. FeedBackLeftReceived is
			// left out of that update. Only the last two statements set it, copying the
			// CommentType of the opposite feedback type for the same TransactionID and ItemID, and
			// only where such a row exists. In the Derby import call, the null schema means the
			// current schema, the table name is upper case as Derby stores unquoted names, '|' is
			// the column delimiter, and the final 1 replaces existing rows.
			String SqlText = "/* Temporary Feedback-Datei l\ufffdschen */"  + System.getProperty("line.separator") +
				         "Sql->["  + System.getProperty("line.separator") +
				         "drop table TEMP_FeedbackList" + System.getProperty("line.separator") +
				         "]<-Sql "  + System.getProperty("line.separator") +
		                         System.getProperty("line.separator") +	
					 "/*" + System.getProperty("line.separator") +
				         "Sql->[" + System.getProperty("line.separator") +
				         "drop table FeedbackList" + System.getProperty("line.separator") +
				         "]<-Sql "  + System.getProperty("line.separator") +
				         "*/" + System.getProperty("line.separator") +
					 System.getProperty("line.separator") +
				         "Sql->[" + System.getProperty("line.separator") +
				         "create table TEMP_FeedbackList (  " + System.getProperty("line.separator") +
				         "FeedbackType  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "CommentingUser  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
				         "CommentingUserScore  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "CommentReplaced  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "CommentText  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "CommentTime  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "CommentType  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "Countable  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "FeedbackID  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "FeedbackResponse  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "FeedbackRevised  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "Followup  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "FollowUpReplaced  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "ItemID  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "ItemPrice  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "ItemTitle  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "OrderLineItemID  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "ResponseReplaced  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "Role  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "TransactionID  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "FeedBackLeftReceived  varchar (255)  DEFAULT ' ', " + System.getProperty("line.separator") +
					 "PRIMARY KEY (FeedbackType, FeedbackID)" + System.getProperty("line.separator") +
					 ")" + System.getProperty("line.separator") +
					 "]<-Sql " + System.getProperty("line.separator")  +
					 System.getProperty("line.separator")  +
					 "Sql->[" + System.getProperty("line.separator") +
					 "CALL SYSCS_UTIL.SYSCS_IMPORT_TABLE_LOBS_FROM_EXTFILE(null,'TEMP_FEEDBACKLIST','[USER_DIR][FILE_SEPARATOR]profile[FILE_SEPARATOR]_DEFAULT[FILE_SEPARATOR]data[FILE_SEPARATOR]app[FILE_SEPARATOR]FeedbackList.csv','|',null,null,1)" + System.getProperty("line.separator") +
					 "]<-Sql " + System.getProperty("line.separator") +
					 System.getProperty("line.separator") +
					 "Sql->[" + System.getProperty("line.separator") +
				         "CREATE TABLE FeedbackList AS " + System.getProperty("line.separator") +
					 "SELECT t1.*" + System.getProperty("line.separator") +
					 "FROM " + System.getProperty("line.separator") +
					 "TEMP_FeedbackList as t1" + System.getProperty("line.separator") +
					 "WITH NO DATA " + System.getProperty("line.separator") +
				         "]<-Sql " + System.getProperty("line.separator") +
					 System.getProperty("line.separator") +
				         "Sql->[" + System.getProperty("line.separator") +
					 "CREATE INDEX FeedbackListI1" + System.getProperty("line.separator") +
					 "ON FeedbackList (FeedbackType, TransactionID, ItemID, FeedbackID)" + System.getProperty("line.separator") +
					 "]<-Sql " + System.getProperty("line.separator") +
				         System.getProperty("line.separator")  +
					 "/* FeedbackList f\ufffdllen */" + System.getProperty("line.separator") +
				         "Sql->[" + System.getProperty("line.separator") +
					 "insert into FeedbackList" + System.getProperty("line.separator") +
					 "( " + System.getProperty("line.separator") +
					 "FeedbackType, " + System.getProperty("line.separator") +
					 "CommentingUser, " + System.getProperty("line.separator") +
					 "CommentingUserScore, " + System.getProperty("line.separator") +
					 "CommentReplaced, " + System.getProperty("line.separator") +
					 "CommentText, " + System.getProperty("line.separator") +
					 "CommentTime, " + System.getProperty("line.separator") +
					 "CommentType, " + System.getProperty("line.separator") +
					 "Countable, " + System.getProperty("line.separator") +
					 "FeedbackID, " + System.getProperty("line.separator") +
					 "FeedbackResponse, " + System.getProperty("line.separator") +
					 "FeedbackRevised, " + System.getProperty("line.separator") +
					 "Followup, " + System.getProperty("line.separator") +
					 "FollowUpReplaced, " + System.getProperty("line.separator") +
					 "ItemID, " + System.getProperty("line.separator") +
					 "ItemPrice, " + System.getProperty("line.separator") +
					 "ItemTitle, " + System.getProperty("line.separator") +
					 "OrderLineItemID, " + System.getProperty("line.separator") +
					 "ResponseReplaced, " + System.getProperty("line.separator") +
					 "Role, " + System.getProperty("line.separator") +
					 "TransactionID, " + System.getProperty("line.separator") +
					 "FeedBackLeftReceived " + System.getProperty("line.separator") +
					 ")" + System.getProperty("line.separator") +
					 "select " + System.getProperty("line.separator") +
				         "t1.*" + System.getProperty("line.separator") +
				         "from TEMP_FeedbackList as t1 where " + System.getProperty("line.separator") +
					 "t1.FeedbackType || t1.FeedbackID not in (" +
					 "select t2.FeedbackType || t2.FeedbackID from FeedbackList as t2) " + System.getProperty("line.separator") +
					 "]<-Sql " + System.getProperty("line.separator") +
					 System.getProperty("line.separator") +
					 "/* Die Werte von TEMP_FeedbackList \ufffdbernehmen und die Datei updaten */" + System.getProperty("line.separator") +
				         "Sql->[ " + System.getProperty("line.separator") +
				         "update FeedbackList set " + System.getProperty("line.separator") +
				         "FeedbackList.FeedbackType = (select FeedbackType from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  " + System.getProperty("line.separator") +
				         "FeedbackList.CommentingUser = (select CommentingUser from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  " + System.getProperty("line.separator") +
				         "FeedbackList.CommentingUserScore = (select CommentingUserScore from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  " + System.getProperty("line.separator") +
				         "FeedbackList.CommentReplaced = (select CommentReplaced from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  " + System.getProperty("line.separator") +
				         "FeedbackList.CommentText = (select CommentText from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  " + System.getProperty("line.separator") +
				         "FeedbackList.CommentTime = (select CommentTime from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  " + System.getProperty("line.separator") +
				         "FeedbackList.CommentType = (select CommentType from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  " + System.getProperty("line.separator") +
				         "FeedbackList.Countable = (select Countable from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  " + System.getProperty("line.separator") +
				         "FeedbackList.FeedbackID = (select FeedbackID from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  " + System.getProperty("line.separator") +
				         "FeedbackList.FeedbackResponse = (select FeedbackResponse from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), " + System.getProperty("line.separator") +
				         "FeedbackList.FeedbackRevised = (select FeedbackRevised from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), " + System.getProperty("line.separator") +
				         "FeedbackList.Followup = (select Followup from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), " + System.getProperty("line.separator") +
				         "FeedbackList.FollowUpReplaced = (select FollowUpReplaced from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), " + System.getProperty("line.separator") +
				         "FeedbackList.ItemID = (select ItemID from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), " + System.getProperty("line.separator") +
				         "FeedbackList.ItemPrice = (select ItemPrice from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), " + System.getProperty("line.separator") +
				         "FeedbackList.ItemTitle = (select ItemTitle from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), " + System.getProperty("line.separator") +
				         "FeedbackList.OrderLineItemID = (select OrderLineItemID from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), " + System.getProperty("line.separator") +
				         "FeedbackList.ResponseReplaced = (select ResponseReplaced from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), " + System.getProperty("line.separator") +
				         "FeedbackList.Role = (select Role from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), " + System.getProperty("line.separator") +
				         "FeedbackList.TransactionID = (select TransactionID from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID) " + System.getProperty("line.separator") +
				         "where exists ( " + System.getProperty("line.separator") +
				         "select 'hit' from TEMP_FeedbackList " + System.getProperty("line.separator") +
				         "where FeedbackList.FeedbackID = TEMP_FeedbackList.FeedbackID " + System.getProperty("line.separator") +
				         ")" + System.getProperty("line.separator") +
				         "]<-Sql " + System.getProperty("line.separator") +
					 System.getProperty("line.separator") +
					 "/* Wenn Bewertung erhalten, gucken ob Bewertung gegeben wurde */" + System.getProperty("line.separator") +
				         "Sql->[ " + System.getProperty("line.separator") +
					 "update FeedbackList t1 set " + System.getProperty("line.separator") +
					 "t1.FeedBackLeftReceived = (select CommentType from TEMP_FeedbackList t2 where t2.FeedbackType = 'FEEDBACK_RECEIVED' and t1.TransactionID = t2.TransactionID and t1.ItemID = t2.ItemID) " + System.getProperty("line.separator") +
					 "where t1.FeedbackType = 'FEEDBACK_LEFT' and exists ( " + System.getProperty("line.separator") +
					 "select 'hit' from TEMP_FeedbackList t3 " + System.getProperty("line.separator") +
					 "where t3.FeedbackType = 'FEEDBACK_RECEIVED' and " + System.getProperty("line.separator") +
					 "t1.TransactionID = t3.TransactionID and t1.ItemID = t3.ItemID" + System.getProperty("line.separator") +
					 ")" + System.getProperty("line.separator") +
					 "]<-Sql " + System.getProperty("line.separator") +
					 System.getProperty("line.separator") +
					 "/* Wenn Bewertung gegeben, gucken ob Bewertung erhalten wurde */" + System.getProperty("line.separator") +
				         "Sql->[ " + System.getProperty("line.separator") +
					 "update FeedbackList t1 set " + System.getProperty("line.separator") +
					 "t1.FeedBackLeftReceived = (select CommentType from TEMP_FeedbackList t2 where t2.FeedbackType = 'FEEDBACK_LEFT' and t1.TransactionID = t2.TransactionID and t1.ItemID = t2.ItemID) " + System.getProperty("line.separator") +
					 "where t1.FeedbackType = 'FEEDBACK_RECEIVED' and exists ( " + System.getProperty("line.separator") +
					 "select 'hit' from TEMP_FeedbackList t3 " + System.getProperty("line.separator") +
					 "where t3.FeedbackType = 'FEEDBACK_LEFT' and " + System.getProperty("line.separator") +
					 "t1.TransactionID = t3.TransactionID and t1.ItemID = t3.ItemID" + System.getProperty("line.separator") +
					 ")" + System.getProperty("line.separator") +
					 "]<-Sql ";

			// Wenn der Name des Profils anders als _DEFAULT ist, dann müssen die _DEFAULTS durch den Profilnamen und die Variable [USER_DIR] durch das Arbeitsverzeichnis (user.dir) ersetzt werden.
			// Dabei ist zu bedenken das je nach Betriebssystem unterschiedliche File-Separatoren verwendet werden.
			String FileStr = System.getProperty("user.dir") + fileSeparator + "profile" + fileSeparator + profileFolders[i] + fileSeparator + "script" + fileSeparator +"FeedbackList.txt";
			// The comparison ignores case, so folders named "_default" and "_DEFAULT" both keep
			// the placeholders and the _DEFAULT import path unexpanded.
			if (!profileFolders[i].toLowerCase().equals("_default")){
			    // [USER_DIR] is expanded before "_DEFAULT" is replaced, and replace changes every
			    // occurrence, so a working directory whose path contains "_DEFAULT" is rewritten
			    // too. For a folder named shop under /home/u_DEFAULT, the import path becomes
			    // /home/ushop/profile/shop/data/app/FeedbackList.csv.
			    SqlText = SqlText.replace("[USER_DIR]", System.getProperty("user.dir").toString())
			                     .replace("[FILE_SEPARATOR]",System.getProperty("file.separator"))
			                     .replace("_DEFAULT".toUpperCase(),profileFolders[i]);
			}
			//
			// Die Datei FeedbackList.txt wird neu geschrieben.
			//
			try {
			    // FileWriter truncates an existing FeedbackList.txt and writes in the platform
			    // default charset.
			    BufferedWriter out = new BufferedWriter(new FileWriter(FileStr));
			    out.write(SqlText);
			    out.close();
			} catch (IOException e) {
			}
			}
		}
	}


	// Regenerates the SoldItems.txt script of every profile that already has one
	private static void writeSoldItemsScripts() {
		
		// Every entry under <user.dir>/profile counts as a profile. An entry without
		// script/SoldItems.txt is passed over, and no new file is ever created.
		File f = new File(userDir + fileSeparator + "profile" + fileSeparator);
		String[] children = f.list();
		
    	String scriptPath;
    	String script;
		
        // File.list gives no particular order, so profiles are rewritten in no fixed sequence.
        // Each file is written on its own.
        for (int i = 0; i < children.length; i++) {
			
			// With profile shop1 the path is <user.dir>/profile/shop1/script/SoldItems.txt.
			// user.dir is read again here, while the listing above uses the value cached in
			// userDir when the class was loaded.
			scriptPath = System.getProperty("user.dir") + fileSeparator + "profile"+ fileSeparator + children[i] + fileSeparator + "script"+ fileSeparator + "SoldItems.txt";
			File fileScript = new File(scriptPath);
			
			if (fileScript.exists()) {
			
				script  = "/* Temporary Verkaufsdatei Datei l\ufffdschen */" + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				script += "/* " + System.getProperty("line.separator");
				script += "Sql->[" + System.getProperty("line.separator");
				script += "drop table SoldItems" + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += "*/" + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				script += "Sql->[" + System.getProperty("line.separator");
				script += "CREATE TABLE SoldItems AS " + System.getProperty("line.separator");
				// SoldItems takes its columns from t1.* followed by t2.*, so its layout is the
				// joined layout of both temp tables. The two temp tables must not share a column
				// name, or the CREATE fails on a duplicate column.
				script += "SELECT t1.*, t2.*" + System.getProperty("line.separator");
				script += "FROM " + System.getProperty("line.separator");
				script += "TEMP_SellingList as t1, " + System.getProperty("line.separator");
				script += "TEMP_TransactionList as t2 " + System.getProperty("line.separator");
				script += " WHERE " + System.getProperty("line.separator");
				script += "t1.OrderTransaction_Transaction_TransactionID = t2.Transaction_TransactionID and " + System.getProperty("line.separator");
				script += "t1.OrderTransaction_Transaction_Item_ItemID = t2.Transaction_Item_ItemID" + System.getProperty("line.separator");
				// WITH NO DATA copies only the column definitions. Rows come from the insert
				// further down.
				script += "WITH NO DATA " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				script += "Sql->[" + System.getProperty("line.separator");
				// A primary key column may not hold NULL, so Transaction_TransactionID is made NOT
				// NULL before the key below includes it.
				script += "ALTER TABLE SoldItems ALTER COLUMN Transaction_TransactionID NOT NULL " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
		
				script += " " + System.getProperty("line.separator");
				script += "Sql->[" + System.getProperty("line.separator");
				// The key pairs t2's transaction id with t1's item id. Every later statement
				// matches rows by this same transaction and item pair.
				script += "ALTER TABLE SoldItems ADD PRIMARY KEY (Transaction_TransactionID, OrderTransaction_Transaction_Item_ItemID ) " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");

				script += "Sql->[" + System.getProperty("line.separator");
				// The three customer columns are added after the copied ones, so they come after
				// all t1 and t2 columns in SoldItems. The insert fills only CustomerInvoiceNumber.
				// CustomerInvoiceDate starts as NULL and CustomerTotalPrice as 0.0 until the total
				// price update sets it.
				script += "ALTER TABLE SoldItems ADD COLUMN CustomerInvoiceNumber VARCHAR(255) " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				script += "Sql->[" + System.getProperty("line.separator");
				script += "ALTER TABLE SoldItems ADD COLUMN CustomerInvoiceDate TIMESTAMP DEFAULT NULL" + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");

				script += "Sql->[" + System.getProperty("line.separator");
				script += "ALTER TABLE SoldItems ADD COLUMN CustomerTotalPrice decimal (10,2) DEFAULT 0.0" + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");

				script += " " + System.getProperty("line.separator");
				script += "Sql->[" + System.getProperty("line.separator");
				// NULL order ids become '' in the temp table before the insert, so newly copied
				// rows carry '' there instead of NULL.
				script += "update TEMP_SellingList set OrderTransaction_Order_OrderID = '' where OrderTransaction_Order_OrderID is null" + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");

				script += "Sql->[" + System.getProperty("line.separator");
				// This does the same for the sales record number in TEMP_TransactionList.
				script += "update TEMP_TransactionList set Transaction_ShippingDetails_SellingManagerSalesRecordNumber = '' where Transaction_ShippingDetails_SellingManagerSalesRecordNumber is null" + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");

			
				script += " " + System.getProperty("line.separator");
				script += "/* Wenn nicht vorhanden hinzuf\ufffdgen */" + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
	
				script += "Sql->[" + System.getProperty("line.separator");
				// Values are matched to these names by position, not by name, because the select
				// below supplies t1.*, then t2.*, then ''. The first group of 49 names must follow
				// TEMP_SellingList's column order, and the second group of 101 names must follow
				// TEMP_TransactionList's. CustomerInvoiceNumber comes last, so 49 + 101 + 1 = 151
				// values in all. If a temp table gains, loses or reorders a column, every later
				// value shifts into another target column or the insert fails.
				script += "insert into SoldItems" + System.getProperty("line.separator");
				script += "(" + System.getProperty("line.separator");
				script += "OrderTransaction_Order_OrderID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_Subtotal, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_Total, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Buyer_Email, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_CreatedDate, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ItemID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingType, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_Title, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_PaidTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_ShippedTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_TransactionID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Buyer_Email, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Buyer_UserID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_CreatedDate, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_FeedbackLeft_CommentType, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_FeedbackReceived_CommentType, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_BuyItNowPrice, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_ItemID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_ListingDetails_EndTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_ListingDetails_StartTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_ListingType, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_PictureDetails_GalleryURL, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_Title, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_WatchCount, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_PaidTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_QuantityPurchased, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_SellerPaidStatus, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_ShippedTime, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Status_PaymentHoldStatus, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_TotalPrice, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_TransactionID, " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_TransactionPlatform, " + System.getProperty("line.separator");
	
				script += " " + System.getProperty("line.separator");
				script += "Transaction_AdjustmentAmount, " + System.getProperty("line.separator");
				script += "Transaction_AmountPaid, " + System.getProperty("line.separator");
				script += "Transaction_BestOfferSale, " + System.getProperty("line.separator");
				script += "Transaction_BuyerGuaranteePrice, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_AboutMePage, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_CityName, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Country, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Name, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Street1, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Street2, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_EIASToken, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_Email, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_FeedbackPrivate, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_FeedbackRatingStar, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_FeedbackScore, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_IDVerified, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_NewUser, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_PositiveFeedbackPercent, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_CityName, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_Country, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_CountryName, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_Name, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_Phone, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_PostalCode, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_Street, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_Street1, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationAddress_Street2, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_RegistrationDate, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_Site, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_Status, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_UserAnonymized, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_UserID, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_UserIDChanged, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_UserIDLastChanged, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_VATStatus, " + System.getProperty("line.separator");
				script += "Transaction_Buyer_eBayGoodStanding, " + System.getProperty("line.separator");
				script += "Transaction_ConvertedAdjustmentAmount, " + System.getProperty("line.separator");
				script += "Transaction_ConvertedAmountPaid, " + System.getProperty("line.separator");
				script += "Transaction_ConvertedTransactionPrice, " + System.getProperty("line.separator");
				script += "Transaction_CreatedDate, " + System.getProperty("line.separator");
				script += "Transaction_DepositType, " + System.getProperty("line.separator");
				script += "Transaction_ExternalTransaction_ExternalTransactionID, " + System.getProperty("line.separator");
				script += "Transaction_ExternalTransaction_ExternalTransactionTime, " + System.getProperty("line.separator");
				script += "Transaction_ExternalTransaction_FeeOrCreditAmount, " + System.getProperty("line.separator");
				script += "Transaction_ExternalTransaction_PaymentOrRefundAmount, " + System.getProperty("line.separator");
				script += "Transaction_IntangibleItem, " + System.getProperty("line.separator");
				script += "Transaction_Item_AutoPay, " + System.getProperty("line.separator");
				script += "Transaction_Item_BuyItNowPrice, " + System.getProperty("line.separator");
				script += "Transaction_Item_BuyerProtection, " + System.getProperty("line.separator");
				script += "Transaction_Item_Currency, " + System.getProperty("line.separator");
				script += "Transaction_Item_ItemID, " + System.getProperty("line.separator");
				script += "Transaction_Item_ListingDetails_EndTime, " + System.getProperty("line.separator");
				script += "Transaction_Item_ListingDetails_ExpressListing, " + System.getProperty("line.separator");
				script += "Transaction_Item_ListingDetails_RelistedItemID, " + System.getProperty("line.separator");
				script += "Transaction_Item_ListingDetails_StartTime, " + System.getProperty("line.separator");
				script += "Transaction_Item_ListingType, " + System.getProperty("line.separator");
				script += "Transaction_Item_PaymentMethods, " + System.getProperty("line.separator");
				script += "Transaction_Item_PrimaryCategory_CategoryID, " + System.getProperty("line.separator");
				script += "Transaction_Item_PrivateListing, " + System.getProperty("line.separator");
				script += "Transaction_Item_Quantity, " + System.getProperty("line.separator");
				script += "Transaction_Item_SecondaryCategory_CategoryID, " + System.getProperty("line.separator");
				script += "Transaction_Item_SellingStatus_CurrentPrice, " + System.getProperty("line.separator");
				script += "Transaction_Item_SellingStatus_ListingStatus, " + System.getProperty("line.separator");
				script += "Transaction_Item_SellingStatus_QuantitySold, " + System.getProperty("line.separator");
				script += "Transaction_Item_Site, " + System.getProperty("line.separator");
				script += "Transaction_Item_StartPrice, " + System.getProperty("line.separator");
				script += "Transaction_Item_Title, " + System.getProperty("line.separator");
				script += "Transaction_PaidTime, " + System.getProperty("line.separator");
				script += "Transaction_Platform, " + System.getProperty("line.separator");
				script += "Transaction_QuantityPurchased, " + System.getProperty("line.separator");
				script += "Transaction_ShippedTime, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_ChangePaymentInstructions, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_InsuranceFee, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_InsuranceOption, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_InsuranceWanted, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_PaymentEdited, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_SalesTax_SalesTaxAmount, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_SalesTax_SalesTaxPercent, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_SellingManagerSalesRecordNumber, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_ShippingType, " + System.getProperty("line.separator");
				script += "Transaction_ShippingDetails_ThirdPartyCheckout, " + System.getProperty("line.separator");
				script += "Transaction_ShippingServiceSelected_ShippingInsuranceCost, " + System.getProperty("line.separator");
				script += "Transaction_ShippingServiceSelected_ShippingService, " + System.getProperty("line.separator");
				script += "Transaction_ShippingServiceSelected_ShippingServiceCost, " + System.getProperty("line.separator");
				script += "Transaction_Status_BuyerSelectedShipping, " + System.getProperty("line.separator");
				script += "Transaction_Status_CheckoutStatus, " + System.getProperty("line.separator");
				script += "Transaction_Status_CompleteStatus, " + System.getProperty("line.separator");
				script += "Transaction_Status_LastTimeModified, " + System.getProperty("line.separator");
				script += "Transaction_Status_PaymentHoldStatus, " + System.getProperty("line.separator");
				script += "Transaction_Status_PaymentMethodUsed, " + System.getProperty("line.separator");
				script += "Transaction_Status_eBayPaymentStatus, " + System.getProperty("line.separator");
				script += "Transaction_TransactionID, " + System.getProperty("line.separator");
				script += "Transaction_TransactionPrice, " + System.getProperty("line.separator");
				script += "Transaction_TransactionSiteID, " + System.getProperty("line.separator");

				script += " " + System.getProperty("line.separator");
				
				script += "CustomerInvoiceNumber" + System.getProperty("line.separator");
				script += ") " + System.getProperty("line.separator");


				script += "select " + System.getProperty("line.separator");
				script += "t1.*, " + System.getProperty("line.separator");
				script += "t2.*, " + System.getProperty("line.separator");
				// This '' fills CustomerInvoiceNumber. The total price update treats '' like NULL,
				// so new rows count as not yet invoiced.
				script += "''" + System.getProperty("line.separator");
				// Only pairs present in both temp tables are copied. If a pair appears twice in
				// the join, this single statement inserts it twice and fails on the primary key.
				script += "from TEMP_SellingList as t1, TEMP_TransactionList as t2 where " + System.getProperty("line.separator");
				script += " t1.OrderTransaction_Transaction_TransactionID = t2.Transaction_TransactionID and " + System.getProperty("line.separator");
				script += "t1.OrderTransaction_Transaction_Item_ItemID  = t2.Transaction_Item_ItemID and " + System.getProperty("line.separator");
				// A row is copied only when its transaction and item pair is not yet in SoldItems.
				// Each side compares the pair as one concatenated string; transaction "12" and
				// item "345" give "12345". The subquery takes both parts from primary key columns,
				// so it never yields NULL. On the temp side, a NULL in either part makes the whole
				// string NULL, and that row is not inserted.
				script += "t1.OrderTransaction_Transaction_TransactionID || t1.OrderTransaction_Transaction_Item_ItemID not in (select t4.Transaction_TransactionID || t4.OrderTransaction_Transaction_Item_ItemID from SoldItems as t4) " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += "" + System.getProperty("line.separator");
				

				/* Evtl. vorhande SoldItems Zeilen updaten */
				script += "" + System.getProperty("line.separator");
				script += "/*" + System.getProperty("line.separator");
				script += "Diese Updates wurden (von der unterren L\ufffdcke) rausgenommen, damit die manuelle \ufffdnderungen im Programm nicht \ufffdberscheieben werden" + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_Email\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_Email from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Buyer_Email\t= (select\tOrderTransaction_Transaction_Buyer_Email from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "*/" + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");

				script += "/* Die Werte von TEMP_SellingList \ufffdbernehmen und die Datei updaten */" + System.getProperty("line.separator");
				script += "Sql->[ " + System.getProperty("line.separator");
				// This statement refreshes rows already in SoldItems from TEMP_SellingList,
				// matched by transaction and item pair. The where exists clause limits it to rows
				// that have a match; unmatched rows keep their values instead of getting NULL from
				// empty subqueries. Each subquery must find at most one TEMP_SellingList row per
				// pair, or the update fails. The unquoted names solditems and SoldItems refer to
				// the same table.
				script += "update solditems set " + System.getProperty("line.separator");
				// The buyer email columns are absent from this list, so once a row is inserted
				// this script never changes its email values.
				script += "solditems.OrderTransaction_Order_OrderID\t= (select\tOrderTransaction_Order_OrderID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_Subtotal\t= (select\tOrderTransaction_Order_Subtotal from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_Total\t= (select\tOrderTransaction_Order_Total from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_CreatedDate\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_CreatedDate from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ItemID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ItemID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_Title\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_Title from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_PaidTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_PaidTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_ShippedTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_ShippedTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_TransactionID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_TransactionID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tOrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Buyer_UserID\t= (select\tOrderTransaction_Transaction_Buyer_UserID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_CreatedDate\t= (select\tOrderTransaction_Transaction_CreatedDate from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType\t= (select\tOrderTransaction_Transaction_FeedbackLeft_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType\t= (select\tOrderTransaction_Transaction_FeedbackReceived_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_BuyItNowPrice\t= (select\tOrderTransaction_Transaction_Item_BuyItNowPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ItemID\t= (select\tOrderTransaction_Transaction_Item_ItemID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ListingDetails_EndTime\t= (select\tOrderTransaction_Transaction_Item_ListingDetails_EndTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ListingDetails_StartTime\t= (select\tOrderTransaction_Transaction_Item_ListingDetails_StartTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ListingType\t= (select\tOrderTransaction_Transaction_Item_ListingType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_PictureDetails_GalleryURL\t= (select\tOrderTransaction_Transaction_Item_PictureDetails_GalleryURL from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice\t= (select\tOrderTransaction_Transaction_Item_SellingStatus_CurrentPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost\t= (select\tOrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_Title\t= (select\tOrderTransaction_Transaction_Item_Title from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_WatchCount\t= (select\tOrderTransaction_Transaction_Item_WatchCount from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_PaidTime\t= (select\tOrderTransaction_Transaction_PaidTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_QuantityPurchased\t= (select\tOrderTransaction_Transaction_QuantityPurchased from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_SellerPaidStatus\t= (select\tOrderTransaction_Transaction_SellerPaidStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_ShippedTime\t= (select\tOrderTransaction_Transaction_ShippedTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Status_PaymentHoldStatus\t= (select\tOrderTransaction_Transaction_Status_PaymentHoldStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_TotalPrice\t= (select\tOrderTransaction_Transaction_TotalPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				// The matching column is set to the value it was matched on, so it stays the same.
				script += "solditems.OrderTransaction_Transaction_TransactionID\t= (select\tOrderTransaction_Transaction_TransactionID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_TransactionPlatform\t= (select\tOrderTransaction_Transaction_TransactionPlatform from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID) " + System.getProperty("line.separator");
				script += " where exists (" + System.getProperty("line.separator");
				script += "select 'hit' from TEMP_SellingList  where " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ItemID  = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID " + System.getProperty("line.separator");
				script += ") " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				
				/* Evtl. vorhande SoldItems Zeilen updaten */
				script += " " + System.getProperty("line.separator");
				// Like the block above, this text lists the buyer shipping address columns that
				// the update below leaves out. Existing rows therefore keep the shipping address
				// values from their first insert.
				script += "/*" + System.getProperty("line.separator");
				script += "Diese Updates wurden (von der unterren L\ufffdcke) rausgenommen, damit die manuelle \ufffdnderungen im Programm nicht \ufffdberscheieben werden" + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_AddressID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_CityName\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_CityName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Country\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Country\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_CountryName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Name\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Name\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Phone\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Street1\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Street1\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Street2\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Street2\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "*/" + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				script += "/* Die Werte von TEMP_SellingList \ufffdbernehmen und die Datei updaten */" + System.getProperty("line.separator");
				script += "Sql->[ " + System.getProperty("line.separator");
				// This update reads TEMP_TransactionList. It matches the OrderTransaction_
				// transaction and item ids in SoldItems against the Transaction_ ids of the temp
				// table. The same rules apply as above: where exists keeps unmatched rows
				// untouched, and more than one temp row per pair makes the update fail.
				script += "update solditems set " + System.getProperty("line.separator");
				script += "solditems.Transaction_AdjustmentAmount\t= (select\tTransaction_AdjustmentAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_AmountPaid\t= (select\tTransaction_AmountPaid\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_BestOfferSale\t= (select\tTransaction_BestOfferSale\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_BuyerGuaranteePrice\t= (select\tTransaction_BuyerGuaranteePrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_AboutMePage\t= (select\tTransaction_Buyer_AboutMePage\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_EIASToken\t= (select\tTransaction_Buyer_EIASToken\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_Email\t= (select\tTransaction_Buyer_Email\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_FeedbackPrivate\t= (select\tTransaction_Buyer_FeedbackPrivate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_FeedbackRatingStar\t= (select\tTransaction_Buyer_FeedbackRatingStar\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_FeedbackScore\t= (select\tTransaction_Buyer_FeedbackScore\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_IDVerified\t= (select\tTransaction_Buyer_IDVerified\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_NewUser\t= (select\tTransaction_Buyer_NewUser\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_PositiveFeedbackPercent\t= (select\tTransaction_Buyer_PositiveFeedbackPercent\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_CityName\t= (select\tTransaction_Buyer_RegistrationAddress_CityName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_Country\t= (select\tTransaction_Buyer_RegistrationAddress_Country\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_CountryName\t= (select\tTransaction_Buyer_RegistrationAddress_CountryName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_Name\t= (select\tTransaction_Buyer_RegistrationAddress_Name\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_Phone\t= (select\tTransaction_Buyer_RegistrationAddress_Phone\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_PostalCode\t= (select\tTransaction_Buyer_RegistrationAddress_PostalCode\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_Street\t= (select\tTransaction_Buyer_RegistrationAddress_Street\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_Street1\t= (select\tTransaction_Buyer_RegistrationAddress_Street1\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationAddress_Street2\t= (select\tTransaction_Buyer_RegistrationAddress_Street2\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_RegistrationDate\t= (select\tTransaction_Buyer_RegistrationDate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_Site\t= (select\tTransaction_Buyer_Site\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_Status\t= (select\tTransaction_Buyer_Status\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_UserAnonymized\t= (select\tTransaction_Buyer_UserAnonymized\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_UserID\t= (select\tTransaction_Buyer_UserID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_UserIDChanged\t= (select\tTransaction_Buyer_UserIDChanged\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_UserIDLastChanged\t= (select\tTransaction_Buyer_UserIDLastChanged\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_VATStatus\t= (select\tTransaction_Buyer_VATStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Buyer_eBayGoodStanding\t= (select\tTransaction_Buyer_eBayGoodStanding\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ConvertedAdjustmentAmount\t= (select\tTransaction_ConvertedAdjustmentAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ConvertedAmountPaid\t= (select\tTransaction_ConvertedAmountPaid\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ConvertedTransactionPrice\t= (select\tTransaction_ConvertedTransactionPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_CreatedDate\t= (select\tTransaction_CreatedDate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_DepositType\t= (select\tTransaction_DepositType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ExternalTransaction_ExternalTransactionID\t= (select\tTransaction_ExternalTransaction_ExternalTransactionID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ExternalTransaction_ExternalTransactionTime\t= (select\tTransaction_ExternalTransaction_ExternalTransactionTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ExternalTransaction_FeeOrCreditAmount\t= (select\tTransaction_ExternalTransaction_FeeOrCreditAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ExternalTransaction_PaymentOrRefundAmount\t= (select\tTransaction_ExternalTransaction_PaymentOrRefundAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_IntangibleItem\t= (select\tTransaction_IntangibleItem\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_AutoPay\t= (select\tTransaction_Item_AutoPay\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_BuyItNowPrice\t= (select\tTransaction_Item_BuyItNowPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_BuyerProtection\t= (select\tTransaction_Item_BuyerProtection\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_Currency\t= (select\tTransaction_Item_Currency\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_ItemID\t= (select\tTransaction_Item_ItemID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_ListingDetails_EndTime\t= (select\tTransaction_Item_ListingDetails_EndTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_ListingDetails_ExpressListing\t= (select\tTransaction_Item_ListingDetails_ExpressListing\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_ListingDetails_RelistedItemID\t= (select\tTransaction_Item_ListingDetails_RelistedItemID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_ListingDetails_StartTime\t= (select\tTransaction_Item_ListingDetails_StartTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_ListingType\t= (select\tTransaction_Item_ListingType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_PaymentMethods\t= (select\tTransaction_Item_PaymentMethods\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_PrimaryCategory_CategoryID\t= (select\tTransaction_Item_PrimaryCategory_CategoryID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_PrivateListing\t= (select\tTransaction_Item_PrivateListing\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_Quantity\t= (select\tTransaction_Item_Quantity\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_SecondaryCategory_CategoryID\t= (select\tTransaction_Item_SecondaryCategory_CategoryID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_SellingStatus_CurrentPrice\t= (select\tTransaction_Item_SellingStatus_CurrentPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_SellingStatus_ListingStatus\t= (select\tTransaction_Item_SellingStatus_ListingStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_SellingStatus_QuantitySold\t= (select\tTransaction_Item_SellingStatus_QuantitySold\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_Site\t= (select\tTransaction_Item_Site\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_StartPrice\t= (select\tTransaction_Item_StartPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Item_Title\t= (select\tTransaction_Item_Title\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_PaidTime\t= (select\tTransaction_PaidTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Platform\t= (select\tTransaction_Platform\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_QuantityPurchased\t= (select\tTransaction_QuantityPurchased\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippedTime\t= (select\tTransaction_ShippedTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_ChangePaymentInstructions\t= (select\tTransaction_ShippingDetails_ChangePaymentInstructions\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_InsuranceFee\t= (select\tTransaction_ShippingDetails_InsuranceFee\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_InsuranceOption\t= (select\tTransaction_ShippingDetails_InsuranceOption\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_InsuranceWanted\t= (select\tTransaction_ShippingDetails_InsuranceWanted\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_PaymentEdited\t= (select\tTransaction_ShippingDetails_PaymentEdited\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_SalesTax_SalesTaxAmount\t= (select\tTransaction_ShippingDetails_SalesTax_SalesTaxAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_SalesTax_SalesTaxPercent\t= (select\tTransaction_ShippingDetails_SalesTax_SalesTaxPercent\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax\t= (select\tTransaction_ShippingDetails_SalesTax_ShippingIncludedInTax\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_SellingManagerSalesRecordNumber\t= (select\tTransaction_ShippingDetails_SellingManagerSalesRecordNumber\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_ShippingType\t= (select\tTransaction_ShippingDetails_ShippingType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingDetails_ThirdPartyCheckout\t= (select\tTransaction_ShippingDetails_ThirdPartyCheckout\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingServiceSelected_ShippingInsuranceCost\t= (select\tTransaction_ShippingServiceSelected_ShippingInsuranceCost\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingServiceSelected_ShippingService\t= (select\tTransaction_ShippingServiceSelected_ShippingService\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_ShippingServiceSelected_ShippingServiceCost\t= (select\tTransaction_ShippingServiceSelected_ShippingServiceCost\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_BuyerSelectedShipping\t= (select\tTransaction_Status_BuyerSelectedShipping\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_CheckoutStatus\t= (select\tTransaction_Status_CheckoutStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_CompleteStatus\t= (select\tTransaction_Status_CompleteStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_LastTimeModified\t= (select\tTransaction_Status_LastTimeModified\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_PaymentHoldStatus\t= (select\tTransaction_Status_PaymentHoldStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_PaymentMethodUsed\t= (select\tTransaction_Status_PaymentMethodUsed\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_Status_eBayPaymentStatus\t= (select\tTransaction_Status_eBayPaymentStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_TransactionID\t= (select\tTransaction_TransactionID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_TransactionPrice\t= (select\tTransaction_TransactionPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator");
				script += "solditems.Transaction_TransactionSiteID\t= (select\tTransaction_TransactionSiteID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID) " + System.getProperty("line.separator");
				script += " where exists (" + System.getProperty("line.separator");
				script += "select 'hit' from TEMP_TransactionList  where " + System.getProperty("line.separator");
				script += " solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_Item_ItemID  = TEMP_TransactionList.Transaction_Item_ItemID " + System.getProperty("line.separator");
				script += ") " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				/* Nachbehandlung */
				script += "/* Totalpreis anpassen */" + System.getProperty("line.separator");
				// This runs after both refresh updates, so it uses the latest quantity, price and
				// shipping cost. Quantity 2, price 9.50 and shipping 4.90 give 2 * 9.50 + 4.90 =
				// 23.90. Only rows with no invoice number (NULL or '') and a total of NULL or 0
				// are changed, so a total that is already set is kept. If any operand is NULL the
				// result is NULL, and the row qualifies again on the next run.
				script += "Sql->[ " + System.getProperty("line.separator");
				script += "update SoldItems as t1 " + System.getProperty("line.separator");
				script += "set " + System.getProperty("line.separator");
				script += "CustomerTotalPrice = " + System.getProperty("line.separator");
				script += "(OrderTransaction_Transaction_QuantityPurchased*Transaction_TransactionPrice) + Transaction_ShippingServiceSelected_ShippingServiceCost " + System.getProperty("line.separator");
				script += " where " + System.getProperty("line.separator");
				script += " (CustomerInvoiceNumber is null or CustomerInvoiceNumber = '') and " + System.getProperty("line.separator");
				script += "(CustomerTotalPrice is null or CustomerTotalPrice = 0) " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				script += "/* Item Id anpassen */" + System.getProperty("line.separator");
				script += "Sql->[ " + System.getProperty("line.separator");
				script += "update SoldItems as t1 " + System.getProperty("line.separator");
				script += "set " + System.getProperty("line.separator");
				script += "OrderTransaction_Transaction_Item_ItemID = '' " + System.getProperty("line.separator");
				script += " where OrderTransaction_Transaction_Item_ItemID is null" + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
				
				
				/* Wert Feedback left */
				script += "/* Die Werte \"FEEDBACK_LEFT\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */" + System.getProperty("line.separator");
				// This runs after the TEMP_SellingList refresh, which also writes both
				// FeedbackLeft columns. Placed before it, the feedback values would be
				// overwritten. FeedbackList may hold at most one FEEDBACK_LEFT row per transaction
				// and item pair, or the subqueries fail. Rows without such feedback keep their
				// values because of the where exists clause.
				script += "Sql->[ " + System.getProperty("line.separator");
				script += "update solditems set " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT'     and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT'     and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator");
				script += " where exists (" + System.getProperty("line.separator");
				script += "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				script += " " + System.getProperty("line.separator");
	
				/* Wert Feedback received */
				script += "/* Die Werte \"FEEDBACK_RECEIVED\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */" + System.getProperty("line.separator");
				// This is the same as the FEEDBACK_LEFT update, for FEEDBACK_RECEIVED into both
				// FeedbackReceived columns, with the same one-row-per-pair rule.
				script += "Sql->[ " + System.getProperty("line.separator");
				script += "update solditems set " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), " + System.getProperty("line.separator");
				script += "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator");
				script += " where exists (" + System.getProperty("line.separator");
				script += "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator");
				script += "]<-Sql " + System.getProperty("line.separator");
				
				// The profile named _default, in any letter case, gets the script unchanged. All
				// other profiles go through the replacements below.
				if (!children[i].toLowerCase().equals("_default")) {
					
					script = script.replace("[USER_DIR]", System.getProperty("user.dir").toString());
					script = script.replace("[FILE_SEPARATOR]", System.getProperty("file.separator"));
					script = script.replace("_DEFAULT".toUpperCase(),children[i]);
					
				}
				
				try {
				
					// FileWriter replaces the whole file and encodes with the platform default
					// charset, so the bytes written can differ between systems.
					BufferedWriter out = new BufferedWriter(new FileWriter(scriptPath));
					out.write(script);
					out.close();	
					
				} catch (IOException e) {
					
				}
				
			
			}
        }
    }


	/*********************************************************************************************		
	 	create and overwrite Customer.txt in each (!) profile
	
	 	user_dir/profile/xyz
	 		script
	 		     Customer.txt <- to overwrite
	*********************************************************************************************/

	private static void writeCustomerScripts() {
	
		String pathRead = 
			userDir
			+ fileSeparator
			+ "profile"
			+ fileSeparator;
		
		File f = new File(pathRead);
		// The profile directory must exist under user.dir. File.list() returns null when it is
		// missing or is not a directory, and the loop below needs an array.
		String[] list = f.list();
		
		// Every entry is treated as a profile, plain files included. An entry without a script
		// folder cannot be opened, and the catch below skips it.
		for (int i = 0; i < list.length; i++) {
			
			// The target is user_dir/profile/<entry>/script/Customer.txt. The script folder is not
			// created here, so it must already exist.
			String path = 
				System.getProperty("user.dir")
				+ fileSeparator
				+ "profile"
				+ fileSeparator
				+ list[i]
				+ fileSeparator
				+ "script"
				+ fileSeparator
				+ "Customer.txt";

			// The script holds two blocks, each wrapped in "Sql->[" and "]<-Sql ". The first
			// creates the table and the second creates the index. Line endings follow the
			// platform's line.separator, so the same script differs in bytes between systems.
			String customerScriptText =
			     
					 "/* Kundendaten erstellen*/"

					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")

					+ "Sql->["

					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")

					+ "create table Customer( "

					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")

					+ "CustomerNumber varchar (255) default '',"
					+ System.getProperty("line.separator")

					+ "CustomerSubNumber varchar (255) default '',"
					+ System.getProperty("line.separator")

					+ "CustomerType varchar (255) default '',"
					+ System.getProperty("line.separator")

					+ System.getProperty("line.separator")

					+ "Salutation varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "Title varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "Name varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "Firstname varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "Lastname varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "FirmName varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "Department varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "Contact varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "Street1 varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "Street2 varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "Street3 varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "PostalCode varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "City varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "State varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "Countryname varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "Country varchar (255) default '',"
				
					+ System.getProperty("line.separator")
					+ "TelephoneNumber1 varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "TelephoneNumber2 varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "MobilePhone varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "FaxNumber varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "EMail varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "WebSite varchar (255) default '',"

					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")

					+ "InvoiceAddressSameAsShippingAddress varchar (255) default '',"

					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")

					+ "ShippingTitle varchar (255) default '',"
					+ System.getProperty("line.separator")

					+ "ShippingName varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingLastname varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingFirmName varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingStreet1 varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingStreet2 varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingStreet3 varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingPostalCode varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingCity varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingState varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingCountryname varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingCountry varchar (255) default '',"

					+ System.getProperty("line.separator")
					+ "ShippingTelephoneNumber1 varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingTelephoneNumber2 varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingMobilePhone varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingFaxNumber varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingEMail varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ShippingWebSite varchar (255) default '',"

					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")

					+ "Language varchar (255) default '',"
				    + System.getProperty("line.separator")
				    + "Currency varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "BirthDay varchar (255) default '',"

					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")

					+ "PayPalEmail varchar (255) default '',"
					+ System.getProperty("line.separator") 
					+ "CreditLimit varchar (255) default '',"
					+ System.getProperty("line.separator") 
					+ "Payment varchar (255) default '',"
					+ System.getProperty("line.separator") 
					+ "Discount varchar (255) default '',"

		            + System.getProperty("line.separator")
		            + System.getProperty("line.separator")

					+ "BankName varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "BankAccountOwner varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "BankAccountNumber varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "BankCodeNumber varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "BankIBANNumber varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "BankBIC_SWIFT varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "VATNumber varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "VATIdNumber varchar (255) default '',"

					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")
					
					+ "Notice varchar (4095) default '',"
					+ System.getProperty("line.separator")

					+ System.getProperty("line.separator")

					+ "CreationDate varchar (255) default '',"
					+ System.getProperty("line.separator")
					+ "ModificationDate varchar (255) default '',"
					+ System.getProperty("line.separator") 
					+ "Status varchar (255) default '',"

					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")

					+ "Info01 varchar (1023) default '',"
					+ System.getProperty("line.separator")
					+ "Info02 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info03 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info04 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info05 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info06 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info07 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info08 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info09 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info10 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info11 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info12 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info13 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info14 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info15 varchar (1023) default '',"
					+ System.getProperty("line.separator") 
					+ "Info16 varchar (1023) default '', "

					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")

					+ "PRIMARY KEY (CustomerNumber, CustomerSubNumber)"

					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")

					+ ")"

					+ System.getProperty("line.separator")

					+ "]<-Sql "

					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")
					+ "Sql->["

					+ System.getProperty("line.separator")
					+ "CREATE INDEX CustomerI1"
					+ System.getProperty("line.separator")
					+ "ON Customer (CustomerNumber, CustomerSubNumber)"

					+ System.getProperty("line.separator")
					+ "]<-Sql "

	;

			// fill in profile dependent placeholders, unless this is the _default profile
			if ( ! (list[i].toLowerCase().equals("_default")) ) {
				
				// String.replace swaps every literal, case-sensitive occurrence. The
				// default-profile test above ignores case, but only the exact "_DEFAULT" is
				// replaced with the profile name.
				customerScriptText = customerScriptText
					 .replace("[USER_DIR]", System.getProperty("user.dir").toString())
					 .replace("[FILE_SEPARATOR]", System.getProperty("file.separator"))
					 .replace("_DEFAULT".toUpperCase(), list[i])
					 ;

			}

			
			/*-------------------------------------------------------*
			 *   Write Customer.txt                                  *
			 *-------------------------------------------------------*/
			BufferedWriter out = null;
			// FileWriter truncates the file when it opens. A write that fails after that can leave
			// a short or empty Customer.txt, and the loop still goes on to the next profile.
			try {
				// This uses the platform default charset and replaces any existing Customer.txt
				// rather than appending to it.
				out = new BufferedWriter(new FileWriter(path));
				out.write(customerScriptText);
				out.close();
			} catch (IOException e) 
			{  
				// write errors are ignored
			}
			
			
		}	
		
		
	}
	
		

	/* hand the [CURRENCY] and [CUR] lines to FileLogger for reservedWords.txt, if that file exists */
	void replaceCurrencyPlaceholders() {

		// The leading line separator puts [CURRENCY] on its own line. For example, with "\n" the
		// text is "\n[CURRENCY]\n[CUR]", with no line break at the end.
		String replaceLine =
			System.getProperty("line.separator")

			+ "[CURRENCY]"

			+ System.getProperty("line.separator")

			+ "[CUR]"

			;

			/*-------------------------------------------------------*
			 *   Write reserved words							 *
			 *-------------------------------------------------------*/

			String pathPropDir =
				System.getProperty("user.dir")
				+ fileSeparator 
				+ "properties"
				+ fileSeparator
				;
			
			String pathReservedWord = pathPropDir + "reservedWords.txt";

			boolean reservedWordsOK = false;

			File reservedWords = new File(pathReservedWord);
			// exists() is also true when reservedWords.txt is a directory.
			reservedWordsOK = reservedWords.exists();
			
			// When the file is absent nothing is passed on and no file is created here.
			if (reservedWordsOK) {
				new FileLogger(pathReservedWord, replaceLine);
			}

		

	}


	// Overwrites properties/reservedWords.txt with the full placeholder list, but only if the file already exists.
	void writeReservedWords() {
		// The path is relative to user.dir, which holds the working directory the JVM was started
		// in unless it has been set since. Launching from another folder points at a different
		// file. Example: with user.dir /opt/app and separator /, the result is
		// /opt/app/properties/reservedWords.txt. On Windows with C:\app it is
		// C:\app\properties\reservedWords.txt.
		String write = new StringBuilder().append(System.getProperty("user.dir")).append(fileSeparator).append("properties").append(fileSeparator).append("reservedWords.txt").toString();
		// Creating the File object does not touch the disk; only the existence check below does.
		File reservedWordsFile = new File(write);
		// When the file is missing, nothing is created and nothing is written, and the call
		// returns without any signal. exists() is also true for a directory of that name. In that
		// case opening it for writing throws, and the exception is dropped in the catch below.
		if(reservedWordsFile.exists()) {
			// Each entry ends with exactly one line separator, so the number in each block comment
			// is the zero-based index of the line that entry produces in the file. Index 0 is the
			// first line, and entries that append only a separator produce empty lines that still
			// take an index. Inserting or removing an entry shifts every later index by one, so
			// the numbers have to be kept in step by hand. Empty lines divide the groups. Text
			// inside the quotes is written exactly as it stands, including any trailing space.
			// Line length depends on the platform: "[NAME]" is 6 characters, so with a
			// two-character separator its line takes 8 characters and with a one-character
			// separator it takes 7. System.getProperty is read again for every entry, so all lines
			// use whatever value line.separator holds during this call. The whole text is built in
			// memory before the file is opened, so the file is truncated only once the content is
			// ready.
			StringBuilder sb = new StringBuilder()
					/* 0  */.append("[NAME]").append(System.getProperty("line.separator"))
					/* 1  */.append("[MY_EBAY_USER_ID]").append(System.getProperty("line.separator"))
					/* 2  */.append("[EBAY_USER_ID]").append(System.getProperty("line.separator"))
					/* 3  */.append("[ADDRESS_1]").append(System.getProperty("line.separator"))
					/* 4  */.append("[ADDRESS_2]").append(System.getProperty("line.separator"))
					/* 5  */.append("[ZIP_CODE]").append(System.getProperty("line.separator"))
					/* 6  */.append("[CITY]").append(System.getProperty("line.separator"))
					/* 7  */.append("[COUNTRY]").append(System.getProperty("line.separator"))
					/* 8  */.append("[EMAIL]").append(System.getProperty("line.separator"))	
					/* 9  */.append("[INVOICE_NUMBER]").append(System.getProperty("line.separator"))
					/* 10  */.append("[INVOICE_DATE]").append(System.getProperty("line.separator"))
					/* 11  */.append(System.getProperty("line.separator"))

					/* 12  */.append("[POSITION]").append(System.getProperty("line.separator"))
					/* 13  */.append("[PO]").append(System.getProperty("line.separator"))
					/* 14  */.append("[DESCRIPTION]").append(System.getProperty("line.separator"))
					/* 15  */.append("[DE]").append(System.getProperty("line.separator"))
					/* 16  */.append("[QUANTITY]").append(System.getProperty("line.separator"))
					/* 17  */.append("[QU]").append(System.getProperty("line.separator"))
					/* 18  */.append("[VAT_PERCENT]").append(System.getProperty("line.separator"))
					/* 19  */.append("[VP]").append(System.getProperty("line.separator"))
					/* 20  */.append("[VAT_AMOUNT]").append(System.getProperty("line.separator"))
					/* 21  */.append("[VA]").append(System.getProperty("line.separator"))
					/* 22  */.append("[UNIT_PRICE]").append(System.getProperty("line.separator"))
					/* 23  */.append("[UP]").append(System.getProperty("line.separator"))
					/* 24  */.append("[UNIT_NET_PRICE]").append(System.getProperty("line.separator"))
					/* 25  */.append("[UNP]").append(System.getProperty("line.separator"))
					/* 26  */.append("[AMOUNT]").append(System.getProperty("line.separator"))
					/* 27  */.append("[AM] ").append(System.getProperty("line.separator"))
					/* 28  */.append(System.getProperty("line.separator"))
					/* 29  */.append("[SC_POSITION]").append(System.getProperty("line.separator"))
					/* 30  */.append("[SC_PO]").append(System.getProperty("line.separator"))
					/* 31  */.append("[SC_DESCRIPTION]").append(System.getProperty("line.separator"))
					/* 32  */.append("[SC_DE]").append(System.getProperty("line.separator"))
					/* 33  */.append("[SC_QUANTITY]").append(System.getProperty("line.separator"))
					/* 34  */.append("[SC_QU]").append(System.getProperty("line.separator"))
					/* 35  */.append("[SC_VAT_PERCENT]").append(System.getProperty("line.separator"))
					/* 36  */.append("[SC_VP]").append(System.getProperty("line.separator"))
					/* 37  */.append("[SC_VAT_AMOUNT]").append(System.getProperty("line.separator"))
					/* 38  */.append("[SC_VA]").append(System.getProperty("line.separator"))
					/* 39  */.append("[SC_UNIT_PRICE]").append(System.getProperty("line.separator"))
					/* 40  */.append("[SC_UP]").append(System.getProperty("line.separator"))
					/* 41  */.append("[SC_UNIT_NET_PRICE]").append(System.getProperty("line.separator"))
					/* 42  */.append("[SC_UNP]").append(System.getProperty("line.separator"))
					/* 43  */.append("[SC_AMOUNT]").append(System.getProperty("line.separator"))
					/* 44  */.append("[SC_AM] ").append(System.getProperty("line.separator"))
					/* 45  */.append(System.getProperty("line.separator"))
					/* 46  */.append("[NET_TOTAL_AMOUNT]").append(System.getProperty("line.separator"))
					/* 47  */.append("[VAT_TOTAL_PERCENT]").append(System.getProperty("line.separator"))
					/* 48  */.append("[VAT_TOTAL_AMOUNT]").append(System.getProperty("line.separator"))
					/* 49  */.append("[INVOICE_TOTAL_AMOUNT]").append(System.getProperty("line.separator"))
					/* 50  */.append(System.getProperty("line.separator"))
					
					/* 51  */.append(System.getProperty("line.separator"))

					/* 52  */.append("[R_ORGANIZATIONNAME]").append(System.getProperty("line.separator"))
					/* 53  */.append("[R_FIRSTNAME]").append(System.getProperty("line.separator"))
					/* 54  */.append("[R_LASTNAME]").append(System.getProperty("line.separator"))
					/* 55  */.append("[R_ADDRESS1]").append(System.getProperty("line.separator"))
					/* 56  */.append("[R_ADDRESS2]").append(System.getProperty("line.separator"))
					/* 57  */.append("[R_ADDRESS3]").append(System.getProperty("line.separator"))
					/* 58  */.append("[R_ZIPCODE]").append(System.getProperty("line.separator"))
					/* 59  */.append("[R_CITY]").append(System.getProperty("line.separator"))
					/* 60  */.append("[R_STATE]").append(System.getProperty("line.separator"))
					/* 61  */.append("[R_COUNTRY]").append(System.getProperty("line.separator"))
					/* 62  */.append("[R_PHONE]").append(System.getProperty("line.separator"))
					/* 63  */.append("[R_FAX]").append(System.getProperty("line.separator"))
					/* 64  */.append("[R_EMAIL]").append(System.getProperty("line.separator"))
					/* 65  */.append("[R_INTERNET]").append(System.getProperty("line.separator"))
					/* 66  */.append("[R_INFO1]").append(System.getProperty("line.separator"))
					/* 67  */.append("[R_INFO2]").append(System.getProperty("line.separator"))
					/* 68  */.append("[R_INFO3]").append(System.getProperty("line.separator"))
					/* 69  */.append("[R_INFO4]").append(System.getProperty("line.separator"))
					/* 70  */.append("[R_INFO5]").append(System.getProperty("line.separator"))
					/* 71  */.append("[R_INFO6]").append(System.getProperty("line.separator"))
					/* 72  */.append("[R_INFO7]").append(System.getProperty("line.separator"))
					/* 73  */.append("[R_INFO8]").append(System.getProperty("line.separator"))
					/* 74  */.append("[R_INFO9]").append(System.getProperty("line.separator"))
					/* 75  */.append("[R_INFO10]").append(System.getProperty("line.separator"))
					/* 76  */.append(System.getProperty("line.separator"))

					/* 77  */.append("[R_ON]").append(System.getProperty("line.separator"))
					/* 78  */.append("[R_FN]").append(System.getProperty("line.separator"))
					/* 79  */.append("[R_LN]").append(System.getProperty("line.separator"))
					/* 80  */.append("[R_A1]").append(System.getProperty("line.separator"))
					/* 81  */.append("[R_A2]").append(System.getProperty("line.separator"))
					/* 82  */.append("[R_A3]").append(System.getProperty("line.separator"))
					/* 83  */.append("[R_ZC]").append(System.getProperty("line.separator"))
					/* 84  */.append("[R_CI]").append(System.getProperty("line.separator"))
					/* 85  */.append("[R_ST]").append(System.getProperty("line.separator"))
					/* 86  */.append("[R_CO]").append(System.getProperty("line.separator"))
					/* 87  */.append("[R_PO]").append(System.getProperty("line.separator"))
					/* 88  */.append("[R_FA]").append(System.getProperty("line.separator"))
					/* 89  */.append("[R_EM]").append(System.getProperty("line.separator"))
					/* 90  */.append("[R_IN]").append(System.getProperty("line.separator"))
					/* 91  */.append("[R_I1]").append(System.getProperty("line.separator"))
					/* 92  */.append("[R_I2]").append(System.getProperty("line.separator"))
					/* 93  */.append("[R_I3]").append(System.getProperty("line.separator"))
					/* 94  */.append("[R_I4]").append(System.getProperty("line.separator"))
					/* 95  */.append("[R_I5]").append(System.getProperty("line.separator"))
					/* 96  */.append("[R_I6]").append(System.getProperty("line.separator"))
					/* 97  */.append("[R_I7]").append(System.getProperty("line.separator"))
					/* 98  */.append("[R_I8]").append(System.getProperty("line.separator"))
					/* 99  */.append("[R_I9]").append(System.getProperty("line.separator"))
					/* 100  */.append("[R_I10]").append(System.getProperty("line.separator"))
					/* 101  */.append(System.getProperty("line.separator"))

					/* 102  */.append("[E_ORGANIZATIONNAME]").append(System.getProperty("line.separator"))
					/* 103  */.append("[E_FIRSTNAME]").append(System.getProperty("line.separator"))
					/* 104  */.append("[E_LASTNAME]").append(System.getProperty("line.separator"))
					/* 105  */.append("[E_ADDRESS1]").append(System.getProperty("line.separator"))
					/* 106  */.append("[E_ADDRESS2]").append(System.getProperty("line.separator"))
					/* 107  */.append("[E_ADDRESS3]").append(System.getProperty("line.separator"))
					/* 108  */.append("[E_ZIPCODE]").append(System.getProperty("line.separator"))
					/* 109  */.append("[E_CITY]").append(System.getProperty("line.separator"))
					/* 110  */.append("[E_STATE]").append(System.getProperty("line.separator"))
					/* 111  */.append("[E_COUNTRY]").append(System.getProperty("line.separator"))
					/* 112  */.append("[E_PHONE]").append(System.getProperty("line.separator"))
					/* 113  */.append("[E_FAX]").append(System.getProperty("line.separator"))
					/* 114  */.append("[E_EMAIL]").append(System.getProperty("line.separator"))
					/* 115  */.append("[E_ON]").append(System.getProperty("line.separator"))
					/* 116  */.append("[E_FN]").append(System.getProperty("line.separator"))
					/* 117  */.append("[E_LN]").append(System.getProperty("line.separator"))
					/* 118  */.append("[E_A1]").append(System.getProperty("line.separator"))
					/* 119  */.append("[E_A2]").append(System.getProperty("line.separator"))
					/* 120  */.append("[E_A3]").append(System.getProperty("line.separator"))
					/* 121  */.append("[E_ZC]").append(System.getProperty("line.separator"))
					/* 122  */.append("[E_CI]").append(System.getProperty("line.separator"))
					/* 123  */.append("[E_ST]").append(System.getProperty("line.separator"))
					/* 124  */.append("[E_CO]").append(System.getProperty("line.separator"))
					/* 125  */.append("[E_PO]").append(System.getProperty("line.separator"))
					/* 126  */.append("[E_FA]").append(System.getProperty("line.separator"))
					/* 127  */.append("[E_EM]").append(System.getProperty("line.separator"))
					/* 128  */.append(System.getProperty("line.separator"))

					/* 129  */.append("[CURRENCY]").append(System.getProperty("line.separator"))
					/* 130  */.append("[CUR]").append(System.getProperty("line.separator"))
					/* 131  */.append(System.getProperty("line.separator"))
					/* 132  */.append(System.getProperty("line.separator"))
					
					/* 133  */.append("[SI_ORDERTRANSACTION_ORDER_TRANSACTIONARRAY_TRANSACTION_CREATEDDATE]").append(System.getProperty("line.separator"))
					/* 134  */.append("[SI_OOTTC]").append(System.getProperty("line.separator"))
					/* 135  */.append("[SI_TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER]").append(System.getProperty("line.separator"))
					/* 136  */.append("[SI_TSS]").append(System.getProperty("line.separator"))
					/* 137  */.append("[SI_TRANSACTION_TRANSACTIONID]").append(System.getProperty("line.separator"))
					/* 138  */.append("[SI_TT]").append(System.getProperty("line.separator"))
					/* 139  */.append("[SI_TRANSACTION_TRANSACTIONPRICE]").append(System.getProperty("line.separator"))
					/* 140  */.append("[SI_TTR]").append(System.getProperty("line.separator"))
					/* 141  */.append("[SI_ORDERTRANSACTION_ORDER_ORDERID]").append(System.getProperty("line.separator"))
					/* 142  */.append("[SI_OOO]").append(System.getProperty("line.separator"))
					/* 143  */.append("[SI_ORDERTRANSACTION_ORDER_SUBTOTAL]").append(System.getProperty("line.separator"))
					/* 144  */.append("[SI_OOS]").append(System.getProperty("line.separator"))
					/* 145  */.append("[SI_ORDERTRANSACTION_ORDER_TOTAL]").append(System.getProperty("line.separator"))
					/* 146  */.append("[SI_OOT]").append(System.getProperty("line.separator"))
					/* 147  */.append("[SI_ORDERTRANSACTION_TRANSACTION_PAIDTIME]").append(System.getProperty("line.separator"))
					/* 148  */.append("[SI_OTP]").append(System.getProperty("line.separator"))
					/* 149  */.append("[SI_ORDERTRANSACTION_TRANSACTION_QUANTITYPURCHASED]").append(System.getProperty("line.separator"))
					/* 150  */.append("[SI_OTQ]").append(System.getProperty("line.separator"))
					/* 151  */.append("[SI_ORDERTRANSACTION_TRANSACTION_TOTALPRICE]").append(System.getProperty("line.separator"))
					/* 152  */.append("[SI_OTT]").append(System.getProperty("line.separator"))
					/* 153  */.append("[SI_TRANSACTION_ITEM_CURRENCY]").append(System.getProperty("line.separator"))
					/* 154  */.append("[SI_TIC]").append(System.getProperty("line.separator"))
					/* 155  */.append("[SI_TRANSACTION_SHIPPINGDETAILS_SALESTAX_SALESTAXPERCENT]").append(System.getProperty("line.separator"))
					/* 156  */.append("[SI_TSSS]").append(System.getProperty("line.separator"))
					/* 157  */.append("[SI_ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME]").append(System.getProperty("line.separator"))
					/* 158  */.append("[SI_OTS]").append(System.getProperty("line.separator"))
					/* 159  */.append("[SI_TRANSACTION_SHIPPINGDETAILS_INSURANCEFEE]").append(System.getProperty("line.separator"))
					/* 160  */.append("[SI_TSI]").append(System.getProperty("line.separator"))
					/* 161  */.append("[SI_TRANSACTION_SHIPPINGDETAILS_INSURANCEOPTION]").append(System.getProperty("line.separator"))
					/* 162  */.append("[SI_TSIN]").append(System.getProperty("line.separator"))
					/* 163  */.append("[SI_TRANSACTION_SHIPPINGDETAILS_INSURANCEWANTED]").append(System.getProperty("line.separator"))
					/* 164  */.append("[SI_TSIN]").append(System.getProperty("line.separator"))
					/* 165  */.append("[SI_TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGINSURANCECOST]").append(System.getProperty("line.separator"))
					/* 166  */.append("[SI_TSSH]").append(System.getProperty("line.separator"))
					/* 167  */.append("[SI_TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICE]").append(System.getProperty("line.separator"))
					/* 168  */.append("[SI_TSSH]").append(System.getProperty("line.separator"))
					/* 169  */.append("[SI_TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST]").append(System.getProperty("line.separator"))
					/* 170  */.append("[SI_TSSH]").append(System.getProperty("line.separator"))
					/* 171  */.append("[SI_TRANSACTION_STATUS_CHECKOUTSTATUS]").append(System.getProperty("line.separator"))
					/* 172  */.append("[SI_TSC]").append(System.getProperty("line.separator"))
					/* 173  */.append("[SI_TRANSACTION_STATUS_COMPLETESTATUS]").append(System.getProperty("line.separator"))
					/* 174  */.append("[SI_TSCO]").append(System.getProperty("line.separator"))
					/* 175  */.append("[SI_TRANSACTION_STATUS_PAYMENTMETHODUSED]").append(System.getProperty("line.separator"))
					/* 176  */.append("[SI_TSP]").append(System.getProperty("line.separator"))
					/* 177  */.append("[SI_TRANSACTION_STATUS_EBAYPAYMENTSTATUS]").append(System.getProperty("line.separator"))
					/* 178  */.append("[SI_TSE]").append(System.getProperty("line.separator"))
					/* 179  */.append("[SI_CUSTOMERINVOICENUMBER]").append(System.getProperty("line.separator"))
					/* 180  */.append("[SI_C]").append(System.getProperty("line.separator"))
					/* 181  */.append("[SI_CUSTOMERINVOICEDATE]").append(System.getProperty("line.separator"))
					/* 182  */.append("[SI_CU]").append(System.getProperty("line.separator"))
					/* 183  */.append("[SI_ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL]").append(System.getProperty("line.separator"))
					/* 184  */.append("[SI_OTBE]").append(System.getProperty("line.separator"))
					/* 185  */.append("[SI_ORDERTRANSACTION_TRANSACTION_BUYER_USERID]").append(System.getProperty("line.separator"))
					/* 186  */.append("[SI_OTBU]").append(System.getProperty("line.separator"))
					/* 187  */.append("[SI_ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE]").append(System.getProperty("line.separator"))
					/* 188  */.append("[SI_OTFC]").append(System.getProperty("line.separator"))
					/* 189  */.append("[SI_ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE]").append(System.getProperty("line.separator"))
					/* 190  */.append("[SI_OTFCO]").append(System.getProperty("line.separator"))
					/* 191  */.append("[SI_TRANSACTION_BUYER_FEEDBACKSCORE]").append(System.getProperty("line.separator"))
					/* 192  */.append("[SI_TBF]").append(System.getProperty("line.separator"))
					/* 193  */.append("[SI_TRANSACTION_BUYER_POSITIVEFEEDBACKPERCENT]").append(System.getProperty("line.separator"))
					/* 194  */.append("[SI_TBP]").append(System.getProperty("line.separator"))
					/* 195  */.append("[SI_TRANSACTION_BUYER_SITE]").append(System.getProperty("line.separator"))
					/* 196  */.append("[SI_TBS]").append(System.getProperty("line.separator"))
					/* 197  */.append("[SI_TRANSACTION_BUYER_STATUS]").append(System.getProperty("line.separator"))
					/* 198  */.append("[SI_TBST]").append(System.getProperty("line.separator"))
					/* 199  */.append("[SI_TRANSACTION_BUYER_USERIDLASTCHANGED]").append(System.getProperty("line.separator"))
					/* 200  */.append("[SI_TBU]").append(System.getProperty("line.separator"))
					/* 201  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME]").append(System.getProperty("line.separator"))
					/* 202  */.append("[SI_TBRC]").append(System.getProperty("line.separator"))
					/* 203  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY]").append(System.getProperty("line.separator"))
					/* 204  */.append("[SI_TBRCO]").append(System.getProperty("line.separator"))
					/* 205  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME]").append(System.getProperty("line.separator"))
					/* 206  */.append("[SI_TBRCO]").append(System.getProperty("line.separator"))
					/* 207  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME]").append(System.getProperty("line.separator"))
					/* 208  */.append("[SI_TBRN]").append(System.getProperty("line.separator"))
					/* 209  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE]").append(System.getProperty("line.separator"))
					/* 210  */.append("[SI_TBRP]").append(System.getProperty("line.separator"))
					/* 211  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE]").append(System.getProperty("line.separator"))
					/* 212  */.append("[SI_TBRPO]").append(System.getProperty("line.separator"))
					/* 213  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1]").append(System.getProperty("line.separator"))
					/* 214  */.append("[SI_TBRS]").append(System.getProperty("line.separator"))
					/* 215  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2]").append(System.getProperty("line.separator"))
					/* 216  */.append("[SI_TBRST]").append(System.getProperty("line.separator"))
					/* 217  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONDATE]").append(System.getProperty("line.separator"))
					/* 218  */.append("[SI_TBR]").append(System.getProperty("line.separator"))
					/* 219  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME]").append(System.getProperty("line.separator"))
					/* 220  */.append("[SI_TBBSC]").append(System.getProperty("line.separator"))
					/* 221  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY]").append(System.getProperty("line.separator"))
					/* 222  */.append("[SI_TBBSCO]").append(System.getProperty("line.separator"))
					/* 223  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME]").append(System.getProperty("line.separator"))
					/* 224  */.append("[SI_TBBSCO]").append(System.getProperty("line.separator"))
					/* 225  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME]").append(System.getProperty("line.separator"))
					/* 226  */.append("[SI_TBBSN]").append(System.getProperty("line.separator"))
					/* 227  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE]").append(System.getProperty("line.separator"))
					/* 228  */.append("[SI_TBBSP]").append(System.getProperty("line.separator"))
					/* 229  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE]").append(System.getProperty("line.separator"))
					/* 230  */.append("[SI_TBBSPO]").append(System.getProperty("line.separator"))
					/* 231  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1]").append(System.getProperty("line.separator"))
					/* 232  */.append("[SI_TBBSS]").append(System.getProperty("line.separator"))
					/* 233  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2]").append(System.getProperty("line.separator"))
					/* 234  */.append("[SI_TBBSST]").append(System.getProperty("line.separator"))
					/* 235  */.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_BUYITNOWPRICE]").append(System.getProperty("line.separator"))
					/* 236  */.append("[SI_OTIB]").append(System.getProperty("line.separator"))
					/* 237  */.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_PICTUREDETAILS_GALLERYURL]").append(System.getProperty("line.separator"))
					/* 238  */.append("[SI_OTIPG]").append(System.getProperty("line.separator"))
					/* 239  */.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_SHIPPINGDETAILS_SHIPPINGSERVICEOPTIONS_SHIPPINGSERVICECOST]").append(System.getProperty("line.separator"))
					/* 240  */.append("[SI_OTISSS]").append(System.getProperty("line.separator"))
					/* 241  */.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_WATCHCOUNT]").append(System.getProperty("line.separator"))
					/* 242  */.append("[SI_OTIW]").append(System.getProperty("line.separator"))
					/* 243  */.append("[SI_TRANSACTION_ITEM_BUYITNOWPRICE]").append(System.getProperty("line.separator"))
					/* 244  */.append("[SI_TIB]").append(System.getProperty("line.separator"))
					/* 245  */.append("[SI_TRANSACTION_ITEM_BUYERPROTECTION]").append(System.getProperty("line.separator"))
					/* 246  */.append("[SI_TIBU]").append(System.getProperty("line.separator"))
					/* 247  */.append("[SI_TRANSACTION_ITEM_ITEMID]").append(System.getProperty("line.separator"))
					/* 248  */.append("[SI_TII]").append(System.getProperty("line.separator"))
					/* 249  */.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_ENDTIME]").append(System.getProperty("line.separator"))
					/* 250  */.append("[SI_TILE]").append(System.getProperty("line.separator"))
					/* 251  */.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_EXPRESSLISTING]").append(System.getProperty("line.separator"))
					/* 252  */.append("[SI_TILEX]").append(System.getProperty("line.separator"))
					/* 253  */.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_RELISTEDITEMID]").append(System.getProperty("line.separator"))
					/* 254  */.append("[SI_TILR]").append(System.getProperty("line.separator"))
					/* 255  */.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_STARTTIME]").append(System.getProperty("line.separator"))
					/* 256  */.append("[SI_TILS]").append(System.getProperty("line.separator"))
					/* 257  */.append("[SI_TRANSACTION_ITEM_LISTINGTYPE]").append(System.getProperty("line.separator"))
					/* 258  */.append("[SI_TIL]").append(System.getProperty("line.separator"))
					/* 259  */.append("[SI_TRANSACTION_ITEM_PAYMENTMETHODS]").append(System.getProperty("line.separator"))
					/* 260  */.append("[SI_TIP]").append(System.getProperty("line.separator"))
					/* 261  */.append("[SI_TRANSACTION_ITEM_PRIMARYCATEGORY_CATEGORYID]").append(System.getProperty("line.separator"))
					/* 262  */.append("[SI_TIPC]").append(System.getProperty("line.separator"))
					/* 263  */.append("[SI_TRANSACTION_ITEM_QUANTITY]").append(System.getProperty("line.separator"))
					/* 264  */.append("[SI_TIQ]").append(System.getProperty("line.separator"))
					/* 265  */.append("[SI_TRANSACTION_ITEM_SECONDARYCATEGORY_CATEGORYID]").append(System.getProperty("line.separator"))
					/* 266  */.append("[SI_TISC]").append(System.getProperty("line.separator"))
					/* 267  */.append("[SI_TRANSACTION_ITEM_SELLINGSTATUS_CURRENTPRICE]").append(System.getProperty("line.separator"))
					/* 268  */.append("[SI_TISCU]").append(System.getProperty("line.separator"))
					/* 269  */.append("[SI_TRANSACTION_ITEM_SELLINGSTATUS_LISTINGSTATUS]").append(System.getProperty("line.separator"))
					/* 270  */.append("[SI_TISL]").append(System.getProperty("line.separator"))
					/* 271  */.append("[SI_TRANSACTION_ITEM_SELLINGSTATUS_QUANTITYSOLD]").append(System.getProperty("line.separator"))
					/* 272  */.append("[SI_TISQ]").append(System.getProperty("line.separator"))
					/* 273  */.append("[SI_TRANSACTION_ITEM_SITE]").append(System.getProperty("line.separator"))
					/* 274  */.append("[SI_TIS]").append(System.getProperty("line.separator"))
					/* 275  */.append("[SI_TRANSACTION_ITEM_STARTPRICE]").append(System.getProperty("line.separator"))
					/* 276  */.append("[SI_TIST]").append(System.getProperty("line.separator"))
					/* 277  */.append("[SI_TRANSACTION_ITEM_TITLE]").append(System.getProperty("line.separator"))
					/* 278  */.append("[SI_TIT]").append(System.getProperty("line.separator"))
					/* 279  */.append("[SI_ORDERTRANSACTION_ORDER_TRANSACTIONARRAY_TRANSACTION_CREATEDDATE]").append(System.getProperty("line.separator"))
					/* 280  */.append("[SI_OOTTC]").append(System.getProperty("line.separator"))
					/* 281  */.append("[SI_TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER]").append(System.getProperty("line.separator"))
					/* 282  */.append("[SI_TSS]").append(System.getProperty("line.separator"))
					/* 283  */.append("[SI_TRANSACTION_TRANSACTIONID]").append(System.getProperty("line.separator"))
					/* 284  */.append("[SI_TT]").append(System.getProperty("line.separator"))
					/* 285  */.append("[SI_TRANSACTION_TRANSACTIONPRICE]").append(System.getProperty("line.separator"))
					/* 286  */.append("[SI_TTR]").append(System.getProperty("line.separator"))
					/* 287  */.append("[SI_ORDERTRANSACTION_ORDER_ORDERID]").append(System.getProperty("line.separator"))
					/* 288  */.append("[SI_OOO]").append(System.getProperty("line.separator"))
					/* 289  */.append("[SI_ORDERTRANSACTION_ORDER_SUBTOTAL]").append(System.getProperty("line.separator"))
					/* 290  */.append("[SI_OOS]").append(System.getProperty("line.separator"))
					/* 291  */.append("[SI_ORDERTRANSACTION_ORDER_TOTAL]").append(System.getProperty("line.separator"))
					/* 292  */.append("[SI_OOT]").append(System.getProperty("line.separator"))
					/* 293  */.append("[SI_ORDERTRANSACTION_TRANSACTION_PAIDTIME]").append(System.getProperty("line.separator"))
					/* 294  */.append("[SI_OTP]").append(System.getProperty("line.separator"))
					/* 295  */.append("[SI_ORDERTRANSACTION_TRANSACTION_QUANTITYPURCHASED]").append(System.getProperty("line.separator"))
					/* 296  */.append("[SI_OTQ]").append(System.getProperty("line.separator"))
					/* 297  */.append("[SI_ORDERTRANSACTION_TRANSACTION_TOTALPRICE]").append(System.getProperty("line.separator"))
					/* 298  */.append("[SI_OTT]").append(System.getProperty("line.separator"))
					/* 299  */.append("[SI_TRANSACTION_ITEM_CURRENCY]").append(System.getProperty("line.separator"))
					/* 300  */.append("[SI_TIC]").append(System.getProperty("line.separator"))
					/* 301  */.append("[SI_TRANSACTION_SHIPPINGDETAILS_SALESTAX_SALESTAXPERCENT]").append(System.getProperty("line.separator"))
					/* 302  */.append("[SI_TSSS]").append(System.getProperty("line.separator"))
					/* 303  */.append("[SI_ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME]").append(System.getProperty("line.separator"))
					/* 304  */.append("[SI_OTS]").append(System.getProperty("line.separator"))
					/* 305  */.append("[SI_TRANSACTION_SHIPPINGDETAILS_INSURANCEFEE]").append(System.getProperty("line.separator"))
					/* 306  */.append("[SI_TSI]").append(System.getProperty("line.separator"))
					/* 307  */.append("[SI_TRANSACTION_SHIPPINGDETAILS_INSURANCEOPTION]").append(System.getProperty("line.separator"))
					/* 308  */.append("[SI_TSIN]").append(System.getProperty("line.separator"))
					/* 309  */.append("[SI_TRANSACTION_SHIPPINGDETAILS_INSURANCEWANTED]").append(System.getProperty("line.separator"))
					/* 310  */.append("[SI_TSIN]").append(System.getProperty("line.separator"))
					/* 311  */.append("[SI_TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGINSURANCECOST]").append(System.getProperty("line.separator"))
					/* 312  */.append("[SI_TSSH]").append(System.getProperty("line.separator"))
					/* 313  */.append("[SI_TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICE]").append(System.getProperty("line.separator"))
					/* 314  */.append("[SI_TSSH]").append(System.getProperty("line.separator"))
					/* 315  */.append("[SI_TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST]").append(System.getProperty("line.separator"))
					/* 316  */.append("[SI_TSSH]").append(System.getProperty("line.separator"))
					/* 317  */.append("[SI_TRANSACTION_STATUS_CHECKOUTSTATUS]").append(System.getProperty("line.separator"))
					/* 318  */.append("[SI_TSC]").append(System.getProperty("line.separator"))
					/* 319  */.append("[SI_TRANSACTION_STATUS_COMPLETESTATUS]").append(System.getProperty("line.separator"))
					/* 320  */.append("[SI_TSCO]").append(System.getProperty("line.separator"))
					/* 321  */.append("[SI_TRANSACTION_STATUS_PAYMENTMETHODUSED]").append(System.getProperty("line.separator"))
					/* 322  */.append("[SI_TSP]").append(System.getProperty("line.separator"))
					/* 323  */.append("[SI_TRANSACTION_STATUS_EBAYPAYMENTSTATUS]").append(System.getProperty("line.separator"))
					/* 324  */.append("[SI_TSE]").append(System.getProperty("line.separator"))
					/* 325  */.append("[SI_CUSTOMERINVOICENUMBER]").append(System.getProperty("line.separator"))
					/* 326  */.append("[SI_C]").append(System.getProperty("line.separator"))
					/* 327  */.append("[SI_CUSTOMERINVOICEDATE]").append(System.getProperty("line.separator"))
					/* 328  */.append("[SI_CU]").append(System.getProperty("line.separator"))
					/* 329  */.append("[SI_ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL]").append(System.getProperty("line.separator"))
					/* 330  */.append("[SI_OTBE]").append(System.getProperty("line.separator"))
					/* 331  */.append("[SI_ORDERTRANSACTION_TRANSACTION_BUYER_USERID]").append(System.getProperty("line.separator"))
					/* 332  */.append("[SI_OTBU]").append(System.getProperty("line.separator"))
					/* 333  */.append("[SI_ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE]").append(System.getProperty("line.separator"))
					/* 334  */.append("[SI_OTFC]").append(System.getProperty("line.separator"))
					/* 335  */.append("[SI_ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE]").append(System.getProperty("line.separator"))
					/* 336  */.append("[SI_OTFCO]").append(System.getProperty("line.separator"))
					/* 337  */.append("[SI_TRANSACTION_BUYER_FEEDBACKSCORE]").append(System.getProperty("line.separator"))
					/* 338  */.append("[SI_TBF]").append(System.getProperty("line.separator"))
					/* 339  */.append("[SI_TRANSACTION_BUYER_POSITIVEFEEDBACKPERCENT]").append(System.getProperty("line.separator"))
					/* 340  */.append("[SI_TBP]").append(System.getProperty("line.separator"))
					/* 341  */.append("[SI_TRANSACTION_BUYER_SITE]").append(System.getProperty("line.separator"))
					/* 342  */.append("[SI_TBS]").append(System.getProperty("line.separator"))
					/* 343  */.append("[SI_TRANSACTION_BUYER_STATUS]").append(System.getProperty("line.separator"))
					/* 344  */.append("[SI_TBST]").append(System.getProperty("line.separator"))
					/* 345  */.append("[SI_TRANSACTION_BUYER_USERIDLASTCHANGED]").append(System.getProperty("line.separator"))
					/* 346  */.append("[SI_TBU]").append(System.getProperty("line.separator"))
					/* 347  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME]").append(System.getProperty("line.separator"))
					/* 348  */.append("[SI_TBRC]").append(System.getProperty("line.separator"))
					/* 349  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY]").append(System.getProperty("line.separator"))
					/* 350  */.append("[SI_TBRCO]").append(System.getProperty("line.separator"))
					/* 351  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME]").append(System.getProperty("line.separator"))
					/* 352  */.append("[SI_TBRCO]").append(System.getProperty("line.separator"))
					/* 353  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME]").append(System.getProperty("line.separator"))
					/* 354  */.append("[SI_TBRN]").append(System.getProperty("line.separator"))
					/* 355  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE]").append(System.getProperty("line.separator"))
					/* 356  */.append("[SI_TBRP]").append(System.getProperty("line.separator"))
					/* 357  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE]").append(System.getProperty("line.separator"))
					/* 358  */.append("[SI_TBRPO]").append(System.getProperty("line.separator"))
					/* 359  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1]").append(System.getProperty("line.separator"))
					/* 360  */.append("[SI_TBRS]").append(System.getProperty("line.separator"))
					/* 361  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2]").append(System.getProperty("line.separator"))
					/* 362  */.append("[SI_TBRST]").append(System.getProperty("line.separator"))
					/* 363  */.append("[SI_TRANSACTION_BUYER_REGISTRATIONDATE]").append(System.getProperty("line.separator"))
					/* 364  */.append("[SI_TBR]").append(System.getProperty("line.separator"))
					/* 365  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME]").append(System.getProperty("line.separator"))
					/* 366  */.append("[SI_TBBSC]").append(System.getProperty("line.separator"))
					/* 367  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY]").append(System.getProperty("line.separator"))
					/* 368  */.append("[SI_TBBSCO]").append(System.getProperty("line.separator"))
					/* 369  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME]").append(System.getProperty("line.separator"))
					/* 370  */.append("[SI_TBBSCO]").append(System.getProperty("line.separator"))
					/* 371  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME]").append(System.getProperty("line.separator"))
					/* 372  */.append("[SI_TBBSN]").append(System.getProperty("line.separator"))
					/* 373  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE]").append(System.getProperty("line.separator"))
					/* 374  */.append("[SI_TBBSP]").append(System.getProperty("line.separator"))
					/* 375  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE]").append(System.getProperty("line.separator"))
					/* 376  */.append("[SI_TBBSPO]").append(System.getProperty("line.separator"))
					/* 377  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1]").append(System.getProperty("line.separator"))
					/* 378  */.append("[SI_TBBSS]").append(System.getProperty("line.separator"))
					/* 379  */.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2]").append(System.getProperty("line.separator"))
					/* 380  */.append("[SI_TBBSST]").append(System.getProperty("line.separator"))
					/* 381  */.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_BUYITNOWPRICE]").append(System.getProperty("line.separator"))
					/* 382  */.append("[SI_OTIB]").append(System.getProperty("line.separator"))
					/* 383  */.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_PICTUREDETAILS_GALLERYURL]").append(System.getProperty("line.separator"))
					/* 384  */.append("[SI_OTIPG]").append(System.getProperty("line.separator"))
					/* 385  */.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_SHIPPINGDETAILS_SHIPPINGSERVICEOPTIONS_SHIPPINGSERVICECOST]").append(System.getProperty("line.separator"))
					/* 386  */.append("[SI_OTISSS]").append(System.getProperty("line.separator"))
					/* 387  */.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_WATCHCOUNT]").append(System.getProperty("line.separator"))
					/* 388  */.append("[SI_OTIW]").append(System.getProperty("line.separator"))
					/* 389  */.append("[SI_TRANSACTION_ITEM_BUYITNOWPRICE]").append(System.getProperty("line.separator"))
					/* 390  */.append("[SI_TIB]").append(System.getProperty("line.separator"))
					/* 391  */.append("[SI_TRANSACTION_ITEM_BUYERPROTECTION]").append(System.getProperty("line.separator"))
					/* 392  */.append("[SI_TIBU]").append(System.getProperty("line.separator"))
					/* 393  */.append("[SI_TRANSACTION_ITEM_ITEMID]").append(System.getProperty("line.separator"))
					/* 394  */.append("[SI_TII]").append(System.getProperty("line.separator"))
					/* 395  */.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_ENDTIME]").append(System.getProperty("line.separator"))
					/* 396  */.append("[SI_TILE]").append(System.getProperty("line.separator"))
					/* 397  */.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_EXPRESSLISTING]").append(System.getProperty("line.separator"))
					/* 398  */.append("[SI_TILEX]").append(System.getProperty("line.separator"))
					/* 399  */.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_RELISTEDITEMID]").append(System.getProperty("line.separator"))
					/* 400  */.append("[SI_TILR]").append(System.getProperty("line.separator"))
					/* 401  */.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_STARTTIME]").append(System.getProperty("line.separator"))
					/* 402  */.append("[SI_TILS]").append(System.getProperty("line.separator"))
					/* 403  */.append("[SI_TRANSACTION_ITEM_LISTINGTYPE]").append(System.getProperty("line.separator"))
					/* 404  */.append("[SI_TIL]").append(System.getProperty("line.separator"))
					/* 405  */.append("[SI_TRANSACTION_ITEM_PAYMENTMETHODS]").append(System.getProperty("line.separator"))
					/* 406  */.append("[SI_TIP]").append(System.getProperty("line.separator"))
					/* 407  */.append("[SI_TRANSACTION_ITEM_PRIMARYCATEGORY_CATEGORYID]").append(System.getProperty("line.separator"))
					/* 408  */.append("[SI_TIPC]").append(System.getProperty("line.separator"))
					/* 409  */.append("[SI_TRANSACTION_ITEM_QUANTITY]").append(System.getProperty("line.separator"))
					/* 410  */.append("[SI_TIQ]").append(System.getProperty("line.separator"))
					/* 411  */.append("[SI_TRANSACTION_ITEM_SECONDARYCATEGORY_CATEGORYID]").append(System.getProperty("line.separator"))
					/* 412  */.append("[SI_TISC]").append(System.getProperty("line.separator"))
					/* 413  */.append("[SI_TRANSACTION_ITEM_SELLINGSTATUS_CURRENTPRICE]").append(System.getProperty("line.separator"))
					/* 414  */.append("[SI_TISCU]").append(System.getProperty("line.separator"))
					/* 415  */.append("[SI_TRANSACTION_ITEM_SELLINGSTATUS_LISTINGSTATUS]").append(System.getProperty("line.separator"))
					/* 416  */.append("[SI_TISL]").append(System.getProperty("line.separator"))
					/* 417  */.append("[SI_TRANSACTION_ITEM_SELLINGSTATUS_QUANTITYSOLD]").append(System.getProperty("line.separator"))
					/* 418  */.append("[SI_TISQ]").append(System.getProperty("line.separator"))
					/* 419  */.append("[SI_TRANSACTION_ITEM_SITE]").append(System.getProperty("line.separator"))
					/* 420  */.append("[SI_TIS]").append(System.getProperty("line.separator"))
					/* 421  */.append("[SI_TRANSACTION_ITEM_STARTPRICE]").append(System.getProperty("line.separator"))
					/* 422  */.append("[SI_TIST]").append(System.getProperty("line.separator"))
					/* 423  */.append("[SI_TRANSACTION_ITEM_TITLE]").append(System.getProperty("line.separator"))
					/* 424  */.append("[SI_TIT]").append(System.getProperty("line.separator"))
					/* 425  */.append(System.getProperty("line.separator"))
					
					/* 426  */.append("[CU_CUSTOMERNUMBER]").append(System.getProperty("line.separator"))
					/* 427  */.append("[CU_C]").append(System.getProperty("line.separator"))
					/* 428  */.append("[CU_CUSTOMERSUBNUMBER]").append(System.getProperty("line.separator"))
					/* 429  */.append("[CU_CU]").append(System.getProperty("line.separator"))
					/* 430  */.append("[CU_SALUTATION]").append(System.getProperty("line.separator"))
					/* 431  */.append("[CU_S]").append(System.getProperty("line.separator"))
					/* 432  */.append("[CU_TITLE]").append(System.getProperty("line.separator"))
					/* 433  */.append("[CU_T]").append(System.getProperty("line.separator"))
					/* 434  */.append("[CU_NAME]").append(System.getProperty("line.separator"))
					/* 435  */.append("[CU_N]").append(System.getProperty("line.separator"))
					/* 436  */.append("[CU_FIRSTNAME]").append(System.getProperty("line.separator"))
					/* 437  */.append("[CU_F]").append(System.getProperty("line.separator"))
					/* 438  */.append("[CU_LASTNAME]").append(System.getProperty("line.separator"))
					/* 439  */.append("[CU_L]").append(System.getProperty("line.separator"))
					/* 440  */.append("[CU_FIRMNAME]").append(System.getProperty("line.separator"))
					/* 441  */.append("[CU_FI]").append(System.getProperty("line.separator"))
					/* 442  */.append("[CU_DEPARTMENT]").append(System.getProperty("line.separator"))
					/* 443  */.append("[CU_D]").append(System.getProperty("line.separator"))
					/* 444  */.append("[CU_CONTACT]").append(System.getProperty("line.separator"))
					/* 445  */.append("[CU_CO]").append(System.getProperty("line.separator"))
					/* 446  */.append("[CU_STREET1]").append(System.getProperty("line.separator"))
					/* 447  */.append("[CU_ST]").append(System.getProperty("line.separator"))
					/* 448  */.append("[CU_STREET2]").append(System.getProperty("line.separator"))
					/* 449  */.append("[CU_ST]").append(System.getProperty("line.separator"))
					/* 450  */.append("[CU_STREET3]").append(System.getProperty("line.separator"))
					/* 451  */.append("[CU_ST]").append(System.getProperty("line.separator"))
					/* 452  */.append("[CU_POSTALCODE]").append(System.getProperty("line.separator"))
					/* 453  */.append("[CU_P]").append(System.getProperty("line.separator"))
					/* 454  */.append("[CU_CITY]").append(System.getProperty("line.separator"))
					/* 455  */.append("[CU_CI]").append(System.getProperty("line.separator"))
					/* 456  */.append("[CU_STATE]").append(System.getProperty("line.separator"))
					/* 457  */.append("[CU_ST]").append(System.getProperty("line.separator"))
					/* 458  */.append("[CU_COUNTRYNAME]").append(System.getProperty("line.separator"))
					/* 459  */.append("[CU_CO]").append(System.getProperty("line.separator"))
					/* 460  */.append("[CU_COUNTRY]").append(System.getProperty("line.separator"))
					/* 461  */.append("[CU_CO]").append(System.getProperty("line.separator"))
					/* 462  */.append("[CU_TELEPHONENUMBER1]").append(System.getProperty("line.separator"))
					/* 463  */.append("[CU_TE]").append(System.getProperty("line.separator"))
					/* 464  */.append("[CU_TELEPHONENUMBER2]").append(System.getProperty("line.separator"))
					/* 465  */.append("[CU_TE]").append(System.getProperty("line.separator"))
					/* 466  */.append("[CU_MOBILEPHONE]").append(System.getProperty("line.separator"))
					/* 467  */.append("[CU_M]").append(System.getProperty("line.separator"))
					/* 468  */.append("[CU_FAXNUMBER]").append(System.getProperty("line.separator"))
					/* 469  */.append("[CU_FA]").append(System.getProperty("line.separator"))
					/* 470  */.append("[CU_EMAIL]").append(System.getProperty("line.separator"))
					/* 471  */.append("[CU_E]").append(System.getProperty("line.separator"))
					/* 472  */.append("[CU_WEBSITE]").append(System.getProperty("line.separator"))
					/* 473  */.append("[CU_W]").append(System.getProperty("line.separator"))
					/* 474  */.append("[CU_LANGUAGE]").append(System.getProperty("line.separator"))
					/* 475  */.append("[CU_LA]").append(System.getProperty("line.separator"))
					/* 476  */.append("[CU_SHIPPINGTITLE]").append(System.getProperty("line.separator"))
					/* 477  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 478  */.append("[CU_SHIPPINGNAME]").append(System.getProperty("line.separator"))
					/* 479  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 480  */.append("[CU_SHIPPINGLASTNAME]").append(System.getProperty("line.separator"))
					/* 481  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 482  */.append("[CU_SHIPPINGFIRMNAME]").append(System.getProperty("line.separator"))
					/* 483  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 484  */.append("[CU_SHIPPINGSTREET1]").append(System.getProperty("line.separator"))
					/* 485  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 486  */.append("[CU_SHIPPINGSTREET2]").append(System.getProperty("line.separator"))
					/* 487  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 488  */.append("[CU_SHIPPINGSTREET3]").append(System.getProperty("line.separator"))
					/* 489  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 490  */.append("[CU_SHIPPINGPOSTALCODE]").append(System.getProperty("line.separator"))
					/* 491  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 492  */.append("[CU_SHIPPINGCITY]").append(System.getProperty("line.separator"))
					/* 493  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 494  */.append("[CU_SHIPPINGSTATE]").append(System.getProperty("line.separator"))
					/* 495  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 496  */.append("[CU_SHIPPINGCOUNTRYNAME]").append(System.getProperty("line.separator"))
					/* 497  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 498  */.append("[CU_SHIPPINGCOUNTRY]").append(System.getProperty("line.separator"))
					/* 499  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 500  */.append("[CU_SHIPPINGTELEPHONENUMBER1]").append(System.getProperty("line.separator"))
					/* 501  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 502  */.append("[CU_SHIPPINGTELEPHONENUMBER2]").append(System.getProperty("line.separator"))
					/* 503  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 504  */.append("[CU_SHIPPINGMOBILEPHONE]").append(System.getProperty("line.separator"))
					/* 505  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 506  */.append("[CU_SHIPPINGFAXNUMBER]").append(System.getProperty("line.separator"))
					/* 507  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 508  */.append("[CU_SHIPPINGEMAIL]").append(System.getProperty("line.separator"))
					/* 509  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 510  */.append("[CU_SHIPPINGWEBSITE]").append(System.getProperty("line.separator"))
					/* 511  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 512  */.append("[CU_CURRENCY]").append(System.getProperty("line.separator"))
					/* 513  */.append("[CU_CU]").append(System.getProperty("line.separator"))
					/* 514  */.append("[CU_PAYPALEMAIL]").append(System.getProperty("line.separator"))
					/* 515  */.append("[CU_PA]").append(System.getProperty("line.separator"))
					/* 516  */.append("[CU_CREDITLIMIT]").append(System.getProperty("line.separator"))
					/* 517  */.append("[CU_CR]").append(System.getProperty("line.separator"))
					/* 518  */.append("[CU_PAYMENT]").append(System.getProperty("line.separator"))
					/* 519  */.append("[CU_PA]").append(System.getProperty("line.separator"))
					/* 520  */.append("[CU_DISCOUNT]").append(System.getProperty("line.separator"))
					/* 521  */.append("[CU_DI]").append(System.getProperty("line.separator"))
					/* 522  */.append("[CU_BANKNAME]").append(System.getProperty("line.separator"))
					/* 523  */.append("[CU_B]").append(System.getProperty("line.separator"))
					/* 524  */.append("[CU_BANKACCOUNTOWNER]").append(System.getProperty("line.separator"))
					/* 525  */.append("[CU_BA]").append(System.getProperty("line.separator"))
					/* 526  */.append("[CU_BANKACCOUNTNUMBER]").append(System.getProperty("line.separator"))
					/* 527  */.append("[CU_BA]").append(System.getProperty("line.separator"))
					/* 528  */.append("[CU_BANKCODENUMBER]").append(System.getProperty("line.separator"))
					/* 529  */.append("[CU_BA]").append(System.getProperty("line.separator"))
					/* 530  */.append("[CU_BANKIBANNUMBER]").append(System.getProperty("line.separator"))
					/* 531  */.append("[CU_BA]").append(System.getProperty("line.separator"))
					/* 532  */.append("[CU_BANKBIC_SWIFT]").append(System.getProperty("line.separator"))
					/* 533  */.append("[CU_BS]").append(System.getProperty("line.separator"))
					/* 534  */.append("[CU_VATNUMBER]").append(System.getProperty("line.separator"))
					/* 535  */.append("[CU_V]").append(System.getProperty("line.separator"))
					/* 536  */.append("[CU_VATIDNUMBER]").append(System.getProperty("line.separator"))
					/* 537  */.append("[CU_VA]").append(System.getProperty("line.separator"))
					/* 538  */.append("[CU_CREATIONDATE]").append(System.getProperty("line.separator"))
					/* 539  */.append("[CU_CR]").append(System.getProperty("line.separator"))
					/* 540  */.append("[CU_MODIFICATIONDATE]").append(System.getProperty("line.separator"))
					/* 541  */.append("[CU_MO]").append(System.getProperty("line.separator"))
					/* 542  */.append("[CU_STATUS]").append(System.getProperty("line.separator"))
					/* 543  */.append("[CU_ST]").append(System.getProperty("line.separator"))
					/* 544  */.append("[CU_NOTICE]").append(System.getProperty("line.separator"))
					/* 545  */.append("[CU_NO]").append(System.getProperty("line.separator"))

					/* 546  */.append("[CU_CUSTOMERNUMBER]").append(System.getProperty("line.separator"))
					/* 547  */.append("[CU_C]").append(System.getProperty("line.separator"))
					/* 548  */.append("[CU_CUSTOMERSUBNUMBER]").append(System.getProperty("line.separator"))
					/* 549  */.append("[CU_CU]").append(System.getProperty("line.separator"))
					/* 550  */.append("[CU_SALUTATION]").append(System.getProperty("line.separator"))
					/* 551  */.append("[CU_S]").append(System.getProperty("line.separator"))
					/* 552  */.append("[CU_TITLE]").append(System.getProperty("line.separator"))
					/* 553  */.append("[CU_T]").append(System.getProperty("line.separator"))
					/* 554  */.append("[CU_NAME]").append(System.getProperty("line.separator"))
					/* 555  */.append("[CU_N]").append(System.getProperty("line.separator"))
					/* 556  */.append("[CU_FIRSTNAME]").append(System.getProperty("line.separator"))
					/* 557  */.append("[CU_F]").append(System.getProperty("line.separator"))
					/* 558  */.append("[CU_LASTNAME]").append(System.getProperty("line.separator"))
					/* 559  */.append("[CU_L]").append(System.getProperty("line.separator"))
					/* 560  */.append("[CU_FIRMNAME]").append(System.getProperty("line.separator"))
					/* 561  */.append("[CU_FI]").append(System.getProperty("line.separator"))
					/* 562  */.append("[CU_DEPARTMENT]").append(System.getProperty("line.separator"))
					/* 563  */.append("[CU_D]").append(System.getProperty("line.separator"))
					/* 564  */.append("[CU_CONTACT]").append(System.getProperty("line.separator"))
					/* 565  */.append("[CU_CO]").append(System.getProperty("line.separator"))
					/* 566  */.append("[CU_STREET1]").append(System.getProperty("line.separator"))
					/* 567  */.append("[CU_ST]").append(System.getProperty("line.separator"))
					/* 568  */.append("[CU_STREET2]").append(System.getProperty("line.separator"))
					/* 569  */.append("[CU_ST]").append(System.getProperty("line.separator"))
					/* 570  */.append("[CU_STREET3]").append(System.getProperty("line.separator"))
					/* 571  */.append("[CU_ST]").append(System.getProperty("line.separator"))
					/* 572  */.append("[CU_POSTALCODE]").append(System.getProperty("line.separator"))
					/* 573  */.append("[CU_P]").append(System.getProperty("line.separator"))
					/* 574  */.append("[CU_CITY]").append(System.getProperty("line.separator"))
					/* 575  */.append("[CU_CI]").append(System.getProperty("line.separator"))
					/* 576  */.append("[CU_STATE]").append(System.getProperty("line.separator"))
					/* 577  */.append("[CU_ST]").append(System.getProperty("line.separator"))
					/* 578  */.append("[CU_COUNTRYNAME]").append(System.getProperty("line.separator"))
					/* 579  */.append("[CU_CO]").append(System.getProperty("line.separator"))
					/* 580  */.append("[CU_COUNTRY]").append(System.getProperty("line.separator"))
					/* 581  */.append("[CU_CO]").append(System.getProperty("line.separator"))
					/* 582  */.append("[CU_TELEPHONENUMBER1]").append(System.getProperty("line.separator"))
					/* 583  */.append("[CU_TE]").append(System.getProperty("line.separator"))
					/* 584  */.append("[CU_TELEPHONENUMBER2]").append(System.getProperty("line.separator"))
					/* 585  */.append("[CU_TE]").append(System.getProperty("line.separator"))
					/* 586  */.append("[CU_MOBILEPHONE]").append(System.getProperty("line.separator"))
					/* 587  */.append("[CU_M]").append(System.getProperty("line.separator"))
					/* 588  */.append("[CU_FAXNUMBER]").append(System.getProperty("line.separator"))
					/* 589  */.append("[CU_FA]").append(System.getProperty("line.separator"))
					/* 590  */.append("[CU_EMAIL]").append(System.getProperty("line.separator"))
					/* 591  */.append("[CU_E]").append(System.getProperty("line.separator"))
					/* 592  */.append("[CU_WEBSITE]").append(System.getProperty("line.separator"))
					/* 593  */.append("[CU_W]").append(System.getProperty("line.separator"))
					/* 594  */.append("[CU_LANGUAGE]").append(System.getProperty("line.separator"))
					/* 595  */.append("[CU_LA]").append(System.getProperty("line.separator"))
					/* 596  */.append("[CU_SHIPPINGTITLE]").append(System.getProperty("line.separator"))
					/* 597  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 598  */.append("[CU_SHIPPINGNAME]").append(System.getProperty("line.separator"))
					/* 599  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 600  */.append("[CU_SHIPPINGLASTNAME]").append(System.getProperty("line.separator"))
					/* 601  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 602  */.append("[CU_SHIPPINGFIRMNAME]").append(System.getProperty("line.separator"))
					/* 603  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 604  */.append("[CU_SHIPPINGSTREET1]").append(System.getProperty("line.separator"))
					/* 605  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 606  */.append("[CU_SHIPPINGSTREET2]").append(System.getProperty("line.separator"))
					/* 607  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 608  */.append("[CU_SHIPPINGSTREET3]").append(System.getProperty("line.separator"))
					/* 609  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 610  */.append("[CU_SHIPPINGPOSTALCODE]").append(System.getProperty("line.separator"))
					/* 611  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 612  */.append("[CU_SHIPPINGCITY]").append(System.getProperty("line.separator"))
					/* 613  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 614  */.append("[CU_SHIPPINGSTATE]").append(System.getProperty("line.separator"))
					/* 615  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 616  */.append("[CU_SHIPPINGCOUNTRYNAME]").append(System.getProperty("line.separator"))
					/* 617  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 618  */.append("[CU_SHIPPINGCOUNTRY]").append(System.getProperty("line.separator"))
					/* 619  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 620  */.append("[CU_SHIPPINGTELEPHONENUMBER1]").append(System.getProperty("line.separator"))
					/* 621  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 622  */.append("[CU_SHIPPINGTELEPHONENUMBER2]").append(System.getProperty("line.separator"))
					/* 623  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 624  */.append("[CU_SHIPPINGMOBILEPHONE]").append(System.getProperty("line.separator"))
					/* 625  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 626  */.append("[CU_SHIPPINGFAXNUMBER]").append(System.getProperty("line.separator"))
					/* 627  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 628  */.append("[CU_SHIPPINGEMAIL]").append(System.getProperty("line.separator"))
					/* 629  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 630  */.append("[CU_SHIPPINGWEBSITE]").append(System.getProperty("line.separator"))
					/* 631  */.append("[CU_SH]").append(System.getProperty("line.separator"))
					/* 632  */.append("[CU_CURRENCY]").append(System.getProperty("line.separator"))
					/* 633  */.append("[CU_CU]").append(System.getProperty("line.separator"))
					/* 634  */.append("[CU_PAYPALEMAIL]").append(System.getProperty("line.separator"))
					/* 635  */.append("[CU_PA]").append(System.getProperty("line.separator"))
					/* 636  */.append("[CU_CREDITLIMIT]").append(System.getProperty("line.separator"))
					/* 637  */.append("[CU_CR]").append(System.getProperty("line.separator"))
					/* 638  */.append("[CU_PAYMENT]").append(System.getProperty("line.separator"))
					/* 639  */.append("[CU_PA]").append(System.getProperty("line.separator"))
					/* 640  */.append("[CU_DISCOUNT]").append(System.getProperty("line.separator"))
					/* 641  */.append("[CU_DI]").append(System.getProperty("line.separator"))
					/* 642  */.append("[CU_BANKNAME]").append(System.getProperty("line.separator"))
					/* 643  */.append("[CU_B]").append(System.getProperty("line.separator"))
					/* 644  */.append("[CU_BANKACCOUNTOWNER]").append(System.getProperty("line.separator"))
					/* 645  */.append("[CU_BA]").append(System.getProperty("line.separator"))
					/* 646  */.append("[CU_BANKACCOUNTNUMBER]").append(System.getProperty("line.separator"))
					/* 647  */.append("[CU_BA]").append(System.getProperty("line.separator"))
					/* 648  */.append("[CU_BANKCODENUMBER]").append(System.getProperty("line.separator"))
					/* 649  */.append("[CU_BA]").append(System.getProperty("line.separator"))
					/* 650  */.append("[CU_BANKIBANNUMBER]").append(System.getProperty("line.separator"))
					/* 651  */.append("[CU_BA]").append(System.getProperty("line.separator"))
					/* 652  */.append("[CU_BANKBIC_SWIFT]").append(System.getProperty("line.separator"))
					/* 653  */.append("[CU_BS]").append(System.getProperty("line.separator"))
					/* 654  */.append("[CU_VATNUMBER]").append(System.getProperty("line.separator"))
					/* 655  */.append("[CU_V]").append(System.getProperty("line.separator"))
					/* 656  */.append("[CU_VATIDNUMBER]").append(System.getProperty("line.separator"))
					/* 657  */.append("[CU_VA]").append(System.getProperty("line.separator"))
					/* 658  */.append("[CU_CREATIONDATE]").append(System.getProperty("line.separator"))
					/* 659  */.append("[CU_CR]").append(System.getProperty("line.separator"))
					/* 660  */.append("[CU_MODIFICATIONDATE]").append(System.getProperty("line.separator"))
					/* 661  */.append("[CU_MO]").append(System.getProperty("line.separator"))
					/* 662  */.append("[CU_STATUS]").append(System.getProperty("line.separator"))
					/* 663  */.append("[CU_ST]").append(System.getProperty("line.separator"))
					/* 664  */.append("[CU_NOTICE]").append(System.getProperty("line.separator"))
					/* 665  */.append("[CU_NO]").append(System.getProperty("line.separator"))
					/* 666  */.append(System.getProperty("line.separator"));
			// An IOException from opening, writing or closing lands in the empty catch below, and
			// the method then returns normally. A caller therefore cannot tell whether the file
			// was rewritten. A failure while opening leaves the old content in place. A failure
			// after opening may leave the file truncated or only partly written.
			try {
				// FileWriter given only a path opens in overwrite mode, so the existing content is
				// replaced rather than appended to. Characters are encoded with the platform
				// default charset. Every entry here is plain ASCII, so the bytes come out the same
				// under any ASCII-compatible charset. The path is the same string that passed the
				// existence check above.
				BufferedWriter out = new BufferedWriter(new FileWriter(write));
				// The whole content goes out in a single call. Because the writer is buffered,
				// part of it may stay in memory until the stream is closed.
				out.write(sb.toString());
				// Closing flushes the buffer and releases the file handle. Without it, the tail of
				// the text might never reach the file.
				out.close();
			} catch (IOException e) {				
			}
		}
	}


	/**
	 * Rewrites properties/reservedWords.txt with the fixed list: one token per line, groups
	 * divided by empty lines, and an empty line at the end. If the file is absent, nothing
	 * happens. Either way the method returns no result and throws no checked exception.
	 */
	void writeReservedWords2() {
		// The path is resolved against user.dir, the directory the JVM was started in, so the
		// target moves with the start location. Started in /opt/app on Unix, this is
		// "/opt/app/properties/reservedWords.txt". Started anywhere else, the file is looked for
		// there instead.
		String fullFileName = System.getProperty("user.dir") + fileSeparator
				+ "properties" + fileSeparator + "reservedWords.txt";
		File file = new File(fullFileName);
		// The list is written only when the file already exists. A missing file is never created,
		// so this method does nothing until properties/reservedWords.txt is already in place under
		// the working directory. If that path names a directory, exists() is still true, the
		// FileWriter below throws, and the catch drops it.
		if (file.exists()) {
			// The builder starts with the first token rather than with a separator, so the file
			// has no leading empty line. Any new first entry belongs here, not before it.
			StringBuilder sb = new StringBuilder("[NAME]");
			// Every token is followed by the platform line separator, so the file holds one token
			// per line. That is "\n" on Unix and "\r\n" on Windows. On Unix the content begins
			// "[NAME]\n[MY_EBAY_USER_ID]\n[EBAY_USER_ID]\n". A file written on one platform and
			// split on the other's separator shows a stray "\r" at the end of each token, or a
			// single long line.
			sb.append(System.getProperty("line.separator"));
			sb.append("[MY_EBAY_USER_ID]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[EBAY_USER_ID]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[ADDRESS_1]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[ADDRESS_2]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[ZIP_CODE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CITY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[STATE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[COUNTRY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[EMAIL]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[INVOICE_NUMBER]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[INVOICE_DATE]");
			sb.append(System.getProperty("line.separator"));
			
			// A separator with no token in front of it leaves an empty line, which divides the
			// groups. On Unix this reads "[INVOICE_DATE]\n\n[BUYER_EMAIL_ADDRESS]". A reader of
			// this file must skip empty lines rather than take them as tokens.
			sb.append(System.getProperty("line.separator"));
			sb.append("[BUYER_EMAIL_ADDRESS]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[EMAIL_COPY_CC]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[EMAIL_COPY_BCC]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[ARTICLE_TITLE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[TRANSACTIONID]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[INVOICE_DOCUMENT]");
			sb.append(System.getProperty("line.separator"));
			
			sb.append(System.getProperty("line.separator"));
			// From here on, each long token is mostly followed on the next line by a shorter one,
			// for example "[POSITION]" and then "[PO]". When adding entries, keep each pair
			// adjacent and in this order, so the pairing can still be read from the file by
			// position.
			sb.append("[POSITION]");
			sb.append(System.getProperty("line.separator"));
			// The closing bracket keeps a shorter token from appearing inside a longer one. "[PO]"
			// is not a substring of "[POSITION]", and "[SI_TSS]" is not a substring of
			// "[SI_TSSS]". A new token needs the same brackets and must differ from every existing
			// one.
			sb.append("[PO]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[DESCRIPTION]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[DE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[QUANTITY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[QU]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[VAT_PERCENT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[VP]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[VAT_AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[VA]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[UNIT_PRICE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[UP]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[UNIT_NET_PRICE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[UNP]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			// From "[AM] " on, this entry, "[SC_AM] " and every SI_ and CU_ entry end with a space
			// before the line break. The file line is then "[AM] " rather than "[AM]". A reader
			// that compares whole lines must trim them to match the bracketed token. The entries
			// above this one carry no trailing space.
			sb.append("[AM] ");
			sb.append(System.getProperty("line.separator"));

			// The SC_ group mirrors the unprefixed group above pair for pair and in the same
			// order, down to the trailing space on "[SC_AM] ". A token added to one group has a
			// counterpart slot in the other.
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_POSITION]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_PO]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_DESCRIPTION]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_DE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_QUANTITY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_QU]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_VAT_PERCENT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_VP]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_VAT_AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_VA]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_UNIT_PRICE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_UP]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_UNIT_NET_PRICE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_UNP]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SC_AM] ");
			sb.append(System.getProperty("line.separator"));
			
			sb.append(System.getProperty("line.separator"));
			sb.append("[NET_TOTAL_AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[VAT_TOTAL_PERCENT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[VAT_TOTAL_AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[INVOICE_TOTAL_AMOUNT]");
			sb.append(System.getProperty("line.separator"));
			
			// The two separators here leave two empty lines before the R_ block. This is the only
			// double gap in the file. Everywhere else a group is preceded by at most one empty
			// line.
			sb.append(System.getProperty("line.separator"));
			sb.append(System.getProperty("line.separator")); 
			sb.append("[R_ORGANIZATIONNAME]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_FIRSTNAME]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_LASTNAME]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ADDRESS1]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ADDRESS2]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ADDRESS3]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ZIPCODE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_CITY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_STATE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_COUNTRY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_PHONE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_FAX]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_EMAIL]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INTERNET]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO1]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO2]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO3]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO4]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO5]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO6]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO7]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO8]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO9]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_INFO10]");
			sb.append(System.getProperty("line.separator"));
			

			// The short R_ tokens come as a separate block after all the long R_ tokens instead of
			// alternating with them. The n-th short token pairs with the n-th long one only by
			// position, as the trailing comments record. Both blocks must keep the same order and
			// the same length.
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ON]"); // R_ORGANIZATIONNAME
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_FN]"); // R_FIRSTNAME
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_LN]"); // R_LASTNAME
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_A1]"); // R_ADDRESS1
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_A2]"); // R_ADDRESS2
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_A3]"); // R_ADDRESS3
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ZC]"); // R_ZIPCODE
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_CI]"); // R_CITY
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_ST]"); // R_STATE
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_CO]"); // R_COUNTRY
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_PO]"); // R_PHONE
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_FA]"); // R_FAX
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_EM]"); // R_EMAIL
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_IN]"); // R_INTERNET
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I1]"); // R_INFO1
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I2]"); // R_INFO2
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I3]"); // R_INFO3
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I4]"); // R_INFO4
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I5]"); // R_INFO5
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I6]"); // R_INFO6
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I7]"); // R_INFO7
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I8]"); // R_INFO8
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I9]"); // R_INFO9
			sb.append(System.getProperty("line.separator"));
			sb.append("[R_I10]"); // R_INFO10
			sb.append(System.getProperty("line.separator"));

			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ORGANIZATIONNAME]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_FIRSTNAME]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_LASTNAME]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ADDRESS1]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ADDRESS2]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ADDRESS3]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ZIPCODE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_CITY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_STATE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_COUNTRY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_PHONE]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_FAX]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_EMAIL]");
			sb.append(System.getProperty("line.separator"));

			// Unlike the R_ blocks, the long and short E_ tokens have no empty line between them,
			// so "[E_EMAIL]" is followed directly by "[E_ON]". A reader that splits the file into
			// groups at empty lines gets both E_ blocks as one group.
			sb.append("[E_ON]"); // E_ORGANIZATIONNAME
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_FN]"); // E_FIRSTNAME
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_LN]"); // E_LASTNAME
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_A1]"); // E_ADDRESS1
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_A2]"); // E_ADDRESS2
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_A3]"); // E_ADDRESS3
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ZC]"); // E_ZIPCODE
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_CI]"); // E_CITY
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_ST]"); // E_STATE
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_CO]"); // E_COUNTRY
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_PO]"); // E_PHONE
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_FA]"); // E_FAX
			sb.append(System.getProperty("line.separator"));
			sb.append("[E_EM]"); // E_EMAIL
			sb.append(System.getProperty("line.separator"));

			// The currency pair forms a group of its own. The separator here and the one after
			// "[CUR]" place it between two empty lines.
			sb.append(System.getProperty("line.separator"));
			sb.append("[CURRENCY]");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CUR]");
			sb.append(System.getProperty("line.separator"));
			
			sb.append(System.getProperty("line.separator"));

			// The SI_ tokens run on with no empty lines between their sub-groups, even where the
			// source shows gaps. The only gap that reaches the file is the one after "[SI_TIT] ".
			// Each long SI_ token is followed at once by its short partner.
			sb.append("[SI_ORDERTRANSACTION_ORDER_TRANSACTIONARRAY_TRANSACTION_CREATEDDATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OOTTC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_TRANSACTIONID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_TRANSACTIONPRICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TTR] ");
			sb.append(System.getProperty("line.separator"));

			sb.append("[SI_ORDERTRANSACTION_ORDER_ORDERID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OOO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_ORDER_SUBTOTAL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OOS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_ORDER_TOTAL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OOT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_PAIDTIME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_QUANTITYPURCHASED] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTQ] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_TOTALPRICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTT] ");
			sb.append(System.getProperty("line.separator"));



			sb.append("[SI_TRANSACTION_ITEM_CURRENCY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGDETAILS_SALESTAX_SALESTAXPERCENT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSSS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGDETAILS_INSURANCEFEE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSI] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGDETAILS_INSURANCEOPTION] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSIN] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGINSURANCECOST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSSH] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSSHI] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSSHIP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_STATUS_CHECKOUTSTATUS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_STATUS_COMPLETESTATUS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSCO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_STATUS_PAYMENTMETHODUSED] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_STATUS_EBAYPAYMENTSTATUS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TSE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_CUSTOMERINVOICENUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_C] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_CUSTOMERINVOICEDATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_CU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTBE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_BUYER_USERID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTBU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTFC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTFCO] ");
			sb.append(System.getProperty("line.separator"));

			sb.append("[SI_TRANSACTION_BUYER_FEEDBACKSCORE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBF] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_POSITIVEFEEDBACKPERCENT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_SITE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_STATUS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_USERIDLASTCHANGED] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBU] ");
			sb.append(System.getProperty("line.separator"));

			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRCO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRCOU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRN] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRPO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONDATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBR] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBRSTA] ");
			sb.append(System.getProperty("line.separator"));

		
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSCO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSCOU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSN] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSPO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TBBSSTA] ");
			sb.append(System.getProperty("line.separator"));
			
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_BUYITNOWPRICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTIB] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_PICTUREDETAILS_GALLERYURL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTIPG] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_SHIPPINGDETAILS_SHIPPINGSERVICEOPTIONS_SHIPPINGSERVICECOST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTISSS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_ORDERTRANSACTION_TRANSACTION_ITEM_WATCHCOUNT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_OTIW] ");
			sb.append(System.getProperty("line.separator"));

			sb.append("[SI_TRANSACTION_ITEM_BUYITNOWPRICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIB] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_BUYERPROTECTION] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIBU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_ITEMID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TII] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_ENDTIME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TILE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_EXPRESSLISTING] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TILEX] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_RELISTEDITEMID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TILR] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_LISTINGDETAILS_STARTTIME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TILS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_LISTINGTYPE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_PAYMENTMETHODS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIP] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_PRIMARYCATEGORY_CATEGORYID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIPC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_QUANTITY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIQ] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_SECONDARYCATEGORY_CATEGORYID] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TISC] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_SELLINGSTATUS_CURRENTPRICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TISCU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_SELLINGSTATUS_LISTINGSTATUS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TISL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_SELLINGSTATUS_QUANTITYSOLD] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TISQ] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_SITE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_STARTPRICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TRANSACTION_ITEM_TITLE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[SI_TIT] ");
			sb.append(System.getProperty("line.separator"));
			// This second separator ends the SI_ block with an empty line before the CU_ tokens
			// begin.
			sb.append(System.getProperty("line.separator"));

			// Several short CU_ tokens share a stem and differ only by a trailing number, for
			// example "[CU_CU]" and "[CU_CU2]", or "[CU_ST]", "[CU_ST2]", "[CU_ST3]" and
			// "[CU_ST4]". A new short token must therefore be checked against the whole list, not
			// just built from its long name.
			sb.append("[CU_CUSTOMERNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_C] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CUSTOMERSUBNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CU] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SALUTATION] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_S] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_TITLE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_T] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_NAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_N] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_FIRSTNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_F] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_LASTNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_L] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_FIRMNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_FI] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_DEPARTMENT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_D] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CONTACT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_STREET1] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_ST] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_STREET2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_ST2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_STREET3] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_ST3] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_POSTALCODE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_P] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CITY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CI] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_STATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_ST327] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_COUNTRYNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CO2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_COUNTRY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CO3] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_TELEPHONENUMBER1] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_TE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_TELEPHONENUMBER2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_TE2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_MOBILEPHONE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_M] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_FAXNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_FA] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_EMAIL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_E] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_WEBSITE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_W] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_LANGUAGE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_LA] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CURRENCY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CU2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGTITLE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGLASTNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH3] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGFIRMNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH4] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGSTREET1] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH5] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGSTREET2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH6] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGSTREET3] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH7] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGPOSTALCODE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH8] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGCITY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH9] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGSTATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH10] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGCOUNTRYNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH11] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGCOUNTRY] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH12] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGTELEPHONENUMBER1] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH13] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGTELEPHONENUMBER2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH14] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGMOBILEPHONE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH15] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGFAXNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH1531] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGEMAIL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH1133] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SHIPPINGWEBSITE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_SH1335] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_PAYPALEMAIL] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_PA] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CREDITLIMIT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CR] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_PAYMENT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_PA2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_DISCOUNT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_DI] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BANKNAME] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_B] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BANKACCOUNTOWNER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BA] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BANKACCOUNTNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BA2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BANKCODENUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BA3] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BANKIBANNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BA4] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BANKBIC_SWIFT] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_BS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_VATNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_V] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_VATIDNUMBER] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_VA] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CREATIONDATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_CR2] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_MODIFICATIONDATE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_MO] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_STATUS] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_ST4] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_NOTICE] ");
			sb.append(System.getProperty("line.separator"));
			sb.append("[CU_NO] ");
			sb.append(System.getProperty("line.separator"));
			
			// The final separator follows the newline after "[CU_NO] ", so the file ends with one
			// empty line.
			sb.append(System.getProperty("line.separator"));
			
			// The whole text is built before the file is opened. The truncation done by FileWriter
			// therefore happens only once the complete content is ready, and no slow work runs
			// between emptying the file and writing it.
			String content = sb.toString();
			// Any IOException is dropped. The method returns normally whether the text was written
			// fully, partly or not at all, so the caller cannot tell these cases apart.
			try {
				// Opened this way, FileWriter truncates the file. The whole list replaces whatever
				// was there, and nothing from the old contents survives, including lines added by
				// hand. It writes in the platform default charset. That makes no difference only
				// while every token is plain ASCII, as all of them are now. A token with other
				// characters could come out as different bytes on different machines.
				BufferedWriter bw = new BufferedWriter(new FileWriter(
						fullFileName));
				// close() flushes the buffered text to the file and releases it. Without the
				// close, part or all of the content could stay in the buffer and never reach the
				// file.
				bw.write(content);
				bw.close();
			} catch (IOException ioe) {
				// ignore
			}
		}
	}


    /**
     * Writes the sold-items SQL script into every profile folder that already has a SoldItems.txt script.
     */
    private static void writeSoldItemsScripts2() {

        // The trailing separator does not change which folder this File names. The profile folder
        // must exist and be readable. File.list returns null otherwise, and reading its length
        // then throws a NullPointerException before any profile is written.
        File f = new File(userDir + fileSeparator + "profile" + fileSeparator);
        // File.list returns bare names, both files and folders, in no guaranteed order. A plain
        // file here produces a path that does not exist, so the check below skips it. An empty
        // profile folder gives an empty array, and the method writes nothing.
        String[] profileName = f.list();

        // Declared outside the loop but set again on every pass. After the existence check it is
        // also the path of the file that gets overwritten.
        String searchPath = "";
        // Runs once per entry in the profile folder, including _default, in the order File.list
        // returned them.
        for (int i = 0; i < profileName.length; i++) {
            // This path reads user.dir again instead of using userDir. userDir is public and not
            // final. If other code reassigns it, the change affects which folders are listed, but
            // not where SoldItems.txt is checked and written. The path is
            // profile/<name>/script/SoldItems.txt below the working directory. For example, with a
            // working directory of /opt/app and a profile shop1, it is
            // /opt/app/profile/shop1/script/SoldItems.txt.
            searchPath = System.getProperty("user.dir") + fileSeparator + "profile" + fileSeparator + profileName[i] + fileSeparator + "script" + fileSeparator + "SoldItems.txt";

            // Only profiles that already have script/SoldItems.txt are touched. The method never
            // creates the script folder or the file, so a profile without one is passed over. The
            // file found here is the file that is overwritten.
            if(new File(searchPath).exists() == true) {
                // The script is rebuilt for every profile because the replacements below change
                // it. Building it once before the loop would carry the first profile's
                // substitutions into every later profile.
                String script = "";
                script += "/* Temporary Verkaufsdatei Datei l\ufffdschen */" + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                          "/* " + System.getProperty("line.separator") +
                          "Sql->[" + System.getProperty("line.separator") +
                          "drop table SoldItems" + System.getProperty("line.separator") +
                          "]<-Sql " + System.getProperty("line.separator")
                          + "*/" + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                          "Sql->[" + System.getProperty("line.separator") +
                          "CREATE TABLE SoldItems" + System.getProperty("line.separator") +
                          "(" + System.getProperty("line.separator");
                // The 49 OrderTransaction_ columns, from here to
                // OrderTransaction_Transaction_TransactionPlatform, are listed again as the first
                // block of the insert's target list, which is filled from t1.*. Their count and
                // order must match the columns of TEMP_SellingList exactly. A DEFAULT applies only
                // when an insert leaves a column out. The insert names every one of these columns,
                // so a NULL in TEMP_SellingList is stored as NULL, not as ' '.
                // OrderTransaction_Order_OrderID is the exception: the step before the insert
                // turns its NULLs into ''.
                script += "OrderTransaction_Order_OrderID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Subtotal and Total are stored as text, so any arithmetic or numeric ordering on
                // them needs a cast.
                script += "OrderTransaction_Order_Subtotal varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_Total varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // This buyer e-mail column is left out of the TEMP_SellingList refresh update. It
                // keeps the value from the first insert, or any later change made to it in
                // SoldItems.
                script += "OrderTransaction_Order_TransactionArray_Transaction_Buyer_Email varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_CreatedDate varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Both FeedbackLeft columns are first set from TEMP_SellingList and then, where
                // FeedbackList has a FEEDBACK_LEFT row for the pair, overwritten with its
                // CommentType in the same run.
                script += "OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Handled like FeedbackLeft, but with the FEEDBACK_RECEIVED rows of FeedbackList.
                script += "OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // decimal (10,2) holds ten digits, two of them after the point, so the largest
                // value is 99999999.99. A price such as 12.345 cannot be kept with its third
                // decimal place. The same range applies to every decimal (10,2) column in this
                // table.
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice decimal (10,2) DEFAULT 0.0 ," + System.getProperty("line.separator");
                // This is the array copy of the item id. Keys and matches use
                // OrderTransaction_Transaction_Item_ItemID instead, so a difference between the
                // two does not affect which row an update reaches.
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ItemID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Numeric on this side, while Transaction_Item_SellingStatus_CurrentPrice in the
                // Transaction_ group is varchar. Each column keeps its own type when copied, so
                // the two cannot be compared as numbers without a cast.
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice decimal (10,2) DEFAULT 0.0 ," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_Title varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_PaidTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased integer DEFAULT 0," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_ShippedTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // The array copy of the transaction id. Like the item id above it, it is copied
                // and refreshed but never used to match rows.
                script += "OrderTransaction_Order_TransactionArray_Transaction_TransactionID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // From here, the OrderTransaction_Transaction_ columns repeat most of the array
                // fields above and add ShippingServiceCost and TotalPrice, which have no array
                // copy. Both sets come from TEMP_SellingList, but only this second set provides
                // the key used by the join, the updates and the primary key.
                script += "OrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Left out of the refresh update for the same reason as the array e-mail column,
                // so later runs never overwrite it.
                script += "OrderTransaction_Transaction_Buyer_Email varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Buyer_UserID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_CreatedDate varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Receives the same FeedbackList value as the array column above in one update, so
                // the two stay equal after each run.
                script += "OrderTransaction_Transaction_FeedbackLeft_CommentType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Paired with the array FeedbackReceived column in the same way.
                script += "OrderTransaction_Transaction_FeedbackReceived_CommentType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_BuyItNowPrice decimal (10,2) DEFAULT 0.0 ," + System.getProperty("line.separator");
                // OrderTransaction_Transaction_Item_ItemID is the second part of the primary key
                // and of every match. NULL values here are turned into '' later in the script, to
                // keep the insert's duplicate test working.
                script += "OrderTransaction_Transaction_Item_ItemID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_ListingDetails_EndTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_ListingDetails_StartTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_ListingType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_PictureDetails_GalleryURL varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice decimal (10,2) DEFAULT 0.0 ," + System.getProperty("line.separator");
                // This shipping cost is text and does not feed the customer total. The total uses
                // Transaction_ShippingServiceSelected_ShippingServiceCost, a decimal column.
                script += "OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_Title varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Item_WatchCount varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_PaidTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // This integer is the multiplier in the customer total. For example, a quantity of
                // 2 at a price of 7.50 with 3.00 shipping gives 18.00.
                script += "OrderTransaction_Transaction_QuantityPurchased integer DEFAULT 0," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_SellerPaidStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_ShippedTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "OrderTransaction_Transaction_Status_PaymentHoldStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // OrderTransaction_Transaction_TotalPrice is copied from TEMP_SellingList and
                // refreshed on every run. The script derives CustomerTotalPrice on its own and
                // never reads this column.
                script += "OrderTransaction_Transaction_TotalPrice decimal (10,2) DEFAULT 0.0 ," + System.getProperty("line.separator");
                // OrderTransaction_Transaction_TransactionID, together with
                // OrderTransaction_Transaction_Item_ItemID, is the match key of every update and
                // of the insert's join. The OrderTransaction_Order_TransactionArray_ copies of
                // these ids play no part in matching.
                script += "OrderTransaction_Transaction_TransactionID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // The last OrderTransaction_ column has no trailing comma; the separate comma
                // appended next joins the two column groups.
                script += "OrderTransaction_Transaction_TransactionPlatform varchar (255)  DEFAULT ' '" + System.getProperty("line.separator");

                // The last OrderTransaction_ column is written without a trailing comma, and this
                // lone comma joins it to the Transaction_ group. The last Transaction_ column
                // likewise has none, because the closing parenthesis follows it. Adding a column
                // at the end of either group means moving the comma, or the CREATE TABLE gets a
                // doubled or missing separator.
                script += System.getProperty("line.separator") + "," + System.getProperty("line.separator") + System.getProperty("line.separator");

                // The 101 Transaction_ columns, from here to Transaction_TransactionSiteID, are
                // filled from t2.*. TEMP_TransactionList must hold them in this order, followed
                // directly by the 20 state and phone columns and nothing else. Otherwise the count
                // of the select no longer matches the insert list, or values land one column off.
                script += "Transaction_AdjustmentAmount decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_AmountPaid decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_BestOfferSale varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_BuyerGuaranteePrice varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_AboutMePage varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_CityName varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Country varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Name varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Street1 varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_BuyerInfo_ShippingAddress_Street2 varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_EIASToken varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Unlike the two OrderTransaction_ e-mail columns, Transaction_Buyer_Email is in
                // the live update and is overwritten on every run where TEMP_TransactionList has
                // the pair.
                script += "Transaction_Buyer_Email varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_FeedbackPrivate varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_FeedbackRatingStar varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_FeedbackScore varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_IDVerified varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_NewUser varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_PositiveFeedbackPercent varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_CityName varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_Country varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_CountryName varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_Name varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_Phone varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_PostalCode varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_Street varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_Street1 varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationAddress_Street2 varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_RegistrationDate varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_Site varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_Status varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_UserAnonymized varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_UserID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_UserIDChanged varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_UserIDLastChanged varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_VATStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Buyer_eBayGoodStanding varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // The converted amounts are varchar, so any value is stored as text.
                script += "Transaction_ConvertedAdjustmentAmount varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ConvertedAmountPaid varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ConvertedTransactionPrice varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_CreatedDate varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_DepositType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ExternalTransaction_ExternalTransactionID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ExternalTransaction_ExternalTransactionTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ExternalTransaction_FeeOrCreditAmount varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ExternalTransaction_PaymentOrRefundAmount varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_IntangibleItem varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_AutoPay varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_BuyItNowPrice decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_Item_BuyerProtection varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_Currency varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_ItemID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_ListingDetails_EndTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_ListingDetails_ExpressListing varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_ListingDetails_RelistedItemID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_ListingDetails_StartTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_ListingType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_PaymentMethods varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_PrimaryCategory_CategoryID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_PrivateListing varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_Quantity varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_SecondaryCategory_CategoryID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_SellingStatus_CurrentPrice varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_SellingStatus_ListingStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_SellingStatus_QuantitySold varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_Site varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Item_StartPrice decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_Item_Title varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_PaidTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Platform varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Transaction_QuantityPurchased is the only column here declared NOT NULL. The
                // insert names it and copies it from t2.*, so DEFAULT 0 never steps in. A single
                // NULL in TEMP_TransactionList rejects that row, and with it the whole insert
                // statement.
                script += "Transaction_QuantityPurchased integer DEFAULT 0 NOT NULL ," + System.getProperty("line.separator");
                script += "Transaction_ShippedTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_ChangePaymentInstructions varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_InsuranceFee decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_InsuranceOption varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_InsuranceWanted varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_PaymentEdited varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_SalesTax_SalesTaxAmount varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // A percentage such as 19 is stored as 19.00. The tax amount column before it is
                // varchar, not a number.
                script += "Transaction_ShippingDetails_SalesTax_SalesTaxPercent decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Before the insert, NULLs in this column of TEMP_TransactionList are set to '',
                // so new SoldItems rows hold '' here rather than NULL.
                script += "Transaction_ShippingDetails_SellingManagerSalesRecordNumber varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_ShippingType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingDetails_ThirdPartyCheckout varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_ShippingServiceSelected_ShippingInsuranceCost decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_ShippingServiceSelected_ShippingService varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // The shipping term of the customer total. A NULL here makes the total NULL, and
                // the row is tried again on the next run.
                script += "Transaction_ShippingServiceSelected_ShippingServiceCost decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                script += "Transaction_Status_BuyerSelectedShipping varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Status_CheckoutStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Status_CompleteStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Status_LastTimeModified varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Status_PaymentHoldStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Status_PaymentMethodUsed varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                script += "Transaction_Status_eBayPaymentStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // Transaction_TransactionID is the first part of the primary key, while both
                // refresh updates match on OrderTransaction_Transaction_TransactionID. The insert
                // only joins rows where the two are equal, so a row inserted by this script
                // carries the same value in both. A row changed by other means must keep them
                // equal, or the key and the refresh updates refer to different transactions.
                script += "Transaction_TransactionID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator");
                // The unit price of the customer total, multiplied by
                // OrderTransaction_Transaction_QuantityPurchased.
                script += "Transaction_TransactionPrice decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator");
                // The last Transaction_ column has no trailing comma because the closing
                // parenthesis of CREATE TABLE follows. A column appended after it needs one added
                // here.
                script += "Transaction_TransactionSiteID varchar (255)  DEFAULT ' '" + System.getProperty("line.separator");

                // The ALTER statements each sit in their own Sql->[ ... ]<-Sql block after the
                // CREATE TABLE block. The // lines inside this expression are Java comments placed
                // between concatenated parts and never appear in the written script. The primary
                // key pairs Transaction_TransactionID from one column group with
                // OrderTransaction_Transaction_Item_ItemID from the other. The insert only joins
                // rows where t1's transaction id equals t2's Transaction_TransactionID, so on
                // inserted rows the key column holds the same id the updates match on.
                // CustomerInvoiceNumber has no DEFAULT, so the insert writes '' for it explicitly,
                // and the total-price step treats NULL and '' alike as not invoiced.
                // CustomerInvoiceDate defaults to NULL and CustomerTotalPrice to 0.0. The insert
                // leaves both out, so a new row starts with no date and a total of 0.0, which the
                // total-price step then fills.
                script += ")" + System.getProperty("line.separator") +
                        "]<-Sql "+ System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "Sql->["+ System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ALTER COLUMN Transaction_TransactionID NOT NULL "+ System.getProperty("line.separator") +
                        "]<-Sql "+ System.getProperty("line.separator") + " " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "Sql->["+ System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD PRIMARY KEY (Transaction_TransactionID, OrderTransaction_Transaction_Item_ItemID ) "+ System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator")
                        // Rechnungsnummer des Kunden
                        + "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN CustomerInvoiceNumber VARCHAR(255) " + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator")
                        // Rechnungsdatum
                        + "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN CustomerInvoiceDate TIMESTAMP DEFAULT NULL" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator")
                        // Preis für den Kunden
                        + "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN CustomerTotalPrice decimal (10,2) DEFAULT 0.0" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator");


                // The state and phone columns are added with ALTER TABLE after the Customer
                // columns, not in CREATE TABLE. The insert names its targets, so this physical
                // order has no effect on it. Most of these are spelled with a lower-case
                // transaction_ prefix, while the insert and update use Transaction_. They refer to
                // the same columns only because unquoted SQL identifiers are case-insensitive;
                // quoting either spelling would split them apart. The same holds for solditems and
                // SoldItems in the updates. A column added with DEFAULT ' ' gets ' ' on rows that
                // omit it. The insert names CustomerNumber and CustomerSubNumber and writes '', so
                // rows added by the insert hold '' there, not a single space.
                script += System.getProperty("line.separator") + "/* 06.06.2011 hinzugefügt - Start */ " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN Transaction_Buyer_RegistrationAddress_StateOrProvince  varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_Phone2 varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_PhoneLocalNumber varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_PhoneCountryCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_PhoneCountryPrefix varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        System.getProperty("line.separator") + "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_Phone2 varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_Phone2LocalNumber varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_Phone2CountryCode varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN transaction_Buyer_RegistrationAddress_Phone2CountryPrefix varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN CustomerNumber varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "ALTER TABLE SoldItems ADD COLUMN CustomerSubNumber varchar (255)  DEFAULT ' '" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + System.getProperty("line.separator");

                // This one statement appends every data step of the script, and their order
                // matters. First, NULL order ids in TEMP_SellingList and NULL sales record numbers
                // in TEMP_TransactionList are set to '', so the insert copies an empty string into
                // SoldItems rather than NULL. Next, the insert adds only the transaction and item
                // pairs that SoldItems does not hold yet. Then two updates refresh rows that
                // already exist, one from each TEMP list. Only after that is CustomerTotalPrice
                // derived, so it uses the quantity, price and shipping cost just copied in. Rows
                // inserted in this same run start with the 0.0 default and get their total at
                // once. The two feedback updates come last. A comment type found in FeedbackList
                // therefore replaces the value the TEMP_SellingList update has just written into
                // the same columns. Running them earlier would let the temporary list overwrite
                // the feedback values.
                script += "/* 06.06.2011 hinzugefügt - End */ " + System.getProperty("line.separator") + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "update TEMP_SellingList set OrderTransaction_Order_OrderID = '' where OrderTransaction_Order_OrderID is null" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "update TEMP_TransactionList set Transaction_ShippingDetails_SellingManagerSalesRecordNumber = '' where Transaction_ShippingDetails_SellingManagerSalesRecordNumber is null" + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "/* Wenn nicht vorhanden hinzuf\ufffdgen */" + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "Sql->[" + System.getProperty("line.separator") +
                        "insert into SoldItems" + System.getProperty("line.separator") +
                        "(" + System.getProperty("line.separator") +
                        "OrderTransaction_Order_OrderID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_Subtotal, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_Total, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Buyer_Email, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_CreatedDate, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_ItemID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_ListingType, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_Title, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_PaidTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_ShippedTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_TransactionID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Buyer_Email, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Buyer_UserID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_CreatedDate, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_FeedbackLeft_CommentType, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_FeedbackReceived_CommentType, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_BuyItNowPrice, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_ItemID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_ListingDetails_EndTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_ListingDetails_StartTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_ListingType, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_PictureDetails_GalleryURL, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_Title, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_WatchCount, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_PaidTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_QuantityPurchased, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_SellerPaidStatus, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_ShippedTime, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Status_PaymentHoldStatus, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_TotalPrice, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_TransactionID, " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_TransactionPlatform, " + System.getProperty("line.separator") +
                        " " + System.getProperty("line.separator") +

                        "Transaction_AdjustmentAmount, " + System.getProperty("line.separator") +
                        "Transaction_AmountPaid, " + System.getProperty("line.separator") +
                        "Transaction_BestOfferSale, " + System.getProperty("line.separator") +
                        "Transaction_BuyerGuaranteePrice, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_AboutMePage, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_CityName, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Country, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Name, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Street1, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Street2, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_EIASToken, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_Email, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_FeedbackPrivate, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_FeedbackRatingStar, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_FeedbackScore, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_IDVerified, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_NewUser, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_PositiveFeedbackPercent, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_CityName, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Country, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_CountryName, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Name, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Phone, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_PostalCode, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Street, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Street1, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Street2, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationDate, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_Site, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_Status, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_UserAnonymized, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_UserID, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_UserIDChanged, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_UserIDLastChanged, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_VATStatus, " + System.getProperty("line.separator") +
                        "Transaction_Buyer_eBayGoodStanding, " + System.getProperty("line.separator") +
                        "Transaction_ConvertedAdjustmentAmount, " + System.getProperty("line.separator") +
                        "Transaction_ConvertedAmountPaid, " + System.getProperty("line.separator") +
                        "Transaction_ConvertedTransactionPrice, " + System.getProperty("line.separator") +
                        "Transaction_CreatedDate, " + System.getProperty("line.separator") +
                        "Transaction_DepositType, " + System.getProperty("line.separator") +
                        "Transaction_ExternalTransaction_ExternalTransactionID, " + System.getProperty("line.separator") +
                        "Transaction_ExternalTransaction_ExternalTransactionTime, " + System.getProperty("line.separator") +
                        "Transaction_ExternalTransaction_FeeOrCreditAmount, " + System.getProperty("line.separator") +
                        "Transaction_ExternalTransaction_PaymentOrRefundAmount, " + System.getProperty("line.separator") +
                        "Transaction_IntangibleItem, " + System.getProperty("line.separator") +
                        "Transaction_Item_AutoPay, " + System.getProperty("line.separator") +
                        "Transaction_Item_BuyItNowPrice, " + System.getProperty("line.separator") +
                        "Transaction_Item_BuyerProtection, " + System.getProperty("line.separator") +
                        "Transaction_Item_Currency, " + System.getProperty("line.separator") +
                        "Transaction_Item_ItemID, " + System.getProperty("line.separator") +
                        "Transaction_Item_ListingDetails_EndTime, " + System.getProperty("line.separator") +
                        "Transaction_Item_ListingDetails_ExpressListing, " + System.getProperty("line.separator") +
                        "Transaction_Item_ListingDetails_RelistedItemID, " + System.getProperty("line.separator") +
                        "Transaction_Item_ListingDetails_StartTime, " + System.getProperty("line.separator") +
                        "Transaction_Item_ListingType, " + System.getProperty("line.separator") +
                        "Transaction_Item_PaymentMethods, " + System.getProperty("line.separator") +
                        "Transaction_Item_PrimaryCategory_CategoryID, " + System.getProperty("line.separator") +
                        "Transaction_Item_PrivateListing, " + System.getProperty("line.separator") +
                        "Transaction_Item_Quantity, " + System.getProperty("line.separator") +
                        "Transaction_Item_SecondaryCategory_CategoryID, " + System.getProperty("line.separator") +
                        "Transaction_Item_SellingStatus_CurrentPrice, " + System.getProperty("line.separator") +
                        "Transaction_Item_SellingStatus_ListingStatus, " + System.getProperty("line.separator") +
                        "Transaction_Item_SellingStatus_QuantitySold, " + System.getProperty("line.separator") +
                        "Transaction_Item_Site, " + System.getProperty("line.separator") +
                        "Transaction_Item_StartPrice, " + System.getProperty("line.separator") +
                        "Transaction_Item_Title, " + System.getProperty("line.separator") +
                        "Transaction_PaidTime, " + System.getProperty("line.separator") +
                        "Transaction_Platform, " + System.getProperty("line.separator") +
                        "Transaction_QuantityPurchased, " + System.getProperty("line.separator") +
                        "Transaction_ShippedTime, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_ChangePaymentInstructions, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_InsuranceFee, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_InsuranceOption, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_InsuranceWanted, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_PaymentEdited, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_SalesTax_SalesTaxAmount, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_SalesTax_SalesTaxPercent, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_SellingManagerSalesRecordNumber, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_ShippingType, " + System.getProperty("line.separator") +
                        "Transaction_ShippingDetails_ThirdPartyCheckout, " + System.getProperty("line.separator") +
                        "Transaction_ShippingServiceSelected_ShippingInsuranceCost, " + System.getProperty("line.separator") +
                        "Transaction_ShippingServiceSelected_ShippingService, " + System.getProperty("line.separator") +
                        "Transaction_ShippingServiceSelected_ShippingServiceCost, " + System.getProperty("line.separator") +
                        "Transaction_Status_BuyerSelectedShipping, " + System.getProperty("line.separator") +
                        "Transaction_Status_CheckoutStatus, " + System.getProperty("line.separator") +
                        "Transaction_Status_CompleteStatus, " + System.getProperty("line.separator") +
                        "Transaction_Status_LastTimeModified, " + System.getProperty("line.separator") +
                        "Transaction_Status_PaymentHoldStatus, " + System.getProperty("line.separator") +
                        "Transaction_Status_PaymentMethodUsed, " + System.getProperty("line.separator") +
                        "Transaction_Status_eBayPaymentStatus, " + System.getProperty("line.separator") +
                        "Transaction_TransactionID, " + System.getProperty("line.separator") +
                        "Transaction_TransactionPrice, " + System.getProperty("line.separator") +
                        "Transaction_TransactionSiteID, " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        // Folgende Felder wurden hinzugefügt
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_StateOrProvince," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_PhoneLocalNumber," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_PhoneCountryCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_PhoneCountryPrefix," + System.getProperty("line.separator") + System.getProperty("line.separator") +

                        "Transaction_Buyer_RegistrationAddress_Phone2," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Phone2LocalNumber," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Phone2CountryCode," + System.getProperty("line.separator") +
                        "Transaction_Buyer_RegistrationAddress_Phone2CountryPrefix," + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "CustomerInvoiceNumber," + System.getProperty("line.separator") +
                        "CustomerNumber," + System.getProperty("line.separator") +
                        "CustomerSubNumber"+ System.getProperty("line.separator") +
                        System.getProperty("line.separator") + ") "+ System.getProperty("line.separator") +
                        "select "+ System.getProperty("line.separator") +
                        "t1.*,"+ System.getProperty("line.separator") +
                        "t2.*,"+ System.getProperty("line.separator") +
                        "'',"+ System.getProperty("line.separator") +
                        "'',"+ System.getProperty("line.separator") +
                        "''"+ System.getProperty("line.separator") +
                        "from TEMP_SellingList as t1, TEMP_TransactionList as t2 where "+ System.getProperty("line.separator") +
                        " t1.OrderTransaction_Transaction_TransactionID = t2.Transaction_TransactionID and "+ System.getProperty("line.separator") +
                        "t1.OrderTransaction_Transaction_Item_ItemID  = t2.Transaction_Item_ItemID and "+ System.getProperty("line.separator") +
                        "t1.OrderTransaction_Transaction_TransactionID || t1.OrderTransaction_Transaction_Item_ItemID not in (select t4.Transaction_TransactionID || t4.OrderTransaction_Transaction_Item_ItemID from SoldItems as t4) "+ System.getProperty("line.separator") +
                        "]<-Sql "+ System.getProperty("line.separator") + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "/*" + System.getProperty("line.separator") +
                        "Diese Updates wurden (von der unterren L\ufffdcke) rausgenommen, damit die manuelle \ufffdnderungen im Programm nicht \ufffdberscheieben werden" + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_Email\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_Email from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Buyer_Email\t= (select\tOrderTransaction_Transaction_Buyer_Email from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "*/" + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "/* Die Werte von TEMP_SellingList \ufffdbernehmen und die Datei updaten */" + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "update solditems set " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_OrderID\t= (select\tOrderTransaction_Order_OrderID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_Subtotal\t= (select\tOrderTransaction_Order_Subtotal from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_Total\t= (select\tOrderTransaction_Order_Total from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_CreatedDate\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_CreatedDate from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ItemID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ItemID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_Title\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_Title from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_PaidTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_PaidTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_ShippedTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_ShippedTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_TransactionID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_TransactionID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tOrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Buyer_UserID\t= (select\tOrderTransaction_Transaction_Buyer_UserID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_CreatedDate\t= (select\tOrderTransaction_Transaction_CreatedDate from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType\t= (select\tOrderTransaction_Transaction_FeedbackLeft_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType\t= (select\tOrderTransaction_Transaction_FeedbackReceived_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_BuyItNowPrice\t= (select\tOrderTransaction_Transaction_Item_BuyItNowPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ItemID\t= (select\tOrderTransaction_Transaction_Item_ItemID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ListingDetails_EndTime\t= (select\tOrderTransaction_Transaction_Item_ListingDetails_EndTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ListingDetails_StartTime\t= (select\tOrderTransaction_Transaction_Item_ListingDetails_StartTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ListingType\t= (select\tOrderTransaction_Transaction_Item_ListingType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_PictureDetails_GalleryURL\t= (select\tOrderTransaction_Transaction_Item_PictureDetails_GalleryURL from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice\t= (select\tOrderTransaction_Transaction_Item_SellingStatus_CurrentPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost\t= (select\tOrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_Title\t= (select\tOrderTransaction_Transaction_Item_Title from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_WatchCount\t= (select\tOrderTransaction_Transaction_Item_WatchCount from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_PaidTime\t= (select\tOrderTransaction_Transaction_PaidTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_QuantityPurchased\t= (select\tOrderTransaction_Transaction_QuantityPurchased from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_SellerPaidStatus\t= (select\tOrderTransaction_Transaction_SellerPaidStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_ShippedTime\t= (select\tOrderTransaction_Transaction_ShippedTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Status_PaymentHoldStatus\t= (select\tOrderTransaction_Transaction_Status_PaymentHoldStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_TotalPrice\t= (select\tOrderTransaction_Transaction_TotalPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_TransactionID\t= (select\tOrderTransaction_Transaction_TransactionID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_TransactionPlatform\t= (select\tOrderTransaction_Transaction_TransactionPlatform from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID) " + System.getProperty("line.separator") +
                        " where exists (" + System.getProperty("line.separator") +
                        "select 'hit' from TEMP_SellingList  where "+ System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and "+ System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ItemID  = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID "+ System.getProperty("line.separator") +
                        ") "+ System.getProperty("line.separator") +
                        "]<-Sql "+ System.getProperty("line.separator") + " "+System.getProperty("line.separator") + " "+ System.getProperty("line.separator") +
                        "/*" + System.getProperty("line.separator") +
                        "Diese Updates wurden (von der unterren L\ufffdcke) rausgenommen, damit die manuelle \ufffdnderungen im Programm nicht \ufffdberscheieben werden" + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_AddressID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_CityName\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_CityName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Country\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Country\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_CountryName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Name\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Name\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Phone\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Street1\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Street1\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Street2\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Street2\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "*/" + System.getProperty("line.separator") + " "+System.getProperty("line.separator") +
                        "/* Die Werte von TEMP_SellingList \ufffdbernehmen und die Datei updaten */" + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "update solditems set " + System.getProperty("line.separator") +
                        "solditems.Transaction_AdjustmentAmount\t= (select\tTransaction_AdjustmentAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_AmountPaid\t= (select\tTransaction_AmountPaid\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_BestOfferSale\t= (select\tTransaction_BestOfferSale\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_BuyerGuaranteePrice\t= (select\tTransaction_BuyerGuaranteePrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_AboutMePage\t= (select\tTransaction_Buyer_AboutMePage\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_EIASToken\t= (select\tTransaction_Buyer_EIASToken\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_Email\t= (select\tTransaction_Buyer_Email\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_FeedbackPrivate\t= (select\tTransaction_Buyer_FeedbackPrivate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_FeedbackRatingStar\t= (select\tTransaction_Buyer_FeedbackRatingStar\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_FeedbackScore\t= (select\tTransaction_Buyer_FeedbackScore\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_IDVerified\t= (select\tTransaction_Buyer_IDVerified\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_NewUser\t= (select\tTransaction_Buyer_NewUser\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_PositiveFeedbackPercent\t= (select\tTransaction_Buyer_PositiveFeedbackPercent\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_CityName\t= (select\tTransaction_Buyer_RegistrationAddress_CityName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_Country\t= (select\tTransaction_Buyer_RegistrationAddress_Country\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_CountryName\t= (select\tTransaction_Buyer_RegistrationAddress_CountryName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_Name\t= (select\tTransaction_Buyer_RegistrationAddress_Name\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_Phone\t= (select\tTransaction_Buyer_RegistrationAddress_Phone\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_PostalCode\t= (select\tTransaction_Buyer_RegistrationAddress_PostalCode\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_Street\t= (select\tTransaction_Buyer_RegistrationAddress_Street\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_Street1\t= (select\tTransaction_Buyer_RegistrationAddress_Street1\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_Street2\t= (select\tTransaction_Buyer_RegistrationAddress_Street2\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationDate\t= (select\tTransaction_Buyer_RegistrationDate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_Site\t= (select\tTransaction_Buyer_Site\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_Status\t= (select\tTransaction_Buyer_Status\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_UserAnonymized\t= (select\tTransaction_Buyer_UserAnonymized\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_UserID\t= (select\tTransaction_Buyer_UserID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_UserIDChanged\t= (select\tTransaction_Buyer_UserIDChanged\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_UserIDLastChanged\t= (select\tTransaction_Buyer_UserIDLastChanged\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_VATStatus\t= (select\tTransaction_Buyer_VATStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_eBayGoodStanding\t= (select\tTransaction_Buyer_eBayGoodStanding\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ConvertedAdjustmentAmount\t= (select\tTransaction_ConvertedAdjustmentAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ConvertedAmountPaid\t= (select\tTransaction_ConvertedAmountPaid\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ConvertedTransactionPrice\t= (select\tTransaction_ConvertedTransactionPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_CreatedDate\t= (select\tTransaction_CreatedDate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_DepositType\t= (select\tTransaction_DepositType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ExternalTransaction_ExternalTransactionID\t= (select\tTransaction_ExternalTransaction_ExternalTransactionID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ExternalTransaction_ExternalTransactionTime\t= (select\tTransaction_ExternalTransaction_ExternalTransactionTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ExternalTransaction_FeeOrCreditAmount\t= (select\tTransaction_ExternalTransaction_FeeOrCreditAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ExternalTransaction_PaymentOrRefundAmount\t= (select\tTransaction_ExternalTransaction_PaymentOrRefundAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_IntangibleItem\t= (select\tTransaction_IntangibleItem\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_AutoPay\t= (select\tTransaction_Item_AutoPay\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_BuyItNowPrice\t= (select\tTransaction_Item_BuyItNowPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_BuyerProtection\t= (select\tTransaction_Item_BuyerProtection\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_Currency\t= (select\tTransaction_Item_Currency\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_ItemID\t= (select\tTransaction_Item_ItemID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_ListingDetails_EndTime\t= (select\tTransaction_Item_ListingDetails_EndTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_ListingDetails_ExpressListing\t= (select\tTransaction_Item_ListingDetails_ExpressListing\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_ListingDetails_RelistedItemID\t= (select\tTransaction_Item_ListingDetails_RelistedItemID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_ListingDetails_StartTime\t= (select\tTransaction_Item_ListingDetails_StartTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_ListingType\t= (select\tTransaction_Item_ListingType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_PaymentMethods\t= (select\tTransaction_Item_PaymentMethods\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_PrimaryCategory_CategoryID\t= (select\tTransaction_Item_PrimaryCategory_CategoryID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_PrivateListing\t= (select\tTransaction_Item_PrivateListing\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_Quantity\t= (select\tTransaction_Item_Quantity\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_SecondaryCategory_CategoryID\t= (select\tTransaction_Item_SecondaryCategory_CategoryID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_SellingStatus_CurrentPrice\t= (select\tTransaction_Item_SellingStatus_CurrentPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_SellingStatus_ListingStatus\t= (select\tTransaction_Item_SellingStatus_ListingStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_SellingStatus_QuantitySold\t= (select\tTransaction_Item_SellingStatus_QuantitySold\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_Site\t= (select\tTransaction_Item_Site\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_StartPrice\t= (select\tTransaction_Item_StartPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Item_Title\t= (select\tTransaction_Item_Title\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_PaidTime\t= (select\tTransaction_PaidTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Platform\t= (select\tTransaction_Platform\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_QuantityPurchased\t= (select\tTransaction_QuantityPurchased\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippedTime\t= (select\tTransaction_ShippedTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_ChangePaymentInstructions\t= (select\tTransaction_ShippingDetails_ChangePaymentInstructions\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_InsuranceFee\t= (select\tTransaction_ShippingDetails_InsuranceFee\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_InsuranceOption\t= (select\tTransaction_ShippingDetails_InsuranceOption\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_InsuranceWanted\t= (select\tTransaction_ShippingDetails_InsuranceWanted\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_PaymentEdited\t= (select\tTransaction_ShippingDetails_PaymentEdited\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_SalesTax_SalesTaxAmount\t= (select\tTransaction_ShippingDetails_SalesTax_SalesTaxAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_SalesTax_SalesTaxPercent\t= (select\tTransaction_ShippingDetails_SalesTax_SalesTaxPercent\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax\t= (select\tTransaction_ShippingDetails_SalesTax_ShippingIncludedInTax\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_SellingManagerSalesRecordNumber\t= (select\tTransaction_ShippingDetails_SellingManagerSalesRecordNumber\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_ShippingType\t= (select\tTransaction_ShippingDetails_ShippingType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingDetails_ThirdPartyCheckout\t= (select\tTransaction_ShippingDetails_ThirdPartyCheckout\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingServiceSelected_ShippingInsuranceCost\t= (select\tTransaction_ShippingServiceSelected_ShippingInsuranceCost\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingServiceSelected_ShippingService\t= (select\tTransaction_ShippingServiceSelected_ShippingService\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_ShippingServiceSelected_ShippingServiceCost\t= (select\tTransaction_ShippingServiceSelected_ShippingServiceCost\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_BuyerSelectedShipping\t= (select\tTransaction_Status_BuyerSelectedShipping\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_CheckoutStatus\t= (select\tTransaction_Status_CheckoutStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_CompleteStatus\t= (select\tTransaction_Status_CompleteStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_LastTimeModified\t= (select\tTransaction_Status_LastTimeModified\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_PaymentHoldStatus\t= (select\tTransaction_Status_PaymentHoldStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_PaymentMethodUsed\t= (select\tTransaction_Status_PaymentMethodUsed\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Status_eBayPaymentStatus\t= (select\tTransaction_Status_eBayPaymentStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        "solditems.Transaction_TransactionPrice\t= (select\tTransaction_TransactionPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_TransactionSiteID\t= (select\tTransaction_TransactionSiteID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") + System.getProperty("line.separator") +
                        // Folgende Felder wurden hinzugefügt
                        "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince = (select Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "solditems.Transaction_Buyer_RegistrationAddress_StateOrProvince = (select Transaction_Buyer_RegistrationAddress_StateOrProvince from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        System.getProperty("line.separator") + // PhoneDetails
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        System.getProperty("line.separator") + // Phone2Details
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2 = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2 from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        System.getProperty("line.separator") + // RegistrationAddress
                        "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneLocalNumber = (select Transaction_Buyer_RegistrationAddress_PhoneLocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode = (select Transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneCountryCode = (select Transaction_Buyer_RegistrationAddress_PhoneCountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneCountryPrefix = (select Transaction_Buyer_RegistrationAddress_PhoneCountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "    " + System.getProperty("line.separator") + // RegistrationAddress 2
                        "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2 = (select Transaction_Buyer_RegistrationAddress_Phone2 from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2LocalNumber = (select Transaction_Buyer_RegistrationAddress_Phone2LocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode = (select Transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2CountryCode = (select Transaction_Buyer_RegistrationAddress_Phone2CountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), " + System.getProperty("line.separator") +
                        "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2CountryPrefix = (select Transaction_Buyer_RegistrationAddress_Phone2CountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID) " + System.getProperty("line.separator") +
                        System.getProperty("line.separator") +
                        " where exists (" + System.getProperty("line.separator") +
                        "select 'hit' from TEMP_TransactionList  where "+ System.getProperty("line.separator") +
                        " solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and "+ System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_Item_ItemID  = TEMP_TransactionList.Transaction_Item_ItemID "+ System.getProperty("line.separator") +
                        ")  "+ System.getProperty("line.separator") +
                        "]<-Sql "+ System.getProperty("line.separator") + " "+System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "/* Totalpreis anpassen */" + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "update SoldItems as t1 " + System.getProperty("line.separator") +
                        "set " + System.getProperty("line.separator") +
                        "CustomerTotalPrice = " + System.getProperty("line.separator") +
                        "(OrderTransaction_Transaction_QuantityPurchased*Transaction_TransactionPrice) + Transaction_ShippingServiceSelected_ShippingServiceCost " + System.getProperty("line.separator") +
                        " where " + System.getProperty("line.separator") +
                        " (CustomerInvoiceNumber is null or CustomerInvoiceNumber = '') and " + System.getProperty("line.separator") +
                        "(CustomerTotalPrice is null or CustomerTotalPrice = 0) " + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        "/* Item Id anpassen */" + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "update SoldItems as t1 " + System.getProperty("line.separator") +
                        "set " + System.getProperty("line.separator") +
                        "OrderTransaction_Transaction_Item_ItemID = '' " + System.getProperty("line.separator") +
                        " where OrderTransaction_Transaction_Item_ItemID is null"+ System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        // Update die Solditems Tabelle mit Werten aus der FeedBack Liste "FEEDBACK_LEFT"
                        "/* Die Werte \"FEEDBACK_LEFT\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */" + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "update solditems set " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT'     and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT'     and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator") +
                        " where exists (" +System.getProperty("line.separator") +
                        "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator") + " " + System.getProperty("line.separator") +
                        // Update die Solditems Tabelle mit Werten aus der FeedBack Liste "FEEDBACK_RECEIVED"
                        "/* Die Werte \"FEEDBACK_RECEIVED\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */" + System.getProperty("line.separator") +
                        "Sql->[ " + System.getProperty("line.separator") +
                        "update solditems set " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), " + System.getProperty("line.separator") +
                        "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator") +
                        " where exists (" + System.getProperty("line.separator") +
                        "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) " + System.getProperty("line.separator") +
                        "]<-Sql " + System.getProperty("line.separator");

                    // Profiles named _default in any letter case keep the script exactly as built;
                    // every other profile gets the substitutions below. Comparing the lower-cased
                    // name makes _DEFAULT, _Default and _default all count as the default profile.
                    // The last replacement is case-sensitive: "_DEFAULT".toUpperCase() is plain
                    // _DEFAULT, so only that upper-case text is replaced by the profile name as
                    // listed. It runs after the user directory has been inserted, so a _DEFAULT
                    // inside that path would be replaced too.
                    if(profileName[i].toLowerCase().equals("_default") == false) {
                        // String.replace swaps every occurrence of the literal text, brackets
                        // included, and returns the string unchanged when the text does not occur.
                        // The directory is taken from user.dir as it is at this moment, with the
                        // platform's own separators inside it.
                        script = script.replace("[USER_DIR]", System.getProperty("user.dir").toString());
                        // The same rule applies to the separator marker. It runs after the
                        // directory has been inserted, so any occurrence of this marker within
                        // that path is replaced as well.
                        script = script.replace("[FILE_SEPARATOR]", System.getProperty("file.separator"));
                        // _DEFAULT mit dem Profilnamen ersetzen
                        script = script.replace("_DEFAULT".toUpperCase(), profileName[i]);
                    }
                    // An IOException while writing one profile's file is caught inside the loop.
                    // The remaining profiles are still processed, and the method returns normally.
                    try {
                        // FileWriter with only a path truncates the existing file and replaces its
                        // whole content; it does not append. It writes in the platform default
                        // charset, so the non-ASCII characters in the script are encoded however
                        // the running machine is set up. BufferedWriter keeps the text in memory
                        // until it is flushed or closed.
                        BufferedWriter out = new BufferedWriter(new FileWriter(searchPath));
                        // The whole script for this profile is written in one call, after all
                        // substitutions have been applied.
                        out.write(script);
                        // close flushes the buffer into the file and releases it. The text is
                        // complete on disk only after this call returns.
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
        }


    /**
     * Walks every entry in <user.dir>/profile. For each profile that has
     * script/TransactionList.txt, it overwrites that file with the drop/create/import script for
     * TEMP_TransactionList.
     */
    private static void writeTransactionScripts() {
        File profileDirectory = null;
        String[] profileFolderName = null;
        // Overwritten for every profile before it is used, so the empty initial value is never
        // written to.
        String scriptFileName = "";
        // The same writer variable is reused for every profile. Each writer is closed before the
        // next profile is handled.
        BufferedWriter bw = null;

        // The trailing separator does not change which directory File refers to.
        profileDirectory = new File(userDir + fileSeparator + "profile" + fileSeparator);
        // list() returns the names of every entry, plain files included, in no guaranteed order. A
        // name that is not a profile folder gets a script path that does not exist, so the exists
        // check below passes over it.
        profileFolderName = profileDirectory.list();
        // Each name is handled on its own. One profile's outcome does not affect the others,
        // except that an exception thrown outside the try block ends the loop.
        for (int i = 0; i < profileFolderName.length; i++) {
            // Reads user.dir again instead of the public userDir field. The script path therefore
            // follows the system property even if the field has been reassigned. With user.dir
            // /home/u and profile "shop" this gives
            // /home/u/profile/shop/script/TransactionList.txt.
            scriptFileName = System.getProperty("user.dir") + fileSeparator + "profile" +
                fileSeparator + profileFolderName[i] + fileSeparator +
                "script" + fileSeparator + "TransactionList.txt";
            File file = new File(scriptFileName);
            // Only profiles that already have a TransactionList.txt script are rewritten. No
            // script file is created where none exists.
            if (file.exists()) {
                // Builds a script of three Sql->[ ... ]<-Sql blocks, in this order: drop
                // TEMP_TransactionList, create it again, then bulk-load it. The drop comes first
                // so that running the script again starts from an empty table instead of failing
                // because the table already exists. Every line ends with line.separator, so the
                // script uses the platform's line endings. The blank separators inside the column
                // list only add empty lines. The last column has no trailing comma because ")"
                // follows it. Amount columns are decimal (10,2), which holds at most 8 digits
                // before the point, for example 12345678.99. Most other fields are varchar (255)
                // with a single space as default.
                String data = "/* Temporaray Verkaufsdatei Datei löschen */" + System.getProperty("line.separator")
                    + "Sql->[" + System.getProperty("line.separator") + "drop table TEMP_TransactionList" +
                    System.getProperty("line.separator") + "]<-Sql " + System.getProperty("line.separator") +
                    System.getProperty("line.separator") + "Sql->[" + System.getProperty("line.separator") +

                    "create table TEMP_TransactionList ( " + System.getProperty("line.separator") +
                    "Transaction_AdjustmentAmount decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator") +
                    "Transaction_AmountPaid decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator") +
                    "Transaction_BestOfferSale varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_BuyerGuaranteePrice varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_AboutMePage varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_CityName varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Country varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Name varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Street1 varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Street2 varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_EIASToken varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_Email varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_FeedbackPrivate varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_FeedbackRatingStar varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_FeedbackScore varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_IDVerified varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_NewUser varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_PositiveFeedbackPercent varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_CityName varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Country varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_CountryName varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Name varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Phone varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_PostalCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Street varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Street1 varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Street2 varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationDate varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_Site varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_Status varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_UserAnonymized varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_UserID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_UserIDChanged varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_UserIDLastChanged varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_VATStatus varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Buyer_eBayGoodStanding varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +

                    "Transaction_ConvertedAdjustmentAmount varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ConvertedAmountPaid varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_ConvertedTransactionPrice varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_CreatedDate varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_DepositType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_ExternalTransaction_ExternalTransactionID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ExternalTransaction_ExternalTransactionTime varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ExternalTransaction_FeeOrCreditAmount varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ExternalTransaction_PaymentOrRefundAmount varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_IntangibleItem varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_AutoPay varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_BuyItNowPrice decimal (10,2) DEFAULT 0.0," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_BuyerProtection varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_Currency varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_ItemID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_ListingDetails_EndTime varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_ListingDetails_ExpressListing varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_ListingDetails_RelistedItemID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_ListingDetails_StartTime varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_ListingType varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_PaymentMethods varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_PrimaryCategory_CategoryID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_PrivateListing varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_Quantity varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_SecondaryCategory_CategoryID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_SellingStatus_CurrentPrice varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_SellingStatus_ListingStatus varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_SellingStatus_QuantitySold varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Item_Site varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Item_StartPrice decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator") +
                    "Transaction_Item_Title varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_PaidTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_Platform varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_QuantityPurchased integer DEFAULT 0 NOT NULL ," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippedTime varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_ChangePaymentInstructions varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_InsuranceFee decimal (10,2) DEFAULT 0.0," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_InsuranceOption varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_InsuranceWanted varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_PaymentEdited varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_SalesTax_SalesTaxAmount varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_SalesTax_SalesTaxPercent decimal (10,2) DEFAULT 0.0," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_SellingManagerSalesRecordNumber varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_ShippingType varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingDetails_ThirdPartyCheckout varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingServiceSelected_ShippingInsuranceCost decimal (10,2) DEFAULT 0.0," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingServiceSelected_ShippingService varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_ShippingServiceSelected_ShippingServiceCost decimal (10,2) DEFAULT 0.0," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_BuyerSelectedShipping varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_CheckoutStatus varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_CompleteStatus varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_LastTimeModified varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_PaymentHoldStatus varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_PaymentMethodUsed varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Status_eBayPaymentStatus varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_TransactionID varchar (255)  DEFAULT ' '," + System.getProperty("line.separator") +
                    "Transaction_TransactionPrice decimal (10,2) DEFAULT 0.0," + System.getProperty("line.separator") +
                    "Transaction_TransactionSiteID varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +

                    System.getProperty("line.separator") +

                    "Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_StateOrProvince varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2 varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_PhoneLocalNumber varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_PhoneCountryCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_PhoneCountryPrefix varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Phone2 varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Phone2LocalNumber varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Phone2CountryCode varchar (255)  DEFAULT ' '," +
                    System.getProperty("line.separator") +
                    "Transaction_Buyer_RegistrationAddress_Phone2CountryPrefix varchar (255)  DEFAULT ' '" +
                    System.getProperty("line.separator") +

                    ")" + System.getProperty("line.separator") + "]<-Sql " + System.getProperty("line.separator") +
                    System.getProperty("line.separator") + "Sql->[" + System.getProperty("line.separator") +
                    "CALL SYSCS_UTIL.SYSCS_IMPORT_TABLE_LOBS_FROM_EXTFILE(null,'TEMP_TRANSACTIONLIST','[USER_DIR][FILE_SEPARATOR]profile[FILE_SEPARATOR]_DEFAULT[FILE_SEPARATOR]data[FILE_SEPARATOR]app[FILE_SEPARATOR]TransactionList.csv','|',null,null,1)" +
                    System.getProperty("line.separator") + "]<-Sql ";

                // For profiles other than _default, resolve the placeholders and point the import at this profile
                if (!profileFolderName[i].toLowerCase().equals("_default")) {
                    // Only runs for non-default profiles, so the path placeholders are filled with
                    // this machine's working directory and separator. A folder named "_default" in
                    // any letter case keeps the literal [USER_DIR], [FILE_SEPARATOR] and _DEFAULT
                    // text exactly as written above.
                    data = data.replace("[USER_DIR]", System.getProperty("user.dir").toString());
                    // Must run after [USER_DIR] has been replaced, so that every placeholder
                    // between the path segments, including those following the working directory,
                    // becomes the platform separator.
                    data = data.replace("[FILE_SEPARATOR]", System.getProperty("file.separator"));
                    // This is a case-sensitive replace of every "_DEFAULT", which here only
                    // matches the folder segment of the import path. The column defaults are
                    // written "  DEFAULT" with a leading space, so they never match. For a profile
                    // named "shop" the path ends in profile/shop/data/app/TransactionList.csv.
                    data = data.replace("_DEFAULT".toUpperCase(), profileFolderName[i]);
                }

                // Creating the writer, writing and closing are all inside one try block. If any of
                // them throws, the remaining steps for this profile are skipped and the loop goes
                // on with the next profile.
                try {
                    // FileWriter without the append flag truncates the file, so the whole script
                    // is replaced rather than extended. Text is encoded with the platform default
                    // charset, which includes the non-ASCII letter in the leading SQL comment.
                    bw = new BufferedWriter(new FileWriter(scriptFileName));
                    // The whole script is written in one call, so the file holds either nothing
                    // new or the full text, unless the write itself fails partway.
                    bw.write(data);
                    // Closing flushes the buffered text to disk. Without it, part or all of the
                    // script can stay in the buffer and never reach the file.
                    bw.close();
                } catch (IOException e) {
                }
            }
        }
    }


	/*
	 * Rewrites the FeedbackList.txt SQL script in every profile folder that already has one
	 * (1.3.2 step; unlike writeFeedbackScripts of 1.1.14 it also carries the solditems feedback
	 * updates and leaves SoldItems.txt alone).
	 */
	private static void prepareVersion132Update() {
	    String sFileList = userDir+fileSeparator+"profile"+fileSeparator;
		File fList = new File(sFileList);		
		// list() returns bare names of files and folders alike, in no guaranteed order, and the
		// name is used as the profile folder name below.
		String [] fProfiles = fList.list();
		// One writer variable is reused across profiles, and each iteration opens and closes its
		// own file.
		BufferedWriter bw = null;
		for (int i=0;i<fProfiles.length;i++) {
		    // Only profiles that already have script/FeedbackList.txt are rewritten, so no new
		    // script file is ever created. A plain file in the profile folder yields a path that
		    // does not exist and is skipped.
		    String sFileName = System.getProperty("user.dir") + fileSeparator + "profile" + fileSeparator + fProfiles[i] + fileSeparator + "script" + fileSeparator + "FeedbackList.txt";
	        if (new File(sFileName).exists() == true) {
	            String sSQL = "/* Temporary Feedback-Datei l\ufffdschen */"+System.getProperty("line.separator")+
	            		      "Sql->["+System.getProperty("line.separator")+
	            		      "drop table TEMP_FeedbackList"+System.getProperty("line.separator")+
	            		      "]<-Sql "+System.getProperty("line.separator")+System.getProperty("line.separator")+
	            		      "/*"+System.getProperty("line.separator")+
	            		      "Sql->["+System.getProperty("line.separator")+
	            		      "drop table FeedbackList"+System.getProperty("line.separator")+
	            		      "]<-Sql "+System.getProperty("line.separator")+
	            		      "*/"+System.getProperty("line.separator")+System.getProperty("line.separator")+
	            		      "Sql->["+System.getProperty("line.separator")+
	            		      "create table TEMP_FeedbackList ( "+
	                          " "+System.getProperty("line.separator")+
	                          "FeedbackType  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "CommentingUser  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "CommentingUserScore  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "CommentReplaced  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "CommentText  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "CommentTime  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "CommentType  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "Countable  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "FeedbackID  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "FeedbackResponse  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "FeedbackRevised  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "Followup  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "FollowUpReplaced  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "ItemID  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "ItemPrice  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "ItemTitle  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "OrderLineItemID  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "ResponseReplaced  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "Role  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "TransactionID  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "FeedBackLeftReceived  varchar (255)  DEFAULT ' ', "+
	                          ""+System.getProperty("line.separator")+
	                          "PRIMARY KEY (FeedbackType, FeedbackID)"+
	                          System.getProperty("line.separator")+                          
	            		      ")"+System.getProperty("line.separator")+
	                          "]<-Sql "+System.getProperty("line.separator")+System.getProperty("line.separator")+
	                          "Sql->["+System.getProperty("line.separator")+                          
	                          "CALL SYSCS_UTIL.SYSCS_IMPORT_TABLE_LOBS_FROM_EXTFILE(null,'TEMP_FEEDBACKLIST','[USER_DIR][FILE_SEPARATOR]profile[FILE_SEPARATOR]_DEFAULT[FILE_SEPARATOR]data[FILE_SEPARATOR]app[FILE_SEPARATOR]FeedbackList.csv','|',null,null,1)"+System.getProperty("line.separator")+
	                          "]<-Sql "+System.getProperty("line.separator")+
	                          System.getProperty("line.separator")+
	                          "Sql->["+System.getProperty("line.separator")+
	                          "CREATE TABLE FeedbackList AS "+System.getProperty("line.separator")+
	                          "SELECT t1.*"+System.getProperty("line.separator")+
	                          "FROM "+System.getProperty("line.separator")+
	                          "TEMP_FeedbackList as t1"+System.getProperty("line.separator")+
	                          "WITH NO DATA "+System.getProperty("line.separator")+
	                          "]<-Sql "+System.getProperty("line.separator")+
	                          System.getProperty("line.separator")+
	                          "Sql->["+System.getProperty("line.separator")+
	                          "CREATE INDEX FeedbackListI1"+System.getProperty("line.separator")+
	                          "ON FeedbackList (FeedbackType, TransactionID, ItemID, FeedbackID)"+System.getProperty("line.separator")+
	                          "]<-Sql "+System.getProperty("line.separator")+System.getProperty("line.separator")+
	                          "/* FeedbackList f\ufffdllen */"+System.getProperty("line.separator")+
	                          "Sql->["+System.getProperty("line.separator")+
	                          "insert into FeedbackList"+System.getProperty("line.separator")+
	                          "( "+System.getProperty("line.separator")+
	                          "FeedbackType, "+System.getProperty("line.separator")+
	                          "CommentingUser, "+System.getProperty("line.separator")+
	                          "CommentingUserScore, "+System.getProperty("line.separator")+
	                          "CommentReplaced, "+System.getProperty("line.separator")+
	                          "CommentText, "+System.getProperty("line.separator")+
	                          "CommentTime, "+System.getProperty("line.separator")+
	                          "CommentType, "+System.getProperty("line.separator")+
	                          "Countable, "+System.getProperty("line.separator")+
	                          "FeedbackID, "+System.getProperty("line.separator")+
	                          "FeedbackResponse, "+System.getProperty("line.separator")+
	                          "FeedbackRevised, "+System.getProperty("line.separator")+
	                          "Followup, "+System.getProperty("line.separator")+
	                          "FollowUpReplaced, "+System.getProperty("line.separator")+
	                          "ItemID, "+System.getProperty("line.separator")+
	                          "ItemPrice, "+System.getProperty("line.separator")+
	                          "ItemTitle, "+System.getProperty("line.separator")+
	                          "OrderLineItemID, "+System.getProperty("line.separator")+
	                          "ResponseReplaced, "+System.getProperty("line.separator")+
	                          "Role, "+System.getProperty("line.separator")+
	                          "TransactionID, "+System.getProperty("line.separator")+
	                          "FeedBackLeftReceived "+System.getProperty("line.separator")+
	                          ")"+System.getProperty("line.separator")+
	                          "select "+System.getProperty("line.separator")+
	                          "t1.*"+System.getProperty("line.separator")+
	                          "from TEMP_FeedbackList as t1 where "+System.getProperty("line.separator")+
	                          "t1.FeedbackType || t1.FeedbackID not in (select t2.FeedbackType || t2.FeedbackID from FeedbackList as t2) "+System.getProperty("line.separator")+
	                          "]<-Sql "+System.getProperty("line.separator")+System.getProperty("line.separator")+
	                          "/* Die Werte von TEMP_FeedbackList \ufffdbernehmen und die Datei updaten */"+System.getProperty("line.separator")+
	                          "Sql->[ "+System.getProperty("line.separator")+
	                          "update FeedbackList set "+System.getProperty("line.separator")+
	                          "FeedbackList.FeedbackType = (select FeedbackType from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  "+System.getProperty("line.separator")+
	                          "FeedbackList.CommentingUser = (select CommentingUser from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  "+System.getProperty("line.separator")+
	                          "FeedbackList.CommentingUserScore = (select CommentingUserScore from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  "+System.getProperty("line.separator")+
	                          "FeedbackList.CommentReplaced = (select CommentReplaced from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  "+System.getProperty("line.separator")+
	                          "FeedbackList.CommentText = (select CommentText from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  "+System.getProperty("line.separator")+
	                          "FeedbackList.CommentTime = (select CommentTime from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  "+System.getProperty("line.separator")+
	                          "FeedbackList.CommentType = (select CommentType from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  "+System.getProperty("line.separator")+
	                          "FeedbackList.Countable = (select Countable from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  "+System.getProperty("line.separator")+
	                          "FeedbackList.FeedbackID = (select FeedbackID from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID),  "+System.getProperty("line.separator")+
	                          "FeedbackList.FeedbackResponse = (select FeedbackResponse from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), "+System.getProperty("line.separator")+
	                          "FeedbackList.FeedbackRevised = (select FeedbackRevised from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), "+System.getProperty("line.separator")+
	                          "FeedbackList.Followup = (select Followup from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), "+System.getProperty("line.separator")+
	                          "FeedbackList.FollowUpReplaced = (select FollowUpReplaced from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), "+System.getProperty("line.separator")+
	                          "FeedbackList.ItemID = (select ItemID from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), "+System.getProperty("line.separator")+
	                          "FeedbackList.ItemPrice = (select ItemPrice from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), "+System.getProperty("line.separator")+
	                          "FeedbackList.ItemTitle = (select ItemTitle from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), "+System.getProperty("line.separator")+
	                          "FeedbackList.OrderLineItemID = (select OrderLineItemID from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), "+System.getProperty("line.separator")+
	                          "FeedbackList.ResponseReplaced = (select ResponseReplaced from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), "+System.getProperty("line.separator")+
	                          "FeedbackList.Role = (select Role from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID), "+System.getProperty("line.separator")+
	                          "FeedbackList.TransactionID = (select TransactionID from TEMP_FeedbackList where FeedbackList.FeedbackID  = TEMP_FeedbackList.FeedbackID) "+System.getProperty("line.separator")+
	                          "where exists ( "+System.getProperty("line.separator")+
	                          "select 'hit' from TEMP_FeedbackList "+System.getProperty("line.separator")+
	                          "where FeedbackList.FeedbackID = TEMP_FeedbackList.FeedbackID "+System.getProperty("line.separator")+
	                          ")"+System.getProperty("line.separator")+
	                          "]<-Sql "+System.getProperty("line.separator")+System.getProperty("line.separator")+
	                          "/* Wenn Bewertung erhalten, gucken ob Bewertung gegeben wurde */"+System.getProperty("line.separator")+
	                          "Sql->[ "+System.getProperty("line.separator")+
	                          "update FeedbackList t1 set "+System.getProperty("line.separator")+
	                          "t1.FeedBackLeftReceived = (select CommentType from TEMP_FeedbackList t2 where t2.FeedbackType = 'FEEDBACK_RECEIVED' and t1.TransactionID = t2.TransactionID and t1.ItemID = t2.ItemID) "+System.getProperty("line.separator")+
	                          "where t1.FeedbackType = 'FEEDBACK_LEFT' and exists ( "+System.getProperty("line.separator")+
	                          "select 'hit' from TEMP_FeedbackList t3 "+System.getProperty("line.separator")+
	                          "where t3.FeedbackType = 'FEEDBACK_RECEIVED' and "+System.getProperty("line.separator")+
	                          "t1.TransactionID = t3.TransactionID and t1.ItemID = t3.ItemID"+System.getProperty("line.separator")+
	                          ")"+System.getProperty("line.separator")+
	                          "]<-Sql "+System.getProperty("line.separator")+System.getProperty("line.separator")+
	                          "/* Wenn Bewertung gegeben, gucken ob Bewertung erhalten wurde */"+System.getProperty("line.separator")+
	                          "Sql->[ "+System.getProperty("line.separator")+
	                          "update FeedbackList t1 set "+System.getProperty("line.separator")+
	                          "t1.FeedBackLeftReceived = (select CommentType from TEMP_FeedbackList t2 where t2.FeedbackType = 'FEEDBACK_LEFT' and t1.TransactionID = t2.TransactionID and t1.ItemID = t2.ItemID) "+System.getProperty("line.separator")+
	                          "where t1.FeedbackType = 'FEEDBACK_RECEIVED' and exists ( "+System.getProperty("line.separator")+
	                          "select 'hit' from TEMP_FeedbackList t3 "+System.getProperty("line.separator")+
	                          "where t3.FeedbackType = 'FEEDBACK_LEFT' and "+System.getProperty("line.separator")+
	                          "t1.TransactionID = t3.TransactionID and t1.ItemID = t3.ItemID"+System.getProperty("line.separator")+
	                          ")"+System.getProperty("line.separator")+
	                          "]<-Sql "+System.getProperty("line.separator")+System.getProperty("line.separator")+
	                     	  System.getProperty("line.separator")+
	                     	  "/* Die Werte \"FEEDBACK_LEFT\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */"+System.getProperty("line.separator")+
	                     	  "Sql->[ "+System.getProperty("line.separator")+
	                     	  "update solditems set "+System.getProperty("line.separator")+
	                     	  "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT'     and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), "+System.getProperty("line.separator")+
	                     	  "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT'     and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) "+System.getProperty("line.separator")+
	                     	  " where exists ("+System.getProperty("line.separator")+
	                     	  "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) "+System.getProperty("line.separator")+
	                     	  "]<-Sql "+System.getProperty("line.separator")+
	                     	  " "+System.getProperty("line.separator")+
	                     	  "/* Die Werte \"FEEDBACK_RECEIVED\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */"+System.getProperty("line.separator")+
	                     	  "Sql->[ "+System.getProperty("line.separator")+
	                     	  "update solditems set "+System.getProperty("line.separator")+
	                     	  "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), "+System.getProperty("line.separator")+
	                     	  "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) "+System.getProperty("line.separator")+
	                     	  " where exists ("+System.getProperty("line.separator")+
	                     	  "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) "+System.getProperty("line.separator")+
	                     	  "]<-Sql ";
	            // ersetze profilenamen, falls nötig
	            if (fProfiles[i].toLowerCase().equals("_default")==false) {	                
	                // Only the leading underscore in "_DEFAULT" is matched, so the column clauses
	                // "DEFAULT ' '" stay intact and only the CSV path segment changes. Replacement
	                // runs in order: [USER_DIR], then [FILE_SEPARATOR], then _DEFAULT. So if
	                // user.dir itself contains "_DEFAULT", that part is rewritten too. For
	                // example, user.dir "/opt/app", separator "/" and profile "shop1" give
	                // "/opt/app/profile/shop1/data/app/FeedbackList.csv". A profile named
	                // "_default" in any letter case skips this block, so its script keeps the
	                // [USER_DIR] and [FILE_SEPARATOR] placeholders as written.
	                sSQL = sSQL.replace("[USER_DIR]", System.getProperty("user.dir").toString()).replace("[FILE_SEPARATOR]", System.getProperty("file.separator")).replace("_DEFAULT".toUpperCase(), fProfiles[i]);
	            }
	            // A write failure for one profile ends only that profile's attempt, and the loop
	            // continues with the rest.
	            try {
	                // FileWriter truncates the existing script and writes it in the platform
	                // default charset.
	                bw = new BufferedWriter(new FileWriter(sFileName));
	                bw.write(sSQL);
	                bw.close();
	            } catch (IOException ioe)
	            {
	            }
		    }
		}
	}


    /**
     * This writes one update script per entry under user.dir/profile, at
     * user.dir/profile/<entry>/script/ItemList.txt. For example, with user.dir C:\app and an entry
     * Shop1, the file is C:\app\profile\Shop1\script\ItemList.txt. The script text is the same for
     * every profile apart from the replacements applied to non-default profiles.
     */
    private static void writeUpdateScripts() {

    	// Profil Verzeichnisse ermitteln
		String prfFileName = ReservedWordsWriter.userDir + ReservedWordsWriter.fileSeparator + "profile" + ReservedWordsWriter.fileSeparator;
		// The path ends in a separator. File normalises that trailing separator away, so listing
		// it gives the entries of the profile directory itself.
		File prfDirectory = new File(prfFileName);
		// File.list() returns null when the profile directory does not exist or cannot be read,
		// and the loop below then throws on prfDirectories.length. The directory must exist before
		// this method runs. An empty directory gives a zero-length array and nothing is written.
		String[] prfDirectories = prfDirectory.list();

		// und jetzt die Script-Dateien je Profil schreiben
		for (int i=0; i < prfDirectories.length; i++){

			// Filename setzen Userdir/profile/*Profile*/script/ItemList.txt
			String fileName = System.getProperty("user.dir")
			+ ReservedWordsWriter.fileSeparator
			+ "profile"
			+ ReservedWordsWriter.fileSeparator
			+ prfDirectories[i]
			+ ReservedWordsWriter.fileSeparator
			+ "script"
			+ ReservedWordsWriter.fileSeparator
			+ "ItemList.txt";

			// The text is rebuilt on every pass of the loop, so the profile-name replacements
			// below always start from the unmodified script. A replacement made for one profile
			// never carries over into the file of the next.
			String contents = "";

			// Inhalt des Update-Scripts
			contents =
				System.getProperty("line.separator")
				+ "/*"
				+ System.getProperty("line.separator")

				+ "Diese Updates wurden (von der unterren L\ufffdcke) rausgenommen, damit die manuelle \ufffdnderungen im Programm nicht \ufffdberscheieben werden"
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_Email\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_Email from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Buyer_Email\t= (select\tOrderTransaction_Transaction_Buyer_Email from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_BuyItNowPrice\t= (select\tOrderTransaction_Transaction_Item_BuyItNowPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ItemID\t= (select\tOrderTransaction_Transaction_Item_ItemID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ListingDetails_EndTime\t= (select\tOrderTransaction_Transaction_Item_ListingDetails_EndTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ListingDetails_StartTime\t= (select\tOrderTransaction_Transaction_Item_ListingDetails_StartTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ListingType\t= (select\tOrderTransaction_Transaction_Item_ListingType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_PictureDetails_GalleryURL\t= (select\tOrderTransaction_Transaction_Item_PictureDetails_GalleryURL from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice\t= (select\tOrderTransaction_Transaction_Item_SellingStatus_CurrentPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost\t= (select\tOrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_Title\t= (select\tOrderTransaction_Transaction_Item_Title from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_WatchCount\t= (select\tOrderTransaction_Transaction_Item_WatchCount from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "*/"
				+ System.getProperty("line.separator")

				+ " "
				+ System.getProperty("line.separator")
				+ "/* Die Werte von TEMP_SellingList \ufffdbernehmen und die Datei updaten */"
				+ System.getProperty("line.separator")

				+ "Sql->[ "
				+ System.getProperty("line.separator")
				+ "update solditems set "
				+ System.getProperty("line.separator")

				+ "solditems.OrderTransaction_Order_OrderID\t= (select\tOrderTransaction_Order_OrderID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_Subtotal\t= (select\tOrderTransaction_Order_Subtotal from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_Total\t= (select\tOrderTransaction_Order_Total from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Buyer_UserID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_CreatedDate\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_CreatedDate from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_BuyItNowPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ItemID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ItemID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_EndTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingDetails_StartTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_ListingType\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_ListingType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_PictureDetails_GalleryURL from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_SellingStatus_CurrentPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_Title\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_Title from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Item_WatchCount from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_PaidTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_PaidTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_QuantityPurchased from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_SellerPaidStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_ShippedTime\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_ShippedTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_Status_PaymentHoldStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_TransactionID\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_TransactionID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform\t= (select\tOrderTransaction_Order_TransactionArray_Transaction_TransactionPlatform from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tOrderTransaction_Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Buyer_UserID\t= (select\tOrderTransaction_Transaction_Buyer_UserID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_CreatedDate\t= (select\tOrderTransaction_Transaction_CreatedDate from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType\t= (select\tOrderTransaction_Transaction_FeedbackLeft_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType\t= (select\tOrderTransaction_Transaction_FeedbackReceived_CommentType from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_PaidTime\t= (select\tOrderTransaction_Transaction_PaidTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_QuantityPurchased\t= (select\tOrderTransaction_Transaction_QuantityPurchased from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_SellerPaidStatus\t= (select\tOrderTransaction_Transaction_SellerPaidStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_ShippedTime\t= (select\tOrderTransaction_Transaction_ShippedTime from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Status_PaymentHoldStatus\t= (select\tOrderTransaction_Transaction_Status_PaymentHoldStatus from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_TotalPrice\t= (select\tOrderTransaction_Transaction_TotalPrice from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_TransactionID\t= (select\tOrderTransaction_Transaction_TransactionID from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_TransactionPlatform\t= (select\tOrderTransaction_Transaction_TransactionPlatform from TEMP_SellingList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID) "

				+ System.getProperty("line.separator")
				+ " where exists ("
				+ System.getProperty("line.separator")
				+ "select 'hit' from TEMP_SellingList  where "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_TransactionID = TEMP_SellingList.OrderTransaction_Transaction_TransactionID and "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ItemID  = TEMP_SellingList.OrderTransaction_Transaction_Item_ItemID "
				+ System.getProperty("line.separator")
				+ ") "
				+ System.getProperty("line.separator")
				+ "]<-Sql "
				+ System.getProperty("line.separator")

				+ " "
				+ System.getProperty("line.separator")
				+ " "

				+ System.getProperty("line.separator")
				+ "/*"
				+ System.getProperty("line.separator")
				+ "Diese Updates wurden (von der unterren L\ufffdcke) rausgenommen, damit die manuelle \ufffdnderungen im Programm nicht \ufffdberscheieben werden"
				+ System.getProperty("line.separator")

				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_AddressID\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_AddressID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_AddressOwner\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_CityName\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_CityName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Country\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Country\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_CountryName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_ExternalAddressID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Name\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Name\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Phone\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_PostalCode\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Street1\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Street1\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_Street2\t= (select\tTransaction_Buyer_BuyerInfo_ShippingAddress_Street2\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_AutoPay\t= (select\tTransaction_Item_AutoPay\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_BuyItNowPrice\t= (select\tTransaction_Item_BuyItNowPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_BuyerProtection\t= (select\tTransaction_Item_BuyerProtection\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_Currency\t= (select\tTransaction_Item_Currency\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_ItemID\t= (select\tTransaction_Item_ItemID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_ListingDetails_EndTime\t= (select\tTransaction_Item_ListingDetails_EndTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_ListingDetails_ExpressListing\t= (select\tTransaction_Item_ListingDetails_ExpressListing\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_ListingDetails_RelistedItemID\t= (select\tTransaction_Item_ListingDetails_RelistedItemID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_ListingDetails_StartTime\t= (select\tTransaction_Item_ListingDetails_StartTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_ListingType\t= (select\tTransaction_Item_ListingType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_PaymentMethods\t= (select\tTransaction_Item_PaymentMethods\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_PrimaryCategory_CategoryID\t= (select\tTransaction_Item_PrimaryCategory_CategoryID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_PrivateListing\t= (select\tTransaction_Item_PrivateListing\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_Quantity\t= (select\tTransaction_Item_Quantity\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_SecondaryCategory_CategoryID\t= (select\tTransaction_Item_SecondaryCategory_CategoryID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_SellingStatus_CurrentPrice\t= (select\tTransaction_Item_SellingStatus_CurrentPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_SellingStatus_ListingStatus\t= (select\tTransaction_Item_SellingStatus_ListingStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_SellingStatus_QuantitySold\t= (select\tTransaction_Item_SellingStatus_QuantitySold\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_Site\t= (select\tTransaction_Item_Site\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_StartPrice\t= (select\tTransaction_Item_StartPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Item_Title\t= (select\tTransaction_Item_Title\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "

				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "*/"
				+ System.getProperty("line.separator")

				+ " "
				+ System.getProperty("line.separator")
				+ "/* Die Werte von TEMP_SellingList \ufffdbernehmen und die Datei updaten */"
				+ System.getProperty("line.separator")

				+ "Sql->[ "
				+ System.getProperty("line.separator")
				+ "update solditems set "
				+ System.getProperty("line.separator")

				+ "solditems.Transaction_AdjustmentAmount\t= (select\tTransaction_AdjustmentAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_AmountPaid\t= (select\tTransaction_AmountPaid\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_BestOfferSale\t= (select\tTransaction_BestOfferSale\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_BuyerGuaranteePrice\t= (select\tTransaction_BuyerGuaranteePrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_AboutMePage\t= (select\tTransaction_Buyer_AboutMePage\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_EIASToken\t= (select\tTransaction_Buyer_EIASToken\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_Email\t= (select\tTransaction_Buyer_Email\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_FeedbackPrivate\t= (select\tTransaction_Buyer_FeedbackPrivate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_FeedbackRatingStar\t= (select\tTransaction_Buyer_FeedbackRatingStar\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_FeedbackScore\t= (select\tTransaction_Buyer_FeedbackScore\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_IDVerified\t= (select\tTransaction_Buyer_IDVerified\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_NewUser\t= (select\tTransaction_Buyer_NewUser\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_PositiveFeedbackPercent\t= (select\tTransaction_Buyer_PositiveFeedbackPercent\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_CityName\t= (select\tTransaction_Buyer_RegistrationAddress_CityName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_Country\t= (select\tTransaction_Buyer_RegistrationAddress_Country\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_CountryName\t= (select\tTransaction_Buyer_RegistrationAddress_CountryName\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_Name\t= (select\tTransaction_Buyer_RegistrationAddress_Name\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_Phone\t= (select\tTransaction_Buyer_RegistrationAddress_Phone\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_PostalCode\t= (select\tTransaction_Buyer_RegistrationAddress_PostalCode\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_Street\t= (select\tTransaction_Buyer_RegistrationAddress_Street\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_Street1\t= (select\tTransaction_Buyer_RegistrationAddress_Street1\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationAddress_Street2\t= (select\tTransaction_Buyer_RegistrationAddress_Street2\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_RegistrationDate\t= (select\tTransaction_Buyer_RegistrationDate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_Site\t= (select\tTransaction_Buyer_Site\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_Status\t= (select\tTransaction_Buyer_Status\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_UserAnonymized\t= (select\tTransaction_Buyer_UserAnonymized\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_UserID\t= (select\tTransaction_Buyer_UserID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_UserIDChanged\t= (select\tTransaction_Buyer_UserIDChanged\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_UserIDLastChanged\t= (select\tTransaction_Buyer_UserIDLastChanged\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_VATStatus\t= (select\tTransaction_Buyer_VATStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_eBayGoodStanding\t= (select\tTransaction_Buyer_eBayGoodStanding\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ConvertedAdjustmentAmount\t= (select\tTransaction_ConvertedAdjustmentAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ConvertedAmountPaid\t= (select\tTransaction_ConvertedAmountPaid\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ConvertedTransactionPrice\t= (select\tTransaction_ConvertedTransactionPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_CreatedDate\t= (select\tTransaction_CreatedDate\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_DepositType\t= (select\tTransaction_DepositType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ExternalTransaction_ExternalTransactionID\t= (select\tTransaction_ExternalTransaction_ExternalTransactionID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ExternalTransaction_ExternalTransactionTime\t= (select\tTransaction_ExternalTransaction_ExternalTransactionTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ExternalTransaction_FeeOrCreditAmount\t= (select\tTransaction_ExternalTransaction_FeeOrCreditAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ExternalTransaction_PaymentOrRefundAmount\t= (select\tTransaction_ExternalTransaction_PaymentOrRefundAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_IntangibleItem\t= (select\tTransaction_IntangibleItem\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")

				+ "solditems.Transaction_PaidTime\t= (select\tTransaction_PaidTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Platform\t= (select\tTransaction_Platform\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "solditems.Transaction_QuantityPurchased\t= (select\tTransaction_QuantityPurchased\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippedTime\t= (select\tTransaction_ShippedTime\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_ChangePaymentInstructions\t= (select\tTransaction_ShippingDetails_ChangePaymentInstructions\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_InsuranceFee\t= (select\tTransaction_ShippingDetails_InsuranceFee\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_InsuranceOption\t= (select\tTransaction_ShippingDetails_InsuranceOption\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_InsuranceWanted\t= (select\tTransaction_ShippingDetails_InsuranceWanted\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_PaymentEdited\t= (select\tTransaction_ShippingDetails_PaymentEdited\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_SalesTax_SalesTaxAmount\t= (select\tTransaction_ShippingDetails_SalesTax_SalesTaxAmount\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_SalesTax_SalesTaxPercent\t= (select\tTransaction_ShippingDetails_SalesTax_SalesTaxPercent\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_SalesTax_ShippingIncludedInTax\t= (select\tTransaction_ShippingDetails_SalesTax_ShippingIncludedInTax\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_SellingManagerSalesRecordNumber\t= (select\tTransaction_ShippingDetails_SellingManagerSalesRecordNumber\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_ShippingType\t= (select\tTransaction_ShippingDetails_ShippingType\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingDetails_ThirdPartyCheckout\t= (select\tTransaction_ShippingDetails_ThirdPartyCheckout\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingServiceSelected_ShippingInsuranceCost\t= (select\tTransaction_ShippingServiceSelected_ShippingInsuranceCost\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingServiceSelected_ShippingService\t= (select\tTransaction_ShippingServiceSelected_ShippingService\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_ShippingServiceSelected_ShippingServiceCost\t= (select\tTransaction_ShippingServiceSelected_ShippingServiceCost\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_BuyerSelectedShipping\t= (select\tTransaction_Status_BuyerSelectedShipping\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_CheckoutStatus\t= (select\tTransaction_Status_CheckoutStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_CompleteStatus\t= (select\tTransaction_Status_CompleteStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_LastTimeModified\t= (select\tTransaction_Status_LastTimeModified\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_PaymentHoldStatus\t= (select\tTransaction_Status_PaymentHoldStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_PaymentMethodUsed\t= (select\tTransaction_Status_PaymentMethodUsed\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Status_eBayPaymentStatus\t= (select\tTransaction_Status_eBayPaymentStatus\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_TransactionPrice\t= (select\tTransaction_TransactionPrice\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_TransactionSiteID\t= (select\tTransaction_TransactionSiteID\tfrom TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "solditems.Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince = (select Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "solditems.Transaction_Buyer_RegistrationAddress_StateOrProvince = (select Transaction_Buyer_RegistrationAddress_StateOrProvince from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneLocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneAreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix = (select Transaction_Buyer_BuyerInfo_ShippingAddress_PhoneCountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2 = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2 from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2LocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2AreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix = (select Transaction_Buyer_BuyerInfo_ShippingAddress_Phone2CountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneLocalNumber = (select Transaction_Buyer_RegistrationAddress_PhoneLocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode = (select Transaction_Buyer_RegistrationAddress_PhoneAreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneCountryCode = (select Transaction_Buyer_RegistrationAddress_PhoneCountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_PhoneCountryPrefix = (select Transaction_Buyer_RegistrationAddress_PhoneCountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "    "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2 = (select Transaction_Buyer_RegistrationAddress_Phone2 from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2LocalNumber = (select Transaction_Buyer_RegistrationAddress_Phone2LocalNumber from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode = (select Transaction_Buyer_RegistrationAddress_Phone2AreaOrCityCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")

				+ "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2CountryCode = (select Transaction_Buyer_RegistrationAddress_Phone2CountryCode from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID), "
				+ System.getProperty("line.separator")
				+ "SoldItems.Transaction_Buyer_RegistrationAddress_Phone2CountryPrefix = (select Transaction_Buyer_RegistrationAddress_Phone2CountryPrefix from TEMP_TransactionList where solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and   solditems.OrderTransaction_Transaction_Item_ItemID = TEMP_TransactionList.Transaction_Item_ItemID) "

				+ System.getProperty("line.separator")
				+ System.getProperty("line.separator")

				+ " where exists ("
				+ System.getProperty("line.separator")
				+ "select 'hit' from TEMP_TransactionList  where "
				+ System.getProperty("line.separator")
				+ " solditems.OrderTransaction_Transaction_TransactionID = TEMP_TransactionList.Transaction_TransactionID and "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_Item_ItemID  = TEMP_TransactionList.Transaction_Item_ItemID "
				+ System.getProperty("line.separator")
				+ ")  "
				+ System.getProperty("line.separator")
				+ "]<-Sql "
				+ System.getProperty("line.separator")

				+ " "
				+ System.getProperty("line.separator")
				+ " "
				+ System.getProperty("line.separator")
				+ "/* Totalpreis anpassen */"
				+ System.getProperty("line.separator")
				+ "Sql->[ "
				+ System.getProperty("line.separator")
				+ "update SoldItems as t1 "
				+ System.getProperty("line.separator")
				+ "set "
				+ System.getProperty("line.separator")
				+ "CustomerTotalPrice = "
				+ System.getProperty("line.separator")
				+ "(OrderTransaction_Transaction_QuantityPurchased*Transaction_TransactionPrice) + Transaction_ShippingServiceSelected_ShippingServiceCost "
				+ System.getProperty("line.separator")

				+ " where "
				+ System.getProperty("line.separator")
				+ " (CustomerInvoiceNumber is null or CustomerInvoiceNumber = '') and "
				+ System.getProperty("line.separator")
				+ "(CustomerTotalPrice is null or CustomerTotalPrice = 0) "
				+ System.getProperty("line.separator")
				+ "]<-Sql "

				+ System.getProperty("line.separator")
				+ " "
				+ System.getProperty("line.separator")
				+ "/* Item Id anpassen */"
				+ System.getProperty("line.separator")
				+ "Sql->[ "
				+ System.getProperty("line.separator")
				+ "update SoldItems as t1 "
				+ System.getProperty("line.separator")
				+ "set "
				+ System.getProperty("line.separator")
				+ "OrderTransaction_Transaction_Item_ItemID = '' "
				+ System.getProperty("line.separator")
				+ " where OrderTransaction_Transaction_Item_ItemID is null"
				+ System.getProperty("line.separator")
				+ "]<-Sql "

				+ System.getProperty("line.separator")
				+ " "

				+ System.getProperty("line.separator")
				+ "/* Die Werte \"FEEDBACK_LEFT\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */"
				+ System.getProperty("line.separator")
				+ "Sql->[ "
				+ System.getProperty("line.separator")
				+ "update solditems set "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' "
				+ "    and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackLeft_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' "
				+ "    and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) "

				+ System.getProperty("line.separator")
				+ " where exists ("
				+ System.getProperty("line.separator")
				+ "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_LEFT' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) "
				+ System.getProperty("line.separator")
				+ "]<-Sql "
				+ System.getProperty("line.separator")
				+ " "

				+ System.getProperty("line.separator")
				+ "/* Die Werte \"FEEDBACK_RECEIVED\" von FeedbackList \ufffdbernehmen und die Datei solditems updaten */"
				+ System.getProperty("line.separator")
				+ "Sql->[ "
				+ System.getProperty("line.separator")
				+ "update solditems set "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID), "
				+ System.getProperty("line.separator")
				+ "solditems.OrderTransaction_Order_TransactionArray_Transaction_FeedbackReceived_CommentType = (select CommentType from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) "
				+ System.getProperty("line.separator")
				+ " where exists ("
				+ System.getProperty("line.separator")
				+ "select 'hit' from FeedbackList where FeedbackList.FeedbackType = 'FEEDBACK_RECEIVED' and solditems.OrderTransaction_Transaction_TransactionID = FeedbackList.TransactionID and solditems.OrderTransaction_Transaction_Item_ItemID = FeedbackList.ItemID) "
				+ System.getProperty("line.separator")
				+ "]<-Sql "
				+ System.getProperty("line.separator");

			// sFile is the same full path built above. It names the single file written for this
			// profile.
			String sFile = fileName;

			// Profilnamen entsprechend ersetzen
			if (!prfDirectories[i].toLowerCase().equals("_default")){

				// String.replace treats both target and replacement literally, not as regular
				// expressions. The brackets in "[USER_DIR]" and any backslashes in a Windows
				// user.dir therefore need no escaping. Switching to replaceAll would change that.
				contents = contents.replace("[USER_DIR]",
						System.getProperty("user.dir").toString()
						);

				// Like the line above, this step only runs for profiles other than _default. The
				// default profile's file is written with the script text unchanged.
				contents = contents.replace("[FILE_SEPARATOR]",
						System.getProperty("file.separator")
						);

				// String.replace is case-sensitive, so only the upper-case "_DEFAULT" is
				// substituted. The skip test above, by contrast, ignores case. Every occurrence is
				// replaced, including one inside a longer table or column name. Any identifier
				// added to the script that contains "_DEFAULT" would be rewritten with the profile
				// name too.
				contents = contents.replace("_DEFAULT".toUpperCase(),
					prfDirectories[i]
					);
			}

			// An IOException, for example from a missing script directory or a non-directory
			// entry, is caught and ignored. The loop then goes on with the next entry, and no
			// error reaches the caller.
			try {
				// FileWriter creates the file if it is absent and truncates it if it exists. Every
				// run replaces ItemList.txt completely rather than appending to it. The script
				// directory is not created here, so it must already exist for each profile.
				BufferedWriter out = new BufferedWriter(new FileWriter(sFile));
				out.write(contents);
				out.close();
			} catch (IOException e) {
			}

		}

    }

}
