/*
 * Lets the user pick one language from the codes ProfileManager lists for the default locale and
 * returns that code, or null. One array keeps the raw codes, the other is overwritten with display
 * names, and the index found in the display array maps back to the code.
 */
package org.selvevel.G.ui;

import java.util.Locale;

import javax.swing.JOptionPane;

import org.apache.commons.lang.ArrayUtils;
import org.selvevel.sales.ProfileManager;
import org.selvevel.support.Messages;
import org.selvevel.support.WrappingOptionPane;

/**
 * Klasse, die den Benutzer auffordert Sprachen von einer Liste auszuwählen. Wird
 * mit einem JDialog angezeigt.
 */
public class LanguageChooser {

	public static String chooseLanguage() {
		String[] databaseLanguages = ProfileManager.listLanguages(Locale
				.getDefault().toString(), false);


		String[] availableLanguages = ProfileManager.listLanguages(Locale
				.getDefault().toString(), false);

		for (int i = 0; i < databaseLanguages.length; i++) {
			String temp = databaseLanguages[i];
			String databaseLanguage = databaseLanguages[i];
			// A code such as de_AT is split at the first underscore into language and country,
			// giving Locale("de", "AT").
			int index = temp.indexOf("_");
			Locale locale_temporal;
			if (index > -1) {
				String temp1 = temp.substring(0, index);
				String temp2 = temp.substring(index + 1, temp.length());
				locale_temporal = new Locale(temp1, temp2);
				availableLanguages[i] = locale_temporal.getDisplayName();

			} else {
				String temp1 = temp;
				String temp2 = "";
				if (temp1 == null || temp1.equals("")) {
					availableLanguages[i] = "<default>";
				} else {
					availableLanguages[i] = new Locale(databaseLanguage)
							.getDisplayName();
				}
			}
		}

		// ab hier Frame und Option -------------------------------------------

		Object[] possibilities = availableLanguages;
		JOptionPane pane = new WrappingOptionPane();
		pane.setMessage(Messages.getMessage("Start.SelectALanguage"));
		pane.setMessageType(JOptionPane.QUESTION_MESSAGE);
		pane.setSelectionValues(possibilities);

		pane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
		// createDialog builds a modal dialog, so setVisible blocks until it closes and the input
		// value is read afterwards.
		pane.createDialog(null, Messages.getMessage("Start.Language"))
				.setVisible(true);

		// den index des Wertes, der eingestellt wurde
		int index = ArrayUtils.indexOf(availableLanguages, (String) pane
				.getInputValue());
		String result;
		// A value not found gives -1 and thus null; duplicate display names resolve to the first
		// index.
		if (index > -1) {
			result = databaseLanguages[index];
		} else {
			result = null;
		}
		return result;
	}
}
