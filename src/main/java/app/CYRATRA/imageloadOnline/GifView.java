package app.CYRATRA.imageloadOnline;

import android.content.Context;
import android.view.View;

/**
 * The splash screen declares a field of this view and never shows it.
 */
public class GifView extends View {

	public GifView(Context context) {
		super(context);
	}
}
