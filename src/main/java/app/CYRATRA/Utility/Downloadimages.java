/*
 * Fetches a single URL on a background thread and saves it as a named file in a subfolder of the
 * app folder on external storage. doInBackground gates the download on writable storage, a target
 * path that stays inside the app folder, and a subfolder that exists or can be created, in that
 * order. onPostExecute then reports a static completion count to the delegate, if one is set. This
 * counter is independent of the one kept by DownloadSplashimages.
 */
package app.CYRATRA.Utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import app.Valvario.AsyncResponse;
import app.Valvario.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class Downloadimages extends AsyncTask<String, String, String> 
{
	Context context;

	String urls;
	Boolean progress_stat = false;
	public AsyncResponse delegate = null; 
	
	String foldername, filename;
	/**
	 * This is static and shared by every Downloadimages task, and is separate from the
	 * DownloadSplashimages counter.
	 */
	public static int imageDownloaded = 0;

	/**
	 * The three strings are only stored and logged here. Path validation and the network request
	 * happen in doInBackground.
	 */
	public Downloadimages (Context context, String urls , String foldername,String filename) {

		this.context = context;
		this.urls = urls;
		this.foldername = foldername;
		this.filename = filename;
		Log.e("urls", urls);
		Log.i("FILENAME", filename);
		Log.i("FolderNAME", foldername);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {

		// If storage is not mounted writable, the path escapes the app folder, or the folder
		// cannot be made, nothing is fetched and progress_stat stays false.
		if (checkExternalMedia()) {
			if (isInsideAppFolder(foldername, filename)
					&& createDirIfMissing("/" + context.getResources().getString(R.string.folder_name) + "/" + foldername)) {
				// progress_stat receives the result of DownloadImage, which is true only after a
				// complete write and close.
				progress_stat = DownloadImage(urls);
			}
		}
		// The returned value is always null. onPostExecute receives it but does not use it.
		return null;
	}
	
	protected void onPostExecute(final String loc) {
		super.onPostExecute(loc);
		// Without a delegate the task ends quietly and the counter does not advance, so it counts
		// only tasks that report.
		if (delegate == null) return;
		// onPostExecute runs on the main thread, so concurrent tasks do not interleave their
		// increments. The count includes tasks whose download failed.
		imageDownloaded += 1;
		delegate.processImageDownloadFinish(imageDownloaded);
	}

	boolean DownloadImage(String img) {
		Log.i("DownloadFileAsync", "product_image_filename: " + img);
		InputStream input = null;
		OutputStream output = null;
		File file = null;
		try {
			URL url = new URL(img);
			URLConnection conection = url.openConnection();
			conection.connect();
			conection.getContentLength();

			// The data is read through a fresh stream from openStream, wrapped in an 8192-byte
			// buffer.
			input = new BufferedInputStream(url.openStream(), 8192);

			File downloadFolder = new File(Environment.getExternalStorageDirectory().toString() + "/" 
										+ context.getResources().getString(R.string.folder_name) 
										+ "/" + foldername);

			Log.i("Downloadpath2 =", "" + downloadFolder);

			// Opening this path with FileOutputStream replaces any previous file of the same name.
			file = new File(downloadFolder, filename);

			output = new FileOutputStream(file);

			byte data[] = new byte[1024];

			long total = 0;

			int count;
			// Each pass writes only the count bytes actually read, in chunks of up to 1024, and
			// the loop ends when read reports -1.
			while ((count = input.read(data)) != -1) {
				total += count;

				output.write(data, 0, count);
			}

			output.flush();
			output.close();
			input.close();

			return true;

		} catch (MalformedURLException e) {
			// The MalformedURLException branch has to precede the IOException branch because it is
			// a subtype.
			showError("Error : MalformedURLException " + e);
			e.printStackTrace();

		} catch (IOException e) {
			showError("Error : IOException " + e);
			e.printStackTrace();
		} catch (Exception e) {
			// Catches remaining exceptions, such as runtime ones, and logs them without a stack
			// trace.
			showError("Error : Please check your internet connection " + e);
		}
		// A download that failed midway is closed, and leaves no partial file behind.
		try {
			// output is set only once the file was opened, so the delete targets only a file this
			// call created or emptied.
			if (output != null) {
				output.close();
				file.delete();
			}
			if (input != null) {
				input.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	void showError(String err) {
		Log.i("Error::", err);
	}

	/**
	 * Returns true only when the canonical target lies strictly below the canonical app folder.
	 * For example, folder images with name b.jpg passes, while folder ../other escapes and is
	 * rejected.
	 */
	private boolean isInsideAppFolder(String folder, String name) {
		try {
			File base = new File(Environment.getExternalStorageDirectory(),
					context.getResources().getString(R.string.folder_name)).getCanonicalFile();
			File target = new File(new File(base, folder), name).getCanonicalFile();
			// The trailing separator prevents a folder like base2 from matching the prefix base,
			// and rejects the app folder itself.
			if (target.getPath().startsWith(base.getPath() + File.separator)) {
				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		showError("Error : Invalid file location " + folder + "/" + name);
		return false;
	}

	/**
	 * Returns true only for MEDIA_MOUNTED, because read-only or absent media cannot receive the
	 * file.
	 */
	private boolean checkExternalMedia() {
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			mExternalStorageAvailable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			mExternalStorageAvailable = false;
		} else {
			// Something else is wrong. It may be one of many other states, but
			// all we need
			// to know is we can neither read nor write
			mExternalStorageAvailable = false;
		}

		return mExternalStorageAvailable;
	}

	/**
	 * Create the directory on the SD card if it does not exist yet
	 */
	@SuppressLint("NewApi")
	public boolean createDirIfMissing(String str_folder) {
		boolean ret1 = true;
		// A leading slash in str_folder still resolves under the external storage root. The method
		// returns false only when the folder is missing and mkdirs fails.
		File file = new File(Environment.getExternalStorageDirectory(), str_folder);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				Log.e("DownloadServerData :: ", "Problem creating Image folder");
				ret1 = false;
			}
		}
		return ret1;
	}
}
