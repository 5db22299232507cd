/*
 * STAND-IN, not the Google Cloud Messaging library (no registry here serves play-services-gcm): only
 * the members that EventSplashActivity calls. register() contacts no server; it makes the
 * registration id from the app's package, the sender id and the device's ANDROID_ID:
 * "<package>:<sender id>:<android id>".
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;

public class GoogleCloudMessaging {

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context.getApplicationContext();
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	public String register(String... senderIds) throws IOException {
		String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return context.getPackageName() + ":" + String.join(",", senderIds) + ":" + device;
	}

}
