package org.selvevel.panel;

import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * The panel of a wizard that holds the components of all steps, one card per step key.
 */
public class WizardPanel extends JPanel
{
	private CardLayout cards = new CardLayout();

	public WizardPanel()
	{
		setLayout(cards);
	}

	void addStep(Object key, WizardStep step)
	{
		add(step.getPanel(), key.toString());
	}

	void showStep(Object key)
	{
		cards.show(this, key.toString());
	}
}
