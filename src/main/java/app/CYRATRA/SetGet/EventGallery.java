/*
 * Plain Serializable holder for one gallery image: its title, content and source URL, the
 * gallery's title, and ids tying it to an event and a menu entry. It is serialized so it can
 * travel whole as an Intent extra.
 */
package app.CYRATRA.SetGet;

import java.io.Serializable;

/**
 * An image of an "image" menu; passed to GalleryDetailsActivity as the GALLERYOBJ extra.
 * issubmenu is 1 for an image stored under a sub-menu item.
 */
public class EventGallery implements Serializable {

	/**
	 * A fixed serialVersionUID means the serialized form is matched by this value rather than by a
	 * hash computed from the fields. Every field must stay Serializable for the extra to work;
	 * here they are all ints and Strings.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * issubmenu, refid and ParentRefid are all plain ints, 0 until set.
	 */
	int eventId, issubmenu, refid, ParentRefid;
	/**
	 * imgId is a String even though it is an identifier, so compare it with equals, not ==.
	 */
	String imgId, imgTitle, imgContent, imgSrc, galleryTitle;

	public int getEventId() {
		return eventId;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public int getissubmenu() {
		return issubmenu;
	}

	public void setissubmenu(int issubmenu) {
		this.issubmenu = issubmenu;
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
		ParentRefid = parentRefid;
	}

	public String getimgId() {
		return imgId;
	}

	public void setimgId(String imgId) {
		this.imgId = imgId;
	}

	public String getimgTitle() {
		return imgTitle;
	}

	public void setimgTitle(String imgTitle) {
		this.imgTitle = imgTitle;
	}

	public String getimgContent() {
		return imgContent;
	}

	public void setimgContent(String imgContent) {
		this.imgContent = imgContent;
	}

	public String getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	public String getgalleryTitle() {
		return galleryTitle;
	}

	public void setgalleryTitle(String galleryTitle) {
		this.galleryTitle = galleryTitle;
	}

}
