/*
 * Builds a Swing form for shipper, receiver and parcel data, keeps it in a properties file, and
 * sends a label order through LabelCreator for the B2C service or ParcelLabelCreator for the C2C
 * service. Components are made lazily by getter methods. initialize builds the panel tree, loads
 * stored values, builds the split pane and then rebuilds the country list, order details and
 * parcel class buttons, and it must run before the form is used. Check boxes, radio buttons and
 * combos share refreshListener, which saves the settings and recomputes a product code from
 * country, parcel class, hand-over mode and bulk flag; that code selects country lists and product
 * details from the product list files. showOrderDialog keeps a modal dialog open until an order
 * succeeds or is cancelled, and openOrders runs it once per order row.
 */
package org.selvevel.hermes.shipping;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Properties;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.selvevel.hermes.label.ListOfProductsPanel;
import org.selvevel.hermes.label.ParcelLabelCreator;
import org.selvevel.hermes.products.AvailabilityChecker;
import org.selvevel.hermes.products.HermesProductList;
import org.selvevel.hermes.products.LabelCreator;
import org.selvevel.hermes.products.LoginTester;
import org.selvevel.sales.HistoryLog;
import org.selvevel.sales.ProfileManager;
import org.selvevel.sales.WrappedTextArea;
import org.selvevel.G.ui.BrowserLauncher;
import org.selvevel.support.AppFrame;
import org.selvevel.support.ComponentUtils;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.IconLoader;
import org.selvevel.support.LicenseCipher;
import org.selvevel.support.LoadingWindow;
import org.selvevel.support.Messages;
import org.selvevel.support.NumberFormats;
import org.selvevel.support.OptionDialog;
import org.selvevel.calendar.CalendarPanel;

/**
 * User interface of the Hermes shipping module. It collects shipper, receiver and parcel data,
 * shows the product details for the selected B2C or C2C service and sends the order request.
 */


public class HermesShipmentWindow {
	
	/**
	 * When false, saveSettings writes nothing unless it is called with force true; the service
	 * type toggle label, the split divider listener and the token request still write the settings
	 * file directly.
	 */
	private boolean persistSettings;
    public static final String ANY_VALUE	= "ANY";
    /**
     * Modal dialog made by showOrderDialog; the terms check boxes and the service buttons switch
     * its first button on and off, and the service buttons skip that while it is still null.
     */
    private OptionDialog orderDialog;

    /**
     * Root of the input form, built once by getMainPanel; addInputListeners and
     * removeInputListeners walk the components under it.
     */
    private JPanel mainPanel = null;
	private JPanel shipperTypePanel = null;
	private JRadioButton privateShipperButton = null;
	private JRadioButton commercialShipperButton = null;
	private ButtonGroup shipperTypeGroup;
	/**
	 * No-op listener attached to the two shipper type buttons.
	 */
	private ActionListener emptyActionListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		}
		};
	  private JPanel handOverPanel = null;
	private JRadioButton handOverPsButton = null;
	private JRadioButton handOverS2sButton = null;
	private JRadioButton handOverColButton = null;  		
	private ButtonGroup handOverGroup;
	/**
	 * Fires on both selection and deselection, so moving from one hand-over mode to another runs
	 * it twice, once for the button losing the selection and once for the one gaining it; each run
	 * resets the hand-over dependent fields and rebuilds the parcel class buttons.
	 */
	private ItemListener handOverItemListener = new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
			updateHandOverFields();
			refreshProductList();
		}
		};
	private JPanel dummyPanel = null;
	private JPanel shipperPanel = null;
	private JPanel clientReferencePanel = null;
	private JLabel shipperFirstnameLabel = null;
	private JLabel shipperLastnameLabel = null;
	private JLabel shipperAddressAddLabel = null;
	private JLabel shipperStreetLabel = null;
	private JLabel shipperPostcodeLabel = null;
	private JLabel shipperCountryLabel = null;
	private JLabel shipperPhoneLabel = null;
	private JLabel shipperEmailLabel = null;
	private JLabel shipperAuctionLabel = null;
	private JLabel clientReferenceLabel = null;
	private JTextField shipperFirstnameField = null;
	private JTextField shipperLastnameField = null;
	private JTextField shipperAddressAddField = null;
	private JTextField shipperStreetField = null;
	private JTextField shipperHouseNumberField = null;
	private JTextField shipperPostcodeField = null;
	private JTextField shipperCityField = null;
	private JTextField shipperCountryCodeField = null;
	private JTextField shipperPhonePrefixField = null;
	private JTextField shipperPhoneNumberField = null;
	private JTextField shipperEmailField = null;
	private JTextField shipperAuctionField = null;
	private JTextField clientReferenceField = null;
	private JLabel receiverFirstnameLabel = null;
	private JLabel receiverLastnameLabel = null;
	private JLabel receiverAddressAddLabel = null;
	private JLabel receiverStreetLabel = null;
	private JLabel receiverPostcodeLabel = null;
	private JLabel receiverCountryLabel = null;
	private JLabel receiverPhoneLabel = null;
	private JLabel receiverEmailLabel = null;
	private JLabel receiverPaketShopLabel = null;
	private JTextField receiverFirstnameField = null;
	private JTextField receiverLastnameField = null;
	private JTextField receiverAddressAddField = null;
	private JTextField receiverStreetField = null;
	private JTextField receiverHouseNumberField = null;
	private JTextField receiverPostcodeField = null;
	private JTextField receiverCityField = null;
	private JComboBox receiverCountryCombo = null;
	private JTextField receiverPhonePrefixField = null;
	private JTextField receiverPhoneNumberField = null;
	private JTextField receiverEmailField = null;
	private JTextField receiverPaketShopField = null;
	private JLabel parcelClassLabel = null;  
	private JPanel receiverPanel = null;
	private JPanel parcelPanel = null;
	private JPanel parcelSelectionPanel = null;	
	private ButtonGroup parcelClassGroup;
	/**
	 * Replaced by a new box on each refreshProductList run and null before the first one, which is
	 * why several methods test it for null before use.
	 */
	private JCheckBox bulkGoodsCheck = null;
	private JPanel streetHouseNumberPanel = null;
	private JPanel postcodeCityPanel = null;
	private JPanel phonePanel = null;
	private JPanel receiverStreetHousePanel = null;
	private JPanel receiverPostcodePanel = null;
	private JPanel receiverPhonePanel = null;
	private JPanel termsPanel = null;
	private JCheckBox liabilityLimitCheck = null;
	private JCheckBox termsCheck = null;
	private JPanel labelHandlingPanel = null;
	private JComboBox printLabelCombo = null;
	private JLabel printLabelLabel = null;
	private JLabel saveDirectoryLabel = null;
	private JTextArea saveDirectoryField = null;
	private JButton browseButton = null;
	private JPanel reservedPanel = null;
	private JPanel printerPanel = null;
	private JLabel printerServiceLabel = null;
	private JComboBox printerCombo = null;
	/**
	 * Printer picked in getPrinterCombo; empty until the first print service found there fills it.
	 */
	private String selectedPrinterName = "";
	private JPanel paketServiceTypePanel = null;
	private JRadioButton c2cServiceButton = null;
	private JRadioButton b2cServiceButton = null;
	private ButtonGroup serviceTypeGroup;
	private JPanel blankPanel = null;
	private JLabel cashOnDeliveryLabel = null;
	private JTextField cashOnDeliveryAmountField = null;
	private JCheckBox cashOnDeliveryCheck = null;
	private JPanel cashOnDeliveryPanel = null;
	private JLabel collectionDesiredateLabel = null;
	private JTextField collectionDesiredateField = null;
	private JButton placeholderButton = null;
	private JButton collectionCalendarButton;
	private JPanel b2cLoginPanel = null;
	private JLabel userNameLabel = null;
	private JTextField b2cUserNameField = null;
	private JLabel b2cPasswordLabel = null;
	private JPasswordField b2cPasswordField = null;
	private JLabel userTokenLabel = null;
	private JPasswordField userTokenField = null;
	private JButton getTokenButton = null;
	private JButton placeholderButton2 = null;
	private JButton checkB2cButton = null;
	private JButton checkC2cButton = null;
	private JPanel serviceButtonsPanel = null;
	private WrappedTextArea liabilityLimitText = null;
	private WrappedTextArea acceptanceTermsText = null;
	private JPanel printPositionPanel = null;
	private JRadioButton placeholderRadio1 = null;
	private JRadioButton placeholderRadio2 = null;
	private JPanel printPosition1Panel = null;
	private JRadioButton printPosition1Button = null;
	private JPanel printPosition3Panel = null;
	private JRadioButton printPosition3Button = null;
	private JPanel printPosition2Panel = null;
	private JRadioButton printPosition2Button = null;
	private JPanel printPosition4Panel = null;
	private JRadioButton printPosition4Button = null;
	private JLabel printPositionLabel = null;
	private JPanel saveDirectoryPanel = null;
	private JPanel printPositionRowPanel = null;
	private ButtonGroup printPositionGroup;
	private JPanel printLabelPanel = null;
	private JSplitPane splitPane = null;
	private JPanel resultPanel = null;
	private JLabel spareLabel = null;
	/**
	 * Set once in getResultPanel and reused by updateOrderView every time it swaps the result
	 * pane.
	 */
	private GridBagConstraints resultConstraints;
	/**
	 * Replaced on each updateOrderView with the details pane of the selected service; it keeps its
	 * previous value when neither service button is selected.
	 */
	private JScrollPane orderResultPane;
	/**
	 * Read while getMainPanel and getSplitPane build the layout, so setOrderViewEnabled has to be
	 * called before initialize; when false the receiver, hand-over, parcel and terms panels are
	 * built but not placed and no result pane is shown.
	 */
	private boolean orderViewEnabled;
	private JScrollPane inputScrollPane = null;
	private JPanel orderRequestPanel;
	private JPanel parcelClassButtonsPanel = null;
	private JPanel parcelClassLabelPanel = null;
	private JPanel spacerPanel = null;
	/**
	 * In-memory copy of the settings file; saveSettings replaces it with a freshly loaded and
	 * updated instance on each write.
	 */
	private Properties settings;
	/**
	 * Divider position in pixels, loaded from the settings or else half the screen width, e.g. 960
	 * on a screen 1920 pixels wide.
	 */
	private int splitDividerLocation;
	private JLabel termsLinkLabel = null;
	private JButton termsLinkButton = null;
	/**
	 * Rebuilt by refreshProductList; each button's name is a parcel class taken from a product id,
	 * and other code finds the selected class by that name.
	 */
	private ArrayList<JRadioButton> parcelClassButtons;
	/**
	 * Country name from the last row given to openOrders, reselected after the country list is
	 * rebuilt when B2C is selected with login data and a token.
	 */
	private String receiverCountryName;
	private JLabel serviceTypeToggleLabel = null;
	private boolean ready = true;
	/**
	 * Set by getOrderRequestPanel; true keeps the shipper type buttons enabled for collection
	 * hand-over, false disables them there.
	 */
	private boolean userDataMode;
	private OptionDialog licenseDialog;
	/**
	 * Outcome of the last label request; showOrderDialog closes its loop only when this is true
	 * after a request.
	 */
	private boolean orderSucceeded;
	/**
	 * Loop flag of showOrderDialog; cleared on success, on cancel and on any other dialog result.
	 */
	private boolean dialogOpen;
	/**
	 * Taken from column 13 of an order row and written to the history log when a label is created.
	 */
	private String orderNumber;
	/**
	 * Taken from column 14 of an order row and written to the history log next to the order
	 * number.
	 */
	private String orderReference;
	/**
	 * Static, so the license outcome of one constructor call is seen by every instance;
	 * showTestFrame builds its form only when this is true.
	 */
	public static boolean licenseAccepted;
	
	/**
	 * Folder for this module's settings and product list files, <working
	 * dir>/properties/shipping_apis/Hermes_DEU, joined with the platform's file separator.
	 */
	private String apiConfigDirectory	= 	System.getProperty("user.dir")+
										System.getProperty("file.separator")+"properties"+
										System.getProperty("file.separator")+"shipping_apis" +
										System.getProperty("file.separator")+"Hermes_DEU";
	/**
	 * Whether this file exists decides in the constructor if the license check runs and in
	 * loadSettings if an initial file is written first.
	 */
	private String settingsFilePath		= apiConfigDirectory + System.getProperty("file.separator")+"hermesApi.properties";
	
	private ActionListener refreshListener = new ActionListener() {
		// Saves the settings and refreshes the order details view when the receiver country or another selection is changed
		public void actionPerformed(ActionEvent e) {
        	// Both combo listeners are detached while the country list is rebuilt, because
        	// removeAllItems and addItem in loadCountryList fire combo events that would otherwise
        	// run this listener and the parcel class listener again inside this call.
        	receiverCountryCombo.removeActionListener(refreshListener);
        	receiverCountryCombo.removeItemListener(parcelClassItemListener);
			System.out.println("Input performed!" + e.getSource());
			if (handOverS2sButton.isSelected()) {
			}
			saveSettings(false);
			updateOrderView();
			// Re-attached here; this is also where parcelClassItemListener first gets attached to
			// the combo, on the first run of this listener.
			receiverCountryCombo.addItemListener(parcelClassItemListener);
        	receiverCountryCombo.addActionListener(refreshListener);
		}
		};
		
	private ItemListener parcelClassItemListener = new ItemListener() {
		// Rebuilds the parcel class list when the receiver country changes and keeps the selected parcel class
		public void itemStateChanged(ItemEvent e) {
			// The selected class is remembered by button name, because refreshProductList replaces
			// every button and then selects its first one.
			String selectedClass = null;

			for (int i=0; i< parcelClassButtons.size(); i++) {
				if (parcelClassButtons.get(i).isSelected()) {
					selectedClass = parcelClassButtons.get(i).getName();
				}
			}
			refreshProductList();
			// Reselects the remembered class when the new list still has a button of that name;
			// setSelected fires no action event, so this neither saves nor refreshes again, and if
			// the class is gone the first button chosen by refreshProductList stays selected.
			for (int i=0; i< parcelClassButtons.size(); i++) {
				if (selectedClass != null && selectedClass.equals(parcelClassButtons.get(i).getName())){
					parcelClassButtons.get(i).setSelected(true);
				}
			}
		}		
		};

    /**
     * Code built by buildProductCode for the current selections, e.g. M_NAT_ONL_PS, which
     * updateOrderView passes to the details lookup.
     */
    private String parcelProductCode;

/** This method updates the order detail view. It reloads the receiver country list, builds the product code
  * for the selected receiver country, parcel class and hand-over mode and shows the product details of the
  * selected service type.
  */

    private void updateOrderView() {
		// The name is read before loadCountryList clears the combo, since clearing it drops the
		// selection.
		String selectedCountry = null;
    	if (receiverCountryCombo.getSelectedItem()!=null) {												// Retrieve the currently selected receiver country name
    		selectedCountry = receiverCountryCombo.getSelectedItem().toString();
    	}
    	loadCountryList();																				// Load country list for the selected service type
    			
    	// If the saved name is not in the new list, setSelectedItem on this non-editable combo
    	// leaves the selection on the first item, which the first addItem selected.
    	if (selectedCountry!=null) {																	// Restore the selected receiver country
    	   receiverCountryCombo.setSelectedItem(selectedCountry);
    	}
		
		String previousProductType = parcelProductCode;
		parcelProductCode = "";
		String receiverCountryCode = "DEU";																// Default in any case is Germany for receiver

		// Deutschland gives the national code with DEU; any other selected country gives the
		// international code with its three-letter code, e.g. Frankreich gives FRA; with no
		// selection the national code with DEU is used.
		if (receiverCountryCombo.getSelectedItem()!=null && countryNameToCode(receiverCountryCombo.getSelectedItem().toString()).equals("DEU")) {
			parcelProductCode = buildProductCode("NAT");
			receiverCountryCode = "DEU";
		} 
		else if (receiverCountryCombo.getSelectedItem()!=null && !countryNameToCode(receiverCountryCombo.getSelectedItem().toString()).equals("DEU")) {
			parcelProductCode = buildProductCode("INT");
			receiverCountryCode = countryNameToCode(receiverCountryCombo.getSelectedItem().toString());
		}
		else {
			parcelProductCode = buildProductCode("NAT");
			receiverCountryCode = "DEU";
		}
				
		// C2C details come from ListOfProductsPanel; the terms text, limit text and link are
		// replaced only when it found content for the code, otherwise the previous texts stay.
		if (c2cServiceButton.isSelected()) {
			ListOfProductsPanel productPanel = new ListOfProductsPanel(apiConfigDirectory);				// Retrieve C2C product details from settings
			orderResultPane = productPanel.createDetailsPanel(parcelProductCode,receiverCountryCode);	
			if (orderViewEnabled) {
				if (productPanel.hasContent) {
					String acceptanceTermsValue = productPanel.acceptanceTerms;
					String termsUrlValue = productPanel.termsUrl;
					String liabilityLimitValue = productPanel.liabilityLimitLabel;
					String islandSurchargeValue = productPanel.islandSurcharge;							// Not used
					termsLinkButton.setText(termsUrlValue);
					termsLinkButton.setEnabled(true);
					liabilityLimitText.setText(liabilityLimitValue);
					acceptanceTermsText.setText(acceptanceTermsValue);
				}
				cashOnDeliveryPanel.setVisible(false);
				termsPanel.setVisible(true);
				// In C2C the receiver e-mail field is shown only for the S2S hand-over mode.
				if (handOverS2sButton.isSelected()) {
					receiverEmailLabel.setVisible(true);
					receiverEmailField.setVisible(true);
					receiverEmailField.setEnabled(true);
				} else {
					receiverEmailLabel.setVisible(false);
					receiverEmailField.setVisible(false);
					receiverEmailField.setEnabled(false);
				}
			}
		}
		// B2C details are fetched with the user token stored in the settings, so a token saved by
		// the token button is used from the next refresh on.
		if (b2cServiceButton.isSelected()) {
			HermesProductList hermesList = new HermesProductList(apiConfigDirectory);
			orderResultPane = hermesList.createDetailsPane(settings.getProperty("HermesApiB2CUserToken"),parcelProductCode,receiverCountryCode);

			if (orderViewEnabled) {
				if (hermesList.hasDetails) {
					String acceptanceTermsValue = hermesList.acceptanceTerms;
					String termsUrlValue = hermesList.termsUrl;
					String liabilityLimitValue = hermesList.liabilityLimitLabel;
					String islandSurchargeValue = hermesList.islandSurcharge;							// Not used
					termsLinkButton.setText(termsUrlValue);
					termsLinkButton.setEnabled(true);
					liabilityLimitText.setText(liabilityLimitValue);
					acceptanceTermsText.setText(acceptanceTermsValue);
				}
				// B2C has no hand-over choice and no terms boxes; showOrderDialog enables its
				// order button for B2C regardless of those boxes.
				handOverPanel.setVisible(false);
				termsPanel.setVisible(false);
				receiverEmailLabel.setVisible(true);
				receiverEmailField.setVisible(true);
				receiverEmailField.setEnabled(true);
			}
			if (orderViewEnabled) {
				// A B2C user name containing _NN_ shows the cash-on-delivery panel; any other user
				// name hides it.
				if (b2cUserNameField.getText().indexOf("_NN_")>-1) {
					cashOnDeliveryPanel.setVisible(true);
				}else {
					cashOnDeliveryPanel.setVisible(false);
				}
			}
		}		
		// Swaps the content of the right-hand result panel for the new details pane; updateUI is
		// then called on the panel after the swap.
		if (orderViewEnabled) {
			if (resultPanel!=null) resultPanel.removeAll();												// Replace result pane with new content
			resultPanel.add(orderResultPane,resultConstraints);
			resultPanel.updateUI();
		}
		String currentProductType = parcelProductCode;
    }
    
	
	private DocumentListener inputChangeListener = new DocumentListener() {
		// Saves the settings whenever an editable text field is changed
		public void changedUpdate(DocumentEvent e) {
			// Each inserted or removed character rewrites the whole settings file when persistence
			// is on.
			saveSettings(false);
		}
		public void insertUpdate(DocumentEvent e) {
			saveSettings(false);
		}
		public void removeUpdate(DocumentEvent e) {
			saveSettings(false);
		}
    };

	/**
	 * The license dialog appears only while no settings file exists yet, that is before the first
	 * save; once the file exists the license counts as accepted.
	 */
	public HermesShipmentWindow(boolean persistSettings) {
		if (!new File(settingsFilePath).exists()) {
			checkLicense();
		} else {
			licenseAccepted = true;
		}
		this.persistSettings = persistSettings;
	}

	/**
	 * Shows the order form in a modal dialog and repeats it until a request succeeds or the user
	 * cancels; initialize runs on every call, so stored settings are reloaded each time.
	 */
	public void showOrderDialog(String title) {
		orderDialog = new OptionDialog();
		orderDialog.setModal(true);
		initialize();
		// The dialog may shrink to 90% of the screen and grow to its full size, e.g. at least 1728
		// by 972 pixels on a 1920 by 1080 screen.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int minHeight = (int) (screenSize.height * 0.9);
		int minWidth = (int) (screenSize.width * 0.9);
		int maxHeight = screenSize.height * 1;
		int maxWidth = screenSize.width * 1;
		orderDialog.setMinimumSize(new Dimension(minWidth, minHeight));
		orderDialog.setMaximumSize(new Dimension(maxWidth, maxHeight));
		String[] options = {Messages.getMessage("HermesApi.OrderRequest"), Messages.getMessage("SoldItems.Cancel")};
		// Each pass rebuilds the dialog around the same request panel, so after a failed request
		// the form comes back with the entered data still in place.
		dialogOpen = true;
		while (dialogOpen) {
			// getOrderRequestPanel(false) switches to order mode, in which collection hand-over
			// disables the shipper type buttons.
			orderDialog.configureDialog(title, options, getOrderRequestPanel(false), false);
			// For C2C the order button starts enabled only when both acceptance boxes are ticked;
			// for B2C it is always enabled.
			if (!b2cServiceButton.isSelected() && (!liabilityLimitCheck.isSelected() || !termsCheck.isSelected())) {
				OptionDialog.setButtonEnabled(0, 0, orderDialog, false);
			} else {
				OptionDialog.setButtonEnabled(0, 0, orderDialog, true);
			}
			orderDialog.display();
			// A null result counts as choice 1, the cancel button.
			Object selectedValue = orderDialog.getResult();
			Integer choice = 1;
			if (selectedValue != null) {
				choice = (Integer) selectedValue;
			}
			switch (choice) {
			case 0:
				// The wait cursor covers the main application frame while the request runs and is
				// taken away after the request returns, successful or not.
				showBusyCursor(ProfileManager.mainFrame);
				sendOrderRequest();
				if (orderSucceeded) {
					dialogOpen = false;
				}
				hideBusyCursor(ProfileManager.mainFrame);
				break;
			case 1:
				dialogOpen = false;
				break;
			default:
				dialogOpen = false;
				break;
			}
		}
		orderDialog.setVisible(false);
	}

	/**
	 * The glass pane has to be visible for its cursor to show over the frame.
	 */
	public static void showBusyCursor(JFrame frame) {
		Component glassPane = frame.getGlassPane();
		glassPane.setVisible(true);
		glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	/**
	 * Reverses showBusyCursor by hiding the glass pane and resetting its cursor, so the frame's
	 * own cursors show again.
	 */
	public static void hideBusyCursor(JFrame frame) {
		Component glassPane = frame.getGlassPane();
		glassPane.setVisible(false);
		glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Builds and fills the form in a fixed order: panels must exist before loadSettings writes
	 * into their fields, settings must be loaded before getSplitPane reads the divider position
	 * and before updateOrderView reads the token, and the result panel from getSplitPane must
	 * exist before updateOrderView adds to it.
	 */
	public void initialize() {
		getMainPanel();
		// getMainPanel has already built these two through the service type panel, so these calls
		// return the cached panels.
		getServiceButtonsPanel();
		getB2cLoginPanel();
		loadSettings();
		getSplitPane();
		updateOrderView();
		// Listeners are attached only after loading, so filling the fields from the settings does
		// not rewrite the file field by field.
		addInputListeners();
		// Rebuilds the parcel class buttons for the restored service and hand-over mode, then
		// selects and clicks the first one.
		refreshProductList();
		updateHandOverFields();
		// Restores the stored parcel class; doClick fires refreshListener, which saves the
		// settings and refreshes the order details for that class.
		if (parcelClassButtons != null) {
			for (int i = 0; i < parcelClassButtons.size(); i++) {
				if (settings.getProperty("HermesApiOrderDetailsParcelClass") != null
						&& settings.getProperty("HermesApiOrderDetailsParcelClass").equals(parcelClassButtons.get(i).getName())) {
					parcelClassButtons.get(i).setSelected(true);
					parcelClassButtons.get(i).doClick();
				}
			}
			// With B2C, login data and a token, the country from the order row is selected again,
			// since the rebuilt list may have dropped the earlier choice.
			if (b2cServiceButton.isSelected() && getTokenButton.isEnabled() && userTokenField.getText() != null && !userTokenField.getText().equals("")) {
				receiverCountryCombo.setSelectedItem(receiverCountryName);
			}
		}
	}

	/**
	 * Wires the shared listeners to the components found under mainPanel: editable text fields and
	 * areas save on each edit, and check boxes, radio buttons and combos save and refresh the
	 * order view on each action. A JPasswordField is a JTextField, so password edits save too.
	 * Components made later, such as parcel class buttons, are wired by refreshProductList.
	 */
	private void addInputListeners() {
		ArrayList components = ComponentUtils.collectComponents(mainPanel, true);
		for (int i = 0; i < components.size(); i++) {
			if (components.get(i) instanceof JTextField && ((JTextField) components.get(i)).isEditable()) {
				((JTextField) components.get(i)).getDocument().addDocumentListener(inputChangeListener);
			}
			if (components.get(i) instanceof JTextArea && ((JTextArea) components.get(i)).isEditable()) {
				((JTextArea) components.get(i)).getDocument().addDocumentListener(inputChangeListener);
			}
			if (components.get(i) instanceof JCheckBox) {
				((JCheckBox) components.get(i)).addActionListener(refreshListener);
			}
			if (components.get(i) instanceof JRadioButton) {
				((JRadioButton) components.get(i)).addActionListener(refreshListener);
			}
			if (components.get(i) instanceof JComboBox) {
				((JComboBox) components.get(i)).addActionListener(refreshListener);
			}
		}
	}

	/**
	 * Undoes addInputListeners for the components now under mainPanel; document listeners are
	 * removed from every text field and area whatever their editability, and removing a listener
	 * that was never added does nothing.
	 */
	private void removeInputListeners() {
		ArrayList components = ComponentUtils.collectComponents(mainPanel, true);
		for (int i = 0; i < components.size(); i++) {
			if (components.get(i) instanceof JTextField) {
				((JTextField) components.get(i)).getDocument().removeDocumentListener(inputChangeListener);
			}
			if (components.get(i) instanceof JTextArea) {
				((JTextArea) components.get(i)).getDocument().removeDocumentListener(inputChangeListener);
			}
			if (components.get(i) instanceof JCheckBox) {
				((JCheckBox) components.get(i)).removeActionListener(refreshListener);
			}
			if (components.get(i) instanceof JRadioButton) {
				((JRadioButton) components.get(i)).removeActionListener(refreshListener);
			}
			if (components.get(i) instanceof JComboBox) {
				((JComboBox) components.get(i)).removeActionListener(refreshListener);
			}
		}
	}

	/**
	 * Each row needs at least 15 columns: 0 to 6 receiver first name, last name, address addition,
	 * street, house number, postcode and city, 7 country name, 8 and 9 phone prefix and number, 10
	 * e-mail, 11 auction number, 12 article name, 13 order number, 14 order reference.
	 * getMainPanel must have run first so the receiver fields exist. Rows are handled one after
	 * another, since showOrderDialog blocks until its modal dialog closes.
	 */
	public void openOrders(String title, String[][] orders) {
		// Reset so no value comes from an earlier call; these are fields because sendOrderRequest
		// and the country reselection read them after control has passed to the dialog.
		receiverCountryName = "";
		orderNumber = "";
		orderReference = "";
		for (int i = 0; i < orders.length; i++) {
			String firstname = orders[i][0];
			String lastname = orders[i][1];
			String addressAdd = orders[i][2];
			String street = orders[i][3];
			String houseNumber = orders[i][4];
			String postcode = orders[i][5];
			String city = orders[i][6];
			receiverCountryName = orders[i][7];
			String phonePrefix = orders[i][8];
			String phoneNumber = orders[i][9];
			String email = orders[i][10];
			String auctionNumber = orders[i][11];
			String articleName = orders[i][12];
			orderNumber = orders[i][13];
			orderReference = orders[i][14];
			receiverFirstnameField.setText(firstname);
			receiverLastnameField.setText(lastname);
			receiverAddressAddField.setText(addressAdd);
			receiverStreetField.setText(street);
			receiverHouseNumberField.setText(houseNumber);
			receiverPostcodeField.setText(postcode);
			receiverCityField.setText(city);
			// Selects only a name the combo already holds; on an empty or different list the
			// selection stays unchanged until initialize rebuilds the list.
			receiverCountryCombo.setSelectedItem(receiverCountryName);
			receiverPhonePrefixField.setText(phonePrefix);
			receiverPhoneNumberField.setText(phoneNumber);
			receiverEmailField.setText(email);
			// The auction number goes into the shipper reference field and is sent with the
			// shipper data.
			shipperAuctionField.setText(auctionNumber);
			String dialogTitle;
			// An empty article name gives the plain module title; otherwise the auction number and
			// article name are appended, e.g. "<module title> / A1 (Book)".
			if (articleName.equals("") && articleName.equals("")) {
				dialogTitle = Messages.getMessage("HermesApi.ShippingModul");
			} else {
				dialogTitle = Messages.getMessage("HermesApi.ShippingModul") + " / " + auctionNumber + " (" + articleName + ")";
			}
			// Runs initialize again for each row, which reloads the stored shipper data and
			// settings but leaves the receiver fields filled above, since loadSettings does not
			// touch them.
			showOrderDialog(dialogTitle);
		}
	}

	/**
	 * Turns the form state into the arguments of the label creator for the selected service and
	 * stores the outcome in orderSucceeded. Bad input in optional fields does not stop the
	 * request: an unreadable date is sent as null, an unreadable shop id as 0, and the
	 * cash-on-delivery amount as described below.
	 */
	private void sendOrderRequest() {
		String parcelClass = null;
		Calendar collectionDate;
		try {
			// The field must hold dd.MM.yyyy; empty or unparsable text gives a null collection
			// date. SimpleDateFormat is lenient by default, so a day past the end of a month rolls
			// into the next month instead of failing.
			String text = collectionDesiredateField.getText();
			Date date = new SimpleDateFormat("dd.MM.yyyy").parse(text);
			collectionDate = Calendar.getInstance();
			collectionDate.setTime(date);
		} catch (ParseException e) {
			collectionDate = null;
		}
		// The parcel class group allows one selection, so this yields that button's name, or null
		// when none is selected.
		for (int i = 0; i < parcelClassButtons.size(); i++) {
			if (parcelClassButtons.get(i).isSelected()) {
				parcelClass = parcelClassButtons.get(i).getName();
			}
		}
		// The hand-over strings sent here are PS, COL and S2S, while product codes use ABH for
		// collection; null when no mode is selected.
		String handOverMode = null;
		if (handOverPsButton.isSelected()) {
			handOverMode = "PS";
		}
		if (handOverColButton.isSelected()) {
			handOverMode = "COL";
		}
		if (handOverS2sButton.isSelected()) {
			handOverMode = "S2S";
		}
		// The amount is parsed with the default locale and sent in cents, truncated: 12,50 in a
		// German locale gives 1250, and 1,234 gives 123. A parse error shows an error dialog and
		// sends 0, any other exception in this block sends -1, and an empty field sends 0.
		int cashOnDeliveryCent = 0;
		if (cashOnDeliveryAmountField != null && !cashOnDeliveryAmountField.getText().equals("")) {
			try {
				String text = cashOnDeliveryAmountField.getText();
				NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
				float amount = 0.0F;
				try {
					amount = numberFormat.parse(text).floatValue();
				} catch (ParseException e) {
					new ErrorDialog(null, e, "HAP720M1", 1);
				}
				cashOnDeliveryCent = (int) (amount * 100.0F);
			} catch (Exception e) {
				cashOnDeliveryCent = -1;
			}
		}
		// A non-numeric shop id, e.g. 12a, is sent as 0, the same as an empty field.
		int paketShopId = 0;
		if (receiverPaketShopField != null && !receiverPaketShopField.getText().equals("")) {
			try {
				paketShopId = Integer.valueOf(receiverPaketShopField.getText());
			} catch (Exception e) {
				paketShopId = 0;
			}
		}
		String shipperType;
		if (commercialShipperButton.isSelected()) {
			shipperType = "COMMERCIAL";
		} else {
			shipperType = "PRIVATE";
		}
		// Label handling index 0 saves into the chosen folder and opens the PDF, index 1 only
		// opens it and writes into a temp folder under the working directory, and index 2 or no
		// selection only saves.
		String printMode;
		String labelDirectory;
		if (printLabelCombo.getSelectedIndex() == 0) {
			printMode = "SAVE_OPEN_AS_PDF";
			labelDirectory = saveDirectoryField.getText();
		} else if (printLabelCombo.getSelectedIndex() == 1) {
			printMode = "OPEN_AS_PDF";
			labelDirectory = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp";
		} else {
			labelDirectory = saveDirectoryField.getText();
			printMode = "SAVE_AS_PDF";
		}
		// Positions 1 to 4 match the 2x2 grid of print position buttons; with none selected
		// position 1 is sent.
		int printPosition;
		if (printPosition1Button.isSelected()) {
			printPosition = 1;
		} else if (printPosition2Button.isSelected()) {
			printPosition = 2;
		} else if (printPosition3Button.isSelected()) {
			printPosition = 3;
		} else if (printPosition4Button.isSelected()) {
			printPosition = 4;
		} else {
			printPosition = 1;
		}
		// The receiver country combo needs a selection here, because toString() on a null item
		// throws NullPointerException. The printer combo stays empty with no print service
		// installed, so its item goes through String.valueOf.
		if (b2cServiceButton.isSelected()) {
			// B2C uses LabelCreator with the label directory and print position worked out above,
			// and logs a history entry when it succeeds.
			orderSucceeded = new LabelCreator()
					.createLabel(handOverMode, collectionDate, parcelClass, cashOnDeliveryCheck.isSelected(), cashOnDeliveryCent,
					bulkGoodsCheck.isSelected(), shipperType, liabilityLimitCheck.isSelected(), termsCheck.isSelected(),
					clientReferenceField.getText(), shipperFirstnameField.getText(), shipperLastnameField.getText(),
					shipperAddressAddField.getText(), shipperStreetField.getText(), shipperHouseNumberField.getText(),
					shipperPostcodeField.getText(), shipperCityField.getText(), shipperCountryCodeField.getText(),
					shipperPhonePrefixField.getText(), shipperPhoneNumberField.getText(), shipperEmailField.getText(),
					shipperAuctionField.getText(), receiverFirstnameField.getText(), receiverLastnameField.getText(),
					receiverAddressAddField.getText(), receiverStreetField.getText(), receiverHouseNumberField.getText(),
					receiverPostcodeField.getText(), receiverCityField.getText(),
					countryNameToCode(receiverCountryCombo.getSelectedItem().toString()), receiverPhonePrefixField.getText(),
					receiverPhoneNumberField.getText(), receiverEmailField.getText(), paketShopId, clientReferenceField.getText(),
					printLabelCombo.getSelectedIndex(), printMode, String.valueOf(printerCombo.getSelectedItem()), labelDirectory,
					printPosition);
			// The history entry uses the order number and reference from openOrders, which stay
			// empty when the form was not opened from an order row, and a timestamp of the form
			// yyyy-MM-dd HH:mm:ss.
			if (orderSucceeded) {
				GregorianCalendar calendar = new GregorianCalendar();
				String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
				HistoryLog.logLabelCreated(orderNumber, orderReference, "Article", "Label", timestamp, "Hermes_DEU", "", "");
			}
		}
		// C2C uses ParcelLabelCreator, which receives the save directory text as entered, also in
		// print-only mode, and no print position.
		if (c2cServiceButton.isSelected()) {
			orderSucceeded = new ParcelLabelCreator()
					.createLabel(handOverMode, collectionDate, parcelClass, cashOnDeliveryCheck.isSelected(), cashOnDeliveryCent,
					bulkGoodsCheck.isSelected(), shipperType, liabilityLimitCheck.isSelected(), termsCheck.isSelected(),
					clientReferenceField.getText(), shipperFirstnameField.getText(), shipperLastnameField.getText(),
					shipperAddressAddField.getText(), shipperStreetField.getText(), shipperHouseNumberField.getText(),
					shipperPostcodeField.getText(), shipperCityField.getText(), shipperCountryCodeField.getText(),
					shipperPhonePrefixField.getText(), shipperPhoneNumberField.getText(), shipperEmailField.getText(),
					shipperAuctionField.getText(), receiverFirstnameField.getText(), receiverLastnameField.getText(),
					receiverAddressAddField.getText(), receiverStreetField.getText(), receiverHouseNumberField.getText(),
					receiverPostcodeField.getText(), receiverCityField.getText(),
					countryNameToCode(receiverCountryCombo.getSelectedItem().toString()), receiverPhonePrefixField.getText(),
					receiverPhoneNumberField.getText(), receiverEmailField.getText(), paketShopId, clientReferenceField.getText(),
					printLabelCombo.getSelectedIndex(), printMode, String.valueOf(printerCombo.getSelectedItem()),
					saveDirectoryField.getText());
			if (orderSucceeded) {
				GregorianCalendar calendar = new GregorianCalendar();
				String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
				HistoryLog.logLabelCreated(orderNumber, orderReference, "Article", "Label", timestamp, "Hermes_DEU", "", "");
			}
		}
	}

	/**
	 * First puts every hand-over dependent field into the baseline state, collection date off,
	 * shipper type on, receiver e-mail and shop id hidden, then lets each mode method switch its
	 * own fields back on, so the reset has to come before the three calls. bulkGoodsCheck is still
	 * null on the first call, which comes from the hand-over item listener during loadSettings
	 * before refreshProductList has run.
	 */
	protected void updateHandOverFields() {
		if (bulkGoodsCheck != null) {
			bulkGoodsCheck.setEnabled(true);
		}
		collectionDesiredateField.setEnabled(false);
		collectionCalendarButton.setEnabled(false);
		collectionDesiredateLabel.setEnabled(false);
		privateShipperButton.setEnabled(true);
		commercialShipperButton.setEnabled(true);
		receiverEmailLabel.setVisible(false);
		receiverEmailField.setVisible(false);
		receiverEmailField.setEnabled(false);
		receiverPaketShopLabel.setVisible(false);
		receiverPaketShopField.setVisible(false);
		receiverPaketShopField.setEnabled(false);
		updatePsFields();
		updateS2sFields();
		updateColFields();
	}

	/**
	 * PS needs nothing beyond the baseline already set by updateHandOverFields.
	 */
	protected void updatePsFields() {
		handOverPsButton.isSelected();
	}

	/**
	 * S2S brings back the receiver e-mail and parcel shop id fields that the baseline hid.
	 */
	protected void updateS2sFields() {
		if (handOverS2sButton.isSelected()) {
			receiverEmailLabel.setVisible(true);
			receiverEmailField.setVisible(true);
			receiverEmailField.setEnabled(true);
			receiverPaketShopLabel.setVisible(true);
			receiverPaketShopField.setVisible(true);
			receiverPaketShopField.setEnabled(true);
		}
	}

	/**
	 * Collection hand-over enables the desired date field, its label and its calendar button; the
	 * shipper type buttons stay enabled only in user data mode and are disabled in the order
	 * dialog.
	 */
	protected void updateColFields() {
		if (handOverColButton.isSelected()) {
			if (userDataMode) {
				privateShipperButton.setEnabled(true);
				commercialShipperButton.setEnabled(true);
			} else {
				privateShipperButton.setEnabled(false);
				commercialShipperButton.setEnabled(false);
			}
			collectionDesiredateField.setEnabled(true);
			collectionCalendarButton.setEnabled(true);
			collectionDesiredateLabel.setEnabled(true);
		}
	}

	/**
	 * Builds the input panel once and returns the cached panel afterwards. Grid rows: service type
	 * in row 1 with the toggle label at its right in row 0, hand-over in row 2, shipper and client
	 * reference sharing row 4 column 1 with the receiver beside them, parcel row 5, shipper type
	 * row 6, terms row 8, label handling row 9 and a spacer in row 10.
	 */
	public JPanel getMainPanel() {
		if (mainPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 1;
			constraints.weighty = 2.0;
			constraints.fill = GridBagConstraints.NONE;
			constraints.weightx = 1.0;
			constraints.gridy = 10;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.anchor = GridBagConstraints.EAST;
			constraints1.gridx = 2;
			constraints1.gridy = 0;
			constraints1.insets = new Insets(0, 5, 0, 10);
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.gridx = 1;
			constraints2.fill = GridBagConstraints.HORIZONTAL;
			constraints2.gridwidth = 2;
			constraints2.insets = new Insets(0, 5, 0, 5);
			constraints2.weightx = 1.0;
			constraints2.anchor = GridBagConstraints.NORTHWEST;
			constraints2.gridy = 1;
			// printLabelLabel has to exist before getLabelHandlingPanel places it through
			// getPrintLabelPanel.
			printLabelLabel = new JLabel(Messages.getMessage("HermesApi.PrintLabel"));
			GridBagConstraints constraints3 = new GridBagConstraints();
			constraints3.gridx = 1;
			constraints3.fill = GridBagConstraints.HORIZONTAL;
			constraints3.gridwidth = 2;
			constraints3.anchor = GridBagConstraints.NORTHWEST;
			constraints3.weighty = 1.0;
			constraints3.insets = new Insets(0, 5, 5, 0);
			constraints3.gridy = 9;
			GridBagConstraints constraints4 = new GridBagConstraints();
			constraints4.gridx = 1;
			constraints4.gridwidth = 3;
			constraints4.fill = GridBagConstraints.HORIZONTAL;
			constraints4.weightx = 1.0;
			constraints4.weighty = 1.0;
			constraints4.anchor = GridBagConstraints.NORTHWEST;
			constraints4.insets = new Insets(0, 5, 5, 5);
			constraints4.gridy = 8;
			GridBagConstraints constraints5 = new GridBagConstraints();
			constraints5.gridx = 1;
			constraints5.fill = GridBagConstraints.HORIZONTAL;
			constraints5.weightx = 1.0;
			constraints5.insets = new Insets(0, 5, 5, 5);
			constraints5.anchor = GridBagConstraints.NORTHWEST;
			constraints5.gridwidth = 2;
			constraints5.weighty = 1.0;
			constraints5.gridy = 5;
			GridBagConstraints constraints6 = new GridBagConstraints();
			constraints6.gridx = 2;
			constraints6.fill = GridBagConstraints.HORIZONTAL;
			constraints6.weightx = 1.0;
			constraints6.anchor = GridBagConstraints.NORTHWEST;
			constraints6.insets = new Insets(0, 5, 5, 5);
			constraints6.weighty = 1.0;
			constraints6.gridy = 4;
			GridBagConstraints constraints7 = new GridBagConstraints();
			constraints7.gridx = 1;
			constraints7.fill = GridBagConstraints.HORIZONTAL;
			constraints7.weightx = 1.0;
			constraints7.anchor = GridBagConstraints.NORTHWEST;
			constraints7.insets = new Insets(0, 5, 5, 5);
			constraints7.weighty = 1.0;
			constraints7.gridy = 4;
			GridBagConstraints constraints8 = new GridBagConstraints();
			constraints8.gridx = 1;
			constraints8.fill = GridBagConstraints.HORIZONTAL;
			constraints8.weightx = 1.0;
			constraints8.weighty = 1.0;
			constraints8.anchor = GridBagConstraints.NORTHWEST;
			constraints8.insets = new Insets(0, 5, 5, 5);
			constraints8.gridwidth = 2;
			constraints8.gridy = 2;
			GridBagConstraints constraints9 = new GridBagConstraints();
			constraints9.gridx = 0;
			constraints9.gridwidth = 3;
			constraints9.fill = GridBagConstraints.HORIZONTAL;
			constraints9.insets = new Insets(0, 5, 5, 5);
			constraints9.weightx = 1.0;
			constraints9.weighty = 1.0;
			constraints9.anchor = GridBagConstraints.NORTHWEST;
			constraints9.gridy = 6;
			mainPanel = new JPanel();
			mainPanel.setLayout(new GridBagLayout());
			mainPanel.setRequestFocusEnabled(true);
			mainPanel.add(getShipperTypePanel(), constraints9);
			// Shipper and client reference panels use the same constraints and cell; the code
			// shows one and hides the other by service, the shipper for C2C and the client
			// reference for B2C.
			mainPanel.add(getShipperPanel(), constraints7);
			mainPanel.add(getClientReferencePanel(), constraints7);
			mainPanel.add(getLabelHandlingPanel(), constraints3);
			// The service type panel is built before the toggle label is added, because
			// getPaketServiceTypePanel creates serviceTypeToggleLabel and adding a null component
			// throws.
			mainPanel.add(getPaketServiceTypePanel(), constraints2);
			mainPanel.add(serviceTypeToggleLabel, constraints1);
			// Without the order view only the user data panels are placed; the others are still
			// built, just not added, so loading, saving and product code building find their
			// components.
			if (orderViewEnabled) {
				mainPanel.add(getTermsPanel(), constraints4);
				mainPanel.add(getParcelPanel(), constraints5);
				mainPanel.add(getHandOverPanel(), constraints8);
				mainPanel.add(getReceiverPanel(), constraints6);
				// The spacer takes weighty 2.0, a double share of any extra height, so spare room
				// gathers at the bottom of the form.
				mainPanel.add(getSpacerPanel(), constraints);
			} else {
				getTermsPanel();
				getParcelPanel();
				getHandOverPanel();
				getReceiverPanel();
				getPaketServiceTypePanel();
			}
		}
		return mainPanel;
	}

	/**
	 * The button group makes private and commercial exclusive; it is built after the getters so
	 * both buttons exist.
	 */
	private JPanel getShipperTypePanel() {
		if (shipperTypePanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 2;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.gridx = 1;
			constraints1.anchor = GridBagConstraints.WEST;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			constraints1.weightx = 1.0;
			constraints1.insets = new Insets(0, 5, 5, 5);
			constraints1.gridy = 0;
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.gridx = 0;
			constraints2.anchor = GridBagConstraints.WEST;
			constraints2.fill = GridBagConstraints.HORIZONTAL;
			constraints2.weightx = 1.0;
			constraints2.insets = new Insets(0, 5, 5, 5);
			constraints2.gridy = 0;
			shipperTypePanel = new JPanel();
			shipperTypePanel.setLayout(new GridBagLayout());
			shipperTypePanel.setRequestFocusEnabled(true);
			shipperTypePanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.ShipperType")));
			shipperTypePanel.add(getPrivateShipperButton(), constraints2);
			shipperTypePanel.add(getCommercialShipperButton(), constraints1);
			shipperTypeGroup = new ButtonGroup();
			shipperTypeGroup.add(privateShipperButton);
			shipperTypeGroup.add(commercialShipperButton);
		}
		return shipperTypePanel;
	}

	/**
	 * Both shipper type buttons carry only the no-op listener here; addInputListeners later adds
	 * refreshListener, so a change saves the settings.
	 */
	private JRadioButton getPrivateShipperButton() {
		if (privateShipperButton == null) {
			privateShipperButton = new JRadioButton(Messages.getMessage("HermesApi.ShipperTypePrivate"));
			privateShipperButton.addActionListener(emptyActionListener);
		}
		return privateShipperButton;
	}

	private JRadioButton getCommercialShipperButton() {
		if (commercialShipperButton == null) {
			commercialShipperButton = new JRadioButton(Messages.getMessage("HermesApi.ShipperTypeCommercial"));
			commercialShipperButton.addActionListener(emptyActionListener);
		}
		return commercialShipperButton;
	}

	/**
	 * PS, COL and S2S stack in column 0; the desired date label, field and calendar button sit
	 * beside COL in row 1, and an empty label in column 4 with weightx 1 takes the spare width so
	 * the rest stays at the left. ipadx 100 widens the date field.
	 */
	private JPanel getHandOverPanel() {
		if (handOverPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 4;
			constraints.weightx = 1.0;
			constraints.weighty = 0.0;
			constraints.insets = new Insets(0, 5, 5, 5);
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.NONE;
			constraints.gridy = 1;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.gridx = 3;
			constraints1.weightx = 0.0;
			constraints1.weighty = 0.0;
			constraints1.insets = new Insets(0, 5, 5, 5);
			constraints1.anchor = GridBagConstraints.WEST;
			constraints1.gridy = 1;
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.fill = GridBagConstraints.HORIZONTAL;
			constraints2.gridy = 1;
			constraints2.weightx = 0.0;
			constraints2.insets = new Insets(0, 5, 5, 5);
			constraints2.ipadx = 100;
			constraints2.gridx = 2;
			GridBagConstraints constraints3 = new GridBagConstraints();
			constraints3.gridx = 1;
			constraints3.insets = new Insets(0, 5, 5, 5);
			constraints3.gridy = 1;
			// collectionDesiredateLabel is made here, so updateHandOverFields can run only after
			// this panel has been built.
			collectionDesiredateLabel = new JLabel(Messages.getMessage("HermesApi.CollectionDesiredate"));
			GridBagConstraints constraints4 = new GridBagConstraints();
			constraints4.gridx = 0;
			constraints4.anchor = GridBagConstraints.WEST;
			constraints4.weightx = 0.0;
			constraints4.fill = GridBagConstraints.HORIZONTAL;
			constraints4.insets = new Insets(0, 5, 5, 5);
			constraints4.gridy = 2;
			GridBagConstraints constraints5 = new GridBagConstraints();
			constraints5.gridx = 0;
			constraints5.anchor = GridBagConstraints.WEST;
			constraints5.fill = GridBagConstraints.HORIZONTAL;
			constraints5.weightx = 0.0;
			constraints5.insets = new Insets(0, 5, 5, 5);
			constraints5.gridy = 1;
			GridBagConstraints constraints6 = new GridBagConstraints();
			constraints6.gridx = 0;
			constraints6.anchor = GridBagConstraints.WEST;
			constraints6.fill = GridBagConstraints.HORIZONTAL;
			constraints6.weightx = 0.0;
			constraints6.insets = new Insets(0, 5, 5, 5);
			constraints6.gridy = 0;
			handOverPanel = new JPanel();
			handOverPanel.setLayout(new GridBagLayout());
			handOverPanel.setRequestFocusEnabled(true);
			handOverPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.HandOverModePanel")));
			handOverPanel.add(getHandOverPsButton(), constraints6);
			handOverPanel.add(getHandOverColButton(), constraints5);
			handOverPanel.add(getHandOverS2sButton(), constraints4);
			handOverPanel.add(collectionDesiredateLabel, constraints3);
			handOverPanel.add(getCollectionDesiredateField(), constraints2);
			handOverPanel.add(getCollectionCalendarButton(), constraints1);
			handOverPanel.add(new JLabel(), constraints);
			// The group makes the three modes exclusive; each button's item listener fires
			// whenever the group moves the selection.
			handOverGroup = new ButtonGroup();
			handOverGroup.add(handOverPsButton);
			handOverGroup.add(handOverS2sButton);
			handOverGroup.add(handOverColButton);
		}
		return handOverPanel;
	}

	/**
	 * Each hand-over button gets the shared item listener, so selection changes made by code, as
	 * in loadSettings, also rebuild the parcel list.
	 */
	private JRadioButton getHandOverPsButton() {
		if (handOverPsButton == null) {
			handOverPsButton = new JRadioButton(Messages.getMessage("HermesApi.HandOverModePS"));
			handOverPsButton.addItemListener(handOverItemListener);
		}
		return handOverPsButton;
	}

	private JRadioButton getHandOverS2sButton() {
		if (handOverS2sButton == null) {
			handOverS2sButton = new JRadioButton(Messages.getMessage("HermesApi.HandOverModeS2S"));
			handOverS2sButton.addItemListener(handOverItemListener);
		}
		return handOverS2sButton;
	}

	private JRadioButton getHandOverColButton() {
		if (handOverColButton == null) {
			handOverColButton = new JRadioButton(Messages.getMessage("HermesApi.HandOverModeCOL"));
			handOverColButton.addItemListener(handOverItemListener);
		}
		return handOverColButton;
	}

	private JPanel getDummyPanel() {
		if (dummyPanel == null) {
			dummyPanel = new JPanel();
			dummyPanel.setLayout(new GridBagLayout());
			dummyPanel.setRequestFocusEnabled(true);
			dummyPanel.setSize(new Dimension(87, 26));
			dummyPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Dummy.Panel")));
		}
		return dummyPanel;
	}

	/**
	 * Labels go in column 0 and fields in column 1 by row: first name 0, last name 1, address
	 * addition 2, street and house number 3, postcode and city 5, country code 7, phone 8, e-mail
	 * 10 and auction reference 11. GridBagLayout gives empty rows no height, so the gaps at rows
	 * 4, 6 and 9 do not show.
	 */
	private JPanel getShipperPanel() {
		if (shipperPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.gridy = 8;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.gridx = 1;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			constraints1.gridy = 5;
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.gridx = 1;
			constraints2.fill = GridBagConstraints.HORIZONTAL;
			constraints2.gridwidth = 2;
			constraints2.gridy = 3;
			GridBagConstraints constraints3 = new GridBagConstraints();
			GridBagConstraints constraints4 = new GridBagConstraints();
			GridBagConstraints constraints5 = new GridBagConstraints();
			GridBagConstraints constraints6 = new GridBagConstraints();
			GridBagConstraints constraints7 = new GridBagConstraints();
			GridBagConstraints constraints8 = new GridBagConstraints();
			GridBagConstraints constraints9 = new GridBagConstraints();
			GridBagConstraints constraints10 = new GridBagConstraints();
			GridBagConstraints constraints11 = new GridBagConstraints();
			GridBagConstraints constraints12 = new GridBagConstraints();
			GridBagConstraints constraints13 = new GridBagConstraints();
			GridBagConstraints constraints14 = new GridBagConstraints();
			GridBagConstraints constraints15 = new GridBagConstraints();
			GridBagConstraints constraints16 = new GridBagConstraints();
			GridBagConstraints constraints17 = new GridBagConstraints();
			GridBagConstraints constraints18 = new GridBagConstraints();
			constraints3.fill = GridBagConstraints.NONE;
			constraints3.insets = new Insets(0, 5, 5, 5);
			constraints3.gridy = 0;
			constraints3.weightx = 0.0;
			constraints3.anchor = GridBagConstraints.WEST;
			constraints3.gridx = 0;
			constraints3.fill = GridBagConstraints.NONE;
			constraints3.gridy = 0;
			constraints3.weightx = 0.0;
			constraints3.anchor = GridBagConstraints.WEST;
			constraints3.gridx = 0;
			constraints4.fill = GridBagConstraints.NONE;
			constraints4.insets = new Insets(0, 5, 5, 5);
			constraints4.gridy = 1;
			constraints4.weightx = 0.0;
			constraints4.anchor = GridBagConstraints.WEST;
			constraints4.gridx = 0;
			constraints5.fill = GridBagConstraints.NONE;
			constraints5.insets = new Insets(0, 5, 5, 5);
			constraints5.gridy = 2;
			constraints5.weightx = 0.0;
			constraints5.anchor = GridBagConstraints.WEST;
			constraints5.gridx = 0;
			constraints6.fill = GridBagConstraints.NONE;
			constraints6.insets = new Insets(0, 5, 5, 5);
			constraints6.gridy = 3;
			constraints6.weightx = 0.0;
			constraints6.anchor = GridBagConstraints.WEST;
			constraints6.gridx = 0;
			constraints7.fill = GridBagConstraints.NONE;
			constraints7.insets = new Insets(0, 5, 5, 5);
			constraints7.gridy = 5;
			constraints7.weightx = 0.0;
			constraints7.anchor = GridBagConstraints.WEST;
			constraints7.gridx = 0;
			constraints8.fill = GridBagConstraints.NONE;
			constraints8.insets = new Insets(0, 5, 5, 5);
			constraints8.gridy = 7;
			constraints8.weightx = 0.0;
			constraints8.anchor = GridBagConstraints.WEST;
			constraints8.gridx = 0;
			constraints9.fill = GridBagConstraints.NONE;
			constraints9.insets = new Insets(0, 5, 5, 5);
			constraints9.gridy = 8;
			constraints9.weightx = 0.0;
			constraints9.anchor = GridBagConstraints.WEST;
			constraints9.gridx = 0;
			constraints10.fill = GridBagConstraints.NONE;
			constraints10.insets = new Insets(0, 5, 5, 5);
			constraints10.gridy = 10;
			constraints10.weightx = 0.0;
			constraints10.anchor = GridBagConstraints.WEST;
			constraints10.gridx = 0;
			constraints11.fill = GridBagConstraints.NONE;
			constraints11.insets = new Insets(0, 5, 5, 5);
			constraints11.gridy = 11;
			constraints11.weightx = 0.0;
			constraints11.anchor = GridBagConstraints.WEST;
			constraints11.gridx = 0;
			constraints12.fill = GridBagConstraints.HORIZONTAL;
			constraints12.insets = new Insets(0, 5, 5, 5);
			constraints12.gridy = 0;
			constraints12.weightx = 1.0;
			constraints12.anchor = GridBagConstraints.WEST;
			constraints12.gridx = 1;
			constraints12.fill = GridBagConstraints.HORIZONTAL;
			constraints12.gridy = 0;
			constraints12.weightx = 1.0;
			constraints12.anchor = GridBagConstraints.WEST;
			constraints12.gridx = 1;
			constraints13.fill = GridBagConstraints.HORIZONTAL;
			constraints13.insets = new Insets(0, 5, 5, 5);
			constraints13.gridy = 1;
			constraints13.weightx = 1.0;
			constraints13.anchor = GridBagConstraints.WEST;
			constraints13.gridx = 1;
			constraints14.fill = GridBagConstraints.HORIZONTAL;
			constraints14.insets = new Insets(0, 5, 5, 5);
			constraints14.gridy = 2;
			constraints14.weightx = 1.0;
			constraints14.anchor = GridBagConstraints.WEST;
			constraints14.gridx = 1;
			constraints15.fill = GridBagConstraints.HORIZONTAL;
			constraints15.insets = new Insets(0, 5, 5, 5);
			constraints15.gridy = 0;
			constraints15.weightx = 10.0;
			constraints15.anchor = GridBagConstraints.WEST;
			constraints15.gridx = 0;
			constraints16.fill = GridBagConstraints.HORIZONTAL;
			constraints16.insets = new Insets(0, 5, 5, 5);
			constraints16.gridy = 7;
			constraints16.weightx = 1.0;
			constraints16.anchor = GridBagConstraints.WEST;
			constraints16.gridx = 1;
			constraints17.fill = GridBagConstraints.HORIZONTAL;
			constraints17.insets = new Insets(0, 5, 5, 5);
			constraints17.gridy = 10;
			constraints17.weightx = 1.0;
			constraints17.anchor = GridBagConstraints.WEST;
			constraints17.gridx = 1;
			constraints18.fill = GridBagConstraints.HORIZONTAL;
			constraints18.insets = new Insets(0, 5, 5, 5);
			constraints18.gridy = 11;
			constraints18.weightx = 1.0;
			constraints18.anchor = GridBagConstraints.WEST;
			constraints18.gridx = 1;
			shipperPanel = new JPanel();
			shipperPanel.setLayout(new GridBagLayout());
			shipperPanel.setRequestFocusEnabled(true);
			shipperPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.ShipperPanel")));
			shipperPanel.add(getShipperFirstnameLabel(), constraints3);
			shipperPanel.add(getShipperLastnameLabel(), constraints4);
			shipperPanel.add(getShipperAddressAddLabel(), constraints5);
			shipperPanel.add(getShipperStreetLabel(), constraints6);
			shipperPanel.add(getShipperPostcodeLabel(), constraints7);
			shipperPanel.add(getShipperCountryLabel(), constraints8);
			shipperPanel.add(getShipperPhoneLabel(), constraints9);
			shipperPanel.add(getShipperEmailLabel(), constraints10);
			shipperPanel.add(getShipperAuctionLabel(), constraints11);
			shipperPanel.add(getShipperFirstnameField(), constraints12);
			shipperPanel.add(getShipperLastnameField(), constraints13);
			shipperPanel.add(getShipperAddressAddField(), constraints14);
			shipperPanel.add(getShipperCountryCodeField(), constraints16);
			shipperPanel.add(getShipperEmailField(), constraints17);
			shipperPanel.add(getShipperAuctionField(), constraints18);
			// Street and house number share one row through a sub-panel that spans two columns.
			shipperPanel.add(getStreetHouseNumberPanel(), constraints2);
			shipperPanel.add(getPostcodeCityPanel(), constraints1);
			shipperPanel.add(getPhonePanel(), constraints);
		}
		return shipperPanel;
	}

	/**
	 * Holds the client reference sent with B2C orders; it shares its cell in the main panel with
	 * the shipper panel.
	 */
	private JPanel getClientReferencePanel() {
		if (clientReferencePanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints.fill = GridBagConstraints.NONE;
			constraints.insets = new Insets(0, 5, 5, 5);
			constraints.gridy = 11;
			constraints.weightx = 0.0;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.gridx = 0;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			constraints1.insets = new Insets(0, 5, 5, 5);
			constraints1.gridy = 11;
			constraints1.weightx = 1.0;
			constraints1.anchor = GridBagConstraints.WEST;
			constraints1.gridx = 1;
			clientReferencePanel = new JPanel();
			clientReferencePanel.setLayout(new GridBagLayout());
			clientReferencePanel.setRequestFocusEnabled(true);
			clientReferencePanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.ClientReferenceNumberPanel")));
			clientReferencePanel.add(getClientReferenceLabel(), constraints);
			clientReferencePanel.add(getClientReferenceField(), constraints1);
		}
		return clientReferencePanel;
	}

	private JLabel getShipperFirstnameLabel() {
		if (shipperFirstnameLabel == null) {
			shipperFirstnameLabel = new JLabel(Messages.getMessage("HermesApi.ShipperFirstname"));
		}
		return shipperFirstnameLabel;
	}

	private JLabel getShipperLastnameLabel() {
		if (shipperLastnameLabel == null) {
			shipperLastnameLabel = new JLabel(Messages.getMessage("HermesApi.ShipperLastname"));
		}
		return shipperLastnameLabel;
	}

	private JLabel getShipperAddressAddLabel() {
		if (shipperAddressAddLabel == null) {
			shipperAddressAddLabel = new JLabel(Messages.getMessage("HermesApi.ShipperAddressAdd"));
		}
		return shipperAddressAddLabel;
	}

	private JLabel getShipperStreetLabel() {
		if (shipperStreetLabel == null) {
			shipperStreetLabel = new JLabel(Messages.getMessage("HermesApi.ShipperStreet_HNr"));
		}
		return shipperStreetLabel;
	}

	private JLabel getShipperPostcodeLabel() {
		if (shipperPostcodeLabel == null) {
			shipperPostcodeLabel = new JLabel(Messages.getMessage("HermesApi.ShipperPostcode_City"));
		}
		return shipperPostcodeLabel;
	}

	private JLabel getShipperCountryLabel() {
		if (shipperCountryLabel == null) {
			shipperCountryLabel = new JLabel(Messages.getMessage("HermesApi.ShipperCountryCode"));
		}
		return shipperCountryLabel;
	}

	private JLabel getShipperPhoneLabel() {
		if (shipperPhoneLabel == null) {
			shipperPhoneLabel = new JLabel(Messages.getMessage("HermesApi.ShipperTelephonePrefix_Number"));
		}
		return shipperPhoneLabel;
	}

	private JLabel getShipperEmailLabel() {
		if (shipperEmailLabel == null) {
			shipperEmailLabel = new JLabel(Messages.getMessage("HermesApi.ShipperEmail"));
		}
		return shipperEmailLabel;
	}

	private JLabel getShipperAuctionLabel() {
		if (shipperAuctionLabel == null) {
			shipperAuctionLabel = new JLabel(Messages.getMessage("HermesApi.ShipperReferenceAuctionNumber"));
		}
		return shipperAuctionLabel;
	}

	private JTextField getShipperFirstnameField() {
		if (shipperFirstnameField == null) {
			shipperFirstnameField = new JTextField();
		}
		return shipperFirstnameField;
	}

	private JTextField getShipperLastnameField() {
		if (shipperLastnameField == null) {
			shipperLastnameField = new JTextField();
		}
		return shipperLastnameField;
	}

	private JTextField getShipperAddressAddField() {
		if (shipperAddressAddField == null) {
			shipperAddressAddField = new JTextField();
		}
		return shipperAddressAddField;
	}

	private JTextField getShipperStreetField() {
		if (shipperStreetField == null) {
			shipperStreetField = new JTextField();
		}
		return shipperStreetField;
	}

	private JTextField getShipperHouseNumberField() {
		if (shipperHouseNumberField == null) {
			shipperHouseNumberField = new JTextField();
		}
		return shipperHouseNumberField;
	}

	private JTextField getShipperPostcodeField() {
		if (shipperPostcodeField == null) {
			shipperPostcodeField = new JTextField();
		}
		return shipperPostcodeField;
	}

	private JTextField getShipperCityField() {
		if (shipperCityField == null) {
			shipperCityField = new JTextField();
		}
		return shipperCityField;
	}

	/**
	 * Free text, unlike the receiver's country combo; a new settings file fills it with DEU only
	 * for a registration whose country is Germany.
	 */
	private JTextField getShipperCountryCodeField() {
		if (shipperCountryCodeField == null) {
			shipperCountryCodeField = new JTextField();
		}
		return shipperCountryCodeField;
	}

	private JTextField getShipperPhonePrefixField() {
		if (shipperPhonePrefixField == null) {
			shipperPhonePrefixField = new JTextField();
		}
		return shipperPhonePrefixField;
	}

	private JTextField getShipperPhoneNumberField() {
		if (shipperPhoneNumberField == null) {
			shipperPhoneNumberField = new JTextField();
		}
		return shipperPhoneNumberField;
	}

	private JTextField getShipperEmailField() {
		if (shipperEmailField == null) {
			shipperEmailField = new JTextField();
		}
		return shipperEmailField;
	}

	private JTextField getShipperAuctionField() {
		if (shipperAuctionField == null) {
			shipperAuctionField = new JTextField();
		}
		return shipperAuctionField;
	}

	private JLabel getClientReferenceLabel() {
		if (clientReferenceLabel == null) {
			clientReferenceLabel = new JLabel(Messages.getMessage("HermesApi.ClientReferenceNumber"));
		}
		return clientReferenceLabel;
	}

	private JTextField getClientReferenceField() {
		if (clientReferenceField == null) {
			clientReferenceField = new JTextField();
		}
		return clientReferenceField;
	}

	/**
	 * Same grid as the shipper panel, except that row 7 holds the country combo and row 11 the
	 * parcel shop id; the e-mail and shop id rows are shown and hidden by hand-over mode.
	 */
	private JPanel getReceiverPanel() {
		if (receiverPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.gridy = 8;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.gridx = 1;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			constraints1.gridy = 5;
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.gridx = 1;
			constraints2.fill = GridBagConstraints.HORIZONTAL;
			constraints2.gridwidth = 2;
			constraints2.gridy = 3;
			GridBagConstraints constraints3 = new GridBagConstraints();
			GridBagConstraints constraints4 = new GridBagConstraints();
			GridBagConstraints constraints5 = new GridBagConstraints();
			GridBagConstraints constraints6 = new GridBagConstraints();
			GridBagConstraints constraints7 = new GridBagConstraints();
			GridBagConstraints constraints8 = new GridBagConstraints();
			GridBagConstraints constraints9 = new GridBagConstraints();
			GridBagConstraints constraints10 = new GridBagConstraints();
			GridBagConstraints constraints11 = new GridBagConstraints();
			GridBagConstraints constraints12 = new GridBagConstraints();
			GridBagConstraints constraints13 = new GridBagConstraints();
			GridBagConstraints constraints14 = new GridBagConstraints();
			GridBagConstraints constraints15 = new GridBagConstraints();
			GridBagConstraints constraints16 = new GridBagConstraints();
			GridBagConstraints constraints17 = new GridBagConstraints();
			GridBagConstraints constraints18 = new GridBagConstraints();
			constraints3.fill = GridBagConstraints.NONE;
			constraints3.insets = new Insets(0, 5, 5, 5);
			constraints3.gridy = 0;
			constraints3.weightx = 0.0;
			constraints3.anchor = GridBagConstraints.WEST;
			constraints3.gridx = 0;
			constraints3.fill = GridBagConstraints.NONE;
			constraints3.gridy = 0;
			constraints3.weightx = 0.0;
			constraints3.anchor = GridBagConstraints.WEST;
			constraints3.gridx = 0;
			constraints4.fill = GridBagConstraints.NONE;
			constraints4.insets = new Insets(0, 5, 5, 5);
			constraints4.gridy = 1;
			constraints4.weightx = 0.0;
			constraints4.anchor = GridBagConstraints.WEST;
			constraints4.gridx = 0;
			constraints5.fill = GridBagConstraints.NONE;
			constraints5.insets = new Insets(0, 5, 5, 5);
			constraints5.gridy = 2;
			constraints5.weightx = 0.0;
			constraints5.anchor = GridBagConstraints.WEST;
			constraints5.gridx = 0;
			constraints6.fill = GridBagConstraints.NONE;
			constraints6.insets = new Insets(0, 5, 5, 5);
			constraints6.gridy = 3;
			constraints6.weightx = 0.0;
			constraints6.anchor = GridBagConstraints.WEST;
			constraints6.gridx = 0;
			constraints7.fill = GridBagConstraints.NONE;
			constraints7.insets = new Insets(0, 5, 5, 5);
			constraints7.gridy = 5;
			constraints7.weightx = 0.0;
			constraints7.anchor = GridBagConstraints.WEST;
			constraints7.gridx = 0;
			constraints8.fill = GridBagConstraints.NONE;
			constraints8.insets = new Insets(0, 5, 5, 5);
			constraints8.gridy = 7;
			constraints8.weightx = 0.0;
			constraints8.anchor = GridBagConstraints.WEST;
			constraints8.gridx = 0;
			constraints9.fill = GridBagConstraints.NONE;
			constraints9.insets = new Insets(0, 5, 5, 5);
			constraints9.gridy = 8;
			constraints9.weightx = 0.0;
			constraints9.anchor = GridBagConstraints.WEST;
			constraints9.gridx = 0;
			constraints10.fill = GridBagConstraints.NONE;
			constraints10.insets = new Insets(0, 5, 5, 5);
			constraints10.gridy = 10;
			constraints10.weightx = 0.0;
			constraints10.anchor = GridBagConstraints.WEST;
			constraints10.gridx = 0;
			constraints11.fill = GridBagConstraints.NONE;
			constraints11.insets = new Insets(0, 5, 5, 5);
			constraints11.gridy = 11;
			constraints11.weightx = 0.0;
			constraints11.anchor = GridBagConstraints.WEST;
			constraints11.gridx = 0;
			constraints12.fill = GridBagConstraints.HORIZONTAL;
			constraints12.insets = new Insets(0, 5, 5, 5);
			constraints12.gridy = 0;
			constraints12.weightx = 1.0;
			constraints12.anchor = GridBagConstraints.WEST;
			constraints12.gridx = 1;
			constraints12.fill = GridBagConstraints.HORIZONTAL;
			constraints12.gridy = 0;
			constraints12.weightx = 1.0;
			constraints12.anchor = GridBagConstraints.WEST;
			constraints12.gridx = 1;
			constraints13.fill = GridBagConstraints.HORIZONTAL;
			constraints13.insets = new Insets(0, 5, 5, 5);
			constraints13.gridy = 1;
			constraints13.weightx = 1.0;
			constraints13.anchor = GridBagConstraints.WEST;
			constraints13.gridx = 1;
			constraints14.fill = GridBagConstraints.HORIZONTAL;
			constraints14.insets = new Insets(0, 5, 5, 5);
			constraints14.gridy = 2;
			constraints14.weightx = 1.0;
			constraints14.anchor = GridBagConstraints.WEST;
			constraints14.gridx = 1;
			constraints15.fill = GridBagConstraints.HORIZONTAL;
			constraints15.insets = new Insets(0, 5, 5, 5);
			constraints15.gridy = 0;
			constraints15.weightx = 10.0;
			constraints15.anchor = GridBagConstraints.WEST;
			constraints15.gridx = 0;
			constraints16.fill = GridBagConstraints.HORIZONTAL;
			constraints16.insets = new Insets(0, 5, 5, 5);
			constraints16.gridy = 7;
			constraints16.weightx = 1.0;
			constraints16.anchor = GridBagConstraints.WEST;
			constraints16.gridx = 1;
			constraints17.fill = GridBagConstraints.HORIZONTAL;
			constraints17.insets = new Insets(0, 5, 5, 5);
			constraints17.gridy = 10;
			constraints17.weightx = 1.0;
			constraints17.anchor = GridBagConstraints.WEST;
			constraints17.gridx = 1;
			constraints18.fill = GridBagConstraints.HORIZONTAL;
			constraints18.insets = new Insets(0, 5, 5, 5);
			constraints18.gridy = 11;
			constraints18.weightx = 1.0;
			constraints18.anchor = GridBagConstraints.WEST;
			constraints18.gridx = 1;
			receiverPanel = new JPanel();
			receiverPanel.setLayout(new GridBagLayout());
			receiverPanel.setRequestFocusEnabled(true);
			receiverPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.ReceiverPanel")));
			receiverPanel.add(getReceiverFirstnameLabel(), constraints3);
			receiverPanel.add(getReceiverLastnameLabel(), constraints4);
			receiverPanel.add(getReceiverAddressAddLabel(), constraints5);
			receiverPanel.add(getReceiverStreetLabel(), constraints6);
			receiverPanel.add(getReceiverPostcodeLabel(), constraints7);
			receiverPanel.add(getReceiverCountryLabel(), constraints8);
			receiverPanel.add(getReceiverPhoneLabel(), constraints9);
			receiverPanel.add(getReceiverEmailLabel(), constraints10);
			receiverPanel.add(getReceiverPaketShopLabel(), constraints11);
			receiverPanel.add(getReceiverFirstnameField(), constraints12);
			receiverPanel.add(getReceiverLastnameField(), constraints13);
			receiverPanel.add(getReceiverAddressAddField(), constraints14);
			receiverPanel.add(getReceiverCountryCombo(), constraints16);
			receiverPanel.add(getReceiverEmailField(), constraints17);
			receiverPanel.add(getReceiverPaketShopField(), constraints18);
			receiverPanel.add(getReceiverStreetHousePanel(), constraints2);
			receiverPanel.add(getReceiverPostcodePanel(), constraints1);
			receiverPanel.add(getReceiverPhonePanel(), constraints);
		}
		return receiverPanel;
	}

	private JLabel getReceiverFirstnameLabel() {
		if (receiverFirstnameLabel == null) {
			receiverFirstnameLabel = new JLabel(Messages.getMessage("HermesApi.ReceiverFirstname"));
		}
		return receiverFirstnameLabel;
	}

	private JLabel getReceiverLastnameLabel() {
		if (receiverLastnameLabel == null) {
			receiverLastnameLabel = new JLabel(Messages.getMessage("HermesApi.ReceiverLastname"));
		}
		return receiverLastnameLabel;
	}

	private JLabel getReceiverAddressAddLabel() {
		if (receiverAddressAddLabel == null) {
			receiverAddressAddLabel = new JLabel(Messages.getMessage("HermesApi.ReceiverAddressAdd"));
		}
		return receiverAddressAddLabel;
	}

	private JLabel getReceiverStreetLabel() {
		if (receiverStreetLabel == null) {
			receiverStreetLabel = new JLabel(Messages.getMessage("HermesApi.ReceiverStreet_HNr"));
		}
		return receiverStreetLabel;
	}

	private JLabel getReceiverPostcodeLabel() {
		if (receiverPostcodeLabel == null) {
			receiverPostcodeLabel = new JLabel(Messages.getMessage("HermesApi.ReceiverPostcode_City"));
		}
		return receiverPostcodeLabel;
	}

	private JLabel getReceiverCountryLabel() {
		if (receiverCountryLabel == null) {
			receiverCountryLabel = new JLabel(Messages.getMessage("HermesApi.ReceiverCountryCode"));
		}
		return receiverCountryLabel;
	}

	private JLabel getReceiverPhoneLabel() {
		if (receiverPhoneLabel == null) {
			receiverPhoneLabel = new JLabel(Messages.getMessage("HermesApi.ReceiverTelephonePrefix_Number"));
		}
		return receiverPhoneLabel;
	}

	private JLabel getReceiverEmailLabel() {
		if (receiverEmailLabel == null) {
			receiverEmailLabel = new JLabel(Messages.getMessage("HermesApi.ReceiverEmail"));
		}
		return receiverEmailLabel;
	}

	private JLabel getReceiverPaketShopLabel() {
		if (receiverPaketShopLabel == null) {
			receiverPaketShopLabel = new JLabel(Messages.getMessage("HermesApi.ReceiverPaketShopId"));
		}
		return receiverPaketShopLabel;
	}

	private JTextField getReceiverFirstnameField() {
		if (receiverFirstnameField == null) {
			receiverFirstnameField = new JTextField();
		}
		return receiverFirstnameField;
	}

	private JTextField getReceiverLastnameField() {
		if (receiverLastnameField == null) {
			receiverLastnameField = new JTextField();
		}
		return receiverLastnameField;
	}

	private JTextField getReceiverAddressAddField() {
		if (receiverAddressAddField == null) {
			receiverAddressAddField = new JTextField();
		}
		return receiverAddressAddField;
	}

	private JTextField getReceiverStreetField() {
		if (receiverStreetField == null) {
			receiverStreetField = new JTextField();
		}
		return receiverStreetField;
	}

	private JTextField getReceiverHouseNumberField() {
		if (receiverHouseNumberField == null) {
			receiverHouseNumberField = new JTextField();
		}
		return receiverHouseNumberField;
	}

	private JTextField getReceiverPostcodeField() {
		if (receiverPostcodeField == null) {
			receiverPostcodeField = new JTextField();
		}
		return receiverPostcodeField;
	}

	private JTextField getReceiverCityField() {
		if (receiverCityField == null) {
			receiverCityField = new JTextField();
		}
		return receiverCityField;
	}

	/**
	 * Holds German country names; the code turns them into three-letter codes with
	 * countryNameToCode when it builds product codes and requests.
	 */
	private JComboBox getReceiverCountryCombo() {
		if (receiverCountryCombo == null) {
			receiverCountryCombo = new JComboBox<>();
		}
		return receiverCountryCombo;
	}

	/**
	 * Appends a fixed list of 25 country names, used when the product list file gives one country
	 * or none. Each name has a case in countryNameToCode, so every entry converts to a code.
	 */
	private void addDefaultCountries() {
		receiverCountryCombo.addItem("Deutschland");
		receiverCountryCombo.addItem("Belgien");
		receiverCountryCombo.addItem("D\u00e4nemark");
		receiverCountryCombo.addItem("Estland");
		receiverCountryCombo.addItem("Finnland");
		receiverCountryCombo.addItem("Frankreich");
		receiverCountryCombo.addItem("Gro\u00dfbritannien");
		receiverCountryCombo.addItem("Irland");
		receiverCountryCombo.addItem("Italien");
		receiverCountryCombo.addItem("Lettland");
		receiverCountryCombo.addItem("Liechtenstein");
		receiverCountryCombo.addItem("Litauen");
		receiverCountryCombo.addItem("Luxemburg");
		receiverCountryCombo.addItem("Monaco");
		receiverCountryCombo.addItem("Niederlande");
		receiverCountryCombo.addItem("\u00d6sterreich");
		receiverCountryCombo.addItem("Polen");
		receiverCountryCombo.addItem("Portugal");
		receiverCountryCombo.addItem("Schweden");
		receiverCountryCombo.addItem("Schweiz");
		receiverCountryCombo.addItem("Slowakei");
		receiverCountryCombo.addItem("Slowenien");
		receiverCountryCombo.addItem("Spanien");
		receiverCountryCombo.addItem("Tschechische Republik");
		receiverCountryCombo.addItem("Ungarn");
		// With B2C, login data and a token, the order row's country is selected again, as the
		// appended list can contain it.
		if (b2cServiceButton.isSelected() && getTokenButton.isEnabled() && userTokenField.getText() != null && !userTokenField.getText().equals("")) {
			receiverCountryCombo.setSelectedItem(receiverCountryName);
		}
	}

	/**
	 * Rebuilds the receiver country combo from the product list file of the selected service:
	 * countries of the national product code first, then Deutschland if still missing, then those
	 * of the international code. When the file does not exist nothing is read and the combo stays
	 * empty after being cleared.
	 */
	private void loadCountryList() {
		if (receiverCountryCombo != null) {
			receiverCountryCombo.removeAllItems();
		}
		String productListPath = "";
		if (c2cServiceButton.isSelected()) {
			productListPath = apiConfigDirectory + System.getProperty("file.separator") + "hermesApiListofproducts_prips.properties";
		}
		if (b2cServiceButton.isSelected()) {
			productListPath = apiConfigDirectory + System.getProperty("file.separator") + "hermesApiListofproducts_propsATG.properties";
		}
		if (new File(productListPath).exists()) {
			try {
				Properties products = new Properties();
				products.load(new FileInputStream(productListPath));
				// Counts and codes are read under keys made from the product code, e.g. for
				// M_NAT_ONL_PS the keys M_NAT_ONL_PS_NumberOfCountryCodes and
				// M_NAT_ONL_PS_CountryCode_0, _1 and so on; a missing code key is skipped. A code
				// with ? lacks a hand-over mode and is not looked up. A non-numeric count throws
				// NumberFormatException, which the catches below do not handle.
				String nationalCode = buildProductCode("NAT");
				if (nationalCode.indexOf("?") <= -1 && products.getProperty(nationalCode + "_NumberOfCountryCodes") != null) {
					int numberOfCodes = Integer.valueOf(products.getProperty(nationalCode + "_NumberOfCountryCodes"));
					for (int i = 0; i < numberOfCodes; i++) {
						String key = nationalCode + "_CountryCode_" + i;
						if (products.getProperty(key) != null) {
							String countryName = countryCodeToName(products.getProperty(key));
							receiverCountryCombo.addItem(countryName);
						}
					}
				}
				String internationalCode = buildProductCode("INT");
				if (internationalCode.indexOf("?") <= -1 && products.getProperty(internationalCode + "_NumberOfCountryCodes") != null) {
					int numberOfCodes = Integer.valueOf(products.getProperty(internationalCode + "_NumberOfCountryCodes"));
					// Deutschland goes in before the international countries unless the
					// international list or the national part already has it, so this step adds it
					// at most once.
					boolean hasGermany = false;
					for (int i = 0; i < numberOfCodes; i++) {
						if (countryCodeToName(products.getProperty(internationalCode + "_CountryCode_" + i)).equals("Deutschland")) {
							hasGermany = true;
						}
					}
					for (int i = 0; i < receiverCountryCombo.getItemCount(); i++) {
						if (receiverCountryCombo.getItemAt(i).equals("Deutschland")) {
							hasGermany = true;
						}
					}
					if (!hasGermany) {
						receiverCountryCombo.addItem("Deutschland");
					}
					for (int i = 0; i < numberOfCodes; i++) {
						String key = internationalCode + "_CountryCode_" + i;
						if (products.getProperty(key) != null) {
							String countryName = countryCodeToName(products.getProperty(key));
							receiverCountryCombo.addItem(countryName);
						}
					}
				}
				// One entry or none counts as no usable list, and the default countries are
				// appended to what is already there.
				if (receiverCountryCombo.getItemCount() <= 1) {
					addDefaultCountries();
					int selectedIndex = -1;
					for (int i = 0; i < parcelClassButtons.size(); i++) {
						if (parcelClassButtons.get(i).isSelected()) {
							selectedIndex = i;
						}
					}
				}
				receiverCountryCombo.updateUI();
			} catch (FileNotFoundException e) {
				// Read errors show an error dialog and leave the combo with whatever was added up
				// to that point.
				new ErrorDialog(null, e, "HAP1848M1", 1);
			} catch (IOException e) {
				new ErrorDialog(null, e, "HAP1850M1", 1);
			}
		}
	}

	/**
	 * Maps ISO 3166-1 alpha-3 codes to the German names shown in the combo; an unknown code comes
	 * back unchanged, e.g. USA stays USA, so it still shows and maps back to itself through
	 * countryNameToCode. A null code throws NullPointerException.
	 */
	private String countryCodeToName(String code) {
		String name;
		if (code.equals("BEL")) {
			name = "Belgien";
		} else if (code.equals("DNK")) {
			name = "D\u00e4nemark";
		} else if (code.equals("DEU")) {
			name = "Deutschland";
		} else if (code.equals("EST")) {
			name = "Estland";
		} else if (code.equals("FIN")) {
			name = "Finnland";
		} else if (code.equals("FRA")) {
			name = "Frankreich";
		} else if (code.equals("GBR")) {
			name = "Gro\u00dfbritannien";
		} else if (code.equals("IRL")) {
			name = "Irland";
		} else if (code.equals("ITA")) {
			name = "Italien";
		} else if (code.equals("LVA")) {
			name = "Lettland";
		} else if (code.equals("LIE")) {
			name = "Liechtenstein";
		} else if (code.equals("LTU")) {
			name = "Litauen";
		} else if (code.equals("LUX")) {
			name = "Luxemburg";
		} else if (code.equals("MCO")) {
			name = "Monaco";
		} else if (code.equals("NLD")) {
			name = "Niederlande";
		} else if (code.equals("AUT")) {
			name = "\u00d6sterreich";
		} else if (code.equals("POL")) {
			name = "Polen";
		} else if (code.equals("PRT")) {
			name = "Portugal";
		} else if (code.equals("SWE")) {
			name = "Schweden";
		} else if (code.equals("CHE")) {
			name = "Schweiz";
		} else if (code.equals("SVK")) {
			name = "Slowakei";
		} else if (code.equals("SVN")) {
			name = "Slowenien";
		} else if (code.equals("ESP")) {
			name = "Spanien";
		} else if (code.equals("CZE")) {
			name = "Tschechische Republik";
		} else if (code.equals("HUN")) {
			name = "Ungarn";
		} else {
			name = code;
		}
		return name;
	}

	/**
	 * Inverse of countryCodeToName for the same 25 countries, e.g. Österreich gives AUT; an
	 * unknown name is returned unchanged and a null name throws NullPointerException.
	 */
	private String countryNameToCode(String name) {
		String code;
		if (name.equals("Belgien")) {
			code = "BEL";
		} else if (name.equals("D\u00e4nemark")) {
			code = "DNK";
		} else if (name.equals("Deutschland")) {
			code = "DEU";
		} else if (name.equals("Estland")) {
			code = "EST";
		} else if (name.equals("Finnland")) {
			code = "FIN";
		} else if (name.equals("Frankreich")) {
			code = "FRA";
		} else if (name.equals("Gro\u00dfbritannien")) {
			code = "GBR";
		} else if (name.equals("Irland")) {
			code = "IRL";
		} else if (name.equals("Italien")) {
			code = "ITA";
		} else if (name.equals("Lettland")) {
			code = "LVA";
		} else if (name.equals("Liechtenstein")) {
			code = "LIE";
		} else if (name.equals("Litauen")) {
			code = "LTU";
		} else if (name.equals("Luxemburg")) {
			code = "LUX";
		} else if (name.equals("Monaco")) {
			code = "MCO";
		} else if (name.equals("Niederlande")) {
			code = "NLD";
		} else if (name.equals("\u00d6sterreich")) {
			code = "AUT";
		} else if (name.equals("Polen")) {
			code = "POL";
		} else if (name.equals("Portugal")) {
			code = "PRT";
		} else if (name.equals("Schweden")) {
			code = "SWE";
		} else if (name.equals("Schweiz")) {
			code = "CHE";
		} else if (name.equals("Slowakei")) {
			code = "SVK";
		} else if (name.equals("Slowenien")) {
			code = "SVN";
		} else if (name.equals("Spanien")) {
			code = "ESP";
		} else if (name.equals("Tschechische Republik")) {
			code = "CZE";
		} else if (name.equals("Ungarn")) {
			code = "HUN";
		} else {
			code = name;
		}
		return code;
	}

	// Fills the placeholders of the product code pattern from the current selections
	private String buildProductCode(String land) {
		// Worked example for C2C with class M, PS hand-over and bulk goods off: M_NAT_ONL_PS; with
		// bulk goods on it is M_NAT_ONL_PS_SP, and with collection hand-over M_NAT_ONL_ABH. The
		// online slot is always filled with ONL.
		String pattern = "[PARCEL_CLASS]_[LAND]_[ONL/OFF]_[HAND_OVER][_BULK_GOOD]";
		boolean classSelected = false;
		if (parcelClassButtons != null) {
			for (int i = 0; i < parcelClassButtons.size(); i++) {
				if (parcelClassButtons.get(i).isSelected()) {
					pattern = pattern.replace("[PARCEL_CLASS]", parcelClassButtons.get(i).getName());
					classSelected = true;
				}
			}
		}
		// Without a selected class the class part and its underscore are dropped, e.g. NAT_ONL_PS.
		if (!classSelected) {
			pattern = pattern.replace("[PARCEL_CLASS]_", "");
		}
		String code = pattern.replace("[LAND]", land).replace("[ONL/OFF]", "ONL");
		if (c2cServiceButton.isSelected()) {
			// While bulkGoodsCheck is null the [_BULK_GOOD] placeholder stays in the code
			// unchanged.
			if (bulkGoodsCheck != null) {
				if (bulkGoodsCheck.isSelected()) {
					code = code.replace("[_BULK_GOOD]", "_SP");
				} else {
					code = code.replace("[_BULK_GOOD]", "");
				}
			}
			if (handOverPsButton.isSelected()) {
				code = code.replace("[HAND_OVER]", "PS");
			} else if (handOverColButton.isSelected()) {
				code = code.replace("[HAND_OVER]", "ABH");
			} else if (handOverS2sButton.isSelected()) {
				code = code.replace("[HAND_OVER]", "S2S");
			} else {
				// With no hand-over mode the code contains ?HAND_OVER?; loadCountryList treats any
				// ? as an incomplete code and skips its lookup.
				code = code.replace("[HAND_OVER]", "?HAND_OVER?");
			}
		}
		if (b2cServiceButton.isSelected()) {
			// B2C codes get fixed markers instead, e.g. M_NAT_ONL_$$$_%%%, which must match keys
			// of that form in the B2C product list. With neither service selected all placeholders
			// stay as they are.
			code = code.replace("[HAND_OVER]", "$$$").replace("[_BULK_GOOD]", "_%%%");
		}
		return code;
	}

	private JTextField getReceiverPhonePrefixField() {
		if (receiverPhonePrefixField == null) {
			receiverPhonePrefixField = new JTextField();
		}
		return receiverPhonePrefixField;
	}

	private JTextField getReceiverPhoneNumberField() {
		if (receiverPhoneNumberField == null) {
			receiverPhoneNumberField = new JTextField();
		}
		return receiverPhoneNumberField;
	}

	/**
	 * Shown for the S2S hand-over in C2C and always for B2C.
	 */
	private JTextField getReceiverEmailField() {
		if (receiverEmailField == null) {
			receiverEmailField = new JTextField();
		}
		return receiverEmailField;
	}

	/**
	 * Read as an integer shop id by sendOrderRequest; shown only for the S2S hand-over.
	 */
	private JTextField getReceiverPaketShopField() {
		if (receiverPaketShopField == null) {
			receiverPaketShopField = new JTextField();
		}
		return receiverPaketShopField;
	}

	private JLabel getParcelClassLabel() {
		if (parcelClassLabel == null) {
			parcelClassLabel = new JLabel(Messages.getMessage("HermesApi.ParcelClass"));
		}
		return parcelClassLabel;
	}

	/**
	 * The class selection sits in row 0 and the cash-on-delivery panel in row 2.
	 * cashOnDeliveryLabel is created before getCashOnDeliveryPanel adds it; in the other order a
	 * null component would be added.
	 */
	private JPanel getParcelPanel() {
		if (parcelPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 3;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.gridwidth = 4;
			constraints.insets = new Insets(0, 5, 5, 5);
			constraints.gridy = 2;
			cashOnDeliveryLabel = new JLabel(Messages.getMessage("HermesApi.AmountCashOnDeliveryEurocent"));
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			constraints1.anchor = GridBagConstraints.WEST;
			constraints1.gridy = 0;
			constraints1.weightx = 1.0;
			constraints1.insets = new Insets(0, 0, 0, 0);
			constraints1.gridwidth = 2;
			constraints1.gridx = 3;
			parcelPanel = new JPanel();
			parcelPanel.setLayout(new GridBagLayout());
			parcelPanel.setRequestFocusEnabled(true);
			parcelPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.Parcel")));
			parcelPanel.add(getParcelSelectionPanel(), constraints1);
			parcelPanel.add(getCashOnDeliveryPanel(), constraints);
		}
		return parcelPanel;
	}

	/**
	 * Label in column 0, the class buttons in column 1 taking the spare width.
	 */
	private JPanel getParcelSelectionPanel() {
		if (parcelSelectionPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.gridy = 0;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.gridx = 1;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			constraints1.weightx = 1.0;
			constraints1.insets = new Insets(0, 5, 5, 5);
			constraints1.anchor = GridBagConstraints.NORTHWEST;
			constraints1.gridy = 0;
			parcelSelectionPanel = new JPanel();
			parcelSelectionPanel.setLayout(new GridBagLayout());
			parcelSelectionPanel.setRequestFocusEnabled(true);
			parcelSelectionPanel.add(getParcelClassButtonsPanel(), constraints1);
			parcelSelectionPanel.add(getParcelClassLabelPanel(), constraints);
		}
		return parcelSelectionPanel;
	}

	/**
	 * weightx 8 against 1 gives the street field eight ninths of any extra width and the house
	 * number field one ninth.
	 */
	private JPanel getStreetHouseNumberPanel() {
		if (streetHouseNumberPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = new Insets(0, 5, 5, 5);
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.weightx = 8.0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.anchor = GridBagConstraints.WEST;
			constraints1.insets = new Insets(0, 0, 5, 5);
			constraints1.gridx = 1;
			constraints1.gridy = 0;
			constraints1.weightx = 1.0;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			streetHouseNumberPanel = new JPanel();
			streetHouseNumberPanel.setLayout(new GridBagLayout());
			streetHouseNumberPanel.setRequestFocusEnabled(true);
			streetHouseNumberPanel.add(getShipperStreetField(), constraints);
			streetHouseNumberPanel.add(getShipperHouseNumberField(), constraints1);
		}
		return streetHouseNumberPanel;
	}

	/**
	 * Postcode and city split extra width 1 to 2, so the city field gets two thirds of it.
	 */
	private JPanel getPostcodeCityPanel() {
		if (postcodeCityPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = new Insets(0, 0, 5, 5);
			constraints.gridx = 1;
			constraints.gridy = 0;
			constraints.weightx = 2.0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.anchor = GridBagConstraints.WEST;
			constraints1.insets = new Insets(0, 5, 5, 5);
			constraints1.gridx = 0;
			constraints1.gridy = 0;
			constraints1.weightx = 1.0;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			postcodeCityPanel = new JPanel();
			postcodeCityPanel.setLayout(new GridBagLayout());
			postcodeCityPanel.setRequestFocusEnabled(true);
			postcodeCityPanel.add(getShipperPostcodeField(), constraints1);
			postcodeCityPanel.add(getShipperCityField(), constraints);
		}
		return postcodeCityPanel;
	}

	/**
	 * Phone prefix and number split extra width 1 to 2, the number taking two thirds.
	 */
	private JPanel getPhonePanel() {
		if (phonePanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = new Insets(0, 0, 5, 5);
			constraints.gridx = 1;
			constraints.gridy = 0;
			constraints.weightx = 2.0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.anchor = GridBagConstraints.WEST;
			constraints1.insets = new Insets(0, 5, 5, 5);
			constraints1.gridx = 0;
			constraints1.gridy = 0;
			constraints1.weightx = 1.0;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			phonePanel = new JPanel();
			phonePanel.setLayout(new GridBagLayout());
			phonePanel.setRequestFocusEnabled(true);
			phonePanel.add(getShipperPhonePrefixField(), constraints1);
			phonePanel.add(getShipperPhoneNumberField(), constraints);
		}
		return phonePanel;
	}

	/**
	 * Same 8 to 1 split of extra width as the shipper's street row.
	 */
	private JPanel getReceiverStreetHousePanel() {
		if (receiverStreetHousePanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = new Insets(0, 5, 5, 5);
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.weightx = 8.0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.anchor = GridBagConstraints.WEST;
			constraints1.insets = new Insets(0, 0, 5, 5);
			constraints1.gridx = 1;
			constraints1.gridy = 0;
			constraints1.weightx = 1.0;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			receiverStreetHousePanel = new JPanel();
			receiverStreetHousePanel.setLayout(new GridBagLayout());
			receiverStreetHousePanel.setRequestFocusEnabled(true);
			receiverStreetHousePanel.add(getReceiverStreetField(), constraints);
			receiverStreetHousePanel.add(getReceiverHouseNumberField(), constraints1);
		}
		return receiverStreetHousePanel;
	}

	/**
	 * Same 1 to 2 split as the shipper's postcode and city row.
	 */
	private JPanel getReceiverPostcodePanel() {
		if (receiverPostcodePanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = new Insets(0, 0, 5, 5);
			constraints.gridx = 1;
			constraints.gridy = 0;
			constraints.weightx = 2.0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.anchor = GridBagConstraints.WEST;
			constraints1.insets = new Insets(0, 5, 5, 5);
			constraints1.gridx = 0;
			constraints1.gridy = 0;
			constraints1.weightx = 1.0;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			receiverPostcodePanel = new JPanel();
			receiverPostcodePanel.setLayout(new GridBagLayout());
			receiverPostcodePanel.setRequestFocusEnabled(true);
			receiverPostcodePanel.add(getReceiverPostcodeField(), constraints1);
			receiverPostcodePanel.add(getReceiverCityField(), constraints);
		}
		return receiverPostcodePanel;
	}

	/**
	 * Same 1 to 2 split as the shipper's phone row.
	 */
	private JPanel getReceiverPhonePanel() {
		if (receiverPhonePanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = new Insets(0, 0, 5, 5);
			constraints.gridx = 1;
			constraints.gridy = 0;
			constraints.weightx = 2.0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.anchor = GridBagConstraints.WEST;
			constraints1.insets = new Insets(0, 5, 5, 5);
			constraints1.gridx = 0;
			constraints1.gridy = 0;
			constraints1.weightx = 1.0;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			receiverPhonePanel = new JPanel();
			receiverPhonePanel.setLayout(new GridBagLayout());
			receiverPhonePanel.setRequestFocusEnabled(true);
			receiverPhonePanel.add(getReceiverPhonePrefixField(), constraints1);
			receiverPhonePanel.add(getReceiverPhoneNumberField(), constraints);
		}
		return receiverPhonePanel;
	}

	/**
	 * Row 0 pairs the liability limit box with its text, row 1 the terms box with its text, and
	 * row 2 the link label with the link button. updateOrderView later replaces both texts and the
	 * link with those of the selected product.
	 */
	private JPanel getTermsPanel() {
		if (termsPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 2;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = new Insets(0, 0, 5, 5);
			constraints.gridy = 2;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.gridx = 1;
			constraints1.anchor = GridBagConstraints.WEST;
			constraints1.insets = new Insets(0, 5, 5, 5);
			constraints1.gridy = 2;
			termsLinkLabel = new JLabel();
			termsLinkLabel.setText(Messages.getMessage("HermesApi.UrlTermsAndConditions"));
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.gridx = 1;
			constraints2.anchor = GridBagConstraints.WEST;
			constraints2.fill = GridBagConstraints.HORIZONTAL;
			constraints2.weightx = 1.0;
			constraints2.insets = new Insets(0, 5, 0, 5);
			constraints2.gridwidth = 2;
			constraints2.gridy = 1;
			acceptanceTermsText = new WrappedTextArea(Messages.getMessage("HermesApi.AcceptanceTermsAndConditions"));
			GridBagConstraints constraints3 = new GridBagConstraints();
			constraints3.gridx = 1;
			constraints3.fill = GridBagConstraints.HORIZONTAL;
			constraints3.insets = new Insets(0, 5, 5, 5);
			constraints3.weightx = 1.0;
			constraints3.anchor = GridBagConstraints.WEST;
			constraints3.gridwidth = 2;
			constraints3.insets = new Insets(0, 5, 5, 5);
			constraints3.gridy = 0;
			liabilityLimitText = new WrappedTextArea(Messages.getMessage("HermesApi.AcceptanceLiabilityLimitCheckBox"));
			GridBagConstraints constraints4 = new GridBagConstraints();
			constraints4.gridx = 0;
			constraints4.fill = GridBagConstraints.NONE;
			constraints4.insets = new Insets(0, 5, 0, 0);
			constraints4.weightx = 0.0;
			constraints4.anchor = GridBagConstraints.WEST;
			constraints4.gridy = 1;
			GridBagConstraints constraints5 = new GridBagConstraints();
			constraints5.gridx = 0;
			constraints5.anchor = GridBagConstraints.WEST;
			constraints5.insets = new Insets(0, 5, 5, 0);
			constraints5.fill = GridBagConstraints.NONE;
			constraints5.weightx = 0.0;
			constraints5.gridy = 0;
			termsPanel = new JPanel();
			termsPanel.setLayout(new GridBagLayout());
			termsPanel.setRequestFocusEnabled(true);
			termsPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.TermsAndConditions")));
			termsPanel.add(getLiabilityLimitCheck(), constraints5);
			termsPanel.add(getTermsCheck(), constraints4);
			termsPanel.add(liabilityLimitText, constraints3);
			termsPanel.add(acceptanceTermsText, constraints2);
			termsPanel.add(termsLinkLabel, constraints1);
			termsPanel.add(getTermsLinkButton(), constraints);
		}
		return termsPanel;
	}

	/**
	 * The order button is enabled only while both boxes are ticked; the terms panel is shown only
	 * for C2C, where this rule applies.
	 */
	private JCheckBox getLiabilityLimitCheck() {
		if (liabilityLimitCheck == null) {
			liabilityLimitCheck = new JCheckBox();
			liabilityLimitCheck.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					if (liabilityLimitCheck.isSelected() && termsCheck.isSelected()) {
						OptionDialog.setButtonEnabled(0, 0, orderDialog, true);
					} else {
						OptionDialog.setButtonEnabled(0, 0, orderDialog, false);
					}
				}
			});
		}
		return liabilityLimitCheck;
	}

	/**
	 * Same rule as the liability box, checked from this side too so the order of ticking does not
	 * matter.
	 */
	private JCheckBox getTermsCheck() {
		if (termsCheck == null) {
			termsCheck = new JCheckBox();
			termsCheck.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					if (liabilityLimitCheck.isSelected() && termsCheck.isSelected()) {
						OptionDialog.setButtonEnabled(0, 0, orderDialog, true);
					} else {
						OptionDialog.setButtonEnabled(0, 0, orderDialog, false);
					}
				}
			});
		}
		return termsCheck;
	}

	/**
	 * Row 0 holds the print mode combo, the print position grid and the printer panel from left to
	 * right; row 1 the save directory across three columns. printPositionLabel and
	 * saveDirectoryLabel are created above before the getters that add them.
	 */
	private JPanel getLabelHandlingPanel() {
		if (labelHandlingPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 1;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.insets = new Insets(0, 5, 5, 5);
			constraints.fill = GridBagConstraints.VERTICAL;
			constraints.weightx = 1.0;
			constraints.gridy = 0;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.gridx = 3;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			constraints1.anchor = GridBagConstraints.NORTHWEST;
			constraints1.insets = new Insets(0, 10, 5, 5);
			constraints1.weightx = 1.0;
			constraints1.gridy = 0;
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.gridx = 1;
			constraints2.gridwidth = 3;
			constraints2.fill = GridBagConstraints.HORIZONTAL;
			constraints2.insets = new Insets(0, 5, 5, 5);
			constraints2.gridy = 1;
			printPositionLabel = new JLabel(Messages.getMessage("HermesApi.PrintLabelPrintPosition"));
			GridBagConstraints constraints3 = new GridBagConstraints();
			constraints3.gridx = 7;
			constraints3.fill = GridBagConstraints.NONE;
			constraints3.weightx = 1.0;
			constraints3.insets = new Insets(0, 10, 5, 5);
			constraints3.gridwidth = 2;
			constraints3.anchor = GridBagConstraints.WEST;
			constraints3.gridy = 0;
			GridBagConstraints constraints4 = new GridBagConstraints();
			constraints4.gridx = 0;
			constraints4.fill = GridBagConstraints.HORIZONTAL;
			constraints4.weightx = 1.0;
			constraints4.insets = new Insets(0, 5, 5, 5);
			constraints4.anchor = GridBagConstraints.WEST;
			constraints4.gridwidth = 2;
			constraints4.gridy = 2;
			saveDirectoryLabel = new JLabel(Messages.getMessage("HermesApi.PrintLabelSaveDirectory"));
			labelHandlingPanel = new JPanel();
			labelHandlingPanel.setLayout(new GridBagLayout());
			labelHandlingPanel.setRequestFocusEnabled(true);
			labelHandlingPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.PrintLabelHandling")));
			labelHandlingPanel.add(getPrinterPanel(), constraints3);
			labelHandlingPanel.add(getSaveDirectoryPanel(), constraints2);
			labelHandlingPanel.add(getPrintPositionRowPanel(), constraints1);
			labelHandlingPanel.add(getPrintLabelPanel(), constraints);
		}
		return labelHandlingPanel;
	}

	/**
	 * Index 0 saves and opens, 1 only opens and disables the save directory controls, 2 only saves
	 * and disables the printer controls; sendOrderRequest, loadSettings and saveSettings rely on
	 * this order. Each action first enables everything and then disables what the mode does not
	 * use. The first addItem on the empty combo selects that item and fires this listener while
	 * the combo is still being filled.
	 */
	private JComboBox getPrintLabelCombo() {
		if (printLabelCombo == null) {
			printLabelCombo = new JComboBox<>();
			printLabelCombo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					if (saveDirectoryField != null) {
						saveDirectoryField.setEnabled(true);
					}
					if (browseButton != null) {
						browseButton.setEnabled(true);
					}
					if (saveDirectoryLabel != null) {
						saveDirectoryLabel.setEnabled(true);
					}
					if (printerServiceLabel != null) {
						printerServiceLabel.setEnabled(true);
					}
					if (printerCombo != null) {
						printerCombo.setEnabled(true);
					}
					if (printLabelCombo.getSelectedIndex() == 1) {
						if (saveDirectoryField != null) {
							saveDirectoryField.setEnabled(false);
						}
						if (browseButton != null) {
							browseButton.setEnabled(false);
						}
						if (saveDirectoryLabel != null) {
							saveDirectoryLabel.setEnabled(false);
						}
					}
					if (printLabelCombo.getSelectedIndex() == 2) {
						printerServiceLabel.setEnabled(false);
						printerCombo.setEnabled(false);
					}
				}
			});
			printLabelCombo.addItem(Messages.getMessage("HermesApi.PrintLabelSaveAndPrintLabelPdf"));
			printLabelCombo.addItem(Messages.getMessage("HermesApi.PrintLabelPrintOnly"));
			printLabelCombo.addItem(Messages.getMessage("HermesApi.PrintLabelSaveOnly"));
		}
		return printLabelCombo;
	}

	private JTextArea getSaveDirectoryField() {
		if (saveDirectoryField == null) {
			// One row, eight columns, with line wrap so a long path wraps instead of widening the
			// panel.
			saveDirectoryField = new JTextArea(1, 8);
			saveDirectoryField.setLineWrap(true);
			saveDirectoryField.setBorder(BorderFactory.createTitledBorder(""));
		}
		return saveDirectoryField;
	}

	/**
	 * Opens a chooser limited to directories, starting at the working directory.
	 */
	private JButton getBrowseButton() {
		if (browseButton == null) {
			browseButton = new JButton(Messages.getMessage("SoldItems.Browse"));
			browseButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					File startDirectory = new File(".");
					JFileChooser chooser = new JFileChooser(startDirectory);
					// The canonical path is stored; on an IOException the field keeps its old
					// text.
					chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
						File selectedFile = chooser.getSelectedFile();
						try {
							saveDirectoryField.setText(selectedFile.getCanonicalPath());
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
		return browseButton;
	}

	/**
	 * Creates the printer label and builds the printer combo so loading and saving can use it;
	 * neither is added to this panel here.
	 */
	private JPanel getPrinterPanel() {
		if (printerPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.NONE;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.insets = new Insets(0, 5, 5, 0);
			constraints.anchor = GridBagConstraints.WEST;
			constraints.gridx = 1;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.gridx = 0;
			constraints1.insets = new Insets(0, 5, 5, 5);
			constraints1.anchor = GridBagConstraints.EAST;
			constraints1.gridy = 0;
			printerServiceLabel = new JLabel(Messages.getMessage("HermesApi.PrinterService"));
			printerPanel = new JPanel();
			printerPanel.setLayout(new GridBagLayout());
			printerPanel.setRequestFocusEnabled(true);
			getPrinterCombo();
		}
		return printerPanel;
	}

	/**
	 * Lists every print service by name; with no saved choice the first service becomes
	 * selectedPrinterName. setSelectedItem inside the loop selects that name as soon as it has
	 * been added.
	 */
	private JComboBox getPrinterCombo() {
		if (printerCombo == null) {
			printerCombo = new JComboBox<>();
			PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
			for (PrintService service : services) {
				printerCombo.addItem(service.getName());
				if (selectedPrinterName == null || selectedPrinterName.equals("")) {
					selectedPrinterName = service.getName();
				}
				printerCombo.setSelectedItem(selectedPrinterName);
			}
			printerCombo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
				}
			});
		}
		return printerCombo;
	}

	/**
	 * The toggle label hides or shows the service type panel and writes that state to the settings
	 * file at once, whatever persistSettings says, so loadSettings can restore it. The login panel
	 * sits in column 3 over two rows and the service buttons in column 0; the radio buttons are
	 * grouped after getServiceButtonsPanel has created them.
	 */
	private JPanel getPaketServiceTypePanel() {
		if (paketServiceTypePanel == null) {
			serviceTypeToggleLabel = new JLabel();
			serviceTypeToggleLabel.setText(Messages.getMessage("HermesApi.OpenCloseServiceTypeWindowClose"));
			serviceTypeToggleLabel.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent event) {
					if (paketServiceTypePanel.isVisible()) {
						paketServiceTypePanel.setVisible(false);
						serviceTypeToggleLabel.setText(Messages.getMessage("HermesApi.OpenCloseServiceTypeWindowOpen"));
						settings.setProperty("OpenCloseServiceTypeWindow", "Closed");
						try {
							settings.store(new FileOutputStream(settingsFilePath), null);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						paketServiceTypePanel.setVisible(true);
						serviceTypeToggleLabel.setText(Messages.getMessage("HermesApi.OpenCloseServiceTypeWindowClose"));
						settings.setProperty("OpenCloseServiceTypeWindow", "Open");
						try {
							settings.store(new FileOutputStream(settingsFilePath), null);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			});
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.gridwidth = 1;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.weightx = 1.0;
			constraints.insets = new Insets(0, 5, 5, 5);
			constraints.gridy = 1;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.gridx = 2;
			constraints1.gridwidth = 1;
			constraints1.fill = GridBagConstraints.BOTH;
			constraints1.weighty = 1.0;
			constraints1.gridheight = 1;
			constraints1.weightx = 1.0;
			constraints1.insets = new Insets(0, 5, 5, 5);
			constraints1.anchor = GridBagConstraints.NORTHWEST;
			constraints1.gridy = 0;
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.gridx = 3;
			constraints2.gridwidth = 1;
			constraints2.fill = GridBagConstraints.BOTH;
			constraints2.weighty = 1.0;
			constraints2.gridheight = 2;
			constraints2.weightx = 1.0;
			constraints2.insets = new Insets(0, 5, 5, 5);
			constraints2.anchor = GridBagConstraints.NORTHWEST;
			constraints2.gridy = 1;
			paketServiceTypePanel = new JPanel();
			paketServiceTypePanel.setLayout(new GridBagLayout());
			paketServiceTypePanel.setRequestFocusEnabled(true);
			paketServiceTypePanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.PaketServiceType")));
			paketServiceTypePanel.add(getB2cLoginPanel(), constraints2);
			paketServiceTypePanel.add(getServiceButtonsPanel(), constraints);
			serviceTypeGroup = new ButtonGroup();
			serviceTypeGroup.add(c2cServiceButton);
			serviceTypeGroup.add(b2cServiceButton);
		}
		return paketServiceTypePanel;
	}

	/**
	 * Switches the form to C2C: shows shipper, shipper type, hand-over and bulk goods parts, hides
	 * client reference, cash on delivery and login, and clears the class selection and result
	 * pane. refreshProductList then loads the C2C product list, and its click on the first class
	 * refreshes the order view.
	 */
	private JRadioButton getC2cServiceButton() {
		if (c2cServiceButton == null) {
			c2cServiceButton = new JRadioButton(Messages.getMessage("HermesApi.PaketServiceTypeC2C"));
			c2cServiceButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					shipperPanel.setVisible(true);
					shipperTypePanel.setVisible(true);
					handOverPanel.setVisible(true);
					bulkGoodsCheck.setVisible(true);
					clientReferencePanel.setVisible(false);
					cashOnDeliveryPanel.setVisible(false);
					b2cLoginPanel.setVisible(false);
					termsPanel.setVisible(true);
					parcelClassGroup.clearSelection();
					// Reselect the hand-over mode so that its item listener fires again
					if (handOverPsButton.isSelected()) {
						handOverPsButton.setSelected(false);
						handOverPsButton.setSelected(true);
					}
					if (handOverColButton.isSelected()) {
						handOverColButton.setSelected(false);
						handOverColButton.setSelected(true);
					}
					if (handOverS2sButton.isSelected()) {
						handOverS2sButton.setSelected(false);
						handOverS2sButton.setSelected(true);
					}
					parcelClassGroup.clearSelection();
					printPositionRowPanel.setVisible(false);
					if (resultPanel != null) {
						resultPanel.removeAll();
					}
					// C2C orders again need both boxes ticked (see showOrderDialog).
					if (orderDialog != null) {
						OptionDialog.setButtonEnabled(0, 0, orderDialog, liabilityLimitCheck.isSelected() && termsCheck.isSelected());
					}
					refreshProductList();
				}
			});
		}
		return c2cServiceButton;
	}

	/**
	 * Switches the form to B2C: hides shipper, shipper type, hand-over, terms and bulk goods parts
	 * and shows client reference, cash on delivery, login, print positions and receiver e-mail.
	 * refreshProductList then loads the B2C product list, and its click on the first class
	 * refreshes the order view.
	 */
	private JRadioButton getB2cServiceButton() {
		if (b2cServiceButton == null) {
			b2cServiceButton = new JRadioButton(Messages.getMessage("HermesApi.PaketServiceTypeB2C"));
			b2cServiceButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					shipperPanel.setVisible(false);
					shipperTypePanel.setVisible(false);
					handOverPanel.setVisible(false);
					cashOnDeliveryPanel.setVisible(true);
					clientReferencePanel.setVisible(true);
					bulkGoodsCheck.setVisible(false);
					termsPanel.setVisible(false);
					bulkGoodsCheck.setEnabled(false);
					b2cLoginPanel.setVisible(true);
					parcelClassGroup.clearSelection();
					printPositionRowPanel.setVisible(true);
					receiverEmailLabel.setVisible(true);
					receiverEmailField.setVisible(true);
					receiverEmailField.setEnabled(true);
					if (resultPanel != null) {
						resultPanel.removeAll();
					}
					// B2C orders need no boxes ticked (see showOrderDialog).
					if (orderDialog != null) {
						OptionDialog.setButtonEnabled(0, 0, orderDialog, true);
					}
					refreshProductList();
				}
			});
		}
		return b2cServiceButton;
	}

	private JPanel getBlankPanel() {
		if (blankPanel == null) {
			blankPanel = new JPanel();
			blankPanel.setLayout(new GridBagLayout());
			blankPanel.setRequestFocusEnabled(true);
		}
		return blankPanel;
	}

	/**
	 * Parsed by sendOrderRequest with the default locale and sent in cents.
	 */
	private JTextField getCashOnDeliveryAmountField() {
		if (cashOnDeliveryAmountField == null) {
			cashOnDeliveryAmountField = new JTextField();
		}
		return cashOnDeliveryAmountField;
	}

	/**
	 * Only the enabled state changes here; sendOrderRequest still reads the amount field and sends
	 * the box state alongside it.
	 */
	private JCheckBox getCashOnDeliveryCheck() {
		if (cashOnDeliveryCheck == null) {
			cashOnDeliveryCheck = new JCheckBox(Messages.getMessage("HermesApi.IncludeCashOnDelivery"));
			cashOnDeliveryCheck.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					if (cashOnDeliveryCheck.isSelected()) {
						cashOnDeliveryLabel.setEnabled(true);
						cashOnDeliveryAmountField.setEnabled(true);
					} else {
						cashOnDeliveryLabel.setEnabled(false);
						cashOnDeliveryAmountField.setEnabled(false);
					}
				}
			});
		}
		return cashOnDeliveryCheck;
	}

	/**
	 * Check box, amount label and amount field share row 1; ipadx 100 widens the amount field.
	 */
	private JPanel getCashOnDeliveryPanel() {
		if (cashOnDeliveryPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.gridwidth = 3;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 1.0;
			constraints.gridy = 0;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.fill = GridBagConstraints.NONE;
			constraints1.gridx = 2;
			constraints1.gridy = 1;
			constraints1.weightx = 3.0;
			constraints1.anchor = GridBagConstraints.WEST;
			constraints1.gridwidth = 1;
			constraints1.ipadx = 100;
			constraints1.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.insets = new Insets(0, 5, 5, 5);
			constraints2.gridy = 1;
			constraints2.weightx = 1.0;
			constraints2.anchor = GridBagConstraints.EAST;
			constraints2.fill = GridBagConstraints.NONE;
			constraints2.gridx = 1;
			GridBagConstraints constraints3 = new GridBagConstraints();
			constraints3.anchor = GridBagConstraints.WEST;
			constraints3.gridy = 1;
			constraints3.insets = new Insets(0, 5, 5, 5);
			constraints3.weightx = 0.0;
			constraints3.gridx = 0;
			GridBagConstraints constraints4 = new GridBagConstraints();
			constraints4.anchor = GridBagConstraints.WEST;
			constraints4.gridx = 0;
			constraints4.gridy = 0;
			constraints4.weightx = 0.0;
			constraints4.insets = new Insets(0, 5, 5, 5);
			cashOnDeliveryPanel = new JPanel();
			cashOnDeliveryPanel.setLayout(new GridBagLayout());
			cashOnDeliveryPanel.setRequestFocusEnabled(true);
			cashOnDeliveryPanel.add(getCashOnDeliveryCheck(), constraints3);
			cashOnDeliveryPanel.add(cashOnDeliveryLabel, constraints2);
			cashOnDeliveryPanel.add(getCashOnDeliveryAmountField(), constraints1);
		}
		return cashOnDeliveryPanel;
	}

	/**
	 * Holds dd.MM.yyyy text, typed or written by the calendar button; enabled only for collection
	 * hand-over.
	 */
	private JTextField getCollectionDesiredateField() {
		if (collectionDesiredateField == null) {
			collectionDesiredateField = new JTextField();
		}
		return collectionDesiredateField;
	}

	/**
	 * Opens a calendar starting at the date in the field, or today when the field is empty or
	 * unparsable, and writes the picked day back as dd.MM.yyyy when OK is pressed.
	 */
	private JButton getCollectionCalendarButton() {
		if (collectionCalendarButton == null) {
			collectionCalendarButton = IconLoader.createToolbarButton("HermesApi.CollectionDesiredate", "Calendar.png");
			collectionCalendarButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String startDate;
					if (collectionDesiredateField != null && !collectionDesiredateField.getText().equals("")) {
						// The field's dd.MM.yyyy text gets midnight appended and is reformatted to
						// yyyy-MM-dd HH:mm:ss, the form handed to CalendarPanel.
						String text = collectionDesiredateField.getText() + " 00:00:00";
						SimpleDateFormat inputFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
						Date date = null;
						try {
							date = inputFormat.parse(text);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						if (date != null) {
							startDate = dateTimeFormat.format(date);
						} else {
							startDate = dateTimeFormat.format(new GregorianCalendar().getTime());
						}
					} else {
						startDate = dateTimeFormat.format(new GregorianCalendar().getTime());
					}
					CalendarPanel calendarPanel = new CalendarPanel(2, startDate);
					calendarPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.CollectionDesiredate")));
					JPanel panel = new JPanel();
					panel.add(calendarPanel);
					panel.add(new JLabel());
					int choice = -1;
					// JOptionPane returns -1 when the window is closed. With a date set in the
					// calendar, the default branch then ends the loop; without one the dialog
					// opens again.
					while (choice == -1) {
						String[] options = {Messages.getMessage("SoldItems.OK"), Messages.getMessage("SoldItems.Cancel")};
						choice = JOptionPane.showOptionDialog(null, panel, Messages.getMessage("SoldItems.InputTimeInterval"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null,
								options, options[0]);
						DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
						Date selectedDate = calendarPanel.getDate();
						if (selectedDate != null) {
							// With a day picked, OK (0) writes it into the field and Cancel (1)
							// leaves the field alone; both end the loop. With no day picked, any
							// choice other than -1 also ends the loop without a change.
							switch (choice) {
							case 0:
								selectedDate.getTime();
								Calendar calendar = Calendar.getInstance();
								Calendar.getInstance();
								calendar.setTime(selectedDate);
								String text = dateFormat.format(Long.valueOf(calendarPanel.getDate().getTime()));
								collectionDesiredateField.setText(text);
								break;
							case 1:
								break;
							default:
								choice = 5;
								break;
							}
						}
					}
				}
			});
		}
		return collectionCalendarButton;
	}

	/**
	 * User name, password and the token button sit in rows 0 to 2. The token field is created
	 * before getTokenRequestButton, which reads its text to pick the icon, but the field itself is
	 * not placed in the panel.
	 */
	private JPanel getB2cLoginPanel() {
		if (b2cLoginPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 1;
			constraints.gridheight = 1;
			constraints.weighty = 0.0;
			constraints.fill = GridBagConstraints.NONE;
			constraints.insets = new Insets(0, 5, 5, 5);
			constraints.anchor = GridBagConstraints.WEST;
			constraints.gridy = 2;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.fill = GridBagConstraints.BOTH;
			constraints1.gridy = 2;
			constraints1.weightx = 1.0;
			constraints1.insets = new Insets(0, 5, 5, 5);
			constraints1.gridx = 1;
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.gridx = 0;
			constraints2.insets = new Insets(0, 5, 5, 5);
			constraints2.anchor = GridBagConstraints.WEST;
			constraints2.gridy = 2;
			userTokenLabel = new JLabel(Messages.getMessage("HermesApi.UserToken"));
			GridBagConstraints constraints3 = new GridBagConstraints();
			constraints3.fill = GridBagConstraints.BOTH;
			constraints3.gridy = 1;
			constraints3.weightx = 1.0;
			constraints3.insets = new Insets(0, 5, 5, 5);
			constraints3.gridx = 1;
			GridBagConstraints constraints4 = new GridBagConstraints();
			constraints4.gridx = 0;
			constraints4.insets = new Insets(0, 5, 5, 5);
			constraints4.anchor = GridBagConstraints.WEST;
			constraints4.gridy = 1;
			b2cPasswordLabel = new JLabel(Messages.getMessage("HermesApi.Password"));
			GridBagConstraints constraints5 = new GridBagConstraints();
			constraints5.fill = GridBagConstraints.BOTH;
			constraints5.gridy = 0;
			constraints5.weightx = 1.0;
			constraints5.insets = new Insets(0, 5, 5, 5);
			constraints5.ipadx = 200;
			constraints5.gridx = 1;
			GridBagConstraints constraints6 = new GridBagConstraints();
			constraints6.gridx = 0;
			constraints6.insets = new Insets(0, 5, 5, 5);
			constraints6.anchor = GridBagConstraints.WEST;
			constraints6.fill = GridBagConstraints.NONE;
			constraints6.gridy = 0;
			userNameLabel = new JLabel(Messages.getMessage("HermesApi.UserName"));
			b2cLoginPanel = new JPanel();
			b2cLoginPanel.setLayout(new GridBagLayout());
			b2cLoginPanel.setRequestFocusEnabled(true);
			b2cLoginPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.B2CLoginPanel")));
			b2cLoginPanel.add(userNameLabel, constraints6);
			b2cLoginPanel.add(getB2cUserNameField(), constraints5);
			b2cLoginPanel.add(b2cPasswordLabel, constraints4);
			b2cLoginPanel.add(getB2cPasswordField(), constraints3);
			b2cLoginPanel.add(userTokenLabel, constraints2);
			getUserTokenField();
			b2cLoginPanel.add(getTokenRequestButton(), constraints);
		}
		return b2cLoginPanel;
	}

	/**
	 * The token button is enabled only while both user name and password are non-blank after
	 * trimming.
	 */
	private JTextField getB2cUserNameField() {
		if (b2cUserNameField == null) {
			b2cUserNameField = new JTextField();
			b2cUserNameField.addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent event) {
					if (!b2cUserNameField.getText().trim().equals("") && !b2cPasswordField.getText().trim().equals("")) {
						getTokenButton.setEnabled(true);
					} else {
						getTokenButton.setEnabled(false);
					}
				}
			});
		}
		return b2cUserNameField;
	}

	/**
	 * Same non-blank rule as the user name field, checked from this field too.
	 */
	private JPasswordField getB2cPasswordField() {
		if (b2cPasswordField == null) {
			b2cPasswordField = new JPasswordField();
			b2cPasswordField.setScrollOffset(200);
			b2cPasswordField.addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent event) {
					if (!b2cUserNameField.getText().trim().equals("") && !b2cPasswordField.getText().trim().equals("")) {
						getTokenButton.setEnabled(true);
					} else {
						getTokenButton.setEnabled(false);
					}
				}
			});
		}
		return b2cPasswordField;
	}

	/**
	 * Reads FirstInstallationVersion from properties/update.properties in the working directory. A
	 * missing or unreadable file shows an error dialog and the method returns null, which
	 * checkLicense treats as license required.
	 */
	private static String readFirstInstallationVersion() {
		String separator = System.getProperty("file.separator");
		String updateFilePath = System.getProperty("user.dir") + separator + "properties" + separator + "update.properties";
		Properties properties = new Properties();
		try {
			properties.load(new FileInputStream(updateFilePath));
		} catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "HAD3269M1", 1);
		} catch (IOException e) {
			new ErrorDialog(null, e, "HAD3271M1", 1);
		}
		return properties.getProperty("FirstInstallationVersion");
	}

	// Converts a version like "1.4.0" into a comparable number by padding each part to four digits
	private static int versionToNumber(String version) {
		// Needs exactly two dots: "1.4.0" gives 0001, 0004 and 0000, joined to 000100040000 and
		// parsed as 100040000, and "1.10.2" gives 100100002, which compares higher. "1.4" throws
		// StringIndexOutOfBoundsException, a first part of 22 or more overflows int and throws
		// NumberFormatException, and a part above 9999 gets more than four digits and breaks the
		// ordering.
		int firstDot = version.indexOf(".", 0);
		int secondDot = version.indexOf(".", firstDot + 1);
		DecimalFormat format = new DecimalFormat("0000");
		return Integer.valueOf(format.format(Integer.valueOf(version.substring(0, firstDot)))
				+ format.format(Integer.valueOf(version.substring(firstDot + 1, secondDot)))
				+ format.format(Integer.valueOf(version.substring(secondDot + 1, version.length()))));
	}

	/**
	 * Installations whose first version is above 1.4.0 skip the license; 1.4.0 or lower, or no
	 * recorded version, need it. The result goes into the static licenseAccepted.
	 */
	private void checkLicense() {
		String firstVersion = readFirstInstallationVersion();
		boolean licenseRequired;
		if (firstVersion != null) {
			if (versionToNumber(firstVersion) > versionToNumber("1.4.0")) {
				licenseRequired = false;
			} else {
				licenseRequired = true;
			}
		} else {
			licenseRequired = true;
		}
		if (licenseRequired) {
			licenseAccepted = false;
			String languagesDirectory = System.getProperty("user.dir") + System.getProperty("file.separator") + "languages";
			String licenseFolder = "license";
			String licensePrefix = "license_";
			String licenseSuffix = ".txt";
			// The license text is picked by default locale, e.g.
			// languages/license/license_de_DE.txt under the working directory for de_DE.
			String licenseFile = languagesDirectory + System.getProperty("file.separator") + licenseFolder
					+ System.getProperty("file.separator") + licensePrefix + Locale.getDefault().toString() + licenseSuffix;
			String windowTitle = Messages.getMessage("Start.LicenseAgreementWindow");
			JPanel panel = new JPanel(new BorderLayout());
			panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			JScrollPane pane = ProfileManager.createTextPane("", licenseFile, windowTitle, licenseFolder, licensePrefix, licenseSuffix, true);
			pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			panel.add(new JLabel(Messages.getMessage("Start.LicenseAgreementHeader")), "North");
			panel.add(pane, "Center");
			licenseDialog = new OptionDialog();
			licenseDialog.setModal(true);
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// At least half the screen in each direction and at most the full screen.
			int minHeight = (int) (screenSize.height * 0.5);
			int minWidth = (int) (screenSize.width * 0.5);
			int maxHeight = screenSize.height * 1;
			int maxWidth = screenSize.width * 1;
			licenseDialog.setMinimumSize(new Dimension(minWidth, minHeight));
			licenseDialog.setMaximumSize(new Dimension(maxWidth, maxHeight));
			// Button 0 is cancel and 1 is accept; a null result counts as 0, so closing the dialog
			// declines the license.
			String[] options = {Messages.getMessage("Start.Cancel"), Messages.getMessage("Start.LicenseAgreementAccept")};
			licenseDialog.configureDialog(Messages.getMessage("Start.LicenseAgreementWindow"), options, panel, false);
			licenseDialog.display();
			Object selectedValue = licenseDialog.getResult();
			Integer choice = 0;
			if (selectedValue != null) {
				choice = (Integer) selectedValue;
			}
			switch (choice) {
			case 0:
				licenseAccepted = false;
				return;
			case 1:
				licenseAccepted = true;
				return;
			default:
				licenseAccepted = false;
				return;
			}
		} else {
			licenseAccepted = true;
		}
	}

	/**
	 * Fills the built form from the settings file, writing an initial file first when none exists.
	 * Every component it touches must already exist, so initialize runs getMainPanel before it. An
	 * absent key leaves its field as it is, while radio and combo choices fall back to defaults.
	 */
	private void loadSettings() {
		try {
			if (!new File(settingsFilePath).exists()) {
				// The first save is forced so the file exists even with persistence off; it
				// prefills the shipper data from the registration file.
				new File(apiConfigDirectory).mkdirs();
				saveSettings(true);
			}
			settings = new Properties();
			settings.load(new FileInputStream(settingsFilePath));
			splitDividerLocation = (int) (Toolkit.getDefaultToolkit().getScreenSize().width * 0.5);
			// A non-numeric stored position throws NumberFormatException, which the catches below
			// do not handle.
			if (settings.getProperty("SplitPaneLastDividerPosition") != null) {
				splitDividerLocation = Integer.valueOf(settings.getProperty("SplitPaneLastDividerPosition"));
			}
			if (settings.getProperty("HermesApiClientReferenceNumber") != null) {
				clientReferenceField.setText(settings.getProperty("HermesApiClientReferenceNumber"));
			}
			if (settings.getProperty("HermesApiShipperFirstname") != null) {
				shipperFirstnameField.setText(settings.getProperty("HermesApiShipperFirstname"));
			}
			if (settings.getProperty("HermesApiShipperLastname") != null) {
				shipperLastnameField.setText(settings.getProperty("HermesApiShipperLastname"));
			}
			if (settings.getProperty("HermesApiShipperAddressAdd") != null) {
				shipperAddressAddField.setText(settings.getProperty("HermesApiShipperAddressAdd"));
			}
			if (settings.getProperty("HermesApiShipperStreet") != null) {
				shipperStreetField.setText(settings.getProperty("HermesApiShipperStreet"));
			}
			if (settings.getProperty("HermesApiShipperHouseNumber") != null) {
				shipperHouseNumberField.setText(settings.getProperty("HermesApiShipperHouseNumber"));
			}
			if (settings.getProperty("HermesApiShipperPostcode") != null) {
				shipperPostcodeField.setText(settings.getProperty("HermesApiShipperPostcode"));
			}
			if (settings.getProperty("HermesApiShipperCity") != null) {
				shipperCityField.setText(settings.getProperty("HermesApiShipperCity"));
			}
			if (settings.getProperty("HermesApiShipperCountryCode") != null) {
				shipperCountryCodeField.setText(settings.getProperty("HermesApiShipperCountryCode"));
			}
			if (settings.getProperty("HermesApiShipperTelephonePrefix") != null) {
				shipperPhonePrefixField.setText(settings.getProperty("HermesApiShipperTelephonePrefix"));
			}
			if (settings.getProperty("HermesApiShipperTelephoneNumber") != null) {
				shipperPhoneNumberField.setText(settings.getProperty("HermesApiShipperTelephoneNumber"));
			}
			if (settings.getProperty("HermesApiShipperEmail") != null) {
				shipperEmailField.setText(settings.getProperty("HermesApiShipperEmail"));
			}
			// Only the exact value Closed hides the service type panel; any other value, or none,
			// shows it.
			if (settings.getProperty("OpenCloseServiceTypeWindow") != null
					&& settings.getProperty("OpenCloseServiceTypeWindow").equals("Closed")) {
				paketServiceTypePanel.setVisible(false);
				serviceTypeToggleLabel.setText(Messages.getMessage("HermesApi.OpenCloseServiceTypeWindowOpen"));
			} else {
				if (paketServiceTypePanel != null) {
					paketServiceTypePanel.setVisible(true);
				}
				if (serviceTypeToggleLabel != null) {
					serviceTypeToggleLabel.setText(Messages.getMessage("HermesApi.OpenCloseServiceTypeWindowClose"));
				}
			}
			if (settings.getProperty("HermesApiAcceptanceLiabilityLimit") != null
					&& settings.getProperty("HermesApiAcceptanceLiabilityLimit").toLowerCase().equals("true")) {
				liabilityLimitCheck.setSelected(false);
			} else {
				liabilityLimitCheck.setSelected(false);
			}
			if (settings.getProperty("HermesApiAcceptanceTermsAndConditions") != null
					&& settings.getProperty("HermesApiAcceptanceTermsAndConditions").toLowerCase().equals("true")) {
				termsCheck.setSelected(false);
			} else {
				termsCheck.setSelected(false);
			}
			String parcelClass = settings.getProperty("HermesApiOrderDetailsParcelClass");
			// The order window stores no parcel class, so the next row's window finds none here.
			if (parcelClassButtons != null && parcelClass != null) {
				for (int i = 0; i < parcelClassButtons.size(); i++) {
					if (parcelClass.equals(parcelClassButtons.get(i).isSelected())) {
						parcelClass = parcelClassButtons.get(i).getName();
					}
				}
			}
			if (settings.getProperty("HermesApiOrderDetailsBulkGoods") != null
					&& settings.getProperty("HermesApiOrderDetailsBulkGoods").toLowerCase().equals("true")) {
				if (bulkGoodsCheck != null) {
					bulkGoodsCheck.setSelected(true);
				}
			} else if (bulkGoodsCheck != null) {
				bulkGoodsCheck.setSelected(false);
			}
			if (settings.getProperty("HermesApiIncludeCashOnDelivery") != null
					&& settings.getProperty("HermesApiIncludeCashOnDelivery").toLowerCase().equals("true")) {
				cashOnDeliveryCheck.setSelected(true);
			} else {
				cashOnDeliveryCheck.setSelected(false);
			}
			// Matches the label and amount field to the restored box, because setSelected does not
			// fire the box's action listener.
			if (cashOnDeliveryCheck.isSelected()) {
				cashOnDeliveryLabel.setEnabled(true);
				cashOnDeliveryAmountField.setEnabled(true);
			} else {
				cashOnDeliveryLabel.setEnabled(false);
				cashOnDeliveryAmountField.setEnabled(false);
			}
			if (settings.getProperty("HermesApiAmountCashOnDeliveryEurocent") != null) {
				cashOnDeliveryAmountField.setText(settings.getProperty("HermesApiAmountCashOnDeliveryEurocent"));
			}
			// PS is the default for a missing or unknown mode. Selecting a different mode fires
			// handOverItemListener, which rebuilds the parcel class buttons for whatever service
			// is selected at this moment, before the service type is restored further down;
			// initialize rebuilds them again afterwards.
			String handOverMode = "";
			if (settings.getProperty("HermesApiOrderDetailsHandOverMode") != null) {
				handOverMode = settings.getProperty("HermesApiOrderDetailsHandOverMode");
			}
			if (handOverMode.equals("PS")) {
				handOverPsButton.setSelected(true);
			} else if (handOverMode.equals("COL")) {
				handOverColButton.setSelected(true);
			} else if (handOverMode.equals("S2S")) {
				handOverS2sButton.setSelected(true);
			} else {
				handOverPsButton.setSelected(true);
			}
			if (settings.getProperty("HermesApiOrderDetailsCollectionDesiredDate") != null) {
				collectionDesiredateField.setText(settings.getProperty("HermesApiOrderDetailsCollectionDesiredDate"));
			}
			// The saved printer is selected only when a print service of that exact name still
			// exists; otherwise an empty name is passed, which is not in the list, so the current
			// selection stays.
			if (settings.getProperty("SelectedPrintServiceName") != null) {
				String savedPrinterName = settings.getProperty("SelectedPrintServiceName");
				PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
				String printerName = "";
				for (PrintService service : services) {
					if (service.getName().equals(savedPrinterName)) {
						printerName = service.getName();
						break;
					}
				}
				printerCombo.setSelectedItem(printerName);
			}
			// Only 0, 1 and 2 are valid; any other stored value selects index 0.
			if (settings.getProperty("HermesApiPrintLabel") != null) {
				String printLabel = settings.getProperty("HermesApiPrintLabel");
				if (printLabel.equals("0")) {
					printLabelCombo.setSelectedIndex(0);
				} else if (printLabel.equals("1")) {
					printLabelCombo.setSelectedIndex(1);
				} else if (printLabel.equals("2")) {
					printLabelCombo.setSelectedIndex(2);
				} else {
					printLabelCombo.setSelectedIndex(0);
				}
			}
			if (settings.getProperty("LabelStorageDirectory") != null) {
				saveDirectoryField.setText(settings.getProperty("LabelStorageDirectory"));
			}
			if (settings.getProperty("HermesApiB2CUserName") != null) {
				b2cUserNameField.setText(settings.getProperty("HermesApiB2CUserName"));
				HermesConfig.setUserName(b2cUserNameField.getText());
			}
			// The stored password is encrypted and is decrypted here with LicenseCipher;
			// HermesConfig is handed the plain user name and password.
			if (settings.getProperty("HermesApiB2CPassword") != null && !settings.getProperty("HermesApiB2CPassword").equals("")) {
				String password = LicenseCipher.crypt(LicenseCipher.decryptMode(), settings.getProperty("HermesApiB2CPassword"));
				b2cPasswordField.setText(password);
				HermesConfig.setPassword(b2cPasswordField.getText());
			} else {
				b2cPasswordField.setText("");
			}
			// The token button follows the same non-blank rule as the key listeners on the login
			// fields.
			if (!b2cUserNameField.getText().trim().equals("") && !b2cPasswordField.getText().trim().equals("")) {
				getTokenButton.setEnabled(true);
			} else {
				getTokenButton.setEnabled(false);
			}
			if (settings.getProperty("HermesApiB2CUserToken") != null) {
				userTokenField.setText(settings.getProperty("HermesApiB2CUserToken"));
			}
			// The icon shows whether a token is stored; the token itself is also handed to
			// HermesConfig.
			if (userTokenField.getText() != null && !userTokenField.getText().equals("")) {
				getTokenButton.setIcon(IconLoader.loadScaledIcon("UserTokenOK.png", 20, 20));
				HermesConfig.setToken(userTokenField.getText());
			} else {
				getTokenButton.setIcon(IconLoader.loadScaledIcon("UserTokenNotOK.png", 20, 20));
			}
			if (settings.getProperty("HermesApiShipperType") != null
					&& settings.getProperty("HermesApiShipperType").equals("COMMERCIAL")) {
				commercialShipperButton.setSelected(true);
			} else {
				privateShipperButton.setSelected(true);
			}
			// setSelected fires no action event, so the C2C and B2C button listeners do not run;
			// the matching panels are shown and hidden here directly.
			if (settings.getProperty("HermesApiPaketService") != null && settings.getProperty("HermesApiPaketService").equals("B2C")) {
				b2cServiceButton.setSelected(true);
				b2cLoginPanel.setVisible(true);
				printPositionRowPanel.setVisible(true);
				cashOnDeliveryPanel.setVisible(true);
				shipperTypePanel.setVisible(false);
			} else {
				c2cServiceButton.setSelected(true);
				b2cLoginPanel.setVisible(false);
				printPositionRowPanel.setVisible(false);
				cashOnDeliveryPanel.setVisible(false);
				shipperTypePanel.setVisible(true);
			}
			// Position 1 is the default for a missing or unknown value.
			if (settings.getProperty("HermesApiB2CLabelPrintPosition") != null) {
				if (settings.getProperty("HermesApiB2CLabelPrintPosition").equals("1")) {
					printPosition1Button.setSelected(true);
				} else if (settings.getProperty("HermesApiB2CLabelPrintPosition").equals("2")) {
					printPosition2Button.setSelected(true);
				} else if (settings.getProperty("HermesApiB2CLabelPrintPosition").equals("3")) {
					printPosition3Button.setSelected(true);
				} else if (settings.getProperty("HermesApiB2CLabelPrintPosition").equals("4")) {
					printPosition4Button.setSelected(true);
				} else {
					printPosition1Button.setSelected(true);
				}
			} else {
				printPosition1Button.setSelected(true);
			}
		} catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "HAP2271M1", 1);
		} catch (IOException e) {
			new ErrorDialog(null, e, "HAP2273M1", 1);
		}
	}

	/**
	 * Writes the form into the settings file when forced or when persistence is on. The existing
	 * file is loaded first, so keys not set here, such as the split position and the service type
	 * panel state, survive. On a brand-new file the shipper data come from the registration file
	 * instead of the empty form.
	 */
	private void saveSettings(boolean force) {
		if (force || persistSettings) {
			System.out.println("saving...");
			try {
				// A fresh Properties replaces the field, so after this call the in-memory settings
				// match what was written.
				settings = new Properties();
				boolean newFile = false;
				if (new File(settingsFilePath).exists()) {
					settings.load(new FileInputStream(settingsFilePath));
				} else {
					newFile = true;
				}
				if (b2cServiceButton.isSelected()) {
					settings.setProperty("HermesApiPaketService", "B2C");
				} else {
					settings.setProperty("HermesApiPaketService", "C2C");
				}
				if (commercialShipperButton.isSelected()) {
					settings.setProperty("HermesApiShipperType", "COMMERCIAL");
				} else {
					settings.setProperty("HermesApiShipperType", "PRIVATE");
				}
				settings.setProperty("HermesApiClientReferenceNumber", clientReferenceField.getText());
				// Only a file that did not exist before this call takes the shipper data from the
				// registration file; later saves take them from the form.
				if (newFile) {
					// Prefill the shipper data from the registration
					String propertiesDirectory = System.getProperty("user.dir") + System.getProperty("file.separator") + "properties"
							+ System.getProperty("file.separator");
					try {
						Properties registration = new Properties();
						// A missing registration file shows an error dialog and the rest of the
						// form is still saved. A key missing from it gives null, and
						// Properties.setProperty throws NullPointerException on a null value, as
						// does toUpperCase on a missing Country; that exception is not caught
						// here.
						registration.load(new FileInputStream(propertiesDirectory + "registration.properties"));
						splitDividerLocation = (int) (Toolkit.getDefaultToolkit().getScreenSize().width * 0.5);
						settings.setProperty("SplitPaneLastDividerPosition", String.valueOf(splitDividerLocation));
						settings.setProperty("HermesApiShipperFirstname", registration.getProperty("FirstName"));
						settings.setProperty("HermesApiShipperLastname", registration.getProperty("LastName"));
						settings.setProperty("HermesApiShipperAddressAdd", registration.getProperty("Address2"));
						settings.setProperty("HermesApiShipperStreet", registration.getProperty("Address1"));
						settings.setProperty("HermesApiShipperHouseNumber", "");
						settings.setProperty("HermesApiShipperPostcode", registration.getProperty("ZipCode"));
						settings.setProperty("HermesApiShipperCity", registration.getProperty("City"));
						// Only the country Germany, in any letter case, gives DEU; any other
						// leaves the shipper country code empty.
						if (registration.getProperty("Country").toUpperCase().equals("GERMANY")) {
							settings.setProperty("HermesApiShipperCountryCode", "DEU");
						} else {
							settings.setProperty("HermesApiShipperCountryCode", "");
						}
						settings.setProperty("HermesApiShipperTelephonePrefix", "");
						settings.setProperty("HermesApiShipperTelephoneNumber", registration.getProperty("Phone"));
						settings.setProperty("HermesApiShipperEmail", registration.getProperty("Email"));
						settings.setProperty("HermesApiShipperReferenceAuctionNumber", "");
					} catch (FileNotFoundException e) {
						new ErrorDialog(null, e, "HAP2390M1", 1);
					} catch (IOException e) {
						new ErrorDialog(null, e, "HAP2392M1", 1);
					}
				} else {
					settings.setProperty("HermesApiShipperFirstname", shipperFirstnameField.getText());
					settings.setProperty("HermesApiShipperLastname", shipperLastnameField.getText());
					settings.setProperty("HermesApiShipperAddressAdd", shipperAddressAddField.getText());
					settings.setProperty("HermesApiShipperStreet", shipperStreetField.getText());
					settings.setProperty("HermesApiShipperHouseNumber", shipperHouseNumberField.getText());
					settings.setProperty("HermesApiShipperPostcode", shipperPostcodeField.getText());
					settings.setProperty("HermesApiShipperCity", shipperCityField.getText());
					settings.setProperty("HermesApiShipperCountryCode", shipperCountryCodeField.getText());
					settings.setProperty("HermesApiShipperTelephonePrefix", shipperPhonePrefixField.getText());
					settings.setProperty("HermesApiShipperTelephoneNumber", shipperPhoneNumberField.getText());
					settings.setProperty("HermesApiShipperEmail", shipperEmailField.getText());
					settings.setProperty("HermesApiShipperReferenceAuctionNumber", shipperAuctionField.getText());
				}
				settings.setProperty("HermesApiReceiverFirstname", receiverFirstnameField.getText());
				settings.setProperty("HermesApiReceiverLastname", receiverLastnameField.getText());
				settings.setProperty("HermesApiReceiverAddressAdd", receiverAddressAddField.getText());
				settings.setProperty("HermesApiReceiverStreet", receiverStreetField.getText());
				settings.setProperty("HermesApiReceiverHouseNumber", receiverHouseNumberField.getText());
				settings.setProperty("HermesApiReceiverPostcode", receiverPostcodeField.getText());
				settings.setProperty("HermesApiReceiverCity", receiverCityField.getText());
				// The receiver country is stored as its display name, e.g. Frankreich, not as a
				// three-letter code.
				if (receiverCountryCombo.getSelectedItem() != null) {
					settings.setProperty("HermesApiReceiverCountryCode", receiverCountryCombo.getSelectedItem().toString());
				} else {
					settings.setProperty("HermesApiReceiverCountryCode", "");
				}
				settings.setProperty("HermesApiReceiverTelephonePrefix", receiverPhonePrefixField.getText());
				settings.setProperty("HermesApiReceiverTelephoneNumber", receiverPhoneNumberField.getText());
				settings.setProperty("HermesApiReceiverEmail", receiverEmailField.getText());
				settings.setProperty("HermesApiReceiverPaketShopId", receiverPaketShopField.getText());
				if (liabilityLimitCheck.isSelected()) {
					settings.setProperty("HermesApiAcceptanceLiabilityLimit", "false");
				} else {
					settings.setProperty("HermesApiAcceptanceLiabilityLimit", "false");
				}
				if (termsCheck.isSelected()) {
					settings.setProperty("HermesApiAcceptanceTermsAndConditions", "false");
				} else {
					settings.setProperty("HermesApiAcceptanceTermsAndConditions", "false");
				}
				// The stored parcel class is the name of the selected button; with none selected
				// the value already in the file is kept.
				if (parcelClassButtons != null) {
					for (int i = 0; i < parcelClassButtons.size(); i++) {
						if (parcelClassButtons.get(i).isSelected()) {
							settings.setProperty("HermesApiOrderDetailsParcelClass", parcelClassButtons.get(i).getName());
						}
					}
				}
				// While bulkGoodsCheck is null the bulk goods value already in the file is kept.
				if (bulkGoodsCheck != null) {
					if (bulkGoodsCheck.isSelected()) {
						settings.setProperty("HermesApiOrderDetailsBulkGoods", "true");
					} else {
						settings.setProperty("HermesApiOrderDetailsBulkGoods", "false");
					}
				}
				if (cashOnDeliveryCheck.isSelected()) {
					settings.setProperty("HermesApiIncludeCashOnDelivery", "true");
				} else {
					settings.setProperty("HermesApiIncludeCashOnDelivery", "false");
				}
				settings.setProperty("HermesApiAmountCashOnDeliveryEurocent", cashOnDeliveryAmountField.getText());
				if (handOverPsButton.isSelected()) {
					settings.setProperty("HermesApiOrderDetailsHandOverMode", "PS");
				} else if (handOverColButton.isSelected()) {
					settings.setProperty("HermesApiOrderDetailsHandOverMode", "COL");
				} else if (handOverS2sButton.isSelected()) {
					settings.setProperty("HermesApiOrderDetailsHandOverMode", "S2S");
				} else {
					settings.setProperty("HermesApiOrderDetailsHandOverMode", "PS");
				}
				settings.setProperty("HermesApiOrderDetailsCollectionDesiredDate", collectionDesiredateField.getText());
				if (printerCombo.getSelectedItem() != null) {
					settings.setProperty("SelectedPrintServiceName", String.valueOf(printerCombo.getSelectedItem()));
				} else {
					settings.setProperty("SelectedPrintServiceName", "");
				}
				if (printLabelCombo.getSelectedIndex() != -1) {
					settings.setProperty("HermesApiPrintLabel", String.valueOf(printLabelCombo.getSelectedIndex()));
				} else {
					settings.setProperty("HermesApiPrintLabel", "0");
				}
				// An empty save directory is replaced by
				// profile/<profile>/data/app/label/Hermes_DEU under the working directory, with
				// testuser_demo when no profile name is set; the folder is created when missing.
				if (saveDirectoryField.getText() == null || saveDirectoryField.getText().equals("")) {
					String profileName;
					if (ProfileManager.getProfileName() != null) {
						profileName = ProfileManager.getProfileName();
					} else {
						profileName = "testuser_demo";
					}
					String labelDirectory = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile"
							+ System.getProperty("file.separator") + profileName + System.getProperty("file.separator") + "data"
							+ System.getProperty("file.separator") + "app" + System.getProperty("file.separator") + "label"
							+ System.getProperty("file.separator") + "Hermes_DEU";
					if (!new File(labelDirectory).exists()) {
						new File(labelDirectory).mkdirs();
					}
					try {
						// With the listeners attached and persistence on, setting this text fires
						// inputChangeListener, which runs saveSettings once more inside this call;
						// that nested call finds the field filled and does not come here again.
						saveDirectoryField.setText(labelDirectory);
					} catch (Exception e) {
					}
				}
				settings.setProperty("LabelStorageDirectory", saveDirectoryField.getText());
				settings.setProperty("HermesApiB2CUserName", b2cUserNameField.getText());
				// The password is stored encrypted with LicenseCipher; an empty password stores an
				// empty value.
				if (b2cPasswordField.getText() != null && !b2cPasswordField.getText().equals("")) {
					String encryptedPassword = LicenseCipher.crypt(LicenseCipher.encryptMode(), b2cPasswordField.getText());
					settings.setProperty("HermesApiB2CPassword", encryptedPassword);
				} else {
					settings.setProperty("HermesApiB2CPassword", "");
				}
				// The token is stored only while both user name and password are filled; otherwise
				// the stored token is cleared.
				if (b2cPasswordField.getText() != null && !b2cPasswordField.getText().equals("") && b2cUserNameField.getText() != null
						&& !b2cUserNameField.getText().equals("")) {
					settings.setProperty("HermesApiB2CUserToken", userTokenField.getText());
				} else {
					settings.setProperty("HermesApiB2CUserToken", "");
				}
				// An empty value is stored when no print position is selected; loadSettings then
				// falls back to position 1.
				if (printPosition1Button.isSelected()) {
					settings.setProperty("HermesApiB2CLabelPrintPosition", "1");
				} else if (printPosition2Button.isSelected()) {
					settings.setProperty("HermesApiB2CLabelPrintPosition", "2");
				} else if (printPosition3Button.isSelected()) {
					settings.setProperty("HermesApiB2CLabelPrintPosition", "3");
				} else if (printPosition4Button.isSelected()) {
					settings.setProperty("HermesApiB2CLabelPrintPosition", "4");
				} else {
					settings.setProperty("HermesApiB2CLabelPrintPosition", "");
				}
				// The whole file is rewritten on every save, with all keys loaded above plus those
				// set here.
				settings.store(new FileOutputStream(settingsFilePath), null);
			} catch (FileNotFoundException e) {
				new ErrorDialog(null, e, "HAP2424M1", 1);
			} catch (IOException e) {
				new ErrorDialog(null, e, "HAP2426M1", 1);
			}
		}
	}

	/**
	 * Not editable, so only the token request and loadSettings fill it.
	 */
	private JPasswordField getUserTokenField() {
		if (userTokenField == null) {
			userTokenField = new JPasswordField();
			userTokenField.setEditable(false);
		}
		return userTokenField;
	}

	/**
	 * Requests a new token on a background thread so the wait window can show while
	 * LoginTester.login runs. A non-null token is written to the settings file at once, whatever
	 * persistSettings says, and the B2C button is clicked to rebuild the form; a null token clears
	 * the field and shows the not-OK icon.
	 */
	private JButton getTokenRequestButton() {
		if (getTokenButton == null) {
			getTokenButton = new JButton();
			getTokenButton = IconLoader.createToolbarButton("HermesApi.B2CGetNewUserToken", "UserTokenNotOK.png");
			getTokenButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					class TokenRequestThread extends Thread {
						public void run() {
							LoadingWindow loadingWindow = new LoadingWindow();
							loadingWindow.showMessage(Messages.getMessage("HermesApi.TokenIsRequestingPleaseWait"));
							// User name and password are read when the thread runs, not when the
							// button was clicked.
							String token = LoginTester.login(b2cUserNameField.getText(), b2cPasswordField.getText());
							// Field and OK icon are set before the null check; the else branch
							// below resets both when no token came back.
							userTokenField.setText(token);
							getTokenButton.setIcon(IconLoader.loadScaledIcon("UserTokenOK.png", 20, 20));
							HermesConfig.setUserName(b2cUserNameField.getText());
							HermesConfig.setPassword(b2cPasswordField.getText());
							HermesConfig.setToken(token);
							settings.setProperty("HermesApiB2CUserName", b2cUserNameField.getText());
							String encryptedPassword = LicenseCipher.crypt(LicenseCipher.encryptMode(), b2cPasswordField.getText());
							settings.setProperty("HermesApiB2CPassword", encryptedPassword);
							if (token != null) {
								settings.setProperty("HermesApiB2CUserToken", token);
								try {
									settings.store(new FileOutputStream(settingsFilePath), null);
									String productListPath = apiConfigDirectory + System.getProperty("file.separator")
											+ "hermesApiListofproducts_propsATG.properties";
									// Opening the writer empties the stored B2C product list
									new BufferedWriter(new FileWriter(new File(productListPath)));
									// The click rebuilds the window, so it runs on the Swing thread.
									SwingUtilities.invokeLater(new Runnable() {
										public void run() {
											b2cServiceButton.doClick();
										}
									});
								} catch (FileNotFoundException e) {
								} catch (IOException e) {
								}
								userTokenField.setText(token);
								getTokenButton.setIcon(IconLoader.loadScaledIcon("UserTokenOK.png", 20, 20));
							} else {
								userTokenField.setText("");
								getTokenButton.setIcon(IconLoader.loadScaledIcon("UserTokenNotOK.png", 20, 20));
							}
							loadingWindow.hideMessage();
						}
					}
					new TokenRequestThread().start();
				}
			});
			// The first icon follows the token field text at this point; loadSettings sets it
			// again after restoring the token.
			if (userTokenField.getText() != null && !userTokenField.getText().equals("")) {
				getTokenButton.setIcon(IconLoader.loadScaledIcon("UserTokenOK.png", 20, 20));
			} else {
				getTokenButton.setIcon(IconLoader.loadScaledIcon("UserTokenNotOK.png", 20, 20));
			}
		}
		return getTokenButton;
	}

	/**
	 * The B2C availability check runs synchronously between the two cursor changes on the main
	 * window.
	 */
	private JButton getCheckB2cButton() {
		if (checkB2cButton == null) {
			checkB2cButton = new JButton(Messages.getMessage("HermesApi.CheckB2CParcelServiceAvailability"));
			checkB2cButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					Window window = AppFrame.getMainWindow();
					window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					AvailabilityChecker.checkAvailability();
					window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			});
		}
		return checkB2cButton;
	}

	/**
	 * Calls the AvailabilityChecker of the label package by its full name, because the simple name
	 * is imported from the products package for the B2C check.
	 */
	private JButton getCheckC2cButton() {
		if (checkC2cButton == null) {
			checkC2cButton = new JButton(Messages.getMessage("HermesApi.CheckC2CParcelServiceAvailability"));
			checkC2cButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					Window window = AppFrame.getMainWindow();
					window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					org.selvevel.hermes.label.AvailabilityChecker.checkAvailability();
					window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			});
		}
		return checkC2cButton;
	}

	/**
	 * Each service radio button sits in column 0 with its availability check button beside it: C2C
	 * in row 1, B2C in row 2.
	 */
	private JPanel getServiceButtonsPanel() {
		if (serviceButtonsPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.insets = new Insets(0, 5, 5, 5);
			constraints.gridx = 0;
			constraints.gridy = 2;
			constraints.weightx = 0.0;
			constraints.weighty = 1.0;
			constraints.fill = GridBagConstraints.NONE;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.anchor = GridBagConstraints.NORTHWEST;
			constraints1.gridx = 1;
			constraints1.gridy = 1;
			constraints1.weighty = 1.0;
			constraints1.weightx = 1.0;
			constraints1.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.anchor = GridBagConstraints.NORTHWEST;
			constraints2.gridx = 1;
			constraints2.gridy = 2;
			constraints2.weightx = 1.0;
			constraints2.insets = new Insets(0, 5, 5, 5);
			GridBagConstraints constraints3 = new GridBagConstraints();
			constraints3.anchor = GridBagConstraints.NORTHWEST;
			constraints3.insets = new Insets(0, 5, 5, 5);
			constraints3.gridx = 0;
			constraints3.gridy = 1;
			constraints3.weightx = 0.0;
			constraints3.fill = GridBagConstraints.NONE;
			serviceButtonsPanel = new JPanel();
			serviceButtonsPanel.setLayout(new GridBagLayout());
			serviceButtonsPanel.setRequestFocusEnabled(true);
			serviceButtonsPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.ServiceType")));
			serviceButtonsPanel.add(getC2cServiceButton(), constraints3);
			serviceButtonsPanel.add(getCheckB2cButton(), constraints2);
			serviceButtonsPanel.add(getCheckC2cButton(), constraints1);
			serviceButtonsPanel.add(getB2cServiceButton(), constraints);
		}
		return serviceButtonsPanel;
	}

	/**
	 * Lays out the four positions as a 2x2 grid, 1 top left, 2 top right, 3 bottom left and 4
	 * bottom right; the group is built after the getters so all four buttons exist, and it makes
	 * them exclusive.
	 */
	private JPanel getPrintPositionPanel() {
		if (printPositionPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 1;
			constraints.insets = new Insets(0, 0, 0, 0);
			constraints.gridy = 1;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.gridx = 1;
			constraints1.insets = new Insets(0, 0, 0, 0);
			constraints1.gridy = 0;
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.gridx = 0;
			constraints2.insets = new Insets(0, 0, 0, 0);
			constraints2.gridy = 1;
			GridBagConstraints constraints3 = new GridBagConstraints();
			constraints3.gridx = 0;
			constraints3.insets = new Insets(0, 0, 0, 0);
			constraints3.gridy = 0;
			GridBagConstraints constraints4 = new GridBagConstraints();
			constraints4.gridx = 1;
			constraints4.anchor = GridBagConstraints.SOUTHEAST;
			constraints4.gridy = 1;
			GridBagConstraints constraints5 = new GridBagConstraints();
			constraints5.gridx = 0;
			constraints5.anchor = GridBagConstraints.SOUTHWEST;
			constraints5.gridy = 1;
			printPositionPanel = new JPanel();
			printPositionPanel.setLayout(new GridBagLayout());
			printPositionPanel.setRequestFocusEnabled(true);
			printPositionPanel.setBorder(BorderFactory.createTitledBorder(""));
			printPositionPanel.add(getPrintPosition1Panel(), constraints3);
			printPositionPanel.add(getPrintPosition3Panel(), constraints2);
			printPositionPanel.add(getPrintPosition2Panel(), constraints1);
			printPositionPanel.add(getPrintPosition4Panel(), constraints);
			printPositionGroup = new ButtonGroup();
			printPositionGroup.add(printPosition1Button);
			printPositionGroup.add(printPosition2Button);
			printPositionGroup.add(printPosition3Button);
			printPositionGroup.add(printPosition4Button);
		}
		return printPositionPanel;
	}

	private JRadioButton getPlaceholderRadio1() {
		if (placeholderRadio1 == null) {
			placeholderRadio1 = new JRadioButton();
		}
		return placeholderRadio1;
	}

	private JRadioButton getPlaceholderRadio2() {
		if (placeholderRadio2 == null) {
			placeholderRadio2 = new JRadioButton();
		}
		return placeholderRadio2;
	}

	/**
	 * Each position button sits alone in its own bordered cell, so each quarter of the grid is
	 * outlined.
	 */
	private JPanel getPrintPosition1Panel() {
		if (printPosition1Panel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.NORTHEAST;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.gridx = 0;
			printPosition1Panel = new JPanel();
			printPosition1Panel.setLayout(new GridBagLayout());
			printPosition1Panel.setRequestFocusEnabled(true);
			printPosition1Panel.setBorder(BorderFactory.createTitledBorder(""));
			printPosition1Panel.add(getPrintPosition1Button(), constraints);
		}
		return printPosition1Panel;
	}

	private JRadioButton getPrintPosition1Button() {
		if (printPosition1Button == null) {
			printPosition1Button = new JRadioButton();
			printPosition1Button.setToolTipText(Messages.getMessage("HermesApi.PrintLabelPrintPosition1"));
		}
		return printPosition1Button;
	}

	private JPanel getPrintPosition3Panel() {
		if (printPosition3Panel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.NORTHEAST;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.gridx = 0;
			printPosition3Panel = new JPanel();
			printPosition3Panel.setLayout(new GridBagLayout());
			printPosition3Panel.setRequestFocusEnabled(true);
			printPosition3Panel.setBorder(BorderFactory.createTitledBorder(""));
			printPosition3Panel.add(getPrintPosition3Button(), constraints);
		}
		return printPosition3Panel;
	}

	private JRadioButton getPrintPosition3Button() {
		if (printPosition3Button == null) {
			printPosition3Button = new JRadioButton();
			printPosition3Button.setToolTipText(Messages.getMessage("HermesApi.PrintLabelPrintPosition3"));
		}
		return printPosition3Button;
	}

	private JPanel getPrintPosition2Panel() {
		if (printPosition2Panel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.NORTHEAST;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.gridx = 0;
			printPosition2Panel = new JPanel();
			printPosition2Panel.setLayout(new GridBagLayout());
			printPosition2Panel.setRequestFocusEnabled(true);
			printPosition2Panel.setBorder(BorderFactory.createTitledBorder(""));
			printPosition2Panel.add(getPrintPosition2Button(), constraints);
		}
		return printPosition2Panel;
	}

	private JRadioButton getPrintPosition2Button() {
		if (printPosition2Button == null) {
			printPosition2Button = new JRadioButton();
			printPosition3Button.setToolTipText(Messages.getMessage("HermesApi.PrintLabelPrintPosition3"));
		}
		return printPosition2Button;
	}

	private JPanel getPrintPosition4Panel() {
		if (printPosition4Panel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.NORTHEAST;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.gridx = 0;
			printPosition4Panel = new JPanel();
			printPosition4Panel.setLayout(new GridBagLayout());
			printPosition4Panel.setRequestFocusEnabled(true);
			printPosition4Panel.setBorder(BorderFactory.createTitledBorder(""));
			printPosition4Panel.add(getPrintPosition4Button(), constraints);
		}
		return printPosition4Panel;
	}

	private JRadioButton getPrintPosition4Button() {
		if (printPosition4Button == null) {
			printPosition4Button = new JRadioButton();
			printPosition4Button.setToolTipText(Messages.getMessage("HermesApi.PrintLabelPrintPosition4"));
		}
		return printPosition4Button;
	}

	/**
	 * Label in column 0, the path field across columns 1 and 2 with the spare width, and the
	 * browse button in column 3; saveDirectoryLabel must already have been created by
	 * getLabelHandlingPanel.
	 */
	private JPanel getSaveDirectoryPanel() {
		if (saveDirectoryPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = new Insets(0, 5, 5, 5);
			constraints.gridheight = 1;
			constraints.gridx = 3;
			constraints.gridy = 0;
			constraints.ipady = 0;
			constraints.weightx = 0.0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.anchor = GridBagConstraints.NORTHWEST;
			constraints1.insets = new Insets(0, 5, 5, 5);
			constraints1.gridwidth = 2;
			constraints1.gridx = 1;
			constraints1.gridy = 0;
			constraints1.weightx = 1.0;
			constraints1.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints constraints2 = new GridBagConstraints();
			constraints2.anchor = GridBagConstraints.NORTHWEST;
			constraints2.gridx = 0;
			constraints2.gridy = 0;
			constraints2.weightx = 0.0;
			constraints2.fill = GridBagConstraints.BOTH;
			constraints2.insets = new Insets(0, 5, 5, 5);
			saveDirectoryPanel = new JPanel();
			saveDirectoryPanel.setLayout(new GridBagLayout());
			saveDirectoryPanel.setRequestFocusEnabled(true);
			saveDirectoryPanel.add(saveDirectoryLabel, constraints2);
			saveDirectoryPanel.add(getSaveDirectoryField(), constraints1);
			saveDirectoryPanel.add(getBrowseButton(), constraints);
		}
		return saveDirectoryPanel;
	}

	/**
	 * printPositionLabel is created in getLabelHandlingPanel before this getter runs; the row is
	 * shown only for B2C.
	 */
	private JPanel getPrintPositionRowPanel() {
		if (printPositionRowPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = new Insets(0, 5, 5, 5);
			constraints.gridheight = 1;
			constraints.gridwidth = 1;
			constraints.gridx = 1;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.fill = GridBagConstraints.VERTICAL;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.anchor = GridBagConstraints.EAST;
			constraints1.gridx = 0;
			constraints1.gridy = 0;
			constraints1.insets = new Insets(0, 5, 5, 5);
			printPositionRowPanel = new JPanel();
			printPositionRowPanel.setLayout(new GridBagLayout());
			printPositionRowPanel.setRequestFocusEnabled(true);
			printPositionRowPanel.add(printPositionLabel, constraints1);
			printPositionRowPanel.add(getPrintPositionPanel(), constraints);
		}
		return printPositionRowPanel;
	}

	/**
	 * printLabelLabel comes from getMainPanel, which creates it before the label handling panel is
	 * built.
	 */
	private JPanel getPrintLabelPanel() {
		if (printLabelPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = new Insets(0, 5, 5, 5);
			constraints.gridx = 1;
			constraints.gridy = 0;
			constraints.weightx = 1.0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints constraints1 = new GridBagConstraints();
			constraints1.anchor = GridBagConstraints.WEST;
			constraints1.gridx = 0;
			constraints1.gridy = 0;
			constraints1.insets = new Insets(0, 5, 5, 5);
			printLabelPanel = new JPanel();
			printLabelPanel.setLayout(new GridBagLayout());
			printLabelPanel.setRequestFocusEnabled(true);
			printLabelPanel.add(printLabelLabel, constraints1);
			printLabelPanel.add(getPrintLabelCombo(), constraints);
		}
		return printLabelPanel;
	}

	public void evaluateServiceType() {
		b2cServiceButton.isSelected();
		c2cServiceButton.isSelected();
	}

	/**
	 * Sets userDataMode on every call, which updateColFields reads, and builds the bordered
	 * container around the split pane only once; later calls only switch the border title between
	 * user data and order request.
	 */
	public JPanel getOrderRequestPanel(boolean userDataMode) {
		this.userDataMode = userDataMode;
		if (orderRequestPanel == null) {
			orderRequestPanel = new JPanel();
			orderRequestPanel.setLayout(new BorderLayout());
			orderRequestPanel.add(getSplitPane());
		}
		if (userDataMode) {
			orderRequestPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.UserData")));
		} else {
			orderRequestPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.OrderRequest")));
		}
		return orderRequestPanel;
	}

	/**
	 * With the order view the form sits left and the result panel right of a horizontal split,
	 * opened at the stored divider position; without it only the form is shown. settings must
	 * already be loaded, as the divider listener writes into it.
	 */
	private JSplitPane getSplitPane() {
		if (splitPane == null) {
			splitPane = new JSplitPane();
			splitPane.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.OrderRequest")));
			if (orderViewEnabled) {
				splitPane = new JSplitPane(1, getInputScrollPane(), getResultPanel());
				splitPane.setOneTouchExpandable(true);
				splitPane.setDividerLocation(splitDividerLocation);
				PropertyChangeListener dividerListener = new PropertyChangeListener() {
					// Stores the divider position whenever it is moved
					public void propertyChange(PropertyChangeEvent event) {
						splitPane.getDividerLocation();
						// A positive location is kept; zero or less resets it to half the split
						// pane's preferred width, e.g. 600 for a preferred width of 1200. Each
						// move writes the settings file, whatever persistSettings says.
						if (event.getPropertyName().equals("dividerLocation")) {
							int location = (Integer) event.getNewValue();
							if (location > 0) {
								splitDividerLocation = location;
							} else {
								splitDividerLocation = splitPane.getPreferredSize().width / 2;
								splitPane.setDividerLocation(splitDividerLocation);
							}
							settings.setProperty("SplitPaneLastDividerPosition", String.valueOf(splitDividerLocation));
							try {
								settings.store(new FileOutputStream(settingsFilePath), null);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				};
				splitPane.addPropertyChangeListener(dividerListener);
			} else {
				splitPane = new JSplitPane(1, getInputScrollPane(), null);
			}
		}
		return splitPane;
	}

	/**
	 * Creates the panel and resultConstraints together; updateOrderView needs both, which is why
	 * initialize builds the split pane before the first update.
	 */
	private JPanel getResultPanel() {
		if (resultPanel == null) {
			resultConstraints = new GridBagConstraints();
			resultConstraints.gridx = 0;
			resultConstraints.fill = GridBagConstraints.BOTH;
			resultConstraints.weighty = 1.0;
			resultConstraints.weightx = 1.0;
			resultConstraints.gridwidth = 1;
			resultConstraints.gridy = 0;
			resultPanel = new JPanel();
			resultPanel.setLayout(new GridBagLayout());
			resultPanel.setRequestFocusEnabled(true);
		}
		return resultPanel;
	}

	/**
	 * The whole input form scrolls inside this pane, which forms the left side of the split.
	 */
	private JScrollPane getInputScrollPane() {
		if (inputScrollPane == null) {
			inputScrollPane = new JScrollPane();
			inputScrollPane.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.Input")));
			inputScrollPane.setViewportView(getMainPanel());
		}
		return inputScrollPane;
	}

	/**
	 * Opens the button's text in a browser; updateOrderView sets that text to the product's terms
	 * address. A failure is printed and the cursor is reset either way.
	 */
	private JButton getTermsLinkButton() {
		if (termsLinkButton == null) {
			termsLinkButton = new JButton();
			termsLinkButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					AppFrame.getMainWindow().setCursor(new Cursor(Cursor.WAIT_CURSOR));
					try {
						BrowserLauncher.openInBrowser(termsLinkButton.getText());
					} catch (Exception e) {
						e.printStackTrace();
					}
					AppFrame.getMainWindow().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			});
		}
		return termsLinkButton;
	}

	/**
	 * Rebuilds the parcel class buttons from the product list file of the selected service. A
	 * product id counts when it contains the suffix for country scope, online slot and hand-over,
	 * e.g. NAT_ONL_PS, but not the bulk goods suffix NAT_ONL_PS_SP; its size comes from
	 * <id>_Parcel_ShortestPlusLongestEdgeCmMax. Classes show in size order, the bulk goods box
	 * appears when any product has the bulk suffix, and the first class is clicked.
	 */
	private void refreshProductList() {
		parcelClassButtonsPanel.removeAll();
		parcelClassButtons = new ArrayList<>();
		parcelClassGroup = new ButtonGroup();
		// A new bulk goods box replaces the old one and starts unticked.
		bulkGoodsCheck = null;
		bulkGoodsCheck = new JCheckBox(Messages.getMessage("HermesApi.BulkGoods"));
		boolean hasBulkGoods = false;
		String c2cProductListPath = apiConfigDirectory + System.getProperty("file.separator") + "hermesApiListofproducts_prips.properties";
		String b2cProductListPath = apiConfigDirectory + System.getProperty("file.separator") + "hermesApiListofproducts_propsATG.properties";
		// With neither product file present the folder is created; loading the file of the
		// selected service below then fails with FileNotFoundException and shows an error dialog.
		if (!new File(c2cProductListPath).exists() && !new File(b2cProductListPath).exists()) {
			new File(apiConfigDirectory).mkdirs();
		}
		try {
			Properties products = new Properties();
			if (c2cServiceButton.isSelected()) {
				products.load(new FileInputStream(c2cProductListPath));
			}
			if (b2cServiceButton.isSelected()) {
				products.load(new FileInputStream(b2cProductListPath));
			}
			String pattern = "[LAND]_[ONL/OFF]_[HAND_OVER]";
			// B2C keeps the $$$ marker in the hand-over slot and shows the client reference
			// instead of the shipper panel; C2C uses PS, ABH or S2S, and with no mode selected the
			// [HAND_OVER] placeholder stays in the pattern.
			if (b2cServiceButton.isSelected()) {
				clientReferencePanel.setVisible(true);
				shipperPanel.setVisible(false);
				pattern = pattern.replace("[HAND_OVER]", "$$$");
			} else {
				clientReferencePanel.setVisible(false);
				shipperPanel.setVisible(true);
				if (handOverPsButton.isSelected()) {
					pattern = pattern.replace("[HAND_OVER]", "PS");
				} else if (handOverColButton.isSelected()) {
					pattern = pattern.replace("[HAND_OVER]", "ABH");
				} else if (handOverS2sButton.isSelected()) {
					pattern = pattern.replace("[HAND_OVER]", "S2S");
				}
			}
			String onlinePattern = pattern.replace("[ONL/OFF]", "ONL");
			String productSuffix;
			// Only a selected Deutschland gives the national scope; an empty combo or any other
			// country gives INT.
			if (receiverCountryCombo.getItemCount() > 0 && receiverCountryCombo.getSelectedItem() != null
					&& countryNameToCode(receiverCountryCombo.getSelectedItem().toString()).equals("DEU")) {
				productSuffix = onlinePattern.replace("[LAND]", "NAT");
			} else {
				productSuffix = onlinePattern.replace("[LAND]", "INT");
			}
			String bulkGoodsSuffix = productSuffix + "_SP";
			// Without NumberOfProducts nothing is added and the panel stays empty; a non-numeric
			// count throws NumberFormatException, which the catches below do not handle.
			if (products.getProperty("NumberOfProducts") != null) {
				int numberOfProducts = Integer.valueOf(products.getProperty("NumberOfProducts"));
				ArrayList<String> sizedClasses = new ArrayList<>();
				DecimalFormat format = NumberFormats.getPrecisionFormat(5);
				for (int i = 0; i < numberOfProducts; i++) {
					String productId = products.getProperty("ProductID_" + i);
					if (productId != null) {
						if (productId.indexOf(productSuffix) > -1 && productId.indexOf(bulkGoodsSuffix) == -1) {
							String sizeKey = productId + "_Parcel_ShortestPlusLongestEdgeCmMax";
							if (products.getProperty(sizeKey) != null) {
								// Prefix the parcel class with its zero-padded size so that sorting orders by size
								String size = format.format(Integer.valueOf(products.getProperty(sizeKey)));
								// The class is the part before the first underscore, e.g. M for
								// M_NAT_ONL_PS.
								String parcelClass = productId.substring(0, productId.indexOf("_"));
								sizedClasses.add(size + "_" + parcelClass);
							}
						}
						if (productId.indexOf(bulkGoodsSuffix) > -1) {
							hasBulkGoods = true;
						}
					}
				}
				// Strings sort character by character, so size order holds only because every size
				// has the same width; unpadded, 120_L would sort before 60_S.
				Collections.sort(sizedClasses);
				for (int i = 0; i < sizedClasses.size(); i++) {
					// Strips the size prefix again, keeping the class after the first underscore.
					String parcelClass = sizedClasses.get(i).substring(sizedClasses.get(i).indexOf("_") + 1);
					JRadioButton button = new JRadioButton();
					button.setText(parcelClass);
					button.setName(parcelClass);
					// Each class button saves the settings and refreshes the order view through
					// refreshListener when clicked.
					button.addActionListener(refreshListener);
					parcelClassButtons.add(button);
				}
				// Buttons are separated by two-space labels in the horizontal box.
				for (int i = 0; i < parcelClassButtons.size(); i++) {
					parcelClassGroup.add(parcelClassButtons.get(i));
					parcelClassButtonsPanel.add(parcelClassButtons.get(i));
					parcelClassButtonsPanel.add(new JLabel("  "));
				}
				if (hasBulkGoods) {
					parcelClassButtonsPanel.add(new JLabel("      "));
					parcelClassButtonsPanel.add(bulkGoodsCheck);
					bulkGoodsCheck.setVisible(true);
					bulkGoodsCheck.setEnabled(true);
					bulkGoodsCheck.addActionListener(refreshListener);
				}
				// doClick selects the first class and fires refreshListener, so every rebuild with
				// at least one class also saves the settings and refreshes the order view.
				if (parcelClassButtons.size() > 0) {
					parcelClassButtons.get(0).setSelected(true);
					parcelClassButtons.get(0).doClick();
				}
			}
		} catch (FileNotFoundException e) {
			new ErrorDialog(null, e, "HAP4595M1", 1);
		} catch (IOException e) {
			new ErrorDialog(null, e, "HAP4597M1", 1);
		}
		if (inputScrollPane != null) {
			inputScrollPane.updateUI();
		}
	}

	/**
	 * BoxLayout axis 0 is X_AXIS, so the class buttons line up left to right.
	 */
	private JPanel getParcelClassButtonsPanel() {
		if (parcelClassButtonsPanel == null) {
			parcelClassButtonsPanel = new JPanel();
			parcelClassButtonsPanel.setLayout(new BoxLayout(parcelClassButtonsPanel, 0));
			parcelClassButtonsPanel.setRequestFocusEnabled(true);
		}
		return parcelClassButtonsPanel;
	}

	private JPanel getParcelClassLabelPanel() {
		if (parcelClassLabelPanel == null) {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.insets = new Insets(0, 15, 5, 5);
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.weightx = 0.0;
			constraints.fill = GridBagConstraints.NONE;
			parcelClassLabelPanel = new JPanel();
			parcelClassLabelPanel.setLayout(new GridBagLayout());
			parcelClassLabelPanel.setRequestFocusEnabled(true);
			parcelClassLabelPanel.add(getParcelClassLabel(), constraints);
		}
		return parcelClassLabelPanel;
	}

	/**
	 * Empty panel placed in the last row of the main panel to take extra height.
	 */
	private JPanel getSpacerPanel() {
		if (spacerPanel == null) {
			spacerPanel = new JPanel();
			spacerPanel.setLayout(new GridBagLayout());
			spacerPanel.setRequestFocusEnabled(true);
		}
		return spacerPanel;
	}

	/**
	 * Must be called before initialize or getMainPanel, since the layout reads the flag only while
	 * it is being built.
	 */
	public void setOrderViewEnabled(boolean enabled) {
		orderViewEnabled = enabled;
	}

	/**
	 * Opens a frame with the user data form, order view off, plus a button that opens an order
	 * window for one sample order row. The form is built only when the license was accepted, which
	 * the constructor may have asked for.
	 */
	private static void showTestFrame(String title) {
		HermesShipmentWindow shipmentWindow = new HermesShipmentWindow(true);
		if (licenseAccepted) {
			shipmentWindow.setOrderViewEnabled(false);
			shipmentWindow.initialize();
			JPanel panel = shipmentWindow.getOrderRequestPanel(true);
			JButton button = new JButton(Messages.getMessage("HermesApi.OrderRequest"));
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					String[][] orders = new String[1][15];
					orders[0][0] = "Max";
					orders[0][1] = "Mustermann";
					orders[0][2] = "";
					orders[0][3] = "Musterstr. 1";
					orders[0][4] = "";
					orders[0][5] = "12345";
					orders[0][6] = "Musterort";
					orders[0][7] = "Deutschland";
					orders[0][8] = "01234";
					orders[0][9] = "12346789";
					orders[0][10] = "MaxMustermann@MusterDomain.com";
					orders[0][11] = "0123456789_01234567890";
					orders[0][12] = "Musterartikel";
					orders[0][13] = "01234567890";
					orders[0][14] = "01234567890";
					// The order window is a separate instance with the order view on; getMainPanel
					// must run before openOrders so the receiver fields exist.
					HermesShipmentWindow orderWindow = new HermesShipmentWindow(true);
					orderWindow.setOrderViewEnabled(true);
					orderWindow.getMainPanel();
					orderWindow.openOrders(Messages.getMessage("HermesApi.ShippingModul"), orders);
				}
			});
			JPanel contentPanel = new JPanel();
			GridBagConstraints constraints = new GridBagConstraints();
			contentPanel.setLayout(new GridBagLayout());
			constraints.fill = GridBagConstraints.BOTH;
			constraints.anchor = GridBagConstraints.FIRST_LINE_START;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.gridx = 0;
			constraints.gridy = 0;
			contentPanel.add(panel, constraints);
			constraints.fill = GridBagConstraints.NONE;
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.insets = new Insets(5, 5, 5, 5);
			contentPanel.add(button, constraints);
			JFrame frame = new JFrame(title);
			frame.setContentPane(contentPanel);
			frame.pack();
			frame.setVisible(true);
			// setLocationRelativeTo(null) centres the packed frame on the screen.
			frame.setLocationRelativeTo(null);
		}
	}

	/**
	 * Entry point that opens the test frame under the module title; the arguments are not used.
	 */
	public static void launch(String[] args) {
		showTestFrame(Messages.getMessage("HermesApi.ShippingModul"));
	}
}
