package app.CYRATRA.Swipe;

import android.support.v4.app.Fragment;

public class Booth extends Fragment {
	public Booth(int refid) {
	}
}
