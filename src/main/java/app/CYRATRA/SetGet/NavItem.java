package app.CYRATRA.SetGet;

import java.util.ArrayList;

/**
 * A drawer menu entry built from the home JSON's "menu", with its children when it has any.
 */
public class NavItem {

	String mTitle, mIcon, ref_id;
	boolean isSubmenu;
	ArrayList<Submenu> child;

	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String getmIcon() {
		return mIcon;
	}

	public void setmIcon(String mIcon) {
		this.mIcon = mIcon;
	}

	public String getRef_id() {
		return ref_id;
	}

	public void setRef_id(String ref_id) {
		this.ref_id = ref_id;
	}

	public boolean getIsSubmenu() {
		return isSubmenu;
	}

	public void setIsSubmenu(boolean isSubmenu) {
		this.isSubmenu = isSubmenu;
	}

	public ArrayList<Submenu> getChild() {
		return child;
	}

	public void setChild(ArrayList<Submenu> child) {
		this.child = child;
	}

}
