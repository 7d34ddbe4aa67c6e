package org.selvevel.panel;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * The WizardStep class represents one step of a wizard: an identifier
 * together with the AWT component shown for it.
 * 
 * Subclasses may override <code>getNextStep()</code>, <code>getState()</code>,
 * <code>getParams()</code> and the <code>onEnter()</code>,
 * <code>onShow()</code> and <code>onLeave()</code> methods.
 * 
 */
public class WizardStep
{

	/**
	 * Every step made with the no-argument constructor shares this identifier, so such steps must
	 * be given their own through setIdentifier.
	 */
	private static final String defaultIdentifier = "defaultPanelIdentifier";

	/**
	 * String constants used by the wizard.
	 */
	public static final StepIds stepIds = new StepIds();

	/**
	 * The navigator object shared by all wizard steps.
	 */
	private static Navigator navigator;

	/**
	 * The AWT component associated this wizard step.
	 */
	private Component panel;

	/**
	 * The identifier of this wizard step.
	 */
	private Object identifier;

	/**
	 * The identifier of the step after this one, for steps whose getState() returns it; by default
	 * the wizard finishes after this step.
	 */
	protected Object state = StepIds.finishId;

	/**
	 * Default constructor. Creates a WizardStep object with default identifier
	 * and default (JPanel) component.
	 */
	public WizardStep()
	{
		this.identifier = defaultIdentifier;
		this.panel = new JPanel();
	}

	/**
	 * Creates a WizardStep object with a user supplied identifier and component.
	 * 
	 * @param identifier -
	 *            identifier
	 * @param panel -
	 *            component
	 */
	public WizardStep(Object identifier, Component panel)
	{
		this.identifier = identifier;
		this.panel = panel;
	}

	/**
	 * Returns the component associated with this wizard step.
	 * 
	 * @return component
	 */
	public final Component getPanel()
	{
		return panel;
	}

	/**
	 * Sets the component of this wizard step.
	 * 
	 * @param panel -
	 *            component
	 */
	public final void setPanel(Component panel)
	{
		this.panel = panel;
	}

	/**
	 * Returns the identifier of this wizard step.
	 * 
	 * @return identifier
	 */
	public final Object getIdentifier()
	{
		return identifier;
	}

	/**
	 * Sets the identifier of this wizard step.
	 * 
	 * @param identifier -
	 *            identifier
	 */
	public final void setIdentifier(Object identifier)
	{
		this.identifier = identifier;
	}

	/**
	 * Sets the navigator shared by all wizard steps.
	 * 
	 * @param navigator
	 */
	final void setNavigator(Navigator navigator)
	{
		// Although called on an instance, this sets the navigator for all steps.
		WizardStep.navigator = navigator;
	}

	/**
	 * Returns the navigator object shared by all wizard steps.
	 * 
	 * @return navigator
	 */
	public final static Navigator getNavigator()
	{
		return navigator;
	}

	/**
	 * Returns the next wizard step. By default this is the panel held by the
	 * navigator.
	 * 
	 * @return next step
	 */
	public WizardPanel getNextStep()
	{
		// Subclasses that branch to a different step override this method.
		return navigator.getPanel();
	}

	/**
	 * Returns the state of this wizard step or <code>null</code> if no state
	 * is used for this wizard step.
	 * 
	 * @return object
	 */
	public Object getState()
	{
		return null;
	}

	/**
	 * Returns the parameters of this wizard step; none by default.
	 * 
	 * @return object
	 */
	public Object getParams()
	{
		return null;
	}
	
	
	/**
	 * Called when this wizard step is entered. Does nothing by default.
	 */
	public void onEnter()
	{
	}

	/**
	 * Called when the panel of this wizard step is shown. Does nothing by
	 * default.
	 */
	public void onShow()
	{
	}

	/**
	 * Called when this wizard step is left. Does nothing by default.
	 */
	public void onLeave()
	{
	}

	
	
	/**
	 * The StepIds class which defines string constants which are used by the
	 * wizard.
	 * 
	 */
	public static class StepIds
	{
		/**
		 * A static constant, so it is reached through the class without needing the stepIds
		 * instance.
		 */
		public static final String finishId = "FINISH";

		/**
		 * Package-private, so only code in this package can create further instances.
		 */
		StepIds()
		{
		}
	}

	
}
