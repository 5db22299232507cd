package app.CYRATRA.imageloadOnline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows web images in image views. The download and decode run on a background thread, and each
 * bitmap is kept in memory by its URL, so a row that is bound again shows it at once.
 */
public class ImageLoader {

	Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// The URL each view should show last. A list row recycled for another URL before its download
	// ends does not get the older image.
	Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(String url, int loader, ImageView imageView) {
		imageViews.put(imageView, url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(loader);
			AsyncTask.THREAD_POOL_EXECUTOR.execute(new PhotoLoader(url, imageView));
		}
	}

	class PhotoLoader implements Runnable {
		String url;
		ImageView imageView;

		PhotoLoader(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		public void run() {
			final Bitmap bitmap;
			try {
				InputStream input = new URL(url).openStream();
				bitmap = BitmapFactory.decodeStream(input);
				input.close();
			} catch (Exception e) {
				Log.i("ImageLoader", "Error : " + url + " " + e);
				return;
			}
			if (bitmap == null) {
				return;
			}
			cache.put(url, bitmap);
			handler.post(new Runnable() {
				public void run() {
					String wanted = imageViews.get(imageView);
					if (wanted != null && wanted.equals(url)) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}
	}
}
