package org.selvevel.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import org.selvevel.sales.SoldItemsPanel;
import org.selvevel.support.Messages;
import org.selvevel.support.OptionDialog;
import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.NumberFormats;
import org.selvevel.support.ErrorDialog;

/**
 * Registers itself as KeyListener on every component of the content tree through addKeyListeners,
 * so each key release re-runs validation and rebuilds the record number; the press and type
 * callbacks do nothing. Most components are created on first use by a getter and then cached in a
 * field, so code that writes to a field directly must first make sure that its getter, or a panel
 * getter that calls it, has already run.
 */
public class SoldItemRecordForm implements KeyListener {
	
	/**
	 * Static, so one button serves every form instance and every table built by
	 * createOrderTablePanel or createCombineTablePanel, which both hand it to
	 * EditableTablePanel.buildTable; attachRecalculateListener decides which form's
	 * calculateTotals it runs.
	 */
	static JButton recalculateButton = new JButton();
	/**
	 * The listener the latest form put on recalculateButton. It is replaced when another form
	 * attaches its own.
	 */
	private static ActionListener recalculateListener;
	/**
	 * Labels are created on first use by their getters. Most take their text from Messages, but
	 * the transaction id, item id and title, quantity, transaction price, shipping cost and sales
	 * tax labels keep the raw key as text, because those texts become table column headers that
	 * calculateTotals and getColumnIndex compare with the keys used as field names.
	 */
	private JLabel transactionIdLabel = null;
	private JLabel orderIdLabel = null;
	private JLabel itemIdLabel = null;
	private JLabel itemTitleLabel = null;
	private JLabel orderItemTitleLabel = null;
	private JLabel primaryCategoryLabel = null;
	private JLabel secondaryCategoryLabel = null;
	private JLabel listingTypeLabel = null;
	private JLabel orderBuyItNowPriceLabel = null;
	
	private JLabel startTimeLabel = null;
	private JLabel buyItNowPriceLabel = null;
	private JLabel startPriceLabel = null;
	private JLabel currentPriceLabel = null;
	private JLabel listingStatusLabel = null;
	private JLabel quantityLabel = null;
	private JLabel quantitySoldLabel = null;
	private JLabel buyerProtectionLabel = null;
	private JLabel expressListingLabel = null;
	private JLabel relistedItemIdLabel = null;
	private JLabel paymentMethodsLabel = null;
	private JLabel privateListingLabel = null;
	private JLabel siteLabel = null;
	private JLabel shippingServiceCostLabel = null;
	private JLabel shippingAddressIdLabel = null;
	private JLabel registrationNameLabel = null;
	private JLabel registrationStreet1Label = null;
	private JLabel registrationStreet2Label = null;
	private JLabel registrationPostalCodeLabel = null;
	private JLabel registrationCityLabel = null;
	private JLabel registrationStateLabel = null;
	private JLabel registrationCountryNameLabel = null;
	private JLabel registrationCountryLabel = null;
	private JLabel registrationPhoneLabel = null;
	private JLabel buyerEmailLabel = null;
	
	private JLabel customerLabel = null;
	private JLabel shippingNameLabel = null;
	private JLabel shippingStreet1Label = null;
	private JLabel shippingStreet2Label = null;
	private JLabel shippingPostalCodeLabel = null;
	private JLabel shippingCityLabel = null;
	private JLabel shippingStateLabel = null;
	private JLabel shippingCountryNameLabel = null;
	private JLabel shippingCountryLabel = null;
	private JLabel shippingPhoneLabel = null;
	
	private JLabel salesRecordNumberLabel = null;
	private JLabel transactionPriceLabel = null;
	private JLabel createdDateLabel = null;
	private JLabel paidTimeLabel = null;
	private JLabel quantityPurchasedLabel = null;
	private JLabel totalPriceLabel = null;
	private JLabel currencyLabel = null;
	private JLabel salesTaxPercentLabel = null;
	private JLabel bestOfferSaleLabel = null;
	
	private JLabel subtotalLabel = null;
	private JLabel shippingCostLabel = null;
	private JLabel totalLabel = null;
	
	// BEGIN - Variables for Transaction Panel
	
	private JTextField transactionIdField = null;
	private JTextField orderIdField = null;  
	private JTextField itemIdField = null;
	private JTextField itemTitleField = null;
	private JTextField primaryCategoryField = null;
	private JTextField secondaryCategoryField = null;
	
	private JTextField listingTypeField = null;
	private JTextField buyItNowField = null;
	private JTextField startTimeField = null;
	private JTextField buyItNowPriceField = null;
	private JTextField startPriceField = null;
	private JTextField currentPriceField = null;
	private JTextField listingStatusField = null;
	private JTextField quantityField = null;
	private JTextField quantitySoldField = null;
	private JTextField buyerProtectionField = null;
	private JTextField expressListingField = null;
	private JTextField relistedItemIdField = null;
	private JTextField paymentMethodsField = null;
	private JTextField privateListingField = null;
	private JTextField siteField = null;
	private JTextField shippingServiceCostField = null;
	private JTextField shippingAddressIdField = null;
	
	private JTextField registrationNameField = null;
	private JTextField registrationStreet1Field = null;
	private JTextField registrationStreet2Field = null;
	private JTextField registrationPostalCodeField = null;
	private JTextField registrationCityField = null;
	private JTextField registrationStateField = null;
	private JTextField registrationCountryNameField = null;
	private JTextField registrationCountryField = null;
	private JTextField registrationPhoneField = null;
	private JTextField buyerEmailField = null;
	
	private JTextField transactionDetailsField = null;
	public JTextField shippingNameField = null;
	public JTextField shippingStreet1Field = null;
	public JTextField shippingStreet2Field = null;
	public JTextField shippingPostalCodeField = null;
	public JTextField shippingCityField = null;
	public JTextField shippingStateField = null;
	public JTextField shippingCountryNameField = null;
	public JTextField shippingCountryField = null;
	private JTextField shippingPhoneField = null;
	
	private JTextField salesRecordNumberField = null;
	private JTextField transactionPriceField = null;
	private JTextField createdDateField = null;
	private JTextField paidTimeField = null;
	private JTextField quantityPurchasedField = null;
	private JTextField totalPriceField = null;
	public JTextField currencyField = null;
	private JTextField salesTaxPercentField = null;
	private JTextField bestOfferSaleField = null;
	
	private JTextField subtotalField = null;
	private JTextField totalField = null;

	private JPanel transactionDetailsPanel = null;
	public JPanel registrationPanel = null;
	private JPanel dummyPanel = null;
	private JPanel shippingPanel = null;
	private JPanel addItemDetailsPanel = null;
	private JPanel contentPanel = null;
	private JPanel salesRecordPanel = null;
	private JTextField placeholderField = null;
	private JPanel unusedPanel;
	private JPanel itemTablePanel = null;
	private JPanel spacerPanel = null;
	private JPanel articlePanel = null;
	/**
	 * Static and replaced by every showAddDialog call. keyReleased and the registration search
	 * listener pass this instance to OptionDialog.setButtonEnabled, so they act on the dialog
	 * opened most recently by any form.
	 */
	public static OptionDialog dialog;
	
	/**
	 * Parallel lists rebuilt in applyRecord: collectFieldValues appends each named text field's
	 * component name to fieldNames and its text at the same index to fieldValues. applyRecord
	 * looks values up with fieldNames.indexOf, so when two fields share a name the first one
	 * visited in the tree supplies the value.
	 */
	private ArrayList fieldNames;
	private ArrayList fieldValues;
	/**
	 * False while the dialog is open and set true only after applyRecord succeeds on the OK path,
	 * so a caller can tell a confirmed record from a cancelled one; showAddDialog itself returns
	 * false on every exit.
	 */
	private boolean editing;
	
	/**
	 * One row per item-table row and one field per main-window column, in the order of
	 * SoldItemsPanel.labels. Built by applyRecord.
	 */
	public JTextField[][] itemFields;
	
	private JScrollPane scrollPane = null;
	/**
	 * Static: each createOrderTablePanel or createCombineTablePanel call replaces it, and
	 * applyRecord, keyReleased and the registration search listener validate rows through
	 * whichever editor was built last. The cell data is read separately through the static
	 * EditableTablePanel.table.
	 */
	private static EditableTablePanel itemEditor;
	private JCheckBox invoiceSameAsShippingBox = null;
	private JPanel customerPanel = null;
	
	/**
	 * Counter part of the record number as passed to showAddDialog, and null when started through
	 * launch. getSalesRecordPanel and getCounterField copy it only when they are first built, so
	 * it has to be set before the scroll pane is created.
	 */
	private String recordNumber;
	/**
	 * Default cell values for the six order-table columns, by position: item id and title as empty
	 * strings, quantity as Integer 0, and price, shipping cost and tax percent as Float 0.
	 * loadSelectedRows fills the same positions with Integer and Float values of these types.
	 */
	private Object[] orderDefaults = {
			new String(),
			new String(),
			new Integer(0),
			new Float(0),
			new Float(0),
			new Float(0)
	};
	/**
	 * Default cell values for the seven combine-table columns: record number, transaction id, item
	 * id and title as strings, quantity as Integer, price and shipping as Float. copyFieldValue
	 * also reads the entry at a column's index to decide how that column's text is formatted.
	 */
	private Object[] combineDefaults = {
			new String(),
			new String(),
			new String(),
			new String(),
			new Integer(0),
			new Float(0),
			new Float(0),
	};
	/**
	 * Number of item-table rows, refreshed from EditableTablePanel.table by applyRecord and at the
	 * end of every calculateTotals run; applyRecord sizes itemFields from it.
	 */
	private int rowCount;
	private JTextField orderItemIdField;
	private JTextField orderItemTitleField;
	private JLabel orderItemIdLabel;
	public JButton registrationSearchButton = null;
	private SearchDialog queryDialog;
	public JButton shippingSearchButton = null;
	/**
	 * Accumulator for one validateFields pass: set true at the start and cleared by checkField for
	 * any blank required field.
	 */
	private boolean valid;
	private JPanel summaryPanel = null;
	private JTextField shippingCostField = null;
	
	/**
	 * Font of a freshly created JLabel, used as the base for every bold or plain label font
	 * derived in this form; deriving always starts from this style, so repeated toggling never
	 * stacks styles.
	 */
	private Font baseFont = new javax.swing.JLabel().getFont();
	/**
	 * Controls whether checkField paints blank required fields red. It stays false while the user
	 * types, so key-by-key validation only enables the dialog button, and is true only during the
	 * applyRecord pass that follows OK; applyRecord resets it to false when that pass fails.
	 */
	private boolean showErrors;
	private JPanel addModePanel = null;
	private JRadioButton addOnlyArticleButton = null;
	private JRadioButton createInvoiceButton = null;
	/**
	 * Record-number suffix, and with prefixValue below the prefix, read from
	 * SoldItemsPanel.settings by loadRecordNumberAffixes and written back by
	 * storeRecordNumberAffixes after a successful apply.
	 */
	private String suffixValue;
	private JPanel counterPanel = null;
	private JLabel counterLabel = null;
	private JTextField counterField = null;
	private JTextField suffixField = null;
	private JLabel suffixLabel = null;
	private JTextField prefixField = null;
	private JLabel prefixLabel = null;
	private JPanel recordNumberPanel = null;
	private String prefixValue;
	private JPanel amountsPanel = null;
	private JRadioButton netButton = null;
	private JRadioButton grossButton = null;
	/**
	 * Set by getScrollPane. When it is true at the moment the article panel is first built, the
	 * item table is filled from the rows selected in the main window instead of starting empty.
	 */
	private boolean loadExisting;
	/**
	 * Totals from the most recent calculateTotals run, kept as floats and shown in the summary
	 * fields with two decimals.
	 */
	public float subtotal;
	public float grandTotal;
	public float shippingTotal;

    
    /**
     * 1 after createOrderTablePanel, 2 after createCombineTablePanel. applyRecord and
     * copyFieldValue branch on it for transaction ids, order ids and the per-column formatting of
     * combined rows.
     */
    private int tableType;
    /**
     * Set by getScrollPane. The value "COMBINE_ITEMS" selects the seven-column combine layout in
     * getArticlePanel and loadSelectedRows; any other value selects the order layout.
     */
    private String mode;
    
    /**
	 * This method initializes transactionIdLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTransactionIdLabel() {
		if (transactionIdLabel == null) {
			// Raw key as text instead of a Messages lookup: createCombineTablePanel uses this text
			// as a column header, and getColumnIndex finds the column by comparing headers with
			// transactionIdField's component name, which is the same key.
			transactionIdLabel = new JLabel("TRANSACTION_TRANSACTIONID");
		}
		return transactionIdLabel;
	}

	/**
	 * This method initializes orderIdLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getOrderIdLabel() {
		if (orderIdLabel == null) {
			orderIdLabel = new JLabel("ORDERTRANSACTION_ORDER_ORDERID");
		}
		return orderIdLabel;
	}

	/**
	 * This method initializes itemIdLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getItemIdLabel() {
		if (itemIdLabel == null) {
			itemIdLabel = new JLabel("TRANSACTION_ITEM_ITEMID");
		}
		return itemIdLabel;
	}
	
	/**
	 * This method initializes orderItemIdLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getOrderItemIdLabel() {
		if (orderItemIdLabel == null) {
			// Raw key as text because it is the first header of the order table and the third of
			// the combine table; getColumnIndex matches it with orderItemIdField's component name
			// to copy each row's item id.
			orderItemIdLabel = new JLabel("ORDERTRANSACTION_TRANSACTION_ITEM_ITEMID");
		}
		return orderItemIdLabel;
	}
	
	/**
	 * This method initializes itemTitleLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getItemTitleLabel() {
		if (itemTitleLabel == null) {
			itemTitleLabel = new JLabel("TRANSACTION_ITEM_TITLE");
		}
		return itemTitleLabel;
	}
	
	/**
	 * This method initializes orderItemTitleLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getOrderItemTitleLabel() {
		if (orderItemTitleLabel == null) {
			// Raw key as text for the same reason as the item id label: it is the title column
			// header in both table layouts and must equal orderItemTitleField's component name.
			orderItemTitleLabel = new JLabel("ORDERTRANSACTION_TRANSACTION_ITEM_TITLE");
		}
		return orderItemTitleLabel;
	}
	
	/**
	 * This method initializes primaryCategoryLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getPrimaryCategoryLabel() {
		if (primaryCategoryLabel == null) {
			// Translated through Messages; this label is a caption only and never serves as a
			// table header, so its text may differ from the key.
			primaryCategoryLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_PRIMARYCATEGORY_CATEGORYID"));
		}
		return primaryCategoryLabel;
	}

	/**
	 * This method initializes secondaryCategoryLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getSecondaryCategoryLabel() {
		if (secondaryCategoryLabel == null) {
			secondaryCategoryLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_SECONDARYCATEGORY_CATEGORYID"));
		}
		return secondaryCategoryLabel;
	}

	/**
	 * This method initializes listingTypeLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getListingTypeLabel() {
		if (listingTypeLabel == null) {
			listingTypeLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_LISTINGTYPE"));
		}
		return listingTypeLabel;
	}

	/**
	 * This method initializes orderBuyItNowPriceLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getOrderBuyItNowPriceLabel() {
		if (orderBuyItNowPriceLabel == null) {
			orderBuyItNowPriceLabel = new JLabel(Messages.getMessage("ORDERTRANSACTION_TRANSACTION_ITEM_BUYITNOWPRICE"));
		}
		return orderBuyItNowPriceLabel;
	}

	/**
	 * This method initializes startTimeLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getStartTimeLabel() {
		if (startTimeLabel == null) {
			startTimeLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_LISTINGDETAILS_STARTTIME"));
		}
		return startTimeLabel;
	}

	/**
	 * This method initializes buyItNowPriceLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getBuyItNowPriceLabel() {
		if (buyItNowPriceLabel == null) {
			buyItNowPriceLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_BUYITNOWPRICE"));
		}
		return buyItNowPriceLabel;
	}

	/**
	 * This method initializes startPriceLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getStartPriceLabel() {
		if (startPriceLabel == null) {
			startPriceLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_STARTPRICE"));
		}
		return startPriceLabel;
	}

	/**
	 * This method initializes currentPriceLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getCurrentPriceLabel() {
		if (currentPriceLabel == null) {
			currentPriceLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_SELLINGSTATUS_CURRENTPRICE"));
		}
		return currentPriceLabel;
	}

	/**
	 * This method initializes listingStatusLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getListingStatusLabel() {
		if (listingStatusLabel == null) {
			listingStatusLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_SELLINGSTATUS_LISTINGSTATUS"));
		}
		return listingStatusLabel;
	}

	/**
	 * This method initializes quantityLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getQuantityLabel() {
		if (quantityLabel == null) {
			quantityLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_QUANTITY"));
		}
		return quantityLabel;
	}

	/**
	 * This method initializes quantitySoldLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getQuantitySoldLabel() {
		if (quantitySoldLabel == null) {
			quantitySoldLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_SELLINGSTATUS_QUANTITYSOLD"));
		}
		return quantitySoldLabel;
	}

	/**
	 * This method initializes buyerProtectionLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getBuyerProtectionLabel() {
		if (buyerProtectionLabel == null) {
			buyerProtectionLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_BUYERPROTECTION"));
		}
		return buyerProtectionLabel;
	}

	/**
	 * This method initializes expressListingLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getExpressListingLabel() {
		if (expressListingLabel == null) {
			expressListingLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_LISTINGDETAILS_EXPRESSLISTING"));
		}
		return expressListingLabel;
	}

	/**
	 * This method initializes relistedItemIdLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRelistedItemIdLabel() {
		if (relistedItemIdLabel == null) {
			relistedItemIdLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_LISTINGDETAILS_RELISTEDITEMID"));
		}
		return relistedItemIdLabel;
	}

	/**
	 * This method initializes paymentMethodsLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getPaymentMethodsLabel() {
		if (paymentMethodsLabel == null) {
			paymentMethodsLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_PAYMENTMETHODS"));
		}
		return paymentMethodsLabel;
	}

	/**
	 * This method initializes privateListingLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getPrivateListingLabel() {
		if (privateListingLabel == null) {
			privateListingLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_PRIVATELISTING"));
		}
		return privateListingLabel;
	}

	/**
	 * This method initializes siteLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getSiteLabel() {
		if (siteLabel == null) {
			siteLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_SITE"));
		}
		return siteLabel;
	}

	/**
	 * This method initializes shippingAddressIdLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getShippingAddressIdLabel() {
		if (shippingAddressIdLabel == null) {
			shippingAddressIdLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_ADDRESSID"));
		}
		return shippingAddressIdLabel;
	}

	/**
	 * This method initializes registrationNameLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRegistrationNameLabel() {
		if (registrationNameLabel == null) {
			registrationNameLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME"));
		}
		return registrationNameLabel;
	}

	/**
	 * This method initializes registrationStreet1Label	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRegistrationStreet1Label() {
		if (registrationStreet1Label == null) {
			registrationStreet1Label = new JLabel(Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1"));
		}
		return registrationStreet1Label;
	}

	/**
	 * This method initializes registrationStreet2Label	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRegistrationStreet2Label() {
		if (registrationStreet2Label == null) {
			registrationStreet2Label = new JLabel(Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2"));
		}
		return registrationStreet2Label;
	}

	/**
	 * This method initializes registrationPostalCodeLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRegistrationPostalCodeLabel() {
		if (registrationPostalCodeLabel == null) {
			registrationPostalCodeLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE"));
		}
		return registrationPostalCodeLabel;
	}

	/**
	 * This method initializes registrationCityLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRegistrationCityLabel() {
		if (registrationCityLabel == null) {
			registrationCityLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME"));
		}
		return registrationCityLabel;
	}

	/**
	 * This method initializes registrationStateLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRegistrationStateLabel() {
		if (registrationStateLabel == null) {
			registrationStateLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE"));
		}
		return registrationStateLabel;
	}

	/**
	 * This method initializes registrationCountryNameLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRegistrationCountryNameLabel() {
		if (registrationCountryNameLabel == null) {
			registrationCountryNameLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME"));
		}
		return registrationCountryNameLabel;
	}

	/**
	 * This method initializes registrationCountryLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRegistrationCountryLabel() {
		if (registrationCountryLabel == null) {
			registrationCountryLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY"));
		}
		return registrationCountryLabel;
	}

	/**
	 * This method initializes registrationPhoneLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRegistrationPhoneLabel() {
		if (registrationPhoneLabel == null) {
			registrationPhoneLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE"));
		}
		return registrationPhoneLabel;
	}

	/**
	 * This method initializes buyerEmailLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getBuyerEmailLabel() {
		if (buyerEmailLabel == null) {
			buyerEmailLabel = new JLabel(Messages.getMessage("ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL"));
		}
		return buyerEmailLabel;
	}

	/**
	 * This method initializes shippingNameLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getShippingNameLabel() {
		if (shippingNameLabel == null) {
			shippingNameLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME"));
		}
		return shippingNameLabel;
	}

	/**
	 * This method initializes shippingStreet1Label	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getShippingStreet1Label() {
		if (shippingStreet1Label == null) {
			shippingStreet1Label = new JLabel(Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1"));
		}
		return shippingStreet1Label;
	}

	/**
	 * This method initializes shippingStreet2Label	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getShippingStreet2Label() {
		if (shippingStreet2Label == null) {
			shippingStreet2Label = new JLabel(Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2"));
		}
		return shippingStreet2Label;
	}

	/**
	 * This method initializes shippingPostalCodeLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getShippingPostalCodeLabel() {
		if (shippingPostalCodeLabel == null) {
			shippingPostalCodeLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE"));
		}
		return shippingPostalCodeLabel;
	}

	/**
	 * This method initializes shippingCityLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getShippingCityLabel() {
		if (shippingCityLabel == null) {
			shippingCityLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME"));
		}
		return shippingCityLabel;
	}

	/**
	 * This method initializes shippingStateLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getShippingStateLabel() {
		if (shippingStateLabel == null) {
			shippingStateLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE"));
		}
		return shippingStateLabel;
	}

	/**
	 * This method initializes shippingCountryNameLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getShippingCountryNameLabel() {
		if (shippingCountryNameLabel == null) {
			shippingCountryNameLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME"));
		}
		return shippingCountryNameLabel;
	}

	/**
	 * This method initializes shippingCountryLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getShippingCountryLabel() {
		if (shippingCountryLabel == null) {
			shippingCountryLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY"));
		}
		return shippingCountryLabel;
	}

	/**
	 * This method initializes shippingPhoneLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getShippingPhoneLabel() {
		if (shippingPhoneLabel == null) {
			shippingPhoneLabel = new JLabel(Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE"));
		}
		return shippingPhoneLabel;
	}

	/**
	 * This method initializes salesRecordNumberLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getSalesRecordNumberLabel() {
		if (salesRecordNumberLabel == null) {
			salesRecordNumberLabel = new JLabel(Messages.getMessage("TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER"));
			// The text is translated, but the component name keeps the raw key.
			// createCombineTablePanel takes the name, not the text, as its first header, so that
			// header still equals salesRecordNumberField's component name.
			salesRecordNumberLabel.setName("TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER");
		}
		return salesRecordNumberLabel;
	}

	/**
	 * This method initializes transactionPriceLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTransactionPriceLabel() {
		if (transactionPriceLabel == null) {
			// Raw key as text: calculateTotals finds the price column by comparing table headers
			// with this text, and getColumnIndex matches the same header against
			// transactionPriceField's name.
			transactionPriceLabel = new JLabel("TRANSACTION_TRANSACTIONPRICE");
		}
		return transactionPriceLabel;
	}

	/**
	 * This method initializes createdDateLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getCreatedDateLabel() {
		if (createdDateLabel == null) {
			createdDateLabel = new JLabel(Messages.getMessage("ORDERTRANSACTION_ORDER_TRANSACTIONARRAY_TRANSACTION_CREATEDDATE"));
		}
		return createdDateLabel;
	}

	/**
	 * This method initializes paidTimeLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getPaidTimeLabel() {
		if (paidTimeLabel == null) {
			paidTimeLabel = new JLabel(Messages.getMessage("ORDERTRANSACTION_TRANSACTION_PAIDTIME"));
		}
		return paidTimeLabel;
	}

	/**
	 * This method initializes quantityPurchasedLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getQuantityPurchasedLabel() {
		if (quantityPurchasedLabel == null) {
			// Raw key as text: calculateTotals identifies the quantity column by this exact header
			// in both table layouts, and loadSelectedRows places the parsed quantity under it.
			quantityPurchasedLabel = new JLabel("ORDERTRANSACTION_TRANSACTION_QUANTITYPURCHASED");
		}
		return quantityPurchasedLabel;
	}

	/**
	 * This method initializes totalPriceLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTotalPriceLabel() {
		if (totalPriceLabel == null) {
			totalPriceLabel = new JLabel(Messages.getMessage("ORDERTRANSACTION_TRANSACTION_TOTALPRICE"));
		}
		return totalPriceLabel;
	}

	/**
	 * This method initializes currencyLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getCurrencyLabel() {
		if (currencyLabel == null) {
			currencyLabel = new JLabel(Messages.getMessage("TRANSACTION_ITEM_CURRENCY"));
		}
		return currencyLabel;
	}

	/**
	 * This method initializes shippingServiceCostLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getShippingServiceCostLabel() {
		if (shippingServiceCostLabel == null) {
			// Raw key as text, used as the shipping-cost header in both tables. The summary's
			// shippingCostLabel shares the key but is translated, so only this label's text can
			// match a header.
			shippingServiceCostLabel = new JLabel("TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST");
		}
		return shippingServiceCostLabel;
	}

	/**
	 * This method initializes salesTaxPercentLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getSalesTaxPercentLabel() {
		if (salesTaxPercentLabel == null) {
			// Raw key as text, used as the last header of the order table. The combine table has
			// no such column, so in that layout calculateTotals leaves the tax percent at 0 and
			// net and gross give the same totals.
			salesTaxPercentLabel = new JLabel("TRANSACTION_SHIPPINGDETAILS_SALESTAX_SALESTAXPERCENT");
		}
		return salesTaxPercentLabel;
	}

	/**
	 * This method initializes bestOfferSaleLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getBestOfferSaleLabel() {
		if (bestOfferSaleLabel == null) {
			bestOfferSaleLabel = new JLabel(Messages.getMessage("TRANSACTION_BESTOFFERSALE"));
		}
		return bestOfferSaleLabel;
	}

	/**
	 * This method initializes subtotalLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getSubtotalLabel() {
		if (subtotalLabel == null) {
			subtotalLabel = new JLabel(Messages.getMessage("ORDERTRANSACTION_ORDER_SUBTOTAL"));
		}
		return subtotalLabel;
	}

	/**
	 * This method initializes shippingCostLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getShippingCostLabel() {
		if (shippingCostLabel == null) {
			shippingCostLabel = new JLabel(Messages.getMessage("TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST"));
		}
		return shippingCostLabel;
	}

	/**
	 * This method initializes totalLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTotalLabel() {
		if (totalLabel == null) {
			totalLabel = new JLabel(Messages.getMessage("ORDERTRANSACTION_ORDER_TOTAL"));
		}
		return totalLabel;
	}

	/**
	 * This method initializes transactionIdField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTransactionIdField() {
		if (transactionIdField == null) {
			transactionIdField = new JTextField();
			// The component name is the record key. collectFieldValues records a field only when
			// it has a name, and applyRecord and copyFieldValue match these names against
			// SoldItemsPanel.labels, so renaming a field detaches it from its main-window column.
			transactionIdField.setName("TRANSACTION_TRANSACTIONID");
		}
		return transactionIdField;
	}

	/**
	 * This method initializes orderIdField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getOrderIdField() {
		if (orderIdField == null) {
			orderIdField = new JTextField();
			orderIdField.setName("ORDERTRANSACTION_ORDER_ORDERID");
		}
		return orderIdField;
	}

	/**
	 * This method initializes itemIdField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getItemIdField() {
		if (itemIdField == null) {
			itemIdField = new JTextField();
			itemIdField.setName("TRANSACTION_ITEM_ITEMID");
		}
		return itemIdField;
	}
	
	/**
	 * This method initializes orderItemIdField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getOrderItemIdField() {
		if (orderItemIdField == null) {
			orderItemIdField = new JTextField();
			// Named with the key that is also the item-id header in both tables, so copyFieldValue
			// can find this field's column with getColumnIndex and read the value for each row.
			orderItemIdField.setName("ORDERTRANSACTION_TRANSACTION_ITEM_ITEMID");
		}
		return orderItemIdField;
	}
	
	/**
	 * This method initializes itemTitleField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getItemTitleField() {
		if (itemTitleField == null) {
			itemTitleField = new JTextField();
			itemTitleField.setName("TRANSACTION_ITEM_TITLE");
		}
		return itemTitleField;
	}

	/**
	 * This method initializes orderItemTitleField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getOrderItemTitleField() {
		if (orderItemTitleField == null) {
			orderItemTitleField = new JTextField();
			orderItemTitleField.setName("ORDERTRANSACTION_TRANSACTION_ITEM_TITLE");
		}
		return orderItemTitleField;
	}

	/**
	 * This method initializes primaryCategoryField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPrimaryCategoryField() {
		if (primaryCategoryField == null) {
			primaryCategoryField = new JTextField();
			primaryCategoryField.setName("TRANSACTION_ITEM_PRIMARYCATEGORY_CATEGORYID");
		}
		return primaryCategoryField;
	}

	/**
	 * This method initializes secondaryCategoryField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSecondaryCategoryField() {
		if (secondaryCategoryField == null) {
			secondaryCategoryField = new JTextField();
			secondaryCategoryField.setName("TRANSACTION_ITEM_SECONDARYCATEGORY_CATEGORYID");
		}
		return secondaryCategoryField;
	}

	/**
	 * This method initializes listingTypeField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getListingTypeField() {
		if (listingTypeField == null) {
			listingTypeField = new JTextField();
			listingTypeField.setName("TRANSACTION_ITEM_LISTINGTYPE");
		}
		return listingTypeField;
	}

	/**
	 * This method initializes buyItNowField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getBuyItNowField() {
		if (buyItNowField == null) {
			buyItNowField = new JTextField();
			// Carries the ORDERTRANSACTION buy-it-now key, while buyItNowPriceField carries the
			// TRANSACTION key; getTransactionDetailsPanel places them in separate rows under
			// separate labels.
			buyItNowField.setName("ORDERTRANSACTION_TRANSACTION_ITEM_BUYITNOWPRICE");
		}
		return buyItNowField;
	}

	/**
	 * This method initializes startTimeField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getStartTimeField() {
		if (startTimeField == null) {
			startTimeField = new JTextField();
			startTimeField.setName("TRANSACTION_ITEM_LISTINGDETAILS_STARTTIME");
		}
		return startTimeField;
	}

	/**
	 * This method initializes buyItNowPriceField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getBuyItNowPriceField() {
		if (buyItNowPriceField == null) {
			buyItNowPriceField = new JTextField();
			buyItNowPriceField.setName("TRANSACTION_ITEM_BUYITNOWPRICE");
		}
		return buyItNowPriceField;
	}

	/**
	 * This method initializes startPriceField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getStartPriceField() {
		if (startPriceField == null) {
			startPriceField = new JTextField();
			startPriceField.setName("TRANSACTION_ITEM_STARTPRICE");
		}
		return startPriceField;
	}

	/**
	 * This method initializes currentPriceField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getCurrentPriceField() {
		if (currentPriceField == null) {
			currentPriceField = new JTextField();
			currentPriceField.setName("TRANSACTION_ITEM_SELLINGSTATUS_CURRENTPRICE");
		}
		return currentPriceField;
	}

	/**
	 * This method initializes listingStatusField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getListingStatusField() {
		if (listingStatusField == null) {
			listingStatusField = new JTextField();
			listingStatusField.setName("TRANSACTION_ITEM_SELLINGSTATUS_LISTINGSTATUS");
		}
		return listingStatusField;
	}

	/**
	 * This method initializes quantityField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getQuantityField() {
		if (quantityField == null) {
			quantityField = new JTextField();
			quantityField.setName("TRANSACTION_ITEM_QUANTITY");
		}
		return quantityField;
	}

	/**
	 * This method initializes quantitySoldField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getQuantitySoldField() {
		if (quantitySoldField == null) {
			quantitySoldField = new JTextField();
			quantitySoldField.setName("TRANSACTION_ITEM_SELLINGSTATUS_QUANTITYSOLD");
		}
		return quantitySoldField;
	}

	/**
	 * This method initializes buyerProtectionField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getBuyerProtectionField() {
		if (buyerProtectionField == null) {
			buyerProtectionField = new JTextField();
			buyerProtectionField.setName("TRANSACTION_ITEM_BUYERPROTECTION");
		}
		return buyerProtectionField;
	}

	/**
	 * This method initializes expressListingField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getExpressListingField() {
		if (expressListingField == null) {
			expressListingField = new JTextField();
			expressListingField.setName("TRANSACTION_ITEM_LISTINGDETAILS_EXPRESSLISTING");
		}
		return expressListingField;
	}

	/**
	 * This method initializes relistedItemIdField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getRelistedItemIdField() {
		if (relistedItemIdField == null) {
			relistedItemIdField = new JTextField();
			relistedItemIdField.setName("TRANSACTION_ITEM_LISTINGDETAILS_RELISTEDITEMID");
		}
		return relistedItemIdField;
	}

	/**
	 * This method initializes paymentMethodsField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPaymentMethodsField() {
		if (paymentMethodsField == null) {
			paymentMethodsField = new JTextField();
			paymentMethodsField.setName("TRANSACTION_ITEM_PAYMENTMETHODS");
		}
		return paymentMethodsField;
	}

	/**
	 * This method initializes privateListingField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPrivateListingField() {
		if (privateListingField == null) {
			privateListingField = new JTextField();
			privateListingField.setName("TRANSACTION_ITEM_PRIVATELISTING");
		}
		return privateListingField;
	}

	/**
	 * This method initializes siteField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSiteField() {
		if (siteField == null) {
			siteField = new JTextField();
			siteField.setName("TRANSACTION_ITEM_SITE");
		}
		return siteField;
	}

	/**
	 * This method initializes shippingServiceCostField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getShippingServiceCostField() {
		if (shippingServiceCostField == null) {
			shippingServiceCostField = new JTextField();
			shippingServiceCostField.setName("TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST");
		}
		return shippingServiceCostField;
	}

	/**
	 * This method initializes shippingAddressIdField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getShippingAddressIdField() {
		// Public, unlike the other field getters. showAddDialog and loadSelectedRows call it
		// before writing to shippingAddressIdField directly, because none of the panels in the
		// content tree creates this field.
		if (shippingAddressIdField == null) {
			shippingAddressIdField = new JTextField();
			shippingAddressIdField.setName("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_ADDRESSID");
		}
		return shippingAddressIdField;
	}

	/**
	 * This method initializes registrationNameField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getRegistrationNameField() {
		if (registrationNameField == null) {
			registrationNameField = new JTextField();
			registrationNameField.setName("TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME");
		}
		return registrationNameField;
	}

	/**
	 * This method initializes registrationStreet1Field	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getRegistrationStreet1Field() {
		if (registrationStreet1Field == null) {
			registrationStreet1Field = new JTextField();
			registrationStreet1Field.setName("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1");
		}
		return registrationStreet1Field;
	}

	/**
	 * This method initializes registrationStreet2Field	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getRegistrationStreet2Field() {
		if (registrationStreet2Field == null) {
			registrationStreet2Field = new JTextField();
			registrationStreet2Field.setName("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2");
		}
		return registrationStreet2Field;
	}

	/**
	 * This method initializes registrationPostalCodeField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getRegistrationPostalCodeField() {
		if (registrationPostalCodeField == null) {
			registrationPostalCodeField = new JTextField();
			registrationPostalCodeField.setName("TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE");
		}
		return registrationPostalCodeField;
	}

	/**
	 * This method initializes registrationCityField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getRegistrationCityField() {
		if (registrationCityField == null) {
			registrationCityField = new JTextField();
			registrationCityField.setName("TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME");
		}
		return registrationCityField;
	}

	/**
	 * This method initializes registrationStateField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getRegistrationStateField() {
		if (registrationStateField == null) {
			registrationStateField = new JTextField();
			registrationStateField.setName("TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE");
		}
		return registrationStateField;
	}

	/**
	 * This method initializes registrationCountryNameField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getRegistrationCountryNameField() {
		if (registrationCountryNameField == null) {
			registrationCountryNameField = new JTextField();
			registrationCountryNameField.setName("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME");
		}
		return registrationCountryNameField;
	}

	/**
	 * This method initializes registrationCountryField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getRegistrationCountryField() {
		if (registrationCountryField == null) {
			registrationCountryField = new JTextField();
			registrationCountryField.setName("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY");
		}
		return registrationCountryField;
	}

	/**
	 * This method initializes registrationPhoneField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getRegistrationPhoneField() {
		if (registrationPhoneField == null) {
			registrationPhoneField = new JTextField();
			registrationPhoneField.setName("TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE");
		}
		return registrationPhoneField;
	}

	/**
	 * This method initializes buyerEmailField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getBuyerEmailField() {
		if (buyerEmailField == null) {
			buyerEmailField = new JTextField();
			buyerEmailField.setName("ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL");
		}
		return buyerEmailField;
	}

	/**
	 * This method initializes shippingNameField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getShippingNameField() {
		if (shippingNameField == null) {
			shippingNameField = new JTextField();
			shippingNameField.setName("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME");
		}
		return shippingNameField;
	}

	/**
	 * This method initializes shippingStreet1Field	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getShippingStreet1Field() {
		if (shippingStreet1Field == null) {
			shippingStreet1Field = new JTextField();
			shippingStreet1Field.setName("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1");
		}
		return shippingStreet1Field;
	}

	/**
	 * This method initializes shippingStreet2Field	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getShippingStreet2Field() {
		if (shippingStreet2Field == null) {
			shippingStreet2Field = new JTextField();
			shippingStreet2Field.setName("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2");
		}
		return shippingStreet2Field;
	}

	/**
	 * This method initializes shippingPostalCodeField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getShippingPostalCodeField() {
		if (shippingPostalCodeField == null) {
			shippingPostalCodeField = new JTextField();
			shippingPostalCodeField.setName("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE");
		}
		return shippingPostalCodeField;
	}

	/**
	 * This method initializes shippingCityField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getShippingCityField() {
		if (shippingCityField == null) {
			shippingCityField = new JTextField();
			shippingCityField.setName("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME");
		}
		return shippingCityField;
	}

	/**
	 * This method initializes shippingStateField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getShippingStateField() {
		if (shippingStateField == null) {
			shippingStateField = new JTextField();
			shippingStateField.setName("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE");
		}
		return shippingStateField;
	}

	/**
	 * This method initializes shippingCountryNameField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getShippingCountryNameField() {
		if (shippingCountryNameField == null) {
			shippingCountryNameField = new JTextField();
			shippingCountryNameField.setName("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME");
		}
		return shippingCountryNameField;
	}

	/**
	 * This method initializes shippingCountryField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getShippingCountryField() {
		if (shippingCountryField == null) {
			shippingCountryField = new JTextField();
			shippingCountryField.setName("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY");
		}
		return shippingCountryField;
	}

	/**
	 * This method initializes shippingPhoneField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getShippingPhoneField() {
		if (shippingPhoneField == null) {
			shippingPhoneField = new JTextField();
			shippingPhoneField.setName("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE");
		}
		return shippingPhoneField;
	}

	/**
	 * This method initializes salesRecordNumberField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSalesRecordNumberField() {
		if (salesRecordNumberField == null) {
			salesRecordNumberField = new JTextField();
			salesRecordNumberField.setName("TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER");
			// Read-only: its text is composed from prefix, counter and suffix by
			// getSalesRecordPanel and keyReleased, or copied from a selected row by
			// loadSelectedRows.
			salesRecordNumberField.setEditable(false);
			// XOR with Font.BOLD flips the bold bit of the base style, so the plain default label
			// font becomes bold.
			salesRecordNumberField.setFont(baseFont.deriveFont(baseFont
                    .getStyle()
                    ^ Font.BOLD));
		}
		return salesRecordNumberField;
	}

	/**
	 * This method initializes transactionPriceField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTransactionPriceField() {
		if (transactionPriceField == null) {
			transactionPriceField = new JTextField();
			transactionPriceField.setName("TRANSACTION_TRANSACTIONPRICE");
		}
		return transactionPriceField;
	}

	/**
	 * This method initializes createdDateField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getCreatedDateField() {
		if (createdDateField == null) {
			createdDateField = new JTextField();
			createdDateField.setName("ORDERTRANSACTION_ORDER_TRANSACTIONARRAY_TRANSACTION_CREATEDDATE");
		}
		return createdDateField;
	}

	/**
	 * This method initializes paidTimeField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPaidTimeField() {
		if (paidTimeField == null) {
			paidTimeField = new JTextField();
			paidTimeField.setName("ORDERTRANSACTION_TRANSACTION_PAIDTIME");
		}
		return paidTimeField;
	}

	/**
	 * This method initializes quantityPurchasedField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getQuantityPurchasedField() {
		if (quantityPurchasedField == null) {
			quantityPurchasedField = new JTextField();
			quantityPurchasedField.setName("ORDERTRANSACTION_TRANSACTION_QUANTITYPURCHASED");
		}
		return quantityPurchasedField;
	}

	/**
	 * This method initializes totalPriceField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTotalPriceField() {
		if (totalPriceField == null) {
			totalPriceField = new JTextField();
			totalPriceField.setName("ORDERTRANSACTION_TRANSACTION_TOTALPRICE");
		}
		return totalPriceField;
	}

	/**
	 * This method initializes currencyField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getCurrencyField() {
		if (currencyField == null) {
			currencyField = new JTextField();
			currencyField.setName("TRANSACTION_ITEM_CURRENCY");
		}
		return currencyField;
	}

	/**
	 * This method initializes salesTaxPercentField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSalesTaxPercentField() {
		if (salesTaxPercentField == null) {
			salesTaxPercentField = new JTextField();
			salesTaxPercentField.setName("TRANSACTION_SHIPPINGDETAILS_SALESTAX_SALESTAXPERCENT");
		}
		return salesTaxPercentField;
	}

	/**
	 * This method initializes bestOfferSaleField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getBestOfferSaleField() {
		if (bestOfferSaleField == null) {
			bestOfferSaleField = new JTextField();
			bestOfferSaleField.setName("TRANSACTION_BESTOFFERSALE");
		}
		return bestOfferSaleField;
	}

	/**
	 * This method initializes subtotalField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSubtotalField() {
		if (subtotalField == null) {
			subtotalField = new JTextField();
			subtotalField.setName("ORDERTRANSACTION_ORDER_SUBTOTAL");
			// Read-only output of calculateTotals, like totalField and shippingCostField below.
			subtotalField.setEditable(false);
		}
		return subtotalField;
	}

	/**
	 * This method initializes totalField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTotalField() {
		if (totalField == null) {
			totalField = new JTextField();
			totalField.setName("ORDERTRANSACTION_ORDER_TOTAL");
			totalField.setEditable(false);
		}
		return totalField;
	}

	/**
	 * This method initializes shippingCostField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getShippingCostField() {
		if (shippingCostField == null) {
			shippingCostField = new JTextField();
			shippingCostField.setName("TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST");
			// Shares its component name with shippingServiceCostField. collectFieldValues reaches
			// this field through the summary panel, so the value first collected under that key
			// can be the formatted shipping total; copyFieldValue then overwrites the matching
			// itemFields cell with the row's own cost from the table.
			shippingCostField.setEditable(false);
		}
		return shippingCostField;
	}

	/**
	 * This method initializes transactionDetailsPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getTransactionDetailsPanel() {
		// Builds a two-column grid with labels in gridx 1 and fields in gridx 2, one pair per
		// gridy. Gaps in the gridy numbers leave empty rows, which GridBagLayout gives no height,
		// and column 2 is the only column with a non-zero weightx, so it takes all the extra
		// width.
		if (transactionDetailsPanel == null) {
			GridBagConstraints gridBagConstraints54 = new GridBagConstraints();
			gridBagConstraints54.anchor = GridBagConstraints.WEST;
			gridBagConstraints54.gridx = 2;
			gridBagConstraints54.gridy = 2;
			gridBagConstraints54.fill = GridBagConstraints.BOTH;
			gridBagConstraints54.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
			gridBagConstraints53.anchor = GridBagConstraints.WEST;
			gridBagConstraints53.gridx = 1;
			gridBagConstraints53.gridy = 2;
			gridBagConstraints53.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.fill = GridBagConstraints.BOTH;
			gridBagConstraints20.gridy = 10;
			gridBagConstraints20.weightx = 1.0D;
			gridBagConstraints20.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints20.gridx = 1;
			GridBagConstraints gridBagConstraints80 = new GridBagConstraints();
			gridBagConstraints80.anchor = GridBagConstraints.WEST;
			gridBagConstraints80.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints80.gridx = 1;
			gridBagConstraints80.gridy = 3;
			gridBagConstraints80.fill = GridBagConstraints.NONE;
			GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
			gridBagConstraints44.fill = GridBagConstraints.BOTH;
			gridBagConstraints44.gridx = 2;
			gridBagConstraints44.gridy = 3;
			gridBagConstraints44.weightx = 1.0D;
			gridBagConstraints44.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints100 = new GridBagConstraints();
			gridBagConstraints100.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints100.gridheight = 1;
			gridBagConstraints100.gridx = 1;
			gridBagConstraints100.gridy = 4;
			gridBagConstraints100.insets = new Insets(0, 5, 0, 0);
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridx = 2;
			gridBagConstraints8.gridy = 4;
			gridBagConstraints8.weightx = 0.0D;
			gridBagConstraints8.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints81 = new GridBagConstraints();
			gridBagConstraints81.anchor = GridBagConstraints.WEST;
			gridBagConstraints81.gridx = 1;
			gridBagConstraints81.gridy = 5;
			gridBagConstraints81.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints84 = new GridBagConstraints();
			gridBagConstraints84.anchor = GridBagConstraints.WEST;
			gridBagConstraints84.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints84.gridx = 2;
			gridBagConstraints84.gridy = 5;
			gridBagConstraints84.weightx = 0.0D;
			gridBagConstraints84.fill = GridBagConstraints.BOTH;
			GridBagConstraints gridBagConstraints85 = new GridBagConstraints();
			gridBagConstraints85.anchor = GridBagConstraints.WEST;
			gridBagConstraints85.gridx = 1;
			gridBagConstraints85.gridy = 6;
			gridBagConstraints85.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints86 = new GridBagConstraints();
			gridBagConstraints86.anchor = GridBagConstraints.WEST;
			gridBagConstraints86.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints86.gridx = 2;
			gridBagConstraints86.gridy = 6;
			gridBagConstraints86.weightx = 0.0D;
			gridBagConstraints86.fill = GridBagConstraints.BOTH;
			GridBagConstraints gridBagConstraints87 = new GridBagConstraints();
			gridBagConstraints87.anchor = GridBagConstraints.WEST;
			gridBagConstraints87.gridx = 1;
			gridBagConstraints87.gridy = 7;
			gridBagConstraints87.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints88 = new GridBagConstraints();
			gridBagConstraints88.fill = GridBagConstraints.BOTH;
			gridBagConstraints88.gridwidth = 1;
			gridBagConstraints88.gridx = 2;
			gridBagConstraints88.gridy = 7;
			// The largest weightx in column 2; GridBagLayout uses a column's largest weight, and
			// since column 1 has none, this value only affects how column 2 competes with nothing
			// else.
			gridBagConstraints88.weightx = 10.0D;
			gridBagConstraints88.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints89 = new GridBagConstraints();
			gridBagConstraints89.anchor = GridBagConstraints.WEST;
			gridBagConstraints89.gridx = 1;
			gridBagConstraints89.gridy = 8;
			gridBagConstraints89.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints90 = new GridBagConstraints();
			gridBagConstraints90.fill = GridBagConstraints.BOTH;
			gridBagConstraints90.gridx = 2;
			gridBagConstraints90.gridy = 8;
			gridBagConstraints90.weightx = 1.0D;
			gridBagConstraints90.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints93 = new GridBagConstraints();
			gridBagConstraints93.anchor = GridBagConstraints.WEST;
			gridBagConstraints93.gridx = 1;
			gridBagConstraints93.gridy = 9;
			gridBagConstraints93.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints97 = new GridBagConstraints();
			gridBagConstraints97.fill = GridBagConstraints.BOTH;
			gridBagConstraints97.gridx = 2;
			gridBagConstraints97.gridy = 9;
			gridBagConstraints97.weightx = 1.0D;
			gridBagConstraints97.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.BOTH;
			gridBagConstraints17.gridy = 28;
			gridBagConstraints17.weightx = 1.0D;
			gridBagConstraints17.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints17.gridx = 2;		
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.fill = GridBagConstraints.BOTH;
			gridBagConstraints14.gridy = 16;
			gridBagConstraints14.weightx = 1.0D;
			gridBagConstraints14.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints14.gridx = 2;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 1;
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints15.gridy = 16;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.fill = GridBagConstraints.BOTH;
			gridBagConstraints23.gridy = 23;
			gridBagConstraints23.weightx = 1.0D;
			gridBagConstraints23.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints23.gridx = 2;
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.fill = GridBagConstraints.BOTH;
			gridBagConstraints29.gridy = 41;
			gridBagConstraints29.weightx = 1.0D;
			gridBagConstraints29.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints29.gridx = 2;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.BOTH;
			gridBagConstraints19.gridy = 39;
			gridBagConstraints19.weightx = 1.0D;
			gridBagConstraints19.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints19.gridx = 2;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.fill = GridBagConstraints.BOTH;
			gridBagConstraints16.gridy = 26;
			gridBagConstraints16.weightx = 1.0D;
			gridBagConstraints16.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints16.gridx = 2;
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.fill = GridBagConstraints.BOTH;
			gridBagConstraints30.gridy = 25;
			gridBagConstraints30.weightx = 1.0D;
			gridBagConstraints30.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints30.gridx = 2;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.fill = GridBagConstraints.BOTH;
			gridBagConstraints18.gridy = 38;
			gridBagConstraints18.weightx = 1.0D;
			gridBagConstraints18.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints18.gridx = 2;
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.fill = GridBagConstraints.BOTH;
			gridBagConstraints31.gridy = 37;
			gridBagConstraints31.weightx = 1.0D;
			gridBagConstraints31.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints31.gridx = 2;
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.fill = GridBagConstraints.BOTH;
			gridBagConstraints32.gridy = 36;
			gridBagConstraints32.weightx = 1.0D;
			gridBagConstraints32.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints32.gridx = 2;
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.fill = GridBagConstraints.BOTH;
			gridBagConstraints33.gridy = 35;
			gridBagConstraints33.weightx = 1.0D;
			gridBagConstraints33.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints33.gridx = 2;
			GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
			gridBagConstraints34.fill = GridBagConstraints.BOTH;
			gridBagConstraints34.gridy = 34;
			gridBagConstraints34.weightx = 1.0D;
			gridBagConstraints34.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints34.gridx = 2;
			GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
			gridBagConstraints35.fill = GridBagConstraints.BOTH;
			gridBagConstraints35.gridy = 32;
			gridBagConstraints35.weightx = 1.0D;
			gridBagConstraints35.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints35.gridx = 2;
			GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
			gridBagConstraints36.fill = GridBagConstraints.BOTH;
			gridBagConstraints36.gridy = 33;
			gridBagConstraints36.weightx = 1.0D;
			gridBagConstraints36.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints36.gridx = 2;
			GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
			gridBagConstraints37.fill = GridBagConstraints.BOTH;
			gridBagConstraints37.gridy = 31;
			gridBagConstraints37.weightx = 1.0D;
			gridBagConstraints37.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints37.gridx = 2;
			GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
			gridBagConstraints38.fill = GridBagConstraints.BOTH;
			gridBagConstraints38.gridy = 27;
			gridBagConstraints38.weightx = 1.0D;
			gridBagConstraints38.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints38.gridx = 2;
			GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
			gridBagConstraints39.fill = GridBagConstraints.BOTH;
			gridBagConstraints39.gridy = 30;
			gridBagConstraints39.weightx = 1.0D;
			gridBagConstraints39.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints39.gridx = 2;
			GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
			gridBagConstraints40.fill = GridBagConstraints.BOTH;
			gridBagConstraints40.gridy = 42;
			gridBagConstraints40.weightx = 1.0D;
			gridBagConstraints40.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints40.gridx = 2;			
			GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
			gridBagConstraints42.fill = GridBagConstraints.BOTH;
			gridBagConstraints42.gridy = 20;
			gridBagConstraints42.weightx = 1.0D;
			gridBagConstraints42.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints42.gridx = 2;
			GridBagConstraints gridBagConstraints95 = new GridBagConstraints();
			gridBagConstraints95.gridx = 1;
			gridBagConstraints95.anchor = GridBagConstraints.WEST;
			gridBagConstraints95.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints95.gridy = 42;
			
			GridBagConstraints gridBagConstraints95a = new GridBagConstraints();
			gridBagConstraints95a.gridx = 1;
			gridBagConstraints95a.anchor = GridBagConstraints.WEST;
			gridBagConstraints95a.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints95a.gridy = 41;

			
			GridBagConstraints gridBagConstraints98 = new GridBagConstraints();
			gridBagConstraints98.gridx = 1;
			gridBagConstraints98.anchor = GridBagConstraints.WEST;
			gridBagConstraints98.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints98.gridy = 39;
			
			GridBagConstraints gridBagConstraints99 = new GridBagConstraints();
			gridBagConstraints99.gridx = 1;
			gridBagConstraints99.anchor = GridBagConstraints.WEST;
			gridBagConstraints99.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints99.gridy = 38;
			
			GridBagConstraints gridBagConstraints99a = new GridBagConstraints();
			gridBagConstraints99a.gridx = 1;
			gridBagConstraints99a.anchor = GridBagConstraints.WEST;
			gridBagConstraints99a.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints99a.gridy = 37;
			
			GridBagConstraints gridBagConstraints99b = new GridBagConstraints();
			gridBagConstraints99b.gridx = 1;
			gridBagConstraints99b.anchor = GridBagConstraints.WEST;
			gridBagConstraints99b.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints99b.gridy = 36;
			
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.gridx = 1;
			gridBagConstraints27.anchor = GridBagConstraints.WEST;
			gridBagConstraints27.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints27.gridy = 35;
			
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.gridx = 1;
			gridBagConstraints28.anchor = GridBagConstraints.WEST;
			gridBagConstraints28.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints28.gridy = 34;
			
			GridBagConstraints gridBagConstraints62 = new GridBagConstraints();
			gridBagConstraints62.gridx = 1;
			gridBagConstraints62.anchor = GridBagConstraints.WEST;
			gridBagConstraints62.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints62.gridy = 33;
			
			GridBagConstraints gridBagConstraints63 = new GridBagConstraints();
			gridBagConstraints63.gridx = 1;
			gridBagConstraints63.anchor = GridBagConstraints.WEST;
			gridBagConstraints63.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints63.gridy = 32;
			
			GridBagConstraints gridBagConstraints64 = new GridBagConstraints();
			gridBagConstraints64.gridx = 1;
			gridBagConstraints64.anchor = GridBagConstraints.WEST;
			gridBagConstraints64.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints64.gridy = 31;
			
			GridBagConstraints gridBagConstraints65 = new GridBagConstraints();
			gridBagConstraints65.gridx = 1;
			gridBagConstraints65.anchor = GridBagConstraints.WEST;
			gridBagConstraints65.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints65.gridy = 30;
			
			GridBagConstraints gridBagConstraints67 = new GridBagConstraints();
			gridBagConstraints67.gridx = 1;
			gridBagConstraints67.anchor = GridBagConstraints.WEST;
			gridBagConstraints67.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints67.gridy = 28;
					
			GridBagConstraints gridBagConstraints68 = new GridBagConstraints();
			gridBagConstraints68.gridx = 1;
			gridBagConstraints68.anchor = GridBagConstraints.WEST;
			gridBagConstraints68.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints68.gridy = 27;
			
			GridBagConstraints gridBagConstraints69 = new GridBagConstraints();
			gridBagConstraints69.gridx = 1;
			gridBagConstraints69.anchor = GridBagConstraints.WEST;
			gridBagConstraints69.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints69.gridy = 26;
			
			GridBagConstraints gridBagConstraints70 = new GridBagConstraints();
			gridBagConstraints70.gridx = 1;
			gridBagConstraints70.anchor = GridBagConstraints.WEST;
			gridBagConstraints70.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints70.gridy = 25;
			
			GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
			gridBagConstraints71.gridx = 1;
			gridBagConstraints71.anchor = GridBagConstraints.WEST;
			gridBagConstraints71.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints71.gridy = 23;
			
			GridBagConstraints gridBagConstraints72 = new GridBagConstraints();
			gridBagConstraints72.gridx = 1;
			gridBagConstraints72.anchor = GridBagConstraints.WEST;
			gridBagConstraints72.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints72.gridy = 20;
			
			GridBagConstraints gridBagConstraints73 = new GridBagConstraints();
			gridBagConstraints73.fill = GridBagConstraints.BOTH;
			gridBagConstraints73.gridy = 13;
			gridBagConstraints73.weightx = 1.0D;
			gridBagConstraints73.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints73.gridx = 2;

			GridBagConstraints gridBagConstraints74 = new GridBagConstraints();
			gridBagConstraints74.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints74.gridx = 1;
			gridBagConstraints74.gridy = 13;
			gridBagConstraints74.weightx = 0.0D;
			gridBagConstraints74.anchor = GridBagConstraints.WEST;
			gridBagConstraints74.insets = new Insets(5, 5, 5, 5);
			
			GridBagConstraints gridBagConstraints75 = new GridBagConstraints();
			gridBagConstraints75.gridx = 0;
			gridBagConstraints75.gridy = 6;
			gridBagConstraints75 = new GridBagConstraints();
			gridBagConstraints75.gridx = 0;
			gridBagConstraints75.gridy = 1;
			gridBagConstraints75 = new GridBagConstraints();
			gridBagConstraints75.gridx = 0;
			gridBagConstraints75.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints75.gridy = 7;
			gridBagConstraints75 = new GridBagConstraints();
			gridBagConstraints75.gridx = 0;
			gridBagConstraints75.gridy = 4;
			gridBagConstraints75 = new GridBagConstraints();
			gridBagConstraints75.gridx = 0;
			gridBagConstraints75.gridy = 5;
			transactionDetailsPanel = new JPanel();
			transactionDetailsPanel.setLayout(new GridBagLayout());
			transactionDetailsPanel.setSize(new Dimension(874, 721));
			transactionDetailsPanel.add(getExpressListingLabel(), gridBagConstraints72);
			transactionDetailsPanel.add(getCreatedDateLabel(), gridBagConstraints71);
			transactionDetailsPanel.add(getQuantitySoldLabel(), gridBagConstraints70);
			transactionDetailsPanel.add(getListingStatusLabel(), gridBagConstraints69);
			transactionDetailsPanel.add(getListingTypeLabel(), gridBagConstraints68);
			transactionDetailsPanel.add(getBestOfferSaleLabel(), gridBagConstraints67);
			transactionDetailsPanel.add(getStartPriceLabel(), gridBagConstraints65);
			transactionDetailsPanel.add(getBuyItNowPriceLabel(), gridBagConstraints64);
			transactionDetailsPanel.add(getPaymentMethodsLabel(), gridBagConstraints63);
			transactionDetailsPanel.add(getPrivateListingLabel(), gridBagConstraints62);
			transactionDetailsPanel.add(getPaidTimeLabel(), gridBagConstraints28);
			transactionDetailsPanel.add(getTotalPriceLabel(), gridBagConstraints27);
			transactionDetailsPanel.add(getStartTimeLabel(), gridBagConstraints99b);
			transactionDetailsPanel.add(getPrimaryCategoryLabel(), gridBagConstraints99a);
			transactionDetailsPanel.add(getCurrentPriceLabel(), gridBagConstraints99);
			transactionDetailsPanel.add(getSecondaryCategoryLabel(), gridBagConstraints98);
			transactionDetailsPanel.add(getRelistedItemIdLabel(), gridBagConstraints95a);
			transactionDetailsPanel.add(getOrderBuyItNowPriceLabel(), gridBagConstraints95);
			transactionDetailsPanel.add(getExpressListingField(), gridBagConstraints42);
			transactionDetailsPanel.add(getBuyItNowField(), gridBagConstraints40);
			transactionDetailsPanel.add(getStartPriceField(), gridBagConstraints39);
			transactionDetailsPanel.add(getListingTypeField(), gridBagConstraints38);
			transactionDetailsPanel.add(getBuyItNowPriceField(), gridBagConstraints37);
			transactionDetailsPanel.add(getPrivateListingField(), gridBagConstraints36);
			transactionDetailsPanel.add(getPaymentMethodsField(), gridBagConstraints35);
			transactionDetailsPanel.add(getPaidTimeField(), gridBagConstraints34);
			transactionDetailsPanel.add(getTotalPriceField(), gridBagConstraints33);
			transactionDetailsPanel.add(getStartTimeField(), gridBagConstraints32);
			transactionDetailsPanel.add(getPrimaryCategoryField(), gridBagConstraints31);
			transactionDetailsPanel.add(getCurrentPriceField(), gridBagConstraints18);
			transactionDetailsPanel.add(getQuantitySoldField(), gridBagConstraints30);
			transactionDetailsPanel.add(getListingStatusField(), gridBagConstraints16);
			transactionDetailsPanel.add(getSecondaryCategoryField(), gridBagConstraints19);
			transactionDetailsPanel.add(getRelistedItemIdField(), gridBagConstraints29);
			transactionDetailsPanel.add(getCreatedDateField(), gridBagConstraints23);
			transactionDetailsPanel.add(getSiteLabel(), gridBagConstraints15);
			transactionDetailsPanel.add(getSiteField(), gridBagConstraints14);
			transactionDetailsPanel.add(getBestOfferSaleField(), gridBagConstraints17);
			transactionDetailsPanel.add(getQuantityField(), gridBagConstraints97);
			transactionDetailsPanel.add(getQuantityLabel(), gridBagConstraints93);
			transactionDetailsPanel.add(getTransactionIdLabel(), gridBagConstraints74);
			transactionDetailsPanel.add(getTransactionIdField(), gridBagConstraints73);
			transactionDetailsPanel.add(getItemIdField(), gridBagConstraints90);
			transactionDetailsPanel.add(getItemIdLabel(), gridBagConstraints89);
			transactionDetailsPanel.add(getItemTitleField(), gridBagConstraints88);
			transactionDetailsPanel.add(getItemTitleLabel(), gridBagConstraints87);
			transactionDetailsPanel.add(getQuantityPurchasedField(), gridBagConstraints86);
			transactionDetailsPanel.add(getQuantityPurchasedLabel(), gridBagConstraints85);
			transactionDetailsPanel.add(getTransactionPriceField(), gridBagConstraints84);
			transactionDetailsPanel.add(getTransactionPriceLabel(), gridBagConstraints81);
			transactionDetailsPanel.add(getSalesTaxPercentField(), gridBagConstraints8);
			transactionDetailsPanel.add(getSalesTaxPercentLabel(), gridBagConstraints100);
			transactionDetailsPanel.add(getOrderIdField(), gridBagConstraints44);
			transactionDetailsPanel.add(getOrderIdLabel(), gridBagConstraints80);
			transactionDetailsPanel.add(getShippingAddressIdLabel(), gridBagConstraints53);
			transactionDetailsPanel.add(getShippingAddressIdField(), gridBagConstraints54);
		}
		return transactionDetailsPanel;
	}

	/**
	 * This method initializes registrationPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getRegistrationPanel() {
		// Lays out the registration address with labels in gridx 0 and fields in gridx 1: name in
		// row 2, streets in rows 3 and 4, postal code, city and state in rows 5 to 7, country name
		// in 9, country in 11, phone in 12, email in 13 and currency in 14.
		if (registrationPanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 14;
			gridBagConstraints.ipadx = 0;
			gridBagConstraints.weightx = 0.0D;
			gridBagConstraints.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = 14;
			// The currency field gets 50 pixels of internal padding but fills only vertically, so
			// it stays narrower than the address fields that fill in both directions.
			gridBagConstraints1.ipadx = 50;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 13;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 13;
			gridBagConstraints3.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints4.gridx = 0;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 11;
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 12;
			gridBagConstraints6.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints6.weightx = 1.0D;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints7.weightx = 0.0D;
			gridBagConstraints7.gridy = 11;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridy = 5;
			gridBagConstraints8.weightx = 1.0D;
			gridBagConstraints8.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints8.gridx = 1;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.BOTH;
			gridBagConstraints9.gridy = 6;
			gridBagConstraints9.weightx = 1.0D;
			gridBagConstraints9.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints9.gridx = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.gridy = 7;
			gridBagConstraints10.weightx = 1.0D;
			gridBagConstraints10.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints10.gridx = 1;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.gridy = 2;
			gridBagConstraints11.weightx = 1.0D;
			gridBagConstraints11.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints11.gridx = 1;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.fill = GridBagConstraints.BOTH;
			gridBagConstraints12.gridy = 9;
			gridBagConstraints12.weightx = 1.0D;
			gridBagConstraints12.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints12.gridx = 1;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.BOTH;
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.gridy = 4;
			gridBagConstraints13.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints13.weightx = 1.0D;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.fill = GridBagConstraints.BOTH;
			gridBagConstraints14.gridx = 1;
			gridBagConstraints14.gridy = 3;
			gridBagConstraints14.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints14.weightx = 1.0D;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints15.weightx = 0.0D;
			gridBagConstraints15.gridy = 9;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;
			gridBagConstraints16.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints16.weightx = 0.0D;
			gridBagConstraints16.gridy = 12;
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.gridy = 6;
			gridBagConstraints17.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints17.weightx = 0.0D;
			gridBagConstraints17.gridx = 0;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.anchor = GridBagConstraints.WEST;
			gridBagConstraints18.gridy = 7;
			gridBagConstraints18.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints18.weightx = 0.0D;
			gridBagConstraints18.gridx = 0;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.anchor = GridBagConstraints.WEST;
			gridBagConstraints19.gridy = 5;
			gridBagConstraints19.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints19.weightx = 0.0D;
			gridBagConstraints19.gridx = 0;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.anchor = GridBagConstraints.WEST;
			gridBagConstraints20.gridy = 4;
			gridBagConstraints20.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints20.weightx = 0.0D;
			gridBagConstraints20.gridx = 0;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.anchor = GridBagConstraints.WEST;
			gridBagConstraints21.gridy = 3;
			gridBagConstraints21.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints21.weightx = 0.0D;
			gridBagConstraints21.gridx = 0;
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.anchor = GridBagConstraints.WEST;
			gridBagConstraints22.gridy = 2;
			gridBagConstraints22.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints22.weightx = 0.0D;
			gridBagConstraints22.gridx = 0;
			registrationPanel = new JPanel();
			registrationPanel.setLayout(new GridBagLayout());
			registrationPanel.setRequestFocusEnabled(true);
			// Same titled border text as the enclosing customer panel built by getCustomerPanel.
			registrationPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("NewRecord.CustomerData")));
			registrationPanel.add(getRegistrationNameLabel(), gridBagConstraints22);
			registrationPanel.add(getRegistrationStreet1Label(), gridBagConstraints21);
			registrationPanel.add(getRegistrationStreet1Field(), gridBagConstraints14);
			registrationPanel.add(getRegistrationStreet2Label(), gridBagConstraints20);
			registrationPanel.add(getRegistrationStreet2Field(), gridBagConstraints13);
			registrationPanel.add(getRegistrationPostalCodeLabel(), gridBagConstraints19);
			registrationPanel.add(getRegistrationCityLabel(), gridBagConstraints17);
			registrationPanel.add(getRegistrationStateLabel(), gridBagConstraints18);
			registrationPanel.add(getRegistrationCountryNameLabel(), gridBagConstraints15);
			registrationPanel.add(getRegistrationPhoneLabel(), gridBagConstraints16);
			registrationPanel.add(getRegistrationPhoneField(), gridBagConstraints6);
			registrationPanel.add(getRegistrationCountryNameField(), gridBagConstraints12);
			registrationPanel.add(getRegistrationNameField(), gridBagConstraints11);
			registrationPanel.add(getRegistrationCountryField(), gridBagConstraints5);
			registrationPanel.add(getRegistrationCityField(), gridBagConstraints9);
			registrationPanel.add(getRegistrationStateField(), gridBagConstraints10);
			registrationPanel.add(getRegistrationPostalCodeField(), gridBagConstraints8);
			registrationPanel.add(getRegistrationCountryLabel(), gridBagConstraints7);
			registrationPanel.add(getBuyerEmailField(), gridBagConstraints2);
			registrationPanel.add(getBuyerEmailLabel(), gridBagConstraints3);
			registrationPanel.add(getCurrencyField(), gridBagConstraints1);
			registrationPanel.add(getCurrencyLabel(), gridBagConstraints);
		}
		return registrationPanel;
	}

	/**
	 * This method initializes dummyPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getDummyPanel() {
		if (dummyPanel == null) {
			dummyPanel = new JPanel();
			dummyPanel.setLayout(new GridBagLayout());
			dummyPanel.setRequestFocusEnabled(true);
			dummyPanel.setSize(new Dimension(85, 26));
			dummyPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Dummy.Panel")));
		}
		return dummyPanel;
	}

	/**
	 * This method initializes shippingPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getShippingPanel() {
		// Lays out the shipping address with labels in gridx 1 and fields in gridx 2, rows 0 to 8
		// from name to phone; getCustomerPanel places this panel to the right of the registration
		// panel.
		if (shippingPanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 8;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints2.gridy = 2;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints3.gridy = 4;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints4.gridy = 5;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints5.gridy = 3;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints6.gridy = 8;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints7.gridy = 6;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints8.gridy = 7;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.anchor = GridBagConstraints.WEST;
			gridBagConstraints9.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints9.gridy = 0;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.gridy = 7;
			gridBagConstraints10.weightx = 1.0D;
			gridBagConstraints10.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints10.gridx = 2;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.gridx = 2;
			gridBagConstraints11.gridy = 6;
			gridBagConstraints11.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints11.weightx = 1.0D;
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.fill = GridBagConstraints.BOTH;
			gridBagConstraints12.gridx = 2;
			gridBagConstraints12.gridy = 4;
			gridBagConstraints12.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints12.weightx = 1.0D;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.BOTH;
			gridBagConstraints13.gridx = 2;
			gridBagConstraints13.gridy = 5;
			gridBagConstraints13.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints13.weightx = 1.0D;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.fill = GridBagConstraints.BOTH;
			gridBagConstraints14.gridx = 2;
			gridBagConstraints14.gridy = 3;
			gridBagConstraints14.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints14.weightx = 1.0D;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.fill = GridBagConstraints.BOTH;
			gridBagConstraints15.gridx = 2;
			gridBagConstraints15.gridy = 2;
			gridBagConstraints15.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints15.weightx = 1.0D;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.fill = GridBagConstraints.BOTH;
			gridBagConstraints16.gridx = 2;
			gridBagConstraints16.gridy = 1;
			gridBagConstraints16.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints16.weightx = 1.0D;
			// No gridy is set, so it stays RELATIVE. With a fixed gridx and nothing added before
			// it, the name field lands in row 0 beside the name label; adding another component
			// ahead of it would move it below that component.
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.BOTH;
			gridBagConstraints17.gridx = 2;
			gridBagConstraints17.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints17.weightx = 1.0D;
			shippingPanel = new JPanel();
			shippingPanel.setLayout(new GridBagLayout());
			shippingPanel.setRequestFocusEnabled(true);
			shippingPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.FieldPanel2")));
			shippingPanel.add(getShippingNameField(), gridBagConstraints17);
			shippingPanel.add(getShippingStreet1Field(), gridBagConstraints16);
			shippingPanel.add(getShippingStreet2Field(), gridBagConstraints15);
			shippingPanel.add(getShippingCityField(), gridBagConstraints12);
			shippingPanel.add(getShippingStateField(), gridBagConstraints13);
			shippingPanel.add(getShippingPostalCodeField(), gridBagConstraints14);
			shippingPanel.add(getShippingCountryNameField(), gridBagConstraints11);
			shippingPanel.add(getShippingCountryField(), gridBagConstraints10);
			shippingPanel.add(getShippingNameLabel(), gridBagConstraints9);
			shippingPanel.add(getShippingCountryLabel(), gridBagConstraints8);
			shippingPanel.add(getShippingCountryNameLabel(), gridBagConstraints7);
			shippingPanel.add(getShippingPhoneLabel(), gridBagConstraints6);
			shippingPanel.add(getShippingPostalCodeLabel(), gridBagConstraints5);
			shippingPanel.add(getShippingCityLabel(), gridBagConstraints3);
			shippingPanel.add(getShippingStateLabel(), gridBagConstraints4);
			shippingPanel.add(getShippingStreet2Label(), gridBagConstraints2);
			shippingPanel.add(getShippingStreet1Label(), gridBagConstraints1);
			shippingPanel.add(getShippingPhoneField(), gridBagConstraints);
		}
		return shippingPanel;
	}

	private JPanel getUnusedPanel() {
		if (unusedPanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.insets = new Insets(0, 5, 5, 5);
		}
		return unusedPanel;
	}

	/**
	 * This method initializes addItemDetailsPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getAddItemDetailsPanel() {
		if (addItemDetailsPanel == null) {
			addItemDetailsPanel = new JPanel();
			addItemDetailsPanel.setLayout(new GridBagLayout());
			addItemDetailsPanel.setRequestFocusEnabled(true);
			addItemDetailsPanel.setSize(new Dimension(283, 26));
			addItemDetailsPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("AddItem.Details")));
		}
		return addItemDetailsPanel;
	}

	/**
	 * This method initializes contentPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getContentPanel() {
		// Stacks the record-number panel in row 0 and the add-mode radio buttons in row 1, both in
		// column 1, then the customer panel in row 2 and the article panel in row 6, both spanning
		// two columns.
		if (contentPanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.weighty = 1.0D;
			gridBagConstraints2.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints2.gridy = 2;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridwidth = 2;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.weighty = 1.0D;
			gridBagConstraints3.gridy = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridwidth = 2;
			gridBagConstraints4.weighty = 1.0D;
			gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints4.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints4.gridy = 6;
			contentPanel = new JPanel();
			contentPanel.setLayout(new GridBagLayout());
			contentPanel.setSize(new Dimension(601, 600));
			// Added first, so getArticlePanel runs before the other getters. With loadExisting set
			// it calls loadSelectedRows, which builds and hides the add-mode, counter and
			// net-amount controls; the getters below then return those same hidden instances.
			contentPanel.add(getArticlePanel(), gridBagConstraints4);
			contentPanel.add(getCustomerPanel(), gridBagConstraints2);
			contentPanel.add(getAddModePanel(), gridBagConstraints1);
			contentPanel.add(getRecordNumberPanel(), gridBagConstraints);
		}
		return contentPanel;
	}

	/**
	 * This method initializes scrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getScrollPane(boolean loadExisting, String mode) {
		// Both values are stored on every call, but the content tree is built only on the first
		// call, so they only matter if set before then. showAddDialog passes false and "ADD_ITEM",
		// which gives an empty order table.
		this.loadExisting = loadExisting;
		this.mode = mode;
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setSize(new Dimension(705, 579));
			scrollPane.setViewportView(getContentPanel());
		}
		return scrollPane;
	}

	/**
	 * This method initializes salesRecordPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getSalesRecordPanel() {
		// Places the record-number label in row 0 and the read-only record-number field in row 1
		// of one column; getRecordNumberPanel puts this panel to the left of the counter panel.
		if (salesRecordPanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints.gridx = 2;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints1.gridy = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(0, 5, 5, 5);
			salesRecordPanel = new JPanel();
			salesRecordPanel.setLayout(new GridBagLayout());
			salesRecordPanel.setRequestFocusEnabled(true);
			salesRecordPanel.add(getSalesRecordNumberField(), gridBagConstraints3);
			salesRecordPanel.add(getSalesRecordNumberLabel(), gridBagConstraints2);
			// With a record number, the field shows prefix + counter + suffix, for example prefix
			// "R", number "42" and suffix "X" give "R42X". The affixes are reloaded from settings
			// first, so the stored values are used.
			if (recordNumber != null) {
				loadRecordNumberAffixes();
				salesRecordNumberField.setText(prefixValue + recordNumber + suffixValue);
			}
		}
		return salesRecordPanel;
	}

	/**
	 * This method initializes placeholderField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPlaceholderField() {
		if (placeholderField == null) {
			placeholderField = new JTextField();
		}
		return placeholderField;
	}

	/**
	 * Builds the item table for single orders.
	 */
	private JPanel createOrderTablePanel(Object[][] rows) {
		// Builds a fresh static item editor for the order layout with six columns: item id, title,
		// quantity, price, shipping cost and tax percent. rows is null for a new, empty table or
		// comes from loadSelectedRows, of which the first six cells per row are used.
		tableType = 1;
		itemEditor = new EditableTablePanel();
		// Headers are the raw-key texts of the labels, which lets calculateTotals and
		// getColumnIndex find each column by its key regardless of the display language.
		String[] columnNames = {getOrderItemIdLabel().getText(), getOrderItemTitleLabel().getText(),
				getQuantityPurchasedLabel().getText(), getTransactionPriceLabel().getText(),
				getShippingServiceCostLabel().getText(), getSalesTaxPercentLabel().getText()};
		// Relative width per column, in header order; the title column gets the widest share.
		Integer[] columnWidths = {15, 50, 15, 15, 15, 15};
		// Flags are set for the first three columns, item id, title and quantity, and left false
		// for the three amount columns; buildTable receives them with the widths and defaults.
		boolean[] columnFlags = new boolean[6];
		columnFlags[0] = true;
		columnFlags[1] = true;
		columnFlags[2] = true;
		// recalculateButton is handed to the table so that it can trigger calculateTotals through
		// the listener attachRecalculateListener installs on it.
		itemTablePanel = itemEditor.buildTable(columnNames, columnWidths, rows, orderDefaults, columnFlags, recalculateButton);
		return itemTablePanel;
	}

	/**
	 * Builds the item table for combined records.
	 */
	private JPanel createCombineTablePanel(Object[][] rows) {
		// Seven-column layout for combined records: record number, transaction id, item id, title,
		// quantity, price and shipping. It has no tax column, so calculateTotals finds no tax
		// percent for these rows.
		tableType = 2;
		itemEditor = new EditableTablePanel();
		// The first header is the record-number label's component name, not its translated text,
		// so it equals the record-number field's name just as the other raw-key headers equal
		// theirs.
		String[] columnNames = {getSalesRecordNumberLabel().getName(), getTransactionIdLabel().getText(),
				getOrderItemIdLabel().getText(), getOrderItemTitleLabel().getText(),
				getQuantityPurchasedLabel().getText(), getTransactionPriceLabel().getText(),
				getShippingServiceCostLabel().getText()};
		Integer[] columnWidths = {10, 15, 10, 50, 15, 15, 15};
		// Flags are set for the first four columns, the record number, transaction id, item id and
		// title, and left false for quantity, price and shipping.
		boolean[] columnFlags = new boolean[7];
		columnFlags[0] = true;
		columnFlags[1] = true;
		columnFlags[2] = true;
		columnFlags[3] = true;
		itemTablePanel = itemEditor.buildTable(columnNames, columnWidths, rows, combineDefaults, columnFlags, recalculateButton);
		return itemTablePanel;
	}

	/**
	 * This method initializes spacerPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getSpacerPanel() {
		if (spacerPanel == null) {
			spacerPanel = new JPanel();
			spacerPanel.setLayout(new GridBagLayout());
		}
		return spacerPanel;
	}

	/**
	 * This method initializes articlePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getArticlePanel() {
		// Puts the item table across four columns in row 1, the net/gross radio panel above it and
		// the summary below it, both in gridx 3.
		if (articlePanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 3;
			gridBagConstraints.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 3;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints1.gridy = 2;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridx = 3;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridx = 2;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints5.gridheight = 1;
			gridBagConstraints5.gridwidth = 4;
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.ipady = 0;
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.weighty = 1.0D;
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			articlePanel = new JPanel();
			articlePanel.setLayout(new GridBagLayout());
			articlePanel.setRequestFocusEnabled(true);
			articlePanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("NewRecord.Article")));
			// Reads loadExisting and mode as set by getScrollPane; this branch runs only once,
			// since the panel is cached after the first build.
			if (loadExisting) {
				Object[][] rows = loadSelectedRows(true);
				// The selected rows come from SoldItemsPanel.resultList; loading also overwrites
				// the customer, shipping and record-number fields with the values of those rows.
				if (mode.equals("COMBINE_ITEMS")) {
					itemTablePanel = createCombineTablePanel(rows);
				} else {
					itemTablePanel = createOrderTablePanel(rows);
				}
				itemTablePanel.updateUI();
				// calculateTotals reads grossButton, which getAmountsPanel creates, and writes to
				// the summary fields that loadSelectedRows built, so both must exist before the
				// call.
				getAmountsPanel();
				calculateTotals();
			} else {
				// A new record always starts with an empty order table, whatever mode holds.
				itemTablePanel = createOrderTablePanel(null);
			}
			articlePanel.add(itemTablePanel, gridBagConstraints5);
			// getSummaryPanel and getAmountsPanel build a new panel on every call and put the
			// cached fields and buttons into it. getAmountsPanel also selects gross again, which
			// matches the setting the totals above were computed with.
			articlePanel.add(getSummaryPanel(), gridBagConstraints1);
			articlePanel.add(getAmountsPanel(), gridBagConstraints);
		}
		return articlePanel;
	}

	/**
	 * Shows the dialog for adding a new record until it is confirmed or cancelled.
	 */
	public boolean showAddDialog(String recordNumber) {
		// The record number and the affixes are set before getScrollPane builds the panels,
		// because getCounterField, getPrefixField, getSuffixField and getSalesRecordPanel copy
		// these values only when first created.
		this.recordNumber = recordNumber;
		loadRecordNumberAffixes();
		setEditing(false);
		// Clears the main window's value fields, testing SoldItemsPanel.isActive on each pass.
		// When it is false nothing is cleared, and the prefill below copies whatever text those
		// fields currently hold.
		for (int i = 0; i < SoldItemsPanel.fields.length; i++) {
			if (SoldItemsPanel.isActive()) {
				SoldItemsPanel.fields[i].setText("");
			}
		}
		// answer 0 means leave the loop; it starts at 1 so the dialog is shown at least once.
		int answer = 1;
		String[] options = {Messages.getMessage("SoldItems.OK"), Messages.getMessage("SoldItems.Cancel")};
		// A new dialog on every call, stored in the static field that keyReleased and the
		// registration search listener use.
		dialog = new OptionDialog();
		dialog.setModal(true);
		dialog.setSize(new Dimension(382, 360));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int maxHeight = (int) (screenSize.height * 0.95);
		int maxWidth = (int) (screenSize.width * 0.75);
		dialog.pack();
		// The first call builds the whole content tree, so the registration, shipping and currency
		// fields written by the prefill loop exist after it; later calls reuse that tree
		// unchanged.
		JScrollPane pane = getScrollPane(false, "ADD_ITEM");
		int width = pane.getVisibleRect().width;
		// The item table is sized to the pane's current visible width and a quarter of its visible
		// height.
		int height = pane.getVisibleRect().height / 4;
		itemTablePanel.setPreferredSize(new Dimension(width, height));
		// The prefill loop writes to shippingAddressIdField directly, and no panel in the content
		// tree creates it, so its getter is called first.
		getShippingAddressIdField();
		// The form is prefilled from the main window's current values. Both sides of each
		// comparison go through CaseInsensitiveMap.normalizeKey, so they compare in the same normalized
		// form.
		for (int i = 0; i < SoldItemsPanel.labels.length; i++) {
			String key = CaseInsensitiveMap.normalizeKey(SoldItemsPanel.labels[i].getName());
			String text = SoldItemsPanel.fields[i].getText();
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_ADDRESSID"))) {
				shippingAddressIdField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME"))) {
				registrationNameField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1"))) {
				registrationStreet1Field.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2"))) {
				registrationStreet2Field.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE"))) {
				registrationPostalCodeField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME"))) {
				registrationCityField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE"))) {
				registrationStateField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME"))) {
				registrationCountryNameField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY"))) {
				registrationCountryField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE"))) {
				registrationPhoneField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL"))) {
				buyerEmailField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME"))) {
				shippingNameField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1"))) {
				shippingStreet1Field.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2"))) {
				shippingStreet2Field.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE"))) {
				shippingPostalCodeField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME"))) {
				shippingCityField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE"))) {
				shippingStateField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME"))) {
				shippingCountryNameField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY"))) {
				shippingCountryField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE"))) {
				shippingPhoneField.setText(text);
			}
			if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_ITEM_CURRENCY"))) {
				currencyField.setText(text);
			}
		}
		pane.setSize(new Dimension(705, 600));
		// Installs this form's listener on the shared recalculateButton and removes the one the
		// previous form installed.
		attachRecalculateListener();
		// Each pass shows the dialog once. A failed apply or an unexpected result loops back and
		// shows it again with the user's input still in the fields.
		while (true) {
			// Reached on the pass after a successful apply or a cancel. Every exit returns false,
			// so callers learn the outcome from isEditing and getItemFields.
			if (answer == 0) {
				dialog.setVisible(false);
				dialog.dispose();
				return false;
			}
			dialog.configure(Messages.getMessage("SoldItems.AddNewArticleItem"), options, pane, true);
			// Redone on every pass, so the registration name and currency labels are bold whenever
			// the dialog opens, whatever font the checkbox listener set last.
			registrationNameLabel.setFont(baseFont.deriveFont(baseFont.getStyle() ^ Font.BOLD));
			currencyLabel.setFont(baseFont.deriveFont(baseFont.getStyle() ^ Font.BOLD));
			// Validation while typing stays silent: blank fields get no red border until OK is
			// pressed.
			showErrors = false;
			// Called on every pass, so after n passes each component carries this listener n times
			// and keyReleased runs n times for each key.
			addKeyListeners(contentPanel);
			// Disables the dialog button before display; keyReleased and the registration search
			// enable it again once validateFields and the row check both pass.
			OptionDialog.setButtonEnabled(0, 0, dialog, false);
			dialog.display();
			Object value = dialog.getResult();
			// A null result is treated like 1 and takes the same path as the second option.
			Integer result = 1;
			if (value != null) {
				result = (Integer) value;
			}
			switch (result) {
				case 0:
					// Turns on red borders for this one validation pass only.
					showErrors = true;
					// On failure answer stays 1, and the loop reopens the dialog with the entered
					// data still present.
					if (!applyRecord()) {
						answer = 1;
						continue;
					}
					OptionDialog.setButtonEnabled(0, 0, dialog, true);
					// Marks the record as confirmed; answer 0 makes the next pass close and
					// dispose the dialog.
					setEditing(true);
					answer = 0;
					continue;
				case 1:
					// The second option selects the add-only radio button before closing, so a
					// caller reading the add-mode buttons after a cancel sees add-only rather than
					// create-invoice.
					addOnlyArticleButton.setSelected(true);
					answer = 0;
					continue;
				default:
					// Any other result reports the value and, with answer unchanged, reopens the
					// dialog.
					JOptionPane.showMessageDialog(null, "Unexpected response " + result);
					continue;
			}
		}
	}

	/**
	 * Validates the input and copies the form values into one row of fields per table row.
	 */
	public boolean applyRecord() {
		// The && short-circuits: when a required field is blank, the table rows are not validated
		// at all. Both checks must pass before anything is collected or written.
		if (validateFields() && itemEditor.validateRows(true)) {
			// With the box checked, the shipping fields are refreshed from the registration fields
			// now, so edits made to the registration address after the box was ticked are carried
			// over before collection.
			if (invoiceSameAsShippingBox.isSelected()) {
				copyRegistrationToShipping();
			}
			fieldNames = new ArrayList<>();
			fieldValues = new ArrayList<>();
			// A failure to reload the main table's columns is only printed; collection continues
			// with the labels and fields that SoldItemsPanel already holds.
			try {
				SoldItemsPanel.loadTableColumns();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Collects from the whole content tree; named fields outside it are not recorded and
			// end up empty unless copyFieldValue fills them.
			collectFieldValues(getContentPanel());
			// The row count is taken from the static table now, before the loops below use it.
			setRowCount(EditableTablePanel.table.getRowCount());
			EditableTablePanel.table.getColumnCount();
			int rows = getRowCount();
			// Rows are sized by fields and filled by labels, so both SoldItemsPanel arrays
			// must have the same length.
			itemFields = new JTextField[rows][SoldItemsPanel.fields.length];
			for (int row = 0; row < rows; row++) {
				for (int column = 0; column < SoldItemsPanel.labels.length; column++) {
					// Index of the first collected field whose name equals this main-window
					// column's name, or -1 when the form has no such field.
					int index = fieldNames.indexOf(SoldItemsPanel.labels[column].getName());
					JTextField field = new JTextField();
					if (index > -1) {
						// Also writes the value into the main window's field for this column. The
						// value does not depend on the row, so every row writes the same text.
						SoldItemsPanel.fields[column].setText((String) fieldValues.get(index));
						field.setName(SoldItemsPanel.labels[column].getName());
						field.setText((String) fieldValues.get(index));
					} else {
						field.setName(SoldItemsPanel.labels[column].getName());
						field.setText("");
					}
					// The platform column always gets the marker text for manually created
					// records, overriding any collected value. Both names pass through
					// normalizeKey, as in the other name checks.
					if (CaseInsensitiveMap.normalizeKey(SoldItemsPanel.labels[column].getName()).trim()
							.equals(CaseInsensitiveMap.normalizeKey("Transaction_Platform"))) {
						field.setText("MANUALLY_CREATED_RECORD");
					}
					System.out.println(SoldItemsPanel.fields[column].getName() + "->"
							+ SoldItemsPanel.fields[column].getText());
					// Every cell of the row is filled before the copyFieldValue calls below, which
					// overwrite cells by index and need an existing field in each slot.
					itemFields[row][column] = field;
				}
				// Order layout: each row gets its own transaction id from the record number plus a
				// 1-based row suffix, so record "R42X" gives "R42X-1", "R42X-2" and so on. The
				// order table has no transaction-id column, so copyFieldValue keeps this composed
				// text.
				if (tableType == 1) {
					if (transactionIdField == null) {
						transactionIdField = new JTextField();
					}
					transactionIdField.setName("TRANSACTION_TRANSACTIONID");
					transactionIdField.setText(salesRecordNumberField.getText() + "-" + String.valueOf(row + 1));
					System.out.println("textFieldTRANSACTION_TRANSACTIONID: " + transactionIdField.getText());
					if (orderIdField == null) {
						orderIdField = new JTextField();
					}
					orderIdField.setName("ORDERTRANSACTION_ORDER_ORDERID");
					// The order id is the sales record number passed through normalizeKey. It is the same
					// for all rows of one record.
					orderIdField.setText(CaseInsensitiveMap.normalizeKey(salesRecordNumberField.getText()));
					System.out.println("textFieldORDERTRANSACTION_ORDER_ORDERID: " + orderIdField.getText());
				}
				// Copies the per-row item values into itemFields. A field whose key is a table
				// header takes that row's cell; the others keep the text they hold, as the
				// transaction and order ids composed above do.
				copyFieldValue(getTransactionIdField(), row, false);
				copyFieldValue(getOrderIdField(), row, false);
				copyFieldValue(getOrderItemIdField(), row, false);
				copyFieldValue(getOrderItemTitleField(), row, false);
				copyFieldValue(getQuantityPurchasedField(), row, false);
				copyFieldValue(getTransactionPriceField(), row, false);
				copyFieldValue(getShippingServiceCostField(), row, false);
				// The combine layout has no tax column, so here getColumnIndex returns -1 and the
				// tax field's own text is kept for every row.
				copyFieldValue(getSalesTaxPercentField(), row, false);
			}
			// Refreshes the summary totals from the final table contents before returning.
			calculateTotals();
			for (int row = 0; row < rows; row++) {
				for (int column = 0; column < getItemFields()[row].length; column++) {
					getItemFields()[row][column].getName();
					getItemFields()[row][column].getText();
				}
			}
			// The prefix and suffix are persisted only after a successful apply.
			storeRecordNumberAffixes();
			return true;
		}
		// Failure path: a beep, an error message and showErrors reset, so the next typing pass
		// does not paint borders.
		Toolkit.getDefaultToolkit().beep();
		JOptionPane.showMessageDialog(null, Messages.getMessage("BuildTable.InputFieldsAreNotCompleted"),
				Messages.getMessage("BuildTable.InputError"), JOptionPane.ERROR_MESSAGE);
		showErrors = false;
		return false;
	}

	/**
	 * Fills the form from the selected rows of the main table and returns the rows for the item table.
	 */
	public Object[][] loadSelectedRows(boolean load) {
		// Builds the customer panels and the address id field first, because the loop below writes
		// straight into their fields.
		getRegistrationPanel();
		getShippingPanel();
		getShippingAddressIdField();
		// With load set, attaches the recalculate listener, builds the record-number, summary,
		// add-mode and amount pieces and hides the add-mode panel, the net option and the counter
		// panel: the record number then comes from the selected row rather than from prefix,
		// counter and suffix.
		if (load) {
			attachRecalculateListener();
			getSalesRecordPanel();
			getCounterPanel();
			getSummaryPanel();
			getAddModePanel();
			getNetButton();
			addModePanel.setVisible(false);
			netButton.setVisible(false);
			counterPanel.setVisible(false);
		}
		// Seven cells per row, enough for the combine layout; the order layout uses the first six.
		// A cell stays null when its key is not among the main window's labels.
		Object[][] rows = new Object[SoldItemsPanel.resultList.size()][7];
		for (int i = 0; i < SoldItemsPanel.resultList.size(); i++) {
			// Each result entry is an array of fields in SoldItemsPanel.labels order, so
			// fields[column] pairs with labels[column].
			JTextField[] fields = (JTextField[]) SoldItemsPanel.resultList.get(i);
			for (int column = 0; column < SoldItemsPanel.labels.length; column++) {
				String key = CaseInsensitiveMap.normalizeKey(SoldItemsPanel.labels[column].getName());
				String text = fields[column].getText();
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER"))) {
					// The record-number, customer and shipping fields are overwritten for every
					// selected row, so after the loop they hold the last row's values.
					salesRecordNumberField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_ADDRESSID"))) {
					shippingAddressIdField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME"))) {
					registrationNameField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1"))) {
					registrationStreet1Field.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2"))) {
					registrationStreet2Field.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE"))) {
					registrationPostalCodeField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME"))) {
					registrationCityField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE"))) {
					registrationStateField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME"))) {
					registrationCountryNameField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY"))) {
					registrationCountryField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE"))) {
					registrationPhoneField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL"))) {
					buyerEmailField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME"))) {
					shippingNameField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1"))) {
					shippingStreet1Field.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2"))) {
					shippingStreet2Field.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE"))) {
					shippingPostalCodeField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME"))) {
					shippingCityField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE"))) {
					shippingStateField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME"))) {
					shippingCountryNameField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY"))) {
					shippingCountryField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE"))) {
					shippingPhoneField.setText(text);
				}
				if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_ITEM_CURRENCY"))) {
					currencyField.setText(text);
				}
				new DecimalFormat("###,###,###,##0.00");
				// Table cells are filled only when load is true; with load false the method just
				// copies the customer fields and returns rows of nulls.
				if (load) {
					// Combine layout: cells 0 to 6 follow createCombineTablePanel's column order.
					if (mode.equals("COMBINE_ITEMS")) {
						if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER"))) {
							rows[i][0] = text;
						}
						if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_TRANSACTIONID"))) {
							rows[i][1] = text;
						}
						if (key.equals(CaseInsensitiveMap.normalizeKey("ORDERTRANSACTION_TRANSACTION_ITEM_ITEMID"))) {
							rows[i][2] = text;
						}
						if (key.equals(CaseInsensitiveMap.normalizeKey("ORDERTRANSACTION_TRANSACTION_ITEM_TITLE"))) {
							rows[i][3] = text;
						}
						if (key.equals(CaseInsensitiveMap.normalizeKey("ORDERTRANSACTION_TRANSACTION_QUANTITYPURCHASED"))) {
							// Formatted text such as "1,000" is parsed with the default locale.
							// Blank text logs the error (ErrorDialog level 2) and yields 0.
							rows[i][4] = (int) parseInteger(text);
						}
						if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_TRANSACTIONPRICE"))) {
							// parseFloat uses the default locale, so "12,50" gives 12.5 where the
							// comma is the decimal separator and 1250 where it groups digits.
							rows[i][5] = parseFloat(text);
						}
						if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST"))) {
							rows[i][6] = parseFloat(text);
						}
					} else {
						// Order layout: cells 0 to 5 follow createOrderTablePanel's column order,
						// with the tax percent last.
						if (key.equals(CaseInsensitiveMap.normalizeKey("ORDERTRANSACTION_TRANSACTION_ITEM_ITEMID"))) {
							rows[i][0] = text;
						}
						if (key.equals(CaseInsensitiveMap.normalizeKey("ORDERTRANSACTION_TRANSACTION_ITEM_TITLE"))) {
							rows[i][1] = text;
						}
						if (key.equals(CaseInsensitiveMap.normalizeKey("ORDERTRANSACTION_TRANSACTION_QUANTITYPURCHASED"))) {
							// parseInteger returns a float; the cast gives an int that is boxed to
							// Integer, the type orderDefaults holds for quantity.
							rows[i][2] = (int) parseInteger(text);
						}
						if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_TRANSACTIONPRICE"))) {
							rows[i][3] = parseFloat(text);
						}
						if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST"))) {
							rows[i][4] = parseFloat(text);
						}
						if (key.equals(CaseInsensitiveMap.normalizeKey("TRANSACTION_SHIPPINGDETAILS_SALESTAX_SALESTAXPERCENT"))) {
							rows[i][5] = parseFloat(text);
						}
					}
				}
			}
		}
		return rows;
	}

	/**
	 * Registers this form as key listener on every component below container, depth first, so
	 * keyReleased sees keys typed anywhere in the form.
	 */
	private void addKeyListeners(Container container) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			// The length test holds for any array, so the walk descends into every child.
			if (((Container) components[i]).getComponents().length > -1) {
				components[i].addKeyListener(this);
				addKeyListeners((Container) components[i]);
			}
		}
	}

	/**
	 * Sums quantity times price and shipping over all table rows. When the amounts
	 * are net, the sales tax percentage is added to price and shipping.
	 */
	private void calculateTotals() {
		// Totals start at zero on each call, so the method can run after any table change or
		// net/gross switch without double counting.
		subtotal = 0.0F;
		grandTotal = 0.0F;
		shippingTotal = 0.0F;
		// Each row's values are found by column header, so the same loop serves both layouts; a
		// column missing from the layout leaves its value at 0.
		for (int row = 0; row < EditableTablePanel.table.getRowCount(); row++) {
			float quantity = 0.0F;
			float price = 0.0F;
			float shipping = 0.0F;
			float taxPercent = 0.0F;
			for (int column = 0; column < EditableTablePanel.table.getColumnCount(); column++) {
				String cellText = "";
				if (EditableTablePanel.table.getColumnName(column).equals(getQuantityPurchasedLabel().getText())) {
					String value = getCellValue(row, column);
					if (value != null) {
						// Integer.valueOf accepts only plain integer text, so a quantity cell such
						// as "2.5" throws NumberFormatException here.
						quantity = Integer.valueOf(value).intValue();
					}
				}
				if (EditableTablePanel.table.getColumnName(column).equals(getTransactionPriceLabel().getText())) {
					String value = getCellValue(row, column);
					if (value != null) {
						price = Float.valueOf(value);
					}
				}
				if (EditableTablePanel.table.getColumnName(column).equals(getShippingServiceCostLabel().getText())) {
					String value = getCellValue(row, column);
					if (value != null) {
						shipping = Float.valueOf(value);
					}
				}
				if (EditableTablePanel.table.getColumnName(column).equals(getSalesTaxPercentLabel().getText())) {
					String value = getCellValue(row, column);
					if (value != null) {
						taxPercent = Float.valueOf(value);
					}
				}
			}
			// Gross: the amounts are used as entered. Example: quantity 2, price 10.00 and
			// shipping 5.00 give subtotal 20.00, shipping 5.00 and total 25.00.
			if (grossButton.isSelected()) {
				subtotal += quantity * price;
				shippingTotal += shipping;
				grandTotal = grandTotal + shipping + quantity * price;
			} else {
				// Net: price and shipping are raised by the row's tax percent. With tax 19, price
				// 10.00 becomes 11.90 and shipping 5.00 becomes 5.95, so quantity 2 gives subtotal
				// 23.80, shipping 5.95 and total 29.75. Shipping counts once per row, not per
				// unit.
				float grossPrice = price * (1.0F + taxPercent / 100.0F);
				float grossShipping = shipping * (1.0F + taxPercent / 100.0F);
				subtotal += quantity * grossPrice;
				shippingTotal += grossShipping;
				grandTotal = grandTotal + grossShipping + quantity * grossPrice;
			}
		}
		// Two decimals with digit grouping and the default locale's symbols; 1234.5 shows as
		// "1,234.50" in an English locale.
		DecimalFormat format = new DecimalFormat("###,###,###,##0.00");
		String subtotalText = format.format(Double.valueOf(subtotal));
		String shippingText = format.format(Double.valueOf(shippingTotal));
		String totalText = format.format(Double.valueOf(grandTotal));
		subtotalField.setText(subtotalText);
		shippingCostField.setText(shippingText);
		totalField.setText(totalText);
		subtotalField.setMargin(new Insets(2, 5, 2, 5));
		shippingCostField.setMargin(new Insets(2, 5, 2, 5));
		totalField.setMargin(new Insets(2, 5, 2, 5));
		// Keeps rowCount in step with the table after every recalculation.
		setRowCount(EditableTablePanel.table.getRowCount());
	}

	/**
	 * Leaves recalculateButton with one listener from this class: the one stored in the static
	 * field is removed before a new one, bound to this form, is added and stored. Calling it again
	 * from the same form only swaps the listener.
	 */
	private void attachRecalculateListener() {
		if (recalculateListener != null) {
			recalculateButton.removeActionListener(recalculateListener);
		}
		recalculateListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				calculateTotals();
			}
		};
		recalculateButton.addActionListener(recalculateListener);
	}

	/**
	 * Parses with the default locale's number format and truncates toward zero through intValue,
	 * so "1,234.9" gives 1234 in an English locale; the result is returned as a float. Unparseable
	 * text is reported through ErrorDialog with level 2 and gives 0.
	 */
	private float parseInteger(String text) {
		Integer.valueOf(0);
		NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
		try {
			return Integer.valueOf(numberFormat.parse(text).intValue()).intValue();
		} catch (ParseException e) {
			new ErrorDialog(null, e, "NR1754M1", 2);
			return 0.0F;
		}
	}

	/**
	 * Parses with the default locale's number format. NumberFormat.parse stops at the first
	 * character it cannot use, so "12abc" gives 12. Text with no leading number is logged as an
	 * error (ErrorDialog level 2, no dialog) and returns 0.
	 */
	private float parseFloat(String text) {
		float result = 0.0F;
		NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
		try {
			return numberFormat.parse(text).floatValue();
		} catch (ParseException e) {
			new ErrorDialog(null, e, "NR1487M1", 2);
			return 0.0F;
		}
	}

	/**
	 * Same scheme as parseFloat with double precision; copyFieldValue calls it for columns whose
	 * default value is a Double.
	 */
	private double parseDouble(String text) {
		double result = 0.0;
		NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
		try {
			return numberFormat.parse(text).doubleValue();
		} catch (ParseException e) {
			new ErrorDialog(null, e, "NR1720M1", 2);
			return 0.0;
		}
	}

	/**
	 * Returns the cell at row and column as text, or null only when column lies outside the
	 * table's column range. A null cell becomes the text "null" through String.valueOf.
	 */
	private String getCellValue(int row, int column) {
		for (int i = 0; i < EditableTablePanel.table.getColumnCount(); i++) {
			if (i == column) {
				return String.valueOf(EditableTablePanel.table.getValueAt(row, i));
			}
		}
		return null;
	}

	/**
	 * Required fields are currency and registration name always, plus shipping name, street 1,
	 * postal code, city and state when the shipping address is entered separately. Returns true
	 * only if none of them is blank.
	 */
	private boolean validateFields() {
		valid = true;
		checkField(currencyField);
		checkField(registrationNameField);
		if (!invoiceSameAsShippingBox.isSelected()) {
			checkField(shippingNameField);
			checkField(shippingStreet1Field);
			checkField(shippingPostalCodeField);
			checkField(shippingCityField);
			checkField(shippingStateField);
		} else {
			// With the box checked the shipping fields are not checked, and their borders are
			// reset so red marks left from an earlier failed pass disappear.
			shippingNameField.setBorder(new JTextField().getBorder());
			shippingStreet1Field.setBorder(new JTextField().getBorder());
			shippingStreet2Field.setBorder(new JTextField().getBorder());
			shippingPostalCodeField.setBorder(new JTextField().getBorder());
			shippingCityField.setBorder(new JTextField().getBorder());
			shippingStateField.setBorder(new JTextField().getBorder());
			shippingCountryNameField.setBorder(new JTextField().getBorder());
			shippingCountryField.setBorder(new JTextField().getBorder());
			shippingPhoneField.setBorder(new JTextField().getBorder());
		}
		return valid;
	}

	/**
	 * A field counts as filled when its trimmed text is non-empty, so whitespace alone is blank.
	 * Filled fields get the default text-field border back.
	 */
	private void checkField(JTextField field) {
		if (field.getText() != null && !field.getText().trim().equals("")) {
			field.setBorder(new JTextField().getBorder());
		} else {
			valid = false;
			// Blank fields always clear valid but get a red border only during the check that
			// follows OK.
			if (showErrors) {
				field.setBorder(new LineBorder(Color.red));
			}
		}
	}

	/**
	 * Takes the value for the given field from the table row, formats it and stores it
	 * in the matching cell of itemFields.
	 */
	private JTextField copyFieldValue(JTextField field, int row, boolean keepText) {
		// Resolves the text for one field and one row, then stores it in every itemFields cell of
		// that row whose label name matches the field's name. With keepText false the value comes
		// from the table column whose header is the field's key, if one exists; with keepText true
		// the field's own text is used.
		String name = field.getName();
		DecimalFormat format = NumberFormats.getNumberFormat();
		String text = field.getText();
		int column = -1;
		// A field without a table column keeps its current text, such as the transaction id
		// applyRecord composed for order rows.
		if (!keepText) {
			column = getColumnIndex(name);
			if (column > -1) {
				text = EditableTablePanel.table.getValueAt(row, column).toString();
				try {
					// Keys listed in SoldItemsPanel.numericFieldNames are reformatted with
					// NumberFormats. BigDecimal needs plain digits with a dot, so grouped or
					// locale-formatted text throws and the catch leaves it as it was.
					if (text != null && SoldItemsPanel.indexOf(SoldItemsPanel.numericFieldNames, name) > -1) {
						String trimmed = text.trim();
						text = format.format(new BigDecimal(trimmed).floatValue());
					}
				} catch (Exception e) {
					// not a number: the text is kept unformatted
				}
			}
		} else {
			text = field.getText();
		}
		for (int i = 0; i < SoldItemsPanel.labels.length; i++) {
			if (CaseInsensitiveMap.normalizeKey(SoldItemsPanel.labels[i].getName()).equals(CaseInsensitiveMap.normalizeKey(name))) {
				// Net mode converts price and shipping to gross using the order layout's fixed
				// positions: tax in column 5, price in column 3 and shipping in column 4.
				if (netButton.isSelected()) {
					float taxPercent = 0.0F;
					String taxText = getCellValue(row, 5);
					if (taxText != null) {
						taxPercent = Float.valueOf(taxText);
					}
					if (field.getName().equals("TRANSACTION_TRANSACTIONPRICE")) {
						float price = 0.0F;
						String priceText = getCellValue(row, 3);
						if (priceText != null) {
							// Example: price 10 and tax 19 give 10 × 1.19 = 11.9, formatted as
							// "11.90"; shipping is converted the same way below.
							String grossText = String.valueOf(Float.valueOf(priceText) * (1.0F + taxPercent / 100.0F));
							text = new DecimalFormat("###,###,###,##0.00").format(Float.valueOf(grossText));
						}
					}
					if (field.getName().equals("TRANSACTION_SHIPPINGSERVICESELECTED_SHIPPINGSERVICECOST")) {
						float shipping = 0.0F;
						String shippingText = getCellValue(row, 4);
						if (shippingText != null) {
							String grossText = String.valueOf(Float.valueOf(shippingText) * (1.0F + taxPercent / 100.0F));
							text = new DecimalFormat("###,###,###,##0.00").format(Float.valueOf(grossText));
						}
					}
				}
				// Combined rows are reformatted by the type of the column's default: Integer with
				// digit grouping and no decimals, so "1000" becomes "1,000" with comma grouping,
				// and Float with two decimals through parseFloat, so "12.5" becomes "12.50" in an
				// English locale. String columns stay as they are.
				if (!keepText && tableType == 2 && column > -1) {
					String originalText = text;
					Object defaultValue = this.combineDefaults[column];
					if (defaultValue instanceof Integer) {
						text = new DecimalFormat("###,###,###,###").format(Integer.valueOf(text));
					} else if (defaultValue instanceof Double) {
						text = new DecimalFormat("###,###,###,##0.00").format(parseDouble(text));
					} else if (defaultValue instanceof Float) {
						text = new DecimalFormat("###,###,###,##0.00").format(parseFloat(text));
					}
				}
				// In the combine layout the record number and transaction id differ per row, so
				// the form's fields are replaced by new fields holding this row's values; the next
				// getter call returns the new field.
				if (tableType == 2) {
					if (field.getName().equals("TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER")) {
						salesRecordNumberField = new JTextField();
						salesRecordNumberField.setName("TRANSACTION_SHIPPINGDETAILS_SELLINGMANAGERSALESRECORDNUMBER");
						salesRecordNumberField.setText(text);
					}
					if (field.getName().equals("TRANSACTION_TRANSACTIONID")) {
						transactionIdField = new JTextField();
						transactionIdField.setName("TRANSACTION_TRANSACTIONID");
						transactionIdField.setText(text);
					}
				}
				// The item id and title are mirrored into fresh fields under the TRANSACTION_ITEM
				// keys, so itemIdField and itemTitleField end up holding the values of the last
				// copied row.
				if (field.getName().equals("ORDERTRANSACTION_TRANSACTION_ITEM_ITEMID")) {
					itemIdField = new JTextField();
					itemIdField.setName("TRANSACTION_ITEM_ITEMID");
					itemIdField.setText(text);
				}
				if (field.getName().equals("ORDERTRANSACTION_TRANSACTION_ITEM_TITLE")) {
					itemTitleField = new JTextField();
					itemTitleField.setName("TRANSACTION_ITEM_TITLE");
					itemTitleField.setText(text);
				}
				// The field keeps the resolved text and the row's matching cells get it too;
				// itemFields[row] must already be filled, as applyRecord ensures before calling
				// this.
				field.setText(text);
				itemFields[row][i].setName(field.getName());
				itemFields[row][i].setText(field.getText());
			}
		}
		return field;
	}

	/**
	 * Returns the index of the first table column whose name matches name after normalizeKey, or -1 when
	 * none does.
	 */
	public static int getColumnIndex(String name) {
		int columnCount = EditableTablePanel.table.getColumnCount();
		String key = CaseInsensitiveMap.normalizeKey(name);
		for (int i = 0; i < columnCount; i++) {
			// Example: in the order layout "TRANSACTION_TRANSACTIONPRICE" matches the fourth
			// header and gives 3; in the combine layout the same name gives 5.
			if (key.equals(CaseInsensitiveMap.normalizeKey(EditableTablePanel.table.getColumnName(i).toString()))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Appends each named JTextField below container to fieldNames and fieldValues, with null text
	 * stored as "". Children are searched before the child itself is checked, in the containers'
	 * child order, which decides which field wins when two share a name. Both lists must exist;
	 * applyRecord creates them just before calling this.
	 */
	private void collectFieldValues(Container container) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (((Container) components[i]).getComponents().length > -1) {
				collectFieldValues((Container) components[i]);
			}
			if (components[i] instanceof JTextField) {
				String name = ((JTextField) components[i]).getName();
				// Unnamed text fields are skipped, so only fields given a key by their getter are
				// recorded.
				if (name != null) {
					String text = ((JTextField) components[i]).getText();
					fieldNames.add(name);
					if (text != null) {
						fieldValues.add(text);
					} else {
						fieldValues.add("");
					}
				}
			}
		}
	}

	/**
	 * Enables or disables the direct children of container and gives each text field the default
	 * border, which also removes red marks left by validation.
	 */
	private void setPanelEnabled(Container container, boolean enabled) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (((Container) components[i]).getComponents().length > -1) {
				collectFieldValues((Container) components[i]);
			}
			components[i].setEnabled(enabled);
			if (components[i] instanceof JTextField) {
				((JComponent) components[i]).setBorder(new JTextField().getBorder());
			}
		}
	}

	/**
	 * This method initializes invoiceSameAsShippingBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getInvoiceSameAsShippingBox() {
		// The box starts checked, so by default the shipping address is taken from the
		// registration address.
		if (invoiceSameAsShippingBox == null) {
			invoiceSameAsShippingBox = new JCheckBox(Messages.getMessage("NewRecord.InvoiceAddressIsEqualToShippingAddress"));
			// Puts the box's text before the box itself.
			invoiceSameAsShippingBox.setHorizontalTextPosition(SwingConstants.LEADING);
			ItemListener listener = new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent event) {
					// Checked: the shipping panel is disabled and filled from the registration
					// address, and the registration name and required shipping labels go back to
					// plain. Unchecked: the panel is enabled for separate entry and its required
					// labels turn bold, matching the fields validateFields then checks.
					if (((AbstractButton) event.getSource()).getModel().isSelected()) {
						setPanelEnabled(shippingPanel, false);
						copyRegistrationToShipping();
						registrationNameLabel.setFont(baseFont.deriveFont(baseFont.getStyle()));
						shippingNameLabel.setFont(baseFont.deriveFont(baseFont.getStyle()));
						shippingStreet1Label.setFont(baseFont.deriveFont(baseFont.getStyle()));
						shippingPostalCodeLabel.setFont(baseFont.deriveFont(baseFont.getStyle()));
						shippingCityLabel.setFont(baseFont.deriveFont(baseFont.getStyle()));
						shippingStateLabel.setFont(baseFont.deriveFont(baseFont.getStyle()));
					} else {
						setPanelEnabled(shippingPanel, true);
						registrationNameLabel.setFont(baseFont.deriveFont(baseFont.getStyle() ^ Font.BOLD));
						shippingNameLabel.setFont(baseFont.deriveFont(baseFont.getStyle() ^ Font.BOLD));
						shippingStreet1Label.setFont(baseFont.deriveFont(baseFont.getStyle() ^ Font.BOLD));
						shippingPostalCodeLabel.setFont(baseFont.deriveFont(baseFont.getStyle() ^ Font.BOLD));
						shippingCityLabel.setFont(baseFont.deriveFont(baseFont.getStyle() ^ Font.BOLD));
						shippingStateLabel.setFont(baseFont.deriveFont(baseFont.getStyle() ^ Font.BOLD));
					}
				}
			};
			invoiceSameAsShippingBox.addItemListener(listener);
			// Selecting after adding the listener fires it immediately, so the form starts with
			// shipping copied from registration and disabled. getCustomerPanel builds the
			// registration and shipping panels before this box, and the listener needs both.
			invoiceSameAsShippingBox.setSelected(true);
		}
		return invoiceSameAsShippingBox;
	}

	/**
	 * Copies the nine address fields one to one. The source fields come through their getters, but
	 * the shipping fields are written directly and must already exist; email and currency have no
	 * shipping counterpart and are not copied.
	 */
	protected void copyRegistrationToShipping() {
		shippingStreet1Field.setText(getRegistrationStreet1Field().getText());
		shippingStreet2Field.setText(getRegistrationStreet2Field().getText());
		shippingPhoneField.setText(getRegistrationPhoneField().getText());
		shippingCountryNameField.setText(getRegistrationCountryNameField().getText());
		shippingNameField.setText(getRegistrationNameField().getText());
		shippingCountryField.setText(getRegistrationCountryField().getText());
		shippingCityField.setText(getRegistrationCityField().getText());
		shippingStateField.setText(getRegistrationStateField().getText());
		shippingPostalCodeField.setText(getRegistrationPostalCodeField().getText());
	}

	/**
	 * This method initializes customerPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getCustomerPanel() {
		// Puts the registration panel left in gridx 0 and the shipping panel right in gridx 1,
		// both in row 1, the checkbox above them in row 0 and each search button below its panel
		// in row 2.
		if (customerPanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 2;
			gridBagConstraints1.ipadx = 0;
			gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints2.gridwidth = 1;
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.weighty = 0.0D;
			gridBagConstraints2.ipady = 1;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.gridheight = 1;
			gridBagConstraints3.gridwidth = 1;
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.weighty = 0.0D;
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.gridy = 0;
			customerPanel = new JPanel();
			customerPanel.setLayout(new GridBagLayout());
			customerPanel.setRequestFocusEnabled(true);
			customerPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("NewRecord.CustomerData")));
			customerPanel.add(getRegistrationPanel(), gridBagConstraints3);
			customerPanel.add(getShippingPanel(), gridBagConstraints2);
			// The box is built after both address panels because its initial selection runs a
			// listener that works on their fields.
			customerPanel.add(getInvoiceSameAsShippingBox(), gridBagConstraints4);
			customerPanel.add(getRegistrationSearchButton(), gridBagConstraints1);
			customerPanel.add(getShippingSearchButton(), gridBagConstraints);
		}
		return customerPanel;
	}

	/**
	 * This method initializes registrationSearchButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getRegistrationSearchButton() {
		// The button is created once, but the listener below is added on every call, outside the
		// null check; getCustomerPanel calls this getter once while building its cached panel.
		if (registrationSearchButton == null) {
			registrationSearchButton = new JButton(Messages.getMessage("NewRecord.AddressSearch"));
		}
		registrationSearchButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				String[] columns = {"TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME",
						"TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1",
						"TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2",
						"TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE",
						"TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME",
						"TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE",
						"TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME",
						"TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY", "TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE",
						"ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL", "TRANSACTION_ITEM_CURRENCY"};
				String[] titles = {Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME"),
						Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1"),
						Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2"),
						Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE"),
						Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME"),
						Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE"),
						Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME"),
						Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY"),
						Messages.getMessage("TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE"),
						Messages.getMessage("ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL"), Messages.getMessage("TRANSACTION_ITEM_CURRENCY")};
				// Selects each distinct combination of registration address, email and currency in
				// SOLDITEMS by grouping on all eleven columns, showing NULL or the text 'null' as
				// an empty string. The query is a fixed string with no input from the form.
				String sql = "select "
						+ "CASE WHEN  TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME IS NULL OR   TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME = 'null' THEN '' ELSE  TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME END AS  TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME, CASE WHEN  TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1 IS NULL OR   TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1 = 'null' THEN '' ELSE  TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1 END AS  TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1, CASE WHEN  TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2 IS NULL OR   TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2 = 'null' THEN '' ELSE  TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2 END AS  TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2, CASE WHEN  TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE IS NULL OR   TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE = 'null' THEN '' ELSE  TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE END AS  TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE, CASE WHEN  TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME IS NULL OR   TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME = 'null' THEN '' ELSE  TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME END AS  TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME, CASE WHEN  TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE IS NULL OR   TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE = 'null' THEN '' ELSE  TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE END AS  TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE, CASE WHEN  TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME IS NULL OR   TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME = 'null' THEN '' ELSE  TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME END AS  TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME, CASE WHEN  TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY IS NULL OR   TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY = 'null' THEN '' ELSE  TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY END AS  TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY, CASE WHEN  TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE IS NULL OR   TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE = 'null' THEN '' ELSE  TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE END AS  TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE, CASE WHEN  ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL IS NULL OR   ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL = 'null' THEN '' ELSE  ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL END AS  ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL, CASE WHEN  TRANSACTION_ITEM_CURRENCY IS NULL OR   TRANSACTION_ITEM_CURRENCY = 'null' THEN '' ELSE  TRANSACTION_ITEM_CURRENCY END AS  TRANSACTION_ITEM_CURRENCY "
						+ "from SOLDITEMS " + "group by "
						+ "TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME, TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1, TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2, TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE, TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME, TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE, TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME, TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY, TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE, ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL, TRANSACTION_ITEM_CURRENCY ";
				queryDialog = new SearchDialog<>();
				queryDialog.buildTable(columns, sql, titles);
				queryDialog.showDialog(Messages.getMessage("NewRecord.AddressSearch"));
				// The result is a list of key and value pairs; each pair whose key names a
				// registration field is written into that field, and other keys are ignored. A
				// null result, for example when nothing was chosen, leaves the form unchanged.
				String[][] selection = queryDialog.getResult();
				if (selection != null) {
					for (int i = 0; i < selection.length; i++) {
						if (selection[i][0].equals("TRANSACTION_BUYER_REGISTRATIONADDRESS_NAME")) {
							registrationNameField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET1")) {
							registrationStreet1Field.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_REGISTRATIONADDRESS_STREET2")) {
							registrationStreet2Field.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_REGISTRATIONADDRESS_POSTALCODE")) {
							registrationPostalCodeField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_REGISTRATIONADDRESS_CITYNAME")) {
							registrationCityField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_REGISTRATIONADDRESS_STATEORPROVINCE")) {
							registrationStateField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRYNAME")) {
							registrationCountryNameField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_REGISTRATIONADDRESS_COUNTRY")) {
							registrationCountryField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_REGISTRATIONADDRESS_PHONE")) {
							registrationPhoneField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("ORDERTRANSACTION_TRANSACTION_BUYER_EMAIL")) {
							buyerEmailField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_ITEM_CURRENCY")) {
							currencyField.setText(selection[i][1]);
						}
					}
					// Filled-in fields can make the form valid without a key press, so the same
					// check as keyReleased runs here and enables the dialog button when it passes.
					if (validateFields() && itemEditor.validateRows(false)) {
						OptionDialog.setButtonEnabled(0, 0, dialog, true);
					}
				}
			}
		});
		return registrationSearchButton;
	}

	/**
	 * This method initializes shippingSearchButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getShippingSearchButton() {
		// Same pattern as the registration search button: created once, with a listener added on
		// each call to this getter.
		if (shippingSearchButton == null) {
			shippingSearchButton = new JButton(Messages.getMessage("NewRecord.ShippingAddressSearch"));
		}
		shippingSearchButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				String[] columns = {"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME",
						"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1",
						"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2",
						"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE",
						"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME",
						"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE",
						"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME",
						"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY",
						"TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE"};
				String[] titles = {Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME"),
						Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1"),
						Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2"),
						Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE"),
						Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME"),
						Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE"),
						Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME"),
						Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY"),
						Messages.getMessage("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE")};
				// Same query shape as the registration search, over the nine shipping-address
				// columns, giving one row per distinct shipping address.
				String sql = "select "
						+ "CASE WHEN  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME IS NULL OR   TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME = 'null' THEN '' ELSE  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME END AS  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME, CASE WHEN  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1 IS NULL OR   TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1 = 'null' THEN '' ELSE  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1 END AS  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1, CASE WHEN  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2 IS NULL OR   TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2 = 'null' THEN '' ELSE  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2 END AS  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2, CASE WHEN  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE IS NULL OR   TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE = 'null' THEN '' ELSE  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE END AS  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE, CASE WHEN  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME IS NULL OR   TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME = 'null' THEN '' ELSE  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME END AS  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME, CASE WHEN  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE IS NULL OR   TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE = 'null' THEN '' ELSE  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE END AS  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE, CASE WHEN  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME IS NULL OR   TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME = 'null' THEN '' ELSE  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME END AS  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME, CASE WHEN  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY IS NULL OR   TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY = 'null' THEN '' ELSE  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY END AS  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY, CASE WHEN  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE IS NULL OR   TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE = 'null' THEN '' ELSE  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE END AS  TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE "
						+ "from SOLDITEMS " + "group by "
						+ "TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME, TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1, TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2, TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE, TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME, TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE, TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME, TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY, TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE ";
				queryDialog = new SearchDialog<>();
				queryDialog.buildTable(columns, sql, titles);
				queryDialog.showDialog(Messages.getMessage("NewRecord.ShippingAddressSearch"));
				String[][] selection = queryDialog.getResult();
				// Only the fields are filled; unlike the registration search, no validation runs
				// here, so the button state updates on the next key release.
				if (selection != null) {
					for (int i = 0; i < selection.length; i++) {
						if (selection[i][0].equals("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_NAME")) {
							shippingNameField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET1")) {
							shippingStreet1Field.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STREET2")) {
							shippingStreet2Field.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_POSTALCODE")) {
							shippingPostalCodeField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_CITYNAME")) {
							shippingCityField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_STATEORPROVINCE")) {
							shippingStateField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRYNAME")) {
							shippingCountryNameField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_COUNTRY")) {
							shippingCountryField.setText(selection[i][1]);
						}
						if (selection[i][0].equals("TRANSACTION_BUYER_BUYERINFO_SHIPPINGADDRESS_PHONE")) {
							shippingPhoneField.setText(selection[i][1]);
						}
					}
				}
			}
		});
		return shippingSearchButton;
	}

	/**
	 * This method initializes summaryPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getSummaryPanel() {
		// Builds a new panel on every call and places the cached subtotal, shipping and total
		// labels and fields left to right in one row. Swing removes a component from its old
		// parent when it is added elsewhere, so only the newest summary panel shows them.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 20, 5, 5);
		gridBagConstraints.gridy = 0;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
		gridBagConstraints1.ipadx = 100;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.gridx = 3;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints2.gridx = 5;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.ipadx = 100;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(0, 5, 5, 5);
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.anchor = GridBagConstraints.EAST;
		gridBagConstraints3.gridx = 4;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.insets = new Insets(0, 20, 5, 5);
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.weightx = 1.0D;
		gridBagConstraints4.ipadx = 100;
		gridBagConstraints4.anchor = GridBagConstraints.WEST;
		gridBagConstraints4.insets = new Insets(0, 5, 5, 5);
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		gridBagConstraints5.insets = new Insets(0, 5, 5, 5);
		gridBagConstraints5.gridy = 0;
		summaryPanel = new JPanel();
		summaryPanel.setLayout(new GridBagLayout());
		summaryPanel.setRequestFocusEnabled(true);
		summaryPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("NewRecord.Summary")));
		summaryPanel.add(getSubtotalLabel(), gridBagConstraints5);
		summaryPanel.add(getSubtotalField(), gridBagConstraints4);
		summaryPanel.add(getTotalLabel(), gridBagConstraints3);
		summaryPanel.add(getTotalField(), gridBagConstraints2);
		summaryPanel.add(getShippingCostField(), gridBagConstraints1);
		summaryPanel.add(getShippingCostLabel(), gridBagConstraints);
		return summaryPanel;
	}

	/**
	 * This method initializes addModePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getAddModePanel() {
		// Two radio buttons in one group: create invoice in row 2, selected at start, and add only
		// the article in row 3. showAddDialog selects the latter when the dialog is cancelled.
		if (addModePanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.gridy = 3;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.gridy = 2;
			addModePanel = new JPanel();
			addModePanel.setLayout(new GridBagLayout());
			addModePanel.setRequestFocusEnabled(true);
			addModePanel.setBorder(BorderFactory.createTitledBorder(""));
			addModePanel.add(getCreateInvoiceButton(), gridBagConstraints1);
			addModePanel.add(getAddOnlyArticleButton(), gridBagConstraints);
			ButtonGroup group = new ButtonGroup();
			group.add(createInvoiceButton);
			group.add(addOnlyArticleButton);
			createInvoiceButton.setSelected(true);
		}
		return addModePanel;
	}

	/**
	 * This method initializes addOnlyArticleButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getAddOnlyArticleButton() {
		if (addOnlyArticleButton == null) {
			addOnlyArticleButton = new JRadioButton(Messages.getMessage("NewRecord.AddOnlyArticleItem"));
		}
		return addOnlyArticleButton;
	}

	/**
	 * This method initializes createInvoiceButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	public JRadioButton getCreateInvoiceButton() {
		if (createInvoiceButton == null) {
			createInvoiceButton = new JRadioButton(Messages.getMessage("NewRecord.AddItemCreateInvoice"));
		}
		return createInvoiceButton;
	}

	/**
	 * This method initializes counterPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getCounterPanel() {
		// Labels in row 0 and fields in row 1, left to right prefix, counter and suffix, the order
		// in which keyReleased joins them; the counter column has weight 2 and so gets twice the
		// extra width of each affix column.
		if (counterPanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 0;
			prefixLabel = new JLabel();
			prefixLabel.setText(Messages.getMessage("NewRecord.Prefix"));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 2;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints2.gridy = 0;
			suffixLabel = new JLabel();
			suffixLabel.setText(Messages.getMessage("NewRecord.Suffix"));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.gridx = 2;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 2.0D;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints5.gridy = 0;
			counterLabel = new JLabel();
			counterLabel.setText(Messages.getMessage("NewRecord.Counter"));
			counterPanel = new JPanel();
			counterPanel.setLayout(new GridBagLayout());
			counterPanel.setRequestFocusEnabled(true);
			counterPanel.add(counterLabel, gridBagConstraints5);
			counterPanel.add(getCounterField(), gridBagConstraints4);
			counterPanel.add(getSuffixField(), gridBagConstraints3);
			counterPanel.add(suffixLabel, gridBagConstraints2);
			counterPanel.add(getPrefixField(), gridBagConstraints1);
			counterPanel.add(prefixLabel, gridBagConstraints);
		}
		return counterPanel;
	}

	/**
	 * This method initializes counterField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getCounterField() {
		if (counterField == null) {
			counterField = new JTextField();
			// Starts with the record number passed to showAddDialog; a null number leaves the
			// field empty. Its component name is one of the three keyReleased watches.
			counterField.setText(recordNumber);
			counterField.setName("CounterSellingManagerSalesRecordNumberTextField");
		}
		return counterField;
	}

	/**
	 * This method initializes suffixField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSuffixField() {
		if (suffixField == null) {
			suffixField = new JTextField();
			// Starts with the suffix loaded from settings; its component name is one of the three
			// keyReleased watches.
			suffixField.setText(suffixValue);
			suffixField.setName("SuffixForSellingManagerSalesRecordNumberTextField");
		}
		return suffixField;
	}

	/**
	 * This method initializes prefixField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPrefixField() {
		if (prefixField == null) {
			prefixField = new JTextField();
			// Starts with the prefix loaded from settings; its component name is one of the three
			// keyReleased watches.
			prefixField.setText(prefixValue);
			prefixField.setName("PrefixForSellingManagerSalesRecordNumberTextField");
		}
		return prefixField;
	}

	/**
	 * This method initializes recordNumberPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getRecordNumberPanel() {
		// Puts the sales record panel across columns 0 and 1 and the counter panel in column 2 of
		// one row.
		if (recordNumberPanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 2;
			gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 0;
			recordNumberPanel = new JPanel();
			recordNumberPanel.setLayout(new GridBagLayout());
			recordNumberPanel.setRequestFocusEnabled(true);
			recordNumberPanel.setBorder(BorderFactory.createTitledBorder(""));
			recordNumberPanel.add(getCounterPanel(), gridBagConstraints1);
			recordNumberPanel.add(getSalesRecordPanel(), gridBagConstraints);
		}
		return recordNumberPanel;
	}

	/**
	 * Reads the prefix and suffix from SoldItemsPanel.settings. A missing prefix becomes empty,
	 * while a missing suffix falls back to the literal " NE", so a first run shows that suffix
	 * until the user changes it.
	 */
	private void loadRecordNumberAffixes() {
		prefixValue = SoldItemsPanel.settings.getProperty("PrefixForSellingManagerSalesRecordNumber");
		suffixValue = SoldItemsPanel.settings.getProperty("SuffixForSellingManagerSalesRecordNumber");
		if (prefixValue == null) {
			prefixValue = "";
		}
		if (suffixValue == null) {
			suffixValue = " NE";
		}
	}

	/**
	 * Takes the prefix and suffix from their fields, stores them in SoldItemsPanel.settings and
	 * writes the whole property set to SoldItemsPanel.configFilePath. prefixField and suffixField
	 * must exist, which getCounterPanel ensures when the content tree is built.
	 */
	private void storeRecordNumberAffixes() {
		prefixValue = prefixField.getText();
		suffixValue = suffixField.getText();
		try {
			if (prefixValue == null) {
				prefixValue = "";
			}
			if (suffixValue == null) {
				suffixValue = "";
			}
			SoldItemsPanel.settings.setProperty("PrefixForSellingManagerSalesRecordNumber", String.valueOf(prefixValue));
			SoldItemsPanel.settings.setProperty("SuffixForSellingManagerSalesRecordNumber", String.valueOf(suffixValue));
			// try-with-resources closes the stream even when store fails; a missing path or a
			// write error is reported through ErrorDialog with level 1, after the in-memory
			// settings were already updated.
			try (FileOutputStream out = new FileOutputStream(SoldItemsPanel.configFilePath)) {
				SoldItemsPanel.settings.store(out, "Properties");
			}
		} catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "NR2412M1", 1);
		} catch (IOException e) {
			new ErrorDialog(null, e, "NR2414M1", 1);
		}
	}

	/**
	 * This method initializes amountsPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getAmountsPanel() {
		// Builds a new panel on every call with gross in gridx 0 and net in gridx 1 inside a new
		// button group, and selects gross each time, so a rebuild resets the choice. The buttons
		// themselves are created once, so their listeners are attached only once.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		amountsPanel = new JPanel();
		amountsPanel.setLayout(new GridBagLayout());
		amountsPanel.setRequestFocusEnabled(true);
		amountsPanel.setBorder(BorderFactory.createTitledBorder(""));
		amountsPanel.add(getNetButton(), gridBagConstraints1);
		amountsPanel.add(getGrossButton(), gridBagConstraints);
		ButtonGroup group = new ButtonGroup();
		group.add(netButton);
		group.add(grossButton);
		grossButton.setSelected(true);
		return amountsPanel;
	}

	/**
	 * This method initializes netButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getNetButton() {
		if (netButton == null) {
			netButton = new JRadioButton(Messages.getMessage("NewRecord.AddItemAmountsAreNet"));
			// Switching to net recomputes the totals immediately; the gross button below does the
			// same.
			netButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					calculateTotals();
				}
			});
		}
		return netButton;
	}

	/**
	 * This method initializes grossButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getGrossButton() {
		if (grossButton == null) {
			grossButton = new JRadioButton(Messages.getMessage("NewRecord.AddItemAmountsAreGross"));
			grossButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					calculateTotals();
				}
			});
		}
		return grossButton;
	}

	/**
	 * Clears every main-window value field without checking SoldItemsPanel.isActive, then opens a
	 * new form with no record number, so the record-number field and the counter field start
	 * empty.
	 */
	public static void launch(String[] args) {
		JTextField[] valueFields = SoldItemsPanel.fields;
		for (int i = 0; i < valueFields.length; i++) {
			valueFields[i].setText("");
		}
		new SoldItemRecordForm().showAddDialog(null);
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	public boolean isEditing() {
		return editing;
	}

	public void setItemFields(JTextField[][] itemFields) {
		this.itemFields = itemFields;
	}

	/**
	 * Null until applyRecord succeeds; afterwards each row is an item-table row and each column
	 * follows SoldItemsPanel.labels.
	 */
	public JTextField[][] getItemFields() {
		return itemFields;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getRowCount() {
		return rowCount;
	}

	/**
	 * No action on key press or key typed; the form reacts only in keyReleased.
	 */
	@Override
	public void keyPressed(KeyEvent event) {}

	@Override
	public void keyReleased(KeyEvent event) {
		// Every key release anywhere in the form re-runs the required-field and row checks
		// silently, since showErrors is false while typing, and enables the dialog button once
		// both pass; this method never disables it.
		if (validateFields() && itemEditor.validateRows(false)) {
			OptionDialog.setButtonEnabled(0, 0, dialog, true);
		}
		if (event.getSource() instanceof JTextField) {
			String name = ((JTextField) event.getSource()).getName();
			// When the key came from the prefix, counter or suffix field, the record number is
			// rebuilt as prefix + counter + suffix, so "R", "43" and "X" give "R43X".
			if (name != null && (name.equals("CounterSellingManagerSalesRecordNumberTextField")
					|| name.equals("SuffixForSellingManagerSalesRecordNumberTextField")
					|| name.equals("PrefixForSellingManagerSalesRecordNumberTextField"))) {
				salesRecordNumberField.setText(prefixField.getText() + counterField.getText() + suffixField.getText());
			}
		}
	}

	@Override
	public void keyTyped(KeyEvent event) {}
}
