/*
 * Hides a window, without disposing it, when the user tries to close it.
 */
package org.selvevel.support;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHider extends WindowAdapter {

	public void windowClosing(WindowEvent ev) {
        ev.getWindow().setVisible(false);
    }
}
