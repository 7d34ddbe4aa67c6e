package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.FileReplacer;
import org.selvevel.support.Messages;
import org.selvevel.support.OptionDialog2;
import org.selvevel.table.EditableTablePanel;
import org.selvevel.table.SoldItemRecordForm;

public class SoldItemsPanel extends JPanel implements ActionListener {
    private static ResultSet resultSet;
    private static Statement statement;
    public static JButton refreshButton2;
    private static String tableName = "";
    private static Properties invoiceProperties = new Properties();
    private static Properties handlingProperties = new Properties();
    public static Properties settings = new Properties();
    private String query;
    private JLabel countLabel;
    private static int recordCount;
    public static JTabbedPane tabbedPane2;
    private static int selectedTab;
    /**
     * Holds JDBC type names that saveRow compares with INTEGER, DECIMAL and TIMESTAMP to pick
     * quoting and defaults.
     */
    static ArrayList columnTypes = new ArrayList();
    protected String description;
    private JPanel contentPanel = new JPanel();
    private static String fileExtension;
    private String filterKey;
    private JRadioButton sellingDateButton = new JRadioButton(
        Messages.getMessage("SoldItems.SellingDate"));
    private static ResultSet resultSet2;
    public static int columnCount3;
    private String filterText2 = "";
    protected static ArrayList columnNames;
    private SoldItemRecordForm combinePanel;
    private JButton actionButton;
    static int lastSelectedRow2 = -1;
    private int columnIndex;
    private ResultSetMetaData metaData;
    private boolean hasTransaction;
    private boolean allowInsert;
    private String shippingService;
    private static int lastColumnIndex;
    public static JLabel[] labels;
    public static OptionDialog2 dataModel;
    private static String labelTemplatePath = System.getProperty("user.dir")
        + System.getProperty("file.separator") + "template"
        + System.getProperty("file.separator") + "label";
    public static JTextField[] fields;
    public static String configFilePath;
    static boolean debugEnabled;
    protected static int collapsedScrollPosition;
    protected static int selectedRow;
    private static DecimalFormat decimalFormat;
    static ArrayList<String> columnNameList;

    /**
     * Fills labels and fields from the current row of resultSet2. While doing so it records the
     * shipping service, the manual record flag and the invoice file path.
     */
    private void buildFields() {
        fields = new JTextField[columnCount3];
        labels = new JLabel[columnCount3];
        columnTypes = new ArrayList();

        try {
            for (int columnIndex2 = 1; columnIndex2 <= columnCount3;
                    columnIndex2++) {
                columnIndex++;
                columnTypes.add(columnIndex,
                    resultSet2.getMetaData().getColumnTypeName(columnIndex2));

                String columnLabel = metaData.getColumnLabel(columnIndex2);
                String columnText = Messages.getMessage(columnLabel);
                String columnValue = resultSet2.getString(columnLabel);

                if ((columnLabel != null) && (columnIndex < labels.length)) {
                    String labelText = Messages.getMessage(columnLabel);

                    labels[columnIndex] = new JLabel();
                    labels[columnIndex].setName(columnLabel);
                    labels[columnIndex].setText(splitCamelCase(labelText));
                    fields[columnIndex] = new JTextField();
                    fields[columnIndex].setName(columnLabel + "_value");

                    String formattedValue = formatValue(columnLabel,
                            columnValue);

                    if (columnLabel.equals(
                                "ORDERTRANSACTION_ORDER_ORDERID") &&
                            (formattedValue != null)) {
                        formattedValue.equals("");
                    }

                    if (CaseInsensitiveMap.normalizeKey(columnLabel).trim()
                               .equals(CaseInsensitiveMap.normalizeKey(
                                  "TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICE"))) {
                        shippingService = formattedValue;
                    }

                    hasTransaction = true;
                    fields[columnIndex].setText(formattedValue);

                    if (CaseInsensitiveMap.normalizeKey(columnLabel).trim()
                               .equals(CaseInsensitiveMap.normalizeKey(
                                  "Transaction_Platform")) &&
                            (formattedValue != null)) {
                        // A manually created record turns off allowInsert, matching the check in
                        // saveRow.
                        if (formattedValue.trim()
                                              .equals("MANUALLY_CREATED_RECORD")) {
                            allowInsert = false;
                        }
                    }

                    if (CaseInsensitiveMap.normalizeKey(columnLabel).trim()
                               .equals(CaseInsensitiveMap.normalizeKey(
                                  "CustomerInvoiceNumber"))) {
                        // Cleared for each invoice number column, so a row without an invoice
                        // number leaves no path from an earlier row.
                        filterText2 = "";

                        if ((formattedValue != null) &&
                                !formattedValue.trim().equals("") &&
                                (handlingProperties.getProperty("InvoiceFile") != null) &&
                                !handlingProperties.getProperty("InvoiceFile")
                                                       .trim().equals("")) {
                            String templateFilePath = System.getProperty(
                                    "user.dir") +
                                System.getProperty("file.separator") + "template" +
                                System.getProperty("file.separator") + "invoice" +
                                System.getProperty("file.separator") +
                                handlingProperties.getProperty("InvoiceFile");
                            String contentType = FileReplacer.getContentType(new File(
                                        templateFilePath));

                            // The invoice file extension follows the template: an HTML template
                            // gives .html, and any other type gives .txt.
                            if (contentType.equals("text/html")) {
                                fileExtension = ".html";
                            } else {
                                fileExtension = ".txt";
                            }

                            // An InvoiceDirectory of /inv, invoice number 1001 and an HTML
                            // template give /inv/1001.html.
                            filterText2 = invoiceProperties.getProperty(
                                    "InvoiceDirectory") +
                                System.getProperty("file.separator") +
                                formattedValue.trim() + fileExtension;

                            File invoiceFile = new File(filterText2);

                            // If the canonical path cannot be resolved, the joined path is kept
                            // after the error dialog.
                            try {
                                filterText2 = invoiceFile.getCanonicalPath();
                            } catch (IOException e) {
                                ErrorDialog errorDialog = new ErrorDialog(null,
                                        e, "SI4282A1", 1);
                            }
                        }
                    }

                    addField(columnIndex, columnLabel, columnText,
                        formattedValue);
                }
            }
        } catch (SQLException e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI6748M1", 1);
        }
    }

    protected void buildBlankFields() {
        ResultSetMetaData metaData2 = null;
        columnTypes = new ArrayList();
        // The placeholder keys are used only to get the column metadata. No row of the result is
        // read.
        String selectQuery = "SELECT * FROM " + tableName + " as t1 " +
            " WHERE " + "Transaction_ShippingDetails_SellingManagerSalesRecordNumber = " +
            "'XXXXXX'" + " and " +
            "Transaction_TransactionID = " +
            "'XXXXXX'" + " and " +
            "OrderTransaction_Transaction_Item_ItemID = " +
            "'XXXXXX'";

        try {
            String normalizedQuery = CaseInsensitiveMap.normalizeKey(selectQuery);
            resultSet2 = statement.executeQuery(normalizedQuery);
            metaData2 = resultSet2.getMetaData();
            columnCount3 = metaData2.getColumnCount();
        } catch (SQLException e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI4062A1", 2);
        }

        // saveRow stops its insert loop at this index.
        lastColumnIndex = columnCount3 - 1;
        labels = new JLabel[columnCount3];
        fields = new JTextField[columnCount3];
        // labelIndex starts at -1, so it runs 0-based, one behind the 1-based JDBC column index.
        int labelIndex = -1;

        try {
            for (int columnIndex2 = 1; columnIndex2 <= columnCount3;
                    columnIndex2++) {
                labelIndex++;

                String columnLabel = metaData2.getColumnLabel(columnIndex2);
                String columnText = Messages.getMessage(columnLabel);

                if ((columnLabel != null) && (labelIndex < labels.length)) {
                    String labelText = Messages.getMessage(columnLabel);
                    labels[labelIndex] = new JLabel();
                    labels[labelIndex].setName(columnLabel);
                    labels[labelIndex].setText(splitCamelCase(labelText));
                    fields[labelIndex] = new JTextField();
                    fields[labelIndex].setName(columnLabel + "_value");
                    fields[labelIndex].setText("");
                }
            }
        } catch (SQLException e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI4409A1", 1);
        }
    }

    /**
     * Writes the whole settings object to configFilePath, replacing the file, not only the tab
     * number.
     */
    protected void saveTabbedPanelNumber() {
        try {
            settings.setProperty("TabbedPanelNumber",
                String.valueOf(selectedTab));
            settings.store(new FileOutputStream(configFilePath), "Properties");
        } catch (FileNotFoundException e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI4690A1", 1);
        } catch (IOException e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI4692A1", 1);
        }
    }

    protected void addNewRecord() {
        String newSalesRecordNumber = "1";

        try {
            query = "select max(" +
                "Transaction_ShippingDetails_SellingManagerSalesRecordNumber" +
                ") from SOLDITEMS";
            query = CaseInsensitiveMap.normalizeKey(query);

            ResultSet rs = statement.executeQuery(query);

            while (rs.next()) {
                newSalesRecordNumber = rs.getString(1);

                // max() yields null on an empty table, so numbering starts at 1.
                if (newSalesRecordNumber == null) {
                    newSalesRecordNumber = "1";
                } else {
                    // Derives the next number from the largest stored one. "123A" has its first
                    // non-digit at 3, so "123" gives 124. "456" has no non-digit, so all digits
                    // are kept and it gives 457. "A12B3" has a non-digit at 0, so the digits "123"
                    // are joined and it gives 124.
                    String nonDigit = "";
                    int intNonDigit = 0;
                    Pattern p = Pattern.compile("\\D");
                    Matcher m = p.matcher(newSalesRecordNumber);

                    if (m.find()) {
                        intNonDigit = m.start();
                    }

                    if (intNonDigit > 0) {
                        nonDigit = newSalesRecordNumber.substring(0,
                                intNonDigit);
                    } else {
                        p = Pattern.compile("\\d");
                        m = p.matcher(newSalesRecordNumber);

                        while (m.find()) {
                            nonDigit += m.group();
                        }
                    }

                    // An empty or over-long digit string makes Integer.valueOf throw, and the
                    // catch below then shows an error dialog.
                    int orderInt = Integer.valueOf(nonDigit);
                    orderInt++;
                    newSalesRecordNumber = String.valueOf(orderInt);
                }
            }
        } catch (Exception e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI1498A1", 1);
        }

        combinePanel = new SoldItemRecordForm();
        EditableTablePanel.addButton.setVisible(true);

        combinePanel.showAddItemDialog(newSalesRecordNumber);

        setActive(true);

        boolean saved = false;

        if (combinePanel.isEditing()) {
            JTextField[][] itemFields = combinePanel.getItemFields();

            // Each item's fields are copied into the shared fields array, which saveRow reads by
            // index against labels. saved keeps only the result of the last item.
            for (int selectedItemIndex = 0;
                    selectedItemIndex < itemFields.length;
                    selectedItemIndex++) {
                for (int i = 0; i < itemFields[selectedItemIndex].length;
                        i++) {
                    fields[i] = itemFields[selectedItemIndex][i];
                }

                saved = saveRow(selectedItemIndex, true);
            }
        }

        buildDetailPanel();
        showBusy(ProfileManager.mainFrame);

        if (combinePanel.isEditing() && saved &&
                combinePanel.getCreateInvoiceButton().isSelected()) {
            showInvoiceDialog();
        } else {
            hideBusy(ProfileManager.mainFrame);
        }
    }

    /**
     * The wait cursor shows over the whole frame only while the glass pane is visible. hideBusy
     * undoes both steps on the same frame.
     */
    public static void showBusy(JFrame mainFrame) {
        Component glassPane = mainFrame.getGlassPane();
        glassPane.setVisible(true);
        glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public static void hideBusy(JFrame mainFrame) {
        Component glassPane = mainFrame.getGlassPane();
        glassPane.setVisible(false);
        glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    protected void showAddItemDialog(JLabel[] labels) {
        int returnCode = -1;

        // The switch never leaves returnCode at -1, so the dialog is shown once.
        while (returnCode == -1) {
            JTabbedPane comp = tabbedPane2;
            JPanel myPanel = new JPanel();
            myPanel.setLayout(new BorderLayout());
            myPanel.add(new JScrollPane(comp));

            if (tabbedPane2 != null) {
                myPanel.setPreferredSize(tabbedPane2.getSize());
            } else {
                // Without a tabbed pane, the dialog takes two thirds of the main frame. A 1200 x
                // 900 frame gives 800 x 600.
                myPanel.setPreferredSize(new Dimension((ProfileManager.mainFrame.getWidth() * 2) / 3,
                        (ProfileManager.mainFrame.getHeight() * 2) / 3));
            }

            String okText = Messages.getMessage("SoldItems.OK");
            String cancelText = Messages.getMessage("SoldItems.Cancel");
            String[] options = { okText, cancelText };

            int n = JOptionPane.showOptionDialog(null, myPanel,
                    Messages.getMessage("SoldItems.AddNewArticleItem"),
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null,
                    options, options[0]);

            // 0 and 1 are the indexes of the OK and Cancel options
            switch (n) {
            case 0:
            case 1:
                returnCode = n;

                break;
            // Any other result, such as closing the window, counts as Cancel.
            default:
                returnCode = 1;
            }
        }

        buildDetailPanel();
    }

    public boolean saveRow(int rowNumber, boolean saveNewRecord) {
        Component glassPane = ProfileManager.mainFrame.getGlassPane();
        glassPane.setVisible(true);
        glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        boolean success = false;
        // These placeholders stay in the lookup if a key column is not among the fields.
        String originalRecordNumber = "XXXXX";
        String originalTransactionId = "XXXXX";
        String originalItemId = "XXXXX";
        // Reset on every save. Only a platform field holding MANUALLY_CREATED_RECORD turns it off.
        allowInsert = true;

        for (int i = 0; i < fields.length; i++) {
            String fieldValue = fields[i].getText();

            if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
                        CaseInsensitiveMap.normalizeKey("Transaction_Platform")) &&
                    (fieldValue != null)) {
                if (fieldValue.trim().equals("MANUALLY_CREATED_RECORD")) {
                    allowInsert = false;
                }
            }

            if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey(
                        "Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))) {
                originalRecordNumber = fieldValue;
                originalRecordNumber = CaseInsensitiveMap.normalizeKey(originalRecordNumber);
            }

            if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey(
                        "Transaction_TransactionID"))) {
                originalTransactionId = fieldValue;
                originalTransactionId = CaseInsensitiveMap.normalizeKey(originalTransactionId);
            }

            if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey(
                        "OrderTransaction_Transaction_Item_ItemID"))) {
                originalItemId = fieldValue;
                originalItemId = CaseInsensitiveMap.normalizeKey(originalItemId);
            }
        }

        int rowsFound = countMatchingRows(originalRecordNumber,
                originalTransactionId, originalItemId);

        // The unique key check applies only when the row is not a manually created record. A
        // manually created record is replaced further down instead.
        if (allowInsert && (rowsFound > 0)) {
            JOptionPane.showMessageDialog(null,
                Messages.getMessage("SoldItems.NotUniqueKey"),
                Messages.getMessage("SoldItems.NewRecord"),
                JOptionPane.ERROR_MESSAGE);
        } else {
            // save current row
            String sqlString = "insert into " + tableName;
            String columnsString = "";

            String valuesString = "";
            String condition = "XXXXX";
            String condition2 = "XXXXX";
            String condition3 = "XXXXX";

            // The bound is lastColumnIndex, which is columnCount3 - 1, so the last column is never
            // written. With 10 columns, indexes 0 to 8 go into the insert.
            for (int i = 0; i < lastColumnIndex; i++) {
                String label = labels[i].getName();
                String field = fields[i].getText();
                Boolean isBoolean = fields[i].getText().toString().toLowerCase()
                                             .trim()
                                             .equals("false") ||
                    fields[i].getText().toString().toLowerCase().trim()
                             .equals("true");

                if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))) {
                    field = CaseInsensitiveMap.normalizeKey(field);
                }

                if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("Transaction_TransactionID"))) {
                    field = CaseInsensitiveMap.normalizeKey(field);
                }

                if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ItemID"))) {
                    field = CaseInsensitiveMap.normalizeKey(field);
                }

                if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("ordertransaction_order_orderid"))) {
                    field = CaseInsensitiveMap.normalizeKey(field);
                }

                if (field != null) {
                    // Numeric fields are parsed in the default locale and rewritten in plain form.
                    // In a German locale, "1.234,5" becomes "1234.5". parse reads only the leading
                    // number, so "12abc" gives 12. On failure the value becomes 0.0 after the
                    // dialog.
                    if ((indexOf2(numericFieldNames, label) > -1) &&
                            !field.equals("")) {
                        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                        float originalNumber = (float) 0.0;

                        try {
                            originalNumber = numberFormat.parse(field)
                                                         .floatValue();
                        } catch (ParseException e) {
                            ErrorDialog errorDialog = new ErrorDialog(null, 
                                    e, "SI4449A1", 1);
                        }

                        // A float keeps about seven significant digits, so 1234567.89 is written
                        // as 1234567.9.
                        Float d = originalNumber;
                        field = String.valueOf(d);
                    }

                    // description is the quote character put around the value: none for INTEGER
                    // and DECIMAL, a single quote for everything else.
                    if (columnTypes.get(i).equals("INTEGER")) {
                        description = "";
                    } else if (columnTypes.get(i).equals("DECIMAL")) {
                        description = "";
                    } else if (columnTypes.get(i).equals("TIMESTAMP")) {
                        description = "'";
                    } else {
                        description = "'";
                    }
                }

                // Empty values in a new record get type defaults. INTEGER becomes 0, DECIMAL
                // becomes 0.0, text becomes '', and TIMESTAMP becomes SQL null.
                if ((field == null) || field.trim().equals("")) {
                    if (saveNewRecord == true) {
                        if (columnTypes.get(i).equals("INTEGER")) {
                            field = "0";
                            description = "";
                        } else if (columnTypes.get(i).equals("DECIMAL")) {
                            field = "0.0";
                            description = "";
                        } else if (columnTypes.get(i).equals("TIMESTAMP")) {
                            // unquotedLiteral hands null back, and string concatenation then
                            // writes the word null into the statement.
                            field = null;
                            description = "";
                        } else {
                            field = "";
                            description = "'";
                        }

                        // The creation date columns take the database's CURRENT_TIMESTAMP, written
                        // without quotes so it is not stored as text.
                        if (CaseInsensitiveMap.normalizeKey(label).equals(CaseInsensitiveMap.normalizeKey("ordertransaction_transaction_createddate"))) {
                            field = "CURRENT_TIMESTAMP";
                            description = "";
                        }

                        if (CaseInsensitiveMap.normalizeKey(label).equals(CaseInsensitiveMap.normalizeKey("ordertransaction_order_transactionarray_transaction_createddate"))) {
                            field = "CURRENT_TIMESTAMP";
                            description = "";
                        }
                    } else {
                        // When an existing row is saved, an emptied field is stored as SQL null
                        // and not as a type default.
                        field = "null";
                        description = "";
                    }
                }

                // Key values pass through normalizeKey, like originalRecordNumber and the other
                // keys read above. This keeps the stored keys and the lookup after the save in the
                // same form.
                if (CaseInsensitiveMap.normalizeKey(label).equals(CaseInsensitiveMap.normalizeKey("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")) ||
                        CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("Transaction_TransactionID")) ||
                        CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey(
                            "OrderTransaction_Transaction_Item_ItemID"))) {
                    field = CaseInsensitiveMap.normalizeKey(field);
                }

                if (CaseInsensitiveMap.normalizeKey(label).equals(CaseInsensitiveMap.normalizeKey("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))) {
                    condition = CaseInsensitiveMap.normalizeKey(field);
                }

                if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("Transaction_TransactionID"))) {
                    condition2 = CaseInsensitiveMap.normalizeKey(field);
                }

                if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ItemID"))) {
                    condition3 = CaseInsensitiveMap.normalizeKey(field);
                }

                // New records always get this platform value, so a later save of the same row sets
                // allowInsert to false and replaces it instead of stopping at the duplicate key
                // check.
                if (saveNewRecord &&
                        CaseInsensitiveMap.normalizeKey(label).equals(CaseInsensitiveMap.normalizeKey(
                            "Transaction_Platform"))) {
                    field = "MANUALLY_CREATED_RECORD";
                }

                // double single quotes so a value cannot end its SQL literal
                String sqlValue = field;

                if ("'".equals(description) && (field != null)) {
                    sqlValue = field.replace("'", "''");
                } else if ("".equals(description)) {
                    sqlValue = unquotedLiteral(field);
                }

                // The first column opens both lists. Later columns are appended after a comma, so
                // the column and value lists stay in the same order.
                if (i == 0) {
                    columnsString = "(" + label;
                    valuesString = "VALUES (" + description + sqlValue +
                        description;
                }

                if (i != 0) {
                    columnsString = columnsString + ", " + label;
                    valuesString = valuesString + ", " + description + sqlValue +
                        description;
                }
            }

            columnsString = columnsString + ")";
            valuesString = valuesString + ")";
            sqlString = sqlString + " " + columnsString + " " + valuesString;

            // With the platform column at MANUALLY_CREATED_RECORD, the row is replaced rather than
            // refused: every row with this sales record number is deleted before the insert. The
            // delete runs only for rowNumber 0, so when addNewRecord saves several items, it
            // clears the old rows once and later items are added next to the first.
            if (!allowInsert && (rowNumber == 0)) {
                executeSql("delete FROM " + tableName + " WHERE " +
                    "Transaction_ShippingDetails_SellingManagerSalesRecordNumber = " +
                    "'" + String.valueOf((Object) condition).replace("'", "''") + "'");
            }

            executeSql(sqlString);

            // Clearing the tree selection first makes the second call a real change, so the
            // profile is loaded again even when its row was already selected.
            if (getTable().getRowCount() == 0) {
                ProfileManager.profileTree.setSelectionRow(-1);
                ProfileManager.profileTree.setSelectionRow(ProfileManager.findSelectedProfileRow());
            } else {
                lastSelectedRow2 = -2;
                refreshButton2.doClick();
            }

            // Finds the saved row by its three key values and selects it again. Setting i2 to the
            // row count ends the loop at the first match.
            for (int i2 = 0; i2 < getTable().getRowCount(); i2++) {
                String recordNumberInGrid = getTable().getValueAt(i2,
                        findColumn(
                            "Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString();
                String transactionIdInGrid = getTable().getValueAt(i2,
                        findColumn("Transaction_TransactionID")).toString();
                String itemIdInGrid = getTable().getValueAt(i2,
                        findColumn(
                            "OrderTransaction_Transaction_Item_ItemID"))
                                          .toString();

                if (transactionIdInGrid.equals(originalTransactionId) &&
                        recordNumberInGrid.equals(originalRecordNumber) &&
                        itemIdInGrid.equals(originalItemId)) {
                    selectedRow = i2;
                    getTable().changeSelection(selectedRow, 0, false, false);
                    buildDetailPanel();
                    i2 = getTable().getRowCount();
                }
            }

            success = true;
        }

        glassPane.setVisible(true);
        glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return success;
    }

    /**
     * Counts rows holding this sales record number, transaction ID and item ID. Each value is
     * trimmed and has its single quotes doubled before it goes into the literal.
     */
    protected int countMatchingRows(String saleRecord, String transactionId,
        String itemId) {
        String countQuery = "SELECT count(*) FROM SOLDITEMS as t1  WHERE " +
            "Transaction_ShippingDetails_SellingManagerSalesRecordNumber = " +
            "'" + saleRecord.trim().replace("'", "''") + "'" + " and " +
            "Transaction_TransactionID = " +
            "'" + transactionId.trim().replace("'", "''") + "'" + " and " +
            "OrderTransaction_Transaction_Item_ItemID = " +
            "'" + itemId.trim().replace("'", "''") + "'";

        try {
            String normalizedQuery = CaseInsensitiveMap.normalizeKey(countQuery);
            resultSet = statement.executeQuery(normalizedQuery);

            ResultSetMetaData metaData = resultSet.getMetaData();
            recordCount = 0;

            // count(*) returns one row, read by its column label.
            while (resultSet.next()) {
                recordCount = resultSet.getInt(metaData.getColumnLabel(1));
            }
        } catch (SQLException e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI5772M1", 1);
        }

        return recordCount;
    }

    /**
     * Builds an unquoted value. null, the word "null" and CURRENT_TIMESTAMP pass through as
     * keywords. Text that BigDecimal accepts is trimmed and left bare, so " 12.5" becomes 12.5.
     * Anything else is quoted with its quotes doubled, so O'Neil becomes 'O''Neil'.
     */
    private static String unquotedLiteral(String value) {
        if ((value == null) || value.equals("null") ||
                value.equals("CURRENT_TIMESTAMP")) {
            return value;
        }

        try {
            new BigDecimal(value.trim());

            return value.trim();
        } catch (NumberFormatException e) {
            return "'" + value.replace("'", "''") + "'";
        }
    }

    /**
     * Formats a database value for display. Numeric fields go through decimalFormat, and date
     * fields are parsed and formatted again with getDateFormat(). A null value is returned as
     * null.
     */
    private String formatValue(String columnLabel, String label2) {
        String label3 = label2;

        try {
            if ((label2 != null) &&
                    (indexOf2(numericFieldNames, columnLabel) > -1)) {
                String originalLabel = label2.trim();
                BigDecimal originalNumber = new BigDecimal(originalLabel);
                String formattedNumber = decimalFormat.format(originalNumber.floatValue());
                label3 = formattedNumber;
            }
        } catch (Exception e) {
            // a value that is not a number is shown as it is
        }

        try {
            if (label3 != null) {
                Arrays.sort(dateFieldNames);

                if (indexOf2(dateFieldNames, columnLabel) > -1) {
                    String originalLabel = label3.trim();
                    // The stored text must already parse with getDateFormat(). If it does not, an
                    // error dialog is shown and the value is kept unchanged.
                    Date originalDate = getDateFormat().parse(originalLabel);
                    String labelContent = getDateFormat().format(originalDate)
                                                         .toString();
                    label3 = labelContent;
                }
            }
        } catch (Exception e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e,
                    "SI4788A1", 2);
        }

        return label3;
    }

}
