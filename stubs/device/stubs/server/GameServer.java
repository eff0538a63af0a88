// Stand-in: the game's server (loadAdmobFlg2.rs, loadIncentiveFlgResource.rs, load_social_id.rs and the
// incentive images under /android/), a small JDK HTTP server on 127.0.0.1 that serves the files of one folder
// (by default stubs/server) and hands out social ids, a new one per device, kept while it runs.
package stubs.server;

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
import java.util.HashMap;
import java.util.Map;

public class GameServer {

	private final File dir;
	private final Map<String, Integer> socialIds = new HashMap<String, Integer>();
	private HttpServer server;

	public GameServer(File dir) {
		this.dir = dir;
	}

	/** Binds a free port on 127.0.0.1 and returns the base URL, "http://127.0.0.1:PORT". */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			if (name.equals("loadAdmobFlg2.rs") || name.equals("loadIncentiveFlgResource.rs")) {
				sendFile(ex, new File(dir, name.replace(".rs", ".json")), "application/json; charset=UTF-8");
			} else if (name.equals("load_social_id.rs")) {
				String deviceId = formValue(readAll(ex.getRequestBody()), "device_id");
				if (deviceId == null) {
					send(ex, 400, "text/plain", "device_id missing".getBytes(StandardCharsets.UTF_8));
				} else {
					String json = "{\"social_id\": " + socialId(deviceId) + "}";
					send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
				}
			} else if (path.startsWith("/android/") && name.length() > 0) {
				String type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
				sendFile(ex, new File(dir, name), type);
			} else {
				send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	/** The id kept for this device, or the next free one (1, 2, ...). */
	private synchronized int socialId(String deviceId) {
		Integer kept = socialIds.get(deviceId);
		if (kept == null) {
			kept = socialIds.size() + 1;
			socialIds.put(deviceId, kept);
		}
		return kept;
	}

	private static String formValue(String form, String key) throws IOException {
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(key)) {
				return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			}
		}
		return null;
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buf.write(chunk, 0, n);
		}
		return buf.toString("UTF-8");
	}

	private static void sendFile(HttpExchange ex, File file, String type) throws IOException {
		if (file.isFile()) {
			send(ex, 200, type, Files.readAllBytes(file.toPath()));
		} else {
			send(ex, 404, "text/plain", ("not found: " + file.getName()).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
