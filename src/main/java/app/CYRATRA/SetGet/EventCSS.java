/*
 * Holds one event's styling and home-screen settings as plain fields, with one getter and one
 * setter per field. It does no parsing, defaulting or validation, so each value comes back exactly
 * as the code that filled it stored it. Unset Strings read null and unset ints read 0. Getters and
 * setters keep the fields' own spelling (getimg_banner_1, gettext_color), so callers must match
 * that casing exactly.
 */
package app.CYRATRA.SetGet;

/**
 * The look of one event, from its home JSON: names, banners, colours ("#RRGGBB"), fonts, the
 * forgot/register links and ts_updated_home. EventBackColor is the JSON's color_bg.
 */
public class EventCSS {

	/**
	 * Numeric id of the event these settings belong to; 0 until setEvent_id runs.
	 */
	int event_id;
	/**
	 * The colours are kept as text. Nothing here checks their format, so a malformed value only
	 * fails where a caller parses it. The URL fields are likewise stored unchanged.
	 */
	String Eventname, img_banner_1, img_banner_2, img_banner_url, EventBackColor,
			color_bg_1, color_bg_1_h, color_bg_2, color_bg_2_h, text_color,
			text_color_1, text_color_2, font_heading, forget_text, forget_url,
			img_back_url, img_sync_url, register_text, register_url;
	/**
	 * font_body is an int while font_heading is a String, so the two font settings are read with
	 * different types. timestamp_home is an int; callers compare it as a number, not as text.
	 */
	int font_body, timestamp_home;

	public int getEvent_id() {
		return event_id;
	}

	public void setEvent_id(int event_id) {
		this.event_id = event_id;
	}

	public String getEventname() {
		return Eventname;
	}

	/**
	 * The parameter differs from the field Eventname only in case, so the plain assignment reaches
	 * the field. A parameter named exactly like the field would need this.
	 */
	public void setEventname(String eventname) {
		Eventname = eventname;
	}

	public String getimg_banner_1() {
		return img_banner_1;
	}

	public void setimg_banner_1(String img_banner_1) {
		this.img_banner_1 = img_banner_1;
	}

	public String getimg_banner_2() {
		return img_banner_2;
	}

	public void setimg_banner_2(String img_banner_2) {
		this.img_banner_2 = img_banner_2;
	}

	public String getimg_banner_url() {
		return img_banner_url;
	}

	public void setimg_banner_url(String img_banner_url) {
		this.img_banner_url = img_banner_url;
	}

	public String getEventBackColor() {
		return EventBackColor;
	}

	public void setEventBackColor(String eventBackColor) {
		// Same case-only difference as setEventname: the field is EventBackColor and the parameter
		// is eventBackColor.
		EventBackColor = eventBackColor;
	}

	public String getcolor_bg_1() {
		return color_bg_1;
	}

	public void setcolor_bg_1(String color_bg_1) {
		this.color_bg_1 = color_bg_1;
	}

	public String getcolor_bg_1_h() {
		return color_bg_1_h;
	}

	public void setcolor_bg_1_h(String color_bg_1_h) {
		this.color_bg_1_h = color_bg_1_h;
	}

	public String getcolor_bg_2() {
		return color_bg_2;
	}

	public void setcolor_bg_2(String color_bg_2) {
		this.color_bg_2 = color_bg_2;
	}

	public String getcolor_bg_2_h() {
		return color_bg_2_h;
	}

	public void setcolor_bg_2_h(String color_bg_2_h) {
		this.color_bg_2_h = color_bg_2_h;
	}

	public String gettext_color() {
		return text_color;
	}

	public void settext_color(String text_color) {
		this.text_color = text_color;
	}

	public String gettext_color_1() {
		return text_color_1;
	}

	public void settext_color_1(String text_color_1) {
		this.text_color_1 = text_color_1;
	}

	public String gettext_color_2() {
		return text_color_2;
	}

	public void settext_color_2(String text_color_2) {
		this.text_color_2 = text_color_2;
	}

	public String getfont_heading() {
		return font_heading;
	}

	public void setfont_heading(String font_heading) {
		this.font_heading = font_heading;
	}

	public int getfont_body() {
		return font_body;
	}

	public void setfont_body(int font_body) {
		this.font_body = font_body;
	}

	public String getforget_text() {
		return forget_text;
	}

	public void setforget_text(String forget_text) {
		this.forget_text = forget_text;
	}

	public String getforget_url() {
		return forget_url;
	}

	public void setforget_url(String forget_url) {
		this.forget_url = forget_url;
	}

	public int gettimestamp_home() {
		return timestamp_home;
	}

	public void settimestamp_home(int timestamp_home) {
		this.timestamp_home = timestamp_home;
	}

	public String getimg_back_url() {
		return img_back_url;
	}

	public void setimg_back_url(String img_back_url) {
		this.img_back_url = img_back_url;
	}

	public String getimg_sync_url() {
		return img_sync_url;
	}

	public void setimg_sync_url(String img_sync_url) {
		this.img_sync_url = img_sync_url;
	}

	public String getregister_text() {
		return register_text;
	}

	public void setregister_text(String register_text) {
		this.register_text = register_text;
	}

	public String getregister_url() {
		return register_url;
	}

	public void setregister_url(String register_url) {
		this.register_url = register_url;
	}

}
