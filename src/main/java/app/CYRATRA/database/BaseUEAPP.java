/*
 * Moves the app's event data between SQLite tables and the SetGet objects or string maps the
 * screens use. Each insert packs its arguments into ContentValues, and each reader runs a query,
 * copies every cursor row into a new object and closes the cursor before it returns. All methods
 * share the one SQLiteDatabase taken from ApplicationConstant in the constructor, and readers
 * without an event argument bind event(), so the value of AppData.event_id at call time decides
 * the rows. Plain inserts add rows beside any old ones, while the Delete methods clear a menu's or
 * an event's rows, and most lists come back in insertion (rowid) order.
 */
package app.CYRATRA.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.CYRATRA.SetGet.EventCSS;
import app.CYRATRA.SetGet.EventChildHome;
import app.CYRATRA.SetGet.EventGallery;
import app.CYRATRA.SetGet.EventHome;
import app.CYRATRA.SetGet.EventListInfo;
import app.CYRATRA.SetGet.EventSplashHeader;
import app.CYRATRA.SetGet.PeopleList;
import app.CYRATRA.SetGet.QR;
import app.CYRATRA.SetGet.SessionList;
import app.CYRATRA.SetGet.SessionNote;
import app.CYRATRA.SetGet.SessionPeopleList;
import app.CYRATRA.Utility.AppData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Every read and write of the app's data (tables in DataBaseHelper). Methods that take no event
 * id work on the event the user opened, AppData.event_id. Inserts return true when the row was
 * stored.
 */
public class BaseUEAPP {

	/**
	 * The single connection every method reads and writes; nothing in this class opens or closes
	 * it.
	 */
	SQLiteDatabase db;

	/**
	 * The connection is fetched once here and kept for the object's life, so each later call
	 * reuses it without asking ApplicationConstant again.
	 */
	public BaseUEAPP(ApplicationConstant app) {
		db = app.getDatabase();
	}

	/**
	 * Reads AppData.event_id anew on each call and returns it as text so it can be bound as a
	 * selection argument; changing AppData.event_id between calls changes which event the next
	 * call sees, e.g. 12 gives "12".
	 */
	private String event() {
		return String.valueOf(AppData.event_id);
	}

	// **************** EVENT LIST ****************

	/** 1 when the event was stored, 0 when not (the splash scales it into its progress bar). */
	public int Insrt_eventlist(int event_id, String icon, String event_name,
			String description, String shortcode, String start_date,
			String end_date, String city, String venue, String category,
			int splash_skip, int splash_login, String splash_img,
			int splash_login_required) {
		// The ternary turns insert's new rowid, or -1 on failure, into 1 or 0, so summing the
		// returns over a batch counts the stored events: 3 stored out of 4 gives 3.
		ContentValues values = new ContentValues();
		values.put("EVENT_ID", event_id);
		values.put("ICON", icon);
		values.put("EVENT_NAME", event_name);
		values.put("DESCRIPTION", description);
		values.put("SHORTCODE", shortcode);
		values.put("START_DATE", start_date);
		values.put("END_DATE", end_date);
		values.put("CITY", city);
		values.put("VENUE", venue);
		values.put("CATEGORY", category);
		values.put("SPLASH_SKIP", splash_skip);
		values.put("SPLASH_LOGIN", splash_login);
		values.put("SPLASH_IMG", splash_img);
		values.put("SPLASH_LOGIN_REQUIRED", splash_login_required);
		return db.insert("EVENTLIST", null, values) != -1 ? 1 : 0;
	}

	/**
	 * Only EVENTLIST is cleared; EVENT_BOOKMARK and EVENT_MASTER rows stay, so they apply again
	 * when an event with the same EVENT_ID is stored later.
	 */
	public void DeleteEvenListTable() {
		db.delete("EVENTLIST", null, null);
	}

	/** True when no event is stored yet (the first run downloads the list). */
	public boolean isEventListEmpty() {
		// A COUNT query rather than a row fetch, so no event data is read just to answer the
		// question.
		return event_list_count() == 0;
	}

	public int event_list_count() {
		// COUNT(*) always yields exactly one row, so moveToFirst needs no check here, and an empty
		// table gives 0.
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM EVENTLIST", null);
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		return count;
	}

	/** Stores the bookmark flag of an event, "true" or "false". */
	public boolean Insrt_bookmarkstatus(int event_id, String status) {
		ContentValues values = new ContentValues();
		values.put("EVENT_ID", event_id);
		values.put("STATUS", status);
		// CONFLICT_REPLACE makes a row that collides with an existing one on a unique or primary
		// key replace it instead of failing, so setting the flag again rewrites it; the call
		// returns false only when the insert itself fails.
		return db.insertWithOnConflict("EVENT_BOOKMARK", null, values,
				SQLiteDatabase.CONFLICT_REPLACE) != -1;
	}

	/**
	 * The stored events whose name contains search (any case), bookmarked ones first, each with
	 * its flag "true" or "false". advancesearch "Location" searches the city and "Category" the
	 * category instead of the name.
	 */
	public ArrayList<EventListInfo> getAllEventListData(String search,
			String advancesearch) {
		// Only one of three fixed column names is pasted into the SQL text, and the user's search
		// goes in as the bound ? argument. Any advancesearch other than Location or Category, in
		// any case, falls back to the event name, and a null advancesearch throws
		// NullPointerException here.
		String column = "e.EVENT_NAME";
		if (advancesearch.equalsIgnoreCase("Location")) {
			column = "e.CITY";
		} else if (advancesearch.equalsIgnoreCase("Category")) {
			column = "e.CATEGORY";
		}
		ArrayList<EventListInfo> list = new ArrayList<EventListInfo>();
		// The LEFT JOIN keeps events with no bookmark row, and IFNULL gives them 'false'. MARKED =
		// 'true' evaluates to 1 or 0, so DESC puts bookmarked events first and rowid keeps
		// insertion order within each group: events A, B, C with only C marked come back C, A, B.
		// An empty search becomes '%%', which matches every row whose column is not NULL, and a %
		// or _ typed by the user acts as a wildcard.
		Cursor c = db.rawQuery("SELECT e.*, IFNULL(b.STATUS, 'false') AS MARKED FROM EVENTLIST e"
				+ " LEFT JOIN EVENT_BOOKMARK b ON b.EVENT_ID = e.EVENT_ID WHERE " + column
				+ " LIKE ? ORDER BY MARKED = 'true' DESC, e.rowid",
				new String[] { "%" + search + "%" });
		while (c.moveToNext()) {
			EventListInfo info = new EventListInfo();
			info.setEventId(c.getInt(c.getColumnIndexOrThrow("EVENT_ID")));
			info.setEventIcon(c.getString(c.getColumnIndexOrThrow("ICON")));
			info.setEventName(c.getString(c.getColumnIndexOrThrow("EVENT_NAME")));
			info.setEventDesc(c.getString(c.getColumnIndexOrThrow("DESCRIPTION")));
			info.setEventShortCode(c.getString(c.getColumnIndexOrThrow("SHORTCODE")));
			info.setEventStartDate(c.getString(c.getColumnIndexOrThrow("START_DATE")));
			info.setEventEndDate(c.getString(c.getColumnIndexOrThrow("END_DATE")));
			info.setEventCityName(c.getString(c.getColumnIndexOrThrow("CITY")));
			info.setEventVenueName(c.getString(c.getColumnIndexOrThrow("VENUE")));
			info.setEventCategory(c.getString(c.getColumnIndexOrThrow("CATEGORY")));
			info.setEventSplashSkip(c.getInt(c.getColumnIndexOrThrow("SPLASH_SKIP")));
			info.setEventLogin(c.getInt(c.getColumnIndexOrThrow("SPLASH_LOGIN")));
			info.setEventSplashImgPath(c.getString(c.getColumnIndexOrThrow("SPLASH_IMG")));
			info.setEventLogRequired(c.getInt(c.getColumnIndexOrThrow("SPLASH_LOGIN_REQUIRED")));
			// MARKED is the alias made by the query, not a table column, so every event has a
			// value: the stored status or 'false'.
			info.setEventisMarked(c.getString(c.getColumnIndexOrThrow("MARKED")));
			list.add(info);
		}
		c.close();
		return list;
	}

	/**
	 * Each call adds one row; getSplash_header returns all of them until DeleteSplashHeaderTable
	 * clears the table.
	 */
	public boolean Insert_splash_header(String header_image) {
		ContentValues values = new ContentValues();
		values.put("HEADER_IMAGE", header_image);
		return db.insert("SPLASH_HEADER", null, values) != -1;
	}

	public void DeleteSplashHeaderTable() {
		db.delete("SPLASH_HEADER", null, null);
	}

	public ArrayList<EventSplashHeader> getSplash_header() {
		ArrayList<EventSplashHeader> list = new ArrayList<EventSplashHeader>();
		// There is no ORDER BY, so unlike the rowid-ordered readers below, these rows come in no
		// guaranteed order.
		Cursor c = db.rawQuery("SELECT HEADER_IMAGE FROM SPLASH_HEADER", null);
		while (c.moveToNext()) {
			EventSplashHeader header = new EventSplashHeader();
			header.setEvent_splash_header(c.getString(0));
			list.add(header);
		}
		c.close();
		return list;
	}

	// **************** EVENT DOWNLOAD ****************

	/** Marks an event downloaded (1) once all its content and images are stored. */
	public boolean Insert_eventmaster(int event_id, int is_downloaded) {
		ContentValues values = new ContentValues();
		values.put("EVENT_ID", event_id);
		values.put("IS_DOWNLOADED", is_downloaded);
		// With CONFLICT_REPLACE a later call overwrites the flag where EVENT_ID is a unique key.
		// Delete_Event_Specific_TableData removes this row as well, so each new download starts
		// unmarked.
		return db.insertWithOnConflict("EVENT_MASTER", null, values,
				SQLiteDatabase.CONFLICT_REPLACE) != -1;
	}

	/** 1 when the event's content is stored, else 0. */
	public int isEventDownloaded(int event_id) {
		Cursor c = db.rawQuery("SELECT IS_DOWNLOADED FROM EVENT_MASTER WHERE EVENT_ID = ?",
				new String[] { String.valueOf(event_id) });
		// With no EVENT_MASTER row the cursor is empty, moveToFirst is false and this default 0 is
		// returned, the same answer as a stored 0.
		int downloaded = 0;
		if (c.moveToFirst()) {
			downloaded = c.getInt(0);
		}
		c.close();
		return downloaded;
	}

	/**
	 * Removes what was downloaded for one event (look, menus, pages, exhibitors, sessions, people,
	 * gallery, download mark) before it is downloaded again. The event list, bookmarks, notes,
	 * logins and contacts stay.
	 */
	public void Delete_Event_Specific_TableData(int event_id) {
		// One argument array serves every table, since each delete binds only the event id.
		String[] args = new String[] { String.valueOf(event_id) };
		// Every listed table must have an EVENT_ID column, or delete throws SQLiteException. The
		// deletes run one by one outside a transaction, so a failure partway leaves the earlier
		// tables already cleared. Clearing EVENT_MASTER with the rest makes isEventDownloaded
		// return 0 until Insert_eventmaster marks the event again.
		String[] tables = new String[] { "EVENTCSS", "EVENTMENU", "BOOKMARK_LIST", "EVENTINFO",
				"EXHIBITOR", "SESSIONLIST", "SESSION_PEOPLE", "SUBSESSION_PEOPLE", "EVENTGALLERY",
				"DELEGATE", "EVENT_MASTER" };
		for (String table : tables) {
			db.delete(table, "EVENT_ID = ?", args);
		}
	}

	// **************** EVENT LOOK (HOME) ****************

	public boolean Insrt_eventcss(String event_id, String event_name,
			String img_banner_1, String img_banner_2, String img_banner_url,
			String color_bg, String color_bg_1, String color_bg_1_h,
			String color_bg_2, String color_bg_2_h, String text_color,
			String text_color_1, String text_color_2, String font_heading,
			int font_body, String forgot_text, String forgot_url,
			int timestamp_home, String img_back_url, String img_sync_url,
			String register_text, String register_url) {
		// Shares CssValues with UpdateMenuCSS so both write the same columns; only the insert adds
		// EVENT_ID, because the update uses it as its key instead.
		ContentValues values = CssValues(event_name, img_banner_1, img_banner_2,
				img_banner_url, color_bg, color_bg_1, color_bg_1_h, color_bg_2,
				color_bg_2_h, text_color, text_color_1, text_color_2,
				font_heading, font_body, forgot_text, forgot_url,
				timestamp_home, img_back_url, img_sync_url, register_text,
				register_url);
		values.put("EVENT_ID", event_id);
		// A plain insert: storing a look twice for one event leaves two rows unless a unique key
		// prevents it, and getEventCssDetails would then return both.
		return db.insert("EVENTCSS", null, values) != -1;
	}

	/** Replaces the look of the current event with a newer one from the server. */
	public boolean UpdateMenuCSS(String event_name, String img_banner_1,
			String img_banner_2, String img_banner_url, String color_bg,
			String color_bg_1, String color_bg_1_h, String color_bg_2,
			String color_bg_2_h, String text_color, String text_color_1,
			String text_color_2, String font_heading, int font_body,
			String forgot_text, String forgot_url, int timestamp_home,
			String img_back_url, String img_sync_url, String register_text,
			String register_url) {
		ContentValues values = CssValues(event_name, img_banner_1, img_banner_2,
				img_banner_url, color_bg, color_bg_1, color_bg_1_h, color_bg_2,
				color_bg_2_h, text_color, text_color_1, text_color_2,
				font_heading, font_body, forgot_text, forgot_url,
				timestamp_home, img_back_url, img_sync_url, register_text,
				register_url);
		// The key is event(), not an argument, so this rewrites the look of whatever event
		// AppData.event_id names. It returns false and writes nothing when that event has no
		// stored row yet; only Insrt_eventcss adds the row.
		return db.update("EVENTCSS", values, "EVENT_ID = ?", new String[] { event() }) > 0;
	}

	/**
	 * Builds the 21 look columns shared by insert and update and leaves EVENT_ID to the caller; a
	 * new column has to be added here, in getEventCssDetails and in both callers' parameter lists.
	 */
	private ContentValues CssValues(String event_name, String img_banner_1,
			String img_banner_2, String img_banner_url, String color_bg,
			String color_bg_1, String color_bg_1_h, String color_bg_2,
			String color_bg_2_h, String text_color, String text_color_1,
			String text_color_2, String font_heading, int font_body,
			String forgot_text, String forgot_url, int timestamp_home,
			String img_back_url, String img_sync_url, String register_text,
			String register_url) {
		ContentValues values = new ContentValues();
		values.put("EVENT_NAME", event_name);
		values.put("IMG_BANNER_1", img_banner_1);
		values.put("IMG_BANNER_2", img_banner_2);
		values.put("IMG_BANNER_URL", img_banner_url);
		values.put("COLOR_BG", color_bg);
		values.put("COLOR_BG_1", color_bg_1);
		values.put("COLOR_BG_1_H", color_bg_1_h);
		values.put("COLOR_BG_2", color_bg_2);
		values.put("COLOR_BG_2_H", color_bg_2_h);
		values.put("TEXT_COLOR", text_color);
		values.put("TEXT_COLOR_1", text_color_1);
		values.put("TEXT_COLOR_2", text_color_2);
		values.put("FONT_HEADING", font_heading);
		// FONT_BODY and TIMESTAMP_HOME are the only int values among these; all the others are
		// stored as text.
		values.put("FONT_BODY", font_body);
		values.put("FORGOT_TEXT", forgot_text);
		values.put("FORGOT_URL", forgot_url);
		values.put("TIMESTAMP_HOME", timestamp_home);
		values.put("IMG_BACK_URL", img_back_url);
		values.put("IMG_SYNC_URL", img_sync_url);
		values.put("REGISTER_TEXT", register_text);
		values.put("REGISTER_URL", register_url);
		return values;
	}

	/** The look of the current event (one row once it is downloaded). */
	public List<EventCSS> getEventCssDetails() {
		List<EventCSS> list = new ArrayList<EventCSS>();
		// The result is always a list, never null: it is empty before the look is stored, and it
		// holds every row when duplicates exist.
		Cursor c = db.rawQuery("SELECT * FROM EVENTCSS WHERE EVENT_ID = ?",
				new String[] { event() });
		while (c.moveToNext()) {
			EventCSS css = new EventCSS();
			// EVENT_ID is read with getInt although Insrt_eventcss took it as a String, so a
			// numeric text such as "12" comes back as 12.
			css.setEvent_id(c.getInt(c.getColumnIndexOrThrow("EVENT_ID")));
			css.setEventname(c.getString(c.getColumnIndexOrThrow("EVENT_NAME")));
			css.setimg_banner_1(c.getString(c.getColumnIndexOrThrow("IMG_BANNER_1")));
			css.setimg_banner_2(c.getString(c.getColumnIndexOrThrow("IMG_BANNER_2")));
			css.setimg_banner_url(c.getString(c.getColumnIndexOrThrow("IMG_BANNER_URL")));
			css.setEventBackColor(c.getString(c.getColumnIndexOrThrow("COLOR_BG")));
			css.setcolor_bg_1(c.getString(c.getColumnIndexOrThrow("COLOR_BG_1")));
			css.setcolor_bg_1_h(c.getString(c.getColumnIndexOrThrow("COLOR_BG_1_H")));
			css.setcolor_bg_2(c.getString(c.getColumnIndexOrThrow("COLOR_BG_2")));
			css.setcolor_bg_2_h(c.getString(c.getColumnIndexOrThrow("COLOR_BG_2_H")));
			css.settext_color(c.getString(c.getColumnIndexOrThrow("TEXT_COLOR")));
			css.settext_color_1(c.getString(c.getColumnIndexOrThrow("TEXT_COLOR_1")));
			css.settext_color_2(c.getString(c.getColumnIndexOrThrow("TEXT_COLOR_2")));
			css.setfont_heading(c.getString(c.getColumnIndexOrThrow("FONT_HEADING")));
			css.setfont_body(c.getInt(c.getColumnIndexOrThrow("FONT_BODY")));
			css.setforget_text(c.getString(c.getColumnIndexOrThrow("FORGOT_TEXT")));
			css.setforget_url(c.getString(c.getColumnIndexOrThrow("FORGOT_URL")));
			css.settimestamp_home(c.getInt(c.getColumnIndexOrThrow("TIMESTAMP_HOME")));
			css.setimg_back_url(c.getString(c.getColumnIndexOrThrow("IMG_BACK_URL")));
			css.setimg_sync_url(c.getString(c.getColumnIndexOrThrow("IMG_SYNC_URL")));
			css.setregister_text(c.getString(c.getColumnIndexOrThrow("REGISTER_TEXT")));
			css.setregister_url(c.getString(c.getColumnIndexOrThrow("REGISTER_URL")));
			list.add(css);
		}
		c.close();
		return list;
	}

	/** ts_updated_home of the stored look of the current event, 0 when none. */
	public int GetEventHome_Timestamp() {
		// Returns 0 both when no look is stored and when the stored stamp is 0, so any positive
		// stamp compares as newer than an event with nothing stored.
		Cursor c = db.rawQuery("SELECT TIMESTAMP_HOME FROM EVENTCSS WHERE EVENT_ID = ?",
				new String[] { event() });
		int timestamp = 0;
		if (c.moveToFirst()) {
			timestamp = c.getInt(0);
		}
		c.close();
		return timestamp;
	}

	/** The top banner (img_banner_1) of the event, "" when none. */
	public String getBannerImage(String event_id) {
		return CssText("IMG_BANNER_1", event_id);
	}

	/** The event's header colour (color_bg_1), which the toolbars take, "" when none. */
	public String getBackground(String event_id) {
		return CssText("COLOR_BG_1", event_id);
	}

	/**
	 * column is pasted into the SQL, so it must be a real EVENTCSS column name; both callers pass
	 * fixed names. The "" default holds only when no row matches, and a row whose column is NULL
	 * makes getString return null instead.
	 */
	private String CssText(String column, String event_id) {
		Cursor c = db.rawQuery("SELECT " + column + " FROM EVENTCSS WHERE EVENT_ID = ?",
				new String[] { event_id });
		String text = "";
		if (c.moveToFirst()) {
			text = c.getString(0);
		}
		c.close();
		return text;
	}

	// **************** MENU ****************

	/**
	 * issubmenu 0 stores a drawer entry (parent_refid is its own ref_id), 1 an item under the
	 * entry parent_refid. is_child is 1 for an entry that has items.
	 */
	public boolean Insrt_eventmenu(String event_id, String img_icon,
			String text, String type, String ref_id, String link,
			int issubmenu, String parent_refid, int timestamp, int is_child) {
		// ref_id and parent_refid arrive as text, but getEventHomeList and getSubMenuList read
		// them back with getInt, so they should hold digits.
		ContentValues values = new ContentValues();
		values.put("EVENT_ID", event_id);
		values.put("IMG_ICON", img_icon);
		values.put("TEXT", text);
		values.put("TYPE", type);
		values.put("REF_ID", ref_id);
		values.put("LINK", link);
		values.put("ISSUBMENU", issubmenu);
		values.put("PARENT_REFID", parent_refid);
		values.put("TIMESTAMP", timestamp);
		values.put("IS_CHILD", is_child);
		// A plain insert: a menu stored again without a delete first adds a second copy.
		// UpdateMenuItem rewrites a row in place, and checkSubMenu tells whether one is already
		// there.
		return db.insert("EVENTMENU", null, values) != -1;
	}

	/** Rewrites a stored menu row of the current event with newer server values. */
	public boolean UpdateMenuItem(String img_icon, String text, String type,
			String ref_id, String link, int issubmenu, String parent_refid,
			int timestamp) {
		// REF_ID, ISSUBMENU, PARENT_REFID and IS_CHILD are not rewritten: the first three identify
		// the row in the WHERE clause, and IS_CHILD keeps the value it was inserted with.
		ContentValues values = new ContentValues();
		values.put("IMG_ICON", img_icon);
		values.put("TEXT", text);
		values.put("TYPE", type);
		values.put("LINK", link);
		values.put("TIMESTAMP", timestamp);
		// The key has four parts because one ref_id can be stored both as a drawer entry and as an
		// item under another entry: ref 5 as an entry (0, parent 5) and as an item under entry 2
		// (1, parent 2) are separate rows. The result is false when no row matches.
		return db.update("EVENTMENU", values,
				"EVENT_ID = ? AND REF_ID = ? AND ISSUBMENU = ? AND PARENT_REFID = ?",
				new String[] { event(), ref_id, String.valueOf(issubmenu), parent_refid }) > 0;
	}

	/** Removes the items stored under the menu entry ref_id. */
	public void DeleteSubMenuItem(String event_id, String ref_id) {
		// The ISSUBMENU = 1 filter keeps the entry itself, whose PARENT_REFID is its own ref_id,
		// so only its items are removed.
		db.delete("EVENTMENU", "EVENT_ID = ? AND ISSUBMENU = 1 AND PARENT_REFID = ?",
				new String[] { event_id, ref_id });
	}

	/** How many menu rows of the current event have this ref_id under this parent. */
	public int checkSubMenu(String ref_id, String parent_refid) {
		// There is no ISSUBMENU filter. When ref_id equals parent_refid this counts the entry row;
		// when they differ it counts items with that ref_id under parent_refid. 0 means nothing is
		// stored for the pair.
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM EVENTMENU WHERE EVENT_ID = ? AND REF_ID = ?"
				+ " AND PARENT_REFID = ?", new String[] { event(), ref_id, parent_refid });
		c.moveToFirst();
		// COUNT(*) always returns one row, so reading column 0 after moveToFirst is always valid.
		int count = c.getInt(0);
		c.close();
		return count;
	}

	/** The stored ts_updated_menu of a drawer entry of the current event, 0 when none. */
	public int getMenuTimeStamp(String type, String ref_id) {
		Cursor c = db.rawQuery("SELECT TIMESTAMP FROM EVENTMENU WHERE EVENT_ID = ? AND TYPE = ?"
				+ " AND REF_ID = ? AND ISSUBMENU = 0", new String[] { event(), type, ref_id });
		int timestamp = 0;
		// When duplicate entries exist, only the first matching row's stamp is read.
		if (c.moveToFirst()) {
			timestamp = c.getInt(0);
		}
		c.close();
		return timestamp;
	}

	/** The same stored timestamp as text, "" when none. */
	public String GetEventMenuTemp_Timestamp(String type, int refid) {
		Cursor c = db.rawQuery("SELECT TIMESTAMP FROM EVENTMENU WHERE EVENT_ID = ? AND TYPE = ?"
				+ " AND REF_ID = ? AND ISSUBMENU = 0",
				new String[] { event(), type, String.valueOf(refid) });
		// getString gives the stamp's text, e.g. 350 becomes "350"; a NULL stored stamp yields
		// null rather than this "" default.
		String timestamp = "";
		if (c.moveToFirst()) {
			timestamp = c.getString(0);
		}
		c.close();
		return timestamp;
	}

	/** The drawer entries of the current event, in the server's order. */
	public List<EventHome> getEventHomeList() {
		List<EventHome> list = new ArrayList<EventHome>();
		// ISSUBMENU = 0 keeps only drawer entries; each entry's items are fetched separately
		// through getSubMenuList with the entry's ref_id.
		Cursor c = db.rawQuery("SELECT * FROM EVENTMENU WHERE EVENT_ID = ? AND ISSUBMENU = 0"
				+ " ORDER BY rowid", new String[] { event() });
		while (c.moveToNext()) {
			EventHome home = new EventHome();
			home.setimg_icon(c.getString(c.getColumnIndexOrThrow("IMG_ICON")));
			home.settext(c.getString(c.getColumnIndexOrThrow("TEXT")));
			home.settype(c.getString(c.getColumnIndexOrThrow("TYPE")));
			home.setrefid(c.getInt(c.getColumnIndexOrThrow("REF_ID")));
			home.setlink(c.getString(c.getColumnIndexOrThrow("LINK")));
			home.setissubmenu(c.getInt(c.getColumnIndexOrThrow("ISSUBMENU")));
			home.setParentRefid(c.getInt(c.getColumnIndexOrThrow("PARENT_REFID")));
			// TIMESTAMP is read as text into prev_timestamp; it is the same value getMenuTimeStamp
			// returns as an int.
			home.setprev_timestamp(c.getString(c.getColumnIndexOrThrow("TIMESTAMP")));
			home.setIs_child(c.getInt(c.getColumnIndexOrThrow("IS_CHILD")));
			list.add(home);
		}
		c.close();
		return list;
	}

	/** The items under the drawer entry refid. */
	public List<EventChildHome> getSubMenuList(int refid) {
		List<EventChildHome> list = new ArrayList<EventChildHome>();
		// Items are matched on PARENT_REFID, not REF_ID, because the entry's ref_id is stored as
		// the parent of each of its items.
		Cursor c = db.rawQuery("SELECT * FROM EVENTMENU WHERE EVENT_ID = ? AND ISSUBMENU = 1"
				+ " AND PARENT_REFID = ? ORDER BY rowid",
				new String[] { event(), String.valueOf(refid) });
		while (c.moveToNext()) {
			EventChildHome child = new EventChildHome();
			child.setimg_icon(c.getString(c.getColumnIndexOrThrow("IMG_ICON")));
			child.settext(c.getString(c.getColumnIndexOrThrow("TEXT")));
			child.settype(c.getString(c.getColumnIndexOrThrow("TYPE")));
			child.setrefid(c.getInt(c.getColumnIndexOrThrow("REF_ID")));
			child.setlink(c.getString(c.getColumnIndexOrThrow("LINK")));
			child.setParentRefid(c.getInt(c.getColumnIndexOrThrow("PARENT_REFID")));
			child.setprev_timestamp(c.getString(c.getColumnIndexOrThrow("TIMESTAMP")));
			list.add(child);
		}
		c.close();
		return list;
	}

	/** The items of the "Bookmark" drawer entry. */
	public boolean Insert_bookmark_list(String event_id, String text,
			String type, String img_icon, String ref_id, String timestamp) {
		ContentValues values = new ContentValues();
		values.put("EVENT_ID", event_id);
		values.put("TEXT", text);
		values.put("TYPE", type);
		values.put("IMG_ICON", img_icon);
		values.put("REF_ID", ref_id);
		// Unlike EVENTMENU's int stamp, this timestamp is stored as the String the caller passes.
		values.put("TIMESTAMP", timestamp);
		return db.insert("BOOKMARK_LIST", null, values) != -1;
	}

	// **************** INFORMATION PAGES ****************

	/** Stores a text page; a page stored again under the same ref_id replaces the old one. */
	public boolean Insrt_eventinfo(String event_id, String ref_id,
			String page_title, String page_content, String parent_refid) {
		ContentValues values = new ContentValues();
		values.put("EVENT_ID", event_id);
		values.put("REF_ID", ref_id);
		values.put("PAGE_TITLE", page_title);
		values.put("PAGE_CONTENT", page_content);
		values.put("PARENT_REFID", parent_refid);
		return db.insert("EVENTINFO", null, values) != -1;
	}

	/**
	 * Removes one page by event and ref_id so it can be stored afresh;
	 * Delete_Event_Specific_TableData clears all of an event's pages at once.
	 */
	public void DeleteEventinfoTable(String event_id, String ref_id) {
		db.delete("EVENTINFO", "EVENT_ID = ? AND REF_ID = ?", new String[] { event_id, ref_id });
	}

	/** The page refid of the current event: maps with PAGETITLE, PAGECONTENT and SELECTED. */
	public List<HashMap<String, String>> getInfopgDetails(int refid) {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// Every row for the refid becomes its own map, so a page stored twice yields two maps, and
		// all values are read as text.
		Cursor c = db.rawQuery("SELECT PAGE_TITLE, PAGE_CONTENT, SELECTED FROM EVENTINFO"
				+ " WHERE EVENT_ID = ? AND REF_ID = ?",
				new String[] { event(), String.valueOf(refid) });
		while (c.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("PAGETITLE", c.getString(0));
			map.put("PAGECONTENT", c.getString(1));
			map.put("SELECTED", c.getString(2));
			list.add(map);
		}
		c.close();
		return list;
	}

	// **************** EXHIBITORS ****************

	public boolean Insrt_eventexhibitor(String event_id, String page_title,
			int exhibitor_id, String category, String name, String booth,
			String person, String icon_url, String image_url, String phone1,
			String phone2, String mail, String link, String address,
			String desc, String ref_id) {
		ContentValues values = new ContentValues();
		values.put("EVENT_ID", event_id);
		values.put("PAGE_TITLE", page_title);
		// EXHIBITOR_ID is stored as an int and read back with getString, so 12 comes back as "12"
		// in the map.
		values.put("EXHIBITOR_ID", exhibitor_id);
		values.put("CATEGORY", category);
		values.put("NAME", name);
		values.put("BOOTH", booth);
		values.put("PERSON", person);
		values.put("ICON_URL", icon_url);
		values.put("IMAGE_URL", image_url);
		values.put("PHONE1", phone1);
		values.put("PHONE2", phone2);
		values.put("MAIL", mail);
		values.put("LINK", link);
		values.put("ADDRESS", address);
		values.put("DESCRIPTION", desc);
		values.put("REF_ID", ref_id);
		return db.insert("EXHIBITOR", null, values) != -1;
	}

	/**
	 * Removes one exhibitor of the event by id, so a later insert for that id leaves a single row
	 * instead of a copy beside the old one.
	 */
	public void DeleteExhibitorTable(String event_id, String exhibitor_id) {
		db.delete("EXHIBITOR", "EVENT_ID = ? AND EXHIBITOR_ID = ?",
				new String[] { event_id, exhibitor_id });
	}

	/**
	 * The exhibitors of the exhibitors menu refid of the current event, in the server's order:
	 * maps with PAGETITLE, EXHIBITOR_ID, CATEGORY, NAME, BOOTH, PERSON, ICON_URL, IMAGE_URL,
	 * PHONE1, PHONE2, MAIL, LINK, ADDRESS and DESC.
	 */
	public List<HashMap<String, String>> getExhibitorList(int refid) {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// REF_ID ties each exhibitor to the menu entry it was stored with, and every column is
		// read by name, so the column order of SELECT * does not matter.
		Cursor c = db.rawQuery("SELECT * FROM EXHIBITOR WHERE EVENT_ID = ? AND REF_ID = ?"
				+ " ORDER BY rowid", new String[] { event(), String.valueOf(refid) });
		while (c.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("PAGETITLE", c.getString(c.getColumnIndexOrThrow("PAGE_TITLE")));
			map.put("EXHIBITOR_ID", c.getString(c.getColumnIndexOrThrow("EXHIBITOR_ID")));
			map.put("CATEGORY", c.getString(c.getColumnIndexOrThrow("CATEGORY")));
			map.put("NAME", c.getString(c.getColumnIndexOrThrow("NAME")));
			map.put("BOOTH", c.getString(c.getColumnIndexOrThrow("BOOTH")));
			map.put("PERSON", c.getString(c.getColumnIndexOrThrow("PERSON")));
			map.put("ICON_URL", c.getString(c.getColumnIndexOrThrow("ICON_URL")));
			map.put("IMAGE_URL", c.getString(c.getColumnIndexOrThrow("IMAGE_URL")));
			map.put("PHONE1", c.getString(c.getColumnIndexOrThrow("PHONE1")));
			map.put("PHONE2", c.getString(c.getColumnIndexOrThrow("PHONE2")));
			map.put("MAIL", c.getString(c.getColumnIndexOrThrow("MAIL")));
			map.put("LINK", c.getString(c.getColumnIndexOrThrow("LINK")));
			map.put("ADDRESS", c.getString(c.getColumnIndexOrThrow("ADDRESS")));
			// The DESCRIPTION column is exposed under the shorter key DESC, which is the key
			// readers of the map must use.
			map.put("DESC", c.getString(c.getColumnIndexOrThrow("DESCRIPTION")));
			list.add(map);
		}
		c.close();
		return list;
	}

	// **************** SESSIONS ****************

	public boolean Insrt_session_title(String title, String title_id) {
		ContentValues values = new ContentValues();
		values.put("TITLE", title);
		values.put("TITLE_ID", title_id);
		// SESSION_TITLE rows carry no EVENT_ID, so Delete_Event_Specific_TableData and
		// DeleteSessionTable leave them in place.
		return db.insert("SESSION_TITLE", null, values) != -1;
	}

	/**
	 * date_start/date_end come in the server's form ("yyyy-MM-dd HH:mm:ss"); an empty
	 * date_start_text/date_end_text is made from them in the "dd-MM-yyyy HH:mm" form. bookmark is
	 * "true" or "false".
	 */
	public boolean Insrt_sessionlist(String title, int session_id,
			String event_id, String ref_id, String session_title,
			String session_subtitle, String time_start, String time_end,
			String date_start, String date_end, String location,
			int location_id, String date_start_text, String date_end_text,
			String bookmark, String title_id) {
		ContentValues values = SessionValues(title, session_id, event_id, ref_id,
				session_title, session_subtitle, time_start, time_end,
				date_start, date_end, location, location_id, date_start_text,
				date_end_text, bookmark);
		// TITLE_ID is set only on top-level sessions, while sub-sessions get PARENT_SESSION_ID
		// instead; getSessionList picks top-level rows by PARENT_SESSION_ID = 0.
		values.put("TITLE_ID", title_id);
		return db.insert("SESSIONLIST", null, values) != -1;
	}

	/** Stores a sub-session of parent_session_id, with the same forms as Insrt_sessionlist. */
	public boolean Insrt_sub_sessionlist(String title, int session_id,
			String event_id, String ref_id, String session_title,
			String session_subtitle, String time_start, String time_end,
			String date_start, String date_end, String location,
			int location_id, String date_start_text, String date_end_text,
			int parent_session_id, String bookmark) {
		ContentValues values = SessionValues(title, session_id, event_id, ref_id,
				session_title, session_subtitle, time_start, time_end,
				date_start, date_end, location, location_id, date_start_text,
				date_end_text, bookmark);
		// This column separates sub-sessions from sessions: getEventsub_SessionData matches it
		// against the parent's id, and Sessions sets isChild from it being non-zero.
		values.put("PARENT_SESSION_ID", parent_session_id);
		return db.insert("SESSIONLIST", null, values) != -1;
	}

	private ContentValues SessionValues(String title, int session_id,
			String event_id, String ref_id, String session_title,
			String session_subtitle, String time_start, String time_end,
			String date_start, String date_end, String location,
			int location_id, String date_start_text, String date_end_text,
			String bookmark) {
		// Only an empty text is replaced. A null date_start_text or date_end_text throws
		// NullPointerException at equals, so callers must pass "" when there is none. The raw
		// DATE_START and DATE_END are stored unchanged beside the text forms.
		if (date_start_text.equals("")) {
			date_start_text = DateText(date_start);
		}
		if (date_end_text.equals("")) {
			date_end_text = DateText(date_end);
		}
		ContentValues values = new ContentValues();
		values.put("TITLE", title);
		values.put("SESSION_ID", session_id);
		values.put("EVENT_ID", event_id);
		values.put("REF_ID", ref_id);
		values.put("SESSION_TITLE", session_title);
		values.put("SESSION_SUBTITLE", session_subtitle);
		values.put("TIME_START", time_start);
		values.put("TIME_END", time_end);
		values.put("DATE_START", date_start);
		values.put("DATE_END", date_end);
		values.put("DATE_START_TEXT", date_start_text);
		values.put("DATE_END_TEXT", date_end_text);
		values.put("LOCATION", location);
		values.put("LOCATION_ID", location_id);
		values.put("BOOKMARK", bookmark);
		return values;
	}

	/**
	 * "2019-03-05 10:30:00" gives "05-03-2019 10:30"; a date already in that form ("05-03-2019
	 * 10:30") is kept as it is.
	 */
	private String DateText(String date) {
		// The pattern stops at minutes, and parse(String) reads from the start and ignores
		// trailing text, so the seconds part is skipped. With leniency off, out-of-range fields
		// such as month 13 throw ParseException instead of rolling over. Each ParseException
		// returns the input unchanged, while a null date throws NullPointerException instead. New
		// formatters are made on every call, so no formatter instance is shared between calls.
		SimpleDateFormat stored = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		stored.setLenient(false);
		try {
			return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(stored.parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	/** Removes the sessions of the session menu ref_id, with their people, before a re-sync. */
	public void DeleteSessionTable(String event_id, String ref_id) {
		// The same two arguments bind all three deletes. Sub-sessions live in SESSIONLIST too, so
		// the first delete removes sessions and sub-sessions of the menu alike, along with the
		// bookmark and alarm values stored on those rows; SESSION_NOTE is not touched.
		String[] args = new String[] { event_id, ref_id };
		db.delete("SESSIONLIST", "EVENT_ID = ? AND REF_ID = ?", args);
		db.delete("SESSION_PEOPLE", "EVENT_ID = ? AND REF_ID = ?", args);
		db.delete("SUBSESSION_PEOPLE", "EVENT_ID = ? AND REF_ID = ?", args);
	}

	/** The sessions (not sub-sessions) of the session menu refid of the current event. */
	public List<SessionList> getSessionList(int refid) {
		// PARENT_SESSION_ID = 0 leaves out sub-sessions, which hold their parent's session id in
		// that column.
		return Sessions("REF_ID = ? AND PARENT_SESSION_ID = 0", String.valueOf(refid));
	}

	/** The sub-sessions of session sessionid. */
	public List<SessionList> getEventsub_SessionData(int refid, int sessionid) {
		return Sessions("REF_ID = ? AND PARENT_SESSION_ID = ?", String.valueOf(refid),
				String.valueOf(sessionid));
	}

	/** The bookmarked sessions of the current event. */
	public List<SessionList> getSessionBookmark() {
		// There is no REF_ID or parent filter, so bookmarked sessions and sub-sessions from every
		// session menu of the event come back together.
		return Sessions("BOOKMARK = 'true'");
	}

	private List<SessionList> Sessions(String where, String... args) {
		// Puts the current event id first, so every query binds EVENT_ID before the caller's
		// values: getEventsub_SessionData(7, 42) gives {event(), "7", "42"} for EVENT_ID = ? AND
		// REF_ID = ? AND PARENT_SESSION_ID = ?. With no varargs, as in getSessionBookmark(), the
		// array holds only the event id.
		String[] all = new String[args.length + 1];
		all[0] = event();
		System.arraycopy(args, 0, all, 1, args.length);
		List<SessionList> list = new ArrayList<SessionList>();
		// where is pasted into the SQL, so it has to be one of the callers' fixed fragments, with
		// a ? for each extra argument.
		Cursor c = db.rawQuery("SELECT * FROM SESSIONLIST WHERE EVENT_ID = ? AND " + where
				+ " ORDER BY rowid", all);
		while (c.moveToNext()) {
			SessionList session = new SessionList();
			session.setTitle(c.getString(c.getColumnIndexOrThrow("TITLE")));
			session.setSessionId(c.getInt(c.getColumnIndexOrThrow("SESSION_ID")));
			session.setEventId(c.getInt(c.getColumnIndexOrThrow("EVENT_ID")));
			session.setRefId(c.getInt(c.getColumnIndexOrThrow("REF_ID")));
			session.setSessionTitle(c.getString(c.getColumnIndexOrThrow("SESSION_TITLE")));
			session.setSessionSubTitle(c.getString(c.getColumnIndexOrThrow("SESSION_SUBTITLE")));
			session.setTimeStart(c.getString(c.getColumnIndexOrThrow("TIME_START")));
			session.setTimeEnd(c.getString(c.getColumnIndexOrThrow("TIME_END")));
			session.setDateStart(c.getString(c.getColumnIndexOrThrow("DATE_START")));
			session.setDateEnd(c.getString(c.getColumnIndexOrThrow("DATE_END")));
			session.setDateStartText(c.getString(c.getColumnIndexOrThrow("DATE_START_TEXT")));
			session.setDateEndText(c.getString(c.getColumnIndexOrThrow("DATE_END_TEXT")));
			session.setSessionLocation(c.getString(c.getColumnIndexOrThrow("LOCATION")));
			session.setLocationId(c.getInt(c.getColumnIndexOrThrow("LOCATION_ID")));
			session.setBookmark(c.getString(c.getColumnIndexOrThrow("BOOKMARK")));
			session.setTitleId(c.getString(c.getColumnIndexOrThrow("TITLE_ID")));
			int parent = c.getInt(c.getColumnIndexOrThrow("PARENT_SESSION_ID"));
			session.setParentSessionId(parent);
			// isChild is derived rather than stored: a parent of 42 gives 1 and a parent of 0
			// gives 0.
			session.setIsChild(parent != 0 ? 1 : 0);
			list.add(session);
		}
		c.close();
		return list;
	}

	/** bookmark 1 bookmarks the session, 0 removes the bookmark. */
	public boolean setSessionBookmark(int session_id, int bookmark, int ref_id) {
		ContentValues values = new ContentValues();
		// Any bookmark other than 1 stores "false", so 0 and 2 both remove it. The row is found by
		// event, session and ref, so the same session id under another session menu is left alone,
		// and the result is false when no such row exists.
		values.put("BOOKMARK", bookmark == 1 ? "true" : "false");
		return db.update("SESSIONLIST", values, "EVENT_ID = ? AND SESSION_ID = ? AND REF_ID = ?",
				new String[] { event(), String.valueOf(session_id), String.valueOf(ref_id) }) > 0;
	}

	/** 1 when the session is bookmarked, else 0. */
	public int getSessionBookmark(int session_id, int ref_id) {
		Cursor c = db.rawQuery("SELECT BOOKMARK FROM SESSIONLIST WHERE EVENT_ID = ?"
				+ " AND SESSION_ID = ? AND REF_ID = ?",
				new String[] { event(), String.valueOf(session_id), String.valueOf(ref_id) });
		int bookmark = 0;
		// Putting the constant first makes equals false for a NULL BOOKMARK as well as for
		// "false", so both give 0.
		if (c.moveToFirst() && "true".equals(c.getString(0))) {
			bookmark = 1;
		}
		c.close();
		return bookmark;
	}

	/** state 1: a reminder is set for the session; 0: none. */
	public boolean setAlarmState(int session_id, int ref_id, int state) {
		ContentValues values = new ContentValues();
		// state is stored as given, with no check that it is 0 or 1.
		values.put("ALARM", state);
		return db.update("SESSIONLIST", values, "EVENT_ID = ? AND SESSION_ID = ? AND REF_ID = ?",
				new String[] { event(), String.valueOf(session_id), String.valueOf(ref_id) }) > 0;
	}

	public int getAlarmState(int session_id, int ref_id) {
		Cursor c = db.rawQuery("SELECT ALARM FROM SESSIONLIST WHERE EVENT_ID = ?"
				+ " AND SESSION_ID = ? AND REF_ID = ?",
				new String[] { event(), String.valueOf(session_id), String.valueOf(ref_id) });
		// A missing row gives 0, the same answer as no reminder.
		int state = 0;
		if (c.moveToFirst()) {
			state = c.getInt(0);
		}
		c.close();
		return state;
	}

	/** people_type is "speaker" or "moderator". */
	public boolean Insrt_sessionlist_people(String event_id, int session_id,
			String ref_id, int people_id, String people_name, String people_type) {
		// Both people tables get the same columns from PeopleValues; only the table name tells
		// session people from sub-session people.
		return db.insert("SESSION_PEOPLE", null, PeopleValues(event_id, session_id,
				ref_id, people_id, people_name, people_type)) != -1;
	}

	public boolean Insrt_sub_sessionlist_people(String event_id,
			int session_id, String ref_id, int people_id, String people_name,
			String people_type) {
		return db.insert("SUBSESSION_PEOPLE", null, PeopleValues(event_id, session_id,
				ref_id, people_id, people_name, people_type)) != -1;
	}

	private ContentValues PeopleValues(String event_id, int session_id,
			String ref_id, int people_id, String people_name, String people_type) {
		ContentValues values = new ContentValues();
		values.put("EVENT_ID", event_id);
		values.put("SESSION_ID", session_id);
		values.put("REF_ID", ref_id);
		values.put("PEOPLE_ID", people_id);
		values.put("PEOPLE_NAME", people_name);
		values.put("PEOPLE_TYPE", people_type);
		return values;
	}

	/** The people of session sessionid, moderators and speakers as the server listed them. */
	public List<SessionPeopleList> getEventSessionPeopleData(int refid, int sessionid) {
		List<SessionPeopleList> list = new ArrayList<SessionPeopleList>();
		// Only SESSION_PEOPLE is read, so people stored with Insrt_sub_sessionlist_people are not
		// in this result.
		Cursor c = db.rawQuery("SELECT * FROM SESSION_PEOPLE WHERE EVENT_ID = ? AND REF_ID = ?"
				+ " AND SESSION_ID = ? ORDER BY rowid",
				new String[] { event(), String.valueOf(refid), String.valueOf(sessionid) });
		while (c.moveToNext()) {
			SessionPeopleList people = new SessionPeopleList();
			people.setSessionId(c.getInt(c.getColumnIndexOrThrow("SESSION_ID")));
			people.setRefId(c.getInt(c.getColumnIndexOrThrow("REF_ID")));
			people.setPeopleId(c.getInt(c.getColumnIndexOrThrow("PEOPLE_ID")));
			people.setPeopleName(c.getString(c.getColumnIndexOrThrow("PEOPLE_NAME")));
			people.setPeopleType(c.getString(c.getColumnIndexOrThrow("PEOPLE_TYPE")));
			list.add(people);
		}
		c.close();
		return list;
	}

	/** The type of the session's first person, "empty" when it has none. */
	public String getSession_peopleType(int session_id, int ref_id) {
		// ORDER BY rowid makes the first person the first one stored for the session, and the
		// "empty" default also covers a session with no people.
		Cursor c = db.rawQuery("SELECT PEOPLE_TYPE FROM SESSION_PEOPLE WHERE EVENT_ID = ?"
				+ " AND SESSION_ID = ? AND REF_ID = ? ORDER BY rowid",
				new String[] { event(), String.valueOf(session_id), String.valueOf(ref_id) });
		String type = "empty";
		if (c.moveToFirst()) {
			type = c.getString(0);
		}
		c.close();
		return type;
	}

	// **************** NOTES ****************

	public boolean InsertNote(int session_id, String event_id, int ref_id,
			int is_sub_session, String note, String session_title) {
		ContentValues values = new ContentValues();
		values.put("SESSION_ID", session_id);
		values.put("EVENT_ID", event_id);
		values.put("REF_ID", ref_id);
		values.put("IS_SUB_SESSION", is_sub_session);
		values.put("NOTE", note);
		values.put("SESSION_TITLE", session_title);
		// A plain insert: saving a second note for the same session adds another row, and
		// getSessionnote then returns only the first.
		return db.insert("SESSION_NOTE", null, values) != -1;
	}

	public boolean updateNote(int session_id, String event_id, String note) {
		ContentValues values = new ContentValues();
		values.put("NOTE", note);
		// The match is on session and event only, not ref_id, so every note row with that session
		// id in the event is rewritten; false means no note exists yet and nothing was written.
		return db.update("SESSION_NOTE", values, "SESSION_ID = ? AND EVENT_ID = ?",
				new String[] { String.valueOf(session_id), event_id }) > 0;
	}

	/** The note saved on the session, "empty" when there is none. */
	public String getSessionnote(int session_id, int ref_id) {
		Cursor c = db.rawQuery("SELECT NOTE FROM SESSION_NOTE WHERE EVENT_ID = ?"
				+ " AND SESSION_ID = ? AND REF_ID = ?",
				new String[] { event(), String.valueOf(session_id), String.valueOf(ref_id) });
		// "empty" stands for no note row, but a row whose NOTE is NULL returns null instead of the
		// default.
		String note = "empty";
		if (c.moveToFirst()) {
			note = c.getString(0);
		}
		c.close();
		return note;
	}

	/** The notes saved in the current event. */
	public List<SessionNote> getSession_note() {
		List<SessionNote> list = new ArrayList<SessionNote>();
		// All notes of the event across session menus, in the order they were first inserted.
		Cursor c = db.rawQuery("SELECT * FROM SESSION_NOTE WHERE EVENT_ID = ? ORDER BY rowid",
				new String[] { event() });
		while (c.moveToNext()) {
			SessionNote note = new SessionNote();
			note.setSessionId(c.getInt(c.getColumnIndexOrThrow("SESSION_ID")));
			note.setEventId(c.getInt(c.getColumnIndexOrThrow("EVENT_ID")));
			note.setRefId(c.getInt(c.getColumnIndexOrThrow("REF_ID")));
			note.setNotedata(c.getString(c.getColumnIndexOrThrow("NOTE")));
			note.setSessionTitle(c.getString(c.getColumnIndexOrThrow("SESSION_TITLE")));
			list.add(note);
		}
		c.close();
		return list;
	}

	// **************** GALLERY ****************

	/** issubmenu 1 stores an image under a sub-menu item. */
	public boolean Insert_eventgallery(String event_id, String img_id,
			String img_title, String img_content, String img_src,
			String gallery_title, int issubmenu, String ref_id,
			String parent_refid) {
		ContentValues values = new ContentValues();
		values.put("EVENT_ID", event_id);
		values.put("IMG_ID", img_id);
		values.put("IMG_TITLE", img_title);
		values.put("IMG_CONTENT", img_content);
		values.put("IMG_SRC", img_src);
		values.put("GALLERY_TITLE", gallery_title);
		values.put("ISSUBMENU", issubmenu);
		values.put("REF_ID", ref_id);
		values.put("PARENT_REFID", parent_refid);
		return db.insert("EVENTGALLERY", null, values) != -1;
	}

	public void DeleteGalleryTable(String event_id, String ref_id) {
		// ISSUBMENU is not in the WHERE clause, so both menu and sub-menu images of ref_id are
		// removed.
		db.delete("EVENTGALLERY", "EVENT_ID = ? AND REF_ID = ?", new String[] { event_id, ref_id });
	}

	/** The images of the "image" menu refid, whether stored as menu or sub-menu images. */
	public List<EventGallery> getGalleryList(int refid) {
		return Gallery("REF_ID = ?", String.valueOf(refid));
	}

	/** The images stored for the menu entry refid (issubmenu 0). */
	public List<EventGallery> getImageList(int refid) {
		return Gallery("ISSUBMENU = 0 AND REF_ID = ?", String.valueOf(refid));
	}

	/** The images stored for the sub-menu item refid (issubmenu 1). */
	public List<EventGallery> getSubMenuImageList(int refid) {
		return Gallery("ISSUBMENU = 1 AND REF_ID = ?", String.valueOf(refid));
	}

	/**
	 * Shared by the three image readers: where is pasted as fixed text, refid is the single
	 * argument bound after the event id, and rows come back in insertion order.
	 */
	private List<EventGallery> Gallery(String where, String refid) {
		List<EventGallery> list = new ArrayList<EventGallery>();
		Cursor c = db.rawQuery("SELECT * FROM EVENTGALLERY WHERE EVENT_ID = ? AND " + where
				+ " ORDER BY rowid", new String[] { event(), refid });
		while (c.moveToNext()) {
			EventGallery gallery = new EventGallery();
			gallery.setEventId(c.getInt(c.getColumnIndexOrThrow("EVENT_ID")));
			gallery.setimgId(c.getString(c.getColumnIndexOrThrow("IMG_ID")));
			gallery.setimgTitle(c.getString(c.getColumnIndexOrThrow("IMG_TITLE")));
			gallery.setimgContent(c.getString(c.getColumnIndexOrThrow("IMG_CONTENT")));
			gallery.setImgSrc(c.getString(c.getColumnIndexOrThrow("IMG_SRC")));
			gallery.setgalleryTitle(c.getString(c.getColumnIndexOrThrow("GALLERY_TITLE")));
			gallery.setissubmenu(c.getInt(c.getColumnIndexOrThrow("ISSUBMENU")));
			gallery.setrefid(c.getInt(c.getColumnIndexOrThrow("REF_ID")));
			gallery.setParentRefid(c.getInt(c.getColumnIndexOrThrow("PARENT_REFID")));
			list.add(gallery);
		}
		c.close();
		return list;
	}

	// **************** PEOPLE ****************

	public boolean Insert_eventdelegate(String event_id, int people_id,
			String password, String auth, String username, String name,
			String designation, String url_icon, String url_image, String bio,
			String contact_phone1, String contact_phone2,
			String contact_mobile, String contact_email, String title,
			String ref_id) {
		ContentValues values = new ContentValues();
		values.put("EVENT_ID", event_id);
		values.put("PEOPLE_ID", people_id);
		values.put("PASSWORD", password);
		// AUTH is the value getUserLogDetails matches against LOGIN_LOG.AUTHKEY to attach a person
		// to a login.
		values.put("AUTH", auth);
		values.put("USERNAME", username);
		values.put("NAME", name);
		values.put("DESIGNATION", designation);
		values.put("URL_ICON", url_icon);
		values.put("URL_IMAGE", url_image);
		values.put("BIO", bio);
		values.put("CONTACT_PHONE1", contact_phone1);
		values.put("CONTACT_PHONE2", contact_phone2);
		values.put("CONTACT_MOBILE", contact_mobile);
		values.put("CONTACT_EMAIL", contact_email);
		values.put("TITLE", title);
		values.put("REF_ID", ref_id);
		return db.insert("DELEGATE", null, values) != -1;
	}

	/**
	 * A person stored under several people menus has one row per menu, and this removes all of
	 * them for the event, not just one menu's row.
	 */
	public void DeleteSpeakerTable(String event_id, String people_id) {
		db.delete("DELEGATE", "EVENT_ID = ? AND PEOPLE_ID = ?", new String[] { event_id, people_id });
	}

	/** The people of the people menu refid of the current event, in the server's order. */
	public List<PeopleList> getPeopleList(int refid) {
		return People("REF_ID = ?", String.valueOf(refid));
	}

	/** The stored details of one person of the current event (empty when unknown). */
	public List<PeopleList> getPeopleDetailsByPeopleId(int people_id) {
		// There is no REF_ID filter, so a person listed in two people menus comes back as two
		// rows, while an unknown id gives an empty list.
		return People("PEOPLE_ID = ?", String.valueOf(people_id));
	}

	/**
	 * Works like Gallery: where is pasted as fixed text, and arg is bound after the event id.
	 */
	private List<PeopleList> People(String where, String arg) {
		List<PeopleList> list = new ArrayList<PeopleList>();
		Cursor c = db.rawQuery("SELECT * FROM DELEGATE WHERE EVENT_ID = ? AND " + where
				+ " ORDER BY rowid", new String[] { event(), arg });
		while (c.moveToNext()) {
			PeopleList people = new PeopleList();
			people.setPeopleId(c.getInt(c.getColumnIndexOrThrow("PEOPLE_ID")));
			people.setEventId(c.getInt(c.getColumnIndexOrThrow("EVENT_ID")));
			people.setRefId(c.getInt(c.getColumnIndexOrThrow("REF_ID")));
			people.setAuth(c.getString(c.getColumnIndexOrThrow("AUTH")));
			people.setUsername(c.getString(c.getColumnIndexOrThrow("USERNAME")));
			people.setPeopleName(c.getString(c.getColumnIndexOrThrow("NAME")));
			people.setDesignation(c.getString(c.getColumnIndexOrThrow("DESIGNATION")));
			people.setUrlIcon(c.getString(c.getColumnIndexOrThrow("URL_ICON")));
			people.setUrlImage(c.getString(c.getColumnIndexOrThrow("URL_IMAGE")));
			people.setBio(c.getString(c.getColumnIndexOrThrow("BIO")));
			people.setContactPhone1(c.getString(c.getColumnIndexOrThrow("CONTACT_PHONE1")));
			people.setContactPhone2(c.getString(c.getColumnIndexOrThrow("CONTACT_PHONE2")));
			people.setContactMobile(c.getString(c.getColumnIndexOrThrow("CONTACT_MOBILE")));
			people.setContactEmail(c.getString(c.getColumnIndexOrThrow("CONTACT_EMAIL")));
			people.setTitle(c.getString(c.getColumnIndexOrThrow("TITLE")));
			list.add(people);
		}
		c.close();
		return list;
	}

	// **************** LOGIN ****************

	/** status is "true" for a logged-in user. */
	public boolean insertLogin(String user_id, String authkey, String qr,
			String event_id, String status) {
		ContentValues values = new ContentValues();
		values.put("USER_ID", user_id);
		values.put("AUTHKEY", authkey);
		values.put("QR", qr);
		values.put("EVENT_ID", event_id);
		values.put("STATUS", status);
		// Each call adds a row; isUserExistsInLog tells whether a user already has one, in which
		// case updateUserLog changes its status instead.
		return db.insert("LOGIN_LOG", null, values) != -1;
	}

	public boolean isUserExistsInLog(String user_id, String event_id) {
		Cursor c = db.rawQuery("SELECT USER_ID FROM LOGIN_LOG WHERE USER_ID = ? AND EVENT_ID = ?",
				new String[] { user_id, event_id });
		// True when at least one row matches, since moveToFirst on an empty cursor returns false.
		boolean exists = c.moveToFirst();
		c.close();
		return exists;
	}

	public boolean updateUserLog(String user_id, String event_id, String status) {
		ContentValues values = new ContentValues();
		values.put("STATUS", status);
		// Returns false, with nothing stored, when the user has no row for that event.
		return db.update("LOGIN_LOG", values, "USER_ID = ? AND EVENT_ID = ?",
				new String[] { user_id, event_id }) > 0;
	}

	/** "true" when user_id is logged in to the event, else "false" (also for no user, null). */
	public String checkUserLoggedIn(String event_id, String user_id) {
		// Android rejects a null selection argument with IllegalArgumentException, so a null user
		// is answered before the query; event_id gets no such check and must not be null.
		if (user_id == null) {
			return "false";
		}
		Cursor c = db.rawQuery("SELECT STATUS FROM LOGIN_LOG WHERE EVENT_ID = ? AND USER_ID = ?",
				new String[] { event_id, user_id });
		// The stored STATUS text is returned as it is, so any stored value, not only "true", can
		// come back.
		String status = "false";
		if (c.moveToFirst()) {
			status = c.getString(0);
		}
		c.close();
		return status;
	}

	/**
	 * The logged-in user of the event as the login stored it, with the details of the person
	 * whose auth key it is: at most one map with USER_ID, AUTHKEY, QR, STATUS, NAME, DESIGNATION,
	 * BIO, URL_ICON, PHONE1, PHONE2, MOBILE and EMAIL (the person's values are "" when the event's
	 * people do not include them).
	 */
	public List<HashMap<String, String>> getUserLogDetails(String event_id, String user_id) {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// IFNULL gives '' for each person column when no DELEGATE row of the event has an AUTH
		// equal to the login's auth key. When several logins or several people match, only the
		// first joined row is used.
		Cursor c = db.rawQuery("SELECT l.USER_ID, l.AUTHKEY, l.QR, l.STATUS, IFNULL(d.NAME, ''),"
				+ " IFNULL(d.DESIGNATION, ''), IFNULL(d.BIO, ''), IFNULL(d.URL_ICON, ''),"
				+ " IFNULL(d.CONTACT_PHONE1, ''), IFNULL(d.CONTACT_PHONE2, ''),"
				+ " IFNULL(d.CONTACT_MOBILE, ''), IFNULL(d.CONTACT_EMAIL, '') FROM LOGIN_LOG l"
				+ " LEFT JOIN DELEGATE d ON d.EVENT_ID = l.EVENT_ID AND d.AUTH = l.AUTHKEY"
				+ " WHERE l.EVENT_ID = ? AND l.USER_ID = ?", new String[] { event_id, user_id });
		if (c.moveToFirst()) {
			// keys must stay in the SELECT's column order, because each value is read by position:
			// index 4 is NAME and index 11 is EMAIL.
			String[] keys = new String[] { "USER_ID", "AUTHKEY", "QR", "STATUS", "NAME",
					"DESIGNATION", "BIO", "URL_ICON", "PHONE1", "PHONE2", "MOBILE", "EMAIL" };
			HashMap<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < keys.length; i++) {
				map.put(keys[i], c.getString(i));
			}
			list.add(map);
		}
		c.close();
		return list;
	}

	// **************** CONTACTS (SCANNED QR) ****************

	/** Stores a scanned code of the event; it waits in getAllQr until update_contact fills it. */
	public boolean insertQr(int event_id, String qr) {
		ContentValues values = new ContentValues();
		values.put("EVENT_ID", event_id);
		values.put("QR", qr);
		// NAME is left unset, and Contacts treats NAME IS NULL as pending, so scanning the same
		// code twice adds two pending rows.
		return db.insert("QR_CONTACT", null, values) != -1;
	}

	/** Fills the stored code authkey of the event with the person the scan request gave. */
	public boolean update_contact(int id, int event_id, String name,
			String title, String bio, String image, String phone1,
			String phone2, String email, String authkey) {
		ContentValues values = new ContentValues();
		// ID is written over the stored row's ID, and authkey is matched against the QR column, so
		// it must equal the scanned text exactly. A null name leaves the row pending in getAllQr,
		// and false means no stored code of the event matched.
		values.put("ID", id);
		values.put("NAME", name);
		values.put("TITLE", title);
		values.put("BIO", bio);
		values.put("IMAGE", image);
		values.put("PHONE1", phone1);
		values.put("PHONE2", phone2);
		values.put("EMAIL", email);
		return db.update("QR_CONTACT", values, "EVENT_ID = ? AND QR = ?",
				new String[] { String.valueOf(event_id), authkey }) > 0;
	}

	/**
	 * The scanned codes of the current event that still wait for their details. id (the
	 * logged-in person) is not needed to find them: the codes are kept per event.
	 */
	public List<QR> getAllQr(String id) {
		return Contacts("NAME IS NULL", event());
	}

	/** The contacts saved in the event (scanned codes with their details). */
	public List<QR> getContactList(int event_id) {
		// Reads the event passed in, not event() as getAllQr does.
		return Contacts("NAME IS NOT NULL", String.valueOf(event_id));
	}

	private List<QR> Contacts(String where, String event_id) {
		List<QR> list = new ArrayList<QR>();
		Cursor c = db.rawQuery("SELECT * FROM QR_CONTACT WHERE EVENT_ID = ? AND " + where
				+ " ORDER BY rowid", new String[] { event_id });
		while (c.moveToNext()) {
			QR qr = new QR();
			qr.setId(c.getInt(c.getColumnIndexOrThrow("ID")));
			qr.setEventId(c.getInt(c.getColumnIndexOrThrow("EVENT_ID")));
			qr.setQr(c.getString(c.getColumnIndexOrThrow("QR")));
			qr.setName(c.getString(c.getColumnIndexOrThrow("NAME")));
			qr.setTitle(c.getString(c.getColumnIndexOrThrow("TITLE")));
			qr.setBio(c.getString(c.getColumnIndexOrThrow("BIO")));
			qr.setImage(c.getString(c.getColumnIndexOrThrow("IMAGE")));
			qr.setPhone1(c.getString(c.getColumnIndexOrThrow("PHONE1")));
			qr.setPhone2(c.getString(c.getColumnIndexOrThrow("PHONE2")));
			qr.setEmail(c.getString(c.getColumnIndexOrThrow("EMAIL")));
			list.add(qr);
		}
		c.close();
		return list;
	}

	/** True when the login log holds the code qr for user_id. */
	public boolean getQr(String user_id, String qr) {
		// The query is not limited to an event, so a match in any event's login counts.
		Cursor c = db.rawQuery("SELECT USER_ID FROM LOGIN_LOG WHERE USER_ID = ? AND QR = ?",
				new String[] { user_id, qr });
		boolean found = c.moveToFirst();
		c.close();
		return found;
	}

}
