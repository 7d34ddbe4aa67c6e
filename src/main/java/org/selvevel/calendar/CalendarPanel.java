/*
 * Shows one month as a six-row, seven-column grid of day numbers, with month and year selectors
 * above it and a status line below, so the user can pick a date. refreshCalendar rebuilds the
 * whole panel from the shared GregorianCalendar each time the shown month changes. The selectors
 * call back through itemStateChanged and updateFromSelectors. Pressing a leading or trailing day
 * of a neighbour month moves to that month through moveToAdjacentMonth. The cell renderer colours
 * days from the hover, selection and initial-date fields, and selectedDate keeps the picked day as
 * year.month.day text for getDate.
 */
package org.selvevel.calendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;

/**
 * The panel listens to its own selectors, since refreshCalendar registers it on both combo boxes,
 * and every such event rebuilds the grid.
 */
public class CalendarPanel extends JPanel implements ItemListener,
		ChangeListener {

	private boolean enabled = false;
	private int month;
	private int year;
	private int day;
	private String weekdayNames[];
	private int reserved;
	private int startColumn;
	/**
	 * Written by a mouse press on the grid and -1 until the first press.
	 */
	private int pressedColumn = -1, pressedRow = -1;
	private JComboBox yearBox;

	/**
	 * This field is static, so every panel shares it. Each constructor overwrites it, and the
	 * value from the most recently built panel sets the column order of all later refreshes.
	 */
	private static int firstDayOfWeek;

	private JComboBox monthBox;
	private GregorianCalendar calendar;
	private JComboBox monthCombo;
	private JComboBox yearCombo;
	SimpleDateFormat monthFormat = new SimpleDateFormat("MMMMM");
	/**
	 * Holds six week rows by seven weekday columns of Integer day numbers and is rebuilt by each
	 * refreshCalendar. Days of the previous month sit in the first row, and days of the next month
	 * sit in the last one or two rows.
	 */
	private Object tableValues[][];
	/**
	 * today, currentMonth and currentYear capture the system date at construction. The renderer
	 * compares them with the selectors to colour today blue.
	 */
	private int today;
	private int currentMonth;
	private int currentYear;
	private int prevMonth;
	private int prevYear;
	private int nextMonth;
	private int nextYear;
	private JTable table;
	/**
	 * The cell under the mouse, or the cell forced by selectCell and markInitialDay.
	 * formatSelected reads its day from this cell.
	 */
	private int hoverRow;
	private int hoverColumn;
	private int selectedRow;
	private int selectedColumn;
	/**
	 * The renderer compares this by reference. updateFromSelectors sets it to -1, which no cell
	 * holds, to clear the highlight.
	 */
	private Object selectedValue;
	private JLabel statusLabel;
	/**
	 * The picked date as year.month.day text, written by selectCell, markInitialDay, the renderer
	 * and the first layout, and parsed by getDate.
	 */
	public String selectedDate;
	protected boolean pressed;
	protected Object selectedDay;
	private String initialDate;
	private int initialDay;
	private int initialRow;
	private int initialColumn;
	private int initialMonth;
	private String initialYear;
	private boolean firstLayout = true;
	/**
	 * Lets markInitialDay apply the initial date to the hover cell, status line and selectedDate
	 * only on the first matching paint.
	 */
	private boolean initialPending = true;

	/**
	 * Construct a calendar panel with the current month and year shown.
	 */
	public CalendarPanel(Object firstDayOfWeek, Object initial) {

		super(new GridLayout(1, 0));
		// The initial text is read by fixed positions as yyyy-MM-dd: characters 0-4 give the year,
		// 5-7 the one-based month and 8-10 the day.
		initialDate = (String) initial;

		if (initialDate != null && !initial.equals("")) {
			initialDay = Integer.valueOf(((String) initial).substring(8, 10))
					.intValue();
			initialMonth = Integer.valueOf(
					((String) initial).substring(5, 7)).intValue();
			initialYear = ((String) initial).substring(0, 4);
		}

		calendar = (GregorianCalendar) GregorianCalendar.getInstance();
		// A null argument falls back to the default locale's first weekday. Otherwise the argument
		// must be an Integer Calendar day constant such as Calendar.MONDAY.
		if (firstDayOfWeek == null) // no day chosen
		{
			this.firstDayOfWeek = calendar.getFirstDayOfWeek();
		} else // day chosen
		{
			this.firstDayOfWeek = ((Integer) firstDayOfWeek).intValue();
		}

		currentYear = calendar.get(GregorianCalendar.YEAR);
		currentMonth = calendar.get(GregorianCalendar.MONTH);
		today = calendar.get(GregorianCalendar.DATE);
		refreshCalendar();
	}

	/**
	 * refreshCalendar reorganises the calendar to match the date specified by
	 * the month, day of month and year values.
	 * 
	 */
	private void refreshCalendar() {
		// Reads the target date back from calendar, which callers set before calling. The previous
		// and next month and year pairs computed below are reused by moveToAdjacentMonth.
		year = calendar.get(GregorianCalendar.YEAR);
		month = calendar.get(GregorianCalendar.MONTH);
		day = calendar.get(GregorianCalendar.DAY_OF_MONTH);
		calendar.set(year, month, day);
		prevMonth = 0;
		prevYear = 0;
		if (month == 0) {
			prevMonth = 11;
			prevYear = year - 1;
		} else {
			prevMonth = month - 1;
			prevYear = year;
		}

		nextMonth = 0;
		nextYear = 0;
		if (month == 11) {
			nextMonth = 0;
			nextYear = year + 1;
		} else {
			nextMonth = month + 1;
			nextYear = year;
		}
		// Takes the shown month's length first, then moves calendar to each neighbour month and
		// restores the shown date afterwards.
		int nbrDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendar.set(prevYear, prevMonth, 1);
		int prevNbrDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendar.set(nextYear, nextMonth, 1);
		int nextNbrDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendar.set(year, month, day);
		Date first = new GregorianCalendar(year, month, 1).getTime();
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] weekdays = dfs.getWeekdays();
		String[] shortWeekdays = dfs.getShortWeekdays();
		String[] months = dfs.getMonths();
		String[] names = new String[7];
		String[] masterNames = new String[7];
		String[] titleNames = new String[7];
		String[] titleMasters = new String[7];

		// getWeekdays and getShortWeekdays are indexed by the Calendar constants 1 (Sunday) to 7,
		// so names[0] is Sunday.
		for (int i = 1; i < shortWeekdays.length; i++) {
			names[i - 1] = shortWeekdays[i];
			masterNames[i - 1] = weekdays[i];
		}

		int k = 0;
		// Rotates the names so that column 0 is the chosen first day. With Calendar.MONDAY (2), j
		// runs from 1 to 7 and 7 wraps to 0, giving Monday through Sunday.
		for (int j = (firstDayOfWeek - 1); j < (names.length + firstDayOfWeek - 1); j++) {
			int val = j;
			if (j > 6) {
				val = j - 7;
			}

			titleNames[k] = names[val];
			titleMasters[k] = masterNames[val];
			k++;
		}

		String masterNames1[] = new String[7];
		startColumn = 0;
		// Finds the column of the month's first day by matching long weekday names; dayOfWeekName
		// and DateFormatSymbols both use the default locale, so the names agree. If the first
		// falls in column 0, startColumn stays 0.
		for (int m = 0; m < titleMasters.length; m++) {
			masterNames1[m] = titleMasters[m];
			if ((startColumn == 0)
					&& masterNames1[m].toString().equals(
							dayOfWeekName(first).toString())) {
				startColumn = m;
			}

		}

		int NUMBER_OF_WEEKS_PER_MONTH = 5;
		// Rows 0 to 4 start as zeros and row 5 stays null. The all-null test further down uses
		// this to see whether the month reached the last row.
		tableValues = new Object[NUMBER_OF_WEEKS_PER_MONTH + 1][7];

		for (int m = 0; m < NUMBER_OF_WEEKS_PER_MONTH; m++) {
			for (int p = 0; p < 7; p++) {
				tableValues[m][p] = 0;
			}
		}

		if ((month < 0) || (month > 11)) {
			throw new IllegalArgumentException("Month " + month
					+ " is not valid and must lie in between 0 and 11");
		}
		new GregorianCalendar(year, month, 1);
		int m = 0, ii = 0;
		int p = startColumn;
		int n = 0;

		// When the first falls in column 0, the month starts in row 1 and row 0 holds the previous
		// month's last seven days, so row 0 always shows some leading days.
		if (startColumn == 0) {
			ii = ii + 1;
		}
		m = m + ii;

		if (startColumn != 0) { // startColumn>0
			for (int h = 0; h < startColumn; h++) {
				int b = startColumn - h;
				// Leading days count up to the previous month's length. With startColumn 2 and a
				// 31-day previous month, columns 0 and 1 get 30 and 31. n counts every filled
				// cell.
				tableValues[0][h] = prevNbrDays - (b - 1);
				n++;

			}
		} else { // startColumn=0
			for (int h = 0; h < 7; h++) {
				int b = 6 - h;
				tableValues[0][h] = prevNbrDays - b;
				n++;
			}
		}

		// Days run left to right and wrap to the next row after column 6. Afterwards m is the row
		// where the next day would go.
		for (int i = 1; i <= nbrDays; i++) {
			int row = m;
			int column = p;

			tableValues[row][column] = i;
			n++;
			p = p + 1;

			if ((p % 7) == 0) {
				p = 0;
				m = m + 1;
			}
		}

		int filled = 0;
		// Counts the empty cells left in row m. For a 31-day month starting in column 3, n is 34
		// and m is 4, so 35 - 34 = 1 and column 6 of row 4 gets the next month's 1. A count of 7
		// means row m is empty, and it gets 1 to 7.
		int numberOfDays = ((m + 1) * 7 - n);

		if (numberOfDays >= 7) {
			int q = 7;
			for (int x = 0; x < q; x++) {
				tableValues[m][filled] = filled + 1;
				filled = filled + 1;
			}
		} else {
			for (int x = 0; x < numberOfDays; x++) {
				tableValues[m][7 - numberOfDays + filled] = x + 1;
				filled = filled + 1;
			}
		}

		// If row 5 is still all null, the next month's numbers continue there from filled. In the
		// example above that is 2 to 8, so the grid always ends with six full rows.
		if ((tableValues[5][0] == null) && (tableValues[5][1] == null)
				&& (tableValues[5][2] == null) && (tableValues[5][3] == null)
				&& (tableValues[5][4] == null) && (tableValues[5][5] == null)
				&& (tableValues[5][6] == null)) {

			int q = 7;
			for (int x = 0; x < q; x++) {
				tableValues[5][x] = filled + 1;
				filled = filled + 1;
			}
		}
		// Cells can't be edited, so clicks only select.
		table = new JTable(tableValues, titleNames) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};

		fitColumnWidth(0);
		fitColumnWidth(1);
		fitColumnWidth(2);
		fitColumnWidth(3);
		fitColumnWidth(4);
		fitColumnWidth(5);
		fitColumnWidth(6);
		table.setDefaultRenderer(Object.class, new DayCellRenderer());
		// A press sets pressed, which lets the renderer rewrite selectedDate while it paints the
		// selected cell.
		table.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {

				CalendarPanel.this.pressed = true;
				;
				Point p = evt.getPoint();
				CalendarPanel.this.pressedRow = table.rowAtPoint(p);
				CalendarPanel.this.pressedColumn = table.columnAtPoint(p);
				selectCell(CalendarPanel.this.pressedRow,
						CalendarPanel.this.pressedColumn);
			}
		});
		table.addMouseMotionListener(new MouseMotionAdapter() {
			// Moving the mouse clears pressed, moves the hover cell and repaints. The tooltip
			// shows the hovered day with its month adjusted by formatSelected.
			public void mouseMoved(MouseEvent evt) {
				CalendarPanel.this.pressed = false;
				JTable tablex = (JTable) evt.getSource();
				CalendarPanel.this.hoverRow = tablex.rowAtPoint(evt.getPoint());
				CalendarPanel.this.hoverColumn = tablex.columnAtPoint(evt
						.getPoint());

				tablex.repaint();
				Point p = evt.getPoint();
				int row = table.rowAtPoint(p);
				int column = table.columnAtPoint(p);
				table.setToolTipText(formatSelected("dd MMMM yyyy"));
				CalendarPanel.this.revalidate();
			}
		});
		((JLabel) table.getDefaultRenderer(String.class))
				.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
		// Starts with column 1 and rows 1 to 4 selected.
		table.setColumnSelectionInterval(1, 1);
		table.setRowSelectionInterval(4, 1);
		// Turning auto-resize off keeps the columns at the widths set by fitColumnWidth.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// When a key release moves the selection onto a neighbour-month day, the panel switches to
		// that month.
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				String s = "" + e.getKeyChar();
				if (table.getSelectedRow() > -1) {
					moveToAdjacentMonth(table);
				}
			}
		});

		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() >= -1) {
					return;
				}
			}
		});
		// Each refresh empties the panel and lays out a new selector row, grid and status line,
		// replacing the previous table and combo boxes.
		JPanel dateBox = new JPanel(new GridBagLayout());
		removeAll();
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;

		// The item listeners are added after the combo boxes pick their first item, so building
		// them does not start another refresh.
		monthCombo = createMonthCombo();
		monthCombo.addItemListener(this);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = .5;
		c.gridx = 0;
		c.gridy = 1;
		dateBox.add(monthCombo, c);

		yearCombo = createYearCombo();
		yearCombo.addItemListener(this);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = .5;
		c.gridx = 1;
		c.gridy = 1;

		dateBox.add(new JLabel(), c);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = .5;
		c.gridx = 2;
		c.gridy = 1;

		dateBox.add(yearCombo, c);

		// The grid's viewport is sized for five rows plus the header.
		int nRow = 5;
		Dimension prefSize = table.getPreferredSize();
		Dimension prefHeaderSize = table.getTableHeader().getPreferredSize();
		prefSize.height = nRow * table.getRowHeight()
				+ prefHeaderSize.height;
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(table);
		scrollPane.getViewport().setPreferredSize(prefSize);
		scrollPane.setMaximumSize(new Dimension(prefSize));
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.gridwidth = 4;
		c.gridx = 0;
		c.gridy = 2;
		dateBox.add(scrollPane, c);
		statusLabel = new JLabel(" ");
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 0;
		c.gridy = 3;
		dateBox.add(statusLabel, c);
		add(dateBox);

		revalidate();
		// first selection
		if (firstLayout) {
			// Setting a selector to a different value fires itemStateChanged, which reruns
			// refreshCalendar before firstLayout is cleared. The nested run rebuilds the selectors
			// from calendar's new year or month.
			if (initialYear != null) {
				yearBox.setSelectedItem(initialYear);
			}
			// initialMonth is one-based, while the monthBox indices are zero-based.
			if (initialMonth > 0) {
				monthBox.setSelectedIndex(initialMonth - 1);
			}
			firstLayout = false;
			if (initialYear != null && initialMonth > 0) {
				// The day is taken from the initial argument, so no painting is needed first.
				// Month and day are unpadded here, which the yyyy.MM.dd parser in getDate still
				// accepts.
				selectedDate = initialYear
						+ "."
						+ initialMonth
						+ "."
						+ initialDay;
			}
		}
	}

	/**
	 * Makes the pressed cell the hover cell so formatSelected reads it. It records the selection
	 * and the display and padded dates, then lets moveToAdjacentMonth rebuild the grid if the cell
	 * belongs to a neighbour month.
	 */
	protected void selectCell(int row, int column) {
		SimpleDateFormat myFormatter = new SimpleDateFormat("dd MMMM yyyy");
		String date = null;
		CalendarPanel.this.hoverRow = row;
		CalendarPanel.this.hoverColumn = column;

		selectedRow = hoverRow;
		selectedColumn = hoverColumn;
		date = formatSelected("dd MMMM yyyy");
		String stored = formatSelected("yyyy.MM.dd");
		selectedValue = table.getValueAt(CalendarPanel.this.hoverRow,
				CalendarPanel.this.hoverColumn);
		selectedDay = table.getValueAt(selectedRow, selectedColumn);

		moveToAdjacentMonth(table);
		statusLabel.setText(date);

		// Computed before any month change, so it matches the cell that was clicked.
		this.selectedDate = stored;
	}

	/**
	 * Shows a Color cell value as numeric component text drawn in that colour.
	 */
	class ColorCellRenderer extends DefaultTableCellRenderer {
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean isFocus, int row,
				int column) {
			super.getTableCellRendererComponent(table, value, isSelected,
					isFocus, row, column);

			Color c = (Color) value;
			setText(c.getRed() + ", " + c.getBlue() + ", " + c.getGreen());
			setForeground(c);

			return this;
		}
	}

	/**
	 * Builds a date from the hover cell's day and the selectors. Calendar is lenient by default,
	 * so month 12 or -1 rolls into the next or previous year: when December 2011 is shown, a 3 in
	 * row 4 gives 3 January 2012.
	 */
	private String formatSelected(String target) {
		SimpleDateFormat myFormatter = new SimpleDateFormat(target);
		Calendar c = Calendar.getInstance();
		int d = (Integer) table.getValueAt(hoverRow, hoverColumn);
		int m = monthBox.getSelectedIndex();
		int y = Integer.valueOf((String) yearBox.getSelectedItem())
				.intValue();
		c.set(y, m - 1, d);
		// In rows 0-1 the shown month's days are at most 13 and the previous month's at least 22.
		// Rows 4-5 are the other way round, so 15 separates the month's own days from neighbour
		// days.
		if (hoverRow >= 4) {
			if ((Integer) table.getValueAt(hoverRow, hoverColumn) < 15) {
				m = m + 1;
			}
		}
		if (hoverRow <= 1) {
			if ((Integer) table.getValueAt(hoverRow, hoverColumn) > 15) {
				m = m - 1;
			}
		}
		c.set(y, m, d);
		return myFormatter.format(c.getTime());
	}

	/**
	 * Sets the preferred width to the wider of the header and the widest cell, plus 10 pixels. The
	 * column is looked up by its header text, a short weekday name.
	 */
	public void fitColumnWidth(int col) {
		int widthHeader = headerWidth(col);
		int max = maxCellWidth(col);
		int prefWidth = widthHeader > max ? widthHeader : max;
		table.getColumn(table.getColumnName(col)).setPreferredWidth(
				prefWidth + 10);
	}

	/**
	 * Renders the header with the column's own header renderer, or the table header's default when
	 * none is set, and adds the intercell spacing.
	 */
	public int headerWidth(int col) {
		TableColumn column = table.getColumnModel().getColumn(col);
		TableCellRenderer renderer = column.getHeaderRenderer();
		if (renderer == null)
			renderer = table.getTableHeader().getDefaultRenderer();
		Component comp = renderer.getTableCellRendererComponent(table,
				column.getHeaderValue(), false, false, 0, 0);
		return comp.getPreferredSize().width + table.getIntercellSpacing().width;
	}

	/**
	 * Renders each row's value in this column and returns the widest preferred width, or 0 when
	 * the table has no rows.
	 */
	public int maxCellWidth(int col) {
		int maxWidth = 0;
		int numRows = table.getModel().getRowCount();
		for (int i = 0; i < numRows; i++) {
			TableCellRenderer renderer = table.getCellRenderer(i, col);
			Component comp = renderer.getTableCellRendererComponent(table,
					table.getValueAt(i, col), false, false, i, col);
			int width = comp.getPreferredSize().width;
			maxWidth = width > maxWidth ? width : maxWidth;
		}
		return maxWidth;
	}

	/**
	 * moveToAdjacentMonth moves to the previous or next month when the
	 * selected cell shows a day of that adjacent month.
	 * 
	 */
	public void moveToAdjacentMonth(JTable mytable) {
		// Does nothing unless both a row and a column are selected. Rows 2 and 3 never change the
		// month.
		if ((mytable.getSelectedRow() > -1)
				&& (mytable.getSelectedColumn() > -1)) {

			if (mytable.getSelectedRow() <= 1) {
				if ((mytable.getValueAt(mytable.getSelectedRow(),
						mytable.getSelectedColumn()) != null)
						&& ((Integer) mytable.getValueAt(
								mytable.getSelectedRow(),
								mytable.getSelectedColumn())) > 15) {
					// Day 8 exists in every month, so setting it never rolls over. refreshCalendar
					// then rebuilds the grid and selectors for that month.
					calendar.set(prevYear, prevMonth, 8);
					refreshCalendar();
				} else {
					return;
				}
				;
			} else {
				if (mytable.getSelectedRow() >= 4) {
					if ((mytable.getValueAt(mytable.getSelectedRow(),
							mytable.getSelectedColumn()) != null)
							&& ((Integer) mytable.getValueAt(
									mytable.getSelectedRow(),
									mytable.getSelectedColumn())) < 15) {
						calendar.set(nextYear, nextMonth, 8);
						refreshCalendar();
					} else {
						return;
					}
				}
			}
		}
		return;
	}

	/**
	 * Paints each day cell from the panel's hover, selection and initial-date state. It runs on
	 * every repaint, and some branches also write selectedDate and the status line.
	 */
	public class DayCellRenderer extends DefaultTableCellRenderer {

		private GregorianCalendar weekdayCalendar;

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			Component c = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);

			// mouseover part
			if ((row == CalendarPanel.this.hoverRow)
					&& (column == CalendarPanel.this.hoverColumn)) {
				c.setBackground(Color.GRAY);
			} else {
				c.setBackground(Color.WHITE);
				c.setForeground(Color.BLACK);
			}

			// The selected cell with focus turns yellow. While pressed is set, selectedDate is
			// rebuilt from the selectors without padding, for example 2011.2.5.
			if ((selectedRow > -1) && (selectedColumn > -1) && (hasFocus)
					&& (value != null) && (selectedRow == row)
					&& (selectedColumn == column)) {
				c.setBackground(Color.YELLOW);

				int monthIndex = monthBox.getSelectedIndex() + 1;
				if (pressed) {
					selectedDate = (String) yearBox.getSelectedItem()
							+ "." + monthIndex + "." + (Integer) selectedDay;
					System.out.println("selected Date X1: " + selectedDate);
				}
			}

			if (value instanceof Integer) {
				Integer day = (Integer) value;
				// Style 1 is Font.BOLD.
				Font font = new Font("MS Sans Serif", 1, 12);
				c.setFont(font);
				boolean entry = true;
				// Neighbour-month cells are greyed using the same 15 cutoff as formatSelected.
				if ((row <= 1) && (day > 15)) {
					c.setForeground(Color.LIGHT_GRAY);
				} else {
					if ((row >= 4) && (day < 15)) {
						c.setForeground(Color.LIGHT_GRAY);
					} else {

						// Today is blue only while the selectors show the current month and year.
						if ((currentYear == Integer.valueOf(
								(String) yearBox.getSelectedItem()).intValue())
								&& (currentMonth == monthBox.getSelectedIndex())
								&& (day == today)) {

							c.setForeground(Color.BLUE);
							markInitialDay(day, row, column, c);
						} else {

							if (entry) {
								int year = 0, month = 0, dayOfMonth = 0, dayOfWeek = 0;

								weekdayCalendar = new GregorianCalendar();
								year = weekdayCalendar
										.get(GregorianCalendar.YEAR);
								month = weekdayCalendar
										.get(GregorianCalendar.MONTH);
								dayOfMonth = weekdayCalendar
										.get(GregorianCalendar.DAY_OF_MONTH);
								dayOfWeek = weekdayCalendar
										.get(GregorianCalendar.DAY_OF_WEEK);
								// Gets the weekday of this day in the shown month so that
								// Saturdays and Sundays are painted red.
								weekdayCalendar
										.set(CalendarPanel.this.year,
												CalendarPanel.this.month,
												day);
								if ((weekdayCalendar
										.get(GregorianCalendar.DAY_OF_WEEK) == Calendar.SUNDAY)
										|| (weekdayCalendar
												.get(GregorianCalendar.DAY_OF_WEEK) == Calendar.SATURDAY)) {
									c.setForeground(Color.RED);
								} else {
									c.setForeground(Color.BLACK);
								}
								markInitialDay(day, row, column, c);
							}
						}
					}
				}
			}

			// Autoboxing caches small Integers, so this reference test holds for every cell
			// showing the same day number. The light-grey test keeps neighbour-month duplicates
			// unhighlighted, and it compares Color constants by reference.
			if ((selectedValue == value)
					&& (c.getForeground() != Color.LIGHT_GRAY)) {
				c.setBackground(Color.YELLOW);

				Border lineBorder = UIManager
						.getBorder("Table.focusCellHighlightBorder");
				setBorder(lineBorder);

				int monthIndex = monthBox.getSelectedIndex() + 1;
				if (pressed) {

					selectedDate = (String) yearBox.getSelectedItem()
							+ "." + monthIndex + "." + (Integer) selectedDay;
					System.out.println("selected Date X2: " + selectedDate);
				}
			}
			return c;

		}

		/**
		 * Colours orange any current-month cell whose day equals the initial day, in whichever
		 * month is shown. On the first match it also moves the hover there, fills the status line
		 * and stores the padded date.
		 */
		private void markInitialDay(int day, int row, int column, Component c) {
			if (initialDay > 0 && initialDay == day) {
				initialRow = row;
				initialColumn = column;
				c.setForeground(Color.ORANGE);
				if (initialPending) {
					CalendarPanel.this.hoverRow = initialRow;
					CalendarPanel.this.hoverColumn = initialColumn;
					String date = formatSelected("dd MMMM yyyy");
					statusLabel.setText(date);
					selectedDate = formatSelected("yyyy.MM.dd");
					initialPending = false;
				}
			}
		}
	}

	/**
	 * dayOfWeekName returns the long form of the weekday name of the given
	 * date, such as Monday, Tuesday, etc.
	 */
	public static String dayOfWeekName(Date date) {
		// EEEE gives the full weekday name in the default locale. On failure an error dialog is
		// shown and an empty string is returned, which matches no column.
		DateFormat df = new SimpleDateFormat("EEEE");
		try {
			return df.format(date);
		} catch (Exception ex) {
			new ErrorDialog(null, ex, "CT727A1", 1);
			return "";
		}
	}

	/**
	 * Lists 201 years as strings, 100 on either side of the shown year, so the shown year is
	 * selected at index 100.
	 */
	private JComboBox createYearCombo() {
		yearBox = new JComboBox();
		int selectYear = 0;
		int origin = 0;
		for (int i = year - 100; i <= year + 100; i++) {
			yearBox.addItem(i + "");
			if (year == i) {
				yearBox.setSelectedIndex(origin);
			}
			origin = origin + 1;
		}
		return yearBox;
	}

	private JComboBox createMonthCombo() {
		monthBox = new JComboBox();
		// Four or more M letters format the full month name.
		SimpleDateFormat format = new SimpleDateFormat("MMMMM");
		GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar
				.getInstance();
		for (int i = 0; i < 12; i++) {
			// All fields are set before getTime, so day 1 applies to each month and no month rolls
			// over: on the 31st, February still reads as February.
			calendar.set(GregorianCalendar.MONTH, i);
			calendar.set(GregorianCalendar.YEAR, this.calendar
					.get(GregorianCalendar.YEAR));

			calendar.set(GregorianCalendar.DAY_OF_MONTH, 1);
			String s = format.format(calendar.getTime());
			monthBox.addItem(s);
		}

		monthBox.setSelectedIndex(this.calendar.get(GregorianCalendar.MONTH));
		return monthBox;
	}

	/**
	 * updateFromSelectors will synchronise the month and year with the
	 * user's selections. *
	 */
	private void updateFromSelectors() {
		// Sets day 1 first so the new month or year can't roll past the month's end before
		// getActualMaximum runs. The old day is then clamped, so 31 becomes 28 in February 2011.
		calendar.set(GregorianCalendar.DAY_OF_MONTH, 1);
		calendar.set(GregorianCalendar.MONTH, monthBox.getSelectedIndex());
		calendar.set(GregorianCalendar.YEAR, Integer.valueOf((String) yearBox
				.getSelectedItem()).intValue());
		calendar.set(GregorianCalendar.DAY_OF_MONTH, Math.min(day,
				calendar.getActualMaximum(GregorianCalendar.DAY_OF_MONTH)));

		selectedValue = -1;
		refreshCalendar();
	}

	/**
	 * getCalendar returns the displayed date as a Gregorian calendar
	 * 
	 * @return The currently displayed date.
	 */
	public GregorianCalendar getCalendar() {

		// Syncs from the selectors and rebuilds the grid, then returns the panel's own calendar
		// object rather than a new one.
		updateFromSelectors();
		return calendar;
	}

	/**
	 * toString returns the string representation of the displayed month.
	 * 
	 * @return full name of the month.
	 * 
	 */
	public String toString() {
		// Rebuilds the grid as a side effect before formatting the month name.
		updateFromSelectors();
		return monthFormat.format(calendar.getTime());
	}

	/**
	 * formatWith formats the displayed date using the date format supplied.
	 * 
	 * @param format
	 *            used to generate a string representing the date.
	 * @return the string representing the displayed date formatted with the
	 *         given format.
	 * 
	 */
	public String formatWith(DateFormat format) {
		updateFromSelectors();
		return format.format(calendar.getTime());
	}

	/**
	 * Runs for every item event from either selector. A JComboBox selection change fires both a
	 * deselect and a select event, so the grid is rebuilt twice.
	 */
	public void itemStateChanged(ItemEvent e) {
		updateFromSelectors();
	}

	public void stateChanged(ChangeEvent e) {
		updateFromSelectors();
	}

	/**
	 * Shows a standalone panel with no initial date. Closing the frame exits the JVM.
	 */
	private static void showInFrame(Object firstDayOfWeek) {
		JFrame jframe = new JFrame("CalendarTable");
		jframe.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		CalendarPanel contentPane = new CalendarPanel(firstDayOfWeek, null);
		contentPane.setOpaque(true);
		jframe.setContentPane(contentPane);
		jframe.pack();
		jframe.setVisible(true);
	}

	/**
	 * Returns null when nothing has been selected or when parsing fails, after showing an error
	 * dialog.
	 */
	public Date getDate() {
		Date date = null;
		try {
			System.out.println("selected Date: " + selectedDate);
			if (selectedDate != null) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
				date = format.parse(selectedDate);
			}
			System.out.println("formatted Date: " + selectedDate);
		} catch (ParseException ex) {
			new ErrorDialog(null, ex, "CT610A1", 1);
		}
		return date;
	}

	public static void main(final String arg[]) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				showIntervalDialog();
			}

			private void showIntervalDialog() {
				// Two panels with Monday first and the same initial date appear side by side in
				// one option dialog.
				CalendarPanel fromPanel = new CalendarPanel(
						Calendar.MONDAY, "2011-02-01");
				CalendarPanel thruPanel = new CalendarPanel(
						Calendar.MONDAY, "2011-02-01");

				fromPanel.setBorder(BorderFactory
						.createTitledBorder(Messages
								.getMessage("SoldItems.From")));
				thruPanel.setBorder(BorderFactory
						.createTitledBorder(Messages.getMessage("SoldItems.To")));
				JPanel panel = new JPanel();
				panel.add(fromPanel);
				panel.add(new JLabel());
				panel.add(thruPanel);

				int option = -1;

				// OK resets option to -1, and closing the dialog returns CLOSED_OPTION, which is
				// also -1, so the dialog reopens. Only the second button, index 1, ends the loop.
				while (option == -1) {
					String[] buttons = new String[] {
							Messages.getMessage("SoldItems.OK"),
							Messages.getMessage("SoldItems.Cancel") };

					// show the dialog
					option = JOptionPane.showOptionDialog(null, panel,
							Messages.getMessage("SoldItems.InputTimeInterval"),
							JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.PLAIN_MESSAGE, null, buttons,
							buttons[0]);

					// operate on the selected option.
					switch (option) {
					case 0: { // ok
						System.out.println("startDate1: "
								+ fromPanel.statusLabel.getText());
						System.out.println("endDate1: "
								+ thruPanel.statusLabel.getText());
						SimpleDateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd");

						// Reads each panel's selectedDate field directly.
						String startDate1 = fromPanel.selectedDate;
						String endDate1 = thruPanel.selectedDate;
						System.out.println("startDate2: " + startDate1);

						System.out.println("endDate2: " + endDate1);

						option = -1;
						break;
					}
					}
				}
			}
		});
	}

}
