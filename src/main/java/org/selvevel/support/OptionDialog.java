/*
 * Wraps a JOptionPane in a JDialog and records which option the user picks. configureDialog builds
 * the pane from the option strings and registers the dialog as the pane's property listener,
 * display shows the dialog, and propertyChange stores the chosen value and its index before
 * disposing the dialog. The static setButtonEnabled walks a component tree to switch one
 * option-pane button on or off by its position.
 */
package org.selvevel.support;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class OptionDialog extends JDialog implements PropertyChangeListener 
{
    private JOptionPane pane;
    private Object[] options;
    private Object lastSelection;
    private Object lastIndex;
    
    public Object configure(
    		String windowTitle, 
    		String[] options, 
    		Component frame, 
    		boolean isModal
    ) 
    {
    	
    	configureDialog(windowTitle, options, frame, isModal);
 		return getLastSelection();
    }

    public Object getResult() 
    {
    	return getLastResult();
    }

    public void configureDialog(
    		String windowTitle, 
    		String[] options, 
    		Component frame, 
    		boolean isModal
    ) 
    {
    	this.options = options;
    	// A dialog shown again starts without an answer, so closing it gives null, as its callers
    	// expect.
    	lastSelection = null;
    	lastIndex = null;
    	setTitle(windowTitle);
    	// The options array needs at least one entry, because its first element becomes the
    	// initially selected value.
    	pane = new JOptionPane(frame, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, options, options[0] );
    	pane.addPropertyChangeListener(this);
    	setContentPane(pane);
    	// isModal only decides whether the dialog is sized to the pane here; the dialog's modality
    	// is not set in this method.
    	if (isModal)
    	{
    		pack();
        }
    	setAlwaysOnTop(false);
    	setLocationRelativeTo(null);
    }

    public void display() 
    {
    	setVisible(true);
    }

    public final void propertyChange(PropertyChangeEvent e) 
   {
    	String prop = e.getPropertyName();
    	// Changes made while the dialog is hidden, or raised by any other component, are ignored.
    	if ( !this.isVisible() || e.getSource() != pane )
    	{
    		return;
    	}
    	if ( "value".equals(prop) || "inputValue".equals(prop) ) 
    	{
    		setLastSelection( pane.getValue() );
    		// Options are compared by identity, and i = options.length stops the loop at the first
    		// match; for options {"A","B"}, picking "B" stores index 1.
    		for (int i = 0; i < options.length; i++) 
    		{
    			if (pane.getValue() == options[i]) 
    			{
    				setLastIndex(i);
    				i = options.length;
    			}
    		}
    		this.dispose();
    	}
    }
    
    public void setLastSelection(Object lastSelection)
    {
    	this.lastSelection = lastSelection;
    }
    
     public Object getLastSelection()
    {
    	return lastSelection;
    }

    public void setLastIndex(Object lastIndex)
    {
    	this.lastIndex = lastIndex;
    }
    
     public Object getLastResult()
    {
    	return lastIndex;
    }

 
	public static void setButtonEnabled(int indexOfButton, int level, Container container, boolean isAktive) 
	{
		level++;
		// The button count starts again in every nested container, so indexOfButton counts only
		// buttons that are direct children of the same container.
		int count =0;
		
		for (int j = 0; j < container.getComponentCount(); j++) 
		{
			Component comp = container.getComponent(j);
	        if ( comp instanceof JButton) 
	        {
				final JButton b = (JButton) comp;
		        if ( count == indexOfButton)
		        {
					for (int i = 0; i < b.getActionListeners().length; i++)
					{
						
						// A button changes state only if one of its listeners belongs to the
						// option pane's own UI.
						if ( b.getActionListeners()[i].getClass().getName().equals("javax.swing.plaf.basic.BasicOptionPaneUI$ButtonActionListener"))
							{
							b.setEnabled( isAktive);
							break;
							}
					}
		        }
		        count++;
	        } 
	        else 
	        {
	           if (comp instanceof Container) 
	           {
	                setButtonEnabled( indexOfButton, level, (Container) comp, isAktive);
	           }
	        }
		}
		level--;
	}

}
