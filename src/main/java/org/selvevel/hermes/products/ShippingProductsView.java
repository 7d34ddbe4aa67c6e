/*
 * Keeps a local cache of the shipping provider's product catalogue in a properties file and
 * renders one product's details as a Swing scroll pane. fetchProductInfos calls the remote product
 * service, flattens each parcel class and delivery destination into keys built from a product ID,
 * and stores them. createDetailsPane loads the file and refetches when its DateOfCreation is not
 * today. It then looks up keys of the form productKey_country_suffix to build text sections, a
 * price grid, feature rows and link buttons, using createLinkPanel for the general links. The
 * properties object and service stub are static, so all instances share them and each constructor
 * call replaces the shared properties.
 */
package org.selvevel.hermes.products;

import de.evrinia.service.common.exception.ExceptionItem;
import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.ProPS;
import de.evrinia.service.hermes_api.ProPSServiceLocator;
import de.evrinia.service.hermes_api.props.DeliveryDestination;
import de.evrinia.service.hermes_api.props.ListOfProductInfos;
import de.evrinia.service.hermes_api.props.ProductInfo;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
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
import java.util.Locale;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JWindow;
import javax.xml.rpc.Stub;

import org.selvevel.hermes.shipping.HermesConfig;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;
import org.selvevel.support.AppFrame;
import org.selvevel.support.NumberFormats;
import org.selvevel.sales.WrappedTextArea;
import org.selvevel.G.ui.BrowserLauncher;

/**
 * Displays the details of the delivery and pick-up services offered by the Hermes shipping service.
 * The details are kept in a properties file. The properties file is overwritten with the current data
 * when its creation date is not the current day.
 */
public class ShippingProductsView
{
   /**
    * Service stub shared by all instances; every fetchProductInfos call replaces it with one from
    * a fresh locator.
    */
   private static ProPS   productService   = null;
   /**
    * Endpoint taken from configuration when the class loads. When it is null, fetchProductInfos
    * copies the stub's own default endpoint into this field, so later fetches set that address
    * explicitly.
    */
   private static String  endpointAddress  = HermesConfig.getProPsUrl();
   /**
    * Shared by every instance, it holds the catalogue loaded from or written to the file. The
    * constructor replaces it, so creating a second view discards what the first had loaded. Keys
    * are only added or overwritten, never removed, so values loaded earlier survive a refetch and
    * are stored again.
    */
   private static Properties properties;
   /**
    * Full path of the cache file, fixed by the constructor.
    */
   private String propertiesPath;
   /**
    * Key of the product whose price URL button was built last; that button's listener reads it at
    * click time.
    */
   protected String productKey;

   DecimalFormat  defaultFormat     = NumberFormats.getEuroFormat();
   /**
    * weightFormat formats the minimum and maximum weight limits and sizeFormat the edge-length
    * sums before fetchProductInfos stores them as strings.
    */
   DecimalFormat  weightFormat      = NumberFormats.getNumberFormat();
   DecimalFormat  sizeFormat        = NumberFormats.getPrecisionFormat(0);

   /**
    * Filled by createDetailsPane from the loaded properties; each stays null when its key is
    * absent. Of these four keys, fetchProductInfos writes only UrlTermsAndConditions, copied from
    * the service.
    */
   public  String acceptanceTerms;
   public  String termsUrl;
   public  String liabilityLabel;
   public  String islandSurcharge;
   /**
    * Set by createDetailsPane: true when any detail key for the requested product was found, which
    * decides whether the not-found message is shown.
    */
   public  boolean hasDetails;

   /**
    * Constructor
    * @param propertiesFolder the folder where the properties file containing the shipping service data is stored
    */
   public ShippingProductsView(String propertiesFolder)
   {
      // Builds folder, platform separator and fixed file name; a null folder becomes the text null
      // through String.valueOf.
      propertiesPath = new StringBuilder(String.valueOf(propertiesFolder)).append(System.getProperty("file.separator"))
                                                         .append("listofproducts_props.properties").toString();
      // The folder is created only when the file does not exist yet, so fetchProductInfos can
      // later create the file inside it.
      if (!(new File(propertiesPath)).exists())
      {
         File dir = new File(propertiesFolder);
         dir.mkdirs();
      }

      // Starts empty; createDetailsPane loads the file into it before reading any key.
      properties = new Properties();
   }

   /**
    * Fills the properties file "listofproducts_props.properties" with the current data received from the shipping provider.
    * Overwrites existing property values.
    */
   public void fetchProductInfos()
   {
      try
      {
         try
         {
            // Opening a FileWriter and closing it at once truncates the cache file to empty before
            // the service call. If the call then fails, the empty file loads without
            // DateOfCreation and the next createDetailsPane call fetches again. A truncation
            // failure only prints a trace and the fetch goes on.
            new BufferedWriter(new FileWriter(new File(propertiesPath))).close();
         }
         catch (IOException e1)
         {
            e1.printStackTrace();
         }

         // A new locator and stub on each call; the endpoint is applied to the stub before the
         // request is made.
         ProPSServiceLocator serviceLocator = new ProPSServiceLocator();
         productService = serviceLocator.getProPS();
         if (productService != null)
         {
            if (endpointAddress != null)
            {
               ((Stub) productService)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, endpointAddress);
            }
            else
            {
               endpointAddress = (String) ((Stub) productService)._getProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY);
            }
         }

         // A single remote request returns the whole catalogue; everything below only reads this
         // result.
         ListOfProductInfos productInfosList = productService.propsProductlnformation();

         DateFormat df  = new SimpleDateFormat("dd.MM.yyyy/HH:mm:ss");
         DateFormat tsdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

         String sdf = ""; // formatted dated
         String tsdfstring = ""; // formatted dated as timestamp
         // save dated in properties file
         Calendar dated  = productInfosList.getDated();
         // DateOfCreation records the local day of this fetch as yyyy-MM-dd, and createDetailsPane
         // compares it to today's date in the same format to decide on a refetch. It is set even
         // when the service sends no Dated value.
         DateFormat currentDateFormat = new SimpleDateFormat("yyyy-MM-dd");
         Date currentDate = new Date();
         String currentDateString = currentDateFormat.format(currentDate);
         properties.setProperty("DateOfCreation", currentDateString);

         if (dated != null)
         {
            // Dated keeps the service's own timestamp in day.month.year/time form and Timed the
            // same instant as year-month-day time; both are skipped when the service sends none.
            sdf   = df.format(dated.getTime());
            tsdfstring  = tsdf.format(dated.getTime());

            properties.setProperty("Dated", sdf);
            properties.setProperty("Timed", tsdfstring);
         }

         // save gtcUrl in properties file
         if (productInfosList.getUrlTermsAndConditions() != null)
         {
            properties.setProperty("UrlTermsAndConditions", productInfosList.getUrlTermsAndConditions());
         }

         // save ailUrl in properties file
         if (productInfosList.getUrlLiabilityInformations() != null)
         {
            properties.setProperty("UrlLiabilityInformations", productInfosList.getUrlLiabilityInformations());
         }

         // save pgUrl in properties file
         if (productInfosList.getUrlPackagingGuidelines() != null)
         {
            properties.setProperty("UrlPackagingGuidelines", productInfosList.getUrlPackagingGuidelines());
         }

         // save urlB2C in properties file
         if (productInfosList.getUrlPortalB2C() != null)
         {
            properties.setProperty("UrlPortalB2C", productInfosList.getUrlPortalB2C());
         }

         int productIDCount = 0;
         // Each product contributes keys for its parcel class and for every delivery destination.
         // The class name comes from the parcel format, so two products with the same class write
         // to the same class-level keys and the later one wins.
         for (int size = 0; size < productInfosList.getProductInfoList().length; size++)
         {
            String parcelClass = productInfosList.getProductInfoList()[size].getParcelFormat().getParcelClass().toString();

            if (parcelClass != null)
            {
               parcelClass.equals("");
            }

            if (productInfosList.getProductInfoList()[size].getDeliveryDestinations() == null)
            {
            }
            else
            {
               DeliveryDestination[] deliveryDestinations       = productInfosList.getProductInfoList()[size].getDeliveryDestinations();
               DeliveryDestination[] deliveryDestinationsrev    = deliveryDestinations;
               // The destination count is stored as the class name plus _NumberOfCountryCodes,
               // e.g. XS_NumberOfCountryCodes=3 for three destinations of class XS.
               int length = productInfosList.getProductInfoList()[size].getDeliveryDestinations().length;
               if (length == -1)
               {
               }
               else
               {
                  properties.setProperty(new StringBuilder(parcelClass).append("_NumberOfCountryCodes").toString(), String.valueOf(length));
               }

               // Destinations without a country code add no keys but keep their index, so the
               // CountryCode indices written below can have gaps.
               for (int size1 = 0; size1 < length; size1++)
               {
                  if (deliveryDestinationsrev[size1].getCountryCode() == null)
                  {
                  }
                  else
                  {
                     // The product ID joins with underscores the parcel class, NAT or INT, the
                     // fixed segments ONL, $$$ and %%%, and the country code. For class XS and
                     // country FRA it is XS_INT_ONL_$$$_%%%_FRA, which createDetailsPane finds
                     // when given XS_INT_ONL_$$$_%%% as productKey and FRA as country.
                     String prodToken = null;
                     String product   = null;
                     // Only the exact code DEU counts as national; every other code, including deu
                     // in lower case, is treated as international.
                     if (deliveryDestinationsrev[size1].getCountryCode().equals("DEU"))
                     {
                        prodToken = "NAT";
                        product   = "national";
                     }
                     else
                     {
                        prodToken = "INT";
                        product   = "international";
                     }

                     // calculate the product ID
                     String productID = new StringBuilder(parcelClass).append("_").append(prodToken)
                                                                                 .append("_").append("ONL")
                                                                                 .append("_").append("$$$")
                                                                                 .append("_").append("%%%")
                                                                             .append("_").append(deliveryDestinationsrev[size1].getCountryCode())
                                                                                 .toString();
                     // Service name
                     if (productInfosList.getProductInfoList()[size].getTypeDesc().getAnyDesc() != null)
                     {
                        // Name and DisplayName both receive the description's name, and
                        // DisplayDescription gets the text form of the description's type.
                        if (productInfosList.getProductInfoList()[size].getTypeDesc().getAnyDesc().getName() != null)
                        {
                           properties.setProperty(productID + "_Name", productInfosList.getProductInfoList()[size].getTypeDesc().getAnyDesc().getName());
                        }

                        // Display name
                        if (productInfosList.getProductInfoList()[size].getTypeDesc().getAnyDesc().getName() != null)
                        {
                           properties.setProperty(productID + "_DisplayName", productInfosList.getProductInfoList()[size].getTypeDesc().getAnyDesc().getName());
                        }

                        // Service details
                        if (productInfosList.getProductInfoList()[size].getTypeDesc().getAnyDesc().getType() != null)
                        {
                           properties.setProperty(productID + "_DisplayDescription", productInfosList.getProductInfoList()[size].getTypeDesc().getAnyDesc().getType().toString());
                        }
                     }
                     else
                     {
                        // Without a description object, the display name is built from a fixed
                        // prefix, the class and the word national or international, and a fixed
                        // German text becomes the description.
                        properties.setProperty(productID + "_Name", parcelClass);
                        properties.setProperty(productID + "_DisplayName", new StringBuilder("Hermes Paket ").append(parcelClass).append(" ").append(product).toString());
                        properties.setProperty(productID + "_DisplayDescription", "Die Abholung bzw. Zustellung von /an Postfachadressen ist nicht m\u00f6glich.");
                     }

                     // get values for parcel data
                     // get value for weight range: WeightMaxKg
                     if (productInfosList.getProductInfoList()[size].getParcelFormat().getWeigthMaxKg() != null)
                     {
                        // Each limit is stored only when the service sends it, so
                        // createDetailsPane can show a weight or size section with one bound
                        // missing.
                        properties.setProperty(productID + "_Parcel_WeightKgMax", weightFormat.format(productInfosList.getProductInfoList()[size].getParcelFormat().getWeigthMaxKg()));
                     }
                     // get value for weight range: WeightMinKg
                     if (productInfosList.getProductInfoList()[size].getParcelFormat().getWeightMinKg() != null)
                     {
                        properties.setProperty(productID + "_Parcel_WeightKgMin", weightFormat.format(productInfosList.getProductInfoList()[size].getParcelFormat().getWeightMinKg()));
                     }
                     // get value for size (h+l): ShortestPlusLongestEdgeCmMax
                     if (productInfosList.getProductInfoList()[size].getParcelFormat().getShortestPlusLongestEdgeCmMax() != null)
                     {
                        properties.setProperty(productID + "_Parcel_ShortestPlusLongestEdgeCmMax", sizeFormat.format(productInfosList.getProductInfoList()[size].getParcelFormat().getShortestPlusLongestEdgeCmMax()));
                     }
                     // get value for size (h+l): ShortestPlusLongestEdgeCmMin
                     if (productInfosList.getProductInfoList()[size].getParcelFormat().getShortestPlusLongestEdgeCmMin() != null)
                     {
                        properties.setProperty(productID + "_Parcel_ShortestPlusLongestEdgeCmMin", sizeFormat.format(productInfosList.getProductInfoList()[size].getParcelFormat().getShortestPlusLongestEdgeCmMin()));
                     }
                     // get value for size (h): ThirdEdgeCmMax
                     if (productInfosList.getProductInfoList()[size].getParcelFormat().getThridEdgeCmMax() != null)
                     {
                        // The third-edge limit is stored with String.valueOf, without the number
                        // formats used for the other limits.
                        properties.setProperty(productID + "_Parcel_ThirdEdgeCmMax", String.valueOf(productInfosList.getProductInfoList()[size].getParcelFormat().getThridEdgeCmMax()));
                     }

                     // Each destination with a country code takes the next ProductID_n index,
                     // counted from 0 across all products, so these indices have no gaps even when
                     // destinations are skipped.
                     String bookingEnabledTag = new StringBuilder(productID + "_" + parcelClass).toString();
                     if (bookingEnabledTag != null)
                     {
                        if (deliveryDestinationsrev[size1].getCountryCode() != null)
                        {
                           // Collect all product IDs
                           properties.setProperty("ProductID_" + productIDCount++, productID);
                        }
                     }

                     if (deliveryDestinationsrev[size1].getCountryCode() != null)
                     {
                        // Country code stored per class and destination index, e.g.
                        // XS_CountryCode_2=FRA for the third destination of class XS.
                        properties.setProperty(new StringBuilder(parcelClass).append("_CountryCode_").append(size1).toString(), deliveryDestinationsrev[size1].getCountryCode());
                     }

                     if (deliveryDestinationsrev[size1].getExclusions() != null)
                     {
                        // Exclusions are written only when non-empty, so an empty string sets no
                        // key in this fetch and no exclusions section is built from it.
                        if (!deliveryDestinationsrev[size1].getExclusions().equals(""))
                        {
                           properties.setProperty(productID + "_Exclusions", deliveryDestinationsrev[size1].getExclusions());
                        }
                     }
                  }
               }
            }
         }

         // Writing happens only after the whole catalogue has been read; a failure while writing
         // opens an error dialog, and the in-memory properties keep the new values either way.
         try (FileOutputStream out = new FileOutputStream(propertiesPath))
         {
            properties.store(out, null);
         }
         catch (FileNotFoundException e)
         {
            new ErrorDialog(null, e, "GLOPEDPro52M1", 1);
         }
         catch (IOException e)
         {
            new ErrorDialog(null, e, "GLOPEDPro56M1", 1);
         }
         catch (Exception e)
         {
            new ErrorDialog(null, e, "GLOPEDPro58M1", 1);
         }
      }
      catch (ServiceException e)
      {
         // An error dialog lists the items the exception carries. Without items, the exception
         // itself is shown.
         ExceptionItem[] exceptionItemsList = e.getExceptionItems();
         if (exceptionItemsList != null)
         {
            String excItemStr = new StringBuilder().toString();
            for (int size = 0; size < exceptionItemsList.length; size++)
            {
               ExceptionItem exceptionl = exceptionItemsList[size];

               // Every item puts a line separator before each of its three labelled values and one
               // after the message, so the text starts with a separator and consecutive items are
               // divided by a blank line.
               excItemStr = new StringBuilder(excItemStr).append(System.getProperty("line.separator"))
                                                        .append(Messages.getMessage("HermesApi.ErrorCode"))
                                                        .append(exceptionl.getErrorCode())
                                                        .append(System.getProperty("line.separator"))
                                                        .append(Messages.getMessage("HermesApi.ErrorType"))
                                                        .append(exceptionl.getErrorType())
                                                        .append(System.getProperty("line.separator"))
                                                        .append(Messages.getMessage("HermesApi.ErrorMessage"))
                                                        .append(exceptionl.getErrorMessage())
                                                        .append(System.getProperty("line.separator"))
                                                        .toString();
            }

            // The built text is passed with no exception object, whereas the no-items branch
            // passes the exception itself.
            new ErrorDialog(excItemStr, null, "GLOPEDPro132M1", 1);
         }
         else
         {
            new ErrorDialog(null, e, "GLOPEDPro132M1", 1);
         }
      }
      catch (RemoteException e)
      {
         // Remote call failures and locator failures both print the trace and use the same error
         // code string as an unexpected write failure.
         e.printStackTrace();
         new ErrorDialog(null, e, "GLOPEDPro58M1", 1);
      }
      catch (javax.xml.rpc.ServiceException e)
      {
         e.printStackTrace();
         new ErrorDialog(null, e, "GLOPEDPro58M1", 1);
      }
   }

   /**
    * Returns the scroll panel containing the details of the selected product
    * @param productKey is the product ID shown and offered for booking
    * @param country is the country for which the detailed information will be shown
    * @return the scroll panel holding a panel with the detail information or an information message
    */
   public JScrollPane createDetailsPane(String productKey, String country)
   {
      // The file is loaded into the shared properties on every call, adding to what they already
      // hold. A missing or unreadable file is ignored, which leaves DateOfCreation absent and
      // forces a fetch below.
      try (FileInputStream in = new FileInputStream(propertiesPath))
      {
         properties.load(in);
      }
      catch (FileNotFoundException e1)
      {
      }
      catch (IOException e1)
      {
      }

      DateFormat currentDateFormat = new SimpleDateFormat("yyyy-MM-dd");
      Date currentDate = new Date();
      String currentDateString = currentDateFormat.format(currentDate);

      // Fetch the current list of services if the timestamp in the list is not from today.
      if (properties.getProperty("DateOfCreation") == null || !currentDateString.equals(properties.getProperty("DateOfCreation")))
      {
         // The wait message appears in an undecorated window centred on screen, at least a quarter
         // of the screen in each dimension, e.g. 480 by 270 on a 1920 by 1080 screen.
         GridBagLayout gbl = new GridBagLayout();
         GridBagConstraints gbc = new GridBagConstraints();

         JPanel panel = new JPanel(gbl);
         WrappedTextArea lbl1 = new WrappedTextArea(Messages.getMessage("HermesApi.DataIsBeingLoadedPleaseWait"),32, Locale.getDefault());

         panel.setBorder(BorderFactory.createTitledBorder(""));
         gbc.anchor = GridBagConstraints.CENTER;
         panel.add(lbl1, gbc);

         JWindow popup = new JWindow();
         popup.setContentPane(panel);

         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
         int height = (int) (0.25 * screenSize.height);
         int width = (int) (0.25 * screenSize.width);
         popup.setMinimumSize(new Dimension(width, height));
         popup.setVisible(true);
         popup.setLocationRelativeTo(null);

         // The fetch runs on the calling thread, and the wait window is disposed once
         // fetchProductInfos returns, including after a failure it handled with a dialog.
         fetchProductInfos();
         popup.dispose();
      }

      // Anonymous subclass fixes the padding by overriding getInsets; the panel stacks sections
      // vertically in the order they are added below.
      JPanel textPanel = new JPanel() {
         Insets insets = new Insets(5, 10, 5, 5);
         public Insets getInsets() {return insets;}
      };
      textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));

      // Values exposed to callers through public fields; an absent key leaves the field null.
      acceptanceTerms = properties.getProperty("AcceptanceTermsAndConditions");
      termsUrl = properties.getProperty("UrlTermsAndConditions");
      liabilityLabel = properties.getProperty("LabelAcceptanceLiabilityLimit");
      islandSurcharge = properties.getProperty("AcceptanceIslandSurcharge");

      // Reset on each call, then set true by any section whose key exists below.
      hasDetails = false;

      // Every product-specific key below is productKey, underscore, country, then a suffix, e.g.
      // XS_INT_ONL_$$$_%%%_FRA_DisplayName, which matches the product IDs written by
      // fetchProductInfos.
      if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_DisplayName").toString()) != null)
      {
         hasDetails = true;

         textPanel.add(new WrappedTextArea(true, properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_DisplayName").toString())));
         textPanel.add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.CENTER);
      }

      if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_DisplayDescription").toString()) != null)
      {
         hasDetails = true;

         textPanel.add(new WrappedTextArea(true, properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_DisplayDescription").toString())));
      }

      // The exclusions section is a blank spacer, the localized heading, a separator and the
      // stored text; the weight, size, price, feature and link sections below follow the same
      // heading pattern.
      if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Exclusions").toString()) != null)
      {
         hasDetails = true;

         textPanel.add(new WrappedTextArea(true, ""));
         textPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.Exclusions")));
         textPanel.add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.CENTER);
         textPanel.add(new WrappedTextArea(true, properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Exclusions").toString())));
      }

      // The weight section appears when either bound exists and lists only the bounds present,
      // minimum before maximum, each followed by kg.
      if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_WeightKgMax").toString()) != null ||
            properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_WeightKgMin").toString()) != null)
      {
         hasDetails = true;

         textPanel.add(new WrappedTextArea(true, ""));
         textPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.Weight")));
         textPanel.add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.CENTER);

         if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_WeightKgMin").toString()) != null)
         {
            textPanel.add(new WrappedTextArea(true, new StringBuilder().append(Messages.getMessage("HermesApi.WeightKgMin")).append(" = ")
                  .append(properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_WeightKgMin").toString()))
                  .append(" kg").toString()));
         }

         if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_WeightKgMax").toString()) != null)
         {
            textPanel.add(new WrappedTextArea(true, new StringBuilder().append(Messages.getMessage("HermesApi.WeightKgMax")).append(" = ")
                  .append(properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_WeightKgMax").toString()))
                  .append(" kg").toString()));
         }
      }

      // The size section appears when any of the three edge limits exists; each present value is
      // shown with cm appended, minimum edge sum first.
      if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_ShortestPlusLongestEdgeCmMax").toString()) != null ||
            properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_ShortestPlusLongestEdgeCmMin").toString()) != null ||
            properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_ThirdEdgeCmMax").toString()) != null)
      {
         hasDetails = true;

         textPanel.add(new WrappedTextArea(true, ""));
         textPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.Size")));
         textPanel.add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.CENTER);

         if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_ShortestPlusLongestEdgeCmMin").toString()) != null)
         {
            textPanel.add(new WrappedTextArea(true, new StringBuilder().append(Messages.getMessage("HermesApi.ShortestPlusLongestEdgeCmMin")).append(" = ")
                  .append(properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_ShortestPlusLongestEdgeCmMin").toString()))
                  .append(" cm").toString()));
         }

         if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_ShortestPlusLongestEdgeCmMax").toString()) != null)
         {
            textPanel.add(new WrappedTextArea(true, new StringBuilder().append(Messages.getMessage("HermesApi.ShortestPlusLongestEdgeCmMax")).append(" = ")
                  .append(properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_ShortestPlusLongestEdgeCmMax").toString()))
                  .append(" cm").toString()));
         }

         if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_ThirdEdgeCmMax").toString()) != null)
         {
            textPanel.add(new WrappedTextArea(true, new StringBuilder().append(Messages.getMessage("HermesApi.ThirdEdgeCmMax")).append(" = ")
                  .append(properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Parcel_ThirdEdgeCmMax").toString()))
                  .append(" cm").toString()));
         }
      }

      /*
       * price list:
       * label in column 0, = in column 1, amount in column 2
       */
      JPanel costPanel = new JPanel();
      costPanel.setLayout(new GridBagLayout());

      GridBagConstraints gbc1 = new GridBagConstraints();
      // gbc1 starts at row 0 and is reused for later cells, so each use sets the fields it needs;
      // any field not set again keeps its value from the previous cell.
      gbc1.fill = GridBagConstraints.HORIZONTAL;
      gbc1.anchor = GridBagConstraints.WEST;
      gbc1.weightx = 1.0;
      gbc1.weighty = 1.0;
      gbc1.gridx = 0;
      gbc1.gridy = 0;

      // The whole price section, grid included, is added only when ParcelAmountEur exists.
      // fetchProductInfos writes no price keys, so this section appears only when the loaded file
      // already holds them.
      if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_ParcelAmountEur").toString()) != null)
      {
         hasDetails = true;

         textPanel.add(new WrappedTextArea(true, ""));
         textPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.Price")));
         textPanel.add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.CENTER);

         String parcelAmountEurLabel = "";
         String grossAmountEur       = "";
         String grossAmountEurLabel  = "";

         // rownum counts the rows used in the grid; row 0 stays empty and the parcel price goes
         // into row 1.
         int rownum = 0;

         if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_ParcelAmountEur").toString()) != null)
         {
            if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_ParcelAmountEur_Label").toString()) != null)
            {
               parcelAmountEurLabel = properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_ParcelAmountEur_Label").toString());
            }
            else
            {
               // Fallback label when the file holds no label for the parcel price.
               parcelAmountEurLabel = "Preis";
            }

            rownum++;

            // parcelAmountEurLabel
            GridBagConstraints gbc2 = new GridBagConstraints();
            gbc2.fill = GridBagConstraints.HORIZONTAL;
            gbc2.anchor = GridBagConstraints.LINE_START;
            gbc2.weightx = 0.0;
            gbc2.weighty = 0.0;
            gbc2.gridx = 0;
            gbc2.gridy = rownum;
            costPanel.add(new JLabel(parcelAmountEurLabel), gbc2);

            // =
            GridBagConstraints gbc3 = new GridBagConstraints();
            gbc3.fill = GridBagConstraints.HORIZONTAL;
            gbc3.anchor = GridBagConstraints.LINE_START;
            gbc3.weightx = 0.0;
            gbc3.weighty = 0.0;
            gbc3.gridx = 1;
            gbc3.gridy = rownum;
            costPanel.add(new JLabel(" = "), gbc3);

            // parcelAmountEur
            GridBagConstraints gbc4 = new GridBagConstraints();
            // The amount keeps its natural width at the right of its cell, while the blank label
            // in column 3 takes the spare width with weight 1.
            gbc4.fill = GridBagConstraints.NONE;
            gbc4.anchor = GridBagConstraints.EAST;
            gbc4.weightx = 0.0;
            gbc4.gridx = 2;
            gbc4.gridy = rownum;
            costPanel.add(new JLabel(properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_ParcelAmountEur").toString())), gbc4);

            // glue fills the rest of the row
            gbc1 = new GridBagConstraints();
            gbc1.fill = GridBagConstraints.HORIZONTAL;
            gbc1.anchor = GridBagConstraints.LINE_END;
            gbc1.weightx = 1.0;
            gbc1.gridx = 3;
            gbc1.gridy = rownum;
            costPanel.add(new JLabel(" "), gbc1);
         }

         // Surcharge
         int parcelSurchargeCount = -1;

         // Without NumberOfSurcharges the count stays -1 and the loop does not run; a value that
         // is not an integer makes the Integer constructor throw NumberFormatException out of this
         // method.
         if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_NumberOfSurcharges").toString()) != null)
         {
            parcelSurchargeCount = new Integer(properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_NumberOfSurcharges").toString())).intValue();
         }

         // Indices run from 0 to count minus 1. An index missing its label or amount is skipped
         // without taking a row, so shown surcharges sit in consecutive rows, e.g. count 3 with
         // index 1 incomplete fills rows 2 and 3.
         for (int size = 0; size < parcelSurchargeCount; size++)
         {
            // add only surcharges with Label and Amount set
            if ((properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Surcharge_Label_").append(size).toString()) == null ||
                  properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Surcharge_Amount_").append(size).toString()) == null))
            {
            }
            else
            {
               rownum++;
               gbc1.fill = GridBagConstraints.NONE;
               gbc1.anchor = GridBagConstraints.WEST;
               gbc1.weightx = 0.0;
               gbc1.weighty = 0.0;
               gbc1.gridx = 0;
               gbc1.gridy = rownum;
               costPanel.add(new WrappedTextArea(true, properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Surcharge_Label_").append(size).toString())), gbc1);
               gbc1.fill = GridBagConstraints.NONE;
               gbc1.anchor = GridBagConstraints.WEST;
               gbc1.weightx = 0.0;
               gbc1.weighty = 0.0;
               gbc1.gridx = 1;
               costPanel.add(new WrappedTextArea(true, " = "), gbc1);
               // The amount cell gets weight 1; gbc1 keeps that weight until the next surcharge
               // row resets it to 0 for its label.
               gbc1.weightx = 1;
               gbc1.fill = GridBagConstraints.NONE;
               gbc1.anchor = GridBagConstraints.WEST;
               gbc1.gridx = 2;
               costPanel.add(new WrappedTextArea(true, properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_Surcharge_Amount_").append(size).toString())), gbc1);
            }
         }

         // The gross line needs both the amount and its label. Its separator goes in the row after
         // the last price row and the label row below that.
         if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_GrossAmountEur").toString()) != null &&
               properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_GrossAmountEur_Label").toString()) != null)
         {
            // property keys of the gross amount
            grossAmountEur = new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_GrossAmountEur").toString();
            grossAmountEurLabel = new StringBuilder(String.valueOf(productKey)).append("_").append(country).append("_GrossAmountEur_Label").toString();

            // display line
            gbc1.fill = GridBagConstraints.NONE;
            gbc1.anchor = GridBagConstraints.NORTHEAST;
            gbc1.weightx = 0.0;
            gbc1.weighty = 0.0;
            gbc1.gridx = 2;
            // With the parcel price in row 1 and surcharges in rows 2 and 3, the separator goes
            // into row 4 and the gross label, equals sign and amount into row 5.
            gbc1.gridy = rownum + 1;
            costPanel.add(new WrappedTextArea(true, "=========="), gbc1);

            // display Label
            gbc1.fill = GridBagConstraints.NONE;
            gbc1.anchor = GridBagConstraints.WEST;
            gbc1.weightx = 0.0;
            gbc1.weighty = 0.0;
            gbc1.gridx = 0;
            gbc1.gridy = rownum + 2;
            costPanel.add(new WrappedTextArea(true, properties.getProperty(grossAmountEurLabel)), gbc1);

            // display =
            gbc1.fill = GridBagConstraints.NONE;
            gbc1.anchor = GridBagConstraints.NORTHEAST;
            gbc1.weightx = 0.0;
            gbc1.weighty = 0.0;
            gbc1.gridx = 1;
            // The equals sign and the amount reuse row rownum + 2 from the label's constraints.
            costPanel.add(new WrappedTextArea(true, " = "), gbc1);

            // display Amount
            gbc1.weightx = 1;
            gbc1.gridx = 2;
            gbc1.anchor = GridBagConstraints.WEST;
            costPanel.add(new WrappedTextArea(true, properties.getProperty(grossAmountEur)), gbc1);
         }
         textPanel.add(costPanel);
      }

      // Features are keyed by productKey alone, without the country, so every country of a product
      // shows the same features. A missing count leaves -1 and skips the loop; a non-integer count
      // throws NumberFormatException.
      int numberOfFeatures = -1;

      if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append("NumberOfFeatures").toString()) != null)
      {
         // hasDetails becomes true from the count alone, even if no feature turns out to be
         // available.
         hasDetails = true;
         numberOfFeatures = new Integer(properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_").append("NumberOfFeatures").toString())).intValue();
      }

      for (int size = 0; size < numberOfFeatures; size++)
      {
         // A feature is shown only when its availability is exactly YES; its label and description
         // each appear only when present, with a separator between them either way.
         if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_Feature_Availability_").append(size).toString()) != null &&
               properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_Feature_Availability_").append(size).toString()).equals("YES"))
         {
            textPanel.add(new WrappedTextArea(true, ""));

            if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_Feature_Label_").append(size).toString()) != null)
            {
               textPanel.add(new WrappedTextArea(true, properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_Feature_Label_").append(size).toString())));
            }
            textPanel.add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.CENTER);

            if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_Feature_Description_").append(size).toString()) != null)
            {
               textPanel.add(new WrappedTextArea(true, properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_Feature_Description_").append(size).toString())));
            }
         }
      }

      // The URL button and all general sections below, VAT info and links, are built only when the
      // product has a _Url key.
      if (properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_Url").toString()) != null)
      {
         hasDetails = true;

         textPanel.add(new WrappedTextArea(true, ""));
         textPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.PriceUrl")));
         textPanel.add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.CENTER);

         // Kept in the field because the listener reads this.productKey at click time; a later
         // call that reaches this line changes the URL an earlier button opens.
         this.productKey = productKey;
         JButton button = new JButton(properties.getProperty(new StringBuilder(String.valueOf(productKey)).append("_Url").toString()));

         button.addActionListener(new ActionListener() {
            // Shows the wait cursor on the application frame while the browser is launched; a
            // launch failure only prints a trace, and the default cursor is restored afterwards.
            public void actionPerformed(ActionEvent ae)
            {
               //turn cursor to HOURGLASS
               AppFrame.getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));

               try
               {
                  BrowserLauncher.openInBrowser(properties.getProperty(new StringBuilder(String.valueOf(ShippingProductsView.this.productKey)).append("_Url").toString()));
               }
               catch (Exception e)
               {
                  e.printStackTrace();
               }

               //restore cursor
               AppFrame.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
         });

         JPanel linkPanel = new JPanel() { Insets insets = new Insets(5, 0, 0, 0); public Insets getInsets() {return insets;}};
         linkPanel.setLayout(new BorderLayout());
         linkPanel.add(button, BorderLayout.WEST);
         textPanel.add(linkPanel);

         // VatInfo is a general key, not tied to the product or country.
         if (properties.getProperty("VatInfo") != null)
         {
            textPanel.add(new WrappedTextArea(true, ""));
            textPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.VatInfo")));
            textPanel.add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.CENTER);
            textPanel.add(new WrappedTextArea(true, properties.getProperty("VatInfo")));
         }

         textPanel.add(new WrappedTextArea(true, ""), BorderLayout.WEST);

         // Each link section is an empty panel when its general key is missing, so only the
         // surrounding spacers remain for it; fetchProductInfos writes these keys whenever the
         // service sends the URLs.
         textPanel.add(createLinkPanel("UrlPortalB2C"));

         textPanel.add(new WrappedTextArea(true, ""), BorderLayout.WEST);
         textPanel.add(createLinkPanel("UrlPackagingGuidelines"), BorderLayout.WEST);

         textPanel.add(new WrappedTextArea(true, ""));
         textPanel.add(createLinkPanel("UrlTermsAndConditions"), BorderLayout.WEST);

         textPanel.add(new WrappedTextArea(true, ""));
         textPanel.add(createLinkPanel("UrlLiabilityInformations"), BorderLayout.WEST);

         textPanel.add(new WrappedTextArea(true, ""));
      }

      if (!hasDetails)
      {
         // Shown when no section key was found, e.g. when the product key or country has no
         // entries in the loaded file.
         textPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi.NoProductFound")), BorderLayout.NORTH);
      }

      JScrollPane sp = new JScrollPane(textPanel);
      sp.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("HermesApi.DetailsPanel")));

      return sp;
   }

   /**
    * Builds a vertical panel with a localized heading looked up by the property name, a separator
    * and a button labelled with the URL held under that general key, or returns an empty panel
    * when the key is absent. The listener reads the property again at click time, so it opens the
    * value current then rather than the button's label.
    */
   private JPanel createLinkPanel(String LinkProperty)
   {

      JPanel linkPanel = new JPanel();

      linkPanel.setLayout(new BoxLayout(linkPanel, BoxLayout.Y_AXIS));

      if (properties.getProperty(LinkProperty) != null)
      {
         linkPanel.add(new WrappedTextArea(true, Messages.getMessage("HermesApi." + LinkProperty )));
         linkPanel.add(new JSeparator(JSeparator.HORIZONTAL));

         JButton button = new JButton(properties.getProperty(LinkProperty));

         button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae)
            {
               //turn cursor to HOURGLASS
               AppFrame.getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));

               try
               {
                  BrowserLauncher.openInBrowser(properties.getProperty(LinkProperty));
               }
               catch (Exception e)
               {
                  e.printStackTrace();
               }

               //restore cursor
               AppFrame.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
         });

         JPanel zoneLabelPanel = new JPanel() {
            Insets insets = new Insets(5, 0, 0, 0);
            public Insets getInsets() {return insets;}
         };
         zoneLabelPanel.setLayout(new BorderLayout());
         zoneLabelPanel.add(button, BorderLayout.WEST);
         linkPanel.add(zoneLabelPanel);
      }
      return linkPanel;
   }

   /**
    * Demo entry point: the folder lies below the working directory, and the product key with
    * country FRA matches the product ID pattern fetchProductInfos writes for class XS. The frame
    * is at least half the screen in each dimension.
    */
   public static void main(String[] args)
   {
      String propertiesFolder = new StringBuilder(System.getProperty("user.dir"))
                                              .append(System.getProperty("file.separator"))
                                              .append("properties")
                                              .append(System.getProperty("file.separator"))
                                              .append("shipping_apis")
                                              .append(System.getProperty("file.separator"))
                                              .append("Hermes_DEU")
                                              .toString();
      ShippingProductsView shippingProductsView = new ShippingProductsView(propertiesFolder);

      JFrame frame = new JFrame();
      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      JScrollPane detailsPane = shippingProductsView.createDetailsPane("XS_INT_ONL_$$$_%%%", "FRA");
      frame.setContentPane(detailsPane);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      int height = (int) (0.5 * screenSize.height);
      int width = (int) (0.5 * screenSize.width);
      frame.setMinimumSize(new Dimension(width, height));
      frame.setVisible(true);
      frame.setLocationRelativeTo(null);
   }
}
