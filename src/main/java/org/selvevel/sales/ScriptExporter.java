/*
 * Reads the profile's data/app/<catalog>.xml line by line and writes
 * profile/<profile>/script/<catalog>.txt. That script drops and recreates a TEMP_<catalog> table
 * with one varchar(255) column per leaf path, then imports <catalog>.csv into it with a "|"
 * delimiter. Parsing starts after the line containing rootNode, stops at the line containing
 * closeNode, and begins a new record at each line containing breakNode. Leaf elements whose open
 * and close tags share a line become columns named by their tag path joined with underscores. The
 * sorted column names are returned.
 */
package org.selvevel.sales;

import org.selvevel.support.ErrorDialog;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class ScriptExporter
{
    public ScriptExporter()
    {
    }

    private ErrorDialog errorReporter = new ErrorDialog();
    /**
     * Writer for the script being built. Each buildImportScript call opens it at the start and
     * closes it in its finally block.
     */
    private static FileWriter outputFile;

    /**
     * Returns the sorted column names. On an exception an error dialog is shown, and the list
     * holds whatever columns were collected up to that point.
     */
    public static ArrayList buildImportScript(String catalog, String rootNode, String closeNode, String breakNode)
    {
        ArrayList               segments = new ArrayList();
        // segments, sqlTableCommands and parsedData are parallel lists. Each gets a "[RECORD
        // NUMBER]: n" marker per record and one entry per new leaf, so index i in
        // sqlTableCommands, the path, matches index i in parsedData, the value.
        ArrayList               sqlTableCommands = new ArrayList();
        ArrayList               sqlInserts = new ArrayList();
        // Distinct leaf paths, kept sorted. These become the table's columns.
        ArrayList				sqlColumns = new ArrayList();
        ArrayList               parsedData = new ArrayList();
        ErrorDialog errorReporter = new ErrorDialog();
        // open a command script to receive file
        try
        {
            // Passing false as the append flag truncates any earlier script for this catalog.
            outputFile = new FileWriter(System.getProperty("user.dir") +
                            System.getProperty("file.separator") + "profile" +
                            System.getProperty("file.separator") +
                            ProfileManager.getProfileName() +
                            System.getProperty("file.separator") + "script" +
                            System.getProperty("file.separator") + catalog + ".txt", false);
        }
        catch (IOException e)
        {
            // If the script cannot be opened, reading still goes on, and the later write calls
            // fail into the general catch below.
            new org.selvevel.support.ErrorDialog(null,  e, "GV39A1", 1);
        }
        FileInputStream importFile = null;
        BufferedReader br = null;
        try
        {
            importFile = new FileInputStream(System.getProperty("user.dir") +
                                                             System.getProperty("file.separator") + "profile" +
                                                             System.getProperty("file.separator") +
                                                             ProfileManager.getProfileName() +
                                                             System.getProperty("file.separator") + "data" +
                                                             System.getProperty("file.separator") + "app" +
                                                             System.getProperty("file.separator") + catalog + ".xml");
            DataInputStream in = new DataInputStream(importFile);
            br = new BufferedReader(new InputStreamReader(in));
            String sqlInsert = "";
            String strLine;
            int recordCount = 0;
            Boolean startScript = false;
            String fullNodePath = "";
            // rootNodes holds the path prefix saved for each nesting level. Level 0 is the empty
            // prefix, so a closing tag can restore its parent's path.
            ArrayList rootNodes = new ArrayList();
            int pathLevel = 0;
            rootNodes.add(pathLevel,fullNodePath);
            String insertStatement = "";
            String prevNode = "";
            //Read File Line By Line
            while ((strLine = br.readLine()) != null)
            {
            	// Trimming lets indented XML match indexOf checks from position 0.
            	strLine = strLine.trim();
            	// if end of document return
            	if (strLine.indexOf(closeNode,0) > -1)	
            		break;
                // Only lines after the one containing rootNode are processed. That line itself is
                // skipped because startScript is set at the end of the loop body.
                if (startScript)
                {
 /*
  * Remove a currencyID attribute from the tag if it exists
  */                  
                	int subStart = strLine.indexOf("<",0)+1;
                	int subEnd = strLine.indexOf(">",subStart);
                	// if data has the partial pattern found in the currency data
                	if (subEnd > -1 )
                	{
                		// For <CurrentPrice currencyID="USD">12.50</CurrentPrice>, colPos points
                		// at the space before currencyID and subEnd at the first ">". The line
                		// then becomes <CurrentPrice>12.50</CurrentPrice>. The attribute must
                		// start after position 1.
                		int colPos = strLine.indexOf(" currencyID=",0);
                		// if pattern matches currency pattern
                		if (colPos > 1)
                		{
                			strLine = strLine.substring(0,colPos) +
                				strLine.substring(subEnd,strLine.length());
                		
                		}
                	}
                			
                	
                    // startRow is the first "<", closeRow the first "</" and ignoreRow the first
                    // "/>". A self-closing line adds no path and no value.
                    int startRow = strLine.indexOf("<", 0);
                    int closeRow = strLine.indexOf("</", 0);
                    int ignoreRow = strLine.indexOf("/>", 0);
                    // Check break pattern
                    if (breakNode != "" && strLine.indexOf(breakNode, 0) > -1 )
                    {
                        // A break line finishes the previous record. Any pending sqlInsert is
                        // stored, and a marker with the running record number goes into each
                        // parallel list. The line then also goes through the tag handling below,
                        // so <Transaction> still extends the path.
                        recordCount++;
                        if (!sqlInsert.equals(""))
                        {
                            sqlInserts.add(sqlInsert);
                            sqlInsert = "";
                        }
                        segments.add("[RECORD NUMBER]: "+recordCount);
                        // set first record column
                        sqlTableCommands.add("[RECORD NUMBER]: "+recordCount);
                        parsedData.add("[RECORD NUMBER]: "+recordCount);
                    }
                    if (startScript && startRow > -1 && ignoreRow <= -1)
                    {
                        int newPos = strLine.indexOf(">", startRow + 1);
                        if (newPos > -1)
                        {
                            // For <Title>Book</Title>, openTag is "<Title>" and closeTag is
                            // "</Title>".
                            String openTag = strLine.substring(startRow,newPos + 1);
                            String closeTag = "</" +strLine.substring(startRow + 1,newPos + 1);
                            openTag.replace("</","<");
                            closeTag.replace("<//","</");

                            // A tagged line without "</" is an opening tag. Its name plus "_"
                            // extends the path, and the new path is saved at its level. For
                            // example, after <Transaction> and <Item>, the path is
                            // "Transaction_Item_".
                            if (strLine.indexOf("<",0) > -1 && strLine.indexOf(">",0) > -1 && closeRow <= -1)
                            {
                                    fullNodePath = fullNodePath + strLine.substring(startRow + 1,newPos) + "_";
                                    pathLevel++;
                                    rootNodes.add(pathLevel,fullNodePath);
                            }
                            // if line starts with a closing tag
                            if (strLine.indexOf("</",0) == 0)
                            {

                                // A line starting with "</" steps back one level and restores that
                                // level's saved prefix. For example, "</Item>" after
                                // "Transaction_Item_" returns the path to "Transaction_".
                                pathLevel--;
                                fullNodePath = rootNodes.get(pathLevel).toString();
                            }
                            // if data is embedded in one line
                            if (strLine.indexOf(closeTag, 0) > -1 && closeRow > 0)
                            {
                            	String leafNode  = strLine.substring(startRow + 1,newPos);
                            	String nodeValue = strLine.substring(startRow + openTag.trim().length(),strLine.indexOf(closeTag,startRow));
                            	String xmlPath = fullNodePath+ leafNode;
                                // A path equal to the previous leaf's is skipped, so when an
                                // element repeats on consecutive lines only its first value is
                                // kept.
                                if (!xmlPath.equals(prevNode))
                                {
                                	Collections.sort(sqlColumns);
                                	// column list
                                    if (!sqlColumns.contains(fullNodePath + leafNode))
                                        sqlColumns.add(fullNodePath + leafNode);
                                    segments.add(fullNodePath + leafNode+"="+nodeValue);
                                    sqlTableCommands.add(fullNodePath + leafNode);
                                    parsedData.add(nodeValue);
                                }
                            	prevNode = xmlPath;
                            }
                        }
                    }
                }
                // look for start switch
                if (strLine.indexOf(rootNode, 0) > -1)
                    startScript = true;
            }
            // Sorting puts the CREATE TABLE columns in alphabetical order and fixes the slot order
            // of the working row built next.
            Collections.sort(sqlColumns);
            //Sql Data From ArrayList
            ArrayList sqlIInserts = new ArrayList(sqlColumns);
            for (int sqlidx = 0; sqlidx < sqlIInserts.size(); sqlidx++)
            {
            	sqlIInserts.set(sqlidx, "");
            }
            int recordIndex = 0;
            // Write the import script
            outputFile.write("/* Temporaray Verkaufsdatei Datei l\uFFFDschen */" + System.getProperty("line.separator"));
            // Each SQL statement in the script sits between a "Sql->[" line and a "]<-Sql" line.
            outputFile.write("Sql->[" +System.getProperty("line.separator"));
            outputFile.write("drop table TEMP_"+catalog+System.getProperty("line.separator"));
            outputFile.write("]<-Sql " +System.getProperty("line.separator"));
            outputFile.write(System.getProperty("line.separator"));
            outputFile.write("Sql->[");
            outputFile.write(System.getProperty("line.separator"));
            outputFile.write("create table TEMP_"+catalog+" ( "+System.getProperty("line.separator"));
            String csvFields = "";
            String ft = "";
            // bd is the field separator and matches the '|' delimiter passed to the import call.
            // ft wraps each field and is empty here.
            String bd = "|";
            for (int sqlidx = 0; sqlidx < sqlColumns.size(); sqlidx++)
            {
            	// Every column but the last ends with a comma, and the last one closes the
            	// parenthesis. For example, columns A and B give "A varchar (255) DEFAULT ' ',"
            	// and then "B varchar (255) DEFAULT ' ')".
            	if (sqlidx < sqlColumns.size() -1)
            	{
            		outputFile.write(sqlColumns.get(sqlidx).toString() +" varchar (255)  DEFAULT ' ',"+System.getProperty("line.separator") );
            	}
            	else
            	{
            		outputFile.write(sqlColumns.get(sqlidx).toString() +" varchar (255)  DEFAULT ' ')"+System.getProperty("line.separator") );
            	}
            	// csvFields becomes the column names joined by "|", for example "A|B".
            	if (csvFields.equals(""))
                	csvFields = ft + sqlColumns.get(sqlidx).toString().replace(bd,"/") + ft;
            	else
            		csvFields = csvFields + bd + ft + sqlColumns.get(sqlidx) + ft;
            			

            }
            outputFile.write("]<-Sql " +System.getProperty("line.separator"));
            outputFile.write(System.getProperty("line.separator"));
            outputFile.write("Sql->[" +System.getProperty("line.separator"));
            // Calls the SYSCS_UTIL import procedure to load the pipe-delimited <catalog>.csv from
            // the profile's data/app folder into TEMP_<catalog>, with the catalog name
            // upper-cased.
            outputFile.write("CALL SYSCS_UTIL.SYSCS_IMPORT_TABLE_LOBS_FROM_EXTFILE(null,'TEMP_"+ catalog.toUpperCase() +"','" +
            								System.getProperty("user.dir") +
            		                        System.getProperty("file.separator") + "profile" +
            		                        System.getProperty("file.separator") +
            		                        ProfileManager.getProfileName() +
            		                        System.getProperty("file.separator") + "data" +
            		                        System.getProperty("file.separator") + "app" + System.getProperty("file.separator")
            		                        + catalog + ".csv','|',null,null,0)" + System.getProperty("line.separator"));
            outputFile.write("]<-Sql " +System.getProperty("line.separator"));
            sqlInserts.add(csvFields);
            // Replays the parallel lists. Each record marker after the first joins the working row
            // with "|", adds it to sqlInserts and clears it. Each path entry stores its value in
            // the slot of the matching column.
            for (int idx = 0; idx < sqlTableCommands.size(); idx++)
            {
                if (sqlTableCommands.get(idx).toString().indexOf("[RECORD NUMBER]") > -1)
                    recordIndex++;
                if (sqlTableCommands.get(idx).toString().indexOf("[RECORD NUMBER]") > -1 && recordIndex > 1)
                {
                	String sqlInsert1 = "";
                	for (int sqlidx = 0; sqlidx < sqlIInserts.size(); sqlidx++)
                	{
                		if (sqlInsert1.equals(""))
                			sqlInsert1 = ft + sqlIInserts.get(sqlidx).toString().replace(bd,"/") + ft;
                		else
                			sqlInsert1 = sqlInsert1 + bd + ft + sqlIInserts.get(sqlidx) + ft;
                	}
                	sqlInserts.add(sqlInsert1);
                	for (int sqlidx = 0; sqlidx < sqlIInserts.size(); sqlidx++)
                	{
                		sqlIInserts.set(sqlidx, "");
                	}
                }
                // Populate the sql list with the extracted xml data
                for (int idx1 = 0; idx1 < sqlColumns.size(); idx1++)
                {
                	if (sqlColumns.get(idx1).toString().equals(sqlTableCommands.get(idx).toString()))
                	{
                		sqlIInserts.set(idx1, parsedData.get(idx));
                		break;
                	}
                }
            }
            in.close();
            br.close();
            importFile.close();
            outputFile.close();
        }
        catch (Exception e)
        {
            new org.selvevel.support.ErrorDialog(null, e, "GV313A1", 1);
        }
        finally
        {
            // Closes the reader, or the raw file stream if no reader was made, and then the script
            // writer. Errors while closing are ignored.
            try
            {
                if (br != null)
                    br.close();
                else if (importFile != null)
                    importFile.close();
            }
            catch (IOException e)
            {
            }
            try
            {
                if (outputFile != null)
                    outputFile.close();
            }
            catch (IOException e)
            {
            }
        }
        return sqlColumns;
    }

    /**
     * Sample run for TransactionList. Records start at each <Transaction> inside
     * <TransactionArray>, and the resulting column names are printed one per line.
     */
    public static void main(String[] args)
    {
        		String catalog= "TransactionList";
        		String rootNode = "<TransactionArray>";
        		String closeNode = "</TransactionArray>";
        		String breakNode = "<Transaction>";
                ArrayList sqlColumns = new ArrayList();
        		sqlColumns = ScriptExporter.buildImportScript(catalog, rootNode, closeNode, breakNode);
                for (int idx = 0; idx < sqlColumns.size(); idx++) {
                             System.out.println(sqlColumns.get(idx));
                }
    }

}
