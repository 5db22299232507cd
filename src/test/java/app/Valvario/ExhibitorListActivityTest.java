/*
 * Drives the exhibitors screen opened from the home's drawer and checks its three swiped pages.
 * The directory and booth pages must show the same exhibitor rows. The bookmark page must list a
 * session bookmarked before the screen started. Each page's visible texts are joined into one
 * string for comparing.
 */
package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import app.CYRATRA.Swipe.Bookmark;
import app.CYRATRA.Swipe.Booth;
import app.CYRATRA.Swipe.ExhibitorDirectory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorListActivityTest {

	static String texts(Fragment page) {
		StringBuilder out = new StringBuilder();
		AppRun.collect(page.getView(), out);
		return out.toString();
	}

	@Test
	public void exhibitorsSwipeThroughDirectoryBoothsAndBookmarks() {
		Activity home = AppRun.eventHome();
		// Session 1002 is bookmarked before the screen starts, so the bookmark page has a row to
		// show when it is created.
		AppRun.base().setSessionBookmark(1002, 1, 10);
		FragmentActivity screen = AppRun.start(AppRun.fromDrawer(home, "Exhibitors"));
		ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
		// appending 0, 1 or 2 finds that page's fragment.
		String tag = "android:switcher:" + R.id.pager + ":";

		Fragment directory = screen.getSupportFragmentManager().findFragmentByTag(tag + 0);
		Fragment booth = screen.getSupportFragmentManager().findFragmentByTag(tag + 1);
		assertTrue(directory instanceof ExhibitorDirectory && booth instanceof Booth);
		assertEquals("Fjord Robotics\nGold\nA1\nTidewater Data\nSilver\nB4\n", texts(directory));
		assertEquals(texts(directory), texts(booth));

		// By default a ViewPager creates only the current page and one neighbour, so page 2 has no
		// fragment until the pager moves towards it.
		pager.setCurrentItem(2);
		AppRun.settle();
		Fragment bookmark = screen.getSupportFragmentManager().findFragmentByTag(tag + 2);
		assertTrue(bookmark instanceof Bookmark);
		assertTrue(texts(bookmark).contains("Panel: Smart Ports"));
	}
}
