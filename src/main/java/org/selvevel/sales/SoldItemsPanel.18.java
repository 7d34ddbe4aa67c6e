package org.selvevel.sales;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.Messages;

public class SoldItemsPanel extends JPanel implements ActionListener {
	
	private static JTable soldItemsTable;
	static JPanel mainPanel = new JPanel();
	private static Statement statement;
	private static String tableName="";
	private static int recordCount=0;
	
	static ArrayList columnTypes=new ArrayList();

	private JPanel contentPanel = new JPanel();

	private JRadioButton sellingDateButton = new JRadioButton(Messages.getMessage("SoldItems.SellingDate"));
	
	private static ResultSet resultSet2;
	
	protected static ArrayList columnNames;
	
	private JCheckBox exportHeaderCheckBox;

	private JButton cancelButton;
	private JButton actionButton;
	private static int lastColumnIndex;
	public static JLabel labels [];
	public static JTextField fields [];
	
	protected static String currentProfile;
	private static JMenuItem menuItem;
	public void setColumnHeader(JTable table, int index, String headerName){
		table.getColumnModel().getColumn(index).setHeaderValue(headerName);
	}
	/**
	 * Counts every row of tableName with no filter. Returns 0 while busy or when the query fails.
	 */
	public static int countRows() {
		int rowsCount=0;
		String statementString = "SELECT count(*) AS rowcountWithoutWhereStatement FROM "+tableName+" as t1 ";
		if (!SoldItemsPanel.isBusy()) {
			try {
				statementString=CaseInsensitiveMap.normalizeKey(statementString);
				ResultSet resultSet=statement.executeQuery(statementString);
				resultSet.next();
				rowsCount=resultSet.getInt("rowcountWithoutWhereStatement");
				resultSet.close();
			} catch (SQLException sqle) {
				return(0);
			}
		}
		return rowsCount;
	}
	public static void setBusy(boolean setter) {
		busy = setter;
	}
	public static boolean isBusy() {
		return busy;
	}
	private static boolean busy;
	public static void setTable(JTable table) {
		soldItemsTable = table;
	}
	
	public static JTable getTable() {
	return(SoldItemsPanel.soldItemsTable);
	}

	private static JPanel fieldGroup1 = new JPanel();
	private static JPanel fieldGroup2 = new JPanel();
	private static JPanel fieldGroup3 = new JPanel();
	private static JPanel fieldGroup4 = new JPanel();
	private static JPanel fieldGroup5 = new JPanel();
	private static JPanel fieldGroup6 = new JPanel();
	private static JPanel fieldGroup7 = new JPanel();
	private static JPanel chartPanel = new JPanel();		
	private static JPanel fieldGroup9 = new JPanel();
	private static JPanel buttonPanel3 = new JPanel();
	private static JPanel exportPanel = new JPanel();
	private static JPanel fieldGroup10 = new JPanel();
	private static JPanel fieldGroup11 = new JPanel();
	private static JPanel dialogPanel = new JPanel();
	private static JPanel buttonPanel2 = new JPanel();
	private static JPanel fieldGroup16 = new JPanel();
	private static JPanel fieldGroup17 = new JPanel();
	private static JPanel buttonPanel = new JPanel();		
	private static JPanel cardsPanel = new JPanel();
	private static JPanel datePanel = new JPanel();
	private static JPanel fieldGroup21 = new JPanel();


	private static String emptyColumns [] = new String[]{
	};	

	private static String feedbackColumns[]={
		"TRANSACTION_BUYER_FEEDBACKPRIVATE",
		"TRANSACTION_BUYER_FEEDBACKSCORE",
		"TRANSACTION_BUYER_POSITIVEFEEDBACKPERCENT",		
	};


	private static String group5Fields[] = new String[] {
	};

	private static String group6Fields [] = new String [] {
	};

	private static String filterNames [] = new String [] {
	};

	private static String extraFieldNames [] = new String [] {
	};
	private static String group14Fields [] = new String [] {
	};

	private static String group15Fields [] = new String [] {
	};

	private static String group16Fields [] = new String [] {
	};

	private static String group18Fields [] = new String [] {
	};

	private static String group20Fields [] = new String [] {
		"CUSTOMERINVOICENUMBER",
		"CUSTOMERINVOICEDATE"
	};

	/**
	 * Sorts every group array alphabetically in place, which fixes the row order used by
	 * placeField.
	 */
	public static void sortFieldGroups () {
		Arrays.sort(emptyColumns);
		Arrays.sort(buyerShippingColumns);
		Arrays.sort(feedbackColumns);
		Arrays.sort(buyerRegistrationColumns);
		Arrays.sort(buyerInfoColumns);
		Arrays.sort(group5Fields);
		Arrays.sort(group6Fields);				
		Arrays.sort(exportColumns);		
		Arrays.sort(filterNames);		
		Arrays.sort(shippingFieldNames);
		Arrays.sort(statusFieldNames);
		Arrays.sort(salesRecordFieldNames);
		Arrays.sort(orderFieldNames);
		Arrays.sort(extraFieldNames);
		Arrays.sort(group14Fields);
		Arrays.sort(group15Fields);
		Arrays.sort(group16Fields);
		Arrays.sort(buyerFieldNames);
		Arrays.sort(group18Fields);
		Arrays.sort(paymentFieldNames);
		Arrays.sort(group20Fields);
	}
	private static int columnWidths []= new int [21];
	/**
	 * Slots 0 to 20 match the group indices passed to placeField. The array starts with null
	 * entries, so each slot must hold a GridBagConstraints before addField runs.
	 */
	private static GridBagConstraints gridConstraints [] = new GridBagConstraints [21];		
	public static void addField(int tablePanelIndex, String fieldName, String fieldValue, String extraName) {
		int labelPosition = -1;

		// The label text comes from fieldValue, not from the field's own text.
		JLabel label = new JLabel(fieldValue);
		JCheckBox checkBox=new JCheckBox(fieldValue);
		JComponent field;		
		// "true"/"false" values are shown as a disabled check box, everything else as a text field
		if (!(fields[tablePanelIndex].getText().toString().toLowerCase().trim().equals("false")
				|| fields[tablePanelIndex].getText().toString().toLowerCase().trim().equals("true"))) {
			// The literal text "null" is shown as an empty field.
			if (fields[tablePanelIndex]==null || fields[tablePanelIndex].getText().trim().equals("null")) {
				fields[tablePanelIndex].setText("");				
			} 
			field=(JComponent) fields[tablePanelIndex];						
			((JTextField)field).setMargin(new Insets(2, 5, 2, 5));
		} else {
			java.lang.Boolean xBool=Boolean.parseBoolean(fields[tablePanelIndex].getText().toString());
			checkBox= new JCheckBox("",xBool);
			// Disabled so the boolean is shown read-only.
			checkBox.setEnabled(false);
			field = (JComponent) checkBox;

		}

		// A field is placed in every group whose array lists its name, so a name listed in two
		// groups is added twice. A name in no group is not shown.
		if (SoldItemsPanel.indexOf2(emptyColumns, fieldName)>-1) {
			placeField(0, emptyColumns, fieldGroup1, fieldName, label, field);				
		}
		if (SoldItemsPanel.indexOf2(buyerShippingColumns, fieldName)>-1) {
			placeField(1, buyerShippingColumns, fieldGroup2, fieldName, label, field);				
		}
		if (SoldItemsPanel.indexOf2(feedbackColumns, fieldName)>-1) {
			placeField(2, feedbackColumns, fieldGroup3, fieldName, label, field);				
		}


		if (SoldItemsPanel.indexOf2(buyerRegistrationColumns, fieldName)>-1) {
			placeField(3, buyerRegistrationColumns, fieldGroup4, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf2(buyerInfoColumns, fieldName)>-1) {
			placeField(4, buyerInfoColumns, fieldGroup5, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf2(group5Fields, fieldName)>-1) {
			placeField(5, group5Fields, fieldGroup6, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf2(group6Fields, fieldName)>-1) {
			placeField(6, group6Fields, fieldGroup7, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf2(exportColumns, fieldName)>-1) {
			placeField(7, exportColumns, chartPanel, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf2(filterNames, fieldName)>-1) {
			placeField(8, filterNames, fieldGroup9, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf2(shippingFieldNames, fieldName)>-1) {
			placeField(9, shippingFieldNames, buttonPanel3, fieldName, label, field);
		}		

		if (SoldItemsPanel.indexOf2(statusFieldNames, fieldName)>-1) {
			placeField(10, statusFieldNames, exportPanel, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf2(salesRecordFieldNames, fieldName)>-1) {
			placeField(11, salesRecordFieldNames, fieldGroup10, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf2(orderFieldNames, fieldName)>-1) {
			// The cast expects a text field here; a true/false value would arrive as a check box.
			placeField(12, orderFieldNames, fieldGroup11, fieldName, label, field);
			((JTextField)field).setEditable(false);
		}
		if (SoldItemsPanel.indexOf2(extraFieldNames, fieldName)>-1) {
			placeField(13, extraFieldNames, dialogPanel, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf2(group14Fields, fieldName)>-1) {
			placeField(14, group14Fields, buttonPanel2, fieldName, label, field);
		}	
		if (SoldItemsPanel.indexOf2(group15Fields, fieldName)>-1) {
			placeField(15, group15Fields, fieldGroup16, fieldName, label, field);
		}		
		if (SoldItemsPanel.indexOf2(group16Fields, fieldName)>-1) {
			placeField(16, group16Fields, fieldGroup17, fieldName, label, field);
		}				
		if (SoldItemsPanel.indexOf2(buyerFieldNames, fieldName)>-1) {
			placeField(17, buyerFieldNames, buttonPanel, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf2(group18Fields, fieldName)>-1) {
			placeField(18, group18Fields, cardsPanel, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf2(paymentFieldNames, fieldName)>-1) {
			placeField(19, paymentFieldNames, datePanel, fieldName, label, field);
		}
		if (SoldItemsPanel.indexOf2(group20Fields, fieldName)>-1) {
			placeField(20, group20Fields, fieldGroup21, fieldName, label, field);
		}						
	}
	public static void placeField(int tablePanelIndex, String FieldNameGroup[], JPanel fieldGroupElem, String fieldName, JLabel label, JComponent field) {

		// Counts fields placed per group.
		columnWidths[tablePanelIndex]++;
		gridConstraints[tablePanelIndex].fill = GridBagConstraints.BOTH;
		gridConstraints[tablePanelIndex].gridx=0;
		// Row position is the name's index in its group array, so rows follow array order. Run
		// sortFieldGroups before any addField; sorting later does not move components already
		// placed. Example: group20Fields sorts to CUSTOMERINVOICEDATE (row 0) before
		// CUSTOMERINVOICENUMBER (row 1).
		gridConstraints[tablePanelIndex].gridy = SoldItemsPanel.indexOf2(FieldNameGroup, fieldName);
		gridConstraints[tablePanelIndex].weightx=1.0;
		gridConstraints[tablePanelIndex].weighty=0;
		gridConstraints[tablePanelIndex].gridwidth=1;
		gridConstraints[tablePanelIndex].gridheight=1;			
		// The label goes in column 0 and the value in column 1 of the same row. One constraints
		// object per group is reused for both adds.
		fieldGroupElem.add(label, gridConstraints[tablePanelIndex]);
		gridConstraints[tablePanelIndex].gridx=1;
		fieldGroupElem.add(field, gridConstraints[tablePanelIndex]);		
	}

	/**
	 * Exact, case-sensitive match; returns the first index, or -1 when absent or when the array is
	 * empty.
	 */
	public static int indexOf2(String[] FieldNameGroup, String xString) {
		for (int iu = 0; iu < FieldNameGroup.length; iu++) {
			if ((FieldNameGroup[iu].equals(xString))) {
				return(iu);
			}
		}
		return(-1);
	}
	public void exportCsv(JTable datatable, String columnNames[], String csvSeparator, File exportACsvFile) throws IOException {
		TableModel model=datatable.getModel();
		FileWriter fileWriter;
		fileWriter = new FileWriter(exportACsvFile);
		// "[TAB]" and "[EMPTY]" are tokens for a tab and for no separator.
		if (csvSeparator.equals("[TAB]")) {
			csvSeparator="\t";
		}
		if (csvSeparator.equals("[EMPTY]")) {
			csvSeparator="";
		}
		boolean exportedFirstColumn=true;
		if (exportHeaderCheckBox.isSelected()) {
			String valueParam=null;	
			// Output column order follows columnNames, not the table model. Names with no matching
			// model column are skipped.
			for (int i1=0; i1 < columnNames.length; i1++) {
				for (int i=0; i < model.getColumnCount(); i++) {
					if (columnNames[i1].equals(model.getColumnName(i))) {
						if (model.getColumnName(i)==null) {
							valueParam="null";
						} else {
							valueParam=model.getColumnName(i).toString();
						}
						if (exportedFirstColumn) {
							fileWriter.write(valueParam);
							exportedFirstColumn=false;
						} else{
							fileWriter.write(csvSeparator+valueParam);	
						}
					}
				}
			}
			// Rows end with the platform line separator.
			fileWriter.write(System.getProperty("line.separator"));
		}
		for (int i2=0; i2 < model.getRowCount(); i2++) {
			boolean exportedThisLine=true;
			for (int i1=0; i1 < columnNames.length; i1++) {
				for (int i=0; i < model.getColumnCount(); i++) {
					if (columnNames[i1].equals(model.getColumnName(i))) {
						String value=null;
						// Null cells are written as the text "null" before formatValue is applied.
						if (model.getValueAt(i2, i)==null) {
							value="null";
						} else {
							value=model.getValueAt(i2, i).toString();
						}				
						value=formatValue(model.getColumnName(i), value);
						if (exportedThisLine) {
							fileWriter.write(value);
							exportedThisLine=false;
						} else{					
							fileWriter.write(csvSeparator+value);	
						}
					}
				}
			}
			fileWriter.write(System.getProperty("line.separator"));
		}
		fileWriter.close();
	}
	public static void setDateFormat(DateFormat dateFormat1) {
		SoldItemsPanel.dateFormat = dateFormat1;
	}
	public static DateFormat getDateFormat() {
		return(dateFormat);
	}
	private static DateFormat dateFormat;
	public static void setPrevButton(JButton backButton1) {
		SoldItemsPanel.prevButton = backButton1;
	}
	public static JButton getPrevButton() {
		return(prevButton);
	}
	public static void setNextButton(JButton nextButton1) {
		SoldItemsPanel.backButton = nextButton1;
	}
	public static JButton getNextButton() {
		return(backButton);
	}
	private static boolean dirty;
	private static JButton prevButton, backButton;
	public static void loadTableColumns() {
		try {
			String columnTypeName;	

			String columnLabel0;
			// The query is run only to read column metadata; no row data is kept.
			String statementString = "SELECT * FROM " + tableName;		
			statementString = CaseInsensitiveMap.normalizeKey(statementString);  
			resultSet2 = statement.executeQuery(statementString);
			ResultSetMetaData metaData = resultSet2.getMetaData();

			columnTypes=new ArrayList();
			int n2 = metaData.getColumnCount();
			// With no columns this is -1.
			lastColumnIndex=n2-1;
			labels=new JLabel [n2];
			fields=new JTextField[n2];
			recordCount = 0;
			// JDBC columns are numbered from 1 and the arrays from 0, hence i1-1 throughout.
			for (int i1 = 1; i1 <= n2; i1++) {
				columnLabel0 = metaData.getColumnLabel(i1);
				columnTypeName = resultSet2.getMetaData().getColumnTypeName(i1);
				columnTypes.add(i1-1,columnTypeName);
				String columnLabel1;
				columnLabel1 = Messages.getMessage(columnLabel0);
				labels[i1-1]=new JLabel();
				// The component name keeps the raw column label for lookup. The visible text is
				// translated and camel-case split.
				labels[i1-1].setName(columnLabel0);
				labels[i1-1].setText(splitCamelCase(columnLabel1));
				fields[i1-1]=new JTextField();
				// Value fields are named after the column with a "_value" suffix.
				fields[i1-1].setName(columnLabel0+"_value");
				fields[i1-1].setText("");
			}
			resultSet2.close();
		}
		catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}
	public static void setActive(boolean autoRefresh1) {
		SoldItemsPanel.autoRefresh = autoRefresh1;
	}
	public static boolean isActive() {
		return(autoRefresh);
	}
	/**
	 * Backs setActive/isActive; on by default.
	 */
	private static boolean autoRefresh=true;
}
