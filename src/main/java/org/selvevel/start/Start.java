package org.selvevel.start;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JToolBar;
import javax.swing.Timer;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import org.selvevel.sales.ProfileManager;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.IconLoader;
import org.selvevel.support.ImagePanel;
import org.selvevel.support.Messages;
import org.selvevel.support.SplashScreen;
import org.selvevel.sales.WrappedTextArea;

/**
 * Startklasse des Programms.
 * 
 */
public class Start {

	/** Swing ProgressBar, die die Statusleiste der GUI enthält */
	private static JProgressBar progressBar;

	/** Das SplashScreen Frame, das GUI */
	private static JFrame frame;

	/** Der SplashScreen Panel */
	private static JPanel statusPanel;

	/** Die SplashScreen Label enthält die Informationen der Statusliste */
	private static JLabel statusLabel;

	private static ProfileManager core;

	private static JFrame restartFrame;

	/**
	 * Counts countdown ticks; it is reset to 0 before each timer start.
	 */
	protected static int secondsElapsed;

	private static String jarPath;

	/**
	 * Aktualisiert den Fortschrittsbalken und den Statustext des
	 * Startbildschirms.
	 * 
	 * @param value
	 *            Eine Nummer im Bereich von 0 bis 100, auf die der
	 *            ProgressBar des Startbildschirms gesetzt wird.
	 * @param text
	 *            der Text, der im Status-Label angezeigt wird.
	 */
	public static void updateProgress(int value, String text) {

		// progressBar and statusLabel are created in showStartupWindow and stay null until then.
		progressBar.setValue(value);
		statusLabel.setText(" " + text + " ...");
		System.out.println("startingProgressBar: "
				+ new java.util.Date().getTime() + " / " + value + "/" + text);

	}

	/**
	 * Main method
	 * 
	 * @param args
	 */
	public static void main(String args[]) {
		new Start();
		Start.showStartupWindow(); // erzeugen JFrame
	}

	/**
	 * Zeigt den Startbildschirm, prüft die Lese- und Schreibrechte der
	 * Propertiesdatei, zeigt bei Problemen einen ErrorDialog und lädt das
	 * Programm. Wird von der Main-Methode aufgerufen.
	 */
	public static void showStartupWindow() {
		try {
			frame = new JFrame();
			BufferedImage icon = null;
			try {
				// Looked up through an application class: JFrame's own class sits in a named
				// module and finds no resource of the program on Java 9 and later.
				icon = ImageIO.read(Start.class.getResource(
						"/org/selvevel/icons/All4Bay_icon.gif"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			frame.setIconImage(icon);
			// This must come before pack and setVisible, because Swing refuses to change
			// decoration on a displayable frame.
			frame.setUndecorated(true);
			frame.setTitle("All4Bay");
			ImagePanel splashScreenPanel = new ImagePanel(IconLoader
					.loadIcon("All4Bay_Programmstart.png"));
			splashScreenPanel.setLayout(new BorderLayout());
			splashScreenPanel.setBorder(BorderFactory.createEtchedBorder());
			Cursor cursor = new Cursor(Cursor.WAIT_CURSOR);
			frame.setCursor(cursor);
			statusPanel = new JPanel(new BorderLayout());
			statusLabel = new JLabel("");
			Font currentFont = statusLabel.getFont();

			// The status font is one point smaller than the label's default font.
			Font newFont = new Font(currentFont.getFontName(), currentFont
					.getStyle(), currentFont.getSize() - 1);
			statusLabel.setFont(newFont);
			progressBar = new JProgressBar(0, 100);
			progressBar.setBorderPainted(false);
			SplashScreen splashScren = new SplashScreen();
			statusPanel.add(statusLabel, BorderLayout.NORTH);
			statusPanel.add(progressBar, BorderLayout.SOUTH);
			statusPanel.setBackground(Color.WHITE);
			/*
			 * objekt zum gespeichert the lokalisierung des Componenten und
			 * andere Constraints
			 */
			GridBagConstraints gridBagConstaints1 = new GridBagConstraints();
			/* set the layout of the splash panel */
			splashScreenPanel.setLayout(new GridBagLayout());
			// This replaces the etched border above and pushes all rows 140 pixels down from the
			// top edge, with 20 at the sides and 15 below.
			splashScreenPanel.setBorder(new CompoundBorder(BorderFactory
					.createRaisedBevelBorder(), new EmptyBorder(140, 20, 15,
					20)));

			/* because the component will be smaller than the area */
			gridBagConstaints1.fill = GridBagConstraints.BOTH;
			/* starting row */
			int y = 0;
			String[] messages = splashScren.loadSplashMessages();
			String message = "";
			WrappedTextArea messageItem = new WrappedTextArea(message);
			for (int i = 0; i < messages.length; i++) {
				// Null entries are skipped without using a row, so rows stay contiguous.
				if (messages[i] != null) {
					messageItem = new WrappedTextArea(messages[i]);
					messageItem.setText(messages[i]);
					gridBagConstaints1.insets = new Insets(0, 183, 0, 0);
					gridBagConstaints1.weighty = 1.0;
					/* y isn't necessarily very readable but it works and compact */
					gridBagConstaints1.gridy = y++;
					gridBagConstaints1.gridx = 0;
					gridBagConstaints1.weightx = 1.0;
					gridBagConstaints1.gridwidth = 1;
					splashScreenPanel.add(messageItem, gridBagConstaints1);
				}
			}
			// The status panel takes the next free row: after three non-null messages in rows 0 to
			// 2, it sits in row 3.
			gridBagConstaints1.insets = new Insets(0, 0, 0, 0);
			// With weighty 0 the status panel keeps its preferred height, while the message rows
			// above share the extra space.
			gridBagConstaints1.weighty = 0.0;
			/* y isn't necessarily very readable but it works and compact */
			gridBagConstaints1.gridy = y++;
			gridBagConstaints1.gridx = 0;
			gridBagConstaints1.weightx = 1.0;
			gridBagConstaints1.gridwidth = 1;
			splashScreenPanel.add(statusPanel, gridBagConstaints1);
			frame.add(splashScreenPanel);
			frame.pack();
			frame.setVisible(true);
			// Centering runs after pack, so it uses the packed size.
			frame.setLocationRelativeTo(null);

			// Properties lesen
			String propertyFilePath = System.getProperty("user.dir")
					+ System.getProperty("file.separator") + "properties"
					+ System.getProperty("file.separator");
			boolean readSuccessful = true;
			boolean writeSuccessful = true;

			File storePropertiesFile = new File(propertyFilePath
					+ "store.properties");
			// canRead and canWrite are both false for a missing file, so a missing
			// store.properties also shows the dialog. Startup continues either way.
			readSuccessful = storePropertiesFile.canRead();
			writeSuccessful = storePropertiesFile.canWrite();

			if (!readSuccessful || !writeSuccessful) {
				new ErrorDialog(
						Messages.getMessage("Start.PermissionOrLockProblem"),
						null,"St160M1", 0);
			}

			// Building the ProfileManager is the load step, and the splash is disposed only after
			// it returns.
			core = new ProfileManager();
			updateProgress(100, Messages.getMessage("Start.ProgramLoaded"));

			frame.dispose();
		} catch (IOException e) {
			e.printStackTrace();
			frame.dispose();
			new ErrorDialog(null, e, "St221M1", 1);
		}
	}

	/**
	 * Zeigt ein Fenster mit einem Countdown, nach dessen Ablauf das Programm
	 * neu gestartet wird. Die Dauer wird aus "RestartSeconds" in der Datei
	 * system.properties gelesen (Standard: 10 Sekunden).
	 * 
	 * @param title
	 *            das Fenster kriegt diesen Titel
	 * @param message
	 *            die Meldung Vor dem Starten Des programm
	 * @param jarFile
	 *            die jar-Datei, aus der das Programm neu gestartet wird
	 * @return immer true
	 */
	public static boolean restartApplication(String title, String message,
			String jarFile) {
		// This is kept static so the timer and button listeners can reach it.
		jarPath = jarFile;
		restartFrame = new JFrame(title);
		JPanel panel = new JPanel();
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstaints1 = new GridBagConstraints();
		JToolBar bar = new JToolBar();
		bar.setFloatable(false);

		Properties threshold = new Properties();// wird geladen aus ein file

		String propertyFilePath = System.getProperty("user.dir")
				+ System.getProperty("file.separator") + "properties"
				+ System.getProperty("file.separator");

		int screenId = 0;
		try {
			// If loading fails, a dialog is shown and the empty Properties fall back to 10
			// seconds.
			try (FileInputStream in = new FileInputStream(propertyFilePath
					+ "system.properties")) {
				threshold.load(in);
			}
		}

		catch (java.io.FileNotFoundException e) {
			new ErrorDialog(null, e, "RA82M1", 1);
		} catch (java.io.IOException e) {
			new ErrorDialog(null, e, "RA84M1", 1);
		}

		String secondsLeft = threshold.getProperty("RestartSeconds");
		int totalSeconds;
		if (secondsLeft == null) {
			totalSeconds = 10;
		} else {
			// RestartSeconds must be a decimal integer; otherwise Integer.valueOf throws before
			// any window is built.
			totalSeconds = Integer.valueOf(secondsLeft);
		}

		String programStartsIn = "";
		programStartsIn = Messages
				.getMessage("Start.ProgramStartetInNSesonds").replace(
						"[SECONDS]", String.valueOf(totalSeconds));

		JLabel messageLabel = new JLabel(message);
		final JLabel countdownLabel = new JLabel(programStartsIn);
		JButton startNowButton = new JButton(Messages
				.getMessage("Start.StartNow"));
		JButton cancelButton = new JButton(Messages.getMessage("Start.Cancel"));
		buttonPanel.add(startNowButton);

		buttonPanel.add(new JLabel("  "));
		buttonPanel.add(cancelButton);

		try {
			// This fires every 1000 ms. The label shows totalSeconds minus the ticks so far, e.g.
			// 10 seconds after 3 ticks shows 7.
			final Timer timer = new Timer(1000, new ActionListener() {
				public void actionPerformed(ActionEvent a) {
					secondsElapsed++;
					String str = Messages.getMessage(
							"Start.ProgramStartetInNSesonds").replace(
							"[SECONDS]",
							String.valueOf(totalSeconds - secondsElapsed));
					countdownLabel.setText(str);
					// The restart happens on the tick where elapsed equals total; with 0 or a
					// negative total this is never reached.
					if (secondsElapsed == totalSeconds) {
						restartNow(jarPath);
					}
				}
			});

			// Add the action listener
			// cancel Button
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Stopping the timer keeps the countdown from restarting after the window is
					// gone.
					restartFrame.dispose();
					timer.stop();
				}
			});

			// closing the window by its title bar works like cancel
			restartFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					restartFrame.dispose();
					timer.stop();
				}
			});

			// start now Button
			startNowButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The timer is stopped first so that, if restartNow returns false, the
					// countdown does not try again.
					timer.stop();
					restartNow(jarPath);

				}
			});

			// add to the panel
			int x = 0;
			int y = 0;

			gridBagConstaints1.ipadx = 0; // padding
			gridBagConstaints1.ipady = 20; // padding
			gridBagConstaints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstaints1.anchor = GridBagConstraints.CENTER;
			gridBagConstaints1.weightx = 1.0;
			gridBagConstaints1.weighty = 1.0;

			gridBagConstaints1.gridwidth = 1;
			gridBagConstaints1.gridheight = 1;

			gridBagConstaints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstaints1.gridx = x; // column
			// Rows start at 1 and hold the message, countdown and buttons from top to bottom.
			gridBagConstaints1.gridy = ++y; // row
			panel.add(messageLabel, gridBagConstaints1);

			gridBagConstaints1.ipadx = 0; // padding
			gridBagConstaints1.ipady = 20; // padding
			gridBagConstaints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstaints1.anchor = GridBagConstraints.CENTER;
			gridBagConstaints1.weightx = 1.0;
			gridBagConstaints1.weighty = 1.0;

			gridBagConstaints1.gridwidth = 1;
			gridBagConstaints1.gridheight = 1;

			gridBagConstaints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstaints1.gridx = x; // column
			gridBagConstaints1.gridy = ++y; // row
			panel.add(countdownLabel, gridBagConstaints1);

			gridBagConstaints1.ipadx = 0; // padding
			gridBagConstaints1.ipady = 20; // padding
			gridBagConstaints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstaints1.anchor = GridBagConstraints.CENTER;
			gridBagConstaints1.weightx = 1.0;
			gridBagConstaints1.weighty = 1.0;

			gridBagConstaints1.gridwidth = 1;
			gridBagConstaints1.gridheight = 1;

			gridBagConstaints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstaints1.gridx = x; // column
			gridBagConstaints1.gridy = ++y; // row
			panel.add(buttonPanel, gridBagConstaints1);

			restartFrame.add(panel);
			restartFrame.pack();
			restartFrame.setLocationRelativeTo(null);
			restartFrame.setVisible(true);

			// The counter is reset right before starting because it is static and would carry
			// ticks over from an earlier countdown.
			Start.secondsElapsed = 0;
			timer.setRepeats(true);
			timer.start();
		} catch (Exception e) {
			// the same rows, one below the other, without the countdown
			panel.removeAll();
			panel.setLayout(new GridLayout(0, 1));
			panel.add("p", new JLabel(""));
			panel.add("p center", new JLabel(Messages
					.getMessage("Start.TheProgramMustRestart")));
			panel.add("p", new JLabel(""));
			panel.add("p center", buttonPanel);
			panel.add("p", new JLabel(""));

			restartFrame.add(panel);
			restartFrame.pack();
			restartFrame.setLocationRelativeTo(null);
			restartFrame.setVisible(true);
		}

		return true;

	}

	/**
	 * Startet das Programm aus der angegebenen jar-Datei neu und beendet die
	 * laufende Instanz.
	 * 
	 * @param classInJarFile
	 * @return false, wenn der Neustart nicht möglich war
	 */
	public static boolean restartNow(String classInJarFile) {
		// java binary

		String java_bin = System.getProperty("java.home")
				+ System.getProperty("file.separator") + "bin"
				+ System.getProperty("file.separator") + "java";

		System.err.println("classInJarFile: " + classInJarFile);
		System.err.println("javaBin: " + java_bin);

		File currentJar;
		try {
			// A null path makes File throw; the dialog is shown and false is returned.
			currentJar = new File(classInJarFile);
		} catch (Exception e) {
			new ErrorDialog(null, e, "RA39M1", 1);
			return false;
		}

		/*
		 * is it a jar file? um zu pruefen wenn en dateiname .jar erfasst
		 */
		if (!currentJar.getName().endsWith(".jar")) {
			// Only a .jar path can be relaunched; for anything else the running instance keeps
			// going and false is returned.
			System.out.println("it's a .class probably");
			return false;
		}

		/* Konstrukt des Ausfuehrungsbefehls */
		ArrayList command = new ArrayList();
		command.add(java_bin);
		command.add("-jar");

		// The command reads "<java.home>/bin/java -jar <path>", using the same Java installation
		// as the running instance.
		command.add(currentJar.getPath());

		/* Sicherung ausführen, falls aktiviert */
		if (ProfileManager.backupEnabled) {
			// The backup is flushed before the launch, so this instance and its database server
			// end right after the new one is started, before that one looks for a server.
			ProfileManager.backup.flush();
		}
		/* Ausfuehrung */
		try {
			// exec does not wait, so the new instance starts while this one is still running; this
			// one ends only at System.exit below.
			Runtime.getRuntime().exec(
					(String[]) command.toArray(new String[0]));
		} catch (Exception e) {
			new ErrorDialog(null, e, "RA53M1", 1);
			return false;
		}
		System.exit(0);
		return true;
	}
}
