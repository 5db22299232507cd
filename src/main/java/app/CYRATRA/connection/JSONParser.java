/*
 * Sends HTTP requests to the event API. Each public method builds a URL-encoded form from its
 * arguments, or no form for a plain fetch, and passes it to request. request either GETs or POSTs,
 * reads the whole body into memory and decodes it as UTF-8. The methods keep no state, so they can
 * be called from any background thread.
 */
package app.CYRATRA.connection;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the event web API. Every method returns the answer's body as text; a request that fails
 * returns "", which the callers' new JSONObject(...) turns into the JSONException they catch.
 */
public class JSONParser {

	public static String getJsonFromUrl(String url) {
		return request(url, null);
	}

	public static String postLoginStatus(String url, String username, String password) {
		// Each value is encoded separately, so a username a b&c is sent as username=a+b%26c and
		// cannot break the form into extra fields.
		return request(url, "username=" + encode(username) + "&password=" + encode(password));
	}

	public static String postDeviceId(String url, String eventId, String eventName, String gcmId, String deviceId) {
		return request(url, "event_id=" + encode(eventId) + "&event_name=" + encode(eventName)
				+ "&gcm_id=" + encode(gcmId) + "&device_id=" + encode(deviceId));
	}

	public static String postAuthKEyJsonFromUrl(String url, String authKey) {
		return request(url, "auth=" + encode(authKey));
	}

	// GET when form is null, else POST of the url-encoded form.
	private static String request(String url, String form) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (form != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = conn.getOutputStream();
				// The form is sent as UTF-8 bytes, matching the encoding used by encode.
				os.write(form.getBytes("UTF-8"));
				os.close();
			}
			// For an HTTP error status, getInputStream throws an IOException, so error responses
			// also end up as "".
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = is.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			is.close();
			// The body is always decoded as UTF-8, whatever charset the response header names.
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e("JSONParser", "Request failed: " + url + " " + e);
			return "";
		} finally {
			if (conn != null) {
				// The finally block runs after the return value is computed, so the connection is
				// released on success and on failure alike.
				conn.disconnect();
			}
		}
	}

	private static String encode(String value) {
		try {
			// A null argument is sent as an empty value, so a missing password still posts as
			// password= with nothing after it.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

}
