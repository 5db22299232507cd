package app.Valvario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.CYRATRA.Utility.DownloadSplashimages;
import app.CYRATRA.Utility.Downloadimages;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;
import stubs.server.EventApiStandIn;

/**
 * Test helper: runs the app under Robolectric as a device would, with external storage mounted and
 * the network pointed at the API stand-in by the JVM's proxy setting.
 */
public class AppRun {

	static EventApiStandIn server;

	/** Starts the stand-in once per JVM and points http traffic at it. */
	public static EventApiStandIn online() {
		if (server == null) {
			server = EventApiStandIn.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "" + server.port());
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return server;
	}

	/** The launcher's intent for this package, resolved through the manifest. */
	public static Activity launch() {
		// The download counters are statics, which a new process starts at 0.
		DownloadSplashimages.imageDownloaded = 0;
		Downloadimages.imageDownloaded = 0;
		// So is the snackbar queue, where a previous test's snackbar would wait before this one's
		// (see snackbarGone).
		try {
			Field manager = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
			manager.setAccessible(true);
			manager.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		return start(main);
	}

	/** Creates, starts and resumes the activity that the intent names, then lets it settle. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T activity = Robolectric.buildActivity(type, intent).setup().get();
			settle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The next activity that the given one started, created as the system would, or null. */
	public static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** Runs the main looper and waits for background tasks until both stay quiet. */
	public static void settle() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		int quiet = 0;
		long frames = 0;
		for (int i = 0; i < 600 && quiet < 8; i++) {
			main.idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				return;
			}
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || !main.isIdle();
			// Animation frames (a snackbar's takes 250 ms) get their time; longer delays wait for passTime(ms).
			long next = main.getNextScheduledTaskTime().toMillis();
			if (!busy && next > 0 && next - SystemClock.uptimeMillis() <= 20 && frames < 400) {
				frames += next - SystemClock.uptimeMillis();
				main.idleFor(Duration.ofMillis(next - SystemClock.uptimeMillis()));
				busy = true;
			}
			quiet = busy ? 0 : quiet + 1;
		}
	}

	/** The first run from the launcher against the stand-in, up to the event list it opens. */
	public static EventListActivity firstRun() {
		online();
		return next(launch());
	}

	/**
	 * From the launcher to event 1's home through the app's own download: the event list, a tap on
	 * the event, its splash. After splash_skip (3 s) the splash's own thread starts the home; that
	 * start is taken off the queue, so that it is not mistaken for a later screen's, and created.
	 */
	public static NewMainActivity eventHome() {
		EventListActivity list = firstRun();
		tap(list, "Harbour Tech Summit 2035");
		Activity eventSplash = next(list);
		for (int i = 0; i < 40 && shadowOf(eventSplash).peekNextStartedActivity() == null; i++) {
			settle();
		}
		Intent home = shadowOf(eventSplash).getNextStartedActivity();
		if (home == null || !home.getComponent().getClassName().equals(NewMainActivity.class.getName())) {
			throw new AssertionError("the event splash did not open the home: " + home);
		}
		return start(home);
	}

	/**
	 * Taps the drawer item that the screen shows with the text (the title its row shows, such as
	 * "My Contacts" for a logged-in user's Login item) and returns the intent it started, or null.
	 */
	public static Intent fromDrawer(Activity screen, String item) {
		ListView drawer = (ListView) screen.findViewById(R.id.navList);
		for (int p = 0; p < drawer.getAdapter().getCount(); p++) {
			View row = drawer.getAdapter().getView(p, null, drawer);
			if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(item)) {
				drawer.performItemClick(row, p, drawer.getAdapter().getItemId(p));
				settle();
				return shadowOf(screen).getNextStartedActivity();
			}
		}
		throw new AssertionError("no drawer item " + item);
	}

	/** Clicks the list row that shows the text. */
	public static void tap(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("nothing shows " + text);
		}
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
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

	/**
	 * Lets the snackbar on show time out (LENGTH_LONG is 2750 ms after its 250 ms slide in), as it
	 * does before a user's next step. The support library holds a snackbar that waits for another
	 * only weakly, so a garbage collection could drop it before its turn.
	 */
	public static void snackbarGone() {
		passTime(3500);
	}

	/**
	 * Holds the thread that next logs the text until the main thread has counted every image
	 * download started so far, as a slow list would: the screens log "1.imagesToBeDownloadedCount
	 * = N" and "2.imagesAlreadyDownloadedCount = M" as they count.
	 */
	public static void holdAt(final String text) {
		ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
			String started;
			boolean held, counted;

			@Override
			public synchronized void println(String line) {
				if (line.contains("1.imagesToBeDownloadedCount = ")) {
					started = line.substring(line.indexOf("= ") + 2);
				}
				if (line.contains("2.imagesAlreadyDownloadedCount = ") && line.endsWith("= " + started)) {
					counted = true;
					notifyAll();
				}
				for (int i = 0; !held && line.contains(text) && !counted && i < 100; i++) {
					try {
						wait(100);
					} catch (InterruptedException e) {
						return;
					}
				}
				held |= line.contains(text);
			}
		};
	}

	/** Fills the screen's login panel and taps its login button, once the last message has gone. */
	public static void login(Activity screen, String user, String password) {
		snackbarGone();
		((EditText) screen.findViewById(R.id.etUserId)).setText(user);
		((EditText) screen.findViewById(R.id.etPassword)).setText(password);
		screen.findViewById(R.id.btEventLogin).performClick();
		settle();
	}

	/** The device's active network, connected or not, as CheckNetwork reads it. */
	public static void network(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	/** The app's data layer, made from the Application as the screens make it. */
	public static BaseUEAPP base() {
		return new BaseUEAPP((ApplicationConstant) RuntimeEnvironment.getApplication());
	}

	/** Lets the given time pass on the main looper (delayed messages run), then settles. */
	public static void passTime(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		settle();
	}

	/** The texts that the screen shows, one per line. */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	static void collect(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
