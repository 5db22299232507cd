/*
 * Logs in, goes back to the home and opens My Contacts. It then answers the scan request with a
 * code and reopens My Contacts from the home that the scan opens, where the scanned person must
 * now be listed.
 */
package app.Valvario;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventContactActivityTest {

	@Test
	public void scannedCodeBecomesAContact() {
		ProfileActivity profile = ProfileActivityTest.login(AppRun.eventHome());
		profile.onBackPressed();
		Activity home = AppRun.next(profile);
		EventContactActivity contacts = AppRun.start(AppRun.fromDrawer(home, "My Contacts"));

		contacts.findViewById(R.id.tvScan).performClick();
		// The for-result intent is what receiveResult needs to deliver a RESULT_OK reply carrying
		// SCAN_RESULT, as a scanner app would.
		Intent scan = shadowOf(contacts).getNextStartedActivityForResult().intent;
		shadowOf(contacts).receiveResult(scan, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", "HTS35-AUTH-102"));
		// The home that the scan opens resolves the code through the scan request.
		home = AppRun.next(contacts);
		contacts = AppRun.start(AppRun.fromDrawer(home, "My Contacts"));

		String texts = AppRun.texts(contacts);
		assertTrue(texts, texts.contains("Lars Nyberg\n"));
	}
}
