/*
 * STAND-IN: not the carrier's label service. Shared state of the local PriPS/ProPS replacement:
 * the one customer account, the tariff table, the orders taken and the service's error items.
 */
package stubs.hermes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import de.evrinia.service.common.exception.ExceptionItem;
import de.evrinia.service.common.exception.ServiceException;
import de.evrinia.service.hermes_api.validate.HermesLogin;

public class StandInData {

	/** The stand-in's customer account; "_NN_" in the name enables cash on delivery in the shipment window. */
	public static final String USER = "shop_NN_4711";
	public static final String PASSWORD = "paket123";

	/** Parcel classes: class, shortest+longest edge max (cm), third edge max (cm), weight max (kg), C2C price (EUR, null = B2C only), B2C net price (cent). */
	static final Object[][] TARIFF = {
		{"XS", 37, 10, "25", null, 290},
		{"S", 50, 30, "25", "4.30", 340},
		{"M", 80, 50, "25", "5.99", 460},
		{"L", 120, 80, "25", "10.49", 780},
		{"XL", 150, 100, "31.5", "18.99", 1490},
	};
	static final String[] FOREIGN = {"AUT", "BEL", "FRA", "NLD", "DNK"};
	static final String[] HAND_OVER = {"PS", "COL", "S2S"};

	/** Every order taken, by order number, in order of arrival. */
	static final Map<String, Object> ORDERS = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
	private static final AtomicLong COUNTER = new AtomicLong();

	/** Checks the credentials and hands out a new session token. */
	static String login(HermesLogin login) throws ServiceException {
		if (login == null || !USER.equals(login.getBenutzername()) || !PASSWORD.equals(login.getKennwort())) {
			throw fault(item("e0101", "Benutzername oder Kennwort ung\u00fcltig."));
		}
		return UUID.randomUUID().toString();
	}

	static Object[] tariff(String parcelClass) {
		for (Object[] row : TARIFF) {
			if (row[0].equals(parcelClass)) {
				return row;
			}
		}
		return null;
	}

	/** Stores the order and gives it a new number, e.g. "C2C00000001". */
	static String take(String prefix, Object order) {
		String orderNo = String.format("%s%08d", prefix, COUNTER.incrementAndGet());
		ORDERS.put(orderNo, order);
		return orderNo;
	}

	/** 14-digit shipment id of an order number. */
	static String shipmentId(String orderNo) {
		return String.format("%014d", 40000000000000L + Long.parseLong(orderNo.substring(3)) * 7919);
	}

	static ExceptionItem item(String code, String message) {
		ExceptionItem item = new ExceptionItem();
		item.setErrorCode(code);
		item.setErrorType("ERROR");
		item.setErrorMessage(message);
		return item;
	}

	static ServiceException fault(ExceptionItem... items) {
		ServiceException e = new ServiceException(items);
		e.setFaultString(items[0].getErrorMessage());
		return e;
	}

	/** Throws the collected items, if any. */
	static void check(List<ExceptionItem> items) throws ServiceException {
		if (!items.isEmpty()) {
			throw fault(items.toArray(new ExceptionItem[items.size()]));
		}
	}

	/** Adds an item for each empty mandatory address field. */
	static void checkAddress(List<ExceptionItem> items, String who, String lastname, String street, String houseNumber,
			String postcode, String city, String countryCode) {
		String[][] fields = {{"lastname", lastname}, {"street", street}, {"houseNumber", houseNumber},
				{"postcode", postcode}, {"city", city}, {"countryCode", countryCode}};
		for (String[] f : fields) {
			if (f[1] == null || f[1].trim().isEmpty()) {
				items.add(item("e0200", who + "." + f[0] + " fehlt."));
			}
		}
		if ("DEU".equals(countryCode) && postcode != null && !postcode.trim().matches("\\d{5}")) {
			items.add(item("e0201", who + ".postcode '" + postcode + "' ist keine deutsche Postleitzahl."));
		}
	}

	static ServiceException notOffered(String operation) {
		return fault(item("e0900", operation + " wird vom Stand-in nicht angeboten."));
	}
}
