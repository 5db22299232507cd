/*
 * Logs in as the demo user through the home's login panel, which opens the profile the way the app
 * reaches it. The profile must show the stored person's name, role and email. It must also show a
 * QR image that decodes back to that user's code.
 */
package app.Valvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

	/** Logs in as demo through the home's login panel: the app then opens the profile. */
	static ProfileActivity login(Activity home) {
		AppRun.fromDrawer(home, "Login");
		AppRun.login(home, "demo", "demo123");
		return AppRun.next(home);
	}

	@Test
	public void loginShowsTheStoredPersonAndTheirQr() throws Exception {
		ProfileActivity profile = login(AppRun.eventHome());

		String texts = AppRun.texts(profile);
		assertTrue(texts, texts.contains("Asha Rao\nProgramme Chair\n"));
		assertTrue(texts, texts.contains("asha.rao@summit.example"));
		// The bitmap's pixels go through ZXing's HybridBinarizer and QRCodeReader, so the test
		// checks what a scanner would read, not how the image looks.
		Bitmap qr = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.ivQr)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
		assertEquals("HTS35-AUTH-101", new QRCodeReader().decode(image).getText());
	}
}
