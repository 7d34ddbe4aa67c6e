/*
 * Shows a frame that cannot be closed, with a list of overall steps and optionally a list of
 * sub-steps, each paired with a progress bar from 0 to 100. The caller builds it with item lists
 * whose element 0 is not displayed. It then calls updateTotalProgress and updatePartialProgress as
 * work advances, and finish at the end. The update methods store the current index in fields that
 * the inner renderers read to mark earlier rows as done. Each update repaints synchronously, so
 * the window refreshes even while the caller keeps the event thread busy.
 */
package org.selvevel.support;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

/**
 * This class creates a custom progress window for a long-running operation,
 * showing the total and partial steps and an optional OK button.
 */
public class ProgressWindow extends JFrame
{
	JPanel mainPanel = new JPanel();
	JPanel listHolder = new JPanel();
	JProgressBar totalBar;
	public JProgressBar partialBar;
	/**
	 * The OK button is created with the window but added to the layout only when showOkButtonAtEnd
	 * is true; finish relies on its parent being null otherwise.
	 */
	JButton okButton = new JButton(Messages.getMessage("KilProgressBar.OK"));

	private JLabel statusLabel;
	public JLabel messageLabel;
	private JLabel[] totalLabels, partialLabels;
	private JScrollPane totalScroll;
	private JScrollPane partialScroll;
	private DefaultListModel totalModel, partialModel;
	private JList totalList, partialList;

	private int startIndex;
	/**
	 * These hold the indices last passed to the update methods; the renderers compare each row
	 * index against them to choose the done icon.
	 */
	private int currentTotalIndex, currentPartialIndex;
	private ArrayList<String> totalItems;
	public ArrayList<String> partialItems;

	/**
	 * The bar range is shared by all instances and read only in the constructor; callers pass
	 * percentages as partTotal.
	 */
	static int progressMinimum = 0;
	static int progressMaximum = 100;

	/**
	 * Creates and shows the window.
	 */
	public ProgressWindow(String title, ArrayList<String> totalItems, ArrayList<String> partialItems, boolean showOkButtonAtEnd)
	{
		this.totalItems = totalItems;
		this.partialItems = partialItems;

		setTitle(title);
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// the user cannot close this window
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		Container content = getContentPane();

		totalBar = new JProgressBar();
		totalBar.setMinimum(progressMinimum);
		totalBar.setMaximum(progressMaximum);
		totalBar.setStringPainted(true);

		partialBar = new JProgressBar();
		partialBar.setMinimum(progressMinimum);
		partialBar.setMaximum(progressMaximum);
		partialBar.setStringPainted(true);

		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setBorder(BorderFactory.createTitledBorder(
				""));

//		Total Frame / List
		totalModel = new DefaultListModel();
		totalList = new JList(totalModel);
		totalList.setEnabled(false);
		totalList.setCellRenderer(new TotalItemRenderer());

		// The loop starts at 1, so element 0 is never shown and visible row r shows element r+1.
		// The demo in main uses element 0 as a counter.
		for (int i = 1; i < totalItems.size(); i++)
		{
			totalModel.addElement(totalItems.get(i).toString());
		}
		totalList.setSelectedIndex(0);

		totalScroll = new JScrollPane();
		totalScroll.getViewport().add(listHolder);

		JPanel subPanel = new JPanel();
		subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.Y_AXIS));
		subPanel.setBorder(BorderFactory.createTitledBorder(
				Messages.getMessage("KilProgressBar.TotalProcess")));

		totalScroll = new JScrollPane(totalList);
		subPanel.add(totalScroll);
		subPanel.add(totalBar);
		mainPanel.add(subPanel);

//		 Partial Frame / List
		if (this.partialItems != null)

		{
			mainPanel.add(Box.createRigidArea(new Dimension(300, 10)));

			partialModel = new DefaultListModel();
			partialList = new JList(partialModel);
			partialList.setEnabled(false);
			partialList.setCellRenderer(new PartialItemRenderer());

			for (int i = 1; i < partialItems.size(); i++)
			{
				partialModel.addElement(partialItems.get(i).toString());
			}
			partialList.setSelectedIndex(0);

			partialScroll = new JScrollPane();
			partialScroll.getViewport().add(listHolder);

			JPanel subPanel1 = new JPanel();
			subPanel1.setLayout(new BoxLayout(subPanel1, BoxLayout.Y_AXIS));
			subPanel1.setBorder(BorderFactory.createTitledBorder(
					Messages.getMessage("KilProgressBar.PartialProcess")));

			partialScroll = new JScrollPane(partialList);
			subPanel1.add(partialScroll);
			subPanel1.add(partialBar);
			mainPanel.add(subPanel1);
		}
		if (showOkButtonAtEnd)
		{
			mainPanel.add(Box.createRigidArea(new Dimension(300, 10)));
			mainPanel.add(okButton, BorderLayout.CENTER);
			okButton.setEnabled(false);
			okButton.setAlignmentX(CENTER_ALIGNMENT);
		}

		mainPanel.add(Box.createRigidArea(new Dimension(300, 10)));

		content.add(mainPanel);
		// pack sizes the frame to its content. The rigid areas, 300 pixels wide, keep the vertical
		// box at least that wide.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
		
		okButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				ProgressWindow.this.setVisible(false);
			}
		});
	}

	/**
	 * total is the 0-based visible row to highlight, and partTotal is the bar value; a non-null
	 * message replaces the window title. For example, step 5 of 20 at 25 percent is
	 * updateTotalProgress(5, 25, null, items).
	 */
	public void updateTotalProgress(int total, int partTotal, String message, ArrayList list)
	{
		Rectangle bounds;

		currentTotalIndex = total;
		totalList.clearSelection();
		totalBar.setValue(partTotal);
		totalList.setSelectedIndex(total);
		try
		{
			// Any exception while scrolling is only printed, so the repaint below still runs.
			totalList.ensureIndexIsVisible(total);
		}
		catch (Exception e)
		{
			System.err.println(e);
		}

		if (message != null)
		{
			setTitle(message);
		}

		bounds = totalList.getBounds();
		// getBounds is in the parent's coordinates, while paintImmediately expects the component's
		// own, so the origin is reset to cover the whole component.
		bounds.x = 0;
		bounds.y = 0;
		// paintImmediately paints now instead of queuing a repaint, which matters when this is
		// called on the event dispatch thread during a long task.
		totalList.paintImmediately(bounds);

		bounds = totalBar.getBounds();
		bounds.x = 0;
		bounds.y = 0;
		totalBar.paintImmediately(bounds);
	}

	/**
	 * This is the partial counterpart of updateTotalProgress; it also makes the partial bar
	 * visible.
	 */
	public void updatePartialProgress(int total, int partTotal, String message, ArrayList list)
	{
		Rectangle bounds;

		currentPartialIndex = total;
		partialList.clearSelection();
		partialList.setSelectedIndex(total);
		try
		{
			partialList.ensureIndexIsVisible(total);
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		partialBar.setValue(partTotal);
		partialBar.setVisible(true);

		bounds = partialList.getBounds();
		bounds.x = 0;
		bounds.y = 0;
		partialList.paintImmediately(bounds);

		bounds = partialBar.getBounds();
		bounds.x = 0;
		bounds.y = 0;
		partialBar.paintImmediately(bounds);
	}

	/**
	 * Restores the normal cursor, enables OK, then disposes the window unless it shows an OK button.
	 */
	public void finish()
	{
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		okButton.setEnabled(true);
		// A null parent means no OK button was added, so the window is disposed at once. Otherwise
		// it stays open until the now enabled OK button hides it.
		if (okButton.getParent() == null)
		{
			dispose();
		}
	}

	/**
	 * Parses a decimal integer. On any NumberFormatException, including one from null input, it
	 * shows an error dialog and returns 999999.
	 */
	public int parseIntOrDefault(String value)
	{
		int n = 0;
		try
		{
			n = Integer.valueOf(value);
		}
		catch (NumberFormatException ex)
		{
			new ErrorDialog(null, ex, "KPB210A1", 1);

			n = 999999;
		}
		return (n);
	}

	/**
	 * Renders total-list rows. The selected row is bold with the w1.gif icon, rows before
	 * currentTotalIndex get Yes.gif, and rows after it get an empty icon. The icons are loaded
	 * from the view folder, relative to the working directory, on each call.
	 */
	class TotalItemRenderer extends JLabel implements ListCellRenderer
	{

		public TotalItemRenderer()
		{
			setOpaque(true);
		}

		@Override
		public Component getListCellRendererComponent(
				JList list,
				Object value,
				int index,
				boolean isSelected,
				boolean cellHasFocus)
		{
			setText(value.toString());
			if (isSelected)
			{
				setBackground(list.getSelectionBackground());
				setFont(list.getFont().deriveFont(Font.BOLD));
				setForeground(list.getSelectionForeground());
				setIcon(new ImageIcon("view" + System.getProperty("file.separator") + "w1.gif"));
			}
			else
			{
				setFont(list.getFont().deriveFont(Font.PLAIN));
				setForeground(list.getForeground());
				setBackground(list.getBackground());
				if (index < currentTotalIndex)
				{
					setIcon(new ImageIcon("view" + System.getProperty("file.separator") + "Yes.gif"));
				}
				if (index > currentTotalIndex)
				{
					setIcon(new ImageIcon());
				}
			}

			return this;
		}
	}

	/**
	 * Follows the same scheme as TotalItemRenderer, compared against currentPartialIndex, except
	 * that the selected row is given no icon of its own.
	 */
	class PartialItemRenderer extends JLabel implements ListCellRenderer
	{

		public PartialItemRenderer()
		{
			setOpaque(true);
		}

		@Override
		public Component getListCellRendererComponent(
				JList list,
				Object value,
				int index,
				boolean isSelected,
				boolean cellHasFocus)
		{
			setText(value.toString());
			if (isSelected)
			{
				setBackground(list.getSelectionBackground());
				setFont(list.getFont().deriveFont(Font.BOLD));
				setForeground(list.getSelectionForeground());
				setBackground(list.getSelectionBackground());
			}
			else
			{
				setFont(list.getFont().deriveFont(Font.PLAIN));
				setForeground(list.getForeground());
				setBackground(list.getBackground());
				if (index < currentPartialIndex)
				{
					setIcon(new ImageIcon("view" + System.getProperty("file.separator") + "Yes.gif"));
				}
				if (index > currentPartialIndex)
				{
					setIcon(new ImageIcon());
				}
			}

			return this;
		}
	}

	/**
	 * Replaces the partial rows with items; unlike the constructor, it shows element 0 too.
	 */
	public void replacePartialItems(ArrayList<String> items)
	{
		Rectangle bounds;

		DefaultListModel model = (DefaultListModel) partialList.getModel();
		model.clear();
		for (int i = 0; i < items.size(); i++)
		{
			model.addElement(items.get(i));
		}

		bounds = partialList.getBounds();
		bounds.x = 0;
		bounds.y = 0;
		partialList.paintImmediately(bounds);
	}

	/**
	 * Shows the window with a simulated process.
	 */
	public static void main(String[] args)
	{

		ArrayList totalItems = new ArrayList();

		int total = 20;

		// Elements 0 to 20 give 21 items, so the window lists 20 rows.
		for (int i = 0; i <= total; i++)
		{
			totalItems.add(Messages.getMessage("KilProgressBar.ProcessRunning1") + " " + i + " " + Messages.getMessage("KilProgressBar.ProcessRunning2"));
		}

		ArrayList partItems = new ArrayList();

		ProgressWindow pb = new ProgressWindow(Messages.getMessage("KilProgressBar.Title"),
				totalItems,
				partItems,
				true);

		//		Test replace part items
		for (int i = 0; i < total; i++)
		{
			ArrayList partItems1 = new ArrayList();
			// Element 0 is a slot that the inner loop overwrites with the sub-step index, and
			// replacePartialItems displays it too.
			partItems1.add("1");
			for (int k = 0; k <= total; k++)
			{
				partItems1.add(Messages.getMessage("KilProgressBar.ProcessRunning1") + " " + k + " " + Messages.getMessage("KilProgressBar.ProcessRunning2"));
			}
			pb.partialItems = new ArrayList<String>();
			pb.partialItems = partItems1;

			totalItems.set(0, String.valueOf(i));
			pb.updateTotalProgress(i, i * 100 / total, null, totalItems);
			pb.replacePartialItems(partItems1);
			// Each of the 20 total steps walks 20 sub-steps at 100 ms each. The bars move in 5
			// percent steps, from b*100/20, so the demo runs about 40 seconds before finish.
			for (int b = 0; b < total; b++)
			{
				partItems1.set(0, String.valueOf(b));
				pb.updatePartialProgress(b, b * 100 / total, null, partItems1);
				try
				{
					Thread.sleep(100);
				}
				catch (Exception ex)
				{
					new ErrorDialog(null, ex, "KPB326A1", 1);
				}
			}
		}
		pb.finish();
	}
}
