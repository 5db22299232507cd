/*
 * Supplies a ViewPager with three pages, each a new fragment built with the same refid. The
 * FragmentManager passed in is handed to the base adapter.
 */
package app.CYRATRA.Adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import app.CYRATRA.Swipe.Bookmark;
import app.CYRATRA.Swipe.Booth;
import app.CYRATRA.Swipe.ExhibitorDirectory;

public class AdapterSwipe extends FragmentPagerAdapter {

	Activity activity;
	FragmentManager fm;
	Fragment fragment;
	ViewPager mPager;
	int position;
	int refid;

	public AdapterSwipe(FragmentManager fm, Activity act, int refid) {
		super(fm);
		this.activity = act;
		this.fm = fm;
		this.refid = refid;

	}

	/**
	 * Index 0, 1 and 2 give ExhibitorDirectory, Booth and Bookmark; any other index returns null,
	 * and getCount of 3 bounds the indexes used.
	 */
	public Fragment getItem(int index) {
		Fragment fragment = null;
		switch (index) {
		case 0:
			fragment = new ExhibitorDirectory(refid);
			break;
		case 1:
			fragment = new Booth(refid);
			break;
		case 2:
			fragment = new Bookmark(refid);
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 3;
	}

	/**
	 * Titles use the zero-based position, so the second page reads Page #1.
	 */
	public CharSequence getPageTitle(int position) {
		return "Page #" + position;
	}
}
