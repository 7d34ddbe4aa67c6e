package org.selvevel.support;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows an error or a message to the user and waits until it is closed. The message is shown, or the
 * exception's text when the message is null. An error code that the user chose not to see again is
 * kept in properties/suppressedErrors.properties (code=time;exception, listed by the BugConsole)
 * and is not shown any more; it is still written to the log. Level 2 is logged only; level 1
 * without an exception is an information, level 0 a warning.
 */
public class ErrorDialog {

	/** Set when a dialog was shown. */
	public static boolean errorShown;

	public ErrorDialog() {
	}

	public ErrorDialog(String message, Exception e, String code, int level) {
		String text = message != null ? message : (e == null ? "" : e.toString());
		System.err.println("[" + code + "] " + text);
		if (e != null) {
			e.printStackTrace();
		}
		// Level 2 is only logged: expected failures such as a script's DROP of a missing table
		// (ScriptExecutor SE461A1) or an empty number field, which come many at a time.
		if (level == 2) {
			return;
		}
		if (code != null && loadSuppressedErrors().getProperty(code) != null) {
			return;
		}
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		final String shownText = text;
		final String exceptionText = e == null ? text : e.toString();
		final String errorCode = code;
		final int messageType = e != null ? JOptionPane.ERROR_MESSAGE
				: (level == 1 ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.WARNING_MESSAGE);
		Runnable show = new Runnable() {
			public void run() {
				JCheckBox suppressBox = new JCheckBox(Messages.getMessage("Bug.DoNotShowAgain"));
				WrappingOptionPane pane = new WrappingOptionPane();
				pane.setMessage(new Object[] { shownText, suppressBox });
				pane.setMessageType(messageType);
				pane.createDialog(AppFrame.getFrame(), "All4Bay " + (errorCode == null ? "" : errorCode)).setVisible(true);
				errorShown = true;
				if (suppressBox.isSelected() && errorCode != null) {
					suppress(errorCode, exceptionText);
				}
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			show.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(show);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private static String suppressedErrorsPath() {
		return System.getProperty("user.dir") + File.separator + "properties" + File.separator
				+ "suppressedErrors.properties";
	}

	private static Properties loadSuppressedErrors() {
		Properties suppressed = new Properties();
		File file = new File(suppressedErrorsPath());
		if (file.exists()) {
			try (FileInputStream in = new FileInputStream(file)) {
				suppressed.load(in);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return suppressed;
	}

	private static void suppress(String code, String exceptionText) {
		Properties suppressed = loadSuppressedErrors();
		suppressed.setProperty(code, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ";" + exceptionText);
		try (FileOutputStream out = new FileOutputStream(suppressedErrorsPath())) {
			suppressed.store(out, null);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
