/*
 * Frame that captures console output while it is active. The constructor points System.out and
 * System.err at a PrintStream over LogStream, which appends each chunk of text to a text area and,
 * when logToFile is set, to system.log in user.dir. The window is shown only when logToWindow is
 * true. finish must be called to end the capture: it restores the saved stream, copies system.log
 * over the given log file and empties system.log.
 */
package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;

public class LogRedirectFrame extends Frame {

	/**
	 * The two array writes turn bytes into text with the platform charset and do not forward them
	 * to the wrapped stream; the constructor also sets the frame's icon from a classpath image.
	 */
	class LogStream extends FilterOutputStream {

		public LogStream(OutputStream os) {
			super(os);

			BufferedImage image = null;
			try {
				image = ImageIO.read(
					this.getClass().getResource(
						"/org/selvevel/icons/All4Bay_icon.gif"));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			setIconImage(image);
		}

		@Override
		public void write(byte[] buf) throws IOException {
			String s = new String(buf);
			textArea.append(s);
		}

		/**
		 * PrintStream hands its text to this three-argument form, so only here is text appended to
		 * system.log; the file is opened and closed for each chunk.
		 */
		@Override
		public void write(byte[] buf, int off, int len) throws IOException {		
			String s = new String(buf, off, len);
			textArea.append(s);
			
			ErrorDialog helper = new ErrorDialog();
			
			if (logToFile) {
				FileWriter systemLogWriter = new FileWriter(
						System.getProperty("user.dir") + System.getProperty("file.separator") + "system.log", true);
				systemLogWriter.write(s);
				systemLogWriter.close();
			}
		}
	}

	/**
	 * Runs two capture cycles, each provoking a ClassNotFoundException, reporting it, and then
	 * finishing into its own test log file.
	 */
	public static void main(String args[]) {
		LogRedirectFrame lrf1 = new LogRedirectFrame("testfile.log", true, false);

		try {
			Class.forName("unknown").newInstance();
		} catch (Exception e) {
			new ErrorDialog(null, e, "RF67A1", 1);
		}

		lrf1.finish();

		LogRedirectFrame lrf2 = new LogRedirectFrame("testfile2.log", true, false);

		try {
			Class.forName("unknown").newInstance();
		} catch (Exception e) {
			new ErrorDialog(null, e, "RF75A1", 1);
		}

		lrf2.finish();
		System.out.println("Ende");

	}

	/**
	 * Receives all captured text, even when the window is never shown.
	 */
	TextArea textArea = new TextArea();

	PrintStream logStream = new PrintStream(new LogStream(new ByteArrayOutputStream()));

	boolean logToFile;

	String logFileName;

	/**
	 * Field initializers run before the constructor body, so this holds the stream in place before
	 * redirection; a frame created while another is active saves that one's log stream.
	 */
	PrintStream originalOut = System.out;

	LogRedirectFrame(String filename, boolean logToFile, boolean logToWindow) {
		this.logFileName = filename;
		this.logToFile = logToFile;

		System.setOut(logStream);
		System.setErr(logStream);

		if (logToWindow) {

			setTitle(Messages.getMessage("RedirectedFrame.TitleWorking"));
			setSize(500, 300);
			setLayout(new BorderLayout());
			add("Center", textArea);
			centerAndShow();

			addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					dispose();
				}
			});
		}
	}

	public void finish() {
		System.setOut(originalOut);
		// Both streams go back to the saved System.out.
		System.setErr(originalOut);
	
		String systemlog = System.getProperty("user.dir") + System.getProperty("file.separator")
				+ "system.log";
		
		// Overwrites logFileName with the contents of system.log, when system.log exists.
		if (new File(systemlog).exists()) {
			this.copyFile(systemlog, logFileName);
		}
		
		FileWriter clearLogWriter;
		try {
			clearLogWriter = new FileWriter(
					System.getProperty("user.dir") + System.getProperty("file.separator") + "system.log", false);
			clearLogWriter.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}


	/**
	 * Copies in 1024-byte chunks, replacing the target; if a file cannot be opened, a dialog is
	 * shown and the JVM exits.
	 */
	private void copyFile(String CopyFrom, String fileTo) {
		try {
			File FileFrom = new File(CopyFrom);
			File FileTo = new File(fileTo);
			InputStream in = new FileInputStream(FileFrom);
			OutputStream out = new FileOutputStream(FileTo);
			byte[] buf = new byte[1024];
			int len;

			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

			in.close();
			out.close();
		} catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "RF156A1", 1);
			System.exit(0);
		} catch (IOException e1) {
			new ErrorDialog(null, e1, "RF162A1", 1);
		}

	}
	

	public void centerAndShow() {
		Toolkit tk = this.getToolkit();
		Dimension dim = tk.getScreenSize();

		Rectangle rect = this.getBounds();
		int dialogWidth = rect.width;
		int dialogHeight = rect.height;

		Dimension size = this.getSize();
		// Centers on screen from the current bounds, so the size must be set first: 500x300 on a
		// 1920x1080 screen gives 710, 390.
		int x = (dim.width - dialogWidth) / 2;
		int y = (dim.height - dialogHeight) / 2;

		this.setLocation(x, y);
		this.setVisible(true);
		this.requestFocus();
	}
}
