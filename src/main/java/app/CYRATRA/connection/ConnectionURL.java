/*
 * Holds the server endpoint addresses as mutable static strings. The event-list address carries
 * its app query parameter, four others end in a slash, and the notification address names a
 * script.
 */
package app.CYRATRA.connection;

public class ConnectionURL {

	public static String event_list_screen_url = "http://hosted.eventhost.example/events/mapi/EventApp/event?app=MPTM2016";
	public static String event_home_url = "http://hosted.eventhost.example/events/mapi/EventApp/event/home/";
	public static String menu_list_url = "http://hosted.eventhost.example/events/mapi/EventApp/event/faces/";
	public static String login_url = "http://hosted.eventhost.example/events/mapi/EventApp/event/login/";
	public static String scanqr_url = "http://hosted.eventhost.example/events/mapi/EventApp/event/request/scan/";
	public static String pushnotification_url = "http://hosted.eventhost.example/events/mapi/EventApp/notification/insert_event.php";

}
