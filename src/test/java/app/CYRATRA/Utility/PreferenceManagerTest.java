/*
 * Checks that user details written through one PreferenceManager are read back by a second
 * instance on the same application, and that clearPreference resets them to 0 and an empty name.
 */
package app.CYRATRA.Utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

	@Test
	public void storesReadsBackAndClearsUserDetails() {
		new PreferenceManager(RuntimeEnvironment.getApplication()).setUserDetails(42, "anna");

		PreferenceManager prefMan = new PreferenceManager(RuntimeEnvironment.getApplication());
		assertEquals(42, prefMan.getUserID());
		assertEquals("anna", prefMan.getUserName());

		prefMan.clearPreference();
		assertEquals(0, prefMan.getUserID());
		assertEquals("", prefMan.getUserName());
	}
}
