/*
 * Builds a color theme editor: one button per key of themes.properties, colored from a second
 * properties file of integer RGB values, beside a color chooser, a readme and a table of the
 * colors. Clicking a button loads its color into the chooser; changing the chooser writes the
 * color to the properties, the button, the table and the file, then reapplies the Metal look and
 * feel. The handlers share theIndex, key and the selecting flag, and the parallel button, color
 * and key arrays and lists stay aligned by sorted key index. createThemePanel must run first,
 * since it loads the files and builds every other part.
 */
package org.selvevel.support;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.TextLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.selvevel.sales.ProfileManager;
import org.selvevel.G.ui.LanguageChooser;

/**
 * This class lets you choose a color theme.
 * 
 */
public class ThemeChooserPanel extends JPanel {

    private JButton resetButtonUnused;

    /** Directory of the theme files. */
    public String themeDir;

    /** Default theme properties. */
    public Properties defaults = new Properties();

    /** Theme properties. */
    private Properties themeProps = new Properties();

    /** Colors properties. */
    private Properties colorProps = new Properties();

    /** Color chooser. */
    private JColorChooser colorChooser;

    /** Color value. */
    protected String theColor;

    /** Name of the color properties file. */
    private String propsFileSuffix;

    /** Key of the selected button. */
    private String key;

    /** Text of the selected button. */
    private String origStandardText;

    /** Button array. */
    private JButton[] theButtons = new JButton[99];

    /** Selected index. */
    protected int theIndex;

    /** True while a button click sets the chooser color. */
    private boolean selecting;

    /** Current name. */
    private String curName;

    /** Information label. */
    private JLabel taiInfo;

    /** Theme key enumeration. */
    private Enumeration<Object> e = themeProps.keys();

    /** Theme key list. */
    private List<String> keyList = new ArrayList<String>();

    /** Labels and color values of the theme entries. */
    private ArrayList<String> labelList = new ArrayList<String>();
    /**
     * Holds each entry's color as a decimal string of the RGB int, at the same index as its button
     * and its table row.
     */
    private ArrayList<String> valueList = new ArrayList<String>();

    /** Value table. */
    private JTable tblValues;

    /** Runner that updates the UI. */
    Runnable updateUI2 = new Runnable() {
        public void run() {
            updateUI();
        }
    };

    /**
     * Lets only the first createThemePanel call on an instance click button 0.
     */
    private boolean startfunction = true;
    /** Initial colors and their keys, restored by resetAll(). */
    private int[] colors = new int[99];
    /**
     * Each slot holds the key whose starting color sits at the same index in colors; slots past
     * the number of keys stay null, and resetAll skips them.
     */
    private String[] reset = new String[99];

    private JButton resetAllButton;

    /**
     * Creates the theme panel.
     * 
     */
    public JPanel createThemePanel(String xthemeDir, final String xpropsFileSuffix) {
        // Paths are built by plain concatenation, so themeDir must end with a file separator, as
        // main supplies.
        themeDir = xthemeDir;
        propsFileSuffix = xpropsFileSuffix;
        JPanel panThemesMain = new JPanel();
        panThemesMain.setLayout(new BorderLayout());
        JPanel panThemes = new JPanel();
        panThemes.setLayout(new GridLayout(0, 1));
        themeProps = new Properties();

        FileInputStream fis1 = null;
        try {
            // themes.properties maps each key to a label; the color file maps the same keys to
            // integer RGB values.
            fis1 = new FileInputStream(themeDir + "themes.properties");
        } catch (FileNotFoundException e2) {
            ErrorDialog errorDialog = new ErrorDialog(null, e2, "CC100A1", 1);
        }
        try {
            themeProps.load(fis1);
        } catch (FileNotFoundException e2) {
            ErrorDialog errorDialog = new ErrorDialog(null, e2, "CC105A1", 1);
        } catch (IOException e2) {
            ErrorDialog errorDialog = new ErrorDialog(null, e2, "CC107A1", 1);
        }

        colorProps = new Properties();
        FileInputStream fis2 = null;
        try {
            fis2 = new FileInputStream(themeDir + propsFileSuffix);
        } catch (FileNotFoundException e2) {
            ErrorDialog errorDialog = new ErrorDialog(null, e2, "CC114A1", 1);
        }
        try {
            colorProps.load(fis2);
        } catch (FileNotFoundException e2) {
            ErrorDialog errorDialog = new ErrorDialog(null, e2, "CC119A1", 1);
        } catch (IOException e2) {
            ErrorDialog errorDialog = new ErrorDialog(null, e2, "CC121A1", 1);
        }

        try {
            fis1.close();
            fis2.close();
        } catch (IOException e2) {
            ErrorDialog errorDialog = new ErrorDialog(null, e2, "CC127A1", 1);
        }

        // The action command is the button's index as a string, so "3" selects theButtons[3], the
        // fourth key in sorted order.
        ActionListener listener2 = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                theIndex = Integer.parseInt(ae.getActionCommand());
                key = theButtons[theIndex].getName();
                origStandardText = theButtons[theIndex].getText();
                theColor = colorProps.getProperty(key);
                // Every theme key needs an integer value in the color file, or parseInt throws
                // here and in the loop below.
                int tc = Integer.parseInt(theColor);
                // While selecting is true the chooser listener only updates the preview and the
                // info text, so picking a button never saves anything.
                selecting = true;
                colorChooser.setColor(tc);
                selecting = false;
            }

        };

        // Sorting the keys fixes the order of buttons, table rows and the colors and reset slots,
        // so one index names the same entry everywhere.
        e = themeProps.keys();
        keyList = new ArrayList<String>();
        labelList = new ArrayList<String>();
        valueList = new ArrayList<String>();
        while(e.hasMoreElements()) {
        	keyList.add((String)e.nextElement());
        }
        Collections.sort(keyList);
        for( int i = 0; i < keyList.size(); i++) {
        	curName = keyList.get(i);
        	String retrieved = (String)themeProps.get(curName);
        	final int ci = i;
        	int inc = i;
        	// theButtons has 99 slots, one per key.
        	theButtons[inc] = new JButton(curName);
        	// The label shows the entry's label, then its key in black brackets on a second line.
        	theButtons[inc].setText("<html>"+retrieved+" <br> "+"<font color=\"#000000\">"+"("+curName+")"+"</html>");
        	theButtons[inc].setName(curName);
        	theButtons[inc].setToolTipText(retrieved);
        	theButtons[ci].setActionCommand(""+ci);
        	theButtons[ci].addActionListener(listener2);
        	panThemes.add(theButtons[ci]);
        	theColor = colorProps.getProperty(curName);
        	labelList.add(retrieved);
        	valueList.add(theColor);
        	// Color(int) uses only the low 24 bits, so -16776961 (0xFF0000FF) paints the button
        	// text blue.
        	int themeColorInt = Integer.parseInt(theColor);
        	colors[inc] = themeColorInt;
        	// These two arrays keep the starting colors that resetAll restores.
        	reset[inc] = curName;
        	theButtons[inc].setForeground( new Color(themeColorInt) );
        	theButtons[ci].setBorder( BorderFactory.createBevelBorder( BevelBorder.RAISED ) );
        	valueList.set(ci,String.valueOf(themeColorInt));
        	// On the first call the table does not exist yet, since createReadmePanel builds it
        	// later from valueList; on later calls the existing rows are updated.
        	if (tblValues!=null) {
        		tblValues.setValueAt(String.valueOf(themeColorInt),ci,1);
        	}
        	theButtons[ci].repaint();
        }

        taiInfo = new JLabel();
        taiInfo.setFont(new Font("Serif",Font.BOLD | Font.ITALIC,20));
        // The info label starts with button 0's color; for -16776961 the text ends in "-16776961
        // (0, 0, 255)".
        int rgb = theButtons[0].getForeground().getRGB();
        int red = theButtons[0].getForeground().getRed();
        int green = theButtons[0].getForeground().getGreen();
        int blue = theButtons[0].getForeground().getBlue();
        taiInfo.setText( key+ " / " + Messages.getMessage("ColorChooser.RgbColor") +String.valueOf(rgb)+" ("+String.valueOf(red)+", "+String.valueOf(green)+", "+String.valueOf(blue)+") " );

        // Writes the loaded colors straight back to the color file in Properties.store format.
        try (FileOutputStream fos = new FileOutputStream(new StringBuilder(String
					.valueOf(themeDir)).append(propsFileSuffix).toString())) {
			colorProps.store(fos, null);
		} catch (FileNotFoundException fnfe) {
			ErrorDialog errorDialog = new ErrorDialog(null, fnfe, "CC206A1",
					1);
        } catch (IOException ioe) {
            ErrorDialog errorDialog = new ErrorDialog(null, ioe, "CC208A1", 1);
        }

        panThemes.setBorder( BorderFactory.createTitledBorder( "" ) );

        panThemesMain.add(panThemes,BorderLayout.WEST);

        // This big label is the live preview: the chooser listener sets its foreground to the
        // chosen color.
        JLabel allJoo = new JLabel("All4Bay", JLabel.CENTER);
        allJoo.setFont(new Font("Serif",Font.BOLD | Font.ITALIC,48));

        taiInfo.setFont(new Font("Serif",Font.BOLD | Font.ITALIC,20));

        panThemesMain.add(allJoo,BorderLayout.NORTH);
        // Set up color chooser
        colorChooser = new JColorChooser(allJoo.getBackground());
        // Runs on every chooser change: the info text and preview always follow, and a change not
        // caused by a button click is also saved.
        colorChooser.getSelectionModel().addChangeListener(new ChangeListener() {
            public void stateChanged( ChangeEvent e ) {
                // resetAllButton is assigned below. This listener first runs from the initial doClick,
                // after that assignment.
                if (!selecting) {
                    resetAllButton.setEnabled(true);
                }
                Color newColor = colorChooser.getColor();
                allJoo.setForeground(newColor);
                int rgb = colorChooser.getColor().getRGB();
                int red = colorChooser.getColor().getRed();
                int green = colorChooser.getColor().getGreen();
                int blue = colorChooser.getColor().getBlue();

                taiInfo.setText( key+ " / " + Messages.getMessage("ColorChooser.RgbColor")+String.valueOf(rgb)+" ("+String.valueOf(red)+", "+String.valueOf(green)+", "+String.valueOf(blue)+") " );
                // Button clicks stop here, so only the user's own chooser changes reach the file.
                if (selecting) {
                    return;
                }
                // The color is kept as the signed RGB int, so pure red is stored as "-65536"
                // (0xFFFF0000).
                colorProps.setProperty(key, String.valueOf(colorChooser.getColor().getRGB()));
                theButtons[theIndex].setForeground(new Color(colorChooser.getColor().getRGB()));
                // The etched border marks an entry as changed; resetAll puts the raised bevel
                // back.
                theButtons[theIndex].setBorder( BorderFactory.createEtchedBorder(getBackground().brighter(),getBackground().darker()) );

                theButtons[theIndex].repaint();
                valueList.set(theIndex, String.valueOf(colorChooser.getColor().getRGB()));
                if (tblValues!=null) {
                	tblValues.setValueAt(String.valueOf(colorChooser.getColor().getRGB()),theIndex,1);
                }
                // The file is rewritten on every change event, not once per edit.
                try (FileOutputStream fos = new FileOutputStream(new StringBuilder(String.valueOf(themeDir)).append(propsFileSuffix).toString())) {
                    colorProps.store(fos, null);
                } catch (FileNotFoundException fnfe) {
                    ErrorDialog errorDialog = new ErrorDialog(null, fnfe, "CC277A1", 1);
                } catch (IOException ioe) {
                    ErrorDialog errorDialog = new ErrorDialog(null, ioe, "CC279A1", 1);
                }
                // The shared properties are assigned before applyLookAndFeel runs.
                ProfileManager.themeProperties = colorProps;
                applyLookAndFeel();
            }
        });

        JPanel panClose = new JPanel();
        panClose.setLayout(new BorderLayout());

        // The button stays disabled until the first chooser change that is not caused by a button
        // click.
        resetAllButton = new JButton();
        resetAllButton.setName("RESETALL");
        resetAllButton.setText(Messages.getMessage("ColorChooser.ResetAll"));
        panClose.add(taiInfo,BorderLayout.WEST);
        panClose.add(resetAllButton,BorderLayout.EAST);
        panClose.setBorder( BorderFactory.createTitledBorder( "" ) );
        resetAllButton.setEnabled(false);
        resetAllButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                resetAll();
            }
        });

        // createReadmePanel builds the color table from the lists filled above, so it must run
        // after the button loop.
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,createReadmePanel(),colorChooser);
        splitPane.setOneTouchExpandable(true);
        splitPane.setResizeWeight(0.5);
        splitPane.getDividerLocation();
        splitPane.setDividerLocation((int) ((splitPane.getBounds().getWidth() - splitPane.getDividerSize()) / 2.0));
        panThemesMain.add(splitPane,BorderLayout.CENTER);

        panThemesMain.add(panClose,BorderLayout.SOUTH);

        // Clicking button 0 sets theIndex and key before the user touches the chooser; this needs
        // at least one theme key.
        if (startfunction) {
            theButtons[0].doClick();
            startfunction = false;
        }
        return panThemesMain;
    }

    /**
     * Installs a new Metal theme, sets the Metal look and feel, then queues updateComponentTreeUI
     * on the main frame so existing components take the new defaults; any failure shows an error
     * dialog.
     */
    protected void applyLookAndFeel() {
        MetalLookAndFeel.setCurrentTheme(new AppMetalTheme());
        try {
            UIManager.setLookAndFeel(MetalLookAndFeel.class.getName());
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                	SwingUtilities.updateComponentTreeUI(ProfileManager.mainFrame);
                }
            });
        } catch (ClassNotFoundException cnfe) {
            ErrorDialog errorDialog = new ErrorDialog(null, cnfe, "CC341A1", 1);
        } catch (InstantiationException ie) {
            ErrorDialog errorDialog = new ErrorDialog(null, ie, "CC343A1", 1);
        } catch (IllegalAccessException iae) {
            ErrorDialog errorDialog = new ErrorDialog(null, iae, "CC345A1", 1);
        } catch (UnsupportedLookAndFeelException e) {
            ErrorDialog errorDialog = new ErrorDialog(null, e, "CC347A1", 1);
        }
    }

    /**
     * All 99 slots are checked; each one with a key gets its starting color back in the
     * properties, button, list and table.
     */
    public void resetAll() {
        for ( int i = 0 ; i < reset.length ; i++ ) {
            if (reset[i]!=null && !reset[i].trim().equals("")) {
                colorProps.setProperty(reset[i], String.valueOf(colors[i]));
                theButtons[i].setForeground(new Color(colors[i]));
                theButtons[i].setBorder( BorderFactory.createBevelBorder( BevelBorder.RAISED ) );
                theButtons[i].repaint();
                valueList.set(i, String.valueOf(colors[i]));
                if (tblValues!=null) {
                    tblValues.setValueAt(String.valueOf(colors[i]),i,1);
                }
            }
        }
        // Re-clicking the selected button loads the restored color into the chooser with selecting
        // set, so that step saves nothing.
        if (theButtons[theIndex]!=null) {
            theButtons[theIndex].doClick();
        }
        // The restored colors are then written to the file once and the look and feel is
        // reapplied.
        try (FileOutputStream fos = new FileOutputStream(new StringBuilder(String.valueOf(themeDir)).append(propsFileSuffix).toString())) {
            colorProps.store(fos, null);
        } catch (FileNotFoundException fnfe) {
            ErrorDialog errorDialog = new ErrorDialog(null, fnfe, "CC363A1", 1);
        } catch (IOException ioe) {
            ErrorDialog errorDialog = new ErrorDialog(null, ioe, "CC365A1", 1);
        }
        applyLookAndFeel();
    }

    public JPanel createReadmePanel() {
        JPanel panReadme = new JPanel();
        JTextArea readmeArea = new JTextArea();

        panReadme.setLayout(new BorderLayout());
        panReadme.setBorder( BorderFactory.createTitledBorder( "" ) );

        readmeArea.setLineWrap(true);
        readmeArea.setWrapStyleWord(true);

        // For a default locale of de_DE the file read is
        // user.dir/languages/themes/readme_de_DE.txt.
        String userDir = System.getProperty("user.dir");
        String readme = userDir+System.getProperty("file.separator")+"languages"+System.getProperty("file.separator")+"themes"+System.getProperty("file.separator")+"readme_"+Locale.getDefault().toString()+".txt";

        File rfile = new File( readme );

        try {
            FileReader fr = new FileReader(rfile);
            try {
                readmeArea.read(fr,"");
            } finally {
                fr.close();
            }
        } catch (IOException ioe) {
            // readme of the default locale not found, ask for another language
            String lan = LanguageChooser.chooseLanguage();
            // Only when the chooser returns a value is readme_ plus that value tried; otherwise
            // the first read error is shown.
            if (lan!=null) {
                try {
                    String readmedef = userDir+System.getProperty("file.separator")+"languages"+System.getProperty("file.separator")+"themes"+System.getProperty("file.separator")+"readme_"+lan+".txt";
                    rfile = new File( readmedef );
                    FileReader fr2 = new FileReader(rfile);
                    try {
                        readmeArea.read(fr2,"");
                    } finally {
                        fr2.close();
                    }
                } catch (FileNotFoundException fnfe) {
                    ErrorDialog errorDialog = new ErrorDialog(null, fnfe, "CC393A1", 1);
                } catch (IOException ioe2) {
                    ErrorDialog errorDialog = new ErrorDialog(null, ioe2, "CC393A1", 1);
                }
            } else {
                ErrorDialog errorDialog = new ErrorDialog(null, ioe, "CC393A1", 1);
            }
        }

        JPanel panen = new JPanel();
        panen.setLayout(new BorderLayout());
        panen.setBorder( BorderFactory.createTitledBorder( Messages.getMessage("ColorChooser.ReadMe")) );
        panen.add(readmeArea);
        JScrollPane wps = new JScrollPane(panen);
        wps.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        wps.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        // The readme sits on the left and the color table on the right.
        JSplitPane readmeSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,wps,createColorTablePanel());
        readmeSplit.setOneTouchExpandable(true);
        readmeSplit.setResizeWeight(0.5);
        readmeSplit.getDividerLocation();
        readmeSplit.setDividerLocation((int) ((readmeSplit.getBounds().getWidth() - readmeSplit.getDividerSize()) / 2.0));
        panReadme.add(readmeSplit);

        return panReadme;
    }

    public JScrollPane createColorTablePanel() {
        JPanel panTable = new JPanel();
        panTable.setLayout(new BorderLayout());
        panTable.setBorder( BorderFactory.createTitledBorder( Messages.getMessage("ColorChooser.ColorTable") ) );
        // At least twelve rows, and one row per theme key when there are more. Rows follow button
        // order, and column 1 is updated by button index.
        Object[][] arrData = {
        		{"",""},{"",""},{"",""},{"",""},{"",""},{"",""},{"",""},{"",""},{"",""},{"",""},{"",""},{"",""},
        };
        if (keyList.size() > arrData.length) {
        	arrData = new Object[keyList.size()][2];
        }
        // Row i shows the label and color of button i; rows past the number of keys keep their
        // empty strings.
        for ( int i = 0 ; i < keyList.size() ; i++ ) {
        	arrData[i][0] = labelList.get(i);
        	arrData[i][1] = valueList.get(i);
        }
        String header[] = {Messages.getMessage("ColorChooser.Button"),Messages.getMessage("ColorChooser.RgbColor2")};

        // Column 1 holds the colors, which the chooser listener and resetAll update by button
        // index.
        tblValues = new JTable( arrData, header );
        panTable.add(tblValues);

        JScrollPane scrollPane = new JScrollPane(panTable);

        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        return scrollPane;

    }

    /**
     * Draws the message text at (30, 30) twice, first offset by 3 pixels for the shadow, and
     * echoes it to standard error; TextLayout needs the message to be non-empty.
     */
    public void paint(Graphics g) {
        String text = Messages.getMessage("ColorChooser.Test");
        System.err.println("text: "+text);
        int x = 30;
        int y = 30;
        Graphics2D g2d = (Graphics2D)g;
        TextLayout tl = new TextLayout(text, getFont(),
        		g2d.getFontRenderContext());
        // draw a shadow, then the text
        tl.draw(g2d, x + 3, y + 3);
        tl.draw(g2d, x, y);
    }

    /**
     * Main method.
     *
     * @param args
     *            Command line parameters.
     */
    public static void main(String[] args) {
        // Opens the editor as its own window, reading themes.properties and metal.theme from
        // user.dir/properties/themes/.
        JFrame frame = new JFrame(Messages.getMessage("ColorChooser.TitleColorChooser"));
        // Close the application when the frame is closed
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        ThemeChooserPanel themeChooser = new ThemeChooserPanel();
        frame.add(themeChooser
                .createThemePanel(System.getProperty("user.dir")+System.getProperty("file.separator")+"properties"+System.getProperty("file.separator")+"themes"+System.getProperty("file.separator"),
                        "metal.theme"));
        frame.pack();
        frame.setVisible(true);
    }

}
