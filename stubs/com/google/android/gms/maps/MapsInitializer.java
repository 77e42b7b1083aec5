// Stand-in for Google Play services maps (com.google.android.gms.maps.MapsInitializer; not available here).
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/** Nothing to load for the stand-in map. */
public class MapsInitializer {
	/**
	 * Always returns SUCCESS, whereas the real initializer can return an error code.
	 */
	public static int initialize(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
