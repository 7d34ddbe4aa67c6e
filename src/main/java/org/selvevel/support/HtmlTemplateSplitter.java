/*
 * Cuts an HTML template file into three files around the element that holds given placeholder
 * tags. The constructor calls loadTemplate, which reads the file into html with line breaks
 * removed and records the lowest and highest placeholder positions in minTagPos and maxTagPos.
 * writeTemplateParts uses those positions to split html into leftPart, middlePart and rightPart,
 * which are written to outputPart + "1.html", "2.html" and "3.html". writeBigTagParts cuts in
 * another way using the same fields, so loadTemplate must run first. The parts are static, so each
 * split overwrites the last for all instances.
 */
package org.selvevel.support;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class HtmlTemplateSplitter
  {
    /**
     * When true, positions and intermediate strings are printed to standard output.
     */
    private boolean debug = false;
    /**
     * Text before the chosen element; static, so it keeps its value from the previous split until
     * overwritten.
     */
    public static String leftPart="";
    public static String middlePart="";
    public static String rightPart="";
    
    /**
     * Result of the last indexOf call in loadTemplate.
     */
    private int 	  matchIndex=0;
    /**
     * Largest placeholder position found. It stays 0 when none is found, because -1 never exceeds
     * it.
     */
    private int 	  maxTagPos=0;
    /**
     * 999999999 marks "no placeholder found"; writeTemplateParts tests for this value before
     * splitting.
     */
    private int		  minTagPos=999999999;
    /**
     * Stays null when the template file cannot be opened, which the constructor uses to skip
     * writing.
     */
    private StringBuffer  html;
    
    /**
     * Constructor
     * @param htmlFile
     * @param outputPart
     * @param tagNames
     */
    public HtmlTemplateSplitter(String htmlFile,String outputPart,String[] tagNames)
      {
    	
        // load invoice manager template
    	loadTemplate(htmlFile,outputPart,tagNames);
    	
		// Nothing is written when the file could not be opened.
		if (html != null) writeTemplateParts(htmlFile,outputPart,tagNames);
		
      }

    public void loadTemplate(String htmlFile,String outputPart,String[] tagNames)
      {
      	// loading template file begin ---------------------------------------------
    	String line;
    	File f1 = new File(htmlFile);
    	BufferedReader br = null;
    	try {
            FileReader fr = new FileReader(f1);
            br = new BufferedReader(fr);
            // Created only after the file opened, so html being non-null means at least an empty
            // read happened.
            html = new StringBuffer();
            /*                        read to end of file	                     */
            line = br.readLine();
            while (line != null) 
            {
              // Lines are joined with no separator, so every position refers to the joined text.
              // Line breaks in the output come only from <BR> tags, which the writer turns back
              // into line separators.
              line = line.replaceAll("\t"," ");	// replace \t with a blank
              html.append(line);
              line = br.readLine();
            }
            html.append(" ");	// make sure the last tag will be closed
            
    		// Keeps the extremes across all tags. For placeholders found at 120, 150 and not at
    		// all (-1), maxTagPos is 150 and minTagPos is 120. The fields are not reset, so
    		// calling this again on the same instance keeps the earlier extremes.
    		for (int i=0;i<tagNames.length;i++)
	      	{
    	      	// search tag
    			matchIndex = html.indexOf(tagNames[i]);
	      	    // safe the bigest matchIndex value, not -1
    	      	if (matchIndex>maxTagPos)maxTagPos=matchIndex;
    	      	// safe the smallest matchIndex value, not -1
    	      	if ((matchIndex>-1)&&(matchIndex<minTagPos))minTagPos=matchIndex;
    	      	if (debug)System.out.println("reservedWords[i]: "+tagNames[i]+":"+maxTagPos+":"+minTagPos );
	      	}
    		// debug
    		if (debug)System.out.println(html.toString() );
    		if (debug)System.out.println("sb.toString().length(): "+html.toString().length() );
    		if (debug)System.out.println("rWPosMin: "+minTagPos);
	        if (debug)System.out.println("rWPosMax: "+maxTagPos);
    		
   		} 
    	catch (FileNotFoundException e) {
    	  new ErrorDialog(null,e,"HTMLE66A1",1);
    	} 
		catch (IOException e) {
    	  new ErrorDialog(null,e,"HTMLE68A1",1);
    	} // loading template file end -----------------------------------------------
    	finally {
    	  // Closing in finally releases the file whether reading succeeded or failed.
    	  if (br != null) try { br.close(); } catch (IOException e) { }
    	}
    }
    
    public void writeTemplateParts(String htmlFile,String outputPart,String[] tagNames)
      {
        int smallTag_endPosEndTag=0;
        int smallTag_begPosBegTag=0;
        int smallTag_endPosBegTag=0;
        int wmlBody_endPos=0;	// </WML end position
        
    	String smallTag_tagContentLeft = "";
    	String smallTag_tagContentMiddle = "";
    	String smallTag_tagContentRight = "";
    	String foundedEndTag = "";

    	BufferedWriter out;
    	
//    	split the template only when a tag was found  
    	
    	try {
    		// Splitting needs at least one placeholder found after position 0; otherwise the whole
    		// template goes to the first file.
    		if ((maxTagPos>0)&&(minTagPos<999999999))
            { 	
            	
    			/*---------------------------------------------------------------------------------------------------------------------------------------------------*/	
        		/*                        Scan the SMALL tag begin, find the &lt;/xy>, then find &lt;xy> SMALL tag = leftTag, MIDDLE tag, rightTag                 */
        		/*---------------------------------------------------------------------------------------------------------------------------------------------------*/	
        		for (int i=(minTagPos-1);i>=1;i--)		//  scan around the matchIndex position, from right to left (-1) 
          		{		
           	      	// Walks left from just before the first placeholder and considers each "<" it
           	      	// meets.
           	      	if ((html==null)||(!html.substring(i,i+1).equals("<"))) continue;	// filter "<" chars
        	      	foundedEndTag = html.substring(i,i+2);
        	      	// Only an end tag is accepted here. Begin tags passed on the way are skipped,
        	      	// such as the <TD> right before the placeholder.
        	      	if (!foundedEndTag.equals("</"))continue;	// filter "</" chars
        	      	smallTag_endPosEndTag=html.indexOf(">",(i+1));
        	      	// The first "<" after that end tag is taken as the begin tag of the enclosing
        	      	// element. In "</TR><TR><TD>[POSITION]", "</TR>" is found and the next tag is
        	      	// "<TR>".
        	      	smallTag_begPosBegTag=html.indexOf("<",(smallTag_endPosEndTag+1));
        	      	if (debug)System.out.println("SmallTag_begPosBegTag: "+smallTag_begPosBegTag);
    		      	/*                        filter    "</" or "<FONT"	          ---------------------------------*/
        	      	if (html.substring(smallTag_begPosBegTag,(smallTag_begPosBegTag+2)).equals("</"))continue;	
        	      	else if (html.substring(smallTag_begPosBegTag,(smallTag_begPosBegTag+5)).equals("<FONT"))continue;	
        	      	// The begin tag text ends at the next blank. "<TR ALIGN=x>" gives "<TR", so
        	      	// the end tag searched for is "</TR>" and the begin tag searched for is "<TR".
        	      	int smallTag_endPosBegTag1 = html.indexOf(" ",smallTag_begPosBegTag);
        	      	String foundedBegTag = html.substring(smallTag_begPosBegTag,smallTag_endPosBegTag1);	// safe found begin tag
        			if (debug)System.out.println("SmallTag_foundedBegTag: "+foundedBegTag);
            		String searchedEndTag = foundedBegTag.replaceAll("<","</"); 
            		searchedEndTag = searchedEndTag+">";
            		// Handles a begin tag like "<TR>" that is followed directly by a blank, where
            		// the appended ">" would otherwise double.
            		searchedEndTag = searchedEndTag.replaceAll(">>",">");
            		String searchedBegTag = foundedBegTag.replaceAll(">"," ");
                    if (debug)System.out.println("SmallTag_searchedEndTag: "+searchedEndTag);
                    if (debug)System.out.println("SmallTag_searchedBegTag: "+searchedBegTag);
        			// For "<TR>" the search text has become "<TR ", which is not found; the
        			// fallback below trims it and appends ">" to search for "<TR>".
        			smallTag_endPosBegTag = html.indexOf(searchedBegTag,smallTag_begPosBegTag);	// find beginning tag
        			
        			/*                        </xy>  or <WML> case                 ---------------------------------*/
        			if (smallTag_endPosBegTag==-1)
              		{
        				searchedBegTag=searchedBegTag.trim();
                		searchedBegTag=searchedBegTag+">";
                        smallTag_endPosBegTag = html.indexOf(searchedBegTag,smallTag_begPosBegTag);
                    }	// </xy>  or <WML> case end 	-------------------------
        			
        			// The end tag is searched from just after the begin tag, so the middle part
        			// ends at the first matching end tag.
        			smallTag_endPosEndTag = html.indexOf(searchedEndTag,smallTag_begPosBegTag+1);	// find endtag
              		if (debug)System.out.println("SmallTag_endPosBegTag: "+smallTag_endPosBegTag);
              		if (debug)System.out.println("SmallTag_endPosEndTag: "+smallTag_endPosEndTag);
              		// The left part is everything before the begin tag; the middle part includes
              		// both tags; the right part is everything after the end tag.
              		leftPart=html.substring(0, smallTag_begPosBegTag);
              		middlePart=html.substring(smallTag_begPosBegTag,smallTag_endPosEndTag+searchedEndTag.length());
              		rightPart=html.substring((smallTag_endPosEndTag+searchedEndTag.length()),html.length());
              		if (debug)System.out.println("SmallTag_tagContentLeft: "+leftPart);
              		if (debug)System.out.println("SmallTag_tagContentMiddle: "+middlePart);
              		if (debug)System.out.println("SmallTag_tagContentRight: "+rightPart);
        		    // Only the first qualifying end tag is used. If none qualifies, the static
        		    // parts keep their previous values.
        		    break;	// first founded end tag
          		}// END for
    				
        		// store left, middle, right part in separate files
        		if (debug)System.out.println("outputFile: "+outputPart);
        		
        		out = new BufferedWriter(new FileWriter(outputPart+"1.html"));
                // Each part has <BR> replaced with the platform line separator before it is
                // written.
                out.write(leftPart.replaceAll("<BR>",System.getProperty("line.separator")));
                
                out.close();
                
                out = new BufferedWriter(new FileWriter(outputPart+"2.html"));
                out.write(middlePart.replaceAll("<BR>",System.getProperty("line.separator")));
                out.flush();
                out.close();
                
                out = new BufferedWriter(new FileWriter(outputPart+"3.html"));
                out.write(rightPart.replaceAll("<BR>",System.getProperty("line.separator")));
                out.flush();
                out.close();
    			
            } // if
    		else
              {
        		// With no placeholder, the whole template goes to the first file and the other two
        		// are written empty, so all three files always exist.
        		String notFoundFormat = html.substring(0,html.length());
        		
        		out = new BufferedWriter(new FileWriter(outputPart+"1.html"));
                out.write(notFoundFormat.replaceAll("<BR>",System.getProperty("line.separator")));
                out.flush();
                out.close();
                
        		out = new BufferedWriter(new FileWriter(outputPart+"2.html"));
                out.write("");
                out.flush();
                out.close();
                
                out = new BufferedWriter(new FileWriter(outputPart+"3.html"));
                out.write("");
                out.flush();
                out.close();
              }
    	} 
    	catch (IOException e) {
          new ErrorDialog(null,e,"HTMLE142A1",1);
    	} // try
      }
    
    /**
     * Starting at maxTagPos, finds the first begin tag after the last placeholder. It then walks
     * back from that tag toward maxTagPos to the nearest end tag and searches backward from
     * minTagPos for that tag's begin. For "...[AMOUNT]</TD></TR><TR>", the "</TD>" and "</TR>" end
     * tags are passed over to reach "<TR>". Walking back then finds "</TR>", and the last "<TR"
     * before the first placeholder starts the middle part. The parts are written without the <BR>
     * conversion.
     */
    public void writeBigTagParts(String outputPart)
      {

        int wmlBody_begTag=0;
        int wmlBody_endTag=0;
        int wmlBody_endTagStartTag=0;
        int count=0;
        int tmpCount=0;
        
    	String bigTag_tagContentLeft = "";
    	String bigTag_tagContentMiddle = "";
    	String bigTag_tagContentRight = "";
    	   	    	
   		/*                        loop, find all recently started tags and find the END tag               -----------------------------*/    	
        for (int i=maxTagPos;i<html.length();i++)	// loop
          {
        	wmlBody_begTag = html.indexOf("<",i);
        	count = 0;
        	// An end tag at the "<" found is skipped. The next i finds the same "<" again until i
        	// moves past it.
        	if ((!(wmlBody_begTag<0))&&(!html.substring(wmlBody_begTag,wmlBody_begTag+2).equals("</"))) {
        		wmlBody_endTag = html.indexOf(">",wmlBody_begTag+1);
        		if (debug)System.out.println("sb.substring(leftArrow,leftArrow+2): "+html.substring(wmlBody_begTag,wmlBody_begTag+2));
        		if (debug)System.out.println("leftArrow: "+wmlBody_begTag);
        		if (debug)System.out.println("rightArrow: "+wmlBody_endTag);
        		if (debug)System.out.println(html.substring(wmlBody_begTag,wmlBody_endTag+2));
        		for (int ii=(wmlBody_begTag-1);ii>=maxTagPos;ii--)	// loop, find the end tag
        		{
        			// Walking right to left, the end tag's ">" is met before its "</", so this
        			// records the position just after the end tag.
        			if (html.substring(ii,ii+1).equals(">"))wmlBody_endTagStartTag = ii+1;
                    // first: find "</"
                    if (html.substring(ii,ii+2).equals("</"))
                      {
                    	String foundedEndTag = html.substring(ii,wmlBody_endTagStartTag);	// search founded End-Tag                        
        	        	if (debug)System.out.println(foundedEndTag);
        	        	if (debug)System.out.println("BigTag_foundedEndTag: "+foundedEndTag);
        	        	// Builds the begin tag to look for from the end tag's name: "</TR>" gives
        	        	// "<TR".
        	        	String searchedBegTag = "<"+html.substring(ii+2,wmlBody_endTagStartTag-1);
        	        	if (debug)System.out.println("BigTag_searchedBegTag: "+searchedBegTag);
        	        	// search backward, first beginning of the last smallTag
        	        	count = 0;
        	        	tmpCount = count;
        	        	count = maxTagPos;
        	        	// The search runs backward from the first placeholder, so the middle part
        	        	// begins with the nearest such begin tag before any placeholder.
        	        	int wmlBody_begTagStartTag = html.lastIndexOf(searchedBegTag,minTagPos);
        	        	int wmlBody_endTagBegTag = wmlBody_begTagStartTag+searchedBegTag.length();
        	        	if (debug)System.out.println("BigTag_begPosBegTag: "+wmlBody_begTagStartTag);
        	        	if (debug)System.out.println("BigTag_endPosBegTag: "+wmlBody_endTagBegTag);
        	    	    String foundedBegTag = html.substring(wmlBody_begTagStartTag,wmlBody_endTagBegTag);	// safe found begin tag
        	    	    if (debug)System.out.println("BigTag_foundedBegTag: "+foundedBegTag);
        	        	leftPart=html.substring(0, wmlBody_begTagStartTag);
        	        	middlePart=html.substring(wmlBody_begTagStartTag,wmlBody_endTagStartTag);
        	        	rightPart=html.substring(wmlBody_endTagStartTag,html.length());
                		// store left, middle, right part in separate files
                      	try {
    	                	if (debug)System.out.println("outputFile: "+outputPart);
    	    	    		
    	        	    	BufferedWriter out = new BufferedWriter(new FileWriter(outputPart+"1.html"));
    		                out.write(leftPart);
    		                out.close();
    		                out = new BufferedWriter(new FileWriter(outputPart+"2.html"));
    		                out.write(middlePart);
    		                out.close();
    		                out = new BufferedWriter(new FileWriter(outputPart+"3.html"));
    		                out.write(rightPart);
    		                out.close();
    		                
                      	}
                      	catch (IOException e) {
                    	  new ErrorDialog(null,e,"HTMLE214A1",1);
                    	}
                      	// last: leave loop
    	                break;	// first founded end tag and start tag
                      }	// END if
    			}// for ii
        		// Only the first begin tag after the last placeholder is examined, whether or not
        		// an end tag was found.
        		break;	// end of loop
        	}// END if (!(wmlBody_begTag<0))&&
    	}// END for loop
      }
    
    /**
     * Runs the splitter on two fixed templates. The first is split around the element holding the
     * position, description, quantity, unit price and amount placeholders. The second is split
     * around the VAT total placeholders. Each call writes three numbered files next to its output
     * base path.
     */
    public static void generateInvoiceTemplates(String[] args) 
      throws Exception 
      {    	
   		/*---------------------------------------------------------------------------------------------------------------------------------------------------*/	
   		/*                        invoice.inv.html                                                                                                          */
   		/*---------------------------------------------------------------------------------------------------------------------------------------------------*/	
        String invoiceTemplateOutputFile = "E:\\Eigene Dateien\\Java\\eclipse\\workspace\\EB-Trans\\profile\\x5\\data\\app\\invoice\\templates\\InvoiceTemplate";	
    	String htmlFile = "E:\\Eigene Dateien\\Java\\eclipse\\workspace\\EB-Trans\\template\\invoice\\ebay-invoice.html";
        
        String[] tagNames = {"[POSITION]","[DESCRIPTION]","[QUANTITY]","[UNIT_PRICE]","[AMOUNT]"};
        
        new HtmlTemplateSplitter(htmlFile,invoiceTemplateOutputFile,tagNames);
        
   		/*---------------------------------------------------------------------------------------------------------------------------------------------------*/	
   		/*                        itemVat3.inv.html                                                                                                         */
   		/*---------------------------------------------------------------------------------------------------------------------------------------------------*/	
    	htmlFile = "E:\\Eigene Dateien\\Java\\eclipse\\workspace\\EB-Trans\\profile\\x5\\data\\app\\invoice\\templates\\InvoiceTemplate3.html";
    	invoiceTemplateOutputFile = "E:\\Eigene Dateien\\Java\\eclipse\\workspace\\EB-Trans\\profile\\x5\\data\\app\\invoice\\templates\\InvoiceTemplate3";
        
        String[] tagNames2 = {"[VAT_PERCENT_TOTAL]","[VAT_AMOUNT_TOTAL]"};
        
        new HtmlTemplateSplitter(htmlFile,invoiceTemplateOutputFile,tagNames2);

      }
  }//end_class
