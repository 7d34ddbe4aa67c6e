package org.selvevel.sales;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.selvevel.start.ProgramCopy;

import stubs.ebay.TradingApiStandIn;

/**
 * A temporary working folder (user.dir) with one profile "shop1" whose settings point at a Trading
 * API stand-in started on a free port, and a watcher that closes the program's message dialogs and
 * keeps their texts.
 */
public class StandInFixture {

	public static final String PROFILE = "shop1";
	public static final String TOKEN = "TOKEN-shop1";

	public final File work;
	public final TradingApiStandIn standIn;
	/** The texts of the dialogs that were shown and closed. */
	public final List<String> dialogs = new CopyOnWriteArrayList<String>();
	private final String oldUserDir = System.getProperty("user.dir");
	private final Thread watcher;
	private volatile boolean watching = true;

	/** data: the stand-in's data file; token: the profile's stored token, or null. */
	public StandInFixture(String data, String token) throws Exception {
		work = Files.createTempDirectory("ebay-work").toFile();
		File profile = new File(work, "profile/" + PROFILE);
		new File(profile, "properties").mkdirs();
		new File(profile, "data/app").mkdirs();
		new File(work, "properties").mkdirs();
		File dataFile = new File(work, "standin.properties");
		write(dataFile, data);
		standIn = new TradingApiStandIn(0, dataFile.getPath());
		String url = "http://127.0.0.1:" + standIn.getPort();
		write(new File(work, "properties/system.properties"), "ApiServerUrl=" + url + "/wsapi\nApiSignInUrl=" + url
				+ "/signin?SignIn\nApiDeveloperID=dev\nApiApplicationID=app\nApiCertificationID=cert\nApiRuName=All4Bay-RuName\n");
		write(new File(work, "properties/registration.properties"), "");
		// no browser here: the test signs in itself
		write(new File(work, "properties/suppressedErrors.properties"), "OB48M1=x\nOB32M1=x\n");
		write(new File(profile, "properties/ebay.properties"), "UserID=shop1\nUserType=Real\n"
				+ (token == null ? "" : "ApiAuthorisationsToken=" + token + "\n"));
		write(new File(profile, "properties/handling.properties"), "ImportSoldItemsFromEbayMethode=UseNumberOfDays\nImportUseNumberOfDaysValue=30\n");
		System.setProperty("user.dir", work.getPath());
		ProfileManager.setProfile(PROFILE);
		watcher = ProgramCopy.watchDialogs(100, w -> {
			if (watching && String.valueOf(w.getTitle()).startsWith("All4Bay")) {
				dialogs.add(ProgramCopy.texts(w));
				w.dispose();
				return true;
			}
			return false;
		});
	}

	public void close() {
		watching = false;
		watcher.interrupt();
		standIn.stop();
		System.setProperty("user.dir", oldUserDir);
		ProgramCopy.delete(work.toPath());
	}

	public File file(String path) {
		return new File(work, "profile/" + PROFILE + "/" + path);
	}

	public Properties ebayProperties() throws IOException {
		return load(file("properties/ebay.properties"));
	}

	public static Properties load(File file) throws IOException {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			p.load(in);
		}
		return p;
	}

	/** The non-empty lines of a data/app file, each split at '|'. */
	public List<String[]> rows(String name) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(file("data/app/" + name).toPath(), StandardCharsets.ISO_8859_1)) {
			if (!line.trim().isEmpty()) {
				rows.add(line.split("\\|", -1));
			}
		}
		return rows;
	}

	public static void write(File file, String text) throws IOException {
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			out.write(text);
		}
	}

	/** Waits until the dialogs watcher has seen n dialogs or 20 s have passed. */
	public void awaitDialogs(int n) throws InterruptedException {
		for (int i = 0; i < 200 && dialogs.size() < n; i++) {
			Thread.sleep(100);
		}
	}

	/** A seller with two buyers and three sales of the last days, one of them in an order. */
	public static String sampleData() {
		return "seller.UserID=shop1\nseller.Token=" + TOKEN + "\nseller.Email=shop1@example.invalid\nseller.Site=Germany\n"
				+ "seller.Name=Max Muster\nseller.Street1=Hauptstr. 1\nseller.CityName=Berlin\nseller.PostalCode=10115\n"
				+ "seller.Country=DE\nseller.CountryName=Deutschland\nseller.Phone=030 123456\n"
				+ "user.anna.Name=Anna Kauf\nuser.anna.Street1=Weg 2\nuser.anna.CityName=Hamburg\nuser.anna.PostalCode=20095\n"
				+ "user.bert.Name=Bert Bieter\nuser.bert.CityName=Bonn\n"
				+ "sale.1.ItemID=110001\nsale.1.TransactionID=5001\nsale.1.Title=Teekanne\nsale.1.Buyer=anna\nsale.1.Price=12.50\n"
				+ "sale.1.ShippingCost=4.90\nsale.1.Created=-3d\n"
				+ "sale.2.ItemID=110002\nsale.2.TransactionID=5002\nsale.2.Title=Tasse\nsale.2.Buyer=bert\nsale.2.Price=3.00\n"
				+ "sale.2.Quantity=2\nsale.2.OrderID=9001\nsale.2.Created=-2d\n"
				+ "sale.3.ItemID=110003\nsale.3.TransactionID=5003\nsale.3.Title=Untertasse\nsale.3.Buyer=bert\nsale.3.Price=2.00\n"
				+ "sale.3.OrderID=9001\nsale.3.Created=-2d\n"
				+ "feedback.1.CommentingUser=anna\nfeedback.1.ItemID=110001\nfeedback.1.TransactionID=5001\n"
				+ "feedback.1.CommentType=Positive\nfeedback.1.CommentText=Alles bestens\nfeedback.1.CommentTime=-1d\n";
	}
}
