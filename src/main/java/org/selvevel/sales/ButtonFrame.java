/*
 * Builds a window whose content pane holds the split pane from HelpBrowser2.createContent, sizes
 * it with pack, shows it, and ends the JVM when the window is closed.
 */
package org.selvevel.sales;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JSplitPane;

class ButtonFrame extends JFrame {

    JButton firstButton, secondButton, thirdButton;

    ButtonFrame(String title) {

        super(title);
        HelpBrowser2 helpBrowser = new HelpBrowser2();
        JSplitPane jPanel = helpBrowser.createContent();
        Container container = getContentPane();
        container.add(jPanel);
        pack();
        setVisible(true);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }
}
