/*
 * Callback that receives a LocaleChangeEvent through its single onResult method.
 */
package org.selvevel.support;

public interface ResultCallback {
	 public void onResult(LocaleChangeEvent ev);
}
