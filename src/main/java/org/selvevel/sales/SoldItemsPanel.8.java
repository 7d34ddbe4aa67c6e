package org.selvevel.sales;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import org.selvevel.hermes.shipping.HermesShipmentWindow;
import org.selvevel.support.AppFrame;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.IconLoader;
import org.selvevel.support.Messages;
import org.selvevel.support.QueryUtil;
import org.selvevel.support.SessionContext;
import org.selvevel.D.printlabel.LabelPreview;

/**
 * Panel of the sold items.
 */
public class SoldItemsPanel extends JPanel implements ActionListener { 

    private static ResultSet resultSet;
    private static Statement statement;
    private JTextField searchField = new JTextField("");
    private JButton searchButton = IconLoader.createToolbarButton(
        "SoldItems.Search", "Search.png");
    private JButton filterButton;
    private static Properties invoiceProperties = new Properties();
    private static Properties handlingProperties = new Properties();
    public static Properties settings = new Properties();
    private static String selectColumns;
    private static String extraCondition = "";
    public JSpinner spinner;
    private JLabel infoLabel;
    private JMenuItem createInvoiceItem;
    private JPanel contentPanel = new JPanel();
    private static String fileExtension;
    private String[] rowTexts;
    protected int counter = 0;
    private String[] headers;
    private JRadioButton sellingDateButton = new JRadioButton(
        Messages.getMessage("SoldItems.SellingDate"));
    private JMenu emailMenu;
    private JMenu editMenu;
    private JMenu invoiceMenu;
    private JMenu invoiceMenuCopy;
    private JMenu menu;
    private JButton optionButton;
    private ActionListener buttonListener;
    protected static ArrayList pendingList;
    protected static ArrayList columnNames;
    protected static String labelFile;
    private JButton feedbackButton;
    private JButton cancelButton2;
    private JButton cancelButton;
    private JMenu exportMenu;
    private JButton printButton;
    private JButton markShippedButton;
    private JButton createInvoiceButton;
    private JButton toolButton;
    private int labelIndex;
    private String shippingApiName;
    public static SessionContext context;
    /**
     * The template directories are resolved once, at class load, under the working directory, so
     * changing "user.dir" later does not move them.
     */
    private static String emailTemplateDir = System.getProperty("user.dir")+
        System.getProperty("file.separator")+"template"+
        System.getProperty("file.separator")+"email";
    private static String invoiceTemplateDir = System.getProperty("user.dir")+
        System.getProperty("file.separator")+"template"+
        System.getProperty("file.separator")+"invoice";
    private static String labelTemplatePath = System.getProperty("user.dir")+
        System.getProperty("file.separator")+"template"+
        System.getProperty("file.separator")+"label";
    public static String configFilePath;
    static boolean detailsVisible;
    protected static int selectedRow;
    private static JPopupMenu popupMenu;
    private static JMenuItem copyMenuItem;
    private static JMenuItem invoiceMenuItem;
    private static JMenuItem showDetailsItem;
    private static JMenuItem hideDetailsItem;
    private static JMenuItem redoMenuItem;
    private static JMenuItem menuItem;
    private static JMenuItem feedbackMenuItem;
    private static JMenuItem markPaidItem;
    private static JMenuItem deleteMenuItem;
    private static JMenuItem cancelItem;
    private static JMenuItem combineItem;
    private static JPanel upperPanel = new JPanel();
    private static JPanel lowerPanel = new JPanel();
    private static int panelState = 0;
    private static String[][] cellValues;
  
    /**
     * Creates the labels with the given label file and prints them when the
     * action is *PRINT.
     * @param action *PRINT prints the labels.
     * @param labelFileName properties file of label, or null for the one in
     * the handling properties.
     */
    protected static void printLabels(String action, String labelFileName) {
        String filePath = System.getProperty("user.dir")+
            System.getProperty("file.separator")+"profile"+
            System.getProperty("file.separator")+ProfileManager.getProfileName()+
                System.getProperty("file.separator")+"properties"+
                System.getProperty("file.separator")+"handling.properties";
        try {
                // handling.properties is reloaded from the current profile on every call. When
                // loading fails, an error dialog is shown and the method goes on with an empty set
                // of properties.
                handlingProperties = new Properties();
                handlingProperties.load(new FileInputStream(filePath));
            } catch (FileNotFoundException fnfe) {
                new ErrorDialog(null, fnfe, "SI2593A1", 1);
            } catch (IOException ioe) {
                new ErrorDialog(null, ioe, "SI2595A1", 1);
            } 
            // An explicit label file name takes precedence over the "LabelFile" property and is
            // kept in the shared labelFile field.
            if( labelFileName != null ) {
                labelFile = labelFileName;
            } else {
                labelFile = handlingProperties.getProperty("LabelFile");
            }
            String settingsDir = System.getProperty("user.dir")+
                System.getProperty("file.separator")+"template"+
                System.getProperty("file.separator")+"label"+
                System.getProperty("file.separator")+ "settings" + 
                    System.getProperty("file.separator");
            String settingsFilePath = 
                settingsDir+labelFile+".properties";
          LabelPreview lp = new LabelPreview(labelFile, columnNames, action, 
              settingsFilePath, "*MULTILABEL" );
          // Only "*PRINT" sends the labels to the printer; any other action only builds the
          // preview.
          if( action.equals("*PRINT") ) {
              lp.print2();
          }
    }
    
  /**
   * Makes a search looking for the next row containing the given text.
   */
  protected void findNext() {
    boolean found = false;
    String searchFor = searchField.getText();
        if (searchFor != null && !(searchFor.trim().equals(""))) {
            for ( int row = counter; row < getTable().getRowCount(); row++ ) {
                // Only the search text is lowercased here, so headers must already hold lowercase
                // row text for matches to ignore case. headers needs at least as many entries as
                // the table has rows.
                if ( headers[row].indexOf(searchFor.toLowerCase()) > -1 ) {
                    selectedRow = row;
                    getTable().changeSelection(selectedRow, 0, false, false);
                    buildDetailPanel();
                    // The next search resumes on the row after this match; setting row to the row
                    // count ends the loop after the first hit.
                    counter = row + 1;
                    found = true;
                    row = getTable().getRowCount();
                }
            }
        }
        // Resets to the first row when nothing was found or the last match was the final row, so
        // the next search starts again from the top.
        if( ( !found ) || counter >= getTable().getRowCount() ) {
            counter = 0;
          }
      }
    
    /**
     * Turns On/Off showing all the orders or just showing the orders that
     * contains the text submitted for filtering.
     */
    protected void toggleFilter() {
        
        // The button name holds the current mode: "ALL" while every row is shown and "FILTER"
        // while the filter is applied. Each switch builds a new button with the opposite name.
        if ( filterButton.getName().toString().equals("FILTER") ) {
            filterButton = IconLoader.createToolbarButton(
                "SoldItems.Filter", "Filter.png");
            filterButton.setName("ALL");
            filterButton.repaint();
            filterButton.addActionListener(this);
            filterButton.addActionListener
              (new ActionListener() { 
                public void actionPerformed(ActionEvent e) 
                {toggleFilter();}}
              );
            searchButton.setEnabled(true);
            searchField.setEnabled(true);
            extraCondition = "";
            extraCondition = "";
        } else {
            filterButton = IconLoader.createToolbarButton(
                "SoldItems.All", "RemoveFilter.png");
            filterButton.setName("FILTER");
            filterButton.repaint();
            filterButton.addActionListener(this);
            filterButton.addActionListener
              (new ActionListener() { 
                public void actionPerformed(ActionEvent e) {toggleFilter();}}
              );
            // Search is disabled while the filter is on, so the text that built the condition
            // cannot change until the filter is removed.
            searchButton.setEnabled(false);
            searchField.setEnabled(false);
            
            String sales = "";
            String trans = "";
            String item = "";

            String searchFor = searchField.getText();
            if (searchFor != null && !(searchFor.trim().equals(""))) {
                for ( int i = 0; i < getTable().getRowCount(); i++ ) {
                    if ( headers[i].indexOf(
                        searchFor.toLowerCase()) > -1 ) {
                        
                      if(getTable().getValueAt(i, findColumn(
                      "Transaction_ShippingDetails_"+
                      "SellingManagerSalesRecordNumber")) != null) {
                    
                          if(sales.equals("")) {
                        
                                sales += toSqlLiteral(
                              getTable().getValueAt(i, findColumn(
                              "Transaction_ShippingDetails_"+
                              "SellingManagerSalesRecordNumber")));
                          } else {
                                sales += ", "+toSqlLiteral(
                              getTable().getValueAt(i, findColumn(
                              "Transaction_ShippingDetails_"+
                              "SellingManagerSalesRecordNumber")));
                          }
                        }
                      
                      if(getTable().getValueAt(i, findColumn(
                      "Transaction_TransactionID")) != null) {
                    
                          if(trans.equals("")) {
                            trans += toSqlLiteral(
                          getTable().getValueAt(i, findColumn(
                          "Transaction_TransactionID")));
                          } else {
                            trans += ", "+toSqlLiteral(
                  getTable().getValueAt(i, findColumn(
                  "Transaction_TransactionID")));
                          }
                      }
                      
                      if(getTable().getValueAt(i, findColumn(
                      "OrderTransaction_Transaction_Item_ItemID")) != null) {
                      
                          if(item.equals("")) {
                            item += toSqlLiteral(
                  getTable().getValueAt(i, findColumn(
                      "OrderTransaction_Transaction_Item_ItemID")));
                          } else {
                            item += ", "+toSqlLiteral(
                  getTable().getValueAt(i, findColumn(
                      "OrderTransaction_Transaction_Item_ItemID")));
                          }
                      }
               }
                }
                
                // All three lists must be non-empty; if every matched row had a null in any one of
                // these columns, the placeholder condition below is used instead.
                if( (!sales.equals("")) && (!trans.equals("")) &&
                    (!item.equals(""))) {
                    // The three lists are tested separately, so a row passes when each of its
                    // three values appears somewhere among the matched rows, not necessarily all
                    // from the same matched row.
                    extraCondition = "Transaction_ShippingDetails_"+
                    "SellingManagerSalesRecordNumber in ("+sales+")"+
                    " and "+"Transaction_TransactionID in "+"("+trans+")"+
                    " and "+"OrderTransaction_Transaction_Item_ItemID in "+
                    "("+item+")";
                } else {
                    // When nothing matched, a condition on a fixed placeholder value is used
                    // rather than an empty one, because the empty condition is what the "ALL"
                    // branch sets to show every row.
                    extraCondition = "Transaction_ShippingDetails_"+
                    "SellingManagerSalesRecordNumber in ('XXXXX') "+
                    "and Transaction_TransactionID in ('XXXXX') "+
                    "and OrderTransaction_Transaction_Item_ItemID in ('XXXXX')";
                }
            } else {
                extraCondition = "Transaction_ShippingDetails_"+
                "SellingManagerSalesRecordNumber in ('XXXXX') "+
                "and Transaction_TransactionID in ('XXXXX') "+
                "and OrderTransaction_Transaction_Item_ItemID in ('XXXXX')";
              } 
        }
        // Runs in both modes, so the query is rebuilt with either the new condition or the empty
        // one.
        buildWhereClause2();
        return;
      }

    /**
     * Returns the trimmed text of the given value as a quoted SQL string
     * literal.
     */
    private static String toSqlLiteral(Object value) {
        // Trims the text and doubles each single quote so the value cannot end the literal early;
        // for example O'Brien becomes 'O''Brien'. The value must not be null; callers check that
        // before calling.
        return "'" + value.toString().trim().replace("'", "''") + "'";
    }
    
    /**
     * Loads into the variable rowTexts the text of all the orders from the
     * database, in lower case.
     */
    void loadRows() {
        String query = "";
        
        try {
            int rownumber = 0;

              query = "SELECT count(*) FROM SOLDITEMS";
              query = QueryUtil.normalizeKey(query);
            ResultSet num = statement.executeQuery(query);
      
              while (num.next()) {
                  rownumber = num.getInt(1);
              }

              // The count taken above sizes rowTexts, so this select must not return more rows
              // than were counted. The transaction and order ids break ties in the chosen sort, so
              // equal sort values always come back in the same order.
              query = "SELECT "+selectColumns+" FROM SOLDITEMS "+
                  "order by "+getSortColumn()+" "+getSortOrder()+
                  ", Transaction_TransactionID ASC"+
                  ", OrderTransaction_Order_OrderID ASC";
              query = QueryUtil.normalizeKey(query);
              ResultSet result = statement.executeQuery(query);
              ResultSetMetaData metaData = result.getMetaData();
              int count = result.getMetaData().getColumnCount();
              String cellContent;
              rowTexts = new String[rownumber];
              // This local counter hides the search position field, which is left unchanged here.
              int counter = 0;
              
              // Each non-null cell is prefixed with a space and the whole row is lowercased; for
              // example cells "A12", null, "Paid" give " a12 paid".
              while ( result.next() ) {
                  rowTexts[counter]="";
                  for ( int i = 0; i < count; i++ ) {
                      cellContent = result.getString(
                          metaData.getColumnLabel(i + 1));
                          
                          if( cellContent != null ) {
                              rowTexts[counter]=
                                  rowTexts[counter]+" "+cellContent;
                          } else {
                              rowTexts[counter]=rowTexts[counter];
                          }
                  }
                  rowTexts[counter] = rowTexts[counter].toLowerCase();
                  counter++;
              }
              
              num.close();
        }  catch(Exception e) {
            new ErrorDialog(null, e, "SI2808A1", 1);
        }
    }
    
    /**
     * Gets the header of the column selected for sorting.
     * @return The header of the column that will be used to sort the orders.
     */
    private static String getSortColumn() {
        // A missing or blank sort column falls back to the sales record number and is written back
        // to the config file. The default is returned even when saving fails. The value is placed
        // straight into the ORDER BY text of the query.
        String retValue = settings.getProperty("SoldItemsSort");
        if( retValue == null || retValue.trim().equals("") ) {
            try {
              retValue = "Transaction_ShippingDetails_"+
                  "SellingManagerSalesRecordNumber";
              settings.setProperty("SoldItemsSort", retValue);
              settings.store(new FileOutputStream(configFilePath), "Properties");
            } catch (FileNotFoundException fnfe) {
                new ErrorDialog(null, fnfe, "SI3368M1", 1);
            } catch (IOException ioe) {
                new ErrorDialog(null, ioe, "SI3368M1", 1);
              }
        }
        return retValue;
      }
    
    /**
     * Gets the kind of sorting that would be done for the orders when sorted
     * (Ascending or Descending).
     * @return What kind of sorting that would be done for the orders when sorted
     * (Ascending or Descending).
     */
    private static String getSortOrder() {
        // A missing or blank sort order defaults to "ASC" and is saved the same way as the sort
        // column.
        String retValue = settings.getProperty("SoldItemsSortType");
        if( retValue == null || retValue.trim().equals("") ) {
            try {
                retValue = "ASC";
                settings.setProperty("SoldItemsSortType", retValue);
                settings.store(new FileOutputStream(configFilePath), "Properties");
            } catch (FileNotFoundException fnfe) {
                new ErrorDialog(null, fnfe, "SI3368M1", 1);
            } catch (IOException ioe) {
                new ErrorDialog(null, ioe, "SI3368M1", 1);
              }
        }
        return retValue;
    }
    
    /**
     * Creates the popup menu of the sold items.
     */
    public void createPopupMenu() {
        popupMenu = new JPopupMenu();
        copyMenuItem = new JMenuItem(
            Messages.getMessage("SoldItems.Delete"));
        createInvoiceItem = new JMenuItem(
            Messages.getMessage("SoldItems.CreateInvoice2"));
        invoiceMenuItem = new JMenuItem(
            Messages.getMessage("SoldItems.ReprintInvoice"));
        showDetailsItem = new JMenuItem(
            Messages.getMessage("SoldItems.ShowDetails"));
        hideDetailsItem = new JMenuItem(
            Messages.getMessage("SoldItems.HideDetails"));
        redoMenuItem = createEmailMenu(
            Messages.getMessage("SoldItems.SendEmail"));
        menuItem = createLabelMenu(
            Messages.getMessage("SoldItems.PrintLabel"));
        feedbackMenuItem = new JMenuItem(
            Messages.getMessage("SoldItems.LeaveFeedback"));
        markPaidItem = new JMenuItem(
            Messages.getMessage("SoldItems.MarkAsPaid"));
        deleteMenuItem = new JMenuItem(
            Messages.getMessage("SoldItems.MarkAsShipped"));
        cancelItem = new JMenuItem(
            Messages.getMessage("SoldItems.CancelTheTransaction"));
        combineItem = new JMenuItem(
            Messages.getMessage("SoldItems.CombineItems"));
        // Visibility is set only when the menu is built, so these two items reflect detailsVisible
        // as it was at that moment.
        if( detailsVisible ) {
            showDetailsItem.setVisible(false);
            hideDetailsItem.setVisible(true);
        } else {
            showDetailsItem.setVisible(true);
            hideDetailsItem.setVisible(false);
        }
        copyMenuItem.addActionListener
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {deleteRecord();}});
        // These items call doClick on toolbar buttons so the popup runs the same handlers as the
        // toolbar; those buttons must exist before the popup is used.
        createInvoiceItem.addActionListener
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {createInvoiceButton.doClick();}});
        invoiceMenuItem.addActionListener
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {printSelectedInvoices();}});   
        showDetailsItem.addActionListener(new ActionListener() 
          { public void actionPerformed(ActionEvent e) {toggleDetails();}}); 
        hideDetailsItem.addActionListener(new ActionListener() 
          { public void actionPerformed(ActionEvent e) {toggleDetails();}}); 
        feedbackMenuItem.addActionListener 
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {feedbackButton.doClick();}});  
        markPaidItem.addActionListener
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {printButton.doClick();}});  
        deleteMenuItem.addActionListener
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {markShippedButton.doClick();}}); 
        cancelItem.addActionListener 
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {cancelButton2.doClick();}}); 
        combineItem.addActionListener 
          (new ActionListener() { public void actionPerformed
              (ActionEvent e) {cancelButton.doClick();}}); 
        popupMenu.add(copyMenuItem);
      popupMenu.add(createInvoiceItem);
        popupMenu.add(showDetailsItem);    
        popupMenu.add(hideDetailsItem);    
        popupMenu.add(invoiceMenuItem);
        popupMenu.add(redoMenuItem);
        popupMenu.add(menuItem);
        popupMenu.add(feedbackMenuItem);
        popupMenu.add(markPaidItem);
        popupMenu.add(deleteMenuItem);
        popupMenu.add(cancelItem);
      popupMenu.add(combineItem);
     
      popupMenu.setLightWeightPopupEnabled(true);
    }
    
    /**
     * Creates the menu of the e-mail templates, one item per template file.
     * @param title The display name of the menu.
     * @return The send email menu.
     */
    public JMenu createEmailMenu(String title) {
          FileFilter filter = new FileFilter() {
              public boolean accept(File file) {
                  return !(file.isDirectory());}};
      // Two menus with the same items are built because a Swing component can belong to only one
      // parent. Only emailMenu is returned; editMenu stays in its field.
      emailMenu = new JMenu(title);
      editMenu = new JMenu(title);

        // listFiles returns null when the directory is missing or unreadable, which leaves the
        // menu empty.
        final File[] files = new File(emailTemplateDir).listFiles(filter);
        if( files != null ) {
            for( int i = 0; i < files.length; i++ ) {
                // Files named "[INVOICE_DOCUMENT]" are skipped and never get a menu item.
                if( !files[i].getName().equals("[INVOICE_DOCUMENT]") ) {
                    JMenuItem submitEMenuItem = new JMenuItem(
                        files[i].getName());
                    JMenuItem submitMenuItem = new JMenuItem(
                        files[i].getName());
                    emailMenu.add(submitEMenuItem);
                    editMenu.add(submitMenuItem);
                    // The loop index is copied to a final local so the listener can use it.
                    final int index = i;
                    submitEMenuItem.addActionListener
                        (new ActionListener() {
                           public void actionPerformed(ActionEvent e) {
                               sendDocumentEmail(files[index], false, true,
                             "*REALEMAIL");
                                }});
                    submitMenuItem.addActionListener
                        (new ActionListener() {
                           public void actionPerformed(ActionEvent e) {
                          sendDocumentEmail(files[index], false, true,
                              "*REALEMAIL");
                                }});
                }
            }
        }
      return emailMenu;
    }
    
    /**
     * Creates the menu of the invoice templates, used to preview the invoices
     * of the selected rows.
     * @param title The display name of the menu.
     * @return The print invoice menu.
     */
    public JMenu createInvoiceMenu( String title ) {
          FileFilter filter = new FileFilter() {
              public boolean accept(File file) {
                  return !(file.isDirectory());}};
      invoiceMenu = new JMenu(title);
      invoiceMenuCopy = new JMenu(title);

        final File[] files = new File(invoiceTemplateDir).listFiles(filter);
        if( files != null ) {
            for( int i = 0; i < files.length; i++ ) {
                if( !files[i].getName().equals("[INVOICE_DOCUMENT]") ) {
                    JMenuItem submitEMenuItem = new JMenuItem(
                        files[i].getName());
                    JMenuItem submitMenuItem = new JMenuItem(
                        files[i].getName());
                    invoiceMenu.add(submitEMenuItem);
                    invoiceMenuCopy.add(submitMenuItem);
                    final int index = i;
                    
                    // One listener serves both menu copies, so the two items behave the same way.
                    ActionListener actionListener = 
                  new ActionListener() {
                           public void actionPerformed(ActionEvent e) {
                               if( AppFrame.getInstance() != null ) {
                                  AppFrame.getInstance().setCursor(
                              new Cursor(Cursor.WAIT_CURSOR));    
                                }                      		
                                // The pending list is reset on every click, so only the rows
                                // selected now are handled.
                                pendingList = new ArrayList();
                                
                                int[] selectedRows = getTable().getSelectedRows();
                                if( selectedRows.length > 0 ) {
                                    for ( int i = 0; i < selectedRows.length; i++ ) {
                                      // The invoice path is the "InvoiceDirectory" property, the
                                      // separator, the trimmed invoice number and fileExtension;
                                      // for example directory inv, number 1042 and extension .pdf
                                      // give inv/1042.pdf.
                                      String fileName = 
                                        invoiceProperties.getProperty(
                                          "InvoiceDirectory")+
                                          System.getProperty("file.separator")+
                                          getTable().getValueAt(
                                              selectedRows[i], 
                                  findColumn("CustomerInvoiceNumber")).toString().
                                  trim()+fileExtension;
                                      
                                        File invoiceFile = new File(fileName);
                                        try {
                                          // If the canonical path cannot be resolved, an error
                                          // dialog is shown and the path built above is used
                                          // unchanged.
                                          fileName = invoiceFile.getCanonicalPath();
                                        } catch (IOException e2) {
                                          new ErrorDialog(null, e2, "SI2165M1", 1);
                                        }
                                        
                                        addFileTab(
                                            "*PRINT", fileName, false);
                                    }
                                }
                                
                                // The preview opens even when no rows are selected.
                                printInvoice( "*PREVIEW", null );
                                if( AppFrame.getInstance() != null ) {
                                  AppFrame.getInstance().setCursor(
                              new Cursor(Cursor.DEFAULT_CURSOR));    
                                }                      		
                            }
                        };
                    

                    submitEMenuItem.addActionListener(actionListener);
                    
                    submitMenuItem.addActionListener(actionListener); 
                        
                }
            }
        }
      return invoiceMenu;
    }
  
    /**
     * Creates the menu of the label templates and of the shipping APIs.
     * @param title The display name of the menu.
     * @return The print label menu.
     */
    public JMenu createLabelMenu( String title ) {
          FileFilter filter = new FileFilter() {
              public boolean accept(File file) {
                  return !(file.isDirectory());}};
                  
      menu = new JMenu(title);
      exportMenu = new JMenu(title);
      
      final File[] labelFiles = new File(labelTemplatePath).listFiles(
          filter);
        // labelIndex stays -1 when there are no label templates. Otherwise it ends as the array
        // index of the last template that got an item, and it is then raised by one for each
        // shipping API; for example templates at indices 0 to 2 and two APIs give 2, then 4.
        labelIndex = -1;
        if( labelFiles != null ) {
            for( int i = 0; i < labelFiles.length; i++ ) {
                if( !labelFiles[i].getName().equals("[INVOICE_DOCUMENT]") ) {
                    JMenuItem submitEMenuItem = new JMenuItem(
                        labelFiles[i].getName());
                    JMenuItem submitMenuItem = new JMenuItem(
                        labelFiles[i].getName());
                    menu.add(submitEMenuItem);
                    exportMenu.add(submitMenuItem);
                    final int index = i;
                    labelIndex = index;
                    submitEMenuItem.addActionListener
                        (new ActionListener() {
                           public void actionPerformed(ActionEvent e) {
                           createLabels(getTable().getSelectedRows(), 
                                labelFiles[index].getName());
                            printLabels("*PREVIEW", labelFiles[index].getName());
                                }});
                    submitMenuItem.addActionListener
                        (new ActionListener() {
                           public void actionPerformed(ActionEvent e) {
                               createLabels(getTable().getSelectedRows(), 
                                labelFiles[index].getName());
                            printLabels("*PREVIEW", labelFiles[index].getName());
                                }});                        
                }
                
            }
        }

        String shipApiPath = System.getProperty("user.dir")+
            System.getProperty("file.separator")+"properties"+
            System.getProperty("file.separator")+"shipping_apis";
        // This listing has no filter, so directories under shipping_apis also get menu items.
        final File[] shippingFiles = new File(shipApiPath).listFiles();
        if( shippingFiles != null ) {
            for( int i = 0; i < shippingFiles.length; i++ ) {
                final int index = i;
                labelIndex++;
                // Only the name of the last listed API remains in this field.
                shippingApiName = shippingFiles[i].getName();
                JMenuItem submitEMenuItem = new JMenuItem(
                    shippingFiles[i].getName());
                JMenuItem submitMenuItem = new JMenuItem(
                    shippingFiles[i].getName());
                menu.add(submitEMenuItem);
                exportMenu.add(submitMenuItem);
                submitEMenuItem.addActionListener
                    (new ActionListener() {
                       public void actionPerformed(ActionEvent e) {
                           createLabels(getTable().getSelectedRows(), 
                            shippingFiles[index].getName());
                        // The file name is also used as the message key for the API name in
                        // openShippingApi.
                        openShippingApi(shippingFiles[index].getName());
                            }});
                submitMenuItem.addActionListener
                    (new ActionListener() {
                       public void actionPerformed(ActionEvent e) {
                           createLabels(getTable().getSelectedRows(), 
                            shippingFiles[index].getName());
                        openShippingApi(shippingFiles[index].getName());
                            }});                    
            }
            
        }
      return menu;
    }
  
    /**
     * Opens the shipment window of the given shipping API with the cell values
     * of the selected rows.
     */
    protected void openShippingApi(String api) {
       // The window is created even when the license has not been accepted; orders are loaded only
       // after acceptance.
       HermesShipmentWindow hsw = new HermesShipmentWindow(false);

       if( HermesShipmentWindow.licenseAccepted ) {
            hsw.setEmbeddedMode(true);  
            hsw.getMainPanel();
            
            // cellValues is static and must already hold the selected rows' values before this
            // runs.
            hsw.loadOrders(Messages.getMessage(api), cellValues);
        }
    }

    
}
