/*
 * Serializable holder for one entry of the event list. It keeps the display text, the start and
 * end dates as text, three int settings flags, the splash image path and the bookmark flag. It
 * does no parsing or checking; every getter returns the value its setter last stored, or null or 0
 * if none was set.
 */
package app.CYRATRA.SetGet;

import java.io.Serializable;

/**
 * One event of the event list; passed to EventSplashActivity as the EVENT_LIST_OBJ extra.
 * eventisMarked is the bookmark flag, "true" or "false".
 */
public class EventListInfo implements Serializable {

	/**
	 * The fixed serialVersionUID keeps the serialized form tied to this value rather than to a
	 * hash of the fields. Changing a field's type means objects serialized the old way no longer
	 * read back cleanly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Numeric event id; 0 until setEventId runs.
	 */
	int eventId;
	/**
	 * Start and end dates are kept as the text they arrive in. Any ordering or formatting is done
	 * by callers, and comparing them as Strings orders them by characters, not by time.
	 */
	String eventIcon, eventName, eventDesc, eventShortCode, eventStartDate,
			eventEndDate, eventCityName, eventVenueName, eventCategory;
	/**
	 * Three int flags for the splash skip, login and log-required settings. An unset flag reads 0,
	 * the same as a flag explicitly set to 0.
	 */
	int eventSplashSkip, eventLogin, eventLogRequired;
	/**
	 * eventisMarked is text, not a boolean. An unset value is null rather than false, so check it
	 * with a constant first, as in "true".equals(getEventisMarked()).
	 */
	String eventSplashImgPath, eventisMarked;

	public int getEventId() {
		return eventId;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public String getEventIcon() {
		return eventIcon;
	}

	public void setEventIcon(String eventIcon) {
		this.eventIcon = eventIcon;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getEventDesc() {
		return eventDesc;
	}

	public void setEventDesc(String eventDesc) {
		this.eventDesc = eventDesc;
	}

	public String getEventShortCode() {
		return eventShortCode;
	}

	public void setEventShortCode(String eventShortCode) {
		this.eventShortCode = eventShortCode;
	}

	public String getEventStartDate() {
		return eventStartDate;
	}

	public void setEventStartDate(String eventStartDate) {
		this.eventStartDate = eventStartDate;
	}

	public String getEventEndDate() {
		return eventEndDate;
	}

	public void setEventEndDate(String eventEndDate) {
		this.eventEndDate = eventEndDate;
	}

	public String getEventCityName() {
		return eventCityName;
	}

	public void setEventCityName(String eventCityName) {
		this.eventCityName = eventCityName;
	}

	public String getEventVenueName() {
		return eventVenueName;
	}

	public void setEventVenueName(String eventVenueName) {
		this.eventVenueName = eventVenueName;
	}

	public String getEventCategory() {
		return eventCategory;
	}

	public void setEventCategory(String eventCategory) {
		this.eventCategory = eventCategory;
	}

	public int getEventSplashSkip() {
		return eventSplashSkip;
	}

	public void setEventSplashSkip(int eventSplashSkip) {
		this.eventSplashSkip = eventSplashSkip;
	}

	public int getEventLogin() {
		return eventLogin;
	}

	public void setEventLogin(int eventLogin) {
		this.eventLogin = eventLogin;
	}

	public int getEventLogRequired() {
		return eventLogRequired;
	}

	public void setEventLogRequired(int eventLogRequired) {
		this.eventLogRequired = eventLogRequired;
	}

	public String getEventSplashImgPath() {
		return eventSplashImgPath;
	}

	public void setEventSplashImgPath(String eventSplashImgPath) {
		this.eventSplashImgPath = eventSplashImgPath;
	}

	public String getEventisMarked() {
		return eventisMarked;
	}

	public void setEventisMarked(String eventisMarked) {
		this.eventisMarked = eventisMarked;
	}

}
