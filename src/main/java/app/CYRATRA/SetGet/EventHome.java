package app.CYRATRA.SetGet;

/**
 * A top menu entry of an event's drawer. refid names its content (info page, session list...),
 * ParentRefid is the REFID extra the screens open it with (the same for a top entry), Is_child is
 * 1 when it has sub-menu items and prev_timestamp is its stored ts_updated_menu.
 */
public class EventHome {

	String img_icon, text, type, link, prev_timestamp;
	int refid, issubmenu, ParentRefid, Is_child;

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

	public int getissubmenu() {
		return issubmenu;
	}

	public void setissubmenu(int issubmenu) {
		this.issubmenu = issubmenu;
	}

	public int getParentRefid() {
		return ParentRefid;
	}

	public void setParentRefid(int parentRefid) {
		ParentRefid = parentRefid;
	}

	public int getIs_child() {
		return Is_child;
	}

	public void setIs_child(int is_child) {
		Is_child = is_child;
	}

}
