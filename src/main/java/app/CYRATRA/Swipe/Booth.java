package app.CYRATRA.Swipe;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Second swipe page of the exhibitors screen: the same exhibitors as ExhibitorDirectory, ordered
 * by booth.
 */
public class Booth extends ExhibitorDirectory {

	public Booth() {
	}

	public Booth(int refid) {
		super(refid);
	}

	@Override
	List<HashMap<String, String>> getExhibitorList() {
		List<HashMap<String, String>> list = super.getExhibitorList();
		Collections.sort(list, new Comparator<HashMap<String, String>>() {
			@Override
			public int compare(HashMap<String, String> a, HashMap<String, String> b) {
				return a.get("BOOTH").compareToIgnoreCase(b.get("BOOTH"));
			}
		});
		return list;
	}
}
