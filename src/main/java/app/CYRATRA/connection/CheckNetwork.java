/*
 * Checks connectivity through the system ConnectivityManager; it reports only that a network is
 * connected, not that a server can be reached.
 */
package app.CYRATRA.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {

	private Context _context;

	public CheckNetwork(Context context) {
		this._context = context;
	}

	// True when the device has a connected network.
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService can return null, and that case counts as offline.
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// getActiveNetworkInfo is null when there is no default network, which also gives
			// false.
			if (info != null && info.isConnected()) {
				return true;
			}
		}
		return false;
	}

}
