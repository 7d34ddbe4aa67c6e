/*
 * Starts an Apache Derby network server on the host and port stored in
 * properties/system.properties under the working directory. start() first builds a default
 * NetworkServerControl. loadProperties then fills systemProps, and NetworkServerControlImpl
 * reports whether a server is already started at DbServerHost and DbServerPort. When the port is
 * unset or no server is reported, findFreePort takes a port chosen by the operating system and
 * saves it back to the same file, and startOnPort launches the server there. loadProperties must
 * run before findFreePort, which reuses propsPath and systemProps.
 */
package org.selvevel.sales;

public class DatabaseServer
{
	
	
	
	private java.util.Properties systemProps;
	private org.apache.derby.drda.NetworkServerControl serverControl;
	org.apache.derby.impl.drda.NetworkServerControlImpl serverImpl;
	private java.sql.Connection connection;

	/**
	 * Static, so the result of the last check in start() is shared by every instance in the JVM.
	 */
	static boolean started = false;
	/**
	 * Public and set only in the constructor, so a caller can point it elsewhere before start()
	 * builds the properties path from it.
	 */
	public String baseDir;
	private String propsPath;
	private java.io.FileInputStream propsStream;
	private String port;
	private String host;
	
	
	public DatabaseServer(){
		systemProps = new java.util.Properties();
		baseDir = System.getProperty("user.dir");
	}
	
	public void start(){
		
			// create a server and configure it using the org.apache.derby.drda.NetworkServerControl object.
	        try {
				serverControl = new org.apache.derby.drda.NetworkServerControl();
			} catch (Exception e) {
				new org.selvevel.support.ErrorDialog(null, e, "SS38A1", 1);
			}
	        loadProperties();
			port = systemProps.getProperty("DbServerPort");
			host = systemProps.getProperty("DbServerHost");
			try {
				// A missing DbServerPort makes Integer.valueOf throw NumberFormatException, which
				// leaves started false and leads to a fresh port below.
				serverImpl = new org.apache.derby.impl.drda.NetworkServerControlImpl(java.net.InetAddress.getByName(host), Integer.valueOf(port).intValue());
				started = serverImpl.isServerStarted();
			} catch (NumberFormatException e1) {
				new org.selvevel.support.ErrorDialog(null, e1, "SS53A1", 1);
			} catch (java.net.UnknownHostException e1) {
				new org.selvevel.support.ErrorDialog(null, e1, "SS55A1", 1);
			} catch (Exception e1) {
				new org.selvevel.support.ErrorDialog(null, e1, "SS57A1", 1);
			}
			// Example: DbServerPort=1527 with a server already started there sets started true,
			// and nothing is launched; with no server, a new port replaces 1527.
			if(port == null || port.equals("") || started == false){
				// set new Port property saved to system.properties
				System.out.println("port searching...");
				port = findFreePort();
				System.out.println("port: " + port);
				this.startOnPort();
			}
			
	}

	private void startOnPort() {
		try {
			serverControl = new org.apache.derby.drda.NetworkServerControl(java.net.InetAddress.getByName(host), Integer.valueOf(port).intValue());
			serverControl.start(null);
		} catch (java.net.UnknownHostException e) {
			new org.selvevel.support.ErrorDialog(null, e, "SS76A1", 1);
		} catch (NumberFormatException e) {
			new org.selvevel.support.ErrorDialog(null, e, "SS78A1", 1);
		} catch (Exception e) {
			new org.selvevel.support.ErrorDialog(null, e, "SS80A1", 1);
		}

		// print the server's runtime info
		try {
			// A failure of the runtime-info query is ignored and does not affect the server
			// started above.
			System.out.println(serverControl.getRuntimeInfo());
		} catch (Exception e) {

		}
		
	}

	private void loadProperties(){
		propsPath = baseDir + System.getProperty("file.separator") + "properties" + System.getProperty("file.separator") + "system.properties";
		try {
			propsStream = new java.io.FileInputStream(propsPath);
			systemProps.load(propsStream);
			propsStream.close();
		} catch (java.io.FileNotFoundException e) {
			new org.selvevel.support.ErrorDialog(null, e, "SS141A1", 1);
		} catch (java.io.IOException e) {
			new org.selvevel.support.ErrorDialog(null, e, "SS143A1", 1);
		}
	}
	
	/**
	 * Binding a ServerSocket to port 0 lets the operating system pick an unused port; the socket
	 * is closed afterward so Derby can bind that port itself.
	 */
	private String findFreePort(){
		
		String foundPort = null;
		
		java.net.ServerSocket skt = null;
		{
			try {
				skt = new java.net.ServerSocket(0);
			} catch (java.io.IOException e) {
				new org.selvevel.support.ErrorDialog(null, e, "SS159A1", 1);
			}
			foundPort = String.valueOf(skt.getLocalPort());
			systemProps.setProperty("DbServerPort", foundPort);		

				// store writes every loaded property plus the new DbServerPort, replacing the
				// whole file at propsPath.
				try (java.io.FileOutputStream propsOut = new java.io.FileOutputStream(propsPath)) {
					systemProps.store(propsOut, "Properties");
				} catch (java.io.FileNotFoundException e) {
					new org.selvevel.support.ErrorDialog(null, e, "SS169A1", 1);
				} catch (java.io.IOException e) {
					new org.selvevel.support.ErrorDialog(null, e, "SS171A1", 1);
				}
		}
		
        try {
			skt.close();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		
		return foundPort;
	}
	
	public static void main(String[] args)
	{
		org.selvevel.sales.DatabaseServer databaseServer = new org.selvevel.sales.DatabaseServer();
        databaseServer.start();
			
	}
}
