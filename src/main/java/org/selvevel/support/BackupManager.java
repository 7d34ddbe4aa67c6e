/*
 * Keeps jar backups of parts of the working directory in a configured backup directory, shows them
 * in a Swing table, and restores or deletes them. loadBackupState reads backup.properties and a
 * per-archive state file (backupfiles.properties) into static fields. createBackup archives the
 * chosen folders, appends state lines and prunes the oldest archives. restoreBackup unpacks an
 * archive on a background thread, then records the restore. Nearly all state is static, so
 * loadBackupState (through the constructor or createBackup) must run before createPanel or
 * restoreBackup. restoreBackup also formats with displayDateFormat, which only buildTableRows
 * assigns, so the table must be built first.
 */
package org.selvevel.support;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class BackupManager {

	protected static ProgressDialog backupHandler;
	protected static int fileCount;
	protected static int restoreCount;
	protected static int[] selectedRows;

	/**
	 * Settings from properties/backup.properties; the code reads BackupDirectory, BackupInterval,
	 * SaveProfiles, SaveProgrammConfiguration and AmountOfMaximalBackupFiles from it.
	 */
	private static Properties configProperties;
	/**
	 * Per-archive entries from backupfiles.properties, keyed by the derived archive name plus
	 * _IsRestored, _DateRestored or _Version.
	 */
	private static Properties backupStateProperties;

	private static JFrame backupFrame;
	private static JPanel mainPanel;
	/**
	 * Directory every archive path is built from; set only by loadBackupState.
	 */
	private static String backupDirectory;
	private static JFrame activeFrame;
	private static String userDirectory;
	private static JPopupMenu contextMenu;
	protected static BackupTable backupTable;
	private static SimpleDateFormat fileNameFormat;
	private static SimpleDateFormat displayDateFormat;
	private static boolean restoreDone;
	/**
	 * Path of backupfiles.properties inside backupDirectory; restoreBackup rewrites it and
	 * createBackup appends to it.
	 */
	private static String backupStatePath;
	private static Object[][] tableRows;
	private static Object[] columnNames;
	private static FileInputStream propertiesStream;
	private FileOutputStream outputStream;

	/**
	 * userDirectory must be set before loadBackupState, because the path of backup.properties is
	 * built from it.
	 */
	public BackupManager() {
		userDirectory = System.getProperty("user.dir");
		configProperties = new Properties();
		loadBackupState();
	}

	/**
	 * Any missing or unreadable file is reported through ErrorDialog and loading carries on with
	 * whatever the Properties objects already hold.
	 */
	private static void loadBackupState() {
		try {
			propertiesStream = new FileInputStream(userDirectory	+ System.getProperty("file.separator")
					+ "properties" 	+ System.getProperty("file.separator")	+ "backup.properties");
			configProperties.load(propertiesStream);
			propertiesStream.close();
		}
		catch (FileNotFoundException fne) { new ErrorDialog(null, fne, "Ba114A1", 1); }
		catch (IOException ioe) { new ErrorDialog(null, ioe, "Ba116A1", 1); }
		// Whatever this yields also prefixes backupStatePath below.
		backupDirectory = configProperties.getProperty("BackupDirectory");

		backupStateProperties = new Properties();
		backupStatePath = backupDirectory + System.getProperty("file.separator") + "backupfiles.properties";

		// An empty state file is created first so the load below finds a file; an empty file loads
		// as no entries.
		if (! new File(backupStatePath).exists()) {
			try {
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(backupStatePath)));
				out.write("");
				out.close();
			}
			catch (FileNotFoundException fne) { new ErrorDialog(null, fne, "Ba128A1", 1); }
			catch (IOException ioe) { new ErrorDialog(null, ioe, "Ba130A1", 1); }
		}
		try {
			propertiesStream = new FileInputStream(backupStatePath);
			backupStateProperties.load(propertiesStream);
			propertiesStream.close();
		}
		catch (FileNotFoundException fne) { new ErrorDialog(null, fne, "Ba139A1", 1); }
		catch (IOException ioe) { new ErrorDialog(null, ioe, "Ba141A1", 1); }
	}

	public void showWindow() {
		// Remembers the frame that was active before the backup window opens. pack() runs before
		// setLocationRelativeTo(null) so the window is centred at its final size.
		activeFrame = (JFrame) getActiveFrame();
		backupFrame = new JFrame(Messages.getMessage("Backup.TitleBackupRestore"));
		backupFrame.add(createPanel());
		backupFrame.pack();
		backupFrame.setLocationRelativeTo(null);
		backupFrame.setVisible(true);
		// Closing this window closes only the backup window.
		backupFrame.addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent e) { backupFrame.dispose(); } });
	}

	/**
	 * Maps the BackupInterval setting to a threshold for reasonState: for example setting 3 makes
	 * a backup due once reasonState reaches 2. Setting 1 never triggers, 0 and 4 share the
	 * threshold 3, and a missing setting or one outside 0..10 returns false.
	 */
	public boolean isBackupDue(int reasonState) {
		String configAlarm = configProperties.getProperty("BackupInterval");
		boolean alarm = false;
		// the configured interval decides which counter value triggers a backup
		if (configAlarm != null) {
			// Integer.valueOf throws NumberFormatException for a non-numeric setting; it is not
			// caught here.
			switch (Integer.valueOf(configAlarm)) {
				case 0 : if (reasonState >= 3) { alarm = true; } break;
				case 1 : alarm = false; break;
				case 2 : if (reasonState >= 1) { alarm = true; } break;
				case 3 : if (reasonState >= 2) { alarm = true; } break;
				case 4 : if (reasonState >= 3) { alarm = true; } break;
				case 5 : if (reasonState >= 4) { alarm = true; } break;
				case 6 : if (reasonState >= 5) { alarm = true; } break;
				case 7 : if (reasonState >= 10) { alarm = true; } break;
				case 8 : if (reasonState >= 15) { alarm = true; } break;
				case 9 : if (reasonState >= 25) { alarm = true; } break;
				case 10 : if (reasonState >= 50) { alarm = true; } break;
				default : break;
			}
		}
		return alarm;
	}

	/**
	 * fileToRestore is a file name inside backupDirectory. The method disables the active frame
	 * and shows a wait cursor, then hands the unpacking to a single-thread executor. It returns
	 * before the restore ends; cursor and frame are reset by the worker.
	 */
	public static void restoreBackup(final String fileToRestore) {

		if (getActiveFrame() != null) {
			getActiveFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
			getActiveFrame().setEnabled(false);
		}
		restoreDone = false;

		final String filePath = backupDirectory + System.getProperty("file.separator") + fileToRestore;
		Enumeration allEntries;
		FileInputStream inputStream;
		try {
			int count = 0;
		    // The jar is opened only to collect entry names and count them, and is closed before
		    // it is streamed again below.
		    JarFile file = new JarFile(filePath);
		    allEntries = file.entries();
		    final ArrayList entryNames = new ArrayList();
		    // The list starts with the placeholder "0", so it holds entryCount + 1 items and the
		    // real names begin at index 1.
		    entryNames.add("0");
		    while (allEntries.hasMoreElements()) {
		    	entryNames.add(((JarEntry) allEntries.nextElement()).getName());
		        ++count;
		    }
		    file.close();
		    final int entryCount = count;
		    // The stream is opened on the calling thread and handed to the worker; the archive is
		    // unpacked into the working directory.
		    inputStream = new FileInputStream(filePath);
		    new JarArchiver();
		    ExecutorService restoreExecutor = Executors.newSingleThreadExecutor();
		    restoreExecutor.execute(
		    		new Runnable() {
		    			public void run() {
		    				try {
		    					JarArchiver.restore(inputStream, new File(System.getProperty("user.dir")), entryNames, entryCount);
		    					restoreDone = true;
		    					if (getActiveFrame() != null) {
		    						getActiveFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		    						getActiveFrame().setEnabled(true);
		    					}
		    					if (restoreDone) {
		    						// State keys come from the file name: hyphens and spaces
		    						// become underscores, replaceAll treats ".jar" as a regex
		    						// where the dot matches any character, and the result is
		    						// upper-cased. For example "backup_x-y z.jar" gives
		    						// "BACKUP_X_Y_Z_IsRestored".
		    						String isRestoredPropertyName = fileToRestore.replaceAll("-", "_").replaceAll(" ", "_").replaceAll(".jar", "").toUpperCase();
		    						isRestoredPropertyName = isRestoredPropertyName + "_IsRestored";
		    						String dateRestoredPropertyName =  fileToRestore.replaceAll("-", "_").replaceAll(" ", "_").replaceAll(".jar", "").toUpperCase();
		    						dateRestoredPropertyName = dateRestoredPropertyName + "_DateRestored";

		    						backupStateProperties.setProperty(isRestoredPropertyName, "true");
		    						// displayDateFormat is assigned in buildTableRows, so this
		    						// relies on the table having been built.
		    						backupStateProperties.setProperty(dateRestoredPropertyName, displayDateFormat.format(new Date()));
		    						// store() rewrites the whole state file from the in-memory
		    						// properties, which loadBackupState filled.
		    						try { backupStateProperties.store(new FileOutputStream(backupStatePath), null);	}
		    						catch (FileNotFoundException fne) { new ErrorDialog(null, fne, "Ba264A1", 1); }
		    						catch (IOException ioe ) { new ErrorDialog(null, ioe, "Ba266A1", 1); }
		    						// The restart comes only after the state file has been
		    						// written.
		    						org.selvevel.sales.ProfileManager.restart(Messages.getMessage("Backup.Restore"), Messages.getMessage("Backup.RestoreRunning"), System.getProperty("user.dir") + System.getProperty("file.separator") + "All4Bay.jar");
		    					}
		    				}
		    				catch (IOException ioe) {
		    					if (getActiveFrame() != null) {
		    						getActiveFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		    						getActiveFrame().setEnabled(true);
		    					}
		    					new ErrorDialog(null, ioe, "Ba272A1", 1);
		    				}
		    			}
		    		}
		    );
		    // shutdown() lets the submitted task finish and ends the thread after it.
		    restoreExecutor.shutdown();
		}
		catch (IOException e) { new ErrorDialog(null, e, "Ba277A1", 1); }
	}

	/**
	 * Names the archive "backup_" plus the time as yyyy-MM-dd HH-mm-ss, with ".jar" added when the
	 * file is opened. It then archives the configured folders, appends three state lines and
	 * deletes the oldest archives beyond the configured maximum.
	 */
	public static void createBackup() {
		loadBackupState();
		try {
			fileNameFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
			String fileName = fileNameFormat.format(new Date());
			String zipFileName = "backup_" + fileName;
			String zipFilePath = backupDirectory + System.getProperty("file.separator") + zipFileName;
			Manifest manifest = null;
			try {
				StringBuffer manifestText = new StringBuffer();
				// The manifest holds only a version line and ends its main section with an empty
				// line.
				manifestText.append("Manifest-Version: 1.0" + System.getProperty("line.separator"));
				manifestText.append(System.getProperty("line.separator"));
				ByteArrayInputStream bais = new ByteArrayInputStream(manifestText.toString().getBytes("UTF-8"));
				manifest = new Manifest(bais);
			}
			catch (IOException ioe) { new ErrorDialog(null, ioe, "Ba313A1", 1); }

			BufferedOutputStream destinationFile;
			destinationFile = new BufferedOutputStream(new FileOutputStream(zipFilePath + ".jar"));
			File[] allFiles;
			// Four slots cover the most roots possible: one for profiles plus three for
			// configuration.
			File[] temporaryFiles = new File[4];

			boolean saveProfiles = false;
			boolean saveConfig = false;
			// A missing setting makes trim() throw. The exception is reported, and any flag not
			// yet parsed stays false.
			String rawSaveProfileString = configProperties.getProperty("SaveProfiles");
			String rawSaveConfigString = configProperties.getProperty("SaveProgrammConfiguration");
			try {
				saveProfiles = Boolean.parseBoolean(rawSaveProfileString.trim());
				saveConfig = Boolean.parseBoolean(rawSaveConfigString.trim());
			}	catch (Exception e) { new ErrorDialog(null, e, "Ba331A1", 1); }

			// Counts the chosen roots: both flags give 4, only configuration gives 3, and neither
			// gives 0, so an archive is written with no roots.
			int tempFilesCounter = 0;
			if (saveProfiles) {
				temporaryFiles[tempFilesCounter++] = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "profile");
			}

			if (saveConfig) {
				temporaryFiles[tempFilesCounter++] = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties");
				temporaryFiles[tempFilesCounter++] = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "template");
				temporaryFiles[tempFilesCounter++] = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "All4Bay.jar");
			}

			allFiles = new File[tempFilesCounter];

			int backupCount = 0;
			for (int i = 0; i < tempFilesCounter; i++) {
				allFiles[i] = temporaryFiles[i];
				// The total passed to JarArchiver.backup is the number of non-directory entries
				// under all roots.
				backupCount += countFiles(allFiles[i]);
			}

			new JarArchiver();
			JarArchiver.backup(destinationFile, allFiles, null, null, manifest, backupCount);

			// FileWriter opens in append mode, so earlier lines stay. The keys use zipFileName,
			// which has no ".jar", and so match the keys derived from the file name elsewhere.
			// IsRestored and DateRestored are written with empty values.
			BufferedWriter writer = new BufferedWriter(new FileWriter(backupStatePath, true));
			String isRestoredPropertyName = zipFileName.replaceAll("-", "_").replaceAll(" ", "_").replaceAll(".jar", "").toUpperCase() + "_IsRestored=";
			String dateRestoredPropertyName = zipFileName.replaceAll("-", "_").replaceAll(" ", "_").replaceAll(".jar", "").toUpperCase() + "_DateRestored=";
			Properties versionProperties = new Properties();
			try {
				FileInputStream versionStream = new FileInputStream(userDirectory + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "update.properties");
				try { versionProperties.load(versionStream); }
				finally { versionStream.close(); }
			}
			catch (FileNotFoundException fne) { new ErrorDialog(null, fne, "Ba370M1", 1); }
			catch (IOException ioe) { new ErrorDialog(null, ioe, "Ba372M1", 1); }
			// When update.properties cannot be read, version is null and string concatenation
			// writes the text null as the value.
			String version = versionProperties.getProperty("Version");
			String versionPropertyName = zipFileName.replaceAll("-", "_").replaceAll(" ", "_").replaceAll(".jar", "").toUpperCase() + "_Version=" + version;
			try { 				
				writer.write(isRestoredPropertyName);
				writer.newLine();
				writer.write(dateRestoredPropertyName);
				writer.newLine();
				writer.write(versionPropertyName);
				writer.newLine();				
				writer.flush();
				writer.close();
			}
			catch (IOException ioe) { new ErrorDialog(null, ioe, "Ba375A1", 1); }
		}	catch (IOException ioe) { new ErrorDialog(null, ioe, "Ba380A1", 1); }

		File[] filesList;

		// This local File shadows the static backupDirectory string.
		File backupDirectory = new File(configProperties.getProperty("BackupDirectory"));
		filesList = listBackups(backupDirectory);
		int maximalSavedBackupFiles = Integer.valueOf(configProperties.getProperty("AmountOfMaximalBackupFiles"));
		// listBackups sorts oldest first, so the first length - max entries are the oldest. For
		// example 12 archives with a maximum of 10 deletes indices 0 and 1, along with their state
		// lines.
		if (filesList.length > maximalSavedBackupFiles) {
			for (int i = 0; i < filesList.length - maximalSavedBackupFiles; i++) {
				filesList[i].delete();
				removeBackupState(filesList[i].getName());
			}
		}
	}

	/**
	 * Counts non-directory paths recursively: a folder with two files and a subfolder holding one
	 * file gives 3, and an empty folder gives 0. A plain file or a path that does not exist gives
	 * 1. A null from listFiles adds nothing.
	 */
	public static int countFiles(File location) {
		if (! (location.isDirectory())) { return 1; }
		int size = 0;
		File[] files = location.listFiles();
		if (files != null) {
			for (File file : files) { size += countFiles(file); }
		}
		return size;
	}

	/**
	 * This drops every line of the state file in BackupDirectory (backupStatePath, set by
	 * loadBackupState) containing the derived name fragment.
	 */
	private static void removeBackupState(String fileName) {
		// Example: "backup_x-y z.jar" becomes "backup_x_y_z"; unlike the state keys, this fragment
		// is not upper-cased.
		String destinationFileName = fileName.replaceAll(" ", "_").replaceAll("-", "_").replaceAll(".jar", "");
		new LineFileCleaner(); LineFileCleaner.removeContainingLines(backupStatePath, destinationFileName, -1);
	}

	/**
	 * Returns the first frame of this application whose isActive() is true, or null when none has
	 * focus; callers check for null.
	 */
	private static Frame getActiveFrame() {
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) { if (frames[i].isActive()) { return frames[i]; } }
		return null;
	}

	/**
	 * Both menu items act on the single selected row, which the right-click handler in createPanel
	 * sets to the row under the pointer. Each action asks for confirmation first.
	 */
	static JPopupMenu createContextMenu() {
		JPopupMenu contextMenu = new JPopupMenu();		
		JMenuItem restoreMenuItem = new JMenuItem(Messages.getMessage("Backup.MenueItemRestore"));
		JMenuItem deleteMenuItem = new JMenuItem(Messages.getMessage("Backup.MenueItemDelete"));
		restoreMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				int selectedRow = backupTable.getSelectedRow();
				if (confirmAction()) { restoreBackup(backupTable.getValueAt(selectedRow, 0).toString()); }
			}
		});
		deleteMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				int selectedRow = backupTable.getSelectedRow();
				if (confirmAction()) {
					File tempFile = new File(backupDirectory + System.getProperty("file.separator") + backupTable.getValueAt(selectedRow, 0).toString());
					tempFile.delete();
					// The row and its state lines are removed only once the file is really gone;
					// the result of delete() is not used.
					if (! tempFile.exists()) {
						backupTable.deleteRow(selectedRow);
						removeBackupState(tempFile.getName());
					}
				}
			}
		});
		contextMenu.add(restoreMenuItem);
		contextMenu.add(deleteMenuItem);
		return contextMenu;
	}

	/**
	 * Builds the table from the archives on disk with a right-click menu, plus restore and delete
	 * buttons that are enabled only while a row is selected. Returns the panel inside an outer
	 * grid panel. Needs loadBackupState to have run.
	 */
	@SuppressWarnings("serial")
	public static JPanel createPanel() {

		contextMenu = createContextMenu();
		backupTable = new BackupTable(createTableModel());

		// One call for each of the six columns from getColumnNames.
		backupTable.fitColumnWidth(0);
		backupTable.fitColumnWidth(1);
		backupTable.fitColumnWidth(2);
		backupTable.fitColumnWidth(3);
		backupTable.fitColumnWidth(4);
		backupTable.fitColumnWidth(5);

		backupTable.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent me) {
				if (SwingUtilities.isRightMouseButton(me)) {
					Point p = me.getPoint();
					int rowNumber = backupTable.rowAtPoint(p);
					contextMenu.show(backupTable, p.x, p.y);
					// Selecting the row under the pointer makes the menu actions apply to the row
					// that was clicked.
					backupTable.changeSelection(rowNumber, 0, false, false);
				}
			}
		});

		final JButton restoreButton = new JButton(Messages.getMessage("Backup.MenueItemRestore"));
		final JButton deleteButton = new JButton(Messages.getMessage("Backup.MenueItemDelete"));
		restoreButton.setEnabled(false);
		deleteButton.setEnabled(false);

		// Ignores events while the selection is still adjusting, then sets both buttons from
		// whether any row is selected.
		class BackupSelectionListener implements ListSelectionListener {
			JTable table;
			public BackupSelectionListener(JTable table) {
				this.table = table;
				table.getSelectionModel().addListSelectionListener(this);
			}
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting()) { return; }
				else {
					int selectionIndex = table.getSelectedRow();
					if (selectionIndex > -1) {
						table.getModel().getValueAt(selectionIndex, 0);
						deleteButton.setEnabled(true);
						restoreButton.setEnabled(true);
					}
					else {
						deleteButton.setEnabled(false);
						restoreButton.setEnabled(false);
					}
				}
			}
		}

		BackupSelectionListener selectionListener = new BackupSelectionListener(backupTable);
		backupTable.getSelectionModel().addListSelectionListener(selectionListener);

		mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.fill = GridBagConstraints.BOTH;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		
		// Only the values in place when add() is called take effect. The scroll pane sits in grid
		// row 1 and takes all spare vertical space (weighty 1.0).
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 1;

		JScrollPane scrollPane = new JScrollPane(backupTable);
		mainPanel.add(scrollPane, c);
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));

		restoreButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					backupTable.getSelectedRows();
					int selectedRow = backupTable.getSelectedRow();
					if (confirmAction()) { restoreBackup(backupTable.getValueAt(selectedRow, 0).toString()); }
				}
			}
		);
		
		deleteButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					// selectedRows only sets how many passes run and whether the three-choice
					// dialog appears. Each pass deletes the row returned by getSelectedRow(), the
					// lowest row selected at that moment, not selectedRows[i].
					int[] selectedRows = backupTable.getSelectedRows();
					boolean deleteAll = false;
					int deleteMode = 0;
					for (int i = 0, n = selectedRows.length; i < n; i++) {
						if (deleteAll == false) { deleteMode = chooseDeleteMode(selectedRows.length);	}
						if (deleteMode == 0 || deleteMode == 1) {
							String tempFileName = backupTable.getValueAt(backupTable.getSelectedRow(), 0).toString();
							File tempFile = new File(backupDirectory + System.getProperty("file.separator") + tempFileName);
							tempFile.delete();
							if (! tempFile.exists()) {
								int selectedRow = backupTable.getSelectedRow();
								backupTable.deleteRow(selectedRow);
								removeBackupState(tempFile.getName());
							}
						}
						// Mode 1 deletes this row and every following one without asking again.
						// Mode 2 ends the loop by setting i to n.
						if (deleteMode == 1) { deleteAll = true; }
						else if (deleteMode == 2) { i = n; }
					}
				}
			}
		);
		
		buttonsPanel.add(restoreButton);
		buttonsPanel.add(deleteButton);
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 0.05;
		// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the button row ends its grid
		// row. The weighty of 0.05 gives it only a small share of spare height.
		c.gridwidth = 0;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 2;
		mainPanel.add(buttonsPanel, c);

		JPanel spacePanel = new JPanel();
		GridBagConstraints gridC = new GridBagConstraints();
		spacePanel.setLayout(new GridBagLayout());
		gridC.fill = GridBagConstraints.BOTH;
		gridC.weightx = 10.0;
		gridC.weighty = 1.0;
		gridC.gridx = 0;
		gridC.gridy = 0;

		// mainPanel is the only child of spacePanel, so it is placed with these last constraints,
		// at column 1.
		gridC.fill = GridBagConstraints.BOTH;
		gridC.weightx = 4.0;
		gridC.weighty = 1.0;
		gridC.gridx = 1;
		gridC.gridy = 0;
		spacePanel.add(mainPanel, gridC);
		return spacePanel;
	}

	/**
	 * Returns null when the path is not a directory. Otherwise keeps names that contain both
	 * "backup_" and ".jar" anywhere and sorts them oldest first by lastModified; the pruning in
	 * createBackup depends on that order.
	 */
	public static File[] listBackups(File directory) {
		if (!(directory.isDirectory())) { return null; }
		File[] files = directory.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String fileName) {
				if ( (fileName.indexOf("backup_") > -1) && (fileName.indexOf(".jar") > -1) ) { return true; }
				return false;
			}
		});
		Arrays.sort(files, new Comparator<Object>() {
			public int compare(Object file1, Object file2) {
					return new Long(((File) file1).lastModified()).compareTo(new Long(((File) file2).lastModified()));
				}
		});
		return files;
	}

	/**
	 * showOptionDialog returns the index of the chosen button: 0 (YES_OPTION) for OK and 1
	 * (NO_OPTION) for Cancel. Closing the dialog returns -1. Only the first button returns true.
	 */
	public static boolean confirmAction() {
		String[] options = { Messages.getMessage("Backup.OK"), Messages.getMessage("Backup.Cancel") };
		int n = JOptionPane.showOptionDialog(getActiveFrame(), Messages.getMessage("Backup.AreYouSure"), Messages.getMessage("Backup.ChoosingOptions"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
		switch (n) {
			case JOptionPane.YES_OPTION : return true;
			case JOptionPane.NO_OPTION : return false;
			case JOptionPane.CANCEL_OPTION : return false;
			default : return false;
		}
	}

	/**
	 * Returns 0 to delete this row, 1 to delete this and all remaining rows, and 2 to stop. With
	 * several rows, three buttons appear with Cancel focused, and any answer other than the first
	 * two, including closing, gives 2. With one row, only OK gives 0.
	 */
	protected static int chooseDeleteMode(int choicesLength) {

		String[] options = { Messages.getMessage("Backup.OK"), Messages.getMessage("Backup.Cancel") };
		String[] optionsAll = { Messages.getMessage("Backup.OK"), Messages.getMessage("Backup.DeleteAll"), Messages.getMessage("Backup.Cancel") };
		int response = JOptionPane.CANCEL_OPTION;
		if (choicesLength > 1) {
			response = JOptionPane.showOptionDialog(getActiveFrame(), Messages.getMessage("Backup.AreYouSure"), Messages.getMessage("Backup.MenueItemDelete"),
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, optionsAll, optionsAll[2]);
			switch (response) {
				case JOptionPane.YES_OPTION : return 0;
				case JOptionPane.NO_OPTION : return 1;
				default : return 2;
			}
		}
		response = JOptionPane.showOptionDialog(getActiveFrame(), Messages.getMessage("Backup.AreYouSure"), Messages.getMessage("Backup.MenueItemDelete"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[1]);
		switch (response) {
			case JOptionPane.YES_OPTION : return 0;
			case JOptionPane.NO_OPTION : return 2;
			default : return 2;
		}
	}

	/**
	 * A DefaultTableModel is used because deleteRow finds removeRow(int) on it by reflection.
	 */
	private static TableModel createTableModel () {
		tableRows = buildTableRows();
		columnNames = getColumnNames();
		return new DefaultTableModel(tableRows, columnNames);
	}

	/**
	 * Lists archives with the same filter and oldest-first order as listBackups. Each row has six
	 * columns: name, version, size in KB, modification time, restored flag and restore date.
	 */
	private static Object[][] buildTableRows() {

		File backupDir = new File(backupDirectory);
		File[] listOfBackups = backupDir.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String fileName) {
				if ( (fileName.indexOf("backup_") > -1) && (fileName.indexOf(".jar") > -1) ) {
					return true;
				} else {
					return false;
				}
			}
		});
		Object[][] objectArray = null;
		Arrays.sort(listOfBackups, new Comparator<Object>() {
			public int compare(Object file1, Object file2) {
				return new Long(((File) file1).lastModified())
						.compareTo(new Long(((File) file2).lastModified()));
			}
		});
		objectArray = new Object[listOfBackups.length][6];
		// restoreBackup reuses this format for the restore date it records.
		displayDateFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
		String tempFileName = "";
		boolean isRestored = false;
		JCheckBox tempCheckbox = new JCheckBox();
		String restoredOn = "";
		String restoredVersion = "";

		for (int i = 0; i < listOfBackups.length; i++) {
			// Same key derivation as restoreBackup, for example "backup_x-y z.jar" gives
			// "BACKUP_X_Y_Z_Version".
			String isRestoredPropertyName = listOfBackups[i].getName().replaceAll("-", "_").replaceAll(" ", "_").replaceAll(".jar", "").toUpperCase();
			isRestoredPropertyName = isRestoredPropertyName + "_IsRestored";
			String dateRestoredPropertyName = listOfBackups[i].getName().replaceAll("-", "_").replaceAll(" ", "_").replaceAll(".jar", "").toUpperCase();
			dateRestoredPropertyName = dateRestoredPropertyName + "_DateRestored";
			String versionPropertyName = listOfBackups[i].getName().replaceAll("-", "_").replaceAll(" ", "_").replaceAll(".jar", "").toUpperCase();
			versionPropertyName = versionPropertyName + "_Version";

			String rawDataLine = backupStateProperties.getProperty(isRestoredPropertyName);
			String rawDateLine = backupStateProperties.getProperty(dateRestoredPropertyName);
			String versionNumber = backupStateProperties.getProperty(versionPropertyName);
			if (versionNumber == null) { versionNumber = ""; }
			// A missing or empty value, as in the "key=" lines createBackup appends, counts as not
			// restored.
			if (rawDataLine != null && !rawDataLine.equals("")) {
				isRestored = Boolean.parseBoolean(rawDataLine.trim());
			}
			else { isRestored = false; }

			tempCheckbox.setSelected(isRestored);
			NumberFormat nf = NumberFormat.getInstance();
			System.out.println(nf.format(12));
			objectArray[i][0] = listOfBackups[i].getName();
			objectArray[i][1] = versionNumber;
			// Integer division truncates: 1535 bytes shows as 1 and files under 1024 bytes show as
			// 0. NumberFormat then adds locale grouping.
			objectArray[i][2] = nf.format(listOfBackups[i].length() / 1024);
			objectArray[i][3] = displayDateFormat.format(new Date(listOfBackups[i].lastModified()));

			objectArray[i][4] = isRestored;
			// Stays null or empty until a restore is recorded; fitColumnWidth later writes "" in
			// place of a null.
			objectArray[i][5] = rawDateLine;
		}
		return objectArray;
	}

	/**
	 * The order must match the six row columns; column 4 is the Boolean one in
	 * BackupTable.getColumnClass.
	 */
	private static Object[] getColumnNames() {
		Object[] columnNames = { Messages.getMessage("Backup.SaveFile"), Messages.getMessage("Backup.Version"), Messages.getMessage("Backup.SizeInKB"), Messages.getMessage("Backup.TimeOfCreation"), Messages.getMessage("Backup.RestoredYesNo"), Messages.getMessage("Backup.TimeOfRestore")};
		return columnNames;
	}

	/**
	 * A JTable that also declares the TableModel methods. getModel() hands out filterModel while a
	 * non-empty filterPattern is set, and otherwise the real model.
	 */
	@SuppressWarnings("serial")
	static class BackupTable extends JTable implements TableModel {

		int filterColumn;
		int filteredCount;
		String filterPattern;
		int[] filteredRows;
		BackupTableModel filterModel;

		public BackupTable(TableModel abstractTableModel) { super(abstractTableModel); filterModel = new BackupTableModel(abstractTableModel); }

		@Override
		public TableModel getModel() {
			// The filter is recomputed on every call, so changes to the pattern or column apply
			// the next time the model is read.
			if (filterPattern != null && !filterPattern.equals("")) { applyFilter(); return filterModel; }
			else { return super.getModel(); }
		}

		/**
		 * Collects source rows whose value in filterColumn fully matches the regex
		 * (String.matches). For example, with matches at rows 1 and 3 of five, filteredRows
		 * becomes [1, 3] and view row 0 reads source row 1.
		 */
		private void applyFilter() {
			filteredCount = 0;
			TableModel model = super.getModel();
			int count = model.getRowCount();
			int[] indecies = new int[count];
			int j = 0;
			for (int i = 0; i < count; i++) {
				String value = model.getValueAt(i, filterColumn).toString();
				if (value.matches(filterPattern)) { filteredCount++; indecies[j++] = i; }
			}
			filteredRows = new int[filteredCount];
			System.arraycopy(indecies, 0, filteredRows, 0, filteredCount);
			filterModel.setVisibleRows(filteredRows);
		}

		/**
		 * Sets the preferred width to the larger of the header width and the widest cell, each
		 * plus the intercell spacing. It works on the static backupTable, so createPanel must
		 * assign that field first.
		 */
		private void fitColumnWidth (int element) {
			final TableColumn column = backupTable.getColumnModel().getColumn(element);
			if (column == null) { return; }
			final int columnModelIndex = column.getModelIndex();
			int width = 0;
			int margin = 0;
			int rows = backupTable.getRowCount();
			TableCellRenderer rendererFromHeader = column.getHeaderRenderer();
			if (rendererFromHeader == null) { rendererFromHeader = backupTable.getTableHeader().getDefaultRenderer(); }
			Component comp = rendererFromHeader.getTableCellRendererComponent(backupTable, column.getHeaderValue(), false, false, 0, 0);
			int headerWidth = comp.getPreferredSize().width + backupTable.getIntercellSpacing().width;
			for(int row = 0; row < rows; row++) {
				TableCellRenderer renderer = backupTable.getCellRenderer(row, columnModelIndex);
				Object valueAt = backupTable.getValueAt((row), columnModelIndex);
				if (valueAt == null) { valueAt = ""; }
				comp = renderer.getTableCellRendererComponent(backupTable, valueAt, false, false, row, columnModelIndex);
				width = Math.max(width, comp.getPreferredSize().width + backupTable.getIntercellSpacing().width);
				System.out.println("valueAt: " + valueAt + " / " + valueAt.getClass());
				// The header renderer is reset on every row, so the type of the last row's value
				// decides it. The values from buildTableRows are Strings and one Boolean, so with
				// that data every header is left-aligned.
				if ((valueAt instanceof Float) || (valueAt instanceof Double || valueAt instanceof Integer || valueAt instanceof DecimalFormat) ) {
					((JLabel) backupTable.getDefaultRenderer(String.class)).setHorizontalAlignment(JLabel.RIGHT);
					column.setHeaderRenderer(new RightAlignedRenderer());
					// Writing the value back stores "" where the cell was null.
					backupTable.setValueAt(valueAt, row, columnModelIndex);
				}	else {
					((JLabel) backupTable.getDefaultRenderer(String.class)).setHorizontalAlignment(JLabel.LEFT);
					column.setHeaderRenderer(new LeftAlignedRenderer());
					backupTable.setValueAt(valueAt, row, columnModelIndex);
				}

			}
			column.setPreferredWidth(Math.max(width, headerWidth));
		}

		/**
		 * Looks up removeRow(int) declared on the model's runtime class. Without a filter this is
		 * DefaultTableModel and the row is removed. While a filter is active the model is
		 * BackupTableModel, which has no such method, so an error dialog is shown and
		 * UnsupportedOperationException is thrown.
		 */
		public void deleteRow(int row) {
			TableModel model = this.getModel();
			try {
				Class modelClass = model.getClass();
				Method deleteRowMethod = modelClass.getDeclaredMethod("removeRow", new Class[]{int.class});
				if (deleteRowMethod != null) { deleteRowMethod.invoke((Object) model, row); }
			}
			catch (Exception e) { new ErrorDialog(null, e, "Ba916A1", 1); throw new	UnsupportedOperationException(e); }
		}

		/**
		 * Header renderer that draws the value with a leading space and the table-header border,
		 * aligned right.
		 */
		public class RightAlignedRenderer extends DefaultTableCellRenderer {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				if (value != null) { super.setText(value.toString()); }
				super.setOpaque(true);
				super.setText(" " + value);
				super.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
				super.setHorizontalAlignment(JLabel.RIGHT);
				return this;
			}
		}

		/**
		 * Same as RightAlignedRenderer but aligned left.
		 */
		public class LeftAlignedRenderer extends DefaultTableCellRenderer {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				if (value != null) { super.setText(value.toString()); }
				super.setText(" " + value);
				super.setOpaque(true);
				super.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
				super.setHorizontalAlignment(JLabel.LEFT);
				return this;
			}
		}

		/**
		 * The setters do not reapply the filter; getModel() does that on its next call.
		 */
		public int getFilteredCount() { return filteredCount; }
		public void setFilteredCount(int filteredCount) { this.filteredCount = filteredCount; }
		public int[] getFilteredRows() { return filteredRows; }
		public void setFilteredRows(int[] filteredRows) { this.filteredRows = filteredRows; }
		public int getFilterColumn() { return filterColumn; }
		public void setFilterColumn(int filterColumn) {	this.filterColumn = filterColumn; }
		public String getFilterPattern() { return filterPattern; }
		public void setFilterPattern(String filterPattern) { this.filterPattern = filterPattern; }
		public BackupTableModel getFilterModel() { return filterModel; }
		public void setFilterModel(BackupTableModel filterModel) { this.filterModel = filterModel; }
		/**
		 * Adding or removing a listener through BackupTable's TableModel methods has no effect.
		 */
		public void addTableModelListener(javax.swing.event.TableModelListener l) {}
		/**
		 * Overrides JTable.getColumnClass, so column 4 gets the default Boolean renderer, shown as
		 * a check box.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (columnIndex == 4) { return Boolean.class; }
			else { return String.class; }
		}
		/**
		 * Overrides JTable.isCellEditable, so every cell is read-only.
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex) { return false; }
		public void removeTableModelListener(javax.swing.event.TableModelListener l) {}
	}

	/**
	 * A row view over sourceModel: view row r reads source row visibleRows[r]. It reports zero
	 * rows until setVisibleRows is called.
	 */
	@SuppressWarnings("serial")
	static class BackupTableModel extends AbstractTableModel {

		TableModel sourceModel;
		int visibleRows[];

		public BackupTableModel(TableModel sourceModel) { this.sourceModel = sourceModel; }

		@Override	public int getRowCount() { return visibleRows != null ? visibleRows.length : 0; }
		@Override	public int getColumnCount() { return sourceModel.getColumnCount(); }
		@Override	public Object getValueAt(int row, int column) {	return sourceModel.getValueAt(visibleRows[row], column); }
		public int[] getVisibleRows() { return visibleRows; }
		public void setVisibleRows(int[] visibleRows) {	this.visibleRows = visibleRows; }
		public TableModel getSourceModel() { return sourceModel; }
		public void setSourceModel(TableModel fullModel) { this.sourceModel = fullModel; }

		public void removeRow3(int row) {
			// Maps the view row to its source index; works only when the source is a
			// DefaultTableModel.
			if(sourceModel instanceof DefaultTableModel) { ((DefaultTableModel) sourceModel).removeRow(visibleRows[row]); }
			else { throw new UnsupportedOperationException(); }
		}
	}

	/**
	 * The constructor loads the settings and state before the window is built.
	 */
	public static void main(String[] args) { (new BackupManager()).showWindow(); }
}
