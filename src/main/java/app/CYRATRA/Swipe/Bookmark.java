package app.CYRATRA.Swipe;

/**
 * Third swipe page of the exhibitors screen: the bookmarked sessions, as SessionBookmarkFragment
 * lists them.
 */
public class Bookmark extends SessionBookmarkFragment {

	public Bookmark() {
	}

	public Bookmark(int refid) {
	}
}
