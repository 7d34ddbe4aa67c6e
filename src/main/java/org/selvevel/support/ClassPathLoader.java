package org.selvevel.support;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Allows you to add directories or jars to the classpath at runtime
 */
public class ClassPathLoader {
	/**
	 * The available parameter types for the url
	 */
	private static final Class[] urlParamTypes = {URL.class};

	/**
	 * Add a new classpath
	 * @param string the string
	 * @throws IOException if the I/O  fails
	 */
	public static void addClassPath (String string) throws IOException {
		addClassPath (new File (string));
	}
	
	/**
	 * Add the new classpath, this call must be used with care
	 * @param file the file to add to the classpath
	 * @throws IOException if the I/O fails
	 */
	public static void addClassPath (File file) throws IOException {
		addClassPath (file.toURL());
	}
	
	/**
	 * Add the new classpath using the class invocations, this call must be used with care
	 * @param url the URL to add to the classpath
	 * @throws IOException if the I/O fails
	 */
	public static void addClassPath (URL url) throws IOException {
		Class urlClass = URLClassLoader.class;

		try {
			// Since Java 9 the system class loader is not a URLClassLoader. The cast then fails
			// here and is reported as the IOException below.
			URLClassLoader urlClassLoader = (URLClassLoader)ClassLoader.getSystemClassLoader();
			// addURL is protected, so it is reached by reflection and made accessible first.
			Method method = urlClass.getDeclaredMethod("addURL", urlParamTypes);
			method.setAccessible (true);
			method.invoke (urlClassLoader, new Object[]{url});
		} catch (Throwable exception) {
			exception.printStackTrace();
			// Every failure becomes the same IOException; the original cause is only printed.
			throw new IOException ("Error, could not add URL to system classloader");
		}
	}

	/**
	 * Returns no class loader
	 * @return always null
	 */
	public static ClassLoader getClassLoader () {
		return null;
	}
}
