/*
 * Renders one stored HTML page in a WebView for the REFID extra. The toolbar takes its colour and
 * title from the intent, its image area closes the screen, and the page body comes from the first
 * row BaseUEAPP returns for REFID.
 */
package app.Valvario;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;

import java.util.HashMap;
import java.util.List;

/**
 * A "text" item of a sub-menu: the stored page of the REFID extra in a web view, under a toolbar
 * in colour_url with SUB_MENU_NAME as its title.
 */
public class InformationActivity extends ActionBarActivity {

	Toolbar mToolbar;
	TextView mTitle;
	LinearLayout Laytoolbar_imageview;
	WebView wvInformation;
	ApplicationConstant app_2;
	BaseUEAPP base;
	Typeface fontstyle4;
	String colour_url;
	int REFID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);
		colour_url = getIntent().getStringExtra("colour_url");
		REFID = getIntent().getExtras().getInt("REFID");
		app_2 = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app_2);
		fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		// Color.parseColor throws on a value it cannot read, so colour_url must be a colour string
		// such as "#RRGGBB".
		mToolbar.setBackgroundColor(Color.parseColor(colour_url));
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setTypeface(fontstyle4);
		mTitle.setText(getIntent().getStringExtra("SUB_MENU_NAME"));

		Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
		Laytoolbar_imageview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		wvInformation = (WebView) findViewById(R.id.wvInformation);
		List<HashMap<String, String>> infolist = base.getInfopgDetails(REFID);
		// An empty result leaves the WebView blank.
		if (infolist.size() > 0) {
			// The page is passed as a string rather than loaded from a URL. It is declared as
			// UTF-8 HTML, with empty base and history URLs.
			wvInformation.loadDataWithBaseURL("", infolist.get(0).get("PAGECONTENT"), "text/html", "utf-8", "");
		}
	}
}
