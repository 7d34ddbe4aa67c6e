package org.selvevel.support;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.text.html.HTMLEditorKit;

import org.selvevel.D.printlabel.LabelPreview;
import org.selvevel.sales.ProfileManager;

/**
 * Class HtmlViewer is able to display files as text or html. You can switch
 * between rendered html and text.
 */
public class HtmlViewer extends JPanel
{
	private JEditorPane editorPane;
	private JScrollPane editorScroll;
	private JScrollPane textScroll;
	private JSplitPane splitPane;
	@SuppressWarnings("unused") private JPanel editorPanel;
	private HTMLEditorKit editorKit;
	private JRadioButton activeRadioButton;
	
	private int caretPosition;
	private JTextArea textArea;
	private JRadioButton textRadio;
	private JRadioButton htmlRadio;
	private JButton browseButton;
	private JButton printButton;
	private JButton activeButton;
	private JButton editButton;
	private String workingDir;
	
	private String mimeType;
	
	
	/**
	 * Instantiates a new html viewer.
	 *
	 * @param title the title
	 * @param mimeType the mime type
	 * @param filePath the file path
	 * @param editable the editable
	 */
	public HtmlViewer(String title, String mimeType, String filePath, boolean editable)
	{
		this.mimeType=mimeType;
		File file = new File(filePath);
		if(!file.exists())	return;
		
		String parent =file.getParent();

		workingDir = System.getProperty("user.dir");
		splitPane = new JSplitPane();
		splitPane.setLayout(new GridBagLayout());
		
		// Containers for a preview
		// Load html to editorPane
		try 
		{
			editorPane = new JEditorPane();
			editorPane.setEditorKit(editorKit);
			editorPane.setContentType( mimeType);
			URL url = file.toURL();
            editorPane.setPage(url);
            editorPane.setEditable(false);
            editorPanel = new JPanel();
            editorPanel.add(editorPane);
            editorScroll = new JScrollPane(editorPane);
			editorScroll.setBorder( BorderFactory.createTitledBorder(title));
		} 
		catch (MalformedURLException e) 
		{
			new ErrorDialog( null, e, "HV88A1", 1);
		} 
		catch (IOException e) 
		{
			new ErrorDialog( null, e, "HV91A1", 1);
		}
		
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = 2;	
		c.gridheight = 1;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridx = 5;
		c.gridy = 5;
		c.insets = new Insets(2,2,2,2);
	      
		// TextArea is added as scrollpanel. Data is loaded from file
		// Here data gets populated into text component
		textArea = new JTextArea();
		textArea.setEditable(false);

		FileReader fr = null;
		
		try 
		{
			fr = new FileReader(filePath);
		} 
		catch (FileNotFoundException e) 
		{
			new ErrorDialog( null, e, "HV116A1", 1);
		}
         
		try 
		{
			if (fr != null) textArea.read(fr, "");
		} 
		catch (IOException e) 
		{
			new ErrorDialog( null, e, "HV125A1", 1);
			textArea.setText(Messages.getMessage("HtmlViewer.ErrorReadingFile")+ filePath);
		}
         
		// Close the file
		try 
		{
			if (fr != null) fr.close();
		}
		catch (IOException e) 
		{
			new ErrorDialog( null, e, "HV131A1", 1);
		}

		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textScroll = new JScrollPane(textArea);
		textScroll.setBorder( BorderFactory.createTitledBorder(title));

		// Panel for the reading-area
		JPanel panel = new JPanel();
		textRadio = new JRadioButton(Messages.getMessage("HtmlViewer.TextFileWithoutFormat"));
		htmlRadio = new JRadioButton(Messages.getMessage("HtmlViewer.HtmlFile"));
		browseButton = new JButton(Messages.getMessage("HtmlViewer.ViewInBrowser"));
		printButton = new JButton(Messages.getMessage("HtmlViewer.Print"));
		editButton = new JButton(Messages.getMessage("HtmlViewer.Edit"));
		
		textRadio.setName(Messages.getMessage("HtmlViewer.TextButton"));
		htmlRadio.setName(Messages.getMessage("HtmlViewer.HtmlButton"));
		if (!editable)
		{
			editButton.setEnabled(false);
			textRadio.setEnabled(false);
			htmlRadio.setEnabled(false);
			editButton.setVisible(false);
		}
		printButton.setEnabled(false);	// Printing disabled
		printButton.setVisible(false);
		browseButton.setName("BrowseInBrowserButton");
		printButton.setName("PrintButton");
		editButton.setName( "EditButton");

		ButtonGroup bg = new ButtonGroup();
		bg.add(textRadio);
		bg.add(htmlRadio);

		// Label for the reading-area
		Label label = new Label();
		label.setText("MIME-Typ:");
	
		GridBagConstraints gbc1 = new GridBagConstraints();
		panel.setLayout(new GridBagLayout());
		gbc1.gridwidth = 2;
		gbc1.gridheight = 1;
		gbc1.fill = GridBagConstraints.BOTH;
		gbc1.weightx = 1.0;
		gbc1.weighty = 1.0;
		gbc1.insets = new Insets(2,2,2,2);
		gbc1.anchor = GridBagConstraints.LINE_START;

		panel.add(label, gbc1);
		panel.add(textRadio, gbc1);
		panel.add(htmlRadio, gbc1);
		panel.add(browseButton, gbc1);
		panel.add(printButton, gbc1);
		panel.add(editButton, gbc1);
		panel.add(Box.createVerticalGlue());
		
		c.gridy = 0;
		c.gridx = 0;
		c.weighty = 1;

		// Combine the loaded and the empty container into a splitter	
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, editorScroll, null);
		
		// Decide what to display
		if(mimeType.equals("text/html"))
		{
			if (editable) setDisplayMode("Html");
			htmlRadio.setSelected(true);
			textRadio.setSelected(false);

		}
		else
		{
			if (editable) setDisplayMode("Text");
			textRadio.setSelected(true);
			htmlRadio.setSelected(false);
		}
		this.add(splitPane, c);
		
		// Format the splitpane
		splitPane.setVisible(true);
		splitPane.setDividerSize(5);
		splitPane.setContinuousLayout(true);
		splitPane.setResizeWeight(0.5);

		
		// Add the controll panel for all settings and function buttons
		c.gridy = 2;
		c.gridx = 0;
		c.gridwidth = 0;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.NONE;
		this.add(panel, c);
		
		// Formatting / placement of the whole HtmlViewer
		c.gridy = 3;
		c.gridx = 0;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.NONE;
		
		ActionListener radioListener = new ActionListener() 
		{
		    public void actionPerformed(ActionEvent action) 
		    {
		    	activeRadioButton = (JRadioButton) action.getSource();
		    	// Check to save the format-decission
		    	if ( HtmlViewer.this.mimeType.equals("text/html") && activeRadioButton.getName().equals( "TextButton"))
		    	{
		    		int decission = JOptionPane.showConfirmDialog 
					(
							ProfileManager.mainFrame, 
							Messages.getMessage("HtmlViewer.LosingFormatBySavingTheHtmlAsTextFile"), 
							"Html -> Text", 
							JOptionPane.YES_NO_OPTION
					);
		    		if (decission == JOptionPane.YES_OPTION)
		    		{
		    			HtmlViewer.this.mimeType="text/plain";
		    			// Allow this in the Editor
		    			if (activeRadioButton.getName().equals( "HtmlButton"))
		    			{
		    				browseButton.setVisible(true);
		    				browseButton.setEnabled(true);
		    			}
		    			else
		    			{
		    				browseButton.setVisible(false);
		    				browseButton.setEnabled(false);
		    			}
		    		}
		    		else
		    		{
		    			htmlRadio.setSelected(true);
		    			textRadio.setSelected(false);
		    		}
		    	}
		    	String actionCommand = HtmlViewer.this.mimeType;
		    	setDisplayMode(htmlRadio.isSelected() ? "Html" : "Text");
		    }
	    };
	    
	    ActionListener actionButtonListener = new ActionListener() 
		{
		    public void actionPerformed(ActionEvent action) 
		    {
		    	activeButton = (JButton) action.getSource();

		    	// Display the current html-document in a browser  
				if (activeButton.getName().equals( "BrowseInBrowserButton"))
				{
					File htmlFile;
					String errMessage;
					htmlFile = null;
					if (Desktop.isDesktopSupported()) 
					{
						try 
						{
							Desktop launchBrowser = Desktop.getDesktop();

							String canPath = new File(filePath).getCanonicalPath();
							htmlFile = new File( canPath);
							launchBrowser.browse(htmlFile.toURI());
						} 
						catch (IOException e1) 
						{
							new ErrorDialog( null, e1, "HV312A1", 1);
						}
					}
					else
					{
						System.out.println (Messages.getMessage("HtmlViewer.BrowserNotSuppoerted"));
						errMessage = Messages.getMessage("HtmlViewer.BrowserNotSuppoerted");
						JOptionPane.showMessageDialog (null, (Object) errMessage, "Error", 1);
					} 
				}
				
				// Print the current document
				if (activeButton.getName().equals( "PrintButton"))
				{
					print();
				}

				// Edit the current document
				if (activeButton.getName().equals( "EditButton"))
				{
					new MultiEditor( filePath, "*PANELEDIT");
				}


		    }
		};
		
		MouseAdapter mouseSyncListener = new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				// Save us the current caret position
				caretPosition = textArea.getCaretPosition();
				
				if (
					(activeRadioButton != null)
					&&
					(activeRadioButton.getText().toString().equals("Both"))
				)
				{
					if (e.getComponent().getClass().getName().toString().equals( "javax.swing.JTextArea") )
					{
						 // Copy the content from the text-window into the HTML-panel
						editorPane.setText( textArea.getText() );
					}
					if (e.getComponent().getClass().getName().toString().equals( "javax.swing.JEditorPane") )
					{
						 // Copy the content from the HTML-panel into the text-window
						textArea.setText( editorPane.getText() );
					}
						
				}
				// Restore the caret position
				textArea.setCaretPosition(caretPosition);
			}
		};
		
		// When both will be present in the display wie have to synchronize the content. 
		KeyAdapter keySyncListener = new KeyAdapter() 
		{
	
			@Override
			public void keyReleased(KeyEvent e) 
			{
				// Save us the current caret position
				caretPosition = textArea.getCaretPosition();
				
				if (
					(activeRadioButton != null)
					&&
					(activeRadioButton.getText().toString().equals("Both"))
				)
				{
					if (e.getComponent().getClass().getName().toString().equals( "javax.swing.JTextArea") )
					{
						 // Copy the content from the text-window into the HTML-panel
						editorPane.setText( textArea.getText() );
					}
					if (e.getComponent().getClass().getName().toString().equals( "javax.swing.JEditorPane") )
					{
						 // Copy the content from the HTML-panel into the text-window
						textArea.setText( editorPane.getText() );
					}
						
				}
				// Restore the caret position
				textArea.setCaretPosition(caretPosition);
			}
	
		};
		
		
		
		// Add listeners for radio-, edit- and button-actions
		textRadio.addActionListener(radioListener);
		htmlRadio.addActionListener(radioListener);
		browseButton.addActionListener(actionButtonListener);
		printButton.addActionListener(actionButtonListener);
		editButton.addActionListener(actionButtonListener);
		
		// Add synch-listeners for mouse & key events
		editorPane.addMouseListener(mouseSyncListener);
		editorPane.addKeyListener(keySyncListener);

		// Add synch-listeners for mouse & key events
		textArea.addMouseListener(mouseSyncListener);
		textArea.addKeyListener(keySyncListener);

	}

	/**
	 * Prints the editorPane to the displayed LabelPreview
	 */
	protected void print() 
	{
		ArrayList<JEditorPane> componentList = new ArrayList<JEditorPane>();
		componentList.add(editorPane);
		String propertiesPath = System.getProperty("user.dir") + 	// Working dir
			System.getProperty("file.separator")+
			"properties"+
			System.getProperty("file.separator")+
			"printDinA4.properties"; 
		
	    new LabelPreview("Test", componentList, "*PRINT", propertiesPath, "*SINGLEPAGE").print();
	}

	/**
	 * Depending on the chosen displayMode one of the 3 presenters
	 * (only Text, only HTML or both) will be displayed.
	 * 
	 * The changes made in the visible mode will be restored into both GUI
	 * components to enable instantly switching between different modes.
	 */
	
	public void setDisplayMode(String displayMode)
	{
		if (displayMode != null)
		{
			if (displayMode.equals("Text"))
			{
				if (splitPane.getRightComponent() != null) splitPane.remove(splitPane.getRightComponent());
				splitPane.setLeftComponent(textScroll);
			}
			else if (displayMode.equals("Html"))
			{
				if (splitPane.getLeftComponent() != null) splitPane.remove(splitPane.getLeftComponent());
				splitPane.setRightComponent(editorScroll);
			}
			else if (displayMode.equals("Both"))
			{
				splitPane.setLeftComponent(textScroll);
				splitPane.setRightComponent(editorScroll);
				splitPane.setResizeWeight(0.5);
			}
			// Copy the changes done in the active mode into both components 
			// because there can be dependend changes in the MIME-view
			editorPane.setEditorKit(editorPane.getEditorKitForContentType(editorPane.getContentType()));
			editorPane.setText(textArea.getText());
			textArea.setText(editorPane.getText());
			textArea.setCaretPosition(0);
		}
	}
	
	/**
	 * The main method.
	 *
	 * @param args the arguments
	 */
	public static void main (String[] args)
	{
		JFrame frame = new JFrame();
	
		// Add htmlViewer to window
		frame.add(new HtmlViewer(
				"Test", "text/html",
				"E:/Eigene Dateien/Java/eclipse/workspace/All4Bay/profile/sampleprofile/data/app/invoice/invoices/R1003-1049.html", 
				false)
		);
		// Allow the exit-button to be functional
        frame.addWindowListener( 
            new WindowAdapter() 
            {
            	public void windowClosing(WindowEvent e) 
            	{ System.exit(0); }
            }
          );
        frame.pack();
        frame.setVisible(true);
	}

}
