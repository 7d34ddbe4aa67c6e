package org.selvevel.support;

import java.io.File;
import java.io.IOException;

/**
 * This class contains miscellaneous helper methods used for file handling.
 * 
 */
public class FileUtils {
	/**
	 * Delete all directory's files with a certain extension or with any extension.
	 * If the pattern is equal to "*.*" subdirectories will be deleted as well.
	 * 
	 */	
	public static void deleteFiles(File sDir, String pattern)	{
		try {
			System.out.println("Deleting directory: " +  sDir.getCanonicalPath());			
			File[] files = sDir.listFiles();
			if (files != null) {
				for (int i=0; i<files.length; i++) {
					if (files[i].isDirectory()) {
						// Recurse first, because File.delete fails on a directory that still has
						// entries. Matching files in subdirectories are removed for any pattern,
						// but the directories themselves only for "*.*".
						deleteFiles(files[i], pattern);
						if(pattern.equals("*.*")) {
							if(!files[i].delete()) {
								System.out.println("Deletion failed: " + files[i]);
							}
						}
					} else if(getFileExtension(files[i].toString()).equals(pattern) || pattern.equals("*.*")) {
						if(!files[i].delete()) {
							System.out.println("Deletion failed: " + files[i]);
						}
					}
				}			
			}
		} catch(IOException ex) {
			new ErrorDialog(null, ex, "FU36M1", 1);
		}		
	}
	
	/**
	 * Gets the extension of a file.
	 * 
	 */	
	private static String getFileExtension(String s) {
		String ext = "";
		if (s == null) {
			return "";
		}
		int i = s.lastIndexOf('.');
		if (i > -1) {
			if (i > 0 && i < s.length() - 1) {
				ext = s.substring(i + 1).toLowerCase();
			}
			return ext;
		} else {
			return "";
		}
	}
}
