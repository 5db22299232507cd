/*
 * Lists the sessions stored for the REFID extra in a ListView and opens a detail screen for a
 * tapped row. onCreate reads the colour, EVENT_ID and REFID extras and sets up the toolbar. It
 * then runs initializeDB, initializeUI and setDataToUI in that order, because the UI step reads
 * style rows through the BaseUEAPP that initializeDB creates, and the data step needs the list
 * view that initializeUI finds. The inner adapter builds each row from sessionlist: it reshapes
 * the stored start text into a display date and time, and paints the row with pressed and normal
 * colours from the first event style row.
 */
package app.Valvario;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.CYRATRA.SetGet.EventCSS;
import app.CYRATRA.SetGet.SessionList;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists the sessions stored for the session menu REFID; tapping a row opens
 * SessionDetailsActivity for that session.
 */
public class SessionListActivity extends ActionBarActivity {

	Context context;
	ApplicationConstant app_2;
	BaseUEAPP base;
	Toolbar mToolbar;
	TextView mTitle;
	LinearLayout Laytoolbar_imageview;
	ListView lvSessionList;
	List<SessionList> sessionlist;
	List<EventCSS> csslist;
	StateListDrawable states;
	Typeface fontstyle, fontstyle2, fontstyle3, fontstyle4;
	String colour_url, EVENT_ID, finalday;
	int REFID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sessionlist);

		colour_url = getIntent().getStringExtra("colour_url");
		// getStringExtra returns null when EVENT_ID is absent, and toString on that null throws,
		// so callers must pass EVENT_ID as a String.
		EVENT_ID = getIntent().getStringExtra("EVENT_ID").toString();
		REFID = getIntent().getExtras().getInt("REFID");
		Log.e("REFID--->>", "" + REFID);

		// The toolbar is coloured and installed before initializeUI, which looks up the title view
		// inside it.
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar.setBackgroundColor(Color.parseColor(colour_url));
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		initializeDB();
		initializeUI();
		setDataToUI();
	}

	private void initializeDB() {
		context = this;
		app_2 = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app_2);
	}

	private void initializeUI() {
		fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Light.ttf");
		fontstyle2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		fontstyle3 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

		lvSessionList = (ListView) findViewById(R.id.lvSessionList);

		csslist = new ArrayList<EventCSS>();
		csslist = base.getEventCssDetails();

		mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		String menuTitle = getIntent().getStringExtra("MENU_NAME");
		// Titles longer than 20 characters are cut to their first 19 plus "...". A 25-character
		// title shows 19 characters and the dots, while a 20-character title is shown whole. A
		// missing MENU_NAME extra makes length() throw.
		if (menuTitle.length() > 20) {
			mTitle.setText(menuTitle.substring(0, 19) + "...");
		} else {
			mTitle.setText(menuTitle);
		}
		mTitle.setTypeface(fontstyle4);
		mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		float header_text_size = Float.valueOf(csslist.get(0).getfont_heading());
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, header_text_size);

		Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
		Laytoolbar_imageview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void setDataToUI() {
		sessionlist = new ArrayList<SessionList>();
		// The empty list from the line above is replaced at once by the stored list for REFID. The
		// adapter reads the sessionlist field on every call, so getCount follows whatever that
		// field holds.
		sessionlist = base.getSessionList(REFID);
		lvSessionList.setAdapter(new setSessionListAdapter());
	}

	private class setSessionListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return sessionlist.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and then reused, with the holder kept in the view's tag to
			// save repeated lookups. Every field below is therefore set on each call, because a
			// reused view still shows the values of the session it showed before.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.row_sessionlist, null);
				holder = new ViewHolder();
				holder.tvEvntSessionName = (TextView) convertView
						.findViewById(R.id.tvEvntSessionName);
				holder.tvSpeakerName = (TextView) convertView
						.findViewById(R.id.tvSpeakerName);
				holder.tvEvntSessionTime = (TextView) convertView
						.findViewById(R.id.tvEvntSessionTime);
				holder.tvEvntSessiontimestart = (TextView) convertView
						.findViewById(R.id.tvEvntSessiontimestart);
				holder.tvEvntSessionTimeEnd = (TextView) convertView
						.findViewById(R.id.tvEvntSessionTimeEnd);
				holder.OtherEventLayout1 = (LinearLayout) convertView
						.findViewById(R.id.OtherEventLayout1);
				holder.TextViewOtherEvent1 = (TextView) convertView
						.findViewById(R.id.TextViewOtherEvent1);
				holder.OtherEventDetailLayout = (LinearLayout) convertView
						.findViewById(R.id.OtherEventDetailLayout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvEvntSessionName.setTypeface(fontstyle2);
			holder.tvSpeakerName.setTypeface(fontstyle);
			holder.tvEvntSessionTime.setTypeface(fontstyle);
			holder.tvEvntSessionTimeEnd.setTypeface(fontstyle);
			holder.tvEvntSessiontimestart.setTypeface(fontstyle3);

			holder.tvEvntSessionName.setTextColor(Color.parseColor(AppData.bodytextcolor));
			holder.tvSpeakerName.setTextColor(Color.parseColor(AppData.bodytextcolor));
			holder.tvEvntSessionTime.setTextColor(Color.parseColor(AppData.bodytextcolor));
			holder.tvEvntSessiontimestart.setTextColor(Color.parseColor(AppData.bodytextcolor));
			holder.tvEvntSessionTimeEnd.setTextColor(Color.parseColor(AppData.bodytextcolor));

			String session_title = sessionlist.get(position).getSessionTitle();
			// A null or whitespace-only title hides its view, so it takes up no space in the row.
			// The subtitle below follows the same rule.
			if (session_title != null && session_title.trim().length() > 0) {
				holder.tvEvntSessionName.setVisibility(View.VISIBLE);
				holder.tvEvntSessionName.setText(session_title);
			} else {
				holder.tvEvntSessionName.setVisibility(View.GONE);
			}

			String subTitle = sessionlist.get(position).getSessionSubTitle();
			if (subTitle != null && subTitle.trim().length() > 0) {
				holder.tvSpeakerName.setVisibility(View.VISIBLE);
				holder.tvSpeakerName.setText(subTitle);
			} else {
				holder.tvSpeakerName.setVisibility(View.GONE);
			}
			holder.tvEvntSessionTime.setText(sessionlist.get(position).getSessionLocation());

			String dateText = sessionlist.get(position).getDateStartText();
			// The start text is expected as a date, a space and a time, in the form "dd-MM-yyyy
			// HH:mm". split(" ") puts the date at index 0 and the time at index 1, and text with
			// no space gives an empty start time.
			String separated[] = dateText.split(" ");
			String starttime = separated.length > 1 ? separated[1] : "";
			SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
			try {
				// DateFormat.parse reads from the start of the text and may stop before its end,
				// so the whole text can be parsed with the date-only pattern. The result is
				// rebuilt as day, the full month name in the default locale and the year, joined
				// by dashes, followed by " - " and the start time.
				Date dt1 = format1.parse(dateText);
				String month = new SimpleDateFormat("MMMM").format(dt1);
				String day = new SimpleDateFormat("dd").format(dt1);
				String year = new SimpleDateFormat("yyyy").format(dt1);
				finalday = day + "-" + month + "-" + year + " - " + starttime;
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (!dateText.equalsIgnoreCase("")) {
				holder.OtherEventLayout1.setVisibility(View.VISIBLE);
				holder.TextViewOtherEvent1.setText(finalday);
			} else {
				holder.OtherEventLayout1.setVisibility(View.GONE);
			}

			holder.tvEvntSessiontimestart.setText(starttime);

			String dateText1 = sessionlist.get(position).getDateEndText();
			String separated1[] = dateText1.split(" ");
			// The end text goes through the same split, and only its time part is shown.
			String endtime = separated1.length > 1 ? separated1[1] : "";
			holder.tvEvntSessionTimeEnd.setText(endtime);

			csslist = new ArrayList<EventCSS>();
			csslist = base.getEventCssDetails();
			// A StateListDrawable uses the first state set that matches. The pressed and selected
			// entries therefore come before the empty set, which matches everything: colour_bg_2_h
			// shows while the row is pressed or selected, and colour_bg_2 shows otherwise.
			states = new StateListDrawable();
			int BackgroundColor = Color.parseColor(csslist.get(0).getcolor_bg_2());
			int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0).getcolor_bg_2_h());
			states.addState(new int[] { android.R.attr.state_pressed },
					new ColorDrawable(BackgroundColor_after_pressed));
			states.addState(new int[] { android.R.attr.state_selected },
					new ColorDrawable(BackgroundColor_after_pressed));
			states.addState(new int[] {}, new ColorDrawable(BackgroundColor));
			holder.OtherEventDetailLayout.setBackgroundDrawable(states);

			// The listener captures this call's position, and a reused view gets a fresh listener
			// on each call, so a tap opens the session the row is showing now.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, SessionDetailsActivity.class);
					// The session object goes into the intent as an extra, which requires
					// SessionList to be Serializable or Parcelable. colour_url and EVENT_ID are
					// passed on unchanged.
					i.putExtra("SESSIONOBJ", sessionlist.get(position));
					i.putExtra("colour_url", colour_url);
					i.putExtra("EVENT_ID", EVENT_ID);
					startActivity(i);
				}
			});

			return convertView;
		}

		class ViewHolder {
			TextView tvEvntSessionName, tvSpeakerName, tvEvntSessionTime,
					tvEvntSessiontimestart, tvEvntSessionTimeEnd, TextViewOtherEvent1;
			LinearLayout OtherEventLayout1, OtherEventDetailLayout;
		}
	}
}
