package org.selvevel.support;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * This class is a configurable dialog with option buttons.
 * 
 */
public class OptionDialog2 extends JDialog implements PropertyChangeListener {

	/**
	 * This JOptionPane holds the controls and the option buttons (=
	 * dialog frame's content).
	 */
	private JOptionPane optionPane;

	/**
	 * This array contains the titles of the option buttons.
	 */
	private Object[] options;

	/**
	 * Determines which option button has been pressed: its value and its index.
	 */
	private Object value;
	private Object index;

	/**
	 * Shows the dialog and returns the stored option button value or <code>null</code>.
	 */
	public Object showValueDialog(String title, String[] options, Component component) {
		configure(title, options, component);
		// Returns what this dialog's pressed button stored, or null.
		return getValue();
	}
	
	/**
	 * Shows the dialog and returns the stored option button index or <code>null</code>.
	 */
	public Object showIndexDialog(String title, String[] options, Component component) {
		configure(title, options, component);
		return getIndex();
	}
	
	
	/**
	 * Configures and shows the dialog using title, fields and option
	 * titles passed in.
	 */
	public void configure(String title, String[] options, Component component) {
		this.options = options;
		setTitle(title);
		// options[0] is the initially selected button, so options must not be empty.
		optionPane = new JOptionPane(component, JOptionPane.PLAIN_MESSAGE,
				JOptionPane.OK_CANCEL_OPTION, null, options, options[0]);
		// A new listener is added on each configure call. Every move, resize or show of the
		// component re-packs the dialog while it is shown; once it is closed, the listener
		// removes itself.
		component.addComponentListener(new ComponentListener() {
			public void componentHidden(ComponentEvent e) {
			}

			public void componentMoved(ComponentEvent e) {
				refit(e);
			}

			public void componentResized(ComponentEvent e) {
				refit(e);
			}

			public void componentShown(ComponentEvent e) {
				refit(e);
			}

			private void refit(ComponentEvent e) {
				if (isVisible()) {
					pack();
					setVisible(true);
				} else {
					e.getComponent().removeComponentListener(this);
				}
			}

			private void logEvent(String operation, ComponentEvent e) {
				System.out.println(e.getComponent().getName() + " : " + operation);
			}
		});

		optionPane.addPropertyChangeListener(this);
		setContentPane(optionPane);
		pack();
		setAlwaysOnTop(false);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * This method returns the selected option button index even after the
	 * dialog has been disposed.
	 */
	public Object getSelectedIndex() {
		// Still readable after dispose because the index stays in its field.
		return getIndex();
	}

		
	/**
	 * Shows the dialog.
	 */
	public void display() {
		OptionDialog2.this.setVisible(true);
	}
	
	/**
	 * Stores the pressed option button and disposes the dialog.
	 */
	public final void propertyChange(PropertyChangeEvent e) {
		String prop = e.getPropertyName();
		// Only value changes from this pane while the dialog is shown count. Anything fired after
		// dispose is ignored.
		if (isVisible() && (e.getSource() == optionPane)
				&& (JOptionPane.VALUE_PROPERTY.equals(prop) || JOptionPane.INPUT_VALUE_PROPERTY
						.equals(prop))) {
			setValue(optionPane.getValue());
			for (int i=0;i<options.length;i++) {
				// Identity comparison: the pane hands back the very option object it was given.
				// Setting i ends the loop after the first match.
				if (optionPane.getValue()==options[i]) {
					this.setIndex(i);
					i=options.length;
				}
			}
			dispose();
		}
	}

	/**
	 * This method sets the option button value.
	 */
	public void setValue(Object val) {
		value = val;
	}
	public Object getValue() {
		return value;
	}

	/**
	 * This method sets the option button index.
	 */
	public void setIndex(Object idx) {
		index = idx;
	}
	public Object getIndex() {
		return index;
	}
}
