/*
 * Shows the suppressed-error records from a properties file in a sortable, read-only table and
 * lets the user delete them. The constructor loads the file into the shared static Properties.
 * showConsole then builds the window through buildPanel, which turns every key into a row of
 * timestamp, error code and exception, sorts the rows and fits the column widths. Selecting a row
 * enables the delete button. The popup's delete item clicks that button, whose handler confirms
 * each selected row, removes its key, rewrites the whole file and drops the row from the table
 * model. BugTable can also show a regex-filtered view through FilteredTableModel, which maps
 * filtered rows to source rows.
 */
package org.selvevel.support;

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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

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
import javax.swing.table.TableRowSorter;

public class BugConsole {
	private static JPopupMenu rowPopupMenu; 
	protected static int sortColumn;
	private static String userDir;
	/**
	 * Maps each error code to "timestamp;exception". loadRows reads it, and the delete handler
	 * edits it and writes it back to propertiesPath.
	 */
	private static Properties suppressedErrors2;
	private static FileInputStream propertiesStream;
	private static String propertiesPath;
	private static JFrame consoleFrame, parentFrame;
	private static Object[][] tableData;
	private static Object[] columnNames;
	private static JPanel mainPanel;
	protected static int[] rowIndexes;
	private static JButton deleteButton;
     
	/**
	 * Set by buildPanel; the popup menu, the button handlers and fitColumnWidth all reach the
	 * table through this field.
	 */
	protected static BugTable table;
	protected static ProgressDialog suppressedErrors;
	protected static int pendingCount;
	/**
	 * buildPanel reads the Properties filled here, so an instance must be constructed before the
	 * console is built.
	 */
	public BugConsole() {
	    super();
		userDir=System.getProperty("user.dir");
		loadSuppressedErrors();
	}
	/**
	 * A missing or unreadable file is passed to ErrorDialog and leaves the Properties empty, so
	 * the console then shows no rows.
	 */
	private static void loadSuppressedErrors() {
		suppressedErrors2 = new Properties();
		// For example, a working directory of /app gives
		// /app/properties/suppressedErrors.properties on a system whose separator is "/".
		propertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") +
		"properties" + System.getProperty("file.separator") + "suppressedErrors.properties";
		
		try {
			propertiesStream = new FileInputStream(propertiesPath);
			suppressedErrors2.load(propertiesStream);
			propertiesStream.close();
		} catch (FileNotFoundException e){
			new ErrorDialog(null, e,"BC94A1", 1);
		} catch (IOException e){
			new ErrorDialog(null, e,"BC96A1", 1);
		} finally {
			// Closes the stream when load threw before the close inside the try was reached.
			try {
				if (propertiesStream != null) propertiesStream.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Closing the console closes only this window.
	 */
	public  void showConsole() {
		// Null when no frame is active; the result is kept only in parentFrame.
		parentFrame = (JFrame)findActiveFrame();
		consoleFrame = new JFrame(Messages.getMessage("Bug.TitleBugConsole"));
		consoleFrame.add(buildPanel());
		// pack sizes the frame from its preferred sizes, which include the column widths set by
		// fitColumnWidth.
		consoleFrame.pack();
		consoleFrame.setLocationRelativeTo(null);
		consoleFrame.setVisible(true);
		consoleFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				consoleFrame.dispose();
			}
		});
	}
	
	private static Frame findActiveFrame() {
		Frame[] frames = JFrame.getFrames();
		for (int i = 0; i < frames.length; i++)
			if (frames[i].isActive())
				return frames[i];
                return null;
	}
	
	/**
	 * The delete item clicks deleteButton, so its confirmation and file update run just as for the
	 * button. deleteButton is assigned later in buildPanel, and the listener reads it only when
	 * the item is clicked.
	 */
	static JPopupMenu createRowPopupMenu() {
		JPopupMenu menu = new JPopupMenu(); 
		JMenuItem anyActionItem = new JMenuItem(Messages.getMessage("Bug.MenueItemAnyAction"));
		JMenuItem deleteItem = new JMenuItem(Messages.getMessage("Bug.MenueItemDelete"));
		anyActionItem.addActionListener(new ActionListener() {
	    	 public void actionPerformed(ActionEvent event) {
	    		 int selectedRow = table.getSelectedRow();
	    		 boolean confirmed = confirmDelete();
	    	 }
	     });
		 deleteItem.addActionListener(new ActionListener() {
	    	 public void actionPerformed(ActionEvent event) {
	    		 int selectedRow = table.getSelectedRow();
	             deleteButton.doClick();
	    	 }
	     });
		

     	menu.add(deleteItem);
	    return menu;
	}	


    /**
     * Order matters here. The popup exists before the mouse listener can show it, and the table is
     * stored in the static field before fitColumnWidth and the sorter use it.
     */
    public static JPanel buildPanel() {
    	rowPopupMenu = createRowPopupMenu();
    	table = new BugTable(createTableModel());
    	// Fitting column 0 also removes rows whose cell is null, which includes the all-null rows
    	// that loadRows leaves for values without ";".
    	table.fitColumnWidth(0);
    	table.fitColumnWidth(1);
    	table.fitColumnWidth(2);
        table.addMouseListener(new MouseAdapter() {
        	public void mousePressed(MouseEvent event) {
        		// The popup opens at the pointer and the clicked row becomes the only selection,
        		// so the popup's delete item acts on that row.
        		if (SwingUtilities.isRightMouseButton(event)) {
        			Point point = event.getPoint();
	        		int currentRow = table.rowAtPoint(point);
	        		rowPopupMenu.show(table, point.x, point.y);
	        		table.changeSelection(currentRow, 0, false, false);
        		}
        	}
        } );

    	// After the initial sortRows order, the sorter lets the user re-sort by clicking headers.
    	// JTable.getValueAt and convertRowIndexToModel translate view rows back to model rows.
    	TableRowSorter sorter = new TableRowSorter(table.getModel());
    	table.setRowSorter(sorter);
      	JButton anyActionButton = new JButton(Messages.getMessage("Bug.MenueItemAnyAction"));
      	deleteButton = new JButton(Messages.getMessage("Bug.MenueItemDelete"));
      	anyActionButton.setEnabled(false);
      	deleteButton.setEnabled(false);

	   	// Keeps both buttons enabled exactly while at least one row is selected.
	   	class RowSelectionListener implements ListSelectionListener {
			JTable table;
	    	public RowSelectionListener(JTable table) {
	    		this.table = table;
	    		table.getSelectionModel().addListSelectionListener(this);
	    	}
	    	public void valueChanged(ListSelectionEvent event) {
	    		// Skips the intermediate events of a drag, so the buttons change once per finished
	    		// selection.
	    		if (event.getValueIsAdjusting()) {
	    			return;
	    		}
	    		int selectedRow = table.getSelectedRow();
	    		if (selectedRow > -1) {
					table.getModel().getValueAt(selectedRow, 0);
					deleteButton.setEnabled(true);
					anyActionButton.setEnabled(true);
	    		} else {
		    		deleteButton.setEnabled(false);
		    		anyActionButton.setEnabled(false);
	    		}
	    	}
	    }
	   	RowSelectionListener listener = new RowSelectionListener(table);
	   	table.getSelectionModel().addListSelectionListener(listener);
  	    
	   mainPanel = new JPanel();
       mainPanel.setLayout(new GridBagLayout());
       // These constraints are reassigned before any add, so only the values in force at each add
       // call count.
       GridBagConstraints gc = new GridBagConstraints();
       gc.fill = GridBagConstraints.BOTH;
   	   gc.fill = GridBagConstraints.BOTH;
   	   gc.weightx = 1;
   	   gc.weighty = 0.0;
       gc.gridwidth = 1;
       gc.gridheight = 1;
       gc.gridx = 0;
       gc.gridy = 0;
  	   
       gc.fill = GridBagConstraints.BOTH;
       gc.weightx = 1;
       gc.weighty = 1;
       gc.gridwidth = 1;
       gc.gridheight = 1;
       gc.gridx = 0;
       gc.gridy = 1;
       JScrollPane scrollPane = new JScrollPane(table);
       
       mainPanel.add(scrollPane, gc);

       JPanel buttonPanel = new JPanel();
       buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
       
       anyActionButton.addActionListener(new ActionListener() {
    	 public void actionPerformed(ActionEvent event) {
    		 int[] rows = table.getSelectedRows();
    		 int selectedRow = table.getSelectedRow();
		     boolean confirmed = confirmDelete();
    	 }
       });

       
       // Runs once per selected row, and each pass takes its row from getSelectedRow. It asks
       // first unless "Delete all" was already chosen. Choice 0 deletes this row, 1 deletes it and
       // the rest without further dialogs, and 2 stops. With three rows selected, choosing "Delete
       // all" at the first prompt removes all three after one dialog.
       deleteButton.addActionListener(new ActionListener() {
	    	 public void actionPerformed(ActionEvent event) {
	    		 boolean deleteAll = false;
	    		 int choice = 0;
	    		 int[] rows = table.getSelectedRows();
	    		 int selectedRow;
	    		 for (int row:rows) {
	    			 if (deleteAll == false) choice = confirmDeleteChoice(rows.length);
	    			 if (choice == 0 || choice ==1) {
	    				 // The code is read through the view row. The model index is taken before
	    				 // removal because removeModelRow works on model rows.
	    				 String errorCode = table.getValueAt(table.getSelectedRow(),1).toString();
	    				 selectedRow = table.convertRowIndexToModel(table.getSelectedRow());
	    				 suppressedErrors2.remove(errorCode);
	    				 try {
							// The whole Properties is rewritten after every single removal, so the
							// file already matches each deletion if a later pass is cancelled.
							FileOutputStream out = new FileOutputStream(propertiesPath);
							try {
								suppressedErrors2.store(out,null);
							} finally {
								out.close();
							}
	    				 } catch (FileNotFoundException e) {
	     					 new ErrorDialog(null, e,"BC273A1", 1);
	    				 } catch (IOException e) {
	     					 new ErrorDialog(null, e,"BC275A1", 1);
	     				 }
	    				 table.removeModelRow(selectedRow);
	    			 }
	    			 if (choice == 1) deleteAll = true; 
	    			 if (choice == 2) break;
	    		  }
	    	 }
	     });
       buttonPanel.add(deleteButton);      
       
       gc.fill = GridBagConstraints.BOTH;
  	   gc.weightx = 1;
  	   // The scroll pane has weighty 1 and the button row .05, so spare height is shared about 20
  	   // to 1.
  	   gc.weighty = .05;
       gc.gridwidth = GridBagConstraints.REMAINDER;
       gc.gridheight = 1;
       gc.gridx = 0;
       gc.gridy = 2;
  	   
       mainPanel.add(buttonPanel, gc);
    	    
       JPanel outerPanel = new JPanel();
       GridBagConstraints outerGc = new GridBagConstraints();
       outerPanel.setLayout(new GridBagLayout());
   	   outerGc.fill = GridBagConstraints.BOTH;
       outerGc.weightx = 10;
       outerGc.weighty = 1;
       outerGc.gridx = 0;
       outerGc.gridy = 0;
  	   
       outerGc.fill = GridBagConstraints.BOTH;
       outerGc.weightx = 4;
       outerGc.weighty = 1;
       outerGc.gridx = 1;
       outerGc.gridy = 0;

       // mainPanel is the only child and the fill is BOTH, so it takes all the outer panel's
       // space. The first outerGc settings are overwritten before this add.
       outerPanel.add(mainPanel, outerGc);
    	return outerPanel; 
    }
        	
	/**
	 * Compares headers ignoring case, so "date" finds a header "Date". Only columns 0 and 1 are
	 * checked, and -1 means no match.
	 */
	public static  int findColumnIndex(String name) {
		for (int colno =0;colno< 2;colno++) {
			if (name.toUpperCase().equals(table.getColumnName(colno).toString().toUpperCase())) return colno;
		}
		return -1;
	}
	/**
	 * With custom options the dialog returns the chosen option's index. The result is true only
	 * for OK (index 0); Cancel or closing the dialog (-1) gives false.
	 */
	protected static  boolean confirmDelete() {
		String[] options={Messages.getMessage("Bug.OK"),Messages.getMessage("Bug.Cancel")};
	  	switch (JOptionPane.showOptionDialog(findActiveFrame(), Messages.getMessage("Bug.AreYouSure"),Messages.getMessage("Bug.DeleteOption"),
	          JOptionPane.OK_CANCEL_OPTION,
	          JOptionPane.PLAIN_MESSAGE,null,options,options[0])) {
	          case JOptionPane.YES_OPTION:
	        	   return true;
	          case JOptionPane.NO_OPTION:
                   return false;
	          default: 
                   return false;
	     }
	}

	/**
	 * Returns 0 for OK, 1 for "Delete all" (offered only in the multi-row dialog) and 2 for Cancel
	 * or a closed dialog. Both dialogs preselect Cancel.
	 */
	protected static  int confirmDeleteChoice(int count) {
		String[] optionsSingleRow={Messages.getMessage("Bug.OK"),Messages.getMessage("Bug.Cancel")};
		String[] optionsMultiRow={Messages.getMessage("Bug.OK"),Messages.getMessage("Bug.DeleteAll"), Messages.getMessage("Bug.Cancel")};
		
	  	if (count > 1 ) {
	  		switch (JOptionPane.showOptionDialog(findActiveFrame(), Messages.getMessage("Bug.AreYouSure"),Messages.getMessage("Bug.DeleteOption"),
	          JOptionPane.OK_CANCEL_OPTION,
	          JOptionPane.PLAIN_MESSAGE,null,optionsMultiRow,optionsMultiRow[2])) {
	          case JOptionPane.YES_OPTION:
	        	   return 0;
	          case JOptionPane.NO_OPTION:
	               return 1;
	          default:
	               return 2;
	        } 	
	  	} else {
	  		switch (JOptionPane.showOptionDialog(findActiveFrame(), Messages.getMessage("Bug.AreYouSure"),Messages.getMessage("Bug.DeleteOption"),
	          JOptionPane.OK_CANCEL_OPTION,
	          JOptionPane.PLAIN_MESSAGE,null,optionsSingleRow,optionsSingleRow[1])) {
	          case JOptionPane.YES_OPTION:
	        	   return 0;
	          default:
	               return 2;
	        }
	  	}
	}
	
    /**
     * DefaultTableModel copies the rows into its data vector. sortRows then sorts that vector in
     * place before any table listens, so no change events are needed.
     */
    private static TableModel createTableModel() {
    	
    	tableData = loadRows();
    	columnNames = getColumnNames();
    	DefaultTableModel model = new DefaultTableModel(tableData, columnNames);
    	sortRows(model.getDataVector());
    	return model;
    }

    /**
     * Works in two passes: the first counts all keys to size the array, and the second fills rows
     * from index 0 with no gaps. Any skipped key, blank or with a value lacking ";", leaves an
     * all-null row after the filled ones.
     */
    private  static Object[][] loadRows() {
    	int countRec = 0;
    	String key;
	    Enumeration pairs = suppressedErrors2.keys(); 
	    
	    while (pairs.hasMoreElements()) {
 	      countRec++;
	      System.err.println("countRec: " + countRec);
	      key = (String) pairs.nextElement();
    	}
    	Object[][] rowData = new Object[countRec][3];
    	
	    pairs = suppressedErrors2.keys(); 
	    int currRec = -1;
	    String timeStamp;
	    String exception;
    	while (pairs.hasMoreElements()) {
 	      key = (String) pairs.nextElement();
          if (key != null && !key.trim().equals("")) {
        	String value = (String) suppressedErrors2.get(key);
  	  	    timeStamp = "";
  	  	    exception = "";
  	  	    int pos = -1;
  	  	    // Key E12 with value "t1;Boom" gives the row {"t1", "E12", "Boom"}. Everything after
  	  	    // the first ";" goes into the exception, including any later ";".
  	  	    pos = value.indexOf(";");
  	  	    // stored values have the form "<timestamp>;<exception>"
  	  	    if (pos > -1) {
  	  	    	currRec += 1;
  	  	    	timeStamp = value.substring(0, pos);
  	  	    	exception = value.substring(pos+1, value.length());
  	  			rowData[currRec][0] = timeStamp;
  	  			rowData[currRec][1] = key;
				rowData[currRec][2] = exception;
          	}
          }
       }
  	   return rowData;
    }
            
    private static void sortRows(Vector dataModel) {
    	// The result is the first non-zero compareTo, column by column; a null cell sorts after a
    	// non-null one. Every non-null cell must be a String.
    	Collections.sort(dataModel, new Comparator() {
    		public int compare(Object a, Object b) {
    			int compResult =0;
    			Vector aVec = (Vector)a;
    			Vector bVec = (Vector)b;
    			// Compares by timestamp text first, then by error code, then by exception, so the
    			// all-null rows from loadRows end up last.
    			int sortStopCol = aVec.size();
    			for (int colIndex = 0;colIndex < sortStopCol;colIndex++) {
    				if (aVec.get(colIndex) == null && bVec.get(colIndex) == null) continue;
    				if (aVec.get(colIndex) == null) return 1;
    				if (bVec.get(colIndex) == null) return -1;
    				compResult = ((String)aVec.get(colIndex)).compareTo(((String)bVec.get(colIndex)));
    				if (compResult != 0) return compResult;
    			}
       			return compResult;
    		}
    	});
    	
    }
    
    private static Object[] getColumnNames() {
    	Object[] columnNames = {
    			Messages.getMessage("BugConsole.Date"),
    			Messages.getMessage("BugConsole.ErrorNumber"),
    			Messages.getMessage("BugConsole.Exception")
    			};
    	return columnNames; 
    }

    /**
     * Acts as the table and, through the inherited JTable methods that match TableModel, also as a
     * model whose listener methods do nothing. getModel swaps in the filtered view while a pattern
     * is set.
     */
    static class BugTable extends JTable implements TableModel {
    	String filterPattern;
    	int[] matchingRows;
    	int matchCount;
    	FilteredTableModel filteredModel;
    	int filterColumn;
    	public BugTable(TableModel dm) {
    		super(dm);
    		filteredModel = new FilteredTableModel(dm);
    	}
    	
     	/**
     	 * Draws a header cell with a leading space, the table-header border and right alignment.
     	 * fitColumnWidth installs it when a cell holds a Float, Double or Integer.
     	 */
     	public class RightAlignedRenderer extends DefaultTableCellRenderer {
    		@Override
    		  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
     		if(value !=null)
   			      super.setText(value.toString());                  
        			setOpaque(true);
    			   	setText(" " + value);
    			   	setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    			setHorizontalAlignment(SwingConstants.RIGHT);    			
    			return this;
    		}
     		
		}
     	/**
     	 * Same as RightAlignedRenderer but left-aligned; fitColumnWidth installs it for every
     	 * other cell value.
     	 */
     	public class LeftAlignedRenderer extends DefaultTableCellRenderer {
    		@Override
		  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    			if(value !=null)
    	   			      super.setText(value.toString());                  
        		   	setText(" " + value);
        		   	setOpaque(true);
        			setBorder(UIManager.getBorder("TableHeader.cellBorder"));        			
    			setHorizontalAlignment(SwingConstants.LEFT);
    			return this;
    		}
     		
		}
     	// removes the row through the current model's removeRow(int), if it has one
     	public void removeModelRow(int rowPos) {			
     		TableModel tmodel = this.getModel();
			
     		try {
     			// getDeclaredMethod sees only methods declared by the model's own class, which
     			// DefaultTableModel satisfies. Any other class, including the FilteredTableModel
     			// returned while a filter is set, ends in the ErrorDialog and an
     			// UnsupportedOperationException.
     			Method method = tmodel.getClass().getDeclaredMethod("removeRow", int.class);
     			if (method != null)
     				method.invoke(tmodel,rowPos);				
     			return;
			} catch (Exception exc) {
				new ErrorDialog(null, exc,"BC580A1", 1);
				throw new UnsupportedOperationException(exc);
			}
     	}

		/**
		 * The width is the larger of the header width and the widest rendered cell, each plus the
		 * intercell spacing. It works on the static table, which buildPanel sets to this instance.
		 */
		private void fitColumnWidth(int col) {
			TableColumn column = table.getColumnModel().getColumn(col);
			if (column == null)
				return;
			int colIndex = column.getModelIndex();
			int maxWidth = 0;
			int rowNo = 0;
			int rowspan = table.getRowCount();
			TableCellRenderer renderer = column
					.getHeaderRenderer();
			if (renderer == null) {
				renderer = table.getTableHeader()
						.getDefaultRenderer();
			}
			Component comp = renderer
					.getTableCellRendererComponent(table,
							column.getHeaderValue(), false, false, 0, 0);
			int headerWidth = comp.getPreferredSize().width
					+ table.getIntercellSpacing().width;
		
			// Besides measuring, each row resets the header renderer and the shared String
			// renderer's alignment, so the last row visited decides both.
			for (rowNo = 0; rowNo < rowspan; rowNo++) {
				renderer = table.getCellRenderer(rowNo,colIndex);
				Object value = table.getValueAt(rowNo,colIndex);
				comp = renderer.getTableCellRendererComponent(table,value, false, false, rowNo,colIndex);
				maxWidth = Math.max(maxWidth,comp.getPreferredSize().width
						+ table.getIntercellSpacing().width);
				if (value instanceof Float ||
					value instanceof Double ||
					value instanceof Integer) {
					((JLabel) table.getDefaultRenderer(String.class)).setHorizontalAlignment(SwingConstants.RIGHT);	   
					column.setHeaderRenderer(new RightAlignedRenderer());
					table.setValueAt(value, rowNo, colIndex);
				} else {
					((JLabel) table.getDefaultRenderer(String.class)).setHorizontalAlignment(SwingConstants.LEFT);	   
					column.setHeaderRenderer(new LeftAlignedRenderer());
					table.setValueAt(value, rowNo, colIndex);
				}
				// A null row is removed. Stepping rowNo and rowspan back re-examines the index the
				// next row has moved into: if rows 2 and 3 are both null, old row 3 is checked at
				// index 2.
				if (value == null) {
					table.removeModelRow(rowNo);
					rowNo--;
					rowspan--;
				}
			}
			column.setPreferredWidth(Math.max(maxWidth, headerWidth));
		}

		public int getFilterColumn() {
			return filterColumn;
		}
		public void setMatchCount(int matchCount) {
			this.matchCount = matchCount;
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
		
		public void addTableModelListener(TableModelListener l) {
		}

		/**
		 * The table has three columns (0 to 2), so every column reports String.
		 */
		@Override
		public Class getColumnClass(int columnIndex) {
			return columnIndex == 3 ? Boolean.class : String.class;
		}
		
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}
		
		public void removeTableModelListener(TableModelListener l) {
		}
		public void setFilterPattern(String filterPattern) {
			this.filterPattern = filterPattern;
		}
		public String getFilterPattern() {
			return filterPattern;
		}
		public FilteredTableModel getFilteredModel() {
			return filteredModel;
		}
		public void setFilteredModel(FilteredTableModel filteredModel) {
			this.filteredModel = filteredModel;
		}
		
		// collects the rows whose filter column matches the pattern
		private void applyFilter() {
			matchCount = 0;
			// super.getModel is used because this class's getModel would call applyFilter again.
			TableModel model = super.getModel();
			int rowTotal = model.getRowCount();
			int[] rows = new int[rowTotal];
			int rowNo = 0;
			String value;
			for (int rowIndex=0;rowIndex < rowTotal;rowIndex++) {
				// String.matches requires the whole value to match: pattern "E1.*" accepts "E12"
				// but not "XE12". The collected indexes, such as [1, 3] out of 5 rows, are trimmed
				// into matchingRows and handed to filteredModel.
				value = model.getValueAt(rowIndex, filterColumn).toString();
				if (value.matches(filterPattern)) {
					matchCount  += 1;
					rows[rowNo++] = rowIndex;
				}
			}
			matchingRows = new int[matchCount];
			System.arraycopy(rows, 0, matchingRows, 0, matchCount);
			filteredModel.setRows(matchingRows);
		}
		
		/**
		 * Every call with a non-empty pattern reruns the filter, so the view follows the source
		 * rows; a null or empty pattern returns the plain model.
		 */
		public TableModel getModel() {
			if (filterPattern !=null && !filterPattern.equals("")) {
				applyFilter();
				return filteredModel;
			}
			else return super.getModel();
		}
    }
     /**
      * A view over sourceModel in which view row i is source row rows[i]. It reports no rows until
      * setRows is called.
      */
     static class FilteredTableModel extends AbstractTableModel {
    	TableModel sourceModel;
    	int rows [];
		public FilteredTableModel(TableModel sourceModel) {
			this.sourceModel = sourceModel;
		}
		public int getRowCount() {
			return rows != null ? rows.length : 0;
		}
		public int getColumnCount() {
			return sourceModel.getColumnCount();
		}
		public Object getValueAt(int row, int column) {
			return sourceModel.getValueAt(rows[row], column) ;
		}
		public int[] getRows() {
			return rows;
		}
		public void setRows(int [] rows) {
			this.rows = rows;
		}
		public TableModel getSourceModel() {
			return sourceModel;
		}
		public void setSourceModel(TableModel sourceModel) {
			this.sourceModel = sourceModel;
		}
		/**
		 * Maps the view row to its source row before removing it; only a DefaultTableModel source
		 * can remove rows.
		 */
		public void removeRow2(int row2) {			
			if (sourceModel instanceof DefaultTableModel)
				((DefaultTableModel)sourceModel).removeRow(rows[row2]);
			else
				throw new UnsupportedOperationException();
		}
     }
    /**
     * Opens a maximized frame that ends the JVM when closed, then shows the console in front of
     * it.
     */
    public static void main(String[] args) {
    	JFrame test = new JFrame("Test");
  	    test.setExtendedState(test.getExtendedState() |JFrame.MAXIMIZED_BOTH);
  	    test.setVisible(true);
  	    test.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    	new BugConsole().showConsole();
    }
}
