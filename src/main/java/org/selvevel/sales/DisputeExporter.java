/*
 * Fetches every dispute involving the current profile's eBay account, oldest first, and writes one
 * pipe-delimited row per dispute to profile/<profile>/data/app/DisputeList.csv under user.dir.
 * exportDisputes opens the writer held in csvWriter, and writeDisputeRow then uses it for each
 * dispute, so rows can only be written after it has been opened. While the call runs,
 * LogRedirectFrame redirects console output into system.log, and finish copies that log to
 * DisputeList.xml. Errors are reported on short-lived background threads, so the export carries on
 * or returns without waiting for a dialog. main runs the export for a fixed profile and then a
 * profile script.
 */
package org.selvevel.sales;

import com.ebay.sdk.ApiContext;
import com.ebay.sdk.call.GetUserDisputesCall;
import com.ebay.soap.eBLBaseComponents.DisputeFilterTypeCodeType;
import com.ebay.soap.eBLBaseComponents.DisputeSortTypeCodeType;
import com.ebay.soap.eBLBaseComponents.DisputeType;
import com.ebay.soap.eBLBaseComponents.GetUserDisputesResponseType;
import com.ebay.soap.eBLBaseComponents.OrderType;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.selvevel.support.Messages;

public class DisputeExporter {
	org.selvevel.support.ErrorDialog helper = new org.selvevel.support.ErrorDialog();
	private OrderType order;
	/**
	 * Base name of both the .csv output and the .xml file that receives the run's console log.
	 */
	private String fileBaseName = "DisputeList";
	private FileWriter csvWriter;
	/**
	 * Rebuilt for each dispute in writeDisputeRow and reset after it is written.
	 */
	private String row = "";

	public static void main(String[] args) {
		ProfileManager.setProfile("X5");

		DisputeExporter exp = new DisputeExporter();

		ArrayList disputes = exp.exportDisputes();
		// A failed call returns null; the script is not run, so the stored disputes stay.
		if (disputes == null) {
			return;
		}
		ArrayList array = new ArrayList(disputes);

		// Passes the profile name and <user.dir>/profile/<profile>/script/DisputeList.txt to
		// ScriptRunner.runScript.
		String[] accountName = new String[] { ProfileManager.getProfileName(),
				System.getProperty("user.dir") + System.getProperty("file.separator") + "profile"
						+ System.getProperty("file.separator") + ProfileManager.getProfileName()
						+ System.getProperty("file.separator") + "script" + System.getProperty("file.separator")
						+ "DisputeList.txt" };

		ScriptRunner.runScript(accountName);
	}

	/**
	 * Returns null only when the dispute call throws; every other path returns the list created
	 * here.
	 */
	public ArrayList exportDisputes() {
		ArrayList objects = new ArrayList();
		try {
			try {
				// Opened without append, so each run replaces the previous CSV; if it cannot be
				// opened, the error is reported and the method returns before touching the logs or
				// calling the API.
				csvWriter = new FileWriter(
						System.getProperty("user.dir") + System.getProperty("file.separator") + "profile"
								+ System.getProperty("file.separator") + ProfileManager.getProfileName()
								+ System.getProperty("file.separator") + "data" + System.getProperty("file.separator")
								+ "app" + System.getProperty("file.separator") + fileBaseName + ".csv",
						false);
			} catch (IOException e1) {
				reportError(null, e1, "GD85A1", 1);
				return objects;
			}

			// Truncating system.log first means the copy made by logWindow.finish holds only this
			// run's output.
			FileWriter clearLogWriter = new FileWriter(
					System.getProperty("user.dir") + System.getProperty("file.separator") + "system.log", false);
			clearLogWriter.close();

			String xmlfileName = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile"
					+ System.getProperty("file.separator") + ProfileManager.getProfileName()
					+ System.getProperty("file.separator") + "data" + System.getProperty("file.separator") + "app"
					+ System.getProperty("file.separator") + fileBaseName + ".xml";
			FileWriter clearXMLWriter = new FileWriter(xmlfileName, false);
			BufferedWriter clearBufXMLWriter = new BufferedWriter(clearXMLWriter);
			clearBufXMLWriter.write("");
			clearBufXMLWriter.close();

			// System.out and System.err now go to the log stream and, with logToFile true, are
			// appended to system.log; logToWindow is false, so no window is shown.
			LogRedirectFrame logWindow = new LogRedirectFrame(xmlfileName, true, false);

			ApiContext apiContext = org.selvevel.sales.EbayApiConfig.getApiContext();

			GetUserDisputesCall call = new GetUserDisputesCall(apiContext);

			// Requests all disputes the user is involved in, sorted by creation time ascending.
			DisputeFilterTypeCodeType filter = DisputeFilterTypeCodeType.ALL_INVOLVED_DISPUTES;
			DisputeSortTypeCodeType dispSortType = DisputeSortTypeCodeType.DISPUTE_CREATED_TIME_ASCENDING;

			call.setDisputeFilterType(filter);
			call.setDisputeSortType(dispSortType);

			Object response = null;
			try {
				response = call.getUserDisputes();
			} catch (Exception e) {
				// A failed call resets SoldItemsPanel.importTimeout to 0, reports the error,
				// closes the CSV and restores the console before returning null.
				SoldItemsPanel.importTimeout = 0;

				// execute returns at once, and shutdown lets the single queued task finish before
				// the thread ends, so this method does not wait for the report.
				ExecutorService reportExecutor = Executors.newSingleThreadExecutor();
				reportExecutor.execute(new Runnable() {
					@Override
					public void run() {
						String msg = e.getClass().getName() + " : " + e.getMessage();

						System.out.println("Exception-Msg: " + msg);
						System.out.println("Exception: ");
						e.printStackTrace();

						new ExceptionReporter(e, "GD133A1");
					}
				});
				reportExecutor.shutdown();

				// The finally block restores System.out and System.err even if closing the CSV
				// throws.
				try {
					csvWriter.close();
				} finally {
					logWindow.finish();
				}
				return null;
			}

			GetUserDisputesResponseType myResponse = (GetUserDisputesResponseType) response;
			DisputeType[] array = null;
			// With no dispute array, or an empty one, no rows are written and the CSV is left
			// empty.
			if (myResponse.getDisputeArray() != null) {
				array = myResponse.getDisputeArray().getDispute();
			}

			if (array != null) {
				for (int i = 0; i < array.length; i++) {
					this.writeDisputeRow(array[i]);
				}
			}

			csvWriter.flush();
			csvWriter.close();

			logWindow.finish();

		} catch (Exception e) {
			// Catches failures outside the dispute call, such as clearing system.log or the xml
			// file, reports them under their own code, and then returns the list as on success.
			ExecutorService reportExecutor = Executors.newSingleThreadExecutor();
			reportExecutor.execute(new Runnable() {
				@Override
				public void run() {
					String msg = e.getClass().getName() + " : " + e.getMessage();

					System.out.println("Exception-Msg: " + msg);
					System.out.println("Exception: ");
					e.printStackTrace();

					new ExceptionReporter(e, "GD123M1");
				}
			});
			reportExecutor.shutdown();
		}
		return objects;
	}

	/**
	 * Writes exactly 20 fields separated by '|', each present even when its value is null, so
	 * column positions stay fixed: a dispute with only buyer ID b1 becomes b1 followed by 19
	 * pipes. textDelim is empty, so fields are not wrapped in anything.
	 */
	private void writeDisputeRow(DisputeType myDispute) {
		String textDelim = "";
		String csvDelim = "|";
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		row = "";
		try {
			if (myDispute.getBuyerUserID() != null) {
				// Only the buyer ID, dispute ID, message, item ID, other party name, seller ID and
				// transaction ID have '|' replaced by '/'; the other fields are written in their
				// string form.
				row = row + textDelim + myDispute.getBuyerUserID().replace(csvDelim, "/") + textDelim;
			} else {
				row = row + textDelim + textDelim;
			}

			if (myDispute.getDisputeCreatedTime() != null && myDispute.getDisputeCreatedTime().getTime() != null) {
				// The created time uses the yyyy-MM-dd HH:mm:ss pattern, while the modified time
				// below is written in Date's default toString form.
				row = row + csvDelim + textDelim + dateFormat.format(myDispute.getDisputeCreatedTime().getTime())
						+ textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getDisputeCreditEligibility() != null) {
				row = row + csvDelim + textDelim + myDispute.getDisputeCreditEligibility() + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getDisputeExplanation() != null) {
				row = row + csvDelim + textDelim + myDispute.getDisputeExplanation() + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getDisputeID() != null) {
				row = row + csvDelim + textDelim + myDispute.getDisputeID().replace(csvDelim, "/") + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getDisputeMessage() != null) {
				row = row + csvDelim + textDelim
						+ myDispute.getDisputeMessage().toString().replace(csvDelim, "/") + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getDisputeModifiedTime() != null && myDispute.getDisputeModifiedTime().getTime() != null) {
				row = row + csvDelim + textDelim + myDispute.getDisputeModifiedTime().getTime() + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getDisputeReason() != null) {
				row = row + csvDelim + textDelim + myDispute.getDisputeReason() + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getDisputeRecordType() != null) {
				row = row + csvDelim + textDelim + myDispute.getDisputeRecordType() + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getDisputeResolution() != null) {
				row = row + csvDelim + textDelim + myDispute.getDisputeResolution() + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getDisputeState() != null) {
				row = row + csvDelim + textDelim + myDispute.getDisputeState() + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getDisputeStatus() != null) {
				row = row + csvDelim + textDelim + myDispute.getDisputeStatus() + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.isEscalation() != null) {
				row = row + csvDelim + textDelim + myDispute.isEscalation() + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getItem() != null && myDispute.getItem().getItemID() != null) {
				row = row + csvDelim + textDelim + myDispute.getItem().getItemID().replace(csvDelim, "/") + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getOtherPartyName() != null) {
				row = row + csvDelim + textDelim + myDispute.getOtherPartyName().replace(csvDelim, "/") + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getOtherPartyRole() != null) {
				row = row + csvDelim + textDelim + myDispute.getOtherPartyRole() + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.isPurchaseProtection() != null) {
				row = row + csvDelim + textDelim + myDispute.isPurchaseProtection() + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getSellerUserID() != null) {
				row = row + csvDelim + textDelim + myDispute.getSellerUserID().replace(csvDelim, "/") + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getTransactionID() != null) {
				row = row + csvDelim + textDelim + myDispute.getTransactionID().replace(csvDelim, "/") + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			if (myDispute.getUserRole() != null) {
				row = row + csvDelim + textDelim + myDispute.getUserRole() + textDelim;
			} else {
				row = row + csvDelim + textDelim + textDelim;
			}

			// Each row ends with the platform line separator.
			csvWriter.write(row + System.getProperty("line.separator"));
			row = "";

		} catch (IOException e1) {
			// Both catches report and return, so the caller's loop continues with the next
			// dispute.
			reportError(null, e1, "GD206A1", 1);
		} catch (Exception e) {
			ExecutorService reportExecutor = Executors.newSingleThreadExecutor();
			reportExecutor.execute(new Runnable() {
				@Override
				public void run() {
					String msg = e.getClass().getName() + " : " + e.getMessage();

					System.out.println("Exception-Msg: " + msg);
					System.out.println("Exception: ");
					e.printStackTrace();

					new ExceptionReporter(e, "GD208A1");
				}
			});
			reportExecutor.shutdown();
		}
	}

	/**
	 * Shows an ErrorDialog on a one-shot background thread, built from the exception text and the
	 * localized SoldItems.ImportError message with [CLASSNAME] replaced by GetTransactionList.
	 */
	private void reportError(Object object, Exception e, String errorNumber, int level) {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				e.printStackTrace();

				String message = e + System.getProperty("line.separator")
						+ Messages.getMessage("SoldItems.ImportError").replace("[CLASSNAME]", "GetTransactionList");

				new org.selvevel.support.ErrorDialog(message, null, errorNumber, level);
			}
		});
		executor.shutdown();
	}
}
