package org.selvevel.support;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JFrame;

import org.selvevel.sales.ProfileManager;

/**
 * The program's windows for dialogs and the busy cursor: the main window, or the window that is
 * active now.
 */
public class AppFrame {

	/** The active frame of this program, else the main window; may be null before the main window exists. */
	public static JFrame getFrame() {
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			if (frames[i].isActive() && frames[i] instanceof JFrame) {
				return (JFrame) frames[i];
			}
		}
		return ProfileManager.mainFrame;
	}

	public static JFrame getInstance() {
		return getFrame();
	}

	public static JFrame getMainWindow() {
		return ProfileManager.mainFrame;
	}

	/** The window that has the focus now, else the main window. */
	public static Window getActiveWindow() {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i].isActive()) {
				return windows[i];
			}
		}
		return ProfileManager.mainFrame;
	}
}
