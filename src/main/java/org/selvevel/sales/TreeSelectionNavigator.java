package org.selvevel.sales;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Selects the tree path whose index is given by the name of the source component.
 */
class TreeSelectionNavigator implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent e) {
		// The source component's name must be a decimal index, else NumberFormatException; it
		// selects from itemTrees and itemPaths, which must line up by position.
		int index = Integer.valueOf(((Component) e.getSource()).getName()).intValue();

		JTree tree = ProfileManager.itemTrees.get(index);
		TreePath path = ProfileManager.itemPaths.get(index);

		// Ancestors are expanded and scrolled to before selecting, so the selected node is on
		// screen.
		tree.makeVisible(path);
		tree.scrollPathToVisible(path);
		tree.setSelectionPath(path);
	}
}
