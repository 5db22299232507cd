/*
 * Shows a single gallery image with its caption and text under a toolbar coloured for the current
 * event. onCreate reads the event's header colour through BaseUEAPP before initializeUI runs,
 * because initializeUI colours the toolbar with it. setDataToUI runs last because it fills the
 * views that initializeUI looked up. The image comes either from a serialized object in the intent
 * or from the stored gallery list, and in both cases only the first entry is displayed.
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

import app.CYRATRA.SetGet.EventGallery;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;
import app.CYRATRA.imageloadOnline.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One gallery image with its title and text: the GALLERYOBJ extra (from GalleryListActivity), or,
 * for an "image" menu item, the image stored for the REFID extra.
 */
public class GalleryDetailsActivity extends ActionBarActivity {

	Toolbar mToolbar;
	TextView mTitle, tvGalTitle, tvGalContent;
	LinearLayout Laytoolbar_imageview;
	ImageView ivGalImage;
	ApplicationConstant app;
	BaseUEAPP base;
	ImageLoader imgLoader;
	List<EventGallery> galimagelist;
	Typeface fontstyle, fontstyle2, fontstyle4;
	String colour_url;
	int loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallerydetails);
		app = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app);
		imgLoader = new ImageLoader(this);
		// GalleryListActivity passes no colour_url, so the event's header colour is read here.
		colour_url = base.getBackground(Integer.toString(AppData.event_id));
		initializeUI();
		setDataToUI();
	}

	private void initializeUI() {
		fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Light.ttf");
		fontstyle2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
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

		ivGalImage = (ImageView) findViewById(R.id.ivGalImage);
		tvGalTitle = (TextView) findViewById(R.id.tvGalTitle);
		tvGalContent = (TextView) findViewById(R.id.tvGalContent);
		tvGalTitle.setTypeface(fontstyle2);
		// The body text colour comes from the shared AppData.bodytextcolor, which must already
		// hold a colour Color.parseColor can read when this screen opens.
		tvGalTitle.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvGalContent.setTypeface(fontstyle);
		tvGalContent.setTextColor(Color.parseColor(AppData.bodytextcolor));
	}

	private void setDataToUI() {
		galimagelist = new ArrayList<EventGallery>();
		// The GALLERYOBJ path puts exactly one object in the list and titles the toolbar with its
		// gallery title. Otherwise the list is replaced by what is stored for REFID, and the title
		// is the MENU_NAME extra.
		if (getIntent().hasExtra("GALLERYOBJ")) {
			galimagelist.add((EventGallery) getIntent().getSerializableExtra("GALLERYOBJ"));
			mTitle.setText(galimagelist.get(0).getgalleryTitle());
		} else {
			galimagelist = base.getGalleryList(getIntent().getExtras().getInt("REFID"));
			mTitle.setText(getIntent().getStringExtra("MENU_NAME"));
		}

		// An "image" menu item stores one image.
		if (galimagelist.size() > 0) {
			// With an empty list this block is skipped, and the image and both texts stay as the
			// layout left them.
			imgLoader.DisplayImage(galimagelist.get(0).getImgSrc(), loader, ivGalImage);
			tvGalTitle.setText(galimagelist.get(0).getimgTitle());
			tvGalContent.setText(galimagelist.get(0).getimgContent());
		}
	}
}
