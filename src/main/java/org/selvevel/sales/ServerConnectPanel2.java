/*
 * Wizard page that reports the sales-server connection stage: a description, a progress bar
 * showing a percentage, and a status line, under a gray header. Callers drive it through
 * setConnectingText and setProgress, which change the label and bar built by buildStatusPanel.
 */
package org.selvevel.sales;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import org.selvevel.support.Messages;

public class ServerConnectPanel2 extends JPanel
{
	private JLabel blankLabel1;
	private JLabel progressCaption;
	private ButtonGroup buttonGroup;
	private JLabel hintLabel;
	private JPanel statusPanel;
	private JLabel connectingLabel;
	private JProgressBar progressBar;
	private JLabel descriptionLabel;
	private JLabel blankLabel2;
	/**
	 * Runs as a field initializer, after super() and before the constructor body, so the labels
	 * and bar exist before any setter is called.
	 */
	private JPanel contentPanel = buildStatusPanel();
	private JLabel iconLabel;
	private JSeparator separator;
	private JLabel titleLabel;
	private JPanel headerPanel;

	public ServerConnectPanel2()
	{
		super();

		ImageIcon icon = loadIcon();

		headerPanel = new JPanel();
		titleLabel = new JLabel();
		iconLabel = new JLabel();
		separator = new JSeparator();

		setLayout(new BorderLayout());

		headerPanel.setLayout(new BorderLayout());
		headerPanel.setBackground(Color.gray);

		titleLabel.setBackground(Color.gray);
		titleLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 14));
		titleLabel
				.setText(Messages
						.getMessage("AddNewProfilePanel3.PretendingToConnectToServer"));
		titleLabel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		// JLabel is non-opaque by default, so without this the gray background would not paint.
		titleLabel.setOpaque(true);

		iconLabel.setBackground(Color.gray);

		if (icon != null)
		{
			iconLabel.setIcon(icon);
		}

		headerPanel.add(titleLabel, BorderLayout.CENTER);
		headerPanel.add(iconLabel, BorderLayout.EAST);
		headerPanel.add(separator, BorderLayout.SOUTH);
		add(headerPanel, BorderLayout.NORTH);

		JPanel contentPanel = new JPanel();

		// This wrapper keeps the default FlowLayout, so the status panel keeps its preferred size
		// inside WEST.
		contentPanel.add(this.contentPanel, BorderLayout.NORTH);

		add(contentPanel, BorderLayout.WEST);
	}

	/**
	 * Set the text string to be shown when "connection to sales server" stage.
	 * 
	 * @param text
	 */
	public void setConnectingText(String text)
	{
		// Replaces the ConnectingToServer text set when the panel was built.
		connectingLabel.setText(text);
	}

	/**
	 * Set percentage of "connection to sale server" stage progress bar.
	 * 
	 * @param percent
	 */
	public void setProgress(int percent)
	{
		// The bar uses its default 0 to 100 range, so the value reads as a percentage.
		// Out-of-range values are clamped by the model, so 150 shows as 100%.
		progressBar.setValue(percent);
	}

	private JPanel buildStatusPanel()
	{
		JPanel contentPanel = new JPanel();

		buttonGroup = new ButtonGroup();
		descriptionLabel = new JLabel();
		statusPanel = new JPanel();
		progressCaption = new JLabel();
		progressBar = new JProgressBar();
		connectingLabel = new JLabel();
		blankLabel1 = new JLabel();
		blankLabel2 = new JLabel();
		hintLabel = new JLabel();

		contentPanel.setLayout(new BorderLayout());

		descriptionLabel
				.setText(Messages
						.getMessage("AddNewProfilePanel3.WilPretendToSendThisDataSomewhereForApproval"));

		contentPanel.add(descriptionLabel, BorderLayout.NORTH);

		// One column of equal-height rows: caption, bar, status line and two blank labels used as
		// spacers.
		statusPanel.setLayout(new GridLayout(0, 1));

		statusPanel.add(progressCaption);

		// Paints the current percentage, e.g. 45%, on the bar.
		progressBar.setStringPainted(true);

		statusPanel.add(progressBar);

		connectingLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 11));
		connectingLabel
				.setText(Messages
						.getMessage("AddNewProfilePanel3.ConnectingToServer"));

		statusPanel.add(connectingLabel);
		statusPanel.add(blankLabel1);
		statusPanel.add(blankLabel2);
		contentPanel.add(statusPanel, BorderLayout.CENTER);

		hintLabel
				.setText(Messages
						.getMessage("AddNewProfilePanel3.AfterSendingBackAndFinishButtonsMakeEnable"));

		contentPanel.add(hintLabel, BorderLayout.SOUTH);

		return contentPanel;
	}

	/**
	 * No header icon is used.
	 */
	private ImageIcon loadIcon()
	{
		return null;
	}
}
