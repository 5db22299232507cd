package app.CYRATRA.imageloadOffline;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows an image that the downloads stored on external storage. The callers pass the full path;
 * folder names the download folder it lies in.
 */
public class BitmapImageLoader {

	Context context;
	String folder;

	public BitmapImageLoader(Context context, String folder) {
		this.context = context;
		this.folder = folder;
	}

	// A missing or unreadable file decodes to null, which leaves the view empty.
	public void loadBitmap(String path, ImageView imageView) {
		imageView.setImageBitmap(BitmapFactory.decodeFile(path));
	}
}
