/*
 * Writes a 4×5 RGB PNG into Events/EVENTMENU on Robolectric's external storage. It then has a
 * BitmapImageLoader built for that folder name load the file's path into a new ImageView, and
 * checks that the shown bitmap has the file's height of 5.
 */
package app.CYRATRA.imageloadOffline;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapImageLoaderTest {

	@Test
	public void showsTheStoredFile() throws Exception {
		// External storage must read as mounted before any paths under its directory are used;
		// mkdirs then creates both nested folders.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = new File(Environment.getExternalStorageDirectory(), "Events/EVENTMENU");
		folder.mkdirs();
		File icon = new File(folder, "icon.png");
		ImageIO.write(new BufferedImage(4, 5, BufferedImage.TYPE_INT_RGB), "png", icon);

		Context context = RuntimeEnvironment.getApplication();
		ImageView view = new ImageView(context);
		new BitmapImageLoader(context, "EVENTMENU").loadBitmap(icon.getPath(), view);

		assertEquals(5, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());
	}
}
