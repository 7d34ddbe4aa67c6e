package org.apache.derby.jdbc;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.derby.impl.jdbc.Util;

/**
   This implementation of javax.sql.DataSource connects to the embedded
   Derby engine and supports creating a new database.
  <P>EmbeddedDataSource is serializable and
   referenceable.

<P>The JDBC attributes that may be set on this DataSource are:
<UL>
<LI>databaseName - the name of the database to be accessed (required)
<LI>createDatabase - 'create' to create a new database
<LI>shutdownDatabase - 'shutdown' to shutdown a running database
<LI>dataSourceName - a name for this datasource
<LI>description - a description for this datasource
<LI>connectionAttributes - attributes appended to the database URL
<LI>attributesAsPassword - treat the password as connection attributes
</UL>

*/
public class EmbeddedDataSource extends ReferenceableDataSource
 implements DataSource {
		
    /**
     * Fixed so instances serialized earlier still deserialize; change it only when the serialized
     * form becomes incompatible.
     */
    private static final long serialVersionUID = -4945135214995641181L;
    private String databaseName;
    private String dataSourceName;
    private String description;
    private String createDatabase;
    private String shutdownDatabase;
	private String connectionAttributes;
    private boolean attributesAsPassword;
	
    /**
     * Transient fields are not serialized; jdbcurl is rebuilt only when update() runs, and the
     * driver is looked up again by findDriver().
     */
    private transient PrintWriter printer;
    private transient int loginTimeout;
	
    /**
     * Cached by findDriver() and reused while it still accepts the current URL; guarded by this
     * object's monitor.
     */
    transient InternalDriver driver;
	private transient String jdbcurl;
	
    /**
     * No-arg constructor.
     **/
	public EmbeddedDataSource() { }

    /**
     * Is this data source equal to another object?  It is equal if it is
     * an EmbeddedDataSource and the properties are equal.
     *
     * @param other   other object to compare to
     * @return true if equal
     **/
	public  boolean equals(Object other) {
        // Compares each string property plus loginTimeout; a null property equals only null.
        if (other instanceof EmbeddedDataSource) {
            EmbeddedDataSource otherEmbedded = (EmbeddedDataSource) other;
        
            // If a property is not set it is null, null is only equal to null.
            boolean result = true;
            if(databaseName == null) {
                if(otherEmbedded.databaseName != null) 
                    result = false;
            }
            else {
                if(!databaseName.equals(otherEmbedded.databaseName)) 
                    result = false;
            }
            if(dataSourceName == null) {
                if(otherEmbedded.dataSourceName != null) 
                    result = false;
            }
            else {
                if(!dataSourceName.equals(otherEmbedded.dataSourceName)) 
                    result = false;
            }
            if(description == null) {
                if(otherEmbedded.description != null) 
                    result = false;
            }
            else {
                if(!description.equals(otherEmbedded.description)) 
                    result = false;
            }
			
            if(createDatabase == null) {
                if(otherEmbedded.createDatabase != null) 
                    result = false;
            }
            else {
                if(!createDatabase.equals(otherEmbedded.createDatabase)) 
                    result = false;
            }
			
            if(shutdownDatabase == null) {
                if(otherEmbedded.shutdownDatabase != null) 
                    result = false;
            }
            else {
                if(!shutdownDatabase.equals(otherEmbedded.shutdownDatabase)) 
                    result = false;
            }
			
            if(connectionAttributes == null) {
                if(otherEmbedded.connectionAttributes != null) 
                    result = false;
            }
            else {
                if(!connectionAttributes.equals(otherEmbedded.connectionAttributes)) 
                    result = false;
            }
			
            if(loginTimeout != otherEmbedded.loginTimeout)
                result = false;
			
            return result;
        } else {
            return false;
        }
	}
	
	
    /**
     * Set the create database property. Set to "create"
     * to create a new database.
     * @param createDatabase "create" to create a new database
     **/
    public final void setCreateDatabase(String createDatabase) {
        // Any case of "create" is kept as given, anything else clears the property. Locale.ENGLISH
        // keeps the lowercasing independent of the default locale. Only non-null matters later, as
        // it becomes create=true on connect.
        if (createDatabase != null &&
            createDatabase.toLowerCase(Locale.ENGLISH).equals("create"))
            this.createDatabase = createDatabase;
        else
            this.createDatabase = null;
    }
	
    /**
     * Get the create database property.
     */
    public final String getCreateDatabase() {
        return createDatabase;
    }
	
    /**
     * Set the shutdown database property. Set to "shutdown"
     * to shut down the database.
     * @param shutdownDatabase "shutdown" to shutdown the database
     **/
    public final void setShutdownDatabase(String shutdownDatabase) {
        // Same rule as createDatabase: "shutdown" in any case is kept, anything else clears it.
        if ((shutdownDatabase != null) && 
            shutdownDatabase.equalsIgnoreCase("shutdown"))
            this.shutdownDatabase = shutdownDatabase;
        else
            this.shutdownDatabase = null;
    }
	
    /**
     * Get the shutdown database property.
     */
    public final String getShutdownDatabase() {
        return shutdownDatabase;
    }
	
    /**
     * Set the connection attributes (like upgrade=true) for the database.
     *
     * @param connectionAttributes attributes like upgrade=true
     **/
	public final void setConnectionAttributes(String connectionAttributes) {
		// update() rebuilds the cached URL so the new attributes reach the next connection.
		this.connectionAttributes = connectionAttributes;
        update();
	}
	
	/**
     * Get the connection attributes.
     **/
	public final String getConnectionAttributes() {
		return connectionAttributes;
	}
	
	/**
     * Allow the connection attributes on the database URL to be specified as the password passed
     * in the getConnection() methods. Default is false.
     **/
	public final void setAttributesAsPassword(boolean attributesAsPassword) {
        this.attributesAsPassword = attributesAsPassword;
        update();
	}
	
	/**
     * Return the current setting of attributesAsPassword
     **/
	public final boolean getAttributesAsPassword() {
		return attributesAsPassword;
	}
	
    /**
     * Return a connection for this DataSource.
     * @return a Connection to the database identified by the database name.
     * @exception SQLException
     **/
    public Connection getConnection()
        throws SQLException {
        // Passes false, so the data source's own password is always sent as the password property
        // and never appended to the URL.
        return getConnection( getUser(), getPassword(), false);
    }
	
    /**
     * Return a connection for this DataSource.
     *
     * @return a Connection to the database identified by the database name.
     *
     * @param username a String containing the user's name
     * @param password a String containing the password
     *
     * @exception SQLException
     **/
    public Connection getConnection(String username, String password)
        throws SQLException {
		
        // Passes true, so with attributesAsPassword set the given password is used as URL
        // attributes rather than as a password.
        return getConnection(username, password, true);
    }
	
    final Connection getConnection(String username, String password, boolean usingDSPassword)
        throws SQLException {
		
        Properties properties = new Properties();
        if (username != null)
            properties.put("user", username);
		
        // When the password is used as URL attributes it is not also sent as a password property.
        if (!(usingDSPassword && attributesAsPassword)) {
            if (password != null)
				properties.put("password", password);
		}
			
        // Only non-null matters here; the setters already limited the stored text.
        if (createDatabase != null) {
            properties.put("create", "true");
        }

        if (shutdownDatabase != null) {
            properties.put("shutdown", "true");
        }

		// Example: jdbcurl "jdbc:derby:db1" and password "upgrade=true" give
		// "jdbc:derby:db1;upgrade=true".
		String dbname = jdbcurl;
        if (attributesAsPassword && usingDSPassword && (password != null)) {
            StringBuffer sb = new StringBuffer(dbname.length() + password.length() + 1);
            sb.append(dbname);
            sb.append(';');
            sb.append(password);
            dbname = sb.toString();
        }
                
        // By the JDBC contract connect returns null for a URL the driver does not accept; that
        // case is reported against databaseName.
        Connection conn = findDriver().connect(dbname, properties);
        if (conn == null)
            throw Util.generateCsSQLException(
                                    "XCY00.S",
                                  "databaseName",
                                  getDatabaseName());
  
        return conn;
    }
	
	
    /**
     * Find the driver to be used for this datasource
     *
     * @return the driver
     **/
    InternalDriver findDriver() throws SQLException {	
		
		// Read once so the check and the lookup below use the same URL.
		String myUrl = jdbcurl;

        // cache the driver and reuse it as long as it accepts the URL
        synchronized (this)
        {
            // Looked up again when no driver is cached or the cached one rejects the current URL.
            if (driver == null || !driver.acceptsURL(myUrl))
            {
                // instantiating EmbeddedDriver makes sure the embedded driver is registered
                new EmbeddedDriver();
                AutoloadedDriver d = (AutoloadedDriver) DriverManager.getDriver( myUrl );
                driver = (InternalDriver) d.getDriverModule();
            }
        }

        return driver;
    }
	
	
    /**
     * Builds "jdbc:derby:" + trimmed database name + optional ";" + connection attributes.
     * Example: name " db1 " and attributes "upgrade=true" give "jdbc:derby:db1;upgrade=true".
     */
    void update()
    {
		StringBuffer urlBuffer = new StringBuffer(64);
		urlBuffer.append("jdbc:derby:");
		String dbname = getDatabaseName();
		if (dbname != null) {
			// remove leading and trailing white space.
			dbname = dbname.trim();
		}
		// An unset or blank name becomes a single space, so the URL still has text after the
		// prefix.
		if ((dbname == null) || (dbname.length() == 0)) {
			dbname = " ";
		}
		urlBuffer.append(dbname);
		
		String attrs = getConnectionAttributes();
		// Attributes made only of white space are left out; otherwise they are appended untrimmed.
		if ((attrs != null) && (attrs.trim().length() != 0)) {
			urlBuffer.append(';');
			urlBuffer.append(connectionAttributes);
		}
		jdbcurl = urlBuffer.toString();
    }

    /**
     * JDBC 4 Wrapper, as in EmbeddedDataSource40: true exactly when this data source is an
     * instance of iface.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        try {
            return iface.cast(this);
        } catch (ClassCastException cce) {
            throw Util.generateCsSQLException("XJ128.S", iface);
        }
    }

    /**
     * Derby logs through its own error stream, not java.util.logging (JDBC 4.1).
     */
    public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException
    {
        throw new java.sql.SQLFeatureNotSupportedException();
    }
}
