/*
 * A list page that reads its menu entry's refid from the fragment arguments. It opens the shared
 * database through the Application, loads the exhibitor rows once through getExhibitorList, and
 * binds each row's name, category, booth and icon in an inner adapter. Subclasses change only
 * getExhibitorList, which is how Booth reorders the same rows; the layout and binding stay shared.
 */
package app.CYRATRA.Swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.CYRATRA.Utility.AppData;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;
import app.CYRATRA.imageloadOnline.ImageLoader;
import app.Valvario.R;

import java.util.HashMap;
import java.util.List;

/**
 * First swipe page of the exhibitors screen: the exhibitors stored for the refid, in the server's
 * order, with their category and booth.
 */
public class ExhibitorDirectory extends Fragment {

	View fragmentView = null;
	ListView lvExhibitorList;
	ApplicationConstant application;
	BaseUEAPP base;
	Context context;
	ImageLoader imgLoader;
	List<HashMap<String, String>> exhibitorlist;
	Typeface fontstyle, fontstyle2;
	/**
	 * refid is copied from the arguments in onCreateView; loader is passed through to DisplayImage
	 * as given.
	 */
	int refid, loader;

	// The fragment manager rebuilds a page with the empty constructor (after a rotation, say);
	// the refid comes back with the arguments.
	public ExhibitorDirectory() {
	}

	/**
	 * The refid goes into the arguments Bundle rather than a field, so onCreateView can read it
	 * back on every view creation. setArguments must run before the fragment is attached, which is
	 * why it is done here.
	 */
	public ExhibitorDirectory(int refid) {
		Bundle args = new Bundle();
		args.putInt("REFID", refid);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.layout_exhibitor_page, null);
		// getArguments() is null for a fragment built with the empty constructor and never given
		// arguments. Such a page must therefore be created through ExhibitorDirectory(int), or
		// have REFID set, before it is shown.
		refid = getArguments().getInt("REFID");
		// Order matters. initializeDB sets context, which initializeUI needs for getAssets, and
		// setDataToUI needs base, from initializeDB, and lvExhibitorList, from initializeUI.
		initializeDB();
		initializeUI();
		setDataToUI();
		return fragmentView;
	}

	private void initializeDB() {
		context = getContext();
		// The cast requires the manifest's Application class to be ApplicationConstant; otherwise
		// this throws ClassCastException.
		application = (ApplicationConstant) getActivity().getApplication();
		base = new BaseUEAPP(application);
		imgLoader = new ImageLoader(context);
	}

	private void initializeUI() {
		fontstyle = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto_Light.ttf");
		fontstyle2 = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto-Medium.ttf");
		lvExhibitorList = (ListView) fragmentView
				.findViewById(R.id.lvExhibitorList);
	}

	private void setDataToUI() {
		// The rows are fetched once per view creation. The adapter reads this field, so new data
		// has to be assigned here before the list is notified.
		exhibitorlist = getExhibitorList();
		lvExhibitorList.setAdapter(new setExhibitorListAdapter());
	}

	/** The rows this page shows; Booth orders them by booth. */
	List<HashMap<String, String>> getExhibitorList() {
		return base.getExhibitorList(refid);
	}

	private class setExhibitorListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Row count comes straight from the list fetched in setDataToUI; an empty list shows
			// no rows.
			return exhibitorlist.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null rather than the row, so anything needing a row's data must index
			// exhibitorlist by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// convertView is null only when no recycled row is available. The ViewHolder stored in
			// the tag saves repeating the findViewById lookups on reused rows.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.row_exhibitorlist, null);
				holder = new ViewHolder();
				holder.ivExIcon = (ImageView) convertView.findViewById(R.id.ivExIcon);
				holder.tvExName = (TextView) convertView.findViewById(R.id.tvExName);
				holder.tvExCategory = (TextView) convertView
						.findViewById(R.id.tvExCategory);
				holder.tvExBooth = (TextView) convertView.findViewById(R.id.tvExBooth);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Fonts and colours are set on every bind, so recycled rows always get them. Category
			// text keeps the layout's colour.
			holder.tvExName.setTypeface(fontstyle2);
			holder.tvExCategory.setTypeface(fontstyle);
			holder.tvExBooth.setTypeface(fontstyle2);
			// Color.parseColor throws IllegalArgumentException if AppData.bodytextcolor is not a
			// colour string it can parse, so that value must be set before these rows are drawn.
			holder.tvExName.setTextColor(Color.parseColor(AppData.bodytextcolor));
			holder.tvExBooth.setTextColor(Color.parseColor(AppData.bodytextcolor));

			// The keys NAME, CATEGORY, BOOTH and ICON_URL must match the keys the database layer
			// puts in each map; a missing key yields null, which shows as empty text.
			HashMap<String, String> exhibitor = exhibitorlist.get(position);
			holder.tvExName.setText(exhibitor.get("NAME"));
			holder.tvExCategory.setText(exhibitor.get("CATEGORY"));
			holder.tvExBooth.setText(exhibitor.get("BOOTH"));
			imgLoader.DisplayImage(exhibitor.get("ICON_URL"), loader,
					holder.ivExIcon);
			return convertView;
		}

		class ViewHolder {
			ImageView ivExIcon;
			TextView tvExName, tvExCategory, tvExBooth;
		}
	}
}
