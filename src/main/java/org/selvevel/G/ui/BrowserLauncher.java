/*
 * Opens a URL in the platform browser through java.awt.Desktop and reports failures through
 * ErrorDialog with a separate code per case instead of letting them escape, so callers learn only
 * from the boolean.
 */
package org.selvevel.G.ui;

import java.awt.Cursor;
import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

import org.selvevel.support.AppFrame;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;

public class BrowserLauncher {

	/**
	 * Browser auf eine bestimmte URL servieren.
	 * 
	 * @param url
	 * @return true, wenn der Desktop unterstützt wird. Sonst: false.
	 * @throws Exception
	 */
	public static boolean openInBrowser(String url) throws Exception {
		try {
			if (Desktop.isDesktopSupported()) {
				Desktop desktop = Desktop.getDesktop();

				Cursor oldCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				try {
					desktop.browse(new URI(url));
				} catch (IOException e) {
					AppFrame.getFrame().setCursor(oldCursor);
					new ErrorDialog(null, e, "OB32M1", 1);
				} catch (java.net.URISyntaxException ex) {
					AppFrame.getFrame().setCursor(oldCursor);
					new ErrorDialog(null, ex, "OB36M1", 1);
				}
				// Reached also after a caught IOException or URISyntaxException, so true signals
				// desktop support, not that a page opened.
				return true;
			} else {
				String message = Messages
						.getMessage("GetUserToken.DesktopDoesNotSupportBrowseAction");
				// Fills the [URL] placeholder so both the printed and the shown message name the
				// address that could not be opened.
				message = message.replace("[URL]", url);
				System.out.println(message);
				new ErrorDialog(message, null, "OB48M1", 1);
				return false;
			}

		} catch (Exception e) {
			new ErrorDialog(null, e, "OB52M1", 1);
			return false;
		}

	}
}
