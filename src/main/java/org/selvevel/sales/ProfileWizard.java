package org.selvevel.sales;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.selvevel.panel.WizardNavigator;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;

/**
 * Runs the profile wizard and, unless the non-eBay option is chosen, stores
 * the eBay token in the current profile's property file.
 * 
 */
public class ProfileWizard
{
	public static boolean runWizard(String initialCharityId)
	{
		boolean success = true;

		// Create the WizardNavigator
		WizardNavigator navigator = new WizardNavigator();
		// set the window title to the account name message
		navigator.getFrame().setTitle(Messages.getMessage("AddNewProfile.EbayAccountName"));

		// now we add constant final objects/strings as a unique key for steps
		// that we have
		navigator.addStep("INTRODUCTION_PANEL", new IntroductionPanel());
		navigator.addStep("CONNECTOR_CHOOSE_PANEL", new ApiConnectorPanel()); 
		// The showStep call below must use one of these keys.
		navigator.addStep("SERVER_CONNECT_PANEL", new ServerConnectPanel());

		// finally, pass in our initial key
		navigator.showStep("INTRODUCTION_PANEL");

		// Invoke the dialog
		if (navigator.showDialog() == WizardNavigator.FINISH_RETURN_CODE)
		{
			// Reached only when showDialog returns 0; any other result returns false and writes
			// nothing. The shared static box set in AccountNamePanel decides whether the token is
			// stored.
			if(!AccountNamePanel.nonEbayCheckBox.isSelected())
			{
				String fileSep = System.getProperty("file.separator");
				String profilePath = System.getProperty("user.dir") + fileSep + "profile" + fileSep + ProfileManager.getProfileName() + fileSep +
				"properties" + fileSep + "ebay.properties";

				Properties prop = new Properties();
				try (FileInputStream in = new FileInputStream(profilePath))
				{
					// If the file is missing, prop is empty and the file is written holding only the
					// token. A read error shows an ErrorDialog and returns false without writing;
					// write failures only show an ErrorDialog, and the method still returns true.
					prop.load(in);
				} catch (FileNotFoundException fnfe)
				{
					new ErrorDialog(null, fnfe, "ANP53A1", 1);
				} catch (IOException ioe)
				{
					new ErrorDialog(null, ioe, "ANP55A1", 1);
					return false;
				}
				prop.setProperty("ApiAuthorisationsToken", EbaySessionAuth.eBayToken);
				try (FileOutputStream out = new FileOutputStream(profilePath))
				{
					prop.store(out, null);
				} catch (FileNotFoundException fnfe)
				{
					new ErrorDialog(null, fnfe, "ANP64A1", 1);
				} catch (IOException ioe)
				{
					new ErrorDialog(null, ioe, "ANP66A1", 1);
				}
			}

		}
		else
		{
			success = false;
		}

		return success;
	}

	public static void main(String[] args)
	{
		System.out.println(runWizard(null));
	}

}
