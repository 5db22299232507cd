/*
 * Shows an event's splash screen and, on the first visit, downloads the event's home data, menus
 * and linked content into the local database before offering login or moving on. onCreate reads
 * the event from the launching Intent, sets up the database helper, GCM registration and views. It
 * then either shows the login section at once, when the event is already marked downloaded, or
 * clears the event's tables and starts GetDataAsync. GetDataAsync fetches JSON, writes rows
 * through BaseUEAPP and starts image downloads whose completions are counted in shared fields;
 * when the counts match, the event is marked downloaded and the device id is posted. From the
 * login section the user either logs in through LoginAsncktask or is sent to NewMainActivity after
 * the splash delay.
 */
package app.Valvario;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.CYRATRA.SetGet.EventCSS;
import app.CYRATRA.SetGet.EventListInfo;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.Utility.Downloadimages;
import app.CYRATRA.connection.CheckNetwork;
import app.CYRATRA.connection.ConnectionURL;
import app.CYRATRA.connection.JSONParser;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views: onclickUI registers this instance, and onClick
 * tells the views apart by id.
 */
public class EventSplashActivity extends ActionBarActivity implements View.OnClickListener {

	/**
	 * Set to this activity in initializeDB and used for image paths, GCM calls, Intents and the
	 * async tasks, so initializeDB must run before any of them.
	 */
	Context context;
	ApplicationConstant app_2;
	/**
	 * Database helper built in initializeDB; every insert, delete and download-state lookup in
	 * this class goes through it.
	 */
	BaseUEAPP base;
	/**
	 * Holds the boolean returned by the event CSS insert in parse_home_url.
	 */
	boolean insertEventcss;
	EventListInfo eventinfoObj; // for complete details

	LinearLayout SkipLayout, llLoginSection, llDownloadSection, llLoginParent;
	ImageView right_arrow, ivEventSplashImage;
	TextView tvSkipNow, tvForgetPassword;
	CheckNetwork cd;
	/**
	 * Event id taken from the launching Intent and forwarded to NewMainActivity; the delete,
	 * download and login URLs use AppData.event_id instead.
	 */
	String Event_id;
	Typeface fontstyle, fontstyle1, Buttonfont;

	Button btn_register, btEventLogin, btLogin;
	FrameLayout LayFrame;
	EditText etUserId, etPassword;
	ProgressDialog pDialog;

	List<EventCSS> csslist;

	ProgressBar pbShowDownload;
	/**
	 * Number of top-level menu items parsed so far; parse_home_url increments it once per item,
	 * and the progress bar shows counter + 1.
	 */
	int counter = 0;
	/**
	 * Guards the splash thread in GoToNextScreen: while it is true the thread keeps waiting, and
	 * when the wait ends it starts NewMainActivity only if it is still true.
	 */
	protected boolean _active = true;

	/**
	 * Reassigned for every image download started in parse_home_url; each instance gets
	 * GetDataAsync as its delegate.
	 */
	Downloadimages downloadimages;

	/**
	 * Total image downloads started by parse_home_url; processImageDownloadFinish compares it with
	 * imagesAlreadyDownloaded to decide when the whole download is finished.
	 */
	int imagetobedownloaded = 0;

	/**
	 * Last completed-image count passed to processImageDownloadFinish.
	 */
	int imagesAlreadyDownloaded = 0;
	/**
	 * Progress total counted in GetDataAsync.doInBackground: one step each for the two banners,
	 * the back image and the sync icon, plus two per menu item.
	 */
	int maxprogress = 0;
	/**
	 * Set on the UI thread to four times the bar's progress after the menu loop;
	 * processImageDownloadFinish doubles it and adds the completed-image count.
	 */
	int currentprogress = 0;

	// ****************for google cloud messaging part**********************//
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	/**
	 * Sender id handed to gcm.register in RegisterBackground.
	 */
	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	GoogleCloudMessaging gcm;
	/**
	 * SharedPreferences key, in the GCM_DEVICE_ID file, under which the registration id is stored.
	 */
	public static final String PROPERTY_REG_ID = "registration_id";
	/**
	 * Key for the versionCode stored alongside the registration id, so that an id saved under
	 * another app version is treated as missing.
	 */
	private static final String PROPERTY_APP_VERSION = "appVersion";
	String regid;
	/**
	 * Filled with Settings.Secure.ANDROID_ID in onCreate and posted to the server by
	 * SendDeviceIdToServer.
	 */
	String deviceId = "";
	/**
	 * Start string of the session parsed most recently; parse_home_url splits it into day and time
	 * parts.
	 */
	String sessiondate_start;
	/**
	 * Top banner path read in doInBackground; parse_home_url reads the same key into its own local
	 * variable.
	 */
	String img_banner_1;

	/**
	 * Login panel that slideUpDown and HideSlide animate in and out.
	 */
	private View hiddenPanel;
	private boolean isPanelShown;
	private ViewGroup mainScreen;

	private ViewGroup root;

	private CoordinatorLayout coordinatorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the display on while the splash and any download are running.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_splashevent);

		ivEventSplashImage = (ImageView) findViewById(R.id.ivEventSplashImage);

		// ************************Db Part *******************//
		initializeDB();

		// Serializable EventListInfo passed by the caller; its fields decide the splash image, the
		// download check, the login flow and the splash delay.
		eventinfoObj = (EventListInfo) getIntent().getSerializableExtra("EVENT_LIST_OBJ");
		// Precondition: the launching Intent carries EVENT_ID as a string; without it
		// getStringExtra returns null and the toString call throws NullPointerException.
		Event_id = getIntent().getStringExtra("EVENT_ID").toString();
		Log.i("EVENT_ID*******", Event_id + "");

		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		try {
			// A null event object or splash path throws NullPointerException inside this try, and
			// the catch turns it into the storage snackbar.
			String imgUrl = eventinfoObj.getEventSplashImgPath();
			Log.i("FILE imgUrl****", imgUrl + "");

			// Keeps the text after the last slash, e.g. a path ending in /img/splash.png gives
			// splash.png; with no slash, lastIndexOf gives -1, so the whole string is kept.
			String filename = imgUrl.substring(imgUrl.lastIndexOf('/') + 1, imgUrl.length());
			Log.i("FILE NAME****", filename + "");

			// Splash images are read from external storage, in the SPLASH subfolder of the app's
			// folder, under the file name taken from the URL.
			String imageInSD = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.folder_name) + "/SPLASH/" + filename;
			Log.i("imageInSD****", imageInSD + "");
			// decodeFile returns null when the file is missing or cannot be decoded, and the image
			// view is then left without a bitmap.
			Bitmap b = BitmapFactory.decodeFile(imageInSD);
			Log.i("Bitmap****", b + "");
			ivEventSplashImage.setImageBitmap(b);
		}catch (NullPointerException ne){
			ne.printStackTrace();
			// ****making a snackbar******//
			final Snackbar snackbar = Snackbar.make(coordinatorLayout, "SDCard not mounted!",
					Snackbar.LENGTH_LONG);
			View sbView = snackbar.getView();
			TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			snackbar.show();
		}
		// The fonts must be loaded before initializeUI, which applies them to the buttons and text
		// fields.
		fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		Buttonfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		fontstyle1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

		// Runs after initializeDB because getRegistrationId passes the context set there to
		// getAppVersion.
		initializeGCM();

		initializeUI();

		onclickUI();

		// Looked up before any click or touch can arrive, since slideUpDown and HideSlide animate
		// this view.
		hiddenPanel = findViewById(R.id.hidden_panel);

		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.e("DEVICE_ID", deviceId);
		Log.i("eventinfoObj.getEventId()**", eventinfoObj.getEventId() + "");
		// A value of 1 means an earlier run finished the download; no network call is made then,
		// and the login section is built from the stored CSS rows.
		if (base.isEventDownloaded(eventinfoObj.getEventId()) == 1) {
			showLoginSection();
		} else {
			// ********** Checking internet connection *******************//
			cd = new CheckNetwork(getApplicationContext());
			// Without a connection only a snackbar is shown, and the activity waits on the splash.
			if (cd.isConnectingToInternet()) {
				// Sleeps two seconds on the UI thread, holding the splash on screen before the
				// tables are cleared and the data refetched.
				SystemClock.sleep(2000);
				ParseDataFromURL();
			} else {
				final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Check Your Internet Connection",
						Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				snackbar.show();

			}

		}

		// Touching the frame ends editing and slides the login panel away; returning false lets
		// the touch still reach the other handlers.
		LayFrame.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				etUserId.setCursorVisible(false);
				etPassword.setCursorVisible(false);
				HideSlide(v);
				return false;
			}
		});
	}

	// ********setting animations for the login panel*******//

	public void slideUpDown(View view) {
		// Toggles the panel by its current visibility: the animation starts first and the
		// visibility changes afterwards, so the view ends in the new state once the animation has
		// played.
		if (!isPanelShown()) {
			// Show the panel
			Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);

			hiddenPanel.startAnimation(bottomUp);
			hiddenPanel.setVisibility(View.VISIBLE);
		} else {
			// Hide the Panel
			Animation bottomDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);

			hiddenPanel.startAnimation(bottomDown);
			hiddenPanel.setVisibility(View.GONE);
		}
	}

	private boolean isPanelShown() {
		return hiddenPanel.getVisibility() == View.VISIBLE;
	}

	/**
	 * Always plays the slide-down animation, even when the panel is already hidden, and leaves the
	 * panel GONE.
	 */
	public void HideSlide(View view) {
		Animation bottomDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
		hiddenPanel.startAnimation(bottomDown);
		hiddenPanel.setVisibility(View.GONE);
	}

	// ****Initializing Google Cloud Messaging******
	private void initializeGCM() {
		// Registration runs only when Play Services is usable; otherwise checkPlayServices has
		// already shown the error dialog or finished the activity.
		if (checkPlayServices()) {
			// If this check succeeds, proceed with normal processing.
			// Otherwise, prompt user to get valid Play Services APK.
			gcm = GoogleCloudMessaging.getInstance(this);
			regid = getRegistrationId(context);
			// An empty id, whether none was stored or it was stored under another app version,
			// starts a fresh registration off the UI thread.
			if (regid.isEmpty()) {
				new RegisterBackground().execute();
			}
		}

	}

	// ****checking google play services is ready or not
	// check device for Play Services APK.
	private boolean checkPlayServices() {
		// Any result other than SUCCESS returns false: recoverable errors get the Play Services
		// dialog, and all others log and finish the activity.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i("TAG", "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}

	// ****reading the stored GCM registration id***

	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGCMPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		// Returns the empty string both when nothing is stored and when the app version has
		// changed, so callers only need to test isEmpty.
		if (registrationId.isEmpty()) {
			Log.i("TAG", "Registration not found.");
			return "";
		}
		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Log.i("TAG", "App version changed.");
			return "";
		}
		return registrationId;
	}

	private SharedPreferences getGCMPreferences(Context context) {
		// Ignores its context argument and opens this activity's private GCM_DEVICE_ID
		// preferences.
		return getSharedPreferences("GCM_DEVICE_ID", Context.MODE_PRIVATE);
	}

	private static int getAppVersion(Context context) {
		try {
			// Reads the installed package's versionCode; a NameNotFoundException is rethrown as a
			// RuntimeException rather than returned as a value.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	private void initializeDB() {
		// Must run first in onCreate, since context and base are used by almost every later step.
		context = this;
		app_2 = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app_2);

	}

	/**
	 * Binds the views and styles them; it relies on the fonts loaded in onCreate, and it must run
	 * before onclickUI and before the touch listener on LayFrame is set.
	 */
	private void initializeUI() {

		// ******************************Initialize UI***************************************

		LayFrame = (FrameLayout) findViewById(R.id.LayFrame);
		llDownloadSection = (LinearLayout) findViewById(R.id.llDownloadSection);
		llLoginSection = (LinearLayout) findViewById(R.id.llLoginSection);
		SkipLayout = (LinearLayout) findViewById(R.id.SkipLayout);
		pbShowDownload = (ProgressBar) findViewById(R.id.pbShowDownload);
		btLogin = (Button) findViewById(R.id.btLogin);
		btLogin.setTypeface(Buttonfont);

		tvSkipNow = (TextView) findViewById(R.id.tvSkipNow);
		right_arrow = (ImageView) findViewById(R.id.arrow);
		tvSkipNow.setTypeface(fontstyle);

		etUserId = (EditText) findViewById(R.id.etUserId);
		etPassword = (EditText) findViewById(R.id.etPassword);
		btEventLogin = (Button) findViewById(R.id.btEventLogin);
		tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
		btn_register = (Button) findViewById(R.id.btn_register);

		etUserId.setTypeface(fontstyle);
		etPassword.setTypeface(fontstyle);

		// *****set Cursor visible on touch access*********//
		etUserId.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Each touch shows the cursor and replaces the field background with a blue
				// 3-pixel stroke; returning false lets the EditText still take focus and place the
				// cursor.
				etUserId.setCursorVisible(true);
				// Define a shape with a solid blue border
				ShapeDrawable shape = new ShapeDrawable(new RectShape());
				shape.getPaint().setColor(Color.parseColor("#4799E8"));
				shape.getPaint().setStyle(Paint.Style.STROKE);
				shape.getPaint().setStrokeWidth(3f);
				etUserId.setBackground(shape);

				return false;
			}
		});

		etPassword.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Same touch handling as the user id field: visible cursor and a blue stroked
				// border as background.
				etPassword.setCursorVisible(true);

				// Define a shape with a solid blue border
				ShapeDrawable shape = new ShapeDrawable(new RectShape());
				shape.getPaint().setColor(Color.parseColor("#4799E8"));
				shape.getPaint().setStyle(Paint.Style.STROKE);
				shape.getPaint().setStrokeWidth(3f);
				etPassword.setBackground(shape);

				return false;
			}
		});

		btEventLogin.setTypeface(Buttonfont);
		btEventLogin.setTextSize(15);
		btEventLogin.setBackgroundColor(Color.parseColor("#01AEF2"));
		btEventLogin.setTextColor(Color.parseColor("#FFFFFF"));
		tvForgetPassword.setTypeface(fontstyle1);
		// Color.parseColor throws IllegalArgumentException if AppData.bodytextcolor is not a valid
		// colour string.
		tvForgetPassword.setTextColor(Color.parseColor(AppData.bodytextcolor));
		btn_register.setTypeface(fontstyle1);
		btn_register.setTextColor(Color.parseColor("#2A6496"));
	}

	private void onclickUI() {

		// Every listener registered here is this activity, and onClick dispatches on the view id.
		btLogin.setOnClickListener(this);
		tvSkipNow.setOnClickListener(this);
		right_arrow.setOnClickListener(this);
		btEventLogin.setOnClickListener(this);
		tvForgetPassword.setOnClickListener(this);
		llLoginSection.setOnClickListener(this);
		SkipLayout.setOnClickListener(this);
	}

	// **********Clearing the event data and downloading it again***********//

	private void ParseDataFromURL() {
		// Deletes before fetching so that rows from an earlier run are not kept alongside the new
		// ones; keyed by AppData.event_id, not by the Intent's Event_id.
		base.Delete_Event_Specific_TableData(AppData.event_id); // first delete
																// from table
		new GetDataAsync().execute();
	}

	// **********Back click disabled**********//
	@Override
	public void onBackPressed() {
		// Do nothing
	}

	/**
	 * The login section is shown first and the device-id post runs in the background, so the
	 * screen does not wait for the server.
	 */
	private void SendDeviceIdToServer_ShowLogin() {
		showLoginSection();
		new SendDeviceIdToServer().execute();
	}

	// **********If Login Available it will show the
	// section*********//
	@SuppressLint("NewApi")
	private void showLoginSection() {
		// Reads the stored CSS rows and uses the first one for the login button colours, so at
		// least one row must exist; an empty or malformed colour string makes Color.parseColor
		// throw.
		List<EventCSS> csslist = new ArrayList<EventCSS>();
		csslist = base.getEventCssDetails();
		btLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		// Tints the download bar red, whatever the stored colours are.
		pbShowDownload.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
		btLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		String Color1 = csslist.get(0).gettext_color_1();
		Log.e("EVENTSPLAH TEXT_COLOR---", Color1);

		if (csslist.size() > 0) {
			csslist.get(0).gettext_color().length();
		}

		// Login flag 1 shows the login section; a required-login flag of 1 then hides only the
		// skip link (INVISIBLE keeps its space), while any other value moves on after the splash
		// delay. With no login, both sections are hidden and the app moves on.
		if (eventinfoObj.getEventLogin() == 1) {
			// If login available
			llDownloadSection.setVisibility(View.GONE);
			llLoginSection.setVisibility(View.VISIBLE);
			// Show Skip button or Not
			if (eventinfoObj.getEventLogRequired() == 1) {
				SkipLayout.setVisibility(View.INVISIBLE); // will make it
															// INVISIBLE
			} else {
				GoToNextScreen();
			}
		} else {
			// If Login is not available
			llDownloadSection.setVisibility(View.GONE);
			llLoginSection.setVisibility(View.GONE);
			GoToNextScreen();
		}
	}

	// **********MAIN LANDING PART HERE**********//
	private void GoToNextScreen() {

		// The splash skip value is in seconds; e.g. 3 becomes 3000 ms, which the loop below waits
		// out in 30 steps of 100 ms.
		Long timeskip = Long.valueOf(eventinfoObj.getEventSplashSkip()) * 1000; // into
																									// millisecond

		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Polls in 100 ms steps so that clearing _active ends the wait within one
					// step; waited only grows while _active stays true.
					while (_active && (waited < timeskip)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// The finally block runs both after the normal wait and after an interrupt, so
					// an interrupt only shortens the wait; startActivity and finish are called
					// from this worker thread.
					if (_active) {
						final Intent i = new Intent(context, NewMainActivity.class);
						i.putExtra("EVENT_ID", Event_id);
						i.putExtra("CALLFORM", "EventSplash");
						i.putExtra("CALLFORM", "other");
						startActivity(i);
						finish();
					}
				}
			}
		};
		splashTread.start();
	}

	// **********Handling Login and SKIP BUTTON
	// Click*********//
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btLogin:
				// Opens or closes the login panel.
				slideUpDown(v);
				break;
			case R.id.btEventLogin:
				// The user id is trimmed before the empty check but the password is not, so a
				// password made only of spaces passes.
				if (etUserId.getText().toString().trim().length() != 0 && etPassword.getText().toString().length() != 0) {
					// send values to server *** here
					String mdpass = convertPassMd5(etPassword.getText().toString());
					boolean isNetworkAvailable = new CheckNetwork(context).isConnectingToInternet();
					if(isNetworkAvailable){
						new LoginAsncktask(etUserId.getText().toString(), mdpass).execute();
					}else{

						// ****making a snackbar******//
						final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Internet connection unavailable",
								Snackbar.LENGTH_LONG);
						View sbView = snackbar.getView();
						TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						snackbar.show();
					}

				} else {
					// ****making a snackbar******//
					final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Both username and password required",
							Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					snackbar.show();
				}

				break;
			case R.id.tvForgetPassword:
				List<EventCSS> csslist = new ArrayList<EventCSS>();
				csslist = base.getEventCssDetails();
				// The forget URL comes from the first stored CSS row: a non-empty one opens in a
				// browser in a new task, and an empty one only shows a snackbar.
				if (csslist.get(0).getforget_url().length() > 0) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(csslist.get(0).getforget_url()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);

				} else {
					Log.e("FORGET_PASSWORD--", csslist.get(0).getforget_url() + "");
					// ****making a snackbar******//
					final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Forgot Url not found",
							Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					snackbar.show();

				}

				break;
			case R.id.tvSkipNow:
				// Skip opens NewMainActivity at once with CLEAR_TOP, without waiting for the
				// splash delay, and this activity is not finished here.
				Intent i = new Intent(context, NewMainActivity.class);
				i.putExtra("EVENT_ID", Event_id);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("CALLFORM", "EventSplash");
				i.putExtra("CALLFORM", "other");
				startActivity(i);
				break;
			case R.id.SkipLayout:
				// The skip container does the same as the skip text.
				Intent s = new Intent(context, NewMainActivity.class);
				s.putExtra("EVENT_ID", Event_id);
				s.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				s.putExtra("CALLFORM", "EventSplash");
				s.putExtra("CALLFORM", "other");
				startActivity(s);

				break;
		}
	}

	/*************** Async class to Download Data From URL ****************/

	private class GetDataAsync extends AsyncTask<String, Integer, String> implements AsyncResponse {

		// Set when the home data could not be read whole.
		boolean parseFailed = false;

		/**
		 * Runs off the UI thread: it fetches the home JSON once, counts the progress total from
		 * it, then hands the same response to parse_home_url, which does all the inserts and
		 * starts the image downloads.
		 */
		@Override
		protected String doInBackground(String... params) {

			/************ Getting Home URL ****************/
			/******** Parsing the String **********/

			String home_url = ConnectionURL.event_home_url + AppData.event_id;

			Log.e("home_url in splash", home_url);

			JSONParser jsonparser = new JSONParser();

			String home_url_response = jsonparser.getJsonFromUrl(home_url);

			// getting progress max for home url element

			try {
				// A missing img_banner_1, img_banner_2 or menu key, or a response that is not
				// JSON, ends only this counting block; parse_home_url still runs on the same
				// response.
				JSONObject obj = new JSONObject(home_url_response);
				img_banner_1 = obj.getString("img_banner_1").trim();
				Log.e("##### img_banner_1----->", img_banner_1);
				maxprogress++;
				Log.i("maxprogress**", maxprogress + "");
				
				String img_banner_2 = obj.getString("img_banner_2").trim();
				Log.e("img_banner_2----->", img_banner_2);

				maxprogress++;
				Log.i("maxprogress**", maxprogress + "");

				String img_back_url = "";

				if (obj.has("img_back_url")) {
					img_back_url = obj.getString("img_back_url").trim();
				}
				maxprogress++;
				Log.i("maxprogress**", maxprogress + "");

				String img_sync_url = "";

				if (obj.has("img_sync_url")) {

					img_sync_url = obj.getString("img_sync_url").trim();
				}
				maxprogress++;
				Log.i("maxprogress**", maxprogress + "");

				/************ Parsing the Menu List from URL ****************/

				JSONArray menuarr = obj.getJSONArray("menu");
				// Two progress steps per menu item; e.g. the 4 fixed images and 5 menu items give
				// maxprogress 4 + 10 = 14.
				int count = menuarr.length() * 2;
				maxprogress = maxprogress + count;
				Log.e("MAXPROGRESS", "" + maxprogress);
				
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// The bar's maximum is fixed at 100 rather than at maxprogress.
						pbShowDownload.setMax(100);
					}
				});

			} catch (JSONException e) {

				e.printStackTrace();

			}
			parse_home_url(home_url_response);
			return null;

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the UI thread after parse_home_url returns; the try only re-reads the splash
			// path and shows the storage snackbar if the event object is null.
			try {
				String imgUrl = eventinfoObj.getEventSplashImgPath();
				Log.i("imgUrl", imgUrl + "");
			} catch (NullPointerException ne) {
				ne.printStackTrace();
				// ****making a snackbar******//
				final Snackbar snackbar = Snackbar.make(coordinatorLayout, "SDCard not mounted!",
						Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				snackbar.show();
			}

			super.onPostExecute(result);
			// Moves on here when no download was started.
			processImageDownloadFinish(imagesAlreadyDownloaded);
		}

		/**************** Parse The home url Json *********************/

		private void parse_home_url(String response) {

			// Parses the home JSON in one pass. The event_id, event_name and menu keys are
			// required, and the styling keys are optional, defaulting to empty or 0. Each menu
			// item's content is then fetched from further URLs. Any JSONException stops the rest
			// of the parse and sets parseFailed, and rows written before it stay in the database.
			try {
				JSONObject obj = new JSONObject(response);
				Log.e("obj**+*+*", obj + "");

				String eventid = obj.getString("event_id");
				String event_name = obj.getString("event_name");

				String img_banner_1 = "";
				if (obj.has("img_banner_1")) {
					img_banner_1 = obj.getString("img_banner_1").trim();
				}

				String img_banner_2 = "";
				if (obj.has("img_banner_2")) {

					img_banner_2 = obj.getString("img_banner_2").trim();
				}
				String img_banner_url = "";
				if (obj.has("img_banner_url")) {
					img_banner_url = obj.getString("img_banner_url").trim();
				}
				String img_back_url = "";
				if (obj.has("img_back_url")) {
					img_back_url = obj.getString("img_back_url").trim();
				}
				String img_sync_url = "";
				if (obj.has("img_sync_url")) {
					img_sync_url = obj.getString("img_sync_url").trim();
				}
				String color_bg = "";
				if (obj.has("color_bg")) {
					color_bg = obj.getString("color_bg").trim();
				}
				String color_bg_1 = "";
				if (obj.has("color_bg_1")) {
					color_bg_1 = obj.getString("color_bg_1").trim();
				}
				String color_bg_1_h = "";
				if (obj.has("color_bg_1_h")) {
					color_bg_1_h = obj.getString("color_bg_1_h").trim();
				}
				String color_bg_2 = "";
				if (obj.has("color_bg_2")) {
					color_bg_2 = obj.getString("color_bg_2").trim();
				}
				String color_bg_2_h = "";
				if (obj.has("color_bg_2_h")) {
					color_bg_2_h = obj.getString("color_bg_2_h").trim();
				}
				String text_color = "";
				if (obj.has("text_color")) {
					text_color = obj.getString("text_color").trim();
				}
				String text_color_1 = "";
				if (obj.has("text_color_1")) {
					text_color_1 = obj.getString("text_color_1").trim();
				}
				String text_color_2 = "";
				if (obj.has("text_color_2")) {
					text_color_2 = obj.getString("text_color_2").trim();
				}
				String font_heading = "";
				if (obj.has("font_heading")) {
					font_heading = obj.getString("font_heading").trim();
				}
				int font_body = 0;
				if (obj.has("font_body")) {
					font_body = obj.getInt("font_body");
				}
				String forgot_text = "";
				if (obj.has("forgot_text")) {
					forgot_text = obj.getString("forgot_text");
				}
				String forgot_url = "";
				if (obj.has("forgot_url")) {
					forgot_url = obj.getString("forgot_url");
				}
				String register_text = "";
				if (obj.has("register_text")) {
					register_text = obj.getString("register_text");
				}
				String register_url = "";
				if (obj.has("register_url")) {
					register_url = obj.getString("register_url");
				}
				int timestamp_home = 0;
				if (obj.has("ts_updated_home")) {
					timestamp_home = obj.getInt("ts_updated_home");
				}

//---------------------------------------------------------------------------------------- FOR TOP BANNER IMAGE

				String topbannerurl = img_banner_1.trim();
				// Each image uses the same steps: the file name after the last slash, the counter
				// raised before execute so it is never below the number of downloads started, then
				// the delegate set. An optional URL left empty still starts a download with an
				// empty file name.
				String filename = topbannerurl.substring(topbannerurl.lastIndexOf('/') + 1, topbannerurl.length());
				// Banners are saved to EVENTBANNER, while the back and sync icons share the ICON
				// folder.
				String foldername = "EVENTBANNER";
				downloadimages = new Downloadimages(context, topbannerurl, foldername, filename);
				imagetobedownloaded++;
				downloadimages.delegate = this;
				downloadimages.execute();

//---------------------------------------------------------------------------------------- FOR BOTTOM BANNER IMAGE
				String bottombannerurl = img_banner_2.trim();
				String filename1 = bottombannerurl.substring(bottombannerurl.lastIndexOf('/') + 1, bottombannerurl.length());
				downloadimages = new Downloadimages(context, bottombannerurl, foldername, filename1);
				imagetobedownloaded++;
				downloadimages.delegate = this;
				downloadimages.execute();

//---------------------------------------------------------------------------------------- FOR BACK IMAGE
				String back_imgurl = img_back_url;
				String filename2 = back_imgurl.substring(back_imgurl.lastIndexOf('/') + 1, back_imgurl.length());
				String backfoldername = "ICON";
				downloadimages = new Downloadimages(context, img_back_url, backfoldername, filename2);
				imagetobedownloaded++;
				downloadimages.delegate = this;
				downloadimages.execute();

//---------------------------------------------------------------------------------------- FOR SYNC ICON
				String img_sync_icon = img_sync_url;
				String filename3 = img_sync_icon.substring(img_sync_icon.lastIndexOf('/') + 1, img_sync_icon.length());
				downloadimages = new Downloadimages(context, img_sync_url, backfoldername, filename3);
				imagetobedownloaded++;
				downloadimages.delegate = this;
				downloadimages.execute();

				// InSerting value to Database Here

				insertEventcss = base.Insrt_eventcss(eventid, event_name, img_banner_1, img_banner_2, img_banner_url, 
					color_bg, color_bg_1, color_bg_1_h, color_bg_2, color_bg_2_h, text_color, 
					text_color_1, text_color_2, font_heading, font_body, forgot_text, forgot_url, timestamp_home, img_back_url, img_sync_url,
					register_text, register_url);

				/*************** Getting data of Main Menu ****************/

				JSONArray menuarr = obj.getJSONArray("menu");
				// The CSS row has been inserted just above; showLoginSection and the
				// forget-password click read it later. Each top-level menu item then gets an
				// optional icon download, a menu row, type-specific content fetched from listurl
				// and a progress update.
				for (int i = 0; i < menuarr.length(); i++) {
					counter++;
					JSONObject menuobj = menuarr.getJSONObject(i);

					String img_icon = "";
					if (menuobj.has("img_icon")) {
						img_icon = menuobj.getString("img_icon");
						String url = img_icon;
						String imgfilename = url.substring(url.lastIndexOf('/') + 1, url.length());
						String imgfoldername = "EVENTMENU";
						downloadimages = new Downloadimages(context, url, imgfoldername, imgfilename);
						imagetobedownloaded++;
						downloadimages.delegate = this;
						downloadimages.execute();
					}
					String text = "";
					if (menuobj.has("text")) {
						text = menuobj.getString("text");
					}
					String type = "";
					if (menuobj.has("type")) {
						type = menuobj.getString("type");
					}
					Log.e("TYPE****", type + "");

					String ref_id = null;
					if (menuobj.has("ref_id")) {
						ref_id = menuobj.getString("ref_id");
					}
					String link = "";
					if (menuobj.has("link")) {
						link = menuobj.getString("link");
					}
					int timestamp = 0;
					if (menuobj.has("ts_updated_menu")) {
						timestamp = menuobj.getInt("ts_updated_menu");
					}
					// Every menu item must carry a submenu array, even an empty one; a missing
					// array raises JSONException and ends the parse.
					JSONArray chk_child_has = menuobj.getJSONArray("submenu"); // Check
																				// if
																				// has
																				// child
					int is_child = 0;
					if (chk_child_has.length() > 0) {
						is_child = 1;
					}
					// Top-level rows are stored with submenu flag 0 and their own ref_id as
					// parent; is_child is 1 when the submenu array is non-empty.
					boolean bool = base.Insrt_eventmenu(eventid, img_icon, text,
							type, ref_id, link, 0/* SubMenu */, ref_id,
							timestamp, is_child);
					Log.e("BOOL===", bool + "");

					/*************** Inserting data of Main Menu Done ****************/

					if (!type.equals("") && (ref_id != null)) {
						// e.g. type session, event 12 and ref_id 7 give menu_list_url followed by
						// session/12?ref_id=7.
						String listurl = ConnectionURL.menu_list_url + type + "/"
								+ AppData.event_id + "?ref_id=" + ref_id;

						/****************** Details For BookMark List *****************/

						if (text.equalsIgnoreCase("Bookmark")) {
							// Bookmark children are stored only in the bookmark table, not as
							// submenu rows; each child must have all five keys read here.
							JSONArray bookmark_arr = menuobj.getJSONArray("submenu");
							for (int b = 0; b < bookmark_arr.length(); b++) {
								JSONObject mark_obj = bookmark_arr.getJSONObject(b);
								String mark_text = mark_obj.getString("text");
								String mark_type = mark_obj.getString("type");
								String mark_img_icon = mark_obj
										.getString("img_icon");
								String mark_ref_id = mark_obj.getString("ref_id");
								String mark_updated_menu = mark_obj
										.getString("ts_updated_menu");

								boolean sucess = base.Insert_bookmark_list(eventid,
										mark_text, mark_type, mark_img_icon,
										mark_ref_id, mark_updated_menu);
								Log.e("SUCESS+++++Insert_bookmark_list======", sucess
										+ "");
							}
						}

						/********** Event Info Parsing & Inserting *********/

						if (type.equalsIgnoreCase("text")) {
							// A text page is fetched and stored as one info row, with the menu
							// item's ref_id as the last argument.
							JSONParser jsonparser1 = new JSONParser();
							String submenu_response = jsonparser1
									.getJsonFromUrl(listurl);

							JSONObject textobj = new JSONObject(submenu_response);

							String texteventid = textobj.getString("event_id");
							String textrefid = textobj.getString("ref_id");
							String txtpagetitle = textobj.getString("page_title");
							String txtpgcontent = textobj.getString("page_content");
							String txtpgaddress = textobj.getString("page_content");

							Boolean insertEventInfo = base.Insrt_eventinfo(
									texteventid, textrefid, txtpagetitle,
									txtpgcontent, ref_id);
						}

						/*************** Getting data of Sub Menu If Available ****************/

						JSONArray childmenu_array = menuobj.getJSONArray("submenu");

						// Bookmark children were handled above, so only other items reach this
						// loop. Each child costs one icon download, one page fetch and one info
						// row. Its menu row is then stored with flag 1, an empty link, the
						// parent's ref_id and is_child 0.
						if ((childmenu_array.length() > 0)
								&& (text.equalsIgnoreCase("Bookmark") == false)) {

							Log.e("SUB MENU==" + text, childmenu_array + "");

							for (int j = 0; j < childmenu_array.length(); j++) {
								JSONObject cildmenuJson = childmenu_array
										.getJSONObject(j);
								String submenu_refid = cildmenuJson
										.getString("ref_id");
								String submenu_imgicon = cildmenuJson
										.getString("img_icon");
								String url = submenu_imgicon;
								String imgfilename = url.substring(
										url.lastIndexOf('/') + 1, url.length());
								String imgfoldername = "EVENTMENU";
								downloadimages = new Downloadimages(context, url,
										imgfoldername, imgfilename);
								imagetobedownloaded++;
								downloadimages.delegate = this;
								downloadimages.execute();

								String submenu_text = cildmenuJson.getString("text");
								String submenu_type = cildmenuJson.getString("type");
								int submenu_timestamp = cildmenuJson
										.getInt("ts_updated_menu");

								// Child pages use this fixed base URL with the child's type and
								// ref_id, not menu_list_url.
								String submenulisturl = "http://api.example/events/mapi/EventApp/event/faces/"
										+ submenu_type
										+ "/"
										+ AppData.event_id
										+ "?ref_id=" + submenu_refid;
								Log.e("SUBMENU_RESPONSE++*" + text, submenulisturl);

								JSONParser submenuparser = new JSONParser();
								String submenu_textresponse = submenuparser
										.getJsonFromUrl(submenulisturl);

								JSONObject textobj = new JSONObject(
										submenu_textresponse);

								String texteventid = textobj.getString("event_id");
								String textrefid = textobj.getString("ref_id");
								String txtpagetitle = textobj
										.getString("page_title");
								String txtpgcontent = textobj
										.getString("page_content");

								// The child's info row keeps the parent menu item's ref_id as its
								// last argument.
								Boolean insertEventInfo = base
										.Insrt_eventinfo(texteventid, textrefid,
												txtpagetitle, txtpgcontent, ref_id);

								// For an images child, each entry of the page's images array
								// becomes a gallery row with flag 1, the child's ref_id and the
								// parent's ref_id.
								if (submenu_type.equalsIgnoreCase("images")) {
									JSONArray img_arr = textobj.getJSONArray("images");
									for (int g = 0; g < img_arr.length(); g++) {
										JSONObject img_obj = img_arr.getJSONObject(g);
										base.Insert_eventgallery(eventid, img_obj.getString("img_id"),
												img_obj.getString("img_title"), img_obj.getString("img_content"),
												img_obj.getString("img_src"), txtpagetitle, 1, submenu_refid, ref_id);
									}
								}

								// insert Submenu now
								Boolean public_submenu = base
										.Insrt_eventmenu(eventid, submenu_imgicon,
												submenu_text, submenu_type,
												submenu_refid, "", 1, ref_id,
												submenu_timestamp, 0);
							}

						}

						/*************** Exhibitors ****************/

						if (type.equalsIgnoreCase("exhibitors")) {
							// Exhibitor lists store one row per entry together with the page
							// title; every key read for an entry is required.
							JSONParser exparser = new JSONParser();
							String submenu_response = exparser
									.getJsonFromUrl(listurl);

							JSONObject exhibitorobj = new JSONObject(
									submenu_response);

							String ex_pgtitle = exhibitorobj.getString("title");

							JSONArray ex_arr = exhibitorobj
									.getJSONArray("exhibitors");
							for (int b = 0; b < ex_arr.length(); b++) {
								JSONObject ex_obj = ex_arr.getJSONObject(b);

								int ex_id = ex_obj.getInt("exhibitor_id");
								String ex_cat = ex_obj
										.getString("exhibitor_category");
								String ex_name = ex_obj
										.getString("exhibitor_name");
								String ex_booth = ex_obj
										.getString("exhibitor_booth");
								String ex_person = ex_obj
										.getString("exhibitor_person");

								String ex_icon_url = ex_obj
										.getString("exhibitor_icon_url");
								String ex_img_url = ex_obj
										.getString("exhibitor_image_url");
								String ex_ph1 = ex_obj
										.getString("exhibitor_phone1");
								String ex_ph2 = ex_obj
										.getString("exhibitor_phone2");
								String ex_mail = ex_obj
										.getString("exhibitor_mail");
								String ex_link = ex_obj
										.getString("exhibitor_link");
								String ex_add = ex_obj
										.getString("exhibitor_address");
								String ex_desc = ex_obj.getString("exhibitor_desc");

								base.Insrt_eventexhibitor(eventid, ex_pgtitle,
										ex_id, ex_cat, ex_name, ex_booth,
										ex_person, ex_icon_url, ex_img_url, ex_ph1,
										ex_ph2, ex_mail, ex_link, ex_add, ex_desc,
										ref_id);
							}
						}

						/*************** Session type ****************/

						if (type.equalsIgnoreCase("session")) {
							// Session lists store the title once, then one row per session, its
							// people and any subsessions.
							JSONParser exparser = new JSONParser();
							String submenu_response = exparser
									.getJsonFromUrl(listurl);

							Log.i("SESSION URL****", listurl + "");
							JSONObject session = new JSONObject(submenu_response);
							Log.e("session ****", session + "");

							JSONArray sessiondata = session.getJSONArray("data");
							Log.e("sessiondata ****", sessiondata + "");

							String title = session.getString("title");
							String title_id = session.getString("title_id");
							base.Insrt_session_title(title, title_id);

							for (int b = 0; b < sessiondata.length(); b++) {

								JSONObject dataobj = sessiondata.getJSONObject(b);

								int sessionid = dataobj.getInt("session_id");
								String sessiontitle = dataobj.getString("title");
								String sessionsubtitle = dataobj
										.getString("subtitle");

								sessiondate_start = dataobj
										.getString("date_start");
								// date_start is expected to hold a day part and a time part
								// separated by a space. The part at index 1 is stored as the start
								// time, and a value with no space leaves that index out of range.
								String[] separated = sessiondate_start.split(" ");
								String s = separated[0];
								String starttime = separated[1];
								Log.e("starttime", starttime + "");

								String sessiondate_end = dataobj
										.getString("date_end");

								String sessionlocation = dataobj.getString(
										"location").trim();
								int location_id = dataobj.getInt("location_id");

								// Sessions are stored with empty strings in the columns not filled
								// from the JSON and false as the flag before title_id.
								Boolean bool_sessionlist = base.Insrt_sessionlist(
										title, sessionid, eventid, ref_id,
										sessiontitle, sessionsubtitle, starttime,
										"", sessiondate_start, sessiondate_end,
										sessionlocation, location_id, "", "",
										"false", title_id);

								/***** session people Part *************/

								JSONArray sessionpeople = dataobj
										.getJSONArray("people");
								Log.e("sessionpeople count====",
										sessionpeople.length() + "");
								for (int j = 0; j < sessionpeople.length(); j++) {

									// Each people entry may hold Chairperson and Speaker arrays;
									// chairpersons are stored with the role moderator, speakers
									// with the role speaker.
									JSONObject sessionpeopleobj = sessionpeople
											.getJSONObject(j);

									/******* Parsing Chairperson in session *******/

									if (sessionpeopleobj.has("Chairperson")) {

										JSONArray session_chaireperson = sessionpeopleobj
												.getJSONArray("Chairperson");

										for (int c = 0; c < session_chaireperson
												.length(); c++) {
											JSONObject sessionchairobj = session_chaireperson
													.getJSONObject(c);
											int peopleid = sessionchairobj
													.getInt("id");
											String peoplename = sessionchairobj
													.getString("name");

											Boolean bool_sessionlistchaire = base
													.Insrt_sessionlist_people(
															eventid, sessionid,
															ref_id, peopleid,
															peoplename, "moderator");
											Log.i("bool_sessionlistchaire***",
													bool_sessionlistchaire + "");
										}
									}

									/******* Parsing Speakers in session *******/

									if (sessionpeopleobj.has("Speaker")) {

										JSONArray session_speaker = sessionpeopleobj
												.getJSONArray("Speaker");

										for (int c = 0; c < session_speaker.length(); c++) {
											JSONObject sessionspeakerobj = session_speaker
													.getJSONObject(c);
											int peopleid = sessionspeakerobj
													.getInt("id");
											String peoplename = sessionspeakerobj
													.getString("name");

											Boolean bool_sessionlistpeople = base
													.Insrt_sessionlist_people(
															eventid, sessionid,
															ref_id, peopleid,
															peoplename, "speaker");
											Log.i("bool_sessionlistpeople***",
													bool_sessionlistpeople + "");
										}
									}
								}

								// sub session list
								if (dataobj.has("subsession")) {
									// Subsessions are stored with their parent's sessionid, and
									// their people are stored under the subsession's own id.
									JSONArray subsession = dataobj
											.getJSONArray("subsession");
									Log.e("subsession--", subsession + "");
									Log.e("sessionsubsession count====",
											subsession.length() + "");
									for (int s1 = 0; s1 < subsession.length(); s1++) {

										JSONObject sub_dataobj = subsession
												.getJSONObject(s1);

										int sub_sessionid = sub_dataobj
												.getInt("session_id");
										String sub_sessionsubtitle = sub_dataobj
												.getString("subtitle");

										String sub_sessiondate_start = sub_dataobj
												.getString("date_start");

										String sub_sessiondate_end = sub_dataobj
												.getString("date_end");

										String sub_sessionlocation = sub_dataobj
												.getString("location");

										int sub_location_id = sub_dataobj
												.getInt("location_id");

										Boolean bool_sub_sessionlist = base
												.Insrt_sub_sessionlist(title,
														sub_sessionid, eventid,
														ref_id, "",
														sub_sessionsubtitle, "", "",
														sub_sessiondate_start,
														sub_sessiondate_end,
														sub_sessionlocation,
														sub_location_id, "", "",
														sessionid, "false");

										if (sub_dataobj.has("people")) {
											JSONArray subsessionpeople = sub_dataobj
													.getJSONArray("people");
											Log.e("sessionpeople count====",
													sessionpeople.length() + "");

											for (int j = 0; j < subsessionpeople
													.length(); j++) {
												JSONObject subsessionpeopleobj = subsessionpeople
														.getJSONObject(j);

												/****** Parsing Chairperson in session *******/
												if (subsessionpeopleobj
														.has("Chairperson")) {
													JSONArray session_chaireperson = subsessionpeopleobj
															.getJSONArray("Chairperson");
													for (int c = 0; c < session_chaireperson
															.length(); c++) {
														JSONObject sessionchairobj = session_chaireperson
																.getJSONObject(c);
														int peopleid = sessionchairobj
																.getInt("id");
														String peoplename = sessionchairobj
																.getString("name");

														Boolean bool_sessionlistchaire = base
																.Insrt_sub_sessionlist_people(
																		eventid,
																		sub_sessionid,
																		ref_id,
																		peopleid,
																		peoplename,
																		"moderator");
														Log.i("bool_sessionlistchaire***",
																bool_sessionlistchaire
																		+ "");

													}
												}

												/****** Parsing Speakers in session *******/
												if (subsessionpeopleobj
														.has("Speaker")) {
													JSONArray session_speaker = subsessionpeopleobj
															.getJSONArray("Speaker");
													for (int c = 0; c < session_speaker
															.length(); c++) {
														JSONObject sessionspeakerobj = session_speaker
																.getJSONObject(c);
														int peopleid = sessionspeakerobj
																.getInt("id");
														String peoplename = sessionspeakerobj
																.getString("name");
														Boolean bool_sessionlistpeople = base
																.Insrt_sub_sessionlist_people(
																		eventid,
																		sub_sessionid,
																		ref_id,
																		peopleid,
																		peoplename,
																		"speaker");
														Log.i("bool_sessionlistpeople***",
																bool_sessionlistpeople
																		+ "");
													}
												}
											}
										}
									}
								}

							}

						}
						Log.i("SESSION___FINISHED", "TRUE");

						/*************** Gallery Type ****************/

						if (type.equalsIgnoreCase("image")) {

							// The image type expects a single image object at the top of the
							// response; it is stored with flag 0 and the item's ref_id in both id
							// slots.
							JSONParser galleryparser = new JSONParser();
							String submenu_response = galleryparser
									.getJsonFromUrl(listurl);

							JSONObject galleryobj = new JSONObject(submenu_response);
							String gal_imgid = galleryobj.getString("img_id");
							String gal_imgtitle = galleryobj
									.getString("img_title");
							String gal_imgcontent = galleryobj
									.getString("img_content");
							String gal_imgsrc = galleryobj.getString("img_src");

							boolean bool_gallery = base.Insert_eventgallery(eventid,
									gal_imgid, gal_imgtitle, gal_imgcontent,
									gal_imgsrc, gal_imgtitle, 0, ref_id, ref_id);

							Log.e("INSERT GLARRY------->>>>>>>", bool_gallery + "");
						}

						/*************** People ****************/

						if (type.equalsIgnoreCase("people")) {
							// People lists store one delegate row per person, with the page title
							// and ref_id; every field read here is required.
							JSONParser peopleparser = new JSONParser();
							String submenu_response = peopleparser
									.getJsonFromUrl(listurl);

							JSONObject peopleobj = new JSONObject(submenu_response);

							String pgtitle = peopleobj.getString("title");
							JSONArray peoplearr = peopleobj
									.getJSONArray("people");
							for (int b = 0; b < peoplearr.length(); b++) {
								JSONObject people_obj = peoplearr.getJSONObject(b);

								int id = people_obj.getInt("id");
								String password = people_obj.getString("password");
								String auth = people_obj.getString("auth");
								String username = people_obj.getString("username");
								String name = people_obj.getString("name");
								String designation = people_obj
										.getString("designation");
								String url_icon = people_obj
										.getString("url_icon");
								String url_image = people_obj
										.getString("url_image");
								String bio = people_obj.getString("bio");

								String contact_phone1 = people_obj
										.getString("contact_phone1");
								String contact_phone2 = people_obj
										.getString("contact_phone2");
								String contact_mobile = people_obj
										.getString("contact_mobile");
								String contact_email = people_obj
										.getString("contact_email");

								base.Insert_eventdelegate(eventid, id, password, auth,
										username, name, designation, url_icon, url_image, bio,
										contact_phone1, contact_phone2, contact_mobile,
										contact_email, pgtitle, ref_id);
							}
						}
					}

					// Posted to the UI thread after each item; e.g. after the third item the bar
					// shows 4 of 100.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							pbShowDownload.setProgress(counter + 1);
						}
					});
				}

				/*************** setting the current progress from here ****************/

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Posted after the per-item updates, so it reads the final item progress;
						// e.g. progress 6 after five items gives currentprogress 24.
						currentprogress = pbShowDownload.getProgress() * 4;
					}
				});
			} catch (JSONException e) {

				e.printStackTrace();
				parseFailed = true;
			}
		}

		/**
		 * Sets the bar to currentprogress * 2 plus the completed count; e.g. currentprogress 24
		 * with 3 images done gives 51. The download is finished only when the completed count
		 * equals the number of downloads started.
		 */
		@Override
		public void processImageDownloadFinish(int count) {
			imagesAlreadyDownloaded = count;
			Log.i("TAG", "1.imagesToBeDownloadedCount = " + imagetobedownloaded);
			Log.i("TAG", "2.imagesAlreadyDownloadedCount = " + imagesAlreadyDownloaded);
			pbShowDownload.setProgress(currentprogress * 2 + imagesAlreadyDownloaded);
			Log.e("imagetobedownloaded and imagesAlreadyDownloaded", imagetobedownloaded + "--" + imagesAlreadyDownloaded);
			if (imagetobedownloaded == imagesAlreadyDownloaded) {
				Log.e("imag in if", imagetobedownloaded + "--" + imagesAlreadyDownloaded);
				// An event whose data could not be read whole is not marked downloaded.
				if (parseFailed) {
					// The static counter is reset on failure too, so the next attempt counts from
					// zero.
					Downloadimages.imageDownloaded = 0;
					Snackbar.make(coordinatorLayout, "Check Your Internet Connection", Snackbar.LENGTH_LONG).show();
					return;
				}
				base.Insert_eventmaster(AppData.event_id, 1); // after inserting
																// into master
																// table mark
																// event as
																// downloaded=1
				Log.e("SUCESS", "SUCCESS");
				// Reset the shared downloaded-image counter
				Downloadimages.imageDownloaded = 0;

				// send the device id to the server and show the login section
				SendDeviceIdToServer_ShowLogin();

			}
		}
	}

	/**
	 * Hashes the UTF-8 bytes with MD5 and returns lowercase hex. BigInteger drops leading zero
	 * digits, so the loop pads to 32 characters; e.g. a digest whose first byte is 0x0a gives 31
	 * hex digits and gets one 0 in front. Returns null if MD5 is unavailable.
	 */
	public static String convertPassMd5(String pass) {
		String password = null;
		MessageDigest mdEnc;
		try {
			mdEnc = MessageDigest.getInstance("MD5");
			mdEnc.update(pass.getBytes(StandardCharsets.UTF_8));
			pass = new BigInteger(1, mdEnc.digest()).toString(16);
			while (pass.length() < 32) {
				pass = "0" + pass;
			}
			password = pass;
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}

		return password;
	}

	/**
	 * Posts the user name and hashed password for AppData.event_id while a non-cancelable dialog
	 * is shown, then acts on the status field of the JSON reply.
	 */
	private class LoginAsncktask extends AsyncTask<String, Void, String> {

		String username, password;

		private LoginAsncktask(String user, String pass) {
			this.username = user;
			this.password = pass;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Built on the activity context and kept in pDialog, which onPostExecute dismisses
			// before parsing the reply.
			pDialog = new ProgressDialog(context);
			pDialog.setTitle("");
			pDialog.setCancelable(false);
			pDialog.setMessage("Logging in...");
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String login_url = ConnectionURL.login_url + AppData.event_id;
			Log.e("TAG---", login_url);
			JSONParser jsonParser = new JSONParser();
			String response = JSONParser.postLoginStatus(login_url, username, password);
			Log.e("LOGIN STATUS", response + "");
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			try {
				JSONObject obj = new JSONObject(result);
				Log.e("LOGIN--JSON", "" + obj);

				String status = obj.getString("status");

				// Only the strings true and false are handled, ignoring case; any other status
				// value shows nothing and stays on this screen.
				if (status.equalsIgnoreCase("true")) {
					// ****if status is true***//
					String user_id = obj.getString("user_id");
					String auth = obj.getString("auth");
					String myqr = obj.getString("qr");

					// The login state, QR value and user id are stored in AppData's static fields.
					AppData.isLoggedin = true;
					AppData.userqr = myqr;
					AppData.userid = user_id;

					String status_message = obj.getString("status_message");
					// ****making a snackbar******//
					final Snackbar snackbar = Snackbar.make(coordinatorLayout, "" + status_message,
							Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					snackbar.show();

					// A successful login moves on through the same delayed path as the no-login
					// case.
					GoToNextScreen();
				}

				else if (status.equalsIgnoreCase("false")) {

					// ****if status is false***//
					String status_message = obj.getString("status_message");

					// ****making a snackbar******//
					final Snackbar snackbar = Snackbar.make(coordinatorLayout, "" + status_message,
							Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					snackbar.show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A reply that is not valid JSON, or that lacks status or another key read above,
				// ends here with a generic message.
				Snackbar.make(coordinatorLayout, "Login failed, please try again", Snackbar.LENGTH_LONG).show();
			}
		}
	}

	/*****registering GCM part******/
	// ****GCM class to register device***

	class RegisterBackground extends AsyncTask<String, String, String> {

		// ****Do in background for gcm registration
		@Override
		protected String doInBackground(String... arg0) {
			// Registers with GCM off the UI thread; on success the id is stored with the current
			// versionCode. An IOException leaves nothing stored, so getRegistrationId returns
			// empty on the next launch and registration is tried again.
			String msg;
			try {
				// Covers the case where this task runs before initializeGCM has set gcm.
				if (gcm == null) {
					gcm = GoogleCloudMessaging.getInstance(context);
				}
				regid = gcm.register(SENDER_ID);
				msg = "Dvice registered, registration ID=" + regid;
				Log.d("111", msg);

				// ***storing registration id locally
				storeRegistrationId(context, regid);
			} catch (IOException ex) {
				msg = "Error :" + ex.getMessage();
			}
			return msg;
		}

		@Override
		protected void onPostExecute(String msg) {
			Log.e("DEVICE REGISTERED", msg);
		}

		/**
		 * Stores the id and the versionCode together so that getRegistrationId can detect an app
		 * update; commit writes synchronously, and here it runs on the background thread.
		 */
		private void storeRegistrationId(Context context, String regId) {
			final SharedPreferences prefs = getGCMPreferences(context);
			int appVersion = getAppVersion(context);
			Log.i("TAG", "Saving regId on app version " + appVersion);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(PROPERTY_REG_ID, regId);
			editor.putInt(PROPERTY_APP_VERSION, appVersion);
			editor.commit();

		}

	}

	/**
	 * Posts the event id, event name, stored GCM id and ANDROID_ID to the push endpoint; the GCM
	 * id is empty if registration has not finished or has failed, and the response is not read.
	 */
	private class SendDeviceIdToServer extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			JSONParser jsonParser = new JSONParser();
			String gcmid = getRegistrationId(context);
			// ****posting data to server to register devices
			JSONParser.postDeviceId(ConnectionURL.pushnotification_url,
					Integer.toString(AppData.event_id), AppData.event_name,
					gcmid, deviceId);

			return null;
		}

	}
}
