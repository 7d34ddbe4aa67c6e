/*
 * Loads an image through the toolkit and blocks in the constructor until a MediaTracker reports it
 * done, so the preferred and minimum sizes report the image's own width and height; paint draws it
 * at (1, 1).
 */
package org.selvevel.support;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

class ImageCanvas extends Canvas
{
	private java.awt.Image image;

	public ImageCanvas(String imageName)
	{
		image = getToolkit().getImage(imageName);
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		try
		{
			tracker.waitForAll();
		} catch (InterruptedException e)
		{
		}
	}

	public void paint(Graphics g)
	{
		g.drawImage(image, 1, 1, this);
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(image.getWidth(this), image.getHeight(this));
	}

	public Dimension getMinimumSize()
	{
		return new Dimension(image.getWidth(this), image.getHeight(this));
	}
}
