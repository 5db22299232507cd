package app.CYRATRA.Swipe;

import android.support.v4.app.Fragment;

public class Bookmark extends Fragment {
	public Bookmark(int refid) {
	}
}
