/*
 * A wizard step that fetches an eBay authentication token while showing progress. Unless the
 * non-eBay checkbox is selected, onShow starts a worker thread that animates the progress view,
 * then calls EbaySessionAuth.fetchAuthToken on its own thread. A shared AtomicBoolean and an
 * interrupt stop the worker once the fetch returns. The fetch outcome decides which navigation
 * buttons are enabled. getParams always names the connector chooser panel.
 */
package org.selvevel.sales;

import com.ebay.sdk.ApiContext;

import java.awt.Cursor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JOptionPane;

import org.selvevel.panel.WizardStep;
import org.selvevel.support.AppFrame;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;

public class ServerConnectPanel extends WizardStep {

    /* Identifier of this wizard panel. */
    public static final String PANEL_ID = "SERVER_CONNECT_PANEL";
    /**
     * The progress view is installed by the constructor and updated both by the worker thread and
     * by onShow.
     */
    ServerConnectPanel2 progress = new ServerConnectPanel2();

    public ServerConnectPanel() {
        setIdentifier(PANEL_ID);
        setPanel(progress);
    }

    @Override
    public Object getState() {
        return state;
    }

    @Override
    public Object getParams() {
        // Always names the same panel, whatever the outcome of onShow.
        return "CONNECTOR_CHOOSE_PANEL";
    }


    @Override
    public void onEnter() {
        progress.setProgress(0);
        progress.setConnectingText(Messages.getMessage("AddNewProfilePanel3Descriptor.TokenWillBeRequested"));
        // Navigation stays disabled until onShow re-enables it according to the outcome.
        getNavigator().setNextEnabled(false);
        getNavigator().setBackEnabled(false);
    }

    @Override
    public void onShow() {
            if(!AccountNamePanel.nonEbayCheckBox.isSelected()){
                    
                    // This flag is shared with the worker. Each branch below sets it before
                    // calling d.interrupt(), so the worker's catch block returns without showing
                    // an error dialog.
                    final AtomicBoolean finished = new AtomicBoolean(false);
                    final Thread d =
                            new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // Each sleep is 60 ms longer than the last (60, 120, ... 3540
                                    // ms), so the 59 ticks take about 106 seconds in total (60 ×
                                    // 1770 ms) before the fallback below runs.
                                    for (int count = 1; count < 60; count++) {
                                        sleep(count * 60);
                                        if (finished.get()) return;
                                        progress.setProgress(count);
                                        progress.setConnectingText(Messages.getMessage("AddNewProfilePanel3Descriptor.TokenWillBeRequested"));
                                        
                                    }
                                    if (finished.get()) return;
                                    // This is reached only if the fetch is still pending after the
                                    // full animation; Next and Back are then unlocked.
                                    getNavigator().setNextEnabled(true);
                                    getNavigator().setBackEnabled(true);
                                } catch (InterruptedException e) {
                                    // Interrupts sent by onShow always come after finished is set,
                                    // so they exit here silently. Any other interrupt shows the
                                    // error, resets the progress view and re-enables Back.
                                    if (finished.get()) return;
                                    ErrorDialog ed =
                                        new ErrorDialog(null, e, "ANPPD61A1",
                                                        1);
                                    progress.setProgress(0);
                                    progress.setConnectingText(Messages.getMessage("AddNewProfilePanel3Descriptor.AnErrorHasOccurred"));
                                    getNavigator().setBackEnabled(true);
                                }
                            }
                                                    };
                    d.start();
        
                    String fs = System.getProperty("file.separator");
                    // Despite its name, this is the path to the profile's ebay.properties file,
                    // built with the platform separator, e.g.
                    // user.dir/profile/<profile>/properties/ebay.properties.
                    String profileDirectory = System.getProperty("user.dir") + fs + "profile" + fs + ProfileManager.getProfileName() + fs + "properties" + fs + "ebay.properties";
            
                    ApiContext apiContext = EbayApiConfig.getApiContext();
                    if(AppFrame.getFrame()!=null)
                            AppFrame.getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    EbaySessionAuth ev = new EbaySessionAuth(apiContext);
                    
                    // This call blocks the thread until the token request returns. The wait cursor
                    // set above stays until one of the branches below restores it.
                    boolean authSuccess = ev.fetchAuthToken(profileDirectory);
        
                    // On success only Next is enabled, and Back and Cancel are disabled. On
                    // failure Back and Cancel are enabled, Next stays off, and the EbaySessionAuth
                    // status text is shown in a dialog.
                    if(authSuccess){
                            progress.setProgress(100); //  quit progress
                            finished.set(true);
                            d.interrupt();
                            if(AppFrame.getFrame()!=null)
                                    AppFrame.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                            getNavigator().setNextEnabled(true);
                            getNavigator().setBackEnabled(false);
                            getNavigator().setCancelEnabled(false);
                    }else{
                            if(AppFrame.getFrame()!=null)
                                    AppFrame.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                            progress.setProgress(100);
                            finished.set(true);
                            d.interrupt();
                            getNavigator().setNextEnabled(false);
                            getNavigator().setBackEnabled(true);
                            getNavigator().setCancelEnabled(true);
                            
                        JOptionPane.showMessageDialog(ProfileManager.mainFrame, EbaySessionAuth.statusMessage);
                        
                    }

            }else{
                    // Non-eBay profiles fetch no token, so the step completes at once with the
                    // same button states as a successful fetch.
                    if(AppFrame.getFrame()!=null)
                            AppFrame.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    getNavigator().setNextEnabled(true);
                    getNavigator().setBackEnabled(false);
                    getNavigator().setCancelEnabled(false);
                    
            }

    }

}
