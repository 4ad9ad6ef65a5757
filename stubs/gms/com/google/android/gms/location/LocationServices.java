// Stand-in for Google Play services location (LocationServices), written for this project, not the library.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
	public static final Api API = new Api();
	public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
	public static final SettingsApi SettingsApi = new SettingsApi();

	private LocationServices() {
	}

	public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
		return new FusedLocationProviderClient(context);
	}
}
