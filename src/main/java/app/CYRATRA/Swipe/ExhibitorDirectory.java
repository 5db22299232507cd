package app.CYRATRA.Swipe;

import android.support.v4.app.Fragment;

public class ExhibitorDirectory extends Fragment {
	public ExhibitorDirectory(int refid) {
	}
}
