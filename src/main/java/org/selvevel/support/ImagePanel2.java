package org.selvevel.support;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Class to set a picture background in a JPanel, scaled proportionally to the panel.
 */
public class ImagePanel2 extends JPanel {
	private Image image;
	private String path;
	private int imageWidth;
	private int imageHeight;

	/**
	 * Class to set a picture background in a JPanel.
	 * 
	 * @param path
	 *            The absolute path of the image file.
	 */
	public ImagePanel2(String path) {
		this.image = Toolkit.getDefaultToolkit().getImage(path);
		this.path = path;
		// ImageIcon waits for the image to load, so the sizes read below are known before the
		// first paint. Toolkit.getImage on its own loads lazily.
		ImageIcon imageIcon = new ImageIcon(image);
		this.imageWidth = imageIcon.getIconWidth();
		this.imageHeight = imageIcon.getIconHeight();
		setPreferredSize(new Dimension(imageIcon.getIconWidth(), imageIcon.getIconHeight()));
	}

	/**
	 * Paints the containing JPanel object hierarchy.
	 */
	@Override
	public void paintComponent(Graphics g) {
		int panelWidth = this.getWidth();
		float w_ratio = (float) this.imageWidth / panelWidth;
		int panelHeight = this.getHeight();
		float h_ratio = (float) this.imageHeight / panelHeight;
		float r_height, r_width;
		// determine image reduction ratio
		if (w_ratio > h_ratio) {
			r_height = panelWidth * (this.imageHeight / (float) this.imageWidth);
			super.paintComponent(g);
			g.drawImage(image, 0, 0, panelWidth, (int) r_height, this);
		} else {
			r_width = panelHeight * (this.imageWidth / (float) this.imageHeight);
			super.paintComponent(g);
			g.drawImage(image, 0, 0, (int) r_width, panelHeight, this);
		}
	}
}
