package org.selvevel.sales;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Properties;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;
import org.selvevel.support.ProfileTemplate;
import org.selvevel.support.TemplateFiller;
import org.selvevel.D.printlabel.LabelPreview;

/**
 * Panel of sold items. Its static methods build shipping labels from selected table rows and print
 * invoices. They share state through static fields, so one call's values stay until the next call
 * replaces them.
 */
public class SoldItemsPanel extends JPanel implements ActionListener{
	
	private JPanel contentPanel = new JPanel();
	protected int counter = 0;
    private JButton actionButton2;
    protected static ArrayList pendingList;
    protected static ArrayList columnNames;
    protected static String companyName;
    protected static String labelFile;
	private static String labelTemplatePath = System.getProperty("user.dir")+System.getProperty("file.separator")+"template"+System.getProperty("file.separator")+"label";
    private static String itemId2;
    private static String buyerUserId;
    private static String transactionId;
    private static String invoiceNumber;
    private static JMenuItem menuItem;
    /**
     * This progress window is optional. Every use is guarded, so labels can be made without one.
     */
    public static org.selvevel.support.ProgressWindow formatter;
    private static ArrayList<String> fieldList;
    static ArrayList<String> columnNameList;
    private static String[][] cellValues;
    private static Properties invoiceProperties = new Properties();
    private static Properties handlingProperties = new Properties();
	
	/**
	 * Builds one label per selected row. labelFile names a template in ProfileManager.labelDir;
	 * null uses the LabelFile key of handling.properties.
	 */
	protected static void createLabels(int[] selectedRows, String labelFile) {		
    	if (labelFile != null) {
    		SoldItemsPanel.labelFile = labelFile;
    	}
    	else if (labelFile == null) {
			// This fallback reads handlingProperties, which holds keys only after printInvoice or
			// getPrintShippingCost has loaded handling.properties. Before that, getProperty
			// returns null here.
			SoldItemsPanel.labelFile = handlingProperties.getProperty("LabelFile");
		}
    	// There is one row per selected table row, with 15 columns to match the Hermes layout.
    	// Rows for other templates stay null.
    	cellValues = new String[selectedRows.length][15];
    	String labelTemplatePath = ProfileManager.labelDir+System.getProperty("file.separator")+SoldItemsPanel.labelFile;
    	// This list is reset on each call. It holds one loaded preview per non-Hermes row, in
    	// selection order.
    	SoldItemsPanel.columnNames = new ArrayList<>();
    	JEditorPane pane = new JEditorPane();
        
        fieldList = new ArrayList<String>();
        for (int i = 0; i < selectedRows.length; i++) {
        	// This read has no fallback. Every selected row must hold a non-null transaction ID,
        	// or the method stops with an exception before any label is made.
        	String idRead = getTable().getValueAt(selectedRows[i], findColumn("Transaction_TransactionID")).toString().trim();
        	// One progress entry per selected row, with [LABEL_STRING] replaced by the row's
        	// transaction ID.
        	fieldList.add(Messages.getMessage("MultiAction.MakingLabelPanel").replace("[LABEL_STRING]", idRead));
		}
        if (formatter != null) formatter.replacePartialItems(fieldList);
    	
        if (formatter != null) formatter.updatePartialProgress(0, 0, Messages.getMessage("All4Bay.MakingLabelPanel"), fieldList);
        for (int i = 0; i < selectedRows.length; i++) {
        // The percentage uses integer division. With 3 rows, for example, the steps report 0, 33
        // and 66.
        if (formatter != null) formatter.updatePartialProgress(i, (i*100/selectedRows.length), Messages.getMessage("MultiAction.MakingLabelPanel"), fieldList);
        
    	String itemId = "";
    	// Each cell is read trimmed. A null cell throws inside the try and becomes "", and the
    	// text "null" in any letter case also becomes "". Every field read this way ends as a
    	// non-null string.
    	try {
			itemId = getTable().getValueAt(selectedRows[i], findColumn("Transaction_TransactionID")).toString().trim();
		}
		catch (Exception ex) {
			itemId = "";
		}
		if (itemId == null || itemId.toLowerCase().equals("null")) {
			itemId = "";
		}
		
    	itemId = "";
    	try {
			itemId = getTable().getValueAt(selectedRows[i], findColumn("Transaction_TransactionID")).toString().trim();
		}
		catch (Exception ex) {
			itemId = "";
		}
		if (itemId == null || itemId.toLowerCase().equals("null")) {
			itemId = "";
		}
		// The static fields set here and below keep the last row's values after the loop ends.
		transactionId = itemId.toString();
		
    	String orderId = "";
    	try {
			orderId = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Order_OrderID")).toString().trim();
		}
		catch (Exception ex) {
			orderId = "";
		}
		if (orderId == null || orderId.toLowerCase().equals("null")) {
			orderId = "";
		}
		orderId = orderId.toString();
		
		String buyerInfoName = "";
		try {
			buyerInfoName = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_Name")).toString().trim();
		}
		catch (Exception ex) {
			buyerInfoName = "";
		}
		if (buyerInfoName == null || buyerInfoName.toLowerCase().equals("null")) {
			buyerInfoName = "";
		}
		buyerInfoName = buyerInfoName.toString();
		
		String name = "";
		try {
			name = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_Name")).toString().trim();
		}
		catch (Exception ex) {
			name = "";
		}
		if (name == null || name.toLowerCase().equals("null")) {
			name = "";
		}
		name = name.toString();
		
		String buyerId = "";
    	try {
			buyerId = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_Buyer_UserID")).toString().trim();
		}
		catch (Exception ex) {
			buyerId = "";
		}
		if (buyerId == null || buyerId.toLowerCase().equals("null")) {
			buyerId = "";
		}
		buyerUserId = buyerId.toString();
		
		String buyerMail = "";
    	try {
			buyerMail = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_Buyer_Email")).toString().trim();
		}
		catch (Exception ex) {
			buyerMail = "";
		}
		if (buyerMail == null || buyerMail.toLowerCase().equals("null")) {
			buyerMail = "";
		}
		buyerMail = buyerMail.toString().trim();
		
		String invoiceId = "";
    	if (getTable().getValueAt(selectedRows[i], findColumn("CustomerInvoiceNumber")) != null) {
		    try {
				invoiceId = getTable().getValueAt(selectedRows[i], findColumn("CustomerInvoiceNumber")).toString().trim();
			}
			catch (Exception ex) {
				invoiceId = "";
			}
			if (invoiceId == null || invoiceId.toLowerCase().equals("null")) {
				invoiceId = "";
			}
		}
		invoiceNumber = invoiceId.toString();
		
		String invoiceDate = "";
		if (getTable().getValueAt(selectedRows[i], findColumn("CustomerInvoiceDate")) != null) {
		    try {
				invoiceDate = getTable().getValueAt(selectedRows[i], findColumn("CustomerInvoiceDate")).toString().trim();
			}
			catch (Exception ex) {
				invoiceDate = "";
			}
			if (invoiceDate == null || invoiceDate.toLowerCase().equals("null")) {
				invoiceDate = "";
			}
		}
		invoiceDate = invoiceDate.toString();

		String item = "";
    	try {
			item = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_Item_Title")).toString().trim();
		}
		catch (Exception ex) {
			item = "";
		}
		if (item == null || item.toLowerCase().equals("null")) {
			item = "";
		}
		item = item.toString();
		
		String itemTitle = "";
    	try {
			itemTitle = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_Item_Title")).toString().trim();
		}
		catch (Exception ex) {
			itemTitle = "";
		}
		if (itemTitle == null || itemTitle.toLowerCase().equals("null")) {
			itemTitle = "";
		}
		itemTitle = itemTitle.toString().trim();
		
		String quantityPurchased = "";
    	try {
			quantityPurchased = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_QuantityPurchased")).toString().trim();
		}
		catch (Exception ex) {
			quantityPurchased = "";
		}
		if (quantityPurchased == null || quantityPurchased.toLowerCase().equals("null")) {
			quantityPurchased = "";
		}
		quantityPurchased = quantityPurchased.toString();
		
		String transactionPrice = "0";
		// Only a null cell keeps the default "0". A failed read or the text "null" gives "".
		if (getTable().getValueAt(selectedRows[i], findColumn("Transaction_TransactionPrice")) != null) {
		    try {
				transactionPrice = getTable().getValueAt(selectedRows[i], findColumn("Transaction_TransactionPrice")).toString().trim();
			}
			catch (Exception ex) {
				transactionPrice = "";
			}
			if (transactionPrice == null || transactionPrice.toLowerCase().equals("null")) {
				transactionPrice = "";
			}
		}
		transactionPrice = transactionPrice.toString();
		
		String shippingCost = "";
    	try {
			shippingCost = getTable().getValueAt(selectedRows[i], findColumn("Transaction_ShippingServiceSelected_ShippingServiceCost")).toString().trim();
		}
		catch (Exception ex) {
			shippingCost = "";
		}
		if (shippingCost == null || shippingCost.toLowerCase().equals("null")) {
			shippingCost = "";
		}
		shippingCost = shippingCost.toString();
		
		String salesTax = "";
    	try {
			salesTax = getTable().getValueAt(selectedRows[i], findColumn("Transaction_ShippingDetails_SalesTax_SalesTaxPercent")).toString().trim();
		}
		catch (Exception ex) {
			salesTax = "";
		}
		if (salesTax == null || salesTax.toLowerCase().equals("null")) {
			salesTax = "";
		}
		salesTax = salesTax.toString();
		
		String totalPrice = "";
    	try {
			totalPrice = getTable().getValueAt(selectedRows[i], findColumn("CustomerTotalPrice")).toString().trim();
		}
		catch (Exception ex) {
			totalPrice = "";
		}
		if (totalPrice == null || totalPrice.toLowerCase().equals("null")) {
			totalPrice = "";
		}
		totalPrice = totalPrice.toString();
		
		String orderTransactionItem = "";
    	try {
			orderTransactionItem = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_Item_ItemID")).toString().trim();
		}
		catch (Exception ex) {
			orderTransactionItem = "";
		}
		if (orderTransactionItem == null || orderTransactionItem.toLowerCase().equals("null")) {
			orderTransactionItem = "";
		}
		itemId2 = orderTransactionItem.toString();
		
		String dateOfSale = "";
    	try {
			dateOfSale = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_CreatedDate")).toString().trim();
		}
		catch (Exception ex) {
			dateOfSale = "";
		}
		if (dateOfSale == null || dateOfSale.toLowerCase().equals("null")) {
			dateOfSale = "";
		}
		dateOfSale = dateOfSale.toString();
		
		String cityName = "";
		try {
			cityName = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_CityName")).toString().trim();
		}
		catch (Exception ex) {
			cityName = "";
		}
		if (cityName == null || cityName.toLowerCase().equals("null")) {
			cityName = "";
		}
		cityName = cityName.toString();
		
		// This cast has no try, so the cell must hold a String or null. Null becomes "", and any
		// other type stops the method with a ClassCastException.
		String stateOrProvince = (String) getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_StateOrProvince"));
		if (stateOrProvince != null) {
			stateOrProvince = stateOrProvince.trim();
		}
		else {
			stateOrProvince = "";
		}
		stateOrProvince = stateOrProvince.toString();
		
		String shippingCityName = "";
		try {
			shippingCityName = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_CityName")).toString().trim();
		}
		catch (Exception ex) {
			shippingCityName = "";
		}
		if (shippingCityName == null || shippingCityName.toLowerCase().equals("null")) {
			shippingCityName = "";
		}
		shippingCityName = shippingCityName.toString();
		
		String shippingStateOrProvince = (String) getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_StateOrProvince"));
		if (shippingStateOrProvince != null) {
			shippingStateOrProvince = shippingStateOrProvince.trim();
		}
		else {
			shippingStateOrProvince = "";
		}
		shippingStateOrProvince = shippingStateOrProvince.toString();
		
		String countryName = "";
		try {
			countryName = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_CountryName")).toString().trim();
		}
		catch (Exception ex) {
			countryName = "";
		}
		if (countryName == null || countryName.toLowerCase().equals("null")) {
			countryName = "";
		}
		countryName = countryName.toString();
		
		String shippingCountryName = "";
		try {
		    shippingCountryName = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_CountryName")).toString().trim();
		}
		catch (Exception ex) {
			shippingCountryName = "";
		}
		if (shippingCountryName == null || shippingCountryName.toLowerCase().equals("null")) {
			shippingCountryName = "";
		}
		shippingCountryName = shippingCountryName.toString();
		
		String postalCode = "";
		try {
			postalCode = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_PostalCode")).toString().trim();
		}
		catch (Exception ex) {
			postalCode = "";
		}
		if (postalCode == null || postalCode.toLowerCase().equals("null")) {
			postalCode = "";
		}
		postalCode = postalCode.toString();
		
		String shippingPostalCode = "";
		try {
		    shippingPostalCode = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_PostalCode")).toString().trim();
		}
		catch (Exception ex) {
			shippingPostalCode = "";
		}
		if (shippingPostalCode == null || shippingPostalCode.toLowerCase().equals("null")) {
			shippingPostalCode = "";
		}
		shippingPostalCode = shippingPostalCode.toString();
		
		String street1 = "";
		try {
			street1 = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_Street1")).toString().trim();
		}
		catch (Exception ex) {
			street1 = "";
		}
		if (street1 == null || street1.toLowerCase().equals("null")) {
			street1 = "";
		}
		street1 = street1.toString();
		
		String shippingStreet1 = "";
		try {
		    shippingStreet1 = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_Street1")).toString().trim();
		}
		catch (Exception ex) {
			shippingStreet1 = "";
		}
		if (shippingStreet1 == null || shippingStreet1.toLowerCase().equals("null")) {
			shippingStreet1 = "";
		}
		shippingStreet1 = shippingStreet1.toString();
		
		String street2 = "";
		if (getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_Street2")) != null) {
		    try {
				street2 = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Registrationaddress_Street2")).toString().trim();
			}
			catch (Exception ex) {
				street2 = "";
			}
			if (street2 == null || street2.toLowerCase().equals("null")) {
				street2 = "";
			}
			street2 = street2.toString();
		}
		
	    String shippingStreet2 = "";
		if (getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_Street2")) != null) {
		    try {
			    shippingStreet2 = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_BuyerInfo_ShippingAddress_Street2")).toString().trim();
		    }
			catch (Exception ex) {
				shippingStreet2 = "";
			}
			if (shippingStreet2 == null || shippingStreet2.toLowerCase().equals("null")) {
				shippingStreet2 = "";
			}
			shippingStreet2 = shippingStreet2.toString();
		}
		
		String userId = "";
    	try {
			userId = getTable().getValueAt(selectedRows[i], findColumn("OrderTransaction_Transaction_Buyer_UserID")).toString().trim();
		}
		catch (Exception ex) {
			userId = "";
		}
		if (userId == null || userId.toLowerCase().equals("null")) {
			userId = "";
		}
		buyerUserId = userId.toString();
		
		String fone = "";
		try {
			fone = getTable().getValueAt(selectedRows[i], findColumn("Transaction_Buyer_Buyerinfo_Shippingaddress_Phone")).toString().trim();
		}
		catch (Exception ex) {
			fone = "";
		}
		if (fone == null || fone.toLowerCase().equals("null")) {
			fone = "";
		}
		fone = fone.toString();
			
		File labelTemplateFile1 = new File(labelTemplatePath);
		String labelFileName = labelTemplateFile1.getName();
	    // Making a File from the bare name and calling getName again returns the same name. The
	    // check below therefore matches the template's file name exactly, with no extension.
	    File secondFile = new File(labelFileName);
	    String secondFileName = secondFile.getName();
	    // Hermes labels are collected as field rows; other templates are filled line by line into a temp file
	    if (secondFileName.equals("Hermes_DEU")) {
	    	// Hermes rows keep a fixed 15-column layout, and columns 0, 4 and 8 stay empty. This
	    	// branch writes no file, adds no preview and logs nothing.
	    	cellValues[i][0] = "";
	    	cellValues[i][1] = name;
	    	cellValues[i][2] = shippingStreet2;
	    	cellValues[i][3] = shippingStreet1;
	    	cellValues[i][4] = "";
	    	cellValues[i][5] = shippingPostalCode;
	    	cellValues[i][6] = shippingCityName;
	    	cellValues[i][7] = shippingCountryName;
	    	cellValues[i][8] = "";
	    	cellValues[i][9] = fone;
	    	cellValues[i][10] = buyerMail;
	    	// The reference joins item ID and transaction ID. For example, item 123 and
	    	// transaction 456 give "123_456".
	    	cellValues[i][11] = itemId2+"_"+transactionId;
	    	cellValues[i][12] = itemTitle;
	    	cellValues[i][13] = transactionId;
	    	cellValues[i][14] = itemId2;
	    }
	    else {
			    String s = null;
			    try {
			    	BufferedReader in1 = new BufferedReader(new FileReader(labelTemplatePath));
			        // Every row writes to the same temp path, temp/<labelFile>, so the file holds
			        // only the current row's label. It is closed and passed to loadRichPane below
			        // before the next row overwrites it.
			        String f1 = System.getProperty("user.dir")+System.getProperty("file.separator")+"temp"+System.getProperty("file.separator")+SoldItemsPanel.labelFile;
			    	FileWriter out = new FileWriter(f1);
				    try {
				    	while ((s = in1.readLine()) != null) {
				    		s = s.replace("[NAME]", name);
							s = s.replace("[NA]", name);
							s = s.replace("[ADDRESS_1]", shippingStreet1);
							s = s.replace("[AD1]", shippingStreet1);
							s = s.replace("[ADDRESS_2]", shippingStreet2);
							s = s.replace("[AD2]", shippingStreet2);
							s = s.replace("[ZIP_CODE]", shippingPostalCode);
							s = s.replace("[ZC]", shippingPostalCode);
							s = s.replace("[CITY]", shippingCityName);
							s = s.replace("[STATE]", shippingCityName);
							s = s.replace("[CI]", shippingCityName);
							s = s.replace("[COUNTRY]", shippingCountryName);
							s = s.replace("[CO]", shippingCountryName);
							s = s.replace("[INVOICE_NUMBER]", invoiceNumber);
							s = s.replace("[IN]", invoiceNumber);
							s = s.replace("[INVOICE_DATE]", invoiceDate);
							s = s.replace("[ID]", invoiceDate);
							s = s.replace("[DATE_OF_SALE]", dateOfSale);
							s = s.replace("[DOS]", dateOfSale);
				    		// After the row's own tokens are replaced, tokens still left in the
				    		// line are filled from registration.properties and then from the
				    		// profile's ebay.properties. A token already replaced with row data is
				    		// no longer there for these templates to fill.
				    		String f2 = System.getProperty("user.dir")+System.getProperty("file.separator")+"properties"+System.getProperty("file.separator")+"registration.properties";
					    	ProfileTemplate t2 = new ProfileTemplate(f2, s);
					    	s = t2.fillTemplate();
				    		String f3 = System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+ProfileManager.getProfileName()+System.getProperty("file.separator")+"properties"+System.getProperty("file.separator")+"ebay.properties";
					    	ProfileTemplate t3 = new ProfileTemplate(f3, s);
					    	s = t3.fillTemplate();
				    		// readLine strips the line ending, so it is added back before the last
				    		// filling pass and the write.
				    		out.write(TemplateFiller.fillTemplate(s+System.getProperty("line.separator")));
				    	}
					} catch (IOException e) {
						// A read or write failure partway through the template shows the dialog
						// but does not end the row. The streams are still closed, and the partial
						// label is loaded and logged.
						ErrorDialog eD = new ErrorDialog(null, e, "SI2565A1", 1);
					}
	
					// Closing the writer flushes its buffer, so this must happen before the temp
					// file is loaded into the preview.
					in1.close();
					out.close();
					pane.setName(transactionId);
				    columnNames.add(LabelPreview.loadRichPane(f1));
				    GregorianCalendar c = new GregorianCalendar();
				    // The stamp has one-second resolution, so the name below reads
				    // <transactionId>.<yyyyMMdd_HHmmss>_<template name>.
				    SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				    String timestamp = sf.format(c.getTime());
				    labelTemplateFile1 = new File(labelTemplatePath);
			    	labelFileName = labelTemplateFile1.getName();
			    	String labelFile2 = transactionId+"."+timestamp+"_"+labelFileName;
			        System.out.println(labelFile2);
					String localDir = System.getProperty("user.dir")+System.getProperty("file.separator")+"profile"+System.getProperty("file.separator")+InvoiceProfileReader.getInvoiceProfile(System.getProperty("user.dir"), System.getProperty("file.separator"), ProfileManager.getProfileName())+System.getProperty("file.separator")+"data"+System.getProperty("file.separator")+"app"+System.getProperty("file.separator")+"label"+System.getProperty("file.separator")+"labels"+System.getProperty("file.separator");
					// Only rows filled through a template are logged, once per row, with the
					// time-stamped name in the label path.
					HistoryLog.logLabelCreated(transactionId, itemId2, "Article", "Label", timestamp, labelFileName, localDir+System.getProperty("file.separator")+labelFile2, "");
				    
			    }
			    catch (IOException io) {
				    ErrorDialog eD = new ErrorDialog(null, io, "SI2574A1", 1);
			    }	    	
	    }
        }
        
        // When a progress window is set, selectedRows must not be empty, because this percentage
        // divides by its length. fieldList has one entry per row, so this call reports 100.
        if (formatter != null) formatter.updatePartialProgress(fieldList.size(), (fieldList.size()*100/selectedRows.length), Messages.getMessage("All4Bay.MultiProgressInvoice"), fieldList);
	}

	/**
	 * Prints the pending entries using the invoice layout named by invoiceFile, or else by
	 * handling.properties. It does nothing when pendingList is empty, and pendingList must not be
	 * null.
	 */
	protected static void printInvoice(String pref, String invoiceFile) {
		if (pendingList.size() > 0) {
			// The path is <user.dir>/profile/<profile name>/properties/handling.properties.
			String handlingProps = new StringBuilder(String.valueOf(
					new StringBuilder(String.valueOf(System.getProperty("user.dir")))
							.append(System.getProperty("file.separator"))
							.append("profile")
							.append(System.getProperty("file.separator"))
							.append(ProfileManager.getProfileName())
							.append(System.getProperty("file.separator"))
							.append("properties")
							.append(System.getProperty("file.separator"))
							.append("handling.properties").toString())
			).toString();
			try {
				// A fresh Properties is made before each load, so keys from an earlier profile's
				// file do not remain when this one lacks them.
				handlingProperties = new Properties();
		        handlingProperties.load(new FileInputStream(handlingProps));
		    }
		    catch (FileNotFoundException fnfe) {
		    	ErrorDialog fnfeD = new ErrorDialog(null, fnfe, "SI2593A1", 1);
		    }
		    catch (IOException ioe) {
		    	ErrorDialog ioeD = new ErrorDialog(null, ioe, "SI2595A1", 1);
		    }
		    // An explicit invoiceFile wins over the InvoiceFile key. If handling.properties failed
		    // to load and invoiceFile is null, companyName is null and the settings path below
		    // ends in "null.properties".
		    if (invoiceFile != null) {
		    	companyName = invoiceFile;
		    }
		    else if (invoiceFile == null) {
		    	companyName = handlingProperties.getProperty("InvoiceFile");
		    }
		    
		    String fetchableInvoiceDefaultsPropertiesDir = System.getProperty("user.dir")+System.getProperty("file.separator")+"template"+System.getProperty("file.separator")+"invoice"+System.getProperty("file.separator")+"settings"+System.getProperty("file.separator");
			String fetchableInvoiceDefaultsProperties = fetchableInvoiceDefaultsPropertiesDir+companyName+".properties";
			LabelPreview labelOrganizer = new LabelPreview(companyName, pendingList, pref, fetchableInvoiceDefaultsProperties, "*SINGLEPAGE");

			// pref must not be null. Only "*PRINT" prints; any other value just builds the
			// LabelPreview.
			if (pref.equals("*PRINT")) {
				labelOrganizer.print2();
			}
		}
	}
	
	/**
	 * Reads PrintShippingCost from the invoice settings named by the current profile's
	 * InvoiceFile. A missing key is written back as "0", so the file holds it from then on. Any
	 * load failure shows a dialog and returns "0". The call also replaces companyName and
	 * handlingProperties.
	 */
	public static String getPrintShippingCost () {
        String handlingProps = new StringBuilder(String.valueOf(
                           new StringBuilder(String.valueOf(System.getProperty("user.dir")))
                                           .append(System.getProperty("file.separator"))
           								   .append("profile")
           								   .append(System.getProperty("file.separator"))
                                           .append(ProfileManager.getProfileName())
 								           .append(System.getProperty("file.separator"))
				                           .append("properties")
                                           .append(System.getProperty("file.separator"))
                                           .append("handling.properties").toString())
        ).toString();
        try {
			handlingProperties = new Properties();
	        handlingProperties.load(new FileInputStream(handlingProps));
	    }
	    catch (FileNotFoundException fnfe) {
	    	ErrorDialog fnfeD = new ErrorDialog(null, fnfe, "SI2593A1", 1);
	    }
	    catch (IOException ioe) {
	    	ErrorDialog ioeD = new ErrorDialog(null, ioe, "SI2595A1", 1);
	    }
		companyName = handlingProperties.getProperty("InvoiceFile");
	    String fetchableInvoiceDefaultsPropertiesDir = System.getProperty("user.dir")+System.getProperty("file.separator")+"template"+System.getProperty("file.separator")+"invoice"+System.getProperty("file.separator")+"settings"+System.getProperty("file.separator");
		String fetchableInvoiceDefaultsProperties = fetchableInvoiceDefaultsPropertiesDir+companyName+".properties";
		try {
		    invoiceProperties.load(new FileInputStream(fetchableInvoiceDefaultsProperties));
		    String printShippingCost = invoiceProperties.getProperty("PrintShippingCost");
		    if (printShippingCost == null) {
			    printShippingCost = "0";
				invoiceProperties.setProperty("PrintShippingCost", printShippingCost);
				// store rewrites the whole file from the loaded keys, adding a "Properties"
				// comment and a timestamp header.
				invoiceProperties.store(new FileOutputStream(fetchableInvoiceDefaultsProperties), "Properties");
		    }
		    return printShippingCost;
		}
		catch (FileNotFoundException fnfe) {
		    ErrorDialog fnfeD = new ErrorDialog(null, fnfe, "IM137A1", 1);
		}
		catch (IOException ioe) {
		    ErrorDialog ioeD = new ErrorDialog(null, ioe, "IM139A1", 1);
		}
		return "0";
	}

}
