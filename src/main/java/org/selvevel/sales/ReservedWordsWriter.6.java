package org.selvevel.sales;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import org.selvevel.support.FileLogger;

/**
 * Writes profile scripts and passes reserved-word lines on, all using paths built from user.dir.
 */
public class ReservedWordsWriter {
	
	/**
	 * Both values are read once, when the class loads. The paths built later call
	 * System.getProperty("user.dir") again instead of using userDir.
	 */
	public static String fileSeparator = System.getProperty("file.separator");
	public static String userDir       = System.getProperty("user.dir");
	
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
	

}
