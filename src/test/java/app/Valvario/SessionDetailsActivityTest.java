/*
 * Tests the session details screen reached from the Programme list. Toggling the bookmark sets and
 * cancels a reminder alarm, firing that alarm posts a notification, and a session whose start is
 * past gets no alarm. Notes are validated, saved and then updated in place. Alarms and
 * notifications are read through Robolectric's shadows of the system services.
 */
package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class SessionDetailsActivityTest {

	/** The home's "Programme" list, then the session with that title. */
	static Activity details(Activity home, String title) {
		Activity list = AppRun.start(AppRun.fromDrawer(home, "Programme"));
		AppRun.tap(list, title);
		return AppRun.next(list);
	}

	@Test
	public void bookmarkSetsAReminderThatNotifies() throws Exception {
		// The workshop is moved into the past on the server before the app downloads the event.
		JSONObject workshop = AppRun.online().data().getJSONArray("events").getJSONObject(0)
				.getJSONObject("faces").getJSONObject("10").getJSONArray("data").getJSONObject(2);
		// The start is changed only while eventHome downloads the event. The stored copy keeps the
		// past start, while the served data is put back for later tests.
		workshop.put("date_start", "2015-06-13 14:00:00");
		Activity home;
		try {
			home = AppRun.eventHome();
		} finally {
			workshop.put("date_start", "2035-06-13 14:00:00");
		}
		Context app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

		Activity keynote = details(home, "Opening Keynote");
		keynote.findViewById(R.id.cbBookmark).performClick();
		AppRun.settle();
		assertTrue(AppRun.texts(keynote).contains("Reminder has been set"));
		// getSessionBookmark returns 1 for session 1001 with REFID 10 once bookmarked, and 0 after
		// the second click cancels it.
		assertEquals(1, AppRun.base().getSessionBookmark(1001, 10));
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The alarm is due at the keynote's start, parsed in the same dd-MM-yyyy HH:mm form that
		// the notification text uses.
		assertEquals(new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).parse("12-06-2035 09:00").getTime(),
				alarm.getTriggerAtMs());

		// Firing the scheduled alarm delivers it as the system would. The notification's title and
		// text are built from the session's title and start.
		alarms.fireAlarm(alarm);
		AppRun.settle();
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals("Alert Opening Keynote", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Opening Keynote on 12-06-2035 at 09:00", shown.extras.getString(Notification.EXTRA_TEXT));

		AppRun.snackbarGone();
		keynote.findViewById(R.id.cbBookmark).performClick();
		AppRun.settle();
		assertEquals(0, AppRun.base().getSessionBookmark(1001, 10));
		assertTrue(AppRun.texts(keynote).contains("Reminder has been cancelled"));

		AppRun.snackbarGone();
		Activity workshopDetails = details(home, "Workshop: Sensor Networks");
		workshopDetails.findViewById(R.id.cbBookmark).performClick();
		AppRun.settle();
		assertTrue(AppRun.texts(workshopDetails).contains("The date is in the past"));
		// An empty alarm list at the end shows both that cancelling removed the keynote's alarm
		// and that the past workshop set none.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void noteIsSavedThenUpdated() {
		Activity panel = details(AppRun.eventHome(), "Panel: Smart Ports");
		EditText note = (EditText) panel.findViewById(R.id.editTextNotes);
		panel.findViewById(R.id.btnSavenote).performClick();
		// Saving with an empty field sets an error on the EditText, so the later count of one note
		// comes from the two non-empty saves.
		assertEquals("Enter text to save", note.getError().toString());

		note.setText("Ask about 5G cranes");
		panel.findViewById(R.id.btnSavenote).performClick();
		AppRun.snackbarGone();
		note.setText("Ask about 5G cranes and AIS");
		panel.findViewById(R.id.btnSavenote).performClick();
		AppRun.settle();
		assertTrue(AppRun.texts(panel).contains("Note updated successfully"));
		// The second save for the same session replaces its note instead of adding a row, so
		// exactly one note is stored.
		assertEquals(1, AppRun.base().getSession_note().size());
		assertEquals("Ask about 5G cranes and AIS", AppRun.base().getSessionnote(1002, 10));
	}
}
