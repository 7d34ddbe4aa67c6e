/*
 * Builds a help browser. It walks a per-locale help directory tree, making one tree node per
 * directory and one read-only JEditorPane per file, and also joins every file's text into one
 * combined HTML file under temp. Selecting a tree node shows the preloaded pane whose name is that
 * directory's own dir/dir.html path. The paging and search buttons scan the shared pages list from
 * pageIndex, reading the searchFound flag that highlightMatches sets, then sync the tree through
 * selectMatchingNode. pageIndex and lastNavButton carry the position between button presses, so
 * each handler has to read and update both.
 */
package org.selvevel.sales;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.selvevel.support.ErrorDialog;
import org.selvevel.support.IconLoader;
import org.selvevel.support.LicenseManager;
import org.selvevel.support.Messages;
import org.selvevel.support.MultiEditor;
import org.selvevel.D.printlabel.LabelPreview;
import org.selvevel.G.ui.LanguageChooser;

/**
 * createContent must run before any listener fires, because it builds rootNode, topicTree, the
 * pages list and the buttons the listeners use.
 */
public class HelpBrowser2 {
    JSplitPane                  contentSplit;
    JTree                       topicTree;
    DefaultMutableTreeNode      rootNode;
    JPanel                      navPanel;
    protected JEditorPane       currentPage;
    /**
     * Filled by addTopics in traversal order, with a directory's files before its subdirectories,
     * depth first. Each pane's name is its file's canonical path, and that is the key the tree
     * listener, the search and printing use to find it.
     */
    protected ArrayList<JEditorPane> pages = new ArrayList<JEditorPane>();
    protected JScrollPane       contentScroll;
    protected String            helpName;
    protected File              currentFile;
    private int                 unusedCount;
    /**
     * Set by highlightMatches and read by each caller right after the call, so it describes the
     * page checked last.
     */
    private boolean             searchFound;
    /**
     * Index in pages where the next scan starts. After a forward hit it is the hit's index plus
     * one, after a back hit the index minus one, and after a typed search or a tree click it is
     * the hit's own index.
     */
    protected int               pageIndex;
    /**
     * Holds the component name of the last navigation button pressed, or "" after a tree click or
     * a key release in the search field. The step listeners use it to turn the off-by-one value
     * left by the other direction into the right starting index.
     */
    protected Object            lastNavButton = "";
    private static int          matchOffset = -1;
    /**
     * Static, so it is shared by all instances. selectMatchingNode overwrites it for every child
     * it visits, and the key handler removes it from the tree selection when a search finds
     * nothing.
     */
    private static TreePath     lastMatchPath;

    /**
     * Used with fileFilter below so that addTopics lists a directory's files and its
     * subdirectories in two separate passes.
     */
    private FileFilter directoryFilter = new FileFilter() {
        public boolean accept(File f) {
            return f.isDirectory();
        }
    };

    private FileFilter fileFilter = new FileFilter() {
        public boolean accept(File f) {
            return !f.isDirectory();
        }
    };

    private JSplitPane outerSplit;
    private JButton searchForwardButton;
    private JButton searchBackButton;
    private JButton pageForwardButton;
    private JButton pageBackButton;
    private JTextField searchField;
    private ForwardListener searchForwardListener;
    private BackListener searchBackListener;
    private ForwardListener pageForwardListener;
    private BackListener pageBackListener;
    private Color defaultForeground;
    private JButton printButton;
    protected MultiEditor helpEditor;    // Currently selected editor
    protected JViewport viewport;
    private String currentPath;
    protected JEditorPane editorPage;
    /**
     * Grown by appendPage. While it is empty no page has been appended, so the first page is taken
     * without a leading separator.
     */
    private String combinedHtml = "";

    /**
     * Loads the pages and writes the combined file before building the tree, because the JTree is
     * made from rootNode as addTopics leaves it. The help root is user.dir/languages/help/<default
     * locale>/help, for example .../languages/help/en_US/help.
     */
    public JSplitPane createContent() {
        // Create tree with all topic nodes added to it
        rootNode = new DefaultMutableTreeNode("root", true);

        // Load all of the help entries and collect them into a single cumulative doc
        addTopics(rootNode, new File(System.getProperty("user.dir")
                + System.getProperty("file.separator") + "languages"
                + System.getProperty("file.separator") + "help"
                + System.getProperty("file.separator")
                + Locale.getDefault().toString()
                + System.getProperty("file.separator") + "help"));
        // Write out the contents of the entire doc with all pages in it
        writeCombinedFile();

        topicTree = new JTree(rootNode);
        topicTree.setRootVisible(false);

        // Expand tree to view all nodes
        for (int i = 0; i < topicTree.getRowCount(); i++) {
            topicTree.expandRow(i);
        }

        topicTree.getSelectionModel().setSelectionMode(
                TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

        JScrollPane treeScroll = new JScrollPane(topicTree);
        JPanel treePanel = new JPanel();
        treePanel.setLayout(new GridBagLayout());
        GridBagConstraints panelCons = new GridBagConstraints();
        JPanel searchPanel = createSearchBar();
        panelCons.fill = GridBagConstraints.BOTH;
        panelCons.weightx = 1d;
        panelCons.weighty = 1d;
        panelCons.gridwidth = GridBagConstraints.REMAINDER;
        panelCons.gridheight = GridBagConstraints.REMAINDER;
        panelCons.gridx = 0;
        panelCons.gridy = 0;
        treePanel.add(treeScroll, panelCons);

        JPanel contentPanel = new JPanel();
        BoxLayout layout = new BoxLayout(contentPanel, BoxLayout.Y_AXIS);
        contentPanel.setLayout(layout);
        contentScroll = new JScrollPane();
        final JButton saveButton = new JButton("Save");
        contentPanel.add(contentScroll);
        // Build the split pane
        contentSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel,
                contentPanel);
        contentSplit.setDividerSize(5);
        Dimension minSize = treePanel.getPreferredSize();
        int maxHeight = minSize.height;
        int minWidth = minSize.width;
        // Places the divider 10 pixels past the tree panel's preferred width, so the tree starts
        // fully visible.
        contentSplit.setDividerLocation(minWidth + 10);
        // The search bar sits above the tree/page split in a vertical split, and this outer pane
        // is what the method returns.
        outerSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, searchPanel, contentSplit);
        outerSplit.setDividerSize(2);

        saveButton.addActionListener(new ActionListener() {
            // Writes currentPage back to currentFile. RTF content goes through the editor kit's
            // write over the whole document range. Anything else goes through JEditorPane.write
            // with a writer in the platform default charset. The button is disabled while writing
            // and afterwards is enabled only if the file can be written.
            public void actionPerformed(ActionEvent ae) {
                    // Make sure a file name is associated before trying to save
                    if (currentFile != null) {
                        try {
                            String contentType = currentPage.getContentType();
                            OutputStream rawStream = new BufferedOutputStream(
                                    new FileOutputStream(currentFile));
                            saveButton.setEnabled(false);
                            Document doc = currentPage.getDocument();
                            int docLength = doc.getLength();
                            if (contentType.endsWith("/rtf")) {
                                // Create the output stream and call the RTF
                                // editor kit's write method and close the stream
                                try {
                                    currentPage.getEditorKit().write(rawStream, doc, 0, docLength);
                                    rawStream.close();
                                } catch (BadLocationException ble) {
                                    ;
                                }
                            } else {
                                // For everything else - create a standard writer
                                // and call the page's write method
                                Writer writer = new OutputStreamWriter(rawStream);
                                currentPage.write(writer);
                                writer.close();
                            }
                        } catch (IOException ioe) {
                            JOptionPane.showMessageDialog(currentPage,
                                    new String[] { "Unable to save file",
                                            currentFile.getAbsolutePath() },
                                    "File Save Error", JOptionPane.ERROR_MESSAGE);
                        }
                        currentPage.setEditable(true); // enable editing
                        saveButton.setEnabled(currentFile.canWrite());
                    }
            }
        });

        topicTree.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent me) { }
            public void mouseEntered(MouseEvent me) { }
            public void mouseExited(MouseEvent me)  { }
            public void mousePressed(MouseEvent me) { }
            public void mouseReleased(MouseEvent me) {
                // A tree click clears lastNavButton, so the next page or search step moves by
                // exactly one from the index the selection listener sets.
                lastNavButton = "";
            }
        });

        // Create tree listener
        topicTree.addTreeSelectionListener(new TreeSelectionListener() {
            // Maps the selected node to its directory's own page, dir/dir.html where dir is the
            // last element of the node's path. For example, /x/help/Start gives
            // /x/help/Start/Start.html. It then shows the preloaded pane with that name and sets
            // pageIndex and the page buttons from its position.
            public void valueChanged(TreeSelectionEvent tse) {
                try {
                    DefaultMutableTreeNode targetNode =
                        (DefaultMutableTreeNode)tse.getPath().getLastPathComponent();
                    // Ignore the root
                    if (targetNode.toString().equals("root")) return;
                    // Handle if it is a leaf object - the help item
                    else {
                        TopicNode topicNode = (TopicNode)targetNode.getUserObject();
                        currentPath = "";
                        if (targetNode.isLeaf()) {
                            currentPath = topicNode.getPath().toString()
                                + System.getProperty("file.separator")
                                + new File(topicNode.getPath().toString()).getName()
                                + ".html";
                        } else {
                            currentPath = topicNode.getPath().toString()
                            + System.getProperty("file.separator")
                            + new File(topicNode.getPath().toString()).getName()
                            + ".html";
                        }

                        currentFile = new File(currentPath);
                        if (currentFile.toURL() != null) {
                            viewport = contentScroll.getViewport();
                            // In this branch, chosen by comparing the MAC address string from
                            // LicenseManager with a fixed value, the path opens in a MultiEditor
                            // in frame-edit mode instead of a preloaded pane.
                            if ("A".equals("A") && LicenseManager.getMacAddress().toString().equals("00-00-5E-00-53-01")) {
                                helpEditor = new MultiEditor(currentPath, "*FRAMEEDIT");
                                viewport.add(helpEditor.getMainPanel());
                            } else {
                                // Finds the pane named currentPath. Back is enabled past index 0
                                // and forward before the last index, so with 5 pages a hit at
                                // index 4 enables back only.
                                for (int i = 0; i < pages.size(); i++) {
                                    if (pages.get(i).getName().equals(currentPath)) {
                                        if (i == 0) pageIndex = i;
                                        else if (i == pages.size()) pageIndex = pages.size();
                                        else pageIndex = i;
                                        if (pageIndex > 0) pageBackButton.setEnabled(true);
                                        else pageBackButton.setEnabled(false);
                                        if (pageIndex < pages.size()-1) pageForwardButton.setEnabled(true);
                                        else pageForwardButton.setEnabled(false);
                                        currentPage = pages.get(i);
                                        viewport.add(currentPage);        // set scroll pane
                                    }
                                }
                            }
                            // Refresh the split pane so the new page shows
                            contentSplit.updateUI();
                        }
                    }
                } catch (MalformedURLException e) {
                    new ErrorDialog(null, e, "He318A1", 1);
                } catch (IOException e) {
                    new ErrorDialog(null, e, "He320A1", 1);
                }
            }
        });

        // Since the root is hidden, row 0 is the top help directory. Selecting it fires the
        // listener above, so its page shows on start.
        topicTree.setSelectionRow(0);

        return outerSplit;
    }

    /**
     * Builds the bar with the paging, print and search controls.
     *
     * @return the bar panel
     */
    private JPanel createSearchBar() {
        // Lays the controls out in one GridBag row, columns 0 to 6: page back, page forward,
        // print, label, search field, search back, search forward. The field's weightx of 25,
        // against 0.25 for the others, gives it nearly all the extra width. ForwardListener and
        // BackListener test the names set on the buttons, so the names must stay in step with
        // them.
        JPanel southPanel = new JPanel();
        JLabel searchingLabel = new JLabel(Messages.getMessage("Help.SearchingText"));
        searchField = new JTextField();
        defaultForeground = searchField.getForeground();
        searchForwardButton = IconLoader.createToolbarButton("Help.ForwardSearch", "ForwardSearch.png");
        searchForwardButton.setName("SearchForwardButton");
        searchBackButton = IconLoader.createToolbarButton("Help.BackSearch", "BackSearch.png");
        searchBackButton.setName("SearchBackButton");
        pageForwardButton = IconLoader.createToolbarButton("Help.PageForward", "Forward.png");
        pageForwardButton.setName("PageForwardButton");
        pageBackButton = IconLoader.createToolbarButton("Help.PageBack", "Back.png");
        pageBackButton.setName("PageBackButton");
        printButton = IconLoader.createToolbarButton("Help.Print", "Print.png");

        southPanel.setLayout(new GridBagLayout());
        // Add a border to the panel
        southPanel.setBorder(BorderFactory.createTitledBorder(""));

        // Add search bar components
        GridBagConstraints barCons = new GridBagConstraints();
        barCons.fill = GridBagConstraints.BOTH;
        int column = 0;
        // Back page button
        barCons.fill = GridBagConstraints.NONE;
        barCons.weightx = 0.25d;
        barCons.weighty = 1d;
        barCons.gridwidth = 1;
        barCons.gridheight = GridBagConstraints.REMAINDER;
        barCons.gridx = column++;
        barCons.gridy = 0;
        southPanel.add(pageBackButton, barCons);
        // Forward page button
        barCons.fill = GridBagConstraints.NONE;
        barCons.weightx = 0.25d;
        barCons.weighty = 1d;
        barCons.gridwidth = 1;
        barCons.gridheight = GridBagConstraints.REMAINDER;
        barCons.gridx = column++;
        barCons.gridy = 0;
        southPanel.add(pageForwardButton, barCons);
        // Print button
        barCons.fill = GridBagConstraints.NONE;
        barCons.weightx = 0.25d;
        barCons.weighty = 1d;
        barCons.gridwidth = 1;
        barCons.gridheight = GridBagConstraints.REMAINDER;
        barCons.gridx = column++;
        barCons.gridy = 0;
        // Only the print button gets 15-pixel left and right gaps. The insets are reset to zero
        // below so later cells do not inherit them.
        barCons.insets = new Insets(0,15,0,15);
        southPanel.add(printButton, barCons);
        barCons.fill = GridBagConstraints.BOTH;
        barCons.weightx = 0.25d;
        barCons.weighty = 0d;
        barCons.gridwidth = 1;
        barCons.gridheight = GridBagConstraints.REMAINDER;
        barCons.gridx = column++;
        barCons.gridy = 0;
        barCons.insets = new Insets(0,0,0,0);
        // Search field text display
        southPanel.add(searchingLabel, barCons);
        barCons.fill = GridBagConstraints.BOTH;
        barCons.weightx = 25d;
        barCons.weighty = 0d;
        barCons.gridwidth = 1;
        barCons.gridheight = GridBagConstraints.REMAINDER;
        barCons.gridx = column++;
        barCons.gridy = 0;
        // Search field
        southPanel.add(searchField, barCons);
        // Back search button
        barCons.fill = GridBagConstraints.NONE;
        barCons.weightx = 0.25d;
        barCons.weighty = 0d;
        barCons.gridwidth = 1;
        barCons.gridheight = GridBagConstraints.REMAINDER;
        barCons.gridx = column++;
        barCons.gridy = 0;
        southPanel.add(searchBackButton, barCons);
        // Forward search button
        barCons.fill = GridBagConstraints.NONE;
        barCons.weightx = 0.25d;
        barCons.weighty = 0d;
        barCons.gridwidth = 1;
        barCons.gridheight = GridBagConstraints.REMAINDER;
        barCons.gridx = column++;
        barCons.gridy = 0;
        southPanel.add(searchForwardButton, barCons);
        searchBackButton.setEnabled(false);
        searchForwardButton.setEnabled(false);
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Passes the whole pages list to LabelPreview along with the print-help properties
                // path. It then reselects the tree node of the page that was shown, using the name
                // captured before printing.
                String currentPageName = currentPage.getName();
                String properties = System.getProperty("user.dir") + System.getProperty("file.separator") + "properties"
                        + System.getProperty("file.separator") + "printhelp.properties";
                new LabelPreview(Messages.getMessage("Help.Help"), pages, "*PRINT", properties, "*SINGLEPAGE").print();
                selectMatchingNode(currentPageName, topicTree, new TreePath(rootNode), true);
            }
        });
        KeyListener keyListener = new KeyListener() {
            @Override
            public void keyPressed(KeyEvent e) {}

            @Override
            public void keyReleased(KeyEvent e) {
                handleKeyEvent("Released", e);
            }

            @Override
            public void keyTyped(KeyEvent e) {}

            // Restarts the search from page 0 on every key release. It scans pages in order and
            // stops at the first one whose text contains the field's text, leaving pageIndex at
            // that page. The next forward step then sees lastNavButton as "" and starts one past
            // it.
            private void handleKeyEvent(String action, KeyEvent e) {
                String keyString = KeyEvent.getKeyText(e.getKeyCode());
                pageIndex = 0;
                lastNavButton = "";
                pageForwardButton.setEnabled(true);
                pageBackButton.setEnabled(false);
                searchForwardButton.setEnabled(true);
                searchBackButton.setEnabled(false);
                // Call the search for highlighter to turn on lights when we find words
                String searchText = searchField.getText();
                searchBackButton.setEnabled(false);
                searchForwardButton.setEnabled(true);
                for (int i = 0; i < pages.size(); i++) {
                    currentPage = highlightMatches(pages.get(i), searchText);
                    if (searchFound) {
                        // Get tree to highlight this node
                        selectMatchingNode(currentPage.getName(), topicTree, new TreePath(rootNode), true);
                        // The hit's own index, as after a tree click, so the next step moves by one.
                        pageIndex = i;
                        // Setting i to pages.size() ends the loop after the first hit.
                        i = pages.size();
                        searchBackButton.setEnabled(true);
                        searchField.setForeground(defaultForeground);
                    }
                }
                // No page matched: the field turns red, a beep sounds, both search buttons are
                // disabled, and the top tree row is collapsed and re-expanded with the last
                // visited path removed from the selection.
                if (!searchFound) {
                    searchField.setForeground(Color.RED);
                    Toolkit.getDefaultToolkit().beep();
                    searchBackButton.setEnabled(false);
                    searchForwardButton.setEnabled(false);
                    // We have selected by searching and have keyed to no selections so collapse the view and select
                    // the root node
                    topicTree.collapseRow(0);
                    topicTree.expandRow(0);
                    topicTree.removeSelectionPath(lastMatchPath);
                }
                // An empty field gets the same reset. This case needs its own check because
                // highlightMatches counts the empty string as found on any page with text.
                if (searchText == null || searchText.equals("")) {
                    searchBackButton.setEnabled(false);
                    searchForwardButton.setEnabled(false);
                    topicTree.collapseRow(0);
                    topicTree.expandRow(0);
                    topicTree.removeSelectionPath(lastMatchPath);
                }
            }
        };
        searchField.addKeyListener(keyListener);
        searchField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
            }
        });
        pageForwardListener = new ForwardListener();
        pageBackListener = new BackListener();
        pageForwardButton.addActionListener(pageForwardListener);
        pageBackButton.addActionListener(pageBackListener);
        searchForwardListener = new ForwardListener();
        searchBackListener = new BackListener();
        searchForwardButton.addActionListener(searchForwardListener);
        searchBackButton.addActionListener(searchBackListener);
        pageBackButton.setEnabled(false);

        return southPanel;
    }

    // Steps forward through the pages, either paging or searching
    class ForwardListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            // Keep track of the button that was last pushed so we know which button was used to set pageIndex
            if (lastNavButton.equals("SearchBackButton")) pageIndex = pageIndex+2;
            if (lastNavButton.equals("PageBackButton")) pageIndex = pageIndex+2;
            if (lastNavButton.equals("")) pageIndex++;
            String searchText = "";
            Object sourceObj = ae.getSource();
            if (((Component)sourceObj).getName().equals("PageForwardButton")) {
                searchText = "";
                lastNavButton = "PageForwardButton";
            } else {
                searchText = searchField.getText();
                lastNavButton = "SearchForwardButton";
            }
            // Scans from pageIndex to the end. A hit selects its tree node and sets pageIndex one
            // past it, and the loop ends. If pageIndex is already at or past the end, nothing is
            // scanned and searchFound keeps its previous value.
            for (int i = pageIndex; i < pages.size(); i++) {
                currentPage = highlightMatches(pages.get(i), searchText);
                if (searchFound) {
                    // Get tree to highlight this node
                    selectMatchingNode(currentPage.getName(), topicTree, new TreePath(rootNode), true);
                    pageIndex = i+1;
                    i = pages.size();
                    if (searchText != null && !searchText.equals("")) {
                        searchBackButton.setEnabled(true);
                    }
                }
            }
            if (!searchFound) {
                searchForwardButton.setEnabled(false);
            }
        }
    }

    // Steps back through the pages, either paging or searching
    class BackListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            // Keep track of the button that was last pushed so we know which button was used to set pageIndex
            if (lastNavButton.equals("SearchForwardButton")) {
                pageIndex = pageIndex-2;
            }
            if (lastNavButton.equals("PageForwardButton")) {
                pageIndex = pageIndex-2;
            }
            if (lastNavButton.equals("")) pageIndex--;
            String searchText = "";
            Object sourceObj = ae.getSource();
            if (((Component)sourceObj).getName().equals("PageBackButton")) {
                searchText = "";
                lastNavButton = "PageBackButton";
            } else {
                searchText = searchField.getText();
                lastNavButton = "SearchBackButton";
            }

            if (pageIndex > 0) {
                // Scans downward while i is above 0; a hit selects its node and sets pageIndex one
                // below it.
                for (int i = pageIndex; i > 0; i--) {
                    currentPage = highlightMatches(pages.get(i), searchText);
                    if (searchFound) {
                        // Get tree to highlight this node
                        selectMatchingNode(currentPage.getName(), topicTree, new TreePath(rootNode), true);
                        pageIndex = i-1;
                        i = 0;
                    }
                }
            } else {
                // At or below index 0, the first page is shown with the field's text highlighted,
                // whichever back button was used. pageIndex is left at -1, so the next forward
                // press adds 2 and starts at page 1.
                currentPage = highlightMatches(pages.get(0), searchField.getText());
                // Get tree to highlight this node
                selectMatchingNode(currentPage.getName(), topicTree, new TreePath(rootNode), true);
                pageIndex = -1;
            }
            if (searchText != null && !searchText.equals("")) {
                // Go ahead and turn the forward on in case we need it
                searchForwardButton.setEnabled(true);
            }
            // If the last page checked matched, page forward is enabled again; otherwise only
            // search back is disabled.
            if (searchFound) {
                if (searchText != null && !searchText.equals("")) {
                    searchForwardButton.setEnabled(true);
                }
                pageForwardButton.setEnabled(true);
            } else {
                searchBackButton.setEnabled(false);
            }
        }
    }

    /**
     * Find matches of the search text and highlight.
     *
     * @param page - JEditorPane to match
     * @param match - the text to match
     * @return page that was checked
     */
    protected JEditorPane highlightMatches(JEditorPane page, String match) {
        matchOffset = -1;
        int startOffset = -1;
        int endOffset = -1;
        try {
            searchFound = false;
            page.getHighlighter().removeAllHighlights();
            String currentText = page.getDocument().getText(0, page.getDocument().getLength());
            for (int i = 0; i < currentText.length(); i++) {
                int matchIndex = currentText.indexOf(match, i);
                if (matchIndex > -1) {
                    // Remember that we found something, else select will throw an exception
                    searchFound = true;
                    startOffset = matchIndex;
                    endOffset = startOffset + match.length();
                    page.getHighlighter().addHighlight(startOffset,
                            endOffset, DefaultHighlighter.DefaultPainter);
                    i = matchIndex;
                }
            }
        } catch (BadLocationException ble){}
        return page;
    }

    /**
     * Provides a way to select an item in tree view.
     *
     * @param matchString
     * @param tree
     * @param parent
     * @param expand
     */
    public static void selectMatchingNode(String matchString, JTree tree, TreePath parent, boolean expand) {
        TreeNode node = (TreeNode)parent.getLastPathComponent();
        // Traverse children
        TreeNode n = null;
        for (Enumeration<?> e = node.children(); e.hasMoreElements();) {
            n = (TreeNode)e.nextElement();
            lastMatchPath = parent.pathByAddingChild(n);
            // Get the TopicNode so we can test it for a match
            DefaultMutableTreeNode leaf = (DefaultMutableTreeNode)lastMatchPath.getLastPathComponent();
            TopicNode target = (TopicNode)leaf.getUserObject();
            // Stored in a static field, so every instance shares this scratch value.
            currentFileName = target.getPath().toString()
                + System.getProperty("file.separator")
                + new File(target.getPath().toString()).getName()
                + ".html";

            DefaultTreeModel treeModel = (DefaultTreeModel)tree.getModel();

            if (matchString.equals(currentFileName)) {
                tree.expandPath(lastMatchPath);
                tree.setSelectionPath(lastMatchPath);
                tree.scrollPathToVisible(lastMatchPath);
            }
            if (!leaf.isLeaf()) {
                selectMatchingNode(matchString, tree, lastMatchPath, expand);
            }
        }
    }

    /**
     * Creates the listener that follows links in the help pages.
     *
     * @return the link listener
     */
    private HyperlinkListener createLinkListener() {
        return new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                // Only ACTIVATED events, that is clicks, are handled; hover events do nothing.
                // Frame events cast currentPage's document to HTMLDocument, so currentPage must
                // hold HTML content.
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    if (e instanceof HTMLFrameHyperlinkEvent) {
                        HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
                        HTMLDocument doc = (HTMLDocument)currentPage.getDocument();
                        // Frame links are handled by the HTMLDocument. Other links load into
                        // the pane that raised the event.
                        doc.processHTMLFrameHyperlinkEvent(evt);
                    } else {
                        try {
                            ((JEditorPane)e.getSource()).setPage(e.getURL());
                        } catch (IOException ioe) {
                            new ErrorDialog(null, ioe, "He742A1", 1);
                        }
                    }
                }
            }
        };
    }

    /**
     * Size of the panel.
     *
     * @return Dimension
     */
    public Dimension getPanelSize() {
        // A fixed 200 by 120 pixels, whatever the content.
        return new Dimension(200, 120);
    }

    /**
     * Adds all the topics to the tree model for the main doc by traversing
     * the directories and reading in all the pages.
     *
     * @param parent
     * @param currentFile
     */
    public void addTopics(DefaultMutableTreeNode parent, File currentFile) {
        // A directory becomes a tree node titled by the message for "Start." plus its name, with
        // its canonical path kept in a TopicNode. A file becomes a read-only pane added to pages
        // and to the combined text. Files are added before subdirectories, and File.listFiles
        // gives no order within each pass. If a file cannot be loaded, for example when the
        // locale's help path is not a directory and setPage cannot read it, the user picks a
        // language and that language's help tree is loaded under the same parent.
        if (currentFile.isDirectory()) {
        DefaultMutableTreeNode locationId = null;
            try {
                locationId = new DefaultMutableTreeNode(
                        new TopicNode(currentFile.getCanonicalPath().toString(),
                                Messages.getMessage("Start." + currentFile.getName())));
            } catch (IOException ioe) {
                new ErrorDialog(null, ioe, "He794A1", 1);
            }
            parent.add(locationId);
            File children[] = currentFile.listFiles(fileFilter);
            for (int i = 0; i < children.length; i++) {
                addTopics(locationId, children[i]);
            }
            File dirChildren[] = currentFile.listFiles(directoryFilter);
            for (int i = 0; i < dirChildren.length; i++) {
                addTopics(locationId, dirChildren[i]);
            }
        } else {
            try {
                // Also updates currentPath and the currentFile field, so after loading they refer
                // to the last file read.
                currentPath = currentFile.getCanonicalPath().toString();
                this.currentFile = new File(currentPath);
                URL locationUrl = this.currentFile.toURL();
                if (locationUrl != null) {
                    JEditorPane page = new JEditorPane();
                    page.setName(currentPath);
                    page.setPage(locationUrl);
                    page.setEditable(false);
                    page.addHyperlinkListener(createLinkListener());
                    pages.add(page);
                    appendPage(currentPath);
                }
            } catch (IOException e) {
                // Fall back to the help directory of another language
                String language = LanguageChooser.chooseLanguage();
                if (language != null) {
                    addTopics(parent, new File(System.getProperty("user.dir")
                    + System.getProperty("file.separator") + "languages"
                    + System.getProperty("file.separator") + "help"
                    + System.getProperty("file.separator")
                    + language
                    + System.getProperty("file.separator") + "help"));
                } else {
                    new ErrorDialog(null, e, "He782A1", 1);
                }
            }
        }
    }

    /**
     * Appends a page to the cumulative doc we are building
     * @param location
     */
    public void appendPage(String location) {
        // Reads the file through a StyledEditorKit, which loads it as plain text, so each page's
        // markup is kept as characters. The combined result is the pages' source text joined by
        // two br tags; pages A and B give A<br><br>B.
        JEditorPane doc = null;
        try {
            FileReader reader = new FileReader(location);
            StyledEditorKit kit = new StyledEditorKit();
            StyledDocument styledDoc = (StyledDocument) kit.createDefaultDocument();
            styledDoc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
            // Load the text into the styled document
            try {
                kit.read(reader, styledDoc, 0);
            } finally {
                reader.close();
            }
            // Set it into an editor pane to view it
            doc = new JEditorPane();
            doc.setEditorKit(kit);
            doc.setDocument(styledDoc);
            if (combinedHtml.equals("")) combinedHtml = doc.getText();
            else combinedHtml = combinedHtml + "<br>" + "<br>" + doc.getText();
        } catch (FileNotFoundException fnfe) {
            new ErrorDialog(null, fnfe, "ME838A1", 1);
        } catch (IOException e) {
            new ErrorDialog(null, e, "ME840A1", 1);
        } catch (BadLocationException e) {
            new ErrorDialog(null, e, "ME843A1", 1);
        }
    }

    /**
     * Writes out the combined file of all help pages into a cumulative doc.
     */
    protected void writeCombinedFile() {
        // Overwrites a fixed HTML file in the temp folder under the working directory with
        // combinedHtml, in the platform default charset. If that folder does not exist, FileWriter
        // throws and an error dialog is shown.
        try {
            File tempFile = new File(System.getProperty("user.dir")
                    + System.getProperty("file.separator") + "temp"
                    + System.getProperty("file.separator") + "All4Bay_Help.html");
            FileWriter writer = new FileWriter(tempFile);
            writer.write(combinedHtml);
            writer.close();
        } catch (MalformedURLException mue) {
            new ErrorDialog(null, mue, "ME1199A1", 1);
        } catch (IOException ioe) {
            new ErrorDialog(null, ioe, "ME1201A1", 1);
        }
    }

    /**
     * This class is added to the tree as the object for which it maintains
     * file path and title information.
     */
    static class TopicNode {
        private String  path;
        private Object  title;

        /**
         * Constructs of object specifying a path and title object.
         *
         * @param path
         * @param title
         */
        public TopicNode(String path, Object title) {
            this.path = path;
            this.title = title;
        }

        /**
         * Returns the path of the file.
         *
         * @return String
         */
        public String getPath() {
            return this.path;
        }

        /**
         * Returns the title of the file.
         *
         * @return Object
         */
        public Object getTitle() {
            return this.title;
        }

        /**
         * Returns the string value of this object.
         *
         * @return String
         */
        public String toString() {
            return this.title.toString();
        }
    }

    /**
     * Static scratch value for selectMatchingNode, shared by all instances.
     */
    private static String currentFileName;

    public static void main(String args[]) {
        // Creates a MainFrame titled "Directory explorer" and sizes it to 900 by 600 pixels.
        MainFrame frame = new MainFrame("Directory explorer");
        frame.setSize(900, 600);
    }
}
