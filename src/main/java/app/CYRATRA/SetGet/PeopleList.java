/*
 * Serializable holder for one person: ids tying them to an event and menu entry, a key, the
 * display name, role, image URLs, bio and contact details. It is serialized so it can be passed
 * whole between screens, and its getters return whatever the setters stored, or null or 0 if
 * nothing was stored.
 */
package app.CYRATRA.SetGet;

import java.io.Serializable;

/**
 * A person of a people menu; passed to DelegateDetailsActivity as the PEOPLEOBJ extra. title is
 * the people page's title, auth the person's key (what a scanned QR code holds).
 */
public class PeopleList implements Serializable {

	/**
	 * The fixed serialVersionUID ties compatibility of the serialized form to this value rather
	 * than to a hash of the fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * peopleId, eventId and refId all default to 0 until set.
	 */
	int peopleId, eventId, refId;
	/**
	 * Every text field here is nullable and unchecked. title holds the page's title rather than
	 * anything about the person, so every person shown on one page carries the same title. urlIcon
	 * and urlImage are separate URLs and may differ.
	 */
	String auth, username, peopleName, designation, urlIcon, urlImage, bio,
			contactPhone1, contactPhone2, contactMobile, contactEmail, title;

	public int getPeopleId() {
		return peopleId;
	}

	public void setPeopleId(int peopleId) {
		this.peopleId = peopleId;
	}

	public int getEventId() {
		return eventId;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public int getRefId() {
		return refId;
	}

	public void setRefId(int refId) {
		this.refId = refId;
	}

	/**
	 * Returns the stored key unchanged; matching it against a scanned code is done by callers, by
	 * exact text.
	 */
	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPeopleName() {
		return peopleName;
	}

	public void setPeopleName(String peopleName) {
		this.peopleName = peopleName;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getUrlIcon() {
		return urlIcon;
	}

	public void setUrlIcon(String urlIcon) {
		this.urlIcon = urlIcon;
	}

	public String getUrlImage() {
		return urlImage;
	}

	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getContactPhone1() {
		return contactPhone1;
	}

	public void setContactPhone1(String contactPhone1) {
		this.contactPhone1 = contactPhone1;
	}

	public String getContactPhone2() {
		return contactPhone2;
	}

	public void setContactPhone2(String contactPhone2) {
		this.contactPhone2 = contactPhone2;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
