/*
 * Loads two properties files and prints to standard output, as key=value lines in alphabetical key
 * order, every key of the first file that has no value in the second.
 */
package org.selvevel.support;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * This class compares properties files and prints all keys of the first
 * file that are missing in the second file to the console.
 * 
 */
public class PropertiesDiff {
  public void printMissingKeys(String nameL1, String nameL2) {
    Properties p1U = new Properties();
    Properties p2U = new Properties();
    Enumeration<Object> keys;
    keys = p1U.keys();
    List<String> keyList = new ArrayList<String>();
    while (keys.hasMoreElements()) {
      keyList.add((String) keys.nextElement());
    }
    Collections.sort(keyList);
    // Both loads share one try, so if the first file fails the second is never read and nothing is
    // printed; if only the second fails, its Properties stays empty and every key of the first is
    // printed.
    try {
      try (FileInputStream in1 = new FileInputStream(nameL1)) {
        p1U.load(in1);
      }
      try (FileInputStream in2 = new FileInputStream(nameL2)) {
        p2U.load(in2);
      }
    } catch (FileNotFoundException fnfe) {
      fnfe.printStackTrace();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
    // The names are copied into a list and sorted so the output order does not depend on hash
    // order.
    ArrayList list1 = Collections.list(p1U.propertyNames());
    Collections.sort(list1);
    Enumeration propertyNamesL1 = Collections.enumeration(list1);
    String key, valueL1;
    while (propertyNamesL1.hasMoreElements()) {
      key = (String) propertyNamesL1.nextElement();
      valueL1 = (String) p1U.get(key);
      // key does not exist in the second file
      if (p2U.getProperty(key) == null) {
        System.out.println(key + "=" + valueL1);
      }
    }
  }

  public static void main(String[] args) {
    PropertiesDiff printMissingKeys = new PropertiesDiff();
    printMissingKeys.printMissingKeys("E:/Eigene Dateien/Java/eclipse/workspace/All4Bay/languages/messages/messages_de_DE.properties",
        "E:/Eigene Dateien/Java/eclipse/workspace/All4Bay/languages/messages/messages_en.properties");
  }
}
