/*
 * Supplies Swing table helpers, created once per instance: a renderer that right-aligns cell text
 * and a text editor that will not finish an edit while its field is blank. Callers fetch them with
 * getRenderer and getEditor and install them on a JTable.
 */
package org.selvevel.support;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.text.DecimalFormatSymbols;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer und Editor für Tabellenzellen.
 */
public class TableCells
{

	private DefaultTableCellRenderer renderer;

	private DecimalFormatSymbols symbols = new DecimalFormatSymbols();

	private DefaultCellEditor editor;
	
	public JComponent component;
	
	public int index = 0; 

	/**
	 * Constructor
	 */
	public TableCells()
	{

    // One renderer and one editor are made per instance, so tables given the same instance share
    // them.
    renderer= new TableCells.RightAlignedRenderer();
		editor = new TableCells.CenteredCellEditor();

	}

	/**
	 * Returns the Renderer-Object.
	 * 
	 * @return {@link DefaultTableCellRenderer}
	 */
	public DefaultTableCellRenderer getRenderer()
	{
		return renderer;
	}

	/**
	 * Returns the text cell editor.
	 * 
	 * @return {@link DefaultCellEditor}
	 */
	public DefaultCellEditor getEditor()
	{
		return editor;
	}

	/**
	 * Renders cell contents right-aligned.
	 */
	private class RightAlignedRenderer extends DefaultTableCellRenderer
	{
		public RightAlignedRenderer()
		{
			setHorizontalAlignment(SwingConstants.RIGHT);
		}

	}

	/**
	 * Text editor that refuses to stop editing while the field is blank.
	 */
	private class CenteredCellEditor extends DefaultCellEditor
	{

		public CenteredCellEditor()
		{
			super(new JTextField());
			JTextField tf = (JTextField) getComponent();
			tf.setHorizontalAlignment(SwingConstants.LEFT);
		}

		@Override
		public boolean stopCellEditing()
		{
			JTextField field = (JTextField) getComponent();
			String val = field.getText();
			// Whitespace-only text counts as blank, and returning false keeps the table in edit
			// mode while the red border marks the field.
			if (val.trim().equals(""))
			{
				Toolkit.getDefaultToolkit().beep();
				JComponent comp = (JComponent) getComponent();
				comp.setBorder(new LineBorder(Color.red));
				return false;
			}
			return super.stopCellEditing();
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value,
		    boolean isSelected, int row, int column)
		{
			JTextField component = (JTextField) super.getTableCellEditorComponent(table, value,
			    isSelected, row, column);
			// The border is reset to black each time editing starts, which clears any red border
			// left by a refused stop.
			component.setBorder(new LineBorder(Color.black));
			return component;
		}

		@Override
		public Object getCellEditorValue()
		{
			// Returns the raw text, so the model receives a String whatever the column type.
			JTextField field = (JTextField) getComponent();
			return field.getText();
		}
	}
}
