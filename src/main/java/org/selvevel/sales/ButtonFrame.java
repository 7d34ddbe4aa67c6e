package org.selvevel.sales;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Frame showing the help browser's main panel; closing it exits the whole application.
 */
class ButtonFrame extends JFrame {

    JButton firstButton, secondButton, thirdButton;

    ButtonFrame(String title) {

        super(title);
        HelpBrowser helpBrowser = new HelpBrowser();
        JPanel jPanel = helpBrowser.buildMainPanel();
        Container container = getContentPane();
        container.add(jPanel);
        pack();
        setVisible(true);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }
}
