package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.IconLoader;
import org.selvevel.support.Messages;
import org.selvevel.table.RecordFormButtons;
import org.selvevel.table.SoldItemRecordForm;

public class SoldItemsPanel extends JPanel implements ActionListener{
	static JScrollPane tableScrollPane;
	private JScrollPane buyerScroll, detailScrollPane, feedbackScrollPane,
						buyerScrollPane, historyScroll;
	private static Statement st;
	public static JButton refreshButton2;
	private static String tableName="";

	public static JPanel contentPanel2 = new JPanel();
	public static Properties settings = new Properties();
	private static Properties ebayProperties = new Properties();
	public JSpinner spinner;
	private JLabel countLabel;
	private JPanel leftPanel, centerPanel2, bottomPanel, invoicePanel, 
							centerPanel;
	public static JTabbedPane tabbedPane2;
	private static int selectedTab;
	static ArrayList columnTypes = new ArrayList();
	protected String description;
	private  JPanel contentPanel = new JPanel();
	private String filterKey;
	private static ResultSet rs2;
	public static int columnCount3;
	private String filterText2 = "";
	private JToolBar toolBar2;
	protected static ArrayList columnNames;
	private JButton copyButton, printButton, deleteButton;
	private SoldItemRecordForm combinePanel;
	static int lastSelectedRow2 = -1;
	private int columnIndex;
	private ResultSetMetaData md2;
	private boolean hasTransaction;
	private boolean allowInsert;
	private String lastSearch = "";
	private static int lastColumnIndex;
	public static JLabel[] labels;
	private static String labelTemplatePath = System.getProperty("user.dir")+
								System.getProperty("file.separator")+"template"+
								System.getProperty("file.separator")+"label";
	public static ArrayList list;
	public static JTextField[] fields;
	static boolean debugEnabled = false;
	protected static String currentProfile;
	protected static int collapsedScrollPosition;
	private static JPanel fieldGroup1 = new JPanel(), 
						fieldGroup2 = new JPanel(), 
						fieldGroup3 = new JPanel(), 
						fieldGroup4 = new JPanel(), 
						fieldGroup5 = new JPanel(), 
						fieldGroup6 = new JPanel(), 
						fieldGroup7 = new JPanel(), 
						fieldGroup8 = new JPanel(), 
						fieldGroup9 = new JPanel(), 
						fieldGroup10 = new JPanel(), 
						fieldGroup11 = new JPanel(), 
						fieldGroup12 = new JPanel(), 
						fieldGroup13 = new JPanel(), 
						fieldGroup14 = new JPanel(), 
						fieldGroup15 = new JPanel(), 
						fieldGroup16 = new JPanel(), 
						fieldGroup17 = new JPanel(), 
						fieldGroup18 = new JPanel(), 
						fieldGroup19 = new JPanel(), 
						fieldGroup20 = new JPanel(), 
						fieldGroup21 = new JPanel(); 

	private static GridBagConstraints[] gridConstraints = new GridBagConstraints[21]; 
	private static int[] columnWidths = new int[21]; 


	private static int sortIndex = 0;
	private static String lastTransactionId, lastSalesRecordNumber, itemId;
	static ArrayList<String> columnNameList;

	/**
	 * Doubles single quotes so the value fits inside a quoted SQL literal, e.g. it's becomes
	 * it''s. value must not be null.
	 */
	private static String escapeSql(String value){
		return value.replace("'", "''");
	}

	/**
	 * Accepts anything BigDecimal parses after trimming: "12.50" and "-3" are true, while "" and
	 * "1,5" are false. value must not be null.
	 */
	private static boolean isNumber(String value){
		try{
			new java.math.BigDecimal(value.trim());
			return true;
		}catch(NumberFormatException e){
			return false;
		}
	}
	
	public JPanel buildDetailPanel(){
		// Selecting the same row again returns the panel already built. Setting lastSelectedRow2
		// to -1 forces a rebuild.
		if (getTable().getSelectedRow()== lastSelectedRow2){
			return contentPanel2;
		}
		lastSelectedRow2 = getTable().getSelectedRow();

		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			saveSettings();
			hasTransaction = true;
			try{
				// A missing or non-numeric TabbedPanelNumber setting falls back to the first tab.
				selectedTab = Integer.valueOf(settings.getProperty("TabbedPanelNumber"));
			}catch(Exception e){
				selectedTab = 0;
			}
			
			// Keeps the name of the previous tab set so the tab index can be remapped after the
			// new set is built.
			if (tabbedPane2!=null)lastSearch = tabbedPane2.getName();
			// With no row selected, the tab selection is cleared and the existing panel is
			// returned unchanged.
			if(getTable().getSelectedRow()==-1){
				saveTabbedPanelNumber();
				tabbedPane2.setSelectedIndex(-1);
				tabbedPane2.updateUI();
				return contentPanel2;
			}	
			
	
			md2 = null;
			columnTypes = new ArrayList();
			try{
				// A row without a sales record number gets an error label and blank fields instead
				// of the detail tabs. Any exception here, including from findColumn, gets the
				// second error label.
				if (getTable().getValueAt(
						getTable().getSelectedRow(), 
						findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))==null){
					if (buyerScroll!=null)remove(buyerScroll);
					if (detailScrollPane!=null)remove(detailScrollPane);
					if (feedbackScrollPane!=null)remove(feedbackScrollPane);
					if (buyerScrollPane!=null)remove(buyerScrollPane);
					if (historyScroll!=null)remove(historyScroll);
					contentPanel2.removeAll();
					contentPanel2.add(new JLabel(Messages.getMessage("SoldItems.DataError1")));
					contentPanel2.revalidate();
					buildBlankFields();
					return contentPanel2;
				}
			}catch(Exception e){
				contentPanel2.removeAll();
				contentPanel2.add(new JLabel(Messages.getMessage("SoldItems.DataError2")));
				contentPanel2.revalidate();
				buildBlankFields();
				return contentPanel2;
			}

				
			if (getTable().getValueAt(
					getTable().getSelectedRow(), 
					findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))!=null
			 && getTable().getValueAt(
					getTable().getSelectedRow(), findColumn("Transaction_TransactionID"))!=null

			 && getTable().getValueAt(
					getTable().getSelectedRow(), 
					findColumn("OrderTransaction_Transaction_Item_ItemID"))!=null){

				// The sales record number, transaction id and item id together select the row.
				// Each value is trimmed and quote-escaped. The trailing transaction and order id
				// sort keys fix the order when the user's sort column ties.
				String query2 = "SELECT * FROM " +tableName+" as t1 "
				+" WHERE " 
				+"Transaction_ShippingDetails_SellingManagerSalesRecordNumber = "	
				+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
						findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString().trim())+"'"
						
						+" and "
						+"Transaction_TransactionID = "	
						+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
								findColumn("Transaction_TransactionID")).toString().trim())+"'"
						
						+" and "
						+"OrderTransaction_Transaction_Item_ItemID = "	
						+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
								findColumn("OrderTransaction_Transaction_Item_ItemID")).toString().trim())+"'"


				+" order by "+getSortColumn()+" "+ getSortOrder() 
				
				+", Transaction_TransactionID ASC"
				+", OrderTransaction_Order_OrderID ASC";
				try{
					// The whole query is normalized with normalizeKey, the same treatment given to
					// key values when saving, so stored and compared keys agree.
					query2 = CaseInsensitiveMap.normalizeKey(query2);
					rs2 = st.executeQuery(query2);
					
					md2 = rs2.getMetaData();	
					columnCount3 = md2.getColumnCount();	
	
				}catch (SQLException e) {
					new ErrorDialog(null, e, "SI4062A1",2);
				}
								
				// The save and clear loops run to lastColumnIndex exclusive, so the last result
				// column is never written or cleared. With 40 columns, indices 0 to 38 are
				// covered.
				lastColumnIndex = columnCount3-1;
			}
		JPanel detailPanel = new JPanel();
		if (buyerScroll!=null)remove(buyerScroll);
		if (detailScrollPane!=null)remove(detailScrollPane);
		if (feedbackScrollPane!=null)remove(feedbackScrollPane);
		if (buyerScrollPane!=null)remove(buyerScrollPane);
		if (historyScroll!=null)remove(historyScroll);
		labels = new JLabel[columnCount3];
		fields = new JTextField[columnCount3];
		tabbedPane2 = new JTabbedPane();
		leftPanel = new JPanel();
		centerPanel2 = new JPanel();
		bottomPanel = new JPanel();
		invoicePanel = new JPanel();
		centerPanel = new JPanel();

		GridBagConstraints c = new GridBagConstraints();
		GridBagConstraints c2 = new GridBagConstraints();
		GridBagConstraints c3 = new GridBagConstraints();
		leftPanel.setLayout(new GridBagLayout());
		centerPanel2.setLayout(new GridBagLayout());
		bottomPanel.setLayout(new GridBagLayout());
		tabbedPane2.setLayout(new BorderLayout());
		
		tabbedPane2.removeAll();
		centerPanel2.removeAll();
		leftPanel.removeAll();
		bottomPanel.removeAll();
		invoicePanel.removeAll();
		centerPanel.removeAll();
		
		tabbedPane2.updateUI();
		if (tabbedPane2!=null)remove(tabbedPane2);
		
		// Field groups are recreated on every build so components from the previously shown row do
		// not carry over.
		fieldGroup1 = new JPanel(); 
		fieldGroup2 = new JPanel(); 
		fieldGroup3 = new JPanel(); 
		fieldGroup4 = new JPanel(); 
		fieldGroup5 = new JPanel(); 
		fieldGroup6 = new JPanel(); 
		fieldGroup7 = new JPanel(); 
		fieldGroup8 = new JPanel(); 
		fieldGroup9 = new JPanel(); 
		fieldGroup10 = new JPanel(); 
		fieldGroup11 = new JPanel(); 
		fieldGroup12 = new JPanel(); 
		fieldGroup13 = new JPanel(); 
		fieldGroup14 = new JPanel(); 
		fieldGroup15 = new JPanel(); 
		fieldGroup16 = new JPanel(); 
		fieldGroup17 = new JPanel(); 
		fieldGroup18 = new JPanel(); 
		fieldGroup19 = new JPanel(); 
		fieldGroup20 = new JPanel(); 
		fieldGroup21 = new JPanel(); 

		// One width and one constraint object per field group, 21 in all, reset before fields are
		// distributed.
		for (int i = 0; i<gridConstraints.length; i++){
			columnWidths[i]=0; 
			gridConstraints[i] = new GridBagConstraints(); 
			gridConstraints[i].insets = new Insets(1,1,1,1); 
		}

		fieldGroup1.setLayout(new GridBagLayout());
		fieldGroup2.setLayout(new GridBagLayout());
		fieldGroup3.setLayout(new GridBagLayout());
		fieldGroup4.setLayout(new GridBagLayout());
		fieldGroup5.setLayout(new GridBagLayout());
		fieldGroup6.setLayout(new GridBagLayout());
		fieldGroup7.setLayout(new GridBagLayout());
		fieldGroup8.setLayout(new GridBagLayout());
		fieldGroup9.setLayout(new GridBagLayout());
		fieldGroup10.setLayout(new GridBagLayout());
		fieldGroup11.setLayout(new GridBagLayout());
		fieldGroup12.setLayout(new GridBagLayout());
		fieldGroup13.setLayout(new GridBagLayout());
		fieldGroup14.setLayout(new GridBagLayout());
		fieldGroup15.setLayout(new GridBagLayout());
		fieldGroup16.setLayout(new GridBagLayout());
		fieldGroup17.setLayout(new GridBagLayout());
		fieldGroup18.setLayout(new GridBagLayout());
		fieldGroup19.setLayout(new GridBagLayout());
		fieldGroup20.setLayout(new GridBagLayout());
		fieldGroup21.setLayout(new GridBagLayout());

		fieldGroup1.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel1")));
		fieldGroup2.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel2")));
		fieldGroup3.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel3")));
		fieldGroup4.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel4")));
		fieldGroup5.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel5")));
		fieldGroup6.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel6")));
		fieldGroup7.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel7")));
		fieldGroup8.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel8")));
		fieldGroup9.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel9")));
		fieldGroup10.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel10")));
		fieldGroup11.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel11")));
		fieldGroup12.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel12")));
		fieldGroup13.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel13")));
		fieldGroup14.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel14")));
		fieldGroup15.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel15")));
		fieldGroup16.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel16")));
		fieldGroup17.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel17")));
		fieldGroup18.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel18")));
		fieldGroup19.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel19")));
		fieldGroup20.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel20")));
		fieldGroup21.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel21")));


		// Set to true before reading rows. If it is false by line 818, the record-form layout is
		// used instead of the field tabs.
		allowInsert = true;
		
		try {
			
			list = new ArrayList();
			while(rs2!=null && rs2.next()){
				columnIndex = -1;

				buildFields();
				list.add(fields);
			}
			if (rs2!=null)rs2.close();
			
			
			
			if (allowInsert){
	
				int rowNo = 0; 

				
				c.fill = GridBagConstraints.BOTH;
				c.gridx = 0;
				c.gridy = rowNo;
				c.weightx = 1;
				c.weighty = 1;
				c.gridwidth = 2;
				c.gridheight = 1;
				
				
				
				c.fill = GridBagConstraints.HORIZONTAL;
				c.anchor = GridBagConstraints.FIRST_LINE_START;
				c.gridx = 0;
				c.gridwidth = 2;
				// Only groups that received components are placed, and each placed group takes the
				// next row. Empty groups leave no gap.
				if (fieldGroup18.getComponents().length>0){
					c.gridy = rowNo++;
					centerPanel2.add(fieldGroup18, c);
				}

				if (fieldGroup3.getComponents().length>0){
					c.gridy = rowNo++;
					centerPanel2.add(fieldGroup3, c);
				}
				if (fieldGroup5.getComponents().length>0){
					c.gridy = rowNo++;
					centerPanel2.add(fieldGroup5, c);
				}
				
				
				c.fill = GridBagConstraints.HORIZONTAL;
				c.anchor = GridBagConstraints.FIRST_LINE_START;
				c.gridx = 0;
				c.gridwidth = 1;
				if (fieldGroup4.getComponents().length>0){
					// Groups 4 and 2 share one row: group 4 takes column 0 without advancing
					// rowNo, and group 2 takes column 1 and advances it.
					c.gridy = rowNo;
					centerPanel2.add(fieldGroup4, c);
				}

				c.fill = GridBagConstraints.HORIZONTAL;
				c.anchor = GridBagConstraints.FIRST_LINE_START;
				c.gridx = 1;
				c.gridwidth = 1;
				if (fieldGroup2.getComponents().length>0){
					c.gridy = rowNo++;
					centerPanel2.add(fieldGroup2, c);
				}
				
				rowNo = 0;

				c2.fill = GridBagConstraints.BOTH;
				c2.anchor = GridBagConstraints.LINE_START;
				c2.gridx = 0;
				c2.gridy = rowNo++;
				c2.weightx = 1;
				c2.weighty = 1;
				c2.gridwidth = 1;
				c2.gridheight = 1;

				if (hasTransaction){
					c2.gridwidth = 1;
					c2.gridx = 0;
					c2.anchor = GridBagConstraints.FIRST_LINE_START;

					if (fieldGroup12.getComponents().length>0){
						// Groups 12 and 13 share one row the same way, in columns 0 and 1.
						c2.gridy = rowNo;
						leftPanel.add(fieldGroup12, c2);
					}
					
					c2.fill = GridBagConstraints.HORIZONTAL;
					c2.anchor = GridBagConstraints.FIRST_LINE_START;
					c2.gridx = 1;
					c2.gridwidth = 1;
					if (fieldGroup13.getComponents().length>0){
						c2.gridy = rowNo++;
						leftPanel.add(fieldGroup13, c2);
					}
				}else{
					c2.gridwidth = 2;
					c2.gridx = 0;
					c2.anchor = GridBagConstraints.FIRST_LINE_START;
					if (fieldGroup12.getComponents().length>0){
						c2.gridy = rowNo++;
						leftPanel.add(fieldGroup12, c2);
					}

				}
				
				c2.gridwidth = 2;
				c2.gridx = 0;
				c2.anchor = GridBagConstraints.LINE_START;
				if (fieldGroup20.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup20, c2);
				}

				if (fieldGroup10.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup10, c2);
				}

				if (fieldGroup1.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup1, c2);
				}

				if (fieldGroup6.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup6, c2);
				}

				if (fieldGroup7.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup7, c2);
				}

				if (fieldGroup9.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup9, c2);
				}

				if (fieldGroup11.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup11, c2);
				}

				if (fieldGroup14.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup14, c2);
				}

				if (fieldGroup15.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup15, c2);
				}

				if (fieldGroup16.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup16, c2);
				}

				if (fieldGroup17.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup17, c2);
				}

				if (fieldGroup21.getComponents().length>0){
					c2.gridy = rowNo++;
					leftPanel.add(fieldGroup21, c2);
				}



				rowNo = 0;

				
				c3.fill = GridBagConstraints.BOTH;
				c3.anchor = GridBagConstraints.LINE_START;
				c3.gridx = 0;
				c3.gridy = rowNo++;
				c3.weightx = 1;
				c3.weighty = 1;
				c3.gridwidth = 1;
				c3.gridheight = 1;



				c3.gridwidth = 2;
				c3.gridx = 0;
				c3.fill = GridBagConstraints.HORIZONTAL;
				c3.anchor = GridBagConstraints.FIRST_LINE_START;

				if (fieldGroup8.getComponents().length>0){
					c3.gridy = rowNo++;
					bottomPanel.add(fieldGroup8, c3);
				}
				
				if (fieldGroup19.getComponents().length>0){
					c3.gridy = rowNo++;
					bottomPanel.add(fieldGroup19, c3);
				}


				
			}

			// The history tab falls back to an empty panel on any exception, e.g. a missing key
			// value in the row.
			try{
				centerPanel = TransactionHistory.createPanel(getTable().getValueAt(
										getTable().getSelectedRow(), 
				findColumn("Transaction_TransactionID")).toString(),
								getTable().getValueAt(
										getTable().getSelectedRow(), 
				findColumn("OrderTransaction_Transaction_Item_ItemID")).toString(),true);
			}catch (Exception e) {
				centerPanel = new JPanel();
			}

		}catch (SQLException x) {
			new ErrorDialog(null, x, "SI4409A1",1);
		}


		toolBar2 = new JToolBar();
		toolBar2.setFloatable(false);	

		JButton copyButton = IconLoader.createToolbarButton("Start.Copy", "Copy.png");
		toolBar2.add(copyButton);
		copyButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				saveRow(-1, false);
		}});
		
		JButton modifyButton = IconLoader.createToolbarButton("SoldItems.Modify", "Save.png");
		toolBar2.add(modifyButton);
		modifyButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				String columnNames2 = "";
				String columnValues = "";
				String setValues = "";
				int recordCount = getTable().getSelectedRow()+1;
				String transactionId2 = "XXXXX";
				String lastTransactionId = "XXXXX";
				String itemId = "XXXXX";
								

				allowInsert = true;
				// Scans the edited fields for the platform marker and the three key values. The
				// keys are normalized the same way as the query text.
				for (int i = 0; i < lastColumnIndex; i++) {
					String text = fields[i].getText();
					
					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("Transaction_Platform"))
						&& text!=null && text.trim().equals("MANUALLY_CREATED_RECORD")){
						allowInsert = false; // manually created records are saved through the record form
					}
					
					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))){
						transactionId2 = CaseInsensitiveMap.normalizeKey(text);
					}

					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("Transaction_TransactionID"))){
						lastTransactionId = CaseInsensitiveMap.normalizeKey(text);
					}

					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ItemID"))){
						itemId = CaseInsensitiveMap.normalizeKey(text);
					}
				}

				// Manually created records are saved row by row from the record form. Each item
				// row is copied into fields and passed to saveRow with its row index, then the
				// table is refreshed.
				if (!allowInsert){
					int row=0;
					
					if (combinePanel==null){
						combinePanel = new SoldItemRecordForm();
						RecordFormButtons.addButton.setVisible(true);
						combinePanel.getScrollPane(true, "CHANGE_ITEM");
					}
					
					combinePanel.applyChanges();
					

					
					JTextField[][] getItemFields = combinePanel.getItemFields();
					
					for (int m = 0; m < getItemFields.length; m++) {
						
						for (int n = 0; n < getItemFields[m].length; n++) {
							// Fields are copied by position, so the record form's item columns
							// must be in the same order as labels.
							fields[n] = getItemFields[m][n];
						}
	
						saveRow(m, true);
					}
					refreshButton2.doClick();
					return;
				}
				
				int recordCount2 = 
					countMatchingRows(transactionId2, lastTransactionId, itemId); 

				
				// Reject only when the key differs from the one loaded for this row and another
				// row already has the new key, so saving the row under its own key never counts as
				// a duplicate. The locals lastTransactionId and itemId hide the static fields of
				// the same name, so the loaded key is read through SoldItemsPanel.
				if (!(lastTransactionId.equals(SoldItemsPanel.lastTransactionId)
						&&transactionId2.equals(SoldItemsPanel.lastSalesRecordNumber)
								&&itemId.equals(SoldItemsPanel.itemId))
						&& recordCount2>0){
					JOptionPane.showMessageDialog(null, Messages.getMessage("SoldItems.NotUniqueKey"),
					Messages.getMessage("SoldItems.NewRecord"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				for (int i = 0; i < lastColumnIndex; i++) {
					String text = fields[i].getText();
					
					// Numeric fields are parsed in the default locale and written back in plain
					// form. Under a comma-decimal locale, "1.234,5" becomes "1234.5". A parse
					// failure shows an error and stores 0.0.
					if (indexOf2(numericFieldNames, labels[i].getName())>-1){
						if (!text.equals("")){
							java.text.NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
							float grade = 0;
							try {
								grade = formatter.parse(text).floatValue();
							} catch (ParseException pe) {
								new ErrorDialog(null, pe, "SI4518A1",1);
							}
							text = String.valueOf(grade);
						}
					}
					
					
					// description holds the quote wrapped around the value: none for INTEGER and
					// DECIMAL, a single quote for everything else. Empty or null text becomes an
					// unquoted SQL null.
					if (text != null) {
					 if (columnTypes.get(i).equals("INTEGER")) {
							description = "";
						} else if (columnTypes.get(i).equals("DECIMAL")) {
							description = "";
						} else if (columnTypes.get(i).equals("TIMESTAMP")) {
							description = "'";
						} else
							description = "'";
					}
					if (text == null || text.trim().equals("")){
						text = "null";
						description = "";
					}
					
					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"))){
						text = CaseInsensitiveMap.normalizeKey(text);
					}
					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("Transaction_TransactionID"))){
						text = CaseInsensitiveMap.normalizeKey(text);
					}
					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("OrderTransaction_Transaction_Item_ItemID"))){
						text = CaseInsensitiveMap.normalizeKey(text);
					}

					if (CaseInsensitiveMap.normalizeKey(labels[i].getName()).equals(
							CaseInsensitiveMap.normalizeKey("ordertransaction_order_orderid"))){
						text = CaseInsensitiveMap.normalizeKey(text);
					}

					// A value that is not a number is quoted even in an INTEGER or DECIMAL column
					// so the statement stays well formed, e.g. abc becomes 'abc'. The literal null
					// stays unquoted.
					if (description.equals("") && !text.equals("null") && !isNumber(text)){
						description = "'";
					}
					// Only quoted values are escaped; unquoted ones are numbers or null.
					if (description.equals("'")){
						text = escapeSql(text);
					}

					if (i == 0) {	
						columnNames2 = labels[i].getName();
						setValues = labels[i].getName()
									+ " = "
									+ description+ text + description;
					}
					if (i!=0) {
						columnNames2 += ", " + labels[i].getName();
						setValues += ", " + labels[i].getName()
								+ " = " + description 
								+ text 
								+ description;
					}
				}
				
				
				String order = "";
				
				if (tableName.equals("XXX_SOLDITEMS")) order = " ORDER BY "+"Transaction_TransactionID ASC";
					
				 
					
				// The WHERE clause takes the three key values from the table row as loaded, not
				// from the edited fields, so a changed key updates the existing row instead of
				// matching nothing.
				String query="update "
									+ tableName+" set "
									+ setValues 
									+ " WHERE " 
				+"Transaction_ShippingDetails_SellingManagerSalesRecordNumber = "	
				+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
						findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString().trim())+"'"
						
						+" and "
						+"Transaction_TransactionID = "	
						+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
								findColumn("Transaction_TransactionID")).toString().trim())+"'"
						
						+" and "
						+"OrderTransaction_Transaction_Item_ItemID = "	
						+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
								findColumn("OrderTransaction_Transaction_Item_ItemID")).toString().trim())+"'"
								
									+ "";
				
				executeSql(query);
				
				// Forces the refresh to rebuild this panel; otherwise the check at the top returns
				// the cached one for the same row.
				SoldItemsPanel.lastSelectedRow2 = -1;
				
				refreshButton2.doClick();
		}});
		
		JButton clearButton = IconLoader.createToolbarButton("SoldItems.DeleteContent", "RemoveContent.png");
		toolBar2.add(clearButton);
		clearButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				int retVal = -1;
				// a closed dialog (-1) asks again
				while (true){
					if (retVal!=-1)break;
				String[] options = 
					{Messages.getMessage("SoldItems.Yes"),
					 Messages.getMessage("SoldItems.Cancel") };
				retVal = JOptionPane.showOptionDialog(ProfileManager.mainFrame, 
						Messages.getMessage("SoldItems.DeleteAllRecordContentReally"),
						Messages.getMessage("SoldItems.Filter"),
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE,
						null, options, options[0]);
				switch (retVal) {
				case 0:
					// Clearing starts at index 1, so the first column keeps its value.
					for (int i = 0; i < lastColumnIndex; i++) {
						if (i!=0){
							fields[i].setText("");
						}
					}					
					break;
				case 1:
					break;
				default:
					JOptionPane.showMessageDialog(null, Messages.getMessage("SoldItems.ChooseAValidOption"));
					break;
				}
				}
		}});


		deleteButton = IconLoader.createToolbarButton("SoldItems.DeleteRecord", "Remove.png");
		deleteButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				deleteRecord();
		}});



	
		invoicePanel = new JPanel(); 
		// The invoice tab shows the document only when filterText2 names an existing file.
		// filterText2 is then reset, so the next row starts without one.
		if(!filterText2.equals("") && new File(filterText2).exists()){
			invoicePanel = createHtmlPanel(filterText2);
		}else{
			GridBagLayout gl = new GridBagLayout(); 
			GridBagConstraints gc = new GridBagConstraints(); 
			invoicePanel = new JPanel(gl);
			JLabel textFiledOut = new JLabel(Messages.getMessage("SoldItems.NoInvoiceDocument"));
			gc.anchor = GridBagConstraints.CENTER; 
			gl.setConstraints(textFiledOut, gc);
			invoicePanel.add(textFiledOut);
		}
		
		filterText2 = "";

		
		detailScrollPane = new JScrollPane(leftPanel);
		buyerScroll = new JScrollPane(centerPanel2);
		feedbackScrollPane = new JScrollPane(bottomPanel);
		historyScroll = new JScrollPane(centerPanel);
		
		// Each newly built scroll pane starts at the top.
		JScrollBar verticalScrollBar = detailScrollPane.getVerticalScrollBar();
		verticalScrollBar.getModel().setValue(0);
		verticalScrollBar = buyerScroll.getVerticalScrollBar();
		verticalScrollBar.getModel().setValue(0);
		verticalScrollBar = feedbackScrollPane.getVerticalScrollBar();
		verticalScrollBar.getModel().setValue(0);
		verticalScrollBar = historyScroll.getVerticalScrollBar();
		verticalScrollBar.getModel().setValue(0);
		
		if (!allowInsert){
			
	    
			try {
				// For a manually created record, every row sharing the sales record number is
				// reloaded in key order, so list holds all of its items. allowInsert is reset to
				// true after loading.
				String query2 = 
					CaseInsensitiveMap.normalizeKey("SELECT * FROM "+tableName+" as t1 "
					+" WHERE " 
					+"Transaction_ShippingDetails_SellingManagerSalesRecordNumber = "	
					+"'"+escapeSql(getTable().getValueAt(getTable().getSelectedRow(),
							findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber")).toString().trim())+"'"
					+ " order by "
					+"Transaction_ShippingDetails_SellingManagerSalesRecordNumber, Transaction_TransactionID, OrderTransaction_Transaction_Item_ItemID");
					rs2 = st.executeQuery(query2);
					md2 = rs2.getMetaData();
					columnCount3 = md2.getColumnCount();
					allowInsert = true;
					list = new ArrayList();
					while(rs2!=null && rs2.next()){
						columnIndex = -1;

						buildFields();
						list.add(fields);
					}
					rs2.close();
							
			} catch (SQLException e) {
				new ErrorDialog(null, e, "SI6560M1",2);
			}
			
			copyButton.setVisible(false);
			clearButton.setVisible(false);
			combinePanel = new SoldItemRecordForm();
			RecordFormButtons.addButton.setVisible(true);
			JScrollPane recordPane = combinePanel.getScrollPane(true, "CHANGE_ITEM");
			// The manual record layout has three tabs; the other has five. The tab pane name
			// records which set is shown, so the next build can remap the saved tab index.
			tabbedPane2.add(recordPane, Messages.getMessage("SoldItems.Transaction"), 0);
			tabbedPane2.add(invoicePanel, Messages.getMessage("SoldItems.Invoice"), 1);
			tabbedPane2.add(historyScroll, Messages.getMessage("SoldItems.History"), 2);
			tabbedPane2.setName("MANUALLY_CREATED_RECORD");
		}else{
			copyButton.setVisible(true);
			clearButton.setVisible(true);
			tabbedPane2.add(detailScrollPane, Messages.getMessage("SoldItems.Transaction"), 0);
			tabbedPane2.add(buyerScroll, Messages.getMessage("SoldItems.Buyer"), 1);
			tabbedPane2.add(feedbackScrollPane, Messages.getMessage("SoldItems.Order"), 2);
			tabbedPane2.add(invoicePanel, Messages.getMessage("SoldItems.Invoice"), 3);
			tabbedPane2.add(historyScroll, Messages.getMessage("SoldItems.History"), 4);	
			tabbedPane2.setName("E_BAY");
		}
		// The saved tab index belongs to the previous tab set, so it is remapped when the set
		// changes. Three-tab indices 0, 1, 2 (Transaction, Invoice, History) become 0, 3, 4 in the
		// five-tab set. Five-tab Buyer and Order (1, 2) have no counterpart and fall back to 0,
		// while 3 and 4 become 1 and 2.
		try{
		if (tabbedPane2!=null){
			String selectedOption2 = tabbedPane2.getName();
			if (lastSearch.equals("MANUALLY_CREATED_RECORD") && !lastSearch.equals(selectedOption2)){
					switch (selectedTab) {
					case 0:
						selectedTab = 0;
						break;
					case 1:
						selectedTab = 3;
						break;
					case 2:
						selectedTab = 4;
						break;
					default:
						break;
					}
			}else if (lastSearch.equals("E_BAY") && !lastSearch.equals(selectedOption2)){
				switch (selectedTab) {
				case 0:
					selectedTab = 0;
					break;
				case 1:
					selectedTab = 0;
					break;
				case 2:
					selectedTab = 0;
					break;
				case 3:
					selectedTab = 1;
					break;
				case 4:
					selectedTab = 2;
					break;
				default:
					break;
				}
			}else{
				// Same tab set: clamp an out-of-range index to 0, e.g. index 4 with only 3 tabs.
				if (selectedTab+1>tabbedPane2.getComponentCount())selectedTab = 0;
			}
		

		tabbedPane2.setSelectedIndex(selectedTab);
		saveTabbedPanelNumber();
		}
		}catch (Exception f) {
			if (selectedTab+1>tabbedPane2.getComponentCount())selectedTab = 0;
			tabbedPane2.setSelectedIndex(selectedTab);
		}		
		// Add a ChangeListener to the JTabbedPane.
		tabbedPane2.addChangeListener(
		new ChangeListener() { // Anonymous inner-class listener
			public void stateChanged(javax.swing.event.ChangeEvent e) {
				selectedTab = tabbedPane2.getSelectedIndex();
				if (tabbedPane2.getSelectedIndex() != -1){
					saveTabbedPanelNumber();
				}
			}
		});

		
		contentPanel2.removeAll();
		contentPanel2.setLayout(new BoxLayout(contentPanel2, BoxLayout.Y_AXIS));
		contentPanel2.setLayout(new GridBagLayout());

		GridBagConstraints c4 = new GridBagConstraints();
		c4.ipady = 0;
		c4.fill = GridBagConstraints.BOTH;
		c4.weightx = 1.0;
		c4.weighty = 1.0;
		c4.gridwidth = 1;
		c4.gridx = 0;
		c4.gridy = 0;
		// The tab pane takes all extra space, and the toolbar below it keeps its natural height
		// because its weighty is 0.
		contentPanel2.add(tabbedPane2, c4);
		c4.weighty = 0;
		c4.gridy = 1;
		contentPanel2.add(toolBar2, c4);

		toolBar2.setBorder(BorderFactory.createTitledBorder(""));
		contentPanel2.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.Details")));

		// The detail width is what the split pane leaves beside its left component and divider.
		// For example, 1200 - 5 - 400 = 795. Height is left to the layout.
		int detailPanelWidth = ProfileManager.leftSplitPane.getWidth() - ProfileManager.leftSplitPane.getDividerSize() - ProfileManager.leftSplitPane.getLeftComponent().getWidth();
		contentPanel2.setSize(detailPanelWidth, 0);
		tableScrollPane.revalidate();
		
		
		return contentPanel2;

	}
	

}
