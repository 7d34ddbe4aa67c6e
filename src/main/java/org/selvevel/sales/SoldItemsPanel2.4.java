package org.selvevel.sales;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Properties;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.IconLoader;
import org.selvevel.support.Messages;
import org.selvevel.support.ProfileTemplate;
import org.selvevel.support.ProgressWindow;
import org.selvevel.D.printlabel.LabelPreview;

/**
 * Split pane for sold items. Much of its state is static, so every instance shares the same
 * selection, label and filter data.
 */
public class SoldItemsPanel2 extends JSplitPane implements ActionListener {
	
	private JTextField searchField			= new JTextField("");
	private JButton searchButton			= IconLoader.createToolbarButton("SoldItems.Search", "Search.png");
	private JButton filterAllButton;
	private static Properties settings		= new Properties();
	/**
	 * Replaced by a fresh load in printInvoices and printMultiLabels. generateLabels only reads
	 * it, so it sees whatever the last print call loaded.
	 */
	private static Properties handlingProperties = new Properties();
	private static String filterClause 		= "";
	private static String currentProfile	= "";

	public JSpinner pageSpinner;
	
	private JPanel detailsPanel;
	
	protected int searchPosition			= 0;
	private String[] rowTexts2;
	protected Object[] rowData;
	
	protected static ArrayList selectedItems;
	protected static ArrayList labelPaths;
	protected static String invoiceFileName;
	protected static String labelFileName;
	public static JTextArea[] valueAreas;
	
	private static String fileTo;
 	private static int counter = 0;
	protected static String sortKey;

	protected static int selectedRow;
	private static JPanel buttonPanel = new JPanel();
	private static DateFormat dateFormat;
	private static JTabbedPane tabbedPane = new JTabbedPane();
	
	public static ProgressWindow progressListener;
	
	private static ArrayList<String> labelStrings;
	
	/**
	 * Builds an invoice preview for selectedItems and does nothing when that list is empty. Only
	 * the printer value "*PRINT" sends it to print2; any other value just builds the preview.
	 */
	protected static void printInvoices(String printer, String imageName) {
		if(selectedItems.size() > 0) {
			
			String handlingPropertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") +
			"profile" +	System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") +
					"properties" + System.getProperty("file.separator") + "handling.properties";
			
			try {
				// A new Properties object is created before loading. If the file is missing, the
				// dialog is shown and the method carries on with empty settings.
				handlingProperties = new Properties();
				handlingProperties.load(new FileInputStream(handlingPropertiesPath));
			} 
			catch (FileNotFoundException fnf) {
				new ErrorDialog(null, fnf, "C2593A1", 1);
			}
			catch(IOException ex) {
				new ErrorDialog(null, ex, "C2595A1", 1);				
			}
			
			// A non-null imageName takes precedence over the InvoiceFile entry. With no file
			// loaded and no imageName, invoiceFileName becomes null.
			if(imageName != null) {
				invoiceFileName = imageName;
			}
			else {
				invoiceFileName = handlingProperties.getProperty("InvoiceFile");
			}
			
			String settingsTemplateFolder = System.getProperty("user.dir") + System.getProperty("file.separator") +
			"template" + System.getProperty("file.separator") + "invoice" + System.getProperty("file.separator") +
			"settings" + System.getProperty("file.separator");
			
			// For invoiceFileName "Invoice1" this resolves to
			// <user.dir>/template/invoice/settings/Invoice1.properties.
			String settingsTemplate = settingsTemplateFolder + invoiceFileName + ".properties";
			
			LabelPreview preview = new LabelPreview(invoiceFileName, selectedItems, printer, settingsTemplate, "*SINGLEPAGE");
			if(printer.equals("*PRINT"))
				preview.print2();
		}
	}

	/**
	 * Prints the label panes that generateLabels collected in labelPaths, so generateLabels must
	 * run first. Unlike printInvoices, there is no empty-list check here.
	 */
	protected static void printMultiLabels(String printer, String imageName) {
		
		String handlingPropertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") +
							"profile" +	System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator") +
							"properties" + System.getProperty("file.separator") + "handling.properties";
		try {
			handlingProperties = new Properties();
			handlingProperties.load(new FileInputStream(handlingPropertiesPath));
		} 
		catch (FileNotFoundException fnf) {
			new ErrorDialog(null, fnf, "C2593A1", 1);
		}
		catch(IOException ex) {
			new ErrorDialog(null, ex, "C2595A1", 1);				
		}
 	
		if(imageName != null) {
			labelFileName = imageName;
		}
		else {
			labelFileName = handlingProperties.getProperty("LabelFile");
		}
		
		String settingsTemplateFolder = System.getProperty("user.dir") + System.getProperty("file.separator") +
					"template" + System.getProperty("file.separator") + "label" + System.getProperty("file.separator") +
					"settings" + System.getProperty("file.separator");
		
		String settingsTemplate = settingsTemplateFolder + labelFileName + ".properties";
			
		LabelPreview preview = new LabelPreview(labelFileName, labelPaths, printer, settingsTemplate, "*MULTILABEL");
		if(printer.equals("*PRINT"))
			preview.print2();
 	
	}
	
	/**
	 * Fills the label template once per selected row and collects one rich pane per row in
	 * labelPaths. labelPaths and labelStrings are replaced on every call.
	 */
	protected static void generateLabels(int[] selectedRows, String labelFile) {	
 	
		if(labelFile != null) {
			labelFileName = labelFile;
		}
		else {
			labelFileName = handlingProperties.getProperty("LabelFile");	
		}
			
		String labelTemplatePath = ProfileManager.labelDir + System.getProperty("file.separator") + labelFileName;		
				
		labelPaths = new ArrayList();

		String labelName;
		String toName, toCity, toCountry, toZip, street1, street2, emailAddress;
		
		JEditorPane pane = new JEditorPane();
		
		labelStrings = new ArrayList();
		  
		// Builds one progress caption per row from its CustomerNumber. These captions are passed
		// to every progress update below.
		for(int j=0; j < selectedRows.length; j++){
			String labelString = getTable().getValueAt(selectedRows[j], findColumnIndex("CustomerNumber")).toString().trim();
			labelStrings.add(Messages.getMessage("MultiAction.MakingLabelPanel").replace("[LABEL_STRING]", labelString));
		}
		
		if(progressListener != null) {
			progressListener.replacePartialItems(labelStrings);
		} 
		
		if(progressListener != null) {
			progressListener.updatePartialProgress(0, 0, Messages.getMessage("All4Bay.MakingLabelPanel"), labelStrings);
		}		
		
		for(int j=0; j < selectedRows.length; j++) {
			
			if(progressListener != null) {
				// With 4 rows, the percentages are 0, 25, 50 and 75. The closing update after the
				// loop reports 100.
				int partialPercent = j*100/selectedRows.length;
				progressListener.updatePartialProgress(j, partialPercent, Messages.getMessage("MultiAction.MakingLabelPanel"), labelStrings);
			}			
			
			labelName = "";
			
			// Each cell is trimmed, and a cell whose text is "null" in any letter case becomes an
			// empty string.
			Object labelNameObject = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("Name")).toString().trim();
			if(labelNameObject == null || labelNameObject.toString().toLowerCase().equals("null")) {
				labelNameObject = "";
			}	
			labelName = labelNameObject.toString();
			

			Object toNameObject = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingName")).toString().trim();
			if(toNameObject == null || toNameObject.toString().toLowerCase().equals("null")) {
				toNameObject = "";
			}
			toName = toNameObject.toString();
			
			emailAddress = "";

			Object emailObject = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("Email")).toString().trim();
			if(emailObject == null || emailObject.toString().toLowerCase().equals("null")) {
				emailObject = "";
			}
			emailAddress = emailObject.toString().trim(); 
			
			toCity = "";

			Object toCityObject = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("City")).toString().trim();
			if(toCityObject == null || toCityObject.toString().toLowerCase().equals("null")) {
				toCityObject = "";
			}
			toCity = toCityObject.toString();
			
			String toShippingCity = "";

			Object shippingCityObject = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingCity")).toString().trim();
			if(shippingCityObject == null || shippingCityObject.toString().toLowerCase().equals("null")) {
				shippingCityObject = "";
			}
			toShippingCity = shippingCityObject.toString();

			
			toCountry = "";
			
			Object toCountryObject = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("CountryName")).toString().trim();
			if(toCountryObject == null || toCountryObject.toString().toLowerCase().equals("null")) {
				toCountryObject = "";
			}
			toCountry = toCountryObject.toString();

			String toShippingCountry = "";
			
			Object toShippingCountryObject = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingCountryName")).toString().trim();
			if(toShippingCountryObject == null || toShippingCountryObject.toString().toLowerCase().equals("null")) {
				toShippingCountryObject = "";
			}
			toShippingCountry = toShippingCountryObject.toString();
			
			
			toZip = "";

			Object toZipObject = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("PostalCode")).toString().trim();
			if(toZipObject == null || toZipObject.toString().toLowerCase().equals("null")) {
				toZipObject = "";
			}
			toZip = toZipObject.toString();
			
			String toShippingZip = "";

			Object shippingZipObject = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingPostalCode")).toString().trim();
			if(shippingZipObject == null || shippingZipObject.toString().toLowerCase().equals("null")) {
				shippingZipObject = "";
			}
			toShippingZip = shippingZipObject.toString();
			
			
			street1 = "";
			
			Object street1Object = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("Street1")).toString().trim();
			if(street1Object == null || street1Object.toString().toLowerCase().equals("null")) {
				street1Object = "";
			}
			street1 = street1Object.toString();

			
			String toAddress1 = "";
			
			Object toAddress1Object = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingStreet1")).toString().trim();
			if(toAddress1Object == null || toAddress1Object.toString().toLowerCase().equals("null")) {
				toAddress1Object = "";
			}
			toAddress1 = toAddress1Object.toString();
			
			
			street2 = "";
			// These two columns are checked for a null cell before calling toString. The other
			// columns are converted without this check.
			if (getTable().getValueAt(selectedRows[j], findColumnIndex("Street2")) != null){
  
				Object street2Object = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("Street2")).toString().trim();
				if(street2Object == null || street2Object.toString().toLowerCase().equals("null")) {
					street2Object = "";
				}
				street2Object.toString();
			}

			String toAddress2 = "";
			if (getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingStreet2")) != null){
  
				Object toAddress2Object = (Object)getTable().getValueAt(selectedRows[j], findColumnIndex("ShippingStreet2")).toString().trim();
				if(toAddress2Object == null || toAddress2Object.toString().toLowerCase().equals("null")) {
					toAddress2Object = "";
				}
				toAddress2 = toAddress2Object.toString();
			}
			
			try {
				BufferedReader inputReader = new BufferedReader(new FileReader(labelTemplatePath));
				
				// Every row writes the same file under <user.dir>/temp, named after the label
				// template. The file is therefore overwritten on each iteration.
				String labelOutputPath = System.getProperty("user.dir") +
				System.getProperty("file.separator") + "temp" + System.getProperty("file.separator") + labelFileName;
				
				FileWriter outputReader = new FileWriter(labelOutputPath);
				
				try{
					
					String inputReaderLineString;
					
					// The label uses only the shipping fields. Name sets only the pane name.
					while((inputReaderLineString = inputReader.readLine()) != null) {
						
						// Both the long and the short form of each placeholder are accepted.
						// [CITY] has no short form.
						inputReaderLineString = inputReaderLineString.replace("[NAME]", toName);
						inputReaderLineString = inputReaderLineString.replace("[NA]", toName);

						inputReaderLineString = inputReaderLineString.replace("[ADDRESS_1]", toAddress1);
						inputReaderLineString = inputReaderLineString.replace("[AD1]", toAddress1);
						
						inputReaderLineString = inputReaderLineString.replace("[ADDRESS_2]", toAddress2);
						inputReaderLineString = inputReaderLineString.replace("[AD2]", toAddress2);

						inputReaderLineString = inputReaderLineString.replace("[ZIP_CODE]", toShippingZip);
						inputReaderLineString = inputReaderLineString.replace("[ZC]", toShippingZip);

						inputReaderLineString = inputReaderLineString.replace("[COUNTRY]", toShippingCountry);
						inputReaderLineString = inputReaderLineString.replace("[CO]", toShippingCountry);

						inputReaderLineString = inputReaderLineString.replace("[CITY]", toShippingCity);
						
									
						//Folder path to get user info to fill in source info
						String registrationPath = System.getProperty("user.dir") 
							+ System.getProperty("file.separator") 
							+ "properties"
							+ System.getProperty("file.separator")
							+ "registration.properties";
						
						//fill in the source info from the registration properties
						
						ProfileTemplate pt = new ProfileTemplate(registrationPath, inputReaderLineString);
						inputReaderLineString = pt.fillTemplate();
						
						
						String ebayPropertiesPath = System.getProperty("user.dir") 
							+ System.getProperty("file.separator") 
							+ "profile"
							+ System.getProperty("file.separator")
							+ ProfileManager.getProfileName()
							+ System.getProperty("file.separator")
							+ "properties"
							+ System.getProperty("file.separator")
							+ "ebay.properties";

						//fill in the ebay information of the profile

						ProfileTemplate pt2 = new ProfileTemplate(ebayPropertiesPath, inputReaderLineString);
						inputReaderLineString = pt2.fillTemplate();
						
						// readLine strips line terminators, so one is added back for each line.
						outputReader.write(inputReaderLineString + System.getProperty("line.separator"));
						
					}
				}
				catch(IOException ex) {
					// A read or write error shows a dialog but still leads to closing and loading
					// whatever was written so far.
					new ErrorDialog(null, ex, "C2565A1", 1);				
				}
				
				// The writer must be closed before loadRichPane reads the file, and the pane must
				// be loaded before the next row overwrites that file.
				inputReader.close();
				outputReader.close();
				
				
				pane.setName(labelName);
				labelPaths.add(LabelPreview.loadRichPane(labelOutputPath));
				
			}
			catch(IOException ex) {
				// If the template cannot be opened or the output cannot be created, the row is
				// skipped. labelPaths then ends up with fewer entries than selectedRows.
				new ErrorDialog(null, ex, "C2574A1", 1);
			}			
			
		} 
		
		if(progressListener != null) {
			progressListener.updatePartialProgress(labelStrings.size(), labelStrings.size()*100/selectedRows.length, Messages.getMessage("All4Bay.MultiProgressInvoice"), labelStrings);
		}		

	}

	/**
	 * Copies the text of every value area mapped to the given field into
	 * SoldItemsPanel.fields[treatedRow]. Both names are compared after normalizeKey, so case does
	 * not matter. If several areas match, the last one wins. For example, the registration COUNTRY
	 * maps to both Countryname_value and Country_value, and both registration and shipping STATE
	 * map to State_value.
	 */
	protected void copyFieldValues(String name, int treatedRow) {
		for(int i=0; i < valueAreas.length; i++) {
			String fieldName = CaseInsensitiveMap.normalizeKey(name);
			String valueAreaName = CaseInsensitiveMap.normalizeKey(valueAreas[i].getName());
			
			if( (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_ADDRESSID")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("CustomerNumber_value"))) ||
				(fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("Name_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("Street1_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("Street2_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("PostalCode_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("City_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_STATE")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("State_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("Countryname_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("Country_value"))) || 
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("TelephoneNumber1_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("EMail_value")))||

				(fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingName_value"))) ||
				(fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingStreet1_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingStreet2_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingPostalCode_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingCity_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATE")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("State_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingCountry_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingCountry_value"))) ||
			    (fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("ShippingTelephoneNumber1_value"))) ||
				(fieldName.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_ITEM_CURRENCY")) && valueAreaName.equals(CaseInsensitiveMap.normalizeKey("Currency_value")))) {

					String theValue = valueAreas[i].getText();
					SoldItemsPanel.fields[treatedRow].setText(theValue);
				}
		}
	}

	/**
	 * The thread starts from inside the constructor. It prints a countdown from 5 to 1, one second
	 * apart. An interrupt ends the countdown early, and the exit line is still printed.
	 */
	class CountdownThread implements Runnable {
		  String name; // name of thread
		  Thread th;
		  
		  CountdownThread(String tname) {
		    th = new Thread(this, tname);
		    name = tname;
		    System.out.println("New thread: " + th);
		    th.start(); // Start the thread
		  }
		  
		  // This is the entry point for thread.
		  @Override
		  public void run() {
		    try {
		      for(int i = 5; i > 0; i--) {
		        System.out.println(name + ": " + i);
		        Thread.sleep(1000);
		      }
		    } catch (InterruptedException e) {
		      System.out.println(name + " interrupted.");
		    }
		    System.out.println(name + " exiting.");		  
		  }
		}

	/**
	 * Finds the next row whose rowTexts2 entry contains the search text, starting at
	 * searchPosition. rowTexts2 needs an entry for every table row.
	 */
	protected void search() {
    	
    	String text = searchField.getText();
    	boolean found = false;
    	
    	if (text != null && !text.trim().equals("")) {

    		for(int row = searchPosition; row < this.getTable().getRowCount(); row++) {
    			// The query is lowercased but the row text is not, so rowTexts2 must already hold
    			// lowercase text for matches to occur.
    			if(rowTexts2[row].indexOf(text.toLowerCase()) > -1) {
    			selectedRow = row;
    			this.getTable().changeSelection(selectedRow, 0, false, false);
    			this.buildDetailPanel();
				searchPosition = row+1;
				found=true;
				// Ends the loop after the first hit, so each call advances by one match.
				row = this.getTable().getRowCount();
    			}
    		}
    	}
    	
    	// With no match, or after a match on the last row, the next search starts again from row
    	// 0.
    	if(!found || searchPosition >= this.getTable().getRowCount())
			searchPosition = 0;    		
	}

	/**
	 * The button name records the current state. "FILTER" means a filter is active, so this click
	 * clears it. Any other name means this click builds a filter from the rows matching the search
	 * text. Each toggle creates a new button with both listeners attached.
	 */
	protected void toggleFilter() {
    	if(filterAllButton.getName().toString().equals("FILTER")) {
    		filterAllButton = IconLoader.createToolbarButton("SoldItems.Filter", "Filter.png");
    		filterAllButton.setName("ALL");
    		filterAllButton.repaint();		
    		filterAllButton.addActionListener(this);
    		
    		filterAllButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg8) {
		    		toggleFilter();
				}  			
    		});
	    		
    		searchButton.setEnabled(true);
    		searchField.setEnabled(true);
    		
    		// An empty filterClause removes the customer filter.
    		filterClause = "";
    		filterClause = "";
    	}
    	else {
    		filterAllButton = IconLoader.createToolbarButton("SoldItems.All", "RemoveFilter.png");
    		filterAllButton.setName("FILTER");
    		filterAllButton.repaint();
			filterAllButton.addActionListener(this);
    		
			filterAllButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg8) {
		    		toggleFilter();
				}  			
    		});
	    		
    		// Search is disabled while filtered because rowTexts2 and searchPosition refer to the
    		// unfiltered rows.
    		searchButton.setEnabled(false);
    		searchField.setEnabled(false);
    		
			String oid = "";
	    	String text = searchField.getText();
	    	
	    	if (text != null && !text.trim().equals("")) {

	    		for(int row = 0; row < this.getTable().getRowCount(); row++) {
	    			// Rows with no CustomerNumber cannot be part of the IN list and are skipped.
	    			if(rowTexts2[row].indexOf(text.toLowerCase()) > -1 && this.getTable().getValueAt(row, findColumnIndex("CustomerNumber")) != null) {

	    				// quotes are doubled so the value stays inside its SQL literal
	    				if(oid.equals("")) {
	    					// For customers A1 and O'B, oid becomes 'A1', 'O''B'.
	    					oid += "'"+this.getTable().getValueAt(row, findColumnIndex("CustomerNumber")).toString().trim().replace("'", "''")+"'";
	    				}
	    				else {
	    					oid += ", " + "'"+this.getTable().getValueAt(row, findColumnIndex("CustomerNumber")).toString().trim().replace("'", "''")+"'";
	    				}
	    				
	    			}
	    		}
	    		
	    		if(!oid.equals("")) {
	    			filterClause = "CustomerNumber in (" + oid + ")";    			
	    		}
	    		else {
	    			// A fixed literal is used here because an SQL IN list may not be empty.
	    			filterClause = "CustomerNumber in ('XXXXX')";
	    		}
	    	}
	    	else {
	    		filterClause = "CustomerNumber in ('XXXXX')";
			}
    	}
    	
		// Runs in both branches, so the clause change always takes effect.
		buildWhereClause();
	}
}
