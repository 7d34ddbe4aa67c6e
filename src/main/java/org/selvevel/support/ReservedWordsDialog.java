/*
 * Shows a dialog of words read one per line from properties/reservedWords.txt in the working
 * directory, each followed by its localized description. A search field scrolls the list to the
 * next match containing its text. The main window stays disabled while it is open, and only the OK
 * or Close button re-enables it, since the close box does nothing. OK keeps the list selection for
 * getSelectedWord, Close clears it.
 */
package org.selvevel.support;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog listing the reserved words from properties/reservedWords.txt with a
 * search field.
 */
public class ReservedWordsDialog extends JDialog implements ActionListener {

	private Font		font;
	private static final int	TOGGLE_LIMIT	= 256;
	private JToggleButton[]	toggleButtons	= new JToggleButton[TOGGLE_LIMIT];
	private ButtonGroup	buttonGroup;
	private JList wordList;
	private ArrayList words;
	private ArrayList displayWords;
	/**
	 * Static so the chosen word outlives the disposed dialog; only getSelectedWord sets it.
	 */
	public static String selectedWord;
	/**
	 * Index where the next search starts; it returns to 0 when the text changes or no later match
	 * exists.
	 */
	protected int searchIndex = 0;
	private JFrame owner;
	private JTextField searchField = new JTextField("");
	private JButton searchButton = IconLoader.createToolbarButton("SoldItems.Search", "Search.png");
	private JScrollPane listScroll;
	/**
	 * Field text at the previous key event, used to detect edits.
	 */
	protected String lastSearch;

	public ReservedWordsDialog(Frame parent, String title, boolean modal,
			int x, int y) {

		super(parent, title, modal);

		owner = AppFrame.getMainWindow();
		// Stays disabled until OK or Close is pressed, because DO_NOTHING_ON_CLOSE below ignores
		// the window's close box.
		owner.setEnabled(false);

		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		searchField.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent e) {
				if (searchField.getText() != null && !searchField.getText().trim().equals("") && !searchField.getText().equals(lastSearch)) {
					searchIndex = 0;
				}
				lastSearch = searchField.getText();
			}

			@Override
			public void keyPressed(KeyEvent e) {
				// Enter runs a search through the button only when the text is not blank.
				if (e.getKeyCode() == KeyEvent.VK_ENTER && searchField.getText() != null && !searchField.getText().trim().equals("")) {
					searchButton.doClick();
				}
			}

			@Override
			public void keyReleased(KeyEvent e) {
				// The button is enabled only for non-blank text.
				if (searchField.getText() != null && !searchField.getText().trim().equals("")) {
					searchButton.setEnabled(true);
				} else {
					searchButton.setEnabled(false);
				}
				if (!searchField.getText().equals(lastSearch)) {
					searchIndex = 0;
				}
				lastSearch = searchField.getText();
			}
		
		});
		searchField.setVisible(true);
		searchButton.setVisible(true);
		searchButton.setEnabled(false);
		
		words = new ArrayList();
		displayWords = new ArrayList();

		try {
			// Blank lines are skipped and both lists grow together, so words and displayWords stay
			// index-aligned for getSelectedWord; a missing file leaves the list empty after an
			// error dialog.
			BufferedReader br = new BufferedReader(new FileReader(System.getProperty("user.dir") + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "reservedWords.txt"));
			String line;
			int i = 0;
			try {
				while ((line = br.readLine()) != null) {
					if (!line.trim().equals("")) {
						words.add(line);
						// The description key is "ReservedWords." plus the trimmed word.
						displayWords.add(line + " (" + Messages.getMessage("ReservedWords." + line.trim()) + ")");
						i++;
					}
				}
			} catch (IOException e) {
				new ErrorDialog(null, e, "RW81A1", 1);
			} finally {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		} catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "RW84A1", 1);
		}

		String[] wordsArray = new String[words.toArray().length];
		words.toArray(wordsArray);

		String[] displayWordsArray = new String[displayWords.toArray().length];
		displayWords.toArray(displayWordsArray);

		wordList = new JList(displayWordsArray);
		listScroll = new JScrollPane(wordList);
		
		wordList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// The listener ignores adjusting events and does nothing otherwise.
		wordList.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent ev) {
				if (ev.getValueIsAdjusting()) {
					return;
				}
			}
		});

		searchButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				searchNext();
			}
		});

		JPanel bpan = new JPanel();
		JButton btn;
		btn = new JButton(Messages.getMessage("ReservedWords.OK"));
		btn.setActionCommand("ok");
		btn.addActionListener(this);
		bpan.add(btn);
		btn = new JButton(Messages.getMessage("ReservedWords.Close"));
		btn.setActionCommand("close");
		btn.addActionListener(this);
		bpan.add(btn);

		listScroll.setBorder(BorderFactory.createTitledBorder(""));
		bpan.setBorder(BorderFactory.createTitledBorder(""));

		c.add(createSearchPanel(), BorderLayout.NORTH);
		c.add(listScroll, BorderLayout.CENTER);
		c.add(bpan, BorderLayout.SOUTH);

		// Sized to half the parent's preferred width and height.
		setPreferredSize(new Dimension(parent.getPreferredSize().width / 2, parent.getPreferredSize().height / 2));

		pack();
		// at the pointer position the editor passes
		setLocation(x, y);
		// With modal true this call blocks until the dialog is disposed.
		setVisible(true);
	}

	/**
	 * The field in column 0 takes all extra width (weightx 1), while the toolbar in column 1 keeps
	 * its own size.
	 */
	private JPanel createSearchPanel() {
		JPanel pan = new JPanel();
		pan.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		JToolBar tb = new JToolBar();
		tb.setFloatable(false);

		c.ipady = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;

		pan.add(searchField, c);
		tb.add(searchButton);
		
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0.0;
		c.weighty = 1.0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.gridx = 1;
		c.gridy = 0;
		
		pan.add(tb, c);
		pan.setBorder(BorderFactory.createTitledBorder(""));
		return pan;
	}

	/**
	 * Matches case-insensitively against display text, so descriptions match too, and only scrolls
	 * the viewport without selecting; e.g. hits at 2 and 5 in six items set searchIndex to 3, then
	 * 6, which wraps to 0.
	 */
	protected void searchNext() {
		boolean found = false;
		String searchString = searchField.getText();
		if (searchString != null && !searchString.trim().equals("")) {
			for (int i = searchIndex; i < wordList.getModel().getSize(); i++) {
				String elem = (String) wordList.getModel().getElementAt(i);
				if (elem.toLowerCase().indexOf(searchString.toLowerCase()) > -1) {
					Point location = wordList.indexToLocation(i);
					listScroll.getViewport().setViewPosition(location);
					searchIndex = i + 1;
					found = true;
					// Setting i to the size ends the loop after the first match.
					i = wordList.getModel().getSize();
				}
			}
		}
		if (!found || searchIndex >= wordList.getModel().getSize()) {
			searchIndex = 0;
		}
	}

	/**
	 * Maps the selected display text back through its index in displayWords; duplicate lines
	 * resolve to the first occurrence.
	 */
	protected String getSelectedWord() {
		int[] sl = wordList.getSelectedIndices();
		for (int i = 0; i < sl.length; i++) {
			String string = (String)wordList.getModel().getElementAt(sl[i]);
			int index = displayWords.indexOf(string);
			string = (String) words.get(index);
			if (string != null) {
				selectedWord = string;
				return selectedWord;
			}
			
		}
		return null;
	}

	/**
	 * Handles the OK and Close buttons.
	 * 
	 * @param event
	 *            UI event
	 * 
	 */

	@Override
	public void actionPerformed(ActionEvent event) {

		if (event.getActionCommand().equals("ok")) {
			owner.setEnabled(true);
			setVisible(false);
			dispose();
		} else if (event.getActionCommand().equals("close")) {
			// With the selection cleared, a later getSelectedWord returns null.
			wordList.clearSelection();
			owner.setEnabled(true);
			setVisible(false);
			dispose();
		} else if (event.getActionCommand().equals("")) {
		} else {

		}

	}
	
}
