// Stand-in for Google Play services maps (com.google.android.gms.maps.model.BitmapDescriptor; not available here).
package com.google.android.gms.maps.model;

/** A marker image: here the default pin in the given hue. */
public class BitmapDescriptor {

	public final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}
}
