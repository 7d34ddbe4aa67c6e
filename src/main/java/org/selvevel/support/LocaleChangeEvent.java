package org.selvevel.support;

import java.util.Locale;

/**
 * Las clases que necesitan reaccionar a este evento tienen que estar
 * en la lista <code>listeners</code> de <code>Messages</code>.
 *
 */

public class LocaleChangeEvent
{

    /**
     * the Locale set before
     */
    protected Locale oldLocale;
    /**
     * the changed Locale
     */
    protected Locale newLocale;

    /**
     * a simple object to specify the old and new Locale
     *
     * @param oldLocale Locale before the change
     * @param newLocale the changed Locale
     */
    public LocaleChangeEvent(Locale oldLocale, Locale newLocale)
    {
        // The locales are stored as given. Messages.changeLocale passes the default before the
        // change and the one just set, which are equal when the same locale is set again.
        this.oldLocale = oldLocale;
        this.newLocale = newLocale;
    }

    /**
     * @return the locale set before
     */
    public Locale getOldLocale()
    {
        return this.oldLocale;
    }

    /**
     * @return the changed locale
     */
    public Locale getNewLocale()
    {
        return this.newLocale;
    }

} // end LocaleChangeEvent
