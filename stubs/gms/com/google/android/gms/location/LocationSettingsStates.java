// Stand-in for Google Play services location (LocationSettingsStates), written for this project, not the library.
package com.google.android.gms.location;

public final class LocationSettingsStates {
	private final boolean gpsUsable;
	private final boolean networkLocationUsable;

	LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable) {
		this.gpsUsable = gpsUsable;
		this.networkLocationUsable = networkLocationUsable;
	}

	public boolean isGpsUsable() {
		return gpsUsable;
	}

	public boolean isNetworkLocationUsable() {
		return networkLocationUsable;
	}
}
