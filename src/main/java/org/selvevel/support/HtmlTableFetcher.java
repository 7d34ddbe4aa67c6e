/*
 * Downloads a page and flattens its HTML tables into tab-separated text. fetchTableText gives
 * HTMLEditorKit.read a document whose parser callback writes into a shared buffer instead of
 * building content. Errors open an ErrorDialog and return whatever text was collected, possibly
 * empty.
 */
package org.selvevel.support;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.text.BadLocationException;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class HtmlTableFetcher {

	public static String fetchTableText(String url) {
		
		final StringBuffer result= new StringBuffer(1000);
	
		try {
			// Overriding getReader routes every parse event from p.read to the callback below, so
			// doc only carries the parse.
			HTMLDocument doc= new HTMLDocument() {
				@Override
				public HTMLEditorKit.ParserCallback getReader(int pos) {
					return new HTMLEditorKit.ParserCallback() {
						// Only start tags update lastTag, so text inside a nested tag within a
						// cell, such as bold text, is skipped because lastTag then holds the inner
						// tag.
						HTML.Tag lastTag= null;
						@Override
						public void handleStartTag(HTML.Tag tag, MutableAttributeSet set, int pos) {
							lastTag= tag;
							if (tag == HTML.Tag.TABLE) {
							}
						}

						@Override
						public void handleEndTag(HTML.Tag tag, int pos) {
							// A row with cells a and b becomes "a", tab, "b", tab, then the line
							// separator.
							if (tag == HTML.Tag.TR)
								result.append(System.getProperty("line.separator"));
							if ((tag == HTML.Tag.TD) || (tag == HTML.Tag.TH))
								result.append("\t");
						}

						@Override
						public void handleText(char[] chars, int pos) {
							System.out.println(chars);
							if (lastTag == HTML.Tag.TD)
								result.append(chars);
						}
					};
				}
			};	
			URLConnection connection= new URL(url).openConnection();
			InputStreamReader s= new InputStreamReader(connection.getInputStream());
			try {
				HTMLEditorKit p= new HTMLEditorKit();

				p.read(s, doc, 0);
			}
			finally {
				s.close();
			}
		}
		catch (MalformedURLException me) {
			new ErrorDialog(null, me, "HTMLP60A1", 1);		
		}
		catch (BadLocationException be) {
			new ErrorDialog(null, be, "HTMLP62A1", 1);		
		}
		catch (IOException ie) {
			new ErrorDialog(null, ie, "HTMLP64A1", 1);		
		}
		
		return result.toString();	
	}	
	
	
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * HTML table fetch test
     * @param args command line parameters
     */
    public static void main(String args[]) {

        String html = HtmlTableFetcher.fetchTableText("http://www.disclaimer.de/disclaimer.htm?farbe=E5E5FF/000088/1111FF/1111FF");
    	System.out.println(html);


    }  	    
}
