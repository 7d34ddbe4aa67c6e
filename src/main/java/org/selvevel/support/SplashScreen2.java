/*
 * Renders a message into an undecorated frame with a blue border and saves a snapshot of its
 * content pane as splash.gif in the images folder of the working directory. The constructor does
 * all the work: it packs the frame so the content pane gets a size, then paints that pane into an
 * off-screen image and writes it. showSplash builds one at 320 by 240 with a fixed message and
 * disposes it at once without showing it, so the saved file is the only lasting result.
 */
package org.selvevel.support;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RepaintManager;

import org.selvevel.sales.WrappedTextArea;

public class SplashScreen2 extends JFrame
{
	
	public SplashScreen2(String data, int width, int height)
	{
		setPreferredSize(new Dimension(width, height));
		setUndecorated(true);
		GridBagLayout g = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		WrappedTextArea wta = null;
		JPanel panel = new JPanel(g);
		wta = new WrappedTextArea(data, 32, Locale.getDefault());
		panel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
		c.anchor = GridBagConstraints.CENTER;
		panel.add(wta, c);
		add(panel);
		// pack must come before the image is created, because the content pane has zero width and
		// height until it is laid out, and BufferedImage rejects a zero size.
		pack();
		setLocationRelativeTo(null);
		Component component = this.getContentPane();
		BufferedImage img =
			new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
		// With double buffering off, paint draws straight into img. The previous setting of this
		// RepaintManager is restored afterwards.
		RepaintManager manager = RepaintManager.currentManager(component);
		boolean doubleBuffered = manager.isDoubleBufferingEnabled();
		manager.setDoubleBufferingEnabled(false);
		component.paint(img.createGraphics());
		manager.setDoubleBufferingEnabled(doubleBuffered);
		try
		{
			ImageIO.write(
				img,
				"gif",
				new File(
					System.getProperty("user.dir")
						+ System.getProperty("file.separator")
						+ "images"
						+ System.getProperty("file.separator")
						+ "splash.gif"));
			img.flush();
		} catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
	
	public static void showSplash(String[] args)
	{
		SplashScreen2 splash =
			new SplashScreen2(Messages.getMessage("HermesApi.DataIsBeingLoadedPleaseWait"), 320, 240);
		splash.dispose();
	}
}
