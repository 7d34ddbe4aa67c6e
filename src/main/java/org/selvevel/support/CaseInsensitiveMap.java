package org.selvevel.support;

import java.util.HashMap;
import java.util.Locale;

/**
 * Map whose String keys are stored in lower case.
 */
public class CaseInsensitiveMap extends HashMap
{
	/**
	 * only allow String-type lookups
	 */
	public Object lookup(String key)
	{
		return super.get(normalizeKey(key));
	}
	
	public void store(String key, Object value)
	{
		super.put(normalizeKey(key), value);
	}
	
	/**
	 * Locale.US keeps the lowercasing independent of the default locale. A null key throws
	 * NullPointerException.
	 */
	public static String normalizeKey(String key)
	{
		return key.toLowerCase(Locale.US);
	}
}
