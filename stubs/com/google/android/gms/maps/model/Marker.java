// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Marker; not available here).
package com.google.android.gms.maps.model;

/** A marker on the map, made from its MarkerOptions. */
public class Marker {

	private final MarkerOptions options;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public String getTitle() {
		return options.getTitle();
	}

	public String getSnippet() {
		return options.getSnippet();
	}

	public BitmapDescriptor getIcon() {
		return options.getIcon();
	}
}
