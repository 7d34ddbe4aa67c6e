package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.selvevel.support.CaseInsensitiveMap;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.IconLoader;
import org.selvevel.support.Messages;

/**
 * Split pane for sold items, whose detail side is rebuilt for each selected row by
 * buildDetailPanel. Most state is static, so every instance shares the statement, the result set,
 * the field arrays and the grouping panels.
 */
public class SoldItemsPanel2 extends JSplitPane implements ActionListener
{

	/**
	 * Builds the detail panel for the selected row: four tabs of field panels
	 * (details, shipping address, finance, others) and a toolbar below them.
	 */
	public JPanel buildDetailPanel()
	{
		// reset to the default cursor
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

		twoColumnLayout = true;
		selectedTab = 0;

		// With no selected row, the tab selection is cleared and the existing resultPanel is
		// returned without running a query.
		if (getTable().getSelectedRow() == -1) {
			tabbedPane2.setSelectedIndex(-1);
			tabbedPane2.updateUI();
			return resultPanel;
		}
		columnMetaData = null;
		// first find out what types the columns are
		columnTypes = new ArrayList();
		try {
			// check for nulls
			if (getTable().getValueAt(getTable().getSelectedRow(), findColumnIndex("CustomerNumber")) == null) {
				if (leftScrollPane != null) {
					remove(leftScrollPane);
				}
				if (detailsScroll != null) {
					remove(detailsScroll);
				}
				if (financeScroll != null) {
					remove(financeScroll);
				}
				if (othersScroll != null) {
					remove(othersScroll);
				}
				resultPanel.removeAll();
				resultPanel.add(new JLabel(Messages.getMessage("SoldItems.DataError")));
				resultPanel.revalidate();
				return resultPanel;
			}
		} catch (Exception ex) {
			resultPanel.removeAll();
			resultPanel.add(new JLabel(Messages.getMessage("SoldItems.DataError")));
			resultPanel.revalidate();
		}

		String theQuery;
		if (getTable().getRowCount() > 0) {
			final Object invoiceNumber = getTable().getValueAt(getTable().getSelectedRow(), findColumnIndex("CustomerNumber"));
			final Object seqNumber = getTable().getValueAt(getTable().getSelectedRow(), findColumnIndex("CustomerSubNumber"));

			if (invoiceNumber == null || seqNumber == null) {
				resultPanel.removeAll();
				resultPanel.add(new JLabel(Messages.getMessage("SoldItems.DataError")));
				resultPanel.revalidate();
				return resultPanel;
			}

			// The key values come from the selected table row. They are trimmed and have their
			// quotes doubled, so O'Neil becomes 'O''Neil'. The sort column and direction come from
			// getSortColumn and getSortType.
			theQuery = new StringBuilder("SELECT * FROM ").append(tableName).append(" as t1 ").append(" WHERE ").append("CustomerNumber").append(
				" = ").append("'").append(escapeLiteral(getTable().getValueAt(getTable().getSelectedRow(), findColumnIndex("CustomerNumber"))
				.toString().trim())).append("'").append(" and ").append("CustomerSubNumber").append(" = ").append("'").append(escapeLiteral(getTable().
				getValueAt(
					getTable()
					.getSelectedRow(), findColumnIndex("CustomerSubNumber")).toString().trim())).append("'").append(" order by ").append(
						getSortColumn()).append(" ").append(getSortType()).toString();
		} else {
			// With an empty table the whole table is read with no key filter.
			theQuery = new StringBuilder("SELECT * FROM ").append(tableName).toString();
		}

		try {
			// check for case insensitive
			theQuery = CaseInsensitiveMap.normalizeKey(theQuery);
			resultSet2 = statement.executeQuery(theQuery);
			columnMetaData = resultSet2.getMetaData();
			columnCount = columnMetaData.getColumnCount();
		} catch (SQLException e) {
			new ErrorDialog(null, e, "C4062A1", 2);
		}

		// The modify loop only goes up to fieldCount. With 12 columns it writes fields 0 to 10,
		// and the last label and text area are never part of the update.
		fieldCount = columnCount - 1;

		JPanel fieldPanel = new JPanel();

		if (leftScrollPane != null) {
			remove(leftScrollPane);
		}
		if (detailsScroll != null) {
			remove(detailsScroll);
		}
		if (financeScroll != null) {
			remove(financeScroll);
		}
		if (othersScroll != null) {
			remove(othersScroll);
		}
		fieldLabels = new JLabel[columnCount];
		valueAreas = new JTextArea[columnCount];

		tabbedPane2 = new JTabbedPane();

		shippingPanel = new JPanel();
		detailsPanel = new JPanel();
		financePanel = new JPanel();
		othersPanel = new JPanel();

		GridBagConstraints shippingConstraints = new GridBagConstraints();
		GridBagConstraints detailsConstraints = new GridBagConstraints();
		GridBagConstraints financeConstraints = new GridBagConstraints();
		GridBagConstraints othersConstraints = new GridBagConstraints();

		detailsPanel.setLayout(new GridBagLayout());
		shippingPanel.setLayout(new GridBagLayout());
		financePanel.setLayout(new GridBagLayout());
		othersPanel.setLayout(new GridBagLayout());
		tabbedPane2.setLayout(new BorderLayout());
		tabbedPane2.removeAll();
		shippingPanel.removeAll();
		detailsPanel.removeAll();
		financePanel.removeAll();
		othersPanel.removeAll();

		tabbedPane2.updateUI();

		if (tabbedPane2 != null) {
			remove(tabbedPane2);
		}

		customerPanel = new JPanel();
		fieldPanel2 = new JPanel();
		fieldPanel3 = new JPanel();
		fieldPanel4 = new JPanel();
		fieldPanel5 = new JPanel();
		fieldPanel6 = new JPanel();
		fieldPanel7 = new JPanel();
		buttonPanel = new JPanel();
		fieldPanel9 = new JPanel();
		fieldPanel10 = new JPanel();
		customerNumberPanel = new JPanel();
		fieldPanel12 = new JPanel();
		fieldPanel13 = new JPanel();
		fieldPanel14 = new JPanel();
		fieldPanel15 = new JPanel();
		bankPanel = new JPanel();
		fieldPanel17 = new JPanel();
		fieldPanel18 = new JPanel();
		fieldPanel19 = new JPanel();
		fieldPanel20 = new JPanel();
		datePanel = new JPanel();
		// constraintsCache and gridUsage both have 21 slots and are reset together, so this index
		// stays in range for both.
		for (int i = 0; i < constraintsCache.length; i++) {
			gridUsage[i] = 0;
			constraintsCache[i] = new GridBagConstraints();
			constraintsCache[i].insets = new Insets(1, 1, 1, 1);
		}

		customerPanel.setLayout(new GridBagLayout());
		fieldPanel2.setLayout(new GridBagLayout());
		fieldPanel3.setLayout(new GridBagLayout());
		fieldPanel4.setLayout(new GridBagLayout());
		fieldPanel5.setLayout(new GridBagLayout());
		fieldPanel6.setLayout(new GridBagLayout());
		fieldPanel7.setLayout(new GridBagLayout());
		buttonPanel.setLayout(new GridBagLayout());
		fieldPanel9.setLayout(new GridBagLayout());
		fieldPanel10.setLayout(new GridBagLayout());
		customerNumberPanel.setLayout(new GridBagLayout());
		fieldPanel12.setLayout(new GridBagLayout());
		fieldPanel13.setLayout(new GridBagLayout());
		fieldPanel14.setLayout(new GridBagLayout());
		fieldPanel15.setLayout(new GridBagLayout());
		bankPanel.setLayout(new GridBagLayout());
		fieldPanel17.setLayout(new GridBagLayout());
		fieldPanel18.setLayout(new GridBagLayout());
		fieldPanel19.setLayout(new GridBagLayout());
		fieldPanel20.setLayout(new GridBagLayout());
		datePanel.setLayout(new GridBagLayout());

		customerPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel1")));
		fieldPanel2.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel2")));
		fieldPanel3.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel3")));
		fieldPanel4.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel4")));
		fieldPanel5.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel5")));
		fieldPanel6.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel6")));
		fieldPanel7.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel7")));
		buttonPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel8")));
		fieldPanel9.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel9")));
		fieldPanel10.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel10")));
		customerNumberPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel11")));
		fieldPanel12.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel12")));
		fieldPanel13.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel13")));
		fieldPanel14.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel14")));
		fieldPanel15.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel15")));
		bankPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel16")));
		fieldPanel17.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel17")));
		fieldPanel18.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel18")));
		fieldPanel19.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel19")));
		fieldPanel20.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel20")));

		datePanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("Customer.FieldPanel21")));

		// Reset before populateFields reads the rows.
		rowIndex = -1;
		int resultsRowCount = 0;
		try {
			while (resultSet2 != null && resultSet2.next()) {
				resultsRowCount++;
				populateFields(false);
			}

			// If the key matches no row, populateFields still runs once, with true.
			if (resultsRowCount == 0) {
				populateFields(true);
			}

			// Each tab keeps its own row counter. A grouping panel with no components is skipped
			// and takes no row.
			int shippingGridPos = 0;
			int detailsGridPos = 0;
			int financeGridPos = 0;
			int othersGridPos = 0;

			shippingConstraints.fill = GridBagConstraints.BOTH;
			shippingConstraints.insets = new Insets(5, 5, 5, 5);
			shippingConstraints.anchor = GridBagConstraints.LINE_START;
			shippingConstraints.gridx = 0; // column0 or column 1
			// shippingConstraints lays out the details tab. This line and the one at 280 each use
			// up a row counter value without adding a component. GridBagLayout gives such empty
			// rows no height.
			shippingConstraints.gridy = detailsGridPos++; // row
			shippingConstraints.weightx = 1.0;
			shippingConstraints.weighty = 0.0;
			shippingConstraints.gridwidth = 2;
			shippingConstraints.gridheight = 1;

			if (customerNumberPanel.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(customerNumberPanel, shippingConstraints);
			}

			shippingConstraints.fill = GridBagConstraints.BOTH;
			shippingConstraints.insets = new Insets(5, 5, 5, 5);
			shippingConstraints.anchor = GridBagConstraints.LINE_START;
			shippingConstraints.gridx = 0; // column0 or column 1
			shippingConstraints.gridy = detailsGridPos++; // row
			shippingConstraints.weightx = 1.0;
			shippingConstraints.weighty = 0.0;
			shippingConstraints.gridwidth = 1;
			shippingConstraints.gridheight = 1;
			if (twoColumnLayout) {
				shippingConstraints.gridwidth = 1;
				shippingConstraints.gridx = 0;
				shippingConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
				if (fieldPanel12.getComponents().length > 0) {
					// In two-column mode fieldPanel12 and fieldPanel13 share one row. The left one
					// leaves the counter as it is, and only the right one advances it.
					shippingConstraints.gridy = detailsGridPos; // row
					detailsPanel.add(fieldPanel12, shippingConstraints);
				}

				shippingConstraints.fill = GridBagConstraints.HORIZONTAL;
				shippingConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
				shippingConstraints.gridx = 1;
				shippingConstraints.gridwidth = 1;
				if (fieldPanel13.getComponents().length > 0) {
					shippingConstraints.gridy = detailsGridPos++; // row
					detailsPanel.add(fieldPanel13, shippingConstraints);
				}
			} else {
				shippingConstraints.gridwidth = 2;
				shippingConstraints.gridx = 0;
				shippingConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
				if (fieldPanel12.getComponents().length > 0) {
					shippingConstraints.gridy = detailsGridPos++; // row
					detailsPanel.add(fieldPanel12, shippingConstraints);
				}
			}
			shippingConstraints.gridwidth = 2;
			shippingConstraints.gridx = 0;
			shippingConstraints.anchor = GridBagConstraints.LINE_START;
			if (fieldPanel20.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel20, shippingConstraints);
			}
			if (fieldPanel10.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel10, shippingConstraints);
			}
			if (customerPanel.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(customerPanel, shippingConstraints);
			}
			if (fieldPanel6.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel6, shippingConstraints);
			}

			if (fieldPanel7.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel7, shippingConstraints);
			}

			if (fieldPanel9.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel9, shippingConstraints);
			}
			if (fieldPanel14.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel14, shippingConstraints);
			}

			if (fieldPanel15.getComponents().length > 0) {
				shippingConstraints.gridy = detailsGridPos++; // row
				detailsPanel.add(fieldPanel15, shippingConstraints);
			}

			final int shippingCount = fieldPanel17.getComponents().length;

			// used to fill vertical space with the following empty panel:
			shippingConstraints.weighty = 2.00;
			// The filler is the only component in the details tab with weight here (2.0), so it
			// takes all spare height and keeps the groups at the top.
			shippingConstraints.fill = GridBagConstraints.BOTH;
			shippingConstraints.insets = new Insets(5, 5, 5, 5);
			shippingConstraints.gridy = detailsGridPos++; // row
			detailsPanel.add(new JPanel(), shippingConstraints);

			// shipping panel
			detailsConstraints.fill = GridBagConstraints.BOTH;
			detailsConstraints.insets = new Insets(5, 5, 5, 5);
			detailsConstraints.gridx = 0; // column0 or column 1
			// detailsConstraints lays out the shipping tab. It starts with weighty 1.0, which
			// fieldPanel18, fieldPanel3 and fieldPanel5 keep until it is reset to 0 below. Those
			// groups therefore share spare height with the filler.
			detailsConstraints.gridy = shippingGridPos; // row
			detailsConstraints.weightx = 1.0;
			detailsConstraints.weighty = 1.0;
			detailsConstraints.gridwidth = 2;
			detailsConstraints.gridheight = 1;

			// shipping
			detailsConstraints.fill = GridBagConstraints.HORIZONTAL;
			detailsConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
			detailsConstraints.gridx = 0; // column0 or column 1
			detailsConstraints.gridwidth = 2;
			if (fieldPanel18.getComponents().length > 0) {
				detailsConstraints.gridy = shippingGridPos++; // row
				shippingPanel.add(fieldPanel18, detailsConstraints);
			}
			if (fieldPanel3.getComponents().length > 0) {
				detailsConstraints.gridy = shippingGridPos++; // row
				shippingPanel.add(fieldPanel3, detailsConstraints);
			}
			if (fieldPanel5.getComponents().length > 0) {
				detailsConstraints.gridy = shippingGridPos++; // row
				shippingPanel.add(fieldPanel5, detailsConstraints);
			}

			detailsConstraints.fill = GridBagConstraints.HORIZONTAL;
			detailsConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
			detailsConstraints.gridx = 0; // column0 or column 1
			detailsConstraints.gridwidth = 1;
			detailsConstraints.weightx = 1.0;
			detailsConstraints.weighty = 0.0;
			if (fieldPanel4.getComponents().length > 0) {
				detailsConstraints.gridy = shippingGridPos++; // row
				shippingPanel.add(fieldPanel4, detailsConstraints);
			}

			detailsConstraints.fill = GridBagConstraints.HORIZONTAL;
			detailsConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
			detailsConstraints.gridx = 0; // column0 or column 1
			detailsConstraints.gridwidth = 1;
			if (fieldPanel2.getComponents().length > 0) {
				detailsConstraints.gridy = shippingGridPos++; // row
				shippingPanel.add(fieldPanel2, detailsConstraints);
			}

			// used to fill vertical space with the following empty panel:
			detailsConstraints.weighty = 2.0;
			detailsConstraints.fill = GridBagConstraints.BOTH;
			detailsConstraints.insets = new Insets(5, 5, 5, 5);
			detailsConstraints.gridy = shippingGridPos++; // row
			shippingPanel.add(new JPanel(), detailsConstraints);

			// finance
			financeConstraints.fill = GridBagConstraints.HORIZONTAL;
			financeConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
			financeConstraints.insets = new Insets(5, 5, 5, 5);
			financeConstraints.gridx = 0; // column0 or column 1
			financeConstraints.gridwidth = 1;
			financeConstraints.weightx = 1.0;
			financeConstraints.weighty = 0.0;
			financeConstraints.gridheight = 1;
			if (buttonPanel.getComponents().length > 0) {
				financeConstraints.gridy = financeGridPos++; // row
				financePanel.add(buttonPanel, financeConstraints);
			}
			if (bankPanel.getComponents().length > 0) {
				financeConstraints.gridy = financeGridPos++; // row
				financePanel.add(bankPanel, financeConstraints);
			}
			if (fieldPanel19.getComponents().length > 0) {
				financeConstraints.gridy = financeGridPos++; // row
				financePanel.add(fieldPanel19, financeConstraints);
			}

			// used to fill vertical space with the following empty panel:
			financeConstraints.weighty = 2.0;
			financeConstraints.fill = GridBagConstraints.BOTH;
			financeConstraints.insets = new Insets(5, 5, 5, 5);
			financeConstraints.gridy = financeGridPos++; // row
			financePanel.add(new JPanel(), financeConstraints);

			// others
			othersConstraints.fill = GridBagConstraints.BOTH;
			othersConstraints.insets = new Insets(5, 5, 5, 5);
			othersConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
			othersConstraints.gridx = 0; // column0 or column 1
			// Row 0 is used up here without a component, so datePanel lands in row 1.
			othersConstraints.gridy = othersGridPos++; // row
			othersConstraints.weightx = 1.0;
			othersConstraints.weighty = 0.0;
			othersConstraints.gridwidth = 1;
			othersConstraints.gridheight = 1;

			if (datePanel.getComponents().length > 0) {
				othersConstraints.gridy = othersGridPos++; // row
				othersPanel.add(datePanel, othersConstraints);
			}

			// fieldPanel17 has weight 1.0 against the filler's 2.0, so it gets about a third of
			// the spare height in the others tab and the filler the rest.
			othersConstraints.weighty = 1.0;
			if (fieldPanel17.getComponents().length > 0) {
				othersConstraints.gridy = othersGridPos++; // row
				othersPanel.add(fieldPanel17, othersConstraints);
			}
			// used to fill vertical space with the following empty panel:
			othersConstraints.weighty = 2.0;
			othersConstraints.fill = GridBagConstraints.BOTH;
			othersConstraints.insets = new Insets(5, 5, 5, 5);
			othersConstraints.gridy = othersGridPos++; // row
			othersPanel.add(new JPanel(), othersConstraints);

		} catch (SQLException e) {
			new ErrorDialog(null, e, "C4409A1", 1);
		}

		toolBar = new JToolBar();
		toolBar.setFloatable(false);
		JButton toolbarButton = IconLoader.createToolbarButton("Start.Copy", "Copy.png");

		toolBar.add(toolbarButton);

		ActionListener copyListener =
			new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent) {
				saveNewRecord(false);
			}
		};

		toolbarButton.addActionListener(copyListener);

		toolbarButton = IconLoader.createToolbarButton("SoldItems.Modify", "Save.png");
		toolBar.add(toolbarButton);

		ActionListener modifyListener =
			new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent) {
				// The flag is set before the required-field check runs.
				inputComplete = true;

				if (checkRequiredFields(tabbedPane2) == true) {
					String qs = "";
					String q1 = "";
					String q2 = "";
					final int counter = getTable().getSelectedRow() + 1;
					String l = "XXXXX";
					String m = "XXXXX";

					for (int x = 0; x < fieldCount; x++) {
						String s = valueAreas[x].getText();
						if (CaseInsensitiveMap.normalizeKey(fieldLabels[x].getName()).equals(CaseInsensitiveMap.normalizeKey("CustomerNumber"))) {
							l = CaseInsensitiveMap.normalizeKey(s);
						}
						if (CaseInsensitiveMap.normalizeKey(fieldLabels[x].getName()).equals(CaseInsensitiveMap.normalizeKey(
							 "CustomerSubNumber"))) {
							l = CaseInsensitiveMap.normalizeKey(s);
						}
					}

					// A count above zero stops the update with a not-unique message, unless l
					// equals datePattern.
					final int rc = countCustomers(l, m);
					if (! (l.equals(datePattern))) {
						if (rc > 0) {
							JOptionPane.showMessageDialog(null, Messages.getMessage("SoldItems.NotUniqueKey"),
														  Messages.getMessage("Customer.NewRecord"), JOptionPane.ERROR_MESSAGE);
							return;
						}
					}

					for (int x = 0; x < fieldCount; x++) {
						String s = valueAreas[x].getText();
						// Numeric columns are parsed with the default locale, then written back as
						// float text. In a German locale "1.234,5" becomes "1234.5". Float
						// rounding turns "123456789" into "1.23456792E8". NumberFormat stops at
						// the first character it cannot read, so "12abc" becomes "12.0". A parse
						// failure shows a dialog and writes "0.0".
						if (indexOf3(numericColumns, fieldLabels[x].getName()) > -1 && !s.equals("")) {
							NumberFormat curren = NumberFormat.getNumberInstance(Locale.getDefault());
							float floatNumber = 0;
							try {
								floatNumber = curren.parse(s).floatValue();
							} catch (ParseException ex) {
								new ErrorDialog(null, ex, "C4518A1", 1);
							}
							s = String.valueOf(floatNumber);
						}

						// INTEGER and DECIMAL values are left unquoted only when BigDecimal
						// accepts the text. Every other column type is always quoted.
						if (s != null) {
							if (columnTypes.get(x).equals("INTEGER")) {
								sqlQuote = isNumericLiteral(s) ? "" : "'";
							} else if (columnTypes.get(x).equals("DECIMAL")) {
								sqlQuote = isNumericLiteral(s) ? "" : "'";
							} else if (columnTypes.get(x).equals("TIMESTAMP")) {
								sqlQuote = "'";
							} else {
								sqlQuote = "'";
							}
						}

						// check for null
						if (s == null || s.trim().equals("")) {
							s = "";
							sqlQuote = "'";
						}

						if (CaseInsensitiveMap.normalizeKey(fieldLabels[x].getName()).equals(CaseInsensitiveMap.normalizeKey("CustomerNumber"))) {
							s = CaseInsensitiveMap.normalizeKey(s);
						}
						// ModificationDate ignores the field text and is set to the database's
						// CURRENT_TIMESTAMP, unquoted.
						if (CaseInsensitiveMap.normalizeKey(fieldLabels[x].getName()).equals(CaseInsensitiveMap.normalizeKey(
							 "ModificationDate"))) {
							s = "CURRENT_TIMESTAMP";
							sqlQuote = "";
						}

						// Only quoted values are escaped. Unquoted ones are numeric literals or
						// CURRENT_TIMESTAMP, and doubling quotes in those would change them.
						final String literal = sqlQuote.length() > 0 ? escapeLiteral(s) : s;

						// The first field starts the SET list without a leading comma. Every later
						// field is appended after ", ".
						if (x == 0) {
							q1 = fieldLabels[x].getName();
							q2 = fieldLabels[x].getName() + " = " + sqlQuote + literal + sqlQuote;
						}

						if (x == 0) {
							continue;
						}

						q1 = q1 + ", " + fieldLabels[x].getName();
						q2 = q2 + ", " + fieldLabels[x].getName() + " = " + sqlQuote + literal + sqlQuote;
					}

					String sql = "";

					String sort = "";
					if (tableName.equals("XXX_CUSTOMER")) {
						sort = "ORDER BY CustomerNumber ASC";
					}

					// The WHERE clause uses the keys still shown in the table row, not the edited
					// text fields. If a key field was changed, the update still targets the record
					// found by the old key.
					sql = "update " + tableName + " set " + q2 +
						  " WHERE " + "CustomerNumber" + " = " + "'" + escapeLiteral(getTable().getValueAt(getTable().getSelectedRow(),
						findColumnIndex(
							"CustomerNumber")).toString().trim()) + "'" + " and " + "CustomerSubNumber" + " = " + "'" + escapeLiteral(getTable().
						getValueAt(getTable().
								   getSelectedRow(), findColumnIndex("CustomerSubNumber")).toString().trim()) + "'";

					runUpdate(sql);

					// Reloads the view through whatever listeners refreshButton has, after the
					// update.
					refreshButton.doClick();
				} else { // compulsory field empty
					showIncompleteMessage();
				}
			}
		};

		toolbarButton.addActionListener(modifyListener);

		toolbarButton = IconLoader.createToolbarButton("SoldItems.DeleteContent", "RemoveContent.png");
		toolBar.add(toolbarButton);
		ActionListener deleteContentListener =
			new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent) {
				clearAllFields();
			}

		};

		toolbarButton.addActionListener(deleteContentListener);

		deleteButton = IconLoader.createToolbarButton("SoldItems.DeleteRecord", "Remove.png");

		ActionListener deleteListener =
			new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent) {
				deleteRecord();
			}

		};

		deleteButton.addActionListener(deleteListener);
		detailsScroll = new JScrollPane(detailsPanel);
		leftScrollPane = new JScrollPane(shippingPanel);
		financeScroll = new JScrollPane(financePanel);
		othersScroll = new JScrollPane(othersPanel);

		// Each tab opens scrolled to the top after a rebuild.
		detailsScroll.getVerticalScrollBar().getModel().setValue(0);
		leftScrollPane.getVerticalScrollBar().getModel().setValue(0);
		financeScroll.getVerticalScrollBar().getModel().setValue(0);
		othersScroll.getVerticalScrollBar().getModel().setValue(0);

		// The tab indices 0 to 3 are the values selectedTab can hold.
		tabbedPane2.add(detailsScroll, Messages.getMessage("Customer.Details"), 0);
		tabbedPane2.add(leftScrollPane, Messages.getMessage("Customer.ShippingAddress"), 1);
		tabbedPane2.add(financeScroll, Messages.getMessage("Customer.Finance"), 2);
		tabbedPane2.add(othersScroll, Messages.getMessage("Customer.Others"), 3);

		// selectedTab was set to 0 at the start of this method, so every rebuild opens on the
		// details tab. The listener below then tracks later tab changes.
		tabbedPane2.setSelectedIndex(selectedTab);

		tabbedPane2.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				selectedTab = tabbedPane2.getSelectedIndex();
				tabbedPane2.getSelectedIndex();
			}
		});

		resultPanel.removeAll();
		resultPanel.setLayout(new BoxLayout(resultPanel, BoxLayout.Y_AXIS));

		resultPanel.setLayout(new GridBagLayout());
		GridBagConstraints resultConstraints = new GridBagConstraints();
		resultConstraints.fill = GridBagConstraints.BOTH;
		resultConstraints.weightx = 1.0;
		resultConstraints.weighty = 1.0;
		resultConstraints.gridwidth = 1;
		resultConstraints.gridx = 0;
		resultConstraints.gridy = 0;
		resultPanel.add(tabbedPane2, resultConstraints);
		resultConstraints.weighty = 0;
		resultConstraints.gridy = 1;
		resultPanel.add(toolBar, resultConstraints);

		// The tabs get the panel's current size less 10 pixels of width. An 800 x 600 panel gives
		// 790 x 600.
		tabbedPane2.setPreferredSize(new Dimension(resultPanel.getSize().width - (10), resultPanel.getSize().height));
		toolBar.setBorder(BorderFactory.createTitledBorder(""));

		resultPanel.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.Details")));

		// This is the space to the right of the divider. For example, 1200 - 5 - 300 = 895 pixels.
		final int panelWidth = ProfileManager.leftSplitPane.getWidth() - ProfileManager.leftSplitPane.getDividerSize() -
			ProfileManager.leftSplitPane.getLeftComponent().getWidth();

		resultPanel.setSize(
			panelWidth,
			(int) 0);
		detailScroll.revalidate();
		if (mainSplit != null) {
			// Puts mainSplit's divider at half of its current width.
			mainSplit.setDividerLocation(mainSplit.getSize().width / 2);
		}
		return resultPanel;
	}

	/**
	 * Accepts anything BigDecimal parses after trimming, such as "1.5", "-3" or "1E3". It rejects
	 * "" and "1,5". Only NumberFormatException is caught, so value must not be null.
	 */
	private static boolean isNumericLiteral(String value) {
		try {
			new BigDecimal(value.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Doubles each single quote for use inside a quoted SQL literal, so a'b becomes a''b. The
	 * caller adds the surrounding quotes.
	 */
	private static String escapeLiteral(String value) {
		return value.replace("'", "''");
	}

	private JMenu contextMenu;

	private JButton deleteButton;
	private boolean inputComplete;
	private boolean twoColumnLayout;
	private int rowIndex;
	private ResultSetMetaData columnMetaData;

	/**
	 * These static fields are shared by all instances. A query run from one panel replaces the
	 * result set and column counts for every other panel.
	 */
	private static Statement statement;
	private static ResultSet resultSet2;
	public static int columnCount;
	private static int fieldCount;

	static ArrayList columnTypes = new ArrayList<>();
	protected String sqlQuote;

	/**
	 * Recreated with columnCount slots on every build. The modify listener reads them by index
	 * together with columnTypes.
	 */
	public static JLabel[] fieldLabels;
	public static JTextArea[] valueAreas;

	private static String lastValue;
	private static int selectionCount = 0;

	private static String tableName = "";

	protected static String sortKey;
	private static String datePattern;

	/**
	 * Reassigned to new panels on every build, so the instances created here are only used before
	 * the first build.
	 */
	private static JPanel customerPanel = new JPanel();
	private static JPanel fieldPanel2 = new JPanel();
	private static JPanel fieldPanel3 = new JPanel();
	private static JPanel fieldPanel4 = new JPanel();
	private static JPanel fieldPanel5 = new JPanel();
	private static JPanel fieldPanel6 = new JPanel();
	private static JPanel fieldPanel7 = new JPanel();
	private static JPanel buttonPanel = new JPanel();
	private static JPanel fieldPanel9 = new JPanel();
	private static JPanel fieldPanel10 = new JPanel();
	private static JPanel customerNumberPanel = new JPanel();
	private static JPanel fieldPanel12 = new JPanel();
	private static JPanel fieldPanel13 = new JPanel();
	private static JPanel fieldPanel14 = new JPanel();
	private static JPanel fieldPanel15 = new JPanel();
	private static JPanel bankPanel = new JPanel();
	private static JPanel fieldPanel17 = new JPanel();
	private static JPanel fieldPanel18 = new JPanel();
	private static JPanel fieldPanel19 = new JPanel();
	private static JPanel fieldPanel20 = new JPanel();
	private static JPanel datePanel = new JPanel();

	public static JTabbedPane tabbedPane2;
	private JPanel detailsPanel;
	private JPanel shippingPanel;
	private JPanel financePanel;
	private JPanel othersPanel;

	private static int selectedTab;

	public static JPanel resultPanel = new JPanel();
	private JButton refreshButton = new JButton();
	private JScrollPane leftScrollPane;
	private JScrollPane financeScroll;
	private JScrollPane othersScroll;

	private JScrollPane detailsScroll;

	static JScrollPane detailScroll;

	private JToolBar toolBar;
	private JButton printButton;

	private JSplitPane mainSplit;

	private String lastQuery;

	private Object column;

	private static Properties settings = new Properties();

	/**
	 * Must stay the same length as gridUsage, because both are reset in one loop over
	 * constraintsCache.length.
	 */
	private static GridBagConstraints[] constraintsCache = new GridBagConstraints[21];
	private static int[] gridUsage = new int[21];

}
