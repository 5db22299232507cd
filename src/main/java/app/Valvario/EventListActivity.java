/*
 * Shows the list of events, either from the local database or after refreshing it from the server,
 * and lets the user filter it by typing or by scanning a QR code. onCreate picks the path: when
 * the database holds exactly one event, that event goes to AppData and the splash screen opens at
 * once. Otherwise, online runs start eventListAsync, which replaces the stored tables from the
 * server response, starts image downloads and then rebuilds the list from the database. Offline
 * runs show the stored list and the cached header image. Both paths attach a text watcher that
 * filters the current adapter on each change.
 */
package app.Valvario;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.CYRATRA.Adapters.EventListAdapter;
import app.CYRATRA.SetGet.EventListInfo;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.Utility.DownloadSplashimages;
import app.CYRATRA.connection.CheckNetwork;
import app.CYRATRA.connection.ConnectionURL;
import app.CYRATRA.connection.JSONParser;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;
import app.CYRATRA.imageloadOnline.ImageLoader;

import com.google.zxing.client.android.IntentIntegrator;
import com.google.zxing.client.android.IntentResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the scan icon, search box, cancel label and advance search icon through the
 * one onClick switch on the view id.
 */
public class EventListActivity extends ActionBarActivity implements
		OnClickListener {

	private CoordinatorLayout coordinatorLayout;
	public ImageLoader imageLoader;
	Context context;
	ListView lv_ShowEventList;
	ImageView iv_Scan,splash_header;
	EditText et_editTextSearch;
	/**
	 * Replaced as a whole rather than edited: onCreate, showStoredEvents, display_event_data and
	 * onPostExecute each reread it from the database, and doInBackground builds a new list from
	 * the response.
	 */
	ArrayList<EventListInfo> show_EventMenuInfo;
	/**
	 * Rebuilt each time the list is reread; the text watchers read this field on every change, so
	 * they filter whichever adapter is current.
	 */
	EventListAdapter ev_adapter;

	Dialog advanceSearchDialog;
	TextView tvAppNameHeader, tvSearchCategory, tvNoRecordFound, cancel, tvAdvanceSearch;
	ImageView ivAdvanceSearch, iv_AdvanceSearch;
	ImageButton ibCancelAdvanceSearch;
	BaseUEAPP base;
	String EVENT_ID;
	int loader;
	CheckNetwork cd;
	ImageView loaderimg;
	// Declare typeface
	Typeface fontstyle;
	static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
	String scanContent;
	ApplicationConstant app_2;
	DownloadSplashimages downloadimages;

	/**
	 * count1 is the number of stored events, read in initializeDB and again after the server rows
	 * are inserted.
	 */
	int count1, arrayLength;
	/**
	 * filename carries the header image's file name from doInBackground to onPostExecute;
	 * imageInSD stays null until onPostExecute builds the header path, and
	 * processImageDownloadFinish checks for that.
	 */
	String filename,imageInSD;
	/**
	 * Incremented once for each download started, the header and each event splash image.
	 */
	int imagetobedownloaded = 0;
	int imagesAlreadyDownloaded = 0;
	int counter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_list);

		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		imageLoader = new ImageLoader(getApplicationContext());
		initializeUI();
		onclickUI();
		// Sets context, which CheckNetwork below, the dialogs and the async task use; CheckNetwork
		// built before this call would get a null context.
		initializeDB();
		show_EventMenuInfo = new ArrayList<EventListInfo>();
		//check Network connection
		cd = new CheckNetwork(context);
		
		// Online with exactly one stored event, the fetch is skipped and that event opens straight
		// away; the splash screen gets the event object and its id as a string, and AppData keeps
		// the id and name.
		if (cd.isConnectingToInternet()) {
			show_EventMenuInfo = base.getAllEventListData("", "");
			
			if (show_EventMenuInfo.size() == 1) {
				AppData.event_id = show_EventMenuInfo.get(0)
						.getEventId();

				Log.e("TAG", "" + AppData.event_id);
				AppData.event_name = show_EventMenuInfo.get(0)
						.getEventName();
				Intent i = new Intent(context, EventSplashActivity.class);
				i.putExtra("EVENT_LIST_OBJ", show_EventMenuInfo.get(0));
				i.putExtra("EVENT_ID", "" + AppData.event_id);
				startActivity(i);
				overridePendingTransition(0, 0);
				// finish takes this list off the back stack, so going back from the splash screen
				// does not return here.
				finish();
			} else {
				// The fetch empties both tables once the server response has an event list, so
				// that it replaces, rather than adds to, the stored rows. show_EventMenuInfo still
				// holds the rows read above.
				new eventListAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}

		} else {

			// The header shows when an earlier online run stored a splash header row.
			if (base.getSplash_header().size() > 0) {
				Log.e("HEADER IMG*****",""+base.getSplash_header().get(0).getEvent_splash_header());
				String image_url = base.getSplash_header().get(0).getEvent_splash_header();
				// Takes the text after the last slash, e.g. "/img/head.png" gives "head.png", the
				// same name doInBackground saves the download under.
				String filename = image_url.substring(image_url.lastIndexOf('/') + 1, image_url.length());
				Log.e("FILE NAME****",""+filename);
				String imageInSD = Environment.getExternalStorageDirectory()
						.toString()
						+ "/"
						+ context.getResources().getString(
								R.string.folder_name)
						+ "/SPLASH HEADER/" + filename;
				Log.e("imageInSD****",""+imageInSD);
				// decodeFile gives null when the file is missing, which leaves the header empty.
				Bitmap b = BitmapFactory.decodeFile(imageInSD);

				Log.e("Bitmap****",""+b);
				splash_header.setImageBitmap(b);
			}

			// Repeats the one-event check against the stored rows, so offline runs also skip the
			// list when only one event is stored.
			showStoredEvents();

		}
	}

	/**
	 * Opens the splash screen for a single stored event as the online branch does, and otherwise
	 * fills the list from the database.
	 */
	private void showStoredEvents() {

		show_EventMenuInfo = base.getAllEventListData("", "");
		if (show_EventMenuInfo.size() == 1) {
			AppData.event_id = show_EventMenuInfo.get(0).getEventId();

			Log.e("TAG", "" + AppData.event_id);
			AppData.event_name = show_EventMenuInfo.get(0).getEventName();
			Intent i = new Intent(context, EventSplashActivity.class);
			i.putExtra("EVENT_LIST_OBJ", show_EventMenuInfo.get(0));
			i.putExtra("EVENT_ID", "" + AppData.event_id);
			startActivity(i);
			overridePendingTransition(0, 0);
			finish();
		}else{
			
			display_event_data();
		}

	} 

	/**
	 * Binds the database helper to the application object and reads the stored event count.
	 */
	private void initializeDB() {
		context = this;
		app_2 = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app_2);
		count1 = base.event_list_count();
		Log.e("COUNT----", "" + count1);
	}

	private void initializeUI() {
		splash_header = (ImageView) findViewById(R.id.splash_header);
		iv_Scan = (ImageView) findViewById(R.id.Scan);
		lv_ShowEventList = (ListView) findViewById(R.id.ShowEventList);
		et_editTextSearch = (EditText) findViewById(R.id.editTextSearch);
		tvNoRecordFound = (TextView) findViewById(R.id.tvNoRecordFound);
		cancel = (TextView) findViewById(R.id.cancel);
		ivAdvanceSearch = (ImageView) findViewById(R.id.ivAdvanceSearch);
		tvSearchCategory = (TextView) findViewById(R.id.tvSearchCategory);

		// Loaded once from assets and reused by the search box, the cancel label and the advance
		// search dialog's options.
		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");

		et_editTextSearch.setTypeface(fontstyle);
		cancel.setTypeface(fontstyle);

	}

	private void onclickUI() {
		iv_Scan.setOnClickListener(this);
		et_editTextSearch.setOnClickListener(this);
		cancel.setOnClickListener(this);
		ivAdvanceSearch.setOnClickListener(this);
	}

	/**
	 * Sets the adapter with empty search strings, then attaches a watcher that filters on each
	 * text change; in this class it is reached only from the offline path, while online runs
	 * attach their watcher in onPostExecute.
	 */
	public void display_event_data() {
		show_EventMenuInfo = base.getAllEventListData("", "");
		Log.e("show_EventMenuInfo------>>>",""+show_EventMenuInfo);
		setEventlistAdapter("", "");

		et_editTextSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String text = et_editTextSearch.getText().toString()
						.trim();
				// Filters with the raw CharSequence s, untrimmed, through the adapter held in
				// ev_adapter at the moment of the change.
				ev_adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * The empty-state label is chosen from the list before the adapter is built; both arguments go
	 * to EventListAdapter unchanged.
	 */
	private void setEventlistAdapter(String searchString, String advancesearch) {

		if (show_EventMenuInfo.size() != 0 && !show_EventMenuInfo.isEmpty()) {
			tvNoRecordFound.setVisibility(View.GONE);
		} else {
			tvNoRecordFound.setVisibility(View.VISIBLE);
		}

		ev_adapter = new EventListAdapter(EventListActivity.this,
				show_EventMenuInfo, searchString, advancesearch);
		lv_ShowEventList.setAdapter(ev_adapter);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// Tapping the search box switches it to edit mode: the scan icon gives way to the cancel
		// label, the text aligns left and the cursor shows.
		case R.id.editTextSearch:
			iv_Scan.setVisibility(View.GONE);
			cancel.setVisibility(View.VISIBLE);
			et_editTextSearch.setGravity(Gravity.LEFT);
			et_editTextSearch.setCursorVisible(true);
			break;
		// Clearing the text fires any installed watcher, which runs the filter with an empty
		// string.
		case R.id.cancel:
			iv_Scan.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.GONE);
			et_editTextSearch.setText("");
			et_editTextSearch.setGravity(Gravity.CENTER);
			et_editTextSearch.setCursorVisible(false);
		    hideKeyboard();
			break;

		case R.id.Scan:
			showscan();

			break;
		case R.id.ivAdvanceSearch:
			ShowAdvanceSearchDialog();
			break;
		default:
			break;

		}
	}

	private void hideKeyboard() {
		// Only hide when some view has focus
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Starts the zxing scanner limited to QR formats on camera 0; its result comes back through
	 * onActivityResult.
	 */
	private void showscan() {
		IntentIntegrator integrator = new IntentIntegrator(this);
		integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
		integrator.setPrompt("Scan a QR Code");
		integrator.setCameraId(0);
		integrator.initiateScan();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// parseActivityResult gives null for results that aren't from the scan request, so other
		// activity results fall through untouched.
		IntentResult scanningResult = IntentIntegrator.parseActivityResult(
				requestCode, resultCode, intent);

		if (scanningResult != null) {
			// we have a result
			String scanContent = scanningResult.getContents();

			String scanFormat = scanningResult.getFormatName();
			// Null contents means the scanner closed without a code; the search box is cleared,
			// which runs the filter with empty text.
			if (scanContent == null) {

				Snackbar snackbar = Snackbar.make(coordinatorLayout,
						"Scan Aborted!", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView
						.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				snackbar.show();

				et_editTextSearch.setText("");

			} else {
				Snackbar snackbar = Snackbar.make(coordinatorLayout,
						"Scan Received!", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				TextView textView = (TextView) sbView
						.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				snackbar.show();

				// Putting the scanned text in the search box makes the installed watcher filter
				// the list by it.
				et_editTextSearch.setText(scanContent);

			}

		}
	}

	// Advance Search
	/**
	 * To Show the popup menu having options of advance search.
	 */
	public void ShowAdvanceSearchDialog() {
		// A new dialog is built on each call; in this class the three options change only the
		// category label and the search hint.
		advanceSearchDialog = new Dialog(context);
		advanceSearchDialog.setCanceledOnTouchOutside(true);
		advanceSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		advanceSearchDialog.setContentView(R.layout.advance_search_layout);
		advanceSearchDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		TextView tvSearchByLocation = (TextView) advanceSearchDialog
				.findViewById(R.id.tvSearchByLocation);
		TextView tvSearchByCategory = (TextView) advanceSearchDialog
				.findViewById(R.id.tvSearchByCategory);
		TextView tvCancelAdvanceSearch = (TextView) advanceSearchDialog
				.findViewById(R.id.tvCancelAdvanceSearch);

		tvSearchByLocation.setTypeface(fontstyle, Typeface.BOLD);
		tvSearchByCategory.setTypeface(fontstyle, Typeface.BOLD);
		tvCancelAdvanceSearch.setTypeface(fontstyle, Typeface.BOLD);

		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The window wraps its content instead of filling the screen.
		advanceSearchDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		advanceSearchDialog.show();

		tvSearchByLocation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tvSearchCategory.setText("Location");
				advanceSearchDialog.cancel();
				et_editTextSearch.setHint("Search By Location");
			}
		});

		tvSearchByCategory.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tvSearchCategory.setText("Category");
				advanceSearchDialog.cancel();
				et_editTextSearch.setHint("Search By Category");
			}
		});

		tvCancelAdvanceSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tvSearchCategory.setText("");
				advanceSearchDialog.cancel();
				et_editTextSearch.setHint("Search");
			}
		});

	}

	/**
	 * Runs the server fetch off the main thread; doInBackground rewrites the database and starts
	 * downloads, onPostExecute rebuilds the list from the database, and finished downloads call
	 * back through processImageDownloadFinish as the delegate.
	 */
	private class eventListAsync extends AsyncTask<String, Void, String> implements AsyncResponse {

		private ProgressDialog pDialog;
		Dialog dialog;
		/**
		 * Reused for each event in the loop; they hold the last event's values afterwards.
		 */
		String event_name,description, shortcode, start_date, end_date,
				city, venue, category, url, splash_img, icon;
		int event_id, splash_skip,splash_login,splash_login_required;
		JSONArray parentarr;
		EventListInfo eventobj;

		@Override
		protected void onPreExecute() {

			pDialog = new ProgressDialog(EventListActivity.this.context);
			pDialog.setTitle("");
			pDialog.setMessage("Please Wait...");
			// Not cancelable, so the list can't be touched until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String eventlist_url = ConnectionURL.event_list_screen_url;
			JSONParser jParser = new JSONParser();

			// Getting JSON from URL
			String eventlistjson = jParser.getJsonFromUrl(eventlist_url);

			try {
				// A malformed body throws JSONException, caught below, before anything is deleted.
				JSONObject parentobj = new JSONObject(eventlistjson);
				// A response without an event list keeps the stored rows.
				parentobj.getJSONArray("events");
				base.DeleteSplashHeaderTable();
				base.DeleteEvenListTable();
				// Without a settings object no header row is stored, and the filename field keeps
				// its earlier value, null on a first fetch, which onPostExecute then builds the
				// header path from.
				if(parentobj.has("settings")){
					JSONObject settings_obj = parentobj.getJSONObject("settings");
					String header_image = settings_obj.getString("header_image");

					Boolean bool = base.Insert_splash_header(header_image);				
					Log.e("BOOL IN SPLASH HEADER****","" + bool);

					// Stored in the field, not a local, so onPostExecute can rebuild the same
					// path; "/img/head.png" is saved as "head.png" under SPLASH HEADER.
					filename = header_image.substring(header_image.lastIndexOf('/') + 1, header_image.length());
					String foldername = "SPLASH HEADER"; 

					downloadimages = new DownloadSplashimages(context, header_image, foldername, filename);
					imagetobedownloaded++;
					// This task is the delegate, so each finished download calls
					// processImageDownloadFinish.
					downloadimages.delegate = this;
					downloadimages.execute();

				}
				parentarr = new JSONArray();
				parentarr = parentobj.getJSONArray("events");

				// An empty events array leaves both tables empty after the deletes, and
				// onPostExecute then rereads an empty database and shows no rows.
				if (parentarr.length() > 0) {
					arrayLength = parentarr.length();
					Log.i("LENGTH*****", "" + parentarr.length());

					show_EventMenuInfo = new ArrayList<EventListInfo>();

					// Any missing key throws JSONException and ends the loop; rows already
					// inserted stay, later events are neither stored nor downloaded.
					for ( int i = 0; i < parentarr.length(); i++) {

						eventobj = new EventListInfo();
						JSONObject obj = parentarr.getJSONObject(i);
						event_id = obj.getInt("event_id");
						Log.e("josn event_id--", "" + event_id);

						icon = obj.getString("icon").trim();
						event_name = obj.getString("event_name");
						description = obj.getString("description");
						shortcode = obj.getString("shortcode");
						start_date = obj.getString("start_date");
						end_date = obj.getString("end_date");
						city = obj.getString("city");
						venue = obj.getString("venue");
						category = obj.getString("category");
						splash_skip = obj.getInt("splash_skip");
						splash_login = obj.getInt("splash_login");
						splash_img = obj.getString("splash_img").trim();

						splash_login_required = obj.getInt("splash_login_required");
						Log.e("splash_login_required--", "" + splash_login_required);

						eventobj.setEventId(event_id);
						eventobj.setEventIcon(icon);
						eventobj.setEventName(event_name);
						eventobj.setEventDesc(description);
						eventobj.setEventShortCode(shortcode);
						eventobj.setEventStartDate(start_date);
						eventobj.setEventEndDate(end_date);
						eventobj.setEventCityName(city);
						eventobj.setEventVenueName(venue);
						eventobj.setEventCategory(category);
						eventobj.setEventSplashSkip(splash_skip);
						eventobj.setEventLogin(splash_login);
						eventobj.setEventSplashImgPath(splash_img);
						eventobj.setEventLogRequired(splash_login_required);
						eventobj.setEventisMarked(splash_img);

						show_EventMenuInfo.add(eventobj);

						// The database copy is what the screen ends up showing; the in-memory list
						// built in this loop is replaced in onPostExecute.
						int success = base.Insrt_eventlist( event_id, 
								icon, event_name, description, shortcode, 
								start_date, end_date, city, venue, category, 
								splash_skip, splash_login, splash_img, splash_login_required);

						Log.e("SUCCESS_IN POST_IF", "" + success);

						Log.e("POST_IF", "IF");

						url = splash_img;
						// This local filename shadows the field, so event splash names never
						// overwrite the header name that onPostExecute needs.
						String filename = url.substring(
								url.lastIndexOf('/') + 1, url.length());

						String foldername = "SPLASH"; 

						// Each event's splash image is saved in the SPLASH folder under its URL's
						// last segment.
						downloadimages = new DownloadSplashimages(context, url, foldername, filename);
						imagetobedownloaded++;
						downloadimages.delegate = this;
						downloadimages.execute();

					}

					count1 = base.event_list_count();
					Log.e("COUNT---in doin-", "" +count1);
					Log.e("show_EventMenuInfo length in DOIN",""	+ show_EventMenuInfo.size());

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;

		}


		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			Log.e("show_EventMenuInfo length", "" + show_EventMenuInfo.size());

			// The adapter is rebuilt from the stored rows, which hold the bookmark flags and put
			// bookmarked events first.
			show_EventMenuInfo = base.getAllEventListData("", "");
			ev_adapter = new EventListAdapter(EventListActivity.this, show_EventMenuInfo, "", "");
			lv_ShowEventList.setAdapter(ev_adapter);

			Log.i("filename===", "" + filename);
			// Built from the header filename under external storage, e.g. folder_name/SPLASH
			// HEADER/head.png; if that download hasn't finished, decodeFile gives null here and
			// processImageDownloadFinish sets the image later.
			imageInSD = Environment.getExternalStorageDirectory().toString()
					+ "/" + context.getResources().getString(
							R.string.folder_name)
							+ "/SPLASH HEADER/" + filename;

			Log.i("imageInSD****", "" + imageInSD);
			Bitmap b = BitmapFactory.decodeFile(imageInSD);
			Log.i("Bitmap****", "" + b);
			splash_header.setImageBitmap(b);
			// The watcher reads ev_adapter at each change, so it filters the adapter set just
			// above.
			et_editTextSearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					String text = et_editTextSearch.getText().toString()
							.trim();
					ev_adapter.getFilter().filter(s);
				
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				
				}
			});


			// Closes the dialog opened in onPreExecute once the list and header are in place.
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}

		}


		/**
		 * Each finished download shows the header again, as its own download may finish after
		 * onPostExecute.
		 */
		@Override
		public void processImageDownloadFinish(int count) {
			// Downloads that finish before onPostExecute skip the redraw, since onPostExecute then
			// shows the header itself.
			if (imageInSD != null) {
				splash_header.setImageBitmap(BitmapFactory.decodeFile(imageInSD));
			}
		}

	}

	

	
}
