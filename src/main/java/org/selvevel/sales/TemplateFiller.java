/*
 * Fills invoice and e-mail templates: each template line has its bracketed placeholders, such as
 * [CITY], replaced, is written to an output file and is appended to a returned string. The public
 * fill methods copy their arguments into static fields and call a static builder, so all instances
 * share one set of values and a value left by an earlier call still applies to the next. Invoice
 * lines also pass through two property files and support.TemplateFiller; e-mail output is
 * afterwards reread as a properties file. Both builders show a wait cursor on the main frame's
 * glass pane meanwhile.
 */
package org.selvevel.sales;

import java.awt.Component;
import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

import org.selvevel.support.ErrorDialog;
import org.selvevel.support.ProfileTemplate;

public class TemplateFiller {
	private static ErrorDialog helper = new ErrorDialog();
	/**
	 * Text of the current fill, rebuilt on each call; being static, it also holds the previous
	 * result until a builder resets it after opening the template.
	 */
	private static String filledText = "";
	private static String sellerUserId;
	private static String buyerName;	
	private static String address1;
	private static String address2;
	private static String zipCode;
	private static String city;
	private static String state;
	private static String country;
	private static String invoiceNumber;
	private static String invoiceDate;
	private static String paymentTerms;
	private static String saleDate;
	private String notes;
	private String memo; 
	private String shippingMethod;
	private String shippingNotes;
	private String shippingCarrier;
	private static String comment;
	private static String invoiceAttachmentPath;
	private static String buyerEmail;
	private static String emailCopyCc;
	private static String emailCopyBcc;
	private static String articleTitle;
	private static String emailAttachment;
	private static String transactionId;
	private static String itemId;
	private static String ebayUserId;
	private static String templatePath;
	private static String outputPath;
  
  /**
   * Sets nothing up; the fill methods supply every value a build needs.
   */
  public TemplateFiller() {
  }
  
  public String fillInvoice (String sellerUserId, String buyerName, 
      String address1, String address2, String zipCode, String city, 
      String state, String country, String invoiceNumber, String invoiceDate, 
      String saleDate, String paymentTerms, String notes, String memo,
      String shippingMethod, String shippingNotes, String shippingCarrier, 
      String comment, String invoiceAttachmentPath, String transactionId,
      String itemId, String ebayUserId,
      String templatePath, String outputPath) {
      
      // Assignments through this still write the static fields, so any instance's later call
      // overwrites these values; notes, memo and the three shipping values are the only instance
      // fields set here.
      this.sellerUserId = sellerUserId;
      this.buyerName = buyerName;
      this.address1 = address1;
      this.address2 = address2;
      this.zipCode = zipCode;
      this.city = city;
      this.state = state;
      this.country = country;
      this.invoiceNumber = invoiceNumber;
      this.invoiceDate = invoiceDate;
      this.saleDate = saleDate;
      this.paymentTerms = paymentTerms;
      this.notes = notes;
      this.memo = memo;
      this.shippingMethod = shippingMethod;
      this.shippingNotes = shippingNotes;
      this.shippingCarrier = shippingCarrier;
      this.comment = comment;
      this.invoiceAttachmentPath = invoiceAttachmentPath;
      this.transactionId = transactionId;
      this.itemId = itemId;
      this.ebayUserId = ebayUserId;
      this.templatePath = templatePath;
      this.outputPath = outputPath;
      // buildInvoice takes all its input from the fields just assigned, not from arguments.
      return buildInvoice();
  }

  public String fillEmail (
      String buyerEmail,
      String emailCopyCc,
      String emailCopyBcc,
      String articleTitle,
      String emailAttachment,
      String transactionId,
      String itemId,
      String ebayUserId,
      String templatePath, String outputPath) {
      
    // buyerEmail through emailAttachment must not be null: buildEmail passes them straight to
    // String.replace, which throws NullPointerException on a null replacement.
    this.buyerEmail = buyerEmail;
    this.emailCopyCc = emailCopyCc;
    this.emailCopyBcc = emailCopyBcc;
    this.articleTitle = articleTitle;
    this.emailAttachment = emailAttachment;
    this.transactionId = transactionId;
    this.itemId = itemId;
    this.ebayUserId = ebayUserId;
    this.templatePath = templatePath;
    // invoiceAttachmentPath is not set here; buildEmail uses whatever the last fillInvoice call
    // stored, or null if none ran.
    this.outputPath = outputPath;
    return buildEmail();
  }
  
  private static String buildInvoice() {

    // Show the glass pane with a wait cursor
    Component glassPane = 
      ProfileManager.mainFrame.getGlassPane();
    // Skipped when the frame has no glass pane; ProfileManager.mainFrame itself must already exist
    // or this call fails.
    if(glassPane != null) {
      glassPane.setVisible(true);
      glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }    
    File f = new File(templatePath);
    try {
      // On failure the error is reported and the original path is kept, so reading below still
      // tries it.
      templatePath = f.getCanonicalPath();
    }
    catch (IOException exc) {
      new ErrorDialog(null, exc, "CDFD157A1", 1);
    }

    String line = "";
    try {
      BufferedReader in =
        new BufferedReader(new FileReader(templatePath));
      // Reset only after the template opened; if FileReader fails, the method returns the previous
      // fill's text.
      filledText = "";

      FileWriter fw;
      try {
        fw = new FileWriter(outputPath);
      }
      catch (IOException exc) {
        // Closes the template reader before rethrowing, so a failed output open reaches the outer
        // handler without leaving the input file open.
        in.close();
        throw exc;
      }
      BufferedWriter out = new BufferedWriter(fw);
      try {
        while((line = in.readLine()) != null) {
          String replacedLine = line;
          // A value that is null, or whose trimmed text is the literal word null, is skipped and
          // its placeholder stays in the line; e.g. city " null " leaves [CITY] as written.
          if(sellerUserId != null && !sellerUserId.trim().equals("null")) {
            replacedLine = replacedLine.replace("[MY_EBAY_USER_ID]", 
                sellerUserId);
          }
          if(buyerName != null && !buyerName.trim().equals("null")) {
            replacedLine = replacedLine.replace("[NAME]", buyerName);
          }
          if(address1 != null && !address1.trim().equals("null")) {
            replacedLine = replacedLine.replace("[ADDRESS_1]", address1);
          }
          if(address2 != null && !address2.trim().equals("null")) {
            replacedLine = replacedLine.replace("[ADDRESS_2]", address2);
          }
          if(zipCode != null && !zipCode.trim().equals("null")) {
            replacedLine = replacedLine.replace("[ZIP_CODE]", zipCode);
          }
          if(city != null && !city.trim().equals("null")) {
            replacedLine = replacedLine.replace("[CITY]", city);
          }
          if(state != null && !state.trim().equals("null")) {
            replacedLine = replacedLine.replace("[STATE]", state);
          }
          if(country != null && !country.trim().equals("null")) {
            replacedLine = replacedLine.replace("[COUNTRY]", country);
          }
          if(invoiceNumber != null && !invoiceNumber.trim().equals("null")) {
            replacedLine = replacedLine.replace("[INVOICE_NUMBER]", 
                invoiceNumber);
          }
          if(invoiceDate != null && !invoiceDate.trim().equals("null")) {
            replacedLine = replacedLine.replace("[INVOICE_DATE]", invoiceDate);
          }
          if(saleDate != null && !saleDate.trim().equals("null")) {
            replacedLine = replacedLine.replace("[DATE_OF_SALE]", saleDate);
          }
          if(transactionId != null && !transactionId.trim().equals("null")) {
            replacedLine = replacedLine.replace("[TRANSACTIONID]", 
                transactionId);
          }
          if(itemId != null && !itemId.trim().equals("null")) {
            replacedLine = replacedLine.replace("[ITEMID]", itemId);
          }
          if(ebayUserId != null && !ebayUserId.trim().equals("null")) {
            replacedLine = replacedLine.replace("[EBAY_USER_ID]", ebayUserId);
          }

          // Fill parameters if any.
          String registrationPropertiesPath = System.getProperty("user.dir") +
            System.getProperty("file.separator") +
            "properties" + System.getProperty("file.separator") +
            "registration.properties";
          // The line already carries the buyer values. It goes first through
          // registration.properties, then through the current profile's ebay.properties, and
          // support.TemplateFiller runs last. The profile name is read again for every line.
          ProfileTemplate regPt = new ProfileTemplate(
              registrationPropertiesPath, replacedLine);
          String registrationSettings = regPt.fillTemplate();
          // Resolved per line as <user.dir>/profile/<profile name>/properties/ebay.properties; for
          // a profile named shop that is profile/shop/properties/ebay.properties under the working
          // directory.
          String ebayPropertiesPath = System.getProperty("user.dir") +
              System.getProperty("file.separator") + 
              "profile" +
              System.getProperty("file.separator") +
              ProfileManager.getProfileName() +
              System.getProperty("file.separator") +
              "properties" +
              System.getProperty("file.separator") +
              "ebay.properties";
          ProfileTemplate pt = new ProfileTemplate(ebayPropertiesPath, 
              registrationSettings);
          replacedLine = org.selvevel.support.TemplateFiller.fillTemplate(pt.fillTemplate());

          // The returned text gets no line separator while the file gets one per line: template
          // lines A and B give "AB" here and two lines on disk.
          filledText += replacedLine;
          out.write(replacedLine);
          out.newLine();
        }
      }
      catch (IOException exc) {
        // A read or write error stops the loop; the streams are still closed below and filledText
        // keeps the lines done so far.
        new ErrorDialog(null, exc, "CDFD212A1", 1);
      }
      in.close();
      out.close();
    }
    catch (IOException exc) {
      new ErrorDialog(null, exc, "CDFD218A1", 1);
    }
    // Turns the cursor back to the default once the file is written or an error was reported.
    if(glassPane != null) {
      glassPane.setVisible(true);
      glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }    
    return filledText;
	}

  /**
   * Runs a line through registration.properties and then the current profile's ebay.properties,
   * the same two steps buildInvoice applies per line, without the final support.TemplateFiller
   * pass.
   */
  private static String lookupProperty(String line) {
    // Fill parameters if any.
    String ebayPropertiesPath = System.getProperty("user.dir") +
        System.getProperty("file.separator") +
        "properties" +
        System.getProperty("file.separator") +
        "registration.properties";
    ProfileTemplate regPt = new ProfileTemplate(ebayPropertiesPath, line);
    String registrationSettings = regPt.fillTemplate();
    String path = System.getProperty("user.dir") +
        System.getProperty("file.separator") +
        "profile" +
        System.getProperty("file.separator") +
        ProfileManager.getProfileName() +
        System.getProperty("file.separator") +
        "properties" +
        System.getProperty("file.separator") +
        "ebay.properties";
    ProfileTemplate pt =
        new ProfileTemplate(path, registrationSettings);
    return pt.fillTemplate();
  }

  private static String buildEmail() {
    
    // Show the glass pane with a wait cursor
    Component glassPane = 
      ProfileManager.mainFrame.getGlassPane();
    glassPane.setVisible(true);
    glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    File f = new File(templatePath);
    try {
      templatePath = f.getCanonicalPath();
    }
    catch (IOException exc) {
      new ErrorDialog(null, exc, "CDFD248A1", 1);
    }

    String line = "";
    try {
      BufferedReader in =
        new BufferedReader(new FileReader(templatePath));
      filledText = "";

      FileWriter fw;
      try {
        fw = new FileWriter(outputPath);
      }
      catch (IOException exc) {
        in.close();
        throw exc;
      }
      BufferedWriter out = new BufferedWriter(fw);
      try {
        while((line = in.readLine()) != null) {
          
          // The five e-mail values are substituted unconditionally, unlike the three ids below,
          // which are skipped when null and then leave their placeholders in place; the literal
          // text null is not skipped here.
          String replacedLine = 
            line.replace("[BUYER_EMAIL_ADDRESS]", buyerEmail)
                .replace("[EMAIL_COPY_CC]", emailCopyCc)
                .replace("[EMAIL_COPY_BCC]", emailCopyBcc)
                .replace("[ARTICLE_TITLE]", articleTitle)
                .replace("[EMAIL_ATTACHMENT]", emailAttachment)
                ;
          
          if(transactionId != null) {
            replacedLine = replacedLine.replace("[TRANSACTIONID]", 
                transactionId);
          }
          if(itemId != null) {
            replacedLine = replacedLine.replace("[ITEMID]", 
                itemId);
          }
          if(ebayUserId != null) {
            replacedLine = replacedLine.replace("[EBAY_USER_ID]", 
                ebayUserId);
          }
              
          filledText += replacedLine;
          out.write(replacedLine);
          out.newLine();
        }
      }
      catch (IOException exc) {
        new ErrorDialog(null, exc, "CDFD287A1", 1);
      }
      in.close();
      out.close();
      
      // Point the template's invoice attachment at the given file, if any
      FileInputStream fis = new FileInputStream(outputPath);
      Properties templateProperties = new Properties();
      // Properties.load parses the just-written output as key=value lines in ISO-8859-1, so the
      // template must itself be in properties format for the key below to be found.
      templateProperties.load(fis);
      fis.close();
      // The attachment is replaced only when a path from the last fillInvoice is set, that file
      // exists on disk, and the template already gives EmailInvoiceAttachment a non-empty value.
      if (invoiceAttachmentPath != null 
          && templateProperties.getProperty("EmailInvoiceAttachment") != null
          && !templateProperties.getProperty("EmailInvoiceAttachment").equals("")
          && new File(invoiceAttachmentPath).exists()) {
        templateProperties.setProperty("EmailInvoiceAttachment",
            invoiceAttachmentPath);
        try {
          FileOutputStream fos = new FileOutputStream(outputPath);
          try {
            // store rewrites the whole output file in properties format with a Properties comment
            // and a timestamp header, escaping values and not keeping the template's order or
            // comments; filledText still returns the text from before this rewrite.
            templateProperties.store(fos, "Properties");
          }
          finally {
            fos.close();
          }
        }
        catch (FileNotFoundException exc) {
          new ErrorDialog(null, exc, "CDFD309A1", 1);
        }
        catch (IOException exc) {
          new ErrorDialog(null, exc, "CDFD311A1", 1);
        }
      }
    }
    catch (IOException exc) {
      // Reached when the template or output cannot be opened or the properties reload fails; the
      // attachment step is then skipped.
      new ErrorDialog(null, exc, "CDFD320A1", 1);
    }
    
    // Restore the default cursor
    glassPane.setVisible(true);
    glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    return filledText;
  }
      
  public static void main(String [] args) {
  }

}
