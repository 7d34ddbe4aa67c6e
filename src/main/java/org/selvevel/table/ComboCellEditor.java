/*
 * Edits a table cell through an editable combo box filled with the given items.
 * getTableCellEditorComponent stores the cell value as both the original and the current value.
 * The combo's action listener then updates the current value on each chosen or typed entry, and
 * getCellEditorValue returns it. Cancelling restores the original value before listeners are
 * notified.
 */
package org.selvevel.table;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

class ComboCellEditor extends AbstractCellEditor implements TableCellEditor {

    JComboBox combo;
    Object editorValue;
    Object originalValue;

    // >> Anzahl des nötigen Clicks
    // Bei Doppelclick = 2
    int clickCount;

    public void setClickCount(int i) {
        clickCount = i;
    }

    public int getClickCount() {
        return clickCount;
    }

    // This method overrides the method in AbstractCellEditor
    @Override
    public boolean isCellEditable(EventObject anEvent) {
        // Mouse events start editing only after at least clickCount clicks. Until setClickCount is
        // called clickCount is 0, so any click qualifies. Keyboard and other events always allow
        // editing.
        if (anEvent instanceof MouseEvent) {
            if (((MouseEvent) anEvent).getClickCount() >= clickCount) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public ComboCellEditor(Object[] items) {
        initCombo(items);
    }

    private void initCombo(Object[] items) {
        combo = new JComboBox(items);
        combo.setEditable(true);
        combo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                editorValue = combo.getSelectedItem();
            }
        });
    }

    @Override
    public Object getCellEditorValue() {
        return editorValue;
    }

    @Override
    public void cancelCellEditing() {
        // The value is restored before super notifies listeners, so anything reading
        // getCellEditorValue during the cancel sees the original.
        editorValue = originalValue;
        super.cancelCellEditing();
    }

    @Override
    public Component getTableCellEditorComponent(JTable theTable, Object value, boolean isSelected, int row, int col) {
        originalValue = value;
        combo.setSelectedItem(value);
        editorValue = value;
        return combo;
    }
}
