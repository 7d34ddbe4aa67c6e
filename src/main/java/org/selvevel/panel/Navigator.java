package org.selvevel.panel;

/**
 * What a wizard step may do with the wizard that shows it: switch its buttons and reach the
 * panel that holds the steps.
 */
public interface Navigator
{
	/** Enables or disables the Next/Finish button, the way a step allows going on. */
	void setActive(boolean active);

	void setNextEnabled(boolean enabled);

	void setBackEnabled(boolean enabled);

	void setCancelEnabled(boolean enabled);

	/** The panel that holds the components of all steps. */
	WizardPanel getPanel();
}
