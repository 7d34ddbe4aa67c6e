/*
 * Fetches the Hermes ProPS product list from a SOAP service, flattens it into a properties file
 * under a data directory, and builds a scrollable Swing panel that shows one product's details
 * from those entries. Flattened entries are keyed by a product id built from parcel class,
 * national or international, and country code. createDetailsPane first stores the caller's token,
 * loads the file, and refetches through writeListOfProducts when the cache is from another day or
 * another token. Both methods share one static Properties object, so loaded entries stay in memory
 * and are written out again with each refresh.
 */
package org.selvevel.hermes.products;

import de.evrinia.service.common.exception.ExceptionItem;
import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.ProPS;
import de.evrinia.service.hermes_api.ProPSServiceLocator;
import de.evrinia.service.hermes_api.props.DeliveryDestination;
import de.evrinia.service.hermes_api.props.ListOfProducts;

import java.awt.BorderLayout;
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

import org.selvevel.sales.WrappedTextArea;
import org.selvevel.G.ui.BrowserLauncher;
import org.selvevel.hermes.shipping.HermesConfig;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.LoadingWindow;
import org.selvevel.support.AppFrame;
import org.selvevel.support.Messages;
import org.selvevel.support.NumberFormats;

/**
 * Loads the Hermes ProPS product list, caches it in a properties file
 * and builds a details panel for a product.
 */

public class  HermesProductList 
{
	/**
	 * Service stub, created again on each writeListOfProducts call.
	 */
	private static ProPS proPS = null;
	/**
	 * Read once when the class loads; if it is null, the first fetch replaces it with the stub's
	 * default address, and later fetches reuse that address.
	 */
	private static String endpointAddress = HermesConfig.getProPsUrl();
	/**
	 * Static, so every instance reads and writes the same entries, and each constructor call
	 * replaces them with an empty set.
	 */
	private static Properties properties;
	/**
	 * Full path of the cache file, set once by the constructor.
	 */
	private String filePath;
	/**
	 * Key of the product URL shown by the last createDetailsPane call; the button listener reads
	 * it when clicked, not when the button is made.
	 */
	protected String urlKey;
	/**
	 * Turns eurocent prices, after dividing by 100, into display strings for the cache.
	 */
	DecimalFormat priceFormat = NumberFormats.getEuroFormat();
	DecimalFormat weightFormat = NumberFormats.getNumberFormat();
	/**
	 * Rounds edge lengths to whole centimetres.
	 */
	DecimalFormat sizeFormat = NumberFormats.getPrecisionFormat(0);
	/**
	 * These four public fields are filled from the cache by createDetailsPane and stay null until
	 * it has run.
	 */
	public String acceptanceTerms;
	public String termsUrl;
	public String liabilityLimitLabel;
	public String islandSurcharge;
	/**
	 * True after createDetailsPane finds at least one name, exclusion, weight, size, price or
	 * feature entry for the product.
	 */
	public boolean hasDetails;
	/**
	 * Written to the cache as UserToken, so createDetailsPane must set it before
	 * writeListOfProducts runs.
	 */
	private String userToken;

	/**
	 * Only prepares paths and state and does no service call; the file itself is created later by
	 * writeListOfProducts.
	 */
	public HermesProductList(String dataDir) 
	{
		// With dataDir "/data" on a Unix system, this gives
		// "/data/hermesApiListofproducts_propsATG.properties".
		this.filePath = dataDir+System.getProperty("file.separator")+"hermesApiListofproducts_propsATG.properties";

		File dir = new File(filePath);
		// If the file is missing, only its directory is created here, with any missing parents.
		if(!dir.exists())
		{
			dir = new File(dataDir);
			dir.mkdirs();
		}
		// Clears the shared entries, including any loaded by another instance.
		properties = new Properties();
	}

	/**
	 * Replaces the cache with a fresh service result. Service and remote failures are shown in an
	 * ErrorDialog and are not thrown. Entries already in memory are not cleared, so keys the new
	 * result lacks are still saved with the new ones.
	 */
	public void writeListOfProducts()
	{
		try
		{
			BufferedWriter out = null;

			try
			{
				// Opening and closing a FileWriter creates or truncates the file to zero length
				// before the service is called; only the store near the end fills it again.
				out = new BufferedWriter(new FileWriter(new File(filePath)));
				out.close();
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}

			// The locator builds a new stub on each call, so the endpoint property has to be set
			// on it again every time.
			proPS = new ProPSServiceLocator().getProPS();
			if(proPS != null) 
			{
				// If an endpoint address is configured, set it on the stub
				if(endpointAddress != null) 
				{
					((Stub) proPS)._setProperty(
							Stub.ENDPOINT_ADDRESS_PROPERTY, endpointAddress);
				}
				else 
				{ 
					// Otherwise, use the default URL in the stub class
					endpointAddress = (String) ((Stub) proPS)._getProperty(
							Stub.ENDPOINT_ADDRESS_PROPERTY);
				}
			}

	        // Call ProPS method.
			ListOfProducts result = proPS.propsListOfProductsATG();

			// The first format is used for Dated and each product's _ValidFrom; the second only
			// for Timed.
			DateFormat format = new SimpleDateFormat("dd.MM.yyyy/HH:mm:ss");
			DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String datedString = "";
			String timedString = "";
			
	        Calendar calendar = result.getDated();
	        // Today's date, in the same pattern createDetailsPane compares against, so a fetch on
	        // one day counts as fresh until midnight.
	        String dateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());			
			properties.setProperty("DateOfCreation", dateString);
			properties.setProperty("UserToken", userToken);
	        if(calendar != null)
	        {
		        datedString = format.format(calendar.getTime());
	    		timedString = format2.format(calendar.getTime());
		        properties.setProperty("Dated", datedString);
		        properties.setProperty("Timed", timedString);
	        }
	        if(result.getLabelAcceptanceTermsAndConditions() != null)
	        	properties.setProperty("AcceptanceTermsAndConditions", result.getLabelAcceptanceTermsAndConditions());
	        if(result.getUrlTermsAndConditions() != null) 
	        	properties.setProperty("UrlTermsAndConditions", result.getUrlTermsAndConditions());
	        if(result.getLabelAcceptanceLiabilityLimit() != null)
	        	properties.setProperty("LabelAcceptanceLiabilityLimit", result.getLabelAcceptanceLiabilityLimit());
	        if(result.getVatInfo() != null) 
	        	properties.setProperty("VatInfo", result.getVatInfo());
			// Eurocents are turned into euros in float arithmetic: 499 becomes 4.99 before
			// formatting.
			if(result.getNetPriceCashOnDeliveryEurocent() != null)
				properties.setProperty("NetPriceCashOnDeliveryEurocent", priceFormat.format((float)(result.getNetPriceCashOnDeliveryEurocent()).intValue() / 100));

			if(result.getUrlLiabilityInformations() != null) 
				properties.setProperty("UrlLiabilityInformations", result.getUrlLiabilityInformations());
			if(result.getUrlPackagingGuidelines() != null) 
				properties.setProperty("UrlPackagingGuidelines", result.getUrlPackagingGuidelines());
			if(result.getUrlPortalB2C() != null) 
				properties.setProperty("UrlPortalB2C", result.getUrlPortalB2C());
			if(result.getSettlementType() != null) 
				properties.setProperty("SettlementType", result.getSettlementType());
			// A count of -1 is not written, so NumberOfProducts is present only for a real count.
			if(result.getNumberOfProducts() != -1) 
				properties.setProperty("NumberOfProducts", String.valueOf(result.getNumberOfProducts()));

			// One pass per product; each delivery destination of it becomes its own product id.
			for(int i = 0; i < result.getProducts().length; i++)
			{
				// An empty parcel class name is stored as "ANY", so keys never start with an empty
				// class.
				String productClass = result.getProducts()[i].getProductInfo().getParcelFormat().getParcelClass().toString(); 
				if(productClass == null || productClass.equals(""))
					productClass = "ANY";
                DeliveryDestination[] deliveryDestination = result.getProducts()[i].getProductInfo().getDeliveryDestinations();
                if(deliveryDestination != null) 
                {
					// The country count and the _CountryCode_v entries are keyed by the product code
					// without the country, e.g. "XS_NAT_ONL_$$$_%%%", as the shipment window reads them.
					int numberOfDeliveryDestinations = result.getProducts()[i].getProductInfo().getDeliveryDestinations().length;

					for(int v = 0; v < numberOfDeliveryDestinations; v++)
					{
						if(deliveryDestination[v].getCountryCode() != null)
						{
							String countryType;
							String countryTypeGerman;
							
							// Only "DEU" counts as national; every other code, including lowercase
							// "deu", is international.
							if(deliveryDestination[v].getCountryCode().equals("DEU"))
							{
								countryType = "NAT";
								countryTypeGerman = "national";
							}
							else
							{
								countryType = "INT";
								countryTypeGerman = "international";
							}
							
							// Parcel class "XS" and country "FRA" give "XS_INT_ONL_$$$_%%%_FRA";
							// createDetailsPane finds it as parcelType "XS_INT_ONL_$$$_%%%" plus
							// template "FRA".
							String productId = productClass+"_"+countryType+"_"+"ONL"+"_"+"$$$"+"_"+"%%%"+"_"+deliveryDestination[v].getCountryCode(); 

							String validFrom = "";
							String validTo = "";
							// _ValidFrom and _ValidTo are written only when the product has a
							// validity date; _ValidTo is always empty here.
							Calendar validAt = result.getProducts()[i].getValidAt();
							if(validAt != null)
							{
								validFrom = format.format(validAt.getTime());
								properties.setProperty(productId+"_ValidFrom", validFrom);
								properties.setProperty(productId+"_ValidTo", validTo);
							}
							
							// The service name fills both _Name and _DisplayName, and the type's
							// string form becomes the description.
							if(result.getProducts()[i].getProductInfo().getTypeDesc().getAnyDesc() != null)
							{
								if(result.getProducts()[i].getProductInfo().getTypeDesc().getAnyDesc().getName() != null)
									properties.setProperty(productId+"_Name", result.getProducts()[i].getProductInfo().getTypeDesc().getAnyDesc().getName());
								if(result.getProducts()[i].getProductInfo().getTypeDesc().getAnyDesc().getName() != null)
									properties.setProperty(productId+"_DisplayName", result.getProducts()[i].getProductInfo().getTypeDesc().getAnyDesc().getName());
								if(result.getProducts()[i].getProductInfo().getTypeDesc().getAnyDesc().getType() != null)
									properties.setProperty(productId+"_DisplayDescription", result.getProducts()[i].getProductInfo().getTypeDesc().getAnyDesc().getType().toString());
							}
							else //wenn <anyDesc> nicht angegeben ist, verwenden wir die productClass als Produktname, "Hermes Paket" plus productClass und national/international als Anzeigename und den Standardtext als Beschreibung
							{
								properties.setProperty(productId+"_Name", productClass);
								properties.setProperty(productId+"_DisplayName", "Hermes Paket "+productClass+" "+countryTypeGerman);
								properties.setProperty(productId+"_DisplayDescription", "Die Abholung bzw. Zustellung von /an Postfachadressen ist nicht möglich.");
							}
							
							// Weights pass through the general number format, edge sums through
							// the whole-centimetre format.
							if(result.getProducts()[i].getProductInfo().getParcelFormat().getWeigthMaxKg() != null)
								properties.setProperty(productId+"_Parcel_WeightKgMax", weightFormat.format(result.getProducts()[i].getProductInfo().getParcelFormat().getWeigthMaxKg()));
							if(result.getProducts()[i].getProductInfo().getParcelFormat().getWeightMinKg() != null)
								properties.setProperty(productId+"_Parcel_WeightKgMin", weightFormat.format(result.getProducts()[i].getProductInfo().getParcelFormat().getWeightMinKg()));
							if(result.getProducts()[i].getProductInfo().getParcelFormat().getShortestPlusLongestEdgeCmMax() != null)
								properties.setProperty(productId+"_Parcel_ShortestPlusLongestEdgeCmMax", sizeFormat.format(result.getProducts()[i].getProductInfo().getParcelFormat().getShortestPlusLongestEdgeCmMax()));
							if(result.getProducts()[i].getProductInfo().getParcelFormat().getShortestPlusLongestEdgeCmMin() != null)
								properties.setProperty(productId+"_Parcel_ShortestPlusLongestEdgeCmMin", sizeFormat.format(result.getProducts()[i].getProductInfo().getParcelFormat().getShortestPlusLongestEdgeCmMin()));
							// The third edge is stored with String.valueOf, unlike the other
							// sizes, so it keeps the number's raw text form.
							if(result.getProducts()[i].getProductInfo().getParcelFormat().getThridEdgeCmMax() != null)
								properties.setProperty(productId+"_Parcel_ThirdEdgeCmMax", String.valueOf(result.getProducts()[i].getProductInfo().getParcelFormat().getThridEdgeCmMax()));
							
							// Indexed by product, not destination, so for a product with several
							// destinations only the last one with a country code stays under
							// ProductID_i.
							if(productId+"_"+productClass != null && deliveryDestination[v].getCountryCode() != null) 
								properties.setProperty("ProductID_"+i, productId);
							// The count includes destinations with no country code, which are
							// skipped, so the _CountryCode_ indices can have gaps: three
							// destinations with the middle code null give indices 0 and 2 and a
							// count of 3.
							String productCode = productClass+"_"+countryType+"_ONL_$$$_%%%";
							properties.setProperty(productCode+"_NumberOfCountryCodes", String.valueOf(numberOfDeliveryDestinations));
							properties.setProperty(productCode+"_CountryCode_"+v, deliveryDestination[v].getCountryCode());
							// Empty exclusion text is not stored, so createDetailsPane shows no
							// exclusions box for it.
							if(deliveryDestination[v].getExclusions() != null && !deliveryDestination[v].getExclusions().equals("")) 
								properties.setProperty(productId+"_Exclusions", deliveryDestination[v].getExclusions());
							// The same product price is copied to each destination's id.
							if(result.getProducts()[i].getNetPriceEurcent() != null)
								properties.setProperty(productId+"_ParcelAmountEur", priceFormat.format((float)result.getProducts()[i].getNetPriceEurcent().intValue() / 100));
						}
					}
                }
			}
			
			// Saves every entry in memory, including ones loaded earlier from the file, not just
			// those from this result.
			try (FileOutputStream fos = new FileOutputStream(filePath))
			{
				properties.store(fos, null);
			}
			catch (FileNotFoundException ex)
			{
				// FileNotFoundException is caught before IOException because it is a subclass;
				// reversing the order would not compile.
				ErrorDialog Exc = new ErrorDialog(null, ex, "GLOPEDPro52M1", 1);
			}
			catch (IOException ex)
			{
				ErrorDialog Exc = new ErrorDialog(null, ex, "GLOPEDPro56M1", 1);
			}
			catch (Exception ex)
			{
				ErrorDialog Exc = new ErrorDialog(null, ex, "GLOPEDPro58M1", 1);

			}

		}
		catch(ServiceException e) 
		{
            // Each item adds code, type and message lines to the report. If the item list is null,
            // the exception itself is reported, and the cache file stays as emptied at line 101.
            ExceptionItem[] errorsList = e.getExceptionItems();
			if(errorsList != null) 
            {
				String tmp = "";
				for(int i = 0; i < errorsList.length; i++) 
				{
					ExceptionItem s = errorsList[i];
				
					tmp = tmp+System.getProperty("line.separator")+Messages.getMessage("HermesApi.ErrorCode")+s.getErrorCode()+System.getProperty("line.separator")+Messages.getMessage("HermesApi.ErrorType")+s.getErrorType()+System.getProperty("line.separator")+Messages.getMessage("HermesApi.ErrorMessage")+s.getErrorMessage()+System.getProperty("line.separator");
				}

				// All items go into one dialog and not one dialog per item.
				new ErrorDialog(tmp, null, "GLOPEDPro132M1", 1);
            }
			else
			{
				new ErrorDialog(null, e, "GLOPEDPro132M1", 1);
			}
		} 
		catch(RemoteException e) 
        {
			// Remote and stub setup failures both lead to one dialog code, with the trace also
			// printed.
			e.printStackTrace();
			new ErrorDialog(null, e, "GLOPEDPro58M1", 1);
		} 
		catch(javax.xml.rpc.ServiceException e) 
		{
			e.printStackTrace();
			new ErrorDialog(null, e, "GLOPEDPro58M1", 1);
		}
	}

	/**
	 * Returns a details view for the product whose key is parcelType + "_" + template, refreshing
	 * the cache first if needed. Must run before writeListOfProducts can be used on its own, since
	 * it sets the token that the fetch stores. Sections are added in a fixed order: name and
	 * description, exclusions, weight, size, price, features, product URL, VAT, then the general
	 * links.
	 */
	public JScrollPane createDetailsPane(String userToken, String parcelType, String template)
	{
		// Set before the freshness check so a refetch writes this token as UserToken.
		this.userToken = userToken;

		// A missing or unreadable file is ignored; the entries then stay as they were, and with no
		// DateOfCreation a fetch follows.
		try (FileInputStream in = new FileInputStream(filePath))
		{
			properties.load(in);
		}
		catch(FileNotFoundException e1) 
		{
		}
		catch(IOException e1) 
		{
		}
		String dateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());			
		// A cache written on an earlier day or for another token is refetched; otherwise the
		// loaded entries are used as they are.
		if(properties.getProperty("DateOfCreation") == null || !dateString.equals(properties.getProperty("DateOfCreation")) || !userToken.equals(properties.getProperty("UserToken")))
		{
			// On the event dispatch thread the fetch runs without the loading window; elsewhere
			// the window is shown for the length of the fetch and then hidden.
			if(SwingUtilities.isEventDispatchThread())
			{
		        System.err.println("WriteListOfProducts is running on EDT");
				writeListOfProducts();
			}
			else
			{
				System.err.println("WriteListOfProducts is not running on EDT");
				LoadingWindow loadingWindow = new LoadingWindow();
				loadingWindow.showMessage(Messages.getMessage("HermesApi.DataIsBeingLoadedPleaseWait"));
				writeListOfProducts();
				loadingWindow.hideMessage();
			}
		}

		// Fixed insets give the content a 10-pixel left margin and 5 pixels on the other sides.
		JPanel panel = new JPanel()
		{
			Insets insets = new Insets(5,10,5,5);
			public Insets getInsets()
			{
				return insets;
			}
		};
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		// These fields are read from the shared entries, so they show what the last load or fetch
		// left there. This class never writes AcceptanceIslandSurcharge.
		this.acceptanceTerms = properties.getProperty("AcceptanceTermsAndConditions");
		this.termsUrl = properties.getProperty("UrlTermsAndConditions");
		this.liabilityLimitLabel = properties.getProperty("LabelAcceptanceLiabilityLimit");
		this.islandSurcharge = properties.getProperty("AcceptanceIslandSurcharge");
		WrappedTextArea productLabel = null;
		WrappedTextArea textArea;
		WrappedTextArea productDescriptionTextArea = null;
		
		// Reset on each call, so it holds only for this product.
		this.hasDetails = false;
		
		// The description box is shown only when a display name exists; the empty WrappedTextArea
		// entries act as spacers between boxes.
		if(properties.getProperty(parcelType+"_"+template+"_DisplayName") != null)
		{
			hasDetails = true;
			productLabel = new WrappedTextArea(true, properties.getProperty(parcelType+"_"+template+"_DisplayName"));
			productLabel.setFont(new Font(new JLabel().getFont().getFamily(), new JLabel().getFont().getStyle(), new JLabel().getFont().getSize()+4));
			panel.add(productLabel);
			panel.add(new JSeparator(SwingConstants.HORIZONTAL));
			panel.add(new WrappedTextArea(true, ""));
			
			if(properties.getProperty(parcelType+"_"+template+"_DisplayDescription") != null)
			{
				JPanel productDescriptionPanel = new JPanel();
				productDescriptionPanel.setLayout(new BoxLayout(productDescriptionPanel, BoxLayout.Y_AXIS));
				productDescriptionPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.Description")+" "+properties.getProperty(parcelType+"_"+template+"_DisplayName")));
				productDescriptionTextArea = new WrappedTextArea(true, properties.getProperty(parcelType+"_"+template+"_DisplayDescription"));
				productDescriptionPanel.add(productDescriptionTextArea);
				panel.add(productDescriptionPanel);
			}
		}

		// Exclusions, weight and size each show independently of the name, so a product can show
		// limits without a title.
		if(properties.getProperty(parcelType+"_"+template+"_Exclusions") != null)
		{
			hasDetails = true;
			panel.add(new WrappedTextArea(true, ""));
			JPanel exclusionsPanel = new JPanel();
			exclusionsPanel.setLayout(new BoxLayout(exclusionsPanel, BoxLayout.Y_AXIS));
			exclusionsPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.Exclusions")));
			textArea = new WrappedTextArea(true, properties.getProperty(parcelType+"_"+template+"_Exclusions"));
			exclusionsPanel.add(textArea);
			panel.add(exclusionsPanel);
		}

		if(properties.getProperty(parcelType+"_"+template+"_Parcel_WeightKgMax") != null || properties.getProperty(parcelType+"_"+template+"_Parcel_WeightKgMin") != null)
		{
			hasDetails = true;
			panel.add(new WrappedTextArea(true, ""));
			JPanel weightPanel = new JPanel();
			weightPanel.setLayout(new BoxLayout(weightPanel, BoxLayout.Y_AXIS));
			weightPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.Weight")));

			// Minimum is added before maximum, so it is listed first.
			if(properties.getProperty(parcelType+"_"+template+"_Parcel_WeightKgMin") != null)
			{
				textArea = new WrappedTextArea(true, Messages.getMessage("HermesApi.WeightKgMin")+" = "+properties.getProperty(parcelType+"_"+template+"_Parcel_WeightKgMin")+" "+"kg");
				weightPanel.add(textArea);
			}
			if(properties.getProperty(parcelType+"_"+template+"_Parcel_WeightKgMax") != null)
			{
				textArea = new WrappedTextArea(true, Messages.getMessage("HermesApi.WeightKgMax")+" = "+properties.getProperty(parcelType+"_"+template+"_Parcel_WeightKgMax")+" "+"kg");
				weightPanel.add(textArea);
			}
			panel.add(weightPanel);
		}
		
		// Any one of the three size keys is enough to show the box; each line appears only when
		// its own key exists.
		if(properties.getProperty(parcelType+"_"+template+"_Parcel_ShortestPlusLongestEdgeCmMax") != null || properties.getProperty(parcelType+"_"+template+"_Parcel_ShortestPlusLongestEdgeCmMin") != null || properties.getProperty(parcelType+"_"+template+"_Parcel_ThirdEdgeCmMax") != null)
		{
			hasDetails = true;
			panel.add(new WrappedTextArea(true, ""));
			JPanel sizePanel = new JPanel();
			sizePanel.setLayout(new BoxLayout(sizePanel, BoxLayout.Y_AXIS));
			sizePanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.Size")));

			if(properties.getProperty(parcelType+"_"+template+"_Parcel_ShortestPlusLongestEdgeCmMin") != null)
			{
				textArea = new WrappedTextArea(true, Messages.getMessage("HermesApi.ShortestPlusLongestEdgeCmMin")+" = "+properties.getProperty(parcelType+"_"+template+"_Parcel_ShortestPlusLongestEdgeCmMin")+" "+"cm");
				sizePanel.add(textArea);
			}
			if(properties.getProperty(parcelType+"_"+template+"_Parcel_ShortestPlusLongestEdgeCmMax") != null)
			{
				textArea = new WrappedTextArea(true, Messages.getMessage("HermesApi.ShortestPlusLongestEdgeCmMax")+" = "+properties.getProperty(parcelType+"_"+template+"_Parcel_ShortestPlusLongestEdgeCmMax")+" "+"cm");
				sizePanel.add(textArea);
			}
			if(properties.getProperty(parcelType+"_"+template+"_Parcel_ThirdEdgeCmMax") != null)
			{
				textArea = new WrappedTextArea(true, Messages.getMessage("HermesApi.ThirdEdgeCmMax")+" = "+properties.getProperty(parcelType+"_"+template+"_Parcel_ThirdEdgeCmMax")+" "+"cm");
				sizePanel.add(textArea);
			}
			
			panel.add(sizePanel);
		}
		
		// Built on every call, but added to the view only inside the price section.
		JPanel amountPanel = new JPanel();
		amountPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridx = 00;
		gbc.gridy = 00;
		
		//Wenn ParcelAmountEur vorhanden ist, wird der ganze Block ausgegeben. Ansonsten soll NICHTS ausgegeben werden
		if(properties.getProperty(parcelType+"_"+template+"_ParcelAmountEur") != null)
		{
			hasDetails = true;
			panel.add(new WrappedTextArea(true, ""));
			JPanel pricePanel = new JPanel();
			pricePanel.setLayout(new BoxLayout(pricePanel, BoxLayout.Y_AXIS));
			pricePanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.Price")));

			String priceDescription = "";
			if(properties.getProperty(parcelType+"_"+template+"_ParcelAmountEur") != null)
			{
				if(properties.getProperty(parcelType+"_"+template+"_ParcelAmountEur_Label") != null)
				 	priceDescription = properties.getProperty(parcelType+"_"+template+"_ParcelAmountEur_Label");
				else
					priceDescription = "Preis";

				// The price row always ends up in grid row 1, because where starts at 0 and is
				// raised once.
				int where = 0;
				gbc = new GridBagConstraints();
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.anchor = GridBagConstraints.LINE_START;
				gbc.weightx = 0.0;
				gbc.weighty = 0.0;
				gbc.gridx = 0;
				++where;
				gbc.gridy = where;
				gbc.insets = new Insets(0,5,0,5);
				amountPanel.add(new JLabel(priceDescription), gbc);		

				gbc = new GridBagConstraints();
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.anchor = GridBagConstraints.LINE_START;
				gbc.weightx = 0.0;
				gbc.weighty = 0.0;
				gbc.gridx = 1;
				gbc.gridy = where;
				amountPanel.add(new JLabel(" = "), gbc);		

				gbc = new GridBagConstraints();
				gbc.fill = GridBagConstraints.NONE;
				gbc.anchor = GridBagConstraints.EAST;
				gbc.weightx = 0.0;
				gbc.gridx = 2;
				gbc.gridy = where;
				// The amount is not stretched and sits at the east end of column 2, so it lines up
				// on the right.
				amountPanel.add(new JLabel(properties.getProperty(parcelType+"_"+template+"_ParcelAmountEur")), gbc);		

				// A blank label with weight 1.0 in column 3 takes up the spare width, keeping the
				// first three columns at their natural sizes.
				gbc = new GridBagConstraints();
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.anchor = GridBagConstraints.LINE_END;
				gbc.weightx = 1.0;
				gbc.gridx = 3;
				gbc.gridy = where;
				amountPanel.add(new JLabel(" "), gbc);		
}

			// With no count key, -1 leaves the loop below empty; a value that is not a number
			// makes Integer.valueOf throw NumberFormatException.
			Integer numberOfSurcharges = -1;
			if(properties.getProperty(parcelType+"_"+template+"_NumberOfSurcharges") != null)
				numberOfSurcharges = Integer.valueOf(properties.getProperty(parcelType+"_"+template+"_NumberOfSurcharges"));
			// This class writes no surcharge, gross amount, price label, feature or product _Url
			// keys, so those parts show only when such entries are already in the properties.
			for(int i = 0; i < numberOfSurcharges; i++)
			{
				if(properties.getProperty(parcelType+"_"+template+"_Surcharge_Label_"+i) != null && properties.getProperty(parcelType+"_"+template+"_Surcharge_Amount_"+i) != null)
				{
					// Each surcharge reuses the constraints of the last cell added, and only some
					// of their fields are changed here.
					gbc.fill = GridBagConstraints.NONE;
					gbc.anchor = GridBagConstraints.WEST;
					gbc.weightx = 0.0;
					gbc.weighty = 0.0;
					gbc.gridx = 0;
					gbc.gridy = 1;
					gbc.insets = new Insets(0,5,0,5);
					amountPanel.add(new WrappedTextArea(true, properties.getProperty(parcelType+"_"+template+"_Surcharge_Label_"+i)), gbc);
					
					gbc.fill = GridBagConstraints.NONE;
					gbc.anchor = GridBagConstraints.WEST;
					gbc.weightx = 0.0;
					gbc.weighty = 0.0;
					gbc.gridx = 1;
					amountPanel.add(new WrappedTextArea(true, " = "), gbc);
					
					gbc.weightx = 1.0;
					gbc.fill = GridBagConstraints.NONE;
					gbc.anchor = GridBagConstraints.WEST;
					gbc.gridx = 2;
					amountPanel.add(new WrappedTextArea(true, properties.getProperty(parcelType+"_"+template+"_Surcharge_Amount_"+i)), gbc);
				}
			}
			
			// Both the amount and its label must exist before the gross row and its divider are
			// shown.
			if(properties.getProperty(parcelType+"_"+template+"_GrossAmountEur") != null && properties.getProperty(parcelType+"_"+template+"_GrossAmountEur_Label") != null)
			{
				gbc.fill = GridBagConstraints.NONE;
				gbc.anchor = GridBagConstraints.NORTHEAST;
				gbc.weightx = 0.0;
				gbc.weighty = 0.0;
				gbc.gridx = 2;
				gbc.gridy = 2;
				amountPanel.add(new WrappedTextArea(true, "=========="), gbc);

				gbc.fill = GridBagConstraints.NONE;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.weightx = 0.0;
				gbc.weighty = 0.0;
				gbc.gridx = 0;
				gbc.gridy = 3;
				gbc.insets = new Insets(0,5,0,5);
				amountPanel.add(new WrappedTextArea(true, properties.getProperty(parcelType+"_"+template+"_GrossAmountEur_Label")), gbc);
				
				gbc.fill = GridBagConstraints.NONE;
				gbc.anchor = GridBagConstraints.NORTHEAST;
				gbc.weightx = 0.0;
				gbc.weighty = 0.0;
				gbc.gridx = 1;
				amountPanel.add(new WrappedTextArea(true, " = "), gbc);

				gbc.weightx = 1.0;
				gbc.gridx = 2;
				gbc.anchor = GridBagConstraints.WEST;
				amountPanel.add(new WrappedTextArea(true, properties.getProperty(parcelType+"_"+template+"_GrossAmountEur")), gbc);
			}
			pricePanel.add(amountPanel);
			panel.add(pricePanel);
		}

		// Features are keyed by parcelType alone, without the template, so they are shared by all
		// of that type's countries. Any count key sets hasDetails, even if no feature is marked
		// "YES".
		Integer numberOfFeatures = -1;
		if(properties.getProperty(parcelType+"_"+"NumberOfFeatures") != null)
		{
			hasDetails = true;
			numberOfFeatures = Integer.valueOf(properties.getProperty(parcelType+"_"+"NumberOfFeatures"));
		}
		for(int i = 0; i < numberOfFeatures; i++)
		{
			// Only the exact text "YES" counts; a feature with no label counts as a detail but
			// adds no box.
			if(properties.getProperty(parcelType+"_Feature_Availability_"+i) != null && properties.getProperty(parcelType+"_Feature_Availability_"+i).equals("YES"))
			{
				hasDetails = true;
				if(properties.getProperty(parcelType+"_Feature_Label_"+i) != null)
				{
					panel.add(new WrappedTextArea(true, ""));
					JPanel featurePanel = new JPanel();
					featurePanel.setLayout(new BoxLayout(featurePanel, BoxLayout.Y_AXIS));
					featurePanel.setBorder(BorderFactory.createTitledBorder(properties.getProperty(parcelType+"_Feature_Label_"+i)));
					if(properties.getProperty(parcelType+"_Feature_Description_"+i) != null)
					{
						featurePanel.add(new WrappedTextArea(true, properties.getProperty(parcelType+"_Feature_Description_"+i)));	
					}
					panel.add(featurePanel);
				}
			}
		}

		// The product URL, VAT and general link sections do not set hasDetails, so they can show
		// next to the "no product" message.
		if(properties.getProperty(parcelType+"_Url") != null)
		{
			panel.add(new WrappedTextArea(true, ""));
			JPanel p = new JPanel();
			p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
			p.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.PriceUrl")));
			
			urlKey = parcelType+"_Url";
			JButton b = new JButton(properties.getProperty(parcelType+"_Url"));
			b.addActionListener(new ActionListener() 
	  			{
	  				public void actionPerformed(ActionEvent e) 
	  				{
	  					AppFrame.getInstance().setCursor(new Cursor(Cursor.WAIT_CURSOR));
	  					try
	  					{
	  						// Reads the URL through urlKey when clicked; failures are printed
	  						// only, and the cursor is put back either way.
	  						BrowserLauncher.openInBrowser(HermesProductList.properties.getProperty(urlKey));
	  					} 
	  					catch(Exception ex)
	  					{
	  						ex.printStackTrace();
	  					}
	  					AppFrame.getInstance().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	  				}
	  			});

			// A BorderLayout holder pinned to WEST keeps the button at its natural width instead
			// of stretching it.
			JPanel p2 = new JPanel()
			{
				Insets insets = new Insets(5,0,0,0);
				public Insets getInsets()
				{
					return insets;
				}
			};
			p2.setLayout(new BorderLayout());			
			p2.add(b, BorderLayout.WEST);
			p.add(p2);
			panel.add(p);
		}

		// VatInfo and the link entries below are global keys, shared by all products.
		if(properties.getProperty("VatInfo") != null)
		{
			panel.add(new WrappedTextArea(true, ""));
			JPanel vatPanel = new JPanel();
			vatPanel.setLayout(new BoxLayout(vatPanel, BoxLayout.Y_AXIS));
			vatPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.VatInfo")));
			
			textArea = new WrappedTextArea(true, properties.getProperty("VatInfo"));
			vatPanel.add(textArea);
			panel.add(vatPanel);
		}
		
		if(properties.getProperty("UrlPortalB2C") != null)
		{
			// The panel uses BoxLayout, so the BorderLayout constraints passed here and below have
			// no effect on placement.
			panel.add(new WrappedTextArea(true, ""), BorderLayout.WEST);
			panel.add(createLinkPanel("UrlPortalB2C"));
		}

		if(properties.getProperty("UrlPackagingGuidelines") != null)
		{
			panel.add(new WrappedTextArea(true, ""), BorderLayout.WEST);
			panel.add(createLinkPanel("UrlPackagingGuidelines"), BorderLayout.WEST);
		}
		
		if(properties.getProperty("UrlTermsAndConditions") != null)
		{
			panel.add(new WrappedTextArea(true, ""));
			panel.add(createLinkPanel("UrlTermsAndConditions"), BorderLayout.WEST);
		}
		
		if(properties.getProperty("UrlLiabilityInformations") != null)
		{
			panel.add(new WrappedTextArea(true, ""));
			panel.add(createLinkPanel("UrlLiabilityInformations"), BorderLayout.WEST);
		}
		
		// Shown when no name, exclusions, weight, size, price or feature entries were found.
		if(!hasDetails)
		{
			panel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.NoProductFound")), BorderLayout.NORTH);
		}
		
        // The scroll pane is a new component on each call, so callers must put it into their own
        // window.
        JScrollPane scrollPane = new JScrollPane(panel);
        scrollPane.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.DetailsPanel")));
		return scrollPane;
	}

	/**
	 * Builds a titled panel with a button that opens the URL stored under the given key.
	 */
	private JPanel createLinkPanel(String key)
	{
		// The title comes from the message "HermesApi." + key, for example
		// "HermesApi.UrlPortalB2C".
		JPanel p = new JPanel();
		p.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi."+key)));
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		// Only the title box is returned if the key has no value.
		if(properties.getProperty(key) != null)
		{
			JButton b = new JButton(properties.getProperty(key));
			b.addActionListener(new ActionListener() 
  			{
  				public void actionPerformed(ActionEvent e) 
  				{
  					AppFrame.getInstance().setCursor(new Cursor(Cursor.WAIT_CURSOR));
  					try
  					{
  						// Unlike the product URL button, this one looks up the key passed to
  						// createLinkPanel, so later calls do not change which link it opens.
  						BrowserLauncher.openInBrowser(HermesProductList.properties.getProperty(key));
  					} 
  					catch(Exception ex)
  					{
  						ex.printStackTrace();
  					}
  					AppFrame.getInstance().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  				}
  			});
			JPanel p2 = new JPanel()
			{
				Insets insets = new Insets(5,0,0,0);
				public Insets getInsets()
				{
					return insets;
				}
			};
			p2.setLayout(new BorderLayout());
			p2.add(b, BorderLayout.WEST);
			p.add(p2);
		}
		return p;
	}

	/**
	 * Opens a window with one product's details, using a data directory under the working
	 * directory.
	 */
	public static void main(String[] args) 
	{
		// Points to properties/shipping_apis/Hermes_DEU under the working directory.
		String dataDir = System.getProperty("user.dir")+System.getProperty("file.separator")+"properties"+System.getProperty("file.separator")+"shipping_apis"+System.getProperty("file.separator")+"Hermes_DEU";
		
		// The same text is used as user name and password, and the login result becomes the
		// configured token.
		String userToken = "YOUR_PROPS_USER";
		HermesConfig.setUserName(userToken);
		HermesConfig.setPassword(userToken);
		LoginTester loginTester = new LoginTester();
		userToken = loginTester.login(userToken, userToken);
		HermesConfig.setToken(userToken);

		HermesProductList listOfProducts = new HermesProductList(dataDir);

		JFrame f = new JFrame();
		f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		//Produktschlüssel: ParcelClass_NAT/INT_ONL_$$$_%%%, dritter Parameter: CountryCode
		String parcelType = "XS_INT_ONL_$$$";
		String template = "%%%";
		
		// Passes an empty token, so the freshness check sees a token change and refetches unless
		// the cache holds an empty UserToken. The key used is "XS_INT_ONL_$$$_%%%_FRA".
		f.setContentPane(listOfProducts.createDetailsPane("", parcelType+"_"+template, "FRA"));
		
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Sets the minimum size to half the screen in each dimension; on a 1920 by 1080 screen,
		// that is 960 by 540.
		int hb = (int)(screen.height * 0.5);
		int wb = (int)(screen.width * 0.5);
		f.setMinimumSize(new Dimension(wb, hb));
		f.setVisible(true);
		f.setLocationRelativeTo(null);
	}
}
