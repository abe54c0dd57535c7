// Stand-in (stubs/) for the game's server behind WebX5Manager's two addresses, on this machine:
// the config address answers the game's address, the login check answers 1 for a token that the MCH
// stand-in issued to that uid, else 0. The app reaches it through the JVM's http.proxyHost/http.proxyPort.
package gameserver;

import com.mchsdk.open.MCApiFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GameServer {
	public static final String GAME_URL = "http://game.example/hczz/index.html";

	// Starts the server on a free loopback port and points the JVM's HTTP proxy at it.
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", GameServer::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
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
