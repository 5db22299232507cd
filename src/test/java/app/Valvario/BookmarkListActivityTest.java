/*
 * Reaches event 1's home and opens the bookmark screen while nothing is bookmarked. It then
 * bookmarks a session and saves a note from the session's details screen. The kept screen must
 * refresh on resume, a newly opened one must list the session and note, and tapping the row must
 * open that session.
 */
package app.Valvario;

import static app.Valvario.SessionDetailsActivityTest.details;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.CYRATRA.SetGet.SessionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BookmarkListActivityTest {

	@Test
	public void showsBookmarkedSessionsAndNotes() {
		Activity home = AppRun.eventHome();
		// A screen opened with no bookmarks shows them when it comes back.
		ActivityController<BookmarkListActivity> empty = Robolectric.buildActivity(BookmarkListActivity.class, AppRun.fromDrawer(home, "Bookmark")).setup();
		AppRun.settle();
		assertTrue(AppRun.texts(empty.get()).contains("No bookmarks yet"));
		Activity panel = details(home, "Panel: Smart Ports");
		panel.findViewById(R.id.cbBookmark).performClick();
		empty.pause().resume();
		AppRun.settle();
		assertTrue(AppRun.texts(empty.get()).contains("Panel: Smart Ports\nRoom B"));
		assertTrue(!AppRun.texts(empty.get()).contains("No bookmarks yet"));
		((EditText) panel.findViewById(R.id.editTextNotes)).setText("Ask about 5G cranes");
		panel.findViewById(R.id.btnSavenote).performClick();

		Activity bookmarks = AppRun.start(AppRun.fromDrawer(home, "Bookmark"));
		String shown = AppRun.texts(bookmarks);
		assertTrue(shown, shown.contains("Sessions\nNotes\n"));
		assertTrue(shown, shown.contains("Panel: Smart Ports\nRoom B"));
		assertTrue(shown, shown.contains("Ask about 5G cranes\n- Panel: Smart Ports"));
		assertTrue(shown, !shown.contains("Opening Keynote"));

		AppRun.tap(bookmarks, "Panel: Smart Ports");
		Intent opened = shadowOf(bookmarks).getNextStartedActivity();
		assertEquals(SessionDetailsActivity.class.getName(), opened.getComponent().getClassName());
		// The row's click passes the session object under SESSIONOBJ, and its id must be the
		// bookmarked session's.
		assertEquals(1002, ((SessionList) opened.getSerializableExtra("SESSIONOBJ")).getSessionId());
	}
}
