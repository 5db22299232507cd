package app.Valvario;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches the app from its launcher intent against the API stand-in, follows
 * each activity that the app starts and prints every screen it reaches with its visible texts.
 * Not a test (surefire's default names leave it out); run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		AppRun.online();
		Activity screen = AppRun.launch();
		for (int i = 0; screen != null && i < 10; i++) {
			Activity next = AppRun.next(screen);
			if (next == null) {
				// Delayed moves, such as the splash's 3 s with stored events, get their time.
				AppRun.passTime(5000);
				next = AppRun.next(screen);
			}
			System.out.println("=== " + screen.getClass().getSimpleName() + "\n" + AppRun.texts(screen));
			screen = next;
		}
	}
}
