/*
 * Lays out a list of label editor panes into pages of labels, using a properties file that gives
 * page size, resolution, margins, label size, gaps and the wanted grid. Millimetre settings are
 * turned into pixels at the configured resolution, and createPages places each pane with
 * SpringLayout constraints, starting a new page when the grid or the page capacity is full. In
 * preview modes the pages become tabs in a JFrame with a zoom slider, back and forward buttons,
 * and Print and Cancel buttons; Print builds a second instance in print mode from the same panes
 * and calls print(). In print mode each page is a ZoomPanel held in an off-screen JWindow, and
 * print() appends these pages to a Book that goes to the configured print service or through the
 * print dialog. The static fields mode, templateName, properties and pageZoomPanels are shared by
 * every instance, so each new instance overwrites them.
 */
package org.selvevel.D.printlabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.RepaintManager;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicSliderUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.selvevel.support.AppFrame;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.FileReplacer;
import org.selvevel.support.IconLoader;
import org.selvevel.support.Messages;
import org.selvevel.sales.ProfileManager;
import org.selvevel.sales.SoldItemsPanel;
import org.selvevel.sales.WrappedTextArea;

/** LabelPreview
 * Main class for creating print preview of labels
 * 
 */
public class LabelPreview extends JWindow{

	/**
	 * Print-mode page windows, indexed by page number; createPages creates all 99 in print mode,
	 * so page indexes must stay below 99 like the other fixed page arrays.
	 */
	JWindow[] windows = new JWindow[99];
	/**
	 * Label panes in layout order; the click listener replaces this list and rebuilds every page
	 * from it.
	 */
	ArrayList editorPanes = null;
	/**
	 * Pane placed by the current step of the createPages loop.
	 */
	JEditorPane currentPane= null;
	/**
	 * Static, so all instances share one set of print pages, and the print-mode instance that the
	 * Print button creates fills it again.
	 */
	static ZoomPanel[] pageZoomPanels = new ZoomPanel[99];
	JPanel[]  previewPanels = new JPanel[99];
	JScrollPane[]  previewScrollPanes = new JScrollPane[99];
	JTabbedPane tabbedPane = new JTabbedPane();
	int pageCount = 0;
	PageFormat pageFormat;
	/**
	 * Zoom applied to each print page through a ZoomListener, and multiplier for the preferred
	 * size of its window's panel.
	 */
	int zoomFactor = 4;
	int screenDpi = getToolkit().getScreenResolution();
	/**
	 * Used to size the preview frame to three quarters of the screen.
	 */
	Dimension screenSize = getToolkit().getScreenSize();
	/**
	 * Dots per inch used to turn millimetres into pixels; both values are read in the constructor.
	 */
	int resolutionX;
	int resolutionY;
	int amountX;
	int amountY;
	int labelWidthMM;
	int labelHeightMM;
	int lineFeedMM;
	int columnFeedMM;
	int edgeLeftMM;
	int edgeTopMM;
	boolean labelBorder;
	/**
	 * Gap and margin sizes in pixels, derived in the constructor from the millimetre settings.
	 */
	int rowGapPx;
	int columnGapPx;
	int leftMarginPx;
	int topMarginPx;
	int labelWidthPx;
	int labelHeightPx;
	/**
	 * Grid position of the next label on the current page; createPages continues from these
	 * values, so they must be reset to 0 before a rebuild.
	 */
	int columnIndex = 0;
	int rowIndex = 0;
	/**
	 * Zoom change of the current applyZoom step, in zoom units (zoomStep times the number of
	 * slider steps).
	 */
	private double zoomDelta = 0;
	String emptyString = "";
	
	/**
	 * MouseListener for the preview labels: clicking a label inserts an empty
	 * dummy label before it, clicking a dummy label removes it again.
	 *
	 */
	MouseListener clickListener = new MouseAdapter(){
        
        	// Handles a click on a preview label, found by its pane name, then rebuilds every page
        	// from the new list.
        	public void mouseReleased(MouseEvent evt) {
        		    String klickedName = evt.getComponent().getName();
        		    //Debug
        		    System.out.println("klickedName: "+klickedName);
        		    JEditorPane newPane;
        		    ArrayList tmpEp = new ArrayList();
        		    // Clicked a dummy: tmpEp refers to the live list, so the matching pane is
        		    // removed from editorPanes itself.
        		    if(klickedName.indexOf("dummy-") != -1){
        		    	tmpEp = editorPanes;
        		    	for(int i = 0;i < editorPanes.size();i++){
        		    		if(klickedName.equals(((JEditorPane)editorPanes.get(i)).getName())){
        		    			tmpEp.remove(i);
        		    		}
        		    	}
        		    } else {
        		    	// Sets the zoom level and slider to 0 before the pages are rebuilt, on
        		    	// this insert branch only.
        		    	applyZoom(String.valueOf("0"));
        		    	for(int i = 0;i < editorPanes.size();i++){
        		    		if(klickedName.equals(((JEditorPane)editorPanes.get(i)).getName())){
        		    			newPane = new JEditorPane();
        		    			// The new empty pane goes before the clicked one and gets the
        		    			// first free "dummy-N" name, so a later click on it takes the
        		    			// removal branch.
        		    			newPane.setName(nextDummyName(editorPanes));
        		    			tmpEp.add(newPane);
        		    			tmpEp.add(((JEditorPane)editorPanes.get(i)));
        		        	} else {
        		        		tmpEp.add(((JEditorPane)editorPanes.get(i)));
        		        	}
        		        }
        		    }
        		    // The grid position and a new tabbed pane must be reset here, because
        		    // createPages goes on from the current indexes and adds tabs to tabbedPane.
        		    editorPanes = new ArrayList();
        		    editorPanes = tmpEp;
        		    columnIndex = 0;
        		    rowIndex = 0;
        		    tabbedPane = new JTabbedPane();
        		    createPages();
        		  }
        		};
	
	/**
	 * Builds the label pages for preview or printing
	 * 
	 * @param editorPanes
	 */
	public LabelPreview(String template, ArrayList<JEditorPane> editorPanes, String mode, String propertiesFile, String pageMode){
		super();
		
		// The application frame is disabled while the preview is open and enabled again by Print,
		// Cancel or closing the window.
		parentFrame = AppFrame.getInstance();
		
		// The mode is stored in a static field, so it also applies to every other LabelPreview
		// instance.
		LabelPreview.mode = mode;
		this.editorPanes = editorPanes;
		this.propertiesPath = propertiesFile;
		this.multi_page=pageMode;
		
		// Field initializers have already run at this point, so the buttons, slider and listeners
		// exist before they are wired here.
		forwardButton.addActionListener(forwardListener);
		backButton.addActionListener(backListener);
		zoomSlider.addChangeListener(sliderListener);
		// The custom slider UI registers itself as a key listener, so keyboard changes to the
		// slider also reach applyZoom.
		SliderKeyUI keyUI = new SliderKeyUI(zoomSlider, this);
		zoomSlider.setUI(keyUI);
		
		zoomSlider.setPaintTicks(true);
		zoomSlider.setPaintLabels(true);
		
		String template_path=System.getProperty("user.dir")+System.getProperty("file.separator")+
			"template"+System.getProperty("file.separator")+"label";
		
		this.templateName = template;
		
		// If the file cannot be read, an error dialog is shown and loading goes on with an empty
		// Properties, so the first Integer.valueOf below then throws NumberFormatException on the
		// missing key.
		try{
			properties = new Properties();
			properties.load(new FileInputStream(propertiesFile));
		}catch(FileNotFoundException e){
			new ErrorDialog(null,e,"PL197A1",1);
		}catch(IOException e){
			new ErrorDialog(null,e,"PL199A1",1);
		}
		
		// Each of these keys must be present and hold an integer; the page size and edges are in
		// millimetres.
		pageWidthMM = Integer.valueOf(properties.getProperty("PageFormatWidth"));
		pageHeightMM = Integer.valueOf(properties.getProperty("PageFormatHeight"));
		resolutionX = Integer.valueOf(properties.getProperty("PageResolutionX"));
		resolutionY = Integer.valueOf(properties.getProperty("PageResolutionX"));
		
		amountX = Integer.valueOf(properties.getProperty("AmountX"));
		amountY = Integer.valueOf(properties.getProperty("AmountY"));
		labelWidthMM = Integer.valueOf(properties.getProperty("LabelWidthMM"));
		labelHeightMM = Integer.valueOf(properties.getProperty("LabelHeightMM"));
		lineFeedMM = Integer.valueOf(properties.getProperty("LineFeedMM"));
		columnFeedMM = Integer.valueOf(properties.getProperty("ColumnFeedMM"));
		edgeLeftMM = Integer.valueOf(properties.getProperty("EdgeFromLeftMM"));
		edgeTopMM = Integer.valueOf(properties.getProperty("EdgeFromTopMM"));
		
		edgeBottomMM = Integer.valueOf(properties.getProperty("EdgeFromBottomMM"));
		edgeRightMM = Integer.valueOf(properties.getProperty("EdgeFromRightMM"));
		
		// Boolean.valueOf gives false for a missing key, so these flags default to off.
		labelBorder = Boolean.valueOf(properties.getProperty("PrintLabelBorder")).booleanValue();
		previewLabelPage = Boolean.valueOf(properties.getProperty("PreviewLabelPage"));
		showPrintDialog = Boolean.valueOf(properties.getProperty("ShowPrintDialog")).booleanValue();
		printServiceName = properties.getProperty("SelectedPrintServiceName");
		// The value goes to PageFormat.setOrientation, so it must be one of the PageFormat
		// orientation constants.
		orientation = Integer.valueOf(properties.getProperty("PageOrientation")).intValue();
		copies = Integer.valueOf(properties.getProperty("NumberOfCopies")).intValue();
		
		// Calculating LinefeedRow
		rowGapPx = (int)Math.round(lineFeedMM * (resolutionY*10.0) / 254.0);
		// Calculating Columnfeed
		columnGapPx = (int)Math.round(columnFeedMM * (resolutionX*10.0) / 254.0);
		// Margin left
		leftMarginPx = (int)Math.round(edgeLeftMM * (resolutionX*10.0) / 254.0);
		// Margin right
		rightMarginPx = (int)Math.round(edgeRightMM.intValue() * (resolutionX*10.0) / 254.0);
		// Margin top
		topMarginPx = (int)Math.round(edgeTopMM * (resolutionY*10.0) / 254.0);
		// Margin bottom
		bottomMarginPx = (int)Math.round(edgeBottomMM.intValue() * (resolutionY*10.0) / 254.0);
		// Imageable area in px
		imageableWidthPx = (pageWidthMM.intValue()-edgeLeftMM-edgeRightMM.intValue()) * (resolutionX*10.0) / 254.0;
		// The imageable sizes stay unrounded doubles because they go to Paper.setImageableArea;
		// both edges are subtracted first, e.g. a 210 mm page with 10 mm edges at 300 dpi gives
		// 190*3000/254 = 2244.09 px.
		imageableHeightPx = (pageHeightMM.intValue()-edgeTopMM-edgeBottomMM.intValue()) * (resolutionY*10.0) / 254.0;
		// Page size in px
		pageWidthPx = (int)(pageWidthMM.intValue() * (resolutionX*10.0) / 254.0);
		// The page size is truncated, while the other values are rounded, e.g. 297 mm at 300 dpi
		// gives 891000/254 = 3507.87, stored as 3507.
		pageHeightPx = (int)(pageHeightMM.intValue() * (resolutionY*10.0) / 254.0);
		// Labelwidth in Px
		if(labelWidthMM == 0){
			// A label size of 0 means the label takes the whole page in that direction.
			labelWidthPx = pageWidthPx;
		}else{
			labelWidthPx = (int)Math.round(labelWidthMM * (resolutionX*10.0) / 254.0);
		}
		// Labelheight in Px
		if(labelHeightMM == 0){
			labelHeightPx = pageHeightPx;
		}else{
			labelHeightPx = (int)Math.round(labelHeightMM * (resolutionY*10.0) / 254.0);
		}
		
		// Labels that fit across are the imageable width, which already leaves out both margins,
		// divided by one label plus one gap, truncated. For example, imageable 1900 px, label
		// 591, gap 30 gives 1900/621 = 3.
		labelsPerRow = ((int)imageableWidthPx)/(labelWidthPx+columnGapPx);
		// Rows that fit on the page, computed the same way as labelsPerRow; together they give the
		// page capacity used for page breaks.
		labelsPerColumn = ((int)imageableHeightPx)/(labelHeightPx+rowGapPx);
		
		System.out.println("Labels to print: "+editorPanes.size());
		System.out.println("wantet AmountX/highestAmountsX: "+amountX+"/"+labelsPerRow);
		System.out.println("wantet AmountY/highestAmountsY: "+amountY+"/"+labelsPerColumn);
		
		// The pages are built at once, so creating an instance already lays out, or prepares for
		// printing, every label.
		createPages();
	}
	
	/**
	 * Places each pane of editorPanes on the current page and starts a new page after
	 * amountX*amountY labels or after labelsPerRow*labelsPerColumn labels, whichever comes first.
	 * It then wraps each page in a preview tab or a print window, and on the event thread builds
	 * the preview frame or packs the print windows.
	 */
	private void createPages(){

		// This one layout instance is set on every page panel and gives every pane its
		// constraints.
		SpringLayout layout = new SpringLayout();
		
		pageCount = 0;
		// Preview modes start page 0 as a white JPanel and scroll pane; print mode creates all the
		// page windows and a ZoomPanel at zoom 0 for page 0.
		if(mode.equals("*PREVIEW") || mode.equals("*PREVIEW_DUMMY")){
			previewPanels[pageCount] = new JPanel();
			previewScrollPanes[pageCount] = new JScrollPane();
			previewPanels[pageCount].setBackground(Color.white);
			SpringLayout springLayout = layout;
			previewPanels[pageCount].setLayout(springLayout);
		}else{
			for(int i = 0;i < 99;i++){
				windows[i] = new JWindow();
			}
			pageZoomPanels[pageCount] = new ZoomPanel(0.0);
			pageZoomPanels[pageCount].setBackground(Color.white);
			SpringLayout epZoomPanelLayout = layout;
			pageZoomPanels[pageCount].setLayout(epZoomPanelLayout);
		}
		  
		String message="";
		int labelCount = 0;
		ArrayList taskDesc = new ArrayList();
		// One progress entry per label, named by its pane name or, if it has none, by its list
		// index.
		for(int i = 0;i < editorPanes.size();i++){
			String foundName = ((JEditorPane)editorPanes.get(i)).getName();
			// If there is no name, we give it the index of the label in the pages list
			if(foundName == null) foundName = String.valueOf(i);
			taskDesc.add(Messages.getMessage("MultiAction.CreatingViewPanel").replace("[LABEL_STRING]", foundName));
		}
		// The shared formatter is optional; progress is shown only when it is set.
		if(SoldItemsPanel.formatter!= null){
			SoldItemsPanel.formatter.replacePartialItems(taskDesc);
		}
		
	  	for(int i = 0;i < editorPanes.size();i++){
  			if(SoldItemsPanel.formatter!= null){
  				// Percent done is computed in integers, e.g. label 3 of 8 gives 300/8 = 37.
  				SoldItemsPanel.formatter.updatePartialProgress(i,( i * 100) / editorPanes.size(), Messages.getMessage("MultiAction.CreatingViewPanel"), taskDesc);
  			}
	  		
	  		// The row wraps before the label is placed, e.g. with amountX 2, the third label moves
	  		// to row 1, column 0.
	  		if(columnIndex == amountX){
	  			rowIndex++;
	  			columnIndex=0;
	  		}
	  		
	  		// The listener is removed first so that a rebuild does not register it on a pane
	  		// twice; any exception is ignored.
	  		try{
	  			((JEditorPane)editorPanes.get(i)).removeMouseListener(clickListener);
	  		}catch(Exception e){
	  			// Nothing to remove
	  		}
	  		
	  		((JEditorPane)editorPanes.get(i)).getName();
	  		
	  		currentPane = (JEditorPane)editorPanes.get(i);
	  		// Unnamed panes get a name because the click listener finds panes by name.
	  		if(currentPane.getName() == null) currentPane.setName("LabelPane_"+i);
	  		
	  		// The tooltip and click handling are only set up for multi-label layouts, not in
	  		// single-page mode.
	  		if(!multi_page.equals("*SINGLEPAGE")) currentPane.setToolTipText(Messages.getMessage("PrintLabel.LabelPaneToolTipText"));
	  		
	  		if(labelBorder){
	  			currentPane.setEditable(false);
	  		}
	  		
	  		currentPane.setFocusable(false);
	  		
	  		if(!multi_page.equals("*SINGLEPAGE")){
	  			currentPane.addMouseListener(clickListener);
	  		}
	  		// Count labels on the current page
	  		labelCount++;
	  		
	  		Object b = null;
			
			// The paper is sized in pixels and the margins are passed as insets, so PrintablePages
			// can split the pane into pages.
			Paper paper = new Paper();
			paper.setSize(pageWidthPx,pageHeightPx);
			
			Insets insets=new Insets(0,0,0,0);
			insets.top=topMarginPx;
			insets.bottom=bottomMarginPx;
			insets.left=leftMarginPx;
			insets.right=rightMarginPx;
			
	  		PrintablePages docPages = new PrintablePages(currentPane, paper, insets, mode);
	  		
			if(!mode.equals("*PREVIEW") && !mode.equals("*PREVIEW_DUMMY")){
				// In print mode, content that runs over several pages, or single-page mode, puts
				// each split page on its own panel and opens a new one after each; pageCount is
				// then stepped back, e.g. 3 pages from page 0 fill 0, 1 and 2, leaving pageCount
				// at 2.
				if((docPages.getNumberOfPages() > 1) || (multi_page.equals("*SINGLEPAGE"))){
					for(int page_no=0;page_no<docPages.getNumberOfPages();page_no++){
						docPages.getPage(page_no).setBackground(Color.white);
						pageZoomPanels[pageCount].add(docPages.getPage(page_no));
						pageCount++;
				    	pageZoomPanels[pageCount] = new ZoomPanel(0.0);
						pageZoomPanels[pageCount].setBackground(Color.white);
						SpringLayout epZoomPanelLayout = layout;
						pageZoomPanels[pageCount].setLayout(epZoomPanelLayout);
					}
					// Step back to the last filled page
					pageCount--;
				}else{
					pageZoomPanels[pageCount].add(currentPane);
				}
			}else{
				// In single-page preview the scroll pane for this page index wraps the split
				// pages; in multi-label preview the pane itself goes on the page panel.
				if(multi_page.equals("*SINGLEPAGE")){
					if((docPages.getNumberOfPages()) > 1 || (multi_page.equals("*SINGLEPAGE"))){
						previewScrollPanes[pageCount] = new JScrollPane(docPages);
					}else{
						previewScrollPanes[pageCount] = new JScrollPane(currentPane);
					}
				}else{
					previewPanels[pageCount].add(currentPane);
				}
			}
			
	  		// Every label gets the same fixed size, whichever container holds it.
	  		SpringLayout.Constraints constraints = layout.getConstraints(currentPane);
	  		constraints.setWidth(Spring.constant(labelWidthPx));
			constraints.setHeight(Spring.constant(labelHeightPx));
			
			// Preview positions include the margins because the panel is the whole page. Print
			// positions start at 0 because print's Paper imageable area already offsets by the
			// margins. For example, column 2, label 591, gap 30, margin 100 gives x = 100+1182+60
			// = 1342.
			if(mode.equals("*PREVIEW") || mode.equals("*PREVIEW_DUMMY")){
				constraints.setX(Spring.constant(leftMarginPx+labelWidthPx*columnIndex+columnGapPx*columnIndex));
				constraints.setY(Spring.constant(topMarginPx+labelHeightPx*rowIndex+rowGapPx*rowIndex));
			}else{
				constraints.setX(Spring.constant(labelWidthPx*columnIndex+columnGapPx*columnIndex));
				constraints.setY(Spring.constant(labelHeightPx*rowIndex+rowGapPx*rowIndex));
			}
	  		
			columnIndex++; 
			// Page break: the wanted grid is full or the page has no room left, e.g. a 2x6 grid on
			// a page with capacity 3x4 breaks after 12 labels.
			if(
				(labelCount >= (amountX*amountY)) ||
				(
				 ((labelCount >= (labelsPerRow*labelsPerColumn))) 
				)){
				labelCount = 0;// Ruecksetzen des Labelzaehlers fuer neues Teil
				columnIndex = 0;
				rowIndex = 0;
				// A fresh container for the next page is always created here, so after the last
				// label the page at pageCount may be empty or partly filled.
				pageCount++; // Für die Indizierung es ZoomPanel Arrays
				if(mode.equals("*PREVIEW") || mode.equals("*PREVIEW_DUMMY")){
					previewScrollPanes[pageCount] = new JScrollPane();
					previewScrollPanes[pageCount].setBackground(Color.white);
					previewPanels[pageCount] = new JPanel();
					previewPanels[pageCount].setBackground(Color.white);
					SpringLayout springLayout = layout;
					previewPanels[pageCount].setLayout(springLayout);
				}else{
					pageZoomPanels[pageCount] = new ZoomPanel(0.0);
					pageZoomPanels[pageCount].setBackground(Color.white);
					SpringLayout epZoomPanelLayout = layout;
					pageZoomPanels[pageCount].setLayout(epZoomPanelLayout);
				}
			}
	  	}
	  	
	  	// Final progress entry; taskDesc has one entry per pane, so this reports 100 percent.
	  	if(SoldItemsPanel.formatter!= null){
	  		SoldItemsPanel.formatter.updatePartialProgress(taskDesc.size(),( taskDesc.size() * 100) / editorPanes.size(), Messages.getMessage("MultiAction.CreatingViewPanel"), taskDesc);
	  	}
			  		  
	  	// The full page in pixels, rounded, used for container sizes and the preview width.
	  	int labPxWidth = Integer.valueOf((int)Math.round(pageWidthMM.intValue() * (resolutionX*10.0) / 254.0));
	  	int labPxHeight = Integer.valueOf((int)Math.round(pageHeightMM.intValue() * (resolutionY*10.0) / 254.0));
	  	
	  	int pageWidth = (int)imageableWidthPx;
	  	int pageHeight = (int)imageableHeightPx;
	  	
	  	// Number of pages wrapped is pageCount+adjustTo: multi-label layouts include the page at
	  	// pageCount, e.g. 5 labels on a 2x2 grid leave pageCount 1, so pages 0 and 1 are shown.
	  	// Single-page mode and a 1x1 grid stop one short, since each full page already opened the
	  	// next.
	  	int adjustTo = 0;
	  	if(multi_page.equals("*SINGLEPAGE")){
	  		adjustTo = 0;
	  	}else{
	  		adjustTo = 1 ;
	  	}
	  	// Single page (get one free, but this only for singelabelmode)
	  	if((amountX == 1) && (amountY == 1)){
	  		adjustTo = 0;
	    }
	  	for(int i = 0;i < pageCount+adjustTo;i++){
		  	if(mode.equals("*PREVIEW") || mode.equals("*PREVIEW_DUMMY")){
		  		if((multi_page.equals("*SINGLEPAGE"))){
		  			// Single-page preview: the page is sized to the imageable area and placed at
		  			// the margin offset inside an absolutely positioned container.
		  			previewPanels[i].setPreferredSize(new Dimension(pageWidth,
		  					pageHeight));
		  			previewScrollPanes[i].setPreferredSize(new Dimension(pageWidth,
		  					pageHeight));
					// Container panel with absolute positioning
		  			JPanel cont_panel;
	  				cont_panel = new JPanel();
	  				cont_panel.setLayout(null);
	  				cont_panel.setPreferredSize(new Dimension(labPxWidth,labPxHeight));
	  				cont_panel.add(previewScrollPanes[i]);
	  				
	  				Insets insets = cont_panel.getInsets();
	  				
	  				Dimension size = previewScrollPanes[i].getPreferredSize();
	  				previewScrollPanes[i].setBounds(leftMarginPx+insets.left,topMarginPx+insets.top,
	  						size.width, size.height);
			  		
			  		JPanel single_panel = new JPanel(new BorderLayout());
					
					singlePanel = new ZoomPanel(0.0);
					
					JPanel pagePanelOnPage = new JPanel();
					// The scroll pane's first child moves to a new panel; adding a component to
					// another container removes it from its old one.
					pagePanelOnPage.add(previewScrollPanes[i].getComponent(0));
					// singlePanel holds only the panel of the page built last, and that panel is
					// the one applyZoom changes in single-page mode.
					singlePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
					singlePanel.add(pagePanelOnPage);
			  		scroll_pane = new JScrollPane(singlePanel);
					
					tabbedPane.addTab(Messages.getMessage("PrintLabel.Page")+" "+String.valueOf(i+1), scroll_pane);
					// ZoomPanels start at zoom 0 and so have a preferred size of 0; clicking this
					// listener's button adds 1, which shows the page at actual size.
					JButton zoomIn = new JButton("Zoom In");
					zoomIn.addActionListener(new ZoomListener(singlePanel,(double)1));
					zoomIn.doClick();
		  		}else{
		  			previewPanels[i].setPreferredSize(new Dimension(pageWidth,
		  					pageHeight));
		  			previewScrollPanes[i].setPreferredSize(new Dimension(pageWidth,
		  					pageHeight));
					// Container panel with absolute positioning
		  			JPanel cont_panel;
	  				cont_panel = new JPanel();
	  				cont_panel.setLayout(null);
	  				cont_panel.setPreferredSize(new Dimension(labPxWidth,labPxHeight));
	  				cont_panel.add(previewPanels[i]);
	  				
	  				Insets insets = cont_panel.getInsets();
	  				
	  				Dimension size = previewPanels[i].getPreferredSize();
	  				previewPanels[i].setBounds(leftMarginPx+insets.left,topMarginPx+insets.top,
	  						size.width, size.height);
			  		
					// One zoom panel per tab; applyZoom changes all of them together in
					// multi-label mode.
					multiPagePanels[i] = new ZoomPanel(0);
					
					JPanel pagePanelOnPage = new JPanel();
					FlowLayout zoomPanelLayout = new FlowLayout(FlowLayout.LEFT);
					multiPagePanels[i].setLayout(zoomPanelLayout);
					multiPagePanels[i].add(previewPanels[i]);
			  		scroll_pane = new JScrollPane(multiPagePanels[i]);
					
					tabbedPane.addTab(Messages.getMessage("PrintLabel.Page")+" "+String.valueOf(i+1), scroll_pane);
					JButton zoomIn = new JButton("Zoom In");
					zoomIn.addActionListener(new ZoomListener(multiPagePanels[i],(double)1));
					zoomIn.doClick();
		  		}
		  			
		  		// The tabs are set as content here, and the deferred step below replaces them with
		  		// the full dialog panel.
		  		previewFrame.setContentPane(tabbedPane);
	   		}else{
	   			// Print mode: the page is zoomed from 0 to zoomFactor and its window panel is
	   			// sized to the page times that factor.
	   			JPanel printPanel = new JPanel(new BorderLayout());
	   			printPanel.add(pageZoomPanels[i]);
	   			JButton zoomIn = new JButton("Zoom In");
	   			zoomIn.addActionListener(new ZoomListener(pageZoomPanels[i],zoomFactor));
	   			zoomIn.doClick();
	   			printPanel.setPreferredSize(new Dimension(labPxWidth*zoomFactor,labPxHeight*zoomFactor));
	   			windows[i].setContentPane(printPanel);
	   		}
	  	}
	  	
		// Building the frame, or packing the print windows, is deferred to the Swing event thread.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				if(mode.equals("*PREVIEW") || mode.equals("*PREVIEW_DUMMY")){
					int labPxWidth = Integer.valueOf((int)Math.round(pageWidthMM.intValue() * (resolutionX*10.0) / 254.0));
					int labPxHeight = Integer.valueOf((int)Math.round(pageHeightMM.intValue() * (resolutionY*10.0) / 254.0));
					JScrollPane dialogScrollPanel = new JScrollPane(tabbedPane);
					
					// The width is the page width plus a small allowance; the height is three
					// quarters of the main window, so ProfileManager.mainFrame must be set.
					dialogScrollPanel.setPreferredSize(new Dimension(labPxWidth+23,ProfileManager.mainFrame.getHeight()*3/4));

					JPanel mainPanel = new JPanel();
					
					WrappedTextArea util = new WrappedTextArea(Messages.getMessage("PrintLabel.LabelPaneToolTipText"));
					
					JButton printButton = new JButton(Messages.getMessage("PrintLabel.Print"));
					JButton cancelButton = new JButton(Messages.getMessage("PrintLabel.Cancel"));
					
					ActionListener printListener = new ActionListener(){
						public void actionPerformed(ActionEvent evt){
							// Print closes the preview and builds a new instance in the matching
							// print mode from the same panes, which lays them out again for
							// printing.
							previewFrame.dispose();
							String print_mode = ""; 
							if(mode.equals("*PREVIEW_DUMMY")){
								print_mode = "*PRINT_DUMMY";
							}else{
								print_mode = "*PRINT";
							}
							// A new instance in print mode builds the pages for printing
							new LabelPreview(templateName, editorPanes, print_mode, propertiesPath, multi_page).print();
							if(parentFrame != null){
								parentFrame.setEnabled(true);
								parentFrame.setVisible(true);
							}
						}
					};
					
					ActionListener cancelListener = new ActionListener(){
						public void actionPerformed(ActionEvent evt){
							previewFrame.dispose();
							if(parentFrame != null){
								parentFrame.setEnabled(true);
								parentFrame.setVisible(true);
							}
						}
					};
					
					printButton.addActionListener(printListener);
					cancelButton.addActionListener(cancelListener);
					
				    // Dialog rows, counted by j: the hint text (multi-label only) in row 0, the
				    // tabs in row 1 taking the extra height, the button bar in row 2.
				    GridBagLayout g = new GridBagLayout();
					mainPanel.setLayout(g);
					
					int i = 0;
					int j = 0;
					GridBagConstraints c = new GridBagConstraints();
					
					if(!multi_page.equals("*SINGLEPAGE")){
						c.ipadx = 0; c.ipady = 0;
						c.fill = GridBagConstraints.BOTH;
						c.anchor = GridBagConstraints.EAST;
						c.weightx = 0.0; c.weighty = 0.0;
						c.gridwidth = 5; c.gridheight = 1;
						c.insets = new Insets(5,5,5,5);
						c.gridx = i;c.gridy = j;
						mainPanel.add(util,c);
					}
					
					c.ipadx = 0; c.ipady = 0;
					c.fill = GridBagConstraints.BOTH;
					c.anchor = GridBagConstraints.CENTER;
					c.weightx = 1.0; c.weighty = 10.0;
					c.gridwidth = 5; c.gridheight = 1;
					c.insets = new Insets(5,5,5,5);
					c.gridx = i;c.gridy = ++j;
					mainPanel.add(tabbedPane,c);
					
					JPanel bottomPanel = new JPanel();
					bottomPanel.setLayout(new GridBagLayout());
					GridBagConstraints c2 = new GridBagConstraints();
					
					// Button bar grid: the zoom percentage sits in row 0 above the slider; row 1
					// holds back, slider, forward, print and cancel in columns 0 to 4.
					int j2 = 0, i2 = 0;
					
					// Zoom label
					c2.ipadx = 0; c2.ipady = 0;
					c2.fill = GridBagConstraints.NONE;
					c2.anchor = GridBagConstraints.ABOVE_BASELINE;
					c2.weightx = 1.0; c2.weighty = 0.0;
					c2.gridwidth = 1; c2.gridheight = 1;
					c2.insets = new Insets(0,0,0,0);
					c2.gridx = ++i2;c2.gridy = j2;
					bottomPanel.add(zoomLabel, c2);
					
					// Backbutton
					c2.ipadx = 0; c2.ipady = 0;
					c2.fill = GridBagConstraints.NONE;
					c2.anchor = GridBagConstraints.EAST;
					c2.weightx = 0.0; c2.weighty = 0.0;
					c2.gridwidth = 1; c2.gridheight = 1;
					// i2 is reset so the back button starts row 1 at column 0.
					c2.insets = new Insets(0,0,0,0);i2 = 0;
					c2.gridx = i2;c2.gridy = ++j2;
					bottomPanel.add(backButton,c2);
					
					// Zoomslider
					c2.ipadx = 0; c2.ipady = 0;
					c2.fill = GridBagConstraints.HORIZONTAL;
					c2.anchor = GridBagConstraints.CENTER;
					c2.weightx = 10.0; c2.weighty = 0.0;
					c2.gridwidth = 1; c2.gridheight = 1;
					c2.insets = new Insets(0,0,0,0);
					c2.gridx = ++i2;c2.gridy = j2;
					bottomPanel.add(zoomSlider,c2);

					// Forwardbutton
					c2.ipadx = 0; c2.ipady = 0;
					c2.fill = GridBagConstraints.NONE;
					c2.anchor = GridBagConstraints.WEST;
					c2.weightx = 0.0; c2.weighty = 0.0;
					c2.gridwidth = 1; c2.gridheight = 1;
					c2.insets = new Insets(0,0,0,0);
					c2.gridx = ++i2;c2.gridy = j2;
					bottomPanel.add(forwardButton,c2);
					
					// Printbutton
					c2.ipadx = 0; c2.ipady = 0;
					c2.fill = GridBagConstraints.NONE;
					c2.anchor = GridBagConstraints.EAST;
					c2.weightx = 1.0; c2.weighty = 0.0;
					c2.gridwidth = 1; c2.gridheight = 1;
					c2.insets = new Insets(5,5,5,5);
					c2.gridx = ++i2;c2.gridy = j2;
					bottomPanel.add(printButton,c2);
					
					// Cancelbutton
					c2.ipadx = 0; c2.ipady = 0;
					c2.fill = GridBagConstraints.NONE;
					c2.anchor = GridBagConstraints.WEST;
					c2.weightx = 1.0; c2.weighty = 0.0;
					c2.gridwidth = 1; c2.gridheight = 1;
					c2.insets = new Insets(5,5,5,5);
					c2.gridx = ++i2;c2.gridy = j2;
					bottomPanel.add(cancelButton,c2);
					
					c.ipadx = 0; c.ipady = 0;
					c.fill = GridBagConstraints.BOTH;
					c.anchor = GridBagConstraints.CENTER;
					c.weightx = 1.0; c.weighty = 0.0;
					c.gridwidth = 1; c.gridheight = 1;
					c.insets = new Insets(5,5,5,5);
					c.gridx = i;c.gridy = ++j;
					mainPanel.add(bottomPanel,c);
					
					// The parent stays disabled until one of the three exit paths (Print, Cancel,
					// window close) enables it again.
					if(parentFrame != null){
						parentFrame.setEnabled(false);
					}
					
					previewFrame.addWindowListener(new WindowAdapter() {
				    public void windowClosing(WindowEvent event) {
						previewFrame.dispose();

						if(parentFrame != null){
							parentFrame.setEnabled(true);
							parentFrame.setVisible(true);
						}
				    }
				    });
					
				    PageFormat pageFormat = new PageFormat();
				    Paper paper = new Paper();
				    paper.setSize(pageWidthPx,pageHeightPx);
				    
				    paper.setImageableArea(leftMarginPx,topMarginPx,imageableWidthPx,imageableHeightPx);
					pageFormat.setOrientation(orientation);
					
					pageFormat.setPaper(paper);
					
					previewFrame.setContentPane(mainPanel);
					// The frame is sized to three quarters of the screen and centred.
					previewFrame.setPreferredSize(new Dimension(screenSize.width*3/4, screenSize.height*3/4));
					previewFrame.pack();
					previewFrame.setLocationRelativeTo(null);
					previewFrame.setVisible(true);
		  		}else{
		  			// Print mode: only lay out the page windows
					for(int i = 0;(i <= pageCount);i++){
						// Packing lays out each print window's components up to and including
						// pageCount without showing them; PagePrintable scales from the page's
						// laid-out size.
						windows[i].pack();
						windows[i].setVisible(false);
					}
				}
		  	}
		});
	}
	
	/**
	 * Paints the component into an image and writes it as PNG file.
	 * @param c
	 * @param fileName
	 */
	public void saveComponentImage(Component c,String fileName){
		
		// A component that has not been laid out has no size; then nothing is written.
		int w = c.getWidth();
		int h = c.getHeight();
	  	
	  	System.out.println("w/h "+w+"/"+h);
		if(w < 1 || h < 1)return;
		
		// The image uses 5 bits per colour channel.
		BufferedImage img = new BufferedImage(w,h,BufferedImage.TYPE_USHORT_555_RGB);
		Graphics2D g = img.createGraphics();
		c.paint(g);
		g.dispose();
		try{
			ImageIO.write(img,"png",new File(fileName));
		}catch(IOException e){
			new ErrorDialog(null,e,"PL465A1",1);
		}
	}
	
	/**
	 * Finds the first name "dummy-N" that no pane in the list contains yet.
	 */
	protected String nextDummyName(ArrayList panes){
		// Tries dummy-0, dummy-1, ... and returns the first candidate that no pane name contains,
		// e.g. with dummy-0 and dummy-10 present, dummy-1 is contained in dummy-10, so dummy-2 is
		// returned. Every pane must have a name.
		int i = 0;
		String name = null;
		while(name == null){
			String candidate = "dummy-"+String.valueOf(i);
			name = candidate;
			for(int j = 0;j < panes.size();j++){
				if(((JEditorPane)panes.get(j)).getName().indexOf(candidate) > -1){
					name = null;
				}
			}
			if(name == null){
				i++;
			}
		}
		return name;
	}
	
	/**
	 * Sends the prepared label pages to the printer.
	 */
	public void print(){
		// Wait cursor during job setup; it is reset at the end.
		if(AppFrame.getInstance() != null) AppFrame.getInstance().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
	    PrinterJob printerJob = PrinterJob.getPrinterJob();
	    
		// The printer's default imageable origin is saved to the properties file; a write failure
		// shows an error dialog, and printing goes on.
		int imgeableX = (int)printerJob.defaultPage().getImageableX();
		int imgeableY = (int)printerJob.defaultPage().getImageableY();
		
	    try{
	      properties.setProperty("PageImageableX",String.valueOf(imgeableX));
	      properties.setProperty("PageImageableY",String.valueOf(imgeableY));
	      
	      properties.store(new FileOutputStream(propertiesPath),"Properties");
	    }catch(FileNotFoundException e){
	      new ErrorDialog(null,e,"PL510A1",1);
	    }catch(IOException e){
	      new ErrorDialog(null,e,"PL512A1",1);
	    }

	    // Paper takes its sizes in units of 1/72 inch, and the pixel values computed at the
	    // configured resolution are passed in as those units.
	    PageFormat pageFormat = new PageFormat();
	    Paper paper = new Paper();
	    paper.setSize(pageWidthPx,pageHeightPx);
		paper.setImageableArea(leftMarginPx,topMarginPx,imageableWidthPx,imageableHeightPx);
		pageFormat.setOrientation(orientation);
		
		pageFormat.setPaper(paper);
		
	    Book book = new Book();
	    
	    ZoomPanel emptyPanel = new ZoomPanel(0.0);
	    // Appending with a page count of 0 adds no page, so the book holds only the label pages.
	    book.append(new PagePrintable(emptyPanel), pageFormat, 0);
	    
	    int lastPage;
	    if(multi_page.equals("*SINGLEPAGE") || ((amountX == 1) && (amountY == 1))){
	    	// Uses the same range createPages lays out: single-page mode and a one-label layout
	    	// stop one short of pageCount, other modes include it.
	    	lastPage = pageCount-1;
	    }else{
	    	lastPage = pageCount;
	    }
	    
	    // One book page per page panel, from 0 through lastPage.
	    for(int page = 0; page <= lastPage; page++){
	      book.append(new PagePrintable(pageZoomPanels[page]),pageFormat);
	    }
	    
	    totalPages = book.getNumberOfPages();
	    
	    printerJob.setPageable(book);
	    // Copies and job name come from the properties file and the template name.
	    printerJob.setCopies(copies);
	    printerJob.setJobName(templateName);

	    sendToPrinter(printerJob);
	    
	    if(AppFrame.getInstance() != null) AppFrame.getInstance().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Printable for one page panel; the Book calls it only for the page it was appended as, so it
	 * returns PAGE_EXISTS for any index.
	 */
	class PagePrintable implements Printable{
		private ZoomPanel page;

		public PagePrintable(ZoomPanel page){
			this.page = page;
		}

		/**
		 * Scales the panel to the imageable width, e.g. a 2480 px panel on a 468-unit imageable
		 * width gives 0.1887, and paints it at the imageable origin. Double buffering is turned
		 * off while painting so that output goes straight to the printer graphics.
		 */
		public int print(Graphics g, PageFormat pf, int pageIndex){
			Graphics2D g2 = (Graphics2D)g;

			disableDoubleBuffering(page);

			Dimension d = page.getSize();
			int xscale = 1;
			double pageWidth = d.width;
			double pageHeight = d.height;
			double imageHeight = pf.getImageableHeight();
			
			double scale = pf.getImageableWidth() / pageWidth;
			int pheight = (int)Math.ceil((scale*pageHeight)/imageHeight);
			
			g2.translate(pf.getImageableX(),pf.getImageableY());
			g2.scale(scale,scale);
			
			page.paint(g2);			
			enableDoubleBuffering(page);
			return Printable.PAGE_EXISTS;
		}
	}
	
	/**
	 * Looks up the print service by exact name. With the dialog on, printing waits for the user's
	 * OK; with it off, a found service prints on the event thread; with neither, an error dialog
	 * names the configured service.
	 */
	void sendToPrinter(final PrinterJob printerJob){
    	
    	PrintService selectedService = null;
    	PrintService[] services = PrintServiceLookup.lookupPrintServices(null,null);
        // Look up the configured print service
        for(PrintService prnService:services){
        	if(prnService.getName().compareTo(printServiceName)==0){
        		selectedService=prnService;
		        break;
        	}
        }
        	
		// Print via dialog or directly on the configured service
		if(showPrintDialog || selectedService!=null){
	      try{
	        	if(selectedService!=null) printerJob.setPrintService(selectedService);
			if(showPrintDialog){
				if (printerJob.printDialog() ){
					printerJob.print();
				}
			}else{
		        SwingUtilities.invokeLater(new Runnable() {
					public void run() {
				        try{
				          printerJob.print();
				        }catch(PrinterException e){
				    	    new ErrorDialog(null,e,"PL628A1",1);
				          }
						}
					});
				}
			}catch(PrinterException e){
				new ErrorDialog(null,e,"PL636A1",1);
	      }
	    }else{
	      // Neither a dialog nor the configured service: the job is not sent, and the missing
	      // service is named.
	      new ErrorDialog(null,new PrinterException(printServiceName),"PL642A1",1);
	    }
	  }
  
	  /**
	   * The setting belongs to the current RepaintManager, so it affects every component painted
	   * through it, not only c.
	   */
	  public static void disableDoubleBuffering(Component c){
	    RepaintManager currentManager = RepaintManager.currentManager(c);
	    currentManager.setDoubleBufferingEnabled(false);
	  }
	  
	  public static void enableDoubleBuffering(Component c){
	    RepaintManager currentManager = RepaintManager.currentManager(c);
	    currentManager.setDoubleBufferingEnabled(true);
	  }
	  
	  /**
	   * Builds paths under user.dir/template/<template_path>: the template file itself and
	   * settings/<template>.properties. It loads labelAmount separate copies of the template as
	   * panes and opens a preview, or prints at once in *PRINT_DUMMY mode.
	   */
	  public static void showPreview(final String template, String template_path, String mode, String multi_page, int labelAmount){
		  
		  LabelPreview.mode = mode;
		  
		  templateName = template;
		  
		  String configFile = System.getProperty("user.dir")+System.getProperty("file.separator")+
			"template"+System.getProperty("file.separator")+template_path+System.getProperty("file.separator")+template;

		  String templConfigFile = System.getProperty("user.dir")+System.getProperty("file.separator")+
			"template"+System.getProperty("file.separator")+template_path+System.getProperty("file.separator")+
			"settings"+System.getProperty("file.separator")+template+".properties";
		  
		  // Quick load Properties
		  try{
			  properties = new Properties();
			  properties.load(new FileInputStream(templConfigFile));
		  }catch(FileNotFoundException e){
			  new ErrorDialog(null,e,"PL670A1",1);
		  }catch(IOException e){
			  new ErrorDialog(null,e,"PL672A1",1);
		  }
		  
		int amountX = Integer.valueOf(properties.getProperty("AmountX")).intValue();
		int amountY = Integer.valueOf(properties.getProperty("AmountY")).intValue();
		ArrayList editorPanes = new ArrayList();
		
		JEditorPane currentPane = new JEditorPane();

	  	for(int i = 0;(i < labelAmount);i++){
			currentPane = new JEditorPane();
		  	
		  	currentPane = loadRichPane(configFile);
		  	
		  	// SetName with reference of it number in the JTabbed pane
		  	if(currentPane.getName() == null) currentPane.setName("LabelPane_"+i);
		    
			editorPanes.add(currentPane);
		}
		
		LabelPreview p = new LabelPreview(template,editorPanes,mode,templConfigFile,multi_page);
		if((mode.equals("*PRINT_DUMMY"))){
		  	p.print();
		}
		
	  }
	
	/**
	 * Reads the whole file line by line, ending each line with the platform line separator, and
	 * sets the text with the content type FileReplacer reports; after a read error, the text read
	 * so far is used.
	 */
	public static JEditorPane loadTextPane(String configFile){
		JEditorPane editorPane = new JEditorPane();
		  	
	    File file;
	    file=new File(configFile);
	    
	    String content = "";
	    String line = "";
	    
	    try{
	      FileReader isr = new FileReader(file);
    	  BufferedReader br = new BufferedReader(isr);
    	
    	  while((line = br.readLine()) != null){
	        content += line+System.getProperty("line.separator");
	      }

	    }catch(IOException e) {
	      new ErrorDialog(null,e,"PL711A1",1);
	    }
	    
	    editorPane.setContentType(FileReplacer.getContentType(file));
        editorPane.setText(content);
        	    	
		return editorPane;
	}
	
	/**
	 * HTML files are read with an HTMLEditorKit into an HTMLDocument, with IgnoreCharsetDirective
	 * set so a charset meta tag does not interrupt reading. Any other file is read as styled plain
	 * text in Courier New 10. Read errors show a dialog and return the pane with whatever was
	 * read.
	 */
	public static JEditorPane loadRichPane(String configFile){
		  	
		JEditorPane richPane = new JTextPane();
		  	
		FileReader isr;
		try{
			isr = new FileReader(configFile);
			File file = new File(configFile);
			if(FileReplacer.getContentType(file).equals("text/html")){
				HTMLEditorKit kit = new HTMLEditorKit();
				HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
				doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
				doc.setPreservesUnknownTags(false);
		
			    kit.read(isr, doc, 0);

			    // Finally we set the Document to the JEditorPane
			    richPane.setEditorKit(kit);
			    richPane.setDocument(doc);
			}else{
		    	StyledEditorKit kit = new StyledEditorKit();
				StyledDocument doc = (StyledDocument) kit.createDefaultDocument();
				doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
		
			    kit.read(isr, doc, 0);
		        richPane.setEditorKit(kit);
			    richPane.setDocument(doc);
			    richPane.setFont(new Font("Courier New", Font.PLAIN, 10));
			}
		}catch(IOException e) {
			new ErrorDialog(null,e,"PL916M1",1);
		} catch (BadLocationException e) {
			new ErrorDialog(null,e,"PL916M1",1);
		}
		
		return richPane;
	  }
	
	/**
	 * Adds a fixed step to a panel's zoom when the sum is not negative; a sum of exactly 0 reaches
	 * setZoom, which rejects it, and an error dialog is shown.
	 */
	public static class ZoomListener implements ActionListener{
		protected double zStep;
		protected ZoomPanel target;
	
		public ZoomListener(ZoomPanel target, double amount){
			zStep = amount;
			this.target=target;
		}
		
		public void actionPerformed(ActionEvent ev){
			try{
				if((target.getZoom()+zStep) >= 0)
					target.setZoom(target.getZoom() + zStep);
			}catch(PropertyVetoException e){
				new ErrorDialog(null,e,"PL736A1",1);
			}
	  	}
	}

	/**
	 * Panel that draws its contents scaled by zoom and reports a preferred size scaled the same
	 * way, so scroll panes follow the zoom; at zoom 0 the preferred size is 0 by 0.
	 */
	public static class ZoomPanel extends JPanel{
	   	protected double zoom;
	   	
	   	public ZoomPanel(double z){
	    	super(new FlowLayout());
	    	this.setName("Zoom Panel");
	     	zoom = z;
	   	}
	   	
	   	/**
	   	 * The background is painted unscaled first; the panel and its children are then painted
	   	 * under the zoom scale, and the original transform is restored afterwards.
	   	 */
	   	public void paint(Graphics g){
			super.paintComponent(g); 
	    	Graphics2D g2 = (Graphics2D)g;
	    	
			AffineTransform originalTransform = g2.getTransform();
	    	
			g2.scale(zoom,zoom);
	    	
			super.paint(g);
			g2.setTransform(originalTransform);
	   	}
	     
	   	public boolean isOptimizedDrawingEnabled(){
	     	return false;
	   	}
	     
	   	/**
	   	 * Scales the layout's size, e.g. 600 by 400 at zoom 1.5 gives 900 by 600.
	   	 */
	   	public Dimension getPreferredSize(){
			Dimension pref = getLayout().preferredLayoutSize(this);
			Dimension p = new Dimension((int)(pref.width * zoom), (int)(pref.height * zoom));
			return (p);
		}	
	     
	   	/**
	   	 * Rejects zero and negative zoom with a veto; for a new value it fires zoom and
	   	 * preferredSize change events and revalidates so enclosing scroll panes resize.
	   	 */
	   	public void setZoom(double z) throws PropertyVetoException{
		 	if(z <= 0)
		   		throw(new PropertyVetoException(
		     	"Zoom must be positive-valued",
		     	new PropertyChangeEvent(this, "zoom", new Double(zoom), new Double(z))));
	     	double oldZoom = zoom;
	     	if(z != oldZoom){
	       		Dimension preSize = getPreferredSize();
	       		zoom = z;
	       		Dimension postSize = getPreferredSize();
	       		firePropertyChange("zoom", oldZoom, z);
		  		firePropertyChange("preferredSize", preSize, postSize);
		  		revalidate();
	       		repaint();
	     	}
	   	}
	     
	   	public double getZoom(){
	     	return(zoom);
	   	}
	 }
	
	/**
	 * Applies zoom only while the slider is being dragged; keyboard changes reach applyZoom
	 * through SliderKeyUI.
	 */
	class SliderListener implements ChangeListener{
		
		public void stateChanged(ChangeEvent e){
			JSlider source = (JSlider)e.getSource();
			source.getValue();
			if(source.getValueIsAdjusting()){
				zoomLevel = source.getValue();
				if(zoomLevel <= zoomSlider.getMaximum() && zoomLevel >= zoomSlider.getMinimum())
					applyZoom(null);
			}
		}
	}
	
	/**
	 * Calls applyZoom on press, release and typed events; when the slider value has not changed
	 * since the last call, the step is 0, so the extra calls leave the zoom unchanged.
	 */
	class SliderKeyUI extends BasicSliderUI implements KeyListener{
		LabelPreview lp_instance; 
        public SliderKeyUI(JSlider js, LabelPreview lp){
            super(js);
            js.addKeyListener(this);
            lp_instance = lp;
        }
        public void keyPressed(KeyEvent e){
            lp_instance.applyZoom(null);
        }
        
        public void keyReleased(KeyEvent e){
            lp_instance.applyZoom(null);
        }
        
        public void keyTyped(KeyEvent e){
            lp_instance.applyZoom(null);
        }
    }
	
	/**
	 * Takes the level from the slider or from the string, which then also moves the slider. At the
	 * limits the level is clamped, the button for that direction is disabled, and no zoom is
	 * applied. Otherwise the difference from previousZoom times zoomStep is added to each page
	 * panel, e.g. 2 to 5 adds 0.15.
	 */
	public void applyZoom(String level){
		boolean zoomOut = false;
		boolean zoomIn = false;
		if(level == null){
			zoomLevel = zoomSlider.getValue();
		}else{
			zoomLevel = Integer.valueOf(level).intValue();
			zoomSlider.setValue(zoomLevel);
		}
		backButton.setEnabled(true);
		forwardButton.setEnabled(true);
		// At a limit previousZoom keeps its old value, so the next step inside the range is
		// measured from the last level actually applied.
		if(zoomLevel <= -maxZoom){
			backButton.setEnabled(false);
			forwardButton.setEnabled(true);
			zoomLevel = -maxZoom;
		}else if(zoomLevel >= maxZoom){
			backButton.setEnabled(true);
			forwardButton.setEnabled(false);
			zoomLevel = maxZoom;
		}else{
			int marker = 0;
			if(zoomLevel > previousZoom){
				zoomIn = true;
				marker = zoomLevel-previousZoom;
			}else{
				zoomOut = true;
				marker = previousZoom-zoomLevel;
			}
			previousZoom = zoomLevel;
			if(zoomOut){
				zoomDelta = -zoomStep*marker;
				JButton zoomOutButton = new JButton("Zoom Out");
				if(!multi_page.equals("*SINGLEPAGE")){
					int tabCount = tabbedPane.getTabCount();
					for(int i = 0;i < tabCount;i++){
						// One button carries a listener per tab, so a single click zooms every tab
						// by the same amount.
						zoomOutButton.addActionListener(new ZoomListener(multiPagePanels[i],zoomDelta));
					}
					zoomOutButton.doClick();
					zoomDelta = 0;
				}else{
					zoomOutButton.addActionListener(new ZoomListener(singlePanel,zoomDelta));
					zoomOutButton.doClick();
				}
			}
			if(zoomIn){
				zoomDelta = zoomStep*marker;
				JButton zoomInButton = new JButton("Zoom In");
				if(!multi_page.equals("*SINGLEPAGE")){
					int tabCount = tabbedPane.getTabCount();
					for(int i = 0;i < tabCount;i++){
						zoomInButton.addActionListener(new ZoomListener(multiPagePanels[i],zoomDelta));
					}
					zoomInButton.doClick();
					zoomDelta = 0;
				}else{
					zoomInButton.addActionListener(new ZoomListener(singlePanel,zoomDelta));
					zoomInButton.doClick();
					zoomDelta = 0;
				}
			}
		}
		// Percentage in integer arithmetic, e.g. level 9 of 18 shows 50%.
		zoomLabel.setText(String.valueOf(zoomLevel*100/maxZoom)+"%");
	}
	
	/**
	 * Opens a preview of 8 copies of one template from template/label in multi-label mode.
	 */
	public static void main(String[] args){
		showPreview("Label_2x6.html", "label", "*PREVIEW", "*MULTILABEL", 8);
	}
	
	/**
	 * Static, so the latest instance or showPreview call sets them for all instances.
	 */
	private static String templateName;
	private static String mode;
	private Integer pageWidthMM;
	private Integer pageHeightMM;
	private double imageableWidthPx;
	private double imageableHeightPx;
	private double pageScale;
	private double pageOffset;
	private Boolean showPrintDialog;
	/**
	 * Static, so every instance reads and stores the properties last loaded.
	 */
	private static Properties properties;
	/**
	 * Every instance, print-mode ones included, creates its own preview frame.
	 */
	private JFrame previewFrame = new JFrame(Messages.getMessage("PrintLabel.Preview"));
	private Boolean previewLabelPage;
	private String printServiceName;
	private int orientation;
	private int copies;
	private int totalPages;
	private int labelsPerRow;
	private int labelsPerColumn;
	private Integer edgeBottomMM;
	private Integer edgeRightMM;
	private int bottomMarginPx;
	private int rightMarginPx;
	private String multi_page;
	private int unusedInt;
	
	private int pageWidthPx;
	private int pageHeightPx;
	private String propertiesPath;
	private ZoomPanel singlePanel;
	private JScrollPane scroll_pane;
	
	protected JButton backButton = IconLoader.createToolbarButton("PrintLabel.Back","Back24.png");
	protected JLabel zoomLabel = new JLabel("0%");
	protected JButton forwardButton = IconLoader.createToolbarButton("PrintLabel.Forward","Forward24.png");
	/**
	 * Slider range is -maxZoom to maxZoom, and each step changes the zoom by zoomStep.
	 */
	protected int maxZoom = 18;
	protected JSlider zoomSlider = new JSlider(JSlider.HORIZONTAL,-maxZoom,maxZoom,1);
	protected double zoomStep = 0.05;
	protected SliderListener sliderListener = new SliderListener();
	/**
	 * Back and forward move the level by one step and apply it through applyZoom, which also
	 * clamps it to the slider range.
	 */
	ActionListener backListener = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			zoomLevel--;
			applyZoom(String.valueOf(zoomLevel));
		}
	};
	ActionListener forwardListener = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			zoomLevel++;
			applyZoom(String.valueOf(zoomLevel));
		}
	};
	public int zoomLevel = 0;
	/**
	 * Last level applied by applyZoom, used to work out the size and direction of the next zoom
	 * step.
	 */
	private int previousZoom = 0;
	private Frame parentFrame;
	
	/**
	 * One zoom panel per tab in multi-label preview, filled by createPages and changed by
	 * applyZoom.
	 */
	private ZoomPanel[] multiPagePanels = new ZoomPanel[99];
}
