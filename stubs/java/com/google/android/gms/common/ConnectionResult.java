/*
 * STAND-IN, not the Google Play services library (no registry here serves it): only the member that
 * EventSplashActivity uses.
 */
package com.google.android.gms.common;

public class ConnectionResult {

	public static final int SUCCESS = 0;

}
