/*
 * Splash screen that fills the local event list on first run. After readying the application
 * database, it checks whether the event list table is empty. If it is not, EventListActivity opens
 * after three seconds. If it is empty and the device is online, a background task downloads the
 * event JSON, stores each event, and starts image downloads for the header and each event's splash
 * image. Offline, a snackbar asks the user to check the connection and nothing else starts.
 */
package app.Valvario;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.CYRATRA.Utility.DownloadSplashimages;
import app.CYRATRA.connection.CheckNetwork;
import app.CYRATRA.connection.ConnectionURL;
import app.CYRATRA.connection.JSONParser;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;
import app.CYRATRA.imageloadOnline.GifView;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends  ActionBarActivity {
	
	Context context;
	BaseUEAPP base;
	ApplicationConstant app;
	 ImageView loaderimg;
	Bitmap bitmap;
	Typeface fontstyle;
	  private Timer timer;
	  private CoordinatorLayout coordinatorLayout;
	  private  ProgressBar donutProgress;
	  DownloadSplashimages downloadimages;
	  CheckNetwork cd;
	  int imagetobedownloaded = 0;
	  int imagesAlreadyDownloaded = 0;


	  int counter=0;
	  int aReasonableSize = 1024;
	GifView gifView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashscreen);
		
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		donutProgress = (ProgressBar) findViewById(R.id.donut_progress);
		
		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Bold.ttf");
		
		
		// Must come before isEventListEmpty, since base is created there.
		initializeDB();

		
		boolean isEventListTableEmty = base.isEventListEmpty();
		Log.e("COUNT--", isEventListTableEmty + "");
		if (isEventListTableEmty)
		{
			if (cd.isConnectingToInternet()) {
				donutProgress.setVisibility(View.VISIBLE);

				// THREAD_POOL_EXECUTOR lets this task run alongside others instead of queuing
				// behind them; the image downloads below use the default execute().
				new DownloadEventListData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
			} else
			{
				final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Check Internet!", Snackbar.LENGTH_LONG);

				// snackbar_text is the Snackbar's own message view, restyled here to white text in
				// the bold font.
				TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				textView.setTypeface(fontstyle);
				snackbar.show();

			}

		} else {
			donutProgress.setVisibility(View.GONE);
			// Delay is in milliseconds.
			GoToNextScreen(3000);
		}

		
		
	}
	



	private void initializeDB() {

		context = SplashScreenActivity.this;
		cd = new CheckNetwork(context);
		try {
			// A failure to ready the database is only logged; base is still built from the
			// application below.
			ApplicationConstant app = ((ApplicationConstant) getApplication());
			app.ReadyApplicationDatabase(SplashScreenActivity.this);
		} catch (Exception ce) {
			ce.printStackTrace();
		}

		app = ((ApplicationConstant) getApplication());
		base = new BaseUEAPP(app);

	}


	private void GoToNextScreen(  long deley) {
		// Created on the main thread, so handleMessage runs there once the delay passes; finish
		// keeps the splash out of the back stack.
		Handler hander = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				startActivity(new Intent(SplashScreenActivity.this,
						EventListActivity.class));
				finish();

			};
		};
		hander.sendEmptyMessageDelayed(0, deley);
	}
	
	
	
	private class DownloadEventListData extends AsyncTask<String, Void, String>implements AsyncResponse {

		// Set once the list has been read, so that downloads that finish earlier don't move on.
		boolean listRead = false;

		@Override
		protected String doInBackground(String... params) {

			// Fetched synchronously on this background thread; progress changes below are posted
			// to the UI thread.
			String eventlist_url = ConnectionURL.event_list_screen_url;
			JSONParser jParser = new JSONParser();
			String eventlistjson = jParser.getJsonFromUrl(eventlist_url);

			runOnUiThread(new Runnable() {


				@Override
				public void run() {
					donutProgress.setMax(100);
				}
			});


			

			Log.e("josn in eventlistjson--", eventlistjson + "");
			try {
				// If parsing throws JSONException, it is caught, null is returned and
				// onPostExecute still runs; with no download started, both counts are 0 and the
				// event list opens.
				JSONObject parentobj = new JSONObject(eventlistjson);

				if(parentobj.has("settings"))
				{
					JSONObject settings_obj = parentobj.getJSONObject("settings");
					Log.e("josn in settings_array--", settings_obj + "");
					Log.e("josn in settings_obj--", settings_obj.getString("header_image") + "");
					String header_image = settings_obj.getString("header_image");

					// The header image is saved and downloaded only when non-empty, into the
					// "SPLASH HEADER" folder.
					if (!"".equals(header_image))
					{
						Boolean bool = base.Insert_splash_header(header_image);
						Log.e("BOOL IN SPLASH HEADER****", bool + "");



						String filename = header_image.substring(header_image.lastIndexOf('/') + 1, header_image.length());
						Log.e("filename",filename);
						String foldername = "SPLASH HEADER";

						downloadimages = new DownloadSplashimages(context,header_image,foldername,filename);
						// Each download that starts adds one here; processImageDownloadFinish
						// moves on only when the reported count equals this total, once the list is read.
						imagetobedownloaded++;
						// Makes this task the callback, so every download reports through
						// processImageDownloadFinish.
						SplashScreenActivity.this.downloadimages.delegate = this;
						downloadimages.execute();
					}

				}

				JSONArray parentarr = parentobj.getJSONArray("events");

				Log.e("josn in splash--", parentarr + "");


				if (parentarr.length() > 0) {
					for (int i = 0; i < parentarr.length(); i++) {
						counter+=i;
						JSONObject obj = parentarr.getJSONObject(i);
						int event_id = obj.getInt("event_id");
						String icon = obj.getString("icon");
						String event_name = obj.getString("event_name");
						String description = obj.getString("description");
						String shortcode = obj.getString("shortcode");
						String start_date = obj.getString("start_date");
						String end_date = obj.getString("end_date");
						String city = obj.getString("city");
						String venue = obj.getString("venue");
						String category = obj.getString("category");
						int splash_skip = obj.getInt("splash_skip");
						int splash_login = obj.getInt("splash_login");
						String splash_img_temp = obj.getString("splash_img");
						// The regex strips only trailing whitespace, so "a.png  " becomes "a.png";
						// trim below also drops leading whitespace.
						String splash_img = splash_img_temp.replaceAll("\\s+$", "");
						Log.i("splash_img==", splash_img + "");
						int splash_login_required = obj.getInt("splash_login_required");





						runOnUiThread(new Runnable() {
							public void run() {
								// Reads counter when the runnable runs on the UI thread, not when
								// it is posted.
								donutProgress.setProgress(counter+1);

								Log.e("GET PROG****", donutProgress.getProgress()+"");

							}
						});
						final int success = base.Insrt_eventlist(event_id,
								icon, event_name, description, shortcode,
								start_date, end_date, city, venue, category,
								splash_skip, splash_login, splash_img,
								splash_login_required);


						Log.i("SPLASH SUCCESS**", success+"");


						runOnUiThread(new Runnable() {
							public void run() {
								// Sets progress to ten times the insert result, so a result of 1
								// shows 10; counter then takes that value.
								donutProgress.setProgress(success*10);

								Log.e("GET PROG FOR DB****", donutProgress.getProgress()+"");

								counter = donutProgress.getProgress();
							}
						});

						// Each event's image goes into the "SPLASH" folder under the part of its
						// URL after the last '/'.
						String url = splash_img.trim();
						String filename = url.substring(url.lastIndexOf('/') + 1, url.length());
						String foldername = "SPLASH";

						downloadimages = new DownloadSplashimages(context,url,foldername,filename);
						imagetobedownloaded++;
						SplashScreenActivity.this.downloadimages.delegate = this;
						downloadimages.execute();

					}
				}


			} catch (JSONException e2) {
				e2.printStackTrace();
			}
			return null;
		}


		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// Moves on here when every download has already finished, or none was started.
			listRead = true;
			if(imagetobedownloaded==imagesAlreadyDownloaded){
				startActivity(new Intent(SplashScreenActivity.this, EventListActivity.class));
				finish();
			}
		}


		@Override
		public void processImageDownloadFinish(int count) {

			// The count is a total that replaces the field, not an increment; the bar still
			// advances by the whole count on each call.
			imagesAlreadyDownloaded = count;
			Log.i("TAG","1.imagesToBeDownloadedCount = "+imagetobedownloaded);
			Log.i("TAG","2.imagesAlreadyDownloadedCount = "+imagesAlreadyDownloaded);
			donutProgress.setProgress(donutProgress.getProgress()+imagesAlreadyDownloaded);
			Log.e("GET PROG IN IF****", donutProgress.getProgress()+"");
			// Before the list has been read, more downloads may still start; onPostExecute then
			// moves on.
			if(listRead && imagetobedownloaded==imagesAlreadyDownloaded){
				startActivity(new Intent(SplashScreenActivity.this, EventListActivity.class));
				finish();
			}
		}
	}



	/**
	 * Empty on purpose, so the back button does nothing while the splash is shown.
	 */
	@Override
    public void onBackPressed()
    {



    }




}
