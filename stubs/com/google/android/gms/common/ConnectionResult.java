// Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult; not available here).
package com.google.android.gms.common;

/** The status codes the app compares. */
public class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;
	public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
}
