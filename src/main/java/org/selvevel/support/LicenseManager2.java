/*
 * Meters the invoices saved in each month against the licensed maximum, with all state held in
 * static fields that every method shares. The constructor decrypts the stored "month/count"
 * property, parses it and calls checkMonthChange. It then either warns that the limit is near,
 * checks the extra free allowance, or revokes the licensed flag. saveLicenseState must run after a
 * constructor call because it reads currentMonth, licenseYearMonth and mode set there. Month
 * rollover with overflow offers to e-mail an encrypted bill, and every persistent change is
 * written through saveProperties.
 */
package org.selvevel.support;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import org.selvevel.sales.ProfileManager;

/**
 * Manage invoices and licensing.
 * <p>
 * <b>Error numbers:</b> 58, 274, 276, 430
 * </p>
 * 
 */

public class LicenseManager2 {
	public static String emptyText = "";

	public static Double costPerInvoice = 0.0;
	/**
	 * Replaced on every constructor call; supplies the monthly maximum and the list of free
	 * periods used by the checks below.
	 */
	public static LicenseManager config;

	/**
	 * Outcome of the latest check; it starts true in the constructor, any refused or closed dialog
	 * sets it false, and saveLicenseState writes nothing while it is false.
	 */
	private static boolean licensed;
	private static String currentYear;
	/**
	 * Holds a month number (1 to 12) despite its name, because saveLicenseState stores
	 * currentMonth before the "/" of the counter property.
	 */
	private static Integer licenseYearMonth;
	private static Integer invoiceCount;
	private static int gratisInvoices;
	/**
	 * Decrypted value of the counter stored under licenseCode() plus '3', which counts invoices
	 * created beyond the maximum.
	 */
	private static Integer invoicesCreated;
	/**
	 * Overflow to bill, computed in checkMonthChange as count plus gratis allowance minus (maximum
	 * plus overflow counter).
	 */
	private static int exceededInvoices;
	private static Integer currentMonth;
	private static String invoiceCountText;
	/**
	 * Holds decrypted text in checkMonthChange but the encrypted zero in saveLicenseState.
	 */
	private static String encryptedCount;
	/**
	 * The caller name; "*DISPLAY" stops both counters from being incremented and is the only mode
	 * in which a sent bill resets the month.
	 */
	private static String mode;

	/***************************************************************************
	 * Check invoice counts if there are not too many invoices for this demo
	 * license and prevent job if the license will be exceeded.
	 * 
	 * @param name
	 *            name of the function who wants to save an invoice.
	 */

	public LicenseManager2(String name) {
		// Static, so later static calls see the name passed to the most recent constructor.
		mode = name;
		config = new LicenseManager();
		setLicensed(true);
		Date dt = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		// Four-digit year, used only to build the key looked up in the free periods list.
		currentYear = formatter.format(dt);

		String value;

		// The property holds Base64 AES ciphertext of "month/count", decrypted and trimmed before
		// parsing.
		value = LicenseManager.getRegistrationProperties().getProperty(
				LicenseCipher.licenseCode() + "2");
		value = LicenseCipher.crypt(LicenseCipher.decryptMode(), value);
		value = value.trim();
		// For example, "7/12" gives licenseYearMonth 7 and invoiceCount 12; text with no "/" takes
		// the inconsistent-data branch, which ends the process.
		int i = value.indexOf("/");
		if (i > -1) {
			try {
				licenseYearMonth = Integer.valueOf(value.substring(0, i));
				setInvoiceCount(Integer.valueOf(value.substring(i + 1, value
						.length())));
			} catch (Exception e) {
				// A parse failure is only reported; execution continues into checkMonthChange with
				// whatever the fields already held.
				new ErrorDialog(null, e, "CL58A1", 1);
			}
			// Runs before the limit checks so that a new month can zero the count, or bill the
			// overflow, first.
			checkMonthChange();

			// A refused billing dialog has already revoked the license, so no further dialogs are
			// shown.
			if (!isLicensed()) {
				return;
			}

			// At or above the maximum, registered licenses fall through to the gratis overflow
			// check; others see a single-button dialog whose every outcome revokes the license.
			if (getInvoiceCount().intValue() >= config.getMaxInvoiceAmount()) {
				if(LicenseManager.isLicenseValid()) {
					checkInvoiceLimit();
				} else {
					Object[] options = { Messages.getMessage("CheckLicense."
							+ "OK") };
					switch (JOptionPane.showOptionDialog(
							ProfileManager.mainFrame, Messages
							.getMessage("CheckLicense."
									+ "LicenseExceededPleaseRegister"),

									Messages.getMessage("CheckLicense."
											+ "LicenseExceeded"),

											JOptionPane.YES_NO_CANCEL_OPTION,
											JOptionPane.WARNING_MESSAGE, null, options,
											options[0])) {
					case JOptionPane.YES_OPTION:
						setLicensed(false);
						break;
					default:
						setLicensed(false);
						break;
					}
				}
			} else {
				// Below the maximum, a warning appears when it is enabled and remaining invoices
				// are at most the threshold, e.g. maximum 100, count 95 and threshold 5 leave 5,
				// which warns.
				String valueBoolean = LicenseManager.getRegistrationProperties()
						.getProperty("WarningWennLicenseEnding");
				
				int amount = Integer.valueOf(LicenseManager
						.getRegistrationProperties().getProperty(
								"WarningWennLicenseEndingAmount")).intValue();
				if (valueBoolean.toUpperCase().equals("TRUE")
						&& config.getMaxInvoiceAmount() - getInvoiceCount().intValue() <= amount) {
					if(LicenseManager.isLicenseValid()) {
						Object[] options = { Messages.getMessage("CheckLicense."
								+ "OK"),  Messages.getMessage("CheckLicense."
										+ "DoNotShowWarningAnymore")};
						String invoicePrice = NumberFormats.getNumberFormat()
								.format(LicenseManager.getExtraInvoicePrice());
						String message = Messages.getMessage("CheckLicense."
								+ "YouCanCreateInThisMonthNInvoicesThenItCosts")
								.replace("[EXCEEDED_INVOICES_COST]",
										invoicePrice);
						message = message.replace(
								"[REST_INVOICE_AMOUNT]",
								String.valueOf(config.getMaxInvoiceAmount()
										- getInvoiceCount().intValue()));
						switch (JOptionPane
								.showOptionDialog(
										ProfileManager.mainFrame,
										message,
										Messages.getMessage("CheckLicense."
												+ "LicenseWillBeExceededSoon"),
												JOptionPane.YES_NO_CANCEL_OPTION,
												JOptionPane.WARNING_MESSAGE, null, options,
												options[0])) {
						// The second button has index 1, which equals NO_OPTION; it disables the
						// warning until saveLicenseState sets it back to "true".
						case JOptionPane.NO_OPTION:
							LicenseManager.getRegistrationProperties().setProperty("WarningWennLicenseEnding", "false");
							saveProperties();
							break;
						case JOptionPane.YES_OPTION:
							break;
						}
					} else {
						Object[] options = { Messages.getMessage("CheckLicense."
								+ "OK") };
						String message = Messages.getMessage("CheckLicense."
								+ "YouCanCreateInThisMonthNInvoices")
								.replace(
										"[REST_INVOICE_AMOUNT]",
										String.valueOf(config.getMaxInvoiceAmount()
												- getInvoiceCount().intValue()));
						switch (JOptionPane
								.showOptionDialog(
										ProfileManager.mainFrame,
										message,
										Messages.getMessage("CheckLicense."
												+ "LicenseWillBeExceededSoon2"),
												JOptionPane.YES_NO_CANCEL_OPTION,
												JOptionPane.WARNING_MESSAGE, null, options,
												options[0])) {
						// Only pressing OK continues; closing the dialog returns CLOSED_OPTION and
						// revokes the license.
						case JOptionPane.YES_OPTION:
							break;
						default:
							setLicensed(false);
							break;
						}
					}
				}
			}
		} else {
			JOptionPane.showMessageDialog(ProfileManager.mainFrame, Messages
					.getMessage("CheckLicense." + "DataAreInconsitent"),
					Messages.getMessage("CheckLicense." + "DataInconsitent"),
					JOptionPane.ERROR_MESSAGE);
			// Revoked before the exit so the flag is false even though System.exit never returns.
			setLicensed(false);
			System.exit(0);
		}
	}

	/**
	 * Check invoice limit.
	 * 
	 */

	private static void checkInvoiceLimit() {
		// With no gratis allowance the limit dialog appears at once; otherwise, with allowance 10
		// and counter 3, the message offers 7 more and the counter becomes 4.
		gratisInvoices = LicenseManager.getGratisInvoiceAmount();
		if (gratisInvoices > 0) {
			String aValue = LicenseManager.getRegistrationProperties()
					.getProperty(LicenseCipher.licenseCode() + '3');
			aValue = LicenseCipher.crypt(LicenseCipher.decryptMode(), aValue);
			invoicesCreated = Integer.valueOf(aValue.trim());

			if (invoicesCreated.intValue() >= gratisInvoices) {
				showLimitReachedDialog();
			} else {
				String message = Messages.getMessage("CheckLicense."
						+ "LicenseWasExceededInThisMonth")
						.replace(
								"[LICENSE_STILL_ALLOWED_TO_CREATE_N_INVOICES]",
								String.valueOf(gratisInvoices- invoicesCreated.intValue()));

				JOptionPane.showMessageDialog(ProfileManager.mainFrame, message,
						Messages.getMessage("CheckLicense.LicenseWasExceeded"),
						JOptionPane.ERROR_MESSAGE);
				// The incremented counter is encrypted and saved immediately, before the caller
				// saves its invoice.
				if(!mode.equals("*DISPLAY")) {
					invoicesCreated = invoicesCreated.intValue() + 1;
					String value = String.valueOf(invoicesCreated);
					String encryptedValue = LicenseCipher.crypt(LicenseCipher.encryptMode(), value);
					LicenseManager.getRegistrationProperties().setProperty(
							LicenseCipher.licenseCode() + '3', encryptedValue);
					saveProperties();
				}
			}
		} else {
			showLimitReachedDialog();
		}
	}

	/**
	 * Show license limit reached or something else.
	 * 
	 */

	private static void showLimitReachedDialog() {
		// "FALSE" is written by the second button below and allows the job silently.
		if (LicenseManager.getRegistrationProperties().getProperty(
				"WarningWennLicenseEnded").toUpperCase().equals("FALSE")) {
			setLicensed(true);
		} else {
			Object[] options = {
					Messages.getMessage("CheckLicense." + "Accept"),
					Messages.getMessage("CheckLicense."
							+ "AcceptAndDoNotShowAnymore"),
					Messages.getMessage("CheckLicense." + "Cancel") };
			String value = NumberFormats.getNumberFormat().format(
					LicenseManager.getExtraInvoicePrice());
			switch (JOptionPane
					.showOptionDialog(
							ProfileManager.mainFrame,
							Messages.getMessage("CheckLicense."
									+ "LicenseWasExceededExtraInvoiceCosts")
									.replace("[COST_FOR_EXTRA_INVOICE]",
											String.valueOf(value)),
											Messages.getMessage("CheckLicense."
													+ "LicenseLimitReached"),
													JOptionPane.YES_NO_CANCEL_OPTION,
													JOptionPane.WARNING_MESSAGE, null, options,
													options[0])) {
			// Indexes follow the options array: 0 accepts, 1 accepts and silences future dialogs,
			// 2 cancels, and the default case covers closing the window.
			case 0: {
				setLicensed(true);
				break;
			}
			case 1: {
				LicenseManager.getRegistrationProperties().setProperty(
						"WarningWennLicenseEnded", "false");
				saveProperties();
				setLicensed(true);
				break;
			}
			case 2: {
				setLicensed(false);
				break;
			}
			default: {
				setLicensed(false);
				break;
			}
			}
		}
	}

	/**
	 * Save registration properties file.
	 * 
	 */

	private static void saveProperties() {
		// Rewrites the whole registration properties file; failures are shown in an error dialog
		// and not rethrown.
		try {
			FileOutputStream foS = new FileOutputStream(LicenseManager
					.propertiesDir + "registration.properties");
			LicenseManager.getRegistrationProperties().store(foS, null);
			foS.close();
		} catch (FileNotFoundException 
				e) {
			new ErrorDialog(null, e, "CL274A1", 1);
		} catch (IOException e) {
			new ErrorDialog(null, e, "CL276A1", 1);
		}

	}

	/**
	 * Check month change. If month has changed write bill for exceeded invoices
	 */

	public static void checkMonthChange() {
		// Unboxes licenseYearMonth, invoiceCount and the maximum, so it needs the constructor to
		// have set the first two.
		Date dt = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("MM");
		currentMonth = Integer.valueOf(formatter.format(dt));
		invoiceCountText = LicenseManager.getRegistrationProperties()
				.getProperty(LicenseCipher.licenseCode() + '3');
		encryptedCount = LicenseCipher.crypt(LicenseCipher.decryptMode(), invoiceCountText).trim();
		invoicesCreated = Integer.valueOf(encryptedCount);
		gratisInvoices = LicenseManager.getGratisInvoiceAmount();
		// Only a strictly larger month number counts as a change; e.g. count 115, gratis 10,
		// maximum 100 and overflow counter 10 give 115 + 10 - 110 = 15 to bill.
		if (currentMonth.intValue() > licenseYearMonth.intValue()) {
			exceededInvoices = getInvoiceCount().intValue() +  gratisInvoices-
					(config.getMaxInvoiceAmount() + invoicesCreated.intValue());
			String checkString = currentYear + "/" + licenseYearMonth;
			int index = -1;
			if(config.getSettedFreeYearsAndMonths() != null) {
				index = config.getSettedFreeYearsAndMonths().indexOf(checkString);
			}
			// A listed free period waives billing for the stored month.
			if (index > -1) {
				exceededInvoices = 0;
			}
			if (exceededInvoices > 0) {
				showBillingDialog();
			} else {
				// Adopts the current month and zeroes the count in memory only; the next
				// saveLicenseState persists them.
				licenseYearMonth = currentMonth;
				setInvoiceCount(Integer.valueOf(0));
			}
		}
	}

	/**
	 * Save the strings in the registration file that counts the invoices for
	 * restricted demo versions.
	 */

	public static void saveLicenseState() {
		// Encrypts "currentMonth/count" back under the same key the constructor reads, so
		// checkMonthChange must have set currentMonth first.
		if (licensed) {
			if(!mode.equals("*DISPLAY")) {
				setInvoiceCount(Integer.valueOf(getInvoiceCount().intValue() + 1));
			}
			String value = String.valueOf(currentMonth) + "/" + String.valueOf(getInvoiceCount());
			String encryptedValue = LicenseCipher.crypt(LicenseCipher.encryptMode(), value);
			encryptedValue = encryptedValue.trim();
			LicenseManager.getRegistrationProperties().setProperty(
					LicenseCipher.licenseCode() + '2',
					encryptedValue);
			// Resets the overflow counter and re-enables both warnings when the month advanced or
			// the count is still below the maximum; e.g. maximum 100 and count 100 in the same
			// month keep the counter.
			if(currentMonth.intValue() > licenseYearMonth.intValue() || 
					(config.getMaxInvoiceAmount() > getInvoiceCount().intValue())) {
				invoiceCountText = "0";
				encryptedCount = LicenseCipher.crypt(LicenseCipher.encryptMode(), invoiceCountText);
				LicenseManager.getRegistrationProperties().setProperty(
						LicenseCipher.licenseCode() + '3', encryptedCount);
				LicenseManager.getRegistrationProperties().setProperty(
						"WarningWennLicenseEnding", "true");
				LicenseManager.getRegistrationProperties().setProperty(
						"WarningWennLicenseEnded", "true");
			}
			saveProperties();
		}
	}

	/**
	 * Send the bill using e-mail.
	 */

	private static void showBillingDialog() {
		boolean sendBill = false;
		Object[] options = { Messages.getMessage("CheckLicense." + "Send"),
				Messages.getMessage("CheckLicense." + "Cancel") };
		switch (JOptionPane
				.showOptionDialog(
						ProfileManager.mainFrame,

						Messages.getMessage("CheckLicense." + "MonthChange")
						+ System.getProperty("line.separator")
						+ Messages
						.getMessage("CheckLicense."
								+ "LicenseExceededMustBePayedBeforeNewInvoices1")
								+ " "
								+ exceededInvoices
								+ " "
								+ Messages
								.getMessage("CheckLicense."
										+ "LicenseExceededMustBePayedBeforeNewInvoices2")
										+ System.getProperty("line.separator")

										+ Messages.getMessage("CheckLicense."
												+ "LicenseExceededMustBePayedBeforeNewInvoices3")
												+ System.getProperty("line.separator")

												+ System.getProperty("line.separator")

												+ Messages
												.getMessage("CheckLicense."
														+ "LicenseExceededMustBePayedBeforeNewInvoices4")
														+ System.getProperty("line.separator"),

														Messages.getMessage("CheckLicense."
																+ "ClearingStatementForExtraInvoices"),
																JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options,
																options[0])) {
		// Option 0 "Send" is YES_OPTION; "Cancel" or closing revokes the license.
		case JOptionPane.YES_OPTION:
			sendBill = true;
			break;
		case JOptionPane.NO_OPTION:
			sendBill = false;
			setLicensed(false);
			break;
		default:
			sendBill = false;
			setLicensed(false);
			break;
		}

		if (sendBill) {
			// Key=value lines joined by newlines, encrypted as one string and mailed to the
			// exceeded-invoices address.
			String licenseString = "MAC="
					+ LicenseManager.getLicenseKey()
					+ '\n'
					+ "Class="
					+ LicenseManager.getLicenseClass()
					+ '\n'
					+ "Price="
					+ LicenseManager.getLicensePrice()
					+ '\n'
					+ "ExtraInvoicePrice="
					+ LicenseManager.getExtraInvoicePrice()
					+ '\n'
					+ "EmailForExceededInvoices="
					+ LicenseManager.getExceededInvoicesEmail()
					+ '\n'
					+ "MaxInvoiceAmount="
					+ config.getMaxInvoiceAmount()
					+ '\n'
					+ "GratisInvoiceAmount="
					+ LicenseManager.getGratisInvoiceAmount() + '\n'
					+ "YearAndMonth=" + licenseYearMonth + '\n' + "InvoiceCount="
					+ getInvoiceCount() + '\n' + "ExceededInvoices="
					+ exceededInvoices;
			String encryptedString = LicenseCipher.crypt(LicenseCipher.encryptMode(), licenseString);
			new EmailSender(null, "*STRING",
					"TAKE_FROM_PROPERTIES", encryptedString, Messages
					.getMessage("CheckLicense."
							+ "BillingForExtraInvoices"),
							LicenseManager.getExceededInvoicesEmail(), "", "", null,
							"CheckLicence");
			// The month and count are reset only if the mail was sent, the protocol reports "0"
			// and mode is "*DISPLAY"; saveLicenseState then persists them without incrementing.
			if (EmailSender.isSent()) {
				if (EmailSender.getProtocol().equals("0")) {
					if (mode.equals("*DISPLAY")) {
						licenseYearMonth = currentMonth;
						setInvoiceCount(Integer.valueOf(0));
						saveLicenseState();
					}
				} else {
					String errorMessage = Messages
							.getMessage("CheckLicense."
									+ "InvoiceCounterCanNotBeInitialized");
					new ErrorDialog(errorMessage, null, "CL430A1", 1);
					setLicensed(false);
				}
			} else {
				setLicensed(false);
			}
		}
	}
	
	private static void noop() {
	}

	/**
	 * @param b
	 *            whether the license allows the current job
	 */

	public static void setLicensed(boolean b) {
		licensed = b;
	}

	/**
	 * @return whether the license allows the current job
	 */

	public static boolean isLicensed() {
		return licensed;
	}

	/**
	 * @param invoiceCount
	 *            the invoiceCount to set
	 */

	public static void setInvoiceCount(Integer invoiceCount) {
		// Changes memory only; saveLicenseState writes the value.
		LicenseManager2.invoiceCount = invoiceCount;
	}

	/**
	 * @return the invoiceCount
	 */

	public static Integer getInvoiceCount() {
		return invoiceCount;
	}

}
