/*
 * Runs SQL script files against one JDBC connection. main loads executor.properties and a message
 * file into the static Properties, opens the connection with connect, hands the file names to run
 * and then calls closeConnection. run reloads the settings, reads the block marker strings and
 * passes each file to executeScriptFile. That method scans a file line by line, collects the text
 * between a start and an end marker, and sends it as a query, as an update, or as the parameter of
 * a configured call. The connection, both Properties objects and the record count are static and
 * shared by all instances, and log writes to standard output.
 */
package org.selvevel.scriptexec;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;

import org.selvevel.support.ErrorDialog;
import org.selvevel.support.CaseInsensitiveMap;

public class ScriptExecutor {
  public final String vendorName = null;
  public final String productName = null;
  public static Properties executorProperties = new Properties();
  public static Properties messages = new Properties();
  public static String fileSeparator = System.getProperty("file.separator");
  /**
   * Both directories hang off the working directory, so the program must be started from the
   * folder that holds them.
   */
  public static String propertiesDir = System.getProperty("user.dir") + fileSeparator + "properties" + fileSeparator;
  public static String executorDir = System.getProperty("user.dir") + fileSeparator + "executor" + fileSeparator;
  public String bridgeDriverClass;
  public String jdbcUrl;
  public static String currentFile;
  /**
   * Lines shorter than this get one trailing space before they are collected, which keeps words
   * apart when lines are joined; lines at least this long are joined as they are.
   */
  public int maxLineLength;
  public String namingConvention;
  public String commentStart;
  public String commentEnd;
  public String sqlUpdateStart;
  public String sqlUpdateEnd;
  public String sqlSelectStart;
  public String sqlSelectEnd;
  private String sqlCommandStart;
  private String sqlCommandEnd;
  @SuppressWarnings("unused")
  private String sqlStatementExec;
  @SuppressWarnings("unused")
  private String sqlStatementNoExec;
  /**
   * JDBC call text for command blocks; it goes to prepareCall, and its first parameter receives
   * the collected block text.
   */
  private String sqlCommandCall;

  /**
   * Update count of the last update block, overwritten by each one.
   */
  private static int recordCount = 0;
  /**
   * Shared by every instance; connect or connectTo sets it, and closeConnection closes it.
   */
  private static Connection connection = null;
  private static FileWriter logFileWriter;
  private static BufferedWriter logBuffer;
  private static String logFileName;
  /**
   * run closes logBuffer and logFileWriter only when this is true.
   */
  private static boolean logEnabled = false;

  public static void main(String[] args){
    if(args.length == 0){
      java.lang.System.out.println("Usage: ScriptExecutor File1 + File2 + File3 ...");
      return;
    }
    try{
      // A missing or unreadable file only shows a dialog, and the program goes on with whatever
      // was loaded. An absent JdbcBridgeDriver key then makes Class.forName fail inside connect,
      // which exits with status 1.
      FileInputStream fileInputStream = new FileInputStream(new File(propertiesDir + "executor.properties"));
      executorProperties.load(fileInputStream);
      fileInputStream.close();
      String langPropFileName = executorProperties.getProperty("MessageFile");
      // main reads the message file from executorDir, while run reads it again from propertiesDir.
      FileInputStream langFileInputStream = new FileInputStream(new File(executorDir + langPropFileName));
      messages.load(langFileInputStream);
      langFileInputStream.close();
    } catch(java.io.FileNotFoundException f){
      new ErrorDialog(null, f, "SE109A1", 1);
    } catch(java.io.IOException i){
      new ErrorDialog(null, i, "SE111A1", 1);
    }
    ScriptExecutor scriptExecutor = new ScriptExecutor();
    scriptExecutor.bridgeDriverClass = executorProperties.getProperty("JdbcBridgeDriver");
    scriptExecutor.jdbcUrl = executorProperties.getProperty("JdbcDriver");
    scriptExecutor.namingConvention = executorProperties.getProperty("SqlNamingConvention");
    // connect must come before run, which passes the static connection on to every script file.
    scriptExecutor.connect();
    scriptExecutor.run(args);
    scriptExecutor.closeConnection();
  }

  /**
   * Rewrites the file in place. Each line goes through String.replaceAll, so findPattern is a
   * regular expression and replPattern may use group references such as $1. A match can't span
   * lines. Every line, the last one included, is written back with the platform line separator, so
   * a file without a final newline gains one.
   */
  public static void replaceInFile(String classFile, String findPattern, String replPattern){
    String line;
    StringBuffer stringBuffer = new StringBuffer();
    BufferedReader newBuffer = null;
    try{
      FileInputStream fis = new FileInputStream(classFile);
      newBuffer = new BufferedReader(new InputStreamReader(fis));
      while((line = newBuffer.readLine()) != null){
        String replacedLine = line.replaceAll(findPattern, replPattern);
        stringBuffer.append(replacedLine + System.getProperty("line.separator"));
      }
      newBuffer.close();
      BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(classFile));
      bufferedWriter.write(stringBuffer.toString());
      bufferedWriter.close();
    } catch(Exception e){
      // Any failure, including an invalid regular expression, shows a dialog and the method
      // returns normally.
      new ErrorDialog(null, e, "SE135A1", 1);
    } finally{
      if(newBuffer != null){
        try{
          newBuffer.close();
        } catch(IOException e){
        }
      }
    }
  }

  /**
   * Walks the warning chain through getNextWarning and logs the state, message and vendor code of
   * each warning. It returns true when there was at least one warning.
   */
  private boolean logWarnings(SQLWarning sw) throws SQLException{
    boolean result = false;
    if(sw != null){
      log(messages.getProperty("MsgWarning"));
      result = true;
      while(sw != null){
        log(messages.getProperty("MsgSQLState") + sw.getSQLState());
        log(messages.getProperty("MsgMessage") + sw.getMessage());
        log(messages.getProperty("MsgVendor") + sw.getErrorCode());
        sw = sw.getNextWarning();
      }
    }
    return result;
  }

  public void closeConnection(){
    // If no connection was ever opened, connection is null, the close throws, and the process
    // exits with status 1 after the dialog.
    try{
      log(messages.getProperty("MsgCloseConnectionToDB"));
      connection.close();
    } catch(Exception e){
      new ErrorDialog(null, e, "SE179A1", 1);
      System.exit(1);
    }
  }

  public void connect(){
    try{
      log(messages.getProperty("MsgLoadJDBCDriver"));
      log("JDBC_BRIDGE_DRIVER :"+ bridgeDriverClass);
      Class.forName(bridgeDriverClass);
      log(messages.getProperty("MsgOpenConnectionToDB"));
      Properties properties = new Properties();
      // The naming convention reaches the driver as the connection property naming. Properties is
      // a Hashtable, so a missing SqlNamingConvention makes put throw, and the method exits.
      properties.put("naming", namingConvention);
      connection = DriverManager.getConnection(jdbcUrl, properties);
      logWarnings(connection.getWarnings());
      DatabaseMetaData metaData = connection.getMetaData();
      log(messages.getProperty("MsgConnectedTo") + metaData.getURL());
      log(messages.getProperty("MsgDriver") + metaData.getDriverName());
      log(messages.getProperty("MsgVersion") + metaData.getDriverVersion());
      log(messages.getProperty("MsgConnectionEstablished"));
    } catch(Exception e){
      new ErrorDialog(null, e, "SE236A1", 1);
      System.exit(1);
    }
  }

  /**
   * Prints a header of column labels and then one line per row, with values separated by
   * semicolons; SQL NULL prints as null. Each line is ended by log with an empty text, so it
   * closes with a timestamp. For columns A and B and one row holding 1 and x, the output is A;B
   * and then 1;x, each followed by the time.
   */
  private void printResultSet(ResultSet resultSet) throws SQLException{
    int i;
    int columnCount;
    ResultSetMetaData metaData = resultSet.getMetaData();
    columnCount = metaData.getColumnCount();
    for(i = 1; i <= columnCount; ++i){
      if(i > 1){
        System.out.print(";");
      }
      System.out.print(metaData.getColumnLabel(i));
    }
    log("");
    int count = 0;
    while(resultSet.next()){
      for(i = 1; i <= columnCount; ++i){
        if(i > 1){
          System.out.print(";");
        }
        System.out.print(resultSet.getString(i));
      }
      log("");
    }
  }

  /**
   * Follows getNextException so that every chained exception is logged, not only the first.
   */
  private void logSqlException(SQLException sqlException){
    log(messages.getProperty("MsgSQLExceptionCaught"));
    while(sqlException != null){
      log(messages.getProperty("MsgSQLState") + sqlException.getSQLState());
      log(messages.getProperty("MsgMessage") + sqlException.getMessage());
      log(messages.getProperty("MsgVendor") + sqlException.getErrorCode());
      sqlException = sqlException.getNextException();
    }
  }

  /**
   * Reads a script file and runs the select, update and command blocks found between the configured markers.
   */
  public void executeScriptFile(Connection connection, String fullFileName){
    // sqlCs is shared by all three block kinds. It is reset only after a block runs or a comment
    // ends.
    String sqlCs = "";
    BufferedReader buffRead = null;
    try{
      int selectStart = 0;
      int selectEnd = 0;
      int updateStart = 0;
      int updateEnd = 0;
      int commandStart = 0;
      int commandEnd = 0;
      // comment and ende record that a comment start or end marker has been seen; like the six
      // block flags, they are only ever 0 or 1.
      int comment = 0;
      int ende = 0;
      // pos stays 0, so each collected line is taken whole.
      int pos = 0;
      buffRead = new BufferedReader(new FileReader(fullFileName));
      String readLine;
      while((readLine = buffRead.readLine()) != null){
        if(readLine.length() < maxLineLength){
          readLine = readLine + " ";
        }
        int pOb = readLine.indexOf(commentStart, 0);
        int pBb = readLine.indexOf(commentEnd, 0);
        if(pOb >= 0){
          comment = 1;
        }
        if(pBb >= 0){
          ende = 1;
        }
        // A comment is closed only when its end has been seen and no block is open. A comment
        // start inside an open block therefore keeps comment set, and the rest of the file is
        // skipped, because the block flags are cleared only in the branch below.
        if(comment != 0 && ende != 0 && selectStart == 0 && selectEnd == 0 && updateStart == 0 && updateEnd == 0
                && commandStart == 0 && commandEnd == 0){
          comment = 0;
          ende = 0;
          sqlCs = "";
        }
        if(comment == 0){
          // Anfang und Ende einer Query ermitteln und ausgeben
          pOb = readLine.indexOf(sqlSelectStart, 0);
          pBb = readLine.indexOf(sqlSelectEnd, 0);
          if(pOb >= 0){
            selectStart = 1;
          }
          if(pBb >= 0){
            selectEnd = 1;
          }
          // Only lines with neither marker are collected, so text on a marker line never reaches
          // the statement. Example with maxLineLength 80: a start marker line, then SELECT a and
          // FROM t, then an end marker line give sqlCs as SELECT a FROM t followed by a space.
          if((pOb < 0 & pBb < 0) != false && selectStart != 0){
            sqlCs += readLine.substring(pos, readLine.length());
          }
          // A block runs only when its own start and end have both been seen and every flag of the
          // other two kinds is clear.
          if(selectStart != 0  && selectEnd != 0 && comment == 0 && ende == 0
                  && updateStart == 0 && updateEnd == 0 && commandStart == 0 && commandEnd == 0){
            log(sqlCs);
            Statement statement = null;
            ResultSet resultSet = null;
            try{
              statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
              // Only select text passes through CaseInsensitiveMap.normalizeKey. Update and command text reach
              // the driver as collected.
              resultSet = statement.executeQuery(CaseInsensitiveMap.normalizeKey(sqlCs));
              printResultSet(resultSet);
              resultSet.close();
            } catch(SQLException e){
              new ErrorDialog(null, e, "SE404A1", 1);
              logSqlException(e);
            } finally{
              if(statement != null){
                try{
                  statement.close();
                } catch(SQLException e2){
                }
              }
            }
            // The flags are cleared even when the query failed, so the next block starts fresh.
            selectStart = 0;
            selectEnd = 0;
            sqlCs = "";
          }
          pOb = readLine.indexOf(sqlUpdateStart, 0);
          pBb = readLine.indexOf(sqlUpdateEnd, 0);
          if(pOb >= 0){
            updateStart = 1;
          }
          if(pBb >= 0){
            updateEnd = 1;
          }
          if((pOb < 0 & pBb < 0) != false && updateStart != 0){
            sqlCs += readLine.substring(pos, readLine.length());
          }
          if(updateStart != 0 && updateEnd != 0 && updateStart != 0 && comment == 0 && ende == 0
                  && selectStart == 0 && selectEnd == 0 && commandStart == 0 && commandEnd == 0){
            log(sqlCs);
            Statement statement = null;
            try{
              statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
              recordCount = statement.executeUpdate(sqlCs);
              log(messages.getProperty("MsgNumberOfRecords") + recordCount);
            } catch(SQLException e1){
              new ErrorDialog(null, e1, "SE461A1", 2);
              logSqlException(e1);
            } finally{
              if(statement != null){
                try{
                  statement.close();
                } catch(SQLException e2){
                }
              }
            }
            updateStart = 0;
            updateEnd = 0;
            sqlCs = "";
          }
          pOb = readLine.indexOf(sqlCommandStart, 0);
          pBb = readLine.indexOf(sqlCommandEnd, 0);
          if(pOb >= 0){
            commandStart = 1;
          }
          if(pBb >= 0){
            commandEnd = 1;
          }
          if((pOb < 0 & pBb < 0) != false && commandStart != 0){
            sqlCs += readLine.substring(pos, readLine.length());
          }
          if(commandStart != 0 && commandEnd != 0 && commandStart != 0 && commandEnd != 0 && commandStart != 0
                  && commandEnd != 0 && updateStart == 0 && updateEnd == 0 && selectStart == 0 && selectEnd == 0){
            final String sql = sqlCs;
            log(sql);
            CallableStatement callableStatement = null;
            try{
              // The collected text is not executed itself. It is bound as the first parameter of
              // the configured call, so sqlCommandCall must contain at least one parameter marker.
              callableStatement = connection.prepareCall(sqlCommandCall);
              callableStatement.setString(1, sql);
              callableStatement.execute();
            } catch(SQLException e){
              new ErrorDialog(null, e, "SE534A1", 1);
              logSqlException(e);
            } finally{
              if(callableStatement != null){
                try{
                  callableStatement.close();
                } catch(SQLException e2){
                }
              }
            }
            commandStart = 0;
            commandEnd = 0;
            sqlCs = "";
          }
        }
      }
      // A block still open at the end of the file is dropped, since sqlCs and the flags are local
      // to this call.
      buffRead.close();
    } catch(IOException e1l){
      // An unreadable file shows a dialog and logs MsgFileNotFound; run then goes on with the next
      // file.
      new ErrorDialog(null, e1l, "SE555A1", 1);
      @SuppressWarnings("unused")
      String noReturn = "-1";
      log(messages.getProperty("MsgFileNotFound"));
    } finally{
      if(buffRead != null){
        try{
          buffRead.close();
        } catch(IOException e2){
        }
      }
    }
  }

  /**
   * Returns 0 for an empty list and 1 otherwise, even when single statements or files failed. It
   * reloads the settings and needs a connection opened beforehand.
   */
  public final String run(String[] referencedFiles){
    if(referencedFiles.length == 0){
      log("Usage: ScriptExecutor File1 + File2 + File3 ...");
      System.out.println("Executor <-|");
      return "0";
    }
    try{
      FileInputStream fileInputStream = new FileInputStream(new File(propertiesDir + "executor.properties"));
      executorProperties.load(fileInputStream);
      fileInputStream.close();
      String langPropFileName = executorProperties.getProperty("MessageFile");
      FileInputStream langFileInputStream = new FileInputStream(new File(propertiesDir + langPropFileName));
      messages.load(langFileInputStream);
      langFileInputStream.close();
    } catch(java.io.FileNotFoundException f){
      new ErrorDialog(null, f, "SE583A1", 1);
    } catch(java.io.IOException i){
      new ErrorDialog(null, i, "SE585A1", 1);
    }
    System.out.println("Executor |->");      
    bridgeDriverClass = executorProperties.getProperty("JdbcBridgeDriver");
    jdbcUrl = executorProperties.getProperty("JdbcDriver");
    // LengthOfTextFile must be present and numeric; otherwise parseInt throws a
    // NumberFormatException out of run before any file is processed.
    maxLineLength = Integer.parseInt(executorProperties.getProperty("LengthOfTextFile"));
    namingConvention = executorProperties.getProperty("SqlNamingConvention");
    // The marker strings are set only here, so executeScriptFile depends on run having read them
    // first; a null marker makes indexOf throw.
    commentStart = executorProperties.getProperty("BeginnOfCommentString");
    commentEnd = executorProperties.getProperty("EndOfCommentString");
    sqlUpdateStart = executorProperties.getProperty("BeginnOfSqlUpdateStatement");
    sqlUpdateEnd = executorProperties.getProperty("EndOfSqlUpdateStatement");
    sqlSelectStart = executorProperties.getProperty("BeginnOfSqlSelectStatement");
    sqlSelectEnd = executorProperties.getProperty("EndOfSqlSelectStatement");
    sqlCommandStart = executorProperties.getProperty("BeginnOfSqlCommandStatement");
    sqlCommandEnd = executorProperties.getProperty("EndOfSqlCommandStatement");
    sqlStatementExec = executorProperties.getProperty("SqlStatementExec");
    sqlStatementNoExec = executorProperties.getProperty("SqlStatementNoExec");
    sqlCommandCall = executorProperties.getProperty("SqlCommandCall");
    for(int i = 0; i < referencedFiles.length; i++){
      @SuppressWarnings("unused")
      int rc = 0;
      log("");
      log(messages.getProperty("MsgWorkingFile") + " " + (i + 1) + ". " + referencedFiles[i]);
      currentFile = referencedFiles[i];
      executeScriptFile(connection, currentFile);
    }
    log("");
    log(messages.getProperty("MsgJDBCConnectionEnd"));
    if(logEnabled){
      try{
        logBuffer.close();
        logFileWriter.close();
      } catch(IOException e){
      }
    }
    System.out.println("Executor <-|");
    return "1";
  }

  /**
   * Works like connect, with the driver, URL and naming convention passed in directly. It prints
   * fixed labels instead of message-file texts.
   */
  public void connectTo(String driver, String dbUrl, String convention){
    try{
      Class.forName(driver);
      Properties properties = new Properties();
      properties.put("naming", convention);
      connection = DriverManager.getConnection(dbUrl, properties);
      logWarnings(connection.getWarnings());
      DatabaseMetaData metaData = connection.getMetaData();
      System.out.println("MsgConnectedTo: " + metaData.getURL());
      System.out.println("MsgDriver: " + metaData.getDriverName());
      System.out.println("MsgVersion: " + metaData.getDriverVersion());
    } catch(Exception e){
      new ErrorDialog(null, e, "SE687A1", 1);
      System.exit(1);
    }
  }

  /**
   * Writes the text after the current Date, separated by three spaces; a null text is printed as
   * null after one space.
   */
  public void log(String text){
    Date timeStamp = new Date();
    if(text == null){
      System.out.println(timeStamp + " " + text + " ");
    } else{
      System.out.println(timeStamp + "   " + text + " ");
    }
  }

}
