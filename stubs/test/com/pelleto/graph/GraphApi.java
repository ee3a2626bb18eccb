// Stand-in for Facebook's Graph API, which can't be reached here: a small HTTP server on 127.0.0.1
// that keeps app requests for each access token and the Open Graph stories posted to it.
// https URLs of graph.facebook.com reach it through the URLStreamHandlerFactory that start installs.
package com.pelleto.graph;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GraphApi {
	/** The app request ids of each access token. */
	public static final Map<String, List<String>> appRequests = new ConcurrentHashMap<String, List<String>>();
	/** The parameters of the story posted to each path. */
	public static final Map<String, Map<String, String>> stories = new ConcurrentHashMap<String, Map<String, String>>();
	private static HttpServer sServer;

	/** Once per JVM: the factory can be installed only once. */
	public static synchronized void start() throws IOException {
		if (sServer != null) {
			return;
		}
		sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		sServer.createContext("/", GraphApi::handle);
		sServer.start();
		final int port = sServer.getAddress().getPort();
		URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) throws IOException {
				if (!"graph.facebook.com".equals(url.getHost())) {
					throw new IOException("No network for " + url);
				}
				return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
			}
		});
	}

	static Map<String, String> parse(String form) {
		Map<String, String> values = new HashMap<String, String>();
		for (String pair : form == null ? new String[0] : form.split("&")) {
			String[] keyValue = pair.split("=", 2);
			values.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
		}
		return values;
	}

	static void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		List<String> requests = appRequests.getOrDefault(String.valueOf(params.get("access_token")), new ArrayList<String>());
		int status = 200;
		String reply;
		if ("GET".equals(method) && "/me/apprequests".equals(path)) {
			StringBuilder data = new StringBuilder();
			for (String id : requests) {
				data.append(data.length() > 0 ? "," : "").append("{\"id\":\"").append(id).append("\"}");
			}
			reply = "{\"data\":[" + data + "]}";
		} else if ("DELETE".equals(method) && requests.remove(path.substring(1))) {
			reply = "{\"success\":true}";
		} else if ("POST".equals(method) && path.matches("/me/[^/]+:[^/]+")) {
			stories.put(path.substring(1), params);
			reply = "{\"id\":\"" + stories.size() + "\"}";
		} else {
			status = 404;
			reply = "{\"error\":{\"message\":\"Unknown request\"}}";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
