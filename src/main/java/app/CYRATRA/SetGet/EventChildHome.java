/*
 * Plain holder for one sub-menu row. It has text fields for icon, label, type, link and stored
 * timestamp, and int fields for its own refid, its parent's refid and a selection flag.
 */
package app.CYRATRA.SetGet;

/**
 * A sub-menu item of a drawer entry (a row stored with issubmenu 1 under its ParentRefid).
 */
public class EventChildHome {

	/**
	 * prev_timestamp is kept as a String, not a number, so compare it as text or parse it first.
	 */
	String img_icon, text, type, link, prev_timestamp;
	/**
	 * All three ints default to 0 until set, so an item built without setIs_Selected reads 0.
	 */
	int refid, ParentRefid, Is_Selected;

	public String getimg_icon() {
		return img_icon;
	}

	public void setimg_icon(String img_icon) {
		this.img_icon = img_icon;
	}

	public String gettext() {
		return text;
	}

	public void settext(String text) {
		this.text = text;
	}

	public String gettype() {
		return type;
	}

	public void settype(String type) {
		this.type = type;
	}

	public String getlink() {
		return link;
	}

	public void setlink(String link) {
		this.link = link;
	}

	public String getprev_timestamp() {
		return prev_timestamp;
	}

	public void setprev_timestamp(String prev_timestamp) {
		this.prev_timestamp = prev_timestamp;
	}

	public int getrefid() {
		return refid;
	}

	public void setrefid(int refid) {
		this.refid = refid;
	}

	public int getParentRefid() {
		return ParentRefid;
	}

	public void setParentRefid(int parentRefid) {
		// Works without this. because the field name differs from the parameter in case only;
		// setIs_Selected relies on the same thing.
		ParentRefid = parentRefid;
	}

	public int getIs_Selected() {
		return Is_Selected;
	}

	public void setIs_Selected(int is_Selected) {
		Is_Selected = is_Selected;
	}

}
