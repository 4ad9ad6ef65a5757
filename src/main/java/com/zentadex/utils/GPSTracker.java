package com.zentadex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the device's position once, on construction: the newest last known fix of the GPS and
 * network providers. Latitude and longitude stay 0.0 when no provider has a fix.
 */
public class GPSTracker {

	private final Context context;
	private boolean canGetLocation;
	private double latitude;
	private double longitude;

	public GPSTracker(Context context) {
		this.context = context;
		getLocation();
	}

	private void getLocation() {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null) {
			return;
		}
		Location best = null;
		for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			try {
				if (!locationManager.isProviderEnabled(provider)) {
					continue;
				}
				canGetLocation = true;
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		if (best != null) {
			latitude = best.getLatitude();
			longitude = best.getLongitude();
		}
	}

	/**
	 * True when the GPS or the network provider is enabled.
	 */
	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Asks the user to enable location and opens the location settings on "Settings".
	 */
	public void showSettingsAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("GPS settings");
		builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
		builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.show();
	}
}
