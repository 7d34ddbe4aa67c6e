/*
 * Builds a Swing order window in which the user edits the registration properties, adds a comment
 * and sends an encrypted order text, either through EmailSender with a written attachment file or
 * by copying the text to the clipboard and passing it to EmailSender as a string. All state is
 * static and shared: the constructor records error details and sizes the window from the active
 * frame, loadProperties refreshes systemProperties and registrationProperties from the properties
 * folder under user.dir, and buildOrderPanel wires listeners that read those fields when clicked.
 * The preferred size comes from the constructor only if it ran before showOrderWindow. The send
 * handler rereads registration.properties, checks the mandatory keys, builds orderDetails, writes
 * files under temp, asks for confirmation and then dispatches. The hidden copy button is clicked
 * only by the standard-mail path and reuses the orderDetails that send has just set.
 */
package org.selvevel.support;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.selvevel.sales.ProfileManager;
import org.selvevel.sales.WrappedTextArea;

/** 
 * This class builds the order form and sends the encrypted order
 */
public class OrderForm {
    /**
     * The registration properties
     */
    private static Properties registrationProperties;

    /**
     * The start frame
     */
    private static JFrame startFrame;

    /**
     * The form panel
     */
    private static JPanel formPanel;

    /**
     * The main frame
     */
    private static JFrame parentFrame;

    /**
     * The user dir
     */
    private static String userDir;

    /**
     * The file input stream for reading the registration.properties file
     */
    private static FileInputStream registrationInput;

    /**
     * The last exception
     */
     private static Exception lastException;

    /**
     * True while a failed load of the system properties is being reported
     */
    private static boolean reportingLoadError;

    /**
     * The error text
     */
    private static String errorText;

    /**
     * The error code
     */
    private static String errorCode;

    /**
     * The error level
     */
    private static int errorLevel;

    /**
     * The preferred height of the order window
     */
    private static int preferredHeight;

    /**
     * The preferred width of the order window
     */
    private static int preferredWidth;

    /**
     * The back button
     */
    private static JButton backButton;

    /**
     * Use system specified line separator characters
     */
    private static String lineSeparator = System.getProperty("line.separator");

    /**
     * The registration properties path
     */
    private static String registrationPath;

    /**
     * The order name
     */
    private static String orderName;

    /**
     * The short timestamp
     */     
    private static String shortTimestamp;

    /**
     * The order details
     */
    protected static String orderDetails;

    /**
     * The static system properties
     */
    private static Properties systemProperties;

    /**
     * Radio buttons for different email sender options
     */
    private static JRadioButton javaMailRadio, standardMailRadio;

    /**
     * The comment area 
     */
    private static JTextArea commentArea;

    /**
     * Text fields in the order form
     */
    private static JTextField titleField, organizationField,
        address2Field, address3Field,
        stateField, faxField,
        phoneField, internetField,
        firstNameField, lastNameField,
        address1Field, zipCodeField,
        cityField, countryField;

    /**
     * The text area for the encrypted text
     */
    private static JTextArea encryptedArea;

    /**
     * The font metrics
     */
    private FontMetrics fontMetrics;

    /**
     * The timestamp
     */
    private static String timestamp;

    /**
     * The constructor of this class
     * @param text the message 
     * @param exception the exception
     * @param code the exception code
     * @param level the exception level
     */
    public OrderForm (String text, Exception exception, String code, int level) {
        // Colons in the code become underscores, so a code such as A:B gives the order name A_B.
        // That name serves as the lookup key in the registration properties, as the base of the
        // temp file names and as the mail subject. A null code cannot be handled here.
        orderName = code.replaceAll(":", "_");

        // Generate time string using the default locale format
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z a EEEE G ");

        // Generate short time string
        SimpleDateFormat shortSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Generate a string of the date using the system locale and date format
        timestamp = String.valueOf(simpleDateFormat.format(new Date()));

        // Generate a string of the date using the system locale and date format
        shortTimestamp = String.valueOf(shortSimpleDateFormat.format(new Date()));

        // Both property sets are filled before the lookup below. A failed read of
        // system.properties constructs a nested OrderForm through reportLoadError, which re-enters
        // this constructor and loadProperties a single time, because the reportingLoadError flag
        // stops any deeper report.
        loadProperties();

        // The window is sized and the error recorded only when registration.properties has no
        // entry under the order name. A missing or unreadable file leaves the properties empty, so
        // it takes this branch as well. An existing key makes the constructor refresh only the
        // timestamps and the properties.
        if (registrationProperties.getProperty(orderName) == null) {
            // findActiveFrame returns null when no frame is active. The preferred size then stays
            // at zero, and showOrderWindow falls back to the screen size.
            parentFrame = (JFrame)findActiveFrame();

            if (parentFrame != null) {
                Dimension dimension = parentFrame.getSize();
                // The window takes three quarters of the active frame in each direction, and the
                // int cast truncates. For example, a 1200x801 frame gives 600 high (600.75
                // truncated) and 900 wide.
                preferredHeight = (int)(dimension.height * 0.75);
                preferredWidth = (int)(dimension.width * 0.75);
            }

            // Level 3 writes a diagnostic dump to standard error. Each numbered marker from 1 to 6
            // is printed before the next item: the exception, its message, localized message,
            // cause and stack trace. This branch needs a non-null exception.
            if (level == 3) {
                System.err.println ("1");
                System.err.println (exception);
                System.err.println (System.getProperty("line.separator") + "2");
                System.err.println (exception.getMessage());
                System.err.println (System.getProperty("line.separator") + "3");
                System.err.println (exception.getLocalizedMessage());
                System.err.println (System.getProperty("line.separator") + "4");
                System.err.println (exception.getCause());
                System.err.println (System.getProperty("line.separator") + "5");
                System.err.println (Arrays.toString (exception.getStackTrace()));
                System.err.println (System.getProperty("line.separator") + "6");
            }

            // Level 2 keeps the error fields from an earlier call. Any other level overwrites
            // them. A non-null lastException later makes buildOrderPanel add the back and OK
            // buttons.
            if (level != 2) {
                errorText = text;
                lastException = exception;
                errorCode = code;
                errorLevel = level;
                userDir = System.getProperty("user.dir");
            }
        }
    }

    /**
     * Load the system and registration properties and store the mac address
     */
    private static void loadProperties () {
        systemProperties = new Properties();

        try {
            // The path is user.dir, then properties, then system.properties, joined with the
            // platform file separator.
            FileInputStream systemInput = new FileInputStream (System.getProperty("user.dir") + System.getProperty("file.separator") + 
                "properties" + System.getProperty("file.separator") + "system.properties");
            // The inner finally closes the stream even when load throws. The exception still
            // reaches the outer catch.
            try {
                systemProperties.load(systemInput);
            } finally {
                systemInput.close();
            }
        } catch (java.io.FileNotFoundException exception) {
            // A missing file and a read error report under different codes. Each opens a level-1
            // OrderForm carrying the exception, and the systemProperties already created stay
            // empty.
            reportLoadError (exception, "EH158A1");
        } catch (java.io.IOException exception) {
            reportLoadError (exception, "EH160A1");
        }

        // A fresh Properties replaces the previous one on every call, so a failed load leaves it
        // empty rather than holding stale values.
        registrationProperties = new Properties();

        registrationPath = System.getProperty("user.dir") + System.getProperty("file.separator") +
            "properties" + System.getProperty("file.separator") +
            "registration.properties";

        try {
            // The stream is kept in a static field that the send handler also assigns.
            registrationInput = new FileInputStream(registrationPath);
            registrationProperties.load(registrationInput);
            // The file is loaded, then the MacAddress from LicenseManager is set, then everything
            // is written back to the same path. Every load therefore rewrites
            // registration.properties with the current value. Properties.store with a null comment
            // writes only its own date header line above the entries.
            registrationProperties.setProperty("MacAddress", LicenseManager.getMacAddress().toString());
            // The output stream is opened only after load has read the whole file, so truncating
            // the file cannot cut off the data being read.
            FileOutputStream registrationOutput = new FileOutputStream (registrationPath);
            try {
                registrationProperties.store(registrationOutput, null);
            } finally {
                registrationOutput.close();
            }
            registrationInput.close();
        } catch (java.io.FileNotFoundException exception) {
            // A missing registration file is printed and shown in a dialog over
            // ProfileManager.mainFrame. The properties then stay empty, so the constructor's
            // lookup treats the order name as absent.
            System.err.println("Error: " + exception);
            JOptionPane.showMessageDialog (ProfileManager.mainFrame,
                exception.getMessage(), 
                "Error EH172A1",
                JOptionPane.ERROR_MESSAGE);
        } catch (java.io.IOException exception) {
            System.err.println("Error: " + exception);
            JOptionPane.showMessageDialog (ProfileManager.mainFrame,
                exception.getMessage(), 
                "Error EH175A1",
                JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Report a failed load of the system properties once, without reporting again from within
     * the report
     */
    private static void reportLoadError (Exception exception, String code) {
        // The flag prevents endless recursion. The OrderForm created here calls loadProperties
        // again, and if system.properties still fails, that inner call finds the flag set and
        // returns without creating another form. The finally block clears the flag even when
        // construction throws, so a later failure is reported again.
        if (!reportingLoadError) {
            reportingLoadError = true;
            try {
                new OrderForm (null, exception, code, 1);
            } finally {
                reportingLoadError = false;
            }
        }
    }

    /**
     * Show the order window
     */    
    public static void showOrderWindow () {
        // Each call creates a new frame and assigns it to the shared startFrame, which the back
        // button disposes.
        startFrame = new JFrame (Messages.getMessage("Start.Order"));

        // Closing is handled by the listener added below, so the window's close box goes through
        // the back button's action instead of the default hide.
        startFrame.setDefaultCloseOperation (JFrame.DO_NOTHING_ON_CLOSE);

        // A size recorded by the constructor takes priority. Otherwise the window gets half the
        // screen width and three quarters of its height; for example, a 1920x1080 screen gives 960
        // wide and 810 high.
        if (preferredWidth > 0 && preferredHeight > 0) {
            startFrame.setPreferredSize (new Dimension(preferredWidth, preferredHeight));
        } else {
            Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
            int height = (int)(dimension.height * 0.75);
            int width = (int)(dimension.width * 0.50);

            startFrame.setPreferredSize (new Dimension(width, height));
        }

        // buildOrderPanel reloads both property files and replaces the static backButton. It must
        // run before the close listener below is used.
        JPanel mainPanel = buildOrderPanel();

        startFrame.add (mainPanel);
        startFrame.pack();
        // A null reference centres the window on the screen.
        startFrame.setLocationRelativeTo (null);
        startFrame.setVisible (true);

        startFrame.addWindowListener (
            new WindowAdapter() {
                @Override
                public void windowClosing (WindowEvent we) {
                    // The static field is read at closing time, so the close box clicks whichever
                    // back button was built most recently, and that button disposes startFrame.
                    backButton.doClick();
                }
            });
    }

    /**
     * Find the active frame
     */
    private static Frame findActiveFrame () {
        // The loop returns the first frame of the application that reports itself active. If none
        // is active it returns null, and the caller keeps its default sizes.
        Frame[] frames = JFrame.getFrames();
        for (int index = 0; index < frames.length; index++) {
            if (frames[index].isActive()) {
                return frames[index];
            }
        }
        return null;
    }

    /**
     * Build the order panel
     */
    public static JPanel buildOrderPanel () {
        // Reloading here means the form starts from the current files, and systemProperties holds
        // MailDomain by the time the send handler needs it.
        loadProperties ();
        
        JPanel warningPanel = new JPanel();
        warningPanel.setLayout (new BorderLayout());
        warningPanel.setBorder (BorderFactory.createTitledBorder (Messages.getMessage("OrderForm.Warning")));

        String propertiesLocation = System.getProperty("user.dir") + System.getProperty("file.separator") + 
                "properties" + System.getProperty("file.separator");

        // The editor receives order.properties and the full path of registration.properties, and
        // the remaining arguments are passed as given. The send handler rereads
        // registration.properties from disk instead of asking the editor, so the check sees
        // whatever the file holds at click time.
        PropertiesEditor propertiesEditor = new PropertiesEditor ();
        JScrollPane propertiesPane = propertiesEditor.buildEditorPanel ("order.properties", propertiesLocation + 
            "registration.properties", null, null, null, false, true, false, 640, true);

        JPanel commentPanel = new JPanel ();
        commentPanel.setLayout (new BorderLayout());
        commentPanel.setBorder (BorderFactory.createTitledBorder (Messages.getMessage("OrderForm.EnterCommentHere")));

        // The warning text comes from Messages and is made read-only below.
        WrappedTextArea warningMessageArea = new WrappedTextArea (Messages.getMessage("OrderForm.WarningMessage"));
        warningMessageArea.setMargin (new Insets (10, 10, 10, 10));
        JTextArea commentTextArea = new JTextArea();

        warningMessageArea.setName ("Warning Message");
        // This name is inserted into the order text as the heading of the comment block, so
        // changing it changes the text that is encrypted and sent.
        commentTextArea.setName ("User Comment");

        warningMessageArea.setEditable (false);

        warningPanel.add (warningMessageArea);
        commentPanel.add (commentTextArea);

        // backButton is static and replaced on every build. Its action disposes whichever frame
        // startFrame holds when it is clicked.
        backButton = new JButton (Messages.getMessage("OrderForm.BackButton"));
        // Back closes the order window; closing the window clicks it.
        backButton.addActionListener (
            new ActionListener() {
                public void actionPerformed (ActionEvent actionEvent) {
                    startFrame.dispose();
                }
            });

        // The OK button is shown only when an exception has been recorded.
        JButton okButton = new JButton (Messages.getMessage("OrderForm.OKButton"));
        JButton sendButton = new JButton (Messages.getMessage("OrderForm.SendMailButtonSubmit"));
        JButton copyButton = new JButton (Messages.getMessage("OrderForm.CopyToClipBoardButton"));

        formPanel = new JPanel ();

        formPanel.setLayout (new GridBagLayout ());
        GridBagConstraints constraints = new GridBagConstraints ();

        constraints.fill = GridBagConstraints.BOTH;

        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.gridheight=1;
        constraints.gridx=0;
        constraints.gridy=0;

        // The constraints for row 0 are overwritten before anything is added, so row 0 stays empty
        // and the warning panel sits in row 1.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.gridheight=1;
        constraints.gridx=0;
        constraints.gridy=1;

        formPanel.add (warningPanel, constraints);

        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        // Extra vertical space is split in proportion to the row weights: 0, 50, 1, 0.25 and 0.25,
        // a total of 51.5. The properties pane therefore gets about 50/51.5, roughly 97 percent,
        // and the comment area about 2 percent.
        constraints.weighty = 50.0;
        constraints.gridwidth = 1;
        constraints.gridheight=1;
        constraints.gridx=0;
        constraints.gridy=2;

        formPanel.add (propertiesPane, constraints);

        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 1;
        constraints.gridheight=1;
        constraints.gridx=0;
        constraints.gridy=3;

        formPanel.add (commentPanel, constraints);

        JPanel buttonPanel = new JPanel ();

        sendButton.addActionListener (
            new ActionListener() {
                /**
                 * All mandatory registration entries are filled in
                 */
                private boolean complete;

                // Each click repeats the whole sequence: reread, check, build the text, write the
                // files, confirm and send.
                public void actionPerformed (ActionEvent actionEvent) {
                    // Reload the registration properties as they may have been edited
                    registrationProperties = new Properties();

                    // The same path as in loadProperties is rebuilt here. Unlike loadProperties,
                    // this reload writes nothing back, so MacAddress must already be stored in the
                    // file.
                    registrationPath = System.getProperty("user.dir") + System.getProperty("file.separator") +
                        "properties" + System.getProperty("file.separator") +
                        "registration.properties";

                    try {
                        // If opening or reading fails, the properties stay empty. The mandatory
                        // check below then fails, and the user sees the warning dialog after the
                        // error dialog.
                        registrationInput = new FileInputStream(registrationPath);
                        registrationProperties.load(registrationInput);
                        registrationInput.close();
                    } catch (java.io.FileNotFoundException exception) {
                        System.err.println("Error: " + exception);
                        JOptionPane.showMessageDialog (ProfileManager.mainFrame,
                            exception.getMessage(), 
                            "Error EH172A1",
                            JOptionPane.ERROR_MESSAGE);
                    } catch (java.io.IOException exception) {
                        System.err.println("Error: " + exception);
                        JOptionPane.showMessageDialog (ProfileManager.mainFrame,
                            exception.getMessage(), 
                            "Error EH175A1",
                            JOptionPane.ERROR_MESSAGE);
                    }

                    // Ten keys must be present and non-blank after trimming. The key names,
                    // including PaymentMethode, must match the file exactly. Title,
                    // OrganizationName, Address2, Address3, State, Phone, Fax and Internet are not
                    // checked.
                    if (registrationProperties.getProperty("MacAddress") != null && !registrationProperties.getProperty("MacAddress").trim().equals("")
                        && registrationProperties.getProperty("Email") != null && !registrationProperties.getProperty("Email").trim().equals("")
                        && registrationProperties.getProperty("Tariff") != null && !registrationProperties.getProperty("Tariff").trim().equals("")
                        && registrationProperties.getProperty("PaymentMethode") != null && !registrationProperties.getProperty("PaymentMethode").trim().equals("")
                        && registrationProperties.getProperty("FirstName") != null && !registrationProperties.getProperty("FirstName").trim().equals("")
                        && registrationProperties.getProperty("LastName") != null && !registrationProperties.getProperty("LastName").trim().equals("")
                        && registrationProperties.getProperty("Address1") != null && !registrationProperties.getProperty("Address1").trim().equals("")
                        && registrationProperties.getProperty("ZipCode") != null && !registrationProperties.getProperty("ZipCode").trim().equals("")
                        && registrationProperties.getProperty("City") != null && !registrationProperties.getProperty("City").trim().equals("")
                        && registrationProperties.getProperty("Country") != null && !registrationProperties.getProperty("Country").trim().equals("")) {
                        // complete is a field of this listener, but it is recomputed on every
                        // click, so an earlier result never carries over.
                        complete = true;
                    } else {
                        complete = false;
                    }

                    if (!complete) {
                        Object[] options = {Messages.getMessage("OrderForm.OK")};

                        // The dialog shows a single OK button, and its return value is ignored.
                        JOptionPane.showOptionDialog(ProfileManager.mainFrame,
                            Messages.getMessage("OrderForm.MandatoryWarningMessage"), 
                            Messages.getMessage("OrderForm.OrderForm"),                                                         
                            JOptionPane.YES_NO_CANCEL_OPTION, 
                            JOptionPane.WARNING_MESSAGE, 
                            null,     //do not use a custom Icon                                                         
                            options,  //the titles of buttons                                                         
                            options[0]); //default button title 

                    } else {
                        // The order details form eighteen key=value lines in a fixed order. An
                        // optional key missing from the file is concatenated as the text null, for
                        // example Fax=null.
                        encryptedArea = new JTextArea();

                        //The registration is complete     		
                        orderDetails = 
                            "MacAddress=" + registrationProperties.getProperty("MacAddress") + System.getProperty("line.separator") +
                            "Email=" + registrationProperties.getProperty("Email") + System.getProperty("line.separator") +
                            "Tariff=" + registrationProperties.getProperty("Tariff") + System.getProperty("line.separator") +
                            "PaymentMethode=" + registrationProperties.getProperty("PaymentMethode") + System.getProperty("line.separator") + 
                            "Title=" + registrationProperties.getProperty("Title") + System.getProperty("line.separator") + 
                            "OrganizationName=" + registrationProperties.getProperty("OrganizationName") + System.getProperty("line.separator") + 
                            "FirstName=" + registrationProperties.getProperty("FirstName") + System.getProperty("line.separator") + 
                            "LastName=" + registrationProperties.getProperty("LastName") + System.getProperty("line.separator") + 
                            "Address1=" + registrationProperties.getProperty("Address1") + System.getProperty("line.separator") + 	
                            "Address2=" + registrationProperties.getProperty("Address2") + System.getProperty("line.separator") + 
                            "Address3=" + registrationProperties.getProperty("Address3") + System.getProperty("line.separator") + 
                            "ZipCode=" + registrationProperties.getProperty("ZipCode") + System.getProperty("line.separator") + 
                            "City=" + registrationProperties.getProperty("City") + System.getProperty("line.separator") + 
                            "State=" + registrationProperties.getProperty("State") + System.getProperty("line.separator") + 
                            "Country=" + registrationProperties.getProperty("Country") + System.getProperty("line.separator") + 
                            "Phone=" + registrationProperties.getProperty("Phone") + System.getProperty("line.separator") + 
                            "Fax=" + registrationProperties.getProperty("Fax") + System.getProperty("line.separator") + 
                            "Internet=" + registrationProperties.getProperty("Internet") + System.getProperty("line.separator");

                        // The plain text is the details, then a blank line (orderDetails already
                        // ends with a separator), then the comment area's name followed by a
                        // colon, a line break and the comment itself.
                        String text = orderDetails + lineSeparator + 
                            commentTextArea.getName().toString() + ":" + lineSeparator + 
                            commentTextArea.getText();

                        // The area holds a heading message, two line separators and then the
                        // output of LicenseCipher.crypt. That whole text becomes both the
                        // attachment content and the body handed over for the standard mail
                        // program.
                        encryptedArea.setText (Messages.getMessage("OrderForm.EncryptedText") + 
                            lineSeparator + lineSeparator + LicenseCipher.crypt(LicenseCipher.encryptMode(), text));

                        // The order name is null only when no constructor has run before this
                        // click; a fixed fallback name is then used.
                        if (orderName == null) {
                            orderName = "All4Bay-Order";
                        }

                        String path = System.getProperty("user.dir") + System.getProperty("file.separator") + 
                            "temp" + System.getProperty("file.separator");

                        String mimeType;
                        mimeType = "text/plain";

                        // The attachment is written to user.dir/temp as the order name plus .txt.
                        // The settings go to temp/settings as that file name plus .properties.
                        String file = orderName + ".txt";
                        String attachment = System.getProperty("user.dir") + System.getProperty("file.separator") + 
                            "temp" + System.getProperty("file.separator") + file;
                        String settingsPath = System.getProperty("user.dir") + System.getProperty("file.separator") + 
                            "temp" + System.getProperty("file.separator") + 
                            "settings";
                        String settingsName = settingsPath + System.getProperty("file.separator") + file + ".properties";  

                        try {
                            File directory = new File(settingsPath);

                            // mkdir creates only the last directory level, so user.dir/temp must
                            // already exist for the settings folder to be created.
                            if (!directory.exists()) {
                                directory.mkdir();
                            }

                            FileWriter fileWriter = new FileWriter (attachment);
                            BufferedWriter bufferedWriter = new BufferedWriter (fileWriter);

                            // Closing the BufferedWriter flushes the text and also closes the
                            // FileWriter beneath it.
                            bufferedWriter.write (encryptedArea.getText().toString());
                            bufferedWriter.close();
                        } catch (IOException exception) {
                            // Write errors are printed and shown to the user. The Java mail path
                            // sends this file, so it stops there; the mail program gets the text.
                            exception.printStackTrace();
                            JOptionPane.showMessageDialog (ProfileManager.mainFrame,
                                exception.getMessage(),
                                Messages.getMessage("Start.Order"),
                                JOptionPane.ERROR_MESSAGE);
                            if (javaMailRadio.isSelected()) {
                                return;
                            }
                        }

                        try {
                            // The settings file names the recipient from MailDomain and leaves
                            // copy, blind copy and attachment entries empty, with the order name
                            // as subject. systemProperties must contain MailDomain, since trim is
                            // called on the value.
                            BufferedWriter bufferedWriter = new BufferedWriter (new FileWriter (new File (settingsName)));
                            try {
                            bufferedWriter.write ("EmailTo=" + "order@" + systemProperties.getProperty("MailDomain").trim() + System.getProperty("line.separator"));
                            bufferedWriter.write ("EmailCopyCc=" + System.getProperty("line.separator"));
                            bufferedWriter.write ("EmailInvoiceAttachment=" + System.getProperty("line.separator"));
                            bufferedWriter.write ("EmailBlindCopyBcc=" + System.getProperty("line.separator"));
                            bufferedWriter.write ("EmailAttachment=" + System.getProperty("line.separator"));
                            bufferedWriter.write ("EmailSubject=" + orderName + System.getProperty("line.separator"));
                            } finally {
                                bufferedWriter.close();
                            }
                        } catch (IOException exception) {
                            // A failure writing the settings file is only printed, and the order
                            // continues to the confirmation dialog.
                            exception.printStackTrace();
                        }

                        int selectedIndexes[] = new int[0];

                        // These values are passed to EmailSender unchanged. The subject carries a
                        // trailing line separator, unlike the subject written to the settings
                        // file.
                        String mailServer = "*FREE";
                        String protocol = "*SMTP";
                        String attachmentName = attachment;
                        String subject = orderName + System.getProperty("line.separator");
                        String sender = null;
                        // The recipient is the same order address that was written as EmailTo in
                        // the settings file.
                        String recipient = "order@" + systemProperties.getProperty("MailDomain").trim();
                        String cc = "";
                        String bcc = "";
                        String text2 = encryptedArea.getText();

                        int confirm;

                        // The message template gets the tariff in double quotes in place of
                        // [TARIFF] and a line separator in place of [LINE_SEPARATOR].
                        confirm = JOptionPane.showConfirmDialog(
                            null,
                            Messages.getMessage("OrderForm.OrderTariffComfirm")
                                .replace ("[TARIFF]", "\"" + 
                                registrationProperties.getProperty("Tariff") + "\"")
                                .replace ("[LINE_SEPARATOR]", 
                                System.getProperty("line.separator")), 
                            Messages.getMessage("Start.Order"), JOptionPane.YES_NO_CANCEL_OPTION);

                        // Zero is YES_OPTION. No, Cancel or closing the dialog ends the click
                        // without sending anything.
                        if (confirm == 0) {
                            if (javaMailRadio.isSelected()) {
                                // The Java mail path sends the attachment file just written, given
                                // by its path.
                                new EmailSender (null,
                                    mailServer, protocol, attachmentName, 
                                    subject, sender, 
                                    recipient, cc, bcc, "OrderForm");

                                // The counters are set after the EmailSender constructor returns,
                                // and show summary is forced on, so the summary block below always
                                // runs on this path.
                                EmailSender.setSelectionCount(1);
                                EmailSender.setShowSummary(true);

                                if (EmailSender.isShowSummary()) {
                                    // The not-sent figure is the selection count minus sentCount.
                                    // One sent mail gives 1 - 1 = 0 with the confirmation text.
                                    // Zero sent gives 0 sent and 1 not sent in an error dialog.
                                    if (EmailSender.sentCount > 0) {
                                        JOptionPane.showMessageDialog (null, 
                                            System.getProperty("line.separator") + 
                                            Messages.getMessage("Mail.EmailAmountSentMessage")
                                                .replace("[AMOUNT_OF_SENT_EMAILS]", 
                                                String.valueOf(EmailSender.sentCount)) + " " + 
                                            Messages.getMessage("Mail.EmailAmountNotSentMessage")
                                                .replace("[AMOUNT_OF_NOT_SENT_EMAILS]", 
                                                String.valueOf(EmailSender.getSelectionCount() - 
                                                EmailSender.sentCount)) + System.getProperty("line.separator") + 
                                            System.getProperty("line.separator") + Messages.getMessage("OrderForm.OrderComfirm") +
                                            System.getProperty("line.separator") + System.getProperty("line.separator"),
                                            Messages.getMessage("Start.Order"),
                                            JOptionPane.INFORMATION_MESSAGE);
                                    } else {
                                        JOptionPane.showMessageDialog (null, 
                                            Messages.getMessage("Mail.EmailAmountSentMessage")
                                                .replace("[AMOUNT_OF_SENT_EMAILS]", 
                                                String.valueOf(EmailSender.sentCount)) + 
                                            System.getProperty("line.separator") +
                                            Messages.getMessage("Mail.EmailAmountNotSentMessage")
                                                .replace("[AMOUNT_OF_NOT_SENT_EMAILS]", 
                                                String.valueOf(EmailSender.getSelectionCount() -
                                                EmailSender.sentCount)),
                                            Messages.getMessage("Start.Order"),
                                            JOptionPane.ERROR_MESSAGE);
                                    }

                                    // Both static counters are reset so that a later sending
                                    // starts from zero.
                                    EmailSender.setSelectionCount(0);
                                    EmailSender.sentCount = 0;
                                }
                            } else if (standardMailRadio.isSelected()) {
                                // doClick runs the copy listener on this thread before returning,
                                // so the cipher text is on the clipboard before EmailSender
                                // receives the heading plus cipher text as a string.
                                copyButton.doClick();             

                                new EmailSender (null,
                                    "*STRING", "*STANDART", text2, 
                                    subject, sender, 
                                    recipient, cc, bcc, "OrderForm");
                            }

                        }
                    }
                }
            }
        );

        copyButton.addActionListener (
            new ActionListener () {
                public void actionPerformed(ActionEvent actionEvent) {
                    // The copy listener re-encrypts the orderDetails stored by the most recent
                    // send. Before any complete send, that value is null and the text starts with
                    // null.
                    encryptedArea = new JTextArea();

                    String text = orderDetails + lineSeparator + 
                        commentTextArea.getName().toString() + ":" + lineSeparator + 
                        commentTextArea.getText();

                    // Unlike the send path, no heading message is prepended, so the clipboard
                    // holds only the cipher output.
                    encryptedArea.setText(LicenseCipher.crypt(LicenseCipher.encryptMode(), text));

                    StringSelection selectedText = new StringSelection(encryptedArea.getText());
                    Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                    systemClipboard.setContents(selectedText, null);
                }
            }
        );

        JPanel radioPanel = new JPanel ();

        // Java mail is the default, which matches the Submit label that the send button starts
        // with.
        javaMailRadio = new JRadioButton (Messages.getMessage("OrderForm.SendEmailWithJavaProgramm"));
        javaMailRadio.setSelected (true);
        standardMailRadio = new JRadioButton (Messages.getMessage("OrderForm.SendEmailWithStandartEmailProgramm"));
        standardMailRadio.setSelected (false);
        JRadioButton neverMailRadio = new JRadioButton (Messages.getMessage("OrderForm.NeverSendReports"));

        //add actionlistener to the radio button
        ActionListener actionListener = new ActionListener () {
            // This listener sits on the Java mail radio. Choosing it restores the Submit label on
            // the send button.
            public void actionPerformed (ActionEvent actionEvent) {
                AbstractButton abstractButton = (AbstractButton)actionEvent.getSource();
                boolean selected = abstractButton.getModel().isSelected();
            
                if (selected) {
                    sendButton.setText (Messages.getMessage("OrderForm.SendMailButtonSubmit"));
                } else {
                    sendButton.setText (Messages.getMessage("OrderForm.SendMailButtonCallEMailProgramm"));
                }
            }
        };

        //add actionlistener to the radio button
        ActionListener actionListener2 = new ActionListener() {
            // This listener sits on the standard mail radio. Choosing it switches the send button
            // to the label that calls the email program.
            public void actionPerformed (ActionEvent actionEvent) {
                AbstractButton abstractButton = (AbstractButton)actionEvent.getSource();
                boolean selected = abstractButton.getModel().isSelected();

                if (selected) {
                    sendButton.setText (Messages.getMessage("OrderForm.SendMailButtonCallEMailProgramm"));
                } else {
                    sendButton.setText (Messages.getMessage("OrderForm.SendMailButtonSubmit"));
                }
            }
        };

        javaMailRadio.addActionListener (actionListener);
        standardMailRadio.addActionListener (actionListener2);

        // setSelected fires no action event, so the send button keeps its initial label.
        javaMailRadio.setSelected(true);

        //Group the radio buttons.
        ButtonGroup group = new ButtonGroup();
        // The group allows one selection among all three buttons. The third button is placed in no
        // panel, so it cannot be clicked on screen.
        group.add (javaMailRadio);
        group.add (standardMailRadio);
        group.add (neverMailRadio);

        // A Swing component has one parent, so adding the radios to radioPanel next moves them out
        // of buttonPanel. They end up only in radioPanel.
        buttonPanel.add (javaMailRadio);
        buttonPanel.add (standardMailRadio);

        radioPanel.add (javaMailRadio);
        radioPanel.add (standardMailRadio);

        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 0.25;
        // REMAINDER makes the radio row and the button row each span the rest of the grid width.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight=1;
        constraints.gridx=0;
        constraints.gridy=4;

        formPanel.add (radioPanel, constraints);

        // The back and OK buttons appear only after a constructor call has recorded an exception,
        // which leaves them ahead of send and copy in the row.
        if (lastException != null) {
            buttonPanel.add (backButton);
            buttonPanel.add (okButton);
        }

        buttonPanel.add (sendButton);
        buttonPanel.add (copyButton);

        // set visible state to false
        copyButton.setVisible (false);

        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 0.25;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight=1;
        constraints.gridx=0;
        constraints.gridy=5;

        formPanel.add (buttonPanel, constraints);

        // formPanel is the only child of the outer panel. Its weights give it all the extra space,
        // and column 1 holds it because column 0 is empty.
        JPanel outerPanel = new JPanel();
        GridBagConstraints bagConstraints2 = new GridBagConstraints();

        outerPanel.setLayout (new GridBagLayout());

        bagConstraints2.fill = GridBagConstraints.BOTH;
        bagConstraints2.weightx = 4.0;
        bagConstraints2.weighty = 1.0;
        bagConstraints2.gridx=1;
        bagConstraints2.gridy=0;
        outerPanel.add (formPanel, bagConstraints2);

        return outerPanel;
    }

    /**
     * The main function of the test program
     * @param args the command line parameters
     */
    public static void runTest (String [] args) {
        // This test harness sets a profile, shows a maximized frame and opens the order window
        // without constructing an OrderForm, so the window is sized from the screen.
        JFrame mainFrame = new JFrame ("Test");
        ProfileManager.setProfile ("simsa");
        mainFrame.setExtendedState (mainFrame.getExtendedState() | JFrame.MAXIMIZED_BOTH);
        mainFrame.setVisible (true);
        mainFrame.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
        OrderForm.showOrderWindow();
    }
}
