/*
 * Shows the submenu entries stored for one menu item of an event, picked by the REFID intent
 * extra. It also has a side drawer of top-level entries and a slide-up login panel. onCreate reads
 * the EVENT_ID, REFID, colour_url and MENU_NAME extras, builds the toolbar and drawer, opens the
 * database helper `base`, fills the list and drawer from local data, and, when online, starts
 * checkHomexml to fetch the event home JSON and refresh stored styling, banners, menu rows and
 * text pages. Most colours and texts come from the first EventCSS row, held in `csslist`, which
 * setEventHomePage loads and many later views and listeners read. Drawer and row taps open other
 * activities according to each entry's type string. Login sends an MD5 hash of the password
 * through LoginAsncktask and stores the returned id and keys in shared preferences and the local
 * log table.
 */
package app.Valvario;

import android.annotation.SuppressLint;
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
import android.support.v4.widget.DrawerLayout;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.CYRATRA.Adapters.EventGridAdapter;
import app.CYRATRA.Adapters.ImageLoadTask;
import app.CYRATRA.SetGet.EventCSS;
import app.CYRATRA.SetGet.EventChildHome;
import app.CYRATRA.SetGet.EventHome;
import app.CYRATRA.SetGet.NavItem;
import app.CYRATRA.SetGet.PeopleList;
import app.CYRATRA.SetGet.Submenu;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.Utility.Downloadimages;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener, but its onClick has only a default branch, so views routed to it do
 * nothing; every real handler is an anonymous listener set in onCreate.
 */
public class MenuListActivity extends ActionBarActivity implements OnClickListener {
	String menuname, uid, EVENT_ID, colour_url, page_title,
			page_content;
	BaseUEAPP base;
	ApplicationConstant app_2;
	ProgressDialog pDialog;
	Context context;
	ListView lvMenulist;
	ImageView ivBack;
	int imgloader;
	int REFID;
	ImageLoader imgLoader;
	private DrawerLayout mDrawerLayout;
	ListView mDrawerList,mDrawersubList;
	LinearLayout llMenuListParent, llHeader;
	private ActionBarDrawerToggle mDrawerToggle;
	RelativeLayout mDrawerPane;
	Toolbar mToolbar;
	List<EventHome> homelist;
	List<EventChildHome> child_homelist,submenulist;
	EventHome eh;
	Submenu sub;
	StateListDrawable states;
	LinearLayout Laytoolbar_imageview;
	int loader;
	EditText etUserId, etPassword;
	Button btEventLogin;
	TextView tvForgetPassword,btn_register;
	Typeface fontstyle, fontstyle1, fontstyle2, fontstyle3, fontstyle4;
	SharedPreferences prefs;
	List<EventCSS> csslist;
	private View hiddenPanel;
	private boolean isPanelShown;
	ImageLoadTask imageload;
	private ViewGroup root;
	private ViewGroup mainScreen;
	ProgressDialog progress;
	/**
	 * Progress counters for the background refresh; checkHomexml adds one to imagetobedownloaded
	 * for each Downloadimages task it starts.
	 */
	int currentprogress = 0, imagesAlreadyDownloaded = 0;
	int curr_home_timestamp = 0;
	/**
	 * prev_time holds the home timestamp stored locally, read in setEventHomePage; checkHomexml
	 * compares the server's ts_updated_home against it.
	 */
	int prev_time = 0, prev_home_timestamp= 0;
	int imagetobedownloaded = 0;
	TextView tvHeader, tvUserNameHeader, tvPasswordHeader;
	TextView mTitle,desc;	
	Toolbar toolbar;
	/**
	 * Filled by checkHomexml on its background thread, one NavItem per entry of the server's menu
	 * array, and appended to on every run rather than cleared.
	 */
	ArrayList<NavItem> mNavItems = new ArrayList<NavItem>();
	ArrayList<Submenu> childitem;
	ArrayList<Submenu> listchild;
	NavItem nav;	
	NewMainActivity.DrawerSubListAdapter subadapter;
	OfflineListAdapter offline_subadapter;
	ImageView imageView_back;
	private CoordinatorLayout coordinatorLayout;
	EventGridAdapter evAdapter;
	Downloadimages downloadimages;
	CheckNetwork cd;
	ArrayList<PeopleList> peoplelist;
    String list_title_color;
    ImageView leftarrow;
    int maxprogress=0;
    ImageView  bannerImg;
    DrawerListAdapter adapter;
	/**
	 * Startup order matters: initializeUI finds lvMenulist, initializeDB sets context and base,
	 * and setEventHomePage fills csslist before the login panel code further down reads
	 * csslist.get(0).
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menulist);
		coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinatorLayout);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		uid = prefs.getString("user_id", null);
		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto_Light.ttf");
		colour_url = getIntent().getStringExtra("colour_url");
		// The caller must supply EVENT_ID; getStringExtra gives null when it is absent, and
		// toString on that throws, ending startup.
		EVENT_ID=getIntent().getStringExtra("EVENT_ID").toString();
		Log.e("EVENT_ID",EVENT_ID);
		// A missing REFID reads as 0 from the Bundle, which then selects the submenus stored under
		// ref id 0.
		REFID = getIntent().getExtras().getInt("REFID");
		Log.e("REFID--->>", "" + REFID);
		
		mToolbar = (Toolbar)findViewById(R.id.toolbar);		
		// colour_url must be a string Color.parseColor accepts, such as "#3366CC"; anything else
		// throws IllegalArgumentException here.
		mToolbar.setBackgroundColor(Color.parseColor(colour_url));
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		initializeUI();
		
		
		mDrawerLayout=(DrawerLayout)findViewById(R.id.drawerLayout);		

		// The toggle ties the drawer to the toolbar; on open and on close it calls
		// invalidateOptionsMenu, which reruns onPrepareOptionsMenu and so syncState.
		mDrawerToggle=new ActionBarDrawerToggle(this,mDrawerLayout,mToolbar,
				R.string.drawer_open,R.string.drawer_close){
			@Override
			public void onDrawerOpened(View drawerView)
			{
				super.onDrawerOpened(drawerView);
				mDrawerToggle.setDrawerIndicatorEnabled(false);
				invalidateOptionsMenu();
			}
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				Log.i("SLIDER", "onDrawerClosed: " + getTitle());
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// The indicator stays off, so the toolbar shows no drawer icon; the left drawer opens by
		// swipe and the right one through action_search.
		mDrawerToggle.setDrawerIndicatorEnabled(false); 
		desc=(TextView)findViewById(R.id.desc);
		imageView_back=(ImageView)findViewById(R.id.imageView_back);
		
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		bannerImg = (ImageView) findViewById(R.id.bannerImg);
		
		
		mTitle = (TextView)mToolbar.findViewById(R.id.toolbar_title);
		String menuTitle = getIntent().getStringExtra("MENU_NAME");
		// Long menu names are cut to fit the toolbar
		if(menuTitle.length() > 20)
		{
			 mTitle.setText(menuTitle.substring(0, 19)+"...");
		}
		else
		{
			mTitle.setText(menuTitle);
		}
		mTitle.setTypeface(fontstyle4);
		
		leftarrow = (ImageView)mToolbar.findViewById(R.id.leftarrow);
		
		mDrawerPane = (RelativeLayout)findViewById(R.id.drawerPane);
		mDrawerList = (ListView)findViewById(R.id.navList);		
		mDrawersubList = (ListView)findViewById(R.id.navsubList);
		
		Laytoolbar_imageview = (LinearLayout)mToolbar.findViewById(R.id.Laytoolbar_imageview);
		// Tapping the toolbar image area closes this screen and returns to whatever started it.
		Laytoolbar_imageview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// initializeDB must come first because it sets context and base; setDataToUI reads
		// submenus through base, and setEventHomePage loads csslist and the drawer list.
		initializeDB();
		setHeaderIcon();
		onclickUI();		
		setDataToUI();		
		setEventHomePage();
		
		 Log.i("FILE PATH+++", Environment.getExternalStorageDirectory()+"");
		File folder; 
		 String new_folder_path = Environment.getExternalStorageDirectory()+"/PestControl";
		 folder = new File(new_folder_path); 
		 
		 // A missing or read-only card only produces a warning; startup continues either way.
		 if(!checkExternalMedia())
		 {
			 Snackbar snackbar = Snackbar
		        		.make(coordinatorLayout, "SDCard not mounted!", Snackbar.LENGTH_LONG);
			 View sbView = snackbar.getView();
		     TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
		     textView.setTextColor(Color.WHITE);
		     snackbar.show();
		 }
		// Built with the context that initializeDB assigned; a null context here would reach
		// CheckNetwork.
		cd = new CheckNetwork(context);
		if(cd.isConnectingToInternet())
		{
			Log.e("NET CONNECTION**", "TRUE");
			// Online, the refresh runs in the background. Its onPostExecute redraws nothing, so
			// the screen keeps the data loaded above. Offline, setEventHomePage runs a second time
			// and reloads csslist and the drawer list from the database.
			new checkHomexml().execute();
		}
		else
		{
			Log.e("NET CONNECTION**", "FALSE");
			setEventHomePage();
		}
		
		
		// position indexes homelist, which setDatatoGrid set from the same rows given to the
		// drawer adapter. A text of "Bookmark" is tested first, whatever the type. After that,
		// types are matched case-insensitively in a fixed order, and the last branch handles every
		// unknown type.
		mDrawerList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				
				Log.i("posi", "="+position);
				
						Log.e("TRUE", "ELSE");
						
						eh =homelist.get(position);
						Log.e("ID===",eh.getParentRefid()+
								"HAS SUB=="+eh.getissubmenu()+
								"AND TYPE="+eh.gettype());
						
						if(eh.gettext().equalsIgnoreCase("Bookmark"))
						{
							mDrawerLayout.closeDrawers();
							Intent i1 = new Intent(context, BookmarkListActivity.class);
							i1.putExtra("REFID", eh.getParentRefid());
							i1.putExtra("colour_url", colour_url);
							i1.putExtra("EVENT_ID", EVENT_ID);
							startActivity(i1);
						}

						else if(eh.gettype().equalsIgnoreCase("exhibitors"))
						{
							mDrawerLayout.closeDrawers();
							Intent i1 = new Intent(context, ExhibitorListActivity.class);
							i1.putExtra("REFID", eh.getParentRefid());
							i1.putExtra("colour_url", colour_url);
							i1.putExtra("EVENT_ID", EVENT_ID);
							startActivity(i1);
						}
						else if(eh.gettype().equalsIgnoreCase("people"))
						{
							mDrawerLayout.closeDrawers();
							Intent i1 = new Intent(context, DelegateListActivity.class);
							i1.putExtra("REFID", eh.getParentRefid());
							i1.putExtra("colour_url", colour_url);
							i1.putExtra("EVENT_ID", EVENT_ID);
							startActivity(i1);
						}
						
						else
						{
							// A "menu" entry opens another instance of this activity with the
							// entry's parent ref id and name, so menus nest screen by screen.
							if (eh.gettype().equalsIgnoreCase("menu")) 
							{
								mDrawerLayout.closeDrawers();
								Intent i1 = new Intent(context, MenuListActivity.class);
								i1.putExtra("REFID", eh.getParentRefid());
								i1.putExtra("colour_url", colour_url);
								i1.putExtra("EVENT_ID", EVENT_ID);
								i1.putExtra("MENU_NAME", eh.gettext());
								startActivity(i1);
							} 
							else if(eh.gettype().equalsIgnoreCase("session"))
							{
								mDrawerLayout.closeDrawers();
								Intent i1 = new Intent(context, SessionListActivity.class);
								i1.putExtra("REFID", eh.getParentRefid());
								Log.e("REFID--", ""+eh.getParentRefid());
								i1.putExtra("MENU_NAME", eh.gettext());
								Log.e("MENU_NAME--", ""+eh.gettext());
								i1.putExtra("colour_url", colour_url);
								Log.e("colour_url--", colour_url);
								i1.putExtra("EVENT_ID", EVENT_ID);
								startActivity(i1);
							}
							else if(eh.gettype().equalsIgnoreCase("image"))
							{
								mDrawerLayout.closeDrawers();
								Intent i1 = new Intent(context, GalleryDetailsActivity.class);
								i1.putExtra("REFID", eh.getParentRefid());
								i1.putExtra("MENU_NAME", eh.gettext());
								i1.putExtra("colour_url", colour_url);
								Log.e("colour_url--", colour_url);
								i1.putExtra("EVENT_ID", EVENT_ID);
								startActivity(i1);
							}
							else if (eh.gettype().equalsIgnoreCase("login")) {
								mDrawerLayout.closeDrawers();
								String loginstatus = base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid);
								if (loginstatus.equalsIgnoreCase("true")) {
									evAdapter.notifyDataSetChanged();
									Intent i1 = new Intent(MenuListActivity.this,
											EventContactActivity.class);
									i1.putExtra("EVENT_ID", EVENT_ID);
									startActivity(i1);
								} else 
								{
									mDrawerLayout.closeDrawers();
									slideUpDown(view);
								}
							}else if (eh.gettype().equalsIgnoreCase("qr")) 
							{
								String loginstatus = base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid);
								if (loginstatus.equalsIgnoreCase("true")) 
								{
									mDrawerLayout.closeDrawers();
									Intent i1 = new Intent(context,
											ProfileActivity.class);
									i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									i1.putExtra("EVENT_ID", EVENT_ID);
									startActivity(i1);
								} else {
									Snackbar snackbar = Snackbar
							        		.make(coordinatorLayout, "Log in to use this feature", Snackbar.LENGTH_LONG);
									View sbView = snackbar.getView();
								     TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
								     textView.setTextColor(Color.WHITE);
								     textView.setTypeface(MenuListActivity.this.fontstyle4);
								     snackbar.show();
								}
							}
							else if(eh.gettype().equalsIgnoreCase("link"))
							{
								// A "link" entry with a null or empty link does nothing, and the
								// drawer stays open; otherwise ACTION_VIEW hands the URI to
								// whichever app handles it.
								if(eh.getlink()!=null && !eh.getlink().isEmpty())
								{
									mDrawerLayout.closeDrawers();
									Intent intent = new Intent(Intent.ACTION_VIEW);
								    intent.setData(Uri.parse(eh.getlink()));
								    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								    startActivity(intent);
								}
							}
							else 
							{
									// Any other type opens NewMainActivity as "other_parent" only
									// if base holds info page rows for the entry's ref id; with
									// none, the drawer just closes.
									mDrawerLayout.closeDrawers();
									
									List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
									infolist = base.getInfopgDetails(eh.getrefid()); 
									if (infolist.size()>0)
									{
										mDrawerLayout.closeDrawers();
										Intent i1 = new Intent(MenuListActivity.this, NewMainActivity.class);									
										i1.putExtra("PARENT_REFID", String.valueOf(eh.getrefid()));
										i1.putExtra("CALLFORM", "other_parent");
										i1.putExtra("EVENT_ID",EVENT_ID);
										startActivity(i1);
									}
									return;
								}
							}							
						}
		});
		
		// Submenu taps open NewMainActivity as "other_sub" with the child's ref id, but only when
		// info page rows exist for it; position indexes child_homelist.
		mDrawersubList.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				Log.e("SUB MENU POS==", position+"");
				
				EventChildHome ech = child_homelist.get(position);
				Log.e("NOT CON","");
				Log.e("SUB ID",ech.getrefid()+"");
				Log.e("CHILD SELECTED",ech.getIs_Selected()+"");
				
				List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
				
				infolist = base.getInfopgDetails(ech.getrefid());
				if (infolist.size()>0)
				{
					mDrawerLayout.closeDrawers();
					Intent i1 = new Intent(MenuListActivity.this, NewMainActivity.class);									
					i1.putExtra("SUB_REFID", String.valueOf(ech.getrefid()));
					i1.putExtra("CALLFORM", "other_sub");
					i1.putExtra("EVENT_ID",EVENT_ID);
					startActivity(i1);
				}
			}			
		});
		
		
		// Tapping the heading returns from the submenu view to the top-level list: it swaps list
		// visibility, hides the back image and clears the heading text.
		desc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDrawersubList.setVisibility(View.GONE);
				mDrawerList.setVisibility(View.VISIBLE);
				imageView_back.setVisibility(View.GONE);
				desc.setText("");
			}
		});
		
		
		
		hiddenPanel = findViewById(R.id.hidden_panel);
		etUserId = (EditText) findViewById(R.id.etUserId);
		etPassword = (EditText) findViewById(R.id.etPassword);
		btEventLogin = (Button) findViewById(R.id.btEventLogin);
		tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
		btn_register = (TextView)findViewById(R.id.btn_register);
		// Both calls read csslist.get(0), so they depend on setEventHomePage having run earlier in
		// onCreate.
		setForgotPassword();
		setRegisterUrl();
		
		// Each touch event, including down, move and up, builds a fresh 3-pixel outline in
		// color_bg_1 for the field. Returning false lets the EditText still take focus and place
		// the cursor.
		etUserId.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				etUserId.setCursorVisible(true);
				ShapeDrawable shape= new ShapeDrawable (new RectShape());
				shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
				shape.getPaint().setStyle(Paint.Style.STROKE);
				shape.getPaint().setStrokeWidth(3);
				etUserId.setBackground(shape);
				return false;
			}
		});
		
		etPassword.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				etPassword.setCursorVisible(true);
				ShapeDrawable shape= new ShapeDrawable (new RectShape());
				shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
				shape.getPaint().setStyle(Paint.Style.STROKE);
				shape.getPaint().setStrokeWidth(3);
				etPassword.setBackground(shape);
				return false;
			}
		});

		btEventLogin.setTypeface(fontstyle2);		
		etUserId.setTypeface(fontstyle);
		etPassword.setTypeface(fontstyle);
		tvForgetPassword.setTypeface(fontstyle3);
		btn_register.setTypeface(fontstyle3);		
		
		btEventLogin.setTextSize(15);
		// Button, register and forgot-password colours are parsed from the CSS row, so each value
		// must be a valid colour string or parseColor throws.
		btEventLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		btn_register.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
		tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));		

		btEventLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				// The user id must be non-blank after trimming and the password non-empty without
				// trimming. The untrimmed user id text is what gets sent.
				if ((etUserId.getText().toString().trim().length()!=0) && (etPassword.getText().toString().length()!=0)) 
				{
					// Only the 32-character MD5 hex form of the password leaves the device; a
					// fresh CheckNetwork is made for each attempt.
					String mdpass = convertPassMd5(etPassword.getText().toString());
					
					cd = new CheckNetwork(context);
					if (cd.isConnectingToInternet()) 
					{				    
							new LoginAsncktask(etUserId.getText().toString(), mdpass).execute();
							
					} else 
					{
						Snackbar snackbar = Snackbar
				        		.make(coordinatorLayout, "Internet connection unavailable", Snackbar.LENGTH_LONG);
						View sbView = snackbar.getView();
					     TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					     textView.setTextColor(Color.WHITE);
					     textView.setTypeface(MenuListActivity.this.fontstyle4);
					     snackbar.show();
					}
			} 
				else 
				{
					Snackbar snackbar = Snackbar
			        		.make(coordinatorLayout, "Username and Password required", Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
				     TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
				     textView.setTextColor(Color.WHITE);
				     textView.setTypeface(MenuListActivity.this.fontstyle4);
				     snackbar.show();
				}
			}
		});
		
			
		tvForgetPassword.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens forget_url in an external app; the link is only visible when
				// setForgotPassword found that URL non-empty.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(csslist
						.get(0).getforget_url()));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});
		
		btn_register.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{				
					Intent intent = new Intent(Intent.ACTION_VIEW);
				    intent.setData(Uri.parse(csslist.get(0).getregister_url()));
				    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    startActivity(intent);				
			}
		});
		
		
		 // Any touch on the submenu list hides the login panel at once, without the slide
		 // animation, and closes the keyboard; returning false lets scrolling and row clicks
		 // proceed.
		 lvMenulist.setOnTouchListener(new OnTouchListener() 
		 {
	            public boolean onTouch(View v, MotionEvent event) 
	            {
	            	hiddenPanel.setVisibility(View.GONE);
	            	hideKeyboard();
	                return false;
	            }
	        });
				
		
  RelativeLayout main_lay=(RelativeLayout) findViewById(R.id.mainlay);
				
				// The main layout background comes from the CSS row's event background colour,
				// which must also parse as a colour.
				main_lay.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));
		
	}

	private void hideKeyboard() 
	{
	    // Check if no view has focus:
	    View view = this.getCurrentFocus();
	    // With nothing focused there is no window token to pass, so the keyboard is left as it is.
	    if (view != null) 
	    {
	        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	    }
	}
	
	/**
	 * The link shows only for a non-empty forget_url; checkHomexml passes an empty string when the
	 * server omits forgot_url, and that hides it.
	 */
	private void setForgotPassword() {
		if(!csslist.get(0).getforget_url().isEmpty())
		{
			tvForgetPassword.setVisibility(View.VISIBLE);
			tvForgetPassword.setText(csslist.get(0).getforget_text());
		}
		else
		{
			tvForgetPassword.setVisibility(View.GONE);
		}
		
	}

	
	/**
	 * Visible only with a non-empty register_url; the label uses register_text when set and falls
	 * back to "Register".
	 */
	private void setRegisterUrl() {
		if(!csslist.get(0).getregister_url().isEmpty())
		{
			btn_register.setVisibility(View.VISIBLE);
			if(!csslist.get(0).getregister_text().isEmpty())
			{
				btn_register.setText(csslist.get(0).getregister_text());
			}
			else
			{
				btn_register.setText("Register");
			}
			
		}
		else
		{
			btn_register.setVisibility(View.GONE);
		}
		
	}

	public static boolean isEmailValid(String email) 
	{
	    boolean isValid = false;

	    String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
	    CharSequence inputStr = email;

	    Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
	    Matcher matcher = pattern.matcher(inputStr);
	    if (matcher.matches()) 
	    {
	        isValid = true;
	    }
	    return isValid;
	}
	
	/**
	 * Hashes the UTF-8 bytes with MD5 and writes them as lowercase hex. BigInteger drops leading
	 * zeros, so the loop pads back to 32 characters: a digest whose first byte is 0x0a prints 31
	 * digits and gets one "0". Returns null only if the MD5 lookup throws.
	 */
	public static String convertPassMd5(String pass){
    	String password = null;
    	MessageDigest mdEnc;
    	try {
    		mdEnc = MessageDigest.getInstance("MD5");
    		mdEnc.update(pass.getBytes(StandardCharsets.UTF_8));
    		pass = new BigInteger(1, mdEnc.digest()).toString(16);
    		while(pass.length() < 32 ){
    			pass = "0"+pass;
    		}
    		password = pass;
    	} catch (NoSuchAlgorithmException e1) {
    		e1.printStackTrace();
    	}
    	return password;
    }
	

	/**
	 * Called after a successful login; CLEAR_TOP reuses an existing profile screen, and CALLFORM
	 * "home" tells it where the call came from.
	 */
	private void GoToNextScreen() {
		Intent i = new Intent(context, ProfileActivity.class);
		i.putExtra("EVENT_ID", EVENT_ID);
		i.putExtra("CALLFORM", "home");
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * Toggles the panel from its current visibility. The animation starts first and the visibility
	 * changes immediately, so a hidden panel is already GONE while bottom_down plays.
	 */
	public void slideUpDown(View v) {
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
	 * Always plays bottom_down and hides the panel, even if it is already hidden.
	 */
	public void HideSlide(View v) {

		Animation bottomDown = AnimationUtils.loadAnimation(this,
				R.anim.bottom_down);

		hiddenPanel.startAnimation(bottomDown);
		hiddenPanel.setVisibility(View.GONE);

	}

	/**
	 * Requires at least one CSS row in base, or get(0) throws IndexOutOfBoundsException. csslist
	 * is replaced here, and every later reader of csslist.get(0) sees this row.
	 */
	private void setEventHomePage()
	{
		csslist = new ArrayList<EventCSS>();
		csslist =base.getEventCssDetails();
		
		prev_time = base.GetEventHome_Timestamp();		
		list_title_color = csslist.get(0).gettext_color_2();
		
		Log.e("COLOR TEXT****", ""+csslist.get(0).getcolor_bg_2_h());
		mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));
		
		// font_heading is parsed as a float and applied in sp, so "18" gives an 18sp title; a
		// non-numeric value throws NumberFormatException.
		float header_text_size = Float.valueOf(csslist.get(0).getfont_heading());
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, header_text_size);
		mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		
		setDatatoGrid();
	}
	
	/**
	 * Only MEDIA_MOUNTED counts as available; a read-only mount returns false, the same as no
	 * card.
	 */
	private boolean checkExternalMedia(){
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
		    // Can read and write the media
		    mExternalStorageAvailable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
		    // Can only read the media
		} else {
		    // Can't read or write
		}
		return mExternalStorageAvailable;
	}
	
	/**
	 * Rebuilds the drawer from base.getEventHomeList. EventGridAdapter gets the first CSS row and
	 * the uid from preferences. The home list must not be empty, because homelist.get(0) is read
	 * for the info page lookup.
	 */
	private void setDatatoGrid() 
	{		
		homelist = new ArrayList<EventHome>();
		homelist.clear();
		homelist = base.getEventHomeList();
		
		evAdapter = new EventGridAdapter(context, homelist,	csslist.get(0), uid);
		mDrawerList.setAdapter(evAdapter);
		
		List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
		infolist = base.getInfopgDetails(homelist.get(0).getrefid());
		mDrawerLayout.closeDrawers();
		if(infolist.size()>0)
		{
			String contentStr = infolist.get(0).get("PAGECONTENT");
		}
		
	}
	
	/**
	 * Sets context, which every later method and adapter uses, so this must run before anything
	 * that builds intents or loaders from it.
	 */
	private void initializeDB() 
	{		
		context = this;
		app_2 = ((ApplicationConstant) getApplication());
		base = new BaseUEAPP(app_2);
		imgLoader = new ImageLoader(context);
		
		// A catalogue without settings stores no splash header row.
		if (base.getSplash_header().size() > 0) {
			Log.e("HEADER IMG*****",""+base.getSplash_header().get(0).getEvent_splash_header());
		}

		// The banner URL is looked up by the EVENT_ID extra and shown in bannerImg, which onCreate
		// already found before this call.
		String banner_url = base.getBannerImage(getIntent().getStringExtra("EVENT_ID").toString());
		imgLoader.DisplayImage(banner_url, loader, bannerImg);
		
	}

	/**
	 * Loads five typefaces from assets; fontstyle2 to fontstyle4 are only set here, so views using
	 * them must be styled after this call.
	 */
	private void initializeUI() {
		fontstyle1 = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");
		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto_Light.ttf");
		fontstyle2 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Medium.ttf");
		fontstyle3 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		fontstyle4= Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Bold.ttf");

		lvMenulist = (ListView) findViewById(R.id.lvMenulist);

	}
	
	/**
	 * The file name is the last path segment of AppData.img_back_url: ".../icons/back.png" gives
	 * "back.png", and with no slash lastIndexOf returns -1, so the whole string is used. A
	 * NullPointerException, for example from a null URL, is caught so onCreate continues.
	 */
	private void setHeaderIcon(){
		try{
		String foldername2 = "ICON";
		String iconUrl= AppData.img_back_url;
		String filename_header = iconUrl.substring(iconUrl.lastIndexOf('/') + 1,iconUrl.length());
		String imageInSD11 = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.folder_name) + "/"+foldername2+"/" + filename_header;
		new BitmapImageLoader(context,"BACK");
		}catch(NullPointerException ne){
			ne.printStackTrace();
		}
	}

	private void onclickUI() 
	{
	}

	/**
	 * The adapter reads the submenulist field directly, so reassigning that field changes what the
	 * list shows once it is redrawn.
	 */
	private void setDataToUI() {
		submenulist = new ArrayList<EventChildHome>();
	    submenulist = base.getSubMenuList(getIntent().getExtras().getInt("REFID"));
		lvMenulist.setAdapter(new setMenuListAdapter());

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) 
		{

		default:
			break;

		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.main, menu);
	return true;
	}
	
	/**
	 * Runs after each invalidateOptionsMenu from the drawer callbacks; syncState keeps the toggle
	 * icon matched to the drawer's open state.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
	MenuItem menuItem= menu.findItem(R.id.action_search);
	mDrawerToggle.syncState();
	return super.onPrepareOptionsMenu(menu);
	}
	
	/**
	 * action_search hides the login panel and toggles the right-hand drawer. Other items go to the
	 * drawer toggle first and to the superclass only if the toggle did not consume them.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean result=true; 
		int id = item.getItemId();
	
	    
		switch (id)
		{
			case R.id.action_search:
			hiddenPanel.setVisibility(View.GONE);
			// Toggle the drawer on the right side
			if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
			{
				mDrawerLayout.closeDrawer(Gravity.RIGHT);
			} else
			{
				mDrawerLayout.openDrawer(Gravity.RIGHT);
			}
			break;

		default:
			result= mDrawerToggle.onOptionsItemSelected(item);
			if(!result)
			     result=super.  onOptionsItemSelected(item);
	    }
	    return result;
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) 
	{
	// Sync the toggle state after onRestoreInstanceState has occurred.
	super.onPostCreate(savedInstanceState);
	mDrawerToggle.syncState();
	}
	
	/**
	 * Adapter over NavItem rows. originalData points at the same list as mNavItems, so both see
	 * any change to it. getFilter returns null.
	 */
	class DrawerListAdapter extends BaseAdapter implements Filterable{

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
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View view;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.drawer_item, null);
			} else {
				view = convertView;
			}

			NavItem navItem = new NavItem();
			navItem = mNavItems.get(position);
			final TextView titleView = (TextView) view
					.findViewById(R.id.title);

			titleView.setText(navItem.getmTitle());
			titleView.setTypeface(fontstyle);
						
			ImageView imageview = (ImageView) view.findViewById(R.id.icon);
			final ImageView right_arrow = (ImageView) view.findViewById(R.id.right_arrow);
			String imgurl = navItem.getmIcon();
				// Every bind starts a new ImageLoadTask for the icon, and the imageload field
				// keeps only the most recent one; a recycled row can receive several loads in
				// turn.
				imageload = (ImageLoadTask) new ImageLoadTask(imgurl,imageview).execute();

				// The right arrow marks entries that checkHomexml flagged as having a submenu.
				if (!navItem.getIsSubmenu())
				{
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
	 * Binds submenulist rows. getItem returns null and getItemId returns 0, so callers must index
	 * submenulist themselves, as the click listener does.
	 */
	private class setMenuListAdapter extends BaseAdapter 
	{

		@Override
		public int getCount() {
			return submenulist.size();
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

			ViewHolder viewHolder;

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) MenuListActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.row_menulist, null);

				viewHolder = new ViewHolder();
				viewHolder.tvMenuText = (TextView) convertView
						.findViewById(R.id.tvMenuText);

				viewHolder.ivMenuIcon = (ImageView) convertView
						.findViewById(R.id.ivMenuIcon);
				
				viewHolder.ll_ViewRowLayout = (LinearLayout) convertView
						.findViewById(R.id.ViewRowLayout);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
				// Text colour comes from AppData.bodytextcolor, which must hold a parseable colour
				// string when rows are drawn.
				viewHolder.tvMenuText.setTypeface(fontstyle3);
				viewHolder.tvMenuText.setTextColor(Color
					.parseColor(AppData.bodytextcolor));
				
				viewHolder.tvMenuText.setText(submenulist.get(position)
						.gettext());

				imgLoader.DisplayImage(submenulist.get(position)
						.getimg_icon(), imgloader, viewHolder.ivMenuIcon);
			
			
			// Each row bind re-reads the CSS rows from base and replaces the csslist field that
			// the login panel listeners also read.
			csslist = new ArrayList<EventCSS>();
			csslist =base.getEventCssDetails();
			states = new StateListDrawable();					
			
			Log.i("BG***",csslist.get(0).getcolor_bg_2()+"");
			
			
			int BackgroundColor = Color.parseColor(csslist.get(0).getcolor_bg_2());
			Log.e("BackgroundColor", BackgroundColor+"");
			
			int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0).getcolor_bg_2_h());
			
			
			Log.i("COLOR***",BackgroundColor_after_pressed+"");
			
			// Pressed and selected rows use the highlight colour
			states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(BackgroundColor_after_pressed));
			states.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(BackgroundColor_after_pressed));
			// StateListDrawable uses the first state set that matches, so the empty set must come
			// last as the fallback; placed first, it would hide the pressed colour.
			states.addState(new int[] { },  new ColorDrawable(BackgroundColor));
			
			viewHolder.ll_ViewRowLayout.setBackgroundDrawable(states);
			
			// position is final, so the listener acts on the row it was bound for. "text" opens
			// InformationActivity and "images" opens GalleryListActivity with ISSUBMENU 1; these
			// are separate checks, and any other type does nothing.
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					String type=submenulist.get(position).gettype();
					int Id=submenulist.get(position).getrefid();
					Log.e("Id---",""+Id);
					Log.e("TYPE___",type);
					
					
					if (submenulist.get(position).gettype().equalsIgnoreCase("text"))
					{
						Intent i = new Intent(context,	InformationActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("REFID", submenulist.get(position).getrefid());
						i.putExtra("SUB_MENU_NAME", submenulist.get(position).gettext());
						Log.e("TITLE--",submenulist.get(position).gettext());
						i.putExtra("colour_url", colour_url);
						i.putExtra("EVENT_ID", EVENT_ID);
						startActivity(i);
					}
					
					if (submenulist.get(position).gettype().equalsIgnoreCase("images"))
					{				
						
						Intent i = new Intent(context,	GalleryListActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("ISSUBMENU", 1);
						i.putExtra("REFID", submenulist.get(position).getrefid());
						i.putExtra("colour_url", colour_url);
						i.putExtra("EVENT_ID", EVENT_ID);
						i.putExtra("SUB_MENU_NAME", submenulist.get(position).gettext());
						startActivity(i);
					}
				}
			});			
			return convertView;
		}
	}

	/**
	 * Caches a row's three views in the convertView tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tvMenuText;
		ImageView ivMenuIcon;
		LinearLayout ll_ViewRowLayout;
	}
	
	/**
	 * Carries the user id and the already hashed password; the varargs given to execute are not
	 * read.
	 */
	private class LoginAsncktask extends AsyncTask<String, Void, String> {
		String username, password;

		private LoginAsncktask(String user, String pass) {

			username = user;
			password = pass;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// pDialog is a field that checkHomexml also assigns, so whichever task started later
			// owns it; this one is cancelable by back press.
			pDialog = new ProgressDialog(context);
			pDialog.setTitle("");
			pDialog.setMessage("Logging in...");
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// The login endpoint is ConnectionURL.login_url followed by AppData.event_id;
			// postLoginStatus runs here, off the UI thread.
			String login_url = ConnectionURL.login_url + AppData.event_id;
			Log.e("TAG--", login_url);
			return JSONParser.postLoginStatus(login_url, username,
					password);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			
			try {
				// A response that is not valid JSON, or a success reply lacking user_id, auth, qr
				// or status_message, throws JSONException and ends in the "Login failed" snackbar.
				JSONObject obj=new JSONObject(result);
				
				String status=obj.getString("status");
				if(status.equalsIgnoreCase("true"))
				{
					String user_id= obj.getString("user_id");
					String authkey=obj.getString("auth");
					String myqr=obj.getString("qr");
					
					// Login state goes to AppData statics and to preferences via commit, which
					// writes synchronously. The activity's uid field keeps its old value until the
					// next onCreate reads preferences.
					AppData.isLoggedin=true;
					AppData.userqr=myqr;
					AppData.userid=user_id;
					
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("user_id", user_id);
					editor.putString("myqr", myqr);
					Log.e("myqr", myqr);
					editor.putString("authkey", authkey);
					editor.commit();
					
					// Keeps one log row per user and event: an existing row is flagged "true",
					// otherwise a new row is inserted with the auth key and QR.
					boolean user_exists = base.isUserExistsInLog(user_id, Integer.toString(AppData.event_id));					
					if (user_exists)
					{
						base.updateUserLog(user_id, Integer.toString(AppData.event_id), "true");						
					}
					
					else
					{
						Boolean login = base.insertLogin(user_id, authkey,
								myqr, Integer.toString(AppData.event_id), Boolean.toString(AppData.isLoggedin));
						Log.i("LOG BOOL",login+"");
					}
										
					String status_message=obj.getString("status_message");					
					
					Snackbar snackbar = Snackbar
			        		.make(coordinatorLayout, ""+status_message, Snackbar.LENGTH_LONG);
					 View sbView = snackbar.getView();
				     TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
				     textView.setTextColor(Color.WHITE);
				     textView.setTypeface(MenuListActivity.this.fontstyle4);
				     snackbar.show();
					
					GoToNextScreen();					
		}
				 else if(status.equalsIgnoreCase("false"))
			{
					String status_message=obj.getString("status_message");					
					
					Snackbar snackbar = Snackbar
			        		.make(coordinatorLayout, ""+status_message, Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
				     TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
				     textView.setTextColor(Color.WHITE);
				     textView.setTypeface(MenuListActivity.this.fontstyle4);
				     snackbar.show();
			}
		}
			catch (JSONException e) {
				e.printStackTrace();
				Snackbar.make(coordinatorLayout, "Login failed, please try again", Snackbar.LENGTH_LONG).show();
			}

		}
	}
	
	/**
	 * Runs the event refresh on a background thread. It compares the server's ts_updated_home with
	 * prev_time, and when the server copy is newer it downloads banners and icons and saves new
	 * CSS. It then walks the menu array and refreshes stored "text" menus and their submenu pages.
	 * A JSONException stops the run, and writes already made remain.
	 */
	private class checkHomexml extends AsyncTask<String, Void, String> 
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(MenuListActivity.this);
			pDialog.setTitle("");
			pDialog.setMessage("Checking...please wait");
			pDialog.setCancelable(false);
		}
		@Override
		protected String doInBackground(String... params) {
			
				String home_url = ConnectionURL.event_home_url	+ AppData.event_id;
				// Blocking fetch of the event home JSON for AppData.event_id; the whole parse
				// below depends on this response.
				String home_url_response = JSONParser.getJsonFromUrl(home_url);

				try {
					JSONObject obj = new JSONObject(home_url_response);

					curr_home_timestamp = obj.getInt("ts_updated_home");

				// Only refresh styling and banners when the server copy is newer
				if(curr_home_timestamp > prev_time)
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
					String text_color_2= obj.getString("text_color_2");
					
					
					String font_heading = obj.getString("font_heading");
					int font_body = obj.getInt("font_body");
					
					String forget_text = "";
					// Optional keys default to empty strings, so a server without forgot or
					// register links makes setForgotPassword and setRegisterUrl hide those
					// controls.
					if(obj.has("forgot_text"))
						forget_text = obj.getString("forgot_text");
					
					String forget_url = "";
					if(obj.has("forgot_url"))
						forget_url = obj.getString("forgot_url");
					String register_text = "";
					if(obj.has("register_text"))
						register_text = obj.getString("register_text");
					String register_url = "";
					if(obj.has("register_url"))
						register_url = obj.getString("register_url");
					
					int timestamp_home = 0;
					if(obj.has("ts_updated_home"))
						timestamp_home = obj.getInt("ts_updated_home");
					
					// Four downloads start here, each counted in imagetobedownloaded: both banners
					// go to "EVENTBANNER" and the back and sync icons to "ICON". Each file name is
					// the URL's last path segment.
					String topbannerurl=img_banner_1;	
					String filename = topbannerurl.substring(topbannerurl
									.lastIndexOf('/') + 1, topbannerurl
									.length());
					String foldername = "EVENTBANNER";
					downloadimages = new Downloadimages(context,
									topbannerurl, foldername, filename);
					imagetobedownloaded++;
					downloadimages.execute();
						
					String bottombannerurl=img_banner_2;
					String filename1 = bottombannerurl.substring(bottombannerurl.lastIndexOf('/') + 1,bottombannerurl.length());
					downloadimages = new Downloadimages(context,bottombannerurl, "EVENTBANNER", filename1);
					imagetobedownloaded++;
					downloadimages.execute();
					
					String filename_header = img_back_url.substring(img_back_url.lastIndexOf('/') + 1, img_back_url.length());
					String foldername2 = "ICON";
					downloadimages = new Downloadimages(context,img_back_url, foldername2, filename_header);
					imagetobedownloaded++;
					downloadimages.execute();					
					
					String filename_syncurl = img_sync_url.substring(
							img_sync_url.lastIndexOf('/') + 1,
							img_sync_url.length());
					
					String foldername3 = "ICON";
					downloadimages = new Downloadimages(
							context, img_sync_url,
							foldername3, filename_syncurl);
					imagetobedownloaded++;
					downloadimages.execute();
					
					
					// Saves all styling values and the new timestamp in one call, so the next
					// setEventHomePage reads them and prev_time advances.
					base.UpdateMenuCSS(event_name, img_banner_1,
							img_banner_2, img_banner_url, color_bg,
							color_bg_1, color_bg_1_h, color_bg_2, color_bg_2_h,text_color,text_color_1,text_color_2,font_heading, font_body, forget_text, forget_url,timestamp_home,img_back_url,img_sync_url,register_text,register_url);
					
					Snackbar snackbar = Snackbar
			        		.make(coordinatorLayout, "Updated Successfully!", Snackbar.LENGTH_LONG);
					View sbView = snackbar.getView();
				     TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
				     textView.setTextColor(Color.WHITE);
				     snackbar.show();
					
				}

				// "menu" and "event_id" are required, whether or not the timestamp was newer; a
				// missing key ends the run here.
				JSONArray menuarr = obj.getJSONArray("menu");

				String curr_event_id = obj
						.getString("event_id");

				for (int i = 0; i < menuarr.length(); i++) {
					JSONObject menuobj = menuarr.getJSONObject(i);

					nav = new NavItem();

					nav.setmTitle(menuobj.getString("text"));
					nav.setmIcon(menuobj.getString("img_icon"));
					nav.setRef_id(menuobj.getString("ref_id"));
					String ref_Id = menuobj.getString("ref_id");

					// Every entry becomes a NavItem, but only refreshed "text" entries get their
					// submenu flag and children set below.
					mNavItems.add(nav);

					String img_icon="";
					if(menuobj.has("img_icon"))
						img_icon = menuobj.getString("img_icon");
					
					String text="";
					if(menuobj.has("text"))
						text = menuobj.getString("text");
					
					String type="";
					if(menuobj.has("type"))
						type = menuobj.getString("type");
					
					String ref_id="";
					if(menuobj.has("ref_id"))
						ref_id = menuobj.getString("ref_id");
					
					String link = "";
					if(menuobj.has("link"))
						link = menuobj.getString("link");
					
					int timestamp = 0;
					if(menuobj.has("ts_updated_menu"))
						timestamp = menuobj.getInt("ts_updated_menu");
					
					

					if(type.equalsIgnoreCase("text")){
						int prev_timestamp = base.getMenuTimeStamp(type,ref_id);
						
							// A "text" menu refreshes only when the stored timestamp is zero or
							// more and the server's is larger. Stored 100 and server 120
							// refreshes; stored 120 and server 120 does not; a negative stored
							// value is skipped.
							if(prev_timestamp >= 0 && timestamp > prev_timestamp)
							{
								String imgurl=img_icon;
								
								String imgfilename=imgurl.substring(imgurl.lastIndexOf('/') + 1, imgurl.length());
								String imgfoldername="EVENTMENU";
								downloadimages = new Downloadimages(
										context, imgurl,
										imgfoldername, imgfilename);
								imagetobedownloaded++;
								
								downloadimages.execute();
								
								
								// Icon download and menu row update happen before the submenu
								// loop, so they persist even if a child page later fails to parse.
								base.UpdateMenuItem(img_icon, text, type, ref_id, link, 0, ref_id, timestamp);
								
								JSONArray childmenu_array = menuobj
										.getJSONArray("submenu");
								if(childmenu_array.length()>0)
								{
									nav.setIsSubmenu(true);
									childitem = new ArrayList<Submenu>();
									 
									 for(int j=0; j< childmenu_array.length(); j++)
									 {
										 
										JSONObject cildmenuJson = childmenu_array.getJSONObject(j);
										 
										 sub = new Submenu();
										 sub.setName(cildmenuJson.getString("text"));
										 sub.setImg_icon(cildmenuJson.getString("img_icon"));
										 sub.setRid(cildmenuJson.getInt("ref_id"));
										  
										 String submenu_refid=cildmenuJson.getString("ref_id");
										 
										 // Each child's text page is fetched by event id and the
										 // child's ref_id. The local info row is deleted and then
										 // reinserted with the new title and content, tagged with
										 // the parent's ref id.
										 String submenulisturl = "http://events.example/events/mapi/EventApp/event/faces/text/" 
													+ AppData.event_id + "?ref_id=" + submenu_refid;
											String submenu_textresponse = JSONParser.getJsonFromUrl(submenulisturl);
											
											JSONObject textobj  = new JSONObject(submenu_textresponse);
											
											String texteventid = textobj.getString("event_id");
											String textrefid = textobj.getString("ref_id");
											String txtpagetitle = textobj.getString("page_title");
											String txtpgcontent = textobj.getString("page_content");
											
												base.DeleteEventinfoTable(texteventid,textrefid);
												Boolean textinsertbool = base.Insrt_eventinfo(texteventid, textrefid, txtpagetitle, txtpgcontent,ref_Id);
										 
										  childitem.add(sub); 
										  // setChild receives the same growing list on each pass,
										  // so after the loop the NavItem holds every child.
										  nav.setChild(childitem);
									 	 } 
								}
								else
								{
									nav.setIsSubmenu(false);
								}
								
							}
					}
				}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
				return null;
		}
		
		/**
		 * Redraws nothing; what setEventHomePage loaded stays on screen, and the refreshed data
		 * appears only when the lists are rebuilt from base.
		 */
		@Override
		protected void onPostExecute(String result) 
		{
		}
	
	}
	
	/**
	 * Drawer adapter for EventChildHome rows that loads icons from local files instead of URLs.
	 * originalData aliases the same list as mNavsubItems.
	 */
	class OfflineListAdapter extends BaseAdapter {

		Context mContext;
		List<EventChildHome> mNavsubItems;
		private List<EventChildHome> originalData = null;
		BitmapImageLoader loadImage;

		public OfflineListAdapter(Context context, List<EventChildHome> subnavItems) {
			mContext = context;
			mNavsubItems = subnavItems;
			originalData = subnavItems;
			loadImage = new BitmapImageLoader(context,"EVENTMENU");
		}

		@Override
		public int getCount() {
			return mNavsubItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mNavsubItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.drawer_item, null);
			} else {
				view = convertView;
			}

			EventChildHome navsubItem = new EventChildHome();
			navsubItem = mNavsubItems.get(position);
			final TextView titleView = (TextView) view
					.findViewById(R.id.title);

			titleView.setText(navsubItem.gettext());
			titleView.setTypeface(fontstyle);
			
			ImageView imageview = (ImageView) view.findViewById(R.id.icon);
			try{
				String imgurl = navsubItem.getimg_icon();
				Log.e("iconUrl >> ", imgurl);
				String filename = imgurl.substring(imgurl.lastIndexOf('/') + 1, imgurl.length());
				
				// The file path uses the last segment of img_icon under the folder_name resource
				// and "EVENTMENU", the folder name checkHomexml passes to Downloadimages for menu
				// icons. ".../icons/info.png" maps to ".../EVENTMENU/info.png".
				String imageInSD = 
						Environment.getExternalStorageDirectory().toString() 
						+ "/" + 
						MenuListActivity.this.context.getResources().getString(R.string.folder_name) 
						+ "/EVENTMENU/" + filename;
				loadImage.loadBitmap(imageInSD, imageview);
			}catch(NullPointerException ne){
				ne.printStackTrace();
			}
			return view;
		}

	}
}
