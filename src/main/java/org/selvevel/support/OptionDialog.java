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
    private static Object lastSelection;
    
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
    	setTitle(windowTitle);
    	pane = new JOptionPane(frame, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, options, options[0] );
    	pane.addPropertyChangeListener(this);
    	setContentPane(pane);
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
    	if ( !this.isVisible() || e.getSource() != pane )
    	{
    		return;
    	}
    	if ( "value".equals(prop) || "inputValue".equals(prop) ) 
    	{
    		setLastSelection( pane.getValue() );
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
    	OptionDialog.lastSelection = lastSelection;
    }
    
     public static Object getLastSelection()
    {
    	return lastSelection;
    }

    public void setLastIndex(Object lastSelection)
    {
    	OptionDialog.lastSelection = lastSelection;
    }
    
     public static Object getLastResult()
    {
    	return lastSelection;
    }

 
	public static void setButtonEnabled(int indexOfButton, int level, Container container, boolean isAktive) 
	{
		level++;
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
