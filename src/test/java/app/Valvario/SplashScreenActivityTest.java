package app.Valvario;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Test
	public void launcherIntentCreatesTheSplash() {
		Activity first = AppRun.launch();
		assertTrue(first instanceof SplashScreenActivity);
	}
}
