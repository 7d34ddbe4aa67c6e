package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.selvevel.G.ui.LanguageChooser;
import org.selvevel.start.Start;
import org.selvevel.support.AppMetalTheme;
import org.selvevel.support.BackupManager;
import org.selvevel.support.BugConsole;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.FontChooser;
import org.selvevel.support.IconLoader;
import org.selvevel.support.LicenseManager;
import org.selvevel.support.MailSettings;
import org.selvevel.support.Messages;
import org.selvevel.support.OrderForm;
import org.selvevel.support.PropertiesEditor;
import org.selvevel.support.ThemeChooserPanel;

/**
 * Builds the program: global settings, database server, version updates, licence check and the
 * main window with the profile tree, and keeps the state that the screens share (current profile,
 * main window parts, the option panels of the sold-items screen).
 */
public class ProfileManager {

	public static final String fileSeparator = System.getProperty("file.separator");
	/** The program's base folder (user.dir). */
	public static String userDir = System.getProperty("user.dir");
	public static String labelDir = System.getProperty("user.dir") + fileSeparator + "template" + fileSeparator + "label";

	/** Roots of the profile tree, also kept as LastRoot: each profile's sold items and customers. */
	private static final String SOLDITEMS = "SOLDITEMS";
	private static final String CUSTOMER = "CUSTOMER";

	private static String profileName;
	private static String propertiesDir = userDir + fileSeparator + "properties" + fileSeparator;

	/* main window */
	public static JFrame mainFrame;
	public static JSplitPane leftSplitPane;
	public static JComponent listPanel;
	public static JComponent detailPanel;
	public static JTree profileTree;
	public static JLabel emptyLabel;
	/** Upper-cased names of the tree nodes drawn in bold (the two roots). */
	public static List<String> formatNames = new ArrayList<String>();
	/** The profile rows of the tree, for the back and next buttons (TreeSelectionNavigator). */
	public static List<JTree> itemTrees = new ArrayList<JTree>();
	public static List<TreePath> itemPaths = new ArrayList<TreePath>();
	public static JButton soldItemsButton, customersButton, createProfileButton, backButton, closeButton,
			connectButton, closeProfileButton, nextButton;
	/** "*SOLDITEMS" or "*CUSTOMER": the screen that is shown. */
	public static String shownScreen = "*SOLDITEMS";
	public static boolean tableReplaced;
	public static boolean confirmed;
	private static JPanel contentPanel;
	private static List<JMenuItem> profileMenuItems = new ArrayList<JMenuItem>();
	private static DefaultMutableTreeNode soldItemsNode, customerNode;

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
	/** Explanations of the unpaid-item reason and of the mutual cancel; index 0 is none. */
	public static List<String> itemList = new ArrayList<String>();
	public static List<String> entries = new ArrayList<String>();

	/* licence and backup */
	public static int maxSerialEmails = Integer.MAX_VALUE;
	public static String allowedEmailsMarker = "[AMOUNT]";
	/** Profiles whose database was opened in this session. */
	public static List<String> openedProfiles = new ArrayList<String>();
	public static boolean backupEnabled;
	/** The automatic backup that a restart or the end runs (Start flushes it, ProgramRestarter stops it); set with backupEnabled. */
	public static Backup backup;

	/**
	 * Loads the program while the start window shows the progress: settings and theme, database
	 * server, version updates, licence, backup, then the main window with the last profile.
	 */
	public ProfileManager() throws IOException {
		Start.updateProgress(10, Messages.getMessage("Start.LoadingSettings"));
		// Start has already warned when store.properties can't be read; the program starts anyway.
		if (new File(propertiesDir + "store.properties").canRead()) {
			loadProperties(storeProperties, propertiesDir + "store.properties");
		}
		loadProperties(themeProperties, propertiesDir + "themes" + fileSeparator + "metal.theme");
		applyLookAndFeel();

		Start.updateProgress(25, Messages.getMessage("Start.Database"));
		new DatabaseServer().start();

		Start.updateProgress(40, Messages.getMessage("Start.Update"));
		Properties update = new Properties();
		loadProperties(update, propertiesDir + "update.properties");
		new ReservedWordsWriter().applyUpdates(update.getProperty("Version"));

		Start.updateProgress(55, Messages.getMessage("Start.CheckingLicence"));
		maxSerialEmails = new LicenseManager().getAllowedSerialEmails();

		Start.updateProgress(70, Messages.getMessage("Start.Backup"));
		Properties backupProperties = new Properties();
		loadProperties(backupProperties, propertiesDir + "backup.properties");
		String backupDirectory = backupProperties.getProperty("BackupDirectory", "").trim();
		backupEnabled = backupDirectory.length() > 0 && new File(backupDirectory).isDirectory();
		if (backupEnabled) {
			backup = new Backup();
		}

		Start.updateProgress(85, Messages.getMessage("Start.BuildingMainWindow"));
		buildMainFrame();
		selectProfile(storeProperties.getProperty("LastRoot"), storeProperties.getProperty("Profile"));
	}

	private static void loadProperties(Properties properties, String fileName) throws IOException {
		FileInputStream in = new FileInputStream(fileName);
		try {
			properties.load(in);
		} finally {
			in.close();
		}
	}

	private static void saveStoreProperties() {
		try {
			FileOutputStream out = new FileOutputStream(propertiesDir + "store.properties");
			try {
				storeProperties.store(out, "Properties");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			new ErrorDialog(null, e, "PM186A1", 1);
		}
	}

	/**
	 * The Metal theme from themeProperties, as ThemeChooserPanel applies it, and the fonts of
	 * font.properties ("family|size|bold|italic" per UIManager key), as FontChooser keeps them.
	 */
	private static void applyLookAndFeel() throws IOException {
		MetalLookAndFeel.setCurrentTheme(new AppMetalTheme());
		try {
			UIManager.setLookAndFeel(MetalLookAndFeel.class.getName());
		} catch (Exception e) {
			new ErrorDialog(null, e, "PM199A1", 1);
		}
		Properties fonts = new Properties();
		loadProperties(fonts, propertiesDir + "font.properties");
		for (String key : fonts.stringPropertyNames()) {
			String[] font = fonts.getProperty(key).split("\\|");
			int style = (Boolean.parseBoolean(font[2]) ? Font.BOLD : Font.PLAIN)
					+ (Boolean.parseBoolean(font[3]) ? Font.ITALIC : Font.PLAIN);
			UIManager.put(key, new FontUIResource(font[0], style, Integer.parseInt(font[1])));
		}
	}

	private static void buildMainFrame() {
		mainFrame = new JFrame("All4Bay");
		mainFrame.setName("Start.mainFrame");
		mainFrame.setIconImage(IconLoader.loadIcon("All4Bay_icon.gif").getImage());
		mainFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		mainFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});

		soldItemsButton = IconLoader.createToolbarButton("SoldItems.SoldItems", "SoldItems.png");
		soldItemsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectProfile(SOLDITEMS, profileName);
			}
		});
		customersButton = IconLoader.createToolbarButton("Customer.Customer", "Customer.png");
		customersButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectProfile(CUSTOMER, profileName);
			}
		});
		createProfileButton = IconLoader.createToolbarButton("Start.NewProfile", "Copy.png");
		createProfileButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				createProfile();
			}
		});
		connectButton = IconLoader.createToolbarButton("Start.Authorization", "UserTokenOK.png");
		connectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// as after the wizard that the import starts: the seller's address comes along
				if (ProfileWizard.runWizard(profileName) && isAuthorized() && !AccountNamePanel.nonEbayCheckBox.isSelected()) {
					new UserProfileSync().syncRegistrationProfile();
				}
			}
		});
		closeProfileButton = IconLoader.createToolbarButton("Start.CloseProfile", "Remove.png");
		closeProfileButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				profileTree.clearSelection();
				storeProperties.setProperty("LastRoot", "");
				storeProperties.setProperty("Profile", "");
				enableProfileButtons();
				showContent(emptyLabel);
			}
		});
		// Back and next select the profile row whose index their name holds.
		backButton = IconLoader.createToolbarButton("Start.Back", "Back.png");
		backButton.addActionListener(new TreeSelectionNavigator());
		nextButton = IconLoader.createToolbarButton("Start.Next", "Forward.png");
		nextButton.addActionListener(new TreeSelectionNavigator());
		closeButton = IconLoader.createToolbarButton("Start.Exit", "Exit16.gif");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exit();
			}
		});
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		for (JButton button : new JButton[] { soldItemsButton, customersButton, backButton, nextButton,
				createProfileButton, connectButton, closeProfileButton, closeButton }) {
			toolBar.add(button);
		}

		DefaultMutableTreeNode root = new DefaultMutableTreeNode("All4Bay");
		soldItemsNode = new DefaultMutableTreeNode(Messages.getMessage("SoldItems.SoldItems"));
		customerNode = new DefaultMutableTreeNode(Messages.getMessage("Customer.Customer"));
		root.add(soldItemsNode);
		root.add(customerNode);
		formatNames.add(soldItemsNode.toString().toUpperCase());
		formatNames.add(customerNode.toString().toUpperCase());
		profileTree = new JTree(root);
		profileTree.setRootVisible(false);
		profileTree.setShowsRootHandles(true);
		profileTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		profileTree.setCellRenderer(new HighlightTreeCellRenderer());
		loadProfiles();
		profileTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				TreePath path = e.getNewLeadSelectionPath();
				if (path != null && path.getPathCount() == 3) {
					openProfile(path.getPathComponent(1) == customerNode ? CUSTOMER : SOLDITEMS,
							path.getLastPathComponent().toString());
				}
			}
		});

		emptyLabel = new JLabel(Messages.getMessage("Start.ChooseAProfile"), SwingConstants.CENTER);
		contentPanel = new JPanel(new BorderLayout());
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(profileTree), contentPanel);
		splitPane.setDividerLocation(180);
		mainFrame.setJMenuBar(createMenuBar());
		mainFrame.add(toolBar, BorderLayout.NORTH);
		mainFrame.add(splitPane, BorderLayout.CENTER);
		enableProfileButtons();
		showContent(emptyLabel);

		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		mainFrame.setPreferredSize(new Dimension(screen.width * 3 / 4, screen.height * 3 / 4));
		mainFrame.pack();
		mainFrame.setLocationRelativeTo(null);
		mainFrame.setVisible(true);
	}

	/**
	 * The menu bar with the screens that the toolbar does not hold: backups, the error console and
	 * the order (program), the settings of the profile, colours and fonts, the feedback texts and
	 * lists, and the help. Items that work on the selected profile are enabled with its buttons.
	 */
	private static JMenuBar createMenuBar() {
		JMenu programMenu = new JMenu(Messages.getMessage("Start.Program"));
		menuItem(programMenu, "Backup.TitleBackupRestore", false, e -> new BackupManager().showWindow());
		menuItem(programMenu, "Start.CreateBackup", false, e -> {
			new BackupManager();
			BackupManager.createBackup();
		});
		menuItem(programMenu, "Bug.TitleBugConsole", false, e -> new BugConsole().showConsole());
		menuItem(programMenu, "Start.Order", true, e -> OrderForm.showOrderWindow());
		programMenu.addSeparator();
		menuItem(programMenu, "Start.Exit", false, e -> exit());

		JMenu settingsMenu = new JMenu(Messages.getMessage("Start.Settings"));
		menuItem(settingsMenu, "Start.Handling", true, e -> showSettings("Start.Handling",
				createHandlingPanel(Messages.getMessage("Start.Handling"), "Start")));
		menuItem(settingsMenu, "Start.Import", true, e -> showSettings("Start.Import", createImportPanel(true, true)));
		menuItem(settingsMenu, "Start.Feedback", true, e -> showSettings("Start.Feedback", createFeedbackPanel()));
		menuItem(settingsMenu, "Start.E-Mail", true, e -> MailSettings.editEmailSettings(Messages.getMessage("Start.E-Mail")));
		settingsMenu.addSeparator();
		menuItem(settingsMenu, "ColorChooser.TitleColorChooser", false, e -> showFrame("ColorChooser.TitleColorChooser",
				new ThemeChooserPanel().createThemePanel(propertiesDir + "themes" + fileSeparator, "metal.theme")));
		menuItem(settingsMenu, "FontChooser.TitleFontChooser", false, e -> FontChooser.showFontChooser(null));

		JMenu feedbackMenu = new JMenu(Messages.getMessage("Start.Feedback"));
		// the texts to leave as feedback: the file that handling.properties names in template/feedback
		menuItem(feedbackMenu, "Feedback.TitleFeedback", true, e -> {
			Properties handling = new Properties();
			try {
				loadProperties(handling, profileProperties("handling.properties"));
			} catch (IOException e1) {
				new ErrorDialog(null, e1, "PM520A1", 1);
			}
			new FeedbackDialog(userDir + fileSeparator + "template" + fileSeparator + "feedback"
					+ fileSeparator + handling.getProperty("FeedbackFile", "")).showWindow();
		});
		menuItem(feedbackMenu, "Start.FeedbackReceived", true, e -> showFrame("Start.FeedbackReceived",
				new FeedbackPanel().createPanel("FEEDBACK_RECEIVED")));
		menuItem(feedbackMenu, "Start.FeedbackLeft", true, e -> showFrame("Start.FeedbackLeft",
				new FeedbackPanel().createPanel("FEEDBACK_LEFT")));

		JMenu helpMenu = new JMenu(Messages.getMessage("Help.Help"));
		menuItem(helpMenu, "Help.Help", false, e -> {
			MainFrame help = new MainFrame(Messages.getMessage("Help.Help"));
			help.setSize(900, 600);
			help.setLocationRelativeTo(mainFrame);
		});

		JMenuBar menuBar = new JMenuBar();
		for (JMenu menu : new JMenu[] { programMenu, settingsMenu, feedbackMenu, helpMenu }) {
			menuBar.add(menu);
		}
		return menuBar;
	}

	private static void menuItem(JMenu menu, String key, boolean forProfile, ActionListener listener) {
		JMenuItem item = new JMenuItem(Messages.getMessage(key));
		item.setName(key);
		item.addActionListener(listener);
		menu.add(item);
		if (forProfile) {
			profileMenuItems.add(item);
		}
	}

	/** A settings form of the profile, scrolled within the main window's size; its editor keeps each change at once. */
	private static void showSettings(String key, Component form) {
		JScrollPane pane = form instanceof JScrollPane ? (JScrollPane) form : new JScrollPane(form);
		Dimension size = pane.getPreferredSize();
		pane.setPreferredSize(new Dimension(Math.min(size.width + 20, mainFrame.getWidth() * 3 / 4),
				Math.min(size.height + 20, mainFrame.getHeight() * 3 / 4)));
		JOptionPane.showMessageDialog(mainFrame, pane, Messages.getMessage(key), JOptionPane.PLAIN_MESSAGE);
	}

	private static void showFrame(String key, Component content) {
		JFrame frame = new JFrame(Messages.getMessage(key));
		frame.setIconImage(mainFrame.getIconImage());
		frame.add(content);
		frame.pack();
		frame.setLocationRelativeTo(mainFrame);
		frame.setVisible(true);
	}

	/** Fills both roots with the profile folders under profile/ (the _default template left out). */
	private static void loadProfiles() {
		soldItemsNode.removeAllChildren();
		customerNode.removeAllChildren();
		String[] names = new File(userDir + fileSeparator + "profile").list();
		if (names == null) {
			names = new String[0];
		}
		Arrays.sort(names);
		for (String name : names) {
			if (!name.toLowerCase().equals("_default")
					&& new File(userDir + fileSeparator + "profile" + fileSeparator + name).isDirectory()) {
				soldItemsNode.add(new DefaultMutableTreeNode(name));
				customerNode.add(new DefaultMutableTreeNode(name));
			}
		}
		((DefaultTreeModel) profileTree.getModel()).reload();
		itemTrees.clear();
		itemPaths.clear();
		for (DefaultMutableTreeNode rootNode : new DefaultMutableTreeNode[] { soldItemsNode, customerNode }) {
			profileTree.expandPath(new TreePath(rootNode.getPath()));
			for (int i = 0; i < rootNode.getChildCount(); i++) {
				itemTrees.add(profileTree);
				itemPaths.add(new TreePath(((DefaultMutableTreeNode) rootNode.getChildAt(i)).getPath()));
			}
		}
	}

	/** Selects a profile under the given root; the selection opens its screen. */
	private static void selectProfile(String root, String name) {
		if (name == null || name.equals("")) {
			return;
		}
		DefaultMutableTreeNode rootNode = CUSTOMER.equals(root) ? customerNode : soldItemsNode;
		for (int i = 0; i < rootNode.getChildCount(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) rootNode.getChildAt(i);
			if (node.toString().equals(name)) {
				profileTree.setSelectionPath(new TreePath(node.getPath()));
			}
		}
	}

	/**
	 * Opens the sold-items or the customer screen of a profile in the content area. A profile
	 * without a database yet gets its tables from its scripts first. If its database can't be
	 * opened, emptyLabel stays with the reason that the screen put in it.
	 */
	private static void openProfile(String root, String name) {
		mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		setProfile(name);
		storeProperties.setProperty("LastRoot", root);
		storeProperties.setProperty("Profile", name);
		saveStoreProperties();
		// The screen disables these again when the profile's database can't be opened.
		enableProfileButtons();
		createProfileButton.setEnabled(true);
		closeButton.setEnabled(true);
		if (!new File(userDir + fileSeparator + "profile" + fileSeparator + name + fileSeparator + "data"
				+ fileSeparator + "All4Bay").exists()) {
			SoldItemsPanel.createAllScripts();
		}
		// The screens measure their detail width on leftSplitPane while they are built.
		leftSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JPanel(), null);
		Component screen = emptyLabel;
		try {
			if (root.equals(CUSTOMER)) {
				Connection connection = SoldItemsPanel.connect(name);
				if (connection != null) {
					leftSplitPane = new SoldItemsPanel2().initialize(name, connection);
					shownScreen = "*CUSTOMER";
					screen = leftSplitPane;
				}
			} else {
				listPanel = new SoldItemsPanel(name);
				if (!SoldItemsPanel.isBusy()) {
					detailPanel = SoldItemsPanel.contentPanel2;
					leftSplitPane.setLeftComponent(listPanel);
					leftSplitPane.setRightComponent(detailPanel);
					if (!SoldItemsPanel.detailsVisible) {
						leftSplitPane.remove(detailPanel);
					}
					shownScreen = "*SOLDITEMS";
					screen = leftSplitPane;
				}
			}
		} catch (ClassNotFoundException e) {
			new ErrorDialog(null, e, "PM399A1", 1);
		}
		showContent(screen);
		// the list and the details side by side, half each
		leftSplitPane.setDividerLocation(contentPanel.getWidth() / 2);
		mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	private static void showContent(Component component) {
		contentPanel.removeAll();
		contentPanel.add(component, BorderLayout.CENTER);
		contentPanel.revalidate();
		contentPanel.repaint();
	}

	/** The buttons that work on the selected profile; back and next name the rows beside it. */
	private static void enableProfileButtons() {
		int index = itemPaths.indexOf(profileTree.getSelectionPath());
		for (JButton button : new JButton[] { soldItemsButton, customersButton, connectButton, closeProfileButton }) {
			button.setEnabled(index > -1);
		}
		for (JMenuItem item : profileMenuItems) {
			item.setEnabled(index > -1);
		}
		backButton.setName(String.valueOf(index - 1));
		backButton.setEnabled(index > 0);
		nextButton.setName(String.valueOf(index + 1));
		nextButton.setEnabled(index > -1 && index < itemPaths.size() - 1);
	}

	/**
	 * Makes a new profile from the template folder profile/_default: the name is asked, written in
	 * lower case (the database connection lower-cases it), and replaces _DEFAULT in the copied
	 * files, as the user folder replaces [USER_DIR] and the separator [FILE_SEPARATOR].
	 */
	private static void createProfile() {
		String name = JOptionPane.showInputDialog(mainFrame, Messages.getMessage("Start.NewProfileName"),
				Messages.getMessage("Start.NewProfile"), JOptionPane.QUESTION_MESSAGE);
		if (name == null || name.trim().equals("")) {
			return;
		}
		name = CaseInsensitiveMap.normalizeKey(name.trim());
		File profileDir = new File(userDir + fileSeparator + "profile");
		Path template = new File(profileDir, "_default").toPath();
		Path target = new File(profileDir, name).toPath();
		if (Files.exists(target)) {
			JOptionPane.showMessageDialog(mainFrame, Messages.getMessage("Start.ProfileExists"));
			return;
		}
		try (Stream<Path> files = Files.walk(template)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path copy = target.resolve(template.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(copy);
				} else {
					String text = new String(Files.readAllBytes(file), "UTF-8");
					text = text.replace("[USER_DIR]", userDir).replace("[FILE_SEPARATOR]", fileSeparator)
							.replace("_DEFAULT", name);
					Files.write(copy, text.getBytes("UTF-8"));
				}
			}
		} catch (IOException e) {
			new ErrorDialog(null, e, "PM456A1", 1);
			return;
		}
		loadProfiles();
		selectProfile(SOLDITEMS, name);
	}

	/** Ends the program: keeps the settings and runs a backup that is due. */
	private static void exit() {
		saveStoreProperties();
		if (backupEnabled) {
			backup.flush();
		}
		System.exit(0);
	}

	/**
	 * The automatic backup: every end of the program counts (BackupCounter in store.properties)
	 * toward the interval of backup.properties, and when BackupManager finds a backup due, it is
	 * written and the count starts again.
	 */
	public static class Backup {
		private BackupManager manager = new BackupManager();
		private boolean stopped;

		/** Counts this end of the program and writes the backup if it is due now. */
		public void flush() {
			if (stopped) {
				return;
			}
			int count = Integer.parseInt(storeProperties.getProperty("BackupCounter", "0")) + 1;
			if (manager.isBackupDue(count)) {
				BackupManager.createBackup();
				count = 0;
			}
			storeProperties.setProperty("BackupCounter", String.valueOf(count));
			saveStoreProperties();
		}

		/** Runs a due backup, then writes none any more. */
		public void shutdown() {
			flush();
			stopped = true;
		}
	}

	public static String getProfileName() {
		return profileName;
	}

	public static void setProfile(String name) {
		profileName = name;
	}

	/** The tree row of the current profile under the root of the screen shown, or -1. */
	public static int findSelectedProfileRow() {
		DefaultMutableTreeNode rootNode = shownScreen.equals("*CUSTOMER") ? customerNode : soldItemsNode;
		for (int row = 0; row < profileTree.getRowCount(); row++) {
			TreePath path = profileTree.getPathForRow(row);
			if (path.getPathCount() == 3 && path.getPathComponent(1) == rootNode
					&& path.getLastPathComponent().toString().equals(profileName)) {
				return row;
			}
		}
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
		try {
			loadProperties(ebay, profileProperties("ebay.properties"));
		} catch (IOException e) {
			return false;
		}
		String token = ebay.getProperty("ApiAuthorisationsToken");
		return token != null && token.trim().length() > 0;
	}

	public static boolean hasEbayAuthorization() {
		return isAuthorized();
	}

	private static String profileProperties(String fileName) {
		return userDir + fileSeparator + "profile" + fileSeparator + profileName + fileSeparator
				+ "properties" + fileSeparator + fileName;
	}

	/** Editor of the profile's handling.properties; each change is saved at once. */
	public static JScrollPane createHandlingPanel(String title, String caller) {
		return new PropertiesEditor().buildEditorPanel("handling.properties", profileProperties("handling.properties"),
				null, title, null, false, true, false, 0, false);
	}

	/**
	 * The import settings in handling.properties, each change saved at once (the import dialog's
	 * Cancel writes the old ones back): the sold items of the last days or of a date range, which
	 * feedback and whether the disputes come along, and whether the dialog is shown next time. The
	 * radio buttons' names are the values the import reads. horizontal puts the groups side by side.
	 */
	public static JPanel createImportPanel(boolean enabled, boolean horizontal) {
		final String file = profileProperties("handling.properties");
		final Properties handling = new Properties();
		try {
			loadProperties(handling, file);
		} catch (IOException e) {
			new ErrorDialog(null, e, "PM563A1", 1);
		}
		JPanel panel = new JPanel(new GridLayout(horizontal ? 1 : 0, horizontal ? 0 : 1, 5, 5));
		JPanel soldItems = new JPanel(new GridLayout(0, 2, 5, 2));
		soldItems.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Handling.ImportSoldItems")));
		ButtonGroup period = new ButtonGroup();
		for (String[] choice : new String[][] { { "UseNumberOfDays", "ImportUseNumberOfDaysValue" },
				{ "UseDateRange", "ImportDataRangeFromValue", "ImportDataRangeToValue" } }) {
			soldItems.add(importRadio(handling, file, "ImportSoldItemsFromEbayMethode", choice[0], period, enabled));
			for (int i = 1; i < choice.length; i++) {
				if (i > 1) {
					soldItems.add(new JLabel(Messages.getMessage("Handling." + choice[i]), SwingConstants.RIGHT));
				}
				final String key = choice[i];
				final javax.swing.JTextField field = new javax.swing.JTextField(handling.getProperty(key, ""), 14);
				field.setName(key);
				field.setEnabled(enabled);
				field.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
					public void insertUpdate(javax.swing.event.DocumentEvent e) {
						saveHandling(handling, file, key, field.getText());
					}
					public void removeUpdate(javax.swing.event.DocumentEvent e) {
						saveHandling(handling, file, key, field.getText());
					}
					public void changedUpdate(javax.swing.event.DocumentEvent e) {
					}
				});
				soldItems.add(field);
			}
		}
		JPanel feedback = new JPanel(new GridLayout(0, 1));
		feedback.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Handling.ImportFeedbacks")));
		ButtonGroup feedbackGroup = new ButtonGroup();
		for (String choice : new String[] { "ImportOnlyFeedbacksOfImportedItems", "ImportAllFeedbacks" }) {
			feedback.add(importRadio(handling, file, "ImportFeedbacksFromEbayMethode", choice, feedbackGroup, enabled));
		}
		final JCheckBox disputes = new JCheckBox(Messages.getMessage("Handling.ImportAllDisputes"),
				"ImportAllDisputes".equals(handling.getProperty("ImportDisputesFromEbayMethode")));
		disputes.setName("ImportAllDisputes");
		final JCheckBox doNotShow = new JCheckBox(Messages.getMessage("Handling.ImportWindowDoNotShow"),
				"true".equals(handling.getProperty("ImportWindowDoNotShow")));
		doNotShow.setName("ImportWindowDoNotShow");
		ActionListener boxes = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveHandling(handling, file, "ImportDisputesFromEbayMethode", disputes.isSelected() ? "ImportAllDisputes" : "ImportNoDisputes");
				saveHandling(handling, file, "ImportWindowDoNotShow", String.valueOf(doNotShow.isSelected()));
			}
		};
		for (JCheckBox box : new JCheckBox[] { disputes, doNotShow }) {
			box.setEnabled(enabled);
			box.addActionListener(boxes);
		}
		feedback.add(disputes);
		feedback.add(doNotShow);
		panel.add(soldItems);
		panel.add(feedback);
		return panel;
	}

	/** A radio button of the import settings: its name is the value it stores under key. */
	private static JRadioButton importRadio(final Properties handling, final String file, final String key,
			final String value, ButtonGroup group, boolean enabled) {
		JRadioButton radio = new JRadioButton(Messages.getMessage("Handling." + value), value.equals(handling.getProperty(key)));
		radio.setName(value);
		radio.setEnabled(enabled);
		radio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveHandling(handling, file, key, value);
			}
		});
		group.add(radio);
		return radio;
	}

	private static void saveHandling(Properties handling, String file, String key, String value) {
		handling.setProperty(key, value);
		try (FileOutputStream out = new FileOutputStream(file)) {
			handling.store(out, "Properties");
		} catch (IOException e) {
			new ErrorDialog(null, e, "PM640A1", 1);
		}
	}

	/** Editor of the feedback settings in handling.properties that leaving feedback reads. */
	public static JPanel createFeedbackPanel() {
		return createHandlingSubset(true, false, "FeedbackType", "FeedbackTextType", "FeedbackText",
				"FeedbackFile", "OnEbayPlatformLeaveFeedbackText");
	}

	private static JPanel createHandlingSubset(boolean enabled, boolean horizontal, String... keys) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new PropertiesEditor().buildEditorPanel("handling.properties", profileProperties("handling.properties"),
				null, null, new ArrayList<String>(Arrays.asList(keys)), false, enabled, false, 0, horizontal));
		return panel;
	}

	/** Invoice options: a new invoice (else the existing one again), print it too, and the preview. */
	public static JPanel createInvoicePanel(String caller) {
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Start.Invoice")));
		createInvoiceBox = new JCheckBox(Messages.getMessage("SoldItems.CreateInvoice"), true);
		backupCheckBox = new JCheckBox(Messages.getMessage("Start.PrintInvoice"));
		panel.add(createInvoiceBox);
		panel.add(backupCheckBox);
		// the sold-items screen's preview of the selected rows' invoices (a test invoice)
		if (SoldItemsPanel.getPrevButton() != null) {
			SoldItemsPanel.getPrevButton().setText(Messages.getMessage("PrintLabel.Preview"));
			panel.add(SoldItemsPanel.getPrevButton());
		}
		return panel;
	}

	/** The e-mail template to send, chosen from the files in template/email. */
	public static JPanel createEmailPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Start.E-Mail")));
		emailFileCombo = new JComboBox();
		File[] files = new File(userDir + fileSeparator + "template" + fileSeparator + "email").listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.isFile()) {
					emailFileCombo.addItem(file.getName());
				}
			}
		}
		panel.add(new JLabel(Messages.getMessage("Start.EmailTemplate")), BorderLayout.NORTH);
		panel.add(emailFileCombo, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Cancel-transaction form: the unpaid-item reason or the mutual cancel, each with its
	 * explanation. The buttons' names and the list entries are the marketplace's codes.
	 */
	public static Component createPanel() {
		JRadioButton unpaid = new JRadioButton(Messages.getMessage("Handling.BuyerHasNotPaid"), true);
		unpaid.setName("BuyerHasNotPaid");
		JRadioButton mutual = new JRadioButton(Messages.getMessage("Handling.TransactionMutuallyCanceled"));
		mutual.setName("TransactionMutuallyCanceled");
		ButtonGroup group = new ButtonGroup();
		group.add(unpaid);
		group.add(mutual);
		cancelReasonBox = unpaid;
		mutualCancelRadio = mutual;
		itemList = Arrays.asList("", "BuyerHasNotResponded", "BuyerRefusedToPay", "BuyerNotClearedToPay",
				"BuyerNoLongerRegistered", "OtherExplanation");
		entries = Arrays.asList("", "BuyerNoLongerWantsItem", "BuyerPurchasingMistake", "BuyerReturnedItemForRefund",
				"UnableToResolveTerms", "ShippingAddressNotConfirmed", "ShipCountryNotSupported",
				"PaymentMethodNotSupported", "OtherExplanation");
		feedbackCombo = explanationCombo(itemList);
		mutualReasonCombo = explanationCombo(entries);
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.add(unpaid);
		panel.add(feedbackCombo);
		panel.add(mutual);
		panel.add(mutualReasonCombo);
		return panel;
	}

	private static JComboBox explanationCombo(List<String> codes) {
		JComboBox combo = new JComboBox();
		for (String code : codes) {
			combo.addItem(CamelCaseSplitter.splitCamelCase(code).trim());
		}
		return combo;
	}

	/**
	 * A read-only text from a file, after the given text. Without the file (no text in the user's
	 * language) another language is asked for and languages/folder/prefix+language+suffix read,
	 * as the theme readme does.
	 */
	public static JScrollPane createTextPane(String text, String file, String title, String folder,
			String prefix, String suffix, boolean wrap) {
		JTextArea area = new JTextArea(text);
		area.setEditable(false);
		area.setLineWrap(wrap);
		area.setWrapStyleWord(wrap);
		try {
			area.append(new String(Files.readAllBytes(new File(file).toPath()), "UTF-8"));
		} catch (IOException e) {
			String language = LanguageChooser.chooseLanguage();
			if (language != null) {
				try {
					area.append(new String(Files.readAllBytes(new File(userDir + fileSeparator + "languages"
							+ fileSeparator + folder + fileSeparator + prefix + language + suffix).toPath()), "UTF-8"));
				} catch (IOException e2) {
					new ErrorDialog(null, e2, "PM665A1", 1);
				}
			} else {
				new ErrorDialog(null, e, "PM668A1", 1);
			}
		}
		area.setCaretPosition(0);
		JScrollPane pane = new JScrollPane(area);
		pane.setBorder(BorderFactory.createTitledBorder(title));
		return pane;
	}

	/**
	 * The language codes marked true as CODE_isSystemLanguage in
	 * languages/messages/language.properties, sorted; the current one only if asked for.
	 */
	public static String[] listLanguages(String currentLocale, boolean includeCurrent) {
		Properties languages = new Properties();
		try {
			loadProperties(languages, userDir + fileSeparator + "languages" + fileSeparator + "messages"
					+ fileSeparator + "language.properties");
		} catch (IOException e) {
			new ErrorDialog(null, e, "PM687A1", 1);
		}
		List<String> codes = new ArrayList<String>();
		for (String key : languages.stringPropertyNames()) {
			String code = key.replace("_isSystemLanguage", "");
			if (key.endsWith("_isSystemLanguage") && Boolean.parseBoolean(languages.getProperty(key).trim())
					&& (includeCurrent || !code.equals(currentLocale))) {
				codes.add(code);
			}
		}
		Collections.sort(codes);
		return codes.toArray(new String[codes.size()]);
	}

	public static boolean restart(String title, String message, String jarFile) {
		return org.selvevel.start.Start.restartApplication(title, message, jarFile);
	}
}
