package org.selvevel.sales;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import org.selvevel.support.FileLogger;
import org.selvevel.support.FileReplacer;

// Holds the static path settings and the routine that writes the feedback SQL scripts
// for each profile folder.
public class ReservedWordsWriter {

	/**
	 * Both values are read once when the class loads, and both are public and can be reassigned.
	 */
	public static String fileSeparator = System.getProperty("file.separator"); 
	public static String userDir       = System.getProperty("user.dir"); 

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

}
