package org.selvevel.sales;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Builds the program: global settings, database server, licence check and the main window with
 * the profile tree, and keeps the state that the screens share (current profile, main window
 * parts, the option panels of the sold-items screen).
 */
public class ProfileManager {

	public static final String fileSeparator = System.getProperty("file.separator");
	/** The program's base folder (user.dir), despite the name. */
	public static String activeProfile = System.getProperty("user.dir");
	public static String labelDir = System.getProperty("user.dir") + fileSeparator + "template" + fileSeparator + "label";

	private static String profileName;

	/* main window */
	public static JFrame mainFrame;
	public static JSplitPane leftSplitPane;
	public static JComponent listPanel;
	public static JComponent detailPanel;
	public static JTree profileTree;
	public static JLabel emptyLabel;
	public static List<String> formatNames = new ArrayList<String>();
	public static List<JTree> itemTrees = new ArrayList<JTree>();
	public static List<TreePath> itemPaths = new ArrayList<TreePath>();
	public static JButton newProfileButton, importButton, copyButton, backButton3, closeButton,
			connectButton, closeProfileButton, nextButton;
	/** "*SOLDITEMS" or "*CUSTOMER": the screen that is shown. */
	public static String appVersion = "*SOLDITEMS";
	public static boolean tableReplaced;
	public static boolean confirmed;

	/* global settings */
	public static Properties storeProperties = new Properties();
	public static Properties settings = storeProperties;
	public static Properties themeProperties = new Properties();
	public static int[] dimensions;
	public static int[] columnWidths;

	/* option panels of the sold-items screen */
	public static JCheckBox createInvoiceBox;
	public static JCheckBox backupCheckBox;
	public static JComboBox emailFileCombo;
	public static AbstractButton cancelReasonBox;
	public static AbstractButton mutualCancelRadio;
	public static JComboBox feedbackCombo;
	public static JComboBox mutualReasonCombo;
	public static List<String> itemList = new ArrayList<String>();
	public static List<String> entries = new ArrayList<String>();

	/* licence and backup */
	public static int maxSerialEmails = Integer.MAX_VALUE;
	public static String allowedEmailsMarker = "[AMOUNT]";
	/** Profiles whose database was opened in this session. */
	public static List<String> templateNames = new ArrayList<String>();
	public static boolean backupEnabled;
	/** The backup that a restart runs before it exits (Start flushes it); set with backupEnabled. */
	public static java.util.logging.Handler backup;

	public ProfileManager() throws IOException {
	}

	public static String getProfileName() {
		return profileName;
	}

	public static void setProfile(String name) {
		profileName = name;
	}

	public static int findSelectedProfileRow() {
		return -1;
	}

	public static boolean isReadOnly() {
		return false;
	}

	public static boolean isModified() {
		return false;
	}

	/** Whether the current profile holds a marketplace token. */
	public static boolean isAuthorized() {
		Properties ebay = new Properties();
		File file = new File(activeProfile + fileSeparator + "profile" + fileSeparator + profileName
				+ fileSeparator + "properties" + fileSeparator + "ebay.properties");
		try (FileInputStream in = new FileInputStream(file)) {
			ebay.load(in);
		} catch (IOException e) {
			return false;
		}
		String token = ebay.getProperty("ApiAuthorisationsToken");
		return token != null && token.trim().length() > 0;
	}

	public static boolean hasEbayAuthorization() {
		return isAuthorized();
	}

	public static JScrollPane createHandlingPanel(String title, String caller) {
		return null;
	}

	public static JPanel createImportPanel(boolean a, boolean b) {
		return null;
	}

	public static JPanel createInvoicePanel(String caller) {
		return null;
	}

	public static JPanel createEmailPanel() {
		return null;
	}

	public static JPanel createFeedbackPanel() {
		return null;
	}

	public static Component createPanel() {
		return null;
	}

	public static JScrollPane createTextPane(String text, String file, String title, String folder,
			String prefix, String suffix, boolean wrap) {
		return null;
	}

	public static String[] listLanguages(String currentLocale, boolean all) {
		return new String[0];
	}

	public static boolean restart(String title, String message, String jarFile) {
		return org.selvevel.start.Start.restartApplication(title, message, jarFile);
	}
}
