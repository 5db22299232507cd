/*
 * Turns a broadcast into a status-bar notification. The LONGTEXT extra becomes the body, ticker
 * and expanded text, and the SHORTTEXT extra is appended to the title after Alert. The current
 * time supplies the request code and notification id, so broadcasts at different milliseconds post
 * separate notifications rather than replacing one.
 */
package app.Valvario;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Date;

public class AlarmBroadCastReceiver extends BroadcastReceiver
{
	Activity activity;
	Intent notifyIntent;

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// getExtras returns null when the broadcast carries no extras, so such an intent throws
		// here.
		String msg = intent.getExtras().getString("LONGTEXT");
		String shorttext= intent.getExtras().getString("SHORTTEXT");

		Log.i("alarm--msg",msg);

		CharSequence contentTitle = "Alert "+shorttext;
		CharSequence contentText = msg;

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Date dt = new Date();
		// This is milliseconds since the epoch. The int casts below keep only the low 32 bits,
		// which serve as both request code and notification id.
		long currentNotificationID = dt.getTime();
		
		// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code. The
		// wrapped Intent names no target.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) currentNotificationID, new Intent(),PendingIntent.FLAG_CANCEL_CURRENT);

		NotificationCompat.Builder mBuilder = new 
		NotificationCompat.Builder(context).setSmallIcon(R.drawable.mptm_icon).setContentTitle(contentTitle).setContentText(contentText).setTicker(contentText).setWhen(System.currentTimeMillis()).setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).setContentIntent(pendingIntent);

		// BigTextStyle lets the full message show when the notification is expanded, instead of a
		// single truncated line.
		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(contentText);
		mBuilder.setStyle(bigTextStyle);
		
		Notification notification = mBuilder.build();

		notificationManager.notify((int) currentNotificationID, notification);			
	}
	
}
