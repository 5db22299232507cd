/*
 * Shows one person's details. onCreate reads the extras, then initializeUI finds and styles the
 * views, then setDataToUI fills them. The order matters because setDataToUI writes into the views
 * that initializeUI looks up. The photo loads through ImageLoader, and setContact either sets or
 * hides each contact line.
 */
package app.Valvario;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.CYRATRA.SetGet.PeopleList;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.imageloadOnline.ImageLoader;

/**
 * One person (the PEOPLEOBJ extra): name, designation, bio and contacts. Opened from
 * SessionDetailsActivity (CALLFORM "SESSIONDETAILS") it also shows the session it came from,
 * Session_Name and Session_Start_date.
 */
public class DelegateDetailsActivity extends ActionBarActivity {

	Toolbar mToolbar;
	TextView mTitle, tvPeopleName, tvDesignation, tvBio, tvSessionName, tvSessionDate,
			tvPhone1, tvPhone2, tvMobile, tvEmail;
	LinearLayout Laytoolbar_imageview, llSession;
	ImageView ivPeopleImage;
	ImageLoader imgLoader;
	/**
	 * Deserialized from the PEOPLEOBJ extra. setDataToUI reads it with no null check, so the extra
	 * must be present.
	 */
	PeopleList peopleObj;
	Typeface fontstyle, fontstyle2, fontstyle4;
	String colour_url;
	/**
	 * Never assigned here, so DisplayImage gets 0 as the placeholder resource it shows while the
	 * photo downloads.
	 */
	int loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delegatedetails);
		colour_url = getIntent().getStringExtra("colour_url");
		peopleObj = (PeopleList) getIntent().getSerializableExtra("PEOPLEOBJ");
		imgLoader = new ImageLoader(this);
		initializeUI();
		setDataToUI();
	}

	private void initializeUI() {
		fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Light.ttf");
		fontstyle2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		// Needs colour_url to be a colour string that Color.parseColor accepts.
		mToolbar.setBackgroundColor(Color.parseColor(colour_url));
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setTypeface(fontstyle4);

		Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
		Laytoolbar_imageview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ivPeopleImage = (ImageView) findViewById(R.id.ivPeopleImage);
		tvPeopleName = (TextView) findViewById(R.id.tvPeopleName);
		tvDesignation = (TextView) findViewById(R.id.tvDesignation);
		tvBio = (TextView) findViewById(R.id.tvBio);
		llSession = (LinearLayout) findViewById(R.id.llSession);
		tvSessionName = (TextView) findViewById(R.id.tvSessionName);
		tvSessionDate = (TextView) findViewById(R.id.tvSessionDate);
		tvPhone1 = (TextView) findViewById(R.id.tvPhone1);
		tvPhone2 = (TextView) findViewById(R.id.tvPhone2);
		tvMobile = (TextView) findViewById(R.id.tvMobile);
		tvEmail = (TextView) findViewById(R.id.tvEmail);

		tvPeopleName.setTypeface(fontstyle2);
		// AppData.bodytextcolor is a colour string held in a static field and read once, when the
		// screen is built.
		tvPeopleName.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvDesignation.setTypeface(fontstyle);
		tvBio.setTypeface(fontstyle);
		tvSessionName.setTypeface(fontstyle2);
		tvSessionDate.setTypeface(fontstyle);
	}

	private void setDataToUI() {
		mTitle.setText(peopleObj.getTitle());
		// A cached photo shows at once. Otherwise the download runs in the background, and the
		// image is set only if ivPeopleImage still maps to this URL.
		imgLoader.DisplayImage(peopleObj.getUrlImage(), loader, ivPeopleImage);
		tvPeopleName.setText(peopleObj.getPeopleName());
		tvDesignation.setText(peopleObj.getDesignation());
		tvBio.setText(peopleObj.getBio());

		// equalsIgnoreCase is called on the literal, so a missing CALLFORM extra gives false
		// instead of a crash. "sessiondetails" in any letter case also matches.
		if ("SESSIONDETAILS".equalsIgnoreCase(getIntent().getStringExtra("CALLFORM"))) {
			llSession.setVisibility(View.VISIBLE);
			tvSessionName.setText(getIntent().getStringExtra("Session_Name"));
			tvSessionDate.setText(getIntent().getStringExtra("Session_Start_date"));
		}

		setContact(tvPhone1, peopleObj.getContactPhone1());
		setContact(tvPhone2, peopleObj.getContactPhone2());
		setContact(tvMobile, peopleObj.getContactMobile());
		setContact(tvEmail, peopleObj.getContactEmail());
	}

	// An empty contact hides its line.
	private void setContact(TextView view, String contact) {
		// A null or whitespace-only value counts as empty: "  " trims to length 0, so the view is
		// set to GONE and takes no space in the layout.
		if (contact != null && contact.trim().length() > 0) {
			view.setText(contact);
		} else {
			view.setVisibility(View.GONE);
		}
	}
}
