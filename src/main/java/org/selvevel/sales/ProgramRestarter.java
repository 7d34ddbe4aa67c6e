/*
 * Restarts the application as a new Java process running the same jar, then exits the current one.
 * showRestartCountdown opens a window that counts down RestartSeconds (default 10) from
 * properties/system.properties, updating a label each second. It relaunches when the count runs
 * out or the start-now button is pressed. Cancel or closing the window disposes it and stops the
 * timer. The timer and buttons share elapsedSeconds and the frame.
 */
package org.selvevel.sales;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.Timer;

import org.selvevel.support.Messages;

public class ProgramRestarter {
	
	/**
	 * Counts timer ticks. It is reset to zero just before the timer starts.
	 */
	protected int  elapsedSeconds;
	
    private JFrame dialogFrame;
    
    /**
     * Returns false without launching when no File can be made from the path, when the name does
     * not end in ".jar", or when exec fails. On success the current JVM exits, so the final return
     * true is never reached.
     */
    public static boolean relaunchJarFile(String classInJarFile) {
    	// Uses the java launcher of the running JVM; for example, java.home "/opt/jre" gives
    	// "/opt/jre/bin/java".
    	String javaBin = System.getProperty("java.home") + System.getProperty("file.separator") + "bin" + System.getProperty("file.separator") + "java";
    	
    	System.err.println("classInJarFile: "+classInJarFile);
    	System.err.println("javaBin: "+javaBin);
    	
    	File thisJar = null;
        
    	try {
    		thisJar = new File(classInJarFile);
    	} catch (Exception e) {
    		new org.selvevel.support.ErrorDialog(null, e,"RA39M1", 1);
    		return false;
    		
    	}
    	
    	if(!thisJar.getName().endsWith(".jar")){
    		System.out.println("it's a .class probably");
        	return false;
    	}
    	
    	// exec is given no directory, so the new process inherits this one's working directory.
    	String[] cmdarray = {javaBin, "-jar", thisJar.getPath()};
    	
    	try {
    		Runtime.getRuntime().exec(cmdarray);
    	} catch (Exception e) {
    		new org.selvevel.support.ErrorDialog(null, e,"RA53M1", 1);
    		return false;
    	}
    	
    	// The new process is already started at this point. When ProfileManager.backupEnabled is
    	// set, its backup is shut down before this JVM exits.
    	if (ProfileManager.backupEnabled) ProfileManager.backup.shutdown();
    	
    	System.exit(0);
    	return true;
    }

    public boolean showRestartCountdown(String title, String text, final String jarFile) {

	    this.dialogFrame = new JFrame(title);	
		
		JPanel            basepanel      = new JPanel();
		JPanel            controlpanel   = new JPanel();
	    controlpanel.setLayout(new BoxLayout(controlpanel,BoxLayout.X_AXIS));
		
		basepanel.setLayout(new GridBagLayout());
		GridBagConstraints        c      = new GridBagConstraints();

		JToolBar          toolbar        = new JToolBar();
		toolbar.setFloatable(false);
		
		Properties sysProps = new Properties();

	    String pathAndFileSeparator = System.getProperty("user.dir")+System.getProperty("file.separator")+"properties"+System.getProperty("file.separator");

	    int seconds=0;

	    try (FileInputStream sysPropsIn = new FileInputStream(pathAndFileSeparator+"system.properties")) {
          sysProps.load(sysPropsIn);
		} catch (FileNotFoundException e) {
	        new org.selvevel.support.ErrorDialog(null, e,"RA82M1", 1);
		} catch (IOException e) {
	        new org.selvevel.support.ErrorDialog(null, e,"RA84M1", 1);
		}

	    String restartSeconds = sysProps.getProperty("RestartSeconds");

	    // A non-numeric RestartSeconds makes Integer.valueOf throw NumberFormatException, and that
	    // leaves the method, since it is outside the try below.
	    if (restartSeconds==null) seconds=10;
	    else                      seconds=Integer.valueOf(restartSeconds);

	    // This is a final copy so the timer's listener can read it.
	    final int totalSeconds = seconds;

		String tmpLabel=Messages.getMessage("Start.ProgramStartetInNSesonds").replace("[SECONDS]", String.valueOf(totalSeconds));

		JLabel l1 = new JLabel(text);
		JLabel l2 = new JLabel(tmpLabel);
		
		JButton startNowButton = new JButton(Messages.getMessage("Start.StartNow"));
		JButton cancelButton   = new JButton(Messages.getMessage("Start.Cancel"));
		
		controlpanel.add(startNowButton);
		controlpanel.add(new JLabel("  "));
		controlpanel.add(cancelButton);
		
	    try {
	
		    // The Swing Timer fires on the event dispatch thread every 1000 ms. With 10 seconds,
		    // the fifth tick shows 5, and the tenth shows 0, stops the timer and relaunches.
		    final Timer timer = new Timer(1000, new ActionListener() {
		    	public void actionPerformed(ActionEvent evt) {
		
		    		elapsedSeconds++;

		    		String tmpLabel=Messages.getMessage("Start.ProgramStartetInNSesonds").replace("[SECONDS]", String.valueOf(totalSeconds-elapsedSeconds));
		    		l2.setText(tmpLabel);
		    		
	    			// Stopping first means no further tick fires if relaunchJarFile returns false.
	    			if (elapsedSeconds==totalSeconds) {
	    				((Timer) evt.getSource()).stop();
	    				relaunchJarFile(jarFile);
	    			}
		    	}
		    });
		    
		    cancelButton.addActionListener(new ActionListener() {
		    	public void actionPerformed(ActionEvent evt) {
		    		dialogFrame.dispose();
		    		timer.stop();
		        }
		    });
		    
		    dialogFrame.addWindowListener(new WindowAdapter() {
		    	public void windowClosing(WindowEvent evt) {
		    		dialogFrame.dispose();
		    		timer.stop();
		        }
		    });
		    
		    startNowButton.addActionListener(new ActionListener() {
		    	public void actionPerformed(ActionEvent evt) {
		    		// Stopping first keeps the countdown from relaunching again later, for example
		    		// after a failed launch.
		    		timer.stop();
		    		relaunchJarFile(jarFile);
		        }
		    });
		    
		    int x=0,y=0;

	    	c.ipadx = 0;                       c.ipady     = 20; 
	    	c.fill = GridBagConstraints.HORIZONTAL;
	    	c.anchor = GridBagConstraints.CENTER;
	    	c.weightx = 1.0;
	    	c.weighty = 1.0; 
	    	c.gridwidth = 1;                   c.gridheight = 1;
	    	c.insets = new Insets(5,5,5,5);
	    	c.gridx = x; c.gridy = ++y;        basepanel.add(l1, c);

	    	c.ipadx = 0;                       c.ipady     = 20; 
	    	c.fill = GridBagConstraints.HORIZONTAL;
	    	c.anchor = GridBagConstraints.CENTER;
	    	c.weightx = 1.0;
	    	c.weighty = 1.0; 
	    	c.gridwidth = 1;                   c.gridheight = 1;
	    	c.insets = new Insets(5,5,5,5);
	    	c.gridx = x; c.gridy = ++y;        basepanel.add(l2, c);

	    	c.ipadx = 0;                       c.ipady     = 20; 
	    	c.fill = GridBagConstraints.HORIZONTAL;
	    	c.anchor = GridBagConstraints.CENTER;
	    	c.weightx = 1.0;
	    	c.weighty = 1.0; 
	    	c.gridwidth = 1;                   c.gridheight = 1;
	    	c.insets = new Insets(5,5,5,5);
	    	c.gridx = x; c.gridy = ++y;        basepanel.add(controlpanel, c);
	    	
	    	dialogFrame.add(basepanel);
		    dialogFrame.pack();
		    dialogFrame.setLocationRelativeTo(null);
		    dialogFrame.setVisible(true);
	
		    // Reset so that a reused instance counts from zero. The timer starts only after the
		    // frame is visible.
		    this.elapsedSeconds = 0;
		    timer.setRepeats(true);
		    timer.start();
		    
	    } catch (Exception e) {
	    	// the same rows, one below the other, without the countdown
	    	basepanel.removeAll();
	    	basepanel.setLayout(new GridLayout(0, 1));
	    	basepanel.add("p",new JLabel(""));
	    	basepanel.add("p center",new JLabel(Messages.getMessage("Start.TheProgramMustRestart")));
	    	basepanel.add("p",new JLabel(""));
	    	basepanel.add("p center",controlpanel);
	    	basepanel.add("p",new JLabel(""));
	    	
	    	dialogFrame.add(basepanel);
		    dialogFrame.pack();
		    dialogFrame.setLocationRelativeTo(null);
		    dialogFrame.setVisible(true);
	    }
		// Returns true whether the countdown window or the fallback window was shown. The relaunch
		// itself happens later, from the timer or a button.
		return true;
    }
}
