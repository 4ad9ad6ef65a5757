package com.zentadex.gps;

/**
 * What GPSManager reports to its listener.
 */
public interface GPSLocationUpdateListener {

	void GPSTimeOut(boolean timedOut);

	void locationChanged(GPSLocationData location);

	void showErrorMessage(String errorMessage);

	void GPSConnectionStatusChanged(int status);
}
