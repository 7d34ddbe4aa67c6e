/*
 * STAND-IN: not the carrier's label service. A local replacement for the PriPS/ProPS SOAP endpoints
 * (https://hermesapi2.evrinia.de/...), which cannot be reached from here. It runs Axis 1.4's
 * SimpleAxisServer on 127.0.0.1 and deploys StandInPriPS and StandInProPS with deploy.wsdd.
 */
package stubs.hermes;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.axis.WSDDEngineConfiguration;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.deployment.wsdd.WSDDDocument;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.apache.axis.utils.XMLUtils;

/**
 * Starts the stand-in carrier service. The endpoints are
 * http://127.0.0.1:PORT/axis/services/PriPS and .../ProPS (?wsdl gives their WSDL).
 */
public class StandInServer {

	private final SimpleAxisServer server = new SimpleAxisServer();
	private final int port;

	private StandInServer(int port, boolean daemon) throws Exception {
		ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		this.port = socket.getLocalPort();
		server.setMyConfig(new FileProvider(AxisServer.class.getResourceAsStream("/org/apache/axis/server/server-config.wsdd")));
		// the socket must be set before the engine is made: getAxisServer reads its port
		server.setServerSocket(socket);
		AxisServer engine = server.getAxisServer();
		try (InputStream in = StandInServer.class.getResourceAsStream("deploy.wsdd")) {
			new WSDDDocument(XMLUtils.newDocument(in)).deploy(((WSDDEngineConfiguration) engine.getConfig()).getDeployment());
		}
		engine.refreshGlobalOptions();
		server.start(daemon);
	}

	/** Starts the service on 127.0.0.1:port (0 takes a free port) in a daemon thread. */
	public static StandInServer start(int port) throws Exception {
		return new StandInServer(port, true);
	}

	public int getPort() {
		return port;
	}

	/** Endpoint URL of a port, "PriPS" or "ProPS". */
	public String getUrl(String service) {
		return "http://127.0.0.1:" + port + "/axis/services/" + service;
	}

	public void stop() {
		server.stop();
	}

	/** args[0]: the port (default 8089). Runs until the process is stopped. */
	public static void main(String[] args) throws Exception {
		StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089, false);
		System.out.println("Carrier stand-in listening:");
		System.out.println("HermesApiPriPSUrl=" + s.getUrl("PriPS"));
		System.out.println("HermesApiProPSUrl=" + s.getUrl("ProPS"));
		System.out.println("Login: " + StandInData.USER + " / " + StandInData.PASSWORD);
	}
}
