/*
 * Tests the event home: its title, toolbar colour, drawer items and first page, and where each
 * drawer item leads by its type. It also covers each branch of the login panel, turning a scanned
 * code into a contact after login, and an update check that reloads the home with newer served
 * data. The two helpers read the toolbar title and the HTML last loaded into the information
 * WebView, and the other screens' tests reuse them. Update tests change the served JSON inside try
 * and put it back in finally.
 */
package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.CYRATRA.SetGet.EventHome;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

	static String page(Activity screen) {
		// Returns the data argument of the last loadDataWithBaseURL call on the WebView, that is
		// the page HTML as handed over rather than as rendered.
		return shadowOf((WebView) screen.findViewById(R.id.wvInformation)).getLastLoadDataWithBaseURL().data;
	}

	static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString();
	}

	@Test
	public void homeShowsTheEventsMenuAndFirstPage() {
		Activity home = AppRun.eventHome();
		assertEquals("Harbour Tech Summit...", title(home));
		assertEquals(0xFF01AEF2, ((ColorDrawable) home.findViewById(R.id.toolbar).getBackground()).getColor());
		ListView nav = (ListView) home.findViewById(R.id.navList);
		// There are ten drawer rows: the six checked in the loop plus Website, My QR, Login and
		// About. Index 9 is therefore the last row.
		assertEquals(10, nav.getAdapter().getCount());
		assertEquals("Website", ((EventHome) nav.getAdapter().getItem(9)).gettext());
		assertEquals("<h2>Harbour Tech Summit 2035</h2><p>Talks, panels and workshops on technology for ports and the sea.</p>", page(home));
	}

	@Test
	public void drawerItemsOpenWhatTheirTypeSays() {
		Activity home = AppRun.eventHome();
		String[] items = { "Programme", "Bookmark", "Guide", "Exhibitors", "Speakers", "Gallery" };
		Class<?>[] screens = { SessionListActivity.class, BookmarkListActivity.class, MenuListActivity.class,
				ExhibitorListActivity.class, DelegateListActivity.class, GalleryDetailsActivity.class };
		int[] refs = { 10, 20, 30, 40, 50, 60 };
		// The three arrays line up by index, so item i must open screens[i] with refs[i] as its
		// REFID.
		for (int i = 0; i < items.length; i++) {
			Intent opened = AppRun.fromDrawer(home, items[i]);
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			assertEquals(refs[i], opened.getIntExtra("REFID", 0));
			// Every screen opened from the drawer also receives the home's toolbar colour as
			// colour_url.
			assertEquals("#01AEF2", opened.getStringExtra("colour_url"));
		}
		assertEquals("http://www.example.com/summit", AppRun.fromDrawer(home, "Website").getDataString());
		// My QR needs a logged-in user; Login shows the login panel; a text item shows its page in place
		assertEquals(null, AppRun.fromDrawer(home, "My QR"));
		assertTrue(AppRun.texts(home).contains("Log in to use this feature"));
		assertEquals(null, AppRun.fromDrawer(home, "Login"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.hidden_panel).getVisibility());
		// A text item starts no screen; its page replaces the home's content, so the title changes
		// in place.
		AppRun.fromDrawer(home, "About");
		assertEquals("About the Summit", title(home));
	}

	@Test
	public void loginPanelBranches() {
		Activity home = AppRun.eventHome();
		AppRun.fromDrawer(home, "Login");
		// Each failing branch leaves its own message on the home: a missing password, a wrong
		// password, and valid credentials with the network off.
		AppRun.login(home, "demo", "");
		assertTrue(AppRun.texts(home).contains("Username and Password required"));
		AppRun.login(home, "demo", "wrong");
		assertTrue(AppRun.texts(home).contains("Invalid username or password"));
		AppRun.network(false);
		AppRun.login(home, "demo", "demo123");
		assertTrue(AppRun.texts(home).contains("Internet connection unavailable"));
		// getNextStartedActivity consumes the queue of started intents, so null here shows that
		// none of the three failed logins started an activity.
		assertEquals(null, shadowOf(home).getNextStartedActivity());
		home.findViewById(R.id.tvForgetPassword).performClick();
		// The forgot-password and register links each start an intent whose data is the event's
		// site with its own path appended.
		assertEquals("http://www.example.com/summit/forgot", shadowOf(home).getNextStartedActivity().getDataString());
		home.findViewById(R.id.btn_register).performClick();
		assertEquals("http://www.example.com/summit/register", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void loggedInUsersScannedCodesBecomeContacts() {
		Activity home = AppRun.eventHome();
		AppRun.fromDrawer(home, "Login");
		AppRun.login(home, "demo", "demo123");
		Intent profile = shadowOf(home).getNextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
		// Login stores the user's id in the default shared preferences under user_id.
		assertEquals("101", PreferenceManager.getDefaultSharedPreferences(home).getString("user_id", null));
		BaseUEAPP base = AppRun.base();
		assertEquals("true", base.checkUserLoggedIn("1", "101"));

		// A code that the contacts screen stored from a scan; the home resolves it when it starts
		base.insertQr(1, "HTS35-AUTH-102");
		AppRun.snackbarGone();
		Activity again = AppRun.start(new Intent(home, NewMainActivity.class).putExtra("EVENT_ID", "1").putExtra("CALLFORM", "home"));
		assertEquals("Lars Nyberg", base.getContactList(1).get(0).getName());
		assertTrue(AppRun.texts(again).contains("\"Lars Nyberg\" has been saved to \"My Contact\""));
	}

	@Test
	public void updateCheckAppliesANewerPageAndReloadsTheHome() throws Exception {
		Activity home = AppRun.eventHome();
		JSONObject event = AppRun.online().data().getJSONArray("events").getJSONObject(0);
		JSONObject css = event.getJSONObject("home");
		JSONObject about = css.getJSONArray("menu").getJSONObject(0);
		JSONObject programme = css.getJSONArray("menu").getJSONObject(1);
		JSONObject page = event.getJSONObject("faces").getJSONObject("1");
		String name = event.getString("event_name"), content = page.getString("page_content");
		// All three timestamps are raised so the served home, the About entry and the Programme
		// entry each count as newer than the stored copies.
		int tsHome = css.getInt("ts_updated_home"), tsAbout = about.getInt("ts_updated_menu"), tsProgramme = programme.getInt("ts_updated_menu");
		try {
			event.put("event_name", "HTS 2035");
			css.put("ts_updated_home", tsHome + 1);
			about.put("ts_updated_menu", tsAbout + 1);
			programme.put("ts_updated_menu", tsProgramme + 1);
			page.put("page_content", "<p>Doors open at 07:30.</p>");
			// With CALLFORM other the home checks for updates. Finding newer data, it starts
			// itself again with CALLFORM home, and that intent is started here by hand.
			Activity checking = AppRun.start(new Intent(home, NewMainActivity.class).putExtra("EVENT_ID", "1").putExtra("CALLFORM", "other"));
			Intent reload = shadowOf(checking).getNextStartedActivity();
			assertEquals("home", reload.getStringExtra("CALLFORM"));
			Activity reloaded = AppRun.start(reload);
			assertEquals("HTS 2035", title(reloaded));
			assertEquals("<p>Doors open at 07:30.</p>", page(reloaded));
			// The re-synced sub-session keeps its own people.
			Cursor sub = ((ApplicationConstant) RuntimeEnvironment.getApplication()).getDatabase()
					.rawQuery("SELECT SESSION_ID FROM SUBSESSION_PEOPLE", null);
			assertTrue(sub.moveToFirst() && sub.getCount() == 1 && sub.getInt(0) == 1101);
			sub.close();
		} finally {
			// Restores the served values whatever the outcome, so later tests see the original
			// event.
			event.put("event_name", name);
			css.put("ts_updated_home", tsHome);
			about.put("ts_updated_menu", tsAbout);
			programme.put("ts_updated_menu", tsProgramme);
			page.put("page_content", content);
		}
	}
}
