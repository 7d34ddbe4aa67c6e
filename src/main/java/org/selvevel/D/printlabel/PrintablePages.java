package org.selvevel.D.printlabel;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

import javax.print.PrintService;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * Coalesce multiple pages of a JEditorPane into a java.awt.print.Pageable,
 * that may be printed with a java.awt.print.PrinterJob.
 * PrintablePages uses PageViews, which print slices of the enclosed 
 * JEditorPane.
 */
public class PrintablePages extends JPanel implements Pageable, Printable {

    /** The editor */
    JEditorPane editorPane;
    /**
     * Paper sizes are in 1/72 inch, and this class uses them directly as pixel sizes.
     */
    Paper paper;
    Insets margins;
    /** The list of pages, contains PageView objects */
    ArrayList<PageView> pages;
    /** The width of the page */
    int pageWidth;
    /** The height of the page */
    int pageHeight;
    /** The root editorPane view */
    View rootView;
    /** The gap between pages */
    public static int gap = 10;
    /**
     * The PageFormat, specifying the page width, height, and printable area.
     */
    PageFormat pageFormat;
    
    /** The preview/print operating mode */
    private String mode;

    /**
     * Get a Pageable for pages.
     * 
     * @param pane The JEditorPane.
     * @param paper The paper format.
     * @param margins Offset from page edge.
     * @param mode Preview/print mode.
     */
    public PrintablePages(JEditorPane pane, Paper paper, Insets margins, String mode) {
    	this.mode = mode;
    	setup(pane, paper, margins);
    }

  /**
   * Setup the pages.
   * 
   * @param pane The editor pane containing the content.
   * @param paper The paper format specification.
   * @param margins Space between image and page.
   */
    public void setup(JEditorPane pane, Paper paper, Insets margins) {

        new JEditorPane();
        this.editorPane = pane;
        this.paper = paper;
        this.margins = margins;

        pageWidth = (int) paper.getWidth();
        pageHeight = (int) paper.getHeight();

        pageFormat = new PageFormat();
        // This resets the imageable area of the caller's Paper to the whole sheet. Margins are
        // applied by insetting each page's content panel, not by the printer.
        paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
        pageFormat.setPaper(paper);
        layoutPages();
    }

  /**
   * Set up the Pageables using PageViews.
   *
   */
    public void layoutPages() {

        setLayout(null);
        removeAll();

        // set the JEditorPane preferred size based on the pageWidth
        rootView = editorPane.getUI().getRootView(editorPane);
        // The width is fixed first with unbounded height so the preferred height reflects line
        // wrapping at the content width. The second setSize makes the pane exactly that tall,
        // which is where paginate stops.
        editorPane.setSize(pageWidth - margins.left - margins.right, Integer.MAX_VALUE);
        editorPane.setEditable(false);
        Dimension dim = editorPane.getPreferredSize();
        editorPane.setSize(pageWidth - margins.left - margins.right, dim.height);

        paginate();
        int pageCount = pages.size();

        // Each page takes its height plus one gap, with one extra gap on top. For example, 3 pages
        // of height 792 with gap 10 give 10 + 3 * 802 = 2416.
        setPreferredSize(new Dimension(pageWidth + 2 * gap, gap + pageCount * (pageHeight + gap)));
    }
    
  /**
   * Paints the panel itself; the pages are child components.
   * 
   * @param g Graphics context.
   */
    public void paintComponent(Graphics g) {

        super.paintComponent(g);
        AffineTransform at = ((Graphics2D) g).getTransform();
        ((Graphics2D) g).setTransform(at);
    }

  /**
   * Create the pages.
   * 
   */
    protected void paginate() {
        pages = new ArrayList<PageView>();

        int pageStart = 0;
        int pageEnd = findPageBreak(pageStart);
        // Pages are added while a full content height still fits before the pane's end. The page
        // added after the loop holds the remainder, so there is always at least one page, even for
        // empty content.
        while (pageStart + pageHeight - margins.top - margins.bottom< editorPane.getHeight()) {
            Shape clip = pageClip(pageStart, pageWidth - margins.left  - margins.right, pageHeight - margins.top - margins.bottom, editorPane);
            pages.add(new PageView(pageStart, pageEnd, clip));

            // The next page starts exactly at the previous break, so a line moved above a break
            // appears at the top of the next page.
            pageStart = pageEnd;
            pageEnd = findPageBreak(pageStart);
        }
        Shape clip = pageClip(pageStart, pageWidth - margins.left - margins.right, pageHeight - margins.top - margins.bottom, editorPane);
        pages.add(new PageView(pageStart, pageEnd, clip));
        
        int i = 0;
        for (PageView p: pages) {
            add(p);
            p.setLocation(gap,gap + i*(pageHeight+gap));
            i++;
        }
        
    }

  /**
   * Figure out where to break the pages.
   * 
   * @param pageStart Start first page at 0 offset.
   * @return The end of the page.
   */
    protected int findPageBreak(int pageStart) {

        // Content height per page is the page height minus the top and bottom margins. For
        // example, 792 - 72 - 72 = 648.
        int pageEnd = pageStart + pageHeight - margins.top - margins.bottom;
        int pageBreak = pageEnd;

        for (int col = 1; col < pageWidth; col++) {

            View v = viewAt(new Point(col, pageBreak), rootView);

            if (v != null) {

                Shape shape = getViewBounds(v, editorPane);
                Rectangle bounds = shape.getBounds();

                // move the break above a view that would be cut by the page end
                if (bounds.height <= pageHeight - margins.top - margins.bottom&& bounds.y + bounds.height > pageEnd) {

                    int y = bounds.y;
                    pageBreak = Math.min(pageBreak, y);
                }
            }
        }
        return pageBreak;
    }

  /**
   * Obtain the shape of an enclosed view.
   * 
   * @param view Editor pane view.
   * @param edit The editor pane.
   * @return the shape representing the view.
   */
    protected static Shape getViewBounds(View view, JEditorPane edit) {

        Insets insets = edit.getInsets();

        edit.getUI().getRootView(edit);

        View boundsView = view.getParent();
        int x = insets.left;
        int y = insets.top;
        // Child allocations are summed up through every ancestor, starting from the pane insets,
        // to place the view in pane coordinates. Each allocation is computed against a
        // Short.MAX_VALUE-sized rectangle.
        while (boundsView != null) {
            Shape childAlloc = boundsView.getChildAllocation(boundsView.getViewIndex(view.getStartOffset(), Position.Bias.Forward), new Rectangle(0, 0, Short.MAX_VALUE, Short.MAX_VALUE));
            x += childAlloc.getBounds().x;
            y += childAlloc.getBounds().y;
            boundsView = boundsView.getParent();
        }

        // Width and height come from the view's preferred spans, not its allocated size.
        return new Rectangle(x, y, (int)view.getPreferredSpan(View.X_AXIS), (int)view.getPreferredSpan(View.Y_AXIS));
    }

  /**
   * Give a certain view at a point.
   * 
   * @param point Location of the view.
   * @param rootView The root view.
   * @return The view for the point.
   */
    protected View viewAt(Point point, View rootView) {
        return findViewAt(point, rootView, editorPane);
    }

  /**
   * Give a view at a point within the master editor.
   * 
   * @param point The point.
   * @param rootView The root view.
   * @param edit The editor pane.
   * @return The view for the point.
   */
    public static View findViewAt(Point point, View rootView, JEditorPane edit) {
        // The point is mapped to a model offset, then the search descends from the pane's own root
        // to the leaf view holding that offset. The rootView argument is used only for the
        // containment check.
        int pos = edit.viewToModel(point);
        View v = edit.getUI().getRootView(edit);
        if (v != null) {
            while (v.getViewCount() > 0) {
                v = v.getView(v.getViewIndex(pos, Position.Bias.Forward));
            }
            if (getViewBounds(rootView, edit).contains(point))

                return v;
            return null;
        }
        return null;
    }

  /**
   * Clip a page by specified position, width, height and clip margins.
   * 
   * @param pageStart Starting point for pagination.
   * @param pageWidth Width of page.
   * @param pageHeight Height of page.
   * @param edit The image editor pane.
   * @return The clipping area as a Shape.
   */
    public static Shape pageClip(int pageStart, int pageWidth, int pageHeight, JEditorPane edit) {

        // The clip is in page-local coordinates, with y 0 at pageStart.
        Area clip = new Area(new Rectangle(0, 0, pageWidth, pageHeight));

        View rootView = edit.getUI().getRootView(edit);

        Rectangle r = new Rectangle();
        for (int col = 1; col < pageWidth; col++) {

            View v = findViewAt(new Point(col, pageStart), rootView, edit);
            if (v != null) {

                Shape shape = getViewBounds(v, edit);
                Rectangle bounds = shape.getBounds();

                // A view that crosses the page top is removed from the clip, so no partial line
                // shows there. Skipping bounds equal to the previous column's bounds avoids
                // subtracting the same view repeatedly.
                if (bounds.y < pageStart&& bounds.y + bounds.height > pageStart && !bounds.equals(r)) {

                    Rectangle b = new Rectangle(bounds);
                    b.y -= pageStart;
                    clip.subtract(new Area(b));
                }
                r = bounds;
            }
        }

        Rectangle r2 = new Rectangle();
        for (int col = 1; col < pageWidth; col++) {

            View v = findViewAt(new Point(col, pageStart + pageHeight), rootView, edit);
            if (v != null) {

                Shape shape = getViewBounds(v, edit);
                Rectangle bounds = shape.getBounds();

                // The same removal is applied to views crossing the page bottom, shifted into
                // page-local coordinates.
                if (bounds.y < pageStart + pageHeight && bounds.y + bounds.height > pageStart + pageHeight && !bounds.equals(r2)) {

                    Rectangle b = new Rectangle(bounds);
                    b.y -= pageStart;
                    clip.subtract(new Area(b));
                }
                r2 = bounds;
            }
        }
        return clip;
    }

  /**
   * @return The number of pages.
   */
    public int getNumberOfPages() {

        return pages.size();
    }

  /**
   * Get the page at a particular index.
   * 
   * @param index The index of the requested page.
   * @return The requested page.
   */
    public PageView getPage(int index) {
        // Every request resets the page to the full sheet size, margins included.
        pages.get(index).setPreferredSize(new Dimension(pageWidth, pageHeight));
        return pages.get(index);
    }

  /**
   * Get the page format.
   * 
   * @param index The index of the requested page format.
   */
    public PageFormat getPageFormat(int index) throws IndexOutOfBoundsException {
        // All pages share one format, whatever the index.
        return pageFormat;
    }

  /**
   * Return handle to printable.
   * 
   * @param index The offset for the printable.
   */
    public Printable getPrintable(int index) throws IndexOutOfBoundsException {
        return this;
    }

  /**
   * Print the page.
   * 
   * @param g The graphics context.
   * @param pageFormat Format for the page.
   * @param pageIndex Offset of page to print.
   * @return PAGE_EXISTS if the page was printed, else NO_SUCH_PAGE.
   */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
        if (pageIndex < pages.size()) {
            pageFormat.getPaper().setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
            pages.get(pageIndex).printing = true;
            pages.get(pageIndex).paint(g);
            pages.get(pageIndex).printing = false;
            return Printable.PAGE_EXISTS;
        } else {
            return Printable.NO_SUCH_PAGE;
        }
    }
    
    /**
     * A single page showing a clipped slice of the editor pane.
     */
    class PageView extends JPanel {

        /**
         * This holds the page's starting y in pane coordinates, not its position in the list;
         * yOffset holds the break at its end.
         */
        int pageIndex;
        int yOffset;
        Shape clipArea;
        boolean printing = false;

        JPanel content = new JPanel() {

            /**
             * Draw the page and other enclosed components.
             * @param g Graphics context
             */
            public void paintComponent(Graphics g) {
                super.paintComponent(g);
                AffineTransform at = ((Graphics2D) g).getTransform();

                Shape oldClip = g.getClip();
                Area newClip = new Area(oldClip);
                // When printing, the page clip replaces the printer's clip instead of being
                // intersected with it.
                if (printing) {
                    newClip = new Area(clipArea);
                } else {
                    // clip the graphics
                    newClip.intersect(new Area(clipArea));
                }
                g.setClip(newClip);

                // translate graphics to correct view.
                g.translate(0, -pageIndex);

                editorPane.paint(g);

                // paint enclosed components
                for (Component c: editorPane.getComponents()) {
                    // Every child of the pane must be a Container with at least one child. That
                    // first child is painted at the child's position, and the transform is
                    // restored afterwards.
                    AffineTransform oat = ((Graphics2D) g).getTransform();
                    g.translate(c.getX(), c.getY());
                    ((Container) c).getComponent(0).paint(g);
                    ((Graphics2D) g).setTransform(oat);
                }

                // reset vars
                ((Graphics2D) g).setTransform(at);
                g.setClip(oldClip);

			    // put up watermark if in TEST mode
                if (mode.equals("*PREVIEW_DUMMY") || mode.equals("*PRINT_DUMMY")) {
	                // Only the two dummy modes get the watermark. mode must not be null, because
	                // equals is called on it.
	                drawTestWatermark(g);
			    }
            }
        };

        /**
         * Default page.
         */
        public PageView() {
            this(0, 0, null);
        }

        public PageView(int pageIndex, int yOffset, Shape clip) {

            this.pageIndex = pageIndex;
            this.yOffset = yOffset;
            clipArea = clip;

            // The page size includes the margins; the content panel sits inset by them.
            setSize(pageWidth, pageHeight);
            setBackground(Color.white);

            setLayout(null);
            content.setBackground(Color.white);
            add(content);
            content.setBounds(margins.left, margins.top, pageWidth - margins.left - margins.right, pageHeight - margins.top - margins.bottom);
        }

        /**
         * Paint the component.
         * @param g Graphics context.
         */
        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            g.setColor(Color.black);
        }
    }

    /**
     * Start printing with the default printer.
     */
    public void printDocument() {
        printWith(null);
    }

    /**
     * Start printing with a specific printer.
     * @param printer The printer chosen.
     */
    public void printWith(PrintService printer) {
        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            JFrame frame = null;
            // A page set with no parent is placed in a packed, hidden frame so it has a size and a
            // native peer while printing. The frame is disposed afterwards.
            if (getParent() == null) {
                frame = new JFrame();
                frame.getContentPane().add(new JScrollPane(PrintablePages.this));
                frame.pack();
                frame.setVisible(false);
            }
            job.setPageable(this);
            if (printer != null) {
                job.setPrintService(printer);
            }
            try {
                job.print();
            } finally {
                if (frame != null) {
                    frame.dispose();
                }
            }
        } catch (PrinterException pex) {
            // Print failures only go to standard error; the caller receives no result.
            pex.printStackTrace();
        }
    }

    /**
     * Add stenciling that says "T E S T" on the page.
     * 
     * @param g Graphics context.
     */
    protected void drawTestWatermark(Graphics g) {

        // save the affine transform, we modify it here, and need to reset it later 
        AffineTransform at = ((Graphics2D) g).getTransform();

        // compute the rotation about the point (180, 660)
        AffineTransform transform = AffineTransform.getRotateInstance(Math.toRadians(-45.0), 180, 660);

		Graphics2D g2 = (Graphics2D)g;
	    Composite orig = g2.getComposite();
	    // At 10% opacity the text shows as a faint stencil over the page content.
	    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.10f));
	    g2.setPaint(Color.BLACK);
	    g2.setFont(new Font("Book Antiqua", Font.BOLD,150));
	
	    g2.transform(transform);
	    g2.drawString("T E S T", 180, 660);
	
	    // The original composite is restored so later drawing is not translucent.
	    g2.setComposite(orig);
		// reset the transform
		g2.setTransform(at);
	}

}
