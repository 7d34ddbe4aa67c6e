/*
 * Renders a cell as a word-wrapping text area with a black line on its bottom and right edges and
 * 5-pixel margins. It sets a preferred size whose height estimates how many lines the text needs
 * at the current column width. The same instance is reconfigured and returned for every cell.
 */
package org.selvevel.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

class BorderedTextRenderer extends JTextArea implements TableCellRenderer {

  public BorderedTextRenderer() {
    setLineWrap(true);
    setWrapStyleWord(true);
    setOpaque(true);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        setForeground(table.getForeground());
            // The background comes from a fresh JLabel, so the cell shows the look-and-feel's
            // label colour whether or not it is selected.
            setBackground( (new JLabel()).getBackground() );

    setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.black));
    setMargin(new Insets(5, 5, 5, 5));
    setFont(table.getFont());
    /*
    Bestimme die Höhe des Feldes
     */
    int fieldHeight = getFontMetrics(getFont()).getHeight();
    // Width of the text shown in the cell.
    int fieldWidth = getFontMetrics(getFont()).stringWidth((value == null) ? "" : value.toString());
    int colWidth = table.getColumnModel().getColumn(column).getWidth();
    int additionalLines = (fieldWidth % colWidth > 0) ? 2 : 1;
    // Example: text 250 px wide in a 100 px column gives 250 / 100 = 2 plus 2 extra for the
    // remainder, so 4 line heights; an exact 200 px gives 2 + 1 = 3.
    int wantedSize = fieldHeight * (fieldWidth / colWidth + additionalLines);
    setPreferredSize(new Dimension(colWidth,wantedSize));
    setText((value == null) ? "" : value.toString());
    return this;
  }
}
