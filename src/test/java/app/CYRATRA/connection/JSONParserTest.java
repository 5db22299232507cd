/*
 * Runs JSONParser's request methods against the server object that AppRun.online() starts before
 * each test. The tests check the event list body, check that login, scan and device-registration
 * posts carry their form fields, and check that a failed request gives an empty body.
 */
package app.CYRATRA.connection;

import static org.junit.Assert.assertEquals;

import app.Valvario.AppRun;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.EventApiStandIn;

/** JSONParser against the API stand-in, reached through the proxy setting as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

	EventApiStandIn server;

	@Before
	public void online() {
		server = AppRun.online();
	}

	@Test
	public void getReturnsTheEventListBody() throws JSONException {
		JSONObject list = new JSONObject(JSONParser.getJsonFromUrl(ConnectionURL.event_list_screen_url));
		assertEquals(2, list.getJSONArray("events").length());
	}

	@Test
	public void postsCarryTheirFormFields() throws JSONException {
		JSONObject login = new JSONObject(JSONParser.postLoginStatus(ConnectionURL.login_url + 1, "demo",
				"62cc2d8b4bf2d8728120d052163a77df"));
		assertEquals("101", login.getString("user_id"));

		// The qr value returned by the login above is what gets posted to the scan URL, so this
		// check depends on that login succeeding.
		JSONObject scan = new JSONObject(new JSONParser().postAuthKEyJsonFromUrl(ConnectionURL.scanqr_url + 1,
				login.getString("qr")));
		assertEquals("Asha Rao", scan.getJSONObject("person").getString("name"));

		JSONParser.postDeviceId(ConnectionURL.pushnotification_url, "1", "Harbour Tech Summit 2035", "gcm&id", "device 7");
		// The server records each registration as a map. The last entry shows the four fields
		// arriving under their form names, with "&" and the space kept inside their values.
		List<Map<String, String>> devices = server.registrations();
		assertEquals("{event_id=1, event_name=Harbour Tech Summit 2035, gcm_id=gcm&id, device_id=device 7}",
				devices.get(devices.size() - 1).toString());
	}

	@Test(expected = JSONException.class)
	public void aFailedRequestGivesWhatTheCallersJsonExceptionCatches() throws JSONException {
		// An unknown ref_id gives an empty string rather than an exception, and new JSONObject("")
		// then throws the JSONException this test expects.
		String body = JSONParser.getJsonFromUrl(ConnectionURL.menu_list_url + "text/1?ref_id=999");
		assertEquals("", body);
		new JSONObject(body);
	}
}
