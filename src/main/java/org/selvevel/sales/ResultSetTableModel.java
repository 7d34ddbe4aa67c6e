/*
 * Exposes a JDBC ResultSet's column count and names, read from its metadata, as a Swing table
 * model; subclasses reach the rows through getResultSet. SQL errors open an ErrorDialog and give 0
 * columns or an empty name.
 */
package org.selvevel.sales;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.table.AbstractTableModel;

import org.selvevel.support.ErrorDialog;

abstract class ResultSetTableModel extends AbstractTableModel {
private ResultSet rs;
	private ResultSetMetaData rsmd;
	
	public ResultSetTableModel(ResultSet rs) {
		super();
		this.rs = rs;
		try {
			rsmd = rs.getMetaData();
		} catch (SQLException e) {
			new ErrorDialog(null, e, "LO156A1", 1);
		}

	}
	
	public int getColumnCount() {
		if (rsmd == null) {
			return 0;
		}
		try {
			return rsmd.getColumnCount();
		} catch (SQLException e) {
			new ErrorDialog(null, e, "LO167A1", 1);
		}
		return 0;
	}
	
	public String getColumnName(int column) {
		try {
			// Table columns count from 0 but JDBC columns from 1, so table column 0 reads metadata
			// column 1.
			return rsmd.getColumnName(column + 1);
		} catch (SQLException e) {
			new ErrorDialog(null, e, "LO179A1", 1);
		}
		
		return "";
	}
	
	
	
	protected ResultSet getResultSet() {
		return rs;
	}
	
}
