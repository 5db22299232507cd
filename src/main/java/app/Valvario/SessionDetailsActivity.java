/*
 * Shows one session, passed in as a serialized SessionList under SESSIONOBJ: its time, location,
 * speakers and moderators, sub-sessions, a personal note, and a bookmark checkbox that also sets
 * or cancels an AlarmManager reminder. Around it sit a navigation drawer built from the stored
 * event menu, a slide-up login panel that posts the user id with an MD5 of the password, and, when
 * online, a background task that refreshes stored theme and menu data. Most steps read and write
 * through the BaseUEAPP helper in base, keyed by sessionid and refid, and style views from row 0
 * of csslist, so onCreate runs its setup in a fixed order.
 */
package app.Valvario;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.CYRATRA.Adapters.EventGridAdapter;
import app.CYRATRA.Adapters.ImageLoadTask;
import app.CYRATRA.SetGet.EventCSS;
import app.CYRATRA.SetGet.EventChildHome;
import app.CYRATRA.SetGet.EventHome;
import app.CYRATRA.SetGet.NavItem;
import app.CYRATRA.SetGet.PeopleList;
import app.CYRATRA.SetGet.SessionList;
import app.CYRATRA.SetGet.SessionNote;
import app.CYRATRA.SetGet.SessionPeopleList;
import app.CYRATRA.SetGet.Submenu;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.Utility.Downloadimages;
import app.CYRATRA.Utility.NonScrollableListView;
import app.CYRATRA.connection.CheckNetwork;
import app.CYRATRA.connection.ConnectionURL;
import app.CYRATRA.connection.JSONParser;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;
import app.CYRATRA.imageloadOffline.BitmapImageLoader;
import app.CYRATRA.imageloadOnline.ImageLoader;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionDetailsActivity extends ActionBarActivity implements OnClickListener{
	/**
	 * Set to this activity in initializeDB; the network checks, the grid adapter and several
	 * drawer intents read it, so nothing may use it before initializeDB has run.
	 */
	Context context;
	NonScrollableListView lvSpeakerList;
	private LayoutInflater inflater;
	ListView lvDelegateList;
	LinearLayout sub_session_ListLay;
	TextView tvSesionname, tvSesionSubtitle, tvSesionTime, tvLocation,
			tvSpeakerHeader, tvSpeakerName;
	TextView tvStartTime, tvStartTimeHeader, tvEndTime, tvEndTimeHeader,
			tvLocationHeader, tvHeader, tvUserNameHeader, tvPasswordHeader;
	TextView desc;

	String starttime;
	String endtime;
	String enddate;
	String finaldateformat;
	/**
	 * Replaced in setDataToUI by the people rows stored for this session; SpeakerModeratorAdapter
	 * reads it directly for its row count and for every bound row.
	 */
	List<SessionPeopleList> peopleList;
	CheckBox cbBookmark;
	Toolbar mToolbar;

	private CoordinatorLayout coordinatorLayout;
	/**
	 * refid and sessionid are copied from the session object in setDataToUI and together key most
	 * database calls here: bookmark, alarm state, note lookup, people and sub-sessions.
	 */
	int refid = 0;
	String startdate;
	SessionList sessionListObj;
	ArrayList<PeopleList> peoplelist;
	String finalday;
	String alarmdate;
	ApplicationConstant app_2;
	BaseUEAPP base;

	Typeface fontstyle, fontstyle2, fontstyle3, fontstyle1;
	LinearLayout llSessionDetailsParent;
	LinearLayout llDelegateListParent;
	LinearLayout llHeader;

	int sessionid = 0;
	View viewEmptyList, viewEmptyList1;

	/**
	 * Indices into peopleList of the rows whose type is "speaker" or "moderator", compared
	 * case-insensitively; SpeakerModeratorAdapter only reads element 0 of each, to decide where a
	 * section header appears.
	 */
	List<Integer> speakerPos, moderatorPos;

	EditText etDelegateSearch;
	EventGridAdapter evAdapter;
	List<EventHome> homelist;
	ListView mDrawerList;
	RelativeLayout mDrawerPane;
	DrawerListAdapter adapter;
	Button btEventLogin;

	String uid;
	SharedPreferences prefs;

	private View hiddenPanel;
	private boolean isPanelShown;
	ImageView bannerImg;
	String banner_url;
	ImageLoader imgLoader;
	int loader;

	EditText etPassword, etUserId;
	StateListDrawable states;
	TextView tvForgetPassword, btn_register;
	/**
	 * Theme rows from base.getEventCssDetails; only element 0 is ever read. It is reloaded by
	 * setDataToUI, setEventHomePage and each EventSub_SessionAdapter.getView, so every theme
	 * lookup assumes the table holds at least one row.
	 */
	List<EventCSS> csslist;

	ImageView ivBack, leftarrow, imageView_back;

	NonScrollableListView lv_sub_List;

	List<SessionList> sub_sessionlist;
	LinearLayout OtherEventLayout;
	TextView TextViewNote, TextViewOtherEvent, tvcancel;
	ScrollView scrollView1;
	List<SessionNote> contentsessionlist;
	/**
	 * Holds the stored note text, or the marker "empty" when none exists; the save button uses it
	 * to choose between updating and inserting.
	 */
	String note;
	EditText editTextNotes;
	Button btSaveNote;
	
	Toolbar toolbar;
	private DrawerLayout mDrawerLayout;
	ListView mDrawersubList;
	private ViewGroup root, mainScreen;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Built up by checkHomexml, one NavItem per menu entry in the server response; it is created
	 * once per activity and never cleared, so entries are only appended.
	 */
	ArrayList<NavItem> mNavItems = new ArrayList<NavItem>();
	NavItem nav;
	List<EventHome> submenulist;
	EventHome eh;
	NewMainActivity.DrawerSubListAdapter subadapter;
	DelegateListActivity.OfflineListAdapter offline_subadapter;
	ArrayList<Submenu> childitem;
	ArrayList<Submenu> listchild;
	Submenu sub;
	List<EventChildHome> child_homelist;
	int imgloader;
	LinearLayout Laytoolbar_imageview;
	/**
	 * Latest ts_updated_home read from the server in checkHomexml; it is compared against
	 * prev_time to decide whether theme data is rewritten.
	 */
	int curr_home_timestamp = 0;
	int currentprogress = 0;
	TextView tvSessionDetails;
	String page_title, page_content;
	ImageLoadTask imageload;
	TextView mTitle;
	int imagesAlreadyDownloaded = 0;
	/**
	 * Home timestamp already stored locally, read in setEventHomePage; checkHomexml refreshes the
	 * theme only when the server value is strictly larger.
	 */
	int prev_time = 0;
	/**
	 * Incremented once for each Downloadimages task started in checkHomexml.
	 */
	int imagetobedownloaded = 0;
	Downloadimages downloadimages;
	ImageView ivAlarm;
	int maxprogress = 0;
	CheckNetwork cd;
	/**
	 * Shared by both background tasks; each onPreExecute replaces it with a new dialog.
	 */
	ProgressDialog pDialog;
	int prev_home_timestamp = 0;
	
	/**
	 * colour_url (toolbar colour) and EVENT_ID come from the launching intent and are forwarded to
	 * most screens opened from here; list_title_color ends onCreate holding text_color_2, because
	 * setEventHomePage runs after setDataToUI and overwrites the value that setDataToUI assigned.
	 */
	String colour_url,EVENT_ID,menuname,list_title_color;
	
	ProgressDialog progress;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sessiondetails);

		scrollView1 = (ScrollView) findViewById(R.id.scrollView1); 
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// uid stays null when no login has been saved; it is still passed to checkUserLoggedIn and
		// to the grid adapter.
		uid = prefs.getString("user_id", null);
		hideKeyboard();
		fontstyle2 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Bold.ttf");
		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		fontstyle1 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Medium.ttf");
		fontstyle3=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");

		
		Intent intent_detail=getIntent();
		colour_url=intent_detail.getStringExtra("colour_url");

		// The EVENT_ID extra is required: getStringExtra returns null when it is missing, and the
		// toString call would then throw.
		EVENT_ID=getIntent().getStringExtra("EVENT_ID").toString();
    	Log.e("EVENT_ID", EVENT_ID);


		mToolbar=(Toolbar)findViewById(R.id.toolbar);
		// colour_url must be a colour string that Color.parseColor accepts, such as "#RRGGBB"; a
		// missing or malformed value throws here and the screen never finishes opening.
		mToolbar.setBackgroundColor(Color.parseColor(colour_url));
		
		setSupportActionBar(mToolbar);

		final ActionBar action = getSupportActionBar();
		action.setDisplayShowTitleEnabled(false);
		 
		action.setHomeButtonEnabled(true);

		OtherEventLayout = (LinearLayout) findViewById(R.id.OtherEventLayout);

		sub_session_ListLay = (LinearLayout) findViewById(R.id.sub_session_ListLay);

		lv_sub_List = (NonScrollableListView) findViewById(R.id.lv_sub_List);
		editTextNotes = (EditText) findViewById(R.id.editTextNotes);
		// The notes field starts unfocusable, so nothing focuses it while the screen opens; the
		// touch listener turns focus on at the first touch and returns false, which lets the
		// normal touch handling place the cursor and start editing.
		editTextNotes.setFocusable(false);
		editTextNotes.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				editTextNotes.setCursorVisible(true);
				return false;
			}
		});

		btSaveNote = (Button) findViewById(R.id.btnSavenote);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		// Opening the drawer turns the toggle indicator off again, and both callbacks invalidate
		// the options menu, which runs onPrepareOptionsMenu and re-syncs the toggle.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				mToolbar, R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				mDrawerToggle.setDrawerIndicatorEnabled(false);
				invalidateOptionsMenu();
			}

			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				Log.i("SLIDER", "onDrawerClosed: " + getTitle());
				invalidateOptionsMenu();
			}
		};
		desc = (TextView) findViewById(R.id.desc);
		imageView_back = (ImageView) findViewById(R.id.imageView_back);

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// The indicator is off from the start, so the toolbar shows no drawer icon; the drawer is
		// opened through the action_search menu item in onOptionsItemSelected.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		bannerImg = (ImageView) findViewById(R.id.bannerImg);

		mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		leftarrow = (ImageView) mToolbar.findViewById(R.id.leftarrow);

		mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);

		mDrawerList = (ListView) findViewById(R.id.navList);
		mDrawersubList = (ListView) findViewById(R.id.navsubList);

		Laytoolbar_imageview = (LinearLayout) mToolbar
				.findViewById(R.id.Laytoolbar_imageview);
		// The toolbar's image area acts as the back control and simply closes this screen.
		Laytoolbar_imageview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					finish();
			}
		});

		// Order matters: initializeDB sets context and base, which every later step uses;
		// initializeUI styles btSaveNote and editTextNotes, so both must already be found above;
		// setDataToUI loads csslist, which the login-panel styling further down reads.
		initializeDB();
		initializeUI();
		setHeaderIcon();
		onClickUI();
		setDataToUI();
		setEventHomePage();


		Log.i("FILE PATH+++", "" + Environment.getExternalStorageDirectory());
		String folderPath = Environment.getExternalStorageDirectory()
				+ "/PestControl";
		File f = new File(folderPath);

		// Only a fully mounted, writable external storage passes; a read-only mount also shows
		// this message.
		if (!checkExternalMedia()) {

			Snackbar snackbar = Snackbar.make(coordinatorLayout,
					"SDCard not mounted!", Snackbar.LENGTH_LONG);
			TextView textView = (TextView) snackbar.getView().findViewById(
					R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			textView.setTypeface(fontstyle2);
			snackbar.show();

		}

		CheckNetwork cd = new CheckNetwork(
				SessionDetailsActivity.this.context);

		// When online, the background refresh starts and the drawer keeps the data shown by the
		// setEventHomePage call above. When offline, setEventHomePage runs a second time and
		// rebuilds the drawer from stored data.
		if (cd.isConnectingToInternet()) {
			Log.e("NET CONNECTION**", "TRUE");
			new checkHomexml().execute();
		} else {
			Log.e("NET CONNECTION**", "FALSE");
			setEventHomePage();

		}

		
		mDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Log.i("posi", "=" + pos);
				Log.e("TRUE", "ELSE");
				// homelist is the list backing evAdapter, so a drawer position maps straight to
				// its EventHome entry.
				eh = homelist.get(pos);

				Log.e("ID===", eh.getParentRefid() + "HAS SUB=="
						+ eh.getissubmenu() + "AND TYPE=" + eh.gettype());


				// Items are matched first on their text "Bookmark", then on type, all
				// case-insensitively. Each branch closes the drawer, except the qr branch when
				// logged out and the link branch with an empty link, and forwards REFID,
				// colour_url and EVENT_ID where the target needs them.
				if (eh.gettext().equalsIgnoreCase("Bookmark")) {
					mDrawerLayout.closeDrawers();

					Intent i1 = new Intent(SessionDetailsActivity.this,BookmarkListActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("colour_url", colour_url);
					i1.putExtra("EVENT_ID", EVENT_ID);
					startActivity(i1);
				} 
				else if (eh.gettype().equalsIgnoreCase("exhibitors")) 
				{
					mDrawerLayout.closeDrawers();

					Intent i1 = new Intent(SessionDetailsActivity.this,ExhibitorListActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("colour_url", colour_url);
					i1.putExtra("EVENT_ID", EVENT_ID);
					startActivity(i1);
				} 
				else if (eh.gettype().equalsIgnoreCase("people")) 
				{
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(context,DelegateListActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("colour_url", colour_url);
					i1.putExtra("EVENT_ID", EVENT_ID);
					startActivity(i1);
				} 
				
				else if (eh.gettype().equalsIgnoreCase("menu")) 
				{
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(context,MenuListActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("colour_url", colour_url);
					i1.putExtra("EVENT_ID", EVENT_ID);
					i1.putExtra("MENU_NAME", eh.gettext());
					startActivity(i1);
				}
				else if (eh.gettype().equalsIgnoreCase("session")) 
				{
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(context,SessionListActivity.class);
					
					i1.putExtra("REFID", eh.getParentRefid());
					Log.e("REFID--", ""+ eh.getParentRefid());
					i1.putExtra("MENU_NAME", eh.gettext());
					Log.e("MENU_NAME--", ""+ eh.gettext());
					i1.putExtra("colour_url", colour_url);
					Log.e("colour_url--", colour_url);
					i1.putExtra("EVENT_ID", EVENT_ID);
					startActivity(i1);
				}
				else if (eh.gettype().equalsIgnoreCase("image")) 
				{
					mDrawerLayout.closeDrawers();
					
					 
					 Intent i1 = new Intent(context,GalleryDetailsActivity.class);
					i1.putExtra("REFID", eh.getParentRefid());
					i1.putExtra("MENU_NAME", eh.gettext());
					i1.putExtra("colour_url", colour_url);
					Log.e("colour_url--", colour_url);
					i1.putExtra("EVENT_ID", EVENT_ID);
					startActivity(i1);
				}
				else if (eh.gettype().equalsIgnoreCase("login")) 
				{
					mDrawerLayout.closeDrawers();
					// The stored login flag for AppData.event_id and uid decides the path: "true"
					// opens the contact screen; anything else slides the login panel in or out.
					if(base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid).equalsIgnoreCase("true"))
					{
						evAdapter.notifyDataSetChanged();
						
						Intent i1 = new Intent(getApplicationContext(),EventContactActivity.class);
						i1.putExtra("EVENT_ID", EVENT_ID);
						startActivity(i1);
					}
					else 
					{
						slideUpDown(view);
					}
					
					
				}else if (eh.gettype().equalsIgnoreCase("qr")) {
					// The QR profile needs a stored login; without one only a snackbar appears and
					// the drawer stays open.
					if(base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid).equalsIgnoreCase("true"))
					{
						mDrawerLayout.closeDrawers();
						Intent i1 = new Intent(context,ProfileActivity.class);
						i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i1.putExtra("EVENT_ID", EVENT_ID);
						startActivity(i1);
					}else
					{
						Snackbar snackbar = Snackbar.make(coordinatorLayout, "Log in to use this feature", Snackbar.LENGTH_LONG);
						TextView textView = (TextView) snackbar.getView()
								.findViewById(R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						textView.setTypeface(fontstyle2);
						snackbar.show();
					}
				}
				 else if (eh.gettype().equalsIgnoreCase("link")) {

					
					// A link entry does nothing unless its link is non-null and non-empty;
					// otherwise the URI is opened with ACTION_VIEW in a new task.
					if( eh.getlink() != null && !eh.getlink().isEmpty())
					{
						mDrawerLayout.closeDrawers();
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(eh.getlink()));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);

					}
				}
				else {
					// Any other type opens NewMainActivity only when info-page rows exist for the
					// item's refid; with no rows the click only closes the drawer.
					mDrawerLayout.closeDrawers();
					List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
					infolist = base.getInfopgDetails(eh.getrefid());
					if (infolist.size() > 0) {
						mDrawerLayout.closeDrawers();
						Intent i1 = new Intent(SessionDetailsActivity.this,
								NewMainActivity.class);
						i1.putExtra("PARENT_REFID", String.valueOf(eh.getrefid()));
						i1.putExtra("CALLFORM", "other_parent");
						i1.putExtra("EVENT_ID", EVENT_ID);
						startActivity(i1);
					}

				}

			}
		});
		
		
		 mDrawersubList.setOnItemClickListener(new
		 ListView.OnItemClickListener() {
		
		 @Override
		 public void onItemClick(AdapterView<?> parent, View v, int pos, long id)
		 {
		 Log.e("SUB MENU POS==", "" + pos);
		
		 // Positions in the sub-drawer map to child_homelist; like the parent list, a child opens
		 // NewMainActivity (marked "other_sub") only when it has info-page rows.
		 EventChildHome ech = child_homelist.get(pos);
		 Log.e("NOT CON", "");
		 Log.e("SUB ID", "" + ech.getrefid());
		 Log.e("CHILD SELECTED", "" + ech.getIs_Selected());
		
		 List<HashMap<String, String>> infolist = new ArrayList<HashMap<String,
		 String>>();
		 infolist = base.getInfopgDetails(ech.getrefid());
		 if (infolist.size() > 0) {
		
		 mDrawerLayout.closeDrawers();
		 Intent i = new Intent(SessionDetailsActivity.this, NewMainActivity.class);
		 i.putExtra("SUB_REFID", String.valueOf(ech.getrefid()));
		 i.putExtra("CALLFORM", "other_sub");
		 i.putExtra("EVENT_ID", EVENT_ID);
		 startActivity(i);
		 }
		
		 }
		
		 });

		hiddenPanel = findViewById(R.id.hidden_panel);
		etUserId = (EditText) findViewById(R.id.etUserId);
		etPassword = (EditText) findViewById(R.id.etPassword);
		btEventLogin = (Button) findViewById(R.id.btEventLogin);
		tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
		btn_register = (TextView) findViewById(R.id.btn_register);

		// Both helpers read csslist row 0, which setDataToUI has loaded by this point.
		setForgotPassword();
		setRegisterUrl();

		// Touching a login field gives it a 3-pixel stroked rectangle in theme colour color_bg_1
		// as a focus frame; returning false leaves the touch to the EditText so typing proceeds
		// normally.
		etUserId.setOnTouchListener(new OnTouchListener() {

			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				etUserId.setCursorVisible(true);
				ShapeDrawable shape = new ShapeDrawable(new RectShape());
				shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
				shape.getPaint().setStyle(Paint.Style.STROKE);
				shape.getPaint().setStrokeWidth(3F);

				etUserId.setBackground(shape);
				return false;
			}
		});

		etPassword.setOnTouchListener(new OnTouchListener() {

			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				etPassword.setCursorVisible(true);
				ShapeDrawable shape = new ShapeDrawable(new RectShape());
				shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
				shape.getPaint().setStyle(Paint.Style.STROKE);
				shape.getPaint().setStrokeWidth(3F);

				etPassword.setBackground(shape);
				return false;
			}
		});

		btEventLogin.setTypeface(fontstyle1);
		etUserId.setTypeface(fontstyle3);
		etPassword.setTypeface(fontstyle3);
		tvForgetPassword.setTypeface(fontstyle);
		btn_register.setTypeface(fontstyle);
		
		// The login button takes text_color_1 on color_bg_1, while the register and
		// forgot-password links take text_color, all from theme row 0.
		btEventLogin.setTextSize(15);
		btEventLogin
				.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0)
				.getcolor_bg_1()));
		
		btn_register.setTextColor(Color.parseColor(csslist.get(0)
				.gettext_color()));
		tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0)
				.gettext_color()));

		btEventLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The user id is trimmed only for this emptiness check, and the password is not
				// trimmed at all, so a password of spaces passes; the untrimmed user id is what
				// gets sent.
				if(etUserId.getText().toString().trim().length()==0||etPassword.getText().toString().length()==0){
					Snackbar snackbar = Snackbar.make(coordinatorLayout, "Username and Password required", Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle2);
					snackbar.show();
				}
				else
				{

					// Only the 32-character MD5 hex of the password is handed to LoginAsncktask,
					// never the typed text.
					String mdpass = convertPassMd5(etPassword.getText().toString());
					
					CheckNetwork checkNetwork=new CheckNetwork(SessionDetailsActivity.this.context);
					
					if(checkNetwork.isConnectingToInternet())
					{
						new LoginAsncktask(etUserId.getText().toString(), mdpass).execute();
					}else
					{
							Snackbar snackbar = Snackbar.make(coordinatorLayout, "Internet connection unavailable", Snackbar.LENGTH_LONG);
							View sbView = snackbar.getView();
							TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
							textView.setTextColor(Color.WHITE);
							textView.setTypeface(fontstyle2);
							snackbar.show();
					}
					
					
				}
			}
		});

		tvForgetPassword.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						Intent.ACTION_VIEW);
				// The forgot-password link only shows when forget_url is non-empty (see
				// setForgotPassword), so a tap always has a URL to open here.
				intent.setData(Uri
						.parse(csslist.get(0).getforget_url()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
		});

		btn_register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(csslist.get(0).getregister_url()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		
		// Any touch on the scrolling content hides the login panel and the keyboard; returning
		// false lets the ScrollView still scroll.
		scrollView1.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hiddenPanel.setVisibility(View.GONE);
				hideKeyboard();
				return false;
			}
		});

		// The main content background uses the event background colour from theme row 0.
		LinearLayout main_lay = (LinearLayout) findViewById(R.id.scorollMainlay);
		main_lay.setBackgroundColor(Color.parseColor(csslist.get(0)
				.getEventBackColor()));

	}

	private void setForgotPassword() {
		// The link is shown only when forget_url is non-empty, and then takes its label from
		// forget_text.
		if (!csslist.get(0).getforget_url().isEmpty()) {
			tvForgetPassword.setVisibility(View.VISIBLE);
			tvForgetPassword.setText(csslist.get(0).getforget_text());

		} else {
			tvForgetPassword.setVisibility(View.GONE);
		}
	}

	private void setRegisterUrl() {
		// The register link needs a non-empty register_url; an empty register_text falls back to
		// the label "Register".
		if (!csslist.get(0).getregister_url().isEmpty()) {
			btn_register.setVisibility(View.VISIBLE);
			if (!csslist.get(0).getregister_text().isEmpty()) {
				btn_register.setText(csslist.get(0).getregister_text());
			} else {
				btn_register.setText("Register");
			}
		} else {
			btn_register.setVisibility(View.GONE);
		}
	}

	public static boolean isEmailValid(String email) {
		boolean isValid = false;

		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		CharSequence inputStr = email;

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	// ************** CONVERT PASSWORD IN MD5
	// ***********************************************

	public static String convertPassMd5(String pass) {
		// Returns null when the MD5 algorithm is unavailable; the input is hashed as UTF-8 bytes.
		String password = null;
		MessageDigest mdEnc;
		try {
			mdEnc = MessageDigest.getInstance("MD5");
			mdEnc.update(pass.getBytes(StandardCharsets.UTF_8));
			// BigInteger(1, digest) reads the 16 bytes as a positive number, and toString(16)
			// drops leading zeros: a digest starting with byte 0x0a yields 31 hex characters
			// starting with "a", which the loop below pads back to 32 by prefixing "0".
			pass = new BigInteger(1, mdEnc.digest()).toString(16); // Hex digest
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
	 * Called after a successful login; CLEAR_TOP brings an existing ProfileActivity to the front
	 * and closes what sits above it, and CALLFORM "home" tells that screen where it was opened
	 * from.
	 */
	private void GoToNextScreen() {
		Intent i = new Intent(SessionDetailsActivity.this,ProfileActivity.class);
		i.putExtra("EVENT_ID", EVENT_ID);
		i.putExtra("CALLFORM", "home");
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	public void slideUpDown(View view) {
		// The panel's current visibility decides the direction; the animation is started before
		// the visibility changes, so the slide plays as the panel appears or disappears.
		if (!isPanelShown()) {
			// Show the panel
			Animation bottomUp = AnimationUtils.loadAnimation(this,
					R.anim.bottom_up);
			hiddenPanel.startAnimation(bottomUp);
			hiddenPanel.setVisibility(View.VISIBLE);
		} else {
			// Hide the Panel
			Animation bottomDown = AnimationUtils.loadAnimation(this,
					R.anim.bottom_down);
			hiddenPanel.startAnimation(bottomDown);
			hiddenPanel.setVisibility(View.GONE);
		}
	}

	private boolean isPanelShown() {
		return hiddenPanel.getVisibility() == View.VISIBLE;
	}

	/**
	 * Always plays the slide-down animation and hides the panel, even if it is already hidden.
	 */
	public void HideSlide(View view) {
			Animation bottomDown = AnimationUtils.loadAnimation(this,
					R.anim.bottom_down);
			hiddenPanel.startAnimation(bottomDown);
			hiddenPanel.setVisibility(View.GONE);

		}

	private void hideKeyboard() {
		// Check if no view has focus:
		View view = this.getCurrentFocus();
		// Does nothing when no view currently holds focus, because there is no window token to
		// hide the keyboard from.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	private void initializeDB() {
		// Every later step relies on context and base set here, which is why onCreate calls this
		// before the other setup methods.
		context = this;
		app_2 = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app_2);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		peopleList = new ArrayList<SessionPeopleList>();
		speakerPos = new ArrayList<Integer>();
		moderatorPos = new ArrayList<Integer>();
		imgLoader = new ImageLoader(getApplicationContext());
		// The banner URL is looked up by the intent's EVENT_ID, and bannerImg has already been
		// found in onCreate before this runs.
		banner_url = base.getBannerImage(getIntent().getStringExtra("EVENT_ID").toString());
		imgLoader.DisplayImage(banner_url, loader, bannerImg);
	}

	private void initializeUI() {
		tvLocation = (TextView) findViewById(R.id.tvLocation);
		// The bookmark checkbox lives inside the toolbar layout, not in the content view.
		cbBookmark = (CheckBox) mToolbar.findViewById(R.id.cbBookmark);
		lvSpeakerList = (NonScrollableListView) findViewById(R.id.lvSpeakerList);
		viewEmptyList =  findViewById(R.id.viewEmptyList);
		viewEmptyList1 =  findViewById(R.id.viewEmptyList1);
		tvSesionname = (TextView) findViewById(R.id.tvSesionname);
		tvSesionSubtitle = (TextView) findViewById(R.id.tvSesionSubtitle);

		tvSesionTime = (TextView) findViewById(R.id.tvSesionTime);
		TextViewNote = (TextView) findViewById(R.id.TextViewNote);
		TextViewOtherEvent = (TextView) findViewById(R.id.TextViewOtherEvent);

		tvLocation.setTypeface(fontstyle);
		tvSesionname.setTypeface(fontstyle);// Roboto Regular
		tvSesionSubtitle.setTypeface(fontstyle);// Roboto Regular
		tvSesionTime.setTypeface(fontstyle);
		btSaveNote.setTypeface(fontstyle1);
		TextViewNote.setTypeface(fontstyle3);
		TextViewOtherEvent.setTypeface(fontstyle3);
		editTextNotes.setTypeface(fontstyle1);

		// AppData.bodytextcolor must be a colour string Color.parseColor accepts, or styling
		// throws.
		tvLocation.setTextColor(Color.parseColor(AppData.bodytextcolor));

		tvSesionname.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvSesionSubtitle.setTextColor(Color.parseColor(AppData.bodytextcolor));
		tvSesionTime.setTextColor(Color.parseColor(AppData.bodytextcolor));

		// This overrides the regular typeface set a few lines above, so the title ends up in the
		// medium weight at 24sp.
		tvSesionname.setTypeface(fontstyle1);// Roboto Medium
		tvSesionname.setTextSize(24);

		tvSesionSubtitle.setTypeface(fontstyle);// Roboto Regular
		tvSesionSubtitle.setTextSize(16);

		tvSesionTime.setTextSize(16);

		tvLocation.setTextSize(16);

		TextViewNote.setTextSize(16);
	}
	
	private void setHeaderIcon()
	{
		// A null AppData.img_back_url makes substring throw NullPointerException, which is caught
		// and only logged, so the screen still opens.
		try {
			String back_url = AppData.img_back_url;
			
			// The file name is the text after the last '/', e.g. ".../icons/back.png" gives
			// "back.png".
			String filename = back_url.substring(back_url.lastIndexOf('/')+1, back_url.length());

			String destPath = Environment.getExternalStorageDirectory().toString()+"/"+
					context.getResources().getString(R.string.folder_name)+"/ICON/"+filename;

			new BitmapImageLoader(context, "BACK");

			

		} catch (NullPointerException ne) {

			ne.printStackTrace();

		}
	}

	private void setDataToUI() {
		// The SESSIONOBJ extra is required; every later step of this method dereferences the
		// session object.
		sessionListObj = (SessionList) getIntent().getSerializableExtra(
				"SESSIONOBJ");
		refid = sessionListObj.getRefId();
		sessionid = sessionListObj.getSessionId();
		
		String sessionTitle = sessionListObj.getSessionTitle();

		// Titles longer than 20 characters are cut to their first 19 plus "...": a 25-character
		// title shows 22 characters, while a title of exactly 20 shows whole.
		if(sessionTitle.length()>20)
		{
			mTitle.setText(sessionTitle.substring(0, 19)+"...");
			
		}else
		{
			mTitle.setText(sessionTitle);
		}
		tvLocation.setText(sessionListObj.getSessionLocation());

		tvSesionname.setText(sessionListObj.getSessionTitle());
		
		String Subtitle=sessionListObj.getSessionSubTitle();
		// The subtitle view is hidden when the subtitle is null or only whitespace.
		if(Subtitle !=null && Subtitle.trim().length()>0)
		{
			tvSesionSubtitle.setText(Subtitle);
		}else
		{
			tvSesionSubtitle.setVisibility(View.GONE);
		}
		

		
		// The start text is expected as "dd-MM-yyyy HH:mm". SimpleDateFormat.parse(String) reads
		// from the start and ignores the trailing time, so the date is rebuilt as "dd MMMM yyyy"
		// with the month name in the default locale. If parsing fails, finalday stays null and
		// finaldateformat starts with "null".
		String dateText = sessionListObj.getDateStartText();

		SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
		Date dt1;
		try {
			dt1 = format1.parse(dateText);

			DateFormat format2 = new SimpleDateFormat("MMMM"); // formatMmonth
			DateFormat format3 = new SimpleDateFormat("dd"); // formatDay
			DateFormat format4 = new SimpleDateFormat("yyyy"); // formatYear
			String month = format2.format(dt1);
			String day = format3.format(dt1);
			String year = format4.format(dt1);
			finalday = day + " " + month + " " + year;
			Log.e("finalday--", "" + finalday);

		}

		catch (ParseException e1) {
			e1.printStackTrace();
			Log.e("EXCEPTION-----", "" + e1);
		}

		// Date and time are separated by the first space: index 0 is the date and index 1 the
		// time. A value without a space throws ArrayIndexOutOfBoundsException.
		String[] separated = sessionListObj.getDateStartText().split(" ");

		startdate = separated[0];
		starttime = separated[1];

		String strend = sessionListObj.getDateEndText();
		String[] separated1 = strend.split(" ");

		enddate = separated1[0];
		endtime = separated1[1];

		// The end date is split off but not shown; the line reads "<day month year> - <start time>
		// - <end time>".
		finaldateformat = finalday + " - " + starttime + " - " + endtime;
		Log.e("finaldateformat--", finaldateformat);
		tvSesionTime.setText(finaldateformat);

		// A stored non-zero alarm state is rechecked against the clock; CheckValidity clears it
		// once the session start is not in the future.
		int alarmstate = base.getAlarmState(sessionid, refid);
		if (alarmstate == 0) {

		} else {
			CheckValidity();
		}

		peopleList = base.getEventSessionPeopleData(refid, sessionid);
		// With no people the divider stays invisible but still takes its space; with people it and
		// OtherEventLayout become visible.
		if(peopleList.size()==0)
		{
			viewEmptyList.setVisibility(View.INVISIBLE);
		}
		else
		{
			viewEmptyList.setVisibility(View.VISIBLE);
			OtherEventLayout.setVisibility(View.VISIBLE);
		}

		// Indices are taken from peopleList in its stored order; the list is not sorted by type.
		for (int i = 0; i < peopleList.size(); i++) {

			if (peopleList.get(i).getPeopleType().equalsIgnoreCase("speaker"))
				speakerPos.add(i);
			if (peopleList.get(i).getPeopleType()
					.equalsIgnoreCase("moderator"))
				moderatorPos.add(i);
		}

		lvSpeakerList.setAdapter(new SpeakerModeratorAdapter());

		// The checkbox mirrors the stored flag: 0 means unchecked, any other value checked.
		if (base.getSessionBookmark(sessionListObj.getSessionId(),
				sessionListObj.getRefId()) == 0) {
			cbBookmark.setChecked(false);
		} else {
			cbBookmark.setChecked(true);
		}

		// The database returns the marker "empty" when no note is stored, which shows here as a
		// blank field.
		note = base.getSessionnote(sessionid, refid);
		if (!note.equalsIgnoreCase("empty")) {
			editTextNotes.setText(note);
		} else {
			editTextNotes.setText("");
		}
		
		// SET THEME COLOR
		csslist = new ArrayList<EventCSS>();
		// First load of the theme table on this screen; the save-button colours and the later
		// login-panel setup both read row 0, so an empty table throws here.
		csslist = base.getEventCssDetails();
		list_title_color = csslist.get(0).getcolor_bg_1();
		Log.e("COLOURRRRRRR___", list_title_color);
		btSaveNote.setBackgroundColor(Color.parseColor(list_title_color));
		btSaveNote.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		// Saving requires non-empty text. An existing note is updated by sessionid and EVENT_ID;
		// otherwise a new one is inserted and note takes its text, so the next save on this screen
		// updates instead of inserting again. After a successful save the field is cleared.
		btSaveNote.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The database helper is rebuilt from the application object before each save and
				// replaces the shared base field.
				app_2 = (ApplicationConstant) getApplication();
				base = new BaseUEAPP(app_2);
				// matches("") is true only for the empty string, so text made of spaces is still
				// saved.
				if (editTextNotes.getText().toString().matches("")) {
					editTextNotes.setError("Enter text to save");
				}

				else if (!note.equalsIgnoreCase("empty")) {
					if (base.updateNote(sessionid, EVENT_ID,
							editTextNotes.getText().toString())) {

						Snackbar snackbar = Snackbar.make(coordinatorLayout,
								"Note updated successfully", Snackbar.LENGTH_LONG);
						View sbView = snackbar.getView();
						TextView textView = (TextView) sbView
								.findViewById(R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						textView.setTypeface(fontstyle2);
						snackbar.show();

						editTextNotes.setText("");
					}
				} else {

					if (base.InsertNote(sessionid, EVENT_ID, refid, 0,
							editTextNotes.getText().toString(),
							sessionListObj.getSessionTitle())) {
						note = editTextNotes.getText().toString();
						Snackbar snackbar = Snackbar.make(coordinatorLayout,
								"Note successfully saved", Snackbar.LENGTH_LONG);
						View sbView = snackbar.getView();
						TextView textView = (TextView) sbView
								.findViewById(R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						textView.setTypeface(fontstyle2);
						snackbar.show();
						editTextNotes.setText("");
					} else {
						Snackbar snackbar = Snackbar.make(coordinatorLayout,
								"Something Going Worng!", Snackbar.LENGTH_LONG);
						View sbView = snackbar.getView();
						TextView textView = (TextView) sbView
								.findViewById(R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						textView.setTypeface(fontstyle2);
						snackbar.show();
					}
				}

			}
		});

		// **************** SUB SESSION LIST ******************** //
		sub_sessionlist = new ArrayList<SessionList>();
		// Sub-sessions are keyed by the same refid and sessionid; the list and its divider are
		// switched on only when at least one sub-session exists.
		sub_sessionlist = base.getEventsub_SessionData(refid, sessionid);
		Log.e("sub_sessionlist--", "" + sub_sessionlist);

		if(sub_sessionlist.size()>0)
		{
			viewEmptyList1.setVisibility(View.VISIBLE);
			sub_session_ListLay.setVisibility(View.VISIBLE);
	
			lv_sub_List.setAdapter(new EventSub_SessionAdapter());
		}
	}
	
	/**
	 * Reloads the theme rows, records the stored home timestamp in prev_time for checkHomexml,
	 * colours the drawer pane and styles the toolbar title, then rebuilds the drawer list with
	 * setDatatoGrid.
	 */
	private void setEventHomePage() 
	{

		// **************** EVENT HOME PAGE HEADER AND BACKGROUND ******************** //
				csslist = new ArrayList<EventCSS>();
				csslist = base.getEventCssDetails();
				Log.e("TIME****", "" + base.GetEventHome_Timestamp());
				prev_time = base.GetEventHome_Timestamp();
				Log.e("TITLE****", "" + csslist.get(0).getEventname());
				// This assignment runs after the one in setDataToUI, so list_title_color ends up
				// as text_color_2.
				list_title_color=csslist.get(0).gettext_color_2();
				Log.e("COLOR TEXT****", "" + csslist.get(0).getcolor_bg_2_h());
				
				mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));
				mTitle.setTypeface(fontstyle2);
				mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
				// font_heading is stored as text and read as a size in sp; non-numeric text throws
				// NumberFormatException.
				float header_text_size=Float.valueOf(csslist.get(0).getfont_heading());
				mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,header_text_size);
				setDatatoGrid();
		
	}

	private boolean checkExternalMedia() {
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		// Only MEDIA_MOUNTED counts as available; read-only and every other state return false.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageAvailable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageAvailable = false;
		} else {
			mExternalStorageAvailable = false;
		}
		return mExternalStorageAvailable;
	}

	private void setDatatoGrid() {
		homelist = new ArrayList<EventHome>();
		homelist.clear();
		// The empty list created above is replaced by the stored home menu, which both the adapter
		// and the drawer click handler read.
		homelist = base.getEventHomeList();

		Log.e("homelist---", "" + homelist);

		// The adapter receives theme row 0 and uid, which may be null when nobody is logged in.
		evAdapter = new EventGridAdapter(context, homelist, csslist.get(0), uid);
		// **************** LEFT NAVIGATION DRAWER
		// *********************************************
		mDrawerList.setAdapter(evAdapter);


		// **************** FIRST CHILD NAVIGATION DRAWER Fragment
		// *********************************************
		
		List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();

		// homelist.get(0) requires at least one stored menu item; the info-page rows found for it
		// are only logged.
		infolist = base.getInfopgDetails(homelist.get(0).getrefid());
		mDrawerLayout.closeDrawers();
		if (infolist.size() > 0) {
			Log.e("PAGE TITLE", "" + infolist.get(0).get("PAGETITLE"));
		}

	}


	/**
	 * Compares the session start with the current time and resets the stored alarm state to 0 once
	 * the start is now or past; a future start leaves the state untouched.
	 */
	private void CheckValidity() {
		String[] separated = sessionListObj.getDateStartText().split(" ");

		String startdate = separated[0];
		String starttime = separated[1];

		// The start is parsed as "dd-MM-yyyy HH:mm" in the US locale. If it fails to parse, date
		// stays null and calendar.setTime then throws.
		DateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm",
				Locale.US);
		String target = startdate + " " + starttime;

		Log.e("target", target);

		Date date = null;
		try {
			date = dateformat.parse(target);
			Log.e("SessionDetailsActivity---", date.toString());
		} catch (ParseException e) {
			Log.e("ParseException---", "exception " + e.toString());
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		Calendar calendar_current = Calendar.getInstance();

		// Calendar.compareTo returns exactly -1, 0 or 1, so the -1 and 0 branches together cover
		// every start at or before now.
		int value = calendar.compareTo(calendar_current);

		if (value == -1) {
			// CANCEL REMINDER
			base.setAlarmState(sessionid, refid, 0);

		} else if (0 == value) {
			// CANCEL REMINDER
			base.setAlarmState(sessionid, refid, 0);

		} else {

		}

	}

	private void onClickUI() {
		// The activity itself is the checkbox's click listener; see onClick.
		cbBookmark.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		
		case R.id.cbBookmark:
			// The bookmark flag is stored before the reminder is attempted, so a session in the
			// past is still bookmarked even though setAlarm refuses the reminder.
			if (cbBookmark.isChecked()) {
				base.setSessionBookmark(sessionListObj.getSessionId(), 1,
						sessionListObj.getRefId());
				base.getAlarmState(sessionid, refid);
				setAlarm();
			} else {
				// Unchecking stores the flag as 0 first, then tries to cancel the reminder.
				base.setSessionBookmark(sessionListObj.getSessionId(), 0,
						sessionListObj.getRefId());
				cancelAlarm();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Schedules a reminder at the session start. A start at or before now only shows a snackbar; a
	 * future start registers a broadcast to AlarmBroadCastReceiver and records alarm state 1.
	 */
	private void setAlarm() {
		
		String[] separated = sessionListObj.getDateStartText().split(" ");
		Log.e("separated", ""+separated);

		String startdate = separated[0];
		String starttime = separated[1];
		Log.e("startdate", startdate);
		Log.e("starttime", starttime);

		// Same "dd-MM-yyyy HH:mm" US-locale parse of the start text as CheckValidity, with the
		// same failure on unparsable input.
		DateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm",
				Locale.US);
		String target = startdate + " " + starttime;
		Log.e("target", target);

		Date date = null;
		try {
			date = dateformat.parse(target);
			Log.e("SessionDetailsActivity", date.toString());

		} catch (ParseException e) {
			Log.i("ParseException", "exception " + e.toString());

		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		Calendar calendar_current = Calendar.getInstance();
		
		Log.e("calendar_current--", ""+calendar_current);

		int value = calendar.compareTo(calendar_current);

		Log.e("VALUE--", ""+value);
		if (value == -1) {
			
			Snackbar snackbar = Snackbar.make(coordinatorLayout, "The date is in the past", Snackbar.LENGTH_LONG);
			View sbView = snackbar.getView();
			TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			textView.setTypeface(fontstyle2);
			snackbar.show();

		} else if (0 == value) {

			Snackbar snackbar = Snackbar.make(coordinatorLayout, "The date is in the past", Snackbar.LENGTH_LONG);
			View sbView = snackbar.getView();
			TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			textView.setTypeface(fontstyle2);
			snackbar.show();

		} else {

			Intent intent = new Intent(getApplicationContext(),
					AlarmBroadCastReceiver.class);

			// LONGTEXT reads "<title> on <date> at <time>" and SHORTTEXT is the title alone; both
			// go to the receiver along with the colour and event id.
			intent.putExtra("LONGTEXT", sessionListObj.getSessionTitle() + " on "
					+ startdate + " at " + starttime);
			intent.putExtra("SHORTTEXT", sessionListObj.getSessionTitle());
			intent.putExtra("colour_url", colour_url);
			intent.putExtra("EVENT_ID", EVENT_ID);

			// The session id is the request code, so each session has its own PendingIntent, and
			// FLAG_UPDATE_CURRENT refreshes the extras if one already exists for that session.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), sessionListObj.getSessionId(),
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			AlarmManager alarmmanger = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// RTC_WAKEUP fires at the wall-clock start time and wakes the device if it is asleep.
			alarmmanger.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
					pendingIntent);

			base.setAlarmState(sessionid, refid, 1);

			Snackbar snackbar = Snackbar.make(coordinatorLayout, "Reminder has been set", Snackbar.LENGTH_LONG);
			View sbView = snackbar.getView();
			TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			textView.setTypeface(fontstyle2);
			snackbar.show();

		}
	}

	/**
	 * Cancels the reminder for a future session and records alarm state 0. For a start at or
	 * before now it only shows a snackbar and leaves the stored state as it was.
	 */
	private void cancelAlarm() {
		// This reads getDateStart, not getDateStartText, and expects it as "yyyy-MM-dd HH:mm:ss".
		String[] separated = sessionListObj.getDateStart().split(" ");

		String startdate = separated[0];
		String starttime = separated[1];

		DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.US);
		String target = startdate + " " + starttime;

		Date date = null;
		try {
			date = dateformat.parse(target);
			Log.e("SessionDetailsActivity", date.toString());
		} catch (ParseException e) {
			Log.i("ParseException", "exception " + e.toString());
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		Calendar calendar_current = Calendar.getInstance();

		int value = calendar.compareTo(calendar_current);
		if (value == -1) {
			// INACTIVE ****************
			Snackbar snackbar = Snackbar.make(coordinatorLayout, "This event date is in the past", Snackbar.LENGTH_LONG);
			View sbView = snackbar.getView();
			TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			textView.setTypeface(fontstyle2);
			snackbar.show();

		} else if (0 == value) {

			// INACTIVE ****************
			Snackbar snackbar = Snackbar.make(coordinatorLayout, "This event date is in the past", Snackbar.LENGTH_LONG);
			View sbView = snackbar.getView();
			TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			textView.setTypeface(fontstyle2);
			snackbar.show();

		} else {

			// ACTIVE ****************

			Intent intent = new Intent(getApplicationContext(),
					AlarmBroadCastReceiver.class);
			intent.putExtra("LONGTEXT", sessionListObj.getSessionTitle()
					+ " on " + startdate + " at " + starttime);
			intent.putExtra("SHORTTEXT", sessionListObj.getSessionTitle());

			// PendingIntent matching ignores extras, so the same receiver class and the same
			// session-id request code find the intent registered by setAlarm, even though the
			// extras here differ.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), sessionListObj.getSessionId(),
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			AlarmManager alarmmanger = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			alarmmanger.cancel(pendingIntent);

			base.setAlarmState(sessionid, refid, 0);

			Snackbar snackbar = Snackbar.make(coordinatorLayout, "Reminder has been cancelled", Snackbar.LENGTH_LONG);
			View sbView = snackbar.getView();
			TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			textView.setTypeface(fontstyle2);
			snackbar.show();

		}

	}

	/**
	 * Runs in the background when a network connection exists. It fetches the event's home JSON,
	 * rewrites stored theme data and downloads banner and icon images when the server's home
	 * timestamp is newer, then walks the menu array and refreshes "text" menu items and their
	 * sub-pages that are newer than their stored timestamps.
	 */
	private class checkHomexml extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SessionDetailsActivity.this);
			pDialog.setTitle("");
			pDialog.setMessage("Checking...please wait");
			pDialog.setCancelable(false);

		}

		@Override
		protected String doInBackground(String... params) {

			// The URL is built from AppData.event_id, not from the EVENT_ID extra.
			String home_url = ConnectionURL.event_home_url + AppData.event_id;
			Log.e("home_url--", home_url);
			
			
			JSONParser jParser = new JSONParser();
			String home_url_response = jParser.getJsonFromUrl(home_url);

			try {
				JSONObject obj = new JSONObject(home_url_response);

				Log.e("OBJ-------", "" + obj);

				
				// **************** CHECK TIME STAMP FOR EVENT HOME TABLE IF CHANGED
				// **************** THEN INSERT ELSE PASS
				curr_home_timestamp = obj.getInt("ts_updated_home");
				// Strictly newer only: with 100 stored and 120 from the server the theme is
				// rewritten; with equal values the block is skipped.
				if (curr_home_timestamp > prev_time) 
				{
					String event_name = obj.getString("event_name");
					String img_banner_1 = obj.getString("img_banner_1");
					String img_banner_2 = obj.getString("img_banner_2");
					String img_banner_url = obj.getString("img_banner_url");

					String img_back_url = obj.getString("img_back_url");
					String img_sync_url = obj.getString("img_sync_url");

					String color_bg = obj.getString("color_bg");

					String color_bg_1 = obj.getString("color_bg_1");
					String color_bg_1_h = obj.getString("color_bg_1_h");

					String color_bg_2 = obj.getString("color_bg_2");
					String color_bg_2_h = obj.getString("color_bg_2_h");

					String text_color = obj.getString("text_color");
					String text_color_1 = obj.getString("text_color_1");
					String text_color_2 = obj.getString("text_color_2");

					String font_heading = obj.getString("font_heading");
					int font_body = obj.getInt("font_body");

					// These four keys are optional and default to the empty string; the keys read
					// above are required, and a missing one throws JSONException, which ends the
					// rest of this method.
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

					
					
					
					String topbannerurl = img_banner_1;
					// Each image is saved under the text after the last '/' of its URL; a URL with
					// no '/' gives lastIndexOf -1, so the whole string becomes the file name.
					String filename = topbannerurl.substring(
							topbannerurl.lastIndexOf('/') + 1,
							topbannerurl.length());
					String foldername = "EVENTBANNER";
					downloadimages = new Downloadimages(context, topbannerurl,
							foldername, filename);
					imagetobedownloaded = imagetobedownloaded + 1;
					downloadimages.execute();


					
					// *****************************BOTTOM
					// *******************************************

					String bottombannerurl = img_banner_2;
					String filename1 = bottombannerurl.substring(
							bottombannerurl.lastIndexOf('/') + 1,
							bottombannerurl.length());

					downloadimages = new Downloadimages(context,
							bottombannerurl, foldername, filename1);
					imagetobedownloaded = imagetobedownloaded + 1;
					downloadimages.execute();

					

					// *****************************BACK ARROW IMAGE
					// *******************************************

					String filename2 = img_back_url.substring(
							img_back_url.lastIndexOf('/') + 1,
							img_back_url.length());
					String foldername2 = "ICON";

					downloadimages = new Downloadimages(context, img_back_url,
							foldername2, filename2);
					imagetobedownloaded = imagetobedownloaded + 1;
					downloadimages.execute();
					



					String filename3 = img_sync_url.substring(
							img_sync_url.lastIndexOf('/') + 1,
							img_sync_url.length());
					downloadimages = new Downloadimages(context, img_sync_url,
							foldername2, filename3);
					imagetobedownloaded = imagetobedownloaded + 1;
					downloadimages.execute();
					
					
					
					// *****************************INSERT OR UPDATE CSS DATA
					// *********************************************

					base.UpdateMenuCSS(event_name, img_banner_1, img_banner_2,
							img_banner_url, color_bg, color_bg_1, color_bg_1_h,
							color_bg_2, color_bg_2_h, text_color,
							text_color_1, text_color_2, font_heading,
							font_body, forgot_text, forgot_url, timestamp_home,
							img_back_url, img_sync_url, register_text,
							register_url);

					
					

					Snackbar snackbar = Snackbar.make(coordinatorLayout, "Updated Successfully!", Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle2);
					snackbar.show();

				}

				// **************** CHECK TIME STAMP FOR EACH MENU ITEM IF
				// CHANGED THEN UPDATE ELSE PASS
				JSONArray menuarr = obj.getJSONArray("menu");
				Log.e("LENGTH========", obj.length() + "");
				String res = obj.getString("event_id");
				
				// ***************** INSERT EVENT MENU NAME TEXT IMAGES ICON IN
				// DATABASE ***************
				for (int i = 0; i < menuarr.length(); i++) {
					JSONObject menuobj = menuarr.getJSONObject(i);

					// A NavItem is appended to mNavItems for every menu entry, whatever its type;
					// "text", "img_icon" and "ref_id" are read with getString here, so an entry
					// missing any of them throws before the optional reads below.
					nav = new NavItem();

					nav.setmTitle(menuobj.getString("text"));
					nav.setmIcon(menuobj.getString("img_icon"));
					nav.setRef_id(menuobj.getString("ref_id"));
					String ref_Id = menuobj.getString("ref_id");

					Log.e("MENU===nav", nav.getIsSubmenu() + "");

					Log.e("CHILD=======", childitem + "");

					mNavItems.add(nav);

					String img_icon = "";
					if (menuobj.has("img_icon")) {
						img_icon = menuobj.getString("img_icon");

					}
					String text = "";
					if (menuobj.has("text")) {
						text = menuobj.getString("text");
					}
					String type = "";
					if (menuobj.has("type")) {
						type = menuobj.getString("type");
					}
					String ref_id = "";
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

					// Only "text" entries are refreshed in the database; other types only
					// contribute their NavItem.
					if (type.equalsIgnoreCase("text")) 
					{

						// A negative stored timestamp skips the entry; otherwise it is refreshed
						// only when strictly newer, e.g. stored 50 and server 60.
						int prev_timestamp = base.getMenuTimeStamp(type, ref_id);

						if (prev_timestamp >= 0) 
						{
							if (timestamp > prev_timestamp)
							{

						

							String imgfilename = img_icon.substring(
									img_icon.lastIndexOf('/') + 1,
									img_icon.length());

							String imgfoldername = "EVENTMENU";

							downloadimages = new Downloadimages(context,
									img_icon, imgfoldername, imgfilename);
							imagetobedownloaded = imagetobedownloaded + 1;
							downloadimages.execute();
							
							

							// **************** NEED TO CHECK FOR SUB MENU
							// INFO
							base.UpdateMenuItem(img_icon, text, type, ref_id,
									link, 0, ref_id, timestamp);

							// "submenu" is read with getJSONArray, so a refreshed text entry
							// without that key throws JSONException and stops processing of every
							// later menu entry.
							JSONArray childmenu_array = menuobj
									.getJSONArray("submenu");

							Log.e("SUB MENU====*", childmenu_array + "");

							if (childmenu_array.length() > 0) {
								nav.setIsSubmenu(true);
								childitem  = new ArrayList<Submenu>();
								for (int j = 0; j < childmenu_array.length(); j++) {
									
									
									JSONObject cildmenuJson = childmenu_array
											.getJSONObject(j);

									Log.e("COUNT J**", j + "");
									sub = new Submenu();
									sub.setName(cildmenuJson.getString("text"));
									sub.setImg_icon(cildmenuJson
											.getString("img_icon"));
									sub.setRid(cildmenuJson.getInt("ref_id"));

									String submenu_imgicon = cildmenuJson
											.getString("img_icon");
									String submenu_text = cildmenuJson
											.getString("text");

									String submenu_refid = cildmenuJson
											.getString("ref_id");

									// Each child page is fetched with its own synchronous request
									// on this background thread, one per submenu entry.
									String submenulisturl = "http://hosted.example/events/mapi/EventApp/event/faces/text/"
											+ AppData.event_id
											+ "?ref_id="
											+ submenu_refid;
									Log.e("SUBMENU_RESPONSE****",
											submenulisturl);

									JSONParser jparser_text = new JSONParser();
									String submenu_textresponse = jparser_text
											.getJsonFromUrl(submenulisturl);

																		
									JSONObject textobj = new JSONObject(
											submenu_textresponse);
									
									String texteventid = textobj
											.getString("event_id");
									String textrefid = textobj
											.getString("ref_id");
									String txtpagetitle = textobj
											.getString("page_title");
									String txtpgcontent = textobj
											.getString("page_content");
									
									
									// The delete runs once per child, just before that child's
									// insert, and is keyed by the event id from the page and the
									// parent menu item's ref_id.
									base.DeleteEventinfoTable(texteventid,
											ref_id);
									
								//********** INSERT INFO PG DATA **********////
									Boolean bool_sub = base.Insrt_eventinfo(
											texteventid, textrefid,
											txtpagetitle, txtpgcontent,
											ref_Id);

									Log.e("bool_sub====", "" + bool_sub);

									// The same childitem list is handed to nav on every pass, so
									// the NavItem ends up with all children collected so far.
									childitem.add(sub);
									nav.setChild(childitem);

								}
							} else {

								nav.setIsSubmenu(false);

							}

							}
						}

					}
					

				}


			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{

		}
	}

	/**
	 * BaseAdapter over a NavItem list; originalData points at the same list as mNavItems, and
	 * getFilter returns null, so no filtering happens.
	 */
	class DrawerListAdapter extends BaseAdapter implements Filterable {
		Context mContext;
		List<NavItem> mNavItems;
		private List<NavItem> originalData = null;

		public DrawerListAdapter(Context context, ArrayList<NavItem> navItems) {
			mContext = context;
			mNavItems = navItems;
			originalData = navItems;
		}

		@Override
		public int getCount() {
			return mNavItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mNavItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// Rows are recycled when convertView is given; only a fresh row is inflated.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.drawer_item, null);
			} else {
				view = convertView;
			}

			NavItem navItem = new NavItem();
			navItem = mNavItems.get(position);

			TextView titleView = (TextView) view.findViewById(R.id.title);
			titleView.setText(navItem.getmTitle());
	
			titleView.setTypeface(fontstyle);
			// Titles use list_title_color, which must already hold a parseable colour when the row
			// is bound.
			titleView.setTextColor(Color.parseColor(list_title_color));

			ImageView imageview = (ImageView) view.findViewById(R.id.icon);
			ImageView right_arrow = (ImageView) view
					.findViewById(R.id.right_arrow);

			String imgurl = navItem.getmIcon();
			// A new ImageLoadTask starts on every bind, including for recycled rows.
			imageload = new ImageLoadTask(imgurl, imageview);
			imageload.execute();

			// The right arrow shows only for items that checkHomexml marked as having a submenu.
			if (navItem.getIsSubmenu() == false) {
				right_arrow.setVisibility(View.GONE);
			} else {
				right_arrow.setVisibility(View.VISIBLE);
			}

			return view;
		}

		@Override
		public Filter getFilter() {
			return null;
		}
	}

	/**
	 * One row per entry in peopleList; getItem and getItemId return fixed placeholders, and the
	 * click handlers read peopleList by position instead.
	 */
	private class SpeakerModeratorAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return peopleList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// The ViewHolder keeps the two text views, so findViewById runs only when a row is
				// first inflated.
				convertView = inflater.inflate(
						R.layout.row_sessionpeoplelist, parent, false);
				holder.tvSessionPeopleHeader = (TextView) convertView
						.findViewById(R.id.tvSessionPeopleHeader);
				holder.tvSessionPeopleName = (TextView) convertView
						.findViewById(R.id.tvSessionPeopleName);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvSessionPeopleHeader.setTypeface(fontstyle3);
			holder.tvSessionPeopleName.setTypeface(fontstyle);

			holder.tvSessionPeopleHeader.setTextSize(16);

			holder.tvSessionPeopleName.setTextColor(Color
					.parseColor(AppData.bodytextcolor));

			// Header only above the first speaker and the first moderator
			if (!speakerPos.isEmpty() && position == speakerPos.get(0))
			{
				holder.tvSessionPeopleHeader.setText("Speaker");
				holder.tvSessionPeopleHeader.setVisibility(View.VISIBLE);
			} else if (!moderatorPos.isEmpty() && position == moderatorPos.get(0)) {
				holder.tvSessionPeopleHeader.setText("Moderator");
				holder.tvSessionPeopleHeader.setVisibility(View.VISIBLE);
			} else {
				holder.tvSessionPeopleHeader.setVisibility(View.GONE);
			}

			holder.tvSessionPeopleName.setText(peopleList.get(position)
					.getPeopleName());

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					List<PeopleList> peoplecontentlist = new ArrayList<PeopleList>();
					// Details are looked up by the person's id; only the first match is sent on.
					peoplecontentlist = base
							.getPeopleDetailsByPeopleId(peopleList.get(position)
									.getPeopleId());
					
					
					String people_type;
					// The type is looked up by session and refid, not by person, so every row in
					// this list sends the same value; the marker "empty" is left out of the
					// intent.
					people_type=base.getSession_peopleType(sessionid,refid);
					Log.e("people_type", people_type);

					if (peoplecontentlist.size() > 0) {

						// DelegateDetailsActivity gets the person plus the session title, the
						// formatted start day and CALLFORM "SESSIONDETAILS".
						Intent i = new Intent(SessionDetailsActivity.this.context,
								DelegateDetailsActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("PEOPLEOBJ", peoplecontentlist
								.get(0));
						i.putExtra("colour_url", colour_url);
						i.putExtra("EVENT_ID", EVENT_ID);
						
						i.putExtra("EVENT_ID", EVENT_ID);
							i.putExtra("Session_Name", sessionListObj.getSessionTitle());
						i.putExtra("Session_Start_date", finalday);
							i.putExtra("CALLFORM", "SESSIONDETAILS");
						
						if(!people_type.equalsIgnoreCase("empty"))
						{
							i.putExtra("people_type", people_type);
						}
						startActivity(i);
					} else {
						Snackbar snackbar = Snackbar.make(coordinatorLayout, "No details available on this person", Snackbar.LENGTH_LONG);
						TextView textView = (TextView) snackbar.getView()
								.findViewById(R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						textView.setTypeface(fontstyle2);
						snackbar.show();
					}
				}
			});

			return convertView;
		}

		class ViewHolder {
			TextView tvSessionPeopleHeader, tvSessionPeopleName;
		}
	}
	
	/**
	 * One row per sub-session, showing title, subtitle and location, the start and end times split
	 * from the date texts, and a background that changes colour when pressed.
	 */
	private class EventSub_SessionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return sub_sessionlist.size();
		}

		@Override
		public Object getItem(int position) {
			return sub_sessionlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.row_sessionlist,
						parent, false);
				holder.tvEvntSessionName = (TextView) convertView
						.findViewById(R.id.tvEvntSessionName);
				holder.tvSpeakerName = (TextView) convertView
						.findViewById(R.id.tvSpeakerName);
				holder.tvEvntSessionTime = (TextView) convertView
						.findViewById(R.id.tvEvntSessionTime);

				holder.cbSessionStarBookmark = (CheckBox) convertView
						.findViewById(R.id.cbSessionStarBookmark);

				holder.OtherEventLayout = (LinearLayout) convertView
						.findViewById(R.id.OtherEventLayout);
				holder.TextViewOtherEvent = (TextView) convertView
						.findViewById(R.id.TextViewOtherEvent);

				holder.tvEvntSessiontimestart = (TextView) convertView
						.findViewById(R.id.tvEvntSessiontimestart);
				holder.tvEvntSessionTimeEnd = (TextView) convertView
						.findViewById(R.id.tvEvntSessionTimeEnd);

				holder.OtherEventLayout1 = (LinearLayout) convertView
						.findViewById(R.id.OtherEventLayout1);
				holder.TextViewOtherEvent1 = (TextView) convertView
						.findViewById(R.id.TextViewOtherEvent1);

				holder.ll_ViewRowLayout = (LinearLayout) convertView
						.findViewById(R.id.main);

				holder.OtherEventDetailLayout = (LinearLayout) convertView
						.findViewById(R.id.OtherEventDetailLayout);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tvEvntSessionName.setTypeface(fontstyle2);// Roboto Bold
			holder.tvSpeakerName.setTypeface(fontstyle3);// Roboto Light
			holder.tvEvntSessionTime.setTypeface(fontstyle3);// Roboto Light
			holder.tvEvntSessionTimeEnd.setTypeface(fontstyle3);// Roboto Light
			holder.tvEvntSessiontimestart.setTypeface(fontstyle1);// Roboto Medium
			holder.TextViewOtherEvent.setTypeface(fontstyle1);// Roboto Medium

			holder.tvEvntSessionName.setTextColor(Color
					.parseColor(AppData.bodytextcolor));
			holder.tvSpeakerName.setTextColor(Color
					.parseColor(AppData.bodytextcolor));
			holder.tvEvntSessionTime.setTextColor(Color
					.parseColor(AppData.bodytextcolor));

			holder.tvEvntSessiontimestart.setTextColor(Color
					.parseColor(AppData.bodytextcolor));
			holder.tvEvntSessionTimeEnd.setTextColor(Color
					.parseColor(AppData.bodytextcolor));

			String session_title = sub_sessionlist.get(position)
					.getSessionTitle();

			// Title and subtitle rows are hidden when null or only whitespace.
			if (session_title != null && session_title.trim().length() > 0) {
				holder.tvEvntSessionName.setVisibility(View.VISIBLE);
				holder.tvEvntSessionName.setText(session_title);
			} else {
				holder.tvEvntSessionName.setVisibility(View.GONE);
			}
			String subTitle = sub_sessionlist.get(position)
					.getSessionSubTitle();

			if (subTitle != null && subTitle.trim().length() > 0) {
				holder.tvSpeakerName.setVisibility(View.VISIBLE);
				holder.tvSpeakerName.setText(subTitle);
			} else {
				holder.tvSpeakerName.setVisibility(View.GONE);
			}
			// The location is shown in the view named for the session time.
			holder.tvEvntSessionTime.setText(sub_sessionlist.get(position)
					.getSessionLocation());

			holder.OtherEventLayout.setTag(position);

			// StartTime

			String dateText = sub_sessionlist.get(position).getDateStartText();

			// Same split rule as setDataToUI: index 0 is the date and index 1 the time, and a
			// value without a space throws.
			String[] separated = dateText.split(" ");
			String s = separated[0];
			String starttime = separated[1];

			SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
			Date dt1;
			try {
				dt1 = format1.parse(dateText);

				DateFormat format2 = new SimpleDateFormat("MMMM"); // formatMmonth
				DateFormat format3 = new SimpleDateFormat("dd"); // formatDay
				DateFormat format4 = new SimpleDateFormat("yyyy"); // formatYear

				String month = format2.format(dt1);
				String day = format3.format(dt1);
				String year = format4.format(dt1);
				String finalday = day + "-" + month + "-" + year + " - " + starttime;
				Log.e("finalday--", "" + finalday);

			}

			catch (ParseException e) {
				e.printStackTrace();
				Log.e("EXCEPTION-----", "" + e);
			}

			holder.OtherEventLayout1.setVisibility(View.GONE);
			holder.tvEvntSessiontimestart.setText(starttime);

			String strend = sub_sessionlist.get(position).getDateEndText();
			String[] separated1 = strend.split(" ");

			String enddate = separated1[0];
			String endtime = separated1[1];

			holder.tvEvntSessionTimeEnd.setText(endtime);
			
			holder.cbSessionStarBookmark.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});

			// **************** ROW BACKGROUND COLOURS FOR NORMAL AND PRESSED STATES
			// *********************************************

			csslist = new ArrayList<EventCSS>();
			// The theme is reloaded from the database on each bind, which also replaces the
			// activity-wide csslist.
			csslist = base.getEventCssDetails();

			states = new StateListDrawable();

			Log.i("BG***", csslist.get(0).getcolor_bg_2() + "");
			int BackgroundColor = Color.parseColor(csslist.get(0)
					.getcolor_bg_2());

			Log.e("BackgroundColor", "" + BackgroundColor);
			int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0)
					.getcolor_bg_2_h());

			Log.i("COLOR***", "" + BackgroundColor_after_pressed);

			// StateListDrawable picks the first entry whose states match, so pressed and selected
			// come first and the empty catch-all state, color_bg_2, must be added last; otherwise
			// it would always win.
			states.addState(new int[] { android.R.attr.state_pressed },
					new ColorDrawable(BackgroundColor_after_pressed));
			states.addState(new int[] { android.R.attr.state_selected },
					new ColorDrawable(BackgroundColor_after_pressed));
			states.addState(new int[] {}, new ColorDrawable(BackgroundColor));
			holder.OtherEventDetailLayout.setBackgroundDrawable(states);

			// setting on viewrowlayout click
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

			return convertView;
		}

		class ViewHolder {
			TextView tvEvntSessionName, tvSpeakerName, tvEvntSessionTime,
					tvEvntSessiontimestart, tvEvntSessionTimeEnd;
			LinearLayout ll_ViewRowLayout;
			CheckBox cbSessionStarBookmark;
			LinearLayout OtherEventLayout, OtherEventLayout1;
			TextView TextViewOtherEvent, TextViewOtherEvent1;

			LinearLayout OtherEventDetailLayout;
		}

	}
	/**
	 * Posts the user id and password hash, then on success stores the returned profile in shared
	 * preferences and the local login table and opens ProfileActivity; on failure it shows the
	 * server's message.
	 */
	private class LoginAsncktask extends AsyncTask<String, Void, String> {

		String username;
		String password;

		private LoginAsncktask(String user, String pass) {
			username = user;
			password = pass;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SessionDetailsActivity.this.context);
			pDialog.setTitle("");
			pDialog.setMessage("Logging in...");
			// The dialog can be dismissed by the user, but the request keeps running, and
			// onPostExecute still dismisses it.
			pDialog.setCancelable(true);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			String login_url = ConnectionURL.login_url
					+ String.valueOf(AppData.event_id);
			Log.e("TAG--", login_url);

			JSONParser jParser = new JSONParser();
			// The password passed in is already the MD5 hex from convertPassMd5.
			String strStatus = jParser.postLoginStatus(login_url, username,
					password);

			Log.e("LOGIN STATUS", "" + strStatus.toString());

			return strStatus;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			pDialog.dismiss();

			try {
				JSONObject obj = new JSONObject(result);

				// Only "true" and "false" are handled; any other status value closes the dialog
				// and shows nothing.
				if (obj.getString("status").equalsIgnoreCase("true")) {

					// Every key read in this branch is required; a missing one throws
					// JSONException, which lands in the catch below and shows the generic failure
					// message instead of logging in.
					String user_id = obj.getString("user_id");

					String authkey = obj.getString("auth");
					String myqr = obj.getString("qr");

					JSONObject personobj = obj.getJSONObject("person");

					String id = personobj.getString("id");
					String name = personobj.getString("name");

					String designation = personobj.getString("designation");
					String bio = personobj.getString("bio");
					String url_icon = personobj.getString("url_icon");

					String contact_phone1 = personobj
							.getString("contact_phone1");
					String contact_phone2 = personobj
							.getString("contact_phone2");
					String contact_email = personobj.getString("contact_email");


					// The static AppData fields make the login visible to other screens at once,
					// before the preference write below.
					AppData.isLoggedin = true;

					AppData.userqr = myqr;
					AppData.userid = user_id;

					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("user_id", user_id);
					editor.putString("myqr", myqr);
					
					Log.e("myqr", myqr);
					editor.putString("authkey", authkey);

					editor.putString("id", id);
					editor.putString("name", name);

					editor.putString("designation", designation);
					editor.putString("bio", bio);
					editor.putString("url_icon", url_icon);
					editor.putString("contact_phone1", contact_phone1);
					editor.putString("contact_phone2", contact_phone2);
					editor.putString("contact_email", contact_email);

					// commit writes synchronously, so the stored user id is in place before
					// GoToNextScreen opens the profile.
					editor.commit();

					// An existing log row for this user and event is flagged "true"; otherwise a
					// new row is inserted with the auth key, QR and the current login flag.
					if (base.isUserExistsInLog(user_id,
							Integer.toString(AppData.event_id)))
					{
						base.updateUserLog(user_id,
								Integer.toString(AppData.event_id), "true");
					} 
					else 
					{
						Boolean login = base.insertLogin(user_id, authkey, myqr,
								Integer.toString(AppData.event_id),
								Boolean.toString(AppData.isLoggedin));

						Log.i("LOG BOOL", "" + login);

					}

					String status_message = obj.getString("status_message");

					Snackbar snackbar = Snackbar.make(coordinatorLayout,
							status_message + "", Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle2);
					snackbar.show();

					GoToNextScreen();

				} else if (obj.getString("status").equalsIgnoreCase("false")) {
					// username or password incorrect

					String status_message = obj.getString("status_message");
					
					Snackbar snackbar = Snackbar.make(coordinatorLayout, status_message + "", Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					textView.setTypeface(fontstyle2);
					snackbar.show();

				}

			} catch (JSONException e) {

				e.printStackTrace();
				Snackbar.make(coordinatorLayout, "Login failed, please try again", Snackbar.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Inflates the main menu, whose action_search item is handled in onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.action_search);
		// Runs each time the menu is invalidated, including from the drawer open and close
		// callbacks, keeping the toggle in step with the drawer.
		mDrawerToggle.syncState();

		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home/up action should open or close the drawer.
		// ActionBarDrawerToggle will take care of this.
		int id = item.getItemId();

		switch (id) {
		
		
		// action_search hides the login panel and toggles the right-hand drawer instead of
		// searching.
		case R.id.action_search:
			hiddenPanel.setVisibility(View.GONE);
			if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				mDrawerLayout.closeDrawer(Gravity.RIGHT);
			} else {
				mDrawerLayout.openDrawer(Gravity.RIGHT);
			}
			
			
			break;

		default:
			// Other items go to the drawer toggle first and fall back to the default handling only
			// when the toggle does not consume them.
			if (mDrawerToggle.onOptionsItemSelected(item)) {
				return true;
			}
			return super.onOptionsItemSelected(item);
		}
		return true;

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}
}
