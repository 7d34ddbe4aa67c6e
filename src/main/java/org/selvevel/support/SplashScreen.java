/*
 * Builds a start panel. loadSplashMessages reads a version from a properties file and fills a
 * message array, and buildSplashPanel places each non-null message as a wrapped text row over a
 * background image loaded through IconLoader. createSplashPanel ties the two together, and main
 * shows the result in a packed frame.
 */
package org.selvevel.support;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.text.SimpleAttributeSet;

import org.selvevel.sales.WrappedTextArea;

/**
 * Displays the title and a couple of other bits of information
*/

public class SplashScreen {
	   private JButton button;
	   private SimpleAttributeSet attributes = new SimpleAttributeSet();
	   JFrame frame;

	   // parameters	
	   String title;
	   String[] messages;
	   String[] alignments;
	   String imageFile;
	   int width;
	   int height;
	   
	   
	   public SplashScreen() {
		    	
		   frame = frame;
		   title = title;
		   messages = messages;
		   alignments = alignments;
		   imageFile = imageFile;
		   width = width;
		   height = height;
	   }
	   

	   /**
	    * Builds a panel that shows the non-null messages over the start image.
	    * The remaining parameters are not used.
	    *
	    * @param messages String array of messages to display.
	    */
	   public JPanel buildSplashPanel(final JFrame frame, final String title, 
			                          final String[] messages,
	      final String[] alignments, final String imageFile,
	      final int width, final int height) {
	      JPanel panel = null;
	   
	      // The image is loaded via IconLoader.loadIcon, so the class-path folders are searched
	      // before a plain file path.
	      panel = new ImagePanel(IconLoader.loadIcon("All4Bay_Programmstart.png"));
	      panel.setLayout(new BorderLayout());
	      
	      GridBagLayout gbag = new GridBagLayout();
	      GridBagConstraints gbc = new GridBagConstraints();
	      panel.setLayout(gbag);
	      
	      GridBagConstraints constraints = new GridBagConstraints();
	      // Only this last layout stays in effect; each setLayout call replaces the one before.
	      panel.setLayout(new GridBagLayout());
	      
	      // The 140-pixel top inset keeps the text rows below the upper part of the image, with 20
	      // pixels left and right and 15 at the bottom.
	      panel.setBorder(new CompoundBorder(
	         BorderFactory.createRaisedBevelBorder(), 
	         new EmptyBorder(140, 20, 15, 20)));
	      
	      constraints.fill = GridBagConstraints.BOTH;
		  int count = 0;
	      // Add message lines to panel
	      WrappedTextArea textArea = null;
	      textArea = new WrappedTextArea("");
	      // messages must not be null. Null entries are skipped without using a row, because
	      // count, not i, supplies gridy, so entries 1 to 4 from loadSplashMessages land in rows 0
	      // to 3.
	      for (int i = 0; i < messages.length; i++) {
	      if (messages[i] != null) {
	          textArea = new WrappedTextArea(messages[i]);
		      // Write line of text
		      textArea.setText(messages[i]);
		      // Each row is indented 183 pixels inside the border and gets equal weight, so the
		      // rows share the spare height evenly.
		      constraints.insets = new Insets(0, 183, 0, 0);
		      constraints.weighty = 1.0;	
	          constraints.gridy = count++;
	          constraints.gridx = 0;
 		      constraints.weightx = 1.0;
	          constraints.gridwidth = 1;
	          panel.add(textArea, constraints);
	       }
	      }
	      
	      return panel;
	   }


	   	public static void main(String[] args) {
		    	
	    	SplashScreen sc = new SplashScreen();  
	    	JFrame f = new JFrame();
	    	f.add(sc.createSplashPanel());
	    	f.pack();
	    	f.setVisible(true);
		   	   
	   }



	   
		/**    
		 * Returns the splash panel built from the messages of loadSplashMessages.
		 * 
		 * @return JPanel Splash Panel
		 */
		 public JPanel createSplashPanel() {
		    	
		    	// Stores the messages in this instance. loadSplashMessages also sets alignments,
		    	// which is passed along below.
		    	messages = loadSplashMessages();
		    	
		    	return new SplashScreen().buildSplashPanel(new JFrame(), "Hello", messages, alignments,
		    	         "All4Bay.gif", 100, 100);
		    }
		    
		/**    
		 * Returns the array of string to place on splashscreen
		 * This array holds the title, version, copyright and trademark lines.
		 * 
		 * @return String[]
		 */
		 public String[] loadSplashMessages() {
		    	
		    	String fileSeparator = System.getProperty("file.separator");
		    	String propertiesPath = 
		    		System.getProperty("user.dir") + fileSeparator + "properties" + fileSeparator;

		    	int count = 0;
		    	Properties p = new Properties();
		    	// try-with-resources closes the stream. If the file is missing or unreadable, an
		    	// error dialog is shown and p stays empty, so version is null and the version line
		    	// ends in the text null.
		    	try (FileInputStream in = new FileInputStream(propertiesPath + "update.properties")) {
		    		p.load(in);
		    	}
		    	catch(FileNotFoundException ex) 
		    	{
		    		new ErrorDialog(null, ex, "AB4152A1", 1);
		    	}
		    	catch (IOException ex) 
		    	{
		    		new ErrorDialog(null, ex, "AB4154A1", 1);
		    	}
		    	
		    	String version = p.getProperty("Version");
		    	String versionDate = p.getProperty("VersionDate");
		    	
		    	// There are nine slots, but only indices 1 to 4 are filled, because count is
		    	// incremented before each write. Slot 0 and slots 5 to 8 stay null and are skipped
		    	// by buildSplashPanel.
		    	String[] messages = new String[9];
		    	alignments = new String[9];
		    	
		    	count++;
		    	messages[count] = "After Sales Manager";
		    	alignments[count] = "JLabel.EAST";
		    	count++;
		    	messages[count] = Messages.getMessage("Start.Version") + " " + version;
		    	alignments[count] = "JLabel.EAST";
		    	count++;
		    	messages[count] = "2008-2011 Copyright (c) by Example Corp. All rights reserved.";
		    	alignments[count] = "JLabel.EAST";
		    	count++;
		    	messages[count] = Messages.getMessage("Start.JavaTrademark");
		    	alignments[count] = "JLabel.EAST";
		    	
		    	return messages;
		    }

		}
