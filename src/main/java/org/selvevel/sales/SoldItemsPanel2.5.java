package org.selvevel.sales;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;

import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.IconLoader;
import org.selvevel.support.Messages;

/**
 * Most fields are static, so every instance shares the query parts, settings and popup menu items.
 */
public class SoldItemsPanel2 extends JSplitPane implements ActionListener {

	static JScrollPane detailScroll;

	private static Statement statement;

	private JButton exportButton;

	public static JPanel resultPanel = new JPanel();

	private static Properties settings = new Properties();

	private static Properties customerSettings = new Properties();

	private static String columnList;

	private static String whereClause = "";

	private static String searchCondition = "";

	private static String filterCondition = "";

	private static String filterClause = "";

	private static String extraCondition = "";

	public int selectedWeek;

	private String lastQuery;

	private String weekEndDate;

	private JMenuItem createInvoiceItem;

	private String[] rowTexts;

	private String filterText = "";

	private JMenu emailMenu2;

	private JMenu emailMenu;

	private JMenu labelMenu;

	private JMenu contextMenu;

	private JButton createInvoiceButton;

	private JToolBar toolBar2;

	private ListSelectionModel selectionModel;

	private JButton hideDetailsButton;

	private JButton showDetailsButton;

	/**
	 * Template folders are resolved against the working directory once, when the class loads.
	 */
	private static String emailTemplateDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "email";

	private static String labelTemplateDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "label";

	private static String storedValue;

	private static String settingsFile;

	private static int counter = 0;

	protected static String sortKey;

	static boolean showResults = true;

	protected static int savedScrollPosition;

	protected static int selectedRow;

	private static JPopupMenu popupMenu;

	private static JMenuItem deleteItem;

	private static JMenuItem exportMenuItem;

	private static JMenuItem menuItem;

	private static JMenuItem sendEmailItem;

	private static JMenuItem printLabelItem;

	private JButton toolButton;

	private JSplitPane mainSplit;

	private static DateFormat dateFormat;


	void loadRows() {
		String query = "";
		try {
			// This count sizes rowTexts before the rows are read, so it must count the same table
			// as the row query below.
			query = CaseInsensitiveMap.normalizeKey("SELECT count(*) FROM CUSTOMER");
			ResultSet rs = statement.executeQuery(query);
			int rowCount = 0;
			while (rs.next())
				rowCount = rs.getInt(1);
			query = CaseInsensitiveMap.normalizeKey("SELECT " + columnList + " FROM CUSTOMER " + "order by " + SoldItemsPanel2.getSortColumn() + " "
					+ SoldItemsPanel2.getSortType());
			rs = statement.executeQuery(query);
			ResultSetMetaData metadata = rs.getMetaData();
			int columnCount = rs.getMetaData().getColumnCount();
			rowTexts = new String[rowCount];
			int counter = 0;
			// Each entry holds the row's non-null column values, lowercased and each preceded by a
			// space. For example, "Smith", null, "Oslo" gives " smith oslo".
			while (rs.next()) {
				rowTexts[counter] = "";
				for (int j = 0; j < columnCount; j++) {
					String element = rs.getString(metadata.getColumnLabel(j + 1));
					if (element != null)
						rowTexts[counter] = rowTexts[counter] + " " + element;
					else
						rowTexts[counter] = rowTexts[counter];
				}
				rowTexts[counter] = rowTexts[counter].toLowerCase();
				counter++;
			}
		} catch (Exception ex) {
			// On failure rowTexts keeps whatever rows were filled before the error.
			new ErrorDialog(null, ex, "C2808A1", 1);
		}
	}

	private static String getSortColumn() {
		String columnName = customerSettings.getProperty("CustomerSort");
		if (columnName == null || columnName.trim().equals(""))
			try {
				// The default is assigned before storing, so it is returned even when saving the
				// settings file fails.
				columnName = "CustomerNumber";
				customerSettings.setProperty("CustomerSort", String.valueOf(columnName));
				customerSettings.store(new FileOutputStream(settingsFile), "Properties");
			} catch (FileNotFoundException ex) {
				new ErrorDialog(null, ex, "C3368M1", 1);
			} catch (IOException ex) {
				new ErrorDialog(null, ex, "C3368M1", 1);
			}
		return columnName;
	}

	private static String getSortType() {
		String sortType = customerSettings.getProperty("CustomerSortType");
		if (sortType == null || sortType.trim().equals(""))
			try {
				// As in getSortColumn, "ASC" is returned even if it could not be saved.
				sortType = "ASC";
				customerSettings.setProperty("CustomerSortType", String.valueOf(sortType));
				customerSettings.store(new FileOutputStream(settingsFile), "Properties");
			} catch (FileNotFoundException ex) {
				new ErrorDialog(null, ex, "C3368M1", 1);
			} catch (IOException ex) {
				new ErrorDialog(null, ex, "C3368M1", 1);
			}
		return sortType;
	}

	public void createPopupMenu() {
		popupMenu = new JPopupMenu();
		deleteItem = new JMenuItem(Messages.getMessage("SoldItems.Delete"));
		createInvoiceItem = new JMenuItem(Messages.getMessage("SoldItems.CreateInvoice2"));
		exportMenuItem = new JMenuItem(Messages.getMessage("SoldItems.ShowDetails"));
		menuItem = new JMenuItem(Messages.getMessage("SoldItems.HideDetails"));
		sendEmailItem = createEmailMenu(Messages.getMessage("SoldItems.SendEmail"));
		printLabelItem = createLabelMenu(Messages.getMessage("SoldItems.PrintLabel"));
		// Exactly one of the show and hide details items is visible, matching showResults.
		// toggleDetails keeps them in step.
		if (SoldItemsPanel2.showResults) {
			exportMenuItem.setVisible(false);
			menuItem.setVisible(true);
		} else {
			exportMenuItem.setVisible(true);
			menuItem.setVisible(false);
		}
		deleteItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SoldItemsPanel2.this.deleteRecord();
			}
		});
		createInvoiceItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SoldItemsPanel2.this.createInvoiceButton.doClick();
			}
		});
		exportMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SoldItemsPanel2.this.toggleDetails();
			}
		});
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SoldItemsPanel2.this.toggleDetails();
			}
		});
		popupMenu.add(deleteItem);
		popupMenu.add(createInvoiceItem);
		popupMenu.add(exportMenuItem);
		popupMenu.add(menuItem);
		popupMenu.add(sendEmailItem);
		popupMenu.add(printLabelItem);
		popupMenu.setLightWeightPopupEnabled(true);
	}

	public JMenu createEmailMenu(String menuTitle) {
		FileFilter imageFilter = new FileFilter() {
			public boolean accept(File f) {
				return (!f.isDirectory());
			}
		};
		emailMenu2 = new JMenu(menuTitle);
		// A Swing menu item can belong to only one parent, so each of the two menus gets its own
		// copy of every item. The method returns emailMenu2, and emailMenu stays in its field.
		emailMenu = new JMenu(menuTitle);
		// listFiles returns null when the directory is missing or unreadable. The menu then stays
		// empty, without even the free email item.
		File[] templateFiles = new File(emailTemplateDir).listFiles(imageFilter);
		if (templateFiles != null) {
			JMenuItem menuItem2 = new JMenuItem("* FREE EMAIL *");
			JMenuItem menuItem1 = new JMenuItem("* FREE EMAIL *");
			emailMenu2.add(menuItem2);
			emailMenu.add(menuItem1);
			menuItem1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SoldItemsPanel2.this.sendEmail();
				}
			});
			menuItem2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SoldItemsPanel2.this.sendEmail();
				}
			});
			for (int i = 0; i < templateFiles.length; i++) {
				// A file named "[INVOICE_DOCUMENT]" is never offered as a template.
				if (templateFiles[i].getName().equals("[INVOICE_DOCUMENT]"))
					continue;
				JMenuItem menuItem = new JMenuItem(templateFiles[i].getName());
				JMenuItem menuItem3 = new JMenuItem(templateFiles[i].getName());
				emailMenu2.add(menuItem);
				emailMenu.add(menuItem3);
				// Each listener keeps its own copy of the loop index.
				final int index = i;
				final int index1 = 0;
				final int index2 = 1;
				menuItem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The email is sent only when the template and its settings file pass
						// checkTemplate.
						if (!SoldItemsPanel2.this.checkTemplate("*TEMPLATE", templateFiles[index]))
							SoldItemsPanel.sendDocumentEmail(templateFiles[index], false, true, "*REALEMAIL");
					}
				});
				menuItem3.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (!SoldItemsPanel2.this.checkTemplate("*TEMPLATE", templateFiles[index]))
							SoldItemsPanel.sendDocumentEmail(templateFiles[index], false, true, "*REALEMAIL");
					}
				});
			}
		}
		return emailMenu2;
	}

	// Returns true when the template, or its settings file, uses reserved words that are not customer fields.
	protected boolean checkTemplate(String As, File file) {
		ArrayList reservedWords = new ArrayList();
		ArrayList reservedWordsLabeled = new ArrayList();
		try {
			// The reserved word list is reread on every call. If it cannot be read, the list stays
			// empty after the error dialog and no template is rejected.
			BufferedReader reader = new BufferedReader(new FileReader(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties"
					+ System.getProperty("file.separator") + "reservedWords.txt"));
			int counter = 0;
			try {
				String reservedWord;
				while ((reservedWord = reader.readLine()) != null)
					if (!reservedWord.trim().equals("")) {
						reservedWords.add(reservedWord);
						reservedWordsLabeled.add(String.valueOf(reservedWord) + " (" + Messages.getMessage("ReservedWords." + reservedWord.trim()) + ")");
						counter++;
					}
			} catch (IOException e) {
				new ErrorDialog(null, e, "RW81A1", 1);
			}
		} catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "RW84A1", 1);
		}
		String reservedWord2 = "";
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			while ((reservedWord2 = reader.readLine()) != null) {
				String line = reservedWord2;
				String reservedWordsInTemplate = "";
				for (int i = 0; i < reservedWords.size(); i++) {
					String reservedWord = (String) reservedWords.get(i);
					reservedWord = reservedWord.trim();
					// Reserved words containing "[CU_" and the three email-address words are
					// allowed. Any other reserved word found as a substring of a line rejects the
					// template. Words are trimmed before matching, and an empty word list rejects
					// nothing.
					if (reservedWord == null || reservedWord.trim().equals("") || reservedWord.indexOf("[CU_") != -1 || line.indexOf(reservedWord) <= -1
							|| reservedWord.equals("[BUYER_EMAIL_ADDRESS]") || reservedWord.equals("[EMAIL_COPY_CC]") || reservedWord.equals("[EMAIL_COPY_BCC]"))
						continue;
					String message = Messages.getMessage("Customer.TemplateContainsNonCustomerFields");
					new ErrorDialog(message, null, "C2756M1", 1);
					return true;
				}
			}
			reader.close();
		} catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "C2731M1", 1);
		} catch (IOException e) {
			new ErrorDialog(null, e, "C2731M1", 1);
		}
		// A missing or unreadable settings file only shows an error dialog and counts as passing.
		if (As.equals("*SETTINGS"))
			return false;
		String parent = file.getParent();
		String settingsFileName = parent + System.getProperty("file.separator") + "settings" + System.getProperty("file.separator") + file.getName() + ".properties";
		// A template is checked twice: first the template itself, then its settings file at
		// <template dir>/settings/<template name>.properties. The "*SETTINGS" mode stops the
		// recursion after that one step. For template email/Offer the second file is
		// email/settings/Offer.properties.
		return checkTemplate("*SETTINGS", new File(settingsFileName));
	}

	public JMenu createLabelMenu(String menuTitle) {
		FileFilter imageFilter = new FileFilter() {
			public boolean accept(File f) {
				return (!f.isDirectory());
			}
		};
		labelMenu = new JMenu(menuTitle);
		contextMenu = new JMenu(menuTitle);
		final File[] templateFiles = new File(labelTemplateDir).listFiles(imageFilter);
		// Without a readable label directory the menu stays empty.
		if (templateFiles != null)
			for (int i = 0; i < templateFiles.length; i++) {
				if (templateFiles[i].getName().equals("[INVOICE_DOCUMENT]"))
					continue;
				JMenuItem menuItem = new JMenuItem(templateFiles[i].getName());
				JMenuItem menuItem3 = new JMenuItem(templateFiles[i].getName());
				labelMenu.add(menuItem);
				contextMenu.add(menuItem3);
				final int index = i;
				final int index1 = 0;
				final int index2 = 1;
				menuItem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Labels are generated for all selected table rows before the preview
						// opens.
						SoldItemsPanel2.generateLabels(SoldItemsPanel2.getTable().getSelectedRows(), templateFiles[index].getName());
						SoldItemsPanel2.printMultiLabels("*PREVIEW", templateFiles[index].getName());
					}
				});
				menuItem3.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						SoldItemsPanel2.generateLabels(SoldItemsPanel2.getTable().getSelectedRows(), templateFiles[index].getName());
						SoldItemsPanel2.printMultiLabels("*PREVIEW", templateFiles[index].getName());
					}
				});
			}
		return labelMenu;
	}

	protected void toggleDetails() {
		// The selected row is read before the layout changes and reapplied, in column 0, at the
		// end.
		selectedRow = getTable().getSelectedRow();
		if (SoldItemsPanel2.showResults) {
			SoldItemsPanel2.showResults = false;
			// The scroll position is saved only when hiding details.
			SoldItemsPanel2.savedScrollPosition = SoldItemsPanel2.detailScroll.getVerticalScrollBar().getValue();
			resultPanel.setVisible(false);
			exportMenuItem.setVisible(true);
			menuItem.setVisible(false);
			hideDetailsButton.setVisible(false);
			showDetailsButton.setVisible(true);
		} else {
			SoldItemsPanel2.showResults = true;
			resultPanel.setVisible(true);
			exportMenuItem.setVisible(false);
			menuItem.setVisible(true);
			hideDetailsButton.setVisible(true);
			showDetailsButton.setVisible(false);
			resultPanel.updateUI();
			// Showing details again splits the main pane in half.
			mainSplit.setDividerLocation(mainSplit.getSize().width / 2);
		}
		// createInvoiceButton is replaced here, and the popup's create-invoice item clicks
		// whichever button this field holds at that time.
		createInvoiceButton = IconLoader.createToolbarButton("SoldItems.CreateInvoice", "CreateInvoice.png");
		IconLoader.createToolbarButton("SoldItems.SendEmail", "Email.png");
		IconLoader.createToolbarButton("SoldItems.PrintLabel", "Label.png");
		exportButton = IconLoader.createToolbarButton("SoldItems.ExportSoldItems", "Export.png");
		getTable().changeSelection(selectedRow, 0, false, false);
		toolBar2.updateUI();
		popupMenu.revalidate();
	}

	private boolean validateSameStatus(int[] selectedRows) {
		int present = 0;
		int notPresent = 0;
		for (int i = 0; i < selectedRows.length; i++) {
			// This also overwrites the shared selectedRow with each row examined.
			selectedRow = selectedRows[i];
			// A blank or whitespace-only invoice number counts as not invoiced. An empty selection
			// passes.
			if (getTable().getValueAt(selectedRow, findColumnIndex("CustomerInvoiceNumber")) != null
					&& !getTable().getValueAt(selectedRow, findColumnIndex("CustomerInvoiceNumber")).toString().trim().equals(""))
				present++;
			else
				notPresent++;
		}
		// Rows with and without an invoice number cannot be processed in one batch.
		if (present > 0 && notPresent > 0) {
			new ErrorDialog(Messages.getMessage("Start.BatchWorkAllowedOnylForArticleWithSameStatus"), null, "C3427M1", 1);
			return false;
		}
		return true;
	}

	public class SafeComboBox extends JComboBox implements Serializable {
		public SafeComboBox(ComboBoxModel aModel) {
			super(aModel);
		}

		public SafeComboBox(Object[] items) {
			super(items);
		}

		public SafeComboBox(Vector items) {
			super(items);
		}

		public SafeComboBox() {
		}

		public void contentsChanged(ListDataEvent e) {
			// Clearing the remembered selection makes JComboBox treat every contents change as a
			// new selection, so it fires its selection and action events even when the model keeps
			// the same selected item.
			this.selectedItemReminder = null;
			super.contentsChanged(e);
		}
	}

	class SelectionTracker implements ActionListener {
		Object previousSelection;

		/**
		 * Stores the current selection for comparison with the next event.
		 */
		public void actionPerformed(ActionEvent e) {
			Object currentSelection = ((JComboBox) e.getSource()).getSelectedItem();
			boolean sameSelection = currentSelection.equals(this.previousSelection);
			this.previousSelection = currentSelection;
			if (!"comboBoxEdited".equals(e.getActionCommand()))
				sameSelection = "comboBoxChanged".equals(e.getActionCommand());
		}
	}

	private class NullActionListener implements ActionListener {
		public void actionPerformed(ActionEvent actionevent) {
		}
	}

	public void setWeek(int week) {
		this.selectedWeek = week;
		GregorianCalendar cal = new GregorianCalendar();
		// Calendar field numbers here are 1 for YEAR, 3 for WEEK_OF_YEAR and 5 for DAY_OF_MONTH.
		// Clearing first leaves the date on the first day of the requested week of the current
		// year, as the default locale defines weeks.
		int year = cal.get(1);
		cal.clear();
		cal.set(1, year);
		cal.set(3, week);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		this.lastQuery = df.format(cal.getTime());
		// Adding 6 days gives the last day of the same seven-day week, so lastQuery and
		// weekEndDate bound the week inclusively. Week numbers past the year's end roll into the
		// next year because the calendar is lenient.
		cal.add(5, 6);
		this.weekEndDate = df.format(cal.getTime());
	}

	/**
	 * Nonblank parts are joined with "and" in the order search, filter condition, filter clause.
	 * For example, search "a=1" with filter clause "b=2" gives "where a=1 and b=2". Parts are
	 * tested after trimming but inserted untrimmed. When all three are blank the result is "", so
	 * no WHERE is added.
	 */
	private void buildWhereClause() {
		if (!searchCondition.trim().equals("") && !filterCondition.trim().equals("") && !filterClause.trim().equals(""))
			whereClause = "where " + searchCondition + " and " + filterCondition + " and " + filterClause;
		else if (!searchCondition.trim().equals("") && filterCondition.trim().equals("") && !filterClause.trim().equals(""))
			whereClause = "where " + searchCondition + " and " + filterClause;
		else if (searchCondition.trim().equals("") && !filterCondition.trim().equals("") && !filterClause.trim().equals(""))
			whereClause = "where " + filterCondition + " and " + filterClause;
		else if (!searchCondition.trim().equals("") && !filterCondition.trim().equals("") && filterClause.trim().equals(""))
			whereClause = "where " + searchCondition + " and " + filterCondition;
		else if (searchCondition.trim().equals("") && !filterCondition.trim().equals("") && filterClause.trim().equals(""))
			whereClause = "where " + filterCondition;
		else if (!searchCondition.trim().equals("") && filterCondition.trim().equals("") && filterClause.trim().equals(""))
			whereClause = "where " + searchCondition;
		else if (searchCondition.trim().equals("") && filterCondition.trim().equals("") && !filterClause.trim().equals(""))
			whereClause = "where " + filterClause;
		else if (searchCondition.trim().equals("") && filterCondition.trim().equals("") && filterClause.trim().equals(""))
			whereClause = "";
		else
			whereClause = "";
	}
}
