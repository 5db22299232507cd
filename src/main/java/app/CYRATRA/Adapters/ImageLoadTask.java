/*
 * Fetches one image off the UI thread and hands it to the UI thread. doInBackground opens the URL
 * and decodes the stream into a Bitmap, and onPostExecute puts whatever came back into the view
 * given to the constructor.
 */
package app.CYRATRA.Adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one web image and shows it in the view. A failed download shows nothing.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

	String url;
	ImageView imageView;

	public ImageLoadTask(String url, ImageView imageView) {
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			// openStream opens its own connection, and decodeStream reads the whole stream before
			// it is closed.
			InputStream input = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(input);
			input.close();
			return bitmap;
		} catch (Exception e) {
			// Any exception here, including a malformed URL or a network error, is logged and ends
			// in a null result.
			Log.i("ImageLoadTask", "Error : " + url + " " + e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		// A null result, either from the catch or from decodeStream failing to decode the data,
		// clears the view's image.
		imageView.setImageBitmap(result);
	}
}
