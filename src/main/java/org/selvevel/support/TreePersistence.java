/*
 * Saves a JTree or tree node to a file with Java serialization and reads a JTree back. saveTree
 * writes an object only for the types "JTree" and "DefaultMutableTreeNode". For any other type the
 * file is still created or truncated and gets only the stream header. loadTree reads only for
 * "JTree" and returns null for other types or when reading fails. IO and class errors are printed
 * rather than thrown.
 */
package org.selvevel.support;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.JTree;

public class TreePersistence
  implements Serializable
{
  //------------------------------------------------------------------------------------------------
  void saveTree(String treeFile, String treeType, Object tree) {
    FileOutputStream fout = null;
    ObjectOutputStream oos = null;
    
    try {  
      fout = new FileOutputStream(treeFile);
      oos = new ObjectOutputStream(fout);
      
      // With "JTree", an object that isn't a JTree throws ClassCastException, which is not caught
      // here.
      if (treeType.equals("JTree"))oos.writeObject((JTree) tree);			// JTree Objekt schreiben
      if (treeType.equals("DefaultMutableTreeNode"))oos.writeObject(tree);			// DefaultMutableTreeNode Objekt schreiben
      
      // Closing the object stream also closes fout; the finally close covers failures before this
      // point.
      oos.close();
      System.out.println("Object Persisted");
    } catch(java.io.IOException ioe) {
      ioe.printStackTrace();
    } finally {
      if (fout != null) try { fout.close(); } catch (IOException e) { }
    }
  }
  
  //-------------------------------------------------------------------------------------------------------------------------------------------------
  Object loadTree(String treeFile, String treeType) {
    Object listObject = null;
    ObjectInputStream ois = null;
    JTree tree = null;
    FileInputStream fis = null;
    
    try {  
      fis = new FileInputStream(treeFile);
      ois = new ObjectInputStream(fis);
      
      if (treeType.equals("JTree")) {
        tree = null;
        // An object that isn't a JTree throws ClassCastException, which is not caught here.
        tree = (JTree) ois.readObject();
      }
      
      ois.close();
    } catch(java.io.IOException ioe) {
      ioe.printStackTrace();
    } catch(ClassNotFoundException cnfe) {
      cnfe.printStackTrace();
    } finally {
      if (fis != null) try { fis.close(); } catch (IOException e) { }
    }
    
    // size() here is JComponent's, so this prints the tree component's dimensions.
    if (tree != null) System.out.println("Person Details Size: " + tree.size());  
    
    return tree;
  }
//-------------------------------------------------------------------------------------------------------------------------------------------------
}// end_class
