/*
 * Lists the user's saved session notes from the local database, each row showing the session title
 * and the note text, or an empty-state image and text when there are none. onCreateView reads
 * colour_url and EVENT_ID from the host activity's intent, then runs initializeDB, initializeUI
 * and setDataToUI in that order, each using state the step before it set. The notes are queried
 * only when the view is created. Row backgrounds use the pressed and normal colours of the first
 * event CSS row, and tapping a row opens nothing.
 */
package app.CYRATRA.Swipe;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.CYRATRA.Adapters.ImageLoadTask;
import app.CYRATRA.SetGet.EventCSS;
import app.CYRATRA.SetGet.SessionList;
import app.CYRATRA.SetGet.SessionNote;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;
import app.CYRATRA.imageloadOnline.ImageLoader;
import app.Valvario.R;

import java.util.ArrayList;
import java.util.List;

public class SessionNoteFragment extends Fragment {

	View fragmentView = null;
	List<SessionList> contentsessionlist1;
	/**
	 * Notes returned by base.getSession_note(); the adapter reads them by position.
	 */
	List<SessionNote> contentsessionlist;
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
	TextView mTitle, no_text_found_text, note_text;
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
	int session_id;
	int ref_id;
	RelativeLayout main_lay,main_lay_2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater
				.inflate(R.layout.layout_session_notefragment, null);
		colour_url = getActivity().getIntent().getStringExtra("colour_url");
		// The host activity must be started with an EVENT_ID string extra, because toString is
		// called on it.
		EVENT_ID = getActivity().getIntent().getStringExtra("EVENT_ID")
				.toString();
		Log.e("EVENT_ID", EVENT_ID);
		// initializeDB must run first: it sets context, which initializeUI needs for fonts, and
		// base, which setDataToUI queries.
		initializeDB();
		initializeUI();
		setDataToUI();
		return fragmentView;
	}

	/**
	 * Runs only from onCreateView, after initializeUI has looked up the views it touches. When
	 * there are notes it sets the adapter; otherwise it hides the list and shows the empty-state
	 * image and text.
	 */
	private void setDataToUI() {
		no_text_found_text.setTypeface(fontstyle3);

		contentsessionlist = new ArrayList<SessionNote>();
		// getSession_note must return a list, empty when there are no notes, since size() is
		// called on the result.
		contentsessionlist = base.getSession_note();
		if (contentsessionlist.size() > 0) {
			// Setting Contents Adapter
			lvMenulist.setAdapter(new setSssionListAdapter());
		} else {
			lvMenulist.setVisibility(View.GONE);
			no_text_found.setVisibility(View.VISIBLE);
			no_text_found_text.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Initializing UI elements.
	 **/
	private void initializeUI() {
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

	/**
	 * Initializing Databases Objects.
	 **/
	private void initializeDB() {
		context = getContext();
		application = (ApplicationConstant) getActivity().getApplication();
		base = new BaseUEAPP(application);
		imgLoader = new ImageLoader(context);
	}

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
			// ViewHolder from its tag. Every text, font and colour is therefore set again on each
			// call, so nothing stale remains.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater
						.inflate(R.layout.row_session_note, null);
				holder = new ViewHolder();
				holder.tvEvntSessionName = (TextView) convertView
						.findViewById(R.id.tvEvntSessionName);
				holder.tvsession_note = (TextView) convertView
						.findViewById(R.id.tvsession_note);
				holder.sessionNoteLayout = (RelativeLayout) convertView
						.findViewById(R.id.sessionNoteLayout);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvEvntSessionName.setTypeface(fontstyle2);
			holder.tvsession_note.setTypeface(fontstyle);
			// AppData.bodytextcolor must be a string Color.parseColor accepts, or parseColor
			// throws IllegalArgumentException.
			holder.tvEvntSessionName.setTextColor(Color
					.parseColor(AppData.bodytextcolor));
			holder.tvsession_note.setTextColor(Color
					.parseColor(AppData.bodytextcolor));
			
			// setTextSize(float) takes scaled pixels, so the note shows at 20sp, larger than its
			// 15sp title.
			holder.tvEvntSessionName.setTextSize(15);
			holder.tvsession_note.setTextSize(20);
			// The title gets a "- " prefix: a session titled "Keynote" shows as "- Keynote".
			holder.tvEvntSessionName.setText("- "
					+ contentsessionlist.get(position).getSessionTitle());
			holder.tvsession_note.setText(contentsessionlist.get(position)
					.getNotedata());

			csslist = new ArrayList<EventCSS>();
			// Colours are re-read from the database for each row. The first EventCSS entry must
			// exist, and both of its colour strings must parse.
			csslist = base.getEventCssDetails();
			states = new StateListDrawable();

			Log.i("BG***", csslist.get(0).getcolor_bg_2() + "");
			int BackgroundColor = Color.parseColor(csslist.get(0)
					.getcolor_bg_2());
			Log.e("BackgroundColor", BackgroundColor + "");

			int BackgroundColor_after_pressed = Color.parseColor(csslist.get(0)
					.getcolor_bg_2_h());
			Log.i("COLOR***", BackgroundColor_after_pressed + "");

			// The first matching state wins, so the catch-all empty state set must come last or
			// the pressed and selected colours would never apply.
			states.addState(new int[] { android.R.attr.state_pressed },
					new ColorDrawable(BackgroundColor_after_pressed));
			states.addState(new int[] { android.R.attr.state_selected },
					new ColorDrawable(BackgroundColor_after_pressed));
			states.addState(new int[] {}, new ColorDrawable(BackgroundColor));

			holder.sessionNoteLayout.setBackgroundDrawable(states);

			// Setting a listener makes the row clickable, but the empty handler means a tap opens
			// nothing.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			return convertView;
		}

		/**
		 * Cached child views of one note row, stored as that row's tag.
		 */
		class ViewHolder {
			TextView tvEvntSessionName;
			TextView tvsession_note;
			RelativeLayout sessionNoteLayout;

		}
	}
}
