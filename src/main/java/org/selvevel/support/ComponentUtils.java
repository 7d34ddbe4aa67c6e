package org.selvevel.support;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import javax.swing.JTable;

/**
 * This class contains miscellaneous helper methods used for Swing components.
 * 
 */
public class ComponentUtils {

	/**
	 * Holds the result of the most recent call to collectComponents.
	 */
	static ArrayList<Component> components = new ArrayList<Component>();

	/**
	 * Stores all components contained in a container in an ArrayList.
	 * 
	 */
	public static ArrayList<Component> collectComponents(Container element,
			boolean setVisible) {

		Component[] compAr = element.getComponents();
		ArrayList<Component> result = new ArrayList<Component>();

		// recursive version of collectComponents
		for (int i = 0; i < compAr.length; i++) {
			// Every child is cast to Container, and the length is never below -1, so every child
			// is recursed into. Children are added before their parent.
			if (((Container) compAr[i]).getComponents().length > -1) {
				result.addAll(collectComponents((Container) compAr[i], setVisible));
			}
			result.add(compAr[i]);
		}

		components = result;
		return result;
	}

	public static void setComponentsEnabled(Container element, Component c, boolean enable) {

		Component[] compAr = element.getComponents();

		// recursive: handles all nested components
		for (int i = 0; i < compAr.length; i++) {
			if (((Container) compAr[i]).getComponents().length > -1) {
				setComponentsEnabled((Container) compAr[i], c, enable);
			}
			// A null c matches every component; otherwise only the exact class of c matches.
			if (c == null || compAr[i].getClass().equals(c.getClass())) {
				// Enabling changes every matching component; disabling changes only enabled ones.
				// JTables below are set regardless, focus included.
				if (enable || compAr[i].isEnabled()) {
					if (enable) {
						compAr[i].setEnabled(enable);
					} else {
						compAr[i].setEnabled(enable);
					}						
				}
				
				if (compAr[i] instanceof JTable) {
						((JTable) compAr[i]).setEnabled(enable);
						((JTable) compAr[i]).setFocusable(enable);
				
				}
			}
		}
	}

	/**
	 * Enables or disables the container and every component in it, nested ones included; true
	 * re-enables all of them.
	 */
	public static void setComponentsEnabled(Container element, boolean enable) {
		element.setEnabled(enable);
		Component[] compAr = element.getComponents();
		for (int i = 0; i < compAr.length; i++) {
			if (compAr[i] instanceof Container) {
				setComponentsEnabled((Container) compAr[i], enable);
			} else {
				compAr[i].setEnabled(enable);
			}
		}
	}
}
