/*
 * Builds a Swing editor for a table whose column types come from a template row, with add and
 * remove buttons, and checks the rows for empty or zero required cells. buildTable must be called
 * first. It stores its inputs, the model, table and template in static fields, installs per-column
 * editors and renderers, and wires the buttons and the selection. It then calls createMainPanel,
 * which lays out the scroll pane beside the button panel. validateRows later walks the same static
 * table. Stopped text edits and row removals click the caller's trigger button, and additions and
 * removals clear the validated flag.
 */
package org.selvevel.table;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.selvevel.support.IconLoader;
import org.selvevel.support.Messages;
import org.selvevel.support.NumericCellSupport;
import org.selvevel.support.ProgressDialog;
import org.selvevel.support.SelectAllTable;

public class EditableTablePanel
{
    private JPanel mainPanel = null;
    private JScrollPane tableScroll = null;
    private JPanel buttonPanel = null;
    /**
     * Created at class load, but buildTable replaces it and the remove button before building the
     * panel, so only the replacement carries the add listener.
     */
    public static JButton addButton = IconLoader.createToolbarButton("BuildTable.NewLine","Add24.png");
    private JButton removeButton = IconLoader.createToolbarButton("BuildTable.RemoveLine","Remove24.png");
    /**
     * Each buildTable call overwrites these static references, so the listeners and validateRows
     * always work on the most recently built table.
     */
    public static DefaultTableModel tableModel;
    public static Object[] rowTemplate;

    /**
     * Percentages of the scroll pane's preferred width, indexed by model column.
     */
    private Integer[] columnWidths;
    private int tablePreferredWidth;
    private Object[][] rowData;
    private DefaultCellEditor cellEditor;
    private ListSelectionListener selectionListener;
    private ListSelectionModel selectionModel;
    /**
     * Which model columns validateRows checks; columns marked false are skipped.
     */
    private boolean[] editableColumns;
    public static SelectAllTable table;
    public static boolean strictMode;
    public static JButton triggerButton;
    public static boolean validated = false;

    /**
     * View coordinates as "row:column" of every cell that failed the last validateRows, rebuilt on
     * each call.
     */
    public static ArrayList<String> errorCells;

    /**
     * The failing cell most recently seen during validation, with -1 meaning none. Both are reset
     * after validation and whenever a text edit stops.
     */
    static int errorRow = -1;
    static int errorColumn = -1;
    /**
     * Replaced by an empty list whenever the text cell editor stops or cancels editing.
     */
    static ArrayList<String> editLog = new ArrayList<String>();
    public static int lastIndex;

    private JPanel createMainPanel()
    {

        // Built once. It needs tableScroll, which buildTable creates before calling here; adding a
        // null scroll pane would throw.
        if (mainPanel == null)
        {
            // Button column: third grid column in row 0, not stretched, with a 30-pixel right
            // inset.
            GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
            gridBagConstraints17.gridx = 2;
            gridBagConstraints17.weightx = 0.0;
            gridBagConstraints17.weighty = 0;
            gridBagConstraints17.anchor = java.awt.GridBagConstraints.CENTER;
            gridBagConstraints17.insets = new Insets(5, 0, 5, 30);
            gridBagConstraints17.gridy = 0;

            // Table cell: first grid column, taking all extra space in both directions.
            GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
            gridBagConstraints18.fill = GridBagConstraints.BOTH;
            gridBagConstraints18.weightx = 1.0;
            gridBagConstraints18.weighty = 1.0;
            gridBagConstraints18.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints18.gridwidth = 1;
            gridBagConstraints18.gridheight = 1;
            gridBagConstraints18.anchor = java.awt.GridBagConstraints.WEST;
            gridBagConstraints18.gridx = 0;

            mainPanel = new JPanel();
            mainPanel.setLayout(new GridBagLayout());
            mainPanel.setRequestFocusEnabled(true);
            // The fixed 400x150 size is read back and given to the scroll pane as its minimum,
            // maximum and preferred size.
            mainPanel.setSize(new java.awt.Dimension(400, 150));
            Dimension portSize = mainPanel.getSize();

            mainPanel.add(tableScroll, gridBagConstraints18);
            mainPanel.add(createButtonPanel(), gridBagConstraints17);
            tableScroll.setSize(portSize);
            tableScroll.setMaximumSize(portSize);
            tableScroll.setMinimumSize(portSize);
            tableScroll.setPreferredSize(portSize);
        }
        return mainPanel;
    }

    private JPanel createButtonPanel()
    {
        // Called only from createMainPanel after buildTable has replaced the buttons, so it lays
        // out the ones with listeners: add in row 0, remove below it.
        if (buttonPanel == null)
        {
            GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
            gridBagConstraints13.gridx = 0;
            gridBagConstraints13.insets = new Insets(5, 0, 5, 0);
            gridBagConstraints13.fill = java.awt.GridBagConstraints.NONE;
            gridBagConstraints13.gridwidth = 1;
            gridBagConstraints13.gridy = 1;

            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.gridx = 0;
            gridBagConstraints12.insets = new Insets(5, 0, 5, 0);
            gridBagConstraints12.fill = java.awt.GridBagConstraints.NONE;
            gridBagConstraints12.ipadx = 0;
            gridBagConstraints12.gridy = 0;

            buttonPanel = new JPanel();
            buttonPanel.setLayout(new GridBagLayout());
            buttonPanel.add(addButton, gridBagConstraints12);
            buttonPanel.add(removeButton, gridBagConstraints13);
        }
        return buttonPanel;
    }

    /**
     * columnNames are message keys for headers, columnWidth holds percentages, data the initial
     * rows, roots one template value per column. The template's type chooses the column's editor
     * and renderer and also supplies the values of added rows. editable selects the columns
     * validateRows checks. The trigger button is clicked after stopped text edits and removals.
     */
    JPanel buildTable(String[] columnNames, Integer[] columnWidth, Object[][] data, Object[] roots, boolean[] editable,
                      JButton theTriggerButton)
    {

        rowData = data;
        columnWidths = columnWidth;
        rowTemplate = roots;
        editableColumns = editable;
        triggerButton = theTriggerButton;
        // Every column reports String, so a column without its own renderer uses the String
        // default set just below; numeric columns get their own in the loop.
        tableModel = new DefaultTableModel()
        {
            public Class<String> getColumnClass ( int i )
            {
                return String.class;
            }
        };
        tableModel.setDataVector(data, columnNames);
        table = new SelectAllTable(tableModel);
        table.addKeyListener(new TabAddRowListener( table, tableModel, roots ));
        table.setDefaultRenderer(String.class, new HighlightingTextRenderer());
        NumericCellSupport numEd = new NumericCellSupport();
        table.setDefaultRenderer(Number.class, numEd.getRenderer(theTriggerButton));
        table.setDefaultEditor(Number.class, numEd.getEditor(theTriggerButton));
        int nbCols = columnNames.length;
        for (int i = 0; i < nbCols; i++)
        {
            String header = Messages.getMessage(columnNames[i]);
            table.getColumnModel().getColumn(i).setHeaderValue(header);
            // The template type picks the pattern. Double and Float columns display with grouping
            // and two decimals, Integer columns without decimals, and the input pattern is the
            // same without grouping. Indexing roots by view index i works because view and model
            // order still match here.
            if (roots[i] instanceof Double)
            {
                String format = "###,###,###,###.##";
                String input = "############.##";
                NumericCellSupport editor = new NumericCellSupport(format, input);
                TableColumn deCol = table.getColumnModel().getColumn(i);
                deCol.setCellRenderer(editor.getRenderer(theTriggerButton));
                deCol.setCellEditor(editor.getEditor(theTriggerButton));
            }
            if (roots[i] instanceof Float)
            {
                String format = "###,###,###,###.##";
                String input = "############.##";
                NumericCellSupport editor = new NumericCellSupport(format, input);
                TableColumn deCol = table.getColumnModel().getColumn(i);
                deCol.setCellRenderer(editor.getRenderer(theTriggerButton));
                deCol.setCellEditor(editor.getEditor(theTriggerButton));
            }
            if (roots[i] instanceof Integer)
            {
                String format = "###,###,###,###";
                String input = "############";
                NumericCellSupport editor = new NumericCellSupport(format, input);
                TableColumn deCol = table.getColumnModel().getColumn(i);
                deCol.setCellRenderer(editor.getRenderer(theTriggerButton));
                deCol.setCellEditor(editor.getEditor(theTriggerButton));
            }
        }

        tableScroll = new JScrollPane(table);
        // One shared text editor for every column that is neither combo nor numeric; editing
        // starts on a double click.
        cellEditor = new DefaultCellEditor(new JTextField());
        cellEditor.setClickCountToStart(2);
        cellEditor.addCellEditorListener(new javax.swing.event.CellEditorListener()
        {
            public void resetAndRefocus(CellEditorListener listener)
            {
                editLog = new ArrayList<>();
                if (table.getSelectedRow() != -1)
                {
                    if (table.editCellAt(table.getSelectedRow(), table.getSelectedColumn()))
                    {
                        table.getEditorComponent().requestFocus();
                    }
                }

                theTriggerButton.doClick();
            }

            public void editingCanceled(ChangeEvent e)
            {
                editLog = new ArrayList<>();
            }

            // Clears the error coordinates and clicks the trigger, so outside code reacts to each
            // committed text edit.
            public void editingStopped(ChangeEvent e)
            {
                editLog = new ArrayList<>();
                errorRow = -1;
                errorColumn = -1;
                theTriggerButton.doClick();
            }

        });
        // Taken before createMainPanel sizes the scroll pane. Each column gets this width times
        // its percentage divided by 100, in integer arithmetic; 450 and 20 give 90.
        tablePreferredWidth = tableScroll.getPreferredSize().width;
        Enumeration<TableColumn> columns = table.getColumnModel().getColumns();
        while (columns.hasMoreElements())
        {
            TableColumn tableColumn = columns.nextElement();
            Integer model = tableColumn.getModelIndex();
            Object rootElement = roots[model];
            // The combo choices come from this column's cell in the first data row, which must
            // hold a String[]; with no rows the index fails.
            if (rootElement instanceof JComboBox)
            {
                ComboCellEditor theEditor = new ComboCellEditor(
                        (String[]) rowData[0][model]);
                theEditor.setClickCount(2);
                tableColumn.setCellEditor(theEditor);
                tableColumn.setCellRenderer(new ProgressDialog((String[]) rowData[0][model]));

            }
            else if ((rootElement instanceof Double) || (rootElement instanceof Float) || (rootElement instanceof Integer))
            {
                // renderer and editor are
                // defined by NumericCellSupport class
                // and set above
            }
            else
            {
                tableColumn.setCellEditor(cellEditor);
            }

            tableColumn.setPreferredWidth(tablePreferredWidth
                    * columnWidth[model] / 100);
            tableColumn.setHeaderRenderer(new BorderedTextRenderer());
        }

        // Replaces the field-initialised buttons; createMainPanel, called at the end, adds these.
        addButton = IconLoader.createToolbarButton("BuildTable.NewLine","Add24.png");
        removeButton = IconLoader.createToolbarButton("BuildTable.RemoveLine","Remove24.png");
        removeButton.setEnabled(false);

        addButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // The new row holds the template objects themselves, so rows added this way share
                // them, including the JComboBox of a combo column; validation is marked stale.
                validated = false;
                Object[] newRootData = roots;
                tableModel.addRow(newRootData);
                table.changeSelection(-1, -1, false, false);
            }
        });

        removeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                validated = false;
                int thisRow = 0;
                int[] selRows = table.getSelectedRows();
                // Removing from the highest selected index down keeps the lower indices still to
                // remove valid. thisRow ends as the lowest removed index, and selection moves
                // there if a row remains, else to the row above. With 5 rows and rows 3 and 4
                // selected: 4 then 3 are removed, 3 rows remain, so row 2 is selected.
                for (int i = selRows.length - 1; i >= 0; i--)
                {
                    thisRow = selRows[i];
                    tableModel.removeRow(selRows[i]);
                }
                if (table.getRowCount() > thisRow)
                {
                    table.changeSelection(thisRow, -1, false, false);
                }
                else
                {
                    table.changeSelection(thisRow - 1, -1, false, false);
                }

                theTriggerButton.doClick();

            }
        });

        table.setCellSelectionEnabled(false);
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);

        selectionModel = table.getSelectionModel();

        // Keeps the remove button enabled only while a row is selected.
        selectionListener = new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent event)
            {
                if (table.getSelectedRow() != -1)
                {
                    removeButton.setEnabled(true);
                }
                else
                {
                    removeButton.setEnabled(false);
                }
            }
        };
        selectionModel.addListSelectionListener(selectionListener);
        return createMainPanel();
    }

    /**
     * Returns true only if the table has rows and every editable cell passes. Double and Float
     * template columns must hold Number values and fail at zero. Integer columns reach the last
     * branch, like other types, and fail only when the cell equals an empty string. A null cell in
     * a non-numeric column throws NullPointerException.
     */
    boolean validateRows(boolean strict)
    {
        boolean rowsValidated = true;
        boolean allValid = true;
        Object rowData;
        Object rootElement;
        strictMode = strict;
        // Set true before checking, so it records that a validation ran, not that it passed;
        // strictMode is only stored.
        validated = true;
        errorCells = new ArrayList<>();
        for (int rowNumber = 0; rowNumber < table.getRowCount(); rowNumber++)
        {
            for (int colNumber = 0; colNumber < table.getColumnCount(); colNumber++)
            {
                // editableColumns and rowTemplate are indexed by model column, as in buildTable.
                int modelColumn = table.convertColumnIndexToModel(colNumber);
                if (editableColumns[modelColumn])
                {
                    // Reset for each cell so one failure does not mark the cells after it.
                    rowsValidated = true;
                    rowData = table.getValueAt(rowNumber, colNumber);
                    rootElement = rowTemplate[modelColumn];
                    if (rootElement instanceof Double)
                    {
                        Double number = ((Number) rowData).doubleValue();
                        if (number.doubleValue() == (double) 0)
                        {
                            rowsValidated = false;
                        }
                    }
                    else if (rootElement instanceof Float)
                    {
                        Float number = ((Number) rowData).floatValue();
                        if (number.floatValue() == (double) 0)
                        {
                            rowsValidated = false;
                        }
                    }
                    else if (rootElement instanceof String
                            && rowData.equals(""))
                    {
                        rowsValidated = false;
                    }
                    else if (rowData.equals(""))
                    {
                        rowsValidated = false;
                    }
                    if (!rowsValidated)
                    {
                        allValid = false;
                        errorRow = rowNumber;
                        errorColumn = colNumber;
                        // Uses view indices; a failure in the second row, second column is
                        // recorded as "1:1".
                        errorCells.add(rowNumber + ":" + colNumber);
                    }
                }
            }
        }
        rowsValidated = allValid;
        // An empty table counts as a failure; on any failure the selection is changed with -1 for
        // row and column.
        if (table == null || table.getRowCount() == 0 || !rowsValidated)
        {
            rowsValidated = false;
            table.changeSelection(-1, -1, false, false);
        }
        // Reset before returning, so after validation the failing cells are found only in
        // errorCells.
        errorRow = -1;
        errorColumn = -1;
        return rowsValidated;
    }

    /**
     * Demo with one data row whose first cell supplies the combo choices. The last column is
     * marked not editable, so validation skips it, and the trigger is a fresh button without
     * listeners.
     */
    public static void main(String theColumns[])
    {
        EditableTablePanel myTable = new EditableTablePanel();
        String[] colNames = new String[]
        { "combo", "simsalabim hurra", "C2", "C3", "C4", "C5" };
        Integer[] colWidth = new Integer[]
        { 100, 20, 50, 10, 10, 10 };
        String[] sex =
                { "Male", "Female" };
        Object[][] values = new Object[][]
        {
                { sex, "12344234324534534543",
                        "Test Test2 Test3 Test4 Test5 Test6 Test7 Test8 Test9 Test10 Test11 Test12",
                        "2", "0", "0", "0" } };
        Object[] roots = new Object[]
        { new JComboBox<>(), new String(), new String(), new Integer(0),
                new Double(0), new Double(0), new Double(0) };

        boolean[] edit = new boolean[6];
        edit[0] = true;
        edit[1] = true;
        edit[2] = true;
        edit[3] = true;
        edit[4] = true;
        edit[5] = false;

        JFrame fenster = new JFrame("JTable mit JModel");
        fenster.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        fenster.getContentPane().add(
                myTable.buildTable(colNames, colWidth, values, roots, edit,
                        new JButton()));
        fenster.pack();
        fenster.setVisible(true);
    }

}
