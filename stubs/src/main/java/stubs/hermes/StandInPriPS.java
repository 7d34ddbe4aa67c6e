/*
 * STAND-IN: not the carrier's label service. Local replacement of the PriPS port (private C2C
 * parcels) for the operations the program calls: login, availability, product list, order with
 * label PDF. The other operations answer with a ServiceException.
 */
package stubs.hermes;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import de.evrinia.service.common.exception.ExceptionItem;
import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.PriPS;
import de.evrinia.service.hermes_api.prips.DeliveryDestination;
import de.evrinia.service.hermes_api.prips.Feature;
import de.evrinia.service.hermes_api.prips.ListOfProducts;
import de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel;
import de.evrinia.service.hermes_api.prips.OrderDetails;
import de.evrinia.service.hermes_api.prips.OrderRequest;
import de.evrinia.service.hermes_api.prips.OrderRequestNonparcel;
import de.evrinia.service.hermes_api.prips.Parcel;
import de.evrinia.service.hermes_api.prips.Product;
import de.evrinia.service.hermes_api.prips.Receiver;
import de.evrinia.service.hermes_api.prips.Shipper;
import de.evrinia.service.hermes_api.prips.ShippingLabelPdf;
import de.evrinia.service.hermes_api.prips.ShippingStatus;
import de.evrinia.service.hermes_api.prips.Surcharge;
import de.evrinia.service.hermes_api.validate.HermesLogin;

public class StandInPriPS implements PriPS {

	/** Surcharge on the price for collection at the door (hand-over "COL", product ids "ABH"). */
	private static final BigDecimal COLLECTION = new BigDecimal("1.50");
	private static final BigDecimal BULK = new BigDecimal("6.00");

	/**
	 * Unlike the carrier's login, this accepts only the fixed StandInData.USER and PASSWORD pair.
	 * The UUID it returns is never checked by any other method here.
	 */
	public String pripsUserLogin(HermesLogin login) throws ServiceException {
		return StandInData.login(login);
	}

	/**
	 * Always reports the service as available and stamps the current time, without testing
	 * anything behind it.
	 */
	public String pripsCheckAvailability() {
		return "PriPS (Stand-in) ist verf\u00fcgbar, " + new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
	}

	/** Products per class, region and hand-over mode, ids as <CLASS>_<NAT|INT>_ONL_<PS|ABH|S2S>[_SP]. */
	public ListOfProducts pripsListOfProductsExDeu() {
		List<Product> products = new ArrayList<Product>();
		for (Object[] t : StandInData.TARIFF) {
			if (t[4] == null) {
				continue;
			}
			BigDecimal price = new BigDecimal((String) t[4]);
			boolean bulky = ((Integer) t[1]) >= 120;
			for (String hand : new String[] {"PS", "ABH", "S2S"}) {
				// Prices here come from the TARIFF table, not from the carrier's price list. For
				// example, class L costs 10.49, or 11.99 with collection (ABH). Its bulky variant
				// costs 11.99 + 6.00 = 17.99, and the international ABH product costs 11.99 × 2 +
				// 5 = 28.99.
				BigDecimal p = hand.equals("ABH") ? price.add(COLLECTION) : price;
				products.add(product(t, "NAT", hand, "", p, "DEU"));
				if (bulky && !hand.equals("S2S")) {
					products.add(product(t, "NAT", hand, "_SP", p.add(BULK), "DEU"));
				}
				if (!hand.equals("S2S")) {
					products.add(product(t, "INT", hand, "", p.multiply(new BigDecimal(2)).add(new BigDecimal(5)), StandInData.FOREIGN));
				}
			}
		}
		ListOfProducts list = new ListOfProducts();
		list.setDated(Calendar.getInstance());
		list.setLabelAcceptanceTermsAndConditions("Ich akzeptiere die AGB des Paketdienstes (Stand-in).");
		list.setLabelAcceptanceLiabilityLimit("Ich akzeptiere die Haftungsgrenze von 500 EUR je Paket.");
		list.setLabelAcceptanceIslandSurcharge("F\u00fcr Zustellungen auf deutsche Inseln f\u00e4llt ein Inselzuschlag an.");
		list.setNumberOfProducts(products.size());
		list.setProducts(products.toArray(new Product[products.size()]));
		return list;
	}

	private static Product product(Object[] t, String region, String hand, String bulk, BigDecimal price, String... countries) {
		Product p = new Product();
		p.setId(t[0] + "_" + region + "_ONL_" + hand + bulk);
		p.setName("Privatpaket " + t[0]);
		p.setDisplayName(t[0] + "-Paket " + (region.equals("NAT") ? "national" : "international") + (bulk.isEmpty() ? "" : ", Sperrgut"));
		p.setDisplayDescription("bis " + t[1] + " cm (k\u00fcrzeste + l\u00e4ngste Seite), bis " + t[3] + " kg");
		p.setKind("PARCEL");
		Calendar from = Calendar.getInstance();
		from.set(Calendar.DAY_OF_YEAR, 1);
		Calendar to = (Calendar) from.clone();
		to.add(Calendar.YEAR, 1);
		p.setValidFrom(from);
		p.setValidTo(to);
		Parcel parcel = new Parcel();
		parcel.setWeightKgMin(new BigDecimal("0.1"));
		parcel.setWeightKgMax(new BigDecimal((String) t[3]));
		parcel.setShortestPlusLongestEdgeCmMin(0);
		parcel.setShortestPlusLongestEdgeCmMax((Integer) t[1]);
		parcel.setThirdEdgeCmMax((Integer) t[2]);
		p.setParcel(parcel);
		DeliveryDestination[] destinations = new DeliveryDestination[countries.length];
		for (int i = 0; i < countries.length; i++) {
			DeliveryDestination d = new DeliveryDestination();
			d.setCountryCode(countries[i]);
			d.setExclusions(countries[i].equals("DEU") ? "" : "Keine Zustellung an Postf\u00e4cher.");
			d.setParcelAmountEur(price);
			d.setParcelAmountLabel("Paketpreis");
			d.setGrossAmountEur(price);
			d.setGrossAmountLabel("Gesamtpreis inkl. MwSt.");
			Surcharge island = new Surcharge();
			island.setSurchargeLabel("Inselzuschlag (nur Inseln)");
			island.setSurchargeAmountEur(countries[i].equals("DEU") ? new BigDecimal("5.95") : BigDecimal.ZERO);
			d.setSurcharges(new Surcharge[] {island});
			destinations[i] = d;
		}
		p.setDeliveryDestination(destinations);
		Feature liability = new Feature();
		liability.setId("HVS");
		liability.setName("H\u00f6herversicherung");
		liability.setLabel("Versichert bis 500 EUR");
		liability.setDescription("Haftung f\u00fcr Verlust und Besch\u00e4digung bis zum H\u00f6chstbetrag.");
		liability.setOptional("NO");
		liability.setAvailability("YES");
		liability.setMaximumAmountEur(new BigDecimal(500));
		p.setFeature(new Feature[] {liability});
		return p;
	}

	/** Checks the order, keeps it and draws its label. */
	public ShippingLabelPdf pripsOrderPrintLabelPdf(OrderRequest order) throws ServiceException {
		List<ExceptionItem> items = new ArrayList<ExceptionItem>();
		Shipper s = order.getShipper();
		Receiver r = order.getReceiver();
		OrderDetails d = order.getOrderDetails();
		if (s == null || r == null || d == null) {
			throw StandInData.fault(StandInData.item("e0300", "Absender, Empf\u00e4nger und Auftragsdetails sind Pflicht."));
		}
		if (!"PRIVATE".equals(s.getShipperType()) && !"COMMERCIAL".equals(s.getShipperType())) {
			items.add(StandInData.item("e0301", "shipper.shipperType muss PRIVATE oder COMMERCIAL sein."));
		}
		StandInData.checkAddress(items, "shipper", s.getLastname(), s.getStreet(), s.getHouseNumber(), s.getPostcode(), s.getCity(), s.getCountryCode());
		StandInData.checkAddress(items, "receiver", r.getLastname(), r.getStreet(), r.getHouseNumber(), r.getPostcode(), r.getCity(), r.getCountryCode());
		boolean national = "DEU".equals(r.getCountryCode());
		if (!national && !Arrays.asList(StandInData.FOREIGN).contains(r.getCountryCode())) {
			items.add(StandInData.item("e0302", "Keine Zustellung nach '" + r.getCountryCode() + "'."));
		}
		if (!"YES".equals(d.getAcceptanceLiabilityLimit())) {
			items.add(StandInData.item("e0310", "Die Haftungsgrenze wurde nicht akzeptiert."));
		}
		if (!"YES".equals(d.getAcceptanceTermsAndConditions())) {
			items.add(StandInData.item("e0311", "Die AGB wurden nicht akzeptiert."));
		}
		String hand = d.getHandOverMode();
		if (!Arrays.asList(StandInData.HAND_OVER).contains(hand)) {
			items.add(StandInData.item("e0320", "handOverMode '" + hand + "' ist unbekannt (PS, COL, S2S)."));
		} else if (hand.equals("COL") && d.getCollectionDesiredDate() == null) {
			items.add(StandInData.item("e0321", "F\u00fcr die Abholung fehlt das Wunschdatum."));
		} else if (hand.equals("S2S") && (r.getPaketShopId() <= 0 || !national)) {
			items.add(StandInData.item("e0322", "Paketshop-Zustellung braucht eine PaketShop-ID in Deutschland."));
		}
		String parcelClass = d.getParcelClass() == null || d.getParcelClass().length != 1 ? null : d.getParcelClass()[0];
		Object[] tariff = StandInData.tariff(parcelClass);
		if (d.getNumberOfParcels() == null || d.getNumberOfParcels() != 1) {
			items.add(StandInData.item("e0330", "Je Auftrag ist genau ein Paket m\u00f6glich."));
		} else if (tariff == null || tariff[4] == null) {
			items.add(StandInData.item("e0331", "Paketklasse '" + parcelClass + "' gibt es f\u00fcr Privatkunden nicht."));
		}
		boolean bulk = d.getBulkgoods() != null && d.getBulkgoods().length > 0 && d.getBulkgoods()[0];
		if (bulk && (tariff == null || ((Integer) tariff[1]) < 120 || !national)) {
			items.add(StandInData.item("e0332", "Sperrgut ist nur national ab Klasse L m\u00f6glich."));
		}
		StandInData.check(items);

		// Nothing is registered with the carrier: the order lives only in the in-memory
		// StandInData.ORDERS map. The shipment id is computed from the order number, so
		// C2C00000001 gives 40000000000000 + 1 × 7919 = 40000000007919.
		String orderNo = StandInData.take("C2C", order);
		String shipmentId = StandInData.shipmentId(orderNo);
		String details = "Paketklasse " + parcelClass + (bulk ? " Sperrgut" : "") + " / \u00dcbergabe " + hand
				+ (hand.equals("COL") ? " am " + new SimpleDateFormat("dd.MM.yyyy").format(d.getCollectionDesiredDate().getTime()) : "")
				+ (hand.equals("S2S") ? " an PaketShop " + r.getPaketShopId() : "");
		ShippingLabelPdf label = new ShippingLabelPdf();
		label.setOrderNo(orderNo);
		label.setShippingId(new String[] {shipmentId});
		label.setPdfData(LabelPdf.draw("Privatpaket (PriPS)", orderNo, shipmentId,
				LabelPdf.address(s.getFirstname(), s.getLastname(), s.getAddressAdd(), s.getStreet(), s.getHouseNumber(), s.getPostcode(), s.getCity(), s.getCountryCode()),
				LabelPdf.address(r.getFirstname(), r.getLastname(), r.getAddressAdd(), r.getStreet(), r.getHouseNumber(), r.getPostcode(), r.getCity(), r.getCountryCode()),
				details));
		return label;
	}

	public OrderConfirmationNonparcel pripsOrderForBulkyLuggage(OrderRequestNonparcel orderData, int zipCodeFrom, int zipCodeTo) throws ServiceException {
		throw StandInData.notOffered("pripsOrderForBulkyLuggage");
	}

	public OrderConfirmationNonparcel pripsOrderForLuggage(OrderRequestNonparcel orderData, int zipCodeTo) throws ServiceException {
		throw StandInData.notOffered("pripsOrderForLuggage");
	}

	public OrderConfirmationNonparcel pripsOrderForBicycles(OrderRequestNonparcel orderData, int zipCodeFrom, int zipCodeTo) throws ServiceException {
		throw StandInData.notOffered("pripsOrderForBicycles");
	}

	public ShippingStatus pripsReadShipmentStatus(String shipmentId) throws ServiceException {
		throw StandInData.notOffered("pripsReadShipmentStatus");
	}
}
