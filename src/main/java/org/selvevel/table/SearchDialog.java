/*
 * Shows a modal dialog that runs an SQL query and lists its rows in a table, with a search bar
 * above and a details panel beside it, then hands back the chosen row. buildTable must run before
 * showDialog. It runs the query on SoldItemsPanel's shared connection and builds the table plus a
 * lowercased search string per row. showDialog then wraps the table in the scroll pane that the
 * lazily built panels add. Selecting a row enables OK and refills the details; OK copies that row
 * for getResult, while Cancel leaves null.
 */
package org.selvevel.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.selvevel.sales.ResultSetTableModel3;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.IconLoader;
import org.selvevel.support.Messages;
import org.selvevel.support.OptionDialog;
import org.selvevel.support.CaseInsensitiveMap;

/**
 * Diese Klasse stellt Dialog zum Suchen von Daten  dar 
 * In der oberen Leiste stehen das Prompt für die Eingabe, 
 * das Texteingabefeld und ein Button "Suche nächste"-Button
 * In der Tabelle werden die Daten angezeigt
 */

public class SearchDialog<ResultSetTableModel> {
    private JTable table;
    /**
     * Longest trimmed text length seen per column by ColumnWidthRenderer, in characters; entries
     * start null and become 0 on first render.
     */
    private Integer[] columnMaxWidths;
    private OptionDialog dialog;
    private JPanel tablePanel = null;
    private JPanel searchPanel = null;
    private JScrollPane scrollPane;
  
	private JTextField searchField = null;
    private JLabel searchLabel = null;
    private JPanel searchBar = null;
    /**
     * One [column name, value] pair per column of the chosen row, or null after Cancel or an
     * unexpected answer.
     */
    private String[][] result;
    private JButton searchButton = IconLoader.createToolbarButton("SoldItems.Search", "Search.png");
    /**
     * Row where the next search starts; it moves just past each hit and goes back to 0 on a miss
     * or when a key is typed in the search field.
     */
    private int searchRow;
    /**
     * Per table row, all cell values lowercased and joined with leading spaces, e.g. cells "Ab"
     * and "Cd" give " ab cd", so one term can span two cells.
     */
    private String[] rowTexts;
    private JPanel detailsPanel = null;
    /**
     * Column titles passed to buildTable; when null the details panel falls back to the table's
     * header values.
     */
    private String[] columnNames;
    /**
     * Statement of the query. The table model reads the column names from its metadata, so it is
     * closed only when the dialog ends.
     */
    private Statement stmt;

    /**
     * Blocks until the user answers, since the dialog is modal; its minimum size is half the
     * screen width and three quarters of its height.
     */
    protected void showDialog(String title) {
        dialog = new OptionDialog();
        dialog.setModal(true);
  
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int height = (int) (0.75 * dim.height);
        int width = (int) (0.5 * dim.width);
        dialog.setMinimumSize(new Dimension(width, height));
        dialog.pack();
		// The scroll pane must exist before getSearchPanel first builds the table panel, which
		// adds it.
		scrollPane = new JScrollPane();
        scrollPane.getViewport().setView(table);

		final String[] options = {Messages.getMessage("SoldItems.OK"), Messages.getMessage("SoldItems.Cancel")};
        Integer response;
        boolean openDialog = true;

        // Each pass reconfigures the dialog with the same cached search panel and disables OK
        // until a row is selected. OK and Cancel end the loop, while any other answer shows a
        // message and reopens the dialog.
        while (openDialog) {
            dialog.configure(title, options, getSearchPanel(), true);
            OptionDialog.setButtonEnabled(0, 0, dialog, false);
            dialog.display();
            // no answer counts as cancel
            Object answer = dialog.getResult();
            response = 1;
            if (answer != null) {
                response = (Integer) answer;
            }
            switch (response) {
                case 0: // OK
                    // OK is enabled by the selection listener only while a row is selected, so
                    // copySelectedRow has a row to read.
                    copySelectedRow();
                    openDialog = false;
                    break;
                case 1: // Cancel
                    openDialog = false;
                    result = null;
                    break;
                default:
                    result = null;
                    JOptionPane.showMessageDialog(null, "Unexpected response " + response);


            }
        } // end while (openDialog)...
        dialog.setVisible(false);
        // The statement outlives the table model's use of it and is closed only here; a failure to
        // close is printed and otherwise ignored.
        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    private void copySelectedRow() {
        // Row i holds column i's header name and its value in the selected row; values are cast to
        // String, so the model must return strings or null.
        result = new String[table.getColumnCount()][2];
        for (int i = 0; i < table.getColumnCount(); i++) {
            result[i][0] = table.getColumnName(i);
            result[i][1] = (String) table.getValueAt(table.getSelectedRow(), i);
        }
    }

    String[][] getResult() {
        return result;
    }

    /**
     * Builds the JTable from the result of the given query.
     *
     * @param headers         one entry per column
     * @param strSQLQuery     the query whose rows are shown
     * @param fieldNameVector the column titles, or null to use the column labels of the result
     */
    void buildTable(String[] headers, String strSQLQuery, String[] fieldNameVector) {

		columnNames = fieldNameVector;
        searchButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                searchNext();
            }
        });
        String[]row = new String[headers.length];
        // One width slot per header, indexed by table column in ColumnWidthRenderer, so headers
        // needs at least as many entries as the query returns columns.
        columnMaxWidths = new Integer[headers.length];
		List<String[]> rowVector = new ArrayList<String[]>();
        
		final String preparedQuery = strSQLQuery;
	
		 ResultSet rs = null;
		// A failed query is reported in an ErrorDialog and leaves rs null, which is still handed
		// to the table model.
		try {		
			stmt = org.selvevel.sales.SoldItemsPanel.connection.createStatement();
			rs = stmt.executeQuery(preparedQuery);
			rs.getMetaData()
						.getColumnCount();
		       } catch (SQLException e) {
		            new ErrorDialog(null, e, "BSA214M1", 1);
		        }
		        
		
		ResultSetTableModel3 model3 = new ResultSetTableModel3(rs)  ;
		
		table = new JTable(model3);
		// With auto-resize off, columns keep their own widths and the scroll pane scrolls
		// sideways, so the minimum widths set by ColumnWidthRenderer show.
		table.setAutoResizeMode(table.AUTO_RESIZE_OFF);
		// allow only one contiguous block of rows to be selected
		table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		// Built once while searchRow is still 0; each cell is cast to String and lowercased, so
		// every cell must be a non-null String here.
		rowTexts = new String[table.getRowCount()];
        for (int rowNumber = searchRow; rowNumber < table.getRowCount(); rowNumber++) {
            String label = "";
            for (int columnNumber = searchRow; columnNumber < table.getColumnCount(); columnNumber++) {
                label += " " + ((String) table.getValueAt(rowNumber, columnNumber)).toLowerCase();
            }
            rowTexts[rowNumber] = label;
        }
        // Add a listener to the selection model to update the details panel
        // when a new row is selected
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Ignore extra messages
                if (e.getValueIsAdjusting()) return;

                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                // A negative minimum index means nothing is selected: OK is disabled then,
                // otherwise it is enabled and the details panel is refilled.
                if (lsm.getMinSelectionIndex() > -1) {
                    OptionDialog.setButtonEnabled(0, 0, dialog, true);
                    updateDetails();
                } else {
                    OptionDialog.setButtonEnabled(0, 0, dialog, false);
                }
            }
        });
        
        int i = 0;
        try {
            for (; i < table.getColumnCount(); i++) {
                // Each column gets its own ColumnWidthRenderer. Titles come from fieldNameVector,
                // or, when it is null, from the result's column labels, which JDBC counts from 1,
                // hence i + 1.
                table.getColumnModel().getColumn(i).setCellRenderer(new ColumnWidthRenderer());
                String colName;
                if (fieldNameVector == null) {
                    colName = rs.getMetaData().
                            getColumnLabel(i + 1);
                } else {
                    colName = fieldNameVector[i];
                }
                table.getColumnModel().getColumn(i).setHeaderValue(colName);
            }
        } catch (Exception ex) {
            // Any failure, such as a null result set, stops the loop and leaves the remaining
            // columns without a title from here.
            new ErrorDialog(null, ex, "BSA240M1", 1);
        }
   
        table.getTableHeader().setBackground(Color.yellow);
		if (rs != null){
			try {
				rs.close();
			} catch (SQLException e) {
				 e.printStackTrace();
			}
		}
	}
        protected void updateDetails() {
        // Rebuilds the grid from scratch: for each table column, a label in grid column 0 and a
        // read-only field in grid column 1, both on grid row columnNumber. Only the field
        // stretches sideways.
        detailsPanel.removeAll();
        for (int columnNumber = 0; columnNumber < table.getColumnCount(); columnNumber++) {
            GridBagConstraints fieldLabelConstraints = new GridBagConstraints();
            fieldLabelConstraints.fill = GridBagConstraints.NONE;
            fieldLabelConstraints.gridx = 0;
            fieldLabelConstraints.gridy = columnNumber;
            fieldLabelConstraints.weightx = 0.0;
            fieldLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
            fieldLabelConstraints.insets = new Insets(2, 2, 2, 2);
            GridBagConstraints fieldContentConstraints = new GridBagConstraints();
            fieldContentConstraints.fill = GridBagConstraints.BOTH;
            fieldContentConstraints.gridx = 1;
            fieldContentConstraints.gridy = columnNumber;
            fieldContentConstraints.weightx = 1.0;
            fieldContentConstraints.anchor = GridBagConstraints.NORTHWEST;
            fieldContentConstraints.insets = new Insets(2, 2, 2, 2);
            // Titles passed to buildTable take priority over header values, and then need one
            // entry per table column.
            String fieldLabelText = columnNames != null ? columnNames[columnNumber]
                    : String.valueOf(table.getColumnModel().getColumn(columnNumber).getHeaderValue());
            JLabel fieldLabel = new JLabel();
            fieldLabel.setText(fieldLabelText);
            JTextField fieldContent = new JTextField();
            if (table.getSelectedRow() > -1) {
                fieldContent.setText((String) table.getValueAt(table.getSelectedRow(), columnNumber));
            } else {
                fieldContent.setText("");
            }
            fieldContent.setEditable(false);
            detailsPanel.add(fieldLabel, fieldLabelConstraints);
            detailsPanel.add(fieldContent, fieldContentConstraints);
        }
        // Revalidation makes the layout pick up the components just removed and added.
        detailsPanel.revalidate();
    }


    /**
     * Selects the first row at or after searchRow whose rowTexts entry contains the lowercased
     * term. searchRow then moves just past the hit, so repeated clicks step through the matches.
     * Example: hits in rows 2 and 5 give 2, then 5, then a beep with searchRow reset to 0, then 2
     * again. A blank term always beeps and resets.
     */
    protected void searchNext() {
        boolean found = false;
        String searchTerm = searchField.getText();
        if (searchTerm != null && !searchTerm.trim().equals("")) {
            for (int rowNumber = searchRow; rowNumber < table.getRowCount(); rowNumber++) {
                if (rowTexts[rowNumber].indexOf(searchTerm.toLowerCase()) > -1) {
                    // Selects the whole row as a fresh single selection; with JTable's default
                    // autoscroll this also scrolls it into view.
                    table.changeSelection(rowNumber, 0, false, false);
                    searchRow = rowNumber + 1;
                    found = true;
                    // Setting rowNumber to the row count ends the loop after the first hit.
                    rowNumber = table.getRowCount();
                }
            }
        }
        if (!found || searchRow > table.getRowCount()) {
            Toolkit.getDefaultToolkit().beep();
		searchRow = 0;        
        }
    }

	
    /**
     * Widens columns as their cells are painted. It tracks the longest trimmed text per column and
     * sets the column's minimum width to 6 pixels per character; e.g. a 12-character value gives a
     * 72-pixel minimum. The stored maximum never shrinks, so minimum widths only grow.
     */
    public class ColumnWidthRenderer extends DefaultTableCellRenderer {
    	
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected,boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            Object o = table.getValueAt(row,column);
            if (columnMaxWidths[column] == null) columnMaxWidths[column] = 0;
            if (o != null) {
                if (o.toString().trim().length() > columnMaxWidths[column]) {
                    columnMaxWidths[column] = o.toString().trim().length();
                }
                table.getColumnModel().getColumn(column).setMinWidth(columnMaxWidths[column] * 6);
            }


            // DefaultTableCellRenderer returns itself as c, so these colours apply to the returned
            // component.
            if (isSelected) {
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            return c;
        }
    }

    /**
     * Builds the panel with the result table and the details panel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getTablePanel() {
        // Built once. The scroll pane sits in grid column 0 and fills both ways, and the details
        // panel sits in column 1, filling only sideways and anchored top-left. Needs scrollPane
        // from showDialog and the table from buildTable.
        if (tablePanel == null) {
            GridBagConstraints constraints2 = new GridBagConstraints();
            constraints2.gridx=1;
            constraints2.fill = GridBagConstraints.HORIZONTAL;
            constraints2.weightx = 1.0D;
            constraints2.ipadx = 0;
		constraints2.gridwidth=1;
		 constraints2.weighty = 1.0D;
			constraints2.insets = new Insets(0, 5, 5, 5);
			constraints2.anchor = GridBagConstraints.NORTHWEST;
			constraints2.gridy = 0;
            
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.BOTH;
			constraints.gridwidth = 1;
		constraints.gridx=0;
		constraints.gridy = 0;
		constraints.weightx = 1.0D;
			constraints.weighty = 1.0D;
                constraints.ipadx = 0;
                constraints.ipady = 0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(0, 5, 5, 5);

			tablePanel = new JPanel();
			tablePanel.setLayout(new GridBagLayout());
			
			tablePanel.setRequestFocusEnabled(true);
			tablePanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("BuildSearchPanel.Articles")));
			
			tablePanel.add(scrollPane, constraints);
			tablePanel.add(buildDetailsPanel(), constraints2);

		}
        return tablePanel;
    }

    /**
     * Builds the dialog content with the search bar above the table panel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getSearchPanel() {
        // Built once and reused on every pass of showDialog's loop: the search bar spans grid row
        // 0 and the table panel fills row 1 with all extra space.
        if (searchPanel == null) {
            GridBagConstraints constraints3 = new GridBagConstraints();
            constraints3.fill = GridBagConstraints.BOTH;
            constraints3.gridx = 2;
            constraints3.weightx = 1.0D;
             constraints3.weighty = 1.0D;
            constraints3.gridy = 1;
            GridBagConstraints constraints4 = new GridBagConstraints();
            constraints4.gridx = 1;
            constraints4.fill = GridBagConstraints.HORIZONTAL;
            constraints4.insets = new Insets(0, 5, 5, 5);
            constraints4.gridwidth = 3;
            constraints4.gridy = 0;


			// The label must be created before getSearchBar runs, because that method adds it.
			searchLabel = new JLabel();
			searchLabel.setText(Messages.getMessage("BuildSearchPanel.SearchText"));

            searchPanel = new JPanel();
            searchPanel.setLayout(new GridBagLayout());
            searchPanel.setRequestFocusEnabled(true);
            searchPanel.setSize(new Dimension(375, 164));
            searchPanel.setBorder(BorderFactory.createTitledBorder(""));

            searchPanel.add(getSearchBar(), constraints4);
            searchPanel.add(getTablePanel(), constraints3);
        }
        return searchPanel;
    }

			/**
			 * This method initializes searchField	
			 * 	
			 * @return javax.swing.JTextField	
			 */
			private JTextField getSearchField() {
				if (searchField == null) {
					searchField = new JTextField();
					searchField.addKeyListener(new KeyListener() {

						@Override
						public void keyTyped(KeyEvent e) {
							// Any typed key restarts the search from the first row, so an edited
							// term is not searched only below the last hit.
							searchRow = 0;
						}

							@Override
							public void keyPressed(KeyEvent e) {}
				
							@Override
							public void keyReleased(KeyEvent e) {}
						});
				}
				return searchField;
			}
				    
			/**
			 * This method initializes searchBar	
			 * 	
			 * @return javax.swing.JPanel	
			 */
			private JPanel getSearchBar() {
				// Label in grid column 0, field in 3 and button in 4, all on row 0; only the field
				// has weight, so it takes all extra width.
				if (searchBar == null) {
					GridBagConstraints constraints10 = new GridBagConstraints();
					GridBagConstraints constraints11 = new GridBagConstraints();
					GridBagConstraints constraints12 = new GridBagConstraints();
					

					constraints10.insets = new Insets(0, 5, 5, 5);
					constraints10.gridy = 0;
					constraints10.weightx = 0.0D;
					constraints10.fill = GridBagConstraints.HORIZONTAL;
					constraints10.gridx=0;
					constraints12.fill = GridBagConstraints.HORIZONTAL;
					constraints12.gridx = 4;
					constraints12.gridy = 0;
					constraints12.weightx = 0.0;
					constraints12.anchor = GridBagConstraints.WEST;
					constraints12.insets = new Insets(0, 5, 5, 2);

					constraints11.fill = GridBagConstraints.HORIZONTAL;
					constraints11.gridx = 3;
					constraints11.gridy = 0;
					constraints11.weightx = 1.0;
					constraints11.anchor = GridBagConstraints.WEST;

					constraints11.insets = new Insets(0, 5, 5, 2);

					searchBar = new JPanel();
					searchBar.setLayout(new GridBagLayout());
					searchBar.setRequestFocusEnabled(true);
					searchBar.setBorder(BorderFactory.createTitledBorder(""));
					searchBar.add(searchButton, constraints12);
					searchBar.add(getSearchField(), constraints11);
					
					searchBar.add(searchLabel, constraints10);
				}
				return searchBar;
			}

    /**
     * This method builds the panel with  the details
     *
     * @return javax.swing.JPanel
     */
    private JPanel buildDetailsPanel() {
        // Creates a new panel on each call and fills it at once through updateDetails, which shows
        // labels with empty fields while no row is selected; the table must already exist.
        detailsPanel = new JPanel();
        detailsPanel.setLayout(new GridBagLayout());
        detailsPanel.setRequestFocusEnabled(true);
        detailsPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("BuildSearchPanel.Details")));
        updateDetails();
        return detailsPanel;
    }

}
