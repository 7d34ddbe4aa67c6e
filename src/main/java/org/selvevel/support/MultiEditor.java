package org.selvevel.support;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

import org.selvevel.D.printlabel.LabelPreview;

/**
 * A multiformat text or html editor.
 *
 * Offers a toolbar for text and html editing.
 */
public class MultiEditor implements ActionListener {

    private StyledDocument styledDoc;
    /**
     * Holds the HTML document currently or most recently shown; loadFile, newDocument and the
     * view-source toggle each replace it with a freshly created one.
     */
    private HTMLDocument htmlDocument;
    /**
     * Every action, listener and search works on this one text pane; loading swaps its kit and
     * document rather than the pane, though the find/replace listener stores whatever pane the
     * dialog returns back into this field.
     */
    private JTextPane editor = new JTextPane();
    /**
     * When true, font names, font sizes and saved paths are printed to the console; nothing else
     * depends on it.
     */
    private boolean debug = false;
    /**
     * Target of save(): when it is null, save() hands over to saveAs(). The constructor and
     * openDocument set it from the chosen path, saveAs sets it to the file written, and
     * newDocument clears it.
     */
    private File currentFile;
    //Add a listener for undoable edits.
    protected UndoableEditListener undoListener = new UndoEditListener();
    /**
     * One listener instance and one manager serve every document this editor loads; each new
     * document gets the listener, and discardAllEdits runs after each swap, so undo never reaches
     * back into a previous document.
     */
    protected UndoManager undoManager = new UndoManager();

    //create various editor actions
    private Action breakAction = new DefaultEditorKit.InsertBreakAction();
    /**
     * These kit actions find their target pane from the event source or, for buttons and menu
     * items, from the text component that last had focus, so they reach the editor without holding
     * a reference to it.
     */
    private Action boldAction = new StyledEditorKit.BoldAction();
    private Action copyAction = new DefaultEditorKit.CopyAction();
    private Action alignCenterAction = new StyledEditorKit.AlignmentAction(Messages.getMessage("MultiEdit.AlignLeft"), StyleConstants.ALIGN_CENTER);
    /**
     * Shared search panel: buildUi embeds its button bar in the toolbar, and find, findNext and
     * findPrevious press its buttons, so the search term and options live there.
     */
    private FindReplaceDialog findPanel = new FindReplaceDialog();
    //Find/replace action to show the find/replace dialog
    private ActionListener findReplaceListener = new ActionListener() {

        public void actionPerformed(ActionEvent e) {
            // The pane returned by showDialog becomes the editor field, and later actions work on
            // that pane.
            editor = findPanel.showDialog(editor, "*FIND/REPLACE");
        }
    };
    //Find action to proceed current search
    private ActionListener findListener = new ActionListener() {

        public void actionPerformed(ActionEvent e) {
            // Ctrl-F and the Find menu item land here; the search runs through the find panel's
            // forward button.
            find();
        }
    };
    private ActionListener findNextListener = new ActionListener() {

        public void actionPerformed(ActionEvent e) {
            // Bound to Ctrl-G and to the Find Next menu item.
            findNext();
        }
    };
    private ActionListener findPreviousListener = new ActionListener() {

        public void actionPerformed(ActionEvent e) {
            // Bound to Ctrl-Shift-F and to the Find Previous item; the search runs backwards
            // through the panel's back button.
            findPrevious();
        }
    };
    private Action italicAction = new StyledEditorKit.ItalicAction();
    /**
     * The keyboard bindings in buildUi use these shared alignment actions, while the Align menu
     * items and toolbar buttons each get their own AlignmentAction instances.
     */
    private Action alignLeftAction = new StyledEditorKit.AlignmentAction(Messages.getMessage("MultiEdit.AlignLeft"), StyleConstants.ALIGN_LEFT);
    private Action alignRightAction = new StyledEditorKit.AlignmentAction(Messages.getMessage("MultiEdit.AlignLeft"), StyleConstants.ALIGN_RIGHT);
    private Action underlineAction = new StyledEditorKit.UnderlineAction();
    private Action pasteAction = new DefaultEditorKit.PasteAction();
    private Action cutAction = new DefaultEditorKit.CutAction();
    //Make actions for undo and redo.
    private UndoAction undoAction = new UndoAction();
    /**
     * Shared undo and redo actions: the keyboard bindings, the Edit menu items and the toolbar
     * buttons all fire these same objects, and their update methods keep the menu items in step.
     */
    private RedoAction redoAction = new RedoAction();
    public final static int DEFAULT_MODE = 3;
    /**
     * Markup inserted by orderedListAction; the empty li gives the caret a list item to type into.
     */
    String orderedListHtml = "<ol><li></li></ol>";
    /**
     * InsertHTMLTextAction adds just an LI when the caret sits inside an OL; otherwise, under the
     * alternate BODY/OL pair, it inserts the whole list at body level.
     */
    private HTMLEditorKit.InsertHTMLTextAction orderedListAction = new HTMLEditorKit.InsertHTMLTextAction(Messages.getMessage("MultiEdit.OrderedList"),
            orderedListHtml,
            HTML.Tag.OL,
            HTML.Tag.LI,
            HTML.Tag.BODY,
            HTML.Tag.OL);
    /**
     * Same pattern as the ordered list: an LI inside an existing UL, otherwise a new UL inserted
     * under BODY.
     */
    String unorderedListHtml = "<ul><li></li></ul>";
    private HTMLEditorKit.InsertHTMLTextAction unorderedListAction = new HTMLEditorKit.InsertHTMLTextAction(Messages.getMessage("MultiEdit.UnOrderedList"),
            unorderedListHtml,
            HTML.Tag.UL,
            HTML.Tag.LI,
            HTML.Tag.BODY,
            HTML.Tag.UL);
    /**
     * Editable boxes that show the family and size at the caret. Their listeners apply a choice to
     * the text, and the caret listener sets them from the text, clearing them to an empty entry
     * when a selection is mixed.
     */
    private JComboBox fontFamilyBox;
    private JComboBox fontSizeBox;
    /**
     * The caret listener refreshes this on every caret move; insertText reads the caret itself
     * rather than this field.
     */
    public int caretPosition = 0;
    private JMenuItem alignLeftItem;
    private JMenuItem alignCenterItem;
    private JMenuItem alignRightItem;
    private JMenuItem alignJustifyItem;
    private JMenu fileMenu;
    private JMenu editMenu;
    private JMenu viewMenu;
    private JMenu formatMenu;
    private JMenu fontMenu;
    private JMenu styleMenu;
    private JMenu alignMenu;
    private JMenu helpMenu;
    private JMenu insertMenu; //top menu items
    private JMenuItem colorItem;
    private JMenuItem boldItem;
    private JMenuItem viewSourceItem;
    private JMenuItem viewInBrowserItem;
    private JMenuItem underlineItem;
    private JMenuItem italicItem;
    private JMenuItem subscriptItem;
    private JMenuItem superscriptItem;
    private JMenuItem strikeThroughItem;
    private JButton alignLeftButton;
    private JButton alignCenterButton;
    private JButton alignRightButton;
    private JButton alignJustifyButton;
    private JButton reservedWordsButton;
    private JButton redoButton = new JButton();
    private JButton undoButton = new JButton();
    private JButton saveButton = new JButton();
    private JButton printButton = new JButton();//main toolbar items
    private JButton colorButton;
    private JButton cutButton;
    private JButton copyButton;
    private JButton pasteButton;
    private JButton boldButton;
    private JButton underlineButton;
    private JButton italicButton;
    private JButton viewSourceButton;
    private JButton viewInBrowserButton;
    /**
     * Static frame shared by all instances; only the constructor's no-path branch and
     * showHelpFrame create it. newDocument, openDocument, saveAs, exit and confirmDiscardChanges
     * use it for titles, dialog parents and the close operation, so they expect one of those two
     * to have run.
     */
    private static JFrame frame;
    /**
     * Per-instance scratch file that holds the editor text for the source toggle, the browser
     * preview and printing; the constructor fixes its name.
     */
    protected File tempFile;
    /**
     * Screen position of the mouse pointer, taken by the caret listener; the reserved words dialog
     * opens at this point.
     */
    public Point mousePosition;
    /**
     * Static, so all instances share one panel; the constructor replaces this initial panel and
     * buildUi fills whichever panel is current.
     */
    private static JPanel mainPanel = new JPanel();
    /**
     * Plain-text document and kit, used whenever the file is not text/html or the source view is
     * on.
     */
    private StyledDocument plainDocument;
    /**
     * insertSpaces uses this kit's input attributes and its insertHTML method; loadFile and
     * newDocument set it.
     */
    private HTMLEditorKit htmlKit;
    private StyledEditorKit plainKit;
    private JMenuBar menuBar;
    private JScrollPane editorScrollPane;
    private JMenuItem newItem;
    private JMenuItem openItem;
    private JMenuItem saveAsItem;
    private JMenuItem exitItem;
    private JMenuItem undoItem = new JMenuItem();
    private JMenuItem redoItem = new JMenuItem();
    private JMenuItem cutItem;
    private JMenuItem copyItem;
    private JMenuItem pasteItem;
    static JMenuItem findItem;
    static JMenuItem findNextItem;
    static JMenuItem findPreviousItem;
    private JMenuItem findReplaceItem;
    private JMenuItem selectAllItem;
    private JMenuItem breakItem;
    private JMenuItem unorderedListItem;
    private JMenuItem orderedListItem;
    private JMenu fontTypeMenu;
    private JMenu fontSizeMenu;
    private JMenuItem helpItem;
    private JMenuItem reservedWordsItem;
    private JButton subscriptButton;
    private JButton superscriptButton;
    private JButton strikeThroughButton;
    /**
     * Static panel that holds the toolbar buttons, font boxes and find bar; adjustSplitLayout and
     * rearrangeToolbar measure it, and rearrangeToolbar replaces it.
     */
    private static JPanel toolbarPanel;
    private JToolBar toolBar;
    private JPanel centerPanel;
    /**
     * Behaviour switch from the constructor: "*FRAMEEDIT" sizes the panel to 5/8 of the screen,
     * and "*PANELEDIT" disables the New, Open, Save As and Exit items. It must not be null,
     * because both checks call equals on it.
     */
    private String mode;
    private ActionListener saveListener = new ActionListener() {

        public void actionPerformed(ActionEvent e) {
            save();
        }
    };
    private ActionListener openListener = new ActionListener() {

        public void actionPerformed(ActionEvent e) {
            openDocument();
        }
    };
    /**
     * Ctrl-N asks about unsaved changes before it discards the document.
     */
    private ActionListener newListener = new ActionListener() {

        public void actionPerformed(ActionEvent e) {
            if (confirmDiscardChanges()) {
                newDocument();
            }
        }
    };
    private ActionListener printListener = new ActionListener() {

        public void actionPerformed(ActionEvent e) {
            print();
        }
    };
    /**
     * Path given to the constructor, kept exactly as passed.
     */
    private String filePath;
    private KeyStroke keyStroke;
    /**
     * Bound to F1 for the whole focused window, so help opens even when focus is outside the
     * editor.
     */
    private AbstractAction helpAction = new AbstractAction() {

        public void actionPerformed(ActionEvent e) {
            showHelp();
        }
    };
    /**
     * Kept so that buildUi and handleSpaceOrTab can remove exactly this instance before adding it,
     * or a replacement, again.
     */
    private CaretStatusListener caretListener;
    /**
     * Kept so that buildUi can remove the previous key listener before adding a new one; otherwise
     * each rebuild would add another listener and a space would be handled once per listener.
     */
    private KeyAdapter spaceTabKeyListener;
    /**
     * Canonical path of the temp file after the last successful saveTempFile; print passes it to
     * the label preview.
     */
    private String lastSavedPath;
    /**
     * Static split pane with the toolbar on top and the editor below; adjustSplitLayout moves its
     * divider.
     */
    private static JSplitPane splitPane;
    /**
     * Modified-status for  current data.
     * Must be set on all modifying methods.
     */
    private static boolean modified = false;
    /**
     * Static save and print items: the latest buildUi of any instance sets them, and
     * confirmDiscardChanges clicks the save item to save.
     */
    private static JMenuItem saveMenuItem;
    private static JMenuItem printItem;

    /**
     * Names a temp file, then either opens a framed editor with an empty HTML document (null path)
     * or loads the given file into mainPanel without any frame. In the second case the caller has
     * to place getMainPanel or getScrollPane into a container.
     */
    public MultiEditor(String path, String mode) {
        this.filePath = path;
        this.mode = mode;
        // nextInt may be negative, which only adds a minus sign to the name; the random part keeps
        // two editors on the same file from sharing a temp file in nearly all cases.
        int nRandomNumber = new Random().nextInt();
        // Example: with user.dir /work, random value 42 and path /docs/a.html, the temp file is
        // /work/temp/me_42_a.html; a null path gives /work/temp/me_42_. The temp directory is not
        // created here, so saveTempFile reports an IOException when it is missing.
        tempFile = new File(
                System.getProperty("user.dir")
                + System.getProperty("file.separator")
                + "temp"
                + System.getProperty("file.separator")
                + "me_"
                + nRandomNumber
                + "_"
                + (path == null ? "" : new File(path).getName()));

        //No file to edit!
        if (path == null) {
            // buildUi must run before newDocument so that menus and listeners exist; newDocument
            // later sets the title to "MultiEdit", replacing the Unnamed title set just below.
            frame = new JFrame();
            mainPanel = new JPanel();
            buildUi();
            frame.setTitle(Messages.getMessage("MultiEdit.Unnamed"));
            frame.addWindowListener(new WindowCloseHandler());
            // getScrollPane wraps mainPanel in a new scroll pane on each call; the frame shows
            // that wrapper.
            frame.add(getScrollPane());
            frame.pack();
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
            // Registered once the frame is shown, so later resizes recompute the split divider; it
            // attaches to the static frame created just above.
            addFrameResizeListener();
            newDocument();
        } else {
            // A fresh panel is assigned before loadFile, because loadFile's buildUi lays its
            // components into whatever mainPanel holds.
            mainPanel = new JPanel();
            currentFile = new File(path);
            loadFile(currentFile);
        }

        //Special parameter handling
        if (mode.equals("*FRAMEEDIT")) {
            // Example: a 1920×1080 screen gives a preferred size of 1200×675 (5·1920/8 and
            // 5·1080/8, with integer division).
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension dim = toolkit.getScreenSize();
            Dimension preferredDim = new Dimension(5 * dim.width / 8, 5 * dim.height / 8);
            mainPanel.setPreferredSize(preferredDim);
        }
    }

    /**
     * Inserts bold "&nbsp;" sequences at the current caret position.
     * The method accepts only Html-Documents to insert sequences.
     * @param count number of spaces to enter
     */
    protected void insertSpaces(int count) {
        // Within this class, count comes only from handleSpaceOrTab: 4 for tab and 1 for space.
        // For count 4 the loop builds four <b>&nbsp;</b> runs; a count of zero or less leaves
        // sequence null.
        String sequence = null;
        int charCount = 0;

        for (int i = 0; i < count; i++) {
            if (sequence == null) {
                sequence = "<b>&nbsp;</b>";
            } else {
                sequence = sequence + "<b>&nbsp;</b>";
            }

            // One &nbsp; is one document character, so charCount ends equal to count. It is the
            // length restyled below.
            charCount++;
        }

        // This offset is both the place where the sequence goes in and the start of the range that
        // is restyled after insertion.
        int intInitialCaretPos = editor.getCaretPosition();

        try {
            // The cast holds in HTML mode, the only mode whose key handler calls this method; any
            // exception, including a failed cast, ends in the catch below.
            HTMLDocument htmldoc = (HTMLDocument) editor.getStyledDocument();
            // The font family and size of the character at the caret are copied so that the
            // inserted spaces can be restyled to match the surrounding text.
            Element currCharElement = htmldoc.getCharacterElement(intInitialCaretPos);
            String strFontName = StyleConstants.getFontFamily(currCharElement.getAttributes());
            int intFontSize = StyleConstants.getFontSize(currCharElement.getAttributes());
            SimpleAttributeSet ssetFontsFormat = new SimpleAttributeSet();
            StyleConstants.setFontSize(ssetFontsFormat, intFontSize);
            StyleConstants.setFontFamily(ssetFontsFormat, strFontName); // save current state of input attributes for editor pane
            // Snapshot of the kit's input attributes, merged back after the insertion so the next
            // typed character keeps its current style.
            AttributeSet currAttrs = htmlKit.getInputAttributes().copyAttributes();
            // After this trace line, a caret at the very start of its paragraph gets the markup
            // placed before the character element with insertBeforeStart; anywhere else,
            // insertHTML inserts it at the caret with no pops or pushes and with B as the tag to
            // insert.
            System.out.println("htmldoc.getParagraphElement(intInitialCaretPos): "
                    + htmldoc.getParagraphElement(intInitialCaretPos).getStartOffset());

            // Check if current pos corresponds to start position of a line
            if (htmldoc.getParagraphElement(intInitialCaretPos).getStartOffset()
                    == intInitialCaretPos) {
                // Fill sequence into document
                htmldoc.insertBeforeStart(currCharElement, sequence);
            } else {
                // Fill sequence into document
                htmlKit.insertHTML(
                        htmldoc,
                        intInitialCaretPos,
                        sequence,
                        0,
                        0,
                        HTML.Tag.B);
            }

            // restore input attributes for editor pane
            htmlKit.getInputAttributes().addAttributes(currAttrs);

            // Setting the caret to its own position collapses any selection left by the insertion.
            // handleSpaceOrTab has detached the caret listener, so this move does not refresh the
            // highlights or the font boxes.
            editor.setCaretPosition(editor.getCaretPosition());
            // Merges the saved family and size, without replacing other attributes, over count
            // characters from the original caret. Example: count 4 at offset 10 restyles offsets
            // 10 to 13.
            htmldoc.setCharacterAttributes(intInitialCaretPos, charCount, ssetFontsFormat, false);
        } catch (Exception e) {
            // Failures are only printed; the key event was already consumed, so in that case
            // nothing is typed.
            e.printStackTrace();
        }
    }

    protected void findPrevious() {
        // The backwards search belongs to the find panel, which keeps the term and the search
        // state.
        findPanel.backButton.doClick();
    }

    protected void findNext() {
        findPanel.forwardButton.doClick();
    }

    protected void find() {
        // Behaves like findNext: Find continues the current search forward rather than opening a
        // dialog.
        findPanel.forwardButton.doClick();
    }

    /**
     * Checks toolbar width in relation to its container
     * and moves invisible components to a second toolbar.
     */
    public boolean rearrangeToolbar() {
        // Components and the visible area are read from the old panel before it is replaced,
        // because placement is judged against its current layout.
        Component[] components = toolbarPanel.getComponents();
        Rectangle rectToolbarVisible = toolbarPanel.getVisibleRect();
        // The static toolbarPanel is replaced, so adjustSplitLayout measures the new panel from
        // now on.
        toolbarPanel = new JPanel();
        toolBar = new JToolBar();
        toolBar.setFloatable(false);
        boolean validMaxWidth = false;

        // Each component whose right edge falls past the visible width moves to the overflow
        // toolbar. Example: with visible width 600, a button at x 580 with width 24 ends at 604
        // and moves, while one at x 560 ends at 584 and stays.
        for (int i = 0; i < components.length; i++) {
            if (!isComponentVisible(components[i], rectToolbarVisible)) {
                toolBar.add(components[i]);
            } else {
                toolbarPanel.add(components[i]);
            }
        }

        // centerPanel is emptied and rebuilt from the two new containers.
        centerPanel.removeAll();
        centerPanel.add(toolbarPanel, BorderLayout.NORTH);

        // The overflow toolbar is added only when it holds two or more components.
        if (toolBar.getComponents().length > 1) {
            centerPanel.add(toolBar, BorderLayout.CENTER);
        }

        // updateUI reapplies the look and feel's UI delegate to centerPanel.
        centerPanel.updateUI();

        // validMaxWidth is never changed, so every call returns false.
        return validMaxWidth;
    }

    public StyleSheet loadStyleSheet() {
        StyleSheet styleSheet = new StyleSheet();
        // The style rules are read from user.dir/properties/HTML.css.
        String strFile = System.getProperty("user.dir")
                + System.getProperty("file.separator")
                + "properties"
                + System.getProperty("file.separator")
                + "HTML.css";
        String s = "";
        String css = "";

        try {
            BufferedReader ins = new BufferedReader(new FileReader(strFile));
            // Each line is appended after a line separator, so the text starts with one. Example:
            // lines "p{}" and "h1{}" become separator, "p{}", separator, "h1{}".
            while ((s = ins.readLine()) != null) {
                css = css + System.getProperty("line.separator") + s;
            }

            ins.close();
        } catch (IOException e) {
            // On any read failure, including a missing file, an error dialog appears and css keeps
            // what was read so far, possibly nothing; the rule is still added and a sheet is still
            // returned.
            new ErrorDialog(null, e, "ME408A1", 1);
        }
        // addRule accepts a string containing several rules, so the whole file goes in at once.
        styleSheet.addRule(css);

        // Callers link the returned sheet into each new HTML document's own style sheet.
        return styleSheet;
    }

    private void loadFile(File file) {
        try {
            // Cleared first because buildUi adds a new menu bar and split pane to mainPanel;
            // without this, a second load would place a second set beside the first.
            mainPanel.removeAll();
            // Each branch closes the reader once its read completes.
            FileReader reader = new FileReader(file);
            // Only an exact "text/html" from FileReplacer selects the HTML branch; null and every
            // other type load as plain styled text.
            if (FileReplacer.getContentType(file) != null && FileReplacer.getContentType(file).equals("text/html")) {
                // Each load creates a new kit, and it becomes htmlKit, which insertSpaces reads.
                htmlKit = new HTMLEditorKit();
                htmlDocument = (HTMLDocument) htmlKit.createDefaultDocument();
                // Tells the HTML reader to ignore charset meta tags, which would otherwise raise a
                // ChangedCharSetException while reading through an already decoded Reader.
                htmlDocument.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
                //Add a listener for undoable edits.
                htmlDocument.addUndoableEditListener(undoListener);
                // The undo listener is attached above, before the read, so the read records undo
                // edits and marks the document modified; resetUndoHistory and setModified(false)
                // at the end of this method clear both.
                htmlDocument.setPreservesUnknownTags(false); //Html tags without definitions will be removed

                // Fill html document
                htmlKit.read(reader, htmlDocument, 0);
                reader.close();
                // The style sheet is linked after reading, into the document's own style sheet.
                htmlDocument.getStyleSheet().addStyleSheet(loadStyleSheet());

                // Kit first, document second: setEditorKit installs the kit's empty default
                // document, so the reverse order would replace the loaded text with an empty
                // document.
                editor.setEditorKit(htmlKit);
                editor.setDocument(htmlDocument);
                editor.setMargin(new Insets(4, 4, 4, 4));
                // buildUi also runs in the plain branch and after an IOException, so a load
                // attempt leaves menus and toolbar in mainPanel, except when a
                // BadLocationException skips it.
                buildUi();
                // Embedded panels lose New, Open, Save As and Exit; every other mode gets 5/8 of
                // the screen, for example 1200×675 on a 1920×1080 screen.
                if (mode.equals("*PANELEDIT")) {
                    disableFileActions();
                } else {
                    Toolkit toolkit = Toolkit.getDefaultToolkit();
                    Dimension dim = toolkit.getScreenSize();
                    Dimension preferredDim = new Dimension(5 * dim.width / 8, 5 * dim.height / 8);
                    mainPanel.setPreferredSize(preferredDim);
                }
            } else {
                // In this branch the undo listener is attached only after the read, so loading
                // records no edits.
                plainKit = new StyledEditorKit();
                plainDocument = (StyledDocument) plainKit.createDefaultDocument();
                plainDocument.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
                // Load the document
                plainKit.read(reader, plainDocument, 0);
                reader.close();

                //Add a listener for undoable edits.
                plainDocument.addUndoableEditListener(undoListener);

                // set the document into the pane
                editor.setEditorKit(plainKit);
                editor.setDocument(plainDocument);
                editor.setMargin(new Insets(4, 4, 4, 4));
                // Plain text is shown in Courier New at 10 points; the source toggle uses 12.
                editor.setFont(new Font("Courier New", 0, 10));
                buildUi();
            }

        } catch (java.io.IOException e) {
            // On an IOException, such as a missing file, the error dialog appears and the UI is
            // built around whatever document the editor already held.
            new ErrorDialog(null, e, "ME465A1", 1);
            buildUi();
        } catch (BadLocationException e) {
            new ErrorDialog(null, e, "ME467A1", 1);
        }
        // These three calls run after every outcome; setModified(false) comes last because undo
        // state updates during the read may have set the flag.
        updateFormatActions();
        resetUndoHistory();
        setModified(false);
    } 

    /**
     * Builds every menu, menu item, toolbar button, font box and the split pane afresh, lays them
     * into mainPanel, and rebinds keys and listeners on the editor. Each call replaces the item
     * fields, so updateFormatActions and the undo and redo actions afterwards work on the newest
     * items.
     */
    @SuppressWarnings("empty-statement")
    public void buildUi() {

        // Swaps the caret listener rather than adding another one; on the first call the field is
        // null and the removal does nothing.
        editor.removeCaretListener(caretListener);
        caretListener = new CaretStatusListener("Caret Status");
        editor.addCaretListener(caretListener);
        // Of the bindings registered below, F1, Ctrl-F and Ctrl-Shift-F use WHEN_IN_FOCUSED_WINDOW
        // and fire anywhere in the window. The rest use WHEN_ANCESTOR_OF_FOCUSED_COMPONENT and,
        // since the editor has no children, fire only while it has focus. Registering the same
        // keystroke again replaces the earlier binding.
        KeyStroke f1Key = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false);
        KeyStroke ctrlAKey = KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlBKey = KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlCKey = KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlEKey = KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlFKey = KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlGKey = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlShiftFKey = KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK, false);
        KeyStroke ctrlHKey = KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlIKey = KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlLKey = KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlNKey = KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlOKey = KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlPKey = KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlRKey = KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlSKey = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlUKey = KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlVKey = KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlWKey = KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlXKey = KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlYKey = KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK, false);
        KeyStroke ctrlZKey = KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK, false);
        //register key mappings on the editor
        editor.registerKeyboardAction(helpAction, "action_F1", f1Key, JComponent.WHEN_IN_FOCUSED_WINDOW);
        editor.registerKeyboardAction(boldAction, "action_Bold", ctrlBKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(copyAction, "action_Copy", ctrlCKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(alignCenterAction, "action_AlignCenter", ctrlEKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(findListener, "action_Find", ctrlFKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
        editor.registerKeyboardAction(findNextListener, "action_FindNext", ctrlGKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(findPreviousListener, "action_FindPrevious", ctrlShiftFKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
        editor.registerKeyboardAction(findReplaceListener, "action_FindReplace", ctrlHKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(italicAction, "action_Italic", ctrlIKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(alignLeftAction, "action_LeftAlign", ctrlLKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(newListener, "action_NewDocument", ctrlNKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(openListener, "action_Open", ctrlOKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(printListener, "action_PrintDocument", ctrlPKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(alignRightAction, "action_AlignRight", ctrlRKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(saveListener, "action_Save", ctrlSKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(underlineAction, "action_Underline", ctrlUKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(pasteAction, "action_Paste", ctrlVKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(cutAction, "action_Cut", ctrlXKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(redoAction, "action_Redo", ctrlYKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(undoAction, "action_Undo", ctrlZKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // Add main components to main panel
        editorScrollPane = new JScrollPane(editor);    //   Add menus
        menuBar = new JMenuBar();
        fileMenu = new JMenu(Messages.getMessage("MultiEdit.File"));
        editMenu = new JMenu(Messages.getMessage("MultiEdit.Edit"));
        viewMenu = new JMenu(Messages.getMessage("MultiEdit.View"));
        formatMenu = new JMenu(Messages.getMessage("MultiEdit.Format"));
        fontMenu = new JMenu(Messages.getMessage("MultiEdit.Font"));
        styleMenu = new JMenu(Messages.getMessage("MultiEdit.Style"));
        alignMenu = new JMenu(Messages.getMessage("MultiEdit.Align"));
        helpMenu = new JMenu(Messages.getMessage("MultiEdit.Help"));
        insertMenu = new JMenu(Messages.getMessage("MultiEdit.Insert"));
        menuBar.add(fileMenu);
        menuBar.add(editMenu);
        menuBar.add(viewMenu);
        menuBar.add(insertMenu);
        menuBar.add(formatMenu);
        menuBar.add(helpMenu);


        // Creates MenuItems for "fileMenu".

        newItem = new JMenuItem(Messages.getMessage("MultiEdit.New"), IconLoader.loadIcon("New16.gif"));
        // Menu accelerators use the platform's menu shortcut key, which differs between platforms,
        // while the editor bindings above always use Ctrl.
        newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));

        openItem = new JMenuItem(Messages.getMessage("MultiEdit.Open"), IconLoader.loadIcon("Open16.gif"));
        openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));

        // Stored through the setter in a static field, so confirmDiscardChanges can click it to
        // save.
        setSaveMenuItem(new JMenuItem(Messages.getMessage("MultiEdit.Save"), IconLoader.loadIcon("Save16.gif")));
        saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));

        printItem = new JMenuItem(Messages.getMessage("MultiEdit.Print"), IconLoader.loadIcon("Print16.gif"));
        printItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));

        saveAsItem = new JMenuItem(Messages.getMessage("MultiEdit.SaveAs"), IconLoader.loadIcon("SaveAs16.gif"));

        exitItem = new JMenuItem(Messages.getMessage("MultiEdit.Exit"), IconLoader.loadIcon("Exit16.gif"));


        // These items reach actionPerformed, which picks the command by the item's text.
        newItem.addActionListener(this);
        openItem.addActionListener(this);
        getSaveMenuItem().addActionListener(this);
        printItem.addActionListener(this);
        saveAsItem.addActionListener(this);
        exitItem.addActionListener(this);

        // Build File MenuItem and add to MenuBar.
        fileMenu.add(newItem);
        fileMenu.add(openItem);
        fileMenu.add(getSaveMenuItem());
        fileMenu.add(saveAsItem);
        fileMenu.add(printItem);
        fileMenu.add(exitItem);

        // Re-created on each build and kept disabled until UndoAction.updateUndoState finds
        // something to undo.
        undoItem = new JMenuItem(Messages.getMessage("MultiEdit.Undo"));
        undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        undoItem.addActionListener(undoAction);
        undoItem.setEnabled(false);
        redoItem = new JMenuItem(Messages.getMessage("MultiEdit.Redo"));
        redoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        redoItem.addActionListener(redoAction);
        redoItem.setEnabled(false);
        // Built from the shared actions, then given localized text and icons below.
        cutItem = new JMenuItem(cutAction);
        cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        copyItem = new JMenuItem(copyAction);
        copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        pasteItem = new JMenuItem(pasteAction);
        pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        // Enabled from the find panel's buttons at the end of buildUi.
        findItem = new JMenuItem();
        findItem.setText(Messages.getMessage("MultiEdit.Find"));
        findItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        findItem.addActionListener(findListener);
        findNextItem = new JMenuItem();
        findNextItem.setText(Messages.getMessage("MultiEdit.FindNext"));
        findNextItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        findNextItem.addActionListener(findNextListener);
        findPreviousItem = new JMenuItem();
        findPreviousItem.setText(Messages.getMessage("MultiEdit.FindPrevious"));
        // The Find Previous and Find/Replace accelerators use a fixed Ctrl+Shift combination
        // instead of the platform shortcut key.
        findPreviousItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        findPreviousItem.addActionListener(findPreviousListener);
        findReplaceItem = new JMenuItem();
        findReplaceItem.setText(Messages.getMessage("MultiEdit.FindReplace"));
        findReplaceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        findReplaceItem.addActionListener(findReplaceListener);
        // Select All goes through actionPerformed, which calls selectAll().
        selectAllItem = new JMenuItem(Messages.getMessage("MultiEdit.SelectAll"));
        selectAllItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        // Inserts a line break at the caret through DefaultEditorKit.InsertBreakAction.
        breakItem = new JMenuItem(breakAction);
        unorderedListItem = new JMenuItem(unorderedListAction);
        orderedListItem = new JMenuItem(orderedListAction);
        cutItem.setText(Messages.getMessage("MultiEdit.Cut"));
        copyItem.setText(Messages.getMessage("MultiEdit.Copy"));
        pasteItem.setText(Messages.getMessage("MultiEdit.Paste"));
        breakItem.setText(Messages.getMessage("MultiEdit.Break"));

        cutItem.setIcon(IconLoader.loadIcon("Cut16.gif"));
        copyItem.setIcon(IconLoader.loadIcon("Copy16.gif"));
        pasteItem.setIcon(IconLoader.loadIcon("Paste16.gif"));
        breakItem.setIcon(IconLoader.loadIcon("Break16.gif"));
        unorderedListItem.setIcon(IconLoader.loadIcon("UnorderedList16.gif"));
        // Connect select all action
        selectAllItem.addActionListener(this);

        // Build Edit MenuItem and add to MenuBar.
        editMenu.add(undoItem);
        editMenu.add(redoItem);
        editMenu.addSeparator();
        editMenu.add(cutItem);
        editMenu.add(copyItem);
        editMenu.add(pasteItem);
        editMenu.addSeparator();
        editMenu.add(findItem);
        editMenu.add(findNextItem);
        editMenu.add(findPreviousItem);
        editMenu.add(findReplaceItem);
        editMenu.addSeparator();
        editMenu.add(selectAllItem);
        editMenu.add(breakItem);
        editMenu.add(unorderedListItem);
        editMenu.add(orderedListItem);
        fontTypeMenu = new JMenu(Messages.getMessage("MultiEdit.FontType"));
        fontMenu.add(fontTypeMenu);
        // Editable so that a family or size can be typed; a typed entry reaches the listeners as a
        // String.
        fontFamilyBox = new javax.swing.JComboBox();
        fontFamilyBox.setEditable(true);
        fontSizeBox = new javax.swing.JComboBox();
        fontSizeBox.setEditable(true);

        // Applies the chosen family to the selection, or to the input attributes when nothing is
        // selected, merging it into the existing attributes.
        ActionListener familyListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                // An empty entry is skipped: the caret listener puts "" into the box for mixed
                // selections, and this check keeps that from changing any text.
                if (cb.getSelectedItem() != null && !cb.getSelectedItem().equals("")) {
                    String family = (String) cb.getSelectedItem();
                    Action actionFamily = new StyledEditorKit.FontFamilyAction(family, family);

                    String fontFamily = StyleConstants.getFontFamily
                            (editor.getCharacterAttributes());

                    SimpleAttributeSet set2 = new SimpleAttributeSet();
                    StyleConstants.setFontFamily(set2, family);

                    editor.setCharacterAttributes(set2, false);
                }
            }
        };
        ActionListener sizeListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                if (cb.getSelectedItem() != null && !cb.getSelectedItem().equals("")) {
                    // The size box holds the Integer items added below, while a typed entry is a
                    // String, so the size is parsed from the selection's text.
                    int size = Integer.parseInt(cb.getSelectedItem().toString());
                    // A typed value that is not an integer makes the parseInt above throw out of
                    // this listener before any attribute changes.
                    Action actionSize = new StyledEditorKit.FontSizeAction(String.valueOf(size), size);

                    int fontSize = StyleConstants.getFontSize
                            (editor.getCharacterAttributes());

                    SimpleAttributeSet set2 = new SimpleAttributeSet();
                    StyleConstants.setFontSize(set2, size);

                    // Same merge as the family listener: a selection is restyled, otherwise the
                    // size applies to the text typed next.
                    editor.setCharacterAttributes(set2, false);
                }
            }
        };
        int[] sizes;
        // Every installed font family becomes a Font Type menu item backed by a FontFamilyAction,
        // and an entry in the family box.
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] fonts = ge.getAvailableFontFamilyNames();
        for (int i = 0; i < fonts.length; i++) {
            if (debug) {
                System.out.println(fonts[i]);
            }
            JMenuItem item = new JMenuItem(fonts[i]);
            Action action = new StyledEditorKit.FontFamilyAction(fonts[i], fonts[i]);
            item.setAction(action);
            fontTypeMenu.add(item);
            fontFamilyBox.addItem(fonts[i]);
            fontFamilyBox.addActionListener(familyListener);
        }
        fontSizeMenu = new JMenu(Messages.getMessage("MultiEdit.FontSize"));
        fontMenu.add(fontSizeMenu);
        // Each size becomes a Font Size menu item and a box entry; the entries are Integer objects
        // through autoboxing, which is why the caret listener selects Integer.valueOf(size).
        sizes = new int[]{2, 4, 6, 7, 8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 32, 36, 40, 48, 56, 64, 72, 80, 88, 96};
        for (int i = 0; i < sizes.length; i++) {
            if (debug) {
                System.out.println(sizes[i]);
            }
            JMenuItem sizeitem = new JMenuItem(String.valueOf(sizes[i]));
            Action sizeaction = new StyledEditorKit.FontSizeAction(String.valueOf(sizes[i]), sizes[i]);
            sizeitem.setAction(sizeaction);
            fontSizeMenu.add(sizeitem);
            fontSizeBox.addItem(sizes[i]);
            fontSizeBox.addActionListener(sizeListener);
        }

        boldItem = new JMenuItem(boldAction);
        boldItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        underlineItem = new JMenuItem(underlineAction);
        underlineItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        italicItem = new JMenuItem(italicAction);
        italicItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));

        boldItem.setText(Messages.getMessage("MultiEdit.Bold"));
        underlineItem.setText(Messages.getMessage("MultiEdit.Underline"));
        italicItem.setText(Messages.getMessage("MultiEdit.Italic"));

        boldItem.setIcon(IconLoader.loadIcon("Bold16.gif"));
        underlineItem.setIcon(IconLoader.loadIcon("Underline16.gif"));
        italicItem.setIcon(IconLoader.loadIcon("Italic16.gif"));

        styleMenu.add(boldItem);
        styleMenu.add(underlineItem);
        styleMenu.add(italicItem);
        // Toggle actions defined in this class; each one flips its attribute from the state at the
        // caret.
        subscriptItem = new JMenuItem(new MultiEditor.SubscriptAction());
        superscriptItem = new JMenuItem(new MultiEditor.SuperscriptAction());
        strikeThroughItem = new JMenuItem(new MultiEditor.StrikeThroughAction());
        subscriptItem.setText(Messages.getMessage("MultiEdit.Subscript"));
        superscriptItem.setText(Messages.getMessage("MultiEdit.SuperScript"));
        strikeThroughItem.setText(Messages.getMessage("MultiEdit.StrikeThrough"));
        subscriptItem.setIcon(IconLoader.loadIcon("Subscript16.gif"));
        superscriptItem.setIcon(IconLoader.loadIcon("Superscript16.gif"));
        strikeThroughItem.setIcon(IconLoader.loadIcon("Strikethrough16.gif"));

        styleMenu.add(subscriptItem);
        styleMenu.add(superscriptItem);
        styleMenu.add(strikeThroughItem);
        // Each Align menu item gets its own AlignmentAction; the L, E and R accelerators match the
        // editor key bindings, while J has no editor binding.
        alignLeftItem = new JMenuItem(new StyledEditorKit.AlignmentAction(Messages.getMessage("MultiEdit.AlignLeft"), StyleConstants.ALIGN_LEFT));
        alignLeftItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        alignCenterItem = new JMenuItem(new StyledEditorKit.AlignmentAction(Messages.getMessage("MultiEdit.AlignCenter"), StyleConstants.ALIGN_CENTER));
        alignCenterItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        alignRightItem = new JMenuItem(new StyledEditorKit.AlignmentAction(Messages.getMessage("MultiEdit.AlignRight"), StyleConstants.ALIGN_RIGHT));
        alignRightItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        alignJustifyItem = new JMenuItem(new StyledEditorKit.AlignmentAction(Messages.getMessage("MultiEdit.AlignJustify"), StyleConstants.ALIGN_JUSTIFIED));
        alignJustifyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        colorItem = new JMenuItem(Messages.getMessage("MultiEdit.Color"));
        // Opens the color chooser preset to the foreground at the caret. Cancelling returns null
        // and leaves the text unchanged; otherwise the color is merged into the selection or the
        // input attributes.
        ActionListener colorListener = new ActionListener() { // get a color using a color chooser

            public void actionPerformed(ActionEvent e) {

                Color color;
                color = StyleConstants.getForeground(editor.getCharacterAttributes());
                color = JColorChooser.showDialog(AppFrame.getFrame(), "Foreground", color);
                if (color == null) {
                    return;
                }
                SimpleAttributeSet attr = new SimpleAttributeSet();
                StyleConstants.setForeground(attr, color);
                editor.setCharacterAttributes(attr, false);
            }
        };
        colorItem.addActionListener(colorListener);
        // Toggles between the rendered HTML and its markup as plain text, by writing the current
        // text to the temp file and reading it back with the other kit.
        viewSourceItem = new JMenuItem(Messages.getMessage("MultiEdit.ViewSourceText"));
        ActionListener viewSourceListener = new ActionListener() {
            // switch between html view and source text view

            public void actionPerformed(ActionEvent e) {
                // The reload and resetUndoHistory clear the modified flag, so it is saved here and
                // restored at the end; switching views alone neither marks nor clears unsaved
                // changes.
                boolean wasModified = isModified();
                // In HTML mode getText returns markup, so the plain view shows the source; for
                // example, a bold word appears as <b>word</b>. Switching back parses that markup
                // as HTML again.
                saveTempFile();
                if (editor.getContentType().equals("text/html")) {
                    // setContentType swaps in a plain kit first; the StyledEditorKit and document
                    // set below then replace it.
                    editor.setContentType("text/plain");
                    try {
                        FileReader reader = new FileReader(tempFile);
                        plainKit = new StyledEditorKit();
                        plainDocument = (StyledDocument) plainKit.createDefaultDocument();
                        plainDocument.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
                        // Load the document
                        plainKit.read(reader, plainDocument, 0);
                        reader.close();

                        // Add a listener for undoable edits
                        plainDocument.addUndoableEditListener(undoListener);

                        // Set the document into the pane
                        editor.setEditorKit(plainKit);
                        // The listener was added after the read, so loading the source records no
                        // undo edits; the kit is set before the document for the same reason as in
                        // loadFile.
                        editor.setDocument(plainDocument);
                        // Source text is shown in Courier New at 12 points.
                        editor.setFont(new Font("Courier New", 0, 12));
                        updateFormatActions();
                        resetUndoHistory();
                    } catch (FileNotFoundException ex) {
                        new ErrorDialog(null, ex, "ME838A1", 1);
                    } catch (java.io.IOException ex) {
                        new ErrorDialog(null, ex, "ME840A1", 1);
                    } catch (BadLocationException ex) {
                        new ErrorDialog(null, ex, "ME843A1", 1);
                    }
                } else {
                    // Back to HTML: the content type installs an HTML kit, and the document read
                    // by the local kit below is set into the pane afterwards.
                    editor.setContentType("text/html");
                    try {
                        FileReader reader = new FileReader(tempFile);

                        HTMLEditorKit kit = new HTMLEditorKit();
                        htmlDocument = (HTMLDocument) kit.createDefaultDocument();
                        htmlDocument.putProperty("IgnoreCharsetDirective", new Boolean(true));
                        kit.read(reader, htmlDocument, 0);
                        reader.close();
                        htmlDocument.getStyleSheet().addStyleSheet(loadStyleSheet());

                        // Attached after reading, so the parse records no undo edits.
                        htmlDocument.addUndoableEditListener(undoListener);
                        // The content type reported for the temp file decides which kit the pane
                        // holds before the document is set.
                        editor.setContentType(FileReplacer.getContentType(tempFile));
                        editor.setDocument(htmlDocument);
                        editor.setFont(new Font("Arial", 0, 12));
                        updateFormatActions();
                        resetUndoHistory();
                    } catch (FileNotFoundException ex) {
                        new ErrorDialog(null, ex, "ME867A1", 1);
                    } catch (java.io.IOException ex) {
                        new ErrorDialog(null, ex, "ME869A1", 1);
                    } catch (BadLocationException ex) {
                        new ErrorDialog(null, ex, "ME871A1", 1);

                    }
                }
                // Re-enabled even in plain mode, where updateFormatActions has just disabled them,
                // so the user can switch back.
                viewSourceButton.setEnabled(true);
                viewInBrowserButton.setEnabled(true);
                viewSourceItem.setEnabled(true);
                viewInBrowserItem.setEnabled(true);
                // Restores the flag captured before the switch.
                setModified(wasModified);
            }
        };
        viewSourceItem.addActionListener(viewSourceListener);
        viewInBrowserItem = new JMenuItem(Messages.getMessage("MultiEdit.ViewInBrowser"));
        ActionListener viewInBrowserListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Save file to be visible in browser
                saveTempFile();
                // open with default application to view as html in browser
                if (Desktop.isDesktopSupported()) {
                    // Reached only when Desktop is supported, otherwise the click does nothing;
                    // the temp file opens in the system's default browser through its file URI.
                    Desktop desktop = Desktop.getDesktop();
                    File fileToOpen;
                    fileToOpen = tempFile;

                    try {
                        // An IOException from browse shows an error dialog.
                        desktop.browse(fileToOpen.toURI());
                    } catch (IOException ex) {
                        new ErrorDialog(null, ex, "ME902A1", 1);

                    }
                }
            }
        };
        viewInBrowserItem.addActionListener(viewInBrowserListener);

        // Build View, Help MenuItem and add to MenuBar.
        alignLeftItem.setText(Messages.getMessage("MultiEdit.AlignLeft"));
        alignCenterItem.setText(Messages.getMessage("MultiEdit.AlignCenter"));
        alignRightItem.setText(Messages.getMessage("MultiEdit.AlignRight"));
        alignJustifyItem.setText(Messages.getMessage("MultiEdit.AlignJustify"));

        alignLeftItem.setIcon(IconLoader.loadIcon("AlignLeft16.gif"));
        alignCenterItem.setIcon(IconLoader.loadIcon("AlignCenter16.gif"));
        alignRightItem.setIcon(IconLoader.loadIcon("AlignRight16.gif"));
        alignJustifyItem.setIcon(IconLoader.loadIcon("AlignJustify16.gif"));

        alignMenu.add(alignLeftItem);
        alignMenu.add(alignCenterItem);
        alignMenu.add(alignRightItem);
        alignMenu.add(alignJustifyItem);
        viewMenu.add(viewSourceItem);
        viewMenu.add(viewInBrowserItem);
        //format
        formatMenu.add(styleMenu);
        formatMenu.add(fontMenu);
        formatMenu.add(styleMenu);
        formatMenu.add(alignMenu);
        formatMenu.add(colorItem);
        //Create and add help Menu item
        helpItem = new JMenuItem(Messages.getMessage("MultiEdit.Help"));
        // Help reaches showHelp through actionPerformed; F1 also triggers helpAction on the
        // editor.
        helpItem.addActionListener(this);
        helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        helpMenu.add(helpItem);
        // Opens a modal reserved words dialog at the mouse pointer and inserts the chosen word at
        // the caret. The item and button start disabled, and only the caret listener enables them,
        // after it has set mousePosition, so a position exists whenever they fire.
        ActionListener reservedWordsListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                ReservedWordsDialog reservedWordsDialog = new ReservedWordsDialog(
                        AppFrame.getFrame(),
                        Messages.getMessage("MultiEdit.ReservedWords"),
                        true, mousePosition.x, mousePosition.y);
                try {
                    // A null word inserts nothing, because insertText ignores null.
                    insertText(reservedWordsDialog.getSelectedWord());
                } catch (IOException ex) {
                    new ErrorDialog(null, ex, "ME953A1", 1);
                } catch (BadLocationException ex) {
                    new ErrorDialog(null, ex, "ME955A1", 1);
                } catch (RuntimeException ex) {
                    new ErrorDialog(null, ex, "ME957A1", 1);
                }
            }
        };
        reservedWordsItem = new JMenuItem(Messages.getMessage("MultiEdit.ReservedWords"));
        reservedWordsItem.addActionListener(reservedWordsListener);
        insertMenu.add(reservedWordsItem);

        // Creates icon buttons and connect them with actions.
        saveButton = IconLoader.createToolbarButton
                ("MultiEdit.Save", "Save24.gif");
        // Toolbar buttons show icons only: their text is cleared and the localized name goes into
        // the tooltip.
        saveButton.addActionListener(saveListener);
        saveButton.setToolTipText(Messages.getMessage("MultiEdit.Save"));
        saveButton.setText(null);

        printButton = IconLoader.createToolbarButton
                ("MultiEdit.Print", "Print24.png");
        printButton.addActionListener(printListener);
        printButton.setToolTipText(Messages.getMessage("MultiEdit.Print"));
        printButton.setText(null);

        // Built on the shared actions, so they follow the actions' enabled state; the actions
        // clear their own names on every update, which keeps these buttons icon-only.
        undoButton = new JButton(undoAction);
        undoButton.setToolTipText(Messages.getMessage("MultiEdit.Undo"));
        undoButton.setIcon(IconLoader.loadIcon("Undo20.png"));

        undoButton.setText(null);
        redoButton = new JButton(redoAction);
        redoButton.setToolTipText(Messages.getMessage("MultiEdit.Redo"));
        redoButton.setIcon(IconLoader.loadIcon("Redo20.png"));
        redoButton.setText(null);
        cutButton = IconLoader.createToolbarButton
                ("MultiEdit.Cut", "Cut24.gif");
        cutButton.addActionListener(cutAction);

        copyButton = IconLoader.createToolbarButton
                ("MultiEdit.Copy", "Copy24.gif");
        copyButton.addActionListener(copyAction);

        pasteButton = IconLoader.createToolbarButton
                ("MultiEdit.Paste", "Paste24.gif");
        pasteButton.addActionListener(pasteAction);

        boldButton = IconLoader.createToolbarButton
                ("MultiEdit.Bold", "Bold24.gif");
        boldButton.addActionListener(boldAction);

        underlineButton = IconLoader.createToolbarButton
                ("MultiEdit.Underline", "Underline24.gif");
        underlineButton.addActionListener(underlineAction);

        italicButton = IconLoader.createToolbarButton
                ("MultiEdit.Italic", "Italic24.gif");
        italicButton.addActionListener(italicAction);

        subscriptButton = IconLoader.createToolbarButton
                ("MultiEdit.Subscript", "Subscript.png");
        subscriptButton.addActionListener(new MultiEditor.SubscriptAction());

        superscriptButton = IconLoader.createToolbarButton
                ("MultiEdit.SuperScript", "SuperScript.png");
        superscriptButton.addActionListener(new MultiEditor.SuperscriptAction());

        strikeThroughButton = IconLoader.createToolbarButton
                ("MultiEdit.StrikeThrough", "StrikeThrough.png");
        superscriptButton.addActionListener(new MultiEditor.StrikeThroughAction());

        alignLeftButton = IconLoader.createToolbarButton
                ("MultiEdit.AlignLeft", "AlignLeft24.gif");
        alignLeftButton.addActionListener(new StyledEditorKit.AlignmentAction(Messages.getMessage("MultiEdit.AlignLeft"), StyleConstants.ALIGN_LEFT));

        alignCenterButton = IconLoader.createToolbarButton
                ("MultiEdit.AlignCenter", "AlignCenter24.gif");
        alignCenterButton.addActionListener(new StyledEditorKit.AlignmentAction(Messages.getMessage("MultiEdit.AlignCenter"), StyleConstants.ALIGN_CENTER));

        alignRightButton = IconLoader.createToolbarButton
                ("MultiEdit.AlignRight", "AlignRight24.gif");
        alignRightButton.addActionListener(new StyledEditorKit.AlignmentAction(Messages.getMessage("MultiEdit.AlignRight"), StyleConstants.ALIGN_RIGHT));

        alignJustifyButton = IconLoader.createToolbarButton
                ("MultiEdit.AlignJustify", "AlignJustify24.gif");
        alignJustifyButton.addActionListener(new StyledEditorKit.AlignmentAction(Messages.getMessage("MultiEdit.AlignJustify"), StyleConstants.ALIGN_JUSTIFIED));

        reservedWordsButton = IconLoader.createToolbarButton
                ("MultiEdit.ReservedWords", "ReservedWords.png");
        reservedWordsButton.addActionListener(reservedWordsListener);

        colorButton = IconLoader.createToolbarButton
                ("MultiEdit.Color", "Color.png");
        colorButton.addActionListener(colorListener);


        viewSourceButton = IconLoader.createToolbarButton
                ("MultiEdit.ViewSourceText", "ViewSourceText.png");
        viewSourceButton.addActionListener(viewSourceListener);

        viewInBrowserButton = IconLoader.createToolbarButton
                ("MultiEdit.ViewInBrowser", "ShowInBrowser.png");
        viewInBrowserButton.addActionListener(viewInBrowserListener);
        // Build Toolbar and add MultiEdit components.
        toolbarPanel = new JPanel();
        // A left-aligned flow layout wraps the buttons onto further rows when the panel is
        // narrower than their total width; adjustSplitLayout sizes the divider for those rows.
        FlowLayout layout = new FlowLayout();
        layout.setAlignment(FlowLayout.LEFT);
        toolbarPanel.setLayout(layout);
        toolbarPanel.add(saveButton);
        toolbarPanel.add(printButton);
        toolbarPanel.add(Box.createHorizontalStrut(5));
        toolbarPanel.add(undoButton);
        toolbarPanel.add(redoButton);
        toolbarPanel.add(Box.createHorizontalStrut(5));
        toolbarPanel.add(cutButton);
        toolbarPanel.add(copyButton);
        toolbarPanel.add(pasteButton);
        toolbarPanel.add(Box.createHorizontalStrut(5));
        toolbarPanel.add(fontFamilyBox);
        toolbarPanel.add(fontSizeBox);
        toolbarPanel.add(Box.createHorizontalStrut(5));
        // The find panel supplies its button bar, bound to the editor, as a single toolbar
        // component.
        JPanel findPanelButtonBar = findPanel.buildPanel(editor, "*FIND");
        toolbarPanel.add(findPanelButtonBar);
        toolbarPanel.add(Box.createHorizontalStrut(5));
        toolbarPanel.add(alignLeftButton);
        toolbarPanel.add(alignCenterButton);
        toolbarPanel.add(alignRightButton);
        toolbarPanel.add(alignJustifyButton);
        toolbarPanel.add(Box.createHorizontalStrut(5));
        toolbarPanel.add(boldButton);
        toolbarPanel.add(underlineButton);
        toolbarPanel.add(italicButton);
        toolbarPanel.add(Box.createHorizontalStrut(5));
        toolbarPanel.add(colorButton);

        toolbarPanel.add(Box.createHorizontalStrut(5));
        toolbarPanel.add(reservedWordsButton);
        toolbarPanel.add(Box.createHorizontalStrut(5));
        toolbarPanel.add(viewSourceButton);
        toolbarPanel.add(viewInBrowserButton);

        // centerPanel holds toolbarPanel for rearrangeToolbar; adding toolbarPanel to the split
        // pane below moves it out again, since a component has only one parent.
        centerPanel = new JPanel(new BorderLayout());
        centerPanel.add(toolbarPanel, BorderLayout.NORTH);

        // Add menus and toolbar to MultiEdit panel
        final GridBagConstraints gbcMain = new GridBagConstraints();

        // Grid bag rows: row 0 holds the menu bar with no vertical weight, and row 1 holds the
        // split pane with weighty 10, so all extra height goes to the split pane.
        mainPanel.setLayout(new GridBagLayout());

        final JPanel panelMain = new JPanel(new BorderLayout());
        // panelMain receives the menu bar first, but adding menuBar to mainPanel below moves it
        // there, because a component can have only one parent.
        panelMain.add(menuBar, BorderLayout.NORTH);
        panelMain.add(centerPanel, BorderLayout.BEFORE_LINE_BEGINS);

        // construct menubar
        gbcMain.fill = GridBagConstraints.BOTH;
        gbcMain.anchor = GridBagConstraints.NORTH;
        gbcMain.weightx = 1.0D;
        gbcMain.weighty = 0; // area
        gbcMain.gridx = 0;
        gbcMain.gridy = 0; // position
        // Internal padding of 10 by 16 pixels around the menu bar.
        gbcMain.ipadx = 10; // add space for borders
        gbcMain.ipady = 16;
        mainPanel.add(menuBar, gbcMain); // construct panel containing toolbar and editor

        final JPanel editorPanel = new JPanel(new BorderLayout());
        editorPanel.add(editorScrollPane);
        // The split pane takes the toolbar panel and the editor's scroll pane out of the
        // containers they were put into above.
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, toolbarPanel, editorScrollPane);
        splitPane.setDividerSize(5);

        gbcMain.fill = GridBagConstraints.BOTH;
        gbcMain.anchor = GridBagConstraints.CENTER;

        gbcMain.weightx = 1.0D;
        gbcMain.weighty = 10.0; // area
        gbcMain.gridx = 0;
        gbcMain.gridy = 1; // position


        mainPanel.add(splitPane, gbcMain);

        // Every resize, move, show or hide of mainPanel recomputes the divider.
        mainPanel.addComponentListener(new ComponentListener() {

            public void componentHidden(ComponentEvent e) {
                adjustSplitLayout();
            }

            public void componentShown(ComponentEvent e) {
                adjustSplitLayout();
            }

            public void componentMoved(ComponentEvent e) {
                adjustSplitLayout();
            }

            public void componentResized(ComponentEvent e) {
                adjustSplitLayout();
            }
        });



        // Read once here from the find panel's buttons.
        findItem.setEnabled(findPanel.forwardButton.isEnabled());
        findNextItem.setEnabled(findPanel.forwardButton.isEnabled());
        findPreviousItem.setEnabled(findPanel.backButton.isEnabled());
        // Stays disabled until the caret listener sees a pointer position.
        reservedWordsItem.setEnabled(false);
        reservedWordsButton.setEnabled(false);

        // Add event handlers for space, tab action

        editor.removeKeyListener(spaceTabKeyListener);
        // Replaces the previous key listener removed above, so one instance handles each key.
        spaceTabKeyListener = new KeyAdapter() {

            // In HTML mode the typed space is consumed. Key listeners run before key bindings, and
            // a consumed event skips the bindings, so the default typing action adds no plain
            // space next to the &nbsp; inserted on key press.
            public void keyTyped(KeyEvent e) {
                System.out.println("e.getKeyCode() by keyTyped: " + e.getKeyChar());
                if (Character.toString(e.getKeyChar()).equals(" ")
                        && editor.getContentType().equals("text/html")) {
                    e.consume();
                }
            }

            // In HTML mode, space and tab key presses are consumed and replaced by bold
            // non-breaking spaces; in plain mode they pass through unchanged.
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_TAB) {
                    if (!editor.getContentType().equals("text/html")) {
                        return;
                    }
                    e.consume();

                    handleSpaceOrTab(e);
                }
            }

            public void keyReleased(KeyEvent e) {
                // 32 is the space key code and 0 is KeyEvent.VK_UNDEFINED; in HTML mode both are
                // consumed on release.
                if (e.getKeyCode() == 32 || e.getKeyCode() == 0) {
                    if (!editor.getContentType().equals("text/html")) {
                        return;
                    }
                    e.consume();
                }
            }
        };
        editor.addKeyListener(spaceTabKeyListener);
    } // buildUI

    /**
     * Sets the divider just below the toolbar, allowing for the rows the flow layout wraps it
     * into. Example: preferred width 1200 and visible width 500 give 501, 1200 / 501 = 2, plus one
     * makes 3 rows; with a preferred height of 40 the divider sits at 120. A fully visible toolbar
     * keeps one row.
     */
    public static void adjustSplitLayout() {

        int columns = 1;
        // Static: it measures whichever toolbarPanel and splitPane the last buildUi or
        // rearrangeToolbar created.
        Rectangle rectToolbarVisible = toolbarPanel.getVisibleRect();

        int preferredWidth = toolbarPanel.getPreferredSize().width;
        int preferredHeight = toolbarPanel.getPreferredSize().height;

        if (rectToolbarVisible.width < preferredWidth) {
            int collapsedWidth = rectToolbarVisible.width;
            // The increment and the guard keep the divisor at least 1; a toolbar not yet shown has
            // visible width 0, which becomes 1 and gives preferredWidth + 1 rows.
            collapsedWidth++;
            if (collapsedWidth <= 0) {
                collapsedWidth = 1;
            }

            columns = preferredWidth / collapsedWidth;

            //Several lines. Add one more line to ensure that the last one can be read
            columns = columns + 1;
        }

        // columns counts toolbar rows; multiplied by the height of one row, it gives the divider
        // position in pixels.
        splitPane.setDividerLocation(columns * preferredHeight);
        // revalidate lays the split pane out again with the new divider.
        splitPane.revalidate(); // Important: Define preferred layout for main panel to change vertical divider location
        // In case of a split pane any resize of the ribbon pane must adjust the split divider location,
        // that the editor always profits any space left from the toolbar.

        mainPanel.setPreferredSize(new Dimension(rectToolbarVisible.width, columns));
    }

    /**
     * set all events that recognize the frame size
     */
    private static void addFrameResizeListener() {
        // Each call adds another listener to the static frame; the constructor's no-path branch
        // and showHelpFrame each call it once for the frame they create.
        frame.addComponentListener(new ComponentListener() {

            public void componentHidden(ComponentEvent e) {
                adjustSplitLayout();
            }

            public void componentShown(ComponentEvent e) {
                adjustSplitLayout();
            }

            public void componentMoved(ComponentEvent e) {
                adjustSplitLayout();
            }

            public void componentResized(ComponentEvent e) {
                adjustSplitLayout();
            }
        });
    }

    /**
     * In HTML mode, space and tab become bold non-breaking spaces, since HTML collapses runs of
     * plain spaces but keeps &nbsp;. A tab counts as four of them.
     */
    protected void handleSpaceOrTab(KeyEvent e) {
        // Prints the key code to the console.
        System.out.println("e.getKeyCode(): " + e.getKeyCode());

        if (e.getKeyCode() == KeyEvent.VK_TAB) {
            // The caret listener is detached while the spaces go in, so the caret moves made
            // during insertion do not rerun highlighting, pointer reading and font box updates; it
            // is attached again right after.
            editor.removeCaretListener(caretListener);
            insertSpaces(4);
            editor.addCaretListener(caretListener);
        } else if (e.getKeyCode() == 32) {
            editor.removeCaretListener(caretListener);

            insertSpaces(1);
            editor.addCaretListener(caretListener);
        }
    }

    /**
     * Determines if a toolbar component is visible in a given rectangle.
     * The difficulty: The toolbar width depends on the width of the container.
     * @return true if current component is visible in a given rectangle
     */
    private boolean isComponentVisible(Component cmp, Rectangle rectToolbarVisible) {
        // A missing rectangle falls back to the panel's current visible area. A component counts
        // as visible when x + width does not exceed the visible width. Example: x 570, width 30
        // and visible width 600 give 600, which is still visible.
        if (rectToolbarVisible == null) {
            rectToolbarVisible = toolbarPanel.getVisibleRect();
        }

        // Component invisible if it is at a position beyond last visible pixel of toolbar
        if (cmp.getLocation().x + cmp.getWidth() <= rectToolbarVisible.getWidth()) {
            return true;
        } else {
            return false;
        }
    }

    protected void print() {
        // The list passed to LabelPreview holds only the rich pane built from the temp file.
        ArrayList list = new ArrayList();
        JEditorPane component = new JEditorPane();
        // Writes the current text first so the printout includes unsaved edits; if this write
        // fails, lastSavedPath stays null or keeps the earlier temp path.
        saveTempFile();

        // The pane built here replaces the empty JEditorPane created above.
        component = LabelPreview.loadRichPane(lastSavedPath);

        list.add(component);

        String strProperties = System.getProperty("user.dir")
                + System.getProperty("file.separator")
                + "properties"
                + System.getProperty("file.separator")
                + "printedit.properties";

        // Print settings come from user.dir/properties/printedit.properties; "*PRINT" and
        // "*SINGLEPAGE" are mode strings passed through to LabelPreview.
        LabelPreview preview = new LabelPreview(lastSavedPath, list, "*PRINT", strProperties, "*SINGLEPAGE");
        preview.print();
    }

    /**
     * Inserts text at the caret with the pane's input attributes, so it takes the current typing
     * style, and moves the caret past it. Example: caret at 5 and "IF" leave the caret at 7. The
     * insertion passes through the document's undo listener, so it can be undone.
     */
    public void insertText(String sChar) throws IOException, BadLocationException, RuntimeException {
        System.out.println("sChar: " + sChar);

        int caretPosition;

        caretPosition = editor.getCaretPosition();
        if (sChar != null) {

            if (!editor.getContentType().equals("text/html")) {
                editor.getDocument().insertString(caretPosition, sChar,
                        editor.getInputAttributes());

            } else {
                editor.getDocument().insertString(caretPosition, sChar,
                        editor.getInputAttributes());

            }

            editor.setCaretPosition(caretPosition + sChar.length());
        }
    }

    protected void saveTempFile() {
        // Overwrites the temp file with getText(): markup in HTML mode, plain text otherwise.
        // FileWriter writes in the platform default charset.
        try {
            FileWriter fileWriter = new FileWriter(tempFile);
            fileWriter.write(editor.getText());
            fileWriter.close();
            // Updated only after a successful write.
            lastSavedPath = tempFile.getCanonicalPath();
        } catch (MalformedURLException ex) {
            new ErrorDialog(null, ex, "ME1199A1", 1);
        } catch (IOException ex) {
            new ErrorDialog(null, ex, "ME1201A1", 1);
        }
    }

    ///////////////File Menu Commands not included in Toolbar///////////////
    /**
     * Checks what menu items have been chosen and calls corresponding methods .
     * @param e the event that caused the call.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // For menu items without an explicit action command, getActionCommand returns the item
        // text, so commands are matched against the same localized messages the items were
        // labelled with. Items wired to other listeners never reach this method.
        String command = e.getActionCommand();

        if (debug) {
            int modifiers = e.getModifiers();
            long when = e.getWhen();
            String paramString = e.paramString();
        }

        // compareTo returning 0 means the strings are equal; the first match wins.
        if (command.compareTo(Messages.getMessage("MultiEdit.New")) == 0) {
            if (confirmDiscardChanges()) {
                newDocument();
            }
        } else if (command.compareTo(Messages.getMessage("MultiEdit.Open")) == 0) {
            openDocument();
        } else if (command.compareTo(Messages.getMessage("MultiEdit.Save")) == 0) {
            save();
        } else if (command.compareTo(Messages.getMessage("MultiEdit.SaveAs")) == 0) {
            saveAs();
        } else if (command.compareTo(Messages.getMessage("MultiEdit.Print")) == 0) {
            print();
        } else if (command.compareTo(Messages.getMessage("MultiEdit.Exit")) == 0) {
            exit();
        } else if (command.compareTo(Messages.getMessage("MultiEdit.SelectAll")) == 0) {
            selectAll();
        } else if (command.compareTo(Messages.getMessage("MultiEdit.Help")) == 0) {
            showHelp();
        }
    }

    protected void resetUndoHistory() {
        //Reset undo information
        undoManager.discardAllEdits();
        // discardAllEdits empties the manager; the update calls then disable undo and redo and,
        // through updateUndoState, clear the modified flag.
        undoAction.updateUndoState();
        redoAction.updateRedoState();
        undoItem.setEnabled(false);
    }

    /**
     * Creates and connects a new document,
     * and resets all necessary parameters (editor kits, documents, undo).
     */
    public void newDocument() {
        // Detach the undo listener from the old document
        Document doc = editor.getDocument();
        // The old document loses the shared listener, so edits on it no longer reach the undo
        // manager.
        if (doc != null) {
            doc.removeUndoableEditListener(undoListener);
        }
        // This kit only creates the document; the pane's own HTML kit, installed by
        // setContentType, becomes htmlKit.
        HTMLEditorKit kit = new HTMLEditorKit();
        StyleSheet styleSheet = loadStyleSheet();

        htmlDocument = (HTMLDocument) kit.createDefaultDocument();
        htmlDocument.putProperty("IgnoreCharsetDirective", new Boolean(true));
        htmlDocument.getStyleSheet().addStyleSheet(styleSheet);
        // setContentType installs an HTML kit unless the pane is already in HTML mode; either way
        // the document is set afterwards, because installing a kit replaces the document.
        editor.setContentType("text/html");
        htmlKit = (HTMLEditorKit) editor.getEditorKit();
        editor.setDocument(htmlDocument);
        // With no file yet, save() goes on to saveAs().
        currentFile = null;
        frame.setTitle("MultiEdit");

        //Manage undo
        doc = editor.getDocument();
        // The listener goes on the new document before the history is cleared.
        doc.addUndoableEditListener(undoListener);
        editor.setFont(new Font("Arial", 0, 12));
        // Clears the undo history and marks the new document as unmodified.
        resetUndoHistory();
        setModified(false);
    }

    public void openDocument() {

        // Asks about unsaved changes first; a declined prompt or a cancelled chooser keeps the
        // current document.
        if (confirmDiscardChanges()) {
            File currentDirectory = new File(".");
            JFileChooser jfc = new JFileChooser(currentDirectory);
            jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            // The chooser starts in the working directory and accepts files only.
            int returnVal = jfc.showOpenDialog(frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                currentFile = jfc.getSelectedFile();
                // loadFile rebuilds the UI and resets the undo history and the modified state.
                loadFile(currentFile);
            }
        }
    }

    /**
     * Locks the component against modifying,
     * can be used if no write permission is available.
     */
    void enterReadOnlyMode() {
        //hide the menu bar
        menuBar.setVisible(false);
        // Requires buildUi to have run, since menuBar and toolbarPanel are created there.
        toolbarPanel.setVisible(false);
        editor.setEditable(false);
    }

    /**
     * Used in "*PANELEDIT" mode; Save and Print stay enabled, so an embedded editor can still
     * write its file.
     */
    void disableFileActions() {
        newItem.setEnabled(false);
        openItem.setEnabled(false);
        saveAsItem.setEnabled(false);
        exitItem.setEnabled(false);
    }

    /**
     * Enables formatting buttons and menu items in html mode and disables them in plain text mode.
     */
    void updateFormatActions() {
        // Decided by the pane's current content type; loadFile and the view toggle call it after
        // each kit change. Undo, redo, clipboard, save and print controls are left as they are.
        if (editor.getContentType().equals("text/html")) {
            alignCenterItem.setEnabled(true);
            alignLeftItem.setEnabled(true);
            alignRightItem.setEnabled(true);
            alignJustifyItem.setEnabled(true);
            alignMenu.setEnabled(true);
            fontMenu.setEnabled(true);
            styleMenu.setEnabled(true);
            styleMenu.setEnabled(true);
            colorItem.setEnabled(true);
            viewInBrowserItem.setEnabled(true);
            viewSourceItem.setEnabled(true);
            boldItem.setEnabled(true);
            italicItem.setEnabled(true);
            strikeThroughItem.setEnabled(true);
            subscriptItem.setEnabled(true);
            superscriptItem.setEnabled(true);
            underlineItem.setEnabled(true);
            unorderedListItem.setEnabled(true);
            orderedListItem.setEnabled(true);
            alignCenterButton.setEnabled(true);
            alignLeftButton.setEnabled(true);
            alignRightButton.setEnabled(true);
            alignJustifyButton.setEnabled(true);
            boldButton.setEnabled(true);
            colorButton.setEnabled(true);
            viewSourceButton.setEnabled(true);
            viewInBrowserButton.setEnabled(true);
            italicButton.setEnabled(true);
            underlineButton.setEnabled(true);
            fontSizeBox.setEnabled(true);
            fontFamilyBox.setEnabled(true);
        } else {
            alignCenterItem.setEnabled(false);
            alignLeftItem.setEnabled(false);
            alignRightItem.setEnabled(false);
            alignJustifyItem.setEnabled(false);
            alignMenu.setEnabled(false);
            fontMenu.setEnabled(false);
            styleMenu.setEnabled(false);
            styleMenu.setEnabled(false);
            colorItem.setEnabled(false);
            viewInBrowserItem.setEnabled(false);
            viewSourceItem.setEnabled(false);
            boldItem.setEnabled(false);
            italicItem.setEnabled(false);
            strikeThroughItem.setEnabled(false);
            subscriptItem.setEnabled(false);
            superscriptItem.setEnabled(false);
            underlineItem.setEnabled(false);
            unorderedListItem.setEnabled(false);
            orderedListItem.setEnabled(false);
            alignCenterButton.setEnabled(false);
            alignLeftButton.setEnabled(false);
            alignRightButton.setEnabled(false);
            alignJustifyButton.setEnabled(false);
            boldButton.setEnabled(false);
            colorButton.setEnabled(false);
            viewSourceButton.setEnabled(false);
            viewInBrowserButton.setEnabled(false);
            italicButton.setEnabled(false);
            underlineButton.setEnabled(false);
            fontSizeBox.setEnabled(false);
            fontFamilyBox.setEnabled(false);
        }
    }
    ////////////////// MenuBar commands///////////////////

    public void save() {
        // Saves to the current file when there is one; the modified flag is cleared only when the
        // write succeeds, so after a failure confirmDiscardChanges still sees unsaved changes.
        if (currentFile != null) {
            try {
                // The finally block closes the writer even when the write fails.
                FileWriter fw = new FileWriter(currentFile);
                try {
                    fw.write(editor.getText());
                } finally {
                    fw.close();
                }
                setModified(false);
            } catch (FileNotFoundException exc) {
                new ErrorDialog(null, exc, "ME1377A1", 1);
            } catch (IOException exc) {
                new ErrorDialog(null, exc, "ME1379A1", 1);
            }
        } else {
            // Without a file, the user picks one first.
            saveAs();
        }
    }

    public void saveAs() {
        File currentDirectory;
        try {
            // The chooser opens in the working directory, lists directories and files, and through
            // HtmlFileFilter shows only names containing ".htm"; the typed name is used as it is,
            // with no extension added.
            currentDirectory = new File(".");
            JFileChooser jfc = new JFileChooser(currentDirectory);
            jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            jfc.setFileFilter(new HtmlFileFilter());

            int returnVal = jfc.showSaveDialog(frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File fileForSave = jfc.getSelectedFile();
                // An existing file needs confirmation. JOptionPane.OK_OPTION equals YES_OPTION, so
                // Yes overwrites, while No, Cancel or closing the dialog leave the file, the title
                // and the modified flag unchanged.
                if (fileForSave.exists()) {
                    String promptMessage = fileForSave.getAbsolutePath() + " already exists. \n"
                            + "Do you want to replace it?";

                    int selection = JOptionPane.showConfirmDialog(frame, promptMessage);
                    if (selection == JOptionPane.OK_OPTION) {
                        currentFile = fileForSave;
                        frame.setTitle(currentFile.getName());
                        FileWriter fw = new FileWriter(currentFile);
                        try {
                            fw.write(editor.getText());
                        } finally {
                            fw.close();
                        }
                        setModified(false);
                        if (debug) {
                            System.out.println("Saved " + currentFile.getAbsolutePath());
                        }
                    }
                } else {
                    // A new file is created under its absolute path and becomes the current file;
                    // the frame title shows its name.
                    currentFile = new File(fileForSave.getAbsolutePath());
                    frame.setTitle(currentFile.getName());
                    FileWriter fw = new FileWriter(currentFile);
                    try {
                        fw.write(editor.getText());
                    } finally {
                        fw.close();
                    }
                    setModified(false);
                    if (debug) {
                        System.out.println("Saved " + currentFile.getAbsolutePath());
                    }
                }
            }
        } catch (FileNotFoundException exc) {
            new ErrorDialog(null, exc, "ME1419A1", 1);
        } catch (IOException exc) {
            new ErrorDialog(null, exc, "ME1421A1", 1);
        }

    }

    /**
     * Sets the menu item used for saving.
     */
    public void setSaveMenuItem(JMenuItem mi) {
        // The field is static, so the item set by the latest buildUi of any instance is the one
        // confirmDiscardChanges clicks.
        saveMenuItem = mi;
    }

    public JMenuItem getSaveMenuItem() {
        return saveMenuItem;
    }

    /**
     * Shutdown MultiEdit.
     */
    public void exit() {
        // EXIT_ON_CLOSE is set before asking; confirmDiscardChanges switches to
        // DO_NOTHING_ON_CLOSE when the user keeps the document, so a window close then leaves the
        // frame open.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        if (confirmDiscardChanges()) {

            // Ends the whole JVM, not only this editor.
            System.exit(0);
        }
    }

    /**
     * Returns true when the caller may drop the current document. Yes saves through the save menu
     * item, which reaches save() through actionPerformed. Cancel, closing the dialog, or a save
     * that leaves the document modified returns false and makes the frame ignore its close
     * request, reversing what exit() set.
     */
    private boolean confirmDiscardChanges() {
        // An unmodified document returns true without any prompt.
        if (isModified()) {
            int result = JOptionPane.showConfirmDialog(AppFrame.getFrame(), Messages.getMessage("Start.QuestionSaveDocument"), Messages.getMessage("Start.LeaveDocument"), JOptionPane.YES_NO_CANCEL_OPTION);

            switch (result) {
                case JOptionPane.YES_OPTION: // save document and continue
                    // doClick runs the save synchronously through actionPerformed; because
                    // saveMenuItem is static, the save runs on the instance whose buildUi created
                    // that item last.
                    getSaveMenuItem().doClick();
                    // Checked again because saveAs can be cancelled or a write can fail, and both
                    // leave the flag set.
                    if (isModified()) {
                        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                        return false;
                    }
                    return true;
                case JOptionPane.NO_OPTION: // discard changes and continue
                    return true;
                case JOptionPane.CANCEL_OPTION:
                    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                    return false;
                // Closing the dialog returns CLOSED_OPTION and lands here, where it is treated
                // like Cancel.
                default:
                    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

                    return false;
            }
        }
        return true;
    }

    public void selectAll() {
        editor.selectAll();
    }

    ///////////////// Help menu ////////////////
    public void showHelp() {
        // Builds six titled sections of key and description label pairs, stacks them vertically in
        // a scroll pane and shows them in a modal option dialog.
        JPanel contentPanel = new JPanel();

        //
        // Add gui elements
        //

        GridBagConstraints gbcDebug = new GridBagConstraints();
        // Each section is its own grid bag panel with two columns: keys in column 0 and
        // descriptions in column 1.
        JPanel panelFile = new JPanel();
        panelFile.setLayout(new GridBagLayout());
        final int widthSecond = 1;
        final int heightSecond = 1;

        gbcDebug.ipadx = 0;
        gbcDebug.ipady = 0;
        gbcDebug.fill = GridBagConstraints.HORIZONTAL;
        gbcDebug.anchor = GridBagConstraints.EAST;
        gbcDebug.weightx = 1.0D;
        gbcDebug.weighty = 1.0D; // area
        gbcDebug.gridwidth = widthSecond; // size
        gbcDebug.gridheight = heightSecond;
        final Insets insets = new Insets(5, 5, 5, 5);
        gbcDebug.insets = insets; // position
        // x starts at 1, so --x gives column 0 for the key and ++x gives column 1 for its
        // description, while y rises by one per pair. Example: the first pair sits in row 1 and
        // the second in row 2.
        int x = 1;
        int y = 0;
        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelFile.add(new JLabel("Ctrl-N"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelFile.add(new JLabel(Messages.getMessage("MultiEdit.New")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelFile.add(new JLabel("Ctrl-O"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelFile.add(new JLabel(Messages.getMessage("MultiEdit.Open")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelFile.add(new JLabel("Ctrl-S"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelFile.add(new JLabel(Messages.getMessage("MultiEdit.Save")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelFile.add(new JLabel("Ctrl-P"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelFile.add(new JLabel(Messages.getMessage("MultiEdit.Print")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelFile.add(new JLabel("Ctrl-Z"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelFile.add(new JLabel(Messages.getMessage("MultiEdit.Undo")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelFile.add(new JLabel("Ctrl-Y"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelFile.add(new JLabel(Messages.getMessage("MultiEdit.Redo")), gbcDebug);


        JPanel panelEdit = new JPanel();
        panelEdit.setLayout(new GridBagLayout());
        // Each following section resets x and y and reapplies the same constraints, so its rows
        // also start at 1 within its own panel.
        x = 1;
        y = 0;
        gbcDebug.ipadx = 0;
        gbcDebug.ipady = 0;
        gbcDebug.fill = GridBagConstraints.HORIZONTAL;
        gbcDebug.anchor = GridBagConstraints.EAST;
        gbcDebug.weightx = 1.0D;
        gbcDebug.weighty = 1.0D; // area
        gbcDebug.gridwidth = widthSecond; // size
        gbcDebug.gridheight = heightSecond;
        final Insets insets2 = new Insets(5, 5, 5, 5);
        gbcDebug.insets = insets2; // position
        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelEdit.add(new JLabel("Ctrl-X"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelEdit.add(new JLabel(Messages.getMessage("MultiEdit.Cut")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelEdit.add(new JLabel("Ctrl-C"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelEdit.add(new JLabel(Messages.getMessage("MultiEdit.Copy")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelEdit.add(new JLabel("Ctrl-V"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelEdit.add(new JLabel(Messages.getMessage("MultiEdit.Paste")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelEdit.add(new JLabel("Delete"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelEdit.add(new JLabel(Messages.getMessage("MultiEdit.Delete")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelEdit.add(new JLabel("Ctrl-F"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelEdit.add(new JLabel(Messages.getMessage("MultiEdit.Find")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelEdit.add(new JLabel("Ctrl-G"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelEdit.add(new JLabel(Messages.getMessage("MultiEdit.FindNext")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelEdit.add(new JLabel("Ctrl-A"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelEdit.add(new JLabel(Messages.getMessage("MultiEdit.SelectAll")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelEdit.add(new JLabel("Ctrl-H"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelEdit.add(new JLabel(Messages.getMessage("MultiEdit.Replace")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelEdit.add(new JLabel("Delete"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelEdit.add(new JLabel(Messages.getMessage("MultiEdit.Delete")), gbcDebug);

        JPanel panelFormat = new JPanel();
        panelFormat.setLayout(new GridBagLayout());
        x = 1;
        y = 0;
        gbcDebug.ipadx = 0;
        gbcDebug.ipady = 0;
        gbcDebug.fill = GridBagConstraints.HORIZONTAL;
        gbcDebug.anchor = GridBagConstraints.EAST;
        gbcDebug.weightx = 1.0D;
        gbcDebug.weighty = 1.0D; // area
        gbcDebug.gridwidth = widthSecond; // size
        gbcDebug.gridheight = heightSecond;
        final Insets insets3 = new Insets(5, 5, 5, 5);
        gbcDebug.insets = insets3; // position
        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelFormat.add(new JLabel("Ctrl-B"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelFormat.add(new JLabel(Messages.getMessage("MultiEdit.Bold")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelFormat.add(new JLabel("Ctrl-I"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelFormat.add(new JLabel(Messages.getMessage("MultiEdit.Italic")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelFormat.add(new JLabel("Ctrl-U"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelFormat.add(new JLabel(Messages.getMessage("MultiEdit.Underline")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelFormat.add(new JLabel("Ctrl-L"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelFormat.add(new JLabel(Messages.getMessage("MultiEdit.AlignLeft")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelFormat.add(new JLabel("Ctrl-E"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelFormat.add(new JLabel(Messages.getMessage("MultiEdit.AlignCenter")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelFormat.add(new JLabel("Ctrl-R"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelFormat.add(new JLabel(Messages.getMessage("MultiEdit.AlignRight")), gbcDebug);

        JPanel panelNavigation = new JPanel();
        panelNavigation.setLayout(new GridBagLayout());
        x = 1;
        y = 0;
        gbcDebug.ipadx = 0;
        gbcDebug.ipady = 0;
        gbcDebug.fill = GridBagConstraints.HORIZONTAL;
        gbcDebug.anchor = GridBagConstraints.EAST;
        gbcDebug.weightx = 1.0D;
        gbcDebug.weighty = 1.0D; // area
        gbcDebug.gridwidth = widthSecond; // size
        gbcDebug.gridheight = heightSecond;
        final Insets insets4 = new Insets(5, 5, 5, 5);
        gbcDebug.insets = insets4; // position
        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelNavigation.add(new JLabel("Tab"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelNavigation.add(new JLabel(Messages.getMessage("MultiEdit.NavigateIn")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelNavigation.add(new JLabel("Ctrl+Tab"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelNavigation.add(new JLabel(Messages.getMessage("MultiEdit.NavigateOut")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelNavigation.add(new JLabel("Shift+Ctrl+Tab"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelNavigation.add(new JLabel(Messages.getMessage("MultiEdit.NavigateOutBackwards")), gbcDebug);

        JPanel panelMoving = new JPanel();
        panelMoving.setLayout(new GridBagLayout());
        x = 1;
        y = 0;
        gbcDebug.ipadx = 0;
        gbcDebug.ipady = 0;
        gbcDebug.fill = GridBagConstraints.HORIZONTAL;
        gbcDebug.anchor = GridBagConstraints.EAST;
        gbcDebug.weightx = 1.0D;
        gbcDebug.weighty = 1.0D; // area
        gbcDebug.gridwidth = widthSecond; // size
        gbcDebug.gridheight = heightSecond;
        final Insets insets5 = new Insets(5, 5, 5, 5);
        gbcDebug.insets = insets5; // position
        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelMoving.add(new JLabel("Home"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelMoving.add(new JLabel(Messages.getMessage("MultiEdit.MoveToStartOfLine")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelMoving.add(new JLabel("End"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelMoving.add(new JLabel(Messages.getMessage("MultiEdit.MoveToEndOfLine")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelMoving.add(new JLabel("Left Arrow"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelMoving.add(new JLabel(Messages.getMessage("MultiEdit.MoveLeftAComponentOrChar")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelMoving.add(new JLabel("Right Arrow"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelMoving.add(new JLabel(Messages.getMessage("MultiEdit.MoveRightAComponentOrChar")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelMoving.add(new JLabel("Up Arrow"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelMoving.add(new JLabel(Messages.getMessage("MultiEdit.MoveUpAline")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelMoving.add(new JLabel("Down Arrow"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelMoving.add(new JLabel(Messages.getMessage("MultiEdit.MoveDownAline")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelMoving.add(new JLabel("PgUp"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelMoving.add(new JLabel(Messages.getMessage("MultiEdit.MoveUpOneVerticalBlock")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelMoving.add(new JLabel("PgDn"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelMoving.add(new JLabel(Messages.getMessage("MultiEdit.MoveDownOneVerticalBlock")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelMoving.add(new JLabel("Ctrl+Home"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelMoving.add(new JLabel(Messages.getMessage("MultiEdit.MoveToStartOfFile")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelMoving.add(new JLabel("Ctrl+End"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelMoving.add(new JLabel(Messages.getMessage("MultiEdit.MoveToEndOfFile")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelMoving.add(new JLabel("Ctrl+Left Arrow"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelMoving.add(new JLabel(Messages.getMessage("MultiEdit.MoveToPreviousWord")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelMoving.add(new JLabel("Ctrl+Right Arrow"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelMoving.add(new JLabel(Messages.getMessage("MultiEdit.MoveToNextWord")), gbcDebug);

        JPanel panelExtension = new JPanel();
        panelExtension.setLayout(new GridBagLayout());
        x = 1;
        y = 0;
        gbcDebug.ipadx = 0;
        gbcDebug.ipady = 0;
        gbcDebug.fill = GridBagConstraints.HORIZONTAL;
        gbcDebug.anchor = GridBagConstraints.EAST;
        gbcDebug.weightx = 1.0D;
        gbcDebug.weighty = 1.0D; // area
        gbcDebug.gridwidth = widthSecond; // size
        gbcDebug.gridheight = heightSecond;
        final Insets insets6 = new Insets(5, 5, 5, 5);
        gbcDebug.insets = insets6; // position
        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelExtension.add(new JLabel("Ctrl+Shift+End"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelExtension.add(new JLabel(Messages.getMessage("MultiEdit.ExtendSelectionToEndOfData")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelExtension.add(new JLabel("Ctrl+Shift+Home"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelExtension.add(new JLabel(Messages.getMessage("MultiEdit.ExtendSelectionToBeginningOfData")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelExtension.add(new JLabel("Ctrl+Shift+Left Arrow"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelExtension.add(new JLabel(Messages.getMessage("MultiEdit.ExtendSelectionLeftOneWord")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelExtension.add(new JLabel("Ctrl+Shift+Right Arrow"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelExtension.add(new JLabel(Messages.getMessage("MultiEdit.ExtendSelectionRightOneWord")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelExtension.add(new JLabel("Shift+Down Arrow"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelExtension.add(new JLabel(Messages.getMessage("MultiEdit.ExtendSelectionDownOneLine")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelExtension.add(new JLabel("Shift+Up Arrow"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelExtension.add(new JLabel(Messages.getMessage("MultiEdit.ExtendSelectionUpOneline")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelExtension.add(new JLabel("Shift+End"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelExtension.add(new JLabel(Messages.getMessage("MultiEdit.ExtendSelectionToEndOfline")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelExtension.add(new JLabel("Shift+Home"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelExtension.add(new JLabel(Messages.getMessage("MultiEdit.ExtendSelectionToBeginningOfLine")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelExtension.add(new JLabel("Shift+PgDn"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelExtension.add(new JLabel(Messages.getMessage("MultiEdit.ExtendSelectionDownOneVerticalBlock")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelExtension.add(new JLabel("Shift+PgUp"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelExtension.add(new JLabel(Messages.getMessage("MultiEdit.ExtendSelectionUpOneVerticalBlock")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelExtension.add(new JLabel("Shift+Right Arrow"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelExtension.add(new JLabel(Messages.getMessage("MultiEdit.ExtendSelectionRight")), gbcDebug);

        gbcDebug.gridx = --x;
        gbcDebug.gridy = ++y;
        panelExtension.add(new JLabel("Shift+Left Arrow"), gbcDebug);

        gbcDebug.gridx = ++x;
        gbcDebug.gridy = y;
        panelExtension.add(new JLabel(Messages.getMessage("MultiEdit.ExtendSelectionLeft")), gbcDebug);


        // The sections stack top to bottom in the order they are added below.
        final BoxLayout layoutNote = new BoxLayout(contentPanel, BoxLayout.Y_AXIS);
        contentPanel.setLayout(layoutNote);
        final Border borderFile = BorderFactory.createTitledBorder(Messages.getMessage("MultiEdit.File"));
        panelFile.setBorder(borderFile);
        final Border borderEdit = BorderFactory.createTitledBorder(Messages.getMessage("MultiEdit.Edit"));
        panelEdit.setBorder(borderEdit);
        final Border borderFormat = BorderFactory.createTitledBorder(Messages.getMessage("MultiEdit.Format"));
        panelFormat.setBorder(borderFormat);
        final Border borderNavigation = BorderFactory.createTitledBorder(Messages.getMessage("MultiEdit.Navigation"));
        panelNavigation.setBorder(borderNavigation);
        final Border borderMoving = BorderFactory.createTitledBorder(Messages.getMessage("MultiEdit.Moving"));
        panelMoving.setBorder(borderMoving);
        final Border borderExtension = BorderFactory.createTitledBorder(Messages.getMessage("MultiEdit.Extension"));
        panelExtension.setBorder(borderExtension);

        contentPanel.add(panelFile);
        contentPanel.add(panelEdit);
        contentPanel.add(panelFormat);
        contentPanel.add(panelNavigation);
        contentPanel.add(panelMoving);
        contentPanel.add(panelExtension);

        JFrame noteFrame = new JFrame(Messages.getMessage("MultiEdit.Help"));
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(contentPanel);

        // The scroll pane is as wide as the content and as tall as mainPanel is now; a panel that
        // has not been laid out yet has height 0.
        scrollPane.setPreferredSize(new Dimension(contentPanel.getPreferredSize().width, mainPanel.getHeight()));
        Object[] options = {Messages.getMessage("MultiEdit.OK")};



        // Starts at -1 so the loop runs at least once.
        int option = -1;

        // show the dialog again until it is confirmed
        while (option != JOptionPane.OK_OPTION) {

            // showOptionDialog returns the index of the chosen option, which is 0 for the single
            // OK button and equals OK_OPTION, or CLOSED_OPTION (-1) when the dialog is closed.
            // Closing therefore shows the dialog again, and only OK ends the loop.
            option = JOptionPane.showOptionDialog(AppFrame.getFrame(), scrollPane, Messages.getMessage("MultiEdit.Help"),
                    JOptionPane.OK_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

            switch (option) {
            }
        }
    }

    /**
     * Contains the modified-status of current data.
     */
    public static void setModified(boolean mod) {
        // Static, so all instances share one flag; undo state updates, saves and loads set it.
        modified = mod;
    }

    public static boolean isModified() {
        // Read by confirmDiscardChanges and by the view toggle.
        return modified;
    }

    public void setMainPanel(JPanel panel) {
        // Replaces the static panel for all instances; later buildUi calls lay out into it.
        mainPanel = panel;
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public JScrollPane getScrollPane() {
        // Each call makes a new scroll pane; a second call moves mainPanel into the new one, since
        // a component has only one parent.
        return new JScrollPane(mainPanel);
    }

    // Subclasses
    class WindowCloseHandler extends WindowAdapter {

        /**
         * Routes window closing through exit(). JFrame notifies listeners before it applies its
         * close operation, so the operation set by exit or confirmDiscardChanges decides whether
         * the application exits or the window stays open.
         */
        public void windowClosing(WindowEvent e) {
            exit();
        }
    }

    /**
     * Toggles subscript from the state at the caret: on when the input attributes lack it, off
     * when they have it, applied to the selection or to the text typed next.
     */
    class SubscriptAction extends StyledEditorKit.StyledTextAction {

        public SubscriptAction() {
            // The action name comes from the string form of the attribute key.
            super(StyleConstants.Subscript.toString());
        }

        /**
         * getEditor takes the event source when it is an editor pane, or else the last focused
         * text component; when there is neither, nothing changes.
         */
        public void actionPerformed(ActionEvent e) {
            JEditorPane editor = getEditor(e);
            if (editor != null) {
                StyledEditorKit kit = getStyledEditorKit(editor);
                MutableAttributeSet attr = kit.getInputAttributes();
                // Example: a caret in normal text gives false, so subscript is set to true; inside
                // subscript text the next call sets it to false.
                boolean subscript = (StyleConstants.isSubscript(attr)) ? false : true;
                SimpleAttributeSet sas = new SimpleAttributeSet();
                StyleConstants.setSubscript(sas, subscript);
                setCharacterAttributes(editor, sas, false);
            }
        }
    }

    /**
     * Same toggle as SubscriptAction, for superscript.
     */
    class SuperscriptAction extends StyledEditorKit.StyledTextAction {

        public SuperscriptAction() {
            super(StyleConstants.Superscript.toString());
        }

        public void actionPerformed(ActionEvent e) {
            JEditorPane editor = getEditor(e);
            if (editor != null) {
                StyledEditorKit kit = getStyledEditorKit(editor);
                MutableAttributeSet attr = kit.getInputAttributes();
                boolean superscript = (StyleConstants.isSuperscript(attr)) ? false : true;
                SimpleAttributeSet sas = new SimpleAttributeSet();
                StyleConstants.setSuperscript(sas, superscript);
                setCharacterAttributes(editor, sas, false);
            }
        }
    }

    /**
     * Same toggle as SubscriptAction, for strike-through.
     */
    class StrikeThroughAction extends StyledEditorKit.StyledTextAction {

        public StrikeThroughAction() {
            super(StyleConstants.StrikeThrough.toString());
        }

        public void actionPerformed(ActionEvent e) {
            JEditorPane editor = getEditor(e);
            if (editor != null) {
                StyledEditorKit kit = getStyledEditorKit(editor);
                MutableAttributeSet attr = kit.getInputAttributes();
                boolean strikeThrough = (StyleConstants.isStrikeThrough(attr)) ? false : true;
                SimpleAttributeSet sas = new SimpleAttributeSet();
                StyleConstants.setStrikeThrough(sas, strikeThrough);
                setCharacterAttributes(editor, sas, false);
            }
        }
    }

    /**
     * Filter that only accepts directories and html files.
     */
    class HtmlFileFilter extends FileFilter {

        /**
         * Accepts directories and names that contain ".htm" after the first character, ignoring
         * case: "page.html", "A.HTM" and "x.htm.bak" pass, while ".htm" alone, at index 0, does
         * not.
         */
        public boolean accept(File f) {
            return f.isDirectory()
                    || f.getName().toLowerCase().indexOf(".htm") > 0;
        }

        /**
         * Description shown in the chooser's filter list.
         */
        public String getDescription() {
            return "html";
        }
    }

    /**
     * Feeds every undoable edit of the documents it is attached to into the shared manager.
     */
    class UndoEditListener implements UndoableEditListener {

        public void undoableEditHappened(UndoableEditEvent e) {
            //Remember the edit and update the menus.
            undoManager.addEdit(e.getEdit());
            // Refreshing both actions keeps the menu items, the enabled state and the modified
            // flag in step after each edit.
            undoAction.updateUndoState();
            redoAction.updateRedoState();
        }
    }

    class UndoAction extends AbstractAction {

        public UndoAction() {
            // Starts disabled; the name "Undo" is removed on the first update.
            super("Undo");
            setEnabled(false);
        }

        /**
         * A failed undo shows an error; the state is refreshed either way so the controls match
         * the manager.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                undoManager.undo();
            } catch (CannotUndoException ex) {
                new ErrorDialog(null, ex, "ME1723A1", 1);
            }
            updateUndoState();
            redoAction.updateRedoState();
        }

        /**
         * Enables the action and the menu item while anything can be undone, labelling the item
         * with the manager's presentation name for the edit. The modified flag follows canUndo:
         * true while any edit can be undone, false once all are undone or discarded.
         */
        protected void updateUndoState() {
            if (undoManager.canUndo()) {
                setEnabled(true);
                MultiEditor.setModified(true);
                undoItem.setEnabled(true);
                undoItem.setText(undoManager.getUndoPresentationName());
                // Clears the action name so the icon-only undo button gets no text.
                putValue(Action.NAME, null);
            } else {
                setEnabled(false);
                MultiEditor.setModified(false);
                undoItem.setEnabled(false);
                undoItem.setText(Messages.getMessage("MultiEdit.Undo"));
                putValue(Action.NAME, null);
            }
        }
    }

    class RedoAction extends AbstractAction {

        public RedoAction() {
            super("Redo");
            setEnabled(false);
        }

        /**
         * The flag is set on redo, and undoAction.updateUndoState then sets it again from canUndo,
         * which is true after a successful redo.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                undoManager.redo();
                MultiEditor.setModified(true);
            } catch (CannotRedoException ex) {
                new ErrorDialog(null, ex, "ME1762A1", 1);
            }
            updateRedoState();
            undoAction.updateUndoState();
        }

        /**
         * Works like updateUndoState, for redo, and also sets tooltips: the redo button shows the
         * next redo's name, and when nothing can be redone the undo button's tooltip takes the
         * current undo name instead.
         */
        protected void updateRedoState() {
            if (undoManager.canRedo()) {
                setEnabled(true);
                redoItem.setEnabled(true);
                redoItem.setText(undoManager.getRedoPresentationName());

                putValue(Action.NAME, null);
                if (undoManager.getRedoPresentationName() != null) {
                    redoButton.setToolTipText(undoManager.getRedoPresentationName());
                }
            } else {
                setEnabled(false);
                redoItem.setEnabled(false);
                redoItem.setText(Messages.getMessage("MultiEdit.Redo"));
                putValue(Action.NAME, null);
                if (undoManager.getUndoPresentationName() != null) {
                    undoButton.setToolTipText(undoManager.getUndoPresentationName());
                }
            }
        }
    }

    protected class CaretStatusListener implements CaretListener {

        /**
         * The title argument is not kept.
         */
        public CaretStatusListener(String title) {
        }

        /**
         * On every caret move this clears the highlights, records the caret, reads the mouse
         * pointer, highlights any selection and updates the font boxes from the text.
         */
        public void caretUpdate(CaretEvent e) {
            //Get the location in the text
            int dot = e.getDot();
            int mark = e.getMark();

            // remove all old highlights
            editor.getHighlighter().removeAllHighlights();

            // Updates the public caretPosition field.
            caretPosition = editor.getCaretPosition();
            Document doc;
            // Both document kinds used here extend DefaultStyledDocument, which the casts below
            // rely on: HTMLDocument does, and so does the default document of StyledEditorKit.
            if (editor.getContentType().equals("text/html")) {
                doc = (HTMLDocument) editor.getDocument();
            } else {
                doc = editor.getDocument();
            }

            // If not all of the text has the same settings, none of it will be selected in the font boxes
            boolean notSameFontFamily = false;
            boolean notSameFontSize = false;
            boolean selected = false;
            int intSelStart = 0;
            int intSelStop = 0;

            // getLocation gives screen coordinates; the position is kept for the reserved words
            // dialog.
            PointerInfo pointerInfo = MouseInfo.getPointerInfo();
            mousePosition = pointerInfo.getLocation();

            // When both coordinates are -1 or less, reserved words insertion is disabled; any
            // other position enables it.
            if (mousePosition.x <= -1 && mousePosition.y <= -1) {
                reservedWordsItem.setEnabled(false);
                reservedWordsButton.setEnabled(false);
            } else {
                reservedWordsItem.setEnabled(true);
                reservedWordsButton.setEnabled(true);
            }

            // With no selection, start and stop both equal the caret, and the font boxes are set
            // below from the character there.
            if (dot == mark) {
                //No selection, query attributes at the caret
                intSelStart = dot;
                intSelStop = mark;
                try {

                    // modelToView throws BadLocationException for an invalid offset, which is
                    // reported in an error dialog.
                    Rectangle r = editor.modelToView(dot);

                    Element c = ((DefaultStyledDocument) doc).getCharacterElement(editor.getCaretPosition());
                    String fontName = StyleConstants.getFontFamily(c.getAttributes());
                    int fontSize = StyleConstants.getFontSize(c.getAttributes());

                } catch (BadLocationException ble) {
                    new ErrorDialog(null, ble, "ME1864A1", 1);
                }

            } else {
                selected = true;
                // A selection made in either direction is highlighted from the lower to the higher
                // offset, and intSelStart ends up as the lower one. Example: dragging from 20 back
                // to 12 gives dot 12 and mark 20, taking the first branch; dragging forward takes
                // the second.
                if (dot < mark) {
                    try {
                        Highlighter hlt = editor.getHighlighter();

                        Highlighter.HighlightPainter painter = DefaultHighlighter.DefaultPainter;


                        int p0 = dot;
                        int p1 = mark;

                        // Painted with the highlighter's default painter, after all older
                        // highlights were removed above.
                        hlt.addHighlight(p0, p1, painter);
                        Element currentElement = ((DefaultStyledDocument) doc).getCharacterElement(dot + 1); // get current document position next to caret

                        intSelStart = dot;
                        intSelStop = mark;
                    } catch (BadLocationException exc) {
                        new ErrorDialog(null, exc, "ME1878A1", 1);
                    }
                } else {
                    try {
                        Highlighter hlt = editor.getHighlighter();
                        Highlighter.HighlightPainter painter = DefaultHighlighter.DefaultPainter;

                        int p0 = mark;
                        int p1 = dot;

                        hlt.addHighlight(p0, p1, painter);

                        Element currentElement = ((DefaultStyledDocument) doc).getCharacterElement(mark + 1); // get current document position next to caret

                        intSelStart = mark;
                        intSelStop = dot;
                    } catch (BadLocationException exc) {
                        new ErrorDialog(null, exc, "ME1891A1", 1);
                    }
                }

            }

            String stFontFamily = "";
            int intFontSize = 0;

            // For a selection, the loop reads family and size at every offset from start to stop
            // inclusive and sets a flag once a value differs from the one before. Example: offsets
            // 3 to 6, all Arial 12, set no flag; one 14-point character among them sets
            // notSameFontSize.
            if (selected) {
                // Query font properties for each character
                Element currCharElement = ((DefaultStyledDocument) doc).getCharacterElement(intSelStop); // start with right boundary of selection
                stFontFamily = StyleConstants.getFontFamily(currCharElement.getAttributes());
                intFontSize = StyleConstants.getFontSize(currCharElement.getAttributes());
                String stFontFamilyLastIteration = stFontFamily;
                int intFontSizeLastIteration = intFontSize;

                for (int intPos = intSelStart; intPos <= intSelStop; intPos++) {
                    if (!stFontFamilyLastIteration.equals(stFontFamily)) // only have a result if at least one value has changed
                    {
                        notSameFontFamily = true;
                    }
                    if (intFontSizeLastIteration != intFontSize) {
                        notSameFontSize = true;
                    }
                    // remember previous state
                    stFontFamilyLastIteration = stFontFamily;
                    intFontSizeLastIteration = intFontSize;
                    //query current font size and name
                    currCharElement = ((DefaultStyledDocument) doc).getCharacterElement(intPos);
                    stFontFamily = StyleConstants.getFontFamily(currCharElement.getAttributes());
                    intFontSize = StyleConstants.getFontSize(currCharElement.getAttributes());
                }
                if (notSameFontFamily) {
                    // Mixed values clear the box display; a uniform selection leaves the boxes as
                    // they were.
                    fontFamilyBox.setSelectedItem("");
                }
                if (notSameFontSize) {
                    fontSizeBox.setSelectedItem("");
                }

            } else {

                // Typing mode: show font styles of character at the caret position
                Element currCharElement = ((DefaultStyledDocument) doc).getCharacterElement(intSelStop);
                // In typing mode the boxes show the family and size at the caret; the size is
                // boxed as an Integer so it matches the box entries.
                stFontFamily = StyleConstants.getFontFamily(currCharElement.getAttributes());
                intFontSize = StyleConstants.getFontSize(currCharElement.getAttributes());
                fontFamilyBox.setSelectedItem(stFontFamily);
                fontSizeBox.setSelectedItem(Integer.valueOf( intFontSize));
            }
        }
    }

    /**
     * Opens a fixed help page under user.dir/languages/help in its own editor and frame. The
     * constructor's file branch creates no frame, so a new 800×600 static frame is built here;
     * closing it goes through exit(), which ends the JVM once unsaved changes are settled.
     */
    public static void showHelpFrame(String[] args) {


        String strFile = System.getProperty("user.dir")
                + System.getProperty("file.separator")
                + "languages"
                + System.getProperty("file.separator")
                + "help"
                + System.getProperty("file.separator")
                + "de_DE"
                + System.getProperty("file.separator")
                + "help"
                + System.getProperty("file.separator")
                + "help.html";

        // A non-null path makes the constructor load the file through loadFile.
        final MultiEditor helpMultiEdit = new MultiEditor(strFile, "*FRAMEEDIT");
        // Replaces the static frame, so title and close handling of every instance use this one
        // from now on.
        frame = new JFrame();
        frame.setTitle(strFile);
        frame.add(helpMultiEdit.getScrollPane());

        // The frame is sized 800×600, regardless of the panel's preferred size of 5/8 of the
        // screen.
        frame.setSize(800, 600);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        frame.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                helpMultiEdit.exit();
            }
        });
        // Adds resize handling for the new frame.
        addFrameResizeListener();
    }
    /**
     * Html editor kit that turns break input attributes into content attributes.
     */
    public class LineBreakEditorKit extends HTMLEditorKit {

        /**
         * When the element at the caret is a BR, the input attributes take the CONTENT name
         * instead, so text typed after a line break goes in as content rather than as another BR.
         */
        public void createInputAttributes(Element e, MutableAttributeSet set) {
            super.createInputAttributes(e, set);
            if (set.getAttribute(StyleConstants.NameAttribute) == HTML.Tag.BR) {
                set.addAttribute(StyleConstants.NameAttribute, HTML.Tag.CONTENT);
            }
        }
    }
}
