/*
 * Fetches the Hermes PriPS list of products over a SOAP stub, flattens it into a properties file
 * under a label directory, and builds a scrollable Swing details panel for one product and
 * destination country from that file. The constructor sets the file path and creates the
 * directory. createDetailsPanel loads the file and calls writeProperties when the stored creation
 * date is not today's date. It then reads prefixed keys such as productId + "_DisplayName" or
 * productId + "_" + countryCode + "_GrossAmountEur" to decide which sections to show. All
 * instances share one static Properties object and one static service stub.
 */
package org.selvevel.hermes.label;

import de.evrinia.service.common.exception.ExceptionItem;
import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.PriPS;
import de.evrinia.service.hermes_api.PriPSServiceLocator;
import de.evrinia.service.hermes_api.prips.DeliveryDestination;
import de.evrinia.service.hermes_api.prips.Feature;
import de.evrinia.service.hermes_api.prips.ListOfProducts;
import de.evrinia.service.hermes_api.prips.Surcharge;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.xml.rpc.Stub;

import org.selvevel.hermes.shipping.HermesConfig;
import org.selvevel.hermes.products.LoginTester;
import org.selvevel.support.AppFrame;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.LoadingWindow;
import org.selvevel.support.Messages;
import org.selvevel.support.NumberFormats;
import org.selvevel.sales.WrappedTextArea;
import org.selvevel.G.ui.BrowserLauncher;

/**
 * Caches the Hermes PriPS list of products in a properties file and builds a
 * details panel for a single product from it.
 */
public class ListOfProductsPanel {

	/**
	 * Service stub created anew on each writeProperties call; static, so it is shared by all
	 * instances.
	 */
	private static PriPS priPSService = null;
	/**
	 * Read from HermesConfig when the class loads; if that is null, the first writeProperties call
	 * fills it with the stub's own endpoint address, and later calls push that value back onto
	 * each new stub.
	 */
	private static String endpointAddress = HermesConfig.getPriPsUrl();
	/**
	 * Static and shared: each constructor call replaces it, so every instance reads and writes
	 * whichever object the most recent constructor created.
	 */
	private static Properties properties;
	/**
	 * Full path of the cache file, built by the constructor from the directory and a fixed file
	 * name.
	 */
	private String propertiesFile;
	/**
	 * Set by createDetailsPanel and read only when the URL button is clicked, so a button opens
	 * the URL of the product most recently shown by this instance, not necessarily the product it
	 * was built for.
	 */
	protected String selectedProductId;
	/**
	 * Used for surcharge, gross and parcel amounts before they are stored as strings.
	 */
	DecimalFormat eurFormat = NumberFormats.getEuroFormat();
	DecimalFormat weightFormat = NumberFormats.getNumberFormat();
	/**
	 * Zero fraction digits, used for the edge-length sums only.
	 */
	DecimalFormat edgeFormat = NumberFormats.getPrecisionFormat(0);
	/**
	 * These four public fields are filled from the cache file on each createDetailsPanel call, and
	 * are null when the key is absent.
	 */
	public String acceptanceTerms;
	public String termsUrl;
	public String liabilityLimitLabel;
	public String islandSurcharge;
	
	/**
	 * True after createDetailsPanel once at least one section was added; otherwise a "no product
	 * found" message is shown.
	 */
	public boolean hasContent;

	/**
	 * Only the directory is created here; the file itself is first written by writeProperties, and
	 * until then createDetailsPanel's load finds no file and triggers a fetch.
	 */
	public ListOfProductsPanel(String hermesLabelDir) {
		this.propertiesFile = hermesLabelDir + System.getProperty("file.separator")
		+ "hermesApiListofproducts_prips.properties";
		if (!new File(this.propertiesFile).exists()) {
			new File(hermesLabelDir).mkdirs();

		}
		// Replaces the shared static Properties, dropping anything loaded through another
		// instance.
		properties = new Properties();
	}

	/**
	 * Opens the cache file for writing, which empties it, fetches the product list, copies each
	 * non-null field into properties under prefixed keys, and stores the result. Errors are
	 * reported through ErrorDialog. Because the file is emptied first, a failed fetch leaves it
	 * without DateOfCreation, so the next createDetailsPanel call tries again.
	 */
	public void writeProperties() {
		
		try {
			BufferedWriter writer = null;
			try {
				// Creating the FileWriter truncates the file to zero length; it is closed at once
				// without writing.
				writer = new BufferedWriter(new FileWriter(new File(this.propertiesFile)));
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			priPSService = new PriPSServiceLocator().getPriPS();
			if (priPSService != null) {
				// A configured address overrides the stub's default endpoint.
				if (endpointAddress != null) {
					((Stub) priPSService)._setProperty(
							"javax.xml.rpc.service.endpoint.address",
							endpointAddress);
				} else {
					endpointAddress = (String) ((Stub) priPSService)
							._getProperty("javax.xml.rpc.service.endpoint.address");
				}
			}

			// One remote call returns the whole product list; the rest of the method only reads
			// from this object.
			ListOfProducts listOfProducts = priPSService.pripsListOfProductsExDeu();
			
			
			
			// Used for the Dated stamp and for product ValidFrom and ValidTo.
			DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy/HH:mm:ss");
			DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");			
			String currDate = "";
			String currTime = "";
			Calendar cal = listOfProducts.getDated();

			DateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date today = new Date();
			
			// Today's local date in yyyy-MM-dd form; createDetailsPanel compares its own formatted
			// date with this string to decide whether to fetch again.
			String dateOfCreation = String.valueOf(todayFormat.format(today));
			
			this.properties.setProperty("DateOfCreation", dateOfCreation);
			
			// Dated and Timed hold the same list timestamp in two formats and are skipped when the
			// list has no date.
			if(cal != null){
			currDate = dateFormat.format(cal.getTime());
			currTime = timeFormat.format(cal.getTime());
			
			this.properties.setProperty("Dated", currDate);
			this.properties.setProperty("Timed", currTime);
			}
			
			if(listOfProducts.getLabelAcceptanceTermsAndConditions() != null){
				this.properties.setProperty("AcceptanceTermsAndConditions", listOfProducts.getLabelAcceptanceTermsAndConditions());
			}
			
			if(listOfProducts.getUrlTermsAndConditions() != null){
				this.properties.setProperty("UrlTermsAndConditions", listOfProducts.getUrlTermsAndConditions());
			}
			
			if(listOfProducts.getLabelAcceptanceLiabilityLimit() != null){
				this.properties.setProperty("LabelAcceptanceLiabilityLimit", listOfProducts.getLabelAcceptanceLiabilityLimit());
			}
			
			if(listOfProducts.getLabelAcceptanceIslandSurcharge() != null){
				this.properties.setProperty("AcceptanceIslandSurcharge", listOfProducts.getLabelAcceptanceIslandSurcharge());
			}
		
			if(listOfProducts.getNumberOfProducts() != -1){
				this.properties.setProperty("NumberOfProducts", String.valueOf(listOfProducts.getNumberOfProducts()));
			}
			
			// Product-level keys are prefixed with the product id, so two entries with the same id
			// overwrite each other; only ProductID_i uses the array position.
			for (int i = 0; i < listOfProducts.getProducts().length; i++) {
				
				String productId = listOfProducts.getProducts()[i].getId();
				if(productId != null){
					this.properties.setProperty("ProductID_" + i, productId);
				}
				Calendar validFrom = listOfProducts.getProducts()[i].getValidFrom();
				Calendar validTo = listOfProducts.getProducts()[i].getValidTo();
				String validFromString = "";
				String validToString = "";

				// Both validity dates are written only when both are present.
				if ( (validFrom != null) && (validTo != null) ){
					validFromString = dateFormat.format(validFrom.getTime());
					validToString = dateFormat.format(validTo.getTime());

					this.properties.setProperty(productId + "_ValidFrom", validFromString);
					this.properties.setProperty(productId + "_ValidTo", validToString);
				}

				if(listOfProducts.getProducts()[i].getName() != null){
					this.properties.setProperty(productId + "_Name", listOfProducts.getProducts()[i].getName());
				}
				
				if(listOfProducts.getProducts()[i].getDisplayName() != null){
					this.properties.setProperty(productId + "_DisplayName", listOfProducts.getProducts()[i].getDisplayName());
				}

				if(listOfProducts.getProducts()[i].getDisplayDescription() != null){
					this.properties.setProperty(productId + "_DisplayDescription", listOfProducts.getProducts()[i].getDisplayDescription());
				}
				
				if(listOfProducts.getProducts()[i].getImageUrl() != null){
					this.properties.setProperty(productId + "_ImageUrl", listOfProducts.getProducts()[i].getImageUrl());
				}

				if(listOfProducts.getProducts()[i].getKind() != null){
					this.properties.setProperty(productId + "_Kind", listOfProducts.getProducts()[i].getKind());
				}
				
				if(listOfProducts.getProducts()[i].getUrl() != null){
					this.properties.setProperty(productId + "_Url", listOfProducts.getProducts()[i].getUrl());
				}

				// The weight and edge bounds are formatted with the shared number formats before
				// storing; ThirdEdgeCmMax is stored with String.valueOf instead.
				if(listOfProducts.getProducts()[i].getParcel().getWeightKgMax() != null){
					this.properties.setProperty(productId + "_Parcel_WeightKgMax", this.weightFormat.format(listOfProducts.getProducts()[i].getParcel().getWeightKgMax()));
				}
				if(listOfProducts.getProducts()[i].getParcel().getWeightKgMin() != null){
					this.properties.setProperty(productId + "_Parcel_WeightKgMin", this.weightFormat.format(listOfProducts.getProducts()[i].getParcel().getWeightKgMin()));
				}
				if(listOfProducts.getProducts()[i].getParcel().getShortestPlusLongestEdgeCmMax() != null){
					this.properties.setProperty(productId + "_Parcel_ShortestPlusLongestEdgeCmMax", this.edgeFormat.format(listOfProducts.getProducts()[i].getParcel().getShortestPlusLongestEdgeCmMax()));
				}
				if(listOfProducts.getProducts()[i].getParcel().getShortestPlusLongestEdgeCmMin() != null){
					this.properties.setProperty(productId + "_Parcel_ShortestPlusLongestEdgeCmMin", this.edgeFormat.format(listOfProducts.getProducts()[i].getParcel().getShortestPlusLongestEdgeCmMin()));
				}
				if(listOfProducts.getProducts()[i].getParcel().getThirdEdgeCmMax() != null){
					this.properties.setProperty(productId + "_Parcel_ThirdEdgeCmMax", String.valueOf(listOfProducts.getProducts()[i].getParcel().getThirdEdgeCmMax()));
				}

				// Taken from the array length, so it is zero or more and the -1 test below always
				// passes.
				int numCountryCodes = listOfProducts.getProducts()[i].getDeliveryDestination().length;
				if (numCountryCodes != -1){
					this.properties.setProperty(productId + "_NumberOfCountryCodes", String.valueOf(numCountryCodes));

				}

				DeliveryDestination[] delDest = listOfProducts.getProducts()[i].getDeliveryDestination();
				if (delDest != null){
					// Destination keys use the country code, not j, so for product P and code DNK
					// the gross price lands under P_DNK_GrossAmountEur, the key createDetailsPanel
					// looks up.
					for (int j = 0; j < numCountryCodes; j++) {
						if (delDest[j].getCountryCode() != null){

							if (delDest[j].getCountryCode() != null){
								this.properties.setProperty(productId + "_CountryCode_" + j, delDest[j].getCountryCode());
							}
							// An empty exclusions string is treated like a missing one, so no key
							// is written for it.
							if( (delDest[j].getExclusions() != null) && (!delDest[j].getExclusions().equals("")) ){
								this.properties.setProperty(productId + "_" + delDest[j].getCountryCode() + "_Exclusions", delDest[j].getExclusions());
							}
							if(delDest[j].getGrossAmountLabel() != null){
								this.properties.setProperty(productId + "_" + delDest[j].getCountryCode() + "_GrossAmountEur_Label", delDest[j].getGrossAmountLabel());
							}
							if(delDest[j].getParcelAmountLabel() != null){
								this.properties.setProperty(productId + "_" + delDest[j].getCountryCode() + "_ParcelAmountEur_Label", delDest[j].getParcelAmountLabel());
							}
							if(delDest[j].getGrossAmountEur() != null){
								this.properties.setProperty(productId + "_" + delDest[j].getCountryCode() + "_GrossAmountEur", this.eurFormat.format(delDest[j].getGrossAmountEur()));
							}
							if(delDest[j].getParcelAmountEur() != null){
								this.properties.setProperty(productId + "_" + delDest[j].getCountryCode() + "_ParcelAmountEur", this.eurFormat.format(delDest[j].getParcelAmountEur()));
							}							

							Surcharge[] surcharges = delDest[j].getSurcharges(); 
							if (surcharges != null) {

								// The count holds every surcharge in the array, including those
								// skipped below, so index gaps are possible.
								this.properties.setProperty(productId + "_" + delDest[j].getCountryCode() + "_NumberOfSurcharges", String.valueOf(surcharges.length));

								for (int k = 0; k < surcharges.length; k++) {


									// Only positive amounts are stored. With three surcharges
									// where the second is zero, NumberOfSurcharges is 3 but only
									// indices 0 and 2 get keys; createDetailsPanel loops 0..2 and
									// skips index 1.
									if((surcharges[k].getSurchargeAmountEur() != null) && (surcharges[k].getSurchargeAmountEur().compareTo(BigDecimal.ZERO) > 0)){

										if(surcharges[k].getSurchargeLabel() != null){
											this.properties.setProperty(productId + "_" + delDest[j].getCountryCode() + "_Surcharge_Label_" + k, surcharges[k].getSurchargeLabel());
										}
										if(surcharges[k].getSurchargeAmountEur() != null){
											this.properties.setProperty(productId + "_" + delDest[j].getCountryCode() + "_Surcharge_Amount_" + k, this.eurFormat.format(surcharges[k].getSurchargeAmountEur()));
										}
									}
								}
							}
						}
						// This block sits inside the destination loop, so the feature keys of a
						// product are set again for each destination index with the same values; a
						// product with no destinations writes no feature keys.
						Feature[] feature = listOfProducts.getProducts()[i].getFeature();
						if (feature != null) {

							this.properties.setProperty(productId + "_NumberOfFeatures", String.valueOf(feature.length));

							for (int l = 0; l < feature.length; l++) {
								if(feature[l].getId() != null){
									this.properties.setProperty(productId + "_Feature_ID_" + l, feature[l].getId());
								}
								if(feature[l].getName() != null){
									this.properties.setProperty(productId + "_Feature_Name_" + l, feature[l].getName());
								}
								if(feature[l].getLabel() != null){
									this.properties.setProperty(productId + "_Feature_Label_" + l, feature[l].getLabel());
								}
								if(feature[l].getDescription() != null){
									this.properties.setProperty(productId + "_Feature_Description_" + l, feature[l].getDescription());
								}
								if(feature[l].getMaximumAmountEur() != null){
									this.properties.setProperty(productId + "_Feature_MaximumAmountEur_" + l, String.valueOf(feature[l].getMaximumAmountEur()));
								}
								if(feature[l].getOptional() != null){
									this.properties.setProperty(productId + "_Feature_Optional_" + l, feature[l].getOptional());
								}
								// Each feature's inconsistent ids are stored under the feature
								// index l and the id index m, with a per-feature count.
								String[] inc = feature[l].getInconsistentId();
								if(inc != null){

									this.properties.setProperty(productId + "_NumberOfInconsistentIds_" + l, String.valueOf(inc.length));
									for (int m = 0; m < inc.length; m++) {
										if(inc[m] != null){
											this.properties.setProperty(productId + "_Feature_InconsistentId_" + l + "_" + m, inc[m]);

										}
									}
								}
								if(feature[l].getAvailability() != null){
									this.properties.setProperty(productId + "_Feature_Availability_" + l, feature[l].getAvailability());
								}
							}
						}
					}
				}

			}

			// Stores every key currently held, including keys loaded earlier by createDetailsPanel
			// that this run did not overwrite.
			try (FileOutputStream out = new FileOutputStream(this.propertiesFile)) {
				this.properties.store(out, null);
			} catch (FileNotFoundException e) {
				// Each failure kind passes its own code string to ErrorDialog.
				new ErrorDialog(null, e, "GLOPEDPri52M1", 1);
			} catch (IOException e) {
				new ErrorDialog(null, e, "GLOPEDPri56M1", 1);
			} catch (Exception e) {
				new ErrorDialog(null, e, "GLOPEDPri58M1", 1);
			}
		} catch (ServiceException e) {
			// This is the service library's ServiceException, not the JAX-RPC one caught below by
			// its full name. Each item adds code, type and message lines. With null items the
			// exception itself is shown.
			ExceptionItem[] items = e.getExceptionItems();
			// For two items the message is two blocks, each preceded by a line separator, holding
			// the code, type and message labels in that order.
			if (items != null) {
				String errorString = "";
				for (int i = 0; i < items.length; i++) {
					ExceptionItem singleItem = items[i];
					errorString = errorString + System.getProperty("line.separator")
							+ Messages.getMessage("HermesApi.ErrorCode")
							+ singleItem.getErrorCode() + System.getProperty("line.separator")
							+ Messages.getMessage("HermesApi.ErrorType")
							+ singleItem.getErrorType() + System.getProperty("line.separator")
							+ Messages.getMessage("HermesApi.ErrorMessage")
							+ singleItem.getErrorMessage() + System.getProperty("line.separator");
				}
				new ErrorDialog(errorString, null, "GLOPEDPri132M1", 1);
			} else {
				new ErrorDialog(null, e, "GLOPEDPri132M1", 1);
			}
		} catch (RemoteException e) {
			// Remote and locator failures are printed and shown in an error dialog; the file
			// stays as the opened writer left it.
			e.printStackTrace();
			new ErrorDialog(null, e, "GLOPEDPri58M1", 1);
		} catch (javax.xml.rpc.ServiceException e) {
			e.printStackTrace();
			new ErrorDialog(null, e, "GLOPEDPri58M1", 1);
		} 
	}


	/**
	 * Ensures the cache is current for today, then builds a vertical panel of titled sections
	 * (name and description, exclusions, weight, size, price grid, available features, URL
	 * button), each added only when its keys exist for this product and country. The panel is
	 * returned inside a titled scroll pane. Side effects: the four public acceptance fields,
	 * hasContent and selectedProductId are set from the loaded data.
	 */
	public JScrollPane createDetailsPanel(final String productId, String countryCode){

		// Load failures are ignored; the panel is then built from whatever the shared properties
		// already hold, and a missing DateOfCreation triggers a fetch below.
		try (FileInputStream in = new FileInputStream(this.propertiesFile)) {
			properties.load(in);
		} catch (FileNotFoundException e) {
			// not found
		} catch (IOException e) {
			// no i/o
		}

		DateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date today = new Date();
		// The cached product list is refreshed once per day
		if( (this.properties.getProperty("DateOfCreation") == null) || (!String.valueOf(todayFormat.format(today)).equals(this.properties.getProperty("DateOfCreation"))) ) {
			// Both branches run writeProperties synchronously on the calling thread; only off the
			// event dispatch thread is a loading window shown around the call.
			if(SwingUtilities.isEventDispatchThread()){
				System.err.println("WriteListOfProducts is running on EDT");
				writeProperties();
			}
			else{
				System.err.println("WriteListOfProducts is not running on EDT");
				LoadingWindow loadingWindow = new LoadingWindow();
				loadingWindow.showMessage(Messages.getMessage("HermesApi.DataIsBeingLoadedPleaseWait"));
				writeProperties();
				loadingWindow.hideMessage();
			}	
		}

		// Anonymous subclass fixes the outer padding by overriding getInsets rather than using a
		// border.
		JPanel startPanel = new JPanel(){
			Insets	insets	= new Insets(5, 10, 5, 5);


			@Override
			public Insets getInsets() {
				return this.insets;
			}
		};

		startPanel.setLayout(new BoxLayout(startPanel, BoxLayout.Y_AXIS));

		// These are copied out whether or not the product exists, so callers can read them after
		// any call.
		this.acceptanceTerms = properties.getProperty("AcceptanceTermsAndConditions");
		this.termsUrl = properties.getProperty("UrlTermsAndConditions");
		this.liabilityLimitLabel = properties.getProperty("LabelAcceptanceLiabilityLimit"); 
		this.islandSurcharge = properties.getProperty("AcceptanceIslandSurcharge");

		// Reset on every call so a previous product's result cannot carry over.
		this.hasContent = false;

		if(properties.getProperty(productId + "_DisplayName") != null){
			this.hasContent = true;

			WrappedTextArea wrapper = new WrappedTextArea(true, properties.getProperty(productId + "_DisplayName"));
			// Same family and style as a default JLabel, four points larger.
			wrapper.setFont(new Font(new JLabel().getFont().getFamily(), new JLabel().getFont().getStyle(), new JLabel().getFont().getSize() + 4));
			startPanel.add(wrapper);

			startPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
			// An empty WrappedTextArea is used throughout as a vertical spacer before each
			// section.
			startPanel.add(new WrappedTextArea(true, ""));

			if(properties.getProperty(productId + "_DisplayDescription") != null){

				JPanel descPanel = new JPanel();
				descPanel.setLayout(new BoxLayout(descPanel, BoxLayout.Y_AXIS));
				descPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.Description") + " " + properties.getProperty(productId + "_DisplayName")));
				descPanel.add(new WrappedTextArea(true, properties.getProperty(productId + "_DisplayDescription")));
				startPanel.add(descPanel);
			}

		}

		// Exclusions are per destination, so the same product can show them for one country and
		// not another.
		if(properties.getProperty(productId + "_" + countryCode + "_Exclusions") != null){
			this.hasContent = true;
			startPanel.add(new WrappedTextArea(true, ""));
			JPanel exclPanel = new JPanel();
			exclPanel.setLayout(new BoxLayout(exclPanel, BoxLayout.Y_AXIS));
			exclPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.Exclusions")));
			exclPanel.add(new WrappedTextArea(true, properties.getProperty(productId + "_" + countryCode + "_Exclusions")));
			startPanel.add(exclPanel);
		}

		// The weight section appears if either bound exists, and lists the minimum before the
		// maximum.
		if( (properties.getProperty(productId  + "_Parcel_WeightKgMax") != null) || (properties.getProperty(productId  + "_Parcel_WeightKgMin") != null)){
			this.hasContent = true;
			startPanel.add(new WrappedTextArea(true, ""));

			JPanel weightPanel = new JPanel();
			weightPanel.setLayout(new BoxLayout(weightPanel, BoxLayout.Y_AXIS));
			weightPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.Weight")));

			if(properties.getProperty(productId  + "_Parcel_WeightKgMin") != null){
				weightPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.WeightKgMin") + " = " + properties.getProperty(productId  + "_Parcel_WeightKgMin") + " kg" ));
			}

			if(properties.getProperty(productId  + "_Parcel_WeightKgMax") != null){
				weightPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.WeightKgMax") + " = " + properties.getProperty(productId  + "_Parcel_WeightKgMax") + " kg" ));
			}
			startPanel.add(weightPanel);

		}

		// Any one of the three size keys is enough to show the size section.
		if( (properties.getProperty(productId  + "_Parcel_ShortestPlusLongestEdgeCmMax") != null) || (properties.getProperty(productId  + "_Parcel_ShortestPlusLongestEdgeCmMin") != null) || (properties.getProperty(productId  + "_Parcel_ThirdEdgeCmMax") != null)){
			this.hasContent = true;
			startPanel.add(new WrappedTextArea(true, ""));

			JPanel lengthPanel = new JPanel();
			lengthPanel.setLayout(new BoxLayout(lengthPanel, BoxLayout.Y_AXIS));
			lengthPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.Size")));

			if(properties.getProperty(productId  + "_Parcel_ShortestPlusLongestEdgeCmMin") != null){
				lengthPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.ShortestPlusLongestEdgeCmMin") + " = " + properties.getProperty(productId  + "_Parcel_ShortestPlusLongestEdgeCmMin") + " cm" ));
			}

			if(properties.getProperty(productId  + "_Parcel_ShortestPlusLongestEdgeCmMax") != null){
				lengthPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.ShortestPlusLongestEdgeCmMax") + " = " + properties.getProperty(productId  + "_Parcel_ShortestPlusLongestEdgeCmMax") + " cm" ));
			}

			if(properties.getProperty(productId  + "_Parcel_ThirdEdgeCmMax") != null){
				lengthPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.ThirdEdgeCmMax") + " = " + properties.getProperty(productId  + "_Parcel_ThirdEdgeCmMax") + " cm" ));
			}
			startPanel.add(lengthPanel);

		}

		// The grid is built here but only added to the page inside the price branch below.
		JPanel gridBagPanel = new JPanel();
		gridBagPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridx = 0;
		c.gridy = 0;

		// Either stored amount opens the price section, but each row below also needs its matching
		// label key, so a price without a label shows an empty titled panel.
		if( (properties.getProperty(productId  + "_" + countryCode + "_ParcelAmountEur") != null) || (properties.getProperty(productId  + "_" + countryCode + "_GrossAmountEur") != null) ){

			this.hasContent = true;

			startPanel.add(new WrappedTextArea(true, ""));

			JPanel pricePanel = new JPanel();
			pricePanel.setLayout(new BoxLayout(pricePanel, BoxLayout.Y_AXIS));
			pricePanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.Price")));

			// The parcel amount row uses gridy 0 and columns 0 to 2: label, equals sign, amount.
			if ( (properties.getProperty(productId  + "_" + countryCode + "_ParcelAmountEur_Label") != null)  && (properties.getProperty(productId  + "_" + countryCode + "_ParcelAmountEur") != null)){
				
				c = new GridBagConstraints();
				c.fill = GridBagConstraints.HORIZONTAL;
				c.anchor = GridBagConstraints.EAST;
				c.weightx = 0.0;
				c.weighty = 0.0;
				c.gridx = 0;
				c.gridy = 0;
				c.insets = new Insets(0, 5, 0, 5);
				gridBagPanel.add(new JLabel(properties.getProperty(productId  + "_" + countryCode + "_ParcelAmountEur_Label")), c);
				
				c = new GridBagConstraints();
				c.fill = GridBagConstraints.HORIZONTAL;
				c.anchor = GridBagConstraints.EAST;
				c.weightx = 0.0;
				c.weighty = 0.0;
				c.gridx = 1;
				gridBagPanel.add(new JLabel( " = "), c);
				
				c = new GridBagConstraints();
				c.fill = GridBagConstraints.NONE;
				c.anchor = GridBagConstraints.EAST;
				c.weightx = 0.0;
				c.gridx = 2;
				gridBagPanel.add(new JLabel(properties.getProperty(productId  + "_" + countryCode + "_ParcelAmountEur") ), c);
			}

			// -1 leaves the surcharge loop empty when no count is stored.
			int numSurcharges = -1;
			if(properties.getProperty(productId  + "_" + countryCode + "_NumberOfSurcharges") != null){
				numSurcharges = Integer.valueOf(properties.getProperty(productId  + "_" + countryCode + "_NumberOfSurcharges"));
			}
			// Surcharge rows start at row 1. With a parcel row and two shown surcharges, the
			// surcharges take rows 1 and 2, the separator row 3 and the gross row 4.
			int rowCount = 0;
			for(int i=0; i<numSurcharges; i++){
				// Surcharges skipped at write time have no keys here, so they produce no row and
				// do not advance rowCount.
				if((properties.getProperty(productId  + "_" + countryCode + "_Surcharge_Label_" + i) != null) && (properties.getProperty(productId  + "_" + countryCode + "_Surcharge_Amount_" + i) != null)){
					c = new GridBagConstraints();
					rowCount++;
					c.fill = GridBagConstraints.HORIZONTAL;
					c.anchor = GridBagConstraints.LINE_START;
					c.weightx = 0.0;
					c.weighty = 0.0;
					c.gridx = 0;
					c.gridy = rowCount;
					c.insets = new Insets(0, 5, 0, 5);
					gridBagPanel.add(new JLabel(properties.getProperty(productId  + "_" + countryCode + "_Surcharge_Label_" + i)), c);
					
					c = new GridBagConstraints();
					c.fill = GridBagConstraints.HORIZONTAL;
					c.anchor = GridBagConstraints.LINE_START;
					c.weightx = 0.0;
					c.weighty = 0.0;
					c.gridx = 1;
					c.gridy = rowCount;
					gridBagPanel.add(new JLabel(" = "), c);
					
					c = new GridBagConstraints();
					c.fill = GridBagConstraints.NONE;
					c.anchor = GridBagConstraints.EAST;
					c.weightx = 0.0;
					c.gridx = 2;
					c.gridy = rowCount;
					gridBagPanel.add(new JLabel(properties.getProperty(productId  + "_" + countryCode + "_Surcharge_Amount_" + i)), c);
					
				}			
			}

			// The separator and gross total are drawn only when both the gross amount and its
			// label are stored.
			if(((properties.getProperty(productId  + "_" + countryCode + "_GrossAmountEur") != null)) && ((properties.getProperty(productId  + "_" + countryCode + "_GrossAmountEur_Label") != null))){
				rowCount++;
				JSeparator sep = new JSeparator();
				sep.setForeground(Color.black);
				
				c = new GridBagConstraints();
				c.fill = GridBagConstraints.HORIZONTAL;
				c.anchor = GridBagConstraints.LINE_START;
				c.weightx = 0.0;
				c.weighty = 0.0;
				c.gridx = 0;
				c.gridy = rowCount;
				// Spans the three content columns, leaving the filler column empty.
				c.gridwidth = 3;
				gridBagPanel.add(sep, c);
				
				rowCount++;
				c = new GridBagConstraints();
				c.fill = GridBagConstraints.HORIZONTAL;
				c.anchor = GridBagConstraints.LINE_START;
				c.weightx = 0.0;
				c.weighty = 0.0;
				c.gridx = 0;
				c.gridy = rowCount;
				c.insets = new Insets(0, 5, 0, 5);
				gridBagPanel.add(new JLabel(properties.getProperty(productId  + "_" + countryCode + "_GrossAmountEur_Label")), c);
				
				c = new GridBagConstraints();
				c.fill = GridBagConstraints.HORIZONTAL;
				c.anchor = GridBagConstraints.LINE_START;
				c.weightx = 0.0;
				c.weighty = 0.0;
				c.gridx = 1;
				c.gridy = rowCount;
				gridBagPanel.add(new JLabel(" = "), c);
				
				c = new GridBagConstraints();
				c.fill = GridBagConstraints.NONE;
				c.anchor = GridBagConstraints.EAST;
				c.weightx = 0.0;
				c.gridx = 2;
				c.gridy = rowCount;
				gridBagPanel.add(new JLabel(properties.getProperty(productId  + "_" + countryCode + "_GrossAmountEur")), c);
				
				// An empty label in column 3 with weightx 1.0 takes all extra width, keeping the
				// three content columns packed on the left.
				c = new GridBagConstraints();
				c.fill = GridBagConstraints.HORIZONTAL;
				c.anchor = GridBagConstraints.LINE_END;
				c.weightx = 1.0;
				c.gridx = 3;
				c.gridy = rowCount;
				gridBagPanel.add(new JLabel(" "), c);
			}
			pricePanel.add(gridBagPanel);

			startPanel.add(pricePanel);
		}

		// hasContent becomes true from the stored count alone, even if no feature passes the
		// availability test below.
		int numFeatures = -1;
		if(properties.getProperty(productId  + "_NumberOfFeatures") != null){
			this.hasContent = true;
			numFeatures = Integer.valueOf(properties.getProperty(productId  + "_NumberOfFeatures"));
		}	

		for(int i=0; i<numFeatures; i++){

			// Only the exact string "YES" shows a feature, and only when it also has a label to
			// use as the panel title.
			if((properties.getProperty(productId  + "_Feature_Availability_" + i) != null) && (properties.getProperty(productId  + "_Feature_Availability_" + i).equals("YES"))){
				startPanel.add(new WrappedTextArea(true, ""));
				if((properties.getProperty(productId  + "_Feature_Label_" + i) != null)){
						JPanel featurePanel = new JPanel();
						featurePanel.setLayout(new BoxLayout(featurePanel, BoxLayout.Y_AXIS));
						featurePanel.setBorder(BorderFactory.createTitledBorder(properties.getProperty(productId  + "_Feature_Label_" + i)));

						if(properties.getProperty(productId  + "_Feature_Description_" + i) != null)
						{
							featurePanel.add(new WrappedTextArea(true, properties.getProperty(productId  + "_Feature_Description_" + i)));
						}
						startPanel.add(featurePanel);
				}
			}

		}

		if(properties.getProperty(productId + "_Url") != null)
		{
			this.hasContent = true;
			startPanel.add(new WrappedTextArea(true, ""));
			JPanel priceUrlPanel = new JPanel();
			priceUrlPanel.setLayout(new BoxLayout(priceUrlPanel, BoxLayout.Y_AXIS));
			priceUrlPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.PriceUrl")));

			// Recorded for the click handler, which reads the field rather than the productId
			// parameter.
			this.selectedProductId = productId;

			JButton clickUrl =  new JButton(properties.getProperty(productId + "_Url"));
			clickUrl.addActionListener( new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					// The cursor is reset after the attempt whether or not opening the browser
					// threw, since the exception is only printed.
					AppFrame.getInstance().setCursor(new Cursor(Cursor.WAIT_CURSOR));
					try {
						BrowserLauncher.openInBrowser(properties.getProperty(selectedProductId + "_Url")); 
					} catch (Exception e1) {
						e1.printStackTrace();
					} 
					AppFrame.getInstance().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));					
				}

			});

			// Top inset of five pixels separates the button from the titled border;
			// BorderLayout.WEST keeps the button at its preferred width.
			JPanel butPanel = new JPanel(){

				Insets	insets	= new Insets(5, 0, 0, 0);

				@Override
				public Insets getInsets() {
					return this.insets;
				}
			};
			
			butPanel.setLayout(new BorderLayout());
			butPanel.add(clickUrl, BorderLayout.WEST);
			priceUrlPanel.add(butPanel);
			startPanel.add(priceUrlPanel);
			startPanel.add(new WrappedTextArea(true, ""));

		}

		// Reached when no section was added for this product and country.
		if(!this.hasContent){
			startPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.NoProductFound")), BorderLayout.NORTH);
			
		}

		// Wrapped in a scroll pane so long descriptions and feature lists stay reachable.
		JScrollPane scrollPanel = new JScrollPane(startPanel);
		scrollPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.DetailsPanel")));
		return scrollPanel;
	}


	/**
	 * Stand-alone harness: sets HermesConfig credentials, signs in to get a client id, and shows
	 * the details of one fixed product for one country in a window half the screen size.
	 */
	public static void main(String[] args) {

		// Cache directory relative to the working directory, under properties, shipping_apis and
		// Hermes_DEU.
		String file = System.getProperty("user.dir") + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "shipping_apis" + System.getProperty("file.separator") + "Hermes_DEU";

		HermesConfig.setPassword("HERMES_CREDENTIAL_PLACEHOLDER");
		HermesConfig.setSessionToken("HERMES_CREDENTIAL_PLACEHOLDER");
		// The returned client id is stored in HermesConfig before any PriPS call is made.
		String clientId = LoginTester.login("HERMES_CREDENTIAL_PLACEHOLDER", "HERMES_CREDENTIAL_PLACEHOLDER");
		HermesConfig.setClientId(clientId);

		ListOfProductsPanel display = new ListOfProductsPanel(file);

		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// createDetailsPanel runs here on the main thread, so on a stale cache the loading window
		// is shown during the fetch.
		frame.setContentPane(display.createDetailsPanel("S_INT_ONL_PS_SP", "DNK"));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Half the screen in each dimension is set as the minimum frame size.
		int screenHeight = (int) (screenSize.height * 0.5);
		int screenWidth = (int) (screenSize.width * 0.5);
		frame.setMinimumSize(new Dimension(screenWidth, screenHeight));
		frame.setVisible(true);
		// Called after setVisible, so the frame is centred on the screen once it is already
		// showing.
		frame.setLocationRelativeTo(null);
	}

}
