/*
 * Adds the JDBC 4 wrapper methods to EmbeddedXADataSource: isWrapperFor tests whether this object
 * is an instance of iface, and unwrap casts to it or throws an SQLException built by Util.
 */
package org.apache.derby.jdbc;

import java.sql.SQLException;

import org.apache.derby.impl.jdbc.Util;

public class EmbeddedXADataSource40 extends EmbeddedXADataSource {

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
    	try
        {
            return iface.cast(this);
        } catch (ClassCastException cce) {
        	throw Util.generateCsSQLException(
                    "XJ128.S", iface);
        }
    }
}
