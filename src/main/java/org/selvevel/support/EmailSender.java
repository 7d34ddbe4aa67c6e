/*
 * Builds, previews and sends e-mails for rows selected in the sales table, either from a Swing
 * editing dialog or directly. The dialog path runs through showMailDialog and createEditPanel,
 * which adds the address form from createEmailForm and a body editor; every keystroke writes the
 * fields back to a per-template properties file through saveSettings. Sending runs sendAllMails,
 * then sendFromTemp, then the constructor, then sendMail, which reads the account from the
 * profile's email.properties, builds a MIME message and either sends it by SMTP or opens the
 * desktop mail program. Nearly all state is held in static fields shared by these steps:
 * recipients, the selected rows, the active preview row, the preview flag and the counters that
 * feed the summary and are cleared by resetDialog.
 */
package org.selvevel.support;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Document;

import org.selvevel.sales.HistoryLog;
import org.selvevel.sales.InvoiceProfileReader;
import org.selvevel.sales.ProfileManager;
import org.selvevel.sales.SoldItemsPanel;
import org.selvevel.sales.TemplateFiller;

public class EmailSender
{

	private FileInputStream propsInput;
	private static Properties emailProperties = new Properties();
	private static String userName;
	private static String password;
	private String outgoingServer;
	private String outgoingPort;
	private String useAuthentication;
	private String connectionSecurity;
	private String fromAddress;
	private String messageBody;
	private MimeBodyPart bodyPart;
	private FileDataSource attachmentSource;
	private String sendMode;
	private String fileKey;
	protected static Dimension savedSize;
	/**
	 * Set from the EmailProtocol key on each sendMail call and compared as a string, so a value
	 * with spaces around it matches neither "0" nor "1".
	 */
	private static String protocol;		//Protocol 0=SMTP, 1=local mail program
	protected static ProgressWindow progressDialog;
	/**
	 * Incremented only after an SMTP send returns; sendAllMails clears it before a run and
	 * subtracts it from selectionCount for the summary.
	 */
	protected static int sentCount = 0;

	/**
	 * Index into selectedRows of the row shown in the preview; the Next and Back handlers keep it
	 * between 0 and selectedRows.length - 1.
	 */
	protected static int activeRow = 0;
	/**
	 * Table row indices to mail; replaced only when showMailDialog gets a non-null array,
	 * otherwise the previous call's rows stay.
	 */
	protected static int[] selectedRows;

	private static String referenceId;
	private static String templateMode;
	private static String tempPath;
	private static String attachmentPath;
	private static String ccList;
	private static String toList; 
	private static String bccList;
	
	/**
	 * True while the preview shows a filled-in mail; it also decides whether the form loads and
	 * saves temp/<template>.properties or the template's settings file.
	 */
	protected static boolean previewMode = false;
	/**
	 * Cleared at the start of sendMail and set after an SMTP send or after the desktop mail
	 * program is opened; read through isSent.
	 */
	private static boolean sent = false;
	
	private static DefaultListModel attachmentModel;
	private static JList attachmentList;

	private static Properties settingsProperties;

	private static JTextArea toField;
	private static JTextArea ccField;
	private static JTextArea bccField;
	private static JTextArea subjectField;
	private static JTextArea attachmentField;

	private static String invoiceDirectory;
	private static String invoiceFileName;

	private static JFrame ownerFrame;
	/**
	 * One frame shared by every preview; its content panel is removed and replaced on each page
	 * change.
	 */
	static private JFrame previewFrame = new JFrame();
	/**
	 * Kept so the previous closing listener can be removed before a new one is added, leaving the
	 * frame with one such listener.
	 */
	private static WindowAdapter previewCloseListener;
	private static boolean pending = false;
	private static JPanel previewPanel = new JPanel();

	private static JFrame sendFrame;
	
	private static Window parentWindow;

	private static JPanel buttonPanel;
	private static JLabel pageLabel = new JLabel();
	/**
	 * Page text built as current number, platform file separator and total, e.g. "2/5" where the
	 * separator is "/".
	 */
	private static String pageText = "";
	private static JButton backButton;
	private static JButton nextButton;

	private static JPanel fieldsPanel;

	private static JButton sendButton;
	private static JPanel attachmentsPanel;
	private static JPanel bodyPanel;
	private static int dialogHeight;
	private static int dialogWidth;

	/**
	 * Number of mails the summary expects; showMailDialog sets it to the array length, or to 1 for
	 * an empty array.
	 */
	private static int selectionCount;

	private static JButton previewButton;
	/**
	 * Raw row array given to showMailDialog; when it is null, createEditPanel hides the Preview
	 * button.
	 */
	private static int[] selectionInput;
	private static MultiEditor bodyEditor;

	/**
	 * Cleared by showSendError after an error dialog; sendAllMails sets it and reads it before
	 * showing the sent and not-sent summary.
	 */
	private static boolean showSummary = true;
	
	private static JButton showDetailsButton;
	private static JButton hideDetailsButton;
	private static JPanel formPanel;
	private static JPanel mainPanel;

	private static String subject;

	//------------------------------------------------------------------- 
	/**
	 * Show the e-mail dialog, either in its own frame or as an option dialog
	 */
	//------------------------------------------------------------------- 

	public static void showMailDialog (final String templateMode, Component parentComponent, String settingsDir, final String templateName,
			String tempDir, final String tempPath, String invoiceDoc, String invoiceFile, int[] selectedRows, boolean pending, boolean previewMode, boolean showSettingsDialog)
	{
		// A null array leaves selectedRows and selectionCount as an earlier call set them.
		selectionInput = selectedRows;
		if (selectionInput != null)
		{
			EmailSender.selectedRows = selectedRows;

			// An empty array still counts as one expected mail, so the summary reports 0 sent and
			// 1 not sent until a send succeeds.
			if (EmailSender.selectedRows.length <= 0) setSelectionCount(1);
			else setSelectionCount(EmailSender.selectedRows.length);
		}

		// The active window stays disabled until resetDialog enables it again, which makes the
		// mail frame behave like a modal dialog.
		setParentWindow(AppFrame.getActiveWindow());	
		if (getParentWindow() != null)
			getParentWindow().setEnabled(false);

		// With showSettingsDialog false the panel goes into a frame of its own; with true,
		// createEditPanel shows a blocking option dialog itself.
		if (showSettingsDialog == false)
		{
			sendFrame = new JFrame(templateName);
			sendFrame.setLocationByPlatform(true);
			
			// Uses 75% of the main frame, e.g. 1200x800 gives 900x600; the size is kept in static
			// fields for later calls and for the preview frame.
			if (ProfileManager.mainFrame != null)
			{
				Dimension panelSize = ProfileManager.mainFrame.getSize();
				dialogHeight = (int)(panelSize.height  * 0.75);
				dialogWidth = (int)(panelSize.width  * 0.75);
			}
			// When dialogHeight is still zero, 75% of the screen size is used instead.
			if (dialogHeight == 0 || dialogHeight == 0)
			{
				Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
				dialogHeight = (int)(frameSize.height  * 0.75);
				dialogWidth = (int)(frameSize.width  * 0.75);
			}
						
			sendFrame.setPreferredSize(new Dimension(dialogWidth, dialogHeight));

			//Reset the page counter label
			pageText = ""; 
			// The label is static and shared, so clearing it keeps an old preview page count from
			// showing in the new frame.
			pageLabel.setText(pageText);

			// Builds the form, body editor and buttons and attaches all their listeners; it also
			// replaces the static field and button references.
			JPanel mainPanel = createEditPanel(templateMode, parentComponent, settingsDir, templateName, tempDir, tempPath, invoiceDoc, invoiceFile, pending, previewMode, showSettingsDialog);
						
			sendFrame.add(mainPanel);
			// pack runs before setLocationRelativeTo so that centering uses the final size; null
			// centers the frame on the screen.
			sendFrame.pack();
			sendFrame.setLocationRelativeTo(null);
			sendFrame.setVisible(true);
			
			// Runs after the frame is visible: each collected text area, text field and button
			// gets the same 2/5 pixel margins.
			@SuppressWarnings("unchecked")
			ArrayList<Component> components = ComponentUtils.collectComponents(sendFrame, true);
			for (int i=0; i < components.size(); i++)
			{
				Component component = components.get(i);
				
				if (component instanceof JTextArea) ((JTextArea)component).setMargin(new Insets ( 2, 5, 2, 5));
				if (component instanceof JTextField) ((JTextField)component).setMargin(new Insets ( 2, 5, 2, 5));
				if (component instanceof JButton) ((JButton)component).setMargin(new Insets ( 2, 5, 2, 5));
				// XOR with BOLD flips the bold bit of the default label style, so a bold default
				// becomes plain and a plain one becomes bold.
				if (component instanceof JLabel)
					((JLabel)component).setFont(new JLabel().getFont().deriveFont(new JLabel().getFont().getStyle() ^ Font.BOLD));
			}
			
			// Closing the window goes through resetDialog, which enables the parent window again,
			// disposes the frame and zeroes the counters.
			sendFrame.addWindowListener(new WindowAdapter() 
			{
				public void windowClosing(WindowEvent e) 
				{
					resetDialog(); 
				}
			});			
		}
		else
		{
			// The returned panel is not used here; the option dialog shown inside createEditPanel
			// handles Cancel and Send.
			createEditPanel(templateMode, parentComponent, settingsDir, templateName, tempDir, tempPath, invoiceDoc, invoiceFile, pending, previewMode, showSettingsDialog);
		}		
	}

	//------------------------------------------------------------------- 
	/**
	 * Constructor
	 * Stores the mail data and sends the e-mail right away.
	 */
	//------------------------------------------------------------------- 

	public EmailSender (String fileKey, String templateMode, String sendMode, String tempPath, String subject, String attachmentPath, String toList, String ccList, String bccList, String referenceId)
	{
		// These values go into static fields that sendMail reads, so the most recently built
		// instance decides subject, attachments and recipients.
		EmailSender.referenceId = referenceId;
		this.fileKey = fileKey;
		EmailSender.templateMode = templateMode;
		this.sendMode = sendMode;
		EmailSender.tempPath = tempPath;
		EmailSender.subject = subject;
		EmailSender.attachmentPath = attachmentPath;		
		EmailSender.toList = toList;		
		EmailSender.ccList = ccList;		
		EmailSender.bccList = bccList;		

		// sendMail runs inside the constructor, so creating the object blocks until the mail has
		// been sent or handed to the mail program; the wait cursor covers that time.
		if (AppFrame.getFrame() != null)
			AppFrame.getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		sendMail(templateMode, tempPath);
		if (AppFrame.getFrame() != null)  
			AppFrame.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	//------------------------------------------------------------------- 
	/**
	 * Create the email message and send the email.
	 * The account settings are read from the profile's email.properties.
	 * Depending on the send mode and protocol the mail is either sent by SMTP
	 * or handed to the local mail program.
	 * 
	 * @param mode "*TEMPLATE", "*FREE" (source is a file) or "*STRING" (source is the text)
	 * @param source file path or message text
	 */
	//------------------------------------------------------------------- 

	public void sendMail(String mode, String source)
	{
		// Cleared first so that isSent reflects only this call, including the early returns below.
		setSent(false);

		// Collects the body part and one part per attachment; only the SMTP branch puts it into
		// the message.
		Multipart multipart = new MimeMultipart();

		try
		{
			// emailProperties is static and load merges into it, so keys missing from this file
			// keep values from an earlier load. A failed load is reported and nothing is sent.
			propsInput = new FileInputStream(ProfileManager.userDir + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") +
					ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "email.properties");
			emailProperties.load(propsInput);
			propsInput.close();
		}
		catch(FileNotFoundException exception) {new ErrorDialog(null, exception, "MW245A1", 1); return;}
		catch(IOException exception) {new ErrorDialog(null, exception, "MW247A1", 1); return;};

		// Each of these keys must be present: a missing key makes getProperty return null, and
		// toString then throws before any try block below can catch it.
		outgoingServer = emailProperties.getProperty("EmailAccountOutgoingMailServer").toString();
		outgoingPort = emailProperties.getProperty("EmailAccountOutgoingMailPort").toString();
		useAuthentication = emailProperties.getProperty("EmailAccountUseEmailAuthentication").toString();
		// May be null; every later check on it tests for null first.
		connectionSecurity = emailProperties.getProperty("EmailAccountConnectionSecurity");
		fromAddress = emailProperties.getProperty("EmailAccountFromEmailAddress").toString();
		String fromAddressName = emailProperties.getProperty("EmailAccountFromEmailAddressName").toString();

		//Create message text and attachments...

		new TemplateFiller();

		// Cleared so a body from an earlier call on this instance is not appended to.
		this.messageBody = "";				

		String mediaType = null;
		// File modes read the whole file and end every line with the platform line separator, e.g.
		// lines "a" and "b" become "a", separator, "b", separator.
		if (mode.equals("*TEMPLATE") || mode.equals("*FREE"))
		{
			try 
			{
				//Read the template file line by line

				BufferedReader in = new BufferedReader(new FileReader(source));
				String text = "";
				String buffer = System.getProperty("line.separator");
				while ((text = in.readLine()) != null) 
					messageBody += text + buffer;
				in.close();				
			}
			catch (IOException exception) {new ErrorDialog(null, exception, "MW283A1", 1);}				
			// The media type of the body part is taken from the source file.
			mediaType = FileReplacer.getContentType(new File(source));
		}		
		else if (mode.equals("*STRING")) 
		{
			// The text itself is the body and is sent as plain text; any other mode value leaves
			// the body empty and the media type null.
			this.messageBody = source;
			mediaType = "text/plain";			
		}

		BodyPart messageBodyPart = new MimeBodyPart();

		try 
		{
			// A failure here is reported, and the multipart then has no body part.
			messageBodyPart.setContent(messageBody, mediaType);
			multipart.addBodyPart(messageBodyPart);
		} catch (MessagingException exception) {new ErrorDialog(null, exception, "MW299A1", 1);}			
		//Add one or more Attachments

		if (attachmentPath != null)
		{
			try 
			{
				Object object;
				// attachmentPath holds one path per line; each non-empty line becomes its own part
				// named after the last path element, e.g. /docs/invoice.pdf becomes invoice.pdf.
				ArrayList<Object> directoryData = LineSplitter.splitLines(attachmentPath);				
				// Only a starting value; a new part is created for every non-empty entry in the
				// loop.
				MimeBodyPart messageAttachmentPart = new MimeBodyPart();			
				Iterator<Object> iterator = directoryData.iterator();				
				while (iterator.hasNext())
				{
					object = iterator.next();

					if (!object.toString().equals(""))
					{
						String filename = new File (object.toString()).getName();
						FileDataSource fileSource = new FileDataSource (object.toString());
						messageAttachmentPart = new MimeBodyPart();
						DataHandler dataHandler = new DataHandler (fileSource);
						messageAttachmentPart.setDataHandler(dataHandler);
						messageAttachmentPart.setDescription(filename);
						messageAttachmentPart.setFileName(filename);
						multipart.addBodyPart (messageAttachmentPart);
					}
				}
			}
			catch (MessagingException exception) 
			{
				new ErrorDialog(null, exception, "MW328A1", 1);
			}
		}

		// Both keys are required for the same reason as the ones above; the stored password goes
		// through LicenseCipher's decrypt mode before use, both at connect time and in
		// SmtpAuthenticator.
		userName = emailProperties.getProperty("EmailAccountUserName").toString();		
		password = emailProperties.getProperty("EmailAccountPassword").toString();		
		
		if ("A".equals("B"))  //Password prompt is switched off
		{
			//Check if password is here and readable
			if (password == null || password.trim().equals(""))
			{
				//If password has not been filled out prompt and store password.
				LoginDialog.prompt(userName);
				password = LicenseCipher.crypt(LicenseCipher.encryptMode(), LoginDialog.getPassword());

				if (LoginDialog.isSavePassword())
				{
					//Save password into the settings properties file.
					emailProperties.setProperty("EmailAccountPassword", password);
					String emailPropertiesPath = ProfileManager.userDir 
							+ System.getProperty("file.separator") + "profile"
							+ System.getProperty("file.separator") + InvoiceProfileReader.getInvoiceProfile(ProfileManager.userDir, System.getProperty("file.separator"), ProfileManager.getProfileName())
							+ System.getProperty("file.separator") + "properties"
							+ System.getProperty("file.separator") + "email.properties";

					try
					{
						emailProperties.store(new FileOutputStream(emailPropertiesPath), "Properties");
					}
					catch(FileNotFoundException exception) {new ErrorDialog(null, exception, "MW359A1", 1);}
					catch(IOException exception) {new ErrorDialog(null, exception, "MW361A1", 1);};
				}
			}
		}

		System.getSecurityManager();

		try 
		{			
			// The session calls this authenticator when the server asks for credentials; it reads
			// the static userName and password when it is called.
			Authenticator authenticator = new SmtpAuthenticator();
			Properties properties = new Properties();

			// Both timeouts are 60000 ms, i.e. 60 seconds for connecting and for each read.
			properties.put("mail.smtp.protocol", "smtp");
			properties.put("mail.smtp.port", outgoingPort);
			properties.put("mail.smtp.auth", "true");
			properties.put("mail.smtp.user", userName);
			properties.put("mail.smtp.password", password);
			properties.put("mail.smtp.host", outgoingServer);
			properties.put("mail.smtp.connectiontimeout","60000");
			properties.put("mail.smtp.timeout","60000");

			// ConnectionSecurity "1" turns on STARTTLS, "2" adds an SSL socket factory, "3" makes
			// STARTTLS required and "4" uses SSL from the start; trim lets " 2" match, and any
			// other value or null adds no TLS settings.
			if (connectionSecurity != null && connectionSecurity.trim().equals("1"))
			{
				//-----------------------------
				//Standard/TTLS Verschlüsselung
				properties.put("mail.smtp.starttls.enable", "true");
				properties.put("mail.smtp.tls", "true"); 
			}
			else if (connectionSecurity != null && connectionSecurity.trim().equals("2"))
			{
				//----------------------------------------------
				//STARTTLS Verschlüsselung ~ Encrypted Handshake
				properties.put("mail.smtp.socketFactory.port", outgoingPort);
				// With fallback off, the connection fails when the SSL socket cannot be made
				// instead of falling back to a plain socket.
				properties.put("mail.smtp.socketFactory.class",
						"javax.net.ssl.SSLSocketFactory");
				properties.put("mail.smtp.socketFactory.fallback", "false");
				properties.put("mail.smtp.starttls.enable", "true");
				properties.put("mail.smtp.tls", "true"); 
			}
			else if (connectionSecurity != null && connectionSecurity.trim().equals("3"))
			{
				//--------------------------------------------------------
				//Erzwungene Untersützung von TLS, wenn wird abgebrochen.
				properties.put("mail.smtp.starttls.required", "true");
				// Together with the required flag above, the send fails when the server does not
				// offer STARTTLS.
				properties.put("mail.smtp.starttls.enable", "true");
			}
			else if (connectionSecurity != null && connectionSecurity.trim().equals("4"))
			{
				//----------------------
				//SSL/SMTPS Verschlüsselung
				properties.put("mail.smtp.socketFactory.port", outgoingPort);
				properties.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
				properties.put("mail.smtp.socketFactory.fallback", "false");
				properties.put("mail.smtp.ssl.enable", "true");
			}

			// A new session is made on every call from these properties, so changes to
			// email.properties take effect on the next send.
			Session session = Session.getInstance(properties, authenticator);
			MimeMessage message = new MimeMessage(session);
			// setText gives the message a plain body; the SMTP branch replaces it with the
			// multipart, and the desktop branch uses messageBody directly.
			message.setText(this.messageBody);
			message.setSubject(subject);

			// The From header gets the display name when one is configured; without a name it is
			// set only in *SMTP mode, and other modes set no From here.
			if (fromAddressName != null && !fromAddressName.equals(""))
				message.setFrom(new InternetAddress(fromAddress, fromAddressName));
			else if (sendMode.equals("*SMTP"))
				message.setFrom(new InternetAddress(fromAddress));

			//Send to all recipients

			toList = normalizeSeparators(toList);
			ArrayList<Object> toData = LineSplitter.splitLines(toList);
			for (Object object : toData)
			{
				if (!object.toString().equals("")) 
				{
					// The whole list is checked again for each address; one invalid address
					// anywhere returns at once, so nothing is sent, sent stays false and the
					// cursor reset at the end is skipped.
					if (checkRecipients(toList))
						message.addRecipient(Message.RecipientType.TO, new InternetAddress(object.toString()));
					else return;
				}
			}
			ccList = normalizeSeparators(ccList);
			ArrayList<Object> ccData = LineSplitter.splitLines(ccList);
			for (Object object : ccData)
			{
				if (!object.toString().equals("")) 
				{
					if (checkRecipients(ccList))
						message.addRecipient(Message.RecipientType.CC, new InternetAddress(object.toString()));
					else return;
				}
			}
			bccList = normalizeSeparators(bccList);
			ArrayList<Object> bccData = LineSplitter.splitLines(bccList);
			for (Object object : bccData)
			{
				if (!object.toString().equals("")) 
				{
					if (checkRecipients(bccList))
						message.addRecipient(Message.RecipientType.BCC, new InternetAddress(object.toString()));
					else return;
				}
			}

			// The EmailProtocol key is required; a missing key throws and is handled by the outer
			// catch.
			setProtocol(emailProperties.getProperty("EmailProtocol").toString());

			// The desktop branch wins whenever protocol is "1", even in *SMTP mode; sendFromTemp's
			// "TAKE_FROM_PROPERTIES" matches neither mode, so the protocol alone decides.
			if (sendMode.equals("*STANDART") || getProtocol().equals("1"))
			{
				// = Launch the local email client...
				if (attachmentPath != null)
				{
					// The answer is not read, so OK and Cancel both go on to open the mail
					// program.
					JOptionPane.showConfirmDialog(getParentWindow(), Messages.getMessage("Mail.SomeOperatingSystemDoNotAllowAttachments"), Messages.getMessage("Mail.Warning"), JOptionPane.OK_CANCEL_OPTION);
				}

				Desktop desktop = null;            	
				if (Desktop.isDesktopSupported())  
				{
					desktop = Desktop.getDesktop();  
				}  
				else 
				{  
					// Without Desktop support only a console message is printed; nothing is sent
					// and sent stays false.
					System.out.println(Messages.getMessage("Mail.MailProgrammCouldNotBeStartet") + Desktop.isDesktopSupported());  
					return;
				}

				Object email = null;

				try
				{
					if (messageBody.length() > 0) 
					{
						URI mailto = new URI("mailto:" + URLEncoder.encode(toList.trim().replaceAll("\\s+", ","), "utf-8").replaceAll("%2C", ",").replaceAll("%40", "@") + "?" +                     
								"subject=" + URLEncoder.encode(subject, "utf-8").replaceAll("\\+", "%20") + "&" +
								"body=" + URLEncoder.encode(this.messageBody,"utf-8").replaceAll("\\+", "%20"));
						// The attachment path is added in quotes as an extra parameter; whether it
						// is used depends on the mail program, which is what the warning above is
						// about.
						if (attachmentPath != null) mailto = new URI(mailto + "&attachment=" + URLEncoder.encode("\"" + attachmentPath + "\"", "utf-8"));						
						desktop.mail(mailto);	
						// The mail counts as sent once the mail program opens, but sentCount is
						// not raised, so the summary counts only SMTP sends.
						setSent(true);
					}
					else 
					{
						// An empty body opens a blank compose window with no recipients or
						// subject.
						desktop.mail();
						setSent(true);	
					}
					
				}
				catch (IOException exception) {new ErrorDialog(null, exception, "MW499A1", 1);}
				catch (URISyntaxException exception) {new ErrorDialog(null, exception, "MW502A1", 1);}  
			}
			else if (sendMode.equals("*SMTP") || getProtocol().equals("0"))
			{
				// = The default protocol SMPT is requested 						
				try
				{
					// The multipart replaces the plain text set earlier, so attachments go only
					// with SMTP sends.
					message.setContent(multipart);
					message.setSentDate(new Date());

					Address[] addresses = message.getRecipients(Message.RecipientType.TO);
					if (addresses != null) 
					{
						for (int j = 0; j < addresses.length; j++)
						{

						}
					}
					
					String transport;
					// Settings "2" and "4" use the smtps transport; all others, including null,
					// use smtp.
					if (connectionSecurity != null && (connectionSecurity.trim().equals("2") || connectionSecurity.trim().equals("4"))) transport = "smtps"; 
					else transport = "smtp";

					// The decrypted password is used only for this connect call; the field keeps
					// the stored form.
					String passwordTemp = LicenseCipher.crypt(LicenseCipher.decryptMode(), password);
					Transport trans = session.getTransport(transport);
					// The port is parsed here; a non-numeric value throws NumberFormatException,
					// which the outer catch handles.
					trans.connect(outgoingServer, Integer.valueOf(outgoingPort), userName, passwordTemp);
					try
					{
						// Transport.send is the static method: it opens its own connection from
						// the message's session and authenticator, while the connection opened on
						// trans is closed in the finally block whether or not sending fails.
						Transport.send(message);
					}
					finally
					{
						trans.close();
					}

					// Counted only after send returns without an exception.
					sentCount = sentCount + 1;
					setSent(true);
					
					//History Log
					if (fileKey != null)
					{
						// The history copy is named reference, dot, time as yyyyMMdd_HHmmss,
						// underscore, key; e.g. reference "123" and key "E-Mail" give
						// "123.<time>_E-Mail".
						GregorianCalendar date = new GregorianCalendar();
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

						String emailName = referenceId + "." + dateFormat.format(date.getTime()) +  "_" + fileKey;
						System.out.println(emailName);
						// This local variable hides the static tempPath; it points at
						// temp/<fileKey>, the body file that is copied into the history folder.
						String tempPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + fileKey;
						String emailFolder = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") 
								+ InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty("file.separator"), ProfileManager.getProfileName())					 
								+ System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "email" + System.getProperty("file.separator")
								+ "emails" + System.getProperty("file.separator");
						String emailPath = emailFolder + System.getProperty("file.separator") + emailName;
						// mkdir creates only the last folder level, so the parent folders must
						// already exist for the copy to land.
						if (!new File(emailFolder).exists()) (new File(emailFolder)).mkdir();						
						if (new File(tempPath).exists()) SoldItemsPanel.copyFile2(tempPath, emailPath);

						String logDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date.getTime());						
						// The log entry uses the table's selected row; sendAllMails selects each
						// row before sending, so the entry belongs to the row being mailed.
						HistoryLog.logEmailSent(SoldItemsPanel.getTable().getValueAt(SoldItemsPanel.getTable().getSelectedRow(), SoldItemsPanel.findColumn("Transaction_TransactionID")).toString(),
								SoldItemsPanel.getTable().getValueAt(SoldItemsPanel.getTable().getSelectedRow(), SoldItemsPanel.findColumn("OrderTransaction_Transaction_Item_ItemID")).toString(),
								"Article", "E-Mail", logDate, fileKey, emailPath, "");

						// The row's settings file is copied next to the body as
						// <emailName>.properties when it exists.
						String tempProperties = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + fileKey+ ".properties";
						String emailPropertiesPath = emailFolder + emailName + ".properties";
						if (new File(tempProperties).exists()) SoldItemsPanel.copyFile2(tempProperties, emailPropertiesPath);												
					}
					// Returning here skips the cursor reset at the end after a successful SMTP
					// send.
					return;
				}

				catch (SendFailedException exception) {showSendError(exception.getMessage());} 
				catch (MessagingException exception) {showSendError(exception.getMessage());}
			}
		}
		catch (Exception exception) 
		{
			// Messaging failures on the SMTP branch are caught above and always go to
			// showSendError; here only *SMTP mode gets the settings dialog and every other mode
			// gets a plain error dialog.
			if (sendMode.equals("*SMTP")) showSendError(exception.getMessage());	
			else new ErrorDialog(null, exception, "MW506A1", 1);
		}
		
		// Reached after failures, after the desktop branch, and when neither branch applies.
		if (ownerFrame != null) ownerFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Window used when an error occurs.
	 * Shows the mail account settings and lets the user verify the mail server.
	 * 
	 * @param message error message
	 * @return true if the user confirmed with OK
	 */
	public static boolean showSendError (String message)
	{
		System.out.println("Sending E-Mails-Error:" + message);
		
		// Keeps sendAllMails from showing its summary on top of this error.
		setShowSummary(false);
		// Closes a running progress window so it does not stay over the error dialog.
		if (progressDialog !=  null) progressDialog.finish();
		
		new ErrorDialog (message + System.getProperty("line.separator") + Messages.getMessage("Mail.ErrorWhileSending"), null, "SI6992M1", 1);

		PropertiesEditor propsEditor = new PropertiesEditor();
		String propsFile = "email.properties";
		// The edited file is under user.dir, while sendMail loads from
		// ProfileManager.userDir; both are the same file only when those two base folders
		// match.
		String appPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") + "properties";
		String propertiesPath = appPath + System.getProperty("file.separator") + propsFile;
		
		// The panel lets the user edit email.properties inside the option dialog below.
		JScrollPane scrollPane = propsEditor.buildEditorPanel(propsFile, propertiesPath, null, null, null, false, true, false, 600, false);
		scrollPane.setBorder(new EmptyBorder(0,0,0,0));
		// The options map to YES (0) for Verify, NO (1) for OK and CANCEL (2) for Cancel.
		String[] options = {Messages.getMessage("Mail.VerifyMailServer"), Messages.getMessage("Mail.OKButton"), Messages.getMessage("Mail.CancelButton")};

		// Starting at YES makes the loop run once; it repeats only after Verify, and closing the
		// dialog returns CLOSED_OPTION (-1), which matches no case, ends the loop and gives false.
		int chosen =  0;
		while (chosen == JOptionPane.YES_OPTION)
		{
			chosen = JOptionPane.showOptionDialog(null, scrollPane, message, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);

			switch (chosen)
			{
			case JOptionPane.YES_OPTION:
				// After the check, the loop shows the same dialog again.
				MailSettings.verifyMailServer(false);
				break;
			case JOptionPane.NO_OPTION:
				return true;
			case JOptionPane.CANCEL_OPTION:
				return false;
			}
		}
		return false;
	}
	
	/**
	 * The value ProfileTemplate gives for key from registration.properties becomes the second
	 * argument of a second ProfileTemplate built on the profile's ebay.properties, and that result
	 * is returned.
	 */
	private String loadRegistrationValue(String key)	
	{
		String registrationPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "registration.properties";
		String value = new ProfileTemplate(registrationPath, key).fillTemplate();		
		
		String ebayPropertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() 
		+ System.getProperty("file.separator") + "properties" + System.getProperty("file.separator")+ "ebay.properties";		
		
		return new ProfileTemplate(ebayPropertiesPath, value).fillTemplate();		
	}
	
	/**
	 * Every separator becomes a line break so LineSplitter yields one address per line; an address
	 * containing "+" or ":" is split there too, and ", " gives an empty entry between the two
	 * addresses.
	 */
	private String normalizeSeparators(String list)
	{	
		return list.replace(";", System.getProperty("line.separator"))	
				.replace(",", System.getProperty("line.separator"))
				.replace(" ", System.getProperty("line.separator"))
				.replace("+", System.getProperty("line.separator"))
				.replace(":", System.getProperty("line.separator"));				
	}

	//------------------------------------------------------------------- 
	/**
	 * Build the editing panel with the address fields, attachments,
	 * message editor and the dialog buttons.
	 * 
	 * @return the main panel
	 */
	//------------------------------------------------------------------- 

	public static JPanel createEditPanel(final String templateMode, Component parentComponent, final String settingsDir, final String templateName, String tempDir, 
			final String tempPath, String invoiceDoc, String invoiceFile, final boolean pending, final boolean previewMode, final boolean showSettingsDialog) 
	{
		// Kept for the preview handler, which disables it, and for the cursor reset in sendMail.
		ownerFrame = AppFrame.getFrame();
		
		EmailSender.templateMode = templateMode;
		
		if (EmailSender.previewMode == true) previewFrame.setPreferredSize(new Dimension(dialogWidth, dialogHeight));
		// Kept in static fields for the invoice combo box and file chooser handlers in
		// createEmailForm.
		invoiceDirectory = invoiceDoc;
		invoiceFileName = invoiceFile;
		
		EmailSender.previewMode = previewMode;
		mainPanel = new JPanel();
		GridBagConstraints layoutConstraints = new GridBagConstraints();
		mainPanel.setLayout(new GridBagLayout());		

		if (tempDir.equals("text/html")) bodyEditor = new MultiEditor(tempPath, "*PANELEDIT");
		else bodyEditor = new MultiEditor(tempPath, "*PANELEDIT");

		// In preview the body shows the filled-in mail and cannot be edited.
		if (previewMode == true)
		{
			bodyEditor.enterReadOnlyMode();
		}
		
		formPanel = new JPanel();		
		// Besides returning the form, createEmailForm replaces the static fields, panels and
		// attachment model that the handlers below and saveSettings use.
		formPanel = createEmailForm(settingsDir, templateName, tempDir, tempPath, previewMode);
		
		layoutConstraints.fill = GridBagConstraints.BOTH;
		layoutConstraints.anchor = GridBagConstraints.PAGE_START;
		layoutConstraints.weightx = 1.0;
		layoutConstraints.weighty = 0;
		layoutConstraints.gridx = 0;
		layoutConstraints.gridy = 0;
		layoutConstraints.insets = new Insets(0, 5, 5, 5);	
		mainPanel.add(formPanel, layoutConstraints);

		layoutConstraints.fill = GridBagConstraints.BOTH;
		layoutConstraints.anchor = GridBagConstraints.CENTER;
		layoutConstraints.weightx = 1.0;
		// Weight 10 against the form's 0 gives the body editor nearly all the extra height.
		layoutConstraints.weighty = 10;
		layoutConstraints.gridx = 0;
		layoutConstraints.gridy = 1;		
		layoutConstraints.insets = new Insets(0, 5, 5, 5);	
		bodyPanel = bodyEditor.getMainPanel();
		mainPanel.add(bodyPanel, layoutConstraints);

		//Create Buttons for Dialog
		
		sendButton = new JButton(Messages.getMessage("Mail.Send"));
		JButton cancelButton = new JButton(Messages.getMessage("Mail.Cancel"));
		previewButton = new JButton (Messages.getMessage("Mail.Preview"));
		// Without a row array there is nothing to preview, so the Preview button is hidden.
		if (selectionInput == null)
		{
			previewButton.setVisible(false);
			if (pending == true) sendButton.setVisible(false);
		}
		else
		{
			previewButton.setVisible(true);
			if (pending == true) sendButton.setVisible(true);	
		}
		backButton = new JButton(Messages.getMessage("Mail.Back"));
		nextButton = new JButton(Messages.getMessage("Mail.Next"));

		buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout (buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(cancelButton);
		
		//Show Back and Next only when previewing a page.
		if (previewMode != true) 
		{
			//Create Preview Button when not in Preview mode
			buttonPanel.add(previewButton);
		}
		else
		{
			// In preview selectedRows must be set; Back and Next are placed only for two or more
			// rows.
			if (selectedRows.length > 1)
			{
				//Show Back and Next Buttons when there are two or more rows selected.
				buttonPanel.add(backButton);
				buttonPanel.add(nextButton);
			}
			//Page Count
			buttonPanel.add(pageLabel, BorderLayout.EAST);
		}
		// The Send button is created and gets its listener every time, but it is placed in the
		// panel only when pending is true.
		if (pending == true) buttonPanel.add(sendButton);

		// In settings dialog mode the button row is left out because the option dialog supplies
		// Cancel and Send.
		if (showSettingsDialog != true)
		{
			layoutConstraints.fill = GridBagConstraints.BOTH;
			layoutConstraints.anchor = GridBagConstraints.CENTER;
			layoutConstraints.weightx = 0.0;
			layoutConstraints.weighty = 1;
			layoutConstraints.gridx = 0;
			layoutConstraints.gridy = 2;		
			layoutConstraints.insets = new Insets(0, 5, 5, 5);	
			mainPanel.add(buttonPanel, layoutConstraints);			
		}
		// Create Dialog listeners
		// If all mails should be sent ...
		sendButton.addActionListener(new ActionListener()
		{
			public void actionPerformed( ActionEvent event) 
			{
				// Sending runs on a new worker thread so the click returns at once; the button stays
				// disabled until that run ends.
				final Component source = (Component) event.getSource();
				source.setEnabled(false);
				final ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.execute(new Runnable() 
				{
					@Override
					public void run() 
					{
						try
						{
							sendAllMails(templateName);
						}
						finally
						{
							// Runs even when sending throws, so the executor's thread ends after
							// its one task and the button is enabled again.
							executor.shutdown();
							source.setEnabled(true);
						}
					}
				});				
			}
		});

		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed( ActionEvent event ) 
			{
				// Preview navigation moves the table selection, so the original rows are selected
				// again before closing.
				restoreSelection();
				finishSending();
			}
		});

		// Toggle between edit and preview mode ...
		previewButton.addActionListener(new ActionListener()
		{

			public void actionPerformed( ActionEvent event ) 
			{		
				//Save all changes to the MultiEditor
				bodyEditor.getSaveMenuItem().doClick();
				// The old preview panel is taken out before a new one is built; removing a panel
				// the frame does not hold has no effect.
				previewFrame.remove(previewPanel);

				settingsProperties = new Properties();
				try
				{
					Object selected = null;					
					String propertiesPath;
					//Check the Panel Mode

					if (EmailSender.previewMode == true) //Switch to Edit Mode
					{
						// The path chosen in each branch is the file whose values go into the
						// fields after the switch.
						EmailSender.previewMode = false;	
						propertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp"
								+ System.getProperty("file.separator") + templateName + ".properties";
					}
					else //Switch to Preview Mode
					{
						EmailSender.previewMode = true;	
						// Preview always starts at the first selected row, and the table selection
						// is moved there so the row reads below use it.
						activeRow = 0;

						SoldItemsPanel.getTable().changeSelection(EmailSender.selectedRows[activeRow], 0, false, false);
						propertiesPath = settingsDir + System.getProperty("file.separator") + "settings" 
								+ System.getProperty("file.separator") + templateName + ".properties";	

						if (EmailSender.selectedRows.length > 1)
						{
							backButton.setEnabled(false);
							nextButton.setEnabled(true);							
							// First page: Back off, Next on, and the label shows 1 out of the
							// total.
							pageText = String.valueOf(1) + System.getProperty("file.separator") + String.valueOf(EmailSender.selectedRows.length);
							pageLabel.setText(pageText);
							buttonPanel.updateUI();
							SoldItemsPanel.getTable().changeSelection(EmailSender.selectedRows[activeRow], 0, false, false);

						}						
					}

					String transactionID = "";
					// The IDs are read from the table's selected row; the order ID cell may be
					// null and is then left empty.
					if (SoldItemsPanel.getTable() != null) transactionID = SoldItemsPanel.getTable().getValueAt(SoldItemsPanel.getTable().getSelectedRow(), SoldItemsPanel.findColumn("Transaction_TransactionID")).toString();
					String recordNo = "";
					if (SoldItemsPanel.getTable() != null) recordNo = SoldItemsPanel.getTable().getValueAt(SoldItemsPanel.getTable().getSelectedRow(), SoldItemsPanel.findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString();
					String itemID = "";
					if (SoldItemsPanel.getTable() != null) itemID = SoldItemsPanel.getTable().getValueAt(SoldItemsPanel.getTable().getSelectedRow(), SoldItemsPanel.findColumn("OrderTransaction_Transaction_Item_ItemID")).toString();
					String orderID = "";
					if (SoldItemsPanel.getTable() != null)
						if (SoldItemsPanel.getTable().getValueAt(SoldItemsPanel.getTable().getSelectedRow(), SoldItemsPanel.findColumn("OrderTransaction_Order_OrderID")) != null)
						orderID = SoldItemsPanel.getTable().getValueAt(SoldItemsPanel.getTable().getSelectedRow(), SoldItemsPanel.findColumn("OrderTransaction_Order_OrderID")).toString();
					SoldItemsPanel.sendOrderInvoices(transactionID, recordNo, itemID, orderID, "*SENDEMAIL", "*NONE");

					// Missing keys give null, and setText(null) leaves the field empty.
					loadProperties(settingsProperties, propertiesPath);
					toField.setText(settingsProperties.getProperty("EmailTo"));
					ccField.setText(settingsProperties.getProperty("EmailCopyCc"));
					bccField.setText(settingsProperties.getProperty("EmailBlindCopyBcc"));
					subjectField.setText(settingsProperties.getProperty("EmailSubject"));					
				}
				catch(FileNotFoundException exception){new ErrorDialog(null, exception, "MW865A1", 1);}
				catch(IOException exception){new ErrorDialog(null, exception, "MW867A1", 1);}

				// Only the switch into preview shows the frame; the owner frame is disabled while
				// it is open.
				if (EmailSender.previewMode == true)
				{
					previewFrame.setTitle(templateName);
					showCurrentRow(AppFrame.getFrame(), invoiceFile, tempPath, templateName, invoiceDoc);
					previewFrame.add(previewPanel);
					ownerFrame.setEnabled(false);
					previewFrame.pack();
					previewFrame.setVisible(true);
					// The previous closing listener is removed first so repeated previews do not
					// stack listeners; removing null does nothing.
					previewFrame.removeWindowListener(previewCloseListener);
					previewFrame.addWindowListener(previewCloseListener = new WindowAdapter() 
					{
						public void windowClosing(WindowEvent e) 
						{
							closePreview();
						}
					});
				}
			}
		});
		
		nextButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed( ActionEvent event ) 
			{
				System.out.println("activeRowPositon: " + activeRow);
				// Stops at the last row: with 3 rows activeRow goes 0, 1, 2, and further clicks
				// only add the panel back and repaint.
				if (activeRow < EmailSender.selectedRows.length -1)
				{
					activeRow = activeRow +1;					
					
					SoldItemsPanel.getTable().changeSelection(EmailSender.selectedRows[activeRow], 0, false, false);
					// The old panel is removed because showCurrentRow builds a new previewPanel,
					// which is added below.
					previewFrame.remove(previewPanel);
					backButton.updateUI();
					nextButton.updateUI();
					pageText = String.valueOf(activeRow+1) + System.getProperty("file.separator") + String.valueOf(EmailSender.selectedRows.length);
					pageLabel.setText(pageText);					
					pageLabel.updateUI();
					buttonPanel.updateUI();
					showCurrentRow(AppFrame.getFrame(), invoiceFile, tempPath, templateName, invoiceDoc);
				}
				// Runs even when the index did not move, so the frame always has a panel after a
				// click.
				previewFrame.add(previewPanel);
				previewFrame.pack();
				previewFrame.repaint();
			}
		});

		backButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed( ActionEvent event ) 
			{
				System.out.println("activeRowPositon: " + activeRow);
				// Stops at the first row in the same way that Next stops at the last.
				if (activeRow > 0)
				{
					activeRow = activeRow -1;					
					SoldItemsPanel.getTable().changeSelection(EmailSender.selectedRows[activeRow], 0, false, false);
					previewFrame.remove(previewPanel);
					pageText = String.valueOf(activeRow+1) + System.getProperty("file.separator") + String.valueOf(EmailSender.selectedRows.length);
					pageLabel.setText(pageText);
					pageLabel.updateUI();
					buttonPanel.updateUI();
					showCurrentRow(AppFrame.getFrame(), invoiceFile, tempPath, templateName, invoiceDoc);
				}
				previewFrame.add(previewPanel);
				previewFrame.pack();
				previewFrame.repaint();
			}
		});
		
		JScrollPane scrollPane = new JScrollPane(mainPanel);
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.add(scrollPane, layoutConstraints);

		// The option dialog is sized to 75% of the active window, or of the screen when there is
		// none.
		if (showSettingsDialog == true)
		{
			if (AppFrame.getActiveWindow() != null)
			{
				Dimension panelSize = AppFrame.getActiveWindow().getSize();
				dialogHeight = (int)(panelSize.height  * 0.75);
				dialogWidth = (int)(panelSize.width  * 0.75);
			}
			else
			{
				Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
				dialogHeight = (int)(frameSize.height  * 0.75);
				dialogWidth = (int)(frameSize.width  * 0.75);
			}
			// The preferred size is set on mainPanel because mainPanel is the content handed to
			// the option dialog.
			mainPanel.setPreferredSize(new Dimension(dialogWidth, dialogHeight));

			String[] options = {Messages.getMessage("Mail.Cancel"),Messages.getMessage("Mail.Send")};
			int chosen = JOptionPane.showOptionDialog(AppFrame.getActiveWindow(), mainPanel, 
					Messages.getMessage("Start.ChoosingOptions"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

			// Options are ordered Cancel (0), Send (1). Closing the dialog returns -1 and is
			// handled like Cancel.
			switch(chosen)
			{
			case JOptionPane.CLOSED_OPTION:
			case 0: // Cancel
				finishSending();
			    break;
			    
			case 1: // Send
				// Here sendAllMails runs on the calling thread, unlike the worker thread started
				// by the Send button.
				sendAllMails(templateName);	
				break;
			}
		}
			
		return mainPanel;
	}

	//------------------------------------------------------------------- 
	/**
	 * Restore the selection
	 */
	//------------------------------------------------------------------- 

	protected static void restoreSelection()
	{		
		// Clears the table selection and adds each row of selectedRows back as a one-row interval;
		// selectedRows must be set.
		if (SoldItemsPanel.getTable() != null)
		{
			ListSelectionModel selectionModel = SoldItemsPanel.getTable().getSelectionModel();
			selectionModel.setValueIsAdjusting(true);
			selectionModel.clearSelection();
			for (int row=0; row < selectedRows.length; row++)
			{
				try 
				{
					selectionModel.addSelectionInterval(selectedRows[row], selectedRows[row]);
				}
				finally
				{
					selectionModel.setValueIsAdjusting(false);
				}
			}
		}
	}

	//-------------------------------------------------------------------
	/**
	 * Close the preview, or the whole dialog when not previewing several rows
	 */
	//-------------------------------------------------------------------

	protected static void finishSending() 
	{  
		// In a multi-row preview only the preview closes and the send frame's panels are enabled
		// again; in every other case the whole dialog is reset.
		if (previewMode == true && selectedRows.length > 1) {closePreview(); setPanelsEnabled(true);}
		else resetDialog();
	}
	
	//-------------------------------------------------------------------
	/**
	 * Send the mail for every selected row and show a summary
	 */
	//-------------------------------------------------------------------

	protected static void sendAllMails(final String templateName) 
	{
		// Cleared so the summary counts only this run.
		sentCount = 0;
		// Saves the editor first so the mails use the text currently on screen.
		bodyEditor.getSaveMenuItem().doClick();
		// Free mode sends one mail built from the temp settings of templateName.
		if (templateMode.equals("*FREE")) sendFromTemp(templateName);
		
		setShowSummary(true);

		if (templateMode.equals("*TEMPLATE"))
		{
			// Template mode runs the row loop when previewing or when more than one row is
			// selected.
			if (previewMode || selectedRows.length > 1)
			{
				// Entries 1 to n are one line per row with that row's buyer e-mail; entry 0 is the
				// counter described below.
				ArrayList<String> progress = new ArrayList<String>();
				progress.add("0");					
				for (int i=0; i < selectedRows.length; i++)	
					progress.add(Messages.getMessage("Mail.EmailSendingTo") + SoldItemsPanel.getTable().getValueAt(selectedRows[i], SoldItemsPanel.findColumn("OrderTransaction_Transaction_Buyer_Email")));

				progressDialog = new ProgressWindow(Messages.getMessage("Mail.TitleEmail"), progress,  null, true);
				
				for (int i=0; i < selectedRows.length; i++)	
				{					
					// The row is selected first because sendMail's history log reads the selected
					// row.
					SoldItemsPanel.getTable().changeSelection(selectedRows[i], 0, false, false);
					referenceId = "";
					int counter = i;
					
					// Slot 0 of the progress list holds the 1-based number of the current mail, so
					// the mail's own row is counter + 1. The percentage uses integer division: with
					// 3 rows the steps are 33, 66 and 100.
					progress.set(0, String.valueOf(i+1));
					progressDialog.updateTotalProgress(counter + 1, 100 * (counter + 1) / selectedRows.length, 
							Messages.getMessage("Mail.EmailSending"), progress);

					String transactionID = SoldItemsPanel.getTable().getValueAt(selectedRows[i], SoldItemsPanel.findColumn("Transaction_TransactionID")).toString();
					String recordNo = SoldItemsPanel.getTable().getValueAt(selectedRows[i], SoldItemsPanel.findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString();
					String itemID = SoldItemsPanel.getTable().getValueAt(selectedRows[i], SoldItemsPanel.findColumn("OrderTransaction_Transaction_Item_ItemID")).toString();
					String orderID = "";
					if (SoldItemsPanel.getTable().getValueAt(selectedRows[i], SoldItemsPanel.findColumn("OrderTransaction_Order_OrderID")) != null)
						orderID = SoldItemsPanel.getTable().getValueAt(selectedRows[i], SoldItemsPanel.findColumn("OrderTransaction_Order_OrderID")).toString();
					
					// The reference is the order ID, or the transaction ID when the order ID is
					// empty, e.g. order "" and transaction "T1" give "T1".
					if (orderID == null || orderID.trim().equals("")) referenceId = transactionID;
					else referenceId = orderID;					
					
					// sendOrderInvoices is called for each row only when several rows are
					// selected.
					if (selectedRows.length > 1)
						SoldItemsPanel.sendOrderInvoices(transactionID, recordNo, itemID, orderID, "*SENDEMAIL", "*NONE");				
					
					// Sends using temp/<templateName>.properties with templateName as the file
					// key.
					sendFromTemp(templateName);	
					
				}
				
				progressDialog.finish();
			}
		}
		
		// Not-sent is selectionCount minus sentCount, e.g. 5 selected and 3 sent gives 3 and 2;
		// the dialog uses the error message type.
		if (isShowSummary())
			JOptionPane.showMessageDialog(null,
				Messages.getMessage("Mail.EmailAmountSentMessage").replace("[AMOUNT_OF_SENT_EMAILS]", String.valueOf(sentCount)) + System.getProperty("line.separator") +
				Messages.getMessage("Mail.EmailAmountNotSentMessage").replace("[AMOUNT_OF_NOT_SENT_EMAILS]", String.valueOf(getSelectionCount() - sentCount)),
				Messages.getMessage("Mail.TitleEmail"), JOptionPane.ERROR_MESSAGE);
	
		if ((getSelectionCount() - sentCount) == 0)
			if (sendFrame != null) resetDialog();  

		if (AppFrame.getFrame() != null) 
			AppFrame.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
		// Always resets at the end: the parent window is enabled again, the frames are disposed
		// and both counters go back to 0.
		resetDialog();
		
	}

	//------------------------------------------------------------------- 
	/**
	 * Send the mail described by the temp settings file of the given key
	 * @param fileKey
	 */
	//------------------------------------------------------------------- 

	public static void sendFromTemp(String fileKey)
	{
		// A new Properties object, so no key from an earlier file stays behind.
		settingsProperties = new Properties();
		try
		{
			String propertiesPath;
			propertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp"
					+ System.getProperty("file.separator") + fileKey + ".properties";

			loadProperties(settingsProperties, propertiesPath);
			toList = settingsProperties.getProperty("EmailTo");
			ccList = settingsProperties.getProperty("EmailCopyCc");
			bccList = settingsProperties.getProperty("EmailBlindCopyBcc");
			EmailSender.subject = settingsProperties.getProperty("EmailSubject");
			// The body file is temp/<fileKey>, next to its settings file.
			tempPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp"+ System.getProperty("file.separator") + fileKey;
			// Invoice and other attachments are joined by a line break, and sendMail splits them
			// again and skips empty entries, e.g. "" plus "a.pdf" gives only the a.pdf part.
			EmailSender.attachmentPath =  settingsProperties.getProperty("EmailInvoiceAttachment") + System.getProperty("line.separator") + settingsProperties.getProperty("EmailAttachment");

			// "TAKE_FROM_PROPERTIES" matches neither "*SMTP" nor "*STANDART", so the EmailProtocol
			// setting decides how the mail is sent; sending runs inside this constructor. The
			// reference that sendAllMails set for the row names the mail's copy in the history.
			new EmailSender(fileKey, templateMode, "TAKE_FROM_PROPERTIES", tempPath, EmailSender.subject, attachmentPath, toList, ccList, bccList, referenceId);
		}
		catch (FileNotFoundException exception) {exception.printStackTrace();}
		catch (IOException exception){exception.printStackTrace();}
	}

	//------------------------------------------------------------------- 
	/**
	 * Set focusability and enabled state of all input components in the container
	 * @param container
	 * @param enabled
	 */
	//------------------------------------------------------------------- 

	public static void setComponentsEnabled(Container container, boolean enabled)
	{
		// Text components only stop taking focus; buttons, lists and combo boxes are also
		// disabled.
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++)
		{
			if (components[i] instanceof JTextArea || 
					components[i] instanceof JTextField  ||
					components[i] instanceof JButton ||
					components[i] instanceof JList ||
					components[i] instanceof JEditorPane ||
					components[i] instanceof JComboBox ||
					components[i] instanceof Document )
				components[i].setFocusable(enabled);

			if (components[i] instanceof JButton ||
					components[i] instanceof JList ||
					components[i] instanceof JComboBox )
				components[i].setEnabled(enabled);

			// Every Swing component is a Container, so the walk goes through the whole component
			// tree.
			if (components[i] instanceof Container)
				setComponentsEnabled((Container)components[i], enabled);
		}
	}

	//------------------------------------------------------------------- 
	/**
	 * Build the preview panel for the currently selected table row
	 * @param parentComponent 
	 * @param invoiceFile 
	 * @param tempPath 
	 * @param tempFileName 
	 * @param invoiceDoc 
	 */
	//------------------------------------------------------------------- 

	protected static void showCurrentRow(Component parentComponent, String invoiceFile, String tempPath, String tempFileName, String invoiceDoc) 
	{
		// The caller must first move the table selection to selectedRows[activeRow]; every value
		// here is read from the selected row.
		String transactionID = SoldItemsPanel.getTable().getValueAt(SoldItemsPanel.getTable().getSelectedRow(), SoldItemsPanel.findColumn("Transaction_TransactionID")).toString();
		String recordNo = SoldItemsPanel.getTable().getValueAt(SoldItemsPanel.getTable().getSelectedRow(), SoldItemsPanel.findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString();
		String itemID = SoldItemsPanel.getTable().getValueAt(SoldItemsPanel.getTable().getSelectedRow(), SoldItemsPanel.findColumn("OrderTransaction_Transaction_Item_ItemID")).toString();
		String orderID = "";
		if (SoldItemsPanel.getTable().getValueAt(SoldItemsPanel.getTable().getSelectedRow(), SoldItemsPanel.findColumn("OrderTransaction_Order_OrderID")) != null) 
			orderID =SoldItemsPanel.getTable().getValueAt(SoldItemsPanel.getTable().getSelectedRow(), SoldItemsPanel.findColumn("OrderTransaction_Order_OrderID")).toString();
		SoldItemsPanel.sendOrderInvoices(transactionID, recordNo, itemID, orderID, "*SENDEMAIL", "*NONE");

		// The content type of temp/<tempFileName> is passed in the position that createEditPanel
		// compares with "text/html".
		String ScreenTemplate = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + tempFileName;
		String contentType = FileReplacer.getContentType(new File(ScreenTemplate));

		previewPanel = new JPanel();
		// Builds a complete new edit panel in preview and pending mode; this replaces the static
		// button, panel and field references, so afterwards they point to the preview's
		// components.
		previewPanel = EmailSender.createEditPanel("*TEMPLATE", AppFrame.getFrame(), System.getProperty("user.dir") + System.getProperty("file.separator") + "temp",
				tempFileName, contentType, System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + tempFileName, invoiceDoc, invoiceFile, true, true, false);
		// Send is hidden in preview even though pending placed it.
		sendButton.setVisible(false);

		// First page: Back off and Next on.
		if (activeRow + 1 == 1)
		{
			pageText = String.valueOf(activeRow +1) + System.getProperty("file.separator") + String.valueOf(EmailSender.selectedRows.length);
			pageLabel.setText(pageText);
			pageLabel.updateUI();
			backButton.setEnabled(false);
			nextButton.setEnabled(true);
			backButton.updateUI();
			nextButton.updateUI();
			buttonPanel.updateUI(); 
		}
		
		// Last page: Next off and Back on; for a middle row neither block runs and the new buttons
		// stay enabled.
		if (activeRow + 1 == EmailSender.selectedRows.length)
		{
			pageText = String.valueOf(activeRow +1) + System.getProperty("file.separator") + String.valueOf(EmailSender.selectedRows.length);
			pageLabel.setText(pageText);
			pageLabel.updateUI();
			nextButton.setEnabled(false);
			backButton.setEnabled(true);
			backButton.updateUI();
			nextButton.updateUI();
			buttonPanel.updateUI();
		}

		// Disables the form, attachment and body parts of the preview just built, leaving the
		// button row usable.
		setPanelsEnabled(false);
		previewPanel.updateUI();
	}
	
	//------------------------------------------------------------------- 
	/**
	 * Enable or disable the fields, attachments and body panels
	 * @param enabled
	 */
	//------------------------------------------------------------------- 

	private static void setPanelsEnabled(boolean enabled)
	{
		// Acts on the panels most recently built by createEmailForm and createEditPanel, which are
		// the preview's panels when a preview is showing.
		setComponentsEnabled(fieldsPanel, enabled);
		setComponentsEnabled(attachmentsPanel, enabled);
		setComponentsEnabled(bodyPanel, enabled);
	}

	//------------------------------------------------------------------- 
	/**
	 * Re-enable the parent windows, close the dialog and reset the counters
	 */
	//------------------------------------------------------------------- 

	private static int resetDialog() 
	{
		// Undoes the disabling done by showMailDialog.
		if (getParentWindow() != null) 
		{
			getParentWindow().setEnabled(true);
			getParentWindow().setVisible(true);
		}
		// Also disposes the sales panel's e-mail frame and enables the components it lists, when
		// they are set.
		if (SoldItemsPanel.emailFrame != null) SoldItemsPanel.emailFrame.dispose();
		if (SoldItemsPanel.componentList != null)
			for (int i=0; i < SoldItemsPanel.componentList.size(); i++) SoldItemsPanel.componentList.get(i).setEnabled(true);
		
		if (sendFrame != null) sendFrame.dispose();
		// Both counters go to 0, so a later summary starts fresh.
		selectionCount = 0;
		sentCount = 0; 

		return 0;	
	}

	//------------------------------------------------------------------- 
	/**
	 * Close the preview frame and return to the send frame
	 */
	//------------------------------------------------------------------- 

	private static int closePreview()
	{
		// Requires sendFrame, so the dialog must have been opened in its own frame.
		sendFrame.setEnabled(true);
		sendFrame.setVisible(true);
		sendFrame.setAlwaysOnTop(false);
		previewFrame.dispose();
		// Clearing the flag makes later saves go to the settings file and lets finishSending reset
		// the whole dialog.
		previewMode = false;
		return 0;
	}

	//-------------------------------------------------------------------
	/**
	 * Build the address and attachment panels from the template settings
	 * @param settingsDir
	 * @param templateName
	 * @param mailName
	 * @param tempPath
	 * @param previewMode 
	 */
	//-------------------------------------------------------------------

	public static JPanel createEmailForm(String settingsDir, String templateName, String mailName, String tempPath, boolean previewMode)
	{
		EmailSender.previewMode = previewMode;
		fieldsPanel = new JPanel();		

		//Load the mail settings
		settingsProperties = new Properties();
		try
		{
			String settingsPath;
			// The preview reads the filled copy in temp; editing reads
			// settingsDir/settings/<template>.properties. A load failure is reported and the form
			// starts empty.
			if (previewMode == true)
			{
				settingsPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp"
						+ System.getProperty("file.separator") + templateName + ".properties";
			}
			else
			{
				settingsPath = settingsDir + System.getProperty("file.separator") + "settings" 
						+ System.getProperty("file.separator") + templateName + ".properties";
			}
			
			loadProperties(settingsProperties, settingsPath);
		}
		catch (FileNotFoundException exception) {new ErrorDialog(null, exception, "MW1105A1", 1);}
		catch (IOException exception) {new ErrorDialog(null, exception, "MW1107A1", 1);}

		JLabel toLabel = new JLabel();
		JLabel ccLabel = new JLabel();
		JLabel bccLabel = new JLabel();
		JLabel subjectLabel = new JLabel();
		// Each field starts one row high and 32 columns wide.
		toField = new JTextArea(1, 32);
		ccField = new JTextArea(1, 32);
		bccField = new JTextArea(1, 32);
		subjectField = new JTextArea(1, 32);

		attachmentField = new JTextArea(1, 32);
		toField.setWrapStyleWord(true);
		ccField.setWrapStyleWord(true);
		bccField.setWrapStyleWord(true);
		subjectField.setWrapStyleWord(true);
		attachmentField.setWrapStyleWord(true);
		attachmentField.setLineWrap(true);
		
		toField.setBorder(BorderFactory.createLoweredBevelBorder());
		ccField.setBorder(BorderFactory.createLoweredBevelBorder());
		bccField.setBorder(BorderFactory.createLoweredBevelBorder());
		subjectField.setBorder(BorderFactory.createLoweredBevelBorder());		
		attachmentField.setBorder(BorderFactory.createLoweredBevelBorder());		

		// Every key event saves, so a single keystroke writes the settings file up to three times;
		// keyPressed saves the text from before the key takes effect.
		KeyListener keyListener = new KeyListener()
		{
			public void keyTyped(KeyEvent event)
			{
				saveSettings(settingsDir, templateName);
			}
			public void keyPressed(KeyEvent event) 
			{
				saveSettings(settingsDir, templateName);
			}

			public void keyReleased(KeyEvent event)
			{
				saveSettings(settingsDir, templateName);
			}						
		};
		toField.addKeyListener(keyListener);
		ccField.addKeyListener(keyListener);
		bccField.addKeyListener(keyListener);
		subjectField.addKeyListener(keyListener);

		toLabel.setText(Messages.getMessage("Mail.To"));
		ccLabel.setText(Messages.getMessage("Mail.CopyCC"));
		bccLabel.setText(Messages.getMessage("Mail.CopyBcc"));
		subjectLabel.setText(Messages.getMessage("Mail.Subject"));
		toField.setText(settingsProperties.getProperty("EmailTo"));
		ccField.setText(settingsProperties.getProperty("EmailCopyCc"));
		bccField.setText(settingsProperties.getProperty("EmailBlindCopyBcc"));
		subjectField.setText(settingsProperties.getProperty("EmailSubject"));
		attachmentField.setText(settingsProperties.getProperty("EmailAttachment"));

		// Wrapping is switched on only for fields that have text; saveSettings switches it on as
		// text is typed.
		if (!toField.getText().equals("")) toField.setLineWrap(true);
		if (!ccField.getText().equals("")) ccField.setLineWrap(true);
		if (!bccField.getText().equals("")) bccField.setLineWrap(true);
		if (!subjectField.getText().equals("")) subjectField.setLineWrap(true);

		attachmentModel = new DefaultListModel();		
		attachmentList = new JList(attachmentModel);
		JButton addAttachmentButton = new JButton(Messages.getMessage("Mail.Add"));
		JButton deleteAttachmentButton = new JButton(Messages.getMessage("Mail.Delete"));

		//Combox Attachments

		JComboBox invoiceComboBox = new JComboBox();
		// The blank first entry lets choosing "Invoice" fire an action; the handler then selects
		// the blank entry again.
		invoiceComboBox.addItem("");
		invoiceComboBox.addItem(Messages.getMessage("Mail.Invoice"));

		invoiceComboBox.setEditable(false);
		// Stays off until an attachment is selected.
		deleteAttachmentButton.setEnabled(false);

		ListSelectionListener listSelectionListener = new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent event) 
			{
				// In a multi-row preview, selecting an attachment does not turn on Delete.
				if (EmailSender.previewMode != true || selectedRows.length <= 1)
				{
					if (attachmentList.getSelectedIndex() == -1) deleteAttachmentButton.setEnabled(false);
					else 
						if (EmailSender.previewMode != true || selectedRows.length <= 1)
					deleteAttachmentButton.setEnabled(true);
					attachmentList = (JList)event.getSource();

					int indices[] = attachmentList.getSelectedIndices();
					Object values[] = attachmentList.getSelectedValues();     	
					boolean adjusting = event.getValueIsAdjusting();   
					for (int i = 0, n = indices.length; i < n; i++);
				}				
			}				
		};
		//Add to Lists now
		attachmentList.addListSelectionListener(listSelectionListener);
		
		// The invoice placeholder is listed first when the settings name one.
		if (!(settingsProperties.getProperty("EmailInvoiceAttachment") == null) && !settingsProperties.getProperty("EmailInvoiceAttachment").equals(""))
			attachmentModel.addElement(settingsProperties.getProperty("EmailInvoiceAttachment"));
		
		// Each line of EmailAttachment is added as it is, with no blank check.
		ArrayList<Object> directoryData = LineSplitter.splitLines(settingsProperties.getProperty("EmailAttachment"));		
		Iterator<Object> iterator = directoryData.iterator();
		Object object;
		
		while (iterator.hasNext())
		{
			object = iterator.next();
			attachmentModel.addElement(object.toString());
		}
		
		GridBagConstraints layoutConstraints = new GridBagConstraints();	
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		
		//Fields Panel

		fieldsPanel.setLayout(new GridBagLayout());
		fieldsPanel.setBorder(BorderFactory.createTitledBorder(""));
		// Label and field share a row, and the post-increment on the field moves to the next row:
		// To on 0, Cc on 1, Bcc on 2, Subject on 3.
		int fieldRows = 0;

		layoutConstraints.weightx = 1.0;
		layoutConstraints.weighty = 1.0;
		layoutConstraints.gridx = 0;
		layoutConstraints.gridy = fieldRows;
		// The first row gets 25 pixels above it and the last row 25 below, framing the four rows.
		layoutConstraints.insets = new Insets(25, 5, 5, 5);		
		fieldsPanel.add(toLabel, layoutConstraints);
		layoutConstraints.weightx = 10.0;
		layoutConstraints.weighty = 1.0;
		layoutConstraints.gridx = 1;
		layoutConstraints.gridy = fieldRows++;
		layoutConstraints.insets = new Insets(25, 5, 5, 5);		
		fieldsPanel.add(toField, layoutConstraints);

		layoutConstraints.weightx = 1.0;
		layoutConstraints.weighty = 1.0;
		layoutConstraints.gridx = 0;
		layoutConstraints.gridy = fieldRows;
		layoutConstraints.insets = new Insets(5, 5, 5, 5);		
		fieldsPanel.add(ccLabel, layoutConstraints);
		layoutConstraints.weightx = 10.0;
		layoutConstraints.weighty = 1.0;
		layoutConstraints.gridx = 1;
		layoutConstraints.gridy = fieldRows++;
		layoutConstraints.insets = new Insets(5, 5, 5, 5);		
		fieldsPanel.add(ccField, layoutConstraints);

		layoutConstraints.weightx = 1.0;
		layoutConstraints.weighty = 1.0;
		layoutConstraints.gridx = 0;
		layoutConstraints.gridy = fieldRows;
		layoutConstraints.insets = new Insets(5, 5, 5, 5);		
		fieldsPanel.add(bccLabel, layoutConstraints);
		layoutConstraints.weightx = 10.0;
		layoutConstraints.weighty = 1.0;
		layoutConstraints.gridx = 1;
		layoutConstraints.gridy = fieldRows++;
		layoutConstraints.insets = new Insets(5, 5, 5, 5);		
		fieldsPanel.add(bccField, layoutConstraints);

		layoutConstraints.weightx = 1.0;
		layoutConstraints.weighty = 1.0;
		layoutConstraints.gridx = 0;
		layoutConstraints.gridy = fieldRows;
		layoutConstraints.insets = new Insets(5, 5, 25, 5);		
		fieldsPanel.add(subjectLabel, layoutConstraints);
		layoutConstraints.weightx = 10.0;
		layoutConstraints.weighty = 1.0;
		layoutConstraints.gridx = 1;
		layoutConstraints.gridy = fieldRows++;
		layoutConstraints.insets = new Insets(5, 5, 25, 5);		
		fieldsPanel.add(subjectField, layoutConstraints);

		//Second Panel

		attachmentsPanel = new JPanel();
		attachmentsPanel.setLayout(new GridBagLayout());
		attachmentsPanel.setBorder(BorderFactory.createTitledBorder(""));

		GridBagConstraints params = new GridBagConstraints();		
		params.fill = GridBagConstraints.BOTH;

		attachmentField.setEditable(false);
		attachmentField.setLayout(new BorderLayout());

		params.fill = GridBagConstraints.BOTH;
		params.weightx = 1.0;
		params.weighty = 0;
		params.gridwidth = 1;
		params.gridheight = 1;
		params.gridx = 0;
		params.gridy = 0;
		params.insets = new Insets(0, 5, 5, 5);		

		attachmentsPanel.add(new JLabel(Messages.getMessage("Mail.Attachments")), params);
		
		showDetailsButton = IconLoader.createToolbarButton("SoldItems.ShowDetails", "ShowDetails.png");
		hideDetailsButton = IconLoader.createToolbarButton("SoldItems.HideDetails", "HideDetails.png");
		params.fill = GridBagConstraints.NONE;
		params.anchor = GridBagConstraints.EAST;
		params.weightx = 0;
		params.weighty = 0;
		params.gridwidth = 1;
		params.gridheight = 1;
		params.gridx = 1;
		params.gridy = 0;
		params.insets = new Insets(0, 5, 5, 5);	
		attachmentsPanel.add(showDetailsButton, params);

		params.fill = GridBagConstraints.NONE;
		params.anchor = GridBagConstraints.EAST;
		params.weightx = 0;
		params.weighty = 0;
		params.gridwidth = 1;
		params.gridheight = 1;
		params.gridx = 1;
		params.gridy = 0;
		params.insets = new Insets(0, 5, 5, 5);
		
		attachmentsPanel.add(hideDetailsButton, params);

		params.fill = GridBagConstraints.BOTH;
		params.weightx = 1.0;
		params.weighty = 1.0;
		params.gridwidth = 2;
		params.gridheight = 1;
		params.gridx = 0;
		params.gridy = 1;
		params.insets = new Insets(0, 5, 5, 5);	

		JScrollPane attachmentsPane = new JScrollPane(attachmentList);
		// The list's viewport takes the fields panel's preferred size at this point, so both
		// columns start the same height.
		attachmentsPane.getViewport().setPreferredSize(fieldsPanel.getPreferredSize());
		attachmentsPanel.add(attachmentsPane, params);
		hideDetailsButton.setVisible(false);
		
		//Add button Panel

		JPanel attachmentsButtonPanel = new JPanel();		
		attachmentsButtonPanel.setLayout(new BoxLayout(attachmentsButtonPanel, BoxLayout.X_AXIS));

		addAttachmentButton.addActionListener(new ActionListener()
		{
			private JFileChooser fileChooser = new JFileChooser();
			private String chosenName;

			public void actionPerformed( ActionEvent event ) 
			{
			
				Component parentComponent = null;	             
				File initialDirectory;
				// The chooser starts in the folder of tempPath, or in the working folder when
				// there is none.
				if (tempPath != null && !tempPath.equals("")) initialDirectory = new File(tempPath).getParentFile();
				else initialDirectory = new File(System.getProperty("user.dir")); 
				System.out.println(initialDirectory);
				fileChooser.setCurrentDirectory(initialDirectory);
				fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				int returnVal = fileChooser.showOpenDialog(parentComponent);
				if (returnVal == JFileChooser.APPROVE_OPTION)
				{
					chosenName = fileChooser.getSelectedFile().toString();						
					
					// A file named [INVOICE_DOCUMENT] stands for the invoice: in preview it
					// becomes the real invoice path, or "" when no invoice file is known; when
					// editing the placeholder is kept.
					if (new File(chosenName).getName().equals("[INVOICE_DOCUMENT]"))
					{
						chosenName = "[INVOICE_DOCUMENT]";
						if (EmailSender.previewMode == true)
						{
							if (invoiceFileName != null && !invoiceFileName.equals(""))
								chosenName = invoiceDirectory + System.getProperty("file.separator") + invoiceFileName;
							else chosenName = "";
						}
						else chosenName = "[INVOICE_DOCUMENT]";
					}
					attachmentModel.addElement(chosenName);
					saveSettings(settingsDir, templateName);
				}
			}
		});

		deleteAttachmentButton.addActionListener(new ActionListener()
		{
			public void actionPerformed( ActionEvent event ) 
			{
				int indices[] = attachmentList.getSelectedIndices();
				Object values[] = attachmentList.getSelectedValues();						
				deleteAttachmentButton.setEnabled(true);

				// Removes the lowest selected index once per selected item; the list moves the
				// selection down after each removal, e.g. {1,3} removes 1, then the old 3 at index
				// 2.
				int count = indices.length;

				for (int i = 0; i < count; i++)
					attachmentModel.removeElementAt(attachmentList.getSelectedIndex());				

				saveSettings(settingsDir, templateName);
				deleteAttachmentButton.setEnabled(false);
			}
		});

		invoiceComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{						
				String chosen = ((JComboBox)event.getSource()).getSelectedItem().toString();
				// In preview a labeled invoice path is added only when an invoice file is known;
				// when editing the placeholder is added, and saveSettings moves it into
				// EmailInvoiceAttachment.
				if (chosen.equals(Messages.getMessage("Mail.Invoice")))
				{
					if (EmailSender.previewMode == true)
					{
						if (invoiceFileName != null && !invoiceFileName.equals(""))
							attachmentModel.addElement(Messages.getMessage("Mail.Invoice_") + invoiceDirectory + System.getProperty("file.separator") + invoiceFileName);
					}
					else attachmentModel.addElement("[INVOICE_DOCUMENT]");

					saveSettings(settingsDir, templateName);				
					// Selecting the blank entry fires the listener again with "", which matches
					// nothing.
					invoiceComboBox.setSelectedItem("");
				}
			}
		});

		attachmentsButtonPanel.add(addAttachmentButton);
		// The label made of spaces only adds gaps between the buttons and the combo box.
		attachmentsButtonPanel.add(new JLabel("               "));
		attachmentsButtonPanel.add(deleteAttachmentButton);
		attachmentsButtonPanel.add(new JLabel("               "));
		attachmentsButtonPanel.add(new JLabel("               "));
		attachmentsButtonPanel.add(new JLabel("               "));
		attachmentsButtonPanel.add(invoiceComboBox);
		attachmentsButtonPanel.add(new JLabel("               "));

		params.fill = GridBagConstraints.BOTH;
		params.weightx = 1.0;
		params.weighty = 0;
		params.gridwidth = GridBagConstraints.REMAINDER;
		params.gridheight = 1;
		params.gridx = 0;
		params.gridy = 2;
		params.insets = new Insets(0, 5, 5, 5);		
		attachmentsPanel.add(attachmentsButtonPanel, params);

		JPanel componentsPanel = new JPanel();
		GridBagConstraints compParameters = new GridBagConstraints();							
		componentsPanel.setLayout(new GridBagLayout());
		compParameters.fill = GridBagConstraints.BOTH;
		// Weights 3 and 1 give the fields three quarters of the extra width and the attachments
		// one quarter.
		compParameters.weightx = 3.0;
		compParameters.weighty = 1.0;
		compParameters.gridx = 0;
		compParameters.gridy = 0;
		params.insets = new Insets(0, 5, 5, 5);		
		componentsPanel.add(fieldsPanel, compParameters);

		compParameters.fill = GridBagConstraints.BOTH;
		compParameters.weightx = 1.0;
		compParameters.weighty = 1.0;
		compParameters.gridx = 1;
		compParameters.gridy = 0;
		params.insets = new Insets(0, 5, 5, 5);		
		componentsPanel.add(attachmentsPanel, compParameters);
		
		showDetailsButton.addActionListener(new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{		
				showDetailsButton.setVisible(false);
				hideDetailsButton.setVisible(true);
				
				// The attachments panel's size is saved before the other panels are hidden and
				// given back as its preferred size when Hide is clicked.
				savedSize = new Dimension(attachmentsPanel.getSize());

				fieldsPanel.setVisible(false);
				bodyPanel.setVisible(false);
				buttonPanel.setVisible(false);	
			}
		});
		hideDetailsButton.addActionListener(new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{	
				showDetailsButton.setVisible(true);
				hideDetailsButton.setVisible(false);
				attachmentsPanel.setPreferredSize(savedSize);
				fieldsPanel.setVisible(true);
				attachmentsPanel.setVisible(true);
				bodyPanel.setVisible(true);
				buttonPanel.setVisible(true);
			}
		});

		return componentsPanel;
	}

	//------------------------------------------------------------------- 
	/**
	 * Store the field values and attachment list into the settings file
	 * @param settingsDir 
	 * @param templateName 
	 */
	//------------------------------------------------------------------- 

	private static void saveSettings(String settingsDir, String templateName)
	{
		try
		{
			String emailAttachment = "";
			String invoiceDocument = "";			
			// The placeholder goes to invoiceDocument and every other entry is joined by line
			// breaks, e.g. ["[INVOICE_DOCUMENT]", "a.pdf", "b.pdf"] gives the placeholder plus
			// "a.pdf", break, "b.pdf".
			for (int i=0; i < attachmentModel.size(); i++)
			{				
				if (attachmentModel.getElementAt(i).toString().equals("[INVOICE_DOCUMENT]"))
					invoiceDocument = "[INVOICE_DOCUMENT]"; 
				else
				{
					if (emailAttachment != null && !emailAttachment.equals(""))
						emailAttachment = emailAttachment + System.getProperty("line.separator") + attachmentModel.getElementAt(i).toString();
					else emailAttachment =	attachmentModel.getElementAt(i).toString();
				}				
			}

			settingsProperties.setProperty("EmailTo", toField.getText().toString());
			settingsProperties.setProperty("EmailCopyCc", ccField.getText().toString());
			settingsProperties.setProperty("EmailBlindCopyBcc", bccField.getText().toString());
			settingsProperties.setProperty("EmailSubject", subjectField.getText().toString());

			if (!toField.getText().equals("")) toField.setLineWrap(true);
			if (!ccField.getText().equals("")) ccField.setLineWrap(true);
			if (!bccField.getText().equals("")) bccField.setLineWrap(true);
			if (!subjectField.getText().equals("")) subjectField.setLineWrap(true);
			
			// Without the placeholder the invoice key is emptied and EmailAttachment gets a
			// trailing line break followed by the empty invoiceDocument.
			if (invoiceDocument.equals("[INVOICE_DOCUMENT]"))
			{
				settingsProperties.setProperty("EmailInvoiceAttachment", invoiceDocument);
				settingsProperties.setProperty("EmailAttachment", emailAttachment);
			}
			else
			{
				settingsProperties.setProperty("EmailInvoiceAttachment", "");
				settingsProperties.setProperty("EmailAttachment", emailAttachment + System.getProperty("line.separator") + invoiceDocument);
			}
			// Saves to the same file that createEmailForm read in the current mode: the temp copy
			// in preview, the template settings otherwise.
			if (previewMode == true)
			{
				String savePath = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp"
						+ System.getProperty("file.separator") + templateName + ".properties";
				storeProperties(settingsProperties, savePath); 
			}
			else
			{
				String savePath = settingsDir + System.getProperty("file.separator") + "settings" 
						+ System.getProperty("file.separator") + templateName + ".properties";
				storeProperties(settingsProperties, savePath); 
			}

		}
		catch(FileNotFoundException exception) {new ErrorDialog(null, exception, "MW1474A1", 1);}
		catch(IOException exception) {new ErrorDialog(null, exception, "MW1476A1", 1);}
	}

	//------------------------------------------------------------------- 
	/**
	 * Save an Email Template to be used as Neutral Template
	 * @param orderID 
	 * @param recipient 
	 * @param bodyTextArea 
	 */
	//------------------------------------------------------------------- 

	public static void saveEmailTemplate (String orderID, String recipient, JTextArea bodyTextArea)
	{
		// A null text area is saved as an empty body.
		if (bodyTextArea == null)
		{
			bodyTextArea = new JTextArea();
			bodyTextArea.setText("");
		}
		
		String tempPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator");
		String bodyContentType ="text/plain";				
		String mailName = "E-Mail";
		String mailTemplate = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + mailName;
		String settingsDir = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + "settings";
	    String settingsFile = settingsDir + System.getProperty("file.separator") + mailName + ".properties";
		
		Properties settings = new Properties();

		try
		{
			loadProperties(settings, System.getProperty("user.dir") + System.getProperty("file.separator") + 
					"properties" + System.getProperty("file.separator") + "system.properties");
		}
		catch (FileNotFoundException exception) {new OrderForm(null, exception, "EH158A1", 1);}
		catch (IOException exception) {new OrderForm(null, exception, "EH160A1", 1);}

		try
		{
			//Create Directory if it does not exist.
			File directory = new File(settingsDir);
			// Creates temp/settings when it does not exist; mkdir does not create the temp folder
			// above it.
			if (!directory.exists()) directory.mkdir();
			
			// The body goes into temp/E-Mail and overwrites any earlier file.
			FileWriter fileWriter = new FileWriter(mailTemplate);
			BufferedWriter output = new BufferedWriter(fileWriter);

			output.write(bodyTextArea.getText());
			output.close();
		}
		catch (IOException e) {e.printStackTrace();}

		try 
		{
			// The settings are written as raw key=value lines with the keys createEmailForm reads;
			// values do not go through Properties escaping.
			BufferedWriter output = new BufferedWriter(new FileWriter(new File(settingsFile)));				
			output.write("EmailTo=" + recipient + System.getProperty("line.separator"));	    			
			output.write("EmailCopyCc=" + System.getProperty("line.separator"));
			output.write("EmailInvoiceAttachment=" + System.getProperty("line.separator"));
			output.write("EmailBlindCopyBcc=" + System.getProperty("line.separator"));
			output.write("EmailAttachment=" + System.getProperty("line.separator"));
			output.write("EmailSubject=" + System.getProperty("line.separator"));
			output.close();
		}
		catch (IOException e) {e.printStackTrace();}
	}	

	//-------------------------------------------------------------------
	/**
	 * Class to Create a SMTP Authentication
	 */
	//-------------------------------------------------------------------

	static class SmtpAuthenticator extends Authenticator
	{
		public PasswordAuthentication getPasswordAuthentication()
		{
			// Called by the session when the server asks for credentials; it uses the static
			// fields, so the account from the latest sendMail call.
			return new PasswordAuthentication(userName, LicenseCipher.crypt(LicenseCipher.decryptMode(), password)) ;
		}
	}

	//-------------------------------------------------------------------

	public static void main(String[] args)
	{		
		ProfileManager.setProfile("testuser_sample");

		// An empty but non-null array shows the Preview button and makes the summary expect one
		// mail.
		int activeRows[] = new int[0];

		org.selvevel.support.EmailSender.showMailDialog("*TEMPLATE", new JFrame(), "E:\\Eigene Dateien\\Java\\eclipse\\workspace\\SampleProject\\template\\email", "test.html", "text/plain", "E:\\Eigene Dateien\\Java\\eclipse\\workspace\\SampleProject\\template\\email\\test.html", "E\\:\\Eigene Dateien\\sample\\Rechnungen", "R01", activeRows, true, false, false);
	}

	public void setSent(boolean sent) 
	{
		EmailSender.sent = sent;
	}

	public static boolean isSent()
	{
		return sent;
	}
	
	boolean checkRecipients(String recipientsList2Check)
	{
		// Checks each non-blank entry after the same normalization as sendMail; the first invalid
		// entry gives false, and an empty list gives true.
		ArrayList<Object> directoryData = LineSplitter.splitLines(normalizeSeparators(recipientsList2Check));	
		for (Object object : directoryData)
			if (!object.toString().equals("")) 
			{
				boolean result;
				result = isValidEmail(object.toString());
				if (result != true) return false;
			}
		return true;
	}
		
	boolean isValidEmail(String email) 
	{
		// An address must pass the InternetAddress parser and the one-@ rule; a parse failure
		// shows an error dialog and gives false.
		if (email == null) return false;
		boolean result = true;
		try 
		{
			InternetAddress emailAddr = new InternetAddress(email);
			if (isValidAddress(email) == false)
			{
				result = false;
			}
		}
		catch (AddressException exception) 
		{
			result = false;
			new ErrorDialog(null, exception, "MW1559A1", 1);
		}
		return result;
	}

	static boolean isValidAddress(String email)
	{
		// Needs exactly one "@" with text on both sides: "a@@b" splits into 3 parts and "a@" into
		// 1, since split drops trailing empty parts, so both are rejected.
		String[] parts = email.split("@");
		if (parts.length != 2 || isNotBlank(parts[0]) == false || isNotBlank(parts[1]) == false)
		{
			return false;
		}
		return true;
	}

	private static void loadProperties(Properties properties, String path) throws IOException
	{
		// load merges into the given object, and the stream is closed even when loading fails.
		FileInputStream input = new FileInputStream(path);
		try
		{
			properties.load(input);
		}
		finally
		{
			input.close();
		}
	}

	private static void storeProperties(Properties properties, String path) throws IOException
	{
		// Overwrites the file; with a null comment the output starts with just the timestamp
		// comment line.
		FileOutputStream output = new FileOutputStream(path);
		try
		{
			properties.store(output, null);
		}
		finally
		{
			output.close();
		}
	}

	public static boolean isNotBlank(final String s)
	{
		// False for null, empty and whitespace-only strings.
		return !(s == null || s.trim().length() <= 0);
	}

	public void setProtocol(String protocol) 
	{
		// An instance method writing a static field, so every instance shares one protocol value.
		EmailSender.protocol = protocol;
	}

	public static String getProtocol() 
	{
		return protocol;
	}

	public static void setShowSummary(boolean showSummary) 
	{
		EmailSender.showSummary = showSummary;
	}

	public static boolean isShowSummary() 
	{
		return showSummary;
	}

	public static void setParentWindow(Window activeWindow) 
	{
		EmailSender.parentWindow = activeWindow;
	}

	public static Window getParentWindow() 
	{
		return parentWindow;
	}

	public static void setSelectionCount(int i) 
	{
		selectionCount = i;
	}
	
	public static int getSelectionCount() 
	{
		return selectionCount;
	}
}
