package org.selvevel.panel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.selvevel.support.AppFrame;
import org.selvevel.support.Messages;

/**
 * A modal wizard dialog. Steps are added under a key; each step names the key of the step after
 * it (getState(), WizardStep.StepIds.finishId on the last step) and before it (getParams(), null
 * on the first). When a step is shown, its onEnter() runs before the panel appears and its onShow()
 * once it is visible; onLeave() runs when another step is shown instead.
 */
public class WizardNavigator implements Navigator
{
	public static final int FINISH_RETURN_CODE = 0;
	public static final int CANCEL_RETURN_CODE = 1;

	private JDialog dialog = new JDialog(AppFrame.getFrame(), true);
	private WizardPanel panel = new WizardPanel();
	private Map<Object, WizardStep> steps = new HashMap<Object, WizardStep>();
	private WizardStep current;
	private int returnCode = CANCEL_RETURN_CODE;

	JButton backButton = new JButton(Messages.getMessage("AddNewProfile.Back"));
	JButton nextButton = new JButton(Messages.getMessage("AddNewProfile.Next"));
	JButton cancelButton = new JButton(Messages.getMessage("AddNewProfile.Cancel"));

	public WizardNavigator()
	{
		backButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showStep(current.getParams());
			}
		});
		nextButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Object next = current.getState();
				if (next == null || WizardStep.StepIds.finishId.equals(next))
				{
					current.onLeave();
					close(FINISH_RETURN_CODE);
				}
				else
				{
					showStep(next);
				}
			}
		});
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				close(CANCEL_RETURN_CODE);
			}
		});

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(backButton);
		buttonPanel.add(nextButton);
		buttonPanel.add(cancelButton);
		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(new JSeparator(), BorderLayout.NORTH);
		southPanel.add(buttonPanel, BorderLayout.CENTER);

		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(panel, BorderLayout.CENTER);
		dialog.getContentPane().add(southPanel, BorderLayout.SOUTH);
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				close(CANCEL_RETURN_CODE);
			}
		});
	}

	/** The wizard's window. */
	public JDialog getFrame()
	{
		return dialog;
	}

	public void addStep(Object key, WizardStep step)
	{
		steps.put(key, step);
		step.setNavigator(this);
		panel.addStep(key, step);
	}

	/**
	 * Shows the step added under key.
	 * 
	 * @throws PanelException for a key that no step was added under
	 */
	public void showStep(Object key)
	{
		final WizardStep step = steps.get(key);
		if (step == null)
		{
			throw new PanelException();
		}
		if (current != null)
		{
			current.onLeave();
		}
		current = step;
		backButton.setEnabled(step.getParams() != null);
		nextButton.setEnabled(true);
		cancelButton.setEnabled(true);
		nextButton.setText(WizardStep.StepIds.finishId.equals(step.getState())
				? Messages.getMessage("AddNewProfile.Finish") : Messages.getMessage("AddNewProfile.Next"));
		step.onEnter();
		panel.showStep(key);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				step.onShow();
			}
		});
	}

	/**
	 * Shows the wizard and waits until it is closed.
	 * 
	 * @return FINISH_RETURN_CODE (0) when it was finished, else CANCEL_RETURN_CODE
	 */
	public int showDialog()
	{
		dialog.pack();
		dialog.setLocationRelativeTo(dialog.getOwner());
		dialog.setVisible(true);
		return returnCode;
	}

	private void close(int code)
	{
		returnCode = code;
		dialog.dispose();
	}

	public void setActive(boolean active)
	{
		nextButton.setEnabled(active);
	}

	public void setNextEnabled(boolean enabled)
	{
		nextButton.setEnabled(enabled);
	}

	public void setBackEnabled(boolean enabled)
	{
		backButton.setEnabled(enabled);
	}

	public void setCancelEnabled(boolean enabled)
	{
		cancelButton.setEnabled(enabled);
	}

	public WizardPanel getPanel()
	{
		return panel;
	}
}
