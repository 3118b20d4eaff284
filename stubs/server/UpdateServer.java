package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the maker's update server (not the real server): serves the files of
 * stubs/server/files by the request's path on the loopback address and PORT. A plain request is
 * answered in plain HTTP. Requests for the update server's https addresses reach it as a proxy
 * tunnel (CONNECT), through the JVM's https.proxyHost and https.proxyPort settings, and are answered
 * over TLS with the key and certificate that the build makes for the update server's host in
 * KEYSTORE; the tests trust that certificate.
 */
public final class UpdateServer {
	public static final int PORT = 8089;
	private static final File ROOT = new File("stubs/server/files");
	private static final File KEYSTORE = new File("target/update-server.p12");
	private static final char[] PASSWORD = "changeit".toCharArray();
	private static ServerSocket server = null;
	
	/**
	 * Starts the server once; later calls do nothing.
	 */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(KEYSTORE);
		keys.load(in, PASSWORD);
		in.close();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASSWORD);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		final SSLSocketFactory tls = context.getSocketFactory();
		
		server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					for (;;) {
						final Socket socket = server.accept();
						new Thread(new Runnable() {
							@Override
							public void run() {
								serve(socket, tls);
							}
						}).start();
					}
				} catch (IOException e) {
					// the server socket is gone
				}
			}
		}, "update-server");
		acceptor.setDaemon(true);
		acceptor.start();
	}
	
	private static void serve(Socket socket, SSLSocketFactory tls) {
		try {
			String[] request = readRequestLine(socket.getInputStream());
			if (request[0].equals("CONNECT")) {
				socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				SSLSocket secure = (SSLSocket) tls.createSocket(socket, null, PORT, true);
				secure.setUseClientMode(false);
				socket = secure;
				request = readRequestLine(socket.getInputStream());
			}
			File file = new File(ROOT, URI.create(request[1]).getPath());
			boolean found = file.isFile();
			byte[] data = found ? Files.readAllBytes(file.toPath()) : new byte[0];
			OutputStream out = socket.getOutputStream();
			out.write(((found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Length: "
					+ data.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
			out.write(data);
			out.flush();
		} catch (IOException e) {
			// the client went away
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Reads a request's head and returns the words of its first line.
	 */
	private static String[] readRequestLine(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1) {
			head.write(b);
			if (head.toString(StandardCharsets.US_ASCII).endsWith("\r\n\r\n")) {
				break;
			}
		}
		return head.toString(StandardCharsets.US_ASCII).split("\r\n")[0].split(" ");
	}
}
