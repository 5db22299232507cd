package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	/** The first run from the launcher against the stand-in, up to the event list it opens. */
	static EventListActivity firstRun() {
		AppRun.online();
		return AppRun.next(AppRun.launch());
	}

	/** The device's active network, connected or not, as CheckNetwork reads it. */
	static void network(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	static BaseUEAPP base() {
		return new BaseUEAPP((ApplicationConstant) RuntimeEnvironment.getApplication());
	}

	@Test
	public void launcherIntentCreatesTheSplash() {
		Activity first = AppRun.launch();
		assertTrue(first instanceof SplashScreenActivity);
	}

	@Test
	public void firstRunStoresTheCatalogueThenLaterRunsWaitThreeSeconds() {
		assertTrue(firstRun() instanceof EventListActivity);
		assertEquals(2, base().event_list_count());
		assertEquals("http://img.example/header/events_header.png", base().getSplash_header().get(0).getEvent_splash_header());
		File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.folder_name));
		assertTrue(new File(folder, "SPLASH HEADER/events_header.png").exists());
		assertTrue(new File(folder, "SPLASH/splash.png").exists());

		Activity again = AppRun.launch();
		AppRun.wait(2900);
		assertNull(shadowOf(again).getNextStartedActivity());
		AppRun.wait(100);
		assertEquals(EventListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstRunOfflineSaysCheckInternet() {
		AppRun.online();
		network(false);
		Activity splash = AppRun.launch();
		assertTrue(AppRun.texts(splash).contains("Check Internet!"));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals(0, base().event_list_count());
	}
}
