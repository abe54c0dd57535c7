// Stand-in (stubs/) for the game's server behind WebX5Manager's two addresses, on this machine:
// the config address answers the game's address, the login check answers 1 for a token that the MCH
// stand-in issued to that uid, else 0. It speaks HTTPS with a key made at start for those two hosts, which the
// JVM trusts; the app reaches it through a CONNECT tunnel set as the JVM's https.proxyHost/https.proxyPort.
package gameserver;

import com.mchsdk.open.MCApiFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class GameServer {
	public static final String GAME_URL = "https://game.example/hczz/index.html";

	// Starts the server on a free loopback port and points the JVM's HTTPS proxy at a tunnel to it.
	public static HttpsServer start() throws Exception {
		Path store = Files.createTempDirectory("gameserver").resolve("tls.p12");
		new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
				"-keystore", store.toString(), "-storepass", "gameserver", "-dname", "CN=gameserver",
				"-ext", "SAN=dns:config.example,dns:login.example").start().waitFor();
		for (String property : new String[] { "keyStore", "trustStore" }) {
			System.setProperty("javax.net.ssl." + property, store.toString());
			System.setProperty("javax.net.ssl." + property + "Password", "gameserver");
		}
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/", GameServer::handle);
		server.start();
		ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		new Thread(() -> tunnel(proxy, server.getAddress().getPort())).start();
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
		return server;
	}

	// Answers each CONNECT with 200 and joins the connection to the server's port.
	private static void tunnel(ServerSocket proxy, int port) {
		while (true) {
			try {
				Socket client = proxy.accept();
				BufferedReader head = new BufferedReader(new InputStreamReader(client.getInputStream()));
				while (!head.readLine().isEmpty()) {
				}
				client.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				Socket server = new Socket(InetAddress.getLoopbackAddress(), port);
				pipe(client.getInputStream(), server.getOutputStream());
				pipe(server.getInputStream(), client.getOutputStream());
			} catch (IOException e) {
				return;
			}
		}
	}

	private static void pipe(InputStream in, OutputStream out) {
		new Thread(() -> {
			try (out) {
				in.transferTo(out);
			} catch (IOException ignored) {
			}
		}).start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body;
		if (path.endsWith("/loginCheck.php")) {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getQuery();
			for (String pair : (raw == null ? "" : raw).split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
			body = MCApiFactory.isValidToken(query.get("uid"), query.get("token")) ? "1" : "0";
		} else if (path.endsWith(".txt")) {
			body = GAME_URL;
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
