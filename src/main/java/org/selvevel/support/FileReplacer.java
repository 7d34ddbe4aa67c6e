package org.selvevel.support;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * File content replacer  with mime type support
 *
 */
//////////////////////////////////////////////////////////////////////////////
// Class
public class FileReplacer {

	// //////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	public FileReplacer() {
		super();
	}	

	///////////////////////////////////////////////////////////////////////////
	// Detect content type

	public static String getContentType(File file) {

		// Stays null when the platform file name map does not know the extension or the path
		// cannot be resolved.
		String contentTypeS=null;

		try {
			//Get file's content-type
			URL url = new File(file.getCanonicalPath()).toURL();
			contentTypeS = URLConnection.getFileNameMap().getContentTypeFor(url.toString());
		}
		catch (MalformedURLException ex) {
			new ErrorDialog(null, ex, "IF142M1", 1);
		} catch (IOException e) {
			new ErrorDialog(null, e, "IF146M1", 1);
		}
		
		return contentTypeS;
	}


	///////////////////////////////////////////////////////////////////////////
	// static method

	/** 
	 * Test file for string and replace
	 * @param find
	 * @param replace
	 * @param readpath
	 * @param writepath
	 * @return true if the string was found and the result written
	 */


	public static boolean replaceInFile(String find, 
										String replace,
										String readpath,
										String writepath) {
		
		System.out.println("working files: "+readpath+" -> "+writepath);
        
		int lineNo = 0;
		boolean contains = false;

		String line = "";
		String newLines = null;
		
		// Read lines from input file
		File file = new File(readpath);
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			while ((line = reader.readLine()) != null) {
				lineNo++;				
				
				// An empty find matches every line, and replace then inserts the replacement
				// between every character.
				if ( line.contains(find) ) {
					contains = true;
				}	                

                if (newLines == null) {
                	// Every line, including the last, gets the platform separator. The output
                	// therefore always ends with one, and the input's own line endings are not
                	// kept.
                	newLines=line.replace(find,replace)+System.getProperty("line.separator");
                } else {
                	newLines+=line.replace(find,replace)+System.getProperty("line.separator");
                }
                
			}

			reader.close();

			// Nothing is written without a match. The whole input is read and closed first, so
			// readpath and writepath may name the same file.
			if (contains) {
				// Write lines
				FileWriter fw = new FileWriter(writepath);
				try {
					fw.write(newLines);
				} finally {
					fw.close();
				}
			}
		
		}catch (IOException e) {
            // After an error the method returns false, so true guarantees the file was written.
            contains = false;
            e.printStackTrace();
    	} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignored) {
				}
			}
		}

		// Result found ?
		return contains;
	}
	

	/** 
	 * Test file for string and replace
	 * @param args
	 */

	public static void main(String args[]) throws Exception {
		
		// Working test
		FileReplacer.replaceInFile("Stimmt das?","Ja das stimmt!","C:/temp/test.txt","C:/temp/test.txt");	

	}

}
