// Stand-in for Google Play services location (LocationRequest), written for this project, not the library.
package com.google.android.gms.location;

public final class LocationRequest {
	public static final int PRIORITY_HIGH_ACCURACY = 100;

	int priority = 102; // balanced power: network provider only
	long interval = 60 * 60 * 1000;

	private LocationRequest() {
	}

	public static LocationRequest create() {
		return new LocationRequest();
	}

	public LocationRequest setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	public LocationRequest setInterval(long millis) {
		interval = millis;
		return this;
	}

	/** The framework's provider updates come no faster than the interval, so there is nothing to cap. */
	public LocationRequest setFastestInterval(long millis) {
		return this;
	}
}
