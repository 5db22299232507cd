/*
 * Plain holder for one saved note: the session, event and menu ids it belongs to, the note text
 * and the session's title.
 */
package app.CYRATRA.SetGet;

/**
 * A note the user saved on a session.
 */
public class SessionNote {

	/**
	 * Ids default to 0 until set.
	 */
	int sessionId, eventId, refId;
	/**
	 * notedata and sessionTitle are null until set; an empty note is "" only if a caller stores
	 * "".
	 */
	String notedata, sessionTitle;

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

	public String getNotedata() {
		return notedata;
	}

	public void setNotedata(String notedata) {
		this.notedata = notedata;
	}

	public String getSessionTitle() {
		return sessionTitle;
	}

	public void setSessionTitle(String sessionTitle) {
		this.sessionTitle = sessionTitle;
	}

}
