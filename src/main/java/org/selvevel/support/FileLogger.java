package org.selvevel.support;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends a line to a file and echoes it to the console.
 */
public class FileLogger
{
	private String fileName;
	
	private String line;

	/**
	 * Constructor
	 */
	public FileLogger(String fileName, String line)
	{		
		this.fileName = fileName;
		this.line     = line;
		// Constructing a logger writes the line at once. Calling append again writes the same line
		// a second time.
		this.append();
	}
	
	/**
	 * Appending to a file.
	 */
	public void append()
	{
		BufferedWriter writer = null;
		
		try
		{			
			// The console echo comes first, so the line is printed even when the file cannot be
			// opened.
			System.out.println(this.line);
			
			writer = new BufferedWriter(new FileWriter(fileName, true));
			
			writer.write(this.line);
			writer.newLine();			
			writer.flush();
		
		} catch (IOException e)
		{
			@SuppressWarnings("unused")
      ErrorDialog errorReporter = new ErrorDialog(null, e, "AFW29A1", 1);
		} finally
		{
			if(writer != null)
			{
				try
        {
	        writer.close();
        } catch (IOException e)
        {
        	//there is just no more reporting possible at this point
        }
			}
		}
	}	
	
	public static void demo(String[] args)
	{
		new FileLogger("./test.txt", "Teststring");
	}
}
