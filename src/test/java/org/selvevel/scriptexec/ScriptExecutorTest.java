/*
 * Runs a script through ScriptRunner against an embedded Derby database and checks the table it
 * leaves behind. The test points user.dir at a temporary root and writes executor.properties with
 * the block markers and an empty message file. It then writes db.properties for the profile "test"
 * and a script of four blocks, the last wrapped in a comment. Afterwards it reads CUSTOMER over a
 * direct connection and shuts Derby down.
 */
package org.selvevel.scriptexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.selvevel.sales.ScriptRunner;

/**
 * A profile script run the way the program runs it (ScriptRunner with the profile's db.properties,
 * the embedded Derby driver): Sql->[ ]<-Sql blocks over several lines, comments skipped, a failing
 * statement does not stop the script.
 */
public class ScriptExecutorTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test(timeout = 60000)
	public void runsTheBlocksOfAProfileScript() throws Exception {
		System.setProperty("user.dir", home.getRoot().getPath());
		File properties = home.newFolder("properties");
		Properties executor = new Properties();
		executor.setProperty("MessageFile", "executor_en.properties");
		executor.setProperty("LengthOfTextFile", "80");
		executor.setProperty("BeginnOfCommentString", "/*");
		executor.setProperty("EndOfCommentString", "*/");
		executor.setProperty("BeginnOfSqlUpdateStatement", "Sql->[");
		executor.setProperty("EndOfSqlUpdateStatement", "]<-Sql");
		executor.setProperty("BeginnOfSqlSelectStatement", "Select->[");
		executor.setProperty("EndOfSqlSelectStatement", "]<-Select");
		executor.setProperty("BeginnOfSqlCommandStatement", "Cmd->[");
		executor.setProperty("EndOfSqlCommandStatement", "]<-Cmd");
		store(executor, new File(properties, "executor.properties"));
		store(new Properties(), new File(properties, "executor_en.properties"));

		// The ";create=true" suffix goes only into db.properties, so the script's first connection
		// creates the database; the check below opens the now existing one with the plain URL.
		String url = "jdbc:derby:" + new File(home.getRoot(), "db").getPath();
		Properties db = new Properties();
		db.setProperty("JdbcBridgeDriver", "org.apache.derby.jdbc.EmbeddedDriver");
		db.setProperty("JdbcDriver", url + ";create=true");
		db.setProperty("SqlNamingConvention", "sql");
		store(db, new File(home.newFolder("profile", "test", "properties"), "db.properties"));

		File script = new File(home.getRoot(), "create.sql");
		FileWriter writer = new FileWriter(script);
		writer.write("/* Kunden */\n"
				+ "Sql->[\nDROP TABLE CUSTOMER\n]<-Sql\n"
				+ "Sql->[\nCREATE TABLE CUSTOMER (ID INTEGER,\nNAME VARCHAR(40))\n]<-Sql\n"
				+ "Sql->[\nINSERT INTO CUSTOMER VALUES (1, 'Anna'), (2, 'Bert')\n]<-Sql\n"
				+ "/* not run:\nSql->[\nDELETE FROM CUSTOMER\n]<-Sql\n*/\n");
		writer.close();

		// The first argument is the profile name and must match the "test" folder holding
		// db.properties.
		ScriptRunner.runScript(new String[] { "test", script.getPath() });

		Connection connection = DriverManager.getConnection(url);
		ResultSet rs = connection.createStatement().executeQuery("SELECT ID, NAME FROM CUSTOMER ORDER BY ID");
		assertTrue(rs.next());
		assertEquals("Anna", rs.getString(2));
		assertTrue(rs.next());
		assertEquals("Bert", rs.getString(2));
		// Only two rows: a DELETE that ran would have left none.
		assertFalse(rs.next());
		connection.close();
		try {
			// Shutting Derby down closes its hold on the database files before TemporaryFolder
			// removes the root.
			DriverManager.getConnection(url + ";shutdown=true");
		} catch (SQLException shutDown) {
			// Derby reports a shut-down database as an SQLException
		}
	}

	private static void store(Properties properties, File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		properties.store(out, null);
		out.close();
	}
}
