/*
 * Builds a Swing find-and-replace interface for a JTextPane and runs plain-text searches and
 * replacements in it. There are two layouts. A compact row has a query field and forward and back
 * buttons. A full panel adds find and replace fields, direction radios, case and whole-word
 * options and action buttons, and showDialog puts it in its own frame. Every search goes through
 * findForward or findBackward, which read the whole document, highlight the hit, move the caret
 * and record matchStart, matchEnd and found; replaceCurrent then rewrites that recorded span. The
 * target pane, the find field, the replace field and the frame are static, so every instance reads
 * and edits the same pane and query.
 */
package org.selvevel.support;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Not a Swing component itself; callers place the JPanel that one of its build methods returns.
 */
public class FindReplaceDialog {

  private static String pendingText;

   JSplitPane splitPane;

   JTree tree;

   DefaultMutableTreeNode rootNode;

   JPanel panel;
   
   /**
    * Pane that every search and replacement works on; because it is static, setting it through any
    * instance changes it for all of them.
    */
   protected static JTextPane targetPane;
   
   protected JScrollPane scrollPane;
   
   protected String title;

   protected File file;
   
   private int position;
   
   /**
    * Result of the last search; the replace actions act only while it is true.
    */
   private boolean found;

   /**
    * Document index where the next search starts; both search methods replace it with the caret
    * position whenever the two differ, so moving the caret by hand moves the start point.
    */
   protected int searchOffset;
   
   /**
    * Empty before the first search, then the name of the button whose direction ran last
    * ("SearchForwardButton" or "SearchBackButton"); findNext and findPrevious compare it to decide
    * whether to step over the current hit.
    */
   protected Object lastDirection = "";
   
   private static int highlightIndex = -1;
   
   private static TreePath selectedPath;

   /**
    * Frame made by showDialog; the close button disposes whichever frame was made last.
    */
   private static JFrame dialogFrame;
  
   private JSplitPane optionsSplit;

   JButton forwardButton;
   
   JButton backButton;
   
   private JTextField searchInputField = new JTextField(16);

   /**
    * Query field read by every search; static, so the search row of one instance and the full
    * panel of another mirror into the same field.
    */
   private static JTextField findTextField = new JTextField(16);

   /**
    * Created anew by each createReplaceRow call; replaceCurrent reads the latest one.
    */
   private static JTextField replaceTextField ;

  private ForwardSearchListener forwardListener;
   
   private BackSearchListener backListener;

   private ReplaceListener replaceListener;

   private ReplaceAllListener replaceAllListener;

   private ReplaceOneListener replaceOneListener;
   
   private Color foreground;
	
	protected MultiEditor toolbarActions;

	 private JTextPane previewPane= new JTextPane();
	 
  private Color selectedForeground;

  private JCheckBox caseSensitiveBox;
  
	private JCheckBox wholeWordBox;

	private JButton replaceButton;

	private JButton replaceOneButton;

	private JButton replaceAllButton;

	private JButton closeButton;
	
	/**
	 * Start and exclusive end of the last accepted hit; replaceCurrent selects exactly this span,
	 * so it is only valid while the document is unchanged since that search.
	 */
	private int matchStart;

	private int matchEnd;

	private JRadioButton forwardRadio ;
	
	private JRadioButton backwardRadio;

	private SearchDirectionListener searchDirectionListener;
	
	private  AbstractButton searchButton;
	
   
   /**
    * Points the shared pane at pane and returns only the compact search row; the full panel's
    * controls stay null, and the search methods check them for null before use.
    */
   public JPanel buildPanel(JTextPane pane, String text) {

  initialText = text;

	targetPane = pane;

	return createSearchRow();

}

 
/**
 * Builds the full panel on a fresh instance and shows it in an always-on-top, non-resizable frame;
 * because targetPane is static, the fresh instance works on the pane given here. Returns that same
 * pane at once, before any search runs.
 */
public JTextPane showDialog(JTextPane pane, String text) {

	initialText = text;

	targetPane = pane;
	
	FindReplaceDialog replaceDialog = new FindReplaceDialog();
 
	JPanel panel = replaceDialog.createPanel(pane);

	  dialogFrame = new JFrame();

	  dialogFrame.setTitle(Messages.getMessage("FindReplaceText.FindReplace"));

	  dialogFrame.add(panel);

	  dialogFrame.pack();
	  
	  dialogFrame.setLocationRelativeTo(null);

	  dialogFrame.setVisible(true);

	  dialogFrame.setResizable(false);
	  
	  dialogFrame.setAlwaysOnTop(true);
	  
	  dialogFrame.addWindowListener(new WindowCloseHider()); 
	 
	 return targetPane;

	}

    private String initialText;

	public JPanel createPanel(JTextPane pane) {

		targetPane = pane;
		
		return createMainPanel();

	}

	/**
	 * Lays out label, query field and the forward and back buttons left to right in one grid row;
	 * both buttons start disabled and the key listener below enables them once the field holds
	 * text.
	 */
	private JPanel createSearchRow() {

		JPanel panel = new JPanel();

		JLabel label = new JLabel(Messages.getMessage("FindReplaceText.SearchingText"));

		foreground = searchInputField.getForeground();

		selectedForeground = searchInputField.getSelectedTextColor();

		forwardButton
	  		 = IconLoader.createToolbarButton("FindReplaceText.ForwardSearch",
	    					          "ForwardSearch.png");

		forwardButton.setName("SearchForwardButton");

		backButton
	  		 = IconLoader.createToolbarButton("FindReplaceText.BackSearch",
	    					          "BackSearch.png");
		
		backButton.setName("SearchBackButton");

		panel.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();

		c.fill = GridBagConstraints.BOTH;

		int x = 0;

		int y = 0;

		x += 0;

		y += 0;

		c.fill = GridBagConstraints.BOTH;

		c.weightx = 0.25;

		c.weighty = 0;

		c.gridwidth = 1;

		c.gridheight = GridBagConstraints.REMAINDER;

		c.gridx = x++;

		c.gridy = y;
		
		c.insets = new Insets(0, 0, 0, 0);

		panel.add( label, c);

		c.fill = GridBagConstraints.BOTH;

		// A weight of 25 against 0.25 for its neighbours makes the field take nearly all extra
		// width.
		c.weightx = 25;

		c.weighty = 0;

		c.gridwidth = 1;

		c.gridheight = GridBagConstraints.REMAINDER;

		c.gridx = x++;

		c.gridy = y;

		panel.add(searchInputField, c);

		c.fill = GridBagConstraints.NONE;
		
		c.weightx = 0.25;

		c.weighty = 0;

		c.gridwidth = 1;

		c.gridheight = GridBagConstraints.REMAINDER;

		c.gridx = x++;

		c.gridy = y;

		panel.add(forwardButton, c);

		c.fill = GridBagConstraints.NONE;
		
		c.weightx = 0.25;

		c.weighty = 0;

		c.gridwidth = 1;

		c.gridheight = GridBagConstraints.REMAINDER;

		c.gridx = x++;

		c.gridy = y;

		panel.add(backButton, c);

		backButton.setEnabled(false);

		forwardButton.setEnabled(false);

		KeyListener kl = new KeyListener() {

			public void keyPressed(KeyEvent arg0) {

				handleKey("Pressed", arg0);

			}

			public void keyReleased(KeyEvent arg0) {

				handleKey("Released", arg0);



			}

			public void keyTyped(KeyEvent arg0) {

				handleKey("Typed", arg0);



			}



			// Runs on press, type and release of every key, so the release call sets the button
			// states after the field has applied the key. Control and Alt only send focus back to
			// the text pane; any other key restarts the search at offset 0 and copies the query
			// into the shared find field.
			private void handleKey(String action, KeyEvent event) {

			int keyCode = event.getKeyCode();

			if ((event.getKeyCode() != KeyEvent.VK_CONTROL)

				&& (event.getKeyCode() != KeyEvent.VK_ALT)) {

			searchOffset = 0;

				String keyString = KeyEvent.getKeyText(keyCode);

				System.out.println(action + " : " + keyString + " / " + event.getKeyChar());

				String text = searchInputField.getText();

				if (findTextField != null) {

					findTextField.setText(text);

					findTextField.validate();;

				}

				// A non-empty query enables only forward; back stays off until findNext reports a
				// hit and enables it.
				if ((text != null) &&  ( ! text.equals(""))) {

					forwardButton.setEnabled(true);

					backButton.setEnabled(false);

					backButton.setEnabled(false);

					forwardButton.setEnabled(true);

				}

				if ((text == null) || text.equals("")) {

					backButton.setEnabled(false);

					forwardButton.setEnabled(false);

				}

			} else {

                        targetPane.requestFocus();

			}

		// Runs for every key, Control and Alt included, so the editor's find menu items follow the
		// two buttons.
		MultiEditor.findItem.setEnabled(forwardButton.isEnabled());

		MultiEditor.findNextItem.setEnabled(forwardButton.isEnabled());

		MultiEditor.findPreviousItem.setEnabled(backButton.isEnabled());



			}

		};

		searchInputField.addKeyListener(kl);

		// Enter in the field only syncs the menu items; it does not start a search.
		searchInputField.addActionListener(new ActionListener() {
		   public void actionPerformed(ActionEvent e) {
		   	
		   	MultiEditor.findItem.setEnabled(forwardButton.isEnabled());
		   	
		    MultiEditor.findNextItem.setEnabled(forwardButton.isEnabled());
		    
		    MultiEditor.findPreviousItem.setEnabled(backButton.isEnabled());
		    	
		   }
		});

		forwardListener = new ForwardSearchListener();
		
		backListener = new BackSearchListener();

		forwardButton.addActionListener(forwardListener);

		backButton.addActionListener(backListener);

	return panel;

   }


   /**
    * Three-column grid: the find and replace fields span columns 0 and 1 of row 0, the direction
    * and option boxes sit under them in row 1, and the button column at x 2 spans both rows.
    */
   private JPanel createMainPanel() {

       	JPanel mainPanel = new JPanel();

       	mainPanel.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();

		c.fill = GridBagConstraints.BOTH;

		int x = 0;

		int y = 0;

		x += 0;

		y += 0;

		c.fill = GridBagConstraints.BOTH;

		c.weightx = 1;

		c.weighty = 1;

		c.gridwidth = 2;

		c.gridheight = 1;

		c.gridx = x;

		c.gridy = y;

		c.insets = new Insets(5, 5, 5, 5);

		JPanel panel = createReplaceRow();

		mainPanel.add(panel, c);
		
		x += 0;

		y += 1;

		c.fill = GridBagConstraints.BOTH;

		c.weightx = 1;

		c.weighty = 1;

		c.gridwidth = 1;

		c.gridheight = 1;

		c.gridx = x;

		c.gridy = y;

		c.insets = new Insets(5, 5, 5, 5);

		mainPanel.add(createDirectionPanel(), c);



		x += 1;

		y += 0;

		c.fill = GridBagConstraints.BOTH;

		c.weightx = 1;

		c.weighty = 1;

		c.gridwidth = 1;

		c.gridheight = 1;

		c.gridx = x;

		c.gridy = y;

		c.insets = new Insets(5, 5, 5, 5);

		mainPanel.add(createOptionsPanel(), c);

		x += 1;

		// Steps back to row 0 so the button column starts level with the fields.
		y -= 1;

		c.fill = GridBagConstraints.NONE;

		c.weightx = 0;

		c.weighty = 1;

		c.gridwidth = 1;

		c.gridheight = 2;

		c.gridx = x;

		c.gridy = y;

		c.insets = new Insets(5, 5, 5, 5);

		mainPanel.add(createButtonPanel(), c);

	return mainPanel;
   }

/**
 * Two-by-two grid: labels in column 0, and the find and replace fields in column 1 with the same
 * 0.25 to 25 weight split as the search row.
 */
private JPanel createReplaceRow() {
	JPanel panel = new JPanel();

		JLabel label = new JLabel(Messages.getMessage("FindReplaceText.SearchingText"));

	JLabel label2 = new JLabel(Messages.getMessage("FindReplaceText.ReplacingWithText"));

	replaceTextField = new JTextField();

	foreground = findTextField.getForeground();

	selectedForeground = findTextField.getSelectedTextColor();

	panel.setLayout(new GridBagLayout());

	GridBagConstraints c = new GridBagConstraints();

	c.fill = GridBagConstraints.BOTH;

	int x = 0;

	int y = 0;

	x += 0;

	y += 0;

	c.fill = GridBagConstraints.BOTH;

	c.weightx = 0.25;

	c.weighty = 0;

	c.gridwidth = 1;

	c.gridheight = 1;

	c.gridx = x;

	c.gridy = y;

	c.insets = new Insets(5, 5, 5, 5);

	panel.add( label, c);

	x += 1;

	y += 0;

	c.fill = GridBagConstraints.BOTH;

	c.weightx = 25;

	c.weighty = 0;

	c.gridwidth = 1;

	c.gridheight = 1;

	c.gridx = x;

	c.gridy = y;

	c.insets = new Insets(5, 5, 5, 5);

	panel.add(findTextField, c);

	x -= 1;

	y += 1;

	c.fill = GridBagConstraints.BOTH;

	c.weightx = 0.25;

	c.weighty = 0;

	c.gridwidth = 1;

	c.gridheight = 1;

	c.gridx = x;

	c.gridy = y;

	c.insets = new Insets(5, 5, 5, 5);

	panel.add( label2, c);

	x += 1;

	y += 0;

	c.fill = GridBagConstraints.BOTH;

	c.weightx = 25;

	c.weighty = 0;

	c.gridwidth = 1;

	c.gridheight = 1;

	c.gridx = x;

	c.gridy = y;

	c.insets = new Insets(5, 5, 5, 5);

	panel.add(replaceTextField, c);

	KeyListener kl = new KeyListener() {

		public void keyPressed(KeyEvent arg0) {

		handleKey("Pressed", arg0);

		}



		public void keyReleased(KeyEvent arg0) {

		handleKey("Released", arg0);



		}



		public void keyTyped(KeyEvent arg0) {

		handleKey("Typed", arg0);



		}



		// Mirrors the find field into this instance's search-row field and turns the four action
		// buttons on or off with the query. The buttons come from createButtonPanel, which
		// createMainPanel calls after this method but before any key can reach the field.
		private void handleKey(String action, KeyEvent event) {

		int keyCode = event.getKeyCode();

		String text = findTextField.getText();

		if (searchInputField != null) {

			searchInputField.setText(text);

			searchInputField.validate();

	}



	if ((text != null) &&  ( ! text.equals(""))) {

		searchButton.setEnabled(true);

		replaceButton.setEnabled(true);

		replaceOneButton.setEnabled(true);

		replaceAllButton.setEnabled(true);

	} else {

		searchButton.setEnabled(false);

		replaceButton.setEnabled(false);

		replaceOneButton.setEnabled(false);

		replaceAllButton.setEnabled(false);

	}



		}

	};

	findTextField.addKeyListener(kl);

	forwardListener = new ForwardSearchListener();

	backListener = new BackSearchListener();

	return panel;

}

   /**
    * The two radios share one group, so exactly one is selected, with Forward selected at start;
    * SearchDirectionListener and the replace actions read forwardRadio to pick the direction.
    */
   private JPanel createDirectionPanel() {
	   JPanel panel = new JPanel();
	   
	   TitledBorder border 
	   	= BorderFactory.createTitledBorder(
				   Messages.getMessage("FindReplaceText.Direction"));
	   
	   panel.setBorder(border);
   
	   ButtonGroup buttonGroup = new ButtonGroup();
   
	   forwardRadio 
	   	= new JRadioButton(Messages.getMessage("FindReplaceText.Forward"));
	   
	   forwardRadio.setName("forwardSearchRadioButton");
	   
	   forwardRadio.setSelected(true);

	   backwardRadio 
	    = new JRadioButton(Messages.getMessage("FindReplaceText.Backward"));

	   backwardRadio.setName("backwardSearchRadioButton");
	   
	   buttonGroup.add(forwardRadio);
	   
	   buttonGroup.add(backwardRadio);
   
	   panel.setLayout(new GridBagLayout());

       GridBagConstraints c = new GridBagConstraints();

       c.fill = GridBagConstraints.BOTH;

       int x = 0;

       int y = 0;

       x += 0;

       y += 0;

       c.fill = GridBagConstraints.BOTH;

       c.weightx = 1;

       c.weighty = 1;

       c.gridwidth = 1;

       c.gridheight = 1;

       c.gridx = x;

       c.gridy = y;

       c.insets = new Insets(5, 5, 5, 5);

       panel.add(forwardRadio, c);
       
       x += 0;

       y += 1;

       c.fill = GridBagConstraints.BOTH;

       c.weightx = 1;

       c.weighty = 1;

       c.gridwidth = 1;

       c.gridheight = 1;

       c.gridx = x;

       c.gridy = y;

       c.insets = new Insets(5, 5, 5, 5);

       panel.add(backwardRadio, c);

	return panel;

}

   /**
    * findForward and findBackward read both boxes on every search, so toggling one affects the
    * next search without any listener.
    */
   private JPanel createOptionsPanel() {
	   
	   JPanel panel = new JPanel();
	   

	   TitledBorder border = BorderFactory.createTitledBorder(
			   Messages.getMessage("FindReplaceText.Option"));
	   
	   panel.setBorder(border);

       caseSensitiveBox = new JCheckBox(Messages.getMessage("FindReplaceText.CaseSensitiv"));
       
       caseSensitiveBox.setName("caseSensitivCheckBox");
   
       wholeWordBox = new JCheckBox(Messages.getMessage("FindReplaceText.WholeWord"));
   
      wholeWordBox.setName("wholewordCheckBox");
       
       panel.setLayout(new GridBagLayout());

       GridBagConstraints c = new GridBagConstraints();

       c.fill = GridBagConstraints.BOTH;

       int x = 0;

       int y = 0;

       x += 0;

       y += 0;

       c.fill = GridBagConstraints.BOTH;

       c.weightx = 1;

       c.weighty = 1;

       c.gridwidth = 1;

       c.gridheight = 1;

       c.gridx = x;

       c.gridy = y;

       c.insets = new Insets(5, 5, 5, 5);

       panel.add(caseSensitiveBox, c);
         
       x += 0;

       y += 1;

       c.fill = GridBagConstraints.BOTH;

       c.weightx = 1;

       c.weighty = 1;

       c.gridwidth = 1;

       c.gridheight = 1;

       c.gridx = x;

       c.gridy = y;

       c.insets = new Insets(5, 5, 5, 5);

       panel.add(wholeWordBox, c);

	return panel;

}

/**
 * Stacks the search, replace-one, replace, replace-all and close buttons in one column; all but
 * close start disabled until the find field's key listener sees text.
 */
private JPanel createButtonPanel() {

	JPanel panel = new JPanel();

	searchButton = new JButton(Messages.getMessage("FindReplaceText.Search"));
	
	searchButton.setName("SearchButton");

	replaceButton = new JButton(Messages.getMessage("FindReplaceText.Replace"));
	
	replaceButton.setName("ReplaceButton");

	replaceOneButton = new JButton(Messages.getMessage("FindReplaceText.ReplaceFind"));
	
	replaceOneButton.setName("ReplaceFindButton");

	replaceAllButton = new JButton(Messages.getMessage("FindReplaceText.ReplaceAll"));
	
	replaceAllButton.setName("ReplaceAllButton");

	closeButton = new JButton(Messages.getMessage("FindReplaceText.Close"));
	
	closeButton.setName("CloseButton");

	
	
	panel.setLayout(new GridBagLayout());

       GridBagConstraints c = new GridBagConstraints();

       int x = 0;

       int y = 0;

       x += 0;

       y += 0;

       c.fill = GridBagConstraints.BOTH;

       c.weightx = 1;

       c.weighty = 1;

       c.gridwidth = 1;

       c.gridheight = 1;

       c.gridx = x;

       c.gridy = y;

       c.insets = new Insets(5, 5, 5, 5);

       panel.add(searchButton, c);

       x += 0;

       y += 1;

       c.fill = GridBagConstraints.HORIZONTAL;

       c.weightx = 1;

       c.weighty = 1;

       c.gridwidth = 1;

       c.gridheight = 1;

       c.gridx = x;

       c.gridy = y;

       c.insets = new Insets(5, 5, 5, 5);

       panel.add(replaceOneButton, c);

       x += 0;

       y += 1;

       c.fill = GridBagConstraints.HORIZONTAL;

       c.weightx = 1;

       c.weighty = 1;

       c.gridwidth = 1;

       c.gridheight = 1;

       c.gridx = x;

       c.gridy = y;

       c.insets = new Insets(5, 5, 5, 5);

       panel.add(replaceButton, c);

       x += 0;

       y += 1;

       c.fill = GridBagConstraints.HORIZONTAL;

       c.weightx = 1;

       c.weighty = 1;

       c.gridwidth = 1;

       c.gridheight = 1;

       c.gridx = x;

       c.gridy = y;

       c.insets = new Insets(5, 5, 5, 5);

       panel.add(replaceAllButton, c);

	 x += 0;

       y += 1;

       c.fill = GridBagConstraints.HORIZONTAL;

       c.weightx = 1;

       c.weighty = 1;

       c.gridwidth = 1;

       c.gridheight = 1;

       c.gridx = x;

       c.gridy = y;

       c.insets = new Insets(5, 5, 5, 5);

       panel.add(closeButton, c);

	  searchButton.setEnabled(false);

       replaceButton.setEnabled(false);
       
       replaceOneButton.setEnabled(false);
       
       replaceAllButton.setEnabled(false);
       
       searchDirectionListener = new SearchDirectionListener();
       
       replaceListener = new ReplaceListener();
       
       replaceAllListener = new ReplaceAllListener();
       
       replaceOneListener = new ReplaceOneListener();

       searchButton.addActionListener(searchDirectionListener);

       replaceButton.addActionListener(replaceListener);
       
       replaceAllButton.addActionListener(replaceAllListener);
       
       replaceOneButton.addActionListener(replaceOneListener);

      // Disposes the static frame, which showDialog sets.
      closeButton.addActionListener(new ActionListener() {
      
		public void actionPerformed(ActionEvent e) { 
			
			dialogFrame.dispose();}
        
      });

	return panel;

   }

   /**
    * Lets the single search button follow the direction radios.
    */
   class SearchDirectionListener
    implements ActionListener {

   	public void actionPerformed(ActionEvent e) {
   		
   		if(forwardRadio.isSelected()) {
   			
   			findNext();
   			
   		} else {
  			
   			findPrevious();
   			
   		}
   	}
   }
   
   class ForwardSearchListener
   implements ActionListener {

   	public void actionPerformed(ActionEvent e) {
   		
   			findNext();
   	}
   }

  class BackSearchListener
   implements ActionListener {

   	public void actionPerformed(ActionEvent e) {
   		
   			findPrevious();
   			
   	}
  }

/**
 * Forward search from searchOffset that honours the case and whole-word boxes. Both the parameter
 * and the static field are read, and every caller in the class passes the static field, so they
 * refer to the same pane.
 */
protected JTextPane findForward(JTextPane targetPane, String text) {
	
	int position = -1;
	
	highlightIndex = -1;

	try {
	
       found = false;
	             
       String searchText = targetPane.getDocument().getText(0 , targetPane.getDocument().getLength());
       
       // Realigns with the caret, so a click elsewhere in the pane restarts the search there.
       if(searchOffset != FindReplaceDialog.targetPane.getCaretPosition()) {
    	   
    	   	this.searchOffset = FindReplaceDialog.targetPane.getCaretPosition();
    	   
       }
                     
       int i = -1;
       
       int step = 1;
       
       // Each pass asks indexOf for the first hit at or after i. A hit that fails the whole-word
       // test clears found, and the next pass searches again from i+1, which returns the same hit
       // until i passes it. An accepted hit sets i to the length to end the loop.
       for (i = searchOffset; i < searchText.length(); i++) {

    	   	position = -1 ;
    	   
            if((caseSensitiveBox != null)&&(caseSensitiveBox.isSelected())) {
            	
            	position = searchText.indexOf(text, i);
            	
            } else {
            	
            	// Lowercases both document and query so the match ignores case; the offsets still
            	// index the original text.
            	position = searchText.toLowerCase().indexOf(text.toLowerCase(), i);
            	
            }
                             
            if (position > -1) {

                targetPane.getHighlighter().removeAllHighlights();
                
                found = true;
                
                if(replaceButton != null) { replaceButton.setEnabled(true);}
                
                if(replaceOneButton != null) { replaceOneButton.setEnabled(true);}
                
                if(replaceAllButton != null) { replaceAllButton.setEnabled(true);}
                
                matchStart = position;
                
                matchEnd = position + (text.length());
                
                // Only a space or a document edge counts as a separator: in "the cat sat" the hit
                // "cat" at 4 has spaces on both sides and is kept, while inside "category" it is
                // rejected.
                if((wholeWordBox != null)&&(wholeWordBox.isSelected())) {
                	
                	// the start and end of the document count as word separators
                	String start = (matchStart > 0) ? searchText.substring(matchStart -1, matchStart) : " ";
                	
                	String end = (matchEnd < searchText.length()) ? searchText.substring(matchEnd, matchEnd +1) : " ";
                	
                if(!((start.equals(" "))&&(end.equals(" "))) ){
                	
                	found = false;
                	
                }   	
                }
                
                if(found) {
                
                i = searchText.length();
                
                // The next forward search starts right after this hit. Example: in "abcabc" with
                // caret 0, "bc" matches 1..3, caret and offset move to 3, and the next call finds
                // 4..6.
                searchOffset = matchEnd;
                
                FindReplaceDialog.targetPane.setCaretPosition(
                		matchEnd);
                
                 targetPane.getHighlighter().addHighlight(matchStart,
                                                     matchEnd,
                                                     DefaultHighlighter.DefaultPainter);
                     
                }                      

            }
        }
        
        // On a miss, beeps and turns off every replace button that exists.
        if(! found) {

        	Toolkit.getDefaultToolkit().beep();
        	
        	if(replaceButton != null) {
        		
        	replaceButton.setEnabled(false);
        	
        	}
            
        	if(replaceOneButton != null) {

        		    replaceOneButton.setEnabled(false);
        		    
        		}
	  		
	  		if(replaceAllButton != null) {

        		replaceAllButton.setEnabled(false);

        	}

        }            
               
       return targetPane;

	} catch (BadLocationException badLocationExc) {

        // A failed document read or highlight leaves found as last set and returns the pane
        // unchanged.
        return targetPane;

	}

  }
   
/**
 * Backward search driven by the shared find field, followed by updates to the buttons and menu
 * items.
 */
public void findPrevious() {
	
	String text = findTextField.getText();
	
	// the previous forward search left the offset behind the match
	if(lastDirection.equals("SearchForwardButton") && (this.searchOffset == targetPane.getCaretPosition())) {
		
	 // After a forward hit at 4..6 the caret is 6; stepping back by the query length to 4 makes
	 // the backward search begin at 3 and find the earlier hit at 1, not 4..6 again. Clamped at 0.
	 this.searchOffset = Math.max(0, this.searchOffset - text.length());
	 targetPane.setCaretPosition(this.searchOffset);
	 
	}
	
	if(lastDirection.equals("")) {
		
		this.searchOffset = this.searchOffset - 1;
		
	}
	
	// Set after the checks above, which read the previous direction.
	lastDirection = "SearchBackButton";
	
	targetPane = findBackward(targetPane, findTextField.getText());
	
	 if ((text != null) &&  ( ! text.equals("")) && (forwardButton != null)) {
		 
        forwardButton.setEnabled(true);
                    
	    }
	 
	    // On a miss only back is turned off; checking forwardButton works because the search row
	    // creates both buttons together.
	    if (found) {
	    	
	        if ((text != null) &&  ( ! text.equals("")) && (forwardButton != null)) {
	        	
	            forwardButton.setEnabled(true);
	                
}

} else {
	
if(forwardButton != null) {

        backButton.setEnabled(false);
        
}
}
	    
	    
	if(forwardButton != null) {
	    
	 MultiEditor.findItem.setEnabled(forwardButton.isEnabled());

	}
	    
	if(forwardButton != null) {	    
	    MultiEditor.findNextItem.setEnabled(forwardButton.isEnabled());
	}
	    
	if(forwardButton != null) {
	    
	  MultiEditor.findPreviousItem.setEnabled(backButton.isEnabled());

	}
	
}

/**
 * Forward search driven by the shared find field, followed by updates to the buttons and menu
 * items.
 */
public void findNext() {
	
	String text = findTextField.getText();
	
	if(lastDirection.equals("SearchBackButton") && (this.searchOffset == targetPane.getCaretPosition())) {
		
	 // After a backward hit at 1..3 the caret is 1; stepping ahead by the query length to 3 keeps
	 // the forward search from matching 1..3 again. Clamped at the document length.
	 this.searchOffset = Math.min(targetPane.getDocument().getLength(), this.searchOffset + text.length());
	 targetPane.setCaretPosition(this.searchOffset);
	 
	}
	
	if(lastDirection.equals("")) {
		
		this.searchOffset = this.searchOffset + 1;
		
	}
	
	lastDirection = "SearchForwardButton";
	
	targetPane = findForward(targetPane, text);
	
	if (found) {
		
        // Marks a successful search by giving the find field its selected-text colour.
        findTextField.setForeground(selectedForeground);
             
        if (backButton != null) { 
        	
            if ((text != null) &&  ( ! text.equals(""))) {
            
            backButton.setEnabled(true);
                
        }
        }
    }
	
	// A miss turns forward off; findPrevious turns it back on while the query is non-empty.
	if ( ! found && forwardButton != null) {
		
            forwardButton.setEnabled(false);
                
       }
	
	    if(forwardButton != null) {
	    
	    MultiEditor.findItem.setEnabled(forwardButton.isEnabled());
	    
	    }
	    
		if(forwardButton != null) {
	    MultiEditor.findNextItem.setEnabled(forwardButton.isEnabled());
	
		}
	    
		if(backButton != null) {
	    MultiEditor.findPreviousItem.setEnabled(backButton.isEnabled());
    
		}

}

  /**
   * Backward counterpart of findForward, with the same case, whole-word and caret realignment
   * rules.
   */
  protected JTextPane findBackward(JTextPane targetPane, String text) {

	highlightIndex = -1;

	try {

       found = false;
	             
       String searchText = targetPane.getDocument().getText(0 , targetPane.getDocument().getLength());

       int position = -1;
       
       int i = -1;
       
       int step = 1;
       
       if(searchOffset != FindReplaceDialog.targetPane.getCaretPosition()) {
    	   
    	   	this.searchOffset = FindReplaceDialog.targetPane.getCaretPosition();
    	   
       }
       
       // Walks i down from just before the start offset; lastIndexOf returns the nearest hit
       // starting at or before i. Example: in "abcabc" with caret 6, i is 5 and "bc" is found at
       // 4..6; caret and offset move to 4, so the next call starts at 3 and finds 1..3.
       for (i = searchOffset -1; i >= 0; i--) {

    	   	position = -1 ;
    	   
            if((caseSensitiveBox != null)&&(caseSensitiveBox.isSelected())) {
            	
            	position = searchText.lastIndexOf(text, i);
            	
            } else {
            	
            	position = searchText.toLowerCase().lastIndexOf(text.toLowerCase(), i);
            	
            }
                             
            if (position > -1) {

                targetPane.getHighlighter().removeAllHighlights();

                found = true;
                
                matchStart = position;
                
                matchEnd = position + (text.length());
                
                if((wholeWordBox != null)&&(wholeWordBox.isSelected())) {
                	
                	// the start and end of the document count as word separators
                	String start = (matchStart > 0) ? searchText.substring(matchStart -1, matchStart) : " ";
                	
                	String end = (matchEnd < searchText.length()) ? searchText.substring(matchEnd, matchEnd +1) : " ";
                	
                if(!((start.equals(" "))&&(end.equals(" "))) ){
                	
                	found = false;
                	
                }   	
                }
                
                if(found) {

                FindReplaceDialog.targetPane.setCaretPosition(
                		matchStart);
                
           		// Setting i to 0 ends the loop after the decrement.
           		i = 0 ;	
                            
          		targetPane.getHighlighter().addHighlight(matchStart,
                                                     matchEnd,
                                                     DefaultHighlighter.DefaultPainter);
                  searchOffset = matchStart;
                                         
            }

            }
        }      
 
        // Unlike findForward, a miss here only beeps and leaves the replace buttons as they are.
        if( ! found) {        	
                
            Toolkit.getDefaultToolkit().beep();
            
            }

       return targetPane;

	} catch (BadLocationException badLocationExc) {

        return targetPane;

	}

  }

   /**
    * Replaces the current hit once, then clears found so a second click does nothing until a
    * search succeeds again.
    */
   class ReplaceListener
    implements ActionListener {

   	public void actionPerformed(ActionEvent e) {
   		
   			if (found) {
   				replaceCurrent();
   				found = false;
   			}
   	}
   }

   class ReplaceAllListener
    implements ActionListener {

   	public void actionPerformed(ActionEvent e) {
   	
   		replaceAll();
   		
   	}
   }
   
   class ReplaceOneListener
    implements ActionListener {

   	public void actionPerformed(ActionEvent e) {
   		
   		replaceOne();
   		
   	}
   }

/**
 * Searches once in the selected direction, then alternates replace and search until a search
 * misses. Going forward, a replacement that contains the query is not searched again:
 * replaceSelection leaves the caret after the inserted text and findForward resumes from the
 * caret, so replacing "a" with "aa" in "aXa" gives "aaXa", the next search starts at 2 and finds
 * 3, and the loop then ends.
 */
protected JTextPane replaceAll() {
	
	found = true;
	
	String text = findTextField.getText();
	
	if(forwardRadio.isSelected()) {
	
	targetPane = findForward(targetPane, text);
     	
	} else {
  	targetPane = findBackward(targetPane, text);
     	
	}
	
	while (found) {
		
		replaceCurrent();
		
		// a backward search goes on in front of the inserted text
		if( ! forwardRadio.isSelected()) {
			
			targetPane.setCaretPosition(matchStart);
			
		}
		
		if(forwardRadio.isSelected()) {
		
		targetPane = findForward(targetPane, text);
	     	
		} else {
	  	targetPane = findBackward(targetPane, text);
	     	
		}
	}
	
	
	return targetPane;
}

  /**
   * Selects the recorded hit and puts the replace field's text in its place; an empty replace text
   * deletes the hit. Moves nothing else, so callers choose where the next search starts.
   */
  protected JTextPane replaceCurrent() {
	
    targetPane.setSelectionStart(matchStart);
    
    targetPane.setSelectionEnd(matchEnd);
    
    targetPane.replaceSelection(replaceTextField.getText());
    	
	return targetPane;
}

/**
 * Does nothing without a current hit; otherwise replaces it and searches on in the selected
 * direction, leaving the next hit highlighted for the following click.
 */
protected JTextPane replaceOne() {
	
	
    	String text = findTextField.getText();
    	
    	if(found) {
    	
    	replaceCurrent();
    	
    	    if(forwardRadio.isSelected()) {
    		
    		targetPane = findForward(targetPane, text);
    	     	
    		} else {
    	  	targetPane = findBackward(targetPane, text);
    	     	
    		}
    	}
	
	return targetPane;
}


   /**
    * Fixed size; the class is not a component, so Swing layout never calls this on its own.
    */
   public Dimension getPreferredSize() {

       return new Dimension(200, 120);

   }
   
   /**
    * Shows the full panel in a standalone frame with no target pane; with DO_NOTHING_ON_CLOSE,
    * closing that frame depends on the registered WindowCloseHider.
    */
   public static void main(String[] args) {

       FindReplaceDialog recordPanel = new FindReplaceDialog();

       JPanel panel = recordPanel.createPanel(null);
       
       JFrame dialogFrame = new JFrame();

       dialogFrame.setTitle("Find/Replace");

       dialogFrame.add(panel);

       dialogFrame.pack();
       
       dialogFrame.setLocationRelativeTo(null);

       dialogFrame.setVisible(true);

       dialogFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
       
       dialogFrame.addWindowListener(new WindowCloseHider());
       
    }

}
