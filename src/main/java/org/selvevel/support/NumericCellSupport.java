package org.selvevel.support;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;

import org.selvevel.table.EditableTablePanel;
import org.selvevel.table.TabAddRowListener;

/**
 * <p>
 * NumericCellSupport encapsulates support classes necessary to 
 * display, edit, and process numbers in a table cell.  Supported
 * are numeric types having an optional integral portion and an 
 * optional decimal portion, which is determined from a pattern 
 * passed in upon instantiation.  
 * </p>
 * 
 * <p>
 * Two support classes are implemented.  NumericCellRenderer 
 * formats a cell for display and responds to selection.  
 * NumericCellEditor provides the ability to alter the text that 
 * is in a table cell.
 * </p>
 */
public class NumericCellSupport {
	private DecimalFormat displayFormat;
	private DecimalFormat editFormat;
	private DefaultTableCellRenderer renderer; 
    private DecimalFormatSymbols symbols = new DecimalFormatSymbols();
	private DefaultCellEditor editor;
	public JComponent component;
	public int decimals = 0;
	private JButton button;
	
    /**
     * Set to the number of decimal digits for display.
     */
	public NumericCellSupport(){
		this(null);
	}
	
	/**
	 * Set to the number of decimal digits for display.
	 * 
	 * @param pattern Prescribed number format for displays.
	 */
	public NumericCellSupport(String pattern){
		this(pattern, pattern);
	}

  /**
   * Set to the number of decimal digits for display.
   * 
   * @param pattern Prescribed number format for displays.
   * @param editPattern Override for editor digit count.
   */
    public NumericCellSupport(String pattern, String editPattern){
        if (pattern == null) {
            pattern = "###,###,###,###.##";
        }
        // Both formats share one DecimalFormatSymbols built for the default locale, so the decimal
        // and grouping characters follow that locale when displaying and when parsing edits.
        displayFormat = new DecimalFormat(pattern, symbols);
        displayFormat.setDecimalFormatSymbols(symbols);
        try {
            // The decimal count is the length of the text between the first and second dot of the
            // pattern. For example, "###,###,###,###.##" gives 2. A pattern with no dot throws on
            // index 1 and falls back to 0.
            decimals = pattern.split("\\.")[1].length();
        } catch (Exception e) {
            decimals = 0;
        }
        // Setting the minimum and maximum to the same count pads and rounds every value to exactly
        // that many places, so with 2 places the value 5 shows as "5.00".
        displayFormat.setMinimumFractionDigits(decimals);
        displayFormat.setMaximumFractionDigits(decimals);
        if (editPattern == null) {
            // The default edit pattern has no grouping, so the edit text does not contain the
            // separators that the display shows.
            editPattern = "############.##";
        }
        editFormat = new DecimalFormat(editPattern, symbols);
        renderer = new NumericCellRenderer();
        editor = new NumericCellEditor();
        editor.addCellEditorListener(new CellEditorListener() {
            @Override
            public void editingCanceled(ChangeEvent arg0) {
            }

            @Override
            public void editingStopped(ChangeEvent arg0) {
                // Every stopped edit clicks the button most recently passed to getRenderer or
                // getEditor. One of these must be called before the first edit finishes.
                button.doClick();
            }
            public void clickButton(CellEditorListener l) {
                button.doClick();
            }
        });
    }

    public DefaultTableCellRenderer getRenderer(JButton invoking) {
        // This shares the button field with getEditor, so whichever call comes last decides which
        // button is clicked.
        button = invoking;
        return renderer;
    }
    public DefaultCellEditor getEditor(JButton invoking) {
        button = invoking;
        return editor;
    }

    /**
     * This class provides the rendering service for a cell.
     */
    private class NumericCellRenderer extends DefaultTableCellRenderer {
		public NumericCellRenderer(){
			super();
			setHorizontalAlignment(RIGHT);//Alignment to display
		}
		
        /**
         * The text to display in the cell.
         */
		public void setValue(Object value) {
			setText((value == null) ? "" : displayFormat.format(value));
		}

        /**
         * Returns the default table cell renderer.
         */
		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
            // The red border is chosen only after validation, and only when errorCells contains
            // the "row:column" text for this view cell.
            boolean error = false;
            if (EditableTablePanel.validated) {
                if (EditableTablePanel.errorCells != null
                        && EditableTablePanel.errorCells.indexOf(""+row+":"+column) > -1) {
                    setBorder(new LineBorder(Color.red));
                    error = true;
                } else {
                    setBorder(new JTable().getBorder());
                }
            } else {
                setBorder(new JTable().getBorder());
            }
			if (isSelected) {
				setForeground(table.getSelectionForeground());
				setBackground(table.getSelectionBackground());
			} else {
				setForeground(table.getForeground());
				setBackground(table.getBackground());
			}
			// A focused cell gets the black border; otherwise the red error border picked above
			// is kept.
			if (hasFocus) {
				setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
				table.isCellEditable(row, column);
                setBorder(new LineBorder(Color.black));
			} else if (!error) {
				setBorder(new JTable().getBorder());
			}
			setFont(table.getFont());
			// A value that DecimalFormat cannot format, such as text, is shown as its raw string.
			try {
				setText((value == null) ? "" : displayFormat.format(value));
			} catch (Exception e) {
				setText((String) value);
			}
			return this;
		}
	}
	
    /**
     * This class provides the service to edit a cell. 
     */
	private class NumericCellEditor extends DefaultCellEditor {
		private Border defaultBorder;
		public NumericCellEditor(){
			super(new JTextField());
			defaultBorder = ((JComponent) getComponent()).getBorder();
			((JTextField) getComponent()).setHorizontalAlignment(JTextField.RIGHT);
		}
		
        /**
         * Returns a cell editor component for this cell editor.
         */
		public Component getTableCellEditorComponent(
                JTable table, 
                Object value, 
                boolean isSelected, 
                int row, 
                int column) {
			JTextField editor = (JTextField) getComponent();
			editor.setBorder(defaultBorder);
			for (KeyListener l : editor.getKeyListeners()) {
				if (l instanceof TabAddRowListener) {
					editor.removeKeyListener(l);
				}
			}
			((JTextField) getComponent()).addKeyListener(new TabAddRowListener(EditableTablePanel.table, EditableTablePanel.tableModel, EditableTablePanel.rowTemplate));
			try {
			    // A null or non-numeric value starts the edit with an empty field.
			    editor.setText(editFormat.format(value));
			} catch (Exception e){
				editor.setText("");
			}
			return editor;
		}
		
        /**
         * Gets the value of the cell in the edited state. 
         */
		public Object getCellEditorValue() {
			try {
				// Text that cannot be parsed yields null instead of throwing.
				return editFormat.parse(((JTextField) getComponent()).getText());
			} catch (ParseException e) {
				return null;
			}
		}
		
        /**
         * Overrides super to ensure that the edited cell has
         * content that fits the defined mask. 
         */
		public boolean stopCellEditing() {
			// Blank text keeps the editor open, beeps and outlines the field in red.
			String s = ((JTextField) getComponent()).getText();
			if (s.equals("")) {
				Toolkit.getDefaultToolkit().beep();
				((JComponent) getComponent()).setBorder(new LineBorder(Color.red));
				return false;
			}
			try {
				// parse(String) only needs a leading number, so text such as "12x" passes here and
				// is read as 12.
				editFormat.parse(s);
			} catch (ParseException ex) {
				Toolkit.getDefaultToolkit().beep();
				((JComponent) getComponent()).setBorder(new LineBorder(Color.red));
				return false;
			}
			// The superclass stops editing and fires editingStopped, which clicks the registered
			// button.
			return super.stopCellEditing();
		}
	}
	
    /**
     * Tests a string to see if it matches the numeric format.
     * 
     * @param test String value in characters.
     */
	private boolean isValid(String test) {
		boolean b = true;
		if (decimals == 0) {
			if (!matchesInteger(test.toString()))
				b = !b;
		} else if (decimals > 0) {
			if (matchesDecimal(test.toString()))
				;
		}
		return b;
	}
	
    /**
     * Uses case-sensitive matching to determine if the string matches 
     * the numerical pattern.
     * 
     * @param string String value in characters.
     */
	private boolean matchesDecimal(String string) {
	    Pattern pattern = Pattern.compile("[+-]?\\d+.\\d+");
	    Matcher matcher = pattern.matcher(string);
	    boolean result = false;
	    if (matcher.matches()) {
	        result = true;
	    }
		return result;
	}
	
    /**
     * Uses case-sensitive matching to determine if the string matches 
     * the integral pattern.
     * 
     * @param string String value in characters.
     */
	private boolean matchesInteger(String string) {
	    // An optional sign followed by digits only; the empty string does not match.
	    Pattern pattern = Pattern.compile("[+-]?\\d+");
	    Matcher matcher = pattern.matcher(string);
	    boolean result = false;
	    if (matcher.matches()) {
	        result = true;
	    }
		return result;
	}
}
