/*
 * Shows a modal user name and password prompt with a save-password checkbox, and keeps the results
 * in static fields. prompt builds a grid panel, blocks in JOptionPane until the dialog is
 * dismissed, then copies both text fields into userName and password. The getters and setters read
 * and write the same static state, so every instance and static caller sees the latest values.
 * isSavePassword reads whichever checkbox the last prompt created or setSavePasswordBox stored.
 */
package org.selvevel.support;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class LoginDialog {

    /**
     * Shared by all instances; null until prompt returns or a setter runs.
     */
    static String userName;

    static String password;

    /**
     * Creating an instance opens the prompt at once, with an empty user name field.
     */
    LoginDialog() {
        prompt(null);

    }

    /**
     * showOptionDialog returns the index of the chosen label, so the OK label must stay at index 0
     * to match the check after the dialog.
     */
    static String[] buttonLabels = 
        {Messages.getMessage("LoginDialog.OK"), Messages.getMessage("LoginDialog.Cancel")};
    static String title = Messages.getMessage("LoginDialog.ConnectionForOutgoingServer");
    /**
     * Replaced on each prompt call; isSavePassword reads whatever box is stored here.
     */
    private static JCheckBox savePasswordBox;

    /**
     * Blocks the caller until the dialog is dismissed; on OK the entered values replace the static
     * fields, otherwise the process ends.
     */
    public static void prompt(String defaultusername) {
        JPanel panel = new JPanel(false);
        panel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        
        JLabel userNamePrompt = 
            new JLabel(Messages.getMessage("LoginDialog.UserName"));
        JTextField userNameEntry = new JTextField(24);
        
        JLabel passwordPrompt = 
            new JLabel(Messages.getMessage("LoginDialog.Password"));
        JTextField passwordEntry = new JPasswordField(24);
        
        JLabel savePasswordPrompt = 
            new JLabel(Messages.getMessage("LoginDialog.SavePassword"));
        savePasswordBox = new JCheckBox();

        userNameEntry.setText(defaultusername);

        // x is the grid column and y the row: labels go in column 0 and inputs in column 1, giving
        // rows 0 to 2.
        int x = 0;
        int y = 0;
        
        // recycle constraints for all components, set up for normal labels
        constraints.ipadx = 0;
        constraints.ipady = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.insets = new Insets(5,5,5,5);
        constraints.gridx = x;
        constraints.gridy = y;
        panel.add(userNamePrompt, constraints);

        // then normal entry fields
        constraints.ipadx = 0;
        constraints.ipady = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.insets = new Insets(5,5,5,5);
        constraints.gridx = ++x;
        constraints.gridy = y;
        panel.add(userNameEntry, constraints);

        // Reset the column so this row's label lands in column 0; the ++x below then puts its
        // field in column 1.
        x = 0;
        constraints.ipadx = 0;
        constraints.ipady = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.insets = new Insets(5,5,5,5);
        constraints.gridx = 0;
        constraints.gridy = ++y;
        panel.add(passwordPrompt, constraints);
        
        // set up constraints object
        constraints.ipadx = 0;
        constraints.ipady = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.insets = new Insets(5,5,5,5);
        constraints.gridx = ++x;
        constraints.gridy = y;
        panel.add(passwordEntry, constraints);

        x = 0;
        constraints.ipadx = 0;
        constraints.ipady = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.insets = new Insets(5,5,5,5);
        constraints.gridx = 0;
        constraints.gridy = ++y;
        panel.add(savePasswordPrompt, constraints);

        constraints.ipadx = 0;
        constraints.ipady = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.insets = new Insets(5,5,5,5);
        constraints.gridx = ++x;
        constraints.gridy = y;
        panel.add(savePasswordBox, constraints);

        // create joptionpane and render
        int result = JOptionPane.showOptionDialog(null, panel, title,
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE,
        null, buttonLabels, buttonLabels[0]);
        // Cancel returns 1 and closing the window returns JOptionPane.CLOSED_OPTION (-1); both
        // differ from 0, so either exits the JVM with status 0 before the fields are updated.
        if (result != 0)
            System.exit(0);
        userName = userNameEntry.getText();
        password = passwordEntry.getText();
    }
    
    public String getUserName() {
        return userName;
    }

    /**
     * This instance setter writes the static field, so the change shows through every instance and
     * the static getter.
     */
    public void setUserName (String userName) {
        LoginDialog.userName = userName;
    }
    
    public static String getPassword() {
        return password;
    }

    public void setPassword (String password) {
        LoginDialog.password = password;
    }
    
    /**
     * args is not read; this only opens the prompt with no default user name.
     */
    public static void showLogin (String [] args) {
        prompt(null);
    }
    
    public static void setSavePasswordBox(JCheckBox savePasswordBox) {
        LoginDialog.savePasswordBox = savePasswordBox;
    }

    /**
     * prompt or setSavePasswordBox must run first, because the field starts null and isSelected
     * would then throw NullPointerException.
     */
    public static boolean isSavePassword() {
        return savePasswordBox.isSelected();
    }

}
