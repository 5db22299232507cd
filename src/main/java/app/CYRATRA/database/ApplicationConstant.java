package app.CYRATRA.database;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's Application (named in the manifest). It keeps the one open database that every
 * BaseUEAPP reads and writes, so screens and background tasks share a single connection.
 */
public class ApplicationConstant extends Application {

	SQLiteDatabase database;

	/**
	 * Opens the database, creating its tables on the first run. SplashScreenActivity calls this
	 * first; getDatabase() does the same for a screen that starts before it.
	 */
	public void ReadyApplicationDatabase(Activity activity) {
		getDatabase();
	}

	public synchronized SQLiteDatabase getDatabase() {
		if (database == null) {
			database = new DataBaseHelper(this).getWritableDatabase();
		}
		return database;
	}

	@Override
	public void onTerminate() {
		if (database != null) {
			database.close();
		}
		super.onTerminate();
	}

}
