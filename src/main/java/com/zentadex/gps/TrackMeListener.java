package com.zentadex.gps;

public interface TrackMeListener {

	/**
	 * data is null and timedOut true when no fix came in time.
	 */
	void trackMeData(GPSLocationData data, boolean timedOut);
}
