package org.selvevel.sales;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the help browser's test frame (MainFrame) ends the program, like ButtonFrame's
 * EXIT_ON_CLOSE.
 */
class WindowCloseHandler extends WindowAdapter {

	public void windowClosing(WindowEvent e) {
		e.getWindow().dispose();
		System.exit(0);
	}
}
