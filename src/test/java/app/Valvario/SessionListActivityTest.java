/*
 * Opens the Programme list from the home's drawer and checks that its rows show each session's
 * title, subtitle and room. It then opens the keynote's details, which show its time, its people
 * under their roles and its sub-session. Tapping a speaker there must start the person's details
 * screen.
 */
package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.CYRATRA.SetGet.PeopleList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionListActivityTest {

	@Test
	public void listOpensDetailsWithPeopleAndSubSessions() {
		Activity list = AppRun.start(AppRun.fromDrawer(AppRun.eventHome(), "Programme"));
		String rows = AppRun.texts(list);
		assertTrue(rows, rows.contains("Opening Keynote\nThe next decade of harbour tech\nMain Hall"));
		assertTrue(rows, rows.contains("Panel: Smart Ports") && rows.contains("Workshop: Sensor Networks"));

		AppRun.tap(list, "Opening Keynote");
		Activity details = AppRun.next(list);
		String shown = AppRun.texts(details);
		assertTrue(shown, shown.contains("Opening Keynote\nThe next decade of harbour tech\n12 June 2035 - 09:00 - 10:00\nMain Hall"));
		assertTrue(shown, shown.contains("Speaker\nLars Nyberg") && shown.contains("Moderator\nMei Tanaka"));
		assertTrue(shown, shown.contains("Questions from the audience"));

		AppRun.tap(details, "Lars Nyberg");
		Intent person = shadowOf(details).getNextStartedActivity();
		assertEquals(DelegateDetailsActivity.class.getName(), person.getComponent().getClassName());
		// The person arrives as a serialized PeopleList under PEOPLEOBJ, and 102 is the id of the
		// speaker that was tapped.
		assertEquals(102, ((PeopleList) person.getSerializableExtra("PEOPLEOBJ")).getPeopleId());
	}
}
