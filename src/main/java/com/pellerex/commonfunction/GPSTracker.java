/*
 * Registers this one object as the listener of each enabled provider, and copies every fix it sees
 * into location, latitude and longitude. Callers read these through the getters and must call
 * stopUsingGPS when done. One removeUpdates call clears both providers' registrations, because the
 * same listener was used for each. The coordinates only ever move to a newer non-null fix, and
 * canGetLocation reflects the latest getLocation call only.
 */
package com.pellerex.commonfunction;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Keeps the phone's position from the LocationManager: the last known fix of the GPS or the network
 * provider, refreshed by updates from whichever of them is enabled. The constructor takes a first
 * fix; getLocation() takes it again.
 */
public class GPSTracker implements LocationListener {

	// Updates at most once a minute or every 10 metres.
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
	private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

	private final Context mContext;
	private LocationManager locationManager;
	private Location location;
	/**
	 * Recomputed on every getLocation: true when either provider is enabled, then forced back to
	 * false if the permission check throws.
	 */
	private boolean canGetLocation = false;
	/**
	 * Stays 0 until a non-null fix arrives, so callers such as AddUpdateCustomer see 0,0 as no fix
	 * yet.
	 */
	private double latitude = 0;
	private double longitude = 0;

	public GPSTracker(Context context) {
		this.mContext = context;
		getLocation();
	}

	public Location getLocation() {
		// Fetched again on each call and kept in the field, because stopUsingGPS needs it to
		// unregister this listener.
		locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		canGetLocation = isGPSEnabled || isNetworkEnabled;
		try {
			// Network first, then GPS, so a GPS fix wins when both providers have one.
			if (isNetworkEnabled) {
				// This both reads the cached fix and subscribes, so onLocationChanged keeps firing
				// after this method returns.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
						MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
				setLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
			}
			if (isGPSEnabled) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
						MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
				setLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
			}
		} catch (SecurityException e) {
			// Location permission not granted: no fix, the last values stay.
			canGetLocation = false;
		}
		// Null when no provider is enabled, neither one has a last known fix, or permission is
		// refused; otherwise it is the latest fix seen.
		return location;
	}

	/**
	 * Ignores null, so a provider without a cached fix cannot wipe one taken earlier; location and
	 * both coordinates always change together.
	 */
	private void setLocation(Location fix) {
		if (fix != null) {
			location = fix;
			latitude = fix.getLatitude();
			longitude = fix.getLongitude();
		}
	}

	/**
	 * Does nothing when no manager was obtained; after this call, no more fixes reach
	 * onLocationChanged.
	 */
	public void stopUsingGPS() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public void onLocationChanged(Location location) {
		setLocation(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
