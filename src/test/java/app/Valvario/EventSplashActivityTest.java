/*
 * Checks the event splash opened by tapping event 1. A first download must fill the database and
 * image folders, register the device with the server, and show login and skip. A home without a
 * menu must leave the event undownloaded. Every screen's password hash must equal MD5, and the
 * login branches must hold when login is required.
 */
package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.CYRATRA.Utility.AppData;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;

@RunWith(RobolectricTestRunner.class)
public class EventSplashActivityTest {

	/** Taps event 1 in the list and returns the splash it opens, settled. */
	static Activity tapFirstEvent(EventListActivity list) {
		AppRun.tap(list, "Harbour Tech Summit 2035");
		return AppRun.next(list);
	}

	static String login(Activity splash, String user, String password) {
		AppRun.login(splash, user, password);
		// Two seconds of looper time let the login reply's message appear before the texts are
		// read.
		AppRun.passTime(2000);
		return AppRun.texts(splash);
	}

	@Test
	public void downloadReachesTheLoginSection() {
		// The fixed ANDROID_ID appears both inside the stored registration id and as device_id in
		// the server's record.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
		Activity splash = tapFirstEvent(AppRun.firstRun());
		BaseUEAPP base = AppRun.base();
		assertEquals(1, AppData.event_id);
		assertEquals(1, base.isEventDownloaded(1));
		assertEquals("#01AEF2", base.getEventCssDetails().get(0).getcolor_bg_1());
		assertEquals("Welcome", base.getInfopgDetails(31).get(0).get("PAGETITLE"));
		assertEquals(2, base.getExhibitorList(40).size());
		assertEquals(3, base.getPeopleList(50).size());
		Cursor sub = ((ApplicationConstant) RuntimeEnvironment.getApplication()).getDatabase()
				.rawQuery("SELECT PEOPLE_NAME, SESSION_ID FROM SUBSESSION_PEOPLE", null);
		// moveToFirst is false on an empty cursor, so the chain fails there before any column is
		// read.
		assertTrue(sub.moveToFirst() && sub.getCount() == 1 && "Asha Rao".equals(sub.getString(0)) && sub.getInt(1) == 1101);
		sub.close();
		File folder = new File(Environment.getExternalStorageDirectory(), splash.getString(R.string.folder_name));
		assertTrue(new File(folder, "EVENTBANNER/banner_top.png").exists() && new File(folder, "EVENTMENU/menu_photos.png").exists());

		String regid = splash.getSharedPreferences("GCM_DEVICE_ID", Context.MODE_PRIVATE).getString(EventSplashActivity.PROPERTY_REG_ID, "");
		// The stored registration id joins the package name, the sender id string and ANDROID_ID
		// with colons.
		assertEquals("app.Valvario:YOUR_GCM_SENDER_ID:device-7", regid);
		List<Map<String, String>> devices = AppRun.online().registrations();
		// The last registration is taken because earlier tests in the same JVM may have added
		// more.
		Map<String, String> device = devices.get(devices.size() - 1);
		assertEquals("1 " + regid + " device-7", device.get("event_id") + " " + device.get("gcm_id") + " " + device.get("device_id"));

		assertEquals(View.VISIBLE, splash.findViewById(R.id.llLoginSection).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.SkipLayout).getVisibility());
		splash.findViewById(R.id.tvForgetPassword).performClick();
		assertEquals("http://www.example.com/summit/forgot", shadowOf(splash).getNextStartedActivity().getDataString());
		splash.findViewById(R.id.tvSkipNow).performClick();
		assertEquals(NewMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeThatCantBeReadIsNotMarkedDownloaded() throws Exception {
		JSONObject home = AppRun.online().data().getJSONArray("events").getJSONObject(0).getJSONObject("home");
		// Without home.menu the home can't be read, so the event stays at 0 and the login section
		// stays hidden.
		Object menu = home.remove("menu");
		try {
			Activity splash = tapFirstEvent(AppRun.firstRun());
			assertEquals(0, AppRun.base().isEventDownloaded(1));
			assertTrue(AppRun.texts(splash).contains("Check Your Internet Connection"));
			assertEquals(View.GONE, splash.findViewById(R.id.llLoginSection).getVisibility());
		} finally {
			home.put("menu", menu);
		}
	}

	@Test
	public void passwordHashTakesEveryByteOfTheText() throws Exception {
		String password = "pässwörd";
		// Signum 1 reads the digest as positive and %032x pads to 32 hex digits; in UTF-8, ä and ö
		// are two bytes each, so every screen's hash must cover both.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))));
		assertEquals(md5, EventSplashActivity.convertPassMd5(password));
		assertEquals(md5, NewMainActivity.convertPassMd5(password));
		assertEquals(md5, MenuListActivity.convertPassMd5(password));
		assertEquals(md5, SessionDetailsActivity.convertPassMd5(password));
	}

	@Test
	public void loginBranches() throws Exception {
		JSONObject summit = AppRun.online().data().getJSONArray("events").getJSONObject(0);
		// With login required, skip is INVISIBLE below, and an empty forgot_url drives the "Forgot
		// Url not found" branch; finally resets all three.
		summit.put("splash_login_required", 1).put("splash_skip", 1);
		summit.getJSONObject("home").put("forgot_url", "");
		try {
			EventListActivity list = AppRun.firstRun();
			// The first tap downloads the event; the second must show login straight away without
			// registering the device again.
			tapFirstEvent(list);
			int devices = AppRun.online().registrations().size();
			// Already downloaded: straight to the login section, with no skip when login is required.
			Activity splash = tapFirstEvent(list);
			assertEquals(devices, AppRun.online().registrations().size());
			assertEquals(View.VISIBLE, splash.findViewById(R.id.llLoginSection).getVisibility());
			assertEquals(View.INVISIBLE, splash.findViewById(R.id.SkipLayout).getVisibility());
			splash.findViewById(R.id.btLogin).performClick();
			assertEquals(View.VISIBLE, splash.findViewById(R.id.hidden_panel).getVisibility());

			// Empty fields, no network and a wrong password are tried in turn, and the network is
			// restored before the server is needed again.
			assertTrue(login(splash, "", "").contains("Both username and password required"));
			AppRun.network(false);
			assertTrue(login(splash, "demo", "demo123").contains("Internet connection unavailable"));
			AppRun.network(true);
			assertTrue(login(splash, "demo", "wrong").contains("Invalid username or password"));
			AppRun.snackbarGone();
			splash.findViewById(R.id.tvForgetPassword).performClick();
			AppRun.passTime(2000);
			assertTrue(AppRun.texts(splash).contains("Forgot Url not found"));
			assertEquals(null, shadowOf(splash).getNextStartedActivity());

			assertTrue(login(splash, "demo", "demo123").contains("Welcome Asha Rao"));
			Intent main = null;
			// The home starts some time after the welcome, so the test polls up to 40 times 100 ms
			// of real time for it.
			for (int i = 0; i < 40 && main == null; i++) {
				Thread.sleep(100);
				main = shadowOf(splash).getNextStartedActivity();
			}
			assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
			assertEquals("101", AppData.userid);
		} finally {
			summit.put("splash_login_required", 0).put("splash_skip", 3);
			summit.getJSONObject("home").put("forgot_url", "http://www.example.com/summit/forgot");
		}
	}
}
