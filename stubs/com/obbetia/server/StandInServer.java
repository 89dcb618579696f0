// Stand-in for the maker's web servers (the web SDK's REST services, the log server, the upgrade
// servers): one small HTTP server on loopback, over the JDK's com.sun.net.httpserver.
//
// Use:
//   StandInServer server = new StandInServer(new File("folder")).start();
//   String entry = server.hostPort();          // "127.0.0.1:<free port>", give it to the client
//   ... the client calls http://<entry>/...
//   server.requests() / server.requests(key)   // what it received, in order
//   server.stop();
//
// Each request gets a key: its path without the leading and trailing "/", then "/" and the value
// of each dispatch parameter it carries (query or form field; "_r" and "ctype" unless
// dispatchOn(...) says otherwise). For example
//   POST /Framework/tvos/index.php?_r=res/History/GetHistoryList -> Framework/tvos/index.php/res/History/GetHistoryList
//   POST /appstore/ with form ctype=classlist                     -> appstore/classlist
//   POST /logaccesshttp/rest/logpack/TV/                          -> logaccesshttp/rest/logpack/TV
//   GET  /home/yitiji/getLauncher                                 -> home/yitiji/getLauncher
// The reply is, in this order: the file <folder>/<key> served as it is (static files such as
// APKs); the file <folder>/<key>.json as JSON; else 404.
package com.obbetia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

	/** One request as received. */
	public static class Request {
		public final String path;
		public final String key;
		public final Map<String, String> headers;
		/** Query and form fields, decoded (a bare name has the value ""). */
		public final Map<String, String> params;
		public final String body;

		Request(String path, String key, Map<String, String> headers, Map<String, String> params, String body) {
			this.path = path;
			this.key = key;
			this.headers = headers;
			this.params = params;
			this.body = body;
		}
	}

	private final File folder;
	private final List<Request> requests = new ArrayList<Request>();
	private List<String> dispatch = Arrays.asList("_r", "ctype");
	private HttpServer server;
	private ExecutorService executor;

	public StandInServer(File folder) {
		this.folder = folder;
	}

	/** Binds a free port on loopback and starts serving. */
	public StandInServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	/** "127.0.0.1:port" (no scheme), the form the clients take as entry point. */
	public String hostPort() {
		return server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
	}

	/** The parameters whose values are added to a request's key. */
	public StandInServer dispatchOn(String... names) {
		dispatch = Arrays.asList(names);
		return this;
	}

	public List<Request> requests() {
		synchronized (requests) {
			return new ArrayList<Request>(requests);
		}
	}

	/** The requests with this key, in order. */
	public List<Request> requests(String key) {
		List<Request> list = new ArrayList<Request>();
		for (Request r : requests()) {
			if (r.key.equals(key)) list.add(r);
		}
		return list;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String query = ex.getRequestURI().getRawQuery();
			String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
			Map<String, String> headers = new LinkedHashMap<String, String>();
			for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
				headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
			}
			Map<String, String> params = new LinkedHashMap<String, String>();
			decode(query, params);
			String type = headers.get("content-type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				decode(body, params);
			}
			String key = path.replaceAll("^/+|/+$", "");
			for (String name : dispatch) {
				if (params.containsKey(name)) key += "/" + params.get(name);
			}
			Request request = new Request(path, key, headers, params, body);
			synchronized (requests) {
				requests.add(request);
			}
			reply(ex, key);
		} finally {
			ex.close();
		}
	}

	private void reply(HttpExchange ex, String key) throws IOException {
		File file = new File(folder, key);
		File json = new File(folder, key + ".json");
		int status = 200;
		byte[] body;
		if (!key.isEmpty() && file.isFile()) {
			body = Files.readAllBytes(file.toPath());
			ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
		} else if (json.isFile()) {
			body = Files.readAllBytes(json.toPath());
			ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		} else {
			status = 404;
			body = ("no record for " + key).getBytes(StandardCharsets.UTF_8);
		}
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	private static void decode(String text, Map<String, String> into) throws IOException {
		if (text == null || text.isEmpty()) return;
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String name = i < 0 ? pair : pair.substring(0, i);
			String value = i < 0 ? "" : pair.substring(i + 1);
			into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
		return out.toByteArray();
	}
}
