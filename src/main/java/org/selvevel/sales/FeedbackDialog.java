package org.selvevel.sales;

import java.awt.Component;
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Properties;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.selvevel.support.ErrorDialog;
import org.selvevel.support.LengthLimitedDocument;
import org.selvevel.support.LineFileCleaner;
import org.selvevel.support.Messages;
import org.selvevel.support.ProgressWindow;

/**
 * All state is static, so every instance shares one frame, one table and one file path.
 */
public class FeedbackDialog {
	/** Referenz auf eine Message-Dialog-Fortschrittsanzeiger-Klasse */
	protected static ProgressWindow database;
	
	protected static int lastIndex;
	
	protected static int maxRows;
	
	/** Array für ausgewählte Zeilen */
	protected static int[] selectedRows;
	
	private static Properties settings;

	private static Properties translations;
	private static JFrame frame;
	private static JPanel tablePanel;

	private static String fileTitle;
	private static JFrame activeFrame;
	private static JPopupMenu popupMenu;
	protected static FeedbackTable table;
	private static SimpleDateFormat dateFormat;
	private static GregorianCalendar calendar = new GregorianCalendar();
	private static SimpleDateFormat timeFormat;

	private static boolean dirty;

	/** daten für die tabelle */
	private static Object[][] tableRows;
	private static Object[] columnNames;
	
	private static FileInputStream inputStream;
	private FileOutputStream outputStream;

	/** Dateipfad */
	private static String feedbackFile;

	/** Eingabe neues Feedback */
	private static JTextField inputField;

	/** Eingabe neues Feedback */
	private static JButton addButton;

	public FeedbackDialog(String zFeedbackFile) {
		// The path is stored in a static field, so a second instance changes it for every other
		// one.
		feedbackFile = zFeedbackFile;
	} // Ende Konstruktor


	public void showWindow() {
		
		/* Hauptfenster-Referenz ermitteln */	    
		activeFrame = (JFrame)findActiveFrame();

		frame = new JFrame(Messages.getMessage("Feedback.TitleFeedback"));
		frame.add(createPanel());
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);

		/* WindowListener hinzufügen, der beim Schließen nur dieses Fenster schließt */
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing this window closes only the dialog.
				frame.dispose();
			}
		});
	} /* Ende showWindow */


	private static void logError(String message, int level) {
		System.err.println(level);
		  String regExp       = message;

		  /* Zeilen der Feedbackdatei bearbeiten */
		  LineFileCleaner.removeMatchingLines(feedbackFile,regExp,level);
	}


	private static Frame findActiveFrame() {
		/* Ermittelt eine Referenz auf den aktiven Frame */
	    Frame[] frames = JFrame.getFrames();
	    Frame ancestor = null;
	    
	    for (int x=0; x<frames.length; x++) {
	      if (frames[x].isActive()){
	        ancestor = frames[x];
	        return ancestor;
	      } /* Ende IF frames[x].isActive() */
	    } /* Ende FOR (int x=0; x<frames.length; x++) { */
	    return null;
	}



	static JPopupMenu createPopupMenu() {
		JPopupMenu popupMenu = new JPopupMenu();
		JMenuItem MenuItem;

		MenuItem = new JMenuItem(Messages.getMessage("Feedback.MenueItemDelete"));
		MenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {

				/* ausgewählte zeile */
				int selRow = table.getSelectedRow();

				/* löschdialog */
				boolean deleteChoice = confirmDelete();

				/* bei zustimmung löschen */
				if (deleteChoice == true) {
					// The file is changed first, and the table row is removed only when that
					// reports success, as the delete button does.
					String valueAt = table.getValueAt(selRow, 0).toString();
					boolean deleted = LineFileCleaner.removeMatchingLines(feedbackFile,valueAt,selRow);
					if ( deleted ) {
						table.removeRow4(selRow);
					} // Ende IF
				}
			} /* Ende actionPerformed */
		} /* Ende ActionListener */
				); /* Ende addActionListener */
		popupMenu.add(MenuItem);
		return popupMenu;
	}



	public static JPanel createPanel() {

		/* feedbackdatei vorbereiten */
		String regExp       = "";
		int    levelFilter  = -1;

		// This is called before the existence check below, so it runs even when the file is
		// absent.
		LineFileCleaner.removeMatchingLines(feedbackFile,regExp,levelFilter);


		// Bei nicht vorhandenem Feedback nichts machen
		File fi = new File(feedbackFile);
		// Without a feedback file the returned panel is empty, and table, inputField and the
		// buttons are never created.
		if (!fi.exists()) {
			return new JPanel();
		} // Ende IF

		popupMenu = createPopupMenu();
		table = new FeedbackTable(createTableModel());
		// sizeColumn reads the static table field, not this, so it must run after the assignment
		// above.
		table.sizeColumn(0);

		table.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e){
				if (SwingUtilities.isRightMouseButton(e))
				{
					Point p = e.getPoint();
					int rowNumber = table.rowAtPoint( p );
					popupMenu.show(table, p.x, p.y);
					// Moves the selection to the clicked row so the menu's delete acts on that
					// row.
					table.changeSelection( rowNumber, 0, false, false );
				}
			}
		});




		/* Löschenbutton */
		final JButton deleteButton = new JButton(Messages.getMessage("Feedback.MenueItemDelete"));
		// The button stays disabled until a row is selected.
		deleteButton.setEnabled(false);



		/* Anpassung der Steuerelemente bei geänderter Tabellenzeilenauswahl */
		class SelectionEnabler implements javax.swing.event.ListSelectionListener {
			JTable table;

			public SelectionEnabler(JTable table) {
				this.table = table;
				// The listener registers itself here and again after construction below, so
				// valueChanged runs twice per change. Both runs set the same button state.
				this.table.getSelectionModel().addListSelectionListener(this);
			}

			public void valueChanged(ListSelectionEvent e) {
				// Zwischenereignisse während der Auswahl ignorieren
				if (e.getValueIsAdjusting())
					return;

				// -1 means no selection, which disables deletion.
				if (table.getSelectedRow() > -1) {

					/* wert der ausgewählten zeile lesen */
					Object dbObjectTemp = 
							table.getModel().getValueAt(table.getSelectedRow(), 0);

					/* löschenbutton aktivieren */
					deleteButton.setEnabled(true);
				}
				else {
					/* löschenbutton deaktivieren */
					deleteButton.setEnabled(false);
				}

			} /* Ende valueChanged */

		} /* Ende Klasse SelectionEnabler */


		/* Ausführen der Anpassungsklasse */
		SelectionEnabler enabler = new SelectionEnabler(table);
		table.getSelectionModel().addListSelectionListener(enabler);


		/* Panel TablePanel */
		tablePanel = new JPanel();
		tablePanel.setLayout(new GridBagLayout());

		GridBagConstraints layoutConstraints = new GridBagConstraints();
		layoutConstraints.fill = GridBagConstraints.BOTH; // Komponente in vertikaler und horizontaler Richtung ausfüllen
		layoutConstraints.fill = GridBagConstraints.BOTH; // Komponente in vertikaler und horizontaler Richtung ausfüllen
		layoutConstraints.weightx = 1.0;  // skaliert in Richtung Breite
		layoutConstraints.weighty = 0.0;  // skaliert in Richtung Höhe
		layoutConstraints.gridwidth = 1;
		layoutConstraints.gridheight = 1;
		layoutConstraints.gridx = 0;
		layoutConstraints.gridy = 0;

		/* Tabellenanzeiger */
		{
			layoutConstraints.fill = GridBagConstraints.BOTH; // Komponente in vertikaler und horizontaler Richtung ausfüllen
			layoutConstraints.weightx = 1.0;  // skaliert in Richtung Breite
			// The table has weighty 1.0, the buttons row 0.05 and the input row 0, so nearly all
			// extra height goes to the table.
			layoutConstraints.weighty = 1.0;  // skaliert in Richtung Höhe
			// Spanning both grid columns makes the table as wide as the input field and the add
			// button together.
			layoutConstraints.gridwidth = 2;
			layoutConstraints.gridheight = 1;
			layoutConstraints.gridx = 0;
			layoutConstraints.gridy = 1;

			JScrollPane scrollPane = new JScrollPane(table);
			tablePanel.add(scrollPane, layoutConstraints);
		}



		/* eingabefeld und buttons */
		{
			layoutConstraints.fill = GridBagConstraints.BOTH; // Komponente in vertikaler und horizontaler Richtung ausfüllen
			layoutConstraints.weightx = 1.0;  // skaliert in Richtung Breite
			layoutConstraints.weighty = 0.0;  // skaliert in Richtung Höhe
			layoutConstraints.gridwidth = 1;
			layoutConstraints.gridheight = 1;
			layoutConstraints.gridx = 0;
			layoutConstraints.gridy = 2;

			/* Eingabe-Feld */
			inputField = new JTextField();
			// The entry field uses a LengthLimitedDocument with a limit of 80.
			inputField.setDocument(new LengthLimitedDocument(80));
			tablePanel.add(inputField, layoutConstraints);

			layoutConstraints.fill = GridBagConstraints.BOTH; // Komponente in vertikaler und horizontaler Richtung ausfüllen
			// weightx 0 keeps the add button at its preferred width while the input field takes
			// the rest.
			layoutConstraints.weightx = 0;  // skaliert in Richtung Breite
			layoutConstraints.weighty = 0.0;  // skaliert in Richtung Höhe
			layoutConstraints.gridwidth = 1;
			layoutConstraints.gridheight = 1;
			layoutConstraints.gridx = 1;
			layoutConstraints.gridy = 2;

			/* Button zum Einstellen des Feedbacks */
			addButton = new JButton(Messages.getMessage("Feedback.Add"));
			tablePanel.add(addButton, layoutConstraints);

			/* Dialog-Buttons */
			JPanel buttonsPanel = new JPanel();
			buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));

			addButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {

			    	/* Leere Eingabe ignorieren */
			    	if (!(inputField.getText().trim().equals(""))) {
			    		
			    		// Wenn Datei existiert erweiter Dateiinhalt sonst neue Datei anlegen
			        	boolean appendTrue = true;
			    		try {
				    		// Append mode keeps earlier entries and creates the file if it does
				    		// not exist. The table row is added only after the write succeeded.
				    		FileWriter fw = new FileWriter(feedbackFile,appendTrue);
				    		try {
				    		// One entry per line, which is the unit loadRows reads back.
				    		fw.append(inputField.getText() + System.getProperty("line.separator"));
				    		fw.flush();
				    		} finally {
				    		fw.close();
				    		}


				    		/* neue zeile in der tabelle anzeigen */
				    		DefaultTableModel myModel = (DefaultTableModel)table.getModel();
				    		myModel.addRow(new Object[] { inputField.getText() });
			    		}
			    		catch (IOException ioe) {
			    			ErrorDialog error = new ErrorDialog(null, ioe, "FP268A1", 1);
			    		}
			    	
			    	}

				} /* Ende actionPerformed */
			} /* Ende ActionListener */
					); /* Ende addActionListener */


			/* aktionen bei Löschenbutton */
			deleteButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {

					/* ausgewählte zeilen */
					int selId[] = table.getSelectedRows();

					/* löschdialog */
					int deleteChoice = 0;
					boolean deleteAll = false;

					// The loop runs once per selected row, but each pass acts on getSelectedRow(),
					// the lowest selected index at that moment, not on l. After a removal the
					// selection model shifts the remaining indexes down, so the next pass reaches
					// the next selected row.
					for (int l : selId) {
						if (deleteAll == false) {
							/* den anwender bei löschauswahl nur einmal fragen */
							deleteChoice = chooseDeleteOption(selId.length);

						} /* Ende IF deleteAll == false */

						/* bei zustimmung löschen */
						if (deleteChoice == 0 || deleteChoice == 1) {
							String valueAt = table.getValueAt(table.getSelectedRow(), 0).toString();
							int selectedRow = table.getSelectedRow();
			            	// The file is changed first, and the table row is removed only when
			            	// that reports success, so the table and the file stay in step. The
			            	// third argument is the table row index, and table rows count only
			            	// non-blank lines, as loadRows does.
			            	boolean deleted = LineFileCleaner.removeMatchingLines(feedbackFile,valueAt,selectedRow); 
			            	if ( deleted ) {
								table.removeRow4(selectedRow);
			            	} // Ende IF
				    		
						} /* Ende IF deleteChoice == 0 || deleteChoice == 1 */

						/* sobald "Alle" ausgewählt wurde, nicht mehr nachfragen */
						if (deleteChoice == 1) {
							deleteAll = true;
						}

						/* wenn du cancel gewählt hast, abbrechen */
						if (deleteChoice == 2) {
							break;
						} /* Ende IF deleteChoice == 2 */
					} /* Ende FOR */
				} /* Ende actionPerformed */
			} /* Ende ActionListener */
					); /* Ende addActionListener */

			buttonsPanel.add(deleteButton);

			layoutConstraints.fill = GridBagConstraints.BOTH; // Komponente in vertikaler und horizontaler Richtung ausfüllen
			layoutConstraints.weightx = 1.0;  // skaliert in Richtung Breite
			layoutConstraints.weighty = 0.05;  // skaliert in Richtung Höhe
			layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
			layoutConstraints.gridheight = 1;
			layoutConstraints.gridx = 0;
			layoutConstraints.gridy = 3;

			tablePanel.add(buttonsPanel, layoutConstraints);

		}

		// Rahmenpanel für das TablePanel
		JPanel layerPanel = new JPanel();
		/* GridBagLayout generieren */
		GridBagConstraints layoutConstraints2 = new GridBagConstraints();
		layerPanel.setLayout(new GridBagLayout());
		layoutConstraints2.fill = GridBagConstraints.BOTH; // Komponente in vertikaler und horizontaler Richtung ausfüllen
		layoutConstraints2.weightx = 10.0;  // skaliert in Richtung Breite
		layoutConstraints2.weighty = 1.0;  // skaliert in Richtung Höhe
		layoutConstraints2.gridx = 0;
		layoutConstraints2.gridy = 0;

		/* Tabellenpanel einfügen */
		{
			layoutConstraints2.fill = GridBagConstraints.BOTH;
			layoutConstraints2.weightx = 4.0;  // skaliert in Richtung Breite
			layoutConstraints2.weighty = 1.0;  // skaliert in Richtung Höhe
			layoutConstraints2.gridx = 1;
			layoutConstraints2.gridy = 0;
			layerPanel.add(tablePanel, layoutConstraints2);

		}

		return layerPanel;
	}


	/**
	 * Löschen bestätigen
	 */
	protected static boolean confirmDelete() {
		String[] options =
				new String[] {Messages.getMessage("Feedback.OK"),
						Messages.getMessage("Feedback.Cancel")};
		int n = JOptionPane.showOptionDialog(
				findActiveFrame(),
				Messages.getMessage("Feedback.AreYouSure"),
				Messages.getMessage("Feedback.ChoosingOptions"),
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE,
				null,
				options,
				options[0]);

		// YES_OPTION is the first button (OK) and NO_OPTION the second (Cancel). Closing the
		// dialog returns CLOSED_OPTION, which falls through to false.
		switch(n) {
			case JOptionPane.YES_OPTION: return true;
			case JOptionPane.NO_OPTION:  return false;
		}
		return false; /* Work-around für Compiler-Erkennung */
	} 



	/**
	 * Dialog zum Abfragen der Löschmöglichkeiten
	 * @return: 0=Ja
	 *          1=Alle
	 *          2=Nein
	 */
	protected static int chooseDeleteOption(int selectedLen) {
		
		String[] options =
				new String[] {Messages.getMessage("Feedback.OK"),
						Messages.getMessage("Feedback.Cancel")};
		String[] selMoreOptions =
				new String[] {Messages.getMessage("Feedback.OK"),
						Messages.getMessage("Feedback.DeleteAll"),
						Messages.getMessage("Feedback.Cancel")};
		int n = 2;
		int rValue = 0;

		// Both dialogs preselect Cancel, and only selections of more than one row offer DeleteAll.
		if (selectedLen > 1) {
			n = JOptionPane.showOptionDialog(
					findActiveFrame(),
					Messages.getMessage("Feedback.AreYouSure"),
					Messages.getMessage("Feedback.ChoosingOptions"),
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.PLAIN_MESSAGE,
					null,
					selMoreOptions,
					selMoreOptions[2]);
		} /* Ende IF selectedLen > 1 */
		else {
			n = JOptionPane.showOptionDialog(
					findActiveFrame(),
					Messages.getMessage("Feedback.AreYouSure"),
					Messages.getMessage("Feedback.ChoosingOptions"),
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.PLAIN_MESSAGE,
					null,
					options,
					options[1]);
		} /* Ende IF selectedLen <= 1 */

		/* bei nur einer zeile bedeutet die zweite schaltfläche abbrechen */
		switch(n) {
			case JOptionPane.YES_OPTION: rValue = 0; break;
			// With more than one row the second button, DeleteAll, yields 1. A closed dialog
			// returns CLOSED_OPTION and ends up as 2.
			case JOptionPane.NO_OPTION:  rValue = (selectedLen > 1) ? 1 : 2; break;
			default: rValue = 2; break;
		}
		return rValue;
	} 



	/**
	 * erzeugt-rückgabe tabellenmodel
	 */
	private static TableModel createTableModel() {
		tableRows = loadRows();
		columnNames = columnHeaders();

		return new DefaultTableModel(tableRows, columnNames);
	}


	/**
	 * Erstellt ein Objektfeld und lädt alle nicht leeren
	 * Zeilen aus der Feedbackdatei
	 */
	private static Object[][] loadRows() {

		Object[][] feedbackRows = null;
		int lines = 0;

		try {

			// The first pass only counts non-blank lines to size the array. A missing file leaves
			// the count at 0 and gives an empty table.
			BufferedReader br = new BufferedReader(new FileReader(feedbackFile));
			try {
			String line;

			while ((line = br.readLine()) != null) {
				// process the line
				if (!line.trim().equals("")) {
					lines++;  // nicht leere Zeile zählen
				} // Ende IF
			}
			} finally {
				br.close();
			}
		} catch (FileNotFoundException e) {
			ErrorDialog error = new ErrorDialog(null, e, "FP423A1", 1);
		} catch (IOException ex) {
			ErrorDialog error = new ErrorDialog(null, ex, "FP425A1", 1);
		}

		/* Tabellenzeilen */
		feedbackRows = new Object[lines][5];
		try {

			// This second pass assumes the file has not gained non-blank lines since the count;
			// otherwise line1 runs past the end of the array.
			BufferedReader br = new BufferedReader(new FileReader(feedbackFile));
			try {
			int line1 = -1;
			String line;

			while ((line = br.readLine()) != null) {
				// process the line
				if (!line.trim().equals("")) {
					line1++;
					feedbackRows[line1][0] = line;
				} /* Ende IF */
			} /* Ende WHILE */
			} finally {
				br.close();
			}
		} catch (FileNotFoundException e) {
			ErrorDialog error = new ErrorDialog(null, e, "FP445A1", 1);
		} catch (IOException ex) {
			ErrorDialog error = new ErrorDialog(null, ex, "FP447A1", 1);
		}
		return feedbackRows;
	}

	/**
	 * Spaltenüberschriften
	 */
	private static Object[] columnHeaders() {
		return new Object[] {
				Messages.getMessage("Feedback.FeedbackText")};
	}


	/**
	 * Tabelle mit optionalem Zeilenfilter
	 */
	static class FeedbackTable extends JTable implements TableModel {
		/**
		 * This class extends JTable and also implements TableModel. JTable already has
		 * getRowCount, getColumnCount, getValueAt, setValueAt, getColumnName, getColumnClass and
		 * isCellEditable with matching signatures, so only the two listener methods below had to
		 * be added.
		 */
		String filterPattern;
		FilteredTableModel filteredModel;
		int filterColumn;
		int matchCount;
		int[] matchingRows;

		@SuppressWarnings("unchecked")
		public FeedbackTable(TableModel zModel) {
			super(zModel);
			filteredModel = new FilteredTableModel(zModel);
		}

		/** 
		 * setzt spaltenbreite nach inhalt und überschrift 
		 * @param col: spalten-index
		 */
		@SuppressWarnings("unchecked")
		private void sizeColumn(int col) {
			// The width becomes the larger of the header and the widest cell, each plus the
			// intercell spacing. For example, header 60, widest cell 200 and spacing 1 give 201.
			int spacingWidthHeader = 0;
			TableColumn column = FeedbackDialog.table.getColumnModel().getColumn(col);
			if (column == null) return;
			int column_index = column.getModelIndex();
			int longestValue = 0;
			int spacingWidth = 0;
			int num_rows = FeedbackDialog.table.getRowCount();

			/* === zuerst die überschrift */
			TableCellRenderer headerRenderer =
					column.getHeaderRenderer();
			if (headerRenderer == null)
				headerRenderer =
				FeedbackDialog.table.getTableHeader().getDefaultRenderer();
			Object hdrvalue = column.getHeaderValue();
			spacingWidthHeader =
					headerRenderer.getTableCellRendererComponent(
							FeedbackDialog.table, hdrvalue, false, false, 0, 0)
							.getPreferredSize().width
							+ FeedbackDialog.table.getIntercellSpacing().width;

			// =============== VALUE-width bestimmen
			for (int row = 0; row < num_rows; row++) {
				TableCellRenderer renderer =
						FeedbackDialog.table.getCellRenderer(row, column_index);
				Object value = FeedbackDialog.table.getValueAt(row, column_index);
				longestValue =
						Math.max(longestValue,
								renderer.getTableCellRendererComponent(
										FeedbackDialog.table, value, false, false, row, column_index)
										.getPreferredSize().width
										+ FeedbackDialog.table.getIntercellSpacing().width);

				/* ausrichteung nach datentyp */
				if (value instanceof Float || value instanceof Double || value instanceof Integer ) {
					JLabel renderer2 = (JLabel)FeedbackDialog.table.getDefaultRenderer(String.class);
					renderer2.setHorizontalAlignment(SwingConstants.RIGHT);
					column.setHeaderRenderer(new RightAlignedRenderer());
					FeedbackDialog.table.setValueAt(value,row,column_index);
				}
				/* sonst immer linksbuendig */
				else {
					JLabel renderer2 = (JLabel)FeedbackDialog.table.getDefaultRenderer(String.class);
					renderer2.setHorizontalAlignment(SwingConstants.LEFT);
					column.setHeaderRenderer(new LeftAlignedRenderer());
					FeedbackDialog.table.setValueAt(value,row,column_index);
				}

			} // end FOR (int row = 0; row < num_rows; row++)

			column.setPreferredWidth(Math.max(longestValue, spacingWidthHeader));

		} /* Ende sizeColumn */

	
		/**
		 * Klasse für die rechtsbuendige ueberschrift 
		 */
		public class RightAlignedRenderer extends DefaultTableCellRenderer {
		
			/**
			 * This header renderer prefixes a space to the text and uses the look and feel's
			 * table-header border.
			 */
			public Component getTableCellRendererComponent(
					JTable table,
					Object value,
					boolean isSelected,
					boolean hasFocus,
					int row,
					int column) {
				
				if (value != null)
					super.setText(value.toString());

					setText(" "+ value);
					setOpaque(true);

				setBorder(UIManager.getBorder("TableHeader.cellBorder"));
					setHorizontalAlignment(SwingConstants.RIGHT);
				return this;
			} // end Component getTableCellRendererComponent
			
		} // end class public class RightAlignedRenderer extends DefaultTableCellRenderer
		
		
		/**
		 * Klasse für die linksbuendige ueberschrift 
		 */
		public class LeftAlignedRenderer extends DefaultTableCellRenderer {

		
			public Component getTableCellRendererComponent(
					JTable table,
					Object value,
					boolean isSelected,
					boolean hasFocus,
					int row,
					int column) {
				
				if (value != null)
					super.setText(value.toString());

				setText(" "+ value);
				setOpaque(true);
				setBorder(UIManager.getBorder("TableHeader.cellBorder"));
				setHorizontalAlignment(SwingConstants.LEFT);

				return this;
			} // end Component getTableCellRendererComponent
			
		} // end class public class LeftAlignedRenderer extends DefaultTableCellRenderer

		/**
		 * Entfernt die angegebene Zeile. Entfernung über
		 * Reflection, da im TableModel-Interface die Methode <code>removeRow()</code> nicht 
		 * existiert.
		 *
		 * @param row
		 *            Zahl der zu löschenden Zeile
		 */
		public void removeRow4(int row) {
			TableModel myModel = this.getModel();
			try {
				// getDeclaredMethod looks only at methods declared by the model's own class, so it
				// finds removeRow on a plain DefaultTableModel but not on a subclass that merely
				// inherits it. Any failure shows the error and then rethrows as
				// UnsupportedOperationException.
				Method removeRowMthod = myModel.getClass().getDeclaredMethod("removeRow",new Class[] {int.class});
				if (removeRowMthod != null) removeRowMthod.invoke(myModel, row);
			} catch (Exception e) {
				ErrorDialog error = new ErrorDialog(null, e, "FP566A1", 1);
				throw new UnsupportedOperationException(e);
			}
		}


		public int getFilterColumn() {
			return filterColumn;
		}


		public void setFilterColumn(int filterColumn) {
			this.filterColumn = filterColumn;
		}


		public int[] getMatchingRows() {
			return matchingRows;
		}


		public void setMatchingRows(int[] matchingRows) {
			this.matchingRows = matchingRows;
		}


		public int getMatchCount() {
			return matchCount;
		}

		public void setMatchCount(int matchCount) {
			this.matchCount = matchCount;
		}


		public String getFilterPattern() {
			return filterPattern;
		}


		public void setFilterPattern(String filterPattern) {
			this.filterPattern = filterPattern;
		}


		public FilteredTableModel getFilteredModel() {
			return filteredModel;
		}


		public void setFilteredModel(FilteredTableModel filteredModel) {
			this.filteredModel = filteredModel;
		}
			
		/**
		 * String.matches needs the whole cell text to match. For example, rows "a", "b" and "ab"
		 * with pattern "a.*" give matchingRows {0, 2} and matchCount 2. The scratch array is sized
		 * for every row and then cut to matchCount.
		 */
		private void applyFilter() {
			int[] tmpMatchingRows;

			matchCount = 0;
			TableModel source = super.getModel();
			int numRows = source.getRowCount();
			tmpMatchingRows = new int[numRows];
			int j=0;
			
			for (int i = 0; i < numRows; i++) {
				// Unschoene Stelle - testet immer nur eine ganze spalte
				if (source.getValueAt(i,filterColumn).toString().matches(filterPattern)) {
					matchCount++;
					tmpMatchingRows[j++] = i;
				}
			}
			
			matchingRows = new int[matchCount];
			System.arraycopy(tmpMatchingRows, 0, matchingRows, 0, matchCount);
			filteredModel.setRowIndexes(matchingRows);				
		}

		/* (non-Javadoc)
		 * @see javax.swing.JTable#getModel()
		 */

		public TableModel getModel() {
			// With a non-empty filterPattern, every call rebuilds the row mapping and returns the
			// filtered view; otherwise it returns the model given to the constructor. The
			// DefaultTableModel cast in the add button and removeRow4 both rely on no filter being
			// set.
			if (filterPattern!=null && !filterPattern.equals("")) {
				applyFilter();
				return filteredModel;
			}
			else
				return super.getModel();
		}


		@SuppressWarnings("unchecked")
		@Override
		public void addTableModelListener(TableModelListener l) {
		} /* Ende addTableModelListener */


		@SuppressWarnings("unchecked")
		@Override
		public void removeTableModelListener(TableModelListener l) {
		} /* Ende removeTableModelListener */


		@SuppressWarnings("unchecked")
		@Override
		public Class getColumnClass(int col) {
			// A Boolean column would render as a check box, but this table has a single column, so
			// it is always String.
			if (col == 3)
				return Boolean.class;
			else
				return String.class;
		} /* Ende getColumnClass */


		@SuppressWarnings("unchecked")
		@Override
		public boolean isCellEditable(int row, int column) {
				// Cells are read-only; entries change only through the add and delete buttons.
				return false;
		} /* Ende isCellEditable */


	} /* Ende klasse FeedbackTable */



	static class FilteredTableModel extends AbstractTableModel {
		TableModel sourceModel;
		int[] rowIndexes;
		
		public FilteredTableModel(TableModel model) {
			this.sourceModel = model;
		}
		

		@SuppressWarnings("unchecked")
		@Override
		public int getRowCount() {
			// With no mapping set yet, the view is empty.
			return (rowIndexes!=null)?rowIndexes.length:0;
		}

		@SuppressWarnings("unchecked")
		@Override
		public int getColumnCount() {
			return sourceModel.getColumnCount();
		}

		@SuppressWarnings("unchecked")
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// Maps a filtered row to its source row through rowIndexes, so setRowIndexes must have
			// been called first.
			return sourceModel.getValueAt(rowIndexes[rowIndex],columnIndex);
		}
		
		public int[] getRowIndexes() {
			return rowIndexes;
		}
		
		public void setRowIndexes(int[] rowIndex) {
			rowIndexes = rowIndex;
		}
		
		public TableModel getSourceModel() {
			return sourceModel;
		}

		public void setSourceModel(TableModel sourceModel) {
			this.sourceModel = sourceModel;
		}
		
		public void removeRow5(int row) {
			if (sourceModel instanceof DefaultTableModel)
			{
				((DefaultTableModel)sourceModel).removeRow(rowIndexes[row]);
				return;
			}
			else
				throw new UnsupportedOperationException();
		} 
	}

	
	/**
	 * Hauptprogramm ausführen.
	 * 
	 */
	public static void main(String[] args) {

		// Starts the dialog on its own with a fixed file; closing the window ends the process.
		String feedbackFile = "E:\\Eigene Dateien\\Java\\eclipse\\workspace\\All4Bay\\template\\feedback\\Feedback_de.txt";

    /* Feedback-Dialog anzeigen */
    FeedbackDialog showDlg;
  	showDlg = new FeedbackDialog(feedbackFile);

  	showDlg.showWindow();


	}

} /* Klassenende */
