package org.selvevel.sales;

import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;
import org.selvevel.support.table.Column;

/**
 * Contains all the stuff for managing sold items.
 *
 */
public class SoldItemsPanel extends javax.swing.JPanel implements ActionListener {

  public static JButton refreshButton2;
  private static Properties handlingProperties = new Properties();
  ArrayList entries = new ArrayList<>();
  private JPanel contentPanel = new JPanel();
  private String text;
  protected Object[] values;
  private JButton actionButton;
  protected static ArrayList dataList;
  private JButton copyButton;
  private JButton feedbackButton;
  private JButton cancelButton;
  private JButton printButton;
  private JButton markShippedButton;
  static JButton addArticleButton;
  private JToolBar toolBar;
  private JButton toolButton;

  /**
   * Last selected row; set to -2 after an import.
   */
  static int lastSelectedRow2 = -1;

  private static String labelTemplatePath = System.getProperty("user.dir") + System.getProperty("file.separator") + "template"
    + System.getProperty("file.separator") + "label";
  private static FileInputStream inputStream;
  protected static int selectedRow;
  private static JMenuItem menuItem;
  private static String infoText;
  static int importTimeout;


  /**
   * Performs an import of the sold article list. Scripts for import and feedbacks for the received articles are created.
   * @param importType "SELLER_TRANSACTION_LIST" or "ITEM_TRANSACTION_LIST"
   */
  protected static void importTransactions(final String importType) {

    // Check whether we need to handle some settings
    String handlingPropertiesPath = System.getProperty("user.dir") + System.getProperty("file.separator") + "profile" + System.getProperty("file.separator") + ProfileManager.getProfileName() + System.getProperty("file.separator")
      + "properties" + System.getProperty("file.separator") + "handling.properties";

    try {
      // A fresh object is used so settings loaded earlier for another profile do not carry over.
      // If the file is missing, it stays empty and both settings read as null.
      handlingProperties = new Properties();
      handlingProperties.load(new FileInputStream(handlingPropertiesPath));
    }
    catch (FileNotFoundException e) {
      new ErrorDialog(null, e, "GTL153M1", 1);
    }
    catch (IOException e) {
      new ErrorDialog(null, e, "GTL155M1", 1);
    }

    // Retrieve import mode
    String importFeedbacksMethode = handlingProperties.getProperty("ImportFeedbacksFromEbayMethode");
    
    // If no auth key is stored, run the wizard
    if (!ProfileManager.hasEbayAuthorization()) {
      // Resets the cursor so the modal question is not shown under a wait cursor.
      ProfileManager.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      
      int result = JOptionPane.showConfirmDialog(ProfileManager.mainFrame, Messages.getMessage("Start.AuthorizationForEbayNeeded"), Messages.getMessage("Start.Authorization"), JOptionPane.YES_NO_OPTION);

      if (result != JOptionPane.YES_OPTION) {
        return;
      }
      ProfileWizard.runWizard(ProfileManager.getProfileName());
      // The wizard can end without an authorization, so the key is checked again.
      if (!ProfileManager.hasEbayAuthorization()) {
        return;
      } else if (!AccountNamePanel.nonEbayCheckBox.isSelected()) {
        // After a new eBay authorization, only the profile is synced and no import runs here.
        UserProfileSync syncSeller = new UserProfileSync();
        syncSeller.syncRegistrationProfile();
        ProfileManager.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return;
      }
    }
    
    // Begin the threads
    // Ebay list import
    class ImportTransactionsThread extends Thread {
    	public void run() {
    		if (importType.equals("SELLER_TRANSACTION_LIST")) {
    			createTransactionScripts();
    		} else if (importType.equals("ITEM_TRANSACTION_LIST")) {
    			createFilteredScripts();
    		}
    	}
    }
    // Local thread classes capture importType and importFeedbacksMethode, so both must stay
    // effectively final.
    Thread thread2 = new ImportTransactionsThread();
    
    // Scripts for disputes
    class ImportDisputesThread extends Thread {
    	public void run() {
    		createDisputeListScript();
    	}
    }
    Thread thread3 = new ImportDisputesThread();

    // Scripts for feedbacks
    class ImportFeedbacksThread extends Thread {
    	/**
    	 * Uses the same conditions as the start check further down. ImportAllFeedbacks with an
    	 * item list import still takes the createFeedbackScript branch.
    	 */
    	public void run() {
    		if (importType.equals("SELLER_TRANSACTION_LIST") && importFeedbacksMethode != null && importFeedbacksMethode.equals("ImportAllFeedbacks")) {
    			createFilteredFeedbackScript("*PROPERTIES_CONTROLLED");
    		} else if (importType.equals("SELLER_TRANSACTION_LIST") && importFeedbacksMethode != null && importFeedbacksMethode.equals("ImportOnlyFeedbacksOfImportedItems")) {
    			createFeedbackScript(importType);
    		} else if (importType.equals("ITEM_TRANSACTION_LIST")) {
    			createFeedbackScript(importType);
    		}
    	}
    }
    Thread thread4 = new ImportFeedbacksThread();

    String importDisputesMethode = handlingProperties.getProperty("ImportAllDisputes");
    
    thread2.start();
    
    if (importType.equals("SELLER_TRANSACTION_LIST")) {
    	if (importDisputesMethode != null && importFeedbacksMethode.equals("ImportAllDisputes")) {
    		thread3.start();
    	}
    	} else if (importType.equals("ITEM_TRANSACTION_LIST")) {
    		// An item list import always fetches disputes.
    		thread3.start();
    	}
    // An item list import always starts the feedback thread. A seller list import starts it only
    // for ImportAllFeedbacks or ImportOnlyFeedbacksOfImportedItems, so a missing setting skips
    // feedbacks.
    if ((importFeedbacksMethode != null && importFeedbacksMethode.equals("ImportAllFeedbacks")) || importType.equals("ITEM_TRANSACTION_LIST")) {
    	thread4.start();
    }  else if (importType.equals("SELLER_TRANSACTION_LIST") && importFeedbacksMethode != null && importFeedbacksMethode.equals("ImportOnlyFeedbacksOfImportedItems")) {
    	thread4.start();
    }

    // Wait for the threads, asking the user after the timeout
    importTimeout = 180000;
    
    long t1 = System.currentTimeMillis();
    // Waits until all three threads have ended. Threads that were never started count as ended.
    // Each join waits at most one second, so one pass takes up to about three seconds.
    while (thread2.isAlive() || thread3.isAlive() || thread4.isAlive()) {
        try {
        	if (thread2.isAlive()) {
        		System.out.println(System.currentTimeMillis() + " " + "Thread2" + " -> " + "Still waiting...");
        		thread2.join(1000);
        	} else {
        		System.out.println(System.currentTimeMillis() + " " + "Thread2" + "-> " + "End!");
        	}
        	if (thread3.isAlive()) {
        		System.out.println(System.currentTimeMillis() + " " + "Thread3" + " -> " + "Still waiting...");
        		thread3.join(1000);
        	} else {
        		System.out.println(System.currentTimeMillis() + " " + "Thread3" + "-> " + "End!");
        	}
        	if (thread4.isAlive()) {
        		System.out.println(System.currentTimeMillis() + " " + "Thread4" + " -> " + "Still waiting...");
        		thread4.join(1000);
        	} else {
        		System.out.println(System.currentTimeMillis() + " " + "Thread4" + "-> " + "End!");
        	}
        } catch (InterruptedException e) {}
        // importTimeout is 180000 ms, so the user is first asked after about three minutes of
        // waiting.
        if (System.currentTimeMillis() - t1 > importTimeout && (thread2.isAlive() || thread3.isAlive() || thread4.isAlive())) {
      		 System.out.println(System.currentTimeMillis() + " " + "All Threads" + " -> " + "Tired of waiting?");
      		 Cursor cursor = new Cursor(Cursor.WAIT_CURSOR);
             int result = JOptionPane.showConfirmDialog(null, Messages.getMessage("SoldItems.ServerDoesNotAnswer"), Messages.getMessage("SoldItems.Import"), JOptionPane.YES_NO_OPTION);
             switch (result) {
				case 0: {
					// Yes only signals the threads; the loop keeps polling until each one has
					// ended. t1 is not reset, so the question can come back on a later pass.
					thread2.interrupt();
					thread3.interrupt();
					thread4.interrupt();
					break;
				} case 1:
					// Keep waiting with the wait cursor
					ProfileManager.mainFrame.setCursor(cursor);
					// Any answer other than yes restarts the three-minute wait.
					t1 = System.currentTimeMillis();
				default:
					ProfileManager.mainFrame.setCursor(cursor);
					t1 = System.currentTimeMillis();
             }
        }    
    }
    if (!thread2.isAlive() && !thread3.isAlive() && !thread4.isAlive()) {
   		System.out.println(System.currentTimeMillis() + " " + "All Threads" + " -> " + "End!");
	    if (importType.equals("ITEM_TRANSACTION_LIST")) {
	      createItemListScript();
	    }
	    else {
	      createSoldItemsScript();
	    }
	    // -2 marks for the table that an import has just finished.
	    lastSelectedRow2 = -2;
	    if (importType.equals("ITEM_TRANSACTION_LIST")) {
	      // Only an item list import triggers a refresh.
	      refreshButton2.doClick();
	    }
	        }
  }

  /**
   * Maintains the state of the buttons depending on products selected in the table.
   */
  protected void updateButtonStates() {
    // Kept in a static field shared by all panels.
    selectedRow = getTable().getSelectedRow();

    // With no selection, the row-based buttons keep their previous state.
    if (selectedRow > -1 && getTable().getRowCount() > 0) {

      // Null and whitespace-only values count as missing in each of these checks.
      if (getTable().getValueAt(selectedRow, findColumn("CustomerInvoiceNumber")) == null || getTable().getValueAt(selectedRow, findColumn("CustomerInvoiceNumber")).toString().trim().equals("")) {
        copyButton.setEnabled(false);
      }
      else {
        copyButton.setEnabled(true);
      }
      if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Feedbackleft_Commenttype")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Feedbackleft_Commenttype")).toString().trim().equals("")) {
        feedbackButton.setEnabled(true);
      }
      else {
        feedbackButton.setEnabled(false);
      }
      if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_PaidTime")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_PaidTime")).toString().trim().equals("")) {
        printButton.setEnabled(true);
        cancelButton.setEnabled(true);
      }
      else {
        printButton.setEnabled(false);
        cancelButton.setEnabled(false);
      }
      // Must follow the paid-time check: a row without a buyer gets Cancel disabled even when
      // unpaid.
      if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Buyer_UserID")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_Buyer_UserID")).toString().trim().equals("")) {
        cancelButton.setEnabled(false);
      }
      if (getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_ShippedTime")) == null || getTable().getValueAt(selectedRow, findColumn("OrderTransaction_Transaction_ShippedTime")).toString().trim().equals("")) {
        markShippedButton.setEnabled(true);
      }
      else {
        markShippedButton.setEnabled(false);
      }
    }

    if (getTable().getRowCount() > 0 || toolBar == null) {
    }
    else {
      // Disables everything on an empty table, then enables only Add Article again; reversing
      // these two steps would leave it disabled.
      Column.setComponentsEnabled(toolBar, false);
      addArticleButton.setEnabled(true);
    }
  }
}
