/*
 * Loads the JDBC settings from a named profile's db.properties and passes them to a
 * ScriptExecutor, which connects and then runs one named script. The path fields are built from
 * user.dir when the class loads, and runScript rebuilds userDir and propertiesDir on every call.
 */
package org.selvevel.sales;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.selvevel.scriptexec.ScriptExecutor;
import org.selvevel.support.ErrorDialog;

public class ScriptRunner {

	static public String fileSeparator = System.getProperty("file.separator");
	/**
	 * With user.dir /app this gives /app/properties/. profileDir has no trailing separator
	 * (/app/profile), while scriptDir and logDir add one (/app/profile/script/).
	 */
	static public String propertiesDir = new StringBuilder( System.getProperty("user.dir") ).append( fileSeparator ).append( "properties" ).append( fileSeparator ).toString();
	static public String userDir = System.getProperty("user.dir");
	static public String profileDir = new StringBuilder( System.getProperty("user.dir") ).append( fileSeparator ).append( "profile" ).toString();
	static public String scriptDir = new StringBuilder( profileDir ).append( fileSeparator ).append( "script" ).append( fileSeparator ).toString();
	static public String logDir = new StringBuilder( profileDir ).append( fileSeparator ).append( "log" ).append( fileSeparator ).toString();
	static public String executorDir = new StringBuilder( userDir ).append( fileSeparator ).append( "executor" ).append( fileSeparator ).toString();	
	static public String pendingPath;
	
	/**
	 * runScript loads into a local Properties of the same name, so it does not fill this static
	 * one.
	 */
	static public Properties dbProperties = new Properties();	
	static public Properties scriptProperties = new Properties();
	static public Properties settingsProperties = new Properties();	
	static public String dbProfileName;
	static public String scriptName;
	
	/**
	 * args[0] is the profile name and args[1] the script. At least two elements are required, and
	 * main rejects only an empty array. The import threads run their scripts at the same time, and
	 * the script's name is kept in a static field: one script runs at a time.
	 */
	static public synchronized void runScript(String[] args) {
		
		dbProfileName = args[0];
		scriptName = args [1];
		
		// Read again at call time, so a user.dir changed after class load reaches userDir and
		// propertiesDir but not the other path fields.
		userDir =  System.getProperty("user.dir");
		propertiesDir = new StringBuilder( userDir ).append( fileSeparator ).append( "properties" ).append( fileSeparator ).toString();

		Properties dbProperties = new Properties();

		try {
			// For profile "shop" under /app the file is
			// /app/profile/shop/properties/db.properties. The finally block closes the stream even
			// when load fails.
			FileInputStream dbIn = new FileInputStream( new File( new StringBuilder( userDir ).append( fileSeparator ).append( "profile" ).append( fileSeparator ).append( dbProfileName ).append( fileSeparator ).append( "properties" ).append( fileSeparator ).append( "db.properties" ).toString()  ) );
			try {
				dbProperties.load( dbIn );
			}
			finally {
				dbIn.close();
			}
		}
		catch(FileNotFoundException fnfe){
			// After either dialog, execution goes on with empty properties, so getProperty returns
			// null for all three connection settings.
			new ErrorDialog(null, fnfe, "ES50A1", 1);
		}
		catch(IOException io){
            new ErrorDialog(null, io, "ES52A1", 1);
		}
		
		ScriptExecutor scriptExecutor = new ScriptExecutor();
		scriptExecutor.connectTo( dbProperties.getProperty( "JdbcBridgeDriver" ), dbProperties.getProperty( "JdbcDriver" ), dbProperties.getProperty( "SqlNamingConvention" ) );
		scriptExecutor.run( new String[] {scriptName} );
	}

	public static void main(String[] args) {
		// Fewer than two arguments prints the usage line and stops, and any arguments after the
		// second are ignored.
		if (args.length<2) {
			System.out.println( "Usage: ExcScript DB + File" );
			return;
		}
		runScript(args);
	}
}
