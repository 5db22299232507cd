/*
 * Tests the Guide menu screen reached from the home's drawer. Its rows open an information page or
 * a gallery list, and its drawer and login panel behave as on the home. An update check on opening
 * refreshes the stored sub-pages. The update test raises timestamps and edits a page in the served
 * data, then restores them in finally so later tests read the original values.
 */
package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import app.CYRATRA.database.BaseUEAPP;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuListActivityTest {

	/**
	 * Builds the row at the position with a null convertView and clicks it.
	 * shadowOf(menu).getNextStartedActivity() then returns the intent that click started, or null
	 * if it started none, so a test can inspect where a row leads without starting it.
	 */
	static Intent row(Activity menu, int position) {
		ListView list = (ListView) menu.findViewById(R.id.lvMenulist);
		list.getAdapter().getView(position, null, list).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void subMenuItemsOpenTheirPageAndTheGallery() {
		Activity menu = AppRun.start(AppRun.fromDrawer(AppRun.eventHome(), "Guide"));
		assertTrue(menu instanceof MenuListActivity);
		assertEquals("Guide\nSearch\nWelcome\nPhoto Walk\n", AppRun.texts(menu));

		Activity info = AppRun.start(row(menu, 0));
		assertTrue(info instanceof InformationActivity);
		assertEquals("Welcome", NewMainActivityTest.title(info));
		// 0xFF01AEF2 is #01AEF2 with full alpha, the same toolbar colour the home shows, so the
		// information page keeps the menu's colour.
		assertEquals(0xFF01AEF2, ((ColorDrawable) info.findViewById(R.id.toolbar).getBackground()).getColor());
		assertEquals("<p>Welcome to Bergen! Pick up your badge at the front desk.</p>", NewMainActivityTest.page(info));

		Intent gallery = row(menu, 1);
		assertEquals(GalleryListActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals(32, gallery.getIntExtra("REFID", 0));
	}

	@Test
	public void drawerAndLoginPanelActAsOnTheHome() {
		Activity menu = AppRun.start(AppRun.fromDrawer(AppRun.eventHome(), "Guide"));
		assertEquals(ExhibitorListActivity.class.getName(), AppRun.fromDrawer(menu, "Exhibitors").getComponent().getClassName());

		// A text item opens the home with its page (CALLFORM other_parent)
		Activity about = AppRun.start(AppRun.fromDrawer(menu, "About"));
		assertEquals("About the Summit", NewMainActivityTest.title(about));
		assertEquals(View.VISIBLE, about.findViewById(R.id.leftarrow).getVisibility());

		// Login starts no activity, so fromDrawer returns null and the screen's hidden login panel
		// becomes visible instead.
		assertEquals(null, AppRun.fromDrawer(menu, "Login"));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.hidden_panel).getVisibility());
		// Empty fields only produce a message. The valid pair then opens the profile, after which
		// checkUserLoggedIn("1", "101") reports true.
		AppRun.login(menu, "", "");
		assertTrue(AppRun.texts(menu).contains("Username and Password required"));
		AppRun.login(menu, "demo", "demo123");
		assertEquals(ProfileActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertEquals("true", AppRun.base().checkUserLoggedIn("1", "101"));
	}

	@Test
	public void updateCheckRefreshesTheSubPagesAndKeepsTheParentPage() throws Exception {
		Activity home = AppRun.eventHome();
		JSONObject event = AppRun.online().data().getJSONArray("events").getJSONObject(0);
		JSONObject css = event.getJSONObject("home");
		JSONObject about = css.getJSONArray("menu").getJSONObject(0);
		JSONObject venue = event.getJSONObject("faces").getJSONObject("2");
		String content = venue.getString("page_content");
		// Each timestamp goes up by one, so the served data is newer than the stored copy and
		// opening the menu applies the changes.
		int tsHome = css.getInt("ts_updated_home"), tsAbout = about.getInt("ts_updated_menu");
		try {
			css.put("ts_updated_home", tsHome + 1);
			about.put("ts_updated_menu", tsAbout + 1);
			venue.put("page_content", "<p>Moved to Hall 2.</p>");
			Activity menu = AppRun.start(AppRun.fromDrawer(home, "Guide"));
			assertTrue(AppRun.texts(menu).contains("Updated Successfully!"));
			BaseUEAPP base = AppRun.base();
			assertEquals("<p>Moved to Hall 2.</p>", base.getInfopgDetails(2).get(0).get("PAGECONTENT"));
			// Page 1 keeps its stored title: the re-sync replaces the sub-page content but leaves
			// the parent page as it was.
			assertEquals("About the Summit", base.getInfopgDetails(1).get(0).get("PAGETITLE"));
		} finally {
			// Puts the original values back whether or not the assertions pass.
			css.put("ts_updated_home", tsHome);
			about.put("ts_updated_menu", tsAbout);
			venue.put("page_content", content);
		}
	}
}
