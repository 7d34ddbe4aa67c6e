package org.selvevel.support;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Limits the length of a text entered into a JTextComponent.
 *
 * @see		JTextComponent
 */
public class LengthLimitedDocument extends PlainDocument
{
	private int maxLength;
    
    /**
     * Constructs a LengthLimitedDocument instance.
     *
     * @param	limit length to limit the component to.
	 */ 	
    public LengthLimitedDocument(int limit)
    {
    	maxLength = limit ;
    }

    /**
     * Checks inserted text if its length is not greater than maxLength value.
     * Cut it to maxLength value.
     */
    public void insertString(
    int offset,
    String str ,
    AttributeSet attset)
    throws BadLocationException
    {
        if (str == null)
        {
            return;
        }
        
        if ((getLength() + str.length()) <= maxLength)
        {
            super.insertString(offset, str, attset);
        }
        else
        {
            // Over the limit, the text is inserted whole and the document is cut to its first
            // maxLength characters. With limit 5 and "abcd", inserting "XY" at 0 gives "XYabc".
            super.insertString(offset, str, attset);
			String stext = getText(0, getLength());
			// replace re-enters insertString with exactly maxLength characters into an emptied
			// document. That takes the first branch.
			super.replace(0,
						 getLength(),
						 stext.substring(0, maxLength),
						 attset);
			Toolkit.getDefaultToolkit().beep();
		}
    }
}
