package stubs.licence;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the licence server (the real one can't be had). It listens on 127.0.0.1 at the
 * address that UrlRegisterLink in properties/registration.properties names and refuses every
 * registration query with HTTP 403, so LicenseManager ends unlicensed: no licence is granted,
 * no key exists, nothing passes the check.
 *
 * Start: java -cp target/test-classes:target/classes:... stubs.licence.LicenceServer [port]
 */
public class LicenceServer implements HttpHandler {

	public static final int DEFAULT_PORT = 18089;

	private HttpServer server;
	private int refused;

	public LicenceServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Number of registration queries refused so far. */
	public synchronized int getRefused() {
		return refused;
	}

	public void handle(HttpExchange exchange) throws IOException {
		synchronized (this) {
			refused++;
		}
		String query = exchange.getRequestURI().getRawQuery();
		System.out.println("licence stand-in: refused " + exchange.getRequestURI().getPath()
				+ (query == null ? "" : "?" + query));
		byte[] body = "no licence\n".getBytes("UTF-8");
		exchange.sendResponseHeaders(403, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		LicenceServer server = new LicenceServer(port);
		server.start();
		System.out.println("licence stand-in listening on 127.0.0.1:" + server.getPort());
	}
}
