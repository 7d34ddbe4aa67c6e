package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import org.selvevel.support.util.Column;
import org.selvevel.support.IconLoader;
import org.selvevel.support.Messages;

/**
 * Panel showing the sold-items table with a period filter, a status filter, a toolbar and optional
 * turnover panels. Most fields are static, so all instances share them and they survive the
 * complete rebuild that actionPerformed does for every event it receives.
 */
public class SoldItemsPanel extends JPanel implements ActionListener {
    static JScrollPane tableScrollPane;
    static JSplitPane mainSplitPane = new JSplitPane();
    static JPanel filterPanel = new JPanel();
    static JPanel bottomPanel = new JPanel();
    private JScrollPane buyerScroll;
    private JScrollPane detailScrollPane;
    private JScrollPane feedbackScrollPane;
    private JScrollPane buyerScrollPane;
    private JScrollPane historyScroll;
    private JTextField searchField = new JTextField("");
    private JButton searchButton = IconLoader.createToolbarButton("SoldItems.Search", "Search.png");
    private JButton filterButton;
    private static String tableName = "";
    private boolean applyFilterOnLoad = true;
    private static String dateCondition = "";
    private static String filterString = "";
    private static String filterTimeTo = "";
    private static String filterTimeFrom = "";
    private static FilterComboBox periodBox;
    private static FilterComboBox secondaryCombo;
    public JSpinner spinner;
    private JLabel countLabel;
    private JLabel statusLabel;
    public static JTabbedPane tabbedPane2;
    private JButton cancelButton3;
    private static String itemId;
    private static String transactionId;
    protected static boolean editing;
    protected static String lastTurnOverSelection;
    private JPanel contentPanel = new JPanel();
    protected JPanel detailLeftPanel;
    protected JPanel detailPanel;
    private JButton refreshButton;
    private JButton closeButton;
    private String filterName;
    protected int counter = 0;
    private JRadioButton sellingDateButton = new JRadioButton(Messages.getMessage("SoldItems.SellingDate"));
    private JRadioButton invoiceDateButton = new JRadioButton(Messages.getMessage("SoldItems.InvoiceDate"));
    private JToolBar toolBar2;
    private JMenu optionsMenu;
    private JButton actionButton2;
    private ActionListener actionListener;
    protected static ArrayList columnNames;
    private JButton copyButton;
    private JButton feedbackButton;
    private JButton cancelButton2;
    private JButton cancelButton;
    private JMenu exportMenu;
    private JButton printButton;
    private JButton markShippedButton;
    private JButton createInvoiceButton;
    private int lastRowCount = -1;
    static JButton addArticleButton;
    JButton customerButton;
    private JButton deleteButton;
    private JToolBar toolBar;
    private ListSelectionModel selectionModel;
    private ListSelectionListener selectionListener;
    private JButton actionButton;
    private JButton printLabelButton;
    private SecondaryComboListener statusListener;
    private PeriodListener periodListener;
    static int lastSelectedRow2 = -1;
    public static JDialog infoDialog;
    public static org.selvevel.support.OptionDialog2 optionDialog;
    private static String labelTemplatePath = System.getProperty("user.dir") + System.getProperty("file.separator") + "template" + System.getProperty("file.separator") + "label";
    private static FileInputStream propertiesStream;
    private static String currencyCode = "";
    private static String dateFormatPattern = "";
    private static int periodIndex = 0;
    private static int exportCount = 0;
    static boolean detailsVisible;
    protected static int collapsedScrollPosition;
    protected static int columnWidth;
    protected static int selectedRow;
    private static JPopupMenu popupMenu;
    private static JMenuItem invoiceMenuItem;
    private static JMenuItem menuItem;
    private static JMenuItem feedbackMenuItem;
    private static JMenuItem markPaidItem;
    private static JMenuItem deleteMenuItem;
    private static JMenuItem cancelItem;
    private static JMenuItem combineItem;
    private static String selectedValue;
    private static JPanel headerPanel = new JPanel();
    private static JPanel sidePanel = new JPanel();
    private static JPanel footerPanel = new JPanel();
    private static JPanel extraPanel = new JPanel();
    private static JPanel statusPanel = new JPanel();
    private static DecimalFormat decimalFormat;
    private static int sortIndex = 0;
    public static ArrayList<String> cancelReasonCombo;
    private static String lastTransactionId;
    private static String lastSalesRecordNumber;
    private static String lastItemId;
    private static ArrayList<String> itemIds;
    private static ArrayList<String> transactionIds;
    static ArrayList<String> selectedIds;

    /**
     * Combo box that can report a re-selection of the item already selected. It works together
     * with the popup listeners registered in actionPerformed.
     */
    public class FilterComboBox extends JComboBox implements Serializable {
        public FilterComboBox(ComboBoxModel aModel) {
            super(aModel);
        }

        public FilterComboBox(final Object[] items) {
            super(items);
        }

        public FilterComboBox(Vector items) {
            super(items);
        }

        public FilterComboBox() {
            super();
        }

        // forget the last selection so that choosing the same item fires an action event again
        @Override
        public void contentsChanged(ListDataEvent e) {
            // JComboBox.contentsChanged compares the current item with selectedItemReminder. With
            // null it counts as a change, so item and action events fire even when the same item
            // is still selected.
            selectedItemReminder = null;
            super.contentsChanged(e);
        }
    }

    /**
     * Reacts to the period combo box. Swing notifies action listeners from the last registered to
     * the first, so this runs before the panel's own rebuild listener, which was added earlier.
     */
    private class PeriodListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // An index of -1 means no item. Any real choice drops the remembered row, so the
            // rebuild looks up the last selected transaction by its ids instead of reusing a row
            // index that the new filter may have shifted.
            if (periodBox.getSelectedIndex() > -1) {
                selectedRow = -1;
            }
            applyPeriodFilter();
        }
    }

    /**
     * Same as PeriodListener, for the status combo box; it also runs before the rebuild.
     */
    private class SecondaryComboListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (secondaryCombo.getSelectedIndex() > -1) {
                selectedRow = -1;
            }
            applyStatusFilter();
        }
    }

    /**
     * Tears down and rebuilds the whole panel: combo boxes, table, toolbars, listeners and split
     * pane. The panel registers itself on several of the combo boxes and buttons it creates, so
     * each of those events ends in a fresh rebuild. Components from an earlier rebuild are dropped
     * rather than reused, except the static panels and the search field and button held in fields.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        String componentName = "";
        if (e.getSource() instanceof JComboBox) {
            componentName = ((JComboBox) e.getSource()).getName();
        }
        System.out.println("Activation source name: " + componentName);
        e.getSource();
        e.getSource();
        // The static split pane is emptied here and replaced by a new one near the end.
        mainSplitPane.removeAll();
        mainSplitPane.setLayout(new BorderLayout());
        GridBagConstraints c = new GridBagConstraints();
        if (tableScrollPane != null) {
            remove(tableScrollPane);
            ProfileManager.tableReplaced = true;
        }
        if (buyerScroll != null) {
            remove(buyerScroll);
        }
        if (detailScrollPane != null) {
            remove(detailScrollPane);
        }
        if (feedbackScrollPane != null) {
            remove(feedbackScrollPane);
        }
        if (buyerScrollPane != null) {
            remove(buyerScrollPane);
        }
        if (historyScroll != null) {
            remove(historyScroll);
        }
        if (getTable() != null) {
            remove(getTable());
        }
        // setup combo box models
        periodBox = new FilterComboBox();
        // The order of these addItem calls defines what periodIndex and exportCount mean. The
        // stored indexes must stay within 0..5 and 0..4, because setSelectedIndex throws
        // IllegalArgumentException for anything outside -1..size-1.
        periodBox.addItem(Messages.getMessage("SoldItems.All"));
        periodBox.addItem(Messages.getMessage("SoldItems.CurrentDay"));
        periodBox.addItem(Messages.getMessage("SoldItems.CurrentWeek"));
        periodBox.addItem(Messages.getMessage("SoldItems.CurrentMonth"));
        periodBox.addItem(Messages.getMessage("SoldItems.CurrentYear"));
        periodBox.addItem(Messages.getMessage("SoldItems.InputTimeInterval"));
        secondaryCombo = new FilterComboBox();
        secondaryCombo.addItem(Messages.getMessage("SoldItems.All"));
        secondaryCombo.addItem(Messages.getMessage("SoldItems.NotPaid"));
        secondaryCombo.addItem(Messages.getMessage("SoldItems.PaidButNotShipped"));
        secondaryCombo.addItem(Messages.getMessage("SoldItems.PaidAndShipped"));
        secondaryCombo.addItem(Messages.getMessage("SoldItems.Extended"));
        // These selections are made before any listener is attached, so they neither start a
        // rebuild nor run the filter listeners.
        periodBox.setSelectedIndex(periodIndex);
        secondaryCombo.setSelectedIndex(exportCount);
        // execute the previously stored filter selection
        if (this.applyFilterOnLoad) {
            periodBox.setSelectedItem(periodBox.getItemAt(periodIndex));
            dateCondition.equals("");
            secondaryCombo.setSelectedItem(secondaryCombo.getItemAt(exportCount));
            // No listener is attached yet, so the stored status filter is run directly.
            applyStatusFilter();
        }

        // This name is what actionPerformed prints as the activation source.
        periodBox.setName("FilterTimeComboBox");
        // Registration order matters. The rebuild listener is added before PeriodListener, and
        // Swing notifies last to first, so the filter is applied before the rebuild.
        periodBox.addActionListener(this);
        periodListener = new PeriodListener();
        periodBox.addActionListener(periodListener);
        // re-fire the selection when the same item is chosen again from the popup
        periodBox.addPopupMenuListener(new PopupMenuListener() {
            // Set by popupMenuCanceled, which arrives before popupMenuWillBecomeInvisible when the
            // popup is dismissed without a choice. A cancelled popup therefore never re-fires.
            private boolean cancelled = false;
            private Object previousSelection = null;

            public void popupMenuCanceled(PopupMenuEvent e) {
                this.cancelled = true;
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                JComboBox c = (JComboBox) e.getSource();
                // Identity comparison: the selected item is the same object when the user picks
                // the entry that was already selected.
                if (!cancelled && c.getSelectedItem() == this.previousSelection) {
                    // On a FilterComboBox this clears the remembered selection and fires an action
                    // event, so the filter listener and the rebuild run again for the unchanged
                    // choice.
                    c.contentsChanged(new ListDataEvent(e.getSource(), 0, 0, 0));
                }
                // Reset so the next opening starts out uncancelled.
                this.cancelled = false;
            }

            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                JComboBox comboBox = (JComboBox) e.getSource();
                this.previousSelection = comboBox.getSelectedItem();
            }
        });
        secondaryCombo.setName("FilterStatusComboBox");
        secondaryCombo.addActionListener(this);
        statusListener = new SecondaryComboListener();
        secondaryCombo.addActionListener(statusListener);
        // Same re-fire handling as for the period combo box.
        secondaryCombo.addPopupMenuListener(new PopupMenuListener() {
            private boolean cancelled = false;
            private Object previousSelection = null;

            public void popupMenuCanceled(PopupMenuEvent e) {
                this.cancelled = true;
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                JComboBox c = (JComboBox) e.getSource();
                if (!cancelled && c.getSelectedItem() == this.previousSelection) {
                    c.contentsChanged(new ListDataEvent(e.getSource(), 0, 0, 0));
                }
                this.cancelled = false;
            }

            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                JComboBox comboBox = (JComboBox) e.getSource();
                this.previousSelection = comboBox.getSelectedItem();
            }
        });
        tableScrollPane = createSoldItemsTable();
        updateUI();
        createPopupMenu(); // depends on table already existing
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        getTable().getTableHeader().setReorderingAllowed(true);
        getTable().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getTable().setColumnSelectionAllowed(false);
        getTable().setRowSelectionAllowed(true);
        RowSorter sorter = getTable().getRowSorter();
        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
        // Any sort order other than "ASC" or "DESC" leaves the sort column unsorted.
        if (this.getSortOrder().equals("ASC")) {
            sortKeys.add(new RowSorter.SortKey(findColumn(this.getSortColumn()), SortOrder.ASCENDING));
        } else if (this.getSortOrder().equals("DESC")) {
            sortKeys.add(new RowSorter.SortKey(findColumn(this.getSortColumn()), SortOrder.DESCENDING));
        } else {
            sortKeys.add(new RowSorter.SortKey(findColumn(this.getSortColumn()), SortOrder.UNSORTED));
        }
        sorter.setSortKeys(sortKeys);
        // find the previously selected row again
        int rowCount = getTable().getRowCount();
        // Restores by id only when a filter listener has cleared selectedRow and a table was built
        // before (lastRowCount starts at -1). A row matches only if transaction id, sales record
        // number and item id all equal the remembered values.
        if (selectedRow == -1 && lastRowCount > -1 && rowCount > 0) {
            for (int i = 0; i < rowCount; i++) {
                String transId = getTable().getValueAt(i, findColumn("Transaction_TransactionID")).toString();
                String caseN = getTable().getValueAt(i, findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString();
                String listI = getTable().getValueAt(i, findColumn("OrderTransaction_Transaction_Item_ItemID")).toString();
                if (transId.equals(lastTransactionId) && caseN.equals(lastSalesRecordNumber) && listI.equals(lastItemId)) {
                    selectedRow = i;
                    getTable().changeSelection(selectedRow, 0, false, false);
                    buildDetailPanel();
                    // Setting i to the row count ends the loop after the first match.
                    i = getTable().getRowCount();
                }
            }
            // When no row matches, fall back to the last row. The selection itself is applied by
            // changeSelection at the end of the rebuild.
            if (selectedRow == -1) {
                selectedRow = rowCount - 1;
            }
        } else if (selectedRow == -1 || selectedRow > getTable().getRowCount() - 1 && getTable().getRowCount() > 0) {
            // Reached when selectedRow is -1, or, since && binds tighter than ||, when it points
            // past the end of a non-empty table. With 10 rows and selectedRow 12 it becomes 9;
            // with an empty table and selectedRow -1 it stays -1.
            selectedRow = getTable().getRowCount() - 1;
            getTable().changeSelection(selectedRow, 0, false, false);
            // we don't have an event, so build the detail panel manually
            buildDetailPanel();
        }
        // Records that a table has been built, which enables the id-based restore on later
        // rebuilds.
        lastRowCount = getTable().getRowCount();
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
        JPanel topLeftPanel = new JPanel();
        FlowLayout flow = new FlowLayout();
        topLeftPanel.setLayout(flow);
        flow.setAlignment(FlowLayout.LEADING);
        JPanel bottomLeftPanel = new JPanel();
        JPanel controlPanel = new JPanel();
        refreshButton = IconLoader.createToolbarButton("SoldItems.ImportSoldItems", "Import.png");
        closeButton = IconLoader.createToolbarButton("SoldItems.ExportSoldItems", "Export.png");
        // The button names the action the next click performs: show the turnover view while it is
        // hidden, hide it while editing is true.
        if (!editing) {
            actionButton2 = IconLoader.createToolbarButton("SoldItems.TurnOverView", "Statistic.png");
        } else {
            actionButton2 = IconLoader.createToolbarButton("SoldItems.HideTurnOverView", "HideStatistic.png");
        }
        JToolBar actionsToolBar = new JToolBar();
        actionsToolBar.setFloatable(false);
        // customerButton must already be set, because adding null to a container throws
        // NullPointerException. The same holds for filterButton and addArticleButton below.
        actionsToolBar.add(customerButton);
        actionsToolBar.addSeparator();
        actionsToolBar.add(refreshButton);
        actionsToolBar.add(closeButton);
        actionsToolBar.add(actionButton2);
        topLeftPanel.add(actionsToolBar);
        topLeftPanel.add(periodBox);
        topLeftPanel.add(secondaryCombo);
        topLeftPanel.add(new JLabel(""));
        // Normalised to empty so that the trim() calls below cannot throw on null.
        if (currencyCode == null) {
            currencyCode = "";
        }
        if (filterTimeTo == null) {
            filterTimeTo = "";
        }
        if (filterTimeFrom == null) {
            filterTimeFrom = "";
        }
        if (dateFormatPattern == null) {
            dateFormatPattern = "";
        }
        // The html wrapper makes JLabel render the text as HTML.
        countLabel = new JLabel("<html>" + currencyCode.trim() + "</html>");
        statusLabel = new JLabel("<html>" + dateFormatPattern.trim() + "</html>");
        leftPanel.add(topLeftPanel);
        // The lower area is added only when at least one of the two texts is non-blank. The first
        // text goes to the top of the shared BorderLayout and the second to the bottom.
        if (!currencyCode.trim().equals("") || !dateFormatPattern.trim().equals("")) {
            if (!currencyCode.trim().equals("")) {
                bottomLeftPanel.setLayout(new BorderLayout());
                bottomLeftPanel.add(countLabel, BorderLayout.NORTH);
            }
            if (!dateFormatPattern.trim().equals("")) {
                bottomLeftPanel.setLayout(new BorderLayout());
                bottomLeftPanel.add(statusLabel, BorderLayout.SOUTH);
            }
            leftPanel.add(bottomLeftPanel);
        }
        JPanel northPanel2 = null;
        // contentPanel is shown when there is text above or the turnover view is open.
        if (!currencyCode.trim().equals("") || !dateFormatPattern.trim().equals("") || editing) {
            northPanel2 = new JPanel();
            northPanel2.setLayout(new BorderLayout());
            northPanel2.add(contentPanel);
            leftPanel.add(northPanel2);
        }
        buildWhereClause2();
        detailLeftPanel = createInvoiceTable();
        detailPanel = createPanel();
        controlPanel.setLayout(new BorderLayout());
        // The turnover panels are part of the layout only while editing is true. The toggle
        // listener below adds and removes them later without a rebuild.
        if (!editing) {
            controlPanel.remove(detailLeftPanel);
            controlPanel.remove(detailPanel);
        } else {
            controlPanel.add(detailLeftPanel, BorderLayout.CENTER);
            controlPanel.add(detailPanel, BorderLayout.PAGE_END);
        }
        // lastTurnOverSelection must not be null here. Any value other than "InvoiceButton"
        // selects the selling date. Both buttons are set explicitly, so exactly one is selected
        // after the rebuild.
        if (lastTurnOverSelection.equals("InvoiceButton")) {
            sellingDateButton.setSelected(false);
            invoiceDateButton.setSelected(true);
        } else {
            sellingDateButton.setSelected(true);
            invoiceDateButton.setSelected(false);
        }
        // filterPanel and bottomPanel are static and reused, so their old content is cleared
        // before it is added again.
        filterPanel.removeAll();
        bottomPanel.removeAll();
        filterPanel.setLayout(new GridBagLayout());
        GridBagConstraints c2 = new GridBagConstraints();
        filterPanel.setBorder(BorderFactory.createTitledBorder(""));
        bottomPanel.setLayout(new GridBagLayout());
        GridBagConstraints c3 = new GridBagConstraints();
        searchField.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
                // Typing in the search field resets counter to 0.
                counter = 0;
            }

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
            }
        });
        JPanel searchPanel = new JPanel();
        searchPanel.setLayout(new GridBagLayout());
        GridBagConstraints d = new GridBagConstraints();
        JToolBar searchToolBar = new JToolBar();
        searchToolBar.setFloatable(false);
        d.ipady = 0;
        d.fill = c2.HORIZONTAL;
        d.weightx = 1.0;
        d.weighty = 1.0;
        d.gridwidth = 1;
        d.gridheight = 1;
        d.gridx = 0;
        d.gridy = 0;
        // The field in column 0 takes all spare width. The toolbar in column 1 has weightx 0 and
        // keeps its preferred size.
        searchPanel.add(searchField, d);
        searchToolBar.add(searchButton);
        searchToolBar.add(filterButton);
        d.fill = c2.NONE;
        d.weightx = 0;
        d.weighty = 1.0;
        d.gridwidth = 1;
        d.gridheight = 1;
        d.gridx = 1;
        d.gridy = 0;
        searchPanel.add(searchToolBar, d);

        // Filter panel rows: 0 is the search bar (weighty 0, so it gets no extra height), 1 is the
        // left panel, and 2 is the control panel spanning two columns. Rows 1 and 2 share the
        // spare height.
        c2.ipady = 0;
        c2.fill = GridBagConstraints.BOTH;
        c2.weightx = 1.0;
        c2.weighty = 0.0;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.gridx = 0;
        c2.gridy = 0;
        filterPanel.add(searchPanel, c2);
        c2.ipady = 0;
        c2.fill = GridBagConstraints.BOTH;
        c2.weightx = 1.0;
        c2.weighty = 1.0;
        c2.gridwidth = 1;
        c2.gridx = 0;
        c2.gridy = 1;
        filterPanel.add(leftPanel, c2);
        c2.ipadx = 0;
        c2.fill = GridBagConstraints.BOTH;
        c2.weighty = 1.0;
        c2.weightx = 1.0;
        c2.gridwidth = 2;
        c2.gridx = 0;
        c2.gridy = 2;
        filterPanel.add(controlPanel, c2);

        c.ipady = 0;
        c.ipadx = 0;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        refreshButton.setName("ImportButton2");
        // AbstractButton notifies action listeners last to first, so importSoldItems runs before
        // this rebuild.
        refreshButton.addActionListener(this);
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                importSoldItems();
            }
        });
        closeButton.setName("ExportButton2");
        // Same order here: the export runs before the rebuild.
        closeButton.addActionListener(this);
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exportSoldItems();
            }
        });

        // shows or hides the turnover panels
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!editing) {
                    editing = true;
                    // controlPanel is the one captured from this rebuild, so toggling changes the
                    // panel currently displayed.
                    controlPanel.add(detailLeftPanel, BorderLayout.CENTER);
                    controlPanel.add(detailPanel, BorderLayout.PAGE_END);
                } else {
                    editing = false;
                    controlPanel.remove(detailLeftPanel);
                    controlPanel.remove(detailPanel);
                }
                controlPanel.updateUI();
                // change the button description accordingly
                if (!editing) {
                    actionButton2 = IconLoader.createToolbarButton("SoldItems.TurnOverView", "Statistic.png");
                } else {
                    actionButton2 = IconLoader.createToolbarButton("SoldItems.HideTurnOverView", "HideStatistic.png");
                }
                actionButton2.addActionListener(actionListener);
                actionButton2.paint(actionButton2.getGraphics());
            }
        };
        actionButton2.setName("ViewTurnoverButton");
        // The toggle listener added next runs first and flips editing. The rebuild then reads the
        // new value for the button icon and the panel layout.
        actionButton2.addActionListener(this);
        actionButton2.addActionListener(actionListener);
        if (tableScrollPane != null) {
            tableScrollPane.setBorder(BorderFactory.createTitledBorder(""));
        }
        c.ipady = 0;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.gridx = 0;
        c.gridy = 1;
        c3.fill = GridBagConstraints.BOTH;
        c3.ipady = 0;
        c3.weightx = 1.0;
        c3.weighty = 1.0;
        c3.gridwidth = 1;
        c3.gridheight = 1;
        c3.gridx = 0;
        c3.gridy = 0;
        // The table takes row 0 and all spare height. The toolbar below it uses row 1 with weighty
        // 0.
        bottomPanel.add(tableScrollPane, c3);
        try {
            toolBar = new JToolBar();
            toolBar.setFloatable(false);
            JButton multiactionButton = IconLoader.createToolbarButton("SoldItems.Multiaction", "Multiaction.png");
            copyButton = IconLoader.createToolbarButton("SoldItems.ReprintInvoice", "Print.png");
            feedbackButton = IconLoader.createToolbarButton("SoldItems.LeaveFeedback", "LeaveFeedback.png");
            printButton = IconLoader.createToolbarButton("SoldItems.MarkAsPaid", "MarkAsPaid.png");
            markShippedButton = IconLoader.createToolbarButton("SoldItems.MarkAsShipped", "MarkAsShipped.png");
            createInvoiceButton = IconLoader.createToolbarButton("SoldItems.CreateInvoice", "CreateInvoice.png");
            cancelButton = IconLoader.createToolbarButton("SoldItems.CombineItems", "CombineItems.png");
            cancelButton2 = IconLoader.createToolbarButton("SoldItems.CancelTheTransaction", "Problem.png");
            actionButton = IconLoader.createToolbarButton("SoldItems.SendEmail", "Email.png");
            cancelButton3 = new JButton();
            printLabelButton = IconLoader.createToolbarButton("SoldItems.PrintLabel", "Label.png");

            // Restores the vertical scroll position saved for the current details state:
            // columnWidth while details are shown, collapsedScrollPosition otherwise.
            if (detailsVisible) {
                cancelButton3 = IconLoader.createToolbarButton("SoldItems.HideDetails", "HideDetails.png");
                tableScrollPane.getVerticalScrollBar().setValue(columnWidth);
            } else {
                cancelButton3 = IconLoader.createToolbarButton("SoldItems.ShowDetails", "ShowDetails.png");
                tableScrollPane.getVerticalScrollBar().setValue(collapsedScrollPosition);
            }
            // Toolbar buttons and their listeners are wired only for the "SOLDITEMS" table. For
            // other names the toolbar is still added, but empty.
            if (tableName.equals("SOLDITEMS")) {
                cancelButton3.setName("DetailsVisibilityButton");
                cancelButton3.addActionListener(this);
                toolBar.add(multiactionButton);
                c.ipady = 0;
                c.fill = GridBagConstraints.BOTH;
                c.weightx = 1.0;
                c.weighty = 0.0;
                c.gridwidth = 1;
                c.gridheight = 0;
                c.gridx = 0;
                c.gridy = 2;
                multiactionButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        String myString = searchField.getText();
                        if (myString != null && !myString.trim().equals("")) {
                            // clear any previous filters
                            searchField.setText("");
                        }
                        startBatch("*NEW");
                    }
                });
                cancelButton3.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        toggleDetails();
                    }
                });
                setPrevButton(new JButton());
                getPrevButton().addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The wait cursor is put on the main frame, when one exists, and restored
                        // after the preview.
                        if (org.selvevel.support.MainWindow.getFrame() != null) {
                            org.selvevel.support.MainWindow.getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        }
                        processRows("*TEST");
                        printInvoice("*PREVIEW_DUMMY", null);
                        if (org.selvevel.support.MainWindow.getFrame() != null) {
                            org.selvevel.support.MainWindow.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        }
                    }
                });
                setNextButton(new JButton());
                getNextButton().addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (org.selvevel.support.MainWindow.getFrame() != null) {
                            org.selvevel.support.MainWindow.getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        }
                        // Labels are created for every selected row, not just the lead row.
                        createLabels(getTable().getSelectedRows(), null);
                        printLabels("*PREVIEW", null);
                        if (org.selvevel.support.MainWindow.getFrame() != null) {
                            org.selvevel.support.MainWindow.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        }
                    }
                });
                deleteButton = IconLoader.createToolbarButton("SoldItems.DeleteRecord", "Remove.png");
                deleteButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteRecord();
                    }
                });
                toolBar.add(copyButton);
                toolBar.add(actionButton);
                toolBar.add(printLabelButton);
                toolBar.add(cancelButton3);
                toolBar.add(printButton);
                toolBar.add(markShippedButton);
                toolBar.add(createInvoiceButton);
                toolBar.add(feedbackButton);
                toolBar.add(cancelButton2);
                toolBar.add(cancelButton);
                toolBar.addSeparator();
                toolBar.add(addArticleButton);
                toolBar.add(deleteButton);
                c.ipady = 0;
                c.fill = GridBagConstraints.BOTH;
                c.weightx = 1.0;
                c.weighty = 0.0;
                c.gridwidth = 1;
                c.gridheight = 0;
                c.gridx = 0;
                c.gridy = 2;
                c3.fill = c3.HORIZONTAL;
                c3.ipady = 0;
                c3.weightx = 1.0;
                c3.weighty = 0.0;
                c3.gridwidth = 1;
                c3.gridheight = 1;
                c3.gridx = 0;
                c3.gridy = 1;
                bottomPanel.add(toolBar, c3);
                copyButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        printSelectedInvoices();
                    }
                });
                cancelButton2.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The dialog is shown again until a reason is confirmed or Cancel is
                        // chosen. The content pane is created once, so the user's choices survive
                        // each re-prompt.
                        boolean go = true;
                        String[] options2 = {Messages.getMessage("SoldItems.OK"), Messages.getMessage("SoldItems.Cancel")};
                        JScrollPane scrollPane = new JScrollPane(ProfileManager.createPanel());
                        while (go) {
                            optionDialog = new org.selvevel.support.OptionDialog2();
                            optionDialog.setModal(true);
                            int response = ((Integer) optionDialog.showIndexDialog(Messages.getMessage("SoldItems.CancelTheTransaction"), options2, scrollPane)).intValue();
                            boolean makeOffer = false;
                            String buyerReason = "";
                            String buyerExplanation = "";
                            switch (response) {
                                case 0:
                                    // OK
                                    if (ProfileManager.cancelReasonBox.isSelected() && ProfileManager.feedbackCombo.getSelectedIndex() > 0) {
                                        buyerReason = ProfileManager.cancelReasonBox.getName();
                                        buyerExplanation = (String) ProfileManager.itemList.get(ProfileManager.feedbackCombo.getSelectedIndex());
                                        makeOffer = true;
                                    }
                                    // Checked after the first option, so if both qualify the
                                    // mutual-cancel values replace the others. Index 0 of either
                                    // reason list counts as no reason.
                                    if (ProfileManager.mutualCancelRadio.isSelected() && ProfileManager.mutualReasonCombo.getSelectedIndex() > 0) {
                                        buyerReason = ProfileManager.mutualCancelRadio.getName();
                                        buyerExplanation = (String) ProfileManager.entries.get(ProfileManager.mutualReasonCombo.getSelectedIndex());
                                        makeOffer = true;
                                    }
                                    if (makeOffer) {
                                        Cursor cn = new Cursor(Cursor.WAIT_CURSOR);
                                        setCursor(cn);
                                        try {
                                            itemIds = new ArrayList<String>();
                                            transactionIds = new ArrayList<String>();
                                            // process the selected rows
                                            int[] rows = getTable().getSelectedRows();
                                            // Opens one dispute per selected row. An exception
                                            // ends the loop, skips the reload and is reported, and
                                            // rows after the failing one are not processed.
                                            for (int i = 0; i < rows.length; ++i) {
                                                transactionId = (String) getTable().getValueAt(rows[i], findColumn("Transaction_TransactionID"));
                                                itemId = (String) getTable().getValueAt(rows[i], findColumn("OrderTransaction_Transaction_Item_ItemID"));
                                                new DisputeService();
                                                DisputeService.openDispute(transactionId, itemId, buyerReason, buyerExplanation);
                                                transactionIds.add(transactionId);
                                                itemIds.add(itemId);
                                            }
                                            // Reloads the transactions once, after all disputes
                                            // are opened.
                                            importTransactions("ITEM_TRANSACTION_LIST");
                                        } catch (Exception e2) {
                                            new org.selvevel.support.ErrorDialog(null, e2, "SI2265M1", 1);
                                        }
                                        // set cursor back into normal state
                                        Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
                                        setCursor(c);
                                        go = false;
                                    } else {
                                        JOptionPane.showMessageDialog(null, Messages.getMessage("Handling.SelectAReasonForWantingToCancelTheTransaction"));
                                        go = true;
                                    }
                                    break;
                                case 1:
                                    go = false;
                                    break;
                                // Any other response leaves go true, so the dialog is shown again.
                                default:
                                    JOptionPane.showMessageDialog(null, "Unexpected response " + response);
                            }
                        }
                    }
                });
                // action listener for the "combine" button
                cancelButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        combineItems();
                    }
                });
                feedbackButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        String[] options2 = {Messages.getMessage("SoldItems.OK"), Messages.getMessage("SoldItems.Cancel")};
                        JPanel infoPanel = ProfileManager.createFeedbackPanel();
                        optionDialog = new org.selvevel.support.OptionDialog2();
                        optionDialog.setModal(true);
                        int response = ((Integer) optionDialog.showIndexDialog(Messages.getMessage("SoldItems.LeaveFeedback"), options2, infoPanel)).intValue();
                        switch (response) {
                            case 0:
                                // OK
                                showBusy(ProfileManager.mainFrame);
                                // Leaves feedback for every selected row, then reloads the
                                // transactions while the main frame shows busy.
                                processSelectedRows("*FEEDBACK");
                                importTransactions("ITEM_TRANSACTION_LIST");
                                hideBusy(ProfileManager.mainFrame);
                                break;
                            case 1:
                                break;
                            default:
                                JOptionPane.showMessageDialog(null, "Unexpected response " + response);
                                break;
                        }
                    }
                });
                printButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        Object[] options2 = {Messages.getMessage("SoldItems.Yes"), Messages.getMessage("SoldItems.No")};
                        int response = JOptionPane.showOptionDialog(ProfileManager.mainFrame, Messages.getMessage("SoldItems.MarkAsPaidQuestion"), Messages.getMessage("SoldItems.MarkAsPaid"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options2, options2[0]);
                        // showOptionDialog returns the chosen option's index, or -1 when the
                        // dialog is closed. Only Yes (0) acts.
                        switch (response) {
                            case 0:
                                showBusy(ProfileManager.mainFrame);
                                processSelectedRows("*MARKASPAID");
                                importTransactions("ITEM_TRANSACTION_LIST");
                                hideBusy(ProfileManager.mainFrame);
                                break;
                            default:
                                break;
                        }
                    }
                });
                markShippedButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        Object[] options2 = {Messages.getMessage("SoldItems.Yes"), Messages.getMessage("SoldItems.No")};
                        int response = JOptionPane.showOptionDialog(ProfileManager.mainFrame, Messages.getMessage("SoldItems.MarkAsShippedQuestion"), Messages.getMessage("SoldItems.MarkAsShipped"),
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null, options2, options2[0]);
                        // As with mark-as-paid, only Yes acts; No and closing the dialog do
                        // nothing.
                        switch (response) {
                            case 0:
                                showBusy(ProfileManager.mainFrame);
                                processSelectedRows("*MARKASSHIPPED");
                                importTransactions("ITEM_TRANSACTION_LIST");
                                hideBusy(ProfileManager.mainFrame);
                                break;
                            default:
                                break;
                        }
                    }
                });
                createInvoiceButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showInvoiceDialog();
                    }
                });
                actionButton.addMouseListener(new MouseAdapter() {

                    public void mouseReleased(MouseEvent e) {
                        // ensure that we have no more than the allowed number of items to process
                        int[] rows = getTable().getSelectedRows();
                        // Reaching the limit exactly is allowed: with a limit of 50, 50 selected
                        // rows are mailed and 51 are refused. The limit value replaces its marker
                        // in the message.
                        if (rows.length > ProfileManager.maxSerialEmails) {
                            String message = Messages.getMessage("SoldItems.AllowedAmountOfSerialEMailsExceeded").replace(ProfileManager.allowedEmailsMarker, String.valueOf(ProfileManager.maxSerialEmails));
                                new org.selvevel.support.ErrorDialog(message, null, "", 1);
                        } else {    
                        sendEmails();
                        }
                    }
                });
                printLabelButton.addMouseListener(new MouseAdapter() {

                    public void mouseReleased(MouseEvent e) {
                        JPopupMenu menu2 = new JPopupMenu();
                        // A JMenu has a single parent, so adding it here takes it out of any
                        // earlier popup.
                        menu2.add(exportMenu);
                        // show the context menu
                        menu2.show(e.getComponent(), e.getX(), e.getY());
                    }
                });
            }
            toolBar.setBorder(BorderFactory.createTitledBorder(""));
            c.ipady = 0;
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 0.0;
            c.gridwidth = 1;
            c.gridheight = 0;
            c.gridx = 0;
            c.gridy = 2;
            c3.fill = c3.HORIZONTAL;
            c3.ipady = 0;
            c3.weightx = 1.0;
            c3.weighty = 0.0;
            c3.gridwidth = 1;
            c3.gridheight = 1;
            c3.gridx = 0;
            c3.gridy = 1;
            bottomPanel.add(toolBar, c3);
            // The listener goes on the selection model of the table built in this rebuild.
            selectionModel = getTable().getSelectionModel();
            selectionListener = new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // With a selected row, build the details and enable the toolbars, then refine
                    // the per-button states. Without one, clear and disable the tab pane and the
                    // toolbars.
                    if (getTable().getRowCount() > 0 && getTable().getSelectedRow() != -1) {
                        buildDetailPanel();
                        Column.setAllEnabled(toolBar, true);
                        Column.setAllEnabled(toolBar2, true);
                        if (tabbedPane2 != null) {
                            tabbedPane2.setEnabled(true);
                        }
                        updateButtonStates();
                    } else {
                        lastSelectedRow2 = -1;
                        if (tabbedPane2 != null) {
                            tabbedPane2.setSelectedIndex(-1);
                            tabbedPane2.updateUI();
                            tabbedPane2.setEnabled(false);
                            Column.setAllEnabled(toolBar2, false);
                        }
                        Column.setAllEnabled(toolBar, false);
                    }
                    // These two stay enabled whatever the selection.
                    addArticleButton.setEnabled(true);
                    customerButton.setEnabled(true);

                }
            };
            selectionModel.addListSelectionListener(selectionListener);
            getTable().addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent e) {
                    if (e.isPopupTrigger()) {
                        Point p = e.getPoint();
                        selectedRow = getTable().rowAtPoint(p);
                        int[] selectedRows = getTable().getSelectedRows();
                        // default the menu items
                        invoiceMenuItem.setVisible(false);
                        feedbackMenuItem.setVisible(true);
                        markPaidItem.setVisible(true);
                        deleteMenuItem.setVisible(true);
                        cancelItem.setVisible(true);
                        combineItem.setVisible(true);
                        menuItem.setVisible(true);
                        // With zero or several selected rows, every item except invoice printing
                        // stays visible. For exactly one row, the row-specific items are hidden
                        // and then shown again according to that row's values; a column counts as
                        // empty when it is null or blank after trim.
                        if (selectedRows.length == 1) {
                            feedbackMenuItem.setVisible(false);
                            markPaidItem.setVisible(false);
                            deleteMenuItem.setVisible(false);
                            cancelItem.setVisible(false);
                            combineItem.setVisible(false);
                            // The right-clicked row becomes the selection, and its values are the
                            // ones checked below.
                            getTable().changeSelection(selectedRow, 0, false, false);
                            // create bottom detail panels
                            buildDetailPanel();
                            if (getTable().getValueAt(selectedRow, findColumn("CustomerInvoiceNumber")) != null && !getTable().getValueAt(selectedRow, findColumn("CustomerInvoiceNumber")).toString().trim().equals("")) {
                                // allow invoice printing
                                invoiceMenuItem.setVisible(true);
                            }
                            if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_PaidTime")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_PaidTime")).toString().trim().equals("")) {
                                markPaidItem.setVisible(true);
                            }
                            if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_ShippedTime")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_ShippedTime")).toString().trim().equals("")) {
                                deleteMenuItem.setVisible(true);
                            }
                            if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Feedbackleft_Commenttype")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Feedbackleft_Commenttype")).toString().trim().equals("")) {
                                feedbackMenuItem.setVisible(true);
                            }
                            if (getTable().getValueAt(selectedRow, findColumn("Transaction_TransactionID")) != null || getTable().getValueAt(selectedRow, findColumn("Transaction_TransactionID")).toString().trim().equals("")) {
                                cancelItem.setVisible(true);
                            }
                            // allow combining only if the transaction is not paid yet
                            if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_PaidTime")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_PaidTime")).toString().trim().equals("")) {
                                combineItem.setVisible(true);
                            }
                        }
                        // this one is always allowed
                        menuItem.setVisible(true);
                        popupMenu.show(e.getComponent(), e.getX(), e.getY());
                    }
                }
            });
            // A new split pane replaces the static one, with the filter area on top and the table
            // and toolbar below.
            mainSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, filterPanel, bottomPanel);
            mainSplitPane.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.SoldItems")));
            mainSplitPane.setDividerSize(5);
            mainSplitPane.setContinuousLayout(true);
            // The divider sits 20 pixels below the filter area's preferred height, or 40 while the
            // turnover view is open. A preferred height of 300 gives 320 or 340.
            mainSplitPane.setDividerLocation(filterPanel.getPreferredSize().height + 20);
            mainSplitPane.updateUI();
            if (editing) {
                mainSplitPane.setDividerLocation(filterPanel.getPreferredSize().height + 40);
            }
            controlPanel.updateUI();

            // After the rebuild the panel holds only the split pane.
            removeAll();
            add(mainSplitPane);
            doLayout();
            // Applies the row chosen above, whether it was restored by id or clamped.
            getTable().changeSelection(selectedRow, 0, false, false);
        } catch (Exception ex) {
            new org.selvevel.support.ErrorDialog(null, ex, "SI2397A1", 1);
        }
        // Apply this for all buttons again
        updateButtonStates();
    }
}
