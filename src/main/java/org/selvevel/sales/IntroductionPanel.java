package org.selvevel.sales;

import org.selvevel.panel.WizardStep;

/**
 * First step of the profile wizard: the eBay account name and the sandbox and non-eBay options.
 */
public class IntroductionPanel extends WizardStep {
	public static final String INTRODUCTION_PANEL_KEY = "INTRODUCTION_PANEL";
	AccountNamePanel accountNamePanel = new AccountNamePanel();

	public IntroductionPanel() {
		setIdentifier(INTRODUCTION_PANEL_KEY);
		setPanel(accountNamePanel);
	}

	@Override
	public Object getState() {
		return ApiConnectorPanel.CONNECTOR_CHOOSE_PANEL_KEY;
	}

	@Override
	public void onEnter() {
		// Next only for a name or the non-eBay option.
		accountNamePanel.updateFieldState();
	}
}
