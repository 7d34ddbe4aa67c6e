/*
 * Builds the main window around the split pane from HelpBrowser2, sizes and shows it, and leaves
 * closing to WindowCloseHandler.
 */
package org.selvevel.sales;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JSplitPane;

class MainFrame extends JFrame {
  JButton printButton;
  JButton cancelButton;
  JButton closeButton;
  
  MainFrame(String windowTitle) {
    super(windowTitle);
    HelpBrowser2 h = new HelpBrowser2();
    JSplitPane content = h.createContent();
    getContentPane().add(content);
    pack();
    setVisible(true);
    // The window stays open on a close request unless the listener closes it.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowCloseHandler());
  }
}
