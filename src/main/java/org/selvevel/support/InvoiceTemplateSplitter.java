package org.selvevel.support;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

// Instances of this class split a template for an invoice into three mini-templates
// (text before the tags, the tag part, text after the tags).
public class InvoiceTemplateSplitter {

    private boolean debugEnabled = false;

    public static String leftContent = "";               // text to the left of quantity / description etc.
    public static String tagContent = "";                // quantity / description etc.
    public static String rightContent = "";              // text to the right of quantity / description etc.

    private int currentIndex = 0;                        // index pointer
    private int lastTagPos = 0;
    private int firstTagPos = 999999999;

    private StringBuffer templateText;

    public InvoiceTemplateSplitter(String filePath,      // textfile containing the template for the invoice
                            String templatePath,         // path to store the split templates
                            String[] tagToTags) {        // tags to look for in the template
        loadTemplate(filePath, templatePath, tagToTags);
        writeParts(filePath, templatePath, tagToTags);
    } // end constructor

    public void loadTemplate(String filePath,            // textfile containing the template for the invoice
                            String templatePath,         // path to store the split templates
                            String[] tagToTags) {        // tags to look for in the template
        File receipt = new File(filePath);
        try{
            FileReader fR = new FileReader(receipt);
            BufferedReader bR = new BufferedReader(fR);
            templateText = new StringBuffer();
            for (String line = bR.readLine(); line != null; line = bR.readLine()) {
                templateText.append(line);
                templateText.append(System.getProperty("line.separator"));
            }
            bR.close();
            templateText.append(" ");
            for (int i = 0; i < tagToTags.length; i++) {
                currentIndex = templateText.indexOf(tagToTags[i]);
                if (currentIndex > -1) {
                    if (currentIndex > lastTagPos) {
                        lastTagPos = currentIndex;
                    }
                    if (currentIndex < firstTagPos) {
                        firstTagPos = currentIndex;
                    }
                }
            }
            if (debugEnabled) System.out.println(templateText.toString());
            if (debugEnabled) System.out.println("rWPosMin: " + firstTagPos);
            if (debugEnabled) System.out.println("rWPosMax: " + lastTagPos);
        } catch (FileNotFoundException ex) {
            new ErrorDialog(null, ex, "TE60A1", 1);            
        } catch (IOException ex) {
            new ErrorDialog(null, ex, "TE62A1", 1);            
        }
        return;
    } // end loadTemplate()

    public void writeParts(String filePath,              // textfile containing the template for the invoice
                            String templatePath,         // path to store the split templates
                            String[] tagToTags) {        // tags to look for in the template
        int rWPosMax = 0;
        try {
            if ( (lastTagPos >= 0) && (firstTagPos < 999999999) ) {
                rWPosMax = templateText.indexOf("]", lastTagPos + 1);
                leftContent = templateText.substring(0, firstTagPos);
                tagContent = templateText.substring(firstTagPos, rWPosMax + 1);
                rightContent = templateText.substring(rWPosMax + 2, templateText.length());
                if (debugEnabled) System.out.println("tagContentLeft: " + leftContent);
                if (debugEnabled) System.out.println("tagContentMiddle: " + tagContent);
                if (debugEnabled) System.out.println("tagContentRight: " + rightContent);
                if (debugEnabled) System.out.println("outputDirectory: " + templatePath);
                // write mini-templates to file system
                BufferedWriter writer = new BufferedWriter(new FileWriter(templatePath + "1.txt"));
                writer.write(leftContent);
                writer.flush();
                writer.close();
                writer = new BufferedWriter(new FileWriter(templatePath + "2.txt"));
                writer.write(tagContent);
                writer.flush();
                writer.close();
                writer = new BufferedWriter(new FileWriter(templatePath + "3.txt"));
                writer.write(rightContent);
                writer.flush();
                writer.close();
            } else {
                // no tags found
                String tagContent = templateText.substring(0, templateText.length());
                BufferedWriter writer = new BufferedWriter(new FileWriter(templatePath + "1.txt"));
                writer.write(tagContent);
                writer.flush();
                writer.close();
                writer = new BufferedWriter(new FileWriter(templatePath + "2.txt"));
                writer.write("");
                writer.flush();
                writer.close();
                writer = new BufferedWriter(new FileWriter(templatePath + "3.txt"));
                writer.write("");
                writer.flush();
                writer.close();
            } // else
        } catch (IOException ex) {
            new ErrorDialog(null, ex, "TE98M1", 1);            
        } catch (Exception ex) {
            new ErrorDialog(null, ex, "TE100M1", 1);            
        }
        return;
    } // end writeParts()

    // test stub
    public static void runSample(String[] args) throws Exception {
		String templatePath = "E:\\Eigene Dateien\\Java\\eclipse\\workspace\\EB-Trans\\profile\\x5\\data\\app\\invoice\\templates\\InvoiceTemplate";
    	String filePath = "E:\\Eigene Dateien\\Java\\eclipse\\workspace\\EB-Trans\\template\\invoice\\test.txt";
        String[] tagToTags = {
        		"[POSITION]","[DESCRIPTION]","[QUANTITY]","[UNIT_PRICE]","[AMOUNT]"
        		};
        new InvoiceTemplateSplitter(filePath, templatePath, tagToTags);
    } // end runSample()

}
