/*
 * Makes a named add-on file available on the class path, downloading it first when it is missing
 * from the addons folder under the working directory. The constructor builds the add-on path from
 * user.dir. If the file exists it is handed to ClassPathLoader; otherwise the user is asked
 * whether to download it. downloadAddOn reads the base download URL from
 * properties/system.properties and runs the download on its own thread while the caller waits.
 * Both routes report through the static addOnReady flag. The download thread checks the static
 * addOnPath set by the constructor, so the constructor must run before downloadAddOn.
 */
package org.selvevel.support;

import java.awt.Cursor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.selvevel.sales.ProfileManager;

public class AddOnLoader
{
  /**
   * Set true when the add-on file is present or was added, and false when a download fails. It is
   * static and is not reset when the user declines, so it keeps whatever the last loader or
   * download left in it.
   */
  public static boolean addOnReady;
	/**
	 * Full path of the add-on last passed to the constructor; the download thread tests this path,
	 * not its own local one, to decide whether the download succeeded.
	 */
	private static String addOnPath;
  
  public AddOnLoader (String addOnName)
  { 	
  	// For example, with user.dir /home/u and name x.jar on a Unix-like system this gives
  	// /home/u/addons/x.jar.
  	addOnPath = System.getProperty("user.dir")+System.getProperty("file.separator")+"addons"+System.getProperty("file.separator")+addOnName;
  	File fileAddOnPath = new File(addOnPath);
  	
  	if (!(new File(addOnPath).exists()))
  	{
	  	// Both message texts have their [FUNCTION] placeholder replaced with PDF before the
	  	// Yes/No/Cancel dialog is shown.
	  	int show = JOptionPane.showConfirmDialog
	    (null,Messages.getMessage("All4Bay.AnAddOnMustBeDownloaded").replace("[FUNCTION]","PDF"),Messages.getMessage("All4Bay.AddOns").replace("[FUNCTION]","PDF"),JOptionPane.YES_NO_CANCEL_OPTION);
	    	
	    // Only Yes starts a download; No, Cancel and closing the dialog all leave the constructor
	    // without touching addOnReady.
	    switch(show)
	    {
  		case JOptionPane.YES_OPTION:
        try
      	{
					// Creates the addons folder, and any missing parents, so the downloader has a
					// place to write the file.
					if (!(new File(fileAddOnPath.getParent()).exists()))(new File(fileAddOnPath.getParent())).mkdirs();	// Directory for AddOns
		    	// Blocks until the download thread ends or the user gives up, so addOnReady is
		    	// settled when this returns.
		    	downloadAddOn(addOnName);
		    	if ((addOnReady) && ("A".equals("B")))ClassPathLoader.addClassPath(fileAddOnPath);
      	}
      	catch(IOException e)
      	{
		    	e.printStackTrace();
		    }
        break;
        
      case JOptionPane.NO_OPTION:
        break;
        
      case JOptionPane.CANCEL_OPTION:
        return;
        
      default:
        break;
	    }    	
  	}
  	else
    {
    	try
    	{
    		// addOnReady is set only after the class path call succeeds, so an IOException leaves
    		// the flag unchanged.
    		ClassPathLoader.addClassPath(fileAddOnPath);
    		addOnReady = true;
    	}
    	catch(IOException e)
    	{
    		e.printStackTrace();
    	}
    }
  }
  
// ****************************************************************

  protected static void downloadAddOn(String _addOnFile)
  {
    String systemPropertiesFile = "system.properties";

	  String fileSeparator = System.getProperty("file.separator");
    // Resolves to <user.dir>/properties/, and system.properties is read from there.
    String sysPropertiesPath = System.getProperty("user.dir")+fileSeparator+"properties"+fileSeparator;
    
    Properties sysProps = new Properties();
    
  	// Load System Properties File -------------------------------------------
    try {
      FileInputStream sysPropsIn = new FileInputStream(sysPropertiesPath+systemPropertiesFile);
      try {
        sysProps.load(sysPropsIn);
      } finally {
        // Closing in finally releases the file even when load throws.
        sysPropsIn.close();
      }
    } catch (FileNotFoundException e) {
      // file does not exist
      new ErrorDialog(null,e,"CAO81M1",1);
      // A missing or unreadable properties file ends the method without starting a download and
      // leaves addOnReady unchanged.
      return;
    } catch (IOException e) {
      // file cannot be read
      new ErrorDialog(null,e,"CAO84M1",1);
      return;
    }
  	// ---------------------------------------------------------------------
    
    FileDownloader fileDownloader = new FileDownloader();

    // No separator is inserted, so the UrlDownloadLink value must end with one before "addons/"
    // and the file name are appended.
    final String downloadUrl = sysProps.getProperty("UrlDownloadLink")+"addons/"+_addOnFile;
    // When called from the constructor, this is the same path that was stored in addOnPath.
    final String addOnFileString = System.getProperty("user.dir")+System.getProperty("file.separator")+"addons"+System.getProperty("file.separator")+_addOnFile;
    final File addOnFile = new File(addOnFileString);
    
    class DownloadAddOnFile extends Thread
    {
      public void run()
      {
          try
          {
		        String exitCode="";
		        ArrayList info = new ArrayList();
					  info.add("1");
					  info.add(Messages.getMessage("Start.FileDownloading"));      
		        
		      	fileDownloader.download(downloadUrl,addOnFile,Messages.getMessage("All4Bay.AddOns"),info);
		      	
		      	// Success is judged only by whether the file at addOnPath exists after download
		      	// returns.
		      	if (new File(addOnPath).exists())addOnReady = true;
		      	else addOnReady = false;
          }
          catch(IOException ex)
          {
      	      // A failed download marks the add-on as not ready and shows an error dialog from
      	      // this worker thread.
      	      addOnReady = false;
	            new ErrorDialog(null,ex,"CAO112M1",1);
          }
      }
    }
		
		Thread runIt = new DownloadAddOnFile();
		runIt.start();

		// 10 * 60 * 1000 = 600000 ms, after which the user is asked whether to stop waiting.
		int maxWaitTime = 10 * 60 * 1000; // 10 min
		long begin = System.currentTimeMillis();
		boolean waitCursorSet = false;
		
		// Each round waits at most 6 * 10 * 1000 = 60000 ms in join, so "Still waiting" is printed
		// about once a minute until the thread ends.
		while (runIt.isAlive())
		{
			try
			{
				if (runIt.isAlive())
				{
					System.out.println(System.currentTimeMillis() + " " + "AddOnThread" + " -> Still waiting...");
					runIt.join(6 * 10 * 1000);
				}
				else	// runIt.isAlive() == false
				{
					// Reached only if the thread ends between the loop test and this test.
					System.out.println(System.currentTimeMillis() + " " + "AddOnThread" + "-> End!");
				}
			}
			catch(java.lang.InterruptedException ex)
			{}

			// Yes interrupts the thread, but the loop keeps going while it is alive, so whether
			// waiting stops depends on how the downloader handles the interrupt. No or closing the
			// dialog sets the wait cursor and restarts the ten-minute clock.
			if (((System.currentTimeMillis() - begin) > maxWaitTime) && (runIt.isAlive()))
			{
				// Abbruch oder warten
				System.out.println(System.currentTimeMillis() + " " + "Thread" + " -> Tired of waiting?");
				
				Cursor curWait = new Cursor(Cursor.WAIT_CURSOR);
		  	int show = JOptionPane.showConfirmDialog(null,Messages.getMessage("SoldItems.ServerDoesNotAnswer"),Messages.getMessage("Start.FileDownloading"),JOptionPane.YES_NO_OPTION);
		    switch(show)
			    {
		    	case JOptionPane.YES_OPTION:
		    		runIt.interrupt();
		    		break;
		    		
		      case JOptionPane.NO_OPTION:
			    ProfileManager.mainFrame.setCursor(curWait);
			    waitCursorSet = true;
			    begin = System.currentTimeMillis();
		        break; 		            
			    default:
			    ProfileManager.mainFrame.setCursor(curWait);
			    waitCursorSet = true;
			    begin = System.currentTimeMillis();
			    break;
			    }
			}
		}
		// The default cursor is restored only if a wait cursor was set.
		if (waitCursorSet) ProfileManager.mainFrame.setCursor(Cursor.getDefaultCursor());
  }

} // end of class
