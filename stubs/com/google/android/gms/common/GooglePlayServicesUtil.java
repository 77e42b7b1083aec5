// Stand-in for Google Play services (com.google.android.gms.common.GooglePlayServicesUtil; not available here).
package com.google.android.gms.common;

import android.content.Context;

/** The stand-in map is always there, so the services count as available. */
public class GooglePlayServicesUtil {
	/**
	 * Always returns SUCCESS without checking anything, whereas Google Play services checks what
	 * is installed on the device.
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
