/*
 * Fills a text template from a properties file: each %key% on a line is replaced by that key's
 * value, and the result is written to the output file line by line.
 */
package org.selvevel.scriptexec;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Properties;

import org.selvevel.support.ErrorDialog;

public class TemplateFiller {
	public static void main(String[] args) {
		TemplateFiller templateFiller = new TemplateFiller();
		templateFiller.fillTemplate(args);
	}

  /**
   * Replaces every %key% in the template files[1] by the value from the properties file files[0]
   * and writes the result to files[2].
   */
  public final String fillTemplate(final String[] files) {
    Properties properties = new Properties();
    try {
    	// An empty array makes this index throw out of the method. A missing files[1] or files[2]
    	// is reached inside the catch below and ends in a dialog. A missing properties file leaves
    	// no keys, so the template is copied unchanged.
    	FileInputStream fisP = new FileInputStream(files[0]);
    	try {
    	  properties.load(fisP);
    	} finally {
    	  fisP.close();
    	}
    } catch(FileNotFoundException e){
      new ErrorDialog(null, e, "SG36A1", 1);
    } catch(IOException e){
      new ErrorDialog(null, e, "SG38A1", 1);
    }
    Object keys[] = properties.keySet().toArray();
    // Keys are applied in sorted order, and a replaced value can hold a later key: with a=%b% and
    // b=x, the line %a% becomes %b% and then x.
    Arrays.sort(keys);
    StringBuffer buff = new StringBuffer();
    FileInputStream fisF;
    BufferedReader buffRead = null;
    BufferedWriter buffWrite = null;
    try {
      fisF = new FileInputStream(files[1]);
      buffRead = new BufferedReader(new InputStreamReader(fisF));
      buffWrite = new BufferedWriter(new FileWriter(files[2]));
      String line;
      while((line = buffRead.readLine()) != null){
        if(line.indexOf("%") >= 0){
          for(int i = 0; i < keys.length; i++){
            Object key = keys[i];
            String val = properties.getProperty(key.toString());
            if(line.indexOf("%"+key.toString()+"%") >= 0){
            	// String.replace matches plain text, so keys and values need no regular-expression
            	// escaping.
            	line = line.replace("%"+key.toString()+"%", val);
            }
          }
        }
        buffWrite.write(line);
        buffWrite.newLine();
      }
      buffRead.close();
      buffWrite.close();
      buffWrite.close();
      // The result is 1 on both paths; a failure shows only in the dialog.
      return "1";

    } catch(Exception e){
      new ErrorDialog(null, e, "SG74A1", 1);
    } finally {
      if(buffRead != null){
        try { buffRead.close(); } catch(IOException e){ }
      }
      if(buffWrite != null){
        try { buffWrite.close(); } catch(IOException e){ }
      }
    }
    return "1";
  }

}
