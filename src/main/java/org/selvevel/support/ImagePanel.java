/*
 * Paints an icon's image at the top-left corner and sizes the panel to that image when one is set.
 */
package org.selvevel.support;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ImagePanel extends JPanel {
    ImageIcon icon;

    public ImagePanel (ImageIcon aicon) {
        icon = aicon;
    }
    
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (icon != null)
    	    g.drawImage(icon.getImage(), 0, 0, this);
    }
    /**
     * With no icon, the layout falls back to the size JPanel itself would report.
     */
    public Dimension getPreferredSize() {
        if (icon != null)
            return new Dimension(icon.getIconWidth(), icon.getIconHeight());
        else
            return super.getPreferredSize();
    }
}
