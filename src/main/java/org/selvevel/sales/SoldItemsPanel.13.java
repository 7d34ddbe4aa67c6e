package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import org.selvevel.support.IconLoader;
import org.selvevel.support.Messages;
import org.selvevel.support.ErrorDialog;
import org.selvevel.support.CaseInsensitiveMap;

/**
 * The panel that shows the Sold Items data
 * 
 */
public class SoldItemsPanel extends JPanel implements ActionListener {
	
	/**
	 * Bounds both the column search and the label and field arrays built for the details panel.
	 */
	private static int columnCount;
	
	static JScrollPane tableScrollPane;

	private JScrollPane buyerScroll, detailScrollPane, feedbackScrollPane;
	public static Connection connection;
	private static String tableName = "";
	public static JPanel contentPanel2 = new JPanel();
	public JSpinner spinner;
	private JPanel contentPanel = new JPanel();
	public static JButton refreshButton2;
	private JToolBar toolBar2;
	protected static ArrayList columnNames;
	private JButton printButton;
	static int lastSelectedRow2 = -1;
	/**
	 * Resolves to working directory/template/label with the platform separator.
	 */
	private static String labelTemplatePath = System.getProperty("user.dir")
			+ System.getProperty("file.separator") + "template"
			+ System.getProperty("file.separator") + "label";
	private JPanel createHtmlPanel(String path) {
		JPanel panel = new JPanel();
		GridBagConstraints c;
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.weightx = 10;
		c.weighty = 10;
		c.gridx = 0;
		c.gridy = 0;
		
		panel.setLayout(new GridBagLayout());
		JScrollPane htmlScrollPane = null;
		try {
			 File pathFile = new File(path);
			 // If setPage fails, the error dialog is shown and the returned panel has no scroll
			 // pane.
			 URL pathURL = pathFile.toURL();
			
			if (pathURL != null) {
				JEditorPane editorPane = new JEditorPane();
				editorPane.setPage(pathURL);
				editorPane.setEditable(false);

				//Put the editor pane in a scroll pane.
				htmlScrollPane = new JScrollPane();
				htmlScrollPane.getViewport().add(editorPane);
				
				panel.add(htmlScrollPane,c);
				 
				// The button goes into toolBar2, not into the returned panel, so toolBar2 must be
				// set before this method runs.
				JButton showInBrowserButton=IconLoader.createToolbarButton("SoldItems.ShowInBrowser","ShowInBrowser.png");
				showInBrowserButton.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent actionEvent) {
								Desktop desktop = null;
								// Without desktop support the button does nothing.
								if (Desktop.isDesktopSupported()) {
								    desktop = Desktop.getDesktop();
								    File file = new File(path);
								    try {
										desktop.browse(file.toURI());
									} catch (IOException e) {
										new ErrorDialog(null, e,  "SI4840A1", 1); 
									}
								}
     					}
				});				
				
			
				c.ipady=0;
				c.fill = GridBagConstraints.VERTICAL;
				c.anchor = GridBagConstraints.FIRST_LINE_START;
				c.weightx = 0;
				c.weighty = 0;
				c.gridx = 0;
				c.gridy = 1;
				toolBar2.add(showInBrowserButton);
				 
			}
		} catch (MalformedURLException e) {
			new ErrorDialog(null, e,  "SI4869A1", 1); 
		} catch (IOException e) {
			new ErrorDialog(null, e,  "SI4871A1", 1); 
			
		} 
		
	
		return panel;
	}
 
	
	public static int findColumn(String columnName) {
		int i = 0;
		// Both the argument and each header go through the same normalizeKey, so the match ignores
		// whatever that normalization removes; -1 means no column matched.
		columnName= CaseInsensitiveMap.normalizeKey(columnName);
		// Only the first columnCount columns are searched.
		for (i = 0; i < columnCount; i++){
			if (columnName.equals(CaseInsensitiveMap.normalizeKey(getTable().getColumnName(i).toString()))) {
				return i;
			}
		}
		return -1;
	}
		
	
	protected void deleteRecord() {
		Component glassPane = ProfileManager.mainFrame.getGlassPane();
		glassPane.setVisible(true);
		glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		int selectedRow = getTable().getSelectedRow() + 1;
		String itemToDelete = "";

		int deleteYesNoCancel = -1;

		// Repeats while showOptionDialog returns -1, which it does when the dialog is closed
		// without a choice, so closing the window asks again instead of cancelling.
		while (deleteYesNoCancel == -1) {
			String[] options = { Messages.getMessage("SoldItems.Yes"),
					Messages.getMessage("SoldItems.Cancel") };
			deleteYesNoCancel = JOptionPane.showOptionDialog(ProfileManager.mainFrame,
					Messages.getMessage("SoldItems.DeleteRecordReally"),
					Messages.getMessage("SoldItems.DeleteRecord"), JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
			String where1,where2,where3;
			Object value1 = getTable().getValueAt(
					getTable().getSelectedRow(), findColumn("Transaction_ShippingDetails_SellingManagerSalesRecordNumber"));
			if (value1 != null) {
				// Single quotes are doubled so the value stays one SQL string literal, e.g. it's
				// becomes 'it''s'.
				where2 = "Transaction_ShippingDetails_SellingManagerSalesRecordNumber" + " = '"+value1.toString().replace("'", "''")+"'" ;
			} else {
			    // A null cell becomes "is null", because "= null" matches no row in SQL.
			    where2 = "Transaction_ShippingDetails_SellingManagerSalesRecordNumber" + " is null";	
			}
			
			Object value2 = getTable().getValueAt(
					getTable().getSelectedRow(), findColumn("Transaction_TransactionID"));
			if (value2 != null) {
				where1 = "Transaction_TransactionID"+ " = '"+value2.toString().replace("'", "''")+"'" ;
			} else {
				where1 = "Transaction_TransactionID"+ " is null";
			}
			
			Object value3 = getTable().getValueAt(getTable().getSelectedRow(), findColumn("OrderTransaction_Transaction_Item_ItemID"))
			;
			if (value3 != null) {
				where3 = "OrderTransaction_Transaction_Item_ItemID"+" = '"+value3.toString().replace("'", "''")+"'";
			} else {
			    where3 = "OrderTransaction_Transaction_Item_ItemID"+" is null";	
			}
			// The result is the index into options: 0 is Yes and deletes, 1 is Cancel; anything
			// else shows a message and leaves the loop.
			switch (deleteYesNoCancel) {
			case 0:
				// All three conditions are joined with and, so only rows matching record number,
				// transaction ID and item ID together are deleted.
				executeSql("delete FROM " + tableName + " WHERE " + where2
						+ " and " + where1 + " and " + where3);
				// Set before refreshButton2.doClick() so the refresh already sees the cleared
				// value.
				lastSelectedRow2 = -1; // reset the lastSelectedRow
				refreshButton2.doClick();
				break;
			case 1:

				break;
			default:
				JOptionPane.showMessageDialog(null, Messages
						.getMessage("SoldItems.ChooseAValidOption"));
				break;
			}
		}
		glassPane.setVisible(true);
		glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Rebuilds the details panel when no row of the table is selected.
	 */
	public JPanel updateDetailsPanel() {		
		JPanel emptyPanel = new JPanel();	
		if (getTable().getSelectedRow() > -1) {
			return emptyPanel;
		}
	
		if (buyerScroll != null) {
			this.remove(buyerScroll);
			
		}
		if (detailScrollPane!=null) {
			this.remove(detailScrollPane);	
			
		}
		if (feedbackScrollPane!=null) {
			this.remove(feedbackScrollPane);	
			
		}
		JLabel[] jLabels = new JLabel[columnCount];
		JFormattedTextField jTextFields[] = new JFormattedTextField[columnCount];
		
		JPanel detailsPanel = new JPanel();
		detailsPanel.setLayout(new BoxLayout(detailsPanel, BoxLayout.Y_AXIS));

		detailsPanel.removeAll();
		detailsPanel.updateUI();	
		this.remove(detailsPanel);	
		contentPanel2.removeAll();
		contentPanel2.setLayout(new BoxLayout(contentPanel2, BoxLayout.Y_AXIS));

		Toolkit.getDefaultToolkit().getScreenSize();
		
		contentPanel2.setLayout(new BorderLayout());
		contentPanel2.add(detailsPanel,BorderLayout.PAGE_START);

		contentPanel2.setBorder(BorderFactory.createTitledBorder(Messages.getMessage("SoldItems.Details")));
		 
		Toolkit.getDefaultToolkit().getScreenSize();
		// Width to the right of the divider, e.g. 1000 wide pane, 5 px divider, 300 px left
		// component gives 695.
		int w = ProfileManager.leftSplitPane.getWidth() - ProfileManager.leftSplitPane.getDividerSize() - ProfileManager.leftSplitPane.getLeftComponent().getWidth();
		int h = 0;
		
		contentPanel2.setSize(w, h);
		tableScrollPane.revalidate();
		contentPanel2.revalidate();
		doLayout();		
		return contentPanel2;
	
		
	}
	/**
	 Copy file 
	 */
	private static void copyFile(String fromFileName, String toFileName) {
		try {
			File fromFile = new File(fromFileName);
			File toFile = new File(toFileName);
 
			InputStream in = new FileInputStream(fromFile);
			OutputStream out = new FileOutputStream(toFile);
 
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of file, so the loop stops there; each pass copies at most
			// 1024 bytes.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
		} catch (FileNotFoundException ex) {
		
		} catch (IOException e) {
			new ErrorDialog(null, e,  "SI5059A1", 1); 
		}
	}
	
	/**
	 * Runs an update statement on the connection.
	 */
	public void executeSql(String sql) {
		try {
			System.err.println(sql);
			// Every statement is first printed to standard error; the SQL text is run as given.
			Statement stmt = connection.createStatement(
               ResultSet.TYPE_SCROLL_INSENSITIVE,
               ResultSet.CONCUR_UPDATABLE);
			stmt.executeUpdate(sql);
		} catch (SQLException e) {
			new ErrorDialog(null, e,  "SI5076A1", 1); 
		}}

}
