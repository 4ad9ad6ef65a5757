/*
 * Runs one GPS listening session for a caller activity and reports to a single
 * GPSLocationUpdateListener. updateLocation registers for GPS fixes and posts a one-minute
 * timeout. Each fix cancels that timeout and is forwarded. If no fix arrives first, the timeout
 * reports GPSTimeOut(true) and stops the session. A non-null locManager marks a running session,
 * and stopListeningForUpdate clears it, so the same object can start again.
 */
package com.zentadex.gps;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public class GPSManager {

	private LocationManager locManager = null;
	private Activity callerActivity = null;
	private GPSLocationUpdateListener locChangedListener = null;
	private int preiodicalTime = 1000;
	private Handler handler = null;
	/**
	 * 1 * 60 * 1000 ms, i.e. one minute before the timeout fires.
	 */
	int GPS_TIMEOUT_INTERVAL = 1 * 60 * 1000;

	/**
	 * Listener is notified before updates are removed.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (locChangedListener != null)
				locChangedListener.GPSTimeOut(true);
			stopListeningForUpdate();

		}
	};

	public GPSManager(Activity callerActivity,
			GPSLocationUpdateListener listener) {
		this.callerActivity = callerActivity;
		this.locChangedListener = listener;
	}

	public void updateLocation()

	{
		// Check if the locManager is started or not
		if (locManager != null)
			return;

		locManager = (LocationManager) callerActivity
				.getSystemService(Context.LOCATION_SERVICE);
		// Zero minimum time and distance ask for every GPS fix the provider produces.
		locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
				locListener);

		// Drops a timeout left over from an earlier session so that only one is ever pending.
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
		}
		if (handler == null) {
			// new Handler() binds to the calling thread's Looper, so the first call must come from
			// a Looper thread such as the UI thread.
			handler = new Handler();
		}
		handler.postDelayed(runnable, GPS_TIMEOUT_INTERVAL);

	}

	public void removeListener() {
		if (locChangedListener != null) {
			locChangedListener = null;
		}
	}

	/**
	 * Only fills an empty slot; an existing listener is never replaced.
	 */
	public void addListener(GPSLocationUpdateListener listener) {
		if (locChangedListener == null) {
			locChangedListener = listener;
		}
	}

	public void stopListeningForUpdate() {
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
		}
		if (locListener != null && locManager != null) {
			locManager.removeUpdates(locListener);
			// Clearing locManager lets a later updateLocation call start a fresh session.
			locManager=null;
		}
	}

	private final LocationListener locListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			GPSLocationData locationData = new GPSLocationData(location);

			if (location == null)
				return;

			// Any fix cancels the timeout for the rest of the session; later gaps are not timed.
			if (handler != null && runnable != null) {
				handler.removeCallbacks(runnable);
			}
			if (locChangedListener != null)
				locChangedListener.locationChanged(locationData);

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			if (locChangedListener != null) {
				locChangedListener.GPSConnectionStatusChanged(status);
			}
		}

	};

	/**
	 * Reads from every provider, including disabled ones because of getProviders(false), and keeps
	 * the last non-null result in list order, not the newest or most accurate; with [gps, network]
	 * both known it returns the network fix.
	 */
	public Location getLastKnownLocation() {
		LocationManager manager = locManager;
		if (manager == null)
			manager = (LocationManager) callerActivity
					.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = manager.getProviders(false);
		Location bestLocation = null;
		for (int i = 0; i < providers.size(); i++) {
			Location l = manager.getLastKnownLocation(providers.get(i));
			if (l != null)
				bestLocation = l;
		}
		return bestLocation;
	}

	public void destroy() {
		// Stopping first removes the timeout, so it cannot call a listener that removeListener is
		// about to drop.
		stopListeningForUpdate();
		removeListener();
	}

}
