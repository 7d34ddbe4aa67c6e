/*
 * Wizard step that shows an agreement panel and turns the wizard navigator on only while the
 * agreement is accepted. Two things lead to applyConnectorState: an accept event from the panel,
 * and a successful eBay sign-in when the step is entered. On entering, unless the non-eBay option
 * is ticked, the step first writes the account name as UserID into the profile's ebay.properties
 * and then signs in using that file.
 */
package org.selvevel.sales;

import com.ebay.sdk.ApiContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.selvevel.support.ErrorDialog;
import org.selvevel.panel.WizardStep;

public class ApiConnectorPanel extends WizardStep implements ActionListener {
	public static final String CONNECTOR_CHOOSE_PANEL_KEY = "CONNECTOR_CHOOSE_PANEL";
	/**
	 * Shown as this step's panel; its accept events call actionPerformed.
	 */
	AgreementPanel chooser = new AgreementPanel();

	public ApiConnectorPanel() {
		super();

		chooser.addAcceptListener(this);

		this.setIdentifier(ApiConnectorPanel.CONNECTOR_CHOOSE_PANEL_KEY);
		this.setPanel(chooser);
	}

	@Override
	public Object getState() {
		return "SERVER_CONNECT_PANEL";
	}

	@Override
	public Object getParams() {
		return "INTRODUCTION_PANEL";
	}

	@Override
	public void onEnter() {
		String fileSep = System.getProperty("file.separator");

		// When the non-eBay checkbox is ticked, nothing is loaded or signed in, and the navigator
		// keeps its current state.
		if (!AccountNamePanel.nonEbayCheckBox.isSelected()) {
			String ebayPropertiesFilename = System.getProperty("user.dir") + fileSep + "profile" + fileSep
					+ ProfileManager.getProfileName() + fileSep + "properties" + fileSep + "ebay.properties";

			Properties properties = new Properties();

			// If loading fails, a dialog is shown and the properties stay empty, so the store
			// below rewrites the file holding UserID only.
			try (FileInputStream in = new FileInputStream(ebayPropertiesFilename)) {
				properties.load(in);
			} catch (FileNotFoundException e) {
				new ErrorDialog(null, e, "ANPPD54A1", 1);
			} catch (IOException e) {
				new ErrorDialog(null, e, "ANPPD56A1", 1);
			}

			properties.setProperty("UserID", AccountNamePanel.getAccountNameField().getText());

			try (FileOutputStream out = new FileOutputStream(ebayPropertiesFilename)) {
				properties.store(out, null);
			} catch (FileNotFoundException e1) {
				new ErrorDialog(null, e1, "ANPPD62A1", 1);
			} catch (IOException e1) {
				new ErrorDialog(null, e1, "ANPPD64A1", 1);
			}

			ApiContext cxt = org.selvevel.sales.EbayApiConfig.getApiContext();

			EbaySessionAuth auth = new EbaySessionAuth(cxt);
			// A failed sign-in leaves the navigator untouched.
			boolean isAuthValid = auth.requestSessionAndSignIn(ebayPropertiesFilename);
			if (isAuthValid) {
				this.applyConnectorState();
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		applyConnectorState();
	}

	private void applyConnectorState() {
		if (chooser.isAccepted()) {
			getNavigator().setActive(true);
		} else {
			getNavigator().setActive(false);
		}
	}
}
