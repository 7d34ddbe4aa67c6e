/*
 * Rewrites line-based text files in place. Each line of the source is streamed into a sibling file
 * ending in .tmp, then the source is deleted and the temporary file is renamed onto its name.
 * deleteListedFiles treats each line as the path of a file to delete, while removeMatchingLines
 * and removeContainingLines drop the lines that equal or contain a given text. All three share
 * that copy, delete and rename order and the closeStreams cleanup in finally, and report I/O
 * exceptions through ErrorDialog instead of throwing them.
 */
package org.selvevel.support;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * This class removes lines from a line structured file. 
 */
public class LineFileCleaner {

	/**
	 * Deletes all files whose names are listed in the given file, one name per line.
	 * Each non-empty entry is replaced by an empty line afterwards.
	 */
	public void deleteListedFiles(String fileName) 
	{
		File file;
		File temp;
		String line;
		BufferedReader br = null;
		PrintWriter pw = null;
		FileReader fw = null;
		 
		try 
		{
			file = new File(fileName);
			if (!file.isFile()) 
			{
				return;
			}
			temp = new File(file + ".tmp");
			br = new BufferedReader(new FileReader(fileName));
			pw = new PrintWriter(new FileWriter(temp));
			
			while ((line = br.readLine()) != null) 
			{
				// Only truly empty lines are skipped, and they produce no output line. A file
				// holding a.txt, an empty line and b.txt is rewritten as two empty lines, and a
				// second run leaves it empty.
				if (line.equals("")) 
				{
					continue;
				}
				// Each line contains the name of a file that has to be deleted.
				// Remove surrounding whitespace.
				line = line.trim();
				File fileToDelete;
				fileToDelete = new File(line);
				// Delete only if file exists.
				if (fileToDelete.exists()) 
				{
					fileToDelete.delete();
				} 
				// Keep an empty line in place of the processed entry.
				pw.println("");
				pw.flush();
			}
			// Both streams are closed before the delete and rename below, since open handles can
			// make either step fail on some platforms such as Windows.
			pw.close();
			br.close();
			// Delete the original file.
			if (!file.delete()) 
			{
				System.out.println("Could not delete file");
				return;
			}
			if (!temp.renameTo(file)) 
			{
				System.out.println("Could not rename file");
			}
		} 
		catch (FileNotFoundException ex) 
		{
			new ErrorDialog(null, ex, "DFAL64A1", 1);
		} 
		catch (IOException ex) 
		{
			new ErrorDialog(null, ex, "DFAL67A1", 1);
		}
		finally
		{
			closeStreams(br, pw);
		}
	} 

	/**
	 * Copies every line except those whose trimmed text equals the trimmed delete text. lineNumber
	 * is a 0-based index that limits removal to that one line, and -1 removes every match. For
	 * example, lines x, y, x with delete x and lineNumber 2 keep x and y. Returns false only when
	 * the path is not a file or the original cannot be deleted; a failed rename or a caught
	 * exception still yields true.
	 */
	public static boolean removeMatchingLines(String fileName, String delete, int lineNumber) 
	{
		File file;
		File temp;
		String line;
		BufferedReader br = null;
		PrintWriter pw = null;
		FileReader fw = null;
		int currentLine = 0;
		 
		try 
		{
			file = new File(fileName);
			if (!file.isFile())
			{
				System.out.println("Parameter is not an existing file");
				return (false);
			}
			temp = new File(file.getAbsolutePath() + ".tmp");
			br = new BufferedReader(new FileReader(fileName));
			pw = new PrintWriter(new FileWriter(temp));
			
			while ((line = br.readLine()) != null) 
			{
				if (!line.trim().equals(delete.trim()) || (lineNumber != currentLine && lineNumber != -1))
				{
					pw.println(line);
					pw.flush();
				}
				currentLine++;
			}
			pw.close();
			br.close();
			// Delete the original file.
			if (!file.delete()) 
			{
				System.out.println("Could not delete file");
				return (false);
			}
			if (!temp.renameTo(file)) 
			{
				System.out.println("Could not rename file");
				return (true);
			}
			else
			{
				return (true);
			}
		} 
		catch (FileNotFoundException ex) 
		{
			new ErrorDialog(null, ex, "DFAL121A1", 1);
		} 
		catch (IOException ex) 
		{
			new ErrorDialog(null, ex, "DFAL124A1", 1);
		}
		finally
		{
			closeStreams(br, pw);
		}
		return (true);
	} 

	/**
	 * Works like removeMatchingLines, but the test is a case-insensitive substring check after
	 * trimming, so an empty delete text matches every line.
	 */
	public static boolean removeContainingLines(String fileName, String delete, int lineNumber) 
	{
		File file;
		File temp;
		String line;
		BufferedReader br = null;
		PrintWriter pw = null;
		FileReader fw = null;
		int currentLine = 0;
		 
		try 
		{
			file = new File(fileName);
			if (!file.isFile())
			{
				System.out.println("Parameter is not an existing file");
				return (false);
			}
			temp = new File(file.getAbsolutePath() + ".tmp");
			br = new BufferedReader(new FileReader(fileName));
			pw = new PrintWriter(new FileWriter(temp));
			
			while ((line = br.readLine()) != null) 
			{
				if (!line.trim().toUpperCase().contains(delete.trim().toUpperCase()) || (lineNumber != currentLine && lineNumber != -1))
				{
					pw.println(line);
					pw.flush();
				}
				currentLine++;
			}
			pw.close();
			br.close();
			// Delete the original file.
			if (!file.delete()) 
			{
				System.out.println("Could not delete file");
				return (false);
			}
			if (!temp.renameTo(file)) 
			{
				System.out.println("Could not rename file");
				return (true);
			}
			else
			{
				return (true);
			}
		} 
		catch (FileNotFoundException ex) 
		{
			new ErrorDialog(null, ex, "DFAL121A1", 1);
		} 
		catch (IOException ex) 
		{
			new ErrorDialog(null, ex, "DFAL124A1", 1);
		}
		finally
		{
			closeStreams(br, pw);
		}
		return (true);
	} 

	/**
	 * Called from finally so the streams are released even after an exception. Closing an already
	 * closed reader or writer is harmless, which lets this follow the explicit closes in the try
	 * block.
	 */
	private static void closeStreams(BufferedReader br, PrintWriter pw)
	{
		if (pw != null)
		{
			pw.close();
		}
		if (br != null)
		{
			try
			{
				br.close();
			}
			catch (IOException ex)
			{
				// Nothing more can be done here.
			}
		}
	}

	/**
	 * Runs deleteListedFiles on temp.txt in the working directory.
	 */
	public static void main (String args[])
	{
		LineFileCleaner lfc = new LineFileCleaner();
		String tempFilename = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp.txt";
		
		lfc.deleteListedFiles(tempFilename);
	}
}
