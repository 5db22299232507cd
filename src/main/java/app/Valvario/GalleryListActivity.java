/*
 * Shows a list of gallery images for a reference id passed in the launching Intent. onCreate runs
 * a fixed sequence: it sets up the database helper and image loader, binds and colours the views
 * from AppData, loads the back icon from external storage, attaches the click listener, and then
 * fetches the list and binds it to the adapter. The ISSUBMENU extra picks the query: 0 for gallery
 * images, 1 for submenu images. Each row shows a title and an image, and tapping a row opens
 * GalleryDetailsActivity with that item.
 */
package app.Valvario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.CYRATRA.SetGet.EventGallery;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;
import app.CYRATRA.imageloadOffline.BitmapImageLoader;
import app.CYRATRA.imageloadOnline.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryListActivity extends Activity implements OnClickListener {

	LinearLayout llGalleryListParent, llHeader;
	ListView lvGalList;
	ImageView ivBack;
	TextView tvHeader;

	int refid = 0, imgloader;
	BaseUEAPP base;
	ApplicationConstant app;
	List<EventGallery> galimagelist;
	Typeface fontstyle;

	ImageLoader imgLoader;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallerylist);
		// Must run first: setHeaderIcon needs context, setDataToUI needs base, and the adapter
		// needs imgLoader.
		initializeDB();
		initializeUI();
		setHeaderIcon();
		onclickUI();
		setDataToUI();
	}

	private void initializeDB() {
		context = GalleryListActivity.this;
		app = ((ApplicationConstant) getApplication());
		base = new BaseUEAPP(app);
		imgLoader = new ImageLoader(context); // Instantiate ImageLoader
	}

	private void initializeUI() {
		llHeader = (LinearLayout) findViewById(R.id.llHeader);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvHeader = (TextView) findViewById(R.id.tvHeader);
		lvGalList = (ListView) findViewById(R.id.lvGalList);
		llGalleryListParent = (LinearLayout) findViewById(R.id.llGalleryListParent);

		// Loaded once here and reused for the header and for every row's text in the adapter.
		fontstyle = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaLTStd_Roman.otf");
		tvHeader.setTypeface(fontstyle);
		llGalleryListParent.setBackgroundColor(Color
				.parseColor(AppData.bodybackcolor));
		llHeader.setBackgroundColor(Color
				.parseColor(AppData.headerbackcolor));
		tvHeader.setTextColor(Color
				.parseColor(AppData.headertextcolor));
	}

	private void setHeaderIcon() {
		try {

			String back_url = AppData.img_back_url;
			// Keeps only the text after the last '/', so ".../icons/back.png" gives "back.png";
			// with no '/' lastIndexOf is -1 and the whole string is kept.
			String filename = back_url.substring(
					back_url.lastIndexOf('/') + 1, back_url.length());

			// Builds the local path as external storage root, then the folder_name string
			// resource, then "/ICON/", then the file name.
			String imageInSD = Environment.getExternalStorageDirectory()
					.toString()
					+ "/"
					+ context.getResources().getString(R.string.folder_name)
					+ "/ICON/" + filename;

			BitmapImageLoader loadImage = new BitmapImageLoader(context, "BACK");
			loadImage.loadBitmap(imageInSD, ivBack);

		} catch (NullPointerException ne) {
			ne.printStackTrace();
			ivBack.setImageResource(R.drawable.ic_action_back);
		}

	}

	private void onclickUI() {
		ivBack.setOnClickListener(this);
	}

	private void setDataToUI() {
		
		galimagelist = new ArrayList<EventGallery>();
		// Bundle.getInt returns 0 for a missing key, so an Intent without REFID queries with id 0.
		refid = getIntent().getExtras().getInt("REFID");
		
		
		// A missing ISSUBMENU also reads as 0 and takes the gallery query; any value other than 0
		// or 1 leaves the empty list, so no rows show.
		if (getIntent().getExtras().getInt("ISSUBMENU") == 0) {
			
			galimagelist = base.getImageList(refid);
			
		} else if (getIntent().getExtras().getInt("ISSUBMENU")==1) {
			
			galimagelist = base.getSubMenuImageList(refid);
		}
		

		// The header takes its title from the first item; with an empty list the header text and
		// size are left as they are.
		if (galimagelist.size() > 0) {
			
			tvHeader.setText(galimagelist.get(0).getgalleryTitle());
			tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP,AppData.headertextsize.floatValue());
		}

		lvGalList.setAdapter(new setMenuListAdapter());
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is registered with this listener; tapping it closes this screen.
		switch (v.getId()) {
		case R.id.ivBack:

			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Reads galimagelist directly, so the row count always follows whatever list setDataToUI
	 * stored.
	 */
	private class setMenuListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return galimagelist.size();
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
			ViewHolder viewHolder;

			// Inflates and looks up child views only for a new row; reused rows get their cached
			// views back from the tag.
			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.row_galleryimagelist,
						null);
				viewHolder = new ViewHolder();

				viewHolder.tvGalText = (TextView) convertView
						.findViewById(R.id.tvGalText);
				viewHolder.ivGalIcon = (ImageView) convertView
						.findViewById(R.id.ivGalIcon);

				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Style, text and image are set on every call, whether the row is new or reused.
			viewHolder.tvGalText.setTypeface(fontstyle);
			viewHolder.tvGalText.setTextColor(Color.parseColor(AppData.bodytextcolor));
			viewHolder.tvGalText
					.setText(galimagelist.get(position).getimgTitle());
			
			imgLoader.DisplayImage(galimagelist.get(position).getImgSrc(),
					imgloader, viewHolder.ivGalIcon);

			// A new listener is set on each bind and captures this call's position, so a tap opens
			// the item the row shows now.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(context,GalleryDetailsActivity.class);
					// If GalleryDetailsActivity is already in the task, the activities above it
					// are cleared rather than a second copy being stacked.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("GALLERYOBJ",galimagelist.get(position));
					startActivity(i);
					
				}
			});

			return convertView;
		}

		class ViewHolder {
			TextView tvGalText;
			ImageView ivGalIcon;
		}

	}

}
