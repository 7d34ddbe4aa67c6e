/*
 * Table model that reads cells straight from the ResultSet by moving its cursor, so the set must
 * be scrollable. An SQLException shows an error dialog and gives 0 rows or a null cell.
 */
package org.selvevel.sales;

import java.sql.ResultSet;
import java.sql.SQLException;

class ResultSetTableModel2 extends ResultSetTableModel
{
  public ResultSetTableModel2(ResultSet rs)
  {
    super(rs);
  }

  @Override
  public int getRowCount()
  {
    try
    {
      ResultSet set = getResultSet();
      // After last(), getRow() is the row count; for example, 12 rows give 12, and an empty set
      // gives 0.
      set.last();
      return set.getRow();
    } catch (SQLException se) {
      new org.selvevel.support.ErrorDialog(null, se, "LO206A1", 1);
      return 0;
    }
  }

  @Override
  public Object getValueAt(int iRow, int iCol)
  {
    try
    {
      ResultSet resultSet = getResultSet();
      // Table indexes start at 0 and JDBC indexes at 1, so cell (0, 0) reads row 1, column 1.
      resultSet.absolute(iRow + 1);
      return resultSet.getObject(iCol + 1);
    } catch (SQLException se) {
      new org.selvevel.support.ErrorDialog(null, se, "LO220A1", 1);
      return null;
    }
  }
}
