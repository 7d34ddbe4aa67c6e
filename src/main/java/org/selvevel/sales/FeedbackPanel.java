/*
 * Builds a Swing panel that lists the feedbacklist rows whose FeedbackType matches, ignoring case,
 * the type given to createPanel, with an import button below the table. createPanel stores the
 * type, creates the table and calls loadRows. It then wires the button to show a busy indicator,
 * run SoldItemsPanel's feedback import for "*ALL" and call loadRows again. loadRows replaces the
 * table model with rows read as strings, sets translated headers and installs a renderer that
 * widens columns and right-aligns prices. The table's own renderer colours rows by COMMENTTYPE
 * through findColumnIndex, so it depends on the columnCount left by the latest load.
 */
package org.selvevel.sales;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.Messages;

/**
 * Read-only table of feedback rows for one feedback type, plus a button that imports feedback and
 * reloads the rows. Each panel keeps its own table and columnCount, which findColumnIndex and the
 * renderers use.
 */
public class FeedbackPanel {
    private JTextField textField;
    private JTable table;
    /**
     * Number of columns in the last query result. loadRows sets it, and it bounds the search in
     * findColumnIndex.
     */
    protected int columnCount;
    /**
     * Widest trimmed text length seen per column, in characters, capped at 64. Each loadRows
     * resets it to zeros, and the default renderer grows it.
     */
    protected int[] columnWidths;
    protected DecimalFormat decimalFormat;
    /**
     * Value bound to the query's FeedbackType parameter. createPanel sets it before the first
     * loadRows.
     */
    private String feedbackType;
    public FeedbackPanel() {
    	
    }

    /**
     * Must run before any loadRows call, because loadRows uses the table and feedbackType that are
     * set here.
     */
    public JPanel createPanel(String feed) {
    	feedbackType = feed;
        JPanel panel = new JPanel();
        // Every cell gets a white background. Its foreground follows the row's COMMENTTYPE: red
        // for NEGATIVE, blue for POSITIVE, gray for NEUTRAL, and otherwise the table's own
        // foreground.
        table = new JTable() {
            public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
                Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
                c.setBackground(Color.WHITE);
                // The cast holds because createTableModel stores every value through getString.
                String cellValue = (String) getModel().getValueAt(rowIndex, vColIndex);
                table.getColumnName(vColIndex);
                if (cellValue != null) {
                	// JTable.getColumnName returns the model's name, which createTableModel took
                	// from the result metadata. The translated header text set in loadRows is not
                	// used here, so the lookup still finds COMMENTTYPE.
                	if ("NEGATIVE".equals(getModel().getValueAt(rowIndex, findColumnIndex("COMMENTTYPE"))))
                		c.setForeground(Color.red);
                	else if ("POSITIVE".equals(getModel().getValueAt(rowIndex, findColumnIndex("COMMENTTYPE"))))
                		c.setForeground(Color.blue);
                	else if ("NEUTRAL".equals(getModel().getValueAt(rowIndex, findColumnIndex("COMMENTTYPE"))))
                		c.setForeground(Color.gray);
                	else
                		c.setForeground(getForeground());
                }
                else
                	c.setForeground(getForeground());
                return c;
            }

            // Every cell is read-only, so the table never opens an editor.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        };
        JScrollPane js = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // With auto-resize off, columns keep the minimum widths the default renderer sets. The
        // horizontal scroll bar appears once their total exceeds the viewport.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        loadRows();
        JButton importKey = new JButton(Messages.getMessage("SoldItems.ImportFeedbacks"));
        importKey.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
            	// actionPerformed runs on the event thread. The import runs between showBusy and
            	// hideBusy, and the rows are reloaded only after it returns, so the table shows
            	// the newly imported feedback.
            	SoldItemsPanel.showBusy(ProfileManager.mainFrame);
            	SoldItemsPanel.createFilteredFeedbackScript("*ALL");
            	SoldItemsPanel.hideBusy(ProfileManager.mainFrame);
                loadRows();
            }
        });
        panel.setLayout(new GridBagLayout());

        // grid of 1 column and 2 rows: table above, button below
        GridBagConstraints gridCons = new GridBagConstraints();

        // parameters for the table
        gridCons.fill = GridBagConstraints.BOTH;
        gridCons.fill = GridBagConstraints.BOTH;
        // Weights of 1.0 in both directions give the table all extra space. The button row below
        // gets weighty 0, so it keeps its preferred height.
        gridCons.weightx = 1.0;
        gridCons.weighty = 1.0;
        gridCons.gridwidth = 1;
        gridCons.gridheight = 1;
        gridCons.gridx = 0;
        gridCons.gridy = 0;

        // add JScrollPane
        panel.add(js, gridCons);

        // parameters for the button
        gridCons.fill = GridBagConstraints.NONE;
        gridCons.anchor = GridBagConstraints.WEST;
        gridCons.weightx = 1.0;
        gridCons.weighty = 0.0;
        gridCons.gridwidth = 1;
        gridCons.gridheight = 1;
        gridCons.gridx = 0;
        gridCons.gridy = 1;
        // The insets apply only to the button, because the table was added earlier with the
        // default zero insets and add copies the constraints.
        gridCons.insets = new Insets(10, 5, 10, 5);

        // add first button
        panel.add(importKey, gridCons);
        initialize();
        return panel;
    }

    // Load the feedback rows from the database into the table
    private void loadRows()
    {
        Connection con = null;
        ResultSet rs;
        // Get rowset from database server
        try {
            // A new connection for the current profile is opened on each load and closed in the
            // finally block.
            con = SoldItemsPanel.connect(ProfileManager.getProfileName());
            PreparedStatement stmt;
            stmt = con.prepareStatement(
                    CaseInsensitiveMap.normalizeKey(
                            "select "+
                            "COMMENTINGUSER, "+
                            "COMMENTINGUSERSCORE, "+
                            "COMMENTTEXT, "+
                            "COMMENTTIME, "+
                            "COMMENTTYPE, "+
                            "FEEDBACKID, "+
                            "ITEMID, "+
                            "ITEMPRICE, "+
                            "ITEMTITLE, "+
                            "TRANSACTIONID, "+
                            "FEEDBACKLEFTRECEIVED from feedbacklist "+
                            "where lower(FeedbackType) = lower(?)"));
            // Both sides are passed through lower(), so "feedback_received" and
            // "FEEDBACK_RECEIVED" select the same rows.
            stmt.setString(1, feedbackType);
            rs = stmt.executeQuery();
            columnCount = rs.getMetaData().getColumnCount();
            // A fresh zero-filled array on each load, so column widths grow again from the new
            // data.
            columnWidths = new int[columnCount];
            // createTableModel reads the result set to its end. Afterwards the metadata is used
            // only for the header labels.
            DefaultTableModel tableModel = createTableModel(rs);
            table.setModel(tableModel);
            // Set column names
            for (int col = 0; col < columnCount; col++) {
                String colHead = "";
                // Each header becomes the Messages text for the column label. The model's column
                // names stay as the database returned them, and the renderers and findColumnIndex
                // rely on those names.
                colHead = Messages.getMessage(rs.getMetaData().getColumnLabel(col + 1));
                setColumnHeader(table, col, colHead);
            }
            table.updateUI();
            // Get a TableCellRenderer which is already capabled of rendering Strings
// and replace it
            final TableCellRenderer oldRenderer = table.getDefaultRenderer(Object.class);
            // This renderer replaces the one for Object. The model does not declare column
            // classes, so it covers every column.
            table.setDefaultRenderer(Object.class,
                                     new TableCellRenderer()
                                     {
                                         private JTextField cellField = new JTextField()
                                         {
                                             {
                                                 // The colours are copied from a plain JTextField, so
                                                 // a price cell looks like an ordinary text field.
                                                 setForeground(new JTextField().getForeground());
                                                 setBackground(new JTextField().getBackground());
                                                 setHorizontalAlignment(JTextField.LEFT);
                                                 setBorder(null);
                                             }
                                         };

                                         // Grows the column to fit the value and right-aligns item prices
                                         public java.awt.Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row, int col)
                                         {
                                        	 String colHead =  table.getColumnName(col).toUpperCase();
                                             // The styling is reset on every call because one
                                             // cellField instance is reused for every price cell.
                                             cellField.setForeground(new JTextField().getForeground());
                                             cellField.setBackground(new JTextField().getBackground());
                                             cellField.setHorizontalAlignment(JTextField.LEFT);
                                             cellField.setBorder(null);
            								cellField.setEditable(false);
            								
                                             if (value != null) {
                                                 // When the value's trimmed length exceeds the
                                                 // recorded width, the recorded width becomes the
                                                 // larger of that length and the column name's
                                                 // length, capped at 64. For example, a 9-character
                                                 // name and a 20-character value give 20.
                                                 if  (value.toString().trim().length() > columnWidths[col]) {
                                                     if (table.getColumnName(col).toString().trim().length() >
                                                         value.toString().trim().length())
                                                         columnWidths[col] = table.getColumnName(col).toString().trim().length();
                                                     else
                                                         columnWidths[col] = value.toString().trim().length();
                                                     if (columnWidths[col] > 64)
                                                         columnWidths[col] = 64;
                                                 }
                                                 // The minimum width is 6 pixels per recorded
                                                 // character, so 20 gives 120 and the cap of 64 gives
                                                 // 384. It is set each time a non-null cell renders,
                                                 // so columns widen as rows come into view and do not
                                                 // shrink until the next load.
                                                 table.getColumnModel().getColumn(col).setMinWidth(columnWidths[col] * 6);
                                             }

                                             // Only non-empty ITEMPRICE values use the
                                             // right-aligned field. The name compared is the
                                             // upper-cased model name, not the translated header.
                                             if (value != null &&
                                                 !value.equals("") && colHead.equals("ITEMPRICE")) {
                                            		cellField.setForeground(cellField.getForeground());
                                                cellField.setHorizontalAlignment(JTextField.RIGHT);
                                                cellField.setText((String)value);
                                                return cellField;
                                            }
                                            else
                                            {
                                                // other cells use the table's original renderer
                                                return oldRenderer.getTableCellRendererComponent(table,
                                                        value, isSelected, hasFocus, row, col);
                                            }
                                        }
                                     });
        }
        catch (Exception ex) {
            // Any failure while loading, including a failed connection, is only printed. If it
            // happens before setModel, the table keeps its previous model.
            ex.printStackTrace();
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                    // A failure to close is rethrown unchecked, so it reaches whoever called
                    // loadRows, including the button's action listener.
                    throw new RuntimeException(e);
                }
            }
        }
    }
    private void initialize() {
    }
    /**
     * Reads every remaining row into a list of arrays, taking each value as a string. The
     * metadata's column names, not its labels, become the model's names.
     */
    private DefaultTableModel createTableModel(ResultSet rs) throws Exception {
        ResultSetMetaData meta = rs.getMetaData();
        int numColumns = meta.getColumnCount();
        Object[] columnNames = new Object[numColumns];
        for (int index = 0; index < columnNames.length; index++) {
            columnNames[index] = meta.getColumnName(index + 1);
        }
        List dataList = new ArrayList();
        while (rs.next()) {
            Object[] rowData = new Object[numColumns];
            for (int index = 0; index < rowData.length; index++) {
                rowData[index] = rs.getString(index + 1);
            }
            dataList.add(rowData);
        }
        return new ListTableModel(dataList, columnNames);
    }
    /**
     * Serves cells straight from the list that createTableModel builds. The superclass is given
     * only the names and the row count, so its getRowCount matches the list size.
     */
    class ListTableModel extends DefaultTableModel {
        List rows;

        public ListTableModel(List data, Object[] columnNames) {
            super(columnNames, data.size());
            rows = data;
        }
        public Object getValueAt(int row, int column) {
            Object[] rowData = (Object[]) rows.get(row);
            return rowData[column];
        }
    }
    /**
     * Starts the database server and selects the sample profile before building the panel, because
     * createPanel calls loadRows, which connects through the current profile.
     */
    public static void main(String args[]) {
    	DatabaseServer dbs = new DatabaseServer();
    	dbs.start();
        JFrame frame = new JFrame();
        ProfileManager.setProfile("sample_seller");
        frame.add(new FeedbackPanel().createPanel("FEEDBACK_RECEIVED"));
        frame.pack();
        frame.setVisible(true);
    }
    /**
     * Changes only the header text. The model's column name, which getColumnName returns, stays as
     * it was.
     */
    public void setColumnHeader(JTable table, int col, String title) {
        table.getColumnModel().getColumn(col).setHeaderValue(title);
    }
    /**
     * Both sides are normalized before comparing, and -1 is returned when no column matches. It
     * searches this panel's own table.
     */
    public int findColumnIndex(String findColumn) {
   	 findColumn = CaseInsensitiveMap.normalizeKey(findColumn);
   	 // Only the first columnCount columns are searched, so before the first load, while
   	 // columnCount is 0, the result is -1.
   	 for (int col = 0; col < columnCount; col++)
   		 {
   		 	// getColumnName gives the model's name, so translated headers do not affect the match.
   		 	String refColumn = table.getColumnName(col).toString();
   		 	refColumn = CaseInsensitiveMap.normalizeKey(refColumn);
   		 	if (findColumn.equals(refColumn))
   		 		return col;
   		 }
   	 return -1;
    }
}
