/*
 * Plain holder linking one person, by id and name, to a session and a menu entry, with the
 * person's role as text.
 */
package app.CYRATRA.SetGet;

/**
 * A person named in a session; peopleType is "speaker" or "moderator" (the JSON's Chairperson).
 */
public class SessionPeopleList {

	int sessionId, refId, peopleId;
	/**
	 * peopleType is compared as text, so the exact spelling and case of the stored value matter.
	 * The ints read 0 until set.
	 */
	String peopleName, peopleType;

	public int getSessionId() {
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public int getRefId() {
		return refId;
	}

	public void setRefId(int refId) {
		this.refId = refId;
	}

	public int getPeopleId() {
		return peopleId;
	}

	public void setPeopleId(int peopleId) {
		this.peopleId = peopleId;
	}

	public String getPeopleName() {
		return peopleName;
	}

	public void setPeopleName(String peopleName) {
		this.peopleName = peopleName;
	}

	public String getPeopleType() {
		return peopleType;
	}

	public void setPeopleType(String peopleType) {
		this.peopleType = peopleType;
	}

}
