package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the maker's update server (not the real server): serves the files of
 * stubs/server/files by the request's path on the loopback address and PORT. Requests for the
 * update list's address reach it through the JVM's http.proxyHost and http.proxyPort settings.
 */
public final class UpdateServer {
	public static final int PORT = 8089;
	private static final File ROOT = new File("stubs/server/files");
	private static HttpServer server = null;
	
	/**
	 * Starts the server once; later calls do nothing.
	 */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(ROOT, exchange.getRequestURI().getPath());
				if (file.isFile()) {
					byte[] data = Files.readAllBytes(file.toPath());
					exchange.sendResponseHeaders(200, data.length);
					OutputStream os = exchange.getResponseBody();
					os.write(data);
					os.close();
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
	}
}
