package org.selvevel.sales;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JOptionPane;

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
				new TextLabel(message, 80, Locale.getDefault()),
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


}
