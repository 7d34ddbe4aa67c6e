package org.selvevel.sales;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Holds script generators that write SQL scripts into each profile's script folder under the
 * working directory.
 */
public class ReservedWordsWriter {
	
	/**
	 * Read once when the class loads; all paths below are built with this separator.
	 */
	public static String fileSeparator = System.getProperty("file.separator");

	/**
	 * Working directory at class load; the profile folders are looked up beneath it.
	 */
	public static String userDir = System.getProperty("user.dir");

	
	
	
	
	
	
	
	/*
	 * Rewrites the FeedbackList.txt SQL script in every profile folder that already has one.
	 */
	private static void writeFeedbackScripts() {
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

}
