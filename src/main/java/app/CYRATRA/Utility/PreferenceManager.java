/*
 * Wraps the private USER shared-preferences file, storing a user id and name together and reading
 * each back with a default when absent.
 */
package app.CYRATRA.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

	SharedPreferences sharedpreferences;
	Context context;

	public PreferenceManager(Context _context) {

		this.context = _context;

		sharedpreferences = context.getSharedPreferences("USER",
				Context.MODE_PRIVATE);

	}

	public void setUserDetails(int userid, String username) {

		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putInt("userid", userid);
		editor.putString("username", username);
		// commit writes synchronously, and its success flag is ignored.
		editor.commit();

	}
	
	public int getUserID() {

		// Returns 0 when no id is stored, including after clearPreference.
		return sharedpreferences.getInt("userid", 0);

	}

	public String getUserName() {

		return sharedpreferences.getString("username", "");

	}
	
	public void clearPreference() {

		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.clear();
		editor.commit();

	}

}
