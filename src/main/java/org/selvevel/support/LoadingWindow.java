/*
 * Shows an undecorated window with a bordered, wrapped message while work runs. It sets the main
 * application frame's cursor, when there is one, to the wait cursor until hideMessage restores it.
 * showMessage and hideMessage are called as a pair on the same instance.
 */
package org.selvevel.support;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JWindow;

import org.selvevel.sales.WrappedTextArea;

public class LoadingWindow extends JWindow
	{
	public void showMessage(String message)
		{
		if(AppFrame.getFrame() != null)
			{
			AppFrame.getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));   // set cursor
			}
		
		/***********************************************
		 * build the components
		 */
		
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		JPanel panel1 = new JPanel(layout);
		WrappedTextArea wrappedMessage;
		
		wrappedMessage = new WrappedTextArea(message, 32, Locale.getDefault());
		
		panel1.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
		
		constraints.anchor = GridBagConstraints.CENTER;              // always center the message
		
		panel1.add(wrappedMessage, constraints);
		
		/***********************************************
		 * display the panel
		 */
		
		this.setContentPane(panel1);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Each side is 25 percent of the screen: on a 1920 by 1080 screen the window asks for 480
		// by 270.
		int iSizeReductionFactor = 25;
		int newScreenHeight = (int) (iSizeReductionFactor / 100.0D * screenSize.height);
		int newScreenWidth = (int) (iSizeReductionFactor /100.0D * screenSize.width);
		
		setPreferredSize(new Dimension(newScreenWidth, newScreenHeight));
		pack();
		
		this.setVisible(true); 
		// A null reference centers the window on the screen, using the size just set by pack.
		this.setLocationRelativeTo(null);
		
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));          // set cursor
		}
	
	public void hideMessage()
		{
		if(AppFrame.getFrame() != null)
			{
			AppFrame.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));   // set cursor
			}		
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Hides without disposing, so a later showMessage can show the window again with a new
		// content pane.
		this.setVisible(false);
		}
	
	public static void showDemo(String[] args)
		{
		LoadingWindow window = new LoadingWindow();
		
		window.showMessage(Messages.getMessage("HermesApi.DataIsBeingLoadedPleaseWait"));
		
		try
			{
			// Keeps the window up for two seconds on the calling thread.
			Thread.sleep(2000L);
			}
		catch (InterruptedException e)
			{
			e.printStackTrace();
			}
		
		window.hideMessage();

		}
	
	}
