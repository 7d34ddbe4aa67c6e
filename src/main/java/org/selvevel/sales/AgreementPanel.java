/*
 * Wizard page showing the login text and a check box for accepting the eBay user agreement, under
 * a gray header with the account-linking heading. Callers attach listeners to the box through
 * addAcceptListener and read its state through isAccepted. Both rely on the box that
 * buildLoginPanel creates during construction.
 */
package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import org.selvevel.support.Messages;

public class AgreementPanel extends JPanel
{
    private JLabel blankLabel1;
    private JLabel blankLabel2;
    private JCheckBox acceptCheckBox;
    private JLabel blankLabel3;
    private JPanel loginPanel;
    private JTextArea loginTextArea = new JTextArea("");
    private JLabel footerLabel;
    private JPanel contentPanel;
    private JLabel iconLabel;
    private JSeparator separator;
    private WrappedTextArea headingArea = new WrappedTextArea("");
    private JPanel headerPanel;

    public AgreementPanel()
    {
        super();

        // Built first, so acceptCheckBox exists before anyone can call addAcceptListener or
        // isAccepted.
        contentPanel = buildLoginPanel();
        contentPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

        ImageIcon icon = loadIcon();

        headerPanel = new JPanel();
        headingArea = new WrappedTextArea("");
        iconLabel = new JLabel();
        separator = new JSeparator();

        setLayout(new BorderLayout());

        headerPanel.setLayout(new BorderLayout());
        headerPanel.setBackground(Color.gray);

        headingArea = new WrappedTextArea(Messages
                .getMessage("AddNewProfilePanel2.LinkEbayAccountWithAll4Bay"));
        headingArea.setBackground(Color.gray);
        headingArea.setFont(new Font("MS Sans Serif", Font.BOLD, 14));
        headingArea.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        // WrappedTextArea turns opacity off, so it is turned back on here to paint the gray
        // background.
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

        // This wrapper keeps the default FlowLayout, so the login panel keeps its preferred size
        // inside WEST.
        JPanel contentPanel = new JPanel();

        contentPanel.add(this.contentPanel, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.WEST);
    }

    /**
     * Add listener for eBay User Agreement Acceptance Check Box.
     *
     * @param listener
     */
    public void addAcceptListener(ActionListener listener)
    {
        // Action events fire on user clicks and not on setSelected, so listeners see only the
        // user's toggles.
        acceptCheckBox.addActionListener(listener);
    }

    /**
     * Return eBay User Agreement Acceptance Check Box state.
     */
    public boolean isAccepted()
    {
        // The box starts unselected, so this stays false until the user ticks it.
        return acceptCheckBox.isSelected();
    }

    private JPanel buildLoginPanel()
    {
        JPanel contentPanel = new JPanel();

        loginTextArea = new JTextArea();
        loginPanel = new JPanel();

        blankLabel2 = new JLabel();
        blankLabel1 = new JLabel();
        acceptCheckBox = new JCheckBox();
        footerLabel = new JLabel();
        blankLabel3 = new JLabel();

        contentPanel.setLayout(new BorderLayout());

        loginTextArea
                .setText(Messages
                        .getMessage("AddNewProfilePanel2.EbayLoginWindow1"));
        loginTextArea.setLineWrap(true);
        loginTextArea.setEditable(false);
        loginTextArea.setOpaque(false);
        loginTextArea.setWrapStyleWord(true);
        loginTextArea.setFont(new Font("MS Sans Serif", Font.BOLD, 12));
        // Added while loginPanel still has its default layout. After the next line sets
        // GridLayout, children are laid out in add order, so the text becomes the first row.
        loginPanel.add(loginTextArea, BorderLayout.CENTER);

        // One column with as many equal-height rows as children: the text, the agreement row and
        // the empty footer label, which gives three rows.
        loginPanel.setLayout(new GridLayout(0, 1));

        JPanel agreePanel = new JPanel();
        JPanel acceptPanel = new JPanel();
        JPanel blankPanel4 = new JPanel();

        acceptCheckBox.setFont(new Font("MS Sans Serif", Font.BOLD, 12));
        acceptPanel.add(acceptCheckBox);

        blankPanel4.add(new WrappedTextArea(Messages
                .getMessage("AddNewProfilePanel2.EbayAgreementAcceptance"), 400, 64));


        // X_AXIS places the check box to the left of the fixed 400x64 agreement text.
        agreePanel.setLayout(new BoxLayout(agreePanel, BoxLayout.X_AXIS));
        agreePanel.add(acceptPanel);
        agreePanel.add(blankPanel4);
        loginPanel.add(agreePanel);

        loginPanel.add(footerLabel);
        contentPanel.add(loginPanel, BorderLayout.SOUTH);

        return contentPanel;
    }

    /**
     * No header icon is used.
     */
    private ImageIcon loadIcon()
    {
        return null;
    }
}
