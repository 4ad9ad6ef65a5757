/*
 * Holds the app-wide fused location client and reports location fixes. The caller must run
 * initPendingIntent, initLocationRequest and initGoogleApiClient before connectGoogleApiClient,
 * because onConnected uses the request and onLocationChanged uses the pending intent. Once
 * connected, every fix updates UserSessionInfo. When SharedPrefManager's last location time is
 * five minutes or more in the past, the fix also fires the report broadcast.
 */
package com.zentadex.gplmotion;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.zentadex.gplmotion.receiver.AlarmReceiver;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

/**
 * Owns the fused location client that DashboardActivity starts and stops. Each fix becomes the
 * session's current location; when no report went out for an interval, the fix is reported at
 * once through the same receiver the dashboard's alarm fires.
 */
public class BizMotionApplication extends Application implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

	/**
	 * Five minutes in milliseconds: 1000 * 60 * 5 = 300000.
	 */
	private static final long INTERVAL = 1000 * 60 * 5;

	private GoogleApiClient googleApiClient;
	private LocationRequest locationRequest;
	private PendingIntent reportIntent;

	public void initPendingIntent() {
		// Request code 1 and flags 0; the same pending intent is fired on each late fix.
		reportIntent = PendingIntent.getBroadcast(this, 1, new Intent(this, AlarmReceiver.class), 0);
	}

	public void initLocationRequest() {
		locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(INTERVAL);
		// Fixes may come as often as every 60000 ms, one minute, when other apps also request
		// them, while the requested interval stays five minutes.
		locationRequest.setFastestInterval(INTERVAL / 5);
	}

	public void initGoogleApiClient() {
		googleApiClient = new GoogleApiClient.Builder(this)
				.addApi(LocationServices.API)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();
	}

	public void connectGoogleApiClient() {
		googleApiClient.connect();
	}

	public void disConnectGoogleApiClient() {
		googleApiClient.disconnect();
		// The client is nulled after disconnecting, so connecting again needs initGoogleApiClient
		// first.
		googleApiClient = null;
	}

	public GoogleApiClient getLocationClient() {
		return googleApiClient;
	}

	@Override
	public void onConnected(Bundle bundle) {
		// Updates start only after a successful connection; suspensions and failures are ignored
		// below.
		LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
	}

	@Override
	public void onConnectionSuspended(int i) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}

	@Override
	public void onLocationChanged(Location location) {
		UserSessionInfo.getInstance().setCurrentLocation(
				new LatLng(location.getLatitude(), location.getLongitude()));
		// If the last stored time was 100000 ms ago nothing is sent; at 300000 ms or more the
		// broadcast fires.
		if (System.currentTimeMillis() - SharedPrefManager.getLastLocationTime(this) >= INTERVAL) {
			try {
				reportIntent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
	}
}
