package org.selvevel.sales;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Properties;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.RowSorter;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.selvevel.support.ui.Column;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;

/**
 * Split pane that loads the customer table into a sortable JTable, renders status and money
 * columns, and stores the chosen sort in the settings file.
 */
public class SoldItemsPanel2 extends JSplitPane implements ActionListener {
    private static String cachedText;
    private int currentRow;
    private int retryCount;
    private static JMenuItem menuItem;
    private JMenu contextMenu;
    private static Statement statement;
	private static Properties settings = new Properties();
	private static String settingsFile;
	private static String tableName = "";
	private static DecimalFormat currencyFormat;
	private static DateFormat dateFormat;
	private static JTabbedPane tabbedPane = new JTabbedPane();
	private static int lastTabIndex = 0;

	private static JTable soldItemsTable;
	public static JPanel resultPanel = new JPanel();
	static JScrollPane detailScroll;
	static boolean showResults = true;

	private ResultSetTableModel tableModel;
	private JComboBox tableSelector;

	private static ResultSet resultSet2;
	private static ResultSet resultSet = null;

	private static int columnCount2;
	public static JLabel[] fieldLabels;
	protected static String sortKey;
	private static Properties customerSettings = new Properties();
	private static String columnList;

	private static String whereClause = "";

	private static JPanel detailsPanel = new JPanel();
	private static JPanel buttonPanel = new JPanel();
	private Object column;
	private String[] rowTexts;
	private JButton printButton;
	JButton editButton;
	private JToolBar toolBar2;
	private Connection connection;
	private static boolean useCachedModel = false;
	private boolean firstLoad = true;

	/**
	 * Logs the SQL to stderr and runs it on a new updatable statement. A failure is shown in an
	 * ErrorDialog and not rethrown.
	 */
	public void executeUpdate(String sql) {
		try {
			System.err.println(sql);
			Statement updateStatement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
			updateStatement.executeUpdate(sql);
		} catch (SQLException sqlexception) {
			new ErrorDialog(null, sqlexception, "C5076A1", 1);
		}
	}

	/**
	 * Rebuilds the table from a fresh query each time it is called. It returns the scroll pane
	 * that wraps the new table, or the previous scroll pane if the load failed early.
	 */
	public JScrollPane loadTable() {
		try {
			ResultSetMetaData metaData;
			if (firstLoad) {
			  tableName = (String) tableSelector.getSelectedItem();
			} else {
		      tableName = (String) tableSelector.getSelectedItem();
			}		
			// The query always targets CUSTOMER whatever the selector holds, so columns below
			// always comes from columnList.
			tableName = "CUSTOMER";
			if (resultSet != null) {
			  resultSet.close();
			}
			if (resultSet2 != null) {
              resultSet2.close();
			}
			String orderBy = "";
			if (tableName.equals("XXX_CUSTOMER")) {
			  orderBy = "ORDER BY CustomerNumber ASC";
			}
			String columns = "*";
			String query = null;
			query = "";
			if (tableName.equals("CUSTOMER")) {
			  columns = columnList;
			} else {
			  columns = "*";
			}

			buildWhereClause();
			query = "SELECT " + columns + " FROM " + tableName + " as t1 " + whereClause +
					" order by " + getSortColumn() + " " + getSortType();

			// Reset right after use, so each load starts from the clause buildWhereClause
			// produces.
			whereClause = "";

			String caseInsensitiveQuery = CaseInsensitiveMap.normalizeKey(query);

		    resultSet = statement.executeQuery(caseInsensitiveQuery);

			metaData = resultSet.getMetaData();
			columnCount2 = metaData.getColumnCount();
			// This branch puts the new model on the table from the previous load and then replaces
			// that table below, so it needs an existing table.
			if (useCachedModel) {
			  tableModel = new ResultSetTableModel2(resultSet);
			  getTable().setModel(tableModel);
			} else {
			  tableModel = new ResultSetTableModel3(resultSet);
			}
            setTable(new JTable(tableModel));

			detailScroll = new JScrollPane(getTable());
			detailScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			// The sorter only reorders the rows already loaded. A change to the primary key is
			// written to settingsFile as CustomerSort and CustomerSortType.
			TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(tableModel);
			getTable().setRowSorter(sorter);
			getTable().getRowSorter().addRowSorterListener(
				new RowSorterListener() {
					public void sorterChanged(RowSorterEvent e) {
						if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
							List<? extends RowSorter.SortKey> list = e.getSource().getSortKeys();
							int i = 0;
							String sortType = "";
							String sortColumn = "";

							// only the primary sort key is persisted
							for (RowSorter.SortKey item : list) {
								if (i == 0) {
									try {
                                      sortType = "";
											// SortOrder names are ASCENDING, DESCENDING and
											// UNSORTED. UNSORTED leaves sortType empty, and the
											// empty value is still stored.
											if (item.getSortOrder().toString().toUpperCase().equals("ASCENDING")) {
												sortType = "ASC";
											}
											if (item.getSortOrder().toString().toUpperCase().equals("DESCENDING")) {
												sortType = "DESC";
											}
									  sortColumn = getTable().getColumnName(item.getColumn());
				                      customerSettings.setProperty("CustomerSort", sortColumn);
				                      customerSettings.setProperty("CustomerSortType", sortType);
				                      // Rewrites the whole customerSettings file on every sort
				                      // change.
				                      customerSettings.store(new FileOutputStream(settingsFile),"Properties");
								   } catch (FileNotFoundException fnfe) {
				            			new ErrorDialog(
				            				null, fnfe, "C6055M1", 1
				            			);
								   } catch (IOException ioe) {
				            			new ErrorDialog(
				            				null, ioe, "C6057M1", 1
				            			);
								   }
								}
							  	i++;
							}
						}
					}
				}
			);

					  
			// Scrolls to the last row. With no rows this asks for row -1, and the table returns an
			// empty rectangle.
			getTable().scrollRectToVisible(getTable().getCellRect(getTable().getRowCount() - 1, 0, true));      

			currentRow = 0;
			int dims = 0;
			String buffer = "";
			// One lowercase string per row: each non-null value is preceded by a space, and a null
			// adds a single space. For values "Ab", null, 5 the row text is " ab  5".
			rowTexts = new String[getTable().getRowCount()];
			for (int row = 0; row<getTable().getRowCount(); row++) {
	            for (int col = 0; col<columnCount2; col++) {
	                if (getTable().getValueAt(row,col) == null) {
					   if ((buffer == null) || buffer.toLowerCase().equals("null")) {
						 buffer = "";
					   }
					   buffer += " ";
	                } else {
					   if ((buffer == null) || buffer.toLowerCase().equals("null")) {
						 buffer = "";
					   }
	                   buffer += " " + getTable().getValueAt(row, col).toString().toLowerCase();
					}
	            }
				rowTexts[row] = buffer;
				buffer = "";
			}
			
	        // When the profile is not read-only, the stored widths restart at zero. Otherwise they
	        // are capped at 64 characters and applied as six pixels each.
	        if (!ProfileManager.isReadOnly()) {
			  ProfileManager.dimensions = new int[columnCount2];
		      for (int col = 0; col<columnCount2; col++) {
	              ProfileManager.dimensions[col] = 0;
	              String newLabel = Messages.getMessage(metaData.getColumnLabel(col + 1));
	              setColumnHeader(soldItemsTable, col, newLabel);
		      }
		   } else {
             for (int col = 0; col<columnCount2; col++) {
 	              column = getTable().getColumnModel().getColumn(col);
	              if (ProfileManager.dimensions[dims] > 64) {
	            	ProfileManager.dimensions[dims] = 64;
	              }
  	              ((TableColumn)column).setMinWidth(ProfileManager.dimensions[col] * 6);
                  String newLabel = Messages.getMessage(metaData.getColumnLabel(col + 1));
                  setColumnHeader(soldItemsTable, col, newLabel);
             }
		   }

	       String dummyQuery = "";
		   dummyQuery = CaseInsensitiveMap.normalizeKey(caseInsensitiveQuery);
		   // Runs the same query again and stores the new result set in resultSet. Under JDBC,
		   // running another query on a statement closes that statement's earlier result set, so
		   // tableModel must have read what it needs from it before this line.
		   resultSet = statement.executeQuery(dummyQuery);
		   
		   // Clicks select columns, not rows.
		   getTable().setColumnSelectionAllowed(true);
		   getTable().setRowSelectionAllowed(false);

		   getTable().getTableHeader().setBackground(Color.lightGray);

		   // The previous default renderer handles every column not matched below.
		   final TableCellRenderer cellRenderer = getTable().getDefaultRenderer(Object.class);
		   getTable().setDefaultRenderer (
		      Object.class, new TableCellRenderer() {
			  // One JTextField is shared by every cell this renderer draws. Each branch must set
			  // its own background, foreground and tooltip, because any value it leaves alone
			  // carries over from the previously rendered cell.
			  private JTextField cellField = new JTextField() {
				  {
				      setBackground(Color.lightGray);
					  setHorizontalAlignment(JTextField.CENTER);
					  setBorder(null);
				  }
			  };

			  public Component getTableCellRendererComponent(JTable table,
					Object value,
					boolean isSelected, 
					boolean isFocused,
					int row, int col) 
			  {
				String colId = table.getColumnName(col);
				// In a read-only profile, column widths grow as cells render: six pixels per
				// character of the longest trimmed value, capped at 64 characters (384 px).
				if (ProfileManager.isReadOnly()) {
				  if ((value != null)) {
					if (value.toString().trim().length() > ProfileManager.dimensions[col]) {					
					   ProfileManager.dimensions[col] = value.toString().trim().length();
		               if (ProfileManager.dimensions[col] > 64) {
		            	 ProfileManager.dimensions[col] = 64;
		               }
					}
  	                table.getColumnModel().getColumn(col).setMinWidth(ProfileManager.dimensions[col] * 6);
				  }
		        }			  
				// The status columns named "1" to "6" are narrowed to the row height and coloured
				// by a related column of the same row. Null or empty values fall through to the
				// default renderer.
				if ((value != null) && !value.equals("") && colId.equals("1")) {
					table.getColumnModel().getColumn(col).setMaxWidth(table.getRowHeight());
					cellField.setForeground(table.getSelectionForeground());
    				cellField.setOpaque(true);
                    if ((table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_PAIDTIME")) != null) && !table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_PAIDTIME")).toString().trim().equals("")) {
    	   				cellField.setBackground(Color.green);
    	   				cellField.setHorizontalAlignment(JTextField.CENTER);
                    } else {
    	   				cellField.setBackground(table.getBackground());
                        cellField.setToolTipText(null);
                    }
	   				cellField.setText(value.toString());
	   				return cellField;				
				}
				if ((value != null) && !value.equals("") && colId.equals("2")) {
					table.getColumnModel().getColumn(col).setMaxWidth(table.getRowHeight());
					cellField.setForeground(table.getSelectionForeground());
    				cellField.setOpaque(true);
                    if ((table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME")) != null) && !table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME")).toString().trim().equals("")) {
		   				cellField.setBackground(Color.orange);
		   				cellField.setHorizontalAlignment(JTextField.CENTER);
        		        cellField.setToolTipText(
      			          Messages.getMessage("SoldItems.Sent") + ", " + table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_SHIPPEDTIME"))
        		        );
                    } else {
		   				cellField.setBackground(table.getBackground());
	  				    cellField.setToolTipText(null);
                    }
	   				cellField.setText(value.toString());
	   				return cellField;
				}
				if ((value != null) && !value.equals("") && colId.equals("3")) {
					table.getColumnModel().getColumn(col).setMaxWidth(table.getRowHeight());
					cellField.setForeground(table.getSelectionForeground());
    				cellField.setOpaque(true);
                    if ((table.getValueAt(row, findColumnIndex("CUSTOMERINVOICENUMBER")) != null) && !table.getValueAt(row, findColumnIndex("CUSTOMERINVOICENUMBER")).toString().trim().equals("")) {
		   				cellField.setBackground(Color.blue);
		   				cellField.setForeground(Color.cyan);
		   				cellField.setHorizontalAlignment(JTextField.CENTER);
        		        cellField.setToolTipText(
      			          Messages.getMessage("SoldItems.InvoiceCreated") + ": " + table.getValueAt(row, findColumnIndex("CUSTOMERINVOICENUMBER")) + 
      			          ", " + table.getValueAt(row, findColumnIndex("CUSTOMERINVOICEDATE"))
        		        );
                    } else {
		   				cellField.setBackground(table.getBackground());
	  				    cellField.setToolTipText(null);
                    }
	   				cellField.setText(value.toString());
	   				return cellField;
				}
				if ((value != null) && !value.equals("") && colId.equals("4")) {
					table.getColumnModel().getColumn(col).setMaxWidth(table.getRowHeight());
					cellField.setForeground(table.getSelectionForeground());
    				cellField.setOpaque(true);
                    if ((table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE")) != null) && !table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE")).toString().trim().equals("")) {
		   				cellField.setBackground(Color.pink);
		   				cellField.setHorizontalAlignment(JTextField.CENTER);
        		        cellField.setToolTipText(
         			      Messages.getMessage("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE") + ": " + table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_FEEDBACKLEFT_COMMENTTYPE"))
        		        );
                    } else {
		   				cellField.setBackground(table.getBackground());
                    }
	   				cellField.setText(value.toString());
	   				return cellField;
				}
				if ((value != null) && !value.equals("") && colId.equals("5")) {
					table.getColumnModel().getColumn(col).setMaxWidth(table.getRowHeight());
					cellField.setForeground(table.getSelectionForeground());
    				cellField.setOpaque(true);
                    if ((table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE")) != null) && !table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE")).toString().trim().equals("")) {
		   				cellField.setBackground(Color.cyan);
		   				cellField.setHorizontalAlignment(JTextField.CENTER);
        		        cellField.setToolTipText(
      			          Messages.getMessage("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE") + ": " + table.getValueAt(row, findColumnIndex("ORDERTRANSACTION_TRANSACTION_FEEDBACKRECEIVED_COMMENTTYPE"))
        		        );
                    } else {
		   				cellField.setBackground(table.getBackground());
  				        cellField.setToolTipText(null);
                    }
	   				cellField.setText(value.toString());
	   				return cellField;
				}
				if ((value != null) && !value.equals("") && colId.equals("6")) {
					table.getColumnModel().getColumn(col).setMaxWidth(table.getRowHeight());
					cellField.setForeground(table.getSelectionForeground());
    				cellField.setOpaque(true);
                    // "D" paints red with the dispute details, "X" keeps the table background and
                    // shows the status only, and lowercase "d" paints gray.
                    if ((table.getValueAt(row, findColumnIndex("6")) != null) && ((table.getValueAt(row, findColumnIndex("6")).toString().trim().equals("D")) ||
                      (table.getValueAt(row, findColumnIndex("6")).toString().trim().equals("X")))) {
                    	if (table.getValueAt(row, findColumnIndex("6")).toString().trim().equals("D")) {
  		   				  cellField.setBackground(Color.red);
  	        		      cellField.setToolTipText(Messages.getMessage("SoldItems.TransactionCancelled") + ": " + 
  		   				                table.getValueAt(row, findColumnIndex("DISPUTEREASON")) + ", " + 
  		   				                table.getValueAt(row, findColumnIndex("DISPUTEEXPLANATION")) + ", " + 
  		   				                table.getValueAt(row, findColumnIndex("DISPUTECREATEDTIME")) + ", " + 
  		   				                table.getValueAt(row, findColumnIndex("DISPUTESTATUS")));
                    	} else {
    		   			  cellField.setBackground(table.getBackground());
    	        		  cellField.setToolTipText(Messages.getMessage("SoldItems.ResolutionProcess")  + ": " + 
    		   			    		  table.getValueAt(row, findColumnIndex("DISPUTESTATUS")));  	        		  
                    	}
		   				cellField.setHorizontalAlignment(JTextField.CENTER);
                    } else {
                    	if ((table.getValueAt(row, findColumnIndex("6")) != null) && ((table.getValueAt(row, findColumnIndex("6")).toString().trim().equals("d")) ||
                    		(table.getValueAt(row, findColumnIndex("6")).toString().trim().equals("X")))) {
                           if (table.getValueAt(row, findColumnIndex("6")).toString().trim().equals("d")) {
		   				     cellField.setBackground(Color.gray);
		   				     cellField.setHorizontalAlignment(JTextField.CENTER);
		   				     cellField.setToolTipText(Messages.getMessage("SoldItems.ResolutionProcess") + ": " + 
		   				    		                table.getValueAt(row, findColumnIndex("DISPUTEREASON")) + ", " + 
					                                    table.getValueAt(row, findColumnIndex("DISPUTEEXPLANATION")) + ", " + 
					                                    table.getValueAt(row, findColumnIndex("DISPUTECREATEDTIME")) + ", " + 
					                                    table.getValueAt(row, findColumnIndex("DISPUTESTATUS")));
                           } else {
			        		  cellField.setToolTipText(Messages.getMessage("SoldItems.ResolutionProcess")  + ": " + 
				        			    table.getValueAt(row, findColumnIndex("DISPUTESTATUS")));
                           }
                    	} else {
    		   			  cellField.setBackground(table.getBackground());
    	        		  cellField.setToolTipText(null);
                    	}
                    }
	   				cellField.setText(value.toString());
	   				return cellField;
				}
				// Column names are compared upper case, so every name listed here is upper-cased
				// first. The cell value must be a BigDecimal or the cast fails.
				if ((value != null) && !value.equals("") && (
				   (colId.equals("Transaction_TransactionPrice".toUpperCase()) ||  
					colId.equals("OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost".toUpperCase()) ||
	   			    colId.equals("Transaction_ShippingServiceSelected_ShippingServiceCost".toUpperCase()) ||
	                colId.equals("Transaction_ShippingDetails_SalesTax_SalesTaxPercent".toUpperCase()) ||
	                colId.equals("OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice".toUpperCase()) ||
	                colId.equals("CustomerTotalPrice".toUpperCase())))) {
		   		cellField.setHorizontalAlignment(JTextField.RIGHT);
		   		BigDecimal number6 = (BigDecimal) value;
		   		String formattedNumber = "";		
			    // The value passes through float before formatting, so only about seven
			    // significant digits reach currencyFormat.
			    formattedNumber = currencyFormat.format(number6.floatValue());
			    cellField.setText(formattedNumber);
		   		if (isSelected) {
           		  cellField.setForeground(table.getSelectionForeground());
       		      cellField.setBackground(table.getSelectionBackground());
    		      cellField.setOpaque(true);
		   		} else {
           		  cellField.setForeground(table.getForeground());
        		  cellField.setBackground(table.getBackground());
    		      cellField.setOpaque(true);		   			
		   		}					
				return cellField;				
			  }				
			  
			  return cellRenderer.getTableCellRendererComponent(table, value, isSelected, isFocused, row, col);
		   }
		});
		} catch (SQLException sqlexception) {
		 // Counts failures across calls, and nothing here resets it. After five failures, a
		 // missing table no longer triggers the script.
		 retryCount++;
		 if (retryCount <= 5) {
		   // missing table: create it from the profile's script and retry
		   if (sqlexception.getSQLState().toUpperCase().equals("42X05")
			|| sqlexception.getSQLState().toUpperCase().equals("42704"))
		   {
		     runCustomerScript();
		     // The nested load's return value is discarded. This call then continues to the checks
		     // below and returns detailScroll, which the nested load set because it is static.
		     loadTable();
		   } else {
			 new ErrorDialog(
				null, sqlexception, "C5514A1", 1
			 );
		   }
		 } else {
			new ErrorDialog(
				null, sqlexception, "C5514A1", 1
		    );
		 }
		}
	    // If the load failed before a new table was set, this reads the table from the previous
	    // load.
	    if (getTable().getRowCount() > 0) {
	        if (showResults) {
	           resultPanel.setVisible(true);
	        }
		} else {
		  if (toolBar2 != null) {
		    Column.setComponentsEnabled(toolBar2, false);
			// editButton stays enabled while the rest of toolBar2 is disabled. It must be non-null
			// whenever toolBar2 is.
			editButton.setEnabled(true);
		  }
		  resultPanel.setVisible(false);
		}
		firstLoad = false;
		return detailScroll;
	}

	/**
	 * Runs Customer.txt from the active profile's script folder. For a profile named demo the path
	 * is <user.dir>/profile/demo/script/Customer.txt.
	 */
	public static void runCustomerScript() {

		ScriptRunner.runScript(new String[] {ProfileManager.getProfileName(), System.getProperty("user.dir") + 
				                             System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + 
			                                 ProfileManager.getProfileName() + System.getProperty("file.separator") + "script" + 
				                             System.getProperty("file.separator") + "Customer.txt" });
	}

	/**
	 * Always returns null.
	 */
	private static String lookupValue(String key, String sectionName, String defaultValue) {
	  return null;
    }

	  /**
	   * Prints every exception in the getNextException chain, not only the first one.
	   */
	  public static void printSqlException(SQLException ex)
	  {
	    for (; ex != null; ex = ex.getNextException()) {
	        System.err.println(System.getProperty("line.separator") + 
	                           "----- SQLException -----");
	        System.err.println("  SQL State:  " + ex.getSQLState());
	        System.err.println("  Error Code: " + ex.getErrorCode());
	        System.err.println("  Message:    " + ex.getMessage());
	    }
	  }
}
