// Stands in for the app's backend server (http://203.0.113.10/...): an HTTP server on 127.0.0.1 that the app reaches through the JVM's http.proxyHost/http.proxyPort.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BackendServer implements HttpHandler {
	/** data.json and the served files (files/file/..., files/device/version/...), relative to the project's base dir. */
	static final File DIR = new File("stubs/backend/backend");
	static final String ORIGIN = "http://203.0.113.10";

	private final HttpServer server;
	private final ExecutorService pool;
	private final Store store;
	private final Api api;

	private BackendServer() throws IOException {
		store = new Store(new File(DIR, "data.json"));
		api = new Api(store);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		pool = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "backend");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(pool);
	}

	/** Starts a server with fresh state on a free port of 127.0.0.1. */
	public static BackendServer start() {
		try {
			BackendServer b = new BackendServer();
			b.server.start();
			return b;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Routes every plain-HTTP request of this JVM (the app's http://203.0.113.10/... included) here. */
	public void useAsHttpProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
	}

	public void stop() {
		if (String.valueOf(getPort()).equals(System.getProperty("http.proxyPort"))) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		server.stop(0);
		pool.shutdownNow();
	}

	/** The state, for tests to inspect; lock it while reading. */
	public Store store() {
		return store;
	}

	/** Answers path with the parameters name1, value1, ... as a request from the app would be: the JSON reply, or null for no route. */
	public String call(String path, String... params) {
		Map<String, String> p = new HashMap<String, String>();
		for (int k = 0; k + 1 < params.length; k += 2) p.put(params[k], params[k + 1]);
		return api.route(ORIGIN, path, p);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/file/") || path.startsWith("/device/")) {
				File f = new File(DIR, "files" + path);
				if (f.isFile() && f.getCanonicalPath().startsWith(new File(DIR, "files").getCanonicalPath() + File.separator)) {
					String name = f.getName();
					send(ex, 200, Files.readAllBytes(f.toPath()), name.endsWith(".png") ? "image/png"
							: name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
					return;
				}
			} else {
				Map<String, String> p = new HashMap<String, String>();
				parse(ex.getRequestURI().getRawQuery(), p);
				parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
				String host = ex.getRequestHeaders().getFirst("Host");
				String json = api.route(host == null ? ORIGIN : "http://" + host, path, p);
				if (json != null) {
					send(ex, 200, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
					return;
				}
			}
			send(ex, 404, Api.GSON.toJson(Api.reply(404, "not found: " + path, null)).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
		} finally {
			ex.close();
		}
	}

	/** Adds the pairs of a query or an x-www-form-urlencoded body (UTF-8); a bare name carries no value and is left out. */
	private static void parse(String s, Map<String, String> p) throws UnsupportedEncodingException {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
