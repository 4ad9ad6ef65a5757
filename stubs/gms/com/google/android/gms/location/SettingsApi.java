// Stand-in for Google Play services location (SettingsApi), written for this project, not the library:
// reads the framework's provider switches; the fix offered is the system location settings screen.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {
	SettingsApi() {
	}

	public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
			LocationSettingsRequest request) {
		LocationManager lm = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
		boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		boolean needGps = false;
		for (LocationRequest r : request.requests) {
			needGps |= r.priority == LocationRequest.PRIORITY_HIGH_ACCURACY;
		}
		Status status = (needGps ? gps : gps || network)
				? new Status(LocationSettingsStatusCodes.SUCCESS, null)
				: new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
						new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		return new PendingResult<LocationSettingsResult>(
				new LocationSettingsResult(status, new LocationSettingsStates(gps, network)));
	}
}
