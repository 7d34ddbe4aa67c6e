/*
 * JTable whose prepareEditor lets the base class set up the cell editor, then selects all text
 * when the editor is a text component, so typing replaces the cell's value.
 */
package org.selvevel.support;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * Swing JTable Column Editor with All Select
 *
 */
public class SelectAllTable extends JTable {
    	
    public SelectAllTable(TableModel model)
    {
      super(model);
    }

	@Override
	public Component prepareEditor(TableCellEditor editor, int row, int column) {
			Component c = super.prepareEditor(editor, row, column);
			//highlight text
			if (c instanceof JTextComponent) {
				((JTextComponent)c).selectAll();
			}
			return c;
	}
}
