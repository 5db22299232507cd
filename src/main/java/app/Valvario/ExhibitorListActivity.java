/*
 * Builds a toolbar-topped screen whose body is a ViewPager filled by AdapterSwipe for the REFID
 * extra. onCreate reads the colour and REFID extras first, because the toolbar colour, the title
 * lookup and the adapter all depend on them. The title comes from the first stored exhibitor row,
 * and the toolbar's image area closes the screen.
 */
package app.Valvario;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.CYRATRA.Adapters.AdapterSwipe;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;

import java.util.HashMap;
import java.util.List;

/**
 * The "exhibitors" menu item: AdapterSwipe's three pages (directory, booths, bookmarks) for the
 * REFID extra. The pages read colour_url and EVENT_ID from this screen's intent.
 */
public class ExhibitorListActivity extends ActionBarActivity {

	Toolbar mToolbar;
	TextView mTitle;
	LinearLayout Laytoolbar_imageview;
	ViewPager mPager;
	AdapterSwipe adapter;
	ApplicationConstant app;
	BaseUEAPP base;
	Typeface fontstyle4;
	String colour_url;
	int REFID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exhibitorlist);
		colour_url = getIntent().getStringExtra("colour_url");
		REFID = getIntent().getExtras().getInt("REFID");
		app = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app);
		fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		// colour_url must be a colour string Color.parseColor accepts, such as "#RRGGBB"; any
		// other value makes it throw and onCreate stops here.
		mToolbar.setBackgroundColor(Color.parseColor(colour_url));
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setTypeface(fontstyle4);
		List<HashMap<String, String>> exhibitorlist = base.getExhibitorList(REFID);
		// With no stored rows the title keeps whatever its layout set; only the first row's
		// PAGETITLE is ever used.
		if (exhibitorlist.size() > 0) {
			mTitle.setText(exhibitorlist.get(0).get("PAGETITLE"));
		}

		Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
		Laytoolbar_imageview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mPager = (ViewPager) findViewById(R.id.pager);
		// The pager is attached last, and it gets the same REFID as the title lookup, so title and
		// pages describe the same menu item.
		adapter = new AdapterSwipe(getSupportFragmentManager(), this, REFID);
		mPager.setAdapter(adapter);
	}
}
