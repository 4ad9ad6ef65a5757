// Stand-in for Google Play services maps (OnMapReadyCallback), written for this project, not the library.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
	void onMapReady(GoogleMap googleMap);
}
