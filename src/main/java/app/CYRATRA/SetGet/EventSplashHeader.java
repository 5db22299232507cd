package app.CYRATRA.SetGet;

/**
 * The header image URL of the event list ("settings" -> "header_image").
 */
public class EventSplashHeader {

	String event_splash_header;

	public String getEvent_splash_header() {
		return event_splash_header;
	}

	public void setEvent_splash_header(String event_splash_header) {
		this.event_splash_header = event_splash_header;
	}

}
