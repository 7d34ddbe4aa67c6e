package org.selvevel.sales;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the help browser's frame (MainFrame) closes only that window; the program goes on.
 */
class WindowCloseHandler extends WindowAdapter {

	public void windowClosing(WindowEvent e) {
		e.getWindow().dispose();
	}
}
