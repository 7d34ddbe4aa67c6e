/*
 * Backs up the database behind the given connection into the profile's data/dbbackups folder under
 * the working directory, on its own thread. run waits 30 seconds, then passes that folder path to
 * the backup procedure. SQL errors are printed and the thread ends.
 */
package org.selvevel.sales;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * This thread backups the current online database.
 *
 */
public class DatabaseBackupThread extends Thread {
	
	private Connection connection;
	private String profileName;
	
	public DatabaseBackupThread(String currentProfile, Connection con) {
		super();
		this.profileName = currentProfile;
		this.connection=con;
	}
	
	public void run(){
		String  pathAndFileSeparator = System.getProperty("user.dir")+
		   					System.getProperty("file.separator")+
		   					"profile"+System.getProperty("file.separator")+
		   					profileName+System.getProperty("file.separator")+
		   					"data"+System.getProperty("file.separator")+
		   					"dbbackups";
		
		// SYSCS_UTIL.SYSCS_BACKUP_DATABASE is the Derby system procedure that copies the running
		// database into the directory given as its only argument.
		String sql = "CALL SYSCS_UTIL.SYSCS_BACKUP_DATABASE(?)";
		try {
			
			try {
				// The wait comes before any database work. An interrupt only prints its trace, and
				// the backup still runs.
				sleep(30000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			CallableStatement callableStatement = connection.prepareCall(sql);
			try {
				callableStatement.setString(1, pathAndFileSeparator);
				
				callableStatement.execute();
			} finally {
				callableStatement.close();
			}
			System.out.println("Daten konnte erfolreich gestartet werden. Eine Sicherung der Datenbank wird durchgef\ufffdhrt.");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
