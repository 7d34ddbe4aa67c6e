/*
 * Shows numeric table cells as amounts with two decimals and digit grouping, then lets
 * DefaultTableCellRenderer draw the formatted text.
 */
package org.selvevel.support;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * for double: CurrencyCellRenderer
 */
public class CurrencyCellRenderer extends DefaultTableCellRenderer
  {
    /**
     * With an English default locale, 1234.5 renders as "1,234.50"; separators follow the default
     * locale.
     */
    private final static DecimalFormat amountFormat = new DecimalFormat("###,###,###,##0.00");

    public Component getTableCellRendererComponent (JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column)
      {
	
	  //format for currency string
	  String str = (obj == null) ? "" : amountFormat.format((Number) obj);
	  
	  // A null value shows as empty text; a non-null value that isn't a Number throws
	  // ClassCastException above.
	  return super.getTableCellRendererComponent (table, str, isSelected, hasFocus, row, column);
	  
      } //  end of getTableCellRenderComponent
    
  }
