/*
 * STAND-IN: not the marketplace. The sales of one seller, as the stand-in Trading API server
 * (TradingApiStandIn) keeps them: loaded from a data file the tester writes, changed by the calls.
 *
 * Data file: java.util.Properties (UTF-8). Times are "yyyy-MM-dd HH:mm:ss" (GMT), "now", or
 * relative to the start of the server: "-3d", "-5h", "-30m". Codes use the API's XML values.
 *
 *   seller.UserID=shop1                 the seller (GetUser); also Email, Site (e.g. Germany),
 *                                       FeedbackScore and the address: Name, CompanyName, Street1,
 *                                       Street2, CityName, StateOrProvince, PostalCode, Country (DE),
 *                                       CountryName, Phone (and the API's other AddressType texts)
 *   seller.Token=abc                    optional: a token that is valid from the start
 *   user.<UserID>.Email=...             a buyer: the same keys as the seller
 *   sale.<n>.ItemID=110001              one transaction: ItemID, TransactionID, Title, Buyer (UserID),
 *                                       Price, Quantity (1), Currency (EUR), ShippingService,
 *                                       ShippingCost (0), OrderID (optional), Created, Modified
 *                                       (default Created), Paid and Shipped (times, optional),
 *                                       SalesRecordNumber (default: the previous sale's + 1)
 *   feedback.<n>.CommentingUser=buyer1  feedback: CommentingUser, CommentType (Positive...),
 *                                       CommentText, CommentTime, ItemID, TransactionID, Role
 *                                       (Seller: received by the seller; default Seller unless the
 *                                       seller comments)
 *   dispute.<n>.ItemID=110001           a dispute: ItemID, TransactionID, Reason, Explanation,
 *                                       State, Status, Created, Modified
 *
 * An order exists for every OrderID the sales name: its subtotal is the sum of price * quantity,
 * its shipping that of its first sale. AddOrder adds orders with the totals sent.
 */
package stubs.ebay;

import com.ebay.soap.eBLBaseComponents.*;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

public class SalesStore {

	/** One transaction. */
	public static class Sale {
		public String itemId, transactionId, title, buyer, currency, shippingService, orderId;
		public double price, shippingCost;
		public int quantity;
		public Integer salesRecordNumber;
		public Calendar created, modified, paid, shipped;
	}

	/** An order: the sales that name its id, and its amounts. */
	public static class Order {
		public String orderId, shippingService;
		public double subtotal, total, adjustment, shippingCost;
		public Calendar created;
	}

	private final Calendar start = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	private final Properties data = new Properties();
	public final List<Sale> sales = new ArrayList<Sale>();
	public final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	public final List<FeedbackDetailType> feedback = new ArrayList<FeedbackDetailType>();
	public final List<DisputeType> disputes = new ArrayList<DisputeType>();
	public final Set<String> tokens = new TreeSet<String>();
	private int nextId = 1000;

	public SalesStore(String dataFile) throws IOException, ParseException {
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(dataFile), "UTF-8")) {
			data.load(in);
		}
		if (data.getProperty("seller.Token") != null) {
			tokens.add(data.getProperty("seller.Token"));
		}
		int record = 0;
		for (String n : indexes("sale")) {
			Sale s = new Sale();
			s.itemId = get("sale." + n + ".ItemID", null);
			s.transactionId = get("sale." + n + ".TransactionID", null);
			s.title = get("sale." + n + ".Title", "Item " + s.itemId);
			s.buyer = get("sale." + n + ".Buyer", null);
			s.price = Double.parseDouble(get("sale." + n + ".Price", "0"));
			s.quantity = Integer.parseInt(get("sale." + n + ".Quantity", "1"));
			s.currency = get("sale." + n + ".Currency", "EUR");
			s.shippingService = get("sale." + n + ".ShippingService", "DE_Paket");
			s.shippingCost = Double.parseDouble(get("sale." + n + ".ShippingCost", "0"));
			s.orderId = get("sale." + n + ".OrderID", null);
			s.created = time(get("sale." + n + ".Created", "now"));
			s.modified = time(get("sale." + n + ".Modified", get("sale." + n + ".Created", "now")));
			s.paid = time(get("sale." + n + ".Paid", null));
			s.shipped = time(get("sale." + n + ".Shipped", null));
			s.salesRecordNumber = record = Integer.parseInt(get("sale." + n + ".SalesRecordNumber", String.valueOf(record + 1)));
			sales.add(s);
		}
		for (Sale s : sales) {
			if (s.orderId != null && !orders.containsKey(s.orderId)) {
				Order o = new Order();
				o.orderId = s.orderId;
				o.created = s.created;
				o.shippingService = s.shippingService;
				o.shippingCost = s.shippingCost;
				for (Sale t : sales) {
					if (s.orderId.equals(t.orderId)) {
						o.subtotal += t.price * t.quantity;
					}
				}
				o.total = o.subtotal + o.shippingCost;
				orders.put(o.orderId, o);
			}
		}
		for (String n : indexes("feedback")) {
			String p = "feedback." + n + ".";
			String user = get(p + "CommentingUser", null);
			addFeedback(user, get(p + "ItemID", null), get(p + "TransactionID", null),
					CommentTypeCodeType.fromValue(get(p + "CommentType", "Positive")), get(p + "CommentText", ""),
					TradingRoleCodeType.fromValue(get(p + "Role", user != null && user.equals(sellerId()) ? "Buyer" : "Seller")),
					time(get(p + "CommentTime", "now")));
		}
		for (String n : indexes("dispute")) {
			String p = "dispute." + n + ".";
			Sale s = findSale(get(p + "ItemID", null), get(p + "TransactionID", null));
			DisputeType d = addDispute(s, DisputeReasonCodeType.fromValue(get(p + "Reason", "BuyerHasNotPaid")),
					DisputeExplanationCodeType.fromValue(get(p + "Explanation", "BuyerHasNotResponded")));
			d.setDisputeState(DisputeStateCodeType.fromValue(get(p + "State", d.getDisputeState().value())));
			d.setDisputeStatus(DisputeStatusCodeType.fromValue(get(p + "Status", d.getDisputeStatus().value())));
			d.setDisputeCreatedTime(time(get(p + "Created", "now")));
			d.setDisputeModifiedTime(time(get(p + "Modified", get(p + "Created", "now"))));
		}
	}

	public String sellerId() {
		return data.getProperty("seller.UserID");
	}

	public synchronized String newId() {
		return String.valueOf(++nextId);
	}

	private String get(String key, String def) {
		String v = data.getProperty(key);
		return v == null || v.trim().equals("") ? def : v.trim();
	}

	/** The record numbers used under prefix, in numeric order. */
	private List<String> indexes(String prefix) {
		Set<Integer> found = new TreeSet<Integer>();
		for (String key : data.stringPropertyNames()) {
			String[] parts = key.split("\\.");
			if (parts.length == 3 && parts[0].equals(prefix)) {
				found.add(Integer.valueOf(parts[1]));
			}
		}
		List<String> result = new ArrayList<String>();
		for (Integer i : found) {
			result.add(i.toString());
		}
		return result;
	}

	private Calendar time(String text) throws ParseException {
		if (text == null) {
			return null;
		}
		Calendar c = (Calendar) start.clone();
		if (text.equals("now")) {
			return c;
		}
		if (text.startsWith("-")) {
			int amount = Integer.parseInt(text.substring(1, text.length() - 1));
			char unit = text.charAt(text.length() - 1);
			c.add(unit == 'd' ? Calendar.DATE : unit == 'h' ? Calendar.HOUR : Calendar.MINUTE, -amount);
			return c;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		c.setTime(format.parse(text));
		return c;
	}

	public static Calendar now() {
		return Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	}

	public Sale findSale(String itemId, String transactionId) {
		for (Sale s : sales) {
			if (s.itemId.equals(itemId) && (transactionId == null || s.transactionId.equals(transactionId))) {
				return s;
			}
		}
		return null;
	}

	public List<Sale> salesOfOrder(String orderId) {
		List<Sale> result = new ArrayList<Sale>();
		for (Sale s : sales) {
			if (orderId.equals(s.orderId)) {
				result.add(s);
			}
		}
		return result;
	}

	public FeedbackDetailType addFeedback(String commentingUser, String itemId, String transactionId,
			CommentTypeCodeType type, String text, TradingRoleCodeType role, Calendar time) {
		FeedbackDetailType f = new FeedbackDetailType();
		f.setFeedbackID(newId());
		f.setCommentingUser(commentingUser);
		// A commenting user with no FeedbackScore entry gets a score of 10 in this stub; the real
		// API reports the user's actual score.
		f.setCommentingUserScore(Integer.valueOf(get("user." + commentingUser + ".FeedbackScore", "10")));
		f.setCommentType(type);
		f.setCommentText(text);
		f.setCommentTime(time);
		f.setRole(role);
		f.setItemID(itemId);
		f.setTransactionID(transactionId);
		Sale s = itemId == null ? null : findSale(itemId, transactionId);
		if (s != null) {
			f.setItemTitle(s.title);
			f.setItemPrice(amount(s.price, s.currency));
		}
		f.setCountable(Boolean.TRUE);
		f.setCommentReplaced(Boolean.FALSE);
		f.setResponseReplaced(Boolean.FALSE);
		f.setFollowUpReplaced(Boolean.FALSE);
		f.setFeedbackRevised(Boolean.FALSE);
		feedback.add(f);
		return f;
	}

	public DisputeType addDispute(Sale s, DisputeReasonCodeType reason, DisputeExplanationCodeType explanation) {
		DisputeType d = new DisputeType();
		boolean unpaid = reason == DisputeReasonCodeType.BUYER_HAS_NOT_PAID;
		d.setDisputeID(newId());
		d.setDisputeRecordType(unpaid ? DisputeRecordTypeCodeType.UNPAID_ITEM : DisputeRecordTypeCodeType.HALF_DISPUTE);
		d.setDisputeState(unpaid ? DisputeStateCodeType.BUYER_FIRST_RESPONSE_PAY_OPTION
				: DisputeStateCodeType.MUTUAL_WITHDRAWAL_AGREEMENT);
		d.setDisputeStatus(DisputeStatusCodeType.WAITING_FOR_BUYER_RESPONSE);
		d.setDisputeReason(reason);
		d.setDisputeExplanation(explanation);
		d.setDisputeCreditEligibility(DisputeCreditEligibilityCodeType.ELIGIBLE);
		d.setDisputeCreatedTime(now());
		d.setDisputeModifiedTime(now());
		d.setBuyerUserID(s.buyer);
		d.setSellerUserID(sellerId());
		d.setOtherPartyName(s.buyer);
		d.setOtherPartyRole(TradingRoleCodeType.BUYER);
		d.setUserRole(TradingRoleCodeType.SELLER);
		d.setTransactionID(s.transactionId);
		ItemType item = new ItemType();
		item.setItemID(s.itemId);
		item.setTitle(s.title);
		item.setDescription(s.title);
		d.setItem(item);
		d.setEscalation(Boolean.FALSE);
		d.setPurchaseProtection(Boolean.FALSE);
		disputes.add(d);
		return d;
	}

	public static AmountType amount(double value, String currency) {
		AmountType a = new AmountType();
		a.setValue(Math.round(value * 100) / 100.0);
		a.setCurrencyID(CurrencyCodeType.fromValue(currency));
		return a;
	}

	/** The seller or a buyer as the API shows them. */
	public UserType user(String userId) {
		String p = (userId.equals(sellerId()) ? "seller" : "user." + userId) + ".";
		UserType u = new UserType();
		u.setUserID(userId);
		u.setEmail(get(p + "Email", userId + "@example.invalid"));
		u.setSite(SiteCodeType.fromValue(get(p + "Site", "Germany")));
		u.setStatus(UserStatusCodeType.CONFIRMED);
		u.setFeedbackScore(Integer.valueOf(get(p + "FeedbackScore", "10")));
		// The positive percentage, yellow star and good standing are fixed for every user in this
		// stub, whatever the feedback loaded; the real API derives them from the user's record.
		u.setPositiveFeedbackPercent(Float.valueOf(100));
		u.setFeedbackPrivate(Boolean.FALSE);
		u.setFeedbackRatingStar(FeedbackRatingStarCodeType.YELLOW);
		u.setIDVerified(Boolean.FALSE);
		u.setEBayGoodStanding(Boolean.TRUE);
		u.setNewUser(Boolean.FALSE);
		u.setAboutMePage(Boolean.FALSE);
		u.setUserIDChanged(Boolean.FALSE);
		u.setUserIDLastChanged((Calendar) start.clone());
		u.setUserAnonymized(Boolean.FALSE);
		u.setVATStatus(VATStatusCodeType.NO_VAT_TAX);
		u.setEIASToken("EIAS-" + userId);
		AddressType a = new AddressType();
		for (String field : new String[] { "Name", "CompanyName", "Street", "Street1", "Street2", "CityName", "StateOrProvince",
				"PostalCode", "CountryName", "Phone", "PhoneAreaOrCityCode", "PhoneCountryPrefix", "PhoneLocalNumber", "Phone2",
				"Phone2AreaOrCityCode", "Phone2CountryPrefix", "Phone2LocalNumber", "County", "ExternalAddressID",
				"InternationalName", "InternationalStateAndCity", "InternationalStreet" }) {
			try {
				AddressType.class.getMethod("set" + field, String.class).invoke(a,
						get(p + field, field.equals("Name") ? userId : field.equals("Street") ? get(p + "Street1", "") : ""));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		CountryCodeType country = CountryCodeType.fromValue(get(p + "Country", "DE"));
		a.setCountry(country);
		a.setPhoneCountryCode(country);
		a.setPhone2CountryCode(country);
		a.setAddressID(userId);
		a.setAddressOwner(AddressOwnerCodeType.E_BAY);
		a.setAddressRecordType(AddressRecordTypeCodeType.RESIDENTIAL);
		a.setAddressStatus(AddressStatusCodeType.CONFIRMED);
		u.setRegistrationAddress(a);
		BuyerType buyerInfo = new BuyerType();
		buyerInfo.setShippingAddress(a);
		u.setBuyerInfo(buyerInfo);
		return u;
	}

	/** A sale as the API shows it, with its item, buyer and order. */
	public TransactionType transaction(Sale s) {
		TransactionType t = new TransactionType();
		t.setTransactionID(s.transactionId);
		t.setCreatedDate(s.created);
		t.setQuantityPurchased(Integer.valueOf(s.quantity));
		t.setTransactionPrice(amount(s.price, s.currency));
		t.setConvertedTransactionPrice(amount(s.price, s.currency));
		double total = s.price * s.quantity + s.shippingCost;
		// Once Paid is set, the amount paid is the full price times quantity plus shipping;
		// otherwise it is 0. This stub cannot represent part payments.
		t.setAmountPaid(amount(s.paid != null ? total : 0, s.currency));
		t.setConvertedAmountPaid(amount(s.paid != null ? total : 0, s.currency));
		t.setAdjustmentAmount(amount(0, s.currency));
		t.setConvertedAdjustmentAmount(amount(0, s.currency));
		t.setPaidTime(s.paid);
		t.setShippedTime(s.shipped);
		t.setBestOfferSale(Boolean.FALSE);
		t.setDepositType(DepositTypeCodeType.NONE);
		t.setPlatform(TransactionPlatformCodeType.E_BAY);
		t.setSellerPaidStatus(s.paid != null ? PaidStatusCodeType.MARKED_AS_PAID : PaidStatusCodeType.NOT_PAID);
		t.setBuyer(user(s.buyer));
		if (s.orderId != null) {
			OrderType o = new OrderType();
			o.setOrderID(s.orderId);
			t.setContainingOrder(o);
		}
		for (FeedbackDetailType f : feedback) {
			if (s.itemId.equals(f.getItemID()) && s.transactionId.equals(f.getTransactionID())) {
				FeedbackInfoType info = new FeedbackInfoType();
				info.setCommentType(f.getCommentType());
				if (sellerId().equals(f.getCommentingUser())) {
					info.setTargetUser(s.buyer);
					t.setFeedbackLeft(info);
				} else {
					info.setTargetUser(sellerId());
					t.setFeedbackReceived(info);
				}
			}
		}

		ShippingServiceOptionsType option = new ShippingServiceOptionsType();
		option.setShippingService(s.shippingService);
		option.setShippingServiceCost(amount(s.shippingCost, s.currency));
		option.setShippingInsuranceCost(amount(0, s.currency));
		option.setShippingServicePriority(Integer.valueOf(1));
		t.setShippingServiceSelected(option);
		ShippingDetailsType shipping = shippingDetails(option, s.currency, s.salesRecordNumber);
		t.setShippingDetails(shipping);

		TransactionStatusType status = new TransactionStatusType();
		status.setBuyerSelectedShipping(Boolean.TRUE);
		status.setCheckoutStatus(s.paid != null ? CheckoutStatusCodeType.CHECKOUT_COMPLETE : CheckoutStatusCodeType.CHECKOUT_INCOMPLETE);
		status.setCompleteStatus(s.paid != null ? CompleteStatusCodeType.COMPLETE : CompleteStatusCodeType.INCOMPLETE);
		status.setEBayPaymentStatus(PaymentStatusCodeType.NO_PAYMENT_FAILURE);
		status.setLastTimeModified(s.modified);
		status.setPaymentMethodUsed(BuyerPaymentMethodCodeType.MONEY_XFER_ACCEPTED);
		t.setStatus(status);

		ItemType item = new ItemType();
		item.setItemID(s.itemId);
		item.setTitle(s.title);
		item.setListingType(ListingTypeCodeType.FIXED_PRICE_ITEM);
		item.setCurrency(CurrencyCodeType.fromValue(s.currency));
		item.setQuantity(Integer.valueOf(s.quantity));
		// The item's site is always Germany in this stub, even when the data file gives the seller
		// another Site.
		item.setSite(SiteCodeType.GERMANY);
		item.setStartPrice(amount(s.price, s.currency));
		item.setBuyItNowPrice(amount(s.price, s.currency));
		item.setAutoPay(Boolean.FALSE);
		item.setPrivateListing(Boolean.FALSE);
		item.setWatchCount(Long.valueOf(0));
		item.setPaymentMethods(new BuyerPaymentMethodCodeType[] { BuyerPaymentMethodCodeType.MONEY_XFER_ACCEPTED });
		ListingDetailsType listing = new ListingDetailsType();
		Calendar startTime = (Calendar) s.created.clone();
		startTime.add(Calendar.DATE, -7);
		listing.setStartTime(startTime);
		listing.setEndTime(s.created);
		item.setListingDetails(listing);
		PictureDetailsType pictures = new PictureDetailsType();
		pictures.setGalleryURL("http://127.0.0.1/" + s.itemId + ".jpg");
		item.setPictureDetails(pictures);
		CategoryType primary = new CategoryType();
		primary.setCategoryID("1");
		item.setPrimaryCategory(primary);
		CategoryType secondary = new CategoryType();
		secondary.setCategoryID("0");
		item.setSecondaryCategory(secondary);
		SellingStatusType selling = new SellingStatusType();
		selling.setCurrentPrice(amount(s.price, s.currency));
		selling.setListingStatus(ListingStatusCodeType.COMPLETED);
		selling.setQuantitySold(Integer.valueOf(s.quantity));
		item.setSellingStatus(selling);
		item.setShippingDetails(shipping);
		t.setItem(item);
		return t;
	}

	private ShippingDetailsType shippingDetails(ShippingServiceOptionsType option, String currency, Integer salesRecordNumber) {
		ShippingDetailsType shipping = new ShippingDetailsType();
		shipping.setShippingServiceOptions(new ShippingServiceOptionsType[] { option });
		shipping.setDefaultShippingCost(option.getShippingServiceCost());
		shipping.setShippingType(ShippingTypeCodeType.FLAT);
		shipping.setInsuranceFee(amount(0, currency));
		shipping.setInsuranceOption(InsuranceOptionCodeType.NOT_OFFERED);
		shipping.setInsuranceWanted(Boolean.FALSE);
		shipping.setChangePaymentInstructions(Boolean.FALSE);
		shipping.setPaymentEdited(Boolean.FALSE);
		shipping.setThirdPartyCheckout(Boolean.FALSE);
		shipping.setSellingManagerSalesRecordNumber(salesRecordNumber);
		SalesTaxType tax = new SalesTaxType();
		tax.setSalesTaxAmount(amount(0, currency));
		tax.setSalesTaxPercent(Float.valueOf(0));
		tax.setShippingIncludedInTax(Boolean.FALSE);
		shipping.setSalesTax(tax);
		return shipping;
	}

	/** An order as the API shows it. */
	public OrderType order(Order o) {
		List<Sale> members = salesOfOrder(o.orderId);
		String currency = members.isEmpty() ? "EUR" : members.get(0).currency;
		boolean paid = !members.isEmpty();
		List<TransactionType> transactions = new ArrayList<TransactionType>();
		for (Sale s : members) {
			paid &= s.paid != null;
			transactions.add(transaction(s));
		}
		OrderType order = new OrderType();
		order.setOrderID(o.orderId);
		order.setCreatedTime(o.created);
		order.setSubtotal(amount(o.subtotal, currency));
		order.setTotal(amount(o.total, currency));
		order.setAdjustmentAmount(amount(o.adjustment, currency));
		// The order counts as paid only when it has sales and every one of them has a Paid time;
		// an order with no sales shows 0 paid.
		order.setAmountPaid(amount(paid ? o.total : 0, currency));
		ShippingServiceOptionsType option = new ShippingServiceOptionsType();
		option.setShippingService(o.shippingService);
		option.setShippingServiceCost(amount(o.shippingCost, currency));
		option.setShippingServicePriority(Integer.valueOf(1));
		order.setShippingServiceSelected(option);
		order.setShippingDetails(shippingDetails(option, currency, null));
		CheckoutStatusType checkout = new CheckoutStatusType();
		checkout.setStatus(paid ? CompleteStatusCodeType.COMPLETE : CompleteStatusCodeType.INCOMPLETE);
		checkout.setEBayPaymentStatus(PaymentStatusCodeType.NO_PAYMENT_FAILURE);
		checkout.setPaymentMethod(BuyerPaymentMethodCodeType.MONEY_XFER_ACCEPTED);
		// The last-modified time is the moment of the call, not when the order last changed.
		checkout.setLastModifiedTime(now());
		order.setCheckoutStatus(checkout);
		order.setCreatingUserRole(TradingRoleCodeType.SELLER);
		if (!members.isEmpty()) {
			order.setBuyerUserID(members.get(0).buyer);
		}
		TransactionArrayType array = new TransactionArrayType();
		array.setTransaction(transactions.toArray(new TransactionType[0]));
		order.setTransactionArray(array);
		return order;
	}
}
