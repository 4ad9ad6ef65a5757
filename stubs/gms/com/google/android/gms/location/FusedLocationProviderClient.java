// Stand-in for Google Play services location (FusedLocationProviderClient), written for this project,
// not the library: hands on to the framework's LocationManager (gps and network providers).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
	private final LocationManager locationManager;

	FusedLocationProviderClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** The newest last known location of any provider, or null. */
	public Task<Location> getLastLocation() {
		Location newest = null;
		for (String provider : locationManager.getAllProviders()) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null && (newest == null || location.getTime() > newest.getTime())) {
				newest = location;
			}
		}
		return new Task<Location>(newest);
	}

	public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
		requestUpdates(request, listener, looper, null);
		return new Task<Void>(null);
	}

	/** Updates stop once the given client (if any) is disconnected. */
	void requestUpdates(LocationRequest request, final LocationListener listener, Looper looper,
			final GoogleApiClient client) {
		android.location.LocationListener forward = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (client != null && !client.isConnected()) {
					locationManager.removeUpdates(this);
					return;
				}
				listener.onLocationChanged(location);
			}
		};
		boolean gps = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY;
		for (String provider : locationManager.getAllProviders()) {
			if (LocationManager.NETWORK_PROVIDER.equals(provider)
					|| (gps && LocationManager.GPS_PROVIDER.equals(provider))) {
				locationManager.requestLocationUpdates(provider, request.interval, 0f, forward, looper);
			}
		}
	}
}
