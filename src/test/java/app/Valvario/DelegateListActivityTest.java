/*
 * Covers both ways into a person's details. From the drawer's Speakers list, the second row opens
 * details with bio and contact lines. From an intent with CALLFORM set to SESSIONDETAILS, the
 * details show the session's name and start date under the person instead.
 */
package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import app.CYRATRA.SetGet.PeopleList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DelegateListActivityTest {

	@Test
	public void peopleListOpensThePersonsDetails() {
		Activity list = AppRun.start(AppRun.fromDrawer(AppRun.eventHome(), "Speakers"));
		assertTrue(AppRun.texts(list).contains("Speakers\nAsha Rao\nProgramme Chair\nLars Nyberg\nKeynote Speaker\nMei Tanaka\n"));

		ListView people = (ListView) list.findViewById(R.id.lvDelegateList);
		// getView builds a fresh view for row 1 from the adapter, whose click starts the details;
		// index 1 is the second name in the order asserted above.
		people.getAdapter().getView(1, null, people).performClick();
		Activity details = AppRun.next(list);
		assertEquals("Speakers\nLars Nyberg\nKeynote Speaker\nLars builds autonomous harbour vessels.\nContact\n"
				+ "+47 5551 0102\n+47 5551 0103\n+47 9001 0102\nlars.nyberg@summit.example\n", AppRun.texts(details));
	}

	@Test
	public void fromSessionDetailsThePersonShowsTheSession() {
		PeopleList person = new PeopleList();
		person.setPeopleName("Mei Tanaka");
		// An empty first phone gives no number line, so the texts end right after "Contact".
		person.setContactPhone1("");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelegateDetailsActivity.class)
				.putExtra("PEOPLEOBJ", person).putExtra("colour_url", "#01AEF2").putExtra("EVENT_ID", "1")
				.putExtra("Session_Name", "Panel: Smart Ports").putExtra("Session_Start_date", "12 June 2035")
				.putExtra("CALLFORM", "SESSIONDETAILS");
		Activity details = AppRun.start(intent);
		assertEquals("Mei Tanaka\nPanel: Smart Ports\n12 June 2035\nContact\n", AppRun.texts(details));
	}
}
