/*
 * Fills bracketed placeholders in a template with the text of the fields on the form currently
 * shown. fillTemplate rebuilds two parallel static lists from the form chosen by
 * ProfileManager.shownScreen. collectFormValues walks that form's components and, for each text
 * field or area, adds two keys mapped to its text: one from the field name without "_value" and
 * one from its acronym, both with the prefix. Each key is then replaced in list order, first in
 * its "$n" length-limited form by replaceIndexedPlaceholder and then in its plain form.
 */
package org.selvevel.support;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.selvevel.sales.ProfileManager;
import org.selvevel.sales.SoldItemsPanel;
import org.selvevel.sales.SoldItemsPanel2;

public class  TemplateFiller {
	/**
	 * Parallel lists: the value for placeholderKeys[i] is placeholderValues[i].
	 */
	private static ArrayList <String> placeholderKeys,placeholderValues;
	private static String pendingName,pendingValue;
	private static String emptyValue="";
	
	public TemplateFiller() {
		super();
		pendingValue = pendingValue;
	}

	/**
	 * The key lists are rebuilt on each call. shownScreen decides which form is read and whether
	 * keys are prefixed "SI_" or "CU_".
	 */
	public static String fillTemplate(String template) {
		placeholderKeys = new ArrayList();
		placeholderValues = new ArrayList();
		
		// shownScreen is dereferenced, so it must be non-null. On any other screen, or when the
		// tab pane is null, the lists stay empty and the template comes back unchanged.
		if (ProfileManager.shownScreen.equals("*SOLDITEMS") && SoldItemsPanel.tabbedPane2 !=null)
			collectFormValues(SoldItemsPanel.tabbedPane2,"SI_");
		if (ProfileManager.shownScreen.equals("*CUSTOMER") && SoldItemsPanel2.tabbedPane2 !=null)
			collectFormValues(SoldItemsPanel2.tabbedPane2,"CU_");
		
		String placeholderKey,placeholderValue;
		for (int fieldIndex=0;fieldIndex < placeholderKeys.size();fieldIndex++) {

			// The indexed form is handled first because the plain replace would otherwise turn
			// "[K]$4" into the value followed by "$4".
			placeholderKey = placeholderKeys.get(fieldIndex);
			placeholderValue = placeholderValues.get(fieldIndex);
			//handle indexed placeholders
			template = replaceIndexedPlaceholder(template,placeholderKey,placeholderValue);
						
			//handle simple (non indexed) placeholders 
			if (template.indexOf(placeholderKey) > -1) {
				template = template.replace(placeholderKey,placeholderValue);
			}
		}
		return template;
	}
	/**
	 * Only the length after the first "key$" is read, and every "key$n" with that n is replaced by
	 * the value cut to n characters. For example, "[SI_name]$4" with "Alexander" gives "Alex".
	 * Other n values for the same key are not handled in this call.
	 */
	public static String replaceIndexedPlaceholder(String template,String placeholderKey,String placeholderValue) {
		String unchangedValue = template;
		
		try {
			int lastKeyPos = template.indexOf(placeholderKey + "$");
			int pos = -1;
			if (lastKeyPos > -1) {
				pos = lastKeyPos+ (placeholderKey + "$").length();
				//get maximum length requested
				String lenStr = "";
				String currChar;
				for (int i = pos; i < template.length();i++) {
					currChar = (template.substring(i, i+1));
					// A single character matches only if it is a digit, so lenStr collects the
					// digit run after "$".
					if (currChar.matches("((-|\\+)?[0-9]+(\\.[0-9]+)?)+") ==false) break;
					lenStr+= currChar;
				}
				if (!lenStr.equals("")) {
					String oldStr = "$" + lenStr;
					// A digit run beyond the int range throws here, and the catch then returns the
					// template unchanged.
					int len = Integer.valueOf(lenStr);
					if (placeholderValue.length() > len) {
						template = template.replace(placeholderKey + oldStr, placeholderValue.substring(0, len));
					} else {
						template = template.replace(placeholderKey + oldStr, placeholderValue);
					}
				}
			}
		} catch (Exception exc) {
			//undo possible damage caused by unforseen data
			template = unchangedValue;
			exc.printStackTrace();
		}
		return template;
	}
	
	private static void collectFormValues(Container form,String containerID) {
		Component[] comps = form.getComponents();
		for (int i=0;i < comps.length;i++) {
			// getComponents never returns a negative length, so every child is searched before the
			// child itself is checked.
			int len = ((Container)comps[i]).getComponents().length;
			if (len > -1) {
				collectFormValues((Container)comps[i],containerID);
			}
			boolean isField = false;
			String fieldName="";
			String controlType = "";
			String fieldValue = "";
			
			if (comps[i] instanceof JTextArea) {
				isField = true;
				fieldName = ((JTextArea)comps[i]).getName();
				controlType = Messages.getMessage(fieldName.toUpperCase().replace("_VALUE",""));
				fieldValue = ((JTextArea)comps[i]).getText();
			}
			if (comps[i] instanceof JTextField) {
				isField = true;
				fieldName = ((JTextField)comps[i]).getName();
				controlType = Messages.getMessage(fieldName.toUpperCase().replace("_VALUE",""));
				fieldValue = ((JTextField)comps[i]).getText();
			}
			
			if (isField) {
				String fieldShortcutID; 
				fieldShortcutID = CaseInsensitiveMap.normalizeKey(fieldName).replace(CaseInsensitiveMap.normalizeKey("_value"),"");
				// This second assignment is the one used: the name with "_value" removed, so
				// "first_name_value" becomes "first_name".
				fieldShortcutID = fieldName.replace("_value","");
				int oldPos = -1;
				String currChar ="";
				boolean completed = false;
				// With "first_name" the acronym becomes "fn" and oldPos ends at 5, the last
				// underscore. A name ending in "_" makes the substring below throw.
				String fieldAcronym = fieldShortcutID.substring(0, 1);
				int acronymCount = 0;
				//build the acronym from the first letter and each letter following an underscore
				for (int i2=0;i2 < fieldShortcutID.length();i2++) {
					currChar = fieldShortcutID.substring(i2, i2 +1);
					if (currChar.equals("_")) {
					 fieldAcronym +=  fieldShortcutID.substring((i2+1),i2+2);
					 oldPos = i2;
					}
				}
				String baseAcronym ="";
			
				while (completed == false) {
					// When the key clashes with an earlier one, the acronym grows by the next
					// letter after the last underscore: "fn", then "fna", then "fnam". For CU_
					// fields, the second and later clashes use the base plus the count ("fna2",
					// "fna3"). When the name has no more letters, the component index is appended
					// instead.
					if (placeholderKeys.indexOf("[" + containerID + fieldAcronym + "]") > -1) {
						acronymCount++; 
						//append next char when more than one letter needs to build placeholder
						if (fieldShortcutID.length() > (oldPos + 3)) {
							if (containerID.equals("CU_") && acronymCount > 1) {
								//append the repeat count to the base acronym instead of adding digits in a row
								fieldAcronym = baseAcronym + acronymCount;  
							} else {
								fieldAcronym +=  fieldShortcutID.substring((oldPos+2),oldPos+3);
								baseAcronym = fieldAcronym;
							}
						} else {
							//append the component index for repeating fields
							fieldAcronym = fieldAcronym + i;
						}
						oldPos++;
						continue;
					}
					completed = true;
				}
				if (fieldValue == null) fieldValue = "";
				
				// Both keys are added even if the full key already exists. The earlier entry is
				// replaced first in fillTemplate, so a later duplicate finds nothing left to
				// replace.
				placeholderKeys.add("[" + containerID + fieldShortcutID+ "]");
				placeholderValues.add(fieldValue);
				placeholderKeys.add("[" + containerID + fieldAcronym+ "]"); 
				placeholderValues.add(fieldValue);
			}
		}
	}
	
	public static void main(String[] args) {
		TemplateFiller templateFiller = new  TemplateFiller ();
		String testStr = "haleylua";
		testStr = fillTemplate(testStr);
		System.out.println(testStr);

	}
}
