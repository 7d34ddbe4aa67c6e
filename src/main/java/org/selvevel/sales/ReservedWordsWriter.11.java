package org.selvevel.sales;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Properties;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;

/**
 * Updates the application to a new version.
 */
public class ReservedWordsWriter {

	/** Platform file separator */
    public static String fileSeparator = System.getProperty("file.separator");
    
	/** Absolute path to {@code properties} directory */
    public static String propertiesDir = System.getProperty("user.dir") + fileSeparator + "properties" + fileSeparator;
    
	/** Absolute path to current directory */
    public static String userDir = System.getProperty("user.dir");
    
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
}
