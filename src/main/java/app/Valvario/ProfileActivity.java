/*
 * Shows the logged-in user's stored details and a QR image built from their stored QR value.
 * onCreate reads the user id from the default shared preferences and the EVENT_ID and CALLFORM
 * extras. It loads the event style rows through initializeDB before styling the toolbar, and then
 * setProfile fills the text views and draws the QR image with the zxing QRCodeWriter. The toolbar
 * image area and the back key both go through onBackPressed, so CALLFORM decides where each of
 * them leads.
 */
package app.Valvario;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.CYRATRA.SetGet.EventCSS;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.List;

/**
 * The logged-in person's details as the login stored them, with the QR code of their stored qr
 * value. Opened with CALLFORM "home" after a login, back then opens a fresh home so that it reads
 * the new login; opened from the home's "qr" item, back just closes it.
 */
public class ProfileActivity extends ActionBarActivity {
	String uid, EVENT_ID, callform;
	BaseUEAPP base;
	ApplicationConstant app_2;
	Context context;
	Toolbar mToolbar;
	LinearLayout Laytoolbar_imageview;
	TextView mTitle, tvName, tvDesignation, tvBio, tvPhone1, tvPhone2, tvEmail;
	ImageView ivQr;
	Typeface fontstyle1, fontstyle3, fontstyle4;
	SharedPreferences prefs;
	List<EventCSS> csslist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// This is null when no login has stored "user_id", and the null is passed on to the log
		// lookup in setProfile.
		uid = prefs.getString("user_id", null);
		fontstyle1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		fontstyle3 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
		EVENT_ID = getIntent().getStringExtra("EVENT_ID");
		callform = getIntent().getStringExtra("CALLFORM");

		// This must run before the toolbar code below, which reads csslist. The first style row
		// supplies the toolbar background, the title colour and the title size.
		initializeDB();

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setTypeface(fontstyle4);
		mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		// font_heading is stored as text and parsed as a size in sp. A value of "20" gives a 20sp
		// title, and a non-numeric value makes Float.valueOf throw.
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(csslist.get(0).getfont_heading()));

		Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
		Laytoolbar_imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This goes through onBackPressed rather than finish, so the "home" case also
				// rebuilds the home screen.
				onBackPressed();
			}
		});

		ivQr = (ImageView) findViewById(R.id.ivQr);
		tvName = (TextView) findViewById(R.id.tvName);
		tvDesignation = (TextView) findViewById(R.id.tvDesignation);
		tvBio = (TextView) findViewById(R.id.tvBio);
		tvPhone1 = (TextView) findViewById(R.id.tvPhone1);
		tvPhone2 = (TextView) findViewById(R.id.tvPhone2);
		tvEmail = (TextView) findViewById(R.id.tvEmail);

		tvName.setTypeface(fontstyle1);
		tvDesignation.setTypeface(fontstyle3);
		tvBio.setTypeface(fontstyle3);
		tvPhone1.setTypeface(fontstyle3);
		tvPhone2.setTypeface(fontstyle3);
		tvEmail.setTypeface(fontstyle3);

		setProfile();
	}

	private void initializeDB() {
		context = this;
		app_2 = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app_2);
		csslist = base.getEventCssDetails();
	}

	private void setProfile() {
		List<HashMap<String, String>> userlist = base.getUserLogDetails(EVENT_ID, uid);
		// The lookup must return at least one log row for this event and user; an empty result
		// makes get(0) throw.
		HashMap<String, String> user = userlist.get(0);
		Log.e("PROFILE", "" + user);

		tvName.setText(user.get("NAME"));
		tvDesignation.setText(user.get("DESIGNATION"));
		tvBio.setText(user.get("BIO"));
		tvPhone1.setText(user.get("PHONE1"));
		tvPhone2.setText(user.get("PHONE2"));
		tvEmail.setText(user.get("EMAIL"));
		ivQr.setImageBitmap(getQrBitmap(user.get("QR")));
	}

	/** The QR code of text, black on white, or null when it cannot be encoded. */
	private Bitmap getQrBitmap(String text) {
		try {
			// The code is requested at 400 by 400, but width and height are read back from the
			// matrix rather than assumed.
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Pixels are stored row by row. With a width of 400, the module at x = 3, y =
					// 2 lands at index 2 * 400 + 3 = 803.
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onBackPressed() {
		if ("home".equalsIgnoreCase(callform)) {
			Intent i = new Intent(context, NewMainActivity.class);
			// CLEAR_TOP removes any screens stacked above an existing home before the home is
			// started with the same EVENT_ID.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("EVENT_ID", EVENT_ID);
			i.putExtra("CALLFORM", "home");
			startActivity(i);
			// Finishing here keeps this profile screen off the back stack behind the new home.
			finish();
		} else {
			super.onBackPressed();
		}
	}
}
