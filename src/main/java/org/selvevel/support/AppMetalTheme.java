/*
 * Supplies a Swing Metal theme whose colors come from ProfileManager.themeProperties instead of
 * the default palette. Each field is built when the theme is constructed: one property is parsed
 * with Integer.parseInt into a ColorUIResource. The overriding getters return those fields, so
 * Metal uses them wherever it asks the theme for a color. themeProperties must already hold all
 * twelve keys. A missing key passes null to parseInt, and a value that isn't a decimal integer
 * also throws NumberFormatException, either way failing construction.
 */
package org.selvevel.support;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

import org.selvevel.sales.ProfileManager;

public class AppMetalTheme extends DefaultMetalTheme
{
  /**
   * ColorUIResource(int) reads the value as packed 0xRRGGBB, so a property of 16777215 (0xFFFFFF)
   * gives white; any higher bits are ignored.
   */
  private final ColorUIResource blackColor = new ColorUIResource(Integer.parseInt(ProfileManager.themeProperties.getProperty("Black")));
  private final ColorUIResource primary1Color = new ColorUIResource(Integer.parseInt(ProfileManager.themeProperties.getProperty("Primary1")));  
  private final ColorUIResource primary2Color = new ColorUIResource(Integer.parseInt(ProfileManager.themeProperties.getProperty("Primary2")));
  private final ColorUIResource primary3Color = new ColorUIResource(Integer.parseInt(ProfileManager.themeProperties.getProperty("Primary3")));
  private final ColorUIResource secondary1Color = new ColorUIResource(Integer.parseInt(ProfileManager.themeProperties.getProperty("Secondary1")));
  private final ColorUIResource secondary2Color = new ColorUIResource(Integer.parseInt(ProfileManager.themeProperties.getProperty("Secondary2")));
  private final ColorUIResource secondary3Color = new ColorUIResource(Integer.parseInt(ProfileManager.themeProperties.getProperty("Secondary3")));
  private final ColorUIResource whiteColor = new ColorUIResource(Integer.parseInt(ProfileManager.themeProperties.getProperty("White")));

  private final ColorUIResource controlTextColor = new ColorUIResource(Integer.parseInt(ProfileManager.themeProperties.getProperty("ControlTextColor")));
  
  private final ColorUIResource desktopColor = new ColorUIResource(Integer.parseInt(ProfileManager.themeProperties.getProperty("DesktopColor")));
  
  private final ColorUIResource inactiveControlTextColor = new ColorUIResource(Integer.parseInt(ProfileManager.themeProperties.getProperty("InactiveControlTextColor")));
  
  private final ColorUIResource menuDisabledForegroundColor = new ColorUIResource(Integer.parseInt(ProfileManager.themeProperties.getProperty("MenuDisabledForeground")));

  /**
   * These protected getters replace DefaultMetalTheme's base palette, from which Metal derives
   * most control, border and highlight colors.
   */
  protected ColorUIResource getBlack() {
      return blackColor;
  }
  protected ColorUIResource getPrimary1() {
      return primary1Color;
  }
  protected ColorUIResource getPrimary2() {
      return primary2Color;
  }
  protected ColorUIResource getPrimary3() {
      return primary3Color;
  }
  protected ColorUIResource getSecondary1() {
      return secondary1Color;
  }
  protected ColorUIResource getSecondary2() {
      return secondary2Color;
  }
  protected ColorUIResource getSecondary3() {
      return secondary3Color;
  }
  protected ColorUIResource getWhite() {
      return whiteColor;
  }

  /**
   * These public getters override specific derived colors directly, so they take effect even where
   * Metal would otherwise compute them from the primary and secondary colors.
   */
  public ColorUIResource getControlTextColor() {
    return controlTextColor;
}
  
  public ColorUIResource getDesktopColor() { 
    return desktopColor;
  }
  
  public ColorUIResource getInactiveControlTextColor(){
    return inactiveControlTextColor;
  }
  
  public ColorUIResource getMenuDisabledForeground(){
    return menuDisabledForegroundColor;
  }
  
}
