/*
 * Splits a camel-case string into space-separated words, each starting at an upper-case letter.
 */
package org.selvevel.sales;

public class CamelCaseSplitter {
    public static String splitCamelCase(String s) {
        String result = s;
        int iWord = 0;
        // set once the first upper-case letter has been seen
        boolean wordFound = false;
        String wordStart = "";

        for (int i = 0; i < s.length(); i++) {
        	char aChar = s.charAt(i);
        	if (Character.isUpperCase(aChar)) {
                Character cChar = new Character(aChar);
                
               	// The first capital discards everything before it, so "myItemList" gives "Item
               	// List" and "ABC" gives "A B C".
               	if (!wordFound) {
               		result = "";
               	}
                if (wordFound) {
                	wordStart = s.substring(iWord, i);
                	result = result + " " + wordStart;
                }

                wordFound = true;
                iWord = i;
        	}
        }
        
        // With no capitals found, the input is returned unchanged.
        if (wordFound) {
        	wordStart = s.substring(iWord, s.length());
        	result = (result + " " + wordStart).trim();
        }
        
        return result;
    }
}
