package org.selvevel.sales;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.selvevel.support.ErrorDialog;
import org.selvevel.support.Messages;

/**
 * Import dialog of the customer screen. The data file chosen here is put where the profile's
 * script of the same name reads it (profile/<profile>/data/app/<name>.csv), then that script
 * (profile/<profile>/script/<name>.txt) runs through ScriptRunner, so the script decides how the
 * rows get into the database. The dialog is modal: when buildImportPanel returns, the import has
 * run or was cancelled, and the caller can reload its table.
 */
@SuppressWarnings("serial")
public class ImportPanel extends JPanel {

	private JTextField fileNameField = new JTextField(32);

	/**
	 * Shows the dialog with the given title and runs the import of the given script name, e.g.
	 * "Customer" for script/Customer.txt and data/app/Customer.csv.
	 */
	public void buildImportPanel(String title, String name) {
		String profileDir = System.getProperty("user.dir") + File.separator + "profile" + File.separator
				+ ProfileManager.getProfileName() + File.separator;
		final File dataFile = new File(profileDir + "data" + File.separator + "app" + File.separator + name + ".csv");
		String scriptPath = profileDir + "script" + File.separator + name + ".txt";

		setLayout(new FlowLayout(FlowLayout.LEADING));
		fileNameField.setText(dataFile.getPath());
		JButton browseButton = new JButton(Messages.getMessage("SoldItems.Browse"));
		browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				JFileChooser fc = new JFileChooser(dataFile.getParentFile());
				fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
				fc.setSelectedFile(new File(fileNameField.getText()));
				if (fc.showOpenDialog(ImportPanel.this) == JFileChooser.APPROVE_OPTION) {
					fileNameField.setText(fc.getSelectedFile().getPath());
				}
			}
		});
		add(new JLabel(Messages.getMessage("SoldItems.FileName")));
		add(fileNameField);
		add(browseButton);

		String[] options = { Messages.getMessage("SoldItems.OK"), Messages.getMessage("SoldItems.Cancel") };
		int option = JOptionPane.showOptionDialog(ProfileManager.mainFrame, this, title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
		if (option != 0) {
			return;
		}

		// A file chosen elsewhere replaces the one the script imports.
		File chosenFile = new File(fileNameField.getText().trim());
		try {
			if (!chosenFile.getCanonicalFile().equals(dataFile.getCanonicalFile())) {
				dataFile.getParentFile().mkdirs();
				Files.copy(chosenFile.toPath(), dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			new ErrorDialog(null, e, "IP61A1", 1);
			return;
		}

		if (ProfileManager.mainFrame != null) {
			ProfileManager.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		try {
			ScriptRunner.runScript(new String[] { ProfileManager.getProfileName(), scriptPath });
		} finally {
			if (ProfileManager.mainFrame != null) {
				ProfileManager.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}
}
