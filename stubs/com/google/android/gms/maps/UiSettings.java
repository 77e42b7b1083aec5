// Stand-in for Google Play services maps (com.google.android.gms.maps.UiSettings; not available here).
package com.google.android.gms.maps;

/** The map's button settings. */
public class UiSettings {

	private boolean myLocationButtonEnabled;

	/**
	 * The setting is stored only, and no button is shown.
	 */
	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}
}
