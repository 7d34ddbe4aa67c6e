/*
 * Shows a Swing window with a status label over a progress bar running from 0 to 100, and advances
 * the bar from a background thread. createWindow resets the counter, lays out and shows the frame,
 * then starts a ticker. Once per second the ticker calls refreshDisplay and then increments
 * progress. refreshDisplay copies the shared fields progress and currentTask into the bar and
 * label and logs a timestamped line. main opens two independent windows.
 */
package org.selvevel.support;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Swing progress bar that counts up once per second
 */

public class MultiProgressBar {

	/**
	 * Each instance has its own window, counter and ticker, so refreshDisplay updates the window
	 * that createWindow opened on it.
	 */
	public JFrame frame;
	public JPanel contentPanel;
	public JPanel progressPanel;
    public JProgressBar progressBar;
    public JLabel statusLabel;
    /**
     * Written by the ticker thread and read by refreshDisplay; stays within the bar's 0 to 100
     * bounds.
     */
    public int progress = 0;
    /**
     * Displayed as " task ..."; this class only ever resets it to empty.
     */
    public String currentTask = "";  
    
    /**
     * Opens the progress window and starts the counting thread
     */
    public void createWindow() {

		progress = 0;
		currentTask = "";
    	  
        frame = new JFrame();
		frame.setTitle("Multiprogress");
  
        progressPanel = new JPanel(new BorderLayout());
        
        statusLabel = new JLabel("");
        Font font = statusLabel.getFont();
        // Same face and style as the label's default font, one point smaller.
        Font smallFont = new Font(font.getFontName(), font.getStyle(),font.getSize()-1 );
        statusLabel.setFont(smallFont);        
        
        progressBar = new JProgressBar(0,100);
        progressBar.setBorderPainted(false);

        progressPanel.add(statusLabel, BorderLayout.NORTH);
        progressPanel.add(progressBar, BorderLayout.SOUTH);
        progressPanel.setBackground(Color.WHITE);        
        
        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.setBorder(BorderFactory.createEtchedBorder());
        
        GridBagConstraints c = new GridBagConstraints();
        // This GridBagLayout and the compound border below replace the BorderLayout and etched
        // border set just above, so only these take effect; the top inset of 140 pushes the
        // progress panel toward the bottom.
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setBorder(new CompoundBorder(
        		BorderFactory.createRaisedBevelBorder(),
        		new EmptyBorder(140,20,15,20) ));                  
        
        c.fill = GridBagConstraints.BOTH;
        int row = 0;
        c.insets = new Insets(0,0,0,0);
        c.weighty = 0;
        c.gridy = row++;
        c.gridx = 0;
        c.weightx = 1;
        c.gridwidth=1;

        contentPanel.add(progressPanel, c);
        
    	frame.add(contentPanel);
        frame.pack();
        frame.setVisible(true);
        // Runs after pack, so the frame's final size is known when it is centered on screen.
        frame.setLocationRelativeTo(null);        
        
    	
     	progress = 0;
    	currentTask = "";
    	class ProgressTicker extends Thread {

   			@Override
   			public void run() {
   				// refreshDisplay runs before the increment, so the bar shows 0 on the first tick
   				// and 99 on the last; the loop ends after about 100 seconds without ever
   				// displaying 100.
   				while (progress < 100) {
   					try {
   						ProgressTicker.sleep(1000);
	    				// Called from the ticker thread, not from the Swing event thread.
	    				refreshDisplay();	
   						progress++;
   					}
   					catch (InterruptedException ignore) {} 
  				} 
   			}
		}
    	new ProgressTicker().start();
    }
    	
	public void refreshDisplay() {

		progressBar.setValue(progress);
		statusLabel.setText(" "+currentTask+" ...");
		System.out.println("multiProgressBar: "+ new Date().getTime()+" / "+progress+"/"+currentTask);
	}
 	
    
    /**
     * Swing progress bar test
     * @param args command line parameters
     */
	 
    public static void main(String args[]) {

    	// Two progress dialogs ...
    	MultiProgressBar instance0 = new MultiProgressBar();  
    	MultiProgressBar instance1 = new MultiProgressBar(); 
        instance0.createWindow();
        instance1.createWindow();
    	
     
    }
	    
		 
}
