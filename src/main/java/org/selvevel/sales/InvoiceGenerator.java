/*
 * Writes an invoice or email text file from a split template, one item per call. Each
 * generateInvoice call loads the profile properties, splits the chosen template into header, item
 * and summary parts, and appends the parts due for its position to a file named after the invoice
 * number. A call with copyCount 1 truncates the file and writes the header, and each qualifying
 * call appends its item block. The call where copyCount equals copyType appends the summary with
 * net total, per-rate VAT and invoice total. Item values and running totals live in static fields
 * that addPosition fills and the static replace helpers read.
 */
package org.selvevel.sales;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

import org.selvevel.support.ErrorDialog;
import org.selvevel.support.FileReplacer;
import org.selvevel.support.HtmlTemplateSplitter;
import org.selvevel.support.InvoiceTemplateSplitter;
import org.selvevel.support.NumberFormats;
import org.selvevel.support.ProfileTemplate;
import org.selvevel.support.TemplateFiller;

/**
 * Callers must pass copyCount 1, 2, and so on up to copyType, in that order, for one invoice. The
 * file is created only on copyCount 1, the summary is written only when copyCount equals copyType,
 * and the totals build up over the calls in between.
 */
public class InvoiceGenerator {

    public String owner;

    public double weight;
    /**
     * Set by addPosition for the current item; vatPercent is also the key under which the item's
     * VAT is summed.
     */
    private Double vatPercent;
    private Double grossPrice;
    private double vatAmount;
    private double netAmount;
    /**
     * These static texts hold the formatted values of the item most recently passed to
     * addPosition; the item, SC_ and customer replacements read them.
     */
    private static String vatAmountTotalText;
    private static String vatPercentTotalText;
    private String netAmountText;
    private static String unitPriceText;
    private static String unitNetPriceText;
    private static String amountText;
    private static String vatAmountText;
    private static String vatPercentText;
    private String processType;
    private int copyCount;
    private int copyType;
    /**
     * Static, so the assignments through this in generateInvoice go to the class, and the static
     * replace helpers read the values of the latest call.
     */
    private static String description;
    private String unitPriceInput;
    private String vatPercentInput;
    private static String quantity;
    private static String outputDirectory;
    private static String fileExtension;
    private static String customerName;
    private static String address1;
    private static String address2;
    private static String zipCode;
    private static String invoiceDate;
    private static String city;
    private static String state;
    private static String country;
    private static String invoiceNumber;
    private static String dateOfSale;
    private static String currency;
    private String invoiceTotal;
    private String extra;
    private String mode;
    /**
     * Value written for [POSITION], [PO], [SC_POSITION] and [SC_PO]; set from copyCount before
     * each item is added.
     */
    private static int position;
    private static ErrorDialog helper = new ErrorDialog();
    /**
     * Static and never cleared, so each Properties.load merges new keys into the ones already held
     * from earlier calls.
     */
    private static Properties invoiceProperties = new Properties();
    private static Properties handlingProperties = new Properties();
    private static Properties registrationProperties = new Properties();
    /**
     * Parallel lists: index i holds a distinct VAT rate and the summed VAT amount of all items at
     * that rate, in order of first appearance. Part 32 is written once per entry.
     */
    static ArrayList<Double> vatPercents = new ArrayList<Double>();
    static ArrayList<Double> vatAmounts = new ArrayList<Double>();
    /**
     * Sum of the rounded net amounts of every item added by addPosition. No method of this class
     * resets it or the two lists, so their contents carry over from one call to the next within
     * the JVM.
     */
    static Double netTotal = 0.0;

    public InvoiceGenerator() {
    }

    /**
     * Returns an empty string on every path; the result is the file written as a side effect.
     * mode, processType, invoiceNumber and invoiceTotal must be non-null. unitPriceInput,
     * vatPercentInput and quantity must be numeric whenever an item is added.
     */
    public String generateInvoice(String transactionNumber, String inputFileName, String processType, int copyCount, int copyType, String customerName, String address1, String address2, String zipCode, String city, String state, String country, String invoiceNumber, String invoiceDate, String dateOfSale, String description, String unitPriceInput, String vatPercentInput, String quantity, String invoiceTotal, String extra, String currency, String mode) {

        this.processType = processType;
        this.copyCount = copyCount;
        this.copyType = copyType;
        this.customerName = customerName;
        this.address1 = address1;
        this.address2 = address2;
        this.zipCode = zipCode;
        this.city = city;
        this.state = state;
        this.country = country;
        this.invoiceNumber = invoiceNumber;
        this.invoiceDate = invoiceDate;
        this.dateOfSale = dateOfSale;
        this.description = description;
        this.unitPriceInput = unitPriceInput;
        this.vatPercentInput = vatPercentInput;
        this.quantity = quantity;
        this.invoiceTotal = invoiceTotal;
        this.extra = extra;
        this.currency = currency;
        this.mode = mode;


        // Email mode writes into the invoice profile's email folder and ignores processType.
        // Otherwise *TEST writes to temp, and every other process type writes to the invoice
        // profile's invoices folder. Each path ends in a separator, so a file name can be appended
        // directly.
        if (mode.equals("*SENDEMAIL")) {
            outputDirectory = System.getProperty("user.dir")+
                System.getProperty("file.separator")+
                "profile"+
                System.getProperty("file.separator")+
                InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"),System.getProperty("file.separator"),ProfileManager.getProfileName())+
                System.getProperty("file.separator")+
                "data"+
                System.getProperty("file.separator")+
                "app"+
                System.getProperty("file.separator")+
                "email"+
                System.getProperty("file.separator")+
                "emails"+
                System.getProperty("file.separator");
        } else {
            if (processType.equals("*TEST")) {
                outputDirectory = System.getProperty("user.dir")+
                    System.getProperty("file.separator")+
                    "temp"+
                    System.getProperty("file.separator");
            } else {
                outputDirectory = System.getProperty("user.dir")+
                System.getProperty("file.separator")+
                "profile"+
                System.getProperty("file.separator")+
                InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"),System.getProperty("file.separator"),ProfileManager.getProfileName())+
                System.getProperty("file.separator")+
                "data"+
                System.getProperty("file.separator")+
                "app"+
                System.getProperty("file.separator")+
                "invoice"+
                System.getProperty("file.separator")+
                "invoices"+
                System.getProperty("file.separator");
            }
        }

        // File.mkdir creates only the last directory. If a parent such as the profile folder is
        // missing, it returns false, and the later FileWriter fails into the IF210A1 or IF358A1
        // dialog.
        if (!(new File(outputDirectory).exists())) {
            new File(outputDirectory).mkdir();
        }

        // The two profile files come from ProfileManager's profile, while the output folder above
        // uses InvoiceProfileReader's; registration.properties is shared by all profiles. A
        // missing file shows a dialog and skips the loads after it, and the method carries on with
        // whatever keys the static Properties already hold.
        try {
            FileInputStream propertiesFile = new FileInputStream(
                System.getProperty("user.dir")+
                System.getProperty("file.separator")+
                "profile"+
                System.getProperty("file.separator")+
                ProfileManager.getProfileName()+
                System.getProperty("file.separator")+
                "properties"+
                System.getProperty("file.separator")+
                "invoice.properties");

            invoiceProperties.load(propertiesFile);
            propertiesFile.close();

            propertiesFile = new FileInputStream(
                System.getProperty("user.dir")+
                System.getProperty("file.separator")+
                "profile"+
                System.getProperty("file.separator")+
                ProfileManager.getProfileName()+
                System.getProperty("file.separator")+
                "properties"+
                System.getProperty("file.separator")+
                "handling.properties");

            handlingProperties.load(propertiesFile);
            propertiesFile.close();

            propertiesFile = new FileInputStream(
                System.getProperty("user.dir")+
                System.getProperty("file.separator")+
                "properties"+
                System.getProperty("file.separator")+
                "registration.properties");

            registrationProperties.load(propertiesFile);
            propertiesFile.close();

        } catch (FileNotFoundException exception) {
            new ErrorDialog(null, exception, "IF118A1", 1);
        } catch (IOException exception) {
            new ErrorDialog(null, exception, "IF120A1", 1);
        }

        String templateDirectory;
        String template;
        File file;
        String inputFileName1;

        // Email mode reads the template named by EmailFile and splits it into the profile's email
        // templates folder. Invoice mode reads InvoiceFile and splits it into the folder named by
        // InvoiceTemporaryWorkingDirectory. inputFileName1 is the base name of the split parts.
        if (mode.equals("*SENDEMAIL")) {
            templateDirectory = System.getProperty("user.dir")+
                System.getProperty("file.separator")+
                "profile"+
                System.getProperty("file.separator")+
                ProfileManager.getProfileName()+
                System.getProperty("file.separator")+
                "data"+
                System.getProperty("file.separator")+
                "app"+
                System.getProperty("file.separator")+
                "email"+
                System.getProperty("file.separator")+
                "templates";
            template = System.getProperty("user.dir")+
                System.getProperty("file.separator")+
                "template"+
                System.getProperty("file.separator")+
                "email"+
                System.getProperty("file.separator")+
                handlingProperties.getProperty("EmailFile");
            file = new File(template);
            System.out.println("eMailFile: " + handlingProperties.getProperty("EmailFile"));
            inputFileName1 = "EmailTemplate";
        } else {
            templateDirectory = invoiceProperties.getProperty("InvoiceTemporaryWorkingDirectory");
            template = System.getProperty("user.dir")+
                System.getProperty("file.separator")+
                "template"+
                System.getProperty("file.separator")+
                "invoice"+
                System.getProperty("file.separator")+
                handlingProperties.getProperty("InvoiceFile");
            file = new File(template);
            System.out.println("invoiceFile: " + handlingProperties.getProperty("InvoiceFile"));
            inputFileName1 = "InvoiceTemplate";
        }

        // The detected type picks the extension used both for the split part names and, in invoice
        // mode, for the output file; anything but text/html counts as plain text.
        String contentType = FileReplacer.getContentType(file);
        System.out.println("contentType: " + contentType);

        if (contentType.equals("text/html")) {
            fileExtension = ".html";
        } else {
            fileExtension = ".txt";
        }

        // Long and short form of each item token, in pairs, handed to the splitter with the
        // template.
        String placeholders[] = {"[POSITION]", "[PO]",
                                 "[DESCRIPTION]", "[DE]",
                                 "[QUANTITY]", "[QU]",
                                 "[VAT_PERCENT]", "[VP]",
                                 "[VAT_AMOUNT]", "[VA]",
                                 "[UNIT_PRICE]", "[UP]",
                                 "[UNIT_NET_PRICE]", "[UNP]",
                                 "[AMOUNT]", "[AM]"
        };

        // Split the template into its parts (header "1", item "2", summary "3")
        if (contentType.equals("text/html")) {
            new HtmlTemplateSplitter(template, templateDirectory+System.getProperty("file.separator")+inputFileName1, placeholders);
        } else {
            new InvoiceTemplateSplitter(template, templateDirectory+System.getProperty("file.separator")+inputFileName1, placeholders);
        }

        // Only the first position creates the output file. FileWriter without the append flag
        // truncates any file of the same name, so rerunning an invoice starts it afresh.
        if (copyCount == 1) {
            String buffer1 = "";
            String buffer2 = "";
            String templateFileName;
            if (mode.equals("*SENDEMAIL")) {
                templateFileName = templateDirectory+System.getProperty("file.separator")+inputFileName1 + "1" + fileExtension;
            } else {
                templateFileName = templateDirectory+System.getProperty("file.separator")+inputFileName1 + "1" + fileExtension;
            }

            try {
                BufferedReader bufferedReader = new BufferedReader(
                    new FileReader(templateFileName));
                
                String record;
                
                // Email output gets no extension, and invoice output gets the template's
                // extension. File.getName keeps only the last path element, so an invoice number
                // such as A/17 yields 17.html in invoice mode.
                if (mode.equals("*SENDEMAIL")) {
                    record = invoiceNumber.trim();
                } else {
                    record = invoiceNumber.trim()+fileExtension;
                }

                System.out.println(new Date() + "->" + "Verarbeitung der Datei " + record);
                String outputFileName = outputDirectory+new File(record).getName();

                FileWriter fileWriter;
                // If the output file cannot be opened, the reader is closed before the exception
                // goes to the outer catch, which reports IF210A1.
                try {
                    fileWriter = new FileWriter(outputFileName);
                } catch (IOException exception) {
                    bufferedReader.close();
                    throw exception;
                }
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

                try {
                    // Header lines only go through the customer, profile and filler replacements.
                    // A read or write error mid-file is reported, and the streams are still closed
                    // below.
                    while ((record = bufferedReader.readLine()) != null) {
                        System.err.println(new Date() + "-1->" + record);
                        bufferedWriter.write(replaceCustomerPlaceholders(record));
                        bufferedWriter.newLine();
                    }
                } catch (IOException exception) {
                    new ErrorDialog(null, exception, "IF204A1", 1);
                }

                bufferedReader.close();
                bufferedWriter.close();

            } catch (IOException exception) {
                new ErrorDialog(null, exception, "IF210A1", 1);
            }
        }

        // The alternatives reduce to two cases: copyType 1 with copyCount 1, or copyType of at
        // least 2 with copyCount of at least 1. Example: with copyType 3 and calls for copyCount
        // 1, 2 and 3, each call writes one item block.
        if ((copyCount == 1) && (copyType == 1)
                || (copyCount >= 1) && (copyType == 2)
                || (copyCount >= 1) && (copyType > 2)
                || (copyCount >= 2) && (copyType > 2)) {

            String buffer1 = "";
            String buffer2 = "";
            String templateFileName;
            if (mode.equals("*SENDEMAIL")) {
                templateFileName = templateDirectory+System.getProperty("file.separator")+inputFileName1 + "2" + fileExtension;
            } else {
                templateFileName = templateDirectory+System.getProperty("file.separator")+inputFileName1 + "2" + fileExtension;
            }

            try {
                BufferedReader bufferedReader = new BufferedReader(
                    new FileReader(templateFileName));

                String record;
                
                if (mode.equals("*SENDEMAIL")) {
                    record = invoiceNumber.trim();
                } else {
                    record = invoiceNumber.trim()+fileExtension;
                }

                System.out.println(new Date() + "->" + "Verarbeitung der Datei " + record);
                String outputFileName = outputDirectory+new File(record).getName();

                FileWriter fileWriter;
                try {
                    // Appends, so each position's item block follows the header and the earlier
                    // items.
                    fileWriter = new FileWriter(outputFileName, true);
                } catch (IOException exception) {
                    bufferedReader.close();
                    throw exception;
                }
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

                try {
                    // For the copyType values that reach this block, position takes the value of
                    // copyCount, so the second call prints 2 for [POSITION].
                    position = 0;
                    if (copyType == 0) {
                        position = 1;
                    } else {
                        position = copyCount;
                    }

                    // addPosition must run before the loop. It computes the formatted values the
                    // item tokens are replaced with and adds this item to the running totals, once
                    // per call rather than once per template line.
                    addPosition();

                    while ((record = bufferedReader.readLine()) != null) {
                        System.out.println(new Date()+ "-2->" + record);
                        // Item tokens are replaced first, then customer and profile values, on
                        // every line of part 2.
                        bufferedWriter.write(replaceCustomerPlaceholders(replaceItemPlaceholders(record)));
                        
                        bufferedWriter.newLine();
                    }

                } catch (IOException exception) {
                    new ErrorDialog(null, exception, "IF351A1", 1);
                } finally {
                    // The finally block closes both streams even after a reported read or write
                    // error.
                    bufferedReader.close();
                    bufferedWriter.close();
                }

            } catch (IOException exception) {
                new ErrorDialog(null, exception, "IF358A1", 1);
            }

        }
        // The last position closes the invoice with the summary part
        if (copyCount == copyType) {
            String buffer1 = "";
            String buffer2 = "";
            if (mode.equals("*SENDEMAIL")) {
                String templateFileName = templateDirectory+System.getProperty("file.separator")+inputFileName1 + "3" + fileExtension;

            } else {
                String templateFileName = templateDirectory+System.getProperty("file.separator")+inputFileName1 + "3" + fileExtension;
            }

            // the totals also under the names the placeholder picker (reservedWords.txt) offers
            String exceptionPlaceholders1[] = {"[VAT_PERCENT_TOTAL]", "[VPT]", "[VAT_TOTAL_PERCENT]",
                                               "[VAT_AMOUNT_TOTAL]", "[VAT]", "[VAT_TOTAL_AMOUNT]",
                                               "[SC_POSITION]", "[SC_PO]",
                                               "[SC_DESCRIPTION]", "[SC_DE]",
                                               "[SC_QUANTITY]", "[SC_QU]",
                                               "[SC_VAT_PERCENT]", "[SC_VP]",
                                               "[SC_VAT_AMOUNT]", "[SC_VA]",
                                               "[SC_UNIT_PRICE]", "[SC_UP]",
                                               "[SC_UNIT_NET_PRICE]", "[SC_UNP]",
                                               "[SC_AMOUNT]", "[SC_AM]"
            };

            // file1 and file3 name the same base. Part 3 with its extension is the input, and the
            // sub-parts 31, 32 and 33 are read back from beside it below.
            String file1 = templateDirectory+System.getProperty("file.separator")+inputFileName1 + "3";
            String file3 = templateDirectory+System.getProperty("file.separator")+inputFileName1 + "3";

            System.out.println("contentType: " + contentType);
            // Split the summary part again into "31", "32" (per VAT rate) and "33"
            if (contentType.equals("text/html")) {
                // The hard-coded .html and .txt match fileExtension, because both come from the
                // same contentType test.
                new HtmlTemplateSplitter(file1 + ".html", file3, exceptionPlaceholders1);
            } else {
                new InvoiceTemplateSplitter(file1 + ".txt", file3, exceptionPlaceholders1);
            }

            // Part 31 is written once. Its SC_ tokens take the values of the last item added, and
            // its net total tokens take netTotal.
            String templateFileName1 = templateDirectory+System.getProperty("file.separator")+inputFileName1 + "31" + fileExtension;

            try {
                BufferedReader bufferedReader = new BufferedReader(
                    new FileReader(templateFileName1));

                String record;
                
                if (mode.equals("*SENDEMAIL")) {
                    record = invoiceNumber.trim();
                } else {
                    record = invoiceNumber.trim()+fileExtension;
                }


                System.out.println(new Date() + "->" + "Verarbeitung der Datei " + record);
                String outputFileName = outputDirectory+new File(record).getName();
                FileWriter fileWriter;
                try {
                    fileWriter = new FileWriter(outputFileName, true);
                } catch (IOException exception) {
                    bufferedReader.close();
                    throw exception;
                }
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

                try {

                    // Example, starting from empty totals: items of 23.80 gross at 19 percent and
                    // 10.70 gross at 7 percent give rounded nets of 20.00 and 10.00, so netTotal
                    // is 30.00 before formatting.
                    String netTotalText = String.valueOf(NumberFormats.getNumberFormat().format(netTotal));
                    
                    while ((record = bufferedReader.readLine()) != null) {

                        System.out.println(new Date()+ "-3->" + record);
                        // SC_ tokens are replaced first, then the three names for the net total,
                        // then customer and profile values.
                        bufferedWriter.write(replaceCustomerPlaceholders(replaceSummaryPlaceholders(record)
                                                                             .replace("[NET_AMOUNT_TOTAL]", netTotalText)
                                                                             .replace("[NAT]", netTotalText)
                                                                             .replace("[NET_TOTAL_AMOUNT]", netTotalText)));

                        bufferedWriter.newLine();
                    }

                } catch (IOException exception) {
                    new ErrorDialog(null, exception, "IF426A1", 1);
                }

                bufferedReader.close();
                bufferedWriter.close();

            } catch (IOException exception) {
                new ErrorDialog(null, exception, "IF433A1", 1);
            }

            // Part 32 is appended once per distinct VAT rate, in order of first appearance. With
            // the example above it appears twice, first with 19 and 3.80, then with 7 and 0.70.
            // With no rates recorded, it is left out.
            for (int x = 0; x < vatPercents.size(); x++) {
                templateFileName1 = templateDirectory+System.getProperty("file.separator")+inputFileName1 + "32" + fileExtension;

                try {
                    BufferedReader bufferedReader = new BufferedReader(
                        new FileReader(templateFileName1));

                    String record;
                    
                    if (mode.equals("*SENDEMAIL")) {
                        record = invoiceNumber.trim();
                    } else {
                        record = invoiceNumber.trim()+fileExtension;
                    }

                    System.out.println(new Date() + "->" + "Verarbeitung der Datei " + record);
                    String outputFileName = outputDirectory+new File(record).getName();

                    FileWriter fileWriter;
                    try {
                        fileWriter = new FileWriter(outputFileName, true);
                    } catch (IOException exception) {
                        bufferedReader.close();
                        throw exception;
                    }
                    BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

                    try {
                        // Double.valueOf on a Double just unboxes. The local texts shadow the
                        // static fields of the same names, which keep the last item's values.
                        double vatPercentTotal = Double.valueOf(vatPercents.get(x));
                        double vatAmountTotal = Double.valueOf(vatAmounts.get(x));

                        DecimalFormat decimalFormat = NumberFormats.getNumberFormat();
                        String vatPercentTotalText = String.valueOf(decimalFormat.format(vatPercentTotal));
                        String vatAmountTotalText = String.valueOf(decimalFormat.format(vatAmountTotal));

                        while ((record = bufferedReader.readLine()) != null) {

                            System.out.println(new Date()+ "-3->" + record);
                            bufferedWriter.write(replaceCustomerPlaceholders(record
                                                                                 .replace("[VAT_PERCENT_TOTAL]", vatPercentTotalText)
                                                                                 .replace("[VPT]", vatPercentTotalText)
                                                                                 .replace("[VAT_AMOUNT_TOTAL]", vatAmountTotalText)
                                                                                 .replace("[VAT]", vatAmountTotalText)
                                                                                 .replace("[VAT_TOTAL_PERCENT]", vatPercentTotalText)
                                                                                 .replace("[VAT_TOTAL_AMOUNT]", vatAmountTotalText)));

                            bufferedWriter.newLine();
                        }

                    } catch (IOException exception) {
                        new ErrorDialog(null, exception, "IF475A1", 1);
                    }

                    // Each rate opens and closes its own appending writer, so the copies follow
                    // one another in the file.
                    bufferedReader.close();
                    bufferedWriter.close();

                } catch (IOException exception) {
                    new ErrorDialog(null, exception, "IF482A1", 1);
                }

            }

            // Part 33 is written once and carries the invoice total as passed by the caller, not a
            // sum computed from the items.
            templateFileName1 = templateDirectory+System.getProperty("file.separator")+inputFileName1 + "33" + fileExtension;
            try {
                BufferedReader bufferedReader = new BufferedReader(
                    new FileReader(templateFileName1));

                String record;

                if (mode.equals("*SENDEMAIL")) {
                    record = invoiceNumber.trim();
                } else {
                    record = invoiceNumber.trim()+fileExtension;
                }

                System.out.println(new Date() + "->" + "Verarbeitung der Datei " + record);
                String outputFileName = outputDirectory+new File(record).getName();
                FileWriter fileWriter;
                try {
                    fileWriter = new FileWriter(outputFileName, true);
                } catch (IOException exception) {
                    bufferedReader.close();
                    throw exception;
                }
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

                try {
                    String buffer3 = "";
                    while ((record = bufferedReader.readLine()) != null) {
                        System.out.println(new Date()+ "-3->" + record);
                        buffer3 = record;

                        DecimalFormat decimalFormat = NumberFormats.getNumberFormat();
                        // invoiceTotal is parsed on every line of part 33 and must parse as a
                        // double. A NumberFormatException is not caught by the IOException
                        // handlers and leaves the method.
                        double invoiceTotalAmount = Double.valueOf(invoiceTotal.trim());
                        String invoiceTotalAmountText = String.valueOf(NumberFormats.getNumberFormat().format(invoiceTotalAmount));

                        bufferedWriter.write(replaceCustomerPlaceholders(buffer3
                                                                             .replace("[INVOICE_AMOUNT_TOTAL]", invoiceTotalAmountText)
                                                                             .replace("[IAT]", invoiceTotalAmountText)
                                                                             .replace("[INVOICE_TOTAL_AMOUNT]", invoiceTotalAmountText)));

                        bufferedWriter.newLine();
                    }

                } catch (IOException exception) {
                    new ErrorDialog(null, exception, "IF520A1", 1);
                } finally {
                    bufferedReader.close();
                    bufferedWriter.close();
                }


                // A history entry is written only for *NEW, and only when part 33 could be opened.
                // The timestamp is the current local time formatted as yyyy-MM-dd HH:mm:ss.
                if (processType.equals("*NEW")) {
                    GregorianCalendar gregorianCalendar = new GregorianCalendar();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String systemDate = simpleDateFormat.format(gregorianCalendar.getTime());
                    HistoryLog.logInvoiceCreated(transactionNumber, inputFileName, "Article", "Invoice", systemDate, invoiceNumber, invoiceDate, "");
                }

            } catch (IOException exception) {
                new ErrorDialog(null, exception, "IF527A1", 1);
            }
            // Failures caught in this method surface only as dialogs, never in the return value.
            return "";
        }
        return "";
    }

    /**
     * Parses the item's gross unit price, VAT rate and whole-number quantity, derives net and VAT
     * values, formats them into the static texts, and adds the item to netTotal and the per-rate
     * lists. Example: 11.90 at 19 percent, quantity 2, gives unit net 10.00, gross amount 23.80,
     * net amount 20.00 and VAT 3.80.
     */
    private void addPosition() {

        // Throws NumberFormatException if any of the three inputs is not numeric, or if quantity
        // is not a whole number.
        vatPercent = Double.valueOf(vatPercentInput.trim());

        double unitNetRounded1 = Double.valueOf(unitPriceInput.trim());
        // Dividing by 100 plus the rate removes the included VAT. Multiplying by 100, applying
        // rint and dividing by 100 rounds to cents, with exact halves going to the even cent:
        // 11.90*100/119*100 is 1000, giving 10.00.
        Double unitVatRounded1 = Math.rint(unitNetRounded1 * 100 / (100 + vatPercent) * 100) / 100;

        double amountBrutBrutto = Double.valueOf(unitPriceInput.trim()) * (Integer.valueOf(quantity.trim()));
        // The line net is rounded from the line gross, not built from the rounded unit net.
        // Example: 0.99 at 19 percent, quantity 3, gives unit net 0.83 but line net 2.50, not
        // 2.49.
        Double amountBrutNetto = Math.rint(amountBrutBrutto * 100 / (100 + vatPercent) * 100) / 100;

        // Accumulates into the static total read by part 31.
        netTotal = netTotal + amountBrutNetto;

        grossPrice = Double.valueOf(unitPriceInput.trim());
        // VAT is line gross minus the rounded line net and is not rounded itself, so any
        // floating-point remainder is left to the formatter.
        vatAmount = amountBrutBrutto - amountBrutNetto;
        // Unrounded unit net price, for 11.90 at 19 percent 10.0.
        netAmount = grossPrice * (100 / (100 + vatPercent));


        DecimalFormat decimalFormat = NumberFormats.getNumberFormat();
        vatAmountTotalText = String.valueOf(decimalFormat.format(vatAmount));
        vatPercentTotalText = String.valueOf(decimalFormat.format(vatPercent));
        netAmountText = String.valueOf(decimalFormat.format(netAmount));
        // unitPriceText shows the gross unit price as entered, while unitNetPriceText shows the
        // rounded unit net.
        unitPriceText = String.valueOf(decimalFormat.format(unitNetRounded1));

        decimalFormat = NumberFormats.getNumberFormat();
        unitNetPriceText = String.valueOf(decimalFormat.format(unitVatRounded1));
        amountText = String.valueOf(decimalFormat.format(amountBrutBrutto));
        vatAmountText = String.valueOf(decimalFormat.format(vatAmount));
        vatPercentText = String.valueOf(decimalFormat.format(vatPercent));


        // Sum up the VAT amounts per VAT rate
        int position1 = vatPercents.indexOf(vatPercent);
        // indexOf compares with Double.equals, so inputs 19 and 19.0 share one entry, while 19 and
        // 19.5 get separate ones.
        if (vatPercents.indexOf(vatPercent) > -1) {
            // Adds this item's VAT to the running amount of its rate; the rate list itself does
            // not change.
            vatAmounts.set(position1, vatAmounts.get(position1) + vatAmount);
        } else {
            vatPercents.add(vatPercent);
            vatAmounts.add(vatAmount);
        }
    }

    /**
     * Replaces the item tokens in long and short form with the fields set by addPosition. In item
     * lines, [VPT] and [VAT] show the current item's rate and VAT, not invoice totals.
     */
    private static String replaceItemPlaceholders(String input) {

        String output3 = input;

        output3 = replaceTokens(output3, "[VAT_PERCENT_TOTAL]", vatPercentTotalText);
        output3 = replaceTokens(output3, "[VPT]", vatPercentTotalText);
        output3 = replaceTokens(output3, "[VAT_AMOUNT_TOTAL]", vatAmountTotalText);
        output3 = replaceTokens(output3, "[VAT]", vatAmountTotalText);
        output3 = replaceTokens(output3, "[POSITION]", Integer.toString(position));
        output3 = replaceTokens(output3, "[PO]", Integer.toString(position));
        output3 = replaceTokens(output3, "[DESCRIPTION]", description);
        output3 = replaceTokens(output3, "[DE]", description);
        output3 = replaceTokens(output3, "[QUANTITY]", quantity);
        output3 = replaceTokens(output3, "[QU]", quantity);
        output3 = replaceTokens(output3, "[VAT_AMOUNT]", vatAmountText);
        output3 = replaceTokens(output3, "[VA]", vatAmountText);
        output3 = replaceTokens(output3, "[VAT_PERCENT]", vatPercentText);
        output3 = replaceTokens(output3, "[VP]", vatPercentText);
        output3 = replaceTokens(output3, "[UNIT_PRICE]", unitPriceText);
        output3 = replaceTokens(output3, "[UP]", unitPriceText);
        output3 = replaceTokens(output3, "[UNIT_NET_PRICE]", unitNetPriceText);
        output3 = replaceTokens(output3, "[UNP]", unitNetPriceText);
        output3 = replaceTokens(output3, "[AMOUNT]", amountText);
        output3 = replaceTokens(output3, "[AM]", amountText);

        return output3;
    }

    /**
     * Same values as the item replacement, but under SC_ names. Part 31 uses them, where they show
     * the last item added.
     */
    private static String replaceSummaryPlaceholders(String input) {
        String output3 = input;

        output3 = replaceTokens(output3, "[SC_VAT_PERCENT_TOTAL]", vatPercentTotalText);
        output3 = replaceTokens(output3, "[SC_VPT]", vatPercentTotalText);
        output3 = replaceTokens(output3, "[SC_VAT_AMOUNT_TOTAL]", vatAmountTotalText);
        output3 = replaceTokens(output3, "[SC_VAT]", vatAmountTotalText);
        output3 = replaceTokens(output3, "[SC_POSITION]", Integer.toString(position));
        output3 = replaceTokens(output3, "[SC_PO]", Integer.toString(position));
        output3 = replaceTokens(output3, "[SC_DESCRIPTION]", description);
        output3 = replaceTokens(output3, "[SC_DE]", description);
        output3 = replaceTokens(output3, "[SC_QUANTITY]", quantity);
        output3 = replaceTokens(output3, "[SC_QU]", quantity);
        output3 = replaceTokens(output3, "[SC_VAT_AMOUNT]", vatAmountText);
        output3 = replaceTokens(output3, "[SC_VA]", vatAmountText);
        output3 = replaceTokens(output3, "[SC_VAT_PERCENT]", vatPercentText);
        output3 = replaceTokens(output3, "[SC_VP]", vatPercentText);
        output3 = replaceTokens(output3, "[SC_UNIT_PRICE]", unitPriceText);
        output3 = replaceTokens(output3, "[SC_UP]", unitPriceText);
        output3 = replaceTokens(output3, "[SC_UNIT_NET_PRICE]", unitNetPriceText);
        output3 = replaceTokens(output3, "[SC_UNP]", unitNetPriceText);
        output3 = replaceTokens(output3, "[SC_AMOUNT]", amountText);
        output3 = replaceTokens(output3, "[SC_AM]", amountText);

        return output3;
    }

    /**
     * Fills the customer and invoice header tokens, then lets ProfileTemplate fill from
     * registration.properties and the profile's ebay.properties, and finally applies
     * TemplateFiller.fillTemplate. Each stage works on the previous stage's output. Every header,
     * item and summary line passes through here.
     */
    private static String replaceCustomerPlaceholders(String input) {
        String output1 = input;
        String output3;

        output1 = replaceTokens(output1, "[NAME]", customerName);
        output1 = replaceTokens(output1, "[NA]", customerName);
        output1 = replaceTokens(output1, "[ADDRESS_1]", address1);
        output1 = replaceTokens(output1, "[AD1]", address1);
        output1 = replaceTokens(output1, "[ADDRESS_2]", address2);
        output1 = replaceTokens(output1, "[AD2]", address2);
        output1 = replaceTokens(output1, "[ZIP_CODE]", zipCode);
        output1 = replaceTokens(output1, "[ZC]", zipCode);
        output1 = replaceTokens(output1, "[CITY]", city);
        output1 = replaceTokens(output1, "[CI]", city);
        output1 = replaceTokens(output1, "[STATE]", state);
        output1 = replaceTokens(output1, "[ST]", state);
        output1 = replaceTokens(output1, "[COUNTRY]", country);
        output1 = replaceTokens(output1, "[CO]", country);
        output1 = replaceTokens(output1, "[INVOICE_NUMBER]", invoiceNumber);
        output1 = replaceTokens(output1, "[IN]", invoiceNumber);
        output1 = replaceTokens(output1, "[INVOICE_DATE]", invoiceDate);
        output1 = replaceTokens(output1, "[ID]", invoiceDate);
        output1 = replaceTokens(output1, "[DATE_OF_SALE]", dateOfSale);
        output1 = replaceTokens(output1, "[DOS]", dateOfSale);
        output1 = replaceTokens(output1, "[CURRENCY]", currency);
        output1 = replaceTokens(output1, "[CUR]", currency);

        String registrationPropertiesFileName = System.getProperty("user.dir")+
            System.getProperty("file.separator")+
            "properties"+
            System.getProperty("file.separator")+
            "registration.properties";

        // Runs after the fixed tokens, so it only sees the text those replacements left.
        ProfileTemplate registrationProfileTemplate = new ProfileTemplate(registrationPropertiesFileName, output1);
        String output2 = registrationProfileTemplate.fillTemplate();

        String ebayPropertiesFileName = System.getProperty("user.dir")+
            System.getProperty("file.separator")+
            "profile"+
            System.getProperty("file.separator")+
            ProfileManager.getProfileName()+
            System.getProperty("file.separator")+
            "properties"+
            System.getProperty("file.separator")+
            "ebay.properties";

        ProfileTemplate eBayProfileTemplate = new ProfileTemplate(ebayPropertiesFileName, output2);
        String output1a = eBayProfileTemplate.fillTemplate();
        // The generic filler runs last, on the text already filled from both property files.
        output3 = TemplateFiller.fillTemplate(output1a);

        return output3;
    }

    /**
     * Runs TemplateFiller.replaceIndexedPlaceholder first, then replaces every literal occurrence
     * that is left. String.replace throws NullPointerException on a null replacement, so every
     * value passed in must be non-null.
     */
    private static String replaceTokens(String input, String token, String replacement) {
        String output = TemplateFiller.replaceIndexedPlaceholder(input, token, replacement);
        return output.replace(token, replacement);
    }

    /**
     * Returns the non-empty lines of properties/reservedWords.txt, untrimmed, in file order. If
     * the file is missing, both passes show a dialog and an empty array is returned.
     */
    private static String[] loadReservedWords() {
        String reservedWordsPropertiesFileName = System.getProperty("user.dir")+
            System.getProperty("file.separator")+
            "properties"+
            System.getProperty("file.separator")+
            "reservedWords.txt";
        String line;
        String array[] = null;
        int count = 0;

        // First pass counts the non-empty lines, second pass reads them
        try {
            // The first pass only counts the non-empty lines, to size the array before the second
            // pass stores them.
            BufferedReader bufferedReader = new BufferedReader(
                new FileReader(reservedWordsPropertiesFileName));

            while ((line = bufferedReader.readLine()) != null) {
                if (!(line.trim().equals(""))) {
                    count++;
                }
            }
            bufferedReader.close();
        } catch (FileNotFoundException exception) {
            new ErrorDialog(null, exception, "IF587A1", 1);
        } catch (IOException exception) {
            new ErrorDialog(null, exception, "IF589A1", 1);
        }

        String[] reservedWords = new String[count];

        try {
            BufferedReader bufferedReader = new BufferedReader(
                new FileReader(reservedWordsPropertiesFileName));

            // Starts at -1 so the first stored line lands at index 0. The second pass must see the
            // same non-empty lines as the first, or the array size no longer fits.
            count = -1;
            while ((line = bufferedReader.readLine()) != null) {
                if (!(line.trim().equals(""))) {
                    count++;
                    reservedWords[count] = line;
                }
            }
            bufferedReader.close();
        } catch (FileNotFoundException exception) {
            new ErrorDialog(null, exception, "IF609A1", 1);
        } catch (IOException exception) {
            new ErrorDialog(null, exception, "IF611A1", 1);
        }

        return reservedWords;
    }

    public static void main(String args[]) {
    }
}
