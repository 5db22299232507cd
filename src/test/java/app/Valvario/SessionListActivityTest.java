package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.CYRATRA.SetGet.PeopleList;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionListActivityTest {

	/** From the app's start: the event list, then event 1, whose splash downloads its content. */
	static void downloadEvent() {
		AppRun.online();
		Activity list = AppRun.next(AppRun.launch());
		tap(list, "Harbour Tech Summit 2035");
		Activity eventSplash = AppRun.next(list);
		// After splash_skip (3 s) its own thread starts the event's home; that start is taken off
		// the queue so that it is not mistaken for a later screen's.
		for (int i = 0; i < 40 && shadowOf(eventSplash).peekNextStartedActivity() == null; i++) {
			AppRun.settle();
		}
		assertEquals(NewMainActivity.class.getName(),
				shadowOf(eventSplash).getNextStartedActivity().getComponent().getClassName());
	}

	static BaseUEAPP base() {
		return new BaseUEAPP((ApplicationConstant) RuntimeEnvironment.getApplication());
	}

	/** A drawer item's screen, with the extras NewMainActivity passes (AppData.event_id is 1). */
	static Intent drawer(Class<?> screen, int refid, String name) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("REFID", refid)
				.putExtra("MENU_NAME", name).putExtra("colour_url", base().getBackground("1"))
				.putExtra("EVENT_ID", "1");
	}

	/** Clicks the list row that shows the text. */
	static void tap(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		view.performClick();
		AppRun.settle();
	}

	static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void listOpensDetailsWithPeopleAndSubSessions() {
		downloadEvent();
		Activity list = AppRun.start(drawer(SessionListActivity.class, 10, "Programme"));
		String rows = AppRun.texts(list);
		assertTrue(rows, rows.contains("Opening Keynote\nThe next decade of harbour tech\nMain Hall"));
		assertTrue(rows, rows.contains("Panel: Smart Ports") && rows.contains("Workshop: Sensor Networks"));

		tap(list, "Opening Keynote");
		Activity details = AppRun.next(list);
		String shown = AppRun.texts(details);
		assertTrue(shown, shown.contains("Opening Keynote\nThe next decade of harbour tech\n12 June 2035 - 09:00 - 10:00\nMain Hall"));
		assertTrue(shown, shown.contains("Speaker\nLars Nyberg") && shown.contains("Moderator\nMei Tanaka"));
		assertTrue(shown, shown.contains("Questions from the audience"));

		tap(details, "Lars Nyberg");
		Intent person = shadowOf(details).getNextStartedActivity();
		assertEquals(DelegateDetailsActivity.class.getName(), person.getComponent().getClassName());
		assertEquals(102, ((PeopleList) person.getSerializableExtra("PEOPLEOBJ")).getPeopleId());
	}
}
