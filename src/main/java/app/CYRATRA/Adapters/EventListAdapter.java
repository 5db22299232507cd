/*
 * Shows the event list with a bookmark checkbox on each row and two section headers, filters it by
 * event name, and opens a tapped event's splash screen. storeList is what the rows show and
 * originalData is what the filter searches. bookmarked and nonbookmarked hold the positions in
 * storeList whose isMarked value is true or false, so they are rebuilt each time storeList is
 * replaced: in the constructor, after a bookmark toggle and in publishResults. Toggling a bookmark
 * writes it through BaseUEAPP, reloads the events with the search strings given at construction
 * and reapplies the last filter text.
 */
package app.CYRATRA.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.CYRATRA.SetGet.EventListInfo;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;
import app.CYRATRA.imageloadOnline.ImageLoader;
import app.Valvario.EventSplashActivity;
import app.Valvario.R;

import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends BaseAdapter implements Filterable

{

	private Activity activity;
	private static LayoutInflater inflater = null;

	public ImageLoader imageLoader;
	String s;
	String searchString = "";
	String advanceSearch = "";
	private ItemFilter mFilter = new ItemFilter();
	private List<EventListInfo> originalData = null;
	/**
	 * filterText holds the last published constraint so that a bookmark reload can filter the new
	 * list the same way; searchString and advanceSearch are used only for that reload.
	 */
	private String filterText = "";

	Typeface fontstyle,fontstyle3;
	ApplicationConstant app_2;
	BaseUEAPP base;

	ArrayList<EventListInfo> storeList, storeList_reset;
	String show_sub_cat_name, show_sub_cat_id;
	int loader;
	/**
	 * These hold positions, not event ids: isMarked values true, true, false give [0, 1] and [2].
	 */
	List<Integer> bookmarked, nonbookmarked;

	/**
	 * data becomes both storeList and originalData, the same list object, until a filter or reload
	 * replaces storeList.
	 */
	public EventListAdapter(Activity act, ArrayList<EventListInfo> data,
			String _searchString, String _advanceSearch) {
		originalData = data;
		activity = act;
		storeList = data;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
		searchString = _searchString;
		advanceSearch = _advanceSearch;

		fontstyle = Typeface.createFromAsset(act.getAssets(),
				"fonts/Roboto-Light.ttf");
		fontstyle3 = Typeface.createFromAsset(act.getAssets(),
				"fonts/Roboto-Regular.ttf");

		app_2 = (ApplicationConstant) act.getApplication();
		base = new BaseUEAPP(app_2);
		bookmarked = new ArrayList<Integer>();
		nonbookmarked = new ArrayList<Integer>();

		// Values are compared ignoring case; an entry marked neither true nor false goes in
		// neither list.
		for (int i = 0; i < storeList.size(); i++) {
			if (storeList.get(i).getEventisMarked().equalsIgnoreCase("true")) {
				bookmarked.add(i);
			}
			if (storeList.get(i).getEventisMarked().equalsIgnoreCase("false")) {
				nonbookmarked.add(i);
			}
		}

	}

	public int getCount() {

		return storeList.size();
	}

	public Object getItem(int position) {

		return storeList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		LinearLayout llBookmarked, llNormalLayout, show_OtherEventLayout,
				show_OtherEventLayout1;
		TextView tvBookmarkName, tv_TextViewOtherEventName,
				tv_TextViewOtherEventName1, tvDate, tvCity,
				tv_TextViewOtherEventDate, tv_TextViewOtherEventCity,
				tv_TextViewOther, tv_TextViewOther1;
		ImageView iv_imageViewOtherEventIcon;
		CheckBox cbBookmark;
	}

	// Keeps the current list as the reset copy.
	public void resetData() {
		storeList_reset = storeList;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		// A new row is inflated with a null parent, so the root layout params from the XML are not
		// applied; the ViewHolder is kept in the tag for reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_show_home_list_details_info, null);
			holder = new ViewHolder();
			holder.llNormalLayout = (LinearLayout) convertView
					.findViewById(R.id.llNormalLayout);
			holder.show_OtherEventLayout = (LinearLayout) convertView
					.findViewById(R.id.OtherEventLayout);
			holder.show_OtherEventLayout1 = (LinearLayout) convertView
					.findViewById(R.id.OtherEventLayout1);
			holder.tv_TextViewOther = (TextView) convertView
					.findViewById(R.id.TextViewOtherEvent);
			holder.tv_TextViewOther1 = (TextView) convertView
					.findViewById(R.id.TextViewOtherEvent1);
			holder.tv_TextViewOtherEventName = (TextView) convertView
					.findViewById(R.id.TextViewOtherEventName);
			holder.tv_TextViewOtherEventDate = (TextView) convertView
					.findViewById(R.id.TextViewOtherEventDate);
			holder.tv_TextViewOtherEventCity = (TextView) convertView
					.findViewById(R.id.TextViewOtherEventCity);
			holder.iv_imageViewOtherEventIcon = (ImageView) convertView
					.findViewById(R.id.imageViewOtherEventIcon);
			holder.cbBookmark = (CheckBox) convertView
					.findViewById(R.id.cbBookmark);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_TextViewOther.setTypeface(fontstyle);
		holder.tv_TextViewOtherEventName.setTypeface(fontstyle3);
		holder.tv_TextViewOtherEventDate.setTypeface(fontstyle);
		holder.tv_TextViewOtherEventCity.setTypeface(fontstyle);
			
		holder.show_OtherEventLayout.setTag(position);
		holder.tv_TextViewOtherEventName.setText(storeList.get(position)
				.getEventName());

		String EventCityText = storeList.get(position).getEventCityName();

		String image_url = storeList.get(position).getEventIcon();

		imageLoader.DisplayImage(image_url, loader,
				holder.iv_imageViewOtherEventIcon);

		String store_event_desc = storeList.get(position).getEventDesc();
		holder.tv_TextViewOtherEventDate.setText(store_event_desc);

		// Both headers start hidden because a recycled row may still show one from an earlier
		// position.
		holder.show_OtherEventLayout.setVisibility(View.GONE);

		holder.show_OtherEventLayout1.setVisibility(View.GONE);

		// Headers appear only when at least one event is bookmarked: BOOKMARKED EVENTS goes above
		// the row at bookmarked.get(0) and OTHER EVENTS above the row at nonbookmarked.get(0).
		// With [0, 1] and [2], rows 0 and 2 carry headers; with no bookmarks, none show.
		if (bookmarked.size() > 0) {
			if (bookmarked.size() > 0 && position == bookmarked.get(0)) {
				holder.show_OtherEventLayout1.setVisibility(View.VISIBLE);
				holder.tv_TextViewOther1.setText("BOOKMARKED EVENTS");
				holder.tv_TextViewOther1.setTextColor(Color.parseColor("#7B7571"));
				holder.tv_TextViewOther1.setTypeface(fontstyle);
			}
			if (nonbookmarked.size() > 0
					&& position == nonbookmarked.get(0)) {
				holder.show_OtherEventLayout.setVisibility(View.VISIBLE);
				holder.tv_TextViewOther.setText("OTHER EVENTS");
				holder.tv_TextViewOther.setTextColor(Color.parseColor("#7B7571"));
			}
		}

		// The checkbox is set on each bind, since a recycled row keeps whatever checked state it
		// last had.
		if (storeList.get(position).getEventisMarked()
				.equalsIgnoreCase("true")) {
			holder.cbBookmark.setChecked(true);
		}
		if (storeList.get(position).getEventisMarked()
				.equalsIgnoreCase("false")) {
			holder.cbBookmark.setChecked(false);
		}

		// Listeners are replaced on every bind, so the position they capture matches the row's
		// current data. A tap stores the event id and name in AppData's static fields before
		// starting EventSplashActivity with the event object and the id as a string.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
						
				AppData.event_id = storeList.get(position).getEventId();
				AppData.event_name = storeList.get(position).getEventName();
				
				Intent i = new Intent(activity.getApplicationContext(), EventSplashActivity.class);
				i.putExtra("EVENT_LIST_OBJ", storeList.get(position));
				i.putExtra("EVENT_ID", String.valueOf(AppData.event_id));
				activity.startActivity(i);
			}
		});

		holder.cbBookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The checkbox has already toggled when onClick runs, so isChecked is the new
				// state, saved as the string true or false.
				if (holder.cbBookmark.isChecked()) {
					base.Insrt_bookmarkstatus(
							storeList.get(position).getEventId(), "true");
				} else {
					base.Insrt_bookmarkstatus(
							storeList.get(position).getEventId(), "false");
				}

				// The whole list is reloaded with the search strings given at construction, and
				// becomes what the filter starts from. The header positions are then rebuilt so they
				// match the new order, and the typed filter is applied to it again.
				storeList = base.getAllEventListData(searchString,
						advanceSearch);
				originalData = storeList;
				bookmarked.clear();
				nonbookmarked.clear();
				for (int i = 0; i < storeList.size(); i++) {
					if (storeList.get(i).getEventisMarked()
							.equalsIgnoreCase("true")) {
						bookmarked.add(i);
					}
					if (storeList.get(i).getEventisMarked()
							.equalsIgnoreCase("false")) {
						nonbookmarked.add(i);
					}
				}
				notifyDataSetChanged();
				mFilter.filter(filterText);
			}
		});

		return convertView;
	}

	@Override
	public Filter getFilter() {
		return mFilter;
	}

	/**
	 * performFiltering runs off the UI thread, only reading originalData and building a new list;
	 * publishResults then swaps that list in on the UI thread.
	 */
	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Matching is a lower-cased substring test, so Tech Expo matches expo; an empty
			// constraint matches every event.
			String filterString = constraint.toString().toLowerCase();
			FilterResults results = new FilterResults();
			final List<EventListInfo> list = originalData;

			int count = list.size();
			final ArrayList<EventListInfo> nlist = new ArrayList<EventListInfo>(
					count);

			EventListInfo event;

			for (int i = 0; i < count; i++) {
				event = list.get(i);
				if (event.getEventName().toLowerCase()
						.contains(filterString)) {
					nlist.add(event);
				}
			}
			results.values = nlist;
			results.count = nlist.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {

			// This runs on the UI thread, which lets storeList be replaced, the header positions
			// rebuilt for it and the list redrawn here.
			filterText = constraint.toString();
			// results.values is the ArrayList built in performFiltering, which makes the unchecked
			// cast hold.
			storeList = (ArrayList<EventListInfo>) results.values;
			bookmarked.clear();
			nonbookmarked.clear();
			// Rebuilding the position lists keeps the headers on the filtered order: filtering
			// [true, false, true] down to [false, true] gives bookmarked [1] and nonbookmarked
			// [0].
			for (int i = 0; i < storeList.size(); i++) {
				if (storeList.get(i).getEventisMarked().equalsIgnoreCase("true")) {
					bookmarked.add(i);
				}
				if (storeList.get(i).getEventisMarked().equalsIgnoreCase("false")) {
					nonbookmarked.add(i);
				}
			}
			notifyDataSetChanged();
			Log.i("LIst of data===", storeList.size() + "");

		}
	}

}
