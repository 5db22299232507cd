/*
 * Drives the event list opened on first run: search filtering, bookmark ticks that split rows
 * under BOOKMARKED and OTHER headers, scan and advanced-search input, the offline fallback to the
 * stored list and header, and opening the only event at once. AppRun keeps one server per JVM, so
 * tests that edit its JSON restore it in finally.
 */
package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.CYRATRA.SetGet.EventListInfo;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class EventListActivityTest {

	/**
	 * The cast fails if the header holds no BitmapDrawable, so a missing header fails the test
	 * instead of returning false.
	 */
	static boolean headerShown(Activity list) {
		return ((BitmapDrawable) ((ImageView) list.findViewById(R.id.splash_header)).getDrawable()).getBitmap() != null;
	}

	static void tick(ListView lv, int row) {
		lv.getChildAt(row).findViewById(R.id.cbBookmark).performClick();
		AppRun.settle();
	}

	@Test
	public void searchBookmarkAndOpenAnEvent() {
		EventListActivity list = AppRun.firstRun();
		ListView lv = (ListView) list.findViewById(R.id.ShowEventList);
		assertTrue(headerShown(list));
		assertTrue(AppRun.texts(list).contains("Harbour Tech Summit 2035\n"));
		assertTrue(AppRun.texts(list).contains("Green Farming Expo 2035\n"));

		((EditText) list.findViewById(R.id.editTextSearch)).setText("GREEN");
		AppRun.settle();
		assertFalse(AppRun.texts(list).contains("Harbour"));
		((EditText) list.findViewById(R.id.editTextSearch)).setText("");
		AppRun.settle();

		// Ticking row 1, the farming event, moves it to the top under BOOKMARKED EVENTS. The tick
		// on row 0 then hits that same event, and with nothing bookmarked both headers go.
		tick(lv, 1);
		assertTrue(AppRun.texts(list).contains("BOOKMARKED EVENTS\nGreen Farming Expo 2035\n"));
		assertTrue(AppRun.texts(list).contains("OTHER EVENTS\nHarbour Tech Summit 2035\n"));
		tick(lv, 0);
		assertFalse(AppRun.texts(list).contains("EVENTS\n"));

		// A tick keeps the typed filter, and the headers follow the rows that the filter leaves.
		EditText search = (EditText) list.findViewById(R.id.editTextSearch);
		search.setText("HARBOUR");
		AppRun.settle();
		// With only the harbour event left by the filter, row 0 is that event.
		tick(lv, 0);
		assertTrue(AppRun.texts(list).contains("BOOKMARKED EVENTS\nHarbour Tech Summit 2035\n"));
		assertFalse(AppRun.texts(list).contains("Green"));
		search.setText("GREEN");
		AppRun.settle();
		// Filtered down to the unbookmarked event alone, no header shows, yet clearing the filter
		// brings OTHER EVENTS back over it.
		assertFalse(AppRun.texts(list).contains("EVENTS\n"));
		search.setText("");
		AppRun.settle();
		assertTrue(AppRun.texts(list).contains("OTHER EVENTS\nGreen Farming Expo 2035\n"));

		// Child 0 is now the bookmarked harbour event, so its splash intent carries that event and
		// id "1".
		lv.getChildAt(0).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(EventSplashActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("Harbour Tech Summit 2035", ((EventListInfo) open.getSerializableExtra("EVENT_LIST_OBJ")).getEventName());
		assertEquals("1", open.getStringExtra("EVENT_ID"));
	}

	@Test
	public void scanAndAdvanceSearchFillTheSearch() {
		EventListActivity list = AppRun.firstRun();
		EditText search = (EditText) list.findViewById(R.id.editTextSearch);
		list.findViewById(R.id.Scan).performClick();
		Intent scan = shadowOf(list).getNextStartedActivity();
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "Harbour"));
		AppRun.settle();
		assertEquals("Harbour", search.getText().toString());
		assertFalse(AppRun.texts(list).contains("Green Farming"));
		// The scan's snackbar has to time out first, or the next message would wait behind it and
		// "Scan Aborted!" would not show yet.
		AppRun.snackbarGone();
		shadowOf(list).receiveResult(scan, Activity.RESULT_CANCELED, null);
		AppRun.settle();
		assertTrue(AppRun.texts(list).contains("Scan Aborted!"));
		assertEquals("", search.getText().toString());

		list.findViewById(R.id.ivAdvanceSearch).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tvSearchByCategory).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Category", ((TextView) list.findViewById(R.id.tvSearchCategory)).getText().toString());
		assertEquals("Search By Category", search.getHint().toString());
	}

	@Test
	public void offlineShowsTheStoredListAndHeader() {
		AppRun.firstRun();
		AppRun.network(false);
		// First run stored the list; with the network down the relaunch goes through the splash,
		// and 3000 ms of looper time lets it move on to the list.
		Activity splash = AppRun.launch();
		AppRun.passTime(3000);
		Activity list = AppRun.next(splash);
		assertTrue(headerShown(list));
		assertTrue(AppRun.texts(list).contains("Harbour Tech Summit 2035\nThree days"));
		assertTrue(AppRun.texts(list).contains("Green Farming Expo 2035\nTwo days"));
	}

	@Test
	public void storedListOutlivesAMissingHeaderAndABadRefresh() throws Exception {
		JSONObject data = AppRun.online().data();
		// Dropping "settings" removes the header row from what the server returns; finally puts it
		// back for later tests.
		Object settings = data.remove("settings");
		try {
			// Without a header row the event's screens still open, and the stored list shows offline.
			Activity home = AppRun.eventHome();
			assertTrue(AppRun.start(AppRun.fromDrawer(home, "Guide")) instanceof MenuListActivity);
			AppRun.network(false);
			Activity splash = AppRun.launch();
			AppRun.passTime(3000);
			assertTrue(AppRun.texts(AppRun.next(splash)).contains("Harbour Tech Summit 2035\nThree days"));
		} finally {
			data.put("settings", settings);
		}
		AppRun.network(true);
		// With the events missing from the refresh, the list must still come from storage.
		Object events = data.remove("events");
		try {
			Activity splash = AppRun.launch();
			AppRun.passTime(3000);
			assertTrue(AppRun.texts(AppRun.next(splash)).contains("Green Farming Expo 2035\nTwo days"));
		} finally {
			data.put("events", events);
		}
	}

	@Test
	public void oneStoredEventOpensAtOnce() throws Exception {
		JSONArray events = AppRun.online().data().getJSONArray("events");
		Object second = events.remove(1);
		try {
			Activity list = AppRun.firstRun();
			Intent open = shadowOf(list).getNextStartedActivity();
			assertEquals(EventSplashActivity.class.getName(), open.getComponent().getClassName());
			assertEquals("1", open.getStringExtra("EVENT_ID"));
			assertTrue(list.isFinishing());
		} finally {
			events.put(second);
		}
	}
}
