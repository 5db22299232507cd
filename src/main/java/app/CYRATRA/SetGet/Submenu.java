package app.CYRATRA.SetGet;

/**
 * A child item of a drawer menu entry, built from the home JSON's "submenu".
 */
public class Submenu {

	String name, img_icon;
	int rid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg_icon() {
		return img_icon;
	}

	public void setImg_icon(String img_icon) {
		this.img_icon = img_icon;
	}

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

}
