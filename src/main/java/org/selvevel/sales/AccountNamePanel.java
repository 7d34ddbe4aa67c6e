/*
 * Wizard page that collects the eBay account name for the current profile, plus two account-type
 * options: non-eBay and sandbox. While it is being built, it reads the profile's ebay.properties
 * to prefill the name from UserID and to set the sandbox box from UserType. Each later sandbox
 * toggle writes UserType back to the same file. The name field and both check boxes are static, so
 * every instance of this panel and other classes such as ProfileWizard share them. Typing in the
 * field or toggling the non-eBay box updates the wizard's Next button through
 * WizardStep.getNavigator().
 */
package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.selvevel.panel.WizardStep;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.LicenseManager;
import org.selvevel.support.Messages;

/**
 * A gray header with heading, icon label and separator sits in NORTH, and the form sits wrapped in
 * WEST. The form is a GridBagLayout grid of four columns and five rows, built by
 * buildContentPanel.
 */
public class AccountNamePanel extends JPanel
{
    private JLabel blankLabel1;
    private JLabel enterNameLabel;
    private JLabel blankLabel2;
    private JLabel accountNameLabel;
    private JLabel blankLabel3;
    private JLabel blankLabel4;
    private JLabel blankLabel5;
    private JLabel blankLabel6;
    private JLabel blankLabel7;
    private JLabel blankLabel8;
    /**
     * Static, so every instance and other classes see the same field. buildContentPanel and
     * setAccountNameField replace it, and getAccountName reads whichever object it holds at that
     * moment.
     */
    public static JTextField accountNameField = new JTextField();
    public static JCheckBox sandboxCheckBox = new JCheckBox();
    /**
     * ProfileWizard reads this after Finish; when it is selected, no token is written to the
     * profile.
     */
    public static JCheckBox nonEbayCheckBox = new JCheckBox();
    private JLabel blankTitleLabel;
    private JPanel contentPanel;
    private JLabel iconLabel;
    private ImageIcon iconImage;
    private JSeparator separator;
    private WrappedTextArea headingArea = new WrappedTextArea("", 150, 40);
    private JPanel headerPanel;

    public AccountNamePanel()
    {
        super();

        // Built before the header, so reading ebay.properties, and any ErrorDialog that causes,
        // happens first.
        contentPanel = buildContentPanel();
        contentPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

        ImageIcon icon = loadIcon();

        headerPanel = new JPanel();
        headingArea = new WrappedTextArea("", 150, 40);
        iconLabel = new JLabel();
        separator = new JSeparator();

        setLayout(new BorderLayout());

        headerPanel.setLayout(new BorderLayout());
        headerPanel.setBackground(Color.gray);

        headingArea = new WrappedTextArea(Messages
                .getMessage("AddNewProfilePanel1.EbayAccountName"));
        headingArea.setBackground(Color.gray);
        headingArea.setFont(new Font("MS Sans Serif", Font.BOLD, 14));
        headingArea.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        // WrappedTextArea makes itself non-opaque, so opacity is turned back on to let the gray
        // background paint and match headerPanel.
        headingArea.setOpaque(true);

        iconLabel.setBackground(Color.gray);

        if (icon != null)
        {
            iconLabel.setIcon(icon);
        }

        headerPanel.add(headingArea, BorderLayout.CENTER);
        headerPanel.add(iconLabel, BorderLayout.EAST);
        headerPanel.add(separator, BorderLayout.SOUTH);
        add(headerPanel, BorderLayout.NORTH);

        // This wrapper keeps JPanel's default FlowLayout, so the form keeps its preferred size
        // inside the WEST region instead of stretching.
        JPanel contentPanel = new JPanel();

        contentPanel.add(this.contentPanel, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.WEST);
    }

    private JPanel buildContentPanel()
    {
        JPanel contentPanel = new JPanel();
        JPanel fieldPanel = new JPanel();

        fieldPanel.setLayout(new GridBagLayout());

        GridBagConstraints fieldPanelConstraints = new GridBagConstraints();

        blankTitleLabel = new JLabel();
        blankLabel1 = new JLabel();
        enterNameLabel = new JLabel();
        blankLabel2 = new JLabel();
        accountNameLabel = new JLabel();
        blankLabel3 = new JLabel();
        blankLabel4 = new JLabel();
        blankLabel6 = new JLabel();
        blankLabel5 = new JLabel();
        blankLabel7 = new JLabel();
        blankLabel8 = new JLabel();

        contentPanel.setLayout(new BorderLayout());

        blankTitleLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 12));
        blankTitleLabel.setText("");
        contentPanel.add(blankTitleLabel, BorderLayout.NORTH);


        enterNameLabel.setText(Messages
                .getMessage("AddNewProfilePanel1.EnterEbayAccountName"));

        accountNameLabel.setText(Messages
                .getMessage("AddNewProfilePanel1.EbayAccountName_"));

        // Fixed 420x50 area holding the two notes joined directly into one string.
        WrappedTextArea nextStepNote = new
                WrappedTextArea((Messages
                        .getMessage("AddNewProfilePanel1.NextStepAConnectionToEbayWillBeCreated") +
                                Messages
                                        .getMessage("AddNewProfilePanel1.MakeSureThatInternetConnectionActive")),
                420, 50);

        JPanel blankPanel1 = new JPanel();

        // Row 0 holds the prompt label in column 0. One constraints object is reused for every
        // add; GridBagLayout copies it when a component is added, so changing it later does not
        // move components already placed.
        fieldPanelConstraints.fill = GridBagConstraints.BOTH;
        fieldPanelConstraints.insets = new Insets(5, 5, 5, 5);
        fieldPanelConstraints.weightx = 1.0;
        fieldPanelConstraints.weighty = 0;
        fieldPanelConstraints.gridwidth = 1;
        fieldPanelConstraints.gridx = 0;
        fieldPanelConstraints.gridy = 0;

        fieldPanel.add(enterNameLabel, fieldPanelConstraints);

        accountNameField.setFont(new Font("MS Sans Serif", Font.BOLD, 12));

        String fileSep = System.getProperty("file.separator");
        // Resolves to user.dir/profile/<profile>/properties/ebay.properties. With user.dir
        // /opt/app, profile demo_profile and separator /, this gives
        // /opt/app/profile/demo_profile/properties/ebay.properties.
        String profilePath = System.getProperty("user.dir") + fileSep + "profile" + fileSep + ProfileManager.getProfileName() + fileSep +
                                "properties" + fileSep + "ebay.properties";
        Properties prop = new Properties();
        // On a missing file or a read error, an ErrorDialog is shown and construction continues
        // with whatever prop holds, possibly nothing.
        try (FileInputStream in = new FileInputStream(profilePath))
        {
            prop.load(in);
        } catch (FileNotFoundException fnfe)
        {
            new ErrorDialog(null, fnfe, "ANP1172M1", 1);
        } catch (IOException ioe)
        {
            new ErrorDialog(null, ioe, "ANP1174A1", 1);
        }
        // With no UserID key, getProperty gives null and the new field starts empty, which leaves
        // Next disabled once updateFieldState runs.
        accountNameField = new JTextField(prop.getProperty("UserID"));

        // Only the exact value Sandbox selects the box; a missing key, Real or any other value
        // clears it. This runs before this call attaches its sandbox listener below, so loading
        // the state does not trigger that listener's write-back.
        if(prop.getProperty("UserType") != null && prop.getProperty("UserType").equals("Sandbox"))
        {
            sandboxCheckBox.setSelected(true);
        }
        else
        {
            sandboxCheckBox.setSelected(false);
        }

        // All three key events refresh Next. keyReleased is the one that sees the typed character,
        // because keyPressed and keyTyped reach listeners before the field inserts it.
        accountNameField.addKeyListener(new KeyListener()
        {
            public void keyPressed(KeyEvent e)
            {
                updateNextButton();
            }

            public void keyReleased(KeyEvent e)
            {
                updateNextButton();
            }

            public void keyTyped(KeyEvent e)
            {
                updateNextButton();
            }
        });

        // Toggling non-eBay re-runs updateFieldState, which either disables the field and enables
        // Next, or restores both from the current text.
        nonEbayCheckBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent event)
            {
                updateFieldState();
            }
        });

        // Saves every sandbox toggle to the current profile's ebay.properties at once. The path is
        // resolved again here, so a profile change since construction is honoured.
        sandboxCheckBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent event)
            {
                String fileSep = System.getProperty("file.separator");
                String profilePath = System.getProperty("user.dir") + fileSep + "profile" + fileSep + ProfileManager.getProfileName() + fileSep +
                                        "properties" + fileSep + "ebay.properties";
                Properties prop = new Properties();
                try (FileInputStream in = new FileInputStream(profilePath))
                {
                    // Reloading first keeps the other keys in the file. If the file is missing,
                    // prop holds only UserType and the file is written with that one key; a read
                    // error leaves the file as it is.
                    prop.load(in);
                } catch (FileNotFoundException fnfe)
                {
                    new ErrorDialog(null, fnfe, "ANP1206M1", 1);
                } catch (IOException ioe)
                {
                    new ErrorDialog(null, ioe, "ANP1208A1", 1);
                    return;
                }
                // A selected box writes UserType=Sandbox and a cleared one writes Real; since the
                // loader treats only Sandbox as selected, the value round-trips.
                if(sandboxCheckBox.isSelected())
                {
                    prop.setProperty("UserType", "Sandbox");
                }
                else
                {
                    prop.setProperty("UserType", "Real");
                }
                // Write failures only show an ErrorDialog, so the check box keeps its new state
                // even when the file does not.
                try (FileOutputStream out = new FileOutputStream(profilePath))
                {
                    prop.store(out, null);
                } catch (FileNotFoundException fnfe)
                {
                    new ErrorDialog(null, fnfe, "ANPP1218M1", 1);
                } catch (IOException ioe)
                {
                    new ErrorDialog(null, ioe, "ANPP1220M1", 1);
                }

            }
        });

        fieldPanelConstraints.fill = GridBagConstraints.BOTH;
        fieldPanelConstraints.insets = new Insets(5, 5, 5, 5);
        fieldPanelConstraints.weightx = 1.0;
        fieldPanelConstraints.weighty = 0;
        // Row 1: the name field spans all four columns used by rows 2 and 3.
        fieldPanelConstraints.gridwidth = 4;
        fieldPanelConstraints.gridx = 0;
        fieldPanelConstraints.gridy = 1;

        fieldPanel.add(accountNameField, fieldPanelConstraints);

        JLabel isUserTypeSandboxUserLabel = new JLabel(Messages
                .getMessage("AddNewProfilePanel1.IsUserTypeSandboxUser"));

        WrappedTextArea isUserTypeSandboxUserLabel2 = new WrappedTextArea(Messages
            .getMessage("AddNewProfilePanel1.IsUserTypeSandboxUser2"));

        JLabel isUserTypeNonEbayUserLabel = new JLabel(Messages
                .getMessage("AddNewProfilePanel1.IsUserTypeNonEbayUser"));

        WrappedTextArea isUserTypeNonEbayUserLabel2 = new WrappedTextArea(Messages
            .getMessage("AddNewProfilePanel1.IsUserTypeNonEbayUser2"));

        // Row 2 is the non-eBay option. The label in column 0 and the box in column 1 have weightx
        // 0, so extra width goes to the explanation in columns 2 and 3, which has weightx 1.
        fieldPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldPanelConstraints.anchor = GridBagConstraints.PAGE_START;
        fieldPanelConstraints.insets = new Insets(15, 5, 5, 5);
        fieldPanelConstraints.weightx = 0.0;
        fieldPanelConstraints.weighty = 0;
        fieldPanelConstraints.gridwidth = 1;
        fieldPanelConstraints.gridx = 0;
        fieldPanelConstraints.gridy = 2;

        fieldPanel.add(isUserTypeNonEbayUserLabel, fieldPanelConstraints);

        fieldPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldPanelConstraints.anchor = GridBagConstraints.PAGE_START;
        fieldPanelConstraints.insets = new Insets(15, 5, 5, 5);
        fieldPanelConstraints.weightx = 0.0;
        fieldPanelConstraints.weighty = 0.0;
        fieldPanelConstraints.gridwidth = 1;
        fieldPanelConstraints.gridx = 1;
        fieldPanelConstraints.gridy = 2;

        fieldPanel.add(nonEbayCheckBox, fieldPanelConstraints);

        fieldPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldPanelConstraints.anchor = GridBagConstraints.PAGE_START;
        fieldPanelConstraints.insets = new Insets(15, 5, 5, 5);
        fieldPanelConstraints.weightx = 1.0;
        fieldPanelConstraints.weighty = 0.0;
        fieldPanelConstraints.gridwidth = 2;
        fieldPanelConstraints.gridx = 2;
        fieldPanelConstraints.gridy = 2;

        fieldPanel.add(isUserTypeNonEbayUserLabel2, fieldPanelConstraints);

        // Sandbox option is shown only on the machine with this MAC address
        fieldPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldPanelConstraints.anchor = GridBagConstraints.PAGE_START;
        fieldPanelConstraints.insets = new Insets(15, 5, 5, 5);
        fieldPanelConstraints.weightx = 0.0;
        fieldPanelConstraints.weighty = 0.0;
        fieldPanelConstraints.gridwidth = 1;
        fieldPanelConstraints.gridx = 0;
        fieldPanelConstraints.gridy = 3;

        // When this check fails, nothing is added to row 3, so the sandbox box stays hidden while
        // its selection is still loaded from UserType.
        if(LicenseManager.getMacAddress().toString().equals("00-00-5E-00-53-01"))
        {
            fieldPanel.add(isUserTypeSandboxUserLabel, fieldPanelConstraints);
        }

        fieldPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldPanelConstraints.anchor = GridBagConstraints.PAGE_START;
        fieldPanelConstraints.insets = new Insets(15, 5, 5, 5);
        fieldPanelConstraints.weightx = 0.0;
        fieldPanelConstraints.weighty = 0.0;
        fieldPanelConstraints.gridwidth = 1;
        fieldPanelConstraints.gridx = 1;
        fieldPanelConstraints.gridy = 3;

        if(LicenseManager.getMacAddress().toString().equals("00-00-5E-00-53-01"))
        {
            fieldPanel.add(sandboxCheckBox, fieldPanelConstraints);
        }

        fieldPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldPanelConstraints.anchor = GridBagConstraints.PAGE_START;
        fieldPanelConstraints.insets = new Insets(15, 5, 5, 5);
        fieldPanelConstraints.weightx = 1.0;
        fieldPanelConstraints.weighty = 0.0;
        fieldPanelConstraints.gridwidth = 2;
        fieldPanelConstraints.gridx = 2;
        fieldPanelConstraints.gridy = 3;

        if(LicenseManager.getMacAddress().toString().equals("00-00-5E-00-53-01"))
        {
            fieldPanel.add(isUserTypeSandboxUserLabel2, fieldPanelConstraints);
        }

        // Row 4: the next-step note spans all columns. Weighty 1 gives it all extra height and
        // PAGE_END keeps it at the bottom; the HORIZONTAL fill stops it stretching vertically.
        fieldPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldPanelConstraints.anchor = GridBagConstraints.PAGE_END;
        fieldPanelConstraints.insets = new Insets(20, 5, 5, 5);
        fieldPanelConstraints.weightx = 10.0;
        fieldPanelConstraints.weighty = 1.0;
        fieldPanelConstraints.gridwidth = 4;
        fieldPanelConstraints.gridx = 0;
        fieldPanelConstraints.gridy = 4;

        fieldPanel.add(nextStepNote, fieldPanelConstraints);

        // Applies the loaded name and the current non-eBay state to the field and the Next button
        // once the field exists.
        updateFieldState();

        contentPanel.add(fieldPanel, BorderLayout.CENTER);

        return contentPanel;
    }

    /**
     * With non-eBay selected, the field is disabled and Next is enabled whatever the text.
     * Otherwise Next follows the trimmed text: "  " keeps Next off and " shop1 " turns it on. The
     * navigator null checks let this run when the panel is built outside a wizard, as in main.
     */
    protected void updateFieldState()
    {
        if(nonEbayCheckBox.isSelected())
        {
            accountNameField.setEnabled(false);
            if(WizardStep.getNavigator() != null) WizardStep.getNavigator().setNextEnabled(true);
        }
        else
        {
            accountNameField.setEnabled(true);
            if(accountNameField.getText() == null || accountNameField.getText().trim().equals(""))
            {
                if(WizardStep.getNavigator() != null) WizardStep.getNavigator().setNextEnabled(false);
            }
            else
            {
                if(WizardStep.getNavigator() != null) WizardStep.getNavigator().setNextEnabled(true);
            }
        }
    }

    /**
     * Applies the same trimmed-text rule without looking at the non-eBay box, and needs
     * WizardStep.getNavigator() to return non-null.
     */
    public void updateNextButton()
    {
        if(accountNameField.getText().trim().equals("") ||
                accountNameField == null)
        {
            WizardStep.getNavigator().setNextEnabled(false);
        }
        else
        {
            WizardStep.getNavigator().setNextEnabled(true);
        }
    }
    
    /**
     * Returns the text of whatever field accountNameField holds now, including one set through
     * setAccountNameField.
     */
    public static String getAccountName()
    {
        return accountNameField.getText();
    }

    /**
     * No header icon is used.
     */
    private ImageIcon loadIcon()
    {
        return null;
    }

    /**
     * Resolves filename against org.selvevel.start.Start's classpath. It gives null for a null
     * filename or a missing resource, and also after showing an ErrorDialog when that class cannot
     * be loaded.
     */
    private Object getResource2(String filename)
    {
        URL url = null;

        if (filename != null)
        {
            String resourcePath = filename;

            try
            {
                url = Class.forName("org.selvevel.start.Start")
                        .getResource(
                                resourcePath);
            }
            catch(ClassNotFoundException e)
            {
                new ErrorDialog(null, e, "ANPP12310M1",
                        1);
            }

            return url;
        }

        return null;
    }

    /**
     * An instance method that swaps the static field, so the change reaches every panel and
     * getAccountName.
     */
    public void setAccountNameField(JTextField tField)
    {
        accountNameField = tField;
    }

    public static JTextField getAccountNameField()
    {
        return accountNameField;
    }

    /**
     * Standalone preview. The profile must be set first, because the constructor reads that
     * profile's ebay.properties.
     */
    public static void main(String args[])
    {
        ProfileManager.setProfile("demo_profile");
        JFrame jf = new JFrame();
        jf.setContentPane(new AccountNamePanel());
        jf.pack();
        jf.setVisible(true);
    }
}
