/*
 * Loads image icons from the class path and turns them into fixed-size Swing icons and buttons.
 * loadIcon tries a fixed list of resource folders in order and, if none holds the name, builds the
 * icon from the name as a plain file path. Every other public method goes through it. The loaded
 * image is then redrawn by scaleImage at the requested size, and the button factories add a
 * component name and a tooltip looked up through Messages under the same key.
 */
package org.selvevel.support;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Reads icons from the class path: first from /org/selvevel/icons, then from the
 * toolbarButtonGraphics folders, finally from the plain file name.
 */

public class IconLoader {

	IconLoader() {}

	public Class currentClass (){
		return this.getClass() ;
	}  
	
	/**
	 * Builds an icon-only button. The icon is scaled to 20x20, and the preferred size adds a
	 * quarter in each direction, so 20 + 20*25/100 gives 25x25.
	 */
	public static JButton createToolbarButton(String iName, String iconName)
	{
		ImageIcon image = loadIcon(iconName);
		ImageIcon smallIcon = new ImageIcon(scaleImage(image.getImage(), 20, 20));
		
		JButton button = new JButton(smallIcon);
		
		button.setPreferredSize(new Dimension(smallIcon.getIconWidth() + (smallIcon.getIconWidth() * 25 / 100), 
				smallIcon.getIconHeight() + (smallIcon.getIconHeight() * 25 / 100)));
		button.setName(iName);
		button.setToolTipText(Messages.getMessage(iName));
		
		return button;
	}

	/**
	 * Builds a 20x20 icon button with text; the label and the tooltip are the same message looked
	 * up with iName.
	 */
	public static JButton createIconTextButton(String iName, String iconName, boolean big)
	{
		ImageIcon image = loadIcon(iconName);
		ImageIcon smallIcon = new ImageIcon(scaleImage(image.getImage(), 20, 20));
		
		JButton button = new JButton(Messages.getMessage(iName), smallIcon);
		button.setName(iName);
		button.setToolTipText(Messages.getMessage(iName));
		
		return button;
	}

	public static ImageIcon loadScaledIcon(String filename, int width, int height) 
	{
		ImageIcon image = loadIcon(filename);
		// Scale icon to given height/width no matter what location
		return (new ImageIcon(scaleImage(image.getImage(), width, height)));
	}

	/**
	 * Returns an ImageIcon; if no resource is found, the icon is created from the plain file name.
	 */
	public static ImageIcon loadIcon(String filename) 
	{
		ImageIcon icon = null;
		// Search in project first
		String filepath = "/org/selvevel/icons/" + filename;
		// With a leading slash, getResource resolves from the class-path root, not from this
		// package. A null URL means the resource is absent, and the next folder is tried.
		URL imgURL = IconLoader.class.getResource(filepath);
		if (imgURL != null) 
		{
			icon = new ImageIcon(imgURL);
		}
		else
		{
			// Otherwise search in the toolbarButtonGraphics folders

			filepath = "/toolbarButtonGraphics/text/" + filename;
			imgURL = IconLoader.class.getResource(filepath);
			if (imgURL != null) 
			{
				icon = new ImageIcon(imgURL);
			}
			else
			{
				filepath = "/toolbarButtonGraphics/media/" + filename;
				imgURL = IconLoader.class.getResource(filepath);
				if (imgURL != null) 
				{
					icon = new ImageIcon(imgURL);
				}
				else
				{
					filepath = "/toolbarButtonGraphics/navigation/" + filename;
					imgURL = IconLoader.class.getResource(filepath);
					if (imgURL != null) 
					{
						icon = new ImageIcon(imgURL);
					}
					else
					{
						filepath = "/toolbarButtonGraphics/table/" + filename;
						imgURL = IconLoader.class.getResource(filepath);
						if (imgURL != null) 
						{
							icon = new ImageIcon(imgURL);
						}
						else
						{
							filepath = "/toolbarButtonGraphics/general/" + filename;
							imgURL = IconLoader.class.getResource(filepath);
							if (imgURL != null) 
							{
								icon = new ImageIcon(imgURL);
							}
							else
							{
								// This is the last resort: the name is used as a file path
								// relative to the working directory. ImageIcon does not throw on a
								// missing file, so the result can be an empty icon rather than
								// null.
								icon = new ImageIcon(filename);
								System.out.println(filename + " Image not found!");
							}
						}
					}
				}
			}
		}
		// imgURL stays null only when the plain-file fallback was taken, so this message names the
		// last class-path location tried, the general folder.
		if (imgURL == null)
		{
			System.out.println("Image resource not found: " + filepath);
		}
		return icon;
	}


	/**
	 * Draws the image into a new transparent ARGB buffer of exactly width x height with bilinear
	 * filtering. The aspect ratio is not kept, so a 40x20 image asked for at 20x20 is squeezed
	 * horizontally.
	 */
	private static Image scaleImage(Image image, int width, int height) 
	{
		BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = bi.createGraphics();
		g2d.setRenderingHint(
				RenderingHints.KEY_INTERPOLATION,
				RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2d.drawImage(image, 0, 0, width, height, null);
		g2d.dispose();
		return bi;
	}

}
