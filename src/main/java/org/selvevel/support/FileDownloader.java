package org.selvevel.support;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Downloads a file from a URL into a local file and optionally shows the
 * progress in a ProgressWindow.
 */
public class FileDownloader 
{
    public static JProgressBar progressBar;
    
    public static int contentLength;
    public static int progressPercent;
    
    static ProgressWindow progressMonitor;
    
    /**
     * Download file.
     *
     * @param address Url of the file in the internet
     * @param file Local file
     * @param message Text that is displayed by the progressMonitor
     * @param optionList list of options passed to the progress monitor
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static void download(String address, File file, String message, ArrayList optionList) throws IOException 
    {
    	 URL url = new URL(address);
    	 progressMonitor = null;
    	 try 
		 {

		        // Open connection to URL.
		        URLConnection conn = url.openConnection();

		        // Set connection parameters.
		        conn.setRequestProperty ("Content-Type", "text/xml");

		        // Get content length.
		        contentLength = conn.getContentLength();

		        // Check is valid content length.
		        if(contentLength < 0)
		        {
		            System.out.println("Could not determine file size.");
		        } 
		        else 
		        {
		            System.out.println(url + System.getProperty("line.separator") + "Size: " + contentLength);
		        }
		      	conn.getInputStream().close();

		      	
		      	if (optionList != null) 
		      	{
		      		progressMonitor = new ProgressWindow( message, optionList, null, false); 
			 	}
		 }
    	 catch(Exception e) 
    	 { 
    		 e.printStackTrace(); 
     		 new ErrorDialog(null, e, "DF40A1", 1);
    	 }
		      	
        InputStream in = null;
        OutputStream out = null;

        try {
            // Open input and output streams.
            in = url.openStream();
            out = new BufferedOutputStream(new FileOutputStream(file));

            // Copy resource to file, using buffer.
            copyStream(in, out, message, optionList);
            if (progressMonitor != null) progressMonitor.finish();
        } finally {
            // Clean up.
            try {
                if (in != null)
                    in.close();
            } finally {
                if (out != null) {
                    try {
                        out.flush();
                    } finally {
                        out.close();
                    }
                }
            }
        }
    }

    /**
     * Copy stream, using a buffer to
     * make the transfer quicker.
     */
	private static void copyStream(InputStream in, OutputStream out, String message, ArrayList optionList) throws IOException {

        int bytesWritten = 0;
        int byteCount;
        int buffersize= 1024;

        byte[] bytes = new byte[buffersize];
        while((byteCount = in.read(bytes, 0, buffersize)) != -1) 
        {
            out.write(bytes, 0, byteCount);
            bytesWritten += byteCount;
            if (contentLength > 0)
                progressPercent = (int) ((long) bytesWritten * 100 / contentLength);

            // Display progress 
            if (progressMonitor != null)
            {
            	SwingUtilities.invokeLater(new Runnable() 
					{
        			    public void run() { 
        					// Update the totalProgress-bar
        					ArrayList uComponentList = new ArrayList();
                			progressMonitor.updateTotalProgress( 0, progressPercent, message, uComponentList); 	
        			    }
        			}
            	);
			}
        }
    }

    public static void main(String[] args) 
    {
    	try 
    	{
    		String empty = "";
    		ArrayList<Object> fileDstLocalOption = new ArrayList<Object>();
    		fileDstLocalOption.add("1");	// Just to have something in the list
    		fileDstLocalOption.add(Messages.getMessage("Start.FileDownloading"));
    		download( "http://downloads.example/download/test/app.jar", new File("./temp/test.jar"), "Download", fileDstLocalOption );
		} 
    	catch (IOException e) 
    	{
    		new ErrorDialog(null, e, "DF88A1", 1);
		}
    }
}
