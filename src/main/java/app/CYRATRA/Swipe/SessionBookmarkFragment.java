/*
 * Shows the user's bookmarked sessions as a list read from the local database through BaseUEAPP,
 * or an image and text in place of the list when there are none. onCreateView reads colour_url and
 * EVENT_ID from the host activity's intent, then runs initializeDB, initializeUI and setDataToUI
 * in that order. onResume runs setDataToUI again, so the list is re-read each time the fragment
 * resumes. The inner adapter binds each SessionList row: title, subtitle, location, a reformatted
 * start date, start and end times, and a pressed-state background built from the first event CSS
 * row. Tapping a row opens SessionDetailsActivity with that session and the same colour and event
 * extras.
 */
package app.CYRATRA.Swipe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.CYRATRA.Adapters.ImageLoadTask;
import app.CYRATRA.SetGet.EventCSS;
import app.CYRATRA.SetGet.SessionList;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;
import app.CYRATRA.imageloadOnline.ImageLoader;
import app.Valvario.R;
import app.Valvario.SessionDetailsActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SessionBookmarkFragment extends Fragment {

	View fragmentView = null;
	/**
	 * Bookmarked sessions from the database. Each setDataToUI call replaces this list, and the
	 * adapter reads it by position, so getCount and getView always see the latest query.
	 */
	List<SessionList> contentsessionlist;
	ListView lvMenulist;
	ApplicationConstant application;
	BaseUEAPP base;
	SharedPreferences prefs;
	String uid;
	String Parent_Ref_id, Sub_Ref_id;
	private Toolbar mToolbar;
	TextView desc;
	private CoordinatorLayout coordinatorLayout;
	RelativeLayout drawerPane;
	List<EventCSS> csslist;
	Context context;
	LinearLayout Laytoolbar_imageview;
	ImageLoadTask imageload;
	ImageLoader imgLoader;
	TextView mTitle, no_text_found_text;
	ImageView imageView_back, no_text_found;
	String banner_url;
	String list_title_color;
	int loader;
	String colour_url;
	StateListDrawable states;
	String EVENT_ID;
	public ImageLoader imageLoader;
	// Font
	Typeface fontstyle, fontstyle1, fontstyle2, fontstyle3, fontstyle4;
	String callform;
	/**
	 * Formatted start text of the row being bound. Both the parse path and the fallback path set
	 * it before it is used, so a value never carries over from another row.
	 */
	String finalday;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater
				.inflate(R.layout.layout_sesion_bookmark, null);
		// colour_url may be absent; it is only passed on to the details screen.
		colour_url = getActivity().getIntent().getStringExtra("colour_url");
		// The host activity must be started with an EVENT_ID string extra, because toString is
		// called on it.
		EVENT_ID = getActivity().getIntent().getStringExtra("EVENT_ID")
				.toString();
		Log.e("EVENT_ID", EVENT_ID);
		// initializeDB must run first: it sets context, which initializeUI uses to load fonts, and
		// base, which setDataToUI queries.
		initializeDB();
		initializeUI();
		setDataToUI();
		return fragmentView;
	}

	/**
	 * Initializing UI elements.
	 **/
	private void initializeUI() {
		// The adapter uses fontstyle2 for titles, fontstyle3 for the start time and fontstyle for
		// the other row text.
		fontstyle1 = Typeface.createFromAsset(context.getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");
		fontstyle = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto_Light.ttf");
		fontstyle2 = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto-Medium.ttf");
		fontstyle3 = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto-Regular.ttf");
		fontstyle4 = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto-Bold.ttf");

		lvMenulist = (ListView) fragmentView.findViewById(R.id.lvMenulist);
		no_text_found = (ImageView) fragmentView
				.findViewById(R.id.no_text_found);
		no_text_found_text = (TextView) fragmentView
				.findViewById(R.id.no_text_found_text);
		no_text_found_text.setTypeface(fontstyle3);
	}

	/*
	 * Session title listing part.......
	 */
	private void setDataToUI() {
		contentsessionlist = new ArrayList<SessionList>();
		// getSessionBookmark must return a list, empty when nothing is bookmarked, since size() is
		// called on the result.
		contentsessionlist = base.getSessionBookmark();
		// With no bookmarks, the list is hidden and the empty-state image and text are shown
		// instead; with bookmarks, the list is shown again.
		if (contentsessionlist.size() > 0) {
			// Setting Contents Adapter
			lvMenulist.setAdapter(new setSssionListAdapter());
			lvMenulist.setVisibility(View.VISIBLE);
			no_text_found.setVisibility(View.GONE);
			no_text_found_text.setVisibility(View.GONE);
		} else {
			lvMenulist.setVisibility(View.GONE);
			no_text_found.setVisibility(View.VISIBLE);
			no_text_found_text.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adapter over contentsessionlist. getView reads the list directly by position rather than
	 * through getItem.
	 */
	private class setSssionListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return contentsessionlist.size();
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
			ViewHolder holder = null;
			// Only a new row inflates its layout and looks up its views; a recycled row reuses the
			// ViewHolder stored in its tag. For that reason every value shown below is set on
			// every call, so no text from a previous session stays on the row.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.row_sessionlist, null);
				holder = new ViewHolder();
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
			// Fonts and colours are applied again on each bind. AppData.bodytextcolor must be a
			// string Color.parseColor accepts, such as "#333333", or parseColor throws
			// IllegalArgumentException.
			holder.tvEvntSessionName.setTypeface(fontstyle2);
			holder.tvSpeakerName.setTypeface(fontstyle);
			holder.tvEvntSessionTime.setTypeface(fontstyle);
			holder.tvEvntSessionTimeEnd.setTypeface(fontstyle);
			holder.tvEvntSessiontimestart.setTypeface(fontstyle3);
			holder.TextViewOtherEvent.setTypeface(fontstyle);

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

			
			String session_title = contentsessionlist.get(position)
					.getSessionTitle();
			// A null or whitespace-only title hides the view instead of leaving an empty line. The
			// subtitle below follows the same rule.
			if (session_title != null && session_title.trim().length() > 0) {
				holder.tvEvntSessionName.setVisibility(View.VISIBLE);
				holder.tvEvntSessionName.setText(session_title);
			} else {
				holder.tvEvntSessionName.setVisibility(View.GONE);
			}

			String subTitle = contentsessionlist.get(position)
					.getSessionSubTitle();
			if (subTitle != null && subTitle.trim().length() > 0) {
				holder.tvSpeakerName.setVisibility(View.VISIBLE);
				holder.tvSpeakerName.setText(subTitle);
			} else {
				holder.tvSpeakerName.setVisibility(View.GONE);
			}
			holder.tvEvntSessionTime.setText(contentsessionlist
					.get(position).getSessionLocation());

			holder.OtherEventLayout.setTag(position);
			
			String dateText = contentsessionlist.get(position)
					.getDateStartText();
			// The start text is a date and a time separated by a space: "12-05-2017 10:30" gives
			// startDate "12-05-2017" and starttime "10:30". With no space, starttime is empty. An
			// empty string still splits into one empty element, so separated[0] exists.
			String separated[] = dateText.split(" ");
			String startDate = separated[0];
			String starttime = separated.length > 1 ? separated[1] : "";
			contentsessionlist.get(position).getIsChild();
			// Start date formatting.......................................
			SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
			try {

				// parse reads only the leading dd-MM-yyyy part and ignores the rest, so the full
				// text can be passed in. For example, "12-05-2017 10:30" becomes "12-May-2017 -
				// 10:30", with the month name in the default locale.
				Date dt1 = format1.parse(dateText);
				DateFormat format2 = new SimpleDateFormat("MMMM");
				DateFormat format3 = new SimpleDateFormat("dd");
				DateFormat format4 = new SimpleDateFormat("yyyy");
				String month = format2.format(dt1);
				String day = format3.format(dt1);
				String year = format4.format(dt1);
				finalday = day + "-" + month + "-" + year + " - " + starttime;
				Log.e("finalday--", finalday + "");

			} catch (ParseException e) {
				e.printStackTrace();
				Log.e("EXCEPTION-----", e + "");
				// A start text that isn't a date is shown as it is.
				finalday = dateText;
			}

			// This checks dateText, not finalday: an empty start text hides the date line. An
			// empty string also fails to parse, which leaves finalday empty.
			if (!dateText.equalsIgnoreCase("")) {
				holder.OtherEventLayout1.setVisibility(View.VISIBLE);
				holder.TextViewOtherEvent1.setText(finalday);
			} else {
				holder.OtherEventLayout1.setVisibility(View.GONE);
			}

			holder.tvEvntSessiontimestart.setText(starttime);

			String dateText1 = contentsessionlist.get(position).getDateEndText();
			// The end text is split on a space like the start text, and only the time part after
			// the space is shown.
			String separated1[] = dateText1.split(" ");
			Log.e("separated1--", separated1 + "");
			String endDate = separated1[0];
			String endtime = separated1.length > 1 ? separated1[1] : "";
			Log.e("endtime", endtime);
			holder.tvEvntSessionTimeEnd.setText(endtime);

			csslist = new ArrayList<EventCSS>();
			// Event colours are re-read from the database for every row. The first EventCSS entry
			// must exist, and its color_bg_2 and color_bg_2_h values must parse as colours.
			csslist = base.getEventCssDetails();
			states = new StateListDrawable();

			Log.i("BG***", csslist.get(0).getcolor_bg_2() + "");
			int BackgroundColor = Color.parseColor(csslist.get(0)
					.getcolor_bg_2());
			Log.e("BackgroundColor", BackgroundColor + "");

			int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0)
					.getcolor_bg_2_h());
			Log.i("COLOR***", BackgroundColor_after_pressed + "");

			// StateListDrawable uses the first state that matches. The empty state set matches
			// anything, so it must be added last or the pressed and selected colours would never
			// show.
			states.addState(new int[] { android.R.attr.state_pressed },
					new ColorDrawable(BackgroundColor_after_pressed));
			states.addState(new int[] { android.R.attr.state_selected },
					new ColorDrawable(BackgroundColor_after_pressed));
			states.addState(new int[] {}, new ColorDrawable(BackgroundColor));

			holder.OtherEventDetailLayout.setBackgroundDrawable(states);

			// A new listener is set on each bind, so a recycled row opens the session at its
			// current position, captured through the final parameter.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, SessionDetailsActivity.class);
					// Reuse an existing instance, clearing activities above it
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The whole session object goes into the intent, so SessionList must be a type
					// that Intent.putExtra accepts.
					i.putExtra("SESSIONOBJ", contentsessionlist.get(position));
					i.putExtra("colour_url", colour_url);
					i.putExtra("EVENT_ID", EVENT_ID);
					startActivity(i);

				}
			});

			return convertView;
		}

		/**
		 * Cached child views of one row, stored as that row's tag.
		 */
		class ViewHolder {
			TextView tvEvntSessionName, tvSpeakerName,
					tvEvntSessionTime, TextViewOtherEvent, tvEvntSessiontimestart,
					tvEvntSessionTimeEnd, TextViewOtherEvent1;
			CheckBox cbSessionStarBookmark;
			LinearLayout ll_ViewRowLayout, OtherEventLayout,
					OtherEventDetailLayout, OtherEventLayout1;
		}
	}

	/**
	 * Initializing Databases Objects.
	 **/
	private void initializeDB() {
		context = getContext();
		application = (ApplicationConstant) getActivity().getApplication();
		base = new BaseUEAPP(application);
		imgLoader = new ImageLoader(context);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-queries the bookmarks each time the fragment resumes, so changes made while it was
		// away show on return.
		setDataToUI();
	}
}
