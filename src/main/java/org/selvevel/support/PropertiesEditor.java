/*
 * Builds a Swing form for editing one .properties file and writes the edited values back to it.
 * The constructor loads per-key editor settings from keytypes.properties. buildEditorPanel then
 * reads the target file, orders its keys alphabetically or by a sort file, and lays out one grid
 * row per visible key with a text area, password field, check box, combo box, printer list, title
 * label or browse buttons, as those settings choose. Every rendered row owns a JTextArea in
 * valueAreas at the same index as its label, and the inner listeners turn their component's state
 * into text in that area. saveProperties copies those areas back into the loaded Properties,
 * encrypting changed passwords, and stores the file; buildEditorPanel must run first, since it
 * sets the path, row count and arrays that saving reads.
 */
package org.selvevel.support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.selvevel.sales.CamelCaseSplitter;
import org.selvevel.sales.ProfileManager;
import org.selvevel.sales.WrappedTextArea;

/**
 * Editor for *.properties-files with translations for labels
 */

public class PropertiesEditor extends JFrame {
	/**
	 * Set by the constructor of every TextChangeListener and PasswordChangeListener, so it holds
	 * the row of the most recently created listener, not the row the user is editing.
	 */
	public int currentRow;
	/**
	 * Set to true by PasswordChangeListener on any password edit; saveProperties resets it to
	 * whether dirtyPasswordRows still has entries after it handles a row.
	 */
	public boolean passwordDirty;
	/**
	 * Rows whose password field was changed since the last save
	 */
	private Set<Integer> dirtyPasswordRows = new HashSet<Integer>();
	/**
	 * Name part of filePath (for example "invoice.properties"), set in buildEditorPanel; without a
	 * translation prefix it starts the message keys "<fileName>.Key.<key>" and
	 * "<fileName>.Value.<key><i>".
	 */
	public String fileName;
	/**
	 * Static, so shared by every editor instance; onWindowClosing hands savedProperties to
	 * confirmSave rather than the Properties loaded by buildEditorPanel.
	 */
	public static Properties savedProperties, defaultProperties;
	public static JPanel footerPanel;
	public static JPanel headerPanel;
	public static JPanel tabPanel;
	public static Component[] cachedComponents;
	/**
	 * Raised by every change listener and cleared only after a successful saveProperties; the
	 * close button uses it to decide between asking to save and disposing at once.
	 */
	boolean modified = false;
	/**
	 * Editor types for keys, loaded from keytypes.properties
	 */
	private Properties keyTypes = new Properties();
	/**
	 * Name labels for property keys (horizontal layout)
	 */
	WrappedTextArea[] textFields = new WrappedTextArea[initialRowCount];
	/**
	 * Vertical-layout counterpart of textFields with the same index and text; buildEditorPanel
	 * adds the label when horizontalAlignment is false and the text area when it is true.
	 */
	JLabel[] labels = new JLabel[initialRowCount];
	
	CamelCaseSplitter camelCaseSplitter;
	/**
	 * Contains fields for property values
	 */
	private JTextArea[] valueAreas = new JTextArea[initialRowCount];
	/**
	 * Contains fields for password values
	 */
	private JPasswordField[] passwordFields = new JPasswordField[initialRowCount];
	/**
	 * Scroll panes for property values
	 */
	private JScrollPane[] scrollPanes = new JScrollPane[initialRowCount];
	/**
	 * Buttons for directory or file select
	 */
	private JButton[] browseButtons = new JButton[initialRowCount];
	/**
	 * ComboBoxes for selection from predefined values
	 */
	private JComboBox[] comboBoxes = new JComboBox[initialRowCount];
	/**
	 * CheckBoxes for boolean values
	 */
	private JCheckBox[] checkBoxes = new JCheckBox[initialRowCount];
	/**
	 * Same order as textFields and valueAreas
	 */
	private Document[] documents = new Document[initialRowCount];
	/**
	 * Button that writes all values to the properties file
	 */
	private JButton saveButton = new JButton(Messages
			.getMessage("PropsEditor.Save"));
	/**
	 * On click it asks whether to save when modified is set, and otherwise disposes this frame.
	 */
	private JButton closeButton = new JButton(Messages
			.getMessage("PropsEditor.Close"));
	/**
	 * Quantity of fields
	 */
	private int fieldCount = 0;
	/**
	 * filePath is the edited file; sortFilePath points into ./properties/sorts and, when that file
	 * exists, its lines replace the alphabetical key order.
	 */
	private String filePath, sortFilePath;
	/**
	 * When false, every text change clicks saveButton, so the file is rewritten after each edit
	 * instead of on demand.
	 */
	private boolean manualSave;
	/**
	 * Written by OpenInDesktopEditorListener with the path of the file it opens.
	 */
	private String executablePath;
	/**
	 * baseFont and fontMetrics are taken from a fresh JTextArea inside the measuring loop of
	 * buildEditorPanel and reused afterwards for the bold title font and the value area bounds.
	 */
	private Font baseFont;
	private FontMetrics fontMetrics;
	/**
	 * Alternative name used for the sort file and key type lookups
	 */
	private String sortName;
	/**
	 * Associated prefix for Messages.getMessage
	 */
	private String translationPrefix;
	/**
	 * Both flags are static but written through this in buildEditorPanel, so the most recent call
	 * decides how the static applyEnabledState treats every editor.
	 */
	private static boolean useDisabledColor;
	private static boolean enabledState;
	
	/**
	 * The per-row arrays are created with this length at construction; buildEditorPanel replaces
	 * them with arrays sized to the file's line count.
	 */
	public static int initialRowCount = 0;
	public static String previousValue;
	public static String fileSeparator = System.getProperty("file.separator");
	/**
	 * Ends with a separator so a file name can be appended directly, as main does with
	 * "update.properties".
	 */
	public static String propertiesDir = System.getProperty("user.dir") + fileSeparator + "properties" + fileSeparator;	
	public static String userDir = System.getProperty("user.dir");
	public static String profileDir = System.getProperty("user.dir") + fileSeparator + "profile";
	public static String scriptDir = profileDir +fileSeparator+ "script" + fileSeparator;
	public static String logDir = profileDir +fileSeparator+ "log" + fileSeparator;
	public static String executorDir = userDir +fileSeparator+ "executor" + fileSeparator;
	public static String lastDirectory;

	/**
	 * Static frame shared by all instances; the constructor makes it ignore close requests,
	 * onWindowClosing switches it to dispose after asking to save, and main replaces it with a new
	 * frame.
	 */
	private static JFrame editorFrame = new JFrame();	
	
	/**
	 * Loads keytypes.properties from the properties folder under user.dir into keyTypes; a missing
	 * or unreadable file is reported through ErrorDialog and leaves keyTypes empty, so every key
	 * then gets the default text area.
	 */
	public PropertiesEditor() {
		editorFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		// Load specified type of keys from .properties file in ./properties/ directory
		try {
			FileInputStream keyTypesStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + 
					"properties" + System.getProperty("file.separator") + "keytypes.properties");
			// The finally block closes the stream even when load throws, and the outer catch still
			// reports the error.
			try {
				keyTypes.load(keyTypesStream);
			} finally {
				keyTypesStream.close();
			}
		} catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "PE569A1", 1);
		} catch (IOException e) {
			new ErrorDialog(null, e, "PE571A1", 1);
		}

	}

	/**
	 * Reads filePath and returns a scroll pane holding one editor row per visible key. A null
	 * fields list shows every key, otherwise only the listed ones; termWidth 0 derives the value
	 * width from the longest value, and horizontalAlignment puts label and editor side by side
	 * instead of stacked. manualSave adds a save button; translationPrefix replaces the file name
	 * in message keys, and titleString supplies the text of a TitelLabel row. It also stores these
	 * arguments in fields that saveProperties and the listeners read later, so it must run before
	 * any save.
	 */
	public JScrollPane buildEditorPanel(String sortName, String filePath,
			String translationPrefix, String titleString, 
			ArrayList fields, boolean manualSave, boolean enabledState, 
			boolean useDisabledColor, int termWidth, boolean horizontalAlignment) {
		this.sortName = sortName;
		/**
		 * Cache actual translation prefix
		 */
		this.translationPrefix = translationPrefix;
		/**
		 * Enabled state of all components
		 */
		this.enabledState = enabledState;
		/**
		 * Keep disabled text readable by using the selected text color
		 */
		this.useDisabledColor = useDisabledColor;
		/**
		 * Cache actual file name in field
		 */
		this.filePath = filePath;
		/**
		 * State if saveButton need not initiate automated saving for each character entered in the field
		 */
		this.manualSave = manualSave;

		/**
		 * Quantity of lines
		 */
		int lineQuantity = 0;
		
		// The line count sizes every per-row array, since a key needs at least one line; for a
		// file "a=1\nb=2\n" the reader counts two line ends, so lineQuantity becomes 3.
		try {
			/**
			 * Used only to determine the file length
			 */ 
			RandomAccessFile file = new RandomAccessFile(this.filePath, "r");
			/**
			 * Length of file
			 */
			long fileLength = file.length();
			file.close();
			file = null;
			/**
			 * Reader for properties file. Using for count of lines in .properties file 
			 * 
			 */			
			FileReader fileReader = new FileReader(this.filePath);
			LineNumberReader lineReader = new LineNumberReader (fileReader);
			// Go to end of file
			lineReader.skip(fileLength);
			// getLineNumber counts the line terminators passed while skipping to the end, and the
			// extra one covers a last line with no trailing terminator.
			lineQuantity = lineReader.getLineNumber() + 1;
			fileReader.close();
			fileReader = null;
			
			lineReader.close();
			lineReader = null;
		}
		catch (IOException e) {
			// If the file cannot be read, lineQuantity stays 0, every array gets length 0, and the
			// fieldIndex guard later skips every row.
			new ErrorDialog(null, e, "PE597A1", 1);
		}
		
		/* Create Properties class for reading from properties file and maintain
		 * data operations.
		 */
		Properties properties = new java.util.Properties();

		// Keys of the not yet loaded properties
		Enumeration em = properties.keys();
		List sorted = new ArrayList();
		
		while (em.hasMoreElements()) {
			sorted.add((String) em.nextElement());
		}

		Collections.sort(sorted);

		/*
		 * Load properties from file
		 */
		try {
			FileInputStream propertiesStream = new FileInputStream(this.filePath);
			try {
				// The same Properties object is later captured by the save and close listeners, so
				// keys that get no row still keep their loaded values when the file is stored.
				properties.load(propertiesStream);
			} finally {
				propertiesStream.close();
			}
		} catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "PE612A1", 1);
		} catch (IOException e) {
			new ErrorDialog(null, e, "PE614A1", 1);
		}

		StringBuffer output = new StringBuffer();

		/*
		 * editPane is a JPanel container that main body panel lives in.
		 */
		JPanel editPane = new JPanel();
	
		// Receives one empty row panel per rendered key; the visible components themselves go into
		// editPane.
		JPanel tabPane = new JPanel();
		tabPane.setLayout(new BoxLayout(tabPane, BoxLayout.Y_AXIS));

		/**
		 * Make all arrays to needed length in depending of current properties file containing quantity of lines
		 */
		textFields = new WrappedTextArea[lineQuantity];
		labels = new JLabel[lineQuantity];
		valueAreas = new JTextArea[lineQuantity];
		passwordFields = new JPasswordField[lineQuantity];
		scrollPanes = new JScrollPane[lineQuantity];
		browseButtons = new JButton[lineQuantity];
		comboBoxes = new JComboBox[lineQuantity];
		checkBoxes = new JCheckBox[lineQuantity];
		documents = new Document[lineQuantity];
		
		/**
		 * Enumeration instance for prop names
		 */
		java.util.Enumeration propnames;
		/**
		 * Appropriate List for sorting properties names
		 */
		List propArray = Collections.list(properties.propertyNames());
		Collections.sort(propArray);
		propnames = Collections.enumeration(propArray);
		
		editPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// rowPointer is the gridy of the current row and is incremented before each new row;
		// columnPointer is the gridx, reset to 1 per key and moved right for each extra component
		// in horizontal layout.
		int rowPointer = 0;
		int columnPointer = 1;
		// fieldIndex and areaIndex are always incremented together, so they stay equal and either
		// one can index any per-row array.
		int fieldIndex = 0;
		int areaIndex = 0;
		int selectedItem = 0;
		int comboSelector = 0;
		int columnWidth = 0;
		int labelTextLines = 0;
		int labelWidth = 0;
		int termWidthInCharacters = 0;
		/*
		 * First measure all the properties that we can edit.
		 */
		while (propnames.hasMoreElements()) {
			String key;
			key = (String) propnames.nextElement();
			// indexOf returns -1 for a key that is not in the filter list, so such keys are not
			// measured.
			if (fields != null && fields.indexOf(key) <= -1) {
				continue;
			}
			String value;

			value = (String) properties.get(key);

			/**
			 * Get length of each value as characters
			 */
			int fontWidth = value.length();
			
			/**
			 * Find quantity of characters in the longest value
			 */
			if (fontWidth > columnWidth) {					
				columnWidth = fontWidth;
			}
			/**
			 * Find quantity of pixels for the longest value
			 */
			this.baseFont = (new JTextArea().getFont());			
			this.fontMetrics = (new JTextArea().getFontMetrics(this.baseFont));			
			fontWidth = (this.fontMetrics.stringWidth(value));
			if (fontWidth > labelWidth) {					
				labelWidth = fontWidth;
			} 
		}
		// Example: with termWidth 0 and a longest value of 50 characters the width is capped to
		// 32; with termWidth 200, labelWidth 450 and columnWidth 60, maxLabelWidth is ceil(2.25) =
		// 3 and the width is 60 / 3 = 20 characters.
		if (termWidth == 0){
			termWidthInCharacters = columnWidth;
			/**
			 * Cap term width at 32 characters
			 */
			if (termWidthInCharacters > 32) {
				termWidthInCharacters = 32;
			}
		} else {
			/**
			 * Rounded quantity of columns the longest line of label will occupy
			 */
			int maxLabelWidth = (int) Math.ceil((double) labelWidth / (double) termWidth);
			/**
			 * Converts the term width to a quantity of characters
			 */
			if (maxLabelWidth > 0) {
				termWidthInCharacters = columnWidth / maxLabelWidth;
			} else {
				// maxLabelWidth is 0 only when every measured value is empty, and 32 characters is
				// then used.
				termWidthInCharacters = 32;
			}
		}
		/**
		 * Retrieve only name of file with extension for further reference for Messages & keytypes
		 */
		this.fileName = new File(this.filePath).getName();
		
		/**
		 * Sort file in ./properties/sorts, named after sortName or the file name
		 */
		if (sortName != null) {
			this.sortFilePath = System.getProperty("user.dir") + System.getProperty("file.separator") + 
					"properties" + System.getProperty("file.separator") + "sorts" + System.getProperty("file.separator") +
					sortName;
		} else {
			this.sortFilePath = System.getProperty("user.dir") + System.getProperty("file.separator") + 
					"properties" + System.getProperty("file.separator") + "sorts" + System.getProperty("file.separator") +
					this.fileName;
		}
		/**
		 * If a sort file exists, its lines define the order of keys
		 */
		if (new File(sortFilePath).exists()) {
			propArray = new ArrayList();
			try {
				FileInputStream fis = new FileInputStream(sortFilePath);
				BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
				/**
				 * One property key per line
				 */
				String line = "";
				while ((line = reader.readLine()) != null) {
					propArray.add(line);
				}				
				reader.close();
				fis.close();
			} catch (Exception e) {
				new ErrorDialog(null, e, "PE750A1", 1);
			}
		}
		
		/**
		 * Proceed all property names
		 */
		for (int rowPointerVar = 0; rowPointerVar < propArray.size(); rowPointerVar++) {
			columnPointer = 1;
			String key = propArray.get(rowPointerVar).toString();
			// A one-cell GridLayout panel with no content; one is added to tabPane per rendered
			// key.
			JPanel rowPanel = new JPanel();
			rowPanel.setLayout(new GridLayout(1, 1));
			
			// Key type lookup name
			File propsFile = new File(filePath);
			// Example: file "invoice.properties" with key "Tax" gives the lookup name
			// "invoice_properties_Tax"; the "_Visible", "_Editable" and "_Mandatory" suffixes
			// below are appended to it.
			String typeKey = propsFile.getName().replace(".", "_") + "_" + key;
			
			// The sort name prefix, for example "Invoice_Tax", is used only when no entry exists
			// for the file-based name.
			if (keyTypes.getProperty(typeKey) == null && this.sortName != null) {
				typeKey = sortName.replace(".", "_") + "_" + key;
				keyTypes.getProperty(typeKey);
			}
			/**
			 * Default visible element or not
			 */
			boolean visibledElement = true;
			
			String isVisible = keyTypes.getProperty(typeKey.trim() + "_Visible");
			String isEditable = keyTypes.getProperty(typeKey.trim() + "_Editable");
			String isMandatory = keyTypes.getProperty(typeKey.trim() + "_Mandatory");
			
			// Only a "false" value, in any letter case, hides the key; a blank or other value
			// leaves it visible.
			if (isVisible != null && !isVisible.trim().equals("")) {
				if (isVisible.toLowerCase().equals("false")) {
					visibledElement = false;
				}					
			}
			/**
			 * Set to visible only if property name exist in the filtrate list
			 */
			if (visibledElement 
					&& (fields == null || (fields != null && fields.indexOf(key) > -1))) {
				String value = (String) properties.get(key);

				/**
				 * Separator line
				 */
				if (key.equals("<line>")) {
					String thisValue = null;
					String componentName = null;					
					/**
					 * Layoutconstraints for JSeparator between blocks in display
					 */
					c.ipadx = 0;
					/**
					 * Internal padding
					 */
					c.ipady = 0;
					/**
					 * Fill mode
					 */
					c.fill = GridBagConstraints.HORIZONTAL;
					/**
					 * Anchor position
					 */
					c.anchor = GridBagConstraints.WEST;
					/**
					 * Horizontal weight
					 */
					c.weightx = 1.0;
					/**
					 * Vertical weight
					 */
					c.weighty = 1.0;
					/**
					 * Span for horizontal (X) componets
					 */
					c.gridwidth = 4;
					/**
					 * Amount of vertical cells spans
					 */
					c.gridheight = 1;
					/**
					 * Border
					 */
					c.insets = new Insets(5, 5, 5, 5);
					/**
					 * Left position (X)
					 */
					columnPointer -= 1;
					c.gridx = columnPointer;
					/**
					 * Top position (Y)
					 */
					rowPointer++;
					c.gridy = rowPointer;
					editPane.add(new JSeparator(JSeparator.HORIZONTAL), c);
				} else if (value != null && key != null
						&& fieldIndex < textFields.length) {
					/**
					 * Generate loose Text area (without scroll) for property name
					 */
					textFields[fieldIndex] = new WrappedTextArea(CamelCaseSplitter.splitCamelCase(key).trim());
					textFields[fieldIndex].setName(key);
					
					labels[fieldIndex] = new JLabel(CamelCaseSplitter.splitCamelCase(key).trim());
					labels[fieldIndex].setName(key);
					/**
					 * Label text from translation
					 */
					if (translationPrefix == null 
							|| (translationPrefix != null && translationPrefix.trim().equals(""))) {	
						textFields[fieldIndex].setText(Messages
								.getMessage(fileName + ".Key." + key.trim()));						
						labels[fieldIndex].setText(Messages
								.getMessage(fileName + ".Key." + key.trim()));
					} else {
						textFields[fieldIndex].setText(Messages.getMessage(translationPrefix + key.trim()));
						labels[fieldIndex].setText(Messages.getMessage(translationPrefix + key.trim()));
					}
					
					// Get edit types from ./properties/keytypes.properties
					File temp = new File(filePath);
					// Same lookup name as typeKey, built from the key stored as the component
					// name; editType is also reused as the values file name for combo boxes.
					String editType = temp.getName().replace(".", "_") + "_"
							+ textFields[fieldIndex].getName();
					String keyType = keyTypes.getProperty(editType);

					if (keyType == null && this.sortName != null) {
						/*
						 * Fall back to the key type configured for the sort name
						 */
						editType = sortName.replace(".", "_") + "_"
								+ key;
						keyType = keyTypes.getProperty(editType);						
					}
					
					// Example: a 70-character value with a width of 32 characters gives 70 / 32 +
					// 1 = 3 text rows; values up to the width keep 1 row.
					int heightAdd = 1;

					if (value.trim().length() > termWidthInCharacters) {
						/**
						 * Rounded value of needed lines for dediced line width
						 */
						heightAdd = (value.trim().length() / termWidthInCharacters) + 1;	
					}
							
					// File and directory types always get 3 rows, overriding the length-based
					// height.
					if (keyType != null) {
						/**
						 * Extra vertical space for files
						 */
						if (keyTypes.getProperty(editType).equals("Files") || 
								keyTypes.getProperty(editType).equals("Directories") ||
								keyTypes.getProperty(editType).equals("File") || 
								keyTypes.getProperty(editType).equals("Directory")) {							
							heightAdd = 3;
						}	
					}
					/**
					 * Main fields for values of properties (let text to warp)
					 */
					this.valueAreas[areaIndex] = new JTextArea(heightAdd, 32);

					/**
					 * Change area sizes according OS settings
					 */
					this.valueAreas[areaIndex]
							.setBounds(
									heightAdd, 
									termWidthInCharacters,
									termWidth - (this.fontMetrics.stringWidth("I") * 30), 
									this.valueAreas[areaIndex]
											.getPreferredSize().height);
					/**
					 * Set border around area
					 */
					this.valueAreas[areaIndex].setBorder(BorderFactory
							.createEtchedBorder());
					/**
					 * Add scrollpane to area
					 */
					this.scrollPanes[areaIndex] = new JScrollPane(
							this.valueAreas[areaIndex]);
					/**
					 * Set current value of property as component name
					 */
					this.valueAreas[areaIndex].setName(value);
					/**
					 * Add text of property to GUI-component
					 */
					this.valueAreas[areaIndex].setText(value);
					/**
					 * Check for editable properties
					 */
					if (isEditable != null
							&& isEditable.toLowerCase().equals("false")) {
						this.valueAreas[areaIndex].setEditable(false);
					}

					
					// A mandatory key gets an asterisk after its label text.
					if (isMandatory != null
							&& isMandatory.toLowerCase().equals("true")) {
						textFields[fieldIndex].setText(textFields[fieldIndex].getText() + "*");						
						labels[fieldIndex].setText(labels[fieldIndex].getText() + "*");
					}
																
					/**
					 * Document of the current area
					 */
					this.documents[areaIndex] = this.valueAreas[areaIndex]
							.getDocument();
					/**
					 * Listener marks the editor as modified when the row changes
					 */
					this.documents[areaIndex].addDocumentListener(new TextChangeListener(areaIndex)); 
					/**
					 * Wrap lines
					 */
					this.valueAreas[areaIndex].setLineWrap(true);
					// Every specialised editor type clears this flag so that the plain value area
					// is not added as a second editor in the same row.
					boolean addComponent = true;
					// A TitelLabel row shows only a label; with no titleString it shows the
					// property value itself, otherwise titleString in the text-area label.
					if (keyType != null
							&& keyTypes.getProperty(editType).equals("TitelLabel")) {
						if (titleString == null) {
							addComponent = false;
							this.textFields[fieldIndex].setText(value);
							this.labels[fieldIndex].setText(value);
							this.valueAreas[areaIndex].setEditable(false);
							c.gridx = columnPointer;
							rowPointer++;
							c.gridy = rowPointer;
							if (horizontalAlignment) {
								c.insets = new Insets(5, 5, 5, 5);
								c.anchor = GridBagConstraints.WEST;
								editPane.add(textFields[fieldIndex], c);
							} else {						
								c.insets = new Insets(5, 5, 0, 5);
								c.anchor = GridBagConstraints.SOUTH;
								editPane.add(labels[fieldIndex], c);
							}
						} else {
							addComponent = false;
							this.textFields[fieldIndex].setText(titleString);
							this.valueAreas[areaIndex].setEditable(false);
							// Bold font
							this.textFields[fieldIndex].setFont(
									baseFont.deriveFont(
									this.baseFont.getStyle() ^ Font.BOLD)
									);
							
							c.ipadx = 0;
							c.ipady = 5;
							c.fill = GridBagConstraints.HORIZONTAL;
							c.weightx = 0.25;
							c.weighty = 1;
							c.gridwidth = 1;
							c.gridheight = 1;
							c.gridx = columnPointer;
							rowPointer++;
							c.gridy = rowPointer;
							if (horizontalAlignment) {
								c.insets = new Insets(5, 5, 5, 5);
								c.anchor = GridBagConstraints.WEST;
								editPane.add(textFields[fieldIndex], c);
							} else {						
								c.insets = new Insets(5, 5, 0, 5);
								c.anchor = GridBagConstraints.SOUTH;
								editPane.add(labels[fieldIndex], c);
							}
						}
					} else {
						// Default placement for the label of an ordinary row: first column of a
						// new grid row.
						c.ipadx = 0;
						c.ipady = 5;
						c.fill = GridBagConstraints.HORIZONTAL;
						c.weightx = 0.25;
						c.weighty = 1;
						c.gridwidth = 1;
						c.gridheight = 1;
						c.insets = new Insets(5, 5, 5, 5);
						c.gridx = columnPointer;
						rowPointer++;
						c.gridy = rowPointer;
						if (horizontalAlignment) {
							c.insets = new Insets(5, 5, 5, 5);
							c.anchor = GridBagConstraints.WEST;
							editPane.add(textFields[fieldIndex], c);
						} else {						
							c.insets = new Insets(5, 5, 0, 5);
							c.anchor = GridBagConstraints.SOUTH;
							editPane.add(labels[fieldIndex], c);
						}						
					}
					
					// Make separated keyType for password protected fields
					if (keyType != null
							&& keyTypes.getProperty(editType).equals("Password")) {
						addComponent = false;
						this.passwordFields[fieldIndex] = new JPasswordField(value, termWidthInCharacters);						
						if (value != null) {
							value.equals("");
						}
						this.documents[fieldIndex] = (this.passwordFields[fieldIndex]).getDocument();
						this.documents[fieldIndex].addDocumentListener(new PasswordChangeListener(fieldIndex));
						String fieldName = textFields[fieldIndex].getName().toString();
						c.ipadx = 0;
						c.ipady = 5;
						c.fill = GridBagConstraints.HORIZONTAL;
						c.weightx = 1;
						c.weighty = 1;
						c.gridwidth = 1;
						c.gridheight = 1;
						// Horizontal layout puts the editor in the next column of the label's row;
						// vertical layout puts it in the label's column on a new row.
						if (horizontalAlignment) {
							c.insets = new Insets(5, 5, 5, 5);
							c.anchor = GridBagConstraints.WEST;
							columnPointer += 1;
							c.gridx = columnPointer;
							c.gridy = rowPointer;
						} else {
							c.insets = new Insets(0, 5, 10, 5);
							c.anchor = GridBagConstraints.NORTH;
							c.gridx = columnPointer;
							rowPointer++;
							c.gridy = rowPointer;
						}
						editPane.add(this.passwordFields[fieldIndex], c);
					}		
					// Check box for boolean values
					if (keyType != null
							&& keyTypes.getProperty(editType).equals("CheckBox")) {
						addComponent = false;
						this.checkBoxes[fieldIndex] = new JCheckBox();
						
						String fieldName = textFields[fieldIndex].getName().toString();
						// Boolean.valueOf treats only "true", in any letter case, as selected; any
						// other value, null included, leaves the box cleared.
						checkBoxes[fieldIndex].setSelected(Boolean.valueOf(value));
						checkBoxes[fieldIndex].addActionListener(new CheckBoxListener(fieldIndex));

						c.ipadx = 0;						
						c.ipady = 5;						
						c.fill = GridBagConstraints.HORIZONTAL;						
						c.anchor = GridBagConstraints.WEST;						
						c.weightx = 1;						
						c.weighty = 1;						
						c.gridwidth = 1;						
						c.gridheight = 1;						
						if (horizontalAlignment) {
							c.insets = new Insets(5, 5, 5, 5);
							c.anchor = GridBagConstraints.WEST;
							columnPointer += 1;
							c.gridx = columnPointer;
							c.gridy = rowPointer;
						} else {						
							c.insets = new Insets(0, 5, 10, 5);
							c.anchor = GridBagConstraints.NORTH;
							c.gridx = columnPointer;
							rowPointer++;
							c.gridy = rowPointer;
						}	
						editPane.add(this.checkBoxes[fieldIndex], c);
					}
					
					if (keyType != null
								&& keyTypes.getProperty(editType).equals(
										"ComboBox")) {
						addComponent = false;
						comboBoxes[fieldIndex] = new JComboBox();
						String fieldName = textFields[fieldIndex].getName()
								.toString();
						// Folder searched for a file named like editType, whose lines become the
						// combo box items.
						String urlValues = System.getProperty("user.dir")
								+ System.getProperty("file.separator") + "properties"
								+ System.getProperty("file.separator") + "values"
								+ System.getProperty("file.separator");
						// Without a values file, items come from messages
						// "<fileName>.Value.<key>0", "...1" and so on, stopping at the first index
						// whose message starts and ends with "!"; with a prefix the pattern is
						// "<prefix>.Value.<key><i>".
						if (new File(urlValues + editType).exists() == false) {
							/**
							 * No values file, items come from the message bundle
							 */
							System.out.println("File not exits (With translation): " + editType
									+ "/" + keyType + " -> " + urlValues + editType);
							/**
							 * Check if translations exist for all items starting by 0
							 */
							for (int i = 0; i < 999; i++) {
								/**
								 * Retrieve translation for item value
								 */
								String translationTest = "";
								String valueName = "";
								
								if (translationPrefix == null 
										|| (translationPrefix != null && translationPrefix.trim().equals(""))) {	
									valueName = fileName + ".Value." + key.trim() + i;
									translationTest = Messages.getMessage(fileName
											+ ".Value." + key.trim() + i);
								} else {
									valueName = translationPrefix + ".Value." + key.trim() + i;
									translationTest = Messages.getMessage(translationPrefix
											+ ".Value." + key.trim() + i);
								}
								/**
								 * Cutoff all spaces
								 */
								translationTest = translationTest.trim();
								int indexValue = translationTest.length();
								/**
								 * Exclamation symbol for unresolved or non-existed keys
								 */
								String a = translationTest
										.substring(0, 1);
								String b = translationTest.substring(
										indexValue - 1, indexValue);
								if (a.equals("!") && b.equals("!")) {									
									// Setting i to 999 ends the loop after the current pass.
									i = 999;
								} else {
									if (translationPrefix == null 
											|| (translationPrefix != null && translationPrefix.trim().equals(""))) {									
										comboBoxes[fieldIndex]
										      .addItem(Messages.getMessage(fileName
												+ ".Value." + key.trim() + i));
									} else {
										comboBoxes[fieldIndex]
										       .addItem(Messages.getMessage(translationPrefix
												+ ".Value." + key.trim() + i));								
									}
									try {
										// The stored value is the item index as decimal text, so
										// "2" selects the third item. Item listeners are detached
										// around setSelectedIndex, and ComboBoxListener is only
										// attached after filling, so the initial selection writes
										// nothing back.
										if (Integer.toString(i).equals(value)) {
											ItemListener[] itemListeners
												= 	comboBoxes[fieldIndex].getItemListeners();
											for (int j = 0; j < itemListeners.length; j++) {
												comboBoxes[fieldIndex].removeItemListener(itemListeners[j]);
											}
											comboBoxes[fieldIndex].setSelectedIndex(i);
											for (int j = 0; j < itemListeners.length; j++) {
												comboBoxes[fieldIndex].addItemListener(itemListeners[j]);
											}
										}
									} catch (NumberFormatException e1) {
										new ErrorDialog(null, e1, "PE1020A1", 1);
										comboBoxes[fieldIndex].setSelectedItem(0);
									}
								}
							}
							comboBoxes[fieldIndex].addActionListener(new ComboBoxListener(fieldIndex));
						} 
						else { 
							/**
							 * Items are read from the values file
							 */
							System.out.println("File exits (No translation): " + editType
									+ "/" + keyType + " -> " + urlValues + editType);
							// Each non-blank line of the values file becomes one item, in file
							// order.
							try {
								BufferedReader br = new BufferedReader(
										new FileReader(new StringBuilder(urlValues)
												.append(editType).toString()));
								int i = 0;
								String strLine;
								while ((strLine = br.readLine()) != null) {
									if (strLine.trim().equals("") == false) {
										/**
										 * Blank lines create no items
										 */										
											comboBoxes[fieldIndex].addItem(strLine);
											try {
												if (Integer.toString(i).equals(value)) {
													ItemListener[] itemListeners = 
														comboBoxes[fieldIndex].getItemListeners();
													for (int j = 0; j < itemListeners.length; j++) {
														comboBoxes[fieldIndex].removeItemListener(itemListeners[j]);
													}
													comboBoxes[fieldIndex].setSelectedIndex(i);
													for (int j = 0; j < itemListeners.length; j++) {
														comboBoxes[fieldIndex].addItemListener(itemListeners[j]);
													}
												}
											} catch (NumberFormatException e1) {
												new ErrorDialog(null, e1, "PE971A1", 1);
												comboBoxes[fieldIndex].setSelectedItem(0);
											}
											// Because i counts only the added items, a stored "1"
											// selects the second non-blank line even when blank
											// lines come before it.
											i++;
										}
									// i counts only non-blank lines, the same lines that become
									// combo box items, so the stored index is matched against the
									// item index.
								}
								comboBoxes[fieldIndex].addActionListener(new ComboBoxListener(fieldIndex));							
								br.close();
							} catch (IOException ex) {
								new ErrorDialog(null, ex, "PE984A1", 1);
							}
						}
						
						c.ipadx = 0;
						c.ipady = 0;
						c.fill = GridBagConstraints.HORIZONTAL;
						c.anchor = GridBagConstraints.WEST;
						c.weightx = 1;
						c.weighty = 1;
						c.gridwidth = 1;
						c.gridheight = 1;
						if (horizontalAlignment) {
							c.insets = new Insets(5, 5, 5, 5);
							c.anchor = GridBagConstraints.WEST;
							columnPointer += 1;
							c.gridx = columnPointer;
							c.gridy = rowPointer;
						} else {
							c.insets = new Insets(0, 5, 10, 5);
							c.anchor = GridBagConstraints.NORTH;
							c.gridx = columnPointer;
							rowPointer++;
							c.gridy = rowPointer;
						}
						editPane.add(comboBoxes[fieldIndex], c);
					}

					if (keyType != null
							&& keyTypes.getProperty(editType).equals(
									"ComboBoxForPrintService")) {
						addComponent = false;
						comboBoxes[fieldIndex] = new JComboBox();
						String fieldName = textFields[fieldIndex].getName()
								.toString();						
						// Items are the names of all print services found; the stored value is a
						// printer name, not an index, and PrintServiceListener is attached only
						// after filling so the initial selection is not written back.
						PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
						String defaultPrinterName = ""; 
						
						for (PrintService service: services) {
							comboBoxes[fieldIndex].addItem(service.getName());
							if (service.getName().equals(value)){
								defaultPrinterName = service.getName();
							}
							comboBoxes[fieldIndex].setSelectedItem(defaultPrinterName);
						}														
						comboBoxes[fieldIndex].addActionListener(new PrintServiceListener(fieldIndex));							
						
						c.ipadx = 0;
						c.ipady = 0;
						c.fill = GridBagConstraints.HORIZONTAL;
						c.anchor = GridBagConstraints.WEST;
						c.weightx = 1;
						c.weighty = 1;
						c.gridwidth = 1;
						c.gridheight = 1;
						if (horizontalAlignment) {
							c.insets = new Insets(5, 5, 5, 5);
							c.anchor = GridBagConstraints.WEST;
							columnPointer += 1;
							c.gridx = columnPointer;
							c.gridy = rowPointer;
						} else {
							c.insets = new Insets(0, 5, 10, 5);
							c.anchor = GridBagConstraints.NORTH;
							c.gridx = columnPointer;
							rowPointer++;
							c.gridy = rowPointer;
						}
						editPane.add(comboBoxes[fieldIndex], c);
					}
					// Area for property value
					if (addComponent) {
						/**
						 * Default area for any other unknown properties
						 */
						if (value.trim().length() > termWidthInCharacters) {							
							c.ipadx = 0;
							c.ipady = 0;
							c.fill = GridBagConstraints.HORIZONTAL;
							c.anchor = GridBagConstraints.WEST;
							c.weightx = 1;
							c.weighty = 1;
							c.gridwidth = 1;
							c.gridheight = 1;
							if (horizontalAlignment) {
								c.insets = new Insets(5, 5, 5, 5);
								c.anchor = GridBagConstraints.WEST;
								columnPointer += 1;
								c.gridx = columnPointer;
								c.gridy = rowPointer;
							} else {
								c.insets = new Insets(0, 5, 10, 5);
								c.anchor = GridBagConstraints.NORTH;
								c.gridx = columnPointer;
								rowPointer++;
								c.gridy = rowPointer;
							}
							if (valueAreas[areaIndex].getText() == null || valueAreas[areaIndex].getText().equals("")) {
								editPane.add(new JScrollPane(valueAreas[areaIndex]), c);
							} else {
								editPane.add(valueAreas[areaIndex], c);
							}
						} else {
							c.ipadx = 0;
							c.ipady = 0;
							c.fill = GridBagConstraints.HORIZONTAL;
							c.anchor = GridBagConstraints.WEST;
							c.weightx = 1;
							c.weighty = 1;
							c.gridwidth = 1;
							c.gridheight = 1;
							if (horizontalAlignment) {
								c.insets = new Insets(5, 5, 5, 5);
								c.anchor = GridBagConstraints.WEST;
								columnPointer += 1;
								c.gridx = columnPointer;
								c.gridy = rowPointer;
							} else {
								c.insets = new Insets(0, 5, 10, 5);
								c.anchor = GridBagConstraints.NORTH;
								c.gridx = columnPointer;
								rowPointer++;
								c.gridy = rowPointer;
							}
							if (valueAreas[areaIndex].getText() == null || valueAreas[areaIndex].getText().equals("")) {
								editPane.add(new JScrollPane(valueAreas[areaIndex]), c);
							} else {
								editPane.add(valueAreas[areaIndex], c);
							}							
						}
					}	
					
					/**
					 * Button for directory or file browsing
					 */	
					if (keyType != null) {
						if (keyTypes.getProperty(editType).equals("File")||
							keyTypes.getProperty(editType).equals("File+Edit")) {
							// The frame only serves as the parent of the file chooser dialog.
							JFrame tempFrame = new JFrame("File IO");					
							tempFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
							browseButtons[fieldIndex] = new JButton();
							browseButtons[fieldIndex].setText(Messages.getMessage("PropsEditor.Browse"));
							browseButtons[fieldIndex].addActionListener(new BrowseFileListener(
									tempFrame, fieldIndex, value, temp.getName()));
							c.ipadx = 0;
							c.ipady = 0;
							c.fill = GridBagConstraints.HORIZONTAL;
							c.anchor = GridBagConstraints.WEST;
							c.weightx = 1;
							c.weighty = 1;
							c.gridwidth = 1;
							c.gridheight = 1;
							c.insets = new Insets(5, 5, 5, 5);
							c.anchor = GridBagConstraints.WEST;
							columnPointer += 1;
							c.gridx = columnPointer;
							c.gridy = rowPointer;
							// areaIndex equals fieldIndex here, so this adds the button just
							// created.
							editPane.add(browseButtons[areaIndex], c);
						}
						/**
						 * Edit button for the referenced file
						 */
						if (keyTypes.getProperty(editType).equals("File+Edit")) {
							JFrame tempFrame = new JFrame("File IO");					
							tempFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
							browseButtons[fieldIndex] = new JButton();
							browseButtons[fieldIndex].setText(Messages.getMessage("PropsEditor.Edit"));
							browseButtons[fieldIndex].addActionListener(
									new OpenPanelEditorListener(tempFrame, fieldIndex, value.trim(), temp.getName()));
							c.ipadx = 0;
							c.ipady = 0;
							c.fill = GridBagConstraints.HORIZONTAL;
							c.anchor = GridBagConstraints.WEST;
							c.weightx = 1;
							c.weighty = 1;
							c.gridwidth = 1;
							c.gridheight = 1;
							if (horizontalAlignment) {
								c.insets = new Insets(5, 5, 5, 5);
								c.anchor = GridBagConstraints.WEST;
								columnPointer += 1;
								c.gridx = columnPointer;
								c.gridy = rowPointer;
							} else {
								c.insets = new Insets(0, 5, 10, 5);
								c.anchor = GridBagConstraints.NORTH;
								c.gridx = columnPointer;
								rowPointer++;
								c.gridy = rowPointer;
							}
							editPane.add(browseButtons[areaIndex], c);
						}
						// Files rows append each chosen file as a new line of the value instead of
						// replacing it.
						if (keyTypes.getProperty(editType).equals("Files")) {
							JFrame tempFrame = new JFrame("File IO");					
							tempFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
							browseButtons[fieldIndex] = new JButton();
							browseButtons[fieldIndex].setText(Messages.getMessage("PropsEditor.Browse"));
							browseButtons[fieldIndex].addActionListener(new AppendFilesListener(
									tempFrame, fieldIndex, value, temp.getName()));
							c.ipadx = 0;
							c.ipady = 0;
							c.fill = GridBagConstraints.HORIZONTAL;
							c.anchor = GridBagConstraints.WEST;
							c.weightx = 1;
							c.weighty = 1;
							c.gridwidth = 1;
							c.gridheight = 1;
							c.insets = new Insets(5, 5, 5, 5);
							columnPointer += 1;
							c.gridx = columnPointer;
							c.gridy = rowPointer;
							editPane.add(browseButtons[areaIndex], c);
						}
						// Directory rows replace the value with one chosen directory.
						if (keyTypes.getProperty(editType).equals("Directory")) {
							JFrame tempFrame = new JFrame("File IO");					
							tempFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
							browseButtons[fieldIndex] = new JButton();
							browseButtons[fieldIndex].setText(Messages.getMessage("PropsEditor.Browse"));
							browseButtons[fieldIndex].addActionListener(new BrowseDirectoryListener(
									tempFrame, fieldIndex, value, temp.getName()));
							c.ipadx = 0;
							c.ipady = 0;
							c.fill = GridBagConstraints.HORIZONTAL;
							c.anchor = GridBagConstraints.WEST;
							c.weightx = 1;
							c.weighty = 1;
							c.gridwidth = 1;
							c.gridheight = 1;
							c.insets = new Insets(5, 5, 5, 5);
							c.anchor = GridBagConstraints.WEST;
							columnPointer += 1;
							c.gridx = columnPointer;
							c.gridy = rowPointer;
							editPane.add(browseButtons[areaIndex], c);
						}
						// Directories rows append each chosen directory as a new line of the
						// value.
						if (keyTypes.getProperty(editType).equals("Directories")) {
							JFrame tempFrame = new JFrame("File IO");					
							tempFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
							browseButtons[fieldIndex] = new JButton();
							browseButtons[fieldIndex].setText(Messages.getMessage("PropsEditor.Browse"));
							browseButtons[fieldIndex].addActionListener(
									new AppendDirectoriesListener(tempFrame, fieldIndex, value, temp.getName())
									);
							c.ipadx = 0;
							c.ipady = 0;
							c.fill = GridBagConstraints.HORIZONTAL;
							c.anchor = GridBagConstraints.WEST;
							c.weightx = 1;
							c.weighty = 1;
							c.gridwidth = 1;
							c.gridheight = 1;
							c.insets = new Insets(5, 5, 5, 5);
							c.anchor = GridBagConstraints.WEST;
							columnPointer += 1;
							c.gridx = columnPointer;
							c.gridy = rowPointer;
							editPane.add(browseButtons[areaIndex], c);
						}					
					}	
					// Indices advance only for rendered rows, so slots 0 to fieldCount-1 are
					// filled densely and separators or hidden keys take none.
					tabPane.add(rowPanel);
					fieldIndex ++;
					areaIndex ++;
				}
			}			
		}
		/**
		 * Cache quantity of fields for save
		 */
		this.fieldCount = fieldIndex;
		/* Create Save button. This updates the original file with our 
		 * changes. Display save only if manual savings used.
		 */
		if (manualSave) {
			/**
			 * Layout for GridBagConstraints
			 */	
			c.ipadx = 0;
			/**
			 * Internal padding
			 */
			c.ipady = 0;
			/**
			 * Fill mode
			 */
			c.fill = GridBagConstraints.NONE;
			/**
			 * Anchor position
			 */
			c.anchor = GridBagConstraints.CENTER;
			/**
			 * Horizontal weight
			 */
			c.weightx = 1;
			/**
			 * Vertical weight
			 */
			c.weighty = 1;
			/**
			 * Span for horizontal (X) componets
			 */
			c.gridwidth = columnPointer + 1;
			/**
			 * Amount of vertical cells spans
			 */
			c.gridheight = 1;
			/**
			 * Border
			 */
			c.insets = new Insets(5, 5, 5, 5);
			/**
			 * Left position (X)
			 */
			c.gridx = 0;
			/**
			 * Top position (Y)
			 */
			rowPointer++;
			c.gridy = rowPointer;
			editPane.add(saveButton, c);
		}	
		 
		// The button stays disabled until a listener records a change.
		saveButton.setEnabled(false);
		this.closeButton.setEnabled(true);
		
		// Saves into the Properties loaded above, so filtered, hidden and unsorted keys are
		// written back unchanged alongside the edited ones.
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveProperties(properties);
			}
		});

		/**
		 * Close keys window
		 */
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tabPane.revalidate();
				tabPane.repaint();
				if (modified) {
					tabPane.revalidate();
					tabPane.repaint();
					confirmSave(properties);					
				} else {
					saveButton.setEnabled(false);
					PropertiesEditor.this.dispose();				
				}
			}
		});
		/*
		 * Set proper state of all components
		 */
		applyEnabledState(editPane);
						
		/*
		 * Now add the new editPane to the viewport for saving.
		 */
		return new JScrollPane(editPane);
	}
	/**
	 * Applies current enabled state to all components within the given 
	 * parent container.
	 * 
	 * @param parent
	 *            Component to which the given state should be applied. Note:
	 *            The given container itself is not affected, only the nested
	 *            components are set.
	 */
	public static void applyEnabledState(Container parent) {
		Component[] c = parent.getComponents();

		for (Component element : c) {
			if (element instanceof Container) {
				applyEnabledState((Container) element);
			}
			element.setEnabled(enabledState);
			/* Apply standard disabled style
			 */
			if (element instanceof JTextComponent && !enabledState
					&& useDisabledColor) {
				((JTextComponent) element).setDisabledTextColor(
						(new JTextArea()).getSelectedTextColor()
				);
			}
		}
	}

	/**
	 * Asks whether changes should be saved and saves them on "Yes".
	 * 
	 * @param properties
	 *            Properties selected properties object
	 */
	protected void confirmSave(Properties properties) {

		Object[] options = { Messages.getMessage("PropsEditor.Yes"),
				Messages.getMessage("PropsEditor.No"),
				Messages.getMessage("PropsEditor.Cancel") };

		int action = JOptionPane.showOptionDialog(ProfileManager.mainFrame,
				Messages.getMessage("PropsEditor.QuestionSaveChanges"),
				Messages.getMessage("PropsEditor.Message"), JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[2]);

		if (action == JOptionPane.YES_OPTION) {
			saveProperties(properties);
		} 
	}
	
	/**
	 * Save properties to file
	 * @param properties
	 */
	protected void saveProperties(Properties properties) {
		File file = new File(filePath);
		String componentName = "";

		for (int i = 0; i < this.fieldCount; i++) {
			componentName = " ";
			if (textFields.length >= i && this.textFields[i] != null) {
				// Same two-step lookup as in buildEditorPanel: the file-based name first, then the
				// sort name.
				String editType = file.getName().replace(".", "_") + "_"
						+ this.textFields[i].getName();
				String keyType = keyTypes.getProperty(editType);
				if (keyType == null && this.sortName != null) {
					editType = sortName.replace(".", "_")
							+ "_" + this.textFields[i].getName();					
					keyType = keyTypes.getProperty(editType);
				}
				if (keyType != null
						&& keyTypes.getProperty(editType).equals(
								"Password")) {
					/*
					 * Changed passwords are stored encrypted
					 */
					if (this.dirtyPasswordRows.remove(i)) {
						this.passwordDirty = !this.dirtyPasswordRows.isEmpty();
						try {								
							char[] tempPassword = this.passwordFields[i].getPassword();
							String passwordString = new String(tempPassword);
							this.valueAreas[i].setText(
									LicenseCipher.crypt(
											LicenseCipher.encryptMode(),
											passwordString));
						} catch (Exception ex) {
							new ErrorDialog(null, ex, "PE1276A1", 1);
						}							
					}
				}
				// For every row the area text is the value written, so check box, combo box and
				// browse rows are saved through the text their listeners put there.
				properties.setProperty(this.textFields[i].getName()
						.toString(), this.valueAreas[i].getText()
						.toString());
			}
		}
		// If the file cannot be written, the error is shown and the edited values remain only in
		// the Properties object and the form.
		try {
			FileOutputStream propertiesOut = new FileOutputStream(this.filePath);
			try {
				properties.store(propertiesOut,
						"Properties");
			} finally {
				propertiesOut.close();
			}
			this.saveButton.setEnabled(false);
			this.modified = false;
		} catch (FileNotFoundException e1) {
			new ErrorDialog(null, e1, "PE1293A1", 1);
		} catch (IOException e1) {
			new ErrorDialog(null, e1, "PE1295A1", 1);
		}
	}
	/**
	 * Every change in text field will result in a change in the
	 * underlying properties file.
	 */
	public void onTextChanged(TextEvent e) {
		this.saveButton.setEnabled(true);
		if (!this.manualSave) {
			this.saveButton.doClick();
		}
	}

	/**
	 * Asks about saving the static savedProperties, then lets the shared frame dispose on the next
	 * close.
	 */
	public void onWindowClosing(WindowEvent wEvt) {
		confirmSave(savedProperties);
		editorFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

	/**
	 * Shows several properties files in tabs.
	 */
	public static void main(String[] args) {
		PropertiesEditor editor;

		JTabbedPane tabbedPane;
	
		JScrollPane updateTab;
		JScrollPane preferencesTab;
		JScrollPane invoiceTab;
		JScrollPane ebayTab;
		editor = new PropertiesEditor();
		editorFrame = new JFrame();
		tabbedPane = new JTabbedPane();		
		updateTab = new JScrollPane();
		preferencesTab = new JScrollPane();
		invoiceTab = new JScrollPane();
		ebayTab = new JScrollPane();
	
		/*
		 * Load properties
		 */
		JScrollPane registrationPanel;
		editor = new PropertiesEditor();
		// The second argument of buildEditorPanel is the sort name, so the sort file and the
		// fallback key types are looked up under "Registration".
		String propertyKey = "Registration";
		String filePath = "./properties/registration.properties";
		registrationPanel = editor.buildEditorPanel(propertyKey,
				filePath, null, null, null, true, true, false, 0, true);
		editor.repaint();

		JScrollPane invoicePanel;
		editor = new PropertiesEditor();
		propertyKey = "Invoice";
		filePath = "./profile/demoshop/properties/invoice.properties";
		invoicePanel = editor.buildEditorPanel(propertyKey, filePath, null, null, null, true, true, false, 0, false);		
		editor.repaint();

		JScrollPane ebayPanel;
		editor = new PropertiesEditor();
		propertyKey = "Ebay";
		filePath = "./profile/demoshop/properties/ebay.properties";
		String titleString = null;
		ebayPanel = editor.buildEditorPanel(propertyKey, filePath, null, titleString, null, true, true, false, 0, true);		
		editor.repaint();
		
		JScrollPane handlingPanel;
		editor = new PropertiesEditor();
		propertyKey = "Update";
		filePath = PropertiesEditor.propertiesDir + "update.properties";
		titleString = null;
		handlingPanel = editor.buildEditorPanel(propertyKey, filePath, null, titleString, null, true, true, false, 0, false);		
		editor.repaint();
		
		// Add all main tabs to the main tabbed pane.
		tabbedPane.addTab("Update", handlingPanel);
		tabbedPane.addTab("Invoice", invoicePanel);
		tabbedPane.addTab("Registration", registrationPanel);
		tabbedPane.addTab("Ebay", ebayPanel);

		
		editorFrame.add(tabbedPane);

		// This replaces the DO_NOTHING_ON_CLOSE set by the constructors, so closing the window
		// ends the program.
		editorFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		editorFrame.setVisible(true);
		editorFrame.pack();
		editorFrame.setSize(600, 400);
		editorFrame.getPreferredSize();
	}

	/**
	 * Writes the check box state to the value area of its row.
	 */
	public class CheckBoxListener implements ActionListener {
		int index = 0;

		public CheckBoxListener(int index) {
			this.index = index;
		}

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() instanceof JCheckBox) {
				saveButton.setEnabled(true);
				boolean selected = ((AbstractButton) e.getSource()).getModel().isSelected();
				String state = new Boolean(selected).toString();
				// Setting the area's text also fires that area's TextChangeListener, which in
				// automatic save mode clicks the save button.
				valueAreas[index].setText(state);
				modified = true;
			}
		}
	}

	/**
	 * Writes the selected index of the combo box to the value area of its row.
	 */
	public class ComboBoxListener implements ActionListener {
		private int index;

		public ComboBoxListener(int index) {
			this.index = index;
		}

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() instanceof JComboBox) {
				saveButton.setEnabled(true);
				valueAreas[index].setText(Integer.toString(comboBoxes[index].getSelectedIndex()));
				modified = true;
			}
		}
	}

	/**
	 * Writes the selected print service name to the value area of its row.
	 */
	public class PrintServiceListener implements ActionListener {
		private int index;

		public PrintServiceListener(int index) {
			this.index = index;
		}

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() instanceof JComboBox) {
				saveButton.setEnabled(true);
				valueAreas[index].setText((String) comboBoxes[index].getSelectedItem());
				modified = true;
			}
		}
	}

	/**
	 * Marks the editor as modified when a value area changes and saves
	 * immediately unless manual saving is used.
	 */
	class TextChangeListener implements DocumentListener {
	   public TextChangeListener(int row) {
		   currentRow = row;
	   }
	   
	   public void changedUpdate(DocumentEvent e) {
		    handleChange(e);
	   }
	   public void insertUpdate(DocumentEvent e) {
		    handleChange(e);
	   }
	   public void removeUpdate(DocumentEvent e) {
		    handleChange(e);
	  }

	  /**
	   * getLength is the length of this single change, so any insertion or removal of at least one
	   * character counts, and a change of length 0 is ignored.
	   */
	  private void handleChange(DocumentEvent e) {
		   Document doc = e.getDocument();
		   
		   int docLength = e.getLength();
		   
		   if (docLength > 0) {
			   saveButton.setEnabled(true);
			   modified = true;
			   if (!manualSave){
				   saveButton.doClick();
			   }
		   }		   
	  }
	}
	/**
	 * Like TextChangeListener, additionally marks the password as changed.
	 */
	class PasswordChangeListener implements DocumentListener {
		private int row;
		public PasswordChangeListener(int row) {
			currentRow = row;
			this.row = row;
		}
		public void changedUpdate(DocumentEvent e) {
			handleChange(e);
		}
		
		public void insertUpdate(DocumentEvent e) {
			handleChange(e);
		}
		
		public void removeUpdate(DocumentEvent e) {
			handleChange(e);
		}
		
		/**
		 * Marking the row before clicking save matters in automatic mode, because saveProperties
		 * encrypts the row only if it is already in dirtyPasswordRows.
		 */
		private void handleChange(DocumentEvent e) {
			Document doc = e.getDocument();
			
			int docLength = e.getLength();
			
			if (docLength > 0) {
				dirtyPasswordRows.add(row);
				// Also marks this row and the shared password flag. saveProperties encrypts
				// only marked rows.
				passwordDirty = true;			   
				saveButton.setEnabled(true);
				modified = true;
				if (!manualSave){
					saveButton.doClick();
				}
			}
		}
	}
	
	/**
	 * Opens a file chooser starting in the folder of the value the row had at build time and
	 * replaces the value area's text with the chosen file; cancelling leaves the text unchanged.
	 */
	private class BrowseFileListener implements ActionListener {
	/**
	* Button firing event for selecting file
	*/
		JFrame frame = null;
		int index = 0;
		String initialPath = "";
		String fileName = "";
		String selectedPath = "";
		
		/**
		* Constructor
		*
		*/
		public BrowseFileListener(JFrame frame, int index, String initialPath, String fileName) {
			this.frame = frame;
			this.index = index;
			this.initialPath = initialPath;
			this.fileName = fileName;
		}
		/**
		* Action on firing property box event
		*/
		public void actionPerformed(ActionEvent e) {
			JFileChooser.setDefaultLocale(Locale.getDefault()); 
			JFileChooser file = new JFileChooser();			
			// A value without a parent folder gives null here, and the chooser then opens in its
			// default directory.
			file.setCurrentDirectory(new File(initialPath).getParentFile());			
			file.setFileSelectionMode(JFileChooser.FILES_ONLY);
				if (file.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
					this.selectedPath = file.getSelectedFile().toString();
					valueAreas[index].setText(selectedPath);
			}
		}
	}
		
	/**
	 * Like BrowseFileListener, but appends the chosen file on a new line when the area already
	 * holds text: "a.txt" plus a chosen "b.txt" gives "a.txt", line separator, "b.txt".
	 */
	private class AppendFilesListener implements ActionListener {
		/**
		* Button firing event for selecting file
		*/
		JFrame frame = null;
		int index = 0;
		String initialPath = "";
		String fileName = "";
		String selectedPath = "";
		
		/**
		* Constructor
		*
		*/
		public AppendFilesListener(JFrame frame, int index, String initialPath, String fileName) {
			this.frame = frame;
			this.index = index;
			this.initialPath = initialPath;
			this.fileName = fileName;
		}
		/**
		* Action on firing property box event
		*/
		public void actionPerformed(ActionEvent e) {
			JFileChooser.setDefaultLocale(Locale.getDefault()); 
			JFileChooser file = new JFileChooser();			
			file.setCurrentDirectory(new File(initialPath).getParentFile());			
			file.setFileSelectionMode(JFileChooser.FILES_ONLY);
				if (file.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
					this.selectedPath = file.getSelectedFile().toString();
					// A blank area is replaced rather than appended to, so the value never starts
					// with an empty line.
					if (!(valueAreas[index].getText().trim().equals(""))){
						valueAreas[index].setText(valueAreas[index]
						                .getText() + System.getProperty("line.separator") + selectedPath);
					} else {
						valueAreas[index].setText(selectedPath);
					}						   
			}
		}
	}
		
	/**
	 * Directory counterpart of BrowseFileListener: the chosen directory replaces the area's text.
	 */
	private class BrowseDirectoryListener implements ActionListener {
		/**
		* Button firing event for selecting directory
		*/
		JFrame frame = null;
		int index = 0;
		String initialPath = "";
		String fileName = "";
		String selectedPath = "";
		
		/**
		* Constructor
		*
		*/
		public BrowseDirectoryListener(JFrame frame, int index, String initialPath, String fileName) {
			this.frame = frame;
			this.index = index;
			this.initialPath = initialPath;
			this.fileName = fileName;
		}
		/**
		* Action on firing property box event
		*/
		public void actionPerformed(ActionEvent e) {
			JFileChooser.setDefaultLocale(Locale.getDefault()); 
			JFileChooser file = new JFileChooser();			
			file.setCurrentDirectory(new File(initialPath).getParentFile());			
			file.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (file.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
					this.selectedPath = file.getSelectedFile().toString();
					valueAreas[index].setText(selectedPath);
			}
		}
	}
		
	/**
	 * Directory counterpart of AppendFilesListener: each chosen directory is appended on a new
	 * line unless the area is blank.
	 */
	private class AppendDirectoriesListener implements ActionListener {
		/**
		* Button firing event for selecting directory
		*/
		JFrame frame = null;
		int index = 0;
		String initialPath = "";
		String fileName = "";
		String selectedPath = "";
		
		/**
		* Constructor
		*
		*/
		public AppendDirectoriesListener(JFrame frame, int index, String initialPath, String fileName) {
			this.frame = frame;
			this.index = index;
			this.initialPath = initialPath;
			this.fileName = fileName;
		}
		/**
		* Action on firing property box event
		*/
		public void actionPerformed(ActionEvent e) {
			JFileChooser.setDefaultLocale(Locale.getDefault()); 
			JFileChooser file = new JFileChooser();			
			file.setCurrentDirectory(new File(initialPath).getParentFile());			
			file.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (file.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
					this.selectedPath = file.getSelectedFile().toString();
					if (!(valueAreas[index].getText().trim().equals(""))){
						valueAreas[index].setText(valueAreas[index]
						                .getText()+ 
										System.getProperty("line.separator")
										+ selectedPath);
					} else {
						valueAreas[index].setText(selectedPath);
					}
			}
		}
	}
	
	/**
	 * Opens the referenced file in a MultiEditor in "*PANELEDIT" mode; only the path is kept from
	 * the constructor arguments, and it is the trimmed value from build time, not the area's
	 * current text.
	 */
	private class OpenPanelEditorListener implements ActionListener {
		/**
		* Button firing event for editing file
		*/
		JFrame frame = null;
		int index = 0;
		String initialPath = "";
		String filePath = "";
		String selectedPath = "";
		/**
		* Constructor
		*
		*/
		public OpenPanelEditorListener(
				JFrame frame, int index, String filePath, String fileName) {
			this.filePath = filePath;			
		}
		/**
		* Action on firing property box event
		*/
		public void actionPerformed(ActionEvent e) { 
			MultiEditor windowEditor = new MultiEditor(this.filePath, "*PANELEDIT"); 
			windowEditor.updateFormatActions();			
		}	
	}
	/**
	 * Resolves the stored path to a canonical file, records its path in executablePath, and asks
	 * the desktop's default editor to open it; an IOException is shown through ErrorDialog.
	 */
	private class OpenInDesktopEditorListener implements ActionListener {
		/**
		* Button firing event for editing file in external editor
		*/
		JFrame frame = null;
		int index = 0;
		String initialPath = "";
		String filePath = "";
		String selectedPath = "";
		/**
		* Constructor
		*
		*/
		public OpenInDesktopEditorListener(
				JFrame frame, int index, String filePath, String fileName) {
			this.filePath = filePath;			
		}
		/**
		* Opens the file in the desktop's default editor
		*/
		public void actionPerformed(ActionEvent e) { 
			String path = this.filePath;
			BufferedReader conin = new BufferedReader(new InputStreamReader(System.in));
			try {
				// Make Locations from path
				File file = new File(path);
				// getCanonicalPath resolves relative parts such as "./" against the working
				// directory and can itself throw the IOException caught below.
				String pathLoc = file.getCanonicalPath();
				executablePath = file.getPath(); 
			    File sourceFile = new File(pathLoc);
			    // Check if file exist
			    if (!sourceFile.exists() && sourceFile.length() < 0)
			    {
			      System.out.println("Specified file does not exist!");
			      System.exit(0);
			    }
			    Desktop desktop = null;
		        // Check whether the Desktop API is supported
		        if (Desktop.isDesktopSupported()) {
		            desktop = Desktop.getDesktop();
		        }
			    desktop.edit(sourceFile);
			      
			} catch (IOException ioe)
			{
				new ErrorDialog(null, ioe, "PE423A1", 1);
			}	
		}
	}
}
