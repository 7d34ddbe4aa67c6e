package org.selvevel.sales;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;

public class WrappedTextArea extends JTextArea
{
	/**
	 * Used only to borrow the look and feel's default label font, so the text matches the
	 * surrounding labels. Field initializers run right after super(...), so this label exists in
	 * every constructor body.
	 */
	JLabel fontSourceLabel = new JLabel();

	/** Text area with a fixed preferred and maximum size. */
	public WrappedTextArea(String text, int width, int height)
	{
		super(text);
		setPreferredSize(new Dimension(width, height));
		setMaximumSize(new Dimension(width, height));
		
		setEditable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		setFont(fontSourceLabel.getFont());
		fontSourceLabel.setVerticalTextPosition(JLabel.CENTER);
		// Left non-opaque so the parent's background, such as the gray header, shows through.
		setOpaque(false);
	}
	
	public WrappedTextArea(String text)
	{
		super(text);
		setEditable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		setFont(fontSourceLabel.getFont());
		fontSourceLabel.setVerticalTextPosition(JLabel.CENTER);
		setOpaque(false);
	}
	
	/** Shows the plain text of the given content. */
	public WrappedTextArea(boolean isHTMLContent, String text)
	{
		JTextPane html;
		
		// Strip any HTML tags
		html = new JTextPane();
		if(isHTMLContent)
			html.setContentType("text/html");
		else
			html.setContentType("text/plain");
		html.setText(text);

		try
		{
			// The document holds the text without tags, so for HTML input only the visible text is
			// kept, trimmed. If this step throws, text keeps the raw input.
			text = html.getDocument().getText(0, html.getDocument().getLength()).trim();
		}
		catch(BadLocationException ble)
		{
			ble.printStackTrace();
		}

		super.setText(text);

		setEditable(false);
		super.setMargin(new Insets(0,5,0,5));
		setLineWrap(true);
		setWrapStyleWord(true);
		setFont(fontSourceLabel.getFont());
		fontSourceLabel.setVerticalTextPosition(JLabel.CENTER);
		setOpaque(false);
	}	

	/**
	 * text must not be null, since its length is read before wrapLines. Text of up to
	 * charactersPerLine + 1 characters is kept as is, so with 10 an 11-character text stays on one
	 * line.
	 */
	public WrappedTextArea(String text, int charactersPerLine, Locale locale)
	{
		setEditable(false);
		setFont(fontSourceLabel.getFont());
		fontSourceLabel.setVerticalTextPosition(JLabel.CENTER);
		setOpaque(false);

		String newText = "";

		if (text.length() > charactersPerLine + 1)
		{
			String[] lines = wrapLines(text, charactersPerLine);

			for (int i = 0; i < lines.length; i++)
			{
				// A separator is placed before every line, so the result starts with an empty
				// line.
				newText = newText + System.getProperty("line.separator")
						+ lines[i];
			}
		}
		else
		{
			newText = text;
		}

		setText(newText);
	}

	/**
	 * Split 'text' into lines of at most len characters.
	 * 
	 * Lines are broken after spaces. If a single word is greater than the
	 * wrap point wrapping won't occur in the middle of the word
	 * 
	 * If 'text' is null then an array with 0 elements is returned
	 * 
	 * @param text
	 * @param len
	 * @return
	 */
	static String[] wrapLines(String text, int len)
	{
		if (text == null)
			return new String[0];
		// A non-positive width turns wrapping off: the whole text comes back as one line.
		if (len <= 0)
			return new String[] { text };
		if (text.length() <= len)
			return new String[] { text };

		char[] chars = text.toCharArray();
		Vector lines = new Vector();
		StringBuffer word = new StringBuffer();
		StringBuffer line = new StringBuffer();
		int i = 0;

		// Each space stays at the end of the word it follows. With len 3, "aa bb cc" gives "aa ",
		// "bb " and "cc".
		while (i < chars.length)
		{
			word.append(chars[i]);

			if (chars[i] == ' ')
			{
				if (line.length() > 0 && (line.length() + word.length()) > len)
				{
					lines.add(line.toString());
					line.delete(0, line.length());
				}

				line.append(word);
				word.delete(0, word.length());
			}

			i++;
		}

		// Handle any extra chars in current word
		if (word.length() > 0)
		{
			if (line.length() > 0 && (line.length() + word.length()) > len)
			{
				lines.add(line.toString());
				line.delete(0, line.length());
			}

			line.append(word);
		}

		// Handle extra line
		if (line.length() > 0)
		{
			lines.add(line.toString());
		}

		String[] ret = new String[lines.size()];
		int c = 0;

		for (Enumeration e = lines.elements(); e.hasMoreElements(); c++)
			ret[c] = (String) e.nextElement();
		return ret;
	}
}
