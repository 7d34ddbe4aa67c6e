package org.selvevel.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * This class retrieves the language dependent messages from the <code>messages</code> bundle.
 * The listeners in <code>listeners</code> are informed when the bundle
 * is changed because of a changed locale. 
 *
 */
public class Messages
{
	/** url of the properties-file */
	private static URL bundleUrl;
	/** the properties-file */
	private static ResourceBundle bundle = loadDefaultBundle();
	/** the list of listeners for the changed locale method */
	protected static Vector listeners = new Vector();
	protected static Stack undoStack = new Stack();
	protected static Stack redoStack = new Stack();
	
	/**
	 * @param key the language dependent key of the value to retrieve
	 * @return the message value in the current locale for the given key
	 */
	public static String getMessage(String key)
	{
		// The bundle is loaded lazily here if it was never loaded, so getMessage can run before
		// any explicit load.
		if (bundle == null) bundle = loadDefaultBundle();
		try
		{
			return bundle.getString(key);
		} catch (java.util.MissingResourceException e)
		{
			// the message is not found -> display the key in the message
			// this is most likely a programming error -> it will be obvious
			System.out.println("Message not found: " + key);
			// A missing key is shown as the key between exclamation marks, e.g. "Foo.Bar" gives
			// "!Foo.Bar!", so it stands out on screen instead of failing.
			return '!' + key + '!';
		}
	}
	
	/**
	 * add a non-existing message
	 * displays a dialog in which the description can be inserted and stores it
	 * in the messages file of the current locale
	 * @param key the key which has to be added
	 */
	protected static void addMessage(String key)
	{
		// The target is the file for the bundle's own locale, e.g.
		// languages/messages/messages_de.properties under the working directory.
		String messageFilePath =
			System.getProperty("user.dir") +
			System.getProperty("file.separator") +
		    "languages" +
			System.getProperty("file.separator") +
			"messages" +
			System.getProperty("file.separator") +
		    "messages" +
			"_" +
			bundle.getLocale() +
			".properties";
		String value =
			JOptionPane.showInputDialog(
				null,
				getMessage("Messages.KeyDescription").replace("[MESSAGES_KEY]", key));
		// A cancelled dialog returns null and blank input is ignored, so neither writes to the
		// file.
		if (value != null && !value.trim().equals(""))
		{
			try
			{
				Properties properties = new Properties();
				// The existing file is loaded first because store rewrites the whole file; without
				// the load every other message would be lost.
				FileInputStream in = new FileInputStream(messageFilePath);
				try
				{
					properties.load(in);
				} finally
				{
					in.close();
				}
				properties.setProperty(key, value);
				FileOutputStream out = new FileOutputStream(messageFilePath);
				try
				{
					properties.store(out, null);
				} finally
				{
					out.close();
				}
			} catch (FileNotFoundException e)
			{
				new ErrorDialog(null, e, "Me74A1", 1);
			} catch (IOException e)
			{
				new ErrorDialog(null, e, "Me76A1", 1);
			}
		}
	}
	
	/**
	 * load the messages bundle from the languages/messages folder of the working directory.
	 * @return the loaded <code>ResourceBundle</code>
	 */
	protected static ResourceBundle loadBundleFromFile()
	{
		String url =
			System.getProperty("user.dir") +
			System.getProperty("file.separator") +
		    "languages" +
			System.getProperty("file.separator") +
			"messages" +
			System.getProperty("file.separator") +
		    "messages" +
			".properties";
		File file = new File(url);
		try
		{
			// The class loader searches the folder that holds messages.properties, so
			// getBundle("messages") below finds the locale files there.
			bundleUrl = file.getParentFile().toURL();
		} catch (MalformedURLException e)
		{
            new ErrorDialog(null, e, "Me84M1", 1);
		}
		URLClassLoader clLoader = new URLClassLoader(new URL[] { bundleUrl });
		bundle = ResourceBundle.getBundle("messages", Locale.getDefault(), clLoader);
		return bundle;
	}
	
	/**
	 * load the default properties bundle from the class path
	 */
	protected static ResourceBundle loadDefaultBundle()
	{
		// determine if a language package is available for the current locale
		// otherwise use the English messages
		try
		{
			// This uses the default locale, which is why changeLocale sets the default before
			// reloading. If no base bundle exists, the English bundle is used.
			bundle = ResourceBundle.getBundle("org.selvevel.languages.messages.messages");
		} catch (MissingResourceException e)
		{
			bundle = ResourceBundle.getBundle("org.selvevel.languages.messages.messages_en");
		}
		return bundle;
	}
	
	/**
	 * change the locale and reload the bundle
	 * @param locale
	 */
	public static void changeLocale(Locale locale)
	{
		// The old locale is read before it is replaced so the event can carry both.
		Locale oldLocale = Locale.getDefault();
		Locale.setDefault(locale);
		reloadBundle();
		// notify all the listeners that the locale has changed
		Vector temp = null;
		synchronized (listeners)
		{
			// Listeners are notified from a copy, so one that adds or removes listeners during
			// notification does not disturb the loop. Every element must be a ResultCallback.
			temp = (Vector) listeners.clone();
		}
		for (Enumeration e = temp.elements(); e.hasMoreElements();)
			((ResultCallback) e.nextElement()).onResult(new LocaleChangeEvent(oldLocale, locale));
	}
	
	/**
	 * reload the bundle for the current locale
	 */
	public static void reloadBundle()
	{
		loadDefaultBundle();
	}
} // end Messages
