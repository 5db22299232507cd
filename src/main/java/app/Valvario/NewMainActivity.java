/*
 * Runs an event's home screen: a toolbar, a drawer of menu entries, a WebView that shows page HTML
 * read from the local store, and a slide-up login panel. onCreate reads the cached styling rows
 * and menu list through BaseUEAPP. When online, it resends stored QR keys through LoadContact and
 * starts checkHomexml, which compares the server's timestamps with the stored ones and rewrites
 * the menu, page, exhibitor, people, session and gallery rows on a background thread. Image
 * downloads queued there report back through processImageDownloadFinish, which relaunches this
 * activity with CALLFORM "home" once the reported count matches the number queued. Login hashes
 * the password to a 32-digit hex MD5 string and posts it through LoginAsncktask, which saves the
 * returned profile to preferences and to the login log before opening the profile screen.
 */
package app.Valvario;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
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
import app.CYRATRA.SetGet.EventSplashHeader;
import app.CYRATRA.SetGet.NavItem;
import app.CYRATRA.SetGet.QR;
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

public class NewMainActivity extends ActionBarActivity implements View.OnClickListener {
    private static String TAG = NewMainActivity.class.getSimpleName();
    /**
     * Default preferences. onCreate reads "user_id" and "id" from them, and LoginAsncktask writes
     * the logged-in profile back here, including the "user_id" that later launches of this screen
     * test.
     */
    SharedPreferences prefs;
    /**
     * The slide-up login panel. Its own visibility is the state slideUpDown checks, so setting it
     * to VISIBLE or GONE anywhere else also changes what the next toggle does.
     */
    private View hiddenPanel;
    private boolean isPanelShown;
    WebView wvInformation;
    ApplicationConstant app_2;
    CheckNetwork cd;
    ProgressDialog pDialog;
    ProgressDialog progress;
    BaseUEAPP base;
    ImageView bannerImg, leftarrow;
    TextView desc;
    ImageView imageView_back;
    public ImageLoader imageLoader;
    String banner_url, colour_url;
    TextView tvregister;
    RelativeLayout drawerPane, mDrawerPane, stickyRlayout, main_lay;
    Typeface fontstyle, fontstyle1, fontstyle2, fontstyle3, fontstyle4;
    /**
     * mDrawerList shows the home rows through EventGridadapter and dispatches taps to
     * DrawerItemClickListener; mDrawersubList dispatches to DrawerItemClickNew.
     */
    ListView mDrawerList, mDrawersubList;
    /**
     * Grows by one NavItem for each menu entry every time checkHomexml parses the menu.
     */
    ArrayList<NavItem> mNavItems = new ArrayList<>();
    NavItem nav;
    ArrayList<Submenu> childitem;
    ArrayList<Submenu> listchild;
    Submenu sub;
    Downloadimages downloadimages;
    /**
     * imagetobedownloaded is raised for each Downloadimages task that checkHomexml starts, and
     * imagesAlreadyDownloaded holds the count reported back; when the two are equal the screen
     * reloads. prev_time is the stored home timestamp that the server's curr_home_timestamp is
     * compared with. loader keeps its default of 0 when it is passed to DisplayImage.
     */
    int loader, curr_home_timestamp = 0, currentprogress = 0, imagesAlreadyDownloaded = 0, prev_time = 0, imagetobedownloaded = 0;
    int maxprogress = 0, prev_home_timestamp = 0;
    DrawerListAdapter adapter;
    DrawerSubListAdapter subadapter;
    OfflineListAdapter offline_subadapter;
    Context context;
    /**
     * EVENT_ID and callform come from the launching intent and must be present. page_title and
     * page_content are written by checksubcontentxml in the background and read in its
     * onPostExecute. list_title_color is the text color DrawerListAdapter paints each title with.
     */
    String uid, callform, EVENT_ID, page_title, page_content, Parent_Ref_id, Sub_Ref_id, menuname, list_title_color;
    /**
     * Kept as a field and shared across iterations of the menu loop in checkHomexml; the Bookmark
     * test in the menu branch reads the value set for the current entry.
     */
    String text = "";
    EventHome eh;
    TextView m, mTitle, tvPasswordHeader, tvUserNameHeader, tvForgetPassword, btn_register;
    EditText stickyView, etUserId, etPassword;
    private MenuItem mSearchAction;
    StateListDrawable states;
    private CoordinatorLayout coordinatorLayout;
    Button btEventLogin;
    EventGridAdapter EventGridadapter;
    private android.support.v7.widget.Toolbar mToolbar;
    Toolbar toolbar;
    LinearLayout Laytoolbar_imageview;
    /**
     * homelist holds the rows from getEventHomeList and is the same list handed to
     * EventGridadapter, so a drawer position indexes it directly. child_homelist is the list
     * DrawerItemClickNew indexes. Only the first element of csslist is read here, and it supplies
     * every color, font size, link and label used for styling.
     */
    List<EventChildHome> child_homelist;
    List<QR> qrlist;
    List<EventCSS> csslist;
    List<EventHome> homelist,submenulist;
    ImageLoadTask imageload;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private ViewGroup mainScreen;
    private View heroImageView;
    private View stickyViewSpacer;
    private ViewGroup root;


    /**
     * Builds the screen in a fixed order: find the views, call initializeDB (which sets context
     * and base), call setEventHomePage (which fills csslist and the drawer), start the network
     * work, load the CALLFORM-specific content, then style the login panel. Each step reads state
     * that an earlier step sets, so moving initializeDB or setEventHomePage further down breaks
     * the toolbar color and every csslist read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmain);

        main_lay = (RelativeLayout) findViewById(R.id.main_lay);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Null when no login has been stored; it is passed unchanged to checkUserLoggedIn and to
        // EventGridAdapter.
        uid = prefs.getString("user_id", null);

        fontstyle1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        fontstyle2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        fontstyle3 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

        // The launching intent must carry EVENT_ID; otherwise getStringExtra returns null and the
        // toString call throws. initializeDB reads the same extra again.
        EVENT_ID = getIntent().getStringExtra("EVENT_ID").toString();

        mToolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        leftarrow = (ImageView) mToolbar.findViewById(R.id.leftarrow);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // Opening the drawer swaps the toggle icon for the leftarrow image, and closing it hides
        // leftarrow again. Both call invalidateOptionsMenu, so onPrepareOptionsMenu runs and
        // resyncs the toggle.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mDrawerToggle.setDrawerIndicatorEnabled(false);
                leftarrow.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                leftarrow.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // The indicator starts disabled, so the toolbar shows no toggle icon; the drawer is opened
        // through the search action instead.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Light.ttf");
        states = new StateListDrawable();

        wvInformation = (WebView) findViewById(R.id.wvInformation);
        wvInformation.setWebViewClient(new WebViewClient() {
            // Each link tapped inside the displayed page goes to an ACTION_VIEW intent, so another
            // app opens it. Returning true stops the WebView from navigating itself.
            public boolean shouldOverrideUrlLoading(WebView wv, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NewMainActivity.this);
                String message = "SSL Certificate error.";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " Do you want to continue anyway?";

                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continue loading despite the certificate error, at the user's choice
                        handler.proceed();
                    }
                });

                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling aborts this load; the WebView keeps whatever it showed
                        // before.
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            public void onPageFinished(WebView v, String url) {
                // Runs after every finished load, including HTML passed to loadDataWithBaseURL,
                // and adds 20px of right padding to the page body through a javascript: URL.
                wvInformation.loadUrl("javascript:(function(){ document.body.style.paddingRight = '20px'})();");
            }
        });

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // Finds the same drawer layout again and sets the shadow drawn at its END edge.
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.END);
        mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);

        bannerImg = (ImageView) findViewById(R.id.bannerImg);
        Laytoolbar_imageview = (LinearLayout)mToolbar.findViewById(R.id.Laytoolbar_imageview);
        Laytoolbar_imageview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the toolbar's image area closes this screen and returns to the screen
                // below it on the back stack.
                finish();
            }
        });
        desc = (TextView) findViewById(R.id.desc);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);

        mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);

        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawersubList = (ListView) findViewById(R.id.navsubList);

        String folderPath = Environment.getExternalStorageDirectory() + "/PestControl";
        File folder = new File(folderPath);

        // Must run before the toolbar color is set, because initializeDB assigns context, base and
        // colour_url. Color.parseColor throws if colour_url is null or is not a color string such
        // as "#3F51B5".
        initializeDB();
        mToolbar.setBackgroundColor(Color.parseColor(colour_url));
        // Fills csslist and the drawer, and every csslist.get(0) below depends on it; an empty
        // styling table throws IndexOutOfBoundsException here.
        setEventHomePage();

        // checkExternalMedia returns true only for writable media, so a card mounted read-only
        // also shows this message.
        if (!checkExternalMedia()) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "SDCard not mounted!", Snackbar.LENGTH_LONG);
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(fontstyle4);
            snackbar.show();
        }

        // initializeDB already set context to this activity; creating CheckNetwork before that
        // call would pass null.
        cd = new CheckNetwork(context);
        if (cd.isConnectingToInternet()) {
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The default here is "empty" rather than null, so the branch below runs only when a
            // user id has been stored.
            String userid = prefs.getString("user_id", "empty");
            String reg = prefs.getString("id", null);

            if (!userid.equalsIgnoreCase("empty")) {
                Log.i("USERID**===", userid);

                // When getQr answers false for this user, each QR key stored under the "id"
                // preference is resent through its own LoadContact task, and each task shows its
                // own progress dialog. An empty list starts nothing.
                boolean getLoginvalue = base.getQr(userid, "");
                if (getLoginvalue == false) {
                    Log.i("CONTACT===", "IF");
                    qrlist = base.getAllQr(reg);
                    if (qrlist.size() > 0) {
                        for (int qr = 0; qr < qrlist.size(); qr++) {
                            Log.i("qrlist**===", qrlist.get(qr).getQr());
                            new LoadContact(qrlist.get(qr).getQr()).execute();
                        }
                    }
                } else {
                    Log.i("CONTACT===", "ELSE");
                }
            }
            // Starts the background sync. The offline branch instead runs setEventHomePage a
            // second time from the cached rows.
            new checkHomexml().execute();
        } else {
            setEventHomePage();
        }

        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        mDrawersubList.setOnItemClickListener(new DrawerItemClickNew());

        // CALLFORM must be present. "EventSplash" keeps the page that setDatatoGrid loaded;
        // "other_sub" and "other_parent" show the page stored for a ref id taken from the intent;
        // "home" rebuilds the drawer and the first page. Any other value changes nothing here.
        callform = getIntent().getExtras().getString("CALLFORM");

        if (callform.equalsIgnoreCase("EventSplash")) {
        } else if (callform.equalsIgnoreCase("other_sub")) {
            Sub_Ref_id = getIntent().getStringExtra("SUB_REFID");
            List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
            // The ref id must be numeric, or parseInt throws NumberFormatException. At least one
            // page row must exist for infolist.get(0).
            infolist = base.getInfopgDetails(Integer.parseInt(Sub_Ref_id));

            String pgcontent = infolist.get(0).get("PAGECONTENT");
            wvInformation.loadDataWithBaseURL("", pgcontent, "text/html", "utf-8", "");
            wvInformation.setBackgroundColor(Color.TRANSPARENT);
        } else if (callform.equalsIgnoreCase("other_parent")) {
            Parent_Ref_id = getIntent().getStringExtra("PARENT_REFID");
            List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
            infolist = base.getInfopgDetails(Integer.parseInt(Parent_Ref_id));
            // Unlike the sub case, the parent case also replaces the toolbar title with the page
            // title and shows the leftarrow.
            mTitle.setText(infolist.get(0).get("PAGETITLE"));
            String pgcontent = infolist.get(0).get("PAGECONTENT");
            wvInformation.loadDataWithBaseURL("", pgcontent, "text/html", "utf-8", "");
            wvInformation.setBackgroundColor(Color.TRANSPARENT);
            leftarrow.setVisibility(View.VISIBLE);
        } else if (callform.equalsIgnoreCase("home")) {
            setDatatoGrid();
        }

        hiddenPanel = findViewById(R.id.hidden_panel);
        etUserId = (EditText) findViewById(R.id.etUserId);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btEventLogin = (Button) findViewById(R.id.btEventLogin);
        tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
        btn_register = (TextView) findViewById(R.id.btn_register);

        // Both read csslist and the two views found just above, so they must stay after those
        // lookups.
        setForgotPassword();
        setRegisterUrl();

        // Touching a field shows its cursor and swaps its background for a 3px outline in
        // color_bg_1. Returning false lets the EditText handle the touch as usual, so it still
        // takes focus and opens the keyboard. setBackground needs API 16, which the NewApi
        // suppression covers.
        etUserId.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("NewApi")
            public boolean onTouch(View v, MotionEvent event) {
                etUserId.setCursorVisible(true);
                ShapeDrawable shape = new ShapeDrawable(new RectShape());
                shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
                shape.getPaint().setStyle(Paint.Style.STROKE);
                shape.getPaint().setStrokeWidth(3);
                etUserId.setBackground(shape);
                return false;
            }
        });

        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("NewApi")
            public boolean onTouch(View v, MotionEvent event) {
                etPassword.setCursorVisible(true);
                ShapeDrawable shape = new ShapeDrawable(new RectShape());
                shape.getPaint().setColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
                shape.getPaint().setStyle(Paint.Style.STROKE);
                shape.getPaint().setStrokeWidth(3);
                etPassword.setBackground(shape);
                return false;
            }
        });

        btEventLogin.setTypeface(fontstyle1);
        etUserId.setTypeface(fontstyle2);
        etPassword.setTypeface(fontstyle3);
        tvForgetPassword.setTypeface(fontstyle3);
        btn_register.setTypeface(fontstyle3);

        btEventLogin.setTextSize(15);
        // The button colors come from the styling row, text_color_1 on color_bg_1, while the two
        // links use text_color.
        btEventLogin.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
        btEventLogin.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
        btn_register.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));
        tvForgetPassword.setTextColor(Color.parseColor(csslist.get(0).gettext_color()));

        btEventLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is trimmed before the length test but the password is not, so a
                // password made only of spaces counts as entered.
                if (etUserId.getText().toString().trim().length() == 0 || etPassword.getText().toString().length() == 0) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Username and Password required", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle4);
                    snackbar.show();
                } else {
                    // Only the 32-character hex digest from convertPassMd5 is sent. Connectivity
                    // is checked again at click time instead of relying on the check made in
                    // onCreate.
                    String pass = convertPassMd5(etPassword.getText().toString());       //MdPassword

                    if (new CheckNetwork(context).isConnectingToInternet()) {
                        new LoginAsncktask(etUserId.getText().toString(), pass).execute();
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Internet connection unavailable", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        textView.setTypeface(fontstyle4);
                        snackbar.show();
                    }
                }
            }
        });

        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Both links open the URL from the styling row in another app, and
                // FLAG_ACTIVITY_NEW_TASK starts it in its own task. These listeners are attached
                // even when setForgotPassword or setRegisterUrl hid the view.
                intent.setData(Uri.parse(csslist.get(0).getforget_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(csslist.get(0).getregister_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        wvInformation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the page hides the login panel and the keyboard. Returning false
                // leaves the touch to the WebView, so scrolling and link taps still work.
                hiddenPanel.setVisibility(View.GONE);
                hideKeyboard();
                return false;
            }
        });
        // Runs last, so onCreate ends with EventBackColor behind the page; loading another page
        // from the drawer sets the background back to transparent.
        wvInformation.setBackgroundColor(Color.parseColor(csslist.get(0).getEventBackColor()));
    }

    /**
     * Positions index homelist, the list behind the drawer adapter. The Bookmark text test comes
     * first, so a Bookmark row opens the bookmark list whatever its type. Other rows dispatch on
     * type: list screens get REFID from getParentRefid along with colour_url and EVENT_ID; "login"
     * and "qr" depend on checkUserLoggedIn returning the string "true"; "link" opens externally;
     * any other type shows its stored page in the WebView.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, final View view, int position, long id) {

            Log.i("posi", "=" + position);
            Log.i("AppData.isLoggedin**", "" + AppData.isLoggedin);
            eh = homelist.get(position);

            if (eh.gettext().equalsIgnoreCase("Bookmark")) {
                mDrawerLayout.closeDrawers();
                Intent i = new Intent(NewMainActivity.this, BookmarkListActivity.class);
                i.putExtra("REFID", eh.getParentRefid());
                i.putExtra("colour_url", colour_url);
                i.putExtra("EVENT_ID", EVENT_ID);
                startActivity(i);
            } else if (eh.gettype().equalsIgnoreCase("exhibitors")) {
                mDrawerLayout.closeDrawers();
                Intent i = new Intent(NewMainActivity.this, ExhibitorListActivity.class);
                i.putExtra("REFID", eh.getParentRefid());
                i.putExtra("colour_url", colour_url);
                i.putExtra("EVENT_ID", EVENT_ID);
                startActivity(i);
            } else if (eh.gettype().equalsIgnoreCase("people")) {
                mDrawerLayout.closeDrawers();
                Intent i = new Intent(context, DelegateListActivity.class);
                i.putExtra("REFID", eh.getParentRefid());
                i.putExtra("colour_url", colour_url);
                i.putExtra("EVENT_ID", EVENT_ID);
                startActivity(i);
            } else if (eh.gettype().equalsIgnoreCase("menu")) {
                mDrawerLayout.closeDrawers();
                Intent i = new Intent(context, MenuListActivity.class);
                i.putExtra("REFID", eh.getParentRefid());
                i.putExtra("MENU_NAME", eh.gettext());
                i.putExtra("colour_url", colour_url);
                i.putExtra("EVENT_ID", EVENT_ID);
                startActivity(i);
            } else if (eh.gettype().equalsIgnoreCase("session")) {
                mDrawerLayout.closeDrawers();
                Intent i = new Intent(context, SessionListActivity.class);
                i.putExtra("REFID", eh.getParentRefid());
                i.putExtra("MENU_NAME", eh.gettext());
                i.putExtra("colour_url", colour_url);
                i.putExtra("EVENT_ID", EVENT_ID);
                startActivity(i);
            } else if (eh.gettype().equalsIgnoreCase("image")) {
                mDrawerLayout.closeDrawers();
                Intent i = new Intent(context, GalleryDetailsActivity.class);
                i.putExtra("REFID", eh.getParentRefid());
                i.putExtra("MENU_NAME", eh.gettext());
                i.putExtra("colour_url", colour_url);
                i.putExtra("EVENT_ID", EVENT_ID);
                startActivity(i);
            } else if (eh.gettype().equalsIgnoreCase("login")) {
                mDrawerLayout.closeDrawers();
                // If the user is logged in, this refreshes the grid and opens the contact screen
                // with CLEAR_TOP. If not, it toggles the login panel up or down.
                if (base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid).equalsIgnoreCase("true")) {
                    EventGridadapter.notifyDataSetChanged();

                    Intent i = new Intent(NewMainActivity.this, EventContactActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("EVENT_ID", EVENT_ID);
                    startActivity(i);

                } else {
                    mDrawerLayout.closeDrawers();
                    slideUpDown(view);
                }
            } else if (eh.gettype().equalsIgnoreCase("qr")) {
                // The qr entry closes the drawer only when the user is logged in; otherwise the
                // drawer stays open and a snackbar asks for a login.
                if (base.checkUserLoggedIn(Integer.toString(AppData.event_id), uid).equalsIgnoreCase("true")) {
                    Log.e("STATUS in QR--", "" + AppData.isLoggedin);
                    mDrawerLayout.closeDrawers();
                    Intent i = new Intent(context, ProfileActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("EVENT_ID", EVENT_ID);
                    startActivity(i);
                } else {
                    Log.e("STATUS in QR-Else-", "" + AppData.isLoggedin);
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Log in to use this feature", Snackbar.LENGTH_LONG);
                    TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle4);
                    snackbar.show();
                }
            } else if (eh.gettype().equalsIgnoreCase("link")) {
                // A null or empty link does nothing and leaves the drawer open.
                if (eh.getlink() != null && !eh.getlink().isEmpty()) {
                    mDrawerLayout.closeDrawers();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(eh.getlink()));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            }  else {
                List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
                // Unlike the list screens, the page lookup uses getrefid, not getParentRefid. When
                // no page is stored, the drawer still closes and the current page stays.
                infolist = base.getInfopgDetails(eh.getrefid());
                mDrawerLayout.closeDrawers();
                if (infolist.size() > 0) {
                    mTitle.setText(infolist.get(0).get("PAGETITLE"));
                    String pgcontent = infolist.get(0).get("PAGECONTENT");
                    wvInformation.loadDataWithBaseURL("", pgcontent, "text/html", "utf-8", "");
                    wvInformation.setBackgroundColor(Color.TRANSPARENT);

                }
            }
        }
    }

    private class DrawerItemClickNew implements ListView.OnItemClickListener {
        /**
         * Shows the stored page for the tapped row of child_homelist, so the position must index
         * that list. The drawer closes even when the ref id has no page row.
         */
        @Override
        public void onItemClick(AdapterView parent, final View view, int position, long id) {
            final EventChildHome ech = child_homelist.get(position);

            List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
            infolist = base.getInfopgDetails(ech.getrefid());
            mDrawerLayout.closeDrawers();
            if (infolist.size() > 0) {
                String status = infolist.get(0).get("SELECTED");
                status.equalsIgnoreCase("true");
                String pgcontent = infolist.get(0).get("PAGECONTENT");
                wvInformation.loadDataWithBaseURL("", pgcontent, "text/html", "utf-8", "");
                wvInformation.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Hides the soft keyboard through the focused view's window token. With nothing focused there
     * is no token, and the call is skipped.
     */
    private void hideKeyboard() {

        View view = NewMainActivity.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The forgot link is shown only when forget_url is non-empty. checkHomexml stores "" when the
     * server omits the key, so the getter is expected to return a string rather than null.
     */
    private void setForgotPassword() {
        if (!csslist.get(0).getforget_url().isEmpty()) {
            tvForgetPassword.setVisibility(View.VISIBLE);
            tvForgetPassword.setText(csslist.get(0).getforget_text());

        } else {
            tvForgetPassword.setVisibility(View.GONE);
        }
    }

    /**
     * The register link needs a non-empty register_url, and its label falls back to "Register"
     * when register_text is empty.
     */
    private void setRegisterUrl() {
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

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, or null if the MD5 algorithm is
     * unavailable. BigInteger(1, ...) reads the digest as a positive number and toString(16) drops
     * leading zero digits, so the loop pads the result back to 32. A digest whose first byte is
     * 0x0a gives 31 digits and gets one "0" prepended; one starting with 0x00 gives at most 30 and
     * gets at least two.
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

    private void GoToNextScreen() {
        // Opens the profile screen after a successful login, with CALLFORM set to "home".
        // CLEAR_TOP removes any screens above an existing instance of it.
        Intent i = new Intent(context, ProfileActivity.class);
        i.putExtra("EVENT_ID", EVENT_ID);
        i.putExtra("CALLFORM", "home");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Toggles the login panel based on its current visibility. Visibility is set right after the
     * animation starts, so isPanelShown reports the new state at once, even while the animation is
     * still running.
     */
    public void slideUpDown(final View view) {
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
        // True only for VISIBLE; INVISIBLE counts as hidden.
        return hiddenPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Resends one stored QR key to the scan URL for the current AppData.event_id. A "true" status
     * stores the returned person as a contact through update_contact and shows the name for 10
     * seconds; any other status shows "Invalid QR".
     */
    private class LoadContact extends AsyncTask<String, Void, String> {
        String authkey;
        ProgressDialog pdialog;

        public LoadContact(String _authkey) {
            authkey = _authkey;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task owns its dialog, so several tasks running at once each show and dismiss
            // their own.
            pdialog = new ProgressDialog(context);
            pdialog.setTitle("");
            pdialog.setMessage("Loading contact details..wait");
            pdialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            JSONParser jsonParser = new JSONParser();
            String scan_qr = ConnectionURL.scanqr_url + AppData.event_id;
            Log.e("scan_qr", scan_qr);
            String returned_Json = jsonParser.postAuthKEyJsonFromUrl(scan_qr, authkey);
            Log.e("returned_Json", returned_Json);
            return returned_Json;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                JSONObject obj = new JSONObject(result);
                Log.e("JS OBJ==", "" + obj);
                String status = obj.getString("status");
                if (status.equalsIgnoreCase("true")) {
                    JSONObject personobj = obj.getJSONObject("person");
                    int id = personobj.getInt("id");
                    String name = personobj.getString("name");
                    String title = "";
                    if (obj.has("title")) {
                        // The title is read from the top-level object, not from "person", and
                        // defaults to "" when absent. The person fields are required, and a
                        // missing one sends parsing to the JSONException catch.
                        title = obj.getString("title");
                    }
                    String bio = personobj.getString("bio");
                    String image = personobj.getString("url_icon");
                    String phone1 = personobj.getString("contact_phone1");
                    String phone2 = personobj.getString("contact_phone2");
                    String email = personobj.getString("contact_email");

                    // The QR key that was sent is stored with the contact data.
                    base.update_contact(id, AppData.event_id, name, title, bio, image, phone1, phone2, email, authkey);

                    String msgtext = "\"" + name + "\""  + " has been saved to \"My Contact\"";
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, msgtext, Snackbar.LENGTH_LONG).setDuration(10000);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle4);
                    snackbar.show();
                } else {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Invalid QR", Snackbar.LENGTH_LONG).setDuration(4000);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle4);
                    snackbar.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Placed after the catch, so the dialog closes whether parsing succeeded or threw a
            // JSONException.
            if (pdialog.isShowing()) {
                pdialog.dismiss();
            }
        }
    }

    /**
     * Posts the typed user id and the hashed password to the login URL for AppData.event_id. On
     * status "true" it marks the user as logged in within AppData, saves the profile to
     * preferences, records the login in the local log and opens the profile screen. On "false" it
     * only shows the server's message, and any other status shows nothing.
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
            // pDialog is the activity field also used by checkHomexml, so the dialog created here
            // replaces the reference held there.
            pDialog = new ProgressDialog(context);
            pDialog.setTitle("");
            pDialog.setMessage("Logging in...");
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String login_url = ConnectionURL.login_url + AppData.event_id;
            Log.e("TAG--", login_url);

            JSONParser jsonParser = new JSONParser();
            String response = jsonParser.postLoginStatus(login_url, username, password);
            Log.e("LOGIN STATUS", "" + response.toString());
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before parsing, so the dialog closes on every outcome, including a parse
            // failure.
            pDialog.dismiss();
            try {
                JSONObject obj = new JSONObject(result);
                Log.e("JSONOBJ---", "" + obj);
                String status = obj.getString("status");
                if (status.equalsIgnoreCase("true")) {
                    String user_id = obj.getString("user_id");
                    String authkey = obj.getString("auth");
                    String myqr = obj.getString("qr");

                    JSONObject personobj = obj.getJSONObject("person");
                    String id = personobj.getString("id");
                    String name = personobj.getString("name");
                    String designation = personobj.getString("designation");
                    String bio = personobj.getString("bio");
                    String url_icon = personobj.getString("url_icon");
                    String contact_phone1 = personobj.getString("contact_phone1");
                    String contact_phone2 = personobj.getString("contact_phone2");
                    String contact_email = personobj.getString("contact_email");

                    // These statics let other screens see the login without reading preferences.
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
                    // commit writes synchronously, so the values are stored before the profile
                    // screen starts.
                    editor.commit();

                    // An existing log row for this user and event is switched to "true". Otherwise
                    // a new row is inserted with the auth key, the QR and the "true" string taken
                    // from AppData.isLoggedin.
                    if (base.isUserExistsInLog(user_id, Integer.toString(AppData.event_id))) {
                        base.updateUserLog(user_id, Integer.toString(AppData.event_id), "true");
                    } else {
                        Boolean login = base.insertLogin(user_id, authkey, myqr, Integer.toString(AppData.event_id), Boolean.toString(AppData.isLoggedin));
                        Log.i("LOG BOOL", "" + login);
                    }
                    String status_message = obj.getString("status_message");
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "" + status_message, Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle4);
                    snackbar.show();

                    // Called right after the snackbar is shown; the next screen starts without
                    // waiting for it.
                    GoToNextScreen();
                } else if (status.equalsIgnoreCase("false")) {
                    String status_message = obj.getString("status_message");
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "" + status_message, Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(fontstyle4);
                    snackbar.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A response that is not valid JSON, or that lacks a required key, ends here with
                // a generic message instead of the server's.
                Snackbar.make(coordinatorLayout, "Login failed, please try again", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Always hides the panel with the downward animation, unlike slideUpDown, which toggles it.
     */
    public void HideSlide(View view) {
        Animation bottomDown = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        hiddenPanel.startAnimation(bottomDown);
        hiddenPanel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Runs after every invalidateOptionsMenu from the drawer callbacks, keeping the toggle in step
     * with the drawer.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        mSearchAction = menu.findItem(R.id.action_search);
        mDrawerToggle.syncState();
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The search action shows leftarrow, hides the login panel, opens or closes the right-hand
     * drawer and then returns true as handled. Other items go to the drawer toggle first and then
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.action_search:
                leftarrow.setVisibility(View.VISIBLE);
                hiddenPanel.setVisibility(View.GONE);
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            default:
                if (mDrawerToggle.onOptionsItemSelected(item)) {
                    return true;
                }
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Syncs the toggle once the restored drawer state has been applied.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mDrawerToggle.syncState();
    }

    /**
     * Returns only whether external storage is writable: MEDIA_MOUNTED gives true, while
     * MEDIA_MOUNTED_READ_ONLY and every other state give false. The availability flag is computed
     * alongside it but not returned.
     */
    private boolean checkExternalMedia() {

        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }
        return mExternalStorageWriteable;
    }

    /**
     * Sets context first because later code, including the CheckNetwork call in onCreate, uses it.
     * The Application object must be an ApplicationConstant, or the cast throws
     * ClassCastException. Reads the banner image and background color for EVENT_ID from the store
     * and hands the banner to the image loader for bannerImg, which onCreate finds before calling
     * this method.
     */
    private void initializeDB() {
        context = this;

        app_2 = (ApplicationConstant) getApplication();
        base = new BaseUEAPP(app_2);

        imageLoader = new ImageLoader(getApplicationContext());

        banner_url = base.getBannerImage(getIntent().getStringExtra("EVENT_ID").toString());
        colour_url = base.getBackground(getIntent().getStringExtra("EVENT_ID").toString());

        // A catalogue without settings stores no splash header row.
        if (base.getSplash_header().size() > 0) {
            EventSplashHeader esh = base.getSplash_header().get(0);
            String image_url = esh.getEvent_splash_header();
        }
        imageLoader.DisplayImage(banner_url, loader, bannerImg);
    }

    /**
     * Loads the styling rows and the stored home timestamp, styles the drawer pane and the title,
     * then rebuilds the drawer. prev_time is read here on the UI thread and later compared in
     * checkHomexml, so this method must run before that task starts.
     */
    private void setEventHomePage() {
        csslist = new ArrayList<>();
        csslist = base.getEventCssDetails();

        prev_time = base.GetEventHome_Timestamp();

        list_title_color = csslist.get(0).gettext_color_2();

        mDrawerPane.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_2()));
        mTitle.setTypeface(fontstyle4);
        mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));

        String eventName = csslist.get(0).getEventname();
        // Names longer than 20 characters keep their first 19 plus "...", so a 25-character name
        // shows as 22 characters. A name of exactly 20 characters is shown whole.
        if (eventName.length() > 20) {
            mTitle.setText(eventName.substring(0, 19) + "...");
        } else {
            mTitle.setText(eventName);
        }
        // font_heading is stored as text and must parse as a float, or valueOf throws
        // NumberFormatException; the size is applied in sp.
        float header_text_size = Float.valueOf(csslist.get(0).getfont_heading());
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, header_text_size);

        setDatatoGrid();
    }

    /**
     * Runs the whole sync on the background thread. It fetches the home JSON and, if its
     * ts_updated_home is newer than prev_time, queues banner and icon downloads and rewrites the
     * styling row. Then, for every menu entry, it compares the entry's timestamp with the stored
     * one and, for the text, menu, exhibitors, people, session and image types, refetches and
     * replaces the matching rows. As an AsyncResponse it receives download counts through
     * processImageDownloadFinish.
     */
    private class checkHomexml extends AsyncTask<String, Void, String> implements AsyncResponse {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(NewMainActivity.this);
            pDialog.setTitle("");
            pDialog.setMessage("Checking...please wait");
            pDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {

            String home_url = ConnectionURL.event_home_url + AppData.event_id;
            Log.e("home_url", home_url);

            String home_url_response;
            JSONParser jsonParser = new JSONParser();
            home_url_response = jsonParser.getJsonFromUrl(home_url);

            try {
                JSONObject obj = new JSONObject(home_url_response);
                // ts_updated_home is required; without it the JSONException catch ends the task
                // before any row changes. With a stored value of 100 and a server value of 120,
                // the styling is refreshed; equal values skip straight to the menu loop, which
                // runs every time.
                curr_home_timestamp = obj.getInt("ts_updated_home");
                Log.e("curr_home_timestamp-------", curr_home_timestamp + "");
                Log.e("prev_time-------", prev_time + "");

                if (curr_home_timestamp > prev_time) {
                    Log.i("FIRST IF", "TRUE");

                    // Views may only be touched on the UI thread, so snackbars are posted there
                    // from this background thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Snackbar snackbar = Snackbar.make(coordinatorLayout, "Cheaking for updates...", Snackbar.LENGTH_LONG).setDuration(4000);
                            View sbView = snackbar.getView();
                            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.WHITE);
                            textView.setTypeface(fontstyle4);
                            snackbar.show();
                        }
                    });

                    String event_name = obj.getString("event_name");
                    String img_banner_1 = obj.getString("img_banner_1");
                    String img_banner_2 = obj.getString("img_banner_2");
                    String img_banner_url = obj.getString("img_banner_url");
                    // Optional keys default to "", so a missing key does not throw.
                    String img_back_url = "";
                    if (obj.has("img_back_url")) {
                        img_back_url = obj.getString("img_back_url");
                    }
                    String img_sync_url = "";
                    if (obj.has("img_sync_url")) {
                        img_sync_url = obj.getString("img_sync_url");
                    }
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
                    // The file name is the text after the last "/", so ".../banners/top.png" gives
                    // "top.png". A string with no "/" gives lastIndexOf -1 and therefore the whole
                    // string.
                    String filename = topbannerurl.substring(topbannerurl.lastIndexOf("/") + 1, topbannerurl.length());
                    String foldername = "EVENTBANNER";

                    downloadimages = new Downloadimages(context, topbannerurl, foldername, filename);
                    // The counter is raised before each execute, so it stays ahead of the
                    // completions Downloadimages reports, and the reload waits for every queued
                    // file.
                    imagetobedownloaded = imagetobedownloaded + 1;
                    downloadimages.delegate = this;
                    downloadimages.execute();

                    String bottombannerurl = img_banner_2;
                    String filename1 = bottombannerurl.substring(bottombannerurl.lastIndexOf("/") + 1, bottombannerurl.length());

                    downloadimages = new Downloadimages(context, bottombannerurl, foldername, filename1);
                    imagetobedownloaded = imagetobedownloaded + 1;
                    downloadimages.delegate = this;
                    downloadimages.execute();

                    String filename2 = img_back_url.substring(img_back_url.lastIndexOf("/") + 1, img_back_url.length());
                    String foldername2 = "ICON";
                    downloadimages = new Downloadimages(context, img_back_url, foldername2, filename2);
                    imagetobedownloaded = imagetobedownloaded + 1;
                    downloadimages.delegate = this;
                    downloadimages.execute();

                    String filename3 = img_sync_url.substring(img_sync_url.lastIndexOf("/") + 1, img_sync_url.length());
                    downloadimages = new Downloadimages(context, img_sync_url, foldername2, filename3);
                    imagetobedownloaded = imagetobedownloaded + 1;
                    downloadimages.delegate = this;
                    downloadimages.execute();

                    // The styling row is rewritten after all four downloads are queued;
                    // setEventHomePage reads the new values when onCreate runs again on the
                    // reload.
                    base.UpdateMenuCSS(event_name, img_banner_1, img_banner_2, img_banner_url, color_bg, color_bg_1, color_bg_1_h, color_bg_2, color_bg_2_h, text_color, text_color_1, text_color_2, font_heading, font_body, forgot_text, forgot_url, timestamp_home, img_back_url, img_sync_url, register_text, register_url);
                }

                // Reached for every valid response, whatever the home timestamp. "menu" and
                // "event_id" are required keys.
                JSONArray menuarr = obj.getJSONArray("menu");
                final String eventid = obj.getString("event_id");

                for (int i = 0; i < menuarr.length(); i++) {
                    JSONObject menuobj = menuarr.getJSONObject(i);
                    // text, img_icon and ref_id are read with getString, so an entry missing any
                    // of them throws, and the catch abandons every remaining entry. Each entry is
                    // also appended to mNavItems.
                    nav = new NavItem();
                    nav.setmTitle(menuobj.getString("text"));
                    nav.setmIcon(menuobj.getString("img_icon"));
                    nav.setRef_id(menuobj.getString("ref_id"));
                    final String ref_Id = menuobj.getString("ref_id");
                    mNavItems.add(nav);
                    String img_icon = "";
                    if (menuobj.has("img_icon")) {
                        img_icon = menuobj.getString("img_icon");
                    }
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

                    int prev_timestamp = 0;
                    // For text entries, a fresh row is inserted when checkSubMenu finds none, with
                    // the ref id standing for both its own ref and its parent ref.
                    if (type.equalsIgnoreCase("text")) {
                        Log.i("TYPE TEXT**", type + "");
                        prev_timestamp = base.getMenuTimeStamp(type, ref_id);
                        Log.i("prev_timestamp TEXT**", prev_timestamp + "");
                        Log.i("timestamp TEXT**", timestamp + "");

                        if (base.checkSubMenu(ref_id, ref_id) == 0) {
                            Boolean bool2 = base.Insrt_eventmenu(eventid, img_icon, text, type, ref_id, "", 0, ref_id, timestamp, 1);
                            Log.i("ELSE SUB MENU bool2****", bool2 + "");

                            runOnUiThread(new Runnable() {
                                public void run() {
                                }
                            });
                        }

                        // A negative stored timestamp skips the refresh. Otherwise a newer server
                        // timestamp queues the icon download, updates the menu row and replaces
                        // the stored page. A stored 50 against a server 60 refreshes; 60 against
                        // 60 does nothing.
                        if (prev_timestamp >= 0) {
                            if (timestamp > prev_timestamp) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                    }
                                });

                                String filename2 = img_icon.substring(img_icon.lastIndexOf("/") + 1, img_icon.length());
                                String foldername2 = "EVENTMENU";
                                downloadimages = new Downloadimages(context, img_icon, foldername2, filename2);
                                imagetobedownloaded = imagetobedownloaded + 1;
                                downloadimages.delegate = this;
                                downloadimages.execute();

                                Boolean bool_menu = base.UpdateMenuItem(img_icon, text, type, ref_id, link, 0, ref_id, timestamp);
                                Log.e("BOOL_MENU===", bool_menu + "");

                                if (bool_menu == true) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Snackbar snackbar = Snackbar.make(coordinatorLayout, "Menu Updates...", Snackbar.LENGTH_LONG).setDuration(4000);
                                            View sbView = snackbar.getView();
                                            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                                            textView.setTextColor(Color.WHITE);
                                            textView.setTypeface(fontstyle4);
                                            snackbar.show();
                                        }
                                    });
                                }

                                // Fetches the page for this text entry; the JSON must carry
                                // event_id, ref_id, page_title and page_content, or the catch ends
                                // the loop.
                                String menulisturl = ("http://sync.example/mapi/faces/text/" + AppData.event_id + "?ref_id=" + ref_Id);
                                JSONParser jsonParser1 = new JSONParser();
                                String menusubmenu_textresponse = jsonParser1.getJsonFromUrl(menulisturl);
                                JSONObject menutextobj = new JSONObject(menusubmenu_textresponse);
                                String menutexteventid = menutextobj.getString("event_id");
                                String menutextrefid = menutextobj.getString("ref_id");
                                String menutxtpagetitle = menutextobj.getString("page_title");
                                String menutxtpgcontent = menutextobj.getString("page_content");

                                // The old page row is deleted before the insert, so the entry
                                // keeps a single stored page.
                                base.DeleteEventinfoTable(menutexteventid, ref_id);
                                Boolean menubool_sub = base.Insrt_eventinfo(menutexteventid, menutextrefid, menutxtpagetitle, menutxtpgcontent, ref_Id);
                                Log.e("bool_sub====INSERT", menubool_sub + "");
                                if (menubool_sub == true) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Snackbar snackbar = Snackbar.make(coordinatorLayout, "Content Updating...", Snackbar.LENGTH_LONG).setDuration(6000);
                                            View sbView = snackbar.getView();
                                            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                                            textView.setTextColor(Color.WHITE);
                                            textView.setTypeface(fontstyle4);
                                            snackbar.show();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    Log.i("prev_timestamp b4 if**", prev_timestamp + "");
                    // Menu entries, except one whose text is "Bookmark", hold sub-menus. When the
                    // server timestamp is newer, the entry is flagged by whether "submenu" has
                    // children and its stored sub-menu rows are deleted. Each child's page is then
                    // fetched by the child's own type and stored, and the child is inserted under
                    // this entry's ref id.
                    if (type.equalsIgnoreCase("menu") && !text.equalsIgnoreCase("Bookmark")) {
                        Log.i("TYPE MENU**", type + "");
                        int prev_Subtimestamp = base.getMenuTimeStamp("menu", ref_id);
                        Log.e("prev_Subtimestamp", prev_Subtimestamp + "");
                        Log.e("timestamp", timestamp + "");

                        if (prev_Subtimestamp >= 0) {
                            if (timestamp > prev_Subtimestamp) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                    }
                                });

                                // "submenu" must be present once the timestamp is newer, or the
                                // catch ends the whole menu loop.
                                JSONArray childmenu_array = menuobj.getJSONArray("submenu");
                                Log.i("childmenu_array+++", childmenu_array + "");
                                if (childmenu_array.length() > 0) {
                                    nav.setIsSubmenu(true);
                                } else {
                                    nav.setIsSubmenu(false);
                                }

                                childitem = new ArrayList<Submenu>();
                                base.DeleteSubMenuItem(eventid, ref_id);

                                for (int j = 0; j < childmenu_array.length(); j++) {
                                    JSONObject cildmenuJson = childmenu_array.getJSONObject(j);
                                    sub = new Submenu();
                                    sub.setName(cildmenuJson.getString("text"));
                                    sub.setImg_icon(cildmenuJson.getString("img_icon"));
                                    sub.setRid(cildmenuJson.getInt("ref_id"));
                                    final String submenu_imgicon = cildmenuJson.getString("img_icon");
                                    final String submenu_text = cildmenuJson.getString("text");
                                    final String submenu_refid = cildmenuJson.getString("ref_id");
                                    final String submenu_type = cildmenuJson.getString("type");
                                    final int submenu_timestamp = cildmenuJson.getInt("ts_updated_menu");

                                    String submenulisturl = ("http://sync.example/mapi/faces/" + submenu_type + "/" + AppData.event_id + "?ref_id=" + submenu_refid);
                                    Log.e("SUBMENU_RESPONSE****", submenulisturl);
                                    jsonParser = new JSONParser();
                                    String submenu_textresponse = jsonParser.getJsonFromUrl(submenulisturl);
                                    JSONObject textobj = new JSONObject(submenu_textresponse);
                                    final String texteventid = textobj.getString("event_id");
                                    final String textrefid = textobj.getString("ref_id");
                                    final String txtpagetitle = textobj.getString("page_title");
                                    final String txtpgcontent = textobj.getString("page_content");
                                    base.DeleteEventinfoTable(texteventid, ref_id);
                                    Boolean bool_sub = base.Insrt_eventinfo(texteventid, textrefid, txtpagetitle, txtpgcontent, ref_Id);
                                    Log.e("bool_sub====INSERT", bool_sub + "");
                                    childitem.add(sub);
                                    nav.setChild(childitem);

                                    Log.e("Parent_refId", ref_id);
                                    Log.e("submenu_refid", submenu_refid);

                                    Boolean bool_menu = base.UpdateMenuItem(img_icon, text, type, ref_id, link, 0, ref_id, timestamp);
                                    Log.e("BOOL_MENU===", bool_menu + "");

                                    Boolean bool = base.Insrt_eventmenu(eventid, submenu_imgicon, submenu_text, submenu_type, submenu_refid, "", 1, ref_Id, submenu_timestamp, 0);
                                    Log.i("SUB MENU bool****", bool + "");
                                }
                            }
                        }
                    }

                    // Exhibitor lists: each exhibitor is deleted by id and then inserted, so a
                    // resync replaces those rows instead of adding duplicates.
                    if (type.equalsIgnoreCase("exhibitors")) {
                        Log.i("TYPE MENU**", type + "");
                        int prev_Subtimestamp = base.getMenuTimeStamp(type, ref_id);
                        Log.e("prev_Subtimestamp", prev_Subtimestamp + "");
                        Log.e("timestamp", timestamp + "");

                        if (prev_Subtimestamp >= 0) {
                            if (timestamp > prev_Subtimestamp) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                    }
                                });

                                String listurl = ("http://sync.example/mapi/faces/" + type + "/" + AppData.event_id + "?ref_id=" + ref_id);
                                Log.i("EXHIBITOR LIST URL++", listurl);
                                jsonParser = new JSONParser();
                                String submenu_response = jsonParser.getJsonFromUrl(listurl);
                                JSONObject exhibitorobj = new JSONObject(submenu_response);
                                String ex_pgtitle = exhibitorobj.getString("title");
                                JSONArray ex_arr = exhibitorobj.getJSONArray("exhibitors");

                                for (int l = 0; l < ex_arr.length(); l++) {
                                    JSONObject ex_obj = ex_arr.getJSONObject(l);
                                    int ex_id = ex_obj.getInt("exhibitor_id");
                                    String ex_cat = ex_obj.getString("exhibitor_category");
                                    String ex_name = ex_obj.getString("exhibitor_name");
                                    String ex_booth = ex_obj.getString("exhibitor_booth");
                                    String ex_person = ex_obj.getString("exhibitor_person");
                                    String ex_icon_url = ex_obj.getString("exhibitor_icon_url");
                                    String ex_img_url = ex_obj.getString("exhibitor_image_url");
                                    String ex_ph1 = ex_obj.getString("exhibitor_phone1");
                                    String ex_ph2 = ex_obj.getString("exhibitor_phone2");
                                    String ex_mail = ex_obj.getString("exhibitor_mail");
                                    String ex_link = ex_obj.getString("exhibitor_link");
                                    String ex_add = ex_obj.getString("exhibitor_address");
                                    String ex_desc = ex_obj.getString("exhibitor_desc");

                                    base.DeleteExhibitorTable(eventid, String.valueOf(ex_id));
                                    base.Insrt_eventexhibitor(eventid, ex_pgtitle, ex_id, ex_cat, ex_name, ex_booth, ex_person, ex_icon_url, ex_img_url, ex_ph1, ex_ph2, ex_mail, ex_link, ex_add, ex_desc, ref_id);
                                }
                            }
                        }
                    }

                    // People lists follow the same pattern: delete by person id, then insert with
                    // the list title and the menu ref id.
                    if (type.equalsIgnoreCase("people")) {
                        Log.i("TYPE MENU**", type + "");
                        int prev_Subtimestamp = base.getMenuTimeStamp(type, ref_id);
                        Log.e("prev_Subtimestamp", prev_Subtimestamp + "");
                        Log.e("timestamp", timestamp + "");

                        if (prev_Subtimestamp >= 0) {
                            if (timestamp > prev_Subtimestamp) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                    }
                                });

                                String listurl = ("http://sync.example/mapi/faces/" + type + "/" + AppData.event_id + "?ref_id=" + ref_id);
                                Log.i("POEPLE LIST URL++", listurl);
                                jsonParser = new JSONParser();
                                String submenu_response = jsonParser.getJsonFromUrl(listurl);
                                JSONObject peopleobj = new JSONObject(submenu_response);
                                String pgtitle = peopleobj.getString("title");
                                JSONArray peoplearr = peopleobj.getJSONArray("people");

                                for (int m = 0; m < peoplearr.length(); m++) {
                                    JSONObject people_obj = peoplearr.getJSONObject(m);
                                    int id = people_obj.getInt("id");
                                    String password = people_obj.getString("password");
                                    String auth = people_obj.getString("auth");
                                    String username = people_obj.getString("username");
                                    String name = people_obj.getString("name");
                                    String designation = people_obj.getString("designation");
                                    String url_icon = people_obj.getString("url_icon");
                                    String url_image = people_obj.getString("url_image");
                                    String bio = people_obj.getString("bio");
                                    String contact_phone1 = people_obj.getString("contact_phone1");
                                    String contact_phone2 = people_obj.getString("contact_phone2");
                                    String contact_mobile = people_obj.getString("contact_mobile");
                                    String contact_email = people_obj.getString("contact_email");

                                    base.DeleteSpeakerTable(eventid, String.valueOf(id));
                                    base.Insert_eventdelegate(eventid, id, password, auth, username, name, designation, url_icon, url_image, bio, contact_phone1, contact_phone2, contact_mobile, contact_email, pgtitle, ref_id);
                                }
                            }
                        }
                    }

                    // Sessions: the session table for this ref is cleared first, then the list
                    // title and each session are inserted.
                    if (type.equalsIgnoreCase("session")) {
                        Log.i("TYPE MENU**", type + "");
                        int prev_Subtimestamp = base.getMenuTimeStamp(type, ref_id);
                        Log.e("prev_Subtimestamp", prev_Subtimestamp + "");
                        Log.e("timestamp", timestamp + "");

                        if (prev_Subtimestamp >= 0) {
                            if (timestamp > prev_Subtimestamp) {
                                base.DeleteSessionTable(eventid, ref_id);

                                runOnUiThread(new Runnable() {
                                    public void run() {
                                    }
                                });

                                String listurl = ("http://sync.example/mapi/faces/" + type + "/" + AppData.event_id + "?ref_id=" + ref_id);
                                Log.i("POEPLE LIST URL++", listurl);
                                jsonParser = new JSONParser();
                                String submenu_response = jsonParser.getJsonFromUrl(listurl);
                                JSONObject session = new JSONObject(submenu_response);
                                Log.e("session ****", session + "");
                                JSONArray sessiondata = session.getJSONArray("data");
                                Log.e("sessiondata ****", sessiondata + "");
                                String title = session.getString("title");
                                String title_id = session.getString("title_id");
                                base.Insrt_session_title(title, title_id);

                                for (int k = 0; k < sessiondata.length(); k++) {
                                    JSONObject dataobj = sessiondata.getJSONObject(k);
                                    int sessionid = dataobj.getInt("session_id");
                                    String sessiontitle = dataobj.getString("title");
                                    String sessionsubtitle = dataobj.getString("subtitle");
                                    String sessiondate_start = dataobj.getString("date_start");
                                    // date_start must contain a space, and the second piece
                                    // becomes the start time. A value without a space throws
                                    // ArrayIndexOutOfBoundsException, which the JSONException
                                    // catch does not cover.
                                    String[] separated = sessiondate_start.split(" ");
                                    String s = separated[0];
                                    String starttime = separated[1];
                                    Log.e("starttime", starttime + "");
                                    String sessiondate_end = dataobj.getString("date_end");
                                    String sessionlocation = dataobj.getString("location").trim();
                                    int location_id = dataobj.getInt("location_id");

                                    Boolean bool_session = base.Insrt_sessionlist(title, sessionid, eventid, ref_id, sessiontitle, sessionsubtitle, starttime, "", sessiondate_start, sessiondate_end, sessionlocation, location_id, "", "", "false", title_id);

                                    JSONArray sessionpeople = dataobj.getJSONArray("people");
                                    Log.e("sessionpeople count====", sessionpeople.length() + "");
                                    for (int l = 0; l < sessionpeople.length(); l++) {
                                        JSONObject sessionpeopleobj = sessionpeople.getJSONObject(l);
                                        // Chairperson entries are stored with the role "moderator"
                                        // and Speaker entries with "speaker". A people object may
                                        // hold either, both or neither.
                                        if (sessionpeopleobj.has("Chairperson")) {
                                            JSONArray session_chaireperson = sessionpeopleobj.getJSONArray("Chairperson");
                                            for (int m = 0; m < session_chaireperson.length(); m++) {
                                                JSONObject sessionchairobj = session_chaireperson.getJSONObject(m);
                                                int peopleid = sessionchairobj.getInt("id");
                                                String peoplename = sessionchairobj.getString("name");
                                                Boolean bool_sessionlistchaire = base.Insrt_sessionlist_people(eventid, sessionid, ref_id, peopleid, peoplename, "moderator");
                                                Log.i("bool_sessionlistchaire***", bool_sessionlistchaire + "");
                                            }
                                        }

                                        if (sessionpeopleobj.has("Speaker")) {
                                            JSONArray session_speaker = sessionpeopleobj.getJSONArray("Speaker");
                                            for (int n = 0; n < session_speaker.length(); n++) {
                                                JSONObject sessionspeakerobj = session_speaker.getJSONObject(n);
                                                int peopleid = sessionspeakerobj.getInt("id");
                                                String peoplename = sessionspeakerobj.getString("name");
                                                Boolean bool_sessionlistpeople = base.Insrt_sessionlist_people(eventid, sessionid, ref_id, peopleid, peoplename, "speaker");
                                                Log.i("bool_sessionlistpeople***", bool_sessionlistpeople + "");
                                            }
                                        }
                                    }

                                    // Sub-sessions are stored under their parent's sessionid and
                                    // list title, and their people go through a separate insert
                                    // with the same role mapping.
                                    if (dataobj.has("subsession")) {
                                        JSONArray subsession = dataobj.getJSONArray("subsession");
                                        Log.e("subsession--", subsession + "");
                                        Log.e("sessionsubsession count====", subsession.length() + "");
                                        for (int o = 0; o < subsession.length(); o++) {
                                            JSONObject sub_dataobj = subsession.getJSONObject(o);
                                            int sub_sessionid = sub_dataobj.getInt("session_id");
                                            String sub_sessionsubtitle = sub_dataobj.getString("subtitle");
                                            String sub_sessiondate_start = sub_dataobj.getString("date_start");
                                            String sub_sessiondate_end = sub_dataobj.getString("date_end");
                                            String sub_sessionlocation = sub_dataobj.getString("location");
                                            int sub_location_id = sub_dataobj.getInt("location_id");

                                            Boolean bool_subsession = base.Insrt_sub_sessionlist(title, sub_sessionid, eventid, ref_id, "", sub_sessionsubtitle, "", "", sub_sessiondate_start, sub_sessiondate_end, sub_sessionlocation, sub_location_id, "", "", sessionid, "false");

                                            if (sub_dataobj.has("people")) {
                                                JSONArray subsessionpeople = sub_dataobj.getJSONArray("people");
                                                Log.e("sessionpeople count====", sessionpeople.length() + "");
                                                for (int p = 0; p < subsessionpeople.length(); p++) {
                                                    JSONObject subsessionpeopleobj = subsessionpeople.getJSONObject(p);
                                                    if (subsessionpeopleobj.has("Chairperson")) {
                                                        JSONArray session_chaireperson = subsessionpeopleobj.getJSONArray("Chairperson");
                                                        for (int m = 0; m < session_chaireperson.length(); m++) {
                                                            JSONObject sessionchairobj = session_chaireperson.getJSONObject(m);
                                                            int peopleid = sessionchairobj.getInt("id");
                                                            String peoplename = sessionchairobj.getString("name");

                                                            Boolean bool_sessionlistchaire = base.Insrt_sub_sessionlist_people(eventid, sub_sessionid, ref_id, peopleid, peoplename, "moderator");
                                                            Log.i("bool_sessionlistchaire***", bool_sessionlistchaire + "");
                                                        }
                                                    }

                                                    if (subsessionpeopleobj.has("Speaker")) {
                                                        JSONArray session_speaker = subsessionpeopleobj.getJSONArray("Speaker");
                                                        for (int n = 0; n < session_speaker.length(); n++) {
                                                            JSONObject sessionspeakerobj = session_speaker.getJSONObject(n);
                                                            int peopleid = sessionspeakerobj.getInt("id");
                                                            String peoplename = sessionspeakerobj.getString("name");
                                                            Boolean bool_sessionlistpeople = base.Insrt_sub_sessionlist_people(eventid, sub_sessionid, ref_id, peopleid, peoplename, "speaker");
                                                            Log.i("bool_sessionlistpeople***", bool_sessionlistpeople + "");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Gallery entries: the rows for this ref are cleared and one image object is
                    // stored, with its title passed twice.
                    if (type.equalsIgnoreCase("image")) {
                        Log.i("TYPE MENU**", type + "");
                        int prev_Subtimestamp = base.getMenuTimeStamp(type, ref_id);
                        Log.e("prev_Subtimestamp", prev_Subtimestamp + "");
                        Log.e("timestamp", timestamp + "");

                        if (prev_Subtimestamp >= 0) {
                            if (timestamp > prev_Subtimestamp) {
                                base.DeleteGalleryTable(eventid, ref_id);

                                runOnUiThread(new Runnable() {
                                    public void run() {
                                    }
                                });

                                String listurl = ("http://sync.example/mapi/faces/" + type + "/" + AppData.event_id + "?ref_id=" + ref_id);
                                Log.i("POEPLE LIST URL++", listurl);
                                jsonParser = new JSONParser();
                                String submenu_response = jsonParser.getJsonFromUrl(listurl);
                                JSONObject galleryobj = new JSONObject(submenu_response);

                                String gal_imgid = galleryobj.getString("img_id");
                                String gal_imgtitle = galleryobj.getString("img_title");
                                String gal_imgcontent = galleryobj.getString("img_content");
                                String gal_imgsrc = galleryobj.getString("img_src");

                                boolean bool_gallery = base.Insert_eventgallery(eventid, gal_imgid, gal_imgtitle, gal_imgcontent, gal_imgsrc, gal_imgtitle, 0, ref_id, ref_id);
                                Log.e("INSERT GLARRY------->>>>>>>", bool_gallery + "");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // onPostExecute does nothing, so the screen changes only through the reload in
            // processImageDownloadFinish. If no download was queued in this run, that reload never
            // happens.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }

        /**
         * Compares count with the number of downloads queued. When they match, the static counter
         * is reset to 0 so a later round counts from zero, and this activity is relaunched with
         * CALLFORM "home". For example, four home images plus two menu icons make six, and the
         * reload fires when 6 is reported.
         */
        @Override
        public void processImageDownloadFinish(int count) {
            imagesAlreadyDownloaded = count;

            // Reload the home screen once every queued image has been downloaded
            if (imagetobedownloaded == imagesAlreadyDownloaded) {
                Downloadimages.imageDownloaded = 0;

                Intent intent = new Intent(context, NewMainActivity.class);
                // CLEAR_TOP reuses the existing instance with the same EVENT_ID, and
                // overridePendingTransition(0, 0) suppresses the animation, so the reload appears
                // in place.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EVENT_ID", getIntent().getStringExtra("EVENT_ID"));
                intent.putExtra("CALLFORM", "home");
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Rebuilds the drawer from the stored home rows and shows the page of the first row. An empty
     * home list makes get(0) throw, so the store must hold at least one row. The first csslist row
     * and uid go to the adapter, so csslist must be loaded first.
     */
    private void setDatatoGrid() {
        homelist = new ArrayList<>();
        homelist.clear();
        homelist = base.getEventHomeList();
        EventGridadapter = new EventGridAdapter(context, homelist, csslist.get(0), uid);
        mDrawerList.setAdapter(EventGridadapter);

        List<HashMap<String, String>> infolist = new ArrayList<HashMap<String, String>>();
        infolist = base.getInfopgDetails(homelist.get(0).getrefid());
        mDrawerLayout.closeDrawers();
        if (infolist.size() > 0) {
            String pgcontent = infolist.get(0).get("PAGECONTENT");
            wvInformation.loadDataWithBaseURL("", pgcontent, "text/html", "utf-8", "");
            wvInformation.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Adapter over NavItem entries with a title filter. mNavItems here is the adapter's own list,
     * not the activity field, and originalData keeps the unfiltered list so each filter starts
     * from all items.
     */
    class DrawerListAdapter extends BaseAdapter implements Filterable {
        Context mContext;
        List<NavItem> mNavItems;
        private List<NavItem> originalData = null;
        private ItemFilter mFilter = new ItemFilter();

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
            // Reuses the recycled row when one is passed and inflates drawer_item only for new
            // rows.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.drawer_item, null);
            } else {
                view = convertView;
            }

            NavItem navItem = new NavItem();
            navItem = mNavItems.get(position);

            TextView titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText(navItem.getmTitle());
            titleView.setTypeface(fontstyle);
            titleView.setTextColor(Color.parseColor(list_title_color));

            ImageView imageview = (ImageView) view.findViewById(R.id.icon);
            ImageView right_arrow = (ImageView) view.findViewById(R.id.right_arrow);
            String imgurl = navItem.getmIcon();
            // An ImageLoadTask starts on every bind, including each rebinding of a recycled row.
            imageload = (ImageLoadTask) new ImageLoadTask(imgurl, imageview).execute();

            // The right arrow shows only for entries flagged as having sub-menus.
            if (!navItem.getIsSubmenu()) {
                right_arrow.setVisibility(View.GONE);
            } else {
                right_arrow.setVisibility(View.VISIBLE);
            }
            return view;
        }

        public Filter getFilter() {
            return mFilter;
        }

        private class ItemFilter extends Filter {
            /**
             * Case-insensitive substring match on the title, always run over originalData, so
             * "ses" keeps "Sessions" and "Past sessions". An empty constraint keeps every item
             * because every string contains "". A null constraint throws at toString.
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                final List<NavItem> list = originalData;
                int count = list.size();
                final ArrayList<NavItem> nlist = new ArrayList<NavItem>(count);
                String filterableString;
                NavItem name = null;

                for (int i = 0; i < count; i++) {
                    name = list.get(i);
                    filterableString = name.getmTitle();
                    if (filterableString.toString().toLowerCase().contains(filterString)) {
                        nlist.add(name);
                    }
                }
                results.values = nlist;
                results.count = nlist.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mNavItems = (ArrayList<NavItem>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Drawer adapter that loads its icons from files on external storage instead of over the
     * network.
     */
    class OfflineListAdapter extends BaseAdapter {
        Context mContext;
        List<EventChildHome> mNavsubItems;
        BitmapImageLoader loadImage;
        private List<EventChildHome> originalData = null;

        public OfflineListAdapter(Context context, List<EventChildHome> subnavItems) {
            mContext = context;
            mNavsubItems = subnavItems;
            originalData = subnavItems;
            loadImage = new BitmapImageLoader(context, "EVENTMENU");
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
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.drawer_item, null);
            } else {
                view = convertView;
            }

            EventChildHome navsubItem = new EventChildHome();
            navsubItem = mNavsubItems.get(position);

            TextView titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText(navsubItem.gettext());
            titleView.setTypeface(fontstyle);

            ImageView imageview = (ImageView) view.findViewById(R.id.icon);

            try {
                String imgurl = navsubItem.getimg_icon();
                String filename = imgurl.substring(imgurl.lastIndexOf("/") + 1, imgurl.length());
                // Looks for the icon under external storage, in the EVENTMENU subfolder of
                // folder_name, which is the folder name checkHomexml gives menu icon downloads. An
                // icon URL ending in "/speaker.png" maps to ".../EVENTMENU/speaker.png". A null
                // icon URL is caught as a NullPointerException, and the row shows no icon.
                String imageInSD = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.folder_name) + "/EVENTMENU/" + filename;
                loadImage.loadBitmap(imageInSD, imageview);
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            }

            return view;
        }
    }

    /**
     * Sub-menu adapter whose icons load over the network; unlike DrawerListAdapter, it sets no
     * title color and no arrow.
     */
    class DrawerSubListAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<Submenu> mNavsubItems;
        private ArrayList<Submenu> originalData = null;

        public DrawerSubListAdapter(Context context, ArrayList<Submenu> subnavItems) {
            mContext = context;
            mNavsubItems = subnavItems;
            originalData = subnavItems;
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
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.drawer_item, null);
            } else {
                view = convertView;
            }

            Submenu navsubItem = new Submenu();
            navsubItem = mNavsubItems.get(position);

            TextView titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText(navsubItem.getName());
            titleView.setTypeface(fontstyle);

            ImageView imageview = (ImageView) view.findViewById(R.id.icon);
            String imgurl = navsubItem.getImg_icon();
            imageload = (ImageLoadTask) new ImageLoadTask(imgurl, imageview).execute();

            return view;
        }
    }

    /**
     * Fetches one page by ref id and shows it. Its own pDialog hides the activity field of the
     * same name, so it leaves the login dialog alone. The URL puts the number 1 in the event
     * position and params[0] as the ref id, so execute must be given at least one argument.
     */
    private class checksubcontentxml extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(NewMainActivity.this);
            pDialog.setTitle("");
            pDialog.setMessage("Checking...please wait");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String home_url = ("http://sync.example/mapi/faces/text/" + 1 + "?ref_id=" + params[0]);

            String home_url_response;
            JSONParser jsonParser = new JSONParser();
            home_url_response = jsonParser.getJsonFromUrl(home_url);
            try {
                JSONObject obj = new JSONObject(home_url_response);
                // Written on the background thread and read in onPostExecute, which AsyncTask runs
                // after this method returns. On a parse failure, both fields keep their previous
                // values.
                page_content = obj.getString("page_content");
                page_title = obj.getString("page_title");
            } catch (JSONException je) {
                je.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            wvInformation.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            wvInformation.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Uses a hardware layer from KitKat on and a software layer below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                wvInformation.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                wvInformation.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            wvInformation.loadDataWithBaseURL("", page_content, "text/html", "utf-8", "");
            wvInformation.setBackgroundColor(Color.TRANSPARENT);

            pDialog.hide();
        }
    }
}
