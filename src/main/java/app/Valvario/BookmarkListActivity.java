/*
 * Builds the bookmarks screen: onCreate styles the toolbar from the colour_url extra and the first
 * stored style row, makes the toolbar's back area close the activity, then fills a two-page
 * ViewPager through BookmarkPagerAdapter and links the tabs to it.
 */
package app.Valvario;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.CYRATRA.SetGet.EventCSS;
import app.CYRATRA.Swipe.SessionBookmarkFragment;
import app.CYRATRA.Swipe.SessionNoteFragment;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;

import java.util.List;

/**
 * The event's bookmarks: bookmarked sessions (SessionBookmarkFragment) and saved notes
 * (SessionNoteFragment) as two pages. The fragments read colour_url and EVENT_ID from this
 * activity's intent.
 */
public class BookmarkListActivity extends ActionBarActivity {

	BaseUEAPP base;
	Toolbar mToolbar;
	TextView mTitle;
	LinearLayout Laytoolbar_imageview;
	TabLayout tabs;
	ViewPager pager;
	/**
	 * Style rows from the local store. Only the first row is read, so the store must hold at least
	 * one row or get(0) throws.
	 */
	List<EventCSS> csslist;
	String colour_url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookmarklist);

		colour_url = getIntent().getStringExtra("colour_url");
		base = new BaseUEAPP((ApplicationConstant) getApplication());
		csslist = base.getEventCssDetails();

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		// colour_url must be a colour string that Color.parseColor accepts, such as #RRGGBB; any
		// other value throws here.
		mToolbar.setBackgroundColor(Color.parseColor(colour_url));
		setSupportActionBar(mToolbar);
		// Hides the bar's built-in title so that toolbar_title is the only title shown.
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf"));
		mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		// font_heading holds a number as text: "18" gives an 18sp title, and a value that is not a
		// number makes Float.valueOf throw.
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(csslist.get(0).getfont_heading()));

		Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
		Laytoolbar_imageview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new BookmarkPagerAdapter(getSupportFragmentManager()));
		tabs = (TabLayout) findViewById(R.id.tabs);
		// Builds one tab per page from the adapter's count and page titles, so it runs after
		// setAdapter.
		tabs.setupWithViewPager(pager);
	}

	private class BookmarkPagerAdapter extends FragmentPagerAdapter {

		public BookmarkPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			if (index == 0) {
				return new SessionBookmarkFragment();
			}
			return new SessionNoteFragment();
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return position == 0 ? "Sessions" : "Notes";
		}
	}
}
