package org.selvevel.sales;
import java.awt.Desktop;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.FileReplacer;
import org.selvevel.support.Messages;

/**
 * Panel for sold items. Query state, properties, paths and the current invoice's fields are static
 * and shared by every call, so values from one call stay visible to the next.
 */
public class SoldItemsPanel extends JPanel implements ActionListener
{
  private static Statement statement;
  private static ResultSet resultSet;

  private static Properties invoiceProperties = new Properties();
  private static Properties ebayProperties = new Properties();
  private static Properties emailProperties = new Properties();
  private static Properties handlingProperties = new Properties();

  private static int sortIndex = 0;

  private static int recordCount;

  static JPanel placeholderPanel = new JPanel();

  private JButton actionButton1;
  private static JPanel buttonPanel3 = new JPanel();
  private JPanel contentPanel = new JPanel();

  private static String itemId2;
  private static String transactionId;
  private static String orderId;
  private static String invoiceNumber;
  private static String filterText;
  private static String dateFilter = "";
  private static String buyerUserId;
  private static String sellerUserId;
  private static String currency = "";

  private static String fileExtension;
  private static String fileNamePrefix = "";

  private static String selectColumns;
  private static String actionMode = "";

  private JRadioButton sellingDateButton = new JRadioButton(Messages.getMessage("SoldItems.SellingDate"));

  private static String labelTemplatePath = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "label";
  private static String emailTemplateDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "email";

  protected static ArrayList columnNames;

  protected static String currentProfile;
  protected static String emailTemplateFile;
  protected static String attachmentPath;
  protected static int selectedRow;
  private static String lastError;

  protected static boolean busy2 = false;

  /**
   * Builds one invoice from the SOLDITEMS rows of a seller order, or of a single line when
   * in_sellerOrder is blank. It passes the invoice to InvoiceGenerator line by line: one per row,
   * an adjustment line when the adjustment is non-zero, then a shipping line. The result is then
   * saved, copied, shown or mailed according to the handling properties. Flags are compared as
   * literal strings such as "*TEST", "*NEW", "*REALEMAIL" and "*SENDEMAIL".
   */
  public static void sendOrderInvoices(String in_tid, String in_srn, String in_itemId, String in_sellerOrder, String sendEmail, String testMode)
  {
    String columnName;
    String value;
    int numberOfColumns = 0;
    String unitPayPall = "";
    String netPrice = "";
    String netTotal = "";
    int documentNumber = 0;
    String sellOrBid = "";
    String selectString = "";
    String selectString2 = "";
    String selectString3 = "";
    String correctionText = "";
    String taxvat = "";

    int vatRecNumber = 0;

    InvoiceGenerator ig = new InvoiceGenerator();
    new InvoiceGenerator();

    // vatRecNumber counts the lines handed to generateInvoice. It gets one extra when
    // getPrintShippingCost() returns "0", one per selected row, and one more before the adjustment
    // line. Three rows, a "0" and an adjustment give 5, but the row lines are generated before
    // that last increment and receive 4.
    filterText = getPrintShippingCost();
    if (filterText.equals("0")) ++vatRecNumber;

    String buyerName = "";
    String buyerAddress = "";
    String address2 = "";
    String buyerPostCodeState = "";
    String buyerPostCityState = "";
    String buyerStateState = "";
    String buyerCountryState = "";
    invoiceNumber = "";
    String invoiceDate = "";
    String transactionDate = "";
    String autionTitle = "";
    String totalPriceState = "";
    String quantityState = "";
    String shippingTotalState = "";
    String adjustmentAmountState = "";
    String DB_AddressName = "";
    String itemTitle = "";
    double netItemPrices = 0;
    double netShippments = 0;
    double netAdjustment = 0;

    // Clear the arrayLists:
    InvoiceGenerator.vatPercents.clear();
    InvoiceGenerator.vatAmounts.clear();
    InvoiceGenerator.netTotal = 0;

    String maxTax = "0.00";
    String selectString1 = "";
    
    try
    {
      // quotes in the keys are doubled so they stay inside the SQL literals
      if (in_sellerOrder.trim().equals("")) 
      {
        selectString1 = "SELECT " + selectColumns + " FROM SOLDITEMS as t1 " + " WHERE " + "Transaction_ShippingDetails_SellingManagerSalesRecordNumber" + " = " + "'" + in_srn.trim().replace("'", "''") + "'" 
                                                                                               + " and " 
                                                                                               + "Transaction_TransactionID" + " = " + "'" + in_tid.trim().replace("'", "''") + "'" 
                                                                                               + " and " 
                                                                                               + "OrderTransaction_Transaction_Item_ItemID" + " = " + "'" + in_itemId.trim().replace("'", "''") + "'"
                                                                                               + " order by " + getSortColumn() + " " + getSortOrder() + ", " + "Transaction_TransactionID ASC, " + "OrderTransaction_Order_OrderID" + " ASC";
        selectString3 = "SELECT count(*) FROM SOLDITEMS as t1  WHERE " + "Transaction_ShippingDetails_SellingManagerSalesRecordNumber" + " = " + "'" + in_srn.trim().replace("'", "''") + "'" 
                                                                                            + " and " 
                                                                                            + "Transaction_TransactionID" + " = " + "'" + in_tid.trim().replace("'", "''") + "'" 
                                                                                            + " and " 
                                                                                            + "OrderTransaction_Transaction_Item_ItemID" + " = " + "'" + in_itemId.trim().replace("'", "''") + "'";
      }
      else
      {
        selectString1 = "SELECT " + selectColumns + " FROM SOLDITEMS as t1 " + " WHERE " + "OrderTransaction_Order_OrderID" + " = " + "'" + in_sellerOrder.trim().replace("'", "''") + "'" + " order by " 
                                                                                            + getSortColumn() + " " + getSortOrder() + ", " 
                                                                                            + "Transaction_TransactionID ASC, " + "OrderTransaction_Order_OrderID" + " ASC";
        selectString3 = "SELECT count(*) FROM SOLDITEMS as t1  WHERE " + "OrderTransaction_Order_OrderID" + " = " + "'" + in_sellerOrder.trim().replace("'", "''") + "'";
      }
           
      String key = CaseInsensitiveMap.normalizeKey(selectString3); 
      resultSet = statement.executeQuery(key);
      ResultSetMetaData metaData = resultSet.getMetaData();
        
      recordCount = 0;
      // count(*) yields a single row, which this loop reads. recordCount stays 0 when nothing is
      // returned.
      while (resultSet.next())
      {
        recordCount = resultSet.getInt(metaData.getColumnLabel(1));
      }
          
      vatRecNumber = vatRecNumber + recordCount;
          
      key = CaseInsensitiveMap.normalizeKey(selectString1);
      resultSet = statement.executeQuery(key);
      metaData = resultSet.getMetaData();
      numberOfColumns = resultSet.getMetaData().getColumnCount();
        
      while (resultSet.next())
      {
        for (int i2=0;i2<numberOfColumns;i2++)
        {
          // The label and every name compared below go through the same normalizeKey, so both
          // sides of each comparison are normalized alike.
          columnName = CaseInsensitiveMap.normalizeKey(metaData.getColumnLabel(i2+1));
          value = resultSet.getString(columnName);
          // Null columns and the literal text "null" are skipped. A field then keeps the value it
          // had from the previous row of the same order, because all of these locals are declared
          // outside the row loop.
          if (((value != null) && (!value.trim().equals("null"))))
          {
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_TransactionID")))
            {
              transactionId = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Order_OrderID")))
            {
              orderId = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_Name")))
            {
              buyerName = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Buyer_UserID")))
            {
              buyerUserId = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Buyer_Email")))
            {
              DB_AddressName = value.toString().trim();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("CustomerInvoiceNumber")))
            {
              invoiceNumber = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("CustomerInvoiceDate")))
            {
              invoiceDate = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_Title")))
            {
              autionTitle = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_Title")))
            {
              itemTitle = value.toString().trim();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_QuantityPurchased")))
            {
              quantityState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_TransactionPrice")))
            {
              totalPriceState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ShippingDetails_ShippingServiceOptions_ShippingServiceCost")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_ShippingServiceSelected_ShippingServiceCost")))
            {
              shippingTotalState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_ADJUSTMENTAMOUNT")))
            {
              adjustmentAmountState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_ShippingDetails_SalesTax_SalesTaxPercent")))
            {
              taxvat = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("CustomerTotalPrice")))
            {
              value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ItemID")))
            {
              itemId2 = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_CreatedDate")))
            {
              transactionDate = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ListingType")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_SellingStatus_CurrentPrice"))
                && columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_PaidTime")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_SellerPaidStatus")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_ShippedTime")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_TransactionID")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_AddressID")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_AddressOwner")))
            {}
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_CityName")))
            {
              buyerPostCityState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_StateOrProvince")))
            {
              buyerStateState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_CountryName")))
            {
              buyerCountryState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_PostalCode")))
            {
              buyerPostCodeState = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_Street1")))
            {
              buyerAddress = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Buyer_Registrationaddress_Street2")))
            {
              address2 = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Buyer_UserID")))
            {
              buyerUserId = value.toString();
            }
            if (columnName.equals(CaseInsensitiveMap.normalizeKey("Transaction_Item_Currency")))
            {
              currency = value.toString();
            }
          }
        }
            
        if (!totalPriceState.equals(""))
        {
          // The row amount is quantity times unit price, added to the running sum; for example 2 ×
          // 4.50 adds 9.0. A value that is not a number throws NumberFormatException. The
          // SQLException handler below does not catch it, so it leaves this method.
          netItemPrices = netItemPrices + (Double.valueOf(quantityState.trim()) * Double.valueOf(totalPriceState.trim()));
        }

        if (!shippingTotalState.equals(""))
        {
          // Shipping goes into two sums: the running total given to each line, and the separate
          // shipping sum used for the final shipping line. With 9.0 of goods and 2.5 shipping,
          // netItemPrices becomes 11.5 and netShippments 2.5.
          netItemPrices = netItemPrices + Double.valueOf(shippingTotalState.trim());
          netShippments = netShippments + Double.valueOf(shippingTotalState.trim());
        }

        if (!adjustmentAmountState.equals(""))
        {
          // The adjustment is assigned, not added. With several rows, only the last non-empty
          // adjustment is used.
          netAdjustment = Double.valueOf(adjustmentAmountState.trim());
        }

        if (!taxvat.equals(""))
        {
          // This keeps the highest tax percentage across rows; for example 7 and 19 give 19. It is
          // passed as the tax for the adjustment and shipping lines.
          if (Double.valueOf(taxvat.trim()) > Double.valueOf(maxTax.trim()))
          {
            maxTax = taxvat;
          }
        }

        // In *NEW mode the invoice number and date come from fileNamePrefix and dateFilter.
        // Otherwise the stored invoice number becomes fileNamePrefix, which names the output file
        // below.
        if (actionMode.equals("*NEW"))
        {
          invoiceNumber = fileNamePrefix;
          invoiceDate = dateFilter;
        }
            
        if (!actionMode.equals("*NEW"))
        {
          fileNamePrefix = invoiceNumber;
          // The configured format is mapped to SimpleDateFormat letters: m becomes M, D becomes d
          // and Y becomes y, so "DD.mm.YYYY" turns into "dd.MM.yyyy".
          String dateFormatPattern = invoiceProperties.getProperty("InvoiceDateFormat").replace("m","M").replace("D","d").replace("Y","y");
                
          // The stored date is reformatted only when no email is being sent and a date is present;
          // otherwise it passes through unchanged.
          if (sendEmail.equals("*SENDEMAIL") || invoiceDate == null || invoiceDate.trim().equals(""))
          {
          }
          else
          {
            Date parsedDate = null;
                              
            try
            {
              parsedDate = getDateFormat().parse(invoiceDate);
            }
            catch (ParseException e)
            {
              new ErrorDialog(null, e, "SI6217A1", 1);
            }
                
            Timestamp t = new Timestamp(parsedDate.getTime());
            invoiceDate = new SimpleDateFormat(dateFormatPattern).format(t);
          }
        }
        
        // Without an invoice number, the line gets the placeholder "!NoRecordNbr!" and the date in
        // dateFilter.
        if (invoiceNumber.trim().equals("")) 
        {
          invoiceNumber = "!NoRecordNbr!";
          invoiceDate = dateFilter;
        }
              
        // Each line receives the running total up to and including its row, not the row's own
        // amount.
        netTotal = Double.toString(netItemPrices);
        // documentNumber numbers the lines in the order they reach generateInvoice: the rows
        // first, then the adjustment, then shipping.
        ++documentNumber;
            
        GregorianCalendar r2 = new GregorianCalendar();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String dateString = formatter.format(r2.getTime());
        // The name follows the pattern "<tid>.yyyyMMdd_HHmmss_<EmailFile>", with the timestamp
        // taken to the second.
        String tempEmailFile = in_tid + "." + dateString + "_" + handlingProperties.getProperty("EmailFile");
              
        emailTemplateFile = emailTemplateDir + System.getProperty("file.separator") + handlingProperties.getProperty("EmailFile");
        // lastError holds the path of the email file in the profile's data/app/email/emails
        // folder; it is later passed to fillInvoice.
        lastError = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty("file.separator"), ProfileManager.getProfileName()) + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "email" + System.getProperty("file.separator") + "emails" + System.getProperty("file.separator") + handlingProperties.getProperty("EmailFile");
        attachmentPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty("file.separator"), ProfileManager.getProfileName()) + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "email" + System.getProperty("file.separator") + "emails" + System.getProperty("file.separator") + tempEmailFile;
              
        // When sending email, the email template path takes the place of the invoice number passed
        // to generateInvoice.
        if (sendEmail.equals("*SENDEMAIL"))
        {
          invoiceNumber = emailTemplateFile;
        }
              
        if (!handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE"))
        {
          if (sendEmail.equals("*SENDEMAIL"))
          {
          }
        }
              
        // Lines are generated only in *TEST or *NEW mode, when sending email, or while busy2 is
        // set. Otherwise the rows are only summed.
        if (testMode.equals("*TEST") || testMode.equals("*NEW") || sendEmail.equals("*SENDEMAIL") || busy2)
        {
          ig.generateInvoice(transactionId, itemId2, testMode, documentNumber, vatRecNumber, buyerName, buyerAddress, address2, buyerPostCodeState, buyerPostCityState, buyerStateState, buyerCountryState, invoiceNumber, invoiceDate, transactionDate, autionTitle, totalPriceState, taxvat, quantityState, netTotal, shippingTotalState, currency, sendEmail);
        }
              
        if (!shippingTotalState.trim().equals(""))
        {
          String shippingCost = shippingTotalState;
          quantityState = netTotal;
        }
        else
        {
          String shippingCost = "0.00";
          quantityState = netTotal;
        }
      }
    }
    catch (SQLException e)
    {
      new ErrorDialog(null, e, "SI6257A1", 1);
    }

    if (netAdjustment != 0)
    {
      ++vatRecNumber;
      selectString = Messages.getMessage("TRANSACTION_ADJUSTMENTAMOUNT");
      selectString2 = Double.toString(netAdjustment);

      unitPayPall = "1";
      // The adjustment line is given the total before the adjustment, and the total includes it
      // afterwards. With 11.5 and -1.0, the line gets "11.5" and the total becomes 10.5.
      selectString3 = Double.toString(netItemPrices);

      correctionText = selectString2;
      netItemPrices = netItemPrices + Double.valueOf(correctionText.trim());

      ++documentNumber;

      if (sendEmail.equals("*SENDEMAIL"))
      {
        invoiceNumber = emailTemplateFile;
      }

      if (!handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE"))
      {
        if (sendEmail.equals("*SENDEMAIL"))
        {
        }
      }

      if (testMode.equals("*TEST") || testMode.equals("*NEW") || sendEmail.equals("*SENDEMAIL") || busy2)
      {
        ig.generateInvoice(transactionId, itemId2, testMode, documentNumber, vatRecNumber, buyerName, buyerAddress, address2, buyerPostCodeState, buyerPostCityState, buyerStateState, buyerCountryState, invoiceNumber, invoiceDate, transactionDate, selectString, selectString2, maxTax, unitPayPall, selectString3, correctionText, currency, sendEmail);
      }
    }

    // The shipping line is always built, with quantity "1", the summed shipping cost as its
    // amount, the highest tax rate, and the running total including any adjustment.
    netPrice = Messages.getMessage("SoldItems.PackAndShippmentCosts");

    sellOrBid = Double.toString(netShippments);
    unitPayPall = "1";

    taxvat = maxTax;

    selectString3 = Double.toString(netItemPrices);

    correctionText = sellOrBid;

    ++documentNumber;

    emailTemplateFile = emailTemplateDir + System.getProperty("file.separator") + handlingProperties.getProperty("EmailFile");
    String emailFileName = new File(emailTemplateFile).getName();
    lastError = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty("file.separator"), ProfileManager.getProfileName()) + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "email" + System.getProperty("file.separator") + "emails" + System.getProperty("file.separator") + handlingProperties.getProperty("EmailFile");
    attachmentPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty("file.separator"), ProfileManager.getProfileName()) + System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "email" + System.getProperty("file.separator") + "emails" + System.getProperty("file.separator") + emailFileName;
        
    if (sendEmail.equals("*SENDEMAIL"))
    {
      invoiceNumber = emailTemplateFile;
    }
          
    if (!handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE"))
    {
      if (sendEmail.equals("*SENDEMAIL"))
      {
      }
    }
          
    if (testMode.equals("*TEST") || testMode.equals("*NEW") || sendEmail.equals("*SENDEMAIL") || busy2)
    {
      ig.generateInvoice(transactionId, itemId2, testMode, documentNumber, vatRecNumber, buyerName, buyerAddress, address2, buyerPostCodeState, buyerPostCityState, buyerStateState, buyerCountryState, invoiceNumber, invoiceDate, transactionDate, netPrice, sellOrBid, taxvat, unitPayPall, selectString3, correctionText, currency, sendEmail);
    }
        
    // The mode is reset so the next call does not take the *NEW branch again.
    actionMode = "";
        
    String tempInvoiceFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "invoice" + System.getProperty("file.separator") + handlingProperties.getProperty("InvoiceFile");
    File tempInvoiceFile2 = new File(tempInvoiceFile);
          
    // The output file extension follows the content type of the invoice template: .html for
    // text/html, .txt otherwise.
    if (FileReplacer.getContentType(tempInvoiceFile2).equals("text/html"))
    {
      fileExtension = ".html";
    }
    else
    {
      fileExtension = ".txt";
    }
          
    try
    {
      if (testMode.equals("*TEST"))
      {
        // Test invoices go to the temp folder and are deleted when the JVM exits.
        String testInvoiceFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + fileNamePrefix.trim() + fileExtension;
        String testInvoicePath = new File(testInvoiceFile).getCanonicalPath();
        if (!sendEmail.equals("*SENDEMAIL"))
        {
          addFileTab("*TEST", testInvoicePath, false);
        }                                        
        new File(testInvoicePath).deleteOnExit();
      }
      else
      {
        String invoicePath = invoiceProperties.getProperty("InvoiceDirectory") + System.getProperty("file.separator") + fileNamePrefix.trim() + fileExtension;
              
        // If canonicalization fails, the path is kept as built.
        try
        {
          invoicePath = new File(invoicePath).getCanonicalPath();
          new File(invoicePath);
        }
        catch (Exception e)
        {
        }

        String copyDirectory = invoiceProperties.getProperty("InvoiceTargetDirectoryForCopy");
            
        if (!sendEmail.equals("*SENDEMAIL"))
        {
          // Copying happens only when a copy directory is configured and no email is being sent.
          if (copyDirectory == null || copyDirectory.trim().equals(""))
          {
          }
          else
          {
            copyFile(invoicePath, copyDirectory + System.getProperty("file.separator") + fileNamePrefix.trim() + fileExtension);
          }
        }
            
        try
        {
          String handlingPropertiesFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "handling.properties";
          // The handling properties are reloaded from the profile so the checks below see the file
          // as it is now. If loading fails, the new object stays empty, the
          // getProperty(...).trim() calls below throw, and the outer handler reports SI6795A1.
          handlingProperties = new Properties();
          handlingProperties.load(new FileInputStream(handlingPropertiesFile));
        }
        catch (FileNotFoundException e)
        {
          new ErrorDialog(null, e, "SI6362A1", 1);
        }
        catch (IOException e)
        {
          new ErrorDialog(null, e, "SI6364A1", 1);
        }
            
        // The printable document is shown when CreateInvoice or SendDocumentWithEmail is TRUE,
        // unless emailing.
        if (handlingProperties.getProperty("CreateInvoice").trim().toUpperCase().equals("TRUE") || handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE"))
        {
          if (!sendEmail.equals("*SENDEMAIL"))
          {
            addFileTab("*PRINT", invoicePath, false);
          }
        }
          
        if (handlingProperties.getProperty("SendDocumentWithEmail").trim().toUpperCase().equals("TRUE") || sendEmail.equals("*SENDEMAIL"))
        {
          // While busy2 is set, email preparation, the table refresh and postage printing are all
          // skipped.
          if (!busy2)
          {
            emailProperties.getProperty("EmailAccountOutgoingMailServer").toString();
            emailProperties.getProperty("EmailAccountOutgoingMailPort").toString();
            emailProperties.getProperty("EmailAccountUseEmailAuthentication").toString();
            emailProperties.getProperty("EmailAccountConnectionSecurity");
            String blindCarbonCopyAddress = emailProperties.getProperty("EmailDocumentEmailBlindCarbonCopyAddress").toString();
            emailProperties.getProperty("EmailAccountFromEmailAddress").toString();
            emailProperties.getProperty("EmailAccountFromEmailAddressName").toString();
            String emailSubject = itemTitle.trim();
                
            sellerUserId = ebayProperties.getProperty("UserID");
                
            File tempEmailFile2 = new File(emailTemplateFile);
            String attachmentFileName = tempEmailFile2.getName();
                
            String templatePropertyFile = emailTemplateDir + System.getProperty("file.separator") + "settings" + System.getProperty("file.separator") + attachmentFileName + ".properties";
            TemplateFiller templateFiller = new TemplateFiller();
            String to;
                
            // In *REALEMAIL mode the invoice and email templates are always filled; in other
            // modes, only when sending email.
            if (testMode.equals("*REALEMAIL"))
            {
              to = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + System.getProperty("file.separator") + tempEmailFile2.getName();
              String emailPropertiesFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + attachmentFileName + ".properties";
                  
              templateFiller.fillInvoice(sellerUserId, buyerName, buyerAddress, address2, buyerPostCodeState, buyerPostCityState, buyerStateState, buyerCountryState, invoiceNumber, invoiceDate, transactionDate, netPrice, sellOrBid, taxvat, unitPayPall, selectString3, correctionText, copyDirectory, invoicePath, transactionId, itemId2, buyerUserId, lastError, to);
              templateFiller.fillEmail(DB_AddressName, "", blindCarbonCopyAddress, emailSubject, "", transactionId, itemId2, buyerUserId, templatePropertyFile, emailPropertiesFile);
            }
            else
            {
              to = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + tempEmailFile2.getName();
              String emailPropertiesFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + attachmentFileName + ".properties";
              if (sendEmail.equals("*SENDEMAIL"))
              {
                templateFiller.fillInvoice(sellerUserId, buyerName, buyerAddress, address2, buyerPostCodeState, buyerPostCityState, buyerStateState, buyerCountryState, invoiceNumber, invoiceDate, transactionDate, netPrice, sellOrBid, taxvat, unitPayPall, selectString3, correctionText, copyDirectory, invoicePath, transactionId, itemId2, buyerUserId, lastError, to);
                templateFiller.fillEmail(DB_AddressName, "", blindCarbonCopyAddress, emailSubject, "", transactionId, itemId2, buyerUserId, templatePropertyFile, emailPropertiesFile);
              }
            }
                
            if (sendEmail.equals("*SENDEMAIL"))
            {
              int selectedRows[] = getTable().getSelectedRows();
                  
              if ("A".equals("B"))
              {
                for (int j=0;j<selectedRows.length;j++)
                {
                  if (blindCarbonCopyAddress.equals(""))
                  {
                    blindCarbonCopyAddress = (String)getTable().getValueAt(selectedRows[j], findColumn("OrderTransaction_Transaction_Buyer_Email"));
                  }
                  else
                  {
                    blindCarbonCopyAddress = blindCarbonCopyAddress + ";" + (String)getTable().getValueAt(selectedRows[j], findColumn("OrderTransaction_Transaction_Buyer_Email"));
                  }
                }
              }

              String emailText = "";
                    
              try
              {
                BufferedReader reader = new BufferedReader(new FileReader(to));
                String lineSeparator = System.getProperty("line.separator");
                String line_file;
                    
                while ((line_file = reader.readLine()) != null)
                {
                  emailText = emailText + line_file + lineSeparator;
                }
                    
                reader.close();
              }
              catch(IOException e)
              {
                new ErrorDialog(null, e, "SI6503A1", 1);
              }
            }
          }
        }

        if (!sendEmail.equals("*SENDEMAIL"))
        {
          if (!busy2)
          {
            // The table is refreshed after a normal run, but not while emailing or while busy2 is
            // set.
            refreshRows("*ALL");
          }
        }
             
        if ((handlingProperties.getProperty("InvoiceDocumentLaunchInBrowser").toString().toUpperCase().equals("TRUE")) && (!sendEmail.equals("*SENDEMAIL")))
        {
          Desktop desktop = null;
              
          if (Desktop.isDesktopSupported())
          {
            desktop = Desktop.getDesktop();
            File htmlFile = new File(invoicePath);
            String path = htmlFile.getCanonicalPath();
            desktop.browse(new File(path).toURI());
          }
          else
          {
            System.out.println(Messages.getMessage("HtmlViewer.BrowserNotSuppoerted") + System.getProperty("line.separator") + desktop.isSupported(Desktop.Action.MAIL));
          }
        }
              
        if ((handlingProperties.getProperty("OnEbayPlatformPrintPostage").toString().toUpperCase().equals("TRUE")) && (!sendEmail.equals("*SENDEMAIL")) && (!busy2))
        {
          // Postage printing runs only for UserType "Real" or when no UserType is set.
          if ((ebayProperties.getProperty("UserType") == null) || (ebayProperties.getProperty("UserType").equals("Real")))
          {
            String printPostageUrl = ebayProperties.getProperty("PrintPostageUrl").toString();
            // The placeholders are filled from the table row at selectedRow, not from the rows
            // read above; for example "[ITEMID]" becomes that row's item id.
            itemId2 = (String)getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Item_ItemID"));
            transactionId = (String)getTable().getValueAt(selectedRow, findColumn("Transaction_TransactionID"));
            sellerUserId = ebayProperties.getProperty("UserID");
            buyerUserId = (String)getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Buyer_UserID"));
            printPostageUrl = printPostageUrl.replace("[ITEMID]", itemId2).replace("[TRANSACTIONID]", transactionId).replace("[MY_EBAY_USER_ID]", sellerUserId).replace("[EBAY_USER_ID]", buyerUserId);
            Desktop desktop = Desktop.getDesktop();

            try
            {
              desktop.browse(new URI(printPostageUrl));
            }
            catch (IOException e)
            {
              new ErrorDialog(null, e, "SI6783A1", 1);
            }
            catch (URISyntaxException e)
            {
              new ErrorDialog(null, e, "SI6786A1", 1);
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any exception from writing, copying, mailing or opening the browser ends here with
      // SI6795A1.
      new ErrorDialog(null, e, "SI6795A1", 1);
    }
  }
}
