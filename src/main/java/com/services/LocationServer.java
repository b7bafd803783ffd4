/*
 * Singleton caching the last known GPS fix, taken once when initialize is called; getLastLocation
 * returns null before that, or when the provider has no fix.
 */
package com.services;

import android.location.Location;
import android.location.LocationManager;

import com.NorneMex.NorneMex;

public class LocationServer {
	private static LocationServer mInstance;
	private Location mLastLocation;

	public static LocationServer getInstance() {
		if (mInstance == null) {
			mInstance = new LocationServer();
		}
		return mInstance;
	}

	public void initialize() {
		mLastLocation = NorneMex.getAppContext().getSystemService(LocationManager.class).getLastKnownLocation(LocationManager.GPS_PROVIDER);
	}

	public Location getLastLocation() {
		return mLastLocation;
	}
}
