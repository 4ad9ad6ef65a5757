package com.zentadex.gps;

import android.location.Location;

/**
 * One fix from GPSManager.
 */
public class GPSLocationData {

	private final double latitude;
	private final double longitude;

	public GPSLocationData(Location location) {
		// GPSManager builds one before it drops a null location
		latitude = location != null ? location.getLatitude() : 0;
		longitude = location != null ? location.getLongitude() : 0;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
