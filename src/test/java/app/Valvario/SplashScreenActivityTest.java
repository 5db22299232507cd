/*
 * Tests the splash screen. The launcher intent creates it. A first run stores two events and saves
 * the header and splash images to external storage before moving to the event list. A later run
 * waits three seconds. An unreadable catalogue still moves on, and with no network the splash
 * shows a message and stores nothing.
 */
package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Test
	public void launcherIntentCreatesTheSplash() {
		Activity first = AppRun.launch();
		assertTrue(first instanceof SplashScreenActivity);
	}

	@Test
	public void firstRunStoresTheCatalogueThenLaterRunsWaitThreeSeconds() {
		assertTrue(AppRun.firstRun() instanceof EventListActivity);
		assertEquals(2, AppRun.base().event_list_count());
		assertEquals("http://img.example/header/events_header.png", AppRun.base().getSplash_header().get(0).getEvent_splash_header());
		File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.folder_name));
		assertTrue(new File(folder, "SPLASH HEADER/events_header.png").exists());
		assertTrue(new File(folder, "SPLASH/splash.png").exists());

		Activity again = AppRun.launch();
		// After 2900 ms nothing has started and 100 ms more does start the list, so the wait is
		// three seconds, not shorter.
		AppRun.passTime(2900);
		assertNull(shadowOf(again).getNextStartedActivity());
		AppRun.passTime(100);
		assertEquals(EventListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstRunMovesOnOnceTheWholeCatalogueIsRead() throws Exception {
		// The header's download is counted before the list is read.
		AppRun.holdAt("josn in splash--");
		Activity list = AppRun.firstRun();
		// No next activity yet: moving on waits until the whole catalogue has been read.
		assertNull(shadowOf(list).getNextStartedActivity());

		// A catalogue that can't be read still moves on.
		JSONObject data = AppRun.online().data();
		Object events = data.remove("events");
		try {
			// Clearing the stored events makes the next launch a first run again, which fetches a
			// catalogue that now lacks its events.
			AppRun.base().DeleteEvenListTable();
			Activity splash = AppRun.launch();
			assertEquals(EventListActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		} finally {
			data.put("events", events);
		}
	}

	@Test
	public void firstRunOfflineSaysCheckInternet() {
		AppRun.online();
		AppRun.network(false);
		Activity splash = AppRun.launch();
		assertTrue(AppRun.texts(splash).contains("Check Internet!"));
		assertNull(shadowOf(splash).getNextStartedActivity());
		// The event count stays 0 because nothing from the catalogue is stored without a
		// connection.
		assertEquals(0, AppRun.base().event_list_count());
	}
}
