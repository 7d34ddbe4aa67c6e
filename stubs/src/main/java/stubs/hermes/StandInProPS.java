/*
 * STAND-IN: not the carrier's label service. Local replacement of the ProPS port (business B2C
 * parcels) for the operations the program calls: login, availability, product list, order with
 * label PDF. The other operations answer with a ServiceException.
 */
package stubs.hermes;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import de.evrinia.service.common.exception.ExceptionItem;
import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.ProPS;
import de.evrinia.service.hermes_api.common.Address;
import de.evrinia.service.hermes_api.props.AnyDesc;
import de.evrinia.service.hermes_api.props.DeliveryDestination;
import de.evrinia.service.hermes_api.props.ImportResult;
import de.evrinia.service.hermes_api.props.ListOfProductInfos;
import de.evrinia.service.hermes_api.props.ListOfProducts;
import de.evrinia.service.hermes_api.props.ListOfPropsCollectionOrders;
import de.evrinia.service.hermes_api.props.ListOfPropsOrders;
import de.evrinia.service.hermes_api.props.MultipleShippingLabelsPdf;
import de.evrinia.service.hermes_api.props.ParcelFormat;
import de.evrinia.service.hermes_api.props.ProductInfo;
import de.evrinia.service.hermes_api.props.ProductTypeDesc;
import de.evrinia.service.hermes_api.props.ProductWithPrice;
import de.evrinia.service.hermes_api.props.PropsCollectionOrder;
import de.evrinia.service.hermes_api.props.PropsOrder;
import de.evrinia.service.hermes_api.props.PropsOrderLong;
import de.evrinia.service.hermes_api.props.PropsOrderSearchCriteria;
import de.evrinia.service.hermes_api.props.RequestedOrderNumbers;
import de.evrinia.service.hermes_api.props.RequestedOrders;
import de.evrinia.service.hermes_api.props.ShippingLabelJpeg;
import de.evrinia.service.hermes_api.props.ShippingLabelPdf;
import de.evrinia.service.hermes_api.props.ShippingStatus;
import de.evrinia.service.hermes_api.validate.HermesLogin;

public class StandInProPS implements ProPS {

	/** Net price of cash on delivery (cent). */
	private static final int CASH_ON_DELIVERY = 200;

	/**
	 * Accepts only the one fixed account, unlike the carrier's login. The returned UUID is never
	 * checked by any later call here.
	 */
	public String propsUserLogin(HermesLogin login) throws ServiceException {
		return StandInData.login(login);
	}

	public String propsCheckAvailability() {
		return "ProPS (Stand-in) ist verf\u00fcgbar, " + new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
	}

	/** One national (DEU) and one international entry per parcel class. */
	public ListOfProducts propsListOfProductsATG() {
		List<ProductWithPrice> products = new ArrayList<ProductWithPrice>();
		for (Object[] t : StandInData.TARIFF) {
			// Net prices are derived from TARIFF rather than taken from a carrier price list.
			// Class M gives 460 cent national and 460 × 2 + 500 = 1420 cent international.
			products.add(product(t, (Integer) t[5], "DEU"));
			products.add(product(t, (Integer) t[5] * 2 + 500, StandInData.FOREIGN));
		}
		ListOfProducts list = new ListOfProducts();
		list.setDated(Calendar.getInstance());
		list.setLabelAcceptanceTermsAndConditions("Es gelten die AGB des Paketdienstes (Stand-in).");
		list.setLabelAcceptanceLiabilityLimit("Haftung bis 500 EUR je Paket.");
		list.setVatInfo("Alle Preise netto zzgl. MwSt.");
		list.setSettlementType("MONTHLY_INVOICE");
		list.setNetPriceCashOnDeliveryEurocent(CASH_ON_DELIVERY);
		list.setNumberOfProducts(products.size());
		list.setProducts(products.toArray(new ProductWithPrice[products.size()]));
		return list;
	}

	private static ProductWithPrice product(Object[] t, int netCent, String... countries) {
		ParcelFormat format = new ParcelFormat();
		format.setParcelClass((String) t[0]);
		format.setWeightMinKg(new java.math.BigDecimal("0.1"));
		format.setWeigthMaxKg(new java.math.BigDecimal((String) t[3]));
		format.setShortestPlusLongestEdgeCmMin(0);
		format.setShortestPlusLongestEdgeCmMax((Integer) t[1]);
		format.setThridEdgeCmMax((Integer) t[2]);
		AnyDesc any = new AnyDesc();
		any.setName("Hermes " + t[0] + "-Paket " + (countries[0].equals("DEU") ? "national" : "international"));
		any.setType("bis " + t[1] + " cm (k\u00fcrzeste + l\u00e4ngste Seite), bis " + t[3] + " kg");
		ProductTypeDesc type = new ProductTypeDesc();
		type.setAnyDesc(any);
		DeliveryDestination[] destinations = new DeliveryDestination[countries.length];
		for (int i = 0; i < countries.length; i++) {
			destinations[i] = new DeliveryDestination();
			destinations[i].setCountryCode(countries[i]);
			destinations[i].setExclusions(countries[i].equals("DEU") ? "" : "Keine Nachnahme.");
		}
		ProductInfo info = new ProductInfo();
		info.setParcelFormat(format);
		info.setTypeDesc(type);
		info.setDeliveryDestinations(destinations);
		ProductWithPrice product = new ProductWithPrice();
		product.setProductInfo(info);
		product.setNetPriceEurcent(netCent);
		product.setValidAt(Calendar.getInstance());
		return product;
	}

	/** Checks the order, keeps it and draws its label; quantity is the position on the label sheet (1-4). */
	public ShippingLabelPdf propsOrderSaveAndPrintLabelPdf(PropsOrder order, short quantity) throws ServiceException {
		List<ExceptionItem> items = new ArrayList<ExceptionItem>();
		Address r = order.getReceiver();
		if (r == null) {
			throw StandInData.fault(StandInData.item("e0300", "Der Empf\u00e4nger fehlt."));
		}
		StandInData.checkAddress(items, "receiver", r.getLastname(), r.getStreet(), r.getHouseNumber(), r.getPostcode(), r.getCity(), r.getCountryCode());
		boolean national = "DEU".equals(r.getCountryCode());
		if (!national && !Arrays.asList(StandInData.FOREIGN).contains(r.getCountryCode())) {
			items.add(StandInData.item("e0302", "Keine Zustellung nach '" + r.getCountryCode() + "'."));
		}
		if (order.getParcelClass() != null && StandInData.tariff(order.getParcelClass()) == null) {
			items.add(StandInData.item("e0331", "Paketklasse '" + order.getParcelClass() + "' ist unbekannt."));
		}
		if (order.isIncludeCashOnDelivery() && (order.getAmountCashOnDeliveryEurocent() <= 0 || !national)) {
			items.add(StandInData.item("e0340", "Nachnahme braucht einen Betrag gr\u00f6\u00dfer 0 und einen Empf\u00e4nger in Deutschland."));
		}
		if (quantity < 1 || quantity > 4) {
			items.add(StandInData.item("e0350", "Druckposition " + quantity + " liegt nicht zwischen 1 und 4."));
		}
		StandInData.check(items);

		// The order is kept only in the in-memory StandInData.ORDERS map and never reaches the
		// carrier. The shipment id is computed from the counter in the order number (B2C00000002 →
		// 40000000015838), so the carrier's tracking has no record of it.
		String orderNo = StandInData.take("B2C", order);
		String shipmentId = StandInData.shipmentId(orderNo);
		ShippingLabelPdf label = new ShippingLabelPdf();
		label.setOrderNo(orderNo);
		label.setPdfData(LabelPdf.draw("Gesch\u00e4ftskundenpaket (ProPS)", orderNo, shipmentId,
				new String[] {"Gesch\u00e4ftskunde " + StandInData.USER},
				LabelPdf.address(r.getFirstname(), r.getLastname(), r.getAddressAdd(), r.getStreet(), r.getHouseNumber(), r.getPostcode(), r.getCity(), r.getCountryCode()),
				"Paketklasse " + (order.getParcelClass() == null ? "beliebig" : order.getParcelClass()) + " / Druckposition " + quantity,
				order.isIncludeCashOnDelivery() ? "Nachnahme " + NumberFormat.getCurrencyInstance(Locale.GERMANY).format(order.getAmountCashOnDeliveryEurocent() / 100.0) : "ohne Nachnahme",
				"Referenz " + (order.getClientReferenceNumber() == null ? "" : order.getClientReferenceNumber())));
		return label;
	}

	public ListOfProductInfos propsProductlnformation() throws ServiceException {
		throw StandInData.notOffered("propsProductlnformation");
	}

	public boolean propsOrderDelete(String orderNumber) throws ServiceException {
		throw StandInData.notOffered("propsOrderDelete");
	}

	public String propsCollectionRequest(PropsCollectionOrder collectionOrder) throws ServiceException {
		throw StandInData.notOffered("propsCollectionRequest");
	}

	public String propsOrderSave(PropsOrder orderData) throws ServiceException {
		throw StandInData.notOffered("propsOrderSave");
	}

	public ListOfPropsOrders propsGetPropsOrders(PropsOrderSearchCriteria searchCriteria) throws ServiceException {
		throw StandInData.notOffered("propsGetPropsOrders");
	}

	public ShippingLabelPdf propsOrderPrintLabelPdf(String trackingNumber, short quantity) throws ServiceException {
		throw StandInData.notOffered("propsOrderPrintLabelPdf");
	}

	public ShippingLabelJpeg propsOrderSaveAndPrintLabelJpeg(PropsOrder orderData) throws ServiceException {
		throw StandInData.notOffered("propsOrderSaveAndPrintLabelJpeg");
	}

	public PropsOrderLong propsGetPropsOrder(String amzNumber, String orderNumber) throws ServiceException {
		throw StandInData.notOffered("propsGetPropsOrder");
	}

	public ShippingLabelJpeg propsOrderPrintLabelJpeg(String trackingNumber) throws ServiceException {
		throw StandInData.notOffered("propsOrderPrintLabelJpeg");
	}

	public ListOfPropsCollectionOrders propsGetCollectionOrders(Calendar fromDate, Calendar toDate, boolean complete) throws ServiceException {
		throw StandInData.notOffered("propsGetCollectionOrders");
	}

	public ShippingStatus propsReadShipmentStatus(String shipmentId) throws ServiceException {
		throw StandInData.notOffered("propsReadShipmentStatus");
	}

	public boolean propsCollectionCancel(Calendar date) throws ServiceException {
		throw StandInData.notOffered("propsCollectionCancel");
	}

	public MultipleShippingLabelsPdf propsOrdersPrintLabelsPdf(RequestedOrderNumbers orderNumbers) throws ServiceException {
		throw StandInData.notOffered("propsOrdersPrintLabelsPdf");
	}

	public ImportResult propsImportOrders(RequestedOrders orders) throws ServiceException {
		throw StandInData.notOffered("propsImportOrders");
	}
}
