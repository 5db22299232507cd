/*
 * Serializable holder for one session row. It keeps titles, start and end times, dates in two text
 * forms, the location, a bookmark flag and int ids that link it to an event, a menu entry, a
 * location and possibly a parent session. No setter derives one field from another, so the code
 * that fills it must keep related fields consistent.
 */
package app.CYRATRA.SetGet;

import java.io.Serializable;

/**
 * One session (or sub-session) of a session menu; passed to SessionDetailsActivity as the
 * SESSIONOBJ extra. dateStart/dateEnd keep the server's form ("yyyy-MM-dd HH:mm:ss"), and
 * dateStartText/dateEndText the "dd-MM-yyyy HH:mm" form the screens split and parse. bookmark is
 * "true" or "false"; isChild is 1 for a sub-session of parentSessionId.
 */
public class SessionList implements Serializable {

	/**
	 * The fixed serialVersionUID makes compatibility of the serialized form depend on this value,
	 * not on a hash of the fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The raw dates and their *Text forms are independent fields. Setting dateStart does not
	 * update dateStartText, so the code that fills an instance has to set both, or screens that
	 * split and parse the *Text form get null. bookmark is text; null when unset, not "false".
	 */
	String title, titleId, sessionTitle, sessionSubTitle, timeStart, timeEnd,
			dateStart, dateEnd, dateStartText, dateEndText, sessionLocation,
			bookmark;
	/**
	 * All ids default to 0. For a top-level session, isChild and parentSessionId are read as 0
	 * unless set otherwise.
	 */
	int sessionId, eventId, refId, locationId, parentSessionId, isChild;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleId() {
		return titleId;
	}

	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}

	public String getSessionTitle() {
		return sessionTitle;
	}

	public void setSessionTitle(String sessionTitle) {
		this.sessionTitle = sessionTitle;
	}

	public String getSessionSubTitle() {
		return sessionSubTitle;
	}

	public void setSessionSubTitle(String sessionSubTitle) {
		this.sessionSubTitle = sessionSubTitle;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public String getTimeEnd() {
		return timeEnd;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public String getDateStart() {
		return dateStart;
	}

	public void setDateStart(String dateStart) {
		// Stores the value as given; no conversion to the *Text form happens here.
		this.dateStart = dateStart;
	}

	public String getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}

	public String getDateStartText() {
		return dateStartText;
	}

	public void setDateStartText(String dateStartText) {
		this.dateStartText = dateStartText;
	}

	public String getDateEndText() {
		return dateEndText;
	}

	public void setDateEndText(String dateEndText) {
		this.dateEndText = dateEndText;
	}

	public String getSessionLocation() {
		return sessionLocation;
	}

	public void setSessionLocation(String sessionLocation) {
		this.sessionLocation = sessionLocation;
	}

	public String getBookmark() {
		return bookmark;
	}

	public void setBookmark(String bookmark) {
		// Stores any text. Callers decide what counts as bookmarked, so compare it with equals
		// against the expected value.
		this.bookmark = bookmark;
	}

	public int getSessionId() {
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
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

	public int getLocationId() {
		return locationId;
	}

	public void setLocationId(int locationId) {
		this.locationId = locationId;
	}

	public int getParentSessionId() {
		return parentSessionId;
	}

	public void setParentSessionId(int parentSessionId) {
		this.parentSessionId = parentSessionId;
	}

	public int getIsChild() {
		return isChild;
	}

	public void setIsChild(int isChild) {
		this.isChild = isChild;
	}

}
