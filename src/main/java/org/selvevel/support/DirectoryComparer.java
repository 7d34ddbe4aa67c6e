package org.selvevel.support;

import java.io.File;
import java.io.IOException;

/**
 * Compare all files respecting all subdirectories by extension.
 * Directories expected to have the same structure!
 *
 * Usage e.g. see main
 */
public class DirectoryComparer
{
    private static   boolean identical;

		/**
		 * Compare directoryes. And return identical (successfully)
		 * 
		 * @param dir1	First directory to compare 
		 * @param dir2	Second directory to compare 
		 * @return identical
		 */
  public boolean compareDirectories( String dir1, String dir2)
  {
	  identical = true;
	System.out.println("Checking directory Source: "+ dir1);
    System.out.println("Checking directory Target: "+ dir2);
	identical = compareDirectoryTrees(dir1, dir2, "*.*");
	System.out.println("Both directories identical?: " + identical);
	return identical;
  }

  /**
   * Compare all files respecting all subdirectories.
   *
   * @param sourceDir  source directory
   * @param targetDir  target directory (compare with the same delta!)
   * @param extension  valid extension or *.* for all files
   *
   * @return identical
   *
   */
  public static boolean compareDirectoryTrees (String sourceDir, String targetDir, String extension)
  {
    File sourceFile = new File(sourceDir);
    File[] filesList = sourceFile.listFiles();

    if(filesList != null)
    {
      for(int i = 0; i < filesList.length; i++)
      {
        if(filesList[i].isDirectory())
        {
        	String targetFilename = null;
        	try 
        	{
				targetFilename = filesList[i].getCanonicalPath().replace(
						new File(sourceDir).getCanonicalPath(),
						new File(targetDir).getCanonicalPath()
				);
			} catch (IOException e) 
			{
				e.printStackTrace();
				identical=false;
				continue;
			}

        	
        	
        	if (!new File(targetFilename).exists())
        	{
        		System.out.println("Not exists: " + targetFilename);
        		identical=false;
			}
			else
			{
				System.out.println("Exists: " + targetFilename);
			}
          
          // recursion of the function itself
          try {
			compareDirectoryTrees(filesList[i].getCanonicalPath(), targetFilename, extension);
		} catch (IOException e) {
			e.printStackTrace();
			identical=false;
		}
        }
        else if(extension.equals("*.*") || extension.equals(getFileExtension(filesList[i].toString())))
        {
        	String targetFilename = null;
        	try 
        	{
				targetFilename = filesList[i].getCanonicalPath().replace(
						new File(sourceDir).getCanonicalPath(),
						new File(targetDir).getCanonicalPath()
				);
			} catch (IOException e) 
			{
				e.printStackTrace();
				identical=false;
				continue;
			}

        	if (!new File(targetFilename).exists())
        	{
        		System.out.println("Not exists: " + targetFilename);
        		identical=false;
        	}
			else
			{
				System.out.println("Exists: " + targetFilename);
			}
          
        }

      }
    }
    return(identical);
  }

  /**
   * fileExtension
   *
   * @param filename = filepath + filename
   *
   * @return extension of filename
   */
  private static String getFileExtension(String filename)
  {
    String extension = null;

    if (filename == null)
    {
      return("");
    }

    int point = filename.lastIndexOf('.');
    if (point > -1)
    {
      if ((point > 0) && (point < filename.length() - 1))
      {
        extension = filename.substring(point + 1).toLowerCase();
      }
    }
    else
    {
      return("");
    }

    return(extension);
  }
  
  public static void main(String[] args)
	{
		new DirectoryComparer(). compareDirectories( 
				"E:/Eigene Dateien/Java/eclipse/workspace/All4Bay/profile/_default", 
				"E:/Eigene Dateien/Java/eclipse/workspace/All4Bay/profile/sampleuser"
		);
		
	}

}
