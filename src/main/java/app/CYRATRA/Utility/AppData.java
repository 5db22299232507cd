/*
 * Holds process-wide mutable state in static fields: the selected event, login state, user
 * identifiers, and the header and body styling values.
 */
package app.CYRATRA.Utility;

import android.graphics.Bitmap;

public class AppData {

	public static int event_id = 0;
	public static String event_name = "";
	public static boolean isLoggedin = false;
	public static String userqr = "";
	public static String userid = "";

	/**
	 * Colors are held as six-digit hex strings with a leading #.
	 */
	public static String headerbackcolor = "#01AEF2";
	public static Float headertextsize = 20f;
	public static String headertextcolor = "#FFFFFF";

	public static String bodybackcolor = "#FFFFFF";
	public static Bitmap bodybgimage = null;
	public static String bodytextcolor = "#000000";
	public static String img_back_url = "";

}
