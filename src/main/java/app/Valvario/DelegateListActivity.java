/*
 * Lists the people stored under the REFID extra. onCreate reads the extras, then runs
 * initializeDB, initializeUI and setDataToUI in that order. setDataToUI needs both the store from
 * the first and the title and list views from the second. OfflineListAdapter binds each row's
 * name, designation and icon. On a tap it passes colour_url and EVENT_ID along with the person.
 */
package app.Valvario;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.CYRATRA.SetGet.PeopleList;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;
import app.CYRATRA.imageloadOnline.ImageLoader;

import java.util.List;

/**
 * The "people" menu item: the people stored for the REFID extra. Tapping a row opens
 * DelegateDetailsActivity with that person as PEOPLEOBJ.
 */
public class DelegateListActivity extends ActionBarActivity {

	Toolbar mToolbar;
	TextView mTitle;
	LinearLayout Laytoolbar_imageview;
	ListView lvDelegateList;
	ApplicationConstant app;
	BaseUEAPP base;
	Context context;
	List<PeopleList> peoplelist;
	OfflineListAdapter offline_adapter;
	Typeface fontstyle, fontstyle2, fontstyle4;
	String colour_url, EVENT_ID;
	int REFID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delegatelist);
		colour_url = getIntent().getStringExtra("colour_url");
		EVENT_ID = getIntent().getStringExtra("EVENT_ID");
		// getInt returns 0 when the REFID key is absent, so the list is then read for ref id 0.
		REFID = getIntent().getExtras().getInt("REFID");
		initializeDB();
		initializeUI();
		setDataToUI();
	}

	private void initializeDB() {
		context = DelegateListActivity.this;
		app = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app);
	}

	private void initializeUI() {
		fontstyle = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Light.ttf");
		fontstyle2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar.setBackgroundColor(Color.parseColor(colour_url));
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setTypeface(fontstyle4);

		Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
		Laytoolbar_imageview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lvDelegateList = (ListView) findViewById(R.id.lvDelegateList);
	}

	private void setDataToUI() {
		// Read once here. The adapter keeps this same list, so the rows change only when the
		// activity is created again.
		peoplelist = base.getPeopleList(REFID);
		// The people page's title comes with each person.
		if (peoplelist.size() > 0) {
			// With an empty list this code never sets the title text, and the layout's own text
			// stays.
			mTitle.setText(peoplelist.get(0).getTitle());
		}
		offline_adapter = new OfflineListAdapter(context, peoplelist);
		lvDelegateList.setAdapter(offline_adapter);
	}

	class OfflineListAdapter extends BaseAdapter {

		Context mContext;
		List<PeopleList> mPeopleItems;
		/**
		 * One loader per adapter, so its URL cache lives as long as this list and all rows share
		 * it.
		 */
		ImageLoader imgLoader;
		/**
		 * Never assigned, so 0 is passed as the placeholder resource for every icon.
		 */
		int loader;

		public OfflineListAdapter(Context context, List<PeopleList> peopleItems) {
			mContext = context;
			mPeopleItems = peopleItems;
			imgLoader = new ImageLoader(context);
		}

		@Override
		public int getCount() {
			return mPeopleItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mPeopleItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they are not stable if the list changes.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when the list has no view to recycle. A recycled row brings
			// its ViewHolder back through the tag, which avoids calling findViewById again.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.row_delegatelist, null);
				holder = new ViewHolder();
				holder.ivPeopleIcon = (ImageView) convertView.findViewById(R.id.ivPeopleIcon);
				holder.tvPeopleName = (TextView) convertView.findViewById(R.id.tvPeopleName);
				holder.tvDesignation = (TextView) convertView.findViewById(R.id.tvDesignation);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The fonts are the activity fields set in initializeUI. Styling is redone on every
			// bind, recycled rows included.
			holder.tvPeopleName.setTypeface(fontstyle2);
			holder.tvDesignation.setTypeface(fontstyle);
			holder.tvPeopleName.setTextColor(Color.parseColor(AppData.bodytextcolor));

			holder.tvPeopleName.setText(mPeopleItems.get(position).getPeopleName());
			holder.tvDesignation.setText(mPeopleItems.get(position).getDesignation());
			// Each bind maps the row's icon view to the new URL. A download still running for the
			// person this row showed before is therefore not applied to it.
			imgLoader.DisplayImage(mPeopleItems.get(position).getUrlIcon(), loader,
					holder.ivPeopleIcon);

			// A new listener is set on every bind and captures the current position, so a recycled
			// row opens the person it now shows.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(mContext, DelegateDetailsActivity.class);
					// If a DelegateDetailsActivity is already on the back stack, CLEAR_TOP closes
					// everything above it before the details open.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("PEOPLEOBJ", mPeopleItems.get(position));
					i.putExtra("colour_url", colour_url);
					i.putExtra("EVENT_ID", EVENT_ID);
					startActivity(i);
				}
			});
			return convertView;
		}

		class ViewHolder {
			ImageView ivPeopleIcon;
			TextView tvPeopleName, tvDesignation;
		}
	}
}
