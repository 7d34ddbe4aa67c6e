/*
 * Reads the current profile's email.properties and copies the outgoing-server settings into static
 * fields. For protocol "0" it opens and closes an SMTP connection to check host, port and
 * credentials, and records the outcome in verified. editEmailSettings shows the same file in a
 * PropertiesEditor panel inside an option dialog. Its first button reruns the check and keeps the
 * dialog open. When its flag is true, a failed check opens that editor.
 */
package org.selvevel.support;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.Authenticator;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import org.selvevel.sales.ProfileManager;

public class MailSettings {
	
    private static String smtpPort;
    private static String userName;
    private static String password;
    private static String smtpHost;
    private static String useAuthentication;
    private static String connectionSecurity;
    private static String fromAddress;
    /**
     * Outcome of the most recent verifyMailServer call; also set to true for non-SMTP protocols,
     * where nothing is checked.
     */
    private static boolean verified;

    /**
     * Verifies the properties defined in the email.properties settings
     * 
     * @return true or false
     */    	
	public static boolean verifyMailServer(boolean onCheckOutShowIfVerificationWasOK) {
				
		String emailProtocol;
			
		// Get settings
		Properties emailProps = new Properties();
	    try {
	        // Load settings from appropriate properties DIR
	        FileInputStream p = new FileInputStream(
	        					System.getProperty("user.dir") 
	                			+ System.getProperty("file.separator") 
	                			+ "profile"
	                			+ System.getProperty("file.separator")
	                			+ ProfileManager.getProfileName()
	                			+ System.getProperty("file.separator")
	                			+ "properties"
	                			+ System.getProperty("file.separator")
	                			+ "email.properties");		
	        
	    	// Load properties into emailProps Var
	        emailProps.load(p);
	        p.close();
	    } catch (FileNotFoundException e) {
			verified = false;
	    	new ErrorDialog(null, e, "MW245A1", 1);
	    	return verified;
	    } catch (IOException e) {
			verified = false;
	    	new ErrorDialog(null, e, "MW247A1", 1);	    	
	    	return verified;
	    }
	    
	    // Define variables
	    smtpHost = emailProps.getProperty("EmailAccountOutgoingMailServer").toString();
	    smtpPort = emailProps.getProperty("EmailAccountOutgoingMailPort").toString();
	    useAuthentication = emailProps.getProperty("EmailAccountUseEmailAuthentication").toString();    
	    connectionSecurity = emailProps.getProperty("EmailAccountConnectionSecurity");    
	    fromAddress = emailProps.getProperty("EmailAccountFromEmailAddress").toString();
	    userName = emailProps.getProperty("EmailAccountUserName").toString();	    
	    
	    String F_name = emailProps.getProperty("EmailAccountFromEmailAddressName").toString();
	    
	    // The stored password is enciphered and is deciphered once here before use.
	    password = emailProps.getProperty("EmailAccountPassword");	    	   
	    password = LicenseCipher.crypt(LicenseCipher.decryptMode(), password);
	    emailProtocol = emailProps.getProperty("EmailProtocol");

	    if (emailProtocol.equals("0")) {
		// SMTP Server
	    	
		    try {
			    SmtpAuthenticator auth = new SmtpAuthenticator();
			    Properties props = new Properties();
			    
				props.put("mail.smtp.protocol", "smtp");
				props.put("mail.smtp.port", smtpPort);
				// Overwritten four lines below by the configured
				// EmailAccountUseEmailAuthentication value.
				props.put("mail.smtp.auth", "true");
				props.put("mail.smtp.user", userName);
				props.put("mail.smtp.password", password);
				props.put("mail.smtp.host", smtpHost);
				props.put("mail.smtp.auth", useAuthentication);
				
				// Both timeouts are 60000 ms, so an unreachable host fails after about one minute.
				props.put("mail.smtp.connectiontimeout", "60000");
				props.put("mail.smtp.timeout", "60000");	    	            	                

				// START TLS or SSL Enable
				if ((connectionSecurity != null) 
						&& (connectionSecurity.trim().equals("1"))) {
					// Conn. Sec. 1 = TLS
	    			props.put("mail.smtp.starttls.enable", "true");
	    			props.put("mail.smtp.tls", "true");
				} else if ((connectionSecurity != null) 
						&& (connectionSecurity.trim().equals("2"))) {
					// Conn. Sec. 2 = SSL
					props.put("mail.smtp.socketFactory.port", smtpPort);
					props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
					props.put("mail.smtp.socketFactory.fallback", "false");
				    props.put("mail.smtp.starttls.enable", "true");
				    props.put("mail.smtp.tls", "true");
				} else if ((connectionSecurity != null) 
						&& (connectionSecurity.trim().equals("3"))) {
					// Conn. Sec. 3 = STARTTLS required
			    	props.put("mail.smtp.starttls.required", "true");
			    	props.put("mail.smtp.starttls.enable", "true");
				} else if ((connectionSecurity != null) 
						&& (connectionSecurity.trim().equals("4"))) {
				    // Conn. Sec. 4 = SSL enabled
					props.put("mail.smtp.socketFactory.port", smtpPort);
					props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
					props.put("mail.smtp.socketFactory.fallback", "false");					
					props.put("mail.smtp.ssl.enable", "true");                         						
				}
				// END TLS or SSL Enabled

		        Session session = Session.getInstance(props, null);                 
				// Codes "2" and "4" use the smtps transport; all others use plain smtp.
				Transport transport = session.getTransport(
						
						// SSL based connection security (2 or 4) uses smtps
						((connectionSecurity != null)
								&& ((connectionSecurity.trim().equals("2"))
										|| (connectionSecurity.trim().equals("4")))
						)
						? "smtps"
						: "smtp"
						);
				// The port is parsed only here, so a non-numeric port reaches the
				// NumberFormatException handler; the credentials come from these arguments, not
				// from an Authenticator.
				transport.connect(smtpHost, Integer.valueOf(smtpPort).intValue(), userName, password);
				transport.close();				
				verified = true;
		        
				if (!onCheckOutShowIfVerificationWasOK) {
					JOptionPane.showMessageDialog(null,
							Messages.getMessage("Mail.MailServerVerificationOK"),
				    		Messages.getMessage("Mail.VerifyMailServer"),
				    		JOptionPane.INFORMATION_MESSAGE);
				}
		    } catch (AuthenticationFailedException e) {
		    	// Authentication failed because either username or password is not correct
				verified = false;
		    	new ErrorDialog(Messages.getMessage("Mail.ErrorWhileSending"), e, "SmS92M1", 1);
		    	
		        if (onCheckOutShowIfVerificationWasOK) {
		        	editEmailSettings(Messages.getMessage("Mail.VerifyMailServer"));
		        }
		    } catch (MessagingException e) {
		    	// host is incorrect, mail cannot be sent
				verified = false;
				new ErrorDialog(Messages.getMessage("Mail.ErrorWhileSending"), e, "SmS99M1", 1);
				
		        if (onCheckOutShowIfVerificationWasOK) {
		        	editEmailSettings(Messages.getMessage("Mail.VerifyMailServer"));
		        }
		    } catch (NumberFormatException e) {
		    	// port is not a valid number, mail cannot be sent
				verified = false;
				new ErrorDialog(Messages.getMessage("Mail.ErrorWhileSending"), e, "SmS99M1", 1);
				
		        if (onCheckOutShowIfVerificationWasOK) {
		        	editEmailSettings(Messages.getMessage("Mail.VerifyMailServer"));
		        }
		    }
	    	
	    } else {
	    	// Verification is only supported for SMTP
	    	verified = true;
	    	if (!onCheckOutShowIfVerificationWasOK) {
				new ErrorDialog(Messages.getMessage("Mail.MailServerVerificationAllowedOnlyForSMTP"),
						null, "SmS94M1", 1);
	    	}
	    }

	    return verified;
	}

	
    /**
     * Edits the email.properties file of the current profile
     * 
     * @return true or false
     */
    public static boolean editEmailSettings(String title) {
		
		PropertiesEditor pe = new PropertiesEditor();
		String propertyFilename = "email.properties";
		String propertiesDir = System.getProperty("user.dir")
					+ System.getProperty("file.separator") + "profile"
					+ System.getProperty("file.separator")
					+ ProfileManager.getProfileName() + System.getProperty("file.separator")
					+ "properties";
		String fullFilename = propertiesDir
							+ System.getProperty("file.separator")
							+ propertyFilename;
		JScrollPane editor;
		
		editor = pe.buildEditorPanel(propertyFilename, fullFilename,
										null, null, null, false, true, false, 600, false);
		// Set border to 0
		editor.setBorder(new EmptyBorder(0,0,0,0));
		// Display the dialog and determine what button is pressed
		String[] options = {
				Messages.getMessage("Mail.VerifyMailServer"),
				Messages.getMessage("Mail.OKButton"),
				Messages.getMessage("Mail.CancelButton")
			};
		int n = 0;
		while (n == 0) {
			n = JOptionPane.showOptionDialog(null,
					editor,
		    		title,
		    		JOptionPane.YES_NO_OPTION,
		    		JOptionPane.ERROR_MESSAGE,
		    		null,
		    		options,
		    		options[0]);
			switch(n) {
				// Passing false keeps a failed check from opening another editor from inside this
				// one; resetting n to 0 keeps the loop running.
				case 0: verifyMailServer(false); n = 0; break;
				case 1: return true;
				case 2: return false;
				default: return false;
			}
		}
		return false;
	}
	
    /**
     * Used for Self-Testing during development
     * 
     * @param args
     */

    public static void runSelfTest(String[] args) {

    	// Sets a fixed profile and verifies with the flag true, so a failure opens the editor.
    	ProfileManager.setProfile("testuser_All4Bay");
    	verifyMailServer(true);
    	
    }

    static class SmtpAuthenticator extends Authenticator {

        @Override
        public PasswordAuthentication getPasswordAuthentication() {
           // Builds credentials from the static userName and the password field passed through
           // LicenseCipher.crypt in decrypt mode. It reads whatever verifyMailServer last stored.
           return new PasswordAuthentication(userName, LicenseCipher.crypt(LicenseCipher.decryptMode(), MailSettings.password));
        }
    }   
	
}
