package org.selvevel.sales;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.RowSorter;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;
import org.selvevel.support.ui.Column;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;

/**
 * Panel that lists sold items from SOLDITEMS joined with DISPUTELIST. It draws six status flags as
 * coloured cells and saves the chosen sort in the settings file.
 */
public class SoldItemsPanel extends JPanel implements ActionListener {

  private int rowCursor;
  private static int columnCount;
  private static JTable soldItemsTable;
  static JScrollPane tableScrollPane;
  private ResultSetTableModel leftTable;
  private JComboBox periodComboBox;
  private static ResultSet resultSet;
  private static Statement statement;
  private static String tableName = "";
  public static JPanel contentPanel2 = new JPanel();
  private boolean applyFilterOnLoad = true;
  private static boolean reportLoaded = false;
  public static Properties settings = new Properties();
  private static String selectColumns;
  private static String pendingWhere = "";
  public JSpinner spinner;
  private JLabel statusLabel;
  private Object selectedValue;
  private JPanel contentPanel = new JPanel();
  private String[] headers;
  private static ResultSet resultSet2;
  private JButton actionButton2;
  private ActionListener actionListener;
  protected static ArrayList columnNames; 
  static JButton addArticleButton;
  private JToolBar toolBar;
  private JButton actionButton;
  private boolean disputeRetried = false;
  /**
   * The label template folder is template/label under the working directory.
   */
  private static String labelTemplatePath = System.getProperty("user.dir")+System.getProperty("file.separator")+"template"+System.getProperty("file.separator")+"label";
  public static String configFilePath;
  private static JPanel buttonPanel3 = new JPanel();
  private static JPanel buttonPanel = new JPanel();
  private static DecimalFormat decimalFormat;
  private static int sortIndex = 0;

  /**
   * Builds the query, puts a new model, table and scroll pane in place and returns the scroll
   * pane. If the query fails, the scroll pane from an earlier load is returned.
   */
  public JScrollPane loadSoldItems() {
    ErrorDialog ed;
    try {

      if (applyFilterOnLoad) {
        tableName = (String) periodComboBox.getSelectedItem();
      } else {
        tableName = (String) periodComboBox.getSelectedItem();
      }

      tableName = "SOLDITEMS";
      
      // The previous result sets are closed before the shared statement runs a new query.
      if (resultSet != null) {
        resultSet.close();
      }
      if (resultSet2 != null) {
        resultSet2.close();
      }

      String orderBy;
      if (tableName.equals("XXX_SOLDITEMS")) {
        orderBy = "ORDER BY Transaction_TransactionID ASC";
      }
      String selectParams = "*";
      String disputeInfo = 	" CASE WHEN ORDERTRANSACTION_TRANSACTION_PAIDTIME is NOT null AND trim(ORDERTRANSACTION_TRANSACTION_PAIDTIME) <> '' THEN UPPER('P') ELSE ' ' END, "+
      				"CASE WHEN ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME is NOT null AND trim(ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME) <> '' THEN UPPER('S') ELSE ' ' END, "+
      				"CASE WHEN CUSTOMERINVOICENUMBER is NOT null AND trim(CUSTOMERINVOICENUMBER) <> '' THEN UPPER('I') ELSE ' ' END, "+
      				"CASE WHEN ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE is NOT null AND trim(ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE) <> '' THEN UPPER('F') ELSE ' ' END, "+
      				"CASE WHEN ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE is NOT null AND trim(ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE) <> '' THEN LOWER('f') ELSE ' ' END, "+
      				"CASE WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('Transaction_Mutually_Canceled') AND lower(trim(DISPUTESTATE)) = lower('Closed') THEN UPPER('D') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('Transaction_Mutually_Canceled') AND lower(DISPUTESTATUS) = lower('Closed_No_FVF_Credit_No_Strike') THEN UPPER('X') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('Buyer_Has_Not_Paid') AND lower(DISPUTESTATUS) = lower('Closed_FVF_Credit_No_Strike') THEN UPPER('D') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('Buyer_Has_Not_Paid') AND lower(DISPUTESTATUS) = lower('Closed_No_FVF_Credit_No_Strike') THEN UPPER('X') WHEN DISPUTEREASON is NOT null AND trim(DISPUTEREASON) <> '' AND lower(trim(DISPUTESTATE)) <> lower('Closed') THEN LOWER('d') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('TransactionMutuallyCanceled') AND lower(trim(DISPUTESTATE)) = lower('Closed') THEN UPPER('D') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('TransactionMutuallyCanceled') AND lower(DISPUTESTATUS) = lower('ClosedNoFVFCreditNoStrike') THEN UPPER('X') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('BuyerHasNotPaid') AND lower(DISPUTESTATUS) = lower('ClosedFVFCreditNoStrike') THEN UPPER('D') WHEN DISPUTEREASON is NOT null AND lower(trim(DISPUTEREASON)) = lower('BuyerHasNotPaid') AND lower(DISPUTESTATUS) = lower('ClosedNoFVFCreditNoStrike') THEN UPPER('X') ELSE ' ' END, ";

      if (tableName.equals("SOLDITEMS")) {
        selectParams = selectColumns;
      }

      // Must run before selectStatement is built, because pendingWhere is appended there verbatim
      // after the join. It has to be empty or a complete clause.
      buildWhereClause2();
      
      // These dispute columns follow the item columns. The renderer reads them by name for its
      // tooltips.
      String disputeColumn = ", t2.DisputeReason, t2.DisputeExplanation, t2.DisputeCreatedTime, t2.DisputeState, t2.DisputeStatus ";
      // A LEFT JOIN keeps items without a dispute. Their dispute columns are null, so flag 6 is
      // blank for them.
      String joinClause = " LEFT JOIN DISPUTELIST as t2 ON (t1.TRANSACTION_TRANSACTIONID = t2.TransactionID and t1.OrderTransaction_Transaction_Item_ItemID = t2.Item)";
      String whereClause2 = " and (lower(DisputeReason) = lower('Buyer_Has_Not_Paid') or lower(DisputeReason) = lower('Transaction_Mutually_Canceled')";
                
      // Rows are ordered by the saved sort, then by transaction id and order id, so rows with
      // equal keys keep a fixed order.
      String selectStatement = "SELECT "+disputeInfo+selectParams+disputeColumn+" FROM " + tableName+" as t1 "+ joinClause + pendingWhere+
                             " order by "+getSortColumn()+" "+getSortOrder()+", Transaction_TransactionID ASC, OrderTransaction_Order_OrderID ASC";
    
      // Cleared once used, so a later load adds no filter unless one is set again.
      pendingWhere = "";

      selectStatement = CaseInsensitiveMap.normalizeKey(selectStatement);
      resultSet = statement.executeQuery(selectStatement);
      // The count includes the six flags and the dispute columns. It sizes the width array and the
      // per-row text below.
      columnCount = resultSet.getMetaData().getColumnCount();

      // Only this branch sets the model on the existing table. Both branches then get a new
      // JTable.
      if (reportLoaded) {
        leftTable = new ResultSetTableModel2(resultSet);
        
        getTable().setModel(leftTable);
      } else {
        leftTable = new ResultSetTableModel3(resultSet);
        
      }
      
      setTable(new JTable(leftTable));


      tableScrollPane = new JScrollPane(getTable());
      tableScrollPane.setVerticalScrollBarPolicy(
                     JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      
      TableRowSorter sorter = new TableRowSorter(leftTable);

      getTable().setRowSorter(sorter);
 
      // Remember the primary sort column and direction in the settings file
      getTable().getRowSorter().addRowSorterListener(
            new RowSorterListener() {
				public void sorterChanged(RowSorterEvent e) {
					
					 // Only the first sort key is saved. For example, a descending sort on a
					 // column stores its header name under SoldItemsSort and DESC under
					 // SoldItemsSortType. An unsorted state stores an empty type.
					 if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
						 List<? extends RowSorter.SortKey> list = e.getSource().getSortKeys(); 
						 int i = 0;
						
						 for (RowSorter.SortKey key : list) { 
							 System.out.println("Column: "+key.getColumn()+", Name: "+getTable().getColumnName(key.getColumn())+", Order: "+key.getSortOrder());
							 if (i == 0) {
								 
								 try {
									 String sortOrder = "";
									 String orderStr = ((RowSorter.SortKey) key).getSortOrder().toString().toUpperCase();
									 if (orderStr.equals("ASCENDING")) {
										 sortOrder = "ASC";
									 } else if (orderStr.equals("DESCENDING")) {
										 sortOrder = "DESC";
									 }
									 String column = getTable().getColumnName(key.getColumn()); 
									 settings.setProperty("SoldItemsSort", column);
									 settings.setProperty("SoldItemsSortType", sortOrder);
									 // Every sort change rewrites the whole settings file at
									 // configFilePath.
									 settings.store(new FileOutputStream(configFilePath), "Properties");
								 } catch (FileNotFoundException e3) {
									 new ErrorDialog(null, e3, "SI6055M1", 1);
								 } catch (IOException e4) {
									 new ErrorDialog(null, e4, "SI6057M1", 1);
								 }
							 }
							 i++;
						 }
						  
					}	
				}
            }
      );
      getTable().scrollRectToVisible(getTable().getCellRect(
          getTable().getRowCount()-1, 0, true));


      int columnNum;
      int temp1;
      String stringBuffer;
      columnNum = 0;
      temp1 = 0;
      rowCursor=0;
      stringBuffer="";

      // One lower-cased text line per row, built from all its cells
      headers = new String[getTable().getRowCount()];
      for (int j=0; j<getTable().getRowCount(); j++){
        for (int i=0; i<columnCount; i++){
          if (getTable().getValueAt(j,i) == null) { 
            stringBuffer = stringBuffer+" ";
          } else {
            stringBuffer = stringBuffer+" "+getTable().getValueAt(j,i).toString().toLowerCase();
          }
        }
        headers[j] = stringBuffer;
        stringBuffer="";
      }

      // An unmodified profile starts every width at zero. Column labels from the metadata are
      // 1-based, while table columns are 0-based.
      if (!ProfileManager.isModified()) {
        ProfileManager.columnWidths = new int[columnCount];
        for (int i=0; i<columnCount; i++) {
          ProfileManager.columnWidths[i] = 0;
          String columnName = Messages.getMessage(resultSet.getMetaData().getColumnLabel(i+1));
          setColumnHeader(soldItemsTable, i, columnName);
        }
      } else {
        for (int i = 0; i<columnCount; i++) {
          selectedValue = getTable().getColumnModel().getColumn(i);
          // Widths are counted in characters, capped at 64, and set as 6 pixels each. For example,
          // 20 characters give 120 px and the cap gives 384 px. columnWidths must hold at least
          // columnCount entries here.
          if (ProfileManager.columnWidths[i] > 64) ProfileManager.columnWidths[i] = 64;
          ((TableColumn)selectedValue).setMinWidth(ProfileManager.columnWidths[i]*6);
          String columnName = Messages.getMessage(resultSet.getMetaData().getColumnLabel(i+1));
          setColumnHeader(soldItemsTable, i, columnName);
        }
      }

      String mysqlRichString = "";
      selectStatement = CaseInsensitiveMap.normalizeKey(selectStatement);
      resultSet = statement.executeQuery(selectStatement);
      getTable().setColumnSelectionAllowed(true);
      getTable().setRowSelectionAllowed(false);
      getTable().getTableHeader().setBackground(Color.lightGray);
      // The original default renderer is kept for every column not handled below.
      final TableCellRenderer headerRenderer =
         getTable().getDefaultRenderer(Object.class);
      getTable().setDefaultRenderer(Object.class, new TableCellRenderer() {
        // One text field is reused for every flag and amount cell. Background, colours and tooltip
        // carry over from the previous cell unless a branch sets them.
        private JTextField label1 = new JTextField() {
          {
            setBackground(Color.lightGray);
            setHorizontalAlignment(JTextField.CENTER);
            setBorder(null);
          }
        };

        public Component getTableCellRendererComponent(JTable table, Object object,
                 boolean isSelected, boolean hasFocus, int row, int column) {

          label1.setEnabled(isEnabled());
          String str = table.getColumnName(column);                         
          // Column widths grow while cells are drawn, to the longest trimmed value seen, still
          // capped at 64 characters.
          if (ProfileManager.isModified() && object != null) {
            if (object.toString().trim().length() > ProfileManager.columnWidths[column] ) {
              ProfileManager.columnWidths[column] = object.toString().trim().length();
              if (ProfileManager.columnWidths[column] > 64) ProfileManager.columnWidths[column] = 64;
            }   
            table.getColumnModel().getColumn(column).setMinWidth(ProfileManager.columnWidths[column]*6);
          }
          
          // A blank flag is ' ', not "", so it still takes this branch and gets the table
          // background. The max width equal to the row height keeps flag columns narrow.
          if ((object != null) && (!object.equals("")) && (str.equals("1"))) {
        	  table.getColumnModel().getColumn(column).setMaxWidth(table.getRowHeight());
        	  label1.setForeground(table.getSelectionForeground());   
        	  label1.setOpaque(true);  
        	  if (table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_PAIDTIME")) != null && !table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_PAIDTIME")).toString().trim().equals(""))
	            {
	                label1.setBackground(Color.green);
                    label1.setHorizontalAlignment(JTextField.CENTER);
	            } else {
	                label1.setBackground(table.getBackground());
                    label1.setToolTipText(null);
	            }
              String text = object.toString();
              label1.setText(text);
              return label1;             	
	          }
          if ((object != null) && (!object.equals("")) && (str.equals("2"))) {
        	  table.getColumnModel().getColumn(column).setMaxWidth(table.getRowHeight());
        	  label1.setForeground(table.getSelectionForeground());   
        	  label1.setOpaque(true);  
        	  if (table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME")) != null && !table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME")).toString().trim().equals(""))
	            {
	                label1.setBackground(Color.orange);
                    label1.setHorizontalAlignment(JTextField.CENTER);
                    label1.setToolTipText(Messages.getMessage("SoldItems.Sent")+", "+table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME")));
	            } else {
	                label1.setBackground(table.getBackground());
                    label1.setToolTipText(null);
	            } 
              String text = object.toString();
              label1.setText(text);
              return label1;             	
	          }
          if ((object != null) && (!object.equals("")) && (str.equals("3"))) {
        	  table.getColumnModel().getColumn(column).setMaxWidth(table.getRowHeight());
        	  label1.setForeground(table.getSelectionForeground());   
        	  label1.setOpaque(true);  
	          if (table.getValueAt(row, findColumn("CUSTOMERINVOICENUMBER")) != null && !table.getValueAt(row, findColumn("CUSTOMERINVOICENUMBER")).toString().trim().equals("")) {
	                label1.setBackground(Color.blue);
                    label1.setForeground(Color.cyan);
                    label1.setHorizontalAlignment(JTextField.CENTER);
                    label1.setToolTipText(Messages.getMessage("SoldItems.InvoiceCreated")+": "+table.getValueAt(row, findColumn("CUSTOMERINVOICENUMBER"))+", "+table.getValueAt(row, findColumn("CUSTOMERINVOICEDATE")));
	            } else {
	                label1.setBackground(table.getBackground());
                    label1.setToolTipText(null);
	            } 
              String text = object.toString();
              label1.setText(text);
              return label1;             	
	          }
          if ((object != null) && (!object.equals("")) && (str.equals("4"))) {
        	  table.getColumnModel().getColumn(column).setMaxWidth(table.getRowHeight());
        	  label1.setForeground(table.getSelectionForeground());    
        	  label1.setOpaque(true); 
	          if (table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE")) != null && !table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE")).toString().trim().equals(""))
	            {
	                label1.setBackground(Color.pink);
                    label1.setHorizontalAlignment(JTextField.CENTER);
                    label1.setToolTipText(Messages.getMessage("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE")+": "+table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE")));
	            } else {
                    label1.setBackground(table.getBackground());
                }
              String text = object.toString();
              label1.setText(text);
              return label1;             	
	          }
          if ((object != null) && (!object.equals("")) && (str.equals("5"))) {
        	  table.getColumnModel().getColumn(column).setMaxWidth(table.getRowHeight());
        	  label1.setForeground(table.getSelectionForeground());     
        	  label1.setOpaque(true);
	          if (table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE")) != null && !table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE")).toString().trim().equals(""))
	            {
	                label1.setBackground(Color.cyan);
                    label1.setHorizontalAlignment(JTextField.CENTER);
                    label1.setToolTipText(Messages.getMessage("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE")+": "+table.getValueAt(row, findColumn("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE")));
	            } else {
	                label1.setBackground(table.getBackground());
                    label1.setToolTipText(null);
	            } 
              String text = object.toString();
              label1.setText(text);
              return label1;             	
	          }
          if ((object != null) && (!object.equals("")) && (str.equals("6"))) {
        	  table.getColumnModel().getColumn(column).setMaxWidth(table.getRowHeight());
        	  label1.setForeground(table.getSelectionForeground());  
        	  label1.setOpaque(true);
	          // D gets red and the full dispute details in the tooltip. X keeps the table
	          // background and shows only the status. d gets gray.
	          if (( table.getValueAt(row, findColumn("6")) != null) && (table.getValueAt(row, findColumn("6")).toString().trim().equals("D") || table.getValueAt(row, findColumn("6")).toString().trim().equals("X") )) {
	                if (table.getValueAt(row, findColumn("6")).toString().trim().equals("D")){ 
	                	label1.setBackground(Color.red);
	                	label1.setToolTipText(Messages.getMessage("SoldItems.TransactionCancelled")+": "+table.getValueAt(row, findColumn("DISPUTEREASON"))+", "+table.getValueAt(row, findColumn("DISPUTEEXPLANATION"))+", "+table.getValueAt(row, findColumn("DISPUTECREATEDTIME"))+", "+table.getValueAt(row, findColumn("DISPUTESTATUS")));
	                } else {
	                	label1.setBackground(table.getBackground());
	                	label1.setToolTipText(Messages.getMessage("SoldItems.ResolutionProcess")+": "+table.getValueAt(row, findColumn("DISPUTESTATUS")));
	                } 
	            	label1.setHorizontalAlignment(JTextField.CENTER);
	            } else if (( table.getValueAt(row, findColumn("6")) != null) && (table.getValueAt(row, findColumn("6")).toString().trim().equals("d") || table.getValueAt(row, findColumn("6")).toString().trim().equals("X") )) {
	                if (table.getValueAt(row, findColumn("6")).toString().trim().equals("d")){ 
	                	label1.setBackground(Color.gray);
	                    label1.setHorizontalAlignment(JTextField.CENTER);
	                    label1.setToolTipText(Messages.getMessage("SoldItems.ResolutionProcess")+": "+table.getValueAt(row, findColumn("DISPUTEREASON"))+", "+table.getValueAt(row, findColumn("DISPUTEEXPLANATION"))+", "+table.getValueAt(row, findColumn("DISPUTECREATEDTIME"))+", "+table.getValueAt(row, findColumn("DISPUTESTATUS")));
	                } else {
	                     label1.setToolTipText(Messages.getMessage("SoldItems.ResolutionProcess")+": "+table.getValueAt(row, findColumn("DISPUTESTATUS")));
	                } 
	            } else {
	                label1.setBackground(table.getBackground());
                    label1.setToolTipText(null);
	            } 
              String text = object.toString();
              label1.setText(text);
              return label1;             	
	          }
          
          // Amount and percent columns are matched by upper-case name. Their values must be
          // BigDecimal or the cast fails. Formatting goes through float, which keeps about seven
          // significant digits.
          if ((object != null) && (!object.equals("")) && ((str.equals("Transaction_TransactionPrice"
           				.toUpperCase())|| str.equals("OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost"
           				.toUpperCase())|| str.equals("Transaction_ShippingServiceSelected_ShippingServiceCost"
           				.toUpperCase())|| str.equals("Transaction_ShippingDetails_SalesTax_SalesTaxPercent"
           				.toUpperCase())|| str.equals("OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice"
           				.toUpperCase())|| str.equals("CustomerTotalPrice".toUpperCase())))) {
            
        	label1.setHorizontalAlignment(JTextField.RIGHT);
            BigDecimal bd = (BigDecimal) object;
            String text = decimalFormat.format(bd.floatValue());

            label1.setText(text);
            if (isSelected) {
              label1.setForeground(table.getSelectionForeground());
              label1.setBackground(table.getSelectionBackground());
              label1.setOpaque(true);
            } else {
              label1.setForeground(table.getForeground());
              label1.setBackground(table.getBackground());
              label1.setOpaque(true);
            }
            return label1;
          } else {
            // Any other column, and any null or empty cell, uses the original renderer.
            return headerRenderer.getTableCellRendererComponent(table, object,
                isSelected, hasFocus, row, column);
          }
        }
      });
    } catch (SQLException e) {
      System.out.println("SQLState: " + ((SQLException) e).getSQLState());
      e.printStackTrace();
      // On this SQL state, run the profile's table scripts once and load again
      if (!disputeRetried && e.getSQLState().toUpperCase().equals("42X04")) {
        disputeRetried = true;              
        String[] arrayOfString0  = new String[2];
        arrayOfString0[0] = ProfileManager.getProfileName();
        arrayOfString0[1] = System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+
          System.getProperty("file.separator")+ProfileManager.getProfileName()+
          System.getProperty("file.separator")+"script"+
          System.getProperty("file.separator")+"TransactionList.txt";
        ScriptRunner.runScript(arrayOfString0);
        
        arrayOfString0 = new String[2];
        arrayOfString0[0] = ProfileManager.getProfileName();        
        arrayOfString0[1] = System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+
          System.getProperty("file.separator")+ProfileManager.getProfileName()+
          System.getProperty("file.separator")+"script"+
          System.getProperty("file.separator")+"SoldItems.txt"; 
        ScriptRunner.runScript(arrayOfString0);
        loadSoldItems();
      }
      // disputeRetried is only ever set to true, so after one retry this panel opens no dialog for
      // later SQL errors.
      if (!disputeRetried) {
        ed = new ErrorDialog(null, e, "SI5514A1", 1);
        }
    }

    // This also runs after a failed query, using whatever table is then set. With no rows, the
    // toolbar is disabled except for the add-article button.
    if (getTable().getRowCount() > 0) {
      contentPanel2.setVisible(true);
    } else {
      if (toolBar != null) {
        Column.setComponentEnabled(toolBar, false);
        addArticleButton.setEnabled(true);
      }
      contentPanel2.setVisible(false);
    }
    // The first load is the only one made with applyFilterOnLoad set.
    applyFilterOnLoad = false;
    return tableScrollPane;
  }

}
