/*
 * Renders each tree row with the default look, but in bold when the row's uppercased text is found
 * in ProfileManager.formatNames. The bold font is derived once, in the constructor, from the
 * renderer's starting font.
 */
package org.selvevel.sales;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class HighlightTreeCellRenderer extends DefaultTreeCellRenderer
{
  /**
   * Taken from getFont() while the fields initialise; if it is null, boldFont is never derived and
   * stays null too.
   */
  Font plainFont = getFont();
  Font boldFont;

  public HighlightTreeCellRenderer()
  {
    if (this.plainFont != null)
      this.boldFont = this.plainFont.deriveFont(Font.BOLD);
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean isLeaf, int row, boolean hasFocus)
  {
    super.getTreeCellRendererComponent(tree, value, selected, expanded, isLeaf, row, hasFocus);

    DefaultMutableTreeNode node1 = (DefaultMutableTreeNode)value;
    Object userObject = node1.getUserObject();
    // The font is set on every call because this one renderer paints all rows, so a row drawn
    // after a bold row would otherwise stay bold. The value must be a DefaultMutableTreeNode, or
    // the cast throws ClassCastException.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
    // listed names are drawn in bold
    if (ProfileManager.formatNames.indexOf(node.toString().toUpperCase()) > -1)
      setFont(this.boldFont);
    else
      setFont(this.plainFont);
    return this;
  }
}
