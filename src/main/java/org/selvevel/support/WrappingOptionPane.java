package org.selvevel.support;

import javax.swing.JOptionPane;

/**
 * A JOptionPane implementation that wraps text lines if they get too long.
 */
public class WrappingOptionPane extends JOptionPane {

	
  @Override
  public int getMaxCharactersPerLineCount() {
    return 80;
  }

}
