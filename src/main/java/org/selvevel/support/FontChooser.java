package org.selvevel.support;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.plaf.FontUIResource;

import org.selvevel.sales.ProfileManager;

/**
 * This class provides a panel, in which you select family, size and style of each font
 * listed in <code>properties/font.properties</code>.
 * <p>
 * Each changed font is put into the <code>UIManager</code> under its key and stored
 * in the properties file immediately. A preview area shows the selected font.
 * </p>
 */
public class FontChooser extends JPanel
{
	/** the labels showing the font keys */
	private static JLabel[] nameLabels;
	/** the labels of the font family combo boxes */
	private static JLabel[] typeLabels;
	/** the font family combo boxes */
	private static JComboBox[] familyCombos;
	/** the font size combo boxes */
	private static JComboBox[] sizeCombos;
	/** the bold check boxes */
	private static JCheckBox[] boldBoxes;
	/** the italic check boxes */
	private static JCheckBox[] italicBoxes;
	/** the buttons applying the font of a row to all rows */
	private static JButton[] applyAllButtons;
	/** the font family names available on this system */
	private static String[] fontFamilies;
	/** the panels holding the key labels */
	private JPanel[] rowPanels;
	/** the panels holding the font controls */
	private static JPanel[] stylePanels;
	/** the listeners of the rows */
	private FontListener[] rowListeners;
	/** the font properties */
	private static Properties properties;
	/** current key in properties file, one for all procedures */
	private String currentKey;
	/** current enumeration of available keys */
	private Enumeration<Object> keyEnumeration;
	/** the sorted keys of the font properties */
	private static List<String> fontKeys = new ArrayList<String>();
	private ArrayList rowKeys = new ArrayList();
	private ArrayList rowValues = new ArrayList();
	private GridLayout gridLayout;
	/** constraints of the rows in the list panel */
	private GridBagConstraints listConstraints;
	/** constraints of the main panel */
	private GridBagConstraints panelConstraints;
	/** components preview panel scroller */
	private static JScrollPane previewScroll;
	/** components preview area */
	private static JTextArea previewArea;
	/** components whose component trees are updated when font changes are applied */
	private static Component[] topLevelComponents;
	/** the path and filename of the font properties files */
	private static String propertiesPath;
	/** number of fonts available in current system */
	private static int familyCount;
	/** boolean to apply labelFont changes to all labels */
	private static Boolean applyToAll;
	/** the screen size */
	private Dimension screenSize;
	/** the preferred size of the main panel */
	private Dimension preferredSize;
	public static int selectedRow;
	/** false once the user changed a font; the component trees are then updated */
	public static boolean refreshPending = true;
	
	/**
	 * create font chooser in its own frame
	 * @param args not used
	 */
	public static void showFontChooser(String[] args)
	{
		JFrame frame = new JFrame(Messages.getMessage("FontChooser.TitleFontChooser"));
		// Closing this frame closes only the font chooser.
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.setSize(800, 600);
		// The frame becomes element 0 of topLevelComponents. The refresh in applyFont starts at
		// index 1, so only the main window gets the tree update there.
		Component[] topLevelComp = new Component[] { frame, ProfileManager.mainFrame };
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		frame.add(new JScrollPane(new FontChooser(screenSize, topLevelComp)));
		frame.setVisible(true);
		frame.pack();
	}
	
	/**
	 * create font chooser
	 *
	 * @param screenSize the currently available size of the screen (dynamic)
	 * @param topLevelCompo parent components to be repainted too when font changes are applied
	 *
	 */
	public FontChooser(Dimension screenSize, Component[] topLevelCompo)
	{
		this.screenSize = screenSize;
		// This is a static field, as are most controls, so a later FontChooser replaces what an
		// earlier one uses.
		this.topLevelComponents = topLevelCompo;
		JPanel mainPanel = new JPanel();
		mainPanel.add(buildPanel(), new BorderLayout());
		JButton okButton = new JButton(Messages.getMessage("FontChooser.OK"));
		JButton undoButton = new JButton(Messages.getMessage("FontChooser.Undo"));
		JButton applyButton = new JButton(Messages.getMessage("FontChooser.Apply"));
		okButton.addActionListener(
			new ActionListener()
		{
			// This writes the properties file again. applyFont has already stored each change.
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					// save properties
					properties.store(new FileOutputStream(propertiesPath), "Properties");
				} catch (FileNotFoundException fnf)
				{
					new ErrorDialog(null, fnf, "FC120A1", 1);
				} catch (IOException io)
				{
					new ErrorDialog(null, io, "FC122A1", 1);
				}
			}
		});
		undoButton.addActionListener(
			new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			}
		});
		applyButton.addActionListener(
			new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					// save properties
					properties.store(new FileOutputStream(propertiesPath), "Properties");
				} catch (FileNotFoundException fnf)
				{
					new ErrorDialog(null, fnf, "FC139A1", 1);
				} catch (IOException io)
				{
					new ErrorDialog(null, io, "FC141A1", 1);
				}
			}
		});
		add(mainPanel);
	}
	
	/**
	 * builds the panel with the preview area and one row of font controls
	 * for each key of the font properties
	 */
	private JPanel buildPanel()
	{
		// The file is user.dir/properties/font.properties. If it cannot be read, the properties
		// stay empty and no rows are built.
		properties = new Properties();
		propertiesPath =
			System.getProperty("user.dir") +
			System.getProperty("file.separator") +
		    "properties" +
			System.getProperty("file.separator") +
		    "font" +
			".properties";
		try
        {
			// read the font properties
			FileInputStream fis = new FileInputStream(propertiesPath);
			properties.load(fis);
			fis.close();
		} catch (FileNotFoundException fnf)
		{
            new ErrorDialog(null, fnf, "FC165A1", 1);
		} catch (IOException io)
		{
            new ErrorDialog(null, io, "FC167A1", 1);
		}
		// Keys come back in hash order. Sorting them makes the rows alphabetical, and row i always
		// belongs to fontKeys.get(i), which applyFont relies on.
		keyEnumeration = properties.keys();
		fontKeys = new ArrayList<String>();
		rowKeys = new ArrayList();
		rowValues = new ArrayList();
		while (keyEnumeration.hasMoreElements())
		{
			fontKeys.add((String) keyEnumeration.nextElement());
		}
		Collections.sort(fontKeys);
		JPanel mainPanel = new JPanel();
		panelConstraints = new GridBagConstraints();
		mainPanel.setLayout(new GridBagLayout());
		JPanel listPanel = new JPanel();
        // initialize fonts
		rowPanels = new JPanel[fontKeys.size()];
		stylePanels = new JPanel[fontKeys.size()];
		rowListeners = new FontListener[fontKeys.size()];
		boldBoxes = new JCheckBox[fontKeys.size()]; // bold checkbox
		italicBoxes = new JCheckBox[fontKeys.size()]; // italic checkbox
		typeLabels = new JLabel[fontKeys.size()]; // label
		familyCombos = new JComboBox[fontKeys.size()]; // font family combobox
		sizeCombos = new JComboBox[fontKeys.size()]; // font size combobox
		nameLabels = new JLabel[fontKeys.size()]; // display name
		applyAllButtons = new JButton[fontKeys.size()]; // apply for all button
		LineBorder.createGrayLineBorder();
		String currentValue;
		listConstraints = new GridBagConstraints();
		listPanel.setLayout(new GridBagLayout());
		int underScore;
		int lastUnderScore;
		int nextUnderScore;
		int trimmedSize;
		boolean simFound;
		String familyString;
		String sizeString;
		String boldString;
		String italicString;
		String previewText =
			Messages.getMessage("FontChooser.ItIsRecommendedToRestartTheApplication");
		int maxWidths = screenSize.width;
		int maxHeights = screenSize.height;
		preferredSize = mainPanel.getPreferredSize();
		// setup the correctly sized font preview area
		previewArea = new JTextArea(previewText, 4, 4);
		previewArea.setLineWrap(true);
		previewArea.setWrapStyleWord(true);
		previewArea.setEditable(false);
		previewArea.setVisible(true);
		previewScroll = new JScrollPane(previewArea);
		panelConstraints.fill = GridBagConstraints.BOTH;
		panelConstraints.anchor = GridBagConstraints.LINE_START;
		panelConstraints.weightx = 1.0d;
		panelConstraints.weighty = 1.0d;
		panelConstraints.gridx = 0;
		panelConstraints.gridy = 0;
		mainPanel.add(previewScroll, panelConstraints);
		// create the font checkboxes from the font properties file
		for (int row = 0; row < fontKeys.size(); row++)
		{
			currentKey = fontKeys.get(row); // the display key for the combo
			// For "Dialog|12|true|false" the separators sit at 6, 9 and 14 and the trimmed length
			// is 20, giving "Dialog", 12, true, false. With fewer than three '|' indexOf returns
			// -1 and substring throws. A non-numeric size throws NumberFormatException.
			currentValue = (String) properties.get(currentKey); // "family|size|bold|italic"
			underScore = currentValue.indexOf("|");
			lastUnderScore = currentValue.indexOf("|", underScore + 1);
			nextUnderScore = currentValue.indexOf("|", lastUnderScore + 1);
			// The italic part ends at the trimmed length so trailing blanks are left out.
			trimmedSize = currentValue.trim().length();
			familyString = currentValue.substring(0, underScore);
			sizeString = currentValue.substring(underScore + 1, lastUnderScore);
			boldString = currentValue.substring(lastUnderScore + 1, nextUnderScore);
			italicString = currentValue.substring(nextUnderScore + 1, trimmedSize);
			int familySize = Integer.valueOf(sizeString).intValue();
			// Boolean.valueOf is true only for "true" in any case; every other text gives false.
			boolean boldBool = Boolean.valueOf(boldString).booleanValue();
			boolean italicBool = Boolean.valueOf(italicString).booleanValue();
			rowPanels[row] = new JPanel();
			rowPanels[row].setLayout(new BorderLayout());
			rowListeners[row] = new FontListener(row);
			GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
			fontFamilies = gEnv.getAvailableFontFamilyNames();
			nameLabels[row] = new JLabel(currentKey);
			nameLabels[row].setVerticalTextPosition(SwingConstants.CENTER);
			nameLabels[row].setHorizontalTextPosition(SwingConstants.LEFT);
			rowPanels[row].add(nameLabels[row], BorderLayout.WEST);
			stylePanels[row] = new JPanel();
			typeLabels[row] = new JLabel(Messages.getMessage("FontChooser.FontType"));
			familyCombos[row] = new JComboBox(fontFamilies);
			stylePanels[row].add(typeLabels[row]);
			stylePanels[row].add(familyCombos[row]);
			simFound = false;
			familyCount = fontFamilies.length;
			for (int i = 0; i < fontFamilies.length; i++)
			{
				// Family names are matched ignoring case. Setting i to the length ends the loop at
				// the first match.
				if (fontFamilies[i].toUpperCase().equals(familyString.toUpperCase()))
				{
					simFound = true;
					familyCombos[row].setSelectedIndex(i);
					i = fontFamilies.length;
				}
			}
			if (!simFound)
			{
				// An unknown family falls back to the first family on this system.
				familyCombos[row].setSelectedIndex(0);
			}
			// The listener is added after the initial selection so that selecting does not fire
			// it.
			familyCombos[row].addActionListener(rowListeners[row]);
			Integer[] fontSizes = { 6, 7, 8, 9, 10, 11, 12, 14, 18, 20, 22, 24, 36 };
			sizeCombos[row] = new JComboBox(fontSizes);
			simFound = false;
			for (int i = 0; i < fontSizes.length; i++)
			{
				// The prototype fixes the combo width regardless of the selected size.
				sizeCombos[row].setPrototypeDisplayValue("9999");
				if (fontSizes[i].intValue() == familySize)
				{
					simFound = true;
					sizeCombos[row].setSelectedIndex(i);
					i = fontSizes.length;
				}
			}
			if (!simFound)
			{
				// A size not in fontSizes falls back to index 10, which is 22.
				sizeCombos[row].setSelectedIndex(10);
			}
			sizeCombos[row].addActionListener(rowListeners[row]);
			stylePanels[row].add(new JLabel(Messages.getMessage("FontChooser.FontSize")));
			stylePanels[row].add(sizeCombos[row]);
			boldBoxes[row] = new JCheckBox(Messages.getMessage("FontChooser.FontBold"));
			boldBoxes[row].addActionListener(rowListeners[row]);
			stylePanels[row].add(boldBoxes[row]);
			// setSelected fires no ActionEvent, so the listener added above is not run by this.
			boldBoxes[row].setSelected(boldBool);
			italicBoxes[row] = new JCheckBox(Messages.getMessage("FontChooser.FontItalic"));
			italicBoxes[row].addActionListener(rowListeners[row]);
			stylePanels[row].add(italicBoxes[row]);
			italicBoxes[row].setSelected(italicBool);
			// initialize apply for All
			applyToAll = Boolean.valueOf(false);
			applyAllButtons[row] = new JButton(Messages.getMessage("FontChooser.ApplyForAll"));
			stylePanels[row].add(applyAllButtons[row]);
			// This is a final copy of the row for the anonymous listener.
			final int i = row;
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			applyAllButtons[row].addActionListener(
				new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The flag makes the next applyFont copy this row to every row. applyFont
					// clears it again.
					applyToAll = true;
					FontListener fontListener = rowListeners[i];
					fontListener.applyFont(i);
				}
			});
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// key label panel
			listConstraints.fill = GridBagConstraints.BOTH;
			listConstraints.anchor = GridBagConstraints.LINE_START;
			listConstraints.weightx = 1.0d;
			listConstraints.weighty = 1.0d;
			listConstraints.gridx = 0;
			listConstraints.gridy = row;
			listPanel.add(rowPanels[row], listConstraints);
			// font controls panel
			listConstraints.fill = GridBagConstraints.BOTH;
			listConstraints.anchor = GridBagConstraints.CENTER;
			listConstraints.weightx = 5.0d;
			listConstraints.weighty = 1.0d;
			listConstraints.gridx = 1;
			listConstraints.gridy = row;
			listPanel.add(stylePanels[row], listConstraints);
			// apply the stored font to this row
			FontListener fontListener = rowListeners[row];
			// This applies the stored font at build time. refreshPending is still true here, so no
			// tree update runs. Each call also rewrites the properties file, once per row.
			fontListener.applyFont(row);
		}
		JScrollPane pane = new JScrollPane(listPanel);
		panelConstraints.ipady = 0;
		panelConstraints.fill = GridBagConstraints.BOTH;
		panelConstraints.anchor = GridBagConstraints.CENTER;
		panelConstraints.weightx = 1.0d;
		panelConstraints.weighty = 5.0d;
		panelConstraints.gridx = 0;
		panelConstraints.gridy = 1;
		mainPanel.add(pane, panelConstraints);
		return mainPanel;
	}
	
	/** watches the font related parts */
	private static class FontListener implements ActionListener
	{
		/** the row related to this listener */
		private int rowIndex;
		
		public FontListener(int index)
		{
			this.rowIndex = index;
		}
		
		public void actionPerformed(ActionEvent e)
		{
			boolean buttonChange = (e.getSource() instanceof JButton);
			// Nothing shown sets this back to true, so every applyFont after the first user change
			// schedules the tree update.
			refreshPending = false; // the component trees are updated after a user change
			applyFont(rowIndex);
		}
		
		/** applies the font selected in the given row, to all rows if requested, and stores the properties */
		public static void applyFont(int index)
        {
			// Font values are read from the controls, not from the properties.
			String familyString = (String) familyCombos[index].getSelectedItem();
			Integer familySize = (Integer) sizeCombos[index].getSelectedItem();
			int fontStyle;
			if (boldBoxes[index].isSelected() && italicBoxes[index].isSelected())
			{
				// BOLD and ITALIC are distinct bits, so their sum equals BOLD | ITALIC.
				fontStyle = Font.BOLD + Font.ITALIC;
			} else if (boldBoxes[index].isSelected())
			{
				fontStyle = Font.BOLD;
			} else if (italicBoxes[index].isSelected())
			{
				fontStyle = Font.ITALIC;
			} else
			{
				fontStyle = Font.PLAIN;
		}
			Font labelFont = new Font(familyString, fontStyle, familySize.intValue());
			nameLabels[index].setFont(labelFont);
			boldBoxes[index].setFont(labelFont);
			italicBoxes[index].setFont(labelFont);
			typeLabels[index].setFont(labelFont);
			familyCombos[index].setFont(labelFont);
			sizeCombos[index].setFont(labelFont);
			applyAllButtons[index].setFont(labelFont);
			stylePanels[index].setFont(labelFont);
			previewArea.setFont(labelFont);
        // repaint the row and the preview
			typeLabels[index].repaint();
			familyCombos[index].repaint();
			sizeCombos[index].repaint();
			boldBoxes[index].repaint();
			italicBoxes[index].repaint();
			previewArea.repaint();
			previewScroll.repaint();
			// The label text is the row's key from fontKeys.
			String currentKey = nameLabels[index].getText();
			String currentValue = (String) properties.get(currentKey);
			// update UIManager
			UIManager.put(currentKey, new FontUIResource(labelFont));
			// build the "family|size|bold|italic" string to be added to properties
			String boldValue = "false";
			String italicValue = "false";
			if (boldBoxes[index].isSelected())
			{
				boldValue = "true";
			} else
			{
				boldValue = "false";
			}
			if (italicBoxes[index].isSelected())
			{
				italicValue = "true";
			} else
			{
				italicValue = "false";
			}
			String rowKey = fontKeys.get(index);
			// The value uses the same format the build loop parses, e.g. "Dialog|12|true|false".
			String rowValue = familyCombos[index].getSelectedItem() + "|"
				+ sizeCombos[index].getSelectedItem() + "|" + boldValue + "|" + italicValue;
			properties.setProperty(rowKey, rowValue);
			// apply to all:
			// copy the selection and value of this row to all rows
			if (applyToAll)
			{
				// The flag is cleared before the loop, so an applyFont triggered from inside it
				// does not copy to all rows again.
				applyToAll = false;
				for (int newRow = 0; newRow < fontKeys.size(); newRow++)
				{
					// disable all entries
					familyCombos[newRow].setEnabled(false);
					sizeCombos[newRow].setEnabled(false);
					boldBoxes[newRow].setEnabled(false);
					italicBoxes[newRow].setEnabled(false);
					// copy the selection
					familyCombos[newRow].setSelectedItem(familyCombos[index].getSelectedItem());
					sizeCombos[newRow].setSelectedItem(sizeCombos[index].getSelectedItem());
					if (boldBoxes[index].isSelected())
					{
						boldBoxes[newRow].setSelected(true);
					} else
					{
						boldBoxes[newRow].setSelected(false);
					}
					if (italicBoxes[index].isSelected())
					{
						italicBoxes[newRow].setSelected(true);
					} else
					{
						italicBoxes[newRow].setSelected(false);
					}
					familyCombos[newRow].setEnabled(true);
					sizeCombos[newRow].setEnabled(true);
					boldBoxes[newRow].setEnabled(true);
					italicBoxes[newRow].setEnabled(true);
					// change screen
					nameLabels[newRow].setFont(labelFont);
					boldBoxes[newRow].setFont(labelFont);
					italicBoxes[newRow].setFont(labelFont);
					typeLabels[newRow].setFont(labelFont);
					familyCombos[newRow].setFont(labelFont);
					sizeCombos[newRow].setFont(labelFont);
					applyAllButtons[newRow].setFont(labelFont);
					stylePanels[newRow].setFont(labelFont);
					previewArea.setFont(labelFont);
					typeLabels[newRow].repaint();
					familyCombos[newRow].repaint();
					sizeCombos[newRow].repaint();
					boldBoxes[newRow].repaint();
					italicBoxes[newRow].repaint();
					previewArea.repaint();
					previewScroll.repaint();
					// alter properties file
					String nextKey = nameLabels[newRow].getText();
					// update UIManager
					UIManager.put(nextKey, new FontUIResource(labelFont));
			// Every row gets the source row's value, built like rowValue above.
			String nextValue = familyCombos[index].getSelectedItem() + "|"
				+ sizeCombos[index].getSelectedItem() + "|" + boldValue + "|" + italicValue;
					properties.setProperty(nextKey, nextValue);
				}
			}
			// store rewrites the whole file after each change.
			try
			{
				// save properties
				FileOutputStream fos = new FileOutputStream(propertiesPath);
				try
				{
					properties.store(fos, "Properties");
				} finally
				{
					fos.close();
				}
			} catch (FileNotFoundException fnf)
			{
				new ErrorDialog(null, fnf, "FC505A1", 1);
			} catch (IOException io)
			{
				new ErrorDialog(null, io, "FC507A1", 1);
			}
			// The trees are updated only after a user change, not while the rows are built.
			if (!refreshPending)
			{
				/** updates the component trees on the event dispatch thread */
				final Runnable runnerShow = new Runnable()
				{
					public void run()
					{
						// repaint all components with this new font
						for (int i = 1; i < topLevelComponents.length; i++)
						{
							SwingUtilities.updateComponentTreeUI(topLevelComponents[i]);
						}
					}
				};
				// run runnerShow on the event dispatch thread
				EventQueue.invokeLater(runnerShow);
			}
		} // applyFont
	} // ActionListener
} // end FontChooser
