/*
 * Lets a user pick entries from a left list into an ordered right list, using buttons to add, add
 * all, remove, remove all and move up or down. Each side keeps two parallel DefaultListModels: one
 * holds the text shown, looked up through Messages.getMessage, and the other holds the matching
 * raw key. Every change to one must be mirrored at the same index in the other. The constructor
 * stores the arrays and calls buildUi, which fills the models, lays out the panel and wires the
 * selection, mouse and button listeners. Callers embed getContainer() and read the chosen keys
 * from getRightValues().
 */
package org.selvevel.support;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.selvevel.sales.ProfileManager;

public class DualListPanel implements ActionListener {

	/**
	 * Field initializers run before the constructor body, so these buttons already exist when the
	 * constructor disables some of them and buildUi lays them out.
	 */
	private JButton addButton = IconLoader.createIconTextButton("DualListPanel.AddItem","AddItem.png", true);
	private JButton removeButton = IconLoader.createIconTextButton("DualListPanel.RemoveItem","RemoveItem.png", true);
	private JButton addAllButton = IconLoader.createIconTextButton("DualListPanel.AddAllItems","AddAllItems.png", true);
	private JButton removeAllButton = IconLoader.createIconTextButton("DualListPanel.RemoveAllItems","RemoveAllItems.png", true);
	/**
	 * These hold the shown text for each list; leftValues and rightValues hold the raw keys at the
	 * same indices.
	 */
	private DefaultListModel leftModel, rightModel;
	private JList leftList, rightList;
	private Container container;
	/**
	 * These hold the arrays of message keys from the constructor. leftItems must not be null
	 * because buildUi loops over it, while rightItems may be null for an empty right list.
	 */
	private String[] leftItems, rightItems;
	private JButton moveUpButton = IconLoader.createIconTextButton("DualListPanel.ItemMoveUp","MoveUp.png", true);
	private JButton moveDownButton = IconLoader.createIconTextButton("DualListPanel.ItemMoveDown","MoveDown.png", true);
	private String leftTitle;
	private String rightTitle;
	private DefaultListModel leftValues;
	private DefaultListModel rightValues;
	
	/**
	 * Creates fresh models and lists each time it runs, so it must run after the item arrays and
	 * titles are set, as the constructor does.
	 */
	public void buildUi() 
		{
		setContainer(new JPanel());
			
		leftModel = new DefaultListModel();
		rightModel = new DefaultListModel();
		leftValues = new DefaultListModel();
		rightValues = new DefaultListModel();
		
		leftList = new JList(leftModel);
		rightList = new JList(rightModel);
		
		// Entry i of leftModel shows the text for key leftItems[i], and entry i of leftValues
		// keeps that key.
		for (int i = 0; i < leftItems.length; i++) 
			{
			leftModel.add(i, Messages.getMessage(leftItems[i]));
			leftValues.add(i, leftItems[i]);
			}
		
		if (rightItems != null)
			{
			for (int i = 0; i < rightItems.length; i++) 
				{						
				rightModel.add(i, Messages.getMessage(rightItems[i]));	
				rightValues.add(i, rightItems[i]);
				}		
			}
		
		//	Lay out the buttons from top to bottom.
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.PAGE_AXIS));
	
		buttonPane.add(Box.createHorizontalGlue());
		buttonPane.add(addButton);
		buttonPane.add(Box.createRigidArea(new Dimension(10, 10)));
		buttonPane.add(addAllButton);
		buttonPane.add(Box.createHorizontalGlue());
		buttonPane.add(Box.createRigidArea(new Dimension(10, 10)));
		buttonPane.add(removeButton);
		buttonPane.add(Box.createRigidArea(new Dimension(10, 10)));
		buttonPane.add(removeAllButton);
			
		//	Lay out the buttons from top to bottom.
		JPanel upAndDownPane = new JPanel();
		upAndDownPane.setLayout(new BoxLayout(upAndDownPane, BoxLayout.PAGE_AXIS));
		upAndDownPane.add(Box.createHorizontalGlue());
		upAndDownPane.add(moveUpButton);
		upAndDownPane.add(Box.createRigidArea(new Dimension(10, 10)));
		upAndDownPane.add(moveDownButton);
	
		//	Put everything together in a horizontal box.
		JScrollPane leftPane = new JScrollPane(leftList);
		leftPane.setColumnHeaderView(new JLabel(leftTitle));
		
		JScrollPane rightPane = new JScrollPane(rightList);
		rightPane.setColumnHeaderView(new JLabel(rightTitle));
		
		// force the panes to be the same size
		
		rightPane.setPreferredSize(leftPane.getPreferredSize());	
		
		// The box runs from left to right: the left list, the add and remove column, the right
		// list, then the up and down column.
		Box box = Box.createHorizontalBox();
			
		box.add(leftPane);
		box.add(buttonPane);
		box.add(rightPane);
		box.add(upAndDownPane);
	
		// Nothing is selected yet, so both move buttons go off, and remove all is on only when
		// rightItems supplied entries.
		updateButtons(); //Set initial state.
		
		//	Ask to be notified of selection changes.
		ListSelectionListener listSelectionListener =
						new ListSelectionListener() {
							// Any selection change on the left list enables add and disables
							// remove and both move buttons, so the buttons follow whichever list
							// was touched last. The rest only prints the event, and prints the
							// selected indices and values once the selection has stopped
							// adjusting.
							@Override
							public void valueChanged(ListSelectionEvent listSelectionEvent) {
									addButton.setEnabled(true);
									removeButton.setEnabled(false);
									moveUpButton.setEnabled(false);
									moveDownButton.setEnabled(false);
									
									System.out.print("First index: " + listSelectionEvent.getFirstIndex());
									System.out.print(", Last index: "	+ listSelectionEvent.getLastIndex());
									boolean adjust = listSelectionEvent.getValueIsAdjusting();
									System.out.println(", Adjusting? " + adjust);									
									if (!adjust) 
										{
											JList list = (JList) listSelectionEvent .getSource();
											int selections[] = list.getSelectedIndices();
											Object selectionValues[] = list.getSelectedValues();
											
											for (int i = 0, n = selections.length; i < n; i++) 
												{
													if (i == 0) 
														{
														System.out.print("  Selections: ");
														}
													System.out.print(selections[i] + "/"	+ selectionValues[i] + " ");	}
											System.out.println();
											}									
											}
									};
		leftList.addListSelectionListener(listSelectionListener);
		
		// On the left list a double-click only prints the entry under the pointer. locationToIndex
		// returns -1 for an empty list, hence the index check.
		MouseAdapter listMouseListener = new MouseAdapter() 
			{
		    @Override
			public void mouseClicked(MouseEvent mouseEvent) {
		        JList theList = (JList) mouseEvent.getSource();
		        if (mouseEvent.getClickCount() == 2) {
		            int index = theList.locationToIndex(mouseEvent.getPoint());
		            if (index >= 0) {
		                Object o = theList.getModel().getElementAt(index);
		                System.out.println("Double-clicked on: " + o.toString());
		            }
		        }
		    }
					};
					leftList.addMouseListener(listMouseListener);
					
					//	Ask to be notified of selection changes.
					ListSelectionListener listSelectionListener2 =
									new ListSelectionListener() {
										@Override
										public void valueChanged(ListSelectionEvent listSelectionEvent) {
											addButton.setEnabled(false);
											removeButton.setEnabled(true);
											
											System.out.print("First index: " + listSelectionEvent.getFirstIndex());
											System.out.print(", Last index: "	+ listSelectionEvent.getLastIndex());
											boolean adjust = listSelectionEvent.getValueIsAdjusting();
											System.out.println(", Adjusting? " + adjust);
											
											// Move down needs an entry below the selection. With 4
											// entries only indices 0 to 2 qualify, so selecting
											// index 3 disables it.
											if (rightList.getSelectedIndex() >= 0 && rightList.getSelectedIndex() < (rightModel.getSize()-1))
												{
													moveDownButton.setEnabled(true);
												}
											else
												{
													moveDownButton.setEnabled(false);
												}
											
											// Move up needs an entry above, so index 0 and no
											// selection (-1) both disable it.
											if (rightList.getSelectedIndex() <= 0)
												{
													moveUpButton.setEnabled(false);
												}
											else
												{
													moveUpButton.setEnabled(true);
												}
											
											if (!adjust) 
												{
													JList list = (JList) listSelectionEvent .getSource();
													int selections[] = list.getSelectedIndices();
													Object selectionValues[] = list.getSelectedValues();
													
													for (int i = 0, n = selections.length; i < n; i++) 
														{
														if (i == 0) 
															{
															System.out.print("  Selections: ");
															}
														System.out.print(selections[i] + "/" + selectionValues[i] + " ");	}
													System.out.println();
													}									
													}									
												};		
				rightList.addListSelectionListener(listSelectionListener2);
				
				MouseAdapter listMouseListener2 = new MouseAdapter() 
					{
					@Override
					public void mouseClicked(MouseEvent mouseEvent) 
						{
						JList theList = (JList) mouseEvent.getSource();
						// Any click while the right list has a selection enables remove. This
						// holds even when the selection did not change and so fired no selection
						// event.
						if ( (mouseEvent.getClickCount() >= 1))
							{
							if (rightList.getSelectedIndex() > -1)
								{
								removeButton.setEnabled(true);	
								}							
							}
						
						if (mouseEvent.getClickCount() == 2) 
							{
							int index = theList.locationToIndex(mouseEvent.getPoint());
							if (index >= 0) 
								{
								Object o = theList.getModel().getElementAt(index);
								System.out.println("Double-clicked on: " + o.toString());
								}
							}
						}
																					};
																					rightList.addMouseListener(listMouseListener2);
								
			
			//	Add the listener to the button.
				addButton.addActionListener(this);					
				// Appends the selected left entries to the end of the right list in ascending
				// index order. An entry already on the right is appended again, so the right side
				// can hold duplicates. The key is copied from leftValues to keep rightValues in
				// step.
				addButton.addActionListener(new ActionListener() {

					//	Add one or more items to the list.
					@Override
					public void actionPerformed(ActionEvent e) {
							int aSelectedIndex[] = leftList.getSelectedIndices();
							Object[] aSelectedItems = leftList.getSelectedValues();
						
							int length = aSelectedIndex.length;
							for(int i=0;i<length;i++) {
								int index2 = rightList.getModel().getSize();
								rightModel.add(index2, aSelectedItems[i]);
								rightValues.add(index2, leftValues.get(aSelectedIndex[i]));
												}
											}
									   });
				
				// Add all items in the model to the list.
				addAllButton.addActionListener(this);
				// Replaces the right side with a copy of the whole left side in its order,
				// dropping anything added or reordered before.
				addAllButton.addActionListener(
					new ActionListener() 
						{
						@Override
						public void actionPerformed(ActionEvent e)
							{
							rightModel.clear();
							rightValues.clear();
							// leftItems.length equals the sizes of leftModel and leftValues, since
							// buildUi filled both from that array and nothing else changes the
							// left side.
							for (int i = 0; i < leftItems.length; i++) 
								{						
								rightModel.add(i, leftModel.get(i));				
								rightValues.add(i, leftValues.get(i));
								}
						}
																	}
											);
							
				//	Add the listener to the button.
				removeButton.addActionListener(this);					
				// getSelectedIndices returns ascending indices, and each removal shifts later
				// entries down by one. Subtracting the count already removed therefore gives the
				// current position: selecting 1, 3 and 4 removes at 1, then 2, then 2.
				removeButton.addActionListener(
					new ActionListener() 
						{
						@Override
						public void actionPerformed(ActionEvent e) 
							{
								//	Get all selected items;
								int aSelectedIndex[] = rightList.getSelectedIndices();
								Object[] aSelectedItems = rightList.getSelectedValues();
								int pos = 0;
								int i = 0;
								for(int index: aSelectedIndex)
									{
										pos = index - i;
										rightModel.remove(pos);
										rightValues.remove(pos);
										i++;
									}
								System.out.println("pos: " + pos + ", model.Size: " + rightModel.getSize());
								// pos ends at the last removal point, which now holds the entry
								// that followed it. If none follows, the previous entry is
								// selected: removing 3 and 4 from 5 entries leaves 3 entries and
								// pos 3, so index 2 is selected.
								if (pos>=rightModel.getSize())
									{
										rightList.setSelectedIndex(pos-1);
									}
								else
									{
										rightList.setSelectedIndex(pos);
									}								
							}
						}
											);					
				
				//	Add a listener to the Clear button.
				removeAllButton.addActionListener(this);
				removeAllButton.addActionListener(
					new ActionListener() 
					{
						@Override
						public void actionPerformed(ActionEvent e) 
							{
							//	Remove all items.
								rightModel.clear();
								rightValues.clear();
							//	Fix the buttons.
								updateButtons();
							}
					}
											);	
				
				//	Add the listener to the up button.
				moveUpButton.addActionListener(this);					
				// Moves act on the first selected index only; the right selection listener enables
				// each move button only when the move stays within the list.
				moveUpButton.addActionListener(
					new ActionListener() 
						{

						@Override
						public void actionPerformed(ActionEvent arg0)
							{
								// move up
								moveItemUp(rightList.getSelectedIndex());
		
							}
					
						}
											);
			
				//	Add the listener to the down button.
				moveDownButton.addActionListener(this);					
				moveDownButton.addActionListener(
					new ActionListener() 
						{
				
						@Override
						public void actionPerformed(ActionEvent arg0)
							{
								// move down
								moveItemDown(rightList.getSelectedIndex());
		
							}
						
						}
																						);
																		
				//	Add it to the container.
				getContainer().setLayout(new BorderLayout());
				getContainer().add(box); 	
				}
	
	/**
	 * Swaps the right entry at currentRow with the one above it, in both right models, then
	 * selects it and scrolls to it. currentRow must be between 1 and size-1.
	 */
	private void moveItemUp(int currentRow)
		{		// up one element from index currentRow
			// The snapshot holds the values from before either set call, so the second set still
			// reads the original entry. The String cast requires every entry in both right models
			// to be a String.
			String[] moveAllItems = new String[rightModel.getSize()];
			String[] moveAllValues = new String[rightModel.getSize()];
			for (int i2 = 0; i2 < rightModel.getSize(); i2++)
				{
					moveAllItems[i2] = (String) rightModel.get(i2);
					moveAllValues[i2] = (String) rightValues.get(i2);
				}
			
			rightModel.set(currentRow, moveAllItems[currentRow-1] );
			rightModel.set(currentRow-1, moveAllItems[currentRow] );
			
			rightValues.set(currentRow, moveAllValues[currentRow-1] );
			rightValues.set(currentRow-1, moveAllValues[currentRow] );
			rightList.setSelectedIndex(currentRow-1);
			rightList.ensureIndexIsVisible(currentRow-1);
		}
	
	/**
	 * Mirrors moveItemUp by swapping currentRow with the entry below, so currentRow must be
	 * between 0 and size-2. Moving row 2 of 4 leaves it selected at row 3.
	 */
	private void moveItemDown(int currentRow)
		{		// down one element from index currentRow
			String[] moveAllItems = new String[rightModel.getSize()];
			String[] moveAllValues = new String[rightModel.getSize()];
			for (int i2 = 0; i2 < rightModel.getSize(); i2++)
				{
					moveAllItems[i2] = (String) rightModel.get(i2);
					moveAllValues[i2] = (String) rightValues.get(i2);
				}
			
			rightModel.set(currentRow, moveAllItems[currentRow+1] );
			rightModel.set(currentRow+1, moveAllItems[currentRow] );
			
			rightValues.set(currentRow, moveAllValues[currentRow+1] );
			rightValues.set(currentRow+1, moveAllValues[currentRow] );
			rightList.setSelectedIndex(currentRow+1);
			rightList.ensureIndexIsVisible(currentRow+1);
		}

	/**
	 * Switches remove all on or off, but only ever switches remove and the move buttons off;
	 * turning those on is left to the selection and mouse listeners.
	 */
	private void updateButtons() 
		{
		if (rightModel.getSize() > 0) 
			{
			removeAllButton.setEnabled(true);
			}
		else 
			{
			//	Nothing in the right list; disable the remove buttons.
			removeButton.setEnabled(false);
			removeAllButton.setEnabled(false);
			}
		if (rightList.getSelectedIndex() == -1)
			{
			moveUpButton.setEnabled(false);
			moveDownButton.setEnabled(false);
			}
		}

	public void setRightModel(DefaultListModel model)
		{
		rightModel = model;
		}
	
	public DefaultListModel getRightModel()
		{
		return rightModel;
		}
	
	/**
	 * Returns the keys of the chosen entries, in the same order as the texts in getRightModel.
	 */
	public DefaultListModel getRightValues()
		{
		return rightValues;
		}

	public DualListPanel(String[] leftItems, String leftTitle, String[] rightItems, String rightTitle)
		{
		this.leftTitle = leftTitle;
		this.rightTitle = rightTitle;
		
		this.leftItems = leftItems;
		this.rightItems = rightItems;
		
		removeButton.setEnabled(false);
		addButton.setEnabled(false);
		
		buildUi();
		}
	
	public void setContainer(Container container) {
		this.container = container;
	}

	public Container getContainer() {
		return container;
	}

	//	Shared by all buttons: refresh the button states.
	@Override
	public void actionPerformed(ActionEvent e) 
		{	
			updateButtons();
		}
	
	/**
	 * Shows the panel in an option dialog over ProfileManager.mainFrame, with ten sample entries
	 * and an empty right side, and prints the right side's texts on OK.
	 */
	public static void showDemo(String[] args) 
		{	
		String leftTitle = "Left Side";
        String rightTitle = "Right Side";
		
		String[] SoldItems = {"A123456A",
							  "B",
							  "C",
							  "D",
							  "E",
							  "F",
							  "G",
							  "H",
							  "I",
							  "J"
							 };	
		
		String[] SoldItemsRight = null;
			
		DualListPanel demo = new DualListPanel(SoldItems, leftTitle, SoldItemsRight, rightTitle);
		
		int response = -1;
		// showOptionDialog returns 0 for OK, 1 for Cancel and -1 when the dialog is closed. The
		// default case turns -1 into 5, so every outcome ends the loop after one pass.
		while(response ==-1)
		{	
			String[] options = {Messages.getMessage("SoldItems.OK"),
								Messages.getMessage("SoldItems.Cancel") };

			response = JOptionPane.showOptionDialog(ProfileManager.mainFrame, demo.getContainer(),
					Messages.getMessage("SoldItems.FileExport"),
					 JOptionPane.OK_CANCEL_OPTION,					 	
					 JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

			switch (response)
				{
					case 0: //	Print the chosen items.
							for(int i=0; i< demo.getRightValues().getSize(); i++)
								{
									System.out.println("i, select.rightItems[i]: " + i +". " + demo.getRightModel().get(i));
								}
							break;
					case 1: //	User chose to cancel.
							break;
					default: 
							response = 5;
							break;
				}
		}
		}
	
}
