/*
 * Each test starts from AppRun.base() with AppData.event_id set to 1, the value that event-scoped
 * reads such as getEventCssDetails and getEventHomeList use. The helpers fill fixed values, so the
 * tests vary only ids, names and references. Covered rules include bookmark ordering and search in
 * the event list, sessions kept in two date forms, per-session alarms and notes, login state per
 * event, scanned codes waiting for contact details, info pages replacing older ones, and deleting
 * one event's data while others remain.
 */
package app.CYRATRA.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.CYRATRA.SetGet.EventListInfo;
import app.CYRATRA.SetGet.SessionList;
import app.CYRATRA.Utility.AppData;
import app.Valvario.AppRun;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data rules the screens rest on, through BaseUEAPP made from the app's Application as the
 * screens make it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseUEAPPTest {

	BaseUEAPP base;

	@Before
	public void setUp() {
		base = AppRun.base();
		// Event-scoped reads use this shared static. The deletion test changes it, so each test
		// relies on this reset.
		AppData.event_id = 1;
	}

	private void event(int id, String name, String city) {
		base.Insrt_eventlist(id, "icon", name, "desc", "code", "2030-01-01", "2030-01-02", city,
				"venue", "Medical", 3, 1, "splash.png", 0);
	}

	/**
	 * Builds space-separated "name:bookmark" pairs, so one string comparison checks both the order
	 * and the bookmark flags.
	 */
	private String names(List<EventListInfo> list) {
		String names = "";
		for (EventListInfo info : list) {
			names += info.getEventName() + ":" + info.getEventisMarked() + " ";
		}
		return names.trim();
	}

	private void session(int id, int ref) {
		base.Insrt_sessionlist("Day 1", id, "1", "" + ref, "Keynote " + id, "", "10:30:00", "",
				"2030-03-05 10:30:00", "2030-03-05 12:00:00", "Hall A", 4, "", "", "false", "9");
	}

	@Test
	public void eventListPutsBookmarkedFirstAndSearches() {
		assertTrue(base.isEventListEmpty());
		event(1, "Alpha Expo", "Pune");
		event(2, "Beta Summit", "Delhi");
		event(3, "Gamma Expo", "Pune");
		assertFalse(base.isEventListEmpty());
		assertEquals(3, base.event_list_count());

		base.Insrt_bookmarkstatus(3, "true");
		// The bookmarked event comes first and the others follow in insertion order. Search is
		// case-insensitive on the name by default, and with "Location" it matches the city
		// instead.
		assertEquals("Gamma Expo:true Alpha Expo:false Beta Summit:false",
				names(base.getAllEventListData("", "")));
		assertEquals("Gamma Expo:true Alpha Expo:false", names(base.getAllEventListData("EXPO", "")));
		assertEquals("Beta Summit:false", names(base.getAllEventListData("delhi", "Location")));

		// The online start empties and refills the list; the bookmark stays.
		base.DeleteEvenListTable();
		event(1, "Alpha Expo", "Pune");
		event(3, "Gamma Expo", "Pune");
		assertEquals("Gamma Expo:true Alpha Expo:false", names(base.getAllEventListData("", "")));
		base.Insrt_bookmarkstatus(3, "false");
		// Once unmarked, Gamma falls back to its insertion place after Alpha.
		assertEquals("Alpha Expo:false Gamma Expo:false", names(base.getAllEventListData("", "")));
	}

	@Test
	public void sessionKeepsBothDateFormsAndItsBookmarkFlag() {
		session(5, 2);
		base.Insrt_sub_sessionlist("Day 1", 6, "1", "2", "", "Part", "", "", "05-03-2030 11:00",
				"05-03-2030 11:30", "Hall A", 4, "", "", 5, "false");

		List<SessionList> sessions = base.getSessionList(2);
		assertEquals(1, sessions.size());
		// The stored "yyyy-MM-dd HH:mm:ss" value comes back unchanged from getDateStart and
		// reshaped to "dd-MM-yyyy HH:mm" by getDateStartText, the form SessionListActivity splits.
		assertEquals("05-03-2030 10:30", sessions.get(0).getDateStartText());
		assertEquals("05-03-2030 12:00", sessions.get(0).getDateEndText());
		assertEquals("2030-03-05 10:30:00", sessions.get(0).getDateStart());
		// The sub-session is stored under parent session 5 and is not among getSessionList's
		// results, which held only one row.
		SessionList part = base.getEventsub_SessionData(2, 5).get(0);
		assertEquals(6, part.getSessionId());
		assertEquals("05-03-2030 11:00", part.getDateStartText());

		// setSessionBookmark takes a session id, a flag and a reference, and the bookmark list
		// holds only the sessions flagged 1.
		assertEquals(0, base.getSessionBookmark(5, 2));
		assertEquals(0, base.getSessionBookmark().size());
		base.setSessionBookmark(5, 1, 2);
		assertEquals(1, base.getSessionBookmark(5, 2));
		assertEquals("Keynote 5", base.getSessionBookmark().get(0).getSessionTitle());
		base.setSessionBookmark(5, 0, 2);
		assertEquals(0, base.getSessionBookmark(5, 2));
		assertEquals(0, base.getSessionBookmark().size());
	}

	@Test
	public void alarmStateIsKeptPerSession() {
		session(5, 2);
		session(7, 2);
		assertEquals(0, base.getAlarmState(5, 2));
		base.setAlarmState(5, 2, 1);
		assertEquals(1, base.getAlarmState(5, 2));
		// Setting session 5's alarm leaves session 7 under the same reference at 0.
		assertEquals(0, base.getAlarmState(7, 2));
		base.setAlarmState(5, 2, 0);
		assertEquals(0, base.getAlarmState(5, 2));
	}

	@Test
	public void noteIsInsertedOnceThenUpdated() {
		// The text "empty" is what getSessionnote returns when no note exists.
		assertEquals("empty", base.getSessionnote(5, 2));
		assertTrue(base.InsertNote(5, "1", 2, 0, "Bring slides", "Keynote"));
		assertEquals("Bring slides", base.getSessionnote(5, 2));
		assertTrue(base.updateNote(5, "1", "Bring slides and charger"));
		assertEquals("Bring slides and charger", base.getSessionnote(5, 2));
		assertEquals(1, base.getSession_note().size());
		assertEquals("Keynote", base.getSession_note().get(0).getSessionTitle());
		// updateNote returns false when there is no note for session 8, so a note must first be
		// created with InsertNote.
		assertFalse(base.updateNote(8, "1", "no such note"));
	}

	@Test
	public void loginLogSaysWhoIsLoggedInPerEvent() {
		// Login state is the string "true" or "false", and a null user id reads "false".
		assertEquals("false", base.checkUserLoggedIn("1", null));
		assertFalse(base.isUserExistsInLog("42", "1"));
		base.Insert_eventdelegate("1", 42, "md5", "AUTH42", "anna", "Anna Rao", "Surgeon", "i.png",
				"p.png", "Bio", "111", "222", "333", "anna@example.org", "Faculty", "6");
		assertTrue(base.insertLogin("42", "AUTH42", "QR42", "1", "true"));

		assertTrue(base.isUserExistsInLog("42", "1"));
		assertEquals("true", base.checkUserLoggedIn("1", "42"));
		// The login belongs to event "1", so the same user reads "false" for event "2".
		assertEquals("false", base.checkUserLoggedIn("2", "42"));
		// The log details give the NAME passed to Insert_eventdelegate together with the QR passed
		// to insertLogin.
		HashMap<String, String> user = base.getUserLogDetails("1", "42").get(0);
		assertEquals("Anna Rao", user.get("NAME"));
		assertEquals("QR42", user.get("QR"));

		base.updateUserLog("42", "1", "false");
		assertEquals("false", base.checkUserLoggedIn("1", "42"));
	}

	@Test
	public void scannedCodeWaitsUntilItsContactIsFilled() {
		assertTrue(base.insertQr(1, "AUTH42"));
		// The stored code stays in getAllQr until update_contact fills a contact with that same
		// code. After that it leaves the list and the contact appears under contact list 1 only.
		assertEquals("AUTH42", base.getAllQr("7").get(0).getQr());
		assertEquals(0, base.getContactList(1).size());

		base.update_contact(42, 1, "Anna Rao", "", "Bio", "i.png", "111", "222", "a@b.org", "AUTH42");
		assertEquals(0, base.getAllQr("7").size());
		assertEquals("Anna Rao", base.getContactList(1).get(0).getName());
		assertEquals(0, base.getContactList(2).size());
	}

	@Test
	public void infoPageStoredAgainReplacesTheOldOne() {
		base.Insrt_eventinfo("1", "3", "About", "<p>old</p>", "3");
		base.Insrt_eventinfo("1", "3", "About", "<p>new</p>", "3");
		List<HashMap<String, String>> pages = base.getInfopgDetails(3);
		// Storing the same page a second time replaces it rather than adding a row, and SELECTED
		// reads "false".
		assertEquals(1, pages.size());
		assertEquals("<p>new</p>", pages.get(0).get("PAGECONTENT"));
		assertEquals("false", pages.get(0).get("SELECTED"));
	}

	@Test
	public void deletingOneEventsDataLeavesTheOthers() {
		event(1, "Alpha Expo", "Pune");
		for (String id : new String[] { "1", "2" }) {
			base.Insrt_eventcss(id, "Event " + id, "b1.png", "b2.png", "", "#FFFFFF", "#01AEF2",
					"#0000FF", "#EEEEEE", "#DDDDDD", "#000000", "#FFFFFF", "#333333", "20", 14, "",
					"", 100, "back.png", "sync.png", "", "");
			base.Insrt_eventmenu(id, "i.png", "About", "text", "3", "", 0, "3", 100, 0);
			base.Insrt_eventinfo(id, "3", "About", "content", "3");
			base.Insert_eventmaster(Integer.parseInt(id), 1);
		}
		base.InsertNote(5, "1", 2, 0, "note", "Keynote");

		// Deletes event 1's style, menu, info page and master rows, while the event list entry and
		// the session note remain.
		base.Delete_Event_Specific_TableData(1);

		assertEquals(0, base.getEventCssDetails().size());
		assertEquals(0, base.getEventHomeList().size());
		assertEquals(0, base.getInfopgDetails(3).size());
		assertEquals(0, base.isEventDownloaded(1));
		assertEquals(1, base.event_list_count());
		assertEquals("note", base.getSessionnote(5, 2));

		// Switching the static event id makes the same reads return event 2's rows, which the
		// deletion left untouched.
		AppData.event_id = 2;
		assertEquals("Event 2", base.getEventCssDetails().get(0).getEventname());
		assertEquals("#01AEF2", base.getBackground("2"));
		assertEquals(1, base.getEventHomeList().size());
		assertEquals(1, base.isEventDownloaded(2));
	}
}
