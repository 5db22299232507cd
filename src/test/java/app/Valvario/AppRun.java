package app.Valvario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.CYRATRA.Utility.DownloadSplashimages;
import app.CYRATRA.Utility.Downloadimages;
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
		for (int i = 0; i < 600 && quiet < 8; i++) {
			main.idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				return;
			}
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || !main.isIdle();
			quiet = busy ? 0 : quiet + 1;
		}
	}

	/** Lets the given time pass on the main looper (delayed messages run), then settles. */
	public static void wait(int ms) {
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
