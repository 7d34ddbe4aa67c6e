/*
 * Copies every row of the superclass's result set into a list of object arrays at construction,
 * then answers row counts and cell lookups from that list.
 */
package org.selvevel.sales;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.selvevel.support.ErrorDialog;

/**  Ein TableModel für in ResultSet-Objekten hinterlegte Daten.
 * 
 * Die Daten werden in einer ArrayList gespeichert.
 */

public class ResultSetTableModel3 extends ResultSetTableModel {
    
    private ArrayList rows;
    
    public ResultSetTableModel3(ResultSet rs)
    {
        super(rs);
        
        try
        {
            rows = new ArrayList();
            int columnCount = getColumnCount();
            ResultSet rs2 = getResultSet();
            int z=0;
      
            while(rs2.next())
            {           
                // JDBC columns are numbered from 1, so array slot i takes column i+1.
                Object[] rowData = new Object[columnCount];
                for(int i=0;i<rowData.length;i++)
                    rowData[i] = rs2.getObject(i+1);
                rows.add(rowData);
            }          
        }
        catch(SQLException s)
        {
            // On a database error the rows already read stay in the list.
            new ErrorDialog(null, s, "LO48A1", 1);
        }
    }
    
    public int getRowCount()
    {
        return rows.size();
    }
    
    public Object getValueAt(int c, int r)
    {
        // The first argument picks the row and the second the column; a row past the end gives
        // null.
        if(c < rows.size())
        {
            Object[] rowData = (Object[])(rows.get(c));
            return rowData[r];
        }
        else
            return null;
    }  
}
