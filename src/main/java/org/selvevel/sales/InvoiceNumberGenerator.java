/*
 * Builds invoice numbers from the settings and counter kept in an invoice properties file.
 * nextInvoiceNumber loads the file and resets the counter to CounterStartValue when the configured
 * yearly, monthly or daily period has changed since the stored date. It then increments and pads
 * the counter and substitutes it and the date parts into InvoiceFormat. Only the *NEW option
 * writes the new state back; the Properties object is static and shared by all instances.
 */
package org.selvevel.sales;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.selvevel.support.ErrorDialog;

public class InvoiceNumberGenerator {
	/**
	 * Loading adds or overwrites keys but never clears them, so keys from a previously loaded file
	 * remain when a later file lacks them.
	 */
	private static Properties properties = new Properties();
	/**
	 * All date texts below are fixed when the instance is created, so an instance kept past
	 * midnight still numbers with its creation day.
	 */
	private Date now = new Date();
	private SimpleDateFormat dayFormat = new SimpleDateFormat("dd.MM.yyyy");
	private String dateText = dayFormat.format(now);
	private SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
	private String monthText = monthFormat.format(now);
	private SimpleDateFormat day2Format = new SimpleDateFormat("dd");
	private String dayText = day2Format.format(now);
	private SimpleDateFormat yearShortFormat = new SimpleDateFormat("yy");
	private String yearShortText = yearShortFormat.format(now);
	private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
	private String yearText = yearFormat.format(now);

	/**
	 * Returns the stored counter without incrementing or saving it; a read error shows a dialog
	 * and returns "", and a missing key returns null.
	 */
	public String readCounter(String invoicePropertiesFilename) {
		ErrorDialog helper = new ErrorDialog();
		String currentValueCounter = "";

		try {
			try (FileInputStream in = new FileInputStream(invoicePropertiesFilename)) {
				properties.load(in);
			}
			currentValueCounter = properties.getProperty("CurrentValueCounter");
		} catch (FileNotFoundException e1) {
			new ErrorDialog(null, e1, "IM50A1", 1);
		} catch (IOException e1) {
			new ErrorDialog(null, e1, "IM52A1", 1);
		}

		return currentValueCounter;
	}

	public String nextInvoiceNumber(String invoicePropertiesFilename, String option) {
		ErrorDialog helper = new ErrorDialog();

		String invoiceNumber = "";
		String currentInvoiceNumber = "";
		String currentValueCounter = "";
		String newValueCounter = "";

		try {
			try (FileInputStream in = new FileInputStream(invoicePropertiesFilename)) {
				properties.load(in);
			}
			currentValueCounter = properties.getProperty("CurrentValueCounter");

			// Each reset check only reassigns the counter to CounterStartValue, so several firing
			// together have the same effect as one. CounterInitializeYearly,
			// CounterInitializeMontly and CounterInitializeDaily must all be present, since trim()
			// is called on them.
			if (!yearShortText.equals(properties.getProperty("CurrentValueYearYY"))) {
				if (properties.getProperty("CounterInitializeYearly").trim().equals("true")) {
					currentValueCounter = properties.getProperty("CounterStartValue");
				}
			}

			if (!yearText.equals(properties.getProperty("CurrentValueYearYYYY"))) {
				if (properties.getProperty("CounterInitializeYearly").trim().equals("true")) {
					currentValueCounter = properties.getProperty("CounterStartValue");
				}
			}

			// The monthly reset also fires when only the year differs, for example the same month
			// a year later.
			if (!monthText.equals(properties.getProperty("CurrentValueMonth"))
					|| !yearText.equals(properties.getProperty("CurrentValueYearYYYY"))) {
				if (properties.getProperty("CounterInitializeMontly").trim().equals("true")) {
					currentValueCounter = properties.getProperty("CounterStartValue");
				}
			}

			if (!dayText.equals(properties.getProperty("CurrentValueDay"))
					|| !monthText.equals(properties.getProperty("CurrentValueMonth"))
					|| !yearText.equals(properties.getProperty("CurrentValueYearYYYY"))) {
				if (properties.getProperty("CounterInitializeDaily").trim().equals("true")) {
					currentValueCounter = properties.getProperty("CounterStartValue");
				}
			}

			// The chosen value is always incremented: start value 0 gives 1 as the first number
			// after a reset, and stored counter 41 with no reset gives 42.
			if (currentValueCounter.trim().equals("")) {
				String counterStartvalue = properties.getProperty("CounterStartValue").trim();

				counterStartvalue = String.valueOf(Integer.parseInt(counterStartvalue) + 1);
				currentValueCounter = counterStartvalue;
			} else {
				String counterValue = currentValueCounter.trim();

				counterValue = String.valueOf(Integer.parseInt(counterValue) + 1);
				currentValueCounter = counterValue;
			}

			// A mask of as many zeros as digits pads the counter: 5 digits and counter 42 give
			// 00042, while a wider counter keeps all its digits, so 123456 stays 123456.
			int digits = Integer.valueOf(properties.getProperty("InvoiceFormatInformCounterDigits"));
			String mask = "";

			for (int i = 0; i < digits; i++) {
				mask = mask + "0";
			}

			DecimalFormat df = new DecimalFormat(mask);

			String newValueCounterStr = df.format(Integer.valueOf(currentValueCounter)).toString();
			currentValueCounter = newValueCounterStr;

			// Placeholders are replaced as literal text in this order, the four-digit year before
			// the two-digit one it may contain (YY inside YYYY). Example: "RE-YYYY-NNNN" with
			// counter 7 and 4 digits gives "RE-<year>-0007".
			invoiceNumber = properties.getProperty("InvoiceFormat");

			invoiceNumber = invoiceNumber.replace(properties.getProperty("InvoiceFormatInformYear4Digits"), yearText);
			invoiceNumber = invoiceNumber.replace(properties.getProperty("InvoiceFormatInformYear2Digits"),
					yearShortText);
			invoiceNumber = invoiceNumber.replace(properties.getProperty("InvoiceFormatInformMonth"), monthText);
			invoiceNumber = invoiceNumber.replace(properties.getProperty("InvoiceFormatInformDay"), dayText);
			invoiceNumber = invoiceNumber.replace(properties.getProperty("InvoiceFormatInformCounter"),
					currentValueCounter);

			// Only *NEW stores the counter, date parts and number; any other option leaves the
			// file unchanged, so repeated calls return the same number.
			if (option.equals("*NEW")) {
				properties.setProperty("CurrentValueCounter", currentValueCounter);
				properties.setProperty("CurrentValueDay", dayText);
				properties.setProperty("CurrentValueMonth", monthText);
				properties.setProperty("CurrentValueYearYY", yearShortText);
				properties.setProperty("CurrentValueYearYYYY", yearText);
				properties.setProperty("CurrentInvoiceNumber", invoiceNumber);
				try (FileOutputStream out = new FileOutputStream(invoicePropertiesFilename)) {
					properties.store(out, "Properties");
				}

			}

			return invoiceNumber;
		} catch (FileNotFoundException e1) {
			new ErrorDialog(null, e1, "IM137A1", 1);
		} catch (IOException e) {
			new ErrorDialog(null, e, "IM139A1", 1);
		}

		return invoiceNumber;
	}

	public static void main(String s[]) {

		InvoiceNumberGenerator gen = new InvoiceNumberGenerator();

		String accountName = "";

		String fileSep = System.getProperty("file.separator");

		String invoicePropertiesFilename = System.getProperty("user.dir") + fileSep + "profile" + fileSep + accountName
				+ fileSep + "properties" + fileSep + "invoice.properties";

	}
}
