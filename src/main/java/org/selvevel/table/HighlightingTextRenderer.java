/*
 * Chooses each cell's border and colours from static state in EditableTablePanel: the validated
 * flag, errorCells keyed "row:column", strictMode and editLog. After validation, a cell listed in
 * errorCells gets a red border in strict mode. Before validation, the selection colours apply
 * instead. The focus border is applied afterwards and overrides these, and String values grow
 * their row's height.
 */
package org.selvevel.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Renders cells as wrapping text areas, marks error cells after validation
 * and adjusts the row height once per cell to fit the text.
 */
class HighlightingTextRenderer extends JTextArea implements TableCellRenderer {

    private int spareRow;

    public HighlightingTextRenderer() {
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (EditableTablePanel.validated == true) {
            if (EditableTablePanel.errorCells == null ||
                    EditableTablePanel.errorCells.indexOf(row + ":" + column) <= -1) {
                setBorder(new JTable().getBorder());
            } else {
                if (EditableTablePanel.strictMode) {
                    setBorder(new LineBorder(Color.red));
                } else {
                    setBorder(new JTable().getBorder());
                }
            }
        } else if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        setFont(table.getFont());

        // In strict mode the focused cell keeps the look-and-feel focus border, otherwise a black
        // line replaces it. Without focus, the plain border is reset only before validation, so a
        // red error border set above stays.
        if (hasFocus) {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            table.isCellEditable(row, column);
            if (!EditableTablePanel.strictMode) setBorder(new LineBorder(Color.black));
        } else {
            if (!EditableTablePanel.validated) {
                setBorder(new JTable().getBorder());
            }
        }
        if (value instanceof String) {
            int fieldHeight = getFontMetrics(getFont()).getHeight();
            int fieldWidth = getFontMetrics(getFont()).stringWidth((String) value);
            int colWidth = table.getColumnModel().getColumn(column).getWidth();
            int additionalLines = (fieldWidth % colWidth > 0) ? 2 : 1;
            int wantedSize = fieldHeight * (fieldWidth / colWidth + additionalLines);
            String updateLogString = String.valueOf(row) + "/" + String.valueOf(column);
            // editLog holds "row/column" keys, so each cell adjusts its row at most once. Math.max
            // keeps a taller height already set by another cell. Example: line height 16 and text
            // 250 px wide in a 100 px column give 16 * (2 + 2) = 64.
            if (EditableTablePanel.editLog.indexOf(updateLogString) <= -1) {
                // remember the cell so its row height is only set once
                EditableTablePanel.editLog.add(updateLogString);
                table.setRowHeight(row, Math.max(table.getRowHeight(row), wantedSize));
            }
        }
        // set cursor
        final Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
        if (table.getCursor() == null || ( table.getCursor().toString().length() < 0 )) {
            this.setCursor(cur);
        }
        setText((value == null) ? "" : value.toString());
        return this;
    }
}
