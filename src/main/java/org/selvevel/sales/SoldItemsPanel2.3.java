package org.selvevel.sales;

import java.awt.BorderLayout;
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
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.selvevel.support.gui.Column;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.EmailSender;
import org.selvevel.support.IconLoader;
import org.selvevel.support.Messages;

/**
 * Split pane that tears down and rebuilds its whole content each time actionPerformed runs. The
 * static fields are shared by every instance, so a rebuild in one instance changes the table,
 * filter panel and list panel seen by all others.
 */
public class SoldItemsPanel2 extends JSplitPane implements ActionListener
{
    
    static JScrollPane detailScroll;
    static JSplitPane mainSplitPane = new JSplitPane();
    static JPanel filterPanel = new JPanel();
    static JPanel listPanel = new JPanel();
    private JScrollPane leftScrollPane;
    private JScrollPane detailsScroll;
    private JScrollPane financeScroll;
    private JScrollPane extraScroll;
    private JTextField searchField = new JTextField("");
    private JButton searchButton = IconLoader.createToolbarButton("SoldItems.Search", "Search.png");
    private JButton filterAllButton;
    private JButton importButton;
    private JButton exportButton;
    private JButton refreshButton = new JButton();
    private static String tableName = "";
    private static Properties settings = new Properties();
    private static Properties defaultSettings = new Properties();
    ArrayList columnNames = new ArrayList();
    private static String filterClause = "";
    private static String currentProfile = "";
    public static JTabbedPane tabbedPane2;
    protected int searchPosition = 0;
    private JToolBar toolBar;
    private JMenu emailMenu;
    protected File exportFile;
    private JMenu contextMenu;
    private JButton createInvoiceButton;
    private int lastRowCount = -1;
    JButton editButton;
    private JButton deleteButton;
    private JToolBar toolBar2;
    private ListSelectionModel selectionModel;
    private ListSelectionListener selectionListener;
    private JButton hideDetailsButton;
    private JButton showDetailsButton;
    public static JLabel[] fieldLabels;
    private static String sortType;
    private static int pendingRow;
    private static int counter = 0;
    protected static String sortKey;
    protected static int pageNumber;
    protected static int selectedRow;
    private static JPopupMenu popupMenu;
    private static JPanel buttonPanel = new JPanel();
    private JButton printButton;
    private static String[] vatFieldNames = { "VATNUMBER", "VATIDNUMBER" };
    private static GridBagConstraints[] constraintsCache = new GridBagConstraints[21];
    
    /**
     * Column keys are kept in upper case, in this order. Any lookup by name or position against
     * this list must use the same case and order.
     */
    private void initColumnNames() {
        this.columnNames.add("CustomerNumber".toUpperCase());
        this.columnNames.add("CustomerSubNumber".toUpperCase());
        this.columnNames.add("Status".toUpperCase());
        this.columnNames.add("CreationDate".toUpperCase());
        this.columnNames.add("ModificationDate".toUpperCase());
        this.columnNames.add("Title".toUpperCase());
        this.columnNames.add("Name".toUpperCase());
        this.columnNames.add("Lastname".toUpperCase());
        this.columnNames.add("FirmName".toUpperCase());
        this.columnNames.add("Street1".toUpperCase());
        this.columnNames.add("Street2".toUpperCase());
        this.columnNames.add("Street3".toUpperCase());
        this.columnNames.add("PostalCode".toUpperCase());
        this.columnNames.add("City".toUpperCase());
        this.columnNames.add("State".toUpperCase());
        this.columnNames.add("CountryName".toUpperCase());
        this.columnNames.add("Country".toUpperCase());
        this.columnNames.add("TelephoneNumber1".toUpperCase());
        this.columnNames.add("TelephoneNumber2".toUpperCase());
        this.columnNames.add("MobilePhone".toUpperCase());
        this.columnNames.add("FaxNumber".toUpperCase());
        this.columnNames.add("EMail".toUpperCase());
        this.columnNames.add("ShippingTitle".toUpperCase());
        this.columnNames.add("ShippingName".toUpperCase());
        this.columnNames.add("ShippingLastname".toUpperCase());
        this.columnNames.add("ShippingFirmName".toUpperCase());
        this.columnNames.add("ShippingStreet1".toUpperCase());
        this.columnNames.add("ShippingStreet2".toUpperCase());
        this.columnNames.add("ShippingStreet3".toUpperCase());
        this.columnNames.add("ShippingPostalCode".toUpperCase());
        this.columnNames.add("ShippingCity".toUpperCase());
        this.columnNames.add("ShippingState".toUpperCase());
        this.columnNames.add("ShippingCountryName".toUpperCase());
        this.columnNames.add("ShippingCountry".toUpperCase());
        this.columnNames.add("ShippingTelephoneNumber1".toUpperCase());
        this.columnNames.add("ShippingTelephoneNumber2".toUpperCase());
        this.columnNames.add("ShippingMobilePhone".toUpperCase());
        this.columnNames.add("ShippingFaxNumber".toUpperCase());
    }
    
    /**
     * Rebuilds the panel: it drops the old scroll panes and table, reloads the table, restores
     * sorting and selection, then builds the filter area above and the table plus record toolbar
     * below. Any exception while building the lower part is reported through the error dialog
     * rather than thrown.
     */
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        
        evt.getSource();
        evt.getSource();
        mainSplitPane.removeAll();
        mainSplitPane.setLayout(new BorderLayout());
        
        GridBagConstraints constraints = new GridBagConstraints();
        
        // A stored table scroll pane exists only from an earlier call, so the confirmed flag is
        // set only on a rebuild, never on the first build.
        if (detailScroll != null) {
            this.remove(detailScroll);
            ProfileManager.confirmed = true;
        }
        
        if (this.leftScrollPane != null) {
            this.remove(leftScrollPane);
        }
        
        if (this.detailsScroll != null) {
            this.remove(detailsScroll);
        }
        
        if (this.financeScroll != null) {
            this.remove(financeScroll);
        }
        
        if (this.extraScroll != null) {
            this.remove(extraScroll);
        }
        
        if (getTable() != null) {
            this.remove(getTable());
        }
        
        // The old components must be removed first; otherwise the panel would hold both the old
        // and the new table views.
        detailScroll = loadTable();
        
        this.updateUI();
        
        createPopupMenu();
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        getTable().getTableHeader().setReorderingAllowed(true);
        getTable().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // The later call is the one in effect, so rows may be selected in several separate
        // intervals.
        getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getTable().setColumnSelectionAllowed(false);
        getTable().setRowSelectionAllowed(true);
        RowSorter sorter = getTable().getRowSorter();
        
        List sortKeys = new ArrayList();
        
        // Any sort type other than "ASC" or "DESC" leaves the stored sort column unsorted.
        if (getSortType().equals("ASC")) {
            sortKeys.add(new RowSorter.SortKey(findColumnIndex(getSortColumn()),
                    SortOrder.ASCENDING));
        } else if (getSortType().equals("DESC")) {
            sortKeys.add(new RowSorter.SortKey(findColumnIndex(getSortColumn()),
                    SortOrder.DESCENDING));
        } else {
            sortKeys.add(new RowSorter.SortKey(findColumnIndex(getSortColumn()),
                    SortOrder.UNSORTED));
        }
        
        sorter.setSortKeys(sortKeys);
        
        int currentRowCount = getTable().getRowCount();
        
        // Select the last row on first load or when the stored row lies beyond the table
        if (((selectedRow != -1) || !(lastRowCount > -1) || !(currentRowCount > -1))
                && ((selectedRow == -1) || (selectedRow > (getTable().getRowCount() - 1) && (getTable().getRowCount() > 0)))) {
            // Example: with a stored row of 12 and a reloaded table of 10 rows, the selection
            // moves to row 9.
            selectedRow = getTable().getRowCount() - 1;
            getTable().changeSelection(selectedRow, 0, false, false);
            buildDetailPanel();
        }
        
        // Remembered so that later rebuilds are not treated as the first load.
        lastRowCount = getTable().getRowCount();
        
        JPanel newPanel = new JPanel();
        newPanel.setLayout(new BoxLayout(newPanel, BoxLayout.Y_AXIS));
        
        JPanel tb = new JPanel();
        FlowLayout tbl = new FlowLayout();
        tb.setLayout(tbl);
        tbl.setAlignment(FlowLayout.LEADING);
        // Despite its name, this button only triggers the profile manager's new-profile button.
        printButton = IconLoader.createToolbarButton("SoldItems.SoldItems", "SoldItems.png");
        importButton = IconLoader.createToolbarButton("Customer.ImportCustomer", "Import.png");
        exportButton = IconLoader.createToolbarButton("SoldItems.ExportSoldItems", "Export.png");
        
        printButton.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                ProfileManager.newProfileButton.doClick();
            }
        });
        
        importButton.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                ImportPanel importPanel = new ImportPanel();
                importPanel.buildImportPanel(Messages.getMessage("Customer.ImportCustomer"),
                        "Customer");
                // The refresh is clicked after the import panel is built, so the table is reloaded
                // with the imported records.
                refreshButton.doClick();
            }
        });
        
        JToolBar tb1 = new JToolBar();
        tb1.setFloatable(false);
        
        tb1.add(printButton);
        tb1.addSeparator();
        tb1.add(importButton);
        tb1.add(exportButton);
        
        tb.add(tb1);
        tb.add(new JLabel(""));
        newPanel.add(tb);
        
        buildWhereClause();
        
        filterPanel.removeAll();
        listPanel.removeAll();
        filterPanel.setLayout(new GridBagLayout());
        
        GridBagConstraints b = new GridBagConstraints();
        
        filterPanel.setBorder(BorderFactory.createTitledBorder(""));
        listPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // Typing anything resets the search position, so the next search starts again from the
        // first row.
        searchField.addKeyListener(new KeyListener() {
            
            public void keyTyped(KeyEvent evt) {
                searchPosition = 0;
            }
            
            public void keyPressed(KeyEvent evt) {
            }
            
            public void keyReleased(KeyEvent evt) {
            }
        });
        
        JPanel searchPanel = new JPanel();
        searchPanel.setLayout(new GridBagLayout());
        GridBagConstraints sp = new GridBagConstraints();
        
        JToolBar searchToolBar = new JToolBar();
        searchToolBar.setFloatable(false);
        
        sp.ipady = 0;
        sp.fill = GridBagConstraints.HORIZONTAL;
        sp.weightx = 1.0d;
        sp.weighty = 1.0d;
        sp.gridwidth = 1;
        sp.gridheight = 1;
        sp.gridx = 0;
        sp.gridy = 0;
        // Search field in column 0 takes all spare width. The search and show-all buttons in
        // column 1 keep their own size.
        searchPanel.add(searchField, sp);
        searchToolBar.add(searchButton);
        searchToolBar.add(filterAllButton);
        
        sp.fill = GridBagConstraints.NONE;
        sp.weightx = 0.0d;
        sp.weighty = 1.0d;
        sp.gridwidth = 1;
        sp.gridheight = 1;
        sp.gridx = 1;
        sp.gridy = 0;
        searchPanel.add(searchToolBar, sp);
        
        b.ipady = 0;
        b.fill = GridBagConstraints.HORIZONTAL;
        b.weightx = 1.0d;
        b.weighty = 0.0d;
        b.gridwidth = 1;
        b.gridheight = 1;
        b.gridx = 0;
        b.gridy = 0;
        // Filter panel rows: the search line in row 0, the import and export toolbar in row 1.
        // Neither row grows vertically.
        filterPanel.add(searchPanel, b);
        
        b.ipady = 0;
        b.fill = GridBagConstraints.HORIZONTAL;
        b.weightx = 1.0d;
        b.weighty = 0.0d;
        b.gridwidth = 1;
        b.gridheight = 1;
        b.gridx = 0;
        b.gridy = 1;
        
        filterPanel.add(newPanel, b);
        
        if (detailScroll != null) {
            detailScroll.setBorder(BorderFactory.createTitledBorder(""));
        }
        
        constraints.ipady = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0d;
        constraints.weighty = 1.0d;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.gridx = 0;
        constraints.gridy = 1;
        
        c.fill = GridBagConstraints.BOTH;
        c.ipady = 0;
        c.weightx = 1.0d;
        c.weighty = 1.0d;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.gridx = 0;
        c.gridy = 0;
        // The table fills row 0 of the list panel and takes all extra space. The record toolbar
        // sits in row 1 below it.
        listPanel.add(detailScroll, c);
        
        try {
            
            toolBar2 = new JToolBar();
            toolBar2.setFloatable(false);
            createInvoiceButton = IconLoader.createToolbarButton("SoldItems.CreateInvoice",
                    "CreateInvoice.png");
            
            JButton emailButton = IconLoader.createToolbarButton("SoldItems.SendEmail", "Email.png");
            JButton printLabelButton = IconLoader.createToolbarButton("SoldItems.PrintLabel",
                    "Label.png");
            hideDetailsButton = IconLoader.createToolbarButton("SoldItems.HideDetails",
                    "HideDetails.png");
            showDetailsButton = IconLoader.createToolbarButton("SoldItems.ShowDetails",
                    "ShowDetails.png");
            
            // Only the customer table gets the record buttons and their listeners; for any other
            // table the record toolbar stays empty. The export button's listener is also attached
            // only in this branch.
            if (tableName.equals("CUSTOMER")) {
                
                constraints.ipady = 0;
                constraints.fill = GridBagConstraints.BOTH;
                constraints.weightx = 1.0d;
                constraints.weighty = 0.0d;
                constraints.gridwidth = 1;
                constraints.gridheight = 0;
                constraints.gridx = 0;
                constraints.gridy = 2;
                
                hideDetailsButton.addActionListener(new ActionListener() {
                    
                    public void actionPerformed(ActionEvent e) {
                        toggleDetails();
                    }
                });
                
                showDetailsButton.addActionListener(new ActionListener() {
                    
                    public void actionPerformed(ActionEvent e) {
                        toggleDetails();
                    }
                });
                
                deleteButton = IconLoader.createToolbarButton("SoldItems.DeleteRecord", "Remove.png");
                deleteButton.addActionListener(new ActionListener() {
                    
                    public void actionPerformed(ActionEvent e) {
                        deleteRecord();
                    }
                });
                toolBar2.addSeparator();
                toolBar2.add(emailButton);
                toolBar2.add(printLabelButton);
                toolBar2.add(hideDetailsButton);
                toolBar2.add(showDetailsButton);
                toolBar2.add(createInvoiceButton);
                toolBar2.addSeparator();
                toolBar2.add(editButton);
                toolBar2.add(deleteButton);
                
                // The panel starts with details shown, so only the hide button is visible. Both
                // buttons call the same toggle.
                hideDetailsButton.setVisible(true);
                showDetailsButton.setVisible(false);
                
                constraints.ipady = 0;
                constraints.fill = GridBagConstraints.BOTH;
                constraints.weightx = 1.0d;
                constraints.weighty = 0.0d;
                constraints.gridwidth = 1;
                constraints.gridheight = 0;
                constraints.gridx = 0;
                constraints.gridy = 2;
                
                c.fill = GridBagConstraints.HORIZONTAL;
                c.ipady = 0;
                c.weightx = 1.0d;
                c.weighty = 0.0d;
                c.gridwidth = 1;
                c.gridheight = 1;
                c.gridx = 0;
                c.gridy = 1;
                listPanel.add(toolBar2, c);
                
                createInvoiceButton.addActionListener(new ActionListener() {
                    
                    public void actionPerformed(ActionEvent e) {
                        
                        // Each label's field value is copied by position into the invoice panel.
                        // If its labels do not exist yet, a panel for the current profile is
                        // created first. A missing class is only printed, and the invoice is still
                        // generated afterwards.
                        if (SoldItemsPanel.labels != null) {
                            
                            for (int p = 0; p < SoldItemsPanel.labels.length; p++) {
                                String labelName = SoldItemsPanel.labels[p].getName();
                                copyFieldValues(labelName, p);
                            }
                        } else {
                            
                            try {
                                new SoldItemsPanel(ProfileManager.getProfileName());
                                SoldItemsPanel.initLabels();
                                
                                for (int p = 0; p < SoldItemsPanel.labels.length; p++) {
                                    String labelName = SoldItemsPanel.labels[p].getName();
                                    copyFieldValues(labelName, p);
                                }
                            } catch (ClassNotFoundException ee) {
                                ee.printStackTrace();
                            }
                        }
                        
                        SoldItemsPanel.setActive(false);
                        SoldItemsPanel.generateButton.doClick();
                    }
                });
                
                emailButton.addMouseListener(new MouseAdapter() {
                    
                    public void mouseReleased(MouseEvent e) {
                        // The menu is built on every mouse release and shown at the click point,
                        // with the e-mail menu as its only entry.
                        JPopupMenu contextMenu = new JPopupMenu();
                        contextMenu.add(emailMenu);
                        contextMenu.show(e.getComponent(), e.getX(), e.getY());
                    }
                });
                
                exportButton.addActionListener(new ActionListener() {
                    
                    public void actionPerformed(ActionEvent e) {
                        showExportDialog();
                    }
                });
                
                printLabelButton.addMouseListener(new MouseAdapter() {
                    
                    public void mouseReleased(MouseEvent e) {
                        JPopupMenu menu = new JPopupMenu();
                        menu.add(contextMenu);
                        menu.show(e.getComponent(), e.getX(), e.getY());
                    }
                });
            }
            
            toolBar2
                    .setBorder(BorderFactory.createTitledBorder(""));
            
            constraints.ipady = 0;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.weightx = 1.0d;
            constraints.weighty = 0.0d;
            constraints.gridwidth = 1;
            constraints.gridheight = 0;
            constraints.gridx = 0;
            constraints.gridy = 2;
            
            c.fill = GridBagConstraints.HORIZONTAL;
            c.ipady = 0;
            c.weightx = 1.0d;
            c.weighty = 0.0d;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.gridx = 0;
            c.gridy = 1;
            listPanel.add(toolBar2, c);
            
            selectionModel = getTable().getSelectionModel();
            
            selectionListener = new ListSelectionListener() {
                
                public void valueChanged(ListSelectionEvent e) {
                    
                    // The toolbars are enabled only while the table has rows and one is selected.
                    // Otherwise the tab selection is cleared and the toolbars are disabled. The
                    // edit button is enabled in both cases.
                    if (getTable().getRowCount() > 0 && getTable().getSelectedRow() != -1) {
                        buildDetailPanel();
                        Column.setEnabledState(toolBar2, true);
                        Column.setEnabledState(toolBar, true);
                        
                        if (tabbedPane2 != null) {
                            tabbedPane2.setEnabled(true);
                        }
                    } else {
                        
                        if (tabbedPane2 != null) {
                            tabbedPane2.setSelectedIndex(-1);
                            tabbedPane2.updateUI();
                            Column.setEnabledState(toolBar, false);
                        }
                        
                        Column.setEnabledState(toolBar2, false);
                    }
                    
                    editButton.setEnabled(true);
                }
            };
            
            selectionModel.addListSelectionListener(selectionListener);
            
            getTable().addMouseListener(new MouseAdapter() {
                
                public void mouseReleased(MouseEvent e) {
                    
                    // The popup trigger is checked on release, where some platforms report it.
                    // Right-clicking moves the selection only when a single row is selected, so a
                    // multi-row selection is kept for the popup's actions. The clicked row is
                    // stored even when several rows are selected, and is -1 outside any row.
                    if (e.isPopupTrigger()) {
                        Point p = e.getPoint();
                        selectedRow = getTable().rowAtPoint(p);
                        
                        if (getTable().getSelectedRows().length == 1) {
                            getTable().changeSelection(selectedRow, 0, false, false);
                            buildDetailPanel();
                        }
                        
                        popupMenu.show(e.getComponent(), e.getX(), e.getY());
                    }
                }
            });
            
            mainSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, filterPanel,
                    listPanel);
            mainSplitPane
                    .setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.Customer")));
            mainSplitPane.setDividerSize(5);
            mainSplitPane.setContinuousLayout(true);
            // The divider sits just below the filter area. Example: a preferred filter height of
            // 80 pixels puts it at 100.
            mainSplitPane.setDividerLocation(filterPanel.getPreferredSize().height + 20);
            mainSplitPane.updateUI();
            // Everything is cleared before the new split pane is added, so the pane holds exactly
            // one child after a rebuild.
            removeAll();
            this.add(mainSplitPane);
            this.doLayout();
            
            // Reapplies the stored row after the layout change, so the selection matches the
            // rebuilt table.
            getTable().changeSelection(selectedRow, 0, false, false);
        } catch (Exception e) {
            new ErrorDialog(null, e, "C2397A1", 1);
        }
    }
    
    /**
     * A row must be selected: the recipient is read from the "Email" column of that row and
     * trimmed. The template is saved before the dialog opens.
     */
    protected void sendEmail() {
        String recipient = getTable().getValueAt(getTable().getSelectedRow(),
                findColumnIndex("Email")).toString().trim();
        EmailSender.saveEmailTemplate("*SMTP", recipient, null);
        
        String userProfile = "E-Mail";
        String target = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp";
        String type = "text/plain";
        // Example, with a user directory of /app and "/" as separator: target is /app/temp, and
        // the settings file is /app/temp/settings/E-Mail.properties.
        String path = System.getProperty("user.dir") +
                System.getProperty("file.separator") + "temp" +
                System.getProperty("file.separator") + "settings";
        
        String cls = path + System.getProperty("file.separator") +
                userProfile + ".properties";
        String printSettings = System.getProperty("user.dir") + System.getProperty("file.separator") +
                "temp" + System.getProperty("file.separator") + userProfile;
        
        // An empty row array is passed, so the dialog gets no row indexes from this table.
        int[] selectedRow = new int[0];
        EmailSender.showMailDialog("*FREE", new JFrame(), target, userProfile, type, printSettings, "",
                "", selectedRow, true, false, false);
    }
    
}
