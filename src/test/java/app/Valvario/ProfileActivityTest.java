package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.CYRATRA.Utility.DownloadSplashimages;
import app.CYRATRA.Utility.Downloadimages;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

	/** From the launcher to the home of event 1, as a user taps through. */
	static Activity home() {
		// A new process starts with the download counters at 0; an earlier test in this JVM left them.
		DownloadSplashimages.imageDownloaded = 0;
		Downloadimages.imageDownloaded = 0;
		AppRun.online();
		Activity splash = AppRun.launch();
		Activity list = AppRun.next(splash);
		if (list == null) {
			AppRun.wait(5000);
			list = AppRun.next(splash);
		}
		ListView lv = (ListView) list.findViewById(R.id.ShowEventList);
		lv.getAdapter().getView(0, null, lv).performClick();
		Activity eventSplash = AppRun.next(list);
		for (int i = 0; i < 40; i++) {
			AppRun.wait(500);
			Intent next = shadowOf(eventSplash).getNextStartedActivity();
			if (next != null) {
				return AppRun.start(next);
			}
		}
		return null;
	}

	/** Taps the home's drawer item that reads text. */
	static void tap(Activity home, String text) {
		ListView nav = (ListView) home.findViewById(R.id.navList);
		for (int p = 0; p < nav.getAdapter().getCount(); p++) {
			View row = nav.getAdapter().getView(p, null, nav);
			if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(text)) {
				nav.performItemClick(row, p, p);
				AppRun.settle();
				return;
			}
		}
		throw new AssertionError("no drawer item " + text);
	}

	/** Logs in as demo through the home's login panel: the app then opens the profile. */
	static ProfileActivity login(Activity home) {
		tap(home, "Login");
		((EditText) home.findViewById(R.id.etUserId)).setText("demo");
		((EditText) home.findViewById(R.id.etPassword)).setText("demo123");
		home.findViewById(R.id.btEventLogin).performClick();
		AppRun.settle();
		return AppRun.next(home);
	}

	@Test
	public void loginShowsTheStoredPersonAndTheirQr() throws Exception {
		ProfileActivity profile = login(home());

		String texts = AppRun.texts(profile);
		assertTrue(texts, texts.contains("Asha Rao\nProgramme Chair\n"));
		assertTrue(texts, texts.contains("asha.rao@summit.example"));
		Bitmap qr = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.ivQr)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
		assertEquals("HTS35-AUTH-101", new QRCodeReader().decode(image).getText());
	}
}
