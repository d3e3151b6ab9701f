/*
 * Stand-in for the registration server, a sign-up service that can't be had here: the JDK's HTTPS
 * server on this machine's loopback, which takes the form POSTed to /api/?q=saveUserInfo, keeps it
 * and answers {"result":"success"}. The app keeps its URL; a hosts-file setting points its host here.
 * Its certificate is the JVM's default key store (javax.net.ssl.keyStore), made at build time.
 */
package registration;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

public class RegistrationServer {

	private final HttpsServer server;
	private final List<Map<String, String>> forms = new CopyOnWriteArrayList<Map<String, String>>();

	public RegistrationServer(int port) throws IOException, NoSuchAlgorithmException {
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/api/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			boolean saved = "POST".equals(exchange.getRequestMethod())
					&& "q=saveUserInfo".equals(exchange.getRequestURI().getQuery());
			if (saved) {
				forms.add(parseForm(body));
			}
			byte[] reply = ("{\"result\":\"" + (saved ? "success" : "error") + "\"}")
					.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(saved ? 200 : 404, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	/** The forms received so far, oldest first. */
	public List<Map<String, String>> forms() {
		return forms;
	}

	public void stop() {
		server.stop(0);
	}
}
