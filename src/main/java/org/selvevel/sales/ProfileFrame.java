/*
 * Holds the current profile's name and directory paths, derived from the working directory and
 * ProfileManager's profile name. They are kept in static fields shared by all instances.
 */
package org.selvevel.sales;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class ProfileFrame extends JFrame
{

	/**
	 * Read once when the class loads; later profile changes reach this field only through
	 * setProfileName.
	 */
	private static String profileName = ProfileManager.getProfileName();
	private static String fileSeparator = System.getProperty("file.separator");
	private static String propertiesDir;
	private static String userDir;
	private static String profileDir;

	/**
	 * Each construction overwrites the shared static paths.
	 */
	ProfileFrame()
	{
		propertiesDir = System.getProperty("user.dir") + fileSeparator + "properties" + fileSeparator;
		userDir = System.getProperty("user.dir");
		profileDir = System.getProperty("user.dir") + fileSeparator + "profile" + fileSeparator + ProfileManager.getProfileName() + fileSeparator;
	}

	public void startUi(String[] args)
	{
		javax.swing.SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
			}
		});
	}

	public String getProfileName()
	{
		return profileName;
	}

	public void setProfileName(String pn)
	{
		profileName = pn;
	}

	public String getProfileDir()
	{
		// Recomputed on every call so it follows ProfileManager's current profile, e.g.
		// /opt/app/profile/demo_profile/.
		profileDir = System.getProperty("user.dir") + fileSeparator + "profile" + fileSeparator + ProfileManager.getProfileName() + fileSeparator;
		return profileDir;
	}

	public String getFileSeparator()
	{
		return fileSeparator;
	}

	public String getUserDir()
	{
		return userDir;
	}
}
