/*
 * STAND-IN, not part of the app: a small loopback HTTP server that replaces the event web API, which
 * can't be had. It serves every answer computed from the data file stubs/data/events.json (or the
 * file that the system property "eventapi.data" names). The app reaches it with no change to its
 * URLs through the JVM's proxy properties: http.proxyHost=127.0.0.1 and http.proxyPort=<port>.
 * Routes go by the request path whatever the host:
 *   GET  .../event                         event list: {settings (if the data has them), events[]}
 *   GET  .../event/home/<event_id>         home of an event with its menu
 *   GET  .../faces/<type>/<event_id>?ref_id=N   the face N of that type (text, session, exhibitors,
 *                                          people, image, images)
 *   POST .../login/<event_id>              username, password (MD5 hex) checked against people
 *   POST .../request/scan/<event_id>       auth: the person with that auth key
 *   POST .../notification/insert_event.php event_id, event_name, gcm_id, device_id: stored;
 *   GET  .../notification/insert_event.php the stored registrations: {devices[]}
 *   GET  any path ending in .png/.jpg/.jpeg/.gif   a plain placeholder image
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventApiStandIn {

	/** System property naming another data file; the default is stubs/data/events.json under the working directory. */
	public static final String DATA_PROPERTY = "eventapi.data";
	public static final String DEFAULT_DATA = "stubs/data/events.json";
	public static final int DEFAULT_PORT = 8089;

	static final String[] LIST_KEYS = {"event_id", "icon", "event_name", "description", "shortcode", "start_date",
			"end_date", "city", "venue", "category", "splash_skip", "splash_login", "splash_img", "splash_login_required"};

	static final Pattern LIST = Pattern.compile(".*/event");
	static final Pattern HOME = Pattern.compile(".*/event/home/(\\d+)");
	static final Pattern FACES = Pattern.compile(".*/faces/([^/]+)/(\\d+)");
	static final Pattern LOGIN = Pattern.compile(".*/login/(\\d+)");
	static final Pattern SCAN = Pattern.compile(".*/scan/(\\d+)");
	static final Pattern PUSH = Pattern.compile(".*/notification/insert_event\\.php");
	static final Pattern IMAGE = Pattern.compile(".*\\.(png|jpe?g|gif)", Pattern.CASE_INSENSITIVE);

	private final HttpServer server;
	private final ExecutorService pool;
	private final JSONObject data;
	private final byte[] placeholder;
	private final List<Map<String, String>> registrations = new ArrayList<Map<String, String>>();
	boolean verbose;

	private EventApiStandIn(HttpServer server, JSONObject data) throws IOException {
		this.server = server;
		this.data = data;
		this.placeholder = placeholderPng();
		this.pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "event-api-stand-in");
			t.setDaemon(true);
			return t;
		});
		server.createContext("/", this::handle);
		server.setExecutor(pool);
	}

	/** Starts the stand-in on 127.0.0.1:port (0 = any free port) with the data file loaded. */
	public static EventApiStandIn start(int port) {
		try {
			String file = System.getProperty(DATA_PROPERTY, DEFAULT_DATA);
			JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
			EventApiStandIn api = new EventApiStandIn(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), data);
			api.server.start();
			return api;
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("Event API stand-in could not start: " + e, e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** The push registrations posted so far, oldest first: event_id, event_name, gcm_id, device_id. */
	public List<Map<String, String>> registrations() {
		synchronized (data) {
			return new ArrayList<Map<String, String>>(registrations);
		}
	}

	/** The loaded data itself; answers are computed from it on every request, so a change shows at once. */
	public JSONObject data() {
		return data;
	}

	/** Runs the stand-in until the process ends: port from args[0], else 8089. */
	public static void main(String[] args) throws InterruptedException {
		EventApiStandIn api = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		api.verbose = true;
		System.out.println("Event API stand-in on 127.0.0.1:" + api.port()
				+ " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + api.port() + ")");
		Thread.currentThread().join();
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
			if ("POST".equals(exchange.getRequestMethod())) {
				params.putAll(form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
			}
			Object answer = null;
			if (!IMAGE.matcher(path).matches()) {
				synchronized (data) {
					answer = answer(exchange.getRequestMethod(), path, params);
				}
			}
			if (IMAGE.matcher(path).matches()) {
				type = "image/png";
				body = placeholder;
			} else if (answer == null) {
				status = 404;
				body = "{\"status\":\"false\",\"status_message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
			} else {
				body = answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException | JSONException e) {
			status = 500;
			body = ("{\"status\":\"false\",\"status_message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
		}
		if (verbose) {
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The answer for a request, or null for 404. */
	Object answer(String method, String path, Map<String, String> params) throws JSONException {
		Matcher m;
		if (LIST.matcher(path).matches()) {
			JSONArray events = new JSONArray();
			JSONArray all = data.getJSONArray("events");
			for (int i = 0; i < all.length(); i++) {
				JSONObject item = new JSONObject();
				for (String key : LIST_KEYS) {
					item.put(key, all.getJSONObject(i).get(key));
				}
				events.put(item);
			}
			return new JSONObject().putOpt("settings", data.optJSONObject("settings")).put("events", events);
		}
		if ((m = HOME.matcher(path)).matches()) {
			JSONObject event = event(m.group(1));
			if (event == null) {
				return null;
			}
			return copy(event.getJSONObject("home")).put("event_id", event.getInt("event_id"))
					.put("event_name", event.getString("event_name"));
		}
		if ((m = FACES.matcher(path)).matches()) {
			JSONObject event = event(m.group(2));
			String ref = params.get("ref_id");
			JSONObject face = event == null || ref == null ? null : event.getJSONObject("faces").optJSONObject(ref);
			if (face == null || !face.getString("type").equalsIgnoreCase(m.group(1))) {
				return null;
			}
			JSONObject answer = copy(face);
			answer.remove("type");
			if (face.has("page_content")) {
				answer.put("event_id", m.group(2)).put("ref_id", ref);
			}
			return answer;
		}
		if ((m = LOGIN.matcher(path)).matches()) {
			JSONObject event = event(m.group(1));
			if (event == null) {
				return null;
			}
			for (JSONObject person : people(event)) {
				if (person.getString("username").equals(params.get("username"))
						&& person.getString("password").equalsIgnoreCase(String.valueOf(params.get("password")))) {
					return new JSONObject().put("status", "true").put("status_message", "Welcome " + person.getString("name"))
							.put("user_id", String.valueOf(person.getInt("id"))).put("auth", person.getString("auth"))
							.put("qr", person.getString("auth")).put("person", publicPerson(person));
				}
			}
			return new JSONObject().put("status", "false").put("status_message", "Invalid username or password");
		}
		if ((m = SCAN.matcher(path)).matches()) {
			JSONObject event = event(m.group(1));
			if (event == null) {
				return null;
			}
			for (JSONObject person : people(event)) {
				if (person.getString("auth").equals(params.get("auth"))) {
					return new JSONObject().put("status", "true").put("status_message", "Contact found")
							.put("title", person.getString("designation")).put("person", publicPerson(person));
				}
			}
			return new JSONObject().put("status", "false").put("status_message", "Invalid QR");
		}
		if (PUSH.matcher(path).matches()) {
			if ("POST".equals(method)) {
				Map<String, String> device = new LinkedHashMap<String, String>();
				for (String key : new String[] {"event_id", "event_name", "gcm_id", "device_id"}) {
					device.put(key, params.get(key));
				}
				registrations.add(device);
				return new JSONObject().put("status", "true").put("status_message", "Device registered");
			}
			JSONArray devices = new JSONArray();
			for (Map<String, String> device : registrations) {
				devices.put(new JSONObject(device));
			}
			return new JSONObject().put("devices", devices);
		}
		return null;
	}

	private JSONObject event(String id) throws JSONException {
		JSONArray all = data.getJSONArray("events");
		for (int i = 0; i < all.length(); i++) {
			if (String.valueOf(all.getJSONObject(i).getInt("event_id")).equals(id)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	/** Everyone in the event's people faces. */
	private List<JSONObject> people(JSONObject event) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONObject faces = event.getJSONObject("faces");
		Iterator<String> refs = faces.keys();
		while (refs.hasNext()) {
			JSONObject face = faces.getJSONObject(refs.next());
			if ("people".equals(face.getString("type"))) {
				JSONArray list = face.getJSONArray("people");
				for (int i = 0; i < list.length(); i++) {
					found.add(list.getJSONObject(i));
				}
			}
		}
		return found;
	}

	private static JSONObject publicPerson(JSONObject person) throws JSONException {
		JSONObject copy = copy(person);
		copy.remove("password");
		return copy;
	}

	private static JSONObject copy(JSONObject object) throws JSONException {
		return new JSONObject(object.toString());
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> params = new HashMap<String, String>();
		if (encoded == null || encoded.isEmpty()) {
			return params;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			try {
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** A plain 64x64 grey PNG. */
	private static byte[] placeholderPng() throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, 0xB0B0B0);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
