// Stand-in for Google Play services location (FusedLocationProviderApi), written for this project, not the library.
package com.google.android.gms.location;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
	FusedLocationProviderApi() {
	}

	/** Updates arrive on the calling thread's looper until the client disconnects. */
	public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
		Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
		new FusedLocationProviderClient(client.getContext()).requestUpdates(request, listener, looper, client);
	}
}
