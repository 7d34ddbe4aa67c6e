package org.selvevel.table;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.table.DefaultTableModel;

import org.selvevel.support.SelectAllTable;

/**
 * Key listener for a table: if the last cell of the last row is selected when
 * tab is pressed, a new row is added to the model. On every key release the
 * current editor value is written into the selected cell.
 */
public class TabAddRowListener implements KeyListener {
	private SelectAllTable table;
	private DefaultTableModel model;
	private Object[] newRow;

	public TabAddRowListener(SelectAllTable table, DefaultTableModel model,
			Object[] newRow) {
		this.table = table;
		this.model = model;
		this.newRow = newRow;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Fires only when tab is pressed at the last column of the last row. The same newRow array
		// is passed on every add.
		if (e.getKeyCode() == KeyEvent.VK_TAB
				&& table.getSelectedColumn() == table.getColumnCount() - 1
				&& table.getSelectedRow() == table.getRowCount() - 1) {
			// add new row
			model.addRow(newRow);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Runs after every key, navigation keys included, so the editor value is written back
		// continuously.
		commitEdit();
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	private void commitEdit() {
		// failures (e.g. no active editor) are ignored
		try {
			table.setValueAt(table.getCellEditor().getCellEditorValue(), table
					.getSelectedRow(), table.getSelectedColumn());
		} catch (Exception ex) {

		}
	}
}
