package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import app.CYRATRA.SetGet.EventListInfo;
import app.CYRATRA.SetGet.EventHome;
import app.CYRATRA.Swipe.Bookmark;
import app.CYRATRA.Swipe.Booth;
import app.CYRATRA.Swipe.ExhibitorDirectory;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorListActivityTest {

	/** From the app's launch: taps "Harbour Tech Summit 2035", lets its splash download, returns its home. */
	static Activity home() {
		AppRun.online();
		Activity splash = AppRun.launch();
		Activity list = AppRun.next(splash);
		if (list == null) {
			AppRun.wait(5000);
			list = AppRun.next(splash);
		}
		ListView events = (ListView) list.findViewById(R.id.ShowEventList);
		for (int i = 0; i < events.getAdapter().getCount(); i++) {
			if (((EventListInfo) events.getAdapter().getItem(i)).getEventName().equals("Harbour Tech Summit 2035")) {
				events.getAdapter().getView(i, null, events).performClick();
			}
		}
		Activity download = AppRun.next(list);
		Activity home = null;
		for (int i = 0; i < 40 && home == null; i++) {
			AppRun.wait(500);
			home = AppRun.next(download);
		}
		return home;
	}

	/** Taps the home drawer's item with that text and starts the screen it opens. */
	static <T extends Activity> T fromDrawer(Activity home, String item) {
		ListView drawer = (ListView) home.findViewById(R.id.navList);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			if (((EventHome) drawer.getAdapter().getItem(i)).gettext().equals(item)) {
				drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
			}
		}
		return AppRun.next(home);
	}

	static String texts(Fragment page) {
		StringBuilder out = new StringBuilder();
		AppRun.collect(page.getView(), out);
		return out.toString();
	}

	@Test
	public void exhibitorsSwipeThroughDirectoryBoothsAndBookmarks() {
		Activity home = home();
		new BaseUEAPP((ApplicationConstant) home.getApplication()).setSessionBookmark(1002, 1, 10);
		FragmentActivity screen = fromDrawer(home, "Exhibitors");
		ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
		String tag = "android:switcher:" + R.id.pager + ":";

		Fragment directory = screen.getSupportFragmentManager().findFragmentByTag(tag + 0);
		Fragment booth = screen.getSupportFragmentManager().findFragmentByTag(tag + 1);
		assertTrue(directory instanceof ExhibitorDirectory && booth instanceof Booth);
		assertEquals("Fjord Robotics\nGold\nA1\nTidewater Data\nSilver\nB4\n", texts(directory));
		assertEquals(texts(directory), texts(booth));

		pager.setCurrentItem(2);
		AppRun.settle();
		Fragment bookmark = screen.getSupportFragmentManager().findFragmentByTag(tag + 2);
		assertTrue(bookmark instanceof Bookmark);
		assertTrue(texts(bookmark).contains("Panel: Smart Ports"));
	}
}
