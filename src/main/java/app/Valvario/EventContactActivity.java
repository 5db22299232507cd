/*
 * Shows the event's saved contacts and lets the user add more by scanning a QR code. onCreate
 * loads the style rows and colours the toolbar, title and Scan button from the first row. It then
 * reads the contacts into ContactListAdapter. The scan result comes back through onActivityResult.
 * That method either shows an abort message or stores the code and hands over to the home.
 */
package app.Valvario;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.CYRATRA.SetGet.EventCSS;
import app.CYRATRA.SetGet.QR;
import app.CYRATRA.Utility.AppData;
import app.CYRATRA.database.ApplicationConstant;
import app.CYRATRA.database.BaseUEAPP;

import com.google.zxing.client.android.IntentIntegrator;
import com.google.zxing.client.android.IntentResult;

import java.util.List;

/**
 * The contacts saved in the event ("My Contacts"). Scan stores the scanned code for the event and
 * opens the home, whose LoadContact resolves the stored codes into contacts through the scan
 * request when it starts.
 */
public class EventContactActivity extends ActionBarActivity {
	String EVENT_ID;
	BaseUEAPP base;
	ApplicationConstant app_2;
	Context context;
	Toolbar mToolbar;
	LinearLayout Laytoolbar_imageview;
	TextView mTitle, tvScan;
	ListView lvContact;
	Typeface fontstyle1, fontstyle3, fontstyle4;
	/**
	 * Only the first row is used, for the toolbar background, the text colours and the title size,
	 * so at least one row must exist.
	 */
	List<EventCSS> csslist;
	List<QR> contactlist;
	private CoordinatorLayout coordinatorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventcontact);
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		fontstyle1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		fontstyle3 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		fontstyle4 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
		EVENT_ID = getIntent().getStringExtra("EVENT_ID");

		// Must run before the toolbar code, which reads the csslist that this call fills.
		initializeDB();

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		// The toolbar colour comes from the style row here, not from a colour_url extra.
		mToolbar.setBackgroundColor(Color.parseColor(csslist.get(0).getcolor_bg_1()));
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setTypeface(fontstyle4);
		mTitle.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		// font_heading holds a number as text: "20" gives a 20sp title.
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(csslist.get(0).getfont_heading()));

		tvScan = (TextView) mToolbar.findViewById(R.id.tvScan);
		tvScan.setTypeface(fontstyle1);
		tvScan.setTextColor(Color.parseColor(csslist.get(0).gettext_color_1()));
		tvScan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showscan();
			}
		});

		Laytoolbar_imageview = (LinearLayout) mToolbar.findViewById(R.id.Laytoolbar_imageview);
		Laytoolbar_imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		lvContact = (ListView) findViewById(R.id.lvContact);
		// Read once and keyed by AppData.event_id. The EVENT_ID extra is only passed on to the
		// home.
		contactlist = base.getContactList(AppData.event_id);
		lvContact.setAdapter(new ContactListAdapter());
	}

	private void initializeDB() {
		context = this;
		app_2 = (ApplicationConstant) getApplication();
		base = new BaseUEAPP(app_2);
		csslist = base.getEventCssDetails();
	}

	private void showscan() {
		IntentIntegrator integrator = new IntentIntegrator(this);
		// Limits the scanner to QR codes. Its result returns to onActivityResult.
		integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
		integrator.setPrompt("Scan a QR Code");
		integrator.setCameraId(0);
		integrator.initiateScan();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// parseActivityResult returns null for a request code that is not the scanner's, so other
		// results pass through with no effect.
		IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

		if (scanningResult != null) {
			String scanContent = scanningResult.getContents();
			// Null contents mean the scan ended without a code, so nothing is stored and only the
			// message shows.
			if (scanContent == null) {
				Snackbar snackbar = Snackbar.make(coordinatorLayout, "Scan Aborted!", Snackbar.LENGTH_LONG);
				// snackbar_text is the Snackbar's own message view. Its colour is set to white
				// before the Snackbar shows.
				TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				snackbar.show();
			} else {
				Log.e("SCANNED QR", scanContent);
				// Stored under AppData.event_id, the same key the list above is read with.
				base.insertQr(AppData.event_id, scanContent);

				// The home resolves the stored code when it starts
				Intent i = new Intent(context, NewMainActivity.class);
				// CLEAR_TOP closes the activities above an existing NewMainActivity, so Back from
				// the home does not return through them.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("EVENT_ID", EVENT_ID);
				i.putExtra("CALLFORM", "home");
				startActivity(i);
				// Finishing removes this screen, whose list was read before the new code was
				// stored.
				finish();
			}
		}
	}

	class ContactListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return contactlist.size();
		}

		@Override
		public Object getItem(int position) {
			return contactlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row inflates against the parent for its layout params without being attached. A
			// recycled row reuses its view, and the four text views are looked up again on every
			// bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.row_eventcontact, parent, false);
			}
			TextView tvContactName = (TextView) convertView.findViewById(R.id.tvContactName);
			TextView tvContactTitle = (TextView) convertView.findViewById(R.id.tvContactTitle);
			TextView tvContactPhone = (TextView) convertView.findViewById(R.id.tvContactPhone);
			TextView tvContactEmail = (TextView) convertView.findViewById(R.id.tvContactEmail);

			QR contact = contactlist.get(position);
			tvContactName.setText(contact.getName());
			tvContactTitle.setText(contact.getTitle());
			tvContactPhone.setText(contact.getPhone1());
			tvContactEmail.setText(contact.getEmail());

			tvContactName.setTypeface(fontstyle1);
			tvContactTitle.setTypeface(fontstyle3);
			tvContactPhone.setTypeface(fontstyle3);
			tvContactEmail.setTypeface(fontstyle3);
			return convertView;
		}
	}
}
