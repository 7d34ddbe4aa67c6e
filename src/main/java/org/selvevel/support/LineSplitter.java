/*
 * Splits a text into lines by writing it to a temporary file and reading it back with
 * BufferedReader.readLine. LF, CR and CR LF each end a line, and a final terminator adds no empty
 * element, so a, CR LF, b, LF gives the list a, b.
 */
package org.selvevel.support;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LineSplitter 
{
	public static ArrayList splitLines(String sourceText)
	{
		ArrayList destinationArray = new ArrayList();
		File tempFile = null;
		
		try {
			tempFile = File.createTempFile("pattern", ".suffix");
			// The temporary file is deleted after reading, or at the latest when the JVM exits.
			tempFile.deleteOnExit();
			BufferedWriter out = new BufferedWriter(new FileWriter(tempFile));
			
			// A null text leaves the file empty, so the result is an empty list.
			if (sourceText != null) {
				out.write(sourceText);
			}
			out.close();
		}
		catch (IOException ex) 
		{
			new ErrorDialog(null, ex, "CLFS38A1", 1);
		}
		// The read is attempted even if writing failed; any error is reported the same way, and
		// the list is returned empty or partly filled.
		try 
		{
			FileInputStream fstream = new FileInputStream(tempFile);
			DataInputStream in = new DataInputStream(fstream);
			
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			
			//Read File Line By Line
			while ((strLine = br.readLine()) != null)   
			{
				destinationArray.add(strLine);
			}
			//Close the input stream
			in.close();
		}
		catch (Exception ex) 
		{
			new ErrorDialog(null, ex, "CLFS58A1", 1);
		}
	
		if (tempFile != null) {
			tempFile.delete();
		}
		return (destinationArray);
	}
	

}
